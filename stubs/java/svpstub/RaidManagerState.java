/*
 * Stand-in for the storage's service processor (SVP), a device this machine lacks: a small RMI
 * server that answers the program's RMI calls from a model of one storage array. Not the device's
 * own code; see stubs/svp/ for its seed file.
 */
package svpstub;

import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.Consumer;
import java.util.function.Predicate;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * The resource groups of the array and the resources each one holds. The RAID Manager stand-in
 * (stubs/raidmgr/rmstub.py) keeps them in its state of the array, the file
 * {@code <state dir>/array-<serial>.json}, and both stand-ins describe the same array: so the
 * resource group calls read and change that file instead of a copy of their own. The file is
 * locked as the RAID Manager stand-in locks it (an fcntl lock on {@code array-<serial>.json.lock},
 * shared to read, exclusive to change) and replaced whole on a change. Until the RAID Manager
 * stand-in has made the file (at the first instance start), the seed's resource groups are
 * answered, holding nothing, and changes are refused.
 *
 * <p>Resources are named as the RAID Manager stand-in names them: LDEV numbers, parity group IDs
 * ("1-1"), port names ("CL1-A") and host groups (port name, host group number). Over RMI a port is
 * its number: 16 * cluster + port letter (R700/R800 numbering), see {@link #portNumber(String)}.
 */
final class RaidManagerState {

	/** A resource group and the resources it holds. */
	static final class ResourceGroup {
		final int id;
		final String name;
		/** The virtual storage machine (VDKC box) it belongs to; 0 = the storage itself. */
		final int virtualBoxId;
		final List<Integer> ldevs = new ArrayList<Integer>();
		final List<String> parityGroups = new ArrayList<String>();
		final List<String> ports = new ArrayList<String>();
		/** {port name, host group number} */
		final List<Object[]> hostGroups = new ArrayList<Object[]>();

		ResourceGroup(int id, String name, int virtualBoxId) {
			this.id = id;
			this.name = name;
			this.virtualBoxId = virtualBoxId;
		}
	}

	/** Result codes of the changes (0 = done), reported as the result of the call. */
	static final int RSG_OK = 0;
	/** Error part reported with a result code other than 0. */
	static final int RSG_ERROR_PART = 2;
	static final int RSG_NAME_IN_USE = 9201;
	static final int RSG_NOT_FOUND = 9202;
	static final int RSG_NOT_EMPTY = 9203;
	/** The resource is in another resource group than the change needs it to be in. */
	static final int RSG_RESOURCE_BUSY = 9204;
	static final int RSG_RESOURCE_NOT_FOUND = 9205;
	/** Resource group 0 (meta_resource) can't be deleted. */
	static final int RSG_DEFAULT_GROUP = 9206;
	/** The array has no RAID Manager stand-in state yet. */
	static final int RSG_NO_STATE = 9207;
	/** The CLPRs other than CLPR 0 take all the array's cache, or a CLPR has none. */
	static final int CLPR_NO_CACHE = 9301;

	private static final String CLUSTERS = "123456789ABCDEFG";
	private static final String PORT_LETTERS = "ABCDEFGHJKLMNPQR";
	private static final int MAX_RESOURCE_GROUP_ID = 1023;

	private final Path file;
	private final Path lockFile;
	/** The seed's resource groups: answered while there is no state file. */
	private final Map<Integer, String> seedGroups;
	private final ObjectMapper json = new ObjectMapper();

	/**
	 * @param stateDir the RAID Manager stand-in's state folder: the seed's raidManager.stateDir,
	 *        else $RMSTUB_STATE_DIR, else /HORCM/stub-state (the stand-in's defaults)
	 */
	RaidManagerState(String stateDir, int serialNumber, Map<Integer, String> seedGroups) {
		String dir = stateDir;
		if (dir == null || dir.trim().isEmpty()) {
			dir = System.getenv("RMSTUB_STATE_DIR");
		}
		if (dir == null || dir.isEmpty()) {
			dir = "/HORCM/stub-state";
		}
		this.file = Paths.get(dir.trim(), "array-" + serialNumber + ".json");
		this.lockFile = Paths.get(dir.trim(), "array-" + serialNumber + ".json.lock");
		this.seedGroups = new LinkedHashMap<Integer, String>(seedGroups);
	}

	// ------------------------------------------------------------------------------------ reads

	/**
	 * @return the resource groups in ID order, each with the resources it holds
	 */
	synchronized List<ResourceGroup> resourceGroups() throws IOException {
		List<ResourceGroup> groups = new ArrayList<ResourceGroup>();
		if (!Files.exists(file)) {
			for (Map.Entry<Integer, String> e : seedGroups.entrySet()) {
				groups.add(new ResourceGroup(e.getKey(), e.getValue(), 0));
			}
			return groups;
		}
		Map<String, Object> array;
		try (FileChannel channel = FileChannel.open(lockFile, StandardOpenOption.CREATE, StandardOpenOption.READ,
				StandardOpenOption.WRITE); FileLock lock = channel.lock(0, Long.MAX_VALUE, true)) {
			array = read();
		}
		Map<Integer, ResourceGroup> byId = new LinkedHashMap<Integer, ResourceGroup>();
		List<Object> virtualSerials = new ArrayList<Object>();
		for (Map<String, Object> rsg : maps(array.get("resourceGroups"))) {
			Object virtualSerial = rsg.get("vSerial");
			if (virtualSerial != null && !virtualSerials.contains(virtualSerial)) {
				virtualSerials.add(virtualSerial);
			}
			int id = number(rsg.get("id"));
			byId.put(id, new ResourceGroup(id, (String) rsg.get("name"),
					virtualSerial == null ? 0 : virtualSerials.indexOf(virtualSerial) + 1));
		}
		TreeSet<Integer> ldevIds = new TreeSet<Integer>();
		for (Map<String, Object> ldev : maps(ldevs(array).values())) {
			ldevIds.add(number(ldev.get("id")));
		}
		ldevIds.addAll(keys(map(array.get("ldevRsg"))));
		for (int ldev : ldevIds) {
			add(byId, ldevGroup(array, ldev), g -> g.ldevs.add(ldev));
		}
		for (Map<String, Object> pg : maps(array.get("parityGroups"))) {
			add(byId, group(pg), g -> g.parityGroups.add((String) pg.get("id")));
		}
		for (Map<String, Object> port : maps(array.get("ports"))) {
			add(byId, group(port), g -> g.ports.add((String) port.get("id")));
		}
		for (Map<String, Object> hg : maps(array.get("hostGroups"))) {
			add(byId, group(hg), g -> g.hostGroups.add(new Object[] { hg.get("port"), number(hg.get("gid")) }));
		}
		groups.addAll(byId.values());
		groups.sort((a, b) -> Integer.compare(a.id, b.id));
		return groups;
	}

	/**
	 * A pair ("pairs") or a snapshot ("snapshots") of the RAID Manager stand-in's state, with the
	 * status it shows now: while its copy runs (until "until") the copy's status, then its end status.
	 */
	static final class Copy {
		final int pvol;
		/** null: a snapshot without a secondary volume */
		final Integer svol;
		final int mu;
		/** COPY, RCPY, PAIR, PSUS, PSUE */
		final String status;
		/** "N" a local clone, "C" a volume migration (pairs only) */
		final String copyMode;
		/** "local" or "remote" (pairs only) */
		final String kind;
		/** the consistency group; null: none */
		final Integer ctg;
		/** the copy's progress (%) */
		final int progress;
		/** split time (seconds since 1970); null: not split */
		final Long splitTime;
		/** the snapshot group and pool (snapshots only) */
		final String group;
		final Integer pool;
		final Map<String, Object> raw;

		Copy(Map<String, Object> c, double now) {
			raw = c;
			pvol = number(c.get("pvol"));
			svol = c.get("svol") == null ? null : Integer.valueOf(number(c.get("svol")));
			mu = c.get("mu") == null ? 0 : number(c.get("mu"));
			Object until = c.get("until");
			boolean copying = until != null && now < ((Number) until).doubleValue();
			status = (String) (copying ? c.get("during") : c.get("status"));
			progress = copying ? (int) Math.min(99, 100 - 100 * (((Number) until).doubleValue() - now) / COPY_SECONDS) : 100;
			copyMode = c.get("cm") == null ? "N" : (String) c.get("cm");
			kind = c.get("kind") == null ? "local" : (String) c.get("kind");
			ctg = c.get("ctg") instanceof Number ? Integer.valueOf(number(c.get("ctg"))) : null;
			splitTime = c.get("splitTime") instanceof Number ? Long.valueOf(((Number) c.get("splitTime")).longValue()) : null;
			group = (String) c.get("group");
			pool = c.get("pool") == null ? null : Integer.valueOf(number(c.get("pool")));
		}
	}

	/** The copy time of the RAID Manager stand-in (rmstub.py COPY_SECONDS). */
	private static final double COPY_SECONDS = 2;

	/**
	 * @param kind "pairs" or "snapshots"
	 * @return the pairs or snapshots that exist now (none while there is no state file)
	 */
	synchronized List<Copy> copies(String kind) throws IOException {
		List<Copy> copies = new ArrayList<Copy>();
		Map<String, Object> array = readShared();
		double now = System.currentTimeMillis() / 1000.0;
		for (Map<String, Object> c : maps(array.get(kind))) {
			Copy copy = new Copy(c, now);
			if (!"SMPL".equals(copy.status)) {
				copies.add(copy);
			}
		}
		return copies;
	}

	/** The model of another array of the state folder ("R800", "HM800", ...); null while it has no state. */
	String model(int serialNumber) throws IOException {
		return (String) new RaidManagerState(file.getParent().toString(), serialNumber, Map.of()).readShared().get("model");
	}

	/** The state under a shared lock; an empty one while there is no state file. */
	private Map<String, Object> readShared() throws IOException {
		if (!Files.exists(file)) {
			return new LinkedHashMap<String, Object>();
		}
		try (FileChannel channel = FileChannel.open(lockFile, StandardOpenOption.CREATE, StandardOpenOption.READ,
				StandardOpenOption.WRITE); FileLock lock = channel.lock(0, Long.MAX_VALUE, true)) {
			return read();
		}
	}

	private static void add(Map<Integer, ResourceGroup> byId, int group, Consumer<ResourceGroup> put) {
		ResourceGroup g = byId.get(group);
		if (g != null) {
			put.accept(g);
		}
	}

	/**
	 * @return the CLPRs of the array, number to name, as the RAID Manager stand-in holds them: CLPR 0
	 *         alone until another one is made
	 */
	synchronized Map<Integer, String> clprs() throws IOException {
		Map<Integer, String> clprs = new TreeMap<Integer, String>();
		clprs.put(0, "CLPR0");
		if (Files.exists(file)) {
			try (FileChannel channel = FileChannel.open(lockFile, StandardOpenOption.CREATE, StandardOpenOption.READ,
					StandardOpenOption.WRITE); FileLock lock = channel.lock(0, Long.MAX_VALUE, true)) {
				for (Map<String, Object> clpr : maps(read().get("clprs"))) {
					clprs.put(number(clpr.get("id")), (String) clpr.get("name"));
				}
			}
		}
		return clprs;
	}

	/** A defined LDEV of the array, as the RAID Manager stand-in holds it. */
	static final class Ldev {
		final int id;
		final long blocks;
		/** The number of LU paths (LUNs) to it. */
		final int paths;
		/** The pool it is a DP volume of, else -1. */
		final int pool;
		/** The pool it is a pool volume of, else -1. */
		final int poolVolumeOf;
		final int clpr;
		final boolean commandDevice;

		Ldev(int id, long blocks, int paths, int pool, int poolVolumeOf, int clpr, boolean commandDevice) {
			this.id = id;
			this.blocks = blocks;
			this.paths = paths;
			this.pool = pool;
			this.poolVolumeOf = poolVolumeOf;
			this.clpr = clpr;
			this.commandDevice = commandDevice;
		}
	}

	/**
	 * @return the defined LDEVs of the array by number, null while there is no state file
	 */
	synchronized Map<Integer, Ldev> ldevs() throws IOException {
		if (!Files.exists(file)) {
			return null;
		}
		Map<String, Object> array = readShared();
		Map<Integer, Integer> paths = new TreeMap<Integer, Integer>();
		for (Map<String, Object> lun : maps(array.get("luns"))) {
			paths.merge(number(lun.get("ldev")), 1, Integer::sum);
		}
		Map<Integer, Ldev> ldevs = new TreeMap<Integer, Ldev>();
		for (Map<String, Object> ldev : maps(ldevs(array).values())) {
			int id = number(ldev.get("id"));
			ldevs.put(id, new Ldev(id, ((Number) ldev.get("blocks")).longValue(), paths.getOrDefault(id, 0),
					ldev.get("pool") == null ? -1 : number(ldev.get("pool")),
					ldev.get("poolVol") == null ? -1 : number(ldev.get("poolVol")),
					ldev.get("clpr") == null ? 0 : number(ldev.get("clpr")), Boolean.TRUE.equals(ldev.get("cmdDev"))));
		}
		return ldevs;
	}

	/**
	 * @return the cache of the array in MB, as the RAID Manager stand-in holds it (0 while there is
	 *         no state file)
	 */
	synchronized int cacheMB() throws IOException {
		if (!Files.exists(file)) {
			return 0;
		}
		Object cache = readShared().get("cacheMB");
		return cache == null ? 0 : number(cache);
	}

	/** A CLPR of the array: its number, name, cache (MB) and parity groups. */
	static final class Clpr {
		final int id;
		final String name;
		final int cacheMB;
		final List<String> parityGroups;

		Clpr(int id, String name, int cacheMB, List<String> parityGroups) {
			this.id = id;
			this.name = name;
			this.cacheMB = cacheMB;
			this.parityGroups = parityGroups;
		}
	}

	/**
	 * @return the CLPRs in number order, CLPR 0 with the cache the others do not take, as the RAID
	 *         Manager stand-in reckons it; CLPR 0 alone, with no cache, while there is no state file
	 */
	synchronized List<Clpr> clprDetails() throws IOException {
		Map<Integer, Clpr> clprs = new TreeMap<Integer, Clpr>();
		if (!Files.exists(file)) {
			clprs.put(0, new Clpr(0, "CLPR0", 0, new ArrayList<String>()));
			return new ArrayList<Clpr>(clprs.values());
		}
		Map<String, Object> array = readShared();
		int others = 0;
		for (Map<String, Object> clpr : maps(array.get("clprs"))) {
			int id = number(clpr.get("id"));
			int cache = clpr.get("cacheMB") == null ? 0 : number(clpr.get("cacheMB"));
			others += id == 0 ? 0 : cache;
			clprs.put(id, new Clpr(id, (String) clpr.get("name"), cache, new ArrayList<String>()));
		}
		Object total = array.get("cacheMB");
		String name0 = clprs.containsKey(0) ? clprs.get(0).name : "CLPR0";
		clprs.put(0, new Clpr(0, name0, (total == null ? 0 : number(total)) - others, new ArrayList<String>()));
		for (Map<String, Object> pg : maps(array.get("parityGroups"))) {
			Clpr clpr = clprs.get(pg.get("clpr") == null ? 0 : number(pg.get("clpr")));
			(clpr == null ? clprs.get(0) : clpr).parityGroups.add((String) pg.get("id"));
		}
		return new ArrayList<Clpr>(clprs.values());
	}

	/**
	 * Sets the CLPRs of the array: the given ones (with CLPR 0, whose cache is what the others do
	 * not take) and their parity groups; the deleted ones give their parity groups and LDEVs back
	 * to CLPR 0.
	 *
	 * @return RSG_OK, CLPR_NO_CACHE when the others take all the array's cache, or
	 *         RSG_RESOURCE_NOT_FOUND for an unknown parity group
	 */
	synchronized int setClprs(List<Clpr> clprs, List<Integer> deleted) throws IOException {
		return change(array -> {
			int others = 0;
			List<Object> list = new ArrayList<Object>();
			for (Clpr clpr : clprs) {
				if (clpr.id != 0 && clpr.cacheMB <= 0) {
					return CLPR_NO_CACHE;
				}
				others += clpr.id == 0 ? 0 : clpr.cacheMB;
				Map<String, Object> entry = new LinkedHashMap<String, Object>();
				entry.put("id", clpr.id);
				entry.put("name", clpr.name);
				entry.put("cacheMB", clpr.cacheMB);
				list.add(entry);
				for (String id : clpr.parityGroups) {
					Map<String, Object> pg = find(array, "parityGroups", r -> id.equals(r.get("id")));
					if (pg == null) {
						return RSG_RESOURCE_NOT_FOUND;
					}
					pg.put("clpr", clpr.id);
				}
			}
			if (others >= number(array.get("cacheMB"))) {
				return CLPR_NO_CACHE;
			}
			for (Map<String, Object> ldev : maps(ldevs(array).values())) {
				if (ldev.get("clpr") != null && deleted.contains(number(ldev.get("clpr")))) {
					ldev.put("clpr", 0);
				}
			}
			array.put("clprs", list);
			return RSG_OK;
		});
	}

	/**
	 * @return the items of one kind of the array as the RAID Manager stand-in holds them ("ports",
	 *         "hostGroups", "luns", "wwns", "iscsiNames", "chapUsers", "parityGroups", or "ldevs" in
	 *         LDEV number order), each a map of its fields; none until the state file exists
	 */
	synchronized List<Map<String, Object>> items(String kind) throws IOException {
		if (!Files.exists(file)) {
			return new ArrayList<Map<String, Object>>();
		}
		Map<String, Object> array = readShared();
		if (!"ldevs".equals(kind)) {
			return maps(array.get(kind));
		}
		List<Map<String, Object>> ldevs = maps(ldevs(array).values());
		ldevs.sort((a, b) -> Integer.compare(number(a.get("id")), number(b.get("id"))));
		return ldevs;
	}

	// ---------------------------------------------------------------------------------- changes

	/** A change of the array state; answers a result code. */
	private interface Change {
		int apply(Map<String, Object> array);
	}

	/**
	 * Creates a resource group of the storage itself (VDKC box 0) with the lowest free ID.
	 *
	 * @return {RSG_OK or the error code, the new ID}
	 */
	synchronized int[] createResourceGroup(String name, int virtualBoxId) throws IOException {
		int[] id = { -1 };
		int result = change(array -> {
			if (virtualBoxId != 0) {
				return RSG_NOT_FOUND;
			}
			TreeSet<Integer> free = new TreeSet<Integer>();
			for (int i = 1; i <= MAX_RESOURCE_GROUP_ID; i++) {
				free.add(i);
			}
			for (Map<String, Object> rsg : maps(array.get("resourceGroups"))) {
				if (name.equals(rsg.get("name"))) {
					return RSG_NAME_IN_USE;
				}
				free.remove(number(rsg.get("id")));
			}
			Map<String, Object> rsg = new LinkedHashMap<String, Object>();
			rsg.put("id", id[0] = free.first());
			rsg.put("name", name);
			rsg.put("vSerial", null);
			rsg.put("vType", null);
			list(array, "resourceGroups").add(rsg);
			return RSG_OK;
		});
		return new int[] { result, id[0] };
	}

	/**
	 * Deletes a resource group that holds nothing.
	 *
	 * @return RSG_OK or the error code
	 */
	synchronized int deleteResourceGroup(int id) throws IOException {
		if (id == 0) {
			return RSG_DEFAULT_GROUP;
		}
		return change(array -> {
			Map<String, Object> rsg = resourceGroup(array, id);
			if (rsg == null) {
				return RSG_NOT_FOUND;
			}
			for (Map<String, Object> ldev : maps(ldevs(array).values())) {
				if (group(ldev) == id) {
					return RSG_NOT_EMPTY;
				}
			}
			if (map(array.get("ldevRsg")).containsValue(id)) {
				return RSG_NOT_EMPTY;
			}
			for (String kind : new String[] { "parityGroups", "ports", "hostGroups" }) {
				for (Map<String, Object> resource : maps(array.get(kind))) {
					if (group(resource) == id) {
						return RSG_NOT_EMPTY;
					}
				}
			}
			list(array, "resourceGroups").remove(rsg);
			return RSG_OK;
		});
	}

	/**
	 * Moves resources to a resource group: into a user group from resource group 0, or back to
	 * resource group 0 from a user group. All or none move.
	 *
	 * @param hostGroups {port name, host group number}
	 * @return RSG_OK or the error code
	 */
	synchronized int migrate(int to, List<Integer> ldevs, List<String> parityGroups, List<String> ports,
			List<Object[]> hostGroups) throws IOException {
		return change(array -> {
			if (resourceGroup(array, to) == null) {
				return RSG_NOT_FOUND;
			}
			List<Map<String, Object>> moved = new ArrayList<Map<String, Object>>();
			for (String pg : parityGroups) {
				moved.add(find(array, "parityGroups", r -> pg.equals(r.get("id"))));
			}
			for (String port : ports) {
				moved.add(find(array, "ports", r -> port.equals(r.get("id"))));
			}
			for (Object[] hg : hostGroups) {
				moved.add(find(array, "hostGroups", r -> hg[0].equals(r.get("port")) && hg[1].equals(number(r.get("gid")))));
			}
			if (moved.contains(null)) {
				return RSG_RESOURCE_NOT_FOUND;
			}
			List<Integer> groups = new ArrayList<Integer>();
			for (Map<String, Object> resource : moved) {
				groups.add(group(resource));
			}
			for (int ldev : ldevs) {
				groups.add(ldevGroup(array, ldev));
			}
			for (int from : groups) {
				if (to == 0 ? from == 0 : from != 0) {
					return RSG_RESOURCE_BUSY;
				}
			}
			for (Map<String, Object> resource : moved) {
				resource.put("rsgid", to);
			}
			Map<String, Object> ldevTable = ldevs(array);
			Map<String, Object> undefined = map(array.get("ldevRsg"));
			for (int ldev : ldevs) {
				Map<String, Object> defined = map(ldevTable.get(String.valueOf(ldev)));
				if (!defined.isEmpty()) {
					defined.put("rsgid", to);
				} else if (to != 0) {
					undefined.put(String.valueOf(ldev), to);
				} else {
					undefined.remove(String.valueOf(ldev));
				}
			}
			array.put("ldevRsg", undefined);
			return RSG_OK;
		});
	}

	/**
	 * Sets a storage user's password in the RAID Manager stand-in's users (whom raidcom -login
	 * checks); a null password removes the user.
	 */
	int setUser(String name, String password) throws IOException {
		return change(array -> {
			Map<String, Object> users = map(array.get("users"));
			if (password == null) {
				users.remove(name);
			} else {
				users.put(name, password);
			}
			array.put("users", users);
			return RSG_OK;
		});
	}

	// ------------------------------------------------------- the service processor's web server

	/**
	 * @return the whole state of the array as the RAID Manager stand-in keeps it, or null while there
	 *         is none (read by the web server stand-in, which publishes its changes)
	 */
	synchronized Map<String, Object> snapshot() throws IOException {
		if (!Files.exists(file)) {
			return null;
		}
		try (FileChannel channel = FileChannel.open(lockFile, StandardOpenOption.CREATE, StandardOpenOption.READ,
				StandardOpenOption.WRITE); FileLock lock = channel.lock(0, Long.MAX_VALUE, true)) {
			return read();
		}
	}

	/**
	 * Keeps a setting of the array (e.g. its external authentication settings) under its key.
	 *
	 * @return RSG_OK, or RSG_NO_STATE while there is no state
	 */
	synchronized int putSetting(String key, Object value) throws IOException {
		return change(array -> {
			array.put(key, value);
			return RSG_OK;
		});
	}

	private int change(Change change) throws IOException {
		if (!Files.exists(file)) {
			return RSG_NO_STATE;
		}
		try (FileChannel channel = FileChannel.open(lockFile, StandardOpenOption.CREATE, StandardOpenOption.READ,
				StandardOpenOption.WRITE); FileLock lock = channel.lock()) {
			Map<String, Object> array = read();
			int result = change.apply(array);
			if (result == RSG_OK) {
				Path tmp = file.resolveSibling(file.getFileName() + ".svpstub.tmp");
				json.writeValue(tmp.toFile(), array);
				Files.move(tmp, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
			}
			return result;
		}
	}

	// ---------------------------------------------------------------------------------- journals

	/** The copy pace of a mirror over RMI (its transfer rate) and as the RAID Manager stand-in keeps it. */
	private static final String PACES = "L-MH";

	/** A journal: its number, journal volumes, data overflow watch and the options of its mirror 0. */
	static final class Journal {
		final int id;
		final List<Integer> ldevs = new ArrayList<Integer>();
		final int dataOverflowWatch;
		/** In minutes. */
		final int pathBlockWatch;
		/** 1 (low), 3 (medium) or 4 (high). */
		final int transferRate;
		final int lineSpeed;

		Journal(Map<String, Object> journal) {
			id = number(journal.get("id"));
			for (Object ldev : (List<?>) journal.get("ldevs")) {
				ldevs.add(number(ldev));
			}
			dataOverflowWatch = number(journal.get("dow"));
			pathBlockWatch = number(journal.get("pbw")) / 60;
			transferRate = PACES.indexOf((String) journal.get("pace")) + 1;
			lineSpeed = number(journal.get("speed"));
		}
	}

	/** The journal does not exist. */
	static final int JNL_NOT_FOUND = 9301;

	/**
	 * @return the journals the RAID Manager stand-in holds, in number order
	 */
	synchronized List<Journal> journals() throws IOException {
		List<Journal> journals = new ArrayList<Journal>();
		if (Files.exists(file)) {
			try (FileChannel channel = FileChannel.open(lockFile, StandardOpenOption.CREATE, StandardOpenOption.READ,
					StandardOpenOption.WRITE); FileLock lock = channel.lock(0, Long.MAX_VALUE, true)) {
				for (Map<String, Object> journal : maps(read().get("journals"))) {
					journals.add(new Journal(journal));
				}
			}
		}
		journals.sort((a, b) -> Integer.compare(a.id, b.id));
		return journals;
	}

	/**
	 * Sets the options of mirror 0 of a journal.
	 *
	 * @return RSG_OK or JNL_NOT_FOUND
	 */
	synchronized int changeMirror(int journalId, int transferRate, int pathBlockWatch, int lineSpeed)
			throws IOException {
		return change(array -> {
			Map<String, Object> journal = find(array, "journals", j -> number(j.get("id")) == journalId);
			if (journal == null) {
				return JNL_NOT_FOUND;
			}
			if (transferRate >= 1 && transferRate <= PACES.length() && PACES.charAt(transferRate - 1) != '-') {
				journal.put("pace", String.valueOf(PACES.charAt(transferRate - 1)));
			}
			journal.put("pbw", pathBlockWatch * 60);
			journal.put("speed", lineSpeed);
			return RSG_OK;
		});
	}

	// ----------------------------------------------------------------------------------- helpers

	@SuppressWarnings("unchecked")
	private Map<String, Object> read() throws IOException {
		return json.readValue(file.toFile(), LinkedHashMap.class);
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> map(Object value) {
		return value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<String, Object>();
	}

	private static Map<String, Object> ldevs(Map<String, Object> array) {
		return map(array.get("ldevs"));
	}

	@SuppressWarnings("unchecked")
	private static List<Object> list(Map<String, Object> array, String key) {
		return (List<Object>) array.get(key);
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> maps(Object value) {
		List<Map<String, Object>> maps = new ArrayList<Map<String, Object>>();
		if (value instanceof Iterable) {
			for (Object item : (Iterable<Object>) value) {
				maps.add((Map<String, Object>) item);
			}
		}
		return maps;
	}

	private static List<Integer> keys(Map<String, Object> map) {
		List<Integer> keys = new ArrayList<Integer>();
		for (String key : map.keySet()) {
			keys.add(Integer.valueOf(key));
		}
		return keys;
	}

	private static Map<String, Object> find(Map<String, Object> array, String kind,
			Predicate<Map<String, Object>> match) {
		for (Map<String, Object> resource : maps(array.get(kind))) {
			if (match.test(resource)) {
				return resource;
			}
		}
		return null;
	}

	private static Map<String, Object> resourceGroup(Map<String, Object> array, int id) {
		return find(array, "resourceGroups", r -> number(r.get("id")) == id);
	}

	/** The resource group of a resource; none given means resource group 0. */
	private static int group(Map<String, Object> resource) {
		Object rsgid = resource.get("rsgid");
		return rsgid == null ? 0 : number(rsgid);
	}

	/** The resource group of an LDEV number, defined or not. */
	private static int ldevGroup(Map<String, Object> array, int ldev) {
		Map<String, Object> defined = map(ldevs(array).get(String.valueOf(ldev)));
		if (!defined.isEmpty()) {
			return group(defined);
		}
		Object undefined = map(array.get("ldevRsg")).get(String.valueOf(ldev));
		return undefined == null ? 0 : number(undefined);
	}

	private static int number(Object value) {
		return ((Number) value).intValue();
	}

	/**
	 * @return the RMI number of a port name such as "CL1-A": 16 * cluster + port letter
	 */
	static short portNumber(String portName) {
		return (short) (16 * CLUSTERS.indexOf(portName.charAt(2)) + PORT_LETTERS.indexOf(portName.charAt(4)));
	}

	/**
	 * @return the port name of an RMI port number
	 */
	static String portName(int portNumber) {
		return "CL" + CLUSTERS.charAt(portNumber / 16) + "-" + PORT_LETTERS.charAt(portNumber % 16);
	}
}
