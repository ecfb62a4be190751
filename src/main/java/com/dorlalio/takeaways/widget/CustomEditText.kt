/*
 * Edit text that caps input at 150 characters unless a non-negative length limit is already set,
 * for example by maxLength in XML. It also consumes Enter key events in its editor action
 * callback. Both constructors repeat the same steps after super has applied the attributes.
 */
package com.dorlalio.takeaways.widget

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

class CustomEditText : AppCompatEditText {

    constructor(context: Context) : super(context) {
        var hasLimitFilter = false
        val it = filters.iterator()
        while (it.hasNext()) {
            // Only the first LengthFilter found decides the result.
            when (val filter = it.next()) {
                is InputFilter.LengthFilter -> {
                    hasLimitFilter = filter.max >= 0
                    break
                }
            }
        }
        // The new array replaces every existing filter; it does not just add the cap.
        if (!hasLimitFilter) filters = arrayOf(InputFilter.LengthFilter(150))
        // Returns true, marking the action handled, only for an Enter key event. IME actions
        // arrive with a null event and keep their default handling.
        setOnEditorActionListener { _, _, event -> event != null && event.keyCode == KeyEvent.KEYCODE_ENTER}
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        var hasLimitFilter = false
        val it = filters.iterator()
        while (it.hasNext()) {
            when (val filter = it.next()) {
                is InputFilter.LengthFilter -> {
                    hasLimitFilter = filter.max >= 0
                    break
                }
            }
        }
        if (!hasLimitFilter) filters = arrayOf(InputFilter.LengthFilter(150))
        setOnEditorActionListener { _, _, event -> event != null && event.keyCode == KeyEvent.KEYCODE_ENTER}
    }

}
