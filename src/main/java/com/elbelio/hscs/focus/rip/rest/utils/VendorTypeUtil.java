/*
 * Works out the vendor type from one of three sources. For SVP it reads the VenderID property. For
 * MApp it reads the config-version value in a per-device dkc.properties file. For GUM it reads the
 * configType of a JsonSystemInfo returned by the JSON API. Both GUM entry points differ only in
 * how they fetch that info, and both hand it to the shared private mapper. An unrecognised source
 * value is logged and turned into a RestException with the generic unexpected-error message,
 * except that an UNKNOWN config type may fall back to a debug default vendor type from the
 * environment.
 */
package com.elbelio.hscs.focus.rip.rest.utils;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.DmnUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.base.model.VendorType;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonSystemInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.enums.LicenseInfoConfigType;
import com.elbelio.hscs.focus.rip.dmn.utils.GumJsonApiUtil;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * 販売区分関連のユーティリティクラス.
 */
public class VendorTypeUtil {

    /**
     * Shared static logger; each method tags its entries with its own METHOD_NAME string rather
     * than the real call site.
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(VendorTypeUtil.class);

    /**
     * 販売区分を取得(for SVP)
     * 
     * @return vendorType
     * @throws RipException
     */
    public static VendorType getVendorTypeForSVP() throws RipException {
        final String METHOD_NAME = "setVendorTypeForSVP";
        final String PROP_KEY = "VenderID";

        // 販売区分(VenderID)取得
        String vendorID = DmnUtil.getPropertyInfoForSVP("ProductData.properties", PROP_KEY);
        // Exact, case-sensitive match on four codes; a null vendorID or any other spelling,
        // including lowercase, matches nothing and falls through to the error below.
        if ("HIE".equals(vendorID)) {
            return VendorType.HITACHI_OVERSEA;
        } else if ("HIJ".equals(vendorID)) {
            return VendorType.HITACHI_JP;
        } else if ("HPE".equals(vendorID)) {
            return VendorType.HP_OVERSEA;
        } else if ("HPJ".equals(vendorID)) {
            return VendorType.HP_JP;
        }

        // The raw vendorID only goes to the maintenance trace, while the caller receives just the
        // generic unexpected-error message.
        logger.put(METHOD_NAME, RipMessage.get().TRACE_MAINTENANCE_ERROR("vendorID = " + vendorID));
        throw new RestException(RipMessage.get().COMMON_UNEXPECTED_ERROR());
    }

    /**
     * 保守区分の取得(for MApp)
     * 
     * @param devId
     * @return vendorType
     * @throws RipException
     */
    public static VendorType getVendorTypeForMApp(String devId) throws RipException {
        final String METHOD_NAME = "setVendorTypeForMApp";
        final String PROP_KEY = "com.elbelio.sanproject.config.version";

        try {
            // The file is resolved in a sibling of the supervisor directory: with supervisor dir
            // /a/sup and devId D1 the path read is /a/D1/dkc.properties.
            File supervisorDir = CommonEnvironmentHolder.getInstance().getEnv().getSupervisorDir();
            Properties prop = new Properties();
            // try-with-resources closes the stream even when load fails; a missing or unreadable
            // file raises an exception that the Throwable catch below logs and wraps.
            try (FileInputStream in = new FileInputStream(new File(supervisorDir.getParentFile(),
                    devId + File.separator + "dkc.properties"))) {
                prop.load(in);
            }

            // dkc.properties の com.elbelio.sanproject.config.version から保守区分値を取得
            // 全保守国版の保守区分値のフォーマットは、例："MS-10-XXXX"/"00AAYYZZ" (YY:品種、ZZ：保守国)
            // 日本国版の保守区分値のフォーマットは、例："MS-10-XXXX"/"60AAYYZZ" (YY:品種、ZZ：保守国)
            String confVer = prop.getProperty(PROP_KEY);
            // A missing key is treated like a malformed value: it is traced and the generic error
            // is thrown.
            if (confVer == null) {
                logger.put(METHOD_NAME, RipMessage.get().TRACE_MAINTENANCE_ERROR("confVer = null"));
                throw new RestException(RipMessage.get().COMMON_UNEXPECTED_ERROR());
            }

            // com.elbelio.sanproject.config.version から保守国コードを取得
            String[] splittedConfVer = confVer.split("/");
            if (splittedConfVer.length < 2) {
                logger.put(METHOD_NAME, RipMessage.get().TRACE_MAINTENANCE_ERROR("confVer = " + confVer));
                throw new RestException(RipMessage.get().COMMON_UNEXPECTED_ERROR());
            }

            // 保守区分判定
            if (splittedConfVer[1].startsWith("00")) {
                return VendorType.HITACHI_OVERSEA;
            } else if (splittedConfVer[1].startsWith("60")) {
                return VendorType.HITACHI_JP;
            } else {
                logger.put(METHOD_NAME, RipMessage.get().TRACE_MAINTENANCE_ERROR("confVer = " + confVer));
                throw new RestException(RipMessage.get().COMMON_UNEXPECTED_ERROR());
            }
        } catch (RestException e) {
            throw e;
        } catch (Throwable th) {
            String stackTrace = ExceptionUtils.getStackTrace(th);
            logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
            throw new RestException(RipMessage.get().COMMON_UNEXPECTED_ERROR(), th);
        }
    }

