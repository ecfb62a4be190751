/*
 * Binds the view_store_condition_filter layout to two text views and one plain View, all required.
 * inflate adds the layout's views into a given parent and passes the parent to bind, so that
 * parent is the binding's root and is the view searched for the ids. bind either fills every field
 * or throws a NullPointerException naming the first missing id.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

import java.util.Objects;

public final class ViewStoreConditionFilterBinding implements ViewBinding {
	@NonNull
	private final View rootView;

	@NonNull
	public final TextView storeConditionFilterCleanUp;

	@NonNull
	public final TextView storeConditionFilterConfirm;

	@NonNull
	public final View storeConditionLayoutFilter;

	private ViewStoreConditionFilterBinding(@NonNull View rootView,
			@NonNull TextView storeConditionFilterCleanUp,
			@NonNull TextView storeConditionFilterConfirm, @NonNull View storeConditionLayoutFilter) {
		this.rootView = rootView;
		this.storeConditionFilterCleanUp = storeConditionFilterCleanUp;
		this.storeConditionFilterConfirm = storeConditionFilterConfirm;
		this.storeConditionLayoutFilter = storeConditionLayoutFilter;
	}

	@Override
	@NonNull
	public View getRoot() {
		return rootView;
	}

	@NonNull
	public static ViewStoreConditionFilterBinding inflate(@NonNull LayoutInflater inflater,
			@NonNull ViewGroup parent) {
		// A null parent fails here with the message "parent"; without a parent there would be
		// nothing to inflate into or to bind.
		Objects.requireNonNull(parent, "parent");
		inflater.inflate(R.layout.view_store_condition_filter, parent);
		return bind(parent);
	}

	@NonNull
	public static ViewStoreConditionFilterBinding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		// This is done to optimize the compiled bytecode for size and performance.
		int id;
		missingId:
		{
			// Lookups run in a fixed order and stop at the first miss. If both the confirm text
			// and the filter layout are absent, only the confirm id is reported.
			id = R.id.storeConditionFilterCleanUp;
			TextView storeConditionFilterCleanUp = rootView.findViewById(id);
			if (storeConditionFilterCleanUp == null) {
				break missingId;
			}

			id = R.id.storeConditionFilterConfirm;
			TextView storeConditionFilterConfirm = rootView.findViewById(id);
			if (storeConditionFilterConfirm == null) {
				break missingId;
			}

			id = R.id.storeConditionLayoutFilter;
			// Because this lookup is typed as View, it accepts any view class with this id, unlike
			// the TextView lookups above.
			View storeConditionLayoutFilter = rootView.findViewById(id);
			if (storeConditionLayoutFilter == null) {
				break missingId;
			}

			return new ViewStoreConditionFilterBinding(rootView, storeConditionFilterCleanUp,
					storeConditionFilterConfirm, storeConditionLayoutFilter);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
