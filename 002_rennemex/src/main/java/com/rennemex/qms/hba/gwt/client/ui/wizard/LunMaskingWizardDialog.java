/*
 * Runs a GWT wizard that picks a target device on the first host from the connection list, lets
 * the user switch that device's LUNs on or off, confirms the changes and sends them to the server
 * as one LUN masking request. Five panels are registered in order: device selection, LUN
 * selection, confirmation, status and finish. Every page switch is routed to handleSwitch, which
 * sets the help step and the button states and refreshes the panel being shown. Outer fields carry
 * state from panel to panel: adapterVector and deviceModelVector are filled by device selection,
 * selectedModel holds the chosen device, lunVector holds the LUN rows and selectedLuns holds the
 * rows whose checkbox differs from the LUN's enabled flag. The status panel applies those flags to
 * matching LUNs on every path, converts the adapters to an AdapterList and issues the request,
 * asking for a password first when the host has no security context, and rolls pending device
 * changes back on any failure.
 */
package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HTMLTable;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.DesignUtility;
import com.rennemex.qms.hba.gwt.client.Device;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.LUN;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SupportedPlatforms;
import com.rennemex.qms.hba.gwt.client.rpc.fc.AdapterList;
import com.rennemex.qms.hba.gwt.client.rpc.fc.PStatus;
import com.rennemex.qms.hba.gwt.client.ui.CommonWizardDialog;
import com.rennemex.qms.hba.gwt.client.ui.ComparableCheckBox;
import com.rennemex.qms.hba.gwt.client.ui.ComparableImage;
import com.rennemex.qms.hba.gwt.client.ui.ComparableRadioButton;
import com.rennemex.qms.hba.gwt.client.ui.DeviceLUNListTabPanel;
import com.rennemex.qms.hba.gwt.client.ui.IssueRequest;
import com.rennemex.qms.hba.gwt.client.ui.PasswordDialog;
import com.rennemex.qms.hba.gwt.client.ui.QSortableTableV2;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SansurferLabel;
import com.rennemex.qms.hba.gwt.client.ui.TextAreaGWT;
import com.rennemex.qms.hba.gwt.client.util.Utilities;
import com.thapar.gwt.user.ui.client.widget.SortableTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.cafesip.gwtcomp.client.ui.WizardPanelListener;
import org.cafesip.gwtcomp.client.utils.HTMLHelper;

public class LunMaskingWizardDialog extends WizardBaseVPanel
{
	public final String	DEVICE_SELECTION_TEXT       =
														"Welcome to the LUN Masking wizard.  This wizard will help you configure LUN masking in the selected devices. Device with the following node names have been detected on the selected host. To proceed with the wizard, select a device and click the 'Next' button.  If you do not wish to continue, click the 'Cancel' button.";
	/**
	 * The panel names are used as the keys for addPanel and displayPanel and as the page name that
	 * handleSwitch compares, so each one must be distinct.
	 */
	public final String	WIZARD_DEVICE_SELECTION_PANEL  =
														"Device Selection";
	public final String	WIZARD_LUN_SELECTION_PANEL  =
														"LUN Selection";
	public final String	WIZARD_CONFIRM_PANEL        =
														HBAConstants.getString("Wizard_Confirm__Step");
	public final String	WIZARD_STATUS_PANEL         =
														HBAConstants.getString("Wizard_Status_Step");
	public final String	WIZARD_FINISH_PANEL         =
														HBAConstants.getString("Wizard_Finish_Step");

	/**
	 * Each position fixes a panel's place in the wizard order and becomes currentStep, which the
	 * Help button passes to getHelpFile.
	 */
	private final int	POSITION_DEVICE_SELECTION   = 0;
	private final int	POSITION_LUN_SELECTION      = 1;
	private final int	POSITION_CONFIRMATION       = 2;
	private final int	POSITION_STATUS             = 3;
	private final int	POSITION_FINISH             = 4;

	/**
	 * Both tables share these indices. The device table uses select, device and node name. The LUN
	 * table reuses 1 and 2 for LUN number and WWULN. DEVICE_TABLE_COLUMNS (3) bounds the fill
	 * loops of both tables and the styling loops in decorateFileTable.
	 */
	public final int	COLUMN_SELECT               = 0;
	public final int	COLUMN_DEVICE               = 1;
	public final int	COLUMN_LUN		            = 1;
	public final int	COLUMN_NODE_NAME	        = 2;
	public final int	COLUMN_WWU_LUNNAME	        = 2;
	public final int	DEVICE_TABLE_COLUMNS        = 3;

	/**
	 * Set by rowSelectionChanged in the device panel. While it is null the Next button does
	 * nothing, and the later panels dereference it without a check.
	 */
	private DeviceModel selectedModel = null;
	/**
	 * Rebuilt by buildConfirmText each time the confirmation panel is shown. issueRequest reads it
	 * to know which LUNs to change.
	 */
	private List<LunModel> selectedLuns = new ArrayList<LunModel>();

	/** The class name. */
	public static final String	CLASS_NAME                  = "LunMaskingWizardDialog";

	/**
	 * The step index of the panel on screen, kept by handleSwitch for the Help button.
	 */
	private Integer				currentStep                 = 0;
	private ConfigWizardDeviceSelectionPanel deviceSelectionPanel       = null;
	private ConfigWizardLunMaskingPanel lunSelectionPanel       = null;
	private ConfigWizardConfirmationPanel confirmationPanel     = null;
	private ConfigWizardStatusPanel statusPanel                 = null;
	private ConfigWizardFinishPanel finishPanel                 = null;
	/**
	 * Name of the panel last reported by a page switch. The Next handler compares it with the
	 * finish panel name to decide whether to close the dialog.
	 */
	private String				currentPanelDisplayed       = null;

	/**
	 * Shared state: host is the first host from the connection list, adapterVector holds its fibre
	 * adapters that have devices, deviceModelVector holds one model per node name, and lunVector
	 * holds the distinct LUNs of the selected target.
	 */
	Host host = null;
	Vector<Adapter> adapterVector = new Vector<Adapter>();
	Vector<DeviceModel> deviceModelVector = new Vector<DeviceModel>();
	Vector<LunModel> lunVector = new Vector<LunModel>();

	/**
	 * Instantiates a new LUN masking wizard dialog.
	 * 
	 * @param parent
	 *            the parent wizard dialog
	 */
	public LunMaskingWizardDialog(final CommonWizardDialog parent )
	{
		super(parent);
		init();
	}

