/*
 * Handles a synchronous POST that uploads one file from a multipart form to the storage. The
 * constructor caps the request and file sizes and registers StorageFileUploadValidator. invokeSync
 * first checks the upload file type and the caller's audit-log permission. It then picks RMI-based
 * upload logic for RAID-series storage or JSON-based logic otherwise. It passes that logic the
 * authentication, the first file part and the file type, and answers 200.
 */
package com.elbelio.hscs.focus.rip.rest.handler.localstorage;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.enums.UploadFileType;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.http.multipart.MultipartFile;
import com.elbelio.hscs.focus.rip.fw.http.multipart.MultipartFormdata;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.rest.base.handler.FileUploadAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.handler.localstorage.logic.IStorageFileUploadLogic;
import com.elbelio.hscs.focus.rip.rest.handler.localstorage.logic.StorageFileUploadLogicJson;
import com.elbelio.hscs.focus.rip.rest.handler.localstorage.logic.StorageFileUploadLogicRmi;
import com.elbelio.hscs.focus.rip.rest.handler.localstorage.validator.StorageFileUploadValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.localstorage.validator.StorageFileUploadValidator;
import com.elbelio.hscs.focus.rip.rest.usr.RestUserManagementUtils;

import java.util.Map;

public class StorageFileUploadAction extends FileUploadAction {

    private static final ICommonLogger logger = CommonLoggerFactory.getLogger(StorageFileUploadAction.class);

    /**
     * 最大送信サイズ21KB
     */
    private static final long UPLOAD_SIZE_MAX = 21 * 1024;

    /**
     * 最大送信ファイルサイズ20KB
     */
    private static final long UPLOAD_FILE_SIZE_MAX = 20 * 1024;

    /**
     * ファイル種別のフォーム項目名
     */
    private static final String FORM_FIELD_FILE_TYPE = "fileType";

    /**
     * Returns the whole fileType form field as a name/value entry, whereas getUploadFileType
     * converts only its value.
     */
    public static Map.Entry<String, String> getFileTypeField(MultipartFormdata multipartFormdata) {
        return multipartFormdata.getFormField(FORM_FIELD_FILE_TYPE);
    }

    public static UploadFileType getUploadFileType(MultipartFormdata multipartFormdata) {
        String fileTypeName = multipartFormdata.getFormFieldValue(FORM_FIELD_FILE_TYPE);
        return UploadFileType.getUploadFileType(fileTypeName);
    }

    public static MultipartFile getFileData(MultipartFormdata multipartFormdata) {
        // Only the first file part is taken, so each upload carries a single file.
        return multipartFormdata.getFirstFileData();
    }

    /**
     * コンストラクタ
     *
     * @param ripContext リソース管理インタフェース
     * @param resourceType リソース種別
     */
    public StorageFileUploadAction(RipManagerContext ripContext, String resourceType) {
        super(RestActionDef.ObjectActions.FileUpload, ripContext, resourceType);
        // Declared as synchronous and POST-only, with NumOfInstance.INDEFINITE as the instance
        // count.
        setSyncApi(NumOfInstance.INDEFINITE, AllowMethod.POST);
        this.init();
        // The validator is keyed on this action's class and its resource type.
        validationManager.registerValidator(new ValidatorTypeInfo(StorageFileUploadAction.class, resourceType), new StorageFileUploadValidator());
    }

    private void init() {
        // The limits are 21 * 1024 = 21504 bytes for the whole request and 20 * 1024 = 20480 bytes
        // for the file, leaving 1024 bytes for the fileType field and multipart framing.
        setUploadSizeMax(UPLOAD_SIZE_MAX);
        setUploadFileSizeMax(UPLOAD_FILE_SIZE_MAX);
    }

    @Override
    protected void registerValidationManager() {
        // Gives this action a StorageFileUploadValidationManager bound to its resource type.
        this.validationManager = new StorageFileUploadValidationManager(this.resourceType);
    }

    @Override
    public HttpResult<?> invokeSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "invokeSync";
        logger.beginHandlerMethod(METHOD_NAME);

        try {
            // The type and permission checks run before any upload logic is created, so a rejected
            // request never reaches the storage.
            this.validate(query);
            MultipartFormdata multipartFormdata = query.getRequestData().getMultipartFormdata();

            // RAID-series storage uses the RMI path built on the context's RMI API controller;
            // every other storage uses the JSON path.
            IStorageFileUploadLogic logic = ArchitectureAnalyzer.getInstance().isRaidSeries(query.getStorage()) ?
                    new StorageFileUploadLogicRmi(rip.getRmiApiCtrl()) : new StorageFileUploadLogicJson();

             // 実行
             logic.execute(query.getAuthentication(), getFileData(multipartFormdata),
                           getUploadFileType(multipartFormdata));

            // A bare 200 with no body is returned once execute completes without throwing.
            return new HttpResult<>(200);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    private void validate(RestQuery query) throws RestException {
        MultipartFormdata multipartFormdata = query.getRequestData().getMultipartFormdata();
        UploadFileType uploadFileType = getUploadFileType(multipartFormdata);

        // Only the four audit syslog certificate types are accepted, and each requires the caller
        // to pass the audit-log view-and-modify permission check, called here with both flags
        // false. Any other file type is rejected through Assert.unsupported.
        switch (uploadFileType) {

            case AuditSyslogPrimaryClientCertFile:
            case AuditSyslogPrimaryRootCertFile:
            case AuditSyslogSecondaryClientCertFile:
            case AuditSyslogSecondaryRootCertFile:
                RestUserManagementUtils.checkViewAndModifyAuditLogPermission(query.getAuthentication(), false, false);
                break;

            default:
                throw Assert.unsupported();
        }
    }
}
