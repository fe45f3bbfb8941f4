/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.sn2.com.utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

import sanproject.sn2.com.utility.Logger.inf.SJcLoggerInterface;

/**
 * Hands out loggers that append to a log file in the program's log directory. The directory is
 * named by system properties: SN_LogPath, taken as is when absolute, else below
 * {SN_DataPath}/logs (the working directory when SN_DataPath is not set). The directory is
 * worked out when a logger is made.
 */
public class SJcLogUty {

	/** Locks of the log files, so lines of loggers sharing a file do not interleave. */
	private static final ConcurrentHashMap<String, Object> FILE_LOCKS = new ConcurrentHashMap<String, Object>();

	private SJcLogUty() {
	}

	/**
	 * @param logFileName file name of the log in the log directory
	 * @return a new logger of that file; loggers of the same file share it
	 */
	public static SJcLoggerInterface getLogger(String logFileName) {
		return new FileLogger(new File(logDirectory(), logFileName));
	}

	private static File logDirectory() {
		String dataPath = System.getProperty("SN_DataPath");
		File logs = new File(dataPath == null ? "." : dataPath, "logs");
		String logPath = System.getProperty("SN_LogPath");
		if (logPath == null) {
			return logs;
		}
		File dir = new File(logPath);
		return dir.isAbsolute() ? dir : new File(logs, logPath);
	}

	private static final class FileLogger implements SJcLoggerInterface {
		private final File file;
		private final Object lock;
		private volatile String userInfo = "-";

		FileLogger(File file) {
			this.file = file;
			this.lock = FILE_LOCKS.computeIfAbsent(file.getAbsolutePath(), k -> new Object());
		}

		@Override
		public void setUserInfo(String userId, String sessionId) {
			this.userInfo = userId + ":" + sessionId;
		}

		@Override
		public void error(String id1, String id2, String id3, String message) {
			write("ERROR", id1, id2, id3, message, null);
		}

		@Override
		public void warn(String id1, String id2, String id3, String message) {
			write("WARN", id1, id2, id3, message, null);
		}

		@Override
		public void info(String id1, String id2, String id3, String message) {
			write("INFO", id1, id2, id3, message, null);
		}

		@Override
		public void info(String id1, String id2, String id3, String message, Throwable cause) {
			write("INFO", id1, id2, id3, message, cause);
		}

		@Override
		public void debug(String id1, String id2, String id3, String message) {
			write("DEBUG", id1, id2, id3, message, null);
		}

		@Override
		public void debug(String id1, String id2, String id3, String message, Throwable cause) {
			write("DEBUG", id1, id2, id3, message, cause);
		}

		@Override
		public void trace(String id1, String id2, String id3, String message) {
			write("TRACE", id1, id2, id3, message, null);
		}

		/** A log that cannot be written must not break the caller, so write errors are dropped. */
		private void write(String level, String id1, String id2, String id3, String message, Throwable cause) {
			StringBuilder line = new StringBuilder();
			line.append(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS").format(new Date()))
					.append(' ').append(level)
					.append(' ').append(Thread.currentThread().getName())
					.append(' ').append(userInfo)
					.append(' ').append(id1)
					.append(' ').append(id2)
					.append(' ').append(id3)
					.append(' ').append(message)
					.append(System.lineSeparator());
			if (cause != null) {
				StringWriter trace = new StringWriter();
				cause.printStackTrace(new PrintWriter(trace));
				line.append(trace);
			}
			synchronized (lock) {
				File dir = file.getParentFile();
				if (dir != null) {
					dir.mkdirs();
				}
				try (Writer out = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
					out.write(line.toString());
				} catch (IOException e) {
					// dropped, see above
				}
			}
		}
	}
}
