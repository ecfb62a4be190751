/*
 * Gives typed access to the language setting fragment's confirm text, title text and RecyclerView
 * under a LinearLayout root. Both inflate overloads inflate the layout and pass it to bind, which
 * looks each child up by id. Either a binding with all three views is returned or a
 * NullPointerException names the first missing id.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class FragmentLanguageSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView languageSetOk;

  @NonNull
  public final TextView languageTitle;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentLanguageSetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView languageSetOk, @NonNull TextView languageTitle,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.languageSetOk = languageSetOk;
    this.languageTitle = languageTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageSetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below so that bind always receives the inflated root rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_language_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageSetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order matters only for error reporting: languageSetOk is checked first, then languageTitle,
    // then recyclerView, and the first one missing is the one named.
    missingId: {
      id = R.id.languageSetOk;
      TextView languageSetOk = rootView.findViewById(id);
      if (languageSetOk == null) {
        break missingId;
      }

      id = R.id.languageTitle;
      TextView languageTitle = rootView.findViewById(id);
      if (languageTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast without a check; a non-LinearLayout root throws ClassCastException.
      return new FragmentLanguageSetBinding((LinearLayout) rootView, languageSetOk, languageTitle,
          recyclerView);
    }
    // For example, if languageTitle is missing, id is R.id.languageTitle at the break and
    // recyclerView is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
