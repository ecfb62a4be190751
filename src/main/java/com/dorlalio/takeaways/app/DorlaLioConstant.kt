/*
 * Holds the constants for a takeaway ordering client on one singleton object that callers read by
 * name. It covers server result codes, order, refund, rider and ticket status values, storage
 * keys, keys for values passed between screens, image suffixes, language codes and filter option
 * lists. Most status groups are distinct powers of two, so states can be ORed into one mask and
 * tested with AND. The ticket and after-sale groups count up one by one and must be compared for
 * equality. The val collections at the end are single shared mutable instances, so a change made
 * by one reader is seen by all others.
 */
package com.dorlalio.takeaways.app

import com.dorlalio.takeaways.bean.common.LanguageBean

object DorlaLioConstant {

    /**
     * A getter rather than a const, so the value is produced on each read and is not inlined into
     * callers at compile time.
     */
    val baseApi: String
        get() = "https://api.shop.example"

    const val API_SIGN = "sign" // 签名参数名
    const val API_SIGN_KEY = "secret" // 签名密钥参数名
    const val API_SIGN_XOR = 103 // 签名异或值

    /**
     * Server result codes here and further down are exact values to compare for equality, not bit
     * flags.
     */
    const val CURRENCY_CHANGE = 300116 // 默认币种改变

    const val OUT_DELIVERY = 300115 // 物品超出送达范围

    /**
     * Pay statuses are the powers 1, 2, 4 and 8, so a mask of SUCCESS or FINISH equals 10, and 10
     * AND 8 is non-zero.
     */
    const val STATUS_PAY_WAITING = 1 //等待支付
    const val STATUS_PAY_SUCCESS = 2 //支付成功
    const val STATUS_PAY_CANCEL = 4 //取消支付
    const val STATUS_PAY_FINISH = 8 //已结算

    /**
     * Cancellation sources double from 1 to 32, giving six distinct bits, and a mask of 63 covers
     * every source.
     */
    const val STATUS_CANCELLED_BY_EXPIRED = 1 //超时取消
    const val STATUS_CANCELLED_BY_USER = 2 //用户取消
    const val STATUS_CANCELLED_BY_BUSINESS = 4 //商家取消
    const val STATUS_CANCELLED_BY_PLATFORM = 8 //平台取消
    const val STATUS_CANCELLED_BY_SYSTEM = 16 //系统取消
    const val STATUS_CANCELLED_BY_REFUND = 32 //退款取消

    const val LINK_TYPE_USER_AGREEMENT = 17 //用户协议
    /**
     * Page numbering starts at 1, while PAGE_START_INDEX_ID below starts at 0, so the two are not
     * interchangeable.
     */
    const val PAGE_START_INDEX = 1
    const val PAGE_START_INDEX_ID = 0
    const val PAGE_SIZE = 20
    /**
     * Second counts are Long. SECOND_DAY is 24 * 3600 = 86400, and the L keeps larger products in
     * range: 30 days in milliseconds is 2,592,000,000, which exceeds the Int range.
     */
    const val SECOND_DAY = 24 * 3600L
    const val SECOND_HOUR = 3600L
    const val SECOND_MINUTE: Long = 60
    const val CHANNEL_FACEBOOK = "facebook"
    const val CHANNEL_WE_CHAT = "weixin"
    const val CHANNEL_HAIWEI = "huawei"
    const val CHANNEL_PARAM_CODE = "code"
    const val CHANNEL_PARAM_TOKEN = "token"

    const val LOGIN_TYPE_QUICK = "quick"
    const val ROLE_CUSTOMER = 1

