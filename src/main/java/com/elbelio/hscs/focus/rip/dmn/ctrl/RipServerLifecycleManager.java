package com.elbelio.hscs.focus.rip.dmn.ctrl;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.RestClientException;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.RestClientResult;
import com.elbelio.hscs.focus.rip.fw.base.PropertyUtil;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.SQLiteDatabase;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.model.RestError;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * Keeps the life cycle state of the REST server and carries out the restart and database
 * initialisation requests raised on fatal failures.
 * <p>
 * A restart request puts the server out of the STARTED state, so that new requests are refused,
 * waits until the running jobs have finished or the wait time has run out, and then ends the
 * process so that its supervisor starts it again. A database initialisation request is kept as a
 * marker file beside the database and carried out by {@link #init()} on the next start, before
 * the database is opened; a later permanency request withdraws it.
 * </p>
 */
public class RipServerLifecycleManager {

    /** Life cycle states of the server. */
    public enum LifeCycle {
        /** init has not run yet. */
        STOPPED,
        /** Requests are served. */
        STARTED,
        /** A restart has been requested; new requests are refused. */
        RESTARTING
    }

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RipServerLifecycleManager.class);

    /**
     * Created when the class loads; all callers share this one instance.
     */
    private static final RipServerLifecycleManager instance = new RipServerLifecycleManager();

    /** Message ID of the busy error that a restarting server returns (see RestUtil). */
    private static final String SERVER_BUSY_MESSAGE_ID = "KART00002-E";

    /** Text that RestUtil puts into the busy error while the server is restarting. */
    private static final String SERVER_RESTARTING_MESSAGE = "Server restarting for maintenance reason.";

    /** Longest time a restart waits for the running jobs, in minutes. */
    private static final long RESTART_MAX_WAIT_MIN = 10L;

    /** Interval at which the restart thread looks at the running jobs, in milliseconds. */
    private static final long RESTART_CHECK_INTERVAL = 5 * 1000L;

    /** Exit status of the process when it ends for a restart. */
    private static final int RESTART_EXIT_STATUS = 1;

    /** Suffix of the marker file that asks for database initialisation at the next start. */
    private static final String DB_INIT_REQUEST_SUFFIX = ".init";

    /**
     * Volatile because getServerStatus reads it without the lock.
     */
    private volatile LifeCycle serverStatus = LifeCycle.STOPPED;

    /** Time (ms) after which the restart no longer waits for running jobs; 0 when none is requested. */
    private volatile long restartDeadline = 0L;

    /**
     * Atomic because job executors update it from several threads without the lock.
     */
    private final AtomicInteger jobCount = new AtomicInteger(0);

    private RipServerLifecycleManager() {
    }

    public static RipServerLifecycleManager getInstance() {
        return instance;
    }

    /**
     * Carries out a database initialisation requested before the last restart, then marks the
     * server as started. Must run before the database is opened.
     */
    public synchronized void init() {
        final String METHOD_NAME = "init";
        // Resolved before the database is opened. The marker's own name starts with DB_NAME, so
        // the loop below deletes it too.
        File marker = getDbInitRequestFile();
        if (marker.exists()) {
            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("Initialize DB. dir=" + marker.getParent());
            logger.put(METHOD_NAME, msg);
            File[] dbFiles = marker.getParentFile().listFiles();
            // listFiles gives null when the directory cannot be read; then only the marker is
            // removed.
            if (dbFiles != null) {
                for (File dbFile : dbFiles) {
                    // the database itself and its journal files
                    if (dbFile.isFile() && dbFile.getName().startsWith(SQLiteDatabase.DB_NAME)
                            && !dbFile.delete()) {
                        msg = RipMessage.get().TRACE_MAINTENANCE_ERROR("Cannot delete DB file. file=" + dbFile.getAbsolutePath());
                        logger.put(METHOD_NAME, msg);
                    }
                }
            }
            // If the marker cannot be deleted, the next start initialises the database again.
            marker.delete();
        }
        // Cleared so that getCountDownInMin returns 0 once the server has started.
        this.restartDeadline = 0L;
        this.serverStatus = LifeCycle.STARTED;
    }

    /**
     * @return the life cycle state of the server
     */
    public LifeCycle getServerStatus() {
        return this.serverStatus;
    }

    /**
     * @return minutes left until the restart no longer waits for running jobs (rounded up)
     */
    public long getCountDownInMin() {
        // Read once so the zero check and the subtraction use the same value.
        long deadline = this.restartDeadline;
        if (deadline == 0L) {
            return 0L;
        }
        long rest = deadline - System.currentTimeMillis();
        if (rest <= 0L) {
            return 0L;
        }
        // Rounds up. 61,000 ms left gives 2 minutes, 60,000 ms gives 1, and 1 ms gives 1.
        return (rest + TimeUnit.MINUTES.toMillis(1) - 1) / TimeUnit.MINUTES.toMillis(1);
    }

    /**
     * @return the number of jobs running now
     */
    public int getJobCount() {
        return this.jobCount.get();
    }

    /**
     * Called by the job executors when a job begins to run.
     */
    public void jobStarted() {
        // Must pair with jobFinished. The restart waits only while the count is above 0.
        this.jobCount.incrementAndGet();
    }

    /**
     * Called by the job executors when a job has finished.
     */
    public void jobFinished() {
        this.jobCount.decrementAndGet();
    }

    /**
     * Asks for a restart of the server. Only the first request counts; later ones join it.
     */
    public synchronized void requestRestart() {
        final String METHOD_NAME = "requestRestart";
        // Repeated requests keep the first deadline and start no second restart thread.
        if (this.serverStatus == LifeCycle.RESTARTING) {
            return;
        }
        // Written before the status, so a reader that sees RESTARTING also sees the deadline. A
        // request at time T waits until T + 600,000 ms.
        this.restartDeadline = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(RESTART_MAX_WAIT_MIN);
        this.serverStatus = LifeCycle.RESTARTING;
        LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("Server restart requested. running jobs = " + getJobCount());
        logger.put(METHOD_NAME, msg);

        Thread restartThread = new Thread(new Runnable() {
            @Override
            public void run() {
                waitAndRestart();
            }
        }, "RipServerRestart");
        // A daemon thread does not hold the JVM open if it ends for another reason.
        restartThread.setDaemon(true);
        restartThread.start();
    }

    /**
     * Asks for the database to be initialised at the next start and for a restart.
     */
    public void requestDBInit() {
        final String METHOD_NAME = "requestDBInit";
        try {
            // If the marker already exists it is left as is. The restart below is requested even
            // when the marker could not be written.
            getDbInitRequestFile().createNewFile();
            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("DB initialization requested.");
            logger.put(METHOD_NAME, msg);
        } catch (IOException | RuntimeException e) {
            // also reached when the request comes before the environment is known
            LogMsg msg = RipMessage.get().TRACE_EXCEPTION(ExceptionUtils.getStackTrace(e));
            logger.put(METHOD_NAME, msg);
        }
        requestRestart();
    }

    /**
     * Tells that the database holds data to keep: a pending request to initialise it is withdrawn.
     */
    public void requestDBPermanency() {
        final String METHOD_NAME = "requestDBPermanency";
        File marker = getDbInitRequestFile();
        // The withdrawal is logged only when a marker existed and was deleted.
        if (marker.exists() && marker.delete()) {
            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("DB initialization request withdrawn.");
            logger.put(METHOD_NAME, msg);
        }
    }

    /**
     * @param e the error returned by another REST server
     * @return true when that server refused the request because it is restarting
     */
    public static boolean isWaitRestartingError(RestClientException e) {
        return isWaitRestartingError(e.getRestError());
    }

    /**
     * @param result the result returned by another REST server
     * @return true when that server refused the request because it is restarting
     */
    public static boolean isWaitRestartingError(RestClientResult<?> result) {
        return isWaitRestartingError(result.getError());
    }

    private static boolean isWaitRestartingError(RestError error) {
        // The remote status code is not kept in every RestClientException, so only the error
        // body is looked at.
        return error != null
                && SERVER_BUSY_MESSAGE_ID.equals(error.getMessageId())
                && error.getMessage() != null
                && error.getMessage().contains(SERVER_RESTARTING_MESSAGE);
    }

    private void waitAndRestart() {
        final String METHOD_NAME = "waitAndRestart";
        // Ends when no job runs, the deadline passes or the thread is interrupted. Checks come
        // every 5 s, so the exit can follow the last job by up to 5 s.
        while (getJobCount() > 0 && System.currentTimeMillis() < this.restartDeadline) {
            try {
                Thread.sleep(RESTART_CHECK_INTERVAL);
            } catch (InterruptedException e) {
                break;
            }
        }
        LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("Server restarts. running jobs = " + getJobCount());
        logger.put(METHOD_NAME, msg);
        // Ends the JVM whether or not jobs are still running.
        System.exit(RESTART_EXIT_STATUS);
    }

    /**
     * The database directory is resolved the same way as the environment parser does.
     */
    private File getDbInitRequestFile() {
        // The default argument is evaluated even when shared.dir is set, so the environment must
        // already be known.
        String sharedDir = PropertyUtil.getPropertyAsString("shared.dir",
                CommonEnvironmentHolder.getInstance().getEnv().getDataDir().getAbsolutePath());
        String dir = PropertyUtil.getPropertyAsString("db.dir", "db");
        // With shared.dir "/data" and no db.dir, the marker is /data/db/ followed by DB_NAME and
        // ".init".
        return new File(new File(sharedDir, dir), SQLiteDatabase.DB_NAME + DB_INIT_REQUEST_SUFFIX);
    }
}
