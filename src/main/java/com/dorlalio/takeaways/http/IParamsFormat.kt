package com.dorlalio.takeaways.http

import org.json.JSONObject

/**
 * A bean that ParamsBuilder writes into a request body as the JSON object it formats itself into.
 */
interface IParamsFormat {
    /**
     * A null result doesn't drop the key, since ParamsBuilder checks only the bean itself for
     * null.
     */
    fun format(): JSONObject?
}
