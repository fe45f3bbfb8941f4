/*
 * Registers a new limit setting on storage for one LDEV paired with a host WWN or an iSCSI name,
 * as a job whose result is the new object's id. setup must store the template before executeJob
 * runs, because both executeJob and createSpmLdevWwnIscsi read it. executeJob opens a channel,
 * asks SpmLdevWwnIscsiUtil whether the setting already exists and rejects a duplicate with HTTP
 * 409. Otherwise it has createSpmLdevWwnIscsi build and run a ppc set command from the template.
 * It then returns a one-element list holding the id that makeObjectId derives from the resulting
 * object.
 */
package com.elbelio.hscs.focus.rip.rest.handler.spmldevwwniscsi.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidCfg;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.enums.SpmPriority;
import com.elbelio.hscs.focus.rip.rest.handler.spmldevwwniscsi.SpmLdevWwnIscsiUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.SpmLdevWwnIscsi;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * SPMLdevWwnIscsi object create job class
 */
public class CreateSpmLdevWwnIscsiJob extends DefaultJob{

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(CreateSpmLdevWwnIscsiJob.class);
    /**
     * User input for the setting. It is null until setup is called, and both the existence check
     * and the command builder read it.
     */
    private SpmLdevWwnIscsiTemplate template;


    /**
     * Constructor by job create.
     * 
     * @param rip
     *            RipManagerContext object.
     * @param auth
     *            Authentication object.
     * @param query
     *            RestQuery object.
     */
    public CreateSpmLdevWwnIscsiJob(String category, RipManagerContext rip, Authentication auth, RestQuery query,
            GetSpmLdevWwnIscsiLogic logic) {
        super(category, rip, auth, query);
    }

    /**
     * Set template user input. 
     * 
     * @param template
     *              SPMLdevWwnIscsi template.
     */
    public void setup(SpmLdevWwnIscsiTemplate template) {
        this.template = template;

    }
    
    /**
     * Execute the job.
     * 
     * @param context
     *            JobContext of running job.
     * @return List<String> new SPMLdev Id
     */
    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        final String METHOD_NAME = "executeJob";
        Object [] logParam = {"context=" + context};
        logger.beginMethod(METHOD_NAME, logParam);
        // The try-with-resources closes the channel on every exit, including the 409 thrown below.
        try(IChannel channel = RestUtil.openGeneralChannel(rip, auth)) {

            // Check if exist SPM Setting
            boolean isExist = SpmLdevWwnIscsiUtil.isExistSpmSetting(channel, auth, this.template);
            // The existence check runs before any command is built, so a duplicate fails without
            // sending a set to storage.
            if (isExist) {
                final String functionName = SpmLdevWwnIscsiUtil.getFunctionName(auth.getStorage().getVendorType());
                LogMsg msg = RipMessage.get().REST_SPM_LDEV_WWN_ISCSI_OBJECT_ALREADY_EXIST(functionName);
                throw new RestException(HttpURLConnection.HTTP_CONFLICT, msg);
            }

            List<String> ret = new ArrayList<String>();
            
            // Create new SPM Setting
            SpmLdevWwnIscsi spmLdev = createSpmLdevWwnIscsi(channel, this.template);
            // The id is derived from the object built after the command succeeded, not from the
            // raw template.
            String spmLdevWwnIscsiId = SpmLdevWwnIscsiUtil.makeObjectId(spmLdev);
            
            ret.add(spmLdevWwnIscsiId);
            
            return ret;
        } finally {
            // The finally block logs the method end on both the success path and the exception
            // path.
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Description: Create new SPMLdevWwnIscsi Setting
     * 
     * @param channel 
     *          IChannel object.
     * @param template 
     *          SPMLdevWwnIscsi template.
     * 
     * @return SpmLdevWwnIscsi
    */
    private SpmLdevWwnIscsi createSpmLdevWwnIscsi(IChannel channel, SpmLdevWwnIscsiTemplate template) throws RipException {
        // Template values are copied out once. The ldev id is always sent; the name and the limit
        // are each optional.
        Integer ldevId = template.getLdevId();
        String hostWwn = template.getHostWwn();
        String iscsiName = template.getIscsiName();
        Integer iops = template.getUpperLimitForIops();
        Integer mb = template.getUpperLimitForTransferRate();
        
        RaidCfg raidCfg = channel.createRaidCfg();
        List<String> options = new ArrayList<String>();
        options.add("-pkey");
        options.add("ldev");
        options.add("-pldev");
        options.add(String.valueOf(ldevId));
        // A WWN takes precedence over an iSCSI name. When both are blank, no host flag is added at
        // all.
        if (StringUtils.isNotBlank(hostWwn)) {
            options.add("-pwwn");
            options.add(hostWwn);
        } else if (StringUtils.isNotBlank(iscsiName)) {
            options.add("-piqn");
            options.add(iscsiName);
        }
        // Only one limit flag is sent, and IOPS wins over transfer rate. When both are null, no
        // limit is sent.
        if (iops != null) {
            options.add("-pspdi");
            options.add(String.valueOf(iops));
        } else if (mb != null) {
            options.add("-pspdm");
            options.add(String.valueOf(mb));
        }
        
        SpmLdevWwnIscsi spmLdev = new SpmLdevWwnIscsi();
        
        try {
            // Example: ldev 10, WWN 0123456789abcdef and IOPS 500 give "ppc -pkey ldev -pldev 10
            // -pwwn 0123456789abcdef -pspdi 500".
            raidCfg.set("ppc", options.toArray()).execute(new int[]{0});

            // Set output SPM Ldev
            spmLdev.setLdevId(ldevId);
            spmLdev.setHostWwn(hostWwn);
            spmLdev.setIscsiName(iscsiName);
            // The priority is set to NonPrioritize here, not read back from storage.
            spmLdev.setPriority(SpmPriority.NonPrioritize);
            // This mirrors the precedence used when building the options, so the returned object
            // reports only the limit that was actually sent.
            if (iops != null) {
                spmLdev.setUpperLimitForIops(iops);
            } else if (mb != null) {
                spmLdev.setUpperLimitForTransferRate(mb);
            }
            
        } catch (RaidManagerException e) {
            // A storage CLI failure is converted into the REST error form by RestExceptionUtil.
            RestExceptionUtil.throwException(e);
        }
        
        return spmLdev;
    }
}
