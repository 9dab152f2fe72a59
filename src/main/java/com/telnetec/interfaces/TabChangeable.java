/*
 * Single-method callback asking an implementer to change to a tab identified by a string name.
 */
package com.telnetec.interfaces;

public interface TabChangeable {

    void changeToTab(String tabName);
}
