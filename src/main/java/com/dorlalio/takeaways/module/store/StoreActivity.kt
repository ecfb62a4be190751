/*
 * Shows one store's page. It reads the store id and link parameters from the launching intent,
 * asks the store presenter for store info, and in setStore picks one content fragment: supermarket
 * home, supermarket category, or a Chinese or English store page, chosen by store type, language
 * and intent extras. One shared CartDialogHelp drives whichever bottom cart view matches that
 * choice, and cart data from the presenter is copied into CartDataManage. The group-order
 * (together) flow swaps between the store page and StoreTogetherFragment, keeps the user's role in
 * mTogetherType and the session in mTogetherToken, and posts mode changes on EventBus. haveSuper
 * is set in createStoreView and decides which fragment and cart view later calls reach, so most
 * methods assume setStore has already run.
 */
package com.dorlalio.takeaways.module.store

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaway.libs.utils.EGetSSPUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioThirdActivity
import com.dorlalio.takeaways.bean.cart.CartStoreBean
import com.dorlalio.takeaways.bean.common.AnnouncementBean
import com.dorlalio.takeaways.bean.common.OperationEvent
import com.dorlalio.takeaways.bean.coupons.Coupons
import com.dorlalio.takeaways.bean.coupons.CouponsEvent
import com.dorlalio.takeaways.bean.event.TogetherModeEvent
import com.dorlalio.takeaways.bean.event.TogetherOperationEvent
import com.dorlalio.takeaways.bean.login.LoginEvent
import com.dorlalio.takeaways.bean.red_packet.SkyFallRedPacket
import com.dorlalio.takeaways.bean.store.PromotionBase
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.bean.store.StoreBundleData
import com.dorlalio.takeaways.bean.together.TogetherBean
import com.dorlalio.takeaways.bean.together.TogetherMemberBean
import com.dorlalio.takeaways.databinding.ActivityStoreBinding
import com.dorlalio.takeaways.module.buried_point.StoreBuriedPointHelper
import com.dorlalio.takeaways.module.cart.CartContract
import com.dorlalio.takeaways.module.cart.CartPresenter
import com.dorlalio.takeaways.module.cart.manage.CartDataManage
import com.dorlalio.takeaways.module.cart.manage.CartDialogHelp
import com.dorlalio.takeaways.module.cart.view.CartBottomView
import com.dorlalio.takeaways.module.common.CommonContract
import com.dorlalio.takeaways.module.common.CommonPresenter
import com.dorlalio.takeaways.module.common.helper.DorlaLioReportHelper
import com.dorlalio.takeaways.module.coupons.CouponsContract
import com.dorlalio.takeaways.module.coupons.CouponsPresenter
import com.dorlalio.common.utils.ProductAnimationUtils
import com.dorlalio.takeaways.module.store.dialog.SkyfallRedPacketDialog
import com.dorlalio.takeaways.module.store.dialog.StoreCloseDialog
import com.dorlalio.takeaways.module.store.e_commerce.SuperHomeFragment
import com.dorlalio.takeaways.module.store.helper.StoreHelper
import com.dorlalio.takeaways.module.store.index.StoreIndexEnFragment
import com.dorlalio.takeaways.module.store.index.StoreIndexFragment
import com.dorlalio.takeaways.module.store.index.StoreSuperFragment
import com.dorlalio.takeaways.module.store.together.StoreTogetherFragment
import com.dorlalio.takeaways.module.store.together.dialog.TogetherCommonSingleBtnDialog
import com.dorlalio.takeaways.module.store.together.dialog.TogetherConfirmDialog
import com.dorlalio.takeaways.module.store.together.guide.TogetherGuideFragment
import com.dorlalio.takeaways.module.store.view.StoreHeadView
import com.dorlalio.takeaways.module.store.view.StoreRightToolbar
import com.dorlalio.takeaways.module.store.view.StoreTogetherEnterView
import com.dorlalio.takeaways.module.takeaway.view.TakeawayStoreCartView
import com.dorlalio.takeaways.utils.DorlaLioAppLinkUtils
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.MultiClickListener
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.utils.toIntValue
import com.dorlalio.takeaways.utils.toIntValueOrNull
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.utils.visible

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 商家详情页
 */
