/*
 * Binds the view_store_condition_sort layout to its single required MaxHeightRecyclerView. inflate
 * adds the layout into a given parent and binds that parent, so the parent is the root; bind
 * throws naming the id when the list is not found.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaway.libs.widget.MaxHeightRecyclerView;
import com.dorlalio.takeaways.R;

import java.util.Objects;

public final class ViewStoreConditionSortBinding implements ViewBinding {
	@NonNull
	private final View rootView;

	@NonNull
	public final MaxHeightRecyclerView storeConditionLayoutSort;

	private ViewStoreConditionSortBinding(@NonNull View rootView,
			@NonNull MaxHeightRecyclerView storeConditionLayoutSort) {
		this.rootView = rootView;
		this.storeConditionLayoutSort = storeConditionLayoutSort;
	}

	@Override
	@NonNull
	public View getRoot() {
		return rootView;
	}

	@NonNull
	public static ViewStoreConditionSortBinding inflate(@NonNull LayoutInflater inflater,
			@NonNull ViewGroup parent) {
		// A null parent is rejected with the message "parent" before inflation.
		Objects.requireNonNull(parent, "parent");
		inflater.inflate(R.layout.view_store_condition_sort, parent);
		return bind(parent);
	}

	@NonNull
	public static ViewStoreConditionSortBinding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		// This is done to optimize the compiled bytecode for size and performance.
		int id;
		missingId:
		{
			id = R.id.storeConditionLayoutSort;
			// The lookup searches rootView and its descendants; a view with this id but of another
			// class fails the assignment with ClassCastException.
			MaxHeightRecyclerView storeConditionLayoutSort = rootView.findViewById(id);
			if (storeConditionLayoutSort == null) {
				break missingId;
			}

			return new ViewStoreConditionSortBinding(rootView, storeConditionLayoutSort);
		}
		// getResourceName turns the int id into a readable name, such as
		// <package>:id/storeConditionLayoutSort, for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
