/*
 * Binds the layout_main_tab_item layout by inflating it straight into a parent supplied by the
 * caller, so the binding's root is that parent rather than a view of its own. There is no inflate
 * overload without a parent. bind finds content, tabItemImage, tabItemImageBig and tabItemTitle
 * under the given view, checks them in that order and throws on the first one that is absent.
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

import com.dorlalio.takeaways.R;

public final class LayoutMainTabItemBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever container the layout was inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView tabItemImage;

  @NonNull
  public final ImageView tabItemImageBig;

  @NonNull
  public final TextView tabItemTitle;

  private LayoutMainTabItemBinding(@NonNull View rootView, @NonNull LinearLayout content,
      @NonNull ImageView tabItemImage, @NonNull ImageView tabItemImageBig,
      @NonNull TextView tabItemTitle) {
    this.rootView = rootView;
    this.content = content;
    this.tabItemImage = tabItemImage;
    this.tabItemImageBig = tabItemImageBig;
    this.tabItemTitle = tabItemTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns parent, so the layout's views become
    // children of parent and bind searches from parent.
    inflater.inflate(R.layout.layout_main_tab_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMainTabItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tabItemImage;
      ImageView tabItemImage = rootView.findViewById(id);
      if (tabItemImage == null) {
        break missingId;
      }

      id = R.id.tabItemImageBig;
      ImageView tabItemImageBig = rootView.findViewById(id);
      if (tabItemImageBig == null) {
        break missingId;
      }

      id = R.id.tabItemTitle;
      TextView tabItemTitle = rootView.findViewById(id);
      if (tabItemTitle == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type is accepted as the root.
      return new LayoutMainTabItemBinding(rootView, content, tabItemImage, tabItemImageBig,
          tabItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