	@SuppressWarnings("deprecation")
	private void init()
	{
		// wizardPanel must exist before the status panel is built, because that panel's
		// constructor passes wizardPanel to its superclass.
		wizardPanel = new WizardBasePanel();

		add(wizardPanel);

		setCellHorizontalAlignment(wizardPanel, HasHorizontalAlignment.ALIGN_CENTER);

		deviceSelectionPanel = new ConfigWizardDeviceSelectionPanel();
		lunSelectionPanel = new ConfigWizardLunMaskingPanel();
		confirmationPanel = new ConfigWizardConfirmationPanel();

		// The status panel gets this dialog so it can be the parent of the PasswordDialog it may
		// open.
		statusPanel = new ConfigWizardStatusPanel(this);
		finishPanel = new ConfigWizardFinishPanel();

		wizardPanel.addPanel(WIZARD_DEVICE_SELECTION_PANEL, deviceSelectionPanel, POSITION_DEVICE_SELECTION);
		deviceSelectionPanel.setWidth("100%");
		// Devices are loaded from the host here, once, at construction. Later visits to the first
		// panel only redraw the table from the device models already built.
		deviceSelectionPanel.showDeviceSelectionPanel();

		wizardPanel.addPanel(WIZARD_LUN_SELECTION_PANEL, lunSelectionPanel, POSITION_LUN_SELECTION);
		lunSelectionPanel.setWidth("100%");

		wizardPanel.addPanel(WIZARD_CONFIRM_PANEL, confirmationPanel, POSITION_CONFIRMATION);
		confirmationPanel.setWidth("100%");

		wizardPanel.addPanel(WIZARD_STATUS_PANEL, statusPanel, POSITION_STATUS);
		statusPanel.setWidth("100%");

		wizardPanel.addPanel(WIZARD_FINISH_PANEL, finishPanel, POSITION_FINISH);
		statusPanel.setWidth("100%");

		// Opens the help page for the current step in a window named ConvergeConsole_Help, so
		// repeated clicks reuse the same browser window.
		SANsurferButton helpButton = new SANsurferButton("", 4);
		helpButton.setHTML(HTMLHelper.imageWithText(
				GWT.getModuleBaseURL() + "gwtcomp-icons/1rightarrow.png", " Help "));
		wizardPanel.getButtonPanel().addButton(helpButton);
		helpButton.addClickHandler(new ClickHandler()
		{
			public void onClick(ClickEvent event)
			{
				Window.open(
						WizardBaseVPanel.getHelpFile(CLASS_NAME, currentStep),
						"ConvergeConsole_Help", "");
			}
		});

		// Every page switch goes through handleSwitch, which keeps currentStep and the button
		// states in line with the panel shown.
		wizardPanel.addPanelListener(new WizardPanelListener()
		{
			public void onPageSwitch(String name)
			{
				handleSwitch(name);
			}
		});

		wizardPanel.displayPanel(WIZARD_DEVICE_SELECTION_PANEL);

		// On the finish panel, Next closes the parent dialog. Elsewhere it advances only once a
		// device has been selected, so a host without devices keeps the wizard on its first page.
		wizardPanel.getNextButton().addClickHandler(new ClickHandler()
		{
			public void onClick(ClickEvent event)
			{
				if (currentPanelDisplayed.equals(WIZARD_FINISH_PANEL))
				{
					m_Parent.hide();
				}
				else if (selectedModel != null)
				{
					wizardPanel.displayNextPanel();
				}
			}
		});

	    // Going back needs no extra work here, because handleSwitch refreshes the panel that
	    // becomes visible.
	    wizardPanel.getPreviousButton().addClickHandler(new ClickHandler()
	    {
	        public void onClick(ClickEvent event)
	        {
	        	wizardPanel.displayPreviousPanel();
	        }
	    });

	    // Before closing, every device on the stored adapters is asked to drop its pending
	    // configuration, bind and LUN-mask changes, because the wizard edits those Device and LUN
	    // objects directly.
	    wizardPanel.getCancelButton().addClickHandler(new ClickHandler()
		{
			public void onClick(ClickEvent event)
			{
				statusPanel.cancelConfiguration();
				m_Parent.hide();
			}
		});
	    wizardPanel.setVisible(true);
	}

	/**
	 * Handle switch.
	 * 
	 * @param name
	 *            the name
	 */
	private void handleSwitch(String name)
	{
		// For each known panel name this sets currentStep and the Next, Previous and Cancel
		// states, then refreshes that panel's content. An unknown name only updates
		// currentPanelDisplayed.
		currentPanelDisplayed = name;

		if (name.equals(WIZARD_DEVICE_SELECTION_PANEL))
		{
			wizardPanel.getPreviousButton().setEnabled(false);
			currentStep = POSITION_DEVICE_SELECTION;
			// Only redraws the rows and selects the row chosen before. It does not reread the
			// host.
			deviceSelectionPanel.populateDeviceTable();
		}
		else if (name.equals(WIZARD_LUN_SELECTION_PANEL))
		{
			wizardPanel.getPreviousButton().setEnabled(true);
			wizardPanel.getNextButton().setEnabled(true);
			currentStep = POSITION_LUN_SELECTION;
			// lunVector is rebuilt from scratch, and each checkbox starts from its LUN's current
			// enabled flag, so checkbox changes are lost when the user comes back from the
			// confirmation panel.
			lunSelectionPanel.showLunSelectionPanel();
		}
		else if (name.equals(WIZARD_CONFIRM_PANEL))
		{
			currentStep = POSITION_CONFIRMATION;
			// Next is enabled before buildConfirmText runs, so that method's disabling of Next
			// when there are no changes takes effect.
			wizardPanel.getNextButton().setEnabled(true);
			wizardPanel.getPreviousButton().setEnabled(true);
			wizardPanel.getCancelButton().setEnabled(true);
			confirmationPanel.buildConfirmText();
		}
		else if (name.equals(WIZARD_STATUS_PANEL))
		{
			currentStep = POSITION_STATUS;
			// All buttons stay disabled while the request is in flight. The callback or
			// cancelUpdate turns Next back on.
			wizardPanel.getNextButton().setEnabled(false);
			wizardPanel.getPreviousButton().setEnabled(false);
			wizardPanel.getCancelButton().setEnabled(false);
			statusPanel.populateStatusTable();
			// populateStatusTable must run first so that row 1 exists before issueRequest sets its
			// in-progress icon.
			statusPanel.issueRequest();
		}
		else if (name.equals(WIZARD_FINISH_PANEL))
		{
			// The Next button is relabelled Finish. The Next handler closes the dialog when the
			// current panel is the finish panel.
			wizardPanel.getNextButton().setHTML(HTMLHelper.imageWithText(
					GWT.getModuleBaseURL() + "gwtcomp-icons/1rightarrow.png",
					" Finish "));
			wizardPanel.getNextButton().setEnabled(true);
			wizardPanel.getPreviousButton().setEnabled(false);
			wizardPanel.getCancelButton().setEnabled(false);
			currentStep = POSITION_FINISH;
		}
	}

