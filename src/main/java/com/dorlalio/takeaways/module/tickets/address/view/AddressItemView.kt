/*
 * A form view for one ticket passenger that collects passenger type, title and gender, names,
 * birthday, ID type and number, ID expiry date, nationality and place of issue. updateData loads a
 * PassengerInfoBean into the widgets and seeds the picker calendars. Pickers and dialogs then
 * write birthday, expiry and country codes straight into that same bean, while title, sex, ID
 * type, passenger type and the commonly-used flag are held in fields. getInputInfo copies those
 * fields and the text inputs into the bean and returns it, so updateData must run first or the
 * result is null. updateNationality supplies the country list used by the country dialog and
 * labels.
 */
package com.dorlalio.takeaways.module.tickets.address.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout

import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.KeyboardUtils
import com.dorlalio.takeaways.module.common.dialog.BottomTopDialog
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.tickets.PassengerInfoBean
import com.dorlalio.takeaways.bean.tickets.TicketsNationalityBean
import com.dorlalio.takeaways.databinding.ViewAddressItemTicketsBinding
import com.dorlalio.takeaways.module.tickets.address.TicketsAddressEditActivity
import com.dorlalio.takeaways.module.tickets.address.dialog.SelectCountryDialog
import com.dorlalio.takeaways.utils.DorlaLioDateUtils
import com.dorlalio.takeaways.utils.afterTextChanged
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible
import com.dorlalio.takeaways.widget.CustomOptionsPickerBuilder
import com.dorlalio.takeaways.widget.CustomTimeTicketsPickerBuilder

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.regex.Pattern

class AddressItemView : LinearLayout {

    lateinit var bind: ViewAddressItemTicketsBinding

    /**
     * Passenger type code: 2 and 3 map to the second and third pax_type entries, anything else to
     * the first. The constructor sets it to 1, replacing this 0.
     */
    var paxtype = 0
    /**
     * Commonly-used flag kept as the string "1" or "0". It starts as "1" from the constructor and
     * is toggled by the top layout in setNewType.
     */
    var mIsCommonlyUsed: String?= null

    // 日期选择器当前选中的日期
    private val selectedDate by lazy { Calendar.getInstance() }
    /**
     * Remembers the last chosen ID expiry date so the picker reopens on it. updateData also seeds
     * it from the bean.
     */
    private val selectedValidityDate by lazy { Calendar.getInstance() }

    // For formatting the data
    private val dateFormat by lazy { SimpleDateFormat(DorlaLioDateUtils.defaultSimpleDateFormatEn) }

    // 起程时间作为儿童标准
    var startTime: String? = dateFormat.format(System.currentTimeMillis())

    /**
     * Bean given to updateData. The pickers write into it directly, so while it is null their
     * choices only change the labels.
     */
    var myPassengerInfoBean: PassengerInfoBean? = null
    /**
     * Title code 1, 2 or 3, set by setTitle or the title dialog.
     */
    var myTitle: Int? = null
    /**
     * Sex code: 1 for the first title, 2 for the others.
     */
    var mySex: Int? = null
    /**
     * ID type code: 1 for the first idcard_type entry, 2 for any other.
     */
    var myCertificate: Int? = null

    /**
     * Countries used by the pickers. It is replaced by updateNationality and by
     * createShowStringList.
     */
    var nationalityList: List<TicketsNationalityBean>? = null

