/*
 * Builds a tab panel that reports virtual Fibre Channel and virtual machine data for one adapter.
 * The constructor stores the adapter and runs init, which fills a header from the adapter's
 * properties. If the adapter already holds a cached list, init renders it. Otherwise it shows a
 * loading image and sends a VFCRequest, whose result comes back through setResponse or onFailure.
 * Both callbacks remove the loading image and then either build the sortable, paged table or show
 * a "no information" message. The listDataProvider list is the one shared store behind the table,
 * the pager and the column sort handler, and a successful reply is also cached on the adapter.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.cellview.client.CellTable;
import com.google.gwt.user.cellview.client.ColumnSortEvent;
import com.google.gwt.user.cellview.client.Header;
import com.google.gwt.user.cellview.client.SimplePager;
import com.google.gwt.user.cellview.client.TextColumn;
import com.google.gwt.user.cellview.client.TextHeader;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.view.client.ListDataProvider;
import com.rennemex.qms.hba.gwt.client.ConnectionListener;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.QCellTableResource;
import com.rennemex.qms.hba.gwt.client.rpc.fc.HyperVFCData;
import com.rennemex.qms.hba.gwt.client.rpc.fc.HyperVFCReportRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.HyperVFCReportResponse;
import com.rennemex.qms.hba.gwt.client.ui.wizard.WizardCellTableHeader;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HyperVFCReportTabPanel extends VerticalPanel implements
		VFCRequestHandler, ConnectionListener {

    /**
     * Row count above which buildTable adds the pager under the table; with exactly 10 rows no
     * pager is added, with 11 it is.
     */
    private static final Integer PAGE_SIZE = 10;

    /**
	 * The CellTable
	 */
	private CellTable<HyperVFCReportModel> cellTable = new CellTable<HyperVFCReportModel>(
	            20,
	            (CellTable.Resources) GWT.create(QCellTableResource.class));

	/**
	 * Once buildTable registers the table, the table, the pager and the column sort handler all
	 * read this provider's list, so rows must be added to it before buildTable runs.
	 */
	private ListDataProvider<HyperVFCReportModel> listDataProvider = new ListDataProvider<HyperVFCReportModel>();

	//
    // Property data
    //
    private VerticalPanel vfcPanel = new VerticalPanel();
    /**
     * Both labels are filled from a single model's SAN and computer name and shown together inside
     * vfcPanel.
     */
    private SANsurferStaticLabel sanName = new SANsurferStaticLabel();
    private SANsurferStaticLabel computerName = new SANsurferStaticLabel();

    private AdapterInfoTopPanel m_HeaderPanel = null;
    private FibreAdapter adapter = null;
    private VerticalPanel mainPanel = new VerticalPanel();
    /**
     * Only non-null when init found no cached list and sent a request; hostDisconnected uses this
     * to decide whether there is a request to stop.
     */
    private VFCRequest vfcRequest = null;

    /**
     * One label instance that every addMessagePanel call wraps in a new row.
     */
    private SANsurferStaticLabel messageLabel = new SANsurferStaticLabel("No Virtual FC / Virtual machine information found");
    private HorizontalPanel loadingImagePanel = new HorizontalPanel();
    /**
     * Path relative to the module base; the image is shown only while a request is pending.
     */
    private Image loadingImage = new Image("com.rennemex.qms.hba.gwt.Main/bloading.gif");
    SimplePager.Resources pagerResources =
        GWT.create(SimplePager.Resources.class);
    /**
     * Stays null until buildTable creates it and binds it to the table.
     */
    private SimplePager pager = null;

	HyperVFCReportRequest request;

    /**
     * init runs immediately, so the adapter must be non-null and return a host, or the header
     * setup fails.
     */
    public HyperVFCReportTabPanel(FibreAdapter adapter) {
		this.adapter = adapter;
		init();
	}

    /**
     * Lays out the header, the hidden name rows and the scroll container, then takes one of three
     * data paths: request, render cached rows, or show the message.
     */
    public void init() {
        setSize("98%","98%");
        mainPanel.setWidth("100%");

        // The fourth argument is the same three-way FCoE test used below to decide whether the MAC
        // address is set.
        m_HeaderPanel = new AdapterInfoTopPanel(adapter.isiSCSIAdapter(), true, adapter.isVirtualAdapter(), adapter.isSchultzFCoEAdapter() || adapter.isP3PFCoEAdapter() || adapter.isHildaFCoEAdapter());
        m_HeaderPanel.setSize("99%","100%");

        // Set the host name
        m_HeaderPanel.setHostName(adapter.getHost().getHostName());

        // If this is a fibre adapter, include additional data
        if (adapter.isFibreAdapter())
        {
            // Set the port number
            if (adapter.isVirtualAdapter())
            {
                // Virtual adapters show their virtual adapter ID as the port; all others show the
                // real port number. Concatenating with "" turns the int into text.
                m_HeaderPanel.setPort(adapter.getVirtualAdapterID() + "", adapter.isVirtualAdapter());
            }
            else
            {
                m_HeaderPanel.setPort(adapter.getRealPortNumber() + "", adapter
                        .isVirtualAdapter());
            }

            // Set the board type
            m_HeaderPanel.setAdapterName(adapter.getHardwareType());

            // Set port name
            m_HeaderPanel.setPortName(adapter.getPortName());

            // Set the node name
            m_HeaderPanel.setNodeName(adapter.getNodeName());

            // Set the Port ID
            m_HeaderPanel.setPortID(adapter.getPortID());

            // if this is an FCoE adapter then display the MAC address, otherwise blank
            if (adapter.isSchultzFCoEAdapter() || adapter.isP3PFCoEAdapter() || adapter.isHildaFCoEAdapter())
            {
                // For non-FCoE adapters the MAC is never set, so the header keeps whatever it
                // shows by default.
                m_HeaderPanel.setMAC(adapter.getFCoEMAC());
            }
        }


        // Add the header panel
        mainPanel.add(m_HeaderPanel);

        // The loading panel is built on every init but only added to mainPanel when a request is
        // sent, and setResponse and onFailure remove it again.
        loadingImagePanel.setWidth("100%");
        loadingImagePanel.add(loadingImage);
        loadingImagePanel.setCellHorizontalAlignment(loadingImage,HasHorizontalAlignment.ALIGN_CENTER);


        vfcPanel.setWidth("100%");
        SANsurferStaticLabel computerNameLabel = new SANsurferStaticLabel(
                "Computer name:");
        SANsurferStaticLabel sanNameLabel = new SANsurferStaticLabel(
                "SAN name:");
        HorizontalPanel computerNameHP = new HorizontalPanel();
        computerNameHP.setWidth("100%");
        HorizontalPanel sanNameHP = new HorizontalPanel();
        sanNameHP.setWidth("100%");

        computerNameHP.add(computerNameLabel);
        computerNameHP.add(computerName);
        // Cell widths are percentages of the row, keeping each label narrow and its value next to
        // it.
        computerNameHP.setCellWidth(computerNameLabel, "2%");
        computerNameHP.setCellWidth(computerName, "20%");

        sanNameHP.add(sanNameLabel);
        sanNameHP.add(sanName);
        sanNameHP.setCellWidth(sanNameLabel, "3%");
        sanNameHP.setCellWidth(sanName, "20%");

        vfcPanel.add(computerNameHP);
        vfcPanel.add(sanNameHP);

        mainPanel.add(vfcPanel);

        // Kept hidden until a non-empty result supplies SAN and computer names, so empty label
        // rows are never shown.
        vfcPanel.setVisible(false);

        mainPanel.setSpacing(8);
        ScrollPanel sp = new ScrollPanel();
        sp.setSize("100%","100%");
        sp.add(mainPanel);
        // mainPanel lives inside this scroll panel, so the table or message added to mainPanel
        // later also scrolls.
        add(sp);


        // A null list means nothing has been fetched yet, so a request is sent. An empty list
        // means no rows and leads to the message. Anything else is rendered directly without a
        // request.
        final List<HyperVFCReportModel> vfcList = adapter.getVfcList();
        if (vfcList == null)
        {
            // No cached data yet, request it from the host
            mainPanel.add(loadingImagePanel);
            vfcRequest = new VFCRequest(this,adapter);
            vfcRequest.sendRequest();
        }
        else if (!vfcList.isEmpty())
        {
            // The first cached model supplies the SAN and computer names for the whole list.
            HyperVFCReportModel model = vfcList.get(0);
            sanName.setText(model.getSANName());
            computerName.setText(model.getComputerName());
            vfcPanel.setVisible(true);
            // Sorts the adapter's cached list in place by the model's natural ordering before
            // copying it into the provider.
            Collections.sort(vfcList);
            listDataProvider.getList().addAll(vfcList);
            buildTable();
        }
        else
        {
            addMessagePanel();
        }
    }

	
	/**
	 * Appends a new row each time it is called; it does not remove earlier tables or messages.
	 */
	public void addMessagePanel()
	{
        HorizontalPanel messagePanel = new HorizontalPanel();
        messagePanel.setWidth("100%");
        messagePanel.add(messageLabel);
        mainPanel.add(messagePanel);
	}

    /**
     * Connection events are ignored; only disconnects matter to this panel.
     */
    @Override
    public void hostConnected(Host host)
    {
    	// We don't care about this part of the implementation
    }

    /**
     * Hosts are matched by host name, not by identity. A pending request is stopped only when the
     * disconnected host is this adapter's host and this panel actually sent a request.
     */
    @Override
    public void hostDisconnected(Host host)
    {
        Host checkHost = adapter.getHost();
        if (host != null && host.getHostName().equals(checkHost.getHostName()) && vfcRequest != null )
        {
            vfcRequest.stopRequest();
        }
    }

    /**
     * Adds six text columns with custom headers, sets their widths, creates the pager, binds the
     * provider and sort handler, and wraps everything in a fixed-height scroll panel. It relies on
     * the provider list already holding the rows, because the pager decision reads its size.
     */
    public void buildTable() {
		TextColumn<HyperVFCReportModel> vmElementNameColumn = new TextColumn<HyperVFCReportModel>() {
			public String getValue(HyperVFCReportModel model) {
				return model.getVMElementName();
			}
		};
		// Marking a column sortable only makes its header clickable; the ordering comes from the
		// comparator set on sortHandler below.
		vmElementNameColumn.setSortable(true);


		TextColumn<HyperVFCReportModel> vmIDColumn = new TextColumn<HyperVFCReportModel>() {
			public String getValue(HyperVFCReportModel model) {
				return model.getVMId();
			}
		};
		vmIDColumn.setSortable(true);

		TextColumn<HyperVFCReportModel> syntheticWWPNSetAColumn = new TextColumn<HyperVFCReportModel>() {
			public String getValue(HyperVFCReportModel model) {
				return model.getSyntheticWWPNSetA();
			}
		};
		syntheticWWPNSetAColumn.setSortable(true);

		TextColumn<HyperVFCReportModel> syntheticWWNNSetAColumn = new TextColumn<HyperVFCReportModel>() {
			public String getValue(HyperVFCReportModel model) {
				return model.getSyntheticWWNNSetA();
			}
		};
		syntheticWWNNSetAColumn.setSortable(true);

		TextColumn<HyperVFCReportModel> syntheticWWPNSetBColumn = new TextColumn<HyperVFCReportModel>() {
			public String getValue(HyperVFCReportModel model) {
				return model.getSyntheticWWPNSetB();
			}
		};
		syntheticWWPNSetBColumn.setSortable(true);

		TextColumn<HyperVFCReportModel> syntheticWWNNSetBColumn = new TextColumn<HyperVFCReportModel>() {
			public String getValue(HyperVFCReportModel model) {
				return model.getSyntheticWWNNSetB();
			}
		};
		syntheticWWNNSetBColumn.setSortable(true);

		TextHeader vmElementNameHeader = new WizardCellTableHeader("VM name");
		TextHeader vmIDHeader = new WizardCellTableHeader("VM ID");
	    TextHeader syntheticWWPNSetAHeader = new WizardCellTableHeader("WWPN Set A");
		TextHeader syntheticWWNNSetAHeader = new WizardCellTableHeader("WWNN Set A");
		TextHeader syntheticWWPNSetBHeader = new WizardCellTableHeader("WWPN Set B");
		TextHeader syntheticWWNNSetBHeader = new WizardCellTableHeader("WWNN Set B");

		// Widths add up to 15 + 45 + 4 × 10 = 100 percent of the table width.
		cellTable.addColumn(vmElementNameColumn, (Header) vmElementNameHeader);
		cellTable.setColumnWidth(vmElementNameColumn,15.0, Style.Unit.PCT);
		cellTable.addColumn(vmIDColumn, (Header) vmIDHeader);
		cellTable.setColumnWidth(vmIDColumn,45.0, Style.Unit.PCT);
		cellTable.addColumn(syntheticWWPNSetAColumn, (Header) syntheticWWPNSetAHeader);
		cellTable.setColumnWidth(syntheticWWPNSetAColumn,10.0, Style.Unit.PCT);
		cellTable.addColumn(syntheticWWNNSetAColumn, (Header) syntheticWWNNSetAHeader);
		cellTable.setColumnWidth(syntheticWWNNSetAColumn,10.0, Style.Unit.PCT);
		cellTable.addColumn(syntheticWWPNSetBColumn, (Header) syntheticWWPNSetBHeader);
		cellTable.setColumnWidth(syntheticWWPNSetBColumn,10.0, Style.Unit.PCT);
		cellTable.addColumn(syntheticWWNNSetBColumn, (Header) syntheticWWNNSetBHeader);
		cellTable.setColumnWidth(syntheticWWNNSetBColumn,10.0, Style.Unit.PCT);

        cellTable.setWidth("100%");
        // The text sits centered between the buttons, there is no fast-forward button (0 rows),
        // and the last-page button is shown.
        pager = new SimplePager(SimplePager.TextLocation.CENTER, pagerResources, false, 0, true);
        pager.setDisplay(cellTable);

        // Registering the display pushes the current list contents into the table; later changes
        // to the list refresh it.
        listDataProvider.addDataDisplay(cellTable);

		//
		// Set the comparator
		//
		ColumnSortEvent.ListHandler<HyperVFCReportModel> sortHandler = new ColumnSortEvent.ListHandler<HyperVFCReportModel>(
				listDataProvider.getList());
		// On a header click the ListHandler sorts the provider's list in place with that column's
		// comparator and the table redraws.
		cellTable.addColumnSortHandler(sortHandler);
		// If either name is null the comparator returns 0, so compare(null, "vm1") treats the two
		// rows as equal. Otherwise names compare without regard to case.
		sortHandler.setComparator(vmElementNameColumn, new Comparator<HyperVFCReportModel>() {
			public int compare(HyperVFCReportModel o1,
					HyperVFCReportModel o2) {
				String vmElementName = o1.getVMElementName();
				String otherVMElementName = o2.getVMElementName();
				if (vmElementName == null || otherVMElementName == null) {
					return 0;
				} else {
					return vmElementName.compareToIgnoreCase(otherVMElementName);
				}
			}
		});
		// Same null handling as the name column: a null ID ties with anything, and two non-null
		// IDs compare case-insensitively.
		sortHandler.setComparator(vmIDColumn, new Comparator<HyperVFCReportModel>() {
			public int compare(HyperVFCReportModel o1,
					HyperVFCReportModel o2) {
				String vmId = o1.getVMId();
				String othervmId = o2.getVMId();
				if (vmId == null  || othervmId == null) {
					return 0;
				} else {
					return vmId.compareToIgnoreCase(othervmId);
				}
			}
		});
		// WWN columns compare case-insensitively, so "AB" and "ab" sort as equal.
		sortHandler.setComparator(syntheticWWPNSetAColumn, new Comparator<HyperVFCReportModel>() {
			public int compare(HyperVFCReportModel o1,
					HyperVFCReportModel o2) {
				return o1.getSyntheticWWPNSetA().compareToIgnoreCase(o2.getSyntheticWWPNSetA());
			}
		});
		sortHandler.setComparator(syntheticWWNNSetAColumn, new Comparator<HyperVFCReportModel>() {
			public int compare(HyperVFCReportModel o1,
					HyperVFCReportModel o2) {
	            return o1.getSyntheticWWNNSetA().compareToIgnoreCase(o2.getSyntheticWWNNSetA());
			}
		});
		sortHandler.setComparator(syntheticWWPNSetBColumn, new Comparator<HyperVFCReportModel>() {
			public int compare(HyperVFCReportModel o1,
					HyperVFCReportModel o2) {
	            return o1.getSyntheticWWPNSetB().compareToIgnoreCase(o2.getSyntheticWWPNSetB());
			}
		});
		sortHandler.setComparator(syntheticWWNNSetBColumn, new Comparator<HyperVFCReportModel>() {
			public int compare(HyperVFCReportModel o1,
					HyperVFCReportModel o2) {
	            return o1.getSyntheticWWNNSetB().compareToIgnoreCase(o2.getSyntheticWWNNSetB());
			}
		});
		// The fixed 400px height makes long tables scroll inside the tab instead of growing the
		// page.
		ScrollPanel tableSp = new ScrollPanel();
		tableSp.setHeight("400px");
		VerticalPanel tablePanel = new VerticalPanel();
		tablePanel.add(cellTable);
		if (listDataProvider.getList().size() > PAGE_SIZE) {
	        tablePanel.add(pager);
	        tablePanel.setCellHorizontalAlignment(pager,HasHorizontalAlignment.ALIGN_CENTER);
		}
		tableSp.add(tablePanel);
		mainPanel.add(tableSp);
    }

    /**
     * Callback for the request sent in init. It turns the reply's linked data chain into models,
     * or shows the message and logs a warning for a null response, null status or non-zero status.
     */
    @Override
    public void setResponse(HyperVFCReportResponse response)
    {
        // Done first so the loading image disappears in every branch below.
        mainPanel.remove(loadingImagePanel);
        if (response != null && response.status != null)
        {
            // A status of 0 is the only case that reads data; any other value is logged with its
            // number.
            if (response.status.iStatus == 0)
            {
                List<HyperVFCReportModel> dataSource = new ArrayList<HyperVFCReportModel>();
                HyperVFCData data = response.pHyperVFCData;
                HyperVFCReportModel model = null;
                // Walks the chain through next, one model per node. After the loop, model holds
                // the last node's model, or null if the chain was empty.
                while (data != null)
                {
                    model = new HyperVFCReportModel(data);
                    dataSource.add(model);
                    data = data.next;
                }
                // A non-null model means at least one row. Here the SAN and computer names come
                // from the last node, whereas init takes them from the first cached row.
                if (model != null)
                {
                    sanName.setText(model.getSANName());
                    computerName.setText(model.getComputerName());
                    vfcPanel.setVisible(true);
                    Collections.sort(dataSource);
                    // Caching the sorted list on the adapter lets a later panel for the same
                    // adapter take init's cached path and skip the request.
                    adapter.setVfcList(dataSource);
                    listDataProvider.getList().addAll(dataSource);
                    buildTable();
                }
                else
                {
                    addMessagePanel();
                }
            }
            else
            {
                addMessagePanel();
                MainEntryPoint.getService().warn(
                        "callbackHyperVFCReport: Failed. status=" + response.status.iStatus,
                        CallBackUtil.callBackTrace);
            }
        }
        else
        {
            addMessagePanel();
            MainEntryPoint.getService().warn(
                    "callbackHyperVFCReport: Failed. response=null",
                    CallBackUtil.callBackTrace);
        }
    }

    /**
     * Called when the request itself fails: the spinner is removed, the message is shown, and a
     * warning is logged without a status code.
     */
    @Override
    public void onFailure()
    {
        mainPanel.remove(loadingImagePanel);
        addMessagePanel();
        MainEntryPoint.getService().warn("callbackHyperVFCReport: Failed", CallBackUtil.callBackTrace);
    }
}