	/**
	 * The Class ConfigWizardDeviceSelectionPanel.
	 */
	public class ConfigWizardDeviceSelectionPanel extends VerticalPanel
	implements WizardClickLocationInterface
	{
		/**
		 * Row 0 of the device table is the header. Rows 1 to numRows show deviceModelVector in
		 * order. m_SelectedRow is a table row index, with -1 meaning no row has been selected yet.
		 */
		SansurferLabel				captionLabel        = new SansurferLabel(3);
		SansurferLabel				panelHeaderLabel    = new SansurferLabel(1);
		private int					numRows             = 0;
		/**
		 * The table is given this panel, whose WizardClickLocationInterface methods handle row and
		 * header clicks on it.
		 */
		QSortableTableV2			fileTable           = new QSortableTableV2(this);
		int							m_SelectedRow       = -1;
		int							m_RowSelectedWithoutClick = -1;
		boolean						bNonHeaderRowSelected = false;
		ScrollPanel tablePanel                          = new ScrollPanel();

		/**
		 * Instantiates a new config wizard device selection panel.
		 */
		public ConfigWizardDeviceSelectionPanel()
		{
			setHeight("450px");

			captionLabel.setText(DEVICE_SELECTION_TEXT);
			panelHeaderLabel.setText(WIZARD_DEVICE_SELECTION_PANEL);
			
			fileTable.setStyleName("sortableTable");
			fileTable.setWidth("98%");
			fileTable.setBorderWidth(1);
			fileTable.setCellPadding(4);
			fileTable.setCellSpacing(1);

			// The header order must match COLUMN_SELECT, COLUMN_DEVICE and COLUMN_NODE_NAME,
			// because getValueAt fills cells by the same indices.
			fileTable.addColumnHeader(
					HBAConstants.getString("HBA_Port_Selection"), COLUMN_SELECT);
			fileTable.addColumnHeader(HBAConstants.getString("Device"),
					COLUMN_DEVICE);
			fileTable.addColumnHeader(HBAConstants.getString("Device_Node_Name"),
					COLUMN_NODE_NAME);

			tablePanel.add(fileTable);
			tablePanel.setHeight("310px");
			VerticalPanel innerVerticalPanel = new VerticalPanel();

			innerVerticalPanel.add(panelHeaderLabel);
			innerVerticalPanel.add(captionLabel);
			innerVerticalPanel.add(tablePanel);
			add(innerVerticalPanel);
			setSpacing(4);
		}

		/**
		 * Rebuilds the shared adapter and device lists from the first host. Only FibreAdapter
		 * instances with a device count above zero are kept, and their devices are merged by node
		 * name. If the host list is null or empty, host stays null and both lists stay empty. If
		 * no device is found, an alert is shown and the table is left as it was.
		 */
		public void showDeviceSelectionPanel()
		{
			Host[] tempHostArray = m_Connections.getHostListForWizard();
			// The lists are cleared first so that a repeated call does not add duplicate adapters
			// or models.
			adapterVector.clear();
			deviceModelVector.clear();
			host = null;
			if( tempHostArray != null && tempHostArray.length > 0 )
			{
				host = tempHostArray[0];
				if( host != null )
				{
					Vector<Adapter> tempAdapterVector = host.getRealAdapterList();
					for( int i = 0; i < tempAdapterVector.size(); i++ )
					{
						Adapter adapter = tempAdapterVector.get(i);
						if( adapter instanceof FibreAdapter &&  adapter.getDeviceCount() > 0 )
						{
							adapterVector.add(adapter);
						}
					}
					for( int i = 0; i < adapterVector.size(); i++ )
					{
						Vector<Device> tempDeviceVector = adapterVector.get(i).getRealDeviceList();
						updateDeviceList(tempDeviceVector);
					}
					// numRows drives the row loops in populateDeviceTable and decorateFileTable.
					numRows = deviceModelVector.size();
					if (numRows == 0 )
					{
						Window.alert("No device found");				
					}
					else
					{
						populateDeviceTable();
					}
				}
			}
		}

		/**
		 * Populates the device table.
		 */
		private void populateDeviceTable()
		{
			// Removes every data row and keeps the header. Row 1 is deleted rowCount - 1 times
			// because the remaining rows shift up after each delete. For example, rowCount 4 leads
			// to three deletes, after which only row 0 is left.
			int rowCount = fileTable.getRowCount();
			int numCols = DEVICE_TABLE_COLUMNS;

			if (rowCount > 1)
			{
				for (int i = 0; i < rowCount - 1; i++)
				{
					fileTable.deleteRow(1);
				}
			}

			for (int row = 1; row <= numRows; row++)
			{
				for (int col = 0; col < numCols; col++)
				{
					// Table row r shows model r - 1. Column 0 gets the radio button widget and the
					// other columns get text. A null value leaves its cell empty.
					Object object = getValueAt(row - 1, col);

					if (object != null)
					{
						if (col == COLUMN_SELECT)
						{
							fileTable.setValue(row, col, (Widget) object);
						}
						else
						{
							fileTable.setValue(row, col, object.toString());
						}
					}
				}
			}

			decorateFileTable(fileTable, numRows);
			// On the first visit the first device is selected automatically. After that the
			// previously chosen row is restored. Both paths run rowSelectionChanged, so
			// selectedModel and the radio button match the highlight.
			if (fileTable.getRowCount() > 1)
			{
				if( selectedModel == null )
				{
				    fireSelectionRowClicked(1);
				}
				else
				{
				    fireSelectionRowClicked(m_SelectedRow);
				}
			}
		}

		public int getSelectedRow()
		{
			return m_SelectedRow;
		}

		/**
		 * Programmatic selection: highlights the row, records it and updates selectedModel. A row
		 * at or past the row count is ignored apart from setting the flag.
		 */
		public void fireSelectionRowClicked(int row)
		{
			bNonHeaderRowSelected = true;

			if (row < fileTable.getRowCount())
			{
				fileTable.getRowFormatter().setStyleName(row, "selected");
				m_SelectedRow = row;
				rowSelectionChanged();
			}
		}

		/**
		 * The restyling in decorateFileTable replaces each row's style, which clears the old
		 * "selected" highlight before the new row is marked. rowSelectionChanged still runs for an
		 * out-of-range row and then uses the previous m_SelectedRow.
		 */
		public void nonHeaderRowClicked(int row)
		{
			bNonHeaderRowSelected = true;

			if (row < fileTable.getRowCount())
			{
				decorateFileTable(fileTable, numRows);

				fileTable.getRowFormatter().setStyleName(row, "selected");
				m_SelectedRow = row;
			}
			rowSelectionChanged();
		}

		public void headerClicked()
		{
		}

		/**
		 * Maps the row back to its model through the node name text in column 2 rather than
		 * through the row index, so the mapping still works after the table is sorted. The first
		 * case-insensitive match wins, and its radio button is checked.
		 */
		private void rowSelectionChanged()
		{
			if(getSelectedRow() != -1 )
			{
				String nodeName = fileTable.getText(getSelectedRow(), COLUMN_NODE_NAME);
				for( int i = 0; i < deviceModelVector.size(); i++ )
				{
					DeviceModel model = deviceModelVector.get(i);
					if( model.getDevice().getNodeName().equalsIgnoreCase(nodeName) )
					{
						selectedModel = model;
						model.getSelectAdapter().setValue(true);
						break;
					}
				}
			}
		}

		/**
		 * Gets the model value at.
		 * 
		 * @param row
		 *            the row
		 * @param col
		 *            the col
		 * 
		 * @return the value at
		 */
		public Object getValueAt(int row, int col)
		{
			// row is a zero-based model index. A negative row or a column outside 0 to 2 yields
			// null. The device column joins vendor ID and product ID with the Space string.
			Object obj = null;

			if (row >= 0)
			{
				DeviceModel deviceModel = deviceModelVector.get(row);
				Device device = deviceModel.getDevice();

				switch (col)
				{
				case COLUMN_SELECT:
					obj = deviceModel.getSelectAdapter();
					break;
				case COLUMN_DEVICE:
					obj = device.getVendorId() + HBAConstants.getString("Space") + device.getProductId();
					break;
				case COLUMN_NODE_NAME:
					obj = device.getNodeName();
					break;
				}
			}
			return obj;
		}

		/**
		 * Adds a model only for node names not yet present, compared without case. When the same
		 * target is reached through several adapters, the Device from the earliest adapter in
		 * adapterVector is the one kept.
		 */
		private void updateDeviceList(Vector<Device> tempDeviceVector)
		{
			for( int i = 0; i < tempDeviceVector.size(); i++ )
			{
				boolean isFound = false;
				Device device = tempDeviceVector.get(i);
				for( int j = 0; j < deviceModelVector.size(); j++ )
				{
					Device compareDevice = deviceModelVector.get(j).getDevice();
					if( device.getNodeName().equalsIgnoreCase(compareDevice.getNodeName()) )
					{
						isFound = true;
						break;
					}
				}

				if( isFound == false )
				{
					deviceModelVector.add( new DeviceModel(device));
				}
			}
		}
	}

