/*
 * Wraps the item_recycler_cart_fragment_bag layout: a LinearLayout root holding one
 * CartFragmentBagItemView that carries the item's behaviour. Both inflate overloads inflate the
 * layout and pass the root to bind. bind finds the child by id and returns a holder only if it
 * exists, so bagItemView is never null on a returned instance.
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
import com.dorlalio.takeaways.module.cart.view.CartFragmentBagItemView;

public final class ItemRecyclerCartFragmentBagBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CartFragmentBagItemView bagItemView;

    private ItemRecyclerCartFragmentBagBinding(@NonNull LinearLayout rootView,
            @NonNull CartFragmentBagItemView bagItemView) {
        this.rootView = rootView;
        this.bagItemView = bagItemView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecyclerCartFragmentBagBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent leaves the root's layout attributes unresolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecyclerCartFragmentBagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent serves only to resolve layout attributes, and the inflater returns the
        // inflated root itself. When attachToParent is true, the manual addView needs a non-null
        // parent.
        View view = inflater.inflate(R.layout.item_recycler_cart_fragment_bag, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemRecyclerCartFragmentBagBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // With a single required view, a break always means bagItemView is missing, and id already
        // holds its id.
        missingId: {
            id = R.id.bagItemView;
            CartFragmentBagItemView bagItemView = rootView.findViewById(id);
            if (bagItemView == null) {
                break missingId;
            }

            // The cast expects a LinearLayout root; any other root type throws ClassCastException.
            return new ItemRecyclerCartFragmentBagBinding((LinearLayout) rootView, bagItemView);
        }
        // The missing id is shown by resource name, for example "<package>:id/bagItemView", rather
        // than as a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
