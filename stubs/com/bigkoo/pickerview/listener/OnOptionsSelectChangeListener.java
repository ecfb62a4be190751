// Stand-in for Android-PickerView's OnOptionsSelectChangeListener (com.bigkoo.pickerview), not
// served here: told the rows each time a wheel settles.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
