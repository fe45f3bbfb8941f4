/*
 * Picks the IP address that the REST service and the SVP should use. A configured property is used
 * first unless it is a loopback address. Otherwise the product type picks a fallback: a
 * registry-host property, Windows ipconfig output, the environment's GUM address, or the host's
 * own address. All settings come from the CommonEnvironmentHolder singleton, and the class keeps
 * no state besides its logger. It also reads an IPv4 or IPv6 address from the binary svpinfo2.dat
 * file.
 */
package com.elbelio.hscs.focus.rip.dmn.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.CmdUtil;
import com.elbelio.hscs.focus.rip.fw.base.IpAddressUtil;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.SystemUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;

public class SvpUtil {
    /**
     * Every static method shares this one logger and tags each entry with its own METHOD_NAME.
     */
    private static ICommonLogger logger =
            CommonLoggerFactory.getLogger(SvpUtil.class);

    /**
     * @param restUserSetIp IP address set by user.
     *                      Priority is high.
     * @param targetSvpIp IP address of the target svp, used to resolve
     *                    the own ipAddress that communicates with it.
     * @return Rest ipAddress.
     */
    public static String getRestIp(String restUserSetIp, String targetSvpIp) {
        // The configured REST property is returned as is unless it is a loopback address; only
        // then is the product type consulted.
        String nic = CommonEnvironmentHolder.getInstance().getEnv().getPropertyRestIp();
        if (IpAddressUtil.checkLoopbackAddress(nic)) {
            ProductType productType = CommonEnvironmentHolder.getInstance().getEnv().getProductType();
            // Switching on a null productType throws NullPointerException, as for any Java enum
            // switch.
            switch (productType) {
            case PLATFORM_REST_MAPP:
                return getSDLIpAddress();
            case PLATFORM_REST_SVP:
                return resolveWindowsPublicLanIp();
            case HCS_REST:
                // A null or empty user value means no choice was made, so the local address that
                // reaches targetSvpIp is resolved instead.
                if (restUserSetIp == null || restUserSetIp.isEmpty()) {
                    return IpAddressUtil.resolveSelfIpCommunicateWithTarget(targetSvpIp);
                } else {
                    return restUserSetIp;
                }
            case PLATFORM_REST_GUM:
                return CommonEnvironmentHolder.getInstance().getEnv().getGumIp();
            default:
                // The return of null below is reached only if Assert.fail returns normally.
                Assert.fail("Undefined productType:" + productType);
                return null;
            }
        } else {
            return nic;
        }
    }
    
    /**
     * Get Rest ipAddress.
     * @return Rest ipAddress.
     */
    public static String getRestIp() {
        String nic = CommonEnvironmentHolder.getInstance().getEnv().getPropertyRestIp();
        if (IpAddressUtil.checkLoopbackAddress(nic)) {
            ProductType productType = CommonEnvironmentHolder.getInstance().getEnv().getProductType();
            switch (productType) {
            case PLATFORM_REST_MAPP:
                return getSDLIpAddress();
            case PLATFORM_REST_SVP:
                return resolveWindowsPublicLanIp();
            case HCS_REST:
                // Unlike the two-argument overload, HCS_REST here takes no user IP and resolves
                // the own address without a target.
                return IpAddressUtil.resolveSelfIp();
            case PLATFORM_REST_GUM:
                return CommonEnvironmentHolder.getInstance().getEnv().getGumIp();
            default:
                Assert.fail("Undefined productType:" + productType);
                return null;
            }
        } else {
            return nic;
        }
    }
    
    /**
     * @return Svp ipAddress. 
     */
    public static String getSvpIp() {
        // The chain is SVP property, then REST property, then product type; a non-loopback REST
        // property is returned when the SVP property is loopback.
        String nic = CommonEnvironmentHolder.getInstance().getEnv().getPropertySvpIp();
        if (IpAddressUtil.checkLoopbackAddress(nic)) {
            String nicRest = CommonEnvironmentHolder.getInstance().getEnv().getPropertyRestIp();

            if (IpAddressUtil.checkLoopbackAddress(nicRest)) {
                ProductType productType = CommonEnvironmentHolder.getInstance().getEnv().getProductType();
                // HCS_REST has no case in this switch, so it falls to default.
                switch (productType) {
                case PLATFORM_REST_MAPP:
                    return getSDLIpAddress();
                case PLATFORM_REST_SVP:
                    return resolveWindowsPublicLanIp();
                case PLATFORM_REST_GUM:
                    return CommonEnvironmentHolder.getInstance().getEnv().getGumIp();
                default:
                    Assert.fail("Undefined productType:" + productType);
                    return null;
                }
            } else {
                return nicRest;
            }
        } else {
            return nic;
        }
    }
    
