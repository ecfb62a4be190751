/*
 * Binds the close icon, leading icon and scrolling notice text of a layout whose views are
 * inflated straight into a caller-supplied parent, so that parent becomes the binding's root.
 * inflate attaches the layout to the parent and hands the parent to bind. bind finds each required
 * child by ID in a fixed order, then either builds the binding or throws naming the first ID it
 * could not find.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.widget.AutoScrollTextView;

import java.util.Objects;

public final class ViewCommonNoticeViewBinding implements ViewBinding {
  /**
   * Holds the view bind received; after inflate this is the caller's parent, not a view created by
   * the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final AutoScrollTextView tvNotice;

  private ViewCommonNoticeViewBinding(@NonNull View rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivIcon, @NonNull AutoScrollTextView tvNotice) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonNoticeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is "parent", before
    // anything is inflated.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_common_notice_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCommonNoticeViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it still names the absent view; with both
    // ivClose and ivIcon gone, only ivClose is reported.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      AutoScrollTextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      return new ViewCommonNoticeViewBinding(rootView, ivClose, ivIcon, tvNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
