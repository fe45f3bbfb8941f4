/*
 * Handles the journal expand action. invokeAsync confirms that the journal named by the URL object
 * ID exists, using a channel opened with the caller's authentication. It then hands a trimmed
 * ExpandJournalTemplate to an ExpandJournalJob that runs asynchronously. getDataObject does a
 * similar lookup, also requires the journal to hold exactly one LDEV, and returns a template whose
 * LDEV fields are all null. Each method opens and closes its own channel per call, and each lookup
 * uses GetJournalLogic filtered to the single journal ID.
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
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.handler.journal.logic.ExpandJournalJob;
import com.elbelio.hscs.focus.rip.rest.handler.journal.logic.ExpandJournalTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.journal.logic.GetJournalLogic;
import com.elbelio.hscs.focus.rip.rest.handler.journal.validator.JournalValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.journal.validator.JournalValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.Journal;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.JournalObjectIdModel;

import java.net.HttpURLConnection;
import java.util.List;

public class ExpandJournalInvokeAction extends DefaultAction {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ExpandJournalInvokeAction.class);

    /**
     * Binds this action to the JournalExpand definition, registers a JournalValidator keyed by
     * JournalHandler and the resource type, and enables locking. validationManager must already be
     * non-null here because it is dereferenced directly.
     */
    public ExpandJournalInvokeAction(RipManagerContext rip, String resoruceType) {
        super(RestActionDef.ObjectActions.JournalExpand, rip, resoruceType);
        validationManager
                .registerValidator(new ValidatorTypeInfo(JournalHandler.class, resourceType), new JournalValidator());
        enableLock();
    }

    /**
     * Reads the journal ID from the URL and the LDEV parameters from the action body. It fails
     * with 404 when no journal has that ID, and otherwise returns an AsyncHttpResult around a job
     * set up with the copied values. The casts assume the request was parsed into a
     * JournalObjectIdModel and an ActionTemplateBodyModel whose parameters are an
     * ExpandJournalTemplate.
     */
    @Override
    public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "invokeAsync";

        Object[] logParam = {
        //@formatter:off
                new StringBuilder()
                    .append("query=").append(query)
                .toString(),
        //@formatter:on
        };
        logger.beginHandlerMethod(METHOD_NAME, logParam);
        try {
            final JournalObjectIdModel journalObjectIdModel = (JournalObjectIdModel) query.getObjectIdModel();
            final Integer journalId = journalObjectIdModel.getJournalId();
            // Analyze POST data
            final ExpandJournalTemplate template = (ExpandJournalTemplate) ((ActionTemplateBodyModel) query
                    .getBodyRootModel()).getParameters();
            final Integer[] ldevIds = template.getLdevIds();

            final Authentication auth = query.getAuthentication();
            // The channel serves only the existence check and is closed by try-with-resources
            // before the job is built; the job gets the authentication and query, not this
            // channel.
            try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
                final GetJournalLogic logic = new GetJournalLogic();
                logic.setFilterParameter(journalId);
                logic.setFilterEnabled(true);
                List<Journal> filteredJournal = logic.getJournalsBasicInfo(session, true, false);
                // An empty filtered list means the ID matched no journal, so the request fails
                // with 404 before any job exists.
                if (filteredJournal.isEmpty()) {

                    // not found error
                    // 404
                    LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                    throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, msg);
                }
            }

            // A fresh template is built holding only the LDEV IDs or LDEV ID range and the journal
            // ID, so other fields of the posted body never reach the job.
            final ExpandJournalTemplate temp = new ExpandJournalTemplate();
            temp.setLdevIds(ldevIds);
            temp.setStartLdevId(template.getStartLdevId());
            temp.setEndLdevId(template.getEndLdevId());
            // The journal ID comes from the URL object ID, the same value the existence check
            // used, not from the posted body.
            temp.setVarJournalId(journalId);
            final ExpandJournalJob job = new ExpandJournalJob(resourceType, rip, auth, query);
            job.setup(temp);
            return new AsyncHttpResult(job);

        } finally {
            // Placed in finally so the method end is logged whether it returns or throws.
            logger.endMethod(METHOD_NAME);
        }

    }

    /**
     * Fails with 404 when the journal is absent and with 412 when its LDEV count is anything but
     * one; a journal with 3 LDEVs fails and one with 1 passes. Otherwise it returns a fresh
     * template whose LDEV list, start ID and end ID are explicitly null.
     */
    @Override
    public ExpandJournalTemplate getDataObject(RestQuery query) throws RipException {
        final String METHOD_NAME = "getDataObject";
        Object[] logParam = {
        //@formatter:off
                new StringBuilder()
                    .append("query=").append(query)
                .toString(),
        //@formatter:on
        };
        logger.beginHandlerMethod(METHOD_NAME, logParam);
        final JournalObjectIdModel journalObjectIdModel = (JournalObjectIdModel) query.getObjectIdModel();
        final Integer journalId = journalObjectIdModel.getJournalId();
        final ExpandJournalTemplate template = new ExpandJournalTemplate();
        final Authentication auth = query.getAuthentication();
        final GetJournalLogic logic = new GetJournalLogic();
        logic.setFilterParameter(journalId);
        logic.setFilterEnabled(true);
        try {
            try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
                List<Journal> filteredJournal = logic.getJournalsBasicInfo(session, true, false);
                if (filteredJournal.isEmpty()) {
                    // not found error
                    // 404
                    LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                    throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, msg);
                }

                // Only the first match is read, because the filter is the single journal ID from
                // the URL.
                final Integer numOfLdevs = filteredJournal.get(0).getNumOfLdevs();
                if (numOfLdevs != 1) {
                    // precondition failed
                    // 412
                    LogMsg msg = RipMessage.get().REST_PROV_POOL_PRECONDITION_FAILED(journalId.toString());
                    // The status is 412 rather than 404 because the journal does exist, and the
                    // message carries the journal ID as a string.
                    throw new RestException(HttpURLConnection.HTTP_PRECON_FAILED, msg);
                }

                template.setLdevIds(null);
                template.setStartLdevId(null);
                template.setEndLdevId(null);

            } catch (RipException e) {
                throw e;
            }
            return template;
        } finally {
            logger.endMethod(METHOD_NAME);
        }

    }

    /**
     * Installs a JournalValidationManager for this resource type as the action's
     * validationManager.
     */
    @Override
    protected void registerValidationManager() {
        validationManager = new JournalValidationManager(resourceType);
    }
}
