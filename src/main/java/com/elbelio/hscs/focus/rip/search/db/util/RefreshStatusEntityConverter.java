/*
 * Turns groups of database entities into REST refresh-status models, one per group that holds a
 * RefreshStatusEntity. Each status is copied into a value model, with zero timestamps left unset
 * and error details assembled only when an error message id is stored. When the search environment
 * asks for additional information, the partial-update times and whether an update task is running
 * or queued for the storage are added too. Each value model is wrapped in a root model through
 * setSelf before it is returned.
 */
package com.elbelio.hscs.focus.rip.search.db.util;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntities;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.rest.model.RestError;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchEnv;
import com.elbelio.hscs.focus.rip.search.db.model.RefreshStatusEntity;
import com.elbelio.hscs.focus.rip.search.model.v1.SearchRefreshStatus;
import com.elbelio.hscs.focus.rip.search.updater.FetchUpdateTaskController;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Replaces the generic reflective mapping of the parent converter with a hand-written mapping for
 * refresh status.
 */
public class RefreshStatusEntityConverter extends SearchEntityConverter<SearchRefreshStatus> {
    /**
     * Decides once per call whether the additional fields are filled in.
     */
    SearchEnv searchEnv;

    public RefreshStatusEntityConverter(Class<SearchRefreshStatus> resultModelType, SearchEnv searchEnv) {
        super(resultModelType);
        this.searchEnv = searchEnv;
    }

    @Override
    public List<SearchRefreshStatus> toModel(List<DatabaseEntities> entitiesList) {
        // Read once before the loop so every model in one response gets the same set of fields.
        boolean needsResponseWithAdditionalInfo = this.searchEnv.needsResponseWithAdditionalInfo();
        List<SearchRefreshStatus> result = new ArrayList<SearchRefreshStatus>();

        for (DatabaseEntities entities : entitiesList) {
            RefreshStatusEntity tempEntity = null;
            SearchRefreshStatus tempRootModel = null;
            SearchRefreshStatus tempValueModel = null;
            Map<String, String> tempErrorCodeMap = null;
            // Entities of other types are skipped; if a group held several refresh statuses, only
            // the last one would be kept, because tempValueModel is replaced on each one.
            for (DatabaseEntity entity : entities.getEntities()) {
                if (!(entity instanceof RefreshStatusEntity)) continue;

                tempEntity = (RefreshStatusEntity) entity;
                tempValueModel = new SearchRefreshStatus();

                tempValueModel.setStorageDeviceId(tempEntity.getStorageDeviceId());
                tempValueModel.setStatus(tempEntity.getStatus().name());
                // A stored time of 0 means never set, so the Date field stays null instead of
                // showing the epoch.
                if (tempEntity.getLastStartedTime() != 0) {
                        tempValueModel.setLastStartedTime(new Date(tempEntity.getLastStartedTime()));
                }
                if (tempEntity.getLastSucceededTime() != 0) {
                    tempValueModel.setLastSucceededTime(new Date(tempEntity.getLastSucceededTime()));
                }
                // The error block is built only when an error message id exists; the other error
                // columns are ignored without it.
                if (tempEntity.getErrorMessageId() != null) {
                    RestError tempError = new RestError();
                    tempError.setMessageId(tempEntity.getErrorMessageId());
                    tempError.setMessage(tempEntity.getErrorMessage());
                    tempError.setCause(tempEntity.getErrorCause());
                    tempError.setSolution(tempEntity.getErrorSolution());
                    // Created fresh for each entity so error codes from one entity never leak into
                    // another.
                    tempErrorCodeMap = new HashMap<>();
                    if (tempEntity.getRmErrorCode() != null) {
                        tempErrorCodeMap.put("errorCode", tempEntity.getRmErrorCode());
                    }
                    if (tempEntity.getRmErrorSSB1() != null) {
                        tempErrorCodeMap.put("SSB1", tempEntity.getRmErrorSSB1());
                    }
                    if (tempEntity.getRmErrorSSB2() != null) {
                        tempErrorCodeMap.put("SSB2", tempEntity.getRmErrorSSB2());
                    }
                    if (tempEntity.getRmiErrorCode() != null) {
                        tempErrorCodeMap.put("rmiErrorCode", tempEntity.getRmiErrorCode());
                    }
                    if (tempEntity.getRmiErrorData() != null) {
                        tempErrorCodeMap.put("rmiErrorData", tempEntity.getRmiErrorData());
                    }
                    // The errorCode field is left unset rather than set to an empty map when no
                    // code columns hold values.
                    if (!tempErrorCodeMap.isEmpty()) {
                        tempError.setErrorCode(tempErrorCodeMap);
                    }
                    // A stored detail code is reused; otherwise the RestError generates one.
                    if (tempEntity.getDetailCode() != null) {
                        tempError.setDetailCode(tempEntity.getDetailCode());
                    }else{
                        tempError.generateAndSetDetailCode();
                    }
                    tempValueModel.setError(tempError);
                }

                if (needsResponseWithAdditionalInfo) {

                    if (tempEntity.getPartialUpdateStartedTime() != 0) {
                        tempValueModel.setPartialUpdateStartedTime(new Date(tempEntity.getPartialUpdateStartedTime()));
                    }
                    if (tempEntity.getPartialUpdateSucceededTime() != 0) {
                        tempValueModel.setPartialUpdateSucceededTime(new Date(tempEntity.getPartialUpdateSucceededTime()));
                    }
                    // The controller singleton may be absent, in which case no task is reported as
                    // running.
                    FetchUpdateTaskController controller = FetchUpdateTaskController.getInstance();
                    if (controller != null) {
                        // A task that is queued but not yet started also counts as executing.
                        boolean isExecuting = (controller.hasExecutingTask(tempEntity.getStorageDeviceId())
                                || controller.hasQueuedTask(tempEntity.getStorageDeviceId()));
                        tempValueModel.setHasExecutingTask(isExecuting);
                    } else {
                        tempValueModel.setHasExecutingTask(Boolean.FALSE);
                    }
                }
            }
            // A group without a RefreshStatusEntity adds nothing, so the result can hold fewer
            // elements than entitiesList.
            if (tempValueModel != null) {
                tempRootModel = new SearchRefreshStatus();
                tempRootModel.setSelf(tempValueModel);
                result.add(tempRootModel);
            }
        }
        return result;
    }
}
