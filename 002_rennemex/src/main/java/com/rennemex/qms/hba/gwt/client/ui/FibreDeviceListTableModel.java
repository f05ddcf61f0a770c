/*
 * Supplies a six-column table of the devices on one adapter: path (bus number), target ID, port
 * ID, vendor ID, product ID and product revision, all typed as String. Row count and cells read
 * the adapter's device list afresh on each call, so the table follows whatever list the adapter
 * holds at that moment.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.Device;
import com.rennemex.qms.hba.gwt.client.HBAConstants;

  public class FibreDeviceListTableModel
  {
    //-----------------------------------------------------------------------------------
    //Class variables
    
	public static final int PATH_COLUMN = 0;
	public static final int TARGET_COLUMN = 1;
    public static final int PORT_ID_COLUMN = 2;
	public static final int VENDOR_ID_COLUMN = 3;
	public static final int PRODUCT_ID_COLUMN = 4;
	public static final int PRODUCT_REVISION_COLUMN = 5;
	
	
	private Adapter  m_Adapter = null;
    /**
     * Header labels come from HBAConstants in the same order as the column index constants, and
     * columnClasses has one entry per column.
     */
    private static final String[]  columnNames = {HBAConstants.getString("Path"), HBAConstants.getString("Target_ID"), HBAConstants.getString("port_id"), HBAConstants.getString("Vendor_ID"), HBAConstants.getString("Product_ID"), HBAConstants.getString("Product_Revision") };
    private static final Class[]   columnClasses = {String.class, String.class, String.class, String.class, String.class, String.class };

    
    /**
     * A null adapter makes getRowCount return 0.
     */
    public FibreDeviceListTableModel(Adapter Adpt)
    {
        m_Adapter = Adpt;
    }
    
    public int getColumnCount()
    {
        return columnNames.length;
    }
    
    public int getRowCount()
    {
    	// No adapter or no device list gives an empty table.
    	if(m_Adapter == null) return 0;
    	
    	int iRow = 0;
    	Device[] devices = m_Adapter.getDeviceList();

		if(devices != null) iRow = devices.length;

		return iRow;
    }

    public String getColumnName(int col)
    {
        return columnNames[col];
    }
    
    public Class getColumnClass(int col)
    {
        return columnClasses[col];
    }
    
    public Object getValueAt(int row, int col)
    {
    	// Fetched again for each cell; a null list yields null, and row must be below the list's
    	// length.
    	Device[] devices = m_Adapter.getDeviceList();
		
		if(devices == null) return null;
    	
    	Device device = devices[row];
    	
        switch(col)
        {
            // Shows the bus number as text, with any negative bus shown as 0.
            case PATH_COLUMN:
            	Integer integer = new Integer(device.getBus());
            	if(integer.intValue() >= 0){
            		return integer.toString();
            	}
            	integer = new Integer(0);
                return integer.toString();

            case TARGET_COLUMN:
            	Integer tIntegerTarget = new Integer(device.getTarget());
                return tIntegerTarget.toString();

            case PORT_ID_COLUMN:
            	return device.getPortID();
                 
           case VENDOR_ID_COLUMN:
                 return device.getVendorId();

           case PRODUCT_ID_COLUMN:
                 return device.getProductId();

           case PRODUCT_REVISION_COLUMN:
                 return device.getProductRevision();
                  
          // Column indexes outside 0-5 give null.
          default:
                return null;
           }
     }
    
   //-----------------------------------------------------------------------------------

  }
