// Stands in for WheelView (com.contrarywind): an item that gives its own wheel text (other items show toString()).
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
