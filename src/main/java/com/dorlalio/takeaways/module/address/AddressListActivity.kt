/*
 * Lists the user's delivery addresses and, when opened through startSelect, lets the caller pick
 * one. The list is loaded through the presenter's listAddress and handed to the adapter's
 * setResult. In select mode the request carries store_id and delivery_time, and rows outside the
 * delivery range show a status line. Add and edit open AddressEditActivity for a result. On return
 * the list reloads, or in select mode an address sent back becomes the choice. Delete asks for
 * confirmation and reloads after it succeeds.
 */
package com.dorlalio.takeaways.module.address

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.app.DorlaLioBaseListAdapter
import com.dorlalio.takeaways.bean.address.AddressInfo
import com.dorlalio.takeaways.databinding.ActivityAddressListBinding
import com.dorlalio.takeaways.module.address.edit.AddressEditActivity
import com.dorlalio.takeaways.module.common.dialog.CommonConfirmDialog
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.utils.visible
import com.dorlalio.takeaways.widget.CommonTagsView

/**
 * 我的收货地址。选择模式（startSelect，提交订单页）下点一条地址即带回 "data"。
 */
class AddressListActivity : DorlaLioActivity<AddressListContract.Presenter, ActivityAddressListBinding>(),
    AddressListContract.AddressListView {

    /**
     * These extras are read lazily because intent is only available once the activity is running.
     * storeId is 0 when absent, as it is after start().
     */
    private val storeId by lazy { intent.getIntExtra("storeId", 0) }
    private val deliveryTime by lazy { intent.getLongExtra("time", 0L) }
    /**
     * isSelect is true only through startSelect. It decides the title, the request params, the
     * out-of-range line and whether a row click returns a result.
     */
    private val isSelect by lazy { intent.getBooleanExtra("select", false) }

    /**
     * The adapter is built at construction, but convert reads isSelect only when rows bind, by
     * which time intent is present.
     */
    private val listAdapter = object : DorlaLioBaseListAdapter<AddressInfo>(R.layout.item_address_list) {
        init {
            addChildClickViewIds(R.id.tvEdit, R.id.tvDelete)
        }

        // The whole list comes back from one request, so paging is turned off.
        override fun enableLoadMore(): Boolean = false

        override fun convert(holder: BaseViewHolder, item: AddressInfo) {
            // formatTagIndex picks an entry from R.array.tag_address. Through getOrNull, an index
            // outside the array, such as -1, hides the tag instead of crashing.
            val tags = context.resources.getStringArray(R.array.tag_address)
            val tag = tags.getOrNull(item.formatTagIndex())
            holder.setText(R.id.tvTag, tag ?: "")
            holder.setGone(R.id.tvTag, tag == null)
            // listOfNotNull drops a missing name or mobile, so only the values that are present
            // appear as tags.
            holder.getView<CommonTagsView>(R.id.tgContact).setTagList(listOfNotNull(item.nameStr, item.mobile))
            holder.setText(R.id.tvAddress, item.fullAddress())
            // The out-of-range line shows only in select mode and only when outRange() is true. In
            // plain list mode it stays hidden.
            holder.setGone(R.id.llStatus, !(isSelect && item.outRange()))
            holder.setText(R.id.tvStatus, R.string.out_of_delivery_range)
        }
    }

    override fun createPresenter() = AddressListPresenter(this)

    override fun createViewBinding() = ActivityAddressListBinding.inflate(layoutInflater)

    override fun initLogic() {
        super.initLogic()
        setTitleValue(if (isSelect) R.string.select_delivery_address else R.string.mine_title_address)
        get().llNotice.visible(false)
        get().recyclerView.layoutManager = LinearLayoutManager(this)
        get().recyclerView.adapter = listAdapter
        // The adapter drives pull-to-refresh and the status views itself, and it calls back
        // through the task listener to reload.
        listAdapter.setRefreshLayout(get().refreshLayout)
        listAdapter.setMultipleStatusView(get().multipleStatusView)
        listAdapter.setOnTaskListener(object : DorlaLioBaseListAdapter.OnTaskListener {
            override fun onTask(isRefresh: Boolean, extra: Any?) {
                // A refresh reloads the whole list without the loading dialog.
                requestList(false)
            }
        })
        listAdapter.setOnItemClickListener { _, _, position ->
            if (isSelect) {
                // The chosen AddressInfo goes back as the Parcelable extra "data", the same key
                // that onActivityResult reads from the edit page.
                setResult(Activity.RESULT_OK, Intent().putExtra("data", listAdapter.data[position]))
                finish()
            }
        }
        listAdapter.setOnItemChildClickListener { _, view, position ->
            val item = listAdapter.data[position]
            when (view.id) {
                // In select mode the store id is passed, so the address details fetched on the
                // edit page carry that store's delivery range. Otherwise null is passed.
                R.id.tvEdit -> AddressEditActivity.start(
                    this, CODE_EDIT, item.id?.toString(), existMobiles(), if (isSelect) storeId else null
                )
                R.id.tvDelete -> confirmDelete(item)
            }
        }
        get().btnAdd.setOnClickListener {
            // Adding never passes a store id. Only the mobiles already in the list are sent.
            AddressEditActivity.start(this, CODE_ADD, mobileList = existMobiles())
        }
    }

    override fun initData() {
        // Only this first load shows the loading dialog.
        requestList(true)
    }

    private fun requestList(showLoading: Boolean) {
        // In plain mode no params are sent. In select mode delivery_time is the Long extra as
        // decimal text, or "0" when it is absent.
        val params = hashMapOf<String, String>()
        if (isSelect) {
            params["store_id"] = storeId.toString()
            params["delivery_time"] = deliveryTime.toString()
        }
        presenter.listAddress(showLoading, params) {
            listAdapter.setResult(it)
        }
    }

    /**
     * 已有地址的手机号，编辑页据此判断是否已验证过
     */
    private fun existMobiles(): ArrayList<String> = ArrayList(listAdapter.data.mapNotNull { it.mobile })

    private fun confirmDelete(item: AddressInfo) {
        // An address without an id has nothing to delete by, so no dialog opens.
        val id = item.id ?: return
        CommonConfirmDialog(this)
            .setTitleTips(R.string.remind)
            .setMsg(R.string.tips_delete_address)
            .setLeftButton(R.string.cancel)
            .setRightButton(R.string.confirm) {
                // The callback runs only on success and reloads quietly. On failure the observer
                // reports the error and the list stays as it is.
                presenter.deleteAddress(id.toString()) {
                    showToast(this, R.string.tips_delete_success)
                    requestList(false)
                }
            }
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from an edit page started here counts, so a cancelled edit leaves the
        // list untouched.
        if ((requestCode == CODE_ADD || requestCode == CODE_EDIT) && resultCode == Activity.RESULT_OK) {
            // 选择模式下编辑页带回的地址直接作为选择结果
            val info = data?.getParcelableExtra<AddressInfo>("data")
            // In plain mode, or when nothing was sent back, the list reloads instead of returning
            // a choice.
            if (isSelect && info != null) {
                setResult(Activity.RESULT_OK, Intent().putExtra("data", info))
                finish()
            } else {
                requestList(false)
            }
        }
    }

    companion object {
        /**
         * These request codes are only used for the edit page. startSelect answers under the
         * caller's own requestCode.
         */
        private const val CODE_ADD = 1
        private const val CODE_EDIT = 2

        fun start(context: Context) {
            context.startActivity(Intent(context, AddressListActivity::class.java))
        }

        /**
         * deliveryTime travels as the "time" extra and is later sent as delivery_time.
         */
        fun startSelect(activity: Activity, storeId: Int, requestCode: Int, deliveryTime: Long) {
            val intent = Intent(activity, AddressListActivity::class.java)
                .putExtra("select", true)
                .putExtra("storeId", storeId)
                .putExtra("time", deliveryTime)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
