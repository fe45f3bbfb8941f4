/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_RJiPortInfoDetail exchanged with the service processor over RMI.
 */
public class Robj_interface_RJiPortInfoDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	protected byte byDKCChannelSpeed;
	protected byte byPortFibreTopology;
	protected byte byPortKindNo;
	protected byte[] byPortWWN;
	protected byte byUserChannelSpeed;
	protected short sPort;
	protected short sPortFibreAddress;
	protected short sSLPR;
	protected String strPortDisplayName;
	protected String strPortKindName;
	protected boolean bPortSecuritySwitch;

	public byte getByDKCChannelSpeed() {
		return byDKCChannelSpeed;
	}

	public byte getByPortFibreTopology() {
		return byPortFibreTopology;
	}

	public byte getByPortKindNo() {
		return byPortKindNo;
	}

	public byte[] getByPortWWN() {
		return byPortWWN;
	}

	public byte getByUserChannelSpeed() {
		return byUserChannelSpeed;
	}

	public short getSPort() {
		return sPort;
	}

	public short getSPortFibreAddress() {
		return sPortFibreAddress;
	}

	public short getSSLPR() {
		return sSLPR;
	}

	public String getStrPortDisplayName() {
		return strPortDisplayName;
	}

	public String getStrPortKindName() {
		return strPortKindName;
	}

	public boolean isBPortSecuritySwitch() {
		return bPortSecuritySwitch;
	}

	public void setSPort(short sPort) {
		this.sPort = sPort;
	}

	public void setStrPortDisplayName(String strPortDisplayName) {
		this.strPortDisplayName = strPortDisplayName;
	}

	public void setStrPortKindName(String strPortKindName) {
		this.strPortKindName = strPortKindName;
	}

	public void setByPortWWN(byte[] byPortWWN) {
		this.byPortWWN = byPortWWN;
	}

	public void setSPortFibreAddress(short sPortFibreAddress) {
		this.sPortFibreAddress = sPortFibreAddress;
	}
}
