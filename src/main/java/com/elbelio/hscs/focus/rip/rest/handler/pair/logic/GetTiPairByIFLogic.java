package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.dto.TiPairTarget;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.model.LocalCopyPairLogicModel;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.model.TiPairLogicModel;

import java.util.List;

/**
 * TI pair get logic by external I/F function.
 *
 */
public abstract class GetTiPairByIFLogic extends GetLocalPairByIFLogic {

    /**
     * Returns a pair that meets the condition of the specified target.
     *
     * @param target copy pair target
     *
     * @return a pair that meets the condition
     * @throws RipException if unknown error happen
     */
    public abstract List<TiPairLogicModel> getPairs(TiPairTarget target)
            throws RipException;

    /**
     * Returns a pair that meets the condition specified by the arguments.
     *
     * @param candidatePvolLdevIdList the candidate pvol ldev id list
     *
     * @return a pair that meets the condition
     * @throws RipException if unknown error happen
     */
    @Override
    public List<LocalCopyPairLogicModel> getPairs(List<Integer> candidatePvolLdevIdList)
            throws RipException {
        // This overload always returns null; TI lookups go through the TiPairTarget overload.
        return null;
    }
}
