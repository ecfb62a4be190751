package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.cart.view.ProductAdderView;
import com.dorlalio.takeaways.module.webview.view.DorlaLioWebView;

import java.util.Objects;

/**
 * A view binding for <code>view_product_item.xml</code> layout file. During build time binding classes will be
 * automatically generated to provide type safe views.
 */
public final class ViewProductItemBinding implements ViewBinding {
  /**
   * Root is the caller's parent, since this layout is inflated as a merge into it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout descImagesLayout;

  @NonNull
  public final LinearLayout discountLayout;

  @NonNull
  public final View lineSuper;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final ImageView productAdderInvalid;

  @NonNull
  public final ProductAdderView productAdderView;

  @NonNull
  public final TextView productInfo;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPraiseRate;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductSelect;

  @NonNull
  public final DorlaLioWebView webViewInfo;

  private ViewProductItemBinding(@NonNull View rootView,
      @NonNull LinearLayout descImagesLayout, @NonNull LinearLayout discountLayout,
      @NonNull View lineSuper, @NonNull LinearLayout nameLayout,
      @NonNull ImageView productAdderInvalid, @NonNull ProductAdderView productAdderView,
      @NonNull TextView productInfo, @NonNull TextView tvDetails, @NonNull TextView tvDiscount,
      @NonNull TextView tvLikeNum, @NonNull TextView tvLimit, @NonNull TextView tvNum,
      @NonNull TextView tvOldPrice, @NonNull TextView tvPraiseRate, @NonNull TextView tvPrice,
      @NonNull TextView tvProductName, @NonNull TextView tvProductSelect,
      @NonNull DorlaLioWebView webViewInfo) {
    this.rootView = rootView;
    this.descImagesLayout = descImagesLayout;
    this.discountLayout = discountLayout;
    this.lineSuper = lineSuper;
    this.nameLayout = nameLayout;
    this.productAdderInvalid = productAdderInvalid;
    this.productAdderView = productAdderView;
    this.productInfo = productInfo;
    this.tvDetails = tvDetails;
    this.tvDiscount = tvDiscount;
    this.tvLikeNum = tvLikeNum;
    this.tvLimit = tvLimit;
    this.tvNum = tvNum;
    this.tvOldPrice = tvOldPrice;
    this.tvPraiseRate = tvPraiseRate;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvProductSelect = tvProductSelect;
    this.webViewInfo = webViewInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link ViewProductItemBinding} into {@code parent}.
   * The returned binding MUST be bound to the view hierarchy provided in {@code parent}.<p>
   *
   * Use this method when replacing an existing view at runtime and binding to it immediately. A new
   * view to be bound will be inflated and returned.
   * @param inflater Layout inflation service to inflate the new view.
   * @param parent View group to inflate the new view into.
   * @return A new instance of {@link ViewProductItemBinding} that was bound to the existing
   *     view hierarchy. Remember that the view from the inflated layout is in {@link #getRoot()}.
   * @throws NullPointerException if {@code parent} is null.
   */
  @SuppressWarnings("null") // NPE is already checked with requireNonNull() instead of parent == null.
  @NonNull
  public static ViewProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast on a null parent, which a merge layout cannot be inflated without.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_product_item, parent);
    // The parent holds the merged children directly, so lookups search it; earlier children in
    // parent with the same ids would be found first.
    return bind(parent);
  }

  @NonNull
  public static ViewProductItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every one of the eighteen views is required; the first absent one ends the lookup and the
    // rest are not searched.
    missingId: {
      id = R.id.descImagesLayout;
      LinearLayout descImagesLayout = rootView.findViewById(id);
      if (descImagesLayout == null) {
        break missingId;
      }

      id = R.id.discountLayout;
      LinearLayout discountLayout = rootView.findViewById(id);
      if (discountLayout == null) {
        break missingId;
      }

      id = R.id.lineSuper;
      // Typed as plain View, so any widget type in the layout with this id satisfies the lookup.
      View lineSuper = rootView.findViewById(id);
      if (lineSuper == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      LinearLayout nameLayout = rootView.findViewById(id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.productAdderInvalid;
      ImageView productAdderInvalid = rootView.findViewById(id);
      if (productAdderInvalid == null) {
        break missingId;
      }

      id = R.id.productAdderView;
      // Custom view types must match the layout's element class, or the assignment fails with
      // ClassCastException.
      ProductAdderView productAdderView = rootView.findViewById(id);
      if (productAdderView == null) {
        break missingId;
      }

      id = R.id.productInfo;
      TextView productInfo = rootView.findViewById(id);
      if (productInfo == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      TextView tvDetails = rootView.findViewById(id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = rootView.findViewById(id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvLikeNum;
      TextView tvLikeNum = rootView.findViewById(id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tvLimit;
      TextView tvLimit = rootView.findViewById(id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvOldPrice;
      TextView tvOldPrice = rootView.findViewById(id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tvPraiseRate;
      TextView tvPraiseRate = rootView.findViewById(id);
      if (tvPraiseRate == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = rootView.findViewById(id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvProductSelect;
      TextView tvProductSelect = rootView.findViewById(id);
      if (tvProductSelect == null) {
        break missingId;
      }

      id = R.id.webViewInfo;
      // Found by id like the others; any failure while creating this web view occurs during
      // inflation, before bind runs.
      DorlaLioWebView webViewInfo = rootView.findViewById(id);
      if (webViewInfo == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; adding a view means updating both in
      // step.
      return new ViewProductItemBinding(rootView, descImagesLayout, discountLayout, lineSuper,
          nameLayout, productAdderInvalid, productAdderView, productInfo, tvDetails, tvDiscount,
          tvLikeNum, tvLimit, tvNum, tvOldPrice, tvPraiseRate, tvPrice, tvProductName,
          tvProductSelect, webViewInfo);
    }
    // id was last set to the view that failed, so the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
