/*
 * Collects the relative endpoint paths of the app's backend as compile-time string constants,
 * grouped by service area: user, cart, orders, comments, payment, instant delivery, group ordering
 * and air tickets. Most paths begin with an API version segment, 1.0 or 1.1. Segments in braces,
 * such as {store_id} or {order_no}, are named slots that the caller fills with a real value before
 * the path is requested. The object holds no state and no logic, so call order does not matter.
 * Several constants share an identical string, and they reach the same path.
 */
package com.dorlalio.takeaways.http

/**
 * Because every member is a const val, each value is inlined at compile time and can be used as an
 * annotation argument. Editing a string here changes the path for every reference to that name.
 */
object DorlaLioApiUrl {
    /******************通用**************/
    // 谷歌地图地址解析
    const val MAP_GEOCODE = "/1.0/common/map/geocode"

    // 谷歌地图附近地址搜索
    const val MAP_SEARCH_NEARBY = "/1.0/common/map/placenearbysearch"

    // 谷歌地图地址详情搜索
    const val MAP_PLACE_DETAIL = "/1.0/common/map/placesdetails"

    // API版本检测
    const val UPDATE_VERSION = "/1.0/config/appversion/{os}"
    /**
     * Unlike UPDATE_VERSION just above, this path has no {os} slot, so the request needs no
     * platform value.
     */
    const val DEV_VERSION_INFO = "/1.0/config/version" //获取最新版本号

    // 基础配置
    const val CONFIG = "/1.0/config/appbase"
    /**
     * Takes no slots; the path is used exactly as written.
     */
    const val SERVE_CURRENT_TIME = "/1.0/time/now"

    // 注册设备
    const val REGISTER_DEVICE = "/1.1/user/devices"

    // 初始化推送信息
    const val INIT_PUSH_INFO = "/1.0/user/devices/{os}/pushinfo"

    // 基础配置
    const val LANGUAGE_LIST = "/1.0/config/locale"//语言列表
    /**
     * CURRENCY_LIST has the same string as UPDATE_CURRENCY below, so both reach one path.
     * CURRENCY_RATE_LIST and UPDATE_CURRENCY_ALL are separate paths under the user service.
     */
    const val CURRENCY_LIST = "/1.0/config/currency"//币种列表
    const val CONFIG_CITY = "/1.0/config/takeaway"//城市列表
    const val UPDATE_CURRENCY = "/1.0/config/currency" //更改币种

