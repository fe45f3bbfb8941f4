/*
 * Turns an incoming JAX-RS request into a RequestData by reading the custom headers, the
 * comma-separated object id from the path, either a size-limited body or multipart form data, and
 * the query-string filter parameters. Each part is converted into its model class by an extractor
 * and then checked with ModelValidator. The public readRequest overloads fill a ModelType from a
 * resource handler or an action, then run the private readRequest, which fills requestData in a
 * fixed order because later validation reads the object id string, context and action name stored
 * earlier. Conversion and validation failures become RestException with status 400 or the
 * validator's own status, while method checks raise 404 or 405 directly. The class also builds
 * responses from HttpResult, builds object id strings from fields ordered by ObjectIdMapKey, and
 * parses such strings back into models.
 */
package com.elbelio.hscs.focus.rip.rest.base.handler;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.enums.RequestMode;
import com.elbelio.hscs.focus.rip.dmn.ext.client.constants.CustomHttpHeader;
import com.elbelio.hscs.focus.rip.dmn.job.JobState;
import com.elbelio.hscs.focus.rip.dmn.job.JobStatus;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.BeanUtil;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.base.ReflectionUtil;
import com.elbelio.hscs.focus.rip.fw.base.RestURLCodec;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.SystemEnvironment;
import com.elbelio.hscs.focus.rip.fw.base.Tuple;
import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.ConvertException;
import com.elbelio.hscs.focus.rip.fw.cvt.ConvertManager;
import com.elbelio.hscs.focus.rip.fw.cvt.ToEnum;
import com.elbelio.hscs.focus.rip.fw.http.HttpRequestSizeExceededException;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpServerConfig;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpServerUtil;
import com.elbelio.hscs.focus.rip.fw.http.multipart.MultipartFormdata;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestEnv;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethodsMap;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.IAction;
import com.elbelio.hscs.focus.rip.fw.rest.handler.IFileUploadAction;
import com.elbelio.hscs.focus.rip.fw.rest.handler.IResourceHandler;
import com.elbelio.hscs.focus.rip.fw.rest.handler.IRestHandler;
import com.elbelio.hscs.focus.rip.fw.rest.handler.JobQueryData;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.HeaderModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ModelType;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryContext;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.filter.HqlFilterParam;
import com.elbelio.hscs.focus.rip.fw.rest.model.filter.SortCondition;
import com.elbelio.hscs.focus.rip.fw.rest.model.filter.SortDirection;
import com.elbelio.hscs.focus.rip.fw.rest.parser.HQLParser;
import com.elbelio.hscs.focus.rip.fw.rest.provider.RestConfigHolder;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ModelValidator;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidationException;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidationTargetInfo;
import com.elbelio.hscs.focus.rip.fw.rest.validator.xml.HttpMethodAttribute;
import com.elbelio.hscs.focus.rip.fw.rest.validator.xml.ModelTypeAttribute;
import com.elbelio.hscs.focus.rip.rest.base.handler.util.extractor.DataExtractorFactory;
import com.elbelio.hscs.focus.rip.rest.base.handler.util.extractor.ExtractOption;
import com.elbelio.hscs.focus.rip.rest.base.handler.util.extractor.IDataExtractor;
import com.elbelio.hscs.focus.rip.rest.base.handler.util.extractor.full.body.BodyExtractOption;
import com.elbelio.hscs.focus.rip.rest.base.handler.util.extractor.selective.header.HttpHeaderExtractOption;
import com.elbelio.hscs.focus.rip.rest.base.handler.util.extractor.selective.query.QueryExtractOption;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.model.RestHeader;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Providers;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.exc.UnrecognizedPropertyException;
import org.codehaus.jackson.type.TypeReference;

/**
 * All members are static; request state travels through QueryContext and RequestData parameters
 * rather than through fields.
 */
public class ResourceUtil {
    /**
     * Used by createObjectId, validateRestHeader and checkEmptyInputStream to record a failure
     * before it is thrown or swallowed.
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ResourceUtil.class);
    /**
     * Separator between object id parts; readObjectId quotes it so it splits literally, and
     * createObjectId joins parts with the same comma.
     */
    public static final String OBJECT_ID_DELIMITER = ",";

    /**
     * 入力のHTTPリクエストデータを読込みデータ構造化を行う。
     *
     * @param inputStream 入力となるHTTPリクエストデータ
     * @param context URIコンテキスト
     * @param objectId リクエスト対象リソースのobjectId文字列
     * @param handler リソースハンドラ
     * @return リクエストデータ
     * @throws RipException
     */
    public static RequestData readRequest(InputStream inputStream, QueryContext context, String objectId, IRestHandler handler) throws RipException {
        // モデルタイプ情報構築
        ModelType modelType = new ModelType();
        // A handler request reads its body straight into the handler's resource type, and the
        // template type stays unset, unlike the action overload.
        modelType.setBodyRootType(handler.getType());
        modelType.setQueryType(handler.getQueryType());
        modelType.setObjectIdType(handler.getObjectIdType());

        RequestData requestData = new RequestData();
        // The handler is passed and the action is null; the private overload relies on this to
        // decide whether method checks run and how the body is chosen.
        return readRequest(inputStream, context, objectId, requestData, handler, null, modelType);
    }

    /**
     * 入力のHTTPリクエストデータを読込みデータ構造化を行う。
     *
     * @param inputStream 入力となるHTTPリクエストデータ
     * @param context URIコンテキスト
     * @param objectId リクエスト対象リソースのobjectId文字列
     * @param action アクション
     * @return リクエストデータ
     * @throws RipException
     */
    public static RequestData readRequest(InputStream inputStream, QueryContext context, String objectId, IAction action) throws RipException {
        // モデルタイプ情報構築
        ModelType modelType = new ModelType();
        // Every action body is parsed as ActionTemplateBodyModel, with the action's own template
        // type carried in the ModelType so the extractor can type the parameters.
        modelType.setBodyRootType(ActionTemplateBodyModel.class);
        modelType.setTemplateType(action.getTemplateType());
        modelType.setQueryType(action.getQueryType());
        modelType.setObjectIdType(action.getObjectIdType());

        RequestData requestData = new RequestData();
        // Stored before parsing because extractValidationInfo reads the action name from
        // requestData while each part is validated.
        requestData.setActionName(action.getActionName());
        // The handler is null here, so validateHeader skips the allowed-method check and
        // isReadRequestBody reads the body whatever the HTTP method.
        return readRequest(inputStream, context, objectId, requestData, null, action, modelType);
    }

