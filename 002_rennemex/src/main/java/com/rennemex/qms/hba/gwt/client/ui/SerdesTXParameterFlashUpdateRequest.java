/*
 * Rewrites the SerDes TX parameters of one adapter port in flash as a read-modify-write over two
 * RPCs. generateRequest first runs with m_Operation at GET_OPTION_ROM_DATA and fetches the
 * parameter region. callbackGetOptionROMEx then patches the returned bytes with setData,
 * recomputes the checksum with setChecksum, switches m_Operation to SET_OPTION_ROM_DATA and calls
 * generateRequest again. The second pass stamps the region code and size onto every chained data
 * block, gets a security context (through a PasswordDialog when the host has none) and writes
 * through issueRequest. The write callback stores the adapter's new flash sequence number, and
 * each failure callback re-enables the parent panel.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FlashSequence;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMData;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMResponse;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Security;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

/**
* SerdesTXParameterFlashUpdateRequest.java
* 
* Reads the SerDes parameter region from flash, writes the TX parameters
* selected in the parent panel into it, updates the checksum and writes it back.
*/

public class SerdesTXParameterFlashUpdateRequest implements IssueRequest 
{
	/**
	 * Operation codes held in m_Operation; they decide which fields generateRequest fills and
	 * which service call issueRequest makes.
	 */
	public static int GET_OPTION_ROM_DATA = 0; 
	public static int SET_OPTION_ROM_DATA = 1; 
	/**
	 * Size sent with both the read and the write, in the request and in each OptionROMData block;
	 * 0x3000 is 12288 bytes.
	 */
	public static int HILDA_SERDES_REQUEST_BUFFER_SIZE = 0x3000; 
	/**
	 * Region code placed in the request's iReserved field and, on writes, in each data block's
	 * iType.
	 */
	public static int HILDA_SERDES_PARAMETER_REGION_CODE = 0xBA;
	
	/**
	 * Byte offsets of the port 0 parameter blocks within the region data; the 4G, 8G and 16G
	 * blocks are 0x84 apart.
	 */
	public static final int FC_SERDES_4G__LIMITING_PORT_0_BYTE_OFFSET = 0x84;
	public static final int FC_SERDES_8G__LIMITING_PORT_0_BYTE_OFFSET = 0x108;
    public static final int FC_SERDES_16G__LIMITING_PORT_0_BYTE_OFFSET = 0x18C;
	
    /**
     * Each port 1 block sits exactly 0x400 after the matching port 0 block, e.g. 0x18C + 0x400 =
     * 0x58C.
     */
    public static final int FC_SERDES_4G__LIMITING_PORT_1_BYTE_OFFSET = 0x484;
    public static final int FC_SERDES_8G__LIMITING_PORT_1_BYTE_OFFSET = 0x508;
    public static final int FC_SERDES_16G__LIMITING_PORT_1_BYTE_OFFSET = 0x58C;
    
    /**
     * Indexed by m_Selection: 0 is the 4G block, 1 the 8G block, 2 the 16G block.
     */
    public static final int[]FC_SERDES_PORT_0_OFFSETS = { FC_SERDES_4G__LIMITING_PORT_0_BYTE_OFFSET,
    												      FC_SERDES_8G__LIMITING_PORT_0_BYTE_OFFSET,
    												      FC_SERDES_16G__LIMITING_PORT_0_BYTE_OFFSET};
    
    public static final int[]FC_SERDES_PORT_1_OFFSETS = { FC_SERDES_4G__LIMITING_PORT_1_BYTE_OFFSET,
    												      FC_SERDES_8G__LIMITING_PORT_1_BYTE_OFFSET,                                                   
    												      FC_SERDES_16G__LIMITING_PORT_1_BYTE_OFFSET};                                                                            
   
    /**
     * CHECKSUM_OFFSET counts from the start of the region data; NUMBER_PARAMETER_OFFSET counts
     * from the start of a port block, where the entry count byte lives.
     */
    public final static int CHECKSUM_OFFSET           = 12;
    public final static int NUMBER_PARAMETER_OFFSET    = 0;
    
