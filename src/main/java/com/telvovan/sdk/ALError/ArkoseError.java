package com.telvovan.sdk.ALError;

import java.io.Serializable;

/**
 * Enum to represent possible errors in an Arkose task.
 */
public enum ArkoseError implements Serializable {
    /**
     * Represents a network error occurred in an Arkose task.
     */
    NETWORK_ERROR(1, "No internet connection"),

    /**
     * Represents a session timeout error that occurred in an Arkose task.
     */
    SESSION_TIMEOUT(2, "Session Timeout"),

    /**
     * Represents an unknown error that occurred in an Arkose task.
     */
    ERROR(3, "Unknown error");

    private final int errorId;
    private final String message;

    ArkoseError(int errorId, String message) {
        this.errorId = errorId;
        this.message = message;
    }

    /**
     * Get error id
     *
     * @return error id
     */
    public int getErrorId() {
        return errorId;
    }

    /**
     * Get error msg
     *
     * @return error message
     */
    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // The message is returned in place of the constant name, so string concatenation and
        // logging show the readable text, not NETWORK_ERROR.
        return this.message;
    }

    public static ArkoseError fromId(int errorId) {
        for (ArkoseError error : ArkoseError.values()) {
            if (error.errorId == errorId) return error;
        }
        // Any id other than 1, 2 or 3 throws here rather than mapping to ERROR, so a caller
        // holding an id from outside must be ready for the exception.
        throw new RuntimeException("Unsupported error id: "+ errorId);
    }
}
