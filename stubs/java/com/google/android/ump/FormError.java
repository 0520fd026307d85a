// Stand-in for the UMP form error (not served); no form runs on this machine, so none is ever made.
package com.google.android.ump;

public class FormError {
    private FormError() {
    }
}
