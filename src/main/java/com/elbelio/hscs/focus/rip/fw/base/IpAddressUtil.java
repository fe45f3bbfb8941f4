package com.elbelio.hscs.focus.rip.fw.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.regex.Pattern;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * IPアドレスに関するユーティリティ
 */
public final class IpAddressUtil {
	private static final ICommonLogger logger = CommonLoggerFactory.getLogger(IpAddressUtil.class);

	/** One decimal octet 0-255 without leading zeros */
	private static final String OCTET = "(25[0-5]|2[0-4][0-9]|1[0-9][0-9]|[1-9]?[0-9])";

	/** Dotted-quad IPv4 literal, e.g. 192.168.0.1 */
	private static final Pattern IPV4_PATTERN = Pattern.compile("^" + OCTET + "(\\." + OCTET + "){3}$");

	/** IPv4 limited broadcast address */
	private static final String BROADCAST_ADDRESS = "255.255.255.255";

	/** Host name of the controller whose address resolveZeus2Ip returns */
	private static final String ZEUS2_HOST_NAME = "zeus2";

	/** Any port; connecting a UDP socket sends nothing, it only selects the route */
	private static final int ROUTE_PROBE_PORT = 443;

	private IpAddressUtil() {
	}

	/**
	 * Tells whether the text is an IPv4 literal in dotted-quad form (e.g. "192.168.0.1").
	 * @param address text to check (null gives false)
	 * @return true for an IPv4 literal
	 */
	public static boolean isIPv4LiteralAddress(String address) {
		return address != null && IPV4_PATTERN.matcher(address).matches();
	}

	/**
	 * Tells whether the text is an IPv6 literal without brackets (e.g. "fe80::1", "2001:db8::1%1").
	 * @param address text to check (null gives false)
	 * @return true for an IPv6 literal
	 */
	public static boolean isIPv6LiteralAddress(String address) {
		// Text without ':' is never IPv6, and returning early keeps host names away from DNS; a
		// bracketed form such as "[::1]" is rejected.
		if (address == null || address.indexOf(':') < 0 || address.startsWith("[")) {
			return false;
		}
		try {
			// A text containing ':' is parsed as an IPv6 literal only; no name lookup takes place.
			InetAddress inetAddress = InetAddress.getByName(address);
			return inetAddress instanceof Inet6Address;
		} catch (UnknownHostException e) {
			return false;
		}
	}

	/**
	 * Tells whether the text is an IPv4 or an IPv6 literal.
	 * @param address text to check
	 * @return true for an IPv4 or IPv6 literal
	 */
	public static boolean isValidIpv4ORIpv6LiteralAddress(String address) {
		return isIPv4LiteralAddress(address) || isIPv6LiteralAddress(address);
	}

	/**
	 * Tells whether the IPv4 literal may be used as the address of a remote host: "this network"
	 * (0.0.0.0/8), loopback (127.0.0.0/8), multicast (224.0.0.0/4) and the reserved block
	 * 240.0.0.0/4 including the broadcast address are not allowed.
	 * @param address IPv4 literal
	 * @return true if allowed
	 */
	public static boolean isAllowedIpv4IpAddress(String address) {
		if (!isIPv4LiteralAddress(address)) {
			return false;
		}
		int firstOctet = Integer.parseInt(address.substring(0, address.indexOf('.')));
		return firstOctet != 0 && firstOctet != 127 && firstOctet < 224;
	}

	/**
	 * Tells whether the IPv6 literal may be used as the address of a remote host: the unspecified
	 * address (::), loopback (::1) and multicast (ff00::/8) are not allowed.
	 * @param address IPv6 literal
	 * @return true if allowed
	 */
	public static boolean isAllowedIpv6IpAddress(String address) {
		if (!isIPv6LiteralAddress(address)) {
			return false;
		}
		try {
			InetAddress inetAddress = InetAddress.getByName(address);
			// Link-local (fe80::/10) and unique local addresses are not excluded and count as
			// allowed.
			return !(inetAddress.isAnyLocalAddress() || inetAddress.isLoopbackAddress()
					|| inetAddress.isMulticastAddress());
		} catch (UnknownHostException e) {
			return false;
		}
	}

	/**
	 * Tells whether the address is the IPv4 broadcast address 255.255.255.255.
	 * @param address IPv4 address
	 * @return true for the broadcast address
	 */
	public static boolean isBroadCastAddress(String address) {
		// Exact text comparison; other spellings or surrounding spaces do not match.
		return BROADCAST_ADDRESS.equals(address);
	}

	/**
	 * Tells whether the address denotes the loopback interface. An empty text counts as loopback,
	 * as InetAddress resolves it to the loopback address; a name that cannot be resolved does not.
	 * @param address address or host name
	 * @return true for loopback
	 */
	public static boolean checkLoopbackAddress(String address) {
		try {
			// A host name goes through name resolution here and may wait on DNS.
			return InetAddress.getByName(address).isLoopbackAddress();
		} catch (UnknownHostException e) {
			return false;
		}
	}

