/*
 * Lets the user request an order refund or after-sales service, choosing the items, a reason and
 * pictures, and posts the request through the order presenter. Intent extras are read first.
 * initData then loads any earlier refund or after-sales record before initParams builds the
 * screen, so quantities already refunded are subtracted from the item list. Every change to the
 * item selection runs onSelectChanged, which recomputes refundType, refundAmount and selectAll.
 * Those fields decide what commit sends. Tapping commit with pictures attached uploads them first,
 * and the upload callback then calls commit with the returned URLs.
 */
package com.dorlalio.takeaways.module.order.refund

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.view.OptionsPickerView
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.library.base.utils.OperationUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.cart.CartBagBean
import com.dorlalio.takeaways.bean.common.DefaultPictureChooseParams
import com.dorlalio.takeaways.bean.common.ImageBean
import com.dorlalio.takeaways.bean.common.ReasonBean
import com.dorlalio.takeaways.bean.common.UploadResult
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.bean.order.OrderRefundInfoBean
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.bean.product.ProductAppendages
import com.dorlalio.takeaways.databinding.ActivityOrderRefundApplyBinding
import com.dorlalio.takeaways.module.common.CommonContract
import com.dorlalio.takeaways.module.common.CommonPresenter
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.common.pop.TipsInfoWindow
import com.dorlalio.takeaways.module.common.upload.UploadContract
import com.dorlalio.takeaways.module.common.upload.UploadPresenter
import com.dorlalio.takeaways.module.order.OrderContract
import com.dorlalio.takeaways.module.order.OrderPresenter
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.buildUploadPath
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible
import com.dorlalio.takeaways.widget.CustomOptionsPickerBuilder
import com.dorlalio.takeaways.widget.picture.PictureLayout

