package com.rennemex.qms.hba.gwt.server;

import com.rennemex.fce.parser.FceRawData;
import com.rennemex.fce.util.FceUtils;

import java.util.ArrayList;
import java.util.HashMap;

///
///  FceFcoeObject
///
///  This Object describes the FCoE specific log (includes a FC header PDU plus FCoE & Ethernet headers)
///
public class FceFcoeObject extends FceFcObject {

    // Fields
	int hdrIndx;
	int EthHeader[];
	int EthHeaderLength;
	int FcoeHeader[];
	int FcoeHeaderLength;
	HashMap EtherHeaderMap;
	HashMap FcoeHeaderMap;
	
    // Constructor
    // rd - RawData
    // idx - index to start processing raw data
	public FceFcoeObject( FceRawData rd, long idx ) {

		// Create parent object -->  FC object
		super(rd, idx, 8);

		// Set header index past the two FCE header words (these words will not be
		// manipulated)
		hdrIndx = (int) idx + 2;

		// Get Ethernet Header (4 words)
		EthHeaderLength = 4;
		// hdrIndx starts at idx + 2. The Ethernet words are read from idx+2 to idx+5 and the FCoE
		// words from idx+6 to idx+9; with idx = 100 these are 102..105 and 106..109.
		EthHeader = new int[EthHeaderLength];
		for (int i = 0; i < EthHeaderLength; i++) {
			EthHeader[i] = rd.read(hdrIndx++);
		}
		
		// Get FCoE Header (4 words)
		FcoeHeaderLength = 4;
		FcoeHeader = new int[FcoeHeaderLength];
		for (int i = 0; i < FcoeHeaderLength; i++) {
			FcoeHeader[i] = rd.read(hdrIndx++);
		}
	}

	//
	/// Build MAP - these are used by the UI for generic displays of key data
	//
	
	// Build Payload Map - that includes a FC object (FC Header and Payload Maps)

	public String buildPayloadMap(ArrayList db, int recNumber) {

		// Create the Frame tree
		XmlTree tree = new XmlTree();
		if (!tree.createRootNode("FCoE Frame")) {
			return "<error>Error Creating FCoE Frame Tree</error>";
		}
		
		int wo;

		// Add Ethernet Header Map
		wo = 0;
		buildEthHeaderMap(tree, db, recNumber, wo);
		
		// Add FCoE Header Map
		wo += EthHeaderLength;
		buildFcoeHeaderMap(tree, db, recNumber, wo);
		
		// Add the FC Header and Payload as a node into this tree &
		// Close the root node in the tree
		// Note the FC object payload map is built from the 9th word in the
        // packet										
		wo = 8;
		// This calls the four-argument buildPayloadMap overload. wo = 8 equals EthHeaderLength +
		// FcoeHeaderLength, which matches the 8 passed to super, so all three must change
		// together.
		buildPayloadMap(tree, db, recNumber, wo);

		// Return the payload tree
		tree.closeRoot();
		return tree.getXmlTree();
	}

	/**
	 * Words are appended in record order: Ethernet header, FCoE header, FC header, then FC
	 * payload. The FC lengths and arrays come from FceFcObject.
	 */
	public ArrayList buildRawPayload(ArrayList l) {
		// Build the raw data - Ethernet Header
		for (int i = 0; i < EthHeaderLength; i++) {
			l.add(FceUtils.hexZeros32(Integer.toHexString(EthHeader[i])));
		}
		
		// Build the raw data - FCoE Header
		for (int i = 0; i < FcoeHeaderLength; i++) {
			l.add(FceUtils.hexZeros32(Integer.toHexString(FcoeHeader[i])));
		}
		
		// Build the raw data - FC Header
		for (int i = 0; i < FcHeaderLength; i++) {
			l.add(FceUtils.hexZeros32(Integer.toHexString(FcHeader[i])));
		}

		// Add the FC payload to the list
		for (int i = 0; i < FcPayloadLength; i++) {
			l.add(FceUtils.hexZeros32(Integer.toHexString(FcPayload[i])));
		}

		return l;
	}

