/*
 * Binds the RecyclerView and SmartRefreshLayout of the activity_primary_passenger layout to final
 * fields. inflate builds the tree and passes its root to bind. bind looks up both IDs in order and
 * throws if either is absent, so an instance always holds both views. The root is cast to
 * LinearLayout.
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

public final class ActivityPrimaryPassengerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Private. bind calls it only after both lookups succeed.
     */
    private ActivityPrimaryPassengerBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrimaryPassengerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrimaryPassengerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed so inflate returns the layout root. Attaching, when requested, happens
        // through addView below and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_primary_passenger, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPrimaryPassengerBinding bind(@NonNull View rootView) {
        // Set before each lookup so the exception below names whichever view was not found.
        // recyclerView is checked first, so if both are missing only its name appears.
        int id;
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new ActivityPrimaryPassengerBinding((LinearLayout) rootView, recyclerView,
                    refreshLayout);
        }
        // For example, a layout with recyclerView but no refreshLayout gives a message ending in
        // ":id/refreshLayout".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