	/**
	 * Tells whether the address (e.g. the address of a request's client) belongs to this host:
	 * loopback, or an address of one of its network interfaces.
	 * @param address address
	 * @return true if the address is local to this host
	 */
	public static boolean isLocalHost(String address) {
		try {
			// The address must not be null; trim lets a value with surrounding spaces still match.
			// IOException covers both a failed lookup and a SocketException from the interface
			// search.
			InetAddress inetAddress = InetAddress.getByName(address.trim());
			return inetAddress.isLoopbackAddress() || inetAddress.isAnyLocalAddress()
					|| NetworkInterface.getByInetAddress(inetAddress) != null;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Builds the host part of a URL: an IPv6 literal is put in brackets "[]"; an IPv4 literal, a
	 * host name or an address already in brackets is returned as it is.
	 * @param address IP address or host name
	 * @return the host part of a URL
	 * @throws RipException the address is neither a valid literal nor a resolvable host name
	 */
	public static String buildUrlIpAdress(String address) throws RipException {
		try {
			// The lookup only validates and may use DNS for a host name; the resolved address is
			// discarded and the original text returned.
			InetAddress.getByName(address);
		} catch (UnknownHostException e) {
			LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
			throw new RipException(msg, e);
		}
		// A bracketed address fails this test and is returned as it is.
		if (isIPv6LiteralAddress(address)) {
			return "[" + address + "]";
		}
		return address;
	}

	/**
	 * Replaces the fourth octet of an IPv4 address, e.g. "192.168.0.1" and 15 give
	 * "192.168.0.15".
	 * @param address IPv4 address
	 * @param no4Octet new value of the fourth octet
	 * @return the changed address
	 * @throws RipException the address is not an IPv4 literal or the value is not an octet
	 */
	public static String changeNo4Octet(String address, int no4Octet) throws RipException {
		if (!isIPv4LiteralAddress(address) || no4Octet < 0 || no4Octet > 255) {
			LogMsg trcMsg = RipMessage.get().TRACE_MAINTENANCE_ERROR(
					"cannot change the 4th octet. address=" + address + ", octet=" + no4Octet);
			logger.put("changeNo4Octet", trcMsg);
			LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
			throw new RipException(msg);
		}
		// lastIndexOf keeps the first three octets with their trailing dot.
		return address.substring(0, address.lastIndexOf('.') + 1) + no4Octet;
	}

	/**
	 * Resolves the IP address of the controller host "zeus2".
	 * @return its IP address
	 * @throws RipException the name cannot be resolved
	 */
	public static String resolveZeus2Ip() throws RipException {
		try {
			// When the name has several addresses, only the first one InetAddress returns is used.
			return InetAddress.getByName(ZEUS2_HOST_NAME).getHostAddress();
		} catch (UnknownHostException e) {
			LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
			throw new RipException(msg, e);
		}
	}

	/**
	 * Returns an IP address of this host: the address of the local host name when it is not
	 * loopback, else the first non-loopback address of an active network interface (IPv4 first),
	 * else the loopback address.
	 * @return an IP address of this host
	 */
	public static String resolveSelfIp() {
		final String METHOD_NAME = "resolveSelfIp";
		InetAddress loopback = InetAddress.getLoopbackAddress();
		try {
			InetAddress localHost = InetAddress.getLocalHost();
			// A loopback result falls through to the interface scan instead of being returned.
			if (!localHost.isLoopbackAddress()) {
				return localHost.getHostAddress();
			}
		} catch (UnknownHostException e) {
			logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(ExceptionUtils.getStackTrace(e)));
		}
		try {
			InetAddress ipv6 = null;
			for (NetworkInterface nic : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (!nic.isUp() || nic.isLoopback()) {
					continue;
				}
				for (InetAddress inetAddress : Collections.list(nic.getInetAddresses())) {
					if (inetAddress.isLoopbackAddress() || inetAddress.isLinkLocalAddress()) {
						continue;
					}
					// Any IPv4 address ends the scan at once; of IPv6 addresses only the first
					// found is kept, for use when no interface has IPv4.
					if (inetAddress instanceof Inet4Address) {
						return inetAddress.getHostAddress();
					}
					if (ipv6 == null) {
						ipv6 = inetAddress;
					}
				}
			}
			if (ipv6 != null) {
				return ipv6.getHostAddress();
			}
		} catch (SocketException e) {
			logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(ExceptionUtils.getStackTrace(e)));
		}
		return loopback.getHostAddress();
	}

	/**
	 * Returns the IP address of this host that the routing table selects for reaching the target.
	 * No packet is sent. When the route cannot be determined, resolveSelfIp gives the result.
	 * @param target IP address or host name of the target
	 * @return an IP address of this host
	 */
	public static String resolveSelfIpCommunicateWithTarget(String target) {
		final String METHOD_NAME = "resolveSelfIpCommunicateWithTarget";
		// A null or empty target skips the probe and goes straight to resolveSelfIp.
		if (target != null && !target.isEmpty()) {
			try (DatagramSocket socket = new DatagramSocket()) {
				// Connecting a UDP socket sends nothing; it only lets the OS pick the source
				// address of the route. A target name may still need DNS.
				socket.connect(new InetSocketAddress(InetAddress.getByName(target), ROUTE_PROBE_PORT));
				InetAddress localAddress = socket.getLocalAddress();
				// A wildcard local address means no source was chosen, so the fallback is used.
				if (localAddress != null && !localAddress.isAnyLocalAddress()) {
					return localAddress.getHostAddress();
				}
			} catch (IOException | RuntimeException e) {
				logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(ExceptionUtils.getStackTrace(e)));
			}
		}
		return resolveSelfIp();
	}
}
