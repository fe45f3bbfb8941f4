/*
 * Builds REST Port models for storage ports from three sources. CLI grid output from raidcom get
 * port and raidcfg queries is parsed into CliPort rows and merged into one Port per port ID. RMI
 * interface and key-value calls add logins, channel board, T10PI and iSCSI IPv6 data, and a
 * communication client reads login tables directly for addLoginsOnBmc. The collection methods
 * return new lists, getPort assembles one port from two raidcom queries plus its collection entry,
 * and the add-logins methods change Port objects the caller already holds. The only shared state
 * is the static memory budget guarded by locker, which addLoginsOnBmc reserves and returns around
 * each call.
 */
package com.elbelio.hscs.focus.rip.rest.handler.port.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.association.rmi.RmiDataConverter;
import com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.basic.GetHostGroupInfoDetailLogic;
import com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.lunmanager.GetAllIscsiPortLogic;
import com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.lunmanager.GetAllWwnListLogic;
import com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.lunmanager.GetLoginWwnStatusLogic;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.enums.RmiIscsiIpv6GlobalAddress2StatusCode;
import com.elbelio.hscs.focus.rip.dmn.enums.RmiIscsiVirtualPortMode;
import com.elbelio.hscs.focus.rip.dmn.enums.RmiPortT10pi;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.NewCommunicationClient;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCItemConvertor;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.isdt_hostlogint;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_iscsi_ini_inft;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_iscsi_initiator_upt;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_iscsi_target_upt;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_lunsect_dwnt;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_sechostt;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.tpct_hostlogint;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidCfg;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliPort;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.cfg.CfgCliPort;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiKeyValueConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceHostGroup;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceHostGroupInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfacePortInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceWWN;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.lunmanager.RmiInterfaceAllWwn;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.lunmanager.RmiInterfaceAllWwnList;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.lunmanager.RmiInterfaceLoginWwn;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.lunmanager.RmiInterfaceLoginWwnStatus;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.iscsi.RmiIscsiAllPortAddress;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.iscsi.RmiIscsiIpv6GlobalAddress;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.iscsi.RmiIscsiPortAddress;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.iscsi.RmiIscsiPortIpv6;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.iscsi.RmiIscsiPortNetworkConditions;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.iscsi.RmiIscsiReadAllIScsiInitiators;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.lunmanager.RmiAllIscsiPorts;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.lunmanager.RmiIscsiPort;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.lunmanager.RmiIscsiTarget;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.lunmanager.RmiLoginIscsiNamesHistory;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.lunmanager.RmiRemoteIscsiNames;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.utils.PortConvertUtil;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.EnumUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestRetryException;
import com.elbelio.hscs.focus.rip.rest.base.cli.CliGridResultParser;
import com.elbelio.hscs.focus.rip.rest.enums.IscsiIpv6GlobalAddress2Status;
import com.elbelio.hscs.focus.rip.rest.enums.IscsiVirtualPortMode;
import com.elbelio.hscs.focus.rip.rest.enums.PortConnection;
import com.elbelio.hscs.focus.rip.rest.enums.T10piMode;
import com.elbelio.hscs.focus.rip.rest.handler.hostgroup.HostGroupObjectIdUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.HostGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ipv6GatewayGlobalAddress;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ipv6GlobalAddress;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ipv6GlobalAddress2;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ipv6LinkLocalAddress;
import com.elbelio.hscs.focus.rip.rest.model.v1.Logins;
import com.elbelio.hscs.focus.rip.rest.model.v1.Port;
import com.elbelio.hscs.focus.rip.rest.model.v1.TcpOption;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;
import com.elbelio.hscs.focus.rip.rest.utils.StatusCodeAnalyser;
import com.elbelio.hscs.focus.rip.rest.utils.ThreadMemoryManagement;

import java.lang.reflect.InvocationTargetException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * get port information Logic.
 */
public class GetPortLogic {
    /**
     * Used only to trace the start and end of addLoginsOnBmc.
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(GetPortLogic.class);
    /**
     * Column-to-field mapping for CliPort grid output, used by every raidcom-based parser this
     * instance creates; the raidcfg path builds its own CfgCliPort mapping instead.
     */
    private final CliFieldMapping.CliJavaMapping<CliPort> defs;
    /**
     * HYPHEN.
     */
    public static final String HYPHEN = "-";
    /**
     * UNKN.
     */
    public static final String UNKN = "UNKN";
    /**
     * HNASU.
     */
    public static final String HNASU = "HNASU";
    /**
     * HNASS.
     */
    public static final String HNASS = "HNASS";

    /**
     * Charged once per port for a fibre login history when addLoginsOnBmc sizes its reservation;
     * the temporary-area constants below are added once per call, whatever the port count.
     */
    private static final int FIBRE_LOGIN_HISTORY_SIZE = 117;
    /**
     * Per-port charge for an iSCSI login history, about 2.8 times the fibre charge.
     */
    private static final int ISCSI_LOGIN_HISTORY_SIZE = 327;
    /**
     * Fixed charge added once to every fibre-only estimate.
     */
    private static final int FIBRE_TEMPORARY_AREA_SIZE = 7360;
    /**
     * Fixed charge added once to every estimate that is not fibre-only, including the mixed
     * formula.
     */
    private static final int ISCSI_TEMPORARY_AREA_SIZE = 17500;
    /**
     * Port count at which the mixed estimate in addLoginsOnBmc switches formula; at or below 40
     * ports the iSCSI formula is used even when the query type is not ISCSI.
     */
    private static final int ISCSI_MAX_PORT_NUMBER = 40;
    /**
     * Series for which createSinglePort leaves the MAC address unset; membership is tested through
     * ArchitectureAnalyzer.containsSpecifiedStorageSeries, not by a plain list lookup.
     */
    private static final List<StorageSeries> MAC_ADDR_UNSUPPORTED_STORAGES = Arrays.asList(StorageSeries.R500, StorageSeries.R600,
            StorageSeries.R700, StorageSeries.R800, StorageSeries.HM700, StorageSeries.HM800, StorageSeries.INDETERMINATION);

    /**
     * Remaining budget shared by every instance of the class. addLoginsOnBmc subtracts its
     * estimate before the reads and adds the same amount back in a finally block, so the value
     * returns to where it started once all calls finish. Starts at 32000 unless setRestMemory
     * replaces it.
     */
    private static int restMemory = 32000;
    /**
     * Monitor for every read-modify-write of restMemory in addLoginsOnBmc, making the check and
     * the subtraction one atomic step so two requests cannot both pass the check against the same
     * remaining amount.
     */
    private static final Object locker = new Object();

    /**
     * Constructor of GetPortLogic.
     * 
     * @param defs Cli field mapping.
     */
    public GetPortLogic(CliFieldMapping.CliJavaMapping<CliPort> defs) {
        this.defs = defs;
    }

    /**
     * Set Rest memory.
     * @param restMemory Rest memory.
     */
    public static void setRestMemory(int restMemory) {
        // Assigns without taking locker and replaces whatever budget remains; calls already
        // running still add their amount back when they finish, so the total then ends at the new
        // value plus those returned amounts.
        GetPortLogic.restMemory = restMemory;
    }

    /**
     * get all port information list.
     * 
     * @param channel Channel.
     * @return Port information.
     * @throws RipException Rest exception.
     */
    public List<Port> getAllPorts(IChannel channel) throws RipException {
        // Keeps HNASU and HNASS rows; getPort relies on this overload when it looks up the
        // collection entry for one port.
        return getAllPorts(channel, true);
    }

    /**
     * get all port information list.
     * 
     * @param channel   Channel
     * @param withHnasPort   HNAS port display flag.
     *                       false - do not display HNAS port information
     *                       true - display HNAS port information
     * @return Port information.
     * @throws RipException Rest exception.
     */
    public List<Port> getAllPorts(IChannel channel, boolean withHnasPort) throws RipException {
        CliGridResultParser<CliPort> stdout = new CliGridResultParser<>(defs);
        // Starts as an empty list so that an error accepted with status 200 below returns an empty
        // result rather than null.
        List<Port> ports = new ArrayList<>();
        try {
            // Runs raidcom get port and feeds its grid output into stdout; createPorts only runs
            // when the command completes, so after an exception ports is still the empty list.
            channel.createRaidCom().get("port").execute(stdout, new int[] { 0 });
            ports = createPorts(stdout.getResources(), withHnasPort);
        } catch (RaidManagerException e) {
            // An error with no SsbCode, or with either SSB part missing, is mapped by
            // PortMsgIdSelector to an error code and then to an HTTP status; any status other than
            // 200 becomes a RestException carrying the original exception as its cause. An error
            // with both SSB parts is rethrown unchanged for the caller to handle.
            PortMsgIdSelector portMsgIdSelector = new PortMsgIdSelector(e);
            SsbCode ssbCode = e.getSsbCode();
            if (e.getSsbCode() == null || (ssbCode.getSsb1() == null || ssbCode.getSsb2() == null)) {
                portMsgIdSelector.errCodeAnalizer();
                LogMsg msg = portMsgIdSelector.getMsg();
                int statusCode = StatusCodeAnalyser.getHttpStatusCodeForCollection(portMsgIdSelector.getErrorCode());
                if (statusCode != HttpURLConnection.HTTP_OK) {
                    throw new RestException(statusCode, msg, e);
                }
                msg = null;
                // status 200: the error is ignored and the empty list is returned
            } else {
                throw e;
            }
        }
        return ports;
    }

    /**
     * get all port information list by RaidCfg.
     * 
     * @param channel   Channel.
     * @param withHnasPort   HNAS port display flag.
     *                       false - do not display HNAS port information
     *                       true - display HNAS port information
     * @return Port information.
     * @throws RipException Rest exception.
     */
    public List<Port> getAllPortsByRaidCfg(IChannel channel, boolean withHnasPort) throws RipException {
        // Runs the default port query; getAllPortsWithoutACLCheck prepares its RaidCfg
        // differently, but both end in the same private overload.
        RaidCfg raidCfg = channel.createRaidCfg().query("port");
        return getAllPortsByRaidCfg(raidCfg, withHnasPort);
    }

    /**
     * get all port information list without ACL check.
     * 
     * @param channel   Channel
     * @param withHnasPort   HNAS port display flag.
     *                       false - do not display HNAS port information
     *                       true - display HNAS port information
     * @return Port information.
     * @throws RipException Rest exception.
     */
    public List<Port> getAllPortsWithoutACLCheck(IChannel channel, boolean withHnasPort) throws RipException {
        // Unlike the overload above, the RaidCfg is marked hidden and given the
        // HORCC_DISABLE_RSGFILTER environment entry and the -prsgfilter option; all of these must
        // be set before the private overload calls execute.
        RaidCfg raidCfg = channel.createRaidCfg();
        raidCfg.setHidden(true);
        raidCfg.addEnv("HORCC_DISABLE_RSGFILTER", "1");
        raidCfg.query("port", "-prsgfilter", 0);
        
        return getAllPortsByRaidCfg(raidCfg, withHnasPort);
    }
    
