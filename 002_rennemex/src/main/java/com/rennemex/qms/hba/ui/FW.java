/*
 * Checks a firmware image by verifying two checksummed regions whose lengths are stored inside the
 * image itself. validate first requires a subsystem entry for the adapter (100 when none is found)
 * and then runs computeChecksum over the inherited m_Data buffer, returning 102 when the check
 * fails. The static computeChecksum overload works on any byte array, so it can be used without an
 * instance.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.rpc.fc.report.AdapterReportEntry;
import com.rennemex.util.Trace;

public class FW extends com.rennemex.qms.hba.gwt.client.ui.OptionRom
{
   AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
	
   public FW(AdapterReportEntry adapter,byte[] data)
   {
      // The hardware type string is built from the adapter's acHardwareType and trimmed before it
      // is passed on.
      this(new String(adapter.acHardwareType).trim(),adapter.iSSVID,adapter.iSSDID,data);
   }

	public FW(String hardwareType, int subsystemVendorId, int subsystemDeviceId, byte[] data)
	{
		super(hardwareType,subsystemVendorId,subsystemDeviceId,data);
      
      Trace.traceAt(Trace.LEVEL_MEM,"in FW()");
      Trace.traceAt(Trace.LEVEL_MEM,"out FW()");
	}

	protected void finalize() throws Throwable
	{
      Trace.traceAt(Trace.LEVEL_MEM,"in FW.finalize()");
		super.finalize();
      Trace.traceAt(Trace.LEVEL_MEM,"out FW.finalize()");
	}
	
	public boolean computeChecksum(boolean bUpdate)
	{
		return computeChecksum(bUpdate,m_Data); 
	}
	
	private static int SWAP_DWORD_BYTE(int iswap)
	{
		// Reverses the byte order of a 32-bit word. For example, 0x11223344 becomes 0x44332211.
		// The masks remove the sign bits that >> brings in for negative values.
		return ((((iswap)>>24)&0xff)|((iswap)<<24)&(~0xffffff)|(((iswap)>>8)&0xff00)|(((iswap)<<8)&0xff0000));
	}

	public static boolean computeChecksum(boolean bUpdate, byte[] data)
	{
		boolean bMatch = true;
		
		// The array gets one word more than the full words in the data. A trailing partial word is
		// zero-filled in its high bytes.
		int[] p32 = new int[(data.length/4)+1];
		
		// Pack the bytes into little-endian 32-bit words
		for(int j = 0,i = 0;i < data.length;i+=4,j++)
		{
			// make sure we have length
			if(i+3 < data.length)
			{
				p32[j] = (data[i+3]&0xFF) << 24 | (data[i+2]&0xFF) << 16 | (data[i+1]&0xFF) << 8 | data[i]&0xFF;
			}
			else if(i+2 < data.length)
			{
				p32[j] = (data[i+2]&0xFF) << 16 | (data[i+1]&0xFF) << 8 | data[i]&0xFF;
			}
			else if(i+1 < data.length)
			{
				p32[j] = (data[i+1]&0xFF) << 8 | data[i]&0xFF;
			}
			else
			{
				p32[j] = data[i]&0xFF;
			}	
		}
		
		// Data shorter than 12 bytes gives fewer than 4 words, so word 3, which holds the first
		// length, does not exist.
		if(p32.length < 4)
		{
			return false;
		}
		Trace.traceAt(Trace.LEVEL_LOW,"Got Raw length1 integer [3]:  0x"+Integer.toHexString(p32[3])+".");
		// Make sure the checksum can be computed
		int len1 = SWAP_DWORD_BYTE(p32[3]);
		Trace.traceAt(Trace.LEVEL_LOW,"Got the first Length 0x"+Integer.toHexString(len1)+".");
		if(len1 <= 0)
		{
			return false;
		}
		
		// Double check the byte length
		if(((long) len1+3) * 4> data.length)
		{
			return false;
		}
		Trace.traceAt(Trace.LEVEL_LOW,"Got Raw length2 integer [len1 + 3]:  0x"+Integer.toHexString(p32[len1+3])+".");
		int len2 = SWAP_DWORD_BYTE(p32[len1 + 3]);
		Trace.traceAt(Trace.LEVEL_LOW,"Got the second Length 0x"+Integer.toHexString(len2)+".");
		if(len2 == 0)
		{
			return false;
		}
      if(len1 < 0 || len2 < 0 || len1 > data.length || len2 > data.length || (len1+len2) > data.length
         || (len1+len2) > p32.length)
      {
         return false;
      }
		
		// Now add it all up
		int checkSum = 0;
		// Each region must sum to zero modulo 2^32 after byte swapping. The first region is words
		// 0 to len1-1, and the second is the next len2 words.
		for(int i = 0;i < len1;i++)
		{
			checkSum += SWAP_DWORD_BYTE(p32[i]);
		}
		if(checkSum != 0)
		{
			return false;
		}
		checkSum = 0;
		for(int i = len1;i < (len1+len2);i++)
		{
			checkSum += SWAP_DWORD_BYTE(p32[i]);
		}
		if(checkSum != 0)
		{
			return false;
		}

		return bMatch;
	}
	
	public int validate()
	{
		int iChecked = 0;
		
      AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_subsystemDeviceId,m_subsystemVendorId);
      if(adapterSubSystemID != null)
      {
		   if(!computeChecksum(false))
		   {
			   iChecked = 102;
		   }
      }
      else
      {
         iChecked = 100;
      }
		
		return iChecked;
	}
}
