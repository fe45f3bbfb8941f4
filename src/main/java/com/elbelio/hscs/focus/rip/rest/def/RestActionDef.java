/*
 * Declares a fixed catalogue of REST actions as public static final constants, each naming the URI
 * action path segment and the three model classes used for the request. Each constructor call
 * passes, in order, the segment string, the request body template class, the query model class and
 * the object id model class, and the generic type arguments repeat those three classes. The
 * constants are grouped under two nested holder classes: ObjectActions and ServiceActions. Many
 * segment strings repeat, such as "split", "restore" or "format", and what sets such entries apart
 * is the object id class, the body class or the holder class. The constants are built once, when
 * the holder class initializes, and nothing here changes them afterwards.
 */
package com.elbelio.hscs.focus.rip.rest.def;

import com.elbelio.hscs.focus.rip.dmn.def.RemoteRestInstanceTemplate;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;
import com.elbelio.hscs.focus.rip.rest.handler.alertemail.logic.AlertEmailSettingAddRecipientAddressTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.alertemail.logic.AlertEmailSettingRemoveRecipientAddressTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.clpr.logic.ClprTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.communicationmode.logic.SetCommunicationModeTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.externalparitygroup.logic.ExternalParityGroupAssignMpBladeModel;
import com.elbelio.hscs.focus.rip.rest.handler.externalpathgroup.logic.AddDeleteExternalPathTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.iscsiport.logic.ExternalIscsiNameTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.journal.logic.ExpandJournalTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.journal.logic.JournalAssignMpBladeModel;
import com.elbelio.hscs.focus.rip.rest.handler.journal.logic.ShrinkJournalTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.ChangeStatusTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.ExpandTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.FormatTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.LdevAssignMpBladeModel;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.LdevSetQosTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.SetAsCommandDeviceTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.ShredTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.VirtualLdevTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.lun.logic.ChangeAsymmetricAccessStateTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.ResyncRemotePairTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.ResyncRestoreLocalPairTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.SplitLocalPairTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.SplitRemotePairTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.pool.logic.ExpandPoolTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.pool.logic.MonitorPoolTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.pool.logic.RelocatePoolTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.pool.logic.ShrinkPoolTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.port.PingActionTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.remotepathgroup.logic.RemotePathActionTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.logic.AllocateTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.logic.LockTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.logic.ResourceGroupModifyTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.rmcli.RemotePairInstanceTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.singlewingedpair.logic.TakeoverActionTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.SnapShotOperation;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic.AssignTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic.CloneTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic.RestoreTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic.ResyncTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic.SnapShotTreeDeleteGarbageDataActionTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic.SnapShotTreeTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic.SplitTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic.UnassignTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.systemoptionmode.logic.ActionModeConfigurationModel;
import com.elbelio.hscs.focus.rip.rest.handler.user.logic.AddUserGroupTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.user.logic.RemoveUserGroupTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.usergroup.logic.AddRemoveResourceGroupTemplate;
import com.elbelio.hscs.focus.rip.rest.model.v1.EncryptionKeyBackupTemplate;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.EncryptionKeyObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ExternalParityGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ExternalPathGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.FcGsGatherStatusObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HostGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.IscsiPortObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.JournalObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LdevObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LocalCopyGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LocalCopyPairObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LunObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ParityGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PoolObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PortObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.RemoteCopyGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.RemoteCopyPairObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.RemotePathGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ResourceGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.SnapShotGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.SnapShotObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.SystemOptionModeObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.UserGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.UserObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.LdevQueryModel;

/**
 * Action Primitive Definitions. This class is an abstraction of URI action path part.
 */
public class RestActionDef {

    /**
     * Holds the actions whose definitions mostly bind a concrete object id model, such as
     * LdevObjectIdModel or PoolObjectIdModel. A few entries use ObjectIdModelBase instead. A new
     * action needs a body class, a query class and an id class whose types match the declared type
     * arguments, or the diamond constructor call will not compile.
     */
    public static class ObjectActions {

        /**
         * The four constructor arguments run segment, body template, query model, object id model.
         * The class literals repeat the type arguments because generic type arguments are erased
         * at runtime, so only these Class objects carry the concrete types into the running
         * definition. The same "expand" segment is reused for pools and journals below, each with
         * its own body template and id model.
         */
        public static final RestActionModelDef<ExpandTemplate, QueryModelBase, LdevObjectIdModel> LdevExpand =
                new RestActionModelDef<>(
                        "expand",
                        ExpandTemplate.class,
                        QueryModelBase.class,
                        LdevObjectIdModel.class);

        /**
         * Shares the "format" segment with ParityGroupFormat. Only the body class (FormatTemplate
         * against TemplateBodyModelBase) and the id class (LdevObjectIdModel against
         * ParityGroupObjectIdModel) tell the two apart.
         */
        public static final RestActionModelDef<FormatTemplate, QueryModelBase, LdevObjectIdModel> LdevFormat =
                new RestActionModelDef<>(
                        "format",
                        FormatTemplate.class,
                        QueryModelBase.class,
                        LdevObjectIdModel.class);

        /**
         * Uses the base body type TemplateBodyModelBase rather than a dedicated template, unlike
         * the Ldev "format" entry above that shares its segment string.
         */
        public static final RestActionModelDef<TemplateBodyModelBase, QueryModelBase, ParityGroupObjectIdModel> ParityGroupFormat =
                new RestActionModelDef<>(
                        "format",
                        TemplateBodyModelBase.class,
                        QueryModelBase.class,
                        ParityGroupObjectIdModel.class);

