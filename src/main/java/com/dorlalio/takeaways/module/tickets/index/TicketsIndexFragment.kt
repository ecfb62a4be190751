/*
 * Holds the flight-search form: trip type, departure and destination airports, travel dates and
 * passenger counts, kept in fragment fields and mirrored into the bound views. initLogic wires the
 * listeners and fills defaults. Each picker (place dialog, date activity, number steppers) writes
 * back into the fields, then calls an update method that redraws the matching views. On search,
 * checkFlightList validates the fields and copies them into TicketsHelper.ticketsParams before
 * opening the flight list. The presenter separately loads the link list that feeds the two-column
 * ad grid.
 */
package com.dorlalio.takeaways.module.tickets.index

import android.app.Activity
import android.content.Intent
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioFragment
import com.dorlalio.takeaways.bean.tickets.LocalDateCompat
import com.dorlalio.takeaways.bean.tickets.TicketsCountryBean
import com.dorlalio.takeaways.bean.tickets.TicketsGuideBean
import com.dorlalio.takeaways.bean.tickets.TicketsLinkBean
import com.dorlalio.takeaways.bean.tickets.TicketsParams
import com.dorlalio.takeaways.databinding.FragmentTicketsIndexBinding
import com.dorlalio.takeaways.module.common.dialog.CommonSingleBtnDialog2
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.tickets.TicketsActivity
import com.dorlalio.takeaways.module.tickets.TicketsContract
import com.dorlalio.takeaways.module.tickets.TicketsHelper
import com.dorlalio.takeaways.module.tickets.TicketsPresenter
import com.dorlalio.takeaways.module.tickets.index.passenger.PrimaryPassengerActivity
import com.dorlalio.takeaways.module.tickets.pick.PickDateActivity
import com.dorlalio.takeaways.module.tickets.pick.PickFlightActivity
import com.dorlalio.takeaways.module.tickets.pick.PickPlaceDialog
import com.dorlalio.takeaways.module.webview.WebViewActivity
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.utils.visible
import com.dorlalio.takeaways.widget.SpaceItemDecoration

class TicketsIndexFragment : DorlaLioFragment<TicketsContract.Presenter, FragmentTicketsIndexBinding>(), TicketsContract.View {

    companion object {}

    override fun createViewBinding(): FragmentTicketsIndexBinding {
        return FragmentTicketsIndexBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): TicketsContract.Presenter {
        return TicketsPresenter(this)
    }

    /**
     * Request code for the date picker; both date views launch with it and onActivityResult
     * accepts results only for it.
     */
    private val CODE_DATE = 1001
    private val CODE_END = 1002

    /**
     * Starts at -1 so the early return in selectTripType does not skip the first call during
     * setup, unless a trip constant is itself -1.
     */
    private var tripType = -1

    private var startDate: LocalDateCompat? = null
    private var endDate: LocalDateCompat? = null
    private var adultNum = 1
    private var childNum = 0
    private var infantNum = 0

    /**
     * MAX_NUM caps adults plus children together, while MAX_ADULT and MAX_CHILD cap each alone;
     * for example, 5 adults leave the child maximum at min(7 - 5, 3) = 2.
     */
    private val MAX_NUM = 7
    private val MAX_ADULT = 7
    private val MAX_CHILD = 3

    /**出发地、目的地*/
    var startPlace: TicketsCountryBean.AirportBean? = null
    var endPlace: TicketsCountryBean.AirportBean? = null

    private lateinit var newsAdapter: TicketsAdAdapter

    override fun initLogic() {
        super.initLogic()
        viewBinding?.apply {

            // Forwards the vertical offset only when the host is a TicketsActivity; in any other
            // host the scroll is ignored.
            nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                (activity as? TicketsActivity)?.onScroll(scrollY)
            })

            selectTripType(TicketsHelper.TRIP_ONEWAY)
            tvOneWay.setOnClickListener {
                selectTripType(TicketsHelper.TRIP_ONEWAY)
            }
            tvRoundTrip.setOnClickListener {
                selectTripType(TicketsHelper.TRIP_ROUND)
            }

            tvDeparture.setOnClickListener {
                // selectPlace treats 1002 as the destination and every other code as the
                // departure.
                selectPlace(1001)
            }
            tvDestination.setOnClickListener {
                selectPlace(1002)
            }
            ivTrip.setOnClickListener {
                switchPlace()
            }
            // Restores the last saved airports using the same slot numbers savePlace writes to: 1
            // for departure, 2 for destination.
            startPlace = TicketsHelper.getCachePlace(1)
            endPlace = TicketsHelper.getCachePlace(2)
            updatePlace()

