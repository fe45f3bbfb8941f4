package com.elbelio.hscs.focus.rip.rest.handler.externalpathgroup.logic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliExternalIscsiNamePartial;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.cli.CliStdoutBuffer;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.rest.base.cli.CliSpaceIncludedGridResultParserLogic;

import java.net.InetAddress;
import java.net.UnknownHostException;

public final class CliParserForGetSpecifiedCliExIscsiNamePartial extends CliStdoutBuffer {

	private static final ICommonLogger logger = CommonLoggerFactory
			.getLogger(CliParserForGetSpecifiedCliExIscsiNamePartial.class);

	private final CliSpaceIncludedGridResultParserLogic<CliExternalIscsiNamePartial> logic;

	private final InetAddress iscsiIpAddress;

	private final String iscsiName;

	private final Integer portId;

	private CliExternalIscsiNamePartial targetResource;

	public CliParserForGetSpecifiedCliExIscsiNamePartial(CliFieldMapping.CliJavaMapping<CliExternalIscsiNamePartial> mapping,
			String spaceIncludedColumnName, InetAddress iscsiIpAddress, String iscsiName, Integer virtualPortId) {
		logic = new CliSpaceIncludedGridResultParserLogic<>(mapping, spaceIncludedColumnName);
		this.iscsiIpAddress = iscsiIpAddress;
		this.iscsiName = iscsiName;
		// A null virtual port ID is stored as 0, so only rows with virtual port 0 or with no
		// virtual port value match.
		this.portId = virtualPortId != null ? virtualPortId : 0;
		targetResource = null;
	}

	public CliExternalIscsiNamePartial getMatchedResource() {
		return targetResource;
	}

	@Override
	public void handle(String line, int lineNumber) throws RipException {
		super.handle(line, lineNumber);

		if (lineNumber == 0) {
			// header-line
			logic.initialize(line);

		} else if (logic.isInitialized()) {
			// data-line

			// parse data-line by using logic
			CliExternalIscsiNamePartial cliExternalIscsiName = logic.parseResource(line);

			// A row the grid parser cannot turn into an object comes back as null and is skipped.
			if (cliExternalIscsiName != null && isSameAsSpecifiedIscsiTarget(cliExternalIscsiName)) {
				targetResource = cliExternalIscsiName;
			}
		}
	}

	/**
	 * The checks short-circuit in order: IQN, then virtual port, then IP address. So the address
	 * parsing, and any lookup it needs, runs only for rows whose IQN and virtual port already
	 * match.
	 */
	private boolean isSameAsSpecifiedIscsiTarget(CliExternalIscsiNamePartial cliExternalIscsiName) {
		// check if IQN is same
		if (!isSameAsSpecifiedIscsiName(cliExternalIscsiName.getIscsiName())) {
			return false;
		}

		// check if VP-ID is same
		if (!isSameAsSpecifiedVirtualPortId(cliExternalIscsiName.getVirtualPortId())) {
			return false;
		}

		// check if IP_ADDR is same
		return isSameAsSpecifiedIscsiIpAddress(cliExternalIscsiName);
	}

	private boolean isSameAsSpecifiedIscsiName(String cliIscsiName) {
		// Requires a non-null iscsiName. The comparison is exact and case-sensitive.
		return this.iscsiName.equals(cliIscsiName);
	}

	private boolean isSameAsSpecifiedVirtualPortId(Integer cliVirtualPortId) {
		// Example with the default port 0: a row with VP-ID 0 matches, a row with VP-ID 5 does
		// not, and a row with no VP-ID matches.
		return (cliVirtualPortId == null) || cliVirtualPortId.equals(portId);
	}

	private boolean isSameAsSpecifiedIscsiIpAddress(CliExternalIscsiNamePartial cliExternalIscsiName) {

		final String methodName = "isSameAsSpecifiedIscsiIpAddress";

		try {
			// Both sides are compared as InetAddress values, not as text, so two spellings of the
			// same address still match. iscsiIpAddress must be non-null here.
			InetAddress clInetAddress = InetAddress.getByName(cliExternalIscsiName.getIpAddress());
			if ((clInetAddress != null) && iscsiIpAddress.equals(clInetAddress)) {
				return true;
			}
			return false;
		} catch (UnknownHostException e) {
			// A row whose IP text cannot be resolved is logged with its port, IP and IQN and
			// counted as not matching, so parsing goes on.
			logger.put(methodName,
					RipMessage.get().TRACE_MAINTENANCE_ERROR(String.format("UnknownHostException: PORT=%s, IP_ADDR=%s, IQN=%s",
							cliExternalIscsiName.getPortId(),
							cliExternalIscsiName.getIpAddress(), cliExternalIscsiName.getIscsiName())));
			return false;
		}
	}

}