        /**
         * The segment is hyphenated in full ("set-as-command-device"), so anything that builds or
         * matches the action path must use this exact string.
         */
        public static final RestActionModelDef<SetAsCommandDeviceTemplate, QueryModelBase, LdevObjectIdModel> LdevSetAsCommandDevice =
                new RestActionModelDef<>(
                        "set-as-command-device",
                        SetAsCommandDeviceTemplate.class,
                        QueryModelBase.class,
                        LdevObjectIdModel.class);
        /**
         * Both this entry and LdevAssignVirtualLdevId are the only definitions here that take
         * LdevQueryModel in place of QueryModelBase. They also share VirtualLdevTemplate, so the
         * segment string is the only field that differs between the two.
         */
        public static final RestActionModelDef<VirtualLdevTemplate, LdevQueryModel, LdevObjectIdModel> LdevUnAssignVirtualLdevId =
                new RestActionModelDef<>(
                        "unassign-virtual-ldevid",
                        VirtualLdevTemplate.class,
                        LdevQueryModel.class,
                        LdevObjectIdModel.class);

        /**
         * Twin of LdevUnAssignVirtualLdevId: the same body, query and id classes, with only
         * "assign-virtual-ldevid" against "unassign-virtual-ldevid" as the difference. A change to
         * the query model for one of them likely needs the same change for the other.
         */
        public static final RestActionModelDef<VirtualLdevTemplate, LdevQueryModel, LdevObjectIdModel> LdevAssignVirtualLdevId =
                new RestActionModelDef<>(
                        "assign-virtual-ldevid",
                        VirtualLdevTemplate.class,
                        LdevQueryModel.class,
                        LdevObjectIdModel.class);

        /**
         * Carries no dedicated body template, only the base TemplateBodyModelBase, together with
         * the Ldev object id.
         */
        public static final RestActionModelDef<TemplateBodyModelBase, QueryModelBase, LdevObjectIdModel> LdevDiscardZeroPage =
                new RestActionModelDef<>(
                        "discard-zero-page",
                        TemplateBodyModelBase.class,
                        QueryModelBase.class,
                        LdevObjectIdModel.class);

        /**
         * Binds LdevSetQosTemplate as the body for the "set-qos" segment on an Ldev object id.
         */
        public static final RestActionModelDef<LdevSetQosTemplate, QueryModelBase, LdevObjectIdModel> LdevSetQos =
                new RestActionModelDef<>(
                        "set-qos",
                        LdevSetQosTemplate.class,
                        QueryModelBase.class,
                        LdevObjectIdModel.class);


        /**
         * Reuses the "expand" segment already bound to LdevExpand and later to JournalExpand. Here
         * the pool-specific ExpandPoolTemplate and PoolObjectIdModel are what make the definition
         * distinct.
         */
        public static final RestActionModelDef<ExpandPoolTemplate, QueryModelBase, PoolObjectIdModel> PoolExpand =
                new RestActionModelDef<>(
                        "expand",
                        ExpandPoolTemplate.class,
                        QueryModelBase.class,
                        PoolObjectIdModel.class);

        /**
         * Pairs with PoolExpand. "shrink" is reused for JournalShrink with a different template
         * and id class.
         */
        public static final RestActionModelDef<ShrinkPoolTemplate, QueryModelBase, PoolObjectIdModel> PoolShrink =
                new RestActionModelDef<>(
                        "shrink",
                        ShrinkPoolTemplate.class,
                        QueryModelBase.class,
                        PoolObjectIdModel.class);

        /**
         * The constant name says initialize, but the segment actually sent is
         * "data-reduction-initialize". Callers should rely on the constant, not derive the string
         * from the name.
         */
        public static final RestActionModelDef<TemplateBodyModelBase, QueryModelBase, PoolObjectIdModel> PoolInitialize =
                new RestActionModelDef<>(
                        "data-reduction-initialize",
                        TemplateBodyModelBase.class,
                        QueryModelBase.class,
                        PoolObjectIdModel.class);

        /**
         * Resync and restore for local copy groups share the single template
         * ResyncRestoreLocalPairTemplate. The segment string is all that separates
         * LocalCopyGroupResync from LocalCopyGroupRestore.
         */
        public static final RestActionModelDef<ResyncRestoreLocalPairTemplate, QueryModelBase, LocalCopyGroupObjectIdModel> LocalCopyGroupResync =
                new RestActionModelDef<>(
                        "resync",
                        ResyncRestoreLocalPairTemplate.class,
                        QueryModelBase.class,
                        LocalCopyGroupObjectIdModel.class);

        /**
         * Same body, query and id classes as LocalCopyGroupResync, differing only in the "restore"
         * segment.
         */
        public static final RestActionModelDef<ResyncRestoreLocalPairTemplate, QueryModelBase, LocalCopyGroupObjectIdModel> LocalCopyGroupRestore =
                new RestActionModelDef<>(
                        "restore",
                        ResyncRestoreLocalPairTemplate.class,
                        QueryModelBase.class,
                        LocalCopyGroupObjectIdModel.class);

        /**
         * SplitLocalPairTemplate is shared between the group-level split and the pair-level split
         * at LocalCopyPairSplit.
         */
        public static final RestActionModelDef<SplitLocalPairTemplate, QueryModelBase, LocalCopyGroupObjectIdModel> LocalCopyGroupSplit =
                new RestActionModelDef<>(
                        "split",
                        SplitLocalPairTemplate.class,
                        QueryModelBase.class,
                        LocalCopyGroupObjectIdModel.class);

        /**
         * Named migration, but the segment is "migrate" and the body is the base
         * TemplateBodyModelBase.
         */
        public static final RestActionModelDef<TemplateBodyModelBase, QueryModelBase, LocalCopyGroupObjectIdModel> LocalCopyGroupMigration =
                new RestActionModelDef<>(
                        "migrate",
                        TemplateBodyModelBase.class,
                        QueryModelBase.class,
                        LocalCopyGroupObjectIdModel.class);

