/*
 * Keeps one refresh-status row per storage, keyed by its device id, and moves it through Queued,
 * Started, Succeeded, Failed and PartiallyNotUpdated. Each public status method delegates to
 * changeRefreshStatus. That method reads the current row, builds a new entity or works on a clone,
 * sets the status, timestamp and error fields, and optionally writes it back. Writing opens a
 * memory-cached intermediate accessor named after the device id, writes the single entity and
 * merges it using RefreshStatusAdjuster, so an existing row keeps its uk. Status and time updates
 * log any Throwable as a trace and swallow it, so a refresh is never stopped by a status write.
 */
package com.elbelio.hscs.focus.rip.search.db.object.refreshstatus;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiError;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.StringUtil;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.multistage.intermediate.IMultiStageIntermediateDataAccessor;
import com.elbelio.hscs.focus.rip.fw.db.multistage.intermediate.MultiStageIntermediateDataCachingMethod;
import com.elbelio.hscs.focus.rip.fw.db.multistage.merger.MultiStageDatabaseMergeRule;
import com.elbelio.hscs.focus.rip.fw.db.utils.MultiStageDatabaseFindUtils;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestCipherProxyException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestErrorUtil;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestRetryException;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.model.RefreshStatusEntity;
import com.elbelio.hscs.focus.rip.search.enums.RefreshStatusesStatus;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class RefreshStatusEntityRegister {
	private static ICommonLogger logger = CommonLoggerFactory
			.getLogger(RefreshStatusEntityRegister.class);

	/**
	 * Only storageDeviceId is a key, so the map built by getSingleRecordFromDb holds at most one
	 * entity per device id.
	 */
	private static final LinkedHashSet<String> REFRESH_STATUS_KEY = new LinkedHashSet<>();
	private static final String ORDER_KEY = "storageDeviceId";
	static {
		REFRESH_STATUS_KEY.add(ORDER_KEY);
	}

	private SearchRipManagerContext srip;
	private StorageEntity storage;
	private Locale errorMessageLocale;

	public RefreshStatusEntityRegister(SearchRipManagerContext srip, StorageEntity storage,
			Locale errorMessageLocale) {
		this.srip = srip;
		this.storage = storage;
		this.errorMessageLocale = errorMessageLocale;
	}

	public void changeIntoQueuedStatus() {
		final String METHOD_NAME = "changeIntoQueuedStatus";
		logger.beginMethod(METHOD_NAME);
		try {
			changeRefreshStatus(RefreshStatusesStatus.Queued, null, true);
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	public void changeIntoStartedStatus() {
		final String METHOD_NAME = "changeIntoStartedStatus";
		logger.beginMethod(METHOD_NAME);
		try {
			changeRefreshStatus(RefreshStatusesStatus.Started, null, true);
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	public void changeIntoRefreshedStatus() {
		final String METHOD_NAME = "changeIntoRefreshedStatus";
		logger.beginMethod(METHOD_NAME);
		try {
			changeRefreshStatus(RefreshStatusesStatus.Succeeded, null, true);
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * Builds the Succeeded entity without writing it; the caller gets null if reading the current
	 * row throws.
	 */
	public RefreshStatusEntity createSucceededRefreshedStatus() {
		final String METHOD_NAME = "createSucceededRefreshedStatus";
		logger.beginMethod(METHOD_NAME);
		try {
			return changeRefreshStatus(RefreshStatusesStatus.Succeeded, null, false);
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	public void changeIntoFailedStatus(Throwable error) {
		final String METHOD_NAME = "changeIntoFailedStatus";
		logger.beginMethod(METHOD_NAME);
		try {
			changeRefreshStatus(RefreshStatusesStatus.Failed, error, true);
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	public void changeIntoPartiallyNotUpdatedStatus(Throwable error) {
		final String METHOD_NAME = "changeIntoPartiallyNotUpdatedStatus";
		logger.beginMethod(METHOD_NAME);
		try {
			changeRefreshStatus(RefreshStatusesStatus.PartiallyNotUpdated, error, true);
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	// save the time when partial refresh succeeded or started
	public void changePartialRefreshTime(RefreshStatusesStatus status) {
		final String METHOD_NAME = "changePartialRefreshTime";
		// When the environment does not ask for additional response info, no read or write happens
		// at all.
		if (!srip.getSearchEnv().needsResponseWithAdditionalInfo()) {
			return;
		}
		try {
			RefreshStatusEntity targetEntity = getSingleRecordFromDb();

			if (targetEntity != null) {
				if (RefreshStatusesStatus.Started == status) {
					targetEntity.setPartialUpdateStartedTime(System.currentTimeMillis());
				} else if (RefreshStatusesStatus.Succeeded == status) {
					targetEntity.setPartialUpdateSucceededTime(System.currentTimeMillis());
				}
			}
			// Statuses other than Started and Succeeded write the row back with no time changed.
			writeDatabase(targetEntity);
		} catch (Throwable t) {
			// keep proceeding without information of refreshdate.
			String stackTrace = ExceptionUtils.getStackTrace(t);
			LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
			logger.put(METHOD_NAME, traceMsg);
			// proceed
		}
	}

	private RefreshStatusEntity changeRefreshStatus(RefreshStatusesStatus status, Throwable error,
			boolean isWrite) {
		final String METHOD_NAME = "changeRefreshStatus";
		try {
			RefreshStatusEntity targetEntity = null;
			RefreshStatusEntity existEntity = getSingleRecordFromDb();

			if (existEntity == null) {
				// A new row carries only the device id; its uk is left for the merge and adjuster
				// to resolve.
				targetEntity = new RefreshStatusEntity();
				targetEntity.setStorageDeviceId(this.storage.getDevId());
			} else {
				// An existing row's status is checked first, but see needsChangeRefreshStatus:
				// this early return is never taken as the code stands.
				if (!needsChangeRefreshStatus(existEntity.getStatus(), status)) {
					return null;
				}
				// Changes go to a copy, so the entity returned by the lookup is not altered before
				// the write succeeds.
				targetEntity = (RefreshStatusEntity) existEntity.clone();
			}

			targetEntity.setStatus(status);
			// Error fields are wiped for every status, so reaching Queued, Started or Succeeded
			// drops details left by an earlier failure. Failed and PartiallyNotUpdated refill them
			// below; the detail code is not cleared here.
			clearErrorInfo(targetEntity);
			switch (status) {
			case Queued:
				// nothing to do
				break;

			case Started:
				// Timestamps are epoch milliseconds from System.currentTimeMillis().
				targetEntity.setLastStartedTime(System.currentTimeMillis());
				break;

			case Succeeded:
				targetEntity.setLastSucceededTime(System.currentTimeMillis());
				break;

			case Failed:
			case PartiallyNotUpdated:
				// Both failure statuses require a non-null error; setErrorInfo asserts it, and the
				// resulting exception is caught and logged below.
				setErrorInfo(targetEntity, error);
				break;

			default:
				Assert.fail(); // impossible.
				break;
			}

			// With isWrite false, the entity is only returned; createSucceededRefreshedStatus
			// relies on this.
			if (isWrite) {
				writeDatabase(targetEntity);
			}

			return targetEntity;
		} catch (Throwable t) {
			// keep proceeding even if changing status to database will fail.
			String stackTrace = ExceptionUtils.getStackTrace(t);
			LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
			logger.put(METHOD_NAME, traceMsg);
			// proceed
			return null;
		}
	}

	private boolean needsChangeRefreshStatus(RefreshStatusesStatus beforeStatus,
			RefreshStatusesStatus afterStatus) {
		// No branch ever assigns false, so every before/after pair returns true; the
		// PartiallyNotUpdated case from Queued or Failed sets the same value it already holds.
		boolean needsChange = true;

		switch (afterStatus) {
		case PartiallyNotUpdated:
			switch (beforeStatus) {
			case Queued:
			case Failed:
				needsChange = true;
				break;

			default:
				break;
			}
			break;
		default:
			break;
		}

		return needsChange;
	}

	@SuppressWarnings("unchecked")
	private RefreshStatusEntity getSingleRecordFromDb() throws DbException {
		RefreshStatusEntity result = null;

		// The lookup is scoped to this storage's device id and returns entities mapped by
		// storageDeviceId. The lookup result is null when no row exists yet.
		Map<String, RefreshStatusEntity> existDataMap = MultiStageDatabaseFindUtils.findAllFromStorage(
				this.srip.getSearchDatabaseFacade(),
				this.storage.getDevId(),
				RefreshStatusEntity.class,
				REFRESH_STATUS_KEY,
				ORDER_KEY,
				false);
		result = existDataMap.get(this.storage.getDevId());

		return result;
	}

	/**
	 * Only message and RAID Manager or RMI code fields are reset; detail code and the partial
	 * update times stay as they were.
	 */
	private void clearErrorInfo(RefreshStatusEntity entity) {
		entity.setErrorMessageId(null);
		entity.setErrorMessage(null);
		entity.setErrorCause(null);
		entity.setErrorSolution(null);
		entity.setRmErrorCode(null);
		entity.setRmErrorSSB1(null);
		entity.setRmErrorSSB2(null);
		entity.setRmiErrorCode(null);
		entity.setRmiErrorData(null);
	}

	private void setErrorInfo(RefreshStatusEntity entity, Throwable error) {
		if (error == null) {
			Assert.fail();
		}

		LogMsg msg = null;
		// For any RipException, the message comes from the exception, and subtypes add their extra
		// codes on top.
		if (error instanceof RipException) {
			RipException re = (RipException) error;
			msg = re.getMsg();
			if (re instanceof RaidManagerException) {
				SsbCode ssbCode = ((RaidManagerException) re).getSsbCode();
				// An exception without an SSB code leaves the three RM fields null, as cleared
				// earlier.
				if (ssbCode != null) {
					entity.setRmErrorSSB1(ssbCode.getSsb1());
					entity.setRmErrorSSB2(ssbCode.getSsb2());
					entity.setRmErrorCode(ssbCode.getCode());
				}
			} else if (re instanceof RmiInvocationException) {
				RmiError rmiError = ((RmiInvocationException) re).getRmiError();
				if (rmiError != null) {
					// RMI error code 1 is stored as the code and code 2 as the data, both as
					// decimal strings via String.valueOf.
					entity.setRmiErrorCode(String.valueOf(rmiError.getErrCode1()));
					entity.setRmiErrorData(String.valueOf(rmiError.getErrCode2()));
				}
			} else if (re instanceof RestCipherProxyException) {
				// A cipher proxy failure replaces its own message with the common refresh error,
				// but its detail code is still used below.
				msg = RipMessage.get().SEARCH_REFRESH_COMMON_ERROR();
			} else if (re instanceof RestRetryException) {
				// A retry wrapper contributes its cause's codes only when isOutputErrorCode() is
				// true; otherwise only the message and detail code are kept.
				if (re.getCause() instanceof RaidManagerException
						&& ((RestRetryException) re).isOutputErrorCode()) {
					SsbCode ssbCode = ((RaidManagerException) re.getCause()).getSsbCode();
					if (ssbCode != null) {
						entity.setRmErrorSSB1(ssbCode.getSsb1());
						entity.setRmErrorSSB2(ssbCode.getSsb2());
						entity.setRmErrorCode(ssbCode.getCode());
					}
				} else if (re.getCause() instanceof RmiInvocationException
						&& ((RestRetryException) re).isOutputErrorCode()) {
					RmiError rmiError = ((RmiInvocationException) re.getCause()).getRmiError();
					if (rmiError != null) {
						entity.setRmiErrorCode(String.valueOf(rmiError.getErrCode1()));
						entity.setRmiErrorData(String.valueOf(rmiError.getErrCode2()));
					}
				}
			}

			String convertedCode = RestErrorUtil.convertDetailCode(re.getDetailCode());
			entity.setDetailCode(convertedCode);
		} else {
			msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
			// Non-RipException errors get the common unexpected-error message and a type-0 detail
			// code built from that message's definition.
			entity.setDetailCode(RestErrorUtil.generateType0DetailCode(msg.getMsgDef()));
		}
		Locale locale = this.errorMessageLocale;
		if (locale == null) {
			locale = Locale.getDefault();
		}
		String text = msg.formatBody(locale);
		// The formatted body must be three parts joined by "#delimiter#", in the order message,
		// cause, solution; for example "A#delimiter#B#delimiter#C" splits into A, B and C. Any
		// other count fails the check.
		String[] splitMessage = text.split("#delimiter#");
		Assert.check(splitMessage.length == 3, "Message " + msg.getLogMsgDef().getMessageIDAndType()
				+ " isn't written in \"msg-focus-restapi.xls\" file");

		entity.setErrorMessageId(msg.getMsgDef().getMessageIDAndType());
		// Each part is shortened to at most 2048 characters before storing.
		entity.setErrorMessage(StringUtil
				.shorten(splitMessage[0],
						2048));
		entity.setErrorCause(StringUtil
				.shorten(splitMessage[1], 2048));
		entity.setErrorSolution(StringUtil.shorten(splitMessage[2],
				2048));
	}

	private void writeDatabase(RefreshStatusEntity refreshStatusEntity) throws RipException {
		List<Class<?>> entityList = new ArrayList<>();
		entityList.add(RefreshStatusEntity.class);

		List<RefreshStatusEntity> refreshStatusEntityList = new ArrayList<>();
		refreshStatusEntityList.add(refreshStatusEntity);

		String extentionName = this.storage.getDevId();
		// The accessor is closed by try-with-resources after the merge, whether or not the merge
		// throws.
		try (IMultiStageIntermediateDataAccessor iMultiStageIntermediateDataAccessor = this.srip
				.getSearchDatabaseFacade().openAccessor(extentionName, entityList,
						MultiStageIntermediateDataCachingMethod.MEMORY)) {
			iMultiStageIntermediateDataAccessor.write(RefreshStatusEntity.class,
					refreshStatusEntityList);

			MultiStageDatabaseMergeRule multiStageDatabaseMergeRule = new MultiStageDatabaseMergeRule();
			// The adjuster swaps in the uk of any existing main row with the same device id, so
			// the merge updates that row instead of adding a second one.
			multiStageDatabaseMergeRule.setAdjuster(new RefreshStatusAdjuster());

			this.srip
					.getSearchDatabaseFacade()
					.merge(iMultiStageIntermediateDataAccessor, multiStageDatabaseMergeRule);
		}
	}
}
