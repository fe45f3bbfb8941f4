/*
 * Request body for the journal shrink PUT action, read by `ShrinkJournalJob`. It carries the
 * journal ID and either a list of LDEV IDs or a start/end range, and the job uses the list
 * whenever it is non-empty. Bounds checks come from the named XML validation file and the field
 * annotations.
 */
package com.elbelio.hscs.focus.rip.rest.handler.journal.logic;

import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.actiontemplate.ActionTemplateIgnore;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * ジャーナルボリューム縮小アクションのPUTメソッドに使用するテンプレートボディモデル．
 */
@XmlRootElement
@ValidateCondition(xml = "validation-journalShrinkAction-put.xml")
public class ShrinkJournalTemplate extends TemplateBodyModelBase {

    /**
     * Taken from the request target rather than the body, since it is excluded from the action
     * template. The job parses it as an integer.
     */
    @ActionTemplateIgnore
    private String varJournalId;

    /**
     * When non-null and non-empty, these IDs are deleted individually and any range is ignored.
     */
    private Integer[] ldevIds;

    /* パラメータチェック用 */
    @ActionTemplateIgnore
    @ValidateConditionInt(value = "startLdevId", min = 0, max = 65278)
    private Integer startLdevId;

    /**
     * The range is inclusive: start 10 to end 12 covers three volumes. Start is allowed 0 to 65278
     * and end 1 to 65279.
     */
    @ActionTemplateIgnore
    @ValidateConditionInt(value = "endLdevId", min = 1, max = 65279)
    private Integer endLdevId;

    /**
     * ジャーナルID取得
     *
     * @return ジャーナルID
     */
    public String getVarJournalId() {
        return varJournalId;
    }

    /**
     * ジャーナルID設定
     *
     * @param varJournalId ジャーナルID
     */
    public void setVarJournalId(final String varJournalId) {
        this.varJournalId = varJournalId;
    }


    /**
     * LDEVID取得
     *
     * @return LDEVID
     */
    public Integer[] getLdevIds() {
        return ldevIds;
    }

    /**
     * LDEVID設定
     *
     * @param ldevIds LDEVID
     */
    public void setLdevIds(final Integer[] ldevIds) {
        this.ldevIds = ldevIds;
    }

    /**
     * LDEVIDの開始point取得
     *
     * @return 開始point
     */
    public Integer getStartLdevId() {
        return startLdevId;
    }

    /**
     * LDEVIDの開始point設定
     *
     * @param startLdevId LDEVIDの開始point
     */
    public void setStartLdevId(final Integer startLdevId) {
        this.startLdevId = startLdevId;
    }

    /**
     * LDEVIDの終了point取得
     *
     * @return 終了point
     */
    public Integer getEndLdevId() {
        return endLdevId;
    }

    /**
     * LDEVIDの終了point設定
     *
     * @param endLdevId LDEVIDの終了point
     */
    public void setEndLdevId(final Integer endLdevId) {
        this.endLdevId = endLdevId;
    }
}