	public class ConfigWizardLunMaskingPanel extends VerticalPanel
			implements WizardClickLocationInterface
	{
		/**
		 * Table rows mirror lunVector in the same way as the device table. headerPanel is refilled
		 * with the selected device's details on each visit.
		 */
		SansurferLabel				panelHeaderLabel    = new SansurferLabel(1);
		VerticalPanel               innerVerticalPanel  = new VerticalPanel();
		private int					numRows             = 0;
		QSortableTableV2			fileTable           = new QSortableTableV2(this);
		int							m_SelectedRow       = -1;
		int							m_RowSelectedWithoutClick = -1;
		boolean						bNonHeaderRowSelected = false;
		VerticalPanel headerPanel = new VerticalPanel();
		ScrollPanel tablePanel                          = new ScrollPanel();

		/**
		 * Instantiates a new config wizard LUNMasking selection panel.
		 */
		public ConfigWizardLunMaskingPanel()
		{
			setHeight("450px");
			setWidth("100%");
			
			panelHeaderLabel.setText(WIZARD_LUN_SELECTION_PANEL);
			
			fileTable.setStyleName("sortableTable");
			fileTable.setWidth("98%");
			fileTable.setBorderWidth(1);
			fileTable.setCellPadding(4);
			fileTable.setCellSpacing(1);
			
			fileTable.addColumnHeader( HBAConstants.getString("LUN_Enable"), COLUMN_SELECT);
			fileTable.addColumnHeader( HBAConstants.getString("LUN_Number"), COLUMN_LUN);
			fileTable.addColumnHeader( HBAConstants.getString("WWULN"), COLUMN_WWU_LUNNAME);

			tablePanel.add(fileTable);
			tablePanel.setHeight("310px");
			innerVerticalPanel.add(panelHeaderLabel);
			innerVerticalPanel.add(headerPanel);
	        innerVerticalPanel.add(tablePanel);
	        headerPanel.setWidth("100%");
	        innerVerticalPanel.setWidth("100%");
			add(innerVerticalPanel);
			setSpacing(4);
		}

		ClickHandler checkBoxClickHandler = new ClickHandler()
		{
			public void onClick(ClickEvent event)
			{
			}
		};

		/**
		 * Requires selectedModel, which the Next handler guarantees. It collects the LUN lists of
		 * every device on any stored adapter whose node name matches the selected one, so LUNs
		 * seen through all paths to the target are merged. An alert is shown when none are found.
		 */
		public void showLunSelectionPanel()
		{
			headerPanel.clear();
	    	lunVector.clear();
	        
            VerticalPanel topPanel = DeviceLUNListTabPanel.createDeviceInfo(selectedModel.getDevice(), 
            		selectedModel.getDevice().getAdapter() );
            topPanel.setSize("98%", "10%");
            topPanel.setStyleName(MainEntryPoint.instance().getSansurferStdTextPanelStyle());
            headerPanel.add(topPanel);
			DeviceModel model = selectedModel;

			Device device = model.getDevice();
			for( int i = 0; i < adapterVector.size(); i++ )
			{
				Adapter adapter = adapterVector.elementAt(i);
				for( int j = 0; j < adapter.getRealDeviceList().size(); j++ )
				{
					Device checkDevice = (Device) adapter.getRealDeviceList().elementAt(j);
					if( device.getNodeName().equalsIgnoreCase(checkDevice.getNodeName()) )
					{
						Object luns[] = checkDevice.getLUNList();
						updateLunsList(luns);
					}
				}
			}
			numRows = lunVector.size();
			if (numRows == 0 )
			{
				Window.alert("No LUNS found");				
			}
			else
			{
				populateLunMaskingTable();
			}
		}

		/**
		 * Populates the LUN table.
		 */
		private void populateLunMaskingTable()
		{
			// Empties the data rows in the same way as populateDeviceTable, since this method runs
			// on every visit.
			int rowCount = fileTable.getRowCount();
			int numCols = DEVICE_TABLE_COLUMNS;

			if (rowCount > 1)
			{
				for (int i = 0; i < rowCount - 1; i++)
				{
					fileTable.deleteRow(1);
				}
			}

			for (int row = 1; row <= numRows; row++)
			{
				for (int col = 0; col < numCols; col++)
				{
					Object object = getValueAt(row - 1, col);

					if (object != null)
					{
						if (col == COLUMN_SELECT)
						{
							fileTable.setValue(row, col, (Widget) object);
						}
						else
						{
							fileTable.setValue(row, col, object.toString());
						}
					}
				}
			}
			// Decoration runs after the sort because decorateFileTable styles rows by position, so
			// the alternating row styles follow the sorted order.
			fileTable.sortAfterPoll();
			decorateFileTable(fileTable, numRows);
			if (fileTable.getRowCount() > 1)
			{
				fireSelectionRowClicked(1);
			}
			// selectedLuns still holds the result of the last confirmation visit.
			if( selectedLuns.size() > 0 )
			{
				wizardPanel.getNextButton().setEnabled(true);
			}
			// Each visit marks the selected target's paths as bound and recomputes multipath
			// controls and target IDs through validateBindConfiguration.
			bindAllPaths(selectedModel.getDevice());
		}

		private Object getValueAt(int row, int col)
		{
			Object obj = null;

			if (row >= 0)
			{
				LunModel lunModel = lunVector.get(row);
				LUN lun = lunModel.getLun();

				switch (col)
				{
				case COLUMN_SELECT:
					obj = lunModel.getSelectLun();
					break;
				case COLUMN_LUN:
					// The LUN number is boxed so the fill loop can render it with toString, which
					// gives decimal text.
					obj = new Integer(lun.getLun());
					break;
				case COLUMN_WWU_LUNNAME:
					obj = lun.getWorldWideUniqueLUNName();
					break;
				}
			}
			return obj;
		}

		/**
		 * Duplicates are detected through LUN.equals. Each new LunModel gets a checkbox set from
		 * the LUN's enabled flag.
		 */
		public void updateLunsList(Object luns[])
		{
			for( int k = 0; k < luns.length; k++ )
			{
				boolean bFound = false;
				LUN lun = (LUN) luns[k];
				for( int l = 0; l < lunVector.size(); l++ )
				{
					LUN checkLUN = lunVector.get(l).getLun();
					if( lun.equals(checkLUN) )
					{
						bFound = true;
						break;
					}
				}
				if( bFound == false )
				{
					lunVector.add(new LunModel(this,lun));
				}
			}
		}

		public int getSelectedRow()
		{
			return m_SelectedRow;
		}

		/**
		 * Only highlights the row. The LUN choice is made through the checkboxes, so no model
		 * lookup is needed here.
		 */
		public void fireSelectionRowClicked(int row)
		{
			bNonHeaderRowSelected = true;

			if (row < fileTable.getRowCount())
			{
				fileTable.getRowFormatter().setStyleName(row, "selected");
				m_SelectedRow = row;
			}
		}

		/**
		 * Restyles all rows first to clear the previous highlight, then marks the clicked row.
		 */
		public void nonHeaderRowClicked(int row)
		{
			bNonHeaderRowSelected = true;

			if (row < fileTable.getRowCount())
			{
				decorateFileTable(fileTable, numRows);

				fileTable.getRowFormatter().setStyleName(row, "selected");
				m_SelectedRow = row;
			}
		}

		public void headerClicked()
		{
		}
	}