    /**
     * Within a port block each entry is 4 bytes: a little-endian register address at the entry
     * offset, then the value byte at entry offset + 2. The swing, TWPST1 and TWPRE entries start
     * at 4, 8 and 12.
     */
    public static final int SWING_ADDRESS_OFFSET = 4;
    public static final int SWING_REGISTER_ADDRESS = 0x14E9;
    
    public static final int TWPST1_ADDRESS_OFFSET = 8;
    public static final int TWPST1_REGISTER_ADDRESS = 0x14EC;
    
    public static final int TWPRE_ADDRESS_OFFSET = 12;
    public static final int TWPRE_REGISTER_ADDRESS = 0x14EA;    
    
    /**
     * Starts as a read; callbackGetOptionROMEx switches it to a write, so one instance performs
     * one read followed by one write.
     */
    int m_Operation = GET_OPTION_ROM_DATA; 
    OptionROMRequest m_OptionROMRequest;
    /**
     * Region bytes returned by the read; setData and setChecksum change them in place and the
     * write sends them back.
     */
    OptionROMData m_OptionROMData;
    Adapter m_Adapter;
    Host m_Host;
    SerdesTxToolTabPanel m_ParentPanel;
    /**
     * Defaults to 2, which selects the 16G block in both offset tables.
     */
    int m_Selection = 2;
    
    public SerdesTXParameterFlashUpdateRequest(SerdesTxToolTabPanel parentPanel, 
    									       Adapter adapter, int selection) 
    {    	
    	m_OptionROMRequest = new OptionROMRequest();
    	m_Adapter = adapter;
    	m_ParentPanel = parentPanel;
    	
    	// With no adapter, or an adapter with no host, the constructor traces at level 400 and
    	// returns early, leaving m_Host null.
    	if (m_Adapter == null)
    	{
    		MainEntryPoint.getService().traceAt(400, "SerdesTXParameterFlashUpdateRequest " +
    				"got null pointer for adapter.  Exiting...", 
    				CallBackUtil.callBackTrace); 
    		return;
    	}
    	
   		m_Host = m_Adapter.getHost();
    	
   		if (m_Host == null)
    	{
    		MainEntryPoint.getService().traceAt(400, "SerdesTXParameterFlashUpdateRequest " +
    		"got null pointer for host object.  Exiting...", 
    		CallBackUtil.callBackTrace); 
    		return;
    	}    		
    }    
    	
