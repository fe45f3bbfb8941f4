/*
 * Stand-in for the storage's service processor (SVP), a device this machine lacks: a small RMI
 * server that answers the program's RMI calls from a model of one storage array. Not the device's
 * own code; see stubs/svp/ for its seed file.
 */
package svpstub;

import com.elbelio.sanproject.data.SanDataException;
import com.elbelio.sanproject.data.SanList;
import com.elbelio.sanproject.data.SanObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * The state of the one storage array the stand-in serves: its identity, the vendor flags of the
 * login, the storage users and user groups, the resource groups, the installed licence keys, the
 * channel boards, the LDEVs, the parity groups and their drives, the SNMP settings, and at run time the sessions'
 * locks. It is seeded from a properties file (see stubs/svp/) and changed by the calls that change
 * it. Every access is synchronized on the state. What the resource groups hold, and the groups
 * made or deleted at run time, are the RAID Manager stand-in's ({@link RaidManagerState}).
 */
final class ArrayState {

	/** A storage user. authentication: 1 = password, 2 = external. */
	static final class User {
		final String name;
		String password;
		int authentication;
		final List<String> groups = new ArrayList<String>();
		boolean enabled;
		final boolean builtin;

		User(String name, String password, int authentication, List<String> groups, boolean enabled,
				boolean builtin) {
			this.name = name;
			this.password = password;
			this.authentication = authentication;
			this.groups.addAll(groups);
			this.enabled = enabled;
			this.builtin = builtin;
		}
	}

	/** A user group: its roles, role bits, resource group bits and the all-resource-groups flag. */
	static final class UserGroup {
		final String name;
		final String[] roles;
		final BitSet authBits;
		final BitSet resourceGroupBits;
		final boolean allResourceGroups;
		final boolean builtin;

		UserGroup(String name, String[] roles, BitSet authBits, BitSet resourceGroupBits,
				boolean allResourceGroups, boolean builtin) {
			this.name = name;
			this.roles = roles;
			this.authBits = authBits;
			this.resourceGroupBits = resourceGroupBits;
			this.allResourceGroups = allResourceGroups;
			this.builtin = builtin;
		}
	}

	/** An installed program product licence key. */
	static final class LicenseKey {
		final String ppId;
		final String name;
		final int keyKind;
		final int installStatus;
		final int detailStatus;
		/** Permitted capacity in TB, -1 for unlimited. */
		final int permitVolume;

		LicenseKey(String ppId, String name, int keyKind, int installStatus, int detailStatus, int permitVolume) {
			this.ppId = ppId;
			this.name = name;
			this.keyKind = keyKind;
			this.installStatus = installStatus;
			this.detailStatus = detailStatus;
			this.permitVolume = permitVolume;
		}
	}

	/** A channel board (CHA): ID, location, chassis, cluster and package type. */
	static final class ChannelBoard {
		final short id;
		final String location;
		final short chassis;
		final short cluster;
		final byte packageType;

		ChannelBoard(short id, String location, short chassis, short cluster, byte packageType) {
			this.id = id;
			this.location = location;
			this.chassis = chassis;
			this.cluster = cluster;
			this.packageType = packageType;
		}
	}

	/**
	 * A parity group as the RMI detail calls report it: drive type code, detailed drive type code,
	 * drive speed (rpm), copy-back mode and encryption (1 = on).
	 */
	static final class ParityGroup {
		final int fb4;
		final int pg;
		final byte driveType;
		final byte driveTypeDetail;
		final int rpm;
		final int copyBackMode;
		final int encryption;

		ParityGroup(int fb4, int pg, byte driveType, byte driveTypeDetail, int rpm, int copyBackMode, int encryption) {
			this.fb4 = fb4;
			this.pg = pg;
			this.driveType = driveType;
			this.driveTypeDetail = driveTypeDetail;
			this.rpm = rpm;
			this.copyBackMode = copyBackMode;
			this.encryption = encryption;
		}
	}

