/*
 * Serves the ChapUser REST resource: the constructor declares which HTTP methods apply to single
 * and collection URIs, registers validators and enables locking. Both GET methods run
 * synchronously: they open a channel with the caller's authentication, ask the shared
 * GetChapUserLogic for data and answer with status 200. PUT, POST and DELETE copy port ID, host
 * group number, way and user name from the object ID or request body into a template. They pass
 * that template to a job and return the job wrapped in an AsyncHttpResult. The one
 * GetChapUserLogic instance, built from a single CLI field mapping, serves both reads and is
 * handed to the create and modify jobs but not to the delete job.
 */
package com.elbelio.hscs.focus.rip.rest.handler.chapuser;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliChapUser;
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
import com.elbelio.hscs.focus.rip.rest.handler.chapuser.logic.CreateChapUserJob;
import com.elbelio.hscs.focus.rip.rest.handler.chapuser.logic.CreateChapUserTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.chapuser.logic.DeleteChapUserJob;
import com.elbelio.hscs.focus.rip.rest.handler.chapuser.logic.GetChapUserLogic;
import com.elbelio.hscs.focus.rip.rest.handler.chapuser.logic.ModifyChapUserJob;
import com.elbelio.hscs.focus.rip.rest.handler.chapuser.logic.ModifyChapUserTemplete;
import com.elbelio.hscs.focus.rip.rest.handler.chapuser.validator.ChapUserValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.chapuser.validator.ChapUserValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.ChapUser;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ChapUserObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.ChapUserQueryModel;
import com.elbelio.hscs.focus.rip.rest.utils.DataCheckUtils;

import java.util.ArrayList;
import java.util.List;

