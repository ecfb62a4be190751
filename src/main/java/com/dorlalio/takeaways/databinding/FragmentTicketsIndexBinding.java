/*
 * Holds references to the root ConstraintLayout of the fragment_tickets_index layout, thirty views
 * inside it, and one nested binding for the groupLayout subtree. Both inflate overloads inflate
 * the layout and pass its root to bind. bind looks up the 31 child ids in the order the fields are
 * declared and only then calls the private constructor. The groupLayout step differs from the
 * rest: the found view is wrapped by LayoutTicketsGroupBinding.bind, and that binding, not the
 * view, is stored. Any missing id stops bind with a NullPointerException naming it.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.common.view.CommonAdderView;

/**
 * All 31 public fields plus rootView are final and filled once by the constructor, so an instance
 * always describes one fixed view tree.
 */
public final class FragmentTicketsIndexBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which returns it typed as ConstraintLayout so callers
   * need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three CommonAdderView fields are declared and looked up in the same order, so a missing
   * addViewAdult is reported before the other two are even searched.
   */
  @NonNull
  public final CommonAdderView addViewAdult;

  @NonNull
  public final CommonAdderView addViewChild;

  @NonNull
  public final CommonAdderView addViewInfant;

  /**
   * A binding object rather than a view, built from the view found under R.id.groupLayout; that
   * subtree's views are reached through it.
   */
  @NonNull
  public final LayoutTicketsGroupBinding groupLayout;

  @NonNull
  public final ImageView ivTrip;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llMember;

  @NonNull
  public final LinearLayout llMemberTitle;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerViewAd;

  @NonNull
  public final TextView tvAdTitle;

  @NonNull
  public final TextView tvAdult;

  @NonNull
  public final TextView tvAdultNum;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvChild;

  @NonNull
  public final TextView tvChildNum;

  @NonNull
  public final TextView tvDeparture;

  @NonNull
  public final TextView tvDepartureAbb;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvDestinationAbb;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvGap;

  @NonNull
  public final TextView tvInfant;

  @NonNull
  public final TextView tvInfantNum;

  @NonNull
  public final TextView tvOneWay;

  @NonNull
  public final TextView tvOneWayPro;

  @NonNull
  public final TextView tvPrimaryPassenger;

  @NonNull
  public final TextView tvRoundTrip;

  @NonNull
  public final TextView tvRoundTripPro;

  @NonNull
  public final TextView tvStartDate;

  /**
   * Private, with 32 parameters in field order, and bind is its only caller. A new field therefore
   * needs a matching parameter, assignment, lookup and argument at the call in bind.
   */
  private FragmentTicketsIndexBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonAdderView addViewAdult, @NonNull CommonAdderView addViewChild,
      @NonNull CommonAdderView addViewInfant, @NonNull LayoutTicketsGroupBinding groupLayout,
      @NonNull ImageView ivTrip, @NonNull LinearLayout llInfo, @NonNull LinearLayout llMember,
      @NonNull LinearLayout llMemberTitle, @NonNull LinearLayout llSelect,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerViewAd,
      @NonNull TextView tvAdTitle, @NonNull TextView tvAdult, @NonNull TextView tvAdultNum,
      @NonNull TextView tvCheck, @NonNull TextView tvChild, @NonNull TextView tvChildNum,
      @NonNull TextView tvDeparture, @NonNull TextView tvDepartureAbb,
      @NonNull TextView tvDestination, @NonNull TextView tvDestinationAbb,
      @NonNull TextView tvEndDate, @NonNull TextView tvGap, @NonNull TextView tvInfant,
      @NonNull TextView tvInfantNum, @NonNull TextView tvOneWay, @NonNull TextView tvOneWayPro,
      @NonNull TextView tvPrimaryPassenger, @NonNull TextView tvRoundTrip,
      @NonNull TextView tvRoundTripPro, @NonNull TextView tvStartDate) {
    this.rootView = rootView;
    this.addViewAdult = addViewAdult;
    this.addViewChild = addViewChild;
    this.addViewInfant = addViewInfant;
    this.groupLayout = groupLayout;
    this.ivTrip = ivTrip;
    this.llInfo = llInfo;
    this.llMember = llMember;
    this.llMemberTitle = llMemberTitle;
    this.llSelect = llSelect;
    this.nestedScrollView = nestedScrollView;
    this.recyclerViewAd = recyclerViewAd;
    this.tvAdTitle = tvAdTitle;
    this.tvAdult = tvAdult;
    this.tvAdultNum = tvAdultNum;
    this.tvCheck = tvCheck;
    this.tvChild = tvChild;
    this.tvChildNum = tvChildNum;
    this.tvDeparture = tvDeparture;
    this.tvDepartureAbb = tvDepartureAbb;
    this.tvDestination = tvDestination;
    this.tvDestinationAbb = tvDestinationAbb;
    this.tvEndDate = tvEndDate;
    this.tvGap = tvGap;
    this.tvInfant = tvInfant;
    this.tvInfantNum = tvInfantNum;
    this.tvOneWay = tvOneWay;
    this.tvOneWayPro = tvOneWayPro;
    this.tvPrimaryPassenger = tvPrimaryPassenger;
    this.tvRoundTrip = tvRoundTrip;
    this.tvRoundTripPro = tvRoundTripPro;
    this.tvStartDate = tvStartDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached tree. With no parent, the root's layout_ attributes are not applied, and
   * the caller adds getRoot to a container itself.
   */
  @NonNull
  public static FragmentTicketsIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketsIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout's root; parent only
    // supplies the layout params that root is built with.
    View root = inflater.inflate(R.layout.fragment_tickets_index, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached; if it throws after addView, the
    // inflated tree remains in parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout whose subtree holds all 31 ids. The lookups run one by one
   * in the order below, and every later one is skipped once any lookup fails.
   */
  @NonNull
  public static FragmentTicketsIndexBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.addViewAdult;
      CommonAdderView addViewAdult = rootView.findViewById(id);
      if (addViewAdult == null) {
        break missingId;
      }

      id = R.id.addViewChild;
      CommonAdderView addViewChild = rootView.findViewById(id);
      if (addViewChild == null) {
        break missingId;
      }

      id = R.id.addViewInfant;
      CommonAdderView addViewInfant = rootView.findViewById(id);
      if (addViewInfant == null) {
        break missingId;
      }

      id = R.id.groupLayout;
      // Kept as a plain View because it is only needed to build the nested binding on the next
      // line.
      View groupLayout = rootView.findViewById(id);
      if (groupLayout == null) {
        break missingId;
      }
      // Runs before ivTrip is looked up. If the nested bind throws, that exception leaves this
      // method directly instead of producing the missing-id message below, and the later ids are
      // never checked.
      LayoutTicketsGroupBinding binding_groupLayout = LayoutTicketsGroupBinding.bind(groupLayout);

      id = R.id.ivTrip;
      ImageView ivTrip = rootView.findViewById(id);
      if (ivTrip == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.llMember;
      LinearLayout llMember = rootView.findViewById(id);
      if (llMember == null) {
        break missingId;
      }

      id = R.id.llMemberTitle;
      LinearLayout llMemberTitle = rootView.findViewById(id);
      if (llMemberTitle == null) {
        break missingId;
      }

      id = R.id.llSelect;
      LinearLayout llSelect = rootView.findViewById(id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerViewAd;
      RecyclerView recyclerViewAd = rootView.findViewById(id);
      if (recyclerViewAd == null) {
        break missingId;
      }

      id = R.id.tvAdTitle;
      TextView tvAdTitle = rootView.findViewById(id);
      if (tvAdTitle == null) {
        break missingId;
      }

      id = R.id.tvAdult;
      TextView tvAdult = rootView.findViewById(id);
      if (tvAdult == null) {
        break missingId;
      }

      id = R.id.tvAdultNum;
      TextView tvAdultNum = rootView.findViewById(id);
      if (tvAdultNum == null) {
        break missingId;
      }

      id = R.id.tvCheck;
      TextView tvCheck = rootView.findViewById(id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tvChild;
      TextView tvChild = rootView.findViewById(id);
      if (tvChild == null) {
        break missingId;
      }

      id = R.id.tvChildNum;
      TextView tvChildNum = rootView.findViewById(id);
      if (tvChildNum == null) {
        break missingId;
      }

      id = R.id.tvDeparture;
      TextView tvDeparture = rootView.findViewById(id);
      if (tvDeparture == null) {
        break missingId;
      }

      id = R.id.tvDepartureAbb;
      TextView tvDepartureAbb = rootView.findViewById(id);
      if (tvDepartureAbb == null) {
        break missingId;
      }

      id = R.id.tvDestination;
      TextView tvDestination = rootView.findViewById(id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tvDestinationAbb;
      TextView tvDestinationAbb = rootView.findViewById(id);
      if (tvDestinationAbb == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      TextView tvEndDate = rootView.findViewById(id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvGap;
      TextView tvGap = rootView.findViewById(id);
      if (tvGap == null) {
        break missingId;
      }

      id = R.id.tvInfant;
      TextView tvInfant = rootView.findViewById(id);
      if (tvInfant == null) {
        break missingId;
      }

      id = R.id.tvInfantNum;
      TextView tvInfantNum = rootView.findViewById(id);
      if (tvInfantNum == null) {
        break missingId;
      }

      id = R.id.tvOneWay;
      TextView tvOneWay = rootView.findViewById(id);
      if (tvOneWay == null) {
        break missingId;
      }

      id = R.id.tvOneWayPro;
      TextView tvOneWayPro = rootView.findViewById(id);
      if (tvOneWayPro == null) {
        break missingId;
      }

      id = R.id.tvPrimaryPassenger;
      TextView tvPrimaryPassenger = rootView.findViewById(id);
      if (tvPrimaryPassenger == null) {
        break missingId;
      }

      id = R.id.tvRoundTrip;
      TextView tvRoundTrip = rootView.findViewById(id);
      if (tvRoundTrip == null) {
        break missingId;
      }

      id = R.id.tvRoundTripPro;
      TextView tvRoundTripPro = rootView.findViewById(id);
      if (tvRoundTripPro == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextView tvStartDate = rootView.findViewById(id);
      if (tvStartDate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even though all
      // 31 lookups passed.
      return new FragmentTicketsIndexBinding((ConstraintLayout) rootView, addViewAdult, addViewChild,
          addViewInfant, binding_groupLayout, ivTrip, llInfo, llMember, llMemberTitle, llSelect,
          nestedScrollView, recyclerViewAd, tvAdTitle, tvAdult, tvAdultNum, tvCheck, tvChild,
          tvChildNum, tvDeparture, tvDepartureAbb, tvDestination, tvDestinationAbb, tvEndDate, tvGap,
          tvInfant, tvInfantNum, tvOneWay, tvOneWayPro, tvPrimaryPassenger, tvRoundTrip,
          tvRoundTripPro, tvStartDate);
    }
    // Reached only by a break, with id left at the failing lookup. If tvGap and tvStartDate are
    // both absent, the check after tvGap breaks first and only tvGap is named, so fixing one
    // missing id can reveal the next on the following run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
