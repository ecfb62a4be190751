/*
 * Binds the activity_filtrate_dialog layout. Four of its five required views are TextViews, and
 * the fifth is held only as a plain View. inflate creates the tree, bind checks each ID in order
 * and builds the binding, and getRoot returns the LinearLayout root.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ActivityFiltrateDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView commonConfirmCancel;

    @NonNull
    public final TextView commonConfirmConfirm;

    /**
     * Held as a plain View, so any view class carrying this ID satisfies bind. Only View methods
     * are available through this field without a cast.
     */
    @NonNull
    public final View commonConfirmLine;

    @NonNull
    public final TextView tvEndTime;

    @NonNull
    public final TextView tvStartTime;

    /**
     * Private, and called from bind only once every required view has been found.
     */
    private ActivityFiltrateDialogBinding(@NonNull LinearLayout rootView,
            @NonNull TextView commonConfirmCancel, @NonNull TextView commonConfirmConfirm,
            @NonNull View commonConfirmLine, @NonNull TextView tvEndTime,
            @NonNull TextView tvStartTime) {
        this.rootView = rootView;
        this.commonConfirmCancel = commonConfirmCancel;
        this.commonConfirmConfirm = commonConfirmConfirm;
        this.commonConfirmLine = commonConfirmLine;
        this.tvEndTime = tvEndTime;
        this.tvStartTime = tvStartTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent, so the root comes back unattached and the caller must add it to a window
     * or container itself.
     */
    @NonNull
    public static ActivityFiltrateDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only to build the root's layout parameters. The attach is done separately
     * with addView when attachToParent is true.
     */
    @NonNull
    public static ActivityFiltrateDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_filtrate_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The labeled block lets any failed lookup jump straight to the error path with id still set
     * to the ID that returned null. The checks run in field order, so the earliest missing view in
     * that order is the one reported.
     */
    @NonNull
    public static ActivityFiltrateDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.commonConfirmCancel;
            TextView commonConfirmCancel = rootView.findViewById(id);
            if (commonConfirmCancel == null) {
                break missingId;
            }

            id = R.id.commonConfirmConfirm;
            TextView commonConfirmConfirm = rootView.findViewById(id);
            if (commonConfirmConfirm == null) {
                break missingId;
            }

            id = R.id.commonConfirmLine;
            // Unlike the other lookups, no cast beyond View is applied here, so this check fails
            // only when the ID is absent from the tree.
            View commonConfirmLine = rootView.findViewById(id);
            if (commonConfirmLine == null) {
                break missingId;
            }

            id = R.id.tvEndTime;
            TextView tvEndTime = rootView.findViewById(id);
            if (tvEndTime == null) {
                break missingId;
            }

            id = R.id.tvStartTime;
            TextView tvStartTime = rootView.findViewById(id);
            if (tvStartTime == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, which holds only if the layout's top element is
            // one.
            return new ActivityFiltrateDialogBinding((LinearLayout) rootView, commonConfirmCancel,
                    commonConfirmConfirm, commonConfirmLine, tvEndTime, tvStartTime);
        }
        // Builds the message from the resource name of the first missing view rather than from its
        // integer ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
