/*
 * Builds an embedded Derby database named SANDB from a linked report of hosts, their adapters,
 * attached devices and LUNs, writing each entry as a row in one of six tables. go opens the
 * connection held in static fields, creates the tables and walks the host list. For each adapter
 * it writes adapter, optional transceiver, boot code, device and LUN rows, all through insertRow,
 * which needs that connection to be open. Rows carry the host index, adapter number and device
 * index so child tables point back to their parents. cleanup drops the tables and closes the
 * shared statement and connection, and getWWNString and getPIDString format packed identifier
 * bytes as dash-separated hex.
 */
package com.rennemex.qms.hba.report;

import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.rpc.fc.report.AdapterReportEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fc.report.DeviceReportEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fc.report.HostReportEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fc.report.LUNReportEntry;
import com.rennemex.qms.hba.ui.RawDMIUtilities;
import com.rennemex.util.Trace;
import com.rennemex.util.Utilities;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

public class ReportDB
{	
	
	/**
	 * Static, so every ReportDB instance and the static table helpers share one statement and
	 * connection; go replaces both each time it runs, and the create and drop methods fail until
	 * go has set them.
	 */
	private static Statement m_Statement = null;
    private static Connection m_Conn = null;
	
	/**
	 * Read only by go's opening log message.
	 */
	public String framework = "embedded";
	/**
	 * Static because both the class initializer and go load it by name.
	 */
	public static String driver = "org.apache.derby.jdbc.EmbeddedDriver";
    /**
     * go appends the database name and ";create=true" to this prefix to build the JDBC URL.
     */
    public String protocol = "jdbc:derby:";

	/**
	 * Runs once when the class is first used; a load failure is only logged here, while the same
	 * failure inside go aborts the whole run.
	 */
	static
	{
		// Load the embedded Derby driver if necessary
		try
		{
			Class.forName(driver).newInstance();
			Trace.warn("Loaded the appropriate driver.");
		} catch(Exception ex)
		{
			Trace.warn("Unable to load the derby driver:  ex:  " + ex.toString() + ".");
		}
	}

	public static void main(String args[])
    {
       // A null host list makes go connect and create the tables but insert no rows, since every
       // loop in go stops at the first null entry.
       new ReportDB().go(args,null);
    }
	
    /**
     * Formats the first eight entries of the array, which must hold at least eight, as hex pairs
     * joined by the "Dash" constant. Only the low byte of each char counts: 0x1F5 & 0xff gives
     * 0xF5, written "f5", and 0x0A gives "a", which is then padded. The wwnn and wwpn columns are
     * varchar(23), which fits 16 hex digits only with one-character separators.
     */
    public static String getWWNString(char []packedWWN)
	{
		
		String FormattedString = "";

		String Index0 = Integer.toHexString(packedWWN[0] & 0xff);
		String Index1 = Integer.toHexString(packedWWN[1] & 0xff);
		String Index2 = Integer.toHexString(packedWWN[2] & 0xff);
		String Index3 = Integer.toHexString(packedWWN[3] & 0xff);
		String Index4 = Integer.toHexString(packedWWN[4] & 0xff);
		String Index5 = Integer.toHexString(packedWWN[5] & 0xff);
		String Index6 = Integer.toHexString(packedWWN[6] & 0xff);
		String Index7 = Integer.toHexString(packedWWN[7] & 0xff);

		// Integer.toHexString drops leading zeros, so one-digit values get the "Zero" constant in
		// front to keep every group the same width.
		if (Index0.length() == 1)
		{
			Index0 = HBAConstants.getString("Zero") + Index0;
		}

		if (Index1.length() == 1)
		{
			Index1 = HBAConstants.getString("Zero") + Index1;
		}

		if (Index2.length() == 1)
		{
			Index2 = HBAConstants.getString("Zero") + Index2;
		}

		if (Index3.length() == 1)
		{
			Index3 = HBAConstants.getString("Zero") + Index3;
		}

		if (Index4.length() == 1)
		{
			Index4 = HBAConstants.getString("Zero") + Index4;
		}

		if (Index5.length() == 1)
		{
			Index5 = HBAConstants.getString("Zero") + Index5;
		}

		if (Index6.length() == 1)
		{
			Index6 = HBAConstants.getString("Zero") + Index6;
		}

		if (Index7.length() == 1)
		{
			Index7 = HBAConstants.getString("Zero") + Index7;
		}

		FormattedString = Index0 + HBAConstants.getString("Dash") + Index1 +
			HBAConstants.getString("Dash") + Index2 + HBAConstants.getString("Dash") +
			Index3 + HBAConstants.getString("Dash") + Index4 +
			HBAConstants.getString("Dash") + Index5 + HBAConstants.getString("Dash") +
			Index6 + HBAConstants.getString("Dash") + Index7;

		// toHexString returns lowercase letters, so "f5" becomes "F5" here; the separators are
		// uppercased too.
		FormattedString = FormattedString.toUpperCase();

		return FormattedString;
	}

