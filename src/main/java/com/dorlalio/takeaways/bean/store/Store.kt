/*
 * Holds one store's data for the takeaway screens, with its fields filled by Gson from server JSON
 * and its methods turning the integer codes and raw numbers into booleans and display strings.
 * Most flags count as set only when they equal exactly 1. A few helpers also consult the global
 * self-pickup setting in DorlaLioUtils or string resources through toResString. The class
 * implements Parcelable so a store can be passed between Android components: writeToParcel and the
 * Parcel constructor read and write the same fields in the same order, and both must change
 * together.
 */
package com.dorlalio.takeaways.bean.store

import android.os.Parcel
import android.os.Parcelable
import com.dorlalio.library.base.utils.OperationUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.address.AddressInfo
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.bean.submit_order.DeliveryTimeService
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.stripZerosValue
import com.dorlalio.takeaways.utils.toResString
import com.google.gson.annotations.SerializedName

/**
 * Gson builds instances through this no-arg constructor, so a key missing from the JSON leaves the
 * field at the initial value shown here rather than at zero or null.
 */
class Store() : Parcelable {
    /**
     * Gson accepts any of the three keys for this field; if a response carries more than one, Gson
     * keeps whichever value it reads last.
     */
    @SerializedName(value = "store_id", alternate = ["id", "storeId"])
    var store_id = 0
    var uuid: String? = null
    var name: String? = null
    var logo: String? = null
    /**
     * Both default to 1 when the server omits them. is_open drives isBusiness, and open_status is
     * compared against 2, 3 and 4 by the closing checks below.
     */
    var is_open: Int? = 1
    var open_status: Int? = 1

    // 新店标记 0不是 1是
    var is_new: Int? = null

    // 品牌标记 0不是 1是
    var is_brand: Int? = null

    // 精选标记 0不是 1是
    var is_selective: Int? = null

    // 增值税，大于0才会显示
    var vat: Double? = null

    // 1是0否，是否收藏
    var is_favorite: Int? = null
    var sale: Int? = 0
    var distance: Int? = 0
    var delivery_fee: Double? = null
    var delivery_final_fee: Double? = null
    var delivery_time: String? = null
    var products: List<Product>? = null
    var promotions: List<PromotionBase>? = null
    var space_time: Int? = 900

    // 客户地址
    var user_address: AddressInfo? = null

    // 门店地址
    var store_address: StoreAddress? = null

    // 可提前约餐的天数
    var booking_day: Int? = 1
    var open_day: IntArray? = null

    // 营业时间段
    var store_open_time: List<DeliveryTimeService>? = null

    // 门店配送时间
    var store_delivery_time: List<DeliveryTimeService>? = null

    // 站点配送时间
    var station_delivery_time: DeliveryTimeService? = null
    var delivery_method: Int? = null
    var self_pickup // 是否支持自取
            : Int? = null
    var self_pickup_unlimit // 是否支持全部自取 0未开启 1开启
            : Int? = null
    var mobile: String? = null
    var payment_type: Int? = null

    // 门店实景
    var images_environment: List<String>? = null

    // 门店招牌
    var images_header: List<String>? = null

    // 主图
    var images_main: String? = null
    var min_amount: Double? = null

    /**
     * 门店类型 1-普通
     * 99-超级可配送门店
     */
    var type = 1

    // 购物车商品数
    var cart_product_num: Int? = 0
    var currency_code: String? = null
    var promotionTitle: String? = null
    var together_token: String? = null
    var together_order_status: Int? = null

    // 是否显示商品描述，1是0否
    var is_show_detail: Int? = null
    var station_over_time: Int? = 1

    // 是否允许超订单时间点
    var isLimitedTime = 0
    var notice_message: String? = null
    var product_id: Int? = null
    var aid: String? = null

    // 是否允许超配送范围下单
    var out_of_range = 0

