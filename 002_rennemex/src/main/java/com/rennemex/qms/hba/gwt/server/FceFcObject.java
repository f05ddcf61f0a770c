/*
 * Decodes one captured Fibre Channel frame, held as 32-bit words, into display forms. The
 * constructors split the words after the inherited record header into a six-word FC header and a
 * payload buffer, and every later method reads only those two arrays. buildHeaderMap turns header
 * fields into a name-to-hex map, and buildRawPayload lists every word as hex. buildPayloadMap
 * renders a tree: it walks the six header words, then hands off on the TYPE byte to the BLS or ELS
 * decoders. An ELS ACC frame searches earlier records of the same list for its request, whose
 * command byte picks the decoder, and every decoder keeps its addNode and closeNode calls paired
 * so the shared tree stays nested.
 */
package com.rennemex.qms.hba.gwt.server;

import com.rennemex.fce.parser.FceRawData;
import com.rennemex.fce.util.FceUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds the header and payload words of one frame. The inherited payloadlength and curIndx drive
 * the constructors. When a constructor rejects the word count, the header array stays null and
 * both lengths stay zero. buildHeaderMap, buildPayloadMap and isElsRequest index FcHeader
 * directly, so they need a frame that passed that check.
 */
public class FceFcObject extends FceObject {
	/**
	 * Number of payload words actually read from the record, not the size of the FcPayload buffer.
	 * It is zero for a rejected frame, and also for an accepted frame of exactly six words.
	 */
	int FcPayloadLength;
	/**
	 * Fixed 4096-word buffer. Slots past FcPayloadLength keep Java's default zero, so
	 * fixed-position reads on short frames return 0 instead of throwing. The login decoders' reads
	 * of words 25 and 26 are one such case.
	 */
	int FcPayload[];
	/**
	 * Either 6 or 0; the payload decoders add it to wo to get the word position where the payload
	 * starts.
	 */
	int FcHeaderLength;
	/**
	 * The six FC header words: 0 holds R_CTL and D_ID, 1 CS_CTL and S_ID, 2 TYPE and F_CTL, 3
	 * SEQ_ID, DF_CTL and SEQ_CNT, 4 OX_ID and RX_ID, and 5 the parameter word.
	 */
	int FcHeader[];

	HashMap HeaderMap = null;
	
	/**
	 * 4096 words. Accepted frames have fewer than 2119 words in total, leaving at most 2118 - 6 =
	 * 2112 payload words, so the payload loops stay inside this buffer.
	 */
	static final int MAX_PAYLOAD_LEN = 1024 *4;
	
	/**
	 * Payload word offsets of the login layout, each built from the one before. Common service
	 * parameters start at word 1 and take 4 words, so the port name sits at word 5 and the node
	 * name at 7. The class 1 to 4 parameter blocks follow at 9, 13, 17 and 21, and the vendor
	 * version at 25.
	 */
	static final int CSP_OFFSET = 1;
	static final int PORT_NAME_OFFSET = 4+CSP_OFFSET;
	static final int NODE_NAME_OFFSET = 2+PORT_NAME_OFFSET;
	static final int CLASS1_OFFSET = 2+NODE_NAME_OFFSET;
	static final int CLASS2_OFFSET = 4+CLASS1_OFFSET;
	static final int CLASS3_OFFSET = 4+CLASS2_OFFSET;
	static final int CLASS4_OFFSET = 4+CLASS3_OFFSET;
	static final int VENDOR_VERSION_OFFSET = 4+CLASS4_OFFSET;
	/**
	 * Creates an FceFcObject by extracting the first 6 words and then on,
	 * the remaining payload data.
	 * 
	 * @param rd The raw FCE data object
	 * @param idx The index to read from onward
	 */
	public FceFcObject(FceRawData rd, long idx) {

		// payloadlength and curIndx are inherited and only read after this call. Each
		// rd.read(curIndx++) reads the word at curIndx and moves it one forward.
		super(rd, idx);

		// Extract 6 header words
		if ((payloadlength < 6) || (payloadlength >= 2119)) {
			// Word counts under 6 or at 2119 and above leave both lengths zero and both arrays
			// null.
			FcPayloadLength = 0;
			FcHeaderLength = 0;
		} else {
			// The header consumes the next six words, and the payload loop continues directly
			// after them because curIndx keeps advancing.
			FcHeader = new int[6];
			FcHeaderLength = 6;
			for (int i = 0; i < 6; i++)
				FcHeader[i] = rd.read(curIndx++);
			// The rest is the FC Payload data
			FcPayloadLength = payloadlength - 6;
			// Example: payloadlength 20 gives 6 header words and 14 payload words, stored in the
			// first 14 of the 4096 slots.
			FcPayload = new int[MAX_PAYLOAD_LEN];
			for (int i = 0; i < FcPayloadLength; i++)
				FcPayload[i] = rd.read(curIndx++);
		}
	}

	// The same as the above constructor except that the first FcPayloadOffset
	// words are skipped before the header is read
	public FceFcObject(FceRawData rd, long idx, long FcPayloadOffset) {
		super(rd, idx);

		// Skips FcPayloadOffset words so the header starts that many words later. The bounds test
		// and the payload length below both subtract the same skipped count.
		curIndx += FcPayloadOffset;

		// Example: payloadlength 20 with offset 4 leaves 16 words to decode. The header is taken
		// from the fifth to tenth words, and 20 - 6 - 4 = 10 payload words follow.
		if ((payloadlength - FcPayloadOffset < 6) || (payloadlength - FcPayloadOffset >= 2119)) {
			FcPayloadLength = 0;
			FcHeaderLength = 0;
		} else {
			FcHeader = new int[6];
			FcHeaderLength = 6;
			for (int i = 0; i < 6; i++)
				FcHeader[i] = rd.read(curIndx++);
			// The rest is the FC Payload data
			FcPayloadLength = payloadlength - 6 - (int)FcPayloadOffset;
			FcPayload = new int[MAX_PAYLOAD_LEN];
			for (int i = 0; i < FcPayloadLength; i++)
				FcPayload[i] = rd.read(curIndx++);
		}
	}

	/**
	 * Creates a HashMap containing each of the FCS header fields, ie:
	 * D_ID, S_ID, F_CTL, etc.
	 * @returns HashMap containing all the FCS header frames
	 */
	@Override
	public HashMap buildHeaderMap(HashMap m) {
		// Clear hashmap of any previous data
		m.clear();
		
		// Pick up the inherited fields
		m = buildFceHeaderMap(m);
		
		// R_CTL is the top byte of word 0, and D_ID is its low 24 bits.
		m.put("R_CTL", "0x"+FceUtils.hexZeros8(Integer.toHexString(FcHeader[0] >> 24)));
		m.put("D_ID", "0x"+FceUtils.hexZeros24(Integer.toHexString(FcHeader[0] & 0x00ffffff)));
		m.put("CS_CTL", "0x"+FceUtils.hexZeros8(Integer.toHexString(FcHeader[1] >> 24)));
		m.put("S_ID", "0x"+FceUtils.hexZeros24(Integer.toHexString(FcHeader[1] & 0x00ffffff)));
		String sType;
		// TYPE is the top byte of word 2, taken with an arithmetic shift. A type byte of 0x80 or
		// more therefore yields a negative value and lands in OTHER.
		switch (FcHeader[2] >> 24) {
			case 0x00: // BLS
				// Type 0 is split further on the routing nibble of R_CTL. The mask removes sign
				// extension, so R_CTL 0xC0 gives 0xC and is reported as LC.
				int i = FcHeader[0] >> 28 & 0x0f;
				switch (i) {
				case 0xc: // Link Control Frame
					sType = "LC";
					break;
				default:
					sType = "BLS";
				}
				break;
			case 0x01:
				sType = "ELS";
				break;
			case 0x04:
				sType = "LLC";
				break;
			case 0x05:
				sType = "LLC/SNAP";
				break;
			case 0x08:
				sType = "SCSI_FCP";
				break;
			case 0x09:
				sType = "SCSI_GPP";
				break;
			case 0x14:
				sType = "FC_CT";
				break;
			case 0x15:
				sType = "FC_FG";
				break;
			case 0x16:
				sType = "FC_XS";
				break;
			case 0x17:
				sType = "FC_AL";
				break;
			case 0x18:
				sType = "FC_SNMP";
				break;
			default:
				sType = "OTHER";
				break;
		}
		m.put("TYPE", sType);
		// F_CTL is the low 24 bits of word 2. DF_CTL is bits 23-16 of word 3, and SEQ_CNT is its
		// low half.
		m.put("F_CTL", "0x"+FceUtils.hexZeros24(Integer.toHexString(FcHeader[2] & 0x00ffffff)));
		m.put("DF_CTL", "0x"+FceUtils.hexZeros8(Integer.toHexString((FcHeader[3] >> 16) & 0x000000ff)));
		m.put("SEQ_CNT", "0x"+FceUtils.hexZeros16(Integer.toHexString(FcHeader[3] & 0x0000ffff)));
		// OX_ID is the upper half of word 4 and RX_ID the lower half. PARM below is the whole of
		// word 5.
		m.put("OX_ID", "0x"+FceUtils.hexZeros16(Integer.toHexString((FcHeader[4] >> 16) & 0x0000ffff)));
		m.put("RX_ID", "0x"+FceUtils.hexZeros16(Integer.toHexString(FcHeader[4] & 0x0000ffff)));
		m.put("PARM", "0x"+FceUtils.hexZeros32(Integer.toHexString(FcHeader[5])));
		return m;
	}

	/**
	 * Renders the frame as a tree under a single root. db and recNumber are needed only so an ELS
	 * ACC can look back for its request. If the root cannot be created, an error element string is
	 * returned instead of a tree.
	 */
	@Override
	public String buildPayloadMap(ArrayList db, int recNumber) {
		XmlTree tree = new XmlTree();
		if (tree.createRootNode("Fibre Channel Frame") == false)
			return "<error>Error Creating FC Frame Tree</error>";

		// wo of 0 makes the header word positions passed to the tree start at 0.
		buildPayloadMap(tree, db, recNumber, 0);
		tree.closeRoot();
		return tree.getXmlTree();
	}

