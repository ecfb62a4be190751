/*
 * Binds the fragment_search_index layout: a NestedScrollView holding history and hot-search flows,
 * a category view, a ranking store list and three text views. inflate builds the tree and passes
 * its root to bind. bind resolves eight views by id in a fixed order and takes the root itself as
 * searchLayout. It returns a binding only when all eight are found, and otherwise throws a
 * NullPointerException naming the first absent id. Because searchLayout is the root, getRoot() and
 * searchLayout are the same object.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.ranking.view.RankingStoreListSimpleView;
import com.dorlalio.takeaways.module.search.view.SearchFlowLayout;

public final class FragmentSearchIndexBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final SearchFlowLayout historySearchFlow;

    @NonNull
    public final LinearLayout historySearchLayout;

    @NonNull
    public final SearchFlowLayout hotSearchFlow;

    /**
     * Typed only as View, so callers that need a specific widget's API have to cast it themselves.
     */
    @NonNull
    public final View searchCategoryView;

    /**
     * Not found by id: bind puts the root here, so it is the object getRoot returns.
     */
    @NonNull
    public final NestedScrollView searchLayout;

    @NonNull
    public final RankingStoreListSimpleView searchRankingStoreList;

    @NonNull
    public final TextView tvCategory;

    @NonNull
    public final TextView tvClear;

    @NonNull
    public final TextView tvHot;

    /**
     * Private, so only bind creates instances, after confirming every view argument is non-null.
     */
    private FragmentSearchIndexBinding(@NonNull NestedScrollView rootView,
            @NonNull SearchFlowLayout historySearchFlow,
            @NonNull LinearLayout historySearchLayout, @NonNull SearchFlowLayout hotSearchFlow,
            @NonNull View searchCategoryView, @NonNull NestedScrollView searchLayout,
            @NonNull RankingStoreListSimpleView searchRankingStoreList,
            @NonNull TextView tvCategory, @NonNull TextView tvClear, @NonNull TextView tvHot) {
        this.rootView = rootView;
        this.historySearchFlow = historySearchFlow;
        this.historySearchLayout = historySearchLayout;
        this.hotSearchFlow = hotSearchFlow;
        this.searchCategoryView = searchCategoryView;
        this.searchLayout = searchLayout;
        this.searchRankingStoreList = searchRankingStoreList;
        this.tvCategory = tvCategory;
        this.tvClear = tvClear;
        this.tvHot = tvHot;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchIndexBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the caller must add the returned root to
        // a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchIndexBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's root instead of the parent.
        // bind needs that root as the NestedScrollView.
        View root = inflater.inflate(R.layout.fragment_search_index, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, as addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchIndexBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported in the exception below.
        int id;
        missingId: {
            id = R.id.historySearchFlow;
            SearchFlowLayout historySearchFlow = rootView.findViewById(id);
            if (historySearchFlow == null) {
                break missingId;
            }

            id = R.id.historySearchLayout;
            LinearLayout historySearchLayout = rootView.findViewById(id);
            if (historySearchLayout == null) {
                break missingId;
            }

            id = R.id.hotSearchFlow;
            SearchFlowLayout hotSearchFlow = rootView.findViewById(id);
            if (hotSearchFlow == null) {
                break missingId;
            }

            id = R.id.searchCategoryView;
            // Any view type satisfies this lookup, so only the presence of the id is checked, not
            // the widget class.
            View searchCategoryView = rootView.findViewById(id);
            if (searchCategoryView == null) {
                break missingId;
            }

            // No null check is needed because the root is already non-null. The cast throws
            // ClassCastException if the layout's root is not a NestedScrollView.
            NestedScrollView searchLayout = (NestedScrollView) rootView;

            id = R.id.searchRankingStoreList;
            RankingStoreListSimpleView searchRankingStoreList = rootView.findViewById(id);
            if (searchRankingStoreList == null) {
                break missingId;
            }

            id = R.id.tvCategory;
            TextView tvCategory = rootView.findViewById(id);
            if (tvCategory == null) {
                break missingId;
            }

            id = R.id.tvClear;
            TextView tvClear = rootView.findViewById(id);
            if (tvClear == null) {
                break missingId;
            }

            id = R.id.tvHot;
            TextView tvHot = rootView.findViewById(id);
            if (tvHot == null) {
                break missingId;
            }

            // Reached only after all eight lookups pass, so every field of the binding is
            // non-null.
            return new FragmentSearchIndexBinding((NestedScrollView) rootView, historySearchFlow,
                    historySearchLayout, hotSearchFlow, searchCategoryView, searchLayout,
                    searchRankingStoreList, tvCategory, tvClear, tvHot);
        }
        // id holds the id set just before the failed check. For example, if tvClear and tvHot are
        // both missing, the block broke at tvClear, so the message names tvClear.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