	public XmlTree buildEthHeaderMap(XmlTree tree,ArrayList db, int recNumber, int wo){
		
		// Create the mac addresses
		tree.addNode("node", "Ethernet Header", wo+0, 0, this.EthHeaderLength);
			tree.addNode("node", "Destination MAC Address", wo+0, 0, 2);
				// The six MAC bytes cross word boundaries. The destination is all of word 0 plus
				// the upper two bytes of word 1. The source is the lower two bytes of word 1 plus
				// all of word 2.
				String num = FceUtils.hexZeros8(Integer.toHexString((EthHeader[0] >> 24) & 0xff)) + ":" +
							 FceUtils.hexZeros8(Integer.toHexString((EthHeader[0] >> 16) & 0xff)) + ":" +
							 FceUtils.hexZeros8(Integer.toHexString((EthHeader[0] >> 8) & 0xff)) + ":" +
							 FceUtils.hexZeros8(Integer.toHexString((EthHeader[0] >> 0) & 0xff)) + ":" +
							 FceUtils.hexZeros8(Integer.toHexString((EthHeader[1] >> 24) & 0xff)) + ":" +
							 FceUtils.hexZeros8(Integer.toHexString((EthHeader[1] >> 16) & 0xff)) + ":";
							 tree.addLeaf("value", num);
			tree.closeNode();
			tree.addNode("node", "Source MAC Address", wo+1, 16, 2);
				num =  FceUtils.hexZeros8(Integer.toHexString((EthHeader[1] >>  8) & 0xff)) + ":" +
					   FceUtils.hexZeros8(Integer.toHexString((EthHeader[1] >>  0) & 0xff)) + ":" +
					   FceUtils.hexZeros8(Integer.toHexString((EthHeader[2] >> 24) & 0xff)) + ":" +
					   FceUtils.hexZeros8(Integer.toHexString((EthHeader[2] >> 16) & 0xff)) + ":" +
					   FceUtils.hexZeros8(Integer.toHexString((EthHeader[2] >>  8) & 0xff)) + ":" +
					   FceUtils.hexZeros8(Integer.toHexString((EthHeader[2] >>  0) & 0xff)) + ":";
					   tree.addLeaf("value", num);
			tree.closeNode();
			tree.addNode("node", "EtherType", wo+3, 0, 1);
				// EtherType is the upper 16 bits of word 3.
				tree.addLeaf("value", FceUtils.hexZeros16(Integer.toHexString((EthHeader[3] >> 16) & 0xffff)));
			tree.closeNode();
		tree.closeNode();
		
		return tree;
	}
	
	public XmlTree buildFcoeHeaderMap(XmlTree tree,ArrayList db, int recNumber, int wo){

		// Create the FCoE Header
		tree.addNode("node", "FCoE Header", wo+0, 0, this.FcoeHeaderLength);
		
			tree.addNode("node", "FCoE Type", wo+0, 0, 1);
				// FCoE type is the upper 16 bits of word 0 and the version is bits 12-15. Only SOF
				// is taken from word 3, its low byte, and words 1 and 2 are not shown.
				tree.addLeaf("value",  FceUtils.hexZeros16(Integer.toHexString( (FcoeHeader[0] >> 16) & 0xffff) ));
			tree.closeNode();
			
			tree.addNode("node", "FCoE Version", wo+0, 0, 1);
				tree.addLeaf("value",  FceUtils.hexZeros8(Integer.toHexString( (FcoeHeader[0] >> 12) & 0xf) ));
			tree.closeNode();
			
			tree.addNode("node", "Reserved", wo+0, 12, 4);
			tree.closeNode();
			
			tree.addNode("node", "SOF", wo+3, 0, 1);
				tree.addLeaf("value",  FceUtils.hexZeros8(Integer.toHexString( (FcoeHeader[3] >> 0) & 0xff) ));
			tree.closeNode();
			
		tree.closeNode();
		
		return tree;
	}

}