	/**
	 * Appends the header decode and then the BLS or ELS payload decode to an already open tree. wo
	 * is added to every header word position, so the same decode can sit after other words of a
	 * larger record. The Fc Header node opened first stays open until Word5 is closed at the end.
	 */
	public XmlTree buildPayloadMap(XmlTree tree, ArrayList db, int recNumber, int wo) {
		// Fc Header
		tree.addNode("node", "Fc Header", wo + 0, 0, FcHeaderLength);
		// Word 0
		tree.addNode("node", "Word 0", wo + 0, 0, 1);
		tree.addLeaf("value", FceUtils.hexZeros32(Integer.toHexString(FcHeader[0])));
		// R_CTL
		tree.addNode("node", " R_CTL: ", wo + 0, 28, 1);
		String rctlType = "";
		// The routing nibble (bits 31-28) picks the frame category, and the information nibble
		// (bits 27-24) picks the subtype. For example, R_CTL 0x22 reads as Extended Link_Data -
		// Request, 0x81 as Basic Link_Data - ABTS, and 0xC0 as Link_Control - Ack_1.
		switch (FcHeader[0] >> 28 & 0x0f) {
			case 0x00:
				switch (FcHeader[0] >> 24 & 0x0f) {
					case 0x00:
						rctlType = rctlType + "FC-4 Device_Data - UnCategorized Info";
						break;
					case 0x01:
						rctlType = rctlType + "FC-4 Device_Data - Solicited Data";
						break;
					case 0x02:
						rctlType = rctlType + "FC-4 Device_Data - Unsolicited Data";
						break;
					case 0x03:
						rctlType = rctlType + "FC-4 Device_Data - Solicited Control";
						break;
					case 0x04:
						rctlType = rctlType + "FC-4 Device_Data - UnSolicited Data";
						break;
					case 0x05:
						rctlType = rctlType + "FC-4 Device_Data - Data Descriptor";
						break;
					case 0x06:
						rctlType = rctlType + "FC-4 Device_Data - UnSolicited Cmd";
						break;
					case 0x07:
						rctlType = rctlType + "FC-4 Device_Data - Command Status";
						break;
					default:
						rctlType = rctlType + "FC-4 Device_Data - UNKNOWN";
				}
				break;
			case 0x02:
				if ((FcHeader[0] >> 24 & 0x0f) == 0x02)
					rctlType = rctlType + "Extended Link_Data - Request";
				else if ((FcHeader[0] >> 24 & 0x0f) == 0x03)
					rctlType = rctlType + "Extended Link_Data - Reply";
				else
					rctlType = rctlType + "Extended Link_Data - Unknown";
				break;
			case 0x03:
				if ((FcHeader[0] >> 24 & 0x0f) == 0x02)
					rctlType = rctlType + "FC-4 Link_Data - Request";
				else if ((FcHeader[0] >> 24 & 0x0f) == 0x03)
					rctlType = rctlType + "FC-4 Link_Data - Reply";
				else
					rctlType = rctlType + "FC-4 Link_Data - Unknown";
				break;
			case 0x04: 
				rctlType = rctlType + "Video Data ";
				break;
			case 0x08:
				switch (FcHeader[0] >> 24 & 0x0f) {
					case 0x00:
						rctlType = rctlType + "Basic Link_Data - NOP";
						break;
					case 0x01:
						rctlType = rctlType + "Basic Link_Data - ABTS";
						break;
					case 0x02:
						rctlType = rctlType + "Basic Link_Data - RMC";
						break;
					case 0x03:
						rctlType = rctlType + "Basic Link_Data - reserved";
						break;
					case 0x04:
						rctlType = rctlType + "Basic Link_Data - BA_ACC";
						break;
					case 0x05:
						rctlType = rctlType + "Basic Link_Data - BA_RJT";
						break;
					case 0x06:
						rctlType = rctlType + "Basic Link_Data - PRMT";
						break;
					default:
						rctlType = rctlType + "Basic Link_Data - UNKNOWN";
				}
				break;
			case 0x0c:
				switch (FcHeader[0] >> 24 & 0x0f) {
					case 0x00:
						rctlType = rctlType + "Link_Control - Ack_1";
						break;
					case 0x01:
						rctlType = rctlType + "Link_Control - Ack_N";
						break;
					case 0x02:
						rctlType = rctlType + "Link_Control - P_RJT";
						break;
					case 0x03:
						rctlType = rctlType + "Link_Control - F_RJT";
						break;
					case 0x04:
						rctlType = rctlType + "Link_Control - P_BSY";
						break;
					case 0x05:
						rctlType = rctlType + "Link_Control - Data Frame F_BSY";
						break;
					case 0x06:
						rctlType = rctlType + "Link_Control - Link Contrl F_BSY";
						break;
					case 0x07:
						rctlType = rctlType + "Link_Control - Link Credit Reset";
						break;
					case 0x08:
						rctlType = rctlType + "Link_Control - Notify";
						break;
					case 0x09:
						rctlType = rctlType + "Link_Control - End";
						break;
					default:
						rctlType = rctlType + "Link_Control - UNKNOWN";
				}
				break;
			default:
				rctlType = rctlType + "UNKNOWN";
		}
		tree.addLeaf("value", rctlType);
		tree.closeNode();

		// Destination ID
		tree.addNode("node", "Destination ID: ", wo + 0, 0, 1);
		tree.addLeaf("value", "0x"+FceUtils.hexZeros24(Integer.toHexString(FcHeader[0] & 0x00ffffff)));
		tree.closeNode();
		// Second close ends Word 0, which contained both the R_CTL and the Destination ID nodes.
		tree.closeNode();

		// Word 1
		tree.addNode("node", "Word 1", wo + 1, 0, 1);
		tree.addLeaf("value", FceUtils.hexZeros32(Integer.toHexString(FcHeader[1])));
		// CS_CTL
		tree.addNode("node", "CS_CTL: ", wo + 1, 0, 1);
		tree.addLeaf("value", "0x"+FceUtils.hexZeros8(Integer.toHexString(FcHeader[1] >> 24)));
		tree.closeNode();
		// Source ID
		tree.addNode("node", "Source ID: ", wo + 1, 0, 1);
		tree.addLeaf("value", "0x"+FceUtils.hexZeros24(Integer.toHexString(FcHeader[1] & 0x00ffffff)));
		tree.closeNode();
		tree.closeNode();

		// Word 2
		tree.addNode("node", "Word 2 ", wo + 2, 0, 1);
		tree.addLeaf("value", " 0x" + FceUtils.hexZeros32(Integer.toHexString(FcHeader[2])));
		// Type
		String sType = "TYPE: ";
		// Same TYPE table as buildHeaderMap, prefixed for display, without the LC split for type
		// 0.
		switch (FcHeader[2] >> 24) {
			case 0x00:
				sType += "BLS";
				break;
			case 0x01:
				sType += "ELS";
				break;
			case 0x04:
				sType += "LLC";
				break;
			case 0x05:
				sType += "LLC/SNAP";
				break;
			case 0x08:
				sType += "SCSI_FCP";
				break;
			case 0x09:
				sType += "SCSI_GPP";
				break;
			case 0x14:
				sType += "FC_CT";
				break;
			case 0x15:
				sType += "FC_FG";
				break;
			case 0x16:
				sType += "FC_XS";
				break;
			case 0x17:
				sType += "FC_AL";
				break;
			case 0x18:
				sType += "FC_SNMP";
				break;
			default:
				sType += "OTHER";
				break;
		}
		tree.addLeaf("node", sType, 2, 0, 1);
		// F_CTL field
		String sfctl = "F_CTL: ";
		// F_CTL bits are tested from the top down: bit 23 is the exchange context, 22 the sequence
		// context, 21-16 the sequence flags, 13-12 the ACK form, 9 retransmission, 8
		// unidirectional and 7-6 the continue condition. Example: 0x290000 gives Exchange
		// Originator, Sequence Initiator, First_Sequence, End_Sequence, Sequence Initiative
		// Transfered and 0 fill bytes.
		if ((FcHeader[2] & 0x00800000) != 0)
			sfctl += "Exchange Responder";
		else
			sfctl += "Exchange Originator";

		if ((FcHeader[2] & 0x00400000) != 0)
			sfctl += ", Sequence Recipient";
		else
			sfctl += ", Sequence Initiator";
		if ((FcHeader[2] & 0x00200000) != 0)
			sfctl += ", First_Sequence";
		if ((FcHeader[2] & 0x00100000) != 0)
			sfctl += ", Last_Sequence";
		if ((FcHeader[2] & 0x00080000) != 0)
			sfctl += ", End_Sequence";
		if ((FcHeader[2] & 0x00040000) != 0)
			sfctl += ", End_Connection";
		if ((FcHeader[2] & 0x00020000) != 0)
			sfctl += ", Priority_Enabled";
		if ((FcHeader[2] & 0x00010000) != 0)
			sfctl += ", Sequence Initiative Transfered";
		// ACK form 00 adds nothing; 01, 10 and 11 add ACK_1, ACK_N and ACK_0 in that order.
		if ((FcHeader[2] & 0x00003000) == 0x00001000)
			sfctl += ", ACK_1 req";
		else if ((FcHeader[2] & 0x00003000) == 0x00002000)
			sfctl += ", ACK_N req";
		else if ((FcHeader[2] & 0x00003000) == 0x00003000)
			sfctl += ", ACK_0 req";
		if ((FcHeader[2] & 0x00000200) != 0)
			sfctl += ", Retransmitted Sequence";
		if ((FcHeader[2] & 0x00000100) != 0)
			sfctl += ", Unidirectional Tansmit";
		// Continue sequence condition 00 adds nothing; 01, 10 and 11 add immediate, soon and
		// delayed.
		if ((FcHeader[2] & 0x000000c0) >> 6 == 0x01)
			sfctl += ", Seq imm";
		else if ((FcHeader[2] & 0x000000c0) >> 6 == 0x02)
			sfctl += ", Seq soon";
		else if ((FcHeader[2] & 0x000000c0) >> 6 == 0x03)
			sfctl += ", Seq dlyd";

		// get more data if this is an ABTS
		if ((FcHeader[0] & 0xff000000) == 0x81000000) {
			// Reached only for R_CTL 0x81 (ABTS), where bits 5-4 are the abort policy. Their
			// meaning depends on First_Sequence: with it set, 00 means abort multiple sequences;
			// without it, 00 means continue.
			if ((FcHeader[2] & 0x00200000) != 0) // First_Sequence set
			{
				if ((FcHeader[2] & 0x00000030) >> 4 == 0x01)
					sfctl += ", Abort - single seq";
				else if ((FcHeader[2] & 0x00000030) >> 4 == 0x02)
					sfctl += ", Process policy";
				else if ((FcHeader[2] & 0x00000030) >> 4 == 0x03)
					sfctl += ", Discard with retransmission";
				else
					sfctl += ", Abort - multiple seq";
			} else {
				if ((FcHeader[2] & 0x00000030) >> 4 == 0x01)
					sfctl += ", Abort seq";
				else if ((FcHeader[2] & 0x00000030) >> 4 == 0x02)
					sfctl += ", Stop seq";
				else if ((FcHeader[2] & 0x00000030) >> 4 == 0x03)
					sfctl += ", Immed seq retransmit";
				else
					sfctl += ", Continue seq";
			}
		}

		// Bit 3 only adds a note here; the same bit later decides how the parameter word is shown.
		if ((FcHeader[2] & 0x00000008) != 0)
			sfctl += ", Relative Offset Present in Parameter field";
		// The low two bits are the pad count; for example, an F_CTL ending in 0x02 reports 2 fill
		// bytes.
		sfctl += ", " + Integer.toString(FcHeader[2] & 0x00000003) + " fill bytes";
		tree.addLeaf("node", sfctl, 2, 0, 1);
		tree.closeNode();

		tree.addNode("node", "Word 3", wo + 3, 0, 1);
		tree.addLeaf("value", " 0x" + FceUtils.hexZeros32(Integer.toHexString(FcHeader[3])));
		// Sequence ID
		tree.addNode("node", "SEQ_ID: ", wo + 3, 0, 1);
		// Word 3 holds SEQ_ID in bits 31-24, masked against sign extension, DF_CTL in bits 23-16
		// and SEQ_CNT in bits 15-0.
		tree.addLeaf("value", "0x" + FceUtils.hexZeros8(Integer.toHexString(FcHeader[3] >> 24 & 0x000000ff)));
		tree.closeNode();
		// DF_CTL
		tree.addNode("node", "DF_CTL: ", wo + 3, 0, 1);
		tree.addLeaf("value", " 0x" + FceUtils.hexZeros8(Integer.toHexString(FcHeader[3] >> 16 & 0x000000ff)));
		tree.closeNode();
		// Sequence Count
		tree.addNode("node", "SEQ_CNT: ", wo + 3, 0, 1);
		tree.addLeaf("value", " 0x" + FceUtils.hexZeros16(Integer.toHexString(FcHeader[3] & 0x0000ffff)));
		tree.closeNode();
		tree.closeNode();

		tree.addNode("node", "Word 4", wo + 4, 0, 1);
		tree.addLeaf("value", " 0x" + FceUtils.hexZeros32(Integer.toHexString(FcHeader[4])));
		// OX_ID
		tree.addNode("node", "OX_ID: ", wo + 4, 0, 1);
		// Word 4 splits into OX_ID in the upper half and RX_ID in the lower half.
		tree.addLeaf("value", " 0x" + FceUtils.hexZeros16(Integer.toHexString(FcHeader[4] >> 16 & 0x0000ffff)));
		tree.closeNode();
		// RX_ID
		tree.addNode("node", "RX_ID: ", wo + 4, 0, 1);
		tree.addLeaf("value", " 0x" + FceUtils.hexZeros16(Integer.toHexString(FcHeader[4] & 0x0000ffff)));
		tree.closeNode();
		tree.closeNode();

		tree.addNode("node", "Word5", wo + 5, 0, 1);
		tree.addLeaf("value", " 0x" + FceUtils.hexZeros32(Integer.toHexString(FcHeader[5])));
		// Word 5 is decoded by priority. It shows the relative offset when F_CTL bit 3 is set.
		// Otherwise R_CTL picks ACK (0xC0/0xC1), P_BSY (0xC4) or P_RJT/F_RJT (0xC2/0xC3), and
		// other frames get just the label.
		String spram = "PARAMETER: ";
		if ((FcHeader[2] & 0x00000008) != 0)
			spram += ", Relative Offset: " + FceUtils.hexZeros32(Integer.toHexString(FcHeader[5]));
		else if ((FcHeader[0] & 0xff000000) == 0xc0000000 || (FcHeader[0] & 0xff000000) == 0xc1000000)
		// ACK
		{
			// Bit 16 set means all ACKs were sent; otherwise the low 16 bits are the count of
			// acknowledged frames.
			if ((FcHeader[5] & 0x00010000) != 0)
				spram += ", ACK: All acks sent";
			else
				spram += ", ACK: "
						+ FceUtils.hexZeros32(Integer.toString(FcHeader[5] & 0x0000ffff))
						+ "frames ackd";
		} else if ((FcHeader[0] & 0xff000000) == 0xc4000000)
		// P_BSY
		{
			// The P_BSY action code is the top byte and the reason code the next byte; values not
			// listed add nothing.
			if ((FcHeader[5] & 0xff000000) == 0x01000000)
				spram += ", P_BSY: sequence terminated -- ";
			else if ((FcHeader[5] & 0xff000000) == 0x02000000)
				spram += ", P_BSY: sequence active -- ";
			if ((FcHeader[5] & 0x00ff0000) == 0x00010000)
				spram += ", N_PORT busy";
			else if ((FcHeader[5] & 0x00ff0000) == 0x00030000)
				spram += ", N_PORT resource busy";
			else if ((FcHeader[5] & 0x00ff0000) == 0x00070000)
				spram += ", Part Multicast busy";
			else if ((FcHeader[5] & 0x00ff0000) == 0x00ff0000)
				spram += ", Vendory Unique";
		} else if ((FcHeader[0] & 0xff000000) == 0xc3000000
				|| (FcHeader[0] & 0xff000000) == 0xc2000000)
		// F_RJT or P_RJT
		{
			// The reject action code is in the top byte and the reason code in bits 23-16.
			// Example: word 5 of 0x01030000 appends RJT: Retryable Error -- N_PORT temporarily
			// unavailable.
			if ((FcHeader[5] & 0xff000000) == 0x01000000)
				spram += ", RJT: Retryable Error -- ";
			else if ((FcHeader[5] & 0xff000000) == 0x02000000)
				spram += ", RJT: Non-retryable Error -- ";
			switch ((FcHeader[5] >> 16 & 0x000000ff)) {
				case 0x01:
					spram += "Invalid D_ID";
					break;
				case 0x02:
					spram += "Invalid D_ID";
					break;
				case 0x03:
					spram += "N_PORT temporarily unavailable";
					break;
				case 0x04:
					spram += "N_PORT permanently unavailable";
					break;
				case 0x05:
					spram += "Class unsupported";
					break;
				case 0x06:
					spram += "Delimitor error";
					break;
				case 0x07:
					spram += "TYPE not supported";
					break;
				case 0x08:
					spram += "Invalid Link Control";
					break;
				case 0x09:
					spram += "Invalid R_CTL";
					break;
				case 0x0a:
					spram += "Invalid F_CTL";
					break;
				case 0x0b:
					spram += "Invalid OX_ID";
					break;
				case 0x0c:
					spram += "Invalid RX_ID";
					break;
				case 0x0d:
					spram += "Invalid SEQ_ID";
					break;
				case 0x0e:
					spram += "Invalid DF_CTL";
					break;
				case 0x0f:
					spram += "Invalid SEQ_CNT";
					break;
				case 0x10:
					spram += "Invalid Parameter Field";
					break;
				case 0x11:
					spram += "Exchange error";
					break;
				case 0x12:
					spram += "Protocol error";
					break;
				case 0x13:
					spram += "Incorrect length";
					break;
				case 0x14:
					spram += "Unexpected ACK";
					break;
				case 0x15:
					spram += "Unsuported class of service";
					break;
				case 0x16:
					spram += "Login required";
					break;
				case 0x17:
					spram += "Excessive Sequences";
					break;
				case 0x18:
					spram += "Unable to establish exchange";
					break;
				case 0x19:
					spram += "Security Header not supported";
					break;
				case 0x1a:
					spram += "Fabric Path unavailable";
					break;
				case 0x20:
					spram += "Preemption request reject";
					break;
				case 0x21:
					spram += "Preemption not enabled";
					break;
				case 0x22:
					spram += "Multicast error";
					break;
				case 0x23:
					spram += "Multicast error terminate";
					break;
				case 0xff:
					spram += "Vendor unique error";
					break;
				default:
					spram += "Unknown error";
					break;
			}
		}
		// spram starts with its label, so this leaf is added for every frame.
		if (spram.length() > 0)
			tree.addLeaf("node", spram, 5, 0, 1);
		tree.closeNode();
		// Ends the Fc Header node opened at the start of the method.
		tree.closeNode();

		// Now lets take a look at the payload
		if ((FcHeader[2] >> 24) == 0x00)
			buildBlsPayloadMap(tree, wo);
		else if ((FcHeader[2] >> 24) == 0x01)
			buildElsPayloadMap(tree, db, recNumber, wo);

		// Types other than 0 (BLS) and 1 (ELS) get no payload node at all.
		return tree;
	}

