/*
 * Runs a three-step wizard that changes the size and symbolic name of one or more SSD LUNs: the
 * user picks LUNs and enters values, checks a summary, then sees the results. Entering a step
 * calls handleSwitch, which validates the input and copies it into the outer fields lunSize and
 * symbolicName; the inner panels read those fields and the shared lists. The first panel fills
 * m_ssdLunList and m_ssdLunAdapterMap and keeps m_SelectedLunListVector in step with the
 * right-hand list. Entering the finish step calls sendCall, and callbackModifyLun calls it again
 * for each remaining entry, so requests run one at a time. Each response adds a line to
 * modifyLunResult, which the finish panel shows.
 */
package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyPressEvent;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.Device;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.LUN;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SkinConstants;
import com.rennemex.qms.hba.gwt.client.fca.FcaReturnStatusToText;
import com.rennemex.qms.hba.gwt.client.rpc.fca.LunPath;
import com.rennemex.qms.hba.gwt.client.rpc.fca.Status;
import com.rennemex.qms.hba.gwt.client.ui.CommonWizardDialog;
import com.rennemex.qms.hba.gwt.client.ui.MessageDisplayDialog;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferStaticLabel;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferTextBox;
import com.rennemex.qms.hba.gwt.client.ui.SansurferLabel;
import com.rennemex.qms.hba.gwt.client.ui.TextAreaGWT;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.cafesip.gwtcomp.client.ui.WizardPanel;
import org.cafesip.gwtcomp.client.ui.WizardPanelListener;
import org.cafesip.gwtcomp.client.utils.HTMLHelper;

public class ModifyLunWizardDialog extends WizardBaseVPanel
{

	// Selected LUNs, supported adapters and the SSD LUNs found on them
	Vector<String>			m_SelectedLunListVector		= new Vector<String>();
	/**
	 * Filled by the selection panel's init with every adapter that is an FCA adapter and has local
	 * SSD data LUNs enabled; only these adapters are scanned for LUNs.
	 */
	Vector<Adapter>			m_supportedAdapterList		= new Vector<Adapter>();
	Vector<LUN>				m_ssdLunList				= new Vector<LUN>();
	/**
	 * Keyed by the exact text shown in the LUN list, so a LUN that shows up on two adapters maps
	 * to the adapter scanned later. The callbacks remove an entry once its request has completed.
	 */
	Map<String, Adapter>	m_ssdLunAdapterMap			= new HashMap<String, Adapter>();

	/**
	 * Collects one line per completed request, in the form "\n<entry>: <status text>", and is
	 * shown on the finish panel.
	 */
	public String			modifyLunResult				= "";

	public boolean			showWizard					= true;

	public String			symbolicName				= "";
	/**
	 * Starts at -1 and stays there until the confirm step parses the size box, so a summary built
	 * earlier reads "LUN Size: -1 GB".
	 */
	public int				lunSize						= -1;

	// Supporting Panels
	public final String WIZARD_LUN_SELECTION_PANEL = 
		HBAConstants.getString("Cluster_Wizard_Adapter_Selection_Step");

	public final String	WIZARD_CONFIRM_PANEL = 
		HBAConstants.getString("SAN_NVRAM_File_Wizard_Confirm__Step");

	public final String	WIZARD_FINISH_PANEL =
		HBAConstants.getString("SAN_NVRAM_File_Wizard_Finish_Step");

	public final String	WIZARD_NULL_PANEL = "";

	// Panel support definitions
	private ConfigWizardLunSelectionPanel	m_lunSelectionPanel = null;
	private ConfigWizardConfirmationPanel	m_confirmationPanel = null;
	private ConfigWizardFinishPanel			m_finishPanel = null;

	/**
	 * Set by handleSwitch on every page switch; the Next button handler reads it to decide between
	 * advancing and closing the dialog.
	 */
	String m_CurrentPanelDisplayed = WIZARD_NULL_PANEL;

	private final int POSITION_ADAPTER_SELECTION	= 0;
	private final int POSITION_CONFIRMATION			= 1;
	private final int POSITION_FINISH				= 2;

	public static final int STATUS_GOOD_REBOOT_REQD = 1;

	public List<Host>	pauseAlarmClients	= new ArrayList<Host>();   
	public Map<String, Host>	pausedAlarms	= new HashMap<String, Host>();  

	public ModifyLunWizardDialog(CommonWizardDialog parent)
    {
        super(parent);
		init();
    }