    // 是否允许超配送时间补偿金
    var allow_overtime_compensate = 0

    // 站点配送时间
    var station_delivery_time_with_remote: List<DeliveryTimeService>? = null
    var station_id: Int? = null
    var category_id: Int? = null

    // 店铺类型，0没有，1Super Deal
    var list_type: Int? = null

    // ranking列表-排名 1 2 3
    var top_num: Int? = 0

    // ranking列表-显示排名标签文案
    var rank_tag: String? = null
    var closed_booking_desc_pre: String? = null
    var closed_booking_desc_date: String? = null
    var closed_booking_desc_date_time: String? = null
    var closed_booking_desc_suffix: String? = null

    var popularity: Int? = 0
    var positive_review_num: Int? = 0
    var sales: Int? = 0
    /**
     * Only the exact value 1 enables this; 0, any other number or a missing key all give false.
     */
    fun haveOutRange(): Boolean {
        return out_of_range == 1
    }

    fun haveOverTimeCompensate(): Boolean {
        return allow_overtime_compensate == 1
    }

    fun haveCartPool(): Boolean {
        return is_cartpool == 1
    }

    val isBusiness: Boolean
        @JvmName("isBusinessValue") get() = is_open == 1
    fun isBusiness(): Boolean = isBusiness

    /**
     * open_status 2 means closed for ordering here. None of these status checks look at is_open,
     * so a store can be isBusiness and still match one of them.
     */
    val isOrderClose: Boolean
        @JvmName("isOrderCloseValue") get() = isOrderClose()

    fun isOrderClose(): Boolean {
        return open_status == 2
    }

    val isNoOrderClose: Boolean
        @JvmName("isNoOrderCloseValue") get() = isNoOrderClose()

    fun isNoOrderClose(): Boolean {
        return open_status == 3
    }

    /**
     * A null or default open_status of 1 matches none of the codes 2, 3 or 4.
     */
    fun isClose(): Boolean {
        return open_status == 4
    }

    /**
     * A null vat maps to -1, so it is hidden; 0.0 compares as 0 and is hidden too; 0.05 compares
     * as 1 and is shown. The value is compared after conversion to Float.
     */
    fun showVatView(): Boolean {
        return (vat?.toFloat()?.compareTo(0f) ?: -1) > 0
    }

    /**
     * A score of exactly 0 shows "--", a null score gives an empty string, and 4.5 gives "4.5".
     */
    fun formatAvgScore(): String {
        return if (comment_score == 0f) "--" else comment_score?.toString() ?: ""
    }

    fun showProductDetails(): Boolean {
        return is_show_detail == 1
    }

    // 返回格式化后的可配送距离，不足100m显示'<100m'，超过1000m以km显示
    fun formatDistance(): String {
        // A null distance is treated as 0 and therefore shows "<100m". 2500 is over 1000, so 2.5
        // is passed to formatDigits with two digits before "km" is added. Exactly 1000 is neither
        // over 1000 nor under 100, so it shows "1000m", and 50 shows "<100m".
        val meters = distance ?: 0
        return if (meters > 1000) "${OperationUtils.formatDigits(meters / 1000F, 2)}km" else if (meters < 100) "<100m" else meters.toString() + "m"
    }

    fun formatDeliveryTime(): String {
        return delivery_time + toResString(R.string.minute1)
    }

    val isHasPromotions: Boolean
        get() = !promotions.isNullOrEmpty()

    val promotionsForItemTag: List<PromotionBase>
        @JvmName("promotionsForItemTagValue") get() = getPromotionsForItemTag()

    /**
     * Builds a new list on each call, keeping the server order of those promotions whose
     * isShowTagInItem() is true. A null promotions list gives an empty list.
     */
    fun getPromotionsForItemTag(): List<PromotionBase> {
        val promotions: MutableList<PromotionBase> = ArrayList()
        this.promotions?.forEach {tmpItem ->
            if (tmpItem.isShowTagInItem()) {
                promotions.add(tmpItem)
            }
        }
        return promotions
    }

