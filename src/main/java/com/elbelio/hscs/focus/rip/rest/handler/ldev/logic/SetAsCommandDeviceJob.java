/*
 * Sets or clears the command-device attribute of one LDEV through a single raidcom modify call on
 * a general channel. setup must run before executeJob, which reads the LDEV id and the
 * SetAsCommandDeviceTemplate stored there. The template's flags become a "y"/"n" switch and a
 * three-bit attribute number, and the job returns the LDEV id as its single result.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev.logic;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.util.Arrays;
import java.util.List;

/**
 * Holds the request state set by setup; an instance is meant to run one prepared request.
 */
public class SetAsCommandDeviceJob extends DefaultJob {

	private String ldevId;
	private SetAsCommandDeviceTemplate template;

	public SetAsCommandDeviceJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query) {
		super(resoruceType, rip, auth, query);
	}

	public void setup(String ldevId, SetAsCommandDeviceTemplate temp) {
		this.ldevId = ldevId;
		this.template = temp;
	}

	@Override
	public List<String> executeJob(JobContext context) throws RipException {
		try (IChannel session = RestUtil.openGeneralChannel(rip, auth);) {
			String commandDeviceOption = null;
			// A null flag counts as false, so only an explicit true sends "y".
			if (template.getIsCommandDevice() != null && template.getIsCommandDevice()) {
				commandDeviceOption = "y";
			} else {
				commandDeviceOption = "n";
			}
			Integer commandDeviceAttributes = null;
			String option = null;
			if (null != template) {
				Integer security = template.getIsSecurityEnabled() != null ? template.getIsSecurityEnabled() ? 1 : 0
						: 0;
				Integer groupDefinition = template.getIsDeviceGroupDefinitionEnabled() != null
						? template.getIsDeviceGroupDefinitionEnabled() ? 1 : 0
						: 0;
				Integer authentication = template.getIsUserAuthenticationEnabled() != null
						? template.getIsUserAuthenticationEnabled() ? 1 : 0
						: 0;
				// Bits are ordered security, authentication, group definition from high to low,
				// which differs from the getter order above; for example security true,
				// authentication false and group definition true give "101".
				option = Integer.toString(security) + Integer.toString(authentication)
						+ Integer.toString(groupDefinition);
			}
			if (option != null) {
				// Parsing as base 2 keeps the result in 0..7, so "101" becomes 5 and all-false
				// "000" becomes 0.
				commandDeviceAttributes = Integer.parseInt(option, 2);
			} else {
				commandDeviceAttributes = 0;
			}

			session.createRaidCom()
					.modify("ldev", "-ldev_id", this.ldevId, "-command_device", commandDeviceOption,
							commandDeviceAttributes)
					.execute(0);

		} catch (RaidManagerException e) {
			RestExceptionUtil.throwException(e);
		}

		// The id is echoed back as given, without reading it from the device.
		if (ldevId != null) {
			return Arrays.asList(ldevId);
		}

		return null;
	}
}