	/**
	 * Same scheme as getWWNString but for the first three entries only, so the array needs at
	 * least three. The pid column is varchar(8): six hex digits plus two one-character separators.
	 */
	public static String getPIDString(char []packedWWN)
	{
		
		String FormattedString = "";

		String Index0 = Integer.toHexString(packedWWN[0] & 0xff);
		String Index1 = Integer.toHexString(packedWWN[1] & 0xff);
		String Index2 = Integer.toHexString(packedWWN[2] & 0xff);
			
		if (Index0.length() == 1)
		{
			Index0 = HBAConstants.getString("Zero") + Index0;
		}

		if (Index1.length() == 1)
		{
			Index1 = HBAConstants.getString("Zero") + Index1;
		}

		if (Index2.length() == 1)
		{
			Index2 = HBAConstants.getString("Zero") + Index2;
		}

		FormattedString = Index0 + HBAConstants.getString("Dash") + Index1 +
			HBAConstants.getString("Dash") + Index2;

		FormattedString = FormattedString.toUpperCase();

		return FormattedString;
	}



	/**
	 * Loads the report into the database in one pass. Host rows are numbered from 0 in list order,
	 * and that number becomes hostNum in every table. FCA adapters are numbered here, after the
	 * highest non-FCA number, before their rows are written. Any exception stops the walk and is
	 * only logged, so callers get no failure signal.
	 */
	synchronized void go(String[] args, HostReportEntry hosts)
	{	
		Trace.warn("ReportDB starting in " + framework + " mode.");

		// Now connect to it 		
		
		try
		{
			// Credentials passed to DriverManager.getConnection together with the URL.
			Properties props = new Properties(); // connection properties
			props.put("user", "user1");
			props.put("password", "user1");

			// Repeats the static initializer's load; if it throws here, control jumps to the catch
			// and no connection is made.
			Class.forName(driver).newInstance();
			Trace.warn("Loaded the appropriate driver.");

			// With create=true Derby opens SANDB if it exists and creates it otherwise.
			m_Conn = DriverManager.getConnection(protocol + "SANDB" + ";create=true", props);
			Trace.warn("Connected to and created database SANDB");

			// Each insert commits on its own, so a failure midway leaves the rows written before
			// it in the database.
			m_Conn.setAutoCommit(true);
			m_Statement = m_Conn.createStatement();

			// The boolean results are ignored: if a table already exists its create call fails and
			// is logged, and the new rows are added to the old table.
			createHostTbl();
			createAdapterTbl();
			createBootCodeTbl();
			createDeviceTbl();
			createLUNTbl();
			createTranscieverInfoTbl();
			


			// Iterate through the various host entries in this report

			int i = 0, j = 0;
			// Reset to 0 for every host and never changed, so the local column of every host row
			// written here is 0.
			int iLocal = 0;
			String current_connection = null;
			String current_datarate = null;
			// First number for FCA adapters; the non-FCA numbers already in the report are kept as
			// they are.
			int iAdapterInstance = getHighestInstanceNum(hosts);

			for (; hosts != null; hosts = hosts.next)
			{
				HostReportEntry host = hosts;
				iLocal = 0;

				// Derby treats unquoted names as case-insensitive, so hostDB reaches the HostDB
				// table made by createHostTbl.
				insertRow("insert into hostDB values (?, ?, ?, ?, ?)",
					i, new String(host.acName).trim(),
					new String(host.acType).trim(),
					new String(host.acVersion).trim(), iLocal);

				{
					// for each host there are several adapters
					
					for (AdapterReportEntry adapter = host.AdapterList; adapter != null; adapter = adapter.next)
					{
						// FCA adapters get consecutive numbers across all hosts. For example, with
						// non-FCA adapters 0, 1 and 2, getHighestInstanceNum returns 3, and the
						// first FCA adapter becomes 3, the next 4.
						if (adapter.isFCA)
						{
							adapter.iAdapterNumber = iAdapterInstance;
							iAdapterInstance++;
						}

						//convert data used for connection mode and data rate.
						String[] connectionOptionStrings = new String[3];
						// Both tables are rebuilt for every adapter. A port speed code is used
						// directly as an index, so codes sharing a range map to the same label,
						// for example 16 through 21.
						String[] dataRateStrings = new String[64];
						connectionOptionStrings[0] = HBAConstants.getString("Unknown");
						connectionOptionStrings[1] = HBAConstants.getString("fibre_nvram_point");
						connectionOptionStrings[2] = HBAConstants.getString("fibre_nvram_loop");
						dataRateStrings[0] = HBAConstants.getString("Unknown");
						dataRateStrings[1] = HBAConstants.getString("fibre_nvram_0_data_rate");
						dataRateStrings[2] = HBAConstants.getString("fibre_nvram_1_data_rate");
						dataRateStrings[3] = HBAConstants.getString("fibre_nvram_3_data_rate");
						dataRateStrings[4] = HBAConstants.getString("fibre_nvram_3_data_rate");
						dataRateStrings[5] = HBAConstants.getString("fibre_nvram_4_data_rate");
						dataRateStrings[6] = HBAConstants.getString("fibre_nvram_4_data_rate");
						dataRateStrings[7] = HBAConstants.getString("fibre_nvram_4_data_rate");
						dataRateStrings[8] = HBAConstants.getString("fibre_nvram_4_data_rate");
						dataRateStrings[10] = HBAConstants.getString("fibre_nvram_4_data_rate");
						dataRateStrings[11] = HBAConstants.getString("fibre_nvram_4_data_rate");
						dataRateStrings[12] = HBAConstants.getString("fibre_nvram_4_data_rate");
						dataRateStrings[13] = HBAConstants.getString("fibre_nvram_4_data_rate");
						dataRateStrings[14] = HBAConstants.getString("fibre_nvram_4_data_rate");
						dataRateStrings[15] = HBAConstants.getString("fibre_nvram_4_data_rate");
						dataRateStrings[16] = HBAConstants.getString("fibre_nvram_5_data_rate");
						dataRateStrings[17] = HBAConstants.getString("fibre_nvram_5_data_rate");
						dataRateStrings[18] = HBAConstants.getString("fibre_nvram_5_data_rate");
						dataRateStrings[19] = HBAConstants.getString("fibre_nvram_5_data_rate");
						dataRateStrings[20] = HBAConstants.getString("fibre_nvram_5_data_rate");
						dataRateStrings[21] = HBAConstants.getString("fibre_nvram_5_data_rate");
						dataRateStrings[22] = HBAConstants.getString("fibre_nvram_6_data_rate");
						dataRateStrings[23] = HBAConstants.getString("fibre_nvram_5_data_rate");
						dataRateStrings[24] = HBAConstants.getString("fibre_nvram_5_data_rate");
						dataRateStrings[25] = HBAConstants.getString("fibre_nvram_5_data_rate");
						dataRateStrings[26] = HBAConstants.getString("fibre_nvram_5_data_rate");
						dataRateStrings[27] = HBAConstants.getString("fibre_nvram_5_data_rate");
						dataRateStrings[28] = HBAConstants.getString("fibre_nvram_5_data_rate");
						dataRateStrings[29] = HBAConstants.getString("fibre_nvram_5_data_rate");
						dataRateStrings[30] = HBAConstants.getString("fibre_nvram_5_data_rate");
						dataRateStrings[31] = HBAConstants.getString("fibre_nvram_5_data_rate");
						dataRateStrings[32] = HBAConstants.getString("fibre_nvram_6_data_rate");
						dataRateStrings[33] = HBAConstants.getString("fibre_nvram_6_data_rate");
						dataRateStrings[34] = HBAConstants.getString("fibre_nvram_6_data_rate");
						dataRateStrings[35] = HBAConstants.getString("fibre_nvram_6_data_rate");
						dataRateStrings[36] = HBAConstants.getString("fibre_nvram_6_data_rate");
						dataRateStrings[37] = HBAConstants.getString("fibre_nvram_6_data_rate");
						dataRateStrings[38] = HBAConstants.getString("fibre_nvram_6_data_rate");
						dataRateStrings[39] = HBAConstants.getString("fibre_nvram_6_data_rate");
						dataRateStrings[40] = HBAConstants.getString("fibre_nvram_6_data_rate");
						dataRateStrings[41] = HBAConstants.getString("fibre_nvram_6_data_rate");
						dataRateStrings[42] = HBAConstants.getString("fibre_nvram_6_data_rate");
						dataRateStrings[43] = HBAConstants.getString("fibre_nvram_6_data_rate");
						dataRateStrings[44] = HBAConstants.getString("fibre_nvram_6_data_rate");
						dataRateStrings[45] = HBAConstants.getString("fibre_nvram_6_data_rate");
						dataRateStrings[46] = HBAConstants.getString("fibre_nvram_6_data_rate");
						dataRateStrings[47] = HBAConstants.getString("fibre_nvram_6_data_rate");
						dataRateStrings[48] = HBAConstants.getString("fibre_nvram_6_data_rate");
						dataRateStrings[49] = HBAConstants.getString("fibre_nvram_6_data_rate");
						dataRateStrings[50] = HBAConstants.getString("fibre_nvram_6_data_rate");
						dataRateStrings[51] = HBAConstants.getString("fibre_nvram_6_data_rate");
						dataRateStrings[52] = HBAConstants.getString("fibre_nvram_6_data_rate");
						dataRateStrings[53] = HBAConstants.getString("fibre_nvram_6_data_rate");
						dataRateStrings[54] = HBAConstants.getString("fibre_nvram_6_data_rate");
						dataRateStrings[55] = HBAConstants.getString("fibre_nvram_6_data_rate");
						dataRateStrings[56] = HBAConstants.getString("fibre_nvram_6_data_rate");
						dataRateStrings[57] = HBAConstants.getString("fibre_nvram_6_data_rate");
						dataRateStrings[58] = HBAConstants.getString("fibre_nvram_6_data_rate");
						dataRateStrings[59] = HBAConstants.getString("fibre_nvram_6_data_rate");
						dataRateStrings[60] = HBAConstants.getString("fibre_nvram_6_data_rate");
						dataRateStrings[61] = HBAConstants.getString("fibre_nvram_6_data_rate");
						dataRateStrings[62] = HBAConstants.getString("fibre_nvram_6_data_rate");
						dataRateStrings[63] = HBAConstants.getString("fibre_nvram_6_data_rate");


						int iTrueConnection = adapter.iTrueConnectionMode;
						// Any out-of-range code falls back to index 0: a connection mode of 5 or
						// -1 is treated as 0, the "Unknown" label.
						if (iTrueConnection >= connectionOptionStrings.length || iTrueConnection < 0) {
							iTrueConnection = 0;
						}
						current_connection = connectionOptionStrings[iTrueConnection];
						// FCA adapters carry their connection mode as text, which replaces the
						// table lookup.
						if (adapter.isFCA) {
							current_connection = adapter.fcaTrueConnectionMode;
						}

						// Only codes 1 to 63 are looked up; 0, negative codes and codes of 64 or
						// more get the index-0 label.
						if (adapter.iTruePortSpeed < 64 && adapter.iTruePortSpeed > 0) {
							current_datarate = dataRateStrings[adapter.iTruePortSpeed];
						} else {
							current_datarate = dataRateStrings[0];
						}
						if (adapter.isFCA) {
							current_datarate = adapter.fcaTruePortSpeed;
							// The "N/A" set here is what the boot code row later writes as the
							// FCode version for FCA adapters with 1 MB flash support on non-Novell
							// hosts.
							adapter.acOptionFCodeVersion = "N/A".toCharArray();
						}
						
						
						// The name column joins the adapter number and hardware type with "-";
						// adapter 2 gives "2-" followed by the trimmed type.
						insertRow("insert into adapterDB values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
												i, adapter.iAdapterNumber,
												getWWNString(adapter.acNodeName),
												getWWNString(adapter.acPortName),
												getPIDString(adapter.acPortID),
												new String(adapter.acSerialnumber).trim(),
												adapter.iAdapterNumber + "-" + new String(adapter.acHardwareType).trim(),
												new String(adapter.acHardwareType).trim(),
												new String(adapter.acDeviceDriverVersion).trim(),
												new String(adapter.acFirmwareVersion).trim(),
												current_connection,
												current_datarate);


						// when SFP DMI reporting is enabled, write the transceiver
						// parameters into the database so they show up in the report.
						String bDMIEnabled = Utilities.getProperty(HBAConstants.getString("node_config_sfp_dmi_enabled"));
						String bDMICNAEnabled = Utilities.getProperty(HBAConstants.getString("node_config_sfp_dmi_cna_enabled"));
						// A row is written only when an SFP is attached and either the DMI
						// property is "true" with an 8G or 16G adapter, a 4G adapter that is not a
						// mezzanine card, or an FCoE HBA whose CNA property is also "true"; or the
						// adapter is FCA and has DMI data. The properties are read again for every
						// adapter.
						if ((adapter.iSFPAttached == 1 && ((bDMIEnabled != null && bDMIEnabled.equalsIgnoreCase("true") && ((adapter.is4GAdapter == 1 || adapter.is8GAdapter == 1 || adapter.is16GAdapter == 1) && adapter.is4GMezzCard == 0 && adapter.is8GMezzCard == 0)) ||
							(bDMIEnabled != null && bDMIEnabled.equalsIgnoreCase("true") && (adapter.is8GAdapter == 1 || adapter.is16GAdapter == 1)) ||
							(bDMIEnabled != null && bDMIEnabled.equalsIgnoreCase("true") && adapter.isFcOEHBA == 1 && (bDMICNAEnabled != null && bDMICNAEnabled.equalsIgnoreCase("true"))))) ||
							(adapter.isFCA && adapter.iSFPAttached == 1 && adapter.acDMIData != null) ) {
							// Copies the first 512 entries, so acDMIData must hold at least that
							// many; the cast keeps only the low 8 bits of each char.
							byte[] data = new byte[512];
							for (int s=0; s < data.length; s++) {
								data[s] = (byte)adapter.acDMIData[s];
							}
							if (data != null) {
								String VendorValueString = RawDMIUtilities.GetFieldString(data, 512, "Vendor name");
								String MediaPartNumberValueString = RawDMIUtilities.GetFieldString(data, 512, "Vendor PN");
								String revString = RawDMIUtilities.GetFieldString(data, 512, "Vendor rev");
								// An empty vendor revision is stored as "0" rather than an empty
								// string.
								if (revString.length() == 0) {
									revString = "0";
								}
								String MediaRevisionValueStrnig = revString;
								String MediaSerialNumberValueString = RawDMIUtilities.GetFieldString(data, 512, "Vendor SN");
								String MediaTypeValueString = RawDMIUtilities.BuildMediaType(data, 512);
								String MediaSpeedValueString = RawDMIUtilities.GetFieldString(data, 512, "FC Speed");
								// When the FC speed field is empty, the Ethernet speed field fills
								// the column instead.
								if (MediaSpeedValueString.length() == 0) {
									MediaSpeedValueString = RawDMIUtilities.GetFieldString(data, 512, "Ethernet Speed");
								}
								// The revision gets a trailing space before it is stored.
								insertRow("insert into TranscieverInfoDB values (?, ?, ?, ?, ?, ?, ?, ?)",
								i, adapter.iAdapterNumber,
								VendorValueString,
								MediaTypeValueString,
								MediaSpeedValueString,
								MediaSerialNumberValueString,
								MediaRevisionValueStrnig + " ",
								MediaPartNumberValueString);
								} 
						}

						/*****************************
						** BootCode Table Entry
						*****************************/
						/**
						 *  NOT BIOS_AND_FCODE = 0;
     					 *  BIOS_AND_FCODE = 1;
     					 *  EFI_AND_FCODE = 2;
						 */
						int iFlash = 0;
						// SPARC Solaris and PowerPC Linux or Mac hosts get 2; IA64 hosts with a 4G
						// adapter and Intel Mac hosts get 1; all other hosts keep 0. The value
						// goes into the active column.
						if (host.isSolarisSparcHost == 1 || host.isLinuxPPCHost == 1 || host.isMacOSXPPCHost == 1) {
							iFlash = 2;
						} else if ((host.isIA64Host == 1 && adapter.is4GAdapter == 1) || host.isMacOSXIntelHost == 1) {
							iFlash = 1;
						}

						// without 1 MByte of flash, or on Novell hosts, only the
						// generic BIOS version is reported.
						if (adapter.is1MBFlashSupported == 1 && host.isNovellHost == 0) {
							// With 1 MB flash support on a non-Novell host, the separate option
							// BIOS, EFI, FCode and firmware versions are stored as they are.
							insertRow("insert into BootCodeDB values (?, ?, ?, ?, ?, ?, ?)",
							i, adapter.iAdapterNumber, iFlash,
							new String(adapter.acOptionBIOSVersion).trim(),
							new String(adapter.acOptionEFIVersion).trim(),
							new String(adapter.acOptionFCodeVersion).trim(),
							new String(adapter.acOptionFWVersion).trim());
						} else {
							
							// Otherwise the single acBIOSVersion goes into the column chosen by
							// iFlash and the other two say "Not Present"; with iFlash 2 it lands
							// in the FCode column.
							if (iFlash == 0) {
								// efi and Fcode not present
								insertRow("insert into BootCodeDB values (?, ?, ?, ?, ?, ?, ?)",
									i, adapter.iAdapterNumber, iFlash,
									new String(adapter.acBIOSVersion).trim(),
									"Not Present",
									"Not Present",
									new String(adapter.acFirmwareVersion).trim());
							} else if (iFlash == 1) {
								// bios and Fcode not present 
								insertRow("insert into BootCodeDB values (?, ?, ?, ?, ?, ?, ?)",
									i, adapter.iAdapterNumber, iFlash,
									"Not Present",
									new String(adapter.acBIOSVersion).trim(),
									"Not Present",
									new String(adapter.acFirmwareVersion).trim());
							} else {
								// bios and efi not present
								insertRow("insert into BootCodeDB values (?, ?, ?, ?, ?, ?, ?)",
									i, adapter.iAdapterNumber, iFlash,
									"Not Present",
									"Not Present",
									new String(adapter.acBIOSVersion).trim(),
									new String(adapter.acFirmwareVersion).trim());
							}	
						}

						/*****************************
						** Device Table
						*****************************/
						updateDeviceTbl(i, adapter, adapter.DeviceList);
					
						/*****************************
						** /Device Table
						*****************************/
						j++;
					}
				}
				// Incremented only after all of the host's adapters are written, so every row from
				// one host shares the same hostNum.
				i++;
			}
			
			
		} catch (Throwable e)
		{
			// Rows committed before the failure stay in the database.
			Trace.warn("exception thrown:");

			printError(e);
		}
		Trace.warn("ReportDB init finished");
	}

