/*
 * Base toolbar for the home and takeaway screens. Subclasses pass their child views to the init
 * functions, which attach click handling for search, the area picker, the address picker, the
 * language dialog and the message center. While attached to a window, the view is registered on
 * the default EventBus. Area changes trigger refreshUI, unread counts go to updateUnreadMsgNum,
 * and a "showPositionTips" operation may open a PositionTipsPopupWindow under the subclass's
 * anchor. That popup is the only state the handlers share.
 */
package com.dorlalio.takeaways.module.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ActivityUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.OperationEvent
import com.dorlalio.takeaways.bean.event.AreaEvent
import com.dorlalio.takeaways.bean.message.MessageUnReadNum
import com.dorlalio.takeaways.module.area.AreaSelectActivity
import com.dorlalio.takeaways.module.area.select.AddressSelectActivity
import com.dorlalio.takeaways.module.language.LanguageContract
import com.dorlalio.takeaways.module.language.LanguagePresenter
import com.dorlalio.takeaways.module.main.MainActivity
import com.dorlalio.takeaways.module.main.popup.PositionTipsPopupWindow
import com.dorlalio.takeaways.module.message.MessageCenterActivity
import com.dorlalio.takeaways.module.search.SearchActivity
import com.dorlalio.takeaways.module.takeaway.view.TakeawaySearchLayout
import com.dorlalio.takeaways.utils.DorlaLioLanguageUtils
import com.dorlalio.takeaways.utils.DorlaLioUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseToolbarView : ConstraintLayout {

    /**
     * Holds the last tips popup built by onShowPositionTips, so a later tips event or an area
     * change can dismiss it.
     */
    private var positionTipsPopupWindow: PositionTipsPopupWindow? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    // 0: home, 1: takeaway
    abstract fun getType(): Int

    /**
     * Called on the main thread each time an AreaEvent arrives while the view is attached.
     */
    abstract fun refreshUI()

    abstract fun updateUnreadMsgNum(messageUnReadNum: MessageUnReadNum)

    abstract fun hasShowUnreadMsgNum(): Boolean

    /**
     * Anchor for the tips popup. Returning null means no popup is shown, though an earlier popup
     * is still dismissed.
     */
    abstract fun popShowAsParentView(): View?

    fun initSearchLayout(searchLayout: TakeawaySearchLayout?) {
        // Every init function accepts null, so a subclass without that view simply passes null.
        searchLayout?.setOnClickListener {
            SearchActivity.start(context)
        }
    }

    /**
     * The location icon and the area view both lead to the same area picker through selectArea.
     */
    fun initLocationIconView(locationView: View?) {
        locationView?.setOnClickListener {
            selectArea()
        }
    }

    fun initAreaView(areaView: View?) {
        areaView?.setOnClickListener {
            selectArea()
        }
    }

    fun initAddressView(addressView: View?) {
        addressView?.setOnClickListener {
            selectAddress()
        }
    }

    fun initLanguageImage(imageLayout: View?, imageView: ImageView?) {
        imageView?.let {
            // Any code other than the four listed gets language_en.
            when (DorlaLioLanguageUtils.getLanguage()) {
                "zh_cn" -> {
                    imageView.setImageResource(R.mipmap.language_cn)
                }
                "km_kh" -> {
                    imageView.setImageResource(R.mipmap.language_km)
                }
                "lo_la" -> {
                    imageView.setImageResource(R.mipmap.language_lo)
                }
                "vi_vn" -> {
                    imageView.setImageResource(R.mipmap.language_vi)
                }
                else -> {
                    imageView.setImageResource(R.mipmap.language_en)
                }
            }
        }
        imageLayout?.setOnClickListener {
            // The dialog opens only when the host activity implements LanguageBaseView. Otherwise
            // the click does nothing.
            val view = ActivityUtils.getActivityByContext(context) as? LanguageContract.LanguageBaseView
            view?.let {
                LanguagePresenter(view).showLanguageDialog(0)
            }
        }
    }

    fun initMsgView(msgView: View?) {
        msgView?.setOnClickListener {
            DorlaLioUtils.apply {
                // Users who are not logged in are sent to the login page instead of the message
                // center.
                if (isHasLogin) {
                    MessageCenterActivity.start(context)
                } else {
                    openLoginPage(context)
                }
            }
        }
    }

    private fun selectArea() {
        // Both pickers receive the region code and region name stored in DorlaLioUtils.
        AreaSelectActivity.start(context, getRegionCode(), getCityName())
    }

    private fun selectAddress() {
        AddressSelectActivity.start(context, getRegionCode(), getCityName())
    }

    protected fun getRegionCode() = DorlaLioUtils.getRegionCode()

    protected fun getCityName() = DorlaLioUtils.getRegionName()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration follows attachment. This pairing keeps the view from being registered
        // twice, which EventBus rejects with an exception.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        // Without this unregister call, the default EventBus would keep a reference to the view
        // after it leaves the window.
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCityAreaChanged(event: AreaEvent) {
        refreshUI()
        // After the refresh, any tips popup still on screen is dismissed.
        positionTipsPopupWindow?.let {
            it.dismiss()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgNumUpdate(messageUnReadNum: MessageUnReadNum) {
        updateUnreadMsgNum(messageUnReadNum)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowPositionTips(operationEvent: OperationEvent) {
        // Any other operation string is ignored.
        when (operationEvent.operation) {
            "showPositionTips" -> {
                val activity = ActivityUtils.getActivityByContext(context) as? MainActivity
                // Nothing happens unless the host is MainActivity with a current tab.
                activity?.getCurrentMainTabItem()?.let {
                    val type = getType()
                    // For example, a toolbar with type 0 shows tips only while the home tab is
                    // current, and type 1 only while the takeaway tab is current. Toolbars on
                    // other tabs ignore the event.
                    val isHomeShow = type == 0 && it.isHomeTabItem()
                    val isTakeawayShow =
                        type == 1 && it.isTakeawayTabItem()

                    if (isHomeShow || isTakeawayShow) {
                        // The earlier popup is dismissed before a new one is built, so at most one
                        // popup from this view stays open.
                        positionTipsPopupWindow?.dismiss()
                        val parentView = popShowAsParentView()
                        parentView?.let {
                            positionTipsPopupWindow = PositionTipsPopupWindow(context)
                            // obj is read through toString and toIntOrNull. An obj of 3 or "3"
                            // gives 3, while null or "abc" gives 0.
                            positionTipsPopupWindow?.updateDesc(
                                operationEvent.obj?.toString()?.toIntOrNull() ?: 0
                            )
                            // Tapping the popup opens the address picker, not the area picker.
                            positionTipsPopupWindow?.setViewClickListener {
                                selectAddress()
                            }
                            positionTipsPopupWindow?.showAsDropDown(parentView)
                        }
                    }
                }
            }
        }
    }

}