    public void generateRequest()
    {
    	if (m_OptionROMRequest == null)
    	{
    		m_OptionROMRequest = new OptionROMRequest();
    	}
       	if (m_OptionROMRequest == null)
    		return;
    	
    	// Both passes send the same region code and size; on the read m_OptionROMData is still
    	// null, and on the write it holds the patched bytes.
    	m_OptionROMRequest.iReserved = HILDA_SERDES_PARAMETER_REGION_CODE;
    	m_OptionROMRequest.iSize     = HILDA_SERDES_REQUEST_BUFFER_SIZE;
    	m_OptionROMRequest.OptionROMData = m_OptionROMData;
    	
    	if (m_Operation == GET_OPTION_ROM_DATA)
    	{    	
    		// Reading needs no password.
    		issueRequest();
    	}
    	else
    	{
    		// Writes also name the adapter and carry its current flash sequence number; the cast
    		// requires the adapter to be a FibreAdapter.
    		m_OptionROMRequest.iAdapter  = m_Adapter.getAdapterNumber(); 
    		m_OptionROMRequest.iSequenceNumber = ((FibreAdapter)m_Adapter).getFlashSequenceNumber(); 
    	
    		// On the write pass this is the data stored by callbackGetOptionROMEx, which only
    		// calls here when that data is non-null.
    		if (m_OptionROMRequest.OptionROMData != null)
    		{
    			m_OptionROMRequest.OptionROMData.iType = HILDA_SERDES_PARAMETER_REGION_CODE;
    			m_OptionROMRequest.OptionROMData.iSize = HILDA_SERDES_REQUEST_BUFFER_SIZE;

    			// The data can be a linked chain of blocks; each one gets the same type and size
    			// as the head.
    			OptionROMData optionROMDataObject = m_OptionROMRequest.OptionROMData.next;
    			while (optionROMDataObject != null)
    			{
    				optionROMDataObject.iType = HILDA_SERDES_PARAMETER_REGION_CODE;
    				optionROMDataObject.iSize = HILDA_SERDES_REQUEST_BUFFER_SIZE;    
    				optionROMDataObject = optionROMDataObject.next;
    			}
    			if (m_Host != null)
    			{
    				// Without a stored security context a glass-enabled password dialog is shown
    				// and handed this request, so the write is sent once password entry completes;
    				// with a stored context the write goes out at once.
    				if (m_Host.getSecurityContext() == null)
    				{
    					PasswordDialog passDlg = new PasswordDialog( this, m_Host,HBAConstants.getString("secure_check_title"),true, m_OptionROMRequest.security, false,m_ParentPanel);
    					passDlg.setGlassEnabled(true);
   					    passDlg.center();  
    				}
    				else
    				{        	
    					m_OptionROMRequest.security = m_Host.getSecurityContext();    					
    					issueRequest();
    				}
    			}
    		}
    	}    	        
    }

    
    /**
	 * issueRequest()
	 * 
	 * This implements the base method in IssueRequest to call the appropriate
	 * HBAService method. This is called when the password entry is complete.
	 * 
	 */
	@Override
	public void issueRequest()
	{   
		// The operation in force picks the call: a read goes to GetOptionROMEx and a write to
		// SetOptionROMEx2, both addressed by host name.
		if (m_Operation == GET_OPTION_ROM_DATA)
		{
			MainEntryPoint.getService().GetOptionROMEx(
					m_Host.getHostName(),
					m_OptionROMRequest,
					callbackGetOptionROMEx);
		}
		else
		{
			MainEntryPoint.getService().SetOptionROMEx2(
					m_Host.getHostName(),
					m_OptionROMRequest,
					callbackSetOptionROMEx2);
		}
	}
    
    final AsyncCallback<OptionROMResponse> callbackGetOptionROMEx = new AsyncCallback<OptionROMResponse>() 
    {   
        @Override
        public void onSuccess(OptionROMResponse response) 
        {	        	        	
        	// Only a non-null response with status 0 continues; any other status, or null data,
        	// ends the flow here with no write and no panel re-enable.
        	if ((response != null ) && 
        		(response.status != null) && 
        		(response.status.iStatus == 0))
        	{
        		m_OptionROMData = response.OptionROMData;
        		if (m_OptionROMData != null)
        		{
        			// Now we can set data and checksum. After that SetOptionROM...
        			setData();        
        			setChecksum();        			
                    // Must be set before generateRequest runs again, otherwise the second pass
                    // would repeat the read instead of writing.
                    m_Operation = SET_OPTION_ROM_DATA;
                    
                    if (m_OptionROMRequest != null)
                    {
                    	generateRequest();
                    }
        		}
        	}
        }
        
        @Override	        
        public void onFailure(Throwable caught) 
        {
        	// A transport failure re-enables the parent panel and shows the error message and its
        	// cause in a browser alert.
        	if (m_ParentPanel != null)
        	{
        		m_ParentPanel.enablePanel(true);
        	}
            Window.alert("SerdesTXParameterFlashUpdateRequest/callbackGetOptionROMEx/onFailure got error: " + caught.getMessage() + " caused by " + caught.getCause());
        }
    };
    
