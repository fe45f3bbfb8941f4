/*
 * Runs one fetch-update task for one storage as a Callable that returns the storage device id.
 * call first checks that the storage still exists and removes its search database if it does not.
 * Otherwise it dispatches on the task's mode: a database delete, or a full or partial refresh that
 * logs in to the storage, stores the session in auth and then does the work. Subclasses supply
 * fetchPartialModelBase, which fills the partial refresh data for the task's single object id
 * before the staged rows are merged. The auth field is set by fetchUpdate and read by
 * refreshDatabase and partialRefreshDatabase, so those two run only after login.
 */
package com.elbelio.hscs.focus.rip.search.updater;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiSameUserException;
import com.elbelio.hscs.focus.rip.dmn.usr.AccountInfo;
import com.elbelio.hscs.focus.rip.dmn.usr.StorageUserManagementUtils;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.multistage.intermediate.IMultiStageIntermediateDataAccessor;
import com.elbelio.hscs.focus.rip.fw.db.multistage.merger.MultiStageDatabaseMergeRule;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.usr.BackgroundUserLogin;
import com.elbelio.hscs.focus.rip.rest.usr.RestAuthentication;
import com.elbelio.hscs.focus.rip.search.base.SearchErrorUtil;
import com.elbelio.hscs.focus.rip.search.base.SearchException;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.object.refreshstatus.RefreshStatusEntityRegister;
import com.elbelio.hscs.focus.rip.search.enums.RefreshStatusesStatus;
import com.elbelio.hscs.focus.rip.search.refresh.RefreshCommonDataCreator;
import com.elbelio.hscs.focus.rip.search.refresh.RefreshDatabase;
import com.elbelio.hscs.focus.rip.search.refresh.RefreshDatabaseAdjuster;
import com.elbelio.hscs.focus.rip.search.refresh.base.database.SearchMultiStageIntermediateDataAccessor;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshTable;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshType;
import com.elbelio.hscs.focus.rip.search.remove.RemoveDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * Interface of fetchUpdate.
 * 
 */
public abstract class AbstractFetchUpdater implements Callable<String> {

    private static ICommonLogger logger = CommonLoggerFactory
            .getLogger(AbstractFetchUpdater.class);

    /**
     * Holds the storage, mode, resource type and object id this updater handles; it is fixed at
     * construction.
     */
    private FetchUpdateTask task;
    /**
     * Session from the background login in fetchUpdate; it is null until that login succeeds.
     */
    protected RestAuthentication auth = null;
    protected SearchRipManagerContext context = null;

    /**
     * Called once per partial refresh with a list holding only the task's object id, after the
     * staging accessor has been attached to refreshCommonData; the merge that follows writes
     * whatever it fills in to the search database.
     */
    protected abstract void fetchPartialModelBase(RefreshCommonData refreshCommonData,
            List<ObjectIdModelBase> objectIdList) throws RipException;

    /**
     * Constructor.
     * 
     * @param task
     *            task to do fetch and update
     * @param context
     *            SearchRipManagerContext.
     */
    public AbstractFetchUpdater(FetchUpdateTask task, SearchRipManagerContext context) {
        this.task = task;
        this.context = context;
    }