	protected void init()
	{

		// new the base WizardPanel object
		wizardPanel = new WizardBasePanel();
		// wizardPanel must be assigned before the panels below are built, because the selection
		// panel's init disables the Next button through it.
		add(wizardPanel);

		wizardPanel.getTitleBar().setHeight("1px");
		wizardPanel.getTitleBar().setVisible(false);

		/**
		 * 
		 * 
		 * Panel 1 : Lun Selection
		 * 
		 * 
		 */
		m_lunSelectionPanel = new ConfigWizardLunSelectionPanel();
		// The three panels are registered with the positions 0, 1 and 2, and displayNextPanel and
		// displayPreviousPanel move through them in that order.
		wizardPanel.addPanel( WIZARD_LUN_SELECTION_PANEL, m_lunSelectionPanel, POSITION_ADAPTER_SELECTION );

		m_lunSelectionPanel.setWidth("100%");


		/**
		 * 
		 * 
		 * Panel 2 : Confirmation
		 * 
		 * 
		 */
		m_confirmationPanel = new ConfigWizardConfirmationPanel();
		wizardPanel.addPanel(WIZARD_CONFIRM_PANEL, m_confirmationPanel, POSITION_CONFIRMATION );
        m_confirmationPanel.setWidth("100%");

		/**
		 * 
		 * 
		 * Panel 3 : Finish
		 * 
		 * 
		 */
        m_finishPanel = new ConfigWizardFinishPanel();
        wizardPanel.addPanel(WIZARD_FINISH_PANEL, m_finishPanel, POSITION_FINISH );
        m_finishPanel.setWidth("100%");

    	// The built-in Finish button is removed because the Next button is relabelled "Finish" on
    	// the last step and closes the dialog there.
    	wizardPanel.getButtonPanel().removeButton(wizardPanel.getFinishButton());
        SANsurferButton helpButton = new SANsurferButton();
        helpButton.setHTML(HTMLHelper.imageWithText(GWT.getModuleBaseURL() + "gwtcomp-icons/1rightarrow.png" , " Help "));
        wizardPanel.getButtonPanel().addButton( helpButton );

        helpButton.addClickHandler(new ClickHandler()
        {
            public void onClick(ClickEvent event)
            {
                String uriString =
                    GWT.getHostPageBaseURL() + "com.rennemex.qms.hba.gwt.Main/QL_HELP/QCC_Help.htm";
                // Using a fixed window name makes repeated clicks reuse the same browser window
                // instead of opening new ones.
                Window.open(uriString, "ConvergeConsole_Help", "");
            }
        });

		// create and register an event listener for the WizardPanel
		// this object is triggered whenever the page is switched.	This
		// callback can be used to enable / disable any button you like
		wizardPanel.addPanelListener(new WizardPanelListener()
		{
			public void onPageSwitch(String name)
			{
				// Logs the name of the new page through the service before running the validation
				// and state changes in handleSwitch.
				MainEntryPoint.getService().warn(name, CallBackUtil.callBackTrace);
				handleSwitch(name);
			}
		});

		wizardPanel.displayPanel(WIZARD_LUN_SELECTION_PANEL);

        wizardPanel.getNextButton().addClickHandler(new ClickHandler() {
        public void onClick(ClickEvent event)
        {
            // On the last step the Next button closes the parent dialog instead of moving forward,
            // because there is no panel after finish.
            if (m_CurrentPanelDisplayed.equals(WIZARD_FINISH_PANEL))
            {
            	m_Parent.hide();
            }
            else
            {
            	wizardPanel.displayNextPanel();
            }
        }
        });

        wizardPanel.getPreviousButton().addClickHandler(new ClickHandler() {
        
        public void onClick(ClickEvent event)
        {
            wizardPanel.displayPreviousPanel();
        }
        });


        wizardPanel.getCancelButton().addClickHandler(new ClickHandler() {
          public void onClick(ClickEvent event)
          {
              m_Parent.hide();
          }
          });

		wizardPanel.setVisible(true);

	}

	/**
	 * Reacts to each page switch. It records the current panel, then keeps the user on the
	 * selection step until there is valid input, and starts the requests when the finish step is
	 * reached.
	 */
	private void handleSwitch(String name)
	{

		m_CurrentPanelDisplayed = name;

		if(name.equals(WIZARD_LUN_SELECTION_PANEL))
		{
			int iSize = 0;
			if(m_lunSelectionPanel.m_ListModel2 != null)
			{
				iSize = m_lunSelectionPanel.m_ListModel2.getSize();
			}
			
			// Next is only disabled here and never enabled; the Add and Remove handlers enable it
			// once the right-hand list has entries.
			if(iSize == 0)
			{
				wizardPanel.getNextButton().setEnabled(false);
			}
		}
		else if(name.equals(WIZARD_CONFIRM_PANEL))
		{
			// Each validation failure shows a message and steps back to the selection panel, so
			// the confirm step is never left with blank fields.
			if(m_lunSelectionPanel.sizeTxtBox.getValue().equalsIgnoreCase(""))
			{
				MessageDisplayDialog box = new MessageDisplayDialog("Invalid LUN Size", "Please enter a LUN size.");
				box.center();
				box.show();
				wizardPanel.displayPreviousPanel();
			}
			else if(m_lunSelectionPanel.symbolicNameTxtBox.getValue().equalsIgnoreCase(""))
			{
				MessageDisplayDialog box = new MessageDisplayDialog("Invalid Symbolic Name", "Please enter a valid symbolic name.");
				box.center();
				box.show();
				wizardPanel.displayPreviousPanel();
			}
			else
			{
				try
				{
					// The size box only accepts digit keys, but pasted text or a long digit string
					// can still fail to parse. For example, "12" gives 12, while "99999999999" is
					// larger than an int and goes to the catch block.
					lunSize = Integer.parseInt(m_lunSelectionPanel.sizeTxtBox.getValue());
				}
				catch (NumberFormatException e)
				{
					MessageDisplayDialog box = new MessageDisplayDialog("Invalid LUN Size", "Please enter a valid LUN size.");
					box.center();
					box.show();
					wizardPanel.displayPreviousPanel();
					return;
				}
				symbolicName = m_lunSelectionPanel.symbolicNameTxtBox.getValue();
				m_confirmationPanel.buildConfirmText();
				wizardPanel.getNextButton().setEnabled(true);
			}
		}
		else if(name.equals(WIZARD_FINISH_PANEL))
		{
			// Sends the first request before the buttons change. Previous and Cancel are then
			// disabled, so the chain of callbacks cannot be interrupted from the wizard.
			sendCall();
	    	wizardPanel.getPreviousButton().setEnabled(false);
	    	wizardPanel.getCancelButton().setEnabled(false);
	    	wizardPanel.getNextButton().setEnabled(true);
	    	wizardPanel.getNextButton().setHTML(HTMLHelper.imageWithText(GWT.getModuleBaseURL() + "gwtcomp-icons/1rightarrow.png" , " Finish "));
		}

	}
	
