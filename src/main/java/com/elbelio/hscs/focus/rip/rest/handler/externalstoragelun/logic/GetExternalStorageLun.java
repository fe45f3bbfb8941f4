/*
 * Fetches the LUNs of an external storage port for the REST layer. getExternalStorageLuns reads
 * the port, WWN and iSCSI target from the query. It then runs a raidcfg lun query through a
 * channel, using options built by createOptions, and collects the rows with
 * ExternalStorageLunResultParser. A non-null WWN selects the Fibre Channel path, where this
 * object's convert adds the WWN; otherwise an iSCSI converter stamps the query's address, name and
 * a virtual port ID onto each LUN. Thread memory is reserved around the conversion, and selected
 * RAID manager codes become an empty list or specific REST exceptions.
 */
package com.elbelio.hscs.focus.rip.rest.handler.externalstoragelun.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliExternalStorageLun;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliPort;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.ICliModel;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestRetryException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.ExternalStorageLun;
import com.elbelio.hscs.focus.rip.rest.query.v1.ExternalStorageLunQueryModel;
import com.elbelio.hscs.focus.rip.rest.utils.IResponseBodyConverter;
import com.elbelio.hscs.focus.rip.rest.utils.IscsiNameUtil;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;
import com.elbelio.hscs.focus.rip.rest.utils.ThreadMemoryManagement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;

public class GetExternalStorageLun implements IResponseBodyConverter<CliExternalStorageLun, ExternalStorageLun> {
    /**
     * Each factor is multiplied by the LUN count and divided by 1000 to size the memory
     * reservation below.
     */
    private static final int REST_FC_CAPACITY_PER_LUN = 456;
    private static final int REST_ISCSI_CAPACITY_PER_LUN = 726;
    /**
     * Built once per instance from CliExternalStorageLun and handed to the parser, which uses it
     * to map header keys to fields.
     */
    private CliFieldMapping.CliJavaMapping<CliExternalStorageLun> defs = CliFieldMapping.createCliJavaMapping(CliExternalStorageLun.class);
    
