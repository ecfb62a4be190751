/*
 * Shows one store order's evaluation, either as an editable form for a new review or as a
 * read-only display of an existing one. initUI must run first: it fixes the mode, creates the
 * product adapter and wires the rating, text and picture listeners. setEvaluateInfo then fills the
 * store, score, tag, comment and picture fields, and hands the order's products to that adapter.
 * In edit mode, the host supplies star-to-tag data through setTagsMap and pictures through
 * addPicture, and reads the user's choices back through getProductList and getPictureList.
 */
package com.dorlalio.takeaways.module.evaluate.view

import android.content.Context
import android.net.Uri
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.library.image2.album.bean.BaseImageItem
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseListAdapter
import com.dorlalio.takeaways.bean.evaluate.EvaluateInfoBean
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.databinding.ViewEvaluateProductsBinding
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.setEnableScroll
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible
import com.dorlalio.takeaways.widget.CommonTagsView
import com.dorlalio.takeaways.widget.MyRatingBar
import com.dorlalio.takeaways.widget.picture.PictureLayout

class EvaluateProductsView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * The layout is inflated with this view as its parent and attached to it, so the binding's
     * root is the merged content rather than a separate child.
     */
    val viewBinding: ViewEvaluateProductsBinding = ViewEvaluateProductsBinding.bind(
        View.inflate(context, R.layout.view_evaluate_products, this)
    )

    /**
     * Set only by initUI and read by setEvaluateInfo; until initUI runs, it stays false and
     * setEvaluateInfo fills the read-only fields.
     */
    private var isAddEvaluate = false
    /**
     * Stays null until initUI runs, so an earlier setEvaluateInfo call shows no products.
     */
    private var productsListAdapter: ProductsListAdapter? = null
    private var evaluateInfoBean: EvaluateInfoBean? = null
    private var handleListener: OnHandleListener? = null
    /**
     * Keys are whole star counts of the overall rating; the values are the tags offered for that
     * count.
     */
    private var tagsInfoMap: Map<Int, List<CommonTagsView.TagInfoBean>>? = null
    /**
     * Index n - 1 holds the word for an n-star sub-rating.
     */
    private var evaluateWords: Array<String> = emptyArray()
    private var viewPictureListener: ((List<BaseImageItem>, Int) -> Unit)? = null

    init {
        setBackgroundResource(R.drawable.bg_8_white)
        val padding = 16f.dp()
        setPadding(padding, padding, padding, padding)
        evaluateWords = resources.getStringArray(R.array.evaluate_words)
    }

    fun setViewPictureListener(listener: ((List<BaseImageItem>, Int) -> Unit)?) {
        this.viewPictureListener = listener
    }

    /**
     * Every mode-dependent setting is applied here, so calling this twice builds a new adapter and
     * the product data has to be set again.
     */
    fun initUI(isAddEvaluate: Boolean) {
        this.isAddEvaluate = isAddEvaluate
        viewBinding.ratingBar.setEditable(isAddEvaluate)
        viewBinding.tasteRatingBar.setEditable(isAddEvaluate)
        viewBinding.packageRatingBar.setEditable(isAddEvaluate)
        viewBinding.deliveryRatingBar.setEditable(isAddEvaluate)
        viewBinding.etEvaluate.isEnabled = isAddEvaluate
        viewBinding.pictureLayout.supportInsert = isAddEvaluate
        viewBinding.llContent.visible(isAddEvaluate)
        viewBinding.tvEvaluate.visible(!isAddEvaluate)
        viewBinding.pictureDisplay.visible(!isAddEvaluate)
        // Applied in both modes; setMultiple lets more than one tag be chosen.
        viewBinding.tagsView.setTagItemPadding(4, 3).setMultiple()
        val adapter = ProductsListAdapter(isAddEvaluate).apply {
            addChildClickViewIds(R.id.ivPraise, R.id.ivNegative)
            // In read-only mode the praise and negative icons still receive clicks, but the rating
            // stays unchanged.
            setOnItemChildClickListener { _, view, position ->
                if (!isAddEvaluate) {
                    return@setOnItemChildClickListener
                }
                val product = data[position]
                // 1 = praised, 2 = rated negative
                when (view.id) {
                    R.id.ivPraise -> {
                        product.is_like = 1
                    }
                    R.id.ivNegative -> {
                        product.is_like = 2
                    }
                }
                // Rebinding the row lets convert switch which icon is selected.
                notifyItemChanged(position)
            }
        }
        productsListAdapter = adapter
        viewBinding.recyclerView.also {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }
        // The sub-ratings and tags stay hidden until the user gives an overall rating of at least
        // one star.
        if (isAddEvaluate) {
            viewBinding.ratingBar.setOnRatingChangeListener(object : MyRatingBar.OnRatingChangeListener {
                // With a rating of 4.5, star is 4, so the tags in map[4] are shown; a count with
                // no entry in the map clears the tags.
                override fun onRatingChange(ratingCount: Float) {
                    val star = ratingCount.toInt()
                    if (star > 0) {
                        viewBinding.llTaste.visible(true)
                        viewBinding.llPackage.visible(true)
                        // Read at the moment the rating changes, so it reflects whatever
                        // setEvaluateInfo last stored; before that call, the delivery row stays
                        // hidden.
                        viewBinding.llDelivery.visible(evaluateInfoBean?.isDeliveryStore == true)
                        viewBinding.tagsView.visible(true)
                    }
                    val map = tagsInfoMap
                    if (map != null && map.containsKey(star)) {
                        viewBinding.tagsView.setTagInfoList(map[star])
                    } else {
                        viewBinding.tagsView.setTagInfoList(null)
                    }
                }
            })
            viewBinding.tasteRatingBar.setOnRatingChangeListener(object : MyRatingBar.OnRatingChangeListener {
                override fun onRatingChange(ratingCount: Float) {
                    // Maps a whole-star rating to a word: rating 1 reads evaluateWords[0] and
                    // rating 5 reads evaluateWords[4]. A rating below one star has no word, so
                    // the text is cleared.
                    viewBinding.tvTasteWords.text = evaluateWords.getOrElse(ratingCount.toInt() - 1) { "" }
                }
            })
            viewBinding.packageRatingBar.setOnRatingChangeListener(object :
                    MyRatingBar.OnRatingChangeListener {
                override fun onRatingChange(ratingCount: Float) {
                    viewBinding.tvPackageWords.text = evaluateWords.getOrElse(ratingCount.toInt() - 1) { "" }
                }
            })
            viewBinding.deliveryRatingBar.setOnRatingChangeListener(object :
                    MyRatingBar.OnRatingChangeListener {
                override fun onRatingChange(ratingCount: Float) {
                    viewBinding.tvDeliveryWords.text = evaluateWords.getOrElse(ratingCount.toInt() - 1) { "" }
                }
            })
            // The counter starts at "0/255". The LengthFilter below caps input at that length, so
            // the count never goes past it.
            viewBinding.tvNum.text = "${0}/${MAX_EVALUATE_TEXT_LENGTH}"
            viewBinding.etEvaluate.filters =
                arrayOf<InputFilter>(InputFilter.LengthFilter(MAX_EVALUATE_TEXT_LENGTH))
            viewBinding.etEvaluate.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val text = s?.toString() ?: ""
                    // Runs after every edit: typing 12 characters shows "12/255".
                    viewBinding.tvNum.text = "${text.length}/${MAX_EVALUATE_TEXT_LENGTH}"
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
            viewBinding.etEvaluate.setEnableScroll()
            viewBinding.pictureLayout.setOnPictureListener(object :
                    PictureLayout.OnPictureListener() {

                // The view does not pick images itself; the host handles the request and returns
                // the result through addPicture.
                override fun onInsert() {
                    handleListener?.onSelectPicture()
                }

                // Editing a picture in this form means deleting it from the grid.
                override fun onEdit(position: Int, pictureUri: Uri?) {
                    viewBinding.pictureLayout.removePictureUri(pictureUri)
                }

                override fun onSelect(position: Int, pictureUri: Uri?) {
                    // Without an activity behind the context, no preview opens.
                    val activity = ActivityUtils.getActivityByContext(context) ?: return
                    val pictureList = viewBinding.pictureLayout.getPictureList()
                    BusinessHelper.openPreviewPicture(activity, pictureList, position)
                }
            })
        } else {
            // Read-only mode shows every sub-rating row up front. The delivery row's visibility
            // here depends on evaluateInfoBean, which is still null unless setEvaluateInfo ran
            // earlier; setEvaluateInfo re-applies it when rider_score is present.
            viewBinding.llTaste.visible(true)
            viewBinding.llPackage.visible(true)
            viewBinding.llDelivery.visible(evaluateInfoBean?.isDeliveryStore == true)
            viewBinding.tagsView.visible(true)
        }
    }

    fun setOnHandleListener(listener: OnHandleListener?) {
        this.handleListener = listener
    }

    /**
     * In read-only mode this fills all the stored scores, words, tags, comment, pictures and
     * reply. In both modes it passes the products to the adapter.
     */
    fun setEvaluateInfo(info: EvaluateInfoBean) {
        evaluateInfoBean = info
        viewBinding.ivLogo.load(info.store_logo.formatCDN("!80x80.jpg"))
        viewBinding.tvName.text = info.store_name
        if (!isAddEvaluate) {
            // A missing overall score shows as zero stars.
            viewBinding.ratingBar.setStar(info.store_score?.toFloat() ?: 0f)
            info.store_score_taste?.let {
                viewBinding.tasteRatingBar.setStar(it.toFloat())
                if (it.toInt() > 0) {
                    // A taste score of 3 shows evaluateWords[2]; a score of zero leaves the word
                    // text unchanged.
                    viewBinding.tvTasteWords.text = evaluateWords[it.toInt() - 1]
                }
            }
            info.store_score_package?.let {
                viewBinding.packageRatingBar.setStar(it.toFloat())
                if (it.toInt() > 0) {
                    viewBinding.tvPackageWords.text = evaluateWords[it.toInt() - 1]
                }
            }
            info.rider_score?.let {
                // The delivery row appears only for delivery stores, and only when a rider score
                // exists.
                viewBinding.llDelivery.visible(evaluateInfoBean?.isDeliveryStore == true)
                viewBinding.deliveryRatingBar.setStar(it.toFloat())
                if (it.toInt() > 0) {
                    viewBinding.tvDeliveryWords.text = evaluateWords[it.toInt() - 1]
                }
            }
            info.store_comment_tags?.let {
                if (it.size > 0) {
                    viewBinding.tagsView.visible(true)
                    // Stored tags are shown as non-clickable, each marked as selected by the final
                    // true argument.
                    viewBinding.tagsView.setTagClickable(false)
                    val list = ArrayList<CommonTagsView.TagInfoBean>()
                    for (tag in it) {
                        list.add(CommonTagsView.TagInfoBean(0, tag.id.toString(), tag.name!!, true))
                    }
                    viewBinding.tagsView.setTagInfoList(list)
                }
            }
            viewBinding.tvEvaluate.text = info.store_comment
            info.store_images?.let {
                if (it.isNotEmpty()) {
                    viewBinding.pictureDisplay.visible(true)
                    // Pictures appear only when the list is non-empty; otherwise pictureDisplay
                    // keeps the state initUI gave it.
                    viewBinding.pictureDisplay.setPictureList(info.store_images)
                    viewBinding.pictureDisplay.setOnPictureListener(object :
                            PictureLayout.OnPictureListener() {
                        override fun onSelect(position: Int, pictureUri: Uri?) {
                            super.onSelect(position, pictureUri)
                            val activity = ActivityUtils.getActivityByContext(viewBinding.pictureDisplay.context) ?: return
                            val pictureList = viewBinding.pictureDisplay.getPictureList()
                            BusinessHelper.openPreviewPicture(activity, pictureList, position)
                        }
                    })
                }
            }
            // The store-reply line is hidden when the reply is null or empty.
            if (info.reply.isNullOrEmpty()) {
                viewBinding.evaluateStoreReply.visibility = View.GONE
            } else {
                viewBinding.evaluateStoreReply.visibility = View.VISIBLE
                viewBinding.evaluateStoreReply.text =
                    R.string.evaluate_store_replay.toResString(info.reply)
            }
        }
        if (isAddEvaluate) {
            // Every product starts at 0 in a new review. The adapter draws 0 the same as praised,
            // so each product defaults to a thumbs-up until the user taps the negative icon.
            info.order_products?.forEach { it.is_like = 0 }
        }
        productsListAdapter?.setResult(info.order_products)
    }

    /**
     * Returns the adapter's live list, so the is_like values the user set by tapping are in it. It
     * is null before initUI.
     */
    fun getProductList(): List<Product>? {
        return productsListAdapter?.data
    }

    fun setTagsMap(map: Map<Int, List<CommonTagsView.TagInfoBean>>) {
        tagsInfoMap = map
    }

    /**
     * Called by the host after onSelectPicture to put a chosen image into the editable grid.
     */
    fun addPicture(imageUri: Uri) {
        viewBinding.pictureLayout.addPictureUri(imageUri)
    }

    fun addPicture(imageUrlList: ArrayList<String>) {
        viewBinding.pictureLayout.addPictureUrl(imageUrlList)
    }

    /**
     * Applies the same limit to the editable grid and the display grid.
     */
    fun setMaxCount(maxCount: Int) {
        viewBinding.pictureLayout.setMaxCount(maxCount)
        viewBinding.pictureDisplay.setMaxCount(maxCount)
    }

    fun getPictureList(): ArrayList<Uri> {
        return viewBinding.pictureLayout.getPictureList()
    }

    interface OnHandleListener {
        fun onSelectPicture()
    }

    /**
     * Uses its own isAddEvaluate, passed in by initUI. Values of is_like: 0 or 1 draw as praised,
     * 2 as negative.
     */
    inner class ProductsListAdapter(val isAddEvaluate: Boolean) : DorlaLioBaseListAdapter<Product>(R.layout.item_evaluate_products_list) {

        override fun convert(holder: BaseViewHolder, item: Product) {
            holder.setText(R.id.tvProductName, item.title)
            holder.getView<ImageView>(R.id.ivPraise).also {
                // In edit mode both icons are always shown so either can be chosen. In read-only
                // mode only the icon matching the stored value is shown: 2 shows just the negative
                // icon, and 0 or 1 shows just the praise icon.
                it.visible(isAddEvaluate || item.is_like == 1 || item.is_like == 0)
                it.isSelected = item.is_like == 1 || item.is_like == 0
            }
            holder.getView<ImageView>(R.id.ivNegative).also {
                it.visible(isAddEvaluate || item.is_like == 2)
                it.isSelected = item.is_like == 2
            }
        }
    }

    companion object {
        /**
         * Used for both the input filter and the counter text, so the two always agree.
         */
        private const val MAX_EVALUATE_TEXT_LENGTH = 255
    }
}