	/**
	 * Finds the first selected entry that matches an SSD LUN's display text, built the same way as
	 * in the selection panel, and sends one modifyLun request with that LUN's adapter, client IP
	 * and device instance. If the map has no adapter for that entry, or no entry matches, the
	 * request still goes out with a null client IP and WWULN and an HBA id of 0.
	 */
	public void sendCall()
	{
		char[] wwuln = null;
		BigInteger primaryHbaId = new BigInteger("0");
		String clientIP = null;
		int deviceInstanceForAccess = 0;
		boolean found = false;

		// Searches selected entries in list order and stops at the first match, so normally the
		// entry at index 0, the one the callback reports on, is the one that gets sent.
		for( int i = 0; i < m_SelectedLunListVector.size(); i++)
		{
			for(int j = 0; j < m_ssdLunList.size(); j++)
			{
				LUN lun = m_ssdLunList.get(j);
				// A LUN without a symbolic name is shown as its trimmed product id, a colon and
				// its WWULN. This text must match the text used when the list was filled, or the
				// lookup will fail.
				if(lun.getM_ssdSymbolicName().length() < 1)
				{
					String sLun = lun.getProductId().trim() + ":" + lun.getWorldWideUniqueLUNName();
					if(m_SelectedLunListVector.get(i).equalsIgnoreCase(sLun))
					{
						Adapter adapter = m_ssdLunAdapterMap.get(sLun);
						if(adapter != null)
						{
							wwuln = getCachingLunWwuln(lun, adapter);
							primaryHbaId = adapter.getAdapterId();
							clientIP = adapter.getHost().getM_connectionClientIP();
							deviceInstanceForAccess = adapter.getM_ideviceInstanceForAccess();
						}
						found = true;
						break;
					}
				}
				else
				{
					String sLun = lun.getM_ssdSymbolicName();
					if(m_SelectedLunListVector.get(i).equalsIgnoreCase(sLun))
					{
						Adapter adapter = m_ssdLunAdapterMap.get(sLun);
						if(adapter != null)
						{
							wwuln = getCachingLunWwuln(lun, adapter);
							primaryHbaId = adapter.getAdapterId();
							clientIP = adapter.getHost().getM_connectionClientIP();
							deviceInstanceForAccess = adapter.getM_ideviceInstanceForAccess();
						}
						found = true;
						break;
					}
				}
			}
			if(found)
			{
				break;
			}
		}
		MainEntryPoint.getService().modifyLun(clientIP, deviceInstanceForAccess, primaryHbaId, wwuln, lunSize, symbolicName, callbackModifyLun);
	}