	/**
	 * Writes one row per LUN in the list; deviceCount is the index of the owning device under this
	 * adapter, and the adapter's node WWN is repeated so rows can be joined back.
	 */
	private void updateLUNTbl(int hostCount, int deviceCount, AdapterReportEntry adapter, LUNReportEntry luns) throws java.sql.SQLException{
		/*****************************
		** LUN Entry
		*****************************/
		int l=0;
		boolean bAddedLUN = false;
		for (; luns != null; luns = luns.next)
		{
			LUNReportEntry lun = luns;
			// getLUNSize turns the raw size into a display string before it is stored.
			String size = getLUNSize(lun.iSize);
			insertRow("insert into LUNDB values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
				hostCount, adapter.iAdapterNumber,
				getWWNString(adapter.acNodeName), deviceCount, lun.iLun,
				new String(lun.acWWLUNName).trim(),
				new String(lun.acProductId).trim(),
				new String(lun.acVendorId).trim() + " ",
				new String(lun.acProductRevision).trim(),
				size, new String(lun.acLunType).trim());

			bAddedLUN = true;
			l++;
		}

		// A device with no LUNs still gets one placeholder row, with LUN number 0, "N/A" text and
		// size "0", so every device has at least one LUN row.
		if (!bAddedLUN)
		{
			insertRow("insert into LUNDB values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
				hostCount, adapter.iAdapterNumber,
				getWWNString(adapter.acNodeName), deviceCount, 0,
				"N/A", "N/A", "N/A" + " ",
				"N/A",
				String.valueOf(0),
				"N/A");

		}

		/*****************************
		** /LUN Entry
		*****************************/
	}

