/*
 * Stateless static wrappers, each forwarding a single Android platform call: system bar behavior,
 * SDK extension version queries, MediaParser reading and parameters, process exit history, and
 * keystore authentication settings. Results and exceptions come straight from the platform.
 */
package androidx.media3.exoplayer.source.chunk;

import android.app.ActivityManager;
import android.media.MediaParser;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.security.keystore.KeyGenParameterSpec;
import android.view.WindowInsetsController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class a_2 {
    // Transient system bars are revealed by a swipe.
    public static void A(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    public static int C() {
        int extensionVersion;
        extensionVersion = SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
        return extensionVersion;
    }

    public static int a() {
        int extensionVersion;
        extensionVersion = SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES);
        return extensionVersion;
    }

    /**
     * Returns how many bytes were copied into buffer starting at offset, or -1 once the input is
     * exhausted.
     */
    public static int d(MediaParser.InputReader reader, byte[] buffer, int offset, int length) throws IOException {
        int read;
        read = reader.read(buffer, offset, length);
        return read;
    }

    /**
     * Plain cast, so a value of any other type throws ClassCastException here.
     */
    public static MediaParser.InputReader o(Object value) {
        return (MediaParser.InputReader) value;
    }

    /**
     * The platform reports -1 when the total length is unknown.
     */
    public static long g(MediaParser.InputReader reader) {
        long length;
        length = reader.getLength();
        return length;
    }

    /**
     * A null package, pid 0 and limit 0 request every recorded exit of the calling app's own
     * package, across all its processes.
     */
    public static List t(ActivityManager activityManager) {
        List historicalProcessExitReasons;
        historicalProcessExitReasons = activityManager.getHistoricalProcessExitReasons(null, 0, 0);
        return historicalProcessExitReasons;
    }

    /**
     * Limit 1 keeps at most the most recent exit record of packageName, and pid 0 matches any
     * process.
     */
    public static List u(ActivityManager activityManager, String packageName) {
        List historicalProcessExitReasons;
        historicalProcessExitReasons = activityManager.getHistoricalProcessExitReasons(packageName, 0, 1);
        return historicalProcessExitReasons;
    }

    public static void w(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaParser.overrideInBandCaptionDeclarations", Boolean.TRUE);
    }

    public static void x(MediaParser mediaParser, ArrayList captionFormats) {
        mediaParser.setParameter("android.media.mediaParser.exposeCaptionFormats", captionFormats);
    }

    /**
     * timeout is in seconds, with 0 requiring authentication for every use of the key; type is a
     * bit mask of accepted authentication kinds.
     */
    public static void y(KeyGenParameterSpec.Builder builder, int timeout, int type) {
        builder.setUserAuthenticationParameters(timeout, type);
    }
}