        /**
         * Pair-level counterpart of LocalCopyGroupSplit: the same segment and body template, with
         * LocalCopyPairObjectIdModel as the id class.
         */
        public static final RestActionModelDef<SplitLocalPairTemplate, QueryModelBase, LocalCopyPairObjectIdModel> LocalCopyPairSplit =
                new RestActionModelDef<>(
                        "split",
                        SplitLocalPairTemplate.class,
                        QueryModelBase.class,
                        LocalCopyPairObjectIdModel.class);

        /**
         * Pair-level counterpart of LocalCopyGroupResync. The group and pair entries differ only
         * in their object id model.
         */
        public static final RestActionModelDef<ResyncRestoreLocalPairTemplate, QueryModelBase, LocalCopyPairObjectIdModel> LocalCopyPairResync =
                new RestActionModelDef<>(
                        "resync",
                        ResyncRestoreLocalPairTemplate.class,
                        QueryModelBase.class,
                        LocalCopyPairObjectIdModel.class);

        /**
         * The explicit type arguments here give the same result as the diamond form used by the
         * other entries. It mirrors LocalCopyGroupRestore with a pair id.
         */
        public static final RestActionModelDef<ResyncRestoreLocalPairTemplate, QueryModelBase, LocalCopyPairObjectIdModel> LocalCopyPairRestore =
                new RestActionModelDef<ResyncRestoreLocalPairTemplate, QueryModelBase, LocalCopyPairObjectIdModel>(
                        "restore",
                        ResyncRestoreLocalPairTemplate.class,
                        QueryModelBase.class,
                        LocalCopyPairObjectIdModel.class);

        /**
         * Pair-level "migrate", using the base body type like the group-level entry
         * LocalCopyGroupMigration.
         */
        public static final RestActionModelDef<TemplateBodyModelBase, QueryModelBase, LocalCopyPairObjectIdModel> LocalCopyPairMigration =
                new RestActionModelDef<>(
                        "migrate",
                        TemplateBodyModelBase.class,
                        QueryModelBase.class,
                        LocalCopyPairObjectIdModel.class);

        /**
         * Remote splits use SplitRemotePairTemplate, not the local SplitLocalPairTemplate, even
         * though the segment "split" is the same.
         */
        public static final RestActionModelDef<SplitRemotePairTemplate, QueryModelBase, RemoteCopyGroupObjectIdModel> RemoteCopyGroupSplit =
                new RestActionModelDef<>(
                        "split",
                        SplitRemotePairTemplate.class,
                        QueryModelBase.class,
                        RemoteCopyGroupObjectIdModel.class);

        /**
         * ResyncRemotePairTemplate covers resync only. Unlike local copy groups, remote copy
         * groups have no "restore" entry in this class.
         */
        public static final RestActionModelDef<ResyncRemotePairTemplate, QueryModelBase, RemoteCopyGroupObjectIdModel> RemoteCopyGroupResync =
                new RestActionModelDef<>(
                        "resync",
                        ResyncRemotePairTemplate.class,
                        QueryModelBase.class,
                        RemoteCopyGroupObjectIdModel.class);

        /**
         * Uses TakeoverActionTemplate, which RemoteCopyPairTakeover shares. The constant name is
         * referenced as written elsewhere, so renaming it would break those references.
         */
        public static final RestActionModelDef<TakeoverActionTemplate, QueryModelBase, RemoteCopyGroupObjectIdModel> RmoteCopyGroupTakeover =
                new RestActionModelDef<>(
                        "takeover",
                        TakeoverActionTemplate.class,
                        QueryModelBase.class,
                        RemoteCopyGroupObjectIdModel.class);

        /**
         * Mirrors RemoteCopyGroupSplit with RemoteCopyPairObjectIdModel. The last two arguments
         * sit on one line here, but their order is the same as in every other entry.
         */
        public static final RestActionModelDef<SplitRemotePairTemplate, QueryModelBase, RemoteCopyPairObjectIdModel> RemoteCopyPairSplit =
                new RestActionModelDef<>(
                        "split",
                        SplitRemotePairTemplate.class,
                        QueryModelBase.class, RemoteCopyPairObjectIdModel.class);

        /**
         * Pair-level "takeover", with the same template as the group-level entry
         * RmoteCopyGroupTakeover.
         */
        public static final RestActionModelDef<TakeoverActionTemplate, QueryModelBase, RemoteCopyPairObjectIdModel> RemoteCopyPairTakeover =
                new RestActionModelDef<>(
                        "takeover",
                        TakeoverActionTemplate.class,
                        QueryModelBase.class,
                        RemoteCopyPairObjectIdModel.class);

        /**
         * Pair-level "resync", using the same ResyncRemotePairTemplate as RemoteCopyGroupResync.
         */
        public static final RestActionModelDef<ResyncRemotePairTemplate, QueryModelBase, RemoteCopyPairObjectIdModel>
                RemoteCopyPairResync =
                new RestActionModelDef<>(
                        "resync",
                        ResyncRemotePairTemplate.class,
                        QueryModelBase.class,
                        RemoteCopyPairObjectIdModel.class);

        /**
         * The segment comes from the SnapShotOperation constant SPLIT through getOperation(), not
         * from a literal. SnapshotGroupSplit reads the same enum constant, so a change to that
         * constant changes the segment for both snapshots and snapshot groups.
         */
        public static final RestActionModelDef<SplitTemplate, QueryModelBase, SnapShotObjectIdModel>
                SnapShotSplit =
                new RestActionModelDef<>(
                        SnapShotOperation.SPLIT.getOperation(),
                        SplitTemplate.class,
                        QueryModelBase.class,
                        SnapShotObjectIdModel.class);