	/**
	 * A physical drive: its location (HDDnn-nn), CDEV and RDEV, parity group, serial number, drive
	 * model (kind), nominal capacity and capacity in 512-byte blocks.
	 */
	static final class Drive {
		final String location;
		final int cdev;
		final int rdev;
		final ParityGroup parityGroup;
		final String serialNumber;
		final String kind;
		final String specCapacity;
		final long blocks;

		Drive(String location, int cdev, int rdev, ParityGroup parityGroup, String serialNumber, String kind,
				String specCapacity, long blocks) {
			this.location = location;
			this.cdev = cdev;
			this.rdev = rdev;
			this.parityGroup = parityGroup;
			this.serialNumber = serialNumber;
			this.kind = kind;
			this.specCapacity = specCapacity;
			this.blocks = blocks;
		}
	}

	/** Result codes of the user changes (0 = done), reported as the data's error code. */
	static final int USER_OK = 0;
	static final int USER_ERROR_DETECT = 1;
	static final int USER_EXISTS = 9101;
	static final int USER_NOT_FOUND = 9102;
	static final int USER_GROUP_NOT_FOUND = 9103;
	static final int USER_BUILTIN = 9104;
	static final int USER_BAD_REQUEST = 9105;

	// identity
	final int serialNumber;
	final String storageType;
	final String serverVersion;
	final String fullSerialNumber;
	final String productName;
	final String mainVersion;
	final String mibVersion;
	final String servProgVersion;
	final String sysContact;
	final String sysName;
	final String sysLocation;
	final String localNetworkAddress;
	final String localNetworkSubnetMask;

	// where the stand-in listens
	final String rmiHost;
	final int rmiPort;
	/** PKCS12 key store of the TLS registry (HM800 series and later), or null for plain sockets. */
	final String tlsKeyStore;
	final String tlsKeyStorePassword;

	/** Trust store for TLS calls of the stand-in itself (behind a supervisor), or null. */
	final String tlsTrustStore;
	/**
	 * Behind the supervisor's RMI server (SanRmiServer): the port of its public (TLS) registry on
	 * rmi.host, where the control object is bound, and of its private registry on this host, where
	 * the supervisor finds this storage's server; 0 when the stand-in has its own registry.
	 */
	final int supervisorRegistryPort;
	final int privateRegistryPort;

	// the supervisor of an HM800-series array (SANreadAllStorageManagementServers)
	/** Output model number (8320, 8340, 8360 ...), 0 for an array without a supervisor. */
	final int modelNumber;
	/** Bind name of the control object that the supervisor reports. */
	final String controlBindName;
	/** The controllers' (GUM) IPv4 addresses, the first one the GUM address. */
	final List<String> gumAddresses;
	/** Roles and their role bits (ACCreadAllRoles); a user group's bits are those of its roles. */
	private final Map<String, BitSet> roles = new LinkedHashMap<String, BitSet>();

	// vendor of the login result
	final Set<Integer> acceptedVendorIds = new LinkedHashSet<Integer>();
	final boolean makerBrand;
	final boolean partnerBrand;
	final boolean internal;
	final boolean external;
	final int oemType;
	/** The vendor ID and account of the program on the service processor (vendor.programId, -1: none). */
	final int programVendorId;
	final String programUser;

	private final Map<String, User> users = new LinkedHashMap<String, User>();
	private final Map<String, UserGroup> userGroups = new LinkedHashMap<String, UserGroup>();
	private final Map<Integer, String> resourceGroups = new LinkedHashMap<Integer, String>();
	private final List<LicenseKey> licenseKeys = new ArrayList<LicenseKey>();
	private final List<ChannelBoard> channelBoards = new ArrayList<ChannelBoard>();
	/** The disk boards (DKAs), as channel boards with no package type. */
	private final List<ChannelBoard> diskBoards = new ArrayList<ChannelBoard>();
	/** LDEVs as {LDKC, CU, LDEV}. */
	private final List<short[]> ldevs = new ArrayList<short[]>();
	private final List<ParityGroup> parityGroups = new ArrayList<ParityGroup>();
	private final List<Drive> drives = new ArrayList<Drive>();
	/** The resource groups and their resources, shared with the RAID Manager stand-in. */
	final RaidManagerState raidManagerState;
	private SanObject snmpSetting;

