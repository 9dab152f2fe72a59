/*
 * Callback that receives the LoginRequestData produced by a completed login step.
 */
package com.telnetec.components.login;

public interface StepCompletedListener {

  void onStepCompleted(LoginRequestData loginRequestData);
}
