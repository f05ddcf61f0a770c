/*
 * Holds the objects a request mapper hands out: each setter stores one value in its field, and the
 * matching getter returns it unchanged. Every field stays null until its setter runs, and nothing
 * checks this, so a getter called before the wizard fills a field returns null.
 */
package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.rennemex.qms.hba.gwt.client.rpc.fc.DiagnosticsParameter;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FlashSequence;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMData;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RawFibreNVRAMEx;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Security;
import com.rennemex.qms.hba.gwt.client.ui.OptionROMFile;

public class FCRequestMapper implements RequestMapper {

	DiagnosticsParameter diagnosticsParameter = null;
	FlashSequence flashSequence = null;
	OptionROMData optionROMData = null;
	OptionROMRequest request = null;
	/**
	 * Holds raw NVRAM bytes. setNVRAMData keeps the caller's array reference, so later edits to
	 * that array show through getNVRAMData.
	 */
	byte[] nvramData = null;
	RawFibreNVRAMEx rawNVRAMEx = null;
	Security security = null;
	OptionROMFile optionROMFile = null;
	/**
	 * Kept apart from optionROMFile: getEthernetOptionROMFile returns this field, while
	 * setFCOptionROMFile and getFCOptionROMFile use the other.
	 */
	OptionROMFile ethernetOptionROMFile = null;

	@Override
	public DiagnosticsParameter getDiagnosticsParameter() {
		return diagnosticsParameter;
	}

	@Override
	public FlashSequence getFlashSequence() {
		return flashSequence;
	}

	@Override
	public OptionROMData getOptionROMData() {
		return optionROMData;
	}

	public byte[] getNVRAMData() {
		return nvramData;
	}

	@Override
	public OptionROMRequest getRequest() {
		return request;
	}

	/**
	 * Returns the value stored by setNVRAMRequest, not by setRequest.
	 */
	public RawFibreNVRAMEx getRawNVRAMRequest() {
		return rawNVRAMEx;
	}

	@Override
	public Security getSecurity() {
		return security;
	}

	public void setDiagnosticsParameter(
			DiagnosticsParameter diagnosticsParameter) {
		this.diagnosticsParameter = diagnosticsParameter;
	}

	public void setFlashSequence(FlashSequence flashSequence) {
		this.flashSequence = flashSequence;
	}

	public void setOptionROMData(OptionROMData optionROMData) {
		this.optionROMData = optionROMData;
	}

	public void setNVRAMData(byte[] nvramData) {
		this.nvramData = nvramData;
	}

	public void setRequest(OptionROMRequest request) {
		this.request = request;
	}

	/**
	 * Although the parameter is named request, this fills rawNVRAMEx and leaves the request field
	 * that getRequest returns untouched.
	 */
	public void setNVRAMRequest(RawFibreNVRAMEx request) {
		this.rawNVRAMEx = request;
	}

	public void setSecurity(Security security) {
		this.security = security;
	}

	@Override
	public OptionROMFile getFCOptionROMFile() {
		return optionROMFile;
	}

	@Override
	public OptionROMFile getEthernetOptionROMFile() {
		return ethernetOptionROMFile;
	}

	public void setFCOptionROMFile(OptionROMFile optionROMFile) {
		this.optionROMFile = optionROMFile;
	}

	public void setEthernetOptionROMFile(OptionROMFile ethernetOptionROMFile) {
		this.ethernetOptionROMFile = ethernetOptionROMFile;
	}
}