    /******************用户管理service-user**************/
    const val CAPTCHA="/1.0/user/captcha/code/sms"//发送验证码
    /**
     * Identical to NEED_VERIFY further down. With mobile 12345, filling {mobile} gives
     * /1.0/user/mobile/12345 for both.
     */
    const val EXIST_MOBILE="/1.0/user/mobile/{mobile}"//验证手机号是否注册
    const val CAPTCHA_LOGIN="/1.0/user/login/captcha"//验证码登录
    const val REGISTER="/1.0/user/login/1/register"//注册用户
    const val LOGIN="/1.0/user/login"//登录
    const val LOGOUT="/1.0/user/logout"//退出登录
    const val CUSTOMER_INFO="/1.0/user/users"//获取用户信息
    const val CUSTOMER_PASSWORD="/1.0/user/password"//修改用户登录密码
    const val CHANGE_MOBILE="/1.0/user/mobile"//修改用户手机号
    const val USER_CHANGE_LANGUAGE="/1.0/user/lang"//修改用户语言
    const val DESTROY_ACCOUNT="/1.0/user/cancelled"//注销账号
    const val CONFIG_AREA_CODE="/1.0/config/areacode"//地区编码列表
    const val CHECK_DEVICE="/1.0/user/devicecomm"//检测设备
    const val NEED_VERIFY="/1.0/user/mobile/{mobile}"//验证用户是否需要二次验证登录
    const val NEED_WECHAT_NO="/1.0/user/mobile/{mobile}/wechat"//获取用户是否需要填写微信号
    const val NEW_USER_RED_PACKED="/1.1/newuser/redpacket"//新用户注册领取红包
    const val CHECK_NEW_USER_RED_PACKED="/1.1/newuser/redpacket/rp/token"//检查新用户红包
    const val RED_PACKET="/1.0/user/redpacket"//红包列表
    const val USER_RED_PACKED="/1.0/user/redpacket/all/type/{type}"//按类型获取红包列表
    const val RED_PACKET_NEW="/1.0/user/redpacket/all/tab/{type}"//新触发红包列表接口
    const val RED_PACKET_READ="/1.0/user/redpacket/showed"//更新未读的红包状态
    const val REDPACKET_COUPON="/1.0/user/coupon/and/redpacket"//优惠券与红包
    const val VOUCHER_REDEEM="/1.0/user/voucher"//兑换代金券
    /**
     * Reading the whole cart uses the 1.1 cart service, while USER_CART below uses the 1.0 user
     * service. The read path and the write path therefore cannot be derived from each other.
     */
    const val USER_CART_GET="/1.1/cart/cart"//获取用户购物车
    const val USER_CART="/1.0/user/cart"//更新购物车
    /**
     * Needs both {cart_type} and {store_id}. STORE_CART on the next line uses the same two slots
     * under the 1.0 user prefix.
     */
    const val STORE_CART_GET="/1.1/cart/cart/{cart_type}/store/{store_id}"//获取一家店铺的购物车
    const val STORE_CART="/1.0/user/cart/{cart_type}/store/{store_id}"//新增单个产品到购物车
    const val CART_DELETE_INVALID="/1.0/user/cart/invalid/product"//删除购物车中失效的商品
    /**
     * Only {store_id} is filled here. CART_DELETE_INVALID above has no slot, so any product
     * selection has to travel outside the path.
     */
    const val CART_CLEAR_INVALID="/1.0/user/cart/invalid/store/{store_id}"//清空店铺中失效商品
    const val STORE_CART_NUM="/1.0/user/cart/{store_id}/quantity"//查询店铺购物车商品总数
    const val STORE_COLLECTION_LIST="1.0/user/favorite"//收藏店铺列表
    const val CURRENCY_RATE_LIST="1.0/user/currency"//货币币种列表
    const val UPDATE_CURRENCY_ALL="1.0/user/currency/all"//更新货币币种
    const val ADDRESS_LIST="/1.0/user/address"//用户地址列表接口
    const val ADDRESS_INFO="/1.0/user/address/{id}"//修改用户地址接口
    const val EXPRESS_ADDRESS_LIST="/1.0/user/address/list/flashdelivery"//获取即时配送地址列表
    const val AREA_DEFAULT="/1.0/user/city/default"//查询用户默认城市
    const val AREA_CHANGED="/1.0/user/city"//更新用户城市
    const val RECHARGECONFIG = "/1.0/user/rechargeconfig" //充值规则
    const val AREA_STATION="/1.0/dispatch/areafence/info"//查询区域站点信息
    /**
     * Takes three slots. The coupon's id goes in {id}, and {redpacket_id} carries the red packet.
     * UPDATE_RED_PACKET_ID on the next line swaps these roles: the red packet's id goes in {id}
     * and the coupon's in {coupon_id}.
     */
    const val UPDATE_COUPON_ID = "/1.1/draftorder/coupon/{id}/store/{store_id}/redpacket/{redpacket_id}"//选择优惠券
    const val UPDATE_RED_PACKET_ID = "/1.1/draftorder/redpacket/{id}/store/{store_id}/coupon/{coupon_id}"//选择红包
    const val BALANCE="/1.0/user/balance"//用户余额
    const val BALANCE_ALL_LIST="/1.0/user/balance/list"//余额列表
    const val BALANCE_LIST="/1.0/user/balance/detail"//余额明细
    const val BALANCE_RECHARGE_CREATE="/1.0/order/recharge"//创建充值订单
    const val BALANCE_RECHARGE_LIST="/1.0/user/faceamount"//充值面额列表
    const val CHARGES_ORDER_LIST="/1.0/topup/order"//充值订单列表

