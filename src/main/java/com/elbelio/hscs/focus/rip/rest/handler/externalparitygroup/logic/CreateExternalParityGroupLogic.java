/*
 * A job that registers a new external parity group through raidcfg commands on a channel opened
 * with the caller's authentication. The handler first passes the request body to setup as the
 * template. executeJob then issues a fixed command sequence and sends any CLI failure to
 * ExternalParityGroupExceptionUtil for conversion. generateCliOption turns the template fields
 * into the option list passed to the register command.
 */
package com.elbelio.hscs.focus.rip.rest.handler.externalparitygroup.logic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.ExternalParityGroup;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;

public class CreateExternalParityGroupLogic extends DefaultJob {

	private ExternalParityGroup templates;

	private RestQuery query;

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(CreateExternalParityGroupLogic.class);

	public CreateExternalParityGroupLogic(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query) {
		super(resoruceType, rip, auth, query);
		// Marks the job as using command status; the flag is handled by DefaultJob.
		setIsUsedCommandStatus(true);
		this.query = query;
	}

	public void setup(ExternalParityGroup templates) {
		this.templates = templates;
	}

	@Override
	public List<String> executeJob(JobContext context) throws RipException {
		final String METHOD_NAME = "executeJob";

		logger.beginMethod(METHOD_NAME, "JobContext=" + context);
		try {
			try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
				List<String> ret = new ArrayList<String>();

				try {
					// The register command sits between a "set ssb" and a "query ssb", and a final
					// "set ssb" follows; each step uses a fresh RaidCfg from the same session.
					session.createRaidCfg().set("ssb").execute(0);

			        session.createRaidCfg().register("egrp", generateCliOption().toArray()).execute(0);

					session.createRaidCfg().query("ssb").execute(0);

			        session.createRaidCfg().set("ssb").execute(0);

			        // The returned ID is the one from the template, not a value read back from the
			        // storage system.
			        ret.add(templates.getExternalParityGroupId());
				} catch (RaidManagerException e) {
					// If the util returns without throwing, the method returns the still-empty
					// list.
					ExternalParityGroupExceptionUtil.createThrowException(e, query);
				}

				return ret;
			}
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * Always emits the five path, group, port, LUN and WWN options in that order, then appends
	 * optional options only for fields that are set. For example, path group 1, group "1-1", port
	 * "CL1-A", LUN 0 and CLPR 2 with everything else unset give -ppthg 1 -pegrp 1-1 -pport CL1-A
	 * -plun 0 -pwwn <wwn> -pclpr 2.
	 */
	private List<String> generateCliOption(){
		String externalParityGroupId = templates.getExternalParityGroupId();
		Integer externalPathGroupId = templates.getExternalPathGroupId();
		String portId = templates.getPortId();
		String externalWwn = templates.getExternalWwn();
		Integer lunId = templates.getLunId();
		String emulationType = templates.getEmulationType();
		Integer clprId = templates.getClprId();
		Boolean isExternalAttributeMigration = templates.getIsExternalAttributeMigration();
		Boolean isDataDirectMapping = templates.getIsDataDirectMapping();
		Integer commandDeviceLdevId = templates.getCommandDeviceLdevId();
		List<String> commandList = new ArrayList<String>();

		//必要なパラメータ
		commandList.add("-ppthg");
		// externalPathGroupId and lunId are unboxed via toString, so a null value for either
		// throws NullPointerException before any option is returned.
		commandList.add(externalPathGroupId.toString());
		commandList.add("-pegrp");
		commandList.add(externalParityGroupId);
		commandList.add("-pport");
		commandList.add(portId);
		commandList.add("-plun");
		commandList.add(lunId.toString());
		commandList.add("-pwwn");
		commandList.add(externalWwn);

		//エミュレーションタイプ
		if (StringUtils.isNotEmpty(emulationType)) {
			commandList.add("-pname");
			commandList.add(emulationType);
		}
		//CLPR ID
		if (clprId != null) {
			commandList.add("-pclpr");
			commandList.add(clprId.toString());
		}
		//外部ディスクアタッチ属性
		if (BooleanUtils.isTrue(isExternalAttributeMigration)) {
			commandList.add("-pcachmd");
			commandList.add("dm");
		}
		//Data Direct Mapping
		if (BooleanUtils.isTrue(isDataDirectMapping)) {
			commandList.add("-pifc");
			commandList.add("y");
		}

		// A command device LDEV ID adds two pairs: "-pcmddev y" and "-pldev <id>".
		if (commandDeviceLdevId != null) {
			commandList.add("-pcmddev");
			commandList.add("y");
			commandList.add("-pldev");
			commandList.add(commandDeviceLdevId.toString());
		}
		return commandList;
	}

}
