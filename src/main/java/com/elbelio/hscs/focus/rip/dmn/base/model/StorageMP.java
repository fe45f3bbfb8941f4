package com.elbelio.hscs.focus.rip.dmn.base.model;

/**
 * 
 * MP information.
 *
 */
public final class StorageMP {
    /**
     * Boxed, so mpId may be null.
     */
    private Integer mpId;
    private String mpLocationNumber;

    private String ctl;
    private String mpUnitId;
    /**
     * The four-argument constructor sets node to -1 when none is given.
     */
    private int node;

    /**
     * Constructor with specified parameters
     * @param mpId mpId in integer
     * @param mpLocationNumber mpLocationNumber
     * @param ctl ctl
     * @param mpUnitId mpUnitId
     * @param node node 
     */
    public StorageMP(Integer mpId, String mpLocationNumber, String ctl, String mpUnitId, int node) {
        this.mpId = mpId;
        this.mpLocationNumber = mpLocationNumber;
        this.ctl = ctl;
        this.mpUnitId = mpUnitId;
        this.node = node;
    }

    /**
     * Constructor with specified parameters
     * @param mpId mpId in integer
     * @param mpLocationNumber mpLocationNumber
     * @param ctl ctl
     * @param mpUnitId mpUnitId
     */
    public StorageMP(Integer mpId, String mpLocationNumber, String ctl, String mpUnitId) {
        // Uses -1 as the node when none is supplied.
        this(mpId, mpLocationNumber, ctl, mpUnitId, -1);
    }

    public Integer getMpId() {
        return mpId;
    }

    public String getMpLocationNumber() {
        return mpLocationNumber;
    }

    public String getCtl() {
        return ctl;
    }

    public String getMpUnitId() {
        return mpUnitId;
    }

    public int getNode() {
        return node;
    }
}
