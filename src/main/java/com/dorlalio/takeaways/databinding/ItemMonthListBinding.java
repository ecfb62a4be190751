/*
 * Holds typed references to a RecyclerView and a month TextView inside the item_month_list layout,
 * whose root must be a LinearLayout. Inflation and binding are two steps: either inflate overload
 * inflates the layout and passes the root on to bind, which resolves both children. If either
 * child is absent, bind fails with the missing id, so no partly filled holder is ever returned.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ItemMonthListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvMonth;

    private ItemMonthListBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull TextView tvMonth) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tvMonth = tvMonth;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMonthListBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout attributes are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMonthListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told never to attach, so it returns the inflated root rather than the
        // parent. Attachment is then done here by hand, which requires a non-null parent when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.item_month_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemMonthListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in field order, recyclerView first. A missing recyclerView breaks out before
        // tvMonth is searched, and id still names recyclerView.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvMonth;
            TextView tvMonth = rootView.findViewById(id);
            if (tvMonth == null) {
                break missingId;
            }

            // The cast assumes the bound root is a LinearLayout; any other root type throws
            // ClassCastException.
            return new ItemMonthListBinding((LinearLayout) rootView, recyclerView, tvMonth);
        }
        // The numeric id is resolved to its resource name so the exception reads, for example,
        // "Missing required view with ID: <package>:id/tvMonth".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
