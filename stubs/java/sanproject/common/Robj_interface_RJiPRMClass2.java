/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

/**
 * Data object Robj_interface_RJiPRMClass2 exchanged with the service processor over RMI.
 */
public class Robj_interface_RJiPRMClass2 extends Robj_interface_RJiPRMClass {
	private static final long serialVersionUID = 1L;

	protected Robj_interface_RJiSLPRClass2 objSLPRClass2;

	public Robj_interface_RJiSLPRClass2 getObjSLPRClass2() {
		return objSLPRClass2;
	}

	public void setObjSLPRClass2(Robj_interface_RJiSLPRClass2 objSLPRClass2) {
		this.objSLPRClass2 = objSLPRClass2;
	}
}
