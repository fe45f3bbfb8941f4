package com.elbelio.hscs.focus.rip.rest.handler.ldev.logic;

import com.elbelio.hscs.focus.rip.dmn.base.InterfaceAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;

/**
 * Class: GetLdevSubLogicFactory
 * <p>
 * The factory of the return of two type object instance, one is RMI interface, another is NC interface.
 * </p>
 */
public final class GetLdevSubLogicFactory {
    /**
     * Private Constructor of GetLdevSubLogicFactory
     */
    private GetLdevSubLogicFactory() {
    }

    /**
     * Class: GetLdevLogicNCHolder
     * The single instance of class GetLdevLogic that volumes NC interfaces.
     */
    private static final class GetLdevLogicNCHolder
    {
        /**
         * Holder idiom: the instance is created lazily on first access. Class initialisation is
         * thread safe, so it is created exactly once.
         */
        static GetLdevLogicNC logic = new GetLdevLogicNC();
    }

    /**
     * Class: RmiGetLdevLogicHolder
     * The single instance of class GetLdevLogic that volumes RMI interfaces.
     */
    private static final class RmiGetLdevLogicHolder
    {
        /**
         * Same lazy holder idiom as above, applied to the RMI variant.
         */
        static RmiGetLdevLogic logic = new RmiGetLdevLogic();
    }

    /**
     * The static method getInstance of GetLdevSubLogicFactory
     * @param entity storage entity info for creating instance
     * @return ldev logic instance
     */
    public static GetLdevLogicInterface getInstance(StorageEntity entity) {
        // The choice depends only on whether the RMI API is available. The entity argument is
        // ignored, and the same shared instance comes back every time.
        return InterfaceAnalyzer.getInstance().availableRmiApi() ? RmiGetLdevLogicHolder.logic : GetLdevLogicNCHolder.logic;
    }

}
