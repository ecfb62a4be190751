/*
 * A screen where the buyer writes an order remark and toggles preset tags. It receives any earlier
 * text under TEXT_VALUE and earlier tag ids under INTENT_TAG. It then loads the tag list from
 * order/tagList and marks the tags whose ids were passed in. Tag taps add or remove ids in
 * selectLabels. Complete returns the text as "remark" and the ids under INTENT_TAG with RESULT_OK.
 */
package com.dorlalio.takeaways.order_confirm

import android.app.Activity
import android.content.Intent
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.common.model.DorlaLioResult
import com.dorlalio.common.model.Response_Buyer_Label
import com.dorlalio.common.network.OnRequestSuccessCallbackImpl
import com.dorlalio.common.utils.HttpUtils
import com.dorlalio.common.utils.LanguageUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.base.RxBaseActivity
import com.dorlalio.takeaways.bean.BuyerLabelBean
import com.dorlalio.takeaways.utils.afterTextChanged
import com.lzy.okgo.model.HttpParams
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import com.zhy.view.flowlayout.TagView
import org.json.JSONException

class BuyerRemarkActivity : RxBaseActivity() {
    /**
     * Holds remark_tag_id values, not list positions. It is replaced by the caller's list when one
     * is passed.
     */
    private var selectLabels = ArrayList<Int>()

    companion object {
        const val INTENT_TAG = "tag_list"
        const val TEXT_VALUE = "text_value"
    }

    lateinit var etInput: EditText


    override fun initLogic() {
        etInput = findViewById(R.id.buyer_remark_et_input)

        // An insertion is dropped whole when the weighted length of the existing text plus the
        // inserted text exceeds 70. Returning "" discards the input and null accepts it. For
        // example, 35 Chinese characters weigh 70, so one more Latin letter (71) is rejected.
        etInput.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            return@InputFilter if (getTextLength(dest.toString()) + getTextLength(source.toString()) > 70) {
                ""
            } else {
                null
            }
        })
        // The counter shows the plain character count, so 35 Chinese characters show 35/70 even
        // though the filter has reached its limit.
        etInput.afterTextChanged {
            findViewById<TextView>(R.id.tvCount)?.apply {
                text = it.length.toString() + "/" + 70
            }
        }
        findViewById<TextView>(R.id.tvTitle).text = getString(R.string.用户留言)
        val textValue = intent.getStringExtra(TEXT_VALUE)
        if (textValue != null && textValue.isNotEmpty()) {
            etInput.setText(textValue)
        }
        findViewById<Button>(R.id.buyer_remark_btn_complete).setOnClickListener {
            complete()
        }

        initStatusBar(null)
        // Ids are read before requestData so that initTagFlowLayout can mark them as checked.
        intent.getIntegerArrayListExtra(INTENT_TAG)?.also {
            selectLabels = it
        }
        requestData()
    }

    /**
     * Characters with a code above 255 count as 2 and the rest count as 1, so "ab中" gives 4.0.
     */
    fun getTextLength(text: String): Double {
        var length = 0.0
        for (i in text.indices) {
            if (text[i].toInt() > 255) {
                length += 2
            } else {
                length++
            }
        }
        return length
    }

    /**
     * The raw text is returned as typed, together with the current tag ids, even when the list is
     * empty.
     */
    private fun complete() {
        val input = etInput.text.toString()
        val result = Intent()
        result.putExtra("remark", input)
        result.putIntegerArrayListExtra(INTENT_TAG, selectLabels)
        LogUtils.d(selectLabels)
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_buyer_remark
    }

    private fun initTagFlowLayout(list: List<BuyerLabelBean>) {
        // The adapter's initial checked set needs positions, so the ids are converted to indexes
        // here, and each bean's select flag is set along the way.
        val selectList = HashSet<Int>()
        list.forEachIndexed { index, buyerLabelBean ->
            buyerLabelBean.select = selectLabels.contains(buyerLabelBean.remark_tag_id)
            if (buyerLabelBean.select) {
                selectList.add(index)
            }
        }
        val adapter = object : TagAdapter<BuyerLabelBean>(list) {
            override fun getView(parent: FlowLayout, position: Int, t: BuyerLabelBean?): View {
                return (LayoutInflater.from(this@BuyerRemarkActivity)
                    .inflate(R.layout.item_tag_buyer,
                        findViewById<TagFlowLayout>(R.id.flowlayout),
                        false) as TextView).apply {
                    if (t != null) {
                        text = t.content
                    }
                }
            }
        }
        findViewById<TagFlowLayout>(R.id.flowLayout).adapter = adapter
        adapter.setSelectedList(selectList)
        // The click handler keeps selectLabels in step by id and returns true to consume the
        // click. A tag whose remark_tag_id is null would throw here because of the !! operator.
        findViewById<TagFlowLayout>(R.id.flowLayout).setOnTagClickListener { view, position, parent ->

            val bean: BuyerLabelBean = list[position]
            val flowLayoutTag = view as TagView
            if (selectLabels.contains(bean.remark_tag_id)) {
                flowLayoutTag.setChecked(false)
                selectLabels.remove(bean.remark_tag_id!!)
            } else {
                selectLabels.add(bean.remark_tag_id!!)
                flowLayoutTag.setChecked(true)
            }
            true
        }
    }

    private fun requestData() {
        // If building the lang value throws JSONException, the trace is printed and the request is
        // still sent without lang.
        val map = HttpParams()
        try {
            map.put("lang", LanguageUtils.getLanguageStr())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        HttpUtils.postV2Url(this,
            "order/tagList",
            map,
            false,
            object : OnRequestSuccessCallbackImpl<Response_Buyer_Label?>(true) {
                override fun success(dorlaLioResult: DorlaLioResult<Response_Buyer_Label?>) {
                    // Null data ends the callback silently, and a null tagList leaves the flow
                    // layout empty.
                    val list: Response_Buyer_Label = dorlaLioResult.data ?: return
                    val buyerLabelList = list.tagList
                    if (buyerLabelList != null) {
                        initTagFlowLayout(buyerLabelList)
                    }
                }
            })
    }
}