    /**
     * Storage key strings. Renaming one loses access to data already saved under the old string on
     * installed devices.
     */
    const val SP_KEY_USER = "user"
    const val SP_KEY_PSN = "dorlalio_psn"
    const val SP_KEY_ANDROID_ID = "android_id"
    const val SP_KEY_EMULATOR = "dorlalio_emulator2"
    const val SP_KEY_UUID = "uuid"
    const val SP_KEY_REQUEST_ID = "request_id"
    const val SP_KEY_CONFIG = "config"
    const val SP_KEY_CITY_CONFIG = "config_city"
    const val SP_KEY_DEV_CONFIG = "dev_config"
    const val SP_KEY_CITY_STATION_INFO = "city_station_info"
    const val SP_KEY_CHECK_DEVICE = "check_device"
    const val SP_KEY_LOCATION = "location"
    const val SP_KEY_FIRST_LOCATION_PERMISSION = "first_open"
    const val SP_KEY_PAY_CHANNEL = "pay_channel"
    const val SP_KEY_PAY_ORDER_INFO = "pay_order_info"
    const val SP_KEY_PAY_ORDER_NO = "pay_order_no"
    const val SP_KEY_SPLASH_BANNER = "splash_banner"
    const val SP_KEY_TAKEAWAY_STORE = "takeaway_store"
    const val SP_KEY_HOME_DATA_FOR_ZH = "home_cache_data_zh"
    const val SP_KEY_TAKEAWAY_DATA_FOR_ZH = "takeaway_cache_data_zh"
    const val SP_KEY_RESULT_ONE_PAY = "result_one_pay"
    const val SP_KEY_RESULT_U_PAY = "result_u_pay"
    const val SP_KEY_WX_APP_ID = "wechat_app_id"
    const val SP_KEY_HUAWEI_CONFIGURE = "huawei_configure "
    const val SP_KEY_STORE_SKY = "store_sky_Configure"
    const val SP_KEY_CURRENCY = "current_currency"
    const val SP_KEY_CURRENCY_ALL = "currency_ALL"
    const val SP_KEY_SHOW_OUT_OF_RANG_DIALOG = "showoutofrangdialog"
    const val SP_KEY_STORE_CATEGORY = "store_category"
    const val SP_KEY_TAKEAWAY_CATEGORY = "takeaway_category"
    const val SP_KEY_CURRENCY_RATE = "currency_rate"
    const val SP_KEY_FIRST_OPEN = "first_open"
    const val SP_KEY_AREA_CODE = "area_code"
    const val SP_KEY_LAST_MOBILE = "last_mobile"
    const val SP_KEY_LAST_LAT = "last_lat"
    const val SP_KEY_LAST_LNG = "last_lng"
    const val SP_KEY_CHOOSE_LANGUAGE = "choose_language"
    const val SP_KEY_LANGUAGE_LIST = "language_list"
    const val SP_KEY_LANGUAGE = "language"
    const val SP_KEY_PUSH_INIT = "push_init"
    const val SP_KEY_PUSH_INFO = "push_info"
    const val SP_KEY_UPDATE = "update"
    const val SP_KEY_PRIVACY_POLICY = "privacy_policy"
    const val SP_KEY_LOGIN = "login"
    const val SP_KEY_NEW_ORDER_RECEIVED_TIME = "received_order_time"
    const val SP_KEY_TICKETS_LINK = "tickets_link"

    /**
     * Language codes are lowercase with an underscore, e.g. zh_cn, and supportLanguage and
     * defaultLanguageList below are built from these five.
     */
    const val LANGUAGE_EN = "en_us"
    const val LANGUAGE_CN = "zh_cn"
    const val LANGUAGE_KM = "km_kh"
    const val LANGUAGE_VI = "vi_vn"
    const val LANGUAGE_LO = "lo_la"

    const val HW_STORE_EMPTY = 400506
    const val BALANCE_NOT_ENOUGH = 200400
    const val LOGIN_FREQUENT = 100116 // 验证码发送频率限制
    const val LOGIN_SLIDE_VERIFICATION = 100117 // 滑动验证

    const val TOKEN_INVALID = 100401 // 无效的token
    const val TOKEN_CAPTCHA_LIMIT = 100114 // 验证码发送频率限制
    const val TOKEN_CAPTCHA_NOW = 100115 // 验证码频率太高
    const val RED_PACKET_INVALID = 700102 // 红包失效
    const val COUPON_INVALID = 700101 // 优惠券失效
    const val PULL_BLACK = 200403 // 被拉黑
    const val PRICE_CHANGE = 300112 // 价格变更
    const val REPEAT_ORDER = 300100 // 已存在未支付订单
    const val REASON_ID_OTHER = 10000 // 其它原因
    /**
     * Reason types count from 1 to 8 and are plain values, not flags.
     */
    const val REASON_TYPE_UNNORMAL_CHECK = 1 // 骑手取消理由
    const val REASON_TYPE_USER_REFUND = 2 // 拼团拒绝理由
    const val REASON_TYPE_USER_COMPLAINT = 3 // 用户异常理由
    const val REASON_TYPE_STORE_CANCEL_ORDER = 4 // 商家取消理由
    const val REASON_TYPE_STORE_ANSWER_URGE = 5 // 商家拒绝催单理由
    const val REASON_TYPE_STORE_REFUND = 6 // 申请退款理由
    const val REASON_TYPE_STORE_REFUSE_USER_REFUND = 7 // 拒绝退款理由
    const val REASON_TYPE_UNNORMAL = 8 // 异常理由
    const val TIME_INVALID = 300120 // 已超过用户点单时间
    /**
     * Share types are 1 and 4, and no constants for 2 or 3 are defined here.
     */
    const val SHARE_TYPE_STORE = 1 // 分享门店
    const val SHARE_TYPE_PRODUCT = 4 // 商品

