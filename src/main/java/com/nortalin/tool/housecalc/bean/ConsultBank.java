/*
 * Holds a bank's logo bitmap, name and phone number, all set together by the constructor and
 * changeable later through setters.
 */
package com.nortalin.tool.housecalc.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ConsultBank implements Serializable {

    /**
     * Bitmap does not implement Serializable, so this field is skipped when the object is
     * serialized and comes back null after deserialization. Code that reads a restored instance
     * must reload the logo.
     */
    private transient Bitmap bankLogo;
    private String bankName;
    private String bankPhoneNumb;

    public ConsultBank(Bitmap bankLogo,String bankName,String bankPhoneNumb){
        this.bankLogo = bankLogo;
        this.bankName = bankName;
        this.bankPhoneNumb = bankPhoneNumb;
    }

    public Bitmap getBankLogo() {
        return bankLogo;
    }

    public void setBankLogo(Bitmap bankLogo) {
        this.bankLogo = bankLogo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankPhoneNumb() {
        return bankPhoneNumb;
    }

    public void setBankPhoneNumb(String bankPhoneNumb) {
        this.bankPhoneNumb = bankPhoneNumb;
    }
}
