package com.elbelio.hscs.focus.rip.search.refresh.base.database.inf;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.multistage.IMultiStageMainDatabaseReader;

import java.util.List;

/**
 * Adapter that serves reads from a multi-stage main database reader, for the adjuster path.
 */
public class MainDatabaseGetterForAdjuster implements IDatabaseGetter {

    /**
     * 通常処理のDB 、または 送受信可能DB を Read して返却するクラスです。
     *
     * @param mainDatabaseReader {@link IMultiStageMainDatabaseReader}
     */
    public MainDatabaseGetterForAdjuster(IMultiStageMainDatabaseReader mainDatabaseReader) {
        // The reader is stored as given; a null reader only fails later, on the first read.
        this.mainDatabaseReader = mainDatabaseReader;
    }

    private IMultiStageMainDatabaseReader mainDatabaseReader;

    /**
     * 全件を Read します。
     * <P><B>指定したテーブルクラスがインターフェースや抽象クラスでなく、親クラスでない場合に限ります。</B></P>
     * <P>アノテーションの FIELD_NAME が同じなら、継承したクラスの親フィールドも対象に含まれます。</P>
     *
     * @param <T> テーブルクラス
     * @param table {@link DatabaseEntity}を継承した #refresh.db.entity以下のテーブルクラスの.class
     * @return レコード
     * @throws DbException
     */
    @Override
    public <T extends DatabaseEntity> List<T> read(Class<T> table) throws DbException {
        // Passes straight through; any DbException from the reader reaches the caller unchanged.
        return mainDatabaseReader.read(table);
    }

    /**
     * 条件文で直接指定したカラムに対して全件を Read します。
     * <P><B>指定したテーブルクラスがインターフェースや抽象クラスでなく、親クラスでない場合に限ります。</B></P>
     * <P>アノテーションの FIELD_NAME が同じなら、継承したクラスの親フィールドも対象に含まれます。</P>
     *
     * @param table {@link DatabaseEntity}を継承した #refresh.db.entity以下のテーブルクラスの.class
     * @param where カラム(FIELD_NAME)の名前が条件文に直接含まれます
     * @param whereArgs カラムの値が条件文に直接含まれます
     * @return レコード
     * @throws DbException
     */
    @Override
    public <T extends DatabaseEntity> List<T> read(Class<T> table, String where, Object... whereArgs) throws DbException {
        // The where text and its arguments are forwarded untouched, so their format is whatever
        // the reader expects.
        return mainDatabaseReader.read(table, where, whereArgs);
    }

}