	/**
	 * Device numbers start at 0 for every adapter, so a device is identified by host number,
	 * adapter number and this index together.
	 */
	private void updateDeviceTbl(int hostCount, AdapterReportEntry adapter, DeviceReportEntry devices) throws java.sql.SQLException{
		int k=0;
		for (; devices != null; devices = devices.next) {
			DeviceReportEntry device = devices;

			// The awwnn column holds the adapter's node WWN; the device's own node and port WWNs
			// go in wwnn and wwpn, and the vendor gets a trailing space.
			insertRow("insert into deviceDB values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
				hostCount, adapter.iAdapterNumber,
				getWWNString(adapter.acNodeName),
				k, getWWNString(device.acNodeName),
				getWWNString(device.acPortName),
				getPIDString(device.acPortId),
				new String(device.acProductId).trim(),
				new String(device.acVendorId).trim() + " ",
				new String(device.acProductRevision).trim(),
				device.iNumberLUNs,
				new String(device.acSerial).trim());

			LUNReportEntry luns = device.LUNList;
			// Passes the same index k so the LUN rows carry this device's deviceNum.
			updateLUNTbl(hostCount, k, adapter, luns);
			k++;
		}
	}

	/**
	 * Runs one parameterised statement per call on the shared connection, so go must have
	 * connected first; the number of values must match the placeholders in sql.
	 */
	private static void insertRow(String sql, Object... values) throws SQLException {
		PreparedStatement ps = m_Conn.prepareStatement(sql);
		try {
			for (int n = 0; n < values.length; n++) {
				// JDBC parameters are numbered from 1, so values[0] binds to the first "?".
				ps.setObject(n + 1, values[n]);
			}
			ps.execute();
		} finally {
			// Closed in finally so the statement is released even when execute throws; the
			// exception still reaches the caller.
			ps.close();
		}
	}