	/**
	 * Decodes a BLS payload under Fc Payload and BLS nodes, starting at word position
	 * FcHeaderLength + wo. An empty payload adds nothing. Only BA_ACC (R_CTL low nibble 4) and
	 * BA_RJT (5) have their words decoded; other BLS frames get the two nodes with nothing inside.
	 */
	void buildBlsPayloadMap(XmlTree tree, int wo) {
		int Offset = FcHeaderLength + wo;
		if (FcPayloadLength == 0)
			return;

		tree.addNode("node", "Fc Payload", Offset, 0, FcPayloadLength);

		tree.addNode("node", "BLS", Offset, 0, 1);
		// The information nibble of R_CTL picks the BLS reply: R_CTL 0x84 is BA_ACC, and 0x85 is
		// BA_RJT.
		switch (FcHeader[0] >> 24 & 0x0f) {
			case 0x05:
			{
				tree.addLeaf("node", "BA_RJT");
				// The reason code is compared on the upper 16 bits of payload word 0, so a listed
				// code matches only when bits 31-24 are zero. Code 0xff also shows the
				// vendor-unique low byte.
				String Explanation = null;
				String Reason;
				// Reason code
				switch (FcPayload[0] >> 16) {
					case 0x01:
						Reason = " Invalid Command Code";
						break;
					case 0x03:
						Reason = "Logical Error";
						break;
					case 0x05:
						Reason = "Logical Busy";
						break;
					case 0x07:
						Reason = "Procotol Error";
						break;
					case 0x09:
						Reason = "Unalbe to Perform Command Request";
						break;
					case 0xff:
						Reason = "Vendor Unique error: 0x"
								+ FceUtils.hexZeros8(Integer.toHexString(FcPayload[0] & 0x000000ff));
						break;
					default:
						Reason = "Unknown error";
						break;
				}
				// Reason code explanation
				switch (FcPayload[0] >> 8 & 0x000000ff) {
					case 0x00:
						Explanation = " No Additional Information";
						break;
					case 0x03:
						Explanation = "Invalid OX_ID - RX_ID combination";
						break;
					case 0x05:
						Explanation = "Sequence aborted, not sequence info provided";
						break;
					default:
						break;
				}
				// Explanation comes from bits 15-8 and stays null for unlisted codes, which leaves
				// its node empty.
				tree.addNode("node", "Reason Code: ");
				tree.addLeaf("value", Reason);
				tree.closeNode();
				tree.addNode("node", "Reason Code Explanation: ");
				if (Explanation != null)
					tree.addLeaf("value", Explanation);
				tree.closeNode();
			}
				break;
			case 0x04:
				tree.addLeaf("node", "BA_ACC");
				// SEQ_ID validity word
				tree.addNode("node", "SEQ_ID validity: ", Offset, 0, 1);
				tree.addLeaf("value", " 0x"
						+ FceUtils.hexZeros8(Integer.toHexString(FcPayload[0] >> 24)));
				// This needs an unsigned shift because 0x80 in the top byte makes the int
				// negative. With >> the result would be -128 and never match.
				if (FcPayload[0] >>> 24 == 0x80)
					tree.addLeaf("node", "SEQ_ID is valid");
				else
					tree.addLeaf("node", "SEQ_ID is invalid");
				tree.closeNode();
				// target OX_ID
				tree.addNode("node", "target OX_ID ", Offset + 1, 0, 1);
				tree.addLeaf("value", " 0x"
						+ FceUtils.hexZeros16(Integer.toHexString(FcPayload[1] >> 16)));
				tree.closeNode();
				// target RX_ID
				tree.addNode("node", "target RX_ID ", Offset + 1, 0, 1);
				tree.addLeaf("value", " 0x"
						+ FceUtils.hexZeros16(Integer.toHexString(FcPayload[1] & 0x0000ffff)));
				tree.closeNode();
				// Low SEQ_CNT
				tree.addNode("node", "Low SEQ_CNT: ", Offset + 2, 0, 1);
				tree.addLeaf("value", " 0x"
						+ FceUtils.hexZeros16(Integer.toHexString(FcPayload[2] >> 16)));
				tree.closeNode();
				// High SEQ_CNT
				tree.addNode("node", "High SEQ_CNT: ", Offset + 2, 0, 1);
				tree.addLeaf("value", " 0x"
						+ FceUtils.hexZeros16(Integer.toHexString(FcPayload[2] & 0x0000ffff)));
				tree.closeNode();
				break;
			default:
				break;
		}
		// Closes BLS first, then Fc Payload.
		tree.closeNode();
		tree.closeNode();
	}