    private static RequestData readRequest(InputStream in, QueryContext context, String objectIdStr, RequestData requestData, IRestHandler handler, IAction action, ModelType modelType) throws RipException {
        // Must be set first, because header validation reads the object id string and context from
        // requestData for the method check and error messages, before the id itself is parsed
        // below.
        requestData.setObjectId(objectIdStr);
        requestData.setContext(context);

        // ヘッダ情報からジョブ状態問い合わせ条件情報を構築
        JobQueryData jobQueryData = new JobQueryData(context.getHeaders(), context.getUriInfo(), context.getHttpRequest());
        requestData.setJobQueryData(jobQueryData);

        // ヘッダ部を読込み
        HeaderModelBase headerData = readHeader(context, handler, RestHeader.class, requestData);
        requestData.setHeaderModel(headerData);

        // URIコンテキストから、objectIdの読込み
        ObjectIdModelBase objectIdData = readObjectId(objectIdStr, modelType.getObjectIdType(), requestData);
        requestData.setObjectIdModel(objectIdData);

        // リクエストボディの生文字列を取得し、リクエストボディ要素の読込み
        analyzeContent(in, context, requestData, handler, action, modelType);

        // URIコンテキストから、クエリ情報の読込み
        QueryModelBase queryData = readQuery(context, modelType.getQueryType(), requestData);
        requestData.setQueryModel(queryData);

        return requestData;
    }

    /**
     * メソッド成功時に、簡易処理結果を扱うメソッド
     *
     * @param ret メソッド実行結果
     * @return Response
     * @throws RipException
     */
    public static <E> Response handleResult(HttpResult<E> ret) throws RipException {
        // A null result is treated as a missing resource and reported as 404.
        if (ret == null) {
            throw new WebApplicationException(404);
        }
        Map<String, String> headers = ret.getHeaders();
        RipException e = ret.getException();
        int statusCode = ret.getStatusCode();
        E body = ret.getBody();

        // An exception carried in the result takes priority over the body and status; it is
        // rethrown so the caller's exception handling builds the error response.
        if (e != null) {
            if (e instanceof RipException) {
                throw e;
            } else {
                LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
                throw new RipException(msg, e);
            }
        } else if (body != null) {
            // The body is sent as the entity with the result's status code, and each entry in the
            // result's header map becomes a response header.
            return build(Response.status(statusCode).entity(body), headers);
        } else {
            // With no body, the response carries only the status code and headers.
            return build(Response.status(statusCode), headers);
        }
    }

    /**
     * HTTPヘッダの読込み
     *
     * @param context URIコンテキスト
     * @param handler 対象となるresourceHandler
     * @param headerType 読込む元となるHTTPヘッダクラス
     * @param requestData リクエストデータ
     * @return
     * @throws RipException
     */
    public static <E extends HeaderModelBase> E readHeader(QueryContext context, IRestHandler handler, Class<E> headerType,
                                                          RequestData requestData) throws RipException {
        // 対象headerクラスの全Modelクラスアノテーション情報取得
        Map<String, BeanUtil.Accessor> accessors = BeanUtil.fetchAccessors(headerType);
        // The accessor map tells the header extractor which properties of headerType it has to
        // fill.
        HttpHeaderExtractOption option = new HttpHeaderExtractOption();
        option.setAccessors(accessors);

        E headerData = null;
        // ヘッダ情報の読込み
        try {
            // The QueryContext itself is the data source, and the extractor chosen by readData
            // pulls the header values from it.
            headerData = readData(context, option, headerType);

            if (headerData instanceof RestHeader) {
                // The custom job and request-mode headers are not filled by the generic
                // extraction, so they are parsed separately after it.
                readRestHeader(context, (RestHeader) headerData);
            }

            // ヘッダ情報のバリデーション
            validateHeader(context, headerData, handler, requestData);
        } catch (ConvertException e) {
            // Conversion failures, including an unparseable job-status header rethrown by
            // readRestHeader, become 400 with the detail message resolved for the request context.
            LogMsg msg = RipMessage.get().REST_REQ_HEADER_INVALID_WITH_DETAIL(ErrorUtil.getMessage(e.getMsg(), requestData.getContext()));
            throw new RestException(400, msg, e);
        } catch (ValidationException e) {
            LogMsg msg = RipMessage.get().REST_REQ_HEADER_INVALID_WITH_DETAIL(ErrorUtil.getMessage(e.getMsg(), requestData.getContext()));
            // Validation failures keep the status code chosen by the validator instead of a fixed
            // 400.
            throw new RestException(e.getStatusCode(), msg, e);
        }

        return headerData;
    }

