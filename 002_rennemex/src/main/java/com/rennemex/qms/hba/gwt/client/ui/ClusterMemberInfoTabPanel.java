/*
 * Builds a panel that tabulates SSD storage figures for each FCA adapter whose cluster id matches
 * the given adapter's cluster, one table row per adapter. The constructor calls jbInit, which
 * first runs getNumOfAdapters to scan the ConnectionManager host list and fill three parallel
 * vectors (adapters, adapter ids, device instances) in the same order. updateInformation then
 * fills the current set of labels for each row, and jbInit collects them into a flat list for
 * FreeMemberFlexTable. The Refresh button sends the id and device-instance vectors to the service,
 * and callbackRefreshPoolStats pairs result i with adapter i, rewriting column 4 of table row i+1.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.ConnectionManager;
import com.rennemex.qms.hba.gwt.client.FCAAdapter;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fca.AdapterEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fca.ClusterEntry;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.math.BigInteger;
import com.google.gwt.i18n.client.NumberFormat;
import java.util.Vector;

public class ClusterMemberInfoTabPanel extends VerticalPanel{
	//Inititalize the variables
	private ClusterEntry m_cluster = null;
	Vector<Adapter> m_adapterList = null;
	/**
	 * Filled by getNumOfAdapters; index i here lines up with index i in m_adapterIdList and
	 * m_deviceInstanceForAccessList, with table row i+1, and with the i-th entry of a refresh
	 * result.
	 */
	Vector<Adapter> m_clusterAdapterList = new Vector<Adapter>();
	Vector<BigInteger> m_adapterIdList = new Vector<BigInteger>();
	Vector<Integer> m_deviceInstanceForAccessList = new Vector<Integer>();
	Host m_Host = null;
	/**
	 * Loop counter for jbInit, reset to 0 before the row loop.
	 */
	int count = 0;
    int numOfAdapters = 0;
	SansurferBoxPanel infojPanel = new SansurferBoxPanel();
	
	SANsurferStaticLabel m_availableSsdStoragePoolGbLabel = null;
	SANsurferStaticLabel m_configuredCachePoolGbLabel = null;
	SANsurferStaticLabel m_configuredDataPoolGbLabel = null;
	SANsurferStaticLabel m_totalSsdStoragePoolGbLabel = null;
	SANsurferStaticLabel m_adapterIdLabel = null;
	SANsurferStaticLabel m_usedCachePoolGbLabel = null;
	/**
	 * These six labels hold the cells of the row being built; jbInit replaces them after each row
	 * so each row keeps its own widgets.
	 */
	Label m_availableSsdStoragePoolGbTextField = null;
	Label m_configuredCachePoolGbTextField = null;
	Label m_usedForDataLunsGbTextField = null;
	Label m_totalSsdStoragePoolGbTextField = null;
	Label m_adapterIdTextField = null;
	Label m_usedForCachePoolGbTextField = null;
	/**
	 * Set only by jbInit; the refresh callback writes into it, so a refresh is meaningful only
	 * after construction finishes.
	 */
	FreeMemberFlexTable rows = null;
	private ConnectionManager manager = ConnectionManager.instance();
	private boolean showDataLunInfo;
	
	SANsurferButton refreshPoolStats = new SANsurferButton("Refresh");
	SANsurferStaticLabel setStatusLbl = new SANsurferStaticLabel("");

	/**
	 * 
	 * @param fca adapter whose cluster members are shown
	 * @param ssd_luns_enabled indicates if the data LUN column is shown
	 */
	public ClusterMemberInfoTabPanel(FCAAdapter fca, boolean ssd_luns_enabled) {
		// Must be set before jbInit runs, because getNumOfAdapters reads the cluster id from it.
		m_cluster = fca.mm_clusterList;
		m_adapterList = new Vector<Adapter>();
		showDataLunInfo = ssd_luns_enabled;
		
		m_Host = fca.getHost();
		
		// Any exception from jbInit is printed and swallowed, so the panel can end up only partly
		// built.
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
	}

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
		// Must run before the row loop: it fills m_clusterAdapterList, which updateInformation
		// indexes by row number.
		numOfAdapters = getNumOfAdapters();
		
		m_availableSsdStoragePoolGbLabel = new SANsurferStaticLabel();
		m_configuredCachePoolGbLabel = new SANsurferStaticLabel();
		m_configuredDataPoolGbLabel = new SANsurferStaticLabel();
		m_totalSsdStoragePoolGbLabel = new SANsurferStaticLabel();
		m_usedCachePoolGbLabel = new SANsurferStaticLabel();
		m_adapterIdLabel = new SANsurferStaticLabel();
		
		m_availableSsdStoragePoolGbLabel.setText("SSD Storage Used for Data LUNs: ");
		m_configuredCachePoolGbLabel.setText("SSD Storage Configured for Cache Pool: ");
		/**
		 * ssd available to be configured
		 */
		m_configuredDataPoolGbLabel.setText("Free SSD Storage: ");
		m_totalSsdStoragePoolGbLabel.setText("Total SSD Storage: ");
		/**
		 * ssd used for cache
		 */
		m_usedCachePoolGbLabel.setText("SSD Storage Used for Cache Pool: ");
		m_adapterIdLabel.setText("Adapter: ");


		m_availableSsdStoragePoolGbTextField = new Label();
		m_configuredCachePoolGbTextField = new Label();
		m_usedForDataLunsGbTextField = new Label();
		m_totalSsdStoragePoolGbTextField = new Label();
		m_usedForCachePoolGbTextField = new Label();
		m_adapterIdTextField = new Label();
	        
	        // Flat cell list: header strings first, then cells row by row, 5 per row or 6 with
	        // data LUNs; with 2 adapters and no data LUN column it holds 5 + 10 = 15 entries.
	        Vector<Object> tableData = new Vector<Object>();
	        tableData.add("Adapter");
	        tableData.add("Total SSD Storage (GB)");
	        tableData.add("Free SSD Storage (GB)");
	        tableData.add("SSD Storage Configured for Cache Pool (GB)");
	        tableData.add("SSD Storage Used for Cache Pool (GB)");
	        if (showDataLunInfo) {
	        	tableData.add("SSD Storage Used for Data LUNs (GB)");
	        }
			
			// Starts at 1 to count the header row; each adapter adds one, so it ends at
			// numOfAdapters + 1.
			int row = 1;
			count = 0;
			
	        while(count < numOfAdapters)
	        {
	        	updateInformation(count);

	         	// Cells are appended in the same order as the header strings above, so each value
	         	// lands under its heading.
	         	tableData.add(m_adapterIdTextField);

				tableData.add(m_totalSsdStoragePoolGbTextField);
				
				tableData.add(m_availableSsdStoragePoolGbTextField);
					
				tableData.add(m_configuredCachePoolGbTextField);

				tableData.add(m_usedForCachePoolGbTextField);

				if (showDataLunInfo) {
					tableData.add(m_usedForDataLunsGbTextField);
				}
				
				row++;
				
				// fresh labels for the next adapter row
				m_adapterIdTextField = new Label();
				m_totalSsdStoragePoolGbTextField = new Label();
				m_usedForDataLunsGbTextField = new Label();
				m_configuredCachePoolGbTextField = new Label();
				m_usedForCachePoolGbTextField = new Label();
				m_availableSsdStoragePoolGbTextField = new Label();
				
				
				count++;
				
				
			}
	        
	        // The column count must equal the cells added per row, or the flat list would shift
	        // across rows.
	        if (	showDataLunInfo) {
				rows = new FreeMemberFlexTable(row, 6, tableData);
			} else { 
				rows = new FreeMemberFlexTable(row, 5, tableData);
			}
	        
	        infojPanel.add(rows);

	        infojPanel.add(refreshPoolStats);
	    	refreshPoolStats.addClickHandler(new ClickHandler() 
	        {
	        	public void onClick(ClickEvent event)
	        	{
	        		// Uses the connection IP of the constructor adapter's host for every adapter
	        		// in the lists, sending them in collection order, which the callback relies
	        		// on.
	        		MainEntryPoint.getService().getPoolStatsForMultipleAdapters(m_Host.getM_connectionClientIP(),m_deviceInstanceForAccessList,
							m_adapterIdList,callbackRefreshPoolStats);
	               
	        	}
	        	
	        }
	        
		);
	        infojPanel.add(setStatusLbl);
	        
	        infojPanel.setCellHorizontalAlignment(rows, HasHorizontalAlignment.ALIGN_CENTER);
	        infojPanel.setCellVerticalAlignment(rows, HasVerticalAlignment.ALIGN_TOP);

	        this.setCellHorizontalAlignment(infojPanel, HasHorizontalAlignment.ALIGN_CENTER);
	        this.setCellVerticalAlignment(infojPanel, HasVerticalAlignment.ALIGN_TOP);

	        this.add(infojPanel);
	}
	

    /**
     * Writes the figures of adapter number adapter into the current label fields. Primary is
     * tested before Secondary, so an adapter flagged as both shows "(Primary)"; the label reads
     * like "host : serial (Primary)".
     */
    public void updateInformation(int adapter)
     {
    	 if(m_clusterAdapterList.get(adapter).isM_isClusterPrimary())
        {
        	 m_adapterIdTextField.setText(m_clusterAdapterList.get(adapter).getHost().getHostName()+" : "+
        			  m_clusterAdapterList.get(adapter).getSerialNumber()+" (Primary)");
        }
        /**
         * display secondary info also
         */
        else if (m_clusterAdapterList.get(adapter).isM_isClusterSecondary()) {
        	 
        		 m_adapterIdTextField.setText(m_clusterAdapterList.get(adapter).getHost().getHostName()+" : "+
    	        		  m_clusterAdapterList.get(adapter).getSerialNumber()+" (Secondary)");
        	 
         }
        else
        {
         	
        	m_adapterIdTextField.setText(m_clusterAdapterList.get(adapter).getHost().getHostName()+" : "+
       			 m_clusterAdapterList.get(adapter).getSerialNumber());
        }
        		
        		
        		// "#.##" keeps at most two decimals and drops trailing zeros, so 12.50 shows as
        		// "12.5 GB".
        		NumberFormat DF = NumberFormat.getFormat("#.##");
            m_availableSsdStoragePoolGbTextField.setText(DF.format(m_clusterAdapterList.get(adapter).getM_FreeSsdStorage())+" GB");
            m_configuredCachePoolGbTextField.setText(DF.format(m_clusterAdapterList.get(adapter).getM_SsdStorageConfiguredForCachePool())+" GB");
            m_totalSsdStoragePoolGbTextField.setText(DF.format((m_clusterAdapterList.get(adapter).getM_TotalSsdStorage()))+" GB");
            // Filled even when the data LUN column is hidden; jbInit just leaves this label out of
            // the table.
            m_usedForDataLunsGbTextField.setText(DF.format((m_clusterAdapterList.get(adapter).getM_SsdStorageUsedForDataLuns()))+" GB");
			m_usedForCachePoolGbTextField.setText(DF.format((m_clusterAdapterList.get(adapter).getM_SsdStorageUsedForCachePool()))+" GB");

    }

	@Override
	public boolean remove(Widget arg0) {
		return super.remove(arg0);
	}
	
	/**
	 * Appends to the three vectors without clearing them, so a second call would add duplicate
	 * entries; it returns how many adapters were appended on this call.
	 */
	public int getNumOfAdapters()
	{
		int n_adapters = 0;
		Host[] hosts = manager.getHostList();

	    	for ( int i = 0; i<hosts.length ;i++ ) {
	    		Host host = hosts[i];
	    		Adapter[] adapters = host.getAdapterList();
	    		// Every adapter entry is examined.
	    		for (int j =0; j<adapters.length; j++) {
	    			Adapter adapter = adapters[j];
	    			// The instanceof check comes first, and equalsIgnoreCase lets cluster ids that
	    			// differ only in letter case match.
	    			if(adapter instanceof FCAAdapter &&
	    					adapter.getClusterId().equalsIgnoreCase(m_cluster.getM_clusterId())){
	    				m_clusterAdapterList.add(adapter);
	    				m_adapterIdList.add(adapter.getAdapterId());
	    				m_deviceInstanceForAccessList.add(adapter.getM_ideviceInstanceForAccess());
	    				n_adapters += 1;
	    			}
	    		}
	    		
	    		
	    	}
	    	
	    	return n_adapters;
	}

	/**
	 * Updates the cache pool usage column with the refreshed pool statistics.
	 */
	final AsyncCallback<Vector<AdapterEntry>> callbackRefreshPoolStats = new AsyncCallback<Vector<AdapterEntry>>() {
		// A null result shows "Refresh Failed"; the status label is not cleared on success. Column
		// 4 is the zero-based index of "SSD Storage Used for Cache Pool", and i+1 skips the header
		// row.
		public void onSuccess(Vector<AdapterEntry> result) {
			if(result != null)
			{
				Vector<AdapterEntry> adapterList = result;
				MainEntryPoint.getService().warn("Success", CallBackUtil.callBackTrace);
				for(int i=0; i<adapterList.size(); i ++)
				{
					AdapterEntry AE = adapterList.get(i);
					Adapter adapter = m_clusterAdapterList.get(i);
					// The stored adapter value is updated as well as the cell, so both stay in
					// step.
					adapter.setM_SsdStorageUsedForCachePool(AE.getM_ssdStorageUsedForCachePool());
					NumberFormat DF = NumberFormat.getFormat("#.##");
					String ssdStorageUsedForCachePool = DF.format(AE.getM_ssdStorageUsedForCachePool()); 
					rows.clearCell(i+1, 4);
					rows.setHTML(i+1, 4, ssdStorageUsedForCachePool+" GB");
				}
			}
			else
			{
				setStatusLbl.setText("Refresh Failed");
			}
		}
		public void onFailure(Throwable caught) {
			setStatusLbl.setText("Refresh Failed");
			
		}
	};

	
}