	// locks
	private SessionObject storageLockOwner;
	private Date storageLockTime;
	private SessionObject svpLockOwner;
	private final Map<Integer, SessionObject> resourceLockOwners = new LinkedHashMap<Integer, SessionObject>();
	private final Map<Integer, Date> resourceLockTimes = new LinkedHashMap<Integer, Date>();

	private int nextSessionNumber = 1;

	private ArrayState(Properties p) throws SanDataException {
		serialNumber = Integer.parseInt(get(p, "array.serialNumber"));
		storageType = get(p, "array.storageType");
		serverVersion = get(p, "array.serverVersion");
		fullSerialNumber = p.getProperty("array.fullSerialNumber", String.valueOf(serialNumber));
		productName = p.getProperty("array.productName", "");
		mainVersion = p.getProperty("array.mainVersion", "");
		mibVersion = p.getProperty("array.mibVersion", "");
		servProgVersion = p.getProperty("array.servProgVersion", serverVersion);
		sysContact = p.getProperty("array.sysContact", "");
		sysName = p.getProperty("array.sysName", "");
		sysLocation = p.getProperty("array.sysLocation", "");
		localNetworkAddress = p.getProperty("array.localNetworkAddress", "");
		localNetworkSubnetMask = p.getProperty("array.localNetworkSubnetMask", "");

		rmiHost = p.getProperty("rmi.host", "127.0.0.1");
		rmiPort = Integer.parseInt(p.getProperty("rmi.port", "1099"));
		tlsKeyStore = p.getProperty("rmi.tls.keyStore");
		tlsKeyStorePassword = p.getProperty("rmi.tls.keyStorePassword", "");
		tlsTrustStore = p.getProperty("rmi.tls.trustStore");
		supervisorRegistryPort = Integer.parseInt(p.getProperty("supervisor.registryPort", "0"));
		privateRegistryPort = Integer.parseInt(p.getProperty("supervisor.privateRegistryPort", "0"));
		modelNumber = Integer.parseInt(p.getProperty("array.modelNumber", "0"));
		controlBindName = p.getProperty("array.controlBindName", "RMIControl");
		gumAddresses = list(p, "array.gumAddresses");
		for (String role : list(p, "roles")) {
			roles.put(role, bits(p, "role." + role + ".authBits"));
		}

		for (String id : list(p, "vendor.acceptedIds")) {
			acceptedVendorIds.add(Integer.decode(id));
		}
		makerBrand = flag(p, "vendor.makerBrand", false);
		partnerBrand = flag(p, "vendor.partnerBrand", false);
		internal = flag(p, "vendor.internal", false);
		external = flag(p, "vendor.external", false);
		oemType = Integer.parseInt(p.getProperty("vendor.oemType", "0"));
		programVendorId = Integer.decode(p.getProperty("vendor.programId", "-1").trim());
		programUser = p.getProperty("vendor.programUser", "").trim();

		for (String rsg : list(p, "resourceGroups")) {
			resourceGroups.put(Integer.valueOf(rsg), p.getProperty("resourceGroup." + rsg + ".name", ""));
		}
		for (String name : list(p, "userGroups")) {
			String k = "userGroup." + name + ".";
			String[] groupRoles = list(p, k + "roles").toArray(new String[0]);
			// without its own role bits, a group has those of its roles (roles=, role.NAME.authBits=)
			userGroups.put(name, new UserGroup(name, groupRoles,
					p.containsKey(k + "authBits") ? bits(p, k + "authBits") : roleBits(groupRoles),
					bits(p, k + "resourceGroups"), flag(p, k + "allResourceGroups", false), flag(p, k + "builtin", false)));
		}
		for (String name : list(p, "users")) {
			String k = "user." + name + ".";
			users.put(name, new User(name, p.getProperty(k + "password", ""),
					Integer.parseInt(p.getProperty(k + "authentication", "1")), list(p, k + "groups"),
					flag(p, k + "enabled", true), flag(p, k + "builtin", false)));
		}
		for (String ppId : list(p, "licenseKeys")) {
			String k = "licenseKey." + ppId + ".";
			licenseKeys.add(new LicenseKey(ppId, p.getProperty(k + "name", ""),
					Integer.parseInt(p.getProperty(k + "keyKind", "0")),
					Integer.parseInt(p.getProperty(k + "installStatus", "1")),
					Integer.parseInt(p.getProperty(k + "detailStatus", p.getProperty(k + "installStatus", "1"))),
					Integer.parseInt(p.getProperty(k + "permitVolume", "-1"))));
		}
		for (String n : list(p, "channelBoards")) {
			String[] f = get(p, "channelBoard." + n).split("\\|", -1);
			channelBoards.add(new ChannelBoard(Short.parseShort(f[0].trim()), f[1].trim(), Short.parseShort(f[2].trim()),
					Short.parseShort(f[3].trim()), (byte) Integer.parseInt(f[4].trim())));
		}
		for (String n : list(p, "diskBoards")) {
			String[] f = get(p, "diskBoard." + n).split("\\|", -1);
			diskBoards.add(new ChannelBoard(Short.parseShort(f[0].trim()), f[1].trim(), Short.parseShort(f[2].trim()),
					Short.parseShort(f[3].trim()), (byte) 0));
		}
		for (String ldev : list(p, "ldevs")) {
			String[] f = ldev.split(":");
			ldevs.add(new short[] { Short.parseShort(f[0], 16), Short.parseShort(f[1], 16), Short.parseShort(f[2], 16) });
		}
		for (String id : list(p, "parityGroups")) {
			String[] n = id.split("-");
			String[] f = get(p, "parityGroup." + id).split("\\|", -1);
			parityGroups.add(new ParityGroup(Integer.parseInt(n[0]), Integer.parseInt(n[1]), Byte.parseByte(f[0].trim()),
					Byte.parseByte(f[1].trim()), Integer.parseInt(f[2].trim()), Integer.parseInt(f[3].trim()),
					Integer.parseInt(f[4].trim())));
		}
		for (ParityGroup pg : parityGroups) {
			for (String location : list(p, "parityGroup." + pg.fb4 + "-" + pg.pg + ".drives")) {
				int rdev = drives.size();
				drives.add(new Drive(location, 0, rdev, pg, p.getProperty("drive.serialPrefix", "") + rdev,
						get(p, "drive.kind"), get(p, "drive.specCapacity"), Long.parseLong(get(p, "drive.blocks"))));
			}
		}
		raidManagerState = new RaidManagerState(p.getProperty("raidManager.stateDir"), serialNumber, resourceGroups);
		snmpSetting = snmp(p);
		mirrorRoles();
	}

