/*
 * Binds the view_store_invitation layout, whose root is a LinearLayout, to an image frame and a
 * share text view. The inflate overloads create a detached root, optionally add it to a parent,
 * and then bind that root. bind checks the frame and then the text view, returning a binding or
 * throwing on the first missing id.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ViewStoreInvitationBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final FrameLayout imageFrameLayout;

	@NonNull
	public final TextView tvShare;

	private ViewStoreInvitationBinding(@NonNull LinearLayout rootView,
			@NonNull FrameLayout imageFrameLayout, @NonNull TextView tvShare) {
		this.rootView = rootView;
		this.imageFrameLayout = imageFrameLayout;
		this.tvShare = tvShare;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ViewStoreInvitationBinding inflate(@NonNull LayoutInflater inflater) {
		// The returned root has no parent and no parent-derived layout params until the caller
		// adds it somewhere.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ViewStoreInvitationBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.view_store_invitation, parent, false);
		// attachToParent true with a null parent fails here with NullPointerException, after
		// inflation has already happened.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ViewStoreInvitationBinding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		// This is done to optimize the compiled bytecode for size and performance.
		int id;
		missingId:
		{
			// A missing frame breaks here before the share text is looked up, so the message names
			// imageFrameLayout even when both are absent.
			id = R.id.imageFrameLayout;
			FrameLayout imageFrameLayout = rootView.findViewById(id);
			if (imageFrameLayout == null) {
				break missingId;
			}

			id = R.id.tvShare;
			TextView tvShare = rootView.findViewById(id);
			if (tvShare == null) {
				break missingId;
			}

			return new ViewStoreInvitationBinding((LinearLayout) rootView, imageFrameLayout, tvShare);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
