/*
 * Fetches the time zones a storage device offers over its JSON interface and turns them into REST
 * TimeZone models. getTimeZones opens one JsonClient per call. It first reads the firmware and
 * checks its micro version against the interface version that the time zone request needs. It then
 * requests the time zones and hands the response to convertToListOfTimeZones. JSON authentication,
 * invocation and cast failures are each turned into a RestException.
 */
package com.elbelio.hscs.focus.rip.rest.handler.timezone.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonAuthenticationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.JsonClient;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonInterface;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonFirmware;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonTimeZone;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonTimeZones;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonBody;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.model.v1.TimeZone;
import com.elbelio.hscs.focus.rip.rest.utils.StorageDeviceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *         Logic for TimeZone
 * 
 */
public class TimeZoneLogic {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(TimeZoneLogic.class);

    public TimeZoneLogic() {
    }

    /**
     * Returns time zone related information for each time zone.
     * 
     * @param auth
     *            - The Authentication data for the connected storage
     * @return timeZones - List of available TimeZone objects
     * @throws RestException
     *             If an error occurs in executing the method
     */
    public List<TimeZone> getTimeZones(Authentication auth) throws RipException {
        final String METHOD_NAME = "getTimeZones";
        // Try-with-resources closes the client after both calls, whether they succeed or throw.
        try (JsonClient client = new JsonClient(auth)){
            // Get firmware version to validate time zone support
            @SuppressWarnings("rawtypes")
            JsonBody getFirmware = client.execute(JsonInterface.FirmwareGet);
            JsonFirmware jsonFirmware = (JsonFirmware) getFirmware.getBody(JsonFirmware.class);
            // Checked before the time zone call, so firmware too old for that interface fails here
            // rather than on the second request.
            StorageDeviceUtil.checkGumMicroVersion(jsonFirmware,
                    JsonInterface.DateTimeGetTimezones.getInterfaceVersion());

            @SuppressWarnings("rawtypes")
            JsonBody getTimeZoneResponse = client.execute(JsonInterface.DateTimeGetTimezones);
            JsonTimeZones jsonTimeZones = (JsonTimeZones) getTimeZoneResponse.getBody(JsonTimeZones.class);
            return convertToListOfTimeZones(jsonTimeZones);
        } catch (JsonAuthenticationException exp1) {
            logger.put(METHOD_NAME, exp1.getMsg());
            LogMsg msg = RipMessage.get().REST_LOGIN_FAILED();
            throw new RestException(401, msg, exp1);

        } catch (JsonInvocationException exp2) {
            // Invocation failures keep the message carried by the JSON exception and have no fixed
            // status here.
            throw new RestException(exp2.getMsg(), exp2);
        } catch (ClassCastException exp3) {
            LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
            throw new RestException(msg, exp3);
        }
    }

    /**
     * Convert JsonTimeZones to List of TimeZone.
     * 
     * @param jsonTimeZones
     * @return timeZoneList
     */
    private List<TimeZone> convertToListOfTimeZones(JsonTimeZones jsonTimeZones) {
        // A null body is stopped here through Assert.fail before the loop would dereference it.
        if (jsonTimeZones == null) {
            Assert.fail();
        }
        List<TimeZone> timeZoneList = new ArrayList<>();
        // The output keeps the device's order, with one TimeZone per entry; an empty list from the
        // device gives an empty result.
        for (JsonTimeZone jsonTimeZone : jsonTimeZones.getTimezones()) {
            TimeZone timeZone = new TimeZone();
            // The link path becomes the time zone ID, the UTC value becomes the time zone field,
            // and the display text becomes the display name.
            timeZone.setTimeZoneId(jsonTimeZone.getLinkPath());
            timeZone.setTimeZone(jsonTimeZone.getUtc());
            timeZone.setDisplayName(jsonTimeZone.getDisplay());
            // Only the exact string '1' means daylight saving time is observed; '0', null or any
            // other value gives false.
            if ("1".equals(jsonTimeZone.getSummerTimeSupport())) {
                timeZone.setObservesDaylightSavingTime(Boolean.TRUE);
            } else {
                timeZone.setObservesDaylightSavingTime(Boolean.FALSE);
            }
            timeZoneList.add(timeZone);
        }
        return timeZoneList;
    }
}
