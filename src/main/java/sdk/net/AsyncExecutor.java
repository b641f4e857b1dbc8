/*
 * Runs a Runnable on AsyncTask's shared thread pool, which keeps HttpClient's network work off the
 * main thread.
 */
package sdk.net;

import android.os.AsyncTask;

public abstract class AsyncExecutor<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    public static void execute(Runnable runnable) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(runnable);
    }
}
