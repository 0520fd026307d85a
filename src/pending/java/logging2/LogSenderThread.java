/*
 * Runs the sending loop for a LogSender: it blocks on the LogSender's batch queue, sends each
 * non-empty batch, and sorts the outcome into success, retry or failure. Transport errors with
 * codes 1 to 3, or code 4 on a batch with no crash record, hand the batch and everything still
 * queued to flushLogs and skip the rest of the round. Other outcomes go through onBatchProcessed,
 * then handleResponse or notifyFailure, then loadStoredLogs and a 10 ms pause. The thread ends
 * only when an InterruptedException escapes take or wait.
 */
package logging2;

import app.cache.LoaderTask;
import app.iap.LogSender;
import app.iap.TaskRunnable;

import logapi.LogResult;
import logapi.SendResult;

import android.text.TextUtils;

import com.cynovio.android.logger.LogData;
import com.cynovio.android.logger.api.LoggingException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;

public final class LogSenderThread extends Thread {

    /**
     * Monitor for the timed pause in run; wait requires holding it, and a notify on it ends the
     * pause early.
     */
    public final Object lock = new Object();
    public final LogSender logger;

    public LogSenderThread(LogSender logSender) {
        super();
        this.logger = logSender;
    }

    /**
     * On a successful send, matches each per-log result to its batch record by transactionID:
     * records with code 0 are collected, and each other record is reported alone to notifyFailure
     * with its own code and message. A failed send reports the whole batch with the response's
     * code and message.
     */
    public final void handleResponse(SendResult result, LogBatch logBatch) {
        LoggingException e;
        if (result.success) {
            HashMap hashMap = new HashMap();
            Iterator it = logBatch.iterator();
            while (it.hasNext()) {
                LogData logData = (LogData) it.next();
                // If two records in the batch share a transactionID, the map keeps only the later
                // one, so results for that ID resolve to it.
                hashMap.put((String) logData.get("transactionID"), logData);
            }
            ArrayList<LogResult> arrayList = result.results;
            if (arrayList != null) {
                ArrayList arrayList2 = new ArrayList();
                for (LogResult logResult : arrayList) {
                    HashMap hashMap2 = logResult.data;
                    String transactionId = null;
                    if (hashMap2 != null) {
                        Object obj2 = hashMap2.get("transactionID");
                        if (obj2 instanceof String) {
                            transactionId = (String) obj2;
                        }
                    }
                    // Results whose transactionID is absent, not a String, empty or not in this
                    // batch are skipped, and batch records that got no result are not reported
                    // either.
                    if (!TextUtils.isEmpty(transactionId)) {
                        LogData data = (LogData) hashMap.get(transactionId);
                        if (data != null) {
                            int i = logResult.code;
                            if (i == 0) {
                                arrayList2.add(data);
                            } else {
                                LogSender logSender = this.logger;
                                List singletonList = Collections.singletonList(data);
                                logSender.notifyFailure(singletonList, new LoggingException(i, logResult.message));
                            }
                        }
                    }
                }
                // Successes are handed on only when ivParameter holds a LoaderTask; the
                // TaskRunnable runs on the executor stored in its owner's ivParameter, off this
                // thread.
                LoaderTask loaderTask = (LoaderTask) this.logger.ivParameter;
                if (loaderTask != null) {
                    LogSender logSender2 = (LogSender) loaderTask.owner;
                    // getClass throws NullPointerException on a null owner before the task is
                    // built.
                    logSender2.getClass();
                    TaskRunnable runnable = new TaskRunnable(10, logSender2, false, arrayList2);
                    ((ExecutorService) logSender2.ivParameter).execute(runnable);
                }
            }
            // A success with a null results list returns here without reporting anything.
            return;
        }
        e = new LoggingException(result.code, result.message);
        LogSender logSender3 = this.logger;
        logSender3.notifyFailure(logBatch, e);
    }

    // passes every batch still queued to flushLogs
    private void flushQueuedBatches(LogSender logSender) {
        while (true) {
            LinkedBlockingDeque queue = (LinkedBlockingDeque) logSender.aesCipherName;
            if (queue.isEmpty()) {
                return;
            }
            // The null check covers an emptied queue between isEmpty and poll, so flushLogs never
            // receives null.
            LogBatch next = (LogBatch) queue.poll();
            if (next != null) {
                logSender.flushLogs(next);
            }
        }
    }

    @Override
    public final void run() {
        try {
            while (true) {
                LogBatch logBatch = (LogBatch) ((LinkedBlockingDeque) this.logger.aesCipherName)
                        .take();
                SendResult sendResult = null;
                boolean retryLater = false;
                boolean splitCrashLogs = false;
                LoggingException e = null;
                try {
                    // An empty batch, such as the one NetworkChangeReceiver can queue, is not
                    // sent; sendResult stays null and the round runs only the bookkeeping steps.
                    if (!logBatch.isEmpty()) {
                        sendResult = LogSender.sendBatch(this.logger, logBatch);
                    }
                } catch (LoggingException e2) {
                    e = e2;
                    // Codes 1 to 3 always retry; code 4 retries only if no record passes
                    // isBreakpadCrash and otherwise splits the batch; any other code leaves e set
                    // for notifyFailure below.
                    int i = e.a().a;
                    if (i == 1 || i == 2 || i == 3) {
                        retryLater = true;
                    } else if (i == 4) {
                        boolean hasCrashLog = false;
                        Iterator it = logBatch.iterator();
                        while (it.hasNext()) {
                            if (LogSender.isBreakpadCrash((LogData) it.next())) {
                                hasCrashLog = true;
                                break;
                            }
                        }
                        if (hasCrashLog) {
                            splitCrashLogs = true;
                        } else {
                            retryLater = true;
                        }
                    }
                }
                // A retry skips onBatchProcessed, loadStoredLogs and the pause, so the next take
                // starts at once.
                if (retryLater) {
                    LogSender logSender2 = this.logger;
                    logSender2.flushLogs(logBatch);
                    flushQueuedBatches(logSender2);
                    continue;
                }
                LogSender.onBatchProcessed(this.logger, logBatch);
                if (splitCrashLogs) {
                    // crash logs are reported as failed, the rest is flushed
                    LogBatch logBatch2 = new LogBatch();
                    LogBatch logBatch3 = new LogBatch();
                    Iterator it3 = logBatch.iterator();
                    while (it3.hasNext()) {
                        LogData logData = (LogData) it3.next();
                        if (LogSender.isBreakpadCrash(logData)) {
                            logBatch3.logs.add(logData);
                        } else {
                            logBatch2.logs.add(logData);
                        }
                    }
                    LogSender logSender5 = this.logger;
                    logSender5.flushLogs(logBatch2);
                    flushQueuedBatches(logSender5);
                    // logBatch2 is flushed even when it is empty, that is when every record was a
                    // crash record.
                    if (!logBatch3.isEmpty()) {
                        logSender5.notifyFailure(logBatch3, e);
                    }
                    continue;
                }
                if (sendResult != null) {
                    handleResponse(sendResult, logBatch);
                }
                // An exception with a code outside 1 to 4 arrives here with sendResult null, so
                // the whole batch is reported exactly once.
                if (e != null) {
                    this.logger.notifyFailure(logBatch, e);
                }
                LogSender.loadStoredLogs(this.logger);
                synchronized (this.lock) {
                    // The 10 ms wait paces the loop; an interrupt during it throws
                    // InterruptedException and ends run.
                    this.lock.wait(10L);
                }
            }
        } catch (InterruptedException e4) {
            return;
        }
    }
}