    /**
     * get all port information list by RaidCfg.
     * 
     * @param raidCfg raidcfg
     * @param withHnasPort   HNAS port display flag.
     *                       false - do not display HNAS port information
     *                       true - display HNAS port information
     * @return Port information.
     * @throws RipException Rest exception.
     */
    private List<Port> getAllPortsByRaidCfg(RaidCfg raidCfg, boolean withHnasPort) throws RipException {
        // Uses a mapping built from the CfgCliPort class rather than the defs field, because
        // raidcfg output is parsed into CfgCliPort rows; createPorts accepts them since it takes
        // any CliPort subtype.
        CliGridResultParser<CfgCliPort> stdout = new CliGridResultParser<>(CliFieldMapping.createCliJavaMapping(CfgCliPort.class));
        List<Port> ports = new ArrayList<>();
        try {
            raidCfg.execute(stdout, new int[] { 0 });
            ports = createPorts(stdout.getResources(), withHnasPort);
        } catch (RaidManagerException e) {
            PortMsgIdSelector portMsgIdSelector = new PortMsgIdSelector(e);
            SsbCode ssbCode = e.getSsbCode();
            // Same SSB rule as getAllPorts: with no SsbCode or a missing part the error is turned
            // into an HTTP status and a status of 200 leaves ports empty, while a full SSB pair is
            // rethrown as is. The message is only built when an exception is thrown.
            if (e.getSsbCode() == null || (ssbCode.getSsb1() == null || ssbCode.getSsb2() == null)) {
                portMsgIdSelector.errCodeAnalizer();
                int statusCode = StatusCodeAnalyser.getHttpStatusCodeForCollection(portMsgIdSelector.getErrorCode());
                if (statusCode != HttpURLConnection.HTTP_OK) {
                    LogMsg msg = portMsgIdSelector.getMsg();
                    throw new RestException(statusCode, msg, e);
                }
                // status 200: the error is ignored and the empty list is returned
            } else {
                throw e;
            }
        }
        return ports;

    }

    /**
     * create a list of Port information.
     * 
     * @param cliPorts  CliPort information.
     * @param withHnasPort   HNAS port display flag.
     *                       false - do not display HNAS port information
     *                       true - display HNAS port information
     * @return Ports information.
     */
    private List<Port> createPorts(List<? extends CliPort> cliPorts, boolean withHnasPort) {
        // Turns CLI rows into Port objects in row order. A row whose ID matches the previous kept
        // row is a follow-on row carrying another port attribute, and up to four such rows are
        // merged as traced below. Output order follows the order in which each port's first row
        // appears.
        List<Port> ports = new ArrayList<>();
        // Starts empty so the first kept row always counts as a new port; rows dropped by the HNAS
        // filter do not update it.
        String prevPortId = "";
        int index = 0;
        boolean isAdd = false;
        Port port = new Port();
        // This array is shared across consecutive rows of the same port. It collects up to four
        // attributes, in slots 0 to 3, and is replaced when a new port starts or after the fourth one.
        String[] cliPortAttributes = new String[4];
        boolean isPortCreate = false;

        for (CliPort cli : cliPorts) {
            // isPortCreate is reset for every row, so each row is checked against the HNAS filter
            // on its own.
            isPortCreate = false;
            if (withHnasPort) {
                isPortCreate = true;
            } else if (!HNASU.equalsIgnoreCase(cli.getPortType()) && !HNASS.equalsIgnoreCase(cli.getPortType())) {
                isPortCreate = true;
            }
            if (isPortCreate) {
                // A row with the same ID as the last kept row is a follow-on, and index counts the
                // follow-on rows of the current group (1 to 3). A new ID restarts index at 0 with
                // a fresh attribute array, so attributes never carry over from one port to the
                // next.
                if (prevPortId.equals(cli.getPortId())) {
                    isAdd = true;
                    index++;
                } else {
                    isAdd = false;
                    index = 0;
                    cliPortAttributes = new String[4];
                }

                port = createPort(cli, cliPortAttributes, isAdd, index);

                // Trace for a port with four rows carrying attributes A, B, C, D: row 1 (index 0)
                // adds a Port with just [A] and stores A in slot 0; rows 2 and 3 only fill slots 1
                // and 2, and their Port objects are dropped because isAdd is true; row 4 (index 3)
                // fills slot 3, clears isAdd, removes the row-1 Port and adds a Port holding [A,
                // B, C, D]. With only two or three rows the row-1 Port with [A] is the one that
                // stays.
                if (index == 3) {
                    isAdd = false;
                }
                if (!isAdd) {
                    isAdd = false;
                    if (index == 3) {
                        // The last list entry is this port's first-row Port at this point, because
                        // the follow-on rows before the fourth added nothing.
                        ports.remove(ports.size() - 1);
                    }
                    ports.add(port);

                    if (index == 3) {
                        // After a merged port is added the array and index restart, so a fifth row
                        // with the same ID counts as index 1 against a fresh array and is not
                        // added on its own.
                        cliPortAttributes = new String[4];
                        index = 0;
                    }
                    port = new Port();
                }
                prevPortId = cli.getPortId();
            }
        }

        return ports;

    }

    /**
     * add logins information to ports.
     * 
     * @param ports    port information list.
     * @param rip      RipManagerContext.
     * @param auth     Authentication.
     * @param portType port type.
     * @throws RipException Rest exception.
     */
    public void addLogins(List<Port> ports, RipManagerContext rip, Authentication auth, String portType)
            throws RipException {
        // These start null and are filled only by the block that fits portType, so the per-port
        // loop can only use the data set whose block ran.
        List<RmiInterfaceAllWwnList> allWwnList = null;
        List<RmiInterfaceLoginWwnStatus> loginWwnStatus = null;
        Map<String, RmiInterfaceAllWwnList> allWwnMap = null;
        List<RmiInterfaceHostGroupInfoDetail> hostGroupInfoDetail = null;
        List<RmiIscsiPort> iscsiPorts = null;
        Map<String, RmiIscsiPort> loginIscsiMap = null;

        if (!"ISCSI".equalsIgnoreCase(portType)) {
            // All three calls share one interface connection, which try-with-resources closes even
            // when a call fails; a RipException raised inside is translated to a REST exception by
            // RestExceptionUtil.
            try (IRmiInterfaceConnection rmiConnection = rip.getRmiApiCtrl().openInterfaceConnection(auth)) {
                GetAllWwnListLogic getAllWwnListLogic = new GetAllWwnListLogic(rip);
                allWwnList = getAllWwnListLogic.getAllwwnList(rmiConnection);

                GetLoginWwnStatusLogic getLoginWwnStatusLogic = new GetLoginWwnStatusLogic(rip);
                loginWwnStatus = getLoginWwnStatusLogic.getLoginWwnStatus(rmiConnection);

                // Keys are long port names converted from the display names so that the lookup by
                // Port.getPortId below can match; ports with no registered WWNs are left out of
                // the map.
                allWwnMap = createAllWwnMap(allWwnList);

                // Host group details are requested for every port in the WWN list, including ports
                // left out of allWwnMap for having no WWNs.
                List<Short> portIdList = new ArrayList<>();
                for (RmiInterfaceAllWwnList allWwn : allWwnList) {
                    Short portId = allWwn.getPortId();
                    portIdList.add(portId);
                }

                GetHostGroupInfoDetailLogic getHostGroupInfoDetailLogic = new GetHostGroupInfoDetailLogic(rip);
                hostGroupInfoDetail = getHostGroupInfoDetailLogic.getHostGroupInfoDetail(rmiConnection, portIdList);
            } catch (RipException ex) {
                throw RestExceptionUtil.translateToRestExceptionForRmi(ex);
            }
        }

        // The iSCSI data is fetched for every portType except FIBRE and FCoE, and the WWN block
        // above runs for every portType except ISCSI, so any other value, such as an unset type,
        // runs both.
        if (!"FIBRE".equalsIgnoreCase(portType) && !"FCoE".equalsIgnoreCase(portType)) {
            RmiAllIscsiPorts rmiAllIscsiPorts = getAllIscsiPort(rip, auth);
            iscsiPorts = rmiAllIscsiPorts.getIscsiPorts();
            loginIscsiMap = createLoginIscsiMap(iscsiPorts);
        }

        // Each port takes logins from the data set for its own type. FIBRE and FCoE ports with no
        // allWwnMap entry and ISCSI ports with no loginIscsiMap entry are skipped and keep their
        // current logins; a port of any other type falls through both branches and gets null
        // logins.
        for (Port port : ports) {
            String portId = port.getPortId();
            List<Logins> loginsOfPort = null;

            if ("FIBRE".equalsIgnoreCase(port.getPortType()) || "FCoE".equalsIgnoreCase(port.getPortType())) {
                RmiInterfaceAllWwnList wwnListOfPort = null;
                RmiInterfaceAllWwn[] wwns = null;

                if (allWwnMap.containsKey(portId)) {
                    wwnListOfPort = allWwnMap.get(portId);
                    wwns = wwnListOfPort.getWwns();
                } else {
                    continue;
                }

                RmiInterfaceLoginWwn[] loginStatus = null;
                // Login states are matched by port display name and host groups by port ID; when
                // nothing matches, loginStatus or hostGroupListOfPort stays null, which
                // createWwnLoginsOfPort treats as not logged in and no host group for every WWN.
                for (RmiInterfaceLoginWwnStatus statusOfPort : loginWwnStatus) {
                    if (wwnListOfPort.getPortDisplayName().equals(statusOfPort.getPortDisplayName())) {
                        loginStatus = statusOfPort.getWwns();
                        break;
                    }
                }

                List<RmiInterfaceHostGroup> hostGroupListOfPort = null;
                for (RmiInterfaceHostGroupInfoDetail hostGroup : hostGroupInfoDetail) {
                    if (wwnListOfPort.getPortId() == hostGroup.getPortId()) {
                        hostGroupListOfPort = hostGroup.getHostGroupList();
                        break;
                    }
                }

                loginsOfPort = createWwnLoginsOfPort(portId, wwns, loginStatus, hostGroupListOfPort);
            } else if ("ISCSI".equalsIgnoreCase(port.getPortType())) {
                if (loginIscsiMap.containsKey(portId)) {
                    // All three lists come from the same RmiIscsiPort entry; createLoginIscsiMap
                    // has already dropped ports whose login history is empty.
                    List<RmiLoginIscsiNamesHistory> historyOfPort = loginIscsiMap.get(portId).getLoginIscsiNamesHistory();
                    List<RmiIscsiTarget> iscsiTargetOfPort = loginIscsiMap.get(portId).getIscsiTargets();
                    List<RmiRemoteIscsiNames> iscsiNamesOfPort = loginIscsiMap.get(portId).getRemoteIscsiNames();
                    loginsOfPort = createIscsiLoginsOfPort(historyOfPort, iscsiTargetOfPort, iscsiNamesOfPort, portId);
                } else {
                    continue;
                }
            }

            port.setLogins(loginsOfPort);
        }
    }

