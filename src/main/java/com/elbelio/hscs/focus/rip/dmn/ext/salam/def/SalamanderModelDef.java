/*
 * Maps each Salamander resource to a path suffix and to the model class its response is decoded
 * into. A client builds the URL by putting one of two fixed base paths in front of the suffix, and
 * it uses the class to choose the response type. Every constant shares the same base paths; only
 * the suffix and the model class differ.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.salam.def;

import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderExternalVolume;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderHbaIscsi;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderHbaWwn;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderLdev;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderLdevIds;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderLun;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderRealTimeMonitorMp;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderRemotePairLdev;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderState;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderTierPool;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

public enum SalamanderModelDef {
        LDEV(
                      "/pfrest/ldevs",
                      SalamanderLdev.class),
        LDEV_ID(
                "/pfrest/ldev-ids",
                SalamanderLdevIds.class),
        LUN(
                      "/pfrest/luns",
                      SalamanderLun.class),
        HOST_WWN(
                 "/pfrest/host-wwns",
                 SalamanderHbaWwn.class),
        HOST_ISCSI(
                   "/pfrest/host-iscsis",
                   SalamanderHbaIscsi.class),
        /**
         * This suffix has no "/pfrest" segment, so it lands directly under the base path.
         */
        SALAMANDER_STATE(
                        "/salamander-state",
                        SalamanderState.class),
        EXTERNAL_VOLUME(
                        "/pfrest/external-volumes",
                        SalamanderExternalVolume.class),
        TIER_POOL(
                        "/pfrest/tier-pools",
                        SalamanderTierPool.class),
        REMOTE_PAIR("/pfrest/remote-pairs",
                    SalamanderRemotePairLdev.class),
        /**
         * Performance data sits under "/performances", not "/pfrest".
         */
        REAL_TIME_MONITOR_MPS(
                              "/performances/mps",
                              SalamanderRealTimeMonitorMp.class) ;

        // [ static param Field ]
        private static final String BASE_PATH = "/ConfigurationManager/simple/v1/objects";
        /**
         * The base path used by SalamanderClientWithoutSession.sendRequest. With TIER_POOL it
         * gives "/ConfigurationManager/simple/configuration/pfrest/tier-pools".
         */
        private static final String BASE_PATH_CONF = "/ConfigurationManager/simple/configuration";

        // [ param Field ]
        private String extendedPath;
        /**
         * The model class the response body is decoded into; it is fixed per constant in the enum
         * constructor.
         */
        private Class <? extends ModelBase> responseType;

        // [ constructor ]
        private SalamanderModelDef(String extendedPath,Class <? extends ModelBase> responseType){
            this.extendedPath = extendedPath;
            this.responseType = responseType;
        }


        // [ getter ]
        public String getBasePath() {
            // This returns the same objects path for every constant, no matter which resource is
            // asked for.
            return BASE_PATH;
        }
        public String getBasePathConf() {
            return BASE_PATH_CONF;
        }

        public String getExtendedPath() {
            return extendedPath;
        }

        public Class <? extends ModelBase> getResponseType(){
            return responseType;
        }
}
