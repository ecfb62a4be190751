/*
 * Lets the user complete passenger details for a ticket order, with one AddressItemView per
 * passenger received from the calling activity, and returns the edited list as the result. start
 * packs the passenger list, a time string and an international flag into the intent. initData
 * builds the input views from that list, then fetches nationalities through the presenter and
 * passes them to every view when they arrive. On submit, checkData must pass before each view's
 * input overwrites the matching list entry and the list is sent back with RESULT_OK.
 */
package com.dorlalio.takeaways.module.tickets.address

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.core.view.children
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.tickets.PassengerInfoBean
import com.dorlalio.takeaways.bean.tickets.TicketsNationalityBean
import com.dorlalio.takeaways.databinding.ActivityTicketsAddressBinding
import com.dorlalio.takeaways.module.tickets.address.view.AddressItemView
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.showToast

/**
 * 乘客信息-编辑地址
 */
class AddressEditActivity : DorlaLioActivity<AddressContract.Presenter, ActivityTicketsAddressBinding>(), AddressContract.View {

    /**
     * 当前已输入的数据
     */
    var listData: ArrayList<PassengerInfoBean>? = null

    /**
     * Views are kept in creation order, so position i edits listData[i]; both checkData and the
     * submit handler read from here.
     */
    var listView = arrayListOf<AddressItemView>()
    /**
     * Stays null until the presenter's nationality callback sets it.
     */
    private var nationalityList: List<TicketsNationalityBean>? = null

    companion object {
        var requestCode = 0x01

        //list当前已输入的数据
        @JvmStatic
        fun start(
                context: Activity,
                startTime: String?,
                international: Boolean,
                list: ArrayList<PassengerInfoBean>
        ) {

            context.startActivityForResult(
                    Intent(
                            context,
                            AddressEditActivity::class.java
                    ).apply {
                        // These three extras are read back under the same keys in initData,
                        // createInputView and getInternational.
                        putExtra("data", list)
                        putExtra("name", startTime)
                        putExtra("from", international)
                    },
                    requestCode
            )
        }
    }

    fun getShowNationality() = nationalityList

    /**
     * Defaults to false when the caller passed no flag, which selects the shorter domestic checks.
     */
    private fun getInternational(): Boolean = intent.getBooleanExtra("from", false)

    override fun initLogic() {
        super.initLogic()
        setTitleValue(R.string.title_ticket_edit_address)

        viewBinding?.tvSubmit?.setOnClickListener {
            // checkData returns true when some passenger is incomplete, so the activity shows a
            // toast and stays open.
            if (checkData())
                return@setOnClickListener showToast(getString(R.string.toast_tickets_address_info))

            val i = Intent()
            // Each view's input replaces the entry at the same index: with two passengers, view 0
            // writes listData[0] and view 1 writes listData[1]. A null or empty list is returned
            // unchanged.
            listData?.takeIf { it.isNotEmpty() }?.let {
                listView.forEachIndexed { index, view ->
                    listData!![index] = (view.getInputInfo()!!)
                }
            }
            i.putExtra("data", listData)
            setResult(Activity.RESULT_OK, i)
            finish()
        }
    }

    /**
     * 是否未填
     */
    private fun checkData(): Boolean {
        return listView.any {
            val data = it.getInputInfo()
            // International passengers also need certificate issue, nationality and expiry date on
            // top of the six fields checked for domestic ones.
            if (getInternational()) {
                null == data || data.sex == null
                        || data.title == null
                        || data.firstName.isNullOrEmpty()
                        || data.lastName.isNullOrEmpty()
                        || data.birthday.isNullOrEmpty()
                        || data.certificateNumber.isNullOrEmpty()
                        || data.certificateIssue.isNullOrEmpty()
                        || data.certificateNational.isNullOrEmpty()
                        || data.certificateExpDate.isNullOrEmpty()

            } else {
                null == data || data.sex == null
                        || data.title == null
                        || data.firstName.isNullOrEmpty()
                        || data.lastName.isNullOrEmpty()
                        || data.birthday.isNullOrEmpty()
                        || data.certificateNumber.isNullOrEmpty()
            }
        }
    }

    override fun initData() {
        super.initData()
        listData = intent.getParcelableArrayListExtra("data")
        // Clearing first keeps listView positions in step with listData whenever the views are
        // built again.
        listView.clear()

        listData?.takeIf { it.isNotEmpty() }?.let {
            it.forEachIndexed { index, bean ->
                val addressItemView = createInputView(index + 1)

                addressItemView.updateData(bean)
                viewBinding?.content?.addView(addressItemView)
            }
        }

        // The views are already in the layout when the list arrives, so each AddressItemView child
        // is updated here; the safe cast skips any other child.
        presenter.getNationality(false) {
            nationalityList = it
          viewBinding?.content?.children?.forEach { p ->
                (p as? AddressItemView)?.updateNationality(nationalityList)
            }
        }
    }

    override fun createPresenter(): AddressContract.Presenter {
        return AddressPresenter(this)
    }

    override fun createViewBinding(): ActivityTicketsAddressBinding {
        return ActivityTicketsAddressBinding.inflate(layoutInflater)
    }

    fun createInputView(index: Int): AddressItemView {
        val view = AddressItemView(this)

        view.setIndex(index)
        view.startTime = intent.getStringExtra("name")

        val layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        layoutParams.topMargin = 10f.dp

        view.layoutParams = layoutParams

        // Adding the view here is what includes it in validation and in the submitted result.
        listView.add(view)
        return view
    }

}