            // Fills default dates before the first display: tomorrow for the start and three days
            // later for the end.
            updateDateStr()
            tvStartDate.setOnClickListener {
                // The date picker is passed both airport codes, so both places must be chosen
                // first; checkPlaces shows a toast and stops when one is missing.
                if (!checkPlaces())
                    return@setOnClickListener
                PickDateActivity.startForResult(
                    this@TicketsIndexFragment, CODE_DATE, tripType,
                    startPlace!!.code, endPlace!!.code, startDate, endDate
                )
            }
            // Opens the same picker with the same request code as the start date, so both taps
            // land in the same onActivityResult branch.
            tvEndDate.setOnClickListener {
                if (!checkPlaces())
                    return@setOnClickListener
                PickDateActivity.startForResult(
                    this@TicketsIndexFragment, CODE_DATE, tripType,
                    startPlace!!.code, endPlace!!.code, startDate, endDate
                )
            }

            llMemberTitle.setOnClickListener {
                llMember.isVisible = !llMember.isVisible
            }

            addViewAdult.setCurrentNum(adultNum)
            // Adults never go below 1; the upper bound is tightened further by updateMember as
            // children are added.
            addViewAdult.setMinAndMax(1, MAX_ADULT)
            addViewAdult.setOnNumChangedListener {
                adultNum = it
                updateMember()
            }
            addViewChild.setHideIfZero(false)
            addViewChild.setCurrentNum(childNum)
            addViewChild.setMinAndMax(0, MAX_CHILD)
            addViewChild.setOnNumChangedListener {
                childNum = it
                updateMember()
            }
            addViewInfant.setHideIfZero(false)
            addViewInfant.setCurrentNum(infantNum)
            // Infants may not outnumber adults; updateMember keeps this maximum equal to adultNum
            // after each change.
            addViewInfant.setMinAndMax(0, adultNum)
            addViewInfant.setOnNumChangedListener {
                infantNum = it
                updateMember()
            }
            updateMember()

            tvPrimaryPassenger.setOnClickListener {
                PrimaryPassengerActivity.start(requireContext())
            }

            groupLayout.rootView.setOnClickListener {
                GroupTicketsActivity.start(requireActivity())
            }
            groupLayout.tvGroupDetail.setOnClickListener {
                WebViewActivity.start(requireContext(), BusinessHelper.getTicketsGroupUrl())
            }

            newsAdapter = TicketsAdAdapter().apply {
                setOnItemClickListener { adapter, _, position ->
                    val bean = adapter.data[position] as? TicketsGuideBean
                    if (bean?.content?.currentText?.isNotEmpty() == true) {
                        val url = bean.content?.currentText
                        WebViewActivity.start(requireContext(), url)
                    }
                }
            }
            // Two columns with 8dp spacing between ad cells.
            recyclerViewAd.layoutManager = GridLayoutManager(requireContext(), 2)
            recyclerViewAd.addItemDecoration(SpaceItemDecoration(dp(8F), 2, false, true, 0))
            recyclerViewAd.adapter = newsAdapter

