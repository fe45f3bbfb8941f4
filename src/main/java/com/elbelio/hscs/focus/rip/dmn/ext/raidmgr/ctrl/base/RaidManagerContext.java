package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.VendorType;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.IRaidManagerRemoteClient;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.PortReserver;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cvt.ConvertTable;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cvt.ConvertTableLoader;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cvt.RaidComToRaidCfgConverter;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.velocity.VelocityUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.runtime.parser.ParseException;

/**
 * 型번호 등의 정보를 재사용하기 위한 Context 클래스
 */
public class RaidManagerContext {
    private static final String HORCM_TEMPLATE       = "/horcm#.conf";
    private static final String HORCM_CREATED_DATE   = "yyyy-MM-dd HH:mm:ss Z";

    /** 경로정보 */
    private RaidManagerEnv env;

    /** DB 관리 객체 */
    private DatabaseController db;

    /** horcmN.conf 파일 작성용 템플릿 */
    private Template horcmConfTemplate;

    /** horcmN.conf 번호 지정용 클래스 */
    private HorcmInstantceIdReserver idReserver;

    /** 포트 번호 지정용 클래스(일반 동작용) */
    private PortReserver portReserver;

    /** 포트 번호 지정용 클래스(신규 벤더 검지용 merge) */
    private PortReserver initiatorPortReserver;

    /** Raid Manager 접속 클라이언트 관리 클래스 */
    private IRaidManagerRemoteClient client;

    /** 변환기 맵 */
    private Map<VendorType, RaidComToRaidCfgConverter> converterMap
      = new HashMap<VendorType, RaidComToRaidCfgConverter>();

