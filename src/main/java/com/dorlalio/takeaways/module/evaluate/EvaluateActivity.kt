/*
 * Lets the user write a new evaluation for an order or view (and possibly delete) an existing one,
 * talking to EvaluatePresenter for loading, saving and deleting and to UploadPresenter for
 * pictures. start() passes a mode and an optional order; initLogic reads them, falls back to an
 * app-link order number in view mode, and wires either the delivery-only layout for city express
 * orders or the products layout. initData loads the existing evaluation, and onGetEvaluateSuccess
 * stores it in evaluateInfoBean, whose delivery flags later decide which rider scores checkParams
 * requires. A submit runs checkParams to rebuild the shared params map, optionally uploads
 * pictures, then publishEvaluate sends params; success callbacks post order events and finish with
 * RESULT_OK.
 */
package com.dorlalio.takeaways.module.evaluate

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.dorlalio.takeaway.libs.log.DorlaLioLogUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.cityexpress.CityExpressOrderResultEvent
import com.dorlalio.takeaways.bean.common.DefaultPictureChooseParams
import com.dorlalio.takeaways.bean.common.ImageBean
import com.dorlalio.takeaways.bean.common.UploadResult
import com.dorlalio.takeaways.bean.evaluate.EvaluateInfoBean
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.bean.order.OrderResultEvent
import com.dorlalio.takeaways.databinding.ActivityEvaluateBinding
import com.dorlalio.takeaways.module.common.CommonContract
import com.dorlalio.takeaways.module.common.CommonPresenter
import com.dorlalio.takeaways.module.common.dialog.CommonConfirmDialog
import com.dorlalio.takeaways.module.common.upload.UploadContract
import com.dorlalio.takeaways.module.common.upload.UploadPresenter
import com.dorlalio.takeaways.module.evaluate.view.EvaluateProductsView
import com.dorlalio.takeaways.utils.DorlaLioAppLinkUtils
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.buildUploadPath
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.utils.visible
import com.dorlalio.takeaways.widget.CommonTagsView

/**
 * describe：评价
 *
 */
