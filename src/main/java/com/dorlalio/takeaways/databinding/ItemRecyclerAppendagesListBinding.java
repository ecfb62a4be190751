/*
 * Holds typed references to a RecyclerView and two TextViews of the item_recycler_appendages_list
 * layout, whose root must be a LinearLayout. Each inflate overload inflates the layout and defers
 * to bind, which fetches the three children by id in a fixed order. The three-view constructor
 * runs only after all three are found. The first absent child stops the lookups and raises an
 * exception naming it, so callers can rely on every public field being non-null.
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

public final class ItemRecyclerAppendagesListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView selectType;

    @NonNull
    public final TextView tvAppendagesTitle;

    private ItemRecyclerAppendagesListBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recycler, @NonNull TextView selectType,
            @NonNull TextView tvAppendagesTitle) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.selectType = selectType;
        this.tvAppendagesTitle = tvAppendagesTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecyclerAppendagesListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates standalone: with a null parent, the root's layout attributes have no container
        // to resolve against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecyclerAppendagesListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent but false lets the inflater resolve layout attributes while still
        // returning the inflated root itself. Attaching by hand afterwards means attachToParent
        // true needs a non-null parent.
        View view = inflater.inflate(R.layout.item_recycler_appendages_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemRecyclerAppendagesListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Order matters for the error: recycler, then selectType, then tvAppendagesTitle. If
        // selectType is absent, tvAppendagesTitle is never searched and id holds the selectType id
        // when the block is left.
        missingId: {
            id = R.id.recycler;
            RecyclerView recycler = rootView.findViewById(id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.selectType;
            TextView selectType = rootView.findViewById(id);
            if (selectType == null) {
                break missingId;
            }

            id = R.id.tvAppendagesTitle;
            TextView tvAppendagesTitle = rootView.findViewById(id);
            if (tvAppendagesTitle == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded; the cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new ItemRecyclerAppendagesListBinding((LinearLayout) rootView, recycler,
                    selectType, tvAppendagesTitle);
        }
        // The exception carries the readable resource name of the missing id, such as
        // "<package>:id/selectType", rather than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
