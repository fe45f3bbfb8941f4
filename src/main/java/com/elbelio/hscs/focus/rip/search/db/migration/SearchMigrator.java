/*
 * Adds one extra step to the generic Migrator flow: an update that sets every refresh status
 * record not already Failed to the failed values from SearchMigrationRecordDef.
 * createAdditionalSql uses the inherited oldVersion to decide whether that step applies, then
 * assembles the statement. The two createSetStatement overloads turn column definitions and values
 * into SQL text, either one pair at a time or comma-joined for a whole map.
 */
package com.elbelio.hscs.focus.rip.search.db.migration;

import com.elbelio.hscs.focus.rip.fw.base.StringUtil;
import com.elbelio.hscs.focus.rip.fw.base.VersionUtil;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityFieldDef;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseEnv;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.IDatabase;
import com.elbelio.hscs.focus.rip.fw.db.migration.Migrator;
import com.elbelio.hscs.focus.rip.search.db.def.RefreshStatusEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.enums.DatabaseExtensionVersion;
import com.elbelio.hscs.focus.rip.search.db.model.RefreshStatusEntity;
import com.elbelio.hscs.focus.rip.search.enums.RefreshStatusesStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Main flow of DB migration for RIP SEARCH.
 */
public class SearchMigrator extends Migrator {

    /**
     * Constructor method for this class.
     * 
     * @param dbEnv
     *            the database environment
     * @param db
     *            the database
     * @param dbController
     *            the database controller
     */
    public SearchMigrator(DatabaseEnv dbEnv, IDatabase db, DatabaseController dbController) {
        super(dbEnv, db, dbController);
    }

    /**
     * Create the sql to set the records in REFRESH_STATUS to failed.
     * <p>
     * The sql is added only when the old DB schema version is lower than one of the extension
     * versions that do not exceed version 18.0.0.
     * </p>
     * 
     * @return sqls
     */
    @Override
    public List<String> createAdditionalSql() {
        List<String> sqlList = new ArrayList<String>();

        // oldVersion is the inherited field. When no update is needed, the returned list is empty
        // rather than null.
        if (needsAdditionalSql(oldVersion)) {
            sqlList.add(createRefreshStatusUpdateSql());
        }
        return sqlList;
    }

    private boolean needsAdditionalSql(String oldVersion) {
        for (DatabaseExtensionVersion version : DatabaseExtensionVersion.values()) {
            String extensionVersion = version.getDbSchemaVersion();
            // An extension version counts when it is newer than the old version and not beyond
            // 18.0.0. For example, with an old version of 12.5.0, 12.0.0 is not newer, but 13.0.0
            // is newer and within 18.0.0, so the result is true. With an old version of 13.0.3, no
            // entry is newer and the loop ends with false.
            if (VersionUtil.compareVersion(extensionVersion, oldVersion) > 0
                    && VersionUtil.compareVersion("18.0.0", extensionVersion) >= 0)
                return true;
        }
        return false;
    }

    /** Create sql for updating refresh status table. */
    private String createRefreshStatusUpdateSql() {
        StringBuilder updateSql = new StringBuilder();
        // The table name comes from the entity's simple class name converted by
        // StringUtil.convertCamel2Underline, so renaming RefreshStatusEntity changes the table the
        // statement targets.
        updateSql.append("update ")
                .append(StringUtil.convertCamel2Underline(RefreshStatusEntity.class.getSimpleName()));
        updateSql.append(" set ");
        updateSql.append(createSetStatement(SearchMigrationRecordDef.getUpdateFailedStatus()));
        updateSql.append(" where not ");
        // The single-pair overload also serves as the WHERE condition, giving "where not <status
        // column> = <quoted Failed>". Rows already Failed are left alone. Rows whose status is
        // NULL are also untouched, because NOT of an unknown SQL comparison is not true.
        updateSql.append(
                createSetStatement(RefreshStatusEntityFieldDef.Status, RefreshStatusesStatus.Failed.name()));

        return updateSql.toString();
    }

    /**
     * Builds "column = value", taking the column name from getColumnFieldName and converting it
     * with convertCamel2Underline.
     */
    private String createSetStatement(IEntityFieldDef entityFieldDef, Object value) {
        StringBuilder setStatement = new StringBuilder();
        setStatement.append(StringUtil.convertCamel2Underline(entityFieldDef.getColumnFieldName()))
                .append(" = ");

        // Null becomes the SQL keyword null, and Strings go through StringUtil.singleQuote. Any
        // other object is appended via its string form, so the Integer 0 entries become 0.
        if (value == null) {
            setStatement.append("null");
        } else if (value instanceof String) {
            setStatement.append(StringUtil.singleQuote((String) value));
        } else {
            setStatement.append(value);
        }
        return setStatement.toString();
    }

    /**
     * Joins one pair per map entry with commas and no spaces, in the map's iteration order. An
     * empty map yields an empty string.
     */
    private String createSetStatement(Map<IEntityFieldDef, Object> updateInfo) {
        StringBuilder setStatement = new StringBuilder();
        boolean isFirst = true;
        for (Map.Entry<IEntityFieldDef, Object> entry : updateInfo.entrySet()) {
            // The flag puts a comma before every entry except the first.
            if (isFirst) {
                isFirst = false;
            } else {
                setStatement.append(",");
            }
            setStatement.append(createSetStatement(entry.getKey(), entry.getValue()));
        }
        return setStatement.toString();
    }

}
