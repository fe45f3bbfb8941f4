/*
 * Fetches the external storage ports seen through one port of the storage system and turns them
 * into REST models. getExternalStoragePorts opens a channel with the caller's authentication and
 * runs a RaidCfg "wwn" query filtered by -pattr ELUN, -pport portId and -ploc 0.
 * ExternalStoragePortResultParser parses the output into CliExternalStoragePort rows. The method
 * then reads the external iSCSI names for the same port on the same session, and
 * createExternalStoragePort pairs each row with the entry found under its external WWN. Known RAID
 * manager error codes map to an empty list or to specific REST errors.
 */
package com.elbelio.hscs.focus.rip.rest.handler.externalstorageport.logic;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.enums.ExternalStoragePortPM;
import com.elbelio.hscs.focus.rip.dmn.enums.ExternalStoragePortUsed;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliExternalIscsiNamePartial;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliExternalStoragePort;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestRetryException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.ExternalStoragePort;
import com.elbelio.hscs.focus.rip.rest.query.v1.ExternalStoragePortQueryModel;
import com.elbelio.hscs.focus.rip.rest.utils.IscsiNameUtil;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * class for handle External Storage Port get request.
 *
 */
public class GetExternalStoragePort {

    /**
     * The mapping is built once per instance, and the parser uses it to bind CLI header columns to
     * CliExternalStoragePort fields.
     */
    private CliFieldMapping.CliJavaMapping<CliExternalStoragePort> defs = CliFieldMapping.createCliJavaMapping(CliExternalStoragePort.class);
    /**
     * These labels are what createExternalStoragePort reports for path modes M, S and A
     * respectively.
     */
    private static final String PATH_MODE_MULTI = "Multi";
    private static final String PATH_MODE_SINGLE = "Single";
    private static final String PATH_MODE_APLB = "APLB";

    /**
     * get External Storage Ports.
     *
     * @param rip The instance of RipManagerContext.
     * @param query The query instance.
     * @param auth Authentication instance.
     * @return The external storage list instance.
     * @throws RipException if any error.
     */
    public List<ExternalStoragePort> getExternalStoragePorts(
            RipManagerContext rip, RestQuery query, Authentication auth) throws RipException {
        ExternalStoragePortQueryModel externalStoragePortQueryModel =
                (ExternalStoragePortQueryModel) query.getQueryModel();
        // The same portId feeds both the -pport filter and the iSCSI name lookup.
        String portId = externalStoragePortQueryModel.getPortId();
        List<ExternalStoragePort> externalStoragePorts = new ArrayList<ExternalStoragePort>();

        // The parser collects rows as execute feeds it output lines, so getResources is read only
        // after execute has finished.
        final ExternalStoragePortResultParser<CliExternalStoragePort> stdoutPort =
                new ExternalStoragePortResultParser<CliExternalStoragePort>(defs);

        // try-with-resources closes the channel on every path, and it does so before the catch
        // block runs.
        try (IChannel session = RestUtil.openGeneralChannel(rip, auth)){
            session.createRaidCfg().query(
                    "wwn",
                    "-pattr", "ELUN",
                    "-pport", portId,
                    "-ploc", "0").execute(stdoutPort, 0);

            // A port row with no entry under its WWN gets null here, and it is then reported by
            // WWN instead of by iSCSI data.
            Map<String, CliExternalIscsiNamePartial> cliIscsiMap =
                    IscsiNameUtil.translateToExternalIscsiNameMap(
                    IscsiNameUtil.getExternalIscsiName(
                    session, portId, query.getStorage().getModel().getSeries()));

            // Results follow the row order of the CLI output.
            for (CliExternalStoragePort cli : stdoutPort.getResources()) {
                externalStoragePorts.add(
                        createExternalStoragePort(
                                cli,
                                cliIscsiMap.get(cli.getExternalWwn())));
            }

            return externalStoragePorts;
        } catch (RaidManagerException e) {
            // A null SSB code skips every specific case and falls to the general RestExceptionUtil
            // handling.
            SsbCode ssbCode = e.getSsbCode();
            if (ssbCode != null) {
                // These two codes are compared exactly through getCode and mean "no ports": the
                // list is returned, and it is empty because the loop has not yet run.
                if ("EX_ENOOBJ".equals(ssbCode.getCode())
                        || "EX_INVARG".equals(ssbCode.getCode())) {
                    return externalStoragePorts;
                } else if (ssbCode.isSameCodeAs("EX_CMDIOE")) {
                    // EX_CMDIOE, matched with isSameCodeAs, becomes a RestException with its own
                    // message, and the cause is kept.
                    throw new RestException(
                            RipMessage.get().REST_FAIL_GET_EX_STORAGE_RMCLI_EX_CMDIOE(), e);
                } else if (ssbCode.isSameCodeAs("EX_EXMULT")) {
                    // EX_EXMULT becomes a RestRetryException with a server-busy message, and the
                    // cause is kept.
                    throw new RestRetryException(
                            RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO(), e, true);
                }
            }
            // Every other code goes here. The return below is reached only if throwException
            // returns without throwing.
            RestExceptionUtil.throwException(e);
        }
        return externalStoragePorts;
    }