    /**
     * 販売区分を取得(for GUM)
     * 
     * @param storageSeries
     * @return vendorType
     * @throws RipException
     */
    public static VendorType getVendorTypeForGUM(StorageSeries storageSeries) throws RipException {

        // GUMのjsonApiからLicenseInfoConfigTypeの取得を行う
        JsonSystemInfo jsonSystemInfo = GumJsonApiUtil.getJsonSystemInfoWithoutAuthentication(storageSeries);
        // A null result from the unauthenticated fetch is passed to Assert.fail() before mapping.
        if (jsonSystemInfo == null) {
            Assert.fail();
        }
        return getVendorTypeFromJsonSystemInfo(jsonSystemInfo);
    }

    /**
     * GUMのjson Apiを利用しVendorTypeを取得します。
     * 
     * @param rip
     * @param storage
     * @return ベンダタイプ
     * @throws RipException
     */
    public static VendorType getVendorTypeForGumApi(RipManagerContext rip, StorageEntity storage) throws RipException {
        // GUMのjsonApiからLicenseInfoConfigTypeの取得を行う。
        JsonSystemInfo jsonSystemInfo = GumJsonApiUtil.getJsonSystemInfo(rip, storage);
        // Same null handling as the GUM variant, but the info is fetched with the manager context
        // and stored storage entity.
        if (jsonSystemInfo == null) {
            Assert.fail();
        }
        return getVendorTypeFromJsonSystemInfo(jsonSystemInfo);
    }

    /**
     * jsonSystemInfoからVendorTypeを取得
     * 
     * @param jsonSystemInfo
     * @return
     * @throws RestException
     */
    private static VendorType getVendorTypeFromJsonSystemInfo(JsonSystemInfo jsonSystemInfo) throws RestException {
        // Compares configType against each LicenseInfoConfigType's JSON expression in turn; a
        // value that matches none, including null, ends in the final branch.
        final String METHOD_NAME = "getVendorTypeFromJsonSystemInfo";

        String configType = jsonSystemInfo.getConfigType();
        if (LicenseInfoConfigType.OVERSEA.getJsonApiExpression().equals(configType)) {
            return VendorType.HITACHI_OVERSEA;
        } else if (LicenseInfoConfigType.JP.getJsonApiExpression().equals(configType)) {
            return VendorType.HITACHI_JP;
        } else if (LicenseInfoConfigType.UNKNOWN.getJsonApiExpression().equals(configType)) {
            // 不明な場合はデバッグ用の既定販売区分を使用する
            LogMsg msg = RipMessage.get().DMN_RECEIVE_UNSUPPORTED_INFO("confiType", configType);
            // The debug default name is resolved with VendorType.valueOf; a null name or one that
            // is not an exact constant name makes valueOf throw, and the unsupported-info message
            // is thrown as a RestException instead.
            String vendorTypeName = CommonEnvironmentHolder.getInstance().getEnv().getDebugDefaultVendorTypeName();
            try {
                VendorType vendorType = VendorType.valueOf(vendorTypeName);
                // The unsupported-info message is still logged when the fallback succeeds, so the
                // substitution shows in the log.
                logger.put(METHOD_NAME, msg);
                return vendorType;
            } catch (Exception e) {
                throw new RestException(msg);
            }
        } else {
            LogMsg msg = RipMessage.get().DMN_RECEIVE_UNSUPPORTED_INFO("confiType", configType);
            throw new RestException(msg);
        }
    }
}
