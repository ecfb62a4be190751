/*
 * Gson-mapped order record. Some fields are plain snake_case names, while others are annotated to
 * accept either camelCase or snake_case keys. Related data is nested in other beans: shop, receive
 * address, rider, coupons, red packets, discounts and delivery dates. Most amounts and flags stay
 * strings as received, and the two helper methods at the end interpret two of them.
 */
package com.dorlalio.takeaways.bean;

import android.text.TextUtils;

import com.dorlalio.common.model.Data_WaiMai_ConfirmOrder;
import com.dorlalio.common.model.PaymentPay;
import com.dorlalio.common.model.ProductModel;
import com.dorlalio.common.model.TimeModel;
import com.dorlalio.common.model.hongbaoModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OrderInfo {
    public String order_id;
    public String jifen_total;
    public String mobile;
    public String spend_status;
    public String pay_status;
    public String pei_time;
    public String spend_number;
    public String rmb;
    public String refund;
    public String share_desc;//分享文案
    public String share_title;//分享标题
    public String share_label;//分享标签
    public String expect_time;
    public ArrayList<TimeModel> time;
    public TimeModel dispath_time;
    public String pay_code;
    public String freight;
    public String product_price; //商品金额
    public String package_price;//打包费
    public String amount;
    public String vat;
    public List<BuyerLabelBean> tag_list;//标签列表
    /**
     * Like the other annotated fields, this reads from either spelling, which lets one class parse
     * responses that use different key styles.
     */
    @SerializedName(value = ("couponAmount"), alternate = ("coupon_amount"))
    public String couponAmount;
    @SerializedName(value = ("redPacketId"), alternate = ("hongbao_id"))
    public int redPacketId;
    @SerializedName(value = ("redPacketAmount"), alternate = ("hongbao_amount"))
    public String redPacketAmount;
    @SerializedName(value = ("products"), alternate = ("product_lists"))
    public ArrayList<ProductModel> products;
    @SerializedName(value = ("shopAddress"), alternate = ("shop_addr"))
    public String shopAddress;
    public String lat;
    public String lng;
    @SerializedName(value = ("showMoneyCharge"), alternate = ("show_money_charge"))
    public int showMoneyCharge;
    public String contact;
    @SerializedName(value = ("onlinePay"), alternate = ("online_pay"))
    public String onlinePay;
    public String dateline; //创建订单时间
    @SerializedName(value = ("couponId"), alternate = ("coupon_id"))
    public int couponId;
    /**
     * Only the key "is_ziti" is read; a key named isZiti is ignored.
     */
    @SerializedName("is_ziti")
    public int isZiti;
    public String addr;
    public String house;
    @SerializedName(value = ("redPacketList"), alternate = ("hongbaos"))
    public List<RedPacketInfo> redPacketList;
    @SerializedName(value = ("shopInfo"), alternate = ("waimai"))
    public ShopInfo shopInfo;
    public String group_phone;
    public String comment_id;
    public String comment_status;
    public String total_price;
    public String pay_ltime;
    @SerializedName(value = ("peiType"), alternate = ("pei_type"))
    public String peiType;
    @SerializedName(value = ("couponsList"), alternate = ("coupons"))
    public List<CouponsInfo> couponsList;
    /**
     * The date types come from the shared confirm-order model, so a change there changes what this
     * field can parse.
     */
    @SerializedName(value = ("dayDates"), alternate = ("day_dates"))
    public List<Data_WaiMai_ConfirmOrder.DayDatesEntity> dayDates;
    @SerializedName(value = ("setTimeDate"), alternate = ("set_time_date"))
    public Data_WaiMai_ConfirmOrder.SetTimeDateEntity setTimeDate;
    public String khr;
    @SerializedName(value = ("delivery"), alternate = ("is_daofu"))
    public String delivery;
    public String shop_ltime;
    public String hide_comment_time;
    public String complaint;
    @SerializedName(value = ("supportCoupons"), alternate = ("support_youhui"))
    public String supportCoupons;
    public String order_status_label;
    @SerializedName(value = ("receiveAddress"), alternate = ("m_addr"))
    public ReceiveAddress receiveAddress;
    public String is_pay_limit_label;
    public String expect_msg;
    public String expect_msg_time;
    @SerializedName(value = ("badWeather"), alternate = ("bad_weather"))
    public String badWeather;
    public String freight_stage;
    public String link;
    @SerializedName(value = ("freightLabel"), alternate = ("freight_label"))
    public String freightLabel;
    @SerializedName(value = ("vatAmount"), alternate = ("vat_amount"))
    public String vatAmount;
    @SerializedName(value = ("discountInfoList"), alternate = ("youhui"))
    public List<DiscountInfo> discountInfoList;
    public String order_status;
    public String expect_msg_show;
    public String show_kefu_enter;
    /**
     * Mapped only from the key "gonggao"; a key called notice is not read.
     */
    @SerializedName("gonggao")
    public String notice;
    public int is_pay_limit;
    public String intro;
    public String show_group_enter;
    public String kefu_phone;
    public String msg;
    public String show_complain_enter;
    /**
     * Rider details, parsed as a nested object; staff_id below is a separate string field.
     */
    public DriverInfo staff;// 骑手
    @SerializedName(value = ("shopId"), alternate = ("shop_id"))
    public String shopId;              //商家ID
    @SerializedName(value = ("shopName"), alternate = ("shop_title"))
    public String shopName;            //商家名称
    @SerializedName(value = ("shopLat"), alternate = ("shop_lat"))
    public String shopLat;
    @SerializedName(value = ("shopLng"), alternate = ("shop_lng"))
    public String shopLng;
    @SerializedName(value = ("supportRedPacket"), alternate = ("support_hongbao"))
    public String supportRedPacket;
    /**
     * Numeric flag read from either spelling; absent means 0.
     */
    @SerializedName(value = ("isLargeOrder"), alternate = ("is_large_order"))
    public int isLargeOrder;
    public String staff_id;
    public String is_ziti_daofu;
    public String is_ziti_hongbao;
    public hongbaoModel hongbao;

    public PaymentPay payment_pay;

    /**
     * True only when onlinePay is exactly "1"; null, "0" or any other text gives false.
     */
    public boolean isOnlinePayOrder() {
        return "1".equals(onlinePay);
    }

    /**
     * TextUtils.equals accepts null, so a missing staff_id counts as not equal to "0" and returns
     * true; only the exact string "0" returns false.
     */
    public boolean driverIsAccept() {
        return !TextUtils.equals("0", this.staff_id);
    }
}
