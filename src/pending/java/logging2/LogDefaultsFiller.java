/*
 * Computes default fields for a log record from LogSender settings. fillDefaults never changes the
 * record; it returns a map holding only the keys the record lacks. The caller merges that map into
 * the record.
 */
package logging2;

import app.iap.LogSender;

import app.theme.TextJoiner;

import com.cynovio.android.logger.LogData;

import java.util.HashMap;
import java.util.UUID;

public final class LogDefaultsFiller {

    public final LogSender settings;

    public LogDefaultsFiller(LogSender logSender) {
        this.settings = logSender;
    }

    public final HashMap fillDefaults(LogData log) {
        HashMap map = new HashMap();
        // A missing key and a stored null are treated alike; a value of another type makes the
        // cast throw ClassCastException.
        if (((String) log.get("projectName")) == null) {
            map.put("projectName", (String) settings.keyFactoryName);
        }
        if (((String) log.get("projectVersion")) == null) {
            map.put("projectVersion", (String) settings.appContext);
        }
        if (((String) log.get("logType")) == null) {
            map.put("logType", "DEFAULT");
        }
        String str = (String) log.get("logVersion");
        ApiVersion apiVersion;
        if (str == null || str.isEmpty()) {
            apiVersion = null;
        } else {
            // Lowercasing matches the lowercase registered keys, so "V3" resolves to v3 and keeps
            // its value, while "v9" throws IllegalArgumentException instead of being replaced.
            ApiVersion apiVersion2 = (ApiVersion) ApiVersion.registry.get(str.toLowerCase());
            if (apiVersion2 == null) {
                throw new IllegalArgumentException(TextJoiner.concat("Unknown version constant [", str, "]."));

            }
            apiVersion = apiVersion2;
        }
        if (apiVersion == null) {
            map.put("logVersion", ((ApiVersion) settings.keyGeneratorName).version);
        }
        if (((String) log.get("logSource")) == null) {
            map.put("logSource", "cynovio-sdk");
        }
        Long l = (Long) log.get("createTime");
        // A stored 0 counts as missing, so both createTime 0 and an absent createTime get the
        // current time.
        if ((l == null ? 0 : l) == 0) {
            map.put("createTime", Long.valueOf(System.currentTimeMillis()));
        }
        if (((String) log.get("transactionID")) == null) {
            map.put("transactionID", UUID.randomUUID().toString());
        }
        return map;
    }
}
