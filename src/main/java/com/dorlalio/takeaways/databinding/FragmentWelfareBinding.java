/*
 * Gives typed access to the six views of the fragment_welfare layout, whose root is a
 * ConstraintLayout. The inflate overloads inflate that layout and pass the root to bind. bind
 * looks up every view by id and throws a NullPointerException naming the first one it cannot find.
 * All six fields are required, so a binding that bind returns has no null view fields.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.classic.common.MultipleStatusView;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.walletandwelfare.view.RedHistoryEnterView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentWelfareBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final LinearLayout exchangeLayout;

    @NonNull
    public final RedHistoryEnterView historyEnterView;

    @NonNull
    public final MultipleStatusView multipleStatusView;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Private. bind is its only caller and passes only views it has already checked for null.
     */
    private FragmentWelfareBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout bottomLayout, @NonNull LinearLayout exchangeLayout,
            @NonNull RedHistoryEnterView historyEnterView,
            @NonNull MultipleStatusView multipleStatusView, @NonNull RecyclerView recycler,
            @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.exchangeLayout = exchangeLayout;
        this.historyEnterView = historyEnterView;
        this.multipleStatusView = multipleStatusView;
        this.recycler = recycler;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWelfareBinding inflate(@NonNull LayoutInflater inflater) {
        // For callers with no container: the root comes back detached, and the caller is
        // responsible for adding it to a view hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWelfareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the ConstraintLayout root itself, which bind casts. The
        // optional attach happens afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_welfare, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWelfareBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing required view.
        int id;
        missingId: {
            // The checks run in field order: bottomLayout, exchangeLayout, historyEnterView,
            // multipleStatusView, recycler, refreshLayout. If exchangeLayout and recycler are both
            // absent, id still holds R.id.exchangeLayout at the break, so that name is reported.
            id = R.id.bottomLayout;
            LinearLayout bottomLayout = rootView.findViewById(id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.exchangeLayout;
            LinearLayout exchangeLayout = rootView.findViewById(id);
            if (exchangeLayout == null) {
                break missingId;
            }

            id = R.id.historyEnterView;
            RedHistoryEnterView historyEnterView = rootView.findViewById(id);
            if (historyEnterView == null) {
                break missingId;
            }

            id = R.id.multipleStatusView;
            MultipleStatusView multipleStatusView = rootView.findViewById(id);
            if (multipleStatusView == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = rootView.findViewById(id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The cast fails with ClassCastException when bind receives a root that is not a
            // ConstraintLayout.
            return new FragmentWelfareBinding((ConstraintLayout) rootView, bottomLayout,
                    exchangeLayout, historyEnterView, multipleStatusView, recycler, refreshLayout);
        }
        // Reached only through a break, with id holding the required view that was not found.
        // getResourceName resolves it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
