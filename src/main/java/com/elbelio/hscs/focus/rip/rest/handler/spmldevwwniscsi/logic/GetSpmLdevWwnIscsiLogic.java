/*
 * Reads limit settings from storage with ppc queries and converts the parsed CLI rows into REST
 * model objects. getSpmLdevWwnIscsi fetches every row of one LDEV and keeps the row whose name
 * matches. getSpmLdevWwnsIscsis works in one of two modes. In object id mode, with an ldev id and
 * a name, it filters rows by that name. In filter mode it passes at most one filter to the CLI and
 * keeps every row returned. Both methods share the field mapping in defs and hand each row to
 * createSpmLdevWwnIscsi, which sorts the name into WWN or iSCSI name and scales the transfer rate.
 */
package com.elbelio.hscs.focus.rip.rest.handler.spmldevwwniscsi.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliSpmLdevWwnIscsi;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.cli.CliGridResultParser;
import com.elbelio.hscs.focus.rip.rest.enums.SpmPriority;
import com.elbelio.hscs.focus.rip.rest.handler.spmldevwwniscsi.SpmLdevWwnIscsiHandler;
import com.elbelio.hscs.focus.rip.rest.handler.spmldevwwniscsi.SpmLdevWwnIscsiUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.SpmLdevWwnIscsi;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * Spm Ldev Wwn Iscsi GetSpmLdevWwnIscsiLogic class.
 * 
 * 
 */
public class GetSpmLdevWwnIscsiLogic {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(SpmLdevWwnIscsiHandler.class);
    
    /**
     * Column-to-field mapping for CliSpmLdevWwnIscsi. It is built once per instance and shared by
     * every parser the methods create.
     */
    private CliFieldMapping.CliJavaMapping<CliSpmLdevWwnIscsi> defs = CliFieldMapping.createCliJavaMapping(CliSpmLdevWwnIscsi.class);
    
    /**
     * Get Spm Ldev WWN Iscsi By ldevId and wwnOrIscsiName
     * 
     * @param ldevId
     *            SPM ldev id
     * @param channel
     *          raid manager channel
     * @param auth
     *             Authentication object
     * @return SpmLdevWwnIscsi if exist, null otherwise
     */
    public SpmLdevWwnIscsi getSpmLdevWwnIscsi(IChannel channel, Integer ldevId, String wwnOrIscsiName, Authentication auth) throws RipException {
        // A new parser is created on each call. execute fills it and getResources reads back the
        // parsed rows.
        CliGridResultParser<CliSpmLdevWwnIscsi> stdout = new CliGridResultParser<>(defs);
        List<CliSpmLdevWwnIscsi> resources = null;
        SpmLdevWwnIscsi ret = null;

        try {
            // The query lists every setting of the LDEV; filtering by name happens below in Java.
            channel.createRaidCfg().query("ppc", "-pkey", "ldev", "-pldev", ldevId).execute(stdout, new int[] {0});
            resources = stdout.getResources();
            
            for (CliSpmLdevWwnIscsi cli : resources) {
                // The match ignores case, so 0123456789ABCDEF matches 0123456789abcdef. If several
                // rows match, the last one is kept; if none match, null is returned.
                if (cli.getWwnOrIscsiName().equalsIgnoreCase(wwnOrIscsiName)) {
                    ret = createSpmLdevWwnIscsi(cli);
                }
            }
        } catch (RaidManagerException e) {
            // A storage CLI failure is converted into the REST error form by RestExceptionUtil.
            RestExceptionUtil.throwException(e);
        }

        return ret;
    }
    

