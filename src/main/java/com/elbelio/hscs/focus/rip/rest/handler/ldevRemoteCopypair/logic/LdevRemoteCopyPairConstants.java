package com.elbelio.hscs.focus.rip.rest.handler.ldevRemoteCopypair.logic;

/**
 * Constant class for LDEV Remote Copy Pair.
 *
 */

public final class LdevRemoteCopyPairConstants {

   // Process specification
   /** Retry count */
   protected static final int GET_GAD_RETRY_COUNT = 5;

   /** Retry interval */
   protected static final int GET_GAD_RETRY_INTERVAL = 2000;

   /** Maximum memory size */
   protected static final int GET_GAD_MAX_MEMORY_SIZE = 12000;

   /** Normally ended */
   protected static final long RETURNCODE_QCSC_PDSP_NORMAL = 0x0; // Normally ended

   /** Retry request */
   protected static final long RETURNCODE_QCSC_PDSP_RETRY = 0xFFFFFFFF;

   /** qcsc_prvol */
   protected static final long PAIRFLGC_P_VOL_QCSC_PRPVOL = 0x0;

   /** qcsc_prsvol */
   protected static final long PAIRFLGC_S_VOL_QCSC_PRSVOL = 0x80;

   /** Flag for whether an S-VOL has been swapped*/
   protected static final long PAIRFLGC_SSWS = 0x10; // SWAPPED

   /** Block host I/O */
   protected static final long OPTFLG_1C_BLOCK_IO = 0x0;

   /** Block host for write I/O, allow read I/O */
   protected static final long OPTFLG_1C_BLOCK = 0x1;

   /** Continue host I/O */
   protected static final long OPTFLG_1C_REMOTE = 0x2;

   /** Bit mask for option flag 1c */
   protected static final long OPTFLG_1C_MSK = 0xf;

   /** Query start LDEV: Default */
   protected static final int QUERY_STARTLDEV_DEFAULT_VALUE = 0;

   /** Query end LDEV: Default */
   protected static final int QUERY_ENDLDEV_DEFAULT_VALUE = 2047;

   /** Maximum range of LDEV for query */
   public static final int QUERY_LDEV_MAX_RANGE = 2048;

   /**
    * Enum definition for the response (status) of an LDEV Remote Copy pair.
    *
    */
   public enum LdevRemoteCopyPairStatus {
      /**
       * of() matches these names exactly and case-sensitively, so renaming a constant changes
       * which storage strings are recognised.
       */
      SMPL, COPY, PAIR, PSUS, SSUS, PSUE, SSWS, PFUS, PFUL, PENDING, DUPLEX, SUSPOP, SWAPPING, SUSPCU, SUSPER, TRANS, HOLD, HOLDER, HOLDTRANS, HPAIR_NODELTA;

      /**
       * Converts the status string into a pair status enum.
       *
       * @param statusString
       *            Status string
       * @return Status enum for LDEV Remote Copy pairs, or null if none matches
       */
      public static LdevRemoteCopyPairStatus of(String statusString) {
         for (LdevRemoteCopyPairStatus status : values()) {
            if (status.name().equals(statusString)) {
               return status;
            }
         }
         return null;
      }

   }

   /*
    * enum definition for LdevRemoteCopyPairReplicatoinType.
    */
   public enum LdevRemoteCopyPairReplicatoinType {

      /** Using technical names. */
      GAD(false, "GAD", "HA"),
      /** Using names corresponding to Hitachi OEM products. */
      HA(true, "GAD", "HA"),
      /** Using technical names. */
      TC(false, "TC", "CAS"),
      /** Using names corresponding to Hitachi OEM products. */
      CAS(true, "TC", "CAS"),
      /** Using technical names. */
      UR(false, "UR", "CAJ"),
      /** Using names corresponding to Hitachi OEM products. */
      CAJ(true, "UR", "CAJ");

      private boolean isOem;
      private String hitachiStyle;
      private String oemStyle;

      private LdevRemoteCopyPairReplicatoinType(boolean isOem, String hitachiStyle,
         String oemStyle) {
         this.isOem = isOem;
         this.hitachiStyle = hitachiStyle;
         this.oemStyle = oemStyle;
      }

      /**
       * Converts the string of a pair creation type into a pair creation type enum
       *
       * @param typeString
       *            Pair creation type string
       * @param isOem
       *            Whether the OEM style is wanted
       * @return Type enum for LDEV Remote Copy pair creation
       */
      public static LdevRemoteCopyPairReplicatoinType from(String typeString,
         boolean isOem) {

         LdevRemoteCopyPairReplicatoinType type = from(typeString);

         // A name in the other vendor's style is swapped for its twin, e.g. "TC" with isOem true
         // becomes CAS and "CAJ" with isOem false becomes UR. An unknown name stays null.
         if (type != null && type.isOem != isOem) {
            // if vendor type is inappropriate, alter typeString
            return from(isOem ? type.oemStyle : type.hitachiStyle);
         } else {
            return type;
         }
      }

      /**
       * Matching ignores case, so "gad" and "GAD" both resolve to GAD.
       */
      private static LdevRemoteCopyPairReplicatoinType from(String typeString) {
         for (LdevRemoteCopyPairReplicatoinType type : values()) {
            if (type.name().equalsIgnoreCase(typeString)) {
               return type;
            }
         }
         return null;
      }

   }

