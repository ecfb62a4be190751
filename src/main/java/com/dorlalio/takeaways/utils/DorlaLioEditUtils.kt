package com.dorlalio.takeaways.utils

import android.text.InputFilter
import android.widget.EditText

object DorlaLioEditUtils {

    /**
     * This matches only the CJK unified ideographs U+4E00..U+9FA5. Chinese punctuation and other
     * scripts pass.
     */
    private val chineseRegex = Regex("[\\u4e00-\\u9fa5]")

    /** Chinese characters typed or pasted into the field are dropped; its other filters stay. */
    fun filterChinese(editText: EditText) {
        // Returning null keeps the input as typed. Otherwise only the matched characters are
        // removed.
        val filter = InputFilter { source, _, _, _, _, _ ->
            if (chineseRegex.containsMatchIn(source)) source.toString().replace(chineseRegex, "") else null
        }
        // The filter is appended, so existing filters such as a max length keep working. Each call
        // adds one more filter.
        editText.filters = arrayOf(*editText.filters, filter)
    }
}
