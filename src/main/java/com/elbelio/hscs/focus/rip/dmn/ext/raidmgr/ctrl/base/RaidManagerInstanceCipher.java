/*
 * Builds a RaidManagerInstance that does not launch its HORCM process. The implicit superclass
 * no-argument constructor runs first. The fields are then set as in the starting constructor, with
 * no start and no proxy check.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.model.VendorType;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManager;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cvt.RaidComToRaidCfgConverter;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementKey;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementWordsUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipEnvironmentException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.util.concurrent.atomic.AtomicInteger;

//　１つのRaidManagerインスタンス（＝１つのHORCMプロセスと１対１に対応し、ひとつのConfigファイルに対応）を管理するクラス。
public class RaidManagerInstanceCipher extends RaidManagerInstance {

    // コンストラクタ（起動処理は行わない）
    public RaidManagerInstanceCipher(
        RaidManagerContext context,
        HorcmConf config,
        VendorType vendorType,
        StorageEntity storage) throws RipEnvironmentException {

        final String CONSTRUCTOR_NAME = "RaidManagerInstanceCipher";
        
        // 形変換
        RaidComToRaidCfgConverter converter = context.getConverter(vendorType);
        // Like the starting constructor, an unknown vendor fails with RipEnvironmentException
        // before any field is set.
        if (converter == null) {
            logger.put(CONSTRUCTOR_NAME, RipMessage.get().TRACE_MAINTENANCE_ERROR("vendorType = " + vendorType.name()));
            String cciName = ReplacementWordsUtil.getReplacementWord(ReplacementKey.CCI, vendorType);
            LogMsg msg = RipMessage.get().DMN_EXT_RM_INSTALLATION_INVALID(cciName);
            throw new RipEnvironmentException(msg);
        }
        
        // The status is left Unknown, so isRunning is false. A later stop sends no shutdown and
        // only deletes the config file.
        manager = new RaidManager(context.getEnv(), converter, storage);
        
        // コンテキスト
        this.context = context;
        
        // コンフィグ
        this.config = config;

        // ステータス
        this.status = InstanceStatus.Unknown;
        
        // エラー回数
        this.errorCount = new AtomicInteger();

        // ベンダータイプ
        this.vendorType = vendorType;


    }

}
