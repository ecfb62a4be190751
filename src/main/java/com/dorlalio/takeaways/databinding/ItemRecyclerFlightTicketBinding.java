/*
 * Binds the item_recycler_flight_ticket layout to a table view and six text views held in final
 * fields. inflate builds the layout and passes its root to bind; bind can also be used on a view
 * that already holds this layout. bind looks the children up in a fixed order and throws at the
 * first one that is absent, naming its id, so a returned binding has no null field.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

/**
 * 航班列表 的票务 items
 */
public final class ItemRecyclerFlightTicketBinding implements ViewBinding {
    /**
     * Root of the layout. bind casts the given view to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The only child that is not a text view. bind casts the view under tlContact to TableLayout.
     */
    @NonNull
    public final TableLayout tlContact;

    @NonNull
    public final TextView tvBook;

    @NonNull
    public final TextView tvClass;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvRefundable;

    @NonNull
    public final TextView tvRestTip;

    private ItemRecyclerFlightTicketBinding(@NonNull ConstraintLayout rootView, @NonNull TableLayout tlContact,
            @NonNull TextView tvBook, @NonNull TextView tvClass, @NonNull TextView tvInfo, @NonNull TextView tvPrice,
            @NonNull TextView tvRefundable, @NonNull TextView tvRestTip) {
        this.rootView = rootView;
        this.tlContact = tlContact;
        this.tvBook = tvBook;
        this.tvClass = tvClass;
        this.tvInfo = tvInfo;
        this.tvPrice = tvPrice;
        this.tvRefundable = tvRefundable;
        this.tvRestTip = tvRestTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecyclerFlightTicketBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecyclerFlightTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the return value as the new item. With true, the inflater would
        // return the parent, and bind would search it instead.
        View root = inflater.inflate(R.layout.item_recycler_flight_ticket, parent, false);
        // parent must be non-null when this is true, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecyclerFlightTicketBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so it holds the id of the view that was not found.
        int id;
        // Any break below jumps past the return to the exception after this block.
        missingId: {
            id = R.id.tlContact;
            TableLayout tlContact = (TableLayout) rootView.findViewById(id);
            if (tlContact == null) {
                break missingId;
            }

            id = R.id.tvBook;
            TextView tvBook = (TextView) rootView.findViewById(id);
            if (tvBook == null) {
                break missingId;
            }

            id = R.id.tvClass;
            TextView tvClass = (TextView) rootView.findViewById(id);
            if (tvClass == null) {
                break missingId;
            }

            id = R.id.tvInfo;
            TextView tvInfo = (TextView) rootView.findViewById(id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            TextView tvPrice = (TextView) rootView.findViewById(id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tvRefundable;
            TextView tvRefundable = (TextView) rootView.findViewById(id);
            if (tvRefundable == null) {
                break missingId;
            }

            id = R.id.tvRestTip;
            TextView tvRestTip = (TextView) rootView.findViewById(id);
            if (tvRestTip == null) {
                break missingId;
            }

            return new ItemRecyclerFlightTicketBinding((ConstraintLayout) rootView, tlContact, tvBook, tvClass, tvInfo,
                    tvPrice, tvRefundable, tvRestTip);
        }
        // Example: if tvBook is absent, the first check passes and the second breaks with id equal
        // to R.id.tvBook. The message then names that id in the form package:id/tvBook.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
