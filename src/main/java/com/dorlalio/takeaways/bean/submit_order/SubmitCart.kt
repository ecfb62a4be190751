/*
 * One product line of a cart sent when submitting an order, with its variant, quantity, add-ons
 * and collection ids.
 */
package com.dorlalio.takeaways.bean.submit_order

import com.dorlalio.takeaways.http.IParamsFormat
import com.google.gson.Gson
import org.json.JSONObject

class SubmitCart : IParamsFormat {

    var uuid: String? = null
    /**
     * 商品ID
     */
    var product_id: Int? = null
    /**
     * 商品相关参数（变种ID）
     */
    var variant_id: Int? = null
    /**
     * 商品数量
     */
    var quantity: Int? = null

    var appendages: ArrayList<SubmitCartAppendages>? = null

    /**
     * 对应集充活动id数组
     */
    var collection_ids: ArrayList<Int>? = null

    /**
     * Gson leaves out null properties by default, so unset fields are absent from the returned
     * JSONObject.
     */
    override fun format(): JSONObject {
        val json = Gson().toJson(this).toString()
        return JSONObject(json)
    }

}
