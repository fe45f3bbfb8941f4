/*
 * Runs the REST action that assigns a CLPR to a parity group as an asynchronous job. The
 * constructor builds a CLI field mapping for CliParityGroup and creates the lookup logic from it.
 * invokeAsync and getDataObject both call preConditionCheck, which checks the id's format and then
 * confirms the group exists over a general channel. invokeAsync also requires a clprId whenever a
 * parameters body is present, then returns an AssignClprOfParityGroupJob. getDataObject returns an
 * empty ClprTemplate once the same checks pass.
 */
package com.elbelio.hscs.focus.rip.rest.handler.paritygroup;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliParityGroup;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.handler.clpr.logic.ClprTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.paritygroup.logic.AssignClprOfParityGroupJob;
import com.elbelio.hscs.focus.rip.rest.handler.paritygroup.logic.GetParityGroupLogic;
import com.elbelio.hscs.focus.rip.rest.handler.paritygroup.validator.ParityGroupValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.paritygroup.validator.ParityGroupValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.ParityGroup;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ParityGroupObjectIdModel;

import org.apache.commons.lang3.math.NumberUtils;

/**
 * assign CLPR to parity group action
 *
 *
 */
public class ParityGroupClprInvokeAction extends DefaultAction {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ParityGroupClprInvokeAction.class);
    private GetParityGroupLogic logic;
    private CliFieldMapping.CliJavaMapping<CliParityGroup> defs = null;
    /**
     * Inclusive bounds for the two numeric parts of an id such as "1-5": the first part must be 1
     * to 52 and the second 1 to 32.
     */
    private static final int MIN_GNO_NO = 1;
    private static final int MIN_SGNO_NO = 1;
    private static final int MAX_PARITY_GNO = 52;
    private static final int MAX_PARITY_SGNO = 32;
    private static final String PARITY_GROUP_SPLIT = "-";
    public static final String distributedPG = "*";


    public ParityGroupClprInvokeAction(RipManagerContext rip, String resoruceType) {
        super(RestActionDef.ObjectActions.ParityGroupClprMapping, rip, resoruceType);
        // The mapping is built once per action instance and shared with the lookup logic through
        // its constructor.
        defs = CliFieldMapping.createCliJavaMapping(CliParityGroup.class);
        logic = new GetParityGroupLogic(defs);
        validationManager.registerValidator(new ValidatorTypeInfo(ParityGroupHandler.class, resourceType),
                new ParityGroupValidator());
        enableLock();

    }

    @Override
    public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "invokeAsync";
        Object[] logParam = {"query=" + query};
        logger.beginHandlerMethod(METHOD_NAME, logParam);
        Authentication auth = query.getAuthentication();
        // The body's parameters are cast to ClprTemplate; a body with a different parameter type
        // raises ClassCastException here.
        ClprTemplate template = (ClprTemplate) ((ActionTemplateBodyModel) query.getBodyRootModel())
                                                                               .getParameters();
        // A null template is let through; only a template that is present but lacks clprId is
        // rejected with 400.
        if (template != null && template.getClprId() == null) {
            LogMsg msg = RipMessage.get()
                                   .REST_REQ_BODY_INVALID();
            throw new RestException(400, msg);
        }
        // The existence check runs before the job is created, so a bad or unknown id fails the
        // request with no job started.
        preConditionCheck(auth, query);
        AssignClprOfParityGroupJob job = new AssignClprOfParityGroupJob(resourceType, rip, auth,
                query);
        // The job gets the template, which may be null, as its only setup input.
        job.setup(template);
        logger.endMethod(METHOD_NAME);
        return new AsyncHttpResult(job);

    }

    /**
     * Returns a template whose clprId is explicitly null, after the same id and existence checks
     * used by invokeAsync.
     */
    @Override
    public ClprTemplate getDataObject(RestQuery query) throws RipException {
        final String METHOD_NAME = "getDataObject";
        Object[] logParam = {"query=" + query};
        logger.beginHandlerMethod(METHOD_NAME, logParam);
        ClprTemplate template = new ClprTemplate();
        Authentication auth = query.getAuthentication();
        preConditionCheck(auth, query);
        template.setClprId(null);
        logger.endMethod(METHOD_NAME);
        return template;
    }

    /**
     * Throws 400 for a malformed id and 404 when the lookup returns no group; returns normally
     * only when the group exists.
     */
    private void preConditionCheck(Authentication auth, RestQuery query)
            throws RipException {
        String parityGroupId = null;
        ParityGroupObjectIdModel parityGroupObjectIdModel = (ParityGroupObjectIdModel) query.getObjectIdModel();
        parityGroupId = parityGroupObjectIdModel.getParityGroupId();
        try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
            // Format checking runs after the channel is opened, so a malformed id still opens and
            // closes a channel.
            if (!validateParityGroupInput(parityGroupId)) {
                LogMsg parityGroupMsg = RipMessage.get()
                                                  .FW_REST_VALIDATOR_INVALID_CHARACTER("parityGroupId", parityGroupId);
                LogMsg msg = RipMessage.get()
                                       .REST_REQ_OBJECT_ID_INVALID_WITH_DETAIL(parityGroupId.toString(),
                                                                               ErrorUtil.getMessage(parityGroupMsg,
                                                                                                    query.getContext()));
                throw new RestException(400, msg);
            }
            ParityGroup parityGroup = logic.getParityGroup(session, rip.getRmiApiCtrl(), query,
                                                           parityGroupId, false);

            if (parityGroup == null) {
                LogMsg msg = RipMessage.get()
                                       .DMN_RMCLI_EX_INVARG();
                throw new RestException(404, msg);
            }
        } catch (RipException rip) {
            throw rip;
        }

    }

    /**
     * Returns true for null and checks only the first two "-"-separated parts, so extra parts are
     * ignored. Examples: "1-5" gives gno 1 and sgno 5, which is valid. "53-1" fails because 53
     * exceeds 52. "7" fails with fewer than two parts. "a-3" fails because toInt returns the -1
     * default. "1-2-9" passes.
     */
    private boolean validateParityGroupInput(String parityGroup) {
        if (parityGroup != null) {
            String[] noms = parityGroup.split(PARITY_GROUP_SPLIT);
            if (noms.length < 2) {
                return false;
            }
            int gno = NumberUtils.toInt(noms[0], -1);
            int sgno = NumberUtils.toInt(noms[1], -1);
            // A -1 from toInt marks a non-numeric part; a genuine -1 cannot appear because "-" is
            // the split delimiter.
            if (gno == -1 || sgno == -1) {
                return false;
            }
            if ((gno < MIN_GNO_NO || MAX_PARITY_GNO < gno)
                    || (sgno < MIN_SGNO_NO || MAX_PARITY_SGNO < sgno)) {
                return false;
            }
        }
        return true;
    }


    /**
     * Installs the parity-group validation manager into which the constructor registers its
     * validator.
     */
    @Override
    protected void registerValidationManager() {
        this.validationManager = new ParityGroupValidationManager(resourceType);
    }
}
