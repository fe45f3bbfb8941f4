package com.elbelio.hscs.focus.rip.dmn.base.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.elbelio.hscs.focus.rip.dmn.base.model.name.StorageModelNameProvider;
import com.elbelio.hscs.focus.rip.rest.utils.RemoteStorageInfoUtils;

import java.util.Locale;
import java.util.Map;

import org.junit.Test;

/**
 * The model, serial and device ID conversions a storage registration and the RAID Manager
 * instances rest on.
 */
public class StorageModelUtilTest {

	/** The vendor types by their index: 0 and 1 the maker's own, 2 and 3 the partner's. */
	private static final VendorType OWN_OVERSEA = VendorType.values()[0];
	/**
	 * These take the vendor types by their place in VendorType.values(), so reordering or
	 * inserting constants there changes which vendor each test uses.
	 */
	private static final VendorType OWN_JP = VendorType.values()[1];
	private static final VendorType PARTNER_OVERSEA = VendorType.values()[2];

	@Test
	public void registeredModelNameAndSerialGiveTheDeviceId() {
		// five-digit series: the last five digits, padded to six
		assertEquals("800000010001", StorageModelUtil.createStorageDeviceID(StorageModel.R800, 410001));
		// A short serial is zero-padded as well: 42 becomes "000042" after the "800000" prefix.
		assertEquals("800000000042", StorageModelUtil.createStorageDeviceID(StorageModel.R800, 42));
		// six-digit series keep the whole serial
		assertEquals("832000412345", StorageModelUtil.createStorageDeviceID(StorageModel.HM800S, 412345));
		// the series started without a service processor use the output model number: 88 and the
		// capacity type for HM850, the model number otherwise
		assertEquals("882000412345", StorageModelUtil.createStorageDeviceID(StorageModel.HM850S1, 412345));
		assertEquals("886000412345", StorageModelUtil.createStorageDeviceID(StorageModel.HM850H, 412345));
		assertEquals("936000412345", StorageModelUtil.createStorageDeviceID(StorageModel.HM900HN, 412345));

		// Every model but UNKNOWN goes through the round trips below, so a new model needs its
		// names and serial form to be consistent before this passes.
		for (StorageModel model : StorageModel.values()) {
			if (model == StorageModel.UNKNOWN) {
				continue;
			}
			// every name the program shows for a model is taken back at registration (upper-cased
			// by the handler)
			for (VendorType vendor : VendorType.values()) {
				for (String shown : vendor.getModelNameMap(model).values()) {
					// The shown name is the assertion message, so a failure names the string that
					// did not map back.
					assertEquals(shown, model, StorageModelUtil.getStorageModel(shown.toUpperCase(Locale.ENGLISH)));
				}
			}
			// and a device ID gives back the serial as shown (remote storages are named by it)
			String deviceId = StorageModelUtil.createStorageDeviceID(model, 412345);
			// The device ID is the message, so a failure names the model's ID.
			assertEquals(deviceId, StorageModelUtil.outputSerialNumber(model, 412345),
					RemoteStorageInfoUtils.getSerialNoByDeviceId(deviceId));
		}
		// An unknown name gives null rather than UNKNOWN.
		assertNull(StorageModelUtil.getStorageModel("NO SUCH MODEL"));
	}

