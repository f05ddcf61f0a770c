/*
 * Holds one HBA's boot settings: the primary and secondary boot target and LUN, boot-code validity
 * and version, DHCP vendor and alternate client IDs, and one packed flags word. The flags word is
 * read through two encodings, and useBootCodeV2Mode picks which one; that choice in turn follows
 * is4010. Settings move between objects through copy and cloneSettings, and equals compares them.
 * saveToNVRAM clears the bits of the encoding not in use and sends the object through
 * iSCSIServerAPI. The static addBootCodeProtection walks every HBA of a host, sets the protect
 * flags and locks or unlocks device-database entries that match a valid boot target.
 */
package com.rennemex.qms.hba.gwt.client.iscsi.model;

import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponse;
import com.rennemex.qms.hba.gwt.client.iscsi.host.iSCSIServerAPI;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.io.Serializable;

public class BootInfo implements Serializable {
	
	static final long serialVersionUID = -6277414477350894654L;

	
	/*
	 * m_BootCodeFlags:
	 *   bit 0     spin-up delay
	 *   bits 8-15 bootcode v2 mode (BIOS_MODE_*)
	 */
	
     private boolean m_enabled;
     private boolean m_spin_delay;

     /**
      * Primary boot target: a valid flag, target ID and LUN, with the secondary set below.
      * removeBootDevice clears only the valid flag and keeps the IDs, and addBootCodeProtection
      * treats a target as a boot target only while its valid flag is set.
      */
     private boolean m_Pri_valid;
     private int m_Pri_Tgt;
     private long m_Pri_Lun;
     private boolean m_Sec_valid;
     private int m_Sec_Tgt;
     private long m_Sec_Lun;
     /**
      * Set only by the int constructor; cloneSettings, copy and equals all leave it out.
      */
     private long m_Sec_Lun2;
     private int m_MajorVersion;
     private int m_MinorVersion;
     /**
      * When non-empty, getVersionString returns this text instead of building one from the major
      * and minor numbers.
      */
     private String m_BootCodeVersionString = "";
     private boolean m_BootCodeValid = false;
     private boolean m_ProtectBootCodeRequired = false;
     private boolean m_ResetProtectBootCodeRequired = false;
     private boolean m_OldFirmwareVersion = false;
     /**
      * Set by removeBootDevice and by setBiosHBAIpDhcpOn when the DHCP bit actually flips;
      * saveToNVRAM resets it after sending.
      */
     private boolean m_hasChanged = false; 
     /**
      * Bit layout used by the accessors: 0x01 spin-up delay, 0x02 legacy disabled, 0x08 legacy
      * enabled, 0x10 BIOS DHCP, 0x80 optional boot mode, bits 8-15 the v2 mode. The default 0x02
      * reads as disabled under both encodings, because the v2 byte is 0, which is
      * BIOS_MODE_DISABLED.
      */
     private int m_BootCodeFlags = 0x02; 
     /**
      * Legacy enable and disable bits, used only when useBootCodeV2Mode is false; setEnabled keeps
      * exactly one of them set.
      */
     private int BIOS_BOOT_ENABLED = 0x08;
     private int BIOS_DISABLED = 0x02;
     private boolean m_is4010;
     private boolean m_isFCode = false;
     private boolean m_BootCodeInitialized = false;
     
     /**
      * Starts as the root-path mode; cloneSettings copies it only between similar adapters.
      */
     private int m_DHCPBootMode = DHCP_BOOT_MODE_ROOTPATH;
     private int m_FC_BFS_Info = 0;

	public static int BIOS_MODE_DISABLED = 0;
	public static int BIOS_MODE_MANUAL = 1;
	public static int BIOS_MODE_DHCP = 2;
	public static int BIOS_MODE_SYSTEM = 3;
	public static int BIOS_MODE_AUTO = 4;
	
	
	/**
	 * Single bits in the low byte of m_BootCodeFlags, tested by getOptBootMode and
	 * isBiosHBAIpDhcpOn.
	 */
	public static int OPT_BOOT_MODE_FLAG = 0x80;
	public static int BIOS_DHCP_DUPLICATE_BIT = 0x10;

	/**
	 * Exclusive upper bound for getBootCodeV2Mode, so only stored modes 0 to 3 are returned as
	 * they are.
	 */
	public int MAX_NUM_BOOT_MODES = 4;
	
	public static int 	DHCP_BOOT_MODE_ROOTPATH = 0;
	public static int 	DHCP_BOOT_MODE_VENDOR = 1;
	public static int 	DHCP_BOOT_MODE_AUTO = 2;
	
	private boolean m_UseBootCodeV2Mode;
	private boolean m_UseBootCodeV2ModeBasic;
	
	private String m_VendorID = "";
	private String m_AltClientID = "";
	/**
	 * Transient, so Java serialization does not carry it and a deserialized object reads false
	 * here until cloneSettings or setIsNetworkFCode sets it.
	 */
	private transient boolean m_isNetworkFCode = false;
	
