/*
 * Gives the about-us screen typed references to its nine child views, so callers never look them
 * up by id. Both inflate overloads build the tree from R.layout.activity_about_us and hand it to
 * bind. bind resolves every required view once and throws if any is absent. Otherwise it returns
 * an instance whose final fields hold those references, with getRoot exposing the top
 * LinearLayout.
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
import com.dorlalio.takeaways.module.mine.view.MineItemView;

public final class ActivityAboutUsBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, narrowed to LinearLayout; getRoot returns it with that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MineItemView aboutUs;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final MineItemView privacy;

  @NonNull
  public final MineItemView testConfig;

  @NonNull
  public final LinearLayout testLayout;

  @NonNull
  public final TextView tvVersionDesc;

  @NonNull
  public final TextView tvVersionName;

  @NonNull
  public final MineItemView update;

  @NonNull
  public final MineItemView userAgreement;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ActivityAboutUsBinding(@NonNull LinearLayout rootView, @NonNull MineItemView aboutUs,
      @NonNull ImageView ivLogo, @NonNull MineItemView privacy, @NonNull MineItemView testConfig,
      @NonNull LinearLayout testLayout, @NonNull TextView tvVersionDesc,
      @NonNull TextView tvVersionName, @NonNull MineItemView update,
      @NonNull MineItemView userAgreement) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.ivLogo = ivLogo;
    this.privacy = privacy;
    this.testConfig = testConfig;
    this.testLayout = testLayout;
    this.tvVersionDesc = tvVersionDesc;
    this.tvVersionName = tvVersionName;
    this.update = update;
    this.userAgreement = userAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout params declared on the XML root are not resolved against
   * any container.
   */
  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always tells the inflater not to attach, then adds the root itself only when attachToParent is
   * true. A true flag therefore needs a non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up with findViewById in a fixed order, so when several are absent the one
   * checked first is the one reported.
   */
  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // missingId labels this block and also names the String after it; Java keeps labels in their
    // own namespace, so the two do not clash.
    missingId: {
      id = R.id.aboutUs;
      MineItemView aboutUs = rootView.findViewById(id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.privacy;
      MineItemView privacy = rootView.findViewById(id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.testConfig;
      MineItemView testConfig = rootView.findViewById(id);
      if (testConfig == null) {
        break missingId;
      }

      id = R.id.testLayout;
      LinearLayout testLayout = rootView.findViewById(id);
      if (testLayout == null) {
        break missingId;
      }

      id = R.id.tvVersionDesc;
      TextView tvVersionDesc = rootView.findViewById(id);
      if (tvVersionDesc == null) {
        break missingId;
      }

      id = R.id.tvVersionName;
      TextView tvVersionName = rootView.findViewById(id);
      if (tvVersionName == null) {
        break missingId;
      }

      id = R.id.update;
      MineItemView update = rootView.findViewById(id);
      if (update == null) {
        break missingId;
      }

      id = R.id.userAgreement;
      MineItemView userAgreement = rootView.findViewById(id);
      if (userAgreement == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new ActivityAboutUsBinding((LinearLayout) rootView, aboutUs, ivLogo, privacy,
          testConfig, testLayout, tvVersionDesc, tvVersionName, update, userAgreement);
    }
    // Converts the numeric id to a package:type/entry name, so a missing ivLogo gives a message
    // ending in :id/ivLogo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
