/*
 * Decodes one trace record from an FceRawData word buffer. The record starts with two header
 * words. Word 0 holds the type in its top byte, reserved bits that must be zero, four flag bits
 * and a 12-bit payload word count; word 1 holds a 24-bit timestamp. isValidPacket checks a
 * position before any object is built, the constructor splits the header into fields, and length()
 * tells the scanner how many words to skip. The build methods fill containers the caller passes
 * in; here they give the header fields, an error payload, or the input unchanged.
 */
package com.rennemex.qms.hba.gwt.server;

import com.rennemex.fce.parser.FceRawData;

import java.util.ArrayList;
import java.util.HashMap;

public class FceObject {

	static final int TYPE_FCETXFRAMEDATA = 0x03000000;
	static final int TYPE_FCERXFRAMEDATA = 0x04000000;
	static final int TYPE_FCELOSTDATA    = 0x0B000000;	
	static final int TYPE_FCOETXFRAMEDATA= 0x10000000;
	static final int TYPE_FCOERXFRAMEDATA= 0x11000000;
	static final int TYPE_FIPTXFRAMEDATA = 0x12000000;
	static final int TYPE_FIPRXFRAMEDATA = 0x13000000;		
	static final int TYPE_FCELINKEVENT   = 0x25000000;
	
	static final int TYPE_MASK          = 0xff000000;
	static final int TYPE_FCEUNKNOWN    = 0xff000000;
	/**
	 * Kept apart from TYPE_FCEUNKNOWN so a scanner can tell "skip this word" from "the record runs
	 * past the end of the buffer".
	 */
	static final int TYPE_FCETRUNCATED  = -1;
	static final int FLAG_MASK			= 0x0000F000;
	static final int TIMESTAMP_MASK		= 0x00FFFFFF;
	static final int PARAMETER_MASK		= 0x00000FFF;
	
	static final int MAILBOX_0_SHIFT_COUNT = 0;
	static final int MAILBOX_1_SHIFT_COUNT = 16;
	static final int MAILBOX_2_SHIFT_COUNT = 0;
	static final int MAILBOX_3_SHIFT_COUNT = 16;
	static final int MAILBOX_BITS          = 0x0000FFFF;
	
	static final int WORD0_RSVD_MASK    = 0x00FF0000;
	static final int WORD1_RSVD_MASK    = 0x00000000;
		
	static final int FC_HEADER_LENGTH		  = 6;
	static final int FCELINKEVENT_PAYLOAD_LENGTH = 2;
			
	static final int ETH_HEADER_LENGTH			= 4;
	static final int FCOE_HEADER_LENGTH			= 4;
	static final int FIP_HEADER_LENGTH			= 4;
	
	int type;
	int timestamp;
	int payloadlength;
	int flags;
	int ExtraHeaderWord;
	boolean Ehv = false;
	boolean IsValid = false;
	HashMap HeaderMap;
	
	/**
	 * Index into rd; after the constructor it points at the first payload word, just past the two
	 * header words.
	 */
	int curIndx;
	long length = 0;
	int HeaderWord0;
	int HeaderWord1;
	
	
	public FceObject(FceRawData rd, long idx) {
		curIndx = (int)idx; // set current record index
		
		// Both reads advance curIndx, so word 0 comes from idx and word 1 from idx + 1.
		HeaderWord0 = rd.read(curIndx++);
		HeaderWord1 = rd.read(curIndx++);
		
		this.type = HeaderWord0 & TYPE_MASK;
		this.timestamp = HeaderWord1 & TIMESTAMP_MASK;
		// The count is in words, so a word 0 of 0x03000010 gives 16 and length becomes 18.
		this.payloadlength = HeaderWord0 & PARAMETER_MASK;
		// two header words followed by the payload
		this.length = 2 + payloadlength;
		this.flags = HeaderWord0 & FLAG_MASK;		

	}
	
	public long length() {
		return(this.length);
	}
			
	public static int isValidPacket(FceRawData rd, int idx) {
		
		int lastInfo;
		
		// Both header words must lie inside the buffer; if they don't, the position is reported as
		// unknown, not truncated.
		if ((idx + 2) > rd.getRamSize() ) {
			return TYPE_FCEUNKNOWN;
		}		
		
		int hdr0 = rd.read(idx);
		int hdr1 = rd.read(idx+1);
		
		if (( hdr0 & WORD0_RSVD_MASK) != 0 || (hdr1 & WORD1_RSVD_MASK) != 0) {
			return TYPE_FCEUNKNOWN;
		}
		int PacketType = 0;
		switch (PacketType = hdr0 & TYPE_MASK) {

			case TYPE_FCETXFRAMEDATA:
			case TYPE_FCERXFRAMEDATA:		
			case TYPE_FCOETXFRAMEDATA:
			case TYPE_FCOERXFRAMEDATA:
			case TYPE_FIPTXFRAMEDATA:
			case TYPE_FIPRXFRAMEDATA:
			case TYPE_FCELOSTDATA:
			case TYPE_FCELINKEVENT:	
				// Example: hdr0 = 0x03000010 gives lastInfo 18; at idx 100 with a ram size of 110
				// the record would end at 118, so TYPE_FCETRUNCATED is returned.
				lastInfo = 2 + (hdr0 & PARAMETER_MASK);
				if ((idx + lastInfo) > rd.getRamSize()) return TYPE_FCETRUNCATED;
				return PacketType;

			default:
				return TYPE_FCEUNKNOWN;
		}
	}
	
	String buildTimestamp() {
		
		int milliseconds;
		int seconds;
		int mins;
		int hours;

		// The timestamp is split as milliseconds. For example, 3723456 formats as 1:02:03.456, and
		// the hours do not wrap at 24.
		milliseconds = timestamp % 1000;
		seconds = timestamp / 1000;
		mins = seconds / 60;
		hours = mins / 60;

		return String.format("%d:%02d:%02d.%03d", hours, mins % 60, seconds % 60, milliseconds);			
	}
	
	String buildFlagString() {
		
		return "  ";
	}
			
	public HashMap buildFceHeaderMap(HashMap m) {

		// Any type not matched here is labelled "UN FC_FRAME", including lost-data and link-event
		// records.
		if (type == TYPE_FCERXFRAMEDATA) {
			m.put("Type","RX FC_FRAME");
		} else if (type == TYPE_FCETXFRAMEDATA) {
			m.put("Type","TX FC_FRAME");
		} else if (type == TYPE_FCOERXFRAMEDATA) {
			m.put("Type","RX FCOE_FRAME");			
		} else if (type == TYPE_FCOETXFRAMEDATA) {
			m.put("Type","TX FCOE_FRAME");
		} else if (type == TYPE_FIPRXFRAMEDATA) {
			m.put("Type","RX FIP_FRAME");			
		} else if (type == TYPE_FIPTXFRAMEDATA) {
			m.put("Type","TX FIP_FRAME");
		} else {
			m.put("Type","UN FC_FRAME");
		}
		m.put("Timestamp",buildTimestamp());			
		m.put("Length",Integer.toString(payloadlength));			
		return(m);
	}
	
	public HashMap buildHeaderMap(HashMap m) {
		return(m);
	}
	
	public String buildPayloadMap (ArrayList db, int recNum) {
		String s = "<Error>No Payload found</Error>";
		return(s);
	}
	
	public ArrayList buildRawPayload (ArrayList m) {
		return(m);
	}
	
	public int getType() {
		return(this.type);
	}

}