    /**
     * RMapi 独自HTTPヘッダなどの、Rest共通HTTPヘッダ情報の読込み
     *
     * @param context URIコンテキスト
     * @param restHeader Rest共通HTTPヘッダ情報クラス
     * @throws RipException
     */
    private static void readRestHeader(QueryContext context, RestHeader restHeader) throws RipException {
        // ジョブ状態問い合わせ情報ヘッダの読込み
        List<Tuple<String,String>> jobStatusFields = context.getCustomHeaderField(CustomHttpHeader.ResponseJobStatus.field());
        try {
            if ( (jobStatusFields != null) && !jobStatusFields.isEmpty() ) {
                // Only the first value is used, even if the header is repeated.
                String jobStatusValue = jobStatusFields.get(0).getSecond();
                ToEnum toEnumStatus = new ToEnum(JobStatus.class);
                // ToEnum maps the header text onto a JobStatus constant, and any ConvertException
                // from this conversion is handled by the catch below.
                JobStatus status = (JobStatus) toEnumStatus.convert(1, jobStatusValue);
                restHeader.setResponseJobStatus(status);

                // Starts at index 1 because index 0 already held the status; the first pair whose
                // name equals the job-state field, ignoring case, is used and the loop stops
                // there.
                for (int i = 1; jobStatusFields.size() > i; i++) {
                    if (CustomHttpHeader.JobState.field().equalsIgnoreCase(jobStatusFields.get(i).getFirst())) {
                        String jobStateValue = jobStatusFields.get(i).getSecond();
                        ToEnum toEnumState = new ToEnum(JobState.class);
                        JobState state = (JobState) toEnumState.convert(1, jobStateValue);
                        restHeader.setJobState(state);
                        break;
                    }
                }
            }
        } catch (ConvertException e) {
            // The error message quotes the raw job-status header value as sent, even when it was
            // the job-state part that failed to convert.
            String parameter = context.getHttpHeader(CustomHttpHeader.ResponseJobStatus.field());
            LogMsg msg = RipMessage.get().REST_INVALID_HEADER_PARAMETER(CustomHttpHeader.ResponseJobStatus.field(), parameter);
            // Rethrown as a 400 ConvertException so readHeader wraps it in its header-invalid
            // message.
            throw new ConvertException(400, msg);
        }

        //RequestModeヘッダの読込み
        List<Tuple<String, String>> requestModeFields = context.getCustomHeaderField(CustomHttpHeader.XRequestMode.field());
        // An absent or empty header leaves the request mode unset, and only the first value is
        // used.
        if (!CollectionUtils.isEmpty(requestModeFields)) {
            String requestModeValue = requestModeFields.get(0).getSecond();
            RequestMode requestMode = RequestMode.getByDisplayName(requestModeValue);
            restHeader.setRequestMode(requestMode);
        }
    }

    /**
     * リクエストボディを分析。
     * contentがbodyRootModelかMultipartのどちかになるようにデータ構造化を行う。
     *
     * @param in          入力となるHTTPリクエストデータ
     * @param context     URIコンテキスト
     * @param requestData リクエストデータ
     * @param handler     リソースハンドラ
     * @param action      アクション
     * @param modelType   モデルタイプ
     * @throws RipException
     */
    private static void analyzeContent(InputStream in, QueryContext context, RequestData requestData, IRestHandler handler, IAction action, ModelType modelType) throws RipException {
        HttpServletRequest request = context.getHttpRequest();
        // ServletFileUpload.isMultipartContent is true only for a POST whose Content-Type starts
        // with multipart/, so every other request takes the body path.
        if (ServletFileUpload.isMultipartContent(request)) {
            // Multipart content is accepted only for actions that implement IFileUploadAction;
            // handler requests and other actions sending multipart go to Assert.unsupported.
            if (action instanceof IFileUploadAction) {
                analyzeMultipart((IFileUploadAction) action, request, requestData);
            } else {
                Assert.unsupported();
            }
        } else {
            // Every non-multipart request goes through analyzeBody, even when no body model will
            // be parsed, so rawBody is always set on this path.
            analyzeBody(in, context, requestData, handler, modelType);
        }
    }

    /**
     * Multipartを分析。
     *
     * @param action      アクション
     * @param request     HttpServletRequest
     * @param requestData リクエストデータ
     * @throws RipException
     */
    private static void analyzeMultipart(IFileUploadAction action, HttpServletRequest request, RequestData requestData) throws RipException {
        // The temp directory comes from the global system environment, while both size limits and
        // the file processing mode come from the action, so each upload action sets its own
        // limits.
        SystemEnvironment systemEnv = CommonEnvironmentHolder.getInstance().getEnv().getSystemEnv();
        RipHttpServerConfig config = new RipHttpServerConfig();
        config.setSystemTmpDir(systemEnv.getSystemTmpDir());
        config.setUploadSizeMax(action.getUploadSizeMax());
        config.setUploadFileSizeMax(action.getUploadFileSizeMax());
        config.setFileProcessingMode(action.getFileProcessingMode());

        try {
            MultipartFormdata multipartFormdata = RipHttpServerUtil.readMultipartFormdata(request, config);
            requestData.setMultipartFormdata(multipartFormdata);
        } catch (HttpRequestSizeExceededException e) {
            // Exceeding either size limit becomes a 400 that carries the reader's own message.
            throw new RestException(400, e.getMsg(), e);
        }
    }

