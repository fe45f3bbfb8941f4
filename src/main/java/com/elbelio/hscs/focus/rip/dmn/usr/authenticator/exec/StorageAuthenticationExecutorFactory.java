package com.elbelio.hscs.focus.rip.dmn.usr.authenticator.exec;

import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipEnvironment;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.RaidManagerController;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.RmiApiController;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironment;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;

/**
 * This is factory class of {@code StorageAuthenticationExecutor} class.
 *
 * <p>Depending on the product type and storage series, this returns {@code IStorageAuthenticationExecutor} interface
 * implementation class instance.</p>
 *
 */
public class StorageAuthenticationExecutorFactory {

    /**
     * {@code static} method to get instance of {@code StorageAuthenticationExecutor} interface.
     *
     * <p>If REST works with HCS_REST, it routes by storage series.
     * NON_ROOT is specific case for HCS_REST and it can select {@code RestConnectionAuthenticationExecutor}.</p>
     *
     * @param series storage series
     * @param env instance of {@code RipEnvironment}
     * @param rm instance of {@code RaidManagerController}
     * @param rmi instance of {@code RmiApiController}
     * @return instance of {@code StorageAuthenticationExecutor}
     */
    public static IStorageAuthenticationExecutor createInstance(StorageSeries series, RipEnvironment env, RaidManagerController rm, RmiApiController rmi) {
        // The product type is read from the global environment, so the same series can map to
        // different executors per deployment.
        ProductType productType = CommonEnvironmentHolder.getInstance().getEnv().getProductType();
        switch (productType) {
            case HCS_REST:
                CommonEnvironment commonEnvironment = CommonEnvironmentHolder.getInstance().getEnv();
                // Non-root mode returns before the rm/rmi check, so those controllers may be null
                // in that mode.
                if (commonEnvironment.isEnableNonRootMode()) {
                    // NON_ROOT is specific case for HCS_REST.
                    return new RestConnectionAuthenticationExecutor(env);
                }

                // Normal case.
                if (rm == null || rmi == null) {
                    // This is internal case. Do not come here.
                    Assert.fail();
                }
                // R700, R800, R900 and HM700 share the SVP executor; HM850 and HM900 use GUM and
                // HM800 uses MApp. A new series must be added here or it falls through to the
                // unsupported assertion.
                switch (series) {
                    case R700:
                        return new SvpAuthenticationExecutor(env, rm, rmi);
                    case R800:
                        return new SvpAuthenticationExecutor(env, rm, rmi);
                    case R900:
                        return new SvpAuthenticationExecutor(env, rm, rmi);
                    case HM700:
                        return new SvpAuthenticationExecutor(env, rm, rmi);
                    case HM850:
                        return new GumAuthenticationExecutor(env, rm, rmi);
                    case HM900:
                        return new GumAuthenticationExecutor(env, rm, rmi);
                    case HM800:
                        return new MAppAuthenticationExecutor(env, rm, rmi);
                    default:
                        throw Assert.unsupported(); // Do not arrive here.
                }
            // Platform REST types choose the executor from the product type alone; series is not
            // looked at and rm/rmi are not checked for null.
            case PLATFORM_REST_GUM:
                return new GumAuthenticationExecutor(env, rm, rmi);
            case PLATFORM_REST_MAPP:
                return new MAppAuthenticationExecutor(env, rm, rmi);
            case PLATFORM_REST_SVP:
                // Only on PLATFORM_REST_SVP do multi-node series get the R900-specific SVP
                // executor.
                if (ArchitectureAnalyzer.getInstance().hasMultiNodes(series)) {
                    return new SvpAuthenticationExecutorR900(env, rm, rmi);
                } else {
                    return new SvpAuthenticationExecutor(env, rm, rmi);
                }
            default:
                throw Assert.unsupported(); // Do not arrive here.
        }
    }
}
