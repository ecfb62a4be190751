/*
 * Shows a three-page swipeable guide with a page indicator and an invite button, on the shared
 * default MVP presenter. initLogic wires everything: one page-change listener fades and swaps the
 * background image and also forwards scroll and selection events to the indicator. The invite
 * button calls back whatever listener the host registered through setOnCheckListener.
 */
package com.dorlalio.takeaways.module.store.together.guide

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioFragment
import com.dorlalio.takeaways.databinding.FragmentTogetherGuideBinding
import com.dorlalio.takeaways.module.common.mvp.DefaultMvpContract.DefaultBasePresenter
import com.dorlalio.takeaways.module.common.mvp.DefaultMvpContract.DefaultBaseView
import com.dorlalio.takeaways.module.common.mvp.DefaultMvpPresenter
import kotlin.math.abs

class TogetherGuideFragment :
    DorlaLioFragment<DefaultBasePresenter, FragmentTogetherGuideBinding>(),
    DefaultBaseView {

    override fun createPresenter(): DefaultBasePresenter {
        return DefaultMvpPresenter(this)
    }

    override fun createViewBinding(): FragmentTogetherGuideBinding {
        return FragmentTogetherGuideBinding.inflate(layoutInflater)
    }

    override fun initLogic() {
        super.initLogic()
        viewBinding?.viewPager?.let { viewPager ->
            viewPager.offscreenPageLimit = 3
            viewPager.adapter = PagersAdapter(requireContext())
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // Background fades out toward the middle of a swipe and swaps image at the midpoint
                    val dp = 0.5f - positionOffset
                    // Alpha is 1 at rest (offset 0), reaches 0 at offset 0.5 and climbs back
                    // toward 1; for example offset 0.3 gives dp 0.2 and alpha 0.4, and offset 0.7
                    // gives dp -0.2 and alpha 0.4 again.
                    viewBinding?.ivBg?.alpha = abs(2 * dp)
                    // The sign of dp picks the image: before the midpoint the current page's
                    // background stays, after it the next page's is used, so the swap lands where
                    // alpha is 0; the last page has no next page, so it keeps bg3.
                    val bg = when (position) {
                        0 -> if (dp > 0) R.mipmap.icon_together_guide_bg1 else R.mipmap.icon_together_guide_bg2
                        1 -> if (dp > 0) R.mipmap.icon_together_guide_bg2 else R.mipmap.icon_together_guide_bg3
                        2 -> R.mipmap.icon_together_guide_bg3
                        else -> 0
                    }
                    viewBinding?.ivBg?.setImageResource(bg)
                    viewBinding?.indicatorView?.onPageScrolled(
                        position,
                        positionOffset,
                        positionOffsetPixels
                    )
                }

                override fun onPageSelected(position: Int) {
                    viewBinding?.indicatorView?.onPageSelected(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })
        }
        // Page size 3 matches the adapter's three views, and notifyDataChanged runs only after
        // every setting has been applied.
        viewBinding?.indicatorView?.apply {
            setOrientation(
                0
            )
            setSliderColor(
                ContextCompat.getColor(context, R.color.colorTextInessential),
                ContextCompat.getColor(context, R.color.themeColor)
            )
            setSliderWidth(resources.getDimension(R.dimen.dp_10))
            setSliderHeight(resources.getDimension(R.dimen.size_5))
            setSlideMode(3)
            setIndicatorStyle(4)
            setPageSize(3)
            notifyDataChanged()
        }

        viewBinding?.tvInvite?.setOnClickListener {
            // The field is read at click time, so a listener set after initLogic still works; with
            // none set, the click does nothing.
            checkListener?.invoke()
        }
    }

    private var checkListener: (() -> Unit)? = null
    fun setOnCheckListener(listener: (() -> Unit)?) {
        checkListener = listener
    }

    /**
     * All three guide views are built once, when the adapter is created, and the same instances
     * are added and removed; each page's key object is its own view, which is why isViewFromObject
     * compares them directly.
     */
    inner class PagersAdapter(val context: Context) : PagerAdapter() {
        private var viewList = mutableListOf<View>(
            TogetherGuideView(context).setUp(
                R.string.together_guide_1,
                R.string.together_guide_2,
                R.mipmap.icon_together_guide_1
            ),
            TogetherGuideView(context).setUp(
                R.string.together_guide_3,
                R.string.together_guide_4,
                R.mipmap.icon_together_guide_2
            ),
            TogetherGuideView(context).setUp(
                R.string.together_guide_5,
                R.string.together_guide_6,
                R.mipmap.icon_together_guide_3
            )
        )

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(viewList[position])
            return viewList[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(viewList[position])
        }

        override fun getCount(): Int = viewList.size

        override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj
    }

}
