package com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.validator;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.model.v1.SnapShotGroup;

/**
 * [Target Operation] Snapshot operation <br>
 * [Description]Extract the data required for request body validation.
 * 
 */
public class SnapShotValidationDataExtractor {

    /**
     * Extract the snapshot related object from RestQuery.
     * 
     * @param info Validation information
     * @return SnapShotValidationBody, or null if the body is not a SnapShotGroup
     */
    public static SnapShotValidationBody extract(ValidationInfo info) {

        SnapShotValidationBody extractedData = null;

        BodyRootModelBase bodyData =
                info.getRestQuery().getBodyRootModel();
        SnapShotGroup model = null;

        // instanceof is false for a null body, so a missing body or any other model type returns
        // null and callers must allow for that.
        if (bodyData instanceof SnapShotGroup) {
            model = (SnapShotGroup) bodyData;
            extractedData = extractFromTestModel(model);
        }

        return extractedData;

    }

    /**
     * Extract from SnapShotGroup.
     * 
     * @param model SnapShotGroup
     * @return SnapShotValidationBody
     */
    private static SnapShotValidationBody extractFromTestModel(
    		SnapShotGroup model) {

    	// A new object is returned each time and no field of the model is copied into it.
    	return new SnapShotValidationBody();

    }
}
