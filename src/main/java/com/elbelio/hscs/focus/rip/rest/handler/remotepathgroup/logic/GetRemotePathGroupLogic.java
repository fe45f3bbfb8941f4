/*
 * Turns rows from a RAID manager rcu query into REST Rcu models.
 * getRemotePathsForSpecifiedPathGroup queries one path group, takes group fields from the first
 * row only and makes one RemotePaths entry per row. getAllRemotePathGroups queries every group and
 * makes one full Rcu per row. Both parse with the shared defs mapping and fetch the remote storage
 * list from the database only when rows came back, using it for device id and model. A RAID
 * manager error is rethrown when it carries both SSB parts; otherwise it is mapped to an HTTP
 * status, where 200 returns what was built so far.
 */
package com.elbelio.hscs.focus.rip.rest.handler.remotepathgroup.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliRemotePathGroup;
import com.elbelio.hscs.focus.rip.fw.base.EnumUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.cli.CliGridResultParser;
import com.elbelio.hscs.focus.rip.rest.enums.CuStatus;
import com.elbelio.hscs.focus.rip.rest.enums.PathStatus;
import com.elbelio.hscs.focus.rip.rest.enums.PortType;
import com.elbelio.hscs.focus.rip.rest.enums.SeriesNameType;
import com.elbelio.hscs.focus.rip.rest.handler.remotepathgroup.RemotePathGroupObjectIdUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.Rcu;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemotePaths;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemoteStorage;
import com.elbelio.hscs.focus.rip.rest.utils.DataCheckUtils;
import com.elbelio.hscs.focus.rip.rest.utils.RemoteStorageInfoUtils;
import com.elbelio.hscs.focus.rip.rest.utils.StatusCodeAnalyser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GetRemotePathGroupLogic {

    /** The defs. */
    @SuppressWarnings("rawtypes")
    private CliFieldMapping.CliJavaMapping<CliRemotePathGroup> defs = CliFieldMapping
            .createCliJavaMapping(CliRemotePathGroup.class);

    /** The logger. */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(GetRemotePathGroupLogic.class);

    /**
     * Used only to read the remote storage list from the database.
     */
    private RipManagerContext rip;

    public GetRemotePathGroupLogic(RipManagerContext rip) {
        this.rip = rip;
    }

    /**
     * Each CLI row describes one path of the group. When the query returns no rows the result is a
     * new, empty Rcu. isDelete is unboxed by the !isDelete test, so it must not be null.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public Rcu getRemotePathsForSpecifiedPathGroup(IChannel session, String remoteSerialNumber, 
            String remoteStorageTypeId, String pathGroupIdOrCuNumber,
            Boolean isDelete, Long substitutionId) throws RipException {

        final String METHOD_NAME = "getRemotePathsForSpecifiedPathGroup";
        logger.beginMethod(METHOD_NAME);
        // A new parser is built per call, so results from earlier queries never mix in.
        CliGridResultParser<CliRemotePathGroup> stdout = new CliGridResultParser(defs);
        Rcu rcu = new Rcu();
        try {
        	// The serial number is edited according to the storage type id before it goes to the
        	// RAID manager; callers pass the raw value.
        	String editRemoteSerialNumber = RemoteStorageInfoUtils.getEditSerialNumberForRaidManager(remoteStorageTypeId, 
        			remoteSerialNumber);
            List<RemotePaths> remotePaths = new ArrayList<RemotePaths>();
            session.createRaidCfg().query("rcu", "-pcuf", editRemoteSerialNumber, remoteStorageTypeId,
        			pathGroupIdOrCuNumber).execute(stdout, 0);
            List<RemoteStorage> remoteStorageList = new ArrayList<RemoteStorage>();
            // The database lookup is skipped when the query returned no rows.
            if(! stdout.getResources().isEmpty()) {
                remoteStorageList = RemoteStorageInfoUtils.getRemoteStoragesFromDb(rip,
                        session.getAuthentication().getStorage().getDevId(), substitutionId);
            }

            if(! stdout.getResources().isEmpty()) {
                // Only the first row supplies serial number, type id, group id and device data;
                // later rows add only to the path list.
                rcu = createSingleRemotePathGroup(stdout.getResources().get(0), remoteStorageList);
            }

            // Rows for which createRemotePaths returns null add no entry.
            for (CliRemotePathGroup cli: stdout.getResources()) {
            	RemotePaths remotepaths = createRemotePaths(cli);
            	if (remotepaths != null) {
            		remotePaths.add(remotepaths);
            	}
            }
            // With no path entries the remotePaths field of the Rcu is left unset rather than set
            // to an empty list.
            if (! remotePaths.isEmpty()) {
            	rcu.setRemotePaths(remotePaths);
            }
            
            // The object id is built only for plain lookups and only when a serial number was
            // mapped from the output.
            if (!isDelete && rcu.getRemoteSerialNumber() != null) {
                // Add remoteSerialNumber to objectId.
                rcu.setRemotepathGroupId(RemotePathGroupObjectIdUtil.makeObjectIdForRemotePathGroup(rcu));
            }
        } catch (RaidManagerException e) {
            RemotePathGroupMsgIdSelector remotePathGroupMsgIdSelector = new RemotePathGroupMsgIdSelector(
                    e);

            // An exception whose SSB code has both getSsb1 and getSsb2 set is rethrown unchanged;
            // others go through the message selector.
            SsbCode ssbCode = e.getSsbCode();
            if (e.getSsbCode() != null && ssbCode.getSsb1() != null && ssbCode.getSsb2() != null) {
                throw e;
            }

            remotePathGroupMsgIdSelector.errCodeAnalizer();
            LogMsg msg = remotePathGroupMsgIdSelector.getMsg();
            int statusCode = StatusCodeAnalyser
                    .getHttpStatusCode(remotePathGroupMsgIdSelector.getErrorCode());

            // A 200 status turns the error into a normal return of whatever rcu held when the
            // exception was raised; the finally block still logs the method end.
            if (statusCode == 200) {
                msg = null;
                return rcu;
            } else {
                throw new RestException(statusCode, msg, e);
            }                 
        } finally {
            logger.endMethod(METHOD_NAME);
        }
        
        return rcu;

    }

    /**
     * Unlike the single lookup, each row is mapped on its own to a full Rcu with an object id;
     * rows are not merged by group.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public List<Rcu> getAllRemotePathGroups (IChannel session, Long substitutionId) throws RipException {

        final String METHOD_NAME = "getAllRemotePathGroups";
        logger.beginMethod(METHOD_NAME);

        CliGridResultParser<CliRemotePathGroup> stdout = new CliGridResultParser(defs);
        List<Rcu> rcusList = new ArrayList<Rcu>();

        try {
            session.createRaidCfg().query("rcu").execute(stdout, 0);
            List<RemoteStorage> remoteStorageList = new ArrayList<RemoteStorage>();
            if(! stdout.getResources().isEmpty()) {
                remoteStorageList = RemoteStorageInfoUtils.getRemoteStoragesFromDb(rip,
                        session.getAuthentication().getStorage().getDevId(), substitutionId);
            }
            for (CliRemotePathGroup cli: stdout.getResources()) {
                Rcu rcu = createRemotePathGroup(cli, remoteStorageList);
                // Rows whose Rcu checkIsNull judges null are dropped from the list.
                if(! DataCheckUtils.checkIsNull(rcu)) {
                    rcusList.add(rcu);
                }
            }
        } catch (RaidManagerException e) {
            RemotePathGroupMsgIdSelector remotePathGroupMsgIdSelector = new RemotePathGroupMsgIdSelector(
                    e);

            SsbCode ssbCode = e.getSsbCode();
            if (e.getSsbCode() != null && ssbCode.getSsb1() != null && ssbCode.getSsb2() != null) {
                throw e;
            }

            remotePathGroupMsgIdSelector.errCodeAnalizer();
            LogMsg msg = remotePathGroupMsgIdSelector.getMsg();
            // Uses the collection variant of the status mapping, and a 200 result returns the list
            // built so far.
            int statusCode = StatusCodeAnalyser.getHttpStatusCodeForCollection(remotePathGroupMsgIdSelector.getErrorCode());

            if (statusCode == 200) {
                msg = null;
                return rcusList;
            } else {
                throw new RestException(statusCode, msg, e);
            }
        } finally {
            logger.endMethod(METHOD_NAME);
        }

        return rcusList;

    }

    /**
     * Fills every group and path field that has a value in the row, then always sets the object
     * id, even when few fields were filled.
     */
    private Rcu createRemotePathGroup(
            CliRemotePathGroup cli, List<RemoteStorage> remoteStorageList)
            throws RestException {
        Rcu rcu = new Rcu();
        /*****************************
         * Remote storage device  info
         *****************************/

        if (cli.getRemoteSerialNumber() != null) {
            // Device id and model come from the database list matched by the raw CLI serial
            // number; they stay unset when no entry matches.
            RemoteStorage remoteStorage = RemoteStorageInfoUtils.getStorage(cli.getRemoteSerialNumber(),
                    remoteStorageList);
            if(remoteStorage != null) {
                rcu.setRemoteStorageDeviceId(remoteStorage.getstorageDeviceId());
                rcu.setRemoteStorageModel(remoteStorage.getModel());
            }
        }
        /*****************************
         * Remote storage command device info
         *****************************/

        if (null != cli.getRemoteSerialNumber()
                && !"-".equals(cli.getRemoteSerialNumber())) {
        	// The output serial number is derived from both the CLI type id and the raw serial
        	// number.
        	String editRemoteSerialNumber = StorageModelUtil.getOutputSerialNumberByRaidManagerStorageTypeId(cli.getRemoteStorageTypeId(), cli.getRemoteSerialNumber());
            rcu.setRemoteSerialNumber(editRemoteSerialNumber);
        }

        if (null != cli.getRemoteStorageTypeId()
                && !"-".equals(cli.getRemoteStorageTypeId())) {
            // Stores the model of the matching SeriesNameType, or null when the CLI value matches
            // no constant.
            rcu.setRemoteStorageTypeId(getRemoteStorageTypeId(cli));
        }
        /*****************************
         * Paths information
         *****************************/
        if (null != cli.getPathGroupId()) {
            rcu.setPathGroupId(cli.getPathGroupId());
        }

        if (null != cli.getLocalCuNumber()
                && !"-".equals(cli.getLocalCuNumber())) {
            rcu.setLocalCuNumber(cli.getLocalCuNumber());
        }

        if (null != cli.getRemoteCuNumber()
                && !"-".equals(cli.getRemoteCuNumber())) {
            rcu.setRemoteCuNumber(cli.getRemoteCuNumber());
        }

        if (null != cli.getNumOfPathsMin()) {
            rcu.setMinNumOfPaths(cli.getNumOfPathsMin());
        }
        
        if (null != cli.getNumOfPaths()) {
            rcu.setNumOfPaths(cli.getNumOfPaths());
        }

        if (null != cli.getIncidentMode() && !"-".equals(cli.getIncidentMode())) {
            rcu.setIncidentMode(cli.getIncidentMode());
        }

        // A value of "E" sets the flag to true and "D" sets it to false; any other value leaves it
        // unset.
        if (cli.getIsFreezeOptionEnabled() != null && !"-".equals(cli.getIsFreezeOptionEnabled())
                && "E".equals(cli.getIsFreezeOptionEnabled())) {
            rcu.setIsFreezeOptionEnabled(true);
        } else if (cli.getIsFreezeOptionEnabled() != null && !"-".equals(cli.getIsFreezeOptionEnabled())
                && "D".equals(cli.getIsFreezeOptionEnabled())) {
            rcu.setIsFreezeOptionEnabled(false);
        }

        if (null != cli.getTimeoutValueForRemoteIOInSeconds()) {
            rcu.setTimeoutValueForRemoteIOInSeconds(cli
                    .getTimeoutValueForRemoteIOInSeconds());
        }

        if (null != cli.getRoundTripTimeInMilliSeconds()) {
            rcu.setRoundTripTimeInMilliSeconds(cli
                    .getRoundTripTimeInMilliSeconds());
        }

        if (null != cli.getCuType() && !"-".equals(cli.getCuType())) {
            rcu.setCuType(getCuType(cli));
        }

        if (null != cli.getPortType() && !"-".equals(cli.getPortType())) {
            rcu.setPortType(getPortType(cli));
        }

        // A CLI value naming a CuStatus constant is used as is; any other value becomes
        // CuStatus.Unknown.
        if (null != cli.getCuStatus() && !"-".equals(cli.getCuStatus())) {
            if(EnumUtil.checkEnumExists(CuStatus.class, cli.getCuStatus())) {
                rcu.setCuStatus(CuStatus.valueOf(cli.getCuStatus()));
            } else {
                rcu.setCuStatus(CuStatus.Unknown);
            }
        }

        // Add remoteSerialNumber to objectId.
        rcu.setRemotepathGroupId(RemotePathGroupObjectIdUtil.makeObjectIdForRemotePathGroup(rcu));
        return rcu;
    }

    /**
     * Maps only device data, serial number, type id and path group id. Path details go into
     * RemotePaths, and no object id is set here.
     */
    private Rcu createSingleRemotePathGroup(CliRemotePathGroup cli,List<RemoteStorage> remoteStorageList)
            throws RestException {
        Rcu rcu = new Rcu();
        /*****************************
         * Remote storage device  info
         *****************************/

        if (cli.getRemoteSerialNumber() != null) {
            RemoteStorage remoteStorage = RemoteStorageInfoUtils.getStorage(cli.getRemoteSerialNumber(), remoteStorageList);
            if(remoteStorage != null) {
                rcu.setRemoteStorageDeviceId(remoteStorage.getstorageDeviceId());
                rcu.setRemoteStorageModel(remoteStorage.getModel());
            }
        }
        /*****************************
         * Remote storage command device info
         *****************************/

        if (null != cli.getRemoteSerialNumber()
                && !"-".equals(cli.getRemoteSerialNumber())) {
        	String editRemoteSerialNumber = StorageModelUtil.getOutputSerialNumberByRaidManagerStorageTypeId(cli.getRemoteStorageTypeId(), cli.getRemoteSerialNumber());
            rcu.setRemoteSerialNumber(editRemoteSerialNumber);
        }

        if (null != cli.getRemoteStorageTypeId()
                && !"-".equals(cli.getRemoteStorageTypeId())) {
            rcu.setRemoteStorageTypeId(getRemoteStorageTypeId(cli));
        }

        /*****************************
         * Paths information
         *****************************/

        if (null != cli.getPathGroupId()) {
            rcu.setPathGroupId(cli.getPathGroupId());
        }
        return rcu;
    }

    /**
     * Maps the per-path fields of one row, and returns null when checkIsNull judges the result
     * empty, so callers skip it.
     */
    private RemotePaths createRemotePaths(
            CliRemotePathGroup cli) {

        RemotePaths remotePaths = new RemotePaths();

        if (null != cli.getLocalCuNumber()
                && !"-".equals(cli.getLocalCuNumber())) {
            remotePaths.setLocalCuNumber(cli.getLocalCuNumber());
        }

        if (null != cli.getRemoteCuNumber()
                && !"-".equals(cli.getRemoteCuNumber())) {
            remotePaths.setRemoteCuNumber(cli.getRemoteCuNumber());
        }

        if (null != cli.getCuType() && !"-".equals(cli.getCuType())) {
        	remotePaths.setCuType(getCuType(cli));
        }

        if (null != cli.getPortType() && !"-".equals(cli.getPortType())) {
            remotePaths.setPortType(getPortType(cli));
        }

        if (null != cli.getPathNumber()) {
            remotePaths.setPathNumber(cli.getPathNumber());
        }

        if (null != cli.getLocalPortId()
                && !"-".equals(cli.getLocalPortId())) {
            remotePaths.setLocalPortId(cli.getLocalPortId());
        }

        if (null != cli.getRemotePortId()
                && !"-".equals(cli.getRemotePortId())) {
        	remotePaths.setRemotePortId(cli.getRemotePortId());
        }

        // A "-" status maps to IN_PRG instead of being skipped, and a name matching no PathStatus
        // constant maps to Unknown.
        if (null != cli.getPathStatus()) {
        	if ("-".equals(cli.getPathStatus())) {
        		remotePaths.setPathStatus(PathStatus.IN_PRG);
        	} else {
        		if(EnumUtil.checkEnumExists(PathStatus.class, cli.getPathStatus())) {
        			remotePaths.setPathStatus(PathStatus.valueOf(cli.getPathStatus()));
        		} else {
        			remotePaths.setPathStatus(PathStatus.Unknown);
        		}
        	}
        }

        // If any entry of the SSID array is "-", the whole array is left out.
        if(null != cli.getSsids() && !(Arrays.asList(cli.getSsids()).contains("-"))){
            remotePaths.setSsids(cli.getSsids());
        }

        if ( DataCheckUtils.checkIsNull(remotePaths)) {
        	return null;
        }

        return remotePaths;
    }

    /**
     * Looks up the SeriesNameType constant for the CLI type id and returns its model, or null when
     * no constant matches.
     */
    private String getRemoteStorageTypeId(CliRemotePathGroup cli) {

        String seriesName = null;
        SeriesNameType seriesNameEnum = EnumUtil.enumOf(SeriesNameType.class, cli.getRemoteStorageTypeId());

        if(seriesNameEnum != null) {
            seriesName = seriesNameEnum.getModel();
        }

        return seriesName;
    }

    /**
     * A case-sensitive match: "RCU" gives "REMOTE", "MCU" gives "LOCAL", and any other value gives
     * null.
     */
    private String getCuType(CliRemotePathGroup cli) {
        if(cli.getCuType().equals("RCU")) {
            return "REMOTE";
        }
        else if(cli.getCuType().equals("MCU")) {
            return "LOCAL";
        }
        return null;
     }

    /**
     * A port type matching no PortType constant becomes PortType.Unknown, never null.
     */
    private PortType getPortType(CliRemotePathGroup cli) {
        PortType portType = EnumUtil.enumOf(PortType.class, cli.getPortType());

        if (portType != null) {
            return portType;
        }

        return PortType.Unknown;
    }

}