    /**
     * Generates the (Context) and (Context, AttributeSet) constructors, so the view can be created
     * from code or inflated from XML.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null):super(context,attrs){
        inflate(context, R.layout.view_address_item_tickets, this)
        bind = ViewAddressItemTicketsBinding.bind(rootView)
        bind.inputTitle.setOnClickListener { showSelectDialog() }
        bind.inputIdSelect.setOnClickListener { showIDCartSelectDialog() }
        bind.inputBirthday.setOnClickListener {
            // Hides the keyboard first so it does not cover the date picker.
            KeyboardUtils.hideSoftInput(this)
            chooseDate()
        }
        // Name fields get the caps and length filters and then the letters-only rule. Filters run
        // while typing and the rule runs after each change.
        bind.inputFirstName.editView.let { editView ->
            setEditFile(editView)
            editView.afterTextChanged {
                passwordRule(editView, true)
            }
        }
        bind.inputSecondName.editView.let { editView ->
            setEditFile(editView)
            editView.afterTextChanged {
                passwordRule(editView, true)
            }
        }
        // The ID number gets no caps filter and accepts letters and digits.
        bind.inputIdNumber.editView.let { editView ->
            editView.afterTextChanged {
                passwordRule(editView, false)
            }
        }
        bind.inputValidity.setOnClickListener { chooseValidity() }
        //发证地点
        bind.inputRegion.setOnClickListener { showSelectCountryDialog(false) }
        bind.inputCountry.setOnClickListener { showSelectCountryDialog() }

        // Defaults for a new form: adult-type code 1 and marked as commonly used.
        paxtype = 1
        mIsCommonlyUsed = "1"
    }

    //限制大写和长度
    fun setEditFile(edit : EditText?){
        // AllCaps turns "li" into "LI" as it is typed. LengthFilter stops input at 50 characters.
        // Assigning the array replaces any filters the view already had.
        val filters = arrayOf<InputFilter>(
            InputFilter.AllCaps(),
            InputFilter.LengthFilter(50 )
        )
        edit?.filters = filters
    }

    //限制英文还是字符+数字
    internal fun passwordRule(editText: EditText?, isName: Boolean) {
        // Strips disallowed characters. For names, everything except letters is removed, so "Li
        // Wei2" becomes "LiWei". For ID numbers, everything except letters and digits is removed,
        // so "E1234-56" becomes "E123456".
        val input = editText?.text.toString()
        //是否包含特殊字符
        val m = "[^a-zA-Z]".run {
            if (isName) this else "[^a-zA-Z0-9]"
        }
        val p: Pattern = Pattern.compile(m)
        val matcher = p.matcher(input)
        //将输入的特殊字符、数字替换为空。
        val str: String = matcher.replaceAll("")
        //替换完之后字符串长度改变,设置新的值
        val filtered = str.trim()
        //内容被过滤时提示并改回过滤后的值
        if (input != filtered) {
            showToast(if (isName) toResString(R.string.toast_tickets_name) else toResString(R.string.toaet_tickets_number))
            // setText fires afterTextChanged again. The second pass finds nothing to strip, so
            // input equals filtered and the loop ends.
            editText?.setText(filtered)
            // Puts the cursor at the end of the shortened text.
            editText?.setSelection(filtered.length)
        }
    }

    @SuppressLint("SetTextI18n")
    internal fun setType(type: Int) {
        // The code is stored even if unknown, and only the label falls back to the first entry.
        this.paxtype = type
        val types = resources.getStringArray(R.array.pax_type)

        when (type) {
            2 -> bind.inputType.setRightText(types[1])
            3 -> bind.inputType.setRightText(types[2])
            else -> bind.inputType.setRightText(types[0])
        }
    }

    private fun setTitle(title: Int) {
        myTitle = title
        val sexs = resources.getStringArray(R.array.pax_call_type)
        // Titles 2 and 3 both set sex 2 and gender index 1. Any other title sets sex 1 and gender
        // index 0.
        when (title) {
            2 -> {
                mySex = 2
                bind.inputGender.setGender(1)
                bind.inputTitle.setRightText(sexs[1])
            }
            3 -> {
                bind.inputTitle.setRightText(sexs[2])
                mySex = 2
                bind.inputGender.setGender(1)
            }
            else -> {
                mySex = 1
                bind.inputGender.setGender(0)
                bind.inputTitle.setRightText(sexs[0])
            }
        }

    }

    // 选择证件有效期形式
    private fun chooseValidity() {
        val endCalendar = Calendar.getInstance()
        // Upper bound of the picker, set through Calendar.set(year, month, day) with a zero-based
        // month. Here year 2100, month index 12 and day 32 roll forward under the default lenient
        // calendar.
        endCalendar[2100, 12] = 32
        // On pick, the date is kept for the next opening and stored in the bean as
        // certificateExpDate. The label shows the bean's showValidity, or is empty when there is
        // no bean.
        val pvTime: TimePickerView = CustomTimeTicketsPickerBuilder(context, OnTimeSelectListener { date, _ ->
            selectedValidityDate.time = date
            val time: String = dateFormat.format(date)
            myPassengerInfoBean?.certificateExpDate = time
            bind.inputValidity.setRightText(myPassengerInfoBean?.showValidity?:"")
        })
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLineSpacingMultiplier(2f)
            .setDate(selectedValidityDate)
            .setRangDate(Calendar.getInstance(), endCalendar) //设置可选时间
            .build()
        KeyboardUtils.hideSoftInput(this)
        pvTime.show()
    }

    // 选择生日形式
    private fun chooseDate() {
        val endCalendar = Calendar.getInstance()
        // Earliest selectable birthday: month index 1 is February, so the range runs from 1
        // February 1900 to today.
        endCalendar[1900, 1] = 1
        val dialog: TimePickerView = CustomTimeTicketsPickerBuilder(context, OnTimeSelectListener { date, _ ->
            // 生日不符合乘客类型时提示并忽略
            val birthday = DorlaLioDateUtils.formatDate(date, DorlaLioDateUtils.defaultDateFormat8)
            // A rejected birthday leaves selectedDate, the bean and the label unchanged.
            if (checkBirth(birthday)) {
                showToast(context.getString(R.string.toast_tickets_birth))
                return@OnTimeSelectListener
            }

            selectedDate.time = date
            val time: String = dateFormat.format(date)
            myPassengerInfoBean?.birthday = time
            bind.inputBirthday.setRightText(myPassengerInfoBean?.showBirth?:"")

        })
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLineSpacingMultiplier(2f)
            .setDate(selectedDate)
            .setRangDate(endCalendar, Calendar.getInstance()) //设置可选时间
            .build()
        KeyboardUtils.hideSoftInput(this)
        dialog.show()
    }

    // 判断生日是否不符合当前乘客类型
    private fun checkBirth(birth: String): Boolean {
        // Returns true when the birthday does not fit paxtype, measured against startTime. Type 1
        // is rejected when the helper reports under 12. Type 2 is rejected unless the helper
        // accepts it with bounds 2 and 11. Any other type is rejected unless the helper reports
        // under 2.
        return when (paxtype) {
            1 -> DorlaLioDateUtils.isChildUnderTargetAge(birth, startTime, 12, false)
            2 -> !DorlaLioDateUtils.isChildUnderTargetAge(birth, startTime, 2, 11, true)
            else -> !DorlaLioDateUtils.isChildUnderTargetAge(birth, startTime, 2, false)
        }
    }

    // 选择称呼
    private fun showSelectDialog() {
        // For non-type-1 passengers the list shrinks to the first and third titles, so the
        // position of an item no longer equals its title code.
        var list = resources.getStringArray(R.array.pax_call_type)
        if (paxtype != 1)
            list = arrayOf(list[0], list[2])
        BottomTopDialog(context, list).apply {
            setPositionClick(object : BottomTopDialog.OnDialogClick{
                @SuppressLint("SetTextI18n")
                override fun onClick(item: String, dialog: Dialog) {
                    dialog.dismiss()
                    bind.inputTitle.setRightText(item)
                    // Matches by text, so if two entries had the same text the first branch would
                    // win.
                    when (item) {
                        list[0] -> {
                            myTitle = 1
                            mySex = 1
                            bind.inputGender.setGender(0)
                        }
                        list[1] -> {
                            // With the reduced list the second entry is the original third title,
                            // so it maps to 3. For type 1 it maps to 2.
                            myTitle = if (paxtype != 1) 3 else 2
                            mySex = 2
                            bind.inputGender.setGender(1)
                        }
                        else -> {
                            // This is reached only when paxtype is 1 and the third title is
                            // picked. With the reduced list, the second entry is handled by the
                            // list[1] branch, which gives it myTitle 3.
                            myTitle = 3
                            mySex = 2
                            bind.inputGender.setGender(1)
                        }
                    }
                }
            })
            show()
        }
    }

    // 选择证件类型
    private fun showIDCartSelectDialog() {
        val list = resources.getStringArray(R.array.idcard_type)
        BottomTopDialog(context, list).apply {
            setPositionClick(object : BottomTopDialog.OnDialogClick{
                @SuppressLint("SetTextI18n")
                override fun onClick(item: String, dialog: Dialog) {
                    dialog.dismiss()
                    bind.inputIdSelect.setRightText(item)
                    // The first entry gives code 1 and every other entry gives 2, which matches
                    // how updateData turns codes 1 and 2 back into labels.
                    when (item) {
                        list[0] -> myCertificate = 1
                        else -> myCertificate = 2
                    }
                }
            })
            show()
        }
    }

    /**
     * Only reachable through the inputType click listener installed by setNewType(true).
     */
    private fun showTypeSelectDialog() {
        val list = resources.getStringArray(R.array.pax_type)
        BottomTopDialog(context, list).apply {
            setPositionClick(object : BottomTopDialog.OnDialogClick{
                @SuppressLint("SetTextI18n")
                override fun onClick(item: String, dialog: Dialog) {
                    dialog.dismiss()
                    when (item) {
                        list[2] -> {
                            setType(3)
                        }
                        list[1] -> {
                            setType(2)
                        }
                        else -> {
                            setType(1)
                        }
                    }
                }
            })
            show()
        }
    }

