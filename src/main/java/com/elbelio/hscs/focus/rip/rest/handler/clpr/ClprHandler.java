/*
 * Serves the REST resource RestResourceDef.Objects.Clpr. Reads of one entry or of the whole
 * collection are answered synchronously through GetClprLogic. Create, modify and delete are turned
 * into CreateClprJob, ModifyClprJob or DeleteClprJob and returned wrapped in an AsyncHttpResult.
 * Each mutating handler follows the same order: a storage permission check with its own bit list,
 * then a self-lock check, then (for PUT and DELETE) an existence check over a freshly opened
 * channel, and only then job setup. Object ids and bodies come from the RestQuery, cast to
 * ClprObjectIdModel and Clpr.
 */
package com.elbelio.hscs.focus.rip.rest.handler.clpr;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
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
import com.elbelio.hscs.focus.rip.rest.handler.clpr.logic.ClprTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.clpr.logic.CreateClprJob;
import com.elbelio.hscs.focus.rip.rest.handler.clpr.logic.DeleteClprJob;
import com.elbelio.hscs.focus.rip.rest.handler.clpr.logic.GetClprLogic;
import com.elbelio.hscs.focus.rip.rest.handler.clpr.logic.ModifyClprJob;
import com.elbelio.hscs.focus.rip.rest.handler.clpr.util.ClprUtil;
import com.elbelio.hscs.focus.rip.rest.handler.clpr.validator.ClprValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.clpr.validator.ClprValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.Clpr;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ClprObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.SelfLockErrorMessageUtil;

import java.util.List;

public class ClprHandler extends DefaultObjectHandler {

  /**
   * One GetClprLogic per handler instance, shared by both GET handlers and by every request served
   * by this handler.
   */
  private GetClprLogic logic = new GetClprLogic();

  private static ICommonLogger logger = CommonLoggerFactory.getLogger(ClprHandler.class);

  /**
   * Single-instance URIs get GET, PUT and DELETE and the collection URI gets GET and POST; only
   * these methods are registered by this constructor.
   */
  public ClprHandler(RipManagerContext rip) {
    // set resource type
    super(RestResourceDef.Objects.Clpr, rip);
    // setting HTTP method as Get, Put, Delete
    setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.GET, AllowMethod.PUT, AllowMethod.DELETE);

