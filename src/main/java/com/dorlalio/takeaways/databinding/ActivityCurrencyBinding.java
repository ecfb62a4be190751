/*
 * Binds the activity_currency layout: a LinearLayout root plus a TextView and a RecyclerView found
 * by id. The inflate overloads create the tree and delegate to bind, which checks
 * currencyBtnConfirm before currencyContentList and only then calls the private constructor.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ActivityCurrencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currencyBtnConfirm;

  @NonNull
  public final RecyclerView currencyContentList;

  private ActivityCurrencyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currencyBtnConfirm, @NonNull RecyclerView currencyContentList) {
    this.rootView = rootView;
    this.currencyBtnConfirm = currencyBtnConfirm;
    this.currencyContentList = currencyContentList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached; the
    // caller places getRoot in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurrencyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // If both views are missing, id still holds R.id.currencyBtnConfirm when the break happens, so
    // only that name reaches the exception.
    missingId: {
      id = R.id.currencyBtnConfirm;
      TextView currencyBtnConfirm = rootView.findViewById(id);
      if (currencyBtnConfirm == null) {
        break missingId;
      }

      id = R.id.currencyContentList;
      RecyclerView currencyContentList = rootView.findViewById(id);
      if (currencyContentList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a tree with another root type fails here
      // rather than at lookup.
      return new ActivityCurrencyBinding((LinearLayout) rootView, currencyBtnConfirm,
          currencyContentList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
