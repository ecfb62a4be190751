/*
 * Picks a date range and returns it to the caller. start opens this screen for a result. Each
 * label opens a day-only picker that replaces startDate or endDate and redraws both labels.
 * Confirm sets RESULT_OK with both dates, then finishes. Cancel finishes without setting a result.
 * createPresenter supplies a WalletPresenter, and the view callbacks below do nothing here.
 */
package com.dorlalio.takeaways.module.walletandwelfare.activity

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.coupons.Coupons
import com.dorlalio.takeaways.bean.red_packet.RedPacketBean
import com.dorlalio.takeaways.databinding.ActivityFiltrateDialogBinding
import com.dorlalio.takeaways.module.walletandwelfare.WalletContract
import com.dorlalio.takeaways.module.walletandwelfare.WalletPresenter
import com.dorlalio.takeaways.utils.DorlaLioDateUtils
import java.util.Calendar
import java.util.Date

/**
 * 余额明细筛选：选择开始与结束日期，确认后以 "DATE"（Date[2]：开始、结束）返回给调用页面的 onActivityResult。
 */
class FiltrateDialogActivity : DorlaLioActivity<WalletContract.Presenter, ActivityFiltrateDialogBinding>(),
    WalletContract.WalletView {

    companion object {
        @JvmStatic
        fun start(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, FiltrateDialogActivity::class.java), requestCode)
        }
    }

    /** 默认本月一日 00:00 至今天 23:59:59 */
    private var startDate: Date = Calendar.getInstance().apply {
        set(Calendar.DAY_OF_MONTH, 1); set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0)
    }.time
    /**
     * Ends at 23:59:59, so the whole current day falls inside the range.
     */
    private var endDate: Date = endOfDay(Date())

    override fun createPresenter(): WalletContract.Presenter = WalletPresenter(this)

    override fun createViewBinding(): ActivityFiltrateDialogBinding =
        ActivityFiltrateDialogBinding.inflate(layoutInflater)

    override fun initData() {
        // Runs before any listener is wired, so the labels show the defaults from the start.
        showDates()
        get().tvStartTime.setOnClickListener { pick(startDate) { startDate = it } }
        get().tvEndTime.setOnClickListener { pick(endDate) { endDate = endOfDay(it) } }
        get().commonConfirmCancel.setOnClickListener { finish() }
        get().commonConfirmConfirm.setOnClickListener {
            // The extra is an array of Date put as a Serializable. Index 0 is the start and index
            // 1 is the end.
            setResult(RESULT_OK, Intent().putExtra("DATE", arrayOf(startDate, endDate)))
            finish()
        }
    }

    /**
     * The picker shows only year, month and day. The start callback stores the pick as returned.
     * The end callback moves its pick to 23:59:59, so picking the 5th gives an end of the 5th at
     * 23:59:59.
     */
    private fun pick(current: Date, onPicked: (Date) -> Unit) {
        TimePickerBuilder(this) { date, _ ->
            onPicked(date)
            // Redraws both labels after onPicked has already replaced the field.
            showDates()
        }.setType(booleanArrayOf(true, true, true, false, false, false))
            .setDate(Calendar.getInstance().apply { time = current })
            .build().show()
    }

    private fun showDates() {
        show(get().tvStartTime, startDate)
        show(get().tvEndTime, endDate)
    }

    private fun show(view: TextView, date: Date) {
        view.text = DorlaLioDateUtils.formatDate(date, DorlaLioDateUtils.defaultDateFormat4EN)
    }

    /**
     * Keeps the date's day and sets its clock to 23:59:59.
     */
    private fun endOfDay(date: Date): Date = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59); set(Calendar.SECOND, 59)
    }.time

    /**
     * This screen uses neither list callback of WalletView, so both bodies are empty.
     */
    override fun setCouponsList(mutableList: List<Coupons>) {}

    override fun listRedPacketsSuccess(dataList: List<RedPacketBean>) {}
}