    /**
     * add logins information of BMC to ports.
     * 
     * @param ports     port information list.
     * @param rip       RipManagerContext.
     * @param auth      Authentication.
     * @param qryPortType port type.
     * @throws RipException Rest exception.
     */
    public void addLoginsOnBmc(List<Port> ports, RipManagerContext rip, Authentication auth, String qryPortType)
            throws RipException {
        // Reads login tables directly through NewCommunicationClient instead of RMI. Before any
        // request it estimates the memory the call needs, reserves it from the shared budget or
        // fails with RestRetryException, and returns it in the outer finally block whether the
        // reads succeed or throw.
        final String METHOD_NAME = "addLoginsOnBmc";
        logger.beginMethod(METHOD_NAME);
        
        int expectMemory;
        // Worked estimates. FIBRE or FCoE with 10 ports: 117 * 10 + 7360 = 8530. ISCSI, or any
        // other type with at most 40 ports, for 10 ports: 327 * 10 + 17500 = 20770. Any other type
        // with 50 ports: (25 - 20) * 4 * 117 + (40 - 25) * 2 * 327 + 17500 = 2340 + 9810 + 17500 =
        // 29650. Integer division makes 51 ports give the same halves as 50.
        if ("FIBRE".equalsIgnoreCase(qryPortType) || "FCoE".equalsIgnoreCase(qryPortType)) {
            expectMemory = FIBRE_LOGIN_HISTORY_SIZE * ports.size() + FIBRE_TEMPORARY_AREA_SIZE;
        } else if ("ISCSI".equalsIgnoreCase(qryPortType) || ports.size() <= ISCSI_MAX_PORT_NUMBER) {
            expectMemory = ISCSI_LOGIN_HISTORY_SIZE * ports.size() + ISCSI_TEMPORARY_AREA_SIZE;
        } else {
            expectMemory = (ports.size() / 2 - (ISCSI_MAX_PORT_NUMBER / 2)) * 4 * FIBRE_LOGIN_HISTORY_SIZE
                    + (ISCSI_MAX_PORT_NUMBER - ports.size() / 2) * 2 * ISCSI_LOGIN_HISTORY_SIZE
                    + ISCSI_TEMPORARY_AREA_SIZE;
        }
        
        // With the default 32000, a 29650 reservation leaves 2350, and a second such call arriving
        // in the meantime is rejected at once with a server-busy RestRetryException instead of
        // waiting. Nothing has been subtracted when it throws, and the throw happens before the
        // try whose finally adds the amount back.
        synchronized (locker) {
            if (restMemory < expectMemory) {
                throw new RestRetryException(RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO());
            }
            restMemory -= expectMemory;
        }
        
        // ThreadMemoryManagement also reserves the same estimate for the duration of the reads; it
        // is closed before the shared budget is restored, because the outer finally runs after
        // this try-with-resources ends.
        try (ThreadMemoryManagement threadMemoryManagement = ThreadMemoryManagement.reserve(expectMemory)) {
            // One client serves every port. An InvocationTargetException from any request ends the
            // whole call with HTTP 500 and REST_NC_DKC_PROCESS_ERROR, and logins already set on
            // earlier ports stay set.
            try (NewCommunicationClient client = new NewCommunicationClient(auth)) {
                for (Port port : ports) {
                    // The REST port name is converted to the numeric port used by the bitmap and
                    // table requests, according to the storage model of the authenticated session.
                    int portNumber = PortConvertUtil.convertPortNameToPortId(auth.getStorage().getModel(), port.getPortId());
                    List<Logins> loginsOfPort = null;

                    // A port is read only when its own type fits the query type: iSCSI ports are
                    // skipped for FIBRE or FCoE queries, fibre-channel ports are skipped for ISCSI
                    // queries, and ports of any other type are always skipped.
                    if ("ISCSI".equalsIgnoreCase(port.getPortType()) && !"FIBRE".equalsIgnoreCase(qryPortType)
                            && !"FCoE".equalsIgnoreCase(qryPortType)) {
                        loginsOfPort = getLoginsOnBmcIscsi(client, port.getPortId(), portNumber);
                    } else if (("FIBRE".equalsIgnoreCase(port.getPortType()) || "FCoE".equalsIgnoreCase(port.getPortType()))
                            && !"ISCSI".equalsIgnoreCase(qryPortType)) {
                        loginsOfPort = getLoginsOnBmcFibre(client, port.getPortId(), portNumber);
                    } else {
                        continue;
                    }

                    // Ports that yield no login rows keep whatever logins they already had rather
                    // than getting an empty list.
                    if (loginsOfPort != null && !loginsOfPort.isEmpty()) {
                        port.setLogins(loginsOfPort);
                    }
                }
            } catch (InvocationTargetException ex) {
                LogMsg msg = RipMessage.get().REST_NC_DKC_PROCESS_ERROR();
                throw new RestException(HttpURLConnection.HTTP_INTERNAL_ERROR, msg);
            } finally {
                logger.endMethod(METHOD_NAME);
            }
        } finally {
            synchronized (locker) {
                restMemory += expectMemory;
            }
        }
    }

    /**
     * Get iscsi logins information on BMC.
     *  
     * @param client    NewCommunicationClient
     * @param portId    port Id.
     * @param portNumber port Number.
     * @return login information on BMC.
     * @throws RipException Rest exception.
     * @throws InvocationTargetException InvocationTargetException.
     */
    private List<Logins> getLoginsOnBmcIscsi(NewCommunicationClient client, String portId, int portNumber)
            throws RipException, InvocationTargetException {
        // Makes three reads for one port and then joins them: the login name list, the initiator
        // table holding nicknames, and the target table holding a target name per host group
        // number. Any nonzero DKC return code ends the call with HTTP 500.
        List<Logins> loginsOfPort = new ArrayList<>();
        
        /* Get login iscsi name list */
        isdt_hostlogint iScsiNameList = new isdt_hostlogint();
        iScsiNameList.initialize();
        // Selects the single port in a bitmap of 32-bit words, most significant bit first: for
        // portNumber 37 the word is 37 / 32 = 1 and the mask is 2147483648 >> 5 = 67108864, the
        // sixth bit from the top. pastmapl and logimapl below use the same layout.
        iScsiNameList.portbmpl[portNumber / 32].setValue(2147483648L >> (portNumber % 32));

        NCResponse res = client.getLoginIscsiNameList(iScsiNameList);
        if (res.getDkcReturnCode() != 0) {
            LogMsg msg = RipMessage.get().REST_NC_DKC_PROCESS_ERROR();
            throw new RestException(HttpURLConnection.HTTP_INTERNAL_ERROR, msg);
        }
        
        /* Get iscsi initiator info maintained by BMC */
        rcft_iscsi_initiator_upt iScsiInitiatorInfo = new rcft_iscsi_initiator_upt();
        iScsiInitiatorInfo.initialize();
        // Both configuration tables are read with the port number as the table index, and each
        // result is checked before the next read.
        res = client.readConfigurationTableNoCheck(iScsiInitiatorInfo, (long) portNumber);
        if (res.getDkcReturnCode() != 0) {
            LogMsg msg = RipMessage.get().REST_NC_DKC_PROCESS_ERROR();
            throw new RestException(HttpURLConnection.HTTP_INTERNAL_ERROR, msg);
        }
        
        /* Get iscsi target info maintained by BMC */
        rcft_iscsi_target_upt iScsiTargetInfo = new rcft_iscsi_target_upt();
        iScsiTargetInfo.initialize();
        res = client.readConfigurationTableNoCheck(iScsiTargetInfo, (long) portNumber);
        if (res.getDkcReturnCode() != 0) {
            LogMsg msg = RipMessage.get().REST_NC_DKC_PROCESS_ERROR();
            throw new RestException(HttpURLConnection.HTTP_INTERNAL_ERROR, msg);
        }
        
        // Only logininfr[0] is read because the request selected one port. count is the number of
        // entries the response reports; it drops once per non-empty initiator name and the method
        // returns as soon as it reaches zero, so later slots are not examined. Slots with an empty
        // name are skipped without changing count.
        long count = iScsiNameList.logininfr[0].countl.getValue();
        for (isdt_hostlogint.isdt_hostinft logininf : iScsiNameList.logininfr[0].hostinfr) {
            String loginIscsiName = NCItemConvertor.ucharArrayToString(logininf.inamec);
            if (loginIscsiName != null && !loginIscsiName.isEmpty()) {
                // Each of the 256 bit positions is a host group number i for this port: a set
                // pastmapl bit means the initiator is registered to host group i, and target table
                // slot i supplies the target name. A registration whose target slot has no name
                // yields no login.
                for (int i = 0; i < 256; i++) {
                    /* Check whether this login has been registered */
                    boolean isPastmap = (logininf.pastmapl[i / 32].getValue() & (2147483648L >> (i % 32))) != 0L;
                    if (isPastmap) {
                        String iscsiTargetName = null;
                        /* Get iscsi target name */
                        iscsiTargetName = NCItemConvertor.ucharArrayToString(iScsiTargetInfo.portwwnr.tgt_infr[i].tgtnamec);
                        if (iscsiTargetName != null && !iscsiTargetName.isEmpty()) {
                            Logins logins = new Logins();
                            
                            String iscsiNickName = null;
                            String hostGroupId = null;
                            // logimapl uses the same word and bit layout as pastmapl; a set bit
                            // for host group i marks the initiator as logged in there.
                            boolean isLoggedIn = (logininf.logimapl[i / 32].getValue() & (2147483648L >> (i % 32)))
                                    != 0L;
                            
                            /* Get iscsi nick name */
                            for (rcft_iscsi_ini_inft iscsiInf : iScsiInitiatorInfo.portchaplistr.inir.ini_infr) {
                                if (loginIscsiName.equalsIgnoreCase(NCItemConvertor.ucharArrayToString(iscsiInf.ininamec))) {
                                    iscsiNickName = NCItemConvertor.ucharArrayToString(iscsiInf.ininicknamec);
                                    break;
                                }
                            }

                            if (iscsiNickName == null || iscsiNickName.isEmpty()) {
                                // if iscsi nick name cannot be obtained, it will display '-'
                                iscsiNickName = HYPHEN;
                            }
                            
                            // The host group ID is built from the REST port ID and bit position i,
                            // in the same way that createIscsiLoginsOfPort uses the target ID.
                            HostGroup hostGroup = new HostGroup();
                            hostGroup.setPortId(portId);
                            hostGroup.setHostGroupNumber(i);
                            hostGroupId = HostGroupObjectIdUtil.makeObjectIdForHostGroup(hostGroup);
                    
                            logins.setLoginIscsiName(loginIscsiName);
                            logins.setIscsiNickName(iscsiNickName);
                            logins.setHostGroupId(hostGroupId);
                            logins.setIscsiTargetName(iscsiTargetName);
                            logins.setIsLoggedIn(isLoggedIn);
                            
                            loginsOfPort.add(logins);
                        }
                    }
                }
                count--;
                if (count <= 0) {
                    return loginsOfPort;
                }
            }
        }

        return loginsOfPort;
    }