    @Override
    public String call() throws Exception {
        final String METHOD_NAME = "call";
        // Created before the try so that the catch block can record a failure status for any mode.
        RefreshStatusEntityRegister refreshStatusRegister =
                new RefreshStatusEntityRegister(context, task.getStorage(), null);

        try {
            //check target storage is exist or not
            if (RestUtil.findStorageByDevId(context.getRipManagerContext(), task.getStorage()
                    .getDevId()) == null) {
                LogMsg msg =
                        RipMessage.get().TRACE_MAINTENANCE_INFO(
                                "Target storage is already deleted. StorageDeviceId="
                                        + task.getStorage().getDevId());
                logger.put(METHOD_NAME, msg);
                // When the storage is gone, its search database is removed whatever the requested
                // mode. Returning here skips both the dispatch and the status updates below.
                deleteDatabase();
                return task.getStorage().getDevId();
            }

            switch (task.getFetchUpdateMode()) {
                case REFRESH_DATABASE:
                    // A full refresh records only Started here; unlike the partial modes, this
                    // method writes no Succeeded status after fetchUpdate.
                    refreshStatusRegister.changeIntoStartedStatus();
                    fetchUpdate(refreshStatusRegister);
                    break;
                case DELETE_DATABASE:
                    // A delete needs no login, so fetchUpdate is not called.
                    deleteDatabase();
                    break;
                case PARTIAL_UPDATE_WITH_STORAGE_ACCESS:
                    // Partial modes bracket the work with Started and Succeeded partial refresh
                    // times. If fetchUpdate throws, Succeeded is skipped and the catch block
                    // records the failure instead.
                    refreshStatusRegister
                            .changePartialRefreshTime(RefreshStatusesStatus.Started);
                    fetchUpdate(refreshStatusRegister);
                    refreshStatusRegister
                            .changePartialRefreshTime(RefreshStatusesStatus.Succeeded);
                    break;
                case PARTIAL_UPDATE_WITHOUT_STORAGE_ACCESS:
                    Assert.fail("Unsupported method.");
                    break;
                case PARTIAL_DELETE:
                    refreshStatusRegister
                            .changePartialRefreshTime(RefreshStatusesStatus.Started);
                    fetchUpdate(refreshStatusRegister);
                    refreshStatusRegister
                            .changePartialRefreshTime(RefreshStatusesStatus.Succeeded);
                    break;
                default:
                    Assert.fail("Unsupported method.");
                    break;
            }
        } catch (Throwable e) {
            // Every Throwable, including Errors, is logged with its full stack trace and is not
            // rethrown, so the executor sees a normal return with the device id.
            String stackTrace = ExceptionUtils.getStackTrace(e);
            LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(METHOD_NAME, traceMsg);

            // The failure status depends on the mode. REFRESH_DATABASE on resource type "storages"
            // becomes Failed, and any of the three partial modes becomes partially-not-updated.
            // Anything else records nothing, for example DELETE_DATABASE, or REFRESH_DATABASE on
            // "ldevs".
            if (FetchUpdateResourceMapper.isAllRefresh(task.getFetchUpdateMode(), task.getResourceType())) {
                refreshStatusRegister.changeIntoFailedStatus(e);
            } else if (FetchUpdateResourceMapper.isPartialUpdate(task.getFetchUpdateMode())) {
                refreshStatusRegister.changeIntoPartiallyNotUpdatedStatus(e);
            }
        }

        return task.getStorage().getDevId();
    }

    /**
     * Looks up the back-end account and logs in through a BackgroundUserLogin, which is closed
     * when the work ends. It stores the session in auth and then runs the full or partial refresh.
     */
    private void fetchUpdate(RefreshStatusEntityRegister refreshStatusRegister) throws RipException {
        final String METHOD_NAME = "fetchUpdate";

        AccountInfo info =
                StorageUserManagementUtils.getBackendAccount(task.getStorage(),
                        context.getRipManagerContext());

        if (info == null) {
            Assert.fail();
        }

        try {
            try (BackgroundUserLogin backgroundUserLogin = new BackgroundUserLogin()) {
                // Credentials are passed as a two-element array: the user id first, then the
                // password.
                String[] administrator = new String[] {info.getUserId(), info.getUserPassword()};
                StorageEntity storage = task.getStorage();
                // Reverse-proxy storages in FC mode use a separate login path, chosen per call
                // from the storage entity.
                if (ArchitectureAnalyzer.getInstance().isReverseProxyStorageAndFcMode(storage)) {
                    auth =
                            backgroundUserLogin.loginReverseProxyStorageAndFcMode(storage,
                                    administrator);
                } else {
                    auth =
                            backgroundUserLogin.login(storage,
                                    administrator);
                }

                // DELETE_DATABASE never reaches this point, because call handles it without a
                // login.
                switch (task.getFetchUpdateMode()) {
                    case REFRESH_DATABASE:
                        refreshDatabase(refreshStatusRegister);
                        break;
                    case PARTIAL_UPDATE_WITH_STORAGE_ACCESS:
                    case PARTIAL_DELETE:
                        partialRefreshDatabase(refreshStatusRegister);
                        break;
                    default:
                        Assert.fail("Unsupported method.");
                        break;
                }
            }
        } catch (RmiSameUserException e) {
            // A same-user RMI error is translated by SearchErrorUtil using the search database
            // facade and the device id, then logged and rethrown as a RipException.
            RipException ripException =
                    SearchErrorUtil.handleException(e, context.getSearchDatabaseFacade(), task
                            .getStorage().getDevId());
            logger.put(METHOD_NAME, ripException.getMsg());
            throw ripException;
        } catch (RipException e) {
            logger.put(METHOD_NAME, e.getMsg());
            // Two message ids, FW_CANNOT_ANALYZE_STORAGE_RESPONSE and
            // PLATFORM_REST_RESTARTING_TEMPORARILY_ERROR, are wrapped into
            // SEARCH_REFRESH_COMMON_ERROR with the original as the cause. Every other RipException
            // is rethrown unchanged.
            if (e.getMsg().getMsgDef().getMessageID()
                    .equals(RipMessage.get().FW_CANNOT_ANALYZE_STORAGE_RESPONSE().getMsgDef().getMessageID())
                    || e.getMsg().getMsgDef().getMessageID()
                    .equals(RipMessage.get().PLATFORM_REST_RESTARTING_TEMPORARILY_ERROR().getMsgDef().getMessageID())) {
                throw new SearchException(RipMessage.get().SEARCH_REFRESH_COMMON_ERROR(), e);
            }
            throw e;
        }
    }

