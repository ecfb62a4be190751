// Stand-in for BannerViewPager's PageStyle constants (com.zhpan.bannerview), not served here.
// NORMAL shows one page; MULTI_PAGE_SCALE (8) shows the neighbours at the sides, scaled down.
package com.zhpan.bannerview.constants;

public interface PageStyle {
    int NORMAL = 0;
    int MULTI_PAGE_SCALE = 8;
}
