/*
 * Completion listener for LocationManager.fetchLocation; success includes a null last location.
 */
package com.telnetec.managers;

public interface OnLocationFetchCallback {
  void onLocationFetchSuccess();
  void onLocationFetchFailure();
}