    // 选择国籍
    private fun showNationalityDialog(isCountry : Boolean = true) {
        // The list positions line up with nationalityList, so the picked option index also indexes
        // the country codes.
        val list = createShowStringList()
        //条件选择器初始化
        CustomOptionsPickerBuilder(context, OnOptionsSelectListener { option, _, _, _ ->
            //返回的分别是三个级别的选中位置
            if (list != null) {
                // isCountry chooses between nationality and place of issue. Each writes its own
                // bean field and label.
                if (isCountry){
                    nationalityList?.let {
                        myPassengerInfoBean?.certificateNational = it[option].code
                    }
                    bind.inputCountry?.setRightText(list[option]?:"")
                }else{
                    nationalityList?.let {
                        myPassengerInfoBean?.certificateIssue = it[option].code
                    }
                    bind.inputRegion?.setRightText(list[option]?:"")
                }
            }
        })
            .setCancelText(toResString(R.string.cancel))//取消按钮文字
            .setSubmitText(toResString(R.string.confirm))//确认按钮文字
            .build<Any>().apply {
                setPicker(list)
                // Preselects the country whose code is already in the bean, or the first row when
                // there is none.
                setSelectOptions(getSelectPosition(if (isCountry) myPassengerInfoBean?.certificateNational else myPassengerInfoBean?.certificateIssue))
                KeyboardUtils.hideSoftInput(this@AddressItemView)
            }.show()
    }

