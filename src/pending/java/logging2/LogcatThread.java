/*
 * Runs one of three jobs, picked by mode and by the type of source. Mode 0 pumps LogData events
 * from an EventRegistry: it drains the queue, lets each observer fill in default fields, and
 * queues the result as a LogBatch for a LogSender. Mode 1, set by the three-argument constructor,
 * runs the given Runnable at lowered priority with an optional network guard and logs anything it
 * throws. Mode 2 and all other values read logcat -v threadtime output line by line and post each
 * parsed LogItem to a Handler, for a FloatingLogcatService or a LogcatActivity.
 */
package logging2;

import app.cache.DispatchHolder;
import app.events.EventRegistry;
import app.iap.LogSender;
import app.iap.TaskRunnable;

import executor.ExecutorThreadFactory;

import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;

import com.cynovio.android.logger.LogData;
import com.weijiaxing.logviewer.FloatingLogcatService;
import com.weijiaxing.logviewer.LogItem;
import com.weijiaxing.logviewer.LogcatActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;

public final class LogcatThread extends Thread {

    /**
     * 0 selects the event pump, 1 the executor worker and 2 the service reader, and any other
     * value the activity reader; source must have the matching type or run throws
     * ClassCastException.
     */
    public final int mode;
    public final Object source;

    public LogcatThread(Object source, int mode) {
        super();
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                while (true) {
                    boolean isInterrupted = Thread.currentThread().isInterrupted();
                    EventRegistry client = ((EventRegistry) this.source);
                    // The pump returns only when the thread is interrupted and the queue is empty
                    // at this check.
                    if (isInterrupted && ((LinkedBlockingDeque) client.eventQueue).isEmpty()) {
                        return;
                    } else {
                        try {
                            ArrayList events = new ArrayList();
                            do {
                                // take blocks for the first event, then the do-while drains what
                                // is already queued, so each round carries at least one event.
                                events.add((LogData) ((LinkedBlockingDeque) client.eventQueue).take());
                            } while (!((LinkedBlockingDeque) client.eventQueue).isEmpty());
                            Iterator it2 = ((CopyOnWriteArrayList) client.observers).iterator();
                            while (it2.hasNext()) {
                                LogDefaultsFiller filler = (LogDefaultsFiller) it2.next();
                                Iterator it3 = events.iterator();
                                while (it3.hasNext()) {
                                    LogData log = (LogData) it3.next();
                                    // fillDefaults gets a copy and returns only missing keys, so
                                    // putAll never overwrites set values; each later observer sees
                                    // the defaults added by earlier ones.
                                    log.putAll(filler.fillDefaults(new LogData(log)));
                                }
                            }
                            ArrayList<LogData> arrayList2 = new ArrayList<>(events);
                            Iterator it4 = ((CopyOnWriteArrayList) client.clickEntries).iterator();
                            // The send path runs only while clickEntries is empty.
                            if (!it4.hasNext()) {

                                if (arrayList2.size() > 0) {
                                    DispatchHolder holder = (DispatchHolder) client.tracker;
                                    if (holder != null) {
                                        LogSender logSender = (LogSender) holder.target;
                                        // The batch goes into the deque in aesCipherName of the
                                        // LogSender held in logSender.aesKey; if put is
                                        // interrupted, the events and the exception go to a
                                        // TaskRunnable on the executor in logSender.ivParameter.
                                        try {
                                            ((LinkedBlockingDeque) ((LogSender) logSender.aesKey).aesCipherName)
                                                    .put(new LogBatch(arrayList2));
                                        } catch (InterruptedException l) {
                                            logSender.getClass();
                                            TaskRunnable task = new TaskRunnable(logSender, arrayList2, l);
                                            ((ExecutorService) logSender.ivParameter).execute(task);
                                        }
                                    }
                                }
                                // An interrupt during this sleep is caught below, like one during
                                // take.
                                Thread.sleep(10L);
                                continue;
                            }
                            // any entry in this list fails as a type mismatch
                            if (it4.next() != null) {
                                throw new ClassCastException();
                            }
                            throw null;
                        } catch (InterruptedException unused) {
                            // Restoring the interrupt flag lets the check at the loop top see it.
                            Thread.currentThread().interrupt();
                        }
                    }
                }
            case 1:
                // Positive Android thread priorities run below the default of 0.
                android.os.Process.setThreadPriority(9);
                ExecutorThreadFactory factory = (ExecutorThreadFactory) this.source;
                // With preventNetworkOperations set, StrictMode's penaltyDeath ends the process on
                // any network call from this thread.
                if (factory.preventNetworkOperations) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                            .detectNetwork().penaltyDeath().build());
                }
                try {
                    // Runs the Runnable given to the three-argument constructor; every Throwable
                    // is caught, so the thread ends normally and the error is logged only when
                    // level 6, Log.ERROR, is loggable for the tag.
                    super.run();
                } catch (Throwable throwable) {
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", throwable);
                    }
                }
                return;
            case 2: {
                // The two-argument constructor gives Thread no target, so this call does nothing;
                // the read loop below does the work.
                LogcatThread.super.run();
                FloatingLogcatService service = ((FloatingLogcatService) this.source);
                service.l = true;
                BufferedReader bufferedReader = null;
                try {
                    String[] command = {"logcat", "-v", "threadtime"};
                    ProcessBuilder processBuilder = new ProcessBuilder(command);
                    Process process = processBuilder.start();
                    bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    String line;
                    // Reading continues while service.l is true and lines arrive; a cleared
                    // service.l takes effect only after the next readLine returns.
                    while (service.l && (line = bufferedReader.readLine()) != null) {
                        // Lines contained in LogItem.n are skipped without parsing.
                        if (LogItem.n.contains(line)) {
                            continue;
                        }
                        try {
                            // keeps the ParseException handler valid
                            if (false) {
                                throw (ParseException) null;
                            }
                            // Parsing happens on this thread, but the TaskRunnable runs on the
                            // thread of the Handler in service.g; a line that fails to parse is
                            // printed and skipped without stopping the loop.
                            LogItem logItem = new LogItem(line);
                            Handler handler = service.g;
                            Runnable runnable = new TaskRunnable(23, this, false, logItem);
                            handler.post(runnable);
                        } catch (ParseException | NumberFormatException | IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                    // service.l is cleared on both the normal and the IOException path, so it
                    // reads false once reading stops.
                    service.l = false;
                } catch (IOException e) {
                    e.printStackTrace();
                    service.l = false;
                }
                // reader stays null only if starting the process or opening its stream failed.
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            default: {
                // Mirrors mode 2, using LogcatActivity fields f and c instead of l and g and
                // TaskRunnable code 24 instead of 23; mode 3, for example, also lands here.
                LogcatThread.super.run();
                LogcatActivity activity = (LogcatActivity) this.source;
                activity.f = true;
                BufferedReader reader = null;
                try {
                    String[] command = {"logcat", "-v", "threadtime"};
                    ProcessBuilder processBuilder = new ProcessBuilder(command);
                    Process process = processBuilder.start();
                    reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    String line;
                    while (activity.f && (line = reader.readLine()) != null) {
                        if (LogItem.n.contains(line)) {
                            continue;
                        }
                        try {
                            // keeps the ParseException handler valid
                            if (false) {
                                throw (ParseException) null;
                            }
                            LogItem logItem = new LogItem(line);
                            Handler handler = activity.c;
                            Runnable runnable = new TaskRunnable(24, this, false, logItem);
                            handler.post(runnable);
                        } catch (ParseException | NumberFormatException | IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                    activity.f = false;
                } catch (IOException e) {
                    e.printStackTrace();
                    activity.f = false;
                }
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
        }
    }

    /**
     * Fixes mode at 1, so run takes the worker branch and runs target through Thread.run.
     */
    public LogcatThread(ExecutorThreadFactory factory, Runnable target, String name) {
        super(target, name);
        this.mode = 1;
        this.source = factory;

    }
}
