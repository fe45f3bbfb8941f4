/*
 * Reserves and releases instance ids and ports through the context's reservers, where -1 means
 * none is left. Ports travel as two-element arrays, monitor port then initiator port, and each
 * reserve helper either returns a full set or frees what it took before throwing. Also picks the
 * monitor IP, probes UDP ports and paces start retries.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.instance.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.SvpUtil;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerContext;
import com.elbelio.hscs.focus.rip.fw.base.IpAddressUtil;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;

import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

public class InstanceUtils {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(InstanceUtils.class);

    /**
     * Uses the SVP REST IP unless Gum debug mode is on with a non-empty debug Gum IP; in that case
     * the host's own resolved IP is returned, not the configured one.
     */
    public static String getIpAddress() {
        String restIp = SvpUtil.getRestIp();
        if (CommonEnvironmentHolder.getInstance().getEnv().isDebugModeForGum()
                && !CommonEnvironmentHolder.getInstance().getEnv().getDebugGumIp().equals("")) {
            restIp = IpAddressUtil.resolveSelfIp();
        }
        return restIp;
    }

    /**
     * A -1 from the reserver means no id is free and is thrown as server busy, so callers never
     * receive -1.
     */
    public static int reserveId(RaidManagerContext context) throws ProcessInvocationException {
        String METHOD_NAME = "reserveId";
        int reservedId = context.getIdReserver().reserveId();
        if (reservedId == -1) {
            LogMsg msg = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
            logger.put(METHOD_NAME, msg);
            throw new ProcessInvocationException(msg);
        }
        return reservedId;
    }

	/**
	 * Ignoring -1 lets cleanup code pass its initial placeholder when no id was reserved.
	 */
	public static void releaseId(RaidManagerContext context, int reservedId) {
		if (reservedId == -1) {
			return;
		}
		context.getIdReserver().releaseId(reservedId);
	}

	/**
	 * Accepts the pair only when the two ports differ; e.g. monitor 5000 with initiator 5000 draws
	 * a new initiator before freeing 5000, so 5000 is still held during the new draw.
	 */
	public static int[] reservePort(RaidManagerContext context) throws ProcessInvocationException {
		int monitorPort = context.getPortReserver().reservePort();
		int initiatorPort = context.getInitiatorPortReserver().reservePort();

        // The initiator port that clashed is released once a new one is drawn.
        while (!arePortsAvailable(context, monitorPort, initiatorPort)) {
            int clashingPort = initiatorPort;
            initiatorPort = context.getInitiatorPortReserver().reservePort();
            context.getInitiatorPortReserver().releasePort(clashingPort);
        }
        return new int[] { monitorPort, initiatorPort };
	}

	/**
	 * If either port is -1, this releases the other port and then throws; a false result means
	 * only that the two ports are equal.
	 */
	private static boolean arePortsAvailable(RaidManagerContext context, int monitorPort,
			int initiatorPort) throws ProcessInvocationException {
		String METHOD_NAME = "arePortsAvailable";
		if (monitorPort == -1 || initiatorPort == -1) {
			releasePort(context, new int[] { monitorPort, initiatorPort });
			LogMsg msg = RipMessage.get().NUMBER_OF_PORT_IS_NOT_ENOUGH();
			logger.put(METHOD_NAME, msg);
			throw new ProcessInvocationException(msg);
		}
		if (monitorPort == initiatorPort) {
			return false;
		}
		return true;
	}

	/**
	 * Redraws the whole secondary pair while it shares any port number with the primary pair; if a
	 * draw throws, the primary pair is freed before rethrowing.
	 */
	public static List<int[]> reservePortsForLocalPairInstance(RaidManagerContext context)
			throws ProcessInvocationException {
		List<int[]> reservedPorts = new ArrayList<>();
		int[] primaryPorts = reservePort(context);

		try {
			int[] secondaryPorts = reservePort(context);
			while (!arePortsAvailableForLocalPairInstance(primaryPorts, secondaryPorts)) {
				releasePort(context, secondaryPorts);
				secondaryPorts = reservePort(context);
			}
			reservedPorts.add(primaryPorts);
			reservedPorts.add(secondaryPorts);
		} catch (ProcessInvocationException e) {
			releasePort(context, primaryPorts);
			throw e;
		}
		return reservedPorts;
	}

	/**
	 * E.g. {5000, 6000} and {6000, 5001} share 6000, giving false.
	 */
	private static boolean arePortsAvailableForLocalPairInstance(int[] primaryPorts, int[] secondaryPorts) {
		if (primaryPorts == null || secondaryPorts == null) {
			return false;
		}

		for (int i = 0; i < primaryPorts.length; i++) {
			for (int j = 0; j < secondaryPorts.length; j++) {
				if (primaryPorts[i] == secondaryPorts[j]) {
					return false;
				}
			}
		}

		return true;
	}

	public static void releasePorts(RaidManagerContext context, List<int[]> reservedPortList) {
		if (reservedPortList == null) {
			return;
		}
		for (int[] reservedPort : reservedPortList) {
			releasePort(context, reservedPort);
		}
	}

	/**
	 * Other lengths are ignored; -1 entries are skipped so arrays from partial reservations can be
	 * passed.
	 */
	public static void releasePort(RaidManagerContext context, int[] reservedPorts) {
		if (reservedPorts == null) {
			return;
		}

		if (reservedPorts.length != 2) {
			return;
		}
		if (reservedPorts[0] != -1) {
			context.getPortReserver().releasePort(reservedPorts[0]);
		}
		if (reservedPorts[1] != -1) {
			context.getInitiatorPortReserver().releasePort(reservedPorts[1]);
		}
	}

	/**
	 * Binding a UDP socket, closed at once by try-with-resources, is the only probe; any
	 * SocketException counts as taken.
	 */
	public static boolean isPortAvailable(String ipAdd, int portNum) {

		InetSocketAddress address = new InetSocketAddress(ipAdd, portNum);
		try (DatagramSocket datagramSocket = new DatagramSocket(address)) {
			// binding succeeded, so the port is free
		} catch (SocketException se) {
			return false;
		}
		return true;
	}

	/**
	 * On interruption it stops waiting and rethrows the original start failure e, not the
	 * interruption.
	 */
	public static void waitAndPutRetryMessage(int retryPeriodMillisec, RaidManagerException e)
			throws RaidManagerException {

        String METHOD_NAME = "putRetryMessage";
        //Failed to start an RM instance. It will retry after # (ms). :#
        LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_WARN(
        "Failed to start an RM instance. It will retry after " + retryPeriodMillisec + " (ms). :"
        + e.getMessage());

        logger.putTrace(METHOD_NAME, msg);
        try {
            Thread.sleep(retryPeriodMillisec);
        } catch (InterruptedException ie) {
            LogMsg msgi = RipMessage.get().TRACE_INTERRUPTED_THREAD(ie.getMessage());
            logger.put(METHOD_NAME, msgi);
            throw e;
        }
	}
}
