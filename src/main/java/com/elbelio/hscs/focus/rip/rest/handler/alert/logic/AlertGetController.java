/*
 * A background thread that drains AlertHolderManager's pending holders. For each holder it reads
 * the alert total from GUM if the holder does not yet have it. It then pages alerts into the
 * holder, at most AlertHolder.getMaxCount per call and within a 10000 ms budget. Finally it clears
 * the holder, passing any GUM error. All GUM calls share one client and the static AlertGetLogic.
 * run() always ends by calling endAlertController, passing the exception that escaped getAlerts,
 * or null.
 */
package com.elbelio.hscs.focus.rip.rest.handler.alert.logic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.JsonClientWithoutAuthenticationForPfOnGum;
import com.elbelio.hscs.focus.rip.fw.base.TimeUtil;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.rest.handler.alert.util.AlertUtils;
import com.elbelio.hscs.focus.rip.rest.query.v1.AlertQueryModel;

/**
 * Gumから取得したアラートをホルダに格納するスレッドです。
 *
 */
public class AlertGetController extends Thread {

    // ロガー
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(AlertGetController.class);

    // アラート取得処理
    private static AlertGetLogic logic = new AlertGetLogic();

    // Gumから一度に取得する件数
    private final static Integer getMaxCount = AlertHolder.getMaxCount;

    // 時間の設定(アラートを取得する1回の処理時間)
    private final static long nextSkipTime = 10000;

    // このThreadの処理を実行するメソッドです。
    @Override
    public void run() {
        JsonInvocationException occuredException = null;
        try {
            getAlerts();
        } catch (JsonInvocationException ex) {
            // A JSON error outside the per-holder handling, for example from the client itself,
            // stops the thread's work and is handed to endAlertController.
            occuredException = ex;
        }
        // ホルダ内に要求種別・行数に紐づくホルダがなくなるまでアラート取得→登録⇛ホルダの破棄⇛とある種別の取得を終了
        AlertHolderManager.getInstance().endAlertController(occuredException);
    }