    /**
     * Rider cancel is 64, the next bit after RIDER_DELIVERIED 32, so it fits the same mask as the
     * rider progress values below.
     */
    const val RIDER_CANCEL = 64 //骑手-订单取消

    /**
     * Rider progress values double from 1 to 32, and all six plus RIDER_CANCEL sum to 127.
     */
    const val RIDER_DISPATCH = 1
    const val RIDER_PICK_WAITING = 2
    const val RIDER_PICKUP = 4
    const val RIDER_PICKED = 8
    const val RIDER_PICKEDUP = 16
    const val RIDER_DELIVERIED = 32

    /**
     * Ticket statuses are sequential numbers with 6 and 7 unused, so compare them with equality
     * rather than bit tests: 3 AND 1 is non-zero even though cancelled is not pending.
     */
    const val TICKETS_ORDER_PENDING = 1 //待支付
    const val TICKETS_ORDER_PAID = 2 //支付成功，待出票
    const val TICKETS_ORDER_CANCELLED = 3 //已取消
    const val TICKETS_ORDER_COMPLETED = 4 //已完成 + 退款
    const val TICKETS_ORDER_UNNORMAL = 5 //无效
    const val TICKETS_ADDRESS_ERR = 8 //异常订单地址错误
    const val TICKETS_FLIGHT_INVALID = 9 //异常订单已超过查询有效航班时间

    /**
     * Order statuses are nineteen distinct powers of two from 1 to 262144 (2 to the 18th), listed
     * out of numeric order, so CANCELLED 16 sits after SERVICE 16384. A filter of PAID or
     * COMPLETED gives 2 + 8 = 10.
     */
    const val ORDER_PENDING = 1 // 待支付
    const val ORDER_PAID = 2 // 已支付
    const val ORDER_CLOSED = 4 // 已关闭
    const val ORDER_COMPLETED = 8 // 已完成
    const val ORDER_TAKEN = 64 // 订单已被接单(弹窗使用)
    const val ORDER_WAITING = 32 // 等待处理(弹窗使用)
    const val ORDER_READY = 256 // 待取货
    const val ORDER_PICKUP_WAITING = 512 // 待骑手取货/自取
    const val ORDER_PACKING = 128 // 备货中
    const val ORDER_PICKUP = 1024 // 等待取餐
    const val ORDER_PICKED = 4096 // 已取餐
    const val ORDER_PICKEDUP = 8192 // 已取件
    const val ORDER_DELIVERIED = 65536 // 已送达
    const val ORDER_REFUNDING = 131072 // 申请退款中
    const val ORDER_REFUNDED = 262144 // 退款成功
    const val ORDER_PICKING = 2048 // 待骑手接单(筛选使用)
    const val ORDER_SERVICE = 16384 // 商家接单
    const val ORDER_CANCELLED = 16 // 已取消
    const val ORDER_FAILED = 32768 // 已关闭(包含传统商品、多点余额支付订单 2 未支付、8 已完成)系统自动取消状态筛选，只查询1已取消、2支付失败
    /**
     * Delivery types are bits, and BLEND 6 equals PLATFORM 2 OR BUSINESS 4. A type ANDed with 4 is
     * non-zero for both 4 and 6, so both count as including business delivery.
     */
    const val ORDER_DELIVERY_SELF = 1 //配送类型 自己配送
    const val ORDER_DELIVERY_PLATFORM = 2 //配送类型 平台配送
    const val ORDER_DELIVERY_BUSINESS = 4 //配送类型 商家配送
    const val ORDER_DELIVERY_BLEND = 6 //配送类型 混合配送