class RefundApplyActivity : DorlaLioActivity<OrderContract.Presenter, ActivityOrderRefundApplyBinding>(),
    OrderContract.OrderBaseView, CommonContract.CommonBaseView, UploadContract.BaseUploadView {

    /**
     * The values 1 and 2 are sent to the server as the "type" of an ordinary refund, while 99 is
     * only used inside this screen for after-sales mode.
     */
    private val TYPE_REFUND_ALL = 1 //全额退款
    private val TYPE_REFUND_REBASE = 2 //部分退款
    private val TYPE_AFTERSALES = 99 //申请售后
    /**
     * Taken from the "type" intent extra. isAfterSales treats the value 2 as after-sales mode.
     */
    private var opType = TYPE_REFUND_ALL
    /**
     * Starts from the order's capability in changeRefundType, and onSelectChanged can switch it
     * from partial to full.
     */
    private var refundType = TYPE_REFUND_ALL

    private var orderInfoBean: OrderInfoBean? = null
    /**
     * Earlier refund or after-sales record, which stays null when the order has no refund_list.
     * Used to deduct quantities already refunded and to work out what amount is left.
     */
    private var refundInfoBean: OrderRefundInfoBean? = null
    private var refundAmount = 0.0 //退款金额
    /**
     * True after onSelectChanged only when every counted item is selected at its full quantity.
     * With no item list loaded it stays true.
     */
    private var selectAll = false
    private var productsListInitial = false

    private var reasonListAdapter:RefundReasonListAdapter? = null
    private var productListAdapter: RefundProductsBagListAdapter? = null

    override fun createViewBinding(): ActivityOrderRefundApplyBinding = ActivityOrderRefundApplyBinding.inflate(layoutInflater)

    private val orderPresenter: OrderPresenter by lazy { OrderPresenter(this) }
    override fun getOrderBasePresenter(): OrderPresenter = orderPresenter
    override fun createPresenter(): OrderContract.Presenter = orderPresenter

    /**
     * Returns false when the "data" extra is missing or has an empty order number, so the later
     * order_no!! calls in this screen rely on this check.
     */
    override fun isContinueAfterOnCreate(): Boolean {
        opType = intent.getIntExtra("type", opType)
        orderInfoBean = intent.getParcelableExtra("data")
        return !orderInfoBean?.order_no.isNullOrEmpty()
    }

    private val uploadPresenter: UploadContract.Presenter by lazy { UploadPresenter(this) }

    private fun isAfterSales():Boolean{
        return opType == 2
    }
    override fun initLogic() {
        super.initLogic()
        setTitleValue(R.string.apply_refund)

        reasonListAdapter = RefundReasonListAdapter().apply {
            // Id 10000 is the "other reason" entry that initData appends. Only that entry shows
            // the free-text reason box.
            setOnItemClickListener { adapter, view, position ->
                setPosition(position)
                get().etReason.visible(getItem(position).id == 10000)
            }
        }
    }

    /**
     * In after-sales mode, or when the order already has refunds, the existing record is fetched
     * first and initParams only runs in its callback. An order with no refunds goes straight to
     * initParams.
     */
    override fun initData() {
        if(isAfterSales()){
            getAfterSalesRecord()
        }else {
            if(orderInfoBean?.refund_list.isNullOrEmpty()){
                initParams()
            }else{
                getRefundDetail()
            }
        }

        CommonPresenter(this).apply {
            // Loads the reason list and appends the 10000 "other" entry unless the server already
            // sent one. If the server returns null, nothing is appended and the adapter receives
            // null.
            listReason(2){
                var containsOther = false
                it?.forEach {
                    if(it.id == 10000){
                        containsOther = true
                    }
                }
                if(!containsOther){
                    it?.add(ReasonBean(10000, R.string.other_reason.toResString()))
                }
                reasonListAdapter?.setResult(it)
            }
        }
    }

    //获取退款详情
    private fun getRefundDetail(){
        // Both fetches finish in onGetRefundDetail, which stores the record before initParams so
        // that initProductList and onSelectChanged can see it.
        presenter.getRefundDetail(orderInfoBean!!.order_no!!){
            onGetRefundDetail(it)
        }
    }

    private fun onGetRefundDetail(infoBean: OrderRefundInfoBean?){
        refundInfoBean = infoBean
        initParams()
    }

    //获取售后记录
    private fun getAfterSalesRecord(){
        presenter.getOrderAfterSales(orderInfoBean!!.order_no!!){
            onGetRefundDetail(it)
        }
    }

    private fun initParams() {
        val binding = get()
        // Runs first so refundType and the product list are ready before the listeners below are
        // attached.
        changeRefundType()

        if(isAfterSales()){
            getViewBinding()?.apply {
                // The refund-destination choice only appears for cash orders, with balance
                // selected by default. The two toggles exclude each other, and commit reads
                // whichever one is selected.
                if(orderInfoBean!!.isCash){
                    llWayType.visible(true)
                    tvToBalance.isSelected = true
                    tvToBalance.setOnClickListener {
                        tvToBalance.isSelected = true
                        tvToOthers.isSelected = false
                    }
                    tvToOthers.setOnClickListener {
                        tvToBalance.isSelected = false
                        tvToOthers.isSelected = true
                    }

                    tvAccountType.setOnClickListener { showPayChannel() }
                }
            }
        }

        binding.recyclerViewReason.layoutManager = LinearLayoutManager(this@RefundApplyActivity)
        binding.recyclerViewReason.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        binding.recyclerViewReason.adapter = reasonListAdapter

        binding.pictureLayout.onPictureListener = object: PictureLayout.OnPictureListener() {
            override fun onInsert() {
                // Asks only for as many pictures as the layout still has room for, for example max
                // 3 with 1 added requests 2.
                toStartPictureChoose(DefaultPictureChooseParams(binding.pictureLayout.getMaxCount() - binding.pictureLayout.size(), false))
            }

            override fun onEdit(position: Int, pictureUri: Uri?) {
                binding.pictureLayout.removePictureUri(pictureUri)
            }

            override fun onSelect(position: Int, pictureUri: Uri?) {
                super.onSelect(position, pictureUri)
                BusinessHelper.openPreviewPicture(this@RefundApplyActivity, binding.pictureLayout.pictureList, position)
            }
        }

        binding.viewBm.ivPriceTip.setOnClickListener {
            TipsInfoWindow(this)
                .setContentText(R.string.tips_refund_price.toResString())
                .show(it)
        }

        binding.viewBm.tvCommit.setOnClickListener {
            // Pictures must be uploaded first, and uploadImageResult calls commit once the URLs
            // are known. With no pictures, commit runs at once and sends whatever imageUrlList
            // already holds.
            if((binding.pictureLayout.pictureList?.size ?: 0) > 0){
                uploadImage()
            }else{
                commit()
            }
        }

    }

    /**
     * Sets the starting refund mode and the UI that goes with it. The product list is shown for
     * every after-sales request, and otherwise only for delivered orders.
     */
    private fun changeRefundType(){
        if(isAfterSales()){
            refundType = TYPE_AFTERSALES
            get().let {
                it.tvRefundRebateTips.visible(true)
            }
        }else{
            // The order's canRefundPart decides whether the screen opens in partial or full mode.
            refundType = if(orderInfoBean!!.canRefundPart()) TYPE_REFUND_REBASE else TYPE_REFUND_ALL
            get().let {
                it.tvRefundAll.isSelected = refundType == TYPE_REFUND_ALL
                it.tvRefundRebate.isSelected = refundType == TYPE_REFUND_REBASE
                it.tvRefundRebateTips.visible(refundType == TYPE_REFUND_REBASE)
            }
        }
        val show = if(isAfterSales()) true else orderInfoBean?.isDelivered?:false
        get().llProducts.visible(show)
        if(show){
            initProductList()
        }
        onSelectChanged()
    }

    /**
     * Builds the selectable list from the order's bags, minus anything already refunded. Returns
     * early when the order has no bags.
     */
    private fun initProductList(){
        if(productsListInitial){
            return
        }
        if(orderInfoBean?.bags.isNullOrEmpty()){
            return
        }

        productListAdapter = RefundProductsBagListAdapter(orderInfoBean).apply {
            editModel = true
            onSelectChangedListener = {
                refundType = if(isAfterSales()) TYPE_AFTERSALES else TYPE_REFUND_REBASE
                onSelectChanged()
            }
        }

        get().recyclerViewProducts.apply {
            layoutManager = LinearLayoutManager(this@RefundApplyActivity)
            adapter = productListAdapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {})
        }

        // Maps each serial to the quantity already refunded according to the earlier record. A
        // null quantity counts as 0.
        val map = HashMap<String, Int>()
        refundInfoBean?.refundProduct?.forEach {
            map[it.serial!!] = if(it.quantity != null) it.quantity else 0
        }

        val bags = ArrayList<CartBagBean>()
        orderInfoBean!!.bags!!.forEach {
            val cartBagBean = CartBagBean()
            val cartProduct = ArrayList<Product>()
            it.products?.forEach { product ->
                //过滤配菜
                if (product.condiments.isNullOrEmpty().not()) {
                    val condiments = ArrayList<ProductAppendages>()
                    // Condiments without a serial are dropped because they cannot be matched or
                    // sent in the request.
                    product.condiments?.forEach condiment@{
                        if (it.serial.isNullOrEmpty()) {
                            return@condiment
                        }

                        if(map.containsKey(it.serial!!)){
                            // A condiment's quantity is per product unit, so the total is quantity
                            // × product quantity minus what was refunded. For example 1 × 3 − 1 =
                            // 2 stays selectable, while a result of 0 drops the condiment. The
                            // objects of orderInfoBean are changed in place.
                            val num = it.quantity * product.quantity - if(map[it.serial!!] == null) 0 else map[it.serial!!]!!
                            it.quantity = num
                            if(num > 0){
                                condiments.add(it)
                            }
                            return@condiment
                        }

                        condiments.add(it)
                        // A condiment with no earlier refund keeps its full total, for example 1 ×
                        // 3 = 3.
                        it.quantity = it.quantity * product.quantity
                    }
                    product.condiments = condiments
                }

                // A product refunded down to 0 is marked isRefund, so onSelectChanged leaves it
                // out of the total and the select-all check.
                if(map.containsKey(product.serial)){
                    val num = product.quantity - if(map[product.serial] == null) 0 else map[product.serial]!!
                    product.quantity = num
                    product.isRefund = num == 0
                }

                // A fully refunded product stays in the list if it still has condiments left to
                // refund. Bags left with no products are dropped below.
                if(product.quantity > 0 || !product.condiments.isNullOrEmpty()){
                    cartProduct.add(product)
                }
            }
            if(cartProduct.isNotEmpty()){
                cartBagBean.products = cartProduct
                bags.add(cartBagBean)
            }
        }

        productListAdapter?.setResult(bags)
    }

    /**
     * Recomputes the count, the amount and whether everything is selected, then updates the tips,
     * the amount label and the commit button.
     */
    private fun onSelectChanged(){
        var count = 0
        //全额退款
        if(refundType == TYPE_REFUND_ALL){
            // Full refund uses what is left to pay back, total_pay_amount minus the amount already
            // refunded, or the order's total_pay_price when there is no earlier record.
            refundAmount = refundInfoBean?.let { it.total_pay_amount - it.getRefundAmount() }?:orderInfoBean!!.total_pay_price
        }else {
            refundAmount = 0.0
            selectAll = true
            productListAdapter?.data?.forEach {
                // Tracks whether this bag has every counted product and condiment selected at its
                // full quantity.
                var isDoubleSelectAll = true
                it.products?.forEach {
                    if(!it.isRefund){
                        if(it.selected){
                            // count adds the item's quantity, while the amount uses selectedNum.
                            // For example pay_price 12.50 × 2 plus a condiment at 1.00 × 3 gives
                            // 28.00.
                            count += it.quantity
                            refundAmount = OperationUtils.sum(refundAmount, OperationUtils.multiply(OperationUtils.formatDigits(it.pay_price, 2), it.selectedNum.toDouble(), 2))
                            if(it.selectedNum != it.quantity){
                                isDoubleSelectAll = false
                            }
                        }else{
                            isDoubleSelectAll = false
                        }
                    }

                    // Condiments are checked even when their parent product is already marked
                    // isRefund.
                    it.condiments?.forEach {
                        if(it.selected){
                            count += it.quantity
                            refundAmount = OperationUtils.sum(refundAmount, OperationUtils.multiply(OperationUtils.formatDigits(it.pay_price, 2), it.selectedNum.toDouble(), 2))
                            if(it.selectedNum != it.quantity){
                                isDoubleSelectAll = false
                            }
                        }else{
                            isDoubleSelectAll = false
                        }
                    }
                }
                if(!isDoubleSelectAll){
                    selectAll = false
                }
            }
            // Choosing every item in a normal refund turns it into a full refund, which also uses
            // the remaining-amount formula. In after-sales mode, commit instead refuses a full
            // selection.
            if(selectAll && !isAfterSales()){
                refundType = TYPE_REFUND_ALL
                refundAmount = refundInfoBean?.let { it.total_pay_amount - it.getRefundAmount() }?:orderInfoBean!!.total_pay_price
            }
        }

        // The amount never goes above the order's total_pay_price.
        if(refundAmount > orderInfoBean!!.total_pay_price){
            refundAmount = orderInfoBean!!.total_pay_price
        }

        get().let {
            it.tvRefundRebateTips.visible(count > 0 && (refundType == TYPE_REFUND_REBASE || isAfterSales()))
            it.viewBm.tvRefundAmount.text = orderInfoBean!!.formatPriceValue(refundAmount)
            // Full refund can always be submitted, while partial and after-sales requests need at
            // least one selected item.
            it.viewBm.tvCommit.isEnabled = refundType == TYPE_REFUND_ALL || count > 0
        }
    }

    /**
     * Set while the channel list is loading, so that the picker opens by itself once the data
     * arrives.
     */
    private var needShowPayChannelDialog = false
    private var payChannelPickerView:OptionsPickerView<String>? = null
    private var payChannelList:List<String>? = null
    private var accountType = ""
    /**
     * The first call fetches the channel list and opens the picker from the callback. Later calls
     * reuse the same picker, which keeps the list it was built with.
     */
    private fun showPayChannel(){
        if(payChannelList.isNullOrEmpty()){
            needShowPayChannelDialog = true
            CommonPresenter(this).getPayChannelComList {
                payChannelList = it
                if(needShowPayChannelDialog && !payChannelList.isNullOrEmpty()){
                    needShowPayChannelDialog = false
                    showPayChannel()
                }
            }
            return
        }

        if(payChannelPickerView == null){
            payChannelPickerView = CustomOptionsPickerBuilder(this) { options1: Int, option2: Int, options3: Int, _ ->
                //返回的分别是三个级别的选中位置
                accountType = payChannelList!![options1]
                getViewBinding()?.tvAccountType?.text = accountType
            }.apply {
                setCancelText(R.string.cancel.toResString())
                setSubmitText(R.string.confirm.toResString())
            }.build()

            // options1 is an index into payChannelList, and the chosen entry becomes accountType
            // for the "info" map in commit.
            payChannelPickerView?.setPicker(payChannelList)
        }

        payChannelPickerView?.show()
    }

    /**
     * Checks run in order: full selection in after-sales mode, a chosen reason, then text for the
     * "other" reason. The first one that fails shows a toast and stops the submit.
     */
    private fun commit(){
        if(isAfterSales() && selectAll){
            showToast(R.string.tips_can_not_refund_all)
            return
        }

        // A negative id means no reason row has been selected yet.
        val selectedId = reasonListAdapter!!.selectedId
        if(selectedId < 0){
            showToast(R.string.tips_refund_reason.toResString())
            return
        }

        val content = get().etReason.text.toString()
        if(selectedId == 10000 && content.isEmpty()){
            showToast(R.string.input_refund_reason.toResString())
            return
        }

        val products = ArrayList<HashMap<String, String>>()
        // Sends serial and selectedNum for every selected product and condiment. A selected
        // condiment is sent even when its product is not selected.
        if(refundType == TYPE_REFUND_REBASE || isAfterSales()) {
            productListAdapter?.data?.forEach {
                it.products?.forEach {
                    if (it.selected) {
                        products.add(hashMapOf("serial" to it.serial!!, "quantity" to it.selectedNum.toString()))
                    }

                    it.condiments?.forEach {
                        if (it.selected) {
                            products.add(hashMapOf("serial" to it.serial!!, "quantity" to it.selectedNum.toString()))
                        }
                    }
                }
            }
        }

        if(isAfterSales()){
            val params = hashMapOf<String, Any>(
                "order_no" to (orderInfoBean?.order_no ?: ""),
                "reason_id" to selectedId,
                "content" to content,
                "image" to imageUrlList,
                "amount" to refundAmount,
                "product" to products
            )
            // Refunds to another account need a channel, an account name and a number, which are
            // sent as account_type 10 with an "info" map. Balance refunds send account_type 1.
            // When neither toggle is selected, no account_type is sent.
            if(getViewBinding()!!.tvToOthers.isSelected){
                params["account_type"] = 10
                if(accountType.isEmpty()){
                    showToast(R.string.tips_account_type)
                    return
                }
                val accountName = getViewBinding()!!.etAccountName.text.toString()
                if(accountName.isEmpty()){
                    showToast(R.string.tips_account_name)
                    return
                }

                val accountNo = getViewBinding()!!.etAccountNo.text.toString()
                if(accountNo.isEmpty()){
                    showToast(R.string.tips_account_no)
                    return
                }
                params["info"] = hashMapOf("type" to accountType, "account" to accountName, "number" to accountNo)
            }else if(getViewBinding()!!.tvToBalance.isSelected){
                params["account_type"] = 1
            }

            // On success, opens the result screen with the store's phone number, returns RESULT_OK
            // to the caller and closes.
            getOrderPresenter().applyAfterSales(params){
                RefundResultActivity.start(this@RefundApplyActivity, orderInfoBean?.store_mobile)
                setResult(Activity.RESULT_OK)
                finish()
            }

        }else {
            // A normal refund sends refundType, 1 for full and 2 for partial, as "type".
            val params = hashMapOf<String, Any>(
                "order_no" to (orderInfoBean?.order_no ?: ""),
                "type" to refundType,
                "reason_id" to selectedId,
                "content" to content,
                "image" to imageUrlList,
                "amount" to refundAmount,
                "product" to products
            )

            LogUtils.d("-----params: $params")
            getOrderPresenter().applyOrderRefund(params){
                RefundResultActivity.start(this@RefundApplyActivity, orderInfoBean?.store_mobile)
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Adds each returned picture to the layout and skips entries without a URI.
     */
    override fun pictureResult(type: Int, data: MutableList<ImageBean>) {
        if(data.isNullOrEmpty()){
            return
        }

        for(it in data){
            get().pictureLayout.addPictureUri(it.imageUri ?: continue)
        }
    }

    /**
     * Builds one upload entry per picture, each with a path under the "o/" prefix and the local
     * file name, and uploads them together.
     */
    private fun uploadImage(){
        val paths = ArrayList<UploadResult>()
        get().pictureLayout.pictureList?.forEach {
            val result = UploadResult()
            result.file = it
            result.path = buildUploadPath("o/")
            result.name = DorlaLioUtils.getFileName(it.toString())
            result.obj = 1
            paths.add(result)
        }
        uploadPresenter.uploadImageByOSS(true, paths)
    }

    /**
     * Filled only by a successful upload and sent as "image" by commit.
     */
    private val imageUrlList = ArrayList<String?>()
    /**
     * On success, replaces the URL list with the returned results in order and submits. On
     * failure, nothing is sent and the screen stays open.
     */
    override fun uploadImageResult(isSuccess: Boolean, uploadResultList: List<UploadResult>?, obj: Any?) {
        if(isSuccess){
            imageUrlList.clear()
            uploadResultList?.forEach {
                imageUrlList.add(it.url)
            }
            commit()
        }
    }

    override fun commonResult(what: Int, arg: Any?, obj: Any?) {

    }

    override fun onRefund(orderInfoBean: OrderInfoBean, type: Int) {

    }

    companion object {
        /**
         * Without an order, the "data" extra is left out, so isContinueAfterOnCreate returns false
         * for the new screen.
         */
        fun startForResult(activity: Activity, requestCode: Int, orderInfoBean: OrderInfoBean?, opType:Int) {
            Intent(activity, RefundApplyActivity::class.java).apply {
                putExtra("type", opType)
                if (orderInfoBean != null) putExtra("data", orderInfoBean)
                activity.startActivityForResult(this, requestCode)
            }
        }

        /**
         * Same as the Activity version, but the result is delivered to the fragment.
         */
        fun startForResult(fragment: Fragment, requestCode: Int, orderInfoBean: OrderInfoBean?, opType:Int) {
            Intent(fragment.context, RefundApplyActivity::class.java).apply {
                putExtra("type", opType)
                if (orderInfoBean != null) putExtra("data", orderInfoBean)
                fragment.startActivityForResult(this, requestCode)
            }
        }
    }



}