    /**
     * Get fibre logins information on BMC.
     * 
     * @param client    NewCommunicationClient
     * @param portId    port Id.
     * @param portNumber port Number.
     * @return login information on BMC.
     * @throws RipException Rest exception.
     * @throws InvocationTargetException InvocationTargetException.
     */
    private List<Logins> getLoginsOnBmcFibre(NewCommunicationClient client, String portId, int portNumber)
            throws RipException, InvocationTargetException {
        // Reads the login WWN list for one port, then the LUN security table that links WWNs to
        // host groups and nicknames, and joins them per WWN. Any nonzero DKC return code ends the
        // call with HTTP 500.
        List<Logins> loginsOfPort = new ArrayList<>();

        /* Get login wwn list */
        tpct_hostlogint loginWwnList = new tpct_hostlogint();
        loginWwnList.initialize();
        // Same one-port bitmap as the iSCSI request: for portNumber 5 the word is 0 and the mask
        // is 2147483648 >> 5.
        loginWwnList.portbmpl[portNumber / 32].setValue(2147483648L >> (portNumber % 32));

        NCResponse res = client.getLoginWwnList(loginWwnList);
        if (res.getDkcReturnCode() != 0) {
            LogMsg msg = RipMessage.get().REST_NC_DKC_PROCESS_ERROR();
            throw new RestException(HttpURLConnection.HTTP_INTERNAL_ERROR, msg);
        }

        // The security table is read at index portNumber / 2 and lunsecr[portNumber % 2] picks
        // this port's half, so one table covers a pair of ports: portNumber 5 reads table 2 and
        // uses half 1, and portNumber 4 reads the same table and uses half 0.
        rcft_lunsect_dwnt lunSecInfo = new rcft_lunsect_dwnt();
        lunSecInfo.initialize();

        /* Get the host group information to get nick name */
        res = client.readConfigurationTableNoCheck(lunSecInfo, (long) (portNumber / 2));
        if (res.getDkcReturnCode() != 0) {
            LogMsg msg = RipMessage.get().REST_NC_DKC_PROCESS_ERROR();
            throw new RestException(HttpURLConnection.HTTP_INTERNAL_ERROR, msg);
        }
        
        // count is the number of logins reported for the port; it drops only when a login is
        // added, so the loop stops after that many non-empty WWNs. A WWN whose binary string holds
        // nothing but '0' characters is treated as an empty slot and skipped.
        long count = loginWwnList.logininfr[0].countl.getValue();
        for (tpct_hostlogint.wwninft wwninf : loginWwnList.logininfr[0].wwninfr) {
            String loginWwn = NCItemConvertor.ucharArrayToBinaryString(wwninf.wwnc);
            if (loginWwn == null || loginWwn.replace("0", "").isEmpty()) {
                continue;
            } else {
                Logins logins = new Logins();
                
                String wwnNickName = null;
                String hostGroupId = null;
                // Any nonzero loginl marks the WWN as logged in.
                boolean isLoggedIn = (wwninf.loginl.getValue() != 0L);
                
                logins.setLoginWwn(loginWwn);
                logins.setIsLoggedIn(isLoggedIn);
                
                // The first security entry with the same WWN, compared ignoring case, supplies the
                // host group number and nickname; with no match, hostGroupId stays null on the
                // login and the nickname becomes the hyphen.
                for (rcft_sechostt sechost : lunSecInfo.lunsecr[portNumber % 2].rcft_secportr.rcft_sechostr) {
                    if (loginWwn.equalsIgnoreCase(NCItemConvertor.ucharArrayToBinaryString(sechost.wwnc))) {
                        
                        HostGroup hostGroup = new HostGroup();
                        hostGroup.setPortId(portId);
                        hostGroup.setHostGroupNumber(sechost.groupl.getValue().intValue());
                        hostGroupId = HostGroupObjectIdUtil.makeObjectIdForHostGroup(hostGroup);
                        wwnNickName = NCItemConvertor.ucharArrayToString(sechost.wwnnknmr.lungnknmc);
                        break;
                    }
                }
                
                if (wwnNickName == null || wwnNickName.isEmpty()) {
                    // if wwn nick name cannot be obtained, it will display '-'
                    wwnNickName = HYPHEN;
                }
                
                logins.setHostGroupId(hostGroupId);
                logins.setWwnNickName(wwnNickName);
                
                loginsOfPort.add(logins);
                count--;
                if (count <= 0) {
                    break;
                }
            }
        }

        return loginsOfPort;
    }

    /**
     * tidy up allWwnList information to Map in ports units.
     *
     * @param allWwnList A list of WWN information.
     * @return WWN information organized by port.
     */
    private Map<String, RmiInterfaceAllWwnList> createAllWwnMap(List<RmiInterfaceAllWwnList> allWwnList) {
        // Keys come from PortConvertUtil.convertShortNameToLongName; entries with a null or empty
        // WWN array are left out, so addLogins skips those ports. A later entry with the same long
        // name replaces an earlier one.
        Map<String, RmiInterfaceAllWwnList> allWwnMap = new HashMap<>();

        for (RmiInterfaceAllWwnList wwnList : allWwnList) {
            if (wwnList.getWwns() == null || wwnList.getWwns().length <= 0) {
                continue;
            }

            String locationName = PortConvertUtil.convertShortNameToLongName(wwnList.getPortDisplayName());
            allWwnMap.put(locationName, wwnList);
        }

        return allWwnMap;

    }

    /**
     * tidy up loginIscsi information to Map in ports units.
     *
     * @param iscsiPorts A set of login iSCSI information.
     * @return Login iSCSI information organized by port.
     */
    private Map<String, RmiIscsiPort> createLoginIscsiMap(List<RmiIscsiPort> iscsiPorts) {
        // Ports with an empty login history are left out, so addLogins skips them; keys are long
        // names converted from the location name, and a later duplicate replaces an earlier one.
        Map<String, RmiIscsiPort> loginIscsiMap = new HashMap<>();

        for (RmiIscsiPort loginIscsi : iscsiPorts) {
            if (loginIscsi.getLoginIscsiNamesHistory().isEmpty()) {
                continue;
            }

            String locationName = PortConvertUtil.convertShortNameToLongName(loginIscsi.getLocationName());
            loginIscsiMap.put(locationName, loginIscsi);
        }

        return loginIscsiMap;
    }

    /**
     * combine WWN information and login WWN information ports Converted
     * information with hostGgroup will be returned.
     *
     * @param portId          Target port ID.
     * @param wwns            WWN information on ports.
     * @param loginStatus     Login WWN information.
     * @param hostGroupListOfPort HostGroup information on ports.
     * @return Login WWN information.
     * @throws RestException Rest exception.
     */
    private List<Logins> createWwnLoginsOfPort(String portId, RmiInterfaceAllWwn[] wwns, RmiInterfaceLoginWwn[] loginStatus,
            List<RmiInterfaceHostGroup> hostGroupListOfPort) throws RestException {
        // One login per registered WWN of the port, whether or not it is logged in; the login
        // status array only decides isLoggedIn.
        List<Logins> loginsOfPort = new ArrayList<>();

        for (int i = 0; i < wwns.length; i++) {
            Logins logins = new Logins();
            String loginWwn = wwns[i].getStringWwn();
            boolean isLoggedIn = false;

            // A WWN missing from loginStatus, or a null or empty loginStatus, leaves isLoggedIn
            // false; matching ignores case and the first match wins.
            if ((loginStatus != null) && (loginStatus.length > 0)) {
                for (int j = 0; j < loginStatus.length; j++) {
                    if (loginWwn.equalsIgnoreCase(loginStatus[j].getStringWwn())) {
                        isLoggedIn = loginStatus[j].isLoggedIn();
                        break;
                    }
                }
            }
            
            logins.setLoginWwn(loginWwn);
            logins.setIsLoggedIn(isLoggedIn);
            
            if (hostGroupListOfPort != null && !hostGroupListOfPort.isEmpty()) {
                // Without host groups the login keeps a null host group ID and gets the hyphen
                // nickname below.
                logins = setHostGroupInfoOfLogins(portId, logins, hostGroupListOfPort);
            }

            if (logins.getWwnNickName() == null || logins.getWwnNickName().isEmpty()) {
                // if wwn nick name cannot be obtained, it will display '-'
                logins.setWwnNickName(HYPHEN);
            }

            loginsOfPort.add(logins);
        }

        // Sorted by WWN with String.compareTo, which is case-sensitive, unlike the matching above.
        Collections.sort(loginsOfPort, new Comparator<Logins>() {
            @Override
            public int compare(Logins o1, Logins o2) {
                return o1.getLoginWwn().compareTo(o2.getLoginWwn());
            }
        });

        return loginsOfPort;
    }

    /**
     * set host group information of logins.
     * @param portId Target port ID.
     * @param logins logins
     * @param hostGroupListOfPort HostGroup information of ports.
     * @return logins
     * @throws RestException Rest exception.
     */
    private Logins setHostGroupInfoOfLogins(String portId, Logins logins, List<RmiInterfaceHostGroup> hostGroupListOfPort)
            throws RestException {
        // Scans host groups in list order and stops at the first whose WWN list holds the login
        // WWN ignoring case; that group's number and the WWN's nickname are written into the same
        // Logins object, which is also returned. With no match the object comes back unchanged.
        String loginWwn = logins.getLoginWwn();
        String wwnNickName = null;
        String hostGroupId = null;

        for (RmiInterfaceHostGroup hostGroupInfo : hostGroupListOfPort) {
            List<RmiInterfaceWWN> wwnList = hostGroupInfo.getWwnList();
            if (wwnList != null && !wwnList.isEmpty()) {
                for (RmiInterfaceWWN wwn : wwnList) {
                    if (loginWwn.equalsIgnoreCase(wwn.getStringWwn())) {
                        HostGroup hostGroup = new HostGroup();
                        hostGroup.setPortId(portId);
                        Short hostGroupNumber = hostGroupInfo.getHostGroupId();
                        hostGroup.setHostGroupNumber(hostGroupNumber.intValue());
                        hostGroupId = HostGroupObjectIdUtil.makeObjectIdForHostGroup(hostGroup);
                        wwnNickName = wwn.getWwnNickName();
                        
                        logins.setHostGroupId(hostGroupId);
                        logins.setWwnNickName(wwnNickName);
                        
                        return logins;
                    }
                }
            }
        }
        
        return logins;


    }

    /**
     * combine login register name information and Target information according
     * to port, I convert it to login information ports.
     *
     * @param historyOfPort login register name information.
     * @param iscsiTargetOfPort      Target information.
     * @param iscsiNamesOfPort  iSCSI name information.
     * @param portId       Port ID.
     * @return iscsi login information.
     * @throws RestException Rest exception.
     */
    private List<Logins> createIscsiLoginsOfPort(List<RmiLoginIscsiNamesHistory> historyOfPort,
            List<RmiIscsiTarget> iscsiTargetOfPort, List<RmiRemoteIscsiNames> iscsiNamesOfPort, String portId)
            throws RestException {
        // Produces one login for each pair of history name and target registered under that name,
        // so an initiator registered to three targets yields three logins.
        List<Logins> loginsOfPort = new ArrayList<>();

        for (RmiLoginIscsiNamesHistory iscsiNameHistory : historyOfPort) {
            for (RmiIscsiTarget registeredIscsiName : iscsiNameHistory.getIscsiTargets()) {
                Logins logins = new Logins();
                String loginIscsiName = iscsiNameHistory.getName();
                String iscsiNickName = null;
                String hostGroupId = null;
                String iscsiTargetName = null;
                // The logged-in state comes from the registration entry itself, not from a
                // separate status list.
                boolean isLoggedIn = registeredIscsiName.getLoginStatus();

                // The target name is found by matching IDs in the port's target list; when no
                // target has that ID, the login keeps a null target name.
                for (RmiIscsiTarget iscsiTarget : iscsiTargetOfPort) {
                    if (registeredIscsiName.getId() == iscsiTarget.getId()) {
                        iscsiTargetName = iscsiTarget.getName();
                        break;
                    }
                }

                for (RmiRemoteIscsiNames iscsiName : iscsiNamesOfPort) {
                    if (loginIscsiName.equalsIgnoreCase(iscsiName.getName())) {
                        iscsiNickName = iscsiName.getNickName();
                        break;
                    }
                }

                if (iscsiNickName == null || iscsiNickName.isEmpty()) {
                    // if iscsi nick name cannot be obtained, it will display '-'
                    iscsiNickName = HYPHEN;
                }

                // The target ID doubles as the host group number in the object ID.
                HostGroup hostGroup = new HostGroup();
                hostGroup.setPortId(portId);
                hostGroup.setHostGroupNumber(registeredIscsiName.getId());
                hostGroupId = HostGroupObjectIdUtil.makeObjectIdForHostGroup(hostGroup);

                logins.setLoginIscsiName(loginIscsiName);
                logins.setIscsiNickName(iscsiNickName);
                logins.setHostGroupId(hostGroupId);
                logins.setIscsiTargetName(iscsiTargetName);
                logins.setIsLoggedIn(isLoggedIn);

                loginsOfPort.add(logins);
            }
        }

        // Sorted by initiator name, case-sensitively; Collections.sort is stable, so the logins of
        // one initiator keep their relative order.
        Collections.sort(loginsOfPort, new Comparator<Logins>() {
            @Override
            public int compare(Logins o1, Logins o2) {
                return o1.getLoginIscsiName().compareTo(o2.getLoginIscsiName());
            }
        });

        return loginsOfPort;

    }