    /**
     * Comment states use the bits 1, 2, 4 and 8, listed out of order with reply 8 first.
     */
    const val ORDER_COMMENTED_REPLY = 8 // 已评价(回复)
    const val ORDER_COMMENTING = 1 // 待评价
    const val ORDER_COMMENTED = 2 // 已评价,不可追评
    const val ORDER_COMMENT_OVER = 4 // 评价结束,不可评价(追评)
    /**
     * Zero has no delivery bit set, so ANDing it with any delivery type gives 0.
     */
    const val ORDER_DELIVERY = 0 //获取配送类型
    /**
     * Pay types 1, 2 and 4 are distinct bits, so a mask of 3 covers online and offline.
     */
    const val ORDER_PAY_TYPE_ONLINE = 1 // 支付方式-线上支付
    const val ORDER_PAY_TYPE_OFFLINE = 2 // 支付方式-线下支付
    const val ORDER_PAY_TYPE_CASH = 4 // 支付方式- 现金支付
    /**
     * The first two periods are in milliseconds, 5000 for five seconds and 60000 for sixty. The
     * rider period is 15 in seconds, so it needs multiplying by 1000 wherever milliseconds are
     * expected.
     */
    const val POLLING_PERIOD = 5000L // 轮训时间
    const val POLLING_PERIOD_60 = 60000L // 60秒轮训时间
    const val POLLING_PERIOD_RIDER = 15L // 轮训时间 15秒

    /**
     * The value is in kilometres, so distances computed with it come out in kilometres, and a
     * result in metres needs a factor of 1000.
     */
    const val EARTH_RADIUS = 6378.137  //地球半径

    /**
     * Action names are compared by exact text, and case matters, as in the mixed-case QRCode and
     * contactPlatform.
     */
    const val FUNCTION_CANCEL = "cancel" // 取消订单
    const val FUNCTION_PAY = "pay" // 去付款
    const val FUNCTION_COMMENTING = "comment" // 待评论，去评价
    const val FUNCTION_COMMENTED = "commented" // 已评论，不可追评
    const val FUNCTION_QRCode = "QRCode" //  商家支付
    const val FUNCTION_REFUND = "refund" // 申请退款
    const val FUNCTION_AGAIN = "again" // 再来一单
    const val FUNCTION_SURE = "sure" // 确认收货
    const val FUNCTION_REMINDERS = "reminders" // 催单
    const val FUNCTION_CONTACT_PLATFORM = "contactPlatform" // 联系平台
    const val FUNCTION_CONTACT_STORE = "contactStore" // 联系商家


    /**
     * Refund statuses are twelve distinct bits from 1 to 2048, listed out of order, with
     * USER_APPLY 1024 placed after PLATFORM_APPLY 2048.
     */
    const val ORDER_REFUND_STATUS_WAITING = 1 // 等待处理
    const val ORDER_REFUND_STATUS_STORE_AGREE = 2 // 商家同意
    const val ORDER_REFUND_STATUS_STORE_REFUSE = 8 // 商家拒绝
    const val ORDER_REFUND_STATUS_PLATFORM_AGREE = 4 // 平台同意,意味着退款成功
    const val ORDER_REFUND_STATUS_PLATFORM_REFUSE = 16 // 平台拒绝
    const val ORDER_REFUND_STATUS_USER_CANCEL = 32 // 用户撤销
    const val ORDER_REFUND_STATUS_SYSTEM_AGREE = 64 // 系统同意
    const val ORDER_REFUND_STATUS_SYSTEM_CANCEL = 128 // 系统取消
    const val ORDER_REFUND_STATUS_PLATFORM_CHECK = 256 // 平台审核中
    const val ORDER_REFUND_STATUS_PLATFORM_CANCEL = 512 // 平台取消
    const val ORDER_REFUND_STATUS_PLATFORM_APPLY = 2048 // 以达人身份申请平台退款
    const val ORDER_REFUND_STATUS_USER_APPLY = 1024 // 用户申请退款


    /**
     * Owner type bits are 1, 2 and 4, so a mask of 6 covers store and platform.
     */
    const val ORDER_REFUND_USER_TYPE_USER = 1 //type 所属类型 1 用户 2 商家 4 平台
    const val ORDER_REFUND_USER_TYPE_SHORE = 2 //type 所属类型 1 用户 2 商家 4 平台
    const val ORDER_REFUND_USER_TYPE_PLAT = 4 //type 所属类型 1 用户 2 商家 4 平台
    const val CAMPAIGNS_FULL_REDUCTION = 1 // 满减
    const val CAMPAIGNS_FULL_RETURN = 1 // 满返

