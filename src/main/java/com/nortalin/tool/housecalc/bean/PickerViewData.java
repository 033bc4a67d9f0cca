package com.nortalin.tool.housecalc.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * One picker entry. The picker shows the label; the position and the two spare texts that the
 * callers pass are not read.
 */
public class PickerViewData implements IPickerViewData {
    private final String text;

    public PickerViewData(int id, String text, String value, String extra) {
        this.text = text;
    }

    @Override
    public String getPickerViewText() {
        return text;
    }
}
