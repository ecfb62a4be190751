/*
 * Builds the entries for the profile function grid and routes a tapped entry to its screen.
 * getMineFun pairs each title resource with the icon at the same position. It drops the currency
 * and store settle-in entries when their DorlaLioUtils flags are off. moduleTreatment switches on
 * the entry's title resource, so entries are identified by title, not position. Entries it does
 * not match, such as integral and language, go back to the caller through the callback.
 */
package com.dorlalio.takeaways.module.mine

import android.content.Context
import android.view.View

import com.blankj.utilcode.util.ActivityUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.main.MainTabItem
import com.dorlalio.takeaways.module.address.AddressListActivity
import com.dorlalio.takeaways.module.collection.CollectionActivity
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.currency.CurrencyActivity
import com.dorlalio.takeaways.module.feedback.FeedBackActivity
import com.dorlalio.takeaways.module.mine.activity.AboutUsActivity
import com.dorlalio.takeaways.module.mine.voucher.VoucherRedeemActivity
import com.dorlalio.takeaways.module.webview.WebViewActivity
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.toResString

object MineHelper {
    fun getMineFun(): List<MainTabItem> {
        //数据
        val titleResList = arrayOf(
            R.string.mine_title_address,
            R.string.mine_title_collection,
            R.string.mine_title_integral,
            R.string.voucher_redeem,
            R.string.mine_title_language,
            R.string.mine_title_currency,
            R.string.mine_title_invitation,
            R.string.mine_title_customer,
            R.string.mine_title_settlein,
            R.string.mine_title_feedback,
            R.string.mine_title_about_us,
        )
        // Must keep the same length and order as titleResList, because icons are matched by index.
        // A missing icon shifts every later one, and a shorter list throws
        // IndexOutOfBoundsException.
        val iconResList = arrayListOf(
            R.mipmap.icon_mine_new_location,
            R.mipmap.icon_mine_new_collection,
            R.mipmap.icon_mine_new_spin,
            R.mipmap.icon_mine_new_redeem,
            R.mipmap.icon_mine_new_language,
            R.mipmap.icon_mine_new_payment,//货币
            R.mipmap.icon_mine_new_friend,//朋友
            R.mipmap.icon_mine_new_service,
            R.mipmap.icon_mine_new_merchant,//入驻商家
            R.mipmap.icon_mine_new_feedback,//建议
            R.mipmap.icon_mine_new_dorlalio//关于我们
        )

        //数据重组
        val data = arrayListOf<MainTabItem>()
        var index = 0
        titleResList.forEach {
            // index advances for every title, including hidden ones, so the icons stay aligned
            // after a skip. For example, with currency hidden, the invitation title at index 6
            // still takes the friend icon at index 6.
            val iconRes = iconResList[index++]//手动递增
            //隐藏部分模块
            if (DorlaLioUtils.currencyShow || it != R.string.mine_title_currency) {
                if (DorlaLioUtils.storeApplyShow || it != R.string.mine_title_settlein) {
                    data.add(MainTabItem(iconRes, it))
                }
            }
        }
        return data
    }

    fun moduleTreatment(
        context: Context,
        item: MainTabItem,
        view: View,
        callback: ((MainTabItem) -> Unit)
    ) {
        // Voucher, invitation, feedback, collection and address open the login page when logged
        // out. About, currency, customer service and settle-in open without a login check.
        when (item.titleRes) {
            R.string.mine_title_about_us -> {
                AboutUsActivity.start(context)
            }
            R.string.voucher_redeem -> {
                if (DorlaLioUtils.isHasLogin()) {
                    VoucherRedeemActivity.start(context)
                }else{
                    DorlaLioUtils.openLoginPage(context)
                }
            }
            R.string.mine_title_invitation -> {
                if (DorlaLioUtils.isHasLogin()) {
                    WebViewActivity.start(
                        context,
                        BusinessHelper.getInvitationFriendUrl(),
                        toResString(R.string.invite_friends)
                    )
                } else {
                    DorlaLioUtils.openLoginPage(context)
                }
            }
            R.string.mine_title_currency -> {
                // Currency, address and customer service start from the top activity returned by
                // ActivityUtils rather than from the passed context.
                CurrencyActivity.start(ActivityUtils.getTopActivity())
            }
            R.string.mine_title_feedback -> {
                if (DorlaLioUtils.isHasLogin()) {
                    FeedBackActivity.start(context)
                } else {
                    DorlaLioUtils.openLoginPage(context)
                }
            }
            R.string.mine_title_customer -> {
                BusinessHelper.contactService(ActivityUtils.getTopActivity())
            }
            R.string.mine_title_collection -> {
                if (DorlaLioUtils.isHasLogin()) {
                    CollectionActivity.start(context)
                } else {
                    DorlaLioUtils.openLoginPage(context)
                }
            }
            R.string.mine_title_address -> {
                if (DorlaLioUtils.isHasLogin()) {
                    AddressListActivity.start(ActivityUtils.getTopActivity())
                } else {
                    DorlaLioUtils.openLoginPage(context)
                }
            }
            R.string.mine_title_settlein -> {
                // Opened without a title argument, unlike the invitation page.
                WebViewActivity.start(
                    context,
                    BusinessHelper.getStoreSettle(),
                )
            }
            else -> {
                // Integral, language and any title added to the list without a branch here end up
                // with the caller.
                callback.invoke(item)
            }
        }
    }


    /**
     * Returns the same drawable for every customer.
     */
    fun getAvatarResId(): Int {
        return R.mipmap.mine_customer_logo2
    }
}
