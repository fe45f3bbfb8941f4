/*
 * Builds a fixed catalogue of resource definitions. Each public static final field pairs a
 * lowercase hyphenated name with three class literals: a body model, a query model and an
 * object-id model, and its three type arguments repeat those same types for typed access. The
 * entries are split across four nested holders, Objects, RestInitObject, Services and Configs, and
 * callers reach an entry by holder and field, as in RestResourceDef.Objects.Ldev. The file defines
 * no methods and no mutable fields. Each holder builds its entries once, in declaration order,
 * when the JVM first initializes that holder, and the holders initialize independently of one
 * another.
 */
package com.elbelio.hscs.focus.rip.rest.def;

import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestChangeNotificationSetting;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestChangeStorageDeviceListSecret;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestLocalAuthentication;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestLogin;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestPolling;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestRemoteRestInstance;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestRmCli;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.objectid.RestChangeNotificationObjectIdModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.objectid.RestRemoteRestInstanceObjectIdModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.objectid.RestRmCliObjectIdModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.query.RestRemoteRestInstanceQuery;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.query.RestRmCliQueryModel;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.rest.handler.version.logic.Version;
import com.elbelio.hscs.focus.rip.rest.model.v1.Alert;
import com.elbelio.hscs.focus.rip.rest.model.v1.AlertEmailSetting;
import com.elbelio.hscs.focus.rip.rest.model.v1.AuditLogSetting;
import com.elbelio.hscs.focus.rip.rest.model.v1.ChangeNotificationSetting;
import com.elbelio.hscs.focus.rip.rest.model.v1.ChannelBoard;
import com.elbelio.hscs.focus.rip.rest.model.v1.ChapUser;
import com.elbelio.hscs.focus.rip.rest.model.v1.Clpr;
import com.elbelio.hscs.focus.rip.rest.model.v1.Component;
import com.elbelio.hscs.focus.rip.rest.model.v1.ConfigurationInformation;
import com.elbelio.hscs.focus.rip.rest.model.v1.DateTime;
import com.elbelio.hscs.focus.rip.rest.model.v1.DeviceGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.Drive;
import com.elbelio.hscs.focus.rip.rest.model.v1.Efficiency;
import com.elbelio.hscs.focus.rip.rest.model.v1.EncryptionEnvironment;
import com.elbelio.hscs.focus.rip.rest.model.v1.EncryptionKey;
import com.elbelio.hscs.focus.rip.rest.model.v1.EncryptionKeyCount;
import com.elbelio.hscs.focus.rip.rest.model.v1.ExtAuthSvrSetting;
import com.elbelio.hscs.focus.rip.rest.model.v1.ExternalParityGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.ExternalPathGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.ExternalStorageLun;
import com.elbelio.hscs.focus.rip.rest.model.v1.ExternalStoragePort;
import com.elbelio.hscs.focus.rip.rest.model.v1.ExternalVolume;
import com.elbelio.hscs.focus.rip.rest.model.v1.FcGs;
import com.elbelio.hscs.focus.rip.rest.model.v1.FcGsGatherStatus;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaIscsi;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaWwn;
import com.elbelio.hscs.focus.rip.rest.model.v1.HostGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.IscsiPort;
import com.elbelio.hscs.focus.rip.rest.model.v1.Job;
import com.elbelio.hscs.focus.rip.rest.model.v1.Journal;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;
import com.elbelio.hscs.focus.rip.rest.model.v1.LdevRemoteCopyPair;
import com.elbelio.hscs.focus.rip.rest.model.v1.License;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalCopyGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalPair;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalReplication;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalStorageDevice;
import com.elbelio.hscs.focus.rip.rest.model.v1.Lun;
import com.elbelio.hscs.focus.rip.rest.model.v1.MP;
import com.elbelio.hscs.focus.rip.rest.model.v1.ParityGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.Pool;
import com.elbelio.hscs.focus.rip.rest.model.v1.Port;
import com.elbelio.hscs.focus.rip.rest.model.v1.PrivateRemoteCopyGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.QosMonitorLdev;
import com.elbelio.hscs.focus.rip.rest.model.v1.Rcu;
import com.elbelio.hscs.focus.rip.rest.model.v1.RealTimeMonitorClpr;
import com.elbelio.hscs.focus.rip.rest.model.v1.RealTimeMonitorLdev;
import com.elbelio.hscs.focus.rip.rest.model.v1.RealTimeMonitorMp;
import com.elbelio.hscs.focus.rip.rest.model.v1.RealTimeMonitorPortError;
import com.elbelio.hscs.focus.rip.rest.model.v1.RealTimeMonitorPortIo;
import com.elbelio.hscs.focus.rip.rest.model.v1.RelationalEntityInformation;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemoteCopyGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemotePair;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemotePathIscsi;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemoteReplication;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemoteStorage;
import com.elbelio.hscs.focus.rip.rest.model.v1.ResourceGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.ServerTime;
import com.elbelio.hscs.focus.rip.rest.model.v1.Session;
import com.elbelio.hscs.focus.rip.rest.model.v1.ShortRangeMonitorSetting;
import com.elbelio.hscs.focus.rip.rest.model.v1.ShortRangeMonitorTime;
import com.elbelio.hscs.focus.rip.rest.model.v1.SnapShotGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.SnapshotReplication;
import com.elbelio.hscs.focus.rip.rest.model.v1.SnmpSetting;
import com.elbelio.hscs.focus.rip.rest.model.v1.SpmLdevWwnIscsi;
import com.elbelio.hscs.focus.rip.rest.model.v1.StorageSummary;
import com.elbelio.hscs.focus.rip.rest.model.v1.SupportedHostMode;
import com.elbelio.hscs.focus.rip.rest.model.v1.SystemOption;
import com.elbelio.hscs.focus.rip.rest.model.v1.SystemOptionMode;
import com.elbelio.hscs.focus.rip.rest.model.v1.TimeZone;
import com.elbelio.hscs.focus.rip.rest.model.v1.TotalCapacity;
import com.elbelio.hscs.focus.rip.rest.model.v1.User;
import com.elbelio.hscs.focus.rip.rest.model.v1.UserGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.VirtualStorage;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ChangeNotificationSettingObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ChannelBoardObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ChapUserObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ClprObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.DriveObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.EncryptionKeyObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ExternalParityGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ExternalPathGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.FcGsGatherStatusObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HbaIscsiObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HbawwnObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HostGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.InstanceObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.IscsiPortObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.JobObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.JournalObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LdevObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LicenseObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LocalCopyGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LocalCopyPairObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LocalReplicationObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LocalStorageDeviceObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LunObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ParityGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PoolObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PortObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PrivateRemoteCopyGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.QosMonitorLdevObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.RelationalEntityObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.RemoteCopyGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.RemoteCopyPairObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.RemotePathGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.RemotePathIscsiObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.RemoteReplicationObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ResourceGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.SessionObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.SimpleCopyGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.SimpleDeviceGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.SnapShotGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.SnapShotObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.SnapshotReplicationObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.SpmLdevWwnIscsiObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.StorageObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.SystemOptionModeObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.UserGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.UserObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.VirtualStorageObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.AlertQueryModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.ChapUserQueryModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.ComponentQueryModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.DriveQueryModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.EncryptionKeyQueryModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.ExternalParityGroupQueryModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.ExternalPathGroupQueryModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.ExternalStorageLunQueryModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.ExternalStoragePortQueryModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.ExternalVolumeQueryModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.FcGsQueryModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.HbaIscsiQueryModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.HbawwnQueryModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.HostGroupQueryModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.JobQueryModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.JournalQueryModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.LdevQueryModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.LdevRemoteCopyPairQueryModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.LicenseQueryModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.LocalCopyGroupQueryModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.LocalCopyPairQueryModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.LocalReplicationQueryModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.LocalStorageDeviceQueryModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.LunQueryModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.MpQueryModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.ParityGroupQueryModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.PoolQueryModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.PortQueryModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.RealTimeMonitorLdevQueryModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.RealTimeMonitorMpQueryModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.RemoteCopyGroupQueryModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.RemotePathGroupQueryModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.RemoteReplicationQueryModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.RemoteStorageQueryModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.ResourceGroupQuery;
import com.elbelio.hscs.focus.rip.rest.query.v1.SimpleDeviceGroupQueryModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.SnapShotGroupQueryModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.SnapShotQueryModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.SnapshotReplicationQueryModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.SpmLdevWwnIscsiQueryModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.StorageSummaryQueryModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.VirtualStorageQueryModel;

