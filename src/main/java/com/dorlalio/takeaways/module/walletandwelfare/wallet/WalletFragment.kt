/*
 * Shows a paged wallet list in one of two modes picked by the "type" argument: balance records or
 * points records. initLogic builds a WalletAdapter whose task listener builds the request for the
 * active mode and passes the presenter's result back through setResult. Each mode first loads its
 * header data, and only a non-null result starts the list refresh. In balance mode the fetched
 * currency code and the filter times from setFiltrateData feed later list requests. In points
 * mode, onResume reloads the list and points, then luck info, which fills the header in Chinese or
 * is passed to WalletEnActivity otherwise.
 */
package com.dorlalio.takeaways.module.walletandwelfare.wallet

import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioFragment
import com.dorlalio.takeaways.bean.coupons.Coupons
import com.dorlalio.takeaways.bean.red_packet.RedPacketBean
import com.dorlalio.takeaways.databinding.FragmentWalletBinding
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.walletandwelfare.WalletContract
import com.dorlalio.takeaways.module.walletandwelfare.WalletPresenter
import com.dorlalio.takeaways.module.walletandwelfare.activity.FiltrateDialogActivity
import com.dorlalio.takeaways.module.walletandwelfare.activity.WalletAccountActivity
import com.dorlalio.takeaways.module.walletandwelfare.activity.WalletEnActivity
import com.dorlalio.takeaways.module.walletandwelfare.adapter.WalletAdapter
import com.dorlalio.takeaways.module.webview.WebViewActivity
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.MultiClickListener
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible
import com.dorlalio.takeaways.widget.LinearItemDecoration

