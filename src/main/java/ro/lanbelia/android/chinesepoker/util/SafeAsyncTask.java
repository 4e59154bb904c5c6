/*
 * Each execute() hands call() to a shared pool of daemon threads. The outcome is then posted to
 * the main looper, either as onSuccess or as onException.
 */
package ro.lanbelia.android.chinesepoker.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs call() on a background thread, then onSuccess(result), or onException(e) when call() or
 * onSuccess threw, on the main thread.
 */
public abstract class SafeAsyncTask<T> implements Callable<T> {

	private static final String TAG = "SafeAsyncTask";

	/**
	 * The cached pool starts threads as needed and reuses idle ones. Daemon threads do not keep
	 * the process alive.
	 */
	private static final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, TAG);
			thread.setDaemon(true);
			return thread;
		}
	});

	public void execute() {
		// Callbacks are bound to the main looper, so they run on the main thread whichever thread
		// called execute().
		final Handler handler = new Handler(Looper.getMainLooper());
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					final T result = call();
					handler.post(new Runnable() {
						@Override
						public void run() {
							try {
								onSuccess(result);
							} catch (Exception e) {
								// An exception thrown by onSuccess also reaches onException.
								onException(e);
							}
						}
					});
				} catch (final Exception e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							onException(e);
						}
					});
				}
			}
		});
	}

	protected void onSuccess(T t) throws Exception {
	}

	/**
	 * The default only logs; overrides call super to keep the log.
	 */
	protected void onException(Exception e) throws RuntimeException {
		Log.e(TAG, "task failed", e);
	}
}
