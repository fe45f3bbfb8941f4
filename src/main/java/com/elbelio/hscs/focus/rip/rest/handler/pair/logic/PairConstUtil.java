/*
 * Converts REST pair requests into LocalPair/RemotePair models, builds object ID strings from
 * those models, and holds the constant tables those paths share. Request analysis reads the object
 * ID or query model already parsed into a RestQuery, and fills device IDs from the authenticated
 * storage. Object IDs are built the other way, by copying model fields into an object ID model and
 * passing it to FwUtil.createObjectId. Replication types move between integer codes and
 * vendor-specific names through parallel tables indexed by a row chosen from the storage vendor.
 * Split/resync validation picks the allowed action attribute list from the replication type and
 * from whether the request storage holds the P-VOL.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.DmnUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliRemotePair;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.RemoteCopyRestClient;
import com.elbelio.hscs.focus.rip.dmn.usr.Credential;
import com.elbelio.hscs.focus.rip.fw.base.FwUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.pair.PairOperation;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalCopyGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalPair;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemotePair;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LocalCopyGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LocalCopyPairObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.RemoteCopyGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.RemoteCopyPairObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.RemoteCopyGroupQueryModel;
import com.elbelio.hscs.focus.rip.rest.temporaryinformation.TemporaryInformationSwitchAccessUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * Pair operation Util
 */
public class PairConstUtil {

    /**
     * The first character must be a letter, digit or one of . @ \ _ : , /. Later characters also
     * allow the class range from comma to slash, which takes in the hyphen as well.
     */
    public static final String CONST_REGEXP_FORNAME = "^[0-9a-zA-Z\\.@\\\\_:,/][0-9a-zA-Z\\.@\\\\_:,-/]*";
    /**
     * Accepts one or more ASCII digits only, so an empty string does not match.
     */
    public static final String CONST_REGEXP_FORNUM = "^[0-9]+$";

    // CopyMode
    public static final String CONST_REGEXP_FOR_COPYMODE = "NotSnapshot|NotSynchronized";

    /**
     * Key name kept with the request constants and matched as given.
     */
    public static final String DETAIL_INFO_TYPE = "detailInfoType";

    /**
     * Marker that command output uses for an empty field. editIntegerItem, editMuNumberToInteger
     * and isCliStringNotBlank all treat it like null.
     */
    private static final String CMD_OUTPUT_BLANK_DATA = "-";

    /**
     * Appended to the copy group name by chkAndCreateDeviceGroupName when no P-side device group
     * name is given, so copy group "CG1" gives "CG1P_".
     */
    private static final String SUFFIX_DEVICE_GROUP_P = "P_";

    /**
     * S-side counterpart of the P suffix, so copy group "CG1" with no S-side name gives "CG1S_".
     */
    private static final String SUFFIX_DEVICE_GROUP_S = "S_";

    // Replication Type for  Local Copy( CONST_REPLICATION_SI )
    public static final int CONST_REPLICATION_SI = 0;

    // Replication Type for Remote Copy
    public static final int CONST_REPLICATION_TCS = 1;

    /**
     * The remote codes 1, 2 and 3 are listed in ascending order in
     * remoteReplicationTypeIntegerList. getReplicationTypeString range-checks against the first
     * and last entries, so this order must hold.
     */
    public static final int CONST_REPLICATION_UR = 2;

    /**
     * Type that toRemoteReplicationTypeInteger picks when the command pair has a non-blank journal
     * ID and a fence other than async.
     */
    public static final int CONST_REPLICATION_GAD = 3;

    // Values of maximum CTG-ID (depending on RAID model and remote copy function)
    public static final int MAX_CTG_ID_EARLIER_R900 = 255;
    /**
     * Upper CTG-ID bound grouped with the other limits by replication function. Its value is the
     * same as MAX_CTG_ID_EARLIER_R900.
     */
    public static final int MAX_CTG_ID_TCS_UR_R900 = 255;
    /**
     * Higher CTG-ID bound kept separately for the GAD function.
     */
    public static final int MAX_CTG_ID_GAD_R900 = 1023;

    // Fence Level for Remote Copy
    public static final String CONST_FENCE_DATA = "data";

    /**
     * Fence level values are lower-case strings, compared as given wherever they are used.
     */
    public static final String CONST_FENCE_STATUS = "status";

    /**
     * Another lower-case fence level value, like CONST_FENCE_STATUS.
     */
    public static final String CONST_FENCE_NEVER = "never";

    /**
     * toRemoteReplicationTypeInteger compares the fence with the literal "async"
     * case-insensitively rather than with this constant, so the two must stay equal.
     */
    public static final String CONST_FENCE_ASYNC = "async";

    // CopyMode
    public static final String CONST_COPYMODE_SNAPSHOT = "S";

    /**
     * Single-letter copy mode codes, alongside CONST_COPYMODE_SNAPSHOT.
     */
    public static final String CONST_COPYMODE_NOTSNAPSHOT = "N";

    /**
     * Single-letter copy mode code used for migration copies.
     */
    public static final String CONST_COPYMODE_MIGRATION = "C";

    // Access Mode
    public static final String CONST_ACCESS_READONLY = "r";

    /**
     * Access mode strings, "r" for read-only and "rw" for read-write.
     */
    public static final String CONST_ACCESS_READWRITE = "rw";

    /**
     * S-VOL status names kept as upper-case strings.
     */
    public static final String CONST_SVOLSTATUS_SSWS = "SSWS";

    /**
     * Second S-VOL status name, also upper case.
     */
    public static final String CONST_SVOLSTATUS_PSUS = "PSUS";

    /**
     * Bitmap unit names kept as lower-case strings.
     */
    public static final String CONST_BITMAP_CYL = "cyl";

    /**
     * Second bitmap unit name, also lower case.
     */
    public static final String CONST_BITMAP_TRK = "trk";

    //pairsplit / pairresync

    /**
     * pairsplit Action Template Attribute
     * Local
     * quickMode: Common Attribute
     * copyPace: Common Attribute
     * forceSuspend: Local Operation Attribute Only
     * forceSplit: Local Operation Attribute Only
     */
    public static final String CONST_ACTION_TEMPLATE_QUICKMODE = "quickMode";

    /**
     * Attribute name shared by the local split and local resync lists and by the remote resync
     * lists for TCS and GAD.
     */
    public static final String CONST_ACTION_TEMPLATE_COPYPACE = "copyPace";

    /**
     * Attribute name that appears only in the local split list.
     */
    public static final String CONST_ACTION_TEMPLATE_FORCESUSPEND = "forceSuspend";

    /**
     * The name is spelled FORCESUPLIT, but its value is "forceSplit". The value is what
     * isTemplateItem compares against.
     */
    public static final String CONST_ACTION_TEMPLATE_FORCESUPLIT = "forceSplit";

    /**
     * Attribute names allowed in a local split request body; isTemplateItem checks a name against
     * lists like this one by exact, case-sensitive match.
     */
    public static final String[] CONST_ACTION_TEMPLATE_LOCAL_SPLIT = {
        CONST_ACTION_TEMPLATE_QUICKMODE,
        CONST_ACTION_TEMPLATE_COPYPACE,
        CONST_ACTION_TEMPLATE_FORCESUSPEND,
        CONST_ACTION_TEMPLATE_FORCESUPLIT };

    /**
     * Local resync allows only the two common attributes, a strict subset of the local split list.
     */
    public static final String[] CONST_ACTION_TEMPLATE_LOCAL_RESYNC = {
        CONST_ACTION_TEMPLATE_QUICKMODE,
        CONST_ACTION_TEMPLATE_COPYPACE };

    /**
     * Request key for the replication type; it is the first entry of every remote split and resync
     * list.
     */
    public static final String CONST_NAME_REPLICATION = "replicationType";

