/*
 * Exposes seven views of the view_pay_channel layout, split into a cash group and an online group,
 * as final typed fields. inflate requires a container, adds the layout's content to it, and binds
 * against that container, so getRoot returns the caller's parent. bind looks up the cash
 * description, layout, select image and title, then the list, online layout and online title, in
 * that order. The first lookup that finds nothing ends the search and causes a
 * NullPointerException naming that id; any returned holder has every field set.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaway.libs.widget.MaxHeightRecyclerView;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.widget.AutoScrollTextView;

import java.util.Objects;

public final class ViewPayChannelBinding implements ViewBinding {
  /**
   * Holds whatever container bind received, with no cast, because the layout's content is attached
   * into a view supplied by the caller.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AutoScrollTextView payChannelViewCashDesc;

  @NonNull
  public final LinearLayout payChannelViewCashLayout;

  @NonNull
  public final ImageView payChannelViewCashSelect;

  @NonNull
  public final TextView payChannelViewCashTitle;

  @NonNull
  public final MaxHeightRecyclerView payChannelViewList;

  @NonNull
  public final LinearLayout payChannelViewOnlineLayout;

  @NonNull
  public final TextView payChannelViewOnlineTitle;

  private ViewPayChannelBinding(@NonNull View rootView,
      @NonNull AutoScrollTextView payChannelViewCashDesc,
      @NonNull LinearLayout payChannelViewCashLayout,
      @NonNull ImageView payChannelViewCashSelect, @NonNull TextView payChannelViewCashTitle,
      @NonNull MaxHeightRecyclerView payChannelViewList,
      @NonNull LinearLayout payChannelViewOnlineLayout,
      @NonNull TextView payChannelViewOnlineTitle) {
    this.rootView = rootView;
    this.payChannelViewCashDesc = payChannelViewCashDesc;
    this.payChannelViewCashLayout = payChannelViewCashLayout;
    this.payChannelViewCashSelect = payChannelViewCashSelect;
    this.payChannelViewCashTitle = payChannelViewCashTitle;
    this.payChannelViewList = payChannelViewList;
    this.payChannelViewOnlineLayout = payChannelViewOnlineLayout;
    this.payChannelViewOnlineTitle = payChannelViewOnlineTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPayChannelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent cannot be null: it receives the inflated views and becomes the root, so a null value
    // fails here with the message parent before inflation begins.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to the non-null parent; there is no overload for inflating
    // without a container or without attaching.
    inflater.inflate(R.layout.view_pay_channel, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPayChannelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.payChannelViewCashDesc;
      // The result is typed by the AutoScrollTextView variable, so a view with this id of another
      // class fails with a ClassCastException rather than a null.
      AutoScrollTextView payChannelViewCashDesc = rootView.findViewById(id);
      if (payChannelViewCashDesc == null) {
        break missingId;
      }

      id = R.id.payChannelViewCashLayout;
      LinearLayout payChannelViewCashLayout = rootView.findViewById(id);
      if (payChannelViewCashLayout == null) {
        break missingId;
      }

      id = R.id.payChannelViewCashSelect;
      ImageView payChannelViewCashSelect = rootView.findViewById(id);
      if (payChannelViewCashSelect == null) {
        break missingId;
      }

      id = R.id.payChannelViewCashTitle;
      TextView payChannelViewCashTitle = rootView.findViewById(id);
      if (payChannelViewCashTitle == null) {
        break missingId;
      }

      id = R.id.payChannelViewList;
      // Found the same way as the standard widgets; the MaxHeightRecyclerView type only matters
      // for the assignment's cast.
      MaxHeightRecyclerView payChannelViewList = rootView.findViewById(id);
      if (payChannelViewList == null) {
        break missingId;
      }

      id = R.id.payChannelViewOnlineLayout;
      LinearLayout payChannelViewOnlineLayout = rootView.findViewById(id);
      if (payChannelViewOnlineLayout == null) {
        break missingId;
      }

      id = R.id.payChannelViewOnlineTitle;
      TextView payChannelViewOnlineTitle = rootView.findViewById(id);
      if (payChannelViewOnlineTitle == null) {
        break missingId;
      }

      // findViewById searches the whole container, so if parent already holds views with any of
      // these ids, the first match found is the one stored.
      return new ViewPayChannelBinding(rootView, payChannelViewCashDesc, payChannelViewCashLayout,
          payChannelViewCashSelect, payChannelViewCashTitle, payChannelViewList,
          payChannelViewOnlineLayout, payChannelViewOnlineTitle);
    }
    // Example: if the cash views all exist but payChannelViewList does not, id is
    // R.id.payChannelViewList at the break, the two online lookups never run, and the message
    // names the list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
