/*
 * Picks the validator type that the base ValidationManager will use for a snapshot request, keyed
 * on the model of the storage the request targets. Each of six named storage models maps to a
 * ValidatorTypeInfo pairing StorageModel.class with that model constant. Every other model falls
 * back to a pairing of SnapShotHandler.class with the resource type given at construction.
 */
package com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.validator;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.SnapShotHandler;

/**
 * [Target Operation] Snapshot operation <br>
 * [Description]Execute the validator selection.
 * 
 */
public class SnapShotValidationManager extends ValidationManager {

    /** <i>resourceType</i>:String: */
    private String resourceType;

    /**
     * Constructor.
     * 
     * @param resourceType String
     */
    public SnapShotValidationManager(String resourceType) {
        super(resourceType);
        // Kept here as well as in the superclass because the fallback branch of
        // createValidatorType needs it.
        this.resourceType = resourceType;
    }

    /**
     * Select the validator type depends on storage model
     * @param validationInfo ValidationInfo
     */
    @Override
    protected ValidatorTypeInfo createValidatorType(ValidationInfo validationInfo)
            throws RipException {
        ValidatorTypeInfo type = null;
        // The model is compared by its enum constant name, so the checks below match on names
        // rather than on enum identity.
        String storageModel =
                validationInfo.getRestQuery().getStorage().getModel().name();

        // The branches test distinct names, so their order does not change the result. For
        // example, a storage whose model is HM800M passes the first four tests and yields
        // (StorageModel.class, HM800M).
        if (storageModel.equalsIgnoreCase(StorageModel.R700.name())) {
            type =
                    new ValidatorTypeInfo(
                            StorageModel.class, StorageModel.R700);
        } else if (storageModel.equalsIgnoreCase(StorageModel.HM700.name())) {
            type =
                    new ValidatorTypeInfo(
                            StorageModel.class, StorageModel.HM700);
        } else if (storageModel.equalsIgnoreCase(StorageModel.R800.name())) {
            type =
                    new ValidatorTypeInfo(
                            StorageModel.class, StorageModel.R800);
        } else if (storageModel.equalsIgnoreCase(StorageModel.HM800S.name())) {
            type =
                    new ValidatorTypeInfo(
                            StorageModel.class, StorageModel.HM800S);
        } else if (storageModel.equalsIgnoreCase(StorageModel.HM800M.name())) {
            type =
                    new ValidatorTypeInfo(
                            StorageModel.class, StorageModel.HM800M);
        } else if (storageModel.equalsIgnoreCase(StorageModel.HM800H.name())) {
        	type =
        			new ValidatorTypeInfo(
                        StorageModel.class, StorageModel.HM800H);
        } else {
            // Reached for any model not listed above, such as HM700's neighbours that have no
            // dedicated branch.
            type =
                    new ValidatorTypeInfo(
                            SnapShotHandler.class, resourceType);
        }
        // Never null, because every branch above assigns type.
        return type;
    }
}