	/**
	 * Decodes the ELS payload according to its command code.
	 */
	void buildElsPayloadMap(XmlTree tree, ArrayList db, int recNumber, int wo) {
		// Unlike the BLS decoder, this does not stop on an empty payload. The zero-filled buffer
		// then reads command 0, which has no case and falls to UNKNOWN.
		int Offset = FcHeaderLength + wo;

		tree.addNode("node", "Fc Payload", Offset, 0, FcPayloadLength);
		tree.addNode("node", "ELS", Offset, 0, 1);
		
        // The ELS command code is the top byte of payload word 0.
        switch(FcPayload[0] >> 24) 
        {
        case 0x1://ELS_LS_RJT:               
            tree.addLeaf("node","LS_RJT",Offset,0,1);
        break;
        case 0x3://ELS_PLOGI                 
            processPLOGI(tree,wo);
        break;
        case 0x4://ELS_FLOGI                 
        	processFLOGI(tree,wo);            
        break;
        case 0x5://ELS_LOGO:                 
        	tree.addNode("node","LOGO",Offset,0,1);
        	// LOGO has the N_Port ID in the low 24 bits of word 1, and the port name as words 2
        	// and 3 concatenated.
        	tree.addNode("node"," N_PORT ID to be logged out: ",Offset+1,0,1);
    		tree.addLeaf("value"," 0x"+FceUtils.hexZeros24(Integer.toHexString(FcPayload[1] & 0x00ffffff)));
    		tree.closeNode();
    		tree.addNode("node"," Originator Port Name:",Offset+2,0,2);
    		tree.addLeaf("value"," 0x"+FceUtils.hexZeros32(Integer.toHexString(FcPayload[2]))+
    								FceUtils.hexZeros32(Integer.toHexString(FcPayload[3])));
    		tree.closeNode();
        	tree.closeNode();
        break;
        case 0x6://ELS_ABTX:                 
        	// In ABTX, the RQS byte and S_ID share word 1, and the target IDs fill word 2. Any
        	// words from index 3 on are shown as one association header block.
        	tree.addLeaf("node","ABTX",Offset,0,1);
        	tree.addNode("node","RQS ",Offset+1,0,1);
    		tree.addLeaf("value"," 0x"+FceUtils.hexZeros8(Integer.toHexString(FcPayload[1] >> 24)));
    		tree.closeNode();
    		tree.addNode("node","S_ID ",Offset+1,0,1);
    		tree.addLeaf("value"," 0x"+FceUtils.hexZeros24(Integer.toHexString(FcPayload[1] & 0x00ffffff)));
    		tree.closeNode();
    		// target OX_ID
    		tree.addNode("node", "target OX_ID ", Offset + 2, 0, 1);
    		tree.addLeaf("value", " 0x"+ FceUtils.hexZeros16(Integer.toHexString(FcPayload[2] >> 16)));
    		tree.closeNode();
    		// target RX_ID
    		tree.addNode("node", "target RX_ID ", Offset + 2, 0, 1);
    		tree.addLeaf("value", " 0x"+ FceUtils.hexZeros16(Integer.toHexString(FcPayload[2] & 0x0000ffff)));
    		tree.closeNode();
    		// If there are any associated headers, list them
    		if (FcPayloadLength > 3)
    			tree.addLeaf("node","Association header",Offset+3,0,FcPayloadLength - 3);
        break;
        case 0x7: // ELS_RCS
        	tree.addLeaf("node","RCS",Offset,0,1);
	        tree.addNode("node"," N_PORT ID: ",Offset+1,0,1);
	        tree.addLeaf("value"," 0x"+FceUtils.hexZeros24(Integer.toHexString(FcPayload[1] & 0x00ffffff)));
	        tree.closeNode();
	        break;
        case 0x8:// ELS_RES:
        {
        	int CurHeaderWord;
        	// RES and RRQ share a layout: S_ID in word 1 and OX_ID/RX_ID in word 2, then eight
        	// association header words at payload indices 3 to 10. BufOffset serves as both the
        	// read index and the word position.
        	int BufOffset = 3;
        	tree.addLeaf("node","RES",Offset,0,1);
        	tree.addNode("node"," Exchange Originator S_ID: ",Offset+1,0,1);
	        tree.addLeaf("value"," 0x"+FceUtils.hexZeros24(Integer.toHexString(FcPayload[1] & 0x00ffffff)));
	        tree.closeNode();
	        tree.addNode("node"," OX_ID:",Offset+2,0,1);
	        tree.addLeaf("value"," 0x"+FceUtils.hexZeros16(Integer.toHexString(FcPayload[2] >> 16 & 0x0000ffff)));
	        tree.closeNode();
	        tree.addNode("node"," RX_ID:",Offset+2,0,1);
	        tree.addLeaf("value"," 0x"+FceUtils.hexZeros16(Integer.toHexString(FcPayload[2] & 0x0000ffff)));
	        tree.closeNode();
	        // Add the 8 words of association header
	        tree.addNode("node","Association Header",Offset + 3,0,8);
	        for (CurHeaderWord = 0; CurHeaderWord < 8; CurHeaderWord++)
	        {
	        	tree.addNode("node","Header Word " + Integer.toString(CurHeaderWord) + ": ",Offset + BufOffset,0,1);
	        	tree.addLeaf("value"," 0x"+FceUtils.hexZeros32(Integer.toHexString(FcPayload[BufOffset])));
	        	tree.closeNode();
	        	BufOffset++;
	        }
	        tree.closeNode();
        }
        break;
        case 0xF:// ELS_RLS                    
        	tree.addLeaf("node","RLS",Offset,0,1);
	        tree.addNode("node"," N_PORT ID: ",Offset+1,0,1);
	        tree.addLeaf("value"," 0x"+FceUtils.hexZeros24(Integer.toHexString(FcPayload[1] & 0x00ffffff)));
	        tree.closeNode();
        break;
        case 0x10://ELS_ECHO:               
        	tree.addLeaf("node","ECHO",Offset,0,1);
        break;
        case 0x11://ELS_TEST:   
        	// A TEST whose second byte is zero is a plain TEST. A nonzero second byte, as in word
        	// 0 of 0x11010000, marks a loop initialization frame, which is passed on to
        	// processLoopInitSeq.
        	if ((FcPayload[0] >> 16 & 0x000000ff) == 0) {
        		tree.addLeaf("node","TEST",Offset,0,1);
	        	tree.addNode("node"," Data: ",Offset+1,0,1);
	        	tree.addLeaf("value"," 0x"+FceUtils.hexZeros24(Integer.toHexString(FcPayload[1])));
	        	tree.closeNode();
        	} else {
        		processLoopInitSeq(tree,wo);
        	}
        break;
        case 0x12://ELS_RRQ:                 
        	{
	        	int BufOffset = 3;
	        	tree.addLeaf("node","RRQ",Offset,0,1);
	        	tree.addNode("node"," Exchange Originator S_ID: ",Offset+1,0,1);
		        tree.addLeaf("value"," 0x"+FceUtils.hexZeros24(Integer.toHexString(FcPayload[1] & 0x00ffffff)));
		        tree.closeNode();
		        tree.addNode("node"," OX_ID:",Offset+2,0,1);
		        tree.addLeaf("value"," 0x"+FceUtils.hexZeros16(Integer.toHexString(FcPayload[2] >> 16 & 0x0000ffff)));
		        tree.closeNode();
		        tree.addNode("node"," RX_ID:",Offset+2,0,1);
		        tree.addLeaf("value"," 0x"+FceUtils.hexZeros16(Integer.toHexString(FcPayload[2] & 0x0000ffff)));
		        tree.closeNode();
		        // Add the 8 words of association header
		        tree.addNode("node","Association Header",Offset + 3,0,8);
		        for (int CurHeaderWord = 0; CurHeaderWord < 8; CurHeaderWord++)
		        {
		        	tree.addNode("node","Header Word " + Integer.toString(CurHeaderWord) + ": ",Offset + BufOffset,0,1);
		        	tree.addLeaf("value"," 0x"+FceUtils.hexZeros32(Integer.toHexString(FcPayload[BufOffset])));
		        	tree.closeNode();
		        	BufOffset++;
		        }
		        tree.closeNode();
        	}
        break;
        case 0x20://ELS_PRLI:   
        	processPRLI(tree,wo);
        break;
        // This node is opened and closed in this branch.
        case 0x51://ELS_FDISC:   
        	tree.addNode("node","FDISC",Offset,0,1);
        	tree.closeNode();
        break;
        case 0x62://ELS_SCR:                 
        	tree.addLeaf("node","SCR",Offset,0,1);
	        tree.addNode("node","Registration Function  - ",Offset+1,0,1);
	        // The registration function is the low byte of word 1; values 1, 2, 3 and 0xff are
	        // named, and all others are reserved.
	        if ((FcPayload[1] & 0x000000ff) == 0x01)
	        {
	        	tree.addLeaf("node","Fabric detected registration");
	        }
	        else if ((FcPayload[1] & 0x000000ff) == 0x02)
	        {
	        	tree.addLeaf("node","N_PORT detected registration");
	        }
	        else if ((FcPayload[1] & 0x000000ff) == 0x03)
	        {
	        	tree.addLeaf("node","Full registration");
	        }
	        else if ((FcPayload[1] & 0x000000ff) == 0xff)
	        {
	        	tree.addLeaf("node","Clear registrations of this N_PORT");
	        }
	        else {
	        	tree.addLeaf("node"," reserved");
	        }
	        tree.closeNode();
        break;
        case 0x61://ELS_RSCN
        {
        	int BufOffset = 1;
        	int CurPage;
        	int NumPages;
        	// The page length is bits 23-16, and the payload length in bytes is the low 16 bits.
        	// The 4-byte first word is subtracted, and the rest is divided into pages. Example:
        	// page length 4 and payload length 12 give (12 - 4) / 4 = 2 pages, read from payload
        	// words 1 and 2. A zero page length gives no pages instead of a division by zero.
        	int PageLength = FcPayload[0] >> 16 & 0x000000ff;
        	if (PageLength != 0)
        		NumPages = ((FcPayload[0] & 0x0000ffff) - 4)/PageLength;
        	else
        		NumPages = 0;
        	
        	 tree.addNode("node","RSCN",Offset,0,1);
        	 tree.addNode("node","Page Length - ");
		     tree.addLeaf("value"," 0x"+FceUtils.hexZeros8(Integer.toHexString(PageLength)));
		     tree.closeNode();
		     tree.addNode("node","Payload Length - ");
		     tree.addLeaf("value"," 0x"+FceUtils.hexZeros8(Integer.toHexString(FcPayload[0] & 0x0000ffff)));
		     tree.closeNode();
        	 // The RSCN node closes before the pages, so the pages sit beside it under ELS. The
        	 // loop also stops at FcPayloadLength, so it never reads past the captured words.
        	 tree.closeNode();
        	 for (CurPage = 0; CurPage < NumPages && BufOffset < FcPayloadLength; CurPage++)
        	 {
        		tree.addNode("node","Affected N_PORT ID: " + Integer.toString(CurPage),Offset + BufOffset,0,1);
        		tree.addLeaf("value"," 0x"+FceUtils.hexZeros32(Integer.toHexString(FcPayload[BufOffset])));
        		tree.closeNode();
        	 	BufOffset++;
        	}
        }
        break;
        case 0x02://ELS_ACC                  
        {
        	int S_ID;
        	int D_ID;
        	int ElsRequestIndex;
        	int ElsCommand;
        	FceFcObject fo;

        	// These are the ACC's own addresses. The request it answers has them swapped, which is
        	// what findElsRequestRecord checks.
        	S_ID = FcHeader[1] & 0x00ffffff;
        	D_ID = FcHeader[0] & 0x00ffffff;

	    	// WE need to find the original ELS record that started all this.  It will be in the FC packets whose
        	// source id matches this's destination id, and whose destination id matches this's source id.
        	ElsRequestIndex = findElsRequestRecord(db,S_ID,D_ID,recNumber);
        	tree.addNode("node","ACC",Offset,0,1);
        	// When no request is found, the ACC payload after word 0 is shown as one undecoded
        	// block.
        	if (ElsRequestIndex == -1)
        	{
        		tree.addLeaf("value","  -- No matching packet found for this ACC ");
        		tree.closeNode();
        		if (FcPayloadLength > 1)
        			tree.addLeaf("node","ELS Specific Parameters",Offset + 1,0,FcPayloadLength - 1);	
        	}
        	else
        	{
        		// The db entry is cast to this class, and the request's word 0 carries its command
        		// byte, which picks how this ACC's payload is decoded. The record number is shown
        		// one-based.
        		fo = (FceFcObject)db.get(ElsRequestIndex);
        		ElsCommand = fo.getFcPayload(0);
            	tree.addLeaf("value","  -- ELS Request packet is record " + Integer.toString(ElsRequestIndex + 1));
            	tree.closeNode();
            	tree.addNode("node","ACC Response: ",Offset + 1,0,FcPayloadLength - 1);
            	processAccResponse(tree,ElsCommand,wo);
            	tree.closeNode();
        	}
        }	
        break;
        default: // unknown ELS command
        	tree.addLeaf("node","UNKNOWN",Offset,0,1);
        break;
        } // end of switch
        
        // Closes ELS, then Fc Payload; every branch above falls through to these two closes.
        tree.closeNode();
        tree.closeNode();
	}
	
