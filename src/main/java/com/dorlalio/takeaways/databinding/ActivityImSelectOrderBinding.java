/*
 * Binds the activity_im_select_order layout and exposes its Material TabLayout and AndroidX
 * ViewPager2 as typed fields. inflate builds the tree, and bind requires both views, throwing with
 * the resource name of the first one missing. getRoot returns the root LinearLayout.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dorlalio.takeaways.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityImSelectOrderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as com.google.android.material.tabs.TabLayout, so the view under this ID must be that
     * class or a subclass.
     */
    @NonNull
    public final TabLayout imSelectOrderTabLayout;

    @NonNull
    public final ViewPager2 imSelectOrderVp;

    /**
     * Private, so the only way to get an instance is through bind.
     */
    private ActivityImSelectOrderBinding(@NonNull LinearLayout rootView,
            @NonNull TabLayout imSelectOrderTabLayout, @NonNull ViewPager2 imSelectOrderVp) {
        this.rootView = rootView;
        this.imSelectOrderTabLayout = imSelectOrderTabLayout;
        this.imSelectOrderVp = imSelectOrderVp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the root unattached with no parent, so attaching it to a window or container is up to
     * the caller.
     */
    @NonNull
    public static ActivityImSelectOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be the container that receives the root through
     * addView after inflation.
     */
    @NonNull
    public static ActivityImSelectOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_im_select_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The TabLayout is checked before the ViewPager2, so if both are missing only the TabLayout's
     * ID is reported.
     */
    @NonNull
    public static ActivityImSelectOrderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.imSelectOrderTabLayout;
            TabLayout imSelectOrderTabLayout = rootView.findViewById(id);
            if (imSelectOrderTabLayout == null) {
                break missingId;
            }

            id = R.id.imSelectOrderVp;
            ViewPager2 imSelectOrderVp = rootView.findViewById(id);
            if (imSelectOrderVp == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout.
            return new ActivityImSelectOrderBinding((LinearLayout) rootView, imSelectOrderTabLayout,
                    imSelectOrderVp);
        }
        // Turns the ID of the failed lookup into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
