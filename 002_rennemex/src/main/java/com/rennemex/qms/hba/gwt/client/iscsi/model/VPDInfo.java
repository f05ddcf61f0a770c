/*
 * Holds an adapter's vital product data as eleven text fields plus a flag saying whether the
 * remote call returned any VPD. Each getter replaces a blank stored value with the "N/A" marker
 * and keeps that replacement in the field, so reading an object changes its state. copy and equals
 * read the other object through those getters, and isVPDDataAvailable treats "N/A" like an empty
 * value. Clearing the flag through setVPDDataExists blanks every field, so later getters report
 * N/A.
 */
package com.rennemex.qms.hba.gwt.client.iscsi.model;

import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;

import java.io.Serializable;

public class VPDInfo implements Serializable {

	static final long serialVersionUID = -8513785131368737479L;
	private String m_ProductDescription = "";
	private String m_PartNumber = "";
	private String m_ECLevel = "";
	private String m_ManufactureID = "";
	private String m_FRUNumber = "";
	private String m_CCIN = "";
	private String m_Brand = "";
	private String m_FlashVersion = "";
	private String m_Misc_Info = "";
	private String m_ManfDateCode = "";
	private String m_SerialNumber = "";
	
	/**
	 * Marker that the getters store in place of blank values; isVPDDataAvailable treats a field
	 * holding it as having no data.
	 */
	private String NA = "N/A";

	/**
	 * Set by setVPDDataExists or copied by copy; a plain assignment here does not clear the text
	 * fields.
	 */
	private boolean m_VPDDataExists;

	/**
	 * Reads the source through its getters, so each blank field in the source becomes "N/A" both
	 * there and in this copy. The flag is assigned directly, bypassing setVPDDataExists, so no
	 * fields are cleared.
	 */
	public void copy(VPDInfo otherVPDInfo) {
		this.m_ProductDescription = otherVPDInfo.getProductDescription();
		this.m_PartNumber = otherVPDInfo.getPartNumber();
		this.m_ECLevel = otherVPDInfo.getECLevel();
		this.m_ManufactureID = otherVPDInfo.getManufactureID();
		this.m_FRUNumber = otherVPDInfo.getFRUNumber();
		this.m_CCIN = otherVPDInfo.getCCIN();
		this.m_Brand = otherVPDInfo.getBrand();
		this.m_VPDDataExists = otherVPDInfo.doesRPCVPDDataExists();
		this.m_FlashVersion = otherVPDInfo.getFlashVersion();
		this.m_Misc_Info = otherVPDInfo.getMisc_Info();
		this.m_ManfDateCode = otherVPDInfo.getManfDateCode();
		this.m_SerialNumber = otherVPDInfo.getSerialNumber(); 
	}

	/**
	 * The other object's values pass through its getters, which turn its blank fields into "N/A",
	 * while this object's fields are compared as stored. For example, a blank part number here
	 * against a blank part number there compares "" with "N/A" unless this getter already ran.
	 * Every field must match for a true result.
	 */
	public boolean equals(VPDInfo otherVPDInfo) {
		boolean isEqual = false;
		if (m_ProductDescription.equals(otherVPDInfo.getProductDescription())
				&& m_PartNumber.equals(otherVPDInfo.getPartNumber())
				&& m_ECLevel.equals(otherVPDInfo.getECLevel())
				&& m_ManufactureID.equals(otherVPDInfo.getManufactureID())
				&& m_FRUNumber.equals(otherVPDInfo.getFRUNumber())
				&& m_CCIN.equals(otherVPDInfo.getCCIN())
				&& m_Brand.equals(otherVPDInfo.getBrand())
				&& m_FlashVersion.equals(otherVPDInfo.getFlashVersion())
				&& m_Misc_Info.equals(otherVPDInfo.getMisc_Info())
				&& m_ManfDateCode.equals(otherVPDInfo.getManfDateCode())
				&& m_SerialNumber.equals(otherVPDInfo.getSerialNumber())
				)
			isEqual = true;

		return isEqual;
	}

	public void setProductDescription(String pd) {
		m_ProductDescription = pd;
	}

	public void setPartNumber(String pn) {
		m_PartNumber = pn;
	}

	public void setECLevel(String ec) {
		m_ECLevel = ec;
	}

	public void setManufactureID(String mid) {
		m_ManufactureID = mid;
	}

	public void setFRUNumber(String fn) {
		m_FRUNumber = fn;
	}

	public void setCCIN(String ccin) {
		m_CCIN = ccin;
	}

	public String getProductDescription() {
		// Example: a value of "   " trims to length 0, so it is overwritten with "N/A" and every
		// later call returns "N/A".
		if (m_ProductDescription.trim().length() == 0)
			m_ProductDescription = NA;
		return m_ProductDescription;
	}

	public String getPartNumber() {
		if (m_PartNumber.trim().length() == 0)
			m_PartNumber = NA;
		return m_PartNumber;
	}

