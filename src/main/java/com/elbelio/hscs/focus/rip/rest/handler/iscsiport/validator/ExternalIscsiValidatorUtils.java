/*
 * Decides whether a storage series, or a target iSCSI address string, is rejected for external
 * iSCSI port operations. The address is parsed with InetAddress.getByName and then routed by its
 * family to one of two private checks. A string that cannot be parsed or resolved is logged at
 * trace level and counted as unsupported, so callers only ever get a boolean back.
 */
package com.elbelio.hscs.focus.rip.rest.handler.iscsiport.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.fw.base.IpAddressUtil;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.commons.lang3.exception.ExceptionUtils;

public final class ExternalIscsiValidatorUtils {
    private static final ICommonLogger LOGGER =
            CommonLoggerFactory.getLogger(ExternalIscsiValidatorUtils.class);

    private ExternalIscsiValidatorUtils() {
        // not instantiable
    }

    /**
     * Checks whether the specified storage series is unsupported.
     *
     * @param series series of a storage
     * @return If the storage is unsupported, true will be returned.
     */
    public static boolean isUnsupportedStorage(StorageSeries series) {
        // Delegates to the ArchitectureAnalyzer singleton. The result is true when the series is
        // one of the five listed; because INDETERMINATION is among them, a storage whose series
        // could not be determined is also rejected.
        return ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(
                series,
                StorageSeries.R500,
                StorageSeries.R600,
                StorageSeries.R700,
                StorageSeries.HM700,
                StorageSeries.INDETERMINATION);
    }

    public static boolean isUnsupportedIpAddress(String targetIscsiIpAddress){

        try {
            // getByName accepts IPv4 and IPv6 literals as well as host names. A host name is
            // resolved through a name lookup, so the checks below test the resolved address.
            InetAddress address = InetAddress.getByName(targetIscsiIpAddress);
            // Any result that is not an Inet6Address is taken to be IPv4.
            if (address instanceof Inet6Address) {
                return isUnsupportedInet6Address(address);
            }

            return isUnsupportedInet4Address(address);

        } catch (UnknownHostException e) {
            // The stack trace is only logged and not rethrown. Returning true makes an
            // unresolvable value fail validation as an invalid address instead of surfacing as a
            // lookup error.
            String msg = ExceptionUtils.getStackTrace(e);
            LogMsg logMsg = RipMessage.get().TRACE_EXCEPTION(msg);
            LOGGER.put("isUnsupportedIpAddress", logMsg);
            return true;
        }
    }

    private static boolean isUnsupportedInet4Address(InetAddress ipAddress) {
        // The broadcast test receives the textual host address, not the original input, so a
        // resolved host name is tested by its numeric form.
        return ipAddress.isLoopbackAddress() || IpAddressUtil.isBroadCastAddress(ipAddress.getHostAddress());
    }

    private static boolean isUnsupportedInet6Address(InetAddress ipAddress) {
        // "::1" is rejected as loopback, "ff02::1" as multicast and "::" as the any-local address.
        return ipAddress.isLoopbackAddress() || ipAddress.isMulticastAddress() || ipAddress.isAnyLocalAddress();
    }
}
