// Stand-in for the Tapjoy set-user-id callback (not served).
package com.tapjoy;

public interface TJSetUserIDListener {
    void onSetUserIDSuccess();

    void onSetUserIDFailure(String message);
}
