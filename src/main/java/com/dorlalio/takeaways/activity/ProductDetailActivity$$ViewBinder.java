/*
 * Binds ProductDetailActivity's views by resource id into its fields and wires twelve clickable
 * views to the activity's one onClick handler. It returns an unbinder that later undoes both. bind
 * looks up each view through the Finder and casts it to the field's type. For a clickable view it
 * also keeps the raw View in the InnerUnbinder, so the listener can be removed after the target's
 * field has been cleared. The unbinder holds the target until unbind is first called, and a second
 * call throws. Binding must run after the activity's content view is set, because every lookup is
 * required.
 */
package com.dorlalio.takeaways.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.classic.common.MultipleStatusView;
import com.coorchice.library.SuperTextView;
import com.dorlalio.common.widget.ListenerScrollView;
import com.dorlalio.takeaways.R;
import com.flipboard.bottomsheet.BottomSheetLayout;

/**
 * Generic over T so the same binder works for ProductDetailActivity and any subclass; the target
 * is captured by the click lambdas as a final parameter.
 */
public class ProductDetailActivity$$ViewBinder<T extends ProductDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded in it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is not in the inflated layout; the quoted text names the
    // field so that failure says which binding was missing, and castView uses the same text if the
    // view has the wrong type.
    target.ivCommPic = finder.castView(finder.findRequiredView(source, R.id.iv_comm_pic, "field 'ivCommPic'"), R.id.iv_comm_pic, "field 'ivCommPic'");
    target.tvCommTitle = finder.castView(finder.findRequiredView(source, R.id.tv_comm_title, "field 'tvCommTitle'"), R.id.tv_comm_title, "field 'tvCommTitle'");
    target.tvCommentPrice = finder.castView(finder.findRequiredView(source, R.id.tv_comment_price, "field 'tvCommentPrice'"), R.id.tv_comment_price, "field 'tvCommentPrice'");
    target.tvCommentSales = finder.castView(finder.findRequiredView(source, R.id.tv_comment_sales, "field 'tvCommentSales'"), R.id.tv_comment_sales, "field 'tvCommentSales'");
    target.tvCommIntro = finder.castView(finder.findRequiredView(source, R.id.tv_comm_intro, "field 'tvCommIntro'"), R.id.tv_comm_intro, "field 'tvCommIntro'");
    // One lookup serves both the field and the click listener; the local view variable is reused
    // for each later clickable view.
    View view = finder.findRequiredView(source, R.id.tvMinus, "field 'tvMinus' and method 'onClick'");
    target.tvMinus = finder.castView(view, R.id.tvMinus, "field 'tvMinus'");
    unbinder.minusView = view;
    // ButterKnife's debouncing listener calls doClick, which hands the clicked view to
    // target.onClick; the activity then tells the views apart by getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.count = finder.castView(finder.findRequiredView(source, R.id.count, "field 'count'"), R.id.count, "field 'count'");
    view = finder.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = finder.castView(view, R.id.tvAdd, "field 'tvAdd'");
    unbinder.addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName' and method 'onClick'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    unbinder.shopNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_shop_call, "field 'ivShopCall' and method 'onClick'");
    target.ivShopCall = finder.castView(view, R.id.iv_shop_call, "field 'ivShopCall'");
    unbinder.ivShopCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCost = finder.castView(finder.findRequiredView(source, R.id.tv_cost, "field 'tvCost'"), R.id.tv_cost, "field 'tvCost'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips' and method 'onClick'");
    target.tvTips = finder.castView(view, R.id.tv_tips, "field 'tvTips'");
    unbinder.tipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom' and method 'onClick'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    unbinder.llBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgCart = finder.castView(finder.findRequiredView(source, R.id.imgCart, "field 'imgCart'"), R.id.imgCart, "field 'imgCart'");
    target.tvCount = finder.castView(finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'"), R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.rl_shopCart, "field 'rlShopCart' and method 'onClick'");
    target.rlShopCart = finder.castView(view, R.id.rl_shopCart, "field 'rlShopCart'");
    unbinder.rlShopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollView = finder.castView(finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view, "field 'scrollView'");
    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'");
    target.containerLayout = finder.castView(finder.findRequiredView(source, R.id.content_view, "field 'containerLayout'"), R.id.content_view, "field 'containerLayout'");
    target.tvGood = finder.castView(finder.findRequiredView(source, R.id.tv_good, "field 'tvGood'"), R.id.tv_good, "field 'tvGood'");
    target.tvBad = finder.castView(finder.findRequiredView(source, R.id.tv_bad, "field 'tvBad'"), R.id.tv_bad, "field 'tvBad'");
    target.shopCartLayout = finder.castView(finder.findRequiredView(source, R.id.shopCartLayout, "field 'shopCartLayout'"), R.id.shopCartLayout, "field 'shopCartLayout'");
    target.statusview = finder.castView(finder.findRequiredView(source, R.id.statusview, "field 'statusview'"), R.id.statusview, "field 'statusview'");
    target.tvGoodRate = finder.castView(finder.findRequiredView(source, R.id.tv_good_rate, "field 'tvGoodRate'"), R.id.tv_good_rate, "field 'tvGoodRate'");
    target.llNormal = finder.castView(finder.findRequiredView(source, R.id.ll_normal, "field 'llNormal'"), R.id.ll_normal, "field 'llNormal'");
    view = finder.findRequiredView(source, R.id.tv_guige, "field 'tvGuige' and method 'onClick'");
    target.tvGuige = finder.castView(view, R.id.tv_guige, "field 'tvGuige'");
    unbinder.guigeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGuigeNum = finder.castView(finder.findRequiredView(source, R.id.tv_guige_num, "field 'tvGuigeNum'"), R.id.tv_guige_num, "field 'tvGuigeNum'");
    target.llGuige = finder.castView(finder.findRequiredView(source, R.id.ll_guige, "field 'llGuige'"), R.id.ll_guige, "field 'llGuige'");
    target.ivGood = finder.castView(finder.findRequiredView(source, R.id.iv_good, "field 'ivGood'"), R.id.iv_good, "field 'ivGood'");
    target.ivBad = finder.castView(finder.findRequiredView(source, R.id.iv_bad, "field 'ivBad'"), R.id.iv_bad, "field 'ivBad'");
    target.llSoldOut = finder.castView(finder.findRequiredView(source, R.id.ll_sold_out, "field 'llSoldOut'"), R.id.ll_sold_out, "field 'llSoldOut'");
    view = finder.findRequiredView(source, R.id.iv_coucou, "field 'ivCoucou' and method 'onClick'");
    target.ivCoucou = finder.castView(view, R.id.iv_coucou, "field 'ivCoucou'");
    unbinder.ivCoucouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.minatoSheetLayout = finder.castView(finder.findRequiredView(source, R.id.minatoSheetLayout, "field 'minatoSheetLayout'"), R.id.minatoSheetLayout, "field 'minatoSheetLayout'");
    target.tvActivitySymbol = finder.castView(finder.findRequiredView(source, R.id.tv_activity_symbol, "field 'tvActivitySymbol'"), R.id.tv_activity_symbol, "field 'tvActivitySymbol'");
    target.tvXiangou = finder.castView(finder.findRequiredView(source, R.id.tv_xiangou, "field 'tvXiangou'"), R.id.tv_xiangou, "field 'tvXiangou'");
    target.tvShenyu = finder.castView(finder.findRequiredView(source, R.id.tv_shenyu, "field 'tvShenyu'"), R.id.tv_shenyu, "field 'tvShenyu'");
    target.llActivity = finder.castView(finder.findRequiredView(source, R.id.ll_activity, "field 'llActivity'"), R.id.ll_activity, "field 'llActivity'");
    target.tvOriginalPrice = finder.castView(finder.findRequiredView(source, R.id.tv_originalPrice, "field 'tvOriginalPrice'"), R.id.tv_originalPrice, "field 'tvOriginalPrice'");
    target.llGoZiTi = finder.castView(finder.findRequiredView(source, R.id.ll_go_ziti, "field 'llGoZiTi'"), R.id.ll_go_ziti, "field 'llGoZiTi'");
    view = finder.findRequiredView(source, R.id.tv_go_ziti, "field 'tvGoZiTi' and method 'onClick'");
    target.tvGoZiTi = finder.castView(view, R.id.tv_go_ziti, "field 'tvGoZiTi'");
    unbinder.goZitiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.webView = finder.castView(finder.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'");
    // ivBack has a click method but no field, so the unbinder's ivBackView is the only kept
    // reference to it.
    view = finder.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller keeps this unbinder; dropping it leaves no way to clear the fields and listeners
    // set above.
    return unbinder;
  }

  /**
   * Overridable factory so a subclass binder can return its own InnerUnbinder carrying extra
   * references.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity and the twelve clickable views whose listeners must be cleared on
   * unbind.
   */
  protected static class InnerUnbinder<T extends ProductDetailActivity> implements Unbinder {
    /**
     * Set to null after the first unbind; that null is what makes a second unbind throw.
     */
    private T target;

    /**
     * Raw view references are kept here because unbind nulls the matching target fields, and
     * ivBackView has no target field at all.
     */
    View minusView;

    View addView;

    View shopNameView;

    View ivShopCallView;

    View tipsView;

    View submitView;

    View llBottomView;

    View rlShopCartView;

    View guigeView;

    View ivCoucouView;

    View goZitiView;

    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * final so subclasses change only the per-field work in unbind(T), never the one-shot guard.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      // A second call finds target null and throws IllegalStateException instead of touching the
      // cleared activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after unbind(target) returns; if that throws, target stays set.
      this.target = null;
    }

    /**
     * Removes each stored view's click listener and nulls the target's matching field, in the same
     * order the fields were bound; every clickable view loses its listener here.
     */
    protected void unbind(T target) {
      target.ivCommPic = null;
      target.tvCommTitle = null;
      target.tvCommentPrice = null;
      target.tvCommentSales = null;
      target.tvCommIntro = null;
      minusView.setOnClickListener(null);
      target.tvMinus = null;
      target.count = null;
      addView.setOnClickListener(null);
      target.tvAdd = null;
      shopNameView.setOnClickListener(null);
      target.tvShopName = null;
      ivShopCallView.setOnClickListener(null);
      target.ivShopCall = null;
      target.tvCost = null;
      tipsView.setOnClickListener(null);
      target.tvTips = null;
      submitView.setOnClickListener(null);
      target.tvSubmit = null;
      llBottomView.setOnClickListener(null);
      target.llBottom = null;
      target.imgCart = null;
      target.tvCount = null;
      rlShopCartView.setOnClickListener(null);
      target.rlShopCart = null;
      target.scrollView = null;
      target.progressBar = null;
      target.containerLayout = null;
      target.tvGood = null;
      target.tvBad = null;
      target.shopCartLayout = null;
      target.statusview = null;
      target.tvGoodRate = null;
      target.llNormal = null;
      guigeView.setOnClickListener(null);
      target.tvGuige = null;
      target.tvGuigeNum = null;
      target.llGuige = null;
      target.ivGood = null;
      target.ivBad = null;
      target.llSoldOut = null;
      ivCoucouView.setOnClickListener(null);
      target.ivCoucou = null;
      target.minatoSheetLayout = null;
      target.tvActivitySymbol = null;
      target.tvXiangou = null;
      target.tvShenyu = null;
      target.llActivity = null;
      target.tvOriginalPrice = null;
      target.llGoZiTi = null;
      goZitiView.setOnClickListener(null);
      target.tvGoZiTi = null;
      target.toolbar = null;
      target.webView = null;
      // ivBack has no field on the target, so only its listener is removed.
      ivBackView.setOnClickListener(null);
    }
  }
}