        /**
         * Segment taken from SnapShotOperation.RESYNC, which it shares with SnapshotGroupResync.
         */
        public static final RestActionModelDef<ResyncTemplate, QueryModelBase, SnapShotObjectIdModel>
                SnapShotResync =
                new RestActionModelDef<>(
                        SnapShotOperation.RESYNC.getOperation(),
                        ResyncTemplate.class,
                        QueryModelBase.class,
                        SnapShotObjectIdModel.class);

        /**
         * Segment taken from SnapShotOperation.RESTORE. The snapshot restore template here is
         * unrelated to the local copy ResyncRestoreLocalPairTemplate.
         */
        public static final RestActionModelDef<RestoreTemplate, QueryModelBase, SnapShotObjectIdModel>
                SnapShotRestore =
                new RestActionModelDef<>(
                        SnapShotOperation.RESTORE.getOperation(),
                        RestoreTemplate.class,
                        QueryModelBase.class,
                        SnapShotObjectIdModel.class);

        /**
         * Assign and unassign exist only at snapshot level. No SnapShotGroupObjectIdModel entry in
         * this class uses ASSIGN or UNASSIGN.
         */
        public static final RestActionModelDef<AssignTemplate, QueryModelBase, SnapShotObjectIdModel>
                SnapShotAssign =
                new RestActionModelDef<>(
                        SnapShotOperation.ASSIGN.getOperation(),
                        AssignTemplate.class,
                        QueryModelBase.class,
                        SnapShotObjectIdModel.class);

        /**
         * Segment from SnapShotOperation.UNASSIGN, with UnassignTemplate as the body, on a
         * snapshot id.
         */
        public static final RestActionModelDef<UnassignTemplate, QueryModelBase, SnapShotObjectIdModel>
                SnapShotUnassign =
                new RestActionModelDef<>(
                        SnapShotOperation.UNASSIGN.getOperation(),
                        UnassignTemplate.class,
                        QueryModelBase.class,
                        SnapShotObjectIdModel.class);

        /**
         * Group-level twin of SnapShotSplit: the same enum-derived segment and SplitTemplate, with
         * SnapShotGroupObjectIdModel as the id.
         */
        public static final RestActionModelDef<SplitTemplate, QueryModelBase, SnapShotGroupObjectIdModel>
                SnapshotGroupSplit =
                new RestActionModelDef<>(
                        SnapShotOperation.SPLIT.getOperation(),
                        SplitTemplate.class,
                        QueryModelBase.class,
                        SnapShotGroupObjectIdModel.class);

        /**
         * Group-level twin of SnapShotResync, with the segment read from SnapShotOperation.RESYNC.
         */
        public static final RestActionModelDef<ResyncTemplate, QueryModelBase, SnapShotGroupObjectIdModel>
                SnapshotGroupResync =
                new RestActionModelDef<>(
                        SnapShotOperation.RESYNC.getOperation(),
                        ResyncTemplate.class,
                        QueryModelBase.class,
                        SnapShotGroupObjectIdModel.class);

        /**
         * Group-level twin of SnapShotRestore. SnapShotGroupObjectIdModel is the only difference
         * from the snapshot entry.
         */
        public static final RestActionModelDef<RestoreTemplate, QueryModelBase, SnapShotGroupObjectIdModel>
                SnapshotGroupRestore =
                new RestActionModelDef<>(
                        SnapShotOperation.RESTORE.getOperation(),
                        RestoreTemplate.class,
                        QueryModelBase.class,
                        SnapShotGroupObjectIdModel.class);

        /**
         * Types its id as the generic ObjectIdModelBase rather than a concrete id model. It shares
         * AllocateTemplate with Unallocate.
         */
        public static final RestActionModelDef<AllocateTemplate, QueryModelBase, ObjectIdModelBase> Allocate = new RestActionModelDef<>(
                "allocate",
                AllocateTemplate.class,
                QueryModelBase.class,
                ObjectIdModelBase.class);

        /**
         * Same classes as Allocate, with only the segment changed to "unallocate".
         */
        public static final RestActionModelDef<AllocateTemplate, QueryModelBase, ObjectIdModelBase> Unallocate = new RestActionModelDef<>(
                "unallocate",
                AllocateTemplate.class,
                QueryModelBase.class,
                ObjectIdModelBase.class);

        /**
         * Binds ShredTemplate to an Ldev object id under the segment "shred".
         */
        public static final RestActionModelDef<ShredTemplate, QueryModelBase, LdevObjectIdModel> ShredLdev = new RestActionModelDef<>(
                "shred",
                ShredTemplate.class,
                QueryModelBase.class,
                LdevObjectIdModel.class);

        /**
         * Binds ChangeStatusTemplate to an Ldev id under the hyphenated segment "change-status".
         */
        public static final RestActionModelDef<ChangeStatusTemplate, QueryModelBase, LdevObjectIdModel> LdevChangeStatus = new RestActionModelDef<>(
                "change-status",
                ChangeStatusTemplate.class,
                QueryModelBase.class,
                LdevObjectIdModel.class);

        /**
         * Journal "expand", with ExpandJournalTemplate and JournalObjectIdModel separating it from
         * the Ldev and pool entries that share the segment.
         */
        public static final RestActionModelDef<ExpandJournalTemplate, QueryModelBase, JournalObjectIdModel> JournalExpand =
                new RestActionModelDef<>(
                        "expand",
                        ExpandJournalTemplate.class,
                        QueryModelBase.class,
                        JournalObjectIdModel.class);

        /**
         * Journal "shrink", which shares its segment with PoolShrink.
         */
        public static final RestActionModelDef<ShrinkJournalTemplate, QueryModelBase, JournalObjectIdModel> JournalShrink =
                new RestActionModelDef<>(
                        "shrink",
                        ShrinkJournalTemplate.class,
                        QueryModelBase.class,
                        JournalObjectIdModel.class);

