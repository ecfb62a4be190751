/*
 * Gives the address select screen typed references to eight views, resolved once from
 * R.layout.activity_address_select. Both inflate overloads build the tree and pass it to bind.
 * bind checks each id in a fixed order and throws on the first miss. Otherwise it returns an
 * instance whose final fields, plus the LinearLayout root, stay fixed for its lifetime. Most
 * fields are typed as this app's own view classes, so the layout must declare those exact types
 * under these ids.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.area.select.view.AddressCurrentLocationView;
import com.dorlalio.takeaways.module.area.select.view.AddressHistoryView;
import com.dorlalio.takeaways.module.area.select.view.AddressRecommendView;
import com.dorlalio.takeaways.module.area.select.view.AddressSelectHeaderView;

public final class ActivityAddressSelectBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, narrowed to LinearLayout; getRoot returns it with that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AddressCurrentLocationView currentLocationView;

  /**
   * Both dividers are typed as plain View, so callers reach only base View methods without a cast.
   */
  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final AddressSelectHeaderView headerView;

  @NonNull
  public final AddressHistoryView historyView;

  @NonNull
  public final AddressRecommendView recommendView;

  @NonNull
  public final RecyclerView searchResultView;

  @NonNull
  public final TextView tvAddAddress;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ActivityAddressSelectBinding(@NonNull LinearLayout rootView,
      @NonNull AddressCurrentLocationView currentLocationView, @NonNull View divider2,
      @NonNull View divider3, @NonNull AddressSelectHeaderView headerView,
      @NonNull AddressHistoryView historyView, @NonNull AddressRecommendView recommendView,
      @NonNull RecyclerView searchResultView, @NonNull TextView tvAddAddress) {
    this.rootView = rootView;
    this.currentLocationView = currentLocationView;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.headerView = headerView;
    this.historyView = historyView;
    this.recommendView = recommendView;
    this.searchResultView = searchResultView;
    this.tvAddAddress = tvAddAddress;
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
  public static ActivityAddressSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always tells the inflater not to attach, then adds the root itself when attachToParent is
   * true. A true flag with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityAddressSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_address_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids alphabetically, from currentLocationView to tvAddAddress. With headerView and
   * searchResultView both absent, headerView is reported because it is checked first.
   */
  @NonNull
  public static ActivityAddressSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // missingId labels this block and also names the String after it; Java keeps labels in their
    // own namespace, so the two do not clash.
    missingId: {
      id = R.id.currentLocationView;
      AddressCurrentLocationView currentLocationView = rootView.findViewById(id);
      if (currentLocationView == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.headerView;
      AddressSelectHeaderView headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.historyView;
      AddressHistoryView historyView = rootView.findViewById(id);
      if (historyView == null) {
        break missingId;
      }

      id = R.id.recommendView;
      AddressRecommendView recommendView = rootView.findViewById(id);
      if (recommendView == null) {
        break missingId;
      }

      id = R.id.searchResultView;
      RecyclerView searchResultView = rootView.findViewById(id);
      if (searchResultView == null) {
        break missingId;
      }

      id = R.id.tvAddAddress;
      TextView tvAddAddress = rootView.findViewById(id);
      if (tvAddAddress == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityAddressSelectBinding((LinearLayout) rootView, currentLocationView,
          divider2, divider3, headerView, historyView, recommendView, searchResultView,
          tvAddAddress);
    }
    // Reached only through a break, with id still holding the id whose lookup returned null.
    // getResourceName turns it into a package:type/entry name, such as one ending
    // :id/tvAddAddress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
