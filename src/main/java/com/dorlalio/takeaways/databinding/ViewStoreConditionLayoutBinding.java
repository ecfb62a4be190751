/*
 * Binds the view_store_condition_layout layout to a FrameLayout content area and a plain View,
 * both required. inflate adds the layout into a given parent and binds that parent, so the parent
 * is the root. bind returns only when both ids are found and otherwise throws naming the missing
 * one.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

import java.util.Objects;

public final class ViewStoreConditionLayoutBinding implements ViewBinding {
	@NonNull
	private final View rootView;

	@NonNull
	public final FrameLayout storeConditionLayoutContent;

	@NonNull
	public final View storeConditionLayoutEmpty;

	private ViewStoreConditionLayoutBinding(@NonNull View rootView,
			@NonNull FrameLayout storeConditionLayoutContent, @NonNull View storeConditionLayoutEmpty) {
		this.rootView = rootView;
		this.storeConditionLayoutContent = storeConditionLayoutContent;
		this.storeConditionLayoutEmpty = storeConditionLayoutEmpty;
	}

	@Override
	@NonNull
	public View getRoot() {
		return rootView;
	}

	@NonNull
	public static ViewStoreConditionLayoutBinding inflate(@NonNull LayoutInflater inflater,
			@NonNull ViewGroup parent) {
		// Rejects a null parent, which would otherwise have no place to receive the inflated
		// views.
		Objects.requireNonNull(parent, "parent");
		inflater.inflate(R.layout.view_store_condition_layout, parent);
		return bind(parent);
	}

	@NonNull
	public static ViewStoreConditionLayoutBinding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		// This is done to optimize the compiled bytecode for size and performance.
		int id;
		missingId:
		{
			// If the content frame is missing, the block breaks here, so an empty view that is
			// also missing goes unreported.
			id = R.id.storeConditionLayoutContent;
			FrameLayout storeConditionLayoutContent = rootView.findViewById(id);
			if (storeConditionLayoutContent == null) {
				break missingId;
			}

			id = R.id.storeConditionLayoutEmpty;
			// The lookup is typed as View, so any view class carrying this id is accepted.
			View storeConditionLayoutEmpty = rootView.findViewById(id);
			if (storeConditionLayoutEmpty == null) {
				break missingId;
			}

			return new ViewStoreConditionLayoutBinding(rootView, storeConditionLayoutContent,
					storeConditionLayoutEmpty);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