    /**
     * Request body key name for whether the S-VOL is to be kept in use.
     */
    public static final String CONST_NAME_ISSVOLTOKEEPUSING = "isSvolToKeepUsing";

    /**
     * This key is in the S-VOL split lists for TCS, UR and GAD, but not in any P-VOL list.
     */
    public static final String CONST_NAME_SVOLOPERATIONMODE = "svolOperationMode";

    /**
     * This key is accepted only in the S-VOL resync lists.
     */
    public static final String CONST_NAME_DOSWAPSVOL = "doSwapSvol";

    /**
     * This key is accepted only in the P-VOL resync lists, so swap direction follows the side the
     * request runs on.
     */
    public static final String CONST_NAME_DOSWAPPVOL = "doSwapPvol";

    /**
     * Used when the request storage holds the P-VOL of a TCS pair and the action is split. It
     * holds the shared svolAccessMode plus the TCS-only write protect flag.
     */
    public static final String[] CONST_ACTION_TEMPLATE_TCS_SPLIT_PVOL = {
        CONST_NAME_REPLICATION,
        // Common
        "svolAccessMode",
        // individual
        "doPvolWriteProtect" };

    /**
     * S-VOL side of a TCS split, the P-VOL list plus svolOperationMode.
     */
    public static final String[] CONST_ACTION_TEMPLATE_TCS_SPLIT_SVOL = {
        CONST_NAME_REPLICATION,
        // Common
        "svolAccessMode",
        // individual
        CONST_NAME_SVOLOPERATIONMODE,
        "doPvolWriteProtect" };

    /**
     * UR split from the P-VOL side carries doDataSuspend where TCS carries doPvolWriteProtect.
     */
    public static final String[] CONST_ACTION_TEMPLATE_UR_SPLIT_PVOL = {
        CONST_NAME_REPLICATION,
        // Common
        "svolAccessMode",
        // individual
        "doDataSuspend" };

    /**
     * S-VOL side of a UR split, the UR P-VOL list plus svolOperationMode.
     */
    public static final String[] CONST_ACTION_TEMPLATE_UR_SPLIT_SVOL = {
        CONST_NAME_REPLICATION,
        // Common
        "svolAccessMode",
        // individual
        CONST_NAME_SVOLOPERATIONMODE,
        "doDataSuspend" };

    /**
     * TCS resync from the P-VOL side accepts failback, swap, fence, consistency group and copy
     * pace attributes.
     */
    public static final String[] CONST_ACTION_TEMPLATE_TCS_RESYNC_PVOL = {
        CONST_NAME_REPLICATION,
        "doFailback",
        "failbackMuNumber",
        CONST_NAME_DOSWAPPVOL,
        "fenceLevel",
        "isConsistencyGroup",
        "consistencyGroupId",
        CONST_ACTION_TEMPLATE_COPYPACE };

    /**
     * Same as the TCS P-VOL resync list except doSwapSvol replaces doSwapPvol.
     */
    public static final String[] CONST_ACTION_TEMPLATE_TCS_RESYNC_SVOL = {
        CONST_NAME_REPLICATION,
        "doFailback",
        "failbackMuNumber",
        CONST_NAME_DOSWAPSVOL,
        "fenceLevel",
        "isConsistencyGroup",
        "consistencyGroupId",
        CONST_ACTION_TEMPLATE_COPYPACE };

    /**
     * UR resync lists have no fence, consistency group or copy pace attributes, only failback and
     * swap.
     */
    public static final String[] CONST_ACTION_TEMPLATE_UR_RESYNC_PVOL = {
        CONST_NAME_REPLICATION,
        "doFailback",
        "failbackMuNumber",
        CONST_NAME_DOSWAPPVOL };

    /**
     * S-VOL side of UR resync, with doSwapSvol in place of doSwapPvol.
     */
    public static final String[] CONST_ACTION_TEMPLATE_UR_RESYNC_SVOL = {
        CONST_NAME_REPLICATION,
        "doFailback",
        "failbackMuNumber",
        CONST_NAME_DOSWAPSVOL };



    /**
     * GAD split from the P-VOL side accepts only the replication type and svolAccessMode.
     */
    public static final String[] CONST_ACTION_TEMPLATE_GAD_SPLIT_PVOL = {
        CONST_NAME_REPLICATION,
        // Common
        "svolAccessMode" };

    /**
     * S-VOL side of a GAD split adds svolOperationMode.
     */
    public static final String[] CONST_ACTION_TEMPLATE_GAD_SPLIT_SVOL = {
        CONST_NAME_REPLICATION,
        // Common
        "svolAccessMode",
        // individual
        CONST_NAME_SVOLOPERATIONMODE };

    /**
     * GAD resync lists hold the same entries as the TCS resync lists for the same side.
     */
    public static final String[] CONST_ACTION_TEMPLATE_GAD_RESYNC_PVOL = {
        CONST_NAME_REPLICATION,
        "doFailback",
        "failbackMuNumber",
        CONST_NAME_DOSWAPPVOL,
        "fenceLevel",
        "isConsistencyGroup",
        "consistencyGroupId",
        CONST_ACTION_TEMPLATE_COPYPACE };

    /**
     * S-VOL side of GAD resync, matching CONST_ACTION_TEMPLATE_TCS_RESYNC_SVOL entry for entry.
     */
    public static final String[] CONST_ACTION_TEMPLATE_GAD_RESYNC_SVOL = {
        CONST_NAME_REPLICATION,
        "doFailback",
        "failbackMuNumber",
        CONST_NAME_DOSWAPSVOL,
        "fenceLevel",
        "isConsistencyGroup",
        "consistencyGroupId",
        CONST_ACTION_TEMPLATE_COPYPACE };

    /**
     * Display values for the two pair volume roles.
     */
    public static final String CONST_PAIR_DETAIL_VALUE_PVOL = "P-VOL";

    /**
     * S-VOL counterpart of CONST_PAIR_DETAIL_VALUE_PVOL.
     */
    public static final String CONST_PAIR_DETAIL_VALUE_SVOL = "S-VOL";

    //common parameter

    public static final String CONST_NAME_PVOLMUNUMBER = "pvolMuNumber";

    /**
     * This value is also spelled out literally in the TCS and GAD resync lists.
     */
    public static final String CONST_NAME_ISCONSISTENCYGROUP = "isConsistencyGroup";

    /**
     * This value is also spelled out literally in the TCS and GAD resync lists.
     */
    public static final String CONST_NAME_CONSISTENCYGROUPID = "consistencyGroupId";

    // name for Device Group Name.
    public static final String CONST_NAME_PVOLDEVICEGROUPNAME = "pvolDeviceGroupName";

    /**
     * Request key for the S-side device group name, paired with the P-side key above it.
     */
    public static final String CONST_NAME_SVOLDEVICEGROUPNAME = "svolDeviceGroupName";

    // name for Copy Group Name.
    public static final String CONST_NAME_COPYGROUPNAME = "copyGroupName";

    // name for Copy pair Name.
    public static final String CONST_NAME_COPYPAIRNAME = "copyPairName";

    // name for Ldev id.
    public static final String CONST_NAME_PVOLLDEVID = "pvolLdevId";

    /**
     * Request key for the S-VOL LDEV ID, paired with the P-VOL key above it.
     */
    public static final String CONST_NAME_SVOLLDEVID = "svolLdevId";

    // local clone param
    public static final String CONST_PARAM_LOCAL_CLONE_COPY_GROUP_ID = "localCloneCopyGroupId";

    /**
     * Fixed process name string for volume migration.
     */
    public static final String CONST_VOLUME_MIGRATION_PROCESS_NAME = "Volume Migration";

    /**
     * Lower-case action names. createActionTemplateAttribute compares against PairOperation enum
     * names case-insensitively instead.
     */
    public static final String CONST_ACTION_NAME_SPLIT = "split";