/**
 * Has no members of its own beyond the four nested holders and serves only as their qualifying
 * name. Because one holder is called Objects, the simple name Objects written anywhere inside this
 * file resolves to that holder and not to java.util.Objects. Code added here that needs the JDK
 * utility must therefore use its fully qualified name.
 */
public class RestResourceDef {

	//***************************************************************************************************************
	// DEFINITION NORMAL REST RESOURCES
	//***************************************************************************************************************

	static public class Objects {

		/**
		 * Holds the main set of entries, created together the first time any field of Objects is
		 * read, because none of these fields is a compile-time constant. If any one constructor
		 * call throws, the whole holder fails with ExceptionInInitializerError, and later reads of
		 * any field here give NoClassDefFoundError. Most field names equal the simple name of
		 * their body class. That compiles because RemoteStorage.class and the type arguments read
		 * the name as a type. In expression position inside this holder, however, a variable
		 * obscures a type, so RemoteStorage.something() written here would resolve to this field.
		 */
		public static final RestResourceModelDef<RemoteStorage, RemoteStorageQueryModel, StorageObjectIdModel> RemoteStorage = new RestResourceModelDef<RemoteStorage, RemoteStorageQueryModel, StorageObjectIdModel>("remote-storages", RemoteStorage.class, RemoteStorageQueryModel.class, StorageObjectIdModel.class);
		/**
		 * Shows the common shape in which all three classes are specific to the resource:
		 * LdevQueryModel for queries and LdevObjectIdModel for identifiers, alongside the Ldev
		 * body.
		 */
		public static final RestResourceModelDef<Ldev, LdevQueryModel, LdevObjectIdModel> Ldev = new RestResourceModelDef<Ldev, LdevQueryModel, LdevObjectIdModel>("ldevs", Ldev.class, LdevQueryModel.class, LdevObjectIdModel.class);
		/**
		 * Uses the shared QueryModelBase because no user-specific query model is given. The same
		 * UserObjectIdModel also appears in PrivateChangeStorageDeviceListSecret further down, so
		 * the object-id class alone does not single out one entry.
		 */
		public static final RestResourceModelDef<User, QueryModelBase, UserObjectIdModel> User = new RestResourceModelDef<User, QueryModelBase, UserObjectIdModel>("users", User.class, QueryModelBase.class, UserObjectIdModel.class);
		/**
		 * Pool and Port on the next line both keep the fully specific pattern, and each name
		 * string is the plural lowercase form of the field name.
		 */
		public static final RestResourceModelDef<Pool, PoolQueryModel, PoolObjectIdModel> Pool = new RestResourceModelDef<Pool, PoolQueryModel, PoolObjectIdModel>("pools", Pool.class, PoolQueryModel.class, PoolObjectIdModel.class);
		public static final RestResourceModelDef<Port, PortQueryModel, PortObjectIdModel> Port = new RestResourceModelDef<Port, PortQueryModel, PortObjectIdModel>("ports", Port.class, PortQueryModel.class, PortObjectIdModel.class);

		/**
		 * The name string does not follow the field name here: LocalCopyGroup is paired with
		 * local-clone-copygroups. A search for the string will not lead to this field by spelling
		 * alone. LocalCopyGroup.class is also the body of SimpleCopyGroup below, where it is
		 * paired with a different name, QueryModelBase and SimpleCopyGroupObjectIdModel.
		 */
		public static final RestResourceModelDef<LocalCopyGroup, LocalCopyGroupQueryModel, LocalCopyGroupObjectIdModel> LocalCopyGroup = new RestResourceModelDef<LocalCopyGroup, LocalCopyGroupQueryModel, LocalCopyGroupObjectIdModel>("local-clone-copygroups", LocalCopyGroup.class, LocalCopyGroupQueryModel.class, LocalCopyGroupObjectIdModel.class);
		/**
		 * The field is called LocalCopyPair but its body class is LocalPair, while the query and
		 * object-id classes carry the LocalCopyPair spelling. When this entry changes, each of the
		 * three classes has to be located by its own name.
		 */
		public static final RestResourceModelDef<LocalPair, LocalCopyPairQueryModel, LocalCopyPairObjectIdModel> LocalCopyPair = new RestResourceModelDef<LocalPair, LocalCopyPairQueryModel, LocalCopyPairObjectIdModel>("local-clone-copypairs", LocalPair.class, LocalCopyPairQueryModel.class, LocalCopyPairObjectIdModel.class);

		/**
		 * Follows the fully specific pattern, with the plural name local-replications matching the
		 * field.
		 */
		public static final RestResourceModelDef<LocalReplication, LocalReplicationQueryModel, LocalReplicationObjectIdModel> LocalReplication = new RestResourceModelDef<LocalReplication, LocalReplicationQueryModel, LocalReplicationObjectIdModel>("local-replications", LocalReplication.class, LocalReplicationQueryModel.class, LocalReplicationObjectIdModel.class);


