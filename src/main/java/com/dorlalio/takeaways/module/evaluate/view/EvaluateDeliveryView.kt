/*
 * Shows a delivery rider's evaluation card in one of two modes chosen by initUI. The editable mode
 * has a rating bar, a text box limited to 255 characters, and tag choices that follow the rating.
 * The read-only mode shows the stored score, tags and comment. Call initUI before setEvaluateInfo,
 * because setEvaluateInfo reads the mode flag that initUI sets. setTagsMap supplies the tags for
 * each star level, and they are read each time the rating changes.
 */
package com.dorlalio.takeaways.module.evaluate.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.evaluate.EvaluateInfoBean
import com.dorlalio.takeaways.databinding.ViewEvaluateDeliveryBinding
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.formatCustomTime
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.setEnableScroll
import com.dorlalio.takeaways.utils.visible
import com.dorlalio.takeaways.widget.CommonTagsView.TagInfoBean
import com.dorlalio.takeaways.widget.MyRatingBar

class EvaluateDeliveryView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    val viewBinding: ViewEvaluateDeliveryBinding
    private var isAddEvaluate: Boolean = false

    /**
     * Tag lists keyed by integer star level; while this is null or empty, rating changes only show
     * or hide the tag view without filling it.
     */
    private var tagsInfoMap: Map<Int, List<TagInfoBean>>? = null

    init {
        // Inflates the layout with this view as its parent, then binds to the result.
        viewBinding = ViewEvaluateDeliveryBinding.bind(
            inflate(context, R.layout.view_evaluate_delivery, this)
        )
        setBackgroundResource(R.drawable.bg_8_white)
        val padding = dp(16f)
        setPadding(padding, padding, padding, padding)
    }

    fun initUI(
        isAddEvaluate: Boolean,
        isCityExpressOrder: Boolean = false, // 是否同城，同城不显示评价标签
    ) {
        this.isAddEvaluate = isAddEvaluate
        viewBinding.ratingBar.setEditable(isAddEvaluate)
        viewBinding.etEvaluate.isEnabled = isAddEvaluate

        // Read-only mode shows the tags and the static comment, while edit mode swaps in the input
        // box and counter; read-only mode returns early, so no listeners are attached.
        viewBinding.tagsView.visible(!isAddEvaluate)
        viewBinding.etEvaluate.visible(isAddEvaluate)
        viewBinding.tvNum.visible(isAddEvaluate)
        viewBinding.tvEvaluate.visible(!isAddEvaluate)
        if (!isAddEvaluate) {
            return
        }
        viewBinding.ratingBar.setOnRatingChangeListener(object : MyRatingBar.OnRatingChangeListener {
            override fun onRatingChange(ratingCount: Float) {
                if (isCityExpressOrder) return
                // A fractional rating is truncated, so 3.5 stars looks up the list stored under
                // key 3.
                val level = ratingCount.toInt()
                // Tags appear only once a rating above zero is given.
                viewBinding.tagsView.visible(ratingCount > 0)
                tagsInfoMap?.let {
                    if (it.isNotEmpty()) {
                        viewBinding.tagsView.setTagInfoList(it[level])
                    }
                }
            }
        })

        // City-express orders hide the tags in edit mode; other orders get a multi-select tag
        // view.
        viewBinding.tagsView.visible(!isCityExpressOrder)
        if (!isCityExpressOrder) {
            viewBinding.tagsView.setTagItemPadding(4, 3).setMultiple()
        }

        val maxSize = 255
        viewBinding.tvNum.text = "0/$maxSize"
        // The length filter caps input at 255 characters, and the counter updates after each edit,
        // so typing five characters shows 5/255.
        viewBinding.etEvaluate.filters = arrayOf(InputFilter.LengthFilter(maxSize))
        viewBinding.etEvaluate.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val str = s?.toString() ?: ""
                viewBinding.tvNum.text = "${str.length}/$maxSize"
            }
        })
        viewBinding.etEvaluate.setEnableScroll()
    }

    fun setEvaluateInfo(info: EvaluateInfoBean) {
        if (!info.rider_avatar.isNullOrEmpty()) {
            // The avatar loads only when a URL is present, after passing it through formatCDN with
            // an 80x80 suffix.
            viewBinding.ivAvatar.load(info.rider_avatar.formatCDN("!80x80.jpg"))
        }
        viewBinding.tvDeliveryman.text = info.rider_nickname
        viewBinding.tvDeliveryDes.text = resources.getString(R.string.format_delivery_time, info.delivery_time.formatCustomTime())

        if (!isAddEvaluate) {
            // In read-only mode a missing score shows zero stars, and stored tags are shown as
            // unclickable.
            viewBinding.ratingBar.setStar(info.rider_score?.toFloat() ?: 0f)
            if ((info.rider_comment_tags?.size ?: 0) > 0) {
                viewBinding.tagsView.visible(true)
                viewBinding.tagsView.setTagClickable(false)
                val list = arrayListOf<TagInfoBean>()
                info.rider_comment_tags!!.forEach {
                    // Each stored tag becomes a TagInfoBean carrying its id as text and its name;
                    // a null name throws here.
                    list.add(TagInfoBean(0, it.id.toString(), it.name!!, true))
                }
                viewBinding.tagsView.setTagInfoList(list)
            }
            viewBinding.tvEvaluate.text = info.rider_comment
        }
    }

    fun setTagsMap(map: Map<Int, List<TagInfoBean>>) {
        // The new map is used only from the next rating change on; tags already on screen stay as
        // they are.
        tagsInfoMap = map
    }
}
