/*
 * HostnameVerifier whose verify result comes entirely from one of two static methods chosen by the
 * constructor's mode: 0 delegates to BaseApi.verifyHostname and any other value to
 * UnsafeOkHttpClient.verifyHostname.
 */
package io.drasavia.network.base;

import io.drasavia.utils.UnsafeOkHttpClient;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class SslHostnameVerifier implements HostnameVerifier {
    public final int mode;

    public SslHostnameVerifier(int n) {
        this.mode = n;
    }

    @Override
    public final boolean verify(String hostname, SSLSession sslSession) {
        int n = this.mode;
        switch (n) {
            default: {
                return UnsafeOkHttpClient.verifyHostname(hostname, sslSession);
            }
            case 0: 
        }
        return BaseApi.verifyHostname(hostname, sslSession);
    }
}
