/*
 * Holds the search screen's hot keywords as plain strings and a list of IndexCate entries, as in
 * the JSON sample.
 */
package com.dorlalio.common.model;

import java.util.List;

public class Data_WaiMai_SearchHot {

    /**
     * hots : ["西餐","披萨","蛋糕"]
     * cate_adv : [{"url":"by^http://waimai.shop.example/default/search?keyword=%E8%8C%85%E8%87%BA","show_type":"1","content":"","photo":"/theme_data/nest/image/ebs/201903/67422a6d69666ef1.png"}]
     */

    public List<String> hots;
    public List<IndexCate> cate_adv;//轮播图广告
}
