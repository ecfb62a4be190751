/*
 * Binds fragment_search_common, a layout with a ConstraintLayout root that holds a status view, a
 * refresh layout and a recycler. inflate turns the layout into a view tree and routes its root
 * through bind. bind checks the three views in the order multipleStatusView, recycler,
 * refreshLayout. It throws for the first absent one, or else returns a binding with every field
 * set.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.classic.common.MultipleStatusView;
import com.dorlalio.takeaways.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentSearchCommonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MultipleStatusView multipleStatusView;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private FragmentSearchCommonBinding(@NonNull ConstraintLayout rootView,
            @NonNull MultipleStatusView multipleStatusView, @NonNull RecyclerView recycler,
            @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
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
    public static FragmentSearchCommonBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attach: the root comes back detached
        // and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchCommonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the returned view the layout's root rather than
        // the parent. bind depends on that to cast it to ConstraintLayout.
        View root = inflater.inflate(R.layout.fragment_search_common, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchCommonBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported in the exception below.
        int id;
        missingId: {
            id = R.id.multipleStatusView;
            // Here the status view is a descendant found by id, not the root, so getRoot() and
            // multipleStatusView are different objects.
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

            // The root cast happens only after all three lookups pass, so a missing view is
            // reported first.
            return new FragmentSearchCommonBinding((ConstraintLayout) rootView, multipleStatusView,
                    recycler, refreshLayout);
        }
        // id names the view whose check broke out. If recycler and refreshLayout are both absent,
        // the message names recycler, since it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