	/**
	 * Reads the seed file.
	 */
	static ArrayState load(Path seedFile) throws IOException, SanDataException {
		Properties p = new Properties();
		try (InputStream in = Files.newInputStream(seedFile)) {
			p.load(in);
		}
		return new ArrayState(p);
	}

	private static String get(Properties p, String key) {
		String value = p.getProperty(key);
		if (value == null) {
			throw new IllegalArgumentException("the seed file has no " + key);
		}
		return value.trim();
	}

	private static boolean flag(Properties p, String key, boolean defaultValue) {
		return Boolean.parseBoolean(p.getProperty(key, String.valueOf(defaultValue)).trim());
	}

	/** A comma-separated list; empty when the key is missing or blank. */
	private static List<String> list(Properties p, String key) {
		List<String> items = new ArrayList<String>();
		for (String item : p.getProperty(key, "").split(",")) {
			if (!item.trim().isEmpty()) {
				items.add(item.trim());
			}
		}
		return items;
	}

	private static BitSet bits(Properties p, String key) {
		BitSet bits = new BitSet();
		for (String bit : list(p, key)) {
			bits.set(Integer.parseInt(bit));
		}
		return bits;
	}

	/**
	 * Builds the SNMP settings tree ("SnmpSetting") of the key-value functions from the snmp.*
	 * keys.
	 */
	private static SanObject snmp(Properties p) throws SanDataException {
		SanObject setting = new SanObject("SnmpSetting");
		setting.putBoolean("SnmpAvailable", flag(p, "snmp.available", false));
		setting.putInt("SnmpVersion", Integer.parseInt(p.getProperty("snmp.version", "0")));
		setting.putString("EngineId", p.getProperty("snmp.engineId", ""));
		SanObject systemGroup = setting.newObj("SystemGroup");
		systemGroup.putString("SystemName", p.getProperty("snmp.systemName", ""));
		systemGroup.putString("SystemContact", p.getProperty("snmp.systemContact", ""));
		systemGroup.putString("SystemLocation", p.getProperty("snmp.systemLocation", ""));
		SanObject v1v2c = setting.newObj("V1V2c");
		SanList traps = v1v2c.newList("TrapSettings");
		for (String community : list(p, "snmp.v1v2c.traps")) {
			SanObject trap = traps.addObj();
			trap.putString("CommunityName", community);
			managers(trap, list(p, "snmp.v1v2c.trap." + community + ".managers"));
		}
		SanList requests = v1v2c.newList("RequestSettings");
		for (String community : list(p, "snmp.v1v2c.requests")) {
			SanObject request = requests.addObj();
			request.putString("CommunityName", community);
			request.putBoolean("ManagerAvailable", flag(p, "snmp.v1v2c.request." + community + ".managerAvailable", false));
			managers(request, list(p, "snmp.v1v2c.request." + community + ".managers"));
		}
		return setting;
	}

