/*
 * Binds the buyer-remark layout: a complete button, a count label, a flexbox row and a text input
 * under a LinearLayout root. inflate creates the tree from R.layout.activity_buyer_remark and
 * calls bind. bind looks the four views up in a fixed order and gives them, with the root, to the
 * private constructor. If several are missing, only the first one in that order is reported,
 * because each failed check breaks out at once.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.google.android.flexbox.FlexboxLayout;

public final class ActivityBuyerRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buyerRemarkComplete;

  @NonNull
  public final TextView buyerRemarkCount;

  @NonNull
  public final FlexboxLayout buyerRemarkFlowLayout;

  @NonNull
  public final EditText buyerRemarkInput;

  /**
   * Each parameter has already passed a null check in bind, which is what lets the fields be
   * marked NonNull.
   */
  private ActivityBuyerRemarkBinding(@NonNull LinearLayout rootView,
      @NonNull Button buyerRemarkComplete, @NonNull TextView buyerRemarkCount,
      @NonNull FlexboxLayout buyerRemarkFlowLayout, @NonNull EditText buyerRemarkInput) {
    this.rootView = rootView;
    this.buyerRemarkComplete = buyerRemarkComplete;
    this.buyerRemarkCount = buyerRemarkCount;
    this.buyerRemarkFlowLayout = buyerRemarkFlowLayout;
    this.buyerRemarkInput = buyerRemarkInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyerRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyerRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params sized for parent while leaving
    // the add to the code below.
    View root = inflater.inflate(R.layout.activity_buyer_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyerRemarkBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order here (complete, count, flow layout, input) decides which id appears in the
    // error when more than one is missing.
    missingId: {
      id = R.id.buyerRemarkComplete;
      Button buyerRemarkComplete = rootView.findViewById(id);
      if (buyerRemarkComplete == null) {
        break missingId;
      }

      id = R.id.buyerRemarkCount;
      TextView buyerRemarkCount = rootView.findViewById(id);
      if (buyerRemarkCount == null) {
        break missingId;
      }

      id = R.id.buyerRemarkFlowLayout;
      // The FlexboxLayout type comes from the Google flexbox library; findViewById's generic
      // return assigns it without a cast.
      FlexboxLayout buyerRemarkFlowLayout = rootView.findViewById(id);
      if (buyerRemarkFlowLayout == null) {
        break missingId;
      }

      id = R.id.buyerRemarkInput;
      // The last required lookup; once it passes, every field is known to be non-null.
      EditText buyerRemarkInput = rootView.findViewById(id);
      if (buyerRemarkInput == null) {
        break missingId;
      }

      // The cast to LinearLayout requires that the layout's root element be that type.
      return new ActivityBuyerRemarkBinding((LinearLayout) rootView, buyerRemarkComplete,
          buyerRemarkCount, buyerRemarkFlowLayout, buyerRemarkInput);
    }
    // id still holds the failed lookup's id, which is turned into a name like
    // package:id/buyerRemarkInput.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