    /**
     * Lower-case resync action name, the counterpart of CONST_ACTION_NAME_SPLIT.
     */
    public static final String CONST_ACTION_NAME_RESYNC = "resync";

    /**
     * Volume Information B VolChk Constants.
     */
    public static final Integer CONST_VOLCHK_SMPL = 1;

    /**
     * Integer codes for volume check results, with 1 for simplex, 2 for P-VOL and 3 for S-VOL.
     */
    public static final Integer CONST_VOLCHK_PVOL = 2;

    /**
     * S-VOL code in the same volume check series.
     */
    public static final Integer CONST_VOLCHK_SVOL = 3;

    public static final Integer CONST_VOLCHK_PSANDFENCE = 236;

    /**
     * Row index into the replication type name tables, returned by getIndexRowReplicationType when
     * the vendor prefix matches.
     */
    public static final int INDEX_ROW_REPLICATION_TYPE_0_HDS = 0;

    /**
     * Row index used for every other storage vendor.
     */
    public static final int INDEX_ROW_REPLICATION_TYPE_1_HP = 1;

    /**
     * For Local Replication Type
     */
    public static final Integer[] localReplicationTypeIntegerList = {
        CONST_REPLICATION_SI};

    /**
     * Row 0 and row 1 each hold one name, which lines up with the single entry of
     * localReplicationTypeIntegerList. So "SI" and "BC" both map to code 0.
     */
    public static final String[][] localReplicationTypeNameList = {
        {"SI"},
        {"BC"}
        };

    /**
     * For Remote Replication Type
     */
    public static final Integer[] remoteReplicationTypeIntegerList = {
        CONST_REPLICATION_TCS,
        CONST_REPLICATION_UR,
        CONST_REPLICATION_GAD};

    /**
     * Columns match remoteReplicationTypeIntegerList by position. For example, column 1 is code 2
     * (UR), named "UR" in row 0 and "CAJ" in row 1.
     */
    public static final String[][] remoteReplicationTypeNameList = {
        {"TC", "UR", "GAD"},
        {"CAS", "CAJ", "HA"}

    };
    /**
     * Alternation over every remote type name from both rows of remoteReplicationTypeNameList. It
     * is case-sensitive unless CONST_REGEXP_CASE_INSENSITIVE is put in front of it.
     */
    public static final String CONST_REGEXP_PAIRTYPE = "(TC|UR|GAD|CAS|CAJ|HA)";

    /**
     * Java inline flag that turns on case-insensitive matching for the rest of a pattern when it
     * is used as a prefix.
     */
    public static final String CONST_REGEXP_CASE_INSENSITIVE = "(?i)";

    /**
     * Used only by convertRipExceptionLogMsg, to record the original message before it is
     * replaced.
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(PairConstUtil.class);

    public static final int DEFAULT_WAITSTATUS_TIMEOUT = 50000;

    public static final String SINGLE_WINGED_MODE_KEY = "NotSpecified";

    /**
     * @param info info
     * @return String objectId
     * @throws RestException Input check error
     */
    public static String makeObjectIdForLocalCopyGroup(LocalPair info) throws RestException {
        // The group ID takes device group names exactly as given on the model, with no default
        // names. The pair ID builders below do fill in default names.
        LocalCopyGroupObjectIdModel objectId = new LocalCopyGroupObjectIdModel();
        objectId.setCopyGroupName(info.getCopyGroupName());
        objectId.setPvolDeviceGroupName(info.getPvolDeviceGroupName());
        objectId.setSvolDeviceGroupName(info.getSvolDeviceGroupName());
        // The field values are turned into the ID string by FwUtil.createObjectId, which throws
        // RestException when the model fails its checks.
        return FwUtil.createObjectId(objectId);
    }

    /**
     * @param info remoteCopyGroup
     * @return String objectId
     * @throws RestException fw exception
     */
    public static String makeObjectIdForRemoteCopyGroup(RemotePair info) throws RestException {
        // The remote group ID combines the remote storage ID with the copy group and both device
        // group names.
        RemoteCopyGroupObjectIdModel objectId = new RemoteCopyGroupObjectIdModel();
        objectId.setRemoteStorageDeviceId(info.getRemoteStorageDeviceId());
        objectId.setCopyGroupName(info.getCopyGroupName());
        objectId.setLocalDeviceGroupName(info.getLocalDeviceGroupName());
        objectId.setRemoteDeviceGroupName(info.getRemoteDeviceGroupName());
        return FwUtil.createObjectId(objectId);
    }

    /**
     * generate local copy pairid.
     *
     * @param info info
     * @return String objectId
     * @throws RestException fw exception
     */
    public static String makeObjectIdForLocalCopyPair(LocalPair info) throws RestException {
        // Missing device group names are derived from the copy group name, so a pair ID always
        // carries P and S group names even when the model lacks them.
        LocalCopyPairObjectIdModel objectId = new LocalCopyPairObjectIdModel();
        objectId.setCopyGroupName(info.getCopyGroupName());
        objectId.setPvolDeviceGroupName(chkAndCreateDeviceGroupName(info.getPvolDeviceGroupName(), info.getCopyGroupName(), true));
        objectId.setSvolDeviceGroupName(chkAndCreateDeviceGroupName(info.getSvolDeviceGroupName(), info.getCopyGroupName(), false));
        objectId.setCopyPairName(info.getCopyPairName());
        return FwUtil.createObjectId(objectId);
    }

    /**
     * generate remote copy pairid.
     *
     * @param info info
     * @return String objectId
     * @throws RestException fw exception
     */
    public static String makeObjectIdForRemoteCopyPair(RemotePair info) throws RestException {
        // The local side takes the P suffix and the remote side the S suffix when their names are
        // null, whichever side actually holds the P-VOL.
        RemoteCopyPairObjectIdModel objectId = new RemoteCopyPairObjectIdModel();
        objectId.setRemoteStorageDeviceId(info.getRemoteStorageDeviceId());
        objectId.setCopyGroupName(info.getCopyGroupName());
        objectId.setLocalDeviceGroupName(chkAndCreateDeviceGroupName(info.getLocalDeviceGroupName(), info.getCopyGroupName(), true));
        objectId.setRemoteDeviceGroupName(chkAndCreateDeviceGroupName(info.getRemoteDeviceGroupName(), info.getCopyGroupName(), false));
        objectId.setCopyPairName(info.getCopyPairName());
        return FwUtil.createObjectId(objectId);
    }

    /**
     * this is local copy pairid for local clone interface(create)
     *
     * @param copyGroup copy group
     * @param pair pair
     * @return String objectId
     * @throws RestException fw exception
     */
    public static String makeLocalCloneCopypairId(LocalCopyGroup copyGroup, LocalPair pair) throws RestException {
        // Device group names come from the group body, while the copy group and pair names come
        // from the pair. Defaults are still derived from the pair's copy group name.
        LocalCopyPairObjectIdModel objectId = new LocalCopyPairObjectIdModel();
        objectId.setCopyGroupName(pair.getCopyGroupName());
        objectId.setPvolDeviceGroupName(chkAndCreateDeviceGroupName(copyGroup.getPvolDeviceGroupName(), pair.getCopyGroupName(), true));
        objectId.setSvolDeviceGroupName(chkAndCreateDeviceGroupName(copyGroup.getSvolDeviceGroupName(), pair.getCopyGroupName(), false));
        objectId.setCopyPairName(pair.getCopyPairName());
        return FwUtil.createObjectId(objectId);
    }

    /**
     * Action Parameter Value check.
     *
     * @param target target
     * @param list list
     * @return true if target is contained in list
     */
    public static boolean isTemplateItem(String target, String[] list) {

        // Linear scan with case-sensitive equals. A null target never matches, because
        // String.equals(null) is false.
        for (String listItem : list) {
            if (listItem.equals(target)) {
                return true;
            }
        }

        return false;

    }

