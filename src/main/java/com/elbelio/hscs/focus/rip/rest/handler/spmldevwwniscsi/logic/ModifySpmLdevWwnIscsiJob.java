/*
 * Changes the limit of an existing setting for one LDEV and host WWN or iSCSI name, as a job
 * returning that setting's id. setup must store the template before executeJob runs. executeJob
 * opens a channel, uses SpmLdevWwnIscsiUtil to reject a missing setting with HTTP 404, and builds
 * a ppc set command from the template. After the command runs, it returns a one-element list with
 * the id that makeObjectId derives from the ldev id and names.
 */
package com.elbelio.hscs.focus.rip.rest.handler.spmldevwwniscsi.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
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
import com.elbelio.hscs.focus.rip.rest.handler.spmldevwwniscsi.SpmLdevWwnIscsiUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.SpmLdevWwnIscsi;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * spmLdevWwnIscsi object modify job class
 */
public class ModifySpmLdevWwnIscsiJob extends DefaultJob{

    /**
     * User input for the modification. It is null until setup is called.
     */
    private SpmLdevWwnIscsiTemplate template;
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ModifySpmLdevWwnIscsiJob.class);
    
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
    public ModifySpmLdevWwnIscsiJob(String category, RipManagerContext rip, Authentication auth, RestQuery query, GetSpmLdevWwnIscsiLogic logic) {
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
     * @return List<String> modified SPMLdev Id
     */
    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        final String METHOD_NAME = "executeJob";
        Object [] logParam = {"context=" + context};
        logger.beginMethod(METHOD_NAME, logParam);
        // The try-with-resources closes the channel on every exit, including the 404 thrown below.
        try(IChannel channel = RestUtil.openGeneralChannel(rip, auth)){

            // Check if exist SPM Setting
            boolean isExist = SpmLdevWwnIscsiUtil.isExistSpmSetting(channel, auth, this.template);
            // Existence is required before anything is sent, which is the reverse of the create
            // job's check.
            if (!isExist) {
                final String functionName = SpmLdevWwnIscsiUtil.getFunctionName(auth.getStorage().getVendorType());
                LogMsg msg = RipMessage.get().REST_SPM_LDEV_WWN_ISCSI_OBJECT_IS_NOT_EXIST(functionName);
                throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, msg);
            }
            
            List<String> ret = new ArrayList<String>();
            List<String> commandList = new ArrayList<String>();

            Integer ldevId = template.getLdevId();
            String hostWwn = template.getHostWwn();
            String iscsiName = template.getIscsiName();
            Integer iops = template.getUpperLimitForIops();
            Integer mb = template.getUpperLimitForTransferRate();

            try {
                commandList.add("-pkey");
                commandList.add("ldev");
                commandList.add("-pldev");
                commandList.add(String.valueOf(ldevId));
                // A WWN takes precedence over an iSCSI name. When both are blank, no host flag is
                // added.
                if (StringUtils.isNotBlank(hostWwn)) {
                    commandList.add("-pwwn");
                    commandList.add(hostWwn);
                } else if (StringUtils.isNotBlank(iscsiName)) {
                    commandList.add("-piqn");
                    commandList.add(iscsiName);
                }

                // "-pifc n" is added unconditionally. It is the only argument not also sent by the
                // create job's set command.
                commandList.add("-pifc");
                commandList.add("n");

                // Only one limit flag is sent, and IOPS wins over transfer rate.
                if (iops != null) {
                    commandList.add("-pspdi");
                    commandList.add(String.valueOf(iops));
                } else if (mb != null) {
                    commandList.add("-pspdm");
                    commandList.add(String.valueOf(mb));
                }
                
                // Example: ldev 10, iSCSI name iqn.example.host:node1 and transfer rate 100 give
                // "ppc -pkey ldev -pldev 10 -piqn iqn.example.host:node1 -pifc n -pspdm 100".
                channel.createRaidCfg().set("ppc", commandList.toArray()).execute(new int[]{0});

                // Only the ldev id and the names are set on this object, and they are what the id
                // below is derived from.
                SpmLdevWwnIscsi spmLdev = new SpmLdevWwnIscsi();
                spmLdev.setLdevId(ldevId);
                spmLdev.setHostWwn(hostWwn);
                spmLdev.setIscsiName(iscsiName);

                String spmLdevWwnIscsiId = SpmLdevWwnIscsiUtil.makeObjectId(spmLdev);

                ret.add(spmLdevWwnIscsiId);

            } catch (RaidManagerException e) {
                // A storage CLI failure is converted into the REST error form by
                // RestExceptionUtil.
                RestExceptionUtil.throwException(e);
            }
            logger.endMethod(METHOD_NAME);
            return ret;
        }
    }
    
}
