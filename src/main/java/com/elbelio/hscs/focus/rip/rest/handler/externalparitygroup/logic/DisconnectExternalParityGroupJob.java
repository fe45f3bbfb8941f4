package com.elbelio.hscs.focus.rip.rest.handler.externalparitygroup.logic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliPath;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.externalpathgroup.logic.GetPathResultParser;

import java.util.ArrayList;
import java.util.List;

/**
 * DisconnectExternalParityGroupJob is the job
 * which disconnects an external parity group.
 */
public class DisconnectExternalParityGroupJob extends DefaultJob {
    /**
     * a logger
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(DisconnectExternalParityGroupJob.class);
    
    
    /**
     * max retry time for disconnecting external parity group
     */
    private static final int MAX_RETRY_COUNT = 200;

    /**
     * check status interval for disconnecting external parity group
     */
    private static final long CHECH_STATUS_INTERVAL = 3000L;
    
    /**
     * a target object which is given by a parameter
     */
    private String objectId;

    
    /**
     * constructor
     * 
     * @param resoruceType     a resource type
     * @param rip                 a RipManagerContext
     * @param auth                an Authentication
     * @param query               a RestQuery
     */
    public DisconnectExternalParityGroupJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query) {
        super(resoruceType, rip, auth, query);
        // Marks this job as excluded by storage unit; the flag is set once here so every instance
        // carries it before execution.
        setIsExcludedByStorageUnit(true);
    }
    
    
    /**
     * setup method to set the target object
     * 
     * @param objectId    a target object
     */
    public void setup(String objectId) {
        // Must be called before executeJob, since both CLI option lists and the returned ID are
        // built from this value.
        this.objectId = objectId;
    }
    
    
    /**
     * executeJob method which disconnects the external parity group
     * and waits until its path is disconnected
     * 
     * @param context    a job context
     * @return                an object ID
     */
    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        final String METHOD_NAME = "executeJob";
        Object[] logParam = new Object[] { "jobContext=" + context };
        logger.beginMethod(METHOD_NAME, logParam);

        CliFieldMapping.CliJavaMapping<CliPath> pathDefs = CliFieldMapping.createCliJavaMapping(CliPath.class);
        GetPathResultParser<CliPath> stdout = new GetPathResultParser<CliPath>(pathDefs);
        List<String> ret = new ArrayList<String>();
        try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
            // The disconnect command only starts the operation; a successful return here does not
            // mean the path is already disconnected.
            session.createRaidCfg().disconnect("egrp", generateCliOption().toArray()).execute(0);

            // The disconnection finishes asynchronously, so the path status is polled.
            boolean isTimeout = true;

            // Check every 3s for up to 10 minutes.
            for (int i = 0; i < MAX_RETRY_COUNT; i++) {
                // The same parser instance is reused on every poll, so checkDisconnect sees
                // whatever getResources returns after the latest query.
                session.createRaidCfg().query("path", generateGetPathOption().toArray()).execute(stdout, 0);
                // A BLK status throws out of the loop at once instead of waiting for the timeout.
                if (checkDisconnect(stdout.getResources())) {
                    isTimeout = false;
                    break;
                }
                else {
                    try {
                        // Between polls the job sleeps 3000 ms; 200 polls of 3 s each give the 600
                        // s (10 minute) limit, plus query time.
                        Thread.sleep(CHECH_STATUS_INTERVAL);
                    } catch (InterruptedException e) {
                        // An interruption during the sleep is ignored and polling continues.
                    }
                }
            }
            
            if (isTimeout) {
                // Reached only when all 200 polls ran without seeing DSC.
                throw new RipException(RipMessage.get().DMN_RMCLI_EX_EWSTOT());
            }
            
            ret.add(objectId);
        } catch (RaidManagerException e) {
            // This call throws in every path shown, so ret is returned only after a confirmed
            // disconnect.
            ExternalParityGroupExceptionUtil.disconnectThrowException(e);
        } finally {
            logger.endMethod(METHOD_NAME);
        }

        // Holds exactly one element, the object ID, on success.
        return ret;
    }
    
    
    /**
     * generateCliOption method to generate rmcfg disconnect option
     * 
     * @return  option
     */
    private List<String> generateCliOption() {
        List<String> commandList = new ArrayList<String>();
        commandList.add("-pegrp");
        commandList.add(objectId);
        return commandList;
    }
    
    
    /**
     * generateGetPathOption method to generate rmcfg query path option
     * 
     * @return  option
     */
    private List<String> generateGetPathOption() {
        // Currently the same arguments as the disconnect option; kept separate so the query and
        // the disconnect can diverge.
        List<String> commandList = new ArrayList<String>();
        commandList.add("-pegrp");
        commandList.add(objectId);
        return commandList;
    }
    
    
    /**
     * checkDisconnect method which checks the rmcfg query status
     * 
     * @param cliPaths    a CliPath model list
     * @return            true: disconnect success, false: disconnect not yet finish
     */
    private boolean checkDisconnect(List<CliPath> cliPaths) throws RipException {
        for (CliPath path : cliPaths) {
            // A path status of BLK means that destaging failed.
            String sts = path.getSts();
            // Checked before DSC within each path, so a BLK path met first wins over a later DSC
            // path.
            if ("BLK".equals(sts))
            {
                throw new RipException(RipMessage.get().REST_DISCONNECT_EX_PARITY_GROUP_DESTAGE_FAILED());
            }
            
            if ("DSC".equals(sts)) {
            // The first path with DSC is enough; other paths in the list are not inspected
            // further.
            return true;
            }
        }
        
        // Also reached for an empty path list, which is treated as not yet disconnected.
        return false;
    }
    
}