    private void refreshDatabase(RefreshStatusEntityRegister refreshStatusRegister)
            throws SearchException {
        // A full refresh is handed entirely to RefreshDatabase, along with the logged-in session
        // and the status register.
        RefreshDatabase refreshDatabase =
                new RefreshDatabase(context, auth, refreshStatusRegister);
        refreshDatabase.execute();
    }

    private void partialRefreshDatabase(RefreshStatusEntityRegister refreshStatusRegister)
            throws RipException {
        RefreshCommonData refreshCommonData =
                RefreshCommonDataCreator.createRefreshData(context, auth,
                        RefreshType.PARTIAL_REFRESH);

        // The accessor is keyed by the storage device id and covers every RefreshTable class, so
        // fetched rows are staged per storage before they are merged.
        String extentionName = auth.getStorage().getDevId();
        List<Class<?>> refreshEntityList = new ArrayList<>();
        refreshEntityList.addAll(RefreshTable.getAllTableClass());

        // try-with-resources closes the accessor after the merge, and also when the fetch or the
        // merge throws.
        try (IMultiStageIntermediateDataAccessor iMultiStageIntermediateDataAccessor =
                context.getSearchDatabaseFacade().openAccessor(
                        extentionName, refreshEntityList,
                        refreshCommonData.getRefreshType().getMultiStageIntermediateDataCachingMethod())) {
            SearchMultiStageIntermediateDataAccessor searchMultiStageIntermediateDataAccessor =
                    new SearchMultiStageIntermediateDataAccessor(
                            iMultiStageIntermediateDataAccessor);
            // Attached before fetchPartialModelBase runs, so the staging accessor is reachable
            // through refreshCommonData while the subclass fills it.
            refreshCommonData.getRefreshDatabaseData().setSearchMultiStageIntermediateDataAccessor(
                    searchMultiStageIntermediateDataAccessor);

            List<ObjectIdModelBase> objectIdList = new ArrayList<>();
            objectIdList.add(task.getObjectId());
            fetchPartialModelBase(refreshCommonData, objectIdList);

            MultiStageDatabaseMergeRule multiStageDatabaseMergeRule =
                    new MultiStageDatabaseMergeRule();

            // The adjuster carries the refresh data and the status register into the merge rule,
            // which the facade applies when merging the staged rows into the search database.
            RefreshDatabaseAdjuster entityAdjuster =
                    new RefreshDatabaseAdjuster(refreshCommonData, refreshStatusRegister);
            multiStageDatabaseMergeRule.setAdjuster(entityAdjuster);

            context.getSearchDatabaseFacade().merge(iMultiStageIntermediateDataAccessor,
                    multiStageDatabaseMergeRule);
        }
    }

    private void deleteDatabase() throws RipException {
        // Used both for DELETE_DATABASE and when call finds that the storage no longer exists.
        RemoveDatabase.removeDatabase(context, task.getStorage());
    }

}
