/*
 * Binds the view_store_condition_toolbar_item layout to an arrow image and two text views, all
 * required. inflate adds the layout into a given parent and binds that parent, so the parent is
 * the root, and every call returns a new binding over that parent's subtree. bind either returns
 * with every field set or throws naming the first missing id.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

import java.util.Objects;

public final class ViewStoreConditionToolbarItemBinding implements ViewBinding {
	@NonNull
	private final View rootView;

	@NonNull
	public final ImageView storeConditionToolbarItemArrow;

	@NonNull
	public final TextView storeConditionToolbarItemNum;

	@NonNull
	public final TextView storeConditionToolbarItemTitle;

	private ViewStoreConditionToolbarItemBinding(@NonNull View rootView,
			@NonNull ImageView storeConditionToolbarItemArrow,
			@NonNull TextView storeConditionToolbarItemNum,
			@NonNull TextView storeConditionToolbarItemTitle) {
		this.rootView = rootView;
		this.storeConditionToolbarItemArrow = storeConditionToolbarItemArrow;
		this.storeConditionToolbarItemNum = storeConditionToolbarItemNum;
		this.storeConditionToolbarItemTitle = storeConditionToolbarItemTitle;
	}

	@Override
	@NonNull
	public View getRoot() {
		return rootView;
	}

	@NonNull
	public static ViewStoreConditionToolbarItemBinding inflate(@NonNull LayoutInflater inflater,
			@NonNull ViewGroup parent) {
		// Fails fast with the message "parent" on a null parent, since the views are added into
		// it.
		Objects.requireNonNull(parent, "parent");
		// If parent already held a view with one of these ids, findViewById in bind can return
		// that earlier child instead of the new one, because it returns the first match it
		// reaches.
		inflater.inflate(R.layout.view_store_condition_toolbar_item, parent);
		return bind(parent);
	}

	@NonNull
	public static ViewStoreConditionToolbarItemBinding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		// This is done to optimize the compiled bytecode for size and performance.
		int id;
		missingId:
		{
			id = R.id.storeConditionToolbarItemArrow;
			ImageView storeConditionToolbarItemArrow = rootView.findViewById(id);
			if (storeConditionToolbarItemArrow == null) {
				break missingId;
			}

			id = R.id.storeConditionToolbarItemNum;
			TextView storeConditionToolbarItemNum = rootView.findViewById(id);
			if (storeConditionToolbarItemNum == null) {
				break missingId;
			}

			id = R.id.storeConditionToolbarItemTitle;
			TextView storeConditionToolbarItemTitle = rootView.findViewById(id);
			if (storeConditionToolbarItemTitle == null) {
				break missingId;
			}

			return new ViewStoreConditionToolbarItemBinding(rootView, storeConditionToolbarItemArrow,
					storeConditionToolbarItemNum, storeConditionToolbarItemTitle);
		}
		// The message is built from the resource name; for example, it ends in
		// id/storeConditionToolbarItemNum when only the number text is missing.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
