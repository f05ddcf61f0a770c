/*
 * Tab panel that shows the Hyper-V virtual FC report for one Fibre adapter. The constructor first
 * locates the physical adapter with the same adapter number, then draws a header. If that physical
 * adapter already caches a VFC list, the panel picks the entry whose synthetic WWPN matches this
 * adapter's port name. Otherwise it shows a loading image and sends a VFCRequest. setResponse or
 * onFailure later removes the image, fills the physical adapter's cache and shows either the
 * attribute table or a "not found" message. hostDisconnected stops a pending request when this
 * adapter's host goes away.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.ConnectionListener;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.HyperVFCData;
import com.rennemex.qms.hba.gwt.client.rpc.fc.HyperVFCReportResponse;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class VFCReportTabPanel extends VerticalPanel implements VFCRequestHandler,ConnectionListener {
	private FibreAdapter adapter;
	private FibreAdapter physicalAdapter;
	/**
	 * Set only when no cached list existed and a request was sent; hostDisconnected checks it
	 * before stopping the request.
	 */
	private VFCRequest vfcRequest = null;
	/**
	 * The matching report entry; when it stays null, the message panel is shown instead of the
	 * table.
	 */
	private HyperVFCReportModel model = null;
	private VerticalPanel mainPanel = new VerticalPanel();
	private SANsurferStaticLabel messageLabel = new SANsurferStaticLabel("No Virtual FC / Virtual machine information found");
	private HorizontalPanel loadingImagePanel = new HorizontalPanel();
	private Image loadingImage = new Image("com.rennemex.qms.hba.gwt.Main/bloading.gif");
        private AdapterInfoTopPanel m_HeaderPanel = null;
	
	public VFCReportTabPanel(FibreAdapter adapter){
		super();
		this.adapter = adapter;
		// Must run before init, because init reads physicalAdapter to decide between using the
		// cache and sending a request.
		setPhysicalAdapter();
		init();
	}
	
	private void init(){
		this.setSize("98%", "98%");
		this.mainPanel.setWidth("100%");
		m_HeaderPanel = new AdapterInfoTopPanel(adapter.isiSCSIAdapter(), true,adapter.isVirtualAdapter(),adapter.isSchultzFCoEAdapter() || adapter.isP3PFCoEAdapter() || adapter.isHildaFCoEAdapter());
		m_HeaderPanel.setHostName(adapter.getHost().getHostName());
		if(adapter.isVirtualAdapter())
			m_HeaderPanel.setPort(adapter.getVirtualAdapterID() + "", adapter.isVirtualAdapter());
		else
			m_HeaderPanel.setPort(adapter.getRealPortNumber() + "", adapter.isVirtualAdapter());
		
		m_HeaderPanel.setAdapterName(adapter.getHardwareType());
		m_HeaderPanel.setPortName(adapter.getPortName());
		m_HeaderPanel.setNodeName(adapter.getNodeName());
		m_HeaderPanel.setPortID(adapter.getPortID());
		if(adapter.isSchultzFCoEAdapter() || adapter.isP3PFCoEAdapter() || adapter.isHildaFCoEAdapter())
			m_HeaderPanel.setMAC(adapter.getFCoEMAC());
		m_HeaderPanel.setSize("99%", "100%");
		mainPanel.add(m_HeaderPanel);
		this.loadingImagePanel.setWidth("100%");
		this.loadingImagePanel.add(loadingImage);
		this.loadingImagePanel.setCellHorizontalAlignment(loadingImage, HasHorizontalAlignment.ALIGN_CENTER);		
		this.add(mainPanel);
		// With no physical adapter found, only the header is shown: no table, message or request.
		if(physicalAdapter != null){
			List<HyperVFCReportModel> vfcList = physicalAdapter.getVfcList();	
			if(vfcList != null){
				Iterator<HyperVFCReportModel> itr = vfcList.iterator();
				while(itr.hasNext()){
					HyperVFCReportModel vfcModel = itr.next();
					// Port names are matched case-insensitively against set A or set B, and the
					// first matching entry wins.
					if(vfcModel.getSyntheticWWPNSetA().equalsIgnoreCase(adapter.getPortName()) || vfcModel.getSyntheticWWPNSetB().equalsIgnoreCase(adapter.getPortName())){
						this.model = vfcModel;
						break;
					}
				}
				if(this.model != null)
					buildTable();
				else
					addMessagePanel();
					
			}else{
				// The loading image stays until setResponse or onFailure removes it.
				mainPanel.add(loadingImagePanel);
				vfcRequest = new VFCRequest(this, physicalAdapter);
				vfcRequest.sendRequest();
			}
		}
	}

    public void addMessagePanel(){
    	HorizontalPanel messagePanel = new HorizontalPanel();
    	messagePanel.setWidth("100%");
		messagePanel.add(messageLabel);
		mainPanel.add(messagePanel);
	}
	
	/**
	 * Picks the first non-virtual Fibre adapter on the same host with the same adapter number;
	 * physicalAdapter stays null when none exists.
	 */
	public void setPhysicalAdapter(){
		Adapter[] adapters = adapter.getHost().getAdapterList();
		for (int i = 0; i < adapters.length; i++) {
			if (adapters[i].isFibreAdapter() && adapters[i].getAdapterNumber() == adapter.getAdapterNumber() && !((FibreAdapter)adapters[i]).isVirtualAdapter()) {
				physicalAdapter = (FibreAdapter)adapters[i];
				break;
			}
		}
	}

	private void buildTable(){
		Vector<String> tableData = new Vector<String>();
		tableData.add("Attribute Name");
		tableData.add("Attribute Value");
		// The count starts at 1 for the header pair and is incremented once per attribute pair,
		// giving 11 rows for the 10 attributes.
		int row = 1;
		tableData.add("Computer Name");
		tableData.add(model.getComputerName());
		row++;
		tableData.add("SAN name");
		tableData.add(model.getSANName());
		row++;
		tableData.add("Virtual machine name");
		tableData.add(model.getVMElementName());
		row++;
		tableData.add("Virtual machine ID");
		tableData.add(model.getVMId());
		row++;
		tableData.add("Synthetic WWPN set A");
		tableData.add(model.getSyntheticWWPNSetA());
		row++;
		tableData.add("Synthetic WWNN set A");
		tableData.add(model.getSyntheticWWNNSetA());
		row++;
		tableData.add("Synthetic WWPN set B");
		tableData.add(model.getSyntheticWWPNSetB());
		row++;
		tableData.add("Synthetic WWNN set B");
		tableData.add(model.getSyntheticWWNNSetB());
		row++;
		tableData.add("Synthetic FC element name");
		tableData.add(model.getSyntheticFCElementName());
		row++;
		tableData.add("Synthetic FC instance ID");
		tableData.add(model.getSyntheticFCInstanceID());
		row++;

		sansurferFlexTable table = new sansurferFlexTable(row, 2, tableData);
		table.setWidth("98%");
		SansurferBoxPanel tablePanel = new SansurferBoxPanel();
		tablePanel.add(table);
		mainPanel.add(tablePanel);
	}

	@Override
	public void setResponse(HyperVFCReportResponse response) {
		mainPanel.remove(loadingImagePanel);
		// A null response, a null status or a nonzero status all show the message panel; the last
		// two are also logged as warnings.
		if(response != null && response.status != null){
			if(response.status.iStatus == 0){
				HyperVFCData data = response.pHyperVFCData;
				while(data != null){
					HyperVFCReportModel vfcModel = new HyperVFCReportModel(data);
					physicalAdapter.addVFC(vfcModel);
					if(FibreAdapter.getWWNString(data.acSyntheticWWPNSetA).equalsIgnoreCase(adapter.getPortName()) || FibreAdapter.getWWNString(data.acSyntheticWWPNSetB).equalsIgnoreCase(adapter.getPortName())){
						model = vfcModel;
					}
					data = data.next;
				}
				if(this.model != null)
					buildTable();
				else 
					addMessagePanel();
			}else{
				addMessagePanel();
				MainEntryPoint.getService().warn("callbackHyperVFCReport: Failed. status=" + response.status.iStatus, CallBackUtil.callBackTrace);
			}
		}else{
			addMessagePanel();
			MainEntryPoint.getService().warn("callbackHyperVFCReport: Failed. response=null", CallBackUtil.callBackTrace);
		}
		
	}

	@Override
	public void onFailure() {
		// The loading image is removed here too, so it never stays after a failed request.
		mainPanel.remove(loadingImagePanel);
		addMessagePanel();
		MainEntryPoint.getService().warn("callbackHyperVFCReport: Failed", CallBackUtil.callBackTrace);
	}

	@Override
	public void hostConnected(Host host)
	{
		
	}

	@Override
	public void hostDisconnected(Host host)
	{
		// Hosts are compared by host name; the request is stopped only when one was actually sent
		// by init.
		Host checkHost = adapter.getHost();
		if(	host != null &&
			host.getHostName().equals(checkHost.getHostName()))
		{
			if(vfcRequest != null)
				vfcRequest.stopRequest();
		}
	}
}