	/**
	 * Appends the header words, then the payload words, to l as hex strings in capture order, and
	 * returns the same list. A rejected frame adds nothing because both lengths are zero.
	 */
	@Override
	public ArrayList buildRawPayload(ArrayList l) {

		// write out the FC header words
		for (int i = 0; i < FcHeaderLength; i++) {
			l.add(FceUtils.hexZeros32(Integer.toHexString(FcHeader[i])));
		}

		// write out the FC payload data words
		for (int i = 0; i < FcPayloadLength; i++) {
			l.add(FceUtils.hexZeros32(Integer.toHexString(FcPayload[i])));
		}

		return l;
	}

	/**
	 * Decodes the four common service parameter words starting at payload index offset, at word
	 * position wo + 6 + offset. With offset 1 this matches the caller's Offset + 1. Word 0 gives
	 * the FC-PH versions and buffer-to-buffer credits, word 1 the option bits and receive size,
	 * and words 2 and 3 the timeout fields.
	 */
	void commonServiceParameters(XmlTree tree,int offset,int wo) {

		// Common Service Parameters
		tree.addNode("node","Common Service Parameters: ",wo + 6 + offset,0,4);
		// Words 0 and 1

		tree.addNode("node", "Word 0", wo + 6 + offset, 0, 1);
		tree.addLeaf("value", " 0x" + FceUtils.hexZeros32(Integer.toHexString(FcPayload[offset])));
			// FC-PH Version - High
		tree.addNode("node", "FC-PH Version - high: ", wo + 6 + offset, 0, 1);
		tree.addLeaf("value", "0x" + FceUtils.hexZeros8(Integer.toHexString(FcPayload[offset] >> 24)));
		tree.closeNode();
			// FC-PH Version - Low
		tree.addNode("node", "FC-PH Version - low: ", wo + 6 + offset, 0, 1);
		tree.addLeaf("value", " 0x" + FceUtils.hexZeros8(Integer.toHexString(FcPayload[offset] >> 16 & 0x000000ff)));
		tree.closeNode();
			// BB Credits
		tree.addNode("node", "BTB Credits: ", wo + 6 + offset, 0, 1);
		tree.addLeaf("value", " 0x" + FceUtils.hexZeros16(Integer.toHexString(FcPayload[offset] & 0x0000ffff)));
		tree.closeNode();
		tree.closeNode();
		
			//Service Options Word
		tree.addNode("node", "Word 1", wo + 6 + offset + 1, 0, 1);
		tree.addLeaf("value", " 0x" + FceUtils.hexZeros32(Integer.toHexString(FcPayload[offset + 1])));
		// Bit 31 of word 1 depends on the command byte in payload word 0, not the word at offset.
		// It is hidden for FLOGI (0x04), shown as Clean Address for an ACC (0x02), and otherwise
		// as Continuously Increasing Relative Offset. So in an ACC answering a PLOGI, bit 31 set
		// reads as Clean Address.
		if (((FcPayload[offset + 1] >> 31) & 0x00000001) != 0 && ((FcPayload[0] >> 24) & 0x000000ff) != 0x04)
		{
			if (((FcPayload[0] >> 24) & 0x000000ff) == 0x02)
				tree.addLeaf("node", "Clean Address");
			else
				tree.addLeaf("node", "Continuously Increasing Relative Offset");			
		}
				
		if (((FcPayload[offset + 1] >> 30) & 0x00000001) != 0)
		{
			tree.addLeaf("node", "Random Relative Offset");
		}
			
		if (((FcPayload[offset + 1] >> 29) & 0x00000001) != 0)
		{
			tree.addLeaf("node", "Valid Vendor Version");
		}
			
		if (((FcPayload[offset + 1] >> 28) & 0x00000001) != 0)
		{
			tree.addLeaf("node", "N_Port/F_Port");
		}
		
		if (((FcPayload[offset + 1] >> 27) & 0x00000001) != 0)
		{
			tree.addLeaf("node", "Alternate BB Credit Management");
		}
					
		if (((FcPayload[offset + 1] >> 26) & 0x00000001) != 0)
		{
			tree.addLeaf("node", "E_D_TOV Resolution");
		}
				
		if (((FcPayload[offset + 1] >> 25) & 0x00000001) != 0)
		{
			tree.addLeaf("node", "Multicast");
		}
					
		if (((FcPayload[offset + 1] >> 24) & 0x00000001) != 0)
		{
			tree.addLeaf("node", "Broadcast");
		}
				
		if (((FcPayload[offset + 1] >> 23) & 0x00000001) != 0)
		{
			tree.addLeaf("node", "Hunt group");
		}
				
		if (((FcPayload[offset + 1] >> 22) & 0x00000001) != 0)
		{
			tree.addLeaf("node", "Dedicated Simplex");
		}
				
		if (((FcPayload[offset + 1] >> 21) & 0x00000001) != 0)
		{
			tree.addLeaf("node", "Reserved");
		}
				
		if (((FcPayload[offset + 1] >> 20) & 0x00000001) != 0)
		{
			tree.addLeaf("node", "Reserved");
		}
				
		if (((FcPayload[offset + 1] >> 19) & 0x00000001) != 0)
		{
			tree.addLeaf("node", "Reserved");
		}
				
		if (((FcPayload[offset + 1] >> 18) & 0x00000001) != 0)
		{
			tree.addLeaf("node", "Dynamic Half Duplex");
		}
		if (((FcPayload[offset + 1] >> 17) & 0x00000001) != 0)
		{
			tree.addLeaf("node", "SEQ_CNT");
		}
		if (((FcPayload[offset + 1] >> 16) & 0x00000001) != 0)
		{
			tree.addLeaf("node", "Payload Length");
		}	
			// Receive Buffer to Buffer Credits
		tree.addNode("node", "BTB Rcv Data_Field size: ", wo + 6 + offset + 1, 0, 1);
		// The receive data field size is the low 12 bits of word 1.
		tree.addLeaf("value", " 0x" + FceUtils.hexZeros16(Integer.toHexString(FcPayload[offset + 1] & 0x00000fff)));
		tree.closeNode();
		tree.closeNode();
			// Word 2
		tree.addNode("node", "Word 2", wo + 6 + offset + 2, 0, 1);
		tree.addLeaf("value", " 0x" + FceUtils.hexZeros32(Integer.toHexString(FcPayload[offset + 2])));
		// RA_TOV
		if (((FcPayload[0] >> 24) & 0x000000ff) != 0x04)
		{
			// Shown only when the command byte is not FLOGI (0x04), like the E_D_TOV field below.
			tree.addNode("node", "R_A_TOV high / Total Concurrent Sequences: ", wo + 6 + offset + 2, 0, 1);
			tree.addLeaf("value", "0x" + FceUtils.hexZeros16(Integer.toHexString(FcPayload[offset + 2] >> 16)));
			tree.closeNode();
		}
		tree.addNode("node", "R_A_TOV low / Relative Offset By Info Category: ", wo + 6 + offset + 2, 0, 1);
		tree.addLeaf("value", " 0x" + FceUtils.hexZeros16(Integer.toHexString(FcPayload[offset + 2] >> 16 & 0x0000ffff)));
		tree.closeNode();
		tree.closeNode();
			// Word 3
		tree.addNode("node", "Word 3", wo + 6 + offset + 3, 0, 1);
		tree.addLeaf("value", " 0x" + FceUtils.hexZeros32(Integer.toHexString(FcPayload[offset + 3])));
			// Error detect time out value
		if (((FcPayload[0] >> 24) & 0x000000ff) != 0x04)
		{
			tree.addNode("node", "E_D_TOV: ", wo + 6 + offset + 2, 0, 1);
			tree.addLeaf("value", "0x" + FceUtils.hexZeros32(Integer.toHexString(FcPayload[offset + 3])));
			tree.closeNode();
		}
		
		tree.closeNode();
		tree.closeNode();
	}
	
