/*
 * Fills a ShopActivity goods list as a RecyclerView adapter with sticky category headers. setData
 * supplies a flat goods list and a category list. Each row's header id is the index of its
 * category in that list, and onBindHeaderViewHolder uses that index to fetch the header title.
 * Rows flagged as multi-spec get a holder that only shows a quantity badge and hands taps to
 * OnGuiGeClickListener. Other rows get a holder whose plus and minus buttons call
 * SaveCommodityUtils and then ask the activity to refresh. bag_id, fixed at construction, chooses
 * between the total-count calls (0) and the single-bag calls (1 or more).
 */
package com.dorlalio.takeaways.adapter;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.dorlalio.common.utils.ELog;
import com.dorlalio.common.utils.NumberFormatUtils;
import com.dorlalio.common.utils.SaveCommodityUtils;
import com.dorlalio.common.utils.ToastUtil;
import com.dorlalio.common.utils.Utils;
import com.dorlalio.community.weight.StickyHeaderAdapter;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.activity.ShopActivity;
import com.dorlalio.takeaways.model.Goods;
import com.dorlalio.takeaways.model.Type;
import com.meiqia.meiqiasdk.util.Yr;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class GoodsPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderAdapter<GoodsPageAdapter.HeaderHolder> {
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder to pick the
     * layout and holder class.
     */
    private static final int NORMAL = 0;             /*type标志位，用于判断item属于那个类型*/
    private static final int GUIGE = 1;
    /**
     * Despite its name this is a list indexed by adapter position. It stays null until setData,
     * and getItemCount then reports 0.
     */
    private ArrayList<Goods> goodsMap;
    private LayoutInflater mInflater;
    /**
     * Searched linearly by getHeaderId, so it must hold the category of every row for headers to
     * bind.
     */
    private List<Type> typeList;
    /**
     * Compared against the adapter position in both holders' bindData, not against a product id.
     * The default of -1 matches no row, so no name is highlighted.
     */
    private int hotProductId = -1;
    /**
     * Despite the name, this holds the pixel size of 10sp. getPriceStr applies it to the first
     * character of each price string.
     */
    private int font_12SP = 0;
    /**
     * 0 selects the SaveCommodityUtils calls that sum over all bags. A value of 1 or more is
     * passed to the single-bag calls as the bag to use.
     */
    private int bag_id;
    private ShopActivity mContext;
    private NumberFormat nf;
    private OnGuiGeClickListener guiGeClickListener;
    private OnItemClickListener itemClickListener;

    public GoodsPageAdapter(ShopActivity mContext, int bag_id) {
        this.mContext = mContext;
        this.bag_id = bag_id;
        nf = NumberFormatUtils.getInstance();
        mInflater = LayoutInflater.from(mContext);
        // Converts 10sp to pixels using the device's scaled density, and the int cast truncates.
        // For example, a scaled density of 2.75 gives 27.5, which is stored as 27.
        font_12SP = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, mContext.getResources().getDisplayMetrics());
    }

    /**
     * 热卖商品id
     *
     * @param hotProductId
     */
    public void setHotProductId(int hotProductId) {
        this.hotProductId = hotProductId;
        // Rebinds every row, because the highlighted row can be anywhere in the list.
        notifyDataSetChanged();
    }

    public void setData(List<Type> typeList, ArrayList<Goods> goodsMap) {
        this.typeList = typeList;
        this.goodsMap = goodsMap;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Builds a fresh inflater from the activity for rows; the cached mInflater is used only
        // for headers.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == GUIGE) {
            return new GuiGeViewHolder(inflater.inflate(R.layout.adapter_goods_guige_item, parent, false));
        } else {
            return new NormalViewHolder(inflater.inflate(R.layout.adapter_goods_normal_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The same position indexes goodsMap here and in getItemViewType, so the holder class
        // always matches the goods item it is given.
        Goods goods = goodsMap.get(position);
        if (holder instanceof NormalViewHolder) {
            ((NormalViewHolder) holder).bindData(goods, position);
        } else {
            ((GuiGeViewHolder) holder).bindData(goods, position);
        }
    }

    @Override
    public int getItemCount() {
        return goodsMap == null ? 0 : goodsMap.size();
    }

    @Override
    public int getItemViewType(int position) {
        //有规格的商品用多规格布局
        if (goodsMap.get(position).productsEntity.is_spec.equals("1") || (goodsMap.get(position).productsEntity.specification != null && goodsMap.get(position).productsEntity.specification.size() > 0)){      //多规格布局
            return GUIGE;
        } else {      //正常布局
            return NORMAL;
        }
    }

    /**
     * 判断是否是折扣商品
     * @param goods
     * @return
     */
    private boolean isDiscountProduct(Goods goods) {
        try {
            // "1".equals tolerates a null is_discount. The catch turns any other failure, such as
            // a null productsEntity, into "not discounted".
            return "1".equals(goods.productsEntity.is_discount);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 第一位字体变为10SP
     * @param str
     * @return
     */
    private SpannableString getPriceStr(String str) {
        SpannableString price = new SpannableString(str);
        // Only index 0 is resized, so the string must be non-empty. For example, if nf yields
        // "$12.50", only "$" is drawn at the smaller size and the digits keep the view's text
        // size.
        price.setSpan(new AbsoluteSizeSpan(font_12SP), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return price;
    }

    /**
     * 增加商品的动画
     *
     * @return
     */
    private Animation getShowAnimation() {
        // Passing true makes the rotate, translate and alpha parts share one interpolator, and
        // setDuration on the set applies 300 ms to all of them.
        AnimationSet animationset = new AnimationSet(true);
        RotateAnimation am = new RotateAnimation(0.0f, 720f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animationset.addAnimation(am);
        // The view starts two of its own widths to the right and slides back to its place while
        // spinning twice around its centre and fading in.
        TranslateAnimation tranalateAmation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 2f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        animationset.addAnimation(tranalateAmation);
        animationset.addAnimation(alphaAnimation);
        animationset.setDuration(300);
        return animationset;
    }

    /**
     * 删除商品的动画
     *
     * @return
     */
    private Animation getHiddenAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        RotateAnimation am = new RotateAnimation(0.0f, 720f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animationSet.addAnimation(am);
        // This is the mirror of the show animation: the view slides two widths right, spins twice
        // and fades out.
        TranslateAnimation tranalateAmation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 2f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        animationSet.addAnimation(tranalateAmation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(300);
        return animationSet;
    }

    /**
     * 区
     *
     * @param position
     * @return
     */
    @Override
    public long getHeaderId(int position) {
        // The index in typeList of the row's category, so each category's rows share one header;
        // -1 for a row whose category is not in typeList.
        String cateId = goodsMap.get(position).productsEntity.cate_id;
        // Linear scan on every call; if two categories share a cate_id, the first one's index
        // wins.
        for (int i = 0; i < typeList.size(); i++) {
            if (typeList.get(i).itemsEntity.cate_id.equals(cateId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.adapter_goods_header_view, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder viewHolder, int position) {
        Yr.d(position, typeList.get((int)getHeaderId(position)).itemsEntity.title);
        // The title lookup reuses the header index, so it needs the row's category to be present
        // in typeList.
        viewHolder.header.setText(typeList.get((int)getHeaderId(position)).itemsEntity.title);
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        public TextView header;

        public HeaderHolder(View itemView) {
            super(itemView);
            header = (TextView) itemView.findViewById(R.id.tv_header);
        }
    }

    /**
     * 多规格ViewHolder
     */
    class GuiGeViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holder for multi-spec goods. It has no plus or minus controls: quantity is only
         * displayed, and choosing a spec is left to the OnGuiGeClickListener.
         */
        private TextView name;
        private TextView tvActivitySymbol;
        private TextView tvXiangou, tvShenyu, tvOriginalPrice;
        private final LinearLayout llActivitySymbol;
        private TextView price;
        private SuperTextView tvGuige;
        private SuperTextView tvGuigeNum;
        private ImageView ivImg;
        private TextView sold;
        private TextView praise;
        private TextView sutSoldOut;
        private FrameLayout flGuige;

        public GuiGeViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            tvActivitySymbol = itemView.findViewById(R.id.tv_activity_symbol);
            tvXiangou = itemView.findViewById(R.id.tv_xiangou);
            tvShenyu = itemView.findViewById(R.id.tv_shenyu);
            tvOriginalPrice = itemView.findViewById(R.id.tv_original_price);
            llActivitySymbol = itemView.findViewById(R.id.ll_activity);
            price = itemView.findViewById(R.id.tvPrice);
            tvGuige = itemView.findViewById(R.id.tv_guige);
            tvGuigeNum = itemView.findViewById(R.id.tv_guige_num);
            ivImg = itemView.findViewById(R.id.img);
            sold = itemView.findViewById(R.id.tv_sold);
            praise = itemView.findViewById(R.id.tv_praise);
            sutSoldOut = itemView.findViewById(R.id.tv_sold_out);
            flGuige = itemView.findViewById(R.id.fl_guige);
        }

        public void bindData(Goods goods, int position) {

            // The hot highlight is decided by adapter position, so it follows a slot rather than a
            // product if the list changes.
            if (position == hotProductId) {
                name.setTextColor(mContext.getResources().getColor(R.color.themColor));
            } else {
                name.setTextColor(mContext.getResources().getColor(R.color.title_color));
            }

            if (isDiscountProduct(goods)) {
                llActivitySymbol.setVisibility(View.VISIBLE);
                tvActivitySymbol.setText(goods.productsEntity.disclabel);
                tvXiangou.setText(goods.productsEntity.quotalabel);
                // Remaining stock defaults to the product's sale_sku. It is replaced by the first
                // spec's sale_sku when specs exist; for example, sale_sku 50 with spec stock 8 and
                // 20 shows 8.
                int saleSum = goods.productsEntity.sale_sku;
                if (goods.productsEntity.specs != null && goods.productsEntity.specs.size() > 0) {      //多规格
                    saleSum = goods.productsEntity.specs.get(0).sale_sku;
                }
                // The unit is appended only when non-empty, so 8 with unit "box" passes "8box"
                // into the string resource, and 8 with no unit passes "8".
                tvShenyu.setText(mContext.getString(R.string.剩余份, saleSum + (TextUtils.isEmpty(goods.productsEntity.unit) ? "" : goods.productsEntity.unit)));
                tvShenyu.setVisibility(View.VISIBLE);

                tvOriginalPrice.setVisibility(View.VISIBLE);

                // 删除线
                tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                tvOriginalPrice.setText(nf.format(Utils.parseDouble(goods.productsEntity.oldprice)));
            } else {
                // The non-discount branch hides every discount view, so a recycled holder does not
                // keep a previous row's labels.
                tvShenyu.setVisibility(View.GONE);
                llActivitySymbol.setVisibility(View.GONE);
                tvOriginalPrice.setVisibility(View.GONE);
            }
            name.setText(goods.productsEntity.title);
            SpannableString priceStr = getPriceStr(nf.format(Utils.parseDouble(goods.productsEntity.price)));
            price.setText(priceStr);
            // Concatenating with "" turns a null photo into the string "null" rather than passing
            // null to the loader.
            Utils.LoadStrPicture(mContext, goods.productsEntity.photo + "", ivImg);
            sold.setText(String.format(mContext.getString(R.string.已售_), goods.productsEntity.sales, goods.productsEntity.unit));
            praise.setText(String.format(mContext.getString(R.string.赞), goods.productsEntity.good));

            // Sold-out state reads the product-level sale_sku even when per-spec stock was shown
            // above. When sold out, the spec button frame is hidden.
            if (goods.productsEntity.sale_sku <= 0) {     //售罄
                sutSoldOut.setVisibility(View.VISIBLE);
                flGuige.setVisibility(View.GONE);
            } else {
                flGuige.setVisibility(View.VISIBLE);
                sutSoldOut.setVisibility(View.GONE);
            }

            //购物车中的数量
            int goodNumSum = 0;
            // bag_id 0 takes the count summed over bags; any other value asks for that one bag.
            if (bag_id == 0) {
                goodNumSum = SaveCommodityUtils.getTotalGoodNum(goods.shop_id, goods.productId);       //获取该商品在购物车中的数量    大口袋
            } else {
                goodNumSum = SaveCommodityUtils.getTotalGoodNumSingleBag(goods.shop_id, goods.productId, bag_id);       //获取该商品在购物车中的数量   指定口袋
            }
            // A zero count hides the badge. Any other value, negative included, is shown as text.
            if (goodNumSum == 0) {
                tvGuigeNum.setVisibility(View.GONE);
            } else {
                tvGuigeNum.setVisibility(View.VISIBLE);
                tvGuigeNum.setText(String.valueOf(goodNumSum));
            }

            // The listener field is read at tap time, so a listener set after binding still
            // receives the tap. Each bind replaces the lambda, so the tap reports the goods from
            // the latest bind.
            tvGuige.setOnClickListener(v -> {
                if (guiGeClickListener != null)
                    guiGeClickListener.guiGeClick(goods);
            });

            // In this holder the image tap is wired here; the normal holder routes it through its
            // own onClick.
            ivImg.setOnClickListener(v -> {
                if (itemClickListener != null)
                    itemClickListener.itemClick(v, goods);
            });
        }
    }

    /**
     * Holder for single-spec goods. The holder is its own click listener and handles minus, plus
     * and image taps by view id.
     */
    class NormalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout rlCommNormal;
        private TextView tvCount;
        private ImageView tvMinus;
        private ImageView tvAdd;
        private TextView tvXiangou, tvShenyu, tvOriginalPrice;
        private LinearLayout llActivitySymbol;
        private TextView tvActivitySymbol;
        private TextView name;
        private TextView price;
        private ImageView ivImg;
        private TextView sold;
        private TextView praise;
        private SuperTextView sutSoldOut;
        /**
         * The goods from the last bindData. onClick and updateCommodity read it, so it must be set
         * before either runs.
         */
        private Goods item;

        public NormalViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            tvActivitySymbol = itemView.findViewById(R.id.tv_activity_symbol);
            tvXiangou = itemView.findViewById(R.id.tv_xiangou);
            tvShenyu = itemView.findViewById(R.id.tv_shenyu);
            tvOriginalPrice = itemView.findViewById(R.id.tv_original_price);
            llActivitySymbol = itemView.findViewById(R.id.ll_activity);
            rlCommNormal = itemView.findViewById(R.id.rl_comm_normal);
            price = itemView.findViewById(R.id.tvPrice);
            tvCount = itemView.findViewById(R.id.count);
            tvMinus = itemView.findViewById(R.id.tvMinus);
            tvAdd = itemView.findViewById(R.id.tvAdd);
            ivImg = itemView.findViewById(R.id.img);
            sold = itemView.findViewById(R.id.tv_sold);
            praise = itemView.findViewById(R.id.tv_praise);
            sutSoldOut = itemView.findViewById(R.id.tv_sold_out);
        }

        public void bindData(Goods goods, int position) {
            // Stored first, because updateCommodity below reads item rather than the goods
            // argument.
            item = goods;
            if (isDiscountProduct(goods)) {
                llActivitySymbol.setVisibility(View.VISIBLE);
                tvActivitySymbol.setText(goods.productsEntity.disclabel);
                tvXiangou.setText(goods.productsEntity.quotalabel);
                tvShenyu.setText(mContext.getString(R.string.剩余份, goods.productsEntity.sale_sku + (TextUtils.isEmpty(goods.productsEntity.unit)  ? "" : goods.productsEntity.unit)));
                tvOriginalPrice.setVisibility(View.VISIBLE);

                // 删除线
                tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                tvOriginalPrice.setText(nf.format(Utils.parseDouble(goods.productsEntity.oldprice)));
                tvShenyu.setVisibility(View.VISIBLE);
            } else {
                tvShenyu.setVisibility(View.GONE);
                llActivitySymbol.setVisibility(View.GONE);
                tvOriginalPrice.setVisibility(View.GONE);
            }

            if (position == hotProductId) {
                name.setTextColor(mContext.getResources().getColor(R.color.themColor));
            } else {
                name.setTextColor(mContext.getResources().getColor(R.color.title_color));
            }

            // Sold out hides all three quantity controls. Otherwise only the plus button is forced
            // visible, and updateCommodity decides whether minus and the count appear.
            if (goods.productsEntity.sale_sku <= 0) {     //售罄
                sutSoldOut.setVisibility(View.VISIBLE);
                tvMinus.setVisibility(View.GONE);
                tvAdd.setVisibility(View.GONE);
                tvCount.setVisibility(View.GONE);
            } else {
                sutSoldOut.setVisibility(View.GONE);
                tvAdd.setVisibility(View.VISIBLE);
                updateCommodity();
            }
            name.setText(goods.productsEntity.title);
            SpannableString priceStr = getPriceStr(nf.format(Utils.parseDouble(goods.productsEntity.price)));
            price.setText(priceStr);
            Utils.LoadStrPicture(mContext, goods.productsEntity.photo + "", ivImg);
            sold.setText(String.format(mContext.getString(R.string.已售_), goods.productsEntity.sales, goods.productsEntity.unit));
            praise.setText(String.format(mContext.getString(R.string.赞), goods.productsEntity.good));

            // Listeners are re-attached on every bind; with the holder as listener, taps always
            // act on the current item.
            tvMinus.setOnClickListener(this);
            tvAdd.setOnClickListener(this);
            ivImg.setOnClickListener(this);
        }

        public void onClick(View v){
            switch (v.getId()){
                case R.id.tvMinus: {        //减少数量
                    // With no fixed bag, the bag count picks the removal call. One bag uses
                    // removeCommodity; more than one uses removeCommodity2 with that count; zero
                    // or fewer removes nothing.
                    if (bag_id == 0){
                        int bagCounts = SaveCommodityUtils.getBagCounts(item.shop_id);
                        if (bagCounts == 1){
                            if (SaveCommodityUtils.removeCommodity(item, item.name)){
                                // The activity refresh happens only when the removal call reports
                                // true, so a failed removal leaves the screen unchanged.
                                mContext.updateCommodity(true);      //从购物车删除
                            }
                        } else if (bagCounts > 1){
                            if (SaveCommodityUtils.removeCommodity2(item, item.name, bagCounts)){
                                mContext.updateCommodity(true);      //从购物车删除
                            }
                        }
                    } else {

                        // With a fixed bag, removal targets that bag and the activity's
                        // bag-specific refresh runs.
                        if (SaveCommodityUtils.removeCommodity2(item, item.name, bag_id)){
                            mContext.updateCommodityBag(true);      //从购物车删除
                        }
                    }

                }
                break;

                case R.id.tvAdd: {     //添加数量

                        // Stock guard: adding is refused when one more unit would exceed sale_sku.
                        // For example, sale_sku 3 with 3 already counted gives 3 < 4, so a toast
                        // is shown and nothing is added. This uses the sale_sku and product_id
                        // fields on Goods itself, not those on productsEntity.
                        if (item.sale_sku < SaveCommodityUtils.getGoodsNum(item.shop_id, item.product_id) + 1) {
                            if (!TextUtils.isEmpty(item.name)) {
                                ToastUtil.show(item.name +mContext.getString(R.string.库存不足));
                            } else {
                                ToastUtil.show(mContext.getString(R.string.库存不足));
                            }
                            ELog.i("tvAdd1");
                            return;
                        }
                        // Checked before adding, so the show animation is attached only when the
                        // count goes from 0 to 1.
                        if (SaveCommodityUtils.getGoodsNum(item.shop_id, item.product_id) < 1) { //播放动画
                            tvMinus.setAnimation(getShowAnimation());
                        }
                        // With bag_id 0 the last argument is 1. With a fixed bag it is bag_id. A
                        // negative bag_id adds nothing, yet the fly animation below still plays.
                        if (bag_id == 0){     //大口袋
                            if (SaveCommodityUtils.addCommodity2(item, "", item.name, 1)) {
                                mContext.updateCommodity(true);
                            }
                        } else if (bag_id >= 1){    //指定口袋
                            if (SaveCommodityUtils.addCommodity2(item, "", item.name, bag_id)) {
                                mContext.updateCommodityBag(true);
                            }
                        }

                        // Window coordinates of the tapped plus button give playAnimation its
                        // start point.
                        int[] mLocation = new int[2];
                        v.getLocationInWindow(mLocation); //获取点击按钮的坐标
                        mContext.playAnimation(mLocation);
                }
                break;

                case R.id.img: {
                    // The image tap forwards the stored item; with no listener set, it is ignored.
                    if (itemClickListener != null)
                        itemClickListener.itemClick(v, item);
                }
                break;
            }
        }

        /**
         * 更新购物车
         */
        private void updateCommodity(){
            // Sets the count text and the minus/count visibility from the current
            // SaveCommodityUtils count for item. A count below 1 hides both views and attaches the
            // hide animation to minus.
            if (bag_id == 0){     //大口袋
                //购物车中的数量
                int goodNumSum = SaveCommodityUtils.getTotalGoodNum(item.shop_id,item.productId);       //获取该商品在购物车中的数量
                ELog.i("该商品----->" + goodNumSum);
                tvCount.setText(String.valueOf(goodNumSum));
                // Any count of 1 or more shows minus and the count. Nothing hides the plus button
                // here; the sold-out branch of bindData does that.
                if (goodNumSum < 1){
                    tvMinus.setAnimation(getHiddenAnimation());
                    tvMinus.setVisibility(View.GONE);
                    tvCount.setVisibility(View.GONE);
                } else {
                    tvMinus.setVisibility(View.VISIBLE);
                    tvCount.setVisibility(View.VISIBLE);
                }
            } else if (bag_id >= 1){    //指定口袋
                // A negative bag_id matches neither branch, so the quantity views keep whatever
                // state the recycled holder last had.
                int goodNumSum = SaveCommodityUtils.getTotalGoodNumSingleBag(item.shop_id,item.productId, bag_id);       //获取该商品在购物车中的数量（指定口袋）
                ELog.i("该商品----->" + goodNumSum);
                tvCount.setText(String.valueOf(goodNumSum));
                if (goodNumSum < 1){
                    tvMinus.setAnimation(getHiddenAnimation());
                    tvMinus.setVisibility(View.GONE);
                    tvCount.setVisibility(View.GONE);
                } else {
                    tvMinus.setVisibility(View.VISIBLE);
                    tvCount.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    /**
     * 多规格点击监听
     */
    public interface OnGuiGeClickListener {
        void guiGeClick(Goods goods);
    }

    public interface OnItemClickListener{
        void itemClick(View view, Goods goods);
    }

    /**
     * 多规格点击监听
     *
     * @param listener
     */
    public void setOnGuiGeClickListener(OnGuiGeClickListener listener) {
        this.guiGeClickListener = listener;
    }

    /**
     * 商品点击监听
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

}
