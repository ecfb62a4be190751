/*
 * Collects complaint or feedback text, up to five images and a phone number, then sends them
 * through the feedback presenter. The start function passes type, order number and id as extras,
 * and initLogic reads them to choose the title and, for the default type, a history link. The
 * image grid always ends with an add tile, and picked images are inserted just before it. If there
 * are no images, submit calls the presenter directly; otherwise the images go to UploadPresenter
 * first, and uploadImageResult submits with the returned URLs, reading content and phone again at
 * that point.
 */
package com.dorlalio.takeaways.module.feedback

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.dorlalio.library.base.base.GridSpacingItemDecoration
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.common.DefaultPictureChooseParams
import com.dorlalio.takeaways.bean.common.ImageBean
import com.dorlalio.takeaways.bean.common.UploadResult
import com.dorlalio.takeaways.bean.feedback.FeedbackImage
import com.dorlalio.takeaways.databinding.ActivityComplainBinding
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.common.upload.UploadContract
import com.dorlalio.takeaways.module.common.upload.UploadPresenter
import com.dorlalio.takeaways.module.feedback.adapter.FeedbackAdapter
import com.dorlalio.takeaways.module.feedback.history.FeedbackHistoryActivity
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.buildUploadPath
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.utils.toResColor
import com.dorlalio.takeaways.utils.toResString