    /**
     * convert to integer parameter
     *
     * @param target target
     * @return converted value, or null for blank data
     */
    public static Integer editIntegerItem(String target) {

        // Both null and the blank marker give null, so callers can tell a missing value from a
        // parsed 0.
        if (target == null || CMD_OUTPUT_BLANK_DATA.equals(target)) {
            return null;
        }

        // NumberUtils.toInt returns 0 for text that is not a number, so "abc" gives 0 rather than
        // an error.
        return NumberUtils.toInt(target);
    }

    /**
     * Parses the MU number from a command output field. Only the final character is read, so "12"
     * yields 2. Null and "-" yield null, and an empty string reaches toInt and yields 0.
     */
    public static Integer editMuNumberToInteger(String muNumberStr) {

        if (muNumberStr == null || CMD_OUTPUT_BLANK_DATA.equals(muNumberStr)) {
            return null;
        }

        String editStr = muNumberStr;

        // only the last character holds the MU number
        if (editStr.length() > 1) {
            // Keeps only the final character; a one-character input is passed through untouched.
            editStr = editStr.substring(editStr.length() - 1);
        }

        return NumberUtils.toInt(editStr);
    }

    /**
     *
     * @param targetDeviceGroupName deviceGroupName parameter
     * @param copyGroupName CopyGroup Name
     * @param isPvol True:Pvol,False:Svol
     * @return deviceGroupName
     */
    public static String chkAndCreateDeviceGroupName(String targetDeviceGroupName, String copyGroupName, boolean isPvol) {

        // Any non-null name is returned unchanged, even an empty string; only null triggers the
        // derived name.
        if (targetDeviceGroupName != null) {
            return targetDeviceGroupName;
        }

        StringBuilder deviceGroupName = new StringBuilder();
        // StringBuilder.append writes "null" for a null String, so a null copy group name gives
        // "nullP_" or "nullS_".
        deviceGroupName.append(copyGroupName);

        if (isPvol) {

            deviceGroupName.append(SUFFIX_DEVICE_GROUP_P);

        } else {

            deviceGroupName.append(SUFFIX_DEVICE_GROUP_S);

        }

        return deviceGroupName.toString();

    }

    /**
     * @param req req
     * @return Model localCopyGroup
     */
    public static LocalPair analyzeInputInfoLocalGroup(RestQuery req) {

        // The cast assumes the request was routed with a local copy group object ID; any other
        // model type throws ClassCastException.
        LocalCopyGroupObjectIdModel objectId = (LocalCopyGroupObjectIdModel) req.getObjectIdModel();
        return createLocalPair(req, objectId);
    }

    /**
     * @param req req
     * @param localGroupObjectId objectId
     * @return local copy group
     */
    public static LocalPair analyzeInputInfoLocalGroup(RestQuery req, String localGroupObjectId) {

        // Take out groupName for each device
        String[] localGroupElements = localGroupObjectId.split(",");

        // Set the objectId Model
        LocalCopyGroupObjectIdModel objectIdModel = new LocalCopyGroupObjectIdModel();
        // Expects a comma-separated ID in copy group, P group, S group order, such as "CG,PG,SG".
        // With fewer than three parts the array index throws, and any extra parts are ignored.
        objectIdModel.setCopyGroupName(localGroupElements[0]);
        objectIdModel.setPvolDeviceGroupName(localGroupElements[1]);
        objectIdModel.setSvolDeviceGroupName(localGroupElements[2]);
        return createLocalPair(req, objectIdModel);
    }

    /**
     *
     * @param req req
     * @param objectId objectId
     * @return localPair instance
     */
    private static LocalPair createLocalPair(RestQuery req, LocalCopyGroupObjectIdModel objectId) {
        // The request storage is set as both the P-VOL and S-VOL device ID.
        LocalPair info = new LocalPair();
        info.setCopyGroupName(objectId.getCopyGroupName());
        info.setPvolDeviceGroupName(objectId.getPvolDeviceGroupName());
        info.setSvolDeviceGroupName(objectId.getSvolDeviceGroupName());
        info.setPvolDeviceId(req.getAuthentication().getStorage().getDevId());
        info.setSvolDeviceId(req.getAuthentication().getStorage().getDevId());
        // 0 is CONST_REPLICATION_SI, the only local replication code.
        info.setReplicationTypeInteger(0);
        if (DmnUtil.isCipherProxyModeOnHCSREST(req.getAuthentication())) {
            // Only in this mode is the string name set as well, and it is always the row 0 name,
            // whatever the vendor row.
            info.setReplicationType(localReplicationTypeNameList[0][0]);
        }
        return info;
    }

    /**
     * @param req req
     * @return remote pair
     */
    public static RemotePair analyzeInputInfoRemoteGroupListQuery(RestQuery req) {

        // Only the two storage device IDs are filled. Copy group and pair names stay unset for the
        // list query.
        RemotePair info = new RemotePair();
        // The cast requires that the request was parsed with a remote copy group query model.
        RemoteCopyGroupQueryModel query = (RemoteCopyGroupQueryModel) req.getQueryModel();

        info.setRemoteStorageDeviceId(query.getRemoteStorageDeviceId());
        // The local storage is always the authenticated storage; only the remote side comes from
        // the query.
        info.setLocalStorageDeviceId(req.getAuthentication().getStorage().getDevId());

        return info;
    }

    /**
     * @param req req
     * @return remoteGroup instance
     */
    public static RemotePair analyzeInputInfoRemoteGroupObjectId(RestQuery req) {

        // Same field copy as the pair variant, minus the copy pair name.
        RemotePair info = new RemotePair();
        RemoteCopyGroupObjectIdModel objectId = (RemoteCopyGroupObjectIdModel) req.getObjectIdModel();
        info.setCopyGroupName(objectId.getCopyGroupName());
        info.setLocalDeviceGroupName(objectId.getLocalDeviceGroupName());
        info.setRemoteDeviceGroupName(objectId.getRemoteDeviceGroupName());
        info.setLocalStorageDeviceId(req.getAuthentication().getStorage().getDevId());
        info.setRemoteStorageDeviceId(objectId.getRemoteStorageDeviceId());

        return info;
    }

    /**
     * @param req req
     * @return LocalCopyPair instance
     */
    public static LocalPair analyzeInputInfoLocalPair(RestQuery req) {

        // Differs from the group path by also copying the copy pair name; the replication type
        // setup matches createLocalPair.
        LocalPair info = new LocalPair();
        LocalCopyPairObjectIdModel objectId = (LocalCopyPairObjectIdModel) req.getObjectIdModel();

        info.setCopyGroupName(objectId.getCopyGroupName());
        info.setPvolDeviceGroupName(objectId.getPvolDeviceGroupName());
        info.setSvolDeviceGroupName(objectId.getSvolDeviceGroupName());
        info.setCopyPairName(objectId.getCopyPairName());
        info.setPvolDeviceId(req.getAuthentication().getStorage().getDevId());
        info.setSvolDeviceId(req.getAuthentication().getStorage().getDevId());
        // 0 is CONST_REPLICATION_SI, as in createLocalPair.
        info.setReplicationTypeInteger(0);

        if (DmnUtil.isCipherProxyModeOnHCSREST(req.getAuthentication())) {
            info.setReplicationType(localReplicationTypeNameList[0][0]);
        }

        return info;
    }

