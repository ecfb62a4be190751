/*
 * Collects a ticket order's contact details. The constructor puts the first entry of
 * getShowAreaCode on the area-code label and wires a one-column picker over the same list.
 * getBookingInfo then reads every field into a new BookingInfoBean. Only the views hold state, so
 * the bean reflects the fields at the moment it is called.
 */
package com.dorlalio.takeaways.module.tickets.submit.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.tickets.BookingInfoBean
import com.dorlalio.takeaways.databinding.ViewTickteContactBinding
import com.dorlalio.takeaways.utils.getRequestCodeByCode
import com.dorlalio.takeaways.utils.getShowAreaCode
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.widget.CustomOptionsPickerBuilder

/**
 * The contact of a ticket order: name, phone with area code, e-mail, address and remark.
 */
class SubmitContactView : LinearLayout {

    private val bind: ViewTickteContactBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
        bind = ViewTickteContactBinding.inflate(LayoutInflater.from(context), this, true)
        // The click listener captures codes, so the picker offers the same list the label started
        // from and indexes into it.
        val codes = getShowAreaCode()
        // An empty list leaves the label blank instead of failing.
        bind.tvCountryCode.text = codes.firstOrNull()
        bind.countryCodeLayout.setOnClickListener {
            // options1 is the picked row's index into codes. The other indices are ignored because
            // only one column is set.
            CustomOptionsPickerBuilder(context, OnOptionsSelectListener { options1, _, _, _ ->
                bind.tvCountryCode.text = codes[options1]
            })
                .setCancelText(toResString(R.string.cancel))
                .setSubmitText(toResString(R.string.confirm))
                .build<String>().apply {
                    setPicker(codes.toMutableList())
                    show()
                }
        }
    }

    /** What the fields hold, trimmed; the area code as the server takes it. */
    fun getBookingInfo(): BookingInfoBean = BookingInfoBean().apply {
        CustomerName = bind.editNameView.text.toString().trim()
        CustomerPhone = bind.editPhoneView.text.toString().trim()
        // The label holds the code as displayed, and getRequestCodeByCode maps it to the form sent
        // with the order. Unlike the other fields, it is not trimmed.
        CustomerAreaCode = getRequestCodeByCode(bind.tvCountryCode.text.toString())
        CustomerEmail = bind.editEmailView.text.toString().trim()
        CustomerAddress = bind.editAddressView.text.toString().trim()
        Remark = bind.editRemarkView.text.toString().trim()
    }
}
