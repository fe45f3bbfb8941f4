/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_RJSetGettingParamDeviceEx exchanged with the service processor over RMI.
 */
public class Robj_interface_RJSetGettingParamDeviceEx implements Serializable {
	private static final long serialVersionUID = 1L;

	protected boolean bAOUVvolDevice;
	protected boolean bAllDevice;
	protected boolean bExternalDevice;
	protected boolean bExternalMFDevice;
	protected boolean bInternalDevice;
	protected boolean bQSVvolDevice;

	public void setBAOUVvolDevice(boolean bAOUVvolDevice) {
		this.bAOUVvolDevice = bAOUVvolDevice;
	}

	public void setBAllDevice(boolean bAllDevice) {
		this.bAllDevice = bAllDevice;
	}

	public void setBExternalDevice(boolean bExternalDevice) {
		this.bExternalDevice = bExternalDevice;
	}

	public void setBExternalMFDevice(boolean bExternalMFDevice) {
		this.bExternalMFDevice = bExternalMFDevice;
	}

	public void setBInternalDevice(boolean bInternalDevice) {
		this.bInternalDevice = bInternalDevice;
	}

	public void setBQSVvolDevice(boolean bQSVvolDevice) {
		this.bQSVvolDevice = bQSVvolDevice;
	}
}