    /**
     * After-sale refund states count from 1 to 12 with no gaps, so they are compared for equality
     * and never combined.
     */
    const val AFTER_SALE_REFUND_PENDING = 1 //退款中
    const val AFTER_SALE_REFUND_PASSED = 2 // 退款成功
    const val AFTER_SALE_REFUND_REJECT = 3 // 退款失败
    const val AFTER_SALE_REFUND_DEDUCTION_WAITING = 4 // 等待补扣款
    const val AFTER_SALE_REFUND_DEDUCTION_COMPLETE = 5 // 补扣款完成
    const val AFTER_SALE_REFUND_COMPLETE = 6 // 退款完成
    const val AFTER_SALE_REFUND_CANCEL = 7 // 退款已取消
    const val AFTER_SALE_REFUND_PLATFORM = 8 // 用户申请平台退款
    const val AFTER_SALE_REFUND_PENDING_STORE = 9 // 商家申请退款中
    const val AFTER_SALE_REFUND_REJECT_STORE = 10 // 平台拒绝商家申请退款
    const val AFTER_SALE_REFUND_PASSED_STORE = 11 // 平台允许商家申请退款
    const val AFTER_SALE_REFUND_CANCEL_USER = 12 // 用户取消售后

    /**
     * Image suffixes are a "!" followed by a size token and .jpg. Several names share one string:
     * CDN_PRODUCT_IMG, CDN_PRODUCT_IMG2, CDN_STORE_LOGO2 and CDN_164_164 all give 164x164, yet
     * each constant can be changed without touching the others.
     */
    const val CDN_PRODUCT_IMG = "!164x164.jpg" // 商品
    const val CDN_PRODUCT_IMG2 = "!164x164.jpg" // 商品
    const val CDN_PRODUCT_IMG3 = "!180x180.jpg" //商品(折扣横划线价格)
    const val CDN_PRODUCT_IMG4 = "!112x112.jpg" // 商品
    const val CDN_PRODUCT_IMG5 = "!334x334.jpg" // 商品
    const val CDN_PRODUCT_AVATAR = "!80x80.jpg" // 商品
    const val CDN_PRODUCT_IMG_BIG = "!840x840.jpg" // 商品大图
    const val CDN_PRODUCT_E = "!686.jpg" //商品
    const val CDN_STORE_LOGO = "!200x200.jpg"
    const val CDN_STORE_HEADER = "!200x200.jpg"
    const val CDN_STORE_LOGO2 = "!164x164.jpg"
    const val CDN_STORE_LOGO3 = "!112x112.jpg"
    const val CDN_STORE_MAIN_IMG = "!768x360.jpg"
    const val CDN_PAY_CHANNEL_ICON = "!56x56.jpg"
    const val CDN_DEFAULT_BANNER = "!768x358.jpg"
    const val CDN_DEFAULT_MIDDLE_BANNER = "!768x180.jpg"
    const val CDN_TICKETS_INFO = "!343x179.jpg"
    const val CDN_PREVIEW = "!840.jpg" //预览图
    const val CDN_602x820 = "!602x820.jpg"
    const val CDN_750_489 = "!750x489.jpg"
    const val CDN_750_528 = "!750x528.jpg"
    const val CDN_430_336 = "!430x336.jpg"
    const val CDN_336_336 = "!336x336.jpg"

