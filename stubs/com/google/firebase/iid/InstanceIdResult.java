package com.google.firebase.iid;

/**
 * Stand-in for Firebase Instance ID's InstanceIdResult (firebase-iid, left out of the build): what
 * {@link FirebaseInstanceId#getInstanceId()} hands out, of which the app reads the token.
 */
public interface InstanceIdResult {

    String getToken();
}
