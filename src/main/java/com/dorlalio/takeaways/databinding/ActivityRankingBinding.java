/*
 * Binds the six required child views of the activity_ranking layout to final fields under a
 * LinearLayout root. Both inflate overloads create the view tree and pass its root to bind. bind
 * searches for each ID in a fixed order and stops at the first one that is absent, throwing with
 * that ID's resource name. An instance is built only after every lookup succeeds, so all public
 * fields are non-null for its whole life. rankingRvContent is a ViewPager2, not a RecyclerView.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.ranking.view.RankingStationPickerView;
import com.dorlalio.takeaways.module.ranking.view.RankingStoreCategoryView;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityRankingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout rankingAppBar;

    @NonNull
    public final ImageView rankingPickerStationBanner;

    @NonNull
    public final RankingStationPickerView rankingPickerStationView;

    /**
     * Typed as ViewPager2, so it takes its adapter through ViewPager2.setAdapter rather than being
     * used directly as a RecyclerView.
     */
    @NonNull
    public final ViewPager2 rankingRvContent;

    @NonNull
    public final RankingStoreCategoryView rankingStoreCategoryView;

    @NonNull
    public final TextView rankingUpdateTimeView;

    /**
     * Private. bind invokes it only once all six lookups have succeeded.
     */
    private ActivityRankingBinding(@NonNull LinearLayout rootView,
            @NonNull AppBarLayout rankingAppBar, @NonNull ImageView rankingPickerStationBanner,
            @NonNull RankingStationPickerView rankingPickerStationView,
            @NonNull ViewPager2 rankingRvContent,
            @NonNull RankingStoreCategoryView rankingStoreCategoryView,
            @NonNull TextView rankingUpdateTimeView) {
        this.rootView = rootView;
        this.rankingAppBar = rankingAppBar;
        this.rankingPickerStationBanner = rankingPickerStationBanner;
        this.rankingPickerStationView = rankingPickerStationView;
        this.rankingRvContent = rankingRvContent;
        this.rankingStoreCategoryView = rankingStoreCategoryView;
        this.rankingUpdateTimeView = rankingUpdateTimeView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and false: the root keeps no parent layout parameters and is not attached. The
        // caller adds getRoot() where needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is always passed so inflate returns the layout root rather than the parent. The
        // conditional addView below performs any attach.
        View root = inflater.inflate(R.layout.activity_ranking, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, since the root is added to it
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRankingBinding bind(@NonNull View rootView) {
        // Updated before every search. When a check breaks out, it holds the ID that failed, which
        // the exception after the block reports.
        int id;
        missingId: {
            // Lookups run in this fixed order. If several IDs are missing, only the first in the
            // order appears in the exception.
            id = R.id.rankingAppBar;
            AppBarLayout rankingAppBar = rootView.findViewById(id);
            if (rankingAppBar == null) {
                break missingId;
            }

            id = R.id.rankingPickerStationBanner;
            ImageView rankingPickerStationBanner = rootView.findViewById(id);
            if (rankingPickerStationBanner == null) {
                break missingId;
            }

            id = R.id.rankingPickerStationView;
            RankingStationPickerView rankingPickerStationView = rootView.findViewById(id);
            if (rankingPickerStationView == null) {
                break missingId;
            }

            id = R.id.rankingRvContent;
            ViewPager2 rankingRvContent = rootView.findViewById(id);
            if (rankingRvContent == null) {
                break missingId;
            }

            id = R.id.rankingStoreCategoryView;
            RankingStoreCategoryView rankingStoreCategoryView = rootView.findViewById(id);
            if (rankingStoreCategoryView == null) {
                break missingId;
            }

            id = R.id.rankingUpdateTimeView;
            TextView rankingUpdateTimeView = rootView.findViewById(id);
            if (rankingUpdateTimeView == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new ActivityRankingBinding((LinearLayout) rootView, rankingAppBar,
                    rankingPickerStationBanner, rankingPickerStationView, rankingRvContent,
                    rankingStoreCategoryView, rankingUpdateTimeView);
        }
        // For example, a layout with the first five views but without rankingUpdateTimeView
        // produces a message ending in ":id/rankingUpdateTimeView".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
