/*
 * Connects the address form's layout views to the activity's fields and click handler using
 * ButterKnife. bind looks up each required view by id in the given source and casts it into the
 * matching target field. For each clickable view it also keeps the view in an InnerUnbinder and
 * attaches a listener that forwards to the activity's single onClick. The returned unbinder
 * reverses this by detaching those listeners and nulling the fields, and it can be used only once.
 */
package com.dorlalio.takeaways.activity.address;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorlalio.takeaways.R;

/**
 * Generic over the activity type, so a subclass of AddAddressActivity can be bound with the same
 * code. Every field written here is accessed directly from this class, so it must not be private
 * in the activity.
 */
public class AddAddressActivity$$ViewBinder<T extends AddAddressActivity> implements ViewBinder<T> {
  /**
   * Each view is looked up once and handled in layout-id order: it is assigned to its field if it
   * has one, and gets a listener if it is clickable.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with this description string if the id is missing from the layout,
    // so every id here must exist in the inflated layout. castView then casts the view to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.addressScrollView, "field 'addressScrollView'");
    target.addressScrollView = finder.castView(view, R.id.addressScrollView, "field 'addressScrollView'");
    view = finder.findRequiredView(source, R.id.et_consignee_name, "field 'etConsigneeName'");
    target.etConsigneeName = finder.castView(view, R.id.et_consignee_name, "field 'etConsigneeName'");
    view = finder.findRequiredView(source, R.id.et_consignee_phone, "field 'etConsigneePhone'");
    target.etConsigneePhone = finder.castView(view, R.id.et_consignee_phone, "field 'etConsigneePhone'");
    view = finder.findRequiredView(source, R.id.tv_consignee_address, "field 'tvConsigneeAddress'");
    target.tvConsigneeAddress = finder.castView(view, R.id.tv_consignee_address, "field 'tvConsigneeAddress'");
    // The description names both the field and the click method because one view serves both, yet
    // it is still looked up only once.
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onClick'");
    target.llAddress = finder.castView(view, R.id.ll_address, "field 'llAddress'");
    // Kept on the unbinder so that unbind can remove the listener through this reference,
    // independently of the activity field it also nulls.
    unbinder.llAddressView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onClick once.
    // Every listener here calls the same activity onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_house_number, "field 'etHouseNumber'");
    target.etHouseNumber = finder.castView(view, R.id.et_house_number, "field 'etHouseNumber'");
    view = finder.findRequiredView(source, R.id.tv_add_save, "field 'tvAddSave' and method 'onClick'");
    target.tvAddSave = finder.castView(view, R.id.tv_add_save, "field 'tvAddSave'");
    unbinder.tvAddSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_delete, "field 'tvAddDelete' and method 'onClick'");
    target.tvAddDelete = finder.castView(view, R.id.tv_add_delete, "field 'tvAddDelete'");
    unbinder.tvAddDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain field bindings with no click handling; unbind only nulls these.
    view = finder.findRequiredView(source, R.id.type_gridView, "field 'typeGridView'");
    target.typeGridView = finder.castView(view, R.id.type_gridView, "field 'typeGridView'");
    view = finder.findRequiredView(source, R.id.check, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.check, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.tv_country_code, "field 'tvCountryCode'");
    target.tvCountryCode = finder.castView(view, R.id.tv_country_code, "field 'tvCountryCode'");
    view = finder.findRequiredView(source, R.id.et_wx, "field 'etWX'");
    target.etWX = finder.castView(view, R.id.et_wx, "field 'etWX'");
    view = finder.findRequiredView(source, R.id.et_verify, "field 'etVerifyCode'");
    target.etVerifyCode = finder.castView(view, R.id.et_verify, "field 'etVerifyCode'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    unbinder.tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sms_code, "field 'll_sms_code'");
    target.ll_sms_code = finder.castView(view, R.id.ll_sms_code, "field 'll_sms_code'");
    view = finder.findRequiredView(source, R.id.notice_iv, "field 'mNoticeIv' and method 'onClick'");
    target.mNoticeIv = finder.castView(view, R.id.notice_iv, "field 'mNoticeIv'");
    unbinder.noticeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address_add_iv, "field 'mAddImgIv' and method 'onClick'");
    target.mAddImgIv = finder.castView(view, R.id.address_add_iv, "field 'mAddImgIv'");
    unbinder.addressAddIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.post_photo_ll, "field 'mPostPhotoLl'");
    target.mPostPhotoLl = finder.castView(view, R.id.post_photo_ll, "field 'mPostPhotoLl'");
    view = finder.findRequiredView(source, R.id.iv_doorplate, "field 'ivDoorPlate' and method 'onClick'");
    target.ivDoorPlate = finder.castView(view, R.id.iv_doorplate, "field 'ivDoorPlate'");
    unbinder.ivDoorplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_post_doorplate, "field 'mPostDoorplateLl'");
    target.mPostDoorplateLl = finder.castView(view, R.id.ll_post_doorplate, "field 'mPostDoorplateLl'");
    view = finder.findRequiredView(source, R.id.weChatLayout, "field 'weChatLayout'");
    target.weChatLayout = finder.castView(view, R.id.weChatLayout, "field 'weChatLayout'");
    // These last three ids have no activity field, only a click listener, so the view reference
    // lives solely on the unbinder.
    view = finder.findRequiredView(source, R.id.ll_country_code, "method 'onClick'");
    unbinder.llCountryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address_add_rl, "method 'onClick'");
    unbinder.addressAddRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address_doorplate_rl, "method 'onClick'");
    unbinder.addressDoorplateRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Returned so the caller can undo every binding later with unbind.
    return unbinder;
  }

  /**
   * Factory hook: a binder for a subclass can override it to return an unbinder that also clears
   * that subclass's own bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus every view that received a click listener. The view fields are
   * package-private so bind can fill them directly.
   */
  protected static class InnerUnbinder<T extends AddAddressActivity> implements Unbinder {
    private T target;

