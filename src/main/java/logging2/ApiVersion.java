/*
 * Keeps one canonical instance per version string in a shared concurrent registry, filled at class
 * load with v1, v2 and v3, of which only the last two are exposed as constants.
 */
package logging2;

import app.theme.TextJoiner;

import java.util.concurrent.ConcurrentHashMap;

public final class ApiVersion {

    public static final ConcurrentHashMap<String, ApiVersion> registry = new ConcurrentHashMap<String, ApiVersion>();
    public static final ApiVersion VERSION_2;
    public static final ApiVersion VERSION_3;
    public final String version;

    public ApiVersion(String name) {
        version = name;

        // putIfAbsent makes the duplicate check atomic, so a second new ApiVersion("v2") throws
        // IllegalStateException even when two threads race.
        if (registry.putIfAbsent(name, this) != null) {
            throw new IllegalStateException(TextJoiner.concat("API version ", name, " has already benn defined."));
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        } else if (ApiVersion.class != other.getClass()) {
            return false;
        } else if (this == other) {
            return true;
        } else {
            ApiVersion apiVersion = (ApiVersion) other;
            return version.equals(apiVersion.version);
        }
    }

    @Override
    public final int hashCode() {
        return version.hashCode();
    }

    @Override
    public final String toString() {
        return version;
    }

    static {
        // v1 is reachable only through registry.get("v1"); the registry declaration comes before
        // this block, so the map already exists when these constructors run.
        new ApiVersion("v1");
        VERSION_2 = new ApiVersion("v2");
        VERSION_3 = new ApiVersion("v3");
    }
}
