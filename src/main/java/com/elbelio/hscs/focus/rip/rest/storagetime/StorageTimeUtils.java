package com.elbelio.hscs.focus.rip.rest.storagetime;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.DmnUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.DkcType;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.enums.CipherProxyMode;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;
import com.elbelio.hscs.focus.rip.fw.rest.provider.RestConfigHolder;
import com.elbelio.hscs.focus.rip.rest.model.v1.Job;
import com.elbelio.hscs.focus.rip.rest.model.v1.Session;
import com.elbelio.hscs.focus.rip.rest.storagetime.updater.StorageTimeUpdater;
import com.elbelio.hscs.focus.rip.rest.utils.DataConvertUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.ws.rs.core.MultivaluedHashMap;
import javax.ws.rs.core.MultivaluedMap;

import org.apache.commons.collections.CollectionUtils;

/**
 * The class StorageTimeUtils.
 *  
 */
public class StorageTimeUtils {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(StorageTimeUtils.class);

    private static final String REST_HYPHEN = "-";

    /**
     * Convert startCreatedTime and endCreatedTime string from Pseudo UTCTime to Storage CurrentTime.
     *
     * @param storage      the target storage
     * @param resourceType the resource type
     * @param requestData  the request data
     * @throws RipException exception from RIP
     */
    public static void convertRequestQuery(StorageEntity storage, String resourceType,
                                           RequestData requestData) throws RipException {

        // If the storage is not fixable, the request's query parameters are left unchanged.
        if (!checkIsFixable(storage)) {
            return;
        }

        // Only the "jobs" resource has time filters converted, and the name is matched in any
        // letter case.
        if (resourceType.equalsIgnoreCase("jobs")) {
            convertJobQuery(storage, requestData);
        }
    }

    private static void convertJobQuery(StorageEntity storage,
                                        RequestData requestData) throws RipException {

        // The gap is a Date that holds a millisecond offset, not a point in time.
        Date gapDate = getTimeGap(storage);

        MultivaluedMap<String, String> mapParam  = requestData.getContext().getParams();

        // Build a new map and put it back to UriInfo.
        MultivaluedMap<String, String> copiedMapParam = new MultivaluedHashMap<>(mapParam);


        String startCreatedTime = mapParam.getFirst("startCreatedTime");
        if (startCreatedTime != null) {
            copiedMapParam.putSingle("startCreatedTime", calculateTimeStringToStorageTime(gapDate,
                    "startCreatedTime", startCreatedTime));
        }

        String endCreatedTime = mapParam.getFirst("endCreatedTime");
        if (endCreatedTime != null) {
            copiedMapParam.putSingle("endCreatedTime", calculateTimeStringToStorageTime(gapDate,
                    "endCreatedTime", endCreatedTime));
        }

        // The rewritten copy must be set back on the URI info, or later query parsing would still
        // see the pseudo UTC values.
        requestData.getContext().getUriInfoForJersey2().setQueryParameters(copiedMapParam);
    }


    /**
     * Fix PFTime for model collection, from Storage CurrentTime to Pseudo UTCTime.
     *
     * @param storage   the target storage
     * @param modelList model collection from RIP
     * @throws RipException exception from RIP
     */
    public static void fixStorageTimeCollection(StorageEntity storage, List<ModelBase> modelList)
    throws RipException {
        if (CollectionUtils.isEmpty(modelList)) {
            return;
        }

        // The element type is taken from the first element, so the list is expected to hold only
        // Sessions or only Jobs; other types are left unchanged.
        if (modelList.get(0) instanceof Session) {
            for (ModelBase model : modelList) {
                Session session = (Session)model;
                fixPfTimeSession(storage, session);
            }
        } else if (modelList.get(0) instanceof Job) {
            for (ModelBase model : modelList) {
                Job job = (Job)model;
                fixPfTimeJob(storage, job);
            }
        }
    }

    /**
     * Fix PFTime for model, from Storage CurrentTime to Pseudo UTCTime.
     *
     * @param storage      the target storage
     * @param resourceType the resource type
     * @param model        model from RIP
     * @throws RipException exception from RIP
     */
    public static void fixStorageTimeSingle(StorageEntity storage, String resourceType, Object model)
    throws RipException {
        if (model instanceof Session) {
            Session session = (Session)model;
            fixPfTimeSession(storage, session);
        } else if (model instanceof Job) {
            Job job = (Job)model;
            fixPfTimeJob(storage, job);
        }
    }



    /**
     * Fix PFTime from Storage CurrentTime to Pseudo UTCTime.
     *
     * @param storage the target storage
     * @param session the session
     * @throws RipException exception from RIP
     */
    public static void fixPfTimeSession(StorageEntity storage, Session session) throws RipException {
        // A null session or a non-fixable storage leaves the values unchanged.
        if (session == null || !checkIsFixable(storage)) {
            return;
        }
        Date gapDate = getTimeGap(storage);

        Date createdtime = session.getCreatedTime();
        session.setCreatedTime(calculateTimeToPseudoUtc(gapDate, "createdtime", createdtime));

        Date lastAccessedTime = session.getLastAccessedTime();
        session.setLastAccessedTime(calculateTimeToPseudoUtc(gapDate, "lastAccessedTime", lastAccessedTime));
    }



    /**
     * Fix PFTime for jobList from Storage CurrentTime to Pseudo UTCTime.
     *
     * @param storage the target storage
     * @param jobList the job list
     * @throws RipException exception from RIP
     */
    public static void fixPfTimeJobCollection(StorageEntity storage, List<Job> jobList)
    throws RipException {
        if (CollectionUtils.isEmpty(jobList)) {
            return;
        }
        for (Job job : jobList) {
            fixPfTimeJob(storage, job);
        }
    }


