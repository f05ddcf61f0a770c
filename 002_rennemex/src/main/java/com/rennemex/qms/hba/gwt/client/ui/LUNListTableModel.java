/*
 * Supplies table rows, columns and cell text for a device's LUN list, one row per LUN. Column
 * indices are the public constants and match the order of HEADERS. getColumnCount hides the last
 * column, disk number, on some platforms and adapters. getValueAt turns each LUN into a cell value
 * and formats the size with the same rounding as the LUN info panel.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.Device;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.LUN;

public class LUNListTableModel
{
	/* Column numbers */
	public static final int NUMBER_COLUMN = 0;
	public static final int VENDOR_COLUMN = 1;
	public static final int PROD_ID_COLUMN = 2;
	public static final int PROD_REV_COLUMN = 3;
	public static final int WWULN_COLUMN = 4;
	public static final int SIZE_COLUMN = 5;
	public static final int DISK_NUMBER_COLUMN = 6;
	
	/**
	 * This order must stay in step with the column constants, since getColumnName indexes this
	 * array directly.
	 */
	private static final String[] HEADERS =
	{
		HBAConstants.getString("lun_hd"),
		HBAConstants.getString("vendor_hd"),
		HBAConstants.getString("prod_id_hd"),
		HBAConstants.getString("prod_rev_hd"), 
		HBAConstants.getString("wwuln_hd"),
		HBAConstants.getString("lun_size"),
		HBAConstants.getString("disk_number")
	};
	
	private Object[] m_Luns;
	private Host m_Host = null;
	private Adapter m_Adapter = null;	
	
	public LUNListTableModel(Device device)
	{
		// The LUN array may be null, in which case getRowCount reports 0.
		m_Luns = device.getLUNList();
		m_Adapter = device.getAdapter();
		m_Host = m_Adapter.getHost();
	}

    public int getColumnCount() 
    {
    	int iLength = HEADERS.length;
                   		
    	// The disk number column, last in HEADERS, is counted only for Linux or Solaris hosts with
    	// a non-FCA adapter. Everywhere else the count is 6, which leaves out index 6.
    	if ((!m_Host.isLinuxHost() && !m_Host.isSolarisHost()) || m_Adapter.isFCAAdapter())
    	{
    		iLength--;
    	}
    		
    	return iLength;
    }

    public String getColumnName(int col) 
    {
        return HEADERS[col];
    }

    public int getRowCount() 
    {
    	return m_Luns == null ? 0 : m_Luns.length;
    }
    
    /**
     * Uses the same rounding as LUNInfoStaticTabPanel.RoundingtoString, so 1.5 with place 2 gives
     * "1.50".
     */
    public String RoundingtoString(double d, int place)
   	{
          	if (place <= 0)
   			return ""+(int) (d + (d > 0 ? 0.5 : -0.5));

          	String s = "";
          	if (d < 0)
              	{
              		s += "-";
              		d = -d;
              	}
   
          	d += 0.5 * Math.pow(10,-place);
   
          	int i;
          	if (d > 1)
              	{
              		i = (int) d;
              		s += i;
              		d -= i;
              	}
              	else
              		s += "0";
          	if(d > 0)
              	{
                      	d += 1;
                      	String f = "" + (int)(d * Math.pow(10,place));
                      	s += "." + f.substring(1);
                }
          	return s;
   	}

    /**
     * row must be below getRowCount, and every element must be a LUN for the cast to succeed. A
     * column with no matching case returns null, NUMBER_COLUMN returns an Integer, and the other
     * columns return strings.
     */
    public Object getValueAt(int row, int col)
    {
    	LUN lun = (LUN) m_Luns[row];
    	Object retValue = null;
    	final int iVal;
    	double dvalue;

    	switch(col)
    	{
	    	case NUMBER_COLUMN:
	    		retValue = new Integer(lun.getLun());
	    		break;
	    	case VENDOR_COLUMN:
	    		retValue = lun.getVendorId();
	    		break;
	    	case PROD_ID_COLUMN:
	    		retValue = lun.getProductId();
	    		break;
	    	case PROD_REV_COLUMN:
	    		retValue = lun.getProductRevision();
	    		break;
	    	case DISK_NUMBER_COLUMN:
	    		retValue = lun.getOSDeviceName();
	    		break;
	    	case WWULN_COLUMN:
	    		retValue = lun.getWorldWideUniqueLUNName();
	    		break;
	    	case SIZE_COLUMN:
				// Only -1 maps to Unknown here. Other values up to 999, including zero, show as
				// the integer with the MB suffix. Larger values are divided by 1024 with two
				// decimals, so 2048 becomes 2.005 after the half-step and then "2.00".
				iVal = lun.getSize();
				
				/* If the size is -1 then the size is UNKNOWN */
				if (iVal == -1)
				{
					retValue = HBAConstants.getString("Unknown");
				}
				else if (iVal > 999)
				{
					dvalue =   ((double)iVal)/1024.0;
					retValue =   RoundingtoString(dvalue, 2) + HBAConstants.getString("LUN_Graphic_GB");
				}
				else
				{
					retValue =   Integer.toString(iVal) + HBAConstants.getString("LUN_Graphic_MB");
				}
				
	    		break;
    	}

    	return retValue;
    }
}