    // setting HTTP method as Get, Post
    setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.GET, AllowMethod.POST);

    // Uses this.validationManager, which must already be assigned when the constructor reaches
    // this line; registerValidationManager at the end of the class is the override that assigns
    // it.
    this.validationManager.registerValidator(
        new ValidatorTypeInfo(ClprHandler.class, this.resourceType),
        new ClprValidator());
    // Locking is enabled for the three mutating methods only, so the two GET handlers run without
    // it.
    this.enableLock(AllowMethod.POST, AllowMethod.DELETE, AllowMethod.PUT);
  }

  @Override
  public HttpResult<Clpr> handleSingleGetMethodSync(RestQuery query) throws RipException {
    // The method name and query text are logged on entry, and endMethod in the finally block logs
    // the exit whether the lookup returns or throws.
    final String METHOD_NAME = "handleSingleGetMethodSync";
    final Object[] logParam = new Object[] { "query=" + query };
    logger.beginHandlerMethod(METHOD_NAME, logParam);
    Authentication auth = query.getAuthentication();
    ClprObjectIdModel clprObjectIdModel = (ClprObjectIdModel) query.getObjectIdModel();

    // The channel is opened per request and closed by try-with-resources, including when the 404
    // below is thrown.
    try (IChannel session = RestUtil.openGeneralChannel(rip, auth);) {
      StorageEntity storage = query.getStorage();
      Clpr clpr = logic.getSpecifiedClpr(
          storage, session, clprObjectIdModel, rip, query,
          false, auth);
      // A missing entry becomes a 404 carrying the invalid-argument message, the same message PUT
      // and DELETE use when the id is not available.
      if (clpr == null) {
        LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
        throw new RestException(404, msg);
      }
      return new HttpResult<Clpr>(200, clpr);
    } finally {

      logger.endMethod(METHOD_NAME);
    }
  }

  @Override
  public HttpResult<ResourceCollection<Clpr>> handleCollectionGetMethodSync(RestQuery query)
      throws RipException {
    final String METHOD_NAME = "handleCollectionGetMethodSync";
    final Object[] logParam = new Object[] { "query=" + query };
    logger.beginHandlerMethod(METHOD_NAME, logParam);
    Authentication auth = query.getAuthentication();

    try (IChannel session = RestUtil.openGeneralChannel(rip, auth);) {

      StorageEntity storage = query.getStorage();
      // The list is wrapped as it is in a ResourceCollection, so an empty list still yields a 200.
      List<Clpr> clprs = logic.getAllClprs(storage, session, rip, auth);
      ResourceCollection<Clpr> ret = new ResourceCollection<Clpr>(clprs);
      return new HttpResult<ResourceCollection<Clpr>>(200, ret);
    } finally {

      logger.endMethod(METHOD_NAME);
    }
  }

  @Override
  public AsyncHttpResult handlePostMethodAsync(RestQuery query) throws RipException {
    final String METHOD_NAME = "handlePostMethodAsync";
    final Object[] logParam = new Object[] { "query=" + query };
    logger.beginHandlerMethod(METHOD_NAME, logParam);

    // Permission bits for creation, passed to the storage permission check that runs before the
    // body is read.
    Integer[] bitMapCreate = {38};
    final Authentication auth = query.getAuthentication();
    final StorageEntity storage = query.getStorage();


    ClprUtil.checkStoragePermissions(query, bitMapCreate);

    // Runs after the permission check and before any body parsing or job creation.
    SelfLockErrorMessageUtil.checkIsSelfLock(query);

    final Clpr clprBodyContent = (Clpr) query.getBodyRootModel();
    String clprName = clprBodyContent.getClprName();
    Long cacheMemoryCapacity = clprBodyContent.getCacheMemoryCapacity();
    Long residentCacheSize = clprBodyContent.getResidentCacheSize();
    Integer numberOfResidentExtents = clprBodyContent.getNumberOfResidentExtents();
    // This template carries only values copied from the body; no id is set here, unlike the PUT
    // template.
    final ClprTemplate clprTemplate = new ClprTemplate();
    clprTemplate.setVarClprName(clprName);
    clprTemplate.setVarCacheMemoryCapacity(cacheMemoryCapacity);
    // resident cache values only apply to series that support resident cache
    if (ClprUtil.isSupportResidentCache(storage.getModel().getSeries())) {
      clprTemplate.setVarResidentCacheSize(residentCacheSize);
      clprTemplate.setVarNumberOfResidentExtents(numberOfResidentExtents);
    }

    // No channel is opened for creation; the job gets the query and authentication, and the
    // response returns at once holding the job.
    final CreateClprJob job =
        new CreateClprJob(this.resourceType, this.rip, auth, query);
    job.setup(clprTemplate);
    logger.endMethod(METHOD_NAME);
    return new AsyncHttpResult(job);
  }

  @Override
  public AsyncHttpResult handlePutMethodAsync(RestQuery query)
      throws RestException, RipException {
    final String METHOD_NAME = "handlePutMethodAsync";
    final Object[] logParam = new Object[] { "query=" + query };
    logger.beginHandlerMethod(METHOD_NAME, logParam);

    // Modification passes two bits, where create and delete each pass only one of them.
    Integer[] bitMapModify = {38,39};
    final Authentication auth = query.getAuthentication();

    ClprUtil.checkStoragePermissions(query, bitMapModify);

    SelfLockErrorMessageUtil.checkIsSelfLock(query);

    // This channel serves only the availability check and is closed as the method returns; the job
    // is built with the query, not with this session.
    try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
      ClprObjectIdModel clprModel = (ClprObjectIdModel) query.getObjectIdModel();
      Integer clprId = clprModel.getClprId();
      Clpr clpr = (Clpr) query.getBodyRootModel();
      String clprName = clpr.getClprName();
      Long cacheMemoryCapacity = clpr.getCacheMemoryCapacity();
      Long residentCacheSize = clpr.getResidentCacheSize();
      Integer numberOfResidentExtents = clpr.getNumberOfResidentExtents();

      // Availability is checked by id against the storage vendor type, so an unknown id ends the
      // request with a 404 before any job exists.
      if (!ClprUtil.checkClprAvailable(clprId, session,
          query.getStorage().getVendorType())) {

        LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
        throw new RestException(404, msg);
      }

      final ClprTemplate template = new ClprTemplate();
      template.setVarClprId(clprId);
      template.setVarClprName(clprName);
      template.setVarCacheMemoryCapacity(cacheMemoryCapacity);
      // The resident cache values are copied unconditionally here, whereas POST copies them only
      // for series that support resident cache.
      template.setVarResidentCacheSize(residentCacheSize);
      template.setVarNumberOfResidentExtents(numberOfResidentExtents);
      final ModifyClprJob job = new ModifyClprJob(this.resourceType, this.rip, auth, query);
      job.setup(template, query);
      logger.endMethod(METHOD_NAME);
      return new AsyncHttpResult(job);
    }
  }

  @Override
  public AsyncHttpResult handleDeleteMethodAsync(RestQuery query) throws RipException, RestException {
    final String METHOD_NAME = "handleDeleteMethodAsync";
    final Object[] logParam = new Object[] { "query=" + query };
    logger.beginHandlerMethod(METHOD_NAME, logParam);
    Integer[] bitMapDelete = {39};
    final Authentication auth = query.getAuthentication();

    ClprUtil.checkStoragePermissions(query, bitMapDelete);

    SelfLockErrorMessageUtil.checkIsSelfLock(query);

    try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
      ClprObjectIdModel clprModel = (ClprObjectIdModel) query.getObjectIdModel();
      Integer clprId = clprModel.getClprId();

      if (!ClprUtil.checkClprAvailable(clprId, session,
          query.getStorage().getVendorType())) {

        LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
        throw new RestException(404, msg);
      }

      DeleteClprJob job =
          new DeleteClprJob(this.resourceType, this.rip, auth, query);
      // Only the id from the object id model is handed to the job; the body is not read for
      // deletion.
      job.setup(clprModel.getClprId());
      logger.endMethod(METHOD_NAME);
      return new AsyncHttpResult(job);
    }
  }


  @Override
  protected void registerValidationManager() {
    // Assigns a ClprValidationManager built for this handler's resource type; the constructor then
    // registers ClprValidator on it.
    this.validationManager = new ClprValidationManager(this.resourceType);

  }
}
