// Stand-in for BannerViewPager 3.x (com.zhpan.bannerview), not served here: a RelativeLayout
// holding a ViewPager2 that pages through the adapter's items, loops (past the last page comes the
// first), plays by itself at an interval, and drives an indicator (its own, drawn at the bottom,
// or one given with setIndicatorView). Positions given to and reported by it are list positions.
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.constants.IndicatorGravity;
import com.zhpan.bannerview.constants.PageStyle;
import com.zhpan.indicator.IndicatorView;
import com.zhpan.indicator.base.IIndicator;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T> extends RelativeLayout {

    private final ViewPager2 viewPager;
    private final List<ViewPager2.OnPageChangeCallback> callbacks = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter<T> adapter;
    private IIndicator indicator;
    private boolean ownIndicator;
    private int interval = 3000;
    private boolean autoPlay = true, canLoop = true;
    // indicator look, kept so that it reaches an indicator given later too (null: not set)
    private Integer style, normalColor, checkedColor, normalWidth, checkedWidth, sliderHeight, gap, radius;
    private int indicatorGravity = IndicatorGravity.CENTER, indicatorVisibility = VISIBLE;
    private int[] indicatorMargin;
    private int pageStyle = PageStyle.NORMAL, pageMargin, revealWidth;
    private float pageScale = 0.85f;

    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) {
                int next = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(next >= count ? 0 : next, next < count);
            }
            handler.postDelayed(this, interval);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int real = realPosition(position);
                if (indicator != null) indicator.onPageScrolled(real, positionOffset, positionOffsetPixels);
                for (ViewPager2.OnPageChangeCallback c : new ArrayList<>(callbacks)) c.onPageScrolled(real, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                int real = realPosition(position);
                if (indicator != null) indicator.onPageSelected(real);
                for (ViewPager2.OnPageChangeCallback c : new ArrayList<>(callbacks)) c.onPageSelected(real);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (ViewPager2.OnPageChangeCallback c : new ArrayList<>(callbacks)) c.onPageScrollStateChanged(state);
            }
        });
        IndicatorView own = new IndicatorView(context);
        ownIndicator = true;
        indicator = own;
        addView(own, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        placeIndicator();
    }

    private int realPosition(int position) {
        return adapter == null ? position : adapter.getRealPosition(position);
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (!autoPlay) stopLoop();
        return this;
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T> setOrientation(int orientation) {
        viewPager.setOrientation(orientation);
        return this;
    }

    public BannerViewPager<T> setPageStyle(int pageStyle) {
        this.pageStyle = pageStyle;
        return this;
    }

    public BannerViewPager<T> setPageStyle(int pageStyle, float pageScale) {
        this.pageStyle = pageStyle;
        this.pageScale = pageScale;
        return this;
    }

    public BannerViewPager<T> setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
        return this;
    }

    public BannerViewPager<T> setRevealWidth(int revealWidth) {
        this.revealWidth = revealWidth;
        return this;
    }

    public BannerViewPager<T> setIndicatorView(IIndicator customIndicator) {
        if (customIndicator == null) return this;
        if (ownIndicator) removeView((View) indicator);
        ownIndicator = false;
        indicator = customIndicator;
        applyIndicatorOptions();
        return this;
    }

    public BannerViewPager<T> setIndicatorStyle(int style) {
        this.style = style;
        applyIndicatorOptions();
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        applyIndicatorOptions();
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int width) {
        return setIndicatorSliderWidth(width, width);
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        this.normalWidth = normalWidth;
        this.checkedWidth = checkedWidth;
        applyIndicatorOptions();
        return this;
    }

    public BannerViewPager<T> setIndicatorHeight(int height) {
        sliderHeight = height;
        applyIndicatorOptions();
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        this.gap = gap;
        applyIndicatorOptions();
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderRadius(int radius) {
        this.radius = radius;
        applyIndicatorOptions();
        return this;
    }

    public BannerViewPager<T> setIndicatorGravity(int gravity) {
        indicatorGravity = gravity;
        placeIndicator();
        return this;
    }

    public BannerViewPager<T> setIndicatorMargin(int left, int top, int right, int bottom) {
        indicatorMargin = new int[]{left, top, right, bottom};
        placeIndicator();
        return this;
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        indicatorVisibility = visibility;
        if (ownIndicator) ((View) indicator).setVisibility(visibility);
        return this;
    }

    private void applyIndicatorOptions() {
        if (style != null) indicator.setIndicatorStyle(style);
        if (normalColor != null) indicator.setSliderColor(normalColor, checkedColor);
        if (normalWidth != null) indicator.setSliderWidth(normalWidth, checkedWidth);
        if (sliderHeight != null) indicator.setSliderHeight(sliderHeight);
        if (gap != null) indicator.setSliderGap(gap);
        if (radius != null) indicator.setSliderRadius(radius);
    }

    private void placeIndicator() {
        if (!ownIndicator) return;
        View view = (View) indicator;
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.removeRule(CENTER_HORIZONTAL);
        lp.removeRule(ALIGN_PARENT_START);
        lp.removeRule(ALIGN_PARENT_END);
        lp.addRule(indicatorGravity == IndicatorGravity.START ? ALIGN_PARENT_START
                : indicatorGravity == IndicatorGravity.END ? ALIGN_PARENT_END : CENTER_HORIZONTAL);
        int d = (int) (10 * getResources().getDisplayMetrics().density);
        int[] m = indicatorMargin != null ? indicatorMargin : new int[]{d, d, d, d};
        lp.setMargins(m[0], m[1], m[2], m[3]);
        view.setLayoutParams(lp);
    }

    public void registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        callbacks.add(callback);
    }

    /** Shows the adapter's current items. */
    public void create() {
        create(adapter == null ? null : adapter.getData());
    }

    /** Shows the given items, from the first page. */
    public void create(List<? extends T> data) {
        if (adapter == null) throw new IllegalArgumentException("You must set adapter for BannerViewPager");
        stopLoop();
        adapter.setData(data);
        adapter.setCanLoop(canLoop);
        applyPageStyle();
        viewPager.setAdapter(adapter);
        int size = adapter.getData().size();
        indicator.setPageSize(size);
        if (ownIndicator) ((View) indicator).setVisibility(size > 1 ? indicatorVisibility : GONE);
        viewPager.setCurrentItem(adapter.isLooping() ? BaseBannerAdapter.LOOP_ROUNDS / 2 * size : 0, false);
        indicator.onPageSelected(0);
        if (autoPlay && size > 1 && isAttachedToWindow()) startLoop();
    }

    /** Shows new items with the settings already made. */
    public void refreshData(List<? extends T> data) {
        create(data);
    }

    private void applyPageStyle() {
        RecyclerView inner = (RecyclerView) viewPager.getChildAt(0);
        CompositePageTransformer transformer = new CompositePageTransformer();
        if (pageMargin > 0) transformer.addTransformer(new MarginPageTransformer(pageMargin));
        if (pageStyle != PageStyle.NORMAL) {
            int side = revealWidth + pageMargin;
            boolean horizontal = viewPager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL;
            inner.setPadding(horizontal ? side : 0, horizontal ? 0 : side, horizontal ? side : 0, horizontal ? 0 : side);
            inner.setClipToPadding(false);
            viewPager.setOffscreenPageLimit(1);
            final float minScale = pageScale;
            transformer.addTransformer((page, position) -> {
                float scale = 1 - (1 - minScale) * Math.min(1f, Math.abs(position));
                page.setScaleX(scale);
                page.setScaleY(scale);
            });
        }
        viewPager.setPageTransformer(transformer);
    }

    public List<T> getData() {
        return adapter == null ? new ArrayList<>() : adapter.getData();
    }

    public int getCurrentItem() {
        return realPosition(viewPager.getCurrentItem());
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        int current = viewPager.getCurrentItem();
        viewPager.setCurrentItem(current - realPosition(current) + item, smoothScroll);
    }

    /**
     * A touch does not pause play here, unlike BannerViewPager, which stops the loop while a
     * finger is down.
     */
    public void startLoop() {
        stopLoop();
        if (autoPlay && adapter != null && adapter.getData().size() > 1) handler.postDelayed(loopTask, interval);
    }

    public void stopLoop() {
        handler.removeCallbacks(loopTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlay) startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }
}