    private fun createShowStringList():List<String?>? {
        // Reloads the countries from the host activity. If the context is not that activity,
        // nationalityList becomes null and no picker list is built.
        nationalityList = (context as? TicketsAddressEditActivity)?.showNationality
        nationalityList ?: return null
        val list = arrayListOf<String?>()
        nationalityList?.forEach {
            list.add(it.name?.getCurrentText())
        }
        return list
    }

    @SuppressLint("SetTextI18n")
    fun setIndex(index: Int) {
        // Renders the card heading as the resource prefix followed by the number, for example
        // prefix plus "2".
        bind.tvIndex.text = "${toResString(R.string.address_title_index)}${index}"
    }

    val inputInfo: PassengerInfoBean?
        @JvmName("inputInfoValue") get() = getInputInfo()

    fun getInputInfo(): PassengerInfoBean? {
        myPassengerInfoBean?.paxType = paxtype
        myPassengerInfoBean?.title = myTitle
        myPassengerInfoBean?.sex = mySex
        // The second-name input supplies firstName and the first-name input supplies lastName.
        // This is the same pairing updateData uses when filling them, so values survive a load and
        // save.
        myPassengerInfoBean?.firstName = bind.inputSecondName.editValue
        myPassengerInfoBean?.lastName = bind.inputFirstName.editValue
        myPassengerInfoBean?.certificateNumber = bind.inputIdNumber.editValue
        // Birthday, expiry and country codes are not copied here because the pickers already wrote
        // them into the bean.
        myPassengerInfoBean?.certificateType = myCertificate
        myPassengerInfoBean?.isCommonlyUsed = mIsCommonlyUsed
        return myPassengerInfoBean
    }

    private fun getSelectPosition(code : String?) : Int{
        // Returns the index of the first entry whose code equals the given code, or 0 when nothing
        // matches or the list is null.
        nationalityList?.forEachIndexed { index, it ->
            if (it.code == code){
                return index
            }
        }
        return 0
    }

    /**
     * 根据是否可选乘客类型显示控件
     */
    fun setNewType( isCheckType : Boolean = false){
        // When the type is selectable, the fixed type row is hidden, inputType gets an arrow and a
        // type dialog, and the commonly-used toggle is shown. The toggle flips between "1" and "0"
        // and swaps the icon to match.
        if (isCheckType){
            bind.typeLayout.visible(false)
            bind.inputType.setArrow(true)
            bind.inputType.setOnClickListener { showTypeSelectDialog() }
            val lp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            bind.inputType.layoutParams = lp
            bind.topLayout.visible(true)
            bind.topLayout.setOnClickListener {
                if (mIsCommonlyUsed == "1"){
                    mIsCommonlyUsed = "0"
                    bind.ivTopAddress.setImageResource(R.mipmap.tickets_top_contanct_close)
                }else{
                    mIsCommonlyUsed = "1"
                    bind.ivTopAddress.setImageResource(R.mipmap.tickets_top_contanct_open)
                }
            }
        }else{
            bind.topLayout.visible(false)
            bind.inputType.setArrow(false)
            bind.typeLayout.visible(true)
        }
    }