    /**
     * Lists each LUN whose checkbox differs from its enabled flag, together with the change that
     * saving will make. When nothing differs it shows a single message and blocks Next.
     */
    public class ConfigWizardConfirmationPanel extends VerticalPanel
	{
		SansurferLabel captionLabel                     = new SansurferLabel(3);
		SansurferLabel panelHeaderLabel                 = new SansurferLabel(1);
		VerticalPanel headerPanel = new VerticalPanel();
	    private TextAreaGWT confirmArea                 = null;
	    private StringBuffer confirmString              = null;

		/**
		 * Instantiates a new config wizard Confirmation panel.
		 */
		public ConfigWizardConfirmationPanel()
		{
			setHeight("450px");

			captionLabel.setText("Following is a list of the configuration changes made for the current LUN.  Click on 'Next' if you would like to save these changes");
			panelHeaderLabel.setText("Confirm");

	        VerticalPanel innerVerticalPanel = new VerticalPanel();
	        confirmArea = new TextAreaGWT();
	        confirmArea.setText("");
	        confirmArea.setReadOnly(true);
	        ScrollPanel scrollPanel = new ScrollPanel(confirmArea);
	        confirmArea.setWidth("650px");
	        confirmArea.setHeight("260px");
	        innerVerticalPanel.add(panelHeaderLabel);
	        innerVerticalPanel.add(headerPanel);
	        headerPanel.setWidth("100%");
	        innerVerticalPanel.add(scrollPanel);
			add(innerVerticalPanel);
			setSpacing(4);
		}

	    public void buildConfirmText()
	    {
			headerPanel.clear();
            VerticalPanel topPanel = DeviceLUNListTabPanel.createDeviceInfo(selectedModel.getDevice(), 
            		selectedModel.getDevice().getAdapter() );
            topPanel.setSize("98%", "10%");
            topPanel.setStyleName(MainEntryPoint.instance().getSansurferStdTextPanelStyle());
            headerPanel.add(topPanel);
	    	confirmArea.setText("");
	    	confirmString = new StringBuffer();
	    	Device device = selectedModel.getDevice();

	    	confirmString.append(HBAConstants.getString("LUN_Wizard_Confirm_Title"));
	    	confirmString.append(HBAConstants.getString("LUN_Wizard_Confirm_Underline"));
	    	
	    	// The header line depends only on whether the selected device's adapter lists any
	    	// devices.
	    	if( device.getAdapter().getRealDeviceList().size() == 0 )
	    	{
	    		confirmString.append(HBAConstants.getString("LUN_Wizard_Confirm_No_Targets"));
	    	}
	    	else
	    	{
	    		confirmString.append(HBAConstants.getString("LUN_Wizard_Confirm_Headers"));
	    	}

            // Collect the LUNs whose checkbox differs from their current enabled state
            selectedLuns.clear();
	    	for( int i = 0; i < lunVector.size(); i++ )
	    	{
	    		LunModel selectedLunModel = lunVector.get(i);

	    		// This is an exclusive-or of checkbox and flag. For example, a LUN that is enabled
	    		// with its box unchecked is included and will be disabled, while one that is
	    		// enabled and checked is skipped.
	    		if( (( selectedLunModel.getSelectLun().getValue() == true &&
	    				selectedLunModel.getLun().isEnabled() == false)) ||
	    				(selectedLunModel.getSelectLun().getValue() == false &&
	    	    				selectedLunModel.getLun().isEnabled() == true) )
	    		{
		    		selectedLuns.add(selectedLunModel);
		    	}
	    	}
	    	
	    	if( selectedLuns.size() > 0 )
	    	{
		    	for( int i = 0; i < selectedLuns.size(); i++ )
		    	{
		    		LunModel model = selectedLuns.get(i);
	    			LUN lun = model.getLun();
	    			// Pads after the LUN number so the status text starts at the same offset for
	    			// numbers of different width. For example, LUN 5 gets 20 Space strings and LUN
	    			// 123 gets 18.
	    			int iSpaces = 21 - new Integer(lun.getLun()).toString().length();

		    		// A LUN is listed only when its box differs from its flag. An enabled LUN here
		    		// therefore means it will be disabled, and the other way round.
		    		if( lun.isEnabled() )
		    		{
		    	    	confirmString.append(device.getNodeName() + "   " + device.getPortName() + "   " + lun.getLun());
		    			for( int j = 0; j < iSpaces; j++ )
		    			{
		    				confirmString.append(HBAConstants.getString("Space"));
		    			}
		    			confirmString.append(HBAConstants.getString("LUN_Wizard_Confirm_Device_Disabled"));
		    		}
		    		else
		    		{
		    	    	confirmString.append(device.getNodeName() + "   " + device.getPortName() + "   " + lun.getLun());
		    			for( int j = 0; j < iSpaces; j++ )
		    			{
		    				confirmString.append(HBAConstants.getString("Space"));
		    			}
		    			confirmString.append(HBAConstants.getString("LUN_Wizard_Confirm_Device_Enabled"));
		    		}
		    	}
	    	}
	    	else
	    	{
	        	// The whole text, including the title, is replaced, and Next is disabled so the
	        	// status panel cannot send an empty request.
	        	confirmString = new StringBuffer();
		    	confirmString.append("No changes to update.");
		    	wizardPanel.getNextButton().setEnabled(false);
	    	}
	    	confirmArea.setText(confirmString.toString());
	    }
	}
    
    
    /**
     * Shows one result row, row 1, for the selected device. Column 1 holds the message and column
     * 2 the status icon. This panel also sends the request and handles its result.
     */
    public class ConfigWizardStatusPanel extends WizardStatusBasePanel
	{
		SansurferLabel captionLabel = new SansurferLabel(3);
		SansurferLabel panelHeaderLabel = new SansurferLabel(1);
		LunMaskingWizardDialog parent = null;
    	protected SortableTable statusTable = new SortableTable();
    	VerticalPanel headerPanel = new VerticalPanel();

		/**
		 * Instantiates a new config wizard status panel.
		 */
		public ConfigWizardStatusPanel(LunMaskingWizardDialog parent)
		{
			// Relies on wizardPanel having been assigned in init before this constructor runs.
			super(wizardPanel);
			this.parent = parent;
			setHeight("450px");

			captionLabel.setText("Text needs to be set for status panel");
			panelHeaderLabel.setText("Status");

	        VerticalPanel innerVerticalPanel = new VerticalPanel();
	        statusTable.setStyleName("sortableTableWizardStatus");
	        statusTable.setBorderWidth(1);
	        statusTable.setCellPadding(4);
	        statusTable.setCellSpacing(1);
	        
	        // The 98% width is set only when DesignUtility reports a browser other than Internet
	        // Explorer.
	        if( !DesignUtility.isInternetExplorer())
	        {
	            statusTable.setWidth("98%");
	        }
	        
			statusTable.addColumnHeader( HBAConstants.getString("Device"), 0);
			statusTable.addColumnHeader( HBAConstants.getString("Update_Status"), 1);
			statusTable.addColumnHeader( "", 2);

			statusTable.getColumnFormatter().setWidth(0, "20%");
			statusTable.getColumnFormatter().setWidth(1, "75%");
			statusTable.getColumnFormatter().setWidth(2, "5%");

			ScrollPanel tablePanel = new ScrollPanel();
			tablePanel.add(statusTable);
			tablePanel.setWidth("97%");
	        innerVerticalPanel.add(panelHeaderLabel);
	        innerVerticalPanel.add(headerPanel);
	        innerVerticalPanel.add(tablePanel);
	        headerPanel.setWidth("100%");
	        innerVerticalPanel.setWidth("100%");
			add(innerVerticalPanel);
			setSpacing(4);
		}