    final AsyncCallback<FlashSequence> callbackSetOptionROMEx2 = new AsyncCallback<FlashSequence>() 
    {   
        @Override
        public void onSuccess(FlashSequence fSequence) 
        {        	
        	// The returned sequence number is stored on the adapter before the status is checked,
        	// so it is updated even when the write reports an error status.
        	if (fSequence != null )
        	{
        		((FibreAdapter)m_Adapter).setFlashSequenceNumber( fSequence.iSequenceNumber );
        		
        		if (fSequence.status != null)
        		{     
        			// Status 0 is traced and posted as an application event; any other status is
        			// only traced.
        			if (fSequence.status.iStatus == 0)
        			{        				
        				MainEntryPoint.getService().traceAt(400, "SerdesTXParameterFlashUpdateRequest/callbackSetOptionROMEx2 succeeded. ",
        						CallBackUtil.callBackTrace);
        				String eventMesg = "Setting TX parameters to flash succeed.";
                        MainEntryPoint.instance().updateApplicationEvents( eventMesg, 2 );
        			}
        			else
        			{
        				MainEntryPoint.getService().traceAt(400, "SerdesTXParameterFlashUpdateRequest/callbackSetOptionROMEx2 got error status: " + fSequence.status.iStatus,
        						CallBackUtil.callBackTrace);
        			}
        		}
        		else
        		{
        			MainEntryPoint.getService().traceAt(400, "SerdesTXParameterFlashUpdateRequest/callbackSetOptionROMEx2 got fSequence.status as null. ",
        					CallBackUtil.callBackTrace);
        		}
        	}
            else
            {
            	MainEntryPoint.getService().traceAt(400, "SerdesTXParameterFlashUpdateRequest/callbackSetOptionROMEx2 got fSequence as null. ",
    					CallBackUtil.callBackTrace);
            }
        }
        
        @Override
        public void onFailure(Throwable caught) 
        {
        	if (m_ParentPanel != null)
        	{
        		m_ParentPanel.enablePanel(true);
        	}
            Window.alert("SerdesTXParameterFlashUpdateRequest/callbackSetOptionROMEx2/onFailure got error: " + caught.getMessage() + " caused by " + caught.getCause());
        }
    };
  
    
    
