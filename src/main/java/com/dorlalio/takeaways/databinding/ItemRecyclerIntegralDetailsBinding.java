/*
 * Binds the item_recycler_integral_details layout to three views: a content view of the app's
 * MultlineTextView type and two text views. inflate builds the layout and passes its root to bind.
 * bind looks the views up in the order tvContent, tvCreateTime, tvValue and throws at the first
 * one that is absent, so a returned binding holds no null field.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.widget.MultlineTextView;

/**
 * 明细
 */
public final class ItemRecyclerIntegralDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as the app's MultlineTextView, so a plain TextView under this id fails the cast in
     * bind.
     */
    @NonNull
    public final MultlineTextView tvContent;

    @NonNull
    public final TextView tvCreateTime;

    @NonNull
    public final TextView tvValue;

    private ItemRecyclerIntegralDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull MultlineTextView tvContent,
            @NonNull TextView tvCreateTime, @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvCreateTime = tvCreateTime;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecyclerIntegralDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params come from no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecyclerIntegralDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the item root, which bind expects.
        View root = inflater.inflate(R.layout.item_recycler_integral_details, parent, false);
        // A true flag needs a non-null parent, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecyclerIntegralDetailsBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so the exception can name the view that was missing.
        int id;
        missingId: {
            id = R.id.tvContent;
            MultlineTextView tvContent = (MultlineTextView) rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvCreateTime;
            TextView tvCreateTime = (TextView) rootView.findViewById(id);
            if (tvCreateTime == null) {
                break missingId;
            }

            id = R.id.tvValue;
            TextView tvValue = (TextView) rootView.findViewById(id);
            if (tvValue == null) {
                break missingId;
            }

            return new ItemRecyclerIntegralDetailsBinding((ConstraintLayout) rootView, tvContent, tvCreateTime, tvValue);
        }
        // Example: with tvContent present but tvCreateTime absent, the second check breaks with id
        // equal to R.id.tvCreateTime. The message then ends with a name of the form
        // package:id/tvCreateTime.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
