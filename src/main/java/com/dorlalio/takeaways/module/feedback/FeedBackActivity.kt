/*
 * Runs a feedback form where the user picks one reason tag, types up to 150 characters, and may
 * attach pictures and an order before submitting. initData loads the tags through the presenter,
 * and each tag tap or text change calls commitEnable to turn the submit button on or off. On
 * submit, any attached pictures are first uploaded through uploadPresenter; uploadImageResult then
 * calls commit with the returned URLs, or commit runs at once when there are no pictures. The
 * order chosen in OrderSelectActivity comes back through onActivityResult into orderNo and
 * orderType, which commit reads when it builds the request map.
 */
package com.dorlalio.takeaways.module.feedback

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.common.DefaultPictureChooseParams
import com.dorlalio.takeaways.bean.common.ImageBean
import com.dorlalio.takeaways.bean.common.ReasonBean
import com.dorlalio.takeaways.bean.common.UploadResult
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.databinding.ActivityFeedbackBinding
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.common.upload.UploadContract
import com.dorlalio.takeaways.module.common.upload.UploadPresenter
import com.dorlalio.takeaways.module.feedback.adapter.FeedbackAdapter
import com.dorlalio.takeaways.module.feedback.history.FeedbackHistoryActivity
import com.dorlalio.takeaways.module.order.select.OrderSelectActivity
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.buildUploadPath
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.utils.toResColor
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible
import com.dorlalio.takeaways.widget.CommonTagsView
import com.dorlalio.takeaways.widget.picture.PictureLayout

/**
 * Function:反馈提交页面
 */
