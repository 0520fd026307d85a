/*
 * Wraps a cached thread pool whose threads are daemon threads named from the given prefix plus a
 * running number, and exposes that pool through a getter.
 */
package com.pridalio.android.push.concurrent;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public class NamedExecutor {
    private AtomicLong threadCounter = new AtomicLong(0);

    private String name = null;
    private ExecutorService executor = null;

    public NamedExecutor(@NonNull final String name) {
        this.name = name;

        this.executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(@NonNull Runnable runnable) {
                Thread thread = new Thread(runnable);
                thread.setDaemon(true);
                // Names run "name-0", "name-1", and so on, and the atomic counter keeps numbers
                // distinct when threads are created at once. Daemon threads do not keep the JVM
                // alive.
                thread.setName(name + "-" + threadCounter.getAndIncrement());
                return thread;
            }
        });
    }

    public ExecutorService getExecutor() {
        return executor;
    }
}