    /**
     * @param req req
     * @return remote model
     */
    public static RemotePair analyzeInputInfoRemotePair(RestQuery req) {
        // Replication type is not set here. It stays whatever RemotePair defaults to until pair
        // data is loaded.
        RemotePair info = new RemotePair();
        RemoteCopyPairObjectIdModel objectId = (RemoteCopyPairObjectIdModel) req.getObjectIdModel();

        info.setCopyGroupName(objectId.getCopyGroupName());
        info.setLocalDeviceGroupName(objectId.getLocalDeviceGroupName());
        info.setRemoteDeviceGroupName(objectId.getRemoteDeviceGroupName());
        info.setCopyPairName(objectId.getCopyPairName());
        info.setLocalStorageDeviceId(req.getAuthentication().getStorage().getDevId());
        info.setRemoteStorageDeviceId(objectId.getRemoteStorageDeviceId());

        return info;
    }

    /**
     *
     * @param pairs pairs
     * @param req req
     * @return Action Template
     * @throws RestException fw exception
     */
    public static String[] createActionTemplateAttribute(List<RemotePair> pairs, RestQuery req) throws RestException {

        // Checks that all pairs share one replication type, that no pair has a simplex volume and
        // that all pairs have the same P-VOL storage. It then returns the allowed attribute list
        // for that side and action; any failed check throws RestException with status 412.
        String[] actionTemplateAttribute = null;
        Integer replicationType = null;
        String actionName = req.getRequestData().getActionName();
        String pvolDeviceId = null;

        // The first pair sets the expected replication type and P-VOL storage, and each later pair
        // is compared against them.
        for (int i = 0; i < pairs.size(); i++) {
            RemotePair pair = pairs.get(i);

            //check replication type.
            if (replicationType == null) {
                // The first pair's type becomes the reference even when it is null.
                replicationType = pair.getReplicationTypeInteger();
            } else if (!replicationType.equals(pair.getReplicationTypeInteger())) {
                // Mixed types, such as a UR pair after a TCS pair, are rejected because one list
                // cannot cover both.
                LogMsg requestedMsg = RipMessage.get().REST_COPY_CANNOT_OPERATED_TYPE(req.getObjectId());
                throw new RestException(412, requestedMsg);
            }

            //check that neither volume is smpl.
            if (RemotePair.STATUS.SMPL.name().equalsIgnoreCase(pair.getPvolStatus())
                    || RemotePair.STATUS.SMPL.name().equalsIgnoreCase(pair.getSvolStatus())) {
                // A simplex status on either volume, compared case-insensitively, means the pair
                // cannot be split or resynced.
                LogMsg requestedMsg = RipMessage.get().REST_COPY_CANNOT_OPERATED_SMPL(req.getObjectId());
                throw new RestException(412, requestedMsg);
            }

            //check both primary storage.
            if (pvolDeviceId == null) {
                // Same first-pair-as-reference pattern as for the replication type.
                pvolDeviceId = pair.getPvolStorageDeviceId();
            } else if (!pvolDeviceId.equals(pair.getPvolStorageDeviceId())) {
                LogMsg requestedMsg = RipMessage.get().REST_COPY_CANNOT_OPERATED_PS(req.getObjectId());
                throw new RestException(412, requestedMsg);
            }
        }

        // Reached with an empty pair list, or when every pair lacks a P-VOL storage ID.
        if (pvolDeviceId == null) {
            LogMsg requestedMsg = RipMessage.get().REST_SERVLET_ERROR("pvolDeviceId is invalid.");
            throw new RestException(412, requestedMsg);
        }

        // Matching the request storage means the call runs on the P-VOL side. Any other storage is
        // treated as the S-VOL side.
        if (pvolDeviceId.equals(req.getStorage().getDevId())) {
            // pvol side.
            if (replicationType == CONST_REPLICATION_TCS) {
                // The action name is compared with the PairOperation enum names ignoring case, so
                // "Split" and "SPLIT" both select the split list.
                if (actionName.equalsIgnoreCase(PairOperation.SPLIT.name())) {

                    actionTemplateAttribute = CONST_ACTION_TEMPLATE_TCS_SPLIT_PVOL;

                } else if (actionName.equalsIgnoreCase(PairOperation.RESYNC.name())) {

                    actionTemplateAttribute = CONST_ACTION_TEMPLATE_TCS_RESYNC_PVOL;

                }

            } else if (replicationType == CONST_REPLICATION_UR) {

                if (actionName.equalsIgnoreCase(PairOperation.SPLIT.name())) {

                    actionTemplateAttribute = CONST_ACTION_TEMPLATE_UR_SPLIT_PVOL;

                } else if (actionName.equalsIgnoreCase(PairOperation.RESYNC.name())) {

                    actionTemplateAttribute = CONST_ACTION_TEMPLATE_UR_RESYNC_PVOL;

                }

            } else if (replicationType == CONST_REPLICATION_GAD) {

                if (actionName.equalsIgnoreCase(PairOperation.SPLIT.name())) {

                    actionTemplateAttribute = CONST_ACTION_TEMPLATE_GAD_SPLIT_PVOL;

                } else if (actionName.equalsIgnoreCase(PairOperation.RESYNC.name())) {

                    actionTemplateAttribute = CONST_ACTION_TEMPLATE_GAD_RESYNC_PVOL;

                }

            }

        } else {
            // svol side.
            if (replicationType == CONST_REPLICATION_TCS) {

                if (actionName.equalsIgnoreCase(PairOperation.SPLIT.name())) {

                    actionTemplateAttribute = CONST_ACTION_TEMPLATE_TCS_SPLIT_SVOL;

                } else if (actionName.equalsIgnoreCase(PairOperation.RESYNC.name())) {

                    actionTemplateAttribute = CONST_ACTION_TEMPLATE_TCS_RESYNC_SVOL;

                }

            } else if (replicationType == CONST_REPLICATION_UR) {

                if (actionName.equalsIgnoreCase(PairOperation.SPLIT.name())) {

                    actionTemplateAttribute = CONST_ACTION_TEMPLATE_UR_SPLIT_SVOL;

                } else if (actionName.equalsIgnoreCase(PairOperation.RESYNC.name())) {

                    actionTemplateAttribute = CONST_ACTION_TEMPLATE_UR_RESYNC_SVOL;

                }

            } else if (replicationType == CONST_REPLICATION_GAD) {

                if (actionName.equalsIgnoreCase(PairOperation.SPLIT.name())) {

                    actionTemplateAttribute = CONST_ACTION_TEMPLATE_GAD_SPLIT_SVOL;

                } else if (actionName.equalsIgnoreCase(PairOperation.RESYNC.name())) {

                    actionTemplateAttribute = CONST_ACTION_TEMPLATE_GAD_RESYNC_SVOL;

                }

            }

        }

        // Null when the action is neither split nor resync, or when the type matches none of TCS,
        // UR and GAD.
        return actionTemplateAttribute;

    }

    /**
     * For command
     * @param rip RipManagerContext
     * @param req query
     * @param remoteDeviceId deviceId
     * @param substitutionId substitutionId
     * @return dmn layer rest client
     * @throws RipException fw exception
     */
    public static RemoteCopyRestClient getRestClient(RipManagerContext rip, RestQuery req,
            String remoteDeviceId, Long substitutionId) throws RipException {
        // Looks up the remote storage by device ID, with the substitution ID passed through to
        // select which stored information is used.
        StorageEntity remoteStorage = TemporaryInformationSwitchAccessUtils.findStorageByDevId(rip, remoteDeviceId, substitutionId);

        // An unknown remote device ID gives an HTTP 500 error, not a 404.
        if (remoteStorage == null) {
            LogMsg msg = RipMessage.get().REST_REMOTE_STORAGE_NOT_FOUND(remoteDeviceId);
            throw new RestException(500, msg);
        }

        // Auto retry is turned on only for storage models that report isSvpLess.
        boolean isAutoRetry = remoteStorage.getModel().isSvpLess();

        // The credential is built from the incoming request together with the remote storage
        // record, then used for the returned client.
        Credential remoteCredit = RestUtil.createCredential(req, remoteStorage);

        return RestUtil.createRestClient(remoteCredit, isAutoRetry);
    }

