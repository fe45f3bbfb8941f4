package com.elbelio.hscs.focus.rip.dmn.utils;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

/**
 * 
 * A utility class for converting between port ID and port name.<br>
 * 
 * Table layout, all tables are generated below:
 * <ul>
 * <li>A port name is "CL", a cluster character (1 to 9, then A to G), "-" and a port letter (16 per
 * cluster: A to R without I and O), e.g. "CL1-A". Its short form drops "CL" and "-", e.g. "1A".</li>
 * <li>PORT_NAME_* entry i names the port ID PORT_ID_TYPE_*[i]. PORT_ID_TYPE_1 is 0 to 255, so there
 * the array index is the port ID. PORT_ID_TYPE_2 (HM700) keeps 16 IDs per cluster and uses the first
 * eight: cluster c, letter k is ID 16c + k.</li>
 * <li>R700, R800 and R900: port ID = 16 * cluster + letter.</li>
 * <li>HM800, HM850, HM900 (two controllers): port ID = controller * portsPerController + j, where
 * the controller holds the odd (controller 0) or even (controller 1) clusters, j / 16 picks its
 * cluster and j % 16 the letter. portsPerController is 4 (HM850XS), 8 (HM800S, HM850S0/S1), 32
 * (HM800M) or 64 (HM800H, HM850S2/M/H, HM900).</li>
 * <li>ChaToChaidTable_*[cluster][channel] is the channel board ID, cluster * 16 + channel for
 * HM850/HM900 and cluster * 4 + channel for R900. PortToPortidTable_*[cluster][channel][port] is
 * the port ID, cluster * stride + channel * 4 + port, matching the name tables.</li>
 * </ul>
 *
 */
public final class PortConvertUtil {

	/** Cluster characters, in cluster order. */
	private static final String CLUSTERS = "123456789ABCDEFG";

	/** Port letters of one cluster, in port order. */
	private static final String LETTERS = "ABCDEFGHJKLMNPQR";

	/** Port IDs 0 to 255: the name table index is the port ID. */
	public static final int[] PORT_ID_TYPE_1 = new int[256];

	/** HM700 port IDs: 16 IDs per cluster, of which the first eight are used. */
	public static final int[] PORT_ID_TYPE_2 = new int[16];

	static {
		// Identity table: index i holds port ID i, so for R700 and R800 the name table index is
		// the port ID.
		for (int i = 0; i < PORT_ID_TYPE_1.length; i++) {
			PORT_ID_TYPE_1[i] = i;
		}
		for (int i = 0; i < PORT_ID_TYPE_2.length; i++) {
			// i / 8 picks the cluster and i % 8 the letter. Index 9 gives 1 * 16 + 1 = 17, which
			// is cluster 2, letter B.
			PORT_ID_TYPE_2[i] = i / 8 * LETTERS.length() + i % 8;
		}
	}

	/**
	 * One controller: ID 17 gives "CL2-B" and ID 255 gives "CLG-R".
	 */
	public static final String[] PORT_NAME_RAID700_RAID800 = names(1, 256);
	public static final String[] PORT_NAME_HM700 = new String[PORT_ID_TYPE_2.length];
	public static final String[] PORT_NAME_HM800S = names(2, 8);
	public static final String[] PORT_NAME_HM800M = names(2, 32);
	public static final String[] PORT_NAME_HM800H = names(2, 64);
	public static final String[] PORT_NAME_HM850XS = names(2, 4);
	public static final String[] PORT_NAME_HM850S1_HM850S0 = names(2, 8);
	public static final String[] PORT_NAME_HM850H_HM850M3_HM850S2_HM900 = names(2, 64);
	/**
	 * IDs 0 to 191 cover clusters 1 to C.
	 */
	public static final String[] PORT_NAME_RAID900 = names(1, 192);

	static {
		// Must stay below the first static block and the PORT_NAME_HM700 field. Static
		// initializers run in text order, and this one reads PORT_ID_TYPE_2.
		for (int i = 0; i < PORT_NAME_HM700.length; i++) {
			PORT_NAME_HM700[i] = portName(PORT_ID_TYPE_2[i] / LETTERS.length(), PORT_ID_TYPE_2[i] % LETTERS.length());
		}
	}

	public static final short[][] ChaToChaidTable_HM850_HM900 = chaTable(2, 12, 16);
	public static final short[][] ChaToChaidTable_R900 = chaTable(12, 4, 4);

	public static final short[][][] PortToPortidTable_HM850_XS = portTable(2, 1, 4);
	public static final short[][][] PortToPortidTable_HM850_S1_S0 = portTable(2, 2, 8);
	public static final short[][][] PortToPortidTable_HM850_H_M3_S2_HM900 = portTable(2, 12, 64);
	public static final short[][][] PortToPortidTable_R900 = portTable(12, 4, 16);