    /******************商品**************/
    const val PRODUCT_PROMOTION_MARKET="/1.0/product/products/supermarket/promotion"//获取超市内商品信息
    /******************认证相关**************/
    const val TOKEN_SWAP="/1.0/user/tokenswap"//获取token

    /******************店铺相关**************/
    const val CODE_REDPACKET="/1.0/campaign/code"//优惠码红包接口

    /******************商品相关**************/
    const val SUPERMARKET_LIST="/1.0/product/products/supermarket"//商品列表上滑


    /******************订单相关**************/
    const val ORDER_STATUS_LIST="/1.0/order/order/{order_no}/status"//订单状态详情
    /**
     * ORDER_BUILD, under the order-submission group, uses this same string.
     */
    const val ORDER_LIST="/1.0/order/order"//订单列表
    /**
     * This is the base of the cartpool family. Every other cartpool constant appends a {store_id}
     * segment to it, e.g. /1.1/cart/cartpool/42/creation for store 42.
     */
    const val TOGETHER_POST_CART_INSERT="/1.1/cart/cartpool"//开启多人点餐后上传购物车数据
    const val TOGETHER_CREATION_ORDER="/1.1/cart/cartpool/{store_id}/creation"//完成多人点餐建立订单捷径

    /******************优惠**************/
    const val DISCOUNT_TOTAL_AMOUNT="/1.0/user/coupon/and/redpacket/total/amount"//获取可用总数
    /**
     * The {type} slot selects a tab, the same way it does in RED_PACKET_NEW for red packets.
     */
    const val COUP_LIST_NEW="/1.0/user/coupon/all/tab/{type}"//优惠券列表
    const val USER_POINT_LIST="/1.0/user/userpoint/detail"//积分详情列表
    const val ALL_DISCOUNT="/1.1/draftorder/promotion/all/store/{store_id}"//获取满减与红包列表优化
    const val RECOMMEND_FENCE_LIST="/1.0/dispatch/areafence/{region_code}/station"//根据区域代码获取推荐站点列表
    /**
     * Takes the same {region_code} slot as RECOMMEND_FENCE_LIST on the line above, and
     * RANKING_STATION_LIST fills it too.
     */
    const val DEFAULT_STATION="/1.0/dispatch/Areafence/{region_code}/defaultstation"//根据区域代码获取默认站点

    //会话
    const val TALKOR_TOKEN = "/1.0/talkor/token"//获取会话token
    const val TALKOR_MESSAGE_LIST = "/1.0/talkor/message"//会话列表
    const val TALKOR_ORDER = "/1.0/talkor/order/{order_no}"//会话详情
    const val ORDER_LOST_FOR_IM = "/1.0/talkor/order/list/takeaway"//会话-查询订单列表
    const val EXPRESS_ORDER_LOST_FOR_IM = "/1.0/talkor/order/list/express"//会话-查询订单列表

    //添加IM会话使用
    const val MESSAGE_LIST_1 = "/1.1/notice/message/list"                //会话列表
    const val MESSAGE_CATEGORY_LIST_1 = "/1.1/notice/message"    //获取会话消息体列表


    //评价
    const val STORE_EVALUATE_LIST = "/1.0/comment/comment/{store_id}/list"
    const val STORE_EVALUATE_SCORES = "/1.0/comment/comment/{store_id}/scores"
    const val STORE_EVALUATE_NUM = "/1.0/comment/comment/{store_id}/num"
    /**
     * Tag lists are keyed by {type} rather than by store.
     */
    const val LIST_EVALUATE_TAGS = "/1.0/tag/tag/{type}"


    // service-store
    // 获取店铺列表
    const val STORE_LIST = "/1.0/store/store"
    // 获取店铺活动列表
    const val STORE_PROMOTION = "/1.0/store/promotion"
    // 获取店铺详情
    const val STORE_DETAIL = "/1.0/store/store/{store_id}"
    // 获取店铺分享内容
    const val STORE_SHARE_CONTENT = "/1.0/store/store/list/share"