    /**
     * 
     * login iscsi information Get all.
     * 
     * @param rip RipManagerContext.
     * @param auth Authentication.
     * @return login iscsi information.
     * @throws RipException Rest exception.
     */
    private RmiAllIscsiPorts getAllIscsiPort(RipManagerContext rip, Authentication auth) throws RipException {
        RmiAllIscsiPorts rmiAllIscsiPorts = null;
        // Uses a key-value connection, not the interface connection used for WWN data, and closes
        // it after the single call; a RipException is translated for REST.
        try (IRmiKeyValueConnection rmiConnection = rip.getRmiApiCtrl().openKeyValueConnection(auth)) {
            GetAllIscsiPortLogic getAllIscsiPortLogic = new GetAllIscsiPortLogic(rip);
            rmiAllIscsiPorts = getAllIscsiPortLogic.getAllIscsiPorts(rmiConnection);
        } catch (RipException ex) {
            throw RestExceptionUtil.translateToRestExceptionForRmi(ex);
        }

        return rmiAllIscsiPorts;
    }

    /**
     * get specified port information list.
     * 
     * @param channel Channel.
     * @param withHnasPort HNAS port display flag.
     *                     false - do not display HNAS port information
     *                     true - display HNAS port information
     * @param portId port ID
     * @return Port information.
     * @throws RipException Rest exception.
     */
    public List<Port> getSpecifiedPort(IChannel channel, boolean withHnasPort, String portId) throws RipException {
        // Runs the full raidcom get port listing and keeps only rows whose ID equals portId
        // ignoring case, merging them with the same four-row rule as createPorts. Because only one
        // ID passes, the attribute array needs no reset between ports. Unlike getAllPorts, any
        // RaidManagerException goes to RestExceptionUtil.throwException with no status-200 case.
        CliGridResultParser<CliPort> stdout = new CliGridResultParser<>(defs);
        List<Port> ports = new ArrayList<>();
        try {
            channel.createRaidCom().get("port").execute(stdout, new int[] { 0 });

            String prevPortId = "";
            int index = 0;
            boolean isAdd = false;
            Port port = new Port();
            String[] cliPortAttributes = new String[4];
            boolean isPortCreate = false;

            for (CliPort cli : stdout.getResources()) {
                // Rows of other ports are skipped, and the matching rows are merged in order.
                if (!portId.equalsIgnoreCase(cli.getPortId())) {
                    continue;
                }
                if (withHnasPort) {
                    isPortCreate = true;
                } else if (!HNASU.equalsIgnoreCase(cli.getPortType()) && !HNASS.equalsIgnoreCase(cli.getPortType())) {
                    isPortCreate = true;
                }
                if (isPortCreate) {
                    if (prevPortId.equals(cli.getPortId())) {
                        isAdd = true;
                        index++;
                    } else {
                        isAdd = false;
                    }

                    port = createPort(cli, cliPortAttributes, isAdd, index);

                    if (index == 3) {
                        isAdd = false;
                    }
                    if (!isAdd) {
                        isAdd = false;
                        if (index == 3) {
                            ports.remove(ports.size() - 1);
                        }
                        ports.add(port);

                        if (index == 3) {
                            cliPortAttributes = new String[4];
                            index = 0;
                        }
                        port = new Port();
                    }
                    prevPortId = cli.getPortId();
                }
            }
        } catch (RaidManagerException e) {
            RestExceptionUtil.throwException(e);
        }
        return ports;
    }

    /**
     * create response info of a specified port.
     * 
     * @param session IChannel.
     * @param varPort Specified value information.
     * @param storageModel compatible storage.
     * @param auth Authentication.
     * @param rip RipManagerContext.
     * @param isClassSpecified whether class specified
     * @return response info.
     * @throws RipException Rest exception.
     */
    public Port getPort(IChannel session, String varPort, StorageModel storageModel, Authentication auth,
            RipManagerContext rip, boolean isClassSpecified) throws RipException {

        // Builds one port from the two raidcom queries and then the collection entry from
        // getAllPorts; when isClassSpecified is set, RMI data is added last, outside the try.
        Port port = new Port();
        StorageSeries series = storageModel.getSeries();
        try {
            List<Logins> logins = new ArrayList<>();
            RaidcomPortParser<CliPort> stdout = new RaidcomPortParser<>(defs);
            RaidcomPortParser<CliPort> stdoutKetOpt = new RaidcomPortParser<>(defs);
            // Upper-cased once so the raidcom arguments and the exact equals match against
            // collection port IDs below use the same form.
            varPort = varPort.toUpperCase();

            // get raidcom get port -port portID -key opt result
            session.createRaidCom().get("port", "-port", varPort, "-key", "opt").execute(stdoutKetOpt, new int[] { 0 });
            // get raidcom get port -port portID result
            session.createRaidCom().get("port", "-port", varPort).execute(stdout, new int[] { 0 });

            // The -key opt query runs first, but the rows are merged in the other order: plain
            // rows first, then opt rows, so a non-hyphen value from an opt row overwrites the same
            // field set by a plain row.
            for (CliPort cli : stdout.getResources()) {
                // append details of port
                port = createSinglePort(cli, port, series);
                // append details of logins
                if (null != createLogin(cli)) {
                    // createLogin returns null for rows with no login fields, so only login rows
                    // add entries; when no row has any, the port's logins stay unset.
                    logins.add(createLogin(cli));
                }
            }

            for (CliPort cli : stdoutKetOpt.getResources()) {
                // append details of port
                port = createSinglePort(cli, port, series);
                // append details of logins
                if (null != createLogin(cli)) {
                    logins.add(createLogin(cli));
                }
            }

            if (!logins.isEmpty()) {
                port.setLogins(logins);
            }

            // get collection data by portid
            List<Port> allPorts = getAllPorts(session);
            // The collection listing includes HNAS ports and supplies type, attributes, speed and
            // the other collection fields; if no entry matches, those fields remain unset, since
            // createSinglePort does not fill them.
            for (Port collectionPort : allPorts) {
                if (varPort.equals(collectionPort.getPortId())) {
                    port = fetchCollectionData(collectionPort, port);
                    break;
                }
            }
        } catch (RaidManagerException e) {
            // A RaidManagerException from either query, or one rethrown by getAllPorts, is passed
            // to RestExceptionUtil.throwException.
            RestExceptionUtil.throwException(e);
        }

        if (isClassSpecified) {
            addAditionalInfoByRmi(port, auth, rip, storageModel);
        }
        return port;
    }

    /**
     * add additional info by rmi.
     * 
     * @param port Response Port
     * @param auth Authentication
     * @param ripContext RipManagerContext
     * @param storageModel compatible storage.
     * @throws RipException Rest exception.
     */
    private void addAditionalInfoByRmi(Port port, Authentication auth, RipManagerContext ripContext,
            StorageModel storageModel) throws RipException {
        // Needs an RMI port detail whose converted name equals the port ID ignoring case, and for
        // iSCSI ports an entry in each of the three key-value maps as well; a missing piece goes
        // to throwInconsistentInformationException, and only generatePort changes the port once
        // all are found.
        RmiInterfacePortInfoDetail inputData = new RmiInterfacePortInfoDetail();
        List<RmiInterfacePortInfoDetail> interfacePortInfoDetails = getInterfaceObject(ripContext, auth, inputData,
                storageModel);

        RmiInterfacePortInfoDetail targetRmiPort = null;
        for (RmiInterfacePortInfoDetail rmiPort : interfacePortInfoDetails) {
            short portId = rmiPort.getPortId();
            // RMI reports numeric port IDs, so each is converted to a name for the storage model
            // before it is compared with the REST port ID.
            String portName = PortConvertUtil.convertPortIdToPortName(storageModel, portId);
            if (portName.equalsIgnoreCase(port.getPortId())) {
                targetRmiPort = rmiPort;
                break;
            }
        }

        if (targetRmiPort == null) {
            // Inconsistent information exception
            RestExceptionUtil.throwInconsistentInformationException();
            // Keeps a null targetRmiPort from reaching the iSCSI lookups and generatePort if the
            // call above returns normally.
            return;
        }

        RmiIscsiPortAddress targetIscsiAllPortAddress = null;
        RmiIscsiPortAddress targetIscsiPortNetworkCondition = null;
        RmiIscsiPortAddress targetIscsiReadAlliScsiInitiators = null;
        // Non-iSCSI ports skip the key-value calls and reach generatePort with all three iSCSI
        // arguments null, which limits it to channel board ID and T10PI mode.
        if ((port.getPortType() != null) && "ISCSI".equalsIgnoreCase(port.getPortType())) {
            Map<Integer, RmiIscsiPortAddress> iscsiPortNetworkConditionMaps = new HashMap<>();
            Map<Integer, RmiIscsiPortAddress> iscsiAllPortAddressMap = new HashMap<>();
            Map<Integer, RmiIscsiPortAddress> iscsiReadAlliScsiInitiatorsMap = new HashMap<>();
            getKeyValueObject(ripContext, auth, iscsiPortNetworkConditionMaps, iscsiAllPortAddressMap,
                    iscsiReadAlliScsiInitiatorsMap);
            // Each map is keyed by numeric port ID, so the entry is found by converting every key
            // to a port name; the scan stops at the first match.
            for (Map.Entry<Integer, RmiIscsiPortAddress> entry : iscsiAllPortAddressMap.entrySet()) {
                Integer portId = entry.getKey();
                String portName = PortConvertUtil.convertPortIdToPortName(storageModel, portId);
                if (portName.equalsIgnoreCase(port.getPortId())) {
                    targetIscsiAllPortAddress = entry.getValue();
                    break;
                }
            }
            if (targetIscsiAllPortAddress == null) {
                // Inconsistent information exception
                RestExceptionUtil.throwInconsistentInformationException();
                return;
            }

            for (Map.Entry<Integer, RmiIscsiPortAddress> entry : iscsiPortNetworkConditionMaps.entrySet()) {
                Integer portId = entry.getKey();
                String portName = PortConvertUtil.convertPortIdToPortName(storageModel, portId);
                if (portName.equalsIgnoreCase(port.getPortId())) {
                    targetIscsiPortNetworkCondition = entry.getValue();
                    break;
                }
            }
            if (targetIscsiPortNetworkCondition == null) {
                // Inconsistent information exception
                RestExceptionUtil.throwInconsistentInformationException();
                return;
            }

            for (Map.Entry<Integer, RmiIscsiPortAddress> entry : iscsiReadAlliScsiInitiatorsMap.entrySet()) {
                Integer portId = entry.getKey();
                String portName = PortConvertUtil.convertPortIdToPortName(storageModel, portId);
                if (portName.equalsIgnoreCase(port.getPortId())) {
                    targetIscsiReadAlliScsiInitiators = entry.getValue();
                    break;
                }
            }
            if (targetIscsiReadAlliScsiInitiators == null) {
                // Inconsistent information exception
                RestExceptionUtil.throwInconsistentInformationException();
                return;
            }            
        }
        generatePort(port, targetRmiPort, targetIscsiAllPortAddress, targetIscsiPortNetworkCondition,
                targetIscsiReadAlliScsiInitiators, storageModel);
    }

