/*
 * Shop list payload grouping banner, category and shop item lists.
 */
package com.dorlalio.common.model;

import java.util.List;

public class ShopListBean {

    public List<BannerBean> banner;
    public List<CateBean> cate;
    public List<ShopItems> items;


}
