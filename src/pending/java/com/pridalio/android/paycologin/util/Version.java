/*
 * Holds a numeric dotted version such as '1.2.3' and orders versions part by part as integers. The
 * constructor strips '-SNAPSHOT' and rejects anything that is not digits separated by dots.
 * compareTo, equals and hashCode rely on that format when they parse each part as an int.
 */
package com.pridalio.android.paycologin.util;

import androidx.annotation.NonNull;

import com.pridalio.android.paycologin.EnvType;

public class Version implements Comparable<Version> {

    private String version;

    public Version(@NonNull String version) {
        if (StringUtils.isBlank(version)) {
            throw new IllegalArgumentException("Version can not be null");
        }

        // replace removes every occurrence, so '1.2.0-SNAPSHOT' becomes '1.2.0', while '1.2-beta'
        // still fails the pattern below.
        version = version.replace("-" + "SNAPSHOT", "");
        if (!version.matches("[0-9]+(\\.[0-9]+)*")) {
            throw new IllegalArgumentException("Invalid version format");
        }

        this.version = version;
    }

    /**
     * Branches on the enum constant's declaration position: the first constant gets '-demo', the
     * second gets '-alpha', and any later one leaves the version unchanged.
     */
    @NonNull
    public static String makeVersionAppendingByEnvType(@NonNull final String version, @NonNull final EnvType envType) {
        switch (envType.ordinal()) {
            case 0:
                return version + "-demo";
            case 1:
                return version + "-alpha";
            default:
                return version;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The classes must match exactly, so an instance of a subclass never equals a plain
        // Version.
        if (getClass() != obj.getClass()) {
            return false;
        }
        return (this.compareTo((Version) obj) == 0);
    }

    /**
     * Consistent with equals: parts hash numerically and trailing zero parts are ignored.
     */
    @Override
    public int hashCode() {
        String[] parts = this.version.split("\\.");
        int end = parts.length;
        while (end > 0 && Integer.parseInt(parts[end - 1]) == 0) {
            end--;
        }
        int hash = 1;
        for (int i = 0; i < end; i++) {
            hash = 31 * hash + Integer.parseInt(parts[i]);
        }
        return hash;
    }

    public final String get() {
        return this.version;
    }

    @Override
    public int compareTo(@NonNull Version that) {
        if (that == null) {
            return 1;
        }
        String[] thisParts = this.get().split("\\.");
        String[] thatParts = that.get().split("\\.");
        // Missing parts count as zero, so '1.2' equals '1.2.0'. '1.10' is greater than '1.9'
        // because 10 > 9.
        int length = Math.max(thisParts.length, thatParts.length);
        for (int i = 0; i < length; i++) {
            int thisPart = i < thisParts.length ? Integer.parseInt(thisParts[i]) : 0;
            int thatPart = i < thatParts.length ? Integer.parseInt(thatParts[i]) : 0;
            if (thisPart < thatPart) {
                return -1;
            }
            if (thisPart > thatPart) {
                return 1;
            }
        }
        return 0;
    }
}
