package com.elbelio.hscs.focus.rip.rest.handler.pool.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;
import com.elbelio.hscs.focus.rip.rest.storagetime.StorageTimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * RmiPoolAnalyzer :RMIから取得した情報から、Poolに関する逐次評価処理をまとめたもの
 * Pool情報を収集するクラスとは分離して、そのクラスに渡す分散局面の逐次評価処理をまとめる。
 */
public class RmiPoolAnalyzer {

    private static ICommonLogger logger = CommonLoggerFactory
            .getLogger(RmiPoolAnalyzer.class);

    /**プールボリュームブロック構成情報を 1 ヘキサデシマルのビット値で表します。
     * - 16 ビット目 はプールボリュームブロック構成情報を示します。
     * 0 : プールボリューム閉塞が設定されていない
     * 1 : プールボリュームのブロックが設定されている
     */
    private final static long POOL_STATUS_BIT_POOL_VOL_BLOCKED = 0x10000;

    /**
     *  プール種別-プール種別
     */
    public final static byte POOL_TYPE_DP = 2;

    /**
     * プール使用率-モード(プール使用率通知閾値モード)
     */
    private static final short THRESHOLD_ON = 1;
    private static final short THRESHOLD_OFF = 2;

    /**
     * Pool設定情報-再配置間隔(一定間隔周期で実行するタイミングの監視周期)
     */
    private static final short EXECUTION_CYCLE_24H = (short) 129;

    /**
     * ページ接続性-容量バインド時の内外混在接続許容
     */
    private static final short INTERNAL_EXTERNAL_MIX_COMPATIBLE_ON = 1;

    //保護有効状態の確認値
    /** 全閉塞プール保護*/
    private static final long OPTION_FLAG_PROTECT_FULL_POOL = 0x80000000L;

    /** プール閉塞プールの保護*/
    private static final long OPTION_FLAG_PROTECT_BLOCKED_POOL = 0x40000000L;

    private static final int TIER_CONTROL_HDT_MASK = 0x80;

    private static final Integer REST_RELOCATION_INTERVAL_24H = 24;

    private static final String REST_HYPHEN = "-";
    private static final String ZERO_SECONDS = "00";


    /**
     * analyze blocked pool volume.
     * プールボリューム テーブル-プールのプールボリューム閉塞有無設定
     *  
     * 16ビット目 プールボリューム閉塞有無（0:ブロックしていない 1:ブロックする が設定されている）
     * @param poolStatus RMI pool status
     * @return true:閉塞する false:閉塞していない
     */
    public Boolean analyzeBlockedPoolVolume(long poolStatus){
        // Bit 16 (0x10000) alone decides the result; every other bit of the status word is
        // ignored, so a status of 0x1FFFF and one of 0x10000 both give true.
        if ((poolStatus & POOL_STATUS_BIT_POOL_VOL_BLOCKED) != 0){
            return true;
        }
        return false;
    }
    /**
     * analyze depletion threshold mode enabled.
     * プール使用率-モード(プール使用率通知閾値モード)
     * @param poolThresholdMode RMI pool depletion threshold mode.
     * @return true: effective, false: not effective
     */
    public Boolean analyzeDepletionThresholdModeEnabled(final short poolThresholdMode){
        //1または2以外の値の場合はfalse
        if (poolThresholdMode == THRESHOLD_ON){
            return true;
        }else if (poolThresholdMode == THRESHOLD_OFF){
            return false;
        }
        // Values other than 1 and 2 are treated the same as OFF rather than raising an error, so
        // an unknown mode never reports the threshold as active.
        return false;
    }

    /**
     * analyze relocation interval. 
     * Pool設定情報-再配置間隔(実行タイミングの監視周期)
     * @param executionCycle RMI relocation interval.
     * @return Integer: Rest relocationInterval
     */
    public Integer analyzeRelocationInterval(final short executionCycle){
        // Cycle 129 maps to the REST value 24; any other cycle is passed through unchanged as its
        // numeric value, for example 3 becomes 3.
        if(executionCycle == EXECUTION_CYCLE_24H){
        return REST_RELOCATION_INTERVAL_24H;
        }
        return (int)executionCycle ;
    }
    /**
     * analyze monitor time.
     * Pool設定情報-再配置間隔(実行タイミングの監視周期)
     * @param executionCycle RMI monitor Interval.
     * @param hour monitor start hour.
     * @param minute monitor start min.
     * @return String: Rest monitorTime
     */
    public String analyzeMonitorTime(final short executionCycle,final byte hour,final byte minute){
        // A start time is only meaningful for the 24-hour cycle; hour 7 and minute 5 give "07:05",
        // and every other cycle yields a hyphen.
        if(executionCycle == EXECUTION_CYCLE_24H){
            return String.format("%02d" + ":" + "%02d", hour, minute);
        }
        return REST_HYPHEN ;
    }
    /**
     * convert string date.
     * RMIの最終監視時間をSVPのtimeZone種別を考慮して、Rest文字列型の時刻に変換する。
     * @param storage 装置情報
     * @param monitorTime RMI date.
     * @param svpTimeZoneId timeZoneID.
     * @return String: Rest date
     */
    public String convertDateIntoString(StorageEntity storage,Date monitorTime, String svpTimeZoneId) {
        // A missing time, a missing time zone, or the epoch value 0 all mean no monitoring has
        // happened yet, and each is reported as a hyphen.
        if (monitorTime == null || svpTimeZoneId == null){
            return REST_HYPHEN;
        }else if (monitorTime.getTime() == 0L) {
            return REST_HYPHEN;
        }
        SimpleDateFormat sdf;
        // Locale.ENGLISH keeps the digits and separators fixed whatever the default locale of the
        // server is.
        sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        // For RAID series behind an SVP the stored time is formatted as is, with no zone shift;
        // every other storage is converted through the SVP time zone first.
        if (ArchitectureAnalyzer.getInstance().isRaidSeries(storage) && ArchitectureAnalyzer.getInstance().isSpecifiedProductType(ProductType.PLATFORM_REST_SVP)){
            //RAIDシリーズでSVPの場合は、SVPのTimeZoneで変換せずにそのまま書式化する。
            String lastMonitoringTime = sdf.format(monitorTime);
            return truncateSeconds(lastMonitoringTime);
        }else{
            //SVPのTimeZoneから変換する時刻で変換する
            TimeZone svpTimeZone = TimeZone.getTimeZone(svpTimeZoneId);
            String lastMonitoringTime = StorageTimeUtils.fixRmiDateLocalTime(monitorTime, svpTimeZone, sdf);
            return truncateSeconds(lastMonitoringTime);
        }
    }

