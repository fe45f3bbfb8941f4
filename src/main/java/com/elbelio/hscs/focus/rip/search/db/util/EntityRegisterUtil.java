package com.elbelio.hscs.focus.rip.search.db.util;

import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.StringUtil;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.rest.enums.AuthenticationMode;
import com.elbelio.hscs.focus.rip.rest.enums.Status;
import com.elbelio.hscs.focus.rip.rest.enums.TargetDirection;
import com.elbelio.hscs.focus.rip.rest.enums.VirtualPortStatus;

import java.util.LinkedHashSet;
import java.util.Map;

/**
 * Converts numeric codes read from storage into the string forms of the REST enums, and reads the
 * defined entities of a storage from the search database for the entity registers.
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

    /**
     * Reads the rows of a storage whose isDefined column is true, keyed by the key columns like
     * DatabaseFindUtils.findAllFromStorage.
     *
     * @param <T> entity type
     * @param dbCtrl database controller
     * @param storageDeviceId storage device ID; with null no query runs and null is returned
     * @param clazz entity class, which must have the isDefined column
     * @param keyColumns key columns of the map
     * @param orderColumn order by column, or null
     * @param isdesc true if descending
     * @return the rows, keyed by the values of the key columns
     * @throws DbException An error occurred while accessing the DB.
     */
    public static <T> Map<String, T> findTypeIsDefinedFromStorage(final DatabaseController dbCtrl,
            final String storageDeviceId,
            final Class<T> clazz,
            final LinkedHashSet<String> keyColumns,
            final String orderColumn,
            final boolean isdesc)
            throws DbException {
        if (keyColumns.size() == 0) {
            Assert.fail("Specify keyNames.");
        }
        Map<String, T> results = null;
        try (EntityAccessor<T> accessor = dbCtrl.openAccessor(clazz)) {
            if (storageDeviceId != null) {
                String where = "where " + StringUtil.convertCamel2Underline("storageDeviceId") + " = ? and "
                        + StringUtil.convertCamel2Underline("isDefined") + " = ?";
                results = accessor.findColumns(keyColumns, where, orderColumn, isdesc, storageDeviceId, Boolean.TRUE);
            }
        }
        return results;
    }
}
