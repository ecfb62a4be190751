/*
 * Finds each view the fragment needs in an inflated layout by id, casts it to the field's type and
 * stores it on the fragment, then returns an object that later undoes that. Two of those views,
 * the phone and address rows, also get click listeners that forward to the fragment's
 * onViewClicked. The returned InnerUnbinder keeps those two row views so that unbinding can detach
 * their listeners as well as set every bound field back to null. Each unbinder can be unbound only
 * once.
 */
package com.dorlalio.takeaways.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.classic.common.MultipleStatusView;
import com.dorlalio.takeaways.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Generic over ShopDetailsFragment subclasses, so a subclass's inherited fields are bound through
 * this same binder.
 */
public class ShopDetailsFragment$$ViewBinder<T extends ShopDetailsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made first so the clickable row views can be recorded on it while they are
    // bound. createUnbinder is a protected hook that a subclass can override to return its own
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tvShopPhone = finder.castView((View) finder.findRequiredView(source, R.id.tv_shop_phone, "field 'tvShopPhone'"), R.id.tv_shop_phone, "field 'tvShopPhone'");
    // findRequiredView fails when source has no view with this id. The description names both the
    // field and the click method, so the resulting error points at both.
    View view = (View) finder.findRequiredView(source, R.id.ll_shop_phone, "field 'llShopPhone' and method 'onViewClicked'");
    target.llShopPhone = finder.castView(view, R.id.ll_shop_phone, "field 'llShopPhone'");
    // The row view is saved on the unbinder because target.llShopPhone is nulled on unbind, and
    // the listener still has to be removed from the view itself.
    unbinder.llShopPhoneView = view;
    // Butter Knife's DebouncingOnClickListener ignores repeat clicks until it re-enables itself,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both rows call the same onViewClicked, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.tvShopAddress = finder.castView((View) finder.findRequiredView(source, R.id.tv_shop_address, "field 'tvShopAddress'"), R.id.tv_shop_address, "field 'tvShopAddress'");
    View view1 = (View) finder.findRequiredView(source, R.id.ll_shop_address, "field 'llShopAddress' and method 'onViewClicked'");
    target.llShopAddress = finder.castView(view1, R.id.ll_shop_address, "field 'llShopAddress'");
    unbinder.llShopAddressView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYyPeitime = finder.castView((View) finder.findRequiredView(source, R.id.tv_yy_peitime, "field 'tvYyPeitime'"), R.id.tv_yy_peitime, "field 'tvYyPeitime'");
    target.allYouhui = finder.castView((View) finder.findRequiredView(source, R.id.all_youhui, "field 'allYouhui'"), R.id.all_youhui, "field 'allYouhui'");
    target.rvQualification = finder.castView((View) finder.findRequiredView(source, R.id.rv_qualification, "field 'rvQualification'"), R.id.rv_qualification, "field 'rvQualification'");
    target.rvRealScene = finder.castView((View) finder.findRequiredView(source, R.id.rv_real_scene, "field 'rvRealScene'"), R.id.rv_real_scene, "field 'rvRealScene'");
    target.tvPeiType = finder.castView((View) finder.findRequiredView(source, R.id.tv_pei_type, "field 'tvPeiType'"), R.id.tv_pei_type, "field 'tvPeiType'");
    target.shopBannerLayout = finder.castView((View) finder.findRequiredView(source, R.id.ll_shop_banner, "field 'shopBannerLayout'"), R.id.ll_shop_banner, "field 'shopBannerLayout'");
    target.shopRealSceneLayout = finder.castView((View) finder.findRequiredView(source, R.id.ll_real_scene, "field 'shopRealSceneLayout'"), R.id.ll_real_scene, "field 'shopRealSceneLayout'");
    target.shopBannerImg = finder.castView((View) finder.findRequiredView(source, R.id.iv_shop_banner, "field 'shopBannerImg'"), R.id.iv_shop_banner, "field 'shopBannerImg'");
    target.statusview = finder.castView((View) finder.findRequiredView(source, R.id.statusview, "field 'statusview'"), R.id.statusview, "field 'statusview'");
    target.mPeitimeAstv = finder.castView((View) finder.findRequiredView(source, R.id.peitime_astv, "field 'mPeitimeAstv'"), R.id.peitime_astv, "field 'mPeitimeAstv'");
    target.mPeitimeNextAstv = finder.castView((View) finder.findRequiredView(source, R.id.peitime_next_astv, "field 'mPeitimeNextAstv'"), R.id.peitime_next_astv, "field 'mPeitimeNextAstv'");
    target.shopInfoLayout = finder.castView((View) finder.findRequiredView(source, R.id.shopInfoLayout, "field 'shopInfoLayout'"), R.id.shopInfoLayout, "field 'shopInfoLayout'");
    target.tvShopName = finder.castView((View) finder.findRequiredView(source, R.id.tvShopName, "field 'tvShopName'"), R.id.tvShopName, "field 'tvShopName'");
    target.tvNote = finder.castView((View) finder.findRequiredView(source, R.id.tvNote, "field 'tvNote'"), R.id.tvNote, "field 'tvNote'");
    target.flexboxLayout = finder.castView((View) finder.findRequiredView(source, R.id.flexBox, "field 'flexboxLayout'"), R.id.flexBox, "field 'flexboxLayout'");
    target.huodongLayouyt = finder.castView((View) finder.findRequiredView(source, R.id.huodongLayout, "field 'huodongLayouyt'"), R.id.huodongLayout, "field 'huodongLayouyt'");
    target.peitimeEn = finder.castView((View) finder.findRequiredView(source, R.id.tv_yy_peitimeEn, "field 'peitimeEn'"), R.id.tv_yy_peitimeEn, "field 'peitimeEn'");
    // huodongll is declared as a plain View, so the found view is stored without a cast.
    target.huodongll = (View) finder.findRequiredView(source, R.id.huodongll, "field 'huodongll'");
    return unbinder;
  }

  /**
   * Returns an unbinder that holds the target until unbind is called.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target, plus the two rows that carry listeners, from bind until unbind.
   */
  protected static class InnerUnbinder<T extends ShopDetailsFragment> implements Unbinder {
    /**
     * Set to null after the first unbind, and that null is what marks the bindings as cleared.
     */
    private T target;

    /**
     * Package-visible so that bind can fill them in directly.
     */
    View llShopPhoneView;

    View llShopAddressView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same unbinder throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The click listeners capture target, so removing them from the saved row views drops the
     * views' references back to the fragment. The matching fields are then nulled.
     */
    protected void unbind(final T target) {
      target.tvShopPhone = null;

      llShopPhoneView.setOnClickListener(null);
      target.llShopPhone = null;

      target.tvShopAddress = null;

      llShopAddressView.setOnClickListener(null);
      target.llShopAddress = null;

      target.tvYyPeitime = null;
      target.allYouhui = null;
      target.rvQualification = null;
      target.rvRealScene = null;
      target.tvPeiType = null;
      target.shopBannerLayout = null;
      target.shopRealSceneLayout = null;
      target.shopBannerImg = null;
      target.statusview = null;
      target.mPeitimeAstv = null;
      target.mPeitimeNextAstv = null;
      target.shopInfoLayout = null;
      target.tvShopName = null;
      target.tvNote = null;
      target.flexboxLayout = null;
      target.huodongLayouyt = null;
      target.peitimeEn = null;
      target.huodongll = null;
    }
  }
}
