/*
 * Builds a row of six equal-width digit boxes and lays a full-size EditText over them. The
 * EditText's text is transparent and it has no cursor, so only the boxes show what is typed. Every
 * text change copies the digits into the boxes. When six digits are entered, the code goes to the
 * listener set by setCompleteInPut.
 */
package com.dorlalio.takeaways.module.login.view

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorlalio.takeaways.databinding.ViewInputboxBinding

/**
 * 验证码输入框：一排格子各显示一位，输入由覆盖其上的透明输入框接收；输满后回调输入的验证码。
 */
class InPutBoxLayoutView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** 验证码位数 */
    private val count = 6

    /**
     * Holds one binding per box, in the same left-to-right order as the digits.
     */
    private val boxes = mutableListOf<ViewInputboxBinding>()

    /** 接收输入的输入框 */
    val editView: EditText = EditText(context)

    private var completeInPut: ((String) -> Unit)? = null

    init {
        val boxLayout = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        repeat(count) {
            val box = ConstraintLayout(context)
            boxes.add(ViewInputboxBinding.inflate(LayoutInflater.from(context), box))
            // Width 0 with weight 1 makes the six boxes share the row equally.
            boxLayout.addView(box, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        addView(boxLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL))

        editView.inputType = InputType.TYPE_CLASS_NUMBER
        // The length limit matches the number of boxes, so the text can never hold more digits
        // than there are boxes.
        editView.filters = arrayOf(InputFilter.LengthFilter(count))
        editView.isCursorVisible = false
        // A transparent text color, no cursor and no background hide the EditText, while it still
        // receives focus and typing.
        editView.setTextColor(Color.TRANSPARENT)
        editView.setBackgroundColor(Color.TRANSPARENT)
        editView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val code = s?.toString() ?: ""
                // Every box is rewritten on each change. For example, text "12" shows 1 and 2 in
                // the first two boxes and clears the other four, so deleting also clears boxes.
                boxes.forEachIndexed { index, box ->
                    box.tvContent.text = if (index < code.length) code[index].toString() else ""
                }
                // Fires each time the length reaches exactly six, including after deleting a digit
                // and typing it again.
                if (code.length == count) completeInPut?.invoke(code)
            }
        })
        // Added after the boxes so it sits on top and takes every tap over the whole view.
        addView(editView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        boxes.forEach { it.tvContent.text = "" }
    }

    /** 输满位数时回调 */
    fun setCompleteInPut(listener: (String) -> Unit) {
        completeInPut = listener
    }
}