	/**
	 * Requests go out one at a time. Each success reports on entry 0 of m_SelectedLunListVector,
	 * so that entry has to be the one sendCall just sent. Failures are reported on that entry in
	 * the same way, and the chain moves on to the next LUN.
	 */
	final AsyncCallback callbackModifyLun = new AsyncCallback() {

		@Override
		public void onSuccess(Object result)
		{

				// The text for cbResult.iStatus is logged and added to the results. The adapter is
				// read before its map entry is removed, so it is still available to mark the host
				// for refresh.
				Status cbResult = (Status) result;
				modifyLunResult = modifyLunResult + "\n" + m_SelectedLunListVector.get(0) + ": " + FcaReturnStatusToText.getStatus(cbResult.iStatus);
				MainEntryPoint.getService().warn( FcaReturnStatusToText.getStatus(cbResult.iStatus), CallBackUtil.callBackTrace);
				Adapter adapter = m_ssdLunAdapterMap.get(m_SelectedLunListVector.get(0));
				m_ssdLunAdapterMap.remove(m_SelectedLunListVector.get(0));
				m_SelectedLunListVector.remove(0);
				
				// Chains the next request while entries remain. Only after the last success is the
				// adapter's host flagged with setRefreshFCAHost(true).
				if(m_SelectedLunListVector.size() > 0)
				{
					sendCall();
				}
				else
				{
					if(adapter != null)
					{
						adapter.getHost().setRefreshFCAHost(true);
					}
				}
				// Rebuilt after every response, so the finish panel's text grows by one line per
				// LUN.
				m_finishPanel.buildFinishText();

		}

		@Override
		public void onFailure(Throwable caught) {
				// A failure removes the head entry just as a success does and continues with the
				// next entry. It does not flag the host for refresh.
				modifyLunResult = modifyLunResult + "\n" + m_SelectedLunListVector.get(0) + ": Modify LUN request failed";
				m_ssdLunAdapterMap.remove(m_SelectedLunListVector.get(0));
				m_SelectedLunListVector.remove(0);
				if(m_SelectedLunListVector.size() > 0)
				{
					sendCall();
				}
				m_finishPanel.buildFinishText();

		}
	};

	/**
	 * Steps the wizard back one panel after logging the call.
	 */
	public void backToConfirmPanel()	{
		MainEntryPoint.getService().warn("SANNVRAMFileWizardDialog/backToConfirmPanel: ", CallBackUtil.callBackTrace);

		wizardPanel.displayPreviousPanel();
	}
	

	/**
	 * This panel lets the user pick the SSD LUN to modify and enter its new size and symbolic name.
	 */

	public class ConfigWizardLunSelectionPanel extends VerticalPanel
	{
		/**
		 * The integer arguments passed to the label constructors are kept as given.
		 */
		SansurferLabel			m_CaptionLabel				= new SansurferLabel( 3 );
		SansurferLabel			m_PanelHeaderLabel			= new SansurferLabel( 1 );

		public ListBoxGWT 				m_AdaptersList 				= null;
		public ListBoxGWT 				m_HostAdapterList 			= null;
		public ListBoxGWT				m_HostListSelected 			= null;

		public  DefaultListModel				m_ListModel1 				= null;
		public DefaultListModel				m_ListModel2 				= null;

		VerticalPanel		m_SelectionjPanel			= new VerticalPanel();
		Label				m_CurrentAdaptersLabel		= new Label();
		Label				m_SelectedHostsjLabel		= new Label();

		SANsurferButton			m_RemovejButton				= new SANsurferButton("< Remove", 4);
		SANsurferButton			m_AddjButton				= new SANsurferButton("Add >", 4);
		public	SANsurferTextBox		sizeTxtBox					= new SANsurferTextBox();
		public	SANsurferTextBox		symbolicNameTxtBox					= new SANsurferTextBox();
		public	SansurferLabel			sizeLbl						= new SansurferLabel("LUN Size(GB):");
		public	SansurferLabel			symbolicNameLbl				= new SansurferLabel("Symbolic Name: ");

		VerticalPanel		innerVerticalPanel			= new VerticalPanel();
		HorizontalPanel 	horizPanel					= new HorizontalPanel();
		HorizontalPanel 	selectFilePanel				= new HorizontalPanel();
		HorizontalPanel		warningPanel				= new HorizontalPanel();
		HorizontalPanel		dummyPanel					= new HorizontalPanel();
		VerticalPanel		configVerticalPanel			= new VerticalPanel();
		
		Image				image						= new Image("com.rennemex.qms.hba.gwt.Main/icon-warning.gif");
		SANsurferStaticLabel noHostsOrGroupsLabel			= new SANsurferStaticLabel("There are no connected hosts that support this wizard.");
		SANsurferStaticLabel noAdaptersLabel			= new SANsurferStaticLabel("There are no connected adapters that support this wizard.");

		public ConfigWizardLunSelectionPanel()
		{
			this.setWidth("750px");
			init();
		}

