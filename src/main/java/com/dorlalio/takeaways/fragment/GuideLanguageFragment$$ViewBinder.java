/*
 * Binds GuideLanguageFragment's five views: the title, the three language rows and the OK button.
 * Every view gets a debounced click listener that forwards the clicked view to
 * target.onViewClicked(View), and the fragment tells the views apart by id. Each view is also kept
 * in the unbinder, so unbind can detach exactly these listeners and null the matching fields.
 */
package com.dorlalio.takeaways.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorlalio.common.widget.LanguageView;
import com.dorlalio.takeaways.R;

public class GuideLanguageFragment$$ViewBinder<T extends GuideLanguageFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the id is missing, so the layout must
    // contain all five ids.
    view = finder.findRequiredView(source, R.id.language_title_tv, "field 'mLanguageTitleTv' and method 'onViewClicked'");
    target.mLanguageTitleTv = finder.castView(view, R.id.language_title_tv, "field 'mLanguageTitleTv'");
    unbinder.languageTitleView = view;
    // The title is clickable too, but onViewClicked has no case for its id, so a tap only posts
    // the language event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chinese_lv, "field 'mChineseLv' and method 'onViewClicked'");
    target.mChineseLv = finder.castView(view, R.id.chinese_lv, "field 'mChineseLv'");
    unbinder.chineseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.english_lv, "field 'mEnglishLv' and method 'onViewClicked'");
    target.mEnglishLv = finder.castView(view, R.id.english_lv, "field 'mEnglishLv'");
    unbinder.englishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cambodia_lv, "field 'mCambodiaLv' and method 'onViewClicked'");
    target.mCambodiaLv = finder.castView(view, R.id.cambodia_lv, "field 'mCambodiaLv'");
    unbinder.cambodiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The OK button uses the same shared handler as the rows, and the fragment's switch sends it
    // down the server-update branch.
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOK' and method 'onViewClicked'");
    target.tvOK = finder.castView(view, R.id.tv_ok, "field 'tvOK'");
    unbinder.okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Keeps references to the bound views so their listeners can be removed even after the
   * fragment's fields are nulled.
   */
  protected static class InnerUnbinder<T extends GuideLanguageFragment> implements Unbinder {
    View languageTitleView;

    View chineseView;

    View englishView;

    View cambodiaView;

    View okView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after clearing, so calling unbind twice throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed before its field is nulled, in the same order the views were bound.
     */
    protected void unbind(T target) {
      languageTitleView.setOnClickListener(null);
      target.mLanguageTitleTv = null;
      chineseView.setOnClickListener(null);
      target.mChineseLv = null;
      englishView.setOnClickListener(null);
      target.mEnglishLv = null;
      cambodiaView.setOnClickListener(null);
      target.mCambodiaLv = null;
      okView.setOnClickListener(null);
      target.tvOK = null;
    }
  }
}
