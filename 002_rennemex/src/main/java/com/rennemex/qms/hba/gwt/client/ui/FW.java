/*
 * Verifies a firmware image held as a byte array. computeChecksum packs the bytes into
 * little-endian dwords, byte-swaps each one, reads a first region length from dword 3 and a second
 * from the dword just past the first region plus 3, and requires each region's dwords to sum to
 * zero modulo 2^32. Progress is reported through the remote service's warn call with a callback
 * that only prints failures. validate returns 0 on success, 0x64 when the inherited subsystem IDs
 * have no lookup entry and 0x66 when the checksum fails.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;

public class FW extends OptionRom
{
	AdapterSubSystemIDs m_AdapterSubSystemIDs;
	
	public FW(Adapter adapter, byte [] _Data)
	{
		this(adapter.getHardwareType(),
		     adapter.getSubSystemVendorID(),
		     adapter.getSubSystemDeviceID(),
		     _Data);
     }
	
	
	 /**
	  * Shared callback for every warn call; success is ignored and a failure only prints its stack
	  * trace.
	  */
	 static final AsyncCallback callBackTrace = new AsyncCallback() {

         public void onSuccess(Object result)
         {
         }

         public void onFailure(Throwable caught)
         {
             caught.printStackTrace();
         }
    };
    
	public FW(String hardwareType, int subsystemVendorId, int subsystemDeviceId, byte[] _Data)
	{
		super(hardwareType, subsystemVendorId, subsystemDeviceId, _Data);
		m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();	
	}
	
	protected void finalize() throws Throwable 
	{
		super.finalize();
	}

	/** 
	 * computeCheckSum verifies the two checksums of the firmware image 
	 * @param bUpdate -- not used 
	 * @return boolean
	 */
	
	public boolean computeChecksum(boolean bUpdate)
	{
		return computeChecksum(bUpdate,m_Data);
	}

	/**
	 * Reverses the byte order of a dword, e.g. 0x11223344 becomes 0x44332211, so the little-endian
	 * packed values are read big-endian.
	 */
	private static int SWAP_DWORD_BYTE(int iswap)
	{
		return ((iswap >> 24) & 0xFF)| ((iswap << 24) & 0xFF000000) | ((iswap >> 8) & 0xFF00)| ((iswap << 8) & 0xFF0000);
	}
	
	public  static boolean computeChecksum(boolean bUpdate, byte [] data)
	{
		// One extra slot covers a trailing partial dword; when the length is a multiple of four
		// the last slot stays 0.
		int iSize = (data.length/4)+1;
		
		int[] p32 = new int[iSize];
		int iTemp = 0;
		
		MainEntryPoint.getService().warn("Got the data Length 0x" + Integer.toHexString(data.length) + '.', callBackTrace);
		
		int j = 0;
		
		// Pack the bytes into little-endian dwords
		for(int i=0;i<data.length;i=i+4)
		{		
			// A final group of fewer than four bytes is packed with its missing high bytes zero.
			if(i+3 < data.length)
			{
				p32[j] = ((data[i+3] & 0xFF) << 24) | 
				         ((data[i+2] & 0xFF) << 16) |
				         ((data[i+1] & 0xFF) << 8) |
				         (data[i] & 0xFF);
			}
			else if(i+2 < data.length)
			{
				p32[j] = ((data[i+2] & 0xFF) << 16) | 
		         ((data[i+1] & 0xFF) << 8) |
		         (data[i] & 0xFF);
			}
			else if(i+1 < data.length)
			{
				p32[j] = ((data[i+1] & 0xFF) << 8) | 
		         (data[i] & 0xFF);
			}
			else
			{
				p32[j] = (data[i] & 0xFF);
			}
			j++;
		}
		
		// Sanity check image length values.
		
		if (p32.length < 4)
			return false;
		
		// The first region length, in dwords, is the big-endian dword at byte offset 12.
		iTemp = SWAP_DWORD_BYTE(p32[3]);
		int len1 = iTemp;
		 
		MainEntryPoint.getService().warn("Got the first Length 0x" + Integer.toHexString(len1) + '.', callBackTrace);
		 
		if (len1 == 0)
			return false;
			
		// Requires the dword at index len1 + 3, which holds the second length, to lie inside the
		// data, computed in long so the product cannot overflow.
		if (len1 < 0 || ((long) len1 + 3) * 4 > data.length)
			return false;
		
		iTemp = SWAP_DWORD_BYTE(p32[len1 + 3]);
		
		int len2 = iTemp;
		 
		MainEntryPoint.getService().warn("Got the second Length 0x" + Integer.toHexString(len2) + '.', callBackTrace);
		 
		if (len2 == 0)
			return false;
		
		if (len1 < 0 || len2 < 0 || len1 > data.length || len2 > data.length || (len1 + len2) > data.length
				|| (len1 + len2) > p32.length)
			return false;
		 
		// Compute checksum 1.
		int checkSum = 0;
		int ii = 0;
		// Region one is dwords 0 to len1 - 1, so its sum includes the length dword itself.
		for (ii = 0; ii < len1; ii++)
		checkSum += SWAP_DWORD_BYTE(p32[ii]);
		 
		MainEntryPoint.getService().warn("Got the checksum 1:  " + (checkSum & 0xFFFFFFFF) + '.', callBackTrace);
		 
		if ((checkSum & 0xFFFFFFFF) != 0)
		{
			MainEntryPoint.getService().warn("Got the checksum 1 failure" + ' ' + Integer.toHexString(checkSum) + '.', callBackTrace);
			return false;
		}
		 
		// Compute checksum 2.
		checkSum = 0;
		// Region two starts right after region one and spans len2 dwords.
		for (ii = len1; ii < len1 + len2; ii++)
			checkSum += SWAP_DWORD_BYTE(p32[ii]);
		 
		MainEntryPoint.getService().warn("Got the checksum 2:  " + (checkSum & 0xFFFFFFFF) + '.', callBackTrace);
		 
		if ((checkSum & 0xFFFFFFFF) != 0)
		{
			MainEntryPoint.getService().warn("Got the checksum 2 failure" + ' ' + Integer.toHexString(checkSum) + '.', callBackTrace);
			return false;
		}
		 
		return true;
	}
	
	/**
	 * computeChecksum is only run when the subsystem IDs have a lookup entry.
	 */
	public int validate()
	{
		int iChecked = 0x00;
		
		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(
				m_subsystemDeviceId,
				m_subsystemVendorId);
		
		if(adapterSubSystemID != null)
		{
			boolean bIsBiosValid = computeChecksum(false);
			
			if(!bIsBiosValid)
			{
				iChecked = 0x66;
			}
		}
		else
		{
			iChecked = 0x64;
		}
		
		return iChecked;
	}
}
