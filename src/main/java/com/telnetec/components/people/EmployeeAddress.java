package com.telnetec.components.people;

/**
 * The current user's home address, part of UserInfo as parsed from JSON; the pay stubs screen
 * prints it under the employee's name.
 */
public class EmployeeAddress {

    private String address;
    private String address2;
    private String city;
    private String state;
    private String zip;

    public String getAddress() {
        return address;
    }

    public String getAddress2() {
        return address2;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZip() {
        return zip;
    }
}
