package com.telnetec.components.login;

/**
 * Interface to receive events on clicking a login employee card.
 */
public interface LoginEmployeeClickedListener {
    /**
     * Called with the bound item when its tile is tapped.
     */
    void onLoginEmployeeClicked(LoginEmployee loginEmployee);
}
