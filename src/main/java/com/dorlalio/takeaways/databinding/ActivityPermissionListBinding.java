/*
 * Binds the activity_permission_list layout, whose seven views become final typed fields. Five of
 * them are PermissionsItemView rows, alongside one plain View and one TextView. Inflation and
 * binding follow one path: inflate builds the tree and hands it to bind. bind checks each ID in
 * order and throws on the first one missing. A successful bind therefore holds non-null references
 * for every field.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.mine.view.PermissionsItemView;

/**
 * Immutable once built: fields are final and assigned only in the constructor.
 */
public final class ActivityPermissionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PermissionsItemView cameraView;

  /**
   * Typed only as View, so any element with this ID passes the typed lookup. Callers get just the
   * base View methods.
   */
  @NonNull
  public final View imisLine;

  @NonNull
  public final PermissionsItemView imsiView;

  @NonNull
  public final PermissionsItemView locationView;

  @NonNull
  public final PermissionsItemView storageView;

  @NonNull
  public final TextView tvListTitle;

  @NonNull
  public final PermissionsItemView videoView;

  private ActivityPermissionListBinding(@NonNull LinearLayout rootView,
      @NonNull PermissionsItemView cameraView, @NonNull View imisLine,
      @NonNull PermissionsItemView imsiView, @NonNull PermissionsItemView locationView,
      @NonNull PermissionsItemView storageView, @NonNull TextView tvListTitle,
      @NonNull PermissionsItemView videoView) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.imisLine = imisLine;
    this.imsiView = imsiView;
    this.locationView = locationView;
    this.storageView = storageView;
    this.tvListTitle = tvListTitle;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and attachToParent false, so the returned root has no parent yet.
   */
  @NonNull
  public static ActivityPermissionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to the parent only if asked. A null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_permission_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    // The rows are looked up in the same order as the constructor's parameters. Each
    // PermissionsItemView assignment also checks the element's type.
    missingId: {
      id = R.id.cameraView;
      PermissionsItemView cameraView = rootView.findViewById(id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.imisLine;
      View imisLine = rootView.findViewById(id);
      if (imisLine == null) {
        break missingId;
      }

      id = R.id.imsiView;
      PermissionsItemView imsiView = rootView.findViewById(id);
      if (imsiView == null) {
        break missingId;
      }

      id = R.id.locationView;
      PermissionsItemView locationView = rootView.findViewById(id);
      if (locationView == null) {
        break missingId;
      }

      id = R.id.storageView;
      PermissionsItemView storageView = rootView.findViewById(id);
      if (storageView == null) {
        break missingId;
      }

      id = R.id.tvListTitle;
      TextView tvListTitle = rootView.findViewById(id);
      if (tvListTitle == null) {
        break missingId;
      }

      id = R.id.videoView;
      PermissionsItemView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Only reached when none of the seven lookups returned null. The root is cast to
      // LinearLayout.
      return new ActivityPermissionListBinding((LinearLayout) rootView, cameraView, imisLine,
          imsiView, locationView, storageView, tvListTitle, videoView);
    }
    // Example: if storageView is absent, id holds R.id.storageView when the block breaks, and that
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