    const val STORE_COLLECTION = "/1.0/store/collectorder"
    const val STORE_COUPON = "/1.0/store/coupon"
    const val STORE_CATEGORY = "/1.0/store/category"
    const val STORE_FAVORITE="/1.0/user/favorite"//收藏店铺



    // service-order
    // 订单评价
    const val ORDER_EVALUATE="/1.0/comment/comment"
    /**
     * Shares the /1.0/comment/comment prefix with ORDER_EVALUATE and the STORE_EVALUATE constants.
     * Here the next segment is an order number, so order A1 gives /1.0/comment/comment/A1.
     */
    const val GET_ORDER_EVALUATE = "/1.0/comment/comment/{order_no}"

    // 订单详情
    const val ORDER_DETAIL = "/1.0/order/order/{order_no}"

    // 订单取消接口（待接单）
    const val ORDER_CANCEL="/1.0/order/cancel"

    // 订单删除
    const val ORDER_DELETE="/1.0/order/delete"

    // 订单售后下单接口
    const val AFTER_SALES="/1.0/order/aftersale"

    // 订单售后取消接口
    const val AFTER_SALES_CANCEL="/1.0/order/aftersale/{id}/cancel"

    /**
     * Uses the same {id} slot as AFTER_SALES_CANCEL. The two paths differ only in the final apply
     * or cancel segment.
     */
    const val AFTER_SALES_SERVICE="/1.0/order/aftersale/{id}/apply"

    // 订单再来一单P
    const val STORE_AGAIN_ORDER = "/1.0/order/again/{orderNo}"

    // 订单售后列表（退款、退货）
    const val AFTER_SALES_RECORD="/1.0/order/aftersale/list/already"

    // 根据地址获取区域站点列表
    const val POSITION_FENCE_LIST="/1.0/dispatch/areafence/list/address"

    // 订单超时
    const val ORDER_TIME_OUT = "/1.0/order/timeout"

    // 订单支付超时
    const val ORDER_PAY_TIME_OUT = "/1.0/order/unpaid"

    // 订单草稿
    const val ORDER_DRAFT = "/1.0/order/draft"

    //获取order的订单优惠

    const val GET_ORDER_DRAFT = "/1.1/draftorder/draftorder/{store_id}"
    // 代金码兑换
    const val EXCHANGE_RED_LIST = "/1.0/user/redpacket/redeemcode"

    // 提交订单
    const val ORDER_BUILD="/1.0/order/order"

    // 订单补偿
    const val COMPENSATE_ORDER="/1.0/order/compensate/order"
    /**
     * COMPENSATE_STORE sits on version 1.1, while COMPENSATE_ORDER just above uses 1.0.
     */
    const val COMPENSATE_STORE="/1.1/order/compensate/store"

    // 商品详情
    const val PRODUCT_DETAILS="/1.0/product/products/{productid}"

    // 获取用户的优惠券列表
    const val COUP_LIST="/1.0/user/coupon"

    // 用户积分
    const val USER_POINT="/1.0/user/userpoint"

    /**
     * Same string as COUP_LIST above.
     */
    const val USER_COUPON="/1.0/user/coupon"

    // 获取用户的默认地址
    const val DEFAULT_ADDRESS="/1.0/user/defaultaddress"



    // service-delivery
    // 获取配送费
    const val GET_FEE = "/1.0/store/storedelivery/{store_id}"

