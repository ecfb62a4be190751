/*
 * Options picker builder that swaps in a custom layout with its own cancel and confirm buttons and
 * sets default title colors. The buttons act on pkTime, the view returned by the latest build, so
 * they do nothing on a builder that was never built. Button texts come from textContentCancel and
 * textContentConfirm. Both the plain setters and the overridden setSubmitText and setCancelText
 * fill these fields.
 */
package com.dorlalio.takeaways.widget

import android.app.Activity
import android.content.Context
import android.widget.Button
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.utils.getDecorView

class CustomOptionsPickerBuilder(context: Context, listener: OnOptionsSelectListener) :
    OptionsPickerBuilder(context, listener) {

    private var pkTime: OptionsPickerView<*>? = null
    private var textContentConfirm: String? = null
    private var textContentCancel: String? = null

    init {
        // The texts are read when the library runs this callback, so changes made after that do
        // not reach the buttons.
        setLayoutRes (R.layout.pickerview_custom_options) {
            val btnCancel = it.findViewById<Button>(R.id.btnCancel)!!
            btnCancel.setOnClickListener { pkTime?.dismiss() }
            btnCancel.text = textContentCancel

            val btnSubmit = it.findViewById<Button>(R.id.btnSubmit)!!
            // returnData hands the current selection to the listener before the picker closes.
            btnSubmit.setOnClickListener { pkTime?.returnData(); pkTime?.dismiss() }
            btnSubmit.text = textContentConfirm

            // A context that is not an Activity passes null.
            setDecorView(it.getDecorView(context as? Activity))
        }
        // These colors are defaults set at construction; the caller's later calls replace them.
        setSubmitColor(ContextCompat.getColor(context, R.color.colorTextAccent))
        setCancelColor(ContextCompat.getColor(context, R.color.colorTextAssist))
        setTitleBgColor(ContextCompat.getColor(context, R.color.white))
    }

    fun getTextContentConfirm(): String? {
        return textContentConfirm
    }

    fun setTextContentConfirm(textContentConfirm: String?) {
        this.textContentConfirm = textContentConfirm
    }

    fun getTextContentCancel(): String? {
        return textContentCancel
    }

    fun setTextContentCancel(textContentCancel: String?) {
        this.textContentCancel = textContentCancel
    }

    /**
     * Stores the text for the custom button and also forwards it to the base builder.
     */
    override fun setSubmitText(textContentConfirm: String?): OptionsPickerBuilder {
        this.textContentConfirm = textContentConfirm
        return super.setSubmitText(textContentConfirm)
    }

    override fun setCancelText(textContentCancel: String?): OptionsPickerBuilder {
        this.textContentCancel = textContentCancel
        return super.setCancelText(textContentCancel)
    }

    /**
     * Keeps the built view so the button handlers can reach it; a second build replaces it.
     */
    override fun <T : Any?> build(): OptionsPickerView<T> {
        val pickerBuilder = super.build<T>()
        pkTime = pickerBuilder
        return pickerBuilder
    }

}
