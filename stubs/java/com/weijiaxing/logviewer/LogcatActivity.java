// Stand-in for the log viewer library's logcat screen (not served; a debug-only tool).
package com.weijiaxing.logviewer;

import android.app.Activity;

public class LogcatActivity extends Activity {
}