		/**
		 * Names the group remote-mirror-copygroups even though neither the field nor the classes
		 * contain the word mirror. The private- entry on the next line is built from separate body
		 * and object-id classes and has no specific query model.
		 */
		public static final RestResourceModelDef<RemoteCopyGroup, RemoteCopyGroupQueryModel, RemoteCopyGroupObjectIdModel> RemoteCopyGroup = new RestResourceModelDef<RemoteCopyGroup, RemoteCopyGroupQueryModel, RemoteCopyGroupObjectIdModel>("remote-mirror-copygroups", RemoteCopyGroup.class, RemoteCopyGroupQueryModel.class, RemoteCopyGroupObjectIdModel.class);
		/**
		 * The name is this entry's sibling name with a private- prefix, but nothing is shared with
		 * RemoteCopyGroup except that spelling. The body is PrivateRemoteCopyGroup and queries
		 * fall back to QueryModelBase.
		 */
		public static final RestResourceModelDef<PrivateRemoteCopyGroup, QueryModelBase, PrivateRemoteCopyGroupObjectIdModel> PrivateRemoteCopyGroup = new RestResourceModelDef<PrivateRemoteCopyGroup, QueryModelBase, PrivateRemoteCopyGroupObjectIdModel>("private-remote-mirror-copygroups", PrivateRemoteCopyGroup.class, QueryModelBase.class, PrivateRemoteCopyGroupObjectIdModel.class);
		/**
		 * The body is RemotePair and the name is remote-mirror-copypairs. LdevRemoteCopyPair
		 * further down is a separate entry named remote-copypairs with a different body and query
		 * model. The two names differ only by the mirror- part, so take care when editing either
		 * string.
		 */
		public static final RestResourceModelDef<RemotePair, QueryModelBase, RemoteCopyPairObjectIdModel> RemoteCopyPair = new RestResourceModelDef<RemotePair, QueryModelBase, RemoteCopyPairObjectIdModel>("remote-mirror-copypairs", RemotePair.class, QueryModelBase.class, RemoteCopyPairObjectIdModel.class);

		/**
		 * Fully specific like LocalReplication, and named remote-replications to match.
		 */
		public static final RestResourceModelDef<RemoteReplication, RemoteReplicationQueryModel, RemoteReplicationObjectIdModel> RemoteReplication = new RestResourceModelDef<RemoteReplication, RemoteReplicationQueryModel, RemoteReplicationObjectIdModel>("remote-replications", RemoteReplication.class, RemoteReplicationQueryModel.class, RemoteReplicationObjectIdModel.class);

		/**
		 * SnapShot and SnapShotGroup, two lines down, both use SnapShotGroup.class as their body.
		 * They differ in name, query model and object-id model. Any lookup keyed on the body class
		 * alone would find two candidates here.
		 */
		public static final RestResourceModelDef<SnapShotGroup, SnapShotQueryModel, SnapShotObjectIdModel> SnapShot = new RestResourceModelDef<SnapShotGroup, SnapShotQueryModel, SnapShotObjectIdModel>("snapshots", SnapShotGroup.class, SnapShotQueryModel.class, SnapShotObjectIdModel.class);
		/**
		 * Spelled Snapshot with a lower-case s, unlike the SnapShot classes around it. Both
		 * spellings exist as imported types, so a one-letter slip in the case can compile against
		 * the wrong class.
		 */
		public static final RestResourceModelDef<SnapshotReplication, SnapshotReplicationQueryModel, SnapshotReplicationObjectIdModel> SnapshotReplication = new RestResourceModelDef<SnapshotReplication, SnapshotReplicationQueryModel, SnapshotReplicationObjectIdModel>("snapshot-replications", SnapshotReplication.class, SnapshotReplicationQueryModel.class, SnapshotReplicationObjectIdModel.class);
		/**
		 * Shares its body class with SnapShot above. Neither initializer reads the other field, so
		 * the order of the two declarations does not affect either value.
		 */
		public static final RestResourceModelDef<SnapShotGroup, SnapShotGroupQueryModel, SnapShotGroupObjectIdModel> SnapShotGroup = new RestResourceModelDef<SnapShotGroup, SnapShotGroupQueryModel, SnapShotGroupObjectIdModel>("snapshot-groups", SnapShotGroup.class, SnapShotGroupQueryModel.class, SnapShotGroupObjectIdModel.class);

		/**
		 * The query class is named ResourceGroupQuery rather than following the QueryModel suffix
		 * used by most neighbours. RestRemoteRestInstanceQuery below breaks the pattern the same
		 * way.
		 */
		public static final RestResourceModelDef<ResourceGroup, ResourceGroupQuery, ResourceGroupObjectIdModel> ResourceGroup = new RestResourceModelDef<ResourceGroup, ResourceGroupQuery, ResourceGroupObjectIdModel>("resource-groups", ResourceGroup.class, ResourceGroupQuery.class, ResourceGroupObjectIdModel.class);
		/**
		 * Queries fall back to QueryModelBase, as for User, while identifiers use the specific
		 * UserGroupObjectIdModel.
		 */
		public static final RestResourceModelDef<UserGroup, QueryModelBase, UserGroupObjectIdModel> UserGroup = new RestResourceModelDef<UserGroup, QueryModelBase, UserGroupObjectIdModel>("user-groups", UserGroup.class, QueryModelBase.class, UserGroupObjectIdModel.class);
		/**
		 * Fully specific, with the plural name jobs.
		 */
		public static final RestResourceModelDef<Job, JobQueryModel, JobObjectIdModel> Job = new RestResourceModelDef<Job, JobQueryModel, JobObjectIdModel>("jobs", Job.class, JobQueryModel.class, JobObjectIdModel.class);

		/**
		 * Begins a run of five host-related entries: host-groups, luns, host-wwns, host-iscsis and
		 * chap-users. Each has its own query and object-id class.
		 */
		public static final RestResourceModelDef<HostGroup, HostGroupQueryModel, HostGroupObjectIdModel> HostGroup = new RestResourceModelDef<HostGroup, HostGroupQueryModel, HostGroupObjectIdModel>("host-groups", HostGroup.class, HostGroupQueryModel.class, HostGroupObjectIdModel.class);
		public static final RestResourceModelDef<Lun, LunQueryModel, LunObjectIdModel> Lun = new RestResourceModelDef<Lun, LunQueryModel, LunObjectIdModel>("luns", Lun.class, LunQueryModel.class, LunObjectIdModel.class);
		/**
		 * The body class is HbaWwn, but the query and object-id classes are spelled Hbawwn with a
		 * lower-case w. The name string is host-wwns, not a form of the field name.
		 */
		public static final RestResourceModelDef<HbaWwn, HbawwnQueryModel, HbawwnObjectIdModel> HbaWwn = new RestResourceModelDef<HbaWwn, HbawwnQueryModel, HbawwnObjectIdModel>("host-wwns", HbaWwn.class, HbawwnQueryModel.class, HbawwnObjectIdModel.class);
		/**
		 * Named host-iscsis, following the same host- prefix as the WWN entry above rather than
		 * the Hba field prefix.
		 */
		public static final RestResourceModelDef<HbaIscsi, HbaIscsiQueryModel, HbaIscsiObjectIdModel> HbaIscsi = new RestResourceModelDef<HbaIscsi, HbaIscsiQueryModel, HbaIscsiObjectIdModel>("host-iscsis", HbaIscsi.class, HbaIscsiQueryModel.class, HbaIscsiObjectIdModel.class);
		/**
		 * Every class here carries the ChapUser spelling, and the name is chap-users.
		 */
		public static final RestResourceModelDef<ChapUser, ChapUserQueryModel, ChapUserObjectIdModel> ChapUser = new RestResourceModelDef<ChapUser, ChapUserQueryModel, ChapUserObjectIdModel>("chap-users", ChapUser.class, ChapUserQueryModel.class, ChapUserObjectIdModel.class);

