/*
 * Empty base type for the JSON API data models; it adds nothing to ModelBase beyond a no-argument
 * constructor.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

/**
 * GUM-RIP JSON API用の共通の下位モデルの基底クラス。<br>
 */
public class JsonDataModel extends ModelBase {

    /**
     * コンストラクタ。
     */
    public JsonDataModel() {
        super();
    }

}