	/** The "Managers" list of IPv4 addresses (IpType 0). */
	private static void managers(SanObject parent, List<String> addresses) throws SanDataException {
		ipv4Addresses(parent, "Managers", addresses);
	}

	/** A list of IPv4 addresses (IpType 0, Ipv4Address). */
	static void ipv4Addresses(SanObject parent, String listKey, List<String> addresses) throws SanDataException {
		SanList managers = parent.newList(listKey);
		for (String address : addresses) {
			String[] octets = address.split("\\.");
			int[] ipv4 = new int[4];
			for (int i = 0; i < 4; i++) {
				ipv4[i] = Integer.parseInt(octets[i]);
			}
			SanObject manager = managers.addObj();
			manager.putInt("IpType", 0);
			manager.putMember("Ipv4Address", ipv4);
		}
	}

	// ---------------------------------------------------------------------------------- sessions

	synchronized String newSessionName() {
		return "SvpSession" + (nextSessionNumber++);
	}

	/**
	 * @return whether a login is the program on the service processor's own: its account under its vendor
	 *         ID. The account's secret is hidden in the program's code, which the stand-in does not hold,
	 *         so it takes the account by name and vendor ID.
	 */
	boolean isProgramLogin(String userName, int vendorId) {
		return vendorId == programVendorId && userName.equals(programUser);
	}

	/**
	 * @return the user when the name and password match an enabled account, otherwise null
	 */
	synchronized User authenticate(String userName, String password) {
		User user = users.get(userName);
		if (user == null || !user.enabled || user.password == null || !user.password.equals(password)) {
			return null;
		}
		return user;
	}

	// ------------------------------------------------------------------------------------- users

	synchronized List<User> users() {
		return new ArrayList<User>(users.values());
	}

	synchronized List<UserGroup> userGroups() {
		return new ArrayList<UserGroup>(userGroups.values());
	}

	/**
	 * Adds a user.
	 *
	 * @return {@link #USER_OK} or the error code
	 */
	synchronized int addUser(String name, String password, int authentication, String[] groups, boolean enabled) {
		if (name == null || name.isEmpty() || (authentication == 1 && (password == null || password.isEmpty()))) {
			return USER_BAD_REQUEST;
		}
		if (users.containsKey(name)) {
			return USER_EXISTS;
		}
		List<String> groupList = groups == null ? new ArrayList<String>() : Arrays.asList(groups);
		if (!userGroups.keySet().containsAll(groupList)) {
			return USER_GROUP_NOT_FOUND;
		}
		users.put(name, new User(name, password, authentication, groupList, enabled, false));
		return USER_OK;
	}

