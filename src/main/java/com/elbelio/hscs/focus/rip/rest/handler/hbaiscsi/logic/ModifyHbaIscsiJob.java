package com.elbelio.hscs.focus.rip.rest.handler.hbaiscsi.logic;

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
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.hbaiscsi.HbaIscsiObjectIdUtill;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaIscsi;
import com.elbelio.hscs.focus.rip.rest.utils.StatusCodeAnalyser;

import java.util.ArrayList;
import java.util.List;

/**
 *  Job processing of HBA iSCSI modification requests
 *
 */
public class ModifyHbaIscsiJob extends DefaultJob
{

    private ModifyHbaIscsiTemplate template;
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ModifyHbaIscsiJob.class);

    /**
     *  Constructor
     * @param resoruceType Resource type to be referred to
     * @param rip Instance of RipManagerContext to launch a channel
     * @param auth Instance of Authentication
     * @param query Instance of RestQuery with request parameters
     */
    public ModifyHbaIscsiJob(String resoruceType, RipManagerContext rip, Authentication auth,
            RestQuery query)
    {
        super(resoruceType, rip, auth, query);
    }

    /**
     *  Set an instance of the HBA ISCSI template as a job parameter<br>
     *      --varPortId: PortId<br>
     *      --varIscsi: iSCSI Name<br>
     *      --varHostGroupNumber:Host group number<br>
     *      --varNickName: Nick name<br>
     * @param template Instance of the template as a parameter
     */
    public void setup(ModifyHbaIscsiTemplate template)
    {
        this.template = template;
    }

    /**
     *  Main processing of this METHOD (HBA iSCSI)<br>
     *  1) Open a channel<br>
     *  2) Execute raidcom set wwn from the configuration of the template<br>
     *  3) Return the object ID of the modified HBA iSCSI<br>
     * @param jobContext Job context
     * @return List<String> Set HBA iSCSI ID
     * @throws RipException For collective exceptions of RIP
     */
    @Override
    public List<String> executeJob(JobContext jobContext) throws RipException //NOSONAR
    {
        final String METHOD_NAME = "executeJob";
        Object[] logParam = { "jobContext=" + jobContext };

        logger.beginMethod(METHOD_NAME, logParam);

        List<String> ret = new ArrayList<>();
        String hostIscsihostIscsiId = null;

        // The channel closes on leaving this block, on success and on failure alike.
        try (final IChannel session = RestUtil.openGeneralChannel(this.rip, this.auth) )
        {
            // Build CLI(raidcom )
            String varPort = template.getVarPortId();
            Integer varHostGroupNumber = template.getVarHostGroupNumber();
            String iscsi = template.getVarIscsi();
            String iscsiNickName = template.getVarNickName();

            // The port and host group are joined as "port-number", e.g. CL1-A and 5 give
            // "CL1-A-5".
            String portId = varPort + "-" + varHostGroupNumber;

            // Execution RaidCFG CLI
            RaidCfg raidCfg = session.createRaidCfg();
            try
            {

                // An empty nickname leaves out -pname; a null nickname throws NullPointerException
                // here.
                if (iscsiNickName.equals(""))
                {

                    raidCfg.set("wwn", "-pport", portId, "-piqn", iscsi)
                    .execute(new int[] { 0 });
                }
                else
                {
                    raidCfg.set("wwn", "-pport", portId, "-piqn", iscsi, "-pname",
                            iscsiNickName).execute(new int[] { 0 });
                }

                // The returned ID is built only from the port, host group number and iSCSI name,
                // so the nickname has no part in it.
                HbaIscsi hbaIscsi = new HbaIscsi();
                hbaIscsi.setPortId(varPort);
                hbaIscsi.setHostGroupNumber(varHostGroupNumber);
                hbaIscsi.setIscsiName(iscsi);

                hostIscsihostIscsiId = HbaIscsiObjectIdUtill.makeObjectIdForHbaIscsi(hbaIscsi);

                ret.add(hostIscsihostIscsiId);

                return ret;

            }
            catch (RaidManagerException e)
            {
                HbaIscsiMsgIdSelector hbaIscsiMsgIdSelector = new HbaIscsiMsgIdSelector(e);

                SsbCode ssbCode = e.getSsbCode();

                // Only when the SSB code or either part of it is missing is the error turned into
                // a RestException with an HTTP status; otherwise the original exception is
                // rethrown unchanged.
                if ((e.getSsbCode() == null) || (ssbCode.getSsb1() == null) ||
                        (ssbCode.getSsb2() == null))
                {
                    hbaIscsiMsgIdSelector.errCodeAnalizer();

                    LogMsg msg = hbaIscsiMsgIdSelector.getMsg();
                    int statusCode = StatusCodeAnalyser.getHttpStatusCode(hbaIscsiMsgIdSelector.getErrorCode());
                    throw new RestException(statusCode, msg, e);
                }
                else
                {
                    throw e;
                }

            }
            finally
            {

                // Logs the method end on success and on failure.
                logger.endMethod(METHOD_NAME);


            }
        }

    }

}