    /** 로거 정의 */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RaidManagerContext.class);

    /**
     * 생성자
     *
     * @param env          경로정보
     * @param db           DB 관리객체
     * @param client       Raid Manager서버 접속용 클라이언트 관리 클래스
     * @throws RipException RIP 서버 예외
     */
    public RaidManagerContext(RaidManagerEnv env, DatabaseController db,
      IRaidManagerRemoteClient client) throws RipException {

        final String CONST_NAME = "RaidManagerContext";
        this.env = env;
        this.db = db;
        // The reserver receives this object before the remaining fields are assigned. It therefore
        // sees a partially built context during construction.
        this.idReserver = new HorcmInstantceIdReserver(this);
        // There are two separate port pools, one for normal operation and one for the new-vendor
        // detection merge. Each is bounded by its own lower and upper limits from env.
        this.portReserver = new PortReserver(env.getNumberingPortLower(), env.getNumberingPortUpper());
        this.initiatorPortReserver = new PortReserver(env.getNumInitiatorPortLower(), env.getNumInitiatorPortUpper());
        this.client = client;
        try {
            this.horcmConfTemplate = VelocityUtil.loadTemplateFromResource(env.getConfDir(), HORCM_TEMPLATE);
            // A missing dictionary file yields null and no entry is added to the map. getConverter
            // then returns null for both vendor types of that family, so callers must handle null.
            RaidComToRaidCfgConverter hitachiConverter = createConverter("Raidcom_Dic_Raid_RM.txt", 
              "Raidcom_Dic_Raid_RM_Patch.txt");
            if (hitachiConverter != null) {
                // The JP and OVERSEA variants share one converter instance, so both resolve to the
                // same table.
                this.converterMap.put(VendorType.HITACHI_JP, hitachiConverter);
                this.converterMap.put(VendorType.HITACHI_OVERSEA, hitachiConverter);
            }
            
            // The HP dictionary is loaded independently of the Hitachi one. Either family, both,
            // or neither may end up with a converter.
            RaidComToRaidCfgConverter hpConverter = createConverter("Raidcom_Dic_Raid_RMXP.txt", 
                "Raidcom_Dic_Raid_RMXP_Patch.txt");
            if (hpConverter != null) {
                this.converterMap.put(VendorType.HP_JP, hpConverter);
                this.converterMap.put(VendorType.HP_OVERSEA, hpConverter);
            }

        } catch (IOException | ParseException e) {
            // The trace names the horcm template even when the failure came from loading a
            // converter dictionary.
            LogMsg trcMsg = RipMessage.get().TRACE_DMN_EXT_RM_TEMPFILE_READ_FAILED(HORCM_TEMPLATE);
            logger.put(CONST_NAME, trcMsg);

            LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
            throw new RipException(msg, e);
        }
    }

    /**
     * ComToCfg 변환기 인스턴스 생성
     * 
     * @param dicName Dictionary 파일명
     * @param patchName 패치용 파일명(optional)
     * @return 변환기 인스턴스, Dictionary 파일이 없다면 null
     * @throws RipException rip예외
     */
    private RaidComToRaidCfgConverter createConverter(String dicName, String patchName) throws RipException {
        
        final String METHOD_NAME = "createConverter";

        try {
            File dicFile = new File(this.env.getDicDir(), dicName);
            
            // isFile() is false both for a missing path and for a directory, and either case
            // disables this vendor's converter rather than failing construction.
            if (!dicFile.isFile()) {
                // 파일이 없다면 패스
                return null;
            }

            ConvertTableLoader loader = new ConvertTableLoader(this.env.getConfEncoding());
            // The patch file is loaded after the base dictionary into the same loader. It is
            // applied on top of the dictionary entries, and a missing patch file is skipped
            // silently.
            loader.load(dicFile);

            File patchFile = new File(this.env.getDicDir(), patchName);

            if (patchFile.isFile()) {
                // 패치 파일이 있다면 읽기
                loader.load(patchFile);
            }
            ConvertTable table = loader.getTable();
            
            return new RaidComToRaidCfgConverter(table);
        }
        catch (IOException e) {
            // The trace message reports HORCM_TEMPLATE, not the dictionary name, so the log does
            // not identify which dictionary failed.
            LogMsg trcMsg = RipMessage.get().TRACE_DMN_EXT_RM_TEMPFILE_READ_FAILED(HORCM_TEMPLATE);
            logger.put(METHOD_NAME, trcMsg);

            LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
            throw new RipException(msg, e);
        }
    }

    /**
     * horcmN.conf 파일 작성 템플릿
     *
     * @return horcmN.conf 파일 작성 템플릿
     */
    public Template getHorcmConfTemplate() {
        return this.horcmConfTemplate;
    }

    /**
     * horcmN.conf 번호 지정용 클래스
     *
     * @return horcmN.conf 번호 지정용 클래스
     */
    public HorcmInstantceIdReserver getIdReserver() {
        return this.idReserver;
    }

    /**
     * 포트 번호 예약 클래스(일반 동작용)
     *
     * @return 포트 번호 예약 클래스(일반 동작용)
     */
    public PortReserver getPortReserver() {
        return this.portReserver;
    }

    /**
     * 포트 번호 예약 클래스(신규 벤더 검지용 merge)
     *
     * @return 포트 번호 예약 클래스(신규 벤더 검지용 merge)
     */
    public PortReserver getInitiatorPortReserver() {
        return this.initiatorPortReserver;
    }

    /**
     * 경로 정보
     *
     * @return 경로 정보
     */
    public RaidManagerEnv getEnv() {
        return this.env;
    }

    /**
     * DB 제어 객체
     *
     * @return DB 제어 객체
     */
    public DatabaseController getDb() {
        return this.db;
    }

    /**
     * Raid Manager 접속용 클라이언트
     *
     * @return Raid Manager 접속용 클라이언트
     */
    public IRaidManagerRemoteClient getClient() {
        return this.client;
    }

    /**
     * 지정 벤더의 Raid Com명령와 RAID Cfg 변환기 취득
     *
     * @param vendorType 벤더 종류
     * @return 변환기 인스턴스, 사전 정의가 되지 않은 경우에는 null을 반환
     */
    public RaidComToRaidCfgConverter getConverter(VendorType vendorType) {
        // This returns null for any vendor type whose dictionary was absent at construction time,
        // and for any vendor type that was never registered.
        return this.converterMap.get(vendorType);
    }

    /**
     * horcm.conf 작성<br>
     *
     * 기록에 실패하면 예외가 발생한다.
     * 파일이 생성된 이후 예외가 발생하더라도 파일은 삭제하지 않고 남겨놓음<br>
     *
     * @param config horcm.conf
     * @return horcm.conf 작성 일자
     * @throws ProcessInvocationException Raid Manager업데이트 예외(→Raid Manager산하)
     */
    public String writeHorcmConfig(HorcmConf config) throws ProcessInvocationException {

        String encoding = this.env.getConfEncoding();
        // The timestamp uses Locale.ENGLISH so month and zone text do not depend on the server
        // locale, for example "2020-01-02 03:04:05 +0900". The same string is written into the
        // file and returned to the caller.
        String date = new SimpleDateFormat(HORCM_CREATED_DATE, Locale.ENGLISH).format(new Date());

        final String METHOD_NAME = "writeHorcmConfig";

        // FileOutputStream truncates any existing file at this path before the template runs. If
        // merge fails partway, a partial file stays on disk, as the method doc describes.
        try (
                FileOutputStream foStream = new FileOutputStream(config.getFile());
                OutputStreamWriter oStream = new OutputStreamWriter(foStream, encoding);
                PrintWriter writer = new PrintWriter(oStream);
        ) {
            VelocityContext context = new VelocityContext();
            context.put("date", date);
            context.put("config", config);
            // Only IOException is caught below. Any other exception thrown by merge propagates to
            // the caller unchanged, and the partial file is left in place.
            this.horcmConfTemplate.merge(context, writer);
            if (writer.checkError()) {
                throw new IOException("Failed to write " + config.getFile());
            }
        } catch (IOException e) {
            LogMsg trcMsg = RipMessage.get().TRACE_DMN_EXT_RM_FILE_WRITE_FAILED(config.getFile().toString());
            logger.put(METHOD_NAME, trcMsg);

            LogMsg msg = RipMessage.get().COMMON_SERVER_BUSY_ERROR(e.toString());
            throw new ProcessInvocationException(msg, e);
        }

        return date;
    }

    /**
     * 작성한 horcm.conf를 Clean up실행.<br>
     *
     * 파일 삭제에 실패해도 예외는 발생하지 않는다.<br>
     *
     * @param config 삭제 대상 horcm.conf
     */
    public void deleteHorcmConfig(HorcmConf config) {
        // The file is removed silently, so a failed delete is neither logged nor reported to the
        // caller.
        FileUtils.deleteQuietly(config.getFile());
    }

    /**
     * 에러 핸들링 안됨
     * @param instanceId HorcmX.conf의 X부분에 해당하는 번호
     */
    public void deleteHorcmConfig(int instanceId) {
        // Deletion errors are swallowed, and a file that does not exist is not an error.
        FileUtils.deleteQuietly(getHorcmConfFile(instanceId));
    }

    /**
     * horcmN.conf파일의 경로 반환
     * @param instanceId HorcmX.conf의 X부분에 해당하는 번호
     * @return horcmN.conf 파일 경로
     */
    public File getHorcmConfFile(int instanceId) {
        // The instance id is inserted verbatim into the file name, for example 12 gives
        // confDir/horcm12.conf, and a negative id gives "horcm-1.conf".
        return new File(this.env.getConfDir(), "horcm" + instanceId + ".conf");
    }

    /**
     * 지정된 horcmN.conf의 종류를 판별한다.<br>
     *
     * @param instanceId HorcmX.conf의 X부분에 해당하는 번호
     * @return HorcmX.conf의 종류
     * @throws ProcessInvocationException Raid Manager업데이트 예외(→Raid Manager산하)
     */
    public HorcmConfigType readHorcmConfigType(int instanceId) throws ProcessInvocationException {

        File horcmConfFile = getHorcmConfFile(instanceId);
        return readHorcmConfigType(horcmConfFile);
    }

    /**
     * 지정된 horcmN.conf의 종류를 판별한다.<br>
     *
     * @param horcmConfFile 판별 대상
     * @return HorcmX.conf의 종류
     * @throws ProcessInvocationException Raid Manager업데이트 예외(→Raid Manager산하)
     */
    public HorcmConfigType readHorcmConfigType(File horcmConfFile) throws ProcessInvocationException {

        final String METHOD_NAME = "readHorcmConfigType";

        // A missing file is reported as None without opening it. Only an existing file that cannot
        // be read raises ProcessInvocationException.
        if (!horcmConfFile.exists()) {
            return HorcmConfigType.None;
        }

        try (
                FileInputStream fiStream = new FileInputStream(horcmConfFile);
                InputStreamReader isReader = new InputStreamReader(fiStream, this.env.getConfEncoding());
                BufferedReader reader = new BufferedReader(isReader);
        ) {
            // Only the first line is inspected, so a marker on any later line is not recognised. A
            // file that exists but is empty, or has an unmarked first line, falls through to User.
            String line;
            // 최대 1행만 해석한다.
            for (int i = 0; i < 1 && (line = reader.readLine()) != null; ++i) {
                if (i == 0) {
                    // The prefixes are case-sensitive and must start at column 0, so the header
                    // emitted by the template has to begin exactly with "# rip-self" or "#
                    // rip-pair".
                    if (line.startsWith("# rip-self")) {
                        return HorcmConfigType.SelfSingle;
                    } else if (line.startsWith("# rip-pair")) {
                        return HorcmConfigType.SelfPair;
                    }
                }
            }
        } catch (IOException e) {
            LogMsg trcMsg = RipMessage.get().TRACE_DMN_EXT_RM_FILE_READ_FAILED(horcmConfFile.toString());
            logger.put(METHOD_NAME, trcMsg);

            LogMsg msg = RipMessage.get().COMMON_SERVER_BUSY_ERROR(e.toString());
            throw new ProcessInvocationException(msg, e);
        }

        // 1행 주석이 아니면 사용자 정의일 가능성이 있다.
        return HorcmConfigType.User;
    }

}
