/*
 * Binds fragment_store_evaluate, a LinearLayout root holding a RecyclerView and a
 * SmartRefreshLayout. The inflate overloads build the tree and pass its root to bind. bind looks
 * up the recycler and then the refresh layout by id. It throws for the first absent view, or
 * otherwise returns a binding with both references set.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentStoreEvaluateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private FragmentStoreEvaluateBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recycler, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStoreEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach, so the root is returned detached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStoreEvaluateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the layout's root rather than the parent. A
        // true attachToParent then requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_store_evaluate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStoreEvaluateBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported in the exception below.
        int id;
        missingId: {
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

            // Both lookups have succeeded here. The cast throws ClassCastException if the root is
            // not a LinearLayout.
            return new FragmentStoreEvaluateBinding((LinearLayout) rootView, recycler, refreshLayout);
        }
        // When both views are absent, id still holds recycler's id, since the block breaks at the
        // first failed check.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
