/*
 * Builds the parser for one RMI interface by routing its meta description to the parser factory
 * for that meta's function type. The function type reported by the meta picks the case, the meta
 * is cast to the concrete meta enum of that function, and that function's own factory builds the
 * parser for the requested model type. No state is kept between calls. Function types without a
 * case are rejected with an exception instead of returning a parser.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.RmiInterfaceBasicMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.parser.RmiInterfaceBasicParserFactory;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.cache.RmiInterfaceCacheMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.cache.parser.RmiInterfaceCacheParserFactory;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.control.RmiInterfaceControlMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.control.parser.RmiInterfaceControlParserFactory;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.externalstorage.RmiInterfaceExternalStorageMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.externalstorage.parser.RmiInterfaceExternalStorageParserFactory;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.highavailability.RmiInterfaceHighAvailabilityMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.highavailability.parser.RmiInterfaceHighAvailabilityParserFactory;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.licensekey.RmiInterfaceLicenseKeyMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.licensekey.parser.RmiInterfaceLicenseKeyParserFactory;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.lunmanager.RmiInterfaceLunManagerMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.lunmanager.parser.RmiInterfaceLunManagerParserFactory;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.pool.RmiInterfacePoolMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.pool.parser.RmiInterfacePoolParserFactory;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.resourcegroup.RmiInterfaceResourceGroupMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.resourcegroup.parser.RmiInterfaceResourceGroupParserFactory;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.shadowimage.RmiInterfaceShadowImageMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.shadowimage.parser.RmiInterfaceShadowImageParserFactory;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.snapshot.RmiInterfaceSnapshotMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.snapshot.parser.RmiInterfaceSnapshotParserFactory;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.snmp.RmiInterfaceSnmpMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.snmp.parser.RmiInterfaceSnmpParserFactory;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.truecopy.RmiInterfaceTrueCopyMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.truecopy.parser.RmiInterfaceTrueCopyParserFactory;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.universalreplicator.RmiInterfaceUniversalReplicatorMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.universalreplicator.parser.RmiInterfaceUniversalReplicatorParserFactory;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.user.RmiInterfaceUserMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.user.parser.RmiInterfaceUserParserFactory;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

/**
 * The factory class to create the IRmiInterfaceParser instance.
 *
 */
public class RmiInterfaceParserFactory {

