/*
 * Holds typed references to three TextViews inside the item_recycler_bag_content_item layout,
 * whose root must be a ConstraintLayout. Both inflate overloads inflate the layout and pass the
 * root on to bind. bind looks up the name, number and price views in that order and builds the
 * holder only when all three exist. The first one missing aborts binding with an exception naming
 * its id, so every public field of a returned instance is non-null.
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

public final class ItemRecyclerBagContentItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvPrice;

    private ItemRecyclerBagContentItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvName, @NonNull TextView tvNum, @NonNull TextView tvPrice) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvNum = tvNum;
        this.tvPrice = tvPrice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecyclerBagContentItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent gives the root no container to resolve its layout
        // attributes against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecyclerBagContentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Given the parent but told not to attach, the inflater resolves layout attributes and
        // returns the inflated root for bind. attachToParent true then needs a non-null parent for
        // the addView below.
        View view = inflater.inflate(R.layout.item_recycler_bag_content_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemRecyclerBagContentItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups stop at the first gap. For example, with tvNum absent, tvPrice is never
        // searched, id holds tvNum's id, and the exception names tvNum.
        missingId: {
            id = R.id.tvName;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvNum;
            TextView tvNum = rootView.findViewById(id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            TextView tvPrice = rootView.findViewById(id);
            if (tvPrice == null) {
                break missingId;
            }

            // Unlike the LinearLayout-rooted holders, this cast expects a ConstraintLayout root
            // and throws ClassCastException otherwise.
            return new ItemRecyclerBagContentItemBinding((ConstraintLayout) rootView, tvName, tvNum,
                    tvPrice);
        }
        // The missing id is reported by its resource name, such as "<package>:id/tvPrice", which
        // is easier to match to the layout than the integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
