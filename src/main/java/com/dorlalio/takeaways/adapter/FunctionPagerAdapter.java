/*
 * Serves a fixed list of views that are already built to a ViewPager, one view per page. Each view
 * is also the key object for its page.
 */
package com.dorlalio.takeaways.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of ready-made views for a ViewPager, one view a page (a grid of entries each).
 */
public class FunctionPagerAdapter extends PagerAdapter {

    private final List<View> data;

    public FunctionPagerAdapter(List<View> data) {
        this.data = data;
    }

    public List<View> getData() {
        return data;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager does not ask instantiateItem for one.
        return data == null ? 0 : data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This check works because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = data.get(position);
        // A view can have only one parent, so destroyItem has to remove it before the same view
        // can be added again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
