/*
 * Gives typed access to the views of the view_item_tickets_address_input layout, whose root is a
 * LinearLayout. The inflate overloads inflate the layout without attaching it, add it to a parent
 * if asked, and then pass the new root to bind. bind looks up eleven required child views in a
 * fixed order and throws if any is missing. A binding holds nothing but these final view
 * references, so it can be kept as long as the views are in use.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ViewItemTicketsAddressInputBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set once by the constructor from a lookup that bind has already
   * null-checked, so none is null on a built binding.
   */
  @NonNull
  public final EditText editView;

  @NonNull
  public final ImageView ivGenderF;

  @NonNull
  public final ImageView ivGenderM;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout sexLayout;

  @NonNull
  public final TextView tvGenderF;

  @NonNull
  public final TextView tvGenderM;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvMust;

  @NonNull
  public final TextView tvRightTitle;

  /**
   * Private, so every instance comes from bind and has passed all eleven lookups.
   */
  private ViewItemTicketsAddressInputBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editView, @NonNull ImageView ivGenderF, @NonNull ImageView ivGenderM,
      @NonNull ImageView ivRightArrow, @NonNull View lineView, @NonNull LinearLayout sexLayout,
      @NonNull TextView tvGenderF, @NonNull TextView tvGenderM, @NonNull TextView tvLeft,
      @NonNull TextView tvMust, @NonNull TextView tvRightTitle) {
    this.rootView = rootView;
    this.editView = editView;
    this.ivGenderF = ivGenderF;
    this.ivGenderM = ivGenderM;
    this.ivRightArrow = ivRightArrow;
    this.lineView = lineView;
    this.sexLayout = sexLayout;
    this.tvGenderF = tvGenderF;
    this.tvGenderM = tvGenderM;
    this.tvLeft = tvLeft;
    this.tvMust = tvMust;
    this.tvRightTitle = tvRightTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemTicketsAddressInputBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root is not attached, and the layout_ attributes on the
    // XML root get no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemTicketsAddressInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, so parent only supplies
    // layout params here and the attach happens in the next step.
    View root = inflater.inflate(R.layout.view_item_tickets_address_input, parent, false);
    // attachToParent true needs a non-null parent; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches the freshly inflated root, not the parent, so ids elsewhere in the parent are
    // not picked up.
    return bind(root);
  }

  @NonNull
  public static ViewItemTicketsAddressInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // Every failed lookup breaks out of this block with id holding the view it was seeking, while
    // success returns from inside, so the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.editView;
      EditText editView = rootView.findViewById(id);
      if (editView == null) {
        break missingId;
      }

      id = R.id.ivGenderF;
      ImageView ivGenderF = rootView.findViewById(id);
      if (ivGenderF == null) {
        break missingId;
      }

      id = R.id.ivGenderM;
      ImageView ivGenderM = rootView.findViewById(id);
      if (ivGenderM == null) {
        break missingId;
      }

      id = R.id.ivRightArrow;
      ImageView ivRightArrow = rootView.findViewById(id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.sexLayout;
      LinearLayout sexLayout = rootView.findViewById(id);
      if (sexLayout == null) {
        break missingId;
      }

      id = R.id.tvGenderF;
      TextView tvGenderF = rootView.findViewById(id);
      if (tvGenderF == null) {
        break missingId;
      }

      id = R.id.tvGenderM;
      TextView tvGenderM = rootView.findViewById(id);
      if (tvGenderM == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvMust;
      TextView tvMust = rootView.findViewById(id);
      if (tvMust == null) {
        break missingId;
      }

      id = R.id.tvRightTitle;
      TextView tvRightTitle = rootView.findViewById(id);
      if (tvRightTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; binding some other view type that has all
      // eleven ids throws a ClassCastException here.
      return new ViewItemTicketsAddressInputBinding((LinearLayout) rootView, editView, ivGenderF,
          ivGenderM, ivRightArrow, lineView, sexLayout, tvGenderF, tvGenderM, tvLeft, tvMust,
          tvRightTitle);
    }
    // Turns the int id into its full resource name. For example, if ivGenderM is absent, id is
    // still R.id.ivGenderM and the name ends in id/ivGenderM.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries that name, so the failing view is named even though the caller only
    // sees a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