    /**
     * truncate seconds.
     * monitorTimeの秒精度をゼロにして文字列を返す。
     * @param targetTime String: monitorTime
     * @return String: Rest monitorTime(seconds -> 00)
     */
    public String truncateSeconds(String targetTime) {
        // Strings shorter than two characters cannot hold a seconds field, so a hyphen is returned
        // instead of failing in substring.
        if(targetTime == null || targetTime.length() < 2){
            return "-";
        }
        // The last two characters are taken to be the seconds; "2020-01-01T10:20:37" becomes
        // "2020-01-01T10:20:00". Only the fixed "yyyy-MM-dd'T'HH:mm:ss" shape keeps this correct.
        StringBuilder truncateSecondsTime = new StringBuilder(targetTime.substring(0,targetTime.length()-2));
        truncateSecondsTime.append(ZERO_SECONDS);
        return truncateSecondsTime.toString();
    }
    /**
     * analyze Mix Compatible.
     * ページ接続性-容量バインド時の内外混在接続許容
     * @return REST MixCompatible: true: effective, false: not effective
     */
    public Boolean analyzeMixCompatible(final short mixCompatible){
        //"1", "2"以外は"2"扱い
        if (mixCompatible == INTERNAL_EXTERNAL_MIX_COMPATIBLE_ON){
            // Only the value 1 enables mixing; 2 and every unknown value are reported as false.
            return true;
        }
        return false;
    }

    /**
     * analyze protect full pool.
     * 全閉塞ボック保護設定
     * @param optionFlag RMI optionFlag
     * @return true: effective, false: not effective
     */
    public Boolean analyzeProtectFullPool(final long optionFlag){
        // Bit 31 (0x80000000) of the option flag is tested; the long constant keeps the mask
        // positive, so the sign of an int value cannot affect it.
        if((optionFlag & OPTION_FLAG_PROTECT_FULL_POOL) != 0){
            return true;
        }
        return false;
    }

    /**
     * analyze protect blocked pool.
     * プール閉塞のボックス保護設定
     * @param optionFlag RMI optionFlag
     * @return true: effective, false: not effective
     */
    public Boolean analyzeProtectBlockedPool(final long optionFlag){
        if((optionFlag & OPTION_FLAG_PROTECT_BLOCKED_POOL) != 0){
            return true;
        }
        return false;
    }

    /**
     * analyze Used Located Capacity Rate.
     * 使われている容量の割合
     * @param totalLocatedCapacity RestPool usedAreaCapacity
     * @param totalPoolCapacity RestPool usableCapacity
     * @return REST usedLocatedCapacityRate, or null if it cannot be calculated
     */
    public Integer analyzeUsedLocatedCapacityRate(final Long totalLocatedCapacity,final Long totalPoolCapacity){
        // Used to tag the trace log written when the rate cannot be converted.
        String METHOD_NAME = "analyzeUsedLocatedCapacityRate";

        if (totalLocatedCapacity == null || totalPoolCapacity == null){
            return null;
        }
        // A pool capacity of zero would divide by zero, so no rate is produced.
        if (totalPoolCapacity == 0){
            return null;
        }
         // The result is floored, not rounded; 999 of 1000 gives 99.9 and reports 99. A used size
         // above the capacity can give more than 100.
         double usedLocatedCapacityRateDouble = (double)totalLocatedCapacity /(double) totalPoolCapacity * 100;
         long usedLocatedCapacityRateLong = (long) Math.floor(usedLocatedCapacityRateDouble);
         String usedLocatedCapacityRateString = String.valueOf(usedLocatedCapacityRateLong);
         try {
            // Values beyond the int range fail to parse here, so the exception is logged and null
            // is returned instead of an overflowed number.
            return Integer.valueOf(usedLocatedCapacityRateString);
         } catch (NumberFormatException numberFormatException) {
            String stackTrace = ExceptionUtils.getStackTrace(numberFormatException);
            LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(METHOD_NAME, traceMsg);
            return null;
        }
    }

    /**
     * analyze Hdt Pool.
     *
     * @param poolType pool type
     * @param tierControlInformation  Tier control information by RMI
     * @return true:  Hdt Pool, false:  Not Hdt Pool
     */
    public Boolean analyzeHdtPool(byte poolType, short tierControlInformation) {

        // Only DP pools (type 2) can be HDT pools, whatever the tier control bits say.
        if (poolType != POOL_TYPE_DP) {
            return false;
        }

        // Bit 0x80 of the tier control information marks the pool as HDT.
        if ((tierControlInformation & TIER_CONTROL_HDT_MASK ) != 0x00) {
            return true;
        }

        return false;

    }

}
