/*
 * Event carrying the AuthFailureError that BaseRequest posts on an HTTP 401.
 */
package com.telnetec.network;

import com.android.volley.AuthFailureError;

public class AuthErrorEvent {

    AuthFailureError mError;

    public AuthErrorEvent(AuthFailureError error) {
        mError = error;
    }

}