	/**
	 * Creates the IRmiInterfaceParser instance.
	 * @param <E> RmiDataModel
	 * @param rmiMeta the IRmiInterfaceMeta instance
	 * @param modelType the model type
	 * @return the created IRmiInterfaceParser instance
	 */
	public static <E extends RmiDataModel> IRmiInterfaceParser<E> createInstance(IRmiInterfaceMeta rmiMeta, Class<E> modelType) {
		// Every case either assigns this or leaves the switch by throwing, so the null start value
		// only stands until a case runs; what is returned is whatever the chosen sub-factory
		// returns.
		IRmiInterfaceParser<E> parser = null;
		// Calling getFunctionType on a null meta throws NullPointerException before any case is
		// chosen; a null function type would also throw here, because switching on a null enum
		// fails.
		switch (rmiMeta.getFunctionType()) {
		case Control:
			// The cast holds only while a meta's function type matches its concrete class; if a
			// meta reported Control without being a control meta, ClassCastException is thrown
			// here and the sub-factory is never reached.
			RmiInterfaceControlMeta controlMeta = (RmiInterfaceControlMeta) rmiMeta;
			parser = RmiInterfaceControlParserFactory.createInstance(controlMeta, modelType);
			break;
		case BasicInfo:
			// For example, RmiInterfaceBasicMeta.GetLDEVIndex returns BasicInfo from
			// getFunctionType, as every constant of that enum does, so it lands in this case and
			// the cast succeeds.
			RmiInterfaceBasicMeta basicMeta = (RmiInterfaceBasicMeta) rmiMeta;
			// The generic model type is passed through unchanged, so the parser's type parameter
			// is the same E the caller asked for.
			parser = RmiInterfaceBasicParserFactory.createInstance(basicMeta, modelType);
			break;
		case LicenseKey:
			RmiInterfaceLicenseKeyMeta licenseKeyMeta = (RmiInterfaceLicenseKeyMeta) rmiMeta;
			parser = RmiInterfaceLicenseKeyParserFactory.createInstance(licenseKeyMeta, modelType);
			break;
		case Cache:
			RmiInterfaceCacheMeta cacheMeta = (RmiInterfaceCacheMeta) rmiMeta;
			parser = RmiInterfaceCacheParserFactory.createInstance(cacheMeta, modelType);
			break;
		case ExternalStorage:
			RmiInterfaceExternalStorageMeta externalStorageMeta = (RmiInterfaceExternalStorageMeta) rmiMeta;
			parser = RmiInterfaceExternalStorageParserFactory.createInstance(externalStorageMeta, modelType);
			break;
		// The constant here is LUNManager while the meta and factory types are spelled LunManager;
		// when adding a function type, the case label has to match the enum constant exactly,
		// whatever the class names are.
		case LUNManager:
			RmiInterfaceLunManagerMeta lunManagerMeta = (RmiInterfaceLunManagerMeta) rmiMeta;
			parser = RmiInterfaceLunManagerParserFactory.createInstance(lunManagerMeta, modelType);
			break;
		case Pool:
			RmiInterfacePoolMeta poolMeta = (RmiInterfacePoolMeta) rmiMeta;
			parser = RmiInterfacePoolParserFactory.createInstance(poolMeta, modelType);
			break;
		case ShadowImage:
			RmiInterfaceShadowImageMeta shadowImageMeta = (RmiInterfaceShadowImageMeta) rmiMeta;
			parser = RmiInterfaceShadowImageParserFactory.createInstance(shadowImageMeta, modelType);
			break;
		case TrueCopy:
			RmiInterfaceTrueCopyMeta trueCopyMeta = (RmiInterfaceTrueCopyMeta) rmiMeta;
			parser = RmiInterfaceTrueCopyParserFactory.createInstance(trueCopyMeta, modelType);
			break;
		case UniversalReplicator:
			RmiInterfaceUniversalReplicatorMeta universalReplicatorMeta = (RmiInterfaceUniversalReplicatorMeta) rmiMeta;
			parser = RmiInterfaceUniversalReplicatorParserFactory.createInstance(universalReplicatorMeta, modelType);
			break;
		case ResourceGroup:
			RmiInterfaceResourceGroupMeta resourceGroupMeta = (RmiInterfaceResourceGroupMeta) rmiMeta;
			parser = RmiInterfaceResourceGroupParserFactory.createInstance(resourceGroupMeta, modelType);
			break;
		// UserManagement is mapped to the user meta and user parser factory; as in each other
		// case, the cast and the factory call must name the same function family.
		case UserManagement:
			RmiInterfaceUserMeta userMeta = (RmiInterfaceUserMeta) rmiMeta;
			parser = RmiInterfaceUserParserFactory.createInstance(userMeta, modelType);
			break;
		case Snapshot:
			RmiInterfaceSnapshotMeta snapshotMeta = (RmiInterfaceSnapshotMeta) rmiMeta;
			parser = RmiInterfaceSnapshotParserFactory.createInstance(snapshotMeta, modelType);
			break;
		case HighAvailability:
			RmiInterfaceHighAvailabilityMeta highAvailabilityMeta = (RmiInterfaceHighAvailabilityMeta) rmiMeta;
			parser = RmiInterfaceHighAvailabilityParserFactory.createInstance(highAvailabilityMeta, modelType);
			break;
		// SNMP is the final listed function type; adding a new one needs a case with its cast and
		// factory call placed before default, or its metas fall through to the exception below.
		case SNMP:
			RmiInterfaceSnmpMeta snmpMeta = (RmiInterfaceSnmpMeta) rmiMeta;
			parser = RmiInterfaceSnmpParserFactory.createInstance(snmpMeta, modelType);
			break;
		// Any function type without a case, including one added to the enum later but not handled
		// here, ends up here; Assert.unsupported() supplies the exception that is thrown, so no
		// null parser is returned for such a type.
		default:
			throw Assert.unsupported();
		}
		// Reached only after a case has assigned the parser, since the default branch always
		// throws.
		return parser;
	}

}
