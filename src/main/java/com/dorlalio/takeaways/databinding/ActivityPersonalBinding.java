/*
 * Binds sixteen views of the activity_personal layout to final public fields so callers need no
 * findViewById of their own. inflate builds the tree from that layout, and bind, also public,
 * checks a given tree for each required ID before constructing. Construction happens only after
 * all sixteen lookups succeed. Otherwise bind throws, naming the first ID it could not find, and
 * no partial binding is ever returned.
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
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.mine.view.PersonalItemView;

public final class ActivityPersonalBinding implements ViewBinding {
  /**
   * Kept private and returned as-is by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The PersonalItemView rows are found by their matching IDs and, being final, are fixed for the
   * binding's lifetime.
   */
  @NonNull
  public final PersonalItemView itemDestory;

  @NonNull
  public final PersonalItemView itemFacebook;

  @NonNull
  public final PersonalItemView itemGender;

  @NonNull
  public final PersonalItemView itemHuawei;

  @NonNull
  public final PersonalItemView itemMobile;

  @NonNull
  public final PersonalItemView itemNick;

  @NonNull
  public final PersonalItemView itemPassWord;

  @NonNull
  public final PersonalItemView itemWeChart;

  @NonNull
  public final ConstraintLayout llNotificationSetting;

  @NonNull
  public final ConstraintLayout llPermissionSetting;

  @NonNull
  public final TextView loginOut;

  @NonNull
  public final PersonalItemView personalItemHead;

  @NonNull
  public final TextView tvPermissionSet;

  @NonNull
  public final TextView tvPermissionTitle1;

  @NonNull
  public final TextView tvSet;

  @NonNull
  public final TextView tvTitle1;

  /**
   * Reachable only through bind, after every argument has been checked for null. The parameter
   * order must line up with the call at the end of bind, since a swap between views of the same
   * type would compile.
   */
  private ActivityPersonalBinding(@NonNull LinearLayout rootView,
      @NonNull PersonalItemView itemDestory, @NonNull PersonalItemView itemFacebook,
      @NonNull PersonalItemView itemGender, @NonNull PersonalItemView itemHuawei,
      @NonNull PersonalItemView itemMobile, @NonNull PersonalItemView itemNick,
      @NonNull PersonalItemView itemPassWord, @NonNull PersonalItemView itemWeChart,
      @NonNull ConstraintLayout llNotificationSetting,
      @NonNull ConstraintLayout llPermissionSetting, @NonNull TextView loginOut,
      @NonNull PersonalItemView personalItemHead, @NonNull TextView tvPermissionSet,
      @NonNull TextView tvPermissionTitle1, @NonNull TextView tvSet, @NonNull TextView tvTitle1) {
    this.rootView = rootView;
    this.itemDestory = itemDestory;
    this.itemFacebook = itemFacebook;
    this.itemGender = itemGender;
    this.itemHuawei = itemHuawei;
    this.itemMobile = itemMobile;
    this.itemNick = itemNick;
    this.itemPassWord = itemPassWord;
    this.itemWeChart = itemWeChart;
    this.llNotificationSetting = llNotificationSetting;
    this.llPermissionSetting = llPermissionSetting;
    this.loginOut = loginOut;
    this.personalItemHead = personalItemHead;
    this.tvPermissionSet = tvPermissionSet;
    this.tvPermissionTitle1 = tvPermissionTitle1;
    this.tvSet = tvSet;
    this.tvTitle1 = tvTitle1;
  }

  /**
   * Returns the LinearLayout given to bind, always the same instance.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached and without layout parameters from any container.
   */
  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout root itself. The parent,
    // when given, only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_personal, parent, false);
    // Attaching happens manually so bind always gets the layout root. This path calls addView on
    // the parent, so the parent must not be null when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalBinding bind(@NonNull View rootView) {
    // Must outlive the labeled block so the exception below can report which lookup failed.
    int id;
    missingId: {
      // Each lookup searches the root and its descendants. A null ends the block at once, so views
      // later in the sequence are never searched.
      id = R.id.itemDestory;
      PersonalItemView itemDestory = rootView.findViewById(id);
      if (itemDestory == null) {
        break missingId;
      }

      id = R.id.itemFacebook;
      PersonalItemView itemFacebook = rootView.findViewById(id);
      if (itemFacebook == null) {
        break missingId;
      }

      id = R.id.itemGender;
      PersonalItemView itemGender = rootView.findViewById(id);
      if (itemGender == null) {
        break missingId;
      }

      id = R.id.itemHuawei;
      PersonalItemView itemHuawei = rootView.findViewById(id);
      if (itemHuawei == null) {
        break missingId;
      }

      id = R.id.itemMobile;
      PersonalItemView itemMobile = rootView.findViewById(id);
      if (itemMobile == null) {
        break missingId;
      }

      id = R.id.itemNick;
      PersonalItemView itemNick = rootView.findViewById(id);
      if (itemNick == null) {
        break missingId;
      }

      id = R.id.itemPassWord;
      PersonalItemView itemPassWord = rootView.findViewById(id);
      if (itemPassWord == null) {
        break missingId;
      }

      id = R.id.itemWeChart;
      PersonalItemView itemWeChart = rootView.findViewById(id);
      if (itemWeChart == null) {
        break missingId;
      }

      id = R.id.llNotificationSetting;
      ConstraintLayout llNotificationSetting = rootView.findViewById(id);
      if (llNotificationSetting == null) {
        break missingId;
      }

      id = R.id.llPermissionSetting;
      ConstraintLayout llPermissionSetting = rootView.findViewById(id);
      if (llPermissionSetting == null) {
        break missingId;
      }

      id = R.id.loginOut;
      TextView loginOut = rootView.findViewById(id);
      if (loginOut == null) {
        break missingId;
      }

      id = R.id.personalItemHead;
      PersonalItemView personalItemHead = rootView.findViewById(id);
      if (personalItemHead == null) {
        break missingId;
      }

      id = R.id.tvPermissionSet;
      TextView tvPermissionSet = rootView.findViewById(id);
      if (tvPermissionSet == null) {
        break missingId;
      }

      id = R.id.tvPermissionTitle1;
      TextView tvPermissionTitle1 = rootView.findViewById(id);
      if (tvPermissionTitle1 == null) {
        break missingId;
      }

      id = R.id.tvSet;
      TextView tvSet = rootView.findViewById(id);
      if (tvSet == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Another root type throws ClassCastException here
      // even though all lookups passed.
      return new ActivityPersonalBinding((LinearLayout) rootView, itemDestory, itemFacebook,
          itemGender, itemHuawei, itemMobile, itemNick, itemPassWord, itemWeChart,
          llNotificationSetting, llPermissionSetting, loginOut, personalItemHead, tvPermissionSet,
          tvPermissionTitle1, tvSet, tvTitle1);
    }
    // Turns the numeric ID into its resource name, such as one ending in id/tvTitle1 when that
    // view is absent, so the message identifies the view. An ID with no resource makes
    // getResourceName itself throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
