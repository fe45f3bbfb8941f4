/*
 * Hands out free UDP port numbers from a fixed range in round-robin order. Each candidate is
 * probed by briefly binding a DatagramSocket to it. A port handed out is remembered with its time
 * and skipped for thirty minutes unless released earlier. All public methods synchronize on the
 * instance, so the map and cursor change together.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.net.DatagramSocket;
import java.net.SocketException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 指定範囲内で利用可能なポートを予約するクラスです。
 * </p>
 *
 */
public class PortReserver {
	/** ロガー */
	private static final ICommonLogger LOGGER = CommonLoggerFactory.getLogger(PortReserver.class);
	/** 予約有効期間 */
	private static final long RESERVER_EXPIRE_TIME = 1000 * 60 * 30;

	private int startPort;
	private int endPort;
	/**
	 * Maps a port number to the time it was reserved; only releasePort removes entries, and an
	 * expired entry is overwritten when its port is reserved again.
	 */
	private Map<Integer, Long> reservedPort = new HashMap<>();
	/**
	 * Next port to probe; it may sit one past endPort, which the modulo in reservePort wraps back
	 * to startPort.
	 */
	private int currentPosition;

	/**
	 * インスタンスを構築します。
	 *
	 * @param start 開始ポート番号.
	 * @param end 終了ポート番号.
	 */
	public PortReserver(int start, int end) {
		// Out-of-range bounds fall back to the full range and reversed bounds are swapped, e.g.
		// (-1, 70000) gives 0..65535 and (9000, 8000) gives 8000..9000.
		startPort = (start < 0 || 65535 < start) ? 0 : start;
		endPort   = (end   < 0 || 65535 < end)   ? 65535 : end;
		if(startPort > endPort) {
			int tmp = startPort;
			startPort = endPort;
			endPort   = tmp;
		}
		currentPosition = startPort;
	}

	/**
	 * 利用可能なポートを予約します。
	 *
	 * @return 利用可能なポート番号を返す。いずれのポートも利用不可の場合は -1を返します。
	 */
	public synchronized int reservePort() {
		final String METHOD = "reservePort"; //$NON-NLS-1$
		long current = System.currentTimeMillis();
		int offset= currentPosition - startPort;
		int range = endPort - startPort + 1; 
		for(int i = 0; i < range; i++){
			// Walks the whole range once, starting at the cursor: with 5000..5002 and cursor 5002,
			// offset 2 and range 3 yield 5002, 5000, 5001.
			int portNum = (i + offset) % range + startPort;
			Long resrevedTime = reservedPort.get(portNum);
			if(resrevedTime == null || current >= resrevedTime + RESERVER_EXPIRE_TIME) {
				// The socket is closed on leaving the block, so the bind only shows the port was
				// free at that moment; the reservation itself lives in the map.
				try (DatagramSocket datagramSocket = new DatagramSocket(portNum)) {
					LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("Bind: " + portNum); //$NON-NLS-1$
					LOGGER.putTrace(METHOD, msg);
					reservedPort.put(portNum, current);
					currentPosition = portNum + 1;
					return portNum;
				} catch (SocketException se) {
					LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_DEBUG("Already in use: " + portNum); //$NON-NLS-1$
					LOGGER.putTrace(METHOD, msg);
				}
			}
		}
		return -1;
	}

	/**
	 * 予約ポートを解放します。
	 *
	 * @param ports 解放対象ポート番号のコレクション.
	 */
	public synchronized void releasePorts(Collection<Integer> ports) {
		for(Integer port : ports) {
			releasePort(port);
		}
	}

	/**
	 * 予約ポートを解放します。
	 *
	 * @param port 解放対象ポート番号.
	 */
	public synchronized void releasePort(int port) {
		reservedPort.remove(port);
	}
}
