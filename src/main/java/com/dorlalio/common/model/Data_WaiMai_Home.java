/*
 * Carries the home-screen response as one Serializable object with public fields only: banners and
 * ads, new-user gifts, category and shop lists, shop detail, notice text, default-area data,
 * category ads, a message count and a ShopHongBao block.
 */
package com.dorlalio.common.model;

import java.io.Serializable;
import java.util.List;

public class Data_WaiMai_Home implements Serializable {

    public List<Banner> banner;
    public List<Adv> adv;

    public List<NewUserHongBao> new_user_gifts;
    public List<ShopLikes> likes;///分类美食,分类排序(鲜花,蛋糕,生鲜,甜品店,回头客,等信息)
    public List<ShopItems> items;//分类店铺,
    public ShopDetail detail;
    public List<ShopItems> shop_items;
    public List<Banner> banners;//"可忽略"
    public String notice; //"公告",

    public String is_default_data;//"是否来自默认地区 1 默认地区 0 非默认地区",
    public CityGroup default_data;//该字段只有在当前坐标在可提供服务的范围时才返回 当前位置缺省数据(默认商圈或默认商家)",
    public List<IndexCate> extra;
    public List<IndexCate> cate_adv;//"轮播图广告",

    public String msg_count;
    public ShopHongBao hongbao;

}
