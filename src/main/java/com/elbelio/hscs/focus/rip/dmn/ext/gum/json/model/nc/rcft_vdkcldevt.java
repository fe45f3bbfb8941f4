/*
 * Holds one whole virtual disk table: a status header, 16 data records and 65536 per-device
 * records, always handled in that fixed order. initialize creates every child and calls each one's
 * own initialize, so it must run before toParameterFormat or populateResponse, which touch every
 * slot. toParameterFormat appends the children's text in order, and populateResponse reads text
 * back by cutting consecutive fixed-width slices in that same order.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

import java.lang.reflect.InvocationTargetException;

public class rcft_vdkcldevt extends NCStructItem {

	// VDKC VDISK management table
	public rcft_vid_vdkcboxstst vid_vdkcboxstsr = null;
	// VDISK management table
	public rcft_vdkcdatat[] vdkcdatar = new rcft_vdkcdatat[16];
	// VDISK management table
	public rcft_rvldevt[] rvldevr = new rcft_rvldevt[1024 * 64];

	@Override
	public void initialize() throws InvocationTargetException {
		vid_vdkcboxstsr = new rcft_vid_vdkcboxstst();
		vid_vdkcboxstsr.initialize();
		for (int i = 0; i < vdkcdatar.length; i++) {
			vdkcdatar[i] = new rcft_vdkcdatat();
			vdkcdatar[i].initialize();
		}
		// The array has 65536 slots, so this loop builds 65536 child objects.
		for (int i = 0; i < rvldevr.length; i++) {
			rvldevr[i] = new rcft_rvldevt();
			rvldevr[i].initialize();
		}
	}

	@Override
	public String toParameterFormat() {
		StringBuilder buffer = new StringBuilder();
		buffer.append(vid_vdkcboxstsr.toParameterFormat());
		for (int i = 0; i < vdkcdatar.length; i++) {
			buffer.append(vdkcdatar[i].toParameterFormat());
		}
		for (int i = 0; i < rvldevr.length; i++) {
			buffer.append(rvldevr[i].toParameterFormat());
		}
		return buffer.toString();
	}

	@Override
	public int toParameterLength() {
		// Sums the byte lengths: 32 for the header plus 16 × 16 = 256 for the data records, plus
		// the per-device length times 65536.
		return rcft_vid_vdkcboxstst.getLength() + rcft_vdkcdatat.getLength()
				* vdkcdatar.length + rcft_rvldevt.getLength()
				* rvldevr.length;
	}

	@Override
	public void populateResponse(String parameterFormat) {
		int offset = 0;
		int length = rcft_vid_vdkcboxstst.getBufferLength();
		// The header takes the first 64 characters, so the data records begin at offset 64.
		vid_vdkcboxstsr.populateResponse(parameterFormat.substring(offset,
				offset + length));
		offset += length;
		length = rcft_vdkcdatat.getBufferLength();
		// Each of the 16 records takes 32 characters, so offset reaches 64 + 512 = 576 before the
		// per-device records are read. If the input is shorter than the offsets need, substring
		// throws StringIndexOutOfBoundsException.
		for (int i = 0; i < vdkcdatar.length; i++) {
			vdkcdatar[i].populateResponse(parameterFormat.substring(offset,
					offset + length));
			offset += length;
		}
		length = rcft_rvldevt.getBufferLength();
		for (int i = 0; i < rvldevr.length; i++) {
			rvldevr[i].populateResponse(parameterFormat.substring(offset,
					offset + length));
			offset += length;
		}
	}

}
