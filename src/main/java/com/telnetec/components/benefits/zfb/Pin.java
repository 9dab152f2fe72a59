package com.telnetec.components.benefits.zfb;

/**
 * JSON model of the benefit card PIN returned by the PIN request; the field name is the JSON key.
 */
public class Pin {

    private String pin;

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
