/*
 * Fixed strings for the admin, manager and employee user types.
 */
package com.telnetec.constants;

public class UserTypeConstants {
    public static final String ADMIN = "admin";
    public static final String MANAGER = "manager";
    public static final String EMPLOYEE = "employee";
}
