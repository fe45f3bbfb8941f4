package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def;

import com.elbelio.hscs.focus.rip.dmn.ext.common.IStorageErrorCode;

/**
 * Each constant pairs a part code with an error number; two constants must not share the same
 * pair, or getByFullCode returns only the first declared.
 */
public enum JsonErrorCode implements IStorageErrorCode {
    // Note:These error codes are defined in GUM - Error Code
    CODE_30762_204092(30762, 204092), // invalid parameter of route_type
    CODE_30762_204093(30762, 204093), // Licence of IPv6 is not installed.
    CODE_30762_207091(30762, 207091), // No data for the specified facility/function/configuration file number
    /**
     * These constants share a line; the trailing comment belongs to the last of them only.
     */
    CODE_30762_208094(30762, 208094), CODE_30662_204046(30662, 204046), CODE_30662_205065(30662, 205065), // missing
    // credentials
    CODE_30662_205066(30662, 205066), // invalid credential type
    CODE_30662_205067(30662, 205067), // The specified user doesn't exist.
    CODE_30662_200098(30662, 200098), // The specified IP is not allowed to access.
    CODE_30662_200095(30662, 200095), // The specified user does not have permission to access.
    CODE_30863_200008(30863, 200008), // Invalid parameter 1
    CODE_30863_200012(30863, 200012), // SNMPv2c Community for trap: Other than the FG mode, the number of users or
    // communities is incorrect.
    CODE_31862_200027(31862, 200027), // action not found
    CODE_34062_203102(34062, 203102), // Non-NVMe HDD Invalid Code Plane
    CODE_34062_203202(34062, 203202), // NVMe storage only Invalid Code Plane
    CODE_34062_203302(34062, 203302), // Non-NVMe CPU Invalid Code Plane
    CODE_34062_203402(34062, 203402), // NVMe storage only Invalid Code Plane
    CODE_34062_203502(34062, 203502), // Non-NVMe Drive Type Invalid Code Plane
    CODE_34062_203602(34062, 203602), // Non-NVMe Drive Capacity Invalid Code Plane
    CODE_34062_203702(34062, 203702), // NVMe Drive Capacity Invalid Code Plane
    CODE_30062_204206(30062, 204206), // Password does not meet the password policy.
    CODE_30762_208096(30762, 208096), CODE_30762_208290(30762, 208290), // Password history counts should not exceed the
    // password history policy.
    CODE_30762_204030(30762, 204030), // The login user is denied to execute this action.
    CODE_30762_204803(30762, 204803), // This interface is disabled.
    CODE_30762_204831(30762, 204831), // Lifetime has expired
    CODE_31862_200022(31862, 200022), // Couldn't assign an address in ARP table range.
    CODE_31462_203206(31462, 203206), // TOTP Warning
    CODE_30662_205055(30662, 205055), // Authentication failed because account is locked.
    ;

    private int partCode;
    private int errorNumber;

    private JsonErrorCode(int partCode, int errorNumber) {
        this.partCode = partCode;
        this.errorNumber = errorNumber;
    }

    @Override
    public int getPartCode() {
        return partCode;
    }

    @Override
    public int getErrorNumber() {
        return errorNumber;
    }

    /**
     * Built as part code, a dash, then error number, e.g. 30762 and 204092 give "30762-204092";
     * getByFullCode matches against this exact form.
     */
    public String getFullCode() {
        return String.valueOf(partCode) + "-" + String.valueOf(errorNumber);
    }

    /**
     *
     * @param fullCode
     *            （ex）"30862-2230" or "30662-200120"
     * @return the matching JsonErrorCode
     */
    public static JsonErrorCode getByFullCode(String fullCode) {
        for (JsonErrorCode e : JsonErrorCode.values()) {
            if (e.getFullCode().equals(fullCode)) {
                return e;
            }
        }
        // Unknown or null input never returns null here; callers must catch this exception for
        // codes not listed above.
        throw new IllegalArgumentException("No enum that matches code: " + fullCode);
    }
}
