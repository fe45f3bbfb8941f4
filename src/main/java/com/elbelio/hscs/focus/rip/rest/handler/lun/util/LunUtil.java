/*
 * Static helpers for LUN requests. They run the raidcfg sequence that releases LUN reservations,
 * reject storages where that API is unsupported, and map RaidManager errors to REST responses.
 * executeReservationRelease places the release command between SSB commands on a single channel.
 * modifyLunErrorHandle reads the SSB code carried by a failure to choose an HTTP status and
 * message.
 */
package com.elbelio.hscs.focus.rip.rest.handler.lun.util;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.VendorType;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.GeneralChannel;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementKey;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementWordsUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.util.selector.MsgIdSelector;
import com.elbelio.hscs.focus.rip.rest.utils.StatusCodeAnalyser;

import java.util.ArrayList;
import java.util.List;

public class LunUtil {

    /**
     * Four raidcfg commands run in order on the same channel, and an exception from any call skips
     * the calls after it.
     */
    public static void executeReservationRelease(
            GeneralChannel gch, String portId, Integer hostgroupNumber,
            Integer lunNumber) throws RipException {
        // raidcfg ssb
        gch.createRaidCfg().set("ssb").execute(0);

        // Example: port "CL1-A" with host group 3 gives the argument "CL1-A-3".
        String portAndHostGroup = makePortAndHostGroupArgument(portId, hostgroupNumber);
        List<String> optionList = new ArrayList<String>();
        optionList.add("-pport");
        optionList.add(portAndHostGroup);
        optionList.add("-plun");
        // A null LUN number selects every LUN of the port and host group.
        if (lunNumber == null) {
            optionList.add("all");
        } else {
            optionList.add(lunNumber.toString());
        }
        optionList.add("-preservation");
        optionList.add("release");

        // raidcfg lun -pport PortID-HostGroupNumber -plun all|LunNumber -preservation release
        gch.createRaidCfg().set("lun", optionList.toArray())
                .execute(0);

        // raidcfg query ssb
        gch.createRaidCfg().query("ssb").execute(0);

        // raidcfg ssb
        gch.createRaidCfg().set("ssb").execute(0);

    }

    /**
     * Rejects X700 storages with status 404; the message names the request path, the original HTTP
     * method and the device ID.
     */
    public static void checkReservationReleaseSupportStorage(RestQuery restQuery)
            throws RestException {
        // 使用可能なストレージ条件以外のとき、例外をスローする
        if (StorageModelUtil.checkIsX700Storage(restQuery.getStorage()
                .getModel())) {
            LogMsg msg = RipMessage
                    .get()
                    .REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(
                            restQuery.getRequestData().getContext().getUriInfo()
                                    .getPath().toString(),
                            restQuery.getContext().getOriginalHttpMethod(),
                            restQuery.getStorage().getDevId());
            throw new RestException(404, msg);
        }
    }

    /**
     * The order of checks matters. The one specific SSB pair maps to 412, and any other SSB
     * returns the original exception. A bare code string is examined only when no SSB is present,
     * and EX_INVARG is tested before the generic code mapping.
     */
    public static RipException modifyLunErrorHandle(RaidManagerException e,
            VendorType vendorType) {
        // SSBコードを参照し、RMバージョン差異の内容を解析し、
        // 適したエラーメッセージを返す
        SsbCode ssb = e.getSsbCode();
        // Without an SSB code object there is nothing to analyse, so the caller gets the original
        // exception.
        if (ssb == null) {
            return e;
        }

        if (ssb.isSameSsbAs("2EFF", "FF00")) {
            // Microコードがエラー
            LogMsg msg = RipMessage.get().REST_MICRO_VERSION_ERROR();
            return new RestException(
                    412, msg, e);

        } else if (ssb.hasSsb()) {
            // 不明なSSBコードはそのままエラーとする
            return e;

        } else if (ssb.isSameCodeAs("EX_INVARG")) {
            // CCIパラメータエラーを含み、RMバージョンが古い
            String cciName = ReplacementWordsUtil.getReplacementWord(
                    ReplacementKey.CCI, vendorType);
            LogMsg msg = RipMessage.get().REST_RM_VERSION_OLD(cciName);
            return new RestException(
                    412, msg, e);

        } else if (ssb.hasCode()) {
            // For other codes, MsgIdSelector picks the message and error code, and
            // StatusCodeAnalyser turns that error code into the HTTP status.
            MsgIdSelector selector = new MsgIdSelector(e);
            LogMsg msg = selector.getMsg();

            int httpCode = StatusCodeAnalyser.getHttpStatusCode(selector
                    .getErrorCode());
            return new RestException(httpCode, msg, e);

        } else {
            return e;
        }
    }

    /**
     * StringBuilder appends a null host group number as the text "null", for example "CL1-A-null".
     */
    private static String makePortAndHostGroupArgument(String portId, Integer hostGroupNumber) {
        StringBuilder sb = new StringBuilder();
        sb.append(portId);
        sb.append("-");
        sb.append(hostGroupNumber);
        return sb.toString();
    }
}