		/**
		 * Rolls back every device on every stored adapter. Each device cancels its pending
		 * configuration, bind and LUN mask, then its target ID is reset to getTarget(). Used by
		 * the Cancel button, by every failure path and by cancelUpdate.
		 */
		public void cancelConfiguration()
		{
			for( int i = 0; i < adapterVector.size(); i++ )
			{
				Adapter adapter = adapterVector.elementAt(i);
				Vector devices = adapter.getRealDeviceList();
				for( int j = 0; j < devices.size(); j++ )
				{
					Device device = (Device) devices.elementAt(j);
					device.cancelDeviceConfiguration();
					device.cancelBind();
					device.cancelLUNMask();
					device.setTargetID(device.getTarget());
				}
			}
		}

		@Override
		public void populateStatusTable()
		{
			headerPanel.clear();
            VerticalPanel topPanel = DeviceLUNListTabPanel.createDeviceInfo(selectedModel.getDevice(), 
            		selectedModel.getDevice().getAdapter() );
            topPanel.setSize("98%", "10%");
            topPanel.setStyleName(MainEntryPoint.instance().getSansurferStdTextPanelStyle());
            headerPanel.add(topPanel);
            
			Device device = selectedModel.getDevice();
			statusTable.setText(1, 0, device.getVendorId() + HBAConstants.getString("Space") + device.getProductId());

			ComparableImage image = new ComparableImage();
			image.setUrl("com.rennemex.qms.hba.gwt.Main/info.gif");
			statusTable.setWidget(1, 2, image);
            statusTable.sortAfterPoll();
            decorateFileTable(statusTable, 1);
		}

		/**
		 * Applies the flag to every LUN, across all paths, whose device node name and WWULN match
		 * lunValue without case and whose LUN number is equal. LUNs with a null WWULN never match.
		 * For example, LUN 3 seen through two adapters is updated on both.
		 */
		public void setAllLUNs(LUN lunValue, boolean bValue)
		{
			for( int i = 0; i < adapterVector.size(); i++ )
			{
				Adapter adapter = adapterVector.elementAt(i);
				for( int j = 0; j < adapter.getRealDeviceList().size(); j++ )
				{
					Device device = (Device) adapter.getRealDeviceList().elementAt(j);
					for( int k = 0; k < device.getLUNList().length; k++ )
					{
						LUN lun = (LUN) device.getLUNList()[k];
						String WWULNString = lun.getWorldWideUniqueLUNName();
						if( lun.getDevice().getNodeName().
								equalsIgnoreCase(lunValue.getDevice().getNodeName()) &&
							lun.getLun() == lunValue.getLun() && WWULNString != null &&
							WWULNString.equalsIgnoreCase(lunValue.getWorldWideUniqueLUNName()) )
						{
							lun.setEnabled(bValue);
						}
					}
				}

			}
		}

		public void issueRequest()
		{
			// Order matters here: set the LUN flags, show the in-progress icon, convert the
			// adapters, then either prompt for credentials or send at once.
			Device device = selectedModel.getDevice();
			// Besides gathering the adapters, this marks every path to the target as bound.
			Vector<FibreAdapter> adapterList = getAllAdapters(device);

			for( int i = 0; i < selectedLuns.size(); i++ )
			{
				LunModel model = selectedLuns.get(i);
    			LUN lun = model.getLun();
    			lun.setEnabled(model.getSelectLun().getValue());
    			setAllLUNs(lun, model.getSelectLun().getValue());
			}
			
			updateStatusImageInTable(1, STATUS_INPROGRESS);

    		AdapterList remoteAdapterList = Adapter.convertAdapterList(adapterList);
    	    if (remoteAdapterList != null && remoteAdapterList.value != null)
    	    {
    	    	// The request is wrapped in an IssueRequest so it can be handed to PasswordDialog
    	    	// when credentials are needed, instead of being sent at once.
    	    	lunMaskingIssueRequest ir = new lunMaskingIssueRequest(host, remoteAdapterList, callbackSetLunMasking);

				if (host.getSecurityContext() == null)
				{
					String title = HBAConstants.getString("FCOE_CONNECT") + " " + HBAConstants.getString("secure_check_title");
					PasswordDialog dlg = new PasswordDialog(ir, host, title, true, remoteAdapterList.value.security, false, parent);
					dlg.setGlassEnabled(true);
					dlg.center();
				}
				else
				{
					// The cached security context is copied into the adapter list before the
					// request is sent directly.
					remoteAdapterList.value.security = host.getSecurityContext();
					ir.issueRequest();
				}
    	    }
		}

		/**
		 * Starts with the selected device's own adapter, then adds the adapter of each other
		 * device with the same node name, once each through the contains check. For example, a
		 * target reached through adapters A and B yields [A, B].
		 */
		public Vector<FibreAdapter> getAllAdapters(Device device)
		{
			Vector<FibreAdapter> tempAdapterVector = new Vector<FibreAdapter>();
			tempAdapterVector.add((FibreAdapter) device.getAdapter());
			for( int i = 0; i < adapterVector.size(); i++ )
			{
				Adapter adapter = adapterVector.elementAt(i);
				for( int j = 0; j < adapter.getRealDeviceList().size(); j++ )
				{
					Device checkDevice = (Device) adapter.getRealDeviceList().elementAt(j);
					if( device.getNodeName().equalsIgnoreCase(checkDevice.getNodeName()) )
					{
						checkDevice.setBound(true);
						if( tempAdapterVector.contains(checkDevice.getAdapter()) == false)
						{
							tempAdapterVector.add((FibreAdapter) checkDevice.getAdapter());
						}
					}
				}
				
			}
			return tempAdapterVector;
		}

