/*
 * Builds a single-row settings entry in code. The constructor reads styled attributes into fields,
 * then init() adds an optional icon, a one-line title, a right-aligned description that fills the
 * remaining width, and an optional trailing arrow. The title and description TextViews are kept as
 * fields, so the setters and setEnabled can later change their text and colour. The dp/sp helpers
 * convert sizes using the display metrics of the given context.
 */
package com.dorlalio.takeaways.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalio.takeaways.R;

public class SettingLinearItemView extends LinearLayout {

  private final Drawable icon;
  private String title;
  private int titleColor;
  private float titleSize;
  private String describe;
  private int desColor;
  private float desSize;
  private boolean showArrow;

  /**
   * Field initializers run after super(), so getResources() already works here; this colour is the
   * title's fallback when the attribute is absent.
   */
  private int defaultColor = getResources().getColor(R.color.colorTextPrimary);
  private TextView tvTitle;
  private TextView tvDescribe;

  public SettingLinearItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Attribute indices within R.styleable.SettingsItem
    TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.SettingsItem);
    icon = array.getDrawable(3);
    title = array.getString(6);
    titleColor = array.getColor(7, defaultColor);
    // Dimensions come back in pixels, which is why init() sets text sizes with COMPLEX_UNIT_PX.
    titleSize = array.getDimension(8,
        getResources().getDimension(R.dimen.dimenTextSecondary));
    describe = array.getString(0);
    desColor = array.getColor(1,
        getResources().getColor(R.color.colorTextAssist));
    desSize = array.getDimension(2,
        getResources().getDimension(R.dimen.dimenTextAssist));
    showArrow = array.getBoolean(5, false);

    // Recycled before init(); every value needed later has already been copied into fields.
    array.recycle();

    init();
  }

  /**
   * 初始化界面
   */
  private void init() {
    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER_VERTICAL);
    this.setClickable(true);
    // With weightSum 1, the description's weight of 1 claims all width left over after the icon,
    // title and arrow.
    this.setWeightSum(1);

    // Defaults are in pixels; at density 2.0, for example, 16 dp gives 32 px horizontally and 12
    // dp gives 24 px vertically.
    int paddingHorizontal = dip2px(getContext(), 16);
    int paddingVertical = dip2px(getContext(), 12);

    // Each side keeps its XML padding if positive; a side that is zero, including one set to 0
    // explicitly, gets the default.
    this.setPadding(this.getPaddingStart() > 0 ? this.getPaddingStart() : paddingHorizontal,
        this.getPaddingTop() > 0 ? this.getPaddingTop() : paddingVertical,
        this.getPaddingEnd() > 0 ? this.getPaddingEnd() : paddingHorizontal,
        this.getPaddingBottom() > 0 ? this.getPaddingBottom() : paddingVertical);

    if (icon != null) {
      ImageView ivIcon = new ImageView(getContext());
      ivIcon.setImageDrawable(icon);
      LayoutParams lpIcon = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
      // Margins here are raw pixels and are not scaled by density.
      lpIcon.rightMargin = 15;
      addView(ivIcon, lpIcon);
    }

    tvTitle = new TextView(getContext());
    tvTitle.setLines(1);
    tvTitle.setTextColor(titleColor);
    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
    // An empty or missing title attribute shows the placeholder text instead.
    tvTitle.setText(TextUtils.isEmpty(title) ? "Title" : title);
    LayoutParams lpTitle = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    addView(tvTitle, lpTitle);

    tvDescribe = new TextView(getContext());
    tvDescribe.setLines(1);
    tvDescribe.setEllipsize(TextUtils.TruncateAt.END);
    // Right-aligns the text inside the stretched view, so long descriptions are cut with an
    // ellipsis at the end while short ones sit next to the arrow.
    tvDescribe.setGravity(Gravity.END);
    tvDescribe.setTextSize(TypedValue.COMPLEX_UNIT_PX, desSize);
    tvDescribe.setTextColor(desColor);
    tvDescribe.setText(describe);

    LayoutParams lpDescribe = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    lpDescribe.weight = 1;

    addView(tvDescribe, lpDescribe);

    if (showArrow) {
      ImageView ivArrowRight = new ImageView(getContext());
      ivArrowRight.setImageResource(R.mipmap.icon_arrow_right_gray_36);
      LayoutParams lpArrowRight = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
      lpArrowRight.leftMargin = 4;
      addView(ivArrowRight, lpArrowRight);
    }
  }

  /**
   * Re-applies the stored titleColor each time, so a colour given to setItem_title_color takes
   * effect here; this also replaces the muted colour applied by setEnabled(false).
   */
  public void setItem_title(String title) {
    tvTitle.setTextColor(titleColor);
    tvTitle.setText(title);
  }

  /**
   * Only stores the colour; the view changes on the next setItem_title or setEnabled(true) call.
   */
  public void setItem_title_color(int titleColor) {
    this.titleColor = titleColor;
  }

  public void setItem_describe(String describe) {
    if (tvDescribe != null) {
      tvDescribe.setText(describe);
    }
  }

  /**
   * res is a string resource id resolved through this view's resources.
   */
  public void setItem_describe(int res) {
    setItem_describe(getResources().getString(res));
  }

  public String getItem_describe() {
    if (tvDescribe != null) {
      return tvDescribe.getText().toString();
    }
    return null;
  }

  /**
   * The disabled state gives both texts one muted colour; enabling restores the stored field
   * colours, not any colour set directly on the TextViews.
   */
  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    tvTitle.setTextColor(
        enabled ? titleColor : getResources().getColor(R.color.colorTextInessential));
    tvDescribe.setTextColor(
        enabled ? desColor : getResources().getColor(R.color.colorTextInessential));
  }

  /**
   * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
   */
  public int dip2px(Context context, float dpValue) {
    // Adding 0.5 before the int cast rounds positive results to nearest: 16 dp at density 1.33 is
    // 21.28 + 0.5 = 21.78, which becomes 21.
    final float scale = context.getResources().getDisplayMetrics().density;
    return (int) (dpValue * scale + 0.5f);
  }

  /**
   * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
   */
  public int px2sp(Context context, float pxValue) {
    // Uses scaledDensity, so the user's font-scale setting is included; 42 px at scaledDensity 3.0
    // gives 14 sp.
    final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
    return (int) (pxValue / fontScale + 0.5f);
  }

  /**
   * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
   */
  public int sp2px(Context context, float spValue) {
    final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
    return (int) (spValue * fontScale + 0.5f);
  }

}
