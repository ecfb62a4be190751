/*
 * Checks how HttpResultBuilder turns a response body into the result: a JSON list or object
 * becomes data of the type named, an empty body is a success with no data, and a body carrying
 * code and message is a failure.
 */
package com.dorlalio.takeaways.bean.http

import com.dorlalio.takeaways.bean.rider.RiderInfoBean
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** How an answer's body becomes the result the models and observers read. */
class HttpResultBuilderTest {

    @Test
    fun bodyIsTheDataOfTheTypeTheCallerNames() {
        val list = HttpResultBuilder<List<RiderInfoBean>>("""[{"rider_id":3,"nickname":"Sok"}]""".toResponseBody()).build()
        assertTrue(list.isSuccess)
        assertEquals("Sok", list.data!![0].nickname)

        // The anonymous subclass form builds the same way as the plain constructor above.
        val one = object : HttpResultBuilder<RiderInfoBean>("""{"rider_id":5}""".toResponseBody()) {}.build()
        assertEquals(5, one.data!!.rider_id)

        // An empty body still counts as a success; only data is null.
        val empty = HttpResultBuilder<RiderInfoBean>("".toResponseBody()).build()
        assertTrue(empty.isSuccess)
        assertNull(empty.data)
    }

    @Test
    fun errorFormIsAFailureWithItsCodeAndMessage() {
        val result = HttpResultBuilder<RiderInfoBean>("""{"code":400506,"message":"no rider"}""".toResponseBody()).build()
        assertFalse(result.isSuccess)
        assertEquals(400506, result.errorCode)
        assertEquals("no rider", result.errorMessage)
    }
}
