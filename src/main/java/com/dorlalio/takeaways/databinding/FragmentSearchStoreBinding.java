/*
 * Binds fragment_search_store: a LinearLayout root holding a SearchStoreResultBar, a status view,
 * a refresh layout and a recycler. Both inflate overloads end in bind. bind checks the four views
 * in the order multipleStatusView, recycler, refreshLayout, searchBar, and throws a
 * NullPointerException naming the first one not found. Otherwise it builds a binding whose fields
 * are all non-null. The fields are final, so a binding stays tied to the tree it was bound to, and
 * a new tree needs a new bind call.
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

import com.classic.common.MultipleStatusView;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.search.view.SearchStoreResultBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentSearchStoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MultipleStatusView multipleStatusView;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final SearchStoreResultBar searchBar;

    private FragmentSearchStoreBinding(@NonNull LinearLayout rootView,
            @NonNull MultipleStatusView multipleStatusView, @NonNull RecyclerView recycler,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull SearchStoreResultBar searchBar) {
        this.rootView = rootView;
        this.multipleStatusView = multipleStatusView;
        this.recycler = recycler;
        this.refreshLayout = refreshLayout;
        this.searchBar = searchBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchStoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the caller receives a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchStoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the inflater return the layout's own root. bind
        // needs that root to cast and search.
        View root = inflater.inflate(R.layout.fragment_search_store, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must be non-null, since addView is called on
            // it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchStoreBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported in the exception below.
        int id;
        missingId: {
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

            // searchBar is checked last, so it is reported only when the other three views are
            // present.
            id = R.id.searchBar;
            SearchStoreResultBar searchBar = rootView.findViewById(id);
            if (searchBar == null) {
                break missingId;
            }

            // Every lookup has passed here. The root cast throws ClassCastException if the
            // layout's root is not a LinearLayout.
            return new FragmentSearchStoreBinding((LinearLayout) rootView, multipleStatusView,
                    recycler, refreshLayout, searchBar);
        }
        // id names the check that broke out. With recycler and searchBar both missing, the message
        // names recycler.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
