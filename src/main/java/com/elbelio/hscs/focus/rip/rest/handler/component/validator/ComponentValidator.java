/*
 * Checks component requests before they are handled, acting only on GET requests whose query model
 * is present and whose componentOption holds a class query parameter. Such a request is refused
 * with 404 when the storage series is unsupported or StorageModelUtil counts its model as X700.
 * Failing that, it is refused with 412 when ClassAndPairQueryUtil reports the SVP as unlinked.
 * Every other request passes unchanged.
 */
package com.elbelio.hscs.focus.rip.rest.handler.component.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.query.v1.ComponentQueryModel;
import com.elbelio.hscs.focus.rip.rest.utils.ClassAndPairQueryUtil;

public class ComponentValidator implements IRestValidator {

    private static final String COMPONENT_OPTION_STRING = "componentOption";

    @Override
    public void validate(ValidationInfo info) throws RipException {
        RestQuery query = info.getRestQuery();

        // The method name is compared case-insensitively, so "get" and "GET" both take this path;
        // every other method skips all checks.
        if (AllowMethod.GET.name().equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {
            ComponentQueryModel componentQueryModel = (ComponentQueryModel) query.getQueryModel();
            // No query model means there is no componentOption to inspect, so the request passes.
            if (componentQueryModel == null) {
                return;
            }

            if (ClassAndPairQueryUtil.hasClassQueryParameter(componentQueryModel.getComponentOption())) {
                if (ClassAndPairQueryUtil.isUnsupportedStorage(info.getRestQuery().getStorage().getModel().getSeries())
                        || StorageModelUtil.checkIsX700Storage(info.getRestQuery().getStorage().getModel())) {
                    LogMsg msg = RipMessage.get().REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(
                            query.getContext().getUriInfo().getPath(), query.getContext().getOriginalHttpMethod(),
                            query.getStorage().getDevId());
                    throw new RestException(404, msg);
                }

                // This runs only after the storage support check, so an unsupported storage gets
                // 404 even when its SVP is also unlinked.
                if (ClassAndPairQueryUtil.isUnlinkedSvp(info.getRestQuery().getStorage())) {
                    LogMsg msg = RipMessage.get().REST_QUERY_NECESSARY_LINK_SVP(COMPONENT_OPTION_STRING,
                            componentQueryModel.getComponentOption());
                    throw new RestException(412, msg);
                }
            }
        }
    }
}
