/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_DISKgetLDEVCapacity2 exchanged with the service processor over RMI.
 */
public class Robj_interface_DISKgetLDEVCapacity2 implements Serializable {
	private static final long serialVersionUID = 1L;

	protected long lMFExternalAllocCapa;
	protected long lMFExternalFreeCapa;
	protected long lMFExternalPoolCapa;
	protected long lMFExternalReservedCapa;
	protected long lMFInternalAllocCapa;
	protected long lMFInternalFreeCapa;
	protected long lMFInternalPoolCapa;
	protected long lMFInternalReservedCapa;
	protected long lOpenExternalAllocCapa;
	protected long lOpenExternalFreeCapa;
	protected long lOpenExternalPoolCapa;
	protected long lOpenExternalReservedCapa;
	protected long lOpenExternalUnallocCapa;
	protected long lOpenInternalAllocCapa;
	protected long lOpenInternalFreeCapa;
	protected long lOpenInternalPoolCapa;
	protected long lOpenInternalReservedCapa;
	protected long lOpenInternalUnallocCapa;
	protected long nMFDpAllocCapa;
	protected int nMFDpAllocCnt;
	protected long nMFDpReservedCapa;
	protected int nMFDpReservedCnt;
	protected int nMFExternalAllocCnt;
	protected int nMFExternalPoolCnt;
	protected int nMFExternalReservedCnt;
	protected int nMFInternalAllocCnt;
	protected int nMFInternalPoolCnt;
	protected int nMFInternalReservedCnt;
	protected long nMFVOtherAllocCapa;
	protected int nMFVOtherAllocCnt;
	protected long nMFVOtherReservedCapa;
	protected int nMFVOtherReservedCnt;
	protected long nOpenDpAllocCapa;
	protected int nOpenDpAllocCnt;
	protected long nOpenDpReservedCapa;
	protected int nOpenDpReservedCnt;
	protected long nOpenDpUnallocCapa;
	protected int nOpenDpUnallocCnt;
	protected int nOpenExternalAllocCnt;
	protected int nOpenExternalPoolCnt;
	protected int nOpenExternalReservedCnt;
	protected int nOpenExternalUnallocCnt;
	protected int nOpenInternalAllocCnt;
	protected int nOpenInternalPoolCnt;
	protected int nOpenInternalReservedCnt;
	protected int nOpenInternalUnallocCnt;
	protected long nOpenVOtherAllocCapa;
	protected int nOpenVOtherAllocCnt;
	protected long nOpenVOtherReservedCapa;
	protected int nOpenVOtherReservedCnt;
	protected long nOpenVOtherUnallocCapa;
	protected int nOpenVOtherUnallocCnt;

	public long getLMFExternalAllocCapa() {
		return lMFExternalAllocCapa;
	}

	public long getLMFExternalFreeCapa() {
		return lMFExternalFreeCapa;
	}

	public long getLMFExternalPoolCapa() {
		return lMFExternalPoolCapa;
	}

	public long getLMFExternalReservedCapa() {
		return lMFExternalReservedCapa;
	}

	public long getLMFInternalAllocCapa() {
		return lMFInternalAllocCapa;
	}

	public long getLMFInternalFreeCapa() {
		return lMFInternalFreeCapa;
	}

	public long getLMFInternalPoolCapa() {
		return lMFInternalPoolCapa;
	}

	public long getLMFInternalReservedCapa() {
		return lMFInternalReservedCapa;
	}

	public long getLOpenExternalAllocCapa() {
		return lOpenExternalAllocCapa;
	}

	public long getLOpenExternalFreeCapa() {
		return lOpenExternalFreeCapa;
	}

	public long getLOpenExternalPoolCapa() {
		return lOpenExternalPoolCapa;
	}

	public long getLOpenExternalReservedCapa() {
		return lOpenExternalReservedCapa;
	}

	public long getLOpenExternalUnallocCapa() {
		return lOpenExternalUnallocCapa;
	}

