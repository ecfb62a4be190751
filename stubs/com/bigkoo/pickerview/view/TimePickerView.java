// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview), not served here.
// Inflates the builder's layout into the panel (wheels with the ids year, month, day, hour, min,
// second, looked up by name), shows the fields the type asks for within the range (1900 to 2100
// when none is set), keeps each field inside the range for the fields above it and the days inside
// the month, and hands the picked date to the listener on returnData().
package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {

    private static final String[] IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final WheelView[] wheels = new WheelView[6];
    private final int[] values = new int[6], lows = new int[6];
    private final int[] start = new int[6], end = new int[6];

    public TimePickerView(PickerOptions options) {
        super(options.context);
        mPickerOptions = options;
        initViews();
        initAnim();
        View layout = LayoutInflater.from(context).inflate(options.layoutRes, contentContainer);
        if (options.customListener != null) options.customListener.customLayout(layout);

        Calendar from = options.startDate, to = options.endDate;
        if (from == null) { from = Calendar.getInstance(); from.set(1900, 0, 1, 0, 0, 0); }
        if (to == null) { to = Calendar.getInstance(); to.set(2100, 11, 31, 23, 59, 59); }
        Calendar selected = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        if (selected.before(from)) selected = (Calendar) from.clone();
        if (selected.after(to)) selected = (Calendar) to.clone();
        for (int i = 0; i < 6; i++) {
            start[i] = from.get(FIELDS[i]);
            end[i] = to.get(FIELDS[i]);
            values[i] = selected.get(FIELDS[i]);
            wheels[i] = wheel(layout, IDS[i], options);
            if (wheels[i] == null) continue;
            wheels[i].setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            final int field = i;
            wheels[i].setOnItemSelectedListener(index -> {
                values[field] = lows[field] + index;
                refresh(field + 1);
            });
        }
        refresh(0);
    }

    /** Finds a wheel of the custom layout by its id name and gives it the builder's look. */
    static WheelView wheel(View layout, String idName, PickerOptions options) {
        int id = layout.getResources().getIdentifier(idName, "id", layout.getContext().getPackageName());
        WheelView wheel = id == 0 ? null : layout.findViewById(id);
        if (wheel != null) {
            wheel.setTextSize(options.textSizeContent);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            wheel.setItemsVisibleCount(options.itemsVisibleCount);
        }
        return wheel;
    }

    /** Recomputes the range of each field from {@code from} on and keeps its value inside it. */
    private void refresh(int from) {
        for (int i = from; i < 6; i++) {
            boolean atStart = true, atEnd = true;
            for (int j = 0; j < i; j++) {
                atStart &= values[j] == start[j];
                atEnd &= values[j] == end[j];
            }
            int low = i == 0 || atStart ? start[i] : (i == 2 ? 1 : 0);
            int high = i == 0 || atEnd ? end[i] : naturalMax(i);
            if (i == 2) high = Math.min(high, naturalMax(2));
            values[i] = Math.max(low, Math.min(values[i], high));
            lows[i] = low;
            if (wheels[i] == null) continue;
            List<String> labels = new ArrayList<>();
            for (int v = low; v <= high; v++) labels.add(String.valueOf(i == 1 ? v + 1 : v));
            wheels[i].setItems(labels);
            wheels[i].setCurrentItem(values[i] - low);
        }
    }

    private int naturalMax(int i) {
        switch (i) {
            case 1: return 11;
            case 2: {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(values[0], values[1], 1);
                return c.getActualMaximum(Calendar.DAY_OF_MONTH);
            }
            case 3: return 23;
            default: return 59;
        }
    }

    public void returnData() {
        if (mPickerOptions.timeSelectListener == null) return;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(values[0], values[1], values[2], values[3], values[4], values[5]);
        // The clicked view goes out as null here, where the library passes the view whose click
        // submitted the pick.
        mPickerOptions.timeSelectListener.onTimeSelect(c.getTime(), null);
    }
}
