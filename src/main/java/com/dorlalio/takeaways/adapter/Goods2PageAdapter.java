/*
 * Feeds a sectioned goods list: one header per entry in data, and the rows of each section are
 * taken from goodsMap under that section's index. Each row uses one of two layouts, chosen by
 * getItemViewType, and a view holder kept in the row's tag fills in the title, a price whose first
 * character is resized, the image, sales and praise text, discount labels and the sold-out state.
 * Image taps go to OnItemClickListener, a GUIGE row's tv_guige goes to OnGuiGeClickListener, and a
 * NORMAL row's add button asks the ShopActivity to play an animation from the button's window
 * position. setData must run before the list asks for rows, because row lookups read goodsMap
 * directly.
 */
package com.dorlalio.takeaways.adapter;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.dorlalio.common.model.GoodsPage;
import com.dorlalio.common.model.ShopDetail;
import com.dorlalio.common.utils.ELog;
import com.dorlalio.common.utils.NumberFormatUtils;
import com.dorlalio.common.utils.Utils;
import com.dorlalio.common.widget.SectionedBaseAdapter;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.activity.ShopActivity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Goods2PageAdapter extends SectionedBaseAdapter {

    /**
     * Held as ShopActivity rather than a plain Context because the add button calls playAnimation
     * on it; it also supplies resources, strings and colours.
     */
    private ShopActivity mContext;
    /**
     * Shared formatter from NumberFormatUtils, used for both the current price and the
     * struck-through old price.
     */
    private NumberFormat nf;
    /**
     * Section source: its size is the section count and each entry's title is that section's
     * header text.
     */
    private List<ShopDetail.ItemsEntity> data;
    /**
     * Rows per section, keyed by section index; a missing key gives zero rows in
     * getCountForSection, but getItemViewType and getItemView expect the list to exist for any row
     * they are asked about.
     */
    private HashMap<Integer, ArrayList<GoodsPage>> goodsMap;

    private OnItemClickListener itemClickListener;

    /**
     * Row position inside section 0 whose name is drawn in themColor; -1 matches no row because
     * positions start at 0, and the same number in other sections is ignored.
     */
    private int hotProductId = -1;

    /**
     * Refreshing makes visible rows rebind, so the old highlighted row loses its colour and the
     * new one gains it.
     */
    public void setHotProductId(int hotProductId) {
        this.hotProductId = hotProductId;
        notifyDataSetChanged();
    }

    /**
     * Pixel size for the price's first character, set once in the constructor from 10 sp, so it
     * does not follow later font-scale changes.
     */
    private int font_12SP = 0;

    /**
     * Stores both references and redraws; section i of data must have its rows under key i of
     * goodsMap or headers and rows will not match.
     */
    public void setData(List<ShopDetail.ItemsEntity> data, HashMap<Integer, ArrayList<GoodsPage>> goodsMap) {
        this.data = data;
        this.goodsMap = goodsMap;
        notifyDataSetChanged();
    }

    public Goods2PageAdapter(ShopActivity context, int bag_id) {
        this.mContext = context;
        this.bag_id = bag_id;
        nf = NumberFormatUtils.getInstance();
        mInflater = LayoutInflater.from(mContext);
        // The cast truncates, e.g. 10 sp at a scaled density of 2.625 gives 26.25 and is stored as
        // 26 px.
        font_12SP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public Object getItem(int section, int position) {
        // Rows are not served through getItem or getItemId; getItemView reads goodsMap itself.
        return null;
    }

    @Override
    public long getItemId(int section, int position) {
        return 0;
    }

    @Override
    public int getSectionCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getCountForSection(int section) {
        // A section with no entry in goodsMap counts as empty rather than failing.
        return goodsMap.get(section) == null ? 0 : goodsMap.get(section).size();
    }

    /**
     * The two row types counted by getItemViewTypeCount; a new layout needs a new constant and a
     * higher count there.
     */
    private static final int NORMAL = 0;
    private static final int GUIGE = 1;

    @Override
    public int getItemViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int section, int position) {
        // GUIGE wins when either test passes, e.g. is_spec "0" with a two-element specification
        // list still gives GUIGE; only when both fail is the row NORMAL.
        if (goodsMap.get(section).get(position).is_spec.equals("1") ||
                (goodsMap.get(section).get(position).specification != null && goodsMap.get(section).get(position).specification.size() > 0)) {
            return GUIGE;
        } else {
            return NORMAL;
        }
    }

    /**
     * Receives the bound GoodsPage when a GUIGE row's tv_guige is tapped.
     */
    public interface OnGuiGeClickListener {
        void guiGeClick(GoodsPage item);
    }

    private OnGuiGeClickListener guiGeClickListener;

    public void setOnGuiGeClickListener(OnGuiGeClickListener guiGeClickListener) {
        this.guiGeClickListener = guiGeClickListener;
    }

    private int bag_id;
    private LayoutInflater mInflater;

    /**
     * A recycled convertView is reused through the holder in its tag, and the cast assumes the
     * view was built for the same type that getItemViewType now reports.
     */
    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        GoodsPage item = goodsMap.get(section).get(position);
        int type = getItemViewType(section, position);
        switch (type) {
            case NORMAL:
                NormalViewHolder holderNormal;
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.adapter_goods_normal_item, null);
                    holderNormal = new NormalViewHolder(convertView);
                    convertView.setTag(holderNormal);
                } else {
                    holderNormal = (NormalViewHolder) convertView.getTag();
                }
                holderNormal.bindData(item, section, position);
                break;
            case GUIGE:
                GuiGeViewHolder holderGuiGe;
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.adapter_goods_guige_item, null);
                    holderGuiGe = new GuiGeViewHolder(convertView);
                    convertView.setTag(holderGuiGe);
                } else {
                    holderGuiGe = (GuiGeViewHolder) convertView.getTag();
                }
                holderGuiGe.bindData(item, section, position);
                break;
        }
        return convertView;
    }

    /**
     * Caches the child views of adapter_goods_guige_item so binding does no repeated lookups.
     */
    class GuiGeViewHolder {
        private TextView name;
        private TextView price;
        private SuperTextView tvGuige;
        private SuperTextView tvGuigeNum;

        private ImageView ivImg;
        private TextView sold;
        private TextView praise;
        private TextView sutSoldOut;
        private FrameLayout flGuige;

        private TextView tvActivitySymbol, tvXiangou, tvShenyu, tvOriginalPrice;
        private final LinearLayout llActivitySymbol;

        public GuiGeViewHolder(View view) {
            name = view.findViewById(R.id.text_name);
            tvActivitySymbol = view.findViewById(R.id.tv_activity_symbol);
            tvXiangou = view.findViewById(R.id.tv_xiangou);
            tvShenyu = view.findViewById(R.id.tv_shenyu);
            tvOriginalPrice = view.findViewById(R.id.tv_original_price);

            llActivitySymbol = view.findViewById(R.id.ll_activity);

            price = view.findViewById(R.id.tvPrice);

            tvGuige = view.findViewById(R.id.tv_guige);
            tvGuigeNum = view.findViewById(R.id.tvGuigeNum);
            ivImg = view.findViewById(R.id.img);
            sold = view.findViewById(R.id.tv_sold);
            praise = view.findViewById(R.id.tv_praise);
            sutSoldOut = view.findViewById(R.id.tv_sold_out);
            flGuige = view.findViewById(R.id.fl_guige);
        }

        /**
         * The highlight colour is set in both branches because a recycled view would otherwise
         * keep the colour from its previous row.
         */
        public void bindData(GoodsPage item, int section, int position) {
            if (section == 0 && position == hotProductId) {
                name.setTextColor(mContext.getResources().getColor(R.color.themColor));
            } else {
                name.setTextColor(mContext.getResources().getColor(R.color.title_color));
            }
            //折扣商品显示活动信息
            if (item.isIs_discount()) {
                llActivitySymbol.setVisibility(View.VISIBLE);
                tvActivitySymbol.setText(item.disclabel);
                tvXiangou.setText(item.quotalabel);
                // The remaining count comes from the first spec when specs has any entry, else
                // from the item, e.g. item 5 and specs[0] 3 shows 3.
                int sale_sku = item.sale_sku;
                if (item.specs != null && item.specs.size() > 0) {
                    sale_sku = item.specs.get(0).sale_sku;
                }
                // The unit is appended only when non-empty, so a count of 3 with no unit reads
                // just 3.
                tvShenyu.setText(
                        mContext.getString(R.string.剩余份, sale_sku + (TextUtils.isEmpty(item.unit) ? "" : item.unit)));
                tvShenyu.setVisibility(View.VISIBLE);

                // The old price is parsed from its string field with Utils.parseDouble, formatted
                // with nf and drawn with a strikethrough.
                tvOriginalPrice.setVisibility(View.VISIBLE);
                tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvOriginalPrice.setText(nf.format(Utils.parseDouble(item.oldprice)));

            } else {
                // Every discount view is hidden again here because a recycled view may still show
                // another item's labels.
                tvShenyu.setVisibility(View.GONE);
                llActivitySymbol.setVisibility(View.GONE);
                tvOriginalPrice.setVisibility(View.GONE);
            }
            name.setText(item.title);
            // getPriceStr makes only the first character of the formatted price smaller.
            SpannableString priceStr = getPriceStr(nf.format(Utils.parseDouble(item.price)));
            price.setText(priceStr);
            // Appending an empty string makes a null photo the text "null" instead of passing null
            // to the loader.
            Utils.LoadStrPicture(mContext, item.photo + "", ivImg);

            sold.setText(String.format(mContext.getString(R.string.已售_), item.sales, item.unit));
            praise.setText(String.format(mContext.getString(R.string.赞), item.good));
            // Sold-out state uses the item's own sale_sku, not the spec count shown above; at zero
            // or below, the tv_guige area is hidden and the sold-out label is shown.
            if (item.sale_sku <= 0) {
                sutSoldOut.setVisibility(View.VISIBLE);
                flGuige.setVisibility(View.GONE);
            } else {
                flGuige.setVisibility(View.VISIBLE);
                sutSoldOut.setVisibility(View.GONE);
            }
            // The per-spec count badge is hidden on every bind of this row type.
            tvGuigeNum.setVisibility(View.GONE);

            // Listeners are set again on each bind so a recycled row's taps carry the item it now
            // shows.
            tvGuige.setOnClickListener(v -> {
                if (guiGeClickListener != null) {
                    guiGeClickListener.guiGeClick(item);
                }
            });

            ivImg.setOnClickListener(v -> {
                if (itemClickListener != null) itemClickListener.itemClick(v, item);
            });
        }
    }

    /**
     * 无规格
     */
    class NormalViewHolder implements View.OnClickListener {
        /**
         * The bound item is kept in a field because this holder is itself the click listener and
         * onClick has no other way to reach it.
         */
        private GoodsPage item;
        private TextView name, price, tvCount;
        private ImageView ivImg, tvMinus, tvAdd;
        private TextView sold;
        private TextView praise;
        private RelativeLayout rlCommNormal;
        private SuperTextView sutSoldOut;

        private TextView tvActivitySymbol, tvXiangou, tvShenyu, tvOriginalPrice;
        private LinearLayout llActivitySymbol;

        public NormalViewHolder(View view) {
            name = view.findViewById(R.id.text_name);
            tvActivitySymbol = view.findViewById(R.id.tv_activity_symbol);
            tvXiangou = view.findViewById(R.id.tv_xiangou);
            tvShenyu = view.findViewById(R.id.tv_shenyu);
            tvOriginalPrice = view.findViewById(R.id.tv_original_price);
            llActivitySymbol = view.findViewById(R.id.ll_activity);
            rlCommNormal = view.findViewById(R.id.rl_comm_normal);
            price = view.findViewById(R.id.tvPrice);
            tvCount = view.findViewById(R.id.count);
            tvMinus = view.findViewById(R.id.tvMinus);
            tvAdd = view.findViewById(R.id.add);
            ivImg = view.findViewById(R.id.img);
            sold = view.findViewById(R.id.tv_sold);
            praise = view.findViewById(R.id.tv_praise);
            sutSoldOut = view.findViewById(R.id.tv_sold_out);
        }

        /**
         * Discount labels, highlight colour, sold-out state, text and listeners are all reset
         * here, since the holder is reused across different goods.
         */
        public void bindData(GoodsPage item, int section, int position) {
            this.item = item;
            if (item.isIs_discount()) {
                llActivitySymbol.setVisibility(View.VISIBLE);
                tvActivitySymbol.setText(item.disclabel);
                tvXiangou.setText(item.quotalabel);
                // Unlike the GUIGE row, the remaining count always comes from item.sale_sku, with
                // the unit appended when present.
                tvShenyu.setText(
                        mContext.getString(R.string.剩余份, item.sale_sku + (TextUtils.isEmpty(item.unit) ? "" : item.unit)));
                tvOriginalPrice.setVisibility(View.VISIBLE);
                tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvOriginalPrice.setText(nf.format(Utils.parseDouble(item.oldprice)));

                tvShenyu.setVisibility(View.VISIBLE);
            } else {
                tvShenyu.setVisibility(View.GONE);
                llActivitySymbol.setVisibility(View.GONE);
                tvOriginalPrice.setVisibility(View.GONE);
            }
            if (section == 0 && position == hotProductId) {
                name.setTextColor(mContext.getResources().getColor(R.color.themColor));
            } else {
                name.setTextColor(mContext.getResources().getColor(R.color.title_color));
            }

            // Sold-out rows hide every quantity control; other rows show add, and updateCommodity
            // then hides the minus button and count.
            if (item.sale_sku <= 0) {
                sutSoldOut.setVisibility(View.VISIBLE);
                tvMinus.setVisibility(View.GONE);
                tvAdd.setVisibility(View.GONE);
                tvCount.setVisibility(View.GONE);
            } else {
                sutSoldOut.setVisibility(View.GONE);
                tvAdd.setVisibility(View.VISIBLE);
                updateCommodity();
            }
            name.setText(item.title);
            SpannableString priceStr = getPriceStr(nf.format(Utils.parseDouble(item.price)));
            price.setText(priceStr);
            Utils.LoadStrPicture(mContext, item.photo + "", ivImg);
            sold.setText(String.format(mContext.getString(R.string.已售_), item.sales, item.unit));
            praise.setText(String.format(mContext.getString(R.string.赞), item.good));

            // All three views share this holder as listener; onClick tells them apart by view id.
            tvMinus.setOnClickListener(this);
            tvAdd.setOnClickListener(this);
            ivImg.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.add:
                    // getLocationInWindow writes x into index 0 and y into index 1, and that pair
                    // is the start point handed to playAnimation.
                    int[] startLoc = new int[2];
                    v.getLocationInWindow(startLoc);// 获取在当前窗口内的绝对坐标
                    mContext.playAnimation(startLoc);
                    break;
                case R.id.img:
                    if (itemClickListener != null) itemClickListener.itemClick(v, item);
                    break;
            }
        }

        /**
         * For bag_id 0 and for bag_id 1 or more, the count is reset to 0, the hide animation is
         * attached to tvMinus, and minus and count are hidden; a negative bag_id leaves them as
         * they were.
         */
        private void updateCommodity() {
            if (bag_id == 0) {
                int number = 0;
                ELog.i("该商品----->" + number);
                tvCount.setText(String.valueOf(number));
                tvMinus.setAnimation(getHiddenAnimation());
                tvMinus.setVisibility(View.GONE);
                tvCount.setVisibility(View.GONE);
            } else if (bag_id >= 1) {
                int number = 0;
                ELog.i("该商品----->" + number);
                tvCount.setText(String.valueOf(number));
                tvMinus.setAnimation(getHiddenAnimation());
                tvMinus.setVisibility(View.GONE);
                tvCount.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 是否是折扣产品
     */
    private boolean isDiscountProduct(GoodsPage item) {
        try {
            return "1".equals(item.is_discount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Only character 0 gets the absolute size of font_12SP pixels, e.g. "12.50" shrinks just the
     * leading "1"; the string needs at least one character or setSpan throws
     * IndexOutOfBoundsException.
     */
    private SpannableString getPriceStr(String priceStr) {
        SpannableString spannableString = new SpannableString(priceStr);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(font_12SP);
        spannableString.setSpan(absoluteSizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Holds the header's only TextView so recycled headers skip findViewById.
     */
    static class GoodsHeaderHolder {
        TextView tv_header;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        GoodsHeaderHolder holder;
        if (convertView == null) {
            // Inflating against parent without attaching lets the header take its layout
            // parameters from the list while the list still adds it.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_goods_header_view, parent, false);
            holder = new GoodsHeaderHolder();
            holder.tv_header = (TextView) convertView.findViewById(R.id.tv_header);
            convertView.setTag(holder);
        } else {
            holder = (GoodsHeaderHolder) convertView.getTag();
        }

        // Header text comes from data at the same index that keys goodsMap for this section's
        // rows.
        holder.tv_header.setText(data.get(section).title);
        return convertView;
    }

    private Animation getShowAnimation() {
        AnimationSet set = new AnimationSet(true);
        RotateAnimation rotateAnimation = new RotateAnimation(0, 720,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        set.addAnimation(rotateAnimation);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 2f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
        set.addAnimation(translateAnimation);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        set.addAnimation(alphaAnimation);
        set.setDuration(300);

        return set;
    }

    /**
     * Over 300 ms the view turns twice about its centre, slides right by twice its own width and
     * fades from opaque to clear, e.g. a 40 px view ends 80 px to the right; the set's true
     * argument makes all three share one interpolator.
     */
    private Animation getHiddenAnimation() {
        AnimationSet set = new AnimationSet(true);
        RotateAnimation rotateAnimation = new RotateAnimation(0, 720,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        set.addAnimation(rotateAnimation);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 2f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
        set.addAnimation(translateAnimation);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        set.addAnimation(alphaAnimation);
        set.setDuration(300);

        return set;
    }

    /**
     * Both holders call this from image taps with the tapped view and the bound GoodsPage; nothing
     * is called while no listener is set.
     */
    public interface OnItemClickListener {
        void itemClick(View v, GoodsPage item);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
