/*
 * Wraps the fragment_balance_recharge layout: a ConstraintLayout root with a confirm TextView, a
 * content RecyclerView and a title TextView. inflate builds the tree from the layout resource and
 * hands the root to bind. bind resolves the three children once and stores them in final fields,
 * so callers reach them without repeated lookups. A missing child makes creation fail with its
 * resource name.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class FragmentBalanceRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView balanceRechargeConfirm;

  @NonNull
  public final RecyclerView balanceRechargeRvContent;

  @NonNull
  public final TextView tvTitle;

  private FragmentBalanceRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView balanceRechargeConfirm,
      @NonNull RecyclerView balanceRechargeRvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.balanceRechargeConfirm = balanceRechargeConfirm;
    this.balanceRechargeRvContent = balanceRechargeRvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBalanceRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBalanceRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params without
    // adding it. The manual addView below runs only for attachToParent true and then needs parent
    // non-null.
    View root = inflater.inflate(R.layout.fragment_balance_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBalanceRechargeBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the id it is about to search for. The first null lookup breaks out with id
    // still naming that view, skipping the rest. For example, a missing balanceRechargeRvContent
    // stops the search before tvTitle is checked.
    missingId: {
      id = R.id.balanceRechargeConfirm;
      TextView balanceRechargeConfirm = rootView.findViewById(id);
      if (balanceRechargeConfirm == null) {
        break missingId;
      }

      id = R.id.balanceRechargeRvContent;
      RecyclerView balanceRechargeRvContent = rootView.findViewById(id);
      if (balanceRechargeRvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast matches getRoot's type and throws ClassCastException if the
      // layout's top element is another class.
      return new FragmentBalanceRechargeBinding((ConstraintLayout) rootView,
          balanceRechargeConfirm, balanceRechargeRvContent, tvTitle);
    }
    // Reached only after a break. getResourceName turns the failing id into its resource name for
    // the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
