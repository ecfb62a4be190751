/*
 * Binds an item layout rooted at a LinearLayout with one ImageView and two TextViews. Creation
 * runs either through inflate into bind or through bind alone. bind finds ivSign, tvIntegral and
 * tvIntegralTime in that order and builds the instance only when all three exist.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

/**
 * A view binding for the layout {@code view_signin_item.xml}. View binding is a feature that
 * allows you to easily write code that interacts with views.
 */
public final class ViewSigninItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvIntegralTime;

  private ViewSigninItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSign,
      @NonNull TextView tvIntegral, @NonNull TextView tvIntegralTime) {
    this.rootView = rootView;
    this.ivSign = ivSign;
    this.tvIntegral = tvIntegral;
    this.tvIntegralTime = tvIntegralTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSigninItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSigninItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_signin_item, parent, false);
    // parent is used twice: as the source of layout parameters during inflation and, when
    // attachToParent is true, as the container the root is added to, in which case it must be
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSigninItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each findViewById keeps it pointing at the current target, so a break
      // reports that exact view.
      id = R.id.ivSign;
      ImageView ivSign = rootView.findViewById(id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.tvIntegral;
      TextView tvIntegral = rootView.findViewById(id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tvIntegralTime;
      TextView tvIntegralTime = rootView.findViewById(id);
      if (tvIntegralTime == null) {
        break missingId;
      }

      // rootView must be the LinearLayout root itself. A container that merely contains these IDs
      // finds the children but fails this cast unless it is a LinearLayout too.
      return new ViewSigninItemBinding((LinearLayout) rootView, ivSign, tvIntegral, tvIntegralTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
