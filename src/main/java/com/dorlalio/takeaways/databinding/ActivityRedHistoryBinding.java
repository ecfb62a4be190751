/*
 * Binds the single required FrameLayout, content_container, of the activity_red_history layout
 * under a LinearLayout root. inflate creates the tree and bind checks that one ID before building
 * the instance.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ActivityRedHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout contentContainer;

    private ActivityRedHistoryBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout contentContainer) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRedHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and false, so the root is left detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRedHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed so inflate returns the layout root. Attaching is done below and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_red_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRedHistoryBinding bind(@NonNull View rootView) {
        // With only one lookup, no id variable or labeled block is needed: the ID to report is
        // always content_container.
        FrameLayout contentContainer = rootView.findViewById(R.id.content_container);
        if (contentContainer == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.content_container)));
        }

        // Throws ClassCastException if the layout root is not a LinearLayout.
        return new ActivityRedHistoryBinding((LinearLayout) rootView, contentContainer);
    }
}