public class ChapUserHandler
        extends DefaultObjectHandler {

  /**
   * Built once in the constructor and shared by the GET methods and by the create and modify jobs.
   */
  private GetChapUserLogic logic;

  /**
   * This value is used as default CLI mapping definition for ChapUser.
   */
  private CliFieldMapping.CliJavaMapping<CliChapUser> defs = null;

  private static ICommonLogger logger = CommonLoggerFactory.getLogger(ChapUserHandler.class);

  public ChapUserHandler(RipManagerContext rip) {
    super(RestResourceDef.Objects.ChapUser, rip);

    // defs must exist before logic is built, because GetChapUserLogic takes the mapping at
    // construction.
    defs = CliFieldMapping.createCliJavaMapping(CliChapUser.class);
    logic = new GetChapUserLogic(defs);

    // PUT ChapUser/{ObjectId}
    // DELETE ChapUser/{ObjectId}
    // GET ChapUser/{ObjectId}
    setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.PUT,
            AllowMethod.DELETE, AllowMethod.GET);

    // GET ChapUser/
    // POST ChapUser/
    setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.GET,
            AllowMethod.POST);

    // The validator is keyed by this handler class plus resourceType, on the validationManager
    // that registerValidationManager assigns below.
    validationManager.registerValidator(
            new ValidatorTypeInfo(ChapUserHandler.class, resourceType), new ChapUserValidator());

    // !!! IMPORTANT !!!
    // Set lock for METHOD. POST, DELETE, PUT do not allow simultaneous requests.
    enableLock(AllowMethod.POST, AllowMethod.DELETE, AllowMethod.PUT);
  }

  /**
   * ChapUser collection get method.
   */
  @Override
  public HttpResult<ResourceCollection<ChapUser>> handleCollectionGetMethodSync(RestQuery query)
          throws RipException {
    final String METHOD_NAME = "handleCollectionGetMethodSync";

    // The outer try/finally writes the end-of-method log whether the lookup returns or throws.
    try{
      Object[] logParam = {"query=" + query};
      logger.beginHandlerMethod(METHOD_NAME, logParam);

      ChapUserQueryModel chapUserQueryModel = (ChapUserQueryModel) query.getQueryModel();
      String portId = chapUserQueryModel.getPortId();
    Integer hostGroupNumber = chapUserQueryModel.getHostGroupNumber();

      Authentication auth = query.getAuthentication();

      // Try-with-resources closes the channel after the list is built, including when getChapUsers
      // throws.
      try (IChannel session = RestUtil.openGeneralChannel(rip, auth);) {
        List<ChapUser> chapUser = logic.getChapUsers(session, portId, hostGroupNumber, query);

        // If any returned entry has a null user name, the whole answer becomes an empty
        // collection. For example, three entries with one unnamed one give an empty list with
        // status 200. An empty list from the logic also passes through as an empty collection.
        boolean isWwn = false;
        for (ChapUser chapUserAll : chapUser) {
          if (chapUserAll.getChapUserName() == null) {
            isWwn = true;
          }
        }
        if (isWwn) {
          List<ChapUser> chapUserEmpty = new ArrayList<ChapUser>();
          ResourceCollection<ChapUser> ret = new ResourceCollection<ChapUser>(chapUserEmpty);
          return new HttpResult<>(200, ret);
        } else {
          ResourceCollection<ChapUser> ret = new ResourceCollection<ChapUser>(chapUser);
          return new HttpResult<>(200, ret);
        }
      } catch(RipException ex) {
        // The RipException goes up unchanged, and the channel is already closed by this point.
        throw ex;
      }

    } finally {
    logger.endMethod(METHOD_NAME);
    }}
  /**
   * ChapUser put method.
   */
  @Override
  public AsyncHttpResult handlePutMethodAsync(RestQuery query) throws RipException {
    // PUT takes the user's identity only from the object ID; the body supplies just the new
    // password.
    final String METHOD_NAME = "handlePutMethodAsync";

    Object[] logParam = {"query=" + query};
    logger.beginHandlerMethod(METHOD_NAME, logParam);

    ChapUserObjectIdModel ChapUserObjectIdModel = (ChapUserObjectIdModel) query.getObjectIdModel();
    String portId = ChapUserObjectIdModel.getPortId();
    Integer hostGroupNumber = ChapUserObjectIdModel.getHostGroupNumber();
    String wayOfChapUser = ChapUserObjectIdModel.getWayOfChapUser();
    String chapUserName = ChapUserObjectIdModel.getChapUserName();

    ChapUser chapuser = (ChapUser) query.getBodyRootModel();
    String chapPassword = chapuser.getChapPassword();

    // The secret is the only field PUT sets that POST and DELETE do not.
    final ModifyChapUserTemplete templete = new ModifyChapUserTemplete();

    templete.setVarChapUserName(chapUserName);
    templete.setOptWay(wayOfChapUser);
    templete.setVarPortId(portId);
    templete.setVarHostGroupNumber(hostGroupNumber);
    templete.setVarSecret(chapPassword);

    Authentication auth = query.getAuthentication();

    // setup must follow construction so the job holds the filled template; the job also gets the
    // shared logic.
    ModifyChapUserJob job = new ModifyChapUserJob(resourceType, rip, auth, query, logic);
    job.setup(templete);

    logger.endMethod(METHOD_NAME);

    // The response carries the job instead of a resource body.
    return new AsyncHttpResult(job);
  }



  /**
   * ChapUser create method.
   */
  @Override
  public AsyncHttpResult handlePostMethodAsync(RestQuery query) throws RipException {
    // POST takes all four identifying fields from the request body, and its template carries no
    // password.
    final String METHOD_NAME = "handlePostMethodAsync";

    Object[] logParam = {"query=" + query};
    logger.beginHandlerMethod(METHOD_NAME, logParam);

    // Get request body parameter
    ChapUser chapUser = (ChapUser) query.getBodyRootModel();
    String chapUserName = chapUser.getChapUserName();
    String wayOfChapUser = chapUser.getWayOfChapUser();
    String portId = chapUser.getPortId();
    Integer hostGroupNumber = chapUser.getHostGroupNumber();

    final CreateChapUserTemplate templete = new CreateChapUserTemplate();

    templete.setVarChapuser(chapUserName);
    templete.setOptChapuser(wayOfChapUser);
    templete.setVarPortId(portId);
    templete.setVarHostGrpNumber(hostGroupNumber);

    Authentication auth = query.getAuthentication();

    // Like the modify job, the create job receives the shared logic along with the caller's
    // authentication and the query.
    CreateChapUserJob job = new CreateChapUserJob(resourceType, rip, auth, query, logic);
    job.setup(templete);

    logger.endMethod(METHOD_NAME);

    return new AsyncHttpResult(job);
  }

  /**
   * ChapUser delete method.
   */
  @Override
  public AsyncHttpResult handleDeleteMethodAsync(RestQuery query) throws RipException {
    // DELETE reads its identity from the object ID, as PUT does.
    final String METHOD_NAME = "handleDeleteMethodAsync";

    Object[] logParam = {"query=" + query};
    logger.beginHandlerMethod(METHOD_NAME, logParam);

    ChapUserObjectIdModel ChapUserObjectIdModel = (ChapUserObjectIdModel) query.getObjectIdModel();
    String portId = ChapUserObjectIdModel.getPortId();
    Integer hostGroupNumber = ChapUserObjectIdModel.getHostGroupNumber();
    String wayOfChapUser = ChapUserObjectIdModel.getWayOfChapUser();
    String chapUserName = ChapUserObjectIdModel.getChapUserName();

    // Reuses the create template type, filled with the same four fields POST sets.
    final CreateChapUserTemplate template = new CreateChapUserTemplate();

    template.setVarChapuser(chapUserName);
    template.setOptChapuser(wayOfChapUser);
    template.setVarPortId(portId);
    template.setVarHostGrpNumber(hostGroupNumber);

    Authentication auth = query.getAuthentication();

    // Unlike the create and modify jobs, the delete job is built without the logic instance.
    DeleteChapUserJob job = new DeleteChapUserJob(resourceType, rip, auth, query);
    job.setup(template);

    logger.endMethod(METHOD_NAME);

    return new AsyncHttpResult(job);
  }

  /**
   * ChapUser single get method.
   */
  @Override
  public HttpResult<ChapUser> handleSingleGetMethodSync(RestQuery query)
          throws RipException {

    // Returns one ChapUser chosen by the object ID in the URI, or a 404 error when none is found.
    final String METHOD_NAME = "handleSingleGetMethodSync";

    Object[] logParam = {"query=" + query};
    logger.beginHandlerMethod(METHOD_NAME, logParam);

    Authentication auth = query.getAuthentication();

    // ObjectId is type of ChapUserObjectIdModel object
    ChapUserObjectIdModel chapUserObjectIdModel = (ChapUserObjectIdModel) query.getObjectIdModel();

    // The channel opens with the caller's authentication and closes when the block exits, on
    // success or on error.
    try (IChannel session = RestUtil.openGeneralChannel(this.rip, auth);) {

      // Get ChapUser
      ChapUser chapUser = logic.getSpecifiedChapUser(session, chapUserObjectIdModel, false);

      // A missing user becomes a RestException with status 404 and the DMN_RMCLI_EX_INVARG
      // message, not a 200 with an empty body.
      if(DataCheckUtils.checkIsNull(chapUser)){
        LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
        throw new RestException(404, msg);
      }
      return new HttpResult<>(200, chapUser);
    } catch (RipException rip) {
      throw rip;
    } finally {
      // Unlike PUT, POST and DELETE, this end log sits in finally, so it is also written when the
      // lookup throws.
      logger.endMethod(METHOD_NAME);
    }
  }

  /**
   * Set validationManager class for ChapUser
   */
  @Override
  protected void registerValidationManager() {
    // Replaces the base class validator manager with one built for this resourceType, so
    // resourceType must already be set when this runs.
    super.validationManager = new ChapUserValidationManager(resourceType);
  }
}