    /**
     * Fix PFTime for job from Storage CurrentTime to Pseudo UTCTime.
     *
     * @param storage the target storage
     * @param job     the job
     * @throws RipException exception from RIP
     */
    public static void fixPfTimeJob(StorageEntity storage, Job job) throws RipException {

        // A null job or a non-fixable storage leaves the values unchanged.
        if (job == null || !checkIsFixable(storage)) {
            return;
        }
        Date gapDate = getTimeGap(storage);

        Date completedTime = job.getCompletedTime();
        job.setCompletedTime(calculateTimeToPseudoUtc(gapDate, "completedTime", completedTime));

        Date createdTime = job.getCreatedTime();
        job.setCreatedTime(calculateTimeToPseudoUtc(gapDate, "createdTime", createdTime));

        Date updatedTime = job.getUpdatedTime();
        job.setUpdatedTime(calculateTimeToPseudoUtc(gapDate, "updatedTime", updatedTime));
    }


    //------------------------------inner-----------------------------------

    private static Date getTimeGap(StorageEntity storage) throws RipException {
        // If there is no cached gap, the storage is queried right away, so a request can block on
        // that call; getInstance must be non-null at this point.
        Date gapDate = StorageTimeController.getInstance()
                .getTime(storage.getDevId());
        if (gapDate == null) {
            StorageTimeUpdater updater = new StorageTimeUpdater(storage);

            // No cached gap yet, so fetch it from the storage
            gapDate = updater.updateStorageTime();
        }
        return gapDate;
    }


    /**
     * Storage time plus the gap gives pseudo UTC; for example, 10:00 with a gap of -9h becomes
     * 01:00. A null time stays null.
     */
    private static Date calculateTimeToPseudoUtc(Date gapDate, String keyName, Date date) {
        final String METHOD_NAME = "calculateTime";

        if (date == null) {
            return null;
        }
        Long fixedCreatedtimeMill = date.getTime() + gapDate.getTime();
        Date fixedDate = new Date(fixedCreatedtimeMill);

        logger.put(METHOD_NAME,
                RipMessage.get().TRACE_DEBUG(keyName + "[originalTime:" + date.toString()
                        + ",fixedTime:" + fixedDate.toString() + "]"));

        return fixedDate;
    }


    /**
     * This is the reverse of calculateTimeToPseudoUtc and subtracts the gap; for example, 01:00
     * with a gap of -9h becomes 10:00. If parsing fails, the fixed date is null and that null goes
     * to the formatter.
     */
    private static String calculateTimeStringToStorageTime(Date gapDate, String keyName, String utcTimeString) {
        final String METHOD_NAME = "calculateTimeString";

        if (utcTimeString == null) {
            return null;
        }

        Date date = DataConvertUtil.getDateObjectByStr(utcTimeString);
        Date fixedLocalDate = null;
        if (date != null) {
            Long fixedCreatedtimeMill = date.getTime() - gapDate.getTime();
            fixedLocalDate = new Date(fixedCreatedtimeMill);
        }

        String fixedLocalTimeString = DataConvertUtil.getStringObjectByDate(fixedLocalDate);

        logger.put(METHOD_NAME, RipMessage.get().TRACE_DEBUG(
                keyName + "[originalTime:" + utcTimeString + ",fixedTime:"
                        + fixedLocalTimeString + "]"));

        return fixedLocalTimeString;
    }

    /**
     * The checks run cheapest first; config is checked before fields that may be unset on the
     * storage.
     */
    public static boolean checkIsFixable(StorageEntity storage) {

        if (!RestConfigHolder.getConfig().getRestEnv().getIsFixStorageTimeEnabled()) {
            return false;
        }

        // Remote storages are never fixed, whatever their cipher proxy mode.
        if (storage.getDkcType() == DkcType.Remote) {
            return false;
        }

        if (!DmnUtil.isCipherProxyModeOnHCSREST(storage)) {
            return false;
        }

        // Skip storage whose cipher proxy mode is not enabled
        if (!storage.getCipherProxyMode().equals(CipherProxyMode.ENABLE.getDisplayName())) {
            return false;
        }

        // Skip non-R800 storage
        if (!StorageModelUtil.checkIsR800Storage(storage.getModel())) {
            return false;
        }

        return true;
    }


    /**
     * Fix date which itself has no timezone info.
     * It seems to lie in UTC Time(+0000 timezone), but it was created in another timezone.
     *
     * @param rmiDate  the date to fix
     * @param timeZone Should be converted timezone from storageDate String
     * @param sdf      Should be converted sdf from storageDate String
     * @return the formatted date, or a hyphen if any argument is null
     */
    public static String fixRmiDateLocalTime(Date rmiDate, TimeZone timeZone, SimpleDateFormat sdf) {
        if (rmiDate == null || timeZone == null || sdf == null) {
            return REST_HYPHEN;
        }
        Date date = new Date();
        // The zone offset is subtracted and the zone is applied again when formatting, so the
        // printed wall clock equals rmiDate's UTC fields; for example, 10:00Z with +09:00 prints
        // 10:00. The offset includes daylight saving, and the caller's sdf is changed.
        date.setTime(rmiDate.getTime()
                - timeZone.getOffset(rmiDate.getTime() - timeZone.getRawOffset()));

        sdf.setTimeZone(timeZone);
        return sdf.format(date);
    }

}