     /**
      * Sets the targets, LUNs, validity and FC boot info explicitly to their zero defaults; the
      * flags word keeps its field default of 0x02.
      */
     public BootInfo()
     {
     	super();
        m_Pri_valid = false;
        m_Pri_Tgt = 0;
        m_Pri_Lun = 0;
        m_Sec_valid = false;
        m_Sec_Tgt = 0;
        m_Sec_Lun = 0;
        m_BootCodeValid = false;
        m_FC_BFS_Info = 0;
     }
     
     /**
      * The int widens into the long secondary LUN field. The trace prints m_enabled and
      * m_spin_delay, which still hold false at this point.
      */
     public BootInfo(int lun2) 
     {
       super();
       m_Sec_Lun2 = lun2; 
       TraceClient.traceAt(TraceClient.LEVEL_COM, " Enabled="+m_enabled+", m_spin_delay"+m_spin_delay+", m_Sec_Lun2"+m_Sec_Lun2);
     }


 	/**
 	 * @param binfo The BootInfo object to clone.
 	 */
 	public void copy(BootInfo binfo){
 		// Passing true for all three similarity flags makes cloneSettings also copy the v2 mode
 		// choice, the 4010 flag and the DHCP boot mode. The version numbers, version string,
 		// old-firmware flag and change flag are then copied separately, so the result matches the
 		// source on every field that equals compares.
 		cloneSettings(binfo, true, true, true);
 		m_MajorVersion = binfo.getMajorVersion();
 		m_MinorVersion = binfo.getMinorVersion();
 		m_BootCodeVersionString = binfo.getBootCodeVersionString();
 		m_OldFirmwareVersion = binfo.getNonSupportedFwVersion();
 		m_hasChanged = binfo.getHasChanged();
 		m_FC_BFS_Info = binfo.getFC_BFS_Info();

 	}
 	
 	/**
 	 * Clones the settings of a source BootInfo object into this one.
 	 * The bootcode v2 mode, 4010 and DHCP boot mode settings are only cloned
 	 * for the same model, or when both adapters use advanced boot, or neither does.
 	 * @param cloneSettingsFromBootInfo
 	 * @param sameModel
 	 * @param fromIsAdvBoot 
 	 * @param toIsAdvBoot 
 	 */
 	public void cloneSettings(BootInfo cloneSettingsFromBootInfo, boolean sameModel, boolean fromIsAdvBoot, boolean toIsAdvBoot){ 
 		// m_enabled is taken from the source's getEnabled, which decodes the source's flags under
 		// the source's own encoding.
 		m_enabled = cloneSettingsFromBootInfo.getEnabled();
 		m_Pri_valid = cloneSettingsFromBootInfo.getPri_valid();
 		m_Pri_Tgt = cloneSettingsFromBootInfo.getPri_Tgt();
 		m_Pri_Lun = cloneSettingsFromBootInfo.getPri_Lun();
 		m_Sec_valid = cloneSettingsFromBootInfo.getSec_valid();
 		m_Sec_Tgt = cloneSettingsFromBootInfo.getSec_Tgt();
 		m_Sec_Lun = cloneSettingsFromBootInfo.getSec_Lun();
 		m_BootCodeValid = cloneSettingsFromBootInfo.getBootCodeValid();
 		// The flags word is copied bit for bit. When the similarity test below fails, this object
 		// keeps its own v2 mode setting, so it may decode these same bits under the other
 		// encoding.
 		m_BootCodeFlags = cloneSettingsFromBootInfo.getBootCodeFlags();
 		m_BootCodeValid = cloneSettingsFromBootInfo.getBootCodeValid();
 		m_ProtectBootCodeRequired = cloneSettingsFromBootInfo.getProtectBootCodeRequired();
 		m_ResetProtectBootCodeRequired = cloneSettingsFromBootInfo.getResetProtectBootCodeRequired();
 		setVendorID(cloneSettingsFromBootInfo.getVendorID());
 		setAltClientID(cloneSettingsFromBootInfo.getAltClientID());
 		m_isFCode = cloneSettingsFromBootInfo.isFCode();
 		m_isNetworkFCode = cloneSettingsFromBootInfo.isNetworkFCode();
 		setBootCodeInitialized(cloneSettingsFromBootInfo.isBootCodeInitialized());
		 		
        m_FC_BFS_Info = cloneSettingsFromBootInfo.getFC_BFS_Info();

 		// Only apply these settings for similiar adapters:
        // same model, or both advanced boot, or both not advanced boot.
        if (sameModel || 
             (fromIsAdvBoot && toIsAdvBoot) ||
             (!fromIsAdvBoot && !toIsAdvBoot)) 
        { 
        	// Only the v2 mode choices, the 4010 flag and the DHCP boot mode depend on the test;
        	// every earlier field is copied unconditionally.
        	setUseBootCodeV2Mode(cloneSettingsFromBootInfo.useBootCodeV2Mode());
        	setUseBootCodeV2ModeBasic(cloneSettingsFromBootInfo.useBootCodeV2ModeBasic());
            setis4010(cloneSettingsFromBootInfo.is4010());
            m_DHCPBootMode = cloneSettingsFromBootInfo.getDHCPBootMode();
        }

 	}