	public String getECLevel() {
		if (m_ECLevel.trim().length() == 0)
			m_ECLevel = NA;
		return m_ECLevel;
	}

	public String getManufactureID() {
		if (m_ManufactureID.trim().length() == 0)
			m_ManufactureID = NA;
		return m_ManufactureID;
	}

	public String getFRUNumber() {
		if (m_FRUNumber.trim().length() == 0)
			m_FRUNumber = NA;
		return m_FRUNumber;
	}

	public String getCCIN() {
		if (m_CCIN.trim().length() == 0)
			m_CCIN = NA;
		return m_CCIN;
	}

	public void setBrand(String brand) {
		m_Brand = brand;
	}

	public String getBrand() {
		if (m_Brand.trim().length() == 0)
			m_Brand = NA;
		return m_Brand;
	}

        /**
         * Returns true when at least one of seven fields (description, part number, EC level,
         * manufacturer ID, FRU number, brand, CCIN) holds something other than blank or "N/A".
         * Flash version, misc info, date code and serial number are not checked. Example: all
         * blank except brand "X" gives t6 true, so the result is true.
         */
        public boolean isVPDDataAvailable() {
		boolean returnValue = false;

                try {
			// Logs the trimmed length of each checked field at trace level before the test.
			TraceClient.traceAt(TraceClient.LEVEL_TRACE,"VPD Info Lengths = " + 
				m_ProductDescription.trim().length() + ", " +
				m_PartNumber.trim().length() + ", " +
				m_ECLevel.trim().length() + ", " +
				m_ManufactureID.trim().length() + ", " + 
				m_FRUNumber.trim().length() + ", " + 
				m_Brand.trim().length() + ", " + 
				m_CCIN.trim().length());
						
			boolean t1 = (m_ProductDescription.trim().length() > 0) &&  
				     (!m_ProductDescription.trim().equals(NA));
			boolean t2 = (m_PartNumber.trim().length() > 0) && 
				     (!m_PartNumber.trim().equals(NA));
			boolean t3 = (m_ECLevel.trim().length() > 0) && 
				     (!m_ECLevel.trim().equals(NA));
			boolean t4 = (m_ManufactureID.trim().length() > 0) && 
				     (!m_ManufactureID.trim().equals(NA));
			boolean t5 = (m_FRUNumber.trim().length() > 0) && 
				     (!m_FRUNumber.trim().equals(NA));
			boolean t6 = (m_Brand.trim().length() > 0) && 
				     (!m_Brand.trim().equals(NA));
			boolean t7 = (m_CCIN.trim().length() > 0) && 
				     (!m_CCIN.trim().equals(NA));
			
                	if (t1 || t2 || t3 || t4 || t5 || t6 || t7) {
                	        returnValue = true;
                	} 
 		} catch (Exception e) {
			TraceClient.warn(" Error in VPDINfo: " + e.getMessage());
		}
		return returnValue;

	}

	//When no VPD data exists all fields are cleared; the getters then report them as N/A.
	public void setVPDDataExists(boolean VPDDataExists) {
		this.m_VPDDataExists = VPDDataExists;
		if (!m_VPDDataExists) {
			m_ProductDescription = "";
			m_PartNumber = "";
			m_ECLevel = "";
			m_ManufactureID = "";
			m_FRUNumber = "";
			m_CCIN = "";
			m_Brand = "";
			m_FlashVersion = "";
			m_Misc_Info = "";
			m_ManfDateCode = "";
			m_SerialNumber = "";
		}
	}
	
	/**
	 * Reports the stored flag only; it does not inspect the fields as isVPDDataAvailable does.
	 */
	public boolean doesRPCVPDDataExists() {
		return m_VPDDataExists;
	}

	public void setFlashVersion(String FlashVersion) {
		m_FlashVersion = FlashVersion;
	}

	public String getFlashVersion() {
		if (m_FlashVersion.trim().length() == 0)
			m_FlashVersion = NA;
		return m_FlashVersion;
	}

	public void setMisc_Info(String Misc_Info) {
		m_Misc_Info = Misc_Info;
	}

	public String getMisc_Info() {
		if (m_Misc_Info.trim().length() == 0)
			m_Misc_Info = NA;
		return m_Misc_Info;
	}

	public void setManfDateCode(String ManfDateCode) {
		m_ManfDateCode = ManfDateCode;
	}

	public String getManfDateCode() {
		if (m_ManfDateCode.trim().length() == 0)
			m_ManfDateCode = NA;
		return m_ManfDateCode;
	}
	
	public void setSerialNumber(String SerialNumber) {
		m_SerialNumber = SerialNumber;
	}

	public String getSerialNumber() {
		if (m_SerialNumber.trim().length() == 0)
			m_SerialNumber = NA;
		return m_SerialNumber;
	}

}
