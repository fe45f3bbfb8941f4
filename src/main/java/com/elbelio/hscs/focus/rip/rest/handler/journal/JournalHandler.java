/*
 * Serves the journal REST resource: collection GET lists journals and POST creates one, while
 * single-object GET, PUT and DELETE read, modify and delete the journal named in the URL. Each
 * synchronous read opens a channel with the caller's authentication, queries through
 * GetJournalLogic and returns status 200. Each write turns the request body or object ID into a
 * template and returns an AsyncHttpResult around a create, modify or delete job. POST is the only
 * write that first queries over a channel, rejecting an existing journal ID with 409.
 */
package com.elbelio.hscs.focus.rip.rest.handler.journal;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.journal.logic.CreateJournalJob;
import com.elbelio.hscs.focus.rip.rest.handler.journal.logic.CreateJournalTemplete;
import com.elbelio.hscs.focus.rip.rest.handler.journal.logic.DeleteJournalJob;
import com.elbelio.hscs.focus.rip.rest.handler.journal.logic.GetJournalLogic;
import com.elbelio.hscs.focus.rip.rest.handler.journal.logic.ModifyJournalJob;
import com.elbelio.hscs.focus.rip.rest.handler.journal.logic.ModifyJournalTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.journal.validator.JournalValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.journal.validator.JournalValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.Journal;
import com.elbelio.hscs.focus.rip.rest.model.v1.MirrorUnit;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.JournalObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.JournalQueryModel;
import com.elbelio.hscs.focus.rip.rest.utils.DataCheckUtils;

