/*
 * Holds one bundle offer as six strings: title, detail, charges, volume, validity and code. The
 * SMS fragment builds its list from this type and copies every getter's value into the detail
 * intent. No setters exist; values stay exactly as passed.
 */
package com.SolveVel.AllSimPackages2018.bundles;

public class VoiceBundle {
    private String title, detail, charges, volume, validity,code;

    public VoiceBundle(String title, String detail, String charges, String volume, String validity,String code) {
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