    public List<ExternalStorageLun> getExternalStorageLuns(RipManagerContext rip, RestQuery query, Authentication auth)
    		throws RipException {
        ExternalStorageLunQueryModel externalStorageLunQueryModel = (ExternalStorageLunQueryModel) query.getQueryModel();
        String portId = externalStorageLunQueryModel.getPortId();
        String externalWwn = externalStorageLunQueryModel.getExternalWwn();
        String ipAddress = externalStorageLunQueryModel.getIscsiIpAddress();
        String iscsiName = externalStorageLunQueryModel.getIscsiName();
        
        // The parser holds the queued rows and the SSB text for this single query.
        ExternalStorageLunResultParser<CliExternalStorageLun> stdoutLun = new ExternalStorageLunResultParser<>(defs);
        
        // The channel is closed when the method leaves, both after conversion and on error.
        try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
            Queue<CliExternalStorageLun> resources = executeRaidCfg(stdoutLun, session, portId, externalWwn, ipAddress, iscsiName);
            IResponseBodyConverter<CliExternalStorageLun, ExternalStorageLun> converter;
            // The WWN alone decides the transport: with no WWN, the query is treated as iSCSI.
            if(externalWwn != null) {
                converter = this;
                // This is integer division. Three LUNs give 456 * 3 / 1000 = 1, and two LUNs give
                // 0, which the next line raises to the minimum of 1.
                int requiredCapacity =  REST_FC_CAPACITY_PER_LUN * resources.size() / 1000;
                try (ThreadMemoryManagement management =
                        ThreadMemoryManagement.reserve(requiredCapacity > 0 ? requiredCapacity : 1)) {
                    return IscsiNameUtil.convertToResponseBody(resources, converter);
                }
            } else {
                // Built while the session is still open, because it looks up the port on the
                // channel.
                converter = createIscsiConverter(session, portId, ipAddress, iscsiName);
                // Ten LUNs give 726 * 10 / 1000 = 7.
                int requiredCapacity =  REST_ISCSI_CAPACITY_PER_LUN * resources.size() / 1000;
                try (ThreadMemoryManagement management =
                        ThreadMemoryManagement.reserve(requiredCapacity > 0 ? requiredCapacity : 1)) {
                    return IscsiNameUtil.convertToResponseBody(resources, converter);
                }
            }
        } catch (RaidManagerException e) {
            SsbCode ssbCode = e.getSsbCode();
            if(ssbCode != null) {
                // A missing object or an invalid argument is answered as no LUNs rather than as an
                // error.
                if ("EX_ENOOBJ".equals(ssbCode.getCode()) || "EX_INVARG".equals(ssbCode.getCode())) {
                    return Collections.emptyList();
                } else  if (ssbCode.isSameCodeAs("EX_CMDIOE")) {
                    LogMsg msg = RipMessage.get().REST_FAIL_GET_EX_STORAGE_RMCLI_EX_CMDIOE();
                    throw new RestException(msg, e);
                }  else if (ssbCode.isSameCodeAs("EX_EXMULT")) {
                    // A busy storage system is reported as a retryable error.
                    throw new RestRetryException(RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO(), e, true);
                }
            }
            // Any other code, or an exception without an SSB code, is translated by
            // RestExceptionUtil.
            throw translateRaidManagerException(e);
        }
    }
    
    private static <T extends ICliModel> Queue<T> executeRaidCfg(
            ExternalStorageLunResultParser<T> parser, IChannel channel, String portId, String wwn, String ipAddress, String iscsiName)
            throws RaidManagerException {
        // The parser receives each output line during execute, so its queue is complete once
        // execute returns.
        channel.createRaidCfg().query("lun", createOptions(portId, wwn, ipAddress, iscsiName)).execute(parser, new int[]{0});
        return parser.getResources();
    }
    
    private static Object[] createOptions(String portId, String wwn, String ipAddress, String iscsiName) {
        List<Object> options = new ArrayList<>();
        // Options go in flag and value pairs, and -pport and -ploc 0 are always sent.
        options.add("-pport");
        options.add(portId);
        options.add("-pwwn");
        if(wwn != null) {
            options.add(wwn);
        } else {
            options.add("0000000000000000");
            options.add("-piqn");
            options.add(iscsiName);
            options.add("-pipaddr");
            options.add(ipAddress);   
        }
        options.add("-ploc");
        options.add("0");
        
        return options.toArray();
    }
    
    @Override
    public ExternalStorageLun convert(CliExternalStorageLun cli) {
        // Used only on the FC path, where each row must carry a WWN; Assert.fail is called
        // otherwise.
        if (null == cli.getExternalWwn()) {
            Assert.fail();
        }
        ExternalStorageLun externalStorageLun = createExternalStorageLun(cli);
        externalStorageLun.setExternalWwn(cli.getExternalWwn());
        return externalStorageLun;
    }
    
    private static ExternalStorageLun createExternalStorageLun(CliExternalStorageLun cli) {
        // The four fields shared by both paths must all be present, or Assert.fail is called. The
        // WWN and iSCSI fields are added by the caller.
        if (null == cli.getExternalLun() ||
                null == cli.getPortId() ||
                null == cli.getExternalVolumeCapacity() ||
                null == cli.getExternalVolumeInfo()) {
            Assert.fail();
        }
        ExternalStorageLun externalStorageLun = new ExternalStorageLun();
        externalStorageLun.setExternalLun(cli.getExternalLun());
        externalStorageLun.setPortId(cli.getPortId());
        externalStorageLun.setExternalVolumeCapacity(cli.getExternalVolumeCapacity());
        externalStorageLun.setExternalVolumeInfo(cli.getExternalVolumeInfo());
        return externalStorageLun;
    }

    private static IResponseBodyConverter<CliExternalStorageLun, ExternalStorageLun> createIscsiConverter(
            IChannel channel, String portId, String ipAddress, String iscsiName) throws RaidManagerException {
        CliPort port = IscsiNameUtil.getSpecifiedPort(channel, portId);
        // virtualPortId is 0 only when the port exists and its iSCSI virtual port mode is E;
        // otherwise it stays null.
        final Integer virtualPortId = (port != null && "E".equals(port.getIscsiVpMode())) ? 0 : null;
        return new IResponseBodyConverter<CliExternalStorageLun, ExternalStorageLun>() {
            @Override
            public ExternalStorageLun convert(CliExternalStorageLun lun) {
                ExternalStorageLun externalStorageLun = createExternalStorageLun(lun);
                // The address and name come from the query, so every LUN in the response carries
                // the same values.
                externalStorageLun.setIscsiIpAddress(ipAddress);
                externalStorageLun.setIscsiName(iscsiName);
                externalStorageLun.setVirtualPortId(virtualPortId);
                return externalStorageLun;
            }
        };
    }

    private static RipException translateRaidManagerException(RaidManagerException e) {
        try {
            // If throwException throws a RipException, that exception is returned for the caller
            // to throw. If it returns normally, the original exception is returned instead.
            RestExceptionUtil.throwException(e);
            return e;
        } catch (RipException ripException) {
            return ripException;
        }
    }
}
