/*
 * Reads the storage's iSCSI remote paths with a query "rtar" command, parsing its grid output into
 * CliRemotePathIscsi rows through the shared field mapping. Each row becomes a RemotePathIscsi,
 * with device ID and model filled in from the remote storages recorded in the database for this
 * device and substitution ID. getAllRemotePathIscsis converts every row, while
 * getSingleRemotePathIscsi returns the first row matching the four keys of an object ID model. In
 * both, a RaidManagerException lacking a full SSB code is mapped to a RestException through a
 * message selector, and one with a full SSB code is rethrown.
 */
package com.elbelio.hscs.focus.rip.rest.handler.remotepathiscsi.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliRemotePathIscsi;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.EnumUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.cli.CliGridResultParser;
import com.elbelio.hscs.focus.rip.rest.enums.SeriesNameType;
import com.elbelio.hscs.focus.rip.rest.handler.remotepathgroup.logic.RemotePathGroupMsgIdSelector;
import com.elbelio.hscs.focus.rip.rest.handler.remotepathiscsi.RemotePathIscsiObjectIdUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemotePathIscsi;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemoteStorage;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.RemotePathIscsiObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.RemoteStorageInfoUtils;
import com.elbelio.hscs.focus.rip.rest.utils.StatusCodeAnalyser;

import java.util.ArrayList;
import java.util.List;

/**
 * Logic of getting remote path of iscsi is included.
 */
public class GetRemotePathIscsiLogic {

	/**
	 * Built once per instance and shared by the parser that each query creates.
	 */
	private CliFieldMapping.CliJavaMapping<CliRemotePathIscsi> defs =
			CliFieldMapping.createCliJavaMapping(CliRemotePathIscsi.class);

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(
			GetRemotePathIscsiLogic.class);

	/**
	 * Used only to look up registered remote storages in the database.
	 */
	private RipManagerContext rip;

	public GetRemotePathIscsiLogic(RipManagerContext rip) {

		this.rip = rip;
	}

	/**
	 * Gets all remote path information of iscsi.
	 * Execute RM command to get all remote path of iscsi.
	 *
	 * @param session RaidManager session
	 * @param substitutionId Inquiry ID
	 * @return list of the all remote path
	 * @throws RipException RIPErrorCode occurs.
	 */
	public List<RemotePathIscsi> getAllRemotePathIscsis(
			IChannel session, Long substitutionId) throws RipException {

		final String METHOD_NAME = "getAllRemotePathIscsis";
		logger.beginMethod(METHOD_NAME);
		CliGridResultParser<CliRemotePathIscsi> stdout = new CliGridResultParser<>(defs);
		List<RemotePathIscsi> remotePathIscsi = new ArrayList<>();
		try {
			session.createRaidCfg().query("rtar").execute(stdout, 0);
			List<RemoteStorage> remoteStorageList = new ArrayList<>();
			// The database lookup is skipped when the query returns no rows, leaving the storage
			// list empty.
			if (!stdout.getResources().isEmpty()) {
				remoteStorageList = RemoteStorageInfoUtils.getRemoteStoragesFromDb(rip,
						session.getAuthentication().getStorage().getDevId(), substitutionId);
			}
			for (CliRemotePathIscsi cli : stdout.getResources()) {
				RemotePathIscsi rIscsi = createRemotePathIscsi(cli, remoteStorageList);
				if (rIscsi != null){
					remotePathIscsi.add(rIscsi);
				}
			}
		} catch (RaidManagerException e) {
			// When the SSB code or either of its parts is missing, the error code is mapped to an
			// HTTP status for a collection request.
			RemotePathIscsiMsgIdSelector remotePathIscsiMsgIdSelector = new RemotePathIscsiMsgIdSelector(e);
			SsbCode ssbCode = e.getSsbCode();
			if (e.getSsbCode() == null || ssbCode.getSsb1() == null || ssbCode.getSsb2() == null) {
				remotePathIscsiMsgIdSelector.errCodeAnalizer();
				LogMsg msg = remotePathIscsiMsgIdSelector.getMsg();
				int statusCode = StatusCodeAnalyser.getHttpStatusCodeForCollection(
						remotePathIscsiMsgIdSelector.getErrorCode());
				// A status of 200 swallows the error, and the list built so far is returned; it is
				// empty when the query command itself failed.
				if (statusCode == 200) {
					msg = null;
				} else {
					throw new RestException(statusCode, msg, e);
				}
			} else {
				// A complete SSB code is passed through unchanged.
				throw e;
			}
		} finally {
			logger.endMethod(METHOD_NAME);
		}
		return remotePathIscsi;
	}

