package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ux;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.sx.IRmiSxLunManagerAdapter;

/**
 * UX以降のRmiサーバに対して実行されるLun関連機能を操作するクラスのインタフェース.
 *
 *
 */
public interface IRmiUxLunManagerAdapter extends IRmiSxLunManagerAdapter {

}
