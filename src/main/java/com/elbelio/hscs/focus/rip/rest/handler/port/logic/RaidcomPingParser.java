/*
 * Parses ping output line by line into a list of ping results. Each line goes first to the base
 * buffer. It is then matched against a pattern carrying both transmitted and received counts, and
 * failing that against a transmitted-only pattern. Every handled line adds one result, whether it
 * matched or not; a line matching neither adds a result on which no setter was called. Callers
 * read the accumulated list through getResources.
 */
package com.elbelio.hscs.focus.rip.rest.handler.port.logic;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.cli.CliStdoutBuffer;
import com.elbelio.hscs.focus.rip.rest.handler.port.PingActionTemplate;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RaidcomPingParser extends CliStdoutBuffer {

    private final List<PingActionTemplate> resources = new ArrayList<>();

    /**
     * Each count captures a single digit, so "10 packets transmitted" does not match. matches()
     * requires the whole line to fit, and the unescaped final dot accepts any one character.
     */
    protected static Pattern PATTERN = Pattern.compile("\\s*raidcfg\\s*:\\s*([0-9])\\s*packets\\s*transmitted,\\s*([0-9])\\s*packets\\s*received.");
    /**
     * Checked only when the full pattern fails, for lines that report a transmitted count without
     * a received one.
     */
    protected static Pattern ONLY_TRANSMIT_PATTERN = Pattern.compile("\\s*raidcfg\\s*:\\s*([0-9])\\s*packets\\s*transmitted.");
    public RaidcomPingParser() {
        super();
    }

    public List<PingActionTemplate> getResources() {
        return resources;
    }

    @Override
    public void handle(String line, int lineNumber) throws RipException {
        super.handle(line, lineNumber);

        PingActionTemplate ping = new PingActionTemplate();
        Matcher pingResult = PATTERN.matcher(line);
        Matcher pingResultOnlyTransmit = ONLY_TRANSMIT_PATTERN.matcher(line);

        if (pingResult.matches()) {
            Integer transmittedPackets = Integer.valueOf(pingResult.group(1));
            Integer receivedPackets = Integer.valueOf(pingResult.group(2));
            ping.setTransmittedPackets(transmittedPackets);
            ping.setReceivedPackets(receivedPackets);
        } else if (pingResultOnlyTransmit.matches()) {
            Integer transmittedPackets = Integer.valueOf(pingResultOnlyTransmit.group(1));
            ping.setTransmittedPackets(transmittedPackets);
        }

        resources.add(ping);
    }

}
