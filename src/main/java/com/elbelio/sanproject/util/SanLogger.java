package com.elbelio.sanproject.util;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Loggers of the process supervisor's RMI server: java.util.logging loggers that write to rotating
 * files in a log directory.
 */
public class SanLogger {

    /** Setting with the level of the loggers (a java.util.logging level name); INFO when not set. */
    public static final String KEY_LEVEL = "com.elbelio.sanproject.util.logging.level";

    /** Size in bytes at which a log file is rotated. */
    private static final int FILE_LIMIT = 10 * 1024 * 1024;
    /** Number of rotated log files kept. */
    private static final int FILE_COUNT = 10;

    private SanLogger() {
    }

    /**
     * Gets the logger of the name, writing to {logDir}/{logFile}.N.log (N = 0 is the current file),
     * at the level the settings name. A logger that already writes to a file keeps that file; only
     * its level is set again.
     *
     * @param settings settings, or null for the defaults
     * @param loggerName name of the logger
     * @param logDir log directory; it is made when missing
     * @param logFile base name of the log files
     * @throws IOException when the log file cannot be opened
     */
    public static Logger getLogger(SanProperties settings, String loggerName, String logDir, String logFile)
            throws SecurityException, IOException {
        Logger logger = Logger.getLogger(loggerName);
        // Logger.getLogger gives the same instance for a name, so locking it keeps two callers
        // from both adding a FileHandler.
        synchronized (logger) {
            Level level = Level.INFO;
            String levelName = (settings == null) ? null : settings.getProperty(KEY_LEVEL);
            if (levelName != null) {
                // An unknown level name throws IllegalArgumentException.
                level = Level.parse(levelName);
            }
            boolean hasFile = false;
            for (Handler h : logger.getHandlers()) {
                if (h instanceof FileHandler) {
                    hasFile = true;
                    h.setLevel(level);
                }
            }
            if (!hasFile) {
                File dir = new File(logDir);
                // The result is not checked; when the directory is still missing, the FileHandler
                // below throws IOException.
                dir.mkdirs();
                // %g is the generation: the current file is .0.log, and files rotate at 10 MiB up
                // to .9.log. Append mode keeps the current file across restarts.
                FileHandler handler = new FileHandler(new File(dir, logFile).getPath() + ".%g.log",
                        FILE_LIMIT, FILE_COUNT, true);
                handler.setEncoding("UTF-8");
                handler.setFormatter(new LineFormatter());
                handler.setLevel(level);
                logger.addHandler(handler);
                // Records no longer reach the parent (root console) handlers.
                logger.setUseParentHandlers(false);
            }
            // The logger's own level gates records before any handler sees them, so both levels
            // must be set.
            logger.setLevel(level);
        }
        return logger;
    }

    /**
     * Deletes the lock files (*.lck) that log files of an earlier run left in the directory.
     */
    public static void deleteLckFile(String logDir) {
        // listFiles returns null when the path is not a directory or cannot be listed.
        File[] files = new File(logDir).listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isFile() && f.getName().endsWith(".lck")) {
                // Every .lck in the directory goes, including those of handlers still open, so run
                // this before opening loggers there.
                f.delete();
            }
        }
    }

    /**
     * @return the stack trace of the throwable, as printStackTrace prints it
     */
    public static String getStackTrace(Throwable e) {
        StringWriter out = new StringWriter();
        e.printStackTrace(new PrintWriter(out));
        return out.toString();
    }

    /**
     * One line per record: time, level, thread, logger and message, then the stack trace of a
     * thrown exception.
     */
    private static class LineFormatter extends Formatter {

        @Override
        public String format(LogRecord record) {
            StringBuilder line = new StringBuilder();
            // SimpleDateFormat is not thread-safe, so one is made per record.
            line.append(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS").format(new Date(record.getMillis())))
                    .append(' ').append(record.getLevel().getName())
                    .append(" [").append(record.getThreadID()).append("] ")
                    .append(record.getLoggerName()).append(' ')
                    .append(formatMessage(record))
                    .append(System.lineSeparator());
            if (record.getThrown() != null) {
                line.append(getStackTrace(record.getThrown()));
            }
            return line.toString();
        }
    }
}
