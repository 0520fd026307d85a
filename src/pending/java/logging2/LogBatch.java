/*
 * Holds LogData records tagged with a UUID, the unit queued for sending. add, get and size go to
 * an internal copy of the given list. set and remove are inherited from AbstractList and throw
 * UnsupportedOperationException.
 */
package logging2;

import com.cynovio.android.logger.LogData;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class LogBatch extends AbstractList<LogData> {

    public static final AtomicLong ID_COUNTER = new AtomicLong();
    public final ArrayList<LogData> logs;
    public final UUID uuid;

    public LogBatch() {
        this(new ArrayList());
    }

    public LogBatch(ArrayList<LogData> logs) {
        // The high bits are the creation millis and the low bits a process-wide counter, so two
        // batches made in the same millisecond still differ, for example by counter 0 and 1.
        this(new UUID(System.currentTimeMillis(), ID_COUNTER.getAndIncrement()), logs);
    }

    public LogBatch(UUID uuid, List<LogData> logs) {
        this.logs = new ArrayList(logs);
        this.uuid = uuid;
    }

    @Override
    public final boolean add(LogData logData) {
        return logs.add(logData);
    }

    @Override
    public final LogData get(int i) {
        return (LogData) logs.get(i);
    }

    @Override
    public final int size() {
        return logs.size();
    }

}
