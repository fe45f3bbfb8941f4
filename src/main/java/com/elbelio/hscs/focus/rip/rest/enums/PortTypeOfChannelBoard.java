/*
 * Describes channel board kinds keyed by an integer type number, giving each one's port protocol,
 * port count, maximum speed and cable material as strings. getPortTypeOfChannelBoard turns a
 * reported type number into the matching constant, and the getters then supply its attributes; "-"
 * marks an attribute that does not apply, as with NAS.
 */
package com.elbelio.hscs.focus.rip.rest.enums;

public enum PortTypeOfChannelBoard {
    FICON_8PORT_8G(106, "FICON", "8Port", "8G", "-"),
    FIBRE_8PORT_8G(107, "FIBRE", "8Port", "8G", "-"),
    FIBRE_4PORT_8G(108, "FIBRE", "4Port", "8G", "-"),
    FCOE_8PORT_10G(111, "FCoE", "8Port", "10G", "-"),
    FICON_8PORT_16G(116, "FICON", "8Port", "16G", "-"),
    FIBRE_4PORT_16G(118, "FIBRE", "4Port", "16G", "-"),
    FIBRE_2PORT_16G(119, "FIBRE", "2Port", "16G", "-"),
    ISCSI_2PORT_10G_OPTICAL(120, "ISCSI", "2Port", "10G", "Optical"),
    ISCSI_2PORT_10G_COPPER(121, "ISCSI", "2Port", "10G", "Copper"),
    NAS(122, "NAS", "-", "-", "-"),
    ISCSI_4PORT_10G_OPTICAL(123, "ISCSI", "4Port", "10G", "Optical"),
    FIBRE_8PORT_16G(124, "FIBRE", "8Port", "16G", "-"),
    FIBRE_4PORT_32G(125, "FIBRE", "4Port", "32G", "-"),
    FICON_4PORT_16G(126, "FICON", "4Port", "16G", "-"),;

    /**
     * Type numbers are unique across the constants but not contiguous: 109, 110, 112 to 115 and
     * 117 have no entry.
     */
    private int typeNumber;
    private String portType;
    private String numOfPorts;
    private String maxPortSpeed;
    private String cableMaterial;

    PortTypeOfChannelBoard(int typeNumber, String portType, String numOfPorts, String maxPortSpeed,
            String cableMaterial) {
        this.typeNumber = typeNumber;
        this.portType = portType;
        this.numOfPorts = numOfPorts;
        this.maxPortSpeed = maxPortSpeed;
        this.cableMaterial = cableMaterial;
    }

    public int getTypeNumber() {
        return typeNumber;
    }

    public String getPortType() {
        return portType;
    }

    public String getNumOfPorts() {
        return numOfPorts;
    }

    public String getMaxPortSpeed() {
        return maxPortSpeed;
    }

    public String getCableMaterial() {
        return cableMaterial;
    }

    /**
     * Returns the constant with exactly this type number, e.g. 125 gives FIBRE_4PORT_32G; unlisted
     * numbers, including the gaps in the range, return null.
     */
    public static PortTypeOfChannelBoard getPortTypeOfChannelBoard(int inputTypeNumber) {
        for (PortTypeOfChannelBoard portTypeOfChannelBoard : PortTypeOfChannelBoard.values()) {
            if (portTypeOfChannelBoard.getTypeNumber() == inputTypeNumber) {
                return portTypeOfChannelBoard;
            }
        }

        return null;
    }
}
