/*
 * Builds a horcmstart command for one instance and sets environment variables that point it at its
 * configuration file and, when one is configured, an initiator port.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli;

import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerInstance;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;

import java.io.File;

public class HorcmStart extends RaidManagerCli<HorcmStart> {

    public HorcmStart(RaidManagerEnv env, RaidManagerInstance instance) {
        super(env, instance, "horcmstart");
        String instanceId = Integer.toString(instance.getInstanceId());
        // HORCM_CONF is the absolute path of horcm<ID>.conf in the configuration directory, such
        // as horcm3.conf for instance 3.
        this.addEnv("HORCM_CONF", new File(env.getConfDir(), "horcm" + instanceId + ".conf").getAbsolutePath());

        if (ArchitectureAnalyzer.getInstance().containsSpecifiedProductType(ProductType.PLATFORM_REST_MAPP,
                ProductType.HCS_REST)) {
            // The REST log-suppression setting is added only when the architecture includes one of
            // the two listed REST product types.
            this.addEnvRestSuppressLog();
        }

        int initiatorPort = instance.getConfig().getInitiatorPort();
        // A port of -1 means none is configured, so HORCM_IPSCPORT is left out.
        if (initiatorPort != -1) {
            this.addEnv("HORCM_IPSCPORT", String.valueOf(initiatorPort));
        }
    }
}
