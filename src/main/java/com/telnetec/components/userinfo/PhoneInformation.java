package com.telnetec.components.userinfo;

/**
 * One of the user's phone numbers as the update screens edit it: the number as saved, its calling
 * code and country name, the number formatted for display, the work number's extension, and for
 * the personal number whether co-workers may see it. TextUtilities.extractPhoneInformation builds
 * one from a saved number.
 */
public class PhoneInformation {

    private String phoneNumber;
    private String countryCode;
    private String countryName;
    private String formattedNumber;
    private String phoneExtension;
    private boolean personalPhoneVisibleToPeers;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getFormattedNumber() {
        return formattedNumber;
    }

    public void setFormattedNumber(String formattedNumber) {
        this.formattedNumber = formattedNumber;
    }

    public String getPhoneExtension() {
        return phoneExtension;
    }

    public void setPhoneExtension(String phoneExtension) {
        this.phoneExtension = phoneExtension;
    }

    public boolean isPersonalPhoneVisibleToPeers() {
        return personalPhoneVisibleToPeers;
    }

    public void setPersonalPhoneVisibleToPeers(boolean personalPhoneVisibleToPeers) {
        this.personalPhoneVisibleToPeers = personalPhoneVisibleToPeers;
    }
}
