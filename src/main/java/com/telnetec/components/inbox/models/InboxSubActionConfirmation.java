/*
 * Sub-action model for a confirmation step whose buttons are described by CtaInfo. CtaInfo has
 * three slots, primary, secondary and tertiary, and each slot is a CtaInfoDetails. A slot holds
 * button text, a value, a redirect URL, and flags for whether to display it, redirect, close the
 * action and use the primary color. The outer class exposes uniqueId and ctaInfo, and each slot's
 * fields have both getters and setters.
 */
package com.telnetec.components.inbox.models;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

public class InboxSubActionConfirmation extends InboxSubAction {
    public static final Parcelable.Creator<InboxSubActionConfirmation> CREATOR = new JsonParcelableCreator<>(
            InboxSubActionConfirmation.class);
    private String value;
    private String redirectUrl;
    private String secondaryCtaText;
    private String uniqueId;
    private CtaInfo ctaInfo;

    public String getUniqueId() {
        return uniqueId;
    }

    /**
     * Returns the held object itself, so setter calls on its slots change this sub-action's own
     * button data.
     */
    public CtaInfo getCtaInfo() {
        return ctaInfo;
    }

    /**
     * Each slot field has no initializer and stays null until set, so callers should check each
     * slot on its own before reading it.
     */
    public class CtaInfo {
        private CtaInfoDetails primary;
        private CtaInfoDetails tertiary;
        private CtaInfoDetails secondary;

        public CtaInfoDetails getPrimary() {
            return primary;
        }

        public void setPrimary(CtaInfoDetails primary) {
            this.primary = primary;
        }

        public CtaInfoDetails getTertiary() {
            return tertiary;
        }

        public void setTertiary(CtaInfoDetails tertiary) {
            this.tertiary = tertiary;
        }

        public CtaInfoDetails getSecondary() {
            return secondary;
        }

        public void setSecondary(CtaInfoDetails secondary) {
            this.secondary = secondary;
        }

        /**
         * Nested two levels deep as non-static inner classes, so creating one needs a CtaInfo
         * instance, which itself belongs to a confirmation.
         */
        public class CtaInfoDetails {
            private boolean shouldRedirect;
            private boolean shouldDisplay;
            private boolean shouldCloseAction;
            private boolean primaryColor;
            private String buttonText;
            private String value;
            private String redirectUrl;

            /**
             * Like the other boolean flags here, shouldCloseAction is false whenever it is never
             * set.
             */
            public boolean isShouldCloseAction() {
                return shouldCloseAction;
            }

            public void setShouldCloseAction(boolean shouldCloseAction) {
                this.shouldCloseAction = shouldCloseAction;
            }

            public boolean isShouldDisplay() {
                return shouldDisplay;
            }

            public void setShouldDisplay(boolean shouldDisplay) {
                this.shouldDisplay = shouldDisplay;
            }

            public String getButtonText() {
                return buttonText;
            }

            public void setButtonText(String buttonText) {
                this.buttonText = buttonText;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            /**
             * Unlike the other boolean getters in this class, this one has no "is" prefix.
             */
            public boolean shouldRedirect() {
                return shouldRedirect;
            }

            public void setShouldRedirect(boolean shouldRedirect) {
                this.shouldRedirect = shouldRedirect;
            }

            public boolean isPrimaryColor() {
                return primaryColor;
            }

            public void setPrimaryColor(boolean primaryColor) {
                this.primaryColor = primaryColor;
            }

            public String getRedirectUrl() {
                return redirectUrl;
            }

            public void setRedirectUrl(String redirectUrl) {
                this.redirectUrl = redirectUrl;
            }
        }
    }
}