	/**
	 * Changes a user: 2 = new password, 3 = add the user to the groups, 4 = remove the user from
	 * the groups.
	 *
	 * @return {@link #USER_OK} or the error code
	 */
	synchronized int changeUser(int kind, String name, String password, String[] groups) {
		User user = users.get(name);
		if (user == null) {
			return USER_NOT_FOUND;
		}
		List<String> groupList = groups == null ? new ArrayList<String>() : Arrays.asList(groups);
		switch (kind) {
		case 2:
			if (password == null || password.isEmpty()) {
				return USER_BAD_REQUEST;
			}
			user.password = password;
			return USER_OK;
		case 3:
			if (!userGroups.keySet().containsAll(groupList)) {
				return USER_GROUP_NOT_FOUND;
			}
			for (String group : groupList) {
				if (!user.groups.contains(group)) {
					user.groups.add(group);
				}
			}
			return USER_OK;
		case 4:
			if (!user.groups.containsAll(groupList)) {
				return USER_GROUP_NOT_FOUND;
			}
			user.groups.removeAll(groupList);
			return USER_OK;
		default:
			return USER_BAD_REQUEST;
		}
	}

	/**
	 * Deletes a user; built-in users stay.
	 *
	 * @return {@link #USER_OK} or the error code
	 */
	synchronized int deleteUser(String name) {
		User user = users.get(name);
		if (user == null) {
			return USER_NOT_FOUND;
		}
		if (user.builtin) {
			return USER_BUILTIN;
		}
		users.remove(name);
		return USER_OK;
	}

	// ------------------------------------------------------------------- user groups (key-value)

	synchronized Map<String, BitSet> roles() {
		return new LinkedHashMap<String, BitSet>(roles);
	}

	/**
	 * @return the role bits of the roles, or null when one of them is not a role of the array
	 */
	synchronized BitSet roleBits(String[] roleNames) {
		BitSet bits = new BitSet();
		for (String role : roleNames) {
			if (!roles.containsKey(role)) {
				return null;
			}
			bits.or(roles.get(role));
		}
		return bits;
	}

	/**
	 * Adds a user group with the given roles (null for none) and resource groups.
	 *
	 * @return {@link #USER_OK} or the error code
	 */
	synchronized int addUserGroup(String name, String[] roleNames, BitSet resourceGroupBits, boolean allResourceGroups) {
		if (name == null || name.isEmpty()) {
			return USER_BAD_REQUEST;
		}
		if (userGroups.containsKey(name)) {
			return USER_EXISTS;
		}
		String[] groupRoles = roleNames == null ? new String[0] : roleNames;
		BitSet authBits = roleBits(groupRoles);
		if (authBits == null) {
			return USER_BAD_REQUEST;
		}
		userGroups.put(name, new UserGroup(name, groupRoles, authBits,
				resourceGroupBits == null ? new BitSet() : resourceGroupBits, allResourceGroups, false));
		return USER_OK;
	}

	/**
	 * Changes a user group that is not built in: its name (newName), roles, resource groups or
	 * all-resource-groups flag, whichever is not null. A renamed group keeps its users.
	 *
	 * @return {@link #USER_OK} or the error code
	 */
	synchronized int changeUserGroup(String name, String newName, String[] roleNames, BitSet resourceGroupBits,
			Boolean allResourceGroups) {
		UserGroup group = userGroups.get(name);
		if (group == null) {
			return USER_GROUP_NOT_FOUND;
		}
		if (group.builtin) {
			return USER_BUILTIN;
		}
		if (newName != null && !newName.equals(name) && (newName.isEmpty() || userGroups.containsKey(newName))) {
			return newName.isEmpty() ? USER_BAD_REQUEST : USER_EXISTS;
		}
		String[] groupRoles = roleNames == null ? group.roles : roleNames;
		BitSet authBits = roleBits(groupRoles);
		if (authBits == null) {
			return USER_BAD_REQUEST;
		}
		String groupName = newName == null ? name : newName;
		UserGroup changed = new UserGroup(groupName, groupRoles, authBits,
				resourceGroupBits == null ? group.resourceGroupBits : resourceGroupBits,
				allResourceGroups == null ? group.allResourceGroups : allResourceGroups.booleanValue(), false);
		Map<String, UserGroup> groups = new LinkedHashMap<String, UserGroup>(userGroups);
		userGroups.clear();
		for (Map.Entry<String, UserGroup> e : groups.entrySet()) {
			userGroups.put(e.getKey().equals(name) ? groupName : e.getKey(), e.getKey().equals(name) ? changed : e.getValue());
		}
		for (User user : users.values()) {
			user.groups.replaceAll(g -> g.equals(name) ? groupName : g);
		}
		return USER_OK;
	}