	private PortConvertUtil() {
	}

	/**
	 * 
	 * Check whether a port ID is a port of the storage model.
	 *
	 * @param model
	 *            the storage model
	 * @param portId
	 *            the port id
	 * @return true when the port id has a port name
	 */
	public static boolean checkPortIdIsEnable(StorageModel model, int portId) {
		// Uses the same lookup as convertPortIdToPortName, so an ID counts as enabled exactly when
		// it has a name.
		return getResolver(model).resolvePortName(portId) != null;
	}

	/**
	 * 
	 * Convert a port ID to its port name, e.g. "CL1-A".
	 *
	 * @param model
	 *            the storage model
	 * @param portId
	 *            the port id
	 * @return port name; null when the port id is not found
	 */
	public static String convertPortIdToPortName(StorageModel model, int portId) {
		return getResolver(model).resolvePortName(portId);
	}

	/**
	 * 
	 * Convert a port name, e.g. "CL1-A", to its port ID.
	 *
	 * @param model
	 *            the storage model
	 * @param portName
	 *            the port name (upper case)
	 * @return port id; -1 when the port name is not found
	 */
	public static int convertPortNameToPortId(StorageModel model, String portName) {
		// Give the upper-case long form; convert a short name with convertShortNameToLongName
		// first.
		return getResolver(model).resolvePortId(portName);
	}

	/**
	 * 
	 * Convert a short port name to a long one, e.g. "1A" to "CL1-A".
	 *
	 * @param shortName
	 *            the short port name
	 * @return long port name
	 */
	public static String convertShortNameToLongName(String shortName) {
		// The first character is taken as the cluster and the rest as the letter, so "1A" gives
		// "CL1-A". The input is not validated.
		return "CL" + shortName.substring(0, 1) + "-" + shortName.substring(1);
	}

	private static PortIdResolver getResolver(StorageModel model) {
		switch (model) {
		case R700:
			return PortIdResolver.R700;
		case HM700:
			return PortIdResolver.HM700;
		case R800:
			return PortIdResolver.R800;
		case HM800S:
			return PortIdResolver.HM800S;
		case HM800M:
			return PortIdResolver.HM800M;
		case HM800H:
			return PortIdResolver.HM800H;
		case HM850XS:
			return PortIdResolver.HM850XS;
		case HM850S0:
		case HM850S1:
			return PortIdResolver.HM850S1_S0;
		case HM850S2:
		case HM850M:
		case HM850H:
		case HM900SN:
		case HM900MN:
		case HM900HN:
			return PortIdResolver.HM850H_M3_S2_HM900;
		case R900:
			return PortIdResolver.R900;
		default:
			// A model without a table throws here instead of returning null, so every public
			// method throws for it.
			throw Assert.unsupported();
		}
	}

	private static String portName(int cluster, int letter) {
		return "CL" + CLUSTERS.charAt(cluster) + "-" + LETTERS.charAt(letter);
	}

	/**
	 * Names of port IDs 0 to controllers * portsPerController - 1; see the class comment.
	 */
	private static String[] names(int controllers, int portsPerController) {
		// Controllers alternate by cluster. With 64 ports per controller, ID 16 is "CL3-A" and ID
		// 80 is "CL4-A".
		String[] names = new String[controllers * portsPerController];
		for (int id = 0; id < names.length; id++) {
			int j = id % portsPerController;
			// Example with names(2, 8) and ID 10: j is 2, the cluster index is 2 / 16 * 2 + 10 / 8
			// = 1, so the name is "CL2-C".
			names[id] = portName(j / LETTERS.length() * controllers + id / portsPerController, j % LETTERS.length());
		}
		return names;
	}

	private static short[][] chaTable(int clusters, int channels, int clusterStride) {
		short[][] table = new short[clusters][channels];
		for (int cl = 0; cl < clusters; cl++) {
			for (int ch = 0; ch < channels; ch++) {
				// HM850/HM900 uses stride 16, so cluster 1, channel 3 gives 19. R900 uses stride
				// 4, so cluster 2, channel 3 gives 11.
				table[cl][ch] = (short) (cl * clusterStride + ch);
			}
		}
		return table;
	}

	private static short[][][] portTable(int clusters, int channels, int clusterStride) {
		short[][][] table = new short[clusters][channels][4];
		for (int cl = 0; cl < clusters; cl++) {
			for (int ch = 0; ch < channels; ch++) {
				for (int port = 0; port < 4; port++) {
					// Four ports per channel. In the HM850 H table (stride 64), cluster 1, channel
					// 2, port 3 gives 64 + 8 + 3 = 75. The largest value is 191 (R900), which fits
					// in a short.
					table[cl][ch][port] = (short) (cl * clusterStride + ch * 4 + port);
				}
			}
		}
		return table;
	}
}
