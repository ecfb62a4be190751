/*
 * Lets the buyer type a remark of at most MAX_LENGTH characters and toggle remark tags, then
 * returns both to the caller. Callers open it with start, which launches for result under
 * REQUEST_CODE. They read the answer with getBuyerRemark and getBuyerRemarkTags. initLogic sets up
 * the input and its counter. initData loads the incoming tags, all marked as selected, and builds
 * their views. complete sends back the trimmed text and the tags still selected.
 */
package com.dorlalio.takeaways.module.remark

import android.app.Activity
import android.content.Intent
import android.text.InputFilter
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.ReasonBean
import com.dorlalio.takeaways.databinding.ActivityBuyerRemarkBinding
import com.dorlalio.takeaways.databinding.LayoutBuyerRemarkTagBinding
import com.dorlalio.takeaways.module.common.mvp.DefaultMvpActivity
import com.dorlalio.takeaways.utils.afterTextChanged

/**
 * 买家留言（商家备注）：留言文字 + 备注标签，结果带回提交订单页（requestCode 4097）
 */
class BuyerRemarkActivity : DefaultMvpActivity<ActivityBuyerRemarkBinding>() {

    companion object {
        const val REQUEST_CODE = 4097
        private const val EXTRA_REMARK = "remark"
        private const val EXTRA_TAGS = "tags"
        /**
         * Enforced on the input by a LengthFilter and shown in the counter, e.g. "12/70".
         */
        const val MAX_LENGTH = 70

        /**
         * A null remark or null tags are put as null extras. The screen then opens with empty text
         * and no tags.
         */
        fun start(activity: Activity, remark: String?, tags: ArrayList<ReasonBean>?) {
            val intent = Intent(activity, BuyerRemarkActivity::class.java)
            intent.putExtra(EXTRA_REMARK, remark)
            intent.putParcelableArrayListExtra(EXTRA_TAGS, tags)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }

        /**
         * Returns null when there is no result intent, e.g. when the screen was closed without
         * complete.
         */
        fun getBuyerRemark(data: Intent?): String? = data?.getStringExtra(EXTRA_REMARK)

        fun getBuyerRemarkTags(data: Intent?): ArrayList<ReasonBean>? =
            data?.getParcelableArrayListExtra(EXTRA_TAGS)
    }

    /**
     * In this class tags is filled only from the incoming extra; it is the list drawn as labels.
     */
    private val tags = ArrayList<ReasonBean>()
    /**
     * Starts as a copy of the incoming tags, so every tag shown begins selected; taps then remove
     * or re-add entries.
     */
    private val selectTags = ArrayList<ReasonBean>()

    override fun createViewBinding(): ActivityBuyerRemarkBinding {
        return ActivityBuyerRemarkBinding.inflate(layoutInflater)
    }

    override fun initLogic() {
        super.initLogic()
        setTitleValue(R.string.seller_remarks)
        get().buyerRemarkInput.filters = arrayOf(InputFilter.LengthFilter(MAX_LENGTH))
        get().buyerRemarkInput.afterTextChanged { updateCount(it.length) }
        get().buyerRemarkInput.setText(intent.getStringExtra(EXTRA_REMARK))
        // Sets the counter from the text actually in the field. Because the filter is installed
        // first, that text is at most MAX_LENGTH characters.
        updateCount(get().buyerRemarkInput.text.length)
        get().buyerRemarkComplete.setOnClickListener { complete() }
    }

    override fun initData() {
        super.initData()
        // 已选的标签带进来后保持选中，点击可取消
        intent.getParcelableArrayListExtra<ReasonBean>(EXTRA_TAGS)?.let {
            tags.addAll(it)
            selectTags.addAll(it)
        }
        initTags()
    }

    private fun updateCount(length: Int) {
        get().buyerRemarkCount.text = "$length/$MAX_LENGTH"
    }

    private fun initTags() {
        get().buyerRemarkFlowLayout.removeAllViews()
        tags.forEach { tag ->
            val tagBinding = LayoutBuyerRemarkTagBinding.inflate(layoutInflater, get().buyerRemarkFlowLayout, false)
            tagBinding.tvLabel.text = tag.name
            // Selection is matched by id, not by object identity, so a tag counts as selected if
            // any selected entry shares its id.
            tagBinding.tvLabel.isSelected = selectTags.any { it.id == tag.id }
            tagBinding.tvLabel.setOnClickListener { view ->
                if (view.isSelected) selectTags.removeAll { it.id == tag.id } else selectTags.add(tag)
                view.isSelected = !view.isSelected
            }
            get().buyerRemarkFlowLayout.addView(tagBinding.root)
        }
    }

    private fun complete() {
        val result = Intent()
        // Trimmed, so a remark of only spaces comes back as "".
        result.putExtra(EXTRA_REMARK, get().buyerRemarkInput.text.toString().trim())
        // A copy is sent, so later changes to selectTags do not reach the returned list.
        result.putParcelableArrayListExtra(EXTRA_TAGS, ArrayList(selectTags))
        setResult(Activity.RESULT_OK, result)
        finish()
    }
}
