/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_EXDExternalVolumeSx exchanged with the service processor over RMI.
 */
public class Robj_interface_EXDExternalVolumeSx implements Serializable {
	private static final long serialVersionUID = 1L;

	protected byte altpathbmp;
	protected String deviceId;
	protected String deviceId2;
	protected int exG;
	protected Robj_interface_EXDExternalLogicalPathSx[] extPathList;
	protected String extProductId;
	protected int id;
	protected short lBmode;
	protected int optionFlag;
	protected int pG;
	protected int pathGroupNo;
	protected short pathMode;
	protected String product;
	protected String serialNumber;
	protected String vendor;
	protected boolean permittedALUA;

	public byte getAltpathbmp() {
		return altpathbmp;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getDeviceId2() {
		return deviceId2;
	}

	public int getExG() {
		return exG;
	}

	public Robj_interface_EXDExternalLogicalPathSx[] getExtPathList() {
		return extPathList;
	}

	public String getExtProductId() {
		return extProductId;
	}

	public int getId() {
		return id;
	}

	public short getLBmode() {
		return lBmode;
	}

	public int getOptionFlag() {
		return optionFlag;
	}

	public int getPG() {
		return pG;
	}

	public int getPathGroupNo() {
		return pathGroupNo;
	}

	public short getPathMode() {
		return pathMode;
	}

	public String getProduct() {
		return product;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public String getVendor() {
		return vendor;
	}

	public boolean isPermittedALUA() {
		return permittedALUA;
	}
}
