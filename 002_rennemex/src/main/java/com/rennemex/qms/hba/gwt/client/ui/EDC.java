/*
 * Wraps an adapter's image bytes as an OptionRom subclass and declares fixed offset, length and
 * default-value constants. Both updateImage and validate return 0 without reading the data.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;

public class EDC extends OptionRom
{
    public static final int ISP_FCODE_PCI_MOST_SIG_OFFSET = 35;
    public static final int ISP_FCODE_PCI_LEAST_SIG_OFFSET = 34;
	private Adapter   m_Adapter = null;  
    
    public static final int ISP_DEFAULT_VALUE = 0x30;
    public static final int ISP_LENGTH = 0x4;
    public static final int ISP_STARTING_OFFSET = 0x9;
    
    /**
     * Taken from AdapterSubSystemIDs.instance() when each object is created.
     */
    private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
     
	/**
	 * Constructor
	 */
	public EDC(Adapter adapter, byte[] data)
	{
	    // The adapter and bytes go to OptionRom; this class also keeps its own adapter reference.
	    super(adapter, data);
	    
	    m_Adapter = adapter;
	     
	     // Any exception from jbInit is printed and swallowed, so construction still completes.
	     try
	     {
	    	 jbInit();
	     }
	     catch(Exception e)
	     {
	    	 e.printStackTrace();
	     }
	}
	 
	private void jbInit()
	{
	         
	}

	protected void finalize()
	    throws Throwable
	{
	    super.finalize();
	}
	  
	public int updateImage() 
	{
		int iChecked = 0;
		return iChecked;
	}
	
	/**
	* Validation
	* @return value
	*/
	 public int validate()
	 {
		int iChecked = 0;
		return iChecked;
	}
}
