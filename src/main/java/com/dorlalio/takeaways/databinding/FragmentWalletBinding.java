/*
 * Gives typed access to the views of the fragment_wallet layout, so callers do not repeat
 * findViewById lookups. Callers use one of the inflate overloads, which inflate the layout and
 * hand its root to bind, or they call bind directly on a root they already have. bind checks four
 * required views and throws if any of them is missing. It stores the other six lookups unchecked,
 * so those fields stay null when the inflated layout has no view with that id. Each instance is
 * built once inside bind, and its fields never change after that.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.classic.common.MultipleStatusView;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.walletandwelfare.view.WalletHeaderIntegralView;
import com.dorlalio.takeaways.module.walletandwelfare.view.WalletHeaderView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentWalletBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MultipleStatusView multipleStatusView;

    @Nullable
    public final NestedScrollView nestedScrollView;

    @Nullable
    public final LinearLayout nestedScrollViewChild;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @Nullable
    public final LinearLayout titleLayoutOut;

    @Nullable
    public final TextView tvBalanceDetailsOut;

    @Nullable
    public final TextView tvFilterOut;

    @NonNull
    public final WalletHeaderView walletHeader;

    @Nullable
    public final WalletHeaderIntegralView walletHeaderIntegral;

    /**
     * Private, so bind is the only way to create an instance, and bind has already null-checked
     * the four required views it passes in.
     */
    private FragmentWalletBinding(@NonNull LinearLayout rootView,
                                  @NonNull MultipleStatusView multipleStatusView,
                                  @Nullable NestedScrollView nestedScrollView,
                                  @Nullable LinearLayout nestedScrollViewChild,
                                  @NonNull RecyclerView recycler, @NonNull SmartRefreshLayout refreshLayout,
                                  @Nullable LinearLayout titleLayoutOut, @Nullable TextView tvBalanceDetailsOut,
                                  @Nullable TextView tvFilterOut, @NonNull WalletHeaderView walletHeader,
                                  @Nullable WalletHeaderIntegralView walletHeaderIntegral) {
        this.rootView = rootView;
        this.multipleStatusView = multipleStatusView;
        this.nestedScrollView = nestedScrollView;
        this.nestedScrollViewChild = nestedScrollViewChild;
        this.recycler = recycler;
        this.refreshLayout = refreshLayout;
        this.titleLayoutOut = titleLayoutOut;
        this.tvBalanceDetailsOut = tvBalanceDetailsOut;
        this.tvFilterOut = tvFilterOut;
        this.walletHeader = walletHeader;
        this.walletHeaderIntegral = walletHeaderIntegral;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root. With a null parent the inflater has no container from which to
        // build the root's layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root instead of the parent, which bind
        // needs because it casts that view to LinearLayout. Attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_wallet, parent, false);
        // When attachToParent is true, parent must be non-null, or this addView call dereferences
        // null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWalletBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing required view.
        int id;
        missingId: {
            // Each required id is stored before its lookup. If recycler and walletHeader are both
            // missing, the break at recycler leaves id at R.id.recycler, so only the first missing
            // view in this order is reported.
            id = R.id.multipleStatusView;
            MultipleStatusView multipleStatusView = rootView.findViewById(id);
            if (multipleStatusView == null) {
                break missingId;
            }

            // Optional views are looked up without assigning id, so their absence never leads to
            // the exception at the end.
            NestedScrollView nestedScrollView = rootView.findViewById(R.id.nestedScrollView);

            LinearLayout nestedScrollViewChild = rootView.findViewById(R.id.nestedScrollViewChild);

            id = R.id.recycler;
            RecyclerView recycler = rootView.findViewById(id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            LinearLayout titleLayoutOut = rootView.findViewById(R.id.titleLayoutOut);

            TextView tvBalanceDetailsOut = rootView.findViewById(R.id.tvBalanceDetailsOut);

            TextView tvFilterOut = rootView.findViewById(R.id.tvFilterOut);

            id = R.id.walletHeader;
            WalletHeaderView walletHeader = rootView.findViewById(id);
            if (walletHeader == null) {
                break missingId;
            }

            WalletHeaderIntegralView walletHeaderIntegral = rootView.findViewById(R.id.walletHeaderIntegral);

            // The cast throws ClassCastException if the view given to bind is not a LinearLayout,
            // rather than the missing-view exception.
            return new FragmentWalletBinding((LinearLayout) rootView, multipleStatusView,
                    nestedScrollView, nestedScrollViewChild, recycler, refreshLayout, titleLayoutOut,
                    tvBalanceDetailsOut, tvFilterOut, walletHeader, walletHeaderIntegral);
        }
        // Reached only through a break. getResourceName turns the int id into a readable name of
        // the form package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
