/*
 * Reports search analytics events: entering the search page, clicks on suggested terms, the search
 * button, history or hot terms, entering the result page and clicks on result items. Each method
 * puts its arguments into a parameter map, turning null strings and ids into empty strings so
 * every key is present, then builds a bean and posts it to the BuriedPointDelegate singleton.
 */
package com.dorlalio.takeaways.module.buried_point

object SearchBuriedPointHelper {
    /**
     * 搜索页面进入
     */
    fun searchPageView(from: Int) {
        // The source goes through fromToPageValue, so any value outside 1 to 3 is reported as 1.
        val paramsMap = hashMapOf<String, Any>(
            "来源" to fromToPageValue(from)
        )
        val bean = BuriedPointDelegate.buildReportBean("behavior.search_page_in", paramsMap)
        BuriedPointDelegate.getInstance().postReportBean(bean)
    }

    /**
     * 搜索结果
     */
    fun searchResultClick(inputStr:String?, chooseStr:String?, pos:Int){
        val paramsMap = hashMapOf<String, Any>(
            "输入内容" to (inputStr ?: ""),
            "选择词条" to (chooseStr ?: ""),
            "排序" to pos
        )
        val bean = BuriedPointDelegate.buildReportBean("behavior.search_page_ass_terms_click", paramsMap)
        BuriedPointDelegate.getInstance().postReportBean(bean)
    }

    /**
     * 搜索按钮点击
     */
    fun searchBtnClick(inputStr:String?){
        val paramsMap = hashMapOf<String, Any>(
            "输入内容" to (inputStr ?: "")
        )
        val bean = BuriedPointDelegate.buildReportBean("behavior.search_page_sear_click", paramsMap)
        BuriedPointDelegate.getInstance().postReportBean(bean)
    }

    /**
     * 搜素历史 or 热门搜索
     */
    fun searchHotOrHistoryClick(words:String?, pos:Int){
        val paramsMap = hashMapOf<String, Any>(
            "选择词条" to (words ?: ""),
            "位置" to pos
        )
        val bean = BuriedPointDelegate.buildReportBean("behavior.search_page_entry_click", paramsMap)
        BuriedPointDelegate.getInstance().postReportBean(bean)
    }

    /**
     * 进入结果搜索页面
     */
    fun enterSearchResultPage(from:Int){
        // Here from is passed as is, without fromToPageValue.
        val paramsMap = hashMapOf<String, Any>(
            "来源" to from
        )
        val bean = BuriedPointDelegate.buildReportBean("behavior.search_page_detail_in", paramsMap)
        BuriedPointDelegate.getInstance().postReportBean(bean)
    }

    /**
     * 结果页面点击
     */
    fun searchDetailClick(from:Int, positiont:Int, storeId:Int?, productId:Int?, sort:String?){
        // Null ids or sort become an empty string, so a value's type is Int or String depending on
        // input; the position is shifted to count from 1, so positiont 0 is reported as 1.
        val paramsMap = hashMapOf<String, Any>(
            "分类" to from,
            "商家id" to (storeId ?: ""),
            "商品id" to (productId ?: ""),
            "排序" to (sort ?: ""),
            "位置" to (positiont + 1)
        )
        val bean = BuriedPointDelegate.buildReportBean("behavior.search_page_detail_element_click", paramsMap)
        BuriedPointDelegate.getInstance().postReportBean(bean)
    }

    /**
     * Keeps 1, 2 and 3 and maps every other value, including 0 and negatives, to 1.
     */
    private fun fromToPageValue(from:Int):Int{
        return when(from){
            1 -> 1
            2 -> 2
            3 -> 3
            else -> 1
        }
    }
}
