/*
 * Tab panel that shows SSD storage totals for the cluster of an FC adapter and lets the user
 * refresh the cache-pool usage figure. During construction jbInit calls getNumOfAdapters, which
 * scans every connected host for FCAAdapter instances whose cluster id matches, sums their storage
 * figures into the d_ fields and records each adapter's id and access instance. updateInformation
 * then formats those sums into labels laid out in a two-column flex table. The Refresh button
 * sends the recorded ids and instances to the service, and callbackRefreshPoolStats rewrites only
 * the cache-pool-used cell from the reply.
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

public class ClusterInfoTabPanel extends VerticalPanel {

	/**
	 * Cluster taken from the adapter; its id decides which adapters are summed.
	 */
	private ClusterEntry m_cluster = null;

	Vector<Adapter> m_adapterList = null;
	
	Vector<Adapter> m_clusterAdapterList = new Vector<Adapter>();
	
	/**
	 * Filled in parallel with m_deviceInstanceForAccess by getNumOfAdapters, so entry i of both
	 * lists belongs to the same adapter; both are sent unchanged on every refresh.
	 */
	Vector<BigInteger> m_adapterIdList = new Vector<BigInteger>();
	
	Vector<Integer> m_deviceInstanceForAccess = new Vector<Integer>();
	
	Host m_Host = null;
	
	Adapter m_Adapter = null;
	
	int count = 0;
	
	int numOfAdapters = 0;
	
	/**
	 * Running sums in GB over the matching adapters; they start at zero and are added to only in
	 * getNumOfAdapters.
	 */
	double d_availableSsdStoragePoolGb = 0.0;
	
	double d_usedForDataLunsGb = 0.0;
	
	double d_totalSsdStoragePoolGb = 0;
	
	double d_configuredCachePoolGb = 0.0;
	 
	double d_usedForCachePoolGb = 0.0;
	
	SansurferBoxPanel infojPanel = new SansurferBoxPanel();

	SANsurferStaticLabel m_availableSsdStoragePoolGbLabel = null;

	SANsurferStaticLabel m_configuredCachePoolGbLabel = null;

	SANsurferStaticLabel m_configuredDataPoolGbLabel = null;

	SANsurferStaticLabel m_totalSsdStoragePoolGbLabel = null;

	SANsurferStaticLabel m_usedCachePoolGbLabel = null;

	Label m_availableSsdStoragePoolGbTextField = null;

	Label m_configuredCachePoolGbTextField = null;

	Label m_configuredDataPoolGbTextField = null;

	Label m_totalSsdStoragePoolGbTextField = null;

	Label m_usedCachePoolGbTextField = null;

	sansurferFlexTable rows = null;

	private ConnectionManager manager = ConnectionManager.instance();

	private boolean showDataLunInfo;

	SANsurferButton refreshPoolStats =  new SANsurferButton("Refresh");
	
	SANsurferStaticLabel setStatusLbl = new SANsurferStaticLabel("");
	
	/**
	 * Constructor
	 * 
	 * @param adapter
	 *            adapter whose cluster is shown
	 * @param ssd_luns_enabled
	 *            whether the data LUN row is shown
	 */
	public ClusterInfoTabPanel(FCAAdapter adapter, boolean ssd_luns_enabled) {
		// adapter.mm_clusterList must be set before construction, since getNumOfAdapters reads its
		// cluster id.
		this.m_cluster = adapter.mm_clusterList;
		this.m_adapterList = new Vector<Adapter>();
		this.showDataLunInfo = ssd_luns_enabled; 
		this.m_Host = adapter.getHost();

		
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Finalize method to clean up any stray references we may have missed
	 * 
	 * @throws java.lang.Throwable
	 */
	protected void finalize() throws Throwable {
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

	private void jbInit() {
		// Must run before updateInformation, because it fills the sums that are formatted into the
		// labels.
		numOfAdapters = getNumOfAdapters();

		m_availableSsdStoragePoolGbLabel = new SANsurferStaticLabel();
		m_configuredCachePoolGbLabel = new SANsurferStaticLabel();
		m_configuredDataPoolGbLabel = new SANsurferStaticLabel();
		m_totalSsdStoragePoolGbLabel = new SANsurferStaticLabel();
		m_usedCachePoolGbLabel = new SANsurferStaticLabel();

		m_availableSsdStoragePoolGbLabel.setText("Free SSD Storage: ");
		m_configuredCachePoolGbLabel
				.setText("SSD Storage Configured for Cache Pool: ");
		m_configuredDataPoolGbLabel.setText("SSD Storage Used for Data LUNs: ");
		m_totalSsdStoragePoolGbLabel.setText("Total SSD Storage: ");
		m_usedCachePoolGbLabel.setText("SSD Storage Used for Cache Pool: ");

		m_availableSsdStoragePoolGbTextField = new Label();
		m_configuredCachePoolGbTextField = new Label();
		m_configuredDataPoolGbTextField = new Label();
		m_totalSsdStoragePoolGbTextField = new Label();
		m_usedCachePoolGbTextField = new Label();

		this.updateInformation();
		Vector<Object> tableData = new Vector<Object>();
		tableData.add("Cluster Attribute Name");
		tableData.add("Cluster Attribute Value");
		// Counts table rows including the header: 1 header plus 4 fixed rows gives 5, or 6 when
		// the data LUN row is shown; tableData holds two cells per row in row order.
		int row = 1;
		tableData.add(m_totalSsdStoragePoolGbLabel);
		tableData.add(m_totalSsdStoragePoolGbTextField);
		row++;
		tableData.add(m_availableSsdStoragePoolGbLabel);
		tableData.add(m_availableSsdStoragePoolGbTextField);
		row++;
		tableData.add(m_configuredCachePoolGbLabel);
		tableData.add(m_configuredCachePoolGbTextField);
		row++;
		tableData.add(m_usedCachePoolGbLabel);
		tableData.add(m_usedCachePoolGbTextField);
		row++;
		// The data LUN row is added only when SSD LUNs are enabled, although updateInformation
		// fills its label either way.
		if (showDataLunInfo)
		{
			tableData.add(m_configuredDataPoolGbLabel);
			tableData.add(m_configuredDataPoolGbTextField);
			row++;
		}
		rows = new sansurferFlexTable(row,2,tableData);
		infojPanel.add(rows);
		
		infojPanel.add(refreshPoolStats);
		refreshPoolStats.addClickHandler(new ClickHandler() {   
			public void onClick(ClickEvent event) {
				// The request reuses the adapter ids and access instances gathered at
				// construction, so adapters that join the cluster later are not included.
				MainEntryPoint.getService().getPoolStatsForMultipleAdapters(m_Host.getM_connectionClientIP(),
						m_deviceInstanceForAccess, m_adapterIdList, callbackRefreshPoolStats);
			}
		});
		
		
		infojPanel.add(setStatusLbl);
		
		infojPanel.setCellHorizontalAlignment(rows, HasHorizontalAlignment.ALIGN_CENTER);
    	infojPanel.setCellVerticalAlignment(rows, HasVerticalAlignment.ALIGN_TOP);
		this.setCellHorizontalAlignment(infojPanel, HasHorizontalAlignment.ALIGN_CENTER);
		this.setCellVerticalAlignment(infojPanel,HasVerticalAlignment.ALIGN_TOP);
		this.add(infojPanel);
		
	}

	public void updateInformation() {
		
		// The pattern #.## keeps at most two decimals and drops trailing zeros: 12.3456 prints as
		// 12.35 and 2.0 as 2, each followed by GB.
		NumberFormat DF = NumberFormat.getFormat("#.##");

		String availableSsdStoragePoolGbStr = DF
				.format(d_availableSsdStoragePoolGb);
		m_availableSsdStoragePoolGbTextField.setText(availableSsdStoragePoolGbStr+ " GB");

		String configuredCachePoolGbStr = DF.format(d_configuredCachePoolGb);
		m_configuredCachePoolGbTextField.setText(configuredCachePoolGbStr+ " GB");

		
		String totalSsdStoragePoolGbStr = DF.format(d_totalSsdStoragePoolGb);
		m_totalSsdStoragePoolGbTextField.setText(totalSsdStoragePoolGbStr+ " GB");

		String usedForCachePoolGbStr = DF.format(d_usedForCachePoolGb);
		m_usedCachePoolGbTextField.setText(usedForCachePoolGbStr+ " GB");

		String usedForDataLunsGbStr = DF.format(d_usedForDataLunsGb);
		m_configuredDataPoolGbTextField.setText(usedForDataLunsGbStr+ " GB");

	}

	public boolean remove(Widget arg0) {
		return super.remove(arg0);
	}
	
	public int getNumOfAdapters()
	{
		int n_adapters = 0;

		// Sums and lists are added to rather than reset, so the totals assume a single call per
		// panel.
		Host[] hosts = manager.getHostList();
		
		for (int i = 0; i < hosts.length; i++) {
			Host host = hosts[i];
			
			
			// Get the list of Adapters for each host.
			Adapter[] adapters = host.getAdapterList();
			
			// Every index is visited, so each adapter on the host is read.
			for(int j = 0; j < adapters.length; j++)   
			{
				Adapter adapter = adapters[j];
				
				if(adapter instanceof FCAAdapter)
				{
					// Cluster ids are compared ignoring case, and only FCAAdapter instances are
					// compared at all.
					if(adapter.getClusterId().equalsIgnoreCase(m_cluster.getM_clusterId()))
					{
						m_clusterAdapterList.add(adapter);
						d_availableSsdStoragePoolGb += adapter
								.getM_FreeSsdStorage();
						d_usedForDataLunsGb += adapter
								.getM_SsdStorageUsedForDataLuns();
						d_totalSsdStoragePoolGb += adapter
								.getM_TotalSsdStorage();
						d_configuredCachePoolGb += adapter
								.getM_SsdStorageConfiguredForCachePool();
						d_usedForCachePoolGb += adapter
								.getM_SsdStorageUsedForCachePool();
						m_adapterIdList.add(adapter.getAdapterId());
						
						m_deviceInstanceForAccess.add(adapter.getM_ideviceInstanceForAccess());
						
							n_adapters++;
					}
				}
				
			}
		}
	
	
		return n_adapters;
	}
	
	
	 final AsyncCallback<Vector<AdapterEntry>> callbackRefreshPoolStats = new AsyncCallback<Vector<AdapterEntry>>(){

			// Only the cache-pool-used cell is rewritten; the other totals keep their
			// construction-time values.
			public void onSuccess(Vector<AdapterEntry> result){
				  if(result != null)
				   {	
					  Vector<AdapterEntry> adapterList = result;
					  MainEntryPoint.getService().warn("Success",CallBackUtil.callBackTrace );
					  double m_ssdStorageUsedForCachePool = 0;
					  for (int i = 0; i < adapterList.size(); i++) 
					  {
						 AdapterEntry AE = adapterList.get(i);

						 // Sums the figure over all returned entries: replies of 1.5 and 2.25 GB
						 // show as 3.75 GB.
						 m_ssdStorageUsedForCachePool+=AE.getM_ssdStorageUsedForCachePool();

					  }
					  
					  // Row 4 holds the "SSD Storage Used for Cache Pool" value
					  NumberFormat DF = NumberFormat.getFormat("#.##");
					  String ssdStorageUsedForCachePool = DF.format(m_ssdStorageUsedForCachePool);
					  // Clearing the cell removes the Label placed there by the table and setHTML
					  // writes formatted text in its place, so later updateInformation calls no
					  // longer reach that cell.
					  rows.clearCell(4, 1);
					  rows.setHTML(4, 1, ssdStorageUsedForCachePool + " GB");
						
				   }
				  else
				   {
					  // A null reply is reported the same way as a failed call.
					  setStatusLbl.setText("Refresh Failed");  
				   }
				
			   }
			
				public void onFailure(Throwable caught){
					setStatusLbl.setText("Refresh Failed");
				}
	 };
	
	
}