    val isHasActiveGoods: Boolean
        get() = !products.isNullOrEmpty()

    val isNew: Boolean
        @JvmName("isNewValue") get() = isNew()

    fun isNew(): Boolean {
        return is_new == 1
    }

    val isBrand: Boolean
        @JvmName("isBrandValue") get() = isBrand()

    fun isBrand(): Boolean {
        return is_brand == 1
    }

    val isSelective: Boolean
        @JvmName("isSelectiveValue") get() = isSelective()

    fun isSelective(): Boolean {
        return is_selective == 1
    }

    /**
     * Both the store flag and the global setting from DorlaLioUtils must allow pickup.
     */
    fun canSelfPickUp(): Boolean {
        return self_pickup == 1 && !DorlaLioUtils.getStoreDisableSelf()
    }

    fun pickupUnLimit(): Boolean {
        return self_pickup_unlimit == 1
    }

    fun haveShowPickup(): Boolean {
        // Requires the store pickup flag, the unlimited-pickup flag and the global setting that
        // must not disable self pickup. If any one is off, the pickup option is hidden.
        return canSelfPickUp() && pickupUnLimit() && !DorlaLioUtils.getStoreDisableSelf()
    }

    val deliveryTimeSpace: Int
        @JvmName("deliveryTimeSpaceValue") get() = getDeliveryTimeSpace()

    /**
     * The field starts at 900, so the fallback of 15 is used only when JSON or a parcel set
     * space_time to null.
     */
    fun getDeliveryTimeSpace(): Int {
        return space_time ?: 15
    }

    fun isOverTimeCompensation(): Boolean {
        return station_over_time == 1
    }

    fun haveSuperStore(): Boolean {
        return type == 99
    }

    /**
     * stripZerosValue tidies the number before the percent sign is added. When the rate is null,
     * 0f is used, which prints as "0.0%".
     */
    fun formatReturningRate(): String {
        return (returning_customer_rate?.let { stripZerosValue(it) } ?: 0f).toString() + '%'
    }

    /**
     * Works like formatReturningRate but on positive_review_rate.
     */
    fun formatPositiveRate(): String {
        return (positive_review_rate?.let { stripZerosValue(it) } ?: 0f).toString() + '%'
    }

    /**
     * The rank label counts as present only when rank_tag is non-null and non-empty; top_num is
     * not checked.
     */
    fun hasRank(): Boolean {
        return !rank_tag.isNullOrEmpty()
    }

    /**
     * The suffix is a template in which "#0#" is replaced by the date and "#1#" by the time, and a
     * missing date or time becomes an empty string. For example, suffix "A #0# B #1#" with a null
     * date and a time of "X" gives "A  B X". An empty or null suffix returns null.
     * closed_booking_desc_pre is not used.
     */
    fun formatCloseOrderDesc(): String? {
        if (closed_booking_desc_suffix.isNullOrEmpty()) {
            return null
        }
        val tmpDate = closed_booking_desc_date.orEmpty()
        val tmpTime = closed_booking_desc_date_time.orEmpty()
        return closed_booking_desc_suffix?.replace("#0#", tmpDate)?.replace("#1#", tmpTime)
    }

    // 店铺评分
    var comment_score: Float? = null
    /**
     * Read by haveCartPool, which only treats 1 as allowed.
     */
    var is_cartpool //是否允许拼桌点餐,0不允许拼桌(自拼)点餐 1-允许拼桌(自拼两种都行)点餐
            : Int? = 0
    var positive_review_rate // 好评率
            : Float? = 0f
    var five_star_review_num // 5星评论数量
            : Int? = 0
    var returning_customer_rate // 回头客比例
            : Float? = 0f

