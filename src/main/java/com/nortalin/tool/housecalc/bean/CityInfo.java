/*
 * Serializable container of name entries, each with a clicked flag that setClicked changes; only
 * the name is read back through this class.
 */
package com.nortalin.tool.housecalc.bean;

import java.io.Serializable;

/**
 * City and district entries, as in RegionData.
 */
public class CityInfo implements Serializable {

    public static class DataListBean implements Serializable {
        private String name;
        private boolean isClicked;
        private int val;

        public String getName() {
            return name;
        }

        public void setClicked(boolean clicked) {
            isClicked = clicked;
        }
    }
}