class StoreActivity : DorlaLioThirdActivity<StoreContract.Presenter, ActivityStoreBinding>(),
    StoreContract.StoreView,
    CouponsContract.CouponView, CartContract.CartView,
    CommonContract.CommonBaseView {
    /**
     * Created on first access and then reused; the show and hide helpers add it to
     * storeContentFrame, tagged with its class name.
     */
    val storeZhFragment: StoreIndexFragment by lazy { StoreIndexFragment() }

    val storeEnFragment: StoreIndexEnFragment by lazy { StoreIndexEnFragment() }

    val storeSuperFragment: StoreSuperFragment by lazy { StoreSuperFragment() }

    val storeTogetherFragment: StoreTogetherFragment by lazy { StoreTogetherFragment() }

    val togetherGuideFragment: TogetherGuideFragment by lazy { TogetherGuideFragment() }

    /**
     * Set only when createStoreView picks the supermarket home page. Otherwise it stays null, and
     * initSuperHomeFragment and showOrHideSuperHome then leave it alone.
     */
    var storeSuperHomeFragment: SuperHomeFragment? = null
    var cartPresenter: CartPresenter? = null
    /**
     * These explicit getters carry a different JVM name so they don't clash with the getter the
     * property already generates under the same signature.
     */
    @JvmName("getCartPresenterFn") fun getCartPresenter() = cartPresenter
    /**
     * The default 1 is replaced in initLogic by the "storeId" extra, or by -1 when that is absent;
     * -1 then makes initAppLinkParamter use the link's shopid.
     */
    var storeId = 1
    var collectionOrder: PromotionBase? = null
    @JvmName("getCollectionOrderFn") fun getCollectionOrder() = collectionOrder
    /**
     * Comes from the "share_pid" link parameter. When non-null it wins over the "productId" extra
     * in getProductId.
     */
    var mShareProductId: Int? = null
    @JvmName("getMShareProductIdFn") fun getMShareProductId() = mShareProductId
    var storeInfor: Store? = null
    /**
     * True when store.type is 99. It selects storeSuperFragment or SuperHomeFragment and
     * superCartView instead of the language fragments and cartView.
     */
    var haveSuper = false
    /**
     * Set through setHaveToastChange. When true, the next initCartData call shows the invalid-cart
     * toast and resets it to false.
     */
    var haveChange = false
    /**
     * Comes from the "collectionid" link parameter. A non-null value sends a supermarket store
     * straight to the category fragment instead of the home page.
     */
    var collectionID: Int? = null
    var promotionList: List<PromotionBase>? = null
    var couponsList: List<Coupons>? = null
    @JvmName("getCouponsListFn") fun getCouponsList() = couponsList
    /**
     * Holds the latest packet from setSkyFall. The dialog reads it, and its group is joined to
     * storeId to form the guest "shown again" key.
     */
    var skyFallRedPacket: SkyFallRedPacket? = null

    // 是否显示超市分类页
    var haveSHowSuper = false


    // 红包弹窗
    var skyFallDialog: SkyfallRedPacketDialog? = null
    /**
     * Decides the dialog's fate in SequentialSkyFallDialog: shown when true, dismissed when false.
     */
    var hasSkyfallRed = false
    /**
     * Cached so that repeated completion callbacks reuse one dialog and only reshow it when it
     * isn't already showing.
     */
    var completeDialog: TogetherCommonSingleBtnDialog? = null

    // 拼单角色：0 发起人，1 参与人
    var mTogetherType = -1
    /**
     * Identifies the group-order session; null means normal store mode. It starts from the "c_t"
     * link parameter, and any non-null value keeps a supermarket store off its home page.
     */
    var mTogetherToken: String? = null
    @JvmName("getMTogetherTokenFn") fun getMTogetherToken() = mTogetherToken

    /**
     * One helper shared by every store fragment and by both bottom cart views; initCartHelp tells
     * it which view is the real one.
     */
    val cartDialogHelp: CartDialogHelp by lazy {
        CartDialogHelp(this)
    }

    // 编辑模式
    var EDIT_MODE = false
    /**
     * The last announcement delivered through commonResult with what 1.
     */
    var announcementBean: AnnouncementBean? = null
    @JvmName("getAnnouncementBeanFn") fun getAnnouncementBean() = announcementBean

    /**
     * Builds the cart presenter as a side effect. initCartHelp unwraps cartPresenter with !!, so
     * this must have run before setStore.
     */
    override fun createPresenter(): StoreContract.Presenter {
        cartPresenter = CartPresenter(this)
        return StorePresenter(this)
    }

    /**
     * Returns a new CouponsPresenter on every call; for example, each login in onEventLogin builds
     * a fresh one.
     */
    override fun getCouponsPresenter(): CouponsPresenter {
        return CouponsPresenter(this)
    }

    override fun needEventBus(): Boolean {
        return true
    }

    override fun createViewBinding(): ActivityStoreBinding {
        return ActivityStoreBinding.inflate(layoutInflater)
    }

    /**
     * Order matters: storeId is read from the extra first, and initAppLinkParamter falls back to
     * the link's shopid only when that gave -1.
     */
    override fun initLogic() {
        super.initLogic()
        presenter.requestConfigInfo()
        viewBinding?.topLayout?.setCartInfoLayoutVisible(false)
        // A null intent and a missing extra both give -1, which means "take the id from the link".
        storeId = intent?.getIntExtra("storeId", -1) ?: -1
        initAppLinkParamter()


    }

    /**
     * Fills the store and together fields from the link's query parameters. For example, a link
     * with shopid=12 and no storeId extra gives storeId 12. collectionid and share_pid go through
     * toIntValueOrNull, while the c_t token is kept as the raw string.
     */
    private fun initAppLinkParamter() {
        if (storeId == -1) {
            storeId =
                DorlaLioAppLinkUtils.getQueryParameterByIntent(intent, "shopid")
                    .toIntValue()
        }
        collectionID =
            DorlaLioAppLinkUtils.getQueryParameterByIntent(
                intent,
                "collectionid"
            ).toIntValueOrNull()
        // If this token is non-null when members arrive, setTogetherMembers puts the screen into
        // participant mode.
        mTogetherToken = DorlaLioAppLinkUtils.getQueryParameterByIntent(intent, "c_t")
        mShareProductId =
            DorlaLioAppLinkUtils.getQueryParameterByIntent(intent, "share_pid")
                .toIntValueOrNull()
    }

    // 店铺底部购物车dialog
    private fun initCartHelp() {
        viewBinding?.cartView?.setCartDialogHelp(cartDialogHelp)
        cartDialogHelp.setType(haveSuper)
        if (haveSuper) {
            viewBinding?.superCartView?.setCartDialogHelp(cartDialogHelp)
            // The !! unwraps require the view binding to exist, which holds once setStore is
            // running.
            cartDialogHelp.setRealCartView(viewBinding?.superCartView!!)
            viewBinding?.cartView?.visible(false)
            viewBinding?.superCartView?.visible(true)

        } else {
            cartDialogHelp.setRealCartView(viewBinding?.cartView!!)
        }
        // Hands the cart presenter created in createPresenter to the helper.
        cartDialogHelp.setCartPresenter(cartPresenter!!)
    }

    override fun showEmptyView() {
        viewBinding?.storeContentEmpty?.visible(true)
    }

    /**
     * Decides what back does. If the together page is visible, the initiator (type 0) is asked to
     * quit. A participant whose order status is above 2 gets a status dialog. Any other
     * participant goes back to the store page in add mode. Outside the together page, edit mode
     * returns to the together page in pay mode; otherwise the base back runs.
     */
    override fun back() {
        if (haveStoreTogetherFragmentVisible()) {
            if (mTogetherType == 0) {
                showTogetherOutDialog()
            } else {
                // Status values follow the table above showTogetherOutDialog. For example, 3
                // (awaiting order) gets the "out" dialog, while 6 (refunded) goes straight back to
                // normal mode inside showTogetherSingleDialog.
                if (storeTogetherFragment.getCurrentStatus() > 2) {
                    showTogetherSingleDialog(storeTogetherFragment.getCurrentStatus())
                } else {
                    EDIT_MODE = false
                    showOrHideStoreHome(true)
                    viewBinding?.pickupLayout?.visible(false)
                    cartDialogHelp.setModeType(CartBottomView.MODE_ADD)
                    getBottomCartView()?.visible(true)
                }
            }
        } else {
            if (EDIT_MODE) {
                LogUtils.d("编辑模式" + EDIT_MODE + ",退出模式")
                // Leaving edit mode reopens the together page with the saved role and pay-mode
                // cart.
                showOrHideTogether(true)
                EDIT_MODE = false
                cartDialogHelp.setModeType(CartBottomView.MODE_PAY)
                storeTogetherFragment.setType(mTogetherType)
            } else {
                // Both branches end in super.back(). The supermarket-category case first reads the
                // product id when no collection id was given.
                if (haveSHowSuper) {
                    if (collectionID == null) {
                        getProductId()
                    }
                    super.back()
                } else {
                    super.back()
                }
            }
        }
    }

    /**
     * Finds the together fragment by its class-name tag. It counts as visible only when it is
     * found and currently visible, so a hidden fragment gives false.
     */
    fun haveStoreTogetherFragmentVisible(): Boolean {
        val fragment = supportFragmentManager.findFragmentByTag(
            storeTogetherFragment.javaClass.name
        )
        return fragment != null && fragment.isVisible
    }


    /**
     * Does nothing before store info arrives. A logged-out user is sent to login. Otherwise the
     * favorite is posted and the result is passed to the right toolbar.
     */
    fun requestFavorite() {
        storeInfor?.run {
            if (DorlaLioUtils.isHasLogin()) {
                presenter.postStoreFavorite(this) {
                    storeRightView?.setData(it!!)
                }
            } else {
                DorlaLioUtils.openLoginPage(this@StoreActivity)
            }
        }
    }


    /**
     * The announcement reply comes back through commonResult with what 1, and store info through
     * setStore. The "data" extra carries the order number that start puts there.
     */
    override fun initData() {
        CommonPresenter(this).requestAnnouncementByType(
            2, 8
            , storeId
        )
        presenter.getStoreInfo(storeId, intent?.getStringExtra("data"))
    }

    fun setBottomCartViewVis(isVis: Boolean) {
        get().cartViewLayout.visible(isVis)
    }

    fun getTopView(): TakeawayStoreCartView? {
        return viewBinding?.topLayout
    }

    // 播放添加购物车动画
    fun playInsertAnimation(start_location: IntArray) {
        // 结束的位置
        val end_imageView: ImageView = if (haveSuper) {
            viewBinding?.superCartView?.binding?.cartLogo!!
        } else {
            viewBinding?.cartView?.binding?.cartLogo!!
        }
        val addView: Int =
            if (haveSuper) R.mipmap.super_icon_add_product else R.mipmap.icon_product_addition
        ProductAnimationUtils.playInsertAnimation(
            this, viewBinding?.multipleStatusView!!,
            end_imageView, start_location, addView
        )
    }

    // 按理不会数据过来后换主界面
    override fun setStore(store: Store) {

        StoreBuriedPointHelper.openStoreHome(intent, store.store_id)
        // 全局缓存
        storeInfor = store
        createStoreView(store)
        // 详情数据
        if (haveSuper) {
            // 超市
            when {
                collectionID != null -> {
                    initSuperCategoryFragment(store)
                }
                // getProductId gives 0 when the extra is missing, but null when there is no
                // intent; null isn't equal to 0, so that case falls to the category page.
                getProductId() == 0 && mTogetherToken == null && !hasQuickProduct() -> {
                    initSuperHomeFragment(store)
                }
                else -> {
                    // 计单分类
                    initSuperCategoryFragment(store)
                }
            }

        } else {
            // 中文模式
            if (isZh()) {
                storeZhFragment.setCartHelp(cartDialogHelp)
                storeZhFragment.setStore(store)
            } else {
                // 英语模式
                storeEnFragment.setCartHelp(cartDialogHelp)
                storeEnFragment.setStore(store)
            }
        }
        // Tapping pickup goes through the cart helper, with true as its third argument.
        viewBinding?.tvPickup?.setOnClickListener {
            cartDialogHelp.setICartClick(this, it, true)
        }
        // cart数据
        initCartData(store)
        // 拼单世界
        togetherOnClick(store)
        // The together entry starts hidden; setTogetherMembers and the detail and exit handlers
        // change it later.
        togetherViewVisible(false)

        // 广告上报
        val ad_id: String? = intent?.getStringExtra("intent_action_ad_id")
        if (!ad_id.isNullOrEmpty()) {
            store.aid = ad_id
            DorlaLioReportHelper.storeClickStore(store)
        }

    }

    /**
     * Must run before any fragment lookups: it sets haveSuper, prepares the cart helper and adds
     * exactly one content fragment.
     */
    private fun createStoreView(store: Store) {
        haveSuper = store.type == 99
        initCartHelp()
        // 超市首页、超市分类页或普通店铺页
        val fragment = if (haveSuper) {
            // This is the same condition setStore uses. Any collection id, product id other than
            // 0, together token or quick product leads to the category page, and haveSHowSuper
            // then records that the category page is up.
            if (collectionID == null && getProductId() == 0 && mTogetherToken == null && !hasQuickProduct()) {
                SuperHomeFragment.newInstance().also { storeSuperHomeFragment = it }
            } else {
                haveSHowSuper = true
                storeSuperFragment
            }
        } else if (isZh()) {
            storeZhFragment
        } else {
            storeEnFragment
        }
        // cartView shows only for ordinary stores. The cart layout is forced visible for Chinese
        // or supermarket stores; for English ordinary stores, initCartData shows it only when the
        // cart has bags.
        viewBinding?.cartView?.visible(!haveSuper)
        if (isZh() || haveSuper) {
            get().cartViewLayout.visible(true)
        }
        // commitNowAllowingStateLoss runs at once, so the fragment is already in the manager,
        // findable by its class-name tag, before the calls that follow in setStore.
        supportFragmentManager.beginTransaction()
            .add(R.id.storeContentFrame, fragment, fragment.javaClass.name)
            .commitNowAllowingStateLoss()
        // Posted so the toolbar of the newly added fragment is looked up after the current work on
        // the main thread. storeRightView is null-safe if the toolbar isn't there yet.
        viewBinding?.root?.post {
            storeRightView?.setStorePresenter(presenter)
        }
    }

    /**
     * Loads the cart for the store and reconciles the local cache. haveProductList is true only
     * when called from openStoreHomeCommomMode; it then posts TogetherModeEvent(null, false) to
     * signal that together mode has ended.
     */
    private fun initCartData(store: Store, haveProductList: Boolean = false) {
        // 购物车global数据
        cartDialogHelp.initBottomView(store)
        presenter.getCartData(store.store_id) { data ->
            // 购物车缓存数据清空
            if (data == null) {
                LogUtils.d("当前购物车无数据，清空一下本地记录")
                CartDataManage.get().clearCartData(storeId)
                cartDialogHelp.clearCartLocal()
            }
            data?.run {
                // Currency and store id are copied from the store before the cart is cached and
                // priced.
                this.currency_code = store.currency_code
                this.store_id = store.store_id
                setProductCurrency()
                // Shows the invalid-cart toast once in two cases: when a price change was flagged,
                // or when none was flagged but invalid_products isn't empty. For example,
                // haveChange false with two invalid products gives one toast.
                if (!haveChange) {
                    if (!invalid_products.isNullOrEmpty()) {
                        showToast(getString(R.string.toast_cart_invalid))
                        haveChange = false
                    }
                } else {
                    showToast(getString(R.string.toast_cart_invalid))
                    haveChange = false
                }
                CartDataManage.get().upCartData(store.store_id, this)
                // True only when the activity was opened with "from" (start's cartOpen) set and
                // the store is open for business.
                val haveBag =
                    intent?.getBooleanExtra("from", false) == true && store.isBusiness()
                // 购物车底部 数据
                viewBinding?.pickupLayout?.visible(store.haveShowPickup() && store.isBusiness())
                // A participant (role 1) never sees the pickup option.
                if (mTogetherType > 0) {
                    viewBinding?.pickupLayout?.visible(false)
                }


                // 底部购物车数据
                cartDialogHelp.upStoreCartByRequest(
                    this,
                    !(this.bags.isNullOrEmpty()) && (store.isBusiness() || store.isOrderClose()) && haveBag
                )
            }
            // 老版本购物车入口
            if (!isZh() && !haveSuper) {
                viewBinding?.cartViewLayout?.visible(
                    data != null && !data.bags.isNullOrEmpty()
                )
            }
            if (haveProductList) {
                val togetherEvent = TogetherModeEvent(null, false)
                EventBus.getDefault().post(togetherEvent)
            }
        }

    }

    private fun initSuperCategoryFragment(store: Store) {
        storeSuperFragment.setCartHelp(cartDialogHelp)
        storeSuperFragment.setStore(store)
        storeSuperFragment.setStorePresenter(presenter)
    }

    private fun initSuperHomeFragment(store: Store) {
        storeSuperHomeFragment?.let {
            it.setCartHelp(cartDialogHelp)
            it.setStore(store)
            it.setStorePresenter(presenter)
        }

    }

    /**
     * start writes quickProduct under the "name" key, so any parcelable there means a quick
     * product was passed in.
     */
    private fun hasQuickProduct(): Boolean {
        return intent?.getParcelableExtra<Parcelable>("name") != null
    }

    /**
     * Builds the red-packet dialog once and only refreshes its data on later calls. After handling
     * the packet it checks whether the store is closed and shows StoreCloseDialog, unless login is
     * true.
     */
    fun SequentialSkyFallDialog(login: Boolean = false) {
        if (hasSkyfallRed) {
            if (skyFallDialog == null) {
                skyFallDialog = SkyfallRedPacketDialog(this)
                    .setData(skyFallRedPacket)
                    .setAllButton {
                        skyFallRedPacket?.let { packet ->
                            presenter.postStoreSkyFall(storeId, packet.group) {
                                skyFallDialog?.dismiss()
                            }
                        }

                    }
                // On dismiss with hasAgain set, a logged-in user's choice is sent to the server. A
                // guest's is saved locally under storeId followed by the group, for example "123"
                // for store 12 and group 3, which setSkyFall later checks with hasStoreSkyAgain.
                skyFallDialog?.setOnDismissListener {
                    if (skyFallDialog!!.hasAgain) {
                        if (DorlaLioUtils.isHasLogin()) {
                            skyFallRedPacket?.let { packet ->
                                presenter.patchStoreSkyFallAgain(storeId, packet.group)
                            }

                        } else {
                            val sp = "$storeId${skyFallRedPacket?.group}"
                            DorlaLioUtils.saveShowSky(sp)
                        }
                    }
                }
            } else {
                skyFallDialog?.upSkyFallData(skyFallRedPacket)
            }
            skyFallDialog?.show()
        } else {
            skyFallDialog?.dismiss()
        }
        // Either closed state triggers the close dialog; callers that pass login = true return
        // here and skip it.
        if (storeInfor?.run {
                isClose() || isNoOrderClose()
            } == true) {
            if (login) {
                return
            }
            storeInfor?.run {
                StoreCloseDialog(this@StoreActivity, this).apply {
                    show()
                }
            }
        }

    }

    fun pickUpLayoutHide() {
        viewBinding?.pickupLayout?.visible(false)
    }

    /**
     * Wires the together entry. The first tap without the "together_guide" flag shows the guide
     * instead. Later taps create a group order: a null token shows the network toast; a real token
     * is announced, polled, stored on the store and the activity, and opens the together page as
     * initiator.
     */
    private fun togetherOnClick(store: Store) {
        // 开团
        getTogetherText()?.setOnClickListener {
            if (!EGetSSPUtils.getBoolean("together_guide", false)) {
                showGuide()
                return@setOnClickListener
            }
            // 开团事件
            presenter.createTogetherOrder(storeId) { token ->
                if (token == null) {
                    showBadNetWrok()
                    return@createTogetherOrder
                }
                val togetherEvent = TogetherModeEvent(token, true)
                EventBus.getDefault().post(togetherEvent)
                // Polling starts with the new token, before mTogetherToken is set to it a few lines
                // below.
                presenter.pollingCartTogether(
                    storeId,
                    token
                ) {
                    it?.run {
                        setTogetherDetails(this)
                    }
                }
                // Status 0 is the first value in the status table above showTogetherOutDialog, the
                // state before the group opens.
                store.together_token = token
                mTogetherToken = token
                store.together_order_status = 0
                openStoreTogetherFragment(null, token)
            }
        }
        // Opening the details shows the together page with a pay-mode cart; participants (role 1)
        // also lose the bottom cart there.
        getTogetherView()?.setDetailOnClick(object : MultiClickListener() {
            override fun onMultiClick(v: View) {
                showOrHideTogether(true)
                storeTogetherFragment.setType(mTogetherType)
                cartDialogHelp.setModeType(CartBottomView.MODE_PAY)
                if (mTogetherType == 1) {
                    getBottomCartView()?.visible(false)
                }
            }
        })
        getTogetherView()?.setOutTogether(object : MultiClickListener() {
            override fun onMultiClick(v: View) {
                showTogetherOutDialog()
            }
        })
    }

    /**
     * The entry shows only when the global cart-pool switch is on and the store has a cart pool.
     * Then the entry view and the start text are mutually exclusive: true shows the view and hides
     * the text. Otherwise both are hidden. The early return keeps the fallback from hiding both.
     */
    private fun togetherViewVisible(visible: Boolean) {
        if (DorlaLioUtils.getStoreCartPool()) {
            storeInfor?.let {
                if (it.haveCartPool()) {
                    getTogetherView()?.visible(visible)
                    getTogetherText()?.visible(!visible)

                    return
                }
            }
        }
        getTogetherView()?.visible(false)
        getTogetherText()?.visible(false)

    }

    /**
     * Supermarket stores always use storeSuperFragment's entry, even when the supermarket home
     * page is the one showing.
     */
    fun getTogetherView(): StoreTogetherEnterView? {
        return if (haveSuper) {
            storeSuperFragment.getTogetherView()
        } else {
            if (isZh()) {
                storeZhFragment.getTogetherView()
            } else {
                storeEnFragment.getTogetherView()
            }

        }
    }

    fun getTogetherText(): TextView? {
        return if (haveSuper) {
            storeSuperFragment.getTogetherText()
        } else {
            if (isZh()) {
                storeZhFragment.getTogetherText()
            } else {
                storeEnFragment.getTogetherText()
            }

        }
    }


    // 当模式开启的时候只会探一个bottomCart
    fun setModeEdit(edit: Boolean, togetherToken: String?) {
        // Turns on edit mode for a token: hides the start text, shows the entry only to
        // participants, returns to the store page, switches the cart presenter, posts the event
        // and shows the bottom cart in add mode.
        LogUtils.d(edit, togetherToken)
        EDIT_MODE = edit
        getTogetherText()?.visible(false)
        getTogetherView()?.visible(mTogetherType == 1)
        showOrHideStoreHome(true)
        cartPresenter?.setTogetherMode(edit)
        cartPresenter?.setTogetherToken(togetherToken)
        // Assigned before the event is built, so the event carries the same token.
        mTogetherToken = togetherToken
        val togetherEvent = TogetherModeEvent(mTogetherToken, edit)
        EventBus.getDefault().post(togetherEvent)
        viewBinding?.pickupLayout?.visible(false)
        cartDialogHelp.setModeType(CartBottomView.MODE_ADD)
        getBottomCartView()?.visible(true)

    }

    override fun onDestroy() {
        // Stops the together fragment's polling before the base teardown.
        storeTogetherFragment.pollingDisposable?.dispose()
        super.onDestroy()
    }


    /*
        0 待开团
        1 待拼单 show + share
        2 加入拼单 Show + join
        3 待下单 show + 发起人支付
        4 主动取消/超时取消
        5 已支付 complete
        6 已退款*/
    fun showTogetherOutDialog() {
        // On confirm, asks the server to quit with the current token. In the presenter's callback
        // it clears the local cart and returns to normal mode.
        TogetherConfirmDialog(this)
            .setTitleTips(toResString(R.string.dialog_together_out))
            .setMsg(toResString(R.string.dialog_together_out_message))
            .setRightClickListener {
                LogUtils.d("退出拼单" + mTogetherType + "," + mTogetherToken)
                presenter.quitTogetherOrder(storeId, mTogetherToken) {
                    LogUtils.d("final token " + mTogetherType + "," + mTogetherToken)
                    showToast(getString(R.string.together_out_success))
                    cartDialogHelp.clearCartLocal()
                    openStoreHomeCommomMode()
                }
            }.show()
    }

    // haveOut 是否弹出过dialog
    fun showTogetherSingleDialog(status: Int, haveOut: Boolean = false) {
        // Status 6 (refunded) goes straight to normal mode. Status 5 uses the "complete" title,
        // and its button leads to showTogetherCancelOrComplete. Every other status uses the "out"
        // title, and its button clears the local cart and returns to normal mode. haveOut is
        // passed to the dialog.
        if (status == 6) {
            openStoreHomeCommomMode()
            return
        }
        val title = when (status) {
            3, 4 -> {
                R.string.dialog_together_title_out
            }
            5 -> {
                R.string.dialog_together_title_complete
            }

            else -> {
                R.string.dialog_together_title_out
            }
        }
        TogetherCommonSingleBtnDialog(this, haveOut)
            .setMsg(title)
            .setRightBtnText(toResString(R.string.known))
            .setRightClickListener {
                if (status == 5) {
                    showTogetherCancelOrComplete()
                } else {
                    cartDialogHelp.clearCartLocal()
                    openStoreHomeCommomMode()
                }
            }.show()
    }

    fun showTogetherCancelOrComplete() {
        // 转换普通模式，停止轮询

        if (null == completeDialog) {
            completeDialog = TogetherCommonSingleBtnDialog(this, false)
            completeDialog?.setMsg(R.string.dialog_together_title_complete)
            completeDialog?.setRightBtnText(toResString(R.string.known))
            completeDialog?.setRightClickListener {
                openStoreHomeCommomMode()
            }
            completeDialog?.show()
        } else {
            if (!completeDialog!!.isShowing) {
                completeDialog?.show()
            }
        }

    }

    /**
     * Showing adds the fragment if it isn't added (committed at once, tagged by class name) or
     * else just shows it, hides the bottom cart, then hides the store page. Hiding only hides the
     * fragment. showOrHideStoreHome(true) calls this with false and vice versa; the false branches
     * never call back, so the calls end.
     */
    fun showOrHideTogether(show: Boolean) {
        // show  拼单界面 false 隐藏拼单界面
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val togetherFragment = storeTogetherFragment
        val store = storeInfor
        if (show) {
            if (!togetherFragment.isAdded) {
                transaction.remove(togetherFragment)
                    .commitNowAllowingStateLoss()
                transaction.add(R.id.storeContentFrame, togetherFragment, togetherFragment.javaClass.name)
                    .show(togetherFragment)
                    .commitNowAllowingStateLoss()
            } else {
                // When the fragment is already added, showing it uses an asynchronous commit.
                transaction.show(togetherFragment)
                    .commitAllowingStateLoss()
            }
            getBottomCartView()?.visible(false)

        } else {
            // 隐藏拼单碎片
            transaction.hide(togetherFragment).commitAllowingStateLoss()
        }
        if (show) {
            showOrHideStoreHome(false)
        }
    }

    // 显示拼单店铺
    fun showOrHideStoreHome(show: Boolean) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val shopHome = if (haveSuper) {
            storeSuperFragment
        } else {
            if (isZh()) {
                storeZhFragment
            } else {
                storeEnFragment
            }
        }
        LogUtils.d(show)
        if (show) {
            if (shopHome.isAdded) {
                transaction.show(shopHome)
                    .commitAllowingStateLoss()
            } else {
                transaction.remove(shopHome)
                    .commitNowAllowingStateLoss()
                transaction.add(R.id.storeContentFrame, shopHome, shopHome.javaClass.name)
                    .show(shopHome)
                    .commitNowAllowingStateLoss()
            }
        } else {
            // 隐藏店铺首页
            transaction.hide(shopHome).commitAllowingStateLoss()
        }
        if (show) {
            showOrHideTogether(false)
        }
    }

    /**
     * Works like showOrHideCategory, except that showing hides the together page instead of the
     * supermarket home. The flag follows show, the top layout is hidden while the category shows,
     * and the cached store is passed in again.
     */
    fun showOrHideTogeCategory(show: Boolean) {
        haveSHowSuper = show
        viewBinding?.topLayout?.visible(!show)
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val superShopCategory = storeSuperFragment
        if (show) {
            if (superShopCategory.isAdded) {
                transaction.show(superShopCategory).commitAllowingStateLoss()
            } else {
                transaction.remove(superShopCategory).commitNowAllowingStateLoss()
                transaction.add(R.id.storeContentFrame, superShopCategory, superShopCategory.javaClass.name)
                    .show(superShopCategory)
                    .commitNowAllowingStateLoss()
            }
        } else {
            transaction.hide(superShopCategory).commitAllowingStateLoss()
        }
        if (show) {
            storeInfor?.run {
                initSuperCategoryFragment(this)
            }
        }
        if (show) {
            showOrHideTogether(false)
        }
    }

    /**
     * Pairs with showOrHideSuperHome: showing one hides the other through a false call, and a
     * false call never calls back. For example, showOrHideCategory(true) sets haveSHowSuper true,
     * hides the top layout and hides the home page.
     */
    fun showOrHideCategory(show: Boolean) {
        haveSHowSuper = show
        viewBinding?.topLayout?.visible(!show)
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val superShopCategory = storeSuperFragment
        if (show) {
            if (superShopCategory.isAdded) {
                transaction.show(superShopCategory).commitAllowingStateLoss()
            } else {
                transaction.remove(superShopCategory).commitNowAllowingStateLoss()
                transaction.add(R.id.storeContentFrame, superShopCategory, superShopCategory.javaClass.name)
                    .show(superShopCategory)
                    .commitNowAllowingStateLoss()
            }
        } else {
            transaction.hide(superShopCategory).commitAllowingStateLoss()
        }
        if (show) {
            storeInfor?.run {
                initSuperCategoryFragment(this)
            }
        }
        if (show) {
            showOrHideSuperHome(false)
        }
    }

    /**
     * The flag is the inverse of show. showOrHideSuperHome(true) sets it false, shows the top
     * layout and the home page, then showOrHideCategory(false) keeps it false. With no home
     * fragment, only the flag and the top layout change.
     */
    fun showOrHideSuperHome(show: Boolean) {
        haveSHowSuper = !show
        viewBinding?.topLayout?.visible(show)
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val homeFragment = storeSuperHomeFragment
        homeFragment?.let {
            if (show) {
                if (it.isAdded) {
                    transaction.show(it).commitAllowingStateLoss()
                } else {
                    transaction.remove(it).commitNowAllowingStateLoss()
                    transaction.add(R.id.storeContentFrame, it, it.javaClass.name)
                        .show(it)
                        .commitNowAllowingStateLoss()
                }
            } else {
                transaction.hide(it).commitAllowingStateLoss()
            }
        }

        if (show) {
            showOrHideCategory(false)
        }
    }


    // 显示拼单介绍界面，隐藏底部
    private fun showGuide() {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val togetherFragment = togetherGuideFragment
        if (togetherFragment.isAdded) {
            transaction.show(togetherFragment).commitNowAllowingStateLoss()
        } else {
            transaction.remove(togetherFragment).commitNowAllowingStateLoss()
            transaction.add(R.id.storeContentFrame, togetherFragment, togetherFragment.javaClass.name)
                .show(togetherFragment)
                .commitNowAllowingStateLoss()
        }
        togetherFragment.setOnCheckListener {
            EGetSSPUtils.put("together_guide", true)
            presenter.createTogetherOrder(storeId) { token ->
                if (token == null) {
                    showBadNetWrok()
                    return@createTogetherOrder
                }
                val togetherEvent = TogetherModeEvent(token, true)
                EventBus.getDefault().post(togetherEvent)
                presenter.pollingCartTogether(
                    storeId,
                    token
                ) {
                    it?.run {
                        setTogetherDetails(this)
                    }
                }
                storeInfor?.together_token = token
                mTogetherToken = token
                storeInfor?.together_order_status = 0
                openStoreTogetherFragment(null, token)
                showOrHideTogether(true)
            }
            // This removal runs straight after the creation request, not inside its callback, so
            // the guide disappears before the token returns.
            transaction.remove(togetherFragment)
                .commitNowAllowingStateLoss()
            // 显示拼单底部碎片
            getBottomCartView()?.visible(true)
        }

        getBottomCartView()?.visible(false)
        viewBinding?.pickupLayout?.visible(false)
    }

    // 最终要结束轮询
    /**
     * 重置拼单状态
     * 刷新拼单商品列表
     * 刷新拼单组团列表
     * 重置拼单方式
     * 显示UI
     * */
    fun openStoreHomeCommomMode() {
        // The token is cleared first so the cart presenter receives null. The role resets to 0.
        // The cart reload with haveProductList true posts the end-of-mode event, and polling is
        // disposed last.
        LogUtils.d("普通店铺模式")
        mTogetherToken = null
        showOrHideStoreHome(true)
        togetherViewVisible(false)
        mTogetherType = 0
        cartPresenter?.setTogetherMode(false)
        cartPresenter?.setTogetherToken(mTogetherToken)
        cartDialogHelp.setModeType(CartBottomView.MODE_COMMONT)
        EDIT_MODE = false
        getBottomCartView()?.visible(true)
        storeInfor?.run {
            initCartData(this, true)
        }
        storeTogetherFragment.pollingDisposable?.dispose()
    }

    override fun setTogetherMembers(members: List<TogetherMemberBean>?) {
        // An empty or missing member list means the group is over: toast and return to normal
        // mode.
        if (members.isNullOrEmpty()) {
            showToast(this, R.string.toast_together_complete)
            openStoreHomeCommomMode()
            return
        }
        getTogetherView()?.setImageList(members as MutableList<TogetherMemberBean>)
        // 拼单模式动态置脏
        if (mTogetherToken != null) {
            initParticipantMode()
        } else {
            togetherViewVisible(false)
        }
        var joinIn = haveJoinIn(members)
        // Not a member: the entry shows without operation buttons. A member who is not the creator
        // becomes role 1 with operation buttons. The creator goes to the together page.
        if (joinIn == null) {
            // 没有加入
            togetherViewVisible(true)
            getTogetherView()?.setOperationViewVisible(false)
        } else {
            if (joinIn.is_creator != 1) {
                LogUtils.d("拼单人" + mTogetherType)
                mTogetherType = 1
                togetherViewVisible(true)
                getTogetherView()?.setOperationViewVisible(true)
            } else {
                LogUtils.d("发起人" + mTogetherType)
                mTogetherToken?.run {
                    openStoreTogetherFragment(storeInfor, this)
                }

            }
        }

    }

    private fun initParticipantMode() {
        mTogetherType = 1
        storeTogetherFragment.setStore(storeInfor)
        storeTogetherFragment.setTogetherToken(mTogetherToken)
        cartPresenter?.setTogetherToken(mTogetherToken)
        cartPresenter?.setTogetherMode(true)
        // 底部模式刷新
        cartDialogHelp.setModeType(CartBottomView.MODE_ADD)
        viewBinding?.pickupLayout?.visible(false)
        LogUtils.d("初始化拼单人环境" + mTogetherType + "," + mTogetherToken)
        val togetherEvent = TogetherModeEvent(mTogetherToken, true)
        EventBus.getDefault().post(togetherEvent)
    }

    // 发起人状态进入拼单
    // 界面跳到拼单界面
    fun openStoreTogetherFragment(store: Store?, togetherToken: String) {
        mTogetherToken = togetherToken
        mTogetherType = 0
        storeTogetherFragment.setStore(store)
        storeTogetherFragment.setTogetherToken(togetherToken)
        // 切换fragment
        showOrHideTogether(true)
        // 拼单开启模式 类型 以及 此模式刷新购物车
        storeTogetherFragment.setType(mTogetherType)
        cartPresenter?.setTogetherMode(true)
        cartPresenter?.setTogetherToken(togetherToken)

        viewBinding?.pickupLayout?.visible(false)
        cartDialogHelp.setModeType(CartBottomView.MODE_PAY)
    }

    /**
     * Returns the first member with is_my equal to 1, or null for a null list or no match.
     */
    private fun haveJoinIn(members: List<TogetherMemberBean>?): TogetherMemberBean? {
        members?.run {
            for (value in this) {
                if (value.is_my == 1
                ) {
                    return value
                }
            }
        }

        return null
    }

    override fun getTogetherToken(): String? {
        return mTogetherToken
    }

    // 此函数在拼单fragment 改变状态刷新
    override fun setTogetherDetails(details: TogetherBean?) {
        if (details == null) {
            showToast(this, R.string.toast_together_complete)
            openStoreHomeCommomMode()
            return
        } else {

            setTogetherMembers(details.members)

        }
        LogUtils.d("拼单状态" + details.status)
        when (details.status) {
            3 -> {
                // 待下单
                val haveJoinIn = haveJoinIn(details.members)

                if (haveJoinIn == null) {
                    // 没有 加入
                    openStoreHomeCommomMode()
                } else {
                    LogUtils.d("角色" + mTogetherType + "," + mTogetherToken)
                    when (mTogetherType) {
                        1 -> {
                            initParticipantMode()
                            showOrHideTogether(true)
                            // 拼单开启模式 类型 以及 此模式刷新购物车
                            storeTogetherFragment.setType(mTogetherType)
                            cartDialogHelp.setModeType(CartBottomView.MODE_PAY)
                            getBottomCartView()?.visible(false)
                        }
                        else -> {

                        }

                    }
                }
            }

            5 -> {
                TogetherCommonSingleBtnDialog(this)
                    .setMsg(R.string.dialog_together_title_complete)
                    .setRightBtnText(toResString(R.string.known))
                    .setRightClickListener {
                        openStoreHomeCommomMode()
                    }.show()
            }
            4, 6 -> {
                showToast(this, R.string.toast_together_complete)
                openStoreHomeCommomMode()
            }
        }
    }


    // 红包 透出dialog 回调
    override fun setSkyFall(redPacket: SkyFallRedPacket?, login: Boolean) {

        if (redPacket != null) {
            skyFallRedPacket = redPacket
            if (DorlaLioUtils.isHasLogin()) {
                hasSkyfallRed = !redPacket.list.isNullOrEmpty()
            } else {
                val sp = "$storeId${skyFallRedPacket?.group}"
                hasSkyfallRed = !redPacket.list.isNullOrEmpty() && !DorlaLioUtils.hasStoreSkyAgain(sp)
            }
            if (!hasQuickProduct()) {
                SequentialSkyFallDialog(login)
            }
        }
    }

    /**
     * Renamed on the JVM to avoid clashing with getCateType. The "value" extra holds start's
     * isLimitedTime; it reads 0 when missing and null only without an intent.
     */
    val cateType: Int?
        @JvmName("cateTypeValue") get() = getCateType()

    fun getCateType(): Int? {
        return intent?.getIntExtra("value", 0)
    }

    override fun commonResult(what: Int, obj: Any?, obj2: Any?) {
        // Only what 1 is handled: the announcement requested in initData. It is cached and sent to
        // the header, to the right toolbar and, when the supermarket category is up, to that
        // header as well. An obj of any other type becomes null through as?.
        when (what) {
            1 -> {
                announcementBean = obj as? AnnouncementBean
                storeHeadView?.setAnnouncement(obj as? AnnouncementBean)
                storeRightView?.setAnnouncement(announcementBean?.content)
                if (haveSHowSuper) {
                    storeSuperFragment.getStoreInfoHeaderView()?.setAnnouncement(obj as? AnnouncementBean)
                }
            }
        }
    }

    /**
     * The list is always stored. refresh true updates each coupon in place. Otherwise the whole
     * list is replaced, but only when non-empty, so an empty list leaves the header unchanged.
     */
    override fun setHeadCoupons(couponsList: List<Coupons>?, refresh: Boolean) {
        this.couponsList = couponsList
        if (refresh) {
            couponsList?.forEach { coupons ->
                storeHeadView?.upCouponsList(coupons)
                if (haveSHowSuper) {
                    storeSuperFragment.getStoreInfoHeaderView()
                        ?.upCouponsList(coupons)
                }
            }
            return
        }
        if (!couponsList.isNullOrEmpty()) {
            storeHeadView?.setCouponsList(couponsList)
            if (haveSHowSuper) {
                storeSuperFragment.getStoreInfoHeaderView()
                    ?.setCouponsList(couponsList)
            }
        }
    }

    override fun setHeadPromotion(couponsList: List<PromotionBase>?) {
        this.promotionList = couponsList
        // A null or empty list returns before the cart title is rebuilt, so the previous title
        // stays.
        if (!couponsList.isNullOrEmpty()) {
            storeHeadView?.setStorePromotion(couponsList)
            if (haveSHowSuper) {
                storeSuperFragment.getStoreInfoHeaderView()?.setStorePromotion(couponsList)
            }
        } else {
            return
        }
        // 购物车
        var promotionTitle: String = getString(R.string.store_default_tips)
        StoreHelper.buildStorePromotion(couponsList).forEach {
            if (it.isCostFree() || it.isCost() || it.isPlatformFreight()) {
                promotionTitle = it.getPromotionTitle() ?: ""
            }
        }

        storeInfor?.promotionTitle = promotionTitle
        viewBinding?.cartView?.setPromotionTitle(promotionTitle)
        viewBinding?.superCartView?.setPromotionTitle(promotionTitle)
    }

    /**
     * The share product id takes priority. Otherwise the "productId" extra is used, which is 0
     * when absent. setStore and createStoreView compare the result with 0.
     */
    override fun getProductId(): Int? {
        return mShareProductId ?: intent?.getIntExtra("productId", 0)
    }


    companion object {
        const val defaultBag = 1
        /**
         * Does nothing without data or a store id. Each optional field is written only when
         * non-null, under the keys this activity reads; "from" is always written. A quickProduct
         * that isn't Parcelable fails the cast.
         */
        fun start(context: Context, storeBundleData: StoreBundleData?) {
            if (storeBundleData == null) return
            val storeId = storeBundleData.storeId ?: return
            val intent = Intent(context, StoreActivity::class.java)
            storeBundleData.storeId?.run { intent.putExtra("storeId", this) }
            storeBundleData.storeAid?.run { intent.putExtra("intent_action_ad_id", this) }
            storeBundleData.product_id?.run { intent.putExtra("productId", this) }
            storeBundleData.isLimitedTime?.run { intent.putExtra("value", this) }
            storeBundleData.quickProduct?.run { intent.putExtra("name", this as Parcelable) }
            intent.putExtra("from", storeBundleData.cartOpen)
            storeBundleData.orderNo?.run { intent.putExtra("data", this) }
            storeBundleData.buriedFrom?.run { intent.putExtra("buried_from", this) }
            context.startActivity(intent)
        }
    }

    override fun setHaveToastChange(havePriceChange: Boolean) {
        this@StoreActivity.haveChange = havePriceChange
    }


    override fun setHeadCollectionOrder(bean: PromotionBase?) {
        collectionOrder = bean
        storeHeadView?.setCollectionOrder(bean)
    }

    /**
     * Chosen by language only, so supermarket stores still reach the language fragment's header.
     * That is why supermarket category headers are updated separately through storeSuperFragment
     * when haveSHowSuper is set.
     */
    private val storeHeadView: StoreHeadView?
        get() {
            return if (isZh()) {
                storeZhFragment.getStoreHeaderView()
            } else {
                storeEnFragment.getStoreHeaderView()
            }
        }

    private val storeRightView: StoreRightToolbar?
        get() {
            return if (isZh()) {
                storeZhFragment.getStoreRightView()
            } else {
                storeEnFragment.getStoreRightView()
            }
        }

    override fun onResume() {
        // Reapplies the cached cart for storeId on return, or clears the cache entry when there is
        // none. A together order in status 3 (awaiting order) is patched back to status 2.
        super.onResume()
        val storeCartBean =
            CartDataManage.get().getCartDataByStoreId(storeId)
        storeCartBean?.run {
            cartDialogHelp.setCartPriceByRequest(this, true)
        }
        if (storeCartBean == null) {
            CartDataManage.get().clearCartData(storeId)
        }
        LogUtils.d("当前拼单进程${storeTogetherFragment.getCurrentStatus()}")
        if (storeTogetherFragment.getCurrentStatus() == 3) {
            storeTogetherFragment.patchOrderStatus(2)
        }

    }

    /**
     * Empties cartView and hides pickup; English ordinary stores also hide the cart layout.
     */
    fun bottomCartViewClear() {
        viewBinding?.cartView?.clearCart()
        viewBinding?.pickupLayout?.visible(false)
        if (!isZh() && !haveSuper) {
            viewBinding?.cartViewLayout?.visible(false)
        }
    }

    // a request that should have answered gave nothing: the network is taken to be at fault
    private fun showBadNetWrok() {
        showToast(this, R.string.network_error)
    }

    fun upBottomCartView(cart: CartStoreBean) {
        // English ordinary stores show the cart layout only while the cart has bags.
        cartDialogHelp.setCartPriceByRequest(cart, true)
        if (!isZh() && !haveSuper) viewBinding?.cartViewLayout?.visible(!cart.bags.isNullOrEmpty())
    }

    /**
     * The same haveSuper choice as initCartHelp, so this returns the real cart view.
     */
    fun getBottomCartView(): CartBottomView? {
        return if (haveSuper) {
            viewBinding?.superCartView
        } else {
            viewBinding?.cartView
        }
    }

    // 拼单操作事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TogetherOperationEvent) {
        // Runs on the main thread. add opens the together page with a pay cart. pay drafts the
        // group order. kick shows a dialog whose button refetches the group cart, clears the local
        // one and re-enters edit mode with the current token. cancel shows the completion dialog
        // unless status is 0.
        LogUtils.d("事件类型" + event.operation + "," + mTogetherType)
        when (event.operation) {
            TogetherOperationEvent.operation_add -> {
                showOrHideTogether(true)
                // 拼单开启模式 类型 以及 此模式刷新购物车
                storeTogetherFragment.setType(mTogetherType)
                cartDialogHelp.setModeType(CartBottomView.MODE_PAY)
            }
            TogetherOperationEvent.operation_pay -> {
                // 拼单预下单
                storeTogetherFragment.postOrderDraft()
            }
            TogetherOperationEvent.operation_kick -> {
                LogUtils.d("被人提了")
                TogetherCommonSingleBtnDialog(this, false)
                    .setMsg(toResString(R.string.dialog_together_kicked))
                    .setRightBtnText(toResString(R.string.known))
                    .setRightClickListener {
                        storeTogetherFragment.getTogetherCart()
                        cartDialogHelp.clearCartLocal()
                        setModeEdit(true, mTogetherToken)
                    }.show()
            }
            TogetherOperationEvent.operation_cancel -> {
                if (storeTogetherFragment.getCurrentStatus() != 0
                ) { // 当前为0 不再拼单
                    showTogetherCancelOrComplete()
                }
            }
        }
    }

    @Subscribe
    fun onEventOperation(event: OperationEvent) {
        // Without a thread mode this runs on the posting thread. "dismiss" closes header dialogs,
        // including the supermarket category header when it shows; "submitOrderSuccess" clears the
        // local cart. Other operations are ignored.
        when (event.operation) {
            "dismiss" -> {
                storeHeadView?.closeDialog()
                if (haveSHowSuper) {
                    storeSuperFragment.getStoreInfoHeaderView()?.closeDialog()
                }
            }
            "submitOrderSuccess" -> {
                cartDialogHelp.clearCartLocal()
            }
        }
    }

    @Subscribe
    fun onEventCoupons(couponsEvent: CouponsEvent) {
        // Updates a single coupon in the headers; an event without a coupon is ignored.
        couponsEvent.coupons?.run {
            storeHeadView?.upCouponsList(this)
            if (haveSHowSuper) {
                storeSuperFragment.getStoreInfoHeaderView()?.upCouponsList(this)
            }
        }
    }

    @Subscribe
    fun onEventLogin(loginEvent: LoginEvent) {
        // After login, coupons reload through a fresh presenter, the cart is pushed and the red
        // packet is requested again. The guest "shown again" records are cleared, since setSkyFall
        // no longer reads them once the user is logged in.
        if (loginEvent.type == "loginSuccess") {
            LogUtils.d()
            getCouponsPresenter().getCouponsList(storeId) {
                if (!it.isNullOrEmpty()) {
                    storeHeadView?.setCouponsList(it)
                    if (haveSHowSuper) {
                        storeSuperFragment.getStoreInfoHeaderView()
                            ?.setCouponsList(it)
                    }
                }
            }
            cartDialogHelp.putCart()

            presenter.getSkyFallPacket(storeId)
            // 清空掉所有防重sp记录
            DorlaLioUtils.clearSpSkyAgain()
        }
    }
}