    // アラート取得・登録・ホルダ削除を順次行うメソッドです。
    private void getAlerts() throws JsonInvocationException {
        // メソッド名
        final String METHOD_NAME = "getAlerts";
        // Gumと通信を行うためClientのインスタンス化
        try (JsonClientWithoutAuthenticationForPfOnGum client = new JsonClientWithoutAuthenticationForPfOnGum(null)) {
            // ループ処理(ホルダがなくなるまでループ処理を実行)
            AlertHolder holder;
            // The loop runs until getFirstHolder returns null. Try-with-resources closes the
            // client once the loop exits by either path.
            while ((holder  = AlertHolderManager.getInstance().getFirstHolder()) != null) {
                // エラー例外
                JsonInvocationException occuredException = null;
                // リトライ回数
                int retryCount = 0;
                // 要求ホルダから要求範囲を取得
                AlertQueryModel.AlertLocation loc = holder.getLocation();
                // The requested window, in request indexes, that this holder must be filled up to.
                AlertHolder.AlertRange reqRange = holder.getAlertRequestRange(); //　ホルダの格納要求範囲

                // ログ
                logger.put(METHOD_NAME, RipMessage.get().TRACE_MAINTENANCE_INFO(loc.toString() + "(" +
                        reqRange.getStart().toString() + "," + reqRange.getCount().toString()));
                // 要求種別をcategoryに格納
                String category = AlertUtils.checkCategory(loc);

                // 現在持っているアラートデータの範囲
                AlertHolder.AlertRange curRange = holder.getAlertCurrentRange();
                Integer total;
                Integer reqOffset;
                Integer restCount;
                Integer compCount;

                // アラートの総数が取得済みの場合(ホルダデータを格納の確認)
                if (curRange.getTotal() >= 0) {
                    // ホルダ内のアラートを取得する範囲を設定
                    total = curRange.getTotal();
                    // The holder already has a total, so paging resumes right after its current
                    // data. For example, a request of start 1 count 30 with current data start 1
                    // count 10 gives reqOffset 11, restCount 20 and compCount 10.
                    reqOffset = curRange.getStart() + curRange.getCount();
                    restCount = (reqRange.getStart() + reqRange.getCount()) - (curRange.getStart() + curRange.getCount()); 
                    compCount = curRange.getCount();
                } else {
                    // 総数取得
                    total = -1;
                    try {
                        // If this call fails, total stays -1 and the error is kept. With total -1,
                        // the check against reqRange.getStart() fails for any start of 0 or more,
                        // so no paging is done and the holder is cleared with the error.
                        total = logic.getAlertTotalCount(client, category);
                        occuredException = null;
                    } catch (JsonInvocationException ex) {
                        occuredException = ex;
                    }

                    // 要求範囲を算出
                    holder.putTotalCount(total);
                    reqOffset = reqRange.getStart();
                    restCount = reqRange.getCount();
                    compCount = 0;
                }
                // 総数がある場合のみ格納処理を実行
                if (reqRange.getStart() <= total) {
                    // 要求件数に対してgumの総数のほうが少ない場合、ホルダへの登録単位を総数に合わせて変更
                    if (reqOffset + restCount - 1 > total) {
                        // This clamps the window to the total. For example, total 25, reqOffset 21
                        // and restCount 10 end at 30, beyond 25, so restCount becomes 5.
                        restCount = total - reqOffset + 1;
                    }
                    // 今回登録しに行くアラートの数を規定値以内に収めるため変更
                    Integer getCount = (restCount > getMaxCount ? getMaxCount : restCount);
                    // アラートを取得開始
                    Integer getOffset = total - reqOffset + 1 - getCount + 1;
                    long startTime = System.currentTimeMillis();

                    while (getCount > 0) {
                        try {
                            // putAlert is given the request index where the batch starts and
                            // returns how many entries it actually stored.
                            Integer addCount = holder.putAlert(logic.getAlert(
                                    client, category, getOffset, getCount), reqOffset);
                            Integer newCount = compCount + addCount;
                            compCount += getCount;
                            restCount -= getCount;
                            reqOffset += getCount;

                            // 取得件数より登録件数が少なかった場合
                            if (compCount > newCount) {
                                // If fewer entries were stored than fetched, the counters are
                                // rolled back by the shortfall. The next batch then asks for the
                                // full getMaxCount.
                                restCount += compCount - newCount;
                                reqOffset -= compCount - newCount;
                                compCount = newCount;
                                getCount = getMaxCount;
                            }

                            if (restCount < getMaxCount) {
                                getCount = restCount;
                            }
                            // With total 25 and a page size of 10, offsets run 16, then 6, then 1
                            // (the last page holding 5 items), after which getCount is 0.
                            getOffset -= getCount;
                            if (getOffset <= 0) {
                                // When the next window would start below 1, it is cut short. For
                                // example, getOffset -3 with getCount 10 lowers total by 4 and
                                // getCount to 6, fetching GUM items 1 to 6. The holder is then
                                // given the lowered total.
                                total += (getOffset - 1);
                                getCount += (getOffset - 1);
                                restCount = getCount;
                                getOffset = 1;

                                holder.putTotalCount(total);
                            }
                        } catch (JsonInvocationException ex) {
                            occuredException = ex;
                            // The holder keeps whatever was stored before the failure, and the
                            // error goes to clearHolder.
                            break;
                        }

                        // 1度のループの処理時間が10000ミリ秒を超える場合は次の処理に回す
                        if (TimeUtil.checkTime(System.currentTimeMillis(), startTime, nextSkipTime))
                            getCount = 0;
                    }
                }

                // Each holder taken from the manager is passed here, with the error that ended its
                // processing, or null if there was none.
                AlertHolderManager.getInstance().clearHolder(holder, occuredException);
            }

        }
    }
}
