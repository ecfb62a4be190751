/*
 * Binds the item_recycler_language_list layout to its LinearLayout root, two image views and a
 * text view. inflate creates the layout and passes its root to bind. bind looks up ivIcon,
 * ivSelect and tvText in that order and throws a NullPointerException naming the first one that is
 * absent. The llRoot field is not looked up, because it is the root view itself.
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

/**
 * 语言列表 item
 */
public final class ItemRecyclerLanguageListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivSelect;

    /**
     * Same object as rootView, exposed under its own name.
     */
    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final TextView tvText;

    private ItemRecyclerLanguageListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
            @NonNull ImageView ivSelect, @NonNull LinearLayout llRoot, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.ivSelect = ivSelect;
        this.llRoot = llRoot;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecyclerLanguageListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecyclerLanguageListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so bind gets the item root and not the parent.
        View root = inflater.inflate(R.layout.item_recycler_language_list, parent, false);
        // A true flag requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecyclerLanguageListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivIcon;
            ImageView ivIcon = (ImageView) rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.ivSelect;
            ImageView ivSelect = (ImageView) rootView.findViewById(id);
            if (ivSelect == null) {
                break missingId;
            }

            // No lookup and no null check, because the root is reused. id still holds
            // R.id.ivSelect until the next line sets it.
            LinearLayout llRoot = (LinearLayout) rootView;

            id = R.id.tvText;
            TextView tvText = (TextView) rootView.findViewById(id);
            if (tvText == null) {
                break missingId;
            }

            return new ItemRecyclerLanguageListBinding((LinearLayout) rootView, ivIcon, ivSelect, llRoot, tvText);
        }
        // Example: if only tvText is missing, the first two checks pass and the root cast
        // succeeds. The break at tvText then makes the message name tvText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
