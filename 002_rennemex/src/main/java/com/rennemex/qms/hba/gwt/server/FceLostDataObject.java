/*
 * Handles a lost-data record, whose three words are the inherited HeaderWord0 and HeaderWord1 plus
 * one word the constructor reads as the lost-packet count. buildHeaderMap summarises the record,
 * while buildPayloadMap and buildRawPayload render the same three words as an XML detail tree and
 * a hex dump.
 */
package com.rennemex.qms.hba.gwt.server;

import com.rennemex.fce.parser.FceRawData;
import com.rennemex.fce.util.FceUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class FceLostDataObject extends FceObject {

   	  HashMap	HeaderMap;  		  
      int	LostPackets;
      
      public FceLostDataObject(FceRawData rd, long idx) {
    	  
    	  super(rd,idx);
    	  // Reads the single payload word at the inherited curIndx, advancing it by one.
    	  LostPackets = rd.read(curIndx++);
      }
      
      @Override
      public HashMap buildHeaderMap(HashMap m) {
    	  // Clears the reused map so only these three entries remain; Length is the inherited
    	  // payloadlength in decimal.
    	  m.clear();
    	  m.put("Type","LOST DATA");
    	  m.put("Timestamp",buildTimestamp());
    	  m.put("Length",Integer.toString(payloadlength));   
    	  return(m);
      }
      
      @Override
      public String buildPayloadMap(ArrayList db, int recNum) {
    	  XmlTree tree = new XmlTree();
          if(!tree.createRootNode("FCE Lost Data Packet"))
        	  return("<error>Error Creating FCE Lost Data Tree</error>");
      
          /* FCE Packet Header */
          tree.addNode("node","Fce Lost Data Packet Header",0,0,2);
            // Word 0
            tree.addNode("node","Word 0 ",0,0,1);
              tree.addLeaf("value", " 0x"+FceUtils.hexZeros32(Integer.toHexString(HeaderWord0)));
              tree.addLeaf("node","Type: Lost Data",0,0,1);
              tree.addNode("node","Length: ",0,0,1);
                 // The length field is the low 12 bits of word 0, so a word 0x00000a05 shows the
                 // value 0xa05.
                 tree.addLeaf("value", " 0x"+FceUtils.hexZeros32(Integer.toHexString(HeaderWord0 & 0xFFF)));
              tree.closeNode();
            tree.closeNode();
          
              // word 1
            tree.addNode("node","Word 1 ",1,0,1);
            tree.addLeaf("value", " 0x"+FceUtils.hexZeros32(Integer.toHexString(HeaderWord1)));
            tree.addNode("node","Timestamp: ",1,0,1);
              // The timestamp is the low 24 bits of word 1.
              tree.addLeaf("value", " 0x"+FceUtils.hexZeros32(Integer.toHexString(HeaderWord1 & 0xFFFFFF)));
            tree.closeNode();
          tree.closeNode();
        tree.closeNode();
        /* Payload Section */
        tree.addNode("node", "Lost Packets: ",2,0,1);
          tree.addLeaf("value", " 0x"+FceUtils.hexZeros16(Integer.toHexString(LostPackets)));
        tree.closeNode(); 

     
        tree.closeRoot();
        return(tree.getXmlTree());
      }
      
      @Override
      public ArrayList buildRawPayload(ArrayList l) {
    	  int	payload0;
          
          l.add(FceUtils.hexZeros32(Integer.toHexString(HeaderWord0)));
          l.add(FceUtils.hexZeros32(Integer.toHexString(HeaderWord1)));
          // Exactly three words are listed, in the same order as words 0, 1 and 2 in the tree.
          payload0 = LostPackets;
          l.add(FceUtils.hexZeros32(Integer.toHexString(payload0)));
    	  
    	  return(l);
      }

}
