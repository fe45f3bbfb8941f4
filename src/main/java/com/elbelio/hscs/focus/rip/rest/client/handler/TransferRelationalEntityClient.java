/*
 * Posts relational-entity information to a storage's "private-relational-entities" objects
 * endpoint and returns what the server sends back, parsed as RelationalEntityInformation. The
 * caller gives the target IP and port, the storage whose device ID goes into the URL, and an
 * Authorization value that is passed on unchanged. The entity ID travels as a custom header rather
 * than in the body, and only when it is non-null. Headers, URL and body are all set before
 * connection is called. Any status other than 200 is thrown as RestCipherProxyException with the
 * parsed error body.
 */
package com.elbelio.hscs.focus.rip.rest.client.handler;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.client.base.ClientFunctionBase;
import com.elbelio.hscs.focus.rip.dmn.ext.client.constants.CustomHttpHeader;
import com.elbelio.hscs.focus.rip.dmn.ext.client.utils.CreateUrlUtils;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpResponse;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestCipherProxyException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.model.RestError;
import com.elbelio.hscs.focus.rip.rest.model.v1.RelationalEntityInformation;

import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.core.HttpHeaders;

/**
 * リレーショナルエンティティ情報を転送受付APIに転送するクライアント
 *
 */
public class TransferRelationalEntityClient extends ClientFunctionBase {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(TransferRelationalEntityClient.class);
    /**
     * 転送受付APIにリレーショナルエンティティ情報を転送する
     * 
     * @param ipAddress 接続先IPアドレス
     * @param port 接続先ポート
     * @param storage 転送先ストレージの情報
     * @param authorization 認証情報
     * @param relationalEntityId リレーショナルエンティティのID
     * @param relationalEntityInformation リレーショナルエンティティ
     * @return 追加されたリレーショナルエンティティ
     * @throws RipException 転送に失敗した場合
     */
    public RelationalEntityInformation transfer(String ipAddress, Integer port,
            StorageEntity storage, String authorization, Long relationalEntityId, RelationalEntityInformation relationalEntityInformation)
            throws RipException {

        final String METHOD_NAME = "transfer";

        logger.beginMethod(METHOD_NAME);

        try {
            setHostInfo(ipAddress, port);

            // The caller's Authorization value is sent as-is, with no scheme prefix added here.
            addHeader(HttpHeaders.AUTHORIZATION, authorization);
            // A null ID means the custom RelationalEntityId header is simply omitted.
            if (relationalEntityId != null){
                addHeader(CustomHttpHeader.RelationalEntityId.field(), relationalEntityId.toString());
            }

            // Builds a v1 objects URL for the storage's device ID and the
            // private-relational-entities resource; the last argument is passed as null.
            String url = CreateUrlUtils.createObjectsUrl(getHostInfo(), "v1", storage.getDevId(),
                    "private-relational-entities", null);
            setUrlInfo(AllowMethod.POST, url);
            setBody(relationalEntityInformation);

            RipHttpResponse response = connection();

            // Only 200 is success. Any other code, including 201, is parsed as RestError and
            // thrown with that status.
            if (response.getStatusCode() != HttpServletResponse.SC_OK) {
                RestError restError = errorResponseAnalizer(response);
                throw new RestCipherProxyException(response.getStatusCode(), restError);
            }

            return singleResponseAnalizer(response, RelationalEntityInformation.class);

        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }
}
