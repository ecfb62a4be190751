/*
 * Binds the activity_feedback layout, holding an EditText, an ImageView, the custom PictureLayout
 * and CommonTagsView, and three TextViews under a LinearLayout root. inflate creates the view tree
 * and passes it to bind, which resolves the seven ids one by one. The private constructor runs
 * only after every lookup returns a view, so callers never see a partly filled binding.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.widget.CommonTagsView;
import com.dorlalio.takeaways.widget.picture.PictureLayout;

public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Only getRoot exposes the root, returning it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etFeedback;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final PictureLayout pictureLayout;

  @NonNull
  public final CommonTagsView tagView;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvSelectOrder;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText etFeedback,
      @NonNull ImageView ivExpand, @NonNull PictureLayout pictureLayout,
      @NonNull CommonTagsView tagView, @NonNull TextView tvCommit, @NonNull TextView tvNum,
      @NonNull TextView tvSelectOrder) {
    this.rootView = rootView;
    this.etFeedback = etFeedback;
    this.ivExpand = ivExpand;
    this.pictureLayout = pictureLayout;
    this.tagView = tagView;
    this.tvCommit = tvCommit;
    this.tvNum = tvNum;
    this.tvSelectOrder = tvSelectOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the inflated root rather than the parent; bind must
    // receive that root, since the lookups and the LinearLayout cast apply to it.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Seven lookups run from etFeedback to tvSelectOrder; if pictureLayout and tvCommit are both
    // missing, the break at pictureLayout ends the block and the message names pictureLayout.
    missingId: {
      id = R.id.etFeedback;
      EditText etFeedback = rootView.findViewById(id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      ImageView ivExpand = rootView.findViewById(id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.pictureLayout;
      // PictureLayout and CommonTagsView are cast from the found view on assignment, so these ids
      // must be on views of those classes or a ClassCastException is thrown.
      PictureLayout pictureLayout = rootView.findViewById(id);
      if (pictureLayout == null) {
        break missingId;
      }

      id = R.id.tagView;
      CommonTagsView tagView = rootView.findViewById(id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.tvCommit;
      TextView tvCommit = rootView.findViewById(id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvSelectOrder;
      TextView tvSelectOrder = rootView.findViewById(id);
      if (tvSelectOrder == null) {
        break missingId;
      }

      return new ActivityFeedbackBinding((LinearLayout) rootView, etFeedback, ivExpand,
          pictureLayout, tagView, tvCommit, tvNum, tvSelectOrder);
    }
    // id holds the id of the lookup that returned null, turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
