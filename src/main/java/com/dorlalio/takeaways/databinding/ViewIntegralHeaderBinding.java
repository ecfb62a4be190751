/*
 * Binds the view_integral_header layout: a ConstraintLayout root with ten required children, four
 * containers including the RecyclerView signRecycler, and six TextViews. inflate builds the tree
 * detached, adds it to parent only on request, and passes it to bind. bind looks up the ten ids in
 * a fixed order. Only when every lookup succeeds does it cast the root and call the private
 * constructor; otherwise it reports the first missing id in a NullPointerException.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ViewIntegralHeaderBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot needs no cast at call sites. bind enforces that type by
   * casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout integralLayout;

  @NonNull
  public final LinearLayout signBodyLayout;

  /**
   * Looked up like any other child. This binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView signRecycler;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView tvIntegralTime;

  @NonNull
  public final TextView tvIntegralValue;

  @NonNull
  public final TextView tvPointRule;

  @NonNull
  public final TextView tvSignDay;

  @NonNull
  public final TextView tvSignIn;

  @NonNull
  public final TextView tvSignTotal;

  /**
   * Private, so only bind calls it, passing arguments in the same order as the fields; every field
   * is set once and none is null.
   */
  private ViewIntegralHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout integralLayout, @NonNull LinearLayout signBodyLayout,
      @NonNull RecyclerView signRecycler, @NonNull LinearLayout statusLayout,
      @NonNull TextView tvIntegralTime, @NonNull TextView tvIntegralValue,
      @NonNull TextView tvPointRule, @NonNull TextView tvSignDay, @NonNull TextView tvSignIn,
      @NonNull TextView tvSignTotal) {
    this.rootView = rootView;
    this.integralLayout = integralLayout;
    this.signBodyLayout = signBodyLayout;
    this.signRecycler = signRecycler;
    this.statusLayout = statusLayout;
    this.tvIntegralTime = tvIntegralTime;
    this.tvIntegralValue = tvIntegralValue;
    this.tvPointRule = tvPointRule;
    this.tvSignDay = tvSignDay;
    this.tvSignIn = tvSignIn;
    this.tvSignTotal = tvSignTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIntegralHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent and false, which leaves the root detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIntegralHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach set to false lets parent supply the root's layout
    // parameters. attachToParent then decides whether addView runs, and a null parent combined
    // with true fails there.
    View root = inflater.inflate(R.layout.view_integral_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIntegralHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go from integralLayout to tvSignTotal. If tvSignDay and tvSignTotal are both
      // missing, the block breaks at tvSignDay and only that id is reported.
      id = R.id.integralLayout;
      LinearLayout integralLayout = rootView.findViewById(id);
      if (integralLayout == null) {
        break missingId;
      }

      id = R.id.signBodyLayout;
      LinearLayout signBodyLayout = rootView.findViewById(id);
      if (signBodyLayout == null) {
        break missingId;
      }

      id = R.id.signRecycler;
      RecyclerView signRecycler = rootView.findViewById(id);
      if (signRecycler == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      LinearLayout statusLayout = rootView.findViewById(id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tvIntegralTime;
      TextView tvIntegralTime = rootView.findViewById(id);
      if (tvIntegralTime == null) {
        break missingId;
      }

      id = R.id.tvIntegralValue;
      TextView tvIntegralValue = rootView.findViewById(id);
      if (tvIntegralValue == null) {
        break missingId;
      }

      id = R.id.tvPointRule;
      TextView tvPointRule = rootView.findViewById(id);
      if (tvPointRule == null) {
        break missingId;
      }

      id = R.id.tvSignDay;
      TextView tvSignDay = rootView.findViewById(id);
      if (tvSignDay == null) {
        break missingId;
      }

      id = R.id.tvSignIn;
      TextView tvSignIn = rootView.findViewById(id);
      if (tvSignIn == null) {
        break missingId;
      }

      id = R.id.tvSignTotal;
      TextView tvSignTotal = rootView.findViewById(id);
      if (tvSignTotal == null) {
        break missingId;
      }

      // All ten children exist at this point. The cast is the last check, so a root that is not a
      // ConstraintLayout only surfaces after every id has been found.
      return new ViewIntegralHeaderBinding((ConstraintLayout) rootView, integralLayout,
          signBodyLayout, signRecycler, statusLayout, tvIntegralTime, tvIntegralValue, tvPointRule,
          tvSignDay, tvSignIn, tvSignTotal);
    }
    // getResourceName supplies the readable name for the error message, and itself throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
