/*
 * Mutable holder for the request values that CreateParityGroupJob turns into command arguments;
 * the array setters store copies, and the getters return the stored arrays themselves.
 */
package com.elbelio.hscs.focus.rip.rest.handler.paritygroup.logic;

/**
 * Template class for create parity group feature.
 */
public class CreateParityGroupTemplate {

    /**
     * Optional; when null the job sends no -prgrp and does not poll for a single group.
     */
    private String varParityGroupId;

    /**
     * Optional; each entry is sent after -pcrgrp and polled until it exists.
     */
    private String[] varConcatenatedParityGroupId;

    /**
     * Required by the job, which iterates over it unconditionally.
     */
    private String[] varDriveLocations;

    /**
     * Expected in the form "x+y"; the job upper-cases both halves and joins them.
     */
    private String varRaidType;

    /**
     * A Boolean rather than a boolean, so that null can mean "not specified"; the job adds a flag
     * only for true.
     */
    private Boolean varIsEncryptionEnabled;

    /**
     * The job adds a flag only when this is explicitly false.
     */
    private Boolean varIsCopyBackModeEnabled;

    /**
     * The job adds a flag only for true.
     */
    private Boolean varIsAcceleratedCompressionEnabled;

    /**
     * When non-null it is sent as its decimal string after -pclpr.
     */
    private Integer varClpr;

    /**
     * Getter method for VarParityGroupId.
     *
     * @return varParityGroupId
     */
    public String getVarParityGroupId() {
        return varParityGroupId;
    }

    public void setVarParityGroupId(String varParityGroupId) {
        this.varParityGroupId = varParityGroupId;
    }

    /**
     * Getter method for VarConcatenatedParityGroupId.
     *
     * @return varConcatenatedParityGroupId
     */
    public String[] getVarConcatenatedParityGroupId() {
        return this.varConcatenatedParityGroupId;
    }

    public void setVarConcatenatedParityGroupId(String[] varConcatenatedParityGroupId) {
        // clone() needs a non-null argument; passing null throws a NullPointerException instead of
        // clearing the field.
        this.varConcatenatedParityGroupId = varConcatenatedParityGroupId.clone();
    }

    /**
     * Getter method for VarDriveLocations.
     *
     * @return varDriveLocations
     */
    public String[] getVarDriveLocations() {
        return this.varDriveLocations;
    }

    public void setVarDriveLocations(String[] varDriveLocations) {
        // Same rule as the concatenated IDs: a null argument throws a NullPointerException, and
        // the copy protects the template from later changes to the caller's array.
        this.varDriveLocations = varDriveLocations.clone();
    }

    /**
     * Getter method for VarRaidType.
     *
     * @return varRaidType
     */
    public String getVarRaidType() {
        return varRaidType;
    }

    public void setVarRaidType(String varRaidType) {
        this.varRaidType = varRaidType;
    }

    /**
     * Getter method for VarClpr.
     *
     * @return varClpr
     */
    public Integer getVarClpr() {
        return varClpr;
    }

    public void setVarClpr(Integer varClpr) {
        this.varClpr = varClpr;
    }

    /**
     * Getter method for IsEncryptionEnabled.
     *
     * @return varIsEncryptionEnabled
     */
    public Boolean getVarIsEncryptionEnabled() {
        return varIsEncryptionEnabled;
    }

    public void setVarIsEncryptionEnabled(Boolean varIsEncryptionEnabled) {
        this.varIsEncryptionEnabled = varIsEncryptionEnabled;
    }

    /**
     * Getter method for IsCopyBackModeEnabled.
     *
     * @return varIsCopyBackModeEnabled
     */
    public Boolean getVarIsCopyBackModeEnabled() {
        return varIsCopyBackModeEnabled;
    }

    public void setVarIsCopyBackModeEnabled(
            Boolean varIsCopyBackModeEnabled) {
        this.varIsCopyBackModeEnabled = varIsCopyBackModeEnabled;
    }

    /**
     * Getter method for IsAcceleratedCompressionEnabled.
     *
     * @return varIsAcceleratedCompressionEnabled
     */
    public Boolean getVarIsAcceleratedCompressionEnabled() {
        return varIsAcceleratedCompressionEnabled;
    }

    public void setVarIsAcceleratedCompressionEnabled(
            Boolean varIsAcceleratedCompressionEnabled) {
        this.varIsAcceleratedCompressionEnabled = varIsAcceleratedCompressionEnabled;
    }
}
