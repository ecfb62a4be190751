package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaway.libs.widget.MaxHeightRecyclerView;
import com.dorlalio.takeaways.R;

public final class ActivitySelectDefaultAreaBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView selectDefaultAreaIcon;

  @NonNull
  public final MaxHeightRecyclerView selectDefaultAreaList;

  @NonNull
  public final TextView selectDefaultAreaTitle;

  private ActivitySelectDefaultAreaBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView selectDefaultAreaIcon,
      @NonNull MaxHeightRecyclerView selectDefaultAreaList,
      @NonNull TextView selectDefaultAreaTitle) {
    this.rootView = rootView;
    this.selectDefaultAreaIcon = selectDefaultAreaIcon;
    this.selectDefaultAreaList = selectDefaultAreaList;
    this.selectDefaultAreaTitle = selectDefaultAreaTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectDefaultAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes are dropped, since there is no parent to
    // build layout params from. A container that adds the root later supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectDefaultAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after a non-attaching inflate keeps root as the layout's own
    // NestedScrollView, so the cast in bind holds. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_select_default_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectDefaultAreaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.selectDefaultAreaIcon;
      ImageView selectDefaultAreaIcon = rootView.findViewById(id);
      if (selectDefaultAreaIcon == null) {
        break missingId;
      }

      id = R.id.selectDefaultAreaList;
      MaxHeightRecyclerView selectDefaultAreaList = rootView.findViewById(id);
      if (selectDefaultAreaList == null) {
        break missingId;
      }

      id = R.id.selectDefaultAreaTitle;
      TextView selectDefaultAreaTitle = rootView.findViewById(id);
      if (selectDefaultAreaTitle == null) {
        break missingId;
      }

      return new ActivitySelectDefaultAreaBinding((NestedScrollView) rootView,
          selectDefaultAreaIcon, selectDefaultAreaList, selectDefaultAreaTitle);
    }
    // This line is reached only through a break, with id holding the child that was not found.
    // getResourceName turns that int into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
