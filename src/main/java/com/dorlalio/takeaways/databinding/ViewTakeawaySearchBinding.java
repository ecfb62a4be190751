/*
 * Binds a search row made of an icon and a text input typed as a TextView. inflate attaches the
 * layout's views straight into the given parent and binds from that parent, which getRoot then
 * returns. bind requires both views and fails by naming the first one that is absent.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

import java.util.Objects;

public final class ViewTakeawaySearchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView searchLayoutIcon;

  @NonNull
  public final TextView searchLayoutInput;

  private ViewTakeawaySearchBinding(@NonNull View rootView, @NonNull ImageView searchLayoutIcon,
      @NonNull TextView searchLayoutInput) {
    this.rootView = rootView;
    this.searchLayoutIcon = searchLayoutIcon;
    this.searchLayoutInput = searchLayoutInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTakeawaySearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails fast here with the message "parent", before inflation, since the views
    // have nowhere else to go.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_takeaway_search, parent);
    // Because the search starts at the parent, a view with the same ID already inside the parent
    // can be matched instead of the new one.
    return bind(parent);
  }

  @NonNull
  public static ViewTakeawaySearchBinding bind(@NonNull View rootView) {
    int id;
    // The icon is looked up before the input; whichever is missing first leaves its ID in id for
    // the error.
    missingId: {
      id = R.id.searchLayoutIcon;
      ImageView searchLayoutIcon = rootView.findViewById(id);
      if (searchLayoutIcon == null) {
        break missingId;
      }

      id = R.id.searchLayoutInput;
      TextView searchLayoutInput = rootView.findViewById(id);
      if (searchLayoutInput == null) {
        break missingId;
      }

      return new ViewTakeawaySearchBinding(rootView, searchLayoutIcon, searchLayoutInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
