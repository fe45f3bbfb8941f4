/*
 * Handles the journal shrink action of the REST API. It checks that the journal named in the
 * object ID path exists and holds more than one LDEV, then passes the request's LDEV IDs or LDEV
 * ID range to a ShrinkJournalJob wrapped in an AsyncHttpResult. invokeAsync and getDataObject each
 * open their own channel with the caller's authentication and run the same filtered journal
 * lookup. getDataObject also refuses journals whose status is PJNN or SJNN, and returns a template
 * with every LDEV field empty. Validation runs through the JournalValidationManager created in
 * registerValidationManager and the JournalValidator registered in the constructor.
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
import com.elbelio.hscs.focus.rip.rest.handler.journal.logic.GetJournalLogic;
import com.elbelio.hscs.focus.rip.rest.handler.journal.logic.ShrinkJournalJob;
import com.elbelio.hscs.focus.rip.rest.handler.journal.logic.ShrinkJournalTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.journal.validator.JournalValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.journal.validator.JournalValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.Journal;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.JournalObjectIdModel;

import java.util.List;

public class ShrinkJournalInvokeAction extends DefaultAction {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ShrinkJournalInvokeAction.class);

    /*---------------------------------------------------------------------------*/
    /*##INIT                                                                    */
    /*---------------------------------------------------------------------------*/
    /**
     * Constructor<br>
     * @param rip ManagerContext
     * @param resoruceType Resource type
     */
    public ShrinkJournalInvokeAction(RipManagerContext rip, String resoruceType) {

        // Binds this action to JournalShrink. The validator registered next is keyed by
        // JournalHandler and this action's resource type.
        super(RestActionDef.ObjectActions.JournalShrink, rip, resoruceType);
        validationManager.registerValidator(new ValidatorTypeInfo(JournalHandler.class, this.resourceType),
            new JournalValidator());
        enableLock();
    }

    /*---------------------------------------------------------------------------*/
    /*##INVOKE                                                                  */
    /*---------------------------------------------------------------------------*/
    @Override
    public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {

        final String METHOD_NAME = "invokeAsync";
        Object[] logParam = new Object[] { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        try {
            // Both casts expect a JournalObjectIdModel for the path and an ActionTemplateBodyModel
            // whose parameters are a ShrinkJournalTemplate. Any other model type makes them throw
            // ClassCastException.
            JournalObjectIdModel journalModel = (JournalObjectIdModel) query.getObjectIdModel();

            Integer journalId = journalModel.getJournalId(); // journal ID specified in object ID path

            ShrinkJournalTemplate journalBody = (ShrinkJournalTemplate) ((ActionTemplateBodyModel) query.getBodyRootModel()).getParameters();
            Integer[] ldevIds = journalBody.getLdevIds();

            Authentication auth = query.getAuthentication();

            Integer numOfLdevs = null;


            // The channel serves only the precondition check and is closed on leaving this block,
            // before the job is created.
            try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
                GetJournalLogic logic = new GetJournalLogic();
                logic.setFilterParameter(journalId);
                logic.setFilterEnabled(true);

                // The filter limits the result to the path journal ID, so an empty list means no
                // such journal and the first entry is the match.
                List<Journal> filteredJournal = logic.getJournalsBasicInfo(session, true, false);
                if (filteredJournal.isEmpty()) {
                    LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                    throw new RestException(404, msg);
                }
                if (!filteredJournal.isEmpty()) {
                    numOfLdevs = filteredJournal.get(0).getNumOfLdevs();
                    // A journal with exactly one LDEV is refused with 412. For example, journal 3
                    // with numOfLdevs 1 fails here, while numOfLdevs 2 goes on to the job.
                    if (numOfLdevs == 1) {
                        LogMsg msg = RipMessage.get().REST_PROV_POOL_PRECONDITION_FAILED(journalId.toString());
                        throw new RestException(412, msg);
                    }
                }
            }


            // A fresh template is passed to the job and holds only the path journal ID and the
            // body LDEV IDs or LDEV ID range, so other body fields are not forwarded.
            ShrinkJournalTemplate temp = new ShrinkJournalTemplate();
            temp.setLdevIds(ldevIds);
            temp.setStartLdevId(journalBody.getStartLdevId());
            temp.setEndLdevId(journalBody.getEndLdevId());
            temp.setVarJournalId(journalId.toString());

            // The job receives the same resource type, context, authentication and query. The
            // shrink itself is carried out by the job, not by this method.
            ShrinkJournalJob job = new ShrinkJournalJob(resourceType, rip, auth, query);
            job.setup(temp);
            return new AsyncHttpResult(job);

        } finally {
            // Runs on every path, including the 404 and 412 exceptions, so each begin log entry is
            // paired with an end entry.
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * @param query query
     * @return Model object
     * @throws RipException error
     */
    @Override
    public ShrinkJournalTemplate getDataObject(RestQuery query) throws RipException {

        final String METHOD_NAME = "getDataObject";
        Object[] logParam = new Object[] { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        // The template returned here carries no LDEV selection, since every LDEV field is set to
        // null below.
        ShrinkJournalTemplate template = new ShrinkJournalTemplate();

        Authentication auth = query.getAuthentication();
        JournalObjectIdModel journalObjectIdModel = (JournalObjectIdModel) query.getObjectIdModel();
        Integer journalId = journalObjectIdModel.getJournalId();

        try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
            GetJournalLogic logic = new GetJournalLogic();
            logic.setFilterParameter(journalId);
            logic.setFilterEnabled(true);

            List<Journal> filteredJournal = logic.getJournalsBasicInfo(session, true, false);
            if (filteredJournal.isEmpty()) {
                LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                throw new RestException(404, msg);
            } else if (filteredJournal.get(0).getNumOfLdevs() == 1) {
                LogMsg msg = RipMessage.get().REST_PROV_POOL_PRECONDITION_FAILED(journalId.toString());
                throw new RestException(412, msg);
            } else if ("PJNN".equalsIgnoreCase(filteredJournal.get(0).getJournalStatus().name())
                || "SJNN".equalsIgnoreCase(filteredJournal.get(0).getJournalStatus().name())) {
                LogMsg msg = RipMessage.get().REST_PROV_POOL_PRECONDITION_FAILED(query.getObjectId());
                throw new RestException(412, msg);
            }
            template.setLdevIds(null);
            template.setStartLdevId(null);
            template.setEndLdevId(null);
            return template;
        } catch (RipException e) {
            throw e;
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    @Override
    protected void registerValidationManager() {
        // Assigns the validationManager field that the constructor registers JournalValidator on.
        validationManager = new JournalValidationManager(this.resourceType);
    }
}
