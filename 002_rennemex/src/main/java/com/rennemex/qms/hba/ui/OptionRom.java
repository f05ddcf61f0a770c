/*
 * Base for adapter option-ROM and firmware images. It keeps the hardware type, the subsystem
 * vendor and device IDs and the raw bytes, and each subclass's validate() reports one of the
 * status codes declared here.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.rpc.fc.report.AdapterReportEntry;
import com.rennemex.util.Trace;

public abstract class OptionRom {
	/**
	 * validation status codes used by the validate() methods of derived classes.
	 */
	public final static int STATUS_GOOD = 0;
	/**
	 * A nonzero code from validate() names the first check that failed.
	 */
	public final static int INVALID_SUB_SYSTEM_ID = 100;
	public final static int MISMATCH_SUB_SYSTEM_ID = 101;
	public final static int MISMATCH_CHECKSUM = 102;
	public final static int MISMATCH_SIGNATURE = 103;
	public final static int INVALID_OPTION_ROM = 999;	

	public final static int OPTION_ROM_TYPE_FLASH = 0;
	public final static int OPTION_ROM_TYPE_FCODE = 1;
	public final static int OPTION_ROM_TYPE_EFI = 2;
	public final static int OPTION_ROM_TYPE_FW = 3;
	
	protected int m_subsystemVendorId;
	protected int m_subsystemDeviceId;
	protected String m_hwTypeString;
	protected byte [] m_Data = null;
	
	// CORE/Chip Types
	protected final static int P3P = 1;
	protected final static int HILDA = 2;

	/**
	 * Lookup of known subsystem IDs, which validate() uses to check the stored vendor and device
	 * pair.
	 */
	private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
	
	public OptionRom(String hardwareType, int subsystemVendorId, int subsystemDeviceId, byte[] data) {
		Trace.traceAt(Trace.LEVEL_MEM, "in OptionRom()");
		m_hwTypeString = hardwareType;
		m_subsystemVendorId  = subsystemVendorId;
		m_subsystemDeviceId = subsystemDeviceId;
		m_Data = data;
		Trace.traceAt(Trace.LEVEL_MEM, "out OptionRom()");
	}

	public OptionRom(AdapterReportEntry adapter, byte [] data) {
		// The hardware type is trimmed so that padding around it does not reach m_hwTypeString.
		this(new String(adapter.acHardwareType).trim(), adapter.iSSVID, adapter.iSSDID, data);
	}

	@Override
	protected void finalize() throws Throwable {
		Trace.traceAt(Trace.LEVEL_MEM, "in OptionRom.finalize()");
		super.finalize();
		Trace.traceAt(Trace.LEVEL_MEM, "out OptionRom.finalize()");
	}
	
	public abstract int validate();
	
	/**
	 * Returns a new four-element array holding the flash, FCode, EFI and firmware codes in that
	 * order, whatever adapter or OS type is passed.
	 */
	public static int [] getPermittedOptionROMTypes(AdapterReportEntry adapter, String osType) {
		int [] retVal = new int[4];
		retVal[0] = OPTION_ROM_TYPE_FLASH;
		retVal[1] = OPTION_ROM_TYPE_FCODE;		
		retVal[2] = OPTION_ROM_TYPE_EFI;		
		retVal[3] = OPTION_ROM_TYPE_FW; 
		
		return retVal;
	}
	
}