	/**
	 * Sizes up to 999 are shown as they are with the MB suffix; larger ones are divided by 1024
	 * and rounded to two places with the GB suffix. For example 500 gives "500" plus the MB
	 * suffix, 2048 gives 2.0 before the GB suffix, and 1000 gives about 0.98 with the GB suffix.
	 * Zero and negative sizes give the "Unknown" string.
	 */
	private String getLUNSize(int iVal) {
		String valueString;
	
		if (iVal > 0) {
			if(iVal == -1) {
				valueString = "Unknown";
			} else {
				if (iVal > 999) {
					double dvalue = (double)iVal / (double)1024;
					valueString = Utilities.roundingToString(dvalue,2) + HBAConstants.getString("LUN_Graphic_GB");
				} else {	
					valueString = Integer.toString(iVal) + HBAConstants.getString("LUN_Graphic_MB");
				} 
				
			}
		} else {
			valueString = HBAConstants.getString("Unknown");
		}

		return valueString;
	}

	
	/**
	 * Only traces entry and exit at the memory level around the superclass finalizer.
	 */
	@Override
	protected void finalize() throws Throwable {

		Trace.traceAt(Trace.LEVEL_MEM,"in ReportDB.finalize()");

	    super.finalize();

		Trace.traceAt(Trace.LEVEL_MEM,"out ReportDB.finalize()");
	}


