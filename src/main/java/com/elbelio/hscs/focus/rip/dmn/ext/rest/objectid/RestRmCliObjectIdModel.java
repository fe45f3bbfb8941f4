/*
 * Adds no fields; everything it holds comes from ObjectIdModelBase.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rest.objectid;

import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;

public class RestRmCliObjectIdModel extends ObjectIdModelBase {

}
