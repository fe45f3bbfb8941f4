/*
 * Serves REST reads of external path groups. It runs the storage CLI's path query over a general
 * channel and turns the grid output into ExternalPathGroup models. The public entry opens the
 * channel and unpacks the query. The protected overload loads the external iSCSI storage entries
 * into a map and works out the starting path group id. executeCliGetPath then runs the query under
 * a thread memory reservation through a GetPathParserAndConverter. getOption picks the CLI filter:
 * a single get filters by path group id, and a list get filters by LDEV, by external parity group,
 * or not at all.
 */
package com.elbelio.hscs.focus.rip.rest.handler.externalpathgroup.logic;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliExternalStorageIscsi;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestRetryException;
import com.elbelio.hscs.focus.rip.rest.base.cli.CliGridResultParser;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.ExternalPathGroup;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ExternalPathGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.ExternalPathGroupQueryModel;
import com.elbelio.hscs.focus.rip.rest.utils.IscsiUtil;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;
import com.elbelio.hscs.focus.rip.rest.utils.ThreadMemoryManagement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GetExternalPathGroupLogic {
    /**
     * @param query - RestQuery Object that contains the requested information from the REST API
     * @return List of ExternalPathGroup Models
     * @throws RipException if an error occurs
     */

    public List<ExternalPathGroup> getExternalPathGroup(RestQuery query, RipManagerContext rip, boolean isSingleGet)
            throws RipException {
        // The channel is closed by try-with-resources once the nested call returns or throws, so
        // the whole CLI exchange has to happen inside this block.
        try (IChannel session = RestUtil.openGeneralChannel(rip, query.getAuthentication())) {
            ExternalPathGroupQueryModel queryModel = (ExternalPathGroupQueryModel) query.getQueryModel();
            ExternalPathGroupObjectIdModel objectIdModel = (ExternalPathGroupObjectIdModel) query.getObjectIdModel();
            return getExternalPathGroup(session, queryModel, objectIdModel, query.getStorage().getModel(), isSingleGet);
        }
    }

    /**
     * @param session - Instance of the session object
     * @param queryModel : External Path Group query model object
     * @param objectIdModel -Object Id model for path-groups object
     * @param storageModel -Storage model
     * @return List of ExternalPathGroup Models
     * @throws RipException - if an error occurs
     */
    protected List<ExternalPathGroup> getExternalPathGroup(IChannel session,
                                                         ExternalPathGroupQueryModel queryModel,
                                                         ExternalPathGroupObjectIdModel objectIdModel,
                                                         StorageModel storageModel, boolean isSingleGet)
            throws RipException {

        List<ExternalPathGroup> externalPathGroup = new ArrayList<>();

        try {

            // The null second argument is passed through as is.
            // GetPathParserAndConverterLogic.shoudRead looks the resulting map up by each row's
            // WWN, so paths whose WWN is a key in this map are left out.
            CliGridResultParser<CliExternalStorageIscsi> iscsiList = IscsiUtil.getExternalStorageIscsi(session, null, storageModel);
            Map<String, CliExternalStorageIscsi> cliIscsiMap = IscsiUtil.translateToExternalStorageIscsiMap(iscsiList);
            // Head 0 starts from the lowest path group id. Only list gets honour the query's head
            // id: with headPathGroupId 40, every row whose path group id is below 40 is skipped.
            int head = 0;
            if(!isSingleGet && queryModel != null && queryModel.getHeadPathGroupId() != null) {
                head = queryModel.getHeadPathGroupId();
            }

            return executeCliGetPath(session, getOption(queryModel, objectIdModel, isSingleGet), head, cliIscsiMap, isSingleGet);

        } catch (RaidManagerException e) {

            // A server-busy message is rethrown as RestRetryException, so the caller sees a
            // retryable condition instead of a plain failure.
            if (e.getMsg() != null && e.getMsg().getLogMsgDef() == RipMessage.get()
                .COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO().getLogMsgDef()) {
                throw new RestRetryException(e.getMsg(), e);
            }

            SsbCode ssbCode = e.getSsbCode();

            // For a list get, EX_ENOOBJ yields an empty list. A single get with the same code
            // falls through to the common handler.
            if (ssbCode != null && !isSingleGet && "EX_ENOOBJ".equals(ssbCode.getCode())) {
                return externalPathGroup;
            }

            RestExceptionUtil.throwExceptionSupportsCommonRetryableSSB(e);
        }

        // Reached only if the common handler returns without throwing, in which case the empty
        // list is returned.
        return externalPathGroup;
    }

    public List<ExternalPathGroup> executeCliGetPath(IChannel session, List<String> options, int head, Map<String, CliExternalStorageIscsi> cliIscsiMap, boolean isSingleGet) throws RaidManagerException, RestRetryException {

        // The 3000 reservation is held until the parser has finished and the list is built. The
        // parser may ask this same manager for more.
        try (ThreadMemoryManagement threadMemoryManagement = ThreadMemoryManagement.reserve(3000)) {
            GetPathParserAndConverter stdout  = new GetPathParserAndConverter(head, cliIscsiMap, threadMemoryManagement);
            if(options == null || options.size() == 0) {
                session.createRaidCfg().query("path").execute(stdout, 0);
            } else {
                session.createRaidCfg().query("path", options.toArray()).execute(stdout, 0);
            }
            List<ExternalPathGroup> list = stdout.getConvertedResources();
            // Every group on a list page carries the same next-page head id. It stays -1 when the
            // parser never cut the page short.
            if(!isSingleGet) {
                for(ExternalPathGroup resource : list) {
                    resource.setNextPageHeadPathGroupId(stdout.getNextPageHeadPathGroupId());
                }
            }
            return list;
        }
    }

    /**
     *
     * @param queryModel -To get the query model.
     * @param objectIdModel -Object IdModel
     * @param isSingleGet -To know whether get the single GET API or not
     * @return CLI Options if query requested
     */
    private List<String> getOption(ExternalPathGroupQueryModel queryModel, ExternalPathGroupObjectIdModel objectIdModel, boolean isSingleGet) {

        List<String> options = new ArrayList<>();

        // A single get without an id fails through Assert.fail instead of running an unfiltered
        // query.
        if(isSingleGet) {
            if(objectIdModel == null || objectIdModel.getExternalPathGroupId() == null ) {
                throw Assert.fail();
            }

            options.add("-ppthg");
            options.add(objectIdModel.getExternalPathGroupId().toString());
        } else if(queryModel != null && queryModel.getLdevId() != null) {
            options.add("-pldev");
            options.add(String.valueOf(queryModel.getLdevId()));
        } else if(queryModel != null && queryModel.getExternalParityGroupId() != null) {
            options.add("-pegrp");
            options.add(String.valueOf(queryModel.getExternalParityGroupId()));
        }

        return options;

    }
}