            tvCheck.setOnClickListener {
                checkFlightList()
            }

        }
    }

    /**航班搜索 - 去选择 - 前的参数校验*/
    private fun checkFlightList() {
        // Because updateDateStr always fills both dates, in practice this check usually fails on a
        // missing airport.
        val requiredSet = startPlace != null && endPlace != null
            && startDate != null && adultNum != 0
        // Only a round trip needs a return date; for one-way this part always passes.
        val checkRound = if (tripType == TicketsHelper.TRIP_ROUND) endDate != null else true
        if (!requiredSet || !checkRound) {
            CommonSingleBtnDialog2(requireContext())
                .setTitleTips(R.string.remind)
                .setMsg(R.string.tickets_null_tip).show()
            return
        }
        // The search parameters go into a TicketsHelper field rather than the intent; the start
        // call below carries only 101.
        TicketsHelper.ticketsParams = TicketsParams().let {
            it.tripType = tripType

            var city = startPlace!!
            // A null airport code becomes an empty string.
            it.DepartCity = city.code ?: ""
            it.DepartAirportName = city.air_name
            it.DepartCityName = city.cityName
            it.DepartCountryName = city.countryName
            city = endPlace!!
            it.ReturnCity = city.code ?: ""
            it.ReturnAirportName = city.air_name
            it.ReturnCityName = city.cityName
            it.ReturnCountryName = city.countryName

            it.DepartDate = startDate
            // endDate always holds a default, so it is dropped here for one-way trips.
            it.ReturnDate = if (it.tripType == TicketsHelper.TRIP_ROUND) endDate else null
            it.ADT = adultNum
            it.CHD = childNum
            it.INF = infantNum
            it
        }
        PickFlightActivity.start(requireContext(), 101)
    }

    /**单程、往返*/
    private fun selectTripType(type: Int) {
        // Tapping the already selected trip type does nothing.
        if (type == tripType)
            return
        tripType = type
        viewBinding?.apply {
            tvOneWayPro.visible(tripType == TicketsHelper.TRIP_ONEWAY)
            tvRoundTripPro.visible(tripType == TicketsHelper.TRIP_ROUND)
            // Different background drawables for one-way and round-trip.
            llInfo.setBackgroundResource(if (tripType == TicketsHelper.TRIP_ONEWAY) R.drawable.bg_12_rtb_white else R.drawable.bg_12_ltb_white)
            tvGap.visible(tripType == TicketsHelper.TRIP_ROUND)
            // The return date and its gap are shown only for round trips.
            tvEndDate.visible(tripType == TicketsHelper.TRIP_ROUND)
            updateDateStr()
        }
    }

    private fun updateDateStr() {
        // With no start date, for example on first load, the start becomes tomorrow.
        startDate = if (startDate == null) LocalDateCompat.now().plusDays(1) else startDate
        // A return date strictly before the start is moved to start plus 3: a start on the 10th
        // with an end on the 8th gives an end on the 13th. An end on the same day as the start is
        // kept.
        if (endDate != null && endDate!!.isBefore(startDate!!)) {
            endDate = startDate!!.plusDays(3)
        } else if (endDate == null) {
            endDate = startDate!!.plusDays(3)
        }
        viewBinding?.tvStartDate?.text = TicketsHelper.getDateWeekStr(startDate, false, true)
        viewBinding?.tvEndDate?.text = TicketsHelper.getDateWeekStr(endDate, false, true)
    }

    /**选择出发地、目的地*/
    private fun selectPlace(type: Int) {
        val dialog = PickPlaceDialog(requireContext(), type, getPresenter())
        dialog.setOnSelectListener {
            // Each choice is saved to its cache slot at once, so it is restored the next time
            // initLogic runs.
            if (type == 1002) {
                endPlace = it
                TicketsHelper.savePlace(2, endPlace)
            } else {
                startPlace = it
                TicketsHelper.savePlace(1, startPlace)
            }
            updatePlace()
        }
        dialog.show()
    }

    /**切换出发地、目的地*/
    private fun switchPlace() {
        // Swapping two empty places is skipped.
        if (startPlace == null && endPlace == null) {
            return
        }
        var place = startPlace
        startPlace = endPlace
        endPlace = place

        // Only non-null places are saved, so when just one side was set, the cache entry of the
        // side that is now empty keeps its old value.
        if (startPlace != null)
            TicketsHelper.savePlace(1, startPlace)
        if (endPlace != null)
            TicketsHelper.savePlace(2, endPlace)
        updatePlace()
    }

    /**
     * A null place clears its name and code views.
     */
    fun updatePlace() {
        viewBinding?.apply {
            tvDeparture.text = startPlace?.air_name?.getCurrentText()
            tvDepartureAbb.text = startPlace?.code
            tvDestination.text = endPlace?.air_name?.getCurrentText()
            tvDestinationAbb.text = endPlace?.code
        }
    }

    private fun updateMember() {
        viewBinding?.apply {
            // Clamps infants when adults drop: going from 3 adults and 2 infants to 1 adult leaves
            // 1 infant.
            infantNum = Math.min(infantNum, adultNum) //当前婴儿数量可以小于成年旅客的数量

            addViewInfant.setCurrentNum(infantNum, false)
            // Each stepper's maximum depends on the other's count: with 4 adults and 2 children,
            // adults may go up to min(7 - 2, 7) = 5 and children up to min(7 - 4, 3) = 3.
            addViewAdult.setMaxNum(Math.min(MAX_NUM - childNum, MAX_ADULT))
            addViewChild.setMaxNum(Math.min(MAX_NUM - adultNum, MAX_CHILD))
            addViewInfant.setMaxNum(adultNum)

            tvAdultNum.text = adultNum.toString()
            tvChildNum.text = childNum.toString()
            tvInfantNum.text = infantNum.toString()
        }
    }

    /**
     * The departure is checked first, so when both places are missing only the origin toast
     * appears.
     */
    private fun checkPlaces(): Boolean {
        if (startPlace == null) {
            showToast(R.string.tickets_origin_tip)
            return false
        }
        if (endPlace == null) {
            showToast(R.string.tickets_destination_tip)
            return false
        }

        return true
    }

    override fun initData() {
        super.initData()
        // The ad section is filled when the presenter delivers the link list through this
        // callback.
        getPresenter().getLinkList {
            setNewsInfo(it)
        }
    }

    private fun setNewsInfo(it: TicketsLinkBean) {
        // The title and grid are hidden together when the list is null or empty.
        viewBinding?.tvAdTitle?.visible(!it.info.isNullOrEmpty())
        viewBinding?.recyclerViewAd?.visible(!it.info.isNullOrEmpty())
        newsAdapter.setResult(it.info)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes, and cancelled picks, leave the dates unchanged.
        if (requestCode == CODE_DATE && resultCode == Activity.RESULT_OK) {
            // A missing start_date extra sets the start to null, which updateDateStr then resets
            // to tomorrow.
            startDate = data?.getSerializableExtra("start_date") as LocalDateCompat?
            (data?.getSerializableExtra("end_date") as LocalDateCompat?)?.run {
                endDate = this
            }
            updateDateStr()
        }
    }

}
