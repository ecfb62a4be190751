/*
 * Wraps the item_recycler_bag_content layout, whose LinearLayout root holds a single
 * BagContentItemView that does the item's display work. Either inflate overload inflates the
 * layout and calls bind, which finds that one child by id. bind builds the holder only when the
 * child is present, so the public field is never null on a returned instance.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.bag.view.BagContentItemView;

public final class ItemRecyclerBagContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BagContentItemView bagContentItemView;

    private ItemRecyclerBagContentBinding(@NonNull LinearLayout rootView,
            @NonNull BagContentItemView bagContentItemView) {
        this.rootView = rootView;
        this.bagContentItemView = bagContentItemView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecyclerBagContentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout attributes are not resolved against a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecyclerBagContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept out of the inflater so that it returns the root itself and not the
        // parent. Manual attachment then needs a non-null parent when attachToParent is true.
        View view = inflater.inflate(R.layout.item_recycler_bag_content, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemRecyclerBagContentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // With only one required child, a break here always means bagContentItemView is absent,
        // and id already holds its id.
        missingId: {
            id = R.id.bagContentItemView;
            BagContentItemView bagContentItemView = rootView.findViewById(id);
            if (bagContentItemView == null) {
                break missingId;
            }

            // The cast expects a LinearLayout root and throws ClassCastException for any other
            // root type.
            return new ItemRecyclerBagContentBinding((LinearLayout) rootView, bagContentItemView);
        }
        // The message gives the readable resource name of the absent id rather than its integer
        // value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
