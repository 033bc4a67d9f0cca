/*
 * Pairs a string id with the text shown for one selectable item; both are set in the constructor
 * and can be replaced later. It defines no equals or hashCode, so two items with the same id and
 * text still count as different objects in collections.
 */
package com.nortalin.tool.housecalc.bean;

import java.io.Serializable;

public class PickerViewItemSelectStr implements Serializable{

    private String itemSelectId;
    private String itemSelectText;

    public PickerViewItemSelectStr(String id,String text) {
        this.itemSelectId = id;
        this.itemSelectText = text;
    }

    public String getItemSelectId() {
        return itemSelectId;
    }

    public void setItemSelectId(String itemSelectId) {
        this.itemSelectId = itemSelectId;
    }

    public String getItemSelectText() {
        return itemSelectText;
    }

    public void setItemSelectText(String itemSelectText) {
        this.itemSelectText = itemSelectText;
    }
}