class EvaluateActivity : DorlaLioActivity<EvaluateContract.Presenter, ActivityEvaluateBinding>(),
    EvaluateContract.View, UploadContract.BaseUploadView, CommonContract.CommonBaseView {
    /**
     * Log tag passed to every DorlaLioLogUtils.writeLog call in this activity.
     */
    private val TAG = "EvaluateActivity"

    companion object {
        /**
         * Modes stored in mType: TYPE_ADD shows the post button and editable views, TYPE_VIEW
         * shows the read-only evaluation and the delete area.
         */
        const val TYPE_ADD = 0
        const val TYPE_VIEW = 1
        /**
         * Puts the mode under "type" and, when given, the order under "data"; without an order,
         * initLogic takes the order number from the "orderno" query parameter and forces view
         * mode.
         */
        fun start(context: Context, type: Int, orderInfoBean: OrderInfoBean?) {
            val intent = Intent(context, EvaluateActivity::class.java)
            intent.putExtra("type", type)
            if (orderInfoBean != null) {
                intent.putExtra("data", orderInfoBean)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Created on first use in uploadImage; since this activity is its view, results come back
     * through uploadImageResult.
     */
    private val uploadPresenter: UploadContract.Presenter by lazy {
        UploadPresenter(this)
    }
    private val commonPresenter by lazy {
        CommonPresenter(this@EvaluateActivity)
    }
    /**
     * Null until onGetEvaluateSuccess runs; while null, checkParams asks for no rider score unless
     * the order is a city express one.
     */
    private var evaluateInfoBean: EvaluateInfoBean? = null
    private var orderNo: String? = null
    private var mType: Int = TYPE_ADD
    /**
     * Selects the Ss presenter calls and the delivery-only layout instead of the products layout.
     */
    private var isCityExpressOrder: Boolean = false// 是否是同城跑腿单

    /**
     * The same list object is put under params["images"] by checkParams and is cleared and
     * refilled with uploaded URLs in uploadImageResult.
     */
    private var imageUrlList = ArrayList<String>()
    /**
     * Cap on pictures per evaluation; the chooser is offered only the remaining slots.
     */
    private var maxImageNum: Int = 9

    override fun createViewBinding(): ActivityEvaluateBinding? {
        return ActivityEvaluateBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): EvaluateContract.Presenter? {
        return EvaluatePresenter(this)
    }

    /**
     * Rebuilt from scratch by each checkParams call and read by publishEvaluate, which sends
     * nothing while it is empty.
     */
    private var params = mutableMapOf<String, Any>()

    private fun isAddEvaluate(): Boolean {
        return mType == TYPE_ADD
    }

    private fun isViewEvaluate(): Boolean {
        return mType == TYPE_VIEW
    }

    override fun initLogic() {
        super.initLogic()

        // A missing "type" extra means add mode.
        mType = intent.getIntExtra("type", TYPE_ADD)
        // A missing "data" extra leaves orderNo null and isCityExpressOrder false, which leads
        // into the app-link fallback below.
        intent.getParcelableExtra<OrderInfoBean>("data").let {
            orderNo = it?.order_no
            isCityExpressOrder = it?.isCityExpressOrder ?: false
        }
        // Null or empty order number: read it from the link and switch to view mode, whatever type
        // was passed.
        if (null == orderNo || orderNo?.isEmpty() == true) {
            orderNo = DorlaLioAppLinkUtils.getQueryParameterByIntent(intent, "orderno")
            mType = TYPE_VIEW
        }

        setTitleValue(if (isViewEvaluate()) R.string.view_evaluate else R.string.evaluate)
        viewBinding?.run {

            // City express orders rate only the delivery, so the products view is hidden and the
            // bottom bar appears only when adding.
            if (isCityExpressOrder) {
                visible(evaluateDeliveryView, true)
                visible(evaluateProductsView, false)
                visible(llBottom, isAddEvaluate())

                // No picture upload in this branch: a valid form goes straight to publishEvaluate.
                tvPostEvaluate.setOnClickListener {
                    if (!checkParams()) {
                        return@setOnClickListener
                    }
                    publishEvaluate()
                }

                evaluateDeliveryView.initUI(isAddEvaluate(), isCityExpressOrder)
            } else {
                evaluateProductsView.initUI(isAddEvaluate())
                get().evaluateProductsView.setMaxCount(maxImageNum)
                if (isAddEvaluate()) {
                    evaluateProductsView.setOnHandleListener(object :
                        EvaluateProductsView.OnHandleListener {
                        override fun onSelectPicture() {
                            // Offers only the free slots, e.g. with 4 pictures already chosen the
                            // chooser allows 9 - 4 = 5.
                            val maxCount =
                                maxImageNum - (get().evaluateProductsView.getPictureList()?.size ?: 0)
                            toStartPictureChoose(DefaultPictureChooseParams(maxCount, false))
                        }
                    })
                    tvPostEvaluate.setOnClickListener {
                        if (!checkParams()) {
                            return@setOnClickListener
                        }
                        DorlaLioLogUtils.writeLog(TAG, ">>>>>发表评价 ------orderNo: $orderNo")
                        DorlaLioLogUtils.writeLog(TAG, "tvPostEvaluate.setOnClickListener--params: $params")
                        DorlaLioLogUtils.writeLog(
                            TAG,
                            "tvPostEvaluate.setOnClickListener--picture.size: ${evaluateProductsView.getPictureList()?.size ?: 0}"
                        )
                        // With pictures the upload runs first and publishing continues from
                        // uploadImageResult; without pictures params is sent at once.
                        if ((evaluateProductsView.getPictureList()?.size ?: 0) > 0) {
                            uploadImage()
                        } else {
                            publishEvaluate()
                        }
                    }
                }
                // Bottom post bar in add mode, edit (delete) layout in view mode;
                // onGetEvaluateSuccess later narrows the edit layout to evaluations that can be
                // deleted.
                visible(llBottom, isAddEvaluate())
                visible(editLayout, isViewEvaluate())

                tvDeleteEvaluate.setOnClickListener {
                    // 删除评价
                    showDeleteEvaluate()
                }
            }
        }
    }

    /**
     * Loads the existing evaluation for the order; a null order number is sent as an empty string.
     */
    override fun initData() {
        if (isCityExpressOrder) {
            presenter?.getSsOrderEvaluate(orderNo ?: "")
        } else {
            presenter?.getOrderEvaluate(orderNo ?: "")
        }

    }

    /**
     * Deletion runs only after the user confirms and only when an order number is known; the
     * result arrives in onDeleteEvaluateSuccess.
     */
    private fun showDeleteEvaluate() {
        CommonConfirmDialog(this@EvaluateActivity).setMsg(getString(R.string.dialog_title_delete_evaluate))
            .setRightClickListener {
                orderNo?.let { orderNo ->
                    presenter?.deleteOrderEvaluate(orderNo)
                }
            }.show()
    }

    /**
     * Appends each chosen picture to the products view, skipping entries with no imageUri; an
     * empty result changes nothing.
     */
    override fun pictureResult(type: Int, data: MutableList<ImageBean>) {
        if (data.isEmpty()) {
            return
        }
        data.forEach {
            if (null == it.imageUri) {
                return@forEach
            }
            get().evaluateProductsView.addPicture(it.imageUri!!)
        }
    }

    /**
     * 图片上传
     */
    private fun uploadImage() {
        // One upload entry per selected picture: the file URI, a path built from the "o/" prefix,
        // a file name taken from the URI string, and obj set to 1.
        val resultList: MutableList<UploadResult> = ArrayList()
        get().evaluateProductsView.getPictureList()?.forEach { uri ->
            resultList.add(UploadResult().apply {
                file = uri
                path = buildUploadPath("o/")
                name = DorlaLioUtils.getFileName(uri.toString())
                obj = 1
            })
        }
        DorlaLioLogUtils.writeLog(TAG, "uploadImage-- size: ${resultList.size} -- $resultList")
        uploadPresenter.uploadImageByOSS(true, resultList)
    }

    override fun uploadImageResult(
        isSuccess: Boolean,
        uploadResultList: List<UploadResult>?,
        obj: Any?
    ) {
        DorlaLioLogUtils.writeLog(TAG, "uploadImageResult--isSuccess: $isSuccess -- result.size: ${uploadResultList?.size}")
        // Only a successful upload continues: the returned URLs, in result order, replace
        // imageUrlList, become params["images"], and the evaluation is published.
        if (isSuccess) {
            imageUrlList.clear()
            uploadResultList?.forEach {
                imageUrlList.add(it.url)
            }
            params["images"] = imageUrlList
            publishEvaluate()
        }
    }


    /**
     * 检查参数
     */
    private fun checkParams(): Boolean {
        // Clearing first keeps values from an earlier failed check out of the request.
        params.clear()
        imageUrlList.clear()

        params["order_no"] = orderNo ?: ""
        if (!isCityExpressOrder) {
            val storeScore: Float = get().evaluateProductsView.viewBinding.ratingBar.getScore()
            // A score of 0 means the bar was not touched; the first missing rating shows its toast
            // and stops the check.
            if (storeScore == 0f) {
                showToast(this, R.string.tips_products_satisfaction)
                return false
            }

            val storeScoreTaste: Float =
                get().evaluateProductsView.viewBinding.tasteRatingBar.getScore()
            if (storeScoreTaste == 0f) {
                showToast(this, R.string.tips_taste)
                return false
            }

            val storeScorePackage: Float =
                get().evaluateProductsView.viewBinding.packageRatingBar.getScore()
            if (storeScorePackage == 0f) {
                showToast(this, R.string.tips_packaging)
                return false
            }

            var negativeTip = false
            // Any store score of exactly 1 marks a negative review, which needs a written comment,
            // checked below.
            if (storeScore == 1f || storeScoreTaste == 1f || storeScorePackage == 1f) {
                negativeTip = true
            }

            val storeTagIds: MutableList<Any?> = ArrayList()
            get().evaluateProductsView.viewBinding.tagsView.getSelectedTagInfo()
                .forEach {
                    storeTagIds.add(it.id)
                }
            val storeComment: String =
                get().evaluateProductsView.viewBinding.etEvaluate.text.toString()

            var orderProducts: MutableList<MutableMap<String, Any?>> = ArrayList()
            get().evaluateProductsView.getProductList()?.forEach {
                // An is_like of 0 is sent as 1, any other value as is, e.g. 0 becomes 1 and 2
                // stays 2; a product with a null id makes the !! throw.
                var isLike = if (it.is_like == 0) {
                    1
                } else {
                    it.is_like
                }
                orderProducts.add(hashMapOf("product_id" to it.id!!, "is_like" to isLike))
            }

            if (negativeTip && storeComment.isEmpty()) {
                showToast(this, R.string.evaluate_negative_tip)
                return false
            }

            // Scores are converted with toInt, which truncates, e.g. 4.5 becomes 4.
            params["store_score"] = storeScore.toInt()
            params["store_score_taste"] = storeScoreTaste.toInt()
            params["store_score_package"] = storeScorePackage.toInt()
            params["store_comment_tag_ids"] = storeTagIds
            params["store_comment"] = storeComment
            // Sent empty unless uploadImageResult fills this list after a successful upload.
            params["images"] = imageUrlList
            params["order_products"] = orderProducts

            // For store-delivered orders the rider rating comes from the products view's own
            // delivery bar.
            if (evaluateInfoBean?.isDeliveryStore == true) {
                val riderScore: Float =
                    get().evaluateProductsView.viewBinding.deliveryRatingBar.getScore()
                if (riderScore == 0f) {
                    showToast(this, R.string.tips_delivery)
                    return false
                }
                params["rider_score"] = riderScore.toInt()
            }
        }

        // Platform delivery or city express: the rider rating comes from the delivery view and
        // overwrites any rider_score set just above.
        if (evaluateInfoBean?.isDeliveryPlatform == true || isCityExpressOrder) {
            val riderScore: Float =
                get().evaluateDeliveryView.viewBinding.ratingBar.getScore()
            if (riderScore == 0f) {
                showToast(this, R.string.tips_delivery_satisfaction)
                return false
            }
            val riderTagIds: MutableList<Any?> = ArrayList()
            get().evaluateDeliveryView.viewBinding.tagsView.getSelectedTagInfo()
                .forEach {
                    riderTagIds.add(it.id)
                }
            val riderComment: String =
                get().evaluateDeliveryView.viewBinding.etEvaluate.text.toString()
            // As for the store, a rider score of 1 needs a comment.
            if (riderScore == 1f && riderComment.isEmpty()) {
                showToast(this, R.string.evaluate_negative_tip)
                return false
            }

            params["rider_score"] = riderScore.toInt()
            params["rider_comment_tag_ids"] = riderTagIds
            params["rider_comment"] = riderComment
        }
        return true
    }

    private fun publishEvaluate() {
        DorlaLioLogUtils.writeLog(TAG, "publishEvaluate -- mType: $mType -- params: $params")

        // View mode never submits, even if reached.
        if (!isAddEvaluate()) {
            return
        }

        // Empty params means checkParams has not filled it.
        if (params.isEmpty()) {
            return
        }

        if (isCityExpressOrder) {
            presenter?.addSsOrderEvaluate(params)
        } else {
            presenter?.addOrderEvaluate(params)
        }
    }

    /**
     * Tags requested by listAllTags in onGetEvaluateSuccess are handed to the delivery view.
     */
    override fun listDeliveryTagsResult(tagInfoMap: Map<Int, List<CommonTagsView.TagInfoBean>>) {
        get().evaluateDeliveryView.setTagsMap(tagInfoMap)
    }

    override fun listProductsTagsResult(tagInfoMap: Map<Int, List<CommonTagsView.TagInfoBean>>) {
        get().evaluateProductsView.setTagsMap(tagInfoMap)
    }

    /**
     * Posts the default event to both order and city express listeners, returns RESULT_OK and
     * closes.
     */
    override fun onAddEvaluateSuccess() {
        showToast(this, R.string.evaluate_success)
        OrderResultEvent.post(OrderResultEvent.TYPE_DEFAULT)
        CityExpressOrderResultEvent.post(CityExpressOrderResultEvent.TYPE_DEFAULT)
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Keeps the evaluation for checkParams, shows the delivery view for platform delivery, and
     * passes the data to both views.
     */
    override fun onGetEvaluateSuccess(infoBean: EvaluateInfoBean) {
        evaluateInfoBean = infoBean
        if (infoBean.isDeliveryPlatform) {
            visible(get().evaluateDeliveryView, true)
            get().evaluateDeliveryView.initUI(isAddEvaluate())
        }

        get().evaluateDeliveryView.setEvaluateInfo(infoBean)
        get().evaluateProductsView.setEvaluateInfo(infoBean)
        get().editLayout?.let {
            // Delete area only in view mode and only when haveDelete allows it.
            visible(
                it,
                isViewEvaluate() && infoBean.haveDelete()
            )
        }

        // Tags are fetched only when adding a non city express evaluation, each list only for the
        // matching delivery flag.
        if (isAddEvaluate() && !isCityExpressOrder) {
            // 展示--标签列表
            if (infoBean.isDeliveryPlatform) {
                presenter?.listAllTags()
            }
            if (infoBean.isDeliveryStore) {
                presenter?.listProductsTags()
            }
        }
    }

    /**
     * Same outcome as a successful add: both events posted, RESULT_OK, activity closed.
     */
    override fun onDeleteEvaluateSuccess() {
        showToast(this, R.string.tips_delete_success)
        OrderResultEvent.post(OrderResultEvent.TYPE_DEFAULT)
        CityExpressOrderResultEvent.post(CityExpressOrderResultEvent.TYPE_DEFAULT)
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Implemented with an empty body, so common results have no effect here.
     */
    override fun commonResult(what: Int, obj: Any?, obj1: Any?) {

    }

}
