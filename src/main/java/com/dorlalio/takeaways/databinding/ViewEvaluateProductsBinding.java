/*
 * Gives typed access to the views of the view_evaluate_products layout, which include rating bars,
 * an edit box, picture layouts, a tag view and a RecyclerView. inflate adds the layout's views
 * straight into a caller-supplied parent and then binds against that parent, so the parent itself
 * becomes the root. bind can also be called on any view that already contains the layout. bind
 * looks up every view by ID in a fixed order and builds the binding only once all of them are
 * found; otherwise it throws with the resource name of the first absent ID. The fields never
 * change after construction.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.widget.CommonTagsView;
import com.dorlalio.takeaways.widget.MyRatingBar;
import com.dorlalio.takeaways.widget.picture.PictureLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Objects;

public final class ViewEvaluateProductsBinding implements ViewBinding {
  /**
   * Whatever view was handed to bind; after inflate this is the caller's parent, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Every public view field is non-null because bind calls the constructor only after each lookup
   * returned a view, so callers may use them without null checks.
   */
  @NonNull
  public final MyRatingBar deliveryRatingBar;

  @NonNull
  public final EditText etEvaluate;

  @NonNull
  public final TextView evaluateStoreReply;

  @NonNull
  public final RoundedImageView ivLogo;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llDelivery;

  @NonNull
  public final LinearLayout llPackage;

  @NonNull
  public final LinearLayout llTaste;

  @NonNull
  public final MyRatingBar packageRatingBar;

  @NonNull
  public final PictureLayout pictureDisplay;

  @NonNull
  public final PictureLayout pictureLayout;

  @NonNull
  public final MyRatingBar ratingBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonTagsView tagsView;

  @NonNull
  public final MyRatingBar tasteRatingBar;

  @NonNull
  public final TextView tvDeliveryWords;

  @NonNull
  public final TextView tvEvaluate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPackageWords;

  @NonNull
  public final TextView tvTasteWords;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleGoods;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewDivider2;

  /**
   * Private so that instances come only from bind, which guarantees every argument was found; the
   * constructor only stores them.
   */
  private ViewEvaluateProductsBinding(@NonNull View rootView,
      @NonNull MyRatingBar deliveryRatingBar, @NonNull EditText etEvaluate,
      @NonNull TextView evaluateStoreReply, @NonNull RoundedImageView ivLogo,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llDelivery,
      @NonNull LinearLayout llPackage, @NonNull LinearLayout llTaste,
      @NonNull MyRatingBar packageRatingBar, @NonNull PictureLayout pictureDisplay,
      @NonNull PictureLayout pictureLayout, @NonNull MyRatingBar ratingBar,
      @NonNull RecyclerView recyclerView, @NonNull CommonTagsView tagsView,
      @NonNull MyRatingBar tasteRatingBar, @NonNull TextView tvDeliveryWords,
      @NonNull TextView tvEvaluate, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull TextView tvPackageWords, @NonNull TextView tvTasteWords, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleGoods, @NonNull View viewDivider, @NonNull View viewDivider2) {
    this.rootView = rootView;
    this.deliveryRatingBar = deliveryRatingBar;
    this.etEvaluate = etEvaluate;
    this.evaluateStoreReply = evaluateStoreReply;
    this.ivLogo = ivLogo;
    this.llContent = llContent;
    this.llDelivery = llDelivery;
    this.llPackage = llPackage;
    this.llTaste = llTaste;
    this.packageRatingBar = packageRatingBar;
    this.pictureDisplay = pictureDisplay;
    this.pictureLayout = pictureLayout;
    this.ratingBar = ratingBar;
    this.recyclerView = recyclerView;
    this.tagsView = tagsView;
    this.tasteRatingBar = tasteRatingBar;
    this.tvDeliveryWords = tvDeliveryWords;
    this.tvEvaluate = tvEvaluate;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvPackageWords = tvPackageWords;
    this.tvTasteWords = tvTasteWords;
    this.tvTitle = tvTitle;
    this.tvTitleGoods = tvTitleGoods;
    this.viewDivider = viewDivider;
    this.viewDivider2 = viewDivider2;
  }

  /**
   * Returns the stored root, which after inflate is the caller's parent group rather than a newly
   * created view.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a parent because the two-argument inflate attaches the inflated views to it at once;
   * this class has no variant without a parent or with an attachToParent flag.
   */
  @NonNull
  public static ViewEvaluateProductsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is "parent", before any inflation,
    // instead of failing later inside bind.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root this call adds the inflated content to parent; the returned view is
    // ignored because the lookups run on parent.
    inflater.inflate(R.layout.view_evaluate_products, parent);
    // findViewById returns the first match in parent's subtree, so an ID that also exists among
    // parent's other children resolves to whichever view comes first.
    return bind(parent);
  }

  /**
   * Throws NullPointerException if any required ID is absent from rootView's subtree; nothing is
   * cached, so each call repeats all lookups.
   */
  @NonNull
  public static ViewEvaluateProductsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // Labelled block: every failed check breaks out to the error code below, while success returns
    // from inside, so control reaches the throw only on a miss.
    missingId: {
      // Each step sets id before its lookup; if these two lines were swapped, a miss would report
      // the previous view's ID.
      id = R.id.deliveryRatingBar;
      MyRatingBar deliveryRatingBar = rootView.findViewById(R.id.deliveryRatingBar);
      if (deliveryRatingBar == null) {
        break missingId;
      }

      id = R.id.etEvaluate;
      EditText etEvaluate = rootView.findViewById(R.id.etEvaluate);
      if (etEvaluate == null) {
        break missingId;
      }

      id = R.id.evaluateStoreReply;
      TextView evaluateStoreReply = rootView.findViewById(R.id.evaluateStoreReply);
      if (evaluateStoreReply == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      RoundedImageView ivLogo = rootView.findViewById(R.id.ivLogo);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = rootView.findViewById(R.id.llContent);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llDelivery;
      LinearLayout llDelivery = rootView.findViewById(R.id.llDelivery);
      if (llDelivery == null) {
        break missingId;
      }

      id = R.id.llPackage;
      LinearLayout llPackage = rootView.findViewById(R.id.llPackage);
      if (llPackage == null) {
        break missingId;
      }

      id = R.id.llTaste;
      LinearLayout llTaste = rootView.findViewById(R.id.llTaste);
      if (llTaste == null) {
        break missingId;
      }

      id = R.id.packageRatingBar;
      MyRatingBar packageRatingBar = rootView.findViewById(R.id.packageRatingBar);
      if (packageRatingBar == null) {
        break missingId;
      }

      id = R.id.pictureDisplay;
      PictureLayout pictureDisplay = rootView.findViewById(R.id.pictureDisplay);
      if (pictureDisplay == null) {
        break missingId;
      }

      id = R.id.pictureLayout;
      PictureLayout pictureLayout = rootView.findViewById(R.id.pictureLayout);
      if (pictureLayout == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      MyRatingBar ratingBar = rootView.findViewById(R.id.ratingBar);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tagsView;
      CommonTagsView tagsView = rootView.findViewById(R.id.tagsView);
      if (tagsView == null) {
        break missingId;
      }

      id = R.id.tasteRatingBar;
      MyRatingBar tasteRatingBar = rootView.findViewById(R.id.tasteRatingBar);
      if (tasteRatingBar == null) {
        break missingId;
      }

      id = R.id.tvDeliveryWords;
      TextView tvDeliveryWords = rootView.findViewById(R.id.tvDeliveryWords);
      if (tvDeliveryWords == null) {
        break missingId;
      }

      id = R.id.tvEvaluate;
      TextView tvEvaluate = rootView.findViewById(R.id.tvEvaluate);
      if (tvEvaluate == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = rootView.findViewById(R.id.tvNum);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvPackageWords;
      TextView tvPackageWords = rootView.findViewById(R.id.tvPackageWords);
      if (tvPackageWords == null) {
        break missingId;
      }

      id = R.id.tvTasteWords;
      TextView tvTasteWords = rootView.findViewById(R.id.tvTasteWords);
      if (tvTasteWords == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleGoods;
      TextView tvTitleGoods = rootView.findViewById(R.id.tvTitleGoods);
      if (tvTitleGoods == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = rootView.findViewById(R.id.viewDivider);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.viewDivider2;
      View viewDivider2 = rootView.findViewById(R.id.viewDivider2);
      if (viewDivider2 == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the arguments follow the constructor's parameter
      // order, and since many share a type, a swap would still compile but mix up views.
      return new ViewEvaluateProductsBinding(rootView, deliveryRatingBar, etEvaluate,
          evaluateStoreReply, ivLogo, llContent, llDelivery, llPackage, llTaste, packageRatingBar,
          pictureDisplay, pictureLayout, ratingBar, recyclerView, tagsView, tasteRatingBar,
          tvDeliveryWords, tvEvaluate, tvName, tvNum, tvPackageWords, tvTasteWords, tvTitle,
          tvTitleGoods, viewDivider, viewDivider2);
    }
    // Turns the numeric ID into its resource name, for example "com.dorlalio.takeaways:id/tvTitle",
    // so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to catch it; it surfaces a layout that
    // lacks a view this class expects.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
