/*
 * Binds the activity_guide layout, whose only named view is the root FrameLayout itself. bind does
 * no child lookups; it casts the root and stores it twice, once as the private root and once as
 * guideContentLayout. So bind fails only on a null or non-FrameLayout root.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

import java.util.Objects;

public final class ActivityGuideBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * This is the same object that getRoot returns, not a child inside it.
     */
    @NonNull
    public final FrameLayout guideContentLayout;

    private ActivityGuideBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout guideContentLayout) {
        this.rootView = rootView;
        this.guideContentLayout = guideContentLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when present, is used only to build the root's layout parameters. Attaching
        // happens afterwards through addView.
        View root = inflater.inflate(R.layout.activity_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGuideBinding bind(@NonNull View rootView) {
        // Fails fast with a NullPointerException carrying the message "rootView" before any cast
        // is tried.
        Objects.requireNonNull(rootView, "rootView");
        // No findViewById is needed because the bound view is the root itself. The cast throws
        // ClassCastException if the root is not a FrameLayout.
        FrameLayout guideContentLayout = (FrameLayout) rootView;
        return new ActivityGuideBinding((FrameLayout) rootView, guideContentLayout);
    }
}
