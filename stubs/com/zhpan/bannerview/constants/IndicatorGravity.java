// Stand-in for BannerViewPager's IndicatorGravity constants (com.zhpan.bannerview), not served here.
package com.zhpan.bannerview.constants;

public interface IndicatorGravity {
    int CENTER = 0;
    int START = 2;
    int END = 4;
}
