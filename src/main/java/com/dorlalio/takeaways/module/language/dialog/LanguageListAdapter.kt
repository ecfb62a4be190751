/*
 * Binds each locale row with a name and a flag icon, both looked up from the locale code. It also
 * shows a single check mark on the row whose index was last passed to selectPosition.
 */
package com.dorlalio.takeaways.module.language.dialog

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseListAdapter
import com.dorlalio.takeaways.bean.common.LanguageBean

/**
 * 语言列表，单选；语言名称用该语言自己的写法显示
 */
class LanguageListAdapter : DorlaLioBaseListAdapter<LanguageBean>(R.layout.item_recycler_language_list) {

    /**
     * -1 matches no adapter position, so no row is checked until selectPosition sets one.
     */
    private var selectPosition = -1

    fun selectPosition(position: Int) {
        selectPosition = position
        // The whole list is rebound because both the old checked row and the new one must be
        // redrawn.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: LanguageBean) {
        holder.setText(R.id.tvText, languageName(item.locale))
        holder.getView<ImageView>(R.id.ivIcon).setImageResource(languageIcon(item.locale))
        // The check mark shows only where the row's current position equals selectPosition.
        holder.setVisible(R.id.ivSelect, holder.bindingAdapterPosition == selectPosition)
    }

    companion object {
        /**
         * Any code not listed here, and null, falls back to English. For example "en_us" and null
         * both give "English".
         */
        fun languageName(locale: String?): String {
            return when (locale) {
                "zh_cn" -> "中文"
                "km_kh" -> "ភាសាខ្មែរ"
                "vi_vn" -> "Tiếng Việt"
                "lo_la" -> "ພາສາລາວ"
                else -> "English"
            }
        }

        /**
         * Uses the same fallback as languageName, so an unknown code gets the English icon.
         */
        fun languageIcon(locale: String?): Int {
            return when (locale) {
                "zh_cn" -> R.mipmap.language_cn
                "km_kh" -> R.mipmap.language_km
                "vi_vn" -> R.mipmap.language_vi
                "lo_la" -> R.mipmap.language_lo
                else -> R.mipmap.language_en
            }
        }
    }
}