    /**
     * One field per clickable view, filled by bind in the same order the listeners were attached.
     */
    View llAddressView;

    View tvAddSaveView;

    View tvAddDeleteView;

    View tvGetCodeView;

    View noticeIvView;

    View addressAddIvView;

    View ivDoorplateView;

    View llCountryCodeView;

    View addressAddRlView;

    View addressDoorplateRlView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Single use: the first call clears everything and drops the target reference, and any later
     * call throws because target is already null.
     */
    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after unbind(target) returns, so if that call throws, the target reference
      // stays set.
      this.target = null;
    }

    /**
     * Protected so a subclass unbinder can clear its own bindings too. It requires that bind
     * filled every saved view field, since each one is dereferenced here to remove its listener
     * before the matching activity field is nulled.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.toolbar = null;
      target.addressScrollView = null;
      target.etConsigneeName = null;
      target.etConsigneePhone = null;
      target.tvConsigneeAddress = null;
      llAddressView.setOnClickListener(null);
      target.llAddress = null;
      target.etHouseNumber = null;
      tvAddSaveView.setOnClickListener(null);
      target.tvAddSave = null;
      tvAddDeleteView.setOnClickListener(null);
      target.tvAddDelete = null;
      target.typeGridView = null;
      target.checkBox = null;
      target.tvCountryCode = null;
      target.etWX = null;
      target.etVerifyCode = null;
      tvGetCodeView.setOnClickListener(null);
      target.tvGetCode = null;
      target.ll_sms_code = null;
      noticeIvView.setOnClickListener(null);
      target.mNoticeIv = null;
      addressAddIvView.setOnClickListener(null);
      target.mAddImgIv = null;
      target.mPostPhotoLl = null;
      ivDoorplateView.setOnClickListener(null);
      target.ivDoorPlate = null;
      target.mPostDoorplateLl = null;
      target.weChatLayout = null;
      llCountryCodeView.setOnClickListener(null);
      addressAddRlView.setOnClickListener(null);
      addressDoorplateRlView.setOnClickListener(null);
    }
  }
}
