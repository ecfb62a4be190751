/*
 * Lets the user pick a departure date, and for round trips also a return date, on a fare calendar,
 * then hands the choice back to the caller as an activity result. A caller launches it through a
 * startForResult helper, which packs trip type, places and any preset dates into intent extras.
 * initLogic reads those extras and sets up the calendar and bottom bar, and initData asks the
 * presenter for lowest fares to fill the calendar. Each calendar selection goes through
 * onDateSelected, which stores the dates, refreshes the labels and enables confirm only when the
 * needed dates exist. onConfirm returns the dates under the same extra keys.
 */
package com.dorlalio.takeaways.module.tickets.pick

import android.app.Activity
import android.content.Intent
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.tickets.LocalDateCompat
import com.dorlalio.takeaways.databinding.ActivityPickDateBinding
import com.dorlalio.takeaways.module.tickets.TicketsContract
import com.dorlalio.takeaways.module.tickets.TicketsHelper
import com.dorlalio.takeaways.module.tickets.TicketsPresenter
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible

class PickDateActivity
    : DorlaLioActivity<TicketsPresenter, ActivityPickDateBinding>(), TicketsContract.View {

    // Defaults to 1 when no "type" extra is present. onDateSelected treats 1 as one-way and
    // TicketsHelper.TRIP_ROUND as round trip, so any other value leaves the labels and confirm
    // button untouched.
    private var tripType = 1
    private var startPlace: String? = null
    private var endPlace: String? = null
    private var startDate: LocalDateCompat? = null
    private var endDate: LocalDateCompat? = null

    override fun createPresenter(): TicketsPresenter = TicketsPresenter(this)

    override fun createViewBinding(): ActivityPickDateBinding {
        return ActivityPickDateBinding.inflate(layoutInflater)
    }

    override fun initLogic() {
        super.initLogic()

        tripType = intent.getIntExtra("type", 1)
        startPlace = intent.getStringExtra("start_place")
        endPlace = intent.getStringExtra("end_place")
        // The safe cast yields null for a missing or differently typed extra, so the calendar then
        // starts with nothing selected.
        startDate = intent.getSerializableExtra("start_date") as? LocalDateCompat
        endDate = intent.getSerializableExtra("end_date") as? LocalDateCompat

        findViewById<Toolbar>(R.id.base_toolbar)?.navigationIcon =
            ContextCompat.getDrawable(this, R.mipmap.toolbar_close)

        titleView.paint.isFakeBoldText = true

        setTitleValue(
            if (tripType == TicketsHelper.TRIP_ROUND) R.string.tickets_pick_date_round else R.string.tickets_pick_date_one
        )

        viewBinding?.run {
            calendarView.multiSelect(tripType == TicketsHelper.TRIP_ROUND)
            calendarView.setOnMonthSelectListener {
                tvDateTitle.text = TicketsHelper.getYearMonth(it.year, it.month)
            }
            calendarView.setOnDateSelectListener { s, e -> onDateSelected(s, e) }
            if (tripType == TicketsHelper.TRIP_ROUND) {
                clBottom.visible(true)
                tvEndDate.visible(true)
            } else {
                tvEndDate.visible(false)
                // One-way trip: stretch the start date to the parent's end edge
                val constraintSet = ConstraintSet()
                // Cloning copies the bottom bar's current constraints first, so applyTo changes
                // only the start date's end connection.
                constraintSet.clone(clBottom)
                constraintSet.connect(tvStartDate.id, ConstraintSet.END, 0, ConstraintSet.END)
                constraintSet.applyTo(clBottom)
            }
            // Runs once before fares arrive, so the labels and confirm state reflect the dates
            // passed in right away; for example, a round trip given only a start date keeps
            // confirm disabled.
            onDateSelected(startDate, endDate)
            tvConfirm.setOnClickListener { onConfirm() }
        }
    }

    override fun initData() {
        super.initData()

        presenter.getLowestFare(
            hashMapOf(
                "DepartCity" to startPlace.orEmpty(),
                "ReturnCity" to endPlace.orEmpty(),
                "RegionCode" to DorlaLioUtils.getRegionCode()
            )
        ) {
            viewBinding?.run {
                calendarView.initData(it)
                // Reapplies the dates from the intent after the fare data is loaded into the
                // calendar; when neither date was given, no selection is set.
                if (startDate != null || endDate != null) {
                    calendarView.setSelectDate(startDate, endDate)
                }
            }
        }
    }

    private fun updateTripDate() {
        // A null date becomes an empty string, so the label shows the "go" text followed by ": "
        // and nothing after it.
        val startStr = startDate?.run { TicketsHelper.getDateWeekStr(this, false) }.orEmpty()
        viewBinding?.tvStartDate?.text =
            R.string.tickets_trip_go.toResString() + ": $startStr"
        // The return label is written only for round trips, because tvEndDate is hidden for
        // one-way trips.
        if (tripType == TicketsHelper.TRIP_ROUND) {
            val endStr = endDate?.run { TicketsHelper.getDateWeekStr(this, false) }.orEmpty()
            viewBinding?.tvEndDate?.text =
                R.string.tickets_trip_back.toResString() + ": $endStr"
        }
    }

    private fun onDateSelected(startDate: LocalDateCompat?, endDate: LocalDateCompat?) {
        this.startDate = startDate
        this.endDate = endDate
        // One-way needs only a start date, while a round trip needs both; a round trip with a
        // start date and a null end date leaves confirm disabled.
        if (tripType == 1) {
            updateTripDate()
            viewBinding?.tvConfirm?.isEnabled = startDate != null
        }
        if (tripType == TicketsHelper.TRIP_ROUND) {
            updateTripDate()
            viewBinding?.tvConfirm?.isEnabled = startDate != null && endDate != null
        }
    }

    private fun onConfirm() {
        setResult(Activity.RESULT_OK, Intent().apply {
            // These keys match the ones startForResult writes, so the caller reads the result
            // under the same names it used for the request.
            putExtra("start_date", startDate)
            putExtra("end_date", endDate)
        })
        finish()
    }

    companion object {
        fun startForResult(
            activity: Activity, requestCode: Int, tripType: Int,
            startPlace: String?, endPlace: String?,
            startDate: LocalDateCompat?, endDate: LocalDateCompat?
        ) {
            Intent(activity, PickDateActivity::class.java).apply {
                putExtra("type", tripType)
                putExtra("start_place", startPlace)
                putExtra("end_place", endPlace)
                // A date is added only when it is non-null, so the picker finds no extra and its
                // safe cast gives null.
                startDate?.let { putExtra("start_date", it) }
                endDate?.let { putExtra("end_date", it) }
                activity.startActivityForResult(this, requestCode)
            }
        }

        fun startForResult(
            fragment: Fragment, requestCode: Int, tripType: Int,
            startPlace: String?, endPlace: String?,
            startDate: LocalDateCompat?, endDate: LocalDateCompat?
        ) {
            Intent(fragment.context, PickDateActivity::class.java).apply {
                putExtra("type", tripType)
                putExtra("start_place", startPlace)
                putExtra("end_place", endPlace)
                startDate?.let { putExtra("start_date", it) }
                endDate?.let { putExtra("end_date", it) }
                // Same extras as the activity variant, but starting through the fragment delivers
                // the result to the fragment's onActivityResult.
                fragment.startActivityForResult(this, requestCode)
            }
        }
    }

}
