/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

/**
 * Data object Robj_interface_POOLInfoDetailSx4 exchanged with the service processor over RMI.
 */
public class Robj_interface_POOLInfoDetailSx4 extends Robj_interface_POOLInfoDetailSx3 {
	private static final long serialVersionUID = 1L;

	protected long lPoolActualCapa;
	protected long lPoolActualPages;
	protected long lPoolActualUsedCapa;
	protected long lPoolActualUsedPages;
	protected long lPoolFmcActualCapa;
	protected long lPoolFmcActualPages;
	protected long lPoolFmcActualUsedSubBlocks;
	protected long lPoolFmcLogicalCapa;
	protected long lPoolFmcLogicalPages;
	protected long lPoolFmcLogicalUsedSubBlocks;
	protected short sPoolEnlargementFactor;
	protected short sPoolFmcEnlargementFactor;

	public long getLPoolActualCapa() {
		return lPoolActualCapa;
	}

	public long getLPoolActualPages() {
		return lPoolActualPages;
	}

	public long getLPoolActualUsedCapa() {
		return lPoolActualUsedCapa;
	}

	public long getLPoolActualUsedPages() {
		return lPoolActualUsedPages;
	}

	public long getLPoolFmcActualCapa() {
		return lPoolFmcActualCapa;
	}

	public long getLPoolFmcActualPages() {
		return lPoolFmcActualPages;
	}

	public long getLPoolFmcActualUsedSubBlocks() {
		return lPoolFmcActualUsedSubBlocks;
	}

	public long getLPoolFmcLogicalCapa() {
		return lPoolFmcLogicalCapa;
	}

	public long getLPoolFmcLogicalPages() {
		return lPoolFmcLogicalPages;
	}

	public long getLPoolFmcLogicalUsedSubBlocks() {
		return lPoolFmcLogicalUsedSubBlocks;
	}

	public short getSPoolEnlargementFactor() {
		return sPoolEnlargementFactor;
	}

	public short getSPoolFmcEnlargementFactor() {
		return sPoolFmcEnlargementFactor;
	}
}