    //推荐-积分转盘
    const val PRODUCT_LIST = "/1.0/product/products"
    /**
     * PRODUCT_PROMOTION extends PRODUCT_LIST with /promotion, while PRODUCT_PROMOTION_MARKET
     * inserts a supermarket segment before it.
     */
    const val PRODUCT_PROMOTION = "/1.0/product/products/promotion"
    const val INTEGRAL_REWARD = "/1.0/point/info"
    const val INTEGRAL_EXCHANGE_LIST = "/1.0/point/exchange"
    const val INTEGRAL_POINT_DETAIL = "/1.0/user/pointrecord/detail"
    const val INTEGRAL_PERFECT = "/1.0/point/perfect"
    /**
     * The lucky-spin paths sit under their own /1.0/luckyspin prefix, apart from the /1.0/point
     * ones.
     */
    const val LUCKYSPIN_POINT = "/1.0/luckyspin/point"
    const val INTEGRAL_SIGN_IN = "/1.0/point/signin"
    const val ORDER_LUCKY = "/1.0/luckyspin/lottery/check/order"

    // config
    // 生单-推荐活动
    const val ORDER_RED_PACKET_ACTIVITY = "/1.0/campaign/sharecampaign"//生单-推荐活动
    // 获取公告列表
    const val ANNOUNCEMENT = "/1.0/notice/announcement/{type}"
    // 搜索发现商品 店铺
    const val SEARCH_QUICK="/1.0/search/search/home/suggest"
    // 店铺搜索
    const val SEARCH_STORE="/1.0/search/search/list/homestore"
    // 商品搜索
    const val SEARCH_PRODUCT="/1.0/search/search/list/homeproduct"
    // 店铺与商品综合搜索
    const val SEARCH_STORE_PRODUCT="/1.0/search/search/list/multi"

    // 优惠券列表
    const val COUPON_QUANTITY = "/1.0/user/coupon/quantity"

    const val TAKEAWAY_DATA = "/1.0/marketing/homepage"
    /**
     * The paying variant on the next line appends /paying to this status path.
     */
    const val TAKEAWAY_DELIVERY_STATUS="/1.0/order/status"
    const val TAKEAWAY_DELIVERY_STATUS_PAID="/1.0/order/status/paying"
    const val TAKEAWAY_RECOMMEND = "/1.0/foodrecommendation/foodrecommendation"//美食推荐

    const val BANNER = "/1.0/marketing/banner"

    const val TAKEAWAY_HOME_CATEGORY = "/1.0/marketing/category"

    // 超级应用
    const val HOME_DATA="/1.0/marketing/superhomepage"
    const val STORE_SUPER_PRODUCT_LIST=" /1.1/product/products/info/bargain_product"//热门产品
    const val STORE_SUPER_COLLECTION="/1.1/product/products/info/bargain_collection"//商品收藏
    const val STORE_SUPER_HOME_PRODUCT="/1.0/product/products/bargain/waterfall"//热门产品
    /**
     * Fills {store_id} for eshop categories, as BANNER_ESHOP does for eshop banners.
     */
    const val STORE_SUPER_CATEGORY="/1.0/marketing/category/{store_id}/eshop"//商品分类

    const val STORE_SEARCH_PRODUCT="/1.0/search/search/store/storeproduct"//搜索店铺内商品
    const val COMMONLY_CONSIGNEE="/1.0/user/address/info/auto"//常用收货人信息

    // 第三方登录
    const val THIRD_BIND="/1.0/user/oauth/{bind}/bind_mobile"//第三方登录时通过手机号绑定登录
    const val THIRD_OAUTH="/1.0/user/oauth"//第三方登录后查询用户信息
    const val THIRD_LOGIN_BIND="/1.0/user/oauth/{bind}/bind"//手机号绑定微信、Google登录
    const val THIRD_UN_BIND="/1.0/user/oauth/{bind_type}"//解绑微信、Google登录

    // 排行榜
    const val RANKING_LIST="/1.0/rankinglist/rankinglist"//排行榜列表
    const val RANKING_LIST_FOR_SEARCH="/1.0/rankinglist/biggestgainer"//搜索热词
    /**
     * Takes the {region_code} slot used by the dispatch station paths.
     */
    const val RANKING_STATION_LIST="/1.0/rankinglist/station/{region_code}"//站点排行榜
    const val RANKING_STATION_TIME="/1.0/rankinglist/statisticstime"//排行榜统计时间

