// Stand-in for WheelView's IPickerViewData (com.contrarywind), not served here: an item that gives
// the text a picker shows for it.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