		/**
		 * ParityGroup and ExternalParityGroup, on the next line, are separate entries with
		 * separate classes. Only the external-parity-groups name marks the second as external.
		 */
		public static final RestResourceModelDef<ParityGroup, ParityGroupQueryModel, ParityGroupObjectIdModel> ParityGroup = new RestResourceModelDef<ParityGroup, ParityGroupQueryModel, ParityGroupObjectIdModel>("parity-groups", ParityGroup.class, ParityGroupQueryModel.class, ParityGroupObjectIdModel.class);
		public static final RestResourceModelDef<ExternalParityGroup, ExternalParityGroupQueryModel, ExternalParityGroupObjectIdModel> ExternalParityGroup = new RestResourceModelDef<ExternalParityGroup, ExternalParityGroupQueryModel, ExternalParityGroupObjectIdModel>("external-parity-groups", ExternalParityGroup.class, ExternalParityGroupQueryModel.class, ExternalParityGroupObjectIdModel.class);

		/**
		 * Fully specific, with the plural name journals.
		 */
		public static final RestResourceModelDef<Journal, JournalQueryModel, JournalObjectIdModel> Journal = new RestResourceModelDef<Journal, JournalQueryModel, JournalObjectIdModel>("journals", Journal.class, JournalQueryModel.class, JournalObjectIdModel.class);

		/**
		 * The field and body class are named Rcu, but the name string is remotepath-groups, with
		 * no hyphen between remote and path. The query and object-id classes use the
		 * RemotePathGroup spelling, so three different spellings meet in one entry.
		 */
		public static final RestResourceModelDef<Rcu, RemotePathGroupQueryModel, RemotePathGroupObjectIdModel> Rcu = new RestResourceModelDef<Rcu, RemotePathGroupQueryModel, RemotePathGroupObjectIdModel>("remotepath-groups", Rcu.class, RemotePathGroupQueryModel.class, RemotePathGroupObjectIdModel.class);
		/**
		 * The name remote-iscsi-ports reorders the words of the field name RemotePathIscsi and
		 * drops path. Queries fall back to QueryModelBase.
		 */
		public static final RestResourceModelDef<RemotePathIscsi, QueryModelBase, RemotePathIscsiObjectIdModel> RemotePathIscsi = new RestResourceModelDef<RemotePathIscsi, QueryModelBase, RemotePathIscsiObjectIdModel>("remote-iscsi-ports", RemotePathIscsi.class, QueryModelBase.class, RemotePathIscsiObjectIdModel.class);
		/**
		 * Queries fall back to QueryModelBase, while sessions are addressed through
		 * SessionObjectIdModel.
		 */
		public static final RestResourceModelDef<Session, QueryModelBase, SessionObjectIdModel> Session = new RestResourceModelDef<Session, QueryModelBase, SessionObjectIdModel>("sessions", Session.class, QueryModelBase.class, SessionObjectIdModel.class);

		/**
		 * The field name is plural while the body and object-id classes are singular.
		 * PrivateChangeNotification further down uses a different body class,
		 * RestChangeNotificationSetting, with the private-change-notification-settings name.
		 */
		public static final RestResourceModelDef<ChangeNotificationSetting, QueryModelBase, ChangeNotificationSettingObjectIdModel> ChangeNotificationSettings = new RestResourceModelDef<ChangeNotificationSetting, QueryModelBase, ChangeNotificationSettingObjectIdModel>("change-notification-settings", ChangeNotificationSetting.class, QueryModelBase.class, ChangeNotificationSettingObjectIdModel.class);
		/**
		 * The name io-control-ldev-wwns-iscsis shares no prefix with the field name
		 * SpmLdevWwnIscsi, so the two must be kept in step by hand.
		 */
		public static final RestResourceModelDef<SpmLdevWwnIscsi, SpmLdevWwnIscsiQueryModel, SpmLdevWwnIscsiObjectIdModel> SpmLdevWwnIscsi = new RestResourceModelDef<SpmLdevWwnIscsi, SpmLdevWwnIscsiQueryModel, SpmLdevWwnIscsiObjectIdModel>("io-control-ldev-wwns-iscsis", SpmLdevWwnIscsi.class, SpmLdevWwnIscsiQueryModel.class, SpmLdevWwnIscsiObjectIdModel.class);

		/**
		 * Identifiers use InstanceObjectIdModel. The same class serves a group of setting and
		 * summary entries below, such as Snmp, SystemOption and TotalCapacity, so it does not
		 * identify any one entry.
		 */
		public static final RestResourceModelDef<DateTime, QueryModelBase, InstanceObjectIdModel> DateTime = new RestResourceModelDef<DateTime, QueryModelBase, InstanceObjectIdModel>("date-times", DateTime.class, QueryModelBase.class, InstanceObjectIdModel.class);
		/**
		 * Uses both base classes, QueryModelBase and ObjectIdModelBase, so only the body class
		 * TimeZone is specific to this entry.
		 */
		public static final RestResourceModelDef<TimeZone, QueryModelBase, ObjectIdModelBase> TimeZone = new RestResourceModelDef<TimeZone, QueryModelBase, ObjectIdModelBase>("time-zones", TimeZone.class, QueryModelBase.class, ObjectIdModelBase.class);

