package com.elbelio.hscs.focus.rip.rest.objectid.v1;

import com.elbelio.hscs.focus.rip.dmn.ext.rest.objectid.RestJobObjectIdModel;

/**
 * The ObjectIdModel that targets job.
 */
public class JobObjectIdModel extends RestJobObjectIdModel {

}
