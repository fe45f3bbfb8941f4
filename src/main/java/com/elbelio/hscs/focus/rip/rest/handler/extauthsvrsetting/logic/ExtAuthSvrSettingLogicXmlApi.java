/*
 * Changes the setting through the XML API. It first decides whether to address the MAPP web server
 * port; this happens only for the HCS_REST product on the HM800 series, with plain cipher mode or
 * with cipher mode plus the RM path. On HCS_REST it then checks the API version on that port, or
 * on the SVP port when no MAPP port applies. Next it sends an EX_AUTH_SETTING request holding the
 * search DN (only when one is given) and the password. Failures become RestRetryException or
 * RestException, with the storage status code used when one is present.
 */
package com.elbelio.hscs.focus.rip.rest.handler.extauthsvrsetting.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.enums.CipherMode;
import com.elbelio.hscs.focus.rip.dmn.enums.CipherPath;
import com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.client.XmlApiClient;
import com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.def.XmlApiInterface;
import com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.exception.XmlApiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.exception.XmlApiRetryableException;
import com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.model.XmlApiExAuthSettingRequest;
import com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.model.base.XmlApiExAuthSettingBody;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.utils.StorageUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.VersionUtil;
import com.elbelio.hscs.focus.rip.fw.http.HttpCommunicationException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestRetryException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;
import com.elbelio.hscs.focus.rip.rest.base.RestConstants;
import com.elbelio.hscs.focus.rip.rest.client.handler.VersionClient;
import com.elbelio.hscs.focus.rip.rest.handler.version.logic.Version;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * XmlAPI向け処理
 */
public class ExtAuthSvrSettingLogicXmlApi implements ExtAuthSvrSettingLogicInterface {

    @Override
    public void changeExtAuthSvrSetting(Authentication auth, ExtAuthSvrSettingTemplate template) throws RipException {

        // Null means the MAPP conditions were not met, or the request gave no port.
        Integer mappPort = getIndicatedMappPort(auth, template);
        // The check runs before the client is opened, so an old or unreachable endpoint fails
        // before any setting request is sent. Its RestException is thrown outside the try block
        // and is therefore not rewrapped.
        checkExtAuthSvrSetting(auth.getStorage(), mappPort);

        // ex_auth_settingの実行
        try (XmlApiClient client = new XmlApiClient(auth, mappPort)) {

            XmlApiExAuthSettingRequest requestData = new XmlApiExAuthSettingRequest();
            // Same rule as the JSON path: a null or empty DN is not sent, but the password is
            // always set.
            if (!StringUtils.isEmpty(template.getSearchUserDN())) {
                requestData.setSearchDn(template.getSearchUserDN());
            }
            requestData.setPassword(template.getSearchUserPassword());

            XmlApiExAuthSettingBody requestBody = new XmlApiExAuthSettingBody();
            requestBody.setRequest(requestData);

            client.execute(XmlApiInterface.EX_AUTH_SETTING, requestBody);
        } catch (XmlApiRetryableException e) {
            throw new RestRetryException(e.getMsg(), e);
        } catch (XmlApiInvocationException e) {
            // When the storage returned a status code, it becomes the HTTP status. Otherwise
            // RestException uses its default.
            if (e.getStatusCode() != null) {
                throw new RestException(e.getStatusCode().intValue(), e.getMsg(), e);
            } else {
                throw new RestException(e.getMsg(), e);
            }
        } catch (RipException e) {
            throw new RestException(e.getMsg(), e);
        }
    }


    /***
     * 条件を満たす場合、指定されたMAPP WebサーバのHTTPSポート番号を取得する
     */
    private Integer getIndicatedMappPort(Authentication auth, ExtAuthSvrSettingTemplate template) {
        Integer mappPort = null;

        // Because && binds tighter than ||, the cipher part means: cipher mode equals PLAIN
        // exactly, or (cipher mode equals CIPHER and cipher path equals RM, both ignoring case).
        // For example, a CIPHER storage with a different path fails the test, and the method
        // returns null.
        if (CommonEnvironmentHolder.getInstance().getEnv().getProductType() == ProductType.HCS_REST && ArchitectureAnalyzer
                .getInstance()
                .isSpecifiedStorageSeries(auth.getStorage().getModel().getSeries(), StorageSeries.HM800)
                && (CipherMode.PLAIN.getDisplayName().equals(auth.getStorage().getCipherMode())
                || CipherMode.CIPHER.getDisplayName().equalsIgnoreCase(auth.getStorage().getCipherMode())
                && CipherPath.RM.getDisplayName().equalsIgnoreCase(auth.getStorage().getCipherPath()))) {

            // This can still be null if the request body left out the port.
            mappPort = template.getMappWebServerHttpsPort();
        }

        return mappPort;
    }


    private void checkExtAuthSvrSetting(StorageEntity storage, Integer mappPort) throws RipException {
        Integer port = null;

        if (mappPort == null) {
            // With no MAPP port, the version check targets the storage's SVP port.
            port = StorageUtil.getSvpPort(storage);
        } else {
            port = mappPort;
        }

        try {
            // Other product types skip the version check completely.
            if (CommonEnvironmentHolder.getInstance().getEnv().getProductType() == ProductType.HCS_REST) {
                /* PF-REST版のみAPIバージョンをチェックする*/
                VersionClient versionClient = new VersionClient();
                versionClient.setConnectionTime(60000);

                Version version = versionClient.getVersion(storage.getSvpIp(), port);
                // The request is rejected when no version comes back, or when compareVersion,
                // given the version required for this function first and the storage's API version
                // second, returns a value above zero.
                if (version == null || VersionUtil.compareVersion(
                        RestConstants.restFuncVersions.get("REST_EXT_AUTH_SVR_SETTING"), version.getApiVersion()) > 0) {
                    LogMsg errorMsg = RipMessage.get().REST_CANNOT_EXTAUTH_SETTING_AS_PF_REST_OLD();
                    throw new RestException(errorMsg);
                }
            }
        } catch (HttpCommunicationException e) {
            // Communication failures while fetching the version are reported with their own
            // message, and the original exception is kept as the cause.
            LogMsg errorMsg = RipMessage.get().REST_CANNOT_EXTAUTH_SETTING_AS_COMMUNICATION_ERROR();
            throw new RestException(errorMsg, e);
        }
    }
}