    /**
     * private for convert string to number.
     * @param nameConstList nameConstList
     * @param integerConstList integerConstList
     * @param replicationTypeString replicationTypeString
     * @param listRowIndex listRowIndex
     * @return replicationType
     */
    private static Integer getReplicationTypeInteger(String[][] nameConstList, Integer[] integerConstList, String replicationTypeString, int listRowIndex) {
        // Null and "" both give null; the method never throws for missing input.
        Integer integerResult = null;

        if (replicationTypeString == null || "".equals(replicationTypeString)) {
            return integerResult;
        }

        // listRowIndex picks the vendor row and must be 0 or 1 for the tables in this class.
        String[] nameList = nameConstList[listRowIndex];
        int listSize = nameList.length;

        for (int i = 0; i < listSize; i++) {
            // Matching ignores case. For example, "ur" with row 0 hits column 1 and gives
            // remoteReplicationTypeIntegerList[1], which is 2.
            if (replicationTypeString.equalsIgnoreCase(nameList[i])) {
                integerResult = integerConstList[i];
                break;
            }
        }

        return integerResult;
    }

    /**
     * for local replication type
     * converts the replication type from constant integer to string.
     *
     * @param replicationTypeInteger replicationTypeInteger
     * @param listRowIndex listRowIndex
     * @return replicationType
     */
    public static String getLocalReplicationTypeString(Integer replicationTypeInteger, int listRowIndex) {
        // Local table has one column, so only code 0 yields a name; any other code gives null.
        return getReplicationTypeString(localReplicationTypeIntegerList, localReplicationTypeNameList, replicationTypeInteger, listRowIndex);
    }

    /**
     *
     * @param replicationTypeInteger replicationTypeInteger
     * @param listRowIndex listRowIndex
     * @return replicationType
     */
    public static String getRemoteReplicationTypeString(Integer replicationTypeInteger, int listRowIndex) {
        // For example, code 3 with row 1 gives "HA", and with row 0 gives "GAD".
        return getReplicationTypeString(remoteReplicationTypeIntegerList, remoteReplicationTypeNameList, replicationTypeInteger, listRowIndex);
    }

    /**
     * private for convert number to string.
     *
     * @param integerConstList integerConstList
     * @param nameConstList nameConstList
     * @param replicationTypeInteger replicationTypeInteger
     * @param listRowIndex listRowIndex
     * @return replicationType
     */
    private static String getReplicationTypeString(Integer[] integerConstList, String[][] nameConstList, Integer replicationTypeInteger, int listRowIndex) {
        // Reverse of getReplicationTypeInteger, with the same column alignment between the two
        // tables.
        String strResult = null;

        // Rejects null and codes outside the first-to-last range, which assumes the code list is
        // ascending. For remote, 0 and 4 both return null before the loop.
        if (replicationTypeInteger == null || replicationTypeInteger.compareTo(integerConstList[0]) < 0 || replicationTypeInteger.compareTo(integerConstList[integerConstList.length - 1]) > 0) {
            return strResult;
        }

        int listSize = integerConstList.length;

        for (int i = 0; i < listSize; i++) {
            if (replicationTypeInteger.equals(integerConstList[i])) {
                // The code's position in the integer list is used as the column in the chosen
                // vendor row.
                strResult = nameConstList[listRowIndex][i];
                break;
            }
        }

        return strResult;
    }

    /**
     *
     * @param localPairs localPair list
     * @param req query
     */
    public static void changeLocalReplicationTypeIntegerToString(List<LocalPair> localPairs, RestQuery req) {

        // The vendor row is worked out once from the request and applied to every pair.
        int listNum = localPairs.size();
        // getIndexRowReplicationType reads the storage vendor, so the request must carry a
        // storage.
        int listRowIndex = getIndexRowReplicationType(req);

        for (int i = 0; i < listNum; i++) {
            localPairs.get(i).setReplicationType(
                    getLocalReplicationTypeString
                    (localPairs.get(i).getReplicationTypeInteger(), listRowIndex));

            // The integer is read before it is cleared, and clearing it leaves only the string
            // form on the pair.
            localPairs.get(i).setReplicationTypeInteger(null);
        }

    }

    /**
     *
     * @param remotePairs remotePair list
     * @param req query
     */
    public static void changeRemoteReplicationTypeIntegerToString(List<RemotePair> remotePairs, RestQuery req) {

        // Same conversion as the local variant, using the remote tables.
        int listNum = remotePairs.size();
        int listRowIndex = getIndexRowReplicationType(req);

        for (int i = 0; i < listNum; i++) {
            remotePairs.get(i).setReplicationType(
                    getRemoteReplicationTypeString
                    (remotePairs.get(i).getReplicationTypeInteger(), listRowIndex));

            // After this loop every pair has a null integer, so createActionTemplateAttribute must
            // run before it, not after.
            remotePairs.get(i).setReplicationTypeInteger(null);
        }

    }

    /**
     *
     * @param targetStr str
     * @return boolean
     */
    public static boolean isCliStringNotBlank(String targetStr) {
        // Null, empty and the "-" marker count as blank; whitespace such as " " counts as not
        // blank.
        boolean chkResult = true;
        if (targetStr == null || "".equals(targetStr) || CMD_OUTPUT_BLANK_DATA.equals(targetStr)) {
            chkResult = false;
        }
        return chkResult;
    }

    /**
     *
     * @param e exception
     * @return boolean
     */
    public static boolean isRemotePairInstanceStartFailure(RipException e) {

        // Detects a remote command instance start failure from the exception's message ID or from
        // that ID appearing in its text.
        boolean chkResult = false;

        // Messages are built with empty arguments only so that their message IDs can be read for
        // comparison.
        String errorCode_ext_rm_error = RipMessage.get().DMN_EXT_RM_ERROR("", "").getLogMsgDef().getMessageID();
        String errorCode_svp_process_failed = RipMessage.get().REST_REMOTE_SVP_PROCESS_FAILED("", "", "", "").getLogMsgDef().getMessageID();

        // True when the exception is itself the remote manager error, or when it is the SVP
        // failure and its text contains the remote manager error ID.
        if (e.getMsg().getLogMsgDef().getMessageID().equals(errorCode_ext_rm_error)
                || (((e.getMsg().getLogMsgDef().getMessageID().equals(errorCode_svp_process_failed))
                && (e.getMessage().indexOf(errorCode_ext_rm_error) != -1)))) {

            chkResult = true;
        }

        // the error code may also be embedded in the message text
        if (e.getMessage() != null) {
            String cipherMessage = e.getMessage();

            // Any exception whose text contains the remote manager error ID is flagged, whatever
            // its own message ID.
            if (cipherMessage.contains(errorCode_ext_rm_error)) {
                chkResult = true;
            }
        }

        return chkResult;

    }

    /**
     * convertRipExceptionLogMsg
     * example RM start error -> instance start Error if action exists.
     *
     * @param e exception
     * @param logMsg logmsg
     * @return converted exception
     */
    public static RipException convertRipExceptionLogMsg(RipException e, LogMsg logMsg) {

        // Method name tag passed to the logger.
        final String METHOD_NAME = "convertRipExceptionLogMsg";

        // Only start failures are replaced; any other exception is returned unchanged.
        if (isRemotePairInstanceStartFailure(e)) {

            LogMsg msg = e.getMsg();
            // The original message is logged here because the returned exception carries the
            // caller's message instead.
            logger.put(METHOD_NAME, msg);

            // The original exception is kept as the cause of the new RestException.
            return new RestException(logMsg, e);

        }

        return e;

    }