class FeedBackActivity : DorlaLioActivity<FeedBackContract.Presenter, ActivityFeedbackBinding>(),
    FeedBackContract.FeedBackView, UploadContract.BaseUploadView {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, FeedBackActivity::class.java)
            context.startActivity(starter)
        }
    }

    /**
     * Request code passed to OrderSelectActivity and matched again in onActivityResult.
     */
    private val CODE_ORDER = 1
    /**
     * Number of tags shown while the tag list is collapsed.
     */
    private val DEFAULT_TAG_NUM = 6
    private var orderNo:String? = null
    private var selectedTagInfo: CommonTagsView.TagInfoBean? = null
    /**
     * Filled only by uploadImageResult and sent as "images" by commit, so it stays empty when no
     * pictures are attached.
     */
    private var imageUrlList = ArrayList<String>() //上传成功后的网络图片链接集合

    private var tagList = ArrayList<CommonTagsView.TagInfoBean>()
    private var tagListSub = ArrayList<CommonTagsView.TagInfoBean>() //默认前6个
    /**
     * Position reported by the tag view, with -1 meaning nothing is chosen; it is reapplied after
     * each expand or collapse because the tag view is given a new list.
     */
    private var selectedTagIndex =  -1
    /**
     * Stays -1 until the order picker returns a "from" value, and commit sends it only when it is
     * positive.
     */
    private var orderType = -1

    //上传实例对象
    private val uploadPresenter: UploadPresenter by lazy {
        // Built on first use by uploadImage; results come back to uploadImageResult because this
        // activity implements BaseUploadView.
        UploadPresenter(this)
    }

    private val feedbackAdapter : FeedbackAdapter by lazy {
        FeedbackAdapter()
    }

    override fun createPresenter(): FeedBackContract.Presenter {
        return FeedBackPresenter(this)
    }

    override fun createViewBinding(): ActivityFeedbackBinding {
        return ActivityFeedbackBinding.inflate(layoutInflater)
    }

    override fun initLogic() {
        super.initLogic()
        setTitleValue(R.string.feed_back_title)
        setRightView(
            toResString(R.string.history),
            toResColor(R.color.colorTextAccent)
        ) {
            FeedbackHistoryActivity.start(this)
        }

        //选择订单
        viewBinding?.apply {
            tvSelectOrder?.setOnClickListener {
                // The result arrives in onActivityResult under CODE_ORDER.
                OrderSelectActivity.start(this@FeedBackActivity, CODE_ORDER, null, toResString(R.string.feed_back_order))
            }
        }

        //反馈标签
        viewBinding?.tagView?.apply {
            setTagItemPadding(12, 4)
            setBackgroundColor(arrayOf("#07000000", "#1AFF6637"))
            setBorderColor(arrayOf())
            setRadius(8f)
            setTextColor(arrayOf("#666666", "#FF6637"))
            setTextSize(14f)

            // Stores the tapped tag and its position, then re-checks whether submitting is
            // allowed.
            setOnTagSelectedListener { position, tag ->
                selectedTagIndex = position
                selectedTagInfo = tag //当前选中项
                commitEnable()
            }
        }

        //反馈内容
        get().tvNum.text = "0/${150}"
        get().etFeedback.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(150))
        get().etFeedback.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // The LengthFilter above caps the text, so the counter tops out at 150/150, and the
            // selected state is set only while there is text.
            override fun afterTextChanged(s: Editable?) {
                val str = s?.toString() ?: ""
                get().tvNum.text = "${str.length}/${150}"
                get().etFeedback.isSelected = str.isNotEmpty()
                commitEnable()
            }
        })

        //发布图片，提交
        viewBinding?.apply {
            pictureLayout.setOnPictureListener(object : PictureLayout.OnPictureListener() {

                // Asks only for the slots still free; for example, with a maxCount of 9 and 3
                // pictures added, it requests 6.
                override fun onInsert() {
                    toStartPictureChoose(
                        DefaultPictureChooseParams(pictureLayout.maxCount - pictureLayout.size(), false)
                    )
                }

                override fun onEdit(position: Int, pictureUri: Uri) {
                    pictureLayout.removePictureUri(pictureUri)
                }

                override fun onSelect(position: Int, pictureUri: Uri) {
                    super.onSelect(position, pictureUri)
                    BusinessHelper.openPreviewPicture(
                        this@FeedBackActivity,
                        pictureLayout.pictureList,
                        position
                    )
                }
            })

            tvCommit.setOnClickListener {
                // Taps that come within 1000 ms of an earlier one are ignored.
                if (DorlaLioUtils.isFastClick(1000)) return@setOnClickListener

                // When pictures exist, commit runs only from a successful uploadImageResult;
                // otherwise it runs now, with imageUrlList still empty.
                if ((pictureLayout.pictureList?.size ?: 0) > 0) {
                    uploadImage()
                } else {
                    commit()
                }
            }
        }
    }

    override fun initData() {
        presenter.listTags{
            setTags(it)
        }
    }

    private fun setTags(list: List<ReasonBean>?){
        // Each tag's index is its position in the response, its id is turned into a string, and a
        // null name becomes an empty string.
        list?.forEachIndexed { index, bean ->
            tagList.add(
                CommonTagsView.TagInfoBean(
                    index = index,
                    id = bean.id.toString(),
                    tagName = bean.name ?: "",
                    checked = false
                )
            )
        }

        //默认展示最多的6个
        viewBinding?.let { binding ->
            binding.ivExpand.visible(tagList.size > DEFAULT_TAG_NUM)
            // With more than six tags only the first six are shown, plus a toggle; for example,
            // with 8 tags the toggle switches between 6 and 8 shown.
            if (tagList.size > DEFAULT_TAG_NUM){
                binding.ivExpand.visible(true)
                tagListSub = ArrayList(tagList.take(DEFAULT_TAG_NUM))
                binding.tagView.setTagInfoList(tagListSub)

                //展开收起
                binding.ivExpand.setOnClickListener {
                    // The toggle's selected state holds whether the full list is expanded.
                    binding.ivExpand.isSelected = !binding.ivExpand.isSelected
                    binding.tagView.setTagInfoList(if (binding.ivExpand.isSelected) tagList else tagListSub)
                    binding.tagView.setSelectItem(selectedTagIndex)
                }
            } else {
                binding.ivExpand.visible(false)
                binding.tagView.setTagInfoList(tagList)
            }
        }
    }

    /**
     * Called with the pictures the chooser returned, and entries that have no imageUri are
     * skipped.
     */
    override fun pictureResult(type: Int, data: MutableList<ImageBean>) {
        if (data.isEmpty()) return

        data.forEach {
            it.imageUri?.let { imageUri->
                get().pictureLayout.addPictureUri(imageUri)
            }
        }
    }

    /**
     * 上传图片
     */
    private fun uploadImage() {
        // Each attached picture becomes one UploadResult whose path is built from the "f/" prefix
        // and whose name is taken from the URI string.
        val list = mutableListOf<UploadResult>()
        get().pictureLayout.pictureList?.forEach { uri ->
            UploadResult().apply {
                file = uri
                path = buildUploadPath("f/")
                name = DorlaLioUtils.getFileName(uri.toString())
                obj = 1
            }.let {
                list.add(it)
            }
        }
        uploadPresenter.uploadImageByOSS(true, list)
    }

    override fun uploadImageResult(
        isSuccess: Boolean,
        uploadResultList: List<UploadResult>?,
        obj: Any?
    ) {
        // A failed upload does nothing, so the user stays on the form and can tap submit again; on
        // success the URLs replace any earlier ones, and results without a URL are dropped.
        if (isSuccess) {
            imageUrlList.clear()
            uploadResultList?.forEach {
                it.url?.let { url ->
                    imageUrlList.add(url)
                }
            }
            commit()
        }
    }

    /**
     * 按钮设置
     */
    private fun commitEnable() {
        // The button is enabled only when a tag is selected and the text is not blank.
        viewBinding?.let { binding->
            binding.tvCommit.isEnabled =
                selectedTagInfo != null &&
                binding.etFeedback.text.toString().isNotBlank()
        }
    }

    /**
     * 提交反馈
     */
    private fun commit() {
        val content = get().etFeedback.text.toString()
        // commit can also be reached after the asynchronous upload, so the text is checked again
        // here.
        if (content.isEmpty()) {
            showToast(toResString(R.string.feed_back_input_hint))
            return
        }

        // Only the first selected tag's id is sent as reason_ids.
        val list = viewBinding?.tagView?.getSelectedTagInfo()
        if (list.isNullOrEmpty()) return

        // The type is always the general feedback constant, target_id is fixed at 0, and mobile is
        // empty.
        var map = hashMapOf<String, Any>(
            "type" to FeedBackContract.FEEDBACK_TYPE_DEFAULT,
            "region_code" to DorlaLioUtils.getRegionCode(),
            "reason_ids" to arrayOf(list[0].id),
            "content" to content,
            "images" to imageUrlList,
            "order_no" to (orderNo ?: "0"), //未选订单传0
            "target_id" to 0,
            "mobile" to ""
        )

        if (orderType > 0){
            map["order_type"] = orderType
        }

        // When the callback fires, the success screen opens with 3 and this form closes.
        presenter.sendFeedback(map){
            FeedBackSuccessActivity.start(this, 3)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the order picker that carries data is used.
        if (requestCode == CODE_ORDER && resultCode == RESULT_OK && data != null){
            orderNo = null
            orderNo = data.getStringExtra("no")
            // When the "no" extra is missing or empty, the order number is taken from an
            // OrderInfoBean passed as "data".
            if (orderNo.isNullOrEmpty()){
                (data.getParcelableExtra<Parcelable>("data") as? OrderInfoBean)?.let {
                    orderNo = it.order_no
                }
            }
            viewBinding?.tvSelectOrder?.text = orderNo
            // The "from" extra becomes orderType, defaulting to -1 when absent.
            orderType = data.getIntExtra("from", -1)
        }
    }
}