	/**
	 * Gets information of the single object of remote path in the iscsi
	 * Execute RM command for getting single object remote path in the iscsi
	 *
	 * @param session RaidManager session
	 * @param remotePathIscsiObjectIdModel object ID model of remote path in the iscsi
	 * @param isPreparation for bulk
	 * @param substitutionId Inquiry ID
	 * @return the result of RM command for getting single remote path object in the iscsi
	 * @throws RipException RIPErrorCode occurs.
	 */
	public RemotePathIscsi getSingleRemotePathIscsi(
			IChannel session, RemotePathIscsiObjectIdModel remotePathIscsiObjectIdModel
			, boolean isPreparation, Long substitutionId) throws RipException {

		final String METHOD_NAME = "getSingleRemotePathIscsi";
		logger.beginMethod(METHOD_NAME);
		CliGridResultParser<CliRemotePathIscsi> stdout = new CliGridResultParser<>(defs);
		// Returned as is when no row matches, so the caller gets an empty object rather than null.
		RemotePathIscsi remotePathIscsi = new RemotePathIscsi();

		String remoteSerialNumber = remotePathIscsiObjectIdModel.getRemoteSerialNumber();
		String remoteStorageTypeId = remotePathIscsiObjectIdModel.getRemoteStorageTypeId();
		String localPortId = remotePathIscsiObjectIdModel.getLocalPortId();
		String remotePortId = remotePathIscsiObjectIdModel.getRemotePortId();
		try {
			session.createRaidCfg().query("rtar").execute(stdout, 0);
			List<RemoteStorage> remoteStorageList = new ArrayList<>();
			// Computed only when rows exist. The loop body runs only in that case, so a null value
			// there means the conversion returned null, which is failed through Assert.fail.
			String editRemoteSerialNumber = null;
			if (!stdout.getResources().isEmpty()) {
				remoteStorageList = RemoteStorageInfoUtils.getRemoteStoragesFromDb(rip,
						session.getAuthentication().getStorage().getDevId(), substitutionId);
				editRemoteSerialNumber = RemoteStorageInfoUtils.getEditSerialNumberForRaidManager(
						remoteStorageTypeId,
						remoteSerialNumber);

			}
			// Keys are compared case-insensitively against the converted serial number, and the
			// first matching row wins.
			for (CliRemotePathIscsi cli : stdout.getResources()) {
				if (editRemoteSerialNumber == null) {
					throw Assert.fail();
				} else if (editRemoteSerialNumber.equalsIgnoreCase(cli.getRemoteSerialNumber())
						&& remoteStorageTypeId.equalsIgnoreCase(cli.getRemotestorageTypeId())
						&& localPortId.equalsIgnoreCase(cli.getLocalPortId())
						&& remotePortId.equalsIgnoreCase(cli.getRemotePortId())) {
					remotePathIscsi = createRemotePathIscsi(cli, remoteStorageList);
					break;
				}
			}
		} catch (RaidManagerException e) {
			// Uses the remote path group selector and getHttpStatusCode with isPreparation. Unlike
			// the collection query, any status here is thrown as a RestException.
			RemotePathGroupMsgIdSelector remotePathGroupMsgIdSelector = new RemotePathGroupMsgIdSelector(e);
			SsbCode ssbCode = e.getSsbCode();
			if (e.getSsbCode() == null || ssbCode.getSsb1() == null || ssbCode.getSsb2() == null) {
				remotePathGroupMsgIdSelector.errCodeAnalizer();
				LogMsg msg = remotePathGroupMsgIdSelector.getMsg();
				int statusCode = StatusCodeAnalyser.getHttpStatusCode(
						remotePathGroupMsgIdSelector.getErrorCode(), isPreparation);
				throw new RestException(statusCode, msg, e);
			}
			throw e;
		} finally {
			logger.endMethod("getSingleRemotePathIscsi");
		}
		return remotePathIscsi;
	}