	/**
	 * Deletes user groups that are not built in and hold no user; all or none.
	 *
	 * @return {@link #USER_OK} or the error code
	 */
	synchronized int deleteUserGroups(List<String> names) {
		for (String name : names) {
			UserGroup group = userGroups.get(name);
			if (group == null) {
				return USER_GROUP_NOT_FOUND;
			}
			if (group.builtin) {
				return USER_BUILTIN;
			}
			for (User user : users.values()) {
				if (user.groups.contains(name)) {
					return USER_BAD_REQUEST;
				}
			}
		}
		userGroups.keySet().removeAll(names);
		return USER_OK;
	}

	/**
	 * The role bits, resource group bits and all-resource-groups flag of a user: those of their
	 * groups, OR-ed.
	 */
	synchronized Object[] permissions(User user) {
		BitSet authBits = new BitSet();
		BitSet resourceGroupBits = new BitSet();
		boolean all = false;
		for (String name : user.groups) {
			UserGroup group = userGroups.get(name);
			if (group != null) {
				authBits.or(group.authBits);
				resourceGroupBits.or(group.resourceGroupBits);
				all |= group.allResourceGroups;
			}
		}
		return new Object[] { authBits, resourceGroupBits, all };
	}

	/**
	 * Keeps each user's role bits (those of their groups) in the RAID Manager stand-in's state
	 * (userRoleBits), which refuses a change by a user without a role that changes the array.
	 */
	void mirrorRoles() {
		Map<String, List<Integer>> bits = new LinkedHashMap<String, List<Integer>>();
		synchronized (this) {
			for (User user : users.values()) {
				List<Integer> set = new ArrayList<Integer>();
				((BitSet) permissions(user)[0]).stream().forEach(set::add);
				bits.put(user.name, set);
			}
		}
		try {
			raidManagerState.putSetting("userRoleBits", bits);
		} catch (IOException e) {
			Main.log("cannot update the RAID Manager stand-in's user roles: " + e);
		}
	}

	// ------------------------------------------------------------------------------ array data

	synchronized List<LicenseKey> licenseKeys() {
		return new ArrayList<LicenseKey>(licenseKeys);
	}

	synchronized List<ChannelBoard> channelBoards() {
		return new ArrayList<ChannelBoard>(channelBoards);
	}

	synchronized List<ChannelBoard> diskBoards() {
		return new ArrayList<ChannelBoard>(diskBoards);
	}

	/**
	 * @return the LDEVs as {LDKC, CU, LDEV}: the ones the RAID Manager stand-in's state defines, the
	 *         seed's until that state exists
	 */
	synchronized List<short[]> ldevs() {
		try {
			Map<Integer, RaidManagerState.Ldev> defined = raidManagerState.ldevs();
			if (defined != null) {
				List<short[]> list = new ArrayList<short[]>();
				for (int id : defined.keySet()) {
					list.add(new short[] { (short) (id >> 16), (short) ((id >> 8) & 0xff), (short) (id & 0xff) });
				}
				return list;
			}
		} catch (IOException e) {
			Main.log("cannot read the RAID Manager stand-in's LDEVs: " + e);
		}
		return new ArrayList<short[]>(ldevs);
	}

	synchronized List<ParityGroup> parityGroups() {
		return new ArrayList<ParityGroup>(parityGroups);
	}

	synchronized List<Drive> drives() {
		return new ArrayList<Drive>(drives);
	}

	synchronized Set<Integer> resourceGroupIds() {
		return new LinkedHashSet<Integer>(resourceGroups.keySet());
	}

	synchronized SanObject snmpSetting() {
		return snmpSetting.clone();
	}

