/*
 * Runs as a thread that reads syslog records from two pipes, parses each one with LogParser and
 * passes the result either to LogForwardManager's queue or to PublisherDataAccessor. run may first
 * initialize LogForwardManager, then opens both pipes through openPipeFile, which uses one helper
 * thread for each pipe end, and then polls the pipes in turn every 250 ms. The audit pipe carries
 * fixed 1028-byte records that are realigned on '<' through isSlipped. The other pipe carries
 * NUL-terminated messages, and their partial bytes persist in cclReadByte and cclIndex between
 * polls. Any error closes both streams and the open-and-poll cycle starts again.
 */
package com.elbelio.hscs.focus.rip.top.servlet;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.syslog.LogParser;
import com.elbelio.hscs.focus.rip.dmn.notification.auditlog.BasicLogData;
import com.elbelio.hscs.focus.rip.dmn.notification.auditlog.SyslogData;
import com.elbelio.hscs.focus.rip.dmn.notification.mq.MqEnv;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.build.PublisherDataAccessor;
import com.elbelio.hscs.focus.rip.fw.base.IpAddressUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.top.servlet.AuditLog.LogForwardManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * About byte[]=readByte, reset it by using isSlipped
 * In case isSlipped is true, new byte[] has first car and remaining is parsed byte[].
 * In case isSlipped is false, new byte[] only has parsed byte[].
 */
public class AuditLogWatcherTask extends Thread {
	/** logger */
	private static ICommonLogger logger = CommonLoggerFactory
			.getLogger(AuditLogWatcherTask.class);
	/**
	 * Number of leading bytes of each audit record that are decoded and parsed; the rest of the
	 * record is read but discarded.
	 */
	private static final int RECODE_LENGTH = 1024;
	/**
	 * Size of one audit record read from the pipe, and also the capacity of the CCL message
	 * buffer, whose last byte is forced to NUL.
	 */
	private static final int RECODE_LENGTH_WITH_PADDING = 1028;
	private static final int READINTERVAL_MS = 250;
	private static final int LOOP_WAIT_MS = 10;
	private static final int PIPE_OPEN_TIMEOUT_MS = 10 * 1000;
	private static final String ASCII = "ASCII";
	private static final char CHAR_LT = '<';
	private static final char CHAR_NULL = '\0';
	private static final String LOG_PIPE_DIR =
			File.separator + "var" + File.separator + "restapi" + File.separator
					+ "syslog" + File.separator;
	private static final String AUDIT_LOG_PIPE_PATH = LOG_PIPE_DIR + "fifo";
	private static final String CCL_PIPE_PATH = LOG_PIPE_DIR + "fifo_d";

	private static final LogParser logParser = new LogParser();
	private static final PublisherDataAccessor accessor = PublisherDataAccessor
			.getInstance();

	/** variables */
	private String model;
	private String serial;
	/**
	 * Set when an audit record did not begin with '<'; the next readAuditLogPipe call then skips
	 * bytes up to the next '<' before reading, and clears the flag.
	 */
	private boolean isSlipped;
	private String discoveryIp;
	private MqEnv mqEnv;

	/**
	 * True while a CCL message is only partly read; cclReadByte and cclIndex then keep the bytes
	 * and the write position, so the next poll resumes instead of starting a fresh buffer.
	 */
	private boolean isCclReading;
	private byte[] cclReadByte;
	private int cclIndex;

	/**
	 * コンストラクタ
	 * 
	 * @param model モデル
	 * @param serial シリアル
	 * @param mqEnv mqEnv環境変数
	 */
	public AuditLogWatcherTask(final String model, final String serial,
			final MqEnv mqEnv) {
		this.model = model;
		this.serial = serial;
		this.mqEnv = mqEnv;
	}

	/**
	 * タスクメイン処理
	 */
	@Override
	public void run() {
		final String METHOD = "run";
		// The init runs only when forwarding is enabled, and before any pipe is read; a failure is
		// only logged, and sendSyslog still picks LogForwardManager by the same flag.
		if (mqEnv.isCclSendEnable()) {
			try {
				final String ipAddress = IpAddressUtil.resolveZeus2Ip();
				final String svpIpAddress =
						IpAddressUtil.changeNo4Octet(ipAddress, 15);
				LogForwardManager.getInstance().init(mqEnv.getCclQueueSize(),
						mqEnv.getCclRetryCount(), mqEnv.getCclRetryInterval(),
						mqEnv.getCclMessagePerSend(), svpIpAddress);
				logger.debugFormat("SVP IP Adress={0}", svpIpAddress);
			}
			catch (final RipException e) {
				final LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_ERROR(
						String.format(
								"Failed to generate the SVP IP Adress. GUMIP=%s",
								discoveryIp));
				logger.put(METHOD, msg);
			}
		}
		while (true) {
			FileInputStream auditReader = null;
			FileInputStream cclReader = null;
			try {
				// openPipeFile returns null when the pipe is missing or the open timed out, so
				// each pipe is retried until it opens; the audit pipe must open before the CCL
				// pipe is tried.
				while (auditReader == null) {
					auditReader = openPipeFile(new File(AUDIT_LOG_PIPE_PATH));
				}
				while (cclReader == null) {
					cclReader = openPipeFile(new File(CCL_PIPE_PATH));
				}
				// Resets the realignment and partial-message state so that bytes left from a
				// previous stream are not mixed into the new one.
				isSlipped = false;
				isCclReading = false;
				while (true) {
					readAuditLogPipe(auditReader);
					readCCLPipe(cclReader);
					Thread.sleep(READINTERVAL_MS);
				}
			}
			catch (final Throwable e) {
				// ストリームを閉じて、パイプのオープンからやり直す
				closeFileInputStream(auditReader);
				// The catch takes every Throwable, including an InterruptedException from the
				// sleep, so such errors end only the current open-and-poll cycle.
				closeFileInputStream(cclReader);
				logger.debugFormat("break the loop");
			}
		}
	}

