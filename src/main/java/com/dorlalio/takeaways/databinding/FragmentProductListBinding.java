/*
 * Gives typed, non-null handles to the views of the fragment_product_list layout, so callers need
 * no lookups by id. Either inflate overload builds the view tree and hands its root to bind. bind
 * can also be called alone on a tree inflated elsewhere. It finds each required view by id and
 * stores the references in one immutable instance. The root must be a MultipleStatusView, and that
 * same object is held both as the root and as multipleStatusView. Any absent view stops binding
 * with a NullPointerException that names that view's resource.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.classic.common.MultipleStatusView;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.store.e_commerce.header.ClassicsFooter;
import com.dorlalio.takeaways.module.store.e_commerce.header.ClassicsHeader;
import com.dorlalio.takeaways.module.store.product.view.ProductSuperHoverView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentProductListBinding implements ViewBinding {
    @NonNull
    private final MultipleStatusView rootView;

    @NonNull
    public final ClassicsHeader classics;

    @NonNull
    public final CardView hoverViewLayout;

    @NonNull
    public final RecyclerView leftRecycler;

    /**
     * Not found by id: bind assigns the root view itself here, so this field and getRoot() refer
     * to one object.
     */
    @NonNull
    public final MultipleStatusView multipleStatusView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final LinearLayout rightLayout;

    @NonNull
    public final RecyclerView rightRecycler;

    @NonNull
    public final ProductSuperHoverView secondCollectionView;

    @NonNull
    public final ClassicsFooter superClassicsFooter;

    /**
     * Private, so instances come only from bind, which has checked every argument for null before
     * calling it.
     */
    private FragmentProductListBinding(@NonNull MultipleStatusView rootView,
            @NonNull ClassicsHeader classics, @NonNull CardView hoverViewLayout,
            @NonNull RecyclerView leftRecycler, @NonNull MultipleStatusView multipleStatusView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout rightLayout,
            @NonNull RecyclerView rightRecycler,
            @NonNull ProductSuperHoverView secondCollectionView,
            @NonNull ClassicsFooter superClassicsFooter) {
        this.rootView = rootView;
        this.classics = classics;
        this.hoverViewLayout = hoverViewLayout;
        this.leftRecycler = leftRecycler;
        this.multipleStatusView = multipleStatusView;
        this.refreshLayout = refreshLayout;
        this.rightLayout = rightLayout;
        this.rightRecycler = rightRecycler;
        this.secondCollectionView = secondCollectionView;
        this.superClassicsFooter = superClassicsFooter;
    }

    @Override
    @NonNull
    public MultipleStatusView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, because LayoutInflater would otherwise
        // return the parent instead of the layout's root, and bind needs that root. A given parent
        // still supplies the layout params.
        View root = inflater.inflate(R.layout.fragment_product_list, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, since it is dereferenced
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProductListBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported in the exception below.
        int id;
        missingId: {
            id = R.id.classics;
            ClassicsHeader classics = rootView.findViewById(id);
            if (classics == null) {
                break missingId;
            }

            id = R.id.hoverViewLayout;
            CardView hoverViewLayout = rootView.findViewById(id);
            if (hoverViewLayout == null) {
                break missingId;
            }

            id = R.id.leftRecycler;
            RecyclerView leftRecycler = rootView.findViewById(id);
            if (leftRecycler == null) {
                break missingId;
            }

            // The root fills this field without a lookup. The cast throws ClassCastException if
            // the root is not a MultipleStatusView, but only after the three lookups above have
            // succeeded.
            MultipleStatusView multipleStatusView = (MultipleStatusView) rootView;

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rightLayout;
            LinearLayout rightLayout = rootView.findViewById(id);
            if (rightLayout == null) {
                break missingId;
            }

            id = R.id.rightRecycler;
            RecyclerView rightRecycler = rootView.findViewById(id);
            if (rightRecycler == null) {
                break missingId;
            }

            id = R.id.secondCollectionView;
            ProductSuperHoverView secondCollectionView = rootView.findViewById(id);
            if (secondCollectionView == null) {
                break missingId;
            }

            id = R.id.superClassicsFooter;
            ClassicsFooter superClassicsFooter = rootView.findViewById(id);
            if (superClassicsFooter == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed, so no field of the returned binding is
            // null.
            return new FragmentProductListBinding((MultipleStatusView) rootView, classics,
                    hoverViewLayout, leftRecycler, multipleStatusView, refreshLayout, rightLayout,
                    rightRecycler, secondCollectionView, superClassicsFooter);
        }
        // id still holds the value assigned just before the break, so when several views are
        // absent the first in lookup order is reported. For example, if both leftRecycler and
        // rightLayout are missing, the message names leftRecycler.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