    /**
     * Rebuilds a store from a Parcel written by writeToParcel. Each read must match the position
     * and type of the matching write, because Parcel data carries no field names. Adding, removing
     * or reordering a field on only one side shifts every later value.
     */
    constructor(parcel: Parcel) : this() {
        store_id = parcel.readInt()
        uuid = parcel.readString()
        name = parcel.readString()
        logo = parcel.readString()
        // readValue is paired with writeValue so that a null Int, Double or Float survives the
        // round trip. The as? cast turns anything unexpected into null instead of throwing.
        is_open = parcel.readValue(Int::class.java.classLoader) as? Int
        open_status = parcel.readValue(Int::class.java.classLoader) as? Int
        is_new = parcel.readValue(Int::class.java.classLoader) as? Int
        is_brand = parcel.readValue(Int::class.java.classLoader) as? Int
        is_selective = parcel.readValue(Int::class.java.classLoader) as? Int
        vat = parcel.readValue(Double::class.java.classLoader) as? Double
        is_favorite = parcel.readValue(Int::class.java.classLoader) as? Int
        comment_score = parcel.readValue(Float::class.java.classLoader) as? Float
        sale = parcel.readValue(Int::class.java.classLoader) as? Int
        distance = parcel.readValue(Int::class.java.classLoader) as? Int
        delivery_fee = parcel.readValue(Double::class.java.classLoader) as? Double
        delivery_final_fee = parcel.readValue(Double::class.java.classLoader) as? Double
        delivery_time = parcel.readString()
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        products = parcel.createTypedArrayList(Product)
        promotions = parcel.createTypedArrayList(PromotionBase.CREATOR)
        space_time = parcel.readValue(Int::class.java.classLoader) as? Int
        user_address = parcel.readParcelable(AddressInfo::class.java.classLoader)
        store_address = parcel.readParcelable(StoreAddress::class.java.classLoader)
        booking_day = parcel.readValue(Int::class.java.classLoader) as? Int
        open_day = parcel.createIntArray()
        store_open_time = parcel.createTypedArrayList(DeliveryTimeService.CREATOR)
        store_delivery_time = parcel.createTypedArrayList(DeliveryTimeService.CREATOR)
        station_delivery_time = parcel.readParcelable(DeliveryTimeService::class.java.classLoader)
        delivery_method = parcel.readValue(Int::class.java.classLoader) as? Int
        self_pickup = parcel.readValue(Int::class.java.classLoader) as? Int
        self_pickup_unlimit = parcel.readValue(Int::class.java.classLoader) as? Int
        mobile = parcel.readString()
        payment_type = parcel.readValue(Int::class.java.classLoader) as? Int
        images_environment = parcel.createStringArrayList()
        images_header = parcel.createStringArrayList()
        images_main = parcel.readString()
        min_amount = parcel.readValue(Double::class.java.classLoader) as? Double
        // type, store_id, out_of_range and allow_overtime_compensate are non-null Ints, so they
        // use readInt and writeInt instead of the nullable value calls.
        type = parcel.readInt()
        cart_product_num = parcel.readValue(Int::class.java.classLoader) as? Int
        currency_code = parcel.readString()
        promotionTitle = parcel.readString()
        is_show_detail = parcel.readValue(Int::class.java.classLoader) as? Int
        station_over_time = parcel.readValue(Int::class.java.classLoader) as? Int
        aid = parcel.readString()
        out_of_range = parcel.readInt()
        allow_overtime_compensate = parcel.readInt()
        station_delivery_time_with_remote = parcel.createTypedArrayList(DeliveryTimeService.CREATOR)
        popularity = parcel.readValue(Int::class.java.classLoader) as? Int
        sales = parcel.readValue(Int::class.java.classLoader) as? Int
        positive_review_num = parcel.readValue(Int::class.java.classLoader) as? Int
        five_star_review_num = parcel.readValue(Int::class.java.classLoader) as? Int
        returning_customer_rate = parcel.readValue(Float::class.java.classLoader) as? Float
        station_id = parcel.readValue(Int::class.java.classLoader) as? Int
        category_id = parcel.readValue(Int::class.java.classLoader) as? Int
        list_type = parcel.readValue(Int::class.java.classLoader) as? Int
        top_num = parcel.readValue(Int::class.java.classLoader) as? Int
        rank_tag = parcel.readString()
        positive_review_rate = parcel.readValue(Float::class.java.classLoader) as? Float
        closed_booking_desc_pre = parcel.readString()
        closed_booking_desc_date = parcel.readString()
        closed_booking_desc_date_time = parcel.readString()
        closed_booking_desc_suffix = parcel.readString()
        is_cartpool = parcel.readValue(Int::class.java.classLoader) as? Int
        together_token = parcel.readString()
    }