    /**
     *
     * @param e exception
     * @param instanceId instanceId
     * @param isStartError isStartError
     * @return exception.
     */
    public static RipException convertLocalPairInstanceStartFailure(ProcessInvocationException e, String instanceId, boolean isStartError) {

        // The caller decides whether this was a start failure; the exception's content is not
        // examined.
        if (isStartError) {

            // The message names the instance ID, and the original exception stays attached as the
            // cause.
            LogMsg msg = RipMessage.get().REST_COPY_PAIR_INSTANCE_CANNOT_OPERATED(instanceId);
            return new RestException(msg, e);

        }

        // Returned as a RipException, so callers can rethrow either result through the same path.
        return e;

    }

    /**
     *
     * @param e exception
     * @param instanceId instanceId
     * @param isStartError isStartError
     * @return exception.
     */
    public static RipException convertRemotePairInstanceStartFailure(RipException e, String instanceId, boolean isStartError) {

        // Both the caller's flag and the message ID check must hold, unlike the local variant,
        // which trusts the flag alone.
        if (isStartError && isRemotePairInstanceStartFailure(e)) {

            LogMsg msg = RipMessage.get().REST_COPY_PAIR_INSTANCE_CANNOT_OPERATED(instanceId);
            return new RestException(msg, e);

        }

        return e;

    }

    /**
     * init local pair.
     * @param localPair action body
     * @return localPair initData
     */
    public static LocalPair initDataLocalPair(LocalPair localPair) {
        // Replaces only null flags with defaults and changes the same object it returns. Values
        // the client sent are kept.
        if (localPair.getIsConsistencyGroup() == null) {
            localPair.setIsConsistencyGroup(false);
        }

        if (localPair.getAutoSplit() == null) {
            localPair.setAutoSplit(false);
        }
        if (localPair.getQuickMode() == null) {
            localPair.setQuickMode(false);
        }
        if (localPair.getIsDataReductionForceCopy() == null) {
            localPair.setIsDataReductionForceCopy(false);
        }
        if (localPair.getQuickMode() == null) {
            localPair.setQuickMode(false);
        }
        if (localPair.getForceSuspend() == null) {
            localPair.setForceSuspend(false);
        }
        if (localPair.getForceSplit() == null) {
            localPair.setForceSplit(false);
        }
        return localPair;
    }

    /**
     * init remote pair.
     * @param remotePair action body
     * @return remotePair initData
     */
    public static RemotePair initDataRemotePair(RemotePair remotePair) {
        // Most remote flags default to false. Only doInitialCopy defaults to true.
        if (remotePair.getIsConsistencyGroup() == null) {
            remotePair.setIsConsistencyGroup(false);
        }

        if (remotePair.getDoInitialCopy() == null) {
            // Missing doInitialCopy means the initial copy is performed.
            remotePair.setDoInitialCopy(true);
        }

        if (remotePair.getDoDeltaResyncSuspend() == null) {
            remotePair.setDoDeltaResyncSuspend(false);
        }
        if (remotePair.getIsDataReductionForceCopy() == null) {
            remotePair.setIsDataReductionForceCopy(false);
        }

        if (remotePair.getDoPvolWriteProtect() == null) {
            remotePair.setDoPvolWriteProtect(false);
        }

        if (remotePair.getDoDataSuspend() == null) {
            remotePair.setDoDataSuspend(false);
        }

        if (remotePair.getDoFailback() == null) {
            remotePair.setDoFailback(false);
        }

        if (remotePair.getDoSwapSvol() == null) {
            remotePair.setDoSwapSvol(false);
        }

        if (remotePair.getDoSwapPvol() == null) {
            remotePair.setDoSwapPvol(false);
        }
        if (remotePair.getIsConsistencyGroup() == null) {
            remotePair.setIsConsistencyGroup(false);
        }

        return remotePair;
    }

    /**
     * private for convert String to Integer.
     * @param replicationTypeString replicationTypeString
     * @param listRowIndex listRowIndex
     * @return replicationType
     */
    private static Integer getRemoteReplicationTypeInteger(String replicationTypeString, int listRowIndex) {
        // Row index is passed through to the shared lookup.
        return getReplicationTypeInteger(remoteReplicationTypeNameList, remoteReplicationTypeIntegerList, replicationTypeString, listRowIndex);
    }

    /**
     * private for convert String to Integer.
     * @param replicationTypeString replicationTypeString
     * @param listRowIndex listRowIndex
     * @return replicationType
     */
    private static Integer getLocalReplicationTypeInteger(String replicationTypeString, int listRowIndex) {
        // The local table has one column, so the result is either 0 or null.
        return getReplicationTypeInteger(localReplicationTypeNameList, localReplicationTypeIntegerList, replicationTypeString, listRowIndex);
    }

    /**
     *
     * @param replicationTypeString replicationTypeString
     * @return replicationType
     */
    public static Integer getRemoteReplicationTypeInteger(String replicationTypeString) {

        // Row 0 names are tried first and row 1 second, so either naming is accepted whatever the
        // vendor. "CAJ" fails row 0 and then gives 2 from row 1.
        Integer replicationType = getRemoteReplicationTypeInteger(replicationTypeString, 0);

        if (replicationType == null) {
            replicationType = getRemoteReplicationTypeInteger(replicationTypeString, 1);
        }
        return replicationType;
    }

    /**
     *
     * @param replicationTypeString replicationTypeString
     * @return replicationType
     */
    public static Integer getLocalReplicationTypeInteger(String replicationTypeString) {

        // Same two-row fallback: "BC" misses row 0 and gives 0 from row 1.
        Integer replicationType = getLocalReplicationTypeInteger(replicationTypeString, 0);

        if (replicationType == null) {
            replicationType = getLocalReplicationTypeInteger(replicationTypeString, 1);
        }
        return replicationType;
    }

    /**
     * Selects the name table row from the request storage's vendor type name. A vendor name
     * beginning with the tested prefix gives row 0, and every other vendor gives row 1.
     */
    public static int getIndexRowReplicationType(RestQuery req) {
        // Check if the storage vendor is HDS or HP
        if (getStorageVendor(req).startsWith("HITACHI")) {
            return INDEX_ROW_REPLICATION_TYPE_0_HDS;
        }

        return INDEX_ROW_REPLICATION_TYPE_1_HP;
    }

    /**
     * Uses the vendor enum constant's name, so a null storage or vendor type throws.
     */
    private static String getStorageVendor(RestQuery req) {
        return req.getStorage().getVendorType().name();
    }

    /**
     *
     * @param storageEntity storage
     * @return True: HM700
     */
    public static boolean isHM700(StorageEntity storageEntity) {
        // Compares enum names rather than constants, because the entity's model and StorageModel
        // need not share an enum type.
        if (StorageModel.HM700.name().equals(storageEntity.getModel().name())) {
            return true;
        }
        return false;
    }

    /**
     *
     * @param storageEntity storage
     * @return True: RAID700
     */
    public static boolean isRAID700(StorageEntity storageEntity) {
        // Compares names in the same way as isHM700.
        if (StorageModel.R700.name().equals(storageEntity.getModel().name())) {
            return true;
        }
        return false;
    }

    /**
     *
     * @param storageEntity storage
     * @return True:700Series(HM700/RAID700)
     */
    public static boolean is700Series(StorageEntity storageEntity) {
        // True when either model check matches; any other model returns false.
        if (isHM700(storageEntity) || isRAID700(storageEntity)) {
            return true;
        }
        return false;
    }

    /**
     * Converts a timeout in seconds to milliseconds
     * @param timeout timeout Seconds
     * @return timeout miliSeconds
     */
    public static int getTimeout_ms(int timeout) {
        // Plain int multiplication, so inputs above 2147483 seconds overflow. For example, 30
        // gives 30000.
        return timeout * 1000;
    }