	/**
	 * close file input stream
	 * 
	 * @param reader FileInputStream
	 */
	private static void closeFileInputStream(final FileInputStream reader) {
		if (reader != null) {
			try {
				reader.close();
			}
			catch (final IOException e) {
			}
		}
	}

	/**
	 * pipeファイルをオープンする。</br>
	 * タイムアウトまでに、read側&write側ともにオープンできなければ、<br>
	 * 両者の待ち受けを終了させ、nullを返す。
	 * 
	 * @param pipeFile パイプファイル
	 * @return FileInputStream
	 * @throws InterruptedException InterruptedException
	 */
	private FileInputStream openPipeFile(final File pipeFile)
			throws InterruptedException {
		FileInputStream reader = null;
		// On a named pipe, opening one end blocks until the other end is opened, so the write and
		// read opens run on separate threads; only the read stream is kept.
		if (pipeFile.exists()) {
			final PipeFileWriteOpenThread writeOpenThread =
					new PipeFileWriteOpenThread(pipeFile);
			writeOpenThread.start();
			final PipeFileReadOpenThread readOpenThread =
					new PipeFileReadOpenThread(pipeFile);
			readOpenThread.start();
			{
				boolean openCompleted = true;
				final long openTimeout = System.currentTimeMillis()
						+ PIPE_OPEN_TIMEOUT_MS;
				// ループを使ってread側とwrite側の待ち受けを実施する。<br>
				// どちらか一方でもオープン出来ていない場合は、次の処理に進まないようにする。
				while (!readOpenThread.isReadOpenCompleted()
						|| !writeOpenThread.isWriteOpenCompleted()) {
					// Polls every 10 ms until both opens report completion, for at most 10 s after
					// both threads were started.
					if (openTimeout < System.currentTimeMillis()) {
						// timeout
						openCompleted = false;
						break;
					}
					Thread.sleep(LOOP_WAIT_MS);
				}
				if (openCompleted) {
					// openに成功
					reader = readOpenThread.getStream();
					return reader;
				}
			}
			// timeoutした場合はread&wirte側の待ち受けを終了する。
			writeOpenThread.interrupt();
			readOpenThread.interrupt();
		}
		else {
			// A missing pipe returns null at once, without waiting, and run retries the open.
			logger.debugFormat("The {0} is not found.", pipeFile.getName());
		}
		return reader;
	}

	/**
	 * CCLメッセージをパースする。
	 * 
	 * @param reader FileInputStream
	 * @throws IOException IOException
	 */
	private void readCCLPipe(final FileInputStream reader) throws IOException {
		if (reader == null) {
			return;
		}
		// A new buffer is allocated only after the previous message was completed; otherwise bytes
		// keep appending at cclIndex.
		if (!isCclReading) {
			cclIndex = 0;
			cclReadByte = new byte[RECODE_LENGTH_WITH_PADDING];
		}
		while (cclIndex < cclReadByte.length) {
			// Returning when nothing is available keeps the read below from blocking; the partial
			// message resumes on the next poll.
			if (reader.available() < 1) {
				isCclReading = true;
				return;
			}
			final byte readValue = (byte) reader.read();
			if (readValue == -1) {
				isCclReading = true;
				return;
			}
			cclReadByte[cclIndex] = readValue;
			// The NUL is stored but cclIndex is not advanced, so it is left out of the text; for
			// example, bytes '<','1','>','a',NUL leave cclIndex at 4 and give the line "<1>a".
			if (readValue == CHAR_NULL) {
				break;
			}
			cclIndex++;
		}
		isCclReading = false;
		// If 1028 bytes arrive without a NUL, cclIndex ends at 1028; the last byte becomes NUL and
		// trim removes it, which leaves 1027 message bytes.
		cclReadByte[cclReadByte.length - 1] = CHAR_NULL;
		String line = new String(cclReadByte, 0, cclIndex, "ASCII");
		line = line.trim();
		logger.debugFormat("Parse syslog:{0}", line);
		final SyslogData data = logParser.parse(line);
		// Only CCL messages get model and serial stamped; audit-pipe data is sent without them.
		if (data != null) {
			data.model = model;
			data.serial = serial;
		}
		sendSyslog(data);
	}

