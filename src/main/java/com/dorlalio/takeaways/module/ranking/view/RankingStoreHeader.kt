/*
 * Renders the header of one ranked store entry. refresh picks a rank badge, title text, colours
 * and background from the zero-based position, then fills the description line from the store
 * according to which flag of the ranking category is set. refresh stores the category before
 * calling setTitle, which reads that field to choose the description, so the two steps must stay
 * in that order. Where the background goes depends on isZh: in Chinese it is set on the whole
 * header, otherwise only on the description view.
 */
package com.dorlalio.takeaways.module.ranking.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.ranking.RankingCategoryBean
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.databinding.ViewRankingStoreHeaderBinding
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible

class RankingStoreHeader : FrameLayout {

    /**
     * Inflates the layout with this view as parent as the instance is built, so the child views
     * exist before refresh runs.
     */
    private val viewBinding = ViewRankingStoreHeaderBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Set by refresh and read by setTitle; when it is null every flag check fails and the
     * description stays empty.
     */
    var rankingCategoryBean: RankingCategoryBean? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun refresh(store: Store, rankingCategoryBean: RankingCategoryBean?, position: Int) {
        this.rankingCategoryBean = rankingCategoryBean
        // Positions 0 to 2 get their own badge, colours and backgrounds; any other position,
        // negative ones included, falls to the last branch.
        if (position == 0) {
            setTagImage(R.mipmap.icon_ranking_header_one)
            setTitle(store, position, ContextCompat.getColor(context, R.color.ranking_top_1_text_color))
            if (isZh()) {
                setBackgroundResource(R.drawable.ranking_store_header_zh_one_bg)
            } else {
                viewBinding?.rankingStoreHeaderDesc?.setBackgroundResource(R.drawable.ranking_store_header_en_one_bg)
            }
        } else if (position == 1) {
            setTagImage(R.mipmap.icon_ranking_header_two)
            setTitle(store, position, ContextCompat.getColor(context, R.color.ranking_top_2_text_color))
            if (isZh()) {
                setBackgroundResource(R.drawable.ranking_store_header_zh_two_bg)
            } else {
                viewBinding?.rankingStoreHeaderDesc?.setBackgroundResource(R.drawable.ranking_store_header_en_two_bg)
            }
        } else if (position == 2) {
            setTagImage(R.mipmap.icon_ranking_header_three)
            setTitle(store, position, ContextCompat.getColor(context, R.color.ranking_top_3_text_color))
            if (isZh()) {
                setBackgroundResource(R.drawable.ranking_store_header_zh_three_bg)
            } else {
                viewBinding?.rankingStoreHeaderDesc?.setBackgroundResource(R.drawable.ranking_store_header_en_three_bg)
            }
        } else {
            // Zero is not a valid resource id, so setTagImage hides the badge for ranks outside
            // the top three.
            setTagImage(0)
            setTitle(store, position, ContextCompat.getColor(context, R.color.black))
            if (isZh()) {
                setBackgroundResource(R.drawable.ranking_store_header_zh_other_bg)
            } else {
                viewBinding?.rankingStoreHeaderDesc?.setBackgroundResource(R.drawable.ranking_store_header_en_other_bg)
            }
        }
    }

    private fun setTagImage(@DrawableRes iconRes: Int) {
        // Any id not above zero counts as no badge, and the view is hidden rather than left
        // showing an old image.
        if (iconRes > 0) {
            viewBinding.rankingStoreHeaderTag.setImageResource(iconRes)
            viewBinding.rankingStoreHeaderTag.visible(true)
        } else {
            viewBinding.rankingStoreHeaderTag.visible(false)
        }
    }

    /**
     * The colour argument is already a resolved colour int from ContextCompat.getColor, so it is
     * passed straight to setTextColor.
     */
    private fun setTitle(store: Store, position: Int, @ColorInt textColorRes: Int) {
        viewBinding?.rankingStoreHeaderTitle?.run {
            val layoutParams = this.layoutParams as? ViewGroup.MarginLayoutParams
            // Position is zero-based: position 3 shows "NO.4" with no left margin, while position
            // 0 shows "TOP1" with a 4 dp margin.
            if (position >= 3) {
                layoutParams?.leftMargin = 0
                text = "NO.${position + 1}"
            } else {
                layoutParams?.leftMargin = 4f.dp()
                text = "TOP${position + 1}"
            }
            setTextColor(textColorRes)
        }

        viewBinding?.rankingStoreHeaderDesc?.run {
            // In Chinese the description is black or white; otherwise the top three reuse the
            // title colour and the rest use a grey.
            if (isZh()) {
                if (position >= 3) {
                    setTextColor(ContextCompat.getColor(context, R.color.black))
                } else {
                    setTextColor(ContextCompat.getColor(context, R.color.white))
                }
            } else {
                if (position >= 3) {
                    setTextColor(ContextCompat.getColor(context, R.color.color_8C8C8C))
                } else {
                    setTextColor(textColorRes)
                }
            }
            // Clears text left from an earlier bind. The category checks below run in order, so if
            // several flags are true, the last matching one sets the text.
            text = null
            // 飙升
            if (rankingCategoryBean?.isSoaring == true) {
                val popularity = store.popularity
                text = toResString(R.string.ranking_popularity_desc, popularity?.toString())
                visibility = INVISIBLE
            }
            // 评论
            if (rankingCategoryBean?.isPositiveReview == true) {
                val positive_rate = store?.formatPositiveRate()
                val five_star_review_num = store?.five_star_review_num
                text = toResString(R.string.ranking_comments_star_desc, positive_rate, five_star_review_num?.toString())
                visibility = VISIBLE
            }
            // 热度
            if (rankingCategoryBean?.isHot == true) {
                // Missing sales count as 0. Below 50 the exact number is shown; from 50 up it is
                // rounded down to a multiple of 50 with a plus. For example, 137 gives 137 - 37 =
                // 100, shown as "100+", and 50 gives "50+".
                val sales = store?.sales ?: 0
                val order = if (sales < 50) {
                    sales.toString()
                } else {
                    "${sales - (sales % 50)}+"
                }
                text = toResString(R.string.ranking_recent_order_desc, order)
                visibility = VISIBLE
            }
            // 回头
            if (rankingCategoryBean?.isTurnBack == true) {
                text = toResString(R.string.ranking_purchase_again_desc, store?.formatReturningRate())
                visibility = VISIBLE
            }
        }
    }

}
