/*
 * Every thread made here is named "fonts" and lowers its own priority before running its task.
 */
package app.typeface;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

/**
 * Makes TypefaceLoader's worker: one background-priority thread named "fonts".
 */
public final class AppThreadFactory implements ThreadFactory {

    @Override
    public final Thread newThread(final Runnable runnable) {
        return new Thread(() -> {
            // Runs inside the new thread because this call changes the priority of whichever
            // thread makes it.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            runnable.run();
        }, "fonts");
    }
}
