/*
 * Deletes one limit setting, identified by an object id model holding an LDEV id and a single
 * WWN-or-iSCSI-name value. setup must store the model before executeJob runs. executeJob
 * classifies the name with regular expressions to choose between -pwwn and -piqn, then sends a ppc
 * delete. It returns a one-element list with the id that FwUtil encodes from the same model.
 */
package com.elbelio.hscs.focus.rip.rest.handler.spmldevwwniscsi.logic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.FwUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.SpmLdevWwnIscsiObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * spmldevwwniscsi object delete job class
 */
public class DeleteSpmLdevWwnIscsiJob extends DefaultJob {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(CreateSpmLdevWwnIscsiJob.class);
    /**
     * Parsed object id of the setting to delete. It is null until setup is called.
     */
    private SpmLdevWwnIscsiObjectIdModel spmLdevWwnIscsiObjectIdModel;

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
    public DeleteSpmLdevWwnIscsiJob(String category, RipManagerContext rip, Authentication auth, RestQuery query) {
        super(category, rip, auth, query);
    }

    /**
     * Set spmLdevWwnIscsiObjectIdModel by user input.
     * 
     * @param spmLdevWwnIscsiObjectIdModel
     *   SpmLdevWwnIscsiObjectIdModel object.
     */
    public void setup(SpmLdevWwnIscsiObjectIdModel spmLdevWwnIscsiObjectIdModel) {
        this.spmLdevWwnIscsiObjectIdModel = spmLdevWwnIscsiObjectIdModel;
    }

    /**
     * The job run method.
     * 
     * @param context
     *            JobContext of running job.
     * @return List<String> deleted object Id list.
     */
    @Override
    public List<String> executeJob(JobContext context) throws RipException {

        final String METHOD_NAME = "executeJob";
        Object [] logParam = {"context=" + context};
        logger.beginMethod(METHOD_NAME, logParam);

        // The try-with-resources closes the channel when the method returns or throws.
        try (IChannel channel = RestUtil.openGeneralChannel(rip, auth)){
            // Step 1. Prepare result object Id list
            List<String> ret = new ArrayList<String>();

            // Step 2. Delete Spm Ldev Wwn Iscsi
            List<String> commandList = new ArrayList<String>();

            // Both values go into the CLI arguments as strings.
            String ldevId = String.valueOf(spmLdevWwnIscsiObjectIdModel.getLdevId());
            String hostWwnOrIscsiName = String.valueOf(spmLdevWwnIscsiObjectIdModel.getWwnOrIscsiName());

            try {
                commandList.add("-pkey");
                commandList.add("ldev");
                commandList.add("-pldev");
                commandList.add(ldevId);
                // Exactly 16 hex digits, for example 0123456789ABCDEF, is treated as a WWN.
                if (Pattern.matches("[0-9a-fA-F]{16}", spmLdevWwnIscsiObjectIdModel.getWwnOrIscsiName())) {
                    commandList.add("-pwwn");
                } else if (Pattern.matches("iqn(\\.[.a-zA-Z0-9:-]{1,219})|eui(\\.[0-9a-fA-F]{16})", spmLdevWwnIscsiObjectIdModel.getWwnOrIscsiName())) {
                    commandList.add("-piqn");
                } 
                // The value itself goes after the flag chosen above.
                commandList.add(hostWwnOrIscsiName);
                
                // Example: ldev 10 with name 0123456789abcdef runs "ppc -pkey ldev -pldev 10 -pwwn
                // 0123456789abcdef" as a delete.
                channel.createRaidCfg().delete("ppc", commandList.toArray()).execute(new int[]{0});

                // The returned id is encoded from the model supplied to setup, so it identifies
                // the object the caller asked to delete.
                String spmLdevWwnIscsiId = FwUtil.createObjectId(spmLdevWwnIscsiObjectIdModel);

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