class ComplainActivity : DorlaLioActivity<FeedBackContract.Presenter, ActivityComplainBinding>(),
    FeedBackContract.FeedBackView, UploadContract.BaseUploadView, TextWatcher {

    private var id:Int = 0
    private var orderNo: String? = null
    private var type: Int = FeedBackContract.FEEDBACK_TYPE_DEFAULT

    /**
     * Counts real images only; the trailing add tile is not included.
     */
    private val maxImgNum = 5
    private val uploadPresenter: UploadPresenter by lazy { UploadPresenter(this) }
    private val feedbackAdapter: FeedbackAdapter by lazy { FeedbackAdapter() }

    companion object {
        @JvmStatic
        fun start(context: Context,type: Int,orderNo: String?="0",id:Int=0) {
            val intent = Intent(context, ComplainActivity::class.java)
            intent.putExtra("type", type)
            orderNo?.apply { intent.putExtra("data",this)}
            intent.putExtra("id",id)
            context.startActivity(intent)
        }
    }

    override fun createViewBinding() = ActivityComplainBinding.inflate(layoutInflater)

    override fun createPresenter() = FeedBackPresenter(this)

    override fun initData() {

    }

    override fun initLogic() {
        super.initLogic()
        // A missing "type" extra falls back to 0, which then goes through the else branch unless 0
        // matches the store or rider constant.
        type = intent.getIntExtra("type",0)
        orderNo = intent.getStringExtra("data")
        id = intent.getIntExtra("id",0)
        when(type){
            FeedBackContract.FEEDBACK_TYPE_STORE->setTitleValue(R.string.complaint_store)
            FeedBackContract.FEEDBACK_TYPE_RIDER->setTitleValue(R.string.complaint_rider)
            else->{
                setTitleValue(R.string.feed_back_title)
                setRightView(toResString(R.string.history),toResColor(R.color.colorTextAccent)){
                    FeedbackHistoryActivity.start(this)
                }
            }
        }
        // Pre-fills the phone from the stored customer. The field is disabled below, so this value
        // is what getPhone returns for non-default types.
        DorlaLioUtils.getCustomer()?.mobile?.apply {
            get().feedbackPhone.setText(this)
        }
        if (type==FeedBackContract.FEEDBACK_TYPE_DEFAULT&&!isZh(this)){
            get().feedbackPhone.setText(DorlaLioUtils.getCustomer()?.mobile)
        }
        initRecycler()
        get().tvNum.text = "0/150"
        get().feedbackInput.filters = arrayOf(InputFilter.LengthFilter(150))
        get().feedbackInput.addTextChangedListener(object: TextWatcher {
            // The counter's 150 matches the LengthFilter set above, so it never shows more than
            // 150. Submit is highlighted only while text is present.
            override fun afterTextChanged(s: Editable?) {
                val str = s?.toString() ?: ""
                get().tvNum.text = "${str.length}/150"
                get().feedbackSubmit.isSelected = str.isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {  }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {  }

        })
        get().feedbackSubmit.setOnClickListener(View.OnClickListener {
            // A second click within 1000 ms is ignored, so one submission does not start two
            // uploads.
            if (DorlaLioUtils.isFastClick(1000)) {
                return@OnClickListener
            }
            submit()
        })
        get().feedbackPhone.isEnabled = false
        get().feedbackInput.addTextChangedListener(this)
    }

    private fun initRecycler() {
        get().recycler.apply {
            layoutManager = GridLayoutManager(this@ComplainActivity,4)
            // Four columns with 8dp spacing; false is passed as the third argument of
            // GridSpacingItemDecoration.
            addItemDecoration(GridSpacingItemDecoration(4, 8f.dp, false))
            adapter = feedbackAdapter
        }
        // Starts with only the add tile (type 1). Later code depends on it staying last: the
        // insert index, the free slot count and the image check in submit.
        feedbackAdapter.setList(ArrayList<FeedbackImage>().apply {
            add(FeedbackImage().apply {
                type = 1
            })
        })
        feedbackAdapter.addChildClickViewIds(R.id.ivImage,R.id.ivDelete,R.id.ivIncrease)
        feedbackAdapter.setOnItemChildClickListener { adapter, view, position ->
            val feedbackImage = adapter.getItem(position) as? FeedbackImage
            when(view.id){
                R.id.ivImage->{
                    // Only items that carry an image are collected, so the add tile is skipped.
                    // Because the tile is last, the tapped position is also that image's index in
                    // imageList.
                    val imageList: ArrayList<ImageBean> = ArrayList()
                    adapter.data.forEach {
                        (it as? FeedbackImage)?.image?.apply { imageList.add(this) }
                    }
                    BusinessHelper.openPreviewPicture(this@ComplainActivity, imageList, position)
                }
                R.id.ivDelete->{
                    feedbackAdapter.removeAt(position)
                }
                R.id.ivIncrease->{

                    // Example: 3 images plus the tile gives a size of 4, so 5 - (4 - 1) = 2 more
                    // can be picked. With 5 images the result is 0 and a toast is shown instead.
                    val maxSelectCount = maxImgNum - (adapter.data.size -1 )
                    if (maxSelectCount<=0){
                        showToast(toResString(R.string.feed_back_img_achieve_max_num))
                        return@setOnItemChildClickListener
                    }
                    val params = DefaultPictureChooseParams(maxSelectCount, false)
                    toStartPictureChoose(params)
                }
            }
        }
    }

    override fun pictureResult(type: Int, data: MutableList<ImageBean>) {
        super.pictureResult(type, data)
        // If the picker returns no images, the list is left unchanged.
        if (data.isNullOrEmpty()) return
        val imageList = ArrayList<FeedbackImage>()
        data.forEachIndexed { index, imageBean ->
            imageList.add(FeedbackImage().apply {
                image = imageBean
            })
        }
        // Inserts before the add tile. With only the tile present, itemCount is 1, so the images
        // go in at index 0.
        feedbackAdapter.addData(feedbackAdapter.itemCount-1,imageList)
    }

    private fun submit() {
        val content = getFeedBackContent()
        if (content.isEmpty()) {
            showToast(toResString(R.string.feed_back_input_hint))
            return
        }
        val phone = getPhone()
        // A count of one or less means only the add tile is present, so the presenter gets an
        // empty image list and no upload takes place.
        if (feedbackAdapter.itemCount <= 1) {
            presenter.submit(orderNo ?: "0",id,content,phone,ArrayList(),type)
        } else {
            // Each image item becomes one upload entry with a path built from the "f/" prefix.
            // Items without an image, such as the add tile, are left out.
            val uploadResultList = ArrayList<UploadResult>().apply {
                feedbackAdapter.data.forEach {
                    it.image?.let { imageBean ->
                        add(UploadResult().apply {
                            file = imageBean.imageUri
                            path = buildUploadPath("f/")
                            name = imageBean.fileName
                        })
                    }
                }
            }
            uploadPresenter.uploadImageByOSS(true, uploadResultList)
        }
    }

    private fun getFeedBackContent() = get().feedbackInput.text?.toString() ?: ""
    /**
     * The default feedback type always sends an empty phone. Other types use the field text,
     * asserted non-null.
     */
    private fun getPhone() = if (type==FeedBackContract.FEEDBACK_TYPE_DEFAULT)"" else get().feedbackPhone.text!!.toString()

    /**
     * When the upload fails, nothing is submitted and no message is shown here.
     */
    override fun uploadImageResult(isSuccess: Boolean, uploadResultList: List<UploadResult>?, obj: Any?) {
        if (isSuccess) {
            val images = ArrayList<String>().apply {
                uploadResultList?.forEach {
                    // Results without a url are skipped, because return@forEach moves on to the
                    // next item, so images can hold fewer URLs than were uploaded.
                    add(it.url ?: return@forEach)
                }
            }
            presenter.submit(orderNo ?: "0",id,getFeedBackContent(),getPhone(),images,type)
        }
    }

    /**
     * The activity is also registered as a watcher on the feedback input. These three callbacks
     * are empty, so the counter and button state depend only on the anonymous watcher.
     */
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun afterTextChanged(p0: Editable?) {
    }
}
