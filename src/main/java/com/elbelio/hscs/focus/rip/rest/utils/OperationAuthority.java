package com.elbelio.hscs.focus.rip.rest.utils;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

import java.util.BitSet;

/**
 * Defines access rights to operations.
 */
public enum OperationAuthority {

	/**
	 * The authority for operations related to Key Management
	 */
	CAP_ENC_KEY_READ(20),
	/**
	 * Each value is a bit index into the user's authority bitmap; the index must match the
	 * position the account's bitmap uses.
	 */
	CAP_ENC_KEY_CREATE(21),
	CAP_ENC_KEY_DELETE(22),
	CAP_ENC_KEY_BACKUP(23),
	CAP_ENC_KEY_RESTORE(24),

	/**
	 * The authority for operations related to KMIP keys and servers
	 */
	CAP_KMIP_KEY_VIEW(26),
	CAP_KMIP_KEY_DELETE(27),
	CAP_KMIP_SERVER_SET(28),

	/**
	 * Change password simple password restriction
	 */
	CAP_PASSWD_RULE_SET(29),

	/**
	 * Performs Quick Recovery
	 */
	CAP_LDEV_RECOVER(156);

	private final int bitmapPosition;

	OperationAuthority(final int position) {
		// Negative positions are rejected because BitSet.set throws for negative indexes.
		if (position < 0) {
			Assert.fail("input parameter 'position' must be zero or positive but it was: " + position);
		}
		this.bitmapPosition = position;
	}

	/**
	 * Accepts the specified bitmap as the subject to be evaluated if it has the all authority bits which are passed
	 * from input parameter 'requiredAuthority'.
	 * @param subject Referred as the authority bitmap of the logged-in user.
	 * @param requiredAuthority The required authorities to be had by the subject
	 * @return true means the subject has all the authorities requested; otherwise, the subject does not have all the authorities
	 */
	public static boolean hasAllAuthorities(final BitSet subject, final OperationAuthority... requiredAuthority) {
		// With no authorities passed the required set is empty, so the check returns true for any
		// subject.
		if (subject == null || requiredAuthority == null) {
			Assert.fail("both of input parameters 'subject' and 'requiredAuthority' must be not null");
		}
		final BitSet reqAuthorityBmp = new BitSet();
		for (final OperationAuthority req : requiredAuthority) {
			reqAuthorityBmp.set(req.bitmapPosition);
		}
		// The subject holds all required bits exactly when masking the required set with it leaves
		// the set unchanged; extra bits in the subject do not matter.
		final BitSet comparison = (BitSet) reqAuthorityBmp.clone();
		comparison.and(subject);
		return reqAuthorityBmp.equals(comparison);
	}

	/**
	 * Accepts the given bitmap
	 * @param subject The authority bitmap of the user
	 * @return true means the subject has this operation authority; otherwise, lack of this authority.
	 */
	public boolean accept(final BitSet subject) {
		if (subject == null) {
			Assert.fail("input parameter 'subject' must not be null");
		}
		return hasAllAuthorities(subject, this);
	}

	/**
	 * Accepts the given authorized user information
	 * @param auth The authority of a user
	 * @return true means the user has this operation authority; otherwise, lack of this authority.
	 */
	public boolean accept(final Authentication auth) {
		if (auth == null || auth.getAccountInfo() == null) {
			Assert.fail("input parameter 'auth' and its accountInfo must be not null");
		}
		return accept(auth.getAccountInfo().getAuthBitmap());
	}

	/**
	 * Throws RestException when the user does not have this authority
	 * @param auth The authority of a user
	 * @throws RestException 403 FORBIDDEN
	 */
	public void throwIfUnauthorized(final Authentication auth) throws RestException {
		final CommonEnvironmentHolder holder = CommonEnvironmentHolder.getInstance();
		// In debug mode for automation the authority check is skipped entirely and every caller
		// passes.
		if (holder.getEnv().isDebugModeForAutomation()) {
			return;
		}
		if (!this.accept(auth)) {
			final LogMsg msg = RipMessage.get().REST_REJECTED_API_WITHOUT_ROLE();
			// A missing authority is reported as 403, not 401, because the user is already
			// authenticated.
			throw new RestException(403, msg);
		}
	}

	/**
	 * @return the position of the bit for the operation authority
	 */
	public int getBitmapPosition() {
		return bitmapPosition;
	}
}