	/**
	 * 監査ログのpipeから読み出したログをパースして、次のキューに渡す。<br>
	 * 読み出し処理は、以下の2段階スタイルを取る。<br>
	 * (1)固定長(RECODE_LENGTH_WITH_PADDING)分を読み出して、<br>
	 * 　 先頭のRECODE_LENGTH分をパースする。<br>
	 * (2)先頭が「<」でなかった場合はずれたと見なし、<br>
	 * 　 次回は一文字ずつ読み飛ばして、最初の「<」を探す。
	 * 
	 * @param reader ログ読み出し元
	 * @throws IOException IOException
	 */
	private void readAuditLogPipe(final FileInputStream reader)
			throws IOException {
		if (reader == null) {
			return;
		}
		// A partial record stays in the pipe until a full 1028 bytes are buffered.
		if (reader.available() < RECODE_LENGTH_WITH_PADDING) {
			return;
		}
		final byte[] readByte = new byte[RECODE_LENGTH_WITH_PADDING];
		if (isSlipped) {
			final byte[] dummy = new byte[1];
			// Discards bytes up to and including the next '<'; that consumed '<' is put back in
			// front of the line below.
			while (reader.available() > 1) {
				reader.read(dummy);
				if (dummy[0] == CHAR_LT) {
					break;
				}
			}
		}
		// One byte fewer is read because the '<' was already consumed, so the total read is again
		// 1028 bytes from the record start; the misaligned record before this was still parsed and
		// sent.
		final int readLength = isSlipped ? (RECODE_LENGTH_WITH_PADDING - 1)
				: RECODE_LENGTH_WITH_PADDING;
		reader.read(readByte, 0, readLength);
		// trim drops any whitespace or NUL bytes at either end of the 1024 decoded bytes.
		String line = new String(readByte, 0, RECODE_LENGTH, ASCII);
		line = line.trim();
		if (isSlipped) {
			line = String.valueOf(CHAR_LT) + line;
			isSlipped = false;
		}
		else if (readByte[0] != CHAR_LT) {
			isSlipped = true;
			logger.debugFormat("slipped.readByte[0]={0}", readByte[0]);
		}
		logger.debugFormat("Parse syslog:{0}", line);
		final SyslogData data = logParser.parse(line);
		sendSyslog(data);
	}

	/**
	 * キューに渡す
	 * 
	 * @param data パースデータ
	 */
	private void sendSyslog(final SyslogData data) {
		// A null parse result is dropped; otherwise the data goes to exactly one destination,
		// chosen by isCclSendEnable.
		if (data != null) {
			if (data.logData instanceof BasicLogData) {
				final BasicLogData basic = (BasicLogData) data.logData;
				logger.debugFormat("Receive BasicLog:{0}:{1}:seq={2}",
						data.model, data.serial, basic.logSerialNumber);
			}
			else {
				logger.debugFormat("Receive DetailLog:{0}:{1}",
						data.model, data.serial);
			}
			if (mqEnv.isCclSendEnable()) {
				LogForwardManager.getInstance().addSyslogQueue(data);
			}
			else {
				accessor.receiveSyslog(data);
			}
		}
	}

	/**
	 * FileInputStreamをオープンするまでread処理をブロッキングするスレッド
	 * 
	 */
	private static class PipeFileReadOpenThread extends Thread {
		private File file;
		private boolean isReadOpenCompleted;
		private FileInputStream stream;

		/**
		 * コンストラクタ
		 * 
		 * @param file ファイル
		 */
		public PipeFileReadOpenThread(final File file) {
			this.file = file;
			isReadOpenCompleted = false;
		}

		/**
		 * 返却
		 * 
		 * @return read オープンで、trueを返す。
		 */
		public boolean isReadOpenCompleted() {
			return isReadOpenCompleted;
		}

		/**
		 * ストリームを返却
		 * 
		 * @return stream
		 */
		public FileInputStream getStream() {
			return stream;
		}

		/**
		 * メイン処理
		 */
		@Override
		public void run() {
			try {
				// The flag is set only after the stream exists, so getStream returns the opened
				// stream once isReadOpenCompleted is true.
				stream = new FileInputStream(file);
				isReadOpenCompleted = true;
			}
			catch (final IOException e) {
				stream = null;
			}
		}
	}

	/**
	 * FileOutputStreamをオープンするまでwrite処理をブロッキングするスレッド
	 * 
	 */
	private static class PipeFileWriteOpenThread extends Thread {
		private File file;
		private boolean isWriteOpenCompleted;

		/**
		 * コンストラクタ
		 * 
		 * @param file ファイル
		 */
		public PipeFileWriteOpenThread(final File file) {
			this.file = file;
			isWriteOpenCompleted = false;
		}

		/**
		 * 返却
		 * 
		 * @return write オープンの場合、trueを返す。
		 */
		public boolean isWriteOpenCompleted() {
			return isWriteOpenCompleted;
		}

		/**
		 * メイン処理
		 */
		@Override
		public void run() {
			// The write end only lets the read open proceed; try-with-resources closes it as soon
			// as the open succeeds.
			try (FileOutputStream stream = new FileOutputStream(file)) {
				isWriteOpenCompleted = true;
			}
			catch (final IOException e) {
			}
		}
	}
}
