/*
 * Holds typed references to the views of the item_address_list layout, a ConstraintLayout root
 * with eight required children. inflate builds the layout and passes the root to bind. bind looks
 * up each child by id, stops at the first missing one and throws with its resource name, and
 * otherwise constructs the binding. The public root field and getRoot return the same
 * ConstraintLayout, because root is taken from the view passed to bind, not searched for.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.widget.CommonTagsView;

public final class ItemAddressListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout llAction;

    @NonNull
    public final LinearLayout llStatus;

    /**
     * The same object as rootView, so either may be used. It is never looked up by id, so it can
     * never be the missing view that bind reports.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CommonTagsView tgContact;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final ImageView tvDelete;

    @NonNull
    public final ImageView tvEdit;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTag;

    /**
     * Private. Only bind calls it, after every argument except root has passed a null check.
     */
    private ItemAddressListBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout llAction, @NonNull LinearLayout llStatus,
            @NonNull ConstraintLayout root, @NonNull CommonTagsView tgContact,
            @NonNull TextView tvAddress, @NonNull ImageView tvDelete, @NonNull ImageView tvEdit,
            @NonNull TextView tvStatus, @NonNull TextView tvTag) {
        this.rootView = rootView;
        this.llAction = llAction;
        this.llStatus = llStatus;
        this.root = root;
        this.tgContact = tgContact;
        this.tvAddress = tvAddress;
        this.tvDelete = tvDelete;
        this.tvEdit = tvEdit;
        this.tvStatus = tvStatus;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAddressListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAddressListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with false so the returned view is the item root. Passing the parent still lets
        // the inflater build layout parameters suited to that container.
        View root = inflater.inflate(R.layout.item_address_list, parent, false);
        // attachToParent true requires a non-null parent for this addView call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAddressListBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing required view.
        int id;
        missingId: {
            // Lookups run in field order. If llStatus and tvTag are both absent, the break at
            // llStatus leaves id at R.id.llStatus, so tvTag is reported only when all seven
            // children before it exist.
            id = R.id.llAction;
            LinearLayout llAction = rootView.findViewById(id);
            if (llAction == null) {
                break missingId;
            }

            id = R.id.llStatus;
            LinearLayout llStatus = rootView.findViewById(id);
            if (llStatus == null) {
                break missingId;
            }

            // The root view itself backs the root field, so no lookup or null check is needed. The
            // cast throws ClassCastException if the view is not a ConstraintLayout.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.tgContact;
            CommonTagsView tgContact = rootView.findViewById(id);
            if (tgContact == null) {
                break missingId;
            }

            id = R.id.tvAddress;
            TextView tvAddress = rootView.findViewById(id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tvDelete;
            // The declared type is ImageView. A view of an incompatible class under this id makes
            // the assignment throw ClassCastException instead of taking the missing-view path.
            ImageView tvDelete = rootView.findViewById(id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tvEdit;
            ImageView tvEdit = rootView.findViewById(id);
            if (tvEdit == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = rootView.findViewById(id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvTag;
            TextView tvTag = rootView.findViewById(id);
            if (tvTag == null) {
                break missingId;
            }

            return new ItemAddressListBinding((ConstraintLayout) rootView, llAction, llStatus, root,
                    tgContact, tvAddress, tvDelete, tvEdit, tvStatus, tvTag);
        }
        // Reached only through a break, and id names the first required child not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