	@Test
	public void raidManagerSerialsAreShiftedForTheFiveDigitSeries() {
		// For R800, 10001 + 300000 = 310001; for R900 the base is 500000.
		assertEquals(310001, StorageModelUtil.editSerialNumberForRaidManager(StorageModel.R800, 10001));
		assertEquals(510001, StorageModelUtil.editSerialNumberForRaidManager(StorageModel.R900, 10001));
		// already in the RAID Manager form, or a series without a shift
		assertEquals(410001, StorageModelUtil.editSerialNumberForRaidManager(StorageModel.R800, 410001));
		assertEquals(412345, StorageModelUtil.editSerialNumberForRaidManager(StorageModel.HM800S, 412345));
		// With no model the serial is returned unchanged.
		assertEquals(10001, StorageModelUtil.editSerialNumberForRaidManager(null, 10001));

		// Going back removes the base again: 310001 - 300000 = 10001, while 12345 is not in the
		// shifted form and stays.
		assertEquals(10001, StorageModelUtil.editSerialNumberFromRaidManager(StorageModel.R800, 310001));
		assertEquals(12345, StorageModelUtil.editSerialNumberFromRaidManager(StorageModel.R800, 12345));

		// by the storage type id RAID Manager prints
		assertEquals(Integer.valueOf(310001),
				StorageModelUtil.getEditedSerialNumberByRaidManagerStorageTypeId("R8", 10001));
		// A storage type id with no model leaves the serial as it is, instead of giving null.
		assertEquals(Integer.valueOf(10001),
				StorageModelUtil.getEditedSerialNumberByRaidManagerStorageTypeId("ZZ", 10001));
		assertEquals("10001", StorageModelUtil.getOutputSerialNumberByRaidManagerStorageTypeId("R8", "310001"));
		assertEquals("412345", StorageModelUtil.getOutputSerialNumberByRaidManagerStorageTypeId("M8S", "412345"));
		// A model is found by its RAID Manager storage type id.
		assertEquals(StorageModel.HM850S1, StorageModelUtil.findByRaidManagerStorageTypeId("M850S1F"));

		// the new communication reports five digits and the series base is added
		assertEquals(412345,
				StorageModelUtil.editSerialNumberForRaidManagerFromNewCommunication(StorageModel.HM900HN, 12345));
		// The base depends on the model: 12345 + 400000 for HM900HN and 12345 + 600000 for
		// HM900SN.
		assertEquals(612345,
				StorageModelUtil.editSerialNumberForRaidManagerFromNewCommunication(StorageModel.HM900SN, 12345));
		assertEquals(412345,
				StorageModelUtil.editSerialNumberForRaidManagerFromNewCommunication(StorageModel.HM850S1, 12345));
		// A serial that already has six digits gets no base: 112345 stays.
		assertEquals(112345,
				StorageModelUtil.editSerialNumberForRaidManagerFromNewCommunication(StorageModel.HM850S1, 112345));
	}

	@Test
	public void modelNameFollowsVendorAndLicenses() {
		// The name maps are keyed by license index; the expected names are read from them rather
		// than written out.
		Map<Integer, String> own = StorageModel.R800.getStorageModelNameProvider().getHitachiOverseaModelNameMap();
		Map<Integer, String> partner = StorageModel.R800.getStorageModelNameProvider().getHpOverseaModelNameMap();

		assertEquals(own.get(StorageModelNameProvider.LICENSE_INDEX_0_BASE),
				StorageModelUtil.getModelName(StorageModel.R800, OWN_OVERSEA, null));
		assertEquals(partner.get(StorageModelNameProvider.LICENSE_INDEX_0_BASE),
				StorageModelUtil.getModelName(StorageModel.R800, PARTNER_OVERSEA, null));
		// both keys of the pair outrank the single one; keys are whole items of the list
		assertEquals(own.get(StorageModelNameProvider.LICENSE_INDEX_5_ZEUS_AFA),
				StorageModelUtil.getModelName(StorageModel.R800, OWN_OVERSEA, "1234,8081,8083"));
		assertEquals(own.get(StorageModelNameProvider.LICENSE_INDEX_4_ZEUS),
				StorageModelUtil.getModelName(StorageModel.R800, OWN_OVERSEA, "8083"));
		// " 8083" with its leading blank does not match, and 80830 is not 8083, so this falls back
		// to the base name: items are not trimmed.
		assertEquals(own.get(StorageModelNameProvider.LICENSE_INDEX_0_BASE),
				StorageModelUtil.getModelName(StorageModel.R800, OWN_OVERSEA, "80830, 8083"));

		// a vendor without names for the model gets the model's own name
		assertEquals("HM850S1", StorageModelUtil.getModelName(StorageModel.HM850S1, PARTNER_OVERSEA, null));

		// Config types per vendor, exactly as the license info expects them.
		assertEquals("00", OWN_OVERSEA.getLicenseInfoConfigType());
		assertEquals("60", OWN_JP.getLicenseInfoConfigType());
	}
}