import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class JournalHandler extends DefaultObjectHandler {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(JournalHandler.class);

    /**
     * Declares the HTTP methods each URI shape accepts and registers the three journal actions. It
     * also registers the JournalValidator under the same key the expand action uses, and locks
     * only POST, DELETE and PUT, leaving GET unlocked.
     */
    public JournalHandler(RipManagerContext rip) {
        super(RestResourceDef.Objects.Journal, rip);

        setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.PUT, AllowMethod.DELETE, AllowMethod.GET);
        setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.GET, AllowMethod.POST);

        registerAction(new ExpandJournalInvokeAction(rip, resourceType));
        registerAction(new ShrinkJournalInvokeAction(rip, resourceType));
        registerAction(new JournalAssignMpBladeAction(rip, resourceType));

        validationManager
                .registerValidator(new ValidatorTypeInfo(JournalHandler.class, resourceType), new JournalValidator());
        enableLock(AllowMethod.POST, AllowMethod.DELETE, AllowMethod.PUT);
    }

    /**
     * Returns the journals the logic reports, narrowed by the journalInfo query value, which stays
     * null when the query omits it. The result is wrapped in a ResourceCollection with status 200,
     * and the channel is closed before the response leaves.
     */
    @Override
    public HttpResult<ResourceCollection<Journal>> handleCollectionGetMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleCollectionGetMethodSync";
        try {
            Object[] logParam = {
            //@formatter:off
                    new StringBuilder()
                            .append("query=").append(query)
                    .toString(),
            //@formatter:on
            };
            logger.beginHandlerMethod(METHOD_NAME, logParam);

            JournalQueryModel journalQuery = (JournalQueryModel) query.getRequestData().getQueryModel();
            String journalInfo = null;
            if (journalQuery.getJournalInfo() != null) {
                journalInfo = journalQuery.getJournalInfo();
            }

            Authentication auth = query.getAuthentication();
                try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
                    GetJournalLogic logic = new GetJournalLogic();
                    List<Journal> journals = logic.getJournals(session, journalInfo);
                    ResourceCollection<Journal> ret = new ResourceCollection<>(journals);

                    return new HttpResult<ResourceCollection<Journal>>(HttpURLConnection.HTTP_OK, ret);
                }
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Parses the new journal from the body, refuses an ID that already exists, turns the LDEV list
     * or range into strings, and returns a create job. The creation itself happens in that job.
     */
    @Override
    public AsyncHttpResult handlePostMethodAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handlePostMethodAsync";
        try {
            Object[] logParam = {
            //@formatter:off
                    new StringBuilder()
                            .append("query=").append(query)
                    .toString(),
            //@formatter:on
            };
            logger.beginHandlerMethod(METHOD_NAME, logParam);
            final Authentication auth = query.getAuthentication();
            try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {

                Journal journal = (Journal) query.getBodyRootModel();
                Integer journalId = journal.getJournalId();
                Integer[] ldevIds = journal.getLdevIds();
                Integer startLdevId = journal.getStartLdevId();
                Integer endLdevId = journal.getEndLdevId();
                
                GetJournalLogic logic = new GetJournalLogic();
                logic.setFilterParameter(journalId);
                logic.setFilterEnabled(true);
                List<Journal> filteredJournal = logic.getJournalsBasicInfo(session, true, true);
                // A non-empty result means a journal with the requested ID already exists, so
                // creation is refused with 409 before any job is built.
                if(!filteredJournal.isEmpty()){
                    //JournalId conflict;     409
                    LogMsg msg = RipMessage.get().REST_JOURNAL_JOURNALID_CONFLICT(journalId);
                    throw new RestException(HttpURLConnection.HTTP_CONFLICT, msg);
                }
 
                String varJournalId = null;
                String varLdevId = null;
                // journalId is dereferenced here, so the body must carry a journal ID by this
                // point.
                varJournalId = journalId.toString();
                String varCount = null;
                // An explicit LDEV list wins over a range. ldevIds [1, 2, 3] give varLdevId "1 2
                // 3" and leave varCount null. With no list, startLdevId 10 and endLdevId 14 give
                // varLdevId "10" and varCount "5". If neither a list nor both range ends are
                // given, both stay null.
                if (ldevIds == null || ldevIds.length == 0) {
                    if (null != startLdevId && null != endLdevId) {
                        varLdevId = startLdevId.toString();
                        Integer count = endLdevId - startLdevId + 1;
                        varCount = count.toString();
                    }
                } else {
                    varLdevId = StringUtils.join(ldevIds, " ");
                }
                
                CreateJournalTemplete param = new CreateJournalTemplete();
                param.setVarJournalId(varJournalId);
                param.setVarLdevId(varLdevId);
                param.setVarCount(varCount);
                CreateJournalJob job = new CreateJournalJob(resourceType, rip, auth, query);
                // The job takes a list of templates; here it is always a single one.
                job.setup(Arrays.asList(param));
                return new AsyncHttpResult(job);
            }
        } finally {
            logger.endMethod(METHOD_NAME);

        }
    }

    /**
     * Builds a delete job from the journal ID in the URL without checking over a channel that the
     * journal exists. A null ID is passed on as null rather than converted.
     */
    @Override
    public AsyncHttpResult handleDeleteMethodAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleDeleteMethodAsync";
        Object[] logParam = {
        //@formatter:off
                new StringBuilder()
                        .append("query=").append(query)
                .toString(),
        //@formatter:on
        };
        logger.beginHandlerMethod(METHOD_NAME, logParam);
        final Authentication auth = query.getAuthentication();
        try {
            JournalObjectIdModel journalModel = (JournalObjectIdModel) query.getObjectIdModel();
            Integer objectIdJournalId = journalModel.getJournalId();
            String journalId = null;
            if(null != objectIdJournalId){
                 journalId = objectIdJournalId.toString();
            }
            
            DeleteJournalJob job = new DeleteJournalJob(resourceType, rip, auth, query);
            job.setup(journalId);
            return new AsyncHttpResult(job);
            
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Copies only the attributes present in the body into a ModifyJournalTemplate, turning numbers
     * and the cache flag into strings, so fields absent from the request stay null in the
     * template. The job receives both the template and the URL object ID.
     */
    @Override
    public AsyncHttpResult handlePutMethodAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handlePutMethodAsync";
        Object[] logParam = {
        //@formatter:off
                new StringBuilder()
                        .append("query=").append(query)
                .toString(),
        //@formatter:on
        };
        logger.beginHandlerMethod(METHOD_NAME, logParam);
        final Authentication auth = query.getAuthentication();
        try {
            JournalObjectIdModel journalModel = (JournalObjectIdModel) query.getObjectIdModel();
            Integer journalId = journalModel.getJournalId();
            
            Journal journal = (Journal) query.getBodyRootModel();
            Integer dataOverflowWatch = journal.getDataOverflowWatchInSeconds();
            Boolean isCacheModeEnabled = journal.getIsCacheModeEnabled();
            MirrorUnit mirrorunit = journal.getMirrorUnit();
            Integer copySpeed = journal.getCopySpeed();
            
            String copyPace = null;
            Integer pathBlockadewatch = null;
            Integer muNumber = null;
            
            // Pace, path blockade watch and MU number all come from the nested mirror unit, so
            // without one all three stay null.
            if(mirrorunit != null){ 
                 copyPace = mirrorunit.getCopyPace();
                 pathBlockadewatch = mirrorunit.getPathBlockadeWatchInMinutes();
                 muNumber = mirrorunit.getMuNumber();               
            }
 
            ModifyJournalTemplate template = new ModifyJournalTemplate();
            template.setJournalId(journalId);
            if(dataOverflowWatch != null)
                template.setDataOverflowWatch(dataOverflowWatch.toString());
            if(isCacheModeEnabled != null)
                template.setIsCacheModeEnabled(isCacheModeEnabled.toString());
            if(copyPace != null)
                template.setCopyPace(copyPace);
            if(pathBlockadewatch != null)
                template.setPathBlockadeWatch(pathBlockadewatch.toString());
            if(muNumber != null)
                template.setMuNumber(muNumber.toString());
            // Copy speed is the one value set without string conversion, and it is read again from
            // the body rather than from the local copySpeed.
            if(copySpeed != null){
                template.setCopySpeed(journal.getCopySpeed());
            }
            
            ModifyJournalJob job = new ModifyJournalJob(resourceType, rip, auth, query);
            job.setup(template, journalModel);
            return new AsyncHttpResult(job);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Looks up one journal by the URL object ID over a fresh channel and returns it with 200, or
     * fails with 404 when the lookup yields null.
     */
    @Override
    public HttpResult<Journal> handleSingleGetMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleSingleGetMethodSync";

        Object[] logParam = {
        //@formatter:off
                new StringBuilder()
                        .append("query=").append(query)
                .toString(),
        //@formatter:on
        };
        logger.beginHandlerMethod(METHOD_NAME, logParam);
        final Authentication auth = query.getAuthentication();
        final JournalObjectIdModel journalModel = (JournalObjectIdModel) query.getObjectIdModel();

        try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
            GetJournalLogic logic = new GetJournalLogic();
            Journal journal = logic.getSingleJournal(session, journalModel, false);

            if (DataCheckUtils.checkIsNull(journal)) {
                /** 404: Journal object is not found. */
                LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, msg);
            }

            return new HttpResult<Journal>(HttpURLConnection.HTTP_OK, journal);
        } catch (RipException rip) {
            throw rip;
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Installs a JournalValidationManager for this resource type, the same kind the expand action
     * installs for itself.
     */
    @Override
    protected void registerValidationManager() {
        validationManager = new JournalValidationManager(resourceType);
    }
}
