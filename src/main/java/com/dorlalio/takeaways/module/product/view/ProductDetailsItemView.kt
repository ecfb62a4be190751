/*
 * Fills a product detail card with a product's name, prices, stock state, description, images,
 * ratings and an optional gradient label drawn in front of the name. setProductDetails drives the
 * whole card and stores the supermarket flag that notifySelectNum later reads, so it must run
 * first. Quantity changes and option taps from the embedded adder and select button are passed to
 * callbacks the host sets. Description images are rebuilt on each bind, and labels are rendered by
 * inflating a small layout into a bitmap that sits in the name text.
 */
package com.dorlalio.takeaways.module.product.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.databinding.ViewProductItemBinding
import com.dorlalio.takeaways.databinding.ViewProductLabelTextBinding
import com.dorlalio.takeaways.utils.CenterAlignImageSpan
import com.dorlalio.takeaways.utils.DorlaLioBitmapUtils
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.formatRateSymbolValue
import com.dorlalio.takeaways.utils.isColorStringFormat
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible
import java.text.NumberFormat
import java.util.regex.Pattern

/**
 * Also usable from XML; the one-argument constructor passes null attributes to this primary one.
 */
class ProductDetailsItemView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    var bind: ViewProductItemBinding
    private var insertClick: ((View, Int) -> Unit)? = null
    private var onProductSelectListener: ((View) -> Unit)? = null
    private var onOnceClickListener: ((View) -> Unit)? = null
    private var onReduceNumListener: ((View, Int) -> Unit)? = null
    private var onOnceReduceListener: ((View) -> Unit)? = null
    /**
     * Kept from the last setProductDetails call so that notifySelectNum decides option visibility
     * in the same mode.
     */
    var haveSuper = false
    /**
     * Tracks the image views this class added, so a rebind removes only those and leaves the
     * layout's own children alone.
     */
    private val descImageViews = ArrayList<ImageView>()

    init {
        // The parent-taking inflate attaches the layout's views straight into this
        // ConstraintLayout.
        bind = ViewProductItemBinding.inflate(LayoutInflater.from(context), this)
        setPadding(0, 0, 0, 16)

        // The lambdas read the listener fields when an event fires, so the setters below may be
        // called before or after binding.
        bind.productAdderView.setonOnceClickListener { onOnceClickListener?.invoke(it) }
        bind.productAdderView.setOnInsertListener { view, num -> this.insertClick?.invoke(view, num) }
        bind.productAdderView.setOnReduceListener { view, num -> onReduceNumListener?.invoke(view, num) }
        bind.productAdderView.setOnOnceReduceListener { onOnceReduceListener?.invoke(it) }
        bind.tvProductSelect.setOnClickListener { onProductSelectListener?.invoke(it) }
    }

    constructor(context: Context) : this(context, null)

    fun setProductDetails(store: Store?, product: Product, haveSuper : Boolean) {
        bind.tvProductName.text = product.title
        this.haveSuper = haveSuper
        bind.tvPrice.text = product.final_price.formatRateSymbolValue(product.currency_code)

        // A unit is appended to the final price, e.g. "$5.00/kg"; with no unit the price stands
        // alone.
        if (product.unit.isNullOrEmpty().not()) {
            bind.tvPrice.text = product.final_price.formatRateSymbolValue(product.currency_code) + "/${product.unit}"
        }

        // The struck-through original price appears only when the final price differs from it.
        bind.tvOldPrice.visible(product.final_price != product.price)
        bind.tvOldPrice.text = product.price.formatRateSymbolValue(product.currency_code)
        bind.tvOldPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        bind.tvProductSelect.visible(product.haveOptions(haveSuper))
        // The count badge is for products with options, which are chosen through tvProductSelect;
        // it shows only with a positive count and stock not zero, while products without options
        // use the adder instead.
        bind.tvNum.visible(product.haveOptions(haveSuper)&&product.loadProductAllNum>0&&product.finalInventory!=0)
        bind.tvNum.text = product.loadProductAllNum.toString()
        bind.productAdderView.visible(!product.haveOptions(haveSuper)&&product.finalInventory!=0)
        bind.productAdderView.setCurrentNum(product.loadProductAllNum)
        // The adder is at its limit when the selected count equals stock, e.g. 3 chosen of 3, and
        // tapping past it runs the toast listener below.
        bind.productAdderView.setHaveLimit(product.loadProductAllNum == product.finalInventory)
        bind.productAdderView.setLimitQuantity(product.finalInventory)
        bind.productAdderView.setLimitListener {
            LogUtils.d("他提示的, ${bind.productAdderView.haveLimit},${product.loadProductAllNum}")

            showToast(context.getString(R.string.cart_product_inventory))
        }
        // With no description and no images the "no details" text is shown; with no description
        // but some images, the empty description is kept.
        bind.tvDetails.text = if (product.desc.isNullOrEmpty())
            if (product.desc_images.isNullOrEmpty()) R.string.product_details_no.toResString() else product.desc
        else product.desc

        // Images are handled only when the store allows details; otherwise the images layout keeps
        // whatever visibility it had.
        if (store?.showProductDetails() == true)
            if (product.desc_images.isNullOrEmpty()) bind.descImagesLayout.visible(false)
            else {
                bind.descImagesLayout.visible(true)
                product.desc_images?.let { setDescImages(it) }
            }
        val percentFormat = NumberFormat.getPercentInstance()
        // The percent instance multiplies by 100, so a like_rate of 0.85 prints as 85% in a
        // typical locale.
        val percent = percentFormat.format(product.like_rate)
        bind.tvPraiseRate.text = context.getString(R.string.prodoct_details_rate) + percent


        bind.tvLikeNum.text = product.like_num.toString() + context.getString(R.string.product_details_like_num)
        // Out-of-stock products cannot open options, and those without options show the
        // unavailable overlay instead of the adder.
        if (product.finalInventory == 0) {
            bind.tvProductSelect.isEnabled = false
            bind.productAdderInvalid.visible(!product.haveOptions(haveSuper))
            if (haveSuper) {
                bind.productAdderInvalid.setBackgroundResource(R.mipmap.super_product_invate)

            }
        } else {
            bind.tvProductSelect.isEnabled = true
            bind.productAdderInvalid.visible(false)
        }


        //超市处理
        if (haveSuper) {
            // A discount tag wins over a reduction-price tag, and neither is shown without a
            // promotion; a null or empty tag hides the discount layout.
            val tag = if (product.havePromotion()) {
                if (product.haveDiscount()) product.discountTag
                else if (product.haveReductionPrice()) product.reductionPriceTag
                else null
            } else null

            bind.discountLayout.visible(tag.isNullOrEmpty()!=true)
            bind.tvDiscount.text = tag

            bind.tvDiscount.visible(product.hasAllowance()!=true)
            bind.tvLimit.visible(product.haveLimitQuantity())
            bind.tvLimit.text = product.getLimitTitle(haveSuper)


            bind.tvPraiseRate.visible(false)
            bind.tvLikeNum.visible(false)
            // Supermarket mode shows the images layout even when the steps above hid it for having
            // no images.
            bind.descImagesLayout.visible(true)
            bind.lineSuper.visible(true)
            bind.productAdderView.setSuper(true)
        } else
            bind.discountLayout.visible(false)

        //设置背景标签
        setLabel(product)
    }

    // 设置背景标签
    private fun setLabel(product: Product) {
        // Builds the label text plus the title, then swaps the label's characters for a gradient
        // bitmap of the label.
        if (product.label_name?.getCurrentText().isNullOrEmpty().not()) {
            product.label_name?.getCurrentText()?.let {
                val spannableString = SpannableString(it + product.title)
                var startColor = R.color.themeColor.toResString()
                var endColor = R.color.themeColor.toResString()
                // label_color must be two comma-separated parts, e.g. "#FF0000,#00FF00"; each part
                // that fails the format check, or any other shape, leaves the theme color.
                val labelColor = product.label_color?.split(",")
                labelColor?.let {
                    if (it.size == 2) {
                        if (it[0].isColorStringFormat()) startColor = it[0]
                        if (it[1].isColorStringFormat()) endColor = it[1]
                    }
                }
                val bitmapDrawable = BitmapDrawable(resources, createStoreMarker(it, startColor, endColor))
                // The span draws its drawable within these bounds, so the bitmap's own size is set
                // here.
                bitmapDrawable.setBounds(0, 0, bitmapDrawable.minimumWidth, bitmapDrawable.minimumHeight)
                val centerAlignImageSpan = CenterAlignImageSpan(bitmapDrawable)
                // The span covers indexes 0 to the label's length, e.g. label "New" and title
                // "Tea" give "NewTea" with "New" drawn as the bitmap.
                spannableString.setSpan(centerAlignImageSpan, 0, it.length, ImageSpan.ALIGN_BASELINE)
                bind.tvProductName.text = spannableString
            }
        }
    }

    private fun isColorString(color: String): Boolean {
        //设置限制条件，使用正则表达式验证打印出来也就是 Ture、False
        val p = Pattern.compile("^([#])(\\W{6,8})$")
        val m = p.matcher(color)
        //返回布尔值
        return m.matches()
    }

    /**
     * Color.parseColor throws on a string it cannot read, which is why setLabel passes only
     * checked values or the theme color.
     */
    private fun createStoreMarker(label: String,startColor : String,endColor : String): Bitmap? {
        val view = LayoutInflater.from(context).inflate(R.layout.view_product_label_text, null)
        val colors = IntArray(2)
        colors[0] = Color.parseColor(startColor)
        colors[1] = Color.parseColor(endColor)
        // The gradient runs left to right from the start color to the end color, with corners of
        // 4dp.
        val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
        gradientDrawable.cornerRadius = dp(4F).toFloat()
        val markerBind = ViewProductLabelTextBinding.bind(view)
        markerBind.tvLabel.background = gradientDrawable
        markerBind.tvLabel.text = label
        // The view has no parent and is rendered only to produce the bitmap used in the span.
        return DorlaLioBitmapUtils.view2Bitmap(markerBind.root)
    }

    /**
     * Image views added by an earlier call are removed first, so each call shows one set.
     */
    private fun setDescImages(it: ArrayList<String>) {
        descImageViews.forEach { old -> bind.descImagesLayout.removeView(old) }
        descImageViews.clear()
        it.forEach { resUrl ->
            val imageView = ImageView(context)
            imageView.adjustViewBounds = true
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            LogUtils.d(formatCDN(resUrl, "!686.jpg"))
            imageView.load(formatCDN(resUrl, "!686.jpg"))


            bind.descImagesLayout.addView(imageView)
            descImageViews.add(imageView)
        }
    }


    private fun setWebView(url: String?) {
        if (url == null) {
            return
        }
        if (url.isEmpty()) {
            bind.webViewInfo.visibility = View.GONE
        } else {
            bind.webViewInfo.visibility = View.VISIBLE
            bind.webViewInfo.settings.javaScriptEnabled = true
            bind.webViewInfo.webViewClient = ArticleWebViewClient()
            bind.webViewInfo.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null)
        }
    }

    private fun imgReset() {
        bind.webViewInfo.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++) " +
                "{" +
                "var img = objs[i];  " +
                "img.style.maxWidth = '100%'; img.style.height = 'auto'; " +
                "}" +
                "})()")
    }

    inner class ArticleWebViewClient : WebViewClient() {

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // 限制图片宽度，避免图片超出WebView
            imgReset()
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }
    }

    //重新设置下选中数量
    fun notifySelectNum(product: Product) {
        LogUtils.d("显示商品的数量${product.loadProductAllNum}")

            bind.productAdderView.setHaveLimit(product.loadProductAllNum == product.finalInventory)
            // Here visibility depends on options and count alone, without the stock check
            // setProductDetails adds.
            bind.tvNum.visible(product.haveOptions(haveSuper)&&product.loadProductAllNum>0)
            bind.tvNum.text = product.loadProductAllNum.toString()
            bind.productAdderView.visible(!product.haveOptions(haveSuper))
            bind.productAdderView.setCurrentNum(product.loadProductAllNum)

    }

    /**
     * Each setter replaces any earlier callback; the adder's events read these fields when they
     * fire.
     */
    fun setOnInsertNumListener(onInsertNumClick: (View, Int) -> Unit) {
        this.insertClick = onInsertNumClick
    }

    fun setOnReduceNumListener(onReduceNumListener: (View, Int) -> Unit) {
        this.onReduceNumListener = onReduceNumListener
    }


    fun setOnProductSelectListener(onSelectListener: (View) -> Unit) {
        this.onProductSelectListener = onSelectListener
    }

    fun setonOnceClickListener(onOnceClickListener: (View) -> Unit) {
        this.onOnceClickListener = onOnceClickListener
    }

    fun setOnOnceReduceListener(l: (View) -> Unit) {
        onOnceReduceListener = l
    }

}
