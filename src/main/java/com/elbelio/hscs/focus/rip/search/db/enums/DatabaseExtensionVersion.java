package com.elbelio.hscs.focus.rip.search.db.enums;

/**
 * Enumeration of addition Database migration version.
 * <p>
 * Additional Database migration version is the version during which columns were added. The DB
 * schema version will be update and records in additional Database will be updated by RIP SEARCH
 * when the versions listed below are upgraded.
 * </p>
 */
public enum DatabaseExtensionVersion {
    
    /** RIP SEARCH DB schema version 12.0.0. */
    DB_SCHEMA_VERSION_12_0_0("12.0.0"),
    
    /** RIP SEARCH DB schema version 13.0.0. */
    DB_SCHEMA_VERSION_13_0_0("13.0.0"),
    
    /** RIP SEARCH DB schema version 13.0.3. */
    DB_SCHEMA_VERSION_13_0_3("13.0.3");

    /**
     * Dotted version string compared with VersionUtil.compareVersion in SearchMigrator; keep the
     * format as "major.minor.patch".
     */
    private String dbSchemaVersion;

    /**
     * Each constant must name a schema version in which columns were added, because an upgrade
     * across it marks refresh records failed.
     */
    DatabaseExtensionVersion(String dbSchemaVersion) {
        this.dbSchemaVersion = dbSchemaVersion;
    }

    /**
     * Returns version of RIP SEARCH DB Schema.
     * 
     * @return version of RIP SEARCH DB Schema
     */
    public String getDbSchemaVersion() {
        return dbSchemaVersion;
    }

}
