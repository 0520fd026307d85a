/*
 * Holds the four server base URLs, each computed at class load from two string fragments by a
 * helper call; MobillClient.buildUrl picks one by environment and sandbox flag.
 */
package com.cynovio.android.iap.mobill;

public abstract class MobillEndpoints {
    public static final String stagingBaseUrl = org.slf4j.helpers.c.i("hts/apaaiipcodtatcm", "tp:/lh-p-a.lu.os.o");
    public static final String developmentBaseUrl = org.slf4j.helpers.c.i("hts/bt-p-a.lu.os.o", "tp:/eaaiipcodtatcm");
    public static final String productionBaseUrl = org.slf4j.helpers.c.i("hts/aiipcodtatcm", "tp:/p-a.lu.os.o");
    public static final String sandboxBaseUrl = org.slf4j.helpers.c.i("hts/aiipacgl.osoe.e", "tp:/p-atc.sbtatvnnt");
}
