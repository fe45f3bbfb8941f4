package com.elbelio.hscs.focus.rip.dmn.notification.msg.model.base;

/**
 * Reason a message id could not be identified, carried by CNMessageUnidentifiedIdException.
 */
public enum UnidentifiedIdStatus {
	// automatic
	AUTO, 
	// storage entity records do not exist in DB
	NOT_EXIST, 
	// message does not contain expected Id
	NOT_CONTAINS_EXPECTED_ID
}
