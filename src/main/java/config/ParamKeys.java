/*
 * Two fixed lists of parameter names: twenty device and app attributes, and five user attributes,
 * exposed as public static arrays.
 */
package config;

public abstract class ParamKeys {

    public static final String[] deviceParamKeys = {
        "toastSDKVersion",
        "tcProjectID",
        "deviceModel",
        "manufacturer",
        "scrRes",
        "platform",
        "platformVersion",
        "appVersion",
        "appIdentifier",
        "networkType",
        "androidID",
        "adid",
        "setupID",
        "initID",
        "activityID",
        "deviceCountryCode",
        "usimCountryCode",
        "carrier",
        "carrierCode",
        "languageCode"
    };

    public static final String[] userParamKeys = {
        "userID",
        "ip",
        "appDetail",
        "macAddr",
        "bthList"
    };
}
