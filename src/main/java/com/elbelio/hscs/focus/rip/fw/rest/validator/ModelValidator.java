/*
 * Walks a model object and its nested models, validating each level. For each model it first runs
 * the model-level checks from the class's ValidateCondition XML through XmlElementValidator. It
 * then visits each accessor. Accessors with child accessors and a non-null value recurse into
 * nested models through validateNestedData, and the rest get a field validator from
 * FieldValidatorFactory. The same ValidationTargetInfo is passed down every level, and the first
 * ValidationException or RestException aborts the whole walk.
 */
package com.elbelio.hscs.focus.rip.fw.rest.validator;

import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.BeanUtil;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.validator.xml.XmlElementValidator;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

public class ModelValidator {

    /**
     * model member tree validator excute
     *
     * @param accessors
     * @param _modelData
     */
    public void validate(Collection<BeanUtil.Accessor> accessors,
            ModelBase _modelData, ValidationTargetInfo targetInfo)
            throws ValidationException, RestException {

        // Model-level XML checks run before any field check, so a model that fails them never
        // reaches field validation.
        this.validateModel(_modelData, accessors, targetInfo);

        for (BeanUtil.Accessor accessor : accessors) {

            if (accessor == null) {
                continue;
            }

            // nest model
            Map<String, BeanUtil.Accessor> childAccessors = accessor.getChildAccessors();
            // When the nested value is null, the accessor falls through to the factory, which
            // returns null for a model type or a list of models, so nothing is checked.
            if (childAccessors != null && accessor.getValue(_modelData) != null) {
                this.validateNestedData(accessor, _modelData, targetInfo);
                continue;
            }

            // field validate
            Field accessorField = accessor.getField();

            IFieldValidator validator = FieldValidatorFactory
                    .createValidator(accessorField);
            if (validator == null) {
                continue;
            }
            Object paramValue = accessor.getValue(_modelData);

            validator.validate(accessor, paramValue);
        }
    }

    /**
     * validate nested model data<br/>
     *
     * @param accessor
     * @param modelData
     *            the target ModelData
     * @throws ValidationException
     * @throws RestException
     */
    private void validateNestedData(BeanUtil.Accessor accessor, ModelBase modelData,
            ValidationTargetInfo targetInfo)
            throws ValidationException, RestException {

        // Collections are validated element by element, with a new ModelValidator for each element
        // and the parent accessor's child accessors; an element that is not a ModelBase reaches
        // Assert.unsupported.
        if (accessor.getValue(modelData) instanceof Collection) {
            Collection<?> nestedCollectionData = (Collection<?>) accessor
                    .getValue(modelData);
            for (Object nestedData : nestedCollectionData) {
                if (nestedData instanceof ModelBase) {
                    ModelValidator validator = new ModelValidator();
                    validator.validate(accessor.getChildAccessors().values(),
                            (ModelBase) nestedData, targetInfo);
                } else {
                    Assert.unsupported();
                }
            }
        } else if (accessor.getValue(modelData) instanceof ModelBase) {
            ModelValidator validator = new ModelValidator();
            validator.validate(accessor.getChildAccessors().values(),
                    (ModelBase) accessor.getValue(modelData), targetInfo);
        } else {
            Assert.unsupported();
        }
    }

    /**
     * do model connect validate
     *
     */
    private void validateModel(ModelBase modelData,
            Collection<BeanUtil.Accessor> accessors, ValidationTargetInfo targetInfo)
            throws ValidationException {
        ValidateCondition validateAnnotation = modelData
                .getClass().getAnnotation(ValidateCondition.class);
        // Models without ValidateCondition skip the XML checks but still get the per-accessor
        // field checks in validate.
        if (validateAnnotation == null) {
            return;
        }
        // XMLファイル名取得
        String xmlFile = validateAnnotation.xml();

        // XML定義情報に基づいたバリデーション実行
        XmlElementValidator xmlElementValidator = new XmlElementValidator();
        xmlElementValidator.validate(xmlFile, modelData, accessors, targetInfo);
    }
}