	/**
	 * Returns the shared static statement, which is null until go has connected.
	 */
	public Statement getStatement()
	{
		return m_Statement;
	}
    
	// Table and db creator methods

	static boolean createHostTbl()
	{
		try
		{
			// Like the other create methods, it returns false after logging any failure, for
			// example when the table already exists in the saved database.
			m_Statement.execute("create table HostDB(hostNum int, name varchar(64), type varchar(64), version varchar(64), local int)");
			Trace.warn("Created table HostDB");

			return true;
		} catch(Throwable e)
		{
			Trace.warn("exception thrown:");

			printError(e);

			return false;
		}
	}

	static boolean createAdapterTbl()
	{
		try
		{
			// wwnn and wwpn are sized for getWWNString output and pid for getPIDString output.
			m_Statement.execute("create table AdapterDB(hostNum int, adapterNum int, wwnn varchar(23), wwpn varchar(23), pid varchar(8), serial varchar(32), name varchar(32), type varchar(32), driver_version varchar(64), fw_version varchar(32), current_connection varchar(32), current_datarate varchar(32))");
				
			Trace.warn("Created table AdapterDB");

			return true;
		} catch(Throwable e)
		{
			Trace.warn("exception thrown:");
	
			printError(e);
	
			return false;
		}
	}

