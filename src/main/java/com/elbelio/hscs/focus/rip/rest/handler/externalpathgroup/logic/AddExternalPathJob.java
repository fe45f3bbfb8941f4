/*
 * Adds one external path to an external path group through RAID Manager raidcfg commands, then
 * queries the group to confirm the path is there. setup must run before executeJob, because
 * executeJob reads the object ID, the template and the resolved iSCSI IP address that setup
 * stores. executeJob opens one channel and registers the path with the options built by
 * generateCliOption. It then checks the group for a path on the requested port. A WWN request is
 * checked by that WWN. An iSCSI request first looks up the target on the port to get its pseudo
 * WWN and checks by that. A RaidManagerException from any command is handed to
 * ExternalPathGroupExceptionUtil.addPathThrowException to become a REST error.
 */
package com.elbelio.hscs.focus.rip.rest.handler.externalpathgroup.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliExternalIscsiNamePartial;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliPath;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ExternalPathGroupObjectIdModel;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AddExternalPathJob extends DefaultJob {

	private String objectId;

	private AddDeleteExternalPathTemplate template;

	private InetAddress iscsiIpAddress;

	private RestQuery query;
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(AddExternalPathJob.class);

	public AddExternalPathJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query) {
		super(resoruceType, rip, auth, query);
		this.setIsUsedCommandStatus(true);
		this.query = query;
	}

	/**
	 * InetAddress.getByName accepts a literal address or a host name, and a name may need a
	 * lookup. An unresolvable value throws UnknownHostException here, so it fails before any
	 * command runs. A null IP address leaves iscsiIpAddress null.
	 */
	public void setup(String objectId, AddDeleteExternalPathTemplate template) throws UnknownHostException {
		this.objectId = objectId;
		this.template = template;
		iscsiIpAddress = template.getIscsiIpAddress() != null ? InetAddress.getByName(template.getIscsiIpAddress())
				: null;
	}

	@Override
	public List<String> executeJob(JobContext context) throws RipException {
		final String METHOD_NAME = "executeJob";
		Object[] logParam = {"jobContext=" + context};
		logger.beginMethod(METHOD_NAME, logParam);

		List<String> ret = new ArrayList<String>();
		// The try-with-resources closes the channel on every exit, including a return from inside
		// the verification branches and a thrown exception.
		try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {

			// The register command sits between ssb commands: ssb is set, the path is registered,
			// ssb is queried and then set again. Any RaidManagerException from these calls goes to
			// the catch below.
			session.createRaidCfg().set("ssb").execute(0);

			session.createRaidCfg().register("path", generateCliOption().toArray()).execute(0);

			session.createRaidCfg().query("ssb").execute(0);

			session.createRaidCfg().set("ssb").execute(0);

			// The cast requires the query's object ID model to be an
			// ExternalPathGroupObjectIdModel. Its externalPathGroupId is what the verification
			// query passes to -ppthg, while the register command used objectId.
			ExternalPathGroupObjectIdModel objectIdModel = (ExternalPathGroupObjectIdModel) query.getObjectIdModel();
			// The branch is chosen on a non-null WWN, while generateCliOption chooses its options
			// with StringUtils.isNotBlank.
			if (template.getExternalWwn() != null) {
				if (checkAddPathSucceeded(session, template.getPortId(), template.getExternalWwn(),
						objectIdModel.getExternalPathGroupId().toString())) {
					ret.add(objectId);
					return ret;
				}
			} else {
				// No virtual port ID is passed, so the parser compares rows against virtual port
				// 0.
				CliExternalIscsiNamePartial cliExternalIscsiNamePartial = this.getCliExternalIscsiName(session,
						template.getPortId(), iscsiIpAddress, template.getIscsiName(), null);

				// A null result means no etar row on the port matched the requested IQN, virtual
				// port and IP address.
				if (cliExternalIscsiNamePartial == null) {
					LogMsg msg = RipMessage.get().REST_ISCSI_TARGET_NOT_REGISTERED();
					throw new RestException(msg);
				}

				if (checkAddPathSucceeded(session, template.getPortId(), cliExternalIscsiNamePartial.getWwnPseudo(),
						objectIdModel.getExternalPathGroupId().toString())) {
					// The iSCSI branch, like the WWN branch, returns a list
					// holding the object ID.
					ret.add(objectId);
					return ret;
				}
			}
			// Reached when either branch's verification query finds no matching path after a
			// register that raised no error.
			LogMsg msg = RipMessage.get().REST_ADD_EX_PATH_NOT_CONNECT_EX_LUN();
			throw new RestException(msg);
		} catch (RaidManagerException e) {
			// If the helper returns without throwing, the method falls through to return the
			// still-empty list.
			ExternalPathGroupExceptionUtil.addPathThrowException(e, query);
		} finally {
			logger.endMethod(METHOD_NAME);
		}
		return ret;
	}

	/**
	 * Example: objectId "1", port "CL1-A" and WWN "W" give [-ppthg, 1, -pport, CL1-A, -pwwn, W]. A
	 * null, empty or whitespace WWN gives the iSCSI form, which adds -piqn and -pipaddr with the
	 * template's IQN and IP text.
	 */
	private List<String> generateCliOption() {
		List<String> commandList = new ArrayList<>();

		commandList.add("-ppthg");
		commandList.add(objectId);
		commandList.add("-pport");
		commandList.add(template.getPortId());

		if (StringUtils.isNotBlank(template.getExternalWwn())) {
			commandList.add("-pwwn");
			commandList.add(template.getExternalWwn());
		} else {
			commandList.add("-pwwn");
			commandList.add("0000000000000000");
			commandList.add("-piqn");
			commandList.add(template.getIscsiName());
			commandList.add("-pipaddr");
			commandList.add(template.getIscsiIpAddress());
		}

		return commandList;
	}

	/**
	 * Runs "query etar -pport <port>" and streams its output into a parser that keeps the last row
	 * matching the IQN, virtual port and IP address. CHAP_user is named as the column whose values
	 * may contain spaces.
	 */
	private CliExternalIscsiNamePartial getCliExternalIscsiName(IChannel session, String portId,
			InetAddress iscsiIpAddress, String iscsiName, Integer virtualPortId)
			throws RaidManagerException {
		CliFieldMapping.CliJavaMapping<CliExternalIscsiNamePartial> defs =
				CliFieldMapping.createCliJavaMapping(CliExternalIscsiNamePartial.class);

		CliParserForGetSpecifiedCliExIscsiNamePartial stdout =
				new CliParserForGetSpecifiedCliExIscsiNamePartial(defs, "CHAP_user", iscsiIpAddress, iscsiName,
						virtualPortId);

		session.createRaidCfg().query("etar", "-pport", portId).execute(stdout, 0);

		return stdout.getMatchedResource();
	}

	/**
	 * Runs "query path -ppthg <group>" and feeds every output line to a
	 * GetPathParserForCheckingAddPathResult built with the WWN and port. The parser's result is
	 * returned as the success flag.
	 */
	private boolean checkAddPathSucceeded(IChannel session, String port, String wwn, String pathGroupId)
			throws RaidManagerException {
		CliFieldMapping.CliJavaMapping<CliPath> pathDefs =
				CliFieldMapping.createCliJavaMapping(CliPath.class);

		GetPathParserForCheckingAddPathResult stdout =
				new GetPathParserForCheckingAddPathResult(pathDefs, wwn, port);

		List<String> options = new ArrayList<String>();
		options.add("-ppthg");
		options.add(pathGroupId);

		session.createRaidCfg().query("path", options.toArray()).execute(stdout, 0);

		return stdout.getResult();
	}
}