        /**
         * The "assign-mp-blade" segment occurs three times in this class, for journals, Ldevs and
         * external parity groups. Each uses its own body model, here JournalAssignMpBladeModel.
         */
        public static final RestActionModelDef<JournalAssignMpBladeModel, QueryModelBase, JournalObjectIdModel> JournalAssginMpBlade =
                new RestActionModelDef<>(
                        "assign-mp-blade",
                        JournalAssignMpBladeModel.class,
                        QueryModelBase.class,
                        JournalObjectIdModel.class);

        /**
         * The segment string starts on the constructor's first line here. Add and remove share
         * RemotePathActionTemplate, so only "add-remotepath" against "remove-remotepath" tells
         * them apart.
         */
        public static final RestActionModelDef<RemotePathActionTemplate, QueryModelBase, RemotePathGroupObjectIdModel> AddRemotePath =
                new RestActionModelDef<>("add-remotepath",
                        RemotePathActionTemplate.class,
                        QueryModelBase.class,
                        RemotePathGroupObjectIdModel.class);

        /**
         * Same classes as AddRemotePath, with the "remove-remotepath" segment.
         */
        public static final RestActionModelDef<RemotePathActionTemplate, QueryModelBase, RemotePathGroupObjectIdModel> RemoveRemotePath =
                new RestActionModelDef<>("remove-remotepath",
                        RemotePathActionTemplate.class,
                        QueryModelBase.class,
                        RemotePathGroupObjectIdModel.class);

        /**
         * Pool "recover", with the base body type TemplateBodyModelBase.
         */
        public static final RestActionModelDef<TemplateBodyModelBase, QueryModelBase, PoolObjectIdModel> PoolRecover =
                new RestActionModelDef<>(
                        "recover",
                        TemplateBodyModelBase.class,
                        QueryModelBase.class,
                        PoolObjectIdModel.class);

        /**
         * Binds MonitorPoolTemplate to the "monitor" segment on a pool id.
         */
        public static final RestActionModelDef<MonitorPoolTemplate, QueryModelBase, PoolObjectIdModel> PoolMonitor =
                new RestActionModelDef<>(
                        "monitor",
                        MonitorPoolTemplate.class,
                        QueryModelBase.class,
                        PoolObjectIdModel.class);

        /**
         * Binds RelocatePoolTemplate to the "relocate" segment on a pool id.
         */
        public static final RestActionModelDef<RelocatePoolTemplate, QueryModelBase, PoolObjectIdModel> PoolRelocate =
                new RestActionModelDef<>(
                        "relocate",
                        RelocatePoolTemplate.class,
                        QueryModelBase.class,
                        PoolObjectIdModel.class);

        /**
         * The "start" and "stop" segments with ObjectIdModelBase also appear in ServiceActions
         * with RemotePairInstanceTemplate. The holder class and the body class are what separate
         * these from those.
         */
        public static final RestActionModelDef<RemoteRestInstanceTemplate, QueryModelBase, ObjectIdModelBase>
                PrivateRemoteRestInstanceStart =
                new RestActionModelDef<>(
                        "start",
                        RemoteRestInstanceTemplate.class,
                        QueryModelBase.class,
                        ObjectIdModelBase.class);

        /**
         * Same classes as PrivateRemoteRestInstanceStart, with the "stop" segment.
         */
        public static final RestActionModelDef<RemoteRestInstanceTemplate, QueryModelBase, ObjectIdModelBase>
                PrivateRemoteRestInstanceStop =
                new RestActionModelDef<>(
                        "stop",
                        RemoteRestInstanceTemplate.class,
                        QueryModelBase.class,
                        ObjectIdModelBase.class);

        /**
         * Add and remove of resource groups on a user group share AddRemoveResourceGroupTemplate.
         * The segment string is the only difference.
         */
        public static final RestActionModelDef<AddRemoveResourceGroupTemplate, QueryModelBase, UserGroupObjectIdModel>
                UserGroupAdd =
                new RestActionModelDef<>(
                        "add-resource-group",
                        AddRemoveResourceGroupTemplate.class,
                        QueryModelBase.class,
                        UserGroupObjectIdModel.class);

        /**
         * Counterpart of UserGroupAdd, using "remove-resource-group".
         */
        public static final RestActionModelDef<AddRemoveResourceGroupTemplate, QueryModelBase, UserGroupObjectIdModel>
                UserGroupRemove =
                new RestActionModelDef<>(
                        "remove-resource-group",
                        AddRemoveResourceGroupTemplate.class,
                        QueryModelBase.class,
                        UserGroupObjectIdModel.class);

        /**
         * Unlike the user-group pair above, adding and removing user groups on a user use two
         * separate templates, AddUserGroupTemplate and RemoveUserGroupTemplate.
         */
        public static final RestActionModelDef<AddUserGroupTemplate, QueryModelBase, UserObjectIdModel>
                AddUserGroup =
                new RestActionModelDef<>(
                        "add-user-group",
                        AddUserGroupTemplate.class,
                        QueryModelBase.class,
                        UserObjectIdModel.class);

        /**
         * Counterpart of AddUserGroup, with its own RemoveUserGroupTemplate body.
         */
        public static final RestActionModelDef<RemoveUserGroupTemplate, QueryModelBase, UserObjectIdModel>
                RemoveUserGroup =
                new RestActionModelDef<>(
                        "remove-user-group",
                        RemoveUserGroupTemplate.class,
                        QueryModelBase.class,
                        UserObjectIdModel.class);

