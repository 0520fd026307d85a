/*
 * Defines log levels as named, prioritized instances kept in a shared registry keyed by name. The
 * constructor checks the name, rejects a negative priority with IllegalArgumentException before
 * anything is registered, then registers the level and throws IllegalStateException if the name is
 * already taken. Six levels with priorities 0 to 5 are created at class load; WARN and FATAL get
 * no constant and are found only through the registry.
 */
package logging2;

import app.theme.Checks;
import app.theme.TextJoiner;

import java.util.concurrent.ConcurrentHashMap;

public final class LogLevel {

    public static final ConcurrentHashMap<String, LogLevel> registry = new ConcurrentHashMap<String, LogLevel>();
    public static final LogLevel DEBUG;
    public static final LogLevel INFO;
    public static final LogLevel ERROR;
    public static final LogLevel NONE;

    public final String name;
    public final int priority;

    public LogLevel(String name, int priority) {
        Checks.requireNotEmpty(name, "Name cannot be null or empty.");
        if (priority >= 0) {
            this.name = name;
            this.priority = priority;
            
            if (registry.putIfAbsent(name, this) != null) {
                throw new IllegalStateException(TextJoiner.concat("Level ", name, " has already benn defined."));
            }
        } else {
            throw new IllegalArgumentException("Priority must not be less than zero.");
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        } else if (LogLevel.class != other.getClass()) {
            return false;
        } else if (this == other) {
            return true;
        } else {
            LogLevel logLevel = (LogLevel) other;
            return name.equals(logLevel.name) && priority == logLevel.priority;
        }
    }

    @Override
    public final int hashCode() {
        // Hashing on name alone stays consistent with equals, which also compares priority,
        // because equal levels always share a name.
        return name.hashCode();
    }

    @Override
    public final String toString() {
        return name;
    }

    static {
        // The registry field is declared above this block, so it is initialized before these six
        // registrations; constructing another level named INFO afterwards throws.
        DEBUG = new LogLevel("DEBUG", 0);
        INFO = new LogLevel("INFO", 1);
        new LogLevel("WARN", 2);
        ERROR = new LogLevel("ERROR", 3);
        new LogLevel("FATAL", 4);
        NONE = new LogLevel("NONE", 5);
    }
}
