/*
 * Binds the view_store_coupon layout, whose root is a LinearLayout, to its single FlexboxLayout.
 * The inflate overloads create a detached root, optionally add it to a parent, and then bind that
 * root; bind finds the flexbox by id or throws naming that id.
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
import com.google.android.flexbox.FlexboxLayout;

public final class ViewStoreCouponBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final FlexboxLayout flexboxLayoutHead;

	private ViewStoreCouponBinding(@NonNull LinearLayout rootView,
			@NonNull FlexboxLayout flexboxLayoutHead) {
		this.rootView = rootView;
		this.flexboxLayoutHead = flexboxLayoutHead;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ViewStoreCouponBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ViewStoreCouponBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating with parent but with attachToRoot false gives the root layout params from
		// parent without adding it. The addView below adds it only when asked, and parent must
		// then be non-null.
		View root = inflater.inflate(R.layout.view_store_coupon, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ViewStoreCouponBinding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		// This is done to optimize the compiled bytecode for size and performance.
		int id;
		missingId:
		{
			id = R.id.flexboxLayoutHead;
			FlexboxLayout flexboxLayoutHead = rootView.findViewById(id);
			if (flexboxLayoutHead == null) {
				break missingId;
			}

			// The cast requires the root to be a LinearLayout; any other root fails with
			// ClassCastException.
			return new ViewStoreCouponBinding((LinearLayout) rootView, flexboxLayoutHead);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
