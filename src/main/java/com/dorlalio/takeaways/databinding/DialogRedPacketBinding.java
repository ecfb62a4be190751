/*
 * Holds typed references to the views of the dialog_red_packet layout, so callers need no
 * findViewById calls of their own. Either inflate overload builds the view tree and hands its root
 * to bind. bind looks up all thirteen child views by ID, stops at the first one it cannot find and
 * throws. Otherwise it passes them with the root to the private constructor, and getRoot returns
 * that same root LinearLayout on every call.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

/**
 * Instances are built only through bind, so every public field below is non-null once an instance
 * exists.
 */
public final class DialogRedPacketBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts it to LinearLayout, so a root of another type fails
   * with ClassCastException before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView redPacketBg1;

  @NonNull
  public final ImageView redPacketBg2;

  @NonNull
  public final ImageView redPacketBg3;

  @NonNull
  public final ImageView redPacketBg4;

  @NonNull
  public final ImageView redPacketClose;

  @NonNull
  public final TextView redPacketIntro;

  @NonNull
  public final TextView redPacketIntro2;

  @NonNull
  public final TextView redPacketItemDesc;

  @NonNull
  public final TextView redPacketItemPrice;

  @NonNull
  public final TextView redPacketItemTotal;

  @NonNull
  public final TextView redPacketItemValidTime;

  @NonNull
  public final TextView redPacketTitle;

  @NonNull
  public final LinearLayout redPacketUse;

  /**
   * Only reachable from bind after every lookup succeeded; it stores the references as given
   * without further checks.
   */
  private DialogRedPacketBinding(@NonNull LinearLayout rootView, @NonNull ImageView redPacketBg1,
      @NonNull ImageView redPacketBg2, @NonNull ImageView redPacketBg3,
      @NonNull ImageView redPacketBg4, @NonNull ImageView redPacketClose,
      @NonNull TextView redPacketIntro, @NonNull TextView redPacketIntro2,
      @NonNull TextView redPacketItemDesc, @NonNull TextView redPacketItemPrice,
      @NonNull TextView redPacketItemTotal, @NonNull TextView redPacketItemValidTime,
      @NonNull TextView redPacketTitle, @NonNull LinearLayout redPacketUse) {
    this.rootView = rootView;
    this.redPacketBg1 = redPacketBg1;
    this.redPacketBg2 = redPacketBg2;
    this.redPacketBg3 = redPacketBg3;
    this.redPacketBg4 = redPacketBg4;
    this.redPacketClose = redPacketClose;
    this.redPacketIntro = redPacketIntro;
    this.redPacketIntro2 = redPacketIntro2;
    this.redPacketItemDesc = redPacketItemDesc;
    this.redPacketItemPrice = redPacketItemPrice;
    this.redPacketItemTotal = redPacketItemTotal;
    this.redPacketItemValidTime = redPacketItemValidTime;
    this.redPacketTitle = redPacketTitle;
    this.redPacketUse = redPacketUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without layout params derived from
    // a container.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the code then calls parent.addView on
   * it.
   */
  @NonNull
  public static DialogRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed with attachToRoot false so the inflater can build layout params
    // that fit that parent, while attaching is left to the step below.
    View root = inflater.inflate(R.layout.dialog_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedPacketBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it names the view that was missing,
    // which the message below reports.
    int id;
    // Each failed lookup breaks out of this labeled block to the throwing code, and only a run
    // where all thirteen lookups succeed reaches the return inside it. Lookups run in field order,
    // so when several views are missing only the first is reported; if both redPacketBg2 and
    // redPacketTitle are absent, the error names redPacketBg2.
    missingId: {
      id = R.id.redPacketBg1;
      ImageView redPacketBg1 = rootView.findViewById(id);
      if (redPacketBg1 == null) {
        break missingId;
      }

      id = R.id.redPacketBg2;
      ImageView redPacketBg2 = rootView.findViewById(id);
      if (redPacketBg2 == null) {
        break missingId;
      }

      id = R.id.redPacketBg3;
      ImageView redPacketBg3 = rootView.findViewById(id);
      if (redPacketBg3 == null) {
        break missingId;
      }

      id = R.id.redPacketBg4;
      ImageView redPacketBg4 = rootView.findViewById(id);
      if (redPacketBg4 == null) {
        break missingId;
      }

      id = R.id.redPacketClose;
      ImageView redPacketClose = rootView.findViewById(id);
      if (redPacketClose == null) {
        break missingId;
      }

      id = R.id.redPacketIntro;
      TextView redPacketIntro = rootView.findViewById(id);
      if (redPacketIntro == null) {
        break missingId;
      }

      id = R.id.redPacketIntro2;
      TextView redPacketIntro2 = rootView.findViewById(id);
      if (redPacketIntro2 == null) {
        break missingId;
      }

      id = R.id.redPacketItemDesc;
      TextView redPacketItemDesc = rootView.findViewById(id);
      if (redPacketItemDesc == null) {
        break missingId;
      }

      id = R.id.redPacketItemPrice;
      TextView redPacketItemPrice = rootView.findViewById(id);
      if (redPacketItemPrice == null) {
        break missingId;
      }

      id = R.id.redPacketItemTotal;
      TextView redPacketItemTotal = rootView.findViewById(id);
      if (redPacketItemTotal == null) {
        break missingId;
      }

      id = R.id.redPacketItemValidTime;
      TextView redPacketItemValidTime = rootView.findViewById(id);
      if (redPacketItemValidTime == null) {
        break missingId;
      }

      id = R.id.redPacketTitle;
      TextView redPacketTitle = rootView.findViewById(id);
      if (redPacketTitle == null) {
        break missingId;
      }

      id = R.id.redPacketUse;
      LinearLayout redPacketUse = rootView.findViewById(id);
      if (redPacketUse == null) {
        break missingId;
      }

      // The root is cast only here, after all children were found.
      return new DialogRedPacketBinding((LinearLayout) rootView, redPacketBg1, redPacketBg2,
          redPacketBg3, redPacketBg4, redPacketClose, redPacketIntro, redPacketIntro2,
          redPacketItemDesc, redPacketItemPrice, redPacketItemTotal, redPacketItemValidTime,
          redPacketTitle, redPacketUse);
    }
    // Reached only via a break; getResourceName turns the numeric ID into its full resource name,
    // so the exception names the missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
