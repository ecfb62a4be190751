/*
 * Gives typed access to the five required child views of the view_city_express_status layout: an
 * anchor view, an icon, a LinearLayout titled llTitle and two text views. inflate places the
 * layout's children inside the caller's parent and passes that parent to bind. bind checks each id
 * in turn and either builds the holder or throws, naming the missing id.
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

import java.util.Objects;

public final class ViewCityExpressStatusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View anchor;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ViewCityExpressStatusBinding(@NonNull View rootView, @NonNull View anchor,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llTitle, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.ivIcon = ivIcon;
    this.llTitle = llTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument inflate attaches the children to parent, so parent cannot be null. It also
   * becomes the root returned by getRoot.
   */
  @NonNull
  public static ViewCityExpressStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_city_express_status, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCityExpressStatusBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so the error path always knows which one failed.
    int id;
    missingId: {
      id = R.id.anchor;
      View anchor = rootView.findViewById(id);
      if (anchor == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null.
      return new ViewCityExpressStatusBinding(rootView, anchor, ivIcon, llTitle, tvSubtitle, tvTitle);
    }
    // Only the first missing id is reported, because the labeled block is left at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
