/*
 * Holds the four request values for one CHAP user operation. Both the create and delete jobs read
 * it and compare the type with "TAR" to pick the command option.
 */
package com.elbelio.hscs.focus.rip.rest.handler.chapuser.logic;

/**
 * CHAPユーザー操作用のテンプレートクラス
 */
public class CreateChapUserTemplate {
	/**
	 * CHAPユーザー名
	 */
    private String varChapuser;
    /**
     * CHAPユーザーの種別
     */
    private String optChapuser;
    /**
     * ポートID
     */
    private String varPortId;
    /**
     * ホストグループ番号
     */
    private Integer varHostGrpNumber;

    /**
     * @return CHAPユーザー名
     */
    public String getVarChapuser() {

        return varChapuser;
    }

    /**
     * @param varChapuser
     *            CHAPユーザー名
     */
    public void setVarChapuser(String varChapuser) {
        this.varChapuser = varChapuser;
    }

    /**
     * @return CHAPユーザーの種別
     */
    public String getOptChapuser() {

        return optChapuser;
    }

    /**
     * @param optChapuser
     *            CHAPユーザーの種別
     */
    public void setOptChapuser(String optChapuser) {
        this.optChapuser = optChapuser;
    }

    /**
     * @return ポートID
     */
    public String getVarPortId() {

        return varPortId;
    }

    /**
     * Not validated; a null port ID reaches the command string as "null" when joined with the host
     * group number.
     */
    public void setVarPortId(String varPortId) {
        this.varPortId = varPortId;
    }

    /**
     * @return ホストグループ番号
     */
    public Integer getVarHostGrpNumber() {

        return varHostGrpNumber;
    }

    /**
     * Boxed, so it may be null, which both jobs would pass into the port argument as "null".
     */
    public void setVarHostGrpNumber(Integer varHostGrpNumber) {
        this.varHostGrpNumber = varHostGrpNumber;
    }

}
