package com.dorlalio.takeaways.module.tickets.index.passenger

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.tickets.PassengerInfoBean
import com.dorlalio.takeaways.module.tickets.address.AddressContract
import com.dorlalio.takeaways.module.tickets.address.AddressPresenter
import com.dorlalio.takeaways.module.tickets.address.TicketsAddressEditActivity
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.visible

/**
 * 常用乘机人：列出已保存的乘机人，点一行修改（可删除），底部按钮新增。
 */
class PrimaryPassengerActivity : DorlaLioActivity<AddressContract.Presenter, ViewBinding>(), AddressContract.View {

    companion object {
        fun start(context: Context) {
            // Saved passengers belong to the signed-in user.
            if (!DorlaLioUtils.isHasLogin()) {
                (context as? Activity)?.let { DorlaLioUtils.openLoginPage(it, false) }
                return
            }
            context.startActivity(Intent(context, PrimaryPassengerActivity::class.java))
        }
    }

    private val root: View by lazy { layoutInflater.inflate(R.layout.activity_tickets_primary_passenger, null) }

    private val passengerAdapter = object : BaseQuickAdapter<PassengerInfoBean, BaseViewHolder>(R.layout.item_tickets_primary_passenger) {
        override fun convert(holder: BaseViewHolder, item: PassengerInfoBean) {
            val types = context.resources.getStringArray(R.array.pax_type)
            holder.setText(R.id.tvName, "${item.firstName ?: ""} ${item.lastName ?: ""}")
            holder.setText(R.id.tvType, when (item.paxType) {
                2 -> types[1]
                3 -> types[2]
                else -> types[0]
            })
        }
    }

    override fun createPresenter(): AddressContract.Presenter = AddressPresenter(this)

    override fun createViewBinding(): ViewBinding = object : ViewBinding {
        override fun getRoot(): View = root
    }

    override fun initLogic() {
        super.initLogic()
        setTitleValue(R.string.tickets_top_contacts)
        root.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@PrimaryPassengerActivity)
            adapter = passengerAdapter
        }
        passengerAdapter.setOnItemClickListener { _, _, position ->
            TicketsAddressEditActivity.start(this, null, true, arrayListOf(passengerAdapter.data[position]), 2)
        }
        root.findViewById<TextView>(R.id.tvAdd).setOnClickListener {
            TicketsAddressEditActivity.start(this, null, true, arrayListOf(PassengerInfoBean()), 1)
        }
    }

    /** Reloaded on every return, so an added, edited or deleted passenger shows at once. */
    override fun onResume() {
        super.onResume()
        presenter.listPassenger {
            passengerAdapter.setList(it)
            root.findViewById<TextView>(R.id.tvEmpty).visible(it.isNullOrEmpty())
        }
    }
}
