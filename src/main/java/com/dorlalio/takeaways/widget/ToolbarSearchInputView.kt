/*
 * Supplies the item views and content for a BaseTextSwitcher of strings in a toolbar search box.
 * Each item is a one-line grey text view carrying the stored hint, and formatContent returns each
 * string unchanged while afterSetText does nothing. The companion maps a source code to a default
 * hint text.
 */
package com.dorlalio.takeaways.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.dorlalio.library.base.view.BaseTextSwitcher
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.utils.dp

class ToolbarSearchInputView : BaseTextSwitcher<String> {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun formatContent(pos: Int, data: String): CharSequence {
        return data
    }

    /**
     * Read only inside createItemView, so setHintText affects item views created after the call;
     * views made earlier keep their old hint.
     */
    private var hintText: String? = null

    fun setHintText(hintText: String?) {
        this.hintText = hintText
    }

    /**
     * 创建新实例
     * @param context Context
     * @return View
     */
    override fun createItemView(context: Context): View {
        return AppCompatTextView(context).apply {
            // 设置行数为1
            setLines(1)
            // 单行，当内容太长时以省略，主要是因为 setLines 为 1 也只是，默认压缩样式
            ellipsize = TextUtils.TruncateAt.END
            textSize = 14f
            gravity = Gravity.CENTER_VERTICAL
            setTextColor(ContextCompat.getColor(context, R.color.gray_typeface))
            // Right padding of 10dp and bottom padding of 0.5dp, converted by dp; left and top
            // stay 0.
            setPadding(dp(0F), 0, dp(10F), dp(0.5f))
            // May be null when setHintText was never called.
            hint = hintText
            setHintTextColor(ContextCompat.getColor(context, R.color.gray_typeface))
        }
    }

    /**
     * 添加子item完毕后
     * @param currentPos Int
     * @param childItemView View
     */
    override fun afterSetText(currentPos: Int, childItemView: View) {
    }

    companion object {
        /**
         * Codes other than the two below, this one included, fall to the else branch.
         */
        const val FROM_UNKNOW: Int = -1
        const val FROM_HOME_SEARCH: Int = 1
        const val FROM_TAKEAWAY_SEARCH: Int = 2
        /**
         * Each branch, including else, returns the same string resource, so the code passed never
         * changes the result.
         */
        fun getDefaultSearchInputText(context: Context, from: Int): String {
            return when (from) {
                ToolbarSearchInputView.FROM_TAKEAWAY_SEARCH -> context.getString(R.string.takeaway_search_hint_text)
                ToolbarSearchInputView.FROM_HOME_SEARCH -> context.getString(R.string.takeaway_search_hint_text)
                else -> context.getString(R.string.takeaway_search_hint_text)
            }
        }
    }
}
