package com.elbelio.hscs.focus.rip.dmn.def;

import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;

/**
 * RemoteRestプロセスのインスタンスのテンプレートモデルクラスです。
 */
public class RemoteRestInstanceTemplate extends TemplateBodyModelBase {
}
