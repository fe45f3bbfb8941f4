/*
 * Describes one GUM: its node ID, GUM number, IP, four readiness and master flags derived from
 * Salamander state, and a list of storage sessions. Identity is the node ID plus the GUM number
 * only; equals and hashCode ignore the IP, the flags and the sessions. updateSalamanderState
 * recomputes all four flags from one state report, while the deprecated setters change them one at
 * a time.
 */
package com.elbelio.hscs.focus.rip.dmn.usr;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.ctrl.GumConnectionInfoModel;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderState;

import java.util.ArrayList;

/**
 * <p>GUM情報です。
 *
 */
public class GumInfo {
    
    /**
     * Prefix used by getCtlName.
     */
    private static final String CTL_NAME_BASE = "CTL";
    
    /**
     * These state strings are compared with report values through exact, case-sensitive equals.
     */
    private static final String SALAMANDER_STATE_ACCESS_MASTER = "Ready as Master";
    
    private static final String SALAMANDER_STATE_READY = "Ready";
    
    private static final String SALAMANDER_STATE_UNKNOWN = "Unknown";
    
    /** ノードID */
    private int nodeId;
    
    /** GUM番号 */
    private int gumNumber;
    
    /** GUMのIPアドレス */
    private String gumIp;
    
    /** マスターGUMフラグ */
    private boolean masterGum;
    
    /** アクセス可能マスターGUMフラグ */
    private boolean accessMasterGum;
    
    /** SalamanderREADYフラグ */
    private boolean salamanderReady;
    
    /** GUM_DKC接続READYフラグ */
    private boolean gumDkcReady;
    
    /** Gum毎のセッション情報 */
    private final ArrayList<GumDkcSessionInfo> sessions;
    
    /**
     * GUM情報を初期化します。
     * @param nodeId ノードID
     * @param gumNumber GUM番号
     * @param gumIp GUMのIPアドレス
     */
    public GumInfo(int nodeId, int gumNumber, String gumIp) {
        super();
        
        this.nodeId = nodeId;
        this.gumNumber = gumNumber;
        this.gumIp = gumIp;
        
        // All flags start false, so a GUM counts as not ready until a state report says otherwise.
        this.masterGum = false;
        this.accessMasterGum = false;
        this.salamanderReady = false;
        this.gumDkcReady = false;
        this.sessions = new ArrayList<GumDkcSessionInfo>();
    }
    
    /**
     * パラメータ情報からインスタンスを初期化します。
     * @param model パラメータ情報
     */
    public GumInfo(GumConnectionInfoModel model) {
        super();
        
        this.nodeId = model.getNodeNum();
        this.gumNumber = model.getCtlNum();
        this.gumIp = model.getGumIp();
        
        this.masterGum = false;
        this.accessMasterGum = false;
        // salamanderReady and gumDkcReady are not assigned here and keep the default false value
        // for boolean fields.
        this.sessions = new ArrayList<GumDkcSessionInfo>();
    }
    
    /**
     * ノードIDを取得します。
     * @return ノードID
     */
    public int getNodeId() {
        return nodeId;
    }
    
    /**
     * ノードIDを設定します。
     * @param nodeId ノードID
     */
    public void setNodeId(int nodeId) {
        this.nodeId = nodeId;
    }
    
    /**
     * GUM番号を取得します。
     * @return GUM番号
     */
    public int getGumNumber() {
        return gumNumber;
    }
    
    /**
     * GUM番号を設定します。
     * @param gumNumber GUM番号
     */
    public void setGumNumber(int gumNumber) {
        this.gumNumber = gumNumber;
    }
    
    /**
     * GUMのIPアドレスを取得します。
     * @return GUMのIPアドレス
     */
    public String getGumIp() {
        return gumIp;
    }
    
    /**
     * GUMのIPアドレスを設定します。
     * @param gumIp GUMのIPアドレス
     */
    public void setGumIp(String gumIp) {
        this.gumIp = gumIp;
    }
    
    /**
     * マスターGUMか判定します。
     * @return マスターGUMなら true 以外は false
     */
    public boolean isMasterGum() {
        return this.masterGum;
    }
    
    /**
     * マスターGUMフラグを設定します。
     * @param masterGum マスターGUMフラグ
     */
    @Deprecated
    public void setMasterGum(boolean masterGum) {
        this.masterGum = masterGum;
    }
    
    /**
     * マスターGUMにアクセス可能か判定します。
     * @return マスターGUMにアクセス可能なら true 以外は false
     */
    public boolean canAccessMasterGum() {
        return this.accessMasterGum;
    }
    
    /**
     * アクセス可能マスターGUMフラグを設定します。
     * @param accessMasterGum アクセス可能マスターGUMフラグ
     */
    @Deprecated
    public void setAccessMasterGum(boolean accessMasterGum) {
        this.accessMasterGum = accessMasterGum;
    }
    
    /**
     * Salamanderが有効化判定します。
     * @return Salamanderが有効なら true 以外は false
     */
    public boolean isSalamanderReady() {
        return this.salamanderReady;
    }
    
