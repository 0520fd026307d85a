// Stand-in for the Tapjoy error value (not served).
package com.tapjoy;

public class TJError {
    static final int CONNECT_FAILED = -1;
    static final int NO_CONTENT = 204;

    TJError(int code, String message) {
    }
}