	/**
	 * Decodes one four-word class service parameter block starting at payload index offset, placed
	 * at wo + 6 + offset. Word 0 holds the class flags in bits 31-23 and the N_Port initiator
	 * fields, and word 1 the recipient control fields. Word 2 holds concurrent sequences and
	 * end-to-end credit, and word 3 the F_Port C_R_TOV and open sequences per exchange. The caller
	 * opens and closes the class node around this call.
	 */
	void serviceParameters(XmlTree tree,int offset,int wo) {

		tree.addNode("node","Word 0",wo + 6 + offset,0,1);
		tree.addLeaf("value"," 0x"+FceUtils.hexZeros32(Integer.toHexString(FcPayload[offset])));
	
		if ((((FcPayload[offset]) >> 31) & 0x00000001) != 0)
		{
			tree.addLeaf("node","Class is valid");
		}	
		
		if ((((FcPayload[offset]) >> 30) & 0x00000001) != 0)
		{
			tree.addLeaf("node","Intermix");
		}
				
		if ((((FcPayload[offset]) >> 29) & 0x00000001) != 0)
		{
			tree.addLeaf("node","Stacked Connect Request - Transparent mode");
		}
				
		if ((((FcPayload[offset]) >> 28) & 0x00000001) != 0)
		{
			tree.addLeaf("node", "Stacked Connect Request - Lock-Down mode");
		}
						
		if ((((FcPayload[offset]) >> 27) & 0x00000001) != 0)
		{
			tree.addLeaf("node", "Sequential Delivery");
		}
				
		if ((((FcPayload[offset]) >> 26) & 0x00000001) != 0)
		{
			tree.addLeaf("node", "Dedicated Simplex");
		}
				
		if ((((FcPayload[offset]) >> 25) & 0x00000001) != 0)
		{
			tree.addLeaf("node", "Camp-On");
		}
			
		if ((((FcPayload[offset]) >> 24) & 0x00000001) != 0)
		{
			tree.addLeaf("node", "Buffered Class-1");
		}
	
		if ((((FcPayload[offset]) >> 23) & 0x00000001) != 0)
		{
			tree.addLeaf("node", "Priority");
		}
	
		
		//N_Port specific
		
		tree.addNode("node", "N_PORT:" );
		// XID
		tree.addNode("node", "X_ID Reassignment- ");
		// Two-bit fields are shown as raw values: X_ID reassignment is bits 15-14, initial process
		// associator bits 13-12, and compression history bits 7-6.
		tree.addLeaf("value", " 0x" + FceUtils.hexZeros8(Integer.toHexString((FcPayload[offset]>>14) & 0x00000003)));
		tree.closeNode();
		
		// IPA
		tree.addNode("node", "Initial Process Associator - ");
		tree.addLeaf("value", " 0x" + FceUtils.hexZeros8(Integer.toHexString((FcPayload[offset]>>12) & 0x00000003)));
		tree.closeNode();
		
		if ((((FcPayload[offset]) >> 11) & 0x00000001) != 0)
		{
			tree.addLeaf("node", "ACK_0 capable");
		}
	
		if ((((FcPayload[offset]) >> 10) & 0x00000001) != 0)
		{
			tree.addLeaf("node", "ACK_N capable");
		}	
		
		if ((((FcPayload[offset]) >> 9) & 0x00000001) != 0)
		{
			tree.addLeaf("node", "ACK Assistance Generation");
		}		
		
		if ((((FcPayload[offset]) >> 8) & 0x00000001) != 0)
		{
			tree.addLeaf("node", "Compression capable");
		}	
		tree.addNode("node", "Compression History buffer size - ");
		tree.addLeaf("value", " 0x" + FceUtils.hexZeros8(Integer.toHexString((FcPayload[offset]>>6) & 0x00000003)));
		tree.closeNode();
		
		if ((((FcPayload[offset]) >> 5) & 0x00000001) != 0)
		{
			tree.addLeaf("node", "Encryption");
		}	
		
		if ((((FcPayload[offset]) >> 4) & 0x00000001) != 0)
		{
			tree.addLeaf("node", "ClockSync");
		}	
		tree.closeNode();				
		tree.closeNode();				
			
		tree.addNode("node","Word 1 - ",wo + 6 + offset + 1,0,1);
		tree.addLeaf("value"," 0x"+FceUtils.hexZeros32(Integer.toHexString(FcPayload[offset+1])));
		tree.addNode("node", " N_PORT:");
		
		if ((((FcPayload[offset+1]) >> 31) & 0x00000001) != 0)
		{
			tree.addLeaf("node", "ACK_0 supported");
		}	
				
		if ((((FcPayload[offset+1]) >> 30) & 0x00000001) != 0)
		{
			tree.addLeaf("node", "ACK_N supported");
		}	
				
		if ((((FcPayload[offset+1]) >> 29) & 0x00000001) != 0)
		{
			tree.addLeaf("node", "X_ID interlock");
		}	
		tree.addNode("node", "Error Policy - ");
		// Error policy is bits 28-27, categories per sequence bits 25-24, and receive data field
		// size the low 12 bits.
		tree.addLeaf("value", " 0x" + FceUtils.hexZeros8(Integer.toHexString((FcPayload[offset+1]>>27) & 0x00000003)));
		tree.closeNode();
		
		tree.addNode("node", "Information Catagories per sequence - ");
		tree.addLeaf("value", " 0x" + FceUtils.hexZeros8(Integer.toHexString((FcPayload[offset+1]>>24) & 0x00000003)));
		tree.closeNode();				
		
		if ((((FcPayload[offset+1]) >> 23) & 0x00000001) != 0)
		{
			tree.addLeaf("node", "Compression Supported");
		}	
				
		tree.addNode("node", "Receive Data Field Size - ");
		tree.addLeaf("value", " 0x" + FceUtils.hexZeros8(Integer.toHexString((FcPayload[offset+1] ) & 0x00000fff)));
		tree.closeNode();				
		tree.closeNode();			
		tree.closeNode();		
					
			
		tree.addNode("node","Word 2",wo + 6 + offset + 2,0,1);
		tree.addLeaf("value"," 0x"+FceUtils.hexZeros32(Integer.toHexString(FcPayload[offset+2])));
		// Concurrent Sequences
		tree.addNode("node", "N_PORT");
		tree.addNode("node","Concurrent Sequences: ",wo + 6 + offset + 2,0,1);
		tree.addLeaf("value","0x"+FceUtils.hexZeros8(Integer.toHexString(FcPayload[offset + 2] >> 16 & 0x000000ff)));
		tree.closeNode();
		
		// N_PORT End-to-End credit
		tree.addNode("node","N_PORT End-to-End credit: ",wo + 6 + offset + 2,0,1);
		// End-to-end credit is the low 15 bits; concurrent sequences, above, is bits 23-16.
		tree.addLeaf("value"," 0x"+FceUtils.hexZeros16(Integer.toHexString(FcPayload[offset + 2] & 0x00007fff)));
		tree.closeNode();
		tree.closeNode();
		tree.closeNode();
			
		tree.addNode("node","Word 3",wo + 6 + offset + 3,0,1);
		tree.addLeaf("value"," 0x"+FceUtils.hexZeros32(Integer.toHexString(FcPayload[offset+3])));
		//32 bits, F_PORT
		tree.addNode("node", "F_PORT");
		tree.addNode("node","C_R_TOV: ");
		// The whole of word 3 is shown as C_R_TOV, and its bits 23-16 again as open sequences per
		// exchange.
		tree.addLeaf("value","0x"+FceUtils.hexZeros32(Integer.toHexString(FcPayload[offset + 3])));
		tree.closeNode();
		tree.closeNode();
		
		//8 bits, N_PORT
		tree.addNode("node","N_PORT");
		tree.addNode("node","Open Sequences per Exchange: ");
		tree.addLeaf("value","0x"+FceUtils.hexZeros8(Integer.toHexString(FcPayload[offset + 3] >> 16 & 0x000000ff)));
		tree.closeNode();
		tree.closeNode();
		tree.closeNode();
		
		

		return;
	}
	
