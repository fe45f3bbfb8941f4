/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.sn2.com.utility.Logger.inf;

/**
 * Writes lines to one log file. Each line carries the time, the level, the user information set
 * by {@link #setUserInfo(String, String)}, three identifying columns (callers pass e.g. the
 * request ID, the message ID and the method) and the message; a given Throwable follows with its
 * stack trace. Levels are not filtered here: callers decide what they write.
 */
public interface SJcLoggerInterface {

	void setUserInfo(String userId, String sessionId);

	void error(String id1, String id2, String id3, String message);

	void warn(String id1, String id2, String id3, String message);

	void info(String id1, String id2, String id3, String message);

	void info(String id1, String id2, String id3, String message, Throwable cause);

	void debug(String id1, String id2, String id3, String message);

	void debug(String id1, String id2, String id3, String message, Throwable cause);

	void trace(String id1, String id2, String id3, String message);
}
