/*
 * Wraps a search input in a vertical toolbar and forwards what the user does to a single OnClick
 * listener. Closing, searching, typing, tapping the field and clearing each reach the listener as
 * their own callback. Both constructors inflate the same layout and wire the same listeners. The
 * isSetValue flag is shared between the text watcher and the editKeyWord setter, so text set in
 * code is not echoed back as typing.
 */
package com.dorlalio.takeaways.module.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.databinding.ViewSearchToolbarBinding
import com.dorlalio.takeaways.utils.afterTextChanged
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible

class SearchToolbar : LinearLayout {

    /**
     * Bound once in the constructor; any access before construction finishes would throw, because
     * the property is lateinit.
     */
    lateinit var viewBinding: ViewSearchToolbarBinding

    /**
     * Every callback uses a safe call, so events are dropped while this is null.
     */
    var onClick: OnClick? = null
    /**
     * Stays true except during the editKeyWord setter, which lowers it around its own setText
     * call.
     */
    private var isSetValue = true

    interface OnClick {
        fun close()

        fun search(search: String?)

        fun afterTextChanged(search: String?)

        fun onSearchClicked()

        fun onClear()
    }

    constructor(context: Context) : super(context) {
        orientation = VERTICAL
        inflate(context, R.layout.view_search_toolbar, this)
        viewBinding = ViewSearchToolbarBinding.bind(rootView)
        viewBinding.closeLayout.setOnClickListener {
            onClick?.close()
        }
        // The safe call skips wiring when the binding has no such view for the inflated layout.
        viewBinding.tvToolbarSearch?.setOnClickListener {
            onClick?.search(viewBinding.edSearch.text?.toString())
        }
        viewBinding.edSearch.afterTextChanged {
            val s = viewBinding.edSearch.text?.toString()
            // Programmatic text updates (setEditKeyWord) are not reported
            if (isSetValue) {
                onClick?.afterTextChanged(s)
            }
            // Runs whatever the flag is, so the clear icon also follows text set in code, for
            // example shown for "pizza" and hidden for "".
            viewBinding.ivEditClose.visible(s.isNullOrEmpty().not())
        }

        viewBinding.edSearch.setOnClickListener {
            onClick?.onSearchClicked()
        }

        // Returning true consumes the IME search action; any other action returns false and falls
        // through to default handling.
        viewBinding.edSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onClick?.search(viewBinding.edSearch.text?.toString())
                true
            } else {
                false
            }
        }

        viewBinding.ivEditClose.setOnClickListener {
            // Setting empty text triggers the watcher with the flag true, so the listener receives
            // afterTextChanged("") before onClear.
            viewBinding.edSearch.setText("")
            onClick?.onClear()
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        orientation = VERTICAL
        inflate(context, R.layout.view_search_toolbar, this)
        viewBinding = ViewSearchToolbarBinding.bind(rootView)
        viewBinding.closeLayout.setOnClickListener {
            onClick?.close()
        }
        viewBinding.tvToolbarSearch?.setOnClickListener {
            onClick?.search(viewBinding.edSearch.text?.toString())
        }
        viewBinding.edSearch.afterTextChanged {
            val s = viewBinding.edSearch.text?.toString()
            // Programmatic text updates (setEditKeyWord) are not reported
            if (isSetValue) {
                onClick?.afterTextChanged(s)
            }
            viewBinding.ivEditClose.visible(s.isNullOrEmpty().not())
        }
        viewBinding.edSearch.setOnClickListener {
            onClick?.onSearchClicked()
        }

        viewBinding.edSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onClick?.search(viewBinding.edSearch.text?.toString())
                true
            } else {
                false
            }
        }

        viewBinding.ivEditClose.setOnClickListener {
            viewBinding.edSearch.setText("")
            onClick?.onClear()
        }
    }

    fun setEditHint(resId: Int) {
        viewBinding.edSearch.hint = toResString(resId)
    }

    fun getEditView(): EditText {
        return viewBinding.edSearch
    }

    var editKeyWord: String?
        get() = viewBinding.edSearch.text?.toString()
        set(keyWord) {
        // A null keyword leaves the field unchanged instead of clearing it.
        if (keyWord != null) {
            isSetValue = false
            viewBinding.edSearch.setText(keyWord)
            // Puts the cursor after the last character, for example at 5 for "pizza".
            viewBinding.edSearch.setSelection(keyWord.length)
            isSetValue = true
        }
        }

    var editHintText: String?
        get() = viewBinding.edSearch.hint?.toString()
        set(hintText) {
        // A null hint is ignored, so the current hint is kept.
        if (hintText != null) {
            viewBinding.edSearch.hint = hintText
        }
        }
}
