/*
 * Shows a bottom sheet of contact options for an order and acts on the chosen one. show stores the
 * order, then either opens the service chat at once or builds items from the order's status and
 * delivery fields and shows the sheet. Each cell's click goes through itemClick by its title text,
 * which starts a chat or the dialer, then dismisses the sheet.
 */
package com.dorlalio.takeaways.order_detail.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorlalio.common.utils.CommonUtils
import com.dorlalio.common.utils.MqServiceBuilder
import com.dorlalio.common.utils.ToastUtil
import com.dorlalio.common.utils.Utils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.OrderInfo
import com.dorlalio.takeaways.bean.order.ContractItem
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.orhanobut.hawk.Hawk

/**
 * 联系方式弹窗
 */
class ContractDialog(context: Context) {

    private lateinit var context: Context
    private var baseQuickAdapter: BaseQuickAdapter<ContractItem,BaseViewHolder>? = null

    private val itemList:ArrayList<ContractItem> = ArrayList()

    private var orderInfo: OrderInfo? = null
    private var recyclerView : RecyclerView? = null
    private var dialog: BottomSheetDialog? = null
    var gridLayoutManager: GridLayoutManager? = null

    init {
        this.context = context
        initialization()
    }

    private fun initialization() {
        dialog = BottomSheetDialog(context)
        dialog!!.setContentView(R.layout.layout_order_detail_contract)
        val designBottomSheet = dialog?.delegate?.findViewById<ViewGroup>(R.id.design_bottom_sheet)
        // Clears the bottom-sheet container's default background so only the inflated layout's own
        // background shows.
        designBottomSheet?.setBackgroundColor(context.resources.getColor(R.color.transparent))
        recyclerView = dialog!!.findViewById(R.id.order_detail_contract_rv_content)
        baseQuickAdapter = object : BaseQuickAdapter<ContractItem,BaseViewHolder>(R.layout.adapter_order_detail_contract){
            override fun convert(helper: BaseViewHolder, item: ContractItem) {
                item?.let {
                    val icon = helper.getView<ImageView>(R.id.order_detail_contract_iv_icon)
                    // Station and service icons are drawable ids; any other icon value is loaded
                    // as a picture string with head_default on error.
                    if (it.icon is Int){
                        icon.setImageResource(it.icon as Int)
                    }else{
                        Utils.loadStrPictureError(context,"" + it.icon.toString(),R.mipmap.head_default,icon)
                    }
                    val tvTitle: TextView = helper.getView(R.id.order_detail_contract_tv_title)
                    tvTitle.text = it.title
                    // Only the title is passed on, so itemClick must match it against the same
                    // string resources addItem used.
                    helper.itemView.setOnClickListener { _ ->
                       itemClick(it.title ?: "")
                    }
                }
            }
        }
        // The span count of 4 is only a starting value; show replaces it with the item count.
        gridLayoutManager = GridLayoutManager(context,4)
        recyclerView?.layoutManager = gridLayoutManager
        recyclerView?.adapter = baseQuickAdapter
    }

    fun show(orderInfo: OrderInfo?){
        orderInfo?.let {
            // Stored before the checks because startKefuChat reads order_id and kefu_phone from
            // this field.
            this.orderInfo = it
            // 以下两种情况直接进入客服聊天


            if ("0" == orderInfo.pay_status && it.isOnlinePayOrder){
                startKefuChat()
                return
            }

            if ("-1" == it.order_status && "1" == orderInfo.peiType){
                startKefuChat()
                return
            }

            buildData()
            // One column per item keeps every option in one row; the service item is always added,
            // so the count is at least 1. For example, status "1" with show_group_enter and
            // peiType both "1" gives service, shop and station, so 3 spans.
            gridLayoutManager?.spanCount = itemList.size
            baseQuickAdapter?.setNewData(itemList)
            dialog?.show()
        }
    }

    fun dismiss(){
        dialog?.dismiss()
    }


    private fun buildData(){
        // The list is reused between shows, so it is cleared first; the service item always comes
        // first.
        itemList.clear()
        addKefuItem()

        when(orderInfo!!.order_status){
            // 未接单
            "0" -> addShopItem()
            // 已接单、已拣货
            "1", "2" -> {
                addShopItem()
                addDistributionStation()
            }
           // 配送中
            "3", "4"
            // 已送达
            ,"8" -> {
                addShopItem()
                addDistributionStation()
            }
            // 已拒绝的，商家配送
            "-1" ->{
                if ("1" != orderInfo!!.peiType)
                    addShopItem()
            }
            else -> {
                // 其他状态只显示客服
            }
        }

    }

    private fun addKefuItem(){
        // The stored "customer" flag picks which service item appears, and that also decides its
        // action in itemClick: chat for one title, the dialer for the other.
        if ("1" ==  Hawk.get<String>("customer")){
            addItem(R.string.柬单点客服,R.mipmap.order_contract_icon_dorlalio)
        }else{
            addItem(R.string.客服,R.mipmap.order_contract_icon_kefu)
        }
    }


    // 配置了show_group_enter且为平台配送时，显示配送站
    private fun addDistributionStation(){
        if ("1" == orderInfo!!.show_group_enter && "1" == orderInfo!!.peiType){
            addItem(R.string.配送站,R.mipmap.order_contract_icon_peisongzhan)
        }

    }

    private fun addShopItem(){
        addItem(R.string.商家,orderInfo!!.shopInfo.logo)

    }

    private fun addItem(resId:Int,imgId:Any){
        val s = context.resources.getString(resId)
        val item = ContractItem(s, imgId)
        itemList.add(item)
    }


    /**
     * A title matching none of the four strings just dismisses the sheet.
     */
    fun itemClick(text:String){
         if (text == context.resources.getString(R.string.柬单点客服)){
            startKefuChat()
        }
        else if (text == context.resources.getString(R.string.客服)){
            startKefuPhone()
        }
        else if (text == context.resources.getString(R.string.商家)){
            startContractShop()
        }else if (text == context.resources.getString(R.string.配送站)){
            startDistributionStation()
        }
        dismiss()
    }



    private fun startKefuChat(){
        var servicePhone: String? = CommonUtils.getServicePhone()
        // Falls back to the order's kefu_phone when no service phone is configured.
        if (servicePhone.isNullOrEmpty()){
            servicePhone = orderInfo!!.kefu_phone
        }
        val intent = MqServiceBuilder.getMqIntent(context, orderInfo!!.order_id, servicePhone)
        intent?.let {
            context.startActivity(it)
        }?: ToastUtil.show(R.string.未登录)

    }

    private fun startKefuPhone(){
        val servicePhone: String?= CommonUtils.getServicePhone()
        // Without a service phone the dialer is not opened, but itemClick still dismisses the
        // sheet.
        if (servicePhone.isNullOrEmpty())return
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$servicePhone")
        context.startActivity(intent)
    }

    private fun startContractShop(){
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:${orderInfo!!.shopInfo.phone}")
        context.startActivity(intent)
    }

    private fun startDistributionStation(){
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:${orderInfo!!.group_phone}")
        context.startActivity(intent)
    }

}
