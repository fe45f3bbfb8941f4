/*
 * Releases resources from a named resource group. It opens a raidcom channel and runs a delete of
 * resource with the group name and, when one is given, a single LDEV ID. setup must run before
 * executeJob, which returns the group name as the job result.
 */
package com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.logic;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * リソースグループ解放のJob
 */
public class UnallocateResourceGroupJob extends DefaultJob {

    private String resourceGroupName; // リソースグループ名
    private AllocateTemplate template; // アクションテンプレート

    /**
     * コンストラクタ
     * @param resoruceType リソースタイプ
     * @param rip ripMgrオブジェクト
     * @param auth ユーザ情報
     * @param query クエリ
     */
    public UnallocateResourceGroupJob(String resoruceType, RipManagerContext rip, Authentication auth,
            RestQuery query) {
        super(resoruceType, rip, auth, query);
    }

    /**
     * リソースグループ解放のJob準備用メソッド
     * @param resourceGroupName リソースグループ名
     * @param template アクションテンプレート
     */
    public void setup(String resourceGroupName, AllocateTemplate template) {
        // Without setup, executeJob would use a null name and throw NullPointerException when it
        // calls template.getLdevId().
        this.resourceGroupName = resourceGroupName;
        this.template = template;
    }

    /**
     * リソースグループ解放のJobを実行する。
     */
    @Override
    public List<String> executeJob(JobContext job) throws RipException {

        // raidcom generic 用ChannelObject取得（終了時にクローズ）
        try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
            // リソースグループ解放コマンドを実行
            List<String> params = new ArrayList<String>();
            params.add("-resource_name");
            params.add(resourceGroupName);
            // A blank, empty or null LDEV ID is left out. For name rg1 and ID 10 the arguments are
            // -resource_name rg1 -ldev_id 10; without an ID they are just -resource_name rg1.
            if (StringUtils.isNotBlank(template.getLdevId())) {
                params.add("-ldev_id");
                params.add(template.getLdevId());
            }
            // The try-with-resources closes the channel whether this command succeeds or throws.
            session.createRaidCom().delete("resource", params.toArray()).execute(new int[]{0});

            // Jobのリターンとしてリソースグループ名を返す。
            return Arrays.asList(resourceGroupName);
        }
    }
}
