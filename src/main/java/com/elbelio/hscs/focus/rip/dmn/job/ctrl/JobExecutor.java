/*
 * Runs one queued job on a worker thread and records its outcome in the job table. run opens a job
 * accessor, executes the job and saves Succeeded or Failed through JobCtrlUtil.saveJobEntity,
 * which writes the state and error details onto the entity held by the context. A finally step
 * then re-reads the stored record and fails it if its status is still not Completed. Afterwards,
 * for the HCS REST product and only once execute returned normally, upper package listeners are
 * told about the affected resources and about any extra resources parsed from the request body.
 * Failures in each stage are logged and never leave run except those thrown by the listener step
 * that are not RipException.
 */
package com.elbelio.hscs.focus.rip.dmn.job.ctrl;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.ObjectResource;
import com.elbelio.hscs.focus.rip.dmn.db.model.JobEntity;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.job.ErrorSolutionType;
import com.elbelio.hscs.focus.rip.dmn.job.JobState;
import com.elbelio.hscs.focus.rip.dmn.job.JobStatus;
import com.elbelio.hscs.focus.rip.dmn.job.func.body.BodyParser;
import com.elbelio.hscs.focus.rip.dmn.job.func.body.BodyParserFactory;
import com.elbelio.hscs.focus.rip.dmn.upper.function.classlistener.UpperPackageClassListenerParam;
import com.elbelio.hscs.focus.rip.dmn.upper.function.classlistener.UpperPackageClassListenerService;
import com.elbelio.hscs.focus.rip.dmn.utils.StorageUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestRetryException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * <p>Title: JobExecutor</p>
 * <p>Description: the job executor</p>
 */
public class JobExecutor implements Runnable {

	/** Logger. */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(JobExecutor.class);

	/** instance of database controller. */
	private DatabaseController db;

	/** a job instance. */
	private IJob job;

	/** a job context. */
	private JobContext context;

	/**
	 * Instantiates a new jobExecutor.
	 * @param db
	 *            the DatabaseController
	 * @param job
	 *            the job
	 * @param context
	 *            the context
	 */
	public JobExecutor(DatabaseController db, IJob job, JobContext context) {
		this.db = db;
		this.job = job;
		this.context = context;
	}

	/**
	 * Overrided method.
	 * @see Runnable
	 */
	@Override
	public void run() {

		final String METHOD_NAME = "run";

		// This entity is the same object saveJobEntity changes, and the locale chooses the
		// language of the error texts stored on it.
		JobEntity jobEntity = context.getJobEntity();
		Locale locale = context.getLocale();

		LogMsg msg = RipMessage.get().TRACE_REST_BASE_HANDLER_TASK_START(jobEntity.toString());
		logger.put(METHOD_NAME, msg);

		// whether the upper package class listeners are notified
		boolean shouldExecuteUpperClass = false;

		try {

			// The inner finally runs terminateUncompletedJob before try-with-resources closes the
			// accessor, so the re-check still has an open accessor.
			try (EntityAccessor<JobEntity> ea = this.db.openAccessor(JobEntity.class)) {
				try {
					this.job.execute(context);
					// The flag is set before the Succeeded save, so listeners are still notified
					// even if that save throws.
					shouldExecuteUpperClass = true;
					// executed successfully (assumed all consistency record saved successfully)
					JobCtrlUtil.saveJobEntity(ea, jobEntity, JobState.Succeeded);

					msg = RipMessage.get().TRACE_REST_BASE_HANDLER_TASK_END_INFORMATION(jobEntity.toString(),
							JobState.Succeeded.toString());
					logger.put(METHOD_NAME, msg);

				} catch (RestRetryException e) {
					// exception occurred, but retry possible.
					String stackTrace = ExceptionUtils.getStackTrace(e);
					msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
					logger.put(METHOD_NAME, msg);

					// RestRetryException is caught ahead of the general RipException handler, so
					// only this path sets the RETRY solution type; it is set before saving so it
					// is written together with the Failed state.
					jobEntity.setErrorSolutionType(ErrorSolutionType.RETRY);
					JobCtrlUtil.saveJobEntity(ea, jobEntity, JobState.Failed, e, locale);

					msg = RipMessage.get().TRACE_REST_BASE_HANDLER_TASK_END_INFORMATION(jobEntity.toString(),
							JobState.Failed.toString());
					logger.put(METHOD_NAME, msg);

				} catch (RipException e) {
					// unexpected exception occurred, and retry impossible.
					String stackTrace = ExceptionUtils.getStackTrace(e);
					msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
					logger.put(METHOD_NAME, msg);

					// saveJobEntity takes the detail code and message text from the RipException
					// itself.
					JobCtrlUtil.saveJobEntity(ea, jobEntity, JobState.Failed, e, locale);

					msg = RipMessage.get().TRACE_REST_BASE_HANDLER_TASK_END_INFORMATION(jobEntity.toString(),
							JobState.Failed.toString());
					logger.put(METHOD_NAME, msg);

				} catch (Throwable t) {
					// unknown exception occurred, and retry impossible.
					String stackTrace = ExceptionUtils.getStackTrace(t);
					// Any other throwable, including Errors, is stored by saveJobEntity as the
					// common unexpected error with a generated detail code.
					msg = RipMessage.get().TRACE_DMN_JOB_EXCEPTION(stackTrace);
					logger.put(METHOD_NAME, msg);

					JobCtrlUtil.saveJobEntity(ea, jobEntity, JobState.Failed, t, locale);

					msg = RipMessage.get().TRACE_REST_BASE_HANDLER_TASK_END_INFORMATION(jobEntity.toString(),
							JobState.Failed.toString());
					logger.put(METHOD_NAME, msg);

				} finally {
					// Runs on every path, including when a save above threw, and works from the
					// stored record rather than the in-memory entity.
					terminateUncompletedJob(ea, jobEntity.getUk(), locale);
				}
			}

		} catch (Throwable t) {
			// unknown exception occurred, and retry impossible.
			String stackTrace = ExceptionUtils.getStackTrace(t);
			// Catches failures from opening or closing the accessor and any exception rethrown by
			// a save, so the thread ends with a log entry instead of an exception.
			msg = RipMessage.get().TRACE_DMN_JOB_EXCEPTION(stackTrace);
			logger.put(METHOD_NAME, msg);
		} finally {
			// notify the upper package class listeners of the executed job (HCS REST only)
			try {
				// Because of the short-circuit, the product type is read only when execute
				// succeeded.
				if (shouldExecuteUpperClass
						&& CommonEnvironmentHolder.getInstance().getEnv().getProductType().equals(ProductType.HCS_REST)) {
					executeUpperPackageClass(jobEntity);
				}
			} catch (RipException e) {
				// Only RipException is caught here; any other throwable from the listeners leaves
				// run.
				String stackTrace = ExceptionUtils.getStackTrace(e);
				LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
				logger.put(METHOD_NAME, traceMsg);
			}
		}

	}

