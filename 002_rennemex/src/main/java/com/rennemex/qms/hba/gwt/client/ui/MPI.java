/*
 * An OptionRom subclass built from an adapter and a BIOS buffer. It keeps its own reference to the
 * adapter, declares public offset constants, and has updateImage and validate that return 0
 * without reading the buffer.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;

public class MPI extends OptionRom {			
	public MPI(Adapter adapter, byte[] biosBuffer)
	{			        
        super(adapter, biosBuffer);
   		m_Adapter = adapter;
	}
	
	private Adapter m_Adapter = null;
	
	/**
	 * Public constants for other code; nothing in this class reads them.
	 */
	public static final int ISP_DEFAULT_VALUE = 0x30;											
	public static final int ISP_LENGTH = 4;
	public static final int ISP_STARTING_OFFSET = 9;
	public static final int ISP_FCODE_PCI_MOST_SIG_OFFSET = 35;
	public static final int ISP_FCODE_PCI_LEAST_SIG_OFFSET = 34;
	
	private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
	
	protected void finalize() throws Throwable
	{		
		super.finalize();
	}	
			
	public int updateImage()
	{
		return 0;
	}	

	public int validate()
	{
		return 0;
	}		
}
