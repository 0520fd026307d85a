// Stand-in for the Mintegral SDK app setting (not served): no setting is ever loaded.
package com.mbridge.msdk.setting;

public class g {
}