    /**
     * リクエストボディを分析。
     *
     * @param in          入力となるHTTPリクエストデータ
     * @param context     URIコンテキスト
     * @param requestData リクエストデータ
     * @param handler     リソースハンドラ
     * @param modelType   モデルタイプ
     * @throws RipException
     */
    private static void analyzeBody(InputStream in, QueryContext context, RequestData requestData, IRestHandler handler, ModelType modelType) throws RipException {
        // The body size limit is global REST configuration, unlike the per-action multipart
        // limits.
        RestEnv restEnv = RestConfigHolder.getConfig().getRestEnv();
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            // A null stream skips reading and leaves the buffer empty, which gives an empty raw
            // body.
            if (in != null) {
                int total = 0;
                // Reads in 256-byte chunks and checks the running total after each one, so a body
                // is rejected as soon as it passes the limit, without reading the rest, and a body
                // of exactly the limit passes; for example, with a limit of 1000 the total after
                // four full chunks is 1024, which throws.
                byte[] buffer = new byte[256];
                int len;
                while ((len = in.read(buffer)) > -1) {
                    baos.write(buffer, 0, len);
                    total += len;
                    if (total > restEnv.getMaxBodyRequestBytes()) {
                        LogMsg msg = RipMessage.get().REST_EXCEED_REQUEST_BODY_MAX_SIZE(restEnv.getMaxBodyRequestBytes());
                        throw new RipException(msg);
                    }
                }
            }
            baos.flush();
            // The raw text is decoded as UTF-8 whatever charset the Content-Type names, and is
            // kept on requestData.
            String rawBodyData = baos.toString("UTF-8");
            requestData.setRawBody(rawBodyData);
            // The original stream is already used up, so the buffered bytes are wrapped in a new
            // stream for parsing; this stream is never null, so whether the body is parsed depends
            // on the providers, content type and handler.
            try(ByteArrayInputStream newInputStream = new ByteArrayInputStream(baos.toByteArray())) {

                // リクエストボディ読込み
                BodyRootModelBase bodyData = readBody(newInputStream, context.getHttpHeaders(), context.getProviders(),
                        context.getContentType(), modelType, requestData, handler);
                requestData.setBodyRootModel(bodyData);
            }
        } catch (IOException e) {
            // Read failures are reported as a server-busy error; the size-limit RipException is
            // not an IOException and passes through unchanged.
            LogMsg msg = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
            throw new RipException(msg, e);
        }
    }

    /**
     * HTTPリクエストのボディ部の構造化
     *
     * @param <E1> modelTypeのbodyRootType要素のジェネリック型
     * @param inputStream HTTPリクエストのInputStream
     * @param httpHeaders HTTPヘッダのMultivaluedMap
     * @param providers JAX-RSプロバイダ
     * @param contentType コンテント種別
     * @param modelType リソースのモデル型情報
     * @param requestData リクエストデータ
     * @param handler リソースハンドラ
     * @return bodyRootModelの型でデータが構造化されたデータ
     * @throws RipException
     */
    public static <E1 extends BodyRootModelBase> E1 readBody(InputStream inputStream, MultivaluedMap<String, String> httpHeaders,
                                                             Providers providers, MediaType contentType, ModelType modelType,
                                                             RequestData requestData, IRestHandler handler) throws RipException {
        // リクエストボディを読込む必要があるかcheck
        if (!isReadRequestBody(inputStream, providers, contentType, requestData, handler)) {
            // A null return means the body was not read, and analyzeBody then stores a null body
            // model.
            return null;
        }

        // bodyRootModelクラスのアノテーション情報取得
        @SuppressWarnings("unchecked")
        Class<E1> bodyRootType = (Class<E1>) modelType.getBodyRootType();
        // The option gives the body extractor the content type, headers and JAX-RS providers it
        // needs to pick a reader, plus the template type, which is null for handler requests.
        BodyExtractOption option = new BodyExtractOption();
        option.setContentType(contentType);
        option.setHttpHeaders(httpHeaders);
        option.setProviders(providers);
        option.setTemplateType(modelType.getTemplateType());

        // bodyRootModel情報取り出し
        E1 newResource = null;
        // Reads the body, validates the root model, then for action bodies also validates the
        // nested parameters as a separate model with their own accessors.
        try {
            // 本文読込み
            newResource = readData(inputStream, option, bodyRootType);

            // アクション以外のbodyのバリデーション
            validateModelData(newResource, requestData);

            // アクションテンプレートのbodyのバリデーション
            if (newResource instanceof ActionTemplateBodyModel) {
                ActionTemplateBodyModel<?> actionTemplate = (ActionTemplateBodyModel<?>) newResource;
                // Validated under the same request method and action name as the root model.
                validateModelData(actionTemplate.getParameters(), requestData);
            }
        } catch (ConvertException e) {
            LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(e.getMsg(), requestData.getContext()));
            // Conversion failures are always 400, while validation failures keep the validator's
            // status code.
            throw new RestException(400, msg, e);
        } catch (ValidationException e) {
            LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(e.getMsg(), requestData.getContext()));
            throw new RestException(e.getStatusCode(), msg, e);
        }

        return newResource;
    }

    /**
     * HTTPリクエストのボディ部の構造化をListとして返す。(バルクする場合に利用)
     *
     * @param <E> modelTypeのbodyRootType要素のジェネリック型
     * @param inputStream HTTPリクエストのInputStream
     * @param httpHeaders HTTPヘッダのMultivaluedMap
     * @param providers JAX-RSプロバイダ
     * @param contentType コンテント種別
     * @param type リソースのプロパティのモデルクラス(bodyRootModelのリストの対象となるmodelクラス)
     * @param requestData リクエストデータ
     * @return bodyRootModelの型でデータが構造化されたデータ
     * @throws RipException
     */
    public static <E extends ModelBase> List<E> readBodyAsList(InputStream inputStream, MultivaluedMap<String, String> httpHeaders,
                                                               Providers providers, MediaType contentType, Class<E> type, RequestData requestData) throws RipException {
        // Unlike readBody, this path skips isReadRequestBody and parses the stream with Jackson
        // directly rather than through the extractor, so the caller must already know a body is
        // expected.
        try {
            // The ObjectMapper comes from the JAX-RS context resolver for the content type, so the
            // list is parsed with the mapper configuration registered for that type.
            ContextResolver<ObjectMapper> resolver = providers.getContextResolver(ObjectMapper.class, contentType);
            ObjectMapper mapper = resolver.getContext(ObjectMapper.class);
            // The generic E is erased at runtime, so getType is overridden to build List<type>
            // from the Class argument; without it Jackson would not know the element class.
            TypeReference<List<E>> ref = new TypeReference<List<E>>() {
                public Type getType() {
                    return new ParameterizedType() {
                        public Type getRawType() {
                            return List.class;
                        }

                        public Type getOwnerType() {
                            return null;
                        }

                        public Type[] getActualTypeArguments() {
                            return new Type[]{type};
                        }
                    };
                }
            };
            // Parses the whole JSON array into element objects before any element is validated.
            List<E> newResources = mapper.readValue(inputStream, ref);
            // bodyのバリデーション
            for (E newResource : newResources) {
                try {
                    validateModelData(newResource, requestData);
                } catch (ValidationException e) {
                    LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(e.getMsg(), requestData.getContext()));
                    // Unlike readBody, the validation exception is not attached as the cause.
                    throw new RestException(e.getStatusCode(), msg);
                }
            }
            return newResources;
        } catch (WebApplicationException | IOException e) {
            // Jackson parse errors arrive as IOException, and the codehaus
            // UnrecognizedPropertyException is one of them, which lets translateToRestException
            // single it out.
            throw translateToRestException(e);
        }
    }

    /**
     * 例外をRestExceptionに変換して返却
     *
     * @param ex 例外
     * @return RestException
     */
    private static RestException translateToRestException(Exception ex) {
        // An unknown JSON property gets its own 400 message naming the property; every other
        // failure gets the generic body-invalid 400.
        if (ex instanceof UnrecognizedPropertyException) {
            String unrecognizedPropertyName = ((UnrecognizedPropertyException) ex).getUnrecognizedPropertyName();
            LogMsg msg = RipMessage.get().REST_UNSUPPORTED_ATTRIBUTE(unrecognizedPropertyName);
            return new RestException(400, msg, ex);
        }
        LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID();
        return new RestException(400, msg, ex);
    }

    /**
     * HTTPリクエストのクエリ部の構造化
     *
     * @param context     URIコンテキスト
     * @param queryType   クエリクラス
     * @param requestData リクエストデータ
     * @return queryModelの型でデータが構造化されたデータ
     * @throws RipException
     */
    public static <E extends QueryModelBase> E readQuery(QueryContext context, Class<E> queryType, RequestData requestData) throws RipException {
        // Fetched once because the same accessor map drives both extraction and validation below.
        Map<String, BeanUtil.Accessor> accessors = BeanUtil.fetchAccessors(queryType);

        QueryExtractOption option = new QueryExtractOption();
        option.setAccessors(accessors);

        E queryData = null;
        // HQL parameters are attached before validation; a RestException from readHQL is not
        // caught here and reaches the caller with its own 400 message.
        try {
            // The QueryContext is the data source, and the extractor fills the query fields of
            // queryType from it.
            queryData = readData(context, option, queryType);

            // hql読込み
            readHQL(context, queryData);

            // Queryのバリデーション
            validateModelData(accessors, queryData, requestData);
        } catch (ConvertException e) {
            LogMsg msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(e.getMsg(), requestData.getContext()));
            throw new RestException(400, msg, e);
        } catch (ValidationException e) {
            LogMsg msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(e.getMsg(), requestData.getContext()));
            throw new RestException(e.getStatusCode(), msg, e);
        }
        return queryData;
    }

    /**
     * クエリ文字列からHQLフィルタ構文の構築を行う
     *
     * @param context     URIコンテキスト
     * @param queryData   クエリ文字列のデータクラス
     * @throws RestException
     */
    public static void readHQL(QueryContext context, QueryModelBase queryData) throws RestException {
        // A new filter parameter object is built on each call and replaces whatever queryData
        // held, but only once every step below has succeeded.
        HqlFilterParam hqlFilterParam = new HqlFilterParam();

        // crit - 検索条件構文(HQL)
        List<String> query = context.getQuery();
        // Without a crit value no expression is set, so the filter has no condition.
        if (query != null) {
            try {
                hqlFilterParam.setExpression(HQLParser.parse(query));
            } catch (RipException e) {
                // A parse failure keeps the parser's message but is reported as 400.
                throw new RestException(400, e.getMsg(), e);
            }
        }

        // getCount and getOffset may throw NumberFormatException on non-numeric text such as
        // count=abc, which becomes a 400 carrying the exception text.
        try {
            // count - 返送件数の上限指定
            hqlFilterParam.setCount(context.getCount());
            // offset - 開始位置指定
            hqlFilterParam.setOffset(context.getOffset());
        } catch (NumberFormatException e) {
            LogMsg msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(e.getMessage());
            throw new RestException(400, msg, e);
        }

        // ord - ソートの昇順・降順指定
        hqlFilterParam.setSortConditions(readHQLOrderBy(context));
        // sel - 射影フィルタ
        hqlFilterParam.setFields(context.getFields());
        queryData.setHqlParam(hqlFilterParam);
    }

    /**
     * クエリ文字列から、HQLフィルタにおける"ord"構文のみ構築する。
     *
     * @param context URIコンテキスト
     * @return ソート条件
     * @throws RestException
     */
    private static List<SortCondition> readHQLOrderBy(QueryContext context) throws RestException {
        // Null, not an empty list, is returned when the request has no ord value.
        List<SortCondition> sortConditions = null;
        String orderBy = context.getOrderBy();
        if (orderBy != null ) {
            sortConditions = new ArrayList<>();
            // Splits entries on commas with any surrounding whitespace, then splits each entry on
            // whitespace into a field and an optional direction; for example, "a B, c" gives field
            // a with SortDirection.valueOf("B") and field c with no direction set.
            String[] orderBys = orderBy.split("\\s*,\\s*");
            for (int i = 0; i < orderBys.length; i++) {
                String[] pair = orderBys[i].split("\\s+");
                SortCondition condition = new SortCondition(pair[0]);
                // Tokens after the second are ignored, and valueOf needs the exact constant name,
                // so a direction matching no constant fails below.
                if (pair.length >= 2) {
                    try {
                        condition.setDirection(SortDirection.valueOf(pair[1]));
                    } catch (IllegalArgumentException e) {
                        // orderByに不正な引数が渡された場合、エラーとして処理する
                        LogMsg msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_NAME(orderBys[i]);
                        // The message names the whole offending entry, such as "a B", not only the
                        // direction token.
                        throw new RestException(400, msg, e);
                    }
                }
                sortConditions.add(condition);
            }
        }
        return sortConditions;
    }

    /**
     * 入力データのデータ構造化を行う。
     *
     * @param dataSource 入力データ
     * @param info       リクエストパースに必要な情報
     * @param modelType  モデルのクラスタイプ
     * @return 構造化されたデータ
     * @throws RipException
     * @throws ConvertException
     */
    private static <E extends ModelBase> E readData(Object dataSource, ExtractOption info, Class<E> modelType) throws RipException, ConvertException {
        // The factory picks an extractor by model class, and the extractor reads dataSource to
        // match: a QueryContext for headers and queries, an InputStream for bodies.
        IDataExtractor dataExtractor = DataExtractorFactory.createDataExtractor(modelType);
        return dataExtractor.extract(dataSource, info, modelType);
    }

    /**
     * URIコンテキストを元にリクエストパスの構造化を行う。
     *
     * @param objectId リクエストパスからのobjectId
     * @param objectIdType Model型
     * @param requestData リクエストデータ
     * @return リクエストパスで指定されたmodel型のデータ
     * @throws RipException
     */
    public static <E extends ObjectIdModelBase> E readObjectId(String objectId, Class<E> objectIdType,
                                                               RequestData requestData) throws RipException {
        // objectIdのModelクラスのアノテーション情報取得
        Map<String, BeanUtil.Accessor> accessors = BeanUtil.fetchAccessors(objectIdType);

        // The instance is created before the null check, so objectIdType must be instantiable even
        // when no id is given.
        E objectIdData = ReflectionUtil.newInstance(objectIdType);
        if (objectId == null) {
            // A request without an object id gets a null model and skips both the count check and
            // validation.
            return null;
        }
        String delimiter = OBJECT_ID_DELIMITER;
        // Pattern.quote makes the delimiter literal, and decoding happens only after the split, so
        // an encoded comma stays inside the value of its own part.
        String[] ids = objectId.split(Pattern.quote(delimiter));
        String[] decodeIds = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            decodeIds[i] = RestURLCodec.decode(ids[i]);
        }
        // overSetting counts the annotated fields that received a value, and needsCountCheck
        // records whether the class has any annotated field at all.
        int overSetting = 0;
        boolean needsCountCheck = false;
        for (BeanUtil.Accessor accessor : accessors.values()) {
            ObjectIdMapKey ann = accessor.findAnnotation(ObjectIdMapKey.class);
            if (ann != null) {
                needsCountCheck = true;
                // ObjectIdMapKey.order is 1-based, so a field of order n takes part n-1; with
                // fields of order 1 and 2, "a,b" sets both, while "a" alone fails for the order-2
                // field.
                if (decodeIds.length >= ann.order()) {
                    ConvertManager convertManager = new ConvertManager(accessor);
                    try {
                        Object valueObj = convertManager.convert(decodeIds[ann.order() - 1]);
                        accessor.setValue(objectIdData, valueObj);
                        overSetting++;
                    } catch (ConvertException e) {
                        LogMsg msg = e.getMsg();
                        // When the converter gives no message, one is built from the field name,
                        // the decoded part and the target type, and that path drops the cause.
                        if (msg == null) {
                            msg = RipMessage.get().REST_INVALID_TYPE(accessor.getField().getName(), decodeIds[ann.order() - 1], e.getType());
                            throw new RestException(400, msg);
                        } else {
                            throw new RestException(400, msg, e);
                        }
                    }
                } else {

                    //objectIdのフォーマットが不正？
                    LogMsg msg = RipMessage.get().REST_REQ_OBJECT_ID_INVALID(objectId);
                    // Too few parts for a field's order means a malformed id, reported as 400.
                    throw new RestException(400, msg);
                }
            }
        }
        // Rejects extra parts: with fields of order 1 and 2, "a,b,c" sets two fields against three
        // parts, so it gives 400; a class with no annotated fields accepts any id string.
        if (needsCountCheck && ((ids.length) != overSetting)) {
            //objectIdのフォーマットが不正
            LogMsg msg = RipMessage.get().REST_REQ_OBJECT_ID_INVALID(objectId);
            throw new RestException(400, msg);
        }

        // Runs only after every part is converted, and its error message includes the raw id
        // string.
        try {
            // ObjectIdのバリデーション
            validateModelData(accessors, objectIdData, requestData);
        } catch (ValidationException e) {
            LogMsg msg = RipMessage.get().REST_REQ_OBJECT_ID_INVALID_WITH_DETAIL(objectId, ErrorUtil.getMessage(e.getMsg(), requestData.getContext()));
            throw new RestException(e.getStatusCode(), msg, e);
        }

        return objectIdData;
    }

    /**
     * リソースクラスのmodelDataから、対象リソースのオブジェクトIDを作成する (エンコードあり)
     *
     * @param modelData
     * @return エンコードされたオブジェクトID
     * @throws RestException
     */
    public static <T extends ModelBase> String createObjectId(T modelData) throws RestException {
        // Encoding is on by default so that the id can go into a URI path.
        return createObjectId(modelData, true);
    }


    /**
     * リソースクラスのmodelDataから、対象リソースのオブジェクトIDを作成する (エンコードの有無を指定)
     *
     * @param modelData
     * @param encodeOption エンコードする場合 true
     * @return エンコードの有無に応じたオブジェクトID
     * @throws RestException
    */
    public static <T extends ModelBase> String createObjectId(T modelData, boolean encodeOption) throws RestException {
        final String METHOD_NAME = "createObjectId";
        // Accessors are taken from the model's runtime class, not from the declared type T.
        Map<String, BeanUtil.Accessor> accessors = BeanUtil.fetchAccessors(modelData.getClass());
        // orderをKeyにしてObjectIdを作成する
        TreeMap<Integer, String> map = new TreeMap<>();
        for (BeanUtil.Accessor accessor : accessors.values()) {
            ObjectIdMapKey ann = accessor.findAnnotation(ObjectIdMapKey.class);
            // Fields whose order is below 1 are left out of the id.
            if (ann != null && ann.order() >= 1) {
                String parameter = null;
                if (accessor.getType() == String.class) {
                    parameter = (String) accessor.getValue(modelData);
                } else {
                    // Non-String values are turned into text with String.valueOf, so an Integer 5
                    // becomes "5".
                    parameter = String.valueOf(accessor.getValue(modelData));
                }
                // A null String field cannot form an id part; the model's text is logged, and the
                // client receives an unexpected-error 500.
                if (parameter != null) {
                    if (encodeOption) {
                        // Each part is encoded separately before joining, to match readObjectId,
                        // which splits first and decodes each part afterwards.
                        parameter = RestURLCodec.encode(parameter);
                    }
                    map.put(ann.order(), parameter);
                } else {
                    LogMsg logMsg = RipMessage.get().TRACE_MAINTENANCE_ERROR("failed making of objectId:" + modelData);
                    logger.put(METHOD_NAME, logMsg);
                    LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
                    throw new RestException(500, msg);
                }
            }
        }

        // For example, order 2 = "x" and order 1 = "y" give "y,x"; a model with no annotated
        // fields gives an empty string.
        return StringUtils.join(map.values(), ",");
    }

    /**
     * objectIdModelクラスに対して、objectIdのstringをセットして、インスタンスを返す
     *
     * @param objectIdModelClazz
     * @param objectId
     * @return objectId情報がセットされたobjectIdModel
     * @throws RestException
     */
    public static <T extends ObjectIdModelBase> T createObjectIdModel(Class<T> objectIdModelClazz, String objectId) throws RestException {
        // There is no count check here, so the id must have at least as many parts as the highest
        // order, and extra parts are ignored.
        String[] splittedObjectId = objectId.split(ResourceUtil.OBJECT_ID_DELIMITER);
        T objectIdModel = ReflectionUtil.newInstance(objectIdModelClazz);
        Map<String, BeanUtil.Accessor> accessors = BeanUtil.fetchAccessors(objectIdModel.getClass());
        for (BeanUtil.Accessor accessor : accessors.values()) {
            ObjectIdMapKey ann = accessor.findAnnotation(ObjectIdMapKey.class);
            if (ann != null && ann.order() >= 1) {
                int order = ann.order();
                ConvertManager convertManager = new ConvertManager(accessor);
                // Each part is decoded, normalized by field name, then converted; unlike
                // readObjectId, values are case-adjusted and no validation runs.
                String decodeString = RestURLCodec.decode(splittedObjectId[order - 1]);
                String settleString = settleObjectString(accessor.getName(), decodeString);
                Object value = convertManager.convert(settleString);
                accessor.setValue(objectIdModel, value);
            }
        }

        return objectIdModel;
    }

    /**
     * リソースIDの各種書式規定に変換。
     *
     * @param objectType プロパティ名
     * @param objectString リソースID（文字列）
     * @return 変換後のリソースID（文字列）
     */
    private static String settleObjectString(String objectType, String objectString){
        // Switches on the accessor name: portId is upper-cased and wwn lower-cased using
        // Locale.ENGLISH, so the result does not depend on the server's default locale; for
        // example, "ab" becomes "AB" for portId, and any other name passes through unchanged.
        switch (objectType) {
            case "portId":
                return objectString.toUpperCase(Locale.ENGLISH);
            case "wwn":
                return objectString.toLowerCase(Locale.ENGLISH);
            default:
                return objectString;
        }
    }

    /**
     * httpMethodのバリデーション
     *
     * @param httpMethod メソッド名
     * @param objectId objectId文字列
     * @param resourceHandler リソースハンドラ
     * @throws WebApplicationException
     */
    public static void validateMethod(String httpMethod, String objectId, IResourceHandler resourceHandler) throws WebApplicationException {
        // A path with no resource handler is answered with 404.
        if (resourceHandler == null) {
            throw new WebApplicationException(404);
        }

        AllowMethodsMap allows = resourceHandler.getAllowMethodsHolder();
        // Both the check and the Allow list take the objectId, so allowed methods can differ
        // between requests with and without an id.
        if (!allows.isAllowed(httpMethod, objectId)) {
            String allow = allows.getAllowedMethodList(objectId);
            // The 405 response includes an Allow header listing the methods permitted for this
            // objectId.
            throw new WebApplicationException(Response.status(405).header("Allow", allow).build());
        }
    }

    /**
     * HTTPヘッダのバリデーション
     *
     * @param <T> Header Model クラス
     * @param context URIコンテキスト
     * @param headerData ヘッダ情報Model
     * @param handler リソースハンドラ
     * @param requestData リクエストデータ
     * @throws WebApplicationException
     * @throws RestException
     */
    private static <T extends HeaderModelBase> void validateHeader(QueryContext context, T headerData,
                                                           IRestHandler handler, RequestData requestData)
                                          throws WebApplicationException, RestException {
        // Metadataのチェック
        if (handler != null) {
            // Only handler requests get the method check, because action requests pass a null
            // handler.
            validateMethod(context.getHttpMethod(), requestData.getObjectId(), handler.getResourceHandler());
        }

        // Headerのバリデーション
        validateModelData(headerData, requestData);

        // RestHeaderのバリデーション
        if (headerData instanceof RestHeader) {
            // The job-status consistency check runs after the generic validation of the header
            // fields.
            validateRestHeader((RestHeader)headerData, requestData);
        }
    }

    /**
     * RestHeaderのバリデーション
     *
     * @param <T> RestHeader 型
     * @param restHeader ヘッダ情報
     * @param requestData リクエストデータ
     * @throws ValidationException
     */
    private static <T extends HeaderModelBase> void validateRestHeader(RestHeader restHeader, RequestData requestData)
                                                                       throws ValidationException {
        final String METHOD_NAME = "validateRestHeader";

        // ジョブ状態問い合わせHeaderが指定されている場合、ジョブ状態定義とジョブ状態情報HeaderValueの値の整合チェック
        if (restHeader.getJobState() != null && restHeader.getResponseJobStatus() != null &&
            restHeader.getJobState().status() != restHeader.getResponseJobStatus()) {
            // Reached only when both job headers were parsed and the state's own status() differs
            // from the job status sent; the failure is logged, then readHeader turns the
            // ValidationException into a RestException.
            String parameter = requestData.getContext().getHttpHeader(CustomHttpHeader.ResponseJobStatus.field());
            LogMsg msg = RipMessage.get().REST_INVALID_HEADER_PARAMETER(CustomHttpHeader.ResponseJobStatus.field(), parameter);
            logger.put(METHOD_NAME, msg);
            throw new ValidationException(msg);
        }
    }

    /**
     * 各modelDataに対するバリデーション
     *
     * @param modelData 入力modelData
     * @param requestData リクエストデータ
     * @throws RestException
     * @throws ValidationException
     */
    private static <T extends ModelBase> void validateModelData(T modelData, RequestData requestData) throws RestException, ValidationException {
        // 対象Modelクラスの全アノテーション取得
        Map<String, BeanUtil.Accessor> accessors = BeanUtil.fetchAccessors(modelData.getClass());

        // Fetches accessors from the runtime class, so models without an accessor map at hand,
        // such as action parameters, can be validated.
        validateModelData(accessors, modelData, requestData);
    }

    /**
     * 各modelDataに対するバリデーション
     *
     * @param accessors 入力データのAccessor
     * @param modelData 入力modelData
     * @param requestData リクエストデータ
     * @throws RestException
     * @throws ValidationException
     */
    private static <T extends ModelBase> void validateModelData(Map<String, BeanUtil.Accessor> accessors, T modelData, RequestData requestData) throws RestException, ValidationException {
        // パラメータ属性のチェック
        ValidationTargetInfo targetInfo = extractValidationInfo(modelData, requestData);
        // A new validator is made on each call and given the accessors, the model and the target
        // info built above.
        ModelValidator validator = new ModelValidator();
        validator.validate(accessors.values(), modelData, targetInfo);
    }

    /**
     * HTTPリクエストのレスポンス作成を行う。
     *
     * @param builder レスポンスbuilder
     * @param headers ヘッダボディマップ
     * @return Response
     */
    private static Response build(Response.ResponseBuilder builder, Map<String, String> headers) {
        // A null header map builds the response with no extra headers; otherwise each entry adds
        // one header.
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        return builder.build();
    }

    /**
     * 侯補値チェック、属性チェック対象のコンテキスト情報捕捉のため、コンテキスト情報抽出
     *
     * @param modelData リクエスト情報
     * @param requestData リクエストデータ
     * @return 属性チェックに必要な情報を集めたクラスデータ
     */
    private static <T extends ModelBase> ValidationTargetInfo extractValidationInfo(T modelData, RequestData requestData) {
        ValidationTargetInfo targetInfo = new ValidationTargetInfo();

        // modelDataの種別に応じてチェック対象の種別を設定
        if(modelData instanceof HeaderModelBase){
            // The first match in this order wins, and a model that is none of the four kinds
            // leaves the type unset.
            targetInfo.setType(ModelTypeAttribute.HEADER);
        }else if(modelData instanceof ObjectIdModelBase){
            targetInfo.setType(ModelTypeAttribute.OBJECT_ID);
        }else if(modelData instanceof BodyModelBase){
            targetInfo.setType(ModelTypeAttribute.BODY);
        }else if(modelData instanceof QueryModelBase){
            targetInfo.setType(ModelTypeAttribute.QUERY);
        }

        // The method is read from the request context, so requestData.getContext must already be
        // set.
        targetInfo.setMethod(HttpMethodAttribute.fromValue(requestData.getContext().getHttpMethod()));

        // Null for handler requests, since only the action overload of readRequest sets an action
        // name.
        targetInfo.setAction(requestData.getActionName());

        return targetInfo;
    }

    /**
     * リクエストボディを読むかどうかの判断
     *
     * @param inputStream
     * @param providers
     * @param contentType
     * @param requestData リクエストデータ
     * @param handler リソースハンドラ
     * @return
     */
    private static boolean isReadRequestBody(InputStream inputStream,
                                             Providers providers,
                                             MediaType contentType,
                                             RequestData requestData,
                                             IRestHandler handler) {

        boolean res = false;
        // A null stream, providers or content type means the body is not read; analyzeBody always
        // passes a non-null stream, so on that path the content type and handler decide.
        if (inputStream != null && providers != null && contentType != null) {
            if (handler != null) {
                QueryContext context = requestData.getContext();
                // A handler decides by HTTP method and objectId, while action requests, which have
                // no handler, always read the body.
                res = handler.isAllowReadBodyMethod(context.getHttpMethod(), requestData.getObjectId());
            } else {
                res = true;
            }
            return res;
        } else {
            return res;
        }
    }

    /**
     * Reports whether the stream holds nothing but line breaks; it marks, reads every line and
     * resets, so the stream must support mark and reset for the caller to read the data again.
     */
    public static boolean checkEmptyInputStream(InputStream inputStream){
        final String METHOD_NAME = "checkEmptyInputStream";

        boolean isEmpty = false;
        inputStream.mark(0);
        // InputStreamReader is given no charset, so bytes are decoded with the platform default.
        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder sb = new StringBuilder();
        try {
            String line;
            // readLine drops line terminators, so "\n\n" appends two empty strings and counts as
            // empty, while a single space does not.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            // A read error reports the stream as non-empty, and the finally block still attempts
            // the reset.
            return false;
        } finally {
            try {
                // Errors from reset or close are only logged, and the result is still computed
                // from what was read.
                inputStream.reset();
                br.close();
            } catch (IOException e){
                String stackTrace = ExceptionUtils.getStackTrace(e);
                LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
                logger.put(METHOD_NAME, msg);
            }
        }

        if (sb.toString().equals("")) {
            isEmpty = true;
        }

        return isEmpty;
    }
}
