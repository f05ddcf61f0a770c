/*
 * Abstract base for the option-ROM image handlers. It stores the adapter's hardware type, its
 * subsystem vendor and device IDs and the image bytes, and each subclass implements validate to
 * return one of the status codes below.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;

abstract public class OptionRom {
	/**
	 * Results of validate: STATUS_GOOD means the image passed, and each other code names the check
	 * that failed.
	 */
	public static final int STATUS_GOOD = 0;
	public static final int INVALID_SUB_SYSTEM_ID = 100;
	public static final int MISMATCH_SUB_SYSTEM_ID = 101;
	public static final int MISMATCH_CHECKSUM = 102;
	public static final int MISMATCH_SIGNATURE = 103;
	public static final int INVALID_OPTION_ROM = 999;
	/**
	 * Image type codes, as returned by getPermittedOptionROMTypes.
	 */
	public static final int OPTION_ROM_TYPE_FLASH = 0;
	public static final int OPTION_ROM_TYPE_FCODE = 1;
	public static final int OPTION_ROM_TYPE_EFI = 2;
	public static final int OPTION_ROM_TYPE_FW = 3;
	
	protected int m_subsystemVendorId;
	protected int m_subsystemDeviceId;
	protected String m_hwTypeString;
	protected byte[] m_Data = null;

    protected static final int P3P = 1;
    protected static final int HILDA = 2;
    protected static final int HELGA = 3;
	private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();

	public OptionRom(String hardwareType, int subsystemVendorId , int subsystemDeviceId, byte[] data){
		m_hwTypeString = hardwareType;
		m_subsystemVendorId = subsystemVendorId;
		m_subsystemDeviceId = subsystemDeviceId;
		m_Data = data;
		try {
			jbInit();
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Takes the hardware type and subsystem IDs from the adapter, passing vendor before device as
	 * the main constructor expects.
	 */
	public OptionRom(Adapter adapter, byte[] data){
		this(adapter.getHardwareType(), adapter.getSubSystemVendorID(), adapter.getSubSystemDeviceID(), data);
	}
	

		private void jbInit() {
	}

	protected void finalize() throws Throwable {
		super.finalize();
	}

	/**
	 * Returns STATUS_GOOD when the image is acceptable, or one of the error codes otherwise.
	 */
	public abstract int validate();

	/**
	 * Returns every option ROM type, regardless of adapter and OS type.
	 */	
	public static int [] getPermittedOptionROMTypes(Adapter adapter, String osType) {
		int [] retVal = new int [4];
		retVal[0] = OPTION_ROM_TYPE_FLASH;
		retVal[1] = OPTION_ROM_TYPE_FCODE;
		retVal[2] = OPTION_ROM_TYPE_EFI;
		retVal[3] = OPTION_ROM_TYPE_FW;
		return retVal;
	}	
}