	synchronized void setSnmpSetting(SanObject setting) {
		snmpSetting = setting.clone();
	}

	// ------------------------------------------------------------------------------------- locks

	/**
	 * Locks the whole storage for the session.
	 *
	 * @return false when another session holds the storage lock or a resource group lock
	 */
	synchronized boolean lockStorage(SessionObject session) {
		if (storageLockOwner != null && storageLockOwner != session) {
			return false;
		}
		for (SessionObject owner : resourceLockOwners.values()) {
			if (owner != session) {
				return false;
			}
		}
		if (storageLockOwner == null) {
			storageLockOwner = session;
			storageLockTime = new Date();
		}
		return true;
	}

	synchronized void unlockStorage(SessionObject session) {
		if (storageLockOwner == session) {
			storageLockOwner = null;
			storageLockTime = null;
		}
	}

	/**
	 * Locks the service processor (the pseudo SVP lock) for the session.
	 *
	 * @return false when another session holds it or the storage lock
	 */
	synchronized boolean lockSvp(SessionObject session) {
		if ((svpLockOwner != null && svpLockOwner != session)
				|| (storageLockOwner != null && storageLockOwner != session)) {
			return false;
		}
		svpLockOwner = session;
		return true;
	}

	synchronized void unlockSvp(SessionObject session) {
		if (svpLockOwner == session) {
			svpLockOwner = null;
		}
	}

	/**
	 * Locks the given resource groups for the session, all or none.
	 *
	 * @return false when another session holds one of them or the storage lock
	 */
	synchronized boolean lockResourceGroups(SessionObject session, BitSet resourceGroupIds) {
		if (storageLockOwner != null && storageLockOwner != session) {
			return false;
		}
		for (int id = resourceGroupIds.nextSetBit(0); id >= 0; id = resourceGroupIds.nextSetBit(id + 1)) {
			SessionObject owner = resourceLockOwners.get(id);
			if (owner != null && owner != session) {
				return false;
			}
		}
		Date now = new Date();
		for (int id = resourceGroupIds.nextSetBit(0); id >= 0; id = resourceGroupIds.nextSetBit(id + 1)) {
			if (resourceLockOwners.put(id, session) == null) {
				resourceLockTimes.put(id, now);
			}
		}
		return true;
	}

	synchronized void unlockResourceGroups(SessionObject session, BitSet resourceGroupIds) {
		for (int id = resourceGroupIds.nextSetBit(0); id >= 0; id = resourceGroupIds.nextSetBit(id + 1)) {
			if (resourceLockOwners.get(id) == session) {
				resourceLockOwners.remove(id);
				resourceLockTimes.remove(id);
			}
		}
	}

	/**
	 * @return true when a session of another user holds the storage lock, so that this session
	 *         may not change the storage
	 */
	synchronized boolean isLockedByAnotherUser(SessionObject session) {
		return storageLockOwner != null && !storageLockOwner.getUserName().equals(session.getUserName());
	}

	/**
	 * Releases every lock the session holds (at log-off).
	 */
	synchronized void releaseLocks(SessionObject session) {
		unlockStorage(session);
		unlockSvp(session);
		resourceLockOwners.values().removeIf(owner -> owner == session);
		resourceLockTimes.keySet().retainAll(resourceLockOwners.keySet());
	}

	/**
	 * One entry per locked resource group: {resource group ID, access type (0 = storage lock,
	 * 1 = resource group lock), lock time, session name, user name}.
	 */
	synchronized List<Object[]> locks() {
		List<Object[]> locks = new ArrayList<Object[]>();
		if (storageLockOwner != null) {
			for (Integer id : resourceGroups.keySet()) {
				locks.add(new Object[] { id, 0, storageLockTime, storageLockOwner.getSessionName(),
						storageLockOwner.getUserName() });
			}
		}
		for (Map.Entry<Integer, SessionObject> e : resourceLockOwners.entrySet()) {
			locks.add(new Object[] { e.getKey(), 1, resourceLockTimes.get(e.getKey()), e.getValue().getSessionName(),
					e.getValue().getUserName() });
		}
		return locks;
	}
}
