package com.elbelio.hscs.focus.rip.fw.db.qry.entities;

/**
 * Interface for Join Condition Type and Pattern Matching Type
 * This is for common usage.
 * 
 *
 */
public interface IOperationType {

}
