/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_DCRgetAllDCRInfo exchanged with the service processor over RMI.
 */
public class Robj_interface_DCRgetAllDCRInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	protected byte byCacheDCRKind;
	protected byte byCacheDCRMode;
	protected byte byCachePrestaging;
	protected byte byCacheVolumeFlag;
	protected int iEmulationType;
	protected long lCacheEndLBACylinder;
	protected long lCacheSize;
	protected int nCacheEndHead;
	protected int nCacheStartHead;
	protected long nLCacheStartLBACylinder;
	protected short sCU;
	protected short sLDEV;
	protected short sLDKC;

	public byte getByCacheDCRKind() {
		return byCacheDCRKind;
	}

	public byte getByCacheDCRMode() {
		return byCacheDCRMode;
	}

	public byte getByCachePrestaging() {
		return byCachePrestaging;
	}

	public byte getByCacheVolumeFlag() {
		return byCacheVolumeFlag;
	}

	public int getIEmulationType() {
		return iEmulationType;
	}

	public long getLCacheEndLBACylinder() {
		return lCacheEndLBACylinder;
	}

	public long getLCacheSize() {
		return lCacheSize;
	}

	public int getNCacheEndHead() {
		return nCacheEndHead;
	}

	public int getNCacheStartHead() {
		return nCacheStartHead;
	}

	public long getNLCacheStartLBACylinder() {
		return nLCacheStartLBACylinder;
	}

	public short getSCU() {
		return sCU;
	}

	public short getSLDEV() {
		return sLDEV;
	}

	public short getSLDKC() {
		return sLDKC;
	}
}
