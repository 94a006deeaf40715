/*
 * Runs one of two jobs, chosen by the constructor used. The first constructor (mode 0) builds a
 * log entry with a prefix of a level letter, a process tag and a window value, then keeps one
 * stored entry chosen at random, plus a running count, in shared preferences once persisted config
 * is initialized. The second constructor (mode 1) carries a network response. For a type 0 request
 * it finishes an upload: on success it deletes the sent bundles from the queue table, and on
 * failure it requeues them and arms backoff timers. Any other request type passes the response to
 * its service's handler. The fields are shared between modes with different meanings, so run casts
 * each one according to mode.
 */
package app.measurement.data;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.internal.ads.ig;

import common.Preconditions;
import unnamed.ComposeNodeHelper;
import util.ProcessUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public final class UploadTask implements Runnable {
    /**
     * Is 0 for the logging job and 1 for the response job; only the constructors set it, and run
     * branches on it.
     */
    public final int mode;
    /**
     * Holds the AppLogger in mode 0 and the response header map in mode 1.
     */
    public final Object headers;
    /**
     * Is the level index into the level-letter string in mode 0, and the HTTP status in mode 1.
     */
    public final int code;
    public final String text;
    /**
     * Is a format argument in mode 0 and the NetworkRequest in mode 1.
     */
    public final Object target;
    /**
     * Is a format argument in mode 0 and the request's IOException in mode 1, which may be null.
     */
    public final Object error;
    /**
     * Is a format argument in mode 0 and the response body in mode 1; for type 0 requests, a null
     * body is replaced by an empty array.
     */
    public final Object data;

    /**
     * code must be 0 to 8, because run uses it to index a nine-character string.
     */
    public UploadTask(AppLogger logger, int code, String text, Object target, Object error, Object data) {
        this.mode = 0;
        this.headers = logger;
        this.code = code;
        this.text = text;
        this.target = target;
        this.error = error;
        this.data = data;
    }

    /**
     * The request goes through Preconditions.checkNotNull before it is stored, because run reads
     * its type and service without a further check.
     */
    public UploadTask(String errorMessage, NetworkRequest request, int resultHttpStatus, IOException exception, byte[] backoff, Map result) {
        this.mode = 1;
        Preconditions.checkNotNull(request);
        this.target = request;
        this.code = resultHttpStatus;
        this.error = exception;
        this.data = backoff;
        this.text = errorMessage;
        this.headers = result;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Preferences preferences = (((AppMeasurement) ((AppLogger) headers).appMeasurement).preferences);
                AppMeasurement.checkInitialized(preferences);
                // Nothing is persisted until the preferences report initialized; until then the
                // entry goes only to the Android log.
                if(preferences.initialized) {
                    AppLogger logger = ((AppLogger) headers);
                    // A flag equal to char 0 means the process tag has not been computed yet; once
                    // computed, it stays cached on the logger.
                    if(logger.flag == 0) {
                        ProcessChecker checker = ((AppMeasurement) logger.appMeasurement).checker;
                        if(checker.isMainProcess == null) {
                            synchronized (checker) {
                                // The null test is repeated inside the lock, so when two threads
                                // log at the same time, isMainProcess is computed only once.
                                if(checker.isMainProcess == null) {
                                    ApplicationInfo appInfo = ((AppMeasurement) checker.appMeasurement).context.getApplicationInfo();
                                    String currentProcessName = ProcessUtils.currentProcessName();
                                    if(appInfo != null) {
                                        String processName = appInfo.processName;
                                        // This is true only when the app's declared process name
                                        // is non-null and equals the current process name; a null
                                        // name counts as a non-main process.
                                        checker.isMainProcess = processName != null && processName.equals(currentProcessName);
                                    }
                                    Object obj = checker.isMainProcess;
                                    // The value can be null here only when getApplicationInfo
                                    // returned null; the process is then taken to be the main one,
                                    // and the lookup failure is logged.
                                    if(obj == null) {
                                        checker.isMainProcess = true;
                                        AppLogger logger1 = ((AppMeasurement) checker.appMeasurement).logger;
                                        AppMeasurement.ensureLoggerInitialized(logger1);
                                        logger1.errorLog.log("My process not in the list of running processes");
                                    }
                                }

                            }
                        }

                        // The main process is tagged 'C' and any other process 'c'; the tag
                        // appears in this logger's message prefix.
                        if(checker.isMainProcess) {
                            logger = (AppLogger)headers;
                            ((AppMeasurement) logger.appMeasurement).getClass();
                            logger.flag = 'C';
                        } else {
                            logger = (AppLogger)headers;
                            ((AppMeasurement) logger.appMeasurement).getClass();
                            logger.flag = 'c';
                        }
                    }

                    logger = (AppLogger)headers;
                    // A negative window causes checker.refresh() to run and is replaced with the
                    // fixed value 79000, so the prefix carries a non-negative window.
                    if (logger.window < 0) {
                        ((AppMeasurement) logger.appMeasurement).checker.refresh();
                        logger.window = 79000L;
                    }
                    // For example, code 5 gives 'W' and code 6 gives 'E', which matches Android
                    // Log priorities; any code outside 0 to 8 makes charAt throw
                    // StringIndexOutOfBoundsException.
                    char c = "01VDIWEA?".charAt(code);
                    logger = (AppLogger) headers;
                    char flag = logger.flag;
                    long window = logger.window;
                    String formatted = AppLogger.format(true, text, target, error, data);
                    // The prefix is "2", then the level letter, the flag and the window; for
                    // example, an error in the main process after a window reset gives "2EC79000",
                    // which is passed to join with ":" and the formatted text.
                    String message = ComposeNodeHelper.join(new StringBuilder("2").append(c).append(flag).append(window), ":", formatted);
                    // An over-long message keeps only the raw text, cut to 1024 chars, and loses
                    // both the prefix and the format arguments; for example, a 1500-char message
                    // whose text is 1400 chars stores the text's first 1024 chars.
                    if (message.length() > 1024) {
                        message = text.substring(0, Math.min(text.length(), 1024));
                    }
                    ig store = preferences.lastErrorStore;


                    // With no store, the entry is dropped without any further logging.
                    if(store != null) {
                        String key1 = (String) store.d;
                        String key2 = (String) store.c;
                        Preferences preferences1 = (Preferences) store.e;

                        preferences1.ensureLoaded();
                        if (((Preferences) store.e).sharedPreferences().getLong((String) store.b, 0L) == 0L) {
                            store.e();
                        }

                        // A null message is stored as an empty string, so the message key never
                        // receives null.
                        if (message == null) {
                            message = "";
                        }
                        long nextEl = preferences1.sharedPreferences().getLong(key2, 0L);
                        // A count of 0, which is also what a missing key reads as, marks the first
                        // message: it is stored outright and the count becomes 1.
                        if (nextEl <= 0L) {
                            SharedPreferences.Editor editor = preferences1.sharedPreferences().edit();
                            editor.putString(key1, message);
                            editor.putLong(key2, 1L);
                            editor.apply();
                        } else {
                            // Keeps one of the messages seen so far, each with the same chance.
                            RandomSource randomSource = ((AppMeasurement) preferences1.appMeasurement).random;
                            AppMeasurement.checkInitialized(randomSource);
                            // Masking with Long.MAX_VALUE clears the sign bit, which gives a value
                            // from 0 to Long.MAX_VALUE.
                            long next = randomSource.getRandom().nextLong() & Long.MAX_VALUE;
                            // When nextEl messages have already been counted, the new one replaces
                            // the stored one with a chance of about 1/(nextEl+1); for example,
                            // with nextEl 3 the threshold is a quarter of the range, so the fourth
                            // message wins about one time in four.
                            boolean replace = next < Long.MAX_VALUE / (nextEl + 1);

                            SharedPreferences.Editor editor = preferences1.sharedPreferences().edit();
                            if (replace) {
                                editor.putString(key1, message);
                            }

                            // The count rises whether or not a replacement happened; this is what
                            // keeps each later message's chance at 1/(count+1).
                            editor.putLong(key2, nextEl + 1);
                            editor.apply();
                        }
                    }



                } else {
                    // Priority 6 is Android's error level, so the entry reaches logcat only.
                    Log.println(6, ((AppLogger) headers).tag(), "Persisted config not initialized. Not logging error/warn");
                }
                return;
            default:
                // Mode 1 reads the shared fields back with their response meanings.
                NetworkRequest request = (NetworkRequest) target;
                String errorMessage = text;
                int resultCode = code;
                Throwable throwable = (Throwable) error;
                byte[] body = (byte[]) this.data;
                Map responseHeaders = (Map) headers;
                // Type 0 requests are uploads and are finished here; any other type hands the
                // whole response to its service.
                switch (request.type) {
                    case 0:
                        UploadService service = request.service;
                        service.getTaskRunner().checkRunning();
                        service.checkReady();

                        try {
                            // A null body becomes empty, so body.length in the success log does
                            // not throw.
                            if (body == null) {
                                body = new byte[0];
                            }

                            ArrayList list = service.pendingBundles;
                            Preconditions.checkNotNull(list);
                            // The in-flight row ids are taken and the field is cleared in the same
                            // step, so the next upload starts with no pending list.
                            service.pendingBundles = null;

                            // Only a 200 or 204 with no exception counts as success; for example,
                            // a 200 that carries an IOException, or a 500, takes the retry branch.
                            if ((resultCode == 200 || resultCode == 204) && throwable == null) {
                                try {
                                    BackoffTimer timer = service.timers.start;
                                    service.getClock().getClass();
                                    // The start timer is set to the current wall-clock time and
                                    // the retry timer to 0, which ends any retry backoff.
                                    timer.reset(System.currentTimeMillis());
                                    service.timers.retry.reset(0L);
                                    service.resetUploadState();
                                    service.getLogger().info.logValues("Successful upload. Got network response. code, size", resultCode, body.length);
                                    DatabaseHelper databaseHelper = service.databaseHelper;
                                    UploadService.checkNotNull(databaseHelper);
                                    databaseHelper.markUploaded();

                                    // setTransactionSuccessful is reached only if every delete
                                    // succeeds or is tolerated, and endTransaction runs in the
                                    // finally block either way.
                                    try {
                                        int size = list.size();
                                        for (int i = 0; i < size; i++) {
                                            Long rowId = (Long) list.get(i);
                                            try {
                                                databaseHelper = service.databaseHelper;
                                                UploadService.checkNotNull(databaseHelper);
                                                long longValue = rowId;
                                                databaseHelper.checkWorkerThread();
                                                databaseHelper.ensureInitialized();
                                                SQLiteDatabase database = databaseHelper.getDatabase();
                                                String[] args = new String[]{String.valueOf(longValue)};
                                                try {
                                                    // Each row id must delete exactly one queue row;
                                                    // zero rows or more than one is raised as an
                                                    // SQLiteException, logged, and rethrown.
                                                    if (database.delete("queue", "rowid=?", args) != 1) {
                                                        throw new SQLiteException("Deleted fewer rows from queue than expected");
                                                    }
                                                } catch (SQLiteException e) {
                                                    AppLogger logger = ((AppMeasurement) databaseHelper.appMeasurement).logger;
                                                    AppMeasurement.ensureLoggerInitialized(logger);
                                                    logger.errorLog.logValue(e, "Failed to delete a bundle in a queue table");
                                                    throw e;
                                                }
                                            } catch (SQLiteException e) {
                                                // A failed delete is tolerated only for bundles in the previous batch.
                                                ArrayList previous = service.previousBundles;
                                                // A rethrown exception leaves the loop and skips
                                                // setTransactionSuccessful, and it ends up in the
                                                // outer SQLiteException handler.
                                                if (previous == null || !previous.contains(rowId)) {
                                                    throw e;
                                                }
                                            }
                                        }

                                        databaseHelper = service.databaseHelper;
                                        UploadService.checkNotNull(databaseHelper);
                                        databaseHelper.setTransactionSuccessful();
                                    } finally {
                                        databaseHelper = service.databaseHelper;
                                        UploadService.checkNotNull(databaseHelper);
                                        databaseHelper.endTransaction();
                                    }

                                    // Once this batch is handled, the list of the previous batch
                                    // is no longer needed to excuse failed deletes.
                                    service.previousBundles = null;
                                    NetworkChecker network = service.network;
                                    UploadService.checkNotNull(network);
                                    // If the network is available and more data is pending, the
                                    // next upload starts at once; otherwise the scheduled time is
                                    // cleared to -1 and the upload state is reset.
                                    if (network.isAvailable() && service.hasPendingUploads()) {
                                        service.uploadData();
                                    } else {
                                        service.uploadScheduledTime = -1L;
                                        service.resetUploadState();
                                    }
                                    // Setting disabledUntil to 0 lifts any pause set earlier by a
                                    // database error.
                                    service.disabledUntil = 0L;
                                } catch (SQLiteException e) {
                                    service.getLogger().errorLog.logValue(e, "Database error while trying to delete uploaded bundles");
                                    service.getClock().getClass();
                                    // After a database error, the time since boot from
                                    // elapsedRealtime is recorded in disabledUntil and logged.
                                    service.disabledUntil = SystemClock.elapsedRealtime();
                                    service.getLogger().info.logValue(service.disabledUntil, "Disable upload, time");
                                }
                            } else {
                                service.getLogger().info.logValues("Network upload failed. Will retry later. code, error", resultCode, throwable);
                                BackoffTimer timer = service.timers.retry;
                                service.getClock().getClass();
                                timer.reset(System.currentTimeMillis());
                                // A 503 or 429 arms the throttle timer in addition to the retry
                                // timer; any other failure arms only the retry timer.
                                if (resultCode == 503 || resultCode == 429) {
                                    timer = service.timers.throttle;
                                    service.getClock().getClass();
                                    timer.reset(System.currentTimeMillis());
                                }

                                DatabaseHelper databaseHelper = service.databaseHelper;
                                UploadService.checkNotNull(databaseHelper);
                                // The row ids taken from pendingBundles are passed back to the
                                // database helper's requeue.
                                databaseHelper.requeue(list);
                                service.resetUploadState();
                            }
                        } finally {
                            // This runs on every exit from the upload branch, including exceptions
                            // thrown past the SQLite handler, so uploading is always cleared and
                            // stop() is always called.
                            service.uploading = false;
                            service.stop();
                        }
                        break;
                    default:
                        // Other request types receive the error message, status, exception, body
                        // and headers as they are, and here the body may still be null.
                        request.service.handleNetworkResponse(errorMessage, resultCode, throwable, body, responseHeaders);
                        break;
                }
                return;
        }
    }
}
