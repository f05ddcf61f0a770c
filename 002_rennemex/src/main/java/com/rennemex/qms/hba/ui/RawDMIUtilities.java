/*
 * Turns a transceiver's raw identification and diagnostic bytes into readable text using lookup
 * tables built once in a static initializer. The value tables map bit masks or whole-byte codes to
 * descriptions. FieldIndxTable maps each buffer offset to a FieldTableEntry that carries a label,
 * an optional value table and numeric settings. GetFieldEntry and GetFieldString find an entry by
 * its label and pass it to PrintByteTableData, PrintByteTableDataCode or PrintAsciiData, which
 * read Buf at the entry's offset. BuildMediaType joins four short FC codes with dashes and falls
 * back to an Ethernet type name. All tables but one end with key 0x10000000, which the scanning
 * loops treat as the end marker.
 */
package com.rennemex.qms.hba.ui;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

/**
 * Everything here is static except PrintBitTableData, which is an instance method. That one call
 * needs an object, while the others are called on the class.
 */
public class RawDMIUtilities
{
	/**
	 * Bit-to-text table for the options byte. The field-index entry at key 0x41 points to it.
	 */
	static TreeMap OptionsTbl = null;
	
	/**
	 * Bit-to-text table for the byte at field-index key 0x5C. Bits 0x01 and 0x02 have no key, so
	 * they are never reported.
	 */
	static TreeMap DiagMonitorTbl = null;
	
	/**
	 * Status and control tables for the entries at keys 0x16E, 0x16F, 0x170, 0x171, 0x174 and
	 * 0x175. Each key is a single bit of that byte.
	 */
	static TreeMap StatusCtrl110Tbl = null;
	static TreeMap StatusCtrl111Tbl = null;
	static TreeMap StatusCtrl112Tbl = null;
	static TreeMap StatusCtrl113Tbl = null;
	static TreeMap StatusCtrl116Tbl = null;
	static TreeMap StatusCtrl117Tbl = null;
	
	/**
	 * Bit-to-text table for key 0x5D. Only bits 0x08 through 0x80 have text.
	 */
	static TreeMap EnhancedOptTbl = null;
	
	static TreeMap SFF8472Tble = null;
	
	/**
	 * Keyed by consecutive whole-byte codes (0x00, 0x01, 0x02, ...), not by single bits.
	 * ExtIdentifierTbl, ConnectorTbl and EncodingTbl follow the same pattern.
	 */
	static TreeMap IdentifierTbl = null;
	
	static TreeMap ExtIdentifierTbl = null;
	
	static TreeMap ConnectorTbl = null;
	
	static TreeMap EncodingTbl = null;
	
	/**
	 * The FC and Ethernet description tables are keyed by single bits. Each *CodeTbl below reuses
	 * the same keys with short codes for BuildMediaType.
	 */
	static TreeMap fcLinkLengthTbl = null;
	/**
	 * These Ethernet maps are created at declaration rather than in the static block. Static
	 * initializers and the static block run in textual order, so the maps already exist when the
	 * block fills them.
	 */
	static TreeMap ethernetSpeedTbl = new TreeMap<Object, Object>();
	static TreeMap ethernetTypeTbl = new TreeMap<Object, Object>();
	static TreeMap fcTransmitterTechTbl = null;
	static TreeMap fcTransmissionMediaTbl = null;
	static TreeMap fcSpeedTbl = null;
	
	/**
	 * Code tables hold "-1" for bits that have no code. BuildMediaType copies that text into its
	 * result as it stands.
	 */
	static TreeMap fcLinkLengthCodeTbl = null;
	static TreeMap fcTransmitterTechCodeTbl = null;
	static TreeMap fcTransmissionMediaCodeTbl = null;
	static TreeMap fcSpeedCodeTbl = null;
	static TreeMap ethernetSpeedCodeTbl = new TreeMap<Object, Object>();
	
	/**
	 * Maps an offset key to its FieldTableEntry. The keys also include the header rows -2, -1 and
	 * 0xFF and the end marker 0x10000000. Every lookup method scans this map.
	 */
	static com.rennemex.qms.hba.gwt.client.ui.FieldTable FieldIndxTable = null;

	/**
	 * These statics are not final, so they are assigned in textual order. They must stay above the
	 * static block, or the entries built there would read 0. The mask 0xFD clears only bit 0x02,
	 * which fcTransmissionMediaTbl labels Reserved.
	 */
	static int ifcTransmissionMediaCodeMask = 0xFD;
	/**
	 * 0xF0 keeps only bits 0x10 through 0x80, which are exactly the real keys of the Ethernet
	 * speed and type tables.
	 */
	static int iethernetTransmissionMediaCodeMask = 0xF0;
	/**
	 * 0xF5 is binary 11110101, so it clears bits 0x08 and 0x02. Those are the two bits fcSpeedTbl
	 * labels Reserved and fcSpeedCodeTbl maps to "-1".
	 */
	static int ifcSpeedCodeMask = 0xF5;
	
	// Lookup tables for transceiver table based printing.
	