    /**
     * create response info of login-string.
     * 
     * @param cli Information of CLI
     * @return response info.
     */
    private Logins createLogin(CliPort cli) {
        // A row with none of the three login fields yields null, so getPort adds no login for it.
        if (null == cli.getLoginISCSIName() && null == cli.getLoginWwn() && null == cli.getWwnNickName()) {
            return null;
        }

        Logins login = new Logins();
        // Both name fields are copied unchanged, null included; the nickname is only copied when a
        // WWN is present.
        login.setLoginIscsiName(cli.getLoginISCSIName());
        login.setLoginWwn(cli.getLoginWwn());
        // A WWN login row carries the WWN's nickname ("-" when it has none).
        if (null != cli.getLoginWwn() && null != cli.getWwnNickName()) {
            login.setWwnNickName(cli.getWwnNickName());
        }
        return login;

    }

    /**
     * create response info when collection port.
     * 
     * @param cli              Information of CLI
     * @param cliPortAttributes Response portAttributes
     * @param isAdd            Status of add component
     * @param index            portAttributes array index
     * @return response info.
     */
    private static Port createPort(CliPort cli, String[] cliPortAttributes, boolean isAdd, int index) {
        // Builds a Port from one row, treating null or the hyphen as not set for every field;
        // isAdd and index only decide where the row's attribute goes, and every other field comes
        // from this row alone.
        Port port = new Port();

        if ((cli.getPortId() != null) && !(cli.getPortId().equals(HYPHEN))) {
            port.setPortId(cli.getPortId());
        }

        if ((cli.getPortType() != null) && !(cli.getPortType().equals(HYPHEN))) {
            port.setPortType(cli.getPortType());
        }

        // create PortAttributes
        String portAttributes = cli.getPortAttributes();
        // For a follow-on row the attribute goes into slot index of the shared array and the Port
        // references that array, so later rows change it too. For a first row it goes into slot 0
        // of the shared array and the Port gets its own one-element array: first row A gives [A],
        // and a fourth row D after B and C gives [A, B, C, D].
        if (isAdd && !portAttributes.equals(HYPHEN)) {
            cliPortAttributes[index] = portAttributes;
            port.setPortAttributes(cliPortAttributes);
        } else if ((portAttributes != null) && !portAttributes.equals(HYPHEN)) {
            cliPortAttributes[0] = portAttributes;
            String[] singlePortAttribute = new String[1];
            singlePortAttribute[0] = portAttributes;
            port.setPortAttributes(singlePortAttribute);
        }

        // ESCON and FICON rows skip speed, loop ID, fabric mode, connection and LUN security, so
        // those stay unset for such ports.
        if (!"ESCON".equals(cli.getPortType()) && !"FICON".equals(cli.getPortType())) {
            if ((cli.getPortSpeed() != null) && !(cli.getPortSpeed().equals(HYPHEN))) {
                port.setPortSpeed(cli.getPortSpeed());
            }

            if ((cli.getLoopId() != null) && !(cli.getLoopId().equals(HYPHEN))) {
                port.setLoopId(cli.getLoopId());
            }

            // Assign FabricMode
            if ("Y".equals(cli.getFabricMode())) {
                port.setFabricMode(true);
            } else if ((cli.getFabricMode() != null) && !(cli.getFabricMode().equals(HYPHEN))) {
                port.setFabricMode(false);
            }
 
            // Assign PortConnection
            if (null != cli.getPortConnection()) {
                // The hyphen and UNKN clear the connection, a name of a PortConnection constant
                // maps to that constant, and any other text becomes PortConnection.Unknown.
                if (HYPHEN.equalsIgnoreCase(cli.getPortConnection())
                        || UNKN.equalsIgnoreCase(cli.getPortConnection())) {
                    port.setPortConnection(null);
                } else if (EnumUtil.checkEnumExists(PortConnection.class, cli.getPortConnection())) {
                    port.setPortConnection(PortConnection.valueOf(cli.getPortConnection()));
                } else if (!cli.getPortConnection().equals(HYPHEN)) {
                    port.setPortConnection(PortConnection.Unknown);
                }
            }

            // Assign LunSecuritySetting
            if (null != cli.getLunSecuritySetting()) {
                if ("Y".equals(cli.getLunSecuritySetting())) {
                    port.setLunSecuritySetting(true);
                } else if ((cli.getLunSecuritySetting() != null)
                        && !(cli.getLunSecuritySetting().equals(HYPHEN))) {
                    port.setLunSecuritySetting(false);
                }
            }
        }

        // Assign Wwn
        if ((cli.getWwn() != null) && !(cli.getWwn().equals(HYPHEN))) {
            port.setWwn(cli.getWwn());
        }

        // Assign PhysicalPortId
        if ((cli.getPhysicalPortId() != null) && !(cli.getPhysicalPortId().equals(HYPHEN))) {
            port.setPhysicalPortId(cli.getPhysicalPortId());
        }

        return port;
    }

    /**
     * append response info when specified port.
     * 
     * @param cli         Information of CLI
     * @param port        Port response info
     * @param storage Current model
     * @return Port response info.
     */
    private static Port createSinglePort(CliPort cli, Port port, StorageSeries storage) {
        // Copies one raidcom row into the Port that getPort passes back in for every row; a field
        // is only written when the row holds something other than null or the hyphen, so later
        // rows fill gaps without clearing earlier values.
        if ((null != cli.getPortId()) && !(cli.getPortId().equals(HYPHEN))) {
            port.setPortId(cli.getPortId());
        }

        if ((cli.getStaticMacAddress() != null) && !(cli.getStaticMacAddress().equals(HYPHEN))) {
            port.setStaticMacAddress(cli.getStaticMacAddress());
        }

        if ((null != cli.getDynamicMacAddress()) && !(cli.getDynamicMacAddress().equals(HYPHEN))) {
            port.setDynamicMacAddress(cli.getDynamicMacAddress());
        }

        if ((null != cli.getVirtualPortStatus()) && !(cli.getVirtualPortStatus().equals(HYPHEN))) {
            port.setVirtualPortStatus(cli.getVirtualPortStatus());
        }

        if ((null != cli.getVirtualPortId()) && !(cli.getVirtualPortId().equals(HYPHEN))) {
            port.setVirtualPortId(cli.getVirtualPortId());
        }

        if ((null != cli.getfCoESwitchControlId()) && !(cli.getfCoESwitchControlId().equals(HYPHEN))) {
            port.setFcoeSwitchControlId(cli.getfCoESwitchControlId());
        }

        String tcpOption = cli.getTcpOption();
        // The option string is split on ':' and read by position: 0 IPV6_E, 1 SACK_E, 2 DACK_E, 3
        // INS_E, 4 VTAG_E. Each token enables its flag when it matches after trimming and clears
        // it otherwise, so anything but SACK_E at position 1 turns selective ack off; the code
        // expects at least five tokens.
        if ((null != tcpOption) && !(cli.getTcpOption().equals(HYPHEN))) {
            String tcpOptionArray[] = tcpOption.split(":");
            if (tcpOptionArray.length != 0) {
                TcpOption objTcpOption = new TcpOption();
                if ("IPV6_E".equals((tcpOptionArray[0].trim()))) {
                    objTcpOption.setIpv6Mode(true);
                } else {
                    objTcpOption.setIpv6Mode(false);
                }
                if ("SACK_E".equals((tcpOptionArray[1].trim()))) {
                    objTcpOption.setSelectiveAckMode(true);
                } else {
                    objTcpOption.setSelectiveAckMode(false);
                }
                if ("DACK_E".equals((tcpOptionArray[2].trim()))) {
                    objTcpOption.setDelayedAckMode(true);
                } else {
                    objTcpOption.setDelayedAckMode(false);
                }
                if ("INS_E".equals((tcpOptionArray[3].trim()))) {
                    objTcpOption.setIsnsService(true);
                } else {
                    objTcpOption.setIsnsService(false);
                }
                if ("VTAG_E".equals((tcpOptionArray[4].trim()))) {
                    objTcpOption.setTagVLan(true);
                    // The VLAN ID is taken here only when tagged VLAN is enabled; when the option
                    // column is null or the hyphen, the else branch below takes it directly.
                    if ((null != cli.getVlanId()) && !(cli.getVlanId().equals(HYPHEN))) {
                        port.setvLanId(cli.getVlanId());
                    }
                } else {
                    objTcpOption.setTagVLan(false);
                }
                port.setTcpOption(objTcpOption);
            }
        } else if ((null != cli.getVlanId()) && !(cli.getVlanId().equals(HYPHEN))) {
            port.setvLanId(cli.getVlanId());
        }

        // MTU and keep-alive timer are copied whenever non-null, without the hyphen test used for
        // the other fields.
        if (null != cli.getTcpMtu()) {
            port.setTcpMtu(cli.getTcpMtu());
        }

        if ((null != cli.getiSCSIWindowSize()) && !(cli.getiSCSIWindowSize().equals(HYPHEN))) {
            port.setIscsiWindowSize(cli.getiSCSIWindowSize());
        }

        if (null != cli.getKeepAliveTimer()) {
            port.setKeepAliveTimer(cli.getKeepAliveTimer());
        }

        if ((null != cli.getTcpPort()) && !(cli.getTcpPort().equals(HYPHEN))) {
            port.setTcpPort(cli.getTcpPort());
        }

        if ((null != cli.getIpv4Address()) && !(cli.getIpv4Address().equals(HYPHEN))) {
            port.setIpv4Address(cli.getIpv4Address());
        }
        if ((null != cli.getIpv4Subnetmask()) && !(cli.getIpv4Subnetmask().equals(HYPHEN))) {
            port.setIpv4Subnetmask(cli.getIpv4Subnetmask());
        }
        if ((null != cli.getIpv4GatewayAddress()) && !(cli.getIpv4GatewayAddress().equals(HYPHEN))) {
            port.setIpv4GatewayAddress(cli.getIpv4GatewayAddress());
        }

        // create response info of ipv6LinkLocalAddress
        if ((null != cli.getIpv6LinkLocalAddress()) && !(cli.getIpv6LinkLocalAddress().equals(HYPHEN))) {
            // Split on ' : ' with the spaces, so the colons inside an IPv6 address stay in token
            // 2. Tokens are 0 status, 1 addressing mode, 2 address; a status or mode that is not a
            // constant name becomes Unknown, and the code expects all three tokens.
            String ipv6LinkLocalAddressArray[] = cli.getIpv6LinkLocalAddress().split(" : ");
            if (ipv6LinkLocalAddressArray.length != 0) {
                Ipv6LinkLocalAddress ipv6LinkLocalAdress = new Ipv6LinkLocalAddress();
                // set status
                String status = ipv6LinkLocalAddressArray[0].trim();
                if (EnumUtil.checkEnumExists(Ipv6LinkLocalAddress.Status.class, status)) {
                    ipv6LinkLocalAdress.setStatus(Ipv6LinkLocalAddress.Status.valueOf(status));
                } else {
                    ipv6LinkLocalAdress.setStatus(Ipv6LinkLocalAddress.Status.Unknown);
                }

                // set AddressingMode
                String addressingMode = ipv6LinkLocalAddressArray[1].trim();
                if (EnumUtil.checkEnumExists(Ipv6LinkLocalAddress.AddressingMode.class, addressingMode)) {
                    ipv6LinkLocalAdress.setAddressingMode(Ipv6LinkLocalAddress.AddressingMode.valueOf(addressingMode));
                } else {
                    ipv6LinkLocalAdress.setAddressingMode(Ipv6LinkLocalAddress.AddressingMode.Unknown);
                }
                // set address
                ipv6LinkLocalAdress.setAddress(ipv6LinkLocalAddressArray[2]);
                port.setIpv6LinkLocalAddress(ipv6LinkLocalAdress);
            }
        }
        // create response info of ipv6GlobalAddress
        if ((null != cli.getIpv6GlobalAddress()) && !(cli.getIpv6GlobalAddress().equals(HYPHEN))) {
            // Same three-token layout as the link-local address, reusing the link-local Status and
            // AddressingMode enums.
            String ipv6GlobalAddressArray[] = cli.getIpv6GlobalAddress().split(" : ");
            if (ipv6GlobalAddressArray.length != 0) {
                Ipv6GlobalAddress ipv6GlobalAddress = new Ipv6GlobalAddress();
                // set status
                String status = ipv6GlobalAddressArray[0].trim();
                if (EnumUtil.checkEnumExists(Ipv6LinkLocalAddress.Status.class, status)) {
                    ipv6GlobalAddress.setStatus(Ipv6LinkLocalAddress.Status.valueOf(status));
                } else {
                    ipv6GlobalAddress.setStatus(Ipv6LinkLocalAddress.Status.Unknown);
                }
                // set AddressingMode
                String addressingMode = ipv6GlobalAddressArray[1].trim();
                if (EnumUtil.checkEnumExists(Ipv6LinkLocalAddress.AddressingMode.class, addressingMode)) {
                    ipv6GlobalAddress.setAddressingMode(Ipv6LinkLocalAddress.AddressingMode.valueOf(addressingMode));
                } else {
                    ipv6GlobalAddress.setAddressingMode(Ipv6LinkLocalAddress.AddressingMode.Unknown);
                }
                // set address
                ipv6GlobalAddress.setAddress(ipv6GlobalAddressArray[2]);
                port.setIpv6GlobalAddress(ipv6GlobalAddress);
            }
        }
        // create response info of ipv6GatewayGlobalAddress
        if ((null != cli.getIpv6GatewayGlobalAddress()) && !(cli.getIpv6GatewayGlobalAddress().equals(HYPHEN))) {
            // A different layout from the two above: 0 status, 1 address, 2 current address, with
            // no addressing mode.
            String ipv6GatewayGlobalAddressArray[] = cli.getIpv6GatewayGlobalAddress().split(" : ");
            if (ipv6GatewayGlobalAddressArray.length != 0) {
                Ipv6GatewayGlobalAddress ipv6GatewayGlobalAddress = new Ipv6GatewayGlobalAddress();
                // set status
                String status = ipv6GatewayGlobalAddressArray[0].trim();
                if (EnumUtil.checkEnumExists(Ipv6LinkLocalAddress.Status.class, status)) {
                    ipv6GatewayGlobalAddress.setStatus(Ipv6LinkLocalAddress.Status.valueOf(status));
                } else {
                    ipv6GatewayGlobalAddress.setStatus(Ipv6LinkLocalAddress.Status.Unknown);
                }
                // set address
                ipv6GatewayGlobalAddress.setAddress(ipv6GatewayGlobalAddressArray[1]);
                // set current address
                ipv6GatewayGlobalAddress.setCurrentAddress(ipv6GatewayGlobalAddressArray[2]);
                port.setIpv6GatewayGlobalAddress(ipv6GatewayGlobalAddress);
            }
        }

        if ((null != cli.getIsnsPort()) && !(cli.getIsnsPort().equals(HYPHEN))) {
            port.setIsnsPort(cli.getIsnsPort());
        }

        if ((null != cli.getIsnsAddress()) && !(cli.getIsnsAddress().equals(HYPHEN))) {
            port.setIsnsAddress(cli.getIsnsAddress());
        }

        // Set for every series outside MAC_ADDR_UNSUPPORTED_STORAGES, and unlike the other fields
        // it is copied even when it is the hyphen.
        if (!(ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(storage, MAC_ADDR_UNSUPPORTED_STORAGES))
                && (null != cli.getMacAddress())) {
            port.setMacAddress(cli.getMacAddress());
        }

        return port;
    }

