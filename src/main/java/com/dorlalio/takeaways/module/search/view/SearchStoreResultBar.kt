/*
 * Builds a horizontal bar of four mutually exclusive sort options: sort, position, sales volume
 * and score. The selected option is tracked only through each child's isSelected flag.
 * setSelectPos sets exactly one of these flags for positions 0 to 3, and selectItem turns that
 * state back into a request code. Each of the three constructors inflates the binding, lays out
 * the bar, selects position 0 and wires the same four listeners. Each listener updates the
 * selection first and then reports what = 1 with the code to the registered OnCallBack.
 */
package com.dorlalio.takeaways.module.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.dorlalio.takeaways.databinding.ViewSearchStoreResultBarBinding

class SearchStoreResultBar : LinearLayout {

    /**
     * Inflated with this as its parent in every constructor. Declaring it as a val means it is
     * assigned exactly once.
     */
    private val viewSearchStoreResultBarBinding: ViewSearchStoreResultBarBinding

    /**
     * This bar only ever sends what = 1 with obj set to the selectItem code string. obj2 is left
     * at its default.
     */
    interface OnCallBack {
        fun onClick(what: Int, obj: Any? = null, obj2: Any? = null)
    }

    /**
     * While this is null, clicks still change the highlighted option but notify no one.
     */
    private var onCallBack: OnCallBack? = null

    constructor(context: Context) : super(context) {
        viewSearchStoreResultBarBinding = ViewSearchStoreResultBarBinding.inflate(
            LayoutInflater.from(
                context
            ), this
        )
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Starting at position 0 means selectItem returns "1" before any click.
        setSelectPos(0)
        viewSearchStoreResultBarBinding.searchStoreResultBarSort.setOnClickListener {
            setSelectPos(0)
            // The selection must change before the callback runs, because selectItem is read from
            // the isSelected flags. Calling it first would report the previous option.
            onCallBack?.onClick(1, selectItem)
        }
        viewSearchStoreResultBarBinding.searchStoreResultBarPos.setOnClickListener {
            setSelectPos(1)
            onCallBack?.onClick(1, selectItem)
        }
        viewSearchStoreResultBarBinding.searchStoreResultBarSalesVolume.setOnClickListener {
            setSelectPos(2)
            onCallBack?.onClick(1, selectItem)
        }
        viewSearchStoreResultBarBinding.searchStoreResultBarScore.setOnClickListener {
            setSelectPos(3)
            onCallBack?.onClick(1, selectItem)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        viewSearchStoreResultBarBinding = ViewSearchStoreResultBarBinding.inflate(
            LayoutInflater.from(
                context
            ), this
        )
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setSelectPos(0)
        viewSearchStoreResultBarBinding.searchStoreResultBarSort.setOnClickListener {
            setSelectPos(0)
            onCallBack?.onClick(1, selectItem)
        }
        viewSearchStoreResultBarBinding.searchStoreResultBarPos.setOnClickListener {
            setSelectPos(1)
            onCallBack?.onClick(1, selectItem)
        }
        viewSearchStoreResultBarBinding.searchStoreResultBarSalesVolume.setOnClickListener {
            setSelectPos(2)
            onCallBack?.onClick(1, selectItem)
        }
        viewSearchStoreResultBarBinding.searchStoreResultBarScore.setOnClickListener {
            setSelectPos(3)
            onCallBack?.onClick(1, selectItem)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        viewSearchStoreResultBarBinding = ViewSearchStoreResultBarBinding.inflate(
            LayoutInflater.from(
                context
            ), this
        )
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setSelectPos(0)
        viewSearchStoreResultBarBinding.searchStoreResultBarSort.setOnClickListener {
            setSelectPos(0)
            onCallBack?.onClick(1, selectItem)
        }
        viewSearchStoreResultBarBinding.searchStoreResultBarPos.setOnClickListener {
            setSelectPos(1)
            onCallBack?.onClick(1, selectItem)
        }
        viewSearchStoreResultBarBinding.searchStoreResultBarSalesVolume.setOnClickListener {
            setSelectPos(2)
            onCallBack?.onClick(1, selectItem)
        }
        viewSearchStoreResultBarBinding.searchStoreResultBarScore.setOnClickListener {
            setSelectPos(3)
            onCallBack?.onClick(1, selectItem)
        }
    }

    /**
     * Valid positions are 0 to 3. Any other value deselects all four options, and selectItem then
     * falls back to "1".
     */
    fun setSelectPos(pos: Int) {
        viewSearchStoreResultBarBinding.searchStoreResultBarSort.isSelected = (pos == 0)
        viewSearchStoreResultBarBinding.searchStoreResultBarPos.isSelected = (pos == 1)
        viewSearchStoreResultBarBinding.searchStoreResultBarSalesVolume.isSelected = (pos == 2)
        viewSearchStoreResultBarBinding.searchStoreResultBarScore.isSelected = (pos == 3)
    }

    /**
     * The codes do not follow the positions. Position 1 (pos) gives "2", position 2 (sales volume)
     * gives "4" and position 3 (score) gives "3". If several flags were set, the first match in
     * this chain would win.
     */
    val selectItem: String
        get() = if (viewSearchStoreResultBarBinding.searchStoreResultBarSort.isSelected) {
            "1"
        } else if (viewSearchStoreResultBarBinding.searchStoreResultBarPos.isSelected) {
            "2"
        } else if (viewSearchStoreResultBarBinding.searchStoreResultBarSalesVolume.isSelected) {
            "4"
        } else if (viewSearchStoreResultBarBinding.searchStoreResultBarScore.isSelected) {
            "3"
        } else {
            "1"
        }

    /**
     * Passing null detaches the current listener.
     */
    fun setOnCallBack(onCallBack: OnCallBack?) {
        this.onCallBack = onCallBack
    }
}
