/*
 * A full-height bottom dialog for picking an airport as origin or destination, from either the
 * full city list or keyword search results. The adapter's task listener loads all cities through
 * the presenter, caches them in allItemList and calls setDefaultPage. setDefaultPage puts the
 * recent-search header and the full list back. onSearch switches pageState to the search state and
 * replaces the rows with search results. The back key and the clear icon both return to the
 * default page. A pick that matches the cached opposite place is rejected with a toast; otherwise
 * the listener is told and the dialog closes.
 */
package com.dorlalio.takeaways.module.tickets.pick

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorlalio.takeaway.libs.dialog.DorlaLioBaseDialog2
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseMultiItemAdapter
import com.dorlalio.takeaways.bean.tickets.TicketsCountryBean
import com.dorlalio.takeaways.databinding.DialogTicketsPickPlaceBinding
import com.dorlalio.takeaways.module.common.dialog.CommonConfirmDialog
import com.dorlalio.takeaways.module.tickets.TicketsContract
import com.dorlalio.takeaways.module.tickets.TicketsHelper
import com.dorlalio.takeaways.module.tickets.pick.view.HistorySearchHeaderView
import com.dorlalio.takeaways.utils.afterTextChanged
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.utils.visible

class PickPlaceDialog(
    context: Context,
    val placeType: Int,
    val presenter: TicketsContract.Presenter
) :
    DorlaLioBaseDialog2<DialogTicketsPickPlaceBinding>(context, R.style.bottom_dialog) {
    /**
     * Assigned only in initLogic, so any use before that throws.
     */
    private lateinit var listAdapter: AirportListAdapter
    /**
     * Stays null until setOnSelectListener is called; a valid pick still dismisses the dialog
     * without it.
     */
    private var onSelectListener: ((TicketsCountryBean.AirportBean) -> Unit)? = null
    /**
     * Kept so setDefaultPage can restore the full list after a search without asking the presenter
     * again.
     */
    var allItemList: List<TicketsCountryBean>? = null//所有的城市

    private var STATE_DEFAULT = 0//当前状态:默认页面
    private val STATE_SEARCH = 1//当前状态:搜索页面
    /**
     * Read by the back key handler and by the history callback, which only runs its work in the
     * default state.
     */
    private var pageState = STATE_DEFAULT//当前状态

    /**
     * Lazy, so the same instance is added and removed as the adapter header each time.
     */
    private val historyHeadView by lazy {
        HistorySearchHeaderView(context, presenter).apply {
            setOnItemClickListener {
                onSearch(it)
            }
            setOnClearHistoryListener {
                clearHistory()
            }
        }
    }

    /**
     * Adds 82dp of blank space after the last row.
     */
    private val spaceFootView by lazy {
        View(context).apply {
            minimumHeight = 82f.dp()
        }
    }


    fun setOnSelectListener(listener: (TicketsCountryBean.AirportBean) -> Unit) {
        onSelectListener = listener
    }

    override fun initViewBinding(): DialogTicketsPickPlaceBinding {
        return DialogTicketsPickPlaceBinding.inflate(layoutInflater)
    }

    override fun initLogic() {
        super.initLogic()
        listAdapter = AirportListAdapter().apply {
            addFooterView(spaceFootView)
            setOnItemSelectListener {
                onSelected(it)
            }
            setOnSearchListener {
                onSearch(it)
            }
            setOnTaskListener(object : DorlaLioBaseMultiItemAdapter.OnTaskListener {
                override fun onTask(isRefresh: Boolean, page: Any?) {
                    // Each task asks the presenter for cities again, then overwrites the cache and
                    // rebuilds the default page.
                    presenter.listCity {
                        allItemList = it
                        this@PickPlaceDialog.setDefaultPage()
                    }
                }
            })
        }

        viewBinding.run {
            // 1002: destination
            tvTitle.setText(if (placeType == 1002) R.string.tickets_destination_tip else R.string.tickets_origin_tip)
            initSearch()
            ivClose.setOnClickListener {
                dismiss()
            }
            recyclerView.run {
                layoutManager = LinearLayoutManager(this@PickPlaceDialog.context)
                adapter = listAdapter
            }
        }

        // On the search page, back restores the default page and consumes the key. Otherwise it
        // returns false, so the dialog's normal back handling runs.
        setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && pageState == STATE_SEARCH) {
                setDefaultPage()
                true
            } else {
                false
            }
        }

        listAdapter.swipeRefresh()
    }

    private fun setDefaultPage() {
        pageState = STATE_DEFAULT
        viewBinding.etSearch.setText(null)
        // The full list is only set inside the history callback. If the user starts a search
        // before history returns, the cities are not shown over the search results.
        refreshSearchHistory {
            listAdapter.setResult(allItemList)
        }
    }

    private fun initSearch() {
        viewBinding.etSearch.run {
            afterTextChanged {
                viewBinding.ivClear.visible(it.isNotEmpty())
            }
            setOnEditorActionListener { editText, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearch(editText.text?.toString())
                    true
                } else {
                    false
                }
            }
        }
        viewBinding.ivClear.setOnClickListener {
            setDefaultPage()
        }
    }

    private fun onSearch(keywords: String?) {
        // A null or empty keyword does nothing, so pressing search on an empty field keeps the
        // current page.
        if (keywords.isNullOrEmpty()) {
            return
        }
        pageState = STATE_SEARCH
        viewBinding.etSearch.run {
            // Writes the keyword into the field so a tapped history tag shows there too. The
            // cursor is placed at its end.
            setText(keywords)
            setSelection(keywords.length)
        }
        presenter.searchCity(keywords) {
            listAdapter.run {
                setSearchKeywords(keywords)
                // Drops the history header so it does not sit above results; setDefaultPage adds
                // it back.
                removeAllHeaderView()
                clear()
                setResult(it)
            }
            // Only searches that found something are saved to history.
            if (!it.isNullOrEmpty()) {
                presenter.saveSearchRecord(keywords)
            }
        }
    }

    private fun onSelected(info: TicketsCountryBean.AirportBean) {
        // For a destination pick, slot 1 is checked per the toast used. Both the airport code and
        // the city name are compared, so a different airport in the departure city is also
        // refused.
        if (placeType == 1002) {
            val cachePlace = TicketsHelper.getCachePlace(1)
            if (info.code == cachePlace?.code) {
                //选择的是出发城市
                showToast(this, R.string.tickets_destination_please_tip)
                return
            }

            if (info.cityName?.currentText == cachePlace?.cityName?.currentText) {
                //选择的是出发城市
                showToast(this, R.string.tickets_destination_please_tip)
                return
            }
        } else {
            val cachePlace = TicketsHelper.getCachePlace(2)
            if (info.code == cachePlace?.code) {
                //选择的是目的地机
                showToast(this, R.string.tickets_departure_please_tip)
                return
            }

            if (info.cityName?.currentText == cachePlace?.cityName?.currentText) {
                //选择的是目的地机
                showToast(this, R.string.tickets_departure_please_tip)
                return
            }
        }
        // The listener runs before dismiss, while the dialog is still showing.
        onSelectListener?.invoke(info)
        dismiss()
    }

    private fun refreshSearchHistory(callback: (() -> Unit)?) {
        presenter.querySearchRecord { list ->
            if (pageState == STATE_DEFAULT) {
                // A null or empty list removes the header instead of showing an empty one.
                if ((list?.size ?: 0) > 0) {
                    listAdapter.addHeaderView(historyHeadView)
                    historyHeadView.setTagList(list)
                } else {
                    listAdapter.removeHeaderView(historyHeadView)
                }
                callback?.let { it1 -> it1() }
            }
        }
    }

    private fun clearHistory() {
        CommonConfirmDialog(context)
            .setMsg(R.string.confirm_clear_search_record)
            .setRightClickListener {
                // After clearing, only the header is refreshed with an empty callback; the rows
                // below are left as they are.
                presenter.clearAllSearchRecord {
                    refreshSearchHistory {}
                }
            }.show()
    }

    /**
     * Together with zero width margin, this makes the dialog fill the window.
     */
    override fun initHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun initWidthMargin(): Int {
        return 0
    }

    override fun isShowBottom(): Boolean {
        return true
    }
}
