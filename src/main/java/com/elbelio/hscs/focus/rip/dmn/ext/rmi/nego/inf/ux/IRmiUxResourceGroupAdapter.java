package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ux;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.sx.IRmiSxResourceGroupAdapter;

/**
 * UX以降のRmiサーバに対して実行されるリソースグループ関連機能を操作するクラスのインタフェース.
 *
 *
 */
public interface IRmiUxResourceGroupAdapter extends IRmiSxResourceGroupAdapter {

}
