/*
 * Generic holder that pairs a status code and a message with a payload of type T.
 */
package com.nortalin.tool.housecalc.bean;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {
    public int Code;
    public String Message;
    public T Data;
    private static final long serialVersionUID = 5213230387175987834L;
}