	static boolean createBootCodeTbl()
	{
		try
		{
			// active holds the iFlash value that go chose for the adapter's host.
			m_Statement.execute("create table BootCodeDB(hostNum int, adapterNum int, active int, BIOSVersion varchar(32), EFIVersion varchar(32), FCodeVersion varchar(32), FWVersion varchar(32))");
			Trace.warn("Created table BootCodeDB");

			return true;
		} catch(Throwable e)
		{
			Trace.warn("exception thrown:");
	
			printError(e);
	
			return false;
		}
	}


	static boolean createTranscieverInfoTbl()
	{
		try
		{
			// speed is wider than the other text columns.
			m_Statement.execute("create table TranscieverInfoDB(hostNum int, adapterNum int, vendor varchar(64), type varchar(64), speed varchar(256), serial varchar(64), revision varchar(64), partnumber varchar(64))");
			Trace.warn("Created table TranscieverInfoDB");

			return true;
		} catch(Throwable e)
		{
			Trace.warn("exception thrown:");
	
			printError(e);
	
			return false;
		}
	}

	static boolean createDeviceTbl()
	{
		try
		{
			// Keyed by host number, adapter number and deviceNum, which matches the per-adapter
			// index from updateDeviceTbl.
			m_Statement.execute("create table DeviceDB(hostNum int, adapterNum int, awwnn varchar(23), deviceNum int, wwnn varchar(23), wwpn varchar(23), pid varchar(8), product varchar(32), vendor varchar(32), version varchar(32), lunCount int, deviceSerial varchar(128))");
			Trace.warn("Created table DeviceTbl");

			return true;
		} catch(Throwable e)
		{
			Trace.warn("exception thrown:");

			printError(e);

			return false;
		}
	}

