/*
 * Keeps a table of OEM names, read through HBAConstants, and copies selected fields from a
 * template NVRAM buffer into another buffer. The constructor fills a six-entry table with EMC
 * first and sets m_bInit. When callBackGetProperty receives a result, it replaces the table: EMC
 * stays first only if the result equals the localized "true" string, otherwise the table has five
 * entries without it. getSupportedOEMs returns the table only while m_bInit is set. applyTemplate
 * is static and uses none of this state.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.HBAConstants;

public class NVRAMTemplateUtilities
{
    public boolean m_bInit = false;
    
    final AsyncCallback callBackGetProperty = new AsyncCallback()
    {
       public void onSuccess(Object result) 
       {
              String s = (String) result;
              int iIndex = 0;
              
              //include EMC only if the property is set to true
              if ( s.equalsIgnoreCase(HBAConstants.getString("true")) ) 
              {
              	OEM_TABLE = new String[6];
              	 OEM_TABLE[iIndex++] = HBAConstants.getString("EMC");
               }
              else //including the case if identifier is not found
              {
              	// With five slots iIndex stays 0, so HP goes to slot 0 and NETAPP ends at index 4.
              	OEM_TABLE = new String[5];
              } //else

              OEM_TABLE[iIndex++] = HBAConstants.getString("HP");
              OEM_TABLE[iIndex++] = HBAConstants.getString("IBM");
              OEM_TABLE[iIndex++] = HBAConstants.getString("RenneMex");
              OEM_TABLE[iIndex++] = HBAConstants.getString("SUN");
              // The last write does not increment iIndex, which is 5 with EMC or 4 without, the
              // final slot in each case.
              OEM_TABLE[iIndex  ] = HBAConstants.getString("NETAPP");
              
              m_bInit = true;
       } 

       public void onFailure(Throwable caught)
       {
              // On failure m_bInit is still set, so the table kept is the constructor's six-entry
              // one.
              m_bInit = true;
              caught.printStackTrace();
       }
    }; 

    private class ReadyTimer extends Timer 
    {
        public void run() 
        {
          
        } 
      } // class ReadyTimer

    public NVRAMTemplateUtilities()
    {
    	int iIndex = 0;
    	OEM_TABLE = new String[6];
    	OEM_TABLE[iIndex++] = HBAConstants.getString("EMC");
        OEM_TABLE[iIndex++] = HBAConstants.getString("HP");
        OEM_TABLE[iIndex++] = HBAConstants.getString("IBM");
        
        OEM_TABLE[iIndex++] = HBAConstants.getString("RenneMex");
        OEM_TABLE[iIndex++] = HBAConstants.getString("SUN");
        OEM_TABLE[iIndex  ] = HBAConstants.getString("NETAPP");
        
        m_bInit = true;
    }
    
    /**
     * ispString is not read, and the shared array itself is returned.
     */
    public String[] getSupportedOEMs(String ispString)
    {
        if (!m_bInit) 
        	return null;

        return OEM_TABLE;
    }
    
    
    public String[] OEM_TABLE = null;

    public static final int TEMPLATE_STATUS_OK = 0;

    /**
     * Copies the template's settings into the original buffer.
     *
     * @param oriBuffer byte[] the buffer to update
     * @param templateBuffer byte[] the template buffer
     * @return 0
     */
    public static int applyTemplate(byte[] oriBuffer, byte[] templateBuffer )
     {
    	 // Both buffers need at least 344 bytes or indexing throws. The mask result of 0 or 4
    	 // makes the test true only when bit 2 is set, and 0xFB clears just that bit.
    	 oriBuffer[14] = templateBuffer[14];
    	 oriBuffer[15] = templateBuffer[15];
    	 
    	//set or clear bit 2 as in the template
    	 if ((templateBuffer[45] & 4) > 1)
    		 oriBuffer[45] |= 4;
    	 else //clear 
    		 oriBuffer[45] &= 0xFB;    			 
    	 
    	 oriBuffer[336] = templateBuffer[336];
    	 oriBuffer[337] = templateBuffer[337];
    	 
    	 oriBuffer[340] = templateBuffer[340];
    	 oriBuffer[341] = templateBuffer[341];
    	 oriBuffer[342] = templateBuffer[342];
    	 oriBuffer[343] = templateBuffer[343];
    	 
    	 return 0;
     }
    
}