    const val ORDER_APPLY_SERVICE = "/1.0/order/service"//订单售后下单
    const val ORDER_RECEIPT = "/1.0/order/confirm"//用户确定收货
    const val ORDER_REFUND = "/1.0/order/refund"//用户申请退货
    /**
     * The refund detail and refund cancel paths share the {order_no} slot and differ only in the
     * last segment.
     */
    const val REFUND_DETAIL = "/1.0/order/refund/{order_no}/info"//退款详情
    const val CANCEL_REFUND = "/1.0/order/refund/{order_no}/cancel"//用户取消退款
    const val ORDER_URGE = "/1.0/order/urge"//催单
    //其他
    const val AUTHORIZATION = "/1.0/user/authorize/app"//授权客户端
    const val AUTHORIZATION_INFO = "/1.0/user/authorizeclient"//授权客户端
    const val BAD_WEATHER = "/1.0/store/storedelivery/{store_id}/notice"//恶劣天气通知
    const val BANNER_ESHOP = "/1.1/marketing/banner/{store_id}/eshop"//超级应用banner
    const val FEEDBACK = "/1.0/feedback/feedback"
    const val FEEDBACK_LIST = "/1.0/feedback/feedback/list/index"
    const val FEEDBACK_INFO = "/1.0/feedback/feedback/list/info"
    /**
     * Unlike the other constants, this path carries no version segment.
     */
    const val INVITE_CODE = "/promoter/store/invite"
    const val MESSAGE_CATEGORY_LIST = "/1.0/notice/message"
    const val MESSAGE_UNREAD_NUM = "/1.0/notice/message/unread"
    /**
     * {message_id} addresses a single message under the same /1.0/notice/message prefix as
     * MESSAGE_CATEGORY_LIST.
     */
    const val MESSAGE_READ = "/1.0/notice/message/{message_id}"
    /**
     * PAY_CHANNEL holds this identical string. PAY_CHANNEL_COM is a distinct /1.0/payment/channel
     * path.
     */
    const val PAY = "/1.0/payment/payment"
    const val PAY_CHECK = "/1.0/payment/check"
    const val PAY_CHANNEL = "/1.0/payment/payment"
    const val PAY_CHANNEL_COM = "/1.0/payment/channel"
    const val REASON = "/1.0/config/reason/{type}"
    const val SEARCH_AD = "/1.0/search/searchad"
    const val SEARCH_COUNT = "/1.0/search/searchad/stat/count"
    const val SEARCH_HOT_COMMEND = "/1.0/marketing/hotrecommend"
    /**
     * Takes a {store_id} slot under the store coupon prefix. SKY_RED_PACKET below is a user path
     * without slots.
     */
    const val SKYFALLREDPACKET = "/1.0/store/coupon/{store_id}/popup"
    const val SKY_RED_PACKET = "/1.0/user/skyredpacket"//用户空降红包列表
    //即时配送
    const val RIDER_INFO = "/1.0/rider/rider"
    const val RIDER_LOCATION = "/1.0/rider/rider/info/location"
    const val SS_ORDER_EVALUATE = "/1.0/flashdelivery/fdcommentrider"
    /**
     * Fills {order_no}, while SS_ORDER_EVALUATE above has no slot.
     */
    const val SS_GET_ORDER_EVALUATE = "/1.0/flashdelivery/fdcommentrider/{order_no}"//查询评论
    const val CITY_EXPRESS_CATEGORY = "/1.0/flashdelivery/fdcategory"//物品分类
    const val CITY_EXPRESS_ORDER = "/1.0/flashdelivery/fdorder"//即时配送订单
    const val CITY_EXPRESS_ORDER_INFO = "/1.0/flashdelivery/fdorder/info/order"//即时配送订单详情
    const val CITY_EXPRESS_STATION = "/1.0/flashdelivery/areafence/info"//即时配送区域站点
    const val CITY_EXPRESS_WEIGHT = "/1.0/flashdelivery/fdconfig/list/weight"//重量列表
    /**
     * Takes {order_no} and appends /again, e.g. order B7 gives
     * /1.0/flashdelivery/fdorder/B7/again.
     */
    const val ORDER_AGAIN_INFO = "/1.0/flashdelivery/fdorder/{order_no}/again"//再来一单
    //多人点餐
    const val TOGETHER_ALTERATION = "/1.1/cart/cartpool/{store_id}/alteration"
    /**
     * Identical string to TOGETHER_ORDER_STATUS further down.
     */
    const val TOGETHER_CART_STATUS = "/1.1/cart/cartpool/{store_id}/status"
    const val TOGETHER_DELETE_PRODUCT = "/1.1/cart/cartpool/{store_id}/product"
    const val TOGETHER_GET_STORE_CART= " /1.1/cart/cartpool/{store_id}/myself"
    const val TOGETHER_KICK = "/1.1/cart/cartpool/{store_id}/kick"
    const val TOGETHER_MEMBERS = "/1.1/cart/cartpool/{store_id}/members"
    const val TOGETHER_ORDER_CART_DETAIL = "/1.1/cart/cartpool/{store_id}/detail"
    const val TOGETHER_ORDER_STATUS = "/1.1/cart/cartpool/{store_id}/status"
    const val TOGETHER_QUIT_ORDER = "/1.1/cart/cartpool/{store_id}/quit"
    //机票API
    const val TICKETS_CITY = "/1.1/ticket/airticket/list/city"//获取国内或国际的支持城市列表
    /**
     * Adds /search to the TICKETS_CITY path above.
     */
    const val TICKETS_CITY_SEARCH = "/1.1/ticket/airticket/list/search"//获取国内或国际的支持城市列表搜索
    const val TICKETS_FLIGHT_LIST = "/1.1/ticket/airticket/list"//获取航班列表
    const val TICKETS_LOWEST_FARE = "/1.1/ticket/airticket/get/min/detial/price"//获取最低票价
    /**
     * Cancelling, and TICKETS_ORDER_DETAILS below, both extend the TICKETS_ORDER_LIST path with a
     * /list segment.
     */
    const val TICKETS_ORDER_CANCEL = "/1.1/ticket/airticketorder/list/cancel"//订单列表取消
    const val TICKETS_ORDER_CHECK_PRICE = "/1.1/ticket/airticket/check/price"//航班价格检查
    const val TICKETS_ORDER_DETAILS = "/1.1/ticket/airticketorder/list/detail"//订单详情
    const val TICKETS_ORDER_LIST = "/1.1/ticket/airticketorder"//订单列表
    const val TICKETS_ORDER_RESERVATION = "/1.1/ticket/airticketorder/hold/reservation"//订单预订
    const val TICKETS_REC_FLIGHT_LIST = "/1.1/ticket/airticket/list/recommend"//热门推荐机票支持路线列表
    const val TICKETS_NATIONALITY_LIST = "/1.1/ticket/airticket/list/nationality"//获取国籍列表
    const val TICKETS_LINK_LIST = "/1.1/ticket/airticket/list/link"//获取流转列表
    const val TICKETS_TOP_PASSENGER = "/1.1/ticket/airticket/list/passenger"//获取用户常用联系人
    const val TICKETS_TOP_PASSENGER_DELETE = "/1.1/ticket/airticket/del/passenger"//删除用户常用联系人
    /**
     * Puts the passenger's {id} in the middle of the path, unlike the delete and save passenger
     * paths, which have no slot.
     */
    const val TICKETS_TOP_PASSENGER_DETAILS = "/1.1/ticket/airticket/{id}/passengerinfo"//获取用户常用联系人信息
    const val TICKETS_TOP_PASSENGER_SAVE = "/1.1/ticket/airticket/save/passenger"//新增用户常用联系人
    const val TICKETS_SAVE_GROUP_INFO = "/1.1/ticket/airticket/save/group"//保存团队信息
}
