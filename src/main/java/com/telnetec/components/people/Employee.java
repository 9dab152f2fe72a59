/*
 * Holds one employee record that is read from JSON through JsonModel and passed between components
 * through the JSON-based Parcelable creator. Its helpers trim names and build a 128-pixel
 * thumbnail URL. They also format a phone number nationally or internationally, depending on
 * whether it matches the current user's country. That user's location is fetched from the shared
 * Dependencies container on every formatting call.
 */
package com.telnetec.components.people;

import android.os.Parcelable;
import android.text.TextUtils;

import com.google.common.base.Strings;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.telnetec.loaders.Dependencies;
import com.telnetec.models.JsonModel;

public class Employee extends JsonModel {
    public static final Parcelable.Creator<Employee> CREATOR = new JsonModel.JsonParcelableCreator<Employee>(Employee.class);
    private static final String DEFAULT_REGION_COUNTRY_CODE = "US";

    public String firstName;
    public String lastName;
    public String photoUrl;
    public String companyName;

    public boolean isTimeOff;
    public boolean isPersonalPhoneVisibleToPeers;
    public String gender;
    public String dateOfBirth;
    public String department;
    public String location;
    public String manager;
    public String phone;
    public String workPhone;
    public String workPhoneExtension;
    public String id;
    public String email;
    public String status;
    public String title;
    public String object;
    public String company;
    public String user;

    public String getFirstName() {
        return Strings.nullToEmpty(firstName).trim();
    }

    public String getFullName() {
        // Nulls become empty and each part is trimmed, then the joined string is trimmed again, so
        // a missing last name yields "Ann" rather than "Ann ".
        return (Strings.nullToEmpty(firstName).trim() + " " + Strings.nullToEmpty(lastName).trim()).trim();
    }

    public String getFormattedPrimaryPhoneNumber(String phoneNumberString) {
        if(phoneNumberString == null)
            return "";
        int userLocationCountryCode;
        UserInfo userInfo = Dependencies.instance().essentialDataLoader().getCurrentUserInfo();
        if(userInfo == null || userInfo.getLocation() == null || userInfo.getLocation().getCountry() == null) {
            // Falls back to the US calling code when the user info, its location or its country is
            // missing.
            userLocationCountryCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(DEFAULT_REGION_COUNTRY_CODE);
        } else {
            userLocationCountryCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(userInfo.getLocation().getCountry());
        }

        try {
            // The number is always parsed with US as the default region, so a number without a
            // leading + is read as a US number. For "4155550123", a US user gets the national
            // format and a GB user gets the international one.
            Phonenumber.PhoneNumber phoneNumberConfig = PhoneNumberUtil.getInstance().parse(phoneNumberString, DEFAULT_REGION_COUNTRY_CODE);
            if(userLocationCountryCode == phoneNumberConfig.getCountryCode()) {
                return PhoneNumberUtil.getInstance().format(phoneNumberConfig, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
            } else {
                return PhoneNumberUtil.getInstance().format(phoneNumberConfig, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
            }
        } catch (NumberParseException e) {}
        // Input that cannot be parsed is returned unchanged.
        return phoneNumberString;
    }

    public String getThumbnailUrl() {
        if (TextUtils.isEmpty(photoUrl)) {
            // A null or empty URL is returned as it is, so callers can get null here.
            return photoUrl;
        } else {
            return Dependencies.instance().requester().getUrlForResizedImage(photoUrl, 128, 128, true);
        }
    }
}