		/**
		 * Builds the LUN lists from the connected hosts. If there are no hosts, or no supported
		 * adapters, it shows a warning instead, and the input boxes and lists are never created.
		 * In that case m_ListModel2 stays null, which handleSwitch treats as size 0.
		 */
		protected void init()
		{

			this.setHeight("450px");			

			Host[] hosts = m_Connections.getHostListForWizard();

			m_CaptionLabel.setText("Welcome to the SSD LUN Modification Wizard. Select the LUN to modify and proceed with the wizard by clicking Next. "
					+ "If you do not wish to continue, click Cancel. To review additional information on the wizard click the help.");

			m_PanelHeaderLabel.addStyleName("sansurfer-wizard-LabelLarge");

			innerVerticalPanel.add(m_PanelHeaderLabel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel(null,"10px"));

			innerVerticalPanel.add(m_CaptionLabel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel(null,"10px"));

			// Configuration Panel
			innerVerticalPanel.add(configVerticalPanel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel(null,"10px"));

			boolean noHosts = false;

			// A null or empty host array sets noHosts, which decides which warning text is added
			// further down.
			if ((hosts != null) && (hosts.length > 0))
			{

				for (int i=0; i< hosts.length; i++)
				{

					Adapter[] adapters = hosts[i].getAdapterList();

					for (int j=0; j< adapters.length; j++)
					{

						if (adapters[j].isFCAAdapter() && adapters[j].isM_enableLocalSsdDataLun())
						{
							m_supportedAdapterList.add(adapters[j]);
						}
					}

				}
			}
			else
			{
				noHosts = true;
			}


			if ((hosts != null) && (hosts.length > 0) && (m_supportedAdapterList.size() > 0))
			{

				HorizontalPanel sizePanel = new HorizontalPanel();
				sizePanel.setWidth("98%");
				sizeLbl.setWidth("100px");
				sizePanel.add(sizeLbl);
				sizePanel.add(sizeTxtBox);
				
				HorizontalPanel namePanel = new HorizontalPanel();
				namePanel.setWidth("98%");
				symbolicNameLbl.setWidth("100px");
				namePanel.add(symbolicNameLbl);
				namePanel.add(symbolicNameTxtBox);
				
				// Only digits, backspace and tab are accepted for the size
				sizeTxtBox.addKeyPressHandler(new KeyPressHandler() {
					
					@Override
					public void onKeyPress(KeyPressEvent event)
					{
						// Letters and other characters are rejected by cancelKey. Backspace and
						// tab are checked through the native key code because their char code is
						// not in the digit range.
						char keyCode = event.getCharCode();
						if ((keyCode < '0' || keyCode > '9') && event.getNativeEvent().getKeyCode() != KeyCodes.KEY_BACKSPACE && event.getNativeEvent().getKeyCode() != KeyCodes.KEY_TAB)
							sizeTxtBox.cancelKey();
					}
				});

				// Letters, digits, space and editing keys are accepted for the symbolic name
				symbolicNameTxtBox.addKeyPressHandler(new KeyPressHandler() {
					
					@Override
					public void onKeyPress(KeyPressEvent event)
					{
						// Punctuation and other symbols are cancelled, so a symbolic name can only
						// hold letters, digits and spaces.
						char keyCode = event.getCharCode();
						if ((keyCode < '0' || keyCode > '9') && (keyCode < 'a' || keyCode > 'z') && (keyCode < 'A' || keyCode > 'Z') && event.getNativeEvent().getKeyCode()!= KeyCodes.KEY_BACKSPACE && event.getNativeEvent().getKeyCode()!= KeyCodes.KEY_DELETE && 
								event.getNativeEvent().getKeyCode()!= KeyCodes.KEY_LEFT && event.getNativeEvent().getKeyCode()!= KeyCodes.KEY_RIGHT && keyCode != ' ' && event.getNativeEvent().getKeyCode() != KeyCodes.KEY_TAB)
							symbolicNameTxtBox.cancelKey();
					}
				});

				configVerticalPanel.add(sizePanel);
				configVerticalPanel.add(namePanel);
				configVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));

				m_ListModel1 = new DefaultListModel();

				for (int i = 0; i < m_supportedAdapterList.size(); i++)
				{
					Device[] devices = m_supportedAdapterList.get(i).getDeviceList();

					if (devices != null)
					{
						// Devices and their LUNs are scanned from last to first, so the left-hand
						// list shows them in reverse of the adapter's device and LUN order.
						for (int j = devices.length-1; j >= 0; j--)
						{
							Device device = devices[j];

							LUN[] luns = device.getFCALUNList();

							if (luns != null)
							{
								for (int m = luns.length-1; m >= 0; m--)
								{
									LUN lun = luns[m];
									
									// Only SSD LUNs that are marked to be shown and are online are
									// offered.
									if (lun.isM_isSSDLun() && lun.isM_showLun() && lun.isOnline())
									{
										String sLun;
										if(lun.getM_ssdSymbolicName().length() < 1)
										{
											sLun = lun.getProductId().trim() + ":" + lun.getWorldWideUniqueLUNName();
										}
										else
										{
											sLun = lun.getM_ssdSymbolicName();
										}
										m_ListModel1.addElement(sLun);
										m_ssdLunList.add(lun);
										// m_ListModel1, m_ssdLunList and the map are filled
										// together. sendCall later matches the display text
										// against m_ssdLunList and uses the map to find the
										// adapter.
										m_ssdLunAdapterMap.put(sLun, m_supportedAdapterList.get(i));
									}
								}
							}
						}
					}
				}




				m_AdaptersList = new ListBoxGWT(m_ListModel1);

				m_AdaptersList.setSize("280px", "250px");
				

				m_ListModel2 = new DefaultListModel();

				m_HostListSelected = new ListBoxGWT(m_ListModel2);

				m_HostListSelected.setSize("280px", "250px");

