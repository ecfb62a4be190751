/*
 * Gives typed access to the twenty-one child views of a header layout whose root is a
 * LinearLayout, so callers use final fields instead of repeated id lookups. Both inflate overloads
 * inflate the layout resource and pass its root to bind. bind resolves every child by id, then
 * either builds the instance through the private constructor or throws naming the first id it
 * could not find. An instance holds only references into the one view tree it was bound to and
 * keeps no other state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.widget.TextMarqueeView;

public final class ViewSubmitTicketsHeaderBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same view passed to bind, cast to LinearLayout, so a
   * root of any other type fails in bind with a ClassCastException before an instance exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final View endRoundView;

  @NonNull
  public final LinearLayout flightLayout;

  @NonNull
  public final TextView flightLine;

  @NonNull
  public final TextView flightLine1;

  @NonNull
  public final ImageView line;

  @NonNull
  public final View lineLong;

  @NonNull
  public final View lineShort;

  @NonNull
  public final LinearLayout luggageLayout;

  @NonNull
  public final View startRoundView;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvConsignment;

  @NonNull
  public final TextView tvEconomy;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvFromAriName;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPortable;

  @NonNull
  public final TextView tvStartTime;

  /**
   * The only field typed as the app's TextMarqueeView; a plain TextView declared under this id
   * would make the lookup in bind fail with a ClassCastException rather than a null.
   */
  @NonNull
  public final TextMarqueeView tvTitleTime;

  @NonNull
  public final TextView tvToAriName;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so instances come only from bind, which passes views already checked for null;
   * several parameters share the types TextView or View, so a swapped argument would still compile
   * and silently bind the wrong view.
   */
  private ViewSubmitTicketsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraint, @NonNull View endRoundView,
      @NonNull LinearLayout flightLayout, @NonNull TextView flightLine,
      @NonNull TextView flightLine1, @NonNull ImageView line, @NonNull View lineLong,
      @NonNull View lineShort, @NonNull LinearLayout luggageLayout, @NonNull View startRoundView,
      @NonNull TextView tvClassName, @NonNull TextView tvConsignment, @NonNull TextView tvEconomy,
      @NonNull TextView tvEndTime, @NonNull TextView tvFromAriName, @NonNull TextView tvNext,
      @NonNull TextView tvPortable, @NonNull TextView tvStartTime, @NonNull TextMarqueeView tvTitleTime,
      @NonNull TextView tvToAriName, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.endRoundView = endRoundView;
    this.flightLayout = flightLayout;
    this.flightLine = flightLine;
    this.flightLine1 = flightLine1;
    this.line = line;
    this.lineLong = lineLong;
    this.lineShort = lineShort;
    this.luggageLayout = luggageLayout;
    this.startRoundView = startRoundView;
    this.tvClassName = tvClassName;
    this.tvConsignment = tvConsignment;
    this.tvEconomy = tvEconomy;
    this.tvEndTime = tvEndTime;
    this.tvFromAriName = tvFromAriName;
    this.tvNext = tvNext;
    this.tvPortable = tvPortable;
    this.tvStartTime = tvStartTime;
    this.tvTitleTime = tvTitleTime;
    this.tvToAriName = tvToAriName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubmitTicketsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout parameters from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubmitTicketsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true LayoutInflater returns the parent
    // instead of the inflated root, and bind needs the root; passing parent still lets the root
    // get layout parameters of the parent's type.
    View root = inflater.inflate(R.layout.view_submit_tickets_header, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubmitTicketsHeaderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Breaking out of the labeled block skips the return and lands on the throw with id still
    // holding the failed lookup; for example, if tvNext is absent, the lookups of tvPortable
    // through tvType never run.
    missingId: {
      id = R.id.constraint;
      ConstraintLayout constraint = rootView.findViewById(id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.endRoundView;
      View endRoundView = rootView.findViewById(id);
      if (endRoundView == null) {
        break missingId;
      }

      id = R.id.flightLayout;
      LinearLayout flightLayout = rootView.findViewById(id);
      if (flightLayout == null) {
        break missingId;
      }

      id = R.id.flightLine;
      TextView flightLine = rootView.findViewById(id);
      if (flightLine == null) {
        break missingId;
      }

      id = R.id.flightLine1;
      TextView flightLine1 = rootView.findViewById(id);
      if (flightLine1 == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lineLong;
      View lineLong = rootView.findViewById(id);
      if (lineLong == null) {
        break missingId;
      }

      id = R.id.lineShort;
      View lineShort = rootView.findViewById(id);
      if (lineShort == null) {
        break missingId;
      }

      id = R.id.luggageLayout;
      LinearLayout luggageLayout = rootView.findViewById(id);
      if (luggageLayout == null) {
        break missingId;
      }

      id = R.id.startRoundView;
      View startRoundView = rootView.findViewById(id);
      if (startRoundView == null) {
        break missingId;
      }

      id = R.id.tvClassName;
      TextView tvClassName = rootView.findViewById(id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tvConsignment;
      TextView tvConsignment = rootView.findViewById(id);
      if (tvConsignment == null) {
        break missingId;
      }

      id = R.id.tvEconomy;
      TextView tvEconomy = rootView.findViewById(id);
      if (tvEconomy == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvFromAriName;
      TextView tvFromAriName = rootView.findViewById(id);
      if (tvFromAriName == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvPortable;
      TextView tvPortable = rootView.findViewById(id);
      if (tvPortable == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvTitleTime;
      TextMarqueeView tvTitleTime = rootView.findViewById(id);
      if (tvTitleTime == null) {
        break missingId;
      }

      id = R.id.tvToAriName;
      TextView tvToAriName = rootView.findViewById(id);
      if (tvToAriName == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // Arguments follow the constructor's declared order, and the cast requires the layout's root
      // to be a LinearLayout.
      return new ViewSubmitTicketsHeaderBinding((LinearLayout) rootView, constraint, endRoundView,
          flightLayout, flightLine, flightLine1, line, lineLong, lineShort, luggageLayout,
          startRoundView, tvClassName, tvConsignment, tvEconomy, tvEndTime, tvFromAriName, tvNext,
          tvPortable, tvStartTime, tvTitleTime, tvToAriName, tvType);
    }
    // Reached only through a break, so id is the one whose lookup returned null; getResourceName
    // turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
