/*
 * Callback with no arguments for a successful single sign-on login.
 */
package com.telnetec.components.login;

public interface SsoLoginCompletedListener {

  void onSsoLoginSuccess();

}
