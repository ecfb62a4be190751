/*
 * Carries an order's free-text remark and its tag text, and turns them into forms for display.
 * getRemarksArray splits them into a list of entries. getRemark joins them into one
 * comma-separated string and falls back to a localized string when nothing is set. Parceling
 * writes message and then message_tags, and reads them back in the same order.
 */
package com.dorlalio.takeaways.bean.order

import android.os.Parcel
import android.os.Parcelable
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.MultiStringBean
import com.dorlalio.takeaways.utils.toResString

class OrderRemarkMessage : Parcelable {

    var message: String? = null
    var message_tags: MultiStringBean? = null

    constructor() {}

    constructor(parcel: Parcel) : this() {
        message = parcel.readString()
        message_tags = parcel.readParcelable(MultiStringBean::class.java.classLoader)
    }

    /**
     * Example: message "no onion" with tags "spicy,,less salt" gives ["no onion", "spicy", "less
     * salt"]. Empty pieces left by doubled commas are dropped. The result is an empty list, not
     * null, when nothing is set.
     */
    fun getRemarksArray(): List<String>? {
        val remarks: MutableList<String> = java.util.ArrayList()
        if (!message.isNullOrEmpty()) {
            remarks.add(message!!)
        }
        val messageTags: String? = message_tags?.currentText
        if (!messageTags.isNullOrEmpty()) {
            messageTags?.split(",")?.let {
                for (item in it) {
                    if (item.isNotEmpty()) {
                        remarks.add(item)
                    }
                }
            }
        }
        return remarks
    }

    /**
     * The JvmName keeps this getter from clashing with the JVM signature of the getRemark()
     * function below.
     */
    val remark: String?
        @JvmName("remarkValue") get() = getRemark()

    fun getRemark(): String? {
        // The fallback applies only when message_tags is null. A tag bean whose text is empty,
        // with no message, gives an empty string instead.
        if (message.isNullOrEmpty() && message_tags == null)
            return R.string.nothing.toResString()
        val remark = StringBuilder()
        if (!message.isNullOrEmpty()) {
            remark.append(message)
        }
        // Tag text is appended as it is, without splitting. For example, message "hi" with tags
        // "a,b" gives "hi,a,b".
        if (!message_tags?.currentText.isNullOrEmpty()) {
            if (remark.isNotEmpty()) {
                remark.append(",")
            }
            remark.append(message_tags?.currentText)
        }
        return remark.toString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        dest.writeParcelable(message_tags, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderRemarkMessage> {
        override fun createFromParcel(parcel: Parcel): OrderRemarkMessage {
            return OrderRemarkMessage(parcel)
        }

        override fun newArray(size: Int): Array<OrderRemarkMessage?> {
            return arrayOfNulls(size)
        }
    }
}
