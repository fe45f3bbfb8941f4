/*
 * Lists the remote copy pairs of the queried storage for replication types accepted by
 * LdevRemoteCopyPairValidatorUtil.isTcUrQuery. getPairs checks the type, builds a string-keyed
 * query map and fetches the REMOTE_PAIR collection through a SalamanderClient bound to an
 * integrated session. It then flattens each returned LDEV's pairs into REST models. The vendor
 * flag is passed to both normalization and conversion, so type names follow the vendor's naming.
 * Each pair is turned so that the local storage's volume is the LDEV and the other side is the
 * remote.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldevRemoteCopypair.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.salam.base.SalamanderAdditionalRequest;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.client.SalamanderClient;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.def.SalamanderModelDef;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderCollectionResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderRemotePair;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderRemotePairLdev;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.ldevRemoteCopypair.logic.LdevRemoteCopyPairConstants.LdevRemoteCopyPairPrimaryOrSecondary;
import com.elbelio.hscs.focus.rip.rest.handler.ldevRemoteCopypair.logic.LdevRemoteCopyPairConstants.LdevRemoteCopyPairReplicatoinType;
import com.elbelio.hscs.focus.rip.rest.handler.ldevRemoteCopypair.logic.LdevRemoteCopyPairConstants.LdevRemoteCopyPairStatus;
import com.elbelio.hscs.focus.rip.rest.handler.ldevRemoteCopypair.validator.LdevRemoteCopyPairValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.LdevRemoteCopyPair;
import com.elbelio.hscs.focus.rip.rest.query.v1.LdevRemoteCopyPairQueryModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.apache.commons.lang3.StringUtils;

class GetLdevRemoteCopyPairForTcUr {

   List<LdevRemoteCopyPair> getPairs(RestQuery restQuery) throws RipException {

      // Any vendor other than Hitachi counts as OEM, which selects the HA, CAS and CAJ names
      // instead of GAD, TC and UR.
      boolean isOem = !restQuery.getStorage().getVendorType().isHitachi();

      LdevRemoteCopyPairQueryModel query = (LdevRemoteCopyPairQueryModel)restQuery
         .getQueryModel();

      String rawType = query.getReplicationType();
      // This check runs before a session is created or any request is sent.
      if (!isAcceptableReplicationType(rawType)) {
         Assert.fail();
      }

      Map<String, String> salamanderQuery = toSalamanderQuery(query, isOem);

      String sessionId = RestUtil.createIntegratedSession(restQuery)
         .getStorageSessionId();
      SalamanderAdditionalRequest additionalRequest = new SalamanderAdditionalRequest();

      SalamanderCollectionResponse<SalamanderRemotePairLdev> salamanderPairs;

      // Try-with-resources closes the client after the single collection call, including when that
      // call throws.
      try (SalamanderClient client = new SalamanderClient(restQuery.getStorage(),
         sessionId, additionalRequest)) {

         salamanderPairs = client
            .getSalamanderCollection(SalamanderModelDef.REMOTE_PAIR, salamanderQuery);
      }

      List<LdevRemoteCopyPair> restLdevPairs = new ArrayList<>();

      // The local serial decides which side of each pair is reported as local.
      int localStorageSerial = restQuery.getStorage().getSerialNumber();

      // The response groups pairs by LDEV, and one LDEV can hold several pairs. Each pair becomes
      // one REST entry, in response order.
      for (SalamanderRemotePairLdev pairLdev : salamanderPairs.getData()) {
         for (SalamanderRemotePair pair : pairLdev.getPairs()) {
            restLdevPairs.add(converToRestModel(pair, localStorageSerial, isOem));
         }
      }
      return restLdevPairs;
   }

   static boolean isAcceptableReplicationType(String replicationType) {
      return LdevRemoteCopyPairValidatorUtil.isTcUrQuery(replicationType);
   }

   /**
    * Example: types "ur,tc" with no head LDEV, no count and isOem false give replicationType
    * "TC,UR", headLdevId "0" and count "500".
    */
   static Map<String, String> toSalamanderQuery(LdevRemoteCopyPairQueryModel query,
      boolean isOem) {

      Map<String, String> salamanderQuery = new HashMap<>();

      salamanderQuery.put("replicationType",
         normalizeReplicationType(query.getReplicationType(), isOem));

      salamanderQuery.put("headLdevId", optional(query.getHeadLdevId(),
         LdevRemoteCopyPairConstants.QUERY_STARTLDEV_DEFAULT_VALUE));
      salamanderQuery.put("count", optional(query.getCount(), 500));

      return salamanderQuery;
   }

   /**
    * Each comma-separated token is matched to an enum name ignoring case, then swapped to the
    * vendor's variant. Unknown tokens are dropped, and the TreeSet sorts and removes duplicates.
    * Example with isOem true: "ur,GAD,tc,xx" maps to CAJ, HA and CAS, giving "CAJ,CAS,HA". Tokens
    * are not trimmed, so " tc" is dropped. A null argument fails at split, and if no token matches
    * the result is an empty string.
    */
   static String normalizeReplicationType(String replicatoinType, boolean isOem) {

      /*
       * a replication type is normalized to:
       * 
       * 1. based on vendor type. 2. in alphabetical order.
       */

      TreeSet<String> result = new TreeSet<>();
      for (String type : replicatoinType.split(",")) {
         LdevRemoteCopyPairReplicatoinType enumType = LdevRemoteCopyPairReplicatoinType
            .from(type, isOem);
         if (enumType != null) {
            result.add(enumType.name());
         }
      }
      return StringUtils.join(result.toArray(), ",");
   }

   /**
    * A null value falls back to the default, so an absent query parameter still sends a numeric
    * string.
    */
   private static String optional(Integer value, int defaultValue) {
      return value != null ? value.toString() : String.valueOf(defaultValue);
   }

   /**
    * covert to rest model from salamander model
    */
   static LdevRemoteCopyPair converToRestModel(SalamanderRemotePair pair,
      int localStorageSerial, boolean isOem) {

      LdevRemoteCopyPair restPair = new LdevRemoteCopyPair();

      // The type is null when the remote name matches no enum constant, and the status is null
      // when no status name matches.
      restPair.setReplicationType(
         LdevRemoteCopyPairReplicatoinType.from(pair.getReplicationType(), isOem));
      restPair.setMuNumber(pair.getMuNumber());
      restPair.setStatus(LdevRemoteCopyPairStatus.of(pair.getPairStatus()));
      restPair.setIsMainframe(pair.getIsMainframe());

      // If the P-VOL serial equals the local serial, the local side is the primary. Otherwise it
      // is reported as the S-VOL, even when neither serial matches. Example: local 12345 with
      // P-VOL serial 12345 gives "P-VOL", and the S-VOL fields become the remote ones.
      if (pair.getPvolStorageSerial().equals(localStorageSerial)) {
         restPair.setPrimaryOrSecondary(LdevRemoteCopyPairPrimaryOrSecondary.PVOL.getValue());
         restPair.setLdevId(pair.getPvolLdevId());
         restPair.setSerialNumber(pair.getPvolStorageSerial().toString());
         restPair.setStorageTypeId(pair.getPvolStorageType());
         restPair.setRemoteLdevId(pair.getSvolLdevId());
         restPair.setRemoteSerialNumber(pair.getSvolStorageSerial().toString());
         restPair.setRemoteStorageTypeId(pair.getSvolStorageType());
      } else {
         restPair.setPrimaryOrSecondary(LdevRemoteCopyPairPrimaryOrSecondary.SVOL.getValue());
         restPair.setLdevId(pair.getSvolLdevId());
         restPair.setSerialNumber(pair.getSvolStorageSerial().toString());
         restPair.setStorageTypeId(pair.getSvolStorageType());
         restPair.setRemoteLdevId(pair.getPvolLdevId());
         restPair.setRemoteSerialNumber(pair.getPvolStorageSerial().toString());
         restPair.setRemoteStorageTypeId(pair.getPvolStorageType());
      }

      return restPair;
   }

}