    /**
     * SalamanderREADYフラグを設定します。
     * @param salamanderReady SalamanderREADYフラグ
     */
    @Deprecated
    public void setSalamanderReady(boolean salamanderReady) {
        this.salamanderReady = salamanderReady;
    }
    
    /**
     * Gum-Dkc接続が有効化判定します。
     * @return Gum-Dkc接続が有効なら true 以外は false
     */
    public boolean isGumDkcReady() {
        return this.gumDkcReady;
    }
    
    /**
     * GUM-DKC接続READYフラグを設定します。
     * @param gumDkcReady GUM-DKC接続READYフラグ
     */
    @Deprecated
    public void setGumDkcReady(boolean gumDkcReady) {
        this.gumDkcReady = gumDkcReady;
    }
    
    /**
     * CTL名を取得します。
     * @return CTL名
     */
    public String getCtlName() {
        // Plain concatenation of the prefix, node ID and GUM number with no separator: nodeId 1
        // and gumNumber 2 give "CTL12".
        return CTL_NAME_BASE + nodeId + gumNumber;
    }
    
    /**
     * Salamnder状態を更新します。<p>
     * (1)アクセス可能マスターGUMフラグ<br>
     * (2)Salamanderが有効フラグ<br>
     * (3)マスターGUMフラグ<br>
     * (4)Gum-Dkc接続が有効フラグ<br>
     * @param state Salamander状態情報
     */
    public void updateSalamanderState(SalamanderState state) {
        // A null state leaves every flag unchanged. A non-null state resets all four flags to
        // false before recomputing them, so any missing part of the report yields false.
        if (state != null) {
            // アクセス可能マスターGUMフラグとSalamanderが有効フラグの設定
            this.accessMasterGum = false;
            this.salamanderReady = false;
            
            if (state.getState() != null) {
                // "Ready as Master" sets both accessMasterGum and salamanderReady, and "Ready"
                // sets only salamanderReady. Any other state string, or a null one, leaves both
                // false.
                this.accessMasterGum = state.getState().equals(SALAMANDER_STATE_ACCESS_MASTER);
                
                this.salamanderReady = this.accessMasterGum ? true : state.getState().equals(SALAMANDER_STATE_READY);
            }
            
            // マスタGUMフラグとGUM-DKC接続有効フラグの設定
            this.masterGum = false;
            this.gumDkcReady = false;
            
            if (state.getController() != null) {
                String ctlName = state.getController().getEquippedController();
                
                // When the equipped controller is null or "Unknown", masterGum and gumDkcReady
                // both stay false.
                if (ctlName != null && !ctlName.equals(SALAMANDER_STATE_UNKNOWN)) {
                    String mstName = state.getController().getMasterController();
                    
                    // Example: equipped "CTL12" with master "CTL12" sets masterGum and gumDkcReady
                    // to true. Master "CTL11" gives masterGum false and gumDkcReady true. Master
                    // "Unknown" leaves both false.
                    this.masterGum = ctlName.equals(mstName);
                    
                    // gumDkcReady depends only on the master being known, not on whether this GUM
                    // is that master.
                    this.gumDkcReady = (mstName != null && !mstName.equals(SALAMANDER_STATE_UNKNOWN));
                }
            }
        }
    }
    
    /**
     * オブジェクトのハッシュ値を返します。
     */
    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so the hash stays consistent with
        // equals. Example: nodeId 1 and gumNumber 2 give 31*1+2=33, then 33*31+1=1024.
        final int prime = 31;
        int result = 1;
        result = prime * result + gumNumber;
        result = prime * result + nodeId;
        return result;
    }
    
    /**
     * ノードID、GUM番号で判定します。
     * 同じノードID、GUM番号の場合、異なるインスタンスでもequals()は true となります。
     */
    @Override
    public boolean equals(Object obj) {
        boolean ret = false;
        
        // Uses instanceof, so a subclass instance with the same node ID and GUM number also
        // compares equal.
        if (obj instanceof GumInfo) {
            GumInfo gumInfo = (GumInfo)obj;
            
            ret = (this.nodeId == gumInfo.nodeId && this.gumNumber == gumInfo.gumNumber);
        }
        
        return ret;
    }
    
    /**
     * セッション情報をGumInfoインスタンスに登録します。
     * @param gumDkcSessionInfo セッション情報
     * @return セッション情報をGumInfoインスタンスに登録に成功すれば true
     */
    public boolean addSession(GumDkcSessionInfo gumDkcSessionInfo) {
        
        // ArrayList.add always returns true and accepts duplicates and null, so the same session
        // can be added more than once.
        return this.sessions.add(gumDkcSessionInfo);
    }
    
    /**
     * GumInfoインスタンスに登録されているセッション情報を削除します。
     * @param gumDkcSessionInfo セッション情報
     * @return セッション情報を削除に成功すれば true
     */
    public boolean deleteSession(GumDkcSessionInfo gumDkcSessionInfo) {
        
        // GumDkcSessionInfo does not override equals, so removal matches the same instance by
        // identity. Only its first occurrence is removed, and the method returns false when the
        // session is not present.
        return this.sessions.remove(gumDkcSessionInfo);
    }
    
}