	/**
	 * An overload taking BootInfo, not an override of Object.equals(Object). Java picks it only
	 * when the argument's static type is BootInfo, so collection lookups do not use it. It returns
	 * false for null.
	 */
	public boolean equals(BootInfo binfo) {
		boolean isEqual = false;
		if (binfo != null) {
			boolean enabledEqual = getEnabled() == binfo.getEnabled();
			boolean isOldFWEqual = m_OldFirmwareVersion == binfo.getNonSupportedFwVersion();
            boolean resetProtEqual = m_ResetProtectBootCodeRequired == binfo.getResetProtectBootCodeRequired();
            boolean isFcodeEqual = m_isFCode == binfo.isFCode();
            boolean is4010Equal = m_is4010 == binfo.is4010();
            boolean majorVerEqual = m_MajorVersion == binfo.getMajorVersion();
            boolean minorVerEqual = m_MinorVersion == binfo.getMinorVersion();
            boolean useBootCodeV2Equal = m_UseBootCodeV2Mode == binfo.useBootCodeV2Mode();
            // Compares the decoded v2 modes rather than raw bits; the raw flags are also compared
            // below through bootCodeFlagsEqual.
            boolean bootCodeV2ModeEqual = getBootCodeV2Mode() == binfo.getBootCodeV2Mode();
            boolean protBootCodeEqual = m_ProtectBootCodeRequired == binfo.getProtectBootCodeRequired();
            boolean useBootV2BasicEqual = m_UseBootCodeV2ModeBasic == binfo.useBootCodeV2ModeBasic();
            boolean bootCodeInitEqual = m_BootCodeInitialized == binfo.isBootCodeInitialized();
            boolean priValidEqual = m_Pri_valid == binfo.getPri_valid();
            boolean priTgtEqual = m_Pri_Tgt == binfo.getPri_Tgt();
            boolean PriLunEqual = m_Pri_Lun == binfo.getPri_Lun();
            boolean secValidEqual = m_Sec_valid == binfo.getSec_valid();
            boolean secTgtEqual = m_Sec_Tgt == binfo.getSec_Tgt();
            boolean secLunEqual = m_Sec_Lun == binfo.getSec_Lun();
            boolean bootCodeFlagsEqual = m_BootCodeFlags == binfo.getBootCodeFlags();
            boolean bootCodeValidEqual = m_BootCodeValid == binfo.m_BootCodeValid;
            boolean venderIDEqual = m_VendorID.equals( binfo.getVendorID());
            boolean altClientIDEqual = m_AltClientID.equals(binfo.getAltClientID());
            boolean dhcpBootModeEqual = m_DHCPBootMode == binfo.getDHCPBootMode();
            boolean bootcodeVersionStringEqual = m_BootCodeVersionString.equals(binfo.getBootCodeVersionString());
            boolean bootFC_BFS_Equal = m_FC_BFS_Info == binfo.getFC_BFS_Info();
            // Every compared field must match; the secondary LUN2, the spin-delay field and the
            // network FCode flag are not among them.
            isEqual = priValidEqual && priTgtEqual && enabledEqual && isOldFWEqual &&
            		  resetProtEqual && isFcodeEqual && is4010Equal && majorVerEqual &&
            		  minorVerEqual && useBootCodeV2Equal && bootCodeV2ModeEqual && protBootCodeEqual &&
            		  useBootV2BasicEqual && bootCodeInitEqual && PriLunEqual && secValidEqual &&
            		  secTgtEqual && secLunEqual && bootCodeFlagsEqual && bootCodeValidEqual &&
            		  bootFC_BFS_Equal && venderIDEqual && altClientIDEqual &&
            		  dhcpBootModeEqual && bootcodeVersionStringEqual;
			// Logs each partial result at trace level, so a mismatch can be traced to the field
			// that caused it.
			TraceClient.traceAt(TraceClient.LEVEL_TRACE, "BootInfo.equals:" + isEqual + ", priValidEqual-" + priValidEqual
					+ ", priTgtEqual-" + priTgtEqual + ", enabledEqual-" + enabledEqual + ", isOldFWEqual-"
					+ isOldFWEqual + ", resetProtEqual-" + resetProtEqual + ", isFcodeEqual-" + isFcodeEqual
					+ ", is4010Equal-" + is4010Equal + ", majorVerEqual-" + majorVerEqual 
					+ ", minorVerEqual-" + minorVerEqual + "\n"
					+ ", useBootCodeV2Equal-" + useBootCodeV2Equal
					+ ", bootCodeV2ModeEqual-" + bootCodeV2ModeEqual
					+ ", protBootCodeEqual-" + protBootCodeEqual
					+ ", useBootV2BasicEqual-" + useBootV2BasicEqual
					+ ", bootCodeInitEqual-" + bootCodeInitEqual 
					+ ", PriLunEqual-" + PriLunEqual
					+ ", secValidEqual-" + secValidEqual
					+ ", secTgtEqual-" + secTgtEqual
					+ ", secLunEqual-" + secLunEqual
					+ ", bootCodeFlagsEqual-" + bootCodeFlagsEqual
					+ ", bootCodeValidEqual-" + bootCodeValidEqual 
					+ ", venderIDEqual-" + venderIDEqual + ", altClientIDEqual-" + altClientIDEqual
					+", dhcpBootModeEqual-" + dhcpBootModeEqual
					+", bootcodeVersionStringEqual-" + bootcodeVersionStringEqual
					+", bootFC_BFS_Equal-" + bootFC_BFS_Equal
 				);
		}
		return isEqual;
	}
     public void loadBootInfo(HBA hba)
     {
     }

