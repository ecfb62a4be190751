/*
 * Binds the refund-application layout, rooted at a LinearLayout, to eighteen typed fields. Sixteen
 * are views found by id: three edit texts, two linear layouts, a picture layout, two recycler
 * views and eight text views. The other two, includeOrderRefundToolbar and viewBm, are nested
 * bindings built from the root views of included layouts. Both inflate overloads end in bind,
 * which walks the ids in field order and builds the holder only when all are present, so no field
 * is ever null.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.widget.picture.PictureLayout;

public final class ActivityOrderRefundApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAccountName;

  @NonNull
  public final EditText etAccountNo;

  @NonNull
  public final EditText etReason;

  /**
   * A nested binding rather than a view; its fields reach the toolbar views inside the included
   * layout.
   */
  @NonNull
  public final BaseWhiteToolbarBackBinding includeOrderRefundToolbar;

  @NonNull
  public final LinearLayout llProducts;

  @NonNull
  public final LinearLayout llWayType;

  @NonNull
  public final PictureLayout pictureLayout;

  @NonNull
  public final RecyclerView recyclerViewProducts;

  @NonNull
  public final RecyclerView recyclerViewReason;

  @NonNull
  public final TextView tvAccountType;

  @NonNull
  public final TextView tvRefundAll;

  @NonNull
  public final TextView tvRefundRebate;

  @NonNull
  public final TextView tvRefundRebateTips;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToBalance;

  @NonNull
  public final TextView tvToOthers;

  /**
   * Also a nested binding, made from the included bottom layout's root. It is the last thing bound
   * before the holder is constructed.
   */
  @NonNull
  public final LayoutOrderRefundApplyBottomBinding viewBm;

  /**
   * Private and reached only from bind, with arguments in field order. A new view needs a field, a
   * parameter here and a lookup in bind, kept in step.
   */
  private ActivityOrderRefundApplyBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etAccountName, @NonNull EditText etAccountNo, @NonNull EditText etReason,
      @NonNull BaseWhiteToolbarBackBinding includeOrderRefundToolbar,
      @NonNull LinearLayout llProducts, @NonNull LinearLayout llWayType,
      @NonNull PictureLayout pictureLayout, @NonNull RecyclerView recyclerViewProducts,
      @NonNull RecyclerView recyclerViewReason, @NonNull TextView tvAccountType,
      @NonNull TextView tvRefundAll, @NonNull TextView tvRefundRebate,
      @NonNull TextView tvRefundRebateTips, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle,
      @NonNull TextView tvToBalance, @NonNull TextView tvToOthers,
      @NonNull LayoutOrderRefundApplyBottomBinding viewBm) {
    this.rootView = rootView;
    this.etAccountName = etAccountName;
    this.etAccountNo = etAccountNo;
    this.etReason = etReason;
    this.includeOrderRefundToolbar = includeOrderRefundToolbar;
    this.llProducts = llProducts;
    this.llWayType = llWayType;
    this.pictureLayout = pictureLayout;
    this.recyclerViewProducts = recyclerViewProducts;
    this.recyclerViewReason = recyclerViewReason;
    this.tvAccountType = tvAccountType;
    this.tvRefundAll = tvRefundAll;
    this.tvRefundRebate = tvRefundRebate;
    this.tvRefundRebateTips = tvRefundRebateTips;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvToBalance = tvToBalance;
    this.tvToOthers = tvToOthers;
    this.viewBm = viewBm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderRefundApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderRefundApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the layout root that bind expects. The
    // parent, when present, only lends layout parameters.
    View root = inflater.inflate(R.layout.activity_order_refund_apply, parent, false);
    // Attaching is done by hand, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderRefundApplyBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported below.
    int id;
    missingId: {
      id = R.id.etAccountName;
      // The typed assignment casts the found view. An id that matches a view of another class
      // throws ClassCastException instead of reaching the missing-view report.
      EditText etAccountName = rootView.findViewById(id);
      if (etAccountName == null) {
        break missingId;
      }

      id = R.id.etAccountNo;
      EditText etAccountNo = rootView.findViewById(id);
      if (etAccountNo == null) {
        break missingId;
      }

      id = R.id.etReason;
      EditText etReason = rootView.findViewById(id);
      if (etReason == null) {
        break missingId;
      }

      // The toolbar include is checked fourth, after the three edit texts. If etAccountName and
      // this include are both absent, the message names etAccountName.
      id = R.id.includeOrderRefundToolbar;
      View includeOrderRefundToolbar = rootView.findViewById(id);
      if (includeOrderRefundToolbar == null) {
        break missingId;
      }
      // Binding the include happens before llProducts is looked up. Any exception from the nested
      // bind therefore comes before a missing-view report for any later id.
      BaseWhiteToolbarBackBinding binding_includeOrderRefundToolbar = BaseWhiteToolbarBackBinding.bind(includeOrderRefundToolbar);

      id = R.id.llProducts;
      LinearLayout llProducts = rootView.findViewById(id);
      if (llProducts == null) {
        break missingId;
      }

      id = R.id.llWayType;
      LinearLayout llWayType = rootView.findViewById(id);
      if (llWayType == null) {
        break missingId;
      }

      id = R.id.pictureLayout;
      PictureLayout pictureLayout = rootView.findViewById(id);
      if (pictureLayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewProducts;
      RecyclerView recyclerViewProducts = rootView.findViewById(id);
      if (recyclerViewProducts == null) {
        break missingId;
      }

      id = R.id.recyclerViewReason;
      RecyclerView recyclerViewReason = rootView.findViewById(id);
      if (recyclerViewReason == null) {
        break missingId;
      }

      id = R.id.tvAccountType;
      TextView tvAccountType = rootView.findViewById(id);
      if (tvAccountType == null) {
        break missingId;
      }

      id = R.id.tvRefundAll;
      TextView tvRefundAll = rootView.findViewById(id);
      if (tvRefundAll == null) {
        break missingId;
      }

      id = R.id.tvRefundRebate;
      TextView tvRefundRebate = rootView.findViewById(id);
      if (tvRefundRebate == null) {
        break missingId;
      }

      id = R.id.tvRefundRebateTips;
      TextView tvRefundRebateTips = rootView.findViewById(id);
      if (tvRefundRebateTips == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvToBalance;
      TextView tvToBalance = rootView.findViewById(id);
      if (tvToBalance == null) {
        break missingId;
      }

      id = R.id.tvToOthers;
      TextView tvToOthers = rootView.findViewById(id);
      if (tvToOthers == null) {
        break missingId;
      }

      id = R.id.viewBm;
      // viewBm is the last id checked, so the nested bind on the next line runs only once every
      // other view has been found.
      View viewBm = rootView.findViewById(id);
      if (viewBm == null) {
        break missingId;
      }
      LayoutOrderRefundApplyBottomBinding binding_viewBm = LayoutOrderRefundApplyBottomBinding.bind(viewBm);

      // The cast requires a LinearLayout root; a root of another class fails here after all
      // lookups and both nested binds have succeeded.
      return new ActivityOrderRefundApplyBinding((LinearLayout) rootView, etAccountName, etAccountNo,
          etReason, binding_includeOrderRefundToolbar, llProducts, llWayType, pictureLayout,
          recyclerViewProducts, recyclerViewReason, tvAccountType, tvRefundAll, tvRefundRebate,
          tvRefundRebateTips, tvSubTitle, tvTitle, tvToBalance, tvToOthers, binding_viewBm);
    }
    // If, say, tvRefundRebateTips is absent while all earlier ids exist, the break leaves its id
    // in place. The thrown message then carries its full resource name, ending in
    // id/tvRefundRebateTips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