    /**
     * Writes fields in exactly the order the Parcel constructor reads them. Nested addresses and
     * delivery times go through their own Parcelable writers, which receive the same flags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(store_id)
        parcel.writeString(uuid)
        parcel.writeString(name)
        parcel.writeString(logo)
        parcel.writeValue(is_open)
        parcel.writeValue(open_status)
        parcel.writeValue(is_new)
        parcel.writeValue(is_brand)
        parcel.writeValue(is_selective)
        parcel.writeValue(vat)
        parcel.writeValue(is_favorite)
        parcel.writeValue(comment_score)
        parcel.writeValue(sale)
        parcel.writeValue(distance)
        parcel.writeValue(delivery_fee)
        parcel.writeValue(delivery_final_fee)
        parcel.writeString(delivery_time)
        parcel.writeTypedList(products)
        parcel.writeTypedList(promotions)
        parcel.writeValue(space_time)
        parcel.writeParcelable(user_address, flags)
        parcel.writeParcelable(store_address, flags)
        parcel.writeValue(booking_day)
        parcel.writeIntArray(open_day)
        parcel.writeTypedList(store_open_time)
        parcel.writeTypedList(store_delivery_time)
        parcel.writeParcelable(station_delivery_time, flags)
        parcel.writeValue(delivery_method)
        parcel.writeValue(self_pickup)
        parcel.writeValue(self_pickup_unlimit)
        parcel.writeString(mobile)
        parcel.writeValue(payment_type)
        parcel.writeStringList(images_environment)
        parcel.writeStringList(images_header)
        parcel.writeString(images_main)
        parcel.writeValue(min_amount)
        parcel.writeInt(type)
        parcel.writeValue(cart_product_num)
        parcel.writeString(currency_code)
        parcel.writeString(promotionTitle)
        parcel.writeValue(is_show_detail)
        parcel.writeValue(station_over_time)
        parcel.writeString(aid)
        parcel.writeInt(out_of_range)
        parcel.writeInt(allow_overtime_compensate)
        parcel.writeTypedList(station_delivery_time_with_remote)
        parcel.writeValue(popularity)
        parcel.writeValue(sales)
        parcel.writeValue(positive_review_num)
        parcel.writeValue(five_star_review_num)
        parcel.writeValue(returning_customer_rate)
        parcel.writeValue(station_id)
        parcel.writeValue(category_id)
        parcel.writeValue(list_type)
        parcel.writeValue(top_num)
        parcel.writeString(rank_tag)
        parcel.writeValue(positive_review_rate)
        parcel.writeString(closed_booking_desc_pre)
        parcel.writeString(closed_booking_desc_date)
        parcel.writeString(closed_booking_desc_date_time)
        parcel.writeString(closed_booking_desc_suffix)
        parcel.writeValue(is_cartpool)
        parcel.writeString(together_token)
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through the static CREATOR field, which this named companion
     * object supplies. createFromParcel delegates to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<Store> {
        override fun createFromParcel(parcel: Parcel): Store {
            return Store(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<Store?> {
            return arrayOfNulls(size)
        }
    }
}
