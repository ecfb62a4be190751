/*
 * Binds the fragment_ranking layout, whose root must be a LinearLayout, to typed references for
 * its ranking list and its category menu view. The inflate overloads build the tree and pass its
 * root to bind. bind looks up both views by id and fails on the first absent one. Otherwise it
 * returns a binding whose fields are all non-null.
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
import com.dorlalio.takeaways.module.ranking.view.RankingCategoryMenuView;

public final class FragmentRankingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rankingContentView;

    @NonNull
    public final RankingCategoryMenuView rankingMenuView;

    private FragmentRankingBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rankingContentView,
            @NonNull RankingCategoryMenuView rankingMenuView) {
        this.rootView = rootView;
        this.rankingContentView = rankingContentView;
        this.rankingMenuView = rankingMenuView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRankingBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attach, so the caller receives
        // a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRankingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout's own root, which bind then
        // casts. Attaching is done by addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_ranking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRankingBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported in the exception below.
        int id;
        missingId: {
            id = R.id.rankingContentView;
            RecyclerView rankingContentView = rootView.findViewById(id);
            if (rankingContentView == null) {
                break missingId;
            }

            id = R.id.rankingMenuView;
            RankingCategoryMenuView rankingMenuView = rootView.findViewById(id);
            if (rankingMenuView == null) {
                break missingId;
            }

            // The cast runs only after both lookups succeed, so a missing view is reported before
            // a wrong root type could raise ClassCastException.
            return new FragmentRankingBinding((LinearLayout) rootView, rankingContentView,
                    rankingMenuView);
        }
        // With both views missing, id is still rankingContentView's, because the block breaks at
        // the first failed check.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
