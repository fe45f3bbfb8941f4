/*
 * Checks the "group-subgroup" form of external parity group IDs and turns a failed check on a
 * request's object ID into a 400 error.
 */
package com.elbelio.hscs.focus.rip.rest.handler.externalparitygroup.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ExternalParityGroupObjectIdModel;

import org.apache.commons.lang3.math.NumberUtils;

public class ExternalParityGroupValidatorUtil {
    private static final String PARITY_GROUP_SPLIT = "-";
    /**
     * Inclusive bounds: the group number runs from 1 to 16384 and the subgroup number from 1 to
     * 4096.
     */
    private static final int MIN_GNO_NO = 1;
    private static final int MIN_SGNO_NO = 1;
    private static final int MAX_PARITY_GNO = 16384;
    private static final int MAX_PARITY_SGNO = 4096;
    /**
     * Anchored regular expression that matches only a whole string equal to one of the listed
     * emulation type names.
     */
    public static final String EMULATION_TYPE = "^(OPEN-3|OPEN-8|OPEN-9|OPEN-E|OPEN-K|OPEN-L|OPEN-V|3380-3|3380-3A|3380-3B|3380-3C|3390-1|3390-2|3390-3|3390-A|3390-3A|3390-3B|3390-3C|3390-3R|3390-9|3390-9A|3390-9B|3390-9C|3390-L|3390-LA|3390-LB|3390-LC|3390-M|3390-MA|3390-MB|3390-MC|3390-V|6586-G|6586-J|6586-K|6586-KA|6586-KB|6586-KC|6588-1|6588-3|6588-9|6588-A|6588-3A|6588-3B|6588-3C|6588-9A|6588-9B|6588-9C|6588-L|6588-LA|6588-LB|6588-LC)$";

    /**
     * Splits on "-" and parses the first two parts, where a part that is not an int becomes -1 and
     * fails. Extra parts are ignored, and null returns true. For example "1-1" and "1-2-3" pass,
     * while "0-5", "16385-1", "abc-1", "1-" and "-1-2" fail.
     */
    public static boolean validateExternalParityGroupInput(String externalParityGroup) {
        if (externalParityGroup != null) {
            String[] noms = externalParityGroup.split(PARITY_GROUP_SPLIT);
            if (noms.length < 2) {
                return false;
            }
            int gno = NumberUtils.toInt(noms[0], -1);
            int sgno = NumberUtils.toInt(noms[1], -1);
            if (gno == -1 || sgno == -1) {
                return false;
            }
            if ((gno < MIN_GNO_NO || MAX_PARITY_GNO < gno) || (sgno < MIN_SGNO_NO || MAX_PARITY_SGNO < sgno)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Expects the query's object ID model to be an ExternalParityGroupObjectIdModel. An invalid ID
     * is rejected with a 400 object-ID error that carries the invalid-character detail.
     */
    protected static void checkObjectIdRange(RestQuery query) throws RestException {
        ExternalParityGroupObjectIdModel externalParityGroupObjectIdModel = (ExternalParityGroupObjectIdModel) query.getObjectIdModel();
        String externalParityGroupId = externalParityGroupObjectIdModel.getExternalParityGroupId();
        if (!validateExternalParityGroupInput(externalParityGroupId)) {
            LogMsg externalParityGroupMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER("externalParityGroupId", externalParityGroupId);
            LogMsg msg = RipMessage.get()
                                      .REST_REQ_OBJECT_ID_INVALID_WITH_DETAIL(
                                              externalParityGroupId, ErrorUtil.getMessage(externalParityGroupMsg,
                                              query.getContext()));
            throw new RestException(400, msg);
        }
    }
}