    /**
     * append response info when specified port.
     * 
     * @param singlePort Information of CLI
     * @param port       Response info
     * @return response info.
     */
    private static Port fetchCollectionData(Port singlePort, Port port) {
        // if portId exists, keep it
        if (port.getPortId() == null) {
            // When the queries gave no ID, the collection ID is used. The setters that follow
            // overwrite unconditionally, so a null in the collection entry also clears a value.
            port.setPortId(singlePort.getPortId());
        }
        // portType
        port.setPortType(singlePort.getPortType());
        // PortAttributes
        port.setPortAttributes(singlePort.getPortAttributes());
        // PortSpeed
        port.setPortSpeed(singlePort.getPortSpeed());
        // LoopId
        port.setLoopId(singlePort.getLoopId());
        // FabricMode
        port.setFabricMode(singlePort.getFabricMode());
        // PortConnection
        port.setPortConnection(singlePort.getPortConnection());
        // LunSecuritySetting
        port.setLunSecuritySetting(singlePort.getLunSecuritySetting());
        // Wwn
        port.setWwn(singlePort.getWwn());
        // PhysicalPortId
        port.setPhysicalPortId(singlePort.getPhysicalPortId());
        return port;
    }

    /**
     * Get RmiInterfacePortInfoDetail.
     * 
     * @param ripContext Context
     * @param auth       Authentication
     * @param inputData  input information
     * @param storageModel storageModel
     * @return RmiInterfacePortInfoDetail
     * @throws RipException Rest exception.
     */
    private List<RmiInterfacePortInfoDetail> getInterfaceObject(RipManagerContext ripContext, Authentication auth,
            RmiInterfacePortInfoDetail inputData, StorageModel storageModel) throws RipException {
        // Opens its own interface connection for a single port-detail call and closes it before
        // the result is used; no RipException translation happens here, unlike addLogins.
        try (IRmiInterfaceConnection rmiConnection = ripContext.getRmiApiCtrl().openInterfaceConnection(auth)) {
            GetPortInfoDetailLogic getPortInfoDetailLogic = new GetPortInfoDetailLogic(ripContext);
            return getPortInfoDetailLogic
                    .getPortInfoDetail(rmiConnection, inputData, storageModel);
        }
    }

    /**
     * Get KeyValue object list.
     * 
     * @param ripContext Context
     * @param auth       Authentication
     * @param iscsiPortNetworkConditionMaps RmiIscsiPortAddress
     * @param iscsiAllPortAddressMap RmiIscsiPortAddress
     * @param iscsiReadAlliScsiInitiatorsMap RmiIscsiPortAddress
     * @throws RipException Rest exception.
     */
    private void getKeyValueObject(RipManagerContext ripContext, Authentication auth,
            Map<Integer, RmiIscsiPortAddress> iscsiPortNetworkConditionMaps,
            Map<Integer, RmiIscsiPortAddress> iscsiAllPortAddressMap,
            Map<Integer, RmiIscsiPortAddress> iscsiReadAlliScsiInitiatorsMap) throws RipException {
        // Fills the three caller-owned maps from three calls over one key-value connection, each
        // keyed by numeric iSCSI port ID. A result with an empty data list leaves its map empty,
        // which addAditionalInfoByRmi then reports as inconsistent information.
        try (IRmiKeyValueConnection rmiConnection = ripContext.getRmiApiCtrl().openKeyValueConnection(auth)) {
            // get the addresses of all iSCSI ports
            GetIscsiAllPortAddressLogic getIscsiAllPortAddressLogic = new GetIscsiAllPortAddressLogic(ripContext);
            RmiIscsiAllPortAddress iscsiAllPortAddress = getIscsiAllPortAddressLogic
                    .getIscsiAllPortAddress(rmiConnection);
            if (!iscsiAllPortAddress.getData().isEmpty()) {
                // convert to map
                for (RmiIscsiPortAddress rmiIscsiPortAddress : iscsiAllPortAddress.getIscsiPorts()) {
                    iscsiAllPortAddressMap.put(rmiIscsiPortAddress.getId(), rmiIscsiPortAddress);
                }
            }

            // get the network conditions of the iSCSI ports
            GetIscsiPortNetworkConditionsLogic getIscsiPortNetworkConditionsLogic = new GetIscsiPortNetworkConditionsLogic(
                    ripContext);
            // The network-conditions request takes its port ID list from
            // getIscsiAllPortAddressLogic, the object whose address query ran just above.
            RmiIscsiPortNetworkConditions iscsiPortNetworkConditions = getIscsiPortNetworkConditionsLogic
                    .getIscsiPortNetworkConditions(rmiConnection, getIscsiAllPortAddressLogic.getPortIdList());
            if (!iscsiPortNetworkConditions.getData().isEmpty()) {
                // convert to map
                for (RmiIscsiPortAddress rmiIscsiPortAddress : iscsiPortNetworkConditions.getIscsiPorts()) {
                    iscsiPortNetworkConditionMaps.put(rmiIscsiPortAddress.getId(), rmiIscsiPortAddress);
                }
            }

            // get the iSCSI initiators of all ports
            GetIscsiReadAllIScsiInitiatorsLogic getIIscsiReadAlliScsiInitiatorsLogic = new GetIscsiReadAllIScsiInitiatorsLogic(
                    ripContext);
            RmiIscsiReadAllIScsiInitiators iscsiReadAllIScsiInitiators = getIIscsiReadAlliScsiInitiatorsLogic
                    .getIscsiReadAllIScsiInitiators(rmiConnection);
            if (!iscsiReadAllIScsiInitiators.getData().isEmpty()) {
                // convert to map
                for (RmiIscsiPortAddress rmiIscsiReadAllIScsiInitiators : iscsiReadAllIScsiInitiators
                        .getIscsiPorts()) {
                    iscsiReadAlliScsiInitiatorsMap.put(rmiIscsiReadAllIScsiInitiators.getId(),
                            rmiIscsiReadAllIScsiInitiators);
                }
            }
        }
    }

