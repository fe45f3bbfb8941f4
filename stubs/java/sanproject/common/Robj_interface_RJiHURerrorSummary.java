/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Data object Robj_interface_RJiHURerrorSummary exchanged with the service processor over RMI.
 */
public class Robj_interface_RJiHURerrorSummary implements Serializable {
	private static final long serialVersionUID = 1L;

	protected ArrayList<Robj_interface_RJiHURerrorDetail> errorDetail;

	public ArrayList<Robj_interface_RJiHURerrorDetail> getErrorDetail() {
		return errorDetail;
	}

	public void setErrorDetail(ArrayList<Robj_interface_RJiHURerrorDetail> errorDetail) {
		this.errorDetail = errorDetail;
	}
}
