/*
 * Binds the activity_pay_result layout, whose twelve views become final typed fields. Among them
 * are the two LinearLayout panels, payResultSuccess and payResultFail. The inflate overloads
 * inflate the layout and delegate to bind. bind looks up each view in a fixed order and throws
 * NullPointerException naming the first ID it cannot find. Only a tree with every view present,
 * and a LinearLayout at its root, yields an instance.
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
 * Each field is final and non-null once built, so callers can use any view without null checks.
 */
public final class ActivityPayResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView payResultContractService;

  @NonNull
  public final TextView payResultCopy;

  @NonNull
  public final TextView payResultErrorNo;

  /**
   * Both result panels must exist in the layout even though a screen may show only one.
   * findViewById still finds views that are hidden or set to GONE, so their visibility does not
   * affect binding.
   */
  @NonNull
  public final LinearLayout payResultFail;

  @NonNull
  public final TextView payResultHome;

  @NonNull
  public final TextView payResultLookOrder;

  @NonNull
  public final TextView payResultMethod;

  @NonNull
  public final TextView payResultOrderNo;

  @NonNull
  public final TextView payResultPrice;

  /**
   * The only ImageView here. If the layout element with this ID is not an ImageView, the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView payResultStatusImg;

  @NonNull
  public final TextView payResultStatusText;

  @NonNull
  public final LinearLayout payResultSuccess;

  /**
   * Private: bind is the only caller, and it passes a non-null value for every argument.
   */
  private ActivityPayResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView payResultContractService, @NonNull TextView payResultCopy,
      @NonNull TextView payResultErrorNo, @NonNull LinearLayout payResultFail,
      @NonNull TextView payResultHome, @NonNull TextView payResultLookOrder,
      @NonNull TextView payResultMethod, @NonNull TextView payResultOrderNo,
      @NonNull TextView payResultPrice, @NonNull ImageView payResultStatusImg,
      @NonNull TextView payResultStatusText, @NonNull LinearLayout payResultSuccess) {
    this.rootView = rootView;
    this.payResultContractService = payResultContractService;
    this.payResultCopy = payResultCopy;
    this.payResultErrorNo = payResultErrorNo;
    this.payResultFail = payResultFail;
    this.payResultHome = payResultHome;
    this.payResultLookOrder = payResultLookOrder;
    this.payResultMethod = payResultMethod;
    this.payResultOrderNo = payResultOrderNo;
    this.payResultPrice = payResultPrice;
    this.payResultStatusImg = payResultStatusImg;
    this.payResultStatusText = payResultStatusText;
    this.payResultSuccess = payResultSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Gives a detached tree, because it passes a null parent and attachToParent false.
   */
  @NonNull
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, and the root is added by hand below only when attachToParent is
    // set. A null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_pay_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    // Each break skips the constructor call and falls through to the lookup of the missing view's
    // name.
    missingId: {
      id = R.id.payResultContractService;
      TextView payResultContractService = rootView.findViewById(id);
      if (payResultContractService == null) {
        break missingId;
      }

      id = R.id.payResultCopy;
      TextView payResultCopy = rootView.findViewById(id);
      if (payResultCopy == null) {
        break missingId;
      }

      id = R.id.payResultErrorNo;
      TextView payResultErrorNo = rootView.findViewById(id);
      if (payResultErrorNo == null) {
        break missingId;
      }

      id = R.id.payResultFail;
      LinearLayout payResultFail = rootView.findViewById(id);
      if (payResultFail == null) {
        break missingId;
      }

      id = R.id.payResultHome;
      TextView payResultHome = rootView.findViewById(id);
      if (payResultHome == null) {
        break missingId;
      }

      id = R.id.payResultLookOrder;
      TextView payResultLookOrder = rootView.findViewById(id);
      if (payResultLookOrder == null) {
        break missingId;
      }

      id = R.id.payResultMethod;
      TextView payResultMethod = rootView.findViewById(id);
      if (payResultMethod == null) {
        break missingId;
      }

      id = R.id.payResultOrderNo;
      TextView payResultOrderNo = rootView.findViewById(id);
      if (payResultOrderNo == null) {
        break missingId;
      }

      id = R.id.payResultPrice;
      TextView payResultPrice = rootView.findViewById(id);
      if (payResultPrice == null) {
        break missingId;
      }

      id = R.id.payResultStatusImg;
      ImageView payResultStatusImg = rootView.findViewById(id);
      if (payResultStatusImg == null) {
        break missingId;
      }

      id = R.id.payResultStatusText;
      TextView payResultStatusText = rootView.findViewById(id);
      if (payResultStatusText == null) {
        break missingId;
      }

      id = R.id.payResultSuccess;
      LinearLayout payResultSuccess = rootView.findViewById(id);
      if (payResultSuccess == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The root cast throws if the layout's top
      // element is not a LinearLayout.
      return new ActivityPayResultBinding((LinearLayout) rootView, payResultContractService,
          payResultCopy, payResultErrorNo, payResultFail, payResultHome, payResultLookOrder,
          payResultMethod, payResultOrderNo, payResultPrice, payResultStatusImg, payResultStatusText,
          payResultSuccess);
    }
    // Example: if only payResultPrice is missing, the eight earlier lookups pass, and the message
    // names payResultPrice's resource ID instead of its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
