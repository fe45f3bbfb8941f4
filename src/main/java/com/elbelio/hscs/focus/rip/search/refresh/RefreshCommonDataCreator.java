/*
 * Builds the shared data object for a refresh. It stores the REST authentication, the context, the
 * refresh type and a two-slot credential array. It also stores an ordered list of the refresh
 * methods the storage supports. The list starts with RM or REST_CONNECTION from the RaidManager
 * test, then adds RMI when available. A Salamander variant follows when the storage supports it,
 * its REST version qualifies and the environment's limit mode allows it.
 */
package com.elbelio.hscs.focus.rip.search.refresh;

import com.elbelio.hscs.focus.rip.dmn.base.InterfaceAnalyzer;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.usr.RestAuthentication;
import com.elbelio.hscs.focus.rip.rest.version.communication.TargetRestVersionChecker;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchEnv;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshMethod;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshType;

import java.util.ArrayList;
import java.util.List;

public class RefreshCommonDataCreator {

    private RefreshCommonDataCreator() {
        throw Assert.unsupported();
    }

    public static RefreshCommonData createRefreshData(SearchRipManagerContext srip, RestAuthentication restAuth, RefreshType refreshType) throws RipException {

        RefreshCommonData refreshCommonData = new RefreshCommonData();

        // 認証情報
        refreshCommonData.setRestAuth(restAuth);
        // コンテキスト
        refreshCommonData.setContext(srip);
        // リフレッシュ方法
        refreshCommonData.setRefreshMethodList(createRefreshMethodList(srip, restAuth));
        // リフレッシュ種別
        refreshCommonData.setRefreshType(refreshType);

        // 認可
        String[] authorization = new String[2];
        // Slot 0 holds the user id and slot 1 holds the password, both taken from the
        // authentication object.
        authorization[0] = restAuth.getAuth().getUserId();
        authorization[1] = restAuth.getAuth().getUserPassword();
        refreshCommonData.setAuthorization(authorization);

        return refreshCommonData;
    }

    private static List<RefreshMethod> createRefreshMethodList(SearchRipManagerContext srip, RestAuthentication restAuth) throws RipException {

        // Exactly one of RM or REST_CONNECTION is always added first, so the list is never empty.
        List<RefreshMethod> refreshMethodList = new ArrayList<RefreshMethod>();

        // RestConnection用のRefreshMethodを定義する。

        if (ModeSelector.isRaidManagerUse(restAuth.getStorage())) {
            // RestAPIを使用しない(RMを使用する)
            refreshMethodList.add(RefreshMethod.RM);

        } else {
            refreshMethodList.add(RefreshMethod.REST_CONNECTION);
        }

        // RMIの使用可否を判定して追加する
        if (InterfaceAnalyzer.getInstance().availableRmiApi(restAuth.getStorage())) {
            refreshMethodList.add(RefreshMethod.RMI);
        }

        // サラマンダーを使用可能か判定
        if (InterfaceAnalyzer.getInstance().availableSalamander(restAuth.getStorage())) {
            // RESTのバージョンが対象か判定する
            boolean isTargetVersion = TargetRestVersionChecker.getInstance().isAvailableFunction("REST_PERFORMANCE_IMPROVEMENT_V1_11_0", restAuth.getStorage());

            // 指定したバージョン以降の場合のみSalamanderを追加可能とする
            if (isTargetVersion) {
                // サラマンダーを使う設定の確認
                SearchEnv searchEnv = srip.getSearchEnv();
                // The environment's limit mode maps as follows: DEFAULT adds LIMIT_SALAMANDER,
                // ALL_LIMIT adds nothing and NONE adds SALAMANDER. Any other value throws, and a
                // null mode makes the switch throw a NullPointerException.
                switch (searchEnv.getRefreshSalamLimitMode()) {
                    case DEFAULT : {
                         refreshMethodList.add(RefreshMethod.LIMIT_SALAMANDER);
                         break;
                    }
                    case ALL_LIMIT : {
                         break;
                    }
                    case NONE : {
                        refreshMethodList.add(RefreshMethod.SALAMANDER);
                        break;
                    }
                    default: {
                        throw Assert.unsupported();
                    }
                }

            }
        }

        // REST_CONNECTIONかつSALAMANDERがある時にSALAMANDER_ON_REST_CONNECTIONを追加する
        if (refreshMethodList.contains(RefreshMethod.REST_CONNECTION) && refreshMethodList.contains(RefreshMethod.SALAMANDER)) {
            // Only unlimited SALAMANDER combined with a REST connection qualifies. Example: a
            // non-RaidManager storage with RMI, a qualifying version and NONE mode yields
            // REST_CONNECTION, RMI, SALAMANDER, SALAMANDER_ON_REST_CONNECTION. Under DEFAULT mode
            // it yields REST_CONNECTION, RMI, LIMIT_SALAMANDER.
            refreshMethodList.add(RefreshMethod.SALAMANDER_ON_REST_CONNECTION);
        }

        return refreshMethodList;
    }

}