    /**
     * Size-named suffixes repeat strings from the block above, e.g. CDN_56_56 equals
     * CDN_PAY_CHANNEL_ICON and CDN_768_360 equals CDN_STORE_MAIN_IMG.
     */
    const val CDN_80_80 = "!80x80.jpg"
    const val CDN_128_128 = "!128x128.jpg"
    const val CDN_200_200 = "!200x200.jpg"
    const val CDN_56_56 = "!56x56.jpg"
    const val CDN_112_112 = "!112x112.jpg"
    const val CDN_164_164 = "!164x164.jpg"
    const val CDN_180_180 = "!180x180.jpg"
    const val CDN_144_144 = "!144x144.jpg"
    const val CDN_336_160 = "!336x160.jpg"
    const val CDN_702_244 = "!702x244.jpg"
    const val CDN_702_305 = "!702x305.jpg"
    const val CDN_702_246 = "!702x246.jpg"
    const val CDN_270_104 = "!270x104.jpg"
    const val CDN_702_134 = "!702x134.jpg"
    const val CDN_192_192 = "!192x192.jpg"
    const val CDN_442_240 = "!442x240.jpg"
    const val CDN_240_180 = "!240x180.jpg"
    const val CDN_240_240 = "!200x200.jpg"
    const val CDN_CATEGORY = "!128x128.jpg"
    const val CDN_CITY_EXPRESS_CATEGORY = "!144x84.jpg"
    const val CDN_SERVICE = "!270x104.jpg"
    const val CDN_144_84 = "!144x84.jpg"
    const val CDN_840 = "!840.jpg" //商品预览图
    const val CDN_768_360 = "!768x360.jpg"
    const val CDN_768_180 = "!768x180.jpg"
    const val CDN_334_334 = "!334x334.jpg"
    const val CDN_768_358 = "!768x358.jpg"
    const val CDN_840_840 = "!840x840.jpg"

    const val CERTIFICATE_TYPE_IDCARD = 1  // 证件类型 身份证
    const val CERTIFICATE_TYPE_PASSPORT = 2  // 证件类型 护照

    /**
     * Keys for values passed between screens. Sender and receiver must use the same constant,
     * because Android returns null or the given default for an extra missing under the requested
     * key.
     */
    const val INTENT_ACTION_WEB_LOAD_CONTENT = "url_or_loadData"
    const val INTENT_ACTION_DATA = "data"
    const val INTENT_ACTION_ID = "id"
    const val INTENT_ACTION_NO = "no"
    const val INTENT_ACTION_TYPE = "type"
    const val INTENT_ACTION_TITLE = "title"
    const val INTENT_ACTION_BURIED_FROM = "buried_from"
    const val INTENT_ACTION_FROM = "from"
    const val INTENT_ACTION_KEYWORD = "keyword"
    const val INTENT_ACTION_NAME = "name"
    const val INTENT_ACTION_VALUE = "value"
    const val INTENT_ACTION_EXTRA = "extra"
    const val INTENT_ACTION_PARAMS = "intent_action_params"
    const val INTENT_ACTION_STORE_ID = "storeId"
    const val INTENT_ACTION_PRODUCT_ID = "productId"
    const val INTENT_ACTION_STATION_ID = "stationId"
    const val INTENT_ACTION_LAT = "lat"
    const val INTENT_ACTION_LNG = "lng"
    const val INTENT_ACTION_MAPZOOM = "mapZoom"
    const val INTENT_ACTION_AD_ID = "intent_action_ad_id"
    const val INTENT_ACTION_UPDATE_LANGUAGE = "update_language"


    /**
     * Upload path prefixes each end with a slash, so a file name can follow directly, as in p/
     * plus a name.
     */
    const val UPLOAD_HEAD = "p/"
    const val UPLOAD_ORDER = "o/"
    const val UPLOAD_PATH_FEEDBACK = "f/"
    const val UPLOAD_ADDRESS = "o/"

    const val DELIVERY_SPACE = 15 // 拼单距离

    const val PUSH_TYPE_LOGIN_OFF = "loginOff"
    const val PUSH_TYPE_RESET_PWD = "resetPwd"
    const val PUSH_TYPE_RESET_ACCOUNT = "changeAccount"
    const val PUSH_TYPE_DISABLE_ACCOUNT = "disableAccount"  // 封停账号

    /**
     * Title values 1 to 3 are plain numbers. SEX_MALE 1 and SEX_FEMALE 2 further down reuse two of
     * these values for a separate field.
     */
    const val TITLE_TYPE_MALE = 1 // 称呼 男
    const val TITLE_TYPE_FEMALE_MARRIDE = 2 // 称呼 已婚女(Mrs)
    const val TITLE_TYPE_FEMALE = 3 // 称呼 女

    const val RED_PACKET_TYPE_TAKEAWAY = "waimai" // (平台)外卖
    const val RED_PACKET_TYPE_PAO_TUI = "paotui" // (平台)跑腿

    const val ORDER_REFUND_TYPE_ALL = 1 //全部退
    const val ORDER_REFUND_TYPE_PART = 2 //部分退

    const val SP_PICK_NEW_USER_RED_PACKET = "pick_n_u_rp"
    const val SP_INVITATION_CODE = "invitationCode"