    /**
     * Patches the TX entries for the adapter's port in m_OptionROMData.data, which must be
     * non-null; a null byte array is skipped. The block is picked by m_Selection and port parity:
     * e.g. port 3 with m_Selection 2 uses 0x58C, while port 2 uses 0x18C.
     */
    public void setData()
    {
    	byte []serdesData = m_OptionROMData.data;
    	
    	if (serdesData != null)
    	{    		
    		int serdes_port_parameter_offset = FC_SERDES_PORT_0_OFFSETS[m_Selection]; 
    		if ((m_Adapter.getPortNumber()%2) == 1)
    		{
    			serdes_port_parameter_offset = FC_SERDES_PORT_1_OFFSETS[m_Selection];
    		}    		
    			
    		// A zero entry count is set to 3, matching the three entries written below; a nonzero
    		// count is left as read.
    		if (serdesData[ serdes_port_parameter_offset + NUMBER_PARAMETER_OFFSET ] == 0)
    		{
    			//Not sure what to set this to.
    			serdesData[ serdes_port_parameter_offset + NUMBER_PARAMETER_OFFSET ] = 3;
    		}
    		
    		// Register addresses are stored low byte first: 0x14E9 becomes 0xE9 at block+4 and
    		// 0x14 at block+5.
    		serdesData[ serdes_port_parameter_offset + SWING_ADDRESS_OFFSET ] = (byte)(SWING_REGISTER_ADDRESS & 0xFF);
    		serdesData[ serdes_port_parameter_offset + SWING_ADDRESS_OFFSET +1 ] = (byte)(SWING_REGISTER_ADDRESS >> 8);
    		
    		serdesData[ serdes_port_parameter_offset + TWPST1_ADDRESS_OFFSET ] = (byte)(TWPST1_REGISTER_ADDRESS & 0xFF);
        	serdesData[ serdes_port_parameter_offset + TWPST1_ADDRESS_OFFSET +1 ] = (byte)(TWPST1_REGISTER_ADDRESS >> 8);
    		
        	serdesData[ serdes_port_parameter_offset + TWPRE_ADDRESS_OFFSET ] = (byte)(TWPRE_REGISTER_ADDRESS & 0xFF);
        	serdesData[ serdes_port_parameter_offset + TWPRE_ADDRESS_OFFSET +1 ] = (byte)(TWPRE_REGISTER_ADDRESS >> 8);
        	
        	// Swing goes into the low nibble of the value byte at block+6, and the mask keeps the
        	// upper nibble. byteValue keeps only the low 8 bits of the panel value, and any of
        	// those bits above the nibble are ORed in as well.
        	int swing = m_ParentPanel.getSwing();
        	Integer intValue = new Integer(swing);
        	
        	serdesData[ serdes_port_parameter_offset + SWING_ADDRESS_OFFSET+2 ] &= 0xF0;
        	serdesData[ serdes_port_parameter_offset + SWING_ADDRESS_OFFSET+2 ] |= intValue.byteValue();
    			
        	//IMPORTANT: we store twpst in the last 5 bits of a byte, not the first - so dont have to left anything.
        	int twpst1 = m_ParentPanel.getTWPST1();
        	// The mask 0xE0 keeps the top 3 bits of the byte at block+10, and the value is added,
        	// not ORed, into the cleared low 5 bits; e.g. an old 0xA7 with TWPST1 5 gives 0xA0 + 5
        	// = 0xA5.
        	intValue = new Integer(twpst1);
        	
        	serdesData[ serdes_port_parameter_offset + TWPST1_ADDRESS_OFFSET+2 ] &= 0xE0;
        	serdesData[ serdes_port_parameter_offset + TWPST1_ADDRESS_OFFSET+2 ] += intValue.byteValue();        	
        	     
        	// TWPRE goes into the low nibble of the byte at block+14, the same way as swing.
        	int twpre = m_ParentPanel.getTWPRE();
        	intValue = new Integer(twpre);
        	
        	serdesData[ serdes_port_parameter_offset + TWPRE_ADDRESS_OFFSET+2 ] &= 0xF0;
        	serdesData[ serdes_port_parameter_offset + TWPRE_ADDRESS_OFFSET+2 ] |= intValue.byteValue();
    		
    	}    	
    }
    
    /**
     * Recomputes the 4-byte checksum at offsets 12..15 over the first 2048 bytes of the region.
     * That range covers every port block setData can patch, since the highest byte written, 0x58C
     * + 14, lies below 0x800. The array must hold at least 2048 bytes.
     */
    public void setChecksum()
    {
    	byte []serdesData = m_OptionROMData.data;    	

    	if (serdesData != null)
    	{
    		// The checksum bytes are zeroed first so the old checksum does not count towards the
    		// new sum.
    		for (int i=0; i < 4; i++)
    		{
    			serdesData[CHECKSUM_OFFSET+i] = 0;
    		}

    		int checksum=0;
    		// Java bytes are signed, so each byte adds -128..127; a byte of 0xFF adds -1, not 255.
    		for (int i=0; i < 2048; i++)
    		{
    			checksum += serdesData[i];
    		}          

    		// The int sum is stored little-endian, e.g. 0x1234 becomes 34 12 00 00; a negative sum
    		// fills the upper bytes with its two's-complement bits, so -1 becomes FF FF FF FF.
    		serdesData[CHECKSUM_OFFSET] = (byte)(checksum&0xff);    	
    		serdesData[CHECKSUM_OFFSET+1] = (byte)(((checksum&0xff00))>>8);
    		serdesData[CHECKSUM_OFFSET+2] = (byte)(((checksum&0xff0000))>>16);
    		serdesData[CHECKSUM_OFFSET+3] = (byte) (((checksum&~0xffffff))>>24);
    	}    	
    }
    
    /**
     * Stores the given security context on the request that the write will send.
     */
    public void setSecurity(Security security)
    {
    	if (m_OptionROMRequest != null)
    	{
    		m_OptionROMRequest.security = security;    		    		
    	}
    }
}
