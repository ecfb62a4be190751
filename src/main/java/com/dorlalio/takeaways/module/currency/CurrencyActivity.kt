/*
 * A screen that lists the currencies available in the current city and lets the user confirm one.
 * initLogic wires the list and preselects currentCurrency, and initData then requests the list
 * through the presenter. Results come back through resultCallBack as integer codes: 1 carries the
 * list and 2 carries a finished update. On confirm, the screen closes at once if the choice is
 * unchanged; otherwise it asks the presenter to update, and closes after a success toast.
 */
package com.dorlalio.takeaways.module.currency

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager

import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.currency.Currency
import com.dorlalio.takeaways.databinding.ActivityCurrencyBinding
import com.dorlalio.takeaways.module.currency.adapter.CurrencyAdapter
import com.dorlalio.takeaways.utils.currentCurrency
import com.dorlalio.takeaways.utils.showToast

class CurrencyActivity : DorlaLioActivity<CurrencyContract.Presenter, ActivityCurrencyBinding>(), CurrencyContract.CurrencyBaseView {

    private val currencyAdapter: CurrencyAdapter by lazy {
        CurrencyAdapter(null)
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, CurrencyActivity::class.java))
        }
    }

    override fun createPresenter(): CurrencyPresenter {
        return CurrencyPresenter(this)
    }

    override fun createViewBinding(): ActivityCurrencyBinding {
        return ActivityCurrencyBinding.inflate(layoutInflater)
    }

    override fun initLogic() {
        super.initLogic()
        setTitleValue(R.string.mine_title_currency)
        get().currencyContentList.run {
            layoutManager = LinearLayoutManager(this@CurrencyActivity)
            adapter = currencyAdapter
        }
        get().currencyBtnConfirm.setOnClickListener {
            updateCurrency()
        }
        // Preselects the currency already in use, so an unchanged confirm can be detected by id.
        currentCurrency.also { currency ->
            currencyAdapter.selectCurrency = currency
        }
    }

    override fun initData() {
        super.initData()
        requestCurrentCurrencyList()
    }

    /**
     * 请求当前城市可选的币种列表
     */
    private fun requestCurrentCurrencyList() {
        // The callback forwards to resultCallBack, so both the list result and direct view
        // callbacks go through one switch.
        presenter.getCurrentCityCurrencyList(null) { what, obj, arg2 ->
            resultCallBack(what, obj, arg2)
        }
    }

    override fun resultCallBack(what: Int, obj: Any?, arg2: Any?) {
        when (what) {
            1 -> {
                // The safe cast yields null if obj is not a list, and setList then receives null.
                setData(obj as? MutableList<Currency>)
            }
            2 -> {
                updateCurrencyResult(obj as? Currency)
            }
            else -> {}
        }
    }

    private fun setData(dataList: List<Currency>?) {
        currencyAdapter.setList(dataList)
    }

    /**
     * 调用接口更新币种
     */
    private fun updateCurrency() {
        // With nothing selected, confirm does nothing.
        val selectCurrency = currencyAdapter.selectCurrency ?: return
        // Same id as the current currency: no request is made and the screen simply closes.
        if (selectCurrency.id == currentCurrency?.id) {
            killMySelf()
            return
        }
        // No result is handled here; closing happens in updateCurrencyResult once resultCallBack
        // receives code 2.
        presenter.updateCurrency(selectCurrency)
    }

    private fun updateCurrencyResult(currency: Currency?) {
        showToast(R.string.update_success)
        killMySelf()
    }
}
