/*
 * Connects SelectAddressGMSActivity's view fields to views looked up by id in a source, and routes
 * five of those views' clicks to the activity's onViewClicked. bind looks up each required view
 * through the Finder, casts it into the matching activity field, and attaches a
 * DebouncingOnClickListener to each clickable view. It keeps references to those clickable views
 * in an InnerUnbinder, which it returns. Calling unbind on that object removes the listeners and
 * nulls every bound field. It works once only: a second call throws, because the unbinder clears
 * its own target reference.
 */
package com.dorlalio.takeaways.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorlalio.takeaways.R;

/**
 * Typed on T so the same binder serves SelectAddressGMSActivity and any subclass of it, since
 * every field it writes is declared on that class.
 */
public class SelectAddressGMSActivity$$ViewBinder<T extends SelectAddressGMSActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Goes through the protected createUnbinder hook, so a subclass binder can substitute its own
    // InnerUnbinder that also clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The ids come from R.id.tv_title and R.id.toolbar. They must match the generated
    // R values, or binding fails.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_right_title, "field 'tvRightMenu'");
    target.tvRightMenu = finder.castView(view, R.id.tv_right_title, "field 'tvRightMenu'");
    // The description names both the field and the click method, so an error for a missing tv_city
    // points at both bindings that depend on it.
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    // Kept on the unbinder rather than read back from target.tvCity, so unbind can still detach
    // the listener after the field has been nulled.
    unbinder.tvCityView = view;
    // The debouncing listener filters out rapid repeated clicks before forwarding, so one tap
    // cannot start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views forward to the same onViewClicked, which tells them apart by
        // view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.input_address, "field 'inputAddress'");
    target.inputAddress = finder.castView(view, R.id.input_address, "field 'inputAddress'");
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'");
    unbinder.tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.current_address, "field 'currentAddress' and method 'onViewClicked'");
    target.currentAddress = finder.castView(view, R.id.current_address, "field 'currentAddress'");
    unbinder.currentAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reposition, "field 'reposition' and method 'onViewClicked'");
    target.reposition = finder.castView(view, R.id.reposition, "field 'reposition'");
    unbinder.repositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_more_address, "field 'tvMoreAddress' and method 'onViewClicked'");
    target.tvMoreAddress = finder.castView(view, R.id.tv_more_address, "field 'tvMoreAddress'");
    unbinder.tvMoreAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_myAddress, "field 'rvMyAddress'");
    target.rvMyAddress = finder.castView(view, R.id.rv_myAddress, "field 'rvMyAddress'");
    view = finder.findRequiredView(source, R.id.ll_myAddress, "field 'llMyAddress'");
    target.llMyAddress = finder.castView(view, R.id.ll_myAddress, "field 'llMyAddress'");
    view = finder.findRequiredView(source, R.id.no_search_layout, "field 'noSearchLayout'");
    target.noSearchLayout = finder.castView(view, R.id.no_search_layout, "field 'noSearchLayout'");
    view = finder.findRequiredView(source, R.id.add_delivery_address_tv, "field 'addDeliveryAddressTv'");
    target.addDeliveryAddressTv = finder.castView(view, R.id.add_delivery_address_tv, "field 'addDeliveryAddressTv'");
    view = finder.findRequiredView(source, R.id.login_tv, "field 'loginTv'");
    target.loginTv = finder.castView(view, R.id.login_tv, "field 'loginTv'");
    view = finder.findRequiredView(source, R.id.login_rl, "field 'loginRl'");
    target.loginRl = finder.castView(view, R.id.login_rl, "field 'loginRl'");
    view = finder.findRequiredView(source, R.id.recommend_address_rv, "field 'recommendedAddressRv'");
    target.recommendedAddressRv = finder.castView(view, R.id.recommend_address_rv, "field 'recommendedAddressRv'");
    view = finder.findRequiredView(source, R.id.recommended_address_ll, "field 'recommendedAddressLl'");
    target.recommendedAddressLl = finder.castView(view, R.id.recommended_address_ll, "field 'recommendedAddressLl'");
    view = finder.findRequiredView(source, R.id.nsv, "field 'allNsv'");
    target.allNsv = finder.castView(view, R.id.nsv, "field 'allNsv'");
    // Field names and ids do not always match here: listView is filled from search_address, and
    // allNsv from nsv.
    view = finder.findRequiredView(source, R.id.search_address, "field 'listView'");
    target.listView = finder.castView(view, R.id.search_address, "field 'listView'");
    view = finder.findRequiredView(source, R.id.title_en, "field 'titleEn'");
    target.titleEn = finder.castView(view, R.id.title_en, "field 'titleEn'");
    view = finder.findRequiredView(source, R.id.searchCity, "field 'searchCityEn'");
    target.searchCityEn = finder.castView(view, R.id.searchCity, "field 'searchCityEn'");
    view = finder.findRequiredView(source, R.id.tvAddEn, "field 'tvAddEn'");
    target.tvAddEn = finder.castView(view, R.id.tvAddEn, "field 'tvAddEn'");
    return unbinder;
  }

  /**
   * The single place that constructs the unbinder. Overriding it is how a subclass binder would
   * change unbinding behaviour.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity and the five views that received click listeners, so unbinding can
   * undo exactly what bind attached.
   */
  protected static class InnerUnbinder<T extends SelectAddressGMSActivity> implements Unbinder {
    /**
     * Doubles as the "still bound" flag: unbind nulls it after clearing, and a null value means
     * the bindings are already gone.
     */
    private T target;

    /**
     * Raw references to the clickable views, filled by bind in the same order it attaches their
     * listeners.
     */
    View tvCityView;

    View tvCancleView;

    View currentAddressView;

    View repositionView;

    View tvMoreAddressView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here instead of dereferencing a null target inside unbind(T).
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The overridable unbind(T) runs before target is cleared, so a subclass override still
      // receives the live activity.
      unbind(target);
      target = null;
    }

    /**
     * Detaches the listeners through the saved views rather than the activity fields, then nulls
     * each field so the activity no longer holds its view hierarchy. This relies on bind having
     * completed, because the saved views are otherwise null.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.toolbar = null;
      target.tvRightMenu = null;
      tvCityView.setOnClickListener(null);
      target.tvCity = null;
      target.inputAddress = null;
      tvCancleView.setOnClickListener(null);
      target.tvCancle = null;
      currentAddressView.setOnClickListener(null);
      target.currentAddress = null;
      repositionView.setOnClickListener(null);
      target.reposition = null;
      tvMoreAddressView.setOnClickListener(null);
      target.tvMoreAddress = null;
      target.rvMyAddress = null;
      target.llMyAddress = null;
      target.noSearchLayout = null;
      target.addDeliveryAddressTv = null;
      target.loginTv = null;
      target.loginRl = null;
      target.recommendedAddressRv = null;
      target.recommendedAddressLl = null;
      target.allNsv = null;
      target.listView = null;
      target.titleEn = null;
      target.searchCityEn = null;
      target.tvAddEn = null;
    }
  }
}