	/**
	 * Decodes a four-word PRLI service parameter page at payload index offset. Word 0 has the type
	 * code in its top byte and flag bits 15-13. Three words follow, each shown whole: the
	 * originator and responder process associators and the service parameter word.
	 */
	void pRLI_RequestServices(XmlTree tree,int offset,int wo) {	
	
			tree.addNode("node","Word 0",wo + 6 + offset,0,1);
			tree.addLeaf("value"," 0x"+FceUtils.hexZeros32(Integer.toHexString(FcPayload[offset])));
			tree.addNode("node","TypeCode");
			tree.addLeaf("value","0x"+FceUtils.hexZeros8(Integer.toHexString((FcPayload[offset]>>24) & 0x000000ff)));
			tree.closeNode();	
	
			tree.addNode("node", " PRLI Flags:");
			
			if (((FcPayload[offset]>>15) &0x00000001) != 0)
			{
				tree.addLeaf("node", "Originator Process_Associator Valid");
			}
			if (((FcPayload[offset]>>14) &0x00000001) != 0)
			{
				tree.addLeaf("node", "Responder Processor_Associator Valid");
			}
			if (((FcPayload[offset]>>13) &0x00000001) != 0)
			{
				tree.addLeaf("node", "Establish Image Pair");
			}
			tree.closeNode();
			
			tree.closeNode();	
	
			tree.addNode("node","Originator Process Associator - ",wo + 6 + offset + 1,0,1);
			tree.addLeaf("value","0x"+FceUtils.hexZeros32(Integer.toHexString(FcPayload[offset + 1])));	
			tree.closeNode();
	
			tree.addNode("node","Responder Process Associator - ",wo + 6 + offset + 2,0,1);
			tree.addLeaf("value","0x"+FceUtils.hexZeros32(Integer.toHexString(FcPayload[offset + 2])));
			tree.closeNode();
	
			tree.addNode("node","Service Parameters - ",wo + 6 + offset + 3,0,1);
			tree.addLeaf("value","0x"+FceUtils.hexZeros32(Integer.toHexString(FcPayload[offset + 3])));	
			tree.closeNode();
	
		return;
	}
	
	void processAccResponse(XmlTree tree,int ElsCommand,int wo)
	{
		// Decodes this ACC's payload according to the top byte of ElsCommand, the request's
		// command word, while every field is read from this frame's FcPayload. Several commands
		// get only a label, and unlisted commands show the payload after word 0 as one block.
		// Offset here is the header length alone, without wo.
		int Offset = FcHeaderLength;
		switch(ElsCommand >> 24 & 0x000000ff)
		{
		case 0x5://ELS_LOGO:                 
        	tree.addLeaf("node","LOGO");
        	break;
        case 0x6://ELS_ABTX:                 
        	tree.addLeaf("node","ABTX");
        break;
        case 0x7: // ELS_RCS
        	tree.addLeaf("node","RCS");
	        tree.addNode("node","Connection Status: ");
	        // The RCS reply has connection status flags in bits 31-28 of word 1 and the N_Port ID
	        // in its low 24 bits.
	        if (((FcPayload[1] >> 31) & 0x00000001) != 0)
	        {
	        	tree.addLeaf("node","Connect request delivered to N_PORT");
	        }
	        if (((FcPayload[1] >> 30) & 0x00000001) != 0)
	        {
	        	tree.addLeaf("node","One or more connnect requests stacked");
	        }
	        if (((FcPayload[1] >> 29) & 0x00000001) != 0)
	        {
	        	tree.addLeaf("node","Connection Established");
	        }
	        if (((FcPayload[1] >> 28) & 0x00000001) != 0)
	        {
	        	tree.addLeaf("node","Intermix is functional with destination N_PORT");
	        }
	        tree.closeNode();
	        tree.addNode("node","N_PORT ID:");
	        tree.addLeaf("value"," 0x"+FceUtils.hexZeros24(Integer.toHexString(FcPayload[1] & 0x00ffffff)));
	        tree.closeNode();
        break;
        case 0x8:// ELS_RES:
        tree.addLeaf("node","RES");
        tree.addNode("node","OX_ID:");
	    // The RES reply has OX_ID/RX_ID in word 1, the originator and responder addresses in words
	    // 2 and 3, and the exchange status bits in word 4. Apart from the owner bit, each ESB flag
	    // is shown as This Port or Other Port.
	    tree.addLeaf("value"," 0x"+FceUtils.hexZeros16(Integer.toHexString(FcPayload[1] >> 16 & 0x0000ffff)));
	    tree.closeNode();
	    tree.addNode("node","RX_ ID:");
	    tree.addLeaf("value"," 0x"+FceUtils.hexZeros24(Integer.toHexString(FcPayload[1] & 0x0000ffff)));
	    tree.closeNode();
	    tree.addNode("node","Originator N_PORT Address:");
	    tree.addLeaf("value"," 0x"+FceUtils.hexZeros24(Integer.toHexString(FcPayload[2] & 0x00ffffff)));
	    tree.closeNode();
	    tree.addNode("node","Responder N_PORT Address:");
	    tree.addLeaf("value"," 0x"+FceUtils.hexZeros24(Integer.toHexString(FcPayload[3] & 0x00ffffff)));
	    tree.closeNode();
	    tree.addNode("node","Exchange Status Bits: ");
	    tree.addNode("node","ESB Owner: ");
	    if (((FcPayload[4] >> 31) & 0x00000001) != 0)
	    {
	    	tree.addLeaf("node","Exchange responder");
	    }
	    else
	    {
	    	tree.addLeaf("node","Exchange originator");
	    }
	    tree.closeNode();
	    tree.addNode("node","Sequence Initiative: ");
	    if (((FcPayload[4] >> 30) & 0x00000001) != 0)
	    {
	    	tree.addLeaf("node","This Port");
	    }
	    else
	    {
	    	tree.addLeaf("node","Other Port");
	    }
	    tree.closeNode();
	    tree.addNode("node","Completion: ");
	    if (((FcPayload[4] >> 29) & 0x00000001) != 0)
	    {
	    	tree.addLeaf("node","This Port");
	    }
	    else
	    {
	    	tree.addLeaf("node","Other Port");
	    }
	    tree.closeNode();
	    tree.addNode("node","Ending Condition: ");
	    if (((FcPayload[4] >> 28) & 0x00000001) != 0)
	    {
	    	tree.addLeaf("node","This Port");
	    }
	    else
	    {
	    	tree.addLeaf("node","Other Port");
	    }
	    tree.closeNode();
	    tree.addNode("node","Error Type: ");
	    if (((FcPayload[4] >> 27) & 0x00000001) != 0)
	    {
	    	tree.addLeaf("node","This Port");
	    }
	    else
	    {
	    	tree.addLeaf("node","Other Port");
	    }
	    tree.closeNode();
	    tree.addNode("node","Recovery Qualifier: ");
	    if (((FcPayload[4] >> 26) & 0x00000001) != 0)
	    {
	    	tree.addLeaf("node","This Port");
	    }
	    else
	    {
	    	tree.addLeaf("node","Other Port");
	    }
	    tree.closeNode();
	    tree.addNode("node","Exchange Error Policy: ");
	    // The two-bit error policy field reports This Port for any nonzero value.
	    if (((FcPayload[4] >> 24) & 0x00000003) != 0)
	    {
	    	tree.addLeaf("node","This Port");
	    }
	    else
	    {
	    	tree.addLeaf("node","Other Port");
	    }
	    tree.closeNode();
	    tree.addNode("node","Originator X_ID: ");
	    if (((FcPayload[4] >> 23) & 0x00000001) != 0)
	    {
	    	tree.addLeaf("node","This Port");
	    }
	    else
	    {
	    	tree.addLeaf("node","Other Port");
	    }
	    tree.closeNode();
	    tree.addNode("node","Responder X_ID: ");
	    if (((FcPayload[4] >> 22) & 0x00000001) != 0)
	    {
	    	tree.addLeaf("node","This Port");
	    }
	    else
	    {
	    	tree.addLeaf("node","Other Port");
	    }
	    tree.closeNode();
	    tree.closeNode();
	    break;
        case 0xF:// ELS_RLS                    
        	tree.addLeaf("node","RLS");
	        
        	// The RLS reply has six link error counters in words 1 to 6, each shown whole.
        	tree.addNode("node","Link Failure Count: ");
        		tree.addLeaf("value"," 0x"+FceUtils.hexZeros32(Integer.toHexString(FcPayload[1])));
        		tree.closeNode();
        		tree.addNode("node","Loss Of Sync Count: ");
        		tree.addLeaf("value"," 0x"+FceUtils.hexZeros32(Integer.toHexString(FcPayload[2])));
        		tree.closeNode();
        		tree.addNode("node","Loss of Signal Count: ");
        		tree.addLeaf("value"," 0x"+FceUtils.hexZeros32(Integer.toHexString(FcPayload[3])));
        		tree.closeNode();
        		tree.addNode("node","Primitive Sequence Protocol Error Count: ");
        		tree.addLeaf("value"," 0x"+FceUtils.hexZeros32(Integer.toHexString(FcPayload[4])));
        		tree.closeNode();
        		tree.addNode("node","Invalid Transmission Word Count: ");
        		tree.addLeaf("value"," 0x"+FceUtils.hexZeros32(Integer.toHexString(FcPayload[5])));
        		tree.closeNode();
        		tree.addNode("node","Invalid CRC Count: ");
        		tree.addLeaf("value"," 0x"+FceUtils.hexZeros32(Integer.toHexString(FcPayload[6])));
        		tree.closeNode();
        break;
        case 0x62://ELS_SCR:                 
        	tree.addLeaf("node","SCR");
        break;
        case 0x20://ELS_PRLI
        	processPRLI(tree,wo);
        break;
        case 0x61://ELS_RSCN
        	tree.addLeaf("node","RSCN");
        break;
		case 0x03://ELS_PLOGI                 
            processPLOGI(tree,wo);
        break;
        case 0x04://ELS_FLOGI                 
        	processFLOGI(tree,wo);            
        break;
        default:
        	if (FcPayloadLength > 1)
        		tree.addLeaf("node","ELS Specific Parameters",Offset + 1,0,FcPayloadLength - 1);	
        }
	}
	
