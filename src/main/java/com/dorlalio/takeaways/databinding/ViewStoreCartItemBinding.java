/*
 * Binds the views of the view_store_cart_item layout to typed, final fields, so callers reach a
 * product image, an adder view and four text views without their own lookups. inflate adds the
 * layout into a given parent and passes that parent to bind, which makes the parent the binding's
 * root. bind either returns a binding with every field set or throws naming the first id it could
 * not find.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.cart.view.ProductAdderView;
import com.dorlalio.takeaways.widget.CornersGifView;

import java.util.Objects;

public final class ViewStoreCartItemBinding implements ViewBinding {
	@NonNull
	private final View rootView;

	@NonNull
	public final CornersGifView ivProduct;

	@NonNull
	public final ProductAdderView productAdder;

	@NonNull
	public final TextView tvOldPrice;

	@NonNull
	public final TextView tvPrice;

	@NonNull
	public final TextView tvProductName;

	@NonNull
	public final TextView tvSkus;

	private ViewStoreCartItemBinding(@NonNull View rootView, @NonNull CornersGifView ivProduct,
			@NonNull ProductAdderView productAdder, @NonNull TextView tvOldPrice,
			@NonNull TextView tvPrice, @NonNull TextView tvProductName, @NonNull TextView tvSkus) {
		this.rootView = rootView;
		this.ivProduct = ivProduct;
		this.productAdder = productAdder;
		this.tvOldPrice = tvOldPrice;
		this.tvPrice = tvPrice;
		this.tvProductName = tvProductName;
		this.tvSkus = tvSkus;
	}

	@Override
	@NonNull
	public View getRoot() {
		return rootView;
	}

	@NonNull
	public static ViewStoreCartItemBinding inflate(@NonNull LayoutInflater inflater,
			@NonNull ViewGroup parent) {
		// A null parent is rejected here with the message "parent", because the inflated views are
		// added into it and it becomes the root.
		Objects.requireNonNull(parent, "parent");
		inflater.inflate(R.layout.view_store_cart_item, parent);
		return bind(parent);
	}

	@NonNull
	public static ViewStoreCartItemBinding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		// This is done to optimize the compiled bytecode for size and performance.
		int id;
		missingId:
		{
			// id is assigned before each lookup so that a break leaves it on the failing id. If
			// only tvOldPrice is absent, id is R.id.tvOldPrice and the message ends with its
			// resource name, such as <package>:id/tvOldPrice.
			id = R.id.ivProduct;
			// findViewById checks rootView and its descendants; a view with this id but of another
			// class fails the assignment with ClassCastException.
			CornersGifView ivProduct = rootView.findViewById(id);
			if (ivProduct == null) {
				break missingId;
			}

			id = R.id.productAdder;
			ProductAdderView productAdder = rootView.findViewById(id);
			if (productAdder == null) {
				break missingId;
			}

			id = R.id.tvOldPrice;
			TextView tvOldPrice = rootView.findViewById(id);
			if (tvOldPrice == null) {
				break missingId;
			}

			id = R.id.tvPrice;
			TextView tvPrice = rootView.findViewById(id);
			if (tvPrice == null) {
				break missingId;
			}

			id = R.id.tvProductName;
			TextView tvProductName = rootView.findViewById(id);
			if (tvProductName == null) {
				break missingId;
			}

			id = R.id.tvSkus;
			TextView tvSkus = rootView.findViewById(id);
			if (tvSkus == null) {
				break missingId;
			}

			return new ViewStoreCartItemBinding(rootView, ivProduct, productAdder, tvOldPrice,
					tvPrice, tvProductName, tvSkus);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
