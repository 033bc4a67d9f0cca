package com.nortalin.tool.housecalc.bean;

import java.io.Serializable;

/**
 * The share page's address, as get-downpage answers it.
 */
public class ShareUrl implements Serializable {
    private String Url;

    public String getUrl() {
        return Url;
    }
}
