package com.cafe.gm.corethread;

import android.os.AsyncTask;

/**
 * Runs tasks on the shared thread pool, so several may run at the same time (a plain execute()
 * queues them one after another).
 */
public class AsyncTaskExecutor {
	@SafeVarargs
	public static <P> AsyncTask<P, ?, ?> executeConcurrently(AsyncTask<P, ?, ?> task, P... params) {
		return task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
	}
}
