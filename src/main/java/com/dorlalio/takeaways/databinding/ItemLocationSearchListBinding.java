/*
 * Holds typed references to the two text views of the item_location_search_list layout, whose root
 * must be a LinearLayout. Both inflate overloads inflate that layout and hand the root to bind,
 * and an already inflated root can also be passed to bind directly. bind looks up each child by id
 * and builds the holder only when every one is found, so a constructed instance never holds a null
 * view.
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

public final class ItemLocationSearchListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSubName;

    private ItemLocationSearchListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
            @NonNull TextView tvSubName) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvSubName = tvSubName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLocationSearchListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to resolve the root's layout attributes
        // against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLocationSearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the root's layout attributes are resolved against it.
        // Attachment happens separately below, so bind always gets the inflated root and not the
        // parent. When attachToParent is true, parent must not be null.
        View view = inflater.inflate(R.layout.item_location_search_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemLocationSearchListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Any failed lookup breaks to the error path below. id always holds the id tried last, so
        // the message names the first absent view.
        missingId: {
            id = R.id.tvName;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvSubName;
            TextView tvSubName = rootView.findViewById(id);
            if (tvSubName == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed in is not a LinearLayout.
            return new ItemLocationSearchListBinding((LinearLayout) rootView, tvName, tvSubName);
        }
        // getResourceName turns the numeric id into a readable name. For example, a tree lacking
        // tvSubName gives "Missing required view with ID: <package>:id/tvSubName".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
