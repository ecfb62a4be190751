// Stand-in for MultipleStatusView (com.classic.common:multiple-status-view), which no registry here serves.
// A RelativeLayout whose own children (from the layout) are the content; it switches between that
// content and loading, empty, error and no-network views built in code. Error and no-network take
// the retry click.
package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MultipleStatusView extends RelativeLayout {

    private static final int CONTENT = 0, LOADING = 1, EMPTY = 2, ERROR = 3, NO_NETWORK = 4;

    private View loadingView, emptyView, errorView, noNetworkView;
    private final List<View> statusViews = new ArrayList<>();
    private OnClickListener onRetryClickListener;

    public MultipleStatusView(Context context) {
        super(context);
    }

    /**
     * Here the attributes go only to RelativeLayout, so no status layouts are read from them,
     * unlike the library, which takes custom loading, empty, error and no-network layouts from its
     * own attributes.
     */
    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        onRetryClickListener = listener;
    }

    public void showContent() {
        show(CONTENT, null);
    }

    public void showLoading() {
        if (loadingView == null) {
            ProgressBar bar = new ProgressBar(getContext());
            bar.setIndeterminate(true);
            loadingView = addStatusView(bar);
        }
        show(LOADING, loadingView);
    }

    public void showEmpty() {
        if (emptyView == null) emptyView = addStatusView(text("No data", false));
        show(EMPTY, emptyView);
    }

    public void showError() {
        if (errorView == null) errorView = addStatusView(text("Loading failed, tap to retry", true));
        show(ERROR, errorView);
    }

    public void showNoNetwork() {
        if (noNetworkView == null) noNetworkView = addStatusView(text("No network, tap to retry", true));
        show(NO_NETWORK, noNetworkView);
    }

    private TextView text(String value, boolean retry) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        if (retry) {
            view.setOnClickListener(v -> {
                if (onRetryClickListener != null) onRetryClickListener.onClick(v);
            });
        }
        return view;
    }

    private View addStatusView(View view) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        statusViews.add(view);
        addView(view, lp);
        return view;
    }

    private void show(int newStatus, View shown) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isStatus = statusViews.contains(child);
            boolean visible = isStatus ? child == shown : newStatus == CONTENT;
            child.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
