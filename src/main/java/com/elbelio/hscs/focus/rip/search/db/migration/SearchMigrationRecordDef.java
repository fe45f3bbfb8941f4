/*
 * Builds, once at class initialization, a map from column definition to value that marks a refresh
 * status record as failed with a "needs refresh after upgrade" message. The static initializer
 * fills it from one message: status Failed, the message ID and type, three text parts, cleared RM
 * and RMI error fields, zeroed partial-update times and a detail code. SearchMigrator reads the
 * map through getUpdateFailedStatus to build the SET clause of its update statement.
 */
package com.elbelio.hscs.focus.rip.search.db.migration;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.base.StringUtil;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityFieldDef;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestErrorUtil;
import com.elbelio.hscs.focus.rip.search.db.def.RefreshStatusEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.enums.RefreshStatusesStatus;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * This class defines migration records.
 */
public class SearchMigrationRecordDef {
    
    /**
     * HashMap accepts null values, which the RM and RMI entries rely on. Its iteration order is
     * not defined, so the column order in any statement built from it is not fixed.
     */
    private static Map<IEntityFieldDef, Object> updateFailedStatus =
            new HashMap<IEntityFieldDef, Object>();
    
    static {
        LogMsg needRefreshByUpgradingMsg = RipMessage.get().SEARCH_DB_NEED_REFRESH_BY_UPGRADING();
        // The body is formatted with the JVM default locale at the moment the class is first
        // initialized. A later locale change does not alter the stored texts.
        String message = needRefreshByUpgradingMsg.formatBody(Locale.getDefault());
        
        // The formatted body must split into at least three parts on the marker. With fewer, the
        // indexing below throws ArrayIndexOutOfBoundsException and class initialization fails. Any
        // parts beyond the third are ignored.
        String[] splitMessage = message.split("#delimiter#");
        
        updateFailedStatus.put(RefreshStatusEntityFieldDef.Status,
                RefreshStatusesStatus.Failed.name());
        
        updateFailedStatus.put(RefreshStatusEntityFieldDef.ErrorMessageId,
                needRefreshByUpgradingMsg.getMsgDef().getMessageIDAndType());
        // Parts 0, 1 and 2 become the error message, cause and solution, each passed through
        // StringUtil.shorten with a limit of 2048.
        updateFailedStatus.put(RefreshStatusEntityFieldDef.ErrorMessage,
                StringUtil.shorten(splitMessage[0], 2048));
        updateFailedStatus.put(RefreshStatusEntityFieldDef.ErrorCause,
                StringUtil.shorten(splitMessage[1], 2048));
        updateFailedStatus.put(RefreshStatusEntityFieldDef.ErrorSolution,
                StringUtil.shorten(splitMessage[2], 2048));
        
        // These fields are stored as null so the generated SQL writes the literal null for them.
        updateFailedStatus.put(RefreshStatusEntityFieldDef.RmErrorCode, null);
        updateFailedStatus.put(RefreshStatusEntityFieldDef.RmErrorSSB1, null);
        updateFailedStatus.put(RefreshStatusEntityFieldDef.RmErrorSSB2, null);
        updateFailedStatus.put(RefreshStatusEntityFieldDef.RmiErrorCode, null);
        updateFailedStatus.put(RefreshStatusEntityFieldDef.RmiErrorData, null);
        
        // These are Integer values, which SearchMigrator writes unquoted as 0.
        updateFailedStatus.put(RefreshStatusEntityFieldDef.PartialUpdateSucceededTime, 0);
        updateFailedStatus.put(RefreshStatusEntityFieldDef.PartialUpdateStartedTime, 0);
        
        updateFailedStatus.put(RefreshStatusEntityFieldDef.DetailCode,
                RestErrorUtil.generateType0DetailCode(needRefreshByUpgradingMsg.getMsgDef()));
    }
    
    /**
     * Get update failed status.
     * <p>
     * Return the map of update failed information.
     * </p>
     * 
     * @return the map of update failed information.
     */
    public static Map<IEntityFieldDef, Object> getUpdateFailedStatus() {
        // Returns the shared static map itself, so any change one caller makes is seen by every
        // later caller.
        return updateFailedStatus;
    }
}
