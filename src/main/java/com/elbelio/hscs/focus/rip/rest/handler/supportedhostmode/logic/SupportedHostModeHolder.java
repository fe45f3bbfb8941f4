/*
 * Builds and caches the supported host mode data per storage configuration. getSupportedHostMode
 * expands the {config} placeholder in the host mode and option file paths from RestEnv into a
 * directory derived from the storage's series, capacity type, model, model class and vendor type.
 * The pair of expanded paths is the cache key. On a miss, both files are read through new loaders
 * under the instance lock, and the combined SupportedHostMode is stored and returned. The single
 * shared instance means each configuration's files are read once per process.
 */
package com.elbelio.hscs.focus.rip.rest.handler.supportedhostmode.logic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.enums.SystemInfoStorageSystemModelDetail;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestEnv;
import com.elbelio.hscs.focus.rip.rest.handler.supportedhostmode.model.HostModeModel;
import com.elbelio.hscs.focus.rip.rest.handler.supportedhostmode.model.HostModeOptionModel;
import com.elbelio.hscs.focus.rip.rest.model.v1.SupportedHostMode;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SupportedHostModeHolder {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(SupportedHostModeHolder.class);


    // The parameter included in path
    private static String expandingPath = "{config}";

    // Format String of config path
    private static String expandingFormat = "%s_CONFIG/%s_%s/%s%s%s/config";
    private static final String MODEL_STRING_H = "H";
    private static final String MODEL_STRING_M = "M";
    private static final String MODEL_STRING_S2 = "S2";
    /**
     * Renames model strings found for HM850 storages before they go into the path; only S0 is
     * mapped, to S1, and other strings pass through unchanged.
     */
    private static final Map<String, String> CONVERT_MODEL_STRING_MAP;

     /**
     * シングルトンインスタンス
     */
    private static final SupportedHostModeHolder INSTANCE;
    /**
     * サポートホストモード
     */
    private SupportedHostMode hostMode;

    /**
     * Entries are only ever added, never removed or refreshed, so a configuration's files are read
     * once for the life of this instance.
     */
    private final Map<String, SupportedHostMode> hostModes = new ConcurrentHashMap<>();

    static {
        CONVERT_MODEL_STRING_MAP = new ConcurrentHashMap<>();
        CONVERT_MODEL_STRING_MAP.put("S0", "S1");
        INSTANCE = new SupportedHostModeHolder();
    }

    private SupportedHostModeHolder() {
    }

    /**
     * インスタンス取得
     * @return SupportedHostModeHolder ホストモードホルダ
     */
    public static SupportedHostModeHolder getInstance() {
        return INSTANCE;
    }

    public SupportedHostMode getSupportedHostMode(StorageEntity storage, RestEnv restEnv) throws IOException {
        // 構成ごとに初回呼び出し時のみファイルを読み込み、以降は保持している結果を返す
        String modePath = expandConfigPath(storage, restEnv.getHostModePath());
        String optionPath = expandConfigPath(storage, restEnv.getHostModeOptionPath());
        // When neither path contains {config}, every storage produces the same key and shares one
        // cached result.
        String key = modePath + "\n" + optionPath;
        SupportedHostMode result = hostModes.get(key);
        if (result == null) {
            // Checked again under the lock so that concurrent first callers for a key load the
            // files once; the lock also guards the shared hostMode field, which
            // loadSupportedHostMode writes and the next lines read back.
            synchronized (this) {
                result = hostModes.get(key);
                if (result == null) {
                    String path;
                    String encode;
                    path = modePath;
                    encode = restEnv.getHostModeEncoding();
                    HostModeLoader modeLoader = new HostModeLoader(path, encode);
                    path = optionPath;
                    encode = restEnv.getHostModeOptionEncoding();
                    HostModeOptionLoader optionLoader = new HostModeOptionLoader(path, encode);
                    // If either load throws, the IOException leaves this method before put, so
                    // nothing is cached and the next call for this key retries.
                    loadSupportedHostMode(modeLoader, optionLoader);
                    result = hostMode;
                    hostModes.put(key, result);
                }
            }
        }

        return result;
    }

    private String expandConfigPath(StorageEntity storage, String targetPath) {
        final String METHOD_NAME = "expandConfigPath";
        logger.beginMethod(METHOD_NAME, targetPath);
        String result;

        // String.replace substitutes every occurrence of {config} with the same config path.
        if (targetPath.contains(expandingPath)) {
            result = targetPath.replace(expandingPath, getConfigPath(storage));
        } else {
            result = targetPath;
        }

        logger.endMethod(METHOD_NAME, result);
        return result;
    }

    private String getConfigPath(StorageEntity storage) {
        StorageModel model = storage.getModel();
        // Example: series string A, capacity letter B, model string S1, model class C, capacity
        // number 2 and config type D give A_CONFIG/B_S1/C2D/config.
        return String.format(expandingFormat,
                model.getSeries().getStorageSeries(),
                model.getCapacityType().getCapacityTypeLetter(),
                getModelString(model),
                model.getModelClass(),
                model.getCapacityType().getCapacityTypeNumber(),
                storage.getVendorType().getLicenseInfoConfigType());
    }

    private String getModelString(StorageModel model) {
        // Only the HM900 and HM850 series are handled; any other series throws the exception from
        // Assert.unsupported.
        switch (model.getSeries()) {
        case HM900:
            return getModelString900(model);
        case HM850:
            return getModelString850(model);
        default:
            throw Assert.unsupported();
        }
    }

   private String getModelString900(StorageModel model) {

    	// HM900HN, HM900MN and HM900SN map to H, M and S2; any other model throws.
    	switch (model) {
        case HM900HN:
            return MODEL_STRING_H;
        case HM900MN:
            return MODEL_STRING_M;
        case HM900SN:
            return MODEL_STRING_S2;
        default:
            throw Assert.unsupported();
        }
    }

    private String getModelString850(StorageModel model) {

        String modelString;
        // The string comes from SystemInfoStorageSystemModelDetail, and the conversion below then
        // turns S0 into S1.
        modelString = SystemInfoStorageSystemModelDetail.findStorageModelString(model);
        // convert key
        if (CONVERT_MODEL_STRING_MAP.containsKey(modelString)) {
            modelString = CONVERT_MODEL_STRING_MAP.get(modelString);
        }

        return modelString;
    }

    private void loadSupportedHostMode(HostModeLoader modeLoader, HostModeOptionLoader optionLoader) throws IOException {
        // Both files are read before hostMode is replaced, so a failed load leaves hostMode
        // holding its earlier value.
        List<HostModeModel> modes = modeLoader.getHostModes();
        List<HostModeOptionModel> options = optionLoader.getHostModeOptions();
        hostMode = new SupportedHostMode(modes, options);
    }

}