		/**
		 * Status 0 commits the device's LUN mask and bind and picks a Solaris-specific message on
		 * Solaris hosts. Status -3 clears the host's security context so that the next attempt
		 * prompts again, then rolls back. Any other status, a null result or a transport failure
		 * rolls back and reports failure. Every path turns Next back on so the user can reach the
		 * finish panel.
		 */
		AsyncCallback<PStatus> callbackSetLunMasking = new AsyncCallback<PStatus>()
		{
			public void onSuccess(PStatus result)
			{
				String text = null;
				
				if (result != null)
				{
					if (result.value.iStatus == 0)
					{
					    selectedModel.getDevice().applyLUNMask();
					    selectedModel.getDevice().applyBind();
						if( host.isSolarisHost() )
						{
							text = HBAConstants.getString("config_applied_save_only_msg_solaris_dynamic");
						}
						else
						{
							text = HBAConstants.getString("saved_config_msg");
						}
						
						updateStatusImageInTable(1, STATUS_SUCCESS);
					}
					else if(result.value.iStatus == -3 )
					{
						host.setSecurityContext(null);
						cancelConfiguration();
						text = HBAConstants.getString("save_failed_bad_pwd");
						updateStatusImageInTable(1, STATUS_FAILURE);
					}
					else
					{
						text = HBAConstants.getString("LUN_Wizard_Update_Failed");
						cancelConfiguration();
						updateStatusImageInTable(1, STATUS_FAILURE);
					}
				}		
				else
				{
					cancelConfiguration();
					text = HBAConstants.getString("LUN_Wizard_Update_Failed");
					updateStatusImageInTable(1, STATUS_FAILURE);
				}		
				statusTable.setText(1, 1, text);
				wizardPanel.getNextButton().setEnabled(true);
			}
			public void onFailure(Throwable caught)
			{
				cancelConfiguration();
				String text = HBAConstants.getString("LUN_Wizard_Update_Failed");

				statusTable.setText(1, 1, text);
				wizardPanel.getNextButton().setEnabled(true);
				updateStatusImageInTable(1, STATUS_FAILURE);
			}
		};
		/**
		 * Records the cancellation in row 1, rolls back pending changes and re-enables Next so the
		 * wizard can finish.
		 */
		public void cancelUpdate()
		{
			statusTable.setText(1, 1, "Operation cancelled by User");
			cancelConfiguration();
			updateStatusImageInTable(1, STATUS_FAILURE);
			wizardPanel.getNextButton().setEnabled(true);
		}

		@Override
		public void updateStatusImageInTable(int row, int status)
		{
			// A new 20px image is made on each call and replaces the widget in column 2. A status
			// other than the three handled leaves the image without a URL.
			ComparableImage img = new ComparableImage();
			img.setSize("20px", "20px");
			switch (status)
			{
			case STATUS_INPROGRESS: /* in progress */
				img.setUrl("com.rennemex.qms.hba.gwt.Main/bloading.gif");
				img.setTitle("Requested update in progress");
				break;
			case STATUS_SUCCESS: /* successful update */
				img.setUrl("com.rennemex.qms.hba.gwt.Main/hbaconfigured.gif");
				img.setTitle("Requested update Successful");
				break;
			case STATUS_FAILURE: /* failed update */
				img.setUrl("com.rennemex.qms.hba.gwt.Main/hbanotconfigured.gif");
				img.setTitle("Requested update Failed");
				break;
			}
			statusTable.setWidget(row, 2, img);
		}
	}

	/**
	 * Pairs a LUN with its checkbox. Because the box starts at the LUN's enabled flag, an
	 * untouched box means no change in buildConfirmText.
	 */
	public class LunModel
	{
		ConfigWizardLunMaskingPanel parent;
		LUN lun = null;
		ComparableCheckBox selectLun = null;

		public LunModel(ConfigWizardLunMaskingPanel parent, LUN lun)
		{
			this.parent = parent;
			this.lun = lun;
			selectLun = new ComparableCheckBox();
			selectLun.setValue(lun.isEnabled());
		}

		public LUN getLun()
		{
			return lun;
		}

		public void setLun(LUN lun)
		{
			this.lun = lun;
		}

		public ComparableCheckBox getSelectLun()
		{
			return selectLun;
		}

		public void setSelectLun(ComparableCheckBox selectLun)
		{
			this.selectLun = selectLun;
		}
	}

	/**
	 * Pairs a Device with a radio button in the "DeviceTable" group, so at most one row's button
	 * is checked at a time. A click copies the button's value into isSelected.
	 */
	public class DeviceModel
	{
		boolean isSelected = false;
		Device device = null;
		ComparableRadioButton selectDevice = null;

		public DeviceModel(Device device)
		{
			this.device = device;
			selectDevice = new ComparableRadioButton("DeviceTable");
			selectDevice.setValue(isSelected);
			selectDevice.addClickHandler( new ClickHandler() {
				public void onClick(ClickEvent event)
				{
					isSelected = selectDevice.getValue();
				}
			});

		}

		public boolean isSelected()
		{
			return isSelected;
		}

		public void setSelected(boolean isSelected)
		{
			this.isSelected = isSelected;
		}

		public Device getDevice()
		{
			return device;
		}

		public void setDevice(Device device)
		{
			this.device = device;
		}

		public ComparableRadioButton getSelectAdapter()
		{
			return selectDevice;
		}

		public void setSelectAdapter(ComparableRadioButton selectAdapter)
		{
			this.selectDevice = selectAdapter;
		}
	}

    /**
     * Holds everything needed to send the request later. issueRequest passes the host name,
     * adapter list and callback to the service's setLunMasking call.
     */
    private class lunMaskingIssueRequest implements IssueRequest
    {
        Host mhost;
        AsyncCallback<PStatus> async;
        AdapterList adapterList;

        lunMaskingIssueRequest(Host host, AdapterList adapterList, AsyncCallback<PStatus> async)
        {
            mhost = host;
            this.async = async;
            this.adapterList = adapterList;
        }

        @Override
		public void issueRequest()
        {
            MainEntryPoint.getService().setLunMasking(mhost.getHostName(),
                    adapterList, async);
        }
    }

    /**
     * Marks as bound each visible device model whose node name matches the selected device and
     * whose port name and port ID either both match or both differ. For example, the same node
     * name with a different port name but the same port ID is not bound. The selected device is
     * always bound, and then target IDs and multipath controls are recomputed.
     */
    private void bindAllPaths(Device selectedDevice)
    {
		for( int i = 0; i < deviceModelVector.size(); i++ )
        {
            Device device = deviceModelVector.get(i).getDevice();
            if( ( device != null &&
            	( (device.getNodeName().equalsIgnoreCase(selectedDevice.getNodeName()) 
                        && device.getPortName().equalsIgnoreCase(selectedDevice.getPortName())
                        && device.getPortID().equalsIgnoreCase(selectedDevice.getPortID())) ||
                    (device.getNodeName().equalsIgnoreCase(selectedDevice.getNodeName()) 
                        && device.getPortName().equalsIgnoreCase(selectedDevice.getPortName()) == false
                        && device.getPortID().equalsIgnoreCase(selectedDevice.getPortID()) == false) ))
                && device.isVisible() == true )
            {
                device.setBound(true);
            }           
        }
		selectedModel.getDevice().setBound(true);
		validateBindConfiguration();
    }
    
    /**
     * First checks the failover platform property. If the current failover setting reads "false",
     * only a Novell host keeps the result true. When the result is still true, it becomes true
     * only if some device on the host's adapters is basicEquals to checkDevice and is hidden or
     * unconfigured.
     */
    public boolean hasFailoverData(Device checkDevice)
    {
		boolean bFailoverData = false;
		Vector adapterList = host.getRealAdapterList();
		bFailoverData = SupportedPlatforms.checkPlatform(Utilities.getProperty(
				HBAConstants.getString("node_config_failover_config_enable")), 
				host.getOSType());
		if( bFailoverData == true )
		{
			String failover_enable = Utilities.getProperty(HBAConstants
					.getString("node_config_failover_config_enable_current"));
			if( failover_enable != null && failover_enable.equalsIgnoreCase("false") )
			{
				if( host.getOSType().indexOf(HBAConstants
						.getString("Novell_Name")) != -1 )
				{
					bFailoverData = true;
				}
				else
				{
					bFailoverData = false;
				}
			}
		}
		
		if( bFailoverData == false )
    		return bFailoverData;
	    
		bFailoverData = false;
		for( int i = 0; i < adapterList.size(); i++ )
		{
			Vector deviceList = ((Adapter) adapterList.elementAt(i)).getRealDeviceList();			
			for( int j = 0; j < deviceList.size(); j++ )
			{
			    Device device = (Device) deviceList.elementAt(j);
                if( checkDevice.basicEquals(device) &&
                    ( device.isHidden() || device.isUnconfigured() ) )
		        {
		            bFailoverData = true;
		            break;
		        }
			}
		}
		return bFailoverData;
    }
    
