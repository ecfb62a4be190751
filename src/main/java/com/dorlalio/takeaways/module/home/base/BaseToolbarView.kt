/*
 * Base toolbar for the home and takeaway screens: subclasses supply the views, and the init
 * methods attach click handlers that record analytics and open the pickers, the language dialog or
 * the message center. While attached, it listens on the default EventBus for area changes, unread
 * counts and position-tip requests, and handles each on the main thread through the abstract
 * hooks.
 */
package com.dorlalio.takeaways.module.home.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ActivityUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.OperationEvent
import com.dorlalio.takeaways.bean.event.AreaEvent
import com.dorlalio.takeaways.bean.message.MessageUnReadNum
import com.dorlalio.takeaways.bean.search.SearchAdBean
import com.dorlalio.takeaways.module.area.AreaSelectActivity
import com.dorlalio.takeaways.module.area.select.AddressSelectActivity
import com.dorlalio.takeaways.module.buried_point.CommonBuriedPointHelper
import com.dorlalio.takeaways.module.buried_point.LanguageBuriedPointHelper
import com.dorlalio.takeaways.module.language.LanguageContract
import com.dorlalio.takeaways.module.language.LanguagePresenter
import com.dorlalio.takeaways.module.main.MainActivity
import com.dorlalio.takeaways.module.main.popup.PositionTipsPopupWindow
import com.dorlalio.takeaways.module.message.MessageCenterActivity
import com.dorlalio.takeaways.utils.DorlaLioLanguageUtils
import com.dorlalio.takeaways.utils.DorlaLioUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseToolbarView : ConstraintLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * @return 0 首页 1 外卖
     */
    abstract fun getType(): Int

    /**
     * 更新消息提示
     */
    abstract fun updateUnreadMsgNum(messageUnReadNum: MessageUnReadNum?)

    /**
     * 是否显示未读消息个数
     */
    abstract fun hasShowUnreadMsgNum(): Boolean

    /**
     * 创建消息View
     */
    abstract fun getToolBarMsgView(): View?

    /**
     * 刷新界面
     */
    abstract fun refreshUI()

    /**
     * Source value sent with the city and message click analytics; subclasses may override it.
     */
    open fun getFromType(): Int {
        return 1
    }

    companion object {
        /**
         * Shared by every toolbar instance, so once any of them plays the message swing,
         * playMsgViewAnimation skips it in all of them while this stays true.
         */
        var playMessageAnimation = false
    }

    /**
     * A null view simply gets no listener.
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
        imageView?.apply {
            // Any language code not listed here falls back to the English icon.
            when (DorlaLioLanguageUtils.getLanguage()) {
                "zh_cn" -> {
                    setImageResource(R.mipmap.language_cn)
                }
                "vi_vn" -> {
                    setImageResource(R.mipmap.language_vi)
                }
                "km_kh" -> {
                    setImageResource(R.mipmap.language_km)
                }
                "lo_la" -> {
                    setImageResource(R.mipmap.language_lo)
                }
                else -> {
                    setImageResource(R.mipmap.language_en)
                }
            }
        }

        imageLayout?.setOnClickListener {
            // 首页点击语言埋点
            LanguageBuriedPointHelper.languageClickInHome();
            (ActivityUtils.getActivityByContext(context) as? LanguageContract.LanguageBaseView)?.let {
                LanguagePresenter(it).showLanguageDialog(0)
            }
        }
    }


    /**
     * getToolBarMsgView must already return its view when this is called; guests are sent to the
     * login page instead of the message center.
     */
    fun initMsgView() {
        getToolBarMsgView()?.setOnClickListener {
            CommonBuriedPointHelper.messageClick(getFromType())
            if (DorlaLioUtils.isHasLogin()) {
                MessageCenterActivity.start(context)
            } else {
                DorlaLioUtils.openLoginPage(context)
            }
        }
    }


    private var positionTipsPopupWindow: PositionTipsPopupWindow? = null


    /**
     * Both pickers start from the stored region code and name; only the area picker click is
     * recorded.
     */
    private fun selectArea() {
        CommonBuriedPointHelper.cityClick(getFromType())
        AreaSelectActivity.start(context, getRegionCode(), getCityName())
    }

    private fun selectAddress() {
        AddressSelectActivity.start(context, getRegionCode(), getCityName())
    }


    protected fun getRegionCode(): Long {
        return DorlaLioUtils.getRegionCode()
    }

    protected fun getCityName(): String? {
        return DorlaLioUtils.getRegionName()
    }


    open fun initSearchData(searchAdBean: SearchAdBean?) {

    }

    /**
     * Subscribed only while attached, so a removed toolbar stops reacting to events and is not
     * held by the bus.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    /**
     * EventBus 回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCityAreaChanged(event: AreaEvent) {
        refreshUI()
        // Any open position tip is closed after the subclass has redrawn for the new area.
        positionTipsPopupWindow?.dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgNumUpdate(messageUnReadNum: MessageUnReadNum) {
        updateUnreadMsgNum(messageUnReadNum)
        // The count is updated before the swing is considered.
        playMsgViewAnimation(messageUnReadNum)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowPositionTips(operationEvent: OperationEvent) {
        if ("showPositionTips" == operationEvent.operation) {
            // The tip shows only when the host is MainActivity and its current tab matches
            // getType: 0 needs the home tab and 1 the takeaway tab; a missing activity or tab hits
            // the elvis return.
            val activity = ActivityUtils.getActivityByContext(context) as? MainActivity
            activity?.getCurrentMainTabItem()?.apply {
                val isHomeShowPositionTips = ((this@BaseToolbarView.getType() == 0) && this.isHomeTabItem())
                val isTakeawayShowPositionTips =
                    ((this@BaseToolbarView.getType() == 1) && this.isTakeawayTabItem())
                if (!isHomeShowPositionTips && !isTakeawayShowPositionTips) {
                    return@onShowPositionTips
                }
            } ?: return@onShowPositionTips
            // The old popup is dismissed first, so a null anchor leaves no tip shown.
            positionTipsPopupWindow?.dismiss()
            popShowAsParentView()?.apply {
                positionTipsPopupWindow = PositionTipsPopupWindow(this@BaseToolbarView.context)
                // The payload is parsed from its text: 3 or "3" gives 3, while null or "abc" gives
                // 0.
                positionTipsPopupWindow?.updateDesc(operationEvent.obj?.toString()?.toIntOrNull() ?: 0)
                positionTipsPopupWindow?.setViewClickListener {
                    selectAddress()
                }
                // The tip is placed just below the subclass's anchor view, and tapping it opens
                // the address picker.
                positionTipsPopupWindow?.showAsDropDown(this)
            }
        }
    }

    abstract fun popShowAsParentView():View?
    fun playMsgViewAnimation(messageUnReadNum: MessageUnReadNum) {
        // Plays only when a message view exists, there are unread messages and no toolbar has
        // played the swing yet.
        val msgView = getToolBarMsgView() ?: return
        if (!messageUnReadNum.hasUnReadMessage()) {
            return
        }
        if (playMessageAnimation) {
            return
        }
        // Set before starting, so further unread updates during the swing do not restart it.
        playMessageAnimation = true
        val swing = SwingAnimation(
            0f,
            10f, -10f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0f
        )
        swing.setDuration(500) // 摇摆动画的总时间，单位是毫秒
        swing.setRepeatCount(0) // 摇摆动画的重复次数
        swing.setFillAfter(false) // 动画结束后是否保持最终状态
        swing.setStartOffset(200) // 动画开始的延迟时间
        msgView.startAnimation(swing)
    }


}