     // Remove boot device.
     public void removeBootDevice(int tgt)
     {
	// Both slots are checked, so a target used as both primary and secondary loses both.
	if(m_Pri_Tgt == tgt)
	  setPri_valid(false);
	if(m_Sec_Tgt == tgt)
	  setSec_valid(false);
	// Marked as changed even when neither slot matched the given target.
	m_hasChanged = true;	
     }

     // Enable BIOS.
     public void setEnabled(boolean se) {
         // Only the legacy encoding has enable bits. Because useBootCodeV2Mode is forced true for
         // any non-4010 adapter, this method throws for every adapter that is not a 4010.
         if (useBootCodeV2Mode()) {
             throw new AssertionError(
                 "Program Error (BootInfo: setEnabled): this function should only be used for older versions of BIOS (4010 or <1.04 for 4022)");
         }

         if (se) {
             // Sets one legacy bit and clears the other, so the word never holds both. For
             // example, 0x02 becomes 0x08.
             m_BootCodeFlags |= BIOS_BOOT_ENABLED;
             m_BootCodeFlags &= (~BIOS_DISABLED);
         }
         else {
             m_BootCodeFlags |= BIOS_DISABLED;
             m_BootCodeFlags &= (~BIOS_BOOT_ENABLED);
         }
     }

     // Get BIOS Enable or Disable.
     public boolean getEnabled() {
         boolean returnEnabled = false;

         // In v2 mode, any nonzero value in bits 8-15 counts as enabled, with no range check. For
         // example, flags 0x0302 give mode 3, which is enabled.
         if (useBootCodeV2Mode()) {
             // bootcode v2 mode is kept in bits 8-15
             int tempFlag = (m_BootCodeFlags & (0x00FF00)) >> 8;
             returnEnabled = tempFlag != BIOS_MODE_DISABLED;
         }
         else {
             // The legacy test needs the enable bit set and the disable bit clear: 0x08 is
             // enabled, 0x0A is not.
             returnEnabled = ((m_BootCodeFlags & BIOS_BOOT_ENABLED) != 0) &&
                 !((m_BootCodeFlags & BIOS_DISABLED) != 0);
         }

         return returnEnabled;
     }

     // Bootcode v2 modes
     public void setBootCodeV2Mode(int bootCodeMode) {
         // Shifts the mode into bits 8-15 and replaces only that byte, leaving the low-byte bits
         // intact. For example, mode 2 on flags 0x11 gives 0x0211.
         bootCodeMode = bootCodeMode << 8;
         // removing the old bootCodeMode value
         m_BootCodeFlags &= (~0xFF00);
         m_BootCodeFlags |= bootCodeMode;

         // The shifted value is compared, so mode 0 gives 0 and clears the flag, while mode 1
         // gives 0x100 and sets it.
         if (bootCodeMode >= BIOS_MODE_MANUAL) {
             m_ResetProtectBootCodeRequired = true;
         }
         else {
             m_ResetProtectBootCodeRequired = false;
         }
     }

     public int getBootCodeV2Mode() {
         // The unsigned shift extracts bits 8-15 as a value from 0 to 255.
         int tempFlag = (m_BootCodeFlags & (0x00FF00)) >>> 8;

         // Any byte outside 0 to 3 is reported as 0, so a stored 5 reads back as disabled.
         tempFlag = ((tempFlag >= 0x00) && (tempFlag < MAX_NUM_BOOT_MODES)) ?
                           tempFlag : 0x00;

         return tempFlag;
     }

     public void setUseBootCodeV2Mode(boolean use) {
         m_UseBootCodeV2Mode = use;
     }

     public boolean useBootCodeV2Mode() {

         // A side effect: for a non-4010 adapter the field is forced true and stays true, so
         // setUseBootCodeV2Mode(false) only holds while is4010 is true.
         if (!is4010()) {
             m_UseBootCodeV2Mode = true;
         }

         return m_UseBootCodeV2Mode;
     }

     public void setUseBootCodeV2ModeBasic(boolean use) {
         m_UseBootCodeV2ModeBasic = use;
     }

     public boolean useBootCodeV2ModeBasic() {
         return m_UseBootCodeV2ModeBasic;
     }


     public boolean getValidAndEnabled()
     {
	// Requires both the validity flag and the enable state under the current encoding.
	return m_BootCodeValid && getEnabled();
     }

     public void setResetProtectBootCodeRequired(boolean protect)
     {
	this.m_ResetProtectBootCodeRequired = protect;
     }
     
