/*
 * Binds the ranking station picker, whose content is inflated directly into the given parent and
 * whose only required child is a TextMarqueeView. The parent is kept as the root, so getRoot
 * returns the caller's own container.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.widget.TextMarqueeView;

public final class ViewRankingStationPickerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextMarqueeView rankingPickerStationText;

  private ViewRankingStationPickerBinding(@NonNull View rootView,
      @NonNull TextMarqueeView rankingPickerStationText) {
    this.rootView = rootView;
    this.rankingPickerStationText = rankingPickerStationText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRankingStationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory because inflation always attaches the content to it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the inflated views to parent as children instead of returning a separate root.
    inflater.inflate(R.layout.view_ranking_station_picker, parent);
    // Binds against parent, because that is where the inflated children now live.
    return bind(parent);
  }

  @NonNull
  public static ViewRankingStationPickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rankingPickerStationText;
      TextMarqueeView rankingPickerStationText = rootView.findViewById(id);
      if (rankingPickerStationText == null) {
        break missingId;
      }

      // No cast is applied to the root, so the parent may be any ViewGroup.
      return new ViewRankingStationPickerBinding(rootView, rankingPickerStationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
