/*
 * Holds the six text fields of one MMS bundle offer: title, detail, charges, volume, validity and
 * code. They are set once in the constructor and only read after that. Every value is a String,
 * charges included, so nothing is parsed or checked.
 */
package com.SolveVel.AllSimPackages2018.bundles;

public class MmsBundle {
    private String title, detail, charges, volume, validity,code;

    public MmsBundle(String title, String detail, String charges, String volume, String validity,String code) {
        this.title = title;
        this.detail = detail;
        this.charges = charges;
        this.volume = volume;
        this.validity = validity;
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getCharges() {
        return charges;
    }

    public String getVolume() {
        return volume;
    }

    public String getValidity() {
        return validity;
    }

    public String getCode() {
        return code;
    }
}