    private static ExternalStoragePort createExternalStoragePort(
            final CliExternalStoragePort cli,
            final CliExternalIscsiNamePartial cliIscsi) {
        // All five of these fields must be present or Assert.fail is called. The serial number and
        // virtual port ID may be absent.
        if (null == cli.getPortId()
                || null == cli.getExternalWwn()
                || null == cli.getExternalPathMode()
                || null == cli.getExternalIsUsed()
                || null == cli.getExternalStorageInfo()) {
            Assert.fail();
        }

        // Fields of the iSCSI entry are checked only when an entry exists. Its virtual port ID is
        // not checked, so it may be null.
        if (cliIscsi != null) {
            Assert.check(cliIscsi.getPortId() != null);
            Assert.check(cliIscsi.getWwnPseudo() != null);
            Assert.check(cliIscsi.getIpAddress() != null);
            Assert.check(cliIscsi.getIscsiName() != null);
        }

        ExternalStoragePort externalStoragePort = new ExternalStoragePort();
        externalStoragePort.setPortId(cli.getPortId());

        // A port is reported either by WWN or by iSCSI address, name and virtual port ID, never by
        // both.
        if (cliIscsi == null) {
            externalStoragePort.setExternalWwn(cli.getExternalWwn());
        } else {
            externalStoragePort.setIscsiIpAddress(cliIscsi.getIpAddress());
            externalStoragePort.setIscsiName(cliIscsi.getIscsiName());
            externalStoragePort.setVirtualPortId(cliIscsi.getVirtualPortId());
        }

        // A path mode other than M, S or A leaves the field unset.
        if (ExternalStoragePortPM.M == cli.getExternalPathMode()) {
            externalStoragePort.setExternalPathMode(PATH_MODE_MULTI);
        } else if (ExternalStoragePortPM.S == cli.getExternalPathMode()) {
            externalStoragePort.setExternalPathMode(PATH_MODE_SINGLE);
        } else if (ExternalStoragePortPM.A == cli.getExternalPathMode()) {
            externalStoragePort.setExternalPathMode(PATH_MODE_APLB);
        }
        // Any value other than YES is reported as false.
        if (ExternalStoragePortUsed.YES == cli.getExternalIsUsed()) {
            externalStoragePort.setExternalIsUsed(true);
        } else {
            externalStoragePort.setExternalIsUsed(false);
        }
        // Both null and the "-" placeholder leave the serial number unset. For example, "-" gives
        // no serial and "12345" is copied.
        if (null != cli.getExternalSerialNumber() && !cli.getExternalSerialNumber().equals("-")) {
            externalStoragePort.setExternalSerialNumber(cli.getExternalSerialNumber());
        }
        externalStoragePort.setExternalStorageInfo(cli.getExternalStorageInfo());

        return externalStoragePort;
    }
}
