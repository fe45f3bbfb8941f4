package com.elbelio.hscs.focus.rip.rest.handler.copygroup;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.def.RestActionModelDef;
import com.elbelio.hscs.focus.rip.rest.handler.pair.MigrationAction;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.PairConstUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalPair;

/**
 *
 * One of logic class for Local Copy Migration.
 *
 */
public class LocalCopyGroupMigrationAction extends MigrationAction {

  public LocalCopyGroupMigrationAction(RestActionModelDef<?, ?, ?> action, RipManagerContext rip,
      String resourceType) {
    super(action, rip, resourceType);
  }

  /**
   * Generate an LocalPair object from query.
   * @param query
   * @return the local pair analyzed from the query
   */
  @Override
  protected LocalPair queryToLocalPair(RestQuery query) {
    // The return value of initDataLocalPair is discarded, so this relies on it updating the pair
    // in place.
    LocalPair pair = PairConstUtil.analyzeInputInfoLocalGroup(query);
    PairConstUtil.initDataLocalPair(pair);
    return pair;
  }
}