	static boolean createLUNTbl()
	{
		try
		{
			// Shares hostNum, adapterNum, awwnn and deviceNum with DeviceDB, so each LUN row can
			// be matched to its device.
			m_Statement.execute("create table LUNDB(hostNum int, adapterNum int, awwnn varchar(23), deviceNum int, lunNum int, wwlnn varchar(256), product varchar(32), vendor varchar(32), version varchar(32), lunSize varchar(32), deviceType varchar(128))");
			Trace.warn("Created table LUNTbl");

			return true;
		} catch(Throwable e)
		{
			Trace.warn("exception thrown:");

			printError(e);

			return false;
		}
	}

	// Destruction methods
	static synchronized void cleanup()
	{
		try
		{
		    // The steps run in sequence, and the first exception skips the rest, including closing
		    // the statement and connection.
		    m_Statement.execute("drop table hostDB");
		    Trace.warn("Dropped table hostDB");

		    m_Statement.execute("drop table adapterDB");
		    Trace.warn("Dropped table adapterDB");

		    m_Statement.execute("drop table BootCodeDB");
		    Trace.warn("Dropped table BootCodeDB");

		    m_Statement.execute("drop table deviceDB");
		    Trace.warn("Dropped table deviceDB");

		    m_Statement.execute("drop table LUNDB");
		    Trace.warn("Dropped table LUNDB");

		    m_Statement.execute("drop table TranscieverInfoDB");
		    Trace.warn("Dropped table TranscieverInfoDB");

		    m_Statement.close();
		    Trace.warn("Closed result set and statement");

			// The connection field is set to null after closing, so a later go opens a new
			// connection.
			if (m_Conn !=null) { 
				m_Conn.close();
				m_Conn = null; 
			}
			

			Trace.warn("Committed transaction and closed connection");

		} catch(Throwable e)
		{
			Trace.warn("exception thrown:");

			printError(e);
		}
	}

	// Debug methods
	static void printError(Throwable e)
	{
		// Non-SQL errors get a stack trace only; SQL errors are logged through Trace instead.
		if(!(e instanceof SQLException))
		{
			e.printStackTrace();

			return;
		}

		SQLException err = (SQLException)e;

		// Follows the chain of SQL exceptions so that every linked error is logged, not only the
		// first.
		while(err != null)
		{
			Trace.warn(err.toString());

			err = err.getNextException();
		}
	}

	/**
	 * searches all the adapter lists for the highest instance num of the non-FCA
	 * adapters and returns one past it, or returns 0 if none exist
	 * 
	 * @return                   int next free instance number
	 */
	private int getHighestInstanceNum(HostReportEntry hosts) 	{
		// Only values of 0 or more replace res, so negative adapter numbers never count.
		int res = -1;

		for (; hosts != null; hosts = hosts.next) {
			HostReportEntry host = hosts;

			for (AdapterReportEntry adapter = host.AdapterList; adapter != null; adapter = adapter.next)	{
				// FCA adapters are skipped because go gives them new numbers after this result.
				if (!adapter.isFCA) {
					if (adapter.iAdapterNumber > res) {
						res = adapter.iAdapterNumber;
					}
				}
			}
		}


		// The result is one past the highest number found. For example, a highest number of 3
		// gives 4, and a highest number of 0 gives 1. When there are no non-FCA adapters, it returns 0.
		return res + 1;

	}



}
