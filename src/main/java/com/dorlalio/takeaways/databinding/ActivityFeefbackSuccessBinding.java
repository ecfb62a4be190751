/*
 * Binds the activity_feefback_success layout. inflate builds the tree and passes it to bind, which
 * collects five required views: three TextViews and two ImageViews. getRoot exposes the root
 * LinearLayout.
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

import com.dorlalio.takeaways.R;

public final class ActivityFeefbackSuccessBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as a TextView, so bind accepts only a TextView (or a subclass) under this ID.
     */
    @NonNull
    public final TextView blackLayout;

    @NonNull
    public final TextView contactService;

    @NonNull
    public final ImageView ivComplain;

    @NonNull
    public final ImageView ivFeed;

    @NonNull
    public final TextView tvContent;

    /**
     * Only bind calls this, after all five lookups have returned non-null views.
     */
    private ActivityFeefbackSuccessBinding(@NonNull LinearLayout rootView,
            @NonNull TextView blackLayout, @NonNull TextView contactService,
            @NonNull ImageView ivComplain, @NonNull ImageView ivFeed, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.blackLayout = blackLayout;
        this.contactService = contactService;
        this.ivComplain = ivComplain;
        this.ivFeed = ivFeed;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the returned root is detached and carries no parent-derived layout
     * parameters.
     */
    @NonNull
    public static ActivityFeefbackSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is passed as false and the root is added to parent by addView afterwards, so
     * bind is always handed the layout's root rather than parent.
     */
    @NonNull
    public static ActivityFeefbackSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_feefback_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The five lookups run in field order. A null result breaks out with id naming that view, and
     * later views are not checked.
     */
    @NonNull
    public static ActivityFeefbackSuccessBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.blackLayout;
            TextView blackLayout = rootView.findViewById(id);
            if (blackLayout == null) {
                break missingId;
            }

            id = R.id.contactService;
            TextView contactService = rootView.findViewById(id);
            if (contactService == null) {
                break missingId;
            }

            id = R.id.ivComplain;
            ImageView ivComplain = rootView.findViewById(id);
            if (ivComplain == null) {
                break missingId;
            }

            id = R.id.ivFeed;
            ImageView ivFeed = rootView.findViewById(id);
            if (ivFeed == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout, and throws
            // ClassCastException otherwise.
            return new ActivityFeefbackSuccessBinding((LinearLayout) rootView, blackLayout,
                    contactService, ivComplain, ivFeed, tvContent);
        }
        // Converts the failing ID into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
