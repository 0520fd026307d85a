// Stand-in for the Singular SDK, which no registry serves: only the members the app calls; it sends nothing.
package com.singular.sdk;

import org.json.JSONObject;

public class Singular {

    public static void setCustomUserId(String customId) {
    }

    public static boolean eventJSON(String name, JSONObject args) {
        return false;
    }

    public static boolean customRevenue(String eventName, JSONObject args) {
        return false;
    }
}
