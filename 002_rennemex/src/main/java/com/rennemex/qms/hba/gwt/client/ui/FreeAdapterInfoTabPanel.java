/*
 * Shows one summary table of SSD storage added up over every adapter that has no cluster ID. The
 * constructor copies the adapter list from MainEntryPoint and calls jbInit, which first runs
 * getNumOfAdapters to fill the running totals. It then creates the caption and value labels, lets
 * updateInformation write the totals into the value labels and lays both out as name/value rows in
 * a sansurferFlexTable. Any exception while building is printed and swallowed, so the panel may
 * end up partly built.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry;

import java.util.Vector;

public class FreeAdapterInfoTabPanel  extends VerticalPanel
{
	
	Vector<AdapterEntry> m_adapterList = null;
	/**
	 * Holds the free adapters found by getNumOfAdapters, in adapter-list order; only that method
	 * adds to it.
	 */
	Vector<AdapterEntry> m_clusterAdapterList = new Vector<AdapterEntry>();
	int count = 0;
	/**
	 * Count returned by getNumOfAdapters in jbInit; jbInit only stores it, as the table layout
	 * here is fixed.
	 */
	int numOfAdapters = 0;
	
    /**
     * The totals over the free adapters (getNumOfAdapters adds them up).
     */
    double d_availableSsdStoragePoolGb    = 0;
    double d_usedForDataLuns              = 0;
    double d_totalSsdStoragePoolGb	      = 0;
    double d_configuredCachePoolGb        = 0;
    double d_usedForCachePoolGb           = 0;

	SansurferBoxPanel infojPanel               = new SansurferBoxPanel();
	
	SANsurferStaticLabel m_availableSsdStoragePoolGbLabel         = null;
	SANsurferStaticLabel m_configuredCachePoolGbLabel             = null;
	SANsurferStaticLabel m_configuredDataPoolGbLabel              = null;
	SANsurferStaticLabel m_totalSsdStoragePoolGbLabel             = null;
	SANsurferStaticLabel m_usedCachePoolGbLabel                   = null;

	Label m_availableSsdStoragePoolGbTextField         = null;
	Label m_configuredCachePoolGbTextField             = null;
	Label m_configuredDataPoolGbTextField              = null;
	Label m_totalSsdStoragePoolGbTextField             = null;
	Label m_usedCachePoolGbTextField                   = null;
	
	sansurferFlexTable rows = null;
	
	
	public FreeAdapterInfoTabPanel()
	{
		// Copied into a new Vector so this panel iterates its own snapshot of the shared adapter
		// list.
		m_adapterList = new Vector<AdapterEntry>(MainEntryPoint.getAdapterList());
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
		m_availableSsdStoragePoolGbTextField = null;
		m_configuredCachePoolGbTextField = null;
		m_configuredDataPoolGbTextField = null;
		m_totalSsdStoragePoolGbTextField = null;
		m_usedCachePoolGbTextField = null;

		super.finalize();
	}
	
    private void jbInit()
    {
        setSpacing(8);
        // Must run before updateInformation, which only formats the totals; all totals start at 0,
        // so with no free adapters every value reads 0.0 GB.
        numOfAdapters = getNumOfAdapters();
        m_availableSsdStoragePoolGbLabel = new SANsurferStaticLabel();
        m_configuredCachePoolGbLabel = new SANsurferStaticLabel();
        m_configuredDataPoolGbLabel = new SANsurferStaticLabel();
        m_totalSsdStoragePoolGbLabel = new SANsurferStaticLabel();
        m_usedCachePoolGbLabel = new SANsurferStaticLabel();
        
       
        m_availableSsdStoragePoolGbLabel.setText("Free SSD Storage: "); 
        m_configuredCachePoolGbLabel.setText("SSD Storage Configured for Cache Pool: "); 
        m_configuredDataPoolGbLabel.setText("SSD Storage Used for Data LUNs: "); 
        m_totalSsdStoragePoolGbLabel.setText("Total SSD Storage: "); 
        m_usedCachePoolGbLabel.setText("SSD Storage Used for Cache Pool: "); 
 
        m_availableSsdStoragePoolGbTextField = new Label();
        m_configuredCachePoolGbTextField = new Label();
        m_configuredDataPoolGbTextField = new Label();
        m_totalSsdStoragePoolGbTextField = new Label();
        m_usedCachePoolGbTextField = new Label();
		
        // Called after the value labels exist, since it sets text on each of them.
        updateInformation();
        
        Vector<Object> tableData = new Vector<Object>();
		tableData.add("Cluster Attribute Name");  
		tableData.add("Cluster Attribute Value");
		
		
		// row counts table rows: 1 for the header plus one per attribute pair, ending at 6, which
		// matches the 12 entries in tableData at 2 per row.
		int row = 1;
		tableData.add(m_totalSsdStoragePoolGbLabel);
		tableData.add(m_totalSsdStoragePoolGbTextField);
		row++;
		tableData.add(m_availableSsdStoragePoolGbLabel);
        tableData.add(m_availableSsdStoragePoolGbTextField);
        row++;
      	tableData.add(m_configuredCachePoolGbLabel);
      	tableData.add(m_configuredCachePoolGbTextField );
      	row++;
      	tableData.add(m_usedCachePoolGbLabel);
    	tableData.add(m_usedCachePoolGbTextField);
    	row++;
      	tableData.add(m_configuredDataPoolGbLabel);
    	tableData.add(m_configuredDataPoolGbTextField);
    	row++;
    	
    	
    	// Rows are filled in the order the pairs were added: total, free, configured for cache
    	// pool, used for cache pool, then used for data LUNs.
    	rows = new sansurferFlexTable(row, 2, tableData);
         
         
        infojPanel.add(rows);
        infojPanel.setCellHorizontalAlignment(rows, HasHorizontalAlignment.ALIGN_CENTER); 
        infojPanel.setCellVerticalAlignment(rows, HasVerticalAlignment.ALIGN_TOP);
              
        this.setCellHorizontalAlignment(infojPanel, HasHorizontalAlignment.ALIGN_CENTER); 
        this.setCellVerticalAlignment(infojPanel, HasVerticalAlignment.ALIGN_TOP);
        this.add(infojPanel);
    }
    
    /**
     * Formats each total with Double.toString, so values show at least one decimal and may show
     * long fractions; for example, 10 becomes 10.0 GB and a sum of 0.1 and 0.2 becomes
     * 0.30000000000000004 GB. Can be called again to refresh the labels after the totals change.
     */
    public void updateInformation()
    {
    	m_availableSsdStoragePoolGbTextField.setText(Double.toString(d_availableSsdStoragePoolGb)+" GB");
		m_configuredDataPoolGbTextField.setText(Double.toString(d_usedForDataLuns)+" GB");
		m_totalSsdStoragePoolGbTextField.setText(Double.toString(d_totalSsdStoragePoolGb)+" GB");
		m_configuredCachePoolGbTextField.setText(Double.toString(d_configuredCachePoolGb)+" GB");
		m_usedCachePoolGbTextField.setText(Double.toString(d_usedForCachePoolGb)+" GB");
    	
    }
    
	/* (non-Javadoc)
	 * @see com.google.gwt.user.client.ui.Panel#remove(com.google.gwt.user.client.ui.Widget)
	 */
	@Override
	public boolean remove(Widget arg0)
	{
		boolean rc = false;
		rc = super.remove(arg0);
		return rc;
	}

	/**
	 * Counts the adapters that have no cluster ID, adds up their storage and appends them to
	 * m_clusterAdapterList, so calling this twice adds the same adapters again.
	 */
	public int getNumOfAdapters(){
		
		int n_adapters = 0;
		
		for(int i = 0; i < m_adapterList.size(); i++){
			
			// A null cluster ID marks a free adapter; with three adapters of which one has a
			// cluster ID, two are appended, their five storage figures are summed and 2 is
			// returned.
			if(m_adapterList.get(i).getM_clusterId() == null){ 
				m_clusterAdapterList.add(m_adapterList.get(i));
				d_availableSsdStoragePoolGb += m_adapterList.get(i).getM_freeSsdStorage();
				d_usedForDataLuns += m_adapterList.get(i).getM_ssdStorageUsedForDataLuns();
				d_totalSsdStoragePoolGb += m_adapterList.get(i).getM_totalSsdStorage();
				d_configuredCachePoolGb += m_adapterList.get(i).getM_ssdStorageConfiguredForCachePool();
				d_usedForCachePoolGb += m_adapterList.get(i).getM_ssdStorageUsedForCachePool();
				n_adapters++;
			}
		}
		
		return n_adapters;
	}
	
}
