package com.elbelio.hscs.focus.rip.dmn.base;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.cli.CliLineBuffer;

/**
 * Reads the output of the Windows ipconfig command and keeps the first IPv4 address and the first
 * global IPv6 address of the PublicLAN adapter. Addresses of other adapters and link-local
 * addresses are ignored; an address not found stays null.
 * <pre>
 * Ethernet adapter PublicLAN:
 *
 *    IPv6 Address. . . . . . . . . . . : 2001:db8::10
 *    Link-local IPv6 Address . . . . . : fe80::1%12
 *    IPv4 Address. . . . . . . . . . . : 192.0.2.10
 * </pre>
 */
public class SvpIpConfigParser extends CliLineBuffer {

    /**
     * The adapter name is matched at the end of its header line, so "Ethernet adapter PublicLAN:"
     * selects it.
     */
    private static final String PUBLIC_LAN_ADAPTER = "PublicLAN";
    private static final String IPV4_LABEL = "IPv4";
    private static final String IPV6_LABEL = "IPv6";
    /**
     * Compared after lower-casing, so "FE80::1" is skipped as well.
     */
    private static final String LINK_LOCAL_IPV6_PREFIX = "fe80:";

    /** true while the lines of the PublicLAN adapter are read */
    private boolean inPublicLan = false;
    private String ipv4Address = null;
    private String ipv6Address = null;

    @Override
    public void handle(final String line, final int lineNumber) throws RipException {
        // The buffer receives every line before parsing; only the parsing shares the lock with the
        // getters.
        super.handle(line, lineNumber);
        synchronized (this) {
            parseLine(line);
        }
    }

    private void parseLine(String line) {
        // Blank lines are skipped without ending the adapter section, because ipconfig puts one
        // after each header.
        if (line.trim().isEmpty()) {
            return;
        }
        // An adapter header starts at the line head and ends with a colon; the settings of the
        // adapter follow indented.
        if (!Character.isWhitespace(line.charAt(0))) {
            String header = line.trim();
            // Any other unindented line ends the PublicLAN section, so settings of later adapters
            // are never read.
            this.inPublicLan = header.endsWith(":")
                    && header.substring(0, header.length() - 1).trim().endsWith(PUBLIC_LAN_ADAPTER);
            return;
        }
        if (!this.inPublicLan) {
            return;
        }
        // The first colon ends the dotted label, so "IPv6 Address. . . : 2001:db8::10" gives the
        // value "2001:db8::10".
        int separator = line.indexOf(':');
        if (separator < 0) {
            return;
        }
        String label = line.substring(0, separator);
        String value = toAddress(line.substring(separator + 1));
        if (value.isEmpty()) {
            return;
        }
        if (label.contains(IPV4_LABEL)) {
            // Only the first address is kept; later ones on the same adapter are ignored.
            if (this.ipv4Address == null) {
                this.ipv4Address = value;
            }
        } else if (label.contains(IPV6_LABEL)) {
            // "Link-local IPv6 Address" also contains "IPv6", so the fe80 check is what keeps it
            // out.
            if (this.ipv6Address == null && !value.toLowerCase().startsWith(LINK_LOCAL_IPV6_PREFIX)) {
                this.ipv6Address = value;
            }
        }
    }

    /**
     * Cuts the additions ipconfig puts after an address, e.g. "192.0.2.10(Preferred)" or the zone
     * index of "fe80::1%12".
     */
    private static String toAddress(String value) {
        String address = value.trim();
        int cut = address.indexOf('(');
        if (cut >= 0) {
            address = address.substring(0, cut);
        }
        cut = address.indexOf('%');
        if (cut >= 0) {
            address = address.substring(0, cut);
        }
        return address.trim();
    }

    /**
     * @return the IPv4 address of the PublicLAN adapter, null if none was found
     */
    public synchronized String getIpv4Address() {
        return this.ipv4Address;
    }

    /**
     * @return the global IPv6 address of the PublicLAN adapter, null if none was found
     */
    public synchronized String getIpv6Address() {
        return this.ipv6Address;
    }
}
