/*
 * Shows one shop-cart entry's list of ingredients as stacked rows, each with a name, a
 * "$"-prefixed price and a count. The constructor picks one of two child containers through init:
 * a RecyclerView backed by a quick adapter, or a plain vertical LinearLayout filled by hand.
 * setData then routes the list to whichever container was built, so both methods depend on the
 * same mode flag. A caller may register a listener that the adapter rows call when their delete
 * icon is tapped.
 */
package com.dorlalio.takeaways.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.db.Ingredient;

import java.util.List;

public class ShopCartItemMixSingle extends FrameLayout {

    /**
     * init reads this flag from the constructor, so only its initial value decides which container
     * exists. setData reads it again later and relies on it still matching.
     */
    boolean mIsUseRecyclerView = false;
    private RecyclerView mRvContent;
    private BaseQuickAdapter mBaseQuickAdapter;
    private LinearLayout mLlContent;
    private ShopCartIngredientClickListener mShopCartIngredientClickListener;

    public ShopCartItemMixSingle(Context context) {
        super(context);
        init();
    }

    public ShopCartItemMixSingle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShopCartItemMixSingle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        // Only one of mRvContent/mBaseQuickAdapter or mLlContent is created, and the other stays
        // null.
        if (mIsUseRecyclerView) {

            mRvContent = new RecyclerView(getContext());
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(mRvContent, lp);

            LinearLayoutManager layoutManager = new LinearLayoutManager(
                    getContext(), RecyclerView.VERTICAL, false);
            mRvContent.setLayoutManager(layoutManager);

            mBaseQuickAdapter = new BaseQuickAdapter<Ingredient,
                    BaseViewHolder>(R.layout.item_shop_cart_mix) {
                @Override
                protected void convert(BaseViewHolder holder
                        , Ingredient ingredient) {
                    TextView tvName = holder.getView(R.id.tv_shop_cart_item_mix_name);
                    tvName.setText(ingredient.getTitle());
                    TextView tvPrice = holder.getView(R.id.tv_shop_cart_item_mix_price);
                    tvPrice.setText("$" + ingredient.getPrice());
                    TextView tvNum = holder.getView(R.id.tv_shop_cart_item_mix_num);
                    tvNum.setText(String.valueOf(ingredient.getCount()));
                    ImageView ivDel = holder.getView(R.id.iv_shop_cart_item_mix_del);
                    ivDel.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (mShopCartIngredientClickListener != null) {

                                // Reports position 0 together with the ingredient whose row was
                                // tapped, and only when a listener has been set.
                                mShopCartIngredientClickListener.click(0, ingredient);
                            }
                        }
                    });
                }
            };

            mRvContent.setAdapter(mBaseQuickAdapter);
        } else {
            mLlContent = new LinearLayout(getContext());
            mLlContent.setOrientation(LinearLayout.VERTICAL);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(mLlContent, lp);
        }
    }

    /**
     * Replaces any rows shown before rather than appending to them.
     */
    public void setData(List<Ingredient> list) {

        if (mIsUseRecyclerView) {

            mBaseQuickAdapter.setNewData(list);
        } else {

            addItemToView(list);
        }
    }

    private void addItemToView(List<Ingredient> list) {
        // Clearing comes before the empty check, so a null or empty list leaves the container with
        // no rows.
        mLlContent.removeAllViews();
        if (list == null || list.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            Ingredient ingredient = list.get(i);
            // Each row is inflated from the same layout the adapter uses. No click handler is
            // attached to its delete icon in this path.
            View view = View.inflate(getContext(), R.layout.item_shop_cart_mix, null);
            TextView tvName = view.findViewById(R.id.tv_shop_cart_item_mix_name);
            tvName.setText(ingredient.getTitle());
            TextView tvPrice = view.findViewById(R.id.tv_shop_cart_item_mix_price);
            tvPrice.setText("$" + ingredient.getPrice());
            TextView tvNum = view.findViewById(R.id.tv_shop_cart_item_mix_num);
            tvNum.setText(String.valueOf(ingredient.getCount()));
            // Every row gets a fixed height from the dp_24 dimension, converted to whole pixels by
            // getDimensionPixelOffset.
            int h = getResources().getDimensionPixelOffset(R.dimen.dp_24);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, h);
            mLlContent.addView(view, lp);
        }
    }

    /**
     * The callback receives a row position and the ingredient it shows.
     */
    public interface ShopCartIngredientClickListener {
        void click(int position, Ingredient ingredient);
    }

    /**
     * Passing null stops the clicks from being reported.
     */
    public void setShopCartIngredientClickListener(ShopCartIngredientClickListener l) {
        mShopCartIngredientClickListener = l;
    }
}
