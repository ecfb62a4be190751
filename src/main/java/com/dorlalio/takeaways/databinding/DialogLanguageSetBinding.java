/*
 * Inflates or binds the dialog_language_set layout and holds nine typed child references plus the
 * LinearLayout root. The children form three parallel groups, one per suffix CN, EN and KM, each
 * with an ImageView, a LinearLayout and a TextView. Both inflate overloads end in bind. bind
 * resolves all nine IDs in a fixed order and throws NullPointerException naming the first one
 * missing. Fields are public and final, so callers read views directly and cannot swap them.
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

public final class DialogLanguageSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The nine fields come in suffix groups, but bind checks them grouped by widget kind: all images
   * first, then layouts, then text views.
   */
  @NonNull
  public final ImageView ivSelectLanguageCN;

  @NonNull
  public final ImageView ivSelectLanguageEN;

  @NonNull
  public final ImageView ivSelectLanguageKM;

  @NonNull
  public final LinearLayout languageCNLayout;

  @NonNull
  public final LinearLayout languageENLayout;

  @NonNull
  public final LinearLayout languageKMLayout;

  @NonNull
  public final TextView tvLanguageCN;

  @NonNull
  public final TextView tvLanguageEN;

  @NonNull
  public final TextView tvLanguageKM;

  private DialogLanguageSetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelectLanguageCN, @NonNull ImageView ivSelectLanguageEN,
      @NonNull ImageView ivSelectLanguageKM, @NonNull LinearLayout languageCNLayout,
      @NonNull LinearLayout languageENLayout, @NonNull LinearLayout languageKMLayout,
      @NonNull TextView tvLanguageCN, @NonNull TextView tvLanguageEN,
      @NonNull TextView tvLanguageKM) {
    this.rootView = rootView;
    this.ivSelectLanguageCN = ivSelectLanguageCN;
    this.ivSelectLanguageEN = ivSelectLanguageEN;
    this.ivSelectLanguageKM = ivSelectLanguageKM;
    this.languageCNLayout = languageCNLayout;
    this.languageENLayout = languageENLayout;
    this.languageKMLayout = languageKMLayout;
    this.tvLanguageCN = tvLanguageCN;
    this.tvLanguageEN = tvLanguageEN;
    this.tvLanguageKM = tvLanguageKM;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLanguageSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLanguageSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and attaches manually below, so the view handed to bind
    // is always the dialog's own root. That root must be a LinearLayout for the cast in bind.
    View root = inflater.inflate(R.layout.dialog_language_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLanguageSetBinding bind(@NonNull View rootView) {
    int id;
    // With nine lookups in a fixed order, the reported ID is the earliest missing one. Example: a
    // root lacking languageENLayout and tvLanguageKM reports languageENLayout and never searches
    // tvLanguageCN or anything after it.
    missingId: {
      id = R.id.ivSelectLanguageCN;
      ImageView ivSelectLanguageCN = (ImageView) rootView.findViewById(id);
      if (ivSelectLanguageCN == null) {
        break missingId;
      }

      id = R.id.ivSelectLanguageEN;
      ImageView ivSelectLanguageEN = (ImageView) rootView.findViewById(id);
      if (ivSelectLanguageEN == null) {
        break missingId;
      }

      id = R.id.ivSelectLanguageKM;
      ImageView ivSelectLanguageKM = (ImageView) rootView.findViewById(id);
      if (ivSelectLanguageKM == null) {
        break missingId;
      }

      id = R.id.languageCNLayout;
      LinearLayout languageCNLayout = (LinearLayout) rootView.findViewById(id);
      if (languageCNLayout == null) {
        break missingId;
      }

      id = R.id.languageENLayout;
      LinearLayout languageENLayout = (LinearLayout) rootView.findViewById(id);
      if (languageENLayout == null) {
        break missingId;
      }

      id = R.id.languageKMLayout;
      LinearLayout languageKMLayout = (LinearLayout) rootView.findViewById(id);
      if (languageKMLayout == null) {
        break missingId;
      }

      id = R.id.tvLanguageCN;
      TextView tvLanguageCN = (TextView) rootView.findViewById(id);
      if (tvLanguageCN == null) {
        break missingId;
      }

      id = R.id.tvLanguageEN;
      TextView tvLanguageEN = (TextView) rootView.findViewById(id);
      if (tvLanguageEN == null) {
        break missingId;
      }

      id = R.id.tvLanguageKM;
      TextView tvLanguageKM = (TextView) rootView.findViewById(id);
      if (tvLanguageKM == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; another root class throws
      // ClassCastException after every child lookup has passed.
      return new DialogLanguageSetBinding((LinearLayout) rootView, ivSelectLanguageCN,
          ivSelectLanguageEN, ivSelectLanguageKM, languageCNLayout, languageENLayout,
          languageKMLayout, tvLanguageCN, tvLanguageEN, tvLanguageKM);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
