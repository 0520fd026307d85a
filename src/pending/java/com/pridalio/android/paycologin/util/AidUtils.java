/*
 * Sends the device's advertising ID to the member API, but only when the host app's manifest
 * meta-data enables it. sendLogAid checks the meta-data flag on the calling thread. It then looks
 * up the ID in a background AsyncTask and passes the result back on the main thread to saveAid,
 * which posts it and logs the response. Every path that yields no usable ID ends with an empty
 * string, which saveAid ignores, so no request is sent.
 */
package com.pridalio.android.paycologin.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.pridalio.android.paycologin.api.MemberApi;
import com.pridalio.android.paycologin.http.HttpExecutor;
import com.pridalio.android.paycologin.http.api.result.ApiResult;
import com.pridalio.android.paycologin.log.Logger;

public class AidUtils {
    private static final String TAG = AidUtils.class.getSimpleName();
    private static final String ENABLED_ADID_PROPERTY = "com.nhn.paycologin.advertisingIdEnabled";

    private static void saveAid(String aid) {
        if (StringUtils.isNotBlank(aid)) {
            // The request is asynchronous. Its outcome is only logged and is never reported back
            // to sendLogAid's caller.
            MemberApi.sendLogAid(aid, new HttpExecutor.OnResponseListener<String>() {
                @Override
                public void onFailure(@NonNull Exception exception) {
                    Logger.e(TAG, "Error occurred in saveAid()|response=" + exception.getMessage());
                }

                @Override
                public void onSuccess(@NonNull ApiResult<String> data) {
                    Logger.d(TAG, "success save aid|response=" + data.getData());
                }
            });
        }
    }

    public static void sendLogAid(final Context context) {
        ApplicationInfo appInfo;
        try {
            // A missing package or a missing meta-data bundle is treated as disabled, and the
            // method returns silently.
            appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        Bundle metaData = appInfo.metaData;
        if (metaData == null) {
            return;
        }
        Object enabled = metaData.get(ENABLED_ADID_PROPERTY);
        if (enabled == null) {
            return;
        }
        // The entry must be a real boolean. A value of any other type, such as a string, is logged
        // at debug level and ignored.
        if (!(enabled instanceof Boolean)) {
            Logger.d(TAG, "advertisingIdEnabled metadata is not boolean type. Please check it.");
            return;
        }
        boolean advertisingIdEnabled = (boolean) enabled;
        if (advertisingIdEnabled) {
            try {
                AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>() {
                    @Override
                    public String doInBackground(Void... voids) {
                        String id = "";
                        AdvertisingIdClient.Info adInfo;
                        boolean isLAT;
                        try {
                            // Runs on a worker thread. Any failure of the lookup is logged and
                            // yields an empty ID.
                            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
                            isLAT = adInfo.isLimitAdTrackingEnabled();
                        } catch (Exception e) {
                            Logger.e(TAG, e.getMessage(), e);
                            return "";
                        }
                        // When the user has limited ad tracking, the ID is withheld and an empty
                        // string is returned.
                        if (isLAT) {
                            return "";
                        } else {
                            if (!StringUtils.isBlank(adInfo.getId())) {
                                id = adInfo.getId();
                            }
                            return id;
                        }
                    }

                    @Override
                    public void onPostExecute(String aid) {
                        // Runs on the main thread after doInBackground. The ID is logged before
                        // being handed to saveAid.
                        Logger.d(TAG, "=====aid:" + aid);
                        saveAid(aid);
                    }
                };
                asyncTask.execute();
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage(), e);
            }
        } else {
            Logger.d(TAG, "advertisingIdEnabled is false.");
        }
    }
}
