/*
 * Lists the saved passengers from AddressPresenter and opens TicketsAddressEditActivity to add or
 * change one. The list is requested on every onResume and on pull to refresh. Each reply replaces
 * the whole list and ends the refresh. A tapped row is passed to the editor with mode 2, while the
 * header's add button passes an empty PassengerInfoBean with mode 1.
 */
package com.dorlalio.takeaways.module.tickets.index.passenger

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.tickets.PassengerInfoBean
import com.dorlalio.takeaways.databinding.ActivityPrimaryPassengerBinding
import com.dorlalio.takeaways.databinding.ViewHeaderPrimaryPassengeBinding
import com.dorlalio.takeaways.module.tickets.address.AddressContract
import com.dorlalio.takeaways.module.tickets.address.AddressPresenter
import com.dorlalio.takeaways.module.tickets.address.TicketsAddressEditActivity

/**
 * 常用乘机人：列出已保存的乘机人，点一行修改（可删除），底部按钮新增。
 */
class PrimaryPassengerActivity : DorlaLioActivity<AddressContract.Presenter, ActivityPrimaryPassengerBinding>(), AddressContract.View {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PrimaryPassengerActivity::class.java))
        }
    }

    /**
     * Inflated once on first use, with a new FrameLayout passed as the parent.
     */
    private val header by lazy { ViewHeaderPrimaryPassengeBinding.inflate(layoutInflater, FrameLayout(this)) }

    private val passengerAdapter = object : BaseQuickAdapter<PassengerInfoBean, BaseViewHolder>(R.layout.view_passengers_item) {
        override fun convert(holder: BaseViewHolder, item: PassengerInfoBean) {
            // paxType 2 shows the second label and 3 shows the third. Any other value, null
            // included, shows the first.
            val types = context.resources.getStringArray(R.array.pax_type)
            holder.setText(R.id.tvLeft, when (item.paxType) {
                2 -> types[1]
                3 -> types[2]
                else -> types[0]
            })
            holder.setText(R.id.tvFirst, "${item.firstName ?: ""} ${item.lastName ?: ""}")
            holder.setText(R.id.tvSecond, item.certificateNumber)
            // sex 1 shows the first gender label and any other value shows the second. A null sex
            // leaves no text.
            holder.setText(R.id.tvRight, item.sex?.let {
                context.resources.getStringArray(R.array.gender_selection)[if (it == 1) 0 else 1]
            })
        }
    }

    override fun createPresenter(): AddressContract.Presenter = AddressPresenter(this)

    override fun createViewBinding() = ActivityPrimaryPassengerBinding.inflate(layoutInflater)

    override fun initLogic() {
        super.initLogic()
        setTitleValue(R.string.tickets_top_contacts)
        passengerAdapter.addHeaderView(header.root)
        get().refreshLayout.setOnRefreshListener { requestList() }
        get().recyclerView.apply {
            layoutManager = LinearLayoutManager(this@PrimaryPassengerActivity)
            adapter = passengerAdapter
        }
        passengerAdapter.setOnItemClickListener { _, _, position ->
            TicketsAddressEditActivity.start(this, null, true, arrayListOf(passengerAdapter.data[position]), 2)
        }
        header.tvAdd.setOnClickListener {
            TicketsAddressEditActivity.start(this, null, true, arrayListOf(PassengerInfoBean()), 1)
        }
    }

    /** Reloaded on every return, so an added, edited or deleted passenger shows at once. */
    override fun onResume() {
        super.onResume()
        // onResume also follows the first creation, so initLogic makes no request of its own.
        requestList()
    }

    private fun requestList() {
        // listPassenger also calls back with null on failure, so a failed load still ends the
        // refresh and empties the list.
        presenter.listPassenger {
            get().refreshLayout.finishRefresh()
            passengerAdapter.setList(it)
        }
    }
}
