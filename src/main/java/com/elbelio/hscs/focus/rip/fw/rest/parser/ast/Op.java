package com.elbelio.hscs.focus.rip.fw.rest.parser.ast;

/**
 * Operator
 *
 */
public enum Op {
	/** common operator **/
	IN, NOT_IN, EQ, GT, LT, GE, LE, NE, IS_NULL, IS_NOT_NULL, 
	/** logic operators **/
	AND, OR, 
	/** hql functions **/
	CONTAINS_ALL, CONTAINS_ANY, CONTAINS_NONE, 
	/** pattern operators **/
	STARTSWITH, ENDSWITH, LIKE, 
}