    /**
     * Store types are 1, 2 and 99, plain values compared for equality.
     */
    const val STORE_TYPE_NORMAL = 1
    const val STORE_TYPE_SUPER_MARKET = 2 // 超级市场
    const val STORE_TYPE_E_SHOP = 99 // 易购商城

    const val SYSTEM_OS = "Android" //系统标示

    const val CRASH_FILE_NAME = "crash"
    const val DOWNLOAD_FILE_NAME = "download"
    const val DOWNLOAD_APK_FILE_NAME = "app"
    const val IMAGE_FILE_NAME = "image"

    /**
     * Holds exactly the 26 lowercase and 26 uppercase Latin letters in keyboard order, with no
     * digits, spaces or other scripts.
     */
    const val digits_name = "qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM"//允许姓名的字符
    const val REGEX_EMAIL = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+.[A-Za-z]{2,4}"

    const val EDIT_MAX_WORD_50 = 50 //文本编辑输入字数限制
    const val EDIT_MAX_WORD_80 = 80 //文本编辑输入字数限制

    const val CAMERA = 2
    const val ALBUM = 1

    const val REGION_CODE_CAMBODIA = 0x1000000L
    const val REGION_CODE_PHNOM_PENH = 0x1010100L

    const val PAX_TPE_ADULT = 1
    const val PAX_TPE_CHD = 2
    const val PAX_TPE_INF = 3

    const val PRODUCT_OFF = 100400  // 商品已下架

    const val TOGETHER_CART_ERR = 100407 // 存在有效拼单
    const val TOGETHER_CANCEL = 100408 // 拼单已取 消

    /* 性别 男：MALE ，女：FEMALE*/
    const val SEX_MALE = 1
    const val SEX_FEMALE = 2

    const val SP_KEY_AGREE_CITY_EXPRESS = "agree_city_express"
    const val SP_KEY_BALANCE_PLAIN = "balance_plain"
    const val SP_KEY_TOGETHER_GUIDE = "together_guide"
    const val SP_KEY_SHOW_AD= "main_show_ad"

    /**
     * A mutable shared list of the five codes in the order EN, KM, CN, VI, LO, which differs from
     * defaultLanguageList. Code that indexes both by position gets different languages: index 1 is
     * km_kh here and zh_cn there.
     */
    val supportLanguage = arrayListOf(LANGUAGE_EN, LANGUAGE_KM, LANGUAGE_CN, LANGUAGE_VI, LANGUAGE_LO)

    /**
     * Built once when the object is first initialised, with one LanguageBean per code. Any add or
     * remove by a caller changes the list for the rest of the app.
     */
    val defaultLanguageList = ArrayList<LanguageBean>().apply {
        add(LanguageBean(LANGUAGE_EN))
        add(LanguageBean(LANGUAGE_CN))
        add(LanguageBean(LANGUAGE_KM))
        add(LanguageBean(LANGUAGE_VI))
        add(LanguageBean(LANGUAGE_LO))
    }

    /**
     * Shared mutable lists of host names whose element order is kept as written.
     */
    val IMAGE_DNS = arrayListOf("images-one.example", "images-two.example")

    val IMAGE_OSS_BUCKET = arrayListOf(
        "bucket-one.oss.example",
        "bucket-two.oss.example",
        "bucket-three.oss.example",
        "bucket-four.oss.example"
    )

    // 门店排序方式
    val STORE_SORT = arrayOf("default", "distance", "sale", "store_score", "min_amount", "delivery_time")

    // 门店筛选项
    val STORE_FILTER_KEYS = arrayOf("delivery_method", "campaigns", "characteristic")
    /**
     * These are the string forms of ORDER_DELIVERY_PLATFORM 2 and ORDER_DELIVERY_BUSINESS 4.
     */
    val FILTER_DELIVERY_TYPE = arrayOf("2", "4")
    val FILTER_PROMOTION = arrayOf(
        "full_reduction", "full_return", "first_order", "coupon",
        "reduction_delivery_fee", "order_red_bag"
    )
    val FILTER_CHARACTERISTIC = arrayOf("new", "online_pay", "free_delivery", "zero_start", "brand", "selective")
    /**
     * A var on a singleton, so any assignment changes the value for every later reader in the app.
     * It starts as "distance", the same text as the second entry of STORE_SORT.
     */
    var FILTER_CHARACTERISTIC_NEARBY = "distance"
}
