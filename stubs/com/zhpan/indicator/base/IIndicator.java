// Stand-in for the zhpan ViewPagerIndicator's IIndicator, not served here: what BannerViewPager
// drives on an indicator (its look, the page count, and the page as it changes).
package com.zhpan.indicator.base;

public interface IIndicator {
    void setIndicatorStyle(int style);

    void setSliderColor(int normalColor, int checkedColor);

    void setSliderWidth(int normalWidth, int checkedWidth);

    void setSliderHeight(int height);

    void setSliderGap(int gap);

    void setSliderRadius(int radius);

    void setPageSize(int pageSize);

    void onPageSelected(int position);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
