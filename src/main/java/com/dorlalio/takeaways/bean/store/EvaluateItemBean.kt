/*
 * Models one user review of a store and formats it for display. It picks a score word from a
 * string array, builds a date from a timestamp in seconds, and produces a text that joins the
 * written comment with localized tag names. Nested CommentTagsItemBean entries supply those tag
 * names.
 */
package com.dorlalio.takeaways.bean.store

import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.MultiStringBean
import com.dorlalio.takeaways.bean.evaluate.TagItemBean
import com.dorlalio.takeaways.utils.DorlaLioDateUtils
import com.dorlalio.takeaways.utils.getResources
import com.dorlalio.takeaways.utils.isZh

class EvaluateItemBean {


    /**
     * id : 21
     * avatar : /common/user/avatar/avatar_5.png
     * store_score : 5
     * store_comment_tags : []
     * store_comment : 服务非常棒。
     * images : []
     * reply : 有空再来哈，这些都是小事，大家一起加油。
     * create_time : 1630767284
     * comment_tags : [{"id":"10","name":{"zh-cn":"味道虾赞","en":"味道虾赞","fr":"味道虾赞"}},{"id":"27","name":{"zh-cn":"包装太赞了","en":"包装太赞了","fr":"包装太赞了"}},{"id":"52","name":{"zh-cn":"服务超赞","en":"服务超赞","fr":"服务超赞"}}]
     */
    // 用户评价 id
    var id: String? = null

    // 用户昵称
    var nickname: String? = null

    // 用户头像
    var avatar: String? = null

    // 综合评分
    var store_score: Float = 0f

    // 评价标签
    var store_comment_tags: MutableList<TagItemBean>? = null

    // 图文评价
    var store_comment: String? = null

    // 评价图片列表
    var images: MutableList<String>? = null

    // 商户回复
    var reply: String? = null

    // 评价时间，时间戳格式
    var create_time: Long = 0

    // 评价标签
    var comment_tags: MutableList<CommentTagsItemBean>? = null

    fun formatScoreDes(): String {
        // Truncates the score, then clamps it to 1..5 so it can index the evaluate_words array,
        // which must hold at least five entries. A score of 4.7 becomes 4 and picks index 3, and a
        // score of 0 picks index 0.
        var score = store_score.toInt()
        if (score > 5) {
            score = 5
        }
        if (score < 1) {
            score = 1
        }
        return getResources().getStringArray(R.array.evaluate_words)[score - 1]
    }

    fun formatDate(): String {
        // create_time is in seconds and is multiplied by 1000 to get milliseconds.
        return DorlaLioDateUtils.formatDate(create_time * 1000, DorlaLioDateUtils.defaultDateFormat)
    }

    val comments: String
        /**
         * Renamed on the JVM so that this getter does not clash with getComments.
         */
        @JvmName("commentsValue") get() = getComments()

    fun getComments(): String {
        // For the comment Good with tags A and B, this builds Good, a newline, then A；B； when isZh
        // is true, or A;B; otherwise. Tags whose current text is null or empty are skipped.
        val builtSb = StringBuilder().apply {
            // A null store_comment is appended as nothing.
            append(store_comment ?: "")
            if (isNotEmpty() && !comment_tags.isNullOrEmpty()) {
                append("\n")
            }
            for (tag in comment_tags ?: arrayListOf()) {
                if (!tag.name?.getCurrentText().isNullOrEmpty()) {
                    append(tag.name?.getCurrentText())
                    append(if (this@EvaluateItemBean.isZh) "；" else ";")
                }
            }
        }
        return builtSb.toString()
    }

    class CommentTagsItemBean {
        /**
         * id : 10
         * name : {"zh-cn":"味道虾赞","en":"味道虾赞","fr":"味道虾赞"}
         */

        var id: String? = null
        var name: MultiStringBean? = null
    }
}