    /**
     * @return ipAddress of the PublicLAN resolved from ipconfig,
     *         or the self ipAddress when it cannot be resolved.
     */
    public static String resolveWindowsPublicLanIp() {
        final String METHOD_NAME = "resolveWindowsPublicLanIp";
        final String IPCONFIG_COMMAND = "ipconfig";
        // 3600 * 3 gives 10800, which is passed to CmdUtil as the timeout in whatever unit it
        // uses.
        final int timeout = 3600 * 3;
        // MS932 is the charset used to decode the ipconfig output.
        final String encoding = "MS932";
        
        // ipconfig is never run on Linux; the self address is returned straight away.
        if (SystemUtils.IS_OS_LINUX) {
            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_WARN(
                    "The SVP OS is linux.");
            logger.put(METHOD_NAME, msg);
            return IpAddressUtil.resolveSelfIp();
        }
        
        List<String> cmds = new ArrayList<>();
        cmds.add(IPCONFIG_COMMAND);
        try {
            SvpIpConfigParser parser = new SvpIpConfigParser();
            CmdUtil.execCommand(cmds, parser, timeout, encoding);
            
            // When the parser found both an IPv4 and an IPv6 address, IPv4 wins.
            if (parser.getIpv4Address() != null) {
                LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO(
                        "The Resolved ipAddress is " + parser.getIpv4Address());
                logger.put(METHOD_NAME, msg);
                return parser.getIpv4Address();
            } else if (parser.getIpv6Address() != null) {
                LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO(
                        "The Resolved ipAddress is " + parser.getIpv6Address());
                logger.put(METHOD_NAME, msg);
                return parser.getIpv6Address();
            } 
        } catch (ProcessInvocationException e) {
            String stackTrace = ExceptionUtils.getStackTrace(e);
            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_WARN(
                    "The ipconfig command cannot execute. cause: " + stackTrace);
            logger.put(METHOD_NAME, msg);
            return IpAddressUtil.resolveSelfIp();
        }
        
        // Reached when the command ran but the parser found neither address.
        LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_WARN(
                "The ipconfig command cannot parse.");
        logger.put(METHOD_NAME, msg);
        return IpAddressUtil.resolveSelfIp();
    }
    
    private static String getSDLIpAddress() {
        // An empty string is returned when the registry-host property is absent or reading it
        // throws IOException.
        String result = "";
        try {
            final String tmp = DmnUtil.getDkcmanProperties("com.elbelio.sanproject.registry.host");
            if (tmp != null) {
                result = tmp;
            }
        } catch (IOException e) {
            String stackTrace = ExceptionUtils.getStackTrace(e);
            logger.debugFormat("SDL IpAddress is empty. cause: " + stackTrace);
        }
        return result;
    }

    private static InetAddress readInetAddressFromSvpInfo2Dat() {
        final String METHOD_NAME = "readInetAddressFromSvpInfo2Dat";
        logger.beginMethod(METHOD_NAME);
        try {
            // A missing or unreadable file raises IOException, which is caught below and turns
            // into a null result.
            byte[] bytes = Files.readAllBytes(Paths.get("C:", "DKC200", "others", "svpinfo2.dat"));

            ByteBuffer input = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);

            // address type flags: 0x1 = IPv4, 0x2 = IPv6
            short type = input.getShort(0x50);
            ByteBuffer output;
            // If both flag bits are set, the IPv4 branch wins; if neither is set, null is returned
            // with no exception.
            if ((type & 0x1) > 0) {
                // IPv4 reads 4 bytes and IPv6 reads 16 bytes, both from offset 0x04.
                input.position(0x04);
                output = ByteBuffer.allocate(4);
            } else if ((type & 0x2) > 0) {
                input.position(0x04);
                output = ByteBuffer.allocate(16);
            } else {
                return null;
            }

            // A 4-byte output takes one getInt and a 16-byte output takes four. Each int is read
            // little-endian and then written in the output buffer's default big-endian order, so
            // the bytes of every 4-byte group are reversed from their order in the file.
            while (output.hasRemaining()) {
                output.putInt(input.getInt());
            }
            return InetAddress.getByAddress(output.array());
        } catch (RuntimeException | IOException e) {
            String stackTrace = ExceptionUtils.getStackTrace(e);
            logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
            return null;
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    public static String readIpAddressFromSvpInfo2Dat() {
        final InetAddress address = readInetAddressFromSvpInfo2Dat();
        // The placeholder "-" stands for any failure of the read above.
        return address != null ? address.getHostAddress() : "-";
    }
}
