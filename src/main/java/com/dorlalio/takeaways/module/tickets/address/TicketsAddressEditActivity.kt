/*
 * Shows one passenger form per entry passed in the intent, for adding or editing ticket
 * passengers. Entries with id 0 fill their form at once, while other entries get their details
 * from the presenter and are added when that call returns. Each added form triggers a nationality
 * fetch whose result is pushed to every form. Submit checks the forms first. Types 1 and 2 post
 * the first form to the presenter, type 0 writes every form back into the original list and
 * returns it, and type 2 also offers deleting the loaded passenger.
 */
package com.dorlalio.takeaways.module.tickets.address

import android.app.Activity
import android.content.Intent
import android.widget.LinearLayout
import androidx.core.view.children
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.common.MultiStringBean
import com.dorlalio.takeaways.bean.tickets.PassengerInfoBean
import com.dorlalio.takeaways.bean.tickets.TicketsNationalityBean
import com.dorlalio.takeaways.databinding.ActivityTicketsAddressBinding
import com.dorlalio.takeaways.module.common.dialog.CommonConfirmDialog2
import com.dorlalio.takeaways.module.tickets.address.view.AddressItemView
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.utils.visible

/**
 * 描述：机票添加乘机人
 */
class TicketsAddressEditActivity : DorlaLioActivity<AddressContract.Presenter, ActivityTicketsAddressBinding>(), AddressContract.View {
    companion object {

        /**
         * This is a mutable shared value that start passes to startActivityForResult, so the
         * caller's onActivityResult must compare against the same value.
         */
        var requestCode: Int = 1

        @JvmStatic
        fun start(context: Activity, startTime: String?, international: Boolean, list: ArrayList<PassengerInfoBean>, type: Int = 0) {
            val intent = Intent(context, TicketsAddressEditActivity::class.java).apply {
                putExtra("data", list)
                putExtra("name", startTime)
                putExtra("from", international)
                putExtra("type", type)
            }
            context.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * This holds the most recent passenger detail from the presenter and is the only target of
     * delete; it stays null while every entry has id 0, in which case confirming delete does
     * nothing.
     */
    var mPassengerInfoBean: PassengerInfoBean? = null;

    override fun createPresenter(): AddressContract.Presenter {
        return AddressPresenter(this)
    }

    override fun createViewBinding(): ActivityTicketsAddressBinding {
        return ActivityTicketsAddressBinding.inflate(layoutInflater)
    }

    /**
     * Both getters re-read the launching intent on every access rather than caching.
     */
    private val international: Boolean get() = intent?.getBooleanExtra("from", false) == true
    private val type: Int get() = intent.getIntExtra("type", 0)

    override fun initData() {
        super.initData()
        setTitleValue(if (type > 0) R.string.tickets_top_contacts else R.string.title_ticket_edit_address)
        viewBinding?.deleteLayout?.visible(type == 2)

        // listView is emptied before forms are built, so submit only walks the forms created in
        // this pass.
        listData = intent.getParcelableArrayListExtra<PassengerInfoBean>("data")
        listView.clear()
        listData?.let {
            if (it.isNotEmpty()) {
                // Forms are numbered index + 1 for display. Id-0 forms are appended immediately
                // while fetched ones arrive later, so layout order and listView order can differ
                // from listData order; viewIndex keeps each form's original position.
                for ((index, item) in it.withIndex()) {
                    if (item.id == 0) {
                        //如果id == 0新增'
                        val mItemView = createInputView(index + 1).apply {
                            setNewType(type > 0)
                            updateData(item)
                        }
                        viewIndex[mItemView] = index
                        viewBinding?.content?.addView(mItemView)
                        // Every call refetches nationalities and refreshes all forms, so forms
                        // added before the last response still get the list.
                        requestNationality()
                    } else {
                        //如果id > 0,加载对应的乘客信息
                        presenter.getPassengerDetails(item.id) {
                            it?.let {
                                mPassengerInfoBean = it
                                val mItemView = createInputView(index + 1).apply {
                                    setNewType(type > 0)
                                    updateData(it)
                                }
                                viewIndex[mItemView] = index
                                viewBinding?.content?.addView(mItemView)
                                requestNationality()
                            }
                        }
                    }
                }
            }
        }

        viewBinding?.deleteLayout?.setOnClickListener {
            CommonConfirmDialog2(this)
                .setTitleTips(R.string.warm_prompt)
                .setMsg(getString(R.string.dialog_delete_passenager))
                .setRightClickListener {
                    mPassengerInfoBean?.let {
                        presenter.deletePassenger(it.id) {
                            //删除成功
                            finish()
                        }
                    }
                }.show()
        }

        viewBinding?.tvSubmit?.setOnClickListener {
            // checkData returns true when some form is incomplete, so true blocks submission.
            if (checkData()) {
                showToast(getString(R.string.toast_tickets_address_info))
                return@setOnClickListener;
            }
            when (type) {
                1, 2 -> {
                    // Only the first form is posted, and the result carries no data intent.
                    listView.firstOrNull()?.inputInfo?.let {
                        presenter.postPassenger(it) {
                            //提交成功
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    }
                }
                0 -> {
                    val intent = Intent()
                    listData?.let {
                        if (it.isNotEmpty()) {
                            // Each view writes back to the listData position it was created for;
                            // inputInfo is asserted non-null because checkData has already passed.
                            listView.forEachIndexed { index, viewItem ->
                                //保证数据一致
                                it[viewIndex[viewItem] ?: index] = viewItem.inputInfo!!
                            }
                        }
                    }
                    // listData is returned even when the intent had none, in which case the extra
                    // is null.
                    intent.putExtra("data", listData)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    private fun requestNationality() {
        presenter.getNationality(false) {
            // The fetched list is modified in place by createNationalList and then shared by all
            // forms.
            nationalityList = createNationalList(it)
            viewBinding?.content?.children?.forEach {
                if (it is AddressItemView) {
                    it.updateNationality(nationalityList)
                }
            }
        }
    }

    var listView = ArrayList<AddressItemView>()
    private val viewIndex = HashMap<AddressItemView, Int>()
    var listData: ArrayList<PassengerInfoBean>? = null
    val showNationality: List<TicketsNationalityBean>? get() = nationalityList
    private var nationalityList: List<TicketsNationalityBean>? = null

    /**
     * This also registers the view in listView, which is how submit and checkData find it; index
     * is only the displayed number.
     */
    fun createInputView(index: Int): AddressItemView {
        return AddressItemView(this).apply {
            setIndex(index)
            startTime = intent.getStringExtra("name")
            // The values -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            layoutParams = LinearLayout.LayoutParams(-1, -2).apply {
                topMargin = dp(10f)
            }
            listView.add(this)
        }
    }

    /**
     * This adds one header item per distinct first character of code, then sorts by code so each
     * one-letter header lands before its group. For example, codes CN, CA and US add headers C and
     * U, giving C, CA, CN, U, US.
     */
    fun createNationalList(list: MutableList<TicketsNationalityBean>?): List<TicketsNationalityBean>? {
        val initials = ArrayList<String>();//用来存储字母
        list?.forEach {
            // An item with a null code yields null here, which is not false, so it adds no header.
            if (it.code?.let { initials.contains(it[0].toString()) } == false) {
                initials.add(it.code?.get(0).toString())
            }
        }
        initials.forEach {
            val item = TicketsNationalityBean().apply {
                code = it;
                name = MultiStringBean().apply {
                    zhCN = it
                }
            }
            list?.add(item)
        }
        // Sorting is skipped for lists of size 0 or 1, and a null list returns null.
        list?.let { if (it.size > 1) it.sortBy { e -> e.code } }
        return list
    }

    /**
     * 校验数据
     */
    private fun checkData(): Boolean {
        // This stops at the first incomplete form. International trips additionally require every
        // certificate field, while domestic trips need only the name, sex, title and birthday.
        listView.forEach {
            val inputInfo = it.inputInfo
            if (international) {
                if (inputInfo?.sex == null
                    || inputInfo?.title == null
                    || inputInfo?.firstName.isNullOrEmpty()
                    || inputInfo?.lastName.isNullOrEmpty()
                    || inputInfo?.birthday.isNullOrEmpty()
                    || inputInfo?.certificateNumber.isNullOrEmpty()
                    || inputInfo?.certificateIssue.isNullOrEmpty()
                    || inputInfo?.certificateNational.isNullOrEmpty()
                    || inputInfo?.certificateExpDate.isNullOrEmpty()
                ) {
                    return true
                }
            } else {
                if (inputInfo?.sex == null
                    || inputInfo?.title == null
                    || inputInfo?.firstName.isNullOrEmpty()
                    || inputInfo?.lastName.isNullOrEmpty()
                    || inputInfo?.birthday.isNullOrEmpty()
                ) {
                    return true
                }
            }
        }
        // Reaching here means every form passed, including when there are no forms at all.
        return false
    }
}