    /**
     * 更新旅客信息
     */
    fun updateData(bean: PassengerInfoBean){
        myPassengerInfoBean = bean
        // A missing paxType is treated as 1. Other null fields are skipped, so values from an
        // earlier bean stay in the fields.
        setType(bean.paxType ?: 1)
        bean.title?.let {
            setTitle(it)
        }
        bean.firstName?.let {
            bind.inputSecondName.editValue = it
        }
        bean.lastName?.let {
            bind.inputFirstName.editValue = it
        }
        bean.showBirth?.let {
            bind.inputBirthday.setRightText(it)
            bean.birthday?.run {
                //这里是将时间反过来赋值了属性
                val birthday = split("-")
                if (birthday.isNullOrEmpty() || birthday.size != 3) return@let
                selectedDate[birthday[2].toInt(), birthday[1].toInt() - 1] = birthday[0].toInt()
            }
        }
        val list = resources.getStringArray(R.array.idcard_type)
        // Codes other than 1 or 2 give an empty label.
        val type = when (bean.certificateType) {
            1 -> list[0]
            2 -> list[1]
            else -> ""
        }
        bean.certificateType?.let {
            // Zero or negative codes are ignored. A positive code other than 1 or 2 is stored with
            // an empty label.
            if (it > 0) {
                myCertificate = it
                bind.inputIdSelect.setRightText(type)
            }
        }
        bean.certificateNumber?.let {
            bind.inputIdNumber.editValue = it
        }
        bean.showValidity?.let {
            bind.inputValidity.setRightText(it)
            bean.certificateExpDate?.run {
                // Same day-month-year parsing as the birthday, here seeding the expiry picker.
                val validTime = split("-")
                if (validTime.isNullOrEmpty() || validTime.size != 3) return@let
                selectedValidityDate[validTime[2].toInt(), validTime[1].toInt() - 1] = validTime[0].toInt()
            }
        }

        bean.isCommonlyUsed?.let{
            mIsCommonlyUsed = it
            // Chooses the icon for the loaded flag: "1" shows the open icon and any other value
            // shows the closed one.
            val drawable = if (it == "1") R.mipmap.tickets_top_contanct_open else R.mipmap.tickets_top_contanct_close
            bind.ivTopAddress.setImageResource(drawable)
        }
    }

    fun updateNationality(list : List<TicketsNationalityBean>?){
        // The list is stored even when no bean is loaded yet. The labels are filled only after a
        // bean exists.
        nationalityList = list
        myPassengerInfoBean?:return
        // Matches the bean's issue and nationality codes against each entry. If two entries share
        // a code, the later name wins.
        list?.forEach { nation ->
            if (myPassengerInfoBean?.certificateIssue == nation.code){
                bind.inputRegion.setRightText(nation.name?.getCurrentText()?:"")
            }
            if (myPassengerInfoBean?.certificateNational == nation.code){
                bind.inputCountry.setRightText(nation.name?.getCurrentText()?: "")
            }
        }
    }

    // 选择国籍或发证地点
    private fun showSelectCountryDialog(isCountry : Boolean = true) {
        SelectCountryDialog(context).apply {
            setList(nationalityList)
            leftAdapter.setOnItemClickListener { adapter, view, position ->
                val bean = adapter.data[position] as? TicketsNationalityBean
                // Entries with a null id are ignored and the dialog stays open.
                bean?.id ?: return@setOnItemClickListener
                this@apply.dismiss()
                bean?.let {
                    // Nationality or place of issue, chosen by isCountry. The bean code is written
                    // only while nationalityList is non-null, but the label is always updated.
                    if (isCountry){
                        nationalityList?.let {
                            myPassengerInfoBean?.certificateNational = bean.code
                        }
                        bind.inputCountry?.setRightText(bean.name?.getCurrentText()?:"")
                    }else{
                        nationalityList?.let {
                            myPassengerInfoBean?.certificateIssue = bean.code
                        }
                        bind.inputRegion?.setRightText(bean.name?.getCurrentText()?:"")
                    }
                }
            }
            show()
        }
    }

}
