/*
 * Holds the parts of an Ethernet option-ROM request, each behind a plain getter and setter:
 * diagnostics parameters, flash sequence, option ROM data, the request, security, and two option
 * ROM files. It has no logic, so each value is null until its setter is called and is returned
 * exactly as stored.
 */
package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.rennemex.qms.hba.gwt.client.rpc.ethernet.DiagnosticsParameter;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.FlashSequence;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMData;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMRequest;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.Security;
import com.rennemex.qms.hba.gwt.client.ui.OptionROMFile;

public class EthernetRequestMapper implements RequestMapper {

	DiagnosticsParameter diagnosticsParameter = null;
	FlashSequence flashSequence = null;
	OptionROMData optionROMData = null;
	OptionROMRequest request = null;
	Security security = null;

	/**
	 * Exposed through getFCOptionROMFile and setFCOptionROMFile, not through accessors named after
	 * the field.
	 */
	OptionROMFile optionROMFile = null;

	/**
	 * Read and written only through the Ethernet option ROM accessor pair, separately from the
	 * file above.
	 */
	OptionROMFile ethernetOptionROMFile = null;

	
	public DiagnosticsParameter getDiagnosticsParameter() {
		return diagnosticsParameter;
	}
	public FlashSequence getFlashSequence() {
		return flashSequence;
	}
	public OptionROMData getOptionROMData() {
		return optionROMData;
	}
	public OptionROMRequest getRequest() {
		return request;
	}
	public Security getSecurity() {
		return security;
	}
	public void setDiagnosticsParameter(DiagnosticsParameter diagnosticsParameter) {
		this.diagnosticsParameter = diagnosticsParameter;
	}
	public void setFlashSequence(FlashSequence flashSequence) {
		this.flashSequence = flashSequence;
	}
	public void setOptionROMData(OptionROMData optionROMData) {
		this.optionROMData = optionROMData;
	}
	public void setRequest(OptionROMRequest request) {
		this.request = request;
	}
	public void setSecurity(Security security) {
		this.security = security;
	}
	public OptionROMFile getFCOptionROMFile() {
		return optionROMFile;
	}
	public void setFCOptionROMFile(OptionROMFile optionROMFile) {
		this.optionROMFile = optionROMFile;
	}
	public OptionROMFile getEthernetOptionROMFile() {
		return ethernetOptionROMFile;
	}
	public void setEthernetOptionROMFile(OptionROMFile ethernetOptionROMFile) {
		this.ethernetOptionROMFile = ethernetOptionROMFile;
	}

	
}