    /**
     * Get List SpmLdevWwnIscsi
     * 
     * @param ldevId
     *            SPM ldev id
     * @param channel
     *          raid manager channel
     * @param auth
     *             Authentication object
     * @return list of matching SpmLdevWwnIscsi, empty if none
     */
    public List<SpmLdevWwnIscsi> getSpmLdevWwnsIscsis(IChannel channel, Integer ldevId, String hostWwn, String iscsiName, Authentication auth)
            throws RipException {
        
        CliGridResultParser<CliSpmLdevWwnIscsi> stdout = new CliGridResultParser<>(defs);
        final String METHOD_NAME = "getSpmLdevWwnsIscsis";

        List<SpmLdevWwnIscsi> spmLdevWwnIscsis = new ArrayList<>();
        
        boolean isObjectId = false;
        String wwnOrIscsiName = null; 
        // Object id mode needs an ldev id plus a non-blank name. The host WWN is checked before
        // the iSCSI name.
        if (ldevId != null && StringUtils.isNotBlank(hostWwn)) {
            isObjectId = true;
            wwnOrIscsiName = hostWwn;
        } else if (ldevId != null && StringUtils.isNotBlank(iscsiName)) {
            isObjectId = true;
            wwnOrIscsiName = iscsiName;
        }
        
        try {
            if (isObjectId) {
                List<CliSpmLdevWwnIscsi> resources = null;
                SpmLdevWwnIscsi spmLdev = null;
                
                // This issues the same per-LDEV query as getSpmLdevWwnIscsi, then narrows the rows
                // to the requested name below.
                channel.createRaidCfg().query("ppc", "-pkey", "ldev", "-pldev", ldevId).execute(stdout, new int[] {0});
                
                resources = stdout.getResources();
                for (CliSpmLdevWwnIscsi cliSpmLdev : resources) {
                    if (cliSpmLdev.getWwnOrIscsiName().equalsIgnoreCase(wwnOrIscsiName)) {
                        spmLdev = createSpmLdevWwnIscsi(cliSpmLdev);
                    }
                }
                
                // In this mode the result holds zero or one element.
                if (spmLdev != null) {
                    spmLdevWwnIscsis.add(spmLdev);
                }
            }
            else {
                List<String> options = new ArrayList<String>();
                options.add("-pkey");
                options.add("ldev");
                
                // Only one filter is sent, in the order ldev id, then WWN, then iSCSI name.
                // Example: with no ldev id and WWN X, the arguments are "-pkey ldev -pwwn X". With
                // no inputs at all, only "-pkey ldev" is sent.
                if (ldevId != null) {
                    options.add("-pldev");
                    options.add(String.valueOf(ldevId));
                } else if (StringUtils.isNotBlank(hostWwn)) {
                    options.add("-pwwn");
                    options.add(hostWwn);
                } else if (StringUtils.isNotBlank(iscsiName)) {
                    options.add("-piqn");
                    options.add(iscsiName);
                }
                
                channel.createRaidCfg().query("ppc", options.toArray()).execute(stdout, new int[] {0});

                // Every row the CLI returns is converted; no further filtering is done.
                for (CliSpmLdevWwnIscsi cli : stdout.getResources()) {
                    SpmLdevWwnIscsi spmLdev =  createSpmLdevWwnIscsi(cli);
                    spmLdevWwnIscsis.add(spmLdev);
                }
            }
            
        } catch (RaidManagerException e) {
            
            SsbCode ssbCode = e.getSsbCode();
            // The EX_ENLDEV code is compared case-insensitively and is not treated as an error.
            // Its stack trace is logged and the list collected so far, possibly empty, is
            // returned. Every other code is passed to RestExceptionUtil.
            if (ssbCode != null && ssbCode.getCode() != null && ("EX_ENLDEV".equalsIgnoreCase(ssbCode.getCode()))) {
                
                // EX_ENLDEV: only log the trace and return the list collected so far.
                String stackTrace = ExceptionUtils.getStackTrace(e);
                LogMsg logMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
                logger.put(METHOD_NAME, logMsg);
                
            } else {
                RestExceptionUtil.throwException(e);
            }
        }
        
        return spmLdevWwnIscsis;
    }
    
    /**
     * Converts one parsed CLI row. Fields whose CLI value is null stay unset on the result.
     */
    private static SpmLdevWwnIscsi createSpmLdevWwnIscsi(CliSpmLdevWwnIscsi cli) throws RestException {
        SpmLdevWwnIscsi spmLdev = new SpmLdevWwnIscsi();

        if (cli.getLdevId() != null) {
            spmLdev.setLdevId(cli.getLdevId());    
        }
        
        // Check Wwn or IScsiName
        if (cli.getWwnOrIscsiName() != null) {
            // Check WWN: 16 hex digits
            if (Pattern.matches("[0-9a-fA-F]{16}", cli.getWwnOrIscsiName())) {
                spmLdev.setHostWwn(cli.getWwnOrIscsiName());
            }
            // Check Iscsi Name: iqn.xxx or eui.<16 hex digits>
            else if (Pattern.matches("iqn(\\.[.a-zA-Z0-9:-]{1,219})|eui(\\.[0-9a-fA-F]{16})", cli.getWwnOrIscsiName())) {
                spmLdev.setIscsiName(cli.getWwnOrIscsiName());
            }
        }

        // The id is computed after the ldev id and name are set, but before the priority and
        // limits are set.
        spmLdev.setIoControlLdevWwnIscsiId(SpmLdevWwnIscsiUtil.makeObjectId(spmLdev));

        if (cli.getPriority() != null) {
            // "Y" maps to Prioritize and "N" to NonPrioritize, ignoring case. Any other value
            // leaves the priority unset.
            if (cli.getPriority().equalsIgnoreCase("Y")) {
                spmLdev.setPriority(SpmPriority.Prioritize);
            } else if (cli.getPriority().equalsIgnoreCase("N")) {
                spmLdev.setPriority(SpmPriority.NonPrioritize);
            }
        }

        // IOPS takes precedence, so the transfer rate is read only when the IOPS limit is null.
        if (cli.getUpperLimitForIops() != null) {
            spmLdev.setUpperLimitForIops(cli.getUpperLimitForIops());
        } else if (cli.getUpperLimitForTransferRate() != null) {
            // cli response data in KB
            spmLdev.setUpperLimitForTransferRate(cli.getUpperLimitForTransferRate() / 1024);
        }

        return spmLdev;
    }

}
