/*
 * Holds the query keys, detail-type value, port type names and RMI version string used by the port
 * handlers; GetPortInfoDetailLogic checks RMI_VERSION_09_02_02 against the server.
 */
package com.elbelio.hscs.focus.rip.rest.handler.port.logic;

public class PortConstants {

    public final static String DETAIL_INFO_TYPE = "detailInfoType";

    public final static String PORT_ID = "portId";

    public final static String PORT_DETAIL_TYPE_QUERY_LOGINS = "logins";

    /**
     * Passed to supportsServerVersion to decide whether R800-and-later storage may be queried for
     * port detail.
     */
    public static final String RMI_VERSION_09_02_02 = "09_02_02";

    public static final String FIBRE = "FIBRE";

    public static final String FCOE = "FCoE";

    public static final String ISCSI = "ISCSI";

}
