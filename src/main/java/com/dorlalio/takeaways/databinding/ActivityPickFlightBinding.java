/*
 * Binds the views of the activity_pick_flight layout to typed final fields, so callers can use
 * them without looking them up. Either inflate overload builds the view tree and passes its root
 * to bind. bind finds nine required child views by ID in a fixed order and calls the private
 * constructor only after every lookup succeeds. A layout missing any of those IDs makes bind
 * throw, so no instance ever holds a null view. The layout root must itself be a LinearLayout,
 * because bind casts it to that type.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.classic.common.MultipleStatusView;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.tickets.pick.view.TicketsCalendarView2;
import com.dorlalio.takeaways.widget.AutoScrollTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityPickFlightBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns this same object: the root that
     * bind received.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TicketsCalendarView2 calendarView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llTop;

    @NonNull
    public final MultipleStatusView multipleStatusView1;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final AutoScrollTextView tvTitle1;

    @NonNull
    public final TextView tvTripType;

    /**
     * Private, so bind is the only way to build an instance, and bind calls it only after all nine
     * lookups returned non-null.
     */
    private ActivityPickFlightBinding(@NonNull LinearLayout rootView,
            @NonNull TicketsCalendarView2 calendarView, @NonNull ImageView ivBack,
            @NonNull LinearLayout llTop, @NonNull MultipleStatusView multipleStatusView1,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull TextView tvDate, @NonNull AutoScrollTextView tvTitle1,
            @NonNull TextView tvTripType) {
        this.rootView = rootView;
        this.calendarView = calendarView;
        this.ivBack = ivBack;
        this.llTop = llTop;
        this.multipleStatusView1 = multipleStatusView1;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tvDate = tvDate;
        this.tvTitle1 = tvTitle1;
        this.tvTripType = tvTripType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPickFlightBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false. The inflated root therefore gets no layout parameters from a
        // parent and stays detached, and the caller must add getRoot() to a window or container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPickFlightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the XML root's layout parameters are built for it. False is
        // passed here regardless of attachToParent, so inflate returns the layout root rather than
        // the parent, and attaching is left to the next step.
        View root = inflater.inflate(R.layout.activity_pick_flight, parent, false);
        // When attachToParent is true, parent must be non-null, because the root is added to it
        // here before binding.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPickFlightBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress. Each step assigns it before searching, so when a
        // check breaks out of the labeled block it still names the view that was not found.
        int id;
        // The labeled block serves as a shared failure exit. Any break skips the constructor call
        // and falls through to the exception below.
        missingId: {
            id = R.id.calendarView;
            // findViewById searches rootView and its descendants. Lookups run in this fixed order,
            // so when several IDs are missing, only the first one in the order is reported.
            TicketsCalendarView2 calendarView = rootView.findViewById(id);
            if (calendarView == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.llTop;
            LinearLayout llTop = rootView.findViewById(id);
            if (llTop == null) {
                break missingId;
            }

            id = R.id.multipleStatusView1;
            MultipleStatusView multipleStatusView1 = rootView.findViewById(id);
            if (multipleStatusView1 == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvTitle1;
            AutoScrollTextView tvTitle1 = rootView.findViewById(id);
            if (tvTitle1 == null) {
                break missingId;
            }

            id = R.id.tvTripType;
            TextView tvTripType = rootView.findViewById(id);
            if (tvTripType == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded. The cast throws ClassCastException if
            // the inflated root is not a LinearLayout.
            return new ActivityPickFlightBinding((LinearLayout) rootView, calendarView, ivBack,
                    llTop, multipleStatusView1, recyclerView, refreshLayout, tvDate, tvTitle1,
                    tvTripType);
        }
        // getResourceName turns the int ID into its package:type/entry name. For example, a layout
        // that has the first six views but no tvDate breaks at that check and yields a message
        // ending in ":id/tvDate".
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException whose message carries the resource
        // name, not as a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
