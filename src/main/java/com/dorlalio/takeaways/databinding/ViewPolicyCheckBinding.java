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

/**
 * A view binding for <code>view_policy_check.xml</code> layout file. During build time binding classes will be
 * automatically generated to provide type safe views.
 */
public final class ViewPolicyCheckBinding implements ViewBinding {
  /**
   * Root is typed as plain View because this layout's root is a merge tag; it is the parent passed
   * to inflate, not a view from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvContent;

  /**
   * Only bind creates instances, so every non-null field has already been checked by lookup.
   */
  private ViewPolicyCheckBinding(@NonNull View rootView, @NonNull ImageView ivSelect,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link ViewPolicyCheckBinding} into {@code parent}.
   * The returned binding MUST be bound to the view hierarchy provided in {@code parent}.<p>
   *
   * Use this method when replacing an existing view at runtime and binding to it immediately. A new
   * view to be bound will be inflated and returned.
   * @param inflater Layout inflation service to inflate the new view.
   * @param parent View group to inflate the new view into.
   * @return A new instance of {@link ViewPolicyCheckBinding} that was bound to the existing
   *     view hierarchy. Remember that the view from the inflated layout is in {@link #getRoot()}.
   * @throws NullPointerException if {@code parent} is null.
   */
  @SuppressWarnings("null") // NPE is already checked with requireNonNull() instead of parent == null.
  @NonNull
  public static ViewPolicyCheckBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout cannot be inflated without a parent, so a null parent fails here with a clear
    // message.
    Objects.requireNonNull(parent, "parent");
    // Children are attached straight into parent, so bind must search parent rather than a
    // returned root.
    inflater.inflate(R.layout.view_policy_check, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPolicyCheckBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The first lookup returning null jumps past the constructor to the error path below.
    missingId: {
      id = R.id.ivSelect;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      return new ViewPolicyCheckBinding(rootView, ivSelect, tvContent);
    }
    // id still holds the first lookup that failed, so the message names exactly the view that is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