class WalletFragment : DorlaLioFragment<WalletContract.Presenter, FragmentWalletBinding>(),
    WalletContract.WalletView {
    companion object {
        const val type_balance = "balance"
        const val type_integral = "integral"
        const val requestCode_filtrate = 1
        /**
         * haveMatch is stored under the key "from"; when true, initLogic makes the recycler fill
         * its parent and gives the status view a white background.
         */
        fun newInstance(type: String, haveMatch: Boolean = false) = WalletFragment().apply {
            arguments = Bundle().apply {
                putString("type", type)
                putBoolean("from", haveMatch)
            }
        }
    }

    fun lazyLoad() {
    }

    override fun createPresenter(): WalletContract.Presenter = WalletPresenter(this)

    override fun createViewBinding() = FragmentWalletBinding.inflate(layoutInflater)

    /**
     * Both bounds stay 0 until setFiltrateData runs, and are sent as strings only in balance-mode
     * list requests.
     */
    var startTime: Long = 0L
    var endTime: Long = 0L

    fun haveTypeBalance(): Boolean = arguments?.getString("type") == type_balance

    fun setFiltrateData(startTime: Long, endTime: Long) {
        // Integer division turns milliseconds into whole seconds, dropping any remainder: 5999
        // becomes 5.
        this.startTime = startTime / 1000L
        this.endTime = endTime / 1000L
        // The refresh layout was handed to the adapter in initLogic, so the next load reads the
        // new bounds in its task listener.
        viewBinding?.refreshLayout?.autoRefresh()
    }

    private var adapter: WalletAdapter? = null
    /**
     * Null until getBalanceInfo returns one; until then requests and the account screen fall back
     * to "USD".
     */
    private var currencyCode: String? = null
    override fun initLogic() {
        super.initLogic()
        // The balance header shows only for the balance type in Chinese, and the points header
        // only for the points type.
        viewBinding?.walletHeader?.setBalance(haveTypeBalance())
        viewBinding?.walletHeader?.visible(haveTypeBalance() && isZh())
        viewBinding?.walletHeaderIntegral?.visible(!haveTypeBalance())
        LogUtils.d(arguments?.getString("type"), !haveTypeBalance())

        adapter = WalletAdapter(haveTypeBalance()).apply {
            setMultipleStatusView(get().multipleStatusView)
            setRefreshLayout(get().refreshLayout)
            // Runs for each page load; fromRefresh and extra are ignored, and paging comes from
            // the adapter's currentPage and defaultPageSize.
            setOnTaskListener { fromRefresh, extra ->
                if (haveTypeBalance()) {

                    // Balance mode sends every value as a String, while points mode sends last_id
                    // and per_page as Long under the same keys.
                    val params = hashMapOf(
                        "last_id" to currentPage.toString(),
                        "per_page" to defaultPageSize.toString(),
                        "currency_code" to (currencyCode ?: "USD"),
                        "start_time" to startTime.toString(),
                        "end_time" to endTime.toString(),
                        "region_code" to DorlaLioUtils.getRegionCode().toString()
                    )

                    // setResult gives the loaded page back to the adapter that issued the request.
                    presenter.getBalanceList(params) { setResult(it) }

                } else {
                    val params = hashMapOf(
                        "last_id" to currentPage.toLong(),
                        "per_page" to defaultPageSize.toLong(),
                    )
                    presenter.getUserPointList(params) { setResult(it) }
                }
            }
        }
        // Must follow the adapter assignment above, since initRecycler attaches whatever adapter
        // holds at that moment.
        initRecycler()

        if (arguments?.getString("type") == type_balance) {
            viewBinding?.titleLayoutOut?.visible(true)
            viewBinding?.tvFilterOut?.setOnClickListener {
                activity?.let { act ->
                    FiltrateDialogActivity.start(
                        act,
                        requestCode_filtrate
                    )
                }
            }

            viewBinding?.walletHeader?.binding?.headerLayout?.setOnClickListener {
                WalletAccountActivity.start(requireActivity(), currencyCode ?: "USD")
            }

            // The list refresh starts only after a non-null balance arrives, so it is issued with
            // the fetched currency code already stored.
            presenter.getBalanceInfo {
                if (it != null) {
                    viewBinding?.walletHeader?.setBalance(it)
                    currencyCode = it.currency_code
                    adapter?.swipeRefresh()

                }
            }

            viewBinding?.walletHeader?.setFilter {
                activity?.let { act ->
                    FiltrateDialogActivity.start(
                        act,
                        requestCode_filtrate
                    )
                }
            }

        } else {
            viewBinding?.titleLayoutOut?.visible(false)
            // A null point result leaves the header unchanged and starts no refresh.
            presenter.getUserPoint { userPointBean ->
                if (userPointBean != null) {
                    viewBinding?.walletHeaderIntegral?.setUserPoint(userPointBean)
                    adapter?.swipeRefresh()
                }

            }
        }

        // Comparing with true also covers missing arguments, which yield null here.
        if (arguments?.getBoolean("from") == true) {
            get().recycler.layoutParams =
                LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            get().multipleStatusView.setBackgroundResource(R.color.white)
        }

    }

    override fun onResume() {
        super.onResume()
        // Each resume in points mode refreshes the list again and reloads points, in addition to
        // the load started from initLogic.
        if (!haveTypeBalance()) {
            adapter?.swipeRefresh()
            presenter.getUserPoint { userPointBean ->
                if (userPointBean != null) {
                    if (isZh()) {
                        viewBinding?.walletHeaderIntegral?.setUserPoint(userPointBean)
                    }
                }
                // Nested in the points callback so userPointBean is in scope; it runs even when
                // that bean is null.
                presenter.getUserLuckPoint { userLuckBean ->
                    if (isZh()) {
                        // With no luck data only the "not" text is set and no click handler is
                        // attached.
                        if (userLuckBean == null) {
                            viewBinding?.walletHeaderIntegral?.setJoinText(R.string.wallet_spin_not.toResString())
                        } else {
                            viewBinding?.walletHeaderIntegral?.setJoinText(R.string.wallet_spin_go.toResString())
                            viewBinding?.walletHeaderIntegral?.setJoinClick(object : MultiClickListener() {
                                override fun onMultiClick(v: View) {
                                    // Opens the web page only when is_close equals 1, using id 0
                                    // and an empty title when those are missing.
                                    if (userLuckBean.is_close == 1) {
                                        WebViewActivity.start(
                                            requireActivity(), BusinessHelper.getUserLucyPoint(
                                                userLuckBean.id ?: 0, userLuckBean.title?.currentText ?: ""
                                            )
                                        )
                                    }
                                }
                            })
                        }
                    } else {
                        // Copies the luck fields onto the point bean, which become null if luck
                        // data is null, then returns early if the bean itself is null; the update
                        // reaches the host only when it is a WalletEnActivity.
                        userPointBean?.id = userLuckBean?.id
                        userPointBean?.title = userLuckBean?.title
                        userPointBean?.is_close = userLuckBean?.is_close
                        (activity as? WalletEnActivity)?.updateUserPoint(userPointBean ?: return@getUserLuckPoint)
                    }

                }

            }
        }
    }

    /**
     * This red packet callback and the coupon one below have no body in this fragment.
     */
    override fun listRedPacketsSuccess(dataList: List<RedPacketBean>) {

    }

    override fun setCouponsList(mutableList: List<Coupons>) {
    }

    private fun initRecycler() {
        viewBinding?.recycler?.layoutManager = LinearLayoutManager(context)
        // The divider decoration is added only in the Chinese locale.
        if (isZh() ) {
            viewBinding?.recycler?.addItemDecoration(
                LinearItemDecoration(requireContext())
            )
        }

        viewBinding?.recycler?.adapter = adapter
    }
}
