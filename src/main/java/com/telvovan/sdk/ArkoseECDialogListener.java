/*
 * Abstract set of callbacks for the enforcement challenge dialog: completion, error, failure and
 * resize carry an ArkoseECResponse, and the other lifecycle events are plain notifications.
 */
package com.telvovan.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.telvovan.sdk.Model.ArkoseECResponse;

public abstract class ArkoseECDialogListener implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This base version writes nothing, so a subclass's fields are not parcelled unless the
     * subclass overrides it.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {

    }

    abstract public void onComplete(ArkoseECResponse response);
    abstract public void onError(ArkoseECResponse response);
    abstract public void onFailure(ArkoseECResponse response);
    abstract public void onResize(ArkoseECResponse response);
    abstract public void onReady();
    abstract public void onShow();
    abstract public void onShown();
    abstract public void onHide();
    abstract public void onReset();
    abstract public void onSuppress();

}
