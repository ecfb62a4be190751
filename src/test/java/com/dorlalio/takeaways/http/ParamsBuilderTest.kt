/*
 * Writes a ParamsBuilder body into an okio Buffer and parses it back as JSON to see what each kind
 * of value becomes.
 */
package com.dorlalio.takeaways.http

import okio.Buffer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The request bodies the models send: null values are left out, beans format themselves, lists go
 * in as arrays without their null items.
 */
@RunWith(RobolectricTestRunner::class)
class ParamsBuilderTest {

    /**
     * Implements IParamsFormat, so the builder puts the object from format() into the body for
     * each item.
     */
    private class Appendage(val id: Int) : IParamsFormat {
        override fun format(): JSONObject = JSONObject().put("id", id).put("quantity", 1)
    }

    @Test
    fun bodyOfACartLine() {
        // store_id is kept, the null bag_id is dropped, the middle null of the list is dropped,
        // and the Int array is written as a JSON array.
        val body = ParamsBuilder()
            .add("store_id", 101)
            .add("bag_id", null)
            .add("variant_id", 7L)
            .add("appendages", listOf(Appendage(3), null, Appendage(4)))
            .add("tag_ids", arrayOf(1, 2))
            .build()
        val buffer = Buffer()
        body.writeTo(buffer)
        val json = JSONObject(buffer.readUtf8())
        assertEquals("application/json; charset=utf-8", body.contentType().toString())
        assertEquals(101, json.getInt("store_id"))
        assertFalse(json.has("bag_id"))
        assertEquals(2, json.getJSONArray("appendages").length())
        // Index 1 holds id 4, not the null, because the null item was left out of the array.
        assertEquals(4, json.getJSONArray("appendages").getJSONObject(1).getInt("id"))
        assertEquals(2, json.getJSONArray("tag_ids").getInt(1))
    }
}