        /**
         * Adding and removing resources both use ResourceGroupModifyTemplate on a
         * ResourceGroupObjectIdModel.
         */
        public static final RestActionModelDef<ResourceGroupModifyTemplate, QueryModelBase, ResourceGroupObjectIdModel>
                AddResource =
                new RestActionModelDef<>(
                        "add-resource",
                        ResourceGroupModifyTemplate.class,
                        QueryModelBase.class,
                        ResourceGroupObjectIdModel.class);

        /**
         * Same classes as AddResource, with the "remove-resource" segment.
         */
        public static final RestActionModelDef<ResourceGroupModifyTemplate, QueryModelBase, ResourceGroupObjectIdModel>
                RemoveResource =
                new RestActionModelDef<>(
                        "remove-resource",
                        ResourceGroupModifyTemplate.class,
                        QueryModelBase.class,
                        ResourceGroupObjectIdModel.class);

        /**
         * "assign-clpr" is bound three times, to Ldev, parity group and external parity group ids,
         * all with ClprTemplate. The id class alone separates them.
         */
        public static final RestActionModelDef<ClprTemplate, QueryModelBase, LdevObjectIdModel>
                LdevClprMapping =
                new RestActionModelDef<>(
                        "assign-clpr",
                        ClprTemplate.class,
                        QueryModelBase.class,
                        LdevObjectIdModel.class);

        /**
         * Parity group variant of the shared "assign-clpr" action.
         */
        public static final RestActionModelDef<ClprTemplate, QueryModelBase, ParityGroupObjectIdModel>
                ParityGroupClprMapping =
                new RestActionModelDef<>(
                        "assign-clpr",
                        ClprTemplate.class,
                        QueryModelBase.class,
                        ParityGroupObjectIdModel.class);

        /**
         * Ldev variant of "assign-mp-blade", with LdevAssignMpBladeModel as the body.
         */
        public static final RestActionModelDef<LdevAssignMpBladeModel, QueryModelBase, LdevObjectIdModel>
                LdevAssginMpBlade =
                new RestActionModelDef<>(
                        "assign-mp-blade",
                        LdevAssignMpBladeModel.class,
                        QueryModelBase.class,
                        LdevObjectIdModel.class);

        /**
         * External parity group variant of the shared "assign-clpr" action.
         */
        public static final RestActionModelDef<ClprTemplate, QueryModelBase, ExternalParityGroupObjectIdModel>
                ExternalParityGroupClprMapping =
                new RestActionModelDef<>(
                        "assign-clpr",
                        ClprTemplate.class,
                        QueryModelBase.class,
                        ExternalParityGroupObjectIdModel.class);

        /**
         * Binds the "disconnect" segment to an external parity group id, with the base body type.
         */
        public static final RestActionModelDef<TemplateBodyModelBase, QueryModelBase, ExternalParityGroupObjectIdModel>
                ExternalParityGroupDisconnect =
                new RestActionModelDef<>(
                        "disconnect",
                        TemplateBodyModelBase.class,
                        QueryModelBase.class,
                        ExternalParityGroupObjectIdModel.class);

        /**
         * External parity group variant of "assign-mp-blade", with
         * ExternalParityGroupAssignMpBladeModel as the body.
         */
        public static final RestActionModelDef<ExternalParityGroupAssignMpBladeModel, QueryModelBase, ExternalParityGroupObjectIdModel>
                ExternalParityGroupAssignMpBlade =
                new RestActionModelDef<>(
                        "assign-mp-blade",
                        ExternalParityGroupAssignMpBladeModel.class,
                        QueryModelBase.class,
                        ExternalParityGroupObjectIdModel.class);

        /**
         * Uses the base types for all three model classes, so no action-specific body, query or id
         * model is tied to "file-upload".
         */
        public static final RestActionModelDef<TemplateBodyModelBase, QueryModelBase, ObjectIdModelBase> FileUpload
           = new RestActionModelDef<>("file-upload",
                TemplateBodyModelBase.class,
                QueryModelBase.class,
                ObjectIdModelBase.class);

        /**
         * Segment from SnapShotOperation.CLONE. CloneTemplate is shared with SnapshotGroupClone.
         */
        public static final RestActionModelDef<CloneTemplate, QueryModelBase, SnapShotObjectIdModel>
                SnapShotClone =
                new RestActionModelDef<>(
                        SnapShotOperation.CLONE.getOperation(),
                        CloneTemplate.class,
                        QueryModelBase.class,
                        SnapShotObjectIdModel.class);

        /**
         * Group-level clone, sharing the enum-derived segment and template with SnapShotClone.
         */
        public static final RestActionModelDef<CloneTemplate, QueryModelBase, SnapShotGroupObjectIdModel>
                SnapshotGroupClone =
                new RestActionModelDef<>(
                        SnapShotOperation.CLONE.getOperation(),
                        CloneTemplate.class,
                        QueryModelBase.class,
                        SnapShotGroupObjectIdModel.class);

        /**
         * The "send-test" segment with only the base model types. The AuditLog prefix of the name
         * is the only thing tying it to a resource.
         */
        public static final RestActionModelDef<TemplateBodyModelBase, QueryModelBase, ObjectIdModelBase>
                 AuditLogSendTest =
                 new RestActionModelDef<>(
                         "send-test",
                         TemplateBodyModelBase.class,
                         QueryModelBase.class,
                         ObjectIdModelBase.class);

        /**
         * Base types throughout, under the "send-trap-test" segment.
         */
        public static final RestActionModelDef<TemplateBodyModelBase, QueryModelBase, ObjectIdModelBase>
                SnmpSendTrapTest =
                new RestActionModelDef<>(
                        "send-trap-test",
                        TemplateBodyModelBase.class,
                        QueryModelBase.class,
                        ObjectIdModelBase.class);