	static 
	{
		// Runs once at class load. No method shown writes to these maps afterwards, so every later
		// call sees the same contents.
		OptionsTbl = new TreeMap();
		
		DiagMonitorTbl = new TreeMap();
		
		StatusCtrl110Tbl = new TreeMap();
		StatusCtrl111Tbl = new TreeMap();				
		StatusCtrl112Tbl = new TreeMap();
		StatusCtrl113Tbl = new TreeMap();				
		StatusCtrl116Tbl = new TreeMap();
		StatusCtrl117Tbl = new TreeMap();
		
		EnhancedOptTbl = new TreeMap();
				
		SFF8472Tble = new TreeMap();
		
		IdentifierTbl = new TreeMap();
		
		ExtIdentifierTbl = new TreeMap();

		ConnectorTbl = new TreeMap();
		
		EncodingTbl = new TreeMap();
		
		FieldIndxTable = new com.rennemex.qms.hba.gwt.client.ui.FieldTable();
		
		fcLinkLengthTbl = new TreeMap();
		fcTransmitterTechTbl = new TreeMap();
		fcTransmissionMediaTbl = new TreeMap();
		fcSpeedTbl = new TreeMap();		

		fcLinkLengthCodeTbl = new TreeMap();
		fcTransmitterTechCodeTbl = new TreeMap();
		fcTransmissionMediaCodeTbl = new TreeMap();
		fcSpeedCodeTbl = new TreeMap();		
		
		// Key 0x10000000 sorts after every real key in the TreeMap, and each scanning loop stops
		// when it reaches it. Its text, here "Reserved", is therefore never printed.
		EncodingTbl.put(new Integer(0x0),"Unspecified");
		EncodingTbl.put(new Integer(0x1),"8B10B");
		EncodingTbl.put(new Integer(0x2),"4B5B");
		EncodingTbl.put(new Integer(0x3),"NRZ");
		EncodingTbl.put(new Integer(0x4),"Manchester");
		EncodingTbl.put(new Integer(0x5),"SONET Scrambled");					
		EncodingTbl.put(new Integer(0x10000000),"Reserved");
				
		ConnectorTbl.put(new Integer(0x0),"Unknown or unspecified");
		ConnectorTbl.put(new Integer(0x1),"SC");
		ConnectorTbl.put(new Integer(0x2),"Fibre Channel Style 1 copper connector");
		ConnectorTbl.put(new Integer(0x3),"Fibre Channel Style 2 copper connector");
		ConnectorTbl.put(new Integer(0x4),"BNC/TNC");
		ConnectorTbl.put(new Integer(0x5),"Fibre Channel coaxial headers");
		ConnectorTbl.put(new Integer(0x6),"FibreJack");
		ConnectorTbl.put(new Integer(0x7),"LC");											
		ConnectorTbl.put(new Integer(0x8),"MT-RJ");
		ConnectorTbl.put(new Integer(0x9),"MU");
		ConnectorTbl.put(new Integer(0xA),"SG");		
		ConnectorTbl.put(new Integer(0xB),"Optical pigtail");
		ConnectorTbl.put(new Integer(0x20),"HSSDC II");		
		ConnectorTbl.put(new Integer(0x21),"Copper Pigtail");		
		ConnectorTbl.put(new Integer(0x10000000),"Reserved or Vendor specific");
		
		ExtIdentifierTbl.put(new Integer(0x00),"GBIC definition is not specified");
		ExtIdentifierTbl.put(new Integer(0x01),"GBIC is compliant with MOD_DEF 1");
		ExtIdentifierTbl.put(new Integer(0x02),"GBIC is compliant with MOD_DEF 2");
		ExtIdentifierTbl.put(new Integer(0x03),"GBIC is compliant with MOD_DEF 3");
		ExtIdentifierTbl.put(new Integer(0x04),"GBIC/SFP defined by serial ID only");
		ExtIdentifierTbl.put(new Integer(0x05),"GBIC is compliant with MOD_DEF 5");
		ExtIdentifierTbl.put(new Integer(0x06),"GBIC is compliant with MOD_DEF 6");
		ExtIdentifierTbl.put(new Integer(0x07),"GBIC is compliant with MOD_DEF 7");				
		ExtIdentifierTbl.put(new Integer(0x10000000),"Reserved");
		
		IdentifierTbl.put(new Integer(0x0),"Unknown or unspecified");
		IdentifierTbl.put(new Integer(0x01),"GBIC");
		IdentifierTbl.put(new Integer(0x02),"Module/connector soldered to motherboard");
		IdentifierTbl.put(new Integer(0x03),"SFP");		
		IdentifierTbl.put(new Integer(0x10000000),"Reserved or Vendor specific");

		// Codes 0x02 and 0x03 share the text "TBD". Any byte value without a key produces no text.
		SFF8472Tble.put(new Integer(0x00),"Digital diag not included or undefined");
		SFF8472Tble.put(new Integer(0x01),"Includes functionality of Rev 9.3 SFF-8472");
		SFF8472Tble.put(new Integer(0x02),"TBD");
		SFF8472Tble.put(new Integer(0x03),"TBD");
		SFF8472Tble.put(new Integer(0x10000000),"Not Defined");

		// A bit with no key here (0x01, 0x02, 0x04) is silently left out of the decoded text.
		EnhancedOptTbl.put(new Integer(0x08),"Soft RATE_SELECT ctrl & monitoring");
		EnhancedOptTbl.put(new Integer(0x10),"Soft RX_LOS monitoring");
		EnhancedOptTbl.put(new Integer(0x20),"Soft TX_FAULT monitoring");
		EnhancedOptTbl.put(new Integer(0x40),"Soft TX_DISABLE ctrl & monitoring");
		EnhancedOptTbl.put(new Integer(0x80),"Alarm/warning flags");
		EnhancedOptTbl.put(new Integer(0x10000000),"");
						
		// Bits 0x01 through 0x20 all read "Reserved Warning". Only the top two bits carry a named
		// warning.
		StatusCtrl117Tbl.put(new Integer(0x01),"Reserved Warning");
		StatusCtrl117Tbl.put(new Integer(0x02),"Reserved Warning");
		StatusCtrl117Tbl.put(new Integer(0x04),"Reserved Warning");
		StatusCtrl117Tbl.put(new Integer(0x08),"Reserved Warning");
		StatusCtrl117Tbl.put(new Integer(0x10),"Reserved Warning");
		StatusCtrl117Tbl.put(new Integer(0x20),"Reserved Warning");
		StatusCtrl117Tbl.put(new Integer(0x40),"RX Signal Power Low Warning");
		StatusCtrl117Tbl.put(new Integer(0x80),"RX Signal Power High Warning");
		StatusCtrl117Tbl.put(new Integer(0x10000000),"");
				
		StatusCtrl116Tbl.put(new Integer(0x01),"TX Signal Power Low Warning");
		StatusCtrl116Tbl.put(new Integer(0x02),"TX Signal Power High Warning");
		StatusCtrl116Tbl.put(new Integer(0x04),"TX Bias Low Warning");
		StatusCtrl116Tbl.put(new Integer(0x08),"TX Bias High Warning");
		StatusCtrl116Tbl.put(new Integer(0x10),"Vcc Low Warning");
		StatusCtrl116Tbl.put(new Integer(0x20),"Vcc High Warning");
		StatusCtrl116Tbl.put(new Integer(0x40),"Temp Low Warning");
		StatusCtrl116Tbl.put(new Integer(0x80),"Temp High Warning");
		StatusCtrl116Tbl.put(new Integer(0x10000000),"");
		
		// Only the top two bits of this byte are described. The other six produce no text.
		StatusCtrl113Tbl.put(new Integer(0x40),"RX Signal Power Low Alarm");
		StatusCtrl113Tbl.put(new Integer(0x80),"RX Signal Power High Alarm");		
		StatusCtrl113Tbl.put(new Integer(0x10000000),"");		

		StatusCtrl112Tbl.put(new Integer(0x01),"TX Signal Power Low Alarm");
		StatusCtrl112Tbl.put(new Integer(0x02),"TX Signal Power High Alarm");
		StatusCtrl112Tbl.put(new Integer(0x04),"TX Bias Low Alarm");
		StatusCtrl112Tbl.put(new Integer(0x08),"TX Bias High Alarm");
		StatusCtrl112Tbl.put(new Integer(0x10),"Vcc Low Alarm");
		StatusCtrl112Tbl.put(new Integer(0x20),"Vcc High Alarm");
		StatusCtrl112Tbl.put(new Integer(0x40),"Temp Low Alarm");
		StatusCtrl112Tbl.put(new Integer(0x80),"Temp High Alarm");
		StatusCtrl112Tbl.put(new Integer(0x10000000),"");
		
		// Bit 0x20 has no entry, so a set 0x20 in this byte is never reported.
		StatusCtrl110Tbl.put(new Integer(0x01),"Data_Ready_Bar");
		StatusCtrl110Tbl.put(new Integer(0x02),"LOS");
		StatusCtrl110Tbl.put(new Integer(0x04),"TX Fault");
		StatusCtrl110Tbl.put(new Integer(0x08),"Soft RX Rate Select");
		StatusCtrl110Tbl.put(new Integer(0x10),"RX Rate Select State");
		StatusCtrl110Tbl.put(new Integer(0x40),"Soft TX Disable");
		StatusCtrl110Tbl.put(new Integer(0x80),"TX Disable State");
		StatusCtrl110Tbl.put(new Integer(0x10000000),"");
		
		// Only the low four bits are described.
		StatusCtrl111Tbl.put(new Integer(0x01),"EWRAP Control Bit");
		StatusCtrl111Tbl.put(new Integer(0x02),"EWRAP FORWARD Control Bit");
		StatusCtrl111Tbl.put(new Integer(0x04),"OWRAP Control Bit");
		StatusCtrl111Tbl.put(new Integer(0x08),"OWRAP FORWARD Control Bit");
		StatusCtrl111Tbl.put(new Integer(0x10000000),"");

		DiagMonitorTbl.put(new Integer(0x04),"Address change required");
		DiagMonitorTbl.put(new Integer(0x08),"Power Measurement");
		DiagMonitorTbl.put(new Integer(0x10),"Externally Calibrated");
		DiagMonitorTbl.put(new Integer(0x20),"Internally Calibrated");
		DiagMonitorTbl.put(new Integer(0x40),"Digital diag monitoring");
		DiagMonitorTbl.put(new Integer(0x80),"Legacy diagnostic");
		DiagMonitorTbl.put(new Integer(0x10000000),"");					
		
		// Options Table.
		OptionsTbl.put(new Integer(0x02),"Signal Loss, as defined in SFP MSA");
		// Bit 0x01 has no key. A byte of 0x0A therefore lists only the 0x02 and 0x08 texts.
		OptionsTbl.put(new Integer(0x04),"Signal Loss, inverted from SFP MSA");
		OptionsTbl.put(new Integer(0x08),"TX_FAULT signal implemented");
		OptionsTbl.put(new Integer(0x10),"TX_DISABLE implemented & disables serial o/p");
		OptionsTbl.put(new Integer(0x20),"RATE_SELECT implemented");	
		OptionsTbl.put(new Integer(0x10000000),"");
		
		// FC link length table:
		fcLinkLengthTbl.put(new Integer(0x01),"Electrical inter-close (EL)");
		fcLinkLengthTbl.put(new Integer(0x02),"Longwave laster (LC)");
		fcLinkLengthTbl.put(new Integer(0x04),"Reserved");
		fcLinkLengthTbl.put(new Integer(0x08),"Reserved");				
		fcLinkLengthTbl.put(new Integer(0x10),"long distance (L)");
		fcLinkLengthTbl.put(new Integer(0x20),"intermediate distance (I)");
		fcLinkLengthTbl.put(new Integer(0x40),"short distance (S)");
		fcLinkLengthTbl.put(new Integer(0x80),"very long distance (V)");
		fcLinkLengthTbl.put(new Integer(0x10000000),"");

		// FC link length code table:
		fcLinkLengthCodeTbl.put(new Integer(0x01),"EL");
		// Keys 0x04 and 0x08 map to "-1", matching the two "Reserved" descriptions above.
		fcLinkLengthCodeTbl.put(new Integer(0x02),"LC");
		fcLinkLengthCodeTbl.put(new Integer(0x04),"-1");
		fcLinkLengthCodeTbl.put(new Integer(0x08),"-1");				
		fcLinkLengthCodeTbl.put(new Integer(0x10),"L");
		fcLinkLengthCodeTbl.put(new Integer(0x20),"I");
		fcLinkLengthCodeTbl.put(new Integer(0x40),"S");
		fcLinkLengthCodeTbl.put(new Integer(0x80),"V");
		fcLinkLengthCodeTbl.put(new Integer(0x10000000),"");
				
		// FC transmitter technology table:
		fcTransmitterTechTbl.put(new Integer(0x01),"Electrical inter-close (EL)");
		// When PrintByteTableData decodes "FC Transmitter Tech", it also sets bits 0x01 and 0x02
		// from the low two bits of the preceding buffer byte.
		fcTransmitterTechTbl.put(new Integer(0x02),"Longwave laser (LC)");
		fcTransmitterTechTbl.put(new Integer(0x04),"Passive copper cable with embedded SFP ends");	
		fcTransmitterTechTbl.put(new Integer(0x08),"Active copper cable with embedded SFP ends");
		fcTransmitterTechTbl.put(new Integer(0x10),"Longwave laser (LL)");
		fcTransmitterTechTbl.put(new Integer(0x20),"Shortwave laser w/ OFC (SL)");
		fcTransmitterTechTbl.put(new Integer(0x40),"Shortwave laser w/o OFC (SN)");
		fcTransmitterTechTbl.put(new Integer(0x80),"Electrical intra-close (EL)");
		fcTransmitterTechTbl.put(new Integer(0x10000000),"");
										
		// FC transmitter technology code table:
		fcTransmitterTechCodeTbl.put(new Integer(0x01),"-1");
		// The four lowest bits have no code. BuildMediaType keeps the last match in ascending key
		// order, so a byte with only 0x04 set gives "-1", while 0x44 gives "SN".
		fcTransmitterTechCodeTbl.put(new Integer(0x02),"-1");
		fcTransmitterTechCodeTbl.put(new Integer(0x04),"-1");
		fcTransmitterTechCodeTbl.put(new Integer(0x08),"-1");
		fcTransmitterTechCodeTbl.put(new Integer(0x10),"LL");
		fcTransmitterTechCodeTbl.put(new Integer(0x20),"SL");
		fcTransmitterTechCodeTbl.put(new Integer(0x40),"SN");
		fcTransmitterTechCodeTbl.put(new Integer(0x80),"EL");
		fcTransmitterTechCodeTbl.put(new Integer(0x10000000),"");
						
		// FC transmitter transmission media table:

		fcTransmissionMediaTbl.put(new Integer(0x80),"Twin Axial Pair (TW)");
		// These entries are inserted in descending order, but a TreeMap always iterates ascending.
		// Bit 0x01 (Single Mode) is therefore checked first and 0x80 last.
		fcTransmissionMediaTbl.put(new Integer(0x40),"Shielded Twisted Pair (TP)");		
		fcTransmissionMediaTbl.put(new Integer(0x20),"Miniature Coax (MI)");
		fcTransmissionMediaTbl.put(new Integer(0x10),"Video Coax (TV)");
		
		// The description table and the code table use the same keys, so a bit's long text and
		// short code stay paired.
		fcTransmissionMediaTbl.put(new Integer(0x08),"Multi-mode 62.5m (M6)");
		fcTransmissionMediaTbl.put(new Integer(0x04),"Multi-mode 50m (M5)");
		fcTransmissionMediaTbl.put(new Integer(0x02),"Reserved");		
		fcTransmissionMediaTbl.put(new Integer(0x01),"Single Mode (SM)");
		fcTransmissionMediaTbl.put(new Integer(0x10000000),"");
														
		// FC transmitter transmission media code table:
		fcTransmissionMediaCodeTbl.put(new Integer(0x80),"TW");
		fcTransmissionMediaCodeTbl.put(new Integer(0x40),"TP");		
		fcTransmissionMediaCodeTbl.put(new Integer(0x20),"MI");
		fcTransmissionMediaCodeTbl.put(new Integer(0x10),"TV");
		
		fcTransmissionMediaCodeTbl.put(new Integer(0x08),"M6");
		fcTransmissionMediaCodeTbl.put(new Integer(0x04),"M5");
		fcTransmissionMediaCodeTbl.put(new Integer(0x02),"-1");		
		fcTransmissionMediaCodeTbl.put(new Integer(0x01),"SM");
		fcTransmissionMediaCodeTbl.put(new Integer(0x10000000),"");
																
		// FC speed table:
		fcSpeedTbl.put(new Integer(0x80),"1200 MBytes/Sec");
		// Key order is not speed order: 0x20 is 1600 while 0x80 is 1200.
		fcSpeedTbl.put(new Integer(0x40),"800 MBytes/Sec");
		
		fcSpeedTbl.put(new Integer(0x20),"1600 MBytes/Sec");
		fcSpeedTbl.put(new Integer(0x10),"400 MBytes/Sec");
		fcSpeedTbl.put(new Integer(0x08),"Reserved");
		fcSpeedTbl.put(new Integer(0x04),"200 MBytes/Sec");
		fcSpeedTbl.put(new Integer(0x02),"Reserved");		
		fcSpeedTbl.put(new Integer(0x01),"100 MBytes/Sec");
		fcSpeedTbl.put(new Integer(0x10000000),"");

		// Ethernet speed table:
		ethernetSpeedTbl.put(new Integer(0x80),"Reserved");
		ethernetSpeedTbl.put(new Integer(0x40),"10 Gbit/Sec");		
		ethernetSpeedTbl.put(new Integer(0x20),"10 Gbit/Sec");
		ethernetSpeedTbl.put(new Integer(0x10),"10 Gbit/Sec");
		ethernetSpeedTbl.put(new Integer(0x10000000),"");

		// Ethernet type table:
		ethernetTypeTbl.put(new Integer(0x80),"Reserved");
		ethernetTypeTbl.put(new Integer(0x40),"10G Base-LRM");		
		ethernetTypeTbl.put(new Integer(0x20),"10G Base-LR");
		ethernetTypeTbl.put(new Integer(0x10),"10G Base-SR");
		ethernetTypeTbl.put(new Integer(0x10000000),"");
		
		// FC speed code table:
		fcSpeedCodeTbl.put(new Integer(0x80),"1200");
		// Example with the 0xF5 mask: for a byte of 0xA0, PrintByteTableDataCode matches 0x20
		// ("1600") and then 0x80 ("1200"). It keeps the later one and returns "1200".
		fcSpeedCodeTbl.put(new Integer(0x40),"800");
		
		fcSpeedCodeTbl.put(new Integer(0x20),"1600");
		fcSpeedCodeTbl.put(new Integer(0x10),"400");

		// Keys 0x08 and 0x02 are the bits cleared by ifcSpeedCodeMask, so their "-1" appears only
		// through an entry without that mask.
		fcSpeedCodeTbl.put(new Integer(0x08),"-1");
		fcSpeedCodeTbl.put(new Integer(0x04),"200");
		fcSpeedCodeTbl.put(new Integer(0x02),"-1");
		
		fcSpeedCodeTbl.put(new Integer(0x01),"100");
		fcSpeedCodeTbl.put(new Integer(0x10000000),"");
		
		// Ethernet speed code table:
		ethernetSpeedCodeTbl.put(new Integer(0x80),"-1");
		// The three 10 Gbit bits share the code "1000", and 0x80 maps to "-1".
		ethernetSpeedCodeTbl.put(new Integer(0x40),"1000");
		ethernetSpeedCodeTbl.put(new Integer(0x20),"1000");
		ethernetSpeedCodeTbl.put(new Integer(0x10),"1000");

		fcSpeedCodeTbl.put(new Integer(0x10000000),"");						
		
		// filling in the field index table.
		FieldIndxTable.put(new Integer(-2),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(-2,"Optical Transceiver Digital Diagnostic Data:",null,0,92));
		// Header rows with no value table. Their negative keys sort before offset 0, and offsets
		// -2 and -1 are below any non-negative BufSize, so a scan never stops on them.
		FieldIndxTable.put(new Integer(-1),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(-1,"\nAddress A0",null,0,92));		
		
		// The label string is what GetFieldEntry and GetFieldString match, ignoring case.
		// BuildMediaType looks up "FC Speed", "FC Transmission Media", "FC Transmitter Tech", "FC
		// Link Length" and "Ethernet Speed" by name, so renaming any of these labels breaks it.
		FieldIndxTable.put(new Integer(0x00),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x00,"Identifier",IdentifierTbl,1,95));
		FieldIndxTable.put(new Integer(0x01),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x01,"Ext. Identifier",ExtIdentifierTbl,1,95));
		FieldIndxTable.put(new Integer(0x02),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x02,"Connector",ConnectorTbl,1,95));
		// The seven-argument entries here and at 0x09 and 0x0A add a mask and a trailing 1.
		// PrintByteTableData lists every set bit when m_iDecode is 1, and otherwise matches the
		// whole masked byte against one key.
		FieldIndxTable.put(new Integer(0x03),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x03,"Ethernet Speed",ethernetSpeedTbl,1,95, iethernetTransmissionMediaCodeMask,1));
		FieldIndxTable.put(new Integer(0x04),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x04,"Compliance",null,3,99));
		
		FieldIndxTable.put(new Integer(0x06),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x07,"FC Link Length",fcLinkLengthTbl,1,95));
		FieldIndxTable.put(new Integer(0x08),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x08,"FC Transmitter Tech",fcTransmitterTechTbl,1,95));
		FieldIndxTable.put(new Integer(0x09),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x09,"FC Transmission Media",fcTransmissionMediaTbl,1,95, ifcTransmissionMediaCodeMask,1));
		FieldIndxTable.put(new Integer(0x0A),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x0A,"FC Speed",fcSpeedTbl,1,95, ifcSpeedCodeMask,1));
		FieldIndxTable.put(new Integer(0x0B),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x0B,"Encoding",EncodingTbl,1,95));
		
		FieldIndxTable.put(new Integer(0x0C),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x0C,"BR, Nominal",null,1,99));				
		FieldIndxTable.put(new Integer(0x0D),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x0D,"",null,1,93));		
		FieldIndxTable.put(new Integer(0x0E),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x0E,"Length (9um) - km",null,1,99));		
		FieldIndxTable.put(new Integer(0x0F),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x0F,"Length (9um)",null,1,99));
		FieldIndxTable.put(new Integer(0x10),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x10,"Length (50um)",null,1,99));		
		FieldIndxTable.put(new Integer(0x11),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x11,"Length (62.5um)",null,1,99));
		FieldIndxTable.put(new Integer(0x12),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x12,"Length (Copper)",null,1,99));		
		FieldIndxTable.put(new Integer(0x13),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x13,"",null,1,93));
		
		// Keys step by the preceding entry's fourth argument. Vendor name is at 0x14 with 16, so
		// the next key is 0x14 + 16 = 0x24.
		FieldIndxTable.put(new Integer(0x14),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x14,"Vendor name",null,16,100));
		FieldIndxTable.put(new Integer(0x24),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x24,"",null,1,93));
		FieldIndxTable.put(new Integer(0x25),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x25,"Vendor OUI",null,3,99));
		FieldIndxTable.put(new Integer(0x28),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x28,"Vendor PN",null,16,100));
		FieldIndxTable.put(new Integer(0x38),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x38,"Vendor rev",null,4,100));
		FieldIndxTable.put(new Integer(0x3C),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x3C,"Wavelength",null,2,98));
		FieldIndxTable.put(new Integer(0x3E),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x3E,"",null,1,93));
		FieldIndxTable.put(new Integer(0x3F),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x3F,"CC_BASE",null,1,99));
		
		FieldIndxTable.put(new Integer(0x40),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x40,"",null,1,93));
		
		// The entries with value tables built for single bits (Options, Diag Monitoring Type,
		// Enhanced Options and the Status/Control bytes) all use 94 as their last argument.
		FieldIndxTable.put(new Integer(0x41),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x41,"Options:",OptionsTbl,1,94));
		
		FieldIndxTable.put(new Integer(0x42),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x42,"BR, max",null,1,99));
		FieldIndxTable.put(new Integer(0x43),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x43,"BR, min",null,1,99));
		FieldIndxTable.put(new Integer(0x44),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x44,"Vendor SN",null,16,100));
		FieldIndxTable.put(new Integer(0x54),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x54,"Date code",null,8,100));
		FieldIndxTable.put(new Integer(0x5C),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x5C,"Diag Monitoring Type:",DiagMonitorTbl,1,94));
		FieldIndxTable.put(new Integer(0x5D),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x5D,"Enhanced Options:",EnhancedOptTbl,1,94));
		FieldIndxTable.put(new Integer(0x5E),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x5E,"SFF-8472 Compliance",SFF8472Tble,1,95));
		FieldIndxTable.put(new Integer(0x5F),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x5F,"CC_EXT",null,1,99));
		FieldIndxTable.put(new Integer(0x60),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x60,"Vendor Specific",null,32,99));

		// Header row for the second half of the buffer. Fields from 0x100 up are read only when
		// BufSize exceeds their offsets. If keys are visited in ascending order, a 256-byte buffer
		// ends the scan at 0x100, because 256 is not below 256.
		FieldIndxTable.put(new Integer(0xFF),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0xFF,"\nAddress A2",null, 0,92));
		
		// Each threshold entry takes two bytes, so keys advance by 2 from 0x100 to 0x126.
		FieldIndxTable.put(new Integer(0x100),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x100,"Temp High Alarm",null,2, 98));
		FieldIndxTable.put(new Integer(0x102),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x102,"Temp Low Alarm",null,2,98));

		FieldIndxTable.put(new Integer(0x104),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x104,"Temp High Warning",null,2, 98));
		FieldIndxTable.put(new Integer(0x106),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x106,"Temp Low Warning",null,2,98));

		FieldIndxTable.put(new Integer(0x108),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x108,"Voltage High Alarm",null,2, 98));
		FieldIndxTable.put(new Integer(0x10A),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x10A,"Voltage Low Alarm",null,2,98));

		FieldIndxTable.put(new Integer(0x10C),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x10C,"Voltage High Warning",null,2, 98));
		FieldIndxTable.put(new Integer(0x10E),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x10E,"Voltage Low Warning",null,2,98));

		FieldIndxTable.put(new Integer(0x110),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x110,"Bias High Alarm",null,2, 98));
		FieldIndxTable.put(new Integer(0x112),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x112,"Bias Low Alarm",null,2,98));

		FieldIndxTable.put(new Integer(0x114),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x114,"Bias High Warning",null,2, 98));
		FieldIndxTable.put(new Integer(0x116),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x116,"Bias Low Warning",null,2,98));

		FieldIndxTable.put(new Integer(0x118),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x118,"TX Signal Power High Alarm",null,2, 98));
		FieldIndxTable.put(new Integer(0x11A),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x11A,"TX Signal Power Low Alarm",null,2,98));

		FieldIndxTable.put(new Integer(0x11C),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x11C,"TX Signal Power High Warning",null,2, 98));
		FieldIndxTable.put(new Integer(0x11E),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x11E,"TX Signal Power Low Warning",null,2,98));

		FieldIndxTable.put(new Integer(0x120),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x120,"RX Signal Power High Alarm",null,2, 98));
		FieldIndxTable.put(new Integer(0x122),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x122,"RX Signal Power Low Alarm",null,2,98));

		FieldIndxTable.put(new Integer(0x124),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x124,"RX Signal Power High Warning",null,2, 98));
		FieldIndxTable.put(new Integer(0x126),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x126,"RX Signal Power Low Warning",null,2,98));

		// Unlabelled span of 16 bytes (0x128 to 0x137). An empty label can only match a search for
		// "".
		FieldIndxTable.put(new Integer(0x128),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x128,"",null,16,93));

		// Five four-byte entries, 0x138 through 0x148, each 4 apart.
		FieldIndxTable.put(new Integer(0x138),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x138,"Rx_PWR(4)",null,4,97));
		FieldIndxTable.put(new Integer(0x13C),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x13C,"Rx_PWR(3)",null,4,97));
		FieldIndxTable.put(new Integer(0x140),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x140,"Rx_PWR(2)",null,4,97));
		FieldIndxTable.put(new Integer(0x144),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x144,"Rx_PWR(1)",null,4,97));
		FieldIndxTable.put(new Integer(0x148),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x148,"Rx_PWR(0)",null,4,97));
				
		FieldIndxTable.put(new Integer(0x14C),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x14C,"Tx_I(Slope)",null,2, 98));
		FieldIndxTable.put(new Integer(0x14E),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x14E,"Tx_I(Offset)",null,2,98));

		FieldIndxTable.put(new Integer(0x150),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x150,"Tx_PWR(Slope)",null,2, 98));
		FieldIndxTable.put(new Integer(0x152),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x152,"Tx_PWR(Offset)",null,2,98));

		FieldIndxTable.put(new Integer(0x154),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x154,"T(Slope)",null,2, 98));
		FieldIndxTable.put(new Integer(0x156),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x156,"T(Offset)",null,2,98));

		FieldIndxTable.put(new Integer(0x158),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x158,"V(Slope)",null,2, 98));
		FieldIndxTable.put(new Integer(0x15A),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x15A,"V(Offset)",null,2,98));
		
		// Unlabelled three-byte span from 0x15C to 0x15E, just before the checksum byte at 0x15F.
		FieldIndxTable.put(new Integer(0x15C),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x15C,"",null,3,93));
		
		FieldIndxTable.put(new Integer(0x15F),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x15F,"Checksum",null,1,99));
		
		// Each reading is split into separate one-byte MSB and LSB entries, so a caller must
		// combine the two bytes itself.
		FieldIndxTable.put(new Integer(0x160),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x160,"Temperature MSB",null,1,99));
		FieldIndxTable.put(new Integer(0x161),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x161,"Temperature LSB",null,1,99));

		FieldIndxTable.put(new Integer(0x162),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x162,"Vcc MSB",null,1,99));
		FieldIndxTable.put(new Integer(0x163),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x163,"Vcc LSB",null,1,99));

		FieldIndxTable.put(new Integer(0x164),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x164,"TX Bias MSB",null,1,99));
		FieldIndxTable.put(new Integer(0x165),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x165,"TX Bias LSB",null,1,99));

		FieldIndxTable.put(new Integer(0x166),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x166,"TX Signal Power MSB",null,1,99));
		FieldIndxTable.put(new Integer(0x167),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x167,"TX Signal Power LSB",null,1,99));

		FieldIndxTable.put(new Integer(0x168),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x168,"RX Signal Power MSB",null,1,99));
		FieldIndxTable.put(new Integer(0x169),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x169,"RX Signal Power LSB",null,1,99));

		FieldIndxTable.put(new Integer(0x16A),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x16A,"Reserved MSB",null,1,99));
		FieldIndxTable.put(new Integer(0x16B),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x16B,"Reserved LSB",null,1,99));

		FieldIndxTable.put(new Integer(0x16C),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x16C,"Reserved MSB",null,1,99));
		FieldIndxTable.put(new Integer(0x16D),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x16D,"Reserved LSB",null,1,99));
		
		// Only the first of these status rows has a label. A label search can find 0x16E, but
		// never 0x16F, 0x170, 0x171, 0x174 or 0x175.
		FieldIndxTable.put(new Integer(0x16E),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x16E,"Status/Control Bits:",StatusCtrl110Tbl,1,94));
		FieldIndxTable.put(new Integer(0x16F),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x16F,"",StatusCtrl111Tbl,1,94));
		FieldIndxTable.put(new Integer(0x170),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x170,"",StatusCtrl112Tbl,1,94));
		FieldIndxTable.put(new Integer(0x171),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x171,"",StatusCtrl113Tbl,1,94));

		// Blank one-byte rows fill the offsets between the status tables.
		FieldIndxTable.put(new Integer(0x172),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x172,"",null,1,93));
		FieldIndxTable.put(new Integer(0x173),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x173,"",null,1,93));

		FieldIndxTable.put(new Integer(0x174),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x174,"",StatusCtrl116Tbl,1,94));
		FieldIndxTable.put(new Integer(0x175),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x175,"",StatusCtrl117Tbl,1,94));

		FieldIndxTable.put(new Integer(0x176),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x176,"",null,1,93));
		FieldIndxTable.put(new Integer(0x177),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x177,"",null,1,93));

		// This label is also used at 0x60. A label search returns whichever of the two it visits
		// first.
		FieldIndxTable.put(new Integer(0x178),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x178,"Vendor Specific",null,8,99));
		
		// End marker with a null label and a huge offset. The scan loops break as soon as they
		// fetch this key, so equalsIgnoreCase is never called on its null label.
		FieldIndxTable.put(new Integer(0x10000000),new com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry(0x10000000,null,null,0,99));
													
	}

	/**
	 * Each code lookup keeps the highest matching key. Example: speed byte 0x10, media 0x04, tech
	 * 0x40 and link 0x20 give "400-M5-SN-I" when the masks let those bits through. A field whose
	 * lookup yields nothing leaves an empty slot between dashes, such as "400---".
	 */
	public static String BuildMediaType(byte[] Buf, int BufSize)
	{
		String mediaString = "";		
 					 
		// Get FC speed from the table.				
		mediaString = mediaString + PrintByteTableDataCode(GetFieldEntry(Buf, BufSize, "FC Speed"), Buf, fcSpeedCodeTbl);

		// The dashes are appended even after an empty lookup. That is what lets the "---" test
		// below detect that all four FC lookups found nothing.
		mediaString = mediaString + "-";
		
		// Get FC Transmission Media from the table.
		mediaString = mediaString + PrintByteTableDataCode(GetFieldEntry(Buf, BufSize, "FC Transmission Media"), Buf, fcTransmissionMediaCodeTbl);
		
		mediaString = mediaString + "-";
		
		// Get Transmitter Tech from the table.
		mediaString = mediaString + PrintByteTableDataCode(GetFieldEntry(Buf, BufSize, "FC Transmitter Tech"), Buf, fcTransmitterTechCodeTbl);

		mediaString = mediaString + "-";
				
		// Get FC Link Length from the table.
		mediaString = mediaString + PrintByteTableDataCode(GetFieldEntry(Buf, BufSize, "FC Link Length"), Buf, fcLinkLengthCodeTbl);
		
		// Get Ethernet Type from the table when no FC media was found.
		if (mediaString.equalsIgnoreCase("---"))
		{			
			// This replaces the string instead of appending to it, so the FC dashes are dropped.
			// For example, an Ethernet byte of 0x20 becomes "10G Base-LR" after the 0xF0 mask. If
			// that also matches nothing, the result is "".
			mediaString = PrintByteTableDataCode(GetFieldEntry(Buf, BufSize, "Ethernet Speed"), Buf, ethernetTypeTbl);
		}		
		
		return mediaString;
	}
	/**
	 * Finds the first entry whose label matches fieldString, ignoring case, and decodes it by
	 * m_iType. Type 95 goes through the entry's own value table, and type 100 is read as trimmed
	 * ASCII. Any other type, no match, or a scan stopped by BufSize returns "". For example,
	 * "Vendor name" returns the bytes at 0x14 with padding removed.
	 */
	public static String GetFieldString(byte[] Buf, int BufSize, String fieldString)
	{
		String fieldValueString = "";
		
		// The scan follows whatever order FieldIndxTable's key set yields. It ends properly only
		// if 0x10000000 is the last key that order reaches.
		Set set = FieldIndxTable.keySet();
		Iterator iter = set.iterator();

		Integer entryOffsetInteger = null;
		if (iter.hasNext())
			entryOffsetInteger = (Integer) iter.next();
		
		// The first entry is fetched before the loop, so the loop body always starts with a
		// non-marker entry when the table begins with the -2 header.
		com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry entry = (com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry) FieldIndxTable.get(entryOffsetInteger);
		
		// The scan stops at the first entry whose offset is not below BufSize, so fields beyond
		// the supplied data are never decoded.
		while (entry.m_iOffset < BufSize)
		{
			if (entry.m_DescrString.equalsIgnoreCase(fieldString) == true)
			{
				switch (entry.m_iType)
				{						
					// Type 95 is used by the fields decoded through a table: Identifier, Ext.
					// Identifier, Connector, Ethernet Speed, the FC fields, Encoding and SFF-8472
					// Compliance.
					case 95:
						fieldValueString = PrintByteTableData(entry, Buf);
						break;
					case 100:
						fieldValueString = PrintAsciiData(entry, Buf);														
						break;
					// Matched fields of any other type, such as the type-99 numeric fields, leave
					// the result as "".
					default:
						break;
				}			
				// Leaves at the first label match, so duplicate labels such as "Vendor Specific"
				// resolve to whichever entry is visited first.
				break;
			}			
			// When the iterator is exhausted, the key stays unchanged and the same entry is
			// fetched again.
			if (iter.hasNext())
				entryOffsetInteger = (Integer) iter.next();
			
			if (entryOffsetInteger != null)
				entry = (com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry) FieldIndxTable.get(entryOffsetInteger);
			
			// Breaking as soon as the end-marker key is fetched keeps that entry's null label out
			// of the comparison at the top of the loop.
			if ((entryOffsetInteger != null) && (entryOffsetInteger.equals(new Integer(0x10000000))))
			{
				break;
			}
		}
		
		return fieldValueString;
	}
		
	/**
	 * Runs the same scan as GetFieldString but returns the entry itself. With no match it returns
	 * the entry the scan stopped on, which is the end-marker entry or the first entry at or past
	 * BufSize, never null. BuildMediaType passes the result straight to PrintByteTableDataCode.
	 */
	public static com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry GetFieldEntry(byte[] Buf, int BufSize, String fieldString)
	{		
		Set set = FieldIndxTable.keySet();
		Iterator iter = set.iterator();

		Integer entryOffsetInteger = null;
		if (iter.hasNext())
			entryOffsetInteger = (Integer) iter.next();
		
		com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry entry = (com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry) FieldIndxTable.get(entryOffsetInteger);		
		// Negative header offsets always pass this test. The end marker's offset, 0x10000000,
		// fails it for any realistic BufSize.
		while (entry.m_iOffset < BufSize)
		{
			if (entry.m_DescrString.equalsIgnoreCase(fieldString) == true)
			{
				break;
			}			
			if (iter.hasNext())
				entryOffsetInteger = (Integer) iter.next();
			
			if (entryOffsetInteger != null)
				entry = (com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry) FieldIndxTable.get(entryOffsetInteger);
			
			// The break follows the fetch, so the returned entry can be the marker entry, with its
			// null label and 0x10000000 offset.
			if ((entryOffsetInteger != null) && (entryOffsetInteger.equals(new Integer(0x10000000))))
			{
				break;
			}
		}
		
		return entry;
	}
	
	/**
	 * Copies m_iLength bytes from m_iOffset and returns them as a trimmed string. A null entry
	 * returns "".
	 */
	public static String PrintAsciiData(com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry IndxTbl, byte[] Buf)
	{
		String FieldString = "";
		// A fixed 32-byte scratch array. If m_iLength is over 32, or offset plus length runs past
		// Buf, arraycopy throws IndexOutOfBoundsException. Bytes beyond m_iLength stay 0.
		byte FieldStr[] = new byte[32];

		if (IndxTbl == null)
			return FieldString;
		
		System.arraycopy(Buf, IndxTbl.m_iOffset, FieldStr, 0, IndxTbl.m_iLength);		
		// The String(byte[]) constructor uses the platform default charset. trim() removes leading
		// and trailing characters at or below space, which strips both the zero fill and any space
		// padding. For example, "ABC" followed by spaces and zeros becomes "ABC".
		FieldString = new String(FieldStr).trim();
		
		return FieldString;
	}
		
	// Return the value of a field.
	public static String PrintByteTableDataCode(com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry IndxTbl, byte[] Buf, TreeMap DataTable)
	{
		// Returns a single code rather than a list. Keys are walked in ascending order, and every
		// key sharing a bit with (byte & mask) overwrites valueString, so the highest matching key
		// wins. Example: byte 0x14 with mask 0xF5 in fcSpeedCodeTbl matches 0x04 ("200") and then
		// 0x10 ("400"), returning "400". The DataTable argument is used, not the entry's own
		// table.
		String valueString = "";
		
		if (IndxTbl == null)
			return valueString;
			
		// A null table, or a byte with no matching bit, leaves the result as "".
		if (DataTable != null)
		{
			Set valueSet = DataTable.keySet();
			Iterator iter = valueSet.iterator();
			Integer valueInteger = null;

			while (iter.hasNext())
			{
				valueInteger = (Integer) iter.next();
				
				// Stops at the end marker so its text is never returned. Any keys above it would
				// be skipped.
				if (valueInteger.equals(new Integer(0x10000000)))
					break;
				
				// Handling the case where the code is mixed in an existing byte.
				if ((Buf[IndxTbl.m_iOffset] & IndxTbl.m_iMask & valueInteger.intValue()) > 0)
				{
		 			valueString = (String) DataTable.get(valueInteger);
				}										
			}
		}						
		return valueString;
	}

	// Return the value of a field.
	public static String PrintByteTableData(com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry IndxTbl, byte[] Buf)
	{		
		// Decodes the byte at m_iOffset through the entry's own value table and returns "" for a
		// null entry, a null table or no match.
		StringBuffer valueString = new StringBuffer("");
		
		if (IndxTbl == null)
			return valueString.toString();
						
		// Buf[m_iOffset] is a signed byte. The & with the mask and the keys, which are all at most
		// 0x80, keeps each comparison within 0 to 0xFF.
		byte cmpByte = Buf[IndxTbl.m_iOffset];
				
		TreeMap DataTable = (TreeMap) IndxTbl.m_LookupObject;
		
		// For "FC Transmitter Tech" only, bits 0x01 and 0x02 of the compared byte also take the
		// low two bits of the preceding byte, so m_iOffset must be at least 1. Example: preceding
		// byte 0x01 and this byte 0x20 give 0x21, which lists "Electrical inter-close (EL),
		// Shortwave laser w/ OFC (SL)" when the mask keeps both bits.
		if (IndxTbl.m_DescrString.equalsIgnoreCase("FC Transmitter Tech") == true)
		{
			cmpByte = (byte) (cmpByte |(Buf[IndxTbl.m_iOffset - 1] & 0x03));
		}
		
		if (DataTable != null)
		{
			Set valueSet = DataTable.keySet();
			Iterator iter = valueSet.iterator();
			boolean bFirstPrint = true;
			
			while (iter.hasNext())
			{
				Integer valueInteger = (Integer) iter.next();
				if (valueInteger.equals(new Integer(0x10000000)))
					break;
				
				// With decode 1, every key sharing a bit with (byte & mask) is listed in ascending
				// key order.
				if (IndxTbl.m_iDecode == 1)
				{
					// Handling the case where the code is mixed in an existing byte.
					if ((cmpByte & IndxTbl.m_iMask & valueInteger.intValue()) > 0)
					{
						// bFirstPrint puts ", " only between items, never before the first one.
						if (bFirstPrint)
						{
							bFirstPrint = false;
							valueString.append(DataTable.get(valueInteger));
						}
						else
						{
							valueString.append(", ");
							valueString.append(DataTable.get(valueInteger));							
						}														
					}
				}
				else
				{					
					// Without decode 1, the whole masked byte must equal a key. The keys are
					// distinct, so at most one text is added and no comma appears. For example,
					// Connector byte 0x07 gives "LC" with a mask of 0xFF, and 0x22 gives "".
					if ((cmpByte & IndxTbl.m_iMask) == valueInteger.intValue())
					{
						if (bFirstPrint)
						{
							bFirstPrint = false;
							valueString.append(DataTable.get(valueInteger));
						}
						else
						{
							valueString.append(", ");
							valueString.append(DataTable.get(valueInteger));							
						}																			
					}
				}
			}
		}
		return valueString.toString();
	}

	// Return the value of bytes in hex form.
	public static String PrintByteData(com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry IndxTbl, byte[] Buf, int DataSize)
	{
		// Builds the label, then ": 0x", then DataSize bytes from m_iOffset, two lowercase hex
		// digits each, in buffer order. For example, Wavelength bytes 0x03 0x52 with DataSize 2
		// give "Wavelength: 0x0352". IndxTbl must be non-null and offset plus DataSize must fit in
		// Buf.
		StringBuffer valueString = new StringBuffer();
				
		valueString.append(IndxTbl.m_DescrString);
		valueString.append(": ");
		valueString.append("0x");		

		for (int Cnt=0; Cnt < DataSize; Cnt++)			
		{
			// & 0xFF turns the signed byte into 0 to 255, so 0xFA prints as "fa" and not
			// "fffffffa". Values below 0x10 give one digit, so the else branch pads a leading 0.
			if (Integer.toHexString(Buf[IndxTbl.m_iOffset + Cnt] & 0xFF).length() == 2)
			{
				valueString.append(Integer.toHexString(Buf[IndxTbl.m_iOffset + Cnt] & 0xFF));
			}
			else
			{
				valueString.append("0");
				valueString.append(Integer.toHexString(Buf[IndxTbl.m_iOffset + Cnt] & 0xFF));
			}
		}
		
		return valueString.toString();
	}

	/**
	 * Returns null, not "", for a null entry. Otherwise it returns the label and a newline, then
	 * one item per bit key.
	 */
	public String PrintBitTableData (com.rennemex.qms.hba.gwt.client.ui.FieldTableEntry IndxTbl, byte[] Buf)
	{
		StringBuffer valueString = new StringBuffer();

		if (IndxTbl == null)
			return null;
						
		// The raw byte is tested against each key, and m_iMask is not applied here.
		TreeMap DataTable = (TreeMap) IndxTbl.m_LookupObject;
		
		valueString.append(IndxTbl.m_DescrString);
		valueString.append("\n");
		
		if (DataTable != null)
		{
			Set valueSet = DataTable.keySet();
			Iterator iter = valueSet.iterator();

			Integer valueInteger = null;
			if (iter.hasNext())
				valueInteger = (Integer) iter.next();
			
			// hasNext() is checked before the current key is printed. The end marker is the last
			// TreeMap key, so every key below it is printed and the loop stops once the marker
			// becomes current. A table holding only the marker prints just the label.
			while (iter.hasNext() && (valueInteger != null) && (!valueInteger.equals(new Integer(0x10000000))))
			{
				valueString.append("                      ");
				valueString.append("-");
				valueString.append(DataTable.get(valueInteger));
				valueString.append(": 0x");

				// Each item is 22 spaces, "-", the bit's text, ": 0x" and then 1 or 0. Example: an
				// Options byte of 0x0A prints 1 for 0x02 and 0x08, and 0 for 0x04, 0x10 and 0x20.
				if ((Buf[IndxTbl.m_iOffset] & valueInteger.intValue()) != 0)
					valueString.append("1");
				else
					valueString.append("0");
				
				// This advance is safe because the loop condition already confirmed hasNext().
				valueInteger = (Integer) iter.next();
			}					
		}
		
		return valueString.toString();
	}
}
