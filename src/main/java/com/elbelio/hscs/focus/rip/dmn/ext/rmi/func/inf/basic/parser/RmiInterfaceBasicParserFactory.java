/*
 * Builds a new response parser for one basic RMI interface kind. The RmiInterfaceBasicMeta
 * constant chooses the parser class, and the parser is handed the model class its data should
 * take. The single static method keeps no state, so each call returns a fresh instance and nothing
 * is shared between callers. It covers more constants than the basic caller dispatches, including
 * the LDEV and PG detail entries, SSD drive information and the audit syslog setting operations.
 * It throws for any constant it does not list.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.IRmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.RmiInterfaceBasicMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

/**
 * 種別に対応するRMIインタフェースのパーサーのファクトリクラス。
 * 
 */
public class RmiInterfaceBasicParserFactory {


    /**
     * タイプに対応するRMIインタフェースパーサーのインスタンスの生成。
     * 
     * @param <E>
     *            モデルの型
     * @param basicMeta
     *            種類
     * @return インスタンス
     * @param modelType
     *            モデルの型
     */
    public static <E extends RmiDataModel> IRmiInterfaceParser<E> createInstance(
            RmiInterfaceBasicMeta basicMeta, Class<E> modelType) {

        // The variable is held as a raw type so that both the generic parsers and the non-generic
        // ones below fit in it. The generic return type comes back only through an unchecked
        // conversion at the return.
        IRmiInterfaceParser parser = null;

        // A null basicMeta makes this switch throw a NullPointerException before any parser is
        // built.
        switch (basicMeta) {
            case GetLDKCIndex:
                // Each branch passes modelType straight to the parser constructor, and the factory
                // never inspects that class itself.
                parser = new RmiInterfaceGetLdkcIndexParser<E>(modelType);
                break;
            case GetLDEVIndex:
                parser = new RmiInterfaceGetLdevIndexParser<E>(modelType);
                break;
            // DKCgetLDEVInfoDetail, the RJi detail kinds and the syslog setting kinds have parsers
            // here but no branch in the basic caller's dispatch.
            case DKCgetLDEVInfoDetail:
                parser = new RmiInterfaceDKCgetLDEVInfoDetailParser<E>(modelType);
                break;
            case RJiLDEVInfoDetail:
                parser = new RmiInterfaceLDEVInfoDetailParser<E>(modelType);
                break;
            case RJiLDEVInfoDetailForGetCapacity:
                parser = new RmiInterfaceLDEVInfoDetailForGetCapacityParser<E>(modelType);
                break;
            case GetLDEVStatus:
                parser = new RmiInterfaceGetLdevStatusParser<E>(modelType);
                break;
            case GetPGIndex:
                parser = new RmiInterfaceGetPgIndexParser<E>(modelType);
                break;
            case RJiPGInfoDetail:
                parser = new RmiInterfacePGInfoDetailParser<E>(modelType);
                break;
            case GetVDEVInfoDetail:
                parser = new RmiInterfaceGetVdevInfoDetailParser<E>(modelType);
                break;
            case GetPortInfoDetail:
                parser = new RmiInterfaceGetPortInfoDetailParser<E>(modelType);
                break;
            case GetPortAttributeInfoDetail:
                parser = new RmiInterfaceGetPortAttributeParser<E>(modelType);
                break;
            case GetLUSEInfoDetailForAllLuse:
                parser = new RmiInterfaceGetLuseInfoDetailForAllLuseParser<E>(modelType);
                break;
            case GetLUSEInfoDetail:
                parser = new RmiInterfaceGetLuseInfoDetailParser<E>(modelType);
                break;
            case GetLUPathIndex:
                parser = new RmiInterfaceGetLUPathIndexParser<E>(modelType);
                break;
            case GetHostGroupInfoDetail:
                parser = new RmiInterfaceGetHostGroupInfoDetailParser<E>(modelType);
                break;
            case GetAllPGNumber:
                parser = new RmiInterfaceGetAllPgNumberParser<E>(modelType);
                break;
            case GetPGEncryptionInfoEx:
                parser = new RmiInterfaceGetPgEncriptionInfoExParser<E>(modelType);
                break;
            case GetPDEVInfo2:
                parser = new RmiInterfaceGetPdevInfo2Parser<E>(modelType);
                break;
            case GetSubsystemInfoEx:
                parser = new RmiInterfaceGetSubsystemInfoExParser<E>(modelType);
                break;
            case GetDKCStatusInfo:
                parser = new RmiInterfaceGetDKCStatusInfoParser<E>(modelType);
                break;
            case GetDKUStatusInfo:
                parser = new RmiInterfaceGetDKUStatusInfoParser<E>(modelType);
                break;
            case GetCHALocation:
                parser = new RmiInterfaceGetCHALocationParser<E>(modelType);
                break;
            case GetDKALocation:
                parser = new RmiInterfaceGetDKALocationParser<E>(modelType);
                break;
            case GetLDEVCapacity2:
                parser = new RmiInterfaceGetLDEVCapacity2Parser<E>(modelType);
                break;
            case GetFcoePortInfo:
                parser = new RmiInterfaceGetFcoePortInfoParser<E>(modelType);
                break;
            case MNTgetSsdDriveInfo:
                // This parser class is built without a type argument, so the result is cast to
                // IRmiInterfaceParser<E>. The cast is unchecked and does not verify at runtime
                // that the parser produces E. The same applies to the four audit syslog branches
                // below.
                parser =
                        (IRmiInterfaceParser<E>) new RmiInterfaceSsdDriveInfoParser(
                                modelType);
                break;
            case GetAuditSyslogSettingEx:
                parser =
                        (IRmiInterfaceParser<E>) new RmiInterfaceGetAuditLogSyslogParser(
                                modelType);
                break;
            case SetAuditSyslogSetting:
                parser =
                        (IRmiInterfaceParser<E>) new RmiInterfaceSetAuditLogSyslogParser(
                                modelType);
                break;
            case SetAuditSyslogCertFileUpload:
                parser =
                        (IRmiInterfaceParser<E>) new RmiInterfaceSetAuditSyslogCertFileUploadParser(
                                modelType);
                break;
            case SetAuditSyslogSendTestLog:
                parser =
                        (IRmiInterfaceParser<E>) new RmiInterfaceSetAuditSyslogSendTestLogParser(
                                modelType);
                break;
            case GetPGInfoDetail2:
                parser = new RmiInterfaceGetPGInfoDetail2Paser<E>(modelType);
                break;
            default:
                // Any constant not listed ends here with the exception from Assert.unsupported().
                // Since every listed branch assigns a newly built object, the method never returns
                // null.
                throw Assert.unsupported();
        }
        // The raw parser converts to IRmiInterfaceParser<E> without a check, so a mismatch between
        // modelType and what the parser builds can only show up when the parser is used.
        return parser;
    }


}