        /**
         * Host-group-wide release under "release-lu-host-reserves", plural. The singular segment
         * below belongs to a LUN id.
         */
        public static final RestActionModelDef<TemplateBodyModelBase, QueryModelBase, HostGroupObjectIdModel>
                releaseLuHostReserves =
                new RestActionModelDef<>(
                        "release-lu-host-reserves",
                        TemplateBodyModelBase.class,
                        QueryModelBase.class,
                        HostGroupObjectIdModel.class);

        /**
         * Singular "release-lu-host-reserve" on LunObjectIdModel, as opposed to the plural host
         * group entry above.
         */
        public static final RestActionModelDef<TemplateBodyModelBase, QueryModelBase, LunObjectIdModel>
                releaseLuHostReserve =
                new RestActionModelDef<>(
                        "release-lu-host-reserve",
                        TemplateBodyModelBase.class,
                        QueryModelBase.class,
                        LunObjectIdModel.class);

        /**
         * Binds "gather" to FcGsGatherStatusObjectIdModel, with the base body type.
         */
        public static final RestActionModelDef<TemplateBodyModelBase, QueryModelBase, FcGsGatherStatusObjectIdModel>
                FcGsGatherStatuses =
                new RestActionModelDef<>(
                        "gather",
                        TemplateBodyModelBase.class,
                        QueryModelBase.class,
                        FcGsGatherStatusObjectIdModel.class);

        /**
         * Add and remove of external paths share AddDeleteExternalPathTemplate on an external path
         * group id.
         */
        public static final RestActionModelDef<AddDeleteExternalPathTemplate, QueryModelBase, ExternalPathGroupObjectIdModel>
                AddExternalPath =
                new RestActionModelDef<>(
                        "add-path",
                        AddDeleteExternalPathTemplate.class,
                        QueryModelBase.class,
                        ExternalPathGroupObjectIdModel.class);

        /**
         * Same classes as AddExternalPath, with the segment "remove-path".
         */
        public static final RestActionModelDef<AddDeleteExternalPathTemplate, QueryModelBase, ExternalPathGroupObjectIdModel>
                RemoveExternalPath =
                new RestActionModelDef<>(
                        "remove-path",
                        AddDeleteExternalPathTemplate.class,
                        QueryModelBase.class,
                        ExternalPathGroupObjectIdModel.class);

        /**
         * Binds ActionModeConfigurationModel to the "mode-configuration" segment on a system
         * option mode id.
         */
        public static final RestActionModelDef<ActionModeConfigurationModel, QueryModelBase, SystemOptionModeObjectIdModel>
                ModeConfiguration =
                new RestActionModelDef<>(
                        "mode-configuration",
                        ActionModeConfigurationModel.class,
                        QueryModelBase.class,
                        SystemOptionModeObjectIdModel.class);

        /**
         * Binds PingActionTemplate to a port id under "ping".
         */
        public static final RestActionModelDef<PingActionTemplate, QueryModelBase, PortObjectIdModel>
                Ping =
                new RestActionModelDef<>(
                        "ping",
                        PingActionTemplate.class,
                        QueryModelBase.class,
                        PortObjectIdModel.class);

        /**
         * Four iSCSI name actions (register, remove, check, discover) share
         * ExternalIscsiNameTemplate and IscsiPortObjectIdModel. The segment is the only field that
         * differs.
         */
        public static final RestActionModelDef<ExternalIscsiNameTemplate, QueryModelBase, IscsiPortObjectIdModel> RegisterIscsiName =
                new RestActionModelDef<>(
                        "register",
                        ExternalIscsiNameTemplate.class,
                        QueryModelBase.class,
                        IscsiPortObjectIdModel.class);

        /**
         * The "remove" segment is bound to IscsiPortObjectIdModel only.
         */
        public static final RestActionModelDef<ExternalIscsiNameTemplate, QueryModelBase, IscsiPortObjectIdModel> RemoveIscsiName =
                new RestActionModelDef<>(
                        "remove",
                        ExternalIscsiNameTemplate.class,
                        QueryModelBase.class,
                        IscsiPortObjectIdModel.class);

        /**
         * Uses the "check" segment with the shared iSCSI name template.
         */
        public static final RestActionModelDef<ExternalIscsiNameTemplate, QueryModelBase, IscsiPortObjectIdModel> CheckIscsiName =
                new RestActionModelDef<>(
                        "check",
                        ExternalIscsiNameTemplate.class,
                        QueryModelBase.class,
                        IscsiPortObjectIdModel.class);
        /**
         * Uses the "discover" segment with the shared iSCSI name template.
         */
        public static final RestActionModelDef<ExternalIscsiNameTemplate, QueryModelBase, IscsiPortObjectIdModel> DiscoverIscsiName =
                new RestActionModelDef<>(
                        "discover",
                        ExternalIscsiNameTemplate.class,
                        QueryModelBase.class,
                        IscsiPortObjectIdModel.class);

        /**
         * Backup takes the dedicated EncryptionKeyBackupTemplate, while restore on the same id
         * class uses only the base body type.
         */
        public static final RestActionModelDef<EncryptionKeyBackupTemplate, QueryModelBase, EncryptionKeyObjectIdModel> EncryptionKeyBackup =
                new RestActionModelDef<>(
                        "backup",
                        EncryptionKeyBackupTemplate.class,
                        QueryModelBase.class,
                        EncryptionKeyObjectIdModel.class);

        /**
         * The "restore" segment is bound to EncryptionKeyObjectIdModel, with the base
         * TemplateBodyModelBase as the body.
         */
        public static final RestActionModelDef<TemplateBodyModelBase, QueryModelBase, EncryptionKeyObjectIdModel> EncryptionKeyRestore =
                new RestActionModelDef<>(
                        "restore",
                        TemplateBodyModelBase.class,
                        QueryModelBase.class,
                        EncryptionKeyObjectIdModel.class);