     public boolean getResetProtectBootCodeRequired()
     {
	return m_ResetProtectBootCodeRequired;
     }

     public void setProtectBootCodeRequired(boolean protect)
     {
	this.m_ProtectBootCodeRequired = protect;
     }
     

     
     public boolean getProtectBootCodeRequired()
     {
	return m_ProtectBootCodeRequired;
     }
     
     public void setNonSupportedFwVersion(boolean oldFW)
     {
         m_OldFirmwareVersion = oldFW;
     }
     
     public boolean getNonSupportedFwVersion()
     {
         return m_OldFirmwareVersion;
     }
     
     
     // Replace flags.
     public void setBootCodeFlags(int f)
     {
         // Replaces the whole word, including the spin-delay, DHCP and v2 mode bits.
         m_BootCodeFlags = f;
     }

     // Set or clear the BIOS DHCP bit.
     public void setBiosHBAIpDhcpOn(boolean isDhcpOn)
     {

         // Each branch changes the bit and marks the object changed only when the bit actually
         // flips, so repeated calls with the same value leave m_hasChanged alone.
         if (isDhcpOn)
         {
             if (isBiosHBAIpDhcpOn() == false )
             {
                 m_BootCodeFlags |= BIOS_DHCP_DUPLICATE_BIT;

                 m_hasChanged = true;
             }
         }
         else // DHCP Off
         {
             if (isBiosHBAIpDhcpOn() == true)
             {
                 int mask = ~BIOS_DHCP_DUPLICATE_BIT;
                 m_BootCodeFlags &=  mask;
                 m_hasChanged = true;
             }
         }
     }

     // Check the BIOS DHCP bit.
     public boolean isBiosHBAIpDhcpOn()
     {
         boolean isOn = false;
         if ( (m_BootCodeFlags & BIOS_DHCP_DUPLICATE_BIT) != 0)
         {
             isOn = true;
         }
         return isOn;
     }

     // check that bios is in dhcp mode
     public boolean isTargetDhcpBootOn()
     {
         boolean isOn = false;
         // Reads bits 8-15 directly without the 0 to 3 clamp of getBootCodeV2Mode, then tests for
         // BIOS_MODE_DHCP. For example, flags 0x0210 return true.
         int tempValue = m_BootCodeFlags >>> 8 ;
         tempValue = tempValue & 0x00FF;
         if (tempValue == BIOS_MODE_DHCP)
         {
             isOn = true;
         }
         return isOn;
     }


     // Get boot code flags.
     public int getBootCodeFlags()
     {
         return m_BootCodeFlags;
     }

     // Get bios optional boot mode
     public boolean getOptBootMode()
     {
         return (m_BootCodeFlags & OPT_BOOT_MODE_FLAG) != 0;
     }

     // Set spin-up delay.
     public void setSpin_delay(boolean sd)
     {
	// Touches only bit 0, so the other flags survive.
	if(sd)
	  m_BootCodeFlags |= 0x00000001;
	else
	  m_BootCodeFlags &= ~0x00000001; 
     }

      // Get spin-up delay.
     public boolean getSpin_delay()
     {
	return ((m_BootCodeFlags & 0x00000001) != 0);
     }

     // Set Pri_valid.
     public void setPri_valid(boolean pv)
     {
	m_Pri_valid = pv;
     }

      // Get Pri_valid.
     public boolean getPri_valid()
     {
	return m_Pri_valid;
     }

     // Set Pri_Tgt.
     public void setPri_Tgt(byte pt)
     {
	// A byte argument widens with sign extension, so a target byte of 0x90 is stored as -112;
	// setPri_TgtInt stores the int unchanged. The same applies to setSec_Tgt.
	m_Pri_Tgt = pt;
     }

     // Set Pri_Tgt.
     public void setPri_TgtInt(int pt)
     {
	m_Pri_Tgt = pt;
     }

      // Get Pri_Tgt.
     public int getPri_Tgt()
     {
	return m_Pri_Tgt;
     }

     // Set Pri_Lun.
     public void setPri_Lun(long pl)
     {
	m_Pri_Lun = pl;
     }

     // Get Pri_Lun.
     public long getPri_Lun()
     {
	return m_Pri_Lun;
     }

    // Set Sec_valid.
     public void setSec_valid(boolean pv)
     {
	m_Sec_valid = pv;
     }

      // Get Sec_valid.
     public boolean getSec_valid()
     {
	return m_Sec_valid;
     }

     // Set Sec_Tgt.
     public void setSec_Tgt(byte st)
     {
	m_Sec_Tgt = st;
     }


     // Set Sec_Tgt.
     public void setSec_TgtInt(int pt)
     {
	m_Sec_Tgt = pt;
     }


     // Get Sec_Tgt.
     public int getSec_Tgt()
     {
	return m_Sec_Tgt;
     }

     // Set Sec_Lun.
     public void setSec_Lun(long sl)
     {
	m_Sec_Lun = sl;
     }

     // Get Sec_Lun.
     public long getSec_Lun()
     {
	return m_Sec_Lun;
     }

