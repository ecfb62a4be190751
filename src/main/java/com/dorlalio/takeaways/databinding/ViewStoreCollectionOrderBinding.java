/*
 * Binds the view_store_collection_order layout, whose root is a LinearLayout, to typed fields for
 * two text views and two nested linear layouts. Both inflate overloads first create a detached
 * root, optionally add it to a parent, and then call bind on that root. bind looks up the four
 * children by id, casts the root, and throws naming the first missing id.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ViewStoreCollectionOrderBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final TextView collectionNum;

	@NonNull
	public final LinearLayout rightLayout;

	@NonNull
	public final LinearLayout starLayout;

	@NonNull
	public final TextView title;

	private ViewStoreCollectionOrderBinding(@NonNull LinearLayout rootView,
			@NonNull TextView collectionNum, @NonNull LinearLayout rightLayout,
			@NonNull LinearLayout starLayout, @NonNull TextView title) {
		this.rootView = rootView;
		this.collectionNum = collectionNum;
		this.rightLayout = rightLayout;
		this.starLayout = starLayout;
		this.title = title;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ViewStoreCollectionOrderBinding inflate(@NonNull LayoutInflater inflater) {
		// With no parent, the root gets no layout params from a container and is not attached
		// anywhere.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ViewStoreCollectionOrderBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Passing parent with false lets the inflater take layout params from parent while leaving
		// attachment to the explicit addView below. So attachToParent true needs a non-null
		// parent.
		View root = inflater.inflate(R.layout.view_store_collection_order, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ViewStoreCollectionOrderBinding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		// This is done to optimize the compiled bytecode for size and performance.
		int id;
		missingId:
		{
			id = R.id.collectionNum;
			TextView collectionNum = rootView.findViewById(id);
			if (collectionNum == null) {
				break missingId;
			}

			id = R.id.rightLayout;
			LinearLayout rightLayout = rootView.findViewById(id);
			if (rightLayout == null) {
				break missingId;
			}

			id = R.id.starLayout;
			LinearLayout starLayout = rootView.findViewById(id);
			if (starLayout == null) {
				break missingId;
			}

			id = R.id.title;
			TextView title = rootView.findViewById(id);
			if (title == null) {
				break missingId;
			}

			// The cast means bind only accepts a root that is a LinearLayout; any other root fails
			// with ClassCastException after all four children have been found.
			return new ViewStoreCollectionOrderBinding((LinearLayout) rootView, collectionNum,
					rightLayout, starLayout, title);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