		/**
		 * The field AuditlogSyslog differs in spelling and case from its body AuditLogSetting. The
		 * name auditlog-syslog-servers matches neither of them.
		 */
		public static final RestResourceModelDef<AuditLogSetting, QueryModelBase, InstanceObjectIdModel> AuditlogSyslog = new RestResourceModelDef<AuditLogSetting, QueryModelBase, InstanceObjectIdModel>("auditlog-syslog-servers", AuditLogSetting.class, QueryModelBase.class, InstanceObjectIdModel.class);
		/**
		 * Fully specific, with the plural name licenses.
		 */
		public static final RestResourceModelDef<License, LicenseQueryModel, LicenseObjectIdModel> License = new RestResourceModelDef<License, LicenseQueryModel, LicenseObjectIdModel>("licenses", License.class, LicenseQueryModel.class, LicenseObjectIdModel.class);
		/**
		 * The short field name Snmp stands for the SnmpSetting body and the snmp-settings name,
		 * and identifiers use the shared InstanceObjectIdModel.
		 */
		public static final RestResourceModelDef<SnmpSetting, QueryModelBase, InstanceObjectIdModel> Snmp = new RestResourceModelDef<SnmpSetting, QueryModelBase, InstanceObjectIdModel>("snmp-settings", SnmpSetting.class, QueryModelBase.class, InstanceObjectIdModel.class);
		/**
		 * Named fc-gs-gather-statuses, with a plural of statuses. FcGs on the next line is a
		 * separate entry named fc-gs that has a query model but only the base object-id class.
		 */
		public static final RestResourceModelDef<FcGsGatherStatus, QueryModelBase, FcGsGatherStatusObjectIdModel> FcGsGatherStatus = new RestResourceModelDef<FcGsGatherStatus, QueryModelBase, FcGsGatherStatusObjectIdModel>("fc-gs-gather-statuses", FcGsGatherStatus.class, QueryModelBase.class, FcGsGatherStatusObjectIdModel.class);
		public static final RestResourceModelDef<FcGs, FcGsQueryModel, ObjectIdModelBase> FcGs = new RestResourceModelDef<FcGs, FcGsQueryModel, ObjectIdModelBase>("fc-gs", FcGs.class, FcGsQueryModel.class, ObjectIdModelBase.class);
		/**
		 * Has a specific AlertQueryModel but falls back to ObjectIdModelBase for identifiers.
		 */
		public static final RestResourceModelDef<Alert, AlertQueryModel, ObjectIdModelBase> Alert = new RestResourceModelDef<Alert, AlertQueryModel, ObjectIdModelBase>("alerts", Alert.class, AlertQueryModel.class, ObjectIdModelBase.class);
		/**
		 * SystemOptionMode and SystemOption on the next line differ in their identifiers. The
		 * first uses its own SystemOptionModeObjectIdModel and the second uses the shared
		 * InstanceObjectIdModel.
		 */
		public static final RestResourceModelDef<SystemOptionMode, QueryModelBase, SystemOptionModeObjectIdModel> SystemOptionMode = new RestResourceModelDef<SystemOptionMode, QueryModelBase, SystemOptionModeObjectIdModel>("system-option-modes", SystemOptionMode.class, QueryModelBase.class, SystemOptionModeObjectIdModel.class);
		public static final RestResourceModelDef<SystemOption, QueryModelBase, InstanceObjectIdModel> SystemOption = new RestResourceModelDef<SystemOption, QueryModelBase, InstanceObjectIdModel>("system-options", SystemOption.class, QueryModelBase.class, InstanceObjectIdModel.class);
		/**
		 * Named remote-copypairs, which is close to RemoteCopyPair's remote-mirror-copypairs
		 * above. This entry has a query model, LdevRemoteCopyPairQueryModel, but only the base
		 * object-id class.
		 */
		public static final RestResourceModelDef<LdevRemoteCopyPair, LdevRemoteCopyPairQueryModel, ObjectIdModelBase> LdevRemoteCopyPair = new RestResourceModelDef<LdevRemoteCopyPair, LdevRemoteCopyPairQueryModel, ObjectIdModelBase>("remote-copypairs", LdevRemoteCopyPair.class, LdevRemoteCopyPairQueryModel.class, ObjectIdModelBase.class);
		/**
		 * Fully specific, with the plural name virtual-storages.
		 */
		public static final RestResourceModelDef<VirtualStorage, VirtualStorageQueryModel, VirtualStorageObjectIdModel> VirtualStorage = new RestResourceModelDef<VirtualStorage, VirtualStorageQueryModel, VirtualStorageObjectIdModel>("virtual-storages", VirtualStorage.class, VirtualStorageQueryModel.class, VirtualStorageObjectIdModel.class);
		/**
		 * The name is formed by adding s to the body name, giving configuration-informations.
		 * Identifiers use InstanceObjectIdModel.
		 */
		public static final RestResourceModelDef<ConfigurationInformation, QueryModelBase, InstanceObjectIdModel> ConfigurationInformation = new RestResourceModelDef<ConfigurationInformation, QueryModelBase, InstanceObjectIdModel>("configuration-informations", ConfigurationInformation.class, QueryModelBase.class, InstanceObjectIdModel.class);
		/**
		 * Queries fall back to QueryModelBase and identifiers use the shared
		 * InstanceObjectIdModel.
		 */
		public static final RestResourceModelDef<SupportedHostMode, QueryModelBase, InstanceObjectIdModel> SupportedHostMode = new RestResourceModelDef<SupportedHostMode, QueryModelBase, InstanceObjectIdModel>("supported-host-modes", SupportedHostMode.class, QueryModelBase.class, InstanceObjectIdModel.class);
		/**
		 * Starts a run of four external-storage entries. The LUN, port and volume entries have
		 * specific query models with ObjectIdModelBase, while external-path-groups has both a
		 * query model and its own object-id class.
		 */
		public static final RestResourceModelDef<ExternalStorageLun, ExternalStorageLunQueryModel, ObjectIdModelBase> ExternalStorageLun = new RestResourceModelDef<ExternalStorageLun, ExternalStorageLunQueryModel, ObjectIdModelBase>("external-storage-luns", ExternalStorageLun.class, ExternalStorageLunQueryModel.class, ObjectIdModelBase.class);
		public static final RestResourceModelDef<ExternalStoragePort, ExternalStoragePortQueryModel, ObjectIdModelBase> ExternalStoragePort = new RestResourceModelDef<ExternalStoragePort, ExternalStoragePortQueryModel, ObjectIdModelBase>("external-storage-ports", ExternalStoragePort.class, ExternalStoragePortQueryModel.class, ObjectIdModelBase.class);
		public static final RestResourceModelDef<ExternalVolume, ExternalVolumeQueryModel, ObjectIdModelBase> ExternalVolume = new RestResourceModelDef<ExternalVolume, ExternalVolumeQueryModel, ObjectIdModelBase>("external-volumes", ExternalVolume.class, ExternalVolumeQueryModel.class, ObjectIdModelBase.class);
		public static final RestResourceModelDef<ExternalPathGroup, ExternalPathGroupQueryModel, ExternalPathGroupObjectIdModel> ExternalPathGroup = new RestResourceModelDef<ExternalPathGroup, ExternalPathGroupQueryModel, ExternalPathGroupObjectIdModel>("external-path-groups", ExternalPathGroup.class, ExternalPathGroupQueryModel.class, ExternalPathGroupObjectIdModel.class);
		/**
		 * The field and body are written MP in capitals, but the query class is MpQueryModel. The
		 * name is the lowercase plural mps.
		 */
		public static final RestResourceModelDef<MP, MpQueryModel, ObjectIdModelBase> MP = new RestResourceModelDef<MP, MpQueryModel, ObjectIdModelBase>("mps", MP.class, MpQueryModel.class, ObjectIdModelBase.class);
		/**
		 * Named total-capacities, with InstanceObjectIdModel for identifiers.
		 */
		public static final RestResourceModelDef<TotalCapacity, QueryModelBase, InstanceObjectIdModel> TotalCapacity = new RestResourceModelDef<TotalCapacity, QueryModelBase, InstanceObjectIdModel>("total-capacities", TotalCapacity.class, QueryModelBase.class, InstanceObjectIdModel.class);
		/**
		 * The field is TotalEfficiency but the body class is plain Efficiency. The name
		 * total-efficiencies follows the field, not the class.
		 */
		public static final RestResourceModelDef<Efficiency, QueryModelBase, InstanceObjectIdModel> TotalEfficiency = new RestResourceModelDef<Efficiency, QueryModelBase, InstanceObjectIdModel>("total-efficiencies", Efficiency.class, QueryModelBase.class, InstanceObjectIdModel.class);
		/**
		 * Pairs a specific ComponentQueryModel with the shared InstanceObjectIdModel rather than a
		 * component-specific identifier class.
		 */
		public static final RestResourceModelDef<Component, ComponentQueryModel, InstanceObjectIdModel> Component = new RestResourceModelDef<Component, ComponentQueryModel, InstanceObjectIdModel>("components", Component.class, ComponentQueryModel.class, InstanceObjectIdModel.class);
		/**
		 * Queries fall back to QueryModelBase, and identifiers use the specific
		 * IscsiPortObjectIdModel.
		 */
		public static final RestResourceModelDef<IscsiPort, QueryModelBase, IscsiPortObjectIdModel> IscsiPort = new RestResourceModelDef<IscsiPort, QueryModelBase, IscsiPortObjectIdModel>("iscsi-ports", IscsiPort.class, QueryModelBase.class, IscsiPortObjectIdModel.class);
		/**
		 * The field EncryptionSettings and name encryption-settings do not match the body class
		 * EncryptionEnvironment. Look up this body through the entry, not by name.
		 */
		public static final RestResourceModelDef<EncryptionEnvironment, QueryModelBase, InstanceObjectIdModel> EncryptionSettings = new RestResourceModelDef<EncryptionEnvironment, QueryModelBase, InstanceObjectIdModel>("encryption-settings", EncryptionEnvironment.class, QueryModelBase.class, InstanceObjectIdModel.class);
		/**
		 * The field and name are plural, alert-email-settings, while the body class
		 * AlertEmailSetting is singular.
		 */
		public static final RestResourceModelDef<AlertEmailSetting, QueryModelBase, InstanceObjectIdModel> AlertEmailSettings = new RestResourceModelDef<AlertEmailSetting, QueryModelBase, InstanceObjectIdModel>("alert-email-settings", AlertEmailSetting.class, QueryModelBase.class, InstanceObjectIdModel.class);
		/**
		 * Pairs a specific StorageSummaryQueryModel with InstanceObjectIdModel, and is named
		 * storage-summaries.
		 */
		public static final RestResourceModelDef<StorageSummary, StorageSummaryQueryModel, InstanceObjectIdModel> StorageSummary = new RestResourceModelDef<StorageSummary, StorageSummaryQueryModel, InstanceObjectIdModel>("storage-summaries", StorageSummary.class, StorageSummaryQueryModel.class, InstanceObjectIdModel.class);