	/**
	 * For each device on the adapter: without failover data, a configured device gets multipath
	 * control '\0', and all of its LUNs get '@' with true. With failover data, the device is
	 * marked bound.
	 */
	private void setMultiPathControls(Adapter adapter)
	{
		Vector devices = adapter.getRealDeviceList();
        for( int j = 0; j < devices.size(); j++ )
        {
        	Device device = (Device) devices.elementAt(j);
            
	        boolean bFailover = hasFailoverData(device);
	        if( bFailover == false && device.isUnconfigured() == false )
	        {
	            device.setNewMultiPathControl('\0');
	        }
	        if( bFailover == true )
	        {
	            device.setBound(true);
	        }

            Object luns[] = device.getLUNList();
            for( int k = 0; k < luns.length; k++ )
            {
                LUN lun = (LUN)luns[k];
                if( bFailover == false )
                {
                	lun.setNewMultiPathControl('@', true);
                }
            }
        }
	}

	/**
	 * Gives each unconfigured device the lowest ID from 0 to 0x7ff that no visible or unconfigured
	 * device on the same adapter uses, and sets both its target ID and its target. For example,
	 * with IDs 0, 1 and 3 in use, it gets 2. If no ID is free, iAvailID keeps its previous value,
	 * which is 0x7ff before any assignment.
	 */
	private void setTarget(Adapter adapter)
	{
		Vector devices = adapter.getRealDeviceList();
        
		int iAvailID = 0x7ff;
        for(int i = 0; i < devices.size(); i++ )
        {
        	Device device = (Device)devices.elementAt(i);
            if( device.isUnconfigured() == true )
            {
                for(int j = 0; j <= 0x7ff; j++ )
                {
                    boolean bFound = false;
                	for(int k = 0; k < devices.size(); k++ )
                    {
                        Device availDevice = (Device)devices.elementAt(k);
                        if( (availDevice.isVisible() || availDevice.isUnconfigured()) 
                                && availDevice.getTargetID() == j )
                        {
                            bFound = true;
                            break;
                        }
                    }
                	if( bFound == false )
                    {
                        iAvailID = j;
                        break;
                    }
                }
            	device.setTargetID(iAvailID);
            	device.setTarget(iAvailID);
            }
         }
	}

	/**
	 * Counts the visible bound devices. On Windows hosts, for each i below that count with no
	 * visible device at target ID i, the visible device with the highest ID seen during the scan
	 * is moved to i. For example, visible IDs 0 and 5 give a count of 2, and the device at 5 is
	 * moved to 1.
	 */
	private void setVisibleTarget(Adapter adapter)
	{
        Device devices[] = adapter.getDeviceList();
        int iVisibleCount = 0;
        if( devices != null )
        {
	        for( int i = 0; i < devices.length; i++ )
	        {
	            Device visibleDevice = devices[i];
	            if( visibleDevice != null && visibleDevice.isVisible() == true 
	            		&& visibleDevice.isBound() == true )
	                iVisibleCount++;
	        }
	            
	        if( host.isWindowsHost() )
            {
                Device nextDevice = null;
                for( int i = 0; i < iVisibleCount; i++ )
	            {
	                boolean bFound = false;
	                for( int j = 0; j < devices.length; j++ )
	                {
	                    Device visibleDevice = devices[j];
	                    if( visibleDevice != null && visibleDevice.isVisible() == true &&
	                        visibleDevice.getTargetID() != -1 && 
	                        visibleDevice.getTargetID() == i )
	                    {
	                        bFound = true;
	                        break;
	                    }
	                    if( visibleDevice != null && visibleDevice.isVisible() == true && 
	                        (nextDevice == null || nextDevice.getTargetID() < visibleDevice.getTargetID()) )
	                    {
	                        nextDevice = visibleDevice;
	                    }
	                }
	                if( bFound == false )
	                {
	                    nextDevice.setTargetID(i);
	                    nextDevice.setTarget(i);
	                }
	            }
	        }
        }
	}

	/**
	 * Multipath controls are set on all adapters first, then Solaris hosts allocate IDs for
	 * unconfigured devices, then visible targets are compacted, so the last step sees the IDs
	 * assigned in the step before.
	 */
	private void validateBindConfiguration()
	{
		for( int i = 0; i < adapterVector.size(); i++ )
		{
			Adapter adapter = adapterVector.elementAt(i);
			setMultiPathControls(adapter);	
		}

		if( host.isSolarisHost() )
		{
			for( int h = 0; h < adapterVector.size(); h++ )
			{
				Adapter adapter = adapterVector.elementAt(h);
				setTarget(adapter);
			}
		}
		for( int l = 0; l < adapterVector.size(); l++ )
		{
			Adapter adapter = adapterVector.elementAt(l);
			setVisibleTarget(adapter);
		}
	}
    
	/**
	 * Row 0 gets the header style. Data rows alternate, with odd rows "tableRow" and even rows
	 * "customRowStyle". Because setStyleName replaces a row's style, this also clears any
	 * "selected" highlight. Three columns are always styled, including in the status table, where
	 * numRows is 1.
	 */
	private void decorateFileTable(FlexTable fileTable, int numRows  )
	{
		HTMLTable.RowFormatter rowFormatter = fileTable.getRowFormatter();
		rowFormatter.setStyleName(0, MainEntryPoint.instance().getTableHeaderStyle());

		// Style header row
		HTMLTable.CellFormatter cellFormatter = fileTable.getCellFormatter();
		for (int colIndex = 0; colIndex < DEVICE_TABLE_COLUMNS; colIndex++)
		{
			cellFormatter.setStyleName(0, colIndex, "headerStyle");
			cellFormatter.setAlignment(0, colIndex,
					HasHorizontalAlignment.ALIGN_CENTER,
					HasVerticalAlignment.ALIGN_MIDDLE);
		}

		// Style all other content rows which follow the header
		for (int rowIndex = 1; rowIndex <= numRows; rowIndex++)
		{
			if (rowIndex % 2 == 0)
			{
				rowFormatter.setStyleName(rowIndex, "customRowStyle");
			}
			else
			{
				rowFormatter.setStyleName(rowIndex, "tableRow");
			}

			for (int colIndex = 0; colIndex < DEVICE_TABLE_COLUMNS; colIndex++)
			{
				cellFormatter.setStyleName(rowIndex, colIndex, "customFont");
				cellFormatter.setAlignment(rowIndex, colIndex,
						HasHorizontalAlignment.ALIGN_LEFT,
						HasVerticalAlignment.ALIGN_MIDDLE);
			}
		}
	}

	/**
	 * Delegates to the status panel, which marks row 1 as failed, rolls back pending changes and
	 * re-enables Next.
	 */
	public void cancelUpdate()
	{
		statusPanel.cancelUpdate();
	}
}
