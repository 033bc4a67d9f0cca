/*
 * Holds only a code and a message, for replies that carry no payload.
 */
package com.nortalin.tool.housecalc.bean;

import java.io.Serializable;

public class SimpleResponse implements Serializable {
    private static final long serialVersionUID = -1477609349345966116L;
    public int Code;
    public String Message;

    /**
     * Copies Code and Message into a raw BaseResponse whose Data is left null.
     */
    public BaseResponse toLzyResponse(){
        BaseResponse response = new BaseResponse();
        response.Code = Code;
        response.Message = Message;
        return response;
    }
}
