/*
 * Binds the view_head_evaluate layout, whose root must be a LinearLayout, to typed fields for its
 * score texts, rating bars, a check icon, dividers and a RecyclerView. inflate creates the view,
 * optionally adds it to a parent and passes it to bind. bind treats line1, ratingDeliveryScore and
 * ratingFlavorScore as optional, storing null when they are absent. It requires every other ID and
 * otherwise throws with the first missing ID's resource name. Instances are built only by bind and
 * never change.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ViewHeadEvaluateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView distribution;

  @NonNull
  public final TextView flavor;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final View line;

  /**
   * May be null: bind stores whatever findViewById returned without checking, so callers must test
   * it before use.
   */
  @Nullable
  public final View line1;

  @NonNull
  public final TextView packing;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * Nullable like line1 and ratingFlavorScore; these three are the only fields a caller has to
   * null-check.
   */
  @Nullable
  public final RatingBar ratingDeliveryScore;

  @Nullable
  public final RatingBar ratingFlavorScore;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvDeliveryScore;

  @NonNull
  public final TextView tvPackScore;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTasteScore;

  @NonNull
  public final TextView useless;

  private ViewHeadEvaluateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView distribution, @NonNull TextView flavor, @NonNull ImageView ivCheck,
      @NonNull View line, @Nullable View line1, @NonNull TextView packing,
      @NonNull RatingBar ratingBar, @Nullable RatingBar ratingDeliveryScore,
      @Nullable RatingBar ratingFlavorScore, @NonNull RecyclerView recycler,
      @NonNull TextView tvDeliveryScore, @NonNull TextView tvPackScore, @NonNull TextView tvScore,
      @NonNull TextView tvTasteScore, @NonNull TextView useless) {
    this.rootView = rootView;
    this.distribution = distribution;
    this.flavor = flavor;
    this.ivCheck = ivCheck;
    this.line = line;
    this.line1 = line1;
    this.packing = packing;
    this.ratingBar = ratingBar;
    this.ratingDeliveryScore = ratingDeliveryScore;
    this.ratingFlavorScore = ratingFlavorScore;
    this.recycler = recycler;
    this.tvDeliveryScore = tvDeliveryScore;
    this.tvPackScore = tvPackScore;
    this.tvScore = tvScore;
    this.tvTasteScore = tvTasteScore;
    this.useless = useless;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeadEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so layout parameters on the root of the layout file are ignored and the result is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeadEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below means a null parent works only when
    // attachToParent is false; true with null throws NullPointerException.
    View root = inflater.inflate(R.layout.view_head_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeadEvaluateBinding bind(@NonNull View rootView) {
    int id;
    // A failed required check breaks out to the throw below; the return inside is the only
    // successful exit.
    missingId: {
      id = R.id.distribution;
      TextView distribution = rootView.findViewById(R.id.distribution);
      if (distribution == null) {
        break missingId;
      }

      id = R.id.flavor;
      TextView flavor = rootView.findViewById(R.id.flavor);
      if (flavor == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = rootView.findViewById(R.id.ivCheck);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      // No id update and no check, because this view is optional; a missing line1 neither stops
      // binding nor changes which ID an error would report.
      View line1 = rootView.findViewById(R.id.line1);
      id = R.id.packing;
      TextView packing = rootView.findViewById(R.id.packing);
      if (packing == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = rootView.findViewById(R.id.ratingBar);
      if (ratingBar == null) {
        break missingId;
      }

      // Both score rating bars are optional lookups too, and a null result is passed straight to
      // the constructor.
      RatingBar ratingDeliveryScore = rootView.findViewById(R.id.ratingDeliveryScore);

      RatingBar ratingFlavorScore = rootView.findViewById(R.id.ratingFlavorScore);

      // id was last set for ratingBar, so it must be set again before this required lookup, or a
      // missing recycler would be reported as ratingBar.
      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(R.id.recycler);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tvDeliveryScore;
      TextView tvDeliveryScore = rootView.findViewById(R.id.tvDeliveryScore);
      if (tvDeliveryScore == null) {
        break missingId;
      }

      id = R.id.tvPackScore;
      TextView tvPackScore = rootView.findViewById(R.id.tvPackScore);
      if (tvPackScore == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = rootView.findViewById(R.id.tvScore);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvTasteScore;
      TextView tvTasteScore = rootView.findViewById(R.id.tvTasteScore);
      if (tvTasteScore == null) {
        break missingId;
      }

      id = R.id.useless;
      TextView useless = rootView.findViewById(R.id.useless);
      if (useless == null) {
        break missingId;
      }

      // Casts the root; any other root type fails with ClassCastException, but only after all the
      // lookups have run.
      return new ViewHeadEvaluateBinding((LinearLayout) rootView, distribution, flavor, ivCheck,
          line, line1, packing, ratingBar, ratingDeliveryScore, ratingFlavorScore, recycler,
          tvDeliveryScore, tvPackScore, tvScore, tvTasteScore, useless);
    }
    // Turns the numeric ID into its resource name so that the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
