/*
 * Lists the configuration interface versions supported over RMI. Each constant carries its version
 * string, which getVersion returns. Declaration order does not follow version order.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.base;

/**
 * <pre>
 * RMI/APIでサポートされる構成Interfaceバージョン
 * </pre>
 *
 */
public enum RmiInterfaceSupportVersion {
    /**
     * Each constant's name ends with the same digits as the string it passes, e.g.
     * RMI_IF_VERSION_06_02_01 holds 06_02_01.
     */
    RMI_IF_VERSION_06_02_01("06_02_01"),

    RMI_IF_VERSION_07_01_02("07_01_02"),

    RMI_IF_VERSION_07_02_01("07_02_01"),

    RMI_IF_VERSION_07_05_00("07_05_00"),

    RMI_IF_VERSION_07_05_02("07_05_02"),

    /**
     * Declared after 07_05_02 although it is lower, so ordinal() and Enum.compareTo do not follow
     * version order here.
     */
    RMI_IF_VERSION_07_02_04("07_02_04"),

    RMI_IF_VERSION_07_05_05("07_05_05"),

    RMI_IF_VERSION_07_06_00("07_06_00"),

    RMI_IF_VERSION_08_01_00("08_01_00"),

    RMI_IF_VERSION_08_01_01("08_01_01"),

    RMI_IF_VERSION_08_02_00("08_02_00"),

    RMI_IF_VERSION_08_02_01("08_02_01"),

    RMI_IF_VERSION_08_02_06("08_02_06"),

    RMI_IF_VERSION_08_02_07("08_02_07"),

    RMI_IF_VERSION_08_03_01("08_03_01"),

    RMI_IF_VERSION_08_04_03("08_04_03"),

    RMI_IF_VERSION_08_04_07("08_04_07"),

    RMI_IF_VERSION_08_05_00("08_05_00"),

    RMI_IF_VERSION_08_05_02("08_05_02"),

    RMI_IF_VERSION_08_07_01("08_07_01"),

    RMI_IF_VERSION_08_07_02("08_07_02"),

    RMI_IF_VERSION_08_08_01("08_08_01"),

    RMI_IF_VERSION_08_09_03("08_09_03"),

    RMI_IF_VERSION_09_00_00("09_00_00"),

    RMI_IF_VERSION_09_00_01("09_00_01"),

    RMI_IF_VERSION_09_02_02("09_02_02"),

    RMI_IF_VERSION_09_04_00("09_04_00"),

    RMI_IF_VERSION_09_10_00("09_10_00"),

    RMI_IF_VERSION_09_10_01("09_10_01"),

    RMI_IF_VERSION_09_10_02("09_10_02"),

    RMI_IF_VERSION_10_04_00("10_04_00"),

    /**
     * The lone semicolon ends the constant list after the trailing comma.
     */
    ;

    RmiInterfaceSupportVersion(String version) {
        this.version = version;
    }

    private String version;

    /**
     * Every field has two zero-padded digits, so String.compareTo on these values agrees with
     * numeric order, e.g. 07_02_04 sorts before 07_05_02, which sorts before 10_04_00.
     */
    public String getVersion() {
        return this.version;
    }
}
