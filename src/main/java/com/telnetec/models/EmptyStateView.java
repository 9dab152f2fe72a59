/*
 * Holds an enabled flag and a nested model with an image, a message and a retry flag; the image,
 * message and retry accessors read and write the nested model instead of storing anything
 * themselves.
 */
package com.telnetec.models;

import android.os.Parcelable;

public class EmptyStateView extends JsonModel {
    public static final Parcelable.Creator<EmptyStateView> CREATOR = new JsonModel.JsonParcelableCreator<>(EmptyStateView.class);

    private EmptyStateViewModel emptyStateViewModel;
    private boolean enabled;

    public EmptyStateViewModel getEmptyStateViewModel() {
        return emptyStateViewModel;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEmptyStateViewModel(EmptyStateViewModel emptyStateView) {
        this.emptyStateViewModel = emptyStateView;
    }

    /**
     * Throws NullPointerException when no nested model has been set or parsed, and so does each
     * accessor down to setRetryAvailable.
     */
    public String getImage() {
        return emptyStateViewModel.image;
    }

    public void setImage(String image) {
        emptyStateViewModel.image = image;
    }

    public String getMessage() {
        return emptyStateViewModel.message;
    }

    public void setMessage(String message) {
        emptyStateViewModel.message = message;
    }

    public boolean isRetryAvailable() {
        return emptyStateViewModel.retryAvailable;
    }

    public void setRetryAvailable(boolean retryAvailable) {
        emptyStateViewModel.retryAvailable = retryAvailable;
    }

    /**
     * Non-static inner class, so code outside an instance has to create it as outer.new
     * EmptyStateViewModel().
     */
    public class EmptyStateViewModel {
        public String image;
        public String message;
        public boolean retryAvailable;
    }
}