		/**
		 * Names beginning inner- appear only here and on the next line. This entry reuses
		 * LocalCopyGroup.class as its body, like LocalCopyGroup above, but takes its own
		 * SimpleCopyGroupObjectIdModel.
		 */
		public static final RestResourceModelDef<LocalCopyGroup, QueryModelBase, SimpleCopyGroupObjectIdModel> SimpleCopyGroup = new RestResourceModelDef<LocalCopyGroup, QueryModelBase, SimpleCopyGroupObjectIdModel>("inner-simple-copygroups", LocalCopyGroup.class, QueryModelBase.class, SimpleCopyGroupObjectIdModel.class);
		/**
		 * The field is SimpleDeviceGroup but the body class is DeviceGroup. The query and
		 * object-id classes carry the SimpleDeviceGroup spelling.
		 */
		public static final RestResourceModelDef<DeviceGroup, SimpleDeviceGroupQueryModel, SimpleDeviceGroupObjectIdModel> SimpleDeviceGroup = new RestResourceModelDef<DeviceGroup, SimpleDeviceGroupQueryModel, SimpleDeviceGroupObjectIdModel>("inner-simple-devicegroups", DeviceGroup.class, SimpleDeviceGroupQueryModel.class, SimpleDeviceGroupObjectIdModel.class);

		/**
		 * This entry and the next draw all three classes from the dmn.ext.rest packages rather
		 * than the v1 packages used by most entries. Both names begin with private-.
		 */
		public static final RestResourceModelDef<RestRmCli, RestRmCliQueryModel, RestRmCliObjectIdModel> PrivateRmCli = new RestResourceModelDef<RestRmCli, RestRmCliQueryModel, RestRmCliObjectIdModel>("private-rmclis", RestRmCli.class, RestRmCliQueryModel.class, RestRmCliObjectIdModel.class);
		/**
		 * Uses RestRemoteRestInstanceQuery, which drops the Model suffix used by most query
		 * classes, together with its own ext object-id class.
		 */
		public static final RestResourceModelDef<RestRemoteRestInstance, RestRemoteRestInstanceQuery, RestRemoteRestInstanceObjectIdModel> PrivateRemoteRestInstance = new RestResourceModelDef<RestRemoteRestInstance, RestRemoteRestInstanceQuery, RestRemoteRestInstanceObjectIdModel>("private-remote-rest-instances", RestRemoteRestInstance.class, RestRemoteRestInstanceQuery.class, RestRemoteRestInstanceObjectIdModel.class);

		/**
		 * Queries fall back to QueryModelBase, and identifiers use the specific ClprObjectIdModel.
		 */
		public static final RestResourceModelDef<Clpr, QueryModelBase, ClprObjectIdModel> Clpr = new RestResourceModelDef<Clpr, QueryModelBase, ClprObjectIdModel>("clprs", Clpr.class, QueryModelBase.class, ClprObjectIdModel.class);
		/**
		 * Fully specific, with the plural name drives.
		 */
		public static final RestResourceModelDef<Drive, DriveQueryModel, DriveObjectIdModel> Drive = new RestResourceModelDef<Drive, DriveQueryModel, DriveObjectIdModel>("drives", Drive.class, DriveQueryModel.class, DriveObjectIdModel.class);

