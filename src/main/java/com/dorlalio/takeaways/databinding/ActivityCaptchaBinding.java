/*
 * Binds the captcha layout, where every child view is optional. The root stays a plain View with
 * no cast. bind copies each lookup result, null or not, into a nullable field and never throws for
 * a missing view. Callers must therefore null-check inputBox, tvCountText, tvCountText0 and
 * tvMobile before use.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.login.view.InPutBoxLayoutView;

public final class ActivityCaptchaBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class because bind does not cast the root.
   */
  @NonNull
  private final View rootView;

  @Nullable
  public final InPutBoxLayoutView inputBox;

  @Nullable
  public final TextView tvCountText;

  @Nullable
  public final TextView tvCountText0;

  @Nullable
  public final TextView tvMobile;

  /**
   * Accepts nulls for all child views, which is why no labeled failure block is needed in bind.
   */
  private ActivityCaptchaBinding(@NonNull View rootView, @Nullable InPutBoxLayoutView inputBox,
      @Nullable TextView tvCountText, @Nullable TextView tvCountText0, @Nullable TextView tvMobile) {
    this.rootView = rootView;
    this.inputBox = inputBox;
    this.tvCountText = tvCountText;
    this.tvCountText0 = tvCountText0;
    this.tvMobile = tvMobile;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added only when asked; a true attachToParent with a null parent is
    // not allowed.
    View root = inflater.inflate(R.layout.activity_captcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptchaBinding bind(@NonNull View rootView) {
    // All views are optional in this layout, so none of them is checked for null.
    InPutBoxLayoutView inputBox = rootView.findViewById(R.id.inputBox);
    // tvCountText and tvCountText0 are separate ids; both are looked up even though only one may
    // exist in a given layout.
    TextView tvCountText = rootView.findViewById(R.id.tvCountText);
    TextView tvCountText0 = rootView.findViewById(R.id.tvCountText0);
    TextView tvMobile = rootView.findViewById(R.id.tvMobile);

    // Always returns a holder, and any view absent from the inflated layout is left as null here.
    return new ActivityCaptchaBinding(rootView, inputBox, tvCountText, tvCountText0, tvMobile);
  }
}