	public long getLOpenInternalAllocCapa() {
		return lOpenInternalAllocCapa;
	}

	public long getLOpenInternalFreeCapa() {
		return lOpenInternalFreeCapa;
	}

	public long getLOpenInternalPoolCapa() {
		return lOpenInternalPoolCapa;
	}

	public long getLOpenInternalReservedCapa() {
		return lOpenInternalReservedCapa;
	}

	public long getLOpenInternalUnallocCapa() {
		return lOpenInternalUnallocCapa;
	}

	public long getNMFDpAllocCapa() {
		return nMFDpAllocCapa;
	}

	public int getNMFDpAllocCnt() {
		return nMFDpAllocCnt;
	}

	public long getNMFDpReservedCapa() {
		return nMFDpReservedCapa;
	}

	public int getNMFDpReservedCnt() {
		return nMFDpReservedCnt;
	}

	public int getNMFExternalAllocCnt() {
		return nMFExternalAllocCnt;
	}

	public int getNMFExternalPoolCnt() {
		return nMFExternalPoolCnt;
	}

	public int getNMFExternalReservedCnt() {
		return nMFExternalReservedCnt;
	}

	public int getNMFInternalAllocCnt() {
		return nMFInternalAllocCnt;
	}

	public int getNMFInternalPoolCnt() {
		return nMFInternalPoolCnt;
	}

	public int getNMFInternalReservedCnt() {
		return nMFInternalReservedCnt;
	}

	public long getNMFVOtherAllocCapa() {
		return nMFVOtherAllocCapa;
	}

	public int getNMFVOtherAllocCnt() {
		return nMFVOtherAllocCnt;
	}

	public long getNMFVOtherReservedCapa() {
		return nMFVOtherReservedCapa;
	}

	public int getNMFVOtherReservedCnt() {
		return nMFVOtherReservedCnt;
	}

	public long getNOpenDpAllocCapa() {
		return nOpenDpAllocCapa;
	}

	public int getNOpenDpAllocCnt() {
		return nOpenDpAllocCnt;
	}

	public long getNOpenDpReservedCapa() {
		return nOpenDpReservedCapa;
	}

	public int getNOpenDpReservedCnt() {
		return nOpenDpReservedCnt;
	}

	public long getNOpenDpUnallocCapa() {
		return nOpenDpUnallocCapa;
	}

	public int getNOpenDpUnallocCnt() {
		return nOpenDpUnallocCnt;
	}

	public int getNOpenExternalAllocCnt() {
		return nOpenExternalAllocCnt;
	}

	public int getNOpenExternalPoolCnt() {
		return nOpenExternalPoolCnt;
	}

	public int getNOpenExternalReservedCnt() {
		return nOpenExternalReservedCnt;
	}

	public int getNOpenExternalUnallocCnt() {
		return nOpenExternalUnallocCnt;
	}

	public int getNOpenInternalAllocCnt() {
		return nOpenInternalAllocCnt;
	}

	public int getNOpenInternalPoolCnt() {
		return nOpenInternalPoolCnt;
	}

	public int getNOpenInternalReservedCnt() {
		return nOpenInternalReservedCnt;
	}

	public int getNOpenInternalUnallocCnt() {
		return nOpenInternalUnallocCnt;
	}

	public long getNOpenVOtherAllocCapa() {
		return nOpenVOtherAllocCapa;
	}

	public int getNOpenVOtherAllocCnt() {
		return nOpenVOtherAllocCnt;
	}

	public long getNOpenVOtherReservedCapa() {
		return nOpenVOtherReservedCapa;
	}

	public int getNOpenVOtherReservedCnt() {
		return nOpenVOtherReservedCnt;
	}

	public long getNOpenVOtherUnallocCapa() {
		return nOpenVOtherUnallocCapa;
	}

	public int getNOpenVOtherUnallocCnt() {
		return nOpenVOtherUnallocCnt;
	}
}
