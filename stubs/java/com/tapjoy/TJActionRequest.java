// Stand-in for the Tapjoy action request (not served).
package com.tapjoy;

public interface TJActionRequest {
    String getRequestId();
}