	/**
	 * Creates RemotePathIscsi object from the CLI result.
	 *
	 * @param cli CliRemotePathIscsi object
	 * @param remoteStorageList registered remote storages
	 * @return RemotePathIscsi object
	 */
	private RemotePathIscsi createRemotePathIscsi(CliRemotePathIscsi cli, List<RemoteStorage> remoteStorageList)
			throws RestException {

		// Each text column is copied only when it is non-null and not "-", which is treated as an
		// absent value, so absent columns leave the model field unset.
		RemotePathIscsi remotePathIscsi = new RemotePathIscsi();
		// The stored storage is found by the raw CLI serial number; when none matches, the device
		// ID and model stay unset.
		if (cli.getRemoteSerialNumber() != null) {
			RemoteStorage remoteStorage = RemoteStorageInfoUtils.getStorage(cli.getRemoteSerialNumber(),
					remoteStorageList);
			if (remoteStorage != null) {
				remotePathIscsi.setRemoteStorageDeviceId(remoteStorage
						.getstorageDeviceId());
				remotePathIscsi.setRemoteStorageModel(remoteStorage.getModel());
			}
		}

		if ((null != cli.getLocalPortId()) && (!"-".equals(cli.getLocalPortId()))) {
			remotePathIscsi.setLocalPortId(cli.getLocalPortId());
		}

		if ((null != cli.getRemoteSerialNumber()) && (!"-".equals(cli.getRemoteSerialNumber()))) {
			// get SerialNumberForRestAPI
			String editRemoteSerialNumber = StorageModelUtil.getOutputSerialNumberByRaidManagerStorageTypeId(
					cli.getRemotestorageTypeId(), cli.getRemoteSerialNumber());
			remotePathIscsi.setRemoteSerialNumber(editRemoteSerialNumber);
		}

		if ((null != cli.getRemotestorageTypeId()) && (!"-".equals(cli.getRemotestorageTypeId()))) {
			// The field receives the SeriesNameType model name, not the raw CLI type ID, and
			// receives null when the type is not recognised.
			remotePathIscsi.setRemoteStorageTypeId(getRemotestorageTypeId(cli));
		}

		if ((null != cli.getRemotePortId()) && (!"-".equals(cli.getRemotePortId()))) {
			remotePathIscsi.setRemotePortId(cli.getRemotePortId());
		}

		if ((null != cli.getRemoteIpAddress()) && (!"-".equals(cli.getRemoteIpAddress()))) {
			remotePathIscsi.setRemoteIpAddress(cli.getRemoteIpAddress());
		}

		// The TCP port is an Integer, so only null is checked; there is no "-" marker for it.
		if (null != cli.getRemoteTcpPort()) {
			remotePathIscsi.setRemoteTcpPort(cli.getRemoteTcpPort());
		}

		// Must stay last, because the ID is built from the fields set above.
		remotePathIscsi.setRemoteIscsiPortId(RemotePathIscsiObjectIdUtil.makeObjectIdForRemotePathIscsi(remotePathIscsi));
		return remotePathIscsi;
	}

	/**
	 * Gets the model name of the remote storage type.
	 *
	 * @param cli CliRemotePathIscsi object
	 * @return model name, or null if the storage type is unknown
	 */
	private String getRemotestorageTypeId(CliRemotePathIscsi cli) {

		String seriesName = null;
		// When enumOf yields null for the CLI type ID, seriesName stays null and is returned as
		// null.
		SeriesNameType seriesNameEnum = EnumUtil.enumOf(SeriesNameType.class, cli.getRemotestorageTypeId());
		if (seriesNameEnum != null) {
			seriesName = seriesNameEnum.getModel();
		}
		return seriesName;
	}
}