	/**
	 * Decodes a login payload using the offset constants: common parameters from word 1, the port
	 * name at words 5-6 and the node name at 7-8. The four class blocks start at words 9, 13, 17
	 * and 21, and the vendor version is at 25-26. Example: class 3 reads payload words 17 to 20 at
	 * positions wo + 23 to wo + 26. It serves both the request and, through processAccResponse,
	 * its ACC.
	 */
	void processPLOGI(XmlTree tree,int wo)
	{
		int Offset = FcHeaderLength + wo;
		tree.addLeaf("node","PLOGI",Offset,0,1);
		commonServiceParameters(tree,CSP_OFFSET,wo);
	
		tree.addNode("node", "Port Name", Offset + PORT_NAME_OFFSET, 0, 2);
		tree.addLeaf("value", " 0x"
		+ FceUtils.hexZeros32(Integer.toHexString(FcPayload[5]))
		+ FceUtils.hexZeros32(Integer.toHexString(FcPayload[6]))); 
		tree.closeNode();
		
		tree.addNode("node", "Node Name", Offset + NODE_NAME_OFFSET, 0, 2);
		tree.addLeaf("value", " 0x"
		+ FceUtils.hexZeros32(Integer.toHexString(FcPayload[7]))
		+ FceUtils.hexZeros32(Integer.toHexString(FcPayload[8]))); 
		tree.closeNode();
		
		tree.addNode("node","Class 1 Service",Offset + CLASS1_OFFSET,0,4);
		serviceParameters(tree,CLASS1_OFFSET,wo);
		tree.closeNode();
		
		tree.addNode("node","Class 2 Service",Offset + CLASS2_OFFSET,0,4);
		serviceParameters(tree,CLASS2_OFFSET,wo);
		tree.closeNode();
		
		tree.addNode("node","Class 3 Service",Offset + CLASS3_OFFSET,0,4);
		serviceParameters(tree,CLASS3_OFFSET,wo);
		tree.closeNode();
		
		tree.addNode("node","Class 4 Service",Offset + CLASS4_OFFSET,0,4);
		serviceParameters(tree,CLASS4_OFFSET,wo);
		tree.closeNode();
		
		tree.addNode("node","Vendor Version Level",Offset + VENDOR_VERSION_OFFSET,0,4);
		tree.addLeaf("value"," 0x"
		+ FceUtils.hexZeros32(Integer.toHexString(FcPayload[25]))
		+ FceUtils.hexZeros32(Integer.toHexString(FcPayload[26])));    
		tree.closeNode();
		
		return;
	}
	
	/**
	 * Same layout and reads as processPLOGI apart from the label. For a request whose command byte
	 * is 0x04, commonServiceParameters leaves out the fields it skips for FLOGI.
	 */
	void processFLOGI(XmlTree tree,int wo)
	{
		int Offset = FcHeaderLength + wo;
		tree.addLeaf("node","FLOGI",Offset,0,1);
		commonServiceParameters(tree,CSP_OFFSET,wo);
		
		tree.addNode("node","Port Name",Offset + PORT_NAME_OFFSET,0,2);
		tree.addLeaf("value"," 0x"
				                   +FceUtils.hexZeros32(Integer.toHexString(FcPayload[5]))
				                   +FceUtils.hexZeros32(Integer.toHexString(FcPayload[6]))); 
		tree.closeNode();               	
		
		tree.addNode("node","Node Name",Offset + NODE_NAME_OFFSET,0,2);
		tree.addLeaf("value"," 0x"
				                   +FceUtils.hexZeros32(Integer.toHexString(FcPayload[7]))
				                   +FceUtils.hexZeros32(Integer.toHexString(FcPayload[8]))); 
		tree.closeNode();                   	
		
		tree.addNode("node","Class 1 Service",Offset + CLASS1_OFFSET,0,4);
		serviceParameters(tree,CLASS1_OFFSET,wo);
		tree.closeNode();
		
		tree.addNode("node","Class 2 Service",Offset + CLASS2_OFFSET,0,4);
		serviceParameters(tree,CLASS2_OFFSET,wo);
		tree.closeNode();
		
		tree.addNode("node","Class 3 Service",Offset + CLASS3_OFFSET,0,4);
		serviceParameters(tree,CLASS3_OFFSET,wo);
		tree.closeNode();
		
		tree.addNode("node","Class 4 Service",Offset + CLASS4_OFFSET,0,4);
		serviceParameters(tree,CLASS4_OFFSET,wo);
		tree.closeNode();
		
		tree.addNode("node","Vendor Version Level",Offset + VENDOR_VERSION_OFFSET,0,4);
		tree.addLeaf("value"," 0x"
				                   +FceUtils.hexZeros32(Integer.toHexString(FcPayload[25]))
				                   +FceUtils.hexZeros32(Integer.toHexString(FcPayload[26])));    
		tree.closeNode();
		
		return;
	}
	
	/**
	 * Loop initialization frames share ELS command 0x11, and the upper 16 bits of word 0 pick the
	 * sequence; for example, 0x1101 is LISM and 0x1106 is LIRP. Bit maps are shown as undecoded
	 * blocks: 4 words for LIFA, LIPA, LIHA and LISA, and 32 for the position maps. Unknown codes
	 * get a single leaf.
	 */
	void processLoopInitSeq(XmlTree tree,int wo)
	{
		int Offset = FcHeaderLength + wo;
		switch ((FcPayload[0] >> 16) & 0x0000ffff)
		{
		case 0x1106: // LIRP, AL_PA position map
			tree.addNode("node","LIRP",Offset,0,1);
			tree.addLeaf("node","Report AL_PA position map",Offset + 1,0,32);
			tree.closeNode();
			break;
		case 0x1107: // LILP, AL_PA position map
			tree.addNode("node","LILP",Offset,0,1);
			tree.addLeaf("node","Loop AL_PA position map",Offset + 1,0,32);
			tree.closeNode();
			break;
		case 0x1101:
			tree.addNode("node","LISM",Offset,0,1);
			tree.addNode("node","Select Master",Offset + 1,0,2);
			tree.addLeaf("value"," 0x"
			           +FceUtils.hexZeros32(Integer.toHexString(FcPayload[1])));			
			tree.closeNode();
			tree.closeNode();
			break;
		case 0x1104: // LIHA
			tree.addNode("node","LIHA",Offset,0,1);
			tree.addLeaf("node","Hard Assigned AL_PA bit map",Offset + 1,0,4);	
			tree.closeNode();
			break;
		case 0x1105: // LISA
			tree.addNode("node","LISA",Offset,0,1);
			tree.addLeaf("node","Soft Assigned AL_PA bit map",Offset + 1,0,4);	
			tree.closeNode();
			break;
		case 0x1103: // LIPA, previous AL_PA value
			tree.addNode("node","LIPA",Offset,0,1);
			tree.addLeaf("node","Previous AL_PA bit map",Offset + 1,0,4);	
			tree.closeNode();
		break;
		case 0x1102: // LIFA, Fabric AL_PA value
			tree.addNode("node","LIFA",Offset,0,1);
			tree.addLeaf("node","Fabric ALPA Bit Map",Offset + 1,0,4);
			tree.closeNode();
			break;
		default:
			tree.addLeaf("node","Unknown",Offset,0,1);
		} // end of switch
		
	}
	
	void processPRLI(XmlTree tree,int wo)
	{
		// Shows only two fields of word 0: the page length in bits 23-16 and the payload length in
		// the low 16 bits.
		int PageLength = FcPayload[0] >> 16 & 0x000000ff;
		int Offset = FcHeaderLength + wo;
		
		tree.addNode("node","PRLI",Offset,0,1);
		
		tree.addNode("node","Page Length - ");
	    tree.addLeaf("value"," 0x"+FceUtils.hexZeros8(Integer.toHexString(PageLength)));
	    tree.closeNode();
	    tree.addNode("node","Payload Length - ");
	    tree.addLeaf("value"," 0x"+FceUtils.hexZeros8(Integer.toHexString(FcPayload[0] & 0x0000ffff)));
	    tree.closeNode();

		tree.closeNode();
	}
	
	/**
	 * Searches back through the DB records, recIndex down to zero, looking for an ELS Request frame.
	 * @param S_ID of that ACC incoming frame
	 * @param D_ID of that ACC incoming frame
	 * @param recIndex index of the ACC record
	 * @return Index of packet that matches or -1 if nothing.
	 */
	int findElsRequestRecord(ArrayList db, int S_ID, int D_ID, int recIndex) {
		// Returns the nearest earlier match, since the scan starts just before recIndex and moves
		// toward zero.
		FceFcObject fo;

		// Quick check for zero
		if (recIndex == 0)
			return -1;

		// Work backwards looking for an ELS request packet that matches the source/dest
		for (int i = recIndex - 1; i >= 0; i--) {
			// Entries that cannot be read as an FceFcObject are skipped rather than ending the
			// search. This covers other record types (ClassCastException) and an index past the
			// list's end.
			try {
				fo = (FceFcObject)(db.get(i));
			} catch (Exception e) {
				continue;
			}
			
			// A null entry ends the search with no match.
			if (fo == null) return -1;
			
			if (fo.isElsRequest(S_ID, D_ID))
				return i;
		}
		return -1;
	}
	
	/**
	 * Check to see if a given fc packet is an ELS request packet matching the passed in criteria
	 * @param sid source id of the reply frame
	 * @param did destination id of the reply frame
	 * @return True if it matches this objects attributes
	 */
	boolean isElsRequest(int sid,int did) {
		// Matches only Extended Link_Data requests (R_CTL 0x22) of ELS type. The candidate's D_ID
		// must equal the reply's S_ID unless that is 0. Its S_ID must equal the reply's D_ID
		// unless the candidate's own S_ID is 0. Example: an ACC from 0x010200 to 0x010300 matches
		// a request sent from 0x010300 to 0x010200.
		if ((FcHeader[0] >> 24) != 0x22)
			return false;
		if ((FcHeader[2] >> 24) != 0x01)
			return false;
		if (((FcHeader[0] & 0x00ffffff) != sid) && (sid != 0))
			return false;
		if (((FcHeader[1] & 0x00ffffff) != did) && (((FcHeader[1] & 0x00ffffff) != 0)))
			return false;
		return true;
	}
	
	/**
	 * Returns a raw payload word by index into the 4096-word buffer; indices from FcPayloadLength
	 * up to 4095 return 0.
	 */
	int getFcPayload(int offset) {
		return FcPayload[offset];
	}
}