				m_CurrentAdaptersLabel.setText("LUN(s):  ");

				m_SelectedHostsjLabel.setText("LUN to modify:  ");

				m_RemovejButton.addClickListener(new ClickListener() {
					public void onClick(Widget sender)
					{
						m_RemovejButton_actionPerformed();
					}
				});

				m_AddjButton.addClickListener(new ClickListener() {
					public void onClick(Widget sender)
					{
						m_AddjButton_actionPerformed();
					}

				});
				
				m_AddjButton.setSize("120px", "30px");
				m_RemovejButton.setSize("120px", "30px");
				
				 VerticalPanel currentHostsPanel = new VerticalPanel();
				 currentHostsPanel.add(m_CurrentAdaptersLabel);
				 currentHostsPanel.add(m_AdaptersList);
				 VerticalPanel buttonPanel = new VerticalPanel();
				 buttonPanel.add(GuiUtils.getFillerLabel(null, "15px"));
				 buttonPanel.add(m_AddjButton);
				 buttonPanel.add(m_RemovejButton);
				 VerticalPanel selectedHostsPanel = new VerticalPanel();
				 selectedHostsPanel.add(m_SelectedHostsjLabel);
				 selectedHostsPanel.add(m_HostListSelected);
				 horizPanel.add(currentHostsPanel);
				 horizPanel.add(buttonPanel);
				 horizPanel.add(selectedHostsPanel);
				 horizPanel.setCellVerticalAlignment(buttonPanel, HasVerticalAlignment.ALIGN_MIDDLE);
				 innerVerticalPanel.add(horizPanel);
				 selectFilePanel.setVisible(false);
				 innerVerticalPanel.add(selectFilePanel);

				 warningPanel.setVisible(false);
			}

			else
			{
				warningPanel.setVisible(true);

				dummyPanel.setVisible(true);

				horizPanel.setVisible(true);
			}

			HorizontalPanel outerHorizPanel = new HorizontalPanel();

			outerHorizPanel.add(innerVerticalPanel);

			warningPanel.setWidth("98%");

			image.setSize("15px", "15px");

			warningPanel.add(image);

			if(noHosts)
			{
				warningPanel.add(noHostsOrGroupsLabel);
			}
			else
			{
				warningPanel.add(noAdaptersLabel);
			}

			innerVerticalPanel.add(warningPanel);

			dummyPanel.setSize("450px", "250px");

			dummyPanel.setVisible(false);

			innerVerticalPanel.add(dummyPanel);

			/**
			 * 
			 * Add the controls to the Wizard Panel
			 * 
			 * 
			 */
			 
			add( outerHorizPanel );
			
			m_RemovejButton.setEnabled(false);

			wizardPanel.getNextButton().setEnabled(false);

			wizardPanel.getNextButton().setEnabled(false);

