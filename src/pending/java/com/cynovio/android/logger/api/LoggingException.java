/*
 * Checked exception that carries a LoggingResult built from the result code and message. The
 * optional cause goes only to the Exception superclass, and the result's third argument is always
 * null.
 */
package com.cynovio.android.logger.api;

import result.LoggingResult;

import androidx.annotation.NonNull;

public class LoggingException extends Exception {
    private static final long serialVersionUID = -2188994403873386696L;
    @NonNull
    private final LoggingResult mResult;

    public LoggingException(int resultCode, String resultMessage) {
        super(resultMessage, null);
        this.mResult = new LoggingResult(resultCode, resultMessage, null);
    }

    public LoggingException(int resultCode, String resultMessage, Exception cause) {
        super(resultMessage, cause);
        this.mResult = new LoggingResult(resultCode, resultMessage, null);
    }

    public final LoggingResult getResult() {
        return this.mResult;
    }
}