    // Set MajorVersion.
     public void setMajorVersion(byte mv)
     {
	// Setting either version number marks the boot code as initialized before the value is stored.
	// As with the targets, a negative byte stays negative.
	setBootCodeInitialized( true );
	m_MajorVersion = mv;
     }

     // Get MajorVersion.
     public int getMajorVersion()
     {
	return m_MajorVersion;
     }
     
    // Set MinorVersion.
     public void setMinorVersion(byte mv)
     {
	setBootCodeInitialized( true );
	m_MinorVersion = mv;
     }

     // Get MinorVersion.
     public int getMinorVersion()
     {
	return m_MinorVersion;
     }

     // Get m_BootCodeValid.
     public boolean getBootCodeValid()
     {
	return m_BootCodeValid;
     }
     

     public void setBootCodeValid(boolean valid)
     {
       m_BootCodeValid = valid;
     }
     
     public void setBootCodeValid(int type)
     {
       // Types 1 and 3 count as valid only for BIOS boot code, and type 2 only for FCode. For
       // example, type 2 on a BIOS adapter gives false, and any other type gives false.
       if (type == 0)
       {
          m_BootCodeValid = false;
       }
       else if (type == 1 && isBIOS())
       {
          m_BootCodeValid = true;
       }
       else if (type == 3 && isBIOS())
       {
          m_BootCodeValid = true;
       }
       else if (type == 2 && isFCode())
       {
          m_BootCodeValid = true;
       }
       else
       {
          m_BootCodeValid = false;
       }
     }

    /**
     * Save changed BootInfo to iSCSI Agent. 
     * The agent rebuild flag defaults to true.
     */
     public int saveToNVRAM(HBA hba, 
     		iSCSIGwtRpcResponse callingFunction)
     {
    	 
    	// Delegates to the three-argument form with the agent rebuild flag set.
    	boolean agentRebuildYes = true;
        return saveToNVRAM(hba, agentRebuildYes, callingFunction);
     }
    
     /**
       * Save changed BootInfo to iSCSI Agent.
       */
      public int saveToNVRAM(HBA hba, boolean agentRebuild, 
      		iSCSIGwtRpcResponse callingFunction)
      {
    	  int returnValue;
    	  // Returns -1 for a missing HBA before any flags are touched.
    	  if (hba == null)
    	  {
    		  return -1;
    	  }
    	  int mask;
    	 if (hba.isWriteNVRAMSupported() == true) {
             // Clears the bits of the encoding not in use: in v2 mode the legacy 0x02 and 0x08
             // bits, otherwise the v2 byte in bits 8-15. For example, in v2 mode flags 0x020A
             // become 0x0200.
             if (useBootCodeV2Mode()) {
                 mask = 0x000A;
                 m_BootCodeFlags &= ~mask;
             }
             else {
                 mask = 0x00FF00;
                 m_BootCodeFlags &= ~mask;
             }

             // keep the BIOS DHCP bit in step with the HBA's DHCP setting
             setBiosHBAIpDhcpOn(hba.isDHCPModeOn());

             // The call's return value is passed straight back to the caller, and m_hasChanged is
             // cleared whatever that value is. When the HBA does not support NVRAM writes, the
             // flags are left untouched and a fixed error code is returned instead.
             returnValue = iSCSIServerAPI.getInstance().setBootInfo(hba.getHost().getFullHost(), hba, this, agentRebuild, callingFunction);
             m_hasChanged = false;
         }
         else {
              // NVRAM write not supported
              returnValue = 536871014;
         }
      	 
         return returnValue;
      }

    public boolean getHasChanged()
    {
      return m_hasChanged;
    }
    
    public void setHasChanged(boolean change)
    {
       m_hasChanged = change;
    }
    
    public String getVendorID() {
        return m_VendorID;
    }
    
    public void setVendorID(String m_VendorID) {
    	// The input is first filtered by GeneralUtils.stripChars and then trimmed only if the
    	// filter returned non-null. setAltClientID and setBootCodeVersionString follow the same
    	// steps.
    	this.m_VendorID = GeneralUtils.stripChars(m_VendorID);
    	if (this.m_VendorID != null)
    	{
    		this.m_VendorID = this.m_VendorID.trim();
    	}
    }
    
    public int getVendorIDLength() {
        return m_VendorID.length();
    }

    public String getAltClientID() {
    	 return m_AltClientID;
    }
    
    public void setAltClientID(String altClientID) {
    	this.m_AltClientID = GeneralUtils.stripChars(altClientID);
    	if (this.m_AltClientID != null)
    	{
    		this.m_AltClientID = this.m_AltClientID.trim();
    	}
    }
    
    public int getAltClientIDLength() {
        return m_AltClientID.length();
    }
    