			setSpacing(4);

		}

		/**
		 * Moves LUNs from the left list to the right list and rebuilds m_SelectedLunListVector
		 * from the right list, so the vector and the right-hand list keep the same order.
		 */
		void m_AddjButton_actionPerformed()
		{

			Object[] items = m_AdaptersList.getSelectedValues();

			// With nothing selected, only the first left-hand entry that is not already on the
			// right is moved, because of the break after it is handled.
			if (items.length <= 0)
			{
				for(int i = 0; i < m_ListModel1.size(); i++)
				{
					String item =  (String)  m_ListModel1.elementAt(i);
					if(!m_ListModel2.contains(item))
					{
						m_ListModel2.addElement(item);

						// The right-hand list is copied out and added back from the end, which
						// reverses its order each time. For example, [A] plus B gives [A, B],
						// which is rebuilt as [B, A], and the vector becomes [B, A] as well.
						Object[] selectedItems = new Object[m_ListModel2.size()];
						String[] names = new String[m_ListModel2.size()];

						m_ListModel2.copyInto(selectedItems);

						m_ListModel2.removeAllElements();

						m_SelectedLunListVector.clear();

						for (int j= selectedItems.length-1; j >= 0; j--)
						{
							m_ListModel2.addElement(selectedItems[j]);

							m_SelectedLunListVector.add(selectedItems[j].toString());

							names[j] = (String) selectedItems[j];
						}

						for (int j= selectedItems.length-1; j >= 0; j--)
						{
							m_ListModel1.removeElement(selectedItems[j]);
						}
						
						
						m_RemovejButton.setEnabled(true);

						break;


					}
				}

			}
			else
			{
				// With a selection, every selected entry not already on the right is added, then
				// the same reverse rebuild and removal from the left follow.
				for (int i= 0; i< items.length; i++)
				{
					if (!m_ListModel2.contains(items[i]))
					{
						m_ListModel2.addElement(items[i]);
					}

				}

				Object[] selectedItems = new Object[m_ListModel2.size()];

				String[] names = new String[m_ListModel2.size()];

				m_ListModel2.copyInto(selectedItems);

				
				m_ListModel2.removeAllElements();

				m_SelectedLunListVector.clear();

				for (int j= selectedItems.length-1; j >= 0; j--)
				{
					m_ListModel2.addElement(selectedItems[j]);

					m_SelectedLunListVector.add(selectedItems[j].toString());

					names[j] = (String) selectedItems[j];
				}

				for (int j= selectedItems.length-1; j >= 0; j--)
				{
					m_ListModel1.removeElement(selectedItems[j]);
				}
				
				
				m_RemovejButton.setEnabled(true);
			}
			int iSize = m_ListModel1.getSize();

			if (iSize > 0)
			{
				m_AddjButton.setEnabled(true);
			}

			iSize = m_ListModel2.getSize();

			if (iSize == 0)
			{
				m_RemovejButton.setEnabled(false);
				wizardPanel.getNextButton().setEnabled(false);
			}

			// Once the right-hand list has any entry, Add is disabled, so more LUNs can only be
			// added after everything has been removed again.
			if (iSize > 0)
			{
				m_AddjButton.setEnabled(false);
				m_RemovejButton.setEnabled(true);
			}

			m_AdaptersList.update();
			m_HostListSelected.update();
			
			// Next is enabled only when at least one LUN is on the right.
			wizardPanel.getNextButton().setEnabled(m_ListModel2.getSize() > 0);
			
		}

		/**
		 * Moves entries from the right list back to the end of the left list, and removes them
		 * from m_SelectedLunListVector by position.
		 */
		void m_RemovejButton_actionPerformed()
		{
			int[] iSelection = m_HostListSelected.getSelectedIndices();


			if (iSelection.length > 0)
			{
				// Assumes the selected indices are ascending. For example, with [1, 3], removing
				// index 1 first moves the second entry down to 3 - 1 = 2.
				for (int i = 0; i < iSelection.length; i++)
				{
					// indices shift down by one for every element already removed
					if (iSelection[i] != 0)
					{
						iSelection[i] = iSelection[i] - i;
					}

					Object obj = m_ListModel2.elementAt(iSelection[i]);

					// The vector is removed by the same adjusted index as the list model, which
					// only lines up while the two stay in the same order.
					m_SelectedLunListVector.remove(iSelection[i]);
					
					if(!m_ListModel1.contains(obj)){
						m_ListModel1.addElement(obj);
					}
						
					
						
					if(m_ListModel2.contains(obj))
						m_ListModel2.removeElement(obj);
				}
			}

			else {

				// With nothing selected, the first right-hand entry goes back to the left list.
				Object obj = m_ListModel2.remove(0);
				m_ListModel1.addElement(obj);}
			
			int iSize = m_ListModel1.getSize();

			if (iSize > 0)
			{
				m_AddjButton.setEnabled(true);
			}

			iSize = m_ListModel2.getSize();
			if (iSize == 0)
			{
				m_RemovejButton.setEnabled(false);
				wizardPanel.getNextButton().setEnabled(false);
			}

			if (iSize > 0)
			{
				m_AddjButton.setEnabled(false);
				m_RemovejButton.setEnabled(true);
			}

			m_AdaptersList.update();

			m_HostListSelected.update();

		}

	}

	/**
	 * This panel shows a summary of the LUN modification before it is applied.
	 */
	public class ConfigWizardConfirmationPanel extends VerticalPanel
	{
		/**
		 * The integer arguments passed to the label constructors are kept as given.
		 */
		private SansurferLabel m_CaptionLabel = new SansurferLabel(
				3);

		private SansurferLabel m_PanelHeaderLabel = new SansurferLabel(
				1);

		private TextAreaGWT m_Area = null;
		private TextAreaGWT m_ConfirmArea = null;

		private String m_ConfirmString = null;

		public ConfigWizardConfirmationPanel()
		{
			m_CaptionLabel.setText( HBAConstants
					.getString("ConfigWizardParameterFileUpdateConfirmText") );
			m_PanelHeaderLabel.addStyleName("sansurfer-wizard-LabelLarge");
			m_PanelHeaderLabel.setText( HBAConstants
					.getString("ConfigWizardConfirmPanelHeader") );

			m_Area = new TextAreaGWT();
			m_Area.setText(HBAConstants
					.getString("ConfigWizardParameterFileUpdateConfirmText"));

			m_Area.setReadOnly(true);
			m_Area.setWidth("100%");
			m_Area.setHeight("250px");

			m_ConfirmArea = new TextAreaGWT();
			m_ConfirmArea.setText("");
			m_ConfirmArea.setReadOnly(true);

			ScrollPanel scrollPanel = new ScrollPanel(m_ConfirmArea);

			HorizontalPanel outerHorizPanel = new HorizontalPanel();
			Image imageWidget = SkinConstants.Config_WIZARD_IMAGE;
			VerticalPanel imagePanel = new VerticalPanel();
			imagePanel.add(imageWidget);
			m_ConfirmArea.setWidth("650px");
			m_ConfirmArea.setHeight("300px"); 
			VerticalPanel innerVerticalPanel = new VerticalPanel();
			innerVerticalPanel.add(m_PanelHeaderLabel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));

			innerVerticalPanel.add(m_CaptionLabel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));

			innerVerticalPanel.add(scrollPanel);
			outerHorizPanel.add(innerVerticalPanel);

			// Called once at construction, when no LUN is selected, the name is empty and lunSize
			// is -1; handleSwitch calls it again after validation so the summary shows the entered
			// values.
			buildConfirmText();

			this.add(outerHorizPanel);

		}

		/**
		 * Rebuilds the whole summary from m_SelectedLunListVector, symbolicName and lunSize, one
		 * selected entry per line, and replaces the text area's contents.
		 */
		public void buildConfirmText()
		{
			StringBuffer sb = new StringBuffer("");

			m_ConfirmString = "";

			sb.append("Modify LUN Confirmation\n");
			sb.append(HBAConstants.getString("NVRAMFile_Wizard_Confirm_Underline"));
			sb.append("The following LUN will be modified:\n");
			
			for(int i = 0; i < m_SelectedLunListVector.size(); i++)
			{
				sb.append(m_SelectedLunListVector.get(i) + "\n");
			}
			
			sb.append("Symbolic Name: " + symbolicName + "\n");
			sb.append("LUN Size: " + lunSize + " GB\n");

			m_ConfirmString = sb.toString();
			m_ConfirmArea.setText(m_ConfirmString);

		}
	}

	// ConfigWizardFinishPanel
	public class ConfigWizardFinishPanel extends VerticalPanel
	{
		/**
		 * The integer arguments passed to the label constructors are kept as given.
		 */
		private SansurferLabel m_CaptionLabel = new SansurferLabel(
				3);

		private SansurferLabel m_PanelHeaderLabel = new SansurferLabel(
				1);

		private TextAreaGWT m_Area = null;
		private TextAreaGWT m_FinishArea = null;

		private String m_FinishString = null;

		public ConfigWizardFinishPanel()
		{
			m_PanelHeaderLabel.setText( HBAConstants
					.getString("ConfigWizardHBAFinishPanelHeader") );

			m_CaptionLabel.setText( HBAConstants
					.getString("ConfigWizardParameterFileUpdateConfirmText") );
			m_Area = new TextAreaGWT();

			m_Area.setReadOnly(true);
			m_Area.setWidth("500px");
			m_Area.setHeight("300px");

			m_FinishArea = new TextAreaGWT();
			m_FinishArea.setText("");
			m_FinishArea.setReadOnly(true);

			ScrollPanel scrollPanel = new ScrollPanel(m_FinishArea);

			m_FinishArea.setWidth("650px");
			m_FinishArea.setHeight("300px"); 
			
			HorizontalPanel outerHorizPanel = new HorizontalPanel();

			VerticalPanel innerVerticalPanel = new VerticalPanel();

			innerVerticalPanel.add(m_PanelHeaderLabel);
			innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));

			innerVerticalPanel.add(scrollPanel);
			outerHorizPanel.add(innerVerticalPanel);
			// Shows only the header at construction, since modifyLunResult is still empty then.
			buildFinishText();

			this.add(outerHorizPanel);

			this.setSpacing(4);
		}

		/**
		 * Rebuilds the finish text from the header and the accumulated modifyLunResult; the
		 * request callbacks call it after each response.
		 */
		public void buildFinishText()
		{
			StringBuffer sb = new StringBuffer("");

			m_FinishString = "";

			sb.append("LUN Modification Finish\n");
			sb.append(HBAConstants.getString("NVRAMFile_Wizard_Confirm_Underline"));
			sb.append( modifyLunResult );

			m_FinishString = sb.toString();
			m_FinishArea.setText(m_FinishString);
		}
	}
	
	// Returns the WWULN of the first path through the given adapter that is not offline
	public char[] getCachingLunWwuln(LUN lun, Adapter adapter)
	{
		// The paths form a singly linked list through next. The walk stops at a null node or at
		// the first node whose lunPathWwpn is null.
		LunPath tempLp = lun.getM_LunPath();
		String hbaId = adapter.getFcaId();
		while( tempLp != null && tempLp.lunPathWwpn != null)
		{
			// The HBA id is compared without case to the adapter's FCA id, and a path whose status
			// is "Offline" in any case is skipped.
			if( tempLp.lunPathHbaId.equalsIgnoreCase(hbaId) && !tempLp.lunPathStatus.equalsIgnoreCase("Offline"))
			{
				return tempLp.lunPathWwuln;
			}
			tempLp = tempLp.next;
		}
		// Reached when no path of this adapter is usable; sendCall then passes the null WWULN on
		// to modifyLun.
		return null;
	}


	/**
	 * Gives callers the wizard panel built in init.
	 */
	@Override
	public WizardPanel getWizardPanel() {
		return wizardPanel;
	}

	@Override
	public void setWizardPanel(WizardBasePanel wizardPanel) {
		this.wizardPanel = wizardPanel;
	}



	
}