   /**
    * Enum definition for primary or secondary
    *
    */
   public enum LdevRemoteCopyPairPrimaryOrSecondary {
      /**
       * getValue() gives the hyphenated text placed in the REST model, not the constant name.
       */
      PVOL("P-VOL"), SVOL("S-VOL");

      private String primaryOrSecondary;

      private LdevRemoteCopyPairPrimaryOrSecondary(String primaryOrSecondary) {
         this.primaryOrSecondary = primaryOrSecondary;
      }

      /**
       * Gets the primary/secondary value.
       *
       * @return Character string of the primary/secondary value
       */
      public String getValue() {
         return primaryOrSecondary;
      }

   }

   /**
    * Enum definition for suspend mode of an LDEV Remote Copy pair
    *
    */
   public enum LdevRemoteCopyPairSuspendedMode {
      BLOCK_IO, BLOCK, REMOTE
   }

   /**
    * Pair status codes mapped to pair statuses.
    */
   public enum Pairstsc {

      /** SSMPLX(PAIR STATUS_SMPL)*/
      SSMPLX(0, LdevRemoteCopyPairStatus.SMPL, false),

      /** SDUPLXP(PAIR STATUS_COPY)*/
      SDUPLXP(1, LdevRemoteCopyPairStatus.COPY, false),

      /** SDUPLX(PAIR STATUS_PAIR)*/
      SDUPLX(2, LdevRemoteCopyPairStatus.PAIR, false),

      /** SSUPVOL(PAIR STATUS_PSUS)*/
      SSUPVOL(3, LdevRemoteCopyPairStatus.PSUS, true),

      /** SSUSVOL(PAIR STATUS_PSUS)*/
      SSUSVOL(4, LdevRemoteCopyPairStatus.PSUS, true),

      /** SSUMCU(PAIR STATUS_SSUS)*/
      SSUMCU(5, LdevRemoteCopyPairStatus.SSUS, true),

      /** SSUCUI(PAIR STATUS_PSUE)*/
      SSUCUI(6, LdevRemoteCopyPairStatus.PSUE, true),

      /** SSUSVI(PAIR STATUS_PSUE)*/
      SSUSVI(8, LdevRemoteCopyPairStatus.PSUE, true),

      /** SSUMDW(PAIR STATUS_PSUE)*/
      SSUMDW(9, LdevRemoteCopyPairStatus.PSUE, true),

      /** SSU1STC(PAIR STATUS_PSUE)*/
      SSU1STC(80, LdevRemoteCopyPairStatus.PSUE, true);

      private final int value;

      private final LdevRemoteCopyPairStatus status;

      /**
       * Marks codes whose status can occur on a swapped S-VOL; only the suspend-type codes set it.
       */
      private final boolean sswsFlg;

      private Pairstsc(int value, LdevRemoteCopyPairStatus status, boolean sswsFlg) {
         this.value = value;
         this.status = status;
         this.sswsFlg = sswsFlg;
      }

      /**
       * Obtains the domain value for pair status.
       *
       * @param value
       *            Value for pair status
       * @return Domain value for pair status
       */
      public static LdevRemoteCopyPairStatus getStatus(int value) {
         LdevRemoteCopyPairStatus result = LdevRemoteCopyPairStatus.SMPL;
         for (Pairstsc pairstsc : Pairstsc.values()) {
            if (pairstsc.value == value) {
               result = pairstsc.status;
               break;
            }
         }
         return result;
      }

      /**
       * Judges whether it is swapped S-VOL.
       *
       * @param value
       *            Value for pair status
       * @return true for a swapped S-VOL, otherwise false
       */
      public static boolean getSswsFlg(int value) {
         boolean result = false;
         for (Pairstsc pairstsc : Pairstsc.values()) {
            if (pairstsc.value == value) {
               result = pairstsc.sswsFlg;
               break;
            }
         }
         return result;
      }

   }

   /**
    * RemoteStorageTypeId enum
    *
    */
   public enum RemoteStorageTypeId {

      /** RemoteStorageTypeId for R6 */
      R6(5, "R6"),

      /** RemoteStorageTypeId for R7 */
      R7(6, "R7"),

      /** RemoteStorageTypeId for M7 */
      M7(19, "M7"),

      /** RemoteStorageTypeId for R8 */
      R8(7, "R8"),

      /** RemoteStorageTypeId for R9 */
      R9(8, "R9"),

      /** RemoteStorageTypeId for M8 */
      M8(18, "M8"),

      /** RemoteStorageTypeId for UNKNOWN */
      UNKNOWN(-1, "UNKNOWN");

      private final int id;

      private final String model;

      private RemoteStorageTypeId(int id, String model) {
         this.id = id;
         this.model = model;
      }

      protected String getModel() {
         return model;
      }

      /**
       * obtain the name of the RemoteStorage model from the ID.
       *
       * @param id
       *            RemoteStorageTypeId.
       * @return Type name of the remote storage.
       */
      public static String getModelById(int id) {
         String model = UNKNOWN.model;
         for (RemoteStorageTypeId remoteStorageTypeId : RemoteStorageTypeId.values()) {
            if (remoteStorageTypeId.id == id) {
               model = remoteStorageTypeId.model;
               break;
            }
         }
         return model;
      }
   }

}
