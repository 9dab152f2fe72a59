/*
 * Checked exception that wraps an ArkoseError and reads its status code and message from it.
 */
package com.telvovan.sdk;

import com.telvovan.sdk.ALError.ArkoseError;

public class ArkoseException extends Exception {

    private final ArkoseError arkoseError;

    /**
     * With a null error, getStatusCode and getMessage throw NullPointerException.
     */
    public ArkoseException(ArkoseError arkoseError) {
        this.arkoseError = arkoseError;
    }

    public ArkoseError getArkoseError() {
        return this.arkoseError;
    }

    public int getStatusCode() {
        return this.arkoseError.getErrorId();
    }

    @Override
    public String getMessage() {
        return this.arkoseError.getMessage();
    }
}
