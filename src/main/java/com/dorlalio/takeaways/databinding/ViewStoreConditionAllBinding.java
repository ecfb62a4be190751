/*
 * Binds the view_store_condition_all layout, where only the left RecyclerView is required and the
 * confirm text and right RecyclerView may be absent. inflate adds the layout into a given parent
 * and binds that parent, so the parent is the root. bind throws only when the left list is
 * missing; otherwise it returns a binding whose two optional fields may be null.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

import java.util.Objects;

public final class ViewStoreConditionAllBinding implements ViewBinding {
	@NonNull
	private final View rootView;

	@NonNull
	public final RecyclerView storeConditionLayoutAllLeft;

	@Nullable
	public final TextView storeConditionLayoutAllLeftConfirm;

	@Nullable
	public final RecyclerView storeConditionLayoutAllRight;

	private ViewStoreConditionAllBinding(@NonNull View rootView,
			@NonNull RecyclerView storeConditionLayoutAllLeft,
			@Nullable TextView storeConditionLayoutAllLeftConfirm,
			@Nullable RecyclerView storeConditionLayoutAllRight) {
		this.rootView = rootView;
		this.storeConditionLayoutAllLeft = storeConditionLayoutAllLeft;
		this.storeConditionLayoutAllLeftConfirm = storeConditionLayoutAllLeftConfirm;
		this.storeConditionLayoutAllRight = storeConditionLayoutAllRight;
	}

	@Override
	@NonNull
	public View getRoot() {
		return rootView;
	}

	@NonNull
	public static ViewStoreConditionAllBinding inflate(@NonNull LayoutInflater inflater,
			@NonNull ViewGroup parent) {
		// Rejects a null parent up front, since the views are added into it and it becomes the
		// root.
		Objects.requireNonNull(parent, "parent");
		inflater.inflate(R.layout.view_store_condition_all, parent);
		return bind(parent);
	}

	@NonNull
	public static ViewStoreConditionAllBinding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		// This is done to optimize the compiled bytecode for size and performance.
		int id;
		missingId:
		{
			// As the only checked lookup, this is the one id the exception message can ever name,
			// for example <package>:id/storeConditionLayoutAllLeft.
			id = R.id.storeConditionLayoutAllLeft;
			RecyclerView storeConditionLayoutAllLeft = rootView.findViewById(id);
			if (storeConditionLayoutAllLeft == null) {
				break missingId;
			}

			// Optional views: not present in every layout variant
			id = R.id.storeConditionLayoutAllLeftConfirm;
			// No null check follows, so a missing view leaves the field null. Callers must check
			// storeConditionLayoutAllLeftConfirm and storeConditionLayoutAllRight before use.
			TextView storeConditionLayoutAllLeftConfirm = rootView.findViewById(id);

			id = R.id.storeConditionLayoutAllRight;
			RecyclerView storeConditionLayoutAllRight = rootView.findViewById(id);

			return new ViewStoreConditionAllBinding(rootView, storeConditionLayoutAllLeft,
					storeConditionLayoutAllLeftConfirm, storeConditionLayoutAllRight);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
