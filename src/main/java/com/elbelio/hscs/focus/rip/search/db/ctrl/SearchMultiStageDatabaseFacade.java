/*
 * Extends the multi-stage facade for the search database with two creators built from one
 * DatabaseEnv. The regular creator goes to the base facade for the main search database, and
 * getDbController reads back the controller it made last. The temporary creator is set on each
 * intermediate-data configuration built by openAccessor, so intermediate data goes to
 * SQLiteDatabaseForTemporary databases.
 */
package com.elbelio.hscs.focus.rip.search.db.ctrl;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseEnv;
import com.elbelio.hscs.focus.rip.fw.db.multistage.MultiStageDatabaseFacade;
import com.elbelio.hscs.focus.rip.fw.db.multistage.intermediate.IMultiStageIntermediateDataAccessor;
import com.elbelio.hscs.focus.rip.fw.db.multistage.intermediate.MultiStageIntermediateDataCachingMethod;
import com.elbelio.hscs.focus.rip.fw.db.multistage.intermediate.MultiStageIntermediateDataConfiguration;

import java.util.List;

/**
 * マルチステージ処理基底クラス(検索DB拡張)
 * 
 */
public class SearchMultiStageDatabaseFacade extends MultiStageDatabaseFacade {

    /**
     * Shared by every accessor this facade opens; it makes a new controller on each create().
     */
    private SearchDatabaseControllerCreatorForTemporary dbControllerCreatorForTemporary;

    /**
     * The regular creator passed to the base facade; it made the controller of the main search
     * database.
     */
    private SearchDatabaseControllerCreator dbControllerCreator;

    /**
     * コンストラクタ
     *
     * @param dbEnv DB環境設定
     */
    public SearchMultiStageDatabaseFacade(DatabaseEnv dbEnv) {
        // The creator is made here and passed on, so one instance reaches both super() and the
        // field, since Java cannot store it in a field before super() runs.
        this(dbEnv, new SearchDatabaseControllerCreator(dbEnv));
    }

    private SearchMultiStageDatabaseFacade(DatabaseEnv dbEnv, SearchDatabaseControllerCreator dbControllerCreator) {
        super(dbEnv, dbControllerCreator);
        this.dbControllerCreator = dbControllerCreator;
        dbControllerCreatorForTemporary = new SearchDatabaseControllerCreatorForTemporary(dbEnv);
    }

    /**
     * メインの検索DBのDBコントローラを取得する
     *
     * @return DBコントローラ
     */
    public DatabaseController getDbController() {
        // Null until the base facade has called create() on the regular creator.
        return dbControllerCreator.getCreatedController();
    }

    /**
     * 中間データ管理用のアクセサを取得する
     *
     * @param extentionName 中間DBファイル名に対する拡張文字列
     * @param entities エンティティクラス
     * @param cachingMethod キャッシュ方法
     * @return アクセサ
     * @throws RipException RIP例外
     */
    public IMultiStageIntermediateDataAccessor openAccessor(String extentionName, List<Class<?>> entities, MultiStageIntermediateDataCachingMethod cachingMethod) throws RipException {
        MultiStageIntermediateDataConfiguration conf = new MultiStageIntermediateDataConfiguration(cachingMethod);
        // cachingMethod is the only caller setting carried into the configuration; the creator is
        // always the temporary one.
        conf.setDbControllerCreator(dbControllerCreatorForTemporary);
        return openAccessor(extentionName, entities, conf);
    }

}
