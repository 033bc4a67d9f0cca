/*
 * Stand-in for the picker library's entry type (com.bigkoo:pickerview is not served).
 */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
