package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.dto.RemoteCopyPairTarget;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.model.RemoteCopyPairLogicModel;

import java.util.List;

/**
 * Remote pair get logic by external I/F function.
 *
 */
public abstract class GetRemotePairByIFLogic extends GetPairByIFLogic {

    /**
     * Returns a pair that meets the condition of the specified target.
     *
     * @param target copy pair target
     *
     * @return a pair that meets the condition
     * @throws RipException if unknown error happens
     */
    public abstract List<RemoteCopyPairLogicModel> getPairs(RemoteCopyPairTarget target)
            throws RipException;

}
