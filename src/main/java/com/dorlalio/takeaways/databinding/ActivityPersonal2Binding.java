/*
 * Gives typed, non-null access to nineteen views of the activity_personal_2 layout in place of
 * repeated findViewById calls. Both inflate overloads build the tree from that layout and pass its
 * root to bind, which a caller may also call directly on a tree it inflated itself. bind looks up
 * every view by ID in a fixed order and reaches the private constructor only when all are found,
 * so a finished binding never holds a null field. The first absent ID stops the work with an
 * exception that names it.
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

public final class ActivityPersonal2Binding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each PersonalItemView field holds the view found under the ID of the same name. Being final,
   * these fields keep pointing at those instances even if views are later removed or replaced in
   * the tree.
   */
  @NonNull
  public final PersonalItemView itemBirth;

  @NonNull
  public final PersonalItemView itemDestory;

  @NonNull
  public final PersonalItemView itemEmail;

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
  public final TextView positRemake;

  @NonNull
  public final TextView tvPermissionSet;

  @NonNull
  public final TextView tvPermissionTitle1;

  @NonNull
  public final TextView tvSet;

  @NonNull
  public final TextView tvTitle1;

  /**
   * Private, so instances come only from bind, which has already rejected every null. The argument
   * order must match the call in bind one for one: most parameters share a type, so a swapped pair
   * would still compile and silently cross two fields.
   */
  private ActivityPersonal2Binding(@NonNull LinearLayout rootView,
      @NonNull PersonalItemView itemBirth, @NonNull PersonalItemView itemDestory,
      @NonNull PersonalItemView itemEmail, @NonNull PersonalItemView itemFacebook,
      @NonNull PersonalItemView itemGender, @NonNull PersonalItemView itemHuawei,
      @NonNull PersonalItemView itemMobile, @NonNull PersonalItemView itemNick,
      @NonNull PersonalItemView itemPassWord, @NonNull PersonalItemView itemWeChart,
      @NonNull ConstraintLayout llNotificationSetting,
      @NonNull ConstraintLayout llPermissionSetting, @NonNull TextView loginOut,
      @NonNull PersonalItemView personalItemHead, @NonNull TextView positRemake,
      @NonNull TextView tvPermissionSet, @NonNull TextView tvPermissionTitle1,
      @NonNull TextView tvSet, @NonNull TextView tvTitle1) {
    this.rootView = rootView;
    this.itemBirth = itemBirth;
    this.itemDestory = itemDestory;
    this.itemEmail = itemEmail;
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
    this.positRemake = positRemake;
    this.tvPermissionSet = tvPermissionSet;
    this.tvPermissionTitle1 = tvPermissionTitle1;
    this.tvSet = tvSet;
    this.tvTitle1 = tvTitle1;
  }

  /**
   * Meets the ViewBinding contract by returning the LinearLayout that bind received, the same
   * instance on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and no attaching, the root gets no layout parameters from a container and
   * stays detached.
   */
  @NonNull
  public static ActivityPersonal2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonal2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. A non-null parent then only supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_personal_2, parent, false);
    // Attaching is done by hand here, so bind receives the layout root in both cases. A true flag
    // needs a non-null parent because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonal2Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // came back null.
    int id;
    missingId: {
      // Lookups run in field order, and the first null skips all later ones. If a view under an ID
      // has a different class, the assignment throws ClassCastException instead of reaching the
      // null check.
      id = R.id.itemBirth;
      PersonalItemView itemBirth = rootView.findViewById(id);
      if (itemBirth == null) {
        break missingId;
      }

      id = R.id.itemDestory;
      PersonalItemView itemDestory = rootView.findViewById(id);
      if (itemDestory == null) {
        break missingId;
      }

      id = R.id.itemEmail;
      PersonalItemView itemEmail = rootView.findViewById(id);
      if (itemEmail == null) {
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

      id = R.id.positRemake;
      TextView positRemake = rootView.findViewById(id);
      if (positRemake == null) {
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

      // The root must itself be a LinearLayout. Any other root passes every lookup and then fails
      // here with ClassCastException.
      return new ActivityPersonal2Binding((LinearLayout) rootView, itemBirth, itemDestory,
          itemEmail, itemFacebook, itemGender, itemHuawei, itemMobile, itemNick, itemPassWord,
          itemWeChart, llNotificationSetting, llPermissionSetting, loginOut, personalItemHead,
          positRemake, tvPermissionSet, tvPermissionTitle1, tvSet, tvTitle1);
    }
    // For example, if tvSet is absent, id is R.id.tvSet and getResourceName yields a name ending
    // in id/tvSet, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
