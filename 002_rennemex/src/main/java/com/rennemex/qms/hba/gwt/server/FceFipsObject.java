/*
 * Decodes one captured FIP frame, read word by word from raw capture data, into an XML detail tree
 * and a hex dump. The constructor reads the record's words in order from curIndx as the superclass
 * constructor leaves it: four go into the Ethernet header and the rest into the FIP payload.
 * buildPayloadMap drives the display. buildEthHeaderMap renders the header at word offset 0, then
 * buildFipsPayloadMap renders the fixed FIP fields and hands the variable-length descriptor list
 * to processFipDescriptors, which uses descriptorWords to bound each read. Both builders cope with
 * records too short to hold their fields.
 */
package com.rennemex.qms.hba.gwt.server;

import com.rennemex.fce.parser.FceRawData;
import com.rennemex.fce.util.FceUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class FceFipsObject extends FceObject {

    /**
     * Flag masks tested against the low half of FIP payload word 2; each set bit, bits 14 and 15
     * included, adds one named leaf under the Bits node.
     */
    static final int FIPS_FCF = (1 << 0);
    static final int FIPS_SOLICITED = (1 << 1);
    static final int FIPS_AVAILABLE = (1 << 2);
    static final int FIPS_FABRIC_PROVIDED = (1 << 15);
    static final int FIPS_SERVER_PROVIDED = (1 << 14);
        
    /* FIP virtual link descriptors */
    static final int FIP_PRIORITY_DESC = 1;
    static final int FIP_MAC_ADDR_DESC = 2;
    static final int FIP_FC_MAP_DESC = 3;
    static final int FIP_NAME_ID_DESC = 4;
    static final int FIP_FABRIC_DESC = 5;
    static final int FIP_MAX_FCOE_SIZE_DESC = 6;
    static final int FIP_FLOGI_DESC = 7;
    static final int FIP_NPIV_DESC = 8;
    static final int FIP_LOGO_DESC = 9;
    static final int FIP_ELP_DESC = 10;
    static final int FIP_VN_PORT_ID_DESC = 11;
    static final int FIP_FKA_ADV_DESC = 12;
    static final int FIP_VENDOR_ID_DESC = 13;
    
    
    /**
     * Both lengths count words. EthHeaderLength is 4 once a header is read; it stays 0, with
     * EthHeader null, when the record is shorter than 4 words.
     */
    int		EthHeaderLength;
    int		EthHeader[];
    /**
     * Words after the Ethernet header, payloadlength minus 4, so a 10-word record gives 6; it is
     * 0, with a null array, for short records.
     */
    int		FipsPayloadLength;
    int		FipsPayload[];
    HashMap	EthHeaderMap;
 
    /**
     * Reads this record's words one after another with rd.read, advancing the inherited curIndx
     * once per word. When payloadlength is at least 4, the two arrays together take exactly
     * payloadlength words.
     */
    public FceFipsObject(FceRawData rd, long idx) {
    	super(rd,idx);
    	// Under 4 words there is no full Ethernet header, so both arrays stay null and both
    	// lengths stay 0. The null checks in the builders and the zero-length loops in
    	// buildRawPayload rely on this.
    	if(payloadlength < 4) {
    		FipsPayloadLength =0;
    		return;
    	}
    	
    	// the Ethernet header is 4 words long
    	EthHeaderLength=4;
    	EthHeader = new int[EthHeaderLength];
    	for(int i = 0; i < EthHeaderLength; i++) {
    		EthHeader[i] = rd.read(curIndx++);
    	}
    	
    	FipsPayloadLength = (payloadlength -4);
    	FipsPayload = new int[FipsPayloadLength];
    	for (int i = 0; i < FipsPayloadLength; i++) {
    		FipsPayload[i] = rd.read(curIndx++);
    	}
    	
    }

	/**
	 * Clearing first drops entries left from any previous record in the reused map;
	 * buildFceHeaderMap then fills the common header fields and its result is returned.
	 */
	@Override
	public HashMap buildHeaderMap(HashMap m) {
		m.clear();
		m = buildFceHeaderMap(m);
		return m;
	}
	
	// builds the packet detail tree as XML
	@Override
    public String buildPayloadMap(ArrayList db, int recNumber) {
  	  XmlTree tree = new XmlTree();
          if(!tree.createRootNode("FIP Frame"))
        	  return("<error>Error Creating FCoE Fips  Frame Tree</error>");
          
          // The payload builder gets EthHeaderLength as its offset, so its nodes carry word
          // positions counted from the start of the frame. On a short record that offset is 0, and
          // the two builders together emit only an empty FIP Payload node.
          buildEthHeaderMap(tree,db,recNumber,0);
          buildFipsPayloadMap(tree,db,recNumber,EthHeaderLength);

          tree.closeRoot();
          return(tree.getXmlTree());
    }
    
    // raw hex dump of the Ethernet header and FIP payload words
    @Override
    public ArrayList buildRawPayload(ArrayList l) {
 	   // On a short record both lengths are 0 and the list comes back unchanged; otherwise header
 	   // words come before payload words, in the order they were read.
 	   for(int i = 0; i < EthHeaderLength; i++)
 		   l.add(FceUtils.hexZeros32(Integer.toHexString(EthHeader[i])));
 	   for(int i = 0; i < FipsPayloadLength; i++)
		   l.add(FceUtils.hexZeros32(Integer.toHexString(FipsPayload[i])));
 	   return(l);
    }
    
    /**
     * Renders the four header words as a destination MAC, a source MAC and an EtherType, each made
     * of byte fields shifted out of the words. Returns the tree unchanged when no header was read.
     */
    public XmlTree buildEthHeaderMap (XmlTree tree, ArrayList db, int recNumber, int wo) {
    	int	wordOffset = wo;
    	String num;
    	if (EthHeader == null || EthHeaderLength < 4) {
    		return(tree);
    	}
     	tree.addNode("node","Ethernet Header",wordOffset+0,0,EthHeaderLength);
     	    tree.addNode("node","Destination MAC Address",wordOffset+0,0,2);
     	    // The destination MAC takes all four bytes of word 0 and the top two bytes of word 1,
     	    // most significant first; with words 0x01020304 and 0x05060708 it reads
     	    // 01:02:03:04:05:06.
     	    num = FceUtils.hexZeros8(Integer.toHexString((EthHeader[0] >> 24) & 0xff)) + ":" + FceUtils.hexZeros8(Integer.toHexString((EthHeader[0] >> 16) & 0xff)) + ":" +
     	          FceUtils.hexZeros8(Integer.toHexString((EthHeader[0] >> 8) & 0xff)) + ":" + FceUtils.hexZeros8(Integer.toHexString((EthHeader[0] >> 0) & 0xff)) + ":" +
     	          FceUtils.hexZeros8(Integer.toHexString((EthHeader[1] >> 24) & 0xff)) + ":" + FceUtils.hexZeros8(Integer.toHexString((EthHeader[1] >> 16) & 0xff));
     	            tree.addLeaf("value", num);
     	    tree.closeNode();
     	    tree.addNode("node","Source MAC Address",wordOffset+1,16,2);
     	    // The source MAC runs from the low two bytes of word 1 through all of word 2; with the
     	    // words above and word 2 set to 0x090a0b0c it reads 07:08:09:0a:0b:0c.
     	    num = FceUtils.hexZeros8(Integer.toHexString((EthHeader[1] >> 8) & 0xff)) + ":" + FceUtils.hexZeros8(Integer.toHexString((EthHeader[1] >> 0) & 0xff)) + ":" +
     	          FceUtils.hexZeros8(Integer.toHexString((EthHeader[2] >> 24) & 0xff)) + ":" + FceUtils.hexZeros8(Integer.toHexString((EthHeader[2] >> 16) & 0xff)) + ":" +
     	          FceUtils.hexZeros8(Integer.toHexString((EthHeader[2] >> 8) & 0xff)) + ":" + FceUtils.hexZeros8(Integer.toHexString((EthHeader[2] >> 0) & 0xff));
     	            tree.addLeaf("value", num);
     	    tree.closeNode();
    	    
    	    tree.addNode("node","EtherType",wordOffset+3,0,1);
    	    // The EtherType is the top 16 bits of word 3; the low half of that word is not shown.
    	    tree.addLeaf("value",FceUtils.hexZeros16(Integer.toHexString((EthHeader[3] >> 16) & 0xffff)));
    	    tree.closeNode();
         tree.closeNode();
     	return(tree);
    }
    
    /**
     * Shows the fixed fields from payload words 0 to 2, then the descriptor list from word 3 on.
     * Fewer than 3 words yields only an empty FIP Payload node, because words 1 and 2 hold the
     * operation and the list length.
     */
    public XmlTree buildFipsPayloadMap(XmlTree tree, ArrayList db, int recNumber,int wo) {
    	int	wordOffset = wo;
    	String opstring;
    	
    	if (FipsPayload == null || FipsPayloadLength < 3) {
    		tree.addNode("node","FIP Payload",wordOffset+0,0, FipsPayloadLength);
    		tree.closeNode();
    		return(tree);
    	}
    	tree.addNode("node","FIP Payload",wordOffset+0,0, FipsPayloadLength);
    		tree.addNode("node","FIP Type",wordOffset+0,0,1);
    			// Word 0 holds the FIP Type in its top 16 bits and the FIP Version in bits 12 to
    			// 15.
    			tree.addLeaf("value", FceUtils.hexZeros16(Integer.toHexString((FipsPayload[0] >> 16) & 0xffff)));
    		tree.closeNode();
    		tree.addNode("node","FIP Version",wordOffset+0,0,1);
    			tree.addLeaf("value", FceUtils.hexZeros8(Integer.toHexString((FipsPayload[0] >> 12) & 0xf)));
    		tree.closeNode();
    		tree.addNode("node","FIP Operation",wordOffset+1,0,1);
    			tree.addNode("node"," Operation ",wordOffset+1,0,1);
    				tree.addLeaf("value",FceUtils.hexZeros16(Integer.toHexString((FipsPayload[1] >> 16) & 0xff)));   				
    				
    				// The opcode (top 16 bits of word 1) picks the group and the subopcode (low
    				// byte) picks the message. Word 0x00020002 gives opcode 2, subopcode 2, which
    				// is Virtual Link Instantiation Reply. A known opcode with any other subopcode
    				// is reserved; any other opcode is labelled Vendor Specific whatever its
    				// subopcode.
    				int opcode = (FipsPayload[1] >> 16) & 0xffff;
    				int subopcode = FipsPayload[1] & 0xff;
    				switch(opcode) {
    					case 0x0001:
    						if(subopcode == 0x0001 )	{opstring = "Discovery Solicitation"; }
    						else if (subopcode == 0x0002) {opstring = "Discover Advertisement"; }
    						else {opstring = "reserved"; }
    						break;
    					case 0x0002:
    						if(subopcode == 0x0001 )	{opstring = "Virtual Link Instantiation Request"; }
    						else if (subopcode == 0x0002) {opstring = "Virtual Link Instantiation Reply"; }
    						else {opstring = "reserved"; }
    						break;
    					case 0x0003:
    						if(subopcode == 0x0001 )	{opstring = "FIP Keep Alive"; }
    						else if (subopcode == 0x0002) {opstring = "FIP Clear Virtual Links"; }
    						else {opstring = "reserved"; }
    						break;
    					default: 
    						opstring = "Vendor Specific";
    						break;
    				}
    				tree.addLeaf("value", opstring );
    				tree.closeNode();
    				tree.addNode("node"," Descriptor List Length ",wordOffset+2,0,1);   		
    					// The top 16 bits of word 2 are the descriptor list length in words. The
    					// same value sets the span of the FIP Descriptors node and is the budget
    					// that processFipDescriptors counts down.
    					tree.addLeaf("value",FceUtils.hexZeros16(Integer.toHexString((FipsPayload[2] >> 16) & 0xffff)));
    				tree.closeNode();
    				// Each flag bit set in word 2 adds its own leaf; with none set, the Bits node
    				// stays empty.
    				tree.addNode("node"," Bits: ",wordOffset+2,0,1);
    				if((FipsPayload[2] & FIPS_FCF) != 0) {
    					tree.addLeaf("value", "FCF");
    				}
    				if((FipsPayload[2] & FIPS_SOLICITED ) != 0) {
    					tree.addLeaf("value", "SOLICITED");
    				}
    				if((FipsPayload[2] & FIPS_AVAILABLE ) != 0) {
    					tree.addLeaf("value", "AVAILABLE");
    				}    					
    				if((FipsPayload[2] & FIPS_FABRIC_PROVIDED ) != 0) {
    					tree.addLeaf("value", "FABRIC_PROVIDED");
    				}
    				if((FipsPayload[2] & FIPS_SERVER_PROVIDED ) != 0) {
    					tree.addLeaf("value", "SERVER_PROVIDED");
    				}   					
    				tree.closeNode();
    			tree.closeNode();
    		
    		// Descender level (show the lengths of all our nested nodes): 
            tree.addNode("node"," FIP Descriptors ",wordOffset+3,0,((FipsPayload[2] >> 16) & 0xffff)); 
	            processFipDescriptors(tree,wordOffset); /* the subfields are variable in length */
        tree.closeNode(); //descender
    	tree.closeNode();
    	return(tree);
    }
    
    /**
     * Walks the descriptors from payload word 3. Each descriptor's first word carries its type in
     * the top byte and its length in words in the next byte; after rendering, the index moves on
     * and the remaining list length shrinks by that length. Example with list length 5: priority
     * at word 3 with length 1, MAC at word 4 with length 2, FKA at word 6 with length 2. The
     * budget reaches 0 after the third descriptor and the loop ends at index 8.
     */
    void processFipDescriptors (XmlTree tree, int wo) {
    	int descriptorListLength = ((FipsPayload[2] >> 16) & 0xffff);
    	int fipsPayloadIndx = 3;
    	int wordOffset = wo;
    	
    	// The loop also stops at the end of the captured payload. A declared length larger than
    	// what remains drives the budget below zero, which ends it as well.
    	while(descriptorListLength > 0 && fipsPayloadIndx < FipsPayloadLength) {
    		int descriptor = (FipsPayload[fipsPayloadIndx] >> 24) & 0xff;
    		int desLength = (FipsPayload[fipsPayloadIndx] >> 16) & 0xff;
    		String num;
    		
    		// stop at a descriptor that runs past the captured payload
    		if (fipsPayloadIndx + descriptorWords(descriptor) > FipsPayloadLength) {
    			// The check uses descriptorWords, not desLength, so it bounds exactly the words
    			// the display code reads; a Vx_Port ID descriptor at index 8, for example, needs a
    			// FipsPayloadLength of at least 13.
    			break;
    		}
    		
    		// Types 0xF1 to 0xFE take this branch before the switch. Words +1 and +2 form the
    		// vendor ID, and the info node spans the remaining desLength minus 3 words. The branch
    		// advances and continues on its own, so it repeats the zero-length stop.
    		if((descriptor >= 0xF1 ) && (descriptor <= 0xFE)) {
        		// Vendor Specific descriptor
        		tree.addNode("node","FIP Vendor Specific DESCRIPTOR",wordOffset+fipsPayloadIndx,0,desLength); 
                  	tree.addNode("node","Vendor ID - ",wordOffset+fipsPayloadIndx+1,0,2); 
                  		tree.addLeaf("value"," 0x"+FceUtils.hexZeros32(Integer.toHexString(FipsPayload[fipsPayloadIndx+1])) + 
                  				FceUtils.hexZeros32(Integer.toHexString(FipsPayload[fipsPayloadIndx+2])));
                  	tree.closeNode(); /* Vendor ID subfield*/
	            	tree.addNode("node","Vendor Specific Info - ",wordOffset+fipsPayloadIndx+3,0,desLength-3); 
	            	tree.closeNode();//Vendor Specific Info
	            	tree.closeNode();//FIP DESCRIPTOR
	            if (desLength == 0) {
	            	break;
	            }
	            fipsPayloadIndx+=desLength;
	            descriptorListLength-=desLength;
                   continue;
    		}
    		
    		switch (descriptor) {    	    		
	    		case FIP_PRIORITY_DESC:
	    			tree.addNode("node","FIP PRIORITY DESCRIPTOR",wordOffset+fipsPayloadIndx,0,desLength); 
	      				tree.addNode("node","Priority - ");
	      					// The priority sits in the low byte of the descriptor's own first
	      					// word, so nothing past that word is read.
	      					tree.addLeaf("value", " 0x"+FceUtils.hexZeros8(Integer.toHexString(FipsPayload[fipsPayloadIndx] & 0xff)));
	      				tree.closeNode();
	      			tree.closeNode();  //end FIPS_PRIORITY
	      			break;
	      		case FIP_MAC_ADDR_DESC:
	    			tree.addNode("node","FIP MAC Address DESCRIPTOR",wordOffset+fipsPayloadIndx,0,desLength); 
	    	          	tree.addNode("node","MAC Address - ",wordOffset+fipsPayloadIndx,0,2); 
	  	            	// The MAC starts in the low two bytes of the descriptor's first word,
	  	            	// after the type and length bytes, and takes all four bytes of the next
	  	            	// word.
	  	            	num = FceUtils.hexZeros8(Integer.toHexString((FipsPayload[fipsPayloadIndx] >> 8) & 0xff)) + ":" + FceUtils.hexZeros8(Integer.toHexString((FipsPayload[fipsPayloadIndx] >> 0) & 0xff)) + ":" +
	                       		  FceUtils.hexZeros8(Integer.toHexString((FipsPayload[fipsPayloadIndx + 1] >> 24) & 0xff)) + ":" + FceUtils.hexZeros8(Integer.toHexString((FipsPayload[fipsPayloadIndx + 1] >> 16) & 0xff)) + ":" +
	                       		  FceUtils.hexZeros8(Integer.toHexString((FipsPayload[fipsPayloadIndx + 1] >> 8) & 0xff)) + ":" + FceUtils.hexZeros8(Integer.toHexString((FipsPayload[fipsPayloadIndx + 1] >> 0) & 0xff));
	  		            		tree.addLeaf("value",num);
	  		              tree.closeNode(); /* MAC Address - subfield*/
	  		            tree.closeNode(); //end FIPS_MAC_ADDR_DESC
	  		            break;  
	      		case FIP_FC_MAP_DESC:
	      	 		tree.addNode("node","FIP FC-MAP DESCRIPTOR",wordOffset+fipsPayloadIndx,0,desLength); 
	      				tree.addNode("node","FC-MAP - ",wordOffset+fipsPayloadIndx+1,0,1);
	      					// Only the low 24 bits of the second word are shown as the FC-MAP.
	      					tree.addLeaf("value", " 0x"+FceUtils.hexZeros32(Integer.toHexString(FipsPayload[fipsPayloadIndx+1] & 0xffffff) ));
	      				tree.closeNode();
	      			tree.closeNode();  //end FIPS_FC_MAP_DESC 
	      			break;
	      		case FIP_NAME_ID_DESC:
	      	 		tree.addNode("node","FIP Name Identifier DESCRIPTOR",wordOffset+fipsPayloadIndx,0,desLength); 
      					tree.addNode("node","Name ID - ",wordOffset+fipsPayloadIndx+1,0,2);
      						tree.addLeaf("value", " 0x"+FceUtils.hexZeros32(Integer.toHexString(FipsPayload[fipsPayloadIndx+1])) +
      								FceUtils.hexZeros32(Integer.toHexString(FipsPayload[fipsPayloadIndx+2])) );
      					tree.closeNode();
      				tree.closeNode();  //end FIPS_NAME_ID_DESC 
      				break;
      			case FIP_FABRIC_DESC:
      	 			tree.addNode("node","FIP Fabric Name DESCRIPTOR",wordOffset+fipsPayloadIndx,0,desLength); 
      					// Fabric descriptors repeat the 24-bit FC-MAP in word +1 and carry the
      					// 64-bit fabric name in words +2 and +3, four words in all, matching
      					// descriptorWords.
      					tree.addNode("node","FC-MAP - ",wordOffset+fipsPayloadIndx+1,0,1);
      						tree.addLeaf("value", " 0x"+FceUtils.hexZeros32(Integer.toHexString(FipsPayload[fipsPayloadIndx+1] & 0xffffff) ));
      	      			tree.closeNode();
		      			tree.addNode("node","Fabric Name - ",wordOffset+fipsPayloadIndx+2,0,2);
		      				tree.addLeaf("value", " 0x"+FceUtils.hexZeros32(Integer.toHexString(FipsPayload[fipsPayloadIndx+2])) +
	      							FceUtils.hexZeros32(Integer.toHexString(FipsPayload[fipsPayloadIndx+3]))); 
	      				tree.closeNode();
      				tree.closeNode();  //end FIPS_FABRIC_DESC
      				break;
	      		case FIP_MAX_FCOE_SIZE_DESC:
	      	 		tree.addNode("node","FIP Max FCoE Size DESCRIPTOR",wordOffset+fipsPayloadIndx,0,desLength); 
      					tree.addNode("node","Size - ");
      						// The size is the low 16 bits of the descriptor's own first word.
      						tree.addLeaf("value", " 0x"+FceUtils.hexZeros16(Integer.toHexString(FipsPayload[fipsPayloadIndx] & 0xffff)));
      					tree.closeNode();
      				tree.closeNode();  //end FIPS_MAX_FCOE_SIZE_DESC
      				break;
      			case FIP_FLOGI_DESC:
      	 			// FLOGI, NPIV, LOGO and ELP descriptors are shown only as a node spanning
      	 			// desLength words; their contents are not decoded.
      	 			tree.addNode("node","FIP FLOGI DESCRIPTOR",wordOffset+fipsPayloadIndx,0,desLength); 
      				tree.closeNode();  //end FIPS_FLOGI_DESC
   	 				break;
      			case FIP_NPIV_DESC:
      	 			tree.addNode("node","FIP NPIV DESCRIPTOR",wordOffset+fipsPayloadIndx,0,desLength); 
      				tree.closeNode();  //end FIPS_NPIV_DESC
   	 				break;
       			case FIP_LOGO_DESC:
      	 			tree.addNode("node","FIP FLOGO DESCRIPTOR",wordOffset+fipsPayloadIndx,0,desLength); 
      				tree.closeNode();  //end FIPS_LOGO_DESC
   	 				break;
      			case FIP_ELP_DESC:
      	 			tree.addNode("node","FIP ELP DESCRIPTOR",wordOffset+fipsPayloadIndx,0,desLength); 
      				tree.closeNode();  //end FIPS_ELP_DESC
   	 				break;	
      			case FIP_VN_PORT_ID_DESC:
      	 			tree.addNode("node","FIP Vx_Port ID DESCRIPTOR",wordOffset+fipsPayloadIndx,0,desLength); 
	      			tree.addNode("node","MAC Address - ",wordOffset+fipsPayloadIndx,0,2);
	            		// Same MAC layout as the MAC Address descriptor, followed by a 24-bit
	            		// address ID in word +2 and a 64-bit port name in words +3 and +4, five
	            		// words in all.
	            		num = FceUtils.hexZeros8(Integer.toHexString((FipsPayload[fipsPayloadIndx] >> 8) & 0xff)) + ":" + FceUtils.hexZeros8(Integer.toHexString((FipsPayload[fipsPayloadIndx] >> 0) & 0xff)) + ":" +
	                        FceUtils.hexZeros8(Integer.toHexString((FipsPayload[fipsPayloadIndx + 1] >> 24) & 0xff)) + ":" + FceUtils.hexZeros8(Integer.toHexString((FipsPayload[fipsPayloadIndx + 1] >> 16) & 0xff)) + ":" +
	                        FceUtils.hexZeros8(Integer.toHexString((FipsPayload[fipsPayloadIndx + 1] >> 8) & 0xff)) + ":" + FceUtils.hexZeros8(Integer.toHexString((FipsPayload[fipsPayloadIndx + 1] >> 0) & 0xff));
	            			tree.addLeaf("value",num);
	            		tree.closeNode(); /* MAC Address - subfield*/
		      			tree.addNode("node","Address ID - ",wordOffset+fipsPayloadIndx+2,0,1);
		      				tree.addLeaf("value", " 0x"+FceUtils.hexZeros32(Integer.toHexString(FipsPayload[fipsPayloadIndx+2] & 0xffffff) ));
      	      			tree.closeNode();
		      			tree.addNode("node","Port Name - ",wordOffset+fipsPayloadIndx+3,0,2);
	      					tree.addLeaf("value", " 0x"+FceUtils.hexZeros32(Integer.toHexString(FipsPayload[fipsPayloadIndx+3])) +
	      							FceUtils.hexZeros32(Integer.toHexString(FipsPayload[fipsPayloadIndx+4])));
	      				tree.closeNode();	            		
                 	tree.closeNode(); //end FIPS_VN_PORT_ID_DESC
   	 				break;	
      			case FIP_FKA_ADV_DESC:
      	 			tree.addNode("node","FIP FKA_ADV Period DESCRIPTOR",wordOffset+fipsPayloadIndx,0,desLength); 
	      			tree.addNode("node","FKA ADV Period - ",wordOffset+fipsPayloadIndx+1,0,1);
	      				// The FKA advertisement period is the whole second word.
	      				tree.addLeaf("value", " 0x"+FceUtils.hexZeros32(Integer.toHexString(FipsPayload[fipsPayloadIndx+1]) ));
		      		tree.closeNode(); 
                 	tree.closeNode(); //end FIPS_FKA_ADV_DESC
   	 				break;	
      			case FIP_VENDOR_ID_DESC:
	      	 		tree.addNode("node","FIP Vendor ID DESCRIPTOR",wordOffset+fipsPayloadIndx,0,desLength); 
	      				tree.addNode("node","Vendor ID - ",wordOffset+fipsPayloadIndx+1,0,2);
	      					tree.addLeaf("value", " 0x"+FceUtils.hexZeros32(Integer.toHexString(FipsPayload[fipsPayloadIndx+1])) +
	      							FceUtils.hexZeros32(Integer.toHexString(FipsPayload[fipsPayloadIndx+2])) );
	      				tree.closeNode();
	      			tree.closeNode();  //end FIPS_VENDOR_ID_DESC      					
      				break;
      			default: 
      				{
      		          	// Any type not listed, including 0 and 0xFF, becomes a Reserved node of
      		          	// desLength words.
      		          	tree.addNode("node","Reserved",wordOffset+fipsPayloadIndx,0,desLength); 
         		          	tree.closeNode(); 
      					break;
      				}
     	}/*  case descriptor of the type of FIP descriptor */
         // a zero-length descriptor would never advance the loop
         if (desLength == 0) {
        	 break;
         }
         fipsPayloadIndx+=desLength;
         descriptorListLength-=desLength;
    	} /* while Descriptor Length */
    }
    
    // number of payload words read when displaying a descriptor of the given type
    private static int descriptorWords(int descriptor) {
    	// Counts from the descriptor's first word. Vendor-specific types read words +1 and +2, so
    	// they need 3. Types decoded only from their first word, or not decoded at all, fall to
    	// the default of 1.
    	if ((descriptor >= 0xF1) && (descriptor <= 0xFE)) {
    		return 3;
    	}
    	switch (descriptor) {
    		case FIP_MAC_ADDR_DESC:
    		case FIP_FC_MAP_DESC:
    		case FIP_FKA_ADV_DESC:
    			return 2;
    		case FIP_NAME_ID_DESC:
    		case FIP_VENDOR_ID_DESC:
    			return 3;
    		case FIP_FABRIC_DESC:
    			return 4;
    		case FIP_VN_PORT_ID_DESC:
    			return 5;
    		default:
    			return 1;
    	}
    }
}
