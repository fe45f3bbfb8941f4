package com.elbelio.hscs.focus.rip.search.db.util;

import com.elbelio.hscs.focus.rip.rest.enums.AuthenticationMode;
import com.elbelio.hscs.focus.rip.rest.enums.Status;
import com.elbelio.hscs.focus.rip.rest.enums.TargetDirection;
import com.elbelio.hscs.focus.rip.rest.enums.VirtualPortStatus;

/**
 * Converts numeric codes read from storage into the string forms of the REST enums.
 */
public class EntityRegisterUtil {

    /**
     * Converts authenticationMode value type.
     * @param authenticationMode Authentication mode code.
     * @return Authentication mode type.
     */
    public static String convertAuthenticationMode(int authenticationMode)
    {
        // Codes 1 to 3 are recognised. Any other code gives null rather than a default value.
        switch(authenticationMode)
        {
            case 1:
                return AuthenticationMode.CHAP.toString();
            case 2:
                return AuthenticationMode.NONE.toString();
            case 3:
                return AuthenticationMode.BOTH.toString();
            default:
                return null;
        }
    }

    /**
     * Converts target direction value type.
     * @param targetDirection Target direction code.
     * @return Target direction.
     */
    public static String convertTargetDirection(int targetDirection)
    {
        switch(targetDirection)
        {
            case 0:
                return TargetDirection.Single.getTargetDirection();
            case 1:
                return TargetDirection.Double.getTargetDirection();
            default:
                return null;
        }
    }

    /**
     * Converts VirtualPortStatus value type.
     * @param virtualPortStatus Virtual port status code.
     * @return Virtual port status.
     */
    public static String convertVirtualPortStatus(int virtualPortStatus)
    {
        switch(virtualPortStatus)
        {
            case 0:
                return VirtualPortStatus.DWN.toString();
            case 1:
                return VirtualPortStatus.LOT.toString();
            case 2:
                return VirtualPortStatus.LIN.toString();
            default:
                return null;
        }
    }

    /**
     * Converts IPv6AddressStatus value type.
     * @param statusCode IPv6 address status code.
     * @return IPv6 address status.
     */
    public static String convertIpv6AddressStatus(int statusCode)
    {
        // Unlike the other converters, an unrecognised code maps to Unknown instead of null.
        switch(statusCode)
        {
        case 1:
            return Status.ACQ.toString();
        case 2:
            return Status.VAL.toString();
        case 3:
            return Status.INV.toString();
        case 4:
            return Status.DUP.toString();
        default:
            return Status.Unknown.toString();
        }
    }
}
