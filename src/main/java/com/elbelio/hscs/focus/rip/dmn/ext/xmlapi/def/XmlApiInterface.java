package com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.def;

import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;

import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

/**
 * 実行可能なXMLAPIとHTTPパラメータの定義.
 * 直接コンテキストや認証を行うAPI(NotifyAPIなど)は含まない。
 */
public enum XmlApiInterface {
    
    /**
     * ログイン.
     */
    LOGIN("Login", AllowMethod.POST, new XmlApiAnalyzerLogin()), //$NON-NLS-1$
    
    /**
     * ログアウト.
     */
    LOGOUT("Logout", AllowMethod.POST), //$NON-NLS-1$
    
    /**
     * 外部認証設定自動登録/更新.
     */
    EX_AUTH_SETTING("ExAuthSettings", AllowMethod.PUT, new XmlApiAnalyzerExAuthSetting()), //$NON-NLS-1$
    
    /**
     * New entries go above this semicolon; with no analyzer given, the shared default analyzer is
     * used.
     */
    ;

    /** timetout */
    private static final int DEFAULT_TIMEOUT = 20;

    /** base context path in RAID */
    private static final String CONTEXT_BASE_FOR_RAID = "/sanproject/webapi/"; //$NON-NLS-1$
    /** base context path in HM */
    private static final String CONTEXT_BASE_FOR_HM_FIRST_HALF = "/dev/storage/"; //$NON-NLS-1$
    /** base context path in HM */
    private static final String CONTEXT_BASE_FOR_HM_SECOND_HALF = "/webapi/"; //$NON-NLS-1$

    /** default analyzer instance */
    private static final XmlApiAnalyzerBase DEFAULT_ANALYZER = new XmlApiAnalyzerDefault(); 
    
    /** service name */
    private final String serviceName;
    /** HTTP method for this API */
    private final AllowMethod method;
    /** HTTP timeout second for this API */
    private final int timeoutSec;
    /** 解析処理ハンドラ */
    private final XmlApiAnalyzerBase analyzer;

    /**
     * Constructor.
     * @param serviceName service name
     */
    private XmlApiInterface(String serviceName, AllowMethod method,
            XmlApiAnalyzerBase analyzer, int timeoutSec) {
        this.serviceName = serviceName;
        this.method = method;
        this.analyzer = analyzer;
        
        // Negative timeouts are clamped to 0.
        if (timeoutSec < 0) {
            this.timeoutSec = 0;
        } else if (TimeUnit.SECONDS.toMillis(timeoutSec) > Integer.MAX_VALUE) {
            this.timeoutSec = (int) TimeUnit.MILLISECONDS.toSeconds(Integer.MAX_VALUE);
        } else {
            this.timeoutSec = timeoutSec;
        }
    }

    /**
     * Constructor.
     * @param serviceName service name
     * @param analyzer analyzer
     */
    private XmlApiInterface(String serviceName, AllowMethod method,
            XmlApiAnalyzerBase analyzer) {
        this(serviceName, method, analyzer, DEFAULT_TIMEOUT);
    }
    
    /**
     * Constructor.
     * @param serviceName service name
     */
    private XmlApiInterface(String serviceName, AllowMethod method) {
        this(serviceName, method, null , DEFAULT_TIMEOUT);
    }
    
    /**
     * get serviceName.
     * @return serviceName
     */
    public String getServiceName() {
        return serviceName;
    }
    
    /**
     * get method.
     * @return method
     */
    public AllowMethod getMethod() {
        return method;
    }

    /**
     * get timetout.
     * @return timetout
     */
    public int getTimeoutSec() {
        return timeoutSec;
    }
    
    /**
     * get timetout milliseconds.
     * @return timetout milliseconds
     */
    public int getTimeoutMs() {
        // The cast is safe only because the constructor keeps timeoutSec at or below 2147483; the
        // default of 20 gives 20000.
        return (int) TimeUnit.SECONDS.toMillis(timeoutSec);
    }
    
    /**
     * get context path.
     * <p>
     * コンテキストのパス始まりは"/"とする。
     * </p>
     * <ul>
     * <li>ストレージ装置(HM)に対する場合 : /dev/storage/&lt;storage-device-id&gt;/webapi/&lt;serviceName&gt;</li>
     * <li>ストレージ装置(RAID)に対する場合 : /sanproject/webapi/&lt;serviceName&gt;</li>
     * </ul>
     * @param storageDeviceId storage device id
     * @return contextPath
     */
    public String getContextPath(String storageDeviceId) {
        // A non-empty device id selects the HM path, for example id "X" with Login gives
        // /dev/storage/X/webapi/Login; a null or empty id gives /sanproject/webapi/Login.
        if (!StringUtils.isEmpty(storageDeviceId)) {
            //HM
            return CONTEXT_BASE_FOR_HM_FIRST_HALF
                    + storageDeviceId
                    + CONTEXT_BASE_FOR_HM_SECOND_HALF
                    + serviceName;
        }
        //RAID
        return CONTEXT_BASE_FOR_RAID + serviceName;
    }
    
    /**
     * get analyzer.
     * @return analyzer
     */
    public XmlApiAnalyzerBase getAnalyzer() {
        // Entries built without an analyzer share the one default instance, which applies no
        // filter and returns all data.
        return (analyzer == null) ? DEFAULT_ANALYZER : analyzer;
    }
    
    /**
     * 処理の種類名を返す.
     * @return 処理種類名
     */
    public String toName() {
        return getClass().getSimpleName() + ":" + name(); //$NON-NLS-1$
    }
}