		/**
		 * Begins a run of seven monitor entries that all identify through ObjectIdModelBase. Of
		 * these, only RealTimeMonitorLdev and RealTimeMonitorMp have their own query models. The
		 * other five fall back to QueryModelBase.
		 */
		public static final RestResourceModelDef<ShortRangeMonitorTime, QueryModelBase, ObjectIdModelBase> ShortRangeMonitorTime = new RestResourceModelDef<ShortRangeMonitorTime, QueryModelBase, ObjectIdModelBase>("short-range-monitor-times", ShortRangeMonitorTime.class, QueryModelBase.class, ObjectIdModelBase.class);
		public static final RestResourceModelDef<ShortRangeMonitorSetting, QueryModelBase, ObjectIdModelBase> ShortRangeMonitorSetting = new RestResourceModelDef<ShortRangeMonitorSetting, QueryModelBase, ObjectIdModelBase>("short-range-monitor-settings", ShortRangeMonitorSetting.class, QueryModelBase.class, ObjectIdModelBase.class);
		/**
		 * Pairs RealTimeMonitorLdevQueryModel with the base object-id class, and is named
		 * real-time-monitor-ldevs.
		 */
		public static final RestResourceModelDef<RealTimeMonitorLdev, RealTimeMonitorLdevQueryModel, ObjectIdModelBase> RealTimeMonitorLdev = new RestResourceModelDef<RealTimeMonitorLdev, RealTimeMonitorLdevQueryModel, ObjectIdModelBase>("real-time-monitor-ldevs", RealTimeMonitorLdev.class, RealTimeMonitorLdevQueryModel.class, ObjectIdModelBase.class);
		public static final RestResourceModelDef<RealTimeMonitorPortIo, QueryModelBase, ObjectIdModelBase> RealTimeMonitorPortIo = new RestResourceModelDef<RealTimeMonitorPortIo, QueryModelBase, ObjectIdModelBase>("real-time-monitor-port-ios", RealTimeMonitorPortIo.class, QueryModelBase.class, ObjectIdModelBase.class);
		public static final RestResourceModelDef<RealTimeMonitorPortError, QueryModelBase, ObjectIdModelBase> RealTimeMonitorPortError = new RestResourceModelDef<RealTimeMonitorPortError, QueryModelBase, ObjectIdModelBase>("real-time-monitor-port-errors", RealTimeMonitorPortError.class, QueryModelBase.class, ObjectIdModelBase.class);
		/**
		 * The body, query and name here all use Mp in mixed case, unlike the capitalised MP entry
		 * above.
		 */
		public static final RestResourceModelDef<RealTimeMonitorMp, RealTimeMonitorMpQueryModel, ObjectIdModelBase> RealTimeMonitorMp = new RestResourceModelDef<RealTimeMonitorMp, RealTimeMonitorMpQueryModel, ObjectIdModelBase>("real-time-monitor-mps", RealTimeMonitorMp.class, RealTimeMonitorMpQueryModel.class, ObjectIdModelBase.class);
		/**
		 * Named real-time-monitor-clprs. Unlike the plain Clpr entry above, it uses
		 * ObjectIdModelBase for identifiers.
		 */
		public static final RestResourceModelDef<RealTimeMonitorClpr, QueryModelBase, ObjectIdModelBase> RealTimeMonitorClpr = new RestResourceModelDef<RealTimeMonitorClpr, QueryModelBase, ObjectIdModelBase>("real-time-monitor-clprs", RealTimeMonitorClpr.class, QueryModelBase.class, ObjectIdModelBase.class);

		/**
		 * EncryptionKey has its own query and object-id models. EncryptionKeyCount on the next
		 * line is a separate entry that uses QueryModelBase and InstanceObjectIdModel.
		 */
		public static final RestResourceModelDef<EncryptionKey, EncryptionKeyQueryModel, EncryptionKeyObjectIdModel> EncryptionKey = new RestResourceModelDef<EncryptionKey, EncryptionKeyQueryModel, EncryptionKeyObjectIdModel>("encryption-keys", EncryptionKey.class, EncryptionKeyQueryModel.class, EncryptionKeyObjectIdModel.class);
		public static final RestResourceModelDef<EncryptionKeyCount, QueryModelBase, InstanceObjectIdModel> EncryptionKeyCount = new RestResourceModelDef<EncryptionKeyCount, QueryModelBase, InstanceObjectIdModel>("encryption-key-counts", EncryptionKeyCount.class, QueryModelBase.class, InstanceObjectIdModel.class);

		/**
		 * Queries fall back to QueryModelBase, while identifiers use the specific
		 * QosMonitorLdevObjectIdModel.
		 */
		public static final RestResourceModelDef<QosMonitorLdev, QueryModelBase, QosMonitorLdevObjectIdModel> QosMonitorLdev = new RestResourceModelDef<QosMonitorLdev, QueryModelBase, QosMonitorLdevObjectIdModel>("qos-monitor-ldevs", QosMonitorLdev.class, QueryModelBase.class, QosMonitorLdevObjectIdModel.class);

		/**
		 * Its body RestChangeNotificationSetting comes from the ext model package, unlike
		 * ChangeNotificationSettings above. Its object-id class is spelled
		 * RestChangeNotificationObjectIdModel, without Setting.
		 */
		public static final RestResourceModelDef<RestChangeNotificationSetting, QueryModelBase, RestChangeNotificationObjectIdModel> PrivateChangeNotification = new RestResourceModelDef<RestChangeNotificationSetting, QueryModelBase, RestChangeNotificationObjectIdModel>("private-change-notification-settings", RestChangeNotificationSetting.class, QueryModelBase.class, RestChangeNotificationObjectIdModel.class);

		/**
		 * The field RelationalEntity maps to the body RelationalEntityInformation and the name
		 * private-relational-entities.
		 */
		public static final RestResourceModelDef<RelationalEntityInformation, QueryModelBase, RelationalEntityObjectIdModel> RelationalEntity = new RestResourceModelDef<RelationalEntityInformation, QueryModelBase, RelationalEntityObjectIdModel>("private-relational-entities", RelationalEntityInformation.class, QueryModelBase.class, RelationalEntityObjectIdModel.class);

		/**
		 * PrivateLogin and PrivateAuthentication on the next line take ext bodies, RestLogin and
		 * RestLocalAuthentication, and fall back to both base classes for queries and identifiers.
		 */
		public static final RestResourceModelDef<RestLogin, QueryModelBase, ObjectIdModelBase> PrivateLogin = new RestResourceModelDef<RestLogin, QueryModelBase, ObjectIdModelBase>("private-logins", RestLogin.class, QueryModelBase.class, ObjectIdModelBase.class);
		public static final RestResourceModelDef<RestLocalAuthentication, QueryModelBase, ObjectIdModelBase> PrivateAuthentication = new RestResourceModelDef<RestLocalAuthentication, QueryModelBase, ObjectIdModelBase>("private-authentications", RestLocalAuthentication.class, QueryModelBase.class, ObjectIdModelBase.class);
		/**
		 * The only entry in Objects whose body is the generic BodyRootModelBase, so all three of
		 * its classes are base types.
		 */
		public static final RestResourceModelDef<BodyRootModelBase, QueryModelBase, ObjectIdModelBase> PrivateServerLock = new RestResourceModelDef<BodyRootModelBase, QueryModelBase, ObjectIdModelBase>("private-server-locks", BodyRootModelBase.class, QueryModelBase.class, ObjectIdModelBase.class);



