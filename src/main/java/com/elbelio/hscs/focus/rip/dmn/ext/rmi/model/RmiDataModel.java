/*
 * Adds nothing to ModelBase; RmiSupportVersionModel builds on it as its base type.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

public class RmiDataModel extends ModelBase {
}
