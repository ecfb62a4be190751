// Stand-in for the zhpan ViewPagerIndicator's IndicatorStyle constants, not served here.
package com.zhpan.indicator.enums;

public interface IndicatorStyle {
    int CIRCLE = 0;
    int DASH = 2;
    int ROUND_RECT = 4;
}