    /**
     * generate info.
     * 
     * @param port                   Response info
     * @param portInfo               Port info
     * @param iscsiPortAddress       iscsiPortAddress
     * @param iscsiPortNetworkCondition Network Condition
     * @param iscsiPortInitiator     iSCSI Initiator
     * @param storageModel     storageModel
     */
    private void generatePort(Port port, RmiInterfacePortInfoDetail portInfo, RmiIscsiPortAddress iscsiPortAddress,
            RmiIscsiPortAddress iscsiPortNetworkCondition, RmiIscsiPortAddress iscsiPortInitiator, StorageModel storageModel) {
        // Assign ChannelBoardId
        int channelBoardId = convertChannelBoardId(portInfo, storageModel);
        // Channel board ID and T10PI mode apply to every port type, with T10PI left unset for the
        // HM700 and R700 series; the second IPv6 global address, prefix length and initiator name
        // need the iSCSI address entry, which is null for non-iSCSI ports.
        port.setChannelBoardId(channelBoardId);

        // Assign T10piMode
        if (!ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(storageModel.getSeries(),
                StorageSeries.HM700, StorageSeries.R700)) {
            String t10pi = getT10piMode(portInfo.getT10pi());
            port.setT10piMode(t10pi);
        }

        if (iscsiPortAddress != null) {
            // Assign VirtualPortMode
            Boolean virtualPortMode = getVirtualPortMode(iscsiPortAddress.getVirtualPortMode());
            port.setIscsiVirtualPortMode(virtualPortMode);

            // The IPv6 fields are set only when virtual port mode maps to false; an unmapped mode
            // (null) and true both skip them. isAvailable chooses between real values and
            // placeholders: '::' for the address and -1 for the prefix length.
            if (virtualPortMode != null && !virtualPortMode) {
                boolean isAvailable = iscsiPortAddress.getIscsiPortIpv6().getAvailable();
                Ipv6GlobalAddress2 globalAddress2 = getGlobalAddress2List(iscsiPortAddress, iscsiPortNetworkCondition,
                        isAvailable);
                port.setIpv6GlobalAddress2(globalAddress2);
    
                // Assign SubnetPrefixSize
                int subnetPrefixLength = setSubnetPrefixLength(iscsiPortNetworkCondition, isAvailable);
                port.setIpv6SubnetPrefixLength(subnetPrefixLength);
            }

            // The initiator name is set only when the initiator entry and its initiator data are
            // both present.
            if ((iscsiPortInitiator != null) && (iscsiPortInitiator.getIscsiInitiator() != null)) {
                port.setIscsiInitiatorName(iscsiPortInitiator.getIscsiInitiator().getName());
            }
        }
    }

    /**
     * convert port ID to channel board ID.
     * 
     * @param portInfo Port info
     * @param storageModel     storageModel
     * @return converted ChannelBoardId
     */
    private static int convertChannelBoardId(RmiInterfacePortInfoDetail portInfo, StorageModel storageModel) {
        // Precondition checked by Assert.check: the series compares at or after R700 by release
        // date.
        Assert.check(ArchitectureAnalyzer.getInstance().compareReleaseDate(storageModel.getSeries(),
                StorageSeries.R700) >= 0);

        int convertCbId;
        short shortPortId = portInfo.getPortId();
        if (ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(storageModel.getSeries(), StorageSeries.R700,
                StorageSeries.R800)) {
            // The operands are int, so each division truncates before Math.floor. R700/R800 with
            // port ID 37: 37 / 16 = 2, (37 % 16) / 8 = 5 / 8 = 0, 37 / 32 = 1 and 1 % 2 * 14 = 14,
            // giving 16; port ID 8 gives 0 + 1 * 2 + 0 = 2. Other series divide by 4, so port 37
            // gives 9.
            convertCbId = (int) (Math.floor(shortPortId / 16) + Math.floor((shortPortId % 16) / 8) * 2
                    + Math.floor(shortPortId / 32) % 2 * 14);
        } else {
            convertCbId = shortPortId / 4;
        }
        return convertCbId;
    }

    /**
     * get T10pi Mode.
     * 
     * @param portT10piMode Port T10pi Mode
     * @return T10piType
     */
    private static String getT10piMode(int portT10piMode) {

        // Two-step mapping from the RMI integer to the REST mode; returns null when the RMI value
        // has no REST counterpart.
        RmiPortT10pi portT10Pi = RmiPortT10pi.getPortT10Pi(portT10piMode);
        T10piMode t10piMode = T10piMode.getT10piMode(portT10Pi);
        if (t10piMode == null) {
            return null;
        }
        return t10piMode.getT10piValue();
    }

    /**
     * get Virtual Port Mode.
     * 
     * @param virtualPortMode int
     * @return IscsiVirtualPortMode
     */
    private static Boolean getVirtualPortMode(int virtualPortMode) {

        // Two-step mapping to a Boolean; null when the RMI mode has no REST counterpart, which
        // generatePort treats as not false.
        RmiIscsiVirtualPortMode portVirtualPortMode = RmiIscsiVirtualPortMode.getportVirtualPortMode(virtualPortMode);
        IscsiVirtualPortMode iscsiVirtualPortMode = IscsiVirtualPortMode.getIscsiVirtualPortMode(portVirtualPortMode);
        if (iscsiVirtualPortMode == null) {
            return null;
        }
        return iscsiVirtualPortMode.getIscsiVirtualPortModeValue();
    }

    /**
     * set GlobalAddress2List.
     * 
     * @param iscsiPortAddress portAddress
     * @param iscsiPortNetworkCondition Network Condition
     * @param isAvailable isAvailable
     * @return Ipv6GlobalAddress2
     */
    private Ipv6GlobalAddress2 getGlobalAddress2List(RmiIscsiPortAddress iscsiPortAddress,
            RmiIscsiPortAddress iscsiPortNetworkCondition, boolean isAvailable) {
        // Built in two steps. From the address entry: when IPv6 is available and the first global
        // address is in auto mode, only a flag is set so the address comes from the network
        // condition; when available and manual, the manual address of globalAddress2 is converted;
        // when unavailable, '::' is used. getNetworkCondition then adds the status and, in auto
        // mode, the auto address.
        Ipv6GlobalAddress2 ipv6GlobalAddress2 = null;
        // judgment address mode of Global Address
        boolean IPV6GLOBALADDRESS_AUTOMODE = false;
        if (iscsiPortAddress != null) {
            RmiIscsiPortIpv6 iscsiPortIpv6 = iscsiPortAddress.getIscsiPortIpv6();
            if (iscsiPortIpv6 != null) {
                RmiIscsiIpv6GlobalAddress iscsiIpv6GlobalAddress = iscsiPortIpv6.getGlobalAddress();
                if (iscsiIpv6GlobalAddress != null) {
                    ipv6GlobalAddress2 = new Ipv6GlobalAddress2();
                    if (isAvailable) {
                        if (iscsiIpv6GlobalAddress.getAutoMode()) {
                            IPV6GLOBALADDRESS_AUTOMODE = true;
                        } else {
                            RmiIscsiIpv6GlobalAddress iscsiIpv6GlobalAddress2 = iscsiPortIpv6.getGlobalAddress2();
                            // The manual address is read from getGlobalAddress2, while the
                            // auto/manual choice came from getGlobalAddress above.
                            ipv6GlobalAddress2.setAddress(convertIpAddressIntArrayToString(iscsiIpv6GlobalAddress2.getManualAddress()));
                        }
                    } else {
                        ipv6GlobalAddress2.setAddress("::");
                    }
                }
            }
        }

        // With no address entry, ipv6GlobalAddress2 is still null here and getNetworkCondition
        // creates it.
        if (iscsiPortNetworkCondition != null) {
            ipv6GlobalAddress2 = getNetworkCondition(iscsiPortNetworkCondition, isAvailable, ipv6GlobalAddress2,
                    IPV6GLOBALADDRESS_AUTOMODE);
        }

        return ipv6GlobalAddress2;
    }

    /**
     * getNetworkCondition.
     * 
     * @param iscsiPortNetworkCondition Network Condition
     * @param isAvailable isAvailable
     * @param ipv6GlobalAddress2 ipv6GlobalAddress2
     * @param IPV6GLOBALADDRESS_AUTOMODE IPV6GLOBALADDRESS_AUTOMODE
     * @return Ipv6GlobalAddress2
     */
    private Ipv6GlobalAddress2 getNetworkCondition(RmiIscsiPortAddress iscsiPortNetworkCondition, boolean isAvailable,
            Ipv6GlobalAddress2 ipv6GlobalAddress2, boolean IPV6GLOBALADDRESS_AUTOMODE) {

        // Works on the object from getGlobalAddress2List or on a new one; the status comes from
        // the network condition's globalAddress2 status code whenever that entry exists. The
        // address is only touched in auto mode, becoming the converted auto address when available
        // and '::' otherwise, so in manual mode the earlier address stays.
        Ipv6GlobalAddress2 result = ipv6GlobalAddress2;
        if (result == null) {
            result = new Ipv6GlobalAddress2();
        }
        if (iscsiPortNetworkCondition.getIscsiPortIpv6() != null) {
            RmiIscsiPortIpv6 iscsiPortIpv6 = iscsiPortNetworkCondition.getIscsiPortIpv6();
            if (iscsiPortIpv6.getGlobalAddress2() != null) {
                RmiIscsiIpv6GlobalAddress iscsiIpv6GlobalAddress = iscsiPortIpv6.getGlobalAddress2();
                int status = iscsiIpv6GlobalAddress.getStatusCode();
                result.setStatus(getIpv6Address2Status(status));
                if (IPV6GLOBALADDRESS_AUTOMODE) {
                    if (isAvailable) {
                        result.setAddress(convertIpAddressIntArrayToString(iscsiIpv6GlobalAddress.getAutoAddress()));
                    } else {
                        result.setAddress("::");
                    }
                }
            }

        }
        return result;
    }

    /**
     * Set Subnet Prefix Length.
     * @param iscsiPortNetworkCondition Network Condition
     * @param isAvailable isAvailable
     * @return SubnetPrefixLength
     */
    private static Integer setSubnetPrefixLength(RmiIscsiPortAddress iscsiPortNetworkCondition, boolean isAvailable) {
        // Returns null without IPv6 data, -1 when IPv6 is not available, and the reported prefix
        // size otherwise.
        if (iscsiPortNetworkCondition.getIscsiPortIpv6() != null) {
            RmiIscsiPortIpv6 iscsiPortIpv6 = iscsiPortNetworkCondition.getIscsiPortIpv6();
            int subnetPrefixLength = -1;
            if (isAvailable) {
                subnetPrefixLength = iscsiPortIpv6.getSubnetPrefixSize();
            }
            return subnetPrefixLength;
        } else {
            return null;
        }
    }

    /**
     * convert int array of IP address to string.
     * 
     * @param intArrayIpAddress ip address int array
     * @return ip address string
     */
    private static String convertIpAddressIntArrayToString(int[] intArrayIpAddress) {
        // create RmiDataConverter
        RmiDataConverter dataconverter = new RmiDataConverter();
        // Delegates to convertRmiIPv6IntArrayToString with a converter created for this call and
        // not kept.
        String stringIpAddress = null;
        // convert ipConf ip address int array to ip address string
        stringIpAddress = dataconverter.convertRmiIPv6IntArrayToString(intArrayIpAddress);
        return stringIpAddress;
    }

    /**
     * get ipv6 address Status.
     * 
     * @param status port address status
     * @return ipv6 address Status
     */
    private static String getIpv6Address2Status(int status) {
        // Two-step mapping from the RMI status code to the REST status text; returns null when the
        // code has no REST counterpart, and getNetworkCondition stores that null as the status.
        RmiIscsiIpv6GlobalAddress2StatusCode iscsiIpv6GlobalAddress2StatusCode = RmiIscsiIpv6GlobalAddress2StatusCode
                .getIscsiIpv6GlobalAddress2StatusCode(status);
        IscsiIpv6GlobalAddress2Status ipv6GlobalAddress2Status = IscsiIpv6GlobalAddress2Status
                .getIscsiIpv6GlobalAddress2Status(iscsiIpv6GlobalAddress2StatusCode);
        if (ipv6GlobalAddress2Status == null) {
            return null;
        }
        return ipv6GlobalAddress2Status.getIpv6GlobalAddress2StatusValue();
    }
}