		/**
		 * The name private-polling has no plural s, unlike most names in this holder. The body is
		 * the ext RestPolling.
		 */
		public static final RestResourceModelDef<RestPolling, QueryModelBase, ObjectIdModelBase> PrivatePolling = new RestResourceModelDef<RestPolling, QueryModelBase, ObjectIdModelBase>("private-polling", RestPolling.class, QueryModelBase.class, ObjectIdModelBase.class);


		/**
		 * Reuses UserObjectIdModel, the identifier class of the User entry, with the ext body
		 * RestChangeStorageDeviceListSecret.
		 */
		public static final RestResourceModelDef<RestChangeStorageDeviceListSecret, QueryModelBase, UserObjectIdModel> PrivateChangeStorageDeviceListSecret = new RestResourceModelDef<RestChangeStorageDeviceListSecret, QueryModelBase, UserObjectIdModel>("private-change-storage-device-list-secrets", RestChangeStorageDeviceListSecret.class, QueryModelBase.class, UserObjectIdModel.class);

		/**
		 * Queries fall back to QueryModelBase, while identifiers use the specific
		 * ChannelBoardObjectIdModel.
		 */
		public static final RestResourceModelDef<ChannelBoard, QueryModelBase, ChannelBoardObjectIdModel> ChannelBoard = new RestResourceModelDef<ChannelBoard, QueryModelBase, ChannelBoardObjectIdModel>("channel-boards", ChannelBoard.class, QueryModelBase.class, ChannelBoardObjectIdModel.class);

		/**
		 * The long field name maps to the abbreviated body class ExtAuthSvrSetting. Identifiers
		 * use the shared InstanceObjectIdModel.
		 */
		public static final RestResourceModelDef<ExtAuthSvrSetting, QueryModelBase, InstanceObjectIdModel> ExternalAuthenticationServerSetting = new RestResourceModelDef<ExtAuthSvrSetting, QueryModelBase, InstanceObjectIdModel>("external-authentication-server-settings", ExtAuthSvrSetting.class, QueryModelBase.class, InstanceObjectIdModel.class);

	}


	//***************************************************************************************************************
	// DEFINITION INITIALIZE REST RESOURCES
	//***************************************************************************************************************
	static public class RestInitObject {

		/**
		 * The RestInitObject holder has exactly one entry, named storages. It initializes
		 * separately from Objects, so reading any Objects field does not construct it. If its
		 * constructor throws, only this holder fails to initialize.
		 */
		public static final RestResourceModelDef<LocalStorageDevice, LocalStorageDeviceQueryModel, LocalStorageDeviceObjectIdModel> LocalStorageDevice = new RestResourceModelDef<LocalStorageDevice, LocalStorageDeviceQueryModel, LocalStorageDeviceObjectIdModel>("storages", LocalStorageDevice.class, LocalStorageDeviceQueryModel.class, LocalStorageDeviceObjectIdModel.class);

	}


	//***************************************************************************************************************
	// DEFINITION SERVICE REQUEST
	//***************************************************************************************************************

	static public class Services {

		/**
		 * In the Services holder, five of the six entries use BodyRootModelBase, QueryModelBase
		 * and ObjectIdModelBase, so only their names tell them apart. This holder initializes
		 * independently of Objects.
		 */
		public static final RestResourceModelDef<BodyRootModelBase, QueryModelBase, ObjectIdModelBase> CommunicationMode = new RestResourceModelDef<BodyRootModelBase, QueryModelBase, ObjectIdModelBase>("communication-mode", BodyRootModelBase.class, QueryModelBase.class, ObjectIdModelBase.class);
		/**
		 * The one Services entry with a specific body: it reuses RemoteStorage.class, also used by
		 * Objects.RemoteStorage, but with both base classes. The field is spelled
		 * PrivateRmcliInstance, which differs in case from Objects.PrivateRmCli.
		 */
		public static final RestResourceModelDef<RemoteStorage, QueryModelBase, ObjectIdModelBase> PrivateRmcliInstance = new RestResourceModelDef<RemoteStorage, QueryModelBase, ObjectIdModelBase>("private-rmcli-instances", RemoteStorage.class, QueryModelBase.class, ObjectIdModelBase.class);
		/**
		 * Like CommunicationMode, this entry and the three after it are built from the same three
		 * base classes, so only the name strings resource-group-service, snapshot-tree,
		 * lun-service and storage-cache-service set them apart.
		 */
		public static final RestResourceModelDef<BodyRootModelBase, QueryModelBase, ObjectIdModelBase> ResourceGroupService = new RestResourceModelDef<BodyRootModelBase, QueryModelBase, ObjectIdModelBase>("resource-group-service", BodyRootModelBase.class, QueryModelBase.class, ObjectIdModelBase.class);
		public static final RestResourceModelDef<BodyRootModelBase, QueryModelBase, ObjectIdModelBase> SnapShotTree = new RestResourceModelDef<BodyRootModelBase, QueryModelBase, ObjectIdModelBase>("snapshot-tree", BodyRootModelBase.class, QueryModelBase.class, ObjectIdModelBase.class);
		public static final RestResourceModelDef<BodyRootModelBase, QueryModelBase, ObjectIdModelBase> LunService = new RestResourceModelDef<BodyRootModelBase, QueryModelBase, ObjectIdModelBase>("lun-service", BodyRootModelBase.class, QueryModelBase.class, ObjectIdModelBase.class);
		public static final RestResourceModelDef<BodyRootModelBase, QueryModelBase, ObjectIdModelBase> StorageCacheService = new RestResourceModelDef<BodyRootModelBase, QueryModelBase, ObjectIdModelBase>("storage-cache-service", BodyRootModelBase.class, QueryModelBase.class, ObjectIdModelBase.class);

	}


	//***************************************************************************************************************
	// DEFINITION CONFIG REQUEST
	//***************************************************************************************************************

	static public class Configs {

		/**
		 * In the Configs holder, both entries pair a specific body with both base classes. The
		 * Version body comes from the version handler logic package rather than the v1 model
		 * package used elsewhere.
		 */
		public static final RestResourceModelDef<Version, QueryModelBase, ObjectIdModelBase> Version = new RestResourceModelDef<Version, QueryModelBase, ObjectIdModelBase>("version", Version.class, QueryModelBase.class, ObjectIdModelBase.class);
		/**
		 * Named private-server-time in the singular, with the v1 ServerTime body and base classes
		 * for queries and identifiers.
		 */
		public static final RestResourceModelDef<ServerTime, QueryModelBase, ObjectIdModelBase> PrivateServerTime = new RestResourceModelDef<ServerTime, QueryModelBase, ObjectIdModelBase>("private-server-time", ServerTime.class, QueryModelBase.class, ObjectIdModelBase.class);

	}

}
