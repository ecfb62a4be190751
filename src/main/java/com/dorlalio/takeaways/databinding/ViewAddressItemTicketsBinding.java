/*
 * Binds a contact-entry form item: eleven AddressInputItemView fields plus a header area with
 * index and top texts, an image, a divider and a type container. Either inflate overload creates a
 * standalone LinearLayout root and passes it to bind, which requires all seventeen views and
 * throws on the first one missing. Because each inflate produces its own detached root, repeated
 * calls yield separate sets of views, each held by its own binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.tickets.address.view.AddressInputItemView;

/**
 * 添加联系人
 */
public final class ViewAddressItemTicketsBinding implements ViewBinding {
  /**
   * getRoot narrows its return type to this LinearLayout, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * 出生日期
   */
  @NonNull
  public final AddressInputItemView inputBirthday;

  /**
   * 证件国籍
   */
  @NonNull
  public final AddressInputItemView inputCountry;

  /**
   * 名字
   */
  @NonNull
  public final AddressInputItemView inputFirstName;

  /**
   * 性别
   */
  @NonNull
  public final AddressInputItemView inputGender;

  /**
   * 证件号码
   */
  @NonNull
  public final AddressInputItemView inputIdNumber;

  /**
   * 选择证件
   */
  @NonNull
  public final AddressInputItemView inputIdSelect;

  /**
   * 签发地区
   */
  @NonNull
  public final AddressInputItemView inputRegion;

  /**
   * 姓
   */
  @NonNull
  public final AddressInputItemView inputSecondName;

  /**
   * 标题
   */
  @NonNull
  public final AddressInputItemView inputTitle;

  /**
   * 证件类型
   */
  @NonNull
  public final AddressInputItemView inputType;

  /**
   * 有效期
   */
  @NonNull
  public final AddressInputItemView inputValidity;

  /**
   * Typed as the bound view class, so a view of another class under this ID makes the assignment
   * in bind throw ClassCastException.
   */
  @NonNull
  public final ImageView ivTopAddress;

  /**
   * 分割线
   */
  @NonNull
  public final View lineView;

  /**
   * The layout must declare this view as the androidx ConstraintLayout for the assignment in bind
   * to succeed.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * 第n个联系人
   */
  @NonNull
  public final TextView tvIndex;

  /**
   * Required like every other field; a layout without this ID cannot be bound.
   */
  @NonNull
  public final TextView tvTop;

  @NonNull
  public final LinearLayout typeLayout;

  /**
   * Parameter order mirrors the lookup order in bind, alphabetical by ID name; values are stored
   * without checks because bind has already rejected nulls.
   */
  private ViewAddressItemTicketsBinding(@NonNull LinearLayout rootView,
      @NonNull AddressInputItemView inputBirthday, @NonNull AddressInputItemView inputCountry,
      @NonNull AddressInputItemView inputFirstName, @NonNull AddressInputItemView inputGender,
      @NonNull AddressInputItemView inputIdNumber, @NonNull AddressInputItemView inputIdSelect,
      @NonNull AddressInputItemView inputRegion, @NonNull AddressInputItemView inputSecondName,
      @NonNull AddressInputItemView inputTitle, @NonNull AddressInputItemView inputType,
      @NonNull AddressInputItemView inputValidity, @NonNull ImageView ivTopAddress,
      @NonNull View lineView, @NonNull ConstraintLayout topLayout, @NonNull TextView tvIndex,
      @NonNull TextView tvTop, @NonNull LinearLayout typeLayout) {
    this.rootView = rootView;
    this.inputBirthday = inputBirthday;
    this.inputCountry = inputCountry;
    this.inputFirstName = inputFirstName;
    this.inputGender = inputGender;
    this.inputIdNumber = inputIdNumber;
    this.inputIdSelect = inputIdSelect;
    this.inputRegion = inputRegion;
    this.inputSecondName = inputSecondName;
    this.inputTitle = inputTitle;
    this.inputType = inputType;
    this.inputValidity = inputValidity;
    this.ivTopAddress = ivTopAddress;
    this.lineView = lineView;
    this.topLayout = topLayout;
    this.tvIndex = tvIndex;
    this.tvTop = tvTop;
    this.typeLayout = typeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddressItemTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root for the caller to add to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddressItemTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for parent's type even though attach is
    // false; the root is added only below, when asked.
    View root = inflater.inflate(R.layout.view_address_item_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, as long as it contains all seventeen IDs and is
   * itself a LinearLayout.
   */
  @NonNull
  public static ViewAddressItemTicketsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup, so leaving the block at any check leaves id on the
      // first absent view; a layout lacking inputGender and tvTop reports inputGender, since tvTop
      // is never reached.
      id = R.id.inputBirthday;
      AddressInputItemView inputBirthday = rootView.findViewById(id);
      if (inputBirthday == null) {
        break missingId;
      }

      id = R.id.inputCountry;
      AddressInputItemView inputCountry = rootView.findViewById(id);
      if (inputCountry == null) {
        break missingId;
      }

      id = R.id.inputFirstName;
      AddressInputItemView inputFirstName = rootView.findViewById(id);
      if (inputFirstName == null) {
        break missingId;
      }

      id = R.id.inputGender;
      AddressInputItemView inputGender = rootView.findViewById(id);
      if (inputGender == null) {
        break missingId;
      }

      id = R.id.inputIdNumber;
      AddressInputItemView inputIdNumber = rootView.findViewById(id);
      if (inputIdNumber == null) {
        break missingId;
      }

      id = R.id.inputIdSelect;
      AddressInputItemView inputIdSelect = rootView.findViewById(id);
      if (inputIdSelect == null) {
        break missingId;
      }

      id = R.id.inputRegion;
      AddressInputItemView inputRegion = rootView.findViewById(id);
      if (inputRegion == null) {
        break missingId;
      }

      id = R.id.inputSecondName;
      AddressInputItemView inputSecondName = rootView.findViewById(id);
      if (inputSecondName == null) {
        break missingId;
      }

      id = R.id.inputTitle;
      AddressInputItemView inputTitle = rootView.findViewById(id);
      if (inputTitle == null) {
        break missingId;
      }

      id = R.id.inputType;
      AddressInputItemView inputType = rootView.findViewById(id);
      if (inputType == null) {
        break missingId;
      }

      id = R.id.inputValidity;
      AddressInputItemView inputValidity = rootView.findViewById(id);
      if (inputValidity == null) {
        break missingId;
      }

      id = R.id.ivTopAddress;
      ImageView ivTopAddress = rootView.findViewById(id);
      if (ivTopAddress == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvIndex;
      TextView tvIndex = rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tvTop;
      TextView tvTop = rootView.findViewById(id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.typeLayout;
      LinearLayout typeLayout = rootView.findViewById(id);
      if (typeLayout == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass; a root that is not a LinearLayout then throws
      // ClassCastException instead of the missing-view exception.
      return new ViewAddressItemTicketsBinding((LinearLayout) rootView, inputBirthday, inputCountry,
          inputFirstName, inputGender, inputIdNumber, inputIdSelect, inputRegion, inputSecondName,
          inputTitle, inputType, inputValidity, ivTopAddress, lineView, topLayout, tvIndex, tvTop,
          typeLayout);
    }
    // The resource name makes the message name the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