    public String getVersionString()
    {
       // Returns "NA" unless the boot code is valid. The stored version string wins when
       // non-empty; otherwise a minor number below 10 is zero-padded, so 4 and 3 give "4.03" while
       // 4 and 12 give "4.12".
       String version = "NA";
       if (m_BootCodeValid)
       {
    	   if (m_BootCodeVersionString != null && m_BootCodeVersionString.length() > 0){
    		   version = m_BootCodeVersionString;
    	   } else if (getMinorVersion() < 10) {
	     version = Integer.toString(getMajorVersion()) + ".0"
	         + Integer.toString(getMinorVersion());
           }
           else {
	     version = Integer.toString(getMajorVersion()) + "."
	         + Integer.toString(getMinorVersion());
           }
       }
       return version;
    }
    
    /**
     * Static and synchronized on the class, so concurrent calls for different hosts run one at a
     * time. It makes two passes over the host's HBA list, and the first must finish before the
     * second, because the second pass reads the chip models it records.
     */
    public static synchronized void addBootCodeProtection(iHost seboot)
    {
      HBA[] hba = seboot.getHBAList();
      if (hba != null && hba.length > 0)
      {
      	// Record whether any HBA has valid boot code, and the chip models that do.
      	boolean anyValidBios = false;
      	// First pass: clears both protect flags on every HBA, records the chip models that have
      	// valid boot code, and tells the host whether any HBA has valid boot code.
      	for (int ii = 0; ii < hba.length; ii++) {
      		anyValidBios |= hba[ii].getBootInfo().getBootCodeValid();
            hba[ii].getBootInfo().setProtectBootCodeRequired(false);
            hba[ii].getBootInfo().setResetProtectBootCodeRequired(false);
            if (hba[ii].getBootInfo().getBootCodeValid()) {
            	seboot.addValidBootcodeChipID(hba[ii].getChipModel());
            }
      	}
      	seboot.setAtLeastOneValidBootcode(anyValidBios);
        for (int ii = 0; ii < hba.length; ii++)
        {
            BootInfo binfo = hba[ii].getBootInfo();
            // determine the boot support level first, so that it is
            // current when read in other functions.
    		hba[ii].determineBootSupportLevel();
            // Only HBAs with valid boot code get their boot entries locked or unlocked. An HBA
            // without it is locked entirely only if it is a hardware initiator, another HBA of the
            // same chip model has valid boot code, firmware boot is unsupported and it is a 4010.
            if (binfo.getBootCodeValid())
            {
                boolean BIOSenabled = binfo.getValidAndEnabled();
                boolean NVRAMWriteSupported = hba[ii].isWriteNVRAMSupported();

                // Both protect flags stay cleared from the first pass unless the BIOS is also
                // enabled.
                if (BIOSenabled)
                {
                    binfo.setProtectBootCodeRequired(true);
                    binfo.setResetProtectBootCodeRequired(true);
                }

                // Lock or unlock the boot entries in the HBA Device Database
                // and in the flash Device Database.
                DevDBEntry[] Entries = hba[ii].getDeviceDataBaseEntries();
                DevDBEntry[] flashEntries = hba[ii].getFlashDeviceDataBaseEntries();

                // The boot targets are read once per HBA and applied to both the device database
                // and the flash database.
                int priTgt = binfo.getPri_Tgt();
                boolean priValid = binfo.getPri_valid();
                int secTgt = binfo.getSec_Tgt();
                boolean secValid = binfo.getSec_valid();

                // loop through entry list, determine if target is
                // same as boot target.
                for (int i=0; i < Entries.length; i++)
                {
                   // For example, with primary target 3 valid and secondary target 5 invalid, only
                   // entries with ID 3 are boot entries. An entry with ID 5 just has its
                   // boot-enabled lock cleared, and its NVRAM lock is left as it was.
                   int tid = Entries[i].getTargetID();

                   // Boot entry if pri tgt == tid && pri is valid OR
                   //     secondary tgt == tid && secondary is valid.
                   if ((tid == priTgt && priValid == true) ||
                       (tid == secTgt && secValid == true))
                    {
                        if (BIOSenabled == true)
                        {
                            // entry is not editable if the BIOS is enabled.
                            Entries[i].setEditable(DevDBEntry.NOT_EDITABLE_BOOT_ENABLED, true);
                        }
                        else
                        {
                            // disable the not editable if BIOS is not enabled.
                            Entries[i].setEditable(DevDBEntry.NOT_EDITABLE_BOOT_ENABLED, false);
                        }

                        // The NVRAM lock follows write support and is updated only on boot
                        // entries.
                        if (NVRAMWriteSupported == false)
                        {
                            // entry is not editable if NVRAM Write is not supported.
                            Entries[i].setEditable(DevDBEntry.NOT_EDITABLE_FW_NVRAM, true);
                        }
                        else
                        {
                            // disable the not editable if FW NVRAM Write is supported.
                            Entries[i].setEditable(DevDBEntry.NOT_EDITABLE_FW_NVRAM, false);
                        }
                    }
                    else
                    {
                        // Clear the NOT_EDITABLE_BOOT_ENABLED
                        // from entries that are not boot entries
                        Entries[i].setEditable(DevDBEntry.NOT_EDITABLE_BOOT_ENABLED, false);
                    }

                }

                // loop through flash entry list, determine if target
                // same as boot target.
                for (int i=0; i < flashEntries.length; i++)
                {
                   int tid = flashEntries[i].getTargetID();

                   // Boot entry if pri tgt == tid && pri is valid OR
                   //     secondary tgt == tid && secondary is valid.
                   if ((tid == priTgt && priValid == true) ||
                       (tid == secTgt && secValid == true))
                    {
                        if (BIOSenabled == true)
                        {
                            // entry is not editable if the BIOS is enabled.
                            flashEntries[i].setEditable(DevDBEntry.NOT_EDITABLE_BOOT_ENABLED, true);
                        }
                        else
                        {
                            // disable the not editable if BIOS is not enabled.
                            flashEntries[i].setEditable(DevDBEntry.NOT_EDITABLE_BOOT_ENABLED, false);
                        }

                        if (NVRAMWriteSupported == false)
                        {
                            // entry is not editable if NVRAM Write is not supported.
                            flashEntries[i].setEditable(DevDBEntry.NOT_EDITABLE_FW_NVRAM, true);
                        }
                        else
                        {
                            // disable the not editable if FW NVRAM Write is supported.
                            flashEntries[i].setEditable(DevDBEntry.NOT_EDITABLE_FW_NVRAM, false);
                        }
                    }
                    else
                    {
                        // Clear the NOT_EDITABLE_BOOT_ENABLED
                        // from entries that are not boot entries
                        flashEntries[i].setEditable(DevDBEntry.NOT_EDITABLE_BOOT_ENABLED, false);
                    }

                }
            } else if (!hba[ii].is_SW_INITIATOR() && 
                       !binfo.getBootCodeValid() && 
                       seboot.containsValidBootcodeChipID(hba[ii].getChipModel()) && 
                       !hba[ii].checkFWBootSupport() && 
                       hba[ii].is4010()) {
                // No valid boot code here, but another HBA of the same chip has it:
                // the firmware is not supported, so lock all entries.
                binfo.setProtectBootCodeRequired(true);
                // Also marks the firmware as unsupported, which equals and copy carry along.
                binfo.setResetProtectBootCodeRequired(true);
  		binfo.setNonSupportedFwVersion(true);
  		
  				// Every entry in both databases gets the firmware BIOS lock, whatever its target
  				// ID. This branch never clears that lock.
  				DevDBEntry[] Entries = hba[ii].getDeviceDataBaseEntries();
  				DevDBEntry[] flashEntries = hba[ii].getFlashDeviceDataBaseEntries();
  				
  				for(int i=0;i<Entries.length;i++){
  					Entries[i].setEditable(DevDBEntry.NOT_EDITABLE_FW_BIOS, true);
  				}
  				for(int i=0;i<flashEntries.length;i++){
  					flashEntries[i].setEditable(DevDBEntry.NOT_EDITABLE_FW_BIOS, true);
  				}
  			}
        }
      }//end of seboot.getHBAList() != null
    }    
    
