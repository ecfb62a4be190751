/*
 * Binds the one required marquee text view of the view_store_ranking layout. inflate attaches the
 * layout to the given parent and binds against it. bind throws a NullPointerException naming the
 * id if the view is absent.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.widget.TextMarqueeView2;

import java.util.Objects;

public final class ViewStoreRankingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as TextMarqueeView2, so the view found at this id must be that class or a subclass, or
   * the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final TextMarqueeView2 storeItemRankingText;

  private ViewStoreRankingBinding(@NonNull View rootView,
      @NonNull TextMarqueeView2 storeItemRankingText) {
    this.rootView = rootView;
    this.storeItemRankingText = storeItemRankingText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStoreRankingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent must not be null, since it receives the layout and becomes the root returned by
    // getRoot.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_store_ranking, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewStoreRankingBinding bind(@NonNull View rootView) {
    int id = R.id.storeItemRankingText;
    TextMarqueeView2 storeItemRankingText = rootView.findViewById(id);
    if (storeItemRankingText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ViewStoreRankingBinding(rootView, storeItemRankingText);
  }
}
