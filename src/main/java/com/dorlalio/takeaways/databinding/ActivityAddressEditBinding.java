/*
 * Gives the address edit screen typed access to twenty-four child views plus a nested toolbar
 * binding, all resolved once from the inflated layout. inflate builds the tree from
 * R.layout.activity_address_edit and passes it to bind. bind walks the ids in alphabetical order,
 * stops at the first one it cannot find and throws. Otherwise it returns an instance whose final
 * fields keep those references for its lifetime. titleBar is the only field that holds a binding
 * object instead of a view.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.classic.common.MultipleStatusView;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.address.edit.view.AddressMobileView;
import com.dorlalio.takeaways.widget.CommonTagsView;
import com.dorlalio.takeaways.widget.CustomEditText;
import com.dorlalio.takeaways.widget.map.CustomMapView;
import com.dorlalio.takeaways.widget.picture.PictureLayout;

public final class ActivityAddressEditBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, narrowed to ConstraintLayout; getRoot returns it with
   * that type, so the layout's root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AddressMobileView addressMobileView;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final ConstraintLayout container2;

  /**
   * Typed as plain View, so callers reach only base View methods without a cast.
   */
  @NonNull
  public final View divider9;

  @NonNull
  public final CustomEditText etDetailAddress;

  @NonNull
  public final CustomEditText etName;

  @NonNull
  public final CustomEditText etWeChat;

  @NonNull
  public final FrameLayout flAction;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final CustomMapView mapView;

  @NonNull
  public final MultipleStatusView multipleStatusView;

  @NonNull
  public final PictureLayout pictureLayout;

  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final RadioButton rbMale;

  @NonNull
  public final RadioGroup rgGender;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CommonTagsView tagsView;

  /**
   * Holds a binding rather than a view. bind hands the view found under the titleBar id to
   * BaseWhiteToolbarBackBinding.bind, so callers reach the toolbar's own views through this
   * object.
   */
  @NonNull
  public final BaseWhiteToolbarBackBinding titleBar;

  @NonNull
  public final View titleBarHolder;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvPictureNotice;

  @NonNull
  public final TextView tvSelectLocation;

  @NonNull
  public final TextView tvTitlePicture;

  @NonNull
  public final LinearLayout wechatContainer;

  /**
   * Private, so instances come only from bind. It receives the toolbar as an already-built
   * binding, so the nested bind has finished before this object exists.
   */
  private ActivityAddressEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddressMobileView addressMobileView, @NonNull TextView btnAdd,
      @NonNull LinearLayout container1, @NonNull ConstraintLayout container2,
      @NonNull View divider9, @NonNull CustomEditText etDetailAddress,
      @NonNull CustomEditText etName, @NonNull CustomEditText etWeChat,
      @NonNull FrameLayout flAction, @NonNull LinearLayout llTags, @NonNull CustomMapView mapView,
      @NonNull MultipleStatusView multipleStatusView, @NonNull PictureLayout pictureLayout,
      @NonNull RadioButton rbFemale, @NonNull RadioButton rbMale, @NonNull RadioGroup rgGender,
      @NonNull NestedScrollView scrollView, @NonNull CommonTagsView tagsView,
      @NonNull BaseWhiteToolbarBackBinding titleBar, @NonNull View titleBarHolder,
      @NonNull TextView tvLabel, @NonNull TextView tvPictureNotice,
      @NonNull TextView tvSelectLocation, @NonNull TextView tvTitlePicture,
      @NonNull LinearLayout wechatContainer) {
    this.rootView = rootView;
    this.addressMobileView = addressMobileView;
    this.btnAdd = btnAdd;
    this.container1 = container1;
    this.container2 = container2;
    this.divider9 = divider9;
    this.etDetailAddress = etDetailAddress;
    this.etName = etName;
    this.etWeChat = etWeChat;
    this.flAction = flAction;
    this.llTags = llTags;
    this.mapView = mapView;
    this.multipleStatusView = multipleStatusView;
    this.pictureLayout = pictureLayout;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.rgGender = rgGender;
    this.scrollView = scrollView;
    this.tagsView = tagsView;
    this.titleBar = titleBar;
    this.titleBarHolder = titleBarHolder;
    this.tvLabel = tvLabel;
    this.tvPictureNotice = tvPictureNotice;
    this.tvSelectLocation = tvSelectLocation;
    this.tvTitlePicture = tvTitlePicture;
    this.wechatContainer = wechatContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout params declared on the XML root are not resolved against
   * any container.
   */
  @NonNull
  public static ActivityAddressEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Asks the inflater not to attach and adds the root itself only when attachToParent is true. A
   * true flag with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_address_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is searched under rootView in alphabetical order. When several are absent, only the
   * first in that order is named: with etName and tvLabel both missing, the message names etName.
   */
  @NonNull
  public static ActivityAddressEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // missingId labels this block and also names the String after it; Java keeps labels in their
    // own namespace, so the two do not clash.
    missingId: {
      id = R.id.addressMobileView;
      AddressMobileView addressMobileView = rootView.findViewById(id);
      if (addressMobileView == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      TextView btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.container1;
      LinearLayout container1 = rootView.findViewById(id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.container2;
      ConstraintLayout container2 = rootView.findViewById(id);
      if (container2 == null) {
        break missingId;
      }

      id = R.id.divider9;
      View divider9 = rootView.findViewById(id);
      if (divider9 == null) {
        break missingId;
      }

      id = R.id.etDetailAddress;
      CustomEditText etDetailAddress = rootView.findViewById(id);
      if (etDetailAddress == null) {
        break missingId;
      }

      id = R.id.etName;
      CustomEditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etWeChat;
      CustomEditText etWeChat = rootView.findViewById(id);
      if (etWeChat == null) {
        break missingId;
      }

      id = R.id.flAction;
      FrameLayout flAction = rootView.findViewById(id);
      if (flAction == null) {
        break missingId;
      }

      id = R.id.llTags;
      LinearLayout llTags = rootView.findViewById(id);
      if (llTags == null) {
        break missingId;
      }

      id = R.id.mapView;
      CustomMapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.multipleStatusView;
      MultipleStatusView multipleStatusView = rootView.findViewById(id);
      if (multipleStatusView == null) {
        break missingId;
      }

      id = R.id.pictureLayout;
      PictureLayout pictureLayout = rootView.findViewById(id);
      if (pictureLayout == null) {
        break missingId;
      }

      id = R.id.rbFemale;
      RadioButton rbFemale = rootView.findViewById(id);
      if (rbFemale == null) {
        break missingId;
      }

      id = R.id.rbMale;
      RadioButton rbMale = rootView.findViewById(id);
      if (rbMale == null) {
        break missingId;
      }

      id = R.id.rgGender;
      RadioGroup rgGender = rootView.findViewById(id);
      if (rgGender == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tagsView;
      CommonTagsView tagsView = rootView.findViewById(id);
      if (tagsView == null) {
        break missingId;
      }

      // The toolbar is first found as a plain View and must be non-null before it can be handed to
      // the nested bind.
      id = R.id.titleBar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs at once, before titleBarHolder and the later ids are looked up. Anything the nested
      // bind throws therefore surfaces ahead of a missing later view.
      BaseWhiteToolbarBackBinding binding_titleBar = BaseWhiteToolbarBackBinding.bind(titleBar);

      id = R.id.titleBarHolder;
      View titleBarHolder = rootView.findViewById(id);
      if (titleBarHolder == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvPictureNotice;
      TextView tvPictureNotice = rootView.findViewById(id);
      if (tvPictureNotice == null) {
        break missingId;
      }

      id = R.id.tvSelectLocation;
      TextView tvSelectLocation = rootView.findViewById(id);
      if (tvSelectLocation == null) {
        break missingId;
      }

      id = R.id.tvTitlePicture;
      TextView tvTitlePicture = rootView.findViewById(id);
      if (tvTitlePicture == null) {
        break missingId;
      }

      id = R.id.wechatContainer;
      LinearLayout wechatContainer = rootView.findViewById(id);
      if (wechatContainer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds; the cast throws ClassCastException if the given
      // root is not a ConstraintLayout.
      return new ActivityAddressEditBinding((ConstraintLayout) rootView, addressMobileView, btnAdd,
          container1, container2, divider9, etDetailAddress, etName, etWeChat, flAction, llTags,
          mapView, multipleStatusView, pictureLayout, rbFemale, rbMale, rgGender, scrollView,
          tagsView, binding_titleBar, titleBarHolder, tvLabel, tvPictureNotice, tvSelectLocation,
          tvTitlePicture, wechatContainer);
    }
    // Reached only through a break. id still holds the last id assigned, which is the one whose
    // lookup returned null, and getResourceName turns it into a package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