    /**
     * Converts a timeout in milliseconds to seconds
     * @param replaceTimeout timeout miliSeconds
     * @return timeout Seconds
     */
    public static int getTimeout_s(int replaceTimeout) {
        // Integer division drops the remainder, so 1999 ms gives 1 second.
        return replaceTimeout / 1000;
    }

    /**
     * calculation retryCount to synchronized status.
     * @param timeout_ms timeout(miliSeconds)
     * @param replaceTimeout replaceTimeout(miliSeconds)
     * @return retryCount
     */
    public static int getWaitStatusRetryCount(int timeout_ms, int replaceTimeout) {
        // One more than the whole intervals that fit. For example, 55000 with 10000 gives 5 + 1 =
        // 6 tries, and a replaceTimeout of 0 throws ArithmeticException.
        return (timeout_ms / replaceTimeout) + 1;
    }

    /**
     * for local replication type
     *
     * in case of local pair, dnm model does not have ObjectId.
     * therefore, this method is prepared.
     *
     * @param pair LocalPair
     * @return ObjectId
     * @throws RestException fw exception
     */
    public static String generateObjectId(LocalPair pair) throws RestException {
        // The same model is used for both kinds of ID. An empty copy pair name selects the group
        // form.
        if (checkTargetIsGroup(pair)) {
            return makeObjectIdForLocalCopyGroup(pair);
        } else {
            return makeObjectIdForLocalCopyPair(pair);
        }
    }

    /**
     * Is target a copy group?
     * @param pair localPair model
     * @return true:group/false:pair
     */
    public static boolean checkTargetIsGroup(LocalPair pair) {
        // Null and "" both count as a group.
        return StringUtils.isEmpty(pair.getCopyPairName()) ? true : false;
    }

    /**
     * for remote replication type
     *
     * in case of remote pair, dnm model does not have ObjectId.
     * therefore, this method is prepared.
     *
     * @param pair remotePair model
     * @return ObjectId
     * @throws RestException fw exception
     */
    public static String generateObjectId(RemotePair pair) throws RestException {
        // Chooses the remote group or pair ID by the same empty-pair-name rule.
        if (checkTargetIsGroup(pair)) {
            return makeObjectIdForRemoteCopyGroup(pair);
        } else {
            return makeObjectIdForRemoteCopyPair(pair);
        }
    }

    /**
     * Is target a copy group?
     * @param pair RemotePair model
     * @return true:group/false:pair
     */
    public static boolean checkTargetIsGroup(RemotePair pair) {
        // Same rule as the LocalPair overload.
        return StringUtils.isEmpty(pair.getCopyPairName()) ? true : false;
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Common

    /**
     * Analyzes a pair operation error code and returns the matching error message.
     *
     * @param ssb ssbCode Information
     * @param objectId objectId
     * @return error message, or null if the code is not handled
     */
    public static LogMsg analyzePairErrorCode(SsbCode ssb, String objectId) {

        // Each check runs without else. If more than one code matched, the last match would win,
        // and null is returned when none match.
        LogMsg msg = null;

        // Pair operation Common error code

        if (ssb.isSameCodeAs("EX_UNWCMD") || ssb.isSameCodeAs("EX_UNWOPT")) {
            msg = RipMessage.get().REST_PAIR_CANNOT_BE_OPERATED();
        }

        if (ssb.isSameCodeAs("EX_INVSTP")) {
            msg = RipMessage.get().REST_PAIR_EX_INVSTP();
        }

        if (ssb.isSameCodeAs("EX_ENQVOL")) {
            msg = RipMessage.get().REST_PAIR_EX_ENQVOL();
        }

        if (ssb.isSameCodeAs("EX_INCSTG")) {
            msg = RipMessage.get().REST_PAIR_EX_INCSTG();
        }

        if (ssb.isSameCodeAs("EX_INVVOL")) {
            msg = RipMessage.get().REST_PAIR_EX_INVVOL();
        }

        if (ssb.isSameCodeAs("EX_ENQSIZ")) {
            msg = RipMessage.get().REST_PAIR_EX_ENQSIZ();
        }

        if (ssb.isSameCodeAs("EX_ENOCTG")) {
            msg = RipMessage.get().REST_PAIR_EX_ENOCTG();
        }

        if (ssb.isSameCodeAs("EX_ENXCTG")) {
            msg = RipMessage.get().REST_PAIR_EX_ENXCTG();
        }

        if (ssb.isSameCodeAs("EX_ENOPOL")) {
            msg = RipMessage.get().REST_PAIR_EX_ENOPOL();
        }

        if (ssb.isSameCodeAs("EX_EVOLCE")) {
            msg = RipMessage.get().REST_PAIR_EX_EVOLCE();
        }

        if (ssb.isSameCodeAs("EX_EWSUSE")) {
            msg = RipMessage.get().REST_PAIR_EX_EWSUSE();
        }

        if (ssb.isSameCodeAs("EX_EWSTOT")) {
            msg = RipMessage.get().REST_PAIR_EX_EWSTOT();
        }

        if (ssb.isSameCodeAs("EX_EWSLTO")) {
            msg = RipMessage.get().REST_PAIR_EX_EWSLTO();
        }

        // In case the object does not exist
        if (ssb.isSameCodeAs("EX_ENOENT")) {
            // Missing object, device and group all map to the same not-found message carrying the
            // caller's object ID.
            msg = RipMessage.get().REST_OBJECT_NOT_EXIST(objectId);
        }
        if (ssb.isSameCodeAs("EX_ENODEV")) {
            msg = RipMessage.get().REST_OBJECT_NOT_EXIST(objectId);
        }
        if (ssb.isSameCodeAs("EX_ENORMT")) {
            // This one code maps to the instance creation failure message rather than a pair
            // message.
            msg = RipMessage.get().COMMON_CREATE_RM_INSTANCE_FAIL_ON_GUM();
        }
        if (ssb.isSameCodeAs("EX_ENOGRP")) {
            msg = RipMessage.get().REST_OBJECT_NOT_EXIST(objectId);
        }
        if (ssb.isSameCodeAs("EX_INVMUN")) {
            // The detail text is fixed and names the MU number as the cause.
            msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL("Specified MU number cannot be used.");
        }

        if (ssb.isSameCodeAs("EX_ENPERM")) {
            msg = RipMessage.get().REST_PAIR_CANNOT_BE_OPERATED();
        }

        if (ssb.isSameCodeAs("EX_EPPERM")) {

            // Both permission codes give the role rejection message.
            msg = RipMessage.get().REST_REJECTED_API_WITHOUT_ROLE();

        }
        if (ssb.isSameCodeAs("EX_ENQCLP")) {

            msg = RipMessage.get().REST_REJECTED_API_WITHOUT_ROLE();

        }
        if (ssb.isSameCodeAs("EX_VOLCUE")) {

            // Both codes reuse the invalid-status message.
            msg = RipMessage.get().REST_PAIR_EX_INVSTP();

        }
        if (ssb.isSameCodeAs("EX_VOLCRE")) {

            msg = RipMessage.get().REST_PAIR_EX_INVSTP();

        }

        return msg;
    }

    /**
     *
     * @param cliPair pair
     * @return ReplicationType
     */
    public static Integer toRemoteReplicationTypeInteger(CliRemotePair cliPair) {

        // Decision order matters: an async fence gives UR even if a journal ID is present. A
        // non-blank journal ID with any other fence gives GAD, and everything else gives TCS.
        Integer replicationType = null;

        if ("async".equalsIgnoreCase(cliPair.getFence())) {
            // UR
            replicationType = CONST_REPLICATION_UR;
        } else if (PairConstUtil.isCliStringNotBlank(cliPair.getJid())) {
            // GAD
            replicationType = CONST_REPLICATION_GAD;
        } else {
            // TC
            replicationType = CONST_REPLICATION_TCS;
        }
        // Never returns null, since the final else always assigns TCS.
        return replicationType;
    }
}
