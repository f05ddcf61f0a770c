/*
 * Decodes a link event record from the raw log data. After the superclass constructor runs, this
 * constructor reads two more words and splits each into two 16-bit mailbox values. The build
 * methods render the result three ways: a small header map, an XML tree for display, and a list of
 * hex words.
 */
package com.rennemex.qms.hba.gwt.server;

import com.rennemex.fce.parser.FceRawData;
import com.rennemex.fce.util.FceUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class FceEventObject extends FceObject {

	int mb[] = new int[4];
	HashMap HeaderMap;
	
	public FceEventObject(FceRawData rd, long idx) {
		
		super(rd, idx);
		int Word2, Word3;
		// curIndx is inherited and advances with each read, so Word2 and Word3 are the next two
		// words at that position.
		Word2 = rd.read(curIndx++);
		Word3 = rd.read(curIndx++);
		
		// Each word holds two mailbox values, low half first: Word2 = 0x12345678 gives mb[0] =
		// 0x5678 and mb[1] = 0x1234. The 0xffff mask also drops the sign bits that >> copies in
		// from a negative word.
		mb[0] = ((Word2 >> 0) & 0xffff);
		mb[1] = ((Word2 >> 16) & 0xffff);
		mb[2] = ((Word3 >> 0) & 0xffff);
		mb[3] = ((Word3 >> 16) & 0xffff);
	}

	public HashMap buildHeaderMap(HashMap m) {
		// Clears the caller's map so it can be reused, then fills it and returns that same map.
		m.clear();
		m.put("Type", "LINK EVENT");
		m.put("Timestamp", buildTimestamp());
		m.put("Length", Integer.toString(payloadlength));
		return m;
	}

	public String buildPayloadMap(ArrayList db, int recNum) {
		
		int wo = 0;
		
		XmlTree tree = new XmlTree();
		if(!tree.createRootNode("FCE Event Packet")) {
			return "<error>Error Creating FCE Event Frame Tree</error>"; 
		}

		// Header
		tree.addNode("node", "Fce Link Event Header", wo+0, 0, 2);
			tree.addNode("node", "Word 0 ", wo+0, 0, 1);
				tree.addLeaf("value", " 0x"+ FceUtils.hexZeros32(Integer.toHexString(HeaderWord0)));
				tree.addLeaf("node", "Type: Link Event", wo+0, 0, 1);
				tree.addNode("node", "Length: ", wo+0, 0, 1);
					// The length is the low 12 bits of word 0, and the timestamp below is the low
					// 24 bits of word 1.
					tree.addLeaf("value", " 0x" + FceUtils.hexZeros32(Integer.toHexString(HeaderWord0 & 0xfff)));
				tree.closeNode();
			tree.closeNode();
			tree.addNode("node", "Word 1 ", wo+1, 0, 1);
				tree.addLeaf("value", " 0x" + FceUtils.hexZeros32(Integer.toHexString(HeaderWord1)));
				tree.addNode("node", "Timestamp: ", wo+1, 0, 1);
					tree.addLeaf("value", " 0x" + FceUtils.hexZeros32(Integer.toHexString(HeaderWord1 & 0xffffff)));
				tree.closeNode();
			tree.closeNode();
		tree.closeNode();

		// Mailbox registers
		wo += 2;
		// The mailbox node starts at word offset 2, after the two header words. mb0 and mb1 sit in
		// word 2 and mb2 and mb3 in word 3.
		tree.addNode("node", "Mailbox Registers:", wo, 0, 2);
			tree.addNode("node", "mb0: ", wo+0, 0, 1);
				tree.addLeaf("value", " 0x" + FceUtils.hexZeros16(Integer.toHexString(mb[0])));
			tree.closeNode();
			tree.addNode("node", "mb1: ", wo+0, 0, 1);
				tree.addLeaf("value", " 0x" + FceUtils.hexZeros16(Integer.toHexString(mb[1])));
			tree.closeNode();
			tree.addNode("node", "mb2: ", wo+1, 0, 2);
				tree.addLeaf("value", " 0x" + FceUtils.hexZeros16(Integer.toHexString(mb[2])));
			tree.closeNode();
			tree.addNode("node", "mb3: ", wo+1, 0, 2);
				tree.addLeaf("value", " 0x" + FceUtils.hexZeros16(Integer.toHexString(mb[3])));
			tree.closeNode();
		tree.closeNode();

		tree.closeRoot();
		return tree.getXmlTree();
	}
	
	public ArrayList buildRawPayload(ArrayList l) {
		// add header
		l.add(FceUtils.hexZeros32(Integer.toHexString(HeaderWord0)));
		l.add(FceUtils.hexZeros32(Integer.toHexString(HeaderWord1)));
		// Payload
		int payload0 = (mb[1] << 16) | mb[0] ;
		// Rebuilds the original words from the mailbox halves: with mb[1] = 0x1234 and mb[0] =
		// 0x5678, payload0 is 0x12345678 again.
		l.add(FceUtils.hexZeros32(Integer.toHexString(payload0)));
		int payload1 = (mb[3] << 16) | mb[2] ;
		l.add(FceUtils.hexZeros32(Integer.toHexString(payload1)));
		return l;
	}
}
