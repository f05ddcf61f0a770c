/*
 * Shows a table with one row per adapter that has no cluster ID, listing its host and serial
 * number and five SSD storage figures. The constructor copies the adapter list from MainEntryPoint
 * and calls jbInit, which collects the free adapters through getNumOfAdapters. For each one,
 * updateInformation fills the current value labels, which are then added to the flat row-major
 * data handed to sansurferFlexTable. The caption labels are created and given text, but only the
 * header strings and value labels go into the table. Exceptions while building are printed and
 * swallowed.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.i18n.client.NumberFormat;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry;

import java.util.Vector;

public class FreeAdapterMemberInfoTabPanel  extends VerticalPanel
{
	
	Vector<AdapterEntry> m_adapterList = null;
	/**
	 * Free adapters in adapter-list order, appended by getNumOfAdapters; updateInformation indexes
	 * into it.
	 */
	Vector<AdapterEntry> m_clusterAdapterList = new Vector<AdapterEntry>();
	int count = 0;
	int numOfAdapters = 0;

	SansurferBoxPanel infojPanel               = new SansurferBoxPanel();
	
	SANsurferStaticLabel m_availableSsdStoragePoolGbLabel         = null;
	SANsurferStaticLabel m_configuredCachePoolGbLabel             = null;
	SANsurferStaticLabel m_configuredDataPoolGbLabel              = null;
	SANsurferStaticLabel m_totalSsdStoragePoolGbLabel             = null;
	SANsurferStaticLabel m_adapterIdLabel             = null;
	SANsurferStaticLabel m_usedCachePoolGbLabel                   = null;

	Label m_availableSsdStoragePoolGbTextField         = null;
	Label m_configuredCachePoolGbTextField             = null;
	Label m_usedForDataLunsGbTextField              = null;
	Label m_totalSsdStoragePoolGbTextField             = null;
	Label m_adapterIdTextField             = null;
	
	Label m_usedForCachePoolGbTextField                   = null;
	
	sansurferFlexTable rows = null;
	
	public FreeAdapterMemberInfoTabPanel()
	{
		// Copied so the rows come from this panel's own snapshot of the shared list.
		m_adapterList= new Vector<AdapterEntry>(MainEntryPoint.getAdapterList());
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Finalize method. This method will be called by finalization thread before destruction of this object.
	 */	  
	/* (non-Javadoc)
	 * @see java.lang.Object#finalize()
	 */
	@Override
	protected void finalize() throws Throwable
	{
		infojPanel = null;
		m_availableSsdStoragePoolGbLabel = null;
		m_configuredCachePoolGbLabel = null;
		m_configuredDataPoolGbLabel = null;
		m_totalSsdStoragePoolGbLabel = null;
		m_usedCachePoolGbLabel = null;
		m_adapterIdLabel = null;
		m_availableSsdStoragePoolGbTextField = null;
		m_configuredCachePoolGbTextField = null;
		m_usedForDataLunsGbTextField = null;
		m_totalSsdStoragePoolGbTextField = null;
		m_usedForCachePoolGbTextField = null;
		m_adapterIdTextField = null;

		super.finalize();
	}
	
    private void jbInit()
    {
        setSpacing(8);
        // Fills m_clusterAdapterList, which the row loop below reads by index, so it must run
        // first.
        numOfAdapters = getNumOfAdapters();
        m_availableSsdStoragePoolGbLabel = new SANsurferStaticLabel();
        m_configuredCachePoolGbLabel = new SANsurferStaticLabel();
        m_configuredDataPoolGbLabel = new SANsurferStaticLabel();
        m_totalSsdStoragePoolGbLabel = new SANsurferStaticLabel();
        m_usedCachePoolGbLabel = new SANsurferStaticLabel();
        m_adapterIdLabel = new SANsurferStaticLabel();
       
        m_availableSsdStoragePoolGbLabel.setText("SSD Storage Used for Data LUNs: "); 
        m_configuredCachePoolGbLabel.setText("SSD Storage Configured for Cache Pool: "); 
        m_configuredDataPoolGbLabel.setText("Free SSD Storage: "); 
        m_totalSsdStoragePoolGbLabel.setText("Total SSD Storage: "); 
        m_usedCachePoolGbLabel.setText("SSD Storage Used for Cache Pool: "); 
        m_adapterIdLabel.setText("Adapter: "); 
 
        m_availableSsdStoragePoolGbTextField = new Label();
        m_configuredCachePoolGbTextField = new Label();
        m_usedForDataLunsGbTextField = new Label();
        m_totalSsdStoragePoolGbTextField = new Label();
        m_usedForCachePoolGbTextField = new Label();
        m_adapterIdTextField = new Label();
        
        // Header row of six captions; each data row below adds six value labels in the same column
        // order.
        Vector<Object> tableData = new Vector<Object>();
		tableData.add("Adapter");  
		tableData.add("Total SSD Storage (GB)");
		tableData.add("Free SSD Storage (GB)");
		tableData.add("SSD Storage Configured for Cache Pool (GB)");
		tableData.add("SSD Storage Used for Cache Pool (GB)");
		tableData.add("SSD Storage Used for Data LUNs (GB)");
		
		// row starts at 1 for the header and gains one per adapter: with 2 free adapters it ends
		// at 3, and tableData holds 6 + 12 = 18 entries, or 3 rows of 6.
		int row = 1;
		count = 0;
	     while ( count < numOfAdapters) {
	         
             // Writes the values for adapter count into the label fields currently held, which are
             // then added to tableData.
             updateInformation(count);
			tableData.add(m_adapterIdTextField);
			tableData.add(m_totalSsdStoragePoolGbTextField);
			tableData.add(m_availableSsdStoragePoolGbTextField);
	      	tableData.add(m_configuredCachePoolGbTextField);
	      	tableData.add(m_usedForCachePoolGbTextField);
	    	tableData.add(m_usedForDataLunsGbTextField);
        	row++;

        	// Fresh labels replace the ones just added, so the next updateInformation call does
        	// not overwrite the previous row; after the loop these fields hold unused empty
        	// labels.
        	m_adapterIdTextField = new Label();
        	m_totalSsdStoragePoolGbTextField = new Label();
            m_usedForDataLunsGbTextField = new Label();
            m_configuredCachePoolGbTextField = new Label();
            m_usedForCachePoolGbTextField = new Label();
            m_availableSsdStoragePoolGbTextField = new Label();

        	count++;
      		
    	}       	
    	rows = new sansurferFlexTable(row, 6, tableData);
        infojPanel.add(rows);
        infojPanel.setCellHorizontalAlignment(rows, HasHorizontalAlignment.ALIGN_CENTER); 
        infojPanel.setCellVerticalAlignment(rows, HasVerticalAlignment.ALIGN_TOP);
              
        this.setCellHorizontalAlignment(infojPanel, HasHorizontalAlignment.ALIGN_CENTER); 
        this.setCellVerticalAlignment(infojPanel, HasVerticalAlignment.ALIGN_TOP);
        this.add(infojPanel);
    }
    
    public void updateInformation(int adapter)
    {
    	// adapter must be a valid index into m_clusterAdapterList; the id shows as the host name,
    	// a colon, then the serial number.
    	m_adapterIdTextField.setText(m_clusterAdapterList.get(adapter).getM_hostName() + ":" +m_clusterAdapterList.get(adapter).getM_acSerialNumber());
    	// The pattern keeps at most two fraction digits and drops trailing zeros: 3.0 shows as 3
    	// and 1.237 as 1.24.
    	NumberFormat DF = NumberFormat.getFormat("#.##");
    	m_totalSsdStoragePoolGbTextField.setText(DF.format(m_clusterAdapterList.get(adapter).getM_totalSsdStorage())+" GB");
    	m_availableSsdStoragePoolGbTextField.setText(DF.format(m_clusterAdapterList.get(adapter).getM_freeSsdStorage())+" GB");
    	m_configuredCachePoolGbTextField.setText(DF.format(m_clusterAdapterList.get(adapter).getM_ssdStorageConfiguredForCachePool())+" GB");
    	m_usedForCachePoolGbTextField.setText(DF.format(m_clusterAdapterList.get(adapter).getM_ssdStorageUsedForCachePool())+" GB");
    	m_usedForDataLunsGbTextField.setText(DF.format(m_clusterAdapterList.get(adapter).getM_ssdStorageUsedForDataLuns())+" GB");
    }
    
	/* (non-Javadoc)
	 * @see com.google.gwt.user.client.ui.Panel#remove(com.google.gwt.user.client.ui.Widget)
	 */
	@Override
	public boolean remove(Widget arg0)
	{
		boolean rc = false;
		// Only delegates to the superclass and returns its result.
		rc = super.remove(arg0);
		return rc;
	}

	public int getNumOfAdapters(){
		
		int n_adapters = 0;
		
		for(int i = 0; i < m_adapterList.size(); i++){
			
			// Same free-adapter test as the summary panel, but without summing; each call appends
			// again, so a second call would give duplicate rows.
			if(m_adapterList.get(i).getM_clusterId() == null){
				m_clusterAdapterList.add(m_adapterList.get(i));
				n_adapters++;
			} 
		}
		
		return n_adapters;
	}
	
}
