/*
 * Forces Room's and LiveData's executors onto the caller, so queries run and results arrive in
 * line. That lets current and firstPage return data at once. The executor swap lasts until the
 * AppTest teardown clears it, so a test calls runArchTasksInline before its first query.
 */
package com.valrevio.news.db;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.paging.DataSource;
import androidx.room.paging.LimitOffsetDataSource;

import java.util.List;

/** Runs Room's query and LiveData work on the test thread, so results can be read at once. */
public final class DbTestSupport {
    private DbTestSupport() {
    }

    public static void runArchTasksInline() {
        // All three paths run on the caller, so a query and its delivery finish before the call
        // returns.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                runnable.run();
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                runnable.run();
            }

            @Override
            public boolean isMainThread() {
                // Claiming the main thread stops LiveData and Room from rejecting calls made off
                // it.
                return true;
            }
        });
    }

    /** The value a LiveData holds once observed. */
    public static <T> T current(LiveData<T> liveData) {
        // The array lets the lambda hand its value out; it stays null if nothing is delivered
        // while observing.
        final Object[] value = new Object[1];
        final Observer<T> observer = it -> value[0] = it;
        liveData.observeForever(observer);
        // Removed at once so no observer lingers past the read.
        liveData.removeObserver(observer);
        @SuppressWarnings("unchecked") T result = (T) value[0];
        return result;
    }

    /** The first rows of a paged query. */
    public static <T> List<T> firstPage(DataSource.Factory<Integer, T> factory) {
        // Cast to Room's LimitOffsetDataSource so rows can be loaded directly, at most 10 from
        // offset 0.
        return ((LimitOffsetDataSource<T>) factory.create()).loadRange(0, 10);
    }
}
