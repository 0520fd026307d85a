// Stand-in for the Play services open-source licences screen (not served): it lists no licences.
package com.google.android.gms.oss.licenses;

import android.app.Activity;

public class OssLicensesMenuActivity extends Activity {
}
