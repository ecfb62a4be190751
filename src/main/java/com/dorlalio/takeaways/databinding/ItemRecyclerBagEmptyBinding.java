/*
 * Wraps the item_recycler_bag_empty layout, a LinearLayout root around one BagInsertView that
 * carries the item's behaviour. The inflate overloads inflate the layout and hand the root to
 * bind. bind finds that single child by id. It returns a holder only when the child is found and
 * otherwise throws with the child's resource name.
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
import com.dorlalio.takeaways.module.bag.view.BagInsertView;

public final class ItemRecyclerBagEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BagInsertView bagInsertView;

    private ItemRecyclerBagEmptyBinding(@NonNull LinearLayout rootView,
            @NonNull BagInsertView bagInsertView) {
        this.rootView = rootView;
        this.bagInsertView = bagInsertView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecyclerBagEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root's layout attributes are not resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecyclerBagEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so bind gets the inflated root. When attachToParent is
        // true, parent must be non-null for the addView call.
        View view = inflater.inflate(R.layout.item_recycler_bag_empty, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemRecyclerBagEmptyBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // There is only one lookup, so any break reports bagInsertView.
        missingId: {
            id = R.id.bagInsertView;
            BagInsertView bagInsertView = rootView.findViewById(id);
            if (bagInsertView == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; any other root type throws
            // ClassCastException.
            return new ItemRecyclerBagEmptyBinding((LinearLayout) rootView, bagInsertView);
        }
        // The exception message uses the resource name of the missing id rather than its integer
        // value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