        /**
         * Add and remove recipient address each have their own template class, and both use the
         * generic ObjectIdModelBase id.
         */
        public static final RestActionModelDef<AlertEmailSettingAddRecipientAddressTemplate, QueryModelBase, ObjectIdModelBase> AlertEmailSettingAddRecipientAddressAction =
                new RestActionModelDef<>(
                        "add-recipient-address",
                        AlertEmailSettingAddRecipientAddressTemplate.class,
                        QueryModelBase.class,
                        ObjectIdModelBase.class);

        /**
         * Counterpart of AlertEmailSettingAddRecipientAddressAction, with its own remove template.
         */
        public static final RestActionModelDef<AlertEmailSettingRemoveRecipientAddressTemplate, QueryModelBase, ObjectIdModelBase> AlertEmailSettingRemoveRecipientAddressAction =
                new RestActionModelDef<>(
                        "remove-recipient-address",
                        AlertEmailSettingRemoveRecipientAddressTemplate.class,
                        QueryModelBase.class,
                        ObjectIdModelBase.class);

        /**
         * Base types throughout, under "send-email-test". It sits alongside the other test-send
         * entries, AuditLogSendTest and SnmpSendTrapTest.
         */
        public static final RestActionModelDef<TemplateBodyModelBase, QueryModelBase, ObjectIdModelBase>
                AlertEmailSendTest =
                new RestActionModelDef<>(
                        "send-email-test",
                        TemplateBodyModelBase.class,
                        QueryModelBase.class,
                        ObjectIdModelBase.class);
    }

    /**
     * Every definition in this holder uses the generic ObjectIdModelBase as its object id class,
     * so no concrete id model is bound here.
     */
    public static class ServiceActions {

        /**
         * Binds SetCommunicationModeTemplate to the "change" segment.
         */
        public static final RestActionModelDef<SetCommunicationModeTemplate, QueryModelBase, ObjectIdModelBase>
                CommunicationModeChange =
                new RestActionModelDef<>(
                        "change",
                        SetCommunicationModeTemplate.class,
                        QueryModelBase.class,
                        ObjectIdModelBase.class);

        /**
         * Shares "start" with PrivateRemoteRestInstanceStart in ObjectActions, but takes
         * RemotePairInstanceTemplate as its body.
         */
        public static final RestActionModelDef<RemotePairInstanceTemplate, QueryModelBase, ObjectIdModelBase>
                PrivateRmcliInstanceStart =
                new RestActionModelDef<>(
                        "start",
                        RemotePairInstanceTemplate.class,
                        QueryModelBase.class,
                        ObjectIdModelBase.class);

        /**
         * Shares "stop" with PrivateRemoteRestInstanceStop, with RemotePairInstanceTemplate as the
         * body.
         */
        public static final RestActionModelDef<RemotePairInstanceTemplate, QueryModelBase, ObjectIdModelBase>
                PrivateRmcliInstanceStop =
                new RestActionModelDef<>(
                        "stop",
                        RemotePairInstanceTemplate.class,
                        QueryModelBase.class,
                        ObjectIdModelBase.class);

        /**
         * Lock takes LockTemplate, while the matching unlock below carries only the base body
         * type.
         */
        public static final RestActionModelDef<LockTemplate, QueryModelBase, ObjectIdModelBase>
                ResourceGroupLock =
                new RestActionModelDef<>(
                        "lock",
                        LockTemplate.class,
                        QueryModelBase.class,
                        ObjectIdModelBase.class);

        /**
         * Binds "unlock" with the base TemplateBodyModelBase, unlike ResourceGroupLock.
         */
        public static final RestActionModelDef<TemplateBodyModelBase, QueryModelBase, ObjectIdModelBase>
                ResourceGroupUnlock =
                new RestActionModelDef<>(
                        "unlock",
                        TemplateBodyModelBase.class,
                        QueryModelBase.class,
                        ObjectIdModelBase.class);

        /**
         * Binds SnapShotTreeTemplate to the plain "delete" segment.
         */
        public static final RestActionModelDef<SnapShotTreeTemplate, QueryModelBase, ObjectIdModelBase>
                SnapShotTreeDelete =
                new RestActionModelDef<>(
                        "delete",
                        SnapShotTreeTemplate.class,
                        QueryModelBase.class,
                        ObjectIdModelBase.class);

        /**
         * Binds SnapShotTreeDeleteGarbageDataActionTemplate to "delete-garbage-data", a separate
         * definition from SnapShotTreeDelete.
         */
        public static final RestActionModelDef<SnapShotTreeDeleteGarbageDataActionTemplate, QueryModelBase, ObjectIdModelBase>
                SnapShotTreeDeleteGarbageData =
                new RestActionModelDef<>(
                        "delete-garbage-data",
                        SnapShotTreeDeleteGarbageDataActionTemplate.class,
                        QueryModelBase.class,
                        ObjectIdModelBase.class);

        /**
         * Unlike the LUN entry in ObjectActions, this action keeps the generic ObjectIdModelBase
         * rather than LunObjectIdModel.
         */
        public static final RestActionModelDef<ChangeAsymmetricAccessStateTemplate, QueryModelBase, ObjectIdModelBase>
                LunChangeAsymmetricAccessState =
                new RestActionModelDef<>(
                        "change-asymmetric-access-state",
                        ChangeAsymmetricAccessStateTemplate.class,
                        QueryModelBase.class,
                        ObjectIdModelBase.class);

        /**
         * Binds the "refresh" segment with base types for all three models.
         */
        public static final RestActionModelDef<TemplateBodyModelBase, QueryModelBase, ObjectIdModelBase>
                RefreshStorageCache =
                new RestActionModelDef<>(
                        "refresh",
                        TemplateBodyModelBase.class,
                        QueryModelBase.class,
                        ObjectIdModelBase.class);
    }
}