	private void executeUpperPackageClass(JobEntity jobEntity) throws RipException {
		String affectedResourceType = jobEntity.getAffectedResourceType();
		// Jobs whose affected type is storages, in any letter case, skip all listener
		// notifications.
		if (!"storages".equalsIgnoreCase(affectedResourceType)) {
			// get object resource list
			List<ObjectResource> objectResourceList = new ArrayList<>();
        // One ObjectResource per affected id, each tagged with the job's affected resource type.
        for (String objectId : jobEntity.getAffectedResourceIds()) {
				// set objectResource
				ObjectResource objectResource = new ObjectResource();
				objectResource.setResourceType(jobEntity.getAffectedResourceType());
				objectResource.setObjectId(objectId);
				objectResourceList.add(objectResource);
        }

        // get param
			UpperPackageClassListenerParam param = new UpperPackageClassListenerParam();
			AllowMethod methodName = AllowMethod.getByName(jobEntity.getRequestMethod());
			// The storage is looked up once by the job's storage uk and reused for the additional
			// listener calls below.
			StorageEntity storage = StorageUtil.getStorageEntity(db, jobEntity.getStorageUk());
			param.setMethod(methodName);
			param.setStorage(storage);
			param.setTagertObjectType(affectedResourceType);
			param.setObjectResourceList(objectResourceList);
			// execute
			UpperPackageClassListenerService.perform(param);

			// parse the request body for additional object resources
			String requestBody = jobEntity.getRequestBody();
			// Without a body only the main notification above is sent.
			if (requestBody == null || requestBody.isEmpty()) {
				return;
			}
			// No parser for this resource type and request URL means no additional notifications.
			BodyParser parser = BodyParserFactory.createInstance(affectedResourceType, jobEntity.getRequestUrl());
			if (parser == null) {
				return;
			}
			Map<String, String[]> result = parser.parseBody(requestBody);
			if (!result.isEmpty()) {
            // Each key is a resource type and its array holds object ids; one listener call is
            // made per key, e.g. two keys give two extra calls.
            for (Map.Entry<String, String[]> entry : result.entrySet()) {
					// get object resource list
					List<ObjectResource> objectResources = new ArrayList<>();
					for (String objectId : entry.getValue()) {
						// set objectResource
						ObjectResource objectResource = new ObjectResource();
						objectResource.setResourceType(entry.getKey());
						objectResource.setObjectId(objectId);
						objectResources.add(objectResource);
					}
					// get param
					UpperPackageClassListenerParam additionalParam = new UpperPackageClassListenerParam();
					additionalParam.setMethod(methodName);
					additionalParam.setStorage(storage);
					additionalParam.setTagertObjectType(entry.getKey());
					additionalParam.setObjectResourceList(objectResources);
					// execute
					UpperPackageClassListenerService.perform(additionalParam);
            }
			}
		}
	}

	/**
	 * <pre>
	 * mark the job as failed if it is not completed.
	 * </pre>
	 *
	 * @param ea
	 *            the accessor of job.
	 * @param jobUk
	 *            the job uk.
	 * @param locale
	 *            the locale for save entity.
	 */
	private void terminateUncompletedJob(EntityAccessor<JobEntity> ea, long jobUk, Locale locale) {

		final String METHOD_NAME = "terminateUncompletedJob";
		try {
			JobEntity entity = ea.findEntity(jobUk);
			// A stored state whose status is Completed is left untouched; otherwise, for example
			// when a failed save was allowed to continue by canContinue, the record is saved as
			// Failed with a database retry error.
			if (entity.getState().status() != JobStatus.Completed) {

				LogMsg errorMsg = RipMessage.get().COMMON_DB_RETRY_ERROR("Failed to update job status.");
				RipException e = new RipException(errorMsg);
				// If this save throws too, the catch below logs it and swallows it.
				JobCtrlUtil.saveJobEntity(ea, entity, JobState.Failed, e, locale);
			}
		} catch (Throwable t) {
			// unknown exception occurred, swallow up here.
			String stackTrace = ExceptionUtils.getStackTrace(t);
			LogMsg msg = RipMessage.get().TRACE_DMN_JOB_EXCEPTION(stackTrace);
			logger.put(METHOD_NAME, msg);
		}
	}

}