    public void setis4010( boolean is4010 )
    {
        this.m_is4010 = is4010;
    }

    public boolean is4010( )
    {
        return m_is4010;
    }
    
    public void setIsFCode(boolean isFCode)
    {
        this.m_isFCode = isFCode;
    }

    public boolean isFCode( )
    {
        return m_isFCode;
    }
    
    /**
     * Always the opposite of isFCode, so setBootCodeValid treats any non-FCode adapter as BIOS.
     */
    public boolean isBIOS() {
        return !m_isFCode;
    }
    
    public void setBootCodeInitialized(boolean bootCodeInitialized)
    {
        this.m_BootCodeInitialized = bootCodeInitialized;
    }

    public boolean isBootCodeInitialized()
    {
        return m_BootCodeInitialized ;
    }
    
    public void setIsNetworkFCode(boolean isNetworkFCode)
    {
    	this.m_isNetworkFCode = isNetworkFCode;
    }
    
    public boolean isNetworkFCode()
    {
    	return this.m_isNetworkFCode;
    }
    
    public void setDHCPBootMode(int DHCPBootMode)
    {
        this.m_DHCPBootMode = DHCPBootMode;
    }

    public int getDHCPBootMode()
    {
        return m_DHCPBootMode ;
    }
    
    public void setBootCodeVersionString(String BootCodeVersionString) {
    	m_BootCodeVersionString = GeneralUtils.stripChars(BootCodeVersionString);
    	if (m_BootCodeVersionString != null)
    	{
    		m_BootCodeVersionString = m_BootCodeVersionString.trim();
    	}
    }
    
    public String getBootCodeVersionString() {
    	return m_BootCodeVersionString;
    }
    
    public int getFC_BFS_Info() {
    	return m_FC_BFS_Info;
    }
    
    public void setFC_BFS_Info(int fc_bfs) {
    	m_FC_BFS_Info = fc_bfs;
    }
    
    public boolean isFC_BFS() {
    	// Only the values 1, 2 and 3 mean FC boot from SAN; 0, the default, and any other value
    	// mean it is off.
    	return (m_FC_BFS_Info == 1 ||
    			m_FC_BFS_Info == 2 ||
    			m_FC_BFS_Info == 3);
    }

}
