// Stand-in for Android-PickerView's PickerOptions (com.bigkoo.pickerview), not served here: the
// settings a builder collects and a picker view reads.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class PickerOptions {

    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    public final int buildType;
    public Context context;
    /** Where the picker is shown; null: the activity's content view. */
    public ViewGroup decorView;
    public int layoutRes;
    public CustomListener customListener;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public String textContentConfirm, textContentCancel;
    public int textColorConfirm, textColorCancel, bgColorTitle;
    public int textSizeContent = 18;
    public float lineSpacingMultiplier = 1.6f;
    public int itemsVisibleCount = 7;
    public boolean isCenterLabel;
    public boolean cancelable = true;
    /** Shown in a Dialog of its own rather than over the decor view. */
    public boolean isDialog;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    /** Time picker: which of year, month, day, hour, minute, second are shown. */
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date, startDate, endDate;

    public PickerOptions(int buildType) {
        this.buildType = buildType;
    }
}
