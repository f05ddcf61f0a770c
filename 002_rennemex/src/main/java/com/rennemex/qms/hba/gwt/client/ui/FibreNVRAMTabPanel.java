/*
 * Builds a GWT tab panel that shows one fibre adapter port's NVRAM settings on general, advanced
 * and boot tabs and writes edits back to the host. jbInit lays out only the controls suited to the
 * host OS and adapter, then updateInformation loads the adapter's current FibreNVRAM into them;
 * update refreshes them from a newer record. Save copies each attached control into a fresh
 * FibreNVRAM through the valAndSet helpers, which flag a shared ChangeMonitor, and sends it with
 * SetNVRAM only if a change was flagged. Restore Defaults reads the option ROM and sends a
 * 512-byte defaults block as raw NVRAM; both paths disable the panel until a callback re-enables
 * it.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.DecoratedTabPanel;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDUtils;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.AdapterUtils;
import com.rennemex.qms.hba.gwt.client.ChangeMonitor;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FibreNVRAM;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RawFibreNVRAMEx;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;
import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.DesignUtility;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SupportedAgentVersions;
import com.rennemex.qms.hba.gwt.client.SupportedVersions;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.Widget;
import java.util.StringTokenizer;
import com.rennemex.qms.hba.gwt.client.Device;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.NVRAMRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.NVRAMSequence;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMData;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMResponse;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;
import com.rennemex.qms.hba.gwt.client.DataRateMapper;
import com.rennemex.qms.hba.gwt.client.LUN;
import java.util.HashMap;
import java.util.Map;
/**
 * The fibre NVRAM settings tab panel.
 * Reads the panel's controls back into a new NVRAM record and sends it to the
 * host when something has changed.
 */
/**
 * Implements the tab for the NVRAM.
 */
public class FibreNVRAMTabPanel
     extends VerticalPanel
     implements UpdateFibreNVRAM
{
    /**
     * Stored timer operation modes 5 and 6 appear at list positions 1 and 2 of
     * rioOperationListBox, and every other stored mode at position 0. setRioOperationMode and
     * saveButton_actionPerformed apply this mapping with literal values, so all four places must
     * change together.
     */
    private static final int RIO_MODE_5 = 5;
    private static final int RIO_MODE_6 = 6;
    private static final int RIO_MODE_5_INDEX = 1;
    private static final int RIO_MODE_6_INDEX = 2;

    final int OPTION_ROM_SIZE_LIMIT  = 6;
    /**
     * 262144 bytes is 256 KiB, the same size callbackGetOptionROMEx allocates for the boot code it
     * assembles from the option ROM chunks.
     */
    final int DEFAULT_OPTION_ROM_SIZE  = 262144;


	final byte NVRAM_DEFAULTS_OFFSET_VALUE_1 = (byte)(77);
	final byte NVRAM_DEFAULTS_OFFSET_VALUE_2 = (byte)(69);
	final byte NVRAM_DEFAULTS_OFFSET_VALUE_3 = (byte)(73);
	final byte NVRAM_DEFAULTS_OFFSET_VALUE_4 = (byte)(83);
	final byte NVRAM_DEFAULTS_OFFSET_VALUE_5 = (byte)(80);
	final byte NVRAM_DEFAULTS_OFFSET_VALUE_6 = (byte)(32);

    /**
     * Masking with 0xff keeps only the low eight bits, so a value of 300 (0x12C) reads as 44. The
     * NVRAM char fields are masked this way, with literal masks, before they are shown or
     * compared.
     */
    private static final int CHAR_TO_INT_MASK = 0xff;

    /** This is the adapter Object */
    private Adapter m_Adapter;
    /** This is the Host Object */
    private Host m_Host;

    /**
     * These three boxes are the bodies of the tabs. riscHorizontalPanel holds the general rows,
     * hostHorizontalPanel the advanced rows and bootHorizontalPanel the boot rows, and jbInit
     * fills each one according to host OS and adapter family.
     */
    SansurferBoxPanel hostHorizontalPanel = new SansurferBoxPanel();
    SansurferBoxPanel riscHorizontalPanel = new SansurferBoxPanel();
    SansurferBoxPanel bootHorizontalPanel = new SansurferBoxPanel();

    /**
     * selectableBootCheckBox is shown on hosts without EFI support. On EFI platforms
     * selectableLoginCheckBox takes the same host.iEnableSelectableBoot field, and
     * selectiveLUNCheckBox reads and writes ext.acReserved[1]. Both are disabled while the primary
     * selection is the placeholder or is not a discovered device.
     */
    SansurferCheckBox selectableBootCheckBox = new SansurferCheckBox();
    SansurferCheckBox selectableLoginCheckBox = new SansurferCheckBox();
    SansurferCheckBox selectiveLUNCheckBox = new SansurferCheckBox();

    //setting labels
    SANsurferStaticLabel hardLoopLabel = new SANsurferStaticLabel();
    /**
     * Enabled only while enableHardLoopCheckBox is checked and the adapter is neither Fibre Lite
     * nor FCoE. Unchecking the box resets its text to the stored hard loop ID.
     */
    QValueSpinner hardLoopSpinner = new QValueSpinner( 0L, 0, 125 );

    SANsurferStaticLabel frameSizeLabel = new SANsurferStaticLabel();
    /**
     * updateInformation fills this box with the 512, 1024 and 2048 entries, and
     * setFrameSizeListBox relies on that order. Save parses the selected text as an integer, so
     * the entry texts must stay plain decimal numbers.
     */
    ListBox frameSizeListBox = new ListBox();

    SANsurferStaticLabel loopResetLabel = new SANsurferStaticLabel();
    QValueSpinner loopResetSpinner = new QValueSpinner( 0L, 0, 255 );

    SANsurferStaticLabel linkDownLabel = new SANsurferStaticLabel();
    /**
     * Labelled as the link down count, but bound to the ext.iReserved field on load, refresh and
     * save.
     */
    QValueSpinner linkDownSpinner = new QValueSpinner( 0L, 0, 240 );

    SansurferCheckBox enableHardLoopCheckBox = new SansurferCheckBox();
    SansurferCheckBox enableAdapterBIOSCheckBox = new SansurferCheckBox();
    SANsurferStaticLabel throttleLabel = new SANsurferStaticLabel();
    QValueSpinner throttleSpinner = new QValueSpinner( 1L, 1, 65535 );

    SANsurferStaticLabel loginLabel = new SANsurferStaticLabel();
    QValueSpinner loginSpinner = new QValueSpinner( 0L, 0, 255 );

    SANsurferStaticLabel iocbLabel5 = new SANsurferStaticLabel();
    QValueSpinner iocbSpinner = new QValueSpinner( 1L, 1, 512 );

    SANsurferStaticLabel lunLabel = new SANsurferStaticLabel();

    SANsurferStaticLabel portLabel = new SANsurferStaticLabel();
    QValueSpinner portSpinner = new QValueSpinner( 0L, 0, 255 );

    SansurferCheckBox addressingCheckBox = new SansurferCheckBox();
    SansurferCheckBox extendedCheckBox = new SansurferCheckBox();
    SansurferCheckBox databaseCheckBox = new SansurferCheckBox();
    SansurferCheckBox databaseLoadCheckBox = new SansurferCheckBox();
    SansurferCheckBox fastCheckBox = new SansurferCheckBox();
    SansurferCheckBox lipFullCheckBox = new SansurferCheckBox();
    SansurferCheckBox lipCheckBox = new SansurferCheckBox();
    SansurferCheckBox driversCheckBox = new SansurferCheckBox ();
    SansurferCheckBox targetCheckBox = new SansurferCheckBox ();
    /**
     * updateInformation fills this box with the per-target LUN counts 0 through 256 and selects
     * the entry whose text matches host.iMaxLunsPerTarget. Save parses the selected text back into
     * that field.
     */
    ListBox lunListBox = new ListBox();

    /**
     * Only saveButton and, for some adapters, restoreDefaultsButton are placed in
     * buttonHorizontalPanel. jbInit sets initialButton and currentButton invisible.
     */
    HorizontalPanel buttonHorizontalPanel = new HorizontalPanel();
    SANsurferButton saveButton = new SANsurferButton();
    SANsurferButton initialButton = new SANsurferButton();
    SANsurferButton currentButton= new SANsurferButton();
    /**
     * Holds the record last loaded by updateInformation or update. The RIO, hard loop and boot LUN
     * handlers read stored values from it, so it must be set before those handlers run.
     */
    FibreNVRAM m_NVRAM = null;
    HorizontalPanel selectionHorizontalPanel = new HorizontalPanel();
    /**
     * Holds the tabs in the order jbInit adds them: general settings at index 0, advanced at 1
     * and, when the adapter and host allow it, boot at 2.
     */
    DecoratedTabPanel m_Tp = new DecoratedTabPanel();
    SANsurferButton restoreDefaultsButton= new SANsurferButton();
    SANsurferStaticLabel selectLabel = new SANsurferStaticLabel();

    HorizontalPanel  extendedHorizontalPanel = new HorizontalPanel();
    /**
     * Positions 0, 1 and 2 hold the no-multiplier, mode 5 and mode 6 entries added in
     * updateInformation. Position 0 also disables the interrupt delay spinner, through
     * rioOperationListBox_itemStateChanged and setExtendedEnabled.
     */
    ListBox rioOperationListBox = new ListBox();
    SANsurferStaticLabel rioOperationLabel = new SANsurferStaticLabel();
    SANsurferStaticLabel connectionOptionsLabel = new SANsurferStaticLabel();
    /**
     * Its position is stored as ext.iP2P. buildConnectionOptionsSelectionBox offers between one
     * and four entries depending on the Typhoon, FCoE P2P and older-adapter checks, and the data
     * rate handlers treat index 0 as loop.
     */
    ListBox connectionOptionsListBox = new ListBox();
    SANsurferStaticLabel responseTimerLabel = new SANsurferStaticLabel();
    QValueSpinner responseTimerSpinner = new QValueSpinner( 0L, 0, 255 );
    SANsurferStaticLabel interruptDelayLabel = new SANsurferStaticLabel();
    QValueSpinner interruptDelaySpinner = new QValueSpinner( 0L, 0, 255 );
    SANsurferStaticLabel dataRateLabel = new SANsurferStaticLabel();
    /**
     * Entry positions depend on which rates buildDataRateSelectionBox offers for the adapter. A
     * stored ext.iDataRate is therefore turned into a position with
     * DataRateMapper.getValueLocation, and back with getLocationValue, instead of being used
     * directly.
     */
    ListBox dataRateListBox = new ListBox();
    SansurferCheckBox extendedControlCheckBox = new SansurferCheckBox();
    SansurferCheckBox tapeSupportCheckBox = new SansurferCheckBox();
    SansurferCheckBox nonParticipatingCheckBox = new SansurferCheckBox();
    SansurferCheckBox confirmCheckBox = new SansurferCheckBox();
    SansurferCheckBox class2ServiceCheckBox = new SansurferCheckBox ();
    SansurferCheckBox commandReferenceCheckBox = new SansurferCheckBox ();
    SansurferCheckBox ack0CheckBox = new SansurferCheckBox();
    SansurferCheckBox readTransferCheckBox = new SansurferCheckBox();
    SansurferCheckBox outOfOrderFrameCheckBox = new SansurferCheckBox ();
    SansurferCheckBox enableLRCheckBox = new SansurferCheckBox ();
    /**
     * Both constructors set this to true, so jbInit registers the panel with the FibreAdapter and
     * finalize deregisters it. It also decides whether the Restore Defaults button is offered.
     */
    boolean isLiveHost = false;
    /** Indicates if the adapater is FibreLite */
    boolean m_bFibreLite = false ;
    /** Indicates if the Adapter is FCoE */
    boolean m_bFCoE = false ;
    /**
     * P3P FCoE adapters hide and disable the RIO operation mode and interrupt delay controls, and
     * they may change the execution throttle only on Solaris hosts.
     */
    boolean m_bP3PFCoE = false ;
    /**
     * When true, the connection list starts with the fabric entry instead of loop and omits the
     * second loop entry. The connection box also stays enabled even though the adapter is FCoE.
     */
    boolean m_bFCoEP2P = false ;
	SANsurferStaticLabel primaryBootDeviceStaticLabel = new SANsurferStaticLabel();
	SANsurferStaticLabel alt1BootDeviceStaticLabel = new SANsurferStaticLabel();
	SANsurferStaticLabel alt2BootDeviceStaticLabel = new SANsurferStaticLabel();
	SANsurferStaticLabel alt3BootDeviceStaticLabel = new SANsurferStaticLabel();
	SANsurferStaticLabel primaryLUNStaticLabel = new SANsurferStaticLabel();
	SANsurferStaticLabel alt1LUNStaticLabel = new SANsurferStaticLabel();
	SANsurferStaticLabel alt2LUNStaticLabel = new SANsurferStaticLabel();
	SANsurferStaticLabel alt3LUNStaticLabel = new SANsurferStaticLabel();
	/**
	 * Each boot device box starts with the undefined WWN entry from
	 * populateBootDeviceAndLUNListBoxes at index 0, so index 0 means no boot device. Discovered
	 * port names and the stored names are appended after it without duplicates.
	 */
	ListBox primaryBootDeviceListBox = new ListBox();
	ListBox alt1BootDeviceListBox = new ListBox();
	ListBox alt2BootDeviceListBox = new ListBox();
	ListBox alt3BootDeviceListBox = new ListBox();
	/**
	 * Each LUN box starts with "0". The boot device change handlers clear and refill these boxes
	 * from the chosen device's LUN list, and Save writes their selections to ext.acReserved[0]
	 * through [3].
	 */
	ListBox primaryLUNListBox = new ListBox();
	ListBox alt1LUNListBox = new ListBox();
	ListBox alt2LUNListBox = new ListBox();
	ListBox alt3LUNListBox = new ListBox();

	/**
	 * Set by jbInit when the RIO operation row is added to the advanced tab.
	 */
	boolean brioOperationListBox_added = false ;
	boolean bhostHorizontalPanel_added = false ;
	SANsurferStaticLabel targetIDStaticLabel = new SANsurferStaticLabel();
	/**
	 * Lists the target IDs offered for the primary boot device on PPC Mac OS X, PPC Linux and
	 * SPARC Solaris hosts, where Save stores the chosen ID in risc.acReserved[0] and [1]. It holds
	 * only "0" until a stored or chosen boot device is found among the adapter's devices.
	 */
	ListBox targetIDjCombo = new ListBox();
	/**
	 * Shared registry that finds an adapter's AdapterSubSystemID from its subsystem device and
	 * vendor IDs. When the lookup returns null, the is...Adapter helpers in this panel return
	 * false.
	 */
	private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();

	AutomationTestDriver testDriver = AutomationTestDriver.get();
	/**
	 * Passed to enablePanel at the end of jbInit. A false value leaves every control that
	 * enablePanel handles disabled until a later enablePanel(true), which update and the save
	 * callbacks also call.
	 */
	private boolean isEditable = true ;
	/**
	 * Hold the last structured or raw record sent. callbackSetNVRAM reads their reserved flags to
	 * pick the completion message, so they are set before the request is issued.
	 */
	FibreNVRAM m_InputNVRAM = null;
	RawFibreNVRAMEx m_InputRawNVRAMEx = null;

    /**
     * Reads the host and classifies the adapter before calling jbInit, because the layout,
     * visibility and enable rules in jbInit all depend on these flags. An exception from jbInit is
     * only printed, which leaves a partly built panel.
     */
    public FibreNVRAMTabPanel( Adapter adapter )
    {
        super();
        m_Host = adapter.getHost();
        m_Adapter = adapter;
        m_bFibreLite = isFibreLiteAdapter( adapter );
        isLiveHost = true ;
        m_bFCoE = isFCoEAdapter( adapter );
        m_bP3PFCoE = isP3PFCoEAdapter( adapter );
        m_bFCoEP2P = AdapterUtils.instance().isFCoEP2PAdapter(adapter);
        try
        {
            jbInit();
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
    }
    /**
     * Works like the one-argument constructor but also records whether the controls may be edited.
     * It does not call isFCoEP2PAdapter, so m_bFCoEP2P keeps its default of false for panels built
     * this way.
     */
    public FibreNVRAMTabPanel( Adapter adapter, boolean isEditable )
    {
        super();
        m_Host = adapter.getHost();
        m_Adapter = adapter;
        m_bFibreLite = isFibreLiteAdapter( adapter );
        isLiveHost = true ;
        m_bFCoE = isFCoEAdapter( adapter );
        m_bP3PFCoE = isP3PFCoEAdapter( adapter );
        this.isEditable = isEditable ;
        try
        {
            jbInit();
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
    }

   /**
    * Runs when the connection option changes. P2P-only 16G adapters are pinned to index 1. On the
    * listed adapter families, choosing index 0 while the top data rate is selected moves the data
    * rate down to the fibre_nvram_4 entry and alerts the user.
    */
   void connectionOptionsListBox_actionPerformed()
   {
	   if( AdapterSubSystemIDUtils.is16GP2POnlyHBA(m_Adapter))
	   {
		   // P2P-only adapters: do not allow any change
		   // in the connection option selection
		   if( connectionOptionsListBox != null && ( connectionOptionsListBox.getSelectedIndex() != 1 ) )
		   {
			   // Index 1 is the first point-to-point entry that buildConnectionOptionsSelectionBox
			   // adds for non-Typhoon adapters.
			   connectionOptionsListBox.setSelectedIndex(1);
			   Window.alert(HBAConstants.getString("Hilda_P2P_Only_16G_value"));
		   }
	   }
	   else if(AdapterSubSystemIDUtils.isHildaFCAdapter(m_Adapter)
	     || AdapterSubSystemIDUtils.is16GOnlyBakerFCAdapter(m_Adapter))
	   {
           // Loop mode is not allowed together with the highest data rate:
           // alert the user and fall back to the lower data rate
            if((connectionOptionsListBox != null) && (connectionOptionsListBox.getSelectedIndex() == 0)
                && (dataRateListBox != null)
                && (dataRateListBox.getItemText(dataRateListBox.getSelectedIndex())
                    .equalsIgnoreCase(HBAConstants.getString("fibre_nvram_6_data_rate"))))
	            {
                    // Scans positions 2 down to 0 without breaking, so the lowest matching
                    // position wins. For a 16G adapter that fails the 8G, Baker, 16G-only Baker,
                    // Helga, N4 and FCoE tests, buildDataRateSelectionBox lists 2, 3, 4, 6, so the
                    // fibre_nvram_4 entry is found at position 2.
                    for( int index = 2; index >= 0; index-- )
	                {
	                    if( dataRateListBox.getItemText(index).equalsIgnoreCase(HBAConstants.getString("fibre_nvram_4_data_rate")))
	                    {
                            dataRateListBox.setSelectedIndex(index);
	                    }
	                }
                Window.alert(HBAConstants.getString("Hilda_Loop_Only_16G_value"));
	            }

	   }
	   else if( AdapterSubSystemIDUtils.isBakerFCAdapter(m_Adapter)){
		   // Baker adapters: loop mode is not allowed together with the
	       // two highest data rates; alert the user and fall back
	       // to the lower data rate
	        if((connectionOptionsListBox != null) && (connectionOptionsListBox.getSelectedIndex() == 0) && (dataRateListBox != null)
	           && ((dataRateListBox.getItemText(dataRateListBox.getSelectedIndex()).equalsIgnoreCase(HBAConstants.getString("fibre_nvram_6_data_rate"))) ||
	        	   (dataRateListBox.getItemText(dataRateListBox.getSelectedIndex()).equalsIgnoreCase(HBAConstants.getString("fibre_nvram_7_data_rate")))))
	        	{

	        	// Take an adapter that passes the Baker test but fails the 8G, 16G, 16G-only Baker
	        	// and Helga tests. Its data rate list is 2, 4, 6, 7, so the fibre_nvram_4 entry at
	        	// position 1 becomes the selection.
	        	for( int index = 2; index >= 0; index-- )
		            {
		                if( dataRateListBox.getItemText(index).equalsIgnoreCase(HBAConstants.getString("fibre_nvram_4_data_rate") ))
		                {
		                    dataRateListBox.setSelectedIndex( index );
		                }
		            }
	        Window.alert(HBAConstants.getString("Baker_Loop_Only_32G_value"));
	        }
	   } //if baker

   }

   /**
    * Runs when the data rate changes and applies the same loop and top-rate rule as
    * connectionOptionsListBox_actionPerformed, without the P2P-only branch. On those families,
    * changing either control therefore cannot leave loop mode combined with the highest rate.
    */
   void dataRateListBox_actionPerformed(){

       // Loop mode is not allowed together with the highest data rate:
       // alert the user and fall back to the lower data rate
       if(AdapterSubSystemIDUtils.isHildaFCAdapter(m_Adapter) || AdapterSubSystemIDUtils.is16GOnlyBakerFCAdapter(m_Adapter))
       {
            if((connectionOptionsListBox != null) && (connectionOptionsListBox.getSelectedIndex() == 0)
                && (dataRateListBox != null)
                && (dataRateListBox.getItemText(dataRateListBox.getSelectedIndex())
                    .equalsIgnoreCase(HBAConstants.getString("fibre_nvram_6_data_rate"))))
            {
               for( int index = 2; index >= 0; index-- )
               {
                   if( dataRateListBox.getItemText(index).equalsIgnoreCase(HBAConstants.getString("fibre_nvram_4_data_rate")))
                   {
                       dataRateListBox.setSelectedIndex(index);
                   }
               }
               Window.alert(HBAConstants.getString("Hilda_Loop_Only_16G_value"));
            }

       }
     else if( AdapterSubSystemIDUtils.isBakerFCAdapter(m_Adapter)){
    	 // Baker adapters: loop mode is not allowed together with the
         // two highest data rates; alert the user and fall back
         // to the lower data rate
          if((connectionOptionsListBox != null) && (connectionOptionsListBox.getSelectedIndex() == 0) && (dataRateListBox != null)
             && ((dataRateListBox.getItemText(dataRateListBox.getSelectedIndex()).equalsIgnoreCase(HBAConstants.getString("fibre_nvram_6_data_rate"))) ||
        	     (dataRateListBox.getItemText(dataRateListBox.getSelectedIndex()).equalsIgnoreCase(HBAConstants.getString("fibre_nvram_7_data_rate")))))
        	{

        	for( int index = 2; index >= 0; index-- )
	            {
	                if( dataRateListBox.getItemText(index).equalsIgnoreCase(HBAConstants.getString("fibre_nvram_4_data_rate") ))
	                {
	                    dataRateListBox.setSelectedIndex( index );
	                }
	            }
        	Window.alert(HBAConstants.getString("Baker_Loop_Only_32G_value"));
        }
       } //if baker
   }
/**
 * Callback that only reports failures.
 */
/**
     * Callback for trace and warning calls; results are ignored and failures only print a stack
     * trace.
     */
// do nothing
final AsyncCallback callBackTrace =  new AsyncCallback ()
{
    public void onSuccess( Object result )
    {
    }
    public void onFailure( Throwable caught )
    {
        caught.printStackTrace();
    }
};
/**
 * Infers EFI support from the host alone: Intel Mac OS X, or Windows or Linux on IA64. The result
 * picks which selectable boot checkboxes are shown and saved, and whether ext.acReserved[1]
 * carries the selective LUN flag.
 */
private boolean isEFIsupportedPlatform()
{
    boolean bEFISupported = false ;
    if( m_Host.isMacOSXIntelHost())
    {
        bEFISupported = true ;
    }
    else
    if( m_Host.isWindowsHost() &&  m_Host.isIA64Host())
    {
        bEFISupported = true ;
    }
    else if ( m_Host.isLinuxHost() && m_Host.isIA64Host())
    {
        bEFISupported = true;
    }
    return bEFISupported ;
}

    /**
     * Builds the three tabs and the button row, choosing rows by host OS and adapter family, then
     * loads the NVRAM, applies the visibility rules and sets the enable state. Controls that are
     * never added stay detached, and the valAndSet helpers keep stored values for detached
     * controls. The layout chosen here therefore also decides which NVRAM fields Save can change.
     */
    private void jbInit() {
        ScrollPanel sp = new ScrollPanel();
        sp.setSize("100%", "100%");
        ScrollPanel riscSP = new ScrollPanel();
        riscSP.setSize("98%", "98%");
        ScrollPanel hostSP = new ScrollPanel();
        hostSP.setSize("98%", "98%");
        ScrollPanel bootSP = new ScrollPanel();
        bootSP.setSize("98%", "98%");
        VerticalPanel mainPanel = new VerticalPanel();
        mainPanel.setSize("98%", "98%");

        selectableBootCheckBox.setText(HBAConstants.getString("selectable_boot"));
        selectableBootCheckBox.setTitle(HBAConstants.getString("SELECTABLE_BOOT_DESC"));
        selectableLoginCheckBox.setText(HBAConstants.getString("selectable_login"));

        selectiveLUNCheckBox.setText(HBAConstants.getString("selective_lun"));
        primaryBootDeviceStaticLabel.setText(HBAConstants.getString("primary_boot_wwpn"));
        alt1BootDeviceStaticLabel.setText(HBAConstants.getString("alt_1_boot_wwpn"));
        alt2BootDeviceStaticLabel.setText(HBAConstants.getString("alt_2_boot_wwpn"));
        alt3BootDeviceStaticLabel.setText(HBAConstants.getString("alt_3_boot_wwpn"));
        primaryBootDeviceStaticLabel.setTitle(HBAConstants.getString("USE_PRIMARY_BOOT_PORT_NAME"));
        alt1BootDeviceStaticLabel.setTitle(HBAConstants.getString("USE_ALTERNATE_BOOT_PORT_NAME"));
        alt2BootDeviceStaticLabel.setTitle(HBAConstants.getString("USE_ALTERNATE_BOOT_PORT_NAME"));
        alt3BootDeviceStaticLabel.setTitle(HBAConstants.getString("USE_ALTERNATE_BOOT_PORT_NAME"));
        primaryLUNStaticLabel.setTitle(HBAConstants.getString("LUN_DESC"));
        alt1LUNStaticLabel.setTitle(HBAConstants.getString("LUN_DESC"));
        alt2LUNStaticLabel.setTitle(HBAConstants.getString("LUN_DESC"));
        alt3LUNStaticLabel.setTitle(HBAConstants.getString("LUN_DESC"));
        primaryLUNStaticLabel.setText(HBAConstants.getString("primary_lun"));
        alt1LUNStaticLabel.setText(HBAConstants.getString("alt_1_lun"));
        alt2LUNStaticLabel.setText(HBAConstants.getString("alt_2_lun"));
        alt3LUNStaticLabel.setText(HBAConstants.getString("alt_3_lun"));
        restoreDefaultsButton.setText(HBAConstants.getString("restore_defaults"));
        // Restore Defaults gets a GWT click handler here, but the button is only placed in the
        // button row for some adapters, further down.
        restoreDefaultsButton.addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent event) {
                restoreDefaultsButton_actionPerformed();
            }
        });

        // Can be null when the subsystem IDs are not in the registry, so each later use in jbInit
        // checks for null first.
        AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs.findAdapterSubSystemID(m_Adapter.getSubSystemDeviceID(), m_Adapter.getSubSystemVendorID());
        connectionOptionsListBox.addChangeHandler(new ChangeHandler() {
            public void onChange(ChangeEvent event) {
                connectionOptionsListBox_actionPerformed();
            }
        });
        dataRateListBox.addChangeHandler(new ChangeHandler() {
            public void onChange(ChangeEvent event) {
                dataRateListBox_actionPerformed();

            }
        });

        primaryBootDeviceListBox.addChangeHandler(new ChangeHandler() {
            public void onChange(ChangeEvent event) {
                primaryBootDeviceListBox_itemStateChanged();
            }
        });
        alt1BootDeviceListBox.addChangeHandler(new ChangeHandler() {
            public void onChange(ChangeEvent event) {
                alt1BootDeviceListBox_itemStateChanged();
            }
        });
        alt2BootDeviceListBox.addChangeHandler(new ChangeHandler() {
            public void onChange(ChangeEvent event) {
                alt2BootDeviceListBox_itemStateChanged();
            }
        });
        alt3BootDeviceListBox.addChangeHandler(new ChangeHandler() {
            public void onChange(ChangeEvent event) {
                alt3BootDeviceListBox_itemStateChanged();
            }
        });

        // Runs before updateInformation so that the undefined WWN entry and LUN 0 sit at index 0
        // of the boot boxes before discovered devices are appended.
        populateBootDeviceAndLUNListBoxes();

        targetIDStaticLabel.setText(HBAConstants.getString("target_id_static_label"));
        // Starts with a single target ID of 0. updateInformation replaces this list once the
        // stored boot device is found among the adapter's devices.
        targetIDjCombo.addItem( Integer.toString(0));
        targetIDjCombo.setSelectedIndex(0);

        linkDownLabel.setText(HBAConstants.getString("Link_Down_Count_"));
        linkDownLabel.setTitle(HBAConstants.getString("LINK_DOWN_TIMEOUT_DESC"));

        // In jbInit this listener is registered only on enableHardLoopCheckBox; the other controls
        // use GWT change or click handlers.
        ControlListener cl = new ControlListener();

        enableAdapterBIOSCheckBox.setText(HBAConstants.getString("Enable_Host_Adapter"));
        enableAdapterBIOSCheckBox.setTitle(HBAConstants.getString("ENABLE_HAB_PORT_BIOS_DESC"));


        throttleLabel.setText(HBAConstants.getString("Execution_Throttle_"));
        throttleLabel.setTitle(HBAConstants.getString("EXECUTION_THROTTLE_DESC"));

        loginLabel.setText(HBAConstants.getString("Login_Retry_Count_"));
        loginLabel.setTitle(HBAConstants.getString("LOGIN_RETRY_COUNT_DESC"));

        iocbLabel5.setText(HBAConstants.getString("IOCB_Allocation_"));
        lunLabel.setText(HBAConstants.getString("LUNs_per_Target_"));
        lunLabel.setTitle(HBAConstants.getString("LUN_PER_TARGET_DESC"));

        portLabel.setText(HBAConstants.getString("Port_Down_Rety_Count_"));
        portLabel.setTitle(HBAConstants.getString("PORT_DOWN_RETRY_COUNT_DESC"));

        addressingCheckBox.setText(HBAConstants.getString("Enable_4GB_Addressing"));

        extendedCheckBox.setText(HBAConstants.getString("Enable_Extended_Error"));
        extendedCheckBox.setTitle(HBAConstants.getString("EXTENDED_ERROR_LOGGING_DESC"));

        databaseCheckBox.setText(HBAConstants.getString("Solaris_Fast_Error_Reporting"));
        databaseCheckBox.setTitle(HBAConstants.getString("SOLARIS_FAST_ERROR_REPORT_DESC"));

        databaseLoadCheckBox.setTitle(HBAConstants.getString("SOLARIS_LINK_DONW_ERROR_DESC"));

        databaseLoadCheckBox.setText(HBAConstants.getString("Solaris_Link_Down_Error"));

        fastCheckBox.setText(HBAConstants.getString("Enable_Fast_Command"));
        fastCheckBox.setTitle(HBAConstants.getString("ENABLE_FAST_COMMAND_DESC"));

        lipFullCheckBox.setText(HBAConstants.getString("Enable_LIP_Full_Login"));
        lipFullCheckBox.setTitle(HBAConstants.getString("ENABLE_LIP_FULL_LOGIN_DESC"));

        lipCheckBox.setText(HBAConstants.getString("Enable_LIP_Reset"));
        driversCheckBox.setText(HBAConstants.getString("Enable_Drivers_Load"));
        targetCheckBox.setText(HBAConstants.getString("Enable_Target_Reset"));
        lipCheckBox.setTitle(HBAConstants.getString("ENABLE_LIP_RESET_DESC"));
        driversCheckBox.setTitle(HBAConstants.getString("ENABLE_DRIVERS_LOAD_DESC"));
        targetCheckBox.setTitle(HBAConstants.getString("ENABLE_TARGET_RESET_DESC"));

        rioOperationLabel.setText(HBAConstants.getString("fibre_nvram_op_mode"));
        rioOperationLabel.setTitle(HBAConstants.getString("OPERATION_MODE_DESC"));

        responseTimerLabel.setText(HBAConstants.getString("fibre_nvrame_resp_timer"));

        interruptDelayLabel.setText(HBAConstants.getString("fibre_nvram_itpt_delay"));
        dataRateLabel.setText(HBAConstants.getString("fibre_nvram_data_rate"));

        interruptDelayLabel.setTitle(HBAConstants.getString("INTERRUPT_DELAY_TIMER_DESC"));
        dataRateLabel.setTitle(HBAConstants.getString("DATA_RATE_DESC"));

        //Set tapeSupportCheckBox text and tooltip

        if( !SupportedVersions.isQLCDriverVersion(m_Host, m_Adapter) )
        {
            // With the QLC driver variant the FC tape checkbox gets its own label and tooltip;
            // either way it is bound to the same NVRAM field.
            tapeSupportCheckBox.setText(HBAConstants.getString("fibre_nvram_enable_fc_tape"));
            tapeSupportCheckBox.setTitle(HBAConstants.getString("ENABLE_FC_TAPE_SUPPORT_DESC"));
        }
        else
        {
            tapeSupportCheckBox.setText(HBAConstants.getString("fibre_nvram_enable_fc_tape_qlc"));
            tapeSupportCheckBox.setTitle(HBAConstants.getString("ENABLE_FC_TAPE_SUPPORT_RENNEMEX_DESC"));
        }

        nonParticipatingCheckBox.setText(HBAConstants.getString("fibre_nvram_enaple_nonpart"));
        confirmCheckBox.setText(HBAConstants.getString("fibre_nvram_enable_fc_confirm"));
        class2ServiceCheckBox.setText(HBAConstants.getString("fibre_nvram_enable_class2"));
        commandReferenceCheckBox.setText(HBAConstants.getString("fibre_nvram_enable_comm_ref"));
        ack0CheckBox.setText(HBAConstants.getString("fibre_nvram_enable_ack0"));
        readTransferCheckBox.setText(HBAConstants.getString("fibre_nvram_enable_read_trans"));
        outOfOrderFrameCheckBox.setText(HBAConstants.getString("fibre_nvram_enable_out_order_frame"));

        enableLRCheckBox.setText(HBAConstants.getString("Enable_LR"));
        outOfOrderFrameCheckBox.setTitle(HBAConstants.getString("ENABLE_OUT_OF_ORDER_FRAME_DESC"));
        enableLRCheckBox.setTitle(HBAConstants.getString("ENABLE_LR_DESC"));

        HorizontalPanel vBPanel1 = new HorizontalPanel();//rows of the boot settings box
        HorizontalPanel vBPanel2 = new HorizontalPanel();
        HorizontalPanel vBPanel3 = new HorizontalPanel();
        HorizontalPanel vBPanel4 = new HorizontalPanel();
        HorizontalPanel vBPanel5 = new HorizontalPanel();

        bootHorizontalPanel.setHeight("95%");

        Label heading0 = new Label("Configure Port Boot Parameters");
        bootHorizontalPanel.add(heading0);
        heading0.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());

        vBPanel1.setWidth("100%");
        // Hosts in this group get a first boot row only on EFI platforms, where the row holds the
        // selectable login and selective LUN checkboxes; other hosts in the group have no first
        // row. Every host outside the group gets the selectable boot checkbox instead.
        if(m_Host.isMacOSXHost() || m_Host.isLinuxPPCHost()  || m_Host.isSolarisSparcHost() || m_Host.isIA64Host())
        {
            // in EFI platforms the boot and alternate boot device ports
            // can selectively be made specific or for any port
            if( isEFIsupportedPlatform() )
            {
                vBPanel1.add(selectableLoginCheckBox);
                vBPanel1.add(selectiveLUNCheckBox);
                vBPanel1.setCellWidth(selectableLoginCheckBox, "50%");
                vBPanel1.setCellWidth(selectiveLUNCheckBox, "50%");
                bootHorizontalPanel.add(vBPanel1);
            }
        }
        else
        {
            vBPanel1.add(selectableBootCheckBox);
            vBPanel1.setCellWidth(selectableBootCheckBox, "80%");
            bootHorizontalPanel.add(vBPanel1);
        }

        vBPanel2.setWidth("100%");
        // PPC Mac OS X, PPC Linux and SPARC Solaris hosts get an extra target ID column in the
        // primary row. This matches the branch in saveButton_actionPerformed that writes the boot
        // target ID.
        if(!m_Host.isMacOSXPPCHost() && !m_Host.isLinuxPPCHost()  && !m_Host.isSolarisSparcHost())
        {
              vBPanel2.add(primaryBootDeviceStaticLabel);
            vBPanel2.add(primaryBootDeviceListBox);
            vBPanel2.add(primaryLUNStaticLabel);
            vBPanel2.add(primaryLUNListBox);
              vBPanel2.setCellWidth(primaryBootDeviceStaticLabel, "35%");
            vBPanel2.setCellWidth(primaryBootDeviceListBox, "35%");
            vBPanel2.setCellWidth(primaryLUNStaticLabel, "20%");
            vBPanel2.setCellWidth(primaryLUNListBox, "10%");
        }
        else
        {
            vBPanel2.add(primaryBootDeviceStaticLabel);
            vBPanel2.add(primaryBootDeviceListBox);
            vBPanel2.add(primaryLUNStaticLabel);
            vBPanel2.add(primaryLUNListBox);
            vBPanel2.add(targetIDStaticLabel);
            vBPanel2.add(targetIDjCombo);

            vBPanel2.setCellWidth(primaryBootDeviceStaticLabel, "30%");
            vBPanel2.setCellWidth(primaryBootDeviceListBox, "30%");
            vBPanel2.setCellWidth(primaryLUNStaticLabel, "10%");
            vBPanel2.setCellWidth(primaryLUNListBox, "10%");
            vBPanel2.setCellWidth(targetIDStaticLabel, "10%");
            vBPanel2.setCellWidth(targetIDjCombo, "10%");
        }
        bootHorizontalPanel.add(vBPanel2);

        // Alternate boot rows exist only on x86 Solaris, non-PPC Linux and non-IA64 Windows hosts,
        // the same test populateBootDeviceAndLUNListBoxes uses for the alternate placeholders. On
        // other hosts the alternate boxes stay detached.
        if((m_Host.isSolarisHost() && !m_Host.isSolarisSparcHost()) || (m_Host.isLinuxHost() && !m_Host.isLinuxPPCHost()) ||(m_Host.isWindowsHost() && !m_Host.isIA64Host()))
        {
            vBPanel3.setWidth("100%");
            vBPanel3.add(alt1BootDeviceStaticLabel);
            vBPanel3.add(alt1BootDeviceListBox);
            vBPanel3.add(alt1LUNStaticLabel);
            vBPanel3.add(alt1LUNListBox);
            vBPanel3.setCellWidth(alt1BootDeviceStaticLabel, "35%");
            vBPanel3.setCellWidth(alt1BootDeviceListBox, "35%");
            vBPanel3.setCellWidth(alt1LUNStaticLabel, "20%");
            vBPanel3.setCellWidth(alt1LUNListBox, "10%");
            bootHorizontalPanel.add(vBPanel3);

            vBPanel4.setWidth("100%");
            vBPanel4.add(alt2BootDeviceStaticLabel);
            vBPanel4.add(alt2BootDeviceListBox);
            vBPanel4.add(alt2LUNStaticLabel);
            vBPanel4.add(alt2LUNListBox);
            vBPanel4.setCellWidth(alt2BootDeviceStaticLabel, "35%");
            vBPanel4.setCellWidth(alt2BootDeviceListBox, "35%");
            vBPanel4.setCellWidth(alt2LUNStaticLabel, "20%");
            vBPanel4.setCellWidth(alt2LUNListBox, "10%");
            bootHorizontalPanel.add(vBPanel4);

            vBPanel5.setWidth("100%");
            vBPanel5.add(alt3BootDeviceStaticLabel);
            vBPanel5.add(alt3BootDeviceListBox);
            vBPanel5.add(alt3LUNStaticLabel);
            vBPanel5.add(alt3LUNListBox);
            vBPanel5.setCellWidth(alt3BootDeviceStaticLabel,"35%");
            vBPanel5.setCellWidth(alt3BootDeviceListBox, "35%");
            vBPanel5.setCellWidth(alt3LUNStaticLabel,"20%");
            vBPanel5.setCellWidth(alt3LUNListBox, "10%");
            bootHorizontalPanel.add(vBPanel5);
        }



        HorizontalPanel vGPanel1 = new HorizontalPanel();//rows of the general settings box
        HorizontalPanel vGPanel2 = new HorizontalPanel();
        HorizontalPanel vGPanel3 = new HorizontalPanel();
        HorizontalPanel vGPanel4 = new HorizontalPanel();
        HorizontalPanel vGPanel5 = new HorizontalPanel();
        HorizontalPanel vGPanel6 = new HorizontalPanel();

        HorizontalPanel vAPanel1 = new HorizontalPanel();//rows of the advanced settings box
        HorizontalPanel vAPanel2 = new HorizontalPanel();
        HorizontalPanel vAPanel3 = new HorizontalPanel();
        HorizontalPanel vAPanel4 = new HorizontalPanel();
        HorizontalPanel vAPanel5 = new HorizontalPanel();
        HorizontalPanel vAPanel6 = new HorizontalPanel();
        HorizontalPanel vAPanel7 = new HorizontalPanel();
        HorizontalPanel vAPanel8 = new HorizontalPanel();
        HorizontalPanel vAPanel9 = new HorizontalPanel();
        HorizontalPanel vAPanel10 = new HorizontalPanel();

        hostHorizontalPanel.setHeight("95%");

        Label heading = new Label("Configure Port Advanced Parameters");
        hostHorizontalPanel.add(heading);
        heading.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());

        // The RIO operation row appears only on hosts that are neither Solaris nor PPC Linux, and
        // only for 23xx adapters and the 4G, 8G, 16G and Baker families. Otherwise the box stays
        // detached and Save keeps the stored operation mode.
        if((!m_Host.isSolarisHost() && !m_Host.isLinuxPPCHost() && (m_Adapter.getAdapterNameString().indexOf( HBAConstants.getString("Adapter_Hardware_Type_23xx") )) >= 0 )||
          (!m_Host.isSolarisHost()  && !m_Host.isLinuxPPCHost() && AdapterSubSystemIDUtils.is4GAdapter(m_Adapter))||
          (!m_Host.isSolarisHost()  && !m_Host.isLinuxPPCHost() && AdapterSubSystemIDUtils.is8GAdapter(m_Adapter))||
          (!m_Host.isSolarisHost()  && !m_Host.isLinuxPPCHost() && AdapterSubSystemIDUtils.is16GAdapter(m_Adapter))||
          (!m_Host.isSolarisHost()  && !m_Host.isLinuxPPCHost() && AdapterSubSystemIDUtils.isBakerFCAdapter(m_Adapter)))
                {
            brioOperationListBox_added = true;
            vAPanel1.setWidth("100%");
            vAPanel1.add(rioOperationLabel);
            vAPanel1.add(rioOperationListBox);
            vAPanel1.setCellWidth(rioOperationLabel, "20%");
            vAPanel1.setCellWidth(rioOperationListBox, "80%");
            hostHorizontalPanel.add(vAPanel1);
        }

        vAPanel2.setWidth("100%");
        // Hosts running the QLC driver variant get no throttle and interrupt delay row, so those
        // spinners stay detached and Save keeps their stored values.
        if( !SupportedVersions.isQLCDriverVersion(m_Host, m_Adapter))
        {
            // Hilda CNA, Hilda FC and Baker adapters have no throttle spinner in this row.
            if( !AdapterSubSystemIDUtils.isHildaCNAAdapter(m_Adapter) && !AdapterSubSystemIDUtils.isHildaFCAdapter(m_Adapter) && !AdapterSubSystemIDUtils.isBakerFCAdapter(m_Adapter))
            {
                vAPanel2.add(throttleLabel);
                vAPanel2.add(throttleSpinner);
            }
            // Adapters that also get the RIO row share this row with the interrupt delay spinner;
            // for the rest the throttle spinner takes most of the row width.
            if((!m_Host.isSolarisHost() && !m_Host.isLinuxPPCHost() && (m_Adapter.getAdapterNameString().indexOf( HBAConstants.getString("Adapter_Hardware_Type_23xx") )) >= 0 )||
               (!m_Host.isSolarisHost()  && !m_Host.isLinuxPPCHost() && AdapterSubSystemIDUtils.is4GAdapter(m_Adapter))||
                (!m_Host.isSolarisHost()  && !m_Host.isLinuxPPCHost() && AdapterSubSystemIDUtils.is8GAdapter(m_Adapter))||
                (!m_Host.isSolarisHost()  && !m_Host.isLinuxPPCHost() && AdapterSubSystemIDUtils.is16GAdapter(m_Adapter))||
                (!m_Host.isSolarisHost()  && !m_Host.isLinuxPPCHost() && AdapterSubSystemIDUtils.isBakerFCAdapter(m_Adapter)))

         {
             vAPanel2.setCellWidth(throttleLabel, "20%");
              vAPanel2.setCellWidth(throttleSpinner, "30%");
            vAPanel2.add(interruptDelayLabel);
            vAPanel2.add(interruptDelaySpinner);
              vAPanel2.setCellWidth(interruptDelayLabel, "20%");
              vAPanel2.setCellWidth(interruptDelaySpinner, "30%");
         }
         else
         {
            vAPanel2.setCellWidth(throttleLabel, "20%");
              vAPanel2.setCellWidth(throttleSpinner, "70%");
         }
            hostHorizontalPanel.add(vAPanel2);
        }


        vAPanel3.setWidth("100%");
        // The 4G, 8G and 16G families and any Windows host get the login retry spinner on its own.
        // Hilda CNA, Helga CNA and Baker adapters get it at half width. All other adapters also
        // get the extended error logging checkbox in this row.
        if(AdapterSubSystemIDUtils.is4GAdapter(m_Adapter) || AdapterSubSystemIDUtils.is8GAdapter(m_Adapter) || AdapterSubSystemIDUtils.is16GAdapter(m_Adapter) || m_Host.isWindowsHost())
        {
            vAPanel3.add(loginLabel);
            vAPanel3.add(loginSpinner);
            vAPanel3.setCellWidth(loginLabel, "30%");
            vAPanel3.setCellWidth(loginSpinner, "70%");
        }
        else if(AdapterSubSystemIDUtils.isHildaCNAAdapter(m_Adapter)|| AdapterSubSystemIDUtils.isHelgaCNAAdapter(m_Adapter) || AdapterSubSystemIDUtils.isBakerFCAdapter(m_Adapter))
        {
                vAPanel3.add(loginLabel);
            vAPanel3.add(loginSpinner);
            vAPanel3.setCellWidth(loginLabel, "20%");
            vAPanel3.setCellWidth(loginSpinner, "30%");
        }
        else
        {
            vAPanel3.add(extendedCheckBox);
            vAPanel3.setCellWidth(extendedCheckBox, "45%");
            vAPanel3.add(loginLabel);
            vAPanel3.add(loginSpinner);
            vAPanel3.setCellWidth(loginLabel, "20%");
            vAPanel3.setCellWidth(loginSpinner, "30%");
        }
        hostHorizontalPanel.add(vAPanel3);


        vAPanel4.setWidth("100%");
        // The port down retry count is always shown. Adapters outside these families on the
        // non-QLC driver also get the LIP reset checkbox beside it.
        if(AdapterSubSystemIDUtils.is4GAdapter(m_Adapter) || AdapterSubSystemIDUtils.is8GAdapter(m_Adapter) || AdapterSubSystemIDUtils.is16GAdapter(m_Adapter) || AdapterSubSystemIDUtils.isHelgaCNAAdapter(m_Adapter) || AdapterSubSystemIDUtils.isBakerFCAdapter(m_Adapter))
        {
            vAPanel4.add(portLabel);
            vAPanel4.add(portSpinner);
            vAPanel4.setCellWidth(portLabel, "30%");
            vAPanel4.setCellWidth(portSpinner, "70%");
        }
        else if(SupportedVersions.isQLCDriverVersion(m_Host, m_Adapter))
        {
            vAPanel4.add(portLabel);
            vAPanel4.add(portSpinner);
            vAPanel4.setCellWidth(portLabel, "30%");
            vAPanel4.setCellWidth(portSpinner, "70%");
        }
        else
        {
            vAPanel4.add(lipCheckBox);
            vAPanel4.setCellWidth(lipCheckBox, "45%");
            vAPanel4.add(portLabel);
            vAPanel4.add(portSpinner);
            vAPanel4.setCellWidth(portLabel, "20%");
            vAPanel4.setCellWidth(portSpinner, "30%");
        }
        hostHorizontalPanel.add(vAPanel4);



        // The QLC driver variant hides the LIP full login, link down, target reset and LUNs per
        // target controls, so Save leaves those fields as stored.
        if(!SupportedVersions.isQLCDriverVersion(m_Host, m_Adapter))
        {

            vAPanel5.setWidth("100%");
            vAPanel5.add(lipFullCheckBox);
            vAPanel5.setCellWidth(lipFullCheckBox, "50%");
            vAPanel5.add(linkDownLabel);
            vAPanel5.add(linkDownSpinner);
            vAPanel5.setCellWidth(linkDownLabel, "20%");
            vAPanel5.setCellWidth(linkDownSpinner, "30%");
            hostHorizontalPanel.add(vAPanel5);


            vAPanel6.setWidth("100%");
            vAPanel6.add(targetCheckBox);
            vAPanel6.setCellWidth(targetCheckBox, "50%");
            vAPanel6.add(lunLabel);
            vAPanel6.add(lunListBox);
            vAPanel6.setCellWidth(lunLabel, "20%");
            vAPanel6.setCellWidth(lunListBox, "30%");
            hostHorizontalPanel.add(vAPanel6);

        }

        // Two error reporting checkboxes shown only on Solaris, and not with the QLC driver
        // variant.
        if(m_Host.isSolarisHost( ) && !SupportedVersions.isQLCDriverVersion(m_Host, m_Adapter))
        {
            vAPanel7.setWidth("100%");
            vAPanel7.add(databaseCheckBox);
            vAPanel7.setCellWidth(databaseCheckBox, "80%");
            hostHorizontalPanel.add(vAPanel7);

            vAPanel8.setWidth("100%");
            vAPanel8.add(databaseLoadCheckBox);
            vAPanel8.setCellWidth(databaseLoadCheckBox, "80%");
            hostHorizontalPanel.add(vAPanel8);
        }

        // The out-of-order frame checkbox writes ext.iNoLogoOnLinkDwn. It is shown only on
        // Solaris, Linux or Windows hosts whose subsystem ID is known and is 4G, 8G, 16G, 32G or
        // Helga FCoE.
        if((m_Host.isSolarisHost() || m_Host.isLinuxHost() || m_Host.isWindowsHost()) && adapterSubSystemID != null && (adapterSubSystemID.is4GHBA() || adapterSubSystemID.is8GHBA() || adapterSubSystemID.is16GHBA() || adapterSubSystemID.isHelgaFCoEHBA() || adapterSubSystemID.is32GHBA()))
        {
            vAPanel9.setWidth("100%");
            vAPanel9.add(outOfOrderFrameCheckBox);
            vAPanel9.setCellWidth(outOfOrderFrameCheckBox, "80%");
            hostHorizontalPanel.add(vAPanel9);
        }
        // The LR checkbox appears at most once and writes risc.iEnableFairness. It is shown for
        // 814x Schultz FCoE ports when checkLRVersion passes, and otherwise for 8G-only, 16G or
        // 32G adapters when checkLR2Version passes.
        if(((m_Host.isSolarisHost() || m_Host.isLinuxHost() || m_Host.isWindowsHost()) && adapterSubSystemID != null && adapterSubSystemID.isSchultzFcOEHBA() && m_Adapter.getHardwareType().indexOf(HBAConstants.getString("Adapter_Hardware_Type_814x_Full")) != -1  && SupportedAgentVersions.checkLRVersion(m_Host)))
        {
            vAPanel10.setWidth("100%");
            vAPanel10.add(enableLRCheckBox);
            vAPanel10.setCellWidth(enableLRCheckBox, "80%");
            hostHorizontalPanel.add(vAPanel10);
        }
        else if((m_Host.isSolarisHost() || m_Host.isLinuxHost() || m_Host.isWindowsHost()) && adapterSubSystemID != null && (adapterSubSystemID.is8GOnlyHBA() || adapterSubSystemID.is16GHBA() || adapterSubSystemID.is32GHBA() ) && SupportedAgentVersions.checkLR2Version(m_Host))
        {
            vAPanel10.setWidth("100%");
            vAPanel10.add(enableLRCheckBox);
            vAPanel10.setCellWidth(enableLRCheckBox, "80%");
            hostHorizontalPanel.add(vAPanel10);
        }

        mainPanel.setSpacing(8);
        mainPanel.add(m_Tp);

        m_Tp.setAnimationEnabled(true);
        m_Tp.setSize("99%", "370px");

        // columns of setting labels
        hardLoopLabel.setText(HBAConstants.getString("Hard_Loop_ID_"));


        frameSizeLabel.setText(HBAConstants.getString("Frame_Size_"));

        loopResetLabel.setText(HBAConstants.getString("Loop_Reset_Delay_"));

        enableHardLoopCheckBox.setText(HBAConstants.getString("Enable_Adapter_Hard"));



        hardLoopLabel.setTitle(HBAConstants.getString("HARD_LOOP_ID_DESC"));
        frameSizeLabel.setTitle(HBAConstants.getString("FRAME_SIZE_DESC"));
        loopResetLabel.setTitle(HBAConstants.getString("LOOP_RESET_DELAY_DESC"));
        enableHardLoopCheckBox.setTitle(HBAConstants.getString("ENABLE_HAB_PORT_HAD_LOOP_ID_DESC"));

        enableHardLoopCheckBox.addClickListener(cl);

        ///////////////// /////////////////////////////////////////////////////////////
        //// RISC specific tab
        ////////////////////////////////////////////////////////////////////////////////
        VerticalPanel riscHeaderAndContentPanel = new VerticalPanel();
        // Internet Explorer gets only a width on the general tab container; other browsers also
        // get a percentage height.
        if( DesignUtility.isInternetExplorer() )
        {
            riscHeaderAndContentPanel.setWidth("98%");
        }
        else
        {
            riscHeaderAndContentPanel.setSize("98%", "95%");
        }
        addHeaderPanel(riscHeaderAndContentPanel);
        riscHorizontalPanel.setSpacing(8);
        riscHeaderAndContentPanel.setSpacing(4);
        riscHeaderAndContentPanel.add(riscHorizontalPanel);

        riscSP.add(riscHeaderAndContentPanel);
        // Added first, so the general tab is index 0 and is the one selectTab(0) opens.
        m_Tp.add(riscSP, HBAConstants.getString("fibre_nvram_host_settings"));

        VerticalPanel hostHeaderAndContentPanel = new VerticalPanel();
            hostHeaderAndContentPanel.setSize("98%", "95%");
        addHeaderPanel(hostHeaderAndContentPanel);
        hostHorizontalPanel.setSpacing(8);
        hostHeaderAndContentPanel.setSpacing(4);
        hostHeaderAndContentPanel.add(hostHorizontalPanel);

        hostSP.add(hostHeaderAndContentPanel);
        m_Tp.add(hostSP, HBAConstants.getString("fibre_nvrame_adv_settings"));

        // The boot tab needs a known, enabled subsystem ID. It is left out on PPC Linux, on PPC
        // Mac OS X and for the QLC driver on SPARC Solaris, and in those cases the boot controls
        // stay detached.
        if (adapterSubSystemID != null && adapterSubSystemID.isEnabled() &&
            !m_Host.isLinuxPPCHost()  && (!m_Host.isMacOSXPPCHost()) && !(SupportedVersions.isQLCDriverVersion(m_Host, m_Adapter) && m_Host.isSolarisSparcHost()))
        {

            boolean bNotSupported = false;
            // 21xx and 22xx hardware on an EFI platform also gets no boot tab.
            if( isEFIsupportedPlatform() &&
               ( (m_Adapter.getHardwareType().indexOf( HBAConstants.getString("Adapter_Hardware_Type_21xx_Full") ) != -1) ||
               (m_Adapter.getHardwareType().indexOf( HBAConstants.getString("Adapter_Hardware_Type_22xx_Full") ) != -1) ) )
            {
                bNotSupported = true;
            }
            if( !bNotSupported )
            {

                VerticalPanel bootHeaderAndContentPanel = new VerticalPanel();
                    bootHeaderAndContentPanel.setSize("98%", "95%");
                addHeaderPanel(bootHeaderAndContentPanel);
                bootHorizontalPanel.setSpacing(8);
                bootHeaderAndContentPanel.setSpacing(4);
                bootHeaderAndContentPanel.add(bootHorizontalPanel);

                bootSP.add(bootHeaderAndContentPanel);
                m_Tp.add(bootSP, HBAConstants.getString("fibre_nvram_boot_settings"));
            }
        }

        m_Tp.selectTab(0);


        connectionOptionsLabel.setText(HBAConstants.getString("fibre_nvram_conn_options"));

        connectionOptionsLabel.setTitle(HBAConstants.getString("CONNECTION_OPTIONS_DESC"));


        riscHorizontalPanel.setHeight("95%");

        Label heading1 = new Label("Configure Port General Parameters");
        riscHorizontalPanel.add(heading1);
        heading1.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());

        vGPanel1.setWidth("100%");
        vGPanel1.add(connectionOptionsLabel);
        vGPanel1.add(connectionOptionsListBox);
        vGPanel1.setCellWidth(connectionOptionsLabel, "20%");
        vGPanel1.setCellWidth(connectionOptionsListBox, "80%");
        riscHorizontalPanel.add(vGPanel1);

        vGPanel2.setWidth("100%");
        // Adapters outside the 23xx, 4G, 8G, 16G, Helga CNA and Baker families that are not Fibre
        // Lite get only the frame size box. The others also get the data rate box, which is
        // otherwise left detached.
        if( ((m_Adapter.getAdapterNameString().indexOf(HBAConstants.getString("Adapter_Hardware_Type_23xx")) < 0) &&
             (!AdapterSubSystemIDUtils.is4GAdapter(m_Adapter)) &&
             (!AdapterSubSystemIDUtils.is8GAdapter(m_Adapter)) &&
             (!AdapterSubSystemIDUtils.is16GAdapter(m_Adapter)) &&
             (!AdapterSubSystemIDUtils.isHelgaCNAAdapter(m_Adapter)) &&
             (!AdapterSubSystemIDUtils.isBakerFCAdapter(m_Adapter)) &&
             !m_bFibreLite))
        {
            vGPanel2.add(frameSizeLabel);
            vGPanel2.add(frameSizeListBox);
            vGPanel2.setCellWidth( frameSizeLabel, "20%");
            vGPanel2.setCellWidth( frameSizeListBox, "80%");
        }
        else
        {
            vGPanel2.add(dataRateLabel);
            vGPanel2.add(dataRateListBox);
            vGPanel2.add(frameSizeLabel);
            vGPanel2.add(frameSizeListBox);
            vGPanel2.setCellWidth(dataRateLabel, "20%");
            vGPanel2.setCellWidth(dataRateListBox, "30%");
            vGPanel2.setCellWidth(frameSizeLabel, "20%");
            vGPanel2.setCellWidth(frameSizeListBox, "30%");

        }
        riscHorizontalPanel.add(vGPanel2);

        vGPanel3.setWidth("100%");
        vGPanel3.add(enableHardLoopCheckBox);
        riscHorizontalPanel.add(vGPanel3);



        vGPanel4.setWidth("100%");
        vGPanel4.add(hardLoopLabel);
        vGPanel4.add(hardLoopSpinner);
        vGPanel4.add(loopResetLabel);
        vGPanel4.add(loopResetSpinner);
        vGPanel4.setCellWidth(hardLoopLabel, "20%");
        vGPanel4.setCellWidth(hardLoopSpinner, "30%");
        vGPanel4.setCellWidth(loopResetLabel, "25%");
        vGPanel4.setCellWidth(loopResetSpinner, "25%");
        riscHorizontalPanel.add(vGPanel4);



        if(!m_Host.isMacOSXHost() && !m_Host.isSolarisSparcHost() && !m_Host.isLinuxPPCHost()  && !m_Host.isIA64Host())
        {

            vGPanel5.setWidth("100%");
            vGPanel5.add(enableAdapterBIOSCheckBox);
            riscHorizontalPanel.add(vGPanel5);
        }

        vGPanel6.setWidth("100%");
        vGPanel6.add(tapeSupportCheckBox);
        riscHorizontalPanel.add(vGPanel6);

        saveButton.addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent event) {
                saveButton_actionPerformed();
            }
        });

        saveButton.setText(HBAConstants.getString("Save"));
        initialButton.setText(HBAConstants.getString("fibre_nvram_initial"));
        currentButton.setText(HBAConstants.getString("Current"));
        buttonHorizontalPanel.setSize("99%", "60px");
        buttonHorizontalPanel.getElement().getStyle().setProperty("padding", "4px");
        mainPanel.add(buttonHorizontalPanel);
        sp.add(mainPanel);
        add(sp);

        buttonHorizontalPanel.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
        buttonHorizontalPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);

        buttonHorizontalPanel.add(saveButton);
        // Restore Defaults is offered only for 4G, 8G, 16G and Helga CNA adapters on non-Novell
        // live hosts.
        if(!m_Host.isNovellHost() && (AdapterSubSystemIDUtils.is4GAdapter(m_Adapter) || AdapterSubSystemIDUtils.is8GAdapter(m_Adapter) || AdapterSubSystemIDUtils.is16GAdapter(m_Adapter) || AdapterSubSystemIDUtils.isHelgaCNAAdapter(m_Adapter)) )
        {
            if(isLiveHost)
            {
                buttonHorizontalPanel.add(restoreDefaultsButton);
            }
        }

        //hide the initial and current buttons.
        initialButton.setVisible(false);
        currentButton.setVisible(false);

        // Hard loop controls are hidden on Fibre Lite and FCoE adapters; enablePanel also disables
        // them for the same adapters.
        if (m_bFibreLite || m_bFCoE)
        {
            enableHardLoopCheckBox.setVisible(false);
            hardLoopLabel.setVisible(false);
            hardLoopSpinner.setVisible(false);
        }
        else
        {
            enableHardLoopCheckBox.setVisible(true);
            hardLoopLabel.setVisible(true);
            hardLoopSpinner.setVisible(true);
        }
        // For FCoE adapters, LIP full login stays visible only on Solaris hosts.
        if ( m_bFibreLite || (m_bFCoE && !m_Host.isSolarisHost()))
        {
            lipFullCheckBox.setVisible(false);
        }
        else
        {
            lipFullCheckBox.setVisible(true);
        }
        // Loads the stored NVRAM after the layout exists and the boot placeholders are in place,
        // so setSelectedItem can find the stored entries.
        updateInformation();
        // A live panel registers with its FibreAdapter; finalize undoes this.
        if (!isLiveHost)
        {
            enablePanelControls(false);
        }
        else
        {
            ((FibreAdapter) m_Adapter).register(this);
        }
        linkDownLabel.setVisible(true);
        linkDownSpinner.setVisible(true);
        // RIO mode and interrupt delay are hidden for Fibre Lite and P3P FCoE adapters.
        if (m_bFibreLite || m_bP3PFCoE)
        {
            rioOperationListBox.setVisible(false);
            rioOperationLabel.setVisible(false);
            interruptDelaySpinner.setVisible(false);
            interruptDelayLabel.setVisible(false);
        }
        else
        {
            rioOperationListBox.setVisible(true);
            rioOperationLabel.setVisible(true);
            interruptDelaySpinner.setVisible(true);
            interruptDelayLabel.setVisible(true);
        }

        // Runs after updateInformation because several enable rules read control state, such as
        // the hard loop checkbox and the primary boot selection.
        enablePanel(isEditable);

        // Automation IDs are attached last, once every widget exists.
        attachIds();
    }

  /**
   * Dispatches a legacy ClickListener event by comparing the sender with each field in turn. A
   * sender that matches no field is ignored.
   */
  private class ControlListener implements ClickListener
  {
    public void onClick(Widget sender)
    {
      Object src = sender;
      if (src.equals(enableHardLoopCheckBox))
      {
        enableHardLoopCheckBox_actionPerformed();
      }
      else if (src.equals(restoreDefaultsButton))
      {
        restoreDefaultsButton_actionPerformed();
      }
      else if (src.equals(initialButton))
      {
        initialButton_actionPerformed();
      }
      else if (src.equals(rioOperationListBox))
      {
        rioOperationListBox_itemStateChanged();
      }
      else if (src.equals(connectionOptionsListBox))
      {
        connectionOptionsListBox_actionPerformed();
      }
      else if (src.equals(dataRateListBox))
      {
        dataRateListBox_actionPerformed();
      }
      else if (src.equals(currentButton))
      {
        currentButton_actionPerformed();
      }
      else if (src.equals(primaryBootDeviceListBox))
      {
        primaryBootDeviceListBox_itemStateChanged();
      }
      else if (src.equals(alt1BootDeviceListBox))
      {
        alt1BootDeviceListBox_itemStateChanged();
      }
      else if (src.equals(alt2BootDeviceListBox))
      {
        alt2BootDeviceListBox_itemStateChanged();
      }
      else if (src.equals(alt3BootDeviceListBox))
      {
        alt3BootDeviceListBox_itemStateChanged();
      }
    }
  }

  /**
   * Enables or disables every setting control at once and folds in the adapter restrictions, so a
   * later call with true re-applies those restrictions instead of enabling everything. It is
   * called with false while a request is in flight, and with true from the callbacks and from
   * update.
   */
  private void enablePanel(boolean enable)
  {
    restoreDefaultsButton
        .setEnabled(enable && !m_bFibreLite);
    // The hard loop spinner also follows its checkbox, which is why this must run after the
    // checkbox has been loaded.
    hardLoopSpinner
        .setEnabled(enable && !m_bFibreLite && !m_bFCoE && enableHardLoopCheckBox.isChecked());
    frameSizeListBox.setEnabled(enable && !m_bFibreLite);
    loopResetSpinner.setEnabled(enable && !m_bFibreLite);
    linkDownSpinner.setEnabled(enable && !m_bFibreLite);
    enableHardLoopCheckBox.setEnabled(enable && !m_bFibreLite && !m_bFCoE);
    enableAdapterBIOSCheckBox.setEnabled(enable);
    // P3P FCoE adapters may change the execution throttle only on Solaris hosts.
    throttleSpinner.setEnabled(enable && !m_bFibreLite && (!m_bP3PFCoE || m_Host.isSolarisHost()));
    loginSpinner.setEnabled(enable && !m_bFibreLite);
    iocbSpinner.setEnabled(enable && !m_bFibreLite);
    portSpinner.setEnabled(enable && !m_bFibreLite);
    addressingCheckBox.setEnabled(enable && !m_bFibreLite);
    extendedCheckBox.setEnabled(enable);
    databaseCheckBox.setEnabled(enable && !m_bFibreLite);
    databaseLoadCheckBox.setEnabled(enable && !m_bFibreLite);
    fastCheckBox.setEnabled(enable && !m_bFibreLite);
    lipFullCheckBox.setEnabled(enable && !m_bFibreLite);
    lipCheckBox.setEnabled(enable && !m_bFibreLite);
    driversCheckBox.setEnabled(enable && !m_bFibreLite);
    targetCheckBox.setEnabled(enable && !m_bFibreLite);
    lunListBox.setEnabled(enable && !m_bFibreLite);
    saveButton.setEnabled(enable);
    initialButton.setEnabled(enable);
    currentButton.setEnabled(enable);
    extendedControlCheckBox.setEnabled(enable);
    selectableBootCheckBox.setEnabled(enable);
    // The EFI selectable checkboxes need a real boot device, meaning any selection other than the
    // placeholder at index 0.
    selectableLoginCheckBox.setEnabled(enable  && primaryBootDeviceListBox.getSelectedIndex() != 0);
    selectiveLUNCheckBox.setEnabled(enable && primaryBootDeviceListBox.getSelectedIndex() != 0);
    primaryBootDeviceListBox.setEnabled(enable);
    alt1BootDeviceListBox.setEnabled(enable);
    alt2BootDeviceListBox.setEnabled(enable);
    alt3BootDeviceListBox.setEnabled(enable);
    primaryLUNListBox.setEnabled(enable);
    alt1LUNListBox.setEnabled(enable);
    alt2LUNListBox.setEnabled(enable);
    alt3LUNListBox.setEnabled(enable);
    targetIDjCombo.setEnabled(enable);
    // The RIO, connection, timer, extended feature and data rate controls follow their own adapter
    // rules in setExtendedEnabled.
    setExtendedEnabled(enable);
  }

  // Parses a dash-separated WWN of eight hex bytes into one char per byte.
  public static char[] getBootDevicePackedWWN(String WWNString)
  {
    // Expects exactly eight hex byte tokens separated by dashes: 01-02-03-04-05-06-07-08 becomes
    // the chars 1 through 8, and a token FF becomes 255. Fewer tokens make nextToken throw
    // NoSuchElementException, and a non-hex token makes parseInt throw NumberFormatException.
    // Tokens after the eighth are ignored.
    char[] packedWWN = new char[8];
    
    String delims = "-";
    
    StringTokenizer st = new StringTokenizer(WWNString, delims);
    for (int i = 0; i < 8; i++)
    {
      String digit = st.nextToken(delims);
      packedWWN[i] = (char)Integer.parseInt(digit, 16);
    }
    return packedWWN;
  }

  /**
   * Looks up the subsystem ID entry for the adapter; an adapter with no entry counts as not Fibre
   * Lite. The Typhoon, Schultz FCoE, P3P FCoE and FCoE tests below follow the same pattern of
   * lookup, then flag.
   */
  public boolean isFibreLiteAdapter(Adapter adapter)
  {
    boolean bFibreLite = false;    
    AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs
        .findAdapterSubSystemID(adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());
    if (adapterSubSystemID != null)
    {
      if (adapterSubSystemID.isFibreLiteAdapter())
      {
        bFibreLite = true;
      }
    }
    return bFibreLite;
  }

  public boolean isTyphoonAdapter(Adapter adapter)
  {
    boolean bTyphoon = false;    
    AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs
        .findAdapterSubSystemID(adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());
    if (adapterSubSystemID != null)
    {
      if (adapterSubSystemID.isTyphoonAdapter())
      {
        bTyphoon = true;
      }
    }
    return bTyphoon;
  }

  /**
   * P3P FCoE adapters also count as Schultz FCoE here. That adds the fibre_nvram_5 rate to their
   * data rate list and gives them the fixed data rate position 4.
   */
  public boolean isSchultzFCoEAdapter(Adapter adapter)
  {
    boolean bSchultzFCoE = false;    
    AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs
        .findAdapterSubSystemID(adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());
    if (adapterSubSystemID != null)
    {
      if (adapterSubSystemID.isSchultzFcOEHBA() || adapterSubSystemID.isP3PFcOEHBA())
      {
        bSchultzFCoE = true;
      }
    }
    return bSchultzFCoE;
  }

  public boolean isP3PFCoEAdapter(Adapter adapter)
  {
    boolean bP3PFCoE = false;    
    AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs
        .findAdapterSubSystemID(adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());
    if (adapterSubSystemID != null)
    {
      if (adapterSubSystemID.isP3PFcOEHBA())
      {
        bP3PFCoE = true;
      }
    }
    return bP3PFCoE;
  }

  /**
   * Passing any of the four FCoE-style subsystem tests makes the adapter FCoE. That hides the hard
   * loop controls and fixes the connection and data rate positions.
   */
  public boolean isFCoEAdapter(Adapter adapter)
  {
    boolean bFCoE = false;    
    AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs
        .findAdapterSubSystemID(adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());
    if (adapterSubSystemID != null)
    {
      if (adapterSubSystemID.isFcOEHBA() 
          || adapterSubSystemID.isSchultzFcOEHBA()
          || adapterSubSystemID.isP3PFcOEHBA()
          || adapterSubSystemID.is16GCNAOnlyHBA())
      {
        bFCoE = true;
      }
    }
    return bFCoE;
  }

  private void enablePanelControls(boolean enable)
  {


  }
  /**
   * Does a case-insensitive linear search of the item texts. The list boxes use it so they do not
   * add duplicate port names or LUNs.
   */
  private boolean checkExists(ListBox bootDeviceListBox, String WWPNString)
  {
    int iCount = bootDeviceListBox.getItemCount();
    
    String existingWWPNString = "";
    boolean bExists = false;
    for (int i=0;i<iCount;i++)
    {
      existingWWPNString = bootDeviceListBox.getItemText(i);
      if (existingWWPNString.equalsIgnoreCase(WWPNString))
      {
        bExists = true;
        break;
      }
    }
    return bExists;
  }

	/**
	 * Fills the list boxes and sets every control from the adapter's current NVRAM. It adds items
	 * each time it runs, so it belongs to construction, while update only changes selections. With
	 * a null record only the fixed lists and the RIO handler are set up, and the connection and
	 * data rate boxes stay empty.
	 */
	public void updateInformation() {
		FibreNVRAM nvram = ((FibreAdapter) m_Adapter).getNVRAM();
		m_NVRAM = nvram;

		frameSizeListBox.addItem(HBAConstants.getString("512"));
		frameSizeListBox.addItem(HBAConstants.getString("1024"));
		frameSizeListBox.addItem(HBAConstants.getString("2048"));

		lunListBox.addItem(HBAConstants.getString("0"));
		lunListBox.addItem(HBAConstants.getString("8"));
		lunListBox.addItem(HBAConstants.getString("16"));
		lunListBox.addItem(HBAConstants.getString("32"));
		lunListBox.addItem(HBAConstants.getString("64"));
		lunListBox.addItem(HBAConstants.getString("128"));
		lunListBox.addItem(HBAConstants.getString("256"));

		rioOperationListBox.addChangeHandler(new  ChangeHandler() {
			@Override
			public void onChange(final ChangeEvent event) {
				rioOperationListBox_itemStateChanged();
			}
		});

		// The order of these three entries is the position mapping that setRioOperationMode and
		// Save use: no multiplier, mode 5, mode 6.
		rioOperationListBox.addItem(HBAConstants.getString("fibre_nvram_0_no_mul"));
		rioOperationListBox.addItem(HBAConstants.getString("fibre_nvram_5_mul"));
		rioOperationListBox.addItem(HBAConstants.getString("fibre_nvram_6_mul"));

		if (nvram != null) {
			// The connection and data rate boxes are built from the record, so the fixed positions
			// for Fibre Lite and FCoE are applied while the boxes are filled.
			buildConnectionOptionsSelectionBox(nvram);
			buildDataRateSelectionBox(nvram);

			// Both the text box and the spinner value are set. Save reads the text box, so the two
			// must agree.
			hardLoopSpinner.getTextBox().setText(Integer.toString(nvram.risc.iAdapterHardLoopID));
			hardLoopSpinner.getSpinner().setValue(nvram.risc.iAdapterHardLoopID, true);
			// Fibre Lite adapters always show 2048, whatever frame length is stored.
			if (!m_bFibreLite)
				setSelectedItem(frameSizeListBox, Integer.toString(nvram.risc.iMaxFrameLength));
			else
				setSelectedItem(frameSizeListBox, HBAConstants.getString("2048"));

			setSelectedItem(lunListBox, Integer.toString(nvram.host.iMaxLunsPerTarget));

			loopResetSpinner.getTextBox().setText(Integer.toString(nvram.host.iResetDelay));
			loopResetSpinner.getSpinner().setValue(nvram.host.iResetDelay, true);

			valAndSetCheckBox(nvram.risc.iEnableHardLoopID, 1, enableHardLoopCheckBox);
			// The NVRAM stores a disable flag while the box reads as enable, so eval false inverts
			// it: a stored 1 leaves the box unchecked.
			valAndSetCheckBox(nvram.host.iDisableBios, 1, false, enableAdapterBIOSCheckBox);

			throttleSpinner.getTextBox().setText(Integer.toString(nvram.risc.iExecutionThrottle));
			throttleSpinner.getSpinner().setValue(nvram.risc.iExecutionThrottle, true);

			loginSpinner.getTextBox().setText(Integer.toString(nvram.risc.iRetryCount));
			loginSpinner.getSpinner().setValue(nvram.risc.iRetryCount, true);

			iocbSpinner.getTextBox().setText(Integer.toString(nvram.risc.iMaxIocbAllocation));
			iocbSpinner.getSpinner().setValue(nvram.risc.iMaxIocbAllocation, true);
			
			portSpinner.getTextBox().setText(Integer.toString(nvram.host.iPortDownRetryCount));
			portSpinner.getSpinner().setValue(nvram.host.iPortDownRetryCount, true);
			linkDownSpinner.getTextBox().setText(Integer.toString(nvram.ext.iReserved));
			linkDownSpinner.getSpinner().setValue(nvram.ext.iReserved, true);
			
			valAndSetCheckBox(nvram.host.iEnable64BitAddressing, 1, addressingCheckBox);
			valAndSetCheckBox(nvram.host.iEnableExtendedLogging, 1, extendedCheckBox);
			valAndSetCheckBox(nvram.host.iEnableDatabaseUpdates, 1, databaseCheckBox);
			// Passing 0 with eval false checks the box for any non-zero stored value.
			valAndSetCheckBox(nvram.host.iDisableDatabaseLoad, 0, false, databaseLoadCheckBox);

			valAndSetCheckBox(nvram.risc.iEnableFastPosting, 1, fastCheckBox);
			valAndSetCheckBox(nvram.host.iEnableLipFullLogin, 1, lipFullCheckBox);
			// Checked when the disable field holds anything but 1; Save writes 0 when the box is
			// checked.
			valAndSetCheckBox(nvram.host.iDisableRiscCodeLoad, 1, false, driversCheckBox);
			valAndSetCheckBox(nvram.host.iEnableTargetReset, 1, targetCheckBox);
			valAndSetCheckBox(nvram.host.iEnableLipReset, 1, lipCheckBox);

			setRioOperationMode(nvram.ext.iTimerOperationMode);

			// Masked to 0 to 255 before display, matching the masking in update and in Save.
			int timerValue = 0xff & nvram.ext.cRespAccumulationTimer;
			responseTimerSpinner.getTextBox().setText(Integer.toString(timerValue));
			responseTimerSpinner.getSpinner().setValue(timerValue, true);

			int delayValue = 0xff & nvram.ext.cIntrDelayTimer;
			interruptDelaySpinner.getTextBox().setText(Integer.toString(delayValue));
			interruptDelaySpinner.getSpinner().setValue(delayValue, true);

			valAndSetCheckBox(nvram.risc.iExpandedIFWCB, 1, extendedControlCheckBox);
			valAndSetCheckBox(nvram.ext.iLIHAFailGoNonPart, 1, nonParticipatingCheckBox);
			valAndSetCheckBox(nvram.ext.iEnableClass2, 1, class2ServiceCheckBox);
			valAndSetCheckBox(nvram.ext.iEnableACK0, 1, ack0CheckBox);
			valAndSetCheckBox(nvram.ext.iEnableFCTape, 1, tapeSupportCheckBox);
			valAndSetCheckBox(nvram.ext.iEnableFCConfirm, 1, confirmCheckBox);
			valAndSetCheckBox(nvram.ext.iEnableCRN, 1, commandReferenceCheckBox);
			valAndSetCheckBox(nvram.ext.iEnableReadXferRdy, 1, readTransferCheckBox);
			valAndSetCheckBox(nvram.ext.iNoLogoOnLinkDwn, 1, outOfOrderFrameCheckBox);
			valAndSetCheckBox(nvram.risc.iEnableFairness, 1, enableLRCheckBox);
			// On EFI platforms ext.acReserved[1] drives the selective LUN box; on other hosts that
			// byte is read below as the alternate 1 LUN.
			if (isEFIsupportedPlatform()) {
				valAndSetCheckBox(nvram.host.iEnableSelectableBoot, 1, selectableLoginCheckBox);
				valAndSetCheckBox(nvram.ext.acReserved[1] & 0xff, 1, selectiveLUNCheckBox);
			}
			else
				valAndSetCheckBox(nvram.host.iEnableSelectableBoot, 1, selectableBootCheckBox);
			
			boolean bDeviceFound = false;
			boolean bAlt1DeviceFound = false;
			boolean bAlt2DeviceFound = false;
			boolean bAlt3DeviceFound = false;
			
			// The stored boot port names are read from the adapter's NVRAM through the Device
			// helpers, and the boot LUNs from the low bytes of ext.acReserved[0] through [3].
			String currentPrimaryBootDeviceWWPN = Device.getBootDevicePrimaryPortName(((FibreAdapter) m_Adapter).getNVRAM());
			int iCurrentPrimaryLUN = nvram.ext.acReserved[0] & 0xff;
			String currentAlt1BootDeviceWWPN = Device.getBootDeviceAltxPortName(1, ((FibreAdapter) m_Adapter).getNVRAM());	
			int iCurrentAlt1LUN = nvram.ext.acReserved[1] & 0xff;
			String currentAlt2BootDeviceWWPN = Device.getBootDeviceAltxPortName(2, ((FibreAdapter) m_Adapter).getNVRAM());	
			int iCurrentAlt2LUN = nvram.ext.acReserved[2] & 0xff;
			String currentAlt3BootDeviceWWPN = Device.getBootDeviceAltxPortName(3, ((FibreAdapter) m_Adapter).getNVRAM());	
			int iCurrentAlt3LUN = nvram.ext.acReserved[3] & 0xff;
			Device selectedDevice = null;	
			Device selectedAlt1Device = null;
			Device selectedAlt2Device = null;
			Device selectedAlt3Device = null;
	
			// Every device is added to all four boot boxes without duplicates. A device that
			// matches a stored name also records which role it fills, so its LUN list can be used
			// later.
			Device devices[] = m_Adapter.getDeviceList();
			targetIDjCombo.setSelectedIndex(0);

			if (devices != null) {
				for (int i = 0; i < devices.length; i++) {
					Device device = devices[i];
					if (device.getPortName().equalsIgnoreCase(currentPrimaryBootDeviceWWPN)) {
						MainEntryPoint.getService().traceAt(
								400,
								"Found Target WWPN for Boot Device Selection:  " + device.getPortName()
										+ ".", callBackTrace);
						bDeviceFound = true;
						selectedDevice = device;
						// A negative boot target ID means none was recorded, so the device's
						// current target ID is used instead.
						int targetID = device.getBootDeviceTargetID();
						if (targetID < 0)
							targetID = device.getTargetID();
						
						removeAllItems(targetIDjCombo);
						// Solaris hosts offer 2048 target IDs and other hosts 256.
						int iTarget = 256;
						if (m_Host.isSolarisHost())
							iTarget = 2048;

						// Rebuilds the target ID list around this device. The stored ID is then
						// selected by its text, not by the index that addUnboundDevice returns.
						addUnboundDevice(iTarget, device, targetID);
						setSelectedItem(targetIDjCombo, Integer
								.toString(targetID));
						checkAndAddItemListBox(primaryBootDeviceListBox, device.getPortName());
						checkAndAddItemListBox(alt1BootDeviceListBox, device.getPortName());
						checkAndAddItemListBox(alt2BootDeviceListBox, device.getPortName());
						checkAndAddItemListBox(alt3BootDeviceListBox, device.getPortName());
					} else if (device.getPortName().equalsIgnoreCase(currentAlt1BootDeviceWWPN)) {	
						MainEntryPoint.getService().traceAt(400, "Found Target WWPN for Alt1 Boot Device Selection:  " + device.getPortName() + ".", callBackTrace);		
						bAlt1DeviceFound = true;
						selectedAlt1Device = device;	
						checkAndAddItemListBox(primaryBootDeviceListBox, device.getPortName());
						checkAndAddItemListBox(alt1BootDeviceListBox, device.getPortName());
						checkAndAddItemListBox(alt2BootDeviceListBox, device.getPortName());
						checkAndAddItemListBox(alt3BootDeviceListBox, device.getPortName());
					} 
					if (device.getPortName().equalsIgnoreCase(currentAlt2BootDeviceWWPN)) {	
						MainEntryPoint.getService().traceAt(400, "Found Target WWPN for Alt2 Boot Device Selection:  " + device.getPortName() + ".", callBackTrace);		
						bAlt2DeviceFound = true;
						selectedAlt2Device = device;	
						checkAndAddItemListBox(primaryBootDeviceListBox, device.getPortName());
						checkAndAddItemListBox(alt1BootDeviceListBox, device.getPortName());
						checkAndAddItemListBox(alt2BootDeviceListBox, device.getPortName());
						checkAndAddItemListBox(alt3BootDeviceListBox, device.getPortName());
					}
					if (device.getPortName().equalsIgnoreCase(currentAlt3BootDeviceWWPN)) {	
						MainEntryPoint.getService().traceAt(400, "Found Target WWPN for Alt3 Boot Device Selection:  " + device.getPortName() + ".", callBackTrace);		
						bAlt3DeviceFound = true;
						selectedAlt3Device = device;	
						checkAndAddItemListBox(primaryBootDeviceListBox, device.getPortName());
						checkAndAddItemListBox(alt1BootDeviceListBox, device.getPortName());
						checkAndAddItemListBox(alt2BootDeviceListBox, device.getPortName());
						checkAndAddItemListBox(alt3BootDeviceListBox, device.getPortName());
					} else {
						boolean bFailoverEnabled = true;
						bFailoverEnabled = false;
						if (bFailoverEnabled)
							bFailoverEnabled = false;
						
						if (!bFailoverEnabled || (bFailoverEnabled && device.isVisible())) {
							checkAndAddItemListBox(primaryBootDeviceListBox, device.getPortName());
							checkAndAddItemListBox(alt1BootDeviceListBox, device.getPortName());
							checkAndAddItemListBox(alt2BootDeviceListBox, device.getPortName());
							checkAndAddItemListBox(alt3BootDeviceListBox, device.getPortName());
						}
					}
				}	// end for
			} // end if (devices != null)
			
			
			// A stored primary name that is not among the discovered devices is still listed,
			// unless it equals the zero name, so the stored setting stays selectable; a non-zero
			// stored LUN is kept the same way. The EFI checkboxes are cleared and disabled because
			// no real device is chosen.
			if (!bDeviceFound) {
				valAndAddItemListBox(currentPrimaryBootDeviceWWPN, "00-00-00-00-00-00-00-00", false, primaryBootDeviceListBox);
				// if LUN is not 0 then add to list
				if (iCurrentPrimaryLUN != 0) {
					String lunString = new Integer(iCurrentPrimaryLUN).toString();
					checkAndAddItemListBox(primaryLUNListBox, lunString);
				}
				if (isEFIsupportedPlatform()) {
					selectableLoginCheckBox.setEnabled(false);
					selectiveLUNCheckBox.setEnabled(false);
					
					selectableLoginCheckBox.setChecked(false);
					selectiveLUNCheckBox.setChecked(false);
				}
			} else {
				// A found device's reported LUNs fill the primary LUN box, and the EFI checkboxes
				// become available if the device reports any LUNs.
				Object[] luns = selectedDevice.getLUNList();
				buildLUNListBox(luns, primaryLUNListBox,iCurrentPrimaryLUN);
				if (luns.length > 0)
					if (isEFIsupportedPlatform()) {
						selectableLoginCheckBox.setEnabled(true);
						selectiveLUNCheckBox.setEnabled(true);
					}
			}
			// Each call adds its alternate's stored name, or its LUN list, to all three alternate
			// boxes, so every alternate box can offer each stored alternate.
			buildBootDeviceLunSelectionBoxes(bAlt1DeviceFound, selectedAlt1Device, currentAlt1BootDeviceWWPN, iCurrentAlt1LUN);
			buildBootDeviceLunSelectionBoxes(bAlt2DeviceFound, selectedAlt2Device, currentAlt2BootDeviceWWPN, iCurrentAlt2LUN);
			buildBootDeviceLunSelectionBoxes(bAlt3DeviceFound, selectedAlt3Device, currentAlt3BootDeviceWWPN, iCurrentAlt3LUN);
			
			// Selections are made only after all boxes are filled; setSelectedItem leaves the
			// current selection alone when the text is missing.
			setSelectedItem(primaryBootDeviceListBox, currentPrimaryBootDeviceWWPN);
			setSelectedItem(primaryLUNListBox, new Integer(iCurrentPrimaryLUN).toString());
			setSelectedItem(alt1BootDeviceListBox, currentAlt1BootDeviceWWPN);
			setSelectedItem(alt1LUNListBox, new Integer(iCurrentAlt1LUN).toString());
			setSelectedItem(alt2BootDeviceListBox, currentAlt2BootDeviceWWPN);
			setSelectedItem(alt2LUNListBox, new Integer(iCurrentAlt2LUN).toString());
			setSelectedItem(alt3BootDeviceListBox, currentAlt3BootDeviceWWPN);
			setSelectedItem(alt3LUNListBox, new Integer(iCurrentAlt3LUN).toString());
		}
	}

	
	/**
	 * Asks the host for the adapter's option ROM. callbackGetOptionROMEx extracts the NVRAM
	 * defaults from it and sends them through updateNVRAMButtonEx, and the panel stays disabled
	 * until one of those steps re-enables it.
	 */
	void restoreDefaultsButton_actionPerformed() {
		MainEntryPoint.getService().traceAt(900, "in restoreDefaultsButton_actionPerformed()",	callBackTrace);
		OptionROMRequest tRequest = new OptionROMRequest();
 
		tRequest.iAdapter = m_Adapter.getAdapterNumber();
		
		AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs
			.findAdapterSubSystemID(	m_Adapter.getSubSystemDeviceID(),
										m_Adapter.getSubSystemVendorID() );
	                        
		// 16G CNA-only and Helga FCoE adapters use the request flags 0x02 | 0xA0, which is 0xA2.
		// Every other adapter uses 0x02 | 0x04 | 0x01, which is 0x07.
		if( adapterSubSystemID != null && ( adapterSubSystemID.is16GCNAOnlyHBA() ||
				                            adapterSubSystemID.isHelgaFCoEHBA() ) ){
			tRequest.iReserved = ( 0x02 | 0xA0 );
		}
		else{
			tRequest.iReserved = ( 0x02 | 0x04 | 0x01 );
		}

		MainEntryPoint.getService().GetOptionROMEx(m_Host.getHostName(), tRequest, callbackGetOptionROMEx);
		
		// The panel is disabled right after the asynchronous call is made. The reply arrives
		// later, and its handlers re-enable the panel when they stop without sending anything.
		enablePanel(false);
	}

	/**
	 * Carries a structured NVRAM record and its callback, so the request can be issued at once or
	 * handed to PasswordDialog. cleanUp re-enables this panel.
	 */
	private class FibreNVRAMIssueRequest implements IssueRequest,RestorePanel {
		FibreNVRAM m_Nvram = null;
		AsyncCallback m_Async = null;

		FibreNVRAMIssueRequest( FibreNVRAM nvram, AsyncCallback async )
		{
			m_Nvram = nvram;
			m_Async = async;
		}
		public void issueRequest()
		{
                    MainEntryPoint.getService().SetNVRAM(m_Host.getHostName(),m_Nvram,m_Async);
		}
		public void cleanUp()
		{
	            FibreNVRAMTabPanel.this.enablePanel(true);
		}
	}

    /**
     * Builds a new FibreNVRAM from the controls and compares each value with the adapter's current
     * record, so ChangeMonitor knows whether anything differs. It then sends the record or tells
     * the user there is nothing to save. Detached controls keep the stored value, and fields with
     * no control in this panel keep whatever a new FibreNVRAM holds.
     */
    void saveButton_actionPerformed()
	{
		ChangeMonitor		change = new ChangeMonitor();
		FibreNVRAM          tmpNVRAM = new FibreNVRAM();
		FibreNVRAM          nvram    = ((FibreAdapter)m_Adapter).getNVRAM();
        
		//
		// "nvram" is the current NVRAM information.
		// "tmpNVRAM" is the updated NVRAM information.
		//

        tmpNVRAM.risc.iAdapterHardLoopID    = valAndSet(nvram.risc.iAdapterHardLoopID,      Integer.parseInt(hardLoopSpinner.getTextBox().getText()),   change, hardLoopSpinner);
        // Parses the selected entry text as an integer; for an empty box getSelectedItem yields
        // "0".
        tmpNVRAM.risc.iMaxFrameLength       = valAndSet(nvram.risc.iMaxFrameLength,     Integer.parseInt(getSelectedItem(frameSizeListBox)),    change, frameSizeListBox);
        tmpNVRAM.host.iMaxLunsPerTarget     = valAndSet(nvram.host.iMaxLunsPerTarget,   Integer.parseInt(getSelectedItem(lunListBox)),         change, lunListBox);
        tmpNVRAM.host.iResetDelay           = valAndSet(nvram.host.iResetDelay,     Integer.parseInt(loopResetSpinner.getTextBox().getText()),  change, loopResetSpinner);
        tmpNVRAM.risc.iEnableHardLoopID		= valAndSet( nvram.risc.iEnableHardLoopID,	enableHardLoopCheckBox.getValue(),	1, 0, change, enableHardLoopCheckBox );
        // evalTrue 0 and evalFalse 1 turn the enable checkbox into the stored disable flag.
        tmpNVRAM.host.iDisableBios			= valAndSet( nvram.host.iDisableBios,		enableAdapterBIOSCheckBox.getValue(),	0, 1, change, enableAdapterBIOSCheckBox );
        tmpNVRAM.risc.iExecutionThrottle    = valAndSet( nvram.risc.iExecutionThrottle,	Integer.parseInt(throttleSpinner.getTextBox().getText()), change, throttleSpinner );
        tmpNVRAM.risc.iRetryCount           = valAndSet( nvram.risc.iRetryCount, Integer.parseInt(loginSpinner.getTextBox().getText()),	change, loginSpinner );
        tmpNVRAM.risc.iMaxIocbAllocation    = valAndSet( nvram.risc.iMaxIocbAllocation,	Integer.parseInt(iocbSpinner.getTextBox().getText()), change, iocbSpinner );
        tmpNVRAM.host.iPortDownRetryCount   = valAndSet( nvram.host.iPortDownRetryCount,	Integer.parseInt(portSpinner.getTextBox().getText()), change, portSpinner );
        tmpNVRAM.host.iEnable64BitAddressing	= valAndSet( nvram.host.iEnable64BitAddressing,		addressingCheckBox.getValue(),	1, 0, change, addressingCheckBox );
        tmpNVRAM.host.iEnableExtendedLogging	= valAndSet( nvram.host.iEnableExtendedLogging,		extendedCheckBox.getValue(),		1, 0, change, extendedCheckBox );
        tmpNVRAM.host.iEnableDatabaseUpdates	= valAndSet( nvram.host.iEnableDatabaseUpdates,		databaseCheckBox.getValue(),	    1, 0, change, databaseCheckBox );
        tmpNVRAM.host.iDisableDatabaseLoad		= valAndSet( nvram.host.iDisableDatabaseLoad,		databaseLoadCheckBox.getValue(),		1, 0, change, databaseLoadCheckBox );
        tmpNVRAM.risc.iEnableFastPosting		= valAndSet( nvram.risc.iEnableFastPosting,			fastCheckBox.getValue(),		1, 0, change, fastCheckBox );
        tmpNVRAM.host.iEnableLipFullLogin		= valAndSet( nvram.host.iEnableLipFullLogin,		lipFullCheckBox.getValue(),		1, 0, change, lipFullCheckBox );
        tmpNVRAM.host.iDisableRiscCodeLoad		= valAndSet( nvram.host.iDisableRiscCodeLoad,		driversCheckBox.getValue(),		0, 1, change, driversCheckBox );
        tmpNVRAM.host.iEnableTargetReset		= valAndSet( nvram.host.iEnableTargetReset,			targetCheckBox.getValue(),		1, 0, change, targetCheckBox );
        tmpNVRAM.host.iEnableLipReset			= valAndSet( nvram.host.iEnableLipReset,			lipCheckBox.getValue(),		    1, 0, change, lipCheckBox );
        
        // Converts the list position back to a stored mode: 1 becomes 5, 2 becomes 6 and anything
        // else 0. A stored mode outside 0, 5 and 6, which is shown at position 0, is therefore
        // written as 0.
        int iIndex = rioOperationListBox.getSelectedIndex();
        if( iIndex ==  1 ) {
            // convert [ 1 --> 5 ]
            iIndex = 5;
        } else if( iIndex == 2 ) {
            iIndex = 6;
        } else {
            iIndex = 0;
        }
        
        tmpNVRAM.ext.iTimerOperationMode = valAndSet( nvram.ext.iTimerOperationMode, iIndex, change, rioOperationListBox );
        
        // valConnectionOptions compares the list position with the stored mode, allowing for the
        // fixed positions on Fibre Lite and FCoE adapters.
        tmpNVRAM.ext.iP2P					= valConnectionOptions( nvram.ext.iP2P,	connectionOptionsListBox.getSelectedIndex(), change );
        // valDataRateListBox turns the list position into a stored rate through DataRateMapper,
        // unless the adapter has a fixed rate position.
        tmpNVRAM.ext.iDataRate				= valDataRateListBox( nvram.ext.iDataRate, dataRateListBox.getSelectedIndex(), change );
        tmpNVRAM.ext.cRespAccumulationTimer	= (char)valAndSet( nvram.ext.cRespAccumulationTimer, Integer.parseInt(responseTimerSpinner.getTextBox().getText()), change, responseTimerSpinner );
        // The stored delay is masked to eight bits before the comparison, so it matches the
        // spinner's 0 to 255 range.
        int delayValue = (0xff & nvram.ext.cIntrDelayTimer);
        tmpNVRAM.ext.cIntrDelayTimer		= (char)valAndSet( delayValue, Integer.parseInt(interruptDelaySpinner.getTextBox().getText()), change, interruptDelaySpinner );
        // The link down spinner is saved into ext.iReserved as a char.
        tmpNVRAM.ext.iReserved				= (char)valAndSet( nvram.ext.iReserved, Integer.parseInt(linkDownSpinner.getTextBox().getText()), change, linkDownSpinner );
        tmpNVRAM.risc.iExpandedIFWCB		= valAndSet( nvram.risc.iExpandedIFWCB,	extendedControlCheckBox.getValue(),			1, 0, change, extendedControlCheckBox );
        
        tmpNVRAM.ext.iLIHAFailGoNonPart		= valAndSet( nvram.ext.iLIHAFailGoNonPart, nonParticipatingCheckBox.getValue(), 1, 0, change, nonParticipatingCheckBox );
        tmpNVRAM.ext.iEnableClass2			= valAndSet( nvram.ext.iEnableClass2, class2ServiceCheckBox.getValue(), 1, 0, change, class2ServiceCheckBox );
        tmpNVRAM.ext.iEnableACK0				= valAndSet( nvram.ext.iEnableACK0, ack0CheckBox.getValue(), 1, 0, change, ack0CheckBox );
        // FC tape is compared by hand instead of with valAndSet, so it has no attached check and
        // no guard for stored values other than 0 and 1. The checkbox is always placed on the
        // general tab.
        tmpNVRAM.ext.iEnableFCTape = nvram.ext.iEnableFCTape;
        if( tapeSupportCheckBox.getValue() ) {
        	if( nvram.ext.iEnableFCTape != 1 ) { 
        		change.setChanged( true );
        		tmpNVRAM.ext.iEnableFCTape = 1; 
        	}
        } else {
        	if( nvram.ext.iEnableFCTape != 0 ) { 
        		change.setChanged( true );
        		tmpNVRAM.ext.iEnableFCTape = 0;
        	}
        }
        tmpNVRAM.ext.iEnableFCConfirm = nvram.ext.iEnableFCTape;
        if( tapeSupportCheckBox.getValue() ) {
        	if( nvram.ext.iEnableFCConfirm != 1 ) { 
        		tmpNVRAM.ext.iEnableFCConfirm = 1; 
        	}
        } else {
        	if( nvram.ext.iEnableFCConfirm != 0 ) { 
        		tmpNVRAM.ext.iEnableFCConfirm = 0;
        	}
        }
        tmpNVRAM.ext.iEnableCRN				= valAndSet( nvram.ext.iEnableCRN, commandReferenceCheckBox.getValue(), 1, 0, change, commandReferenceCheckBox );
        tmpNVRAM.ext.iEnableReadXferRdy		= valAndSet( nvram.ext.iEnableReadXferRdy, readTransferCheckBox.getValue(), 1, 0, change, readTransferCheckBox );
        tmpNVRAM.ext.iNoLogoOnLinkDwn		= valAndSet( nvram.ext.iNoLogoOnLinkDwn, outOfOrderFrameCheckBox.getValue(), 1, 0, change, outOfOrderFrameCheckBox );
        tmpNVRAM.risc.iEnableFairness		= valAndSet( nvram.risc.iEnableFairness, enableLRCheckBox.getValue(), 1, 0, change, enableLRCheckBox );
        
        // On EFI platforms the login and selective LUN checkboxes are saved in place of the
        // selectable boot checkbox.
        if( isEFIsupportedPlatform() ) {
        	tmpNVRAM.host.iEnableSelectableBoot	= valAndSet( nvram.host.iEnableSelectableBoot, selectableLoginCheckBox.getValue(), 1, 0, change, selectableLoginCheckBox );
    		tmpNVRAM.ext.acReserved[1] = (char)valAndSet( nvram.ext.acReserved[1] & 0xFF, selectiveLUNCheckBox.getValue(), 1, 0, change, selectiveLUNCheckBox );
        } else {
            // non-EFI supported platform.
            tmpNVRAM.host.iEnableSelectableBoot	= valAndSet( nvram.host.iEnableSelectableBoot,	selectableBootCheckBox.getValue(), 1, 0, change, selectableBootCheckBox );
        }
        
        //
        // check for the reserved values for the primary boot lun ID.
        //
        if( Integer.parseInt(getSelectedItem(primaryLUNListBox)) != (nvram.ext.acReserved[0] & 0xFF) ) {
            // The primary LUN is compared and written directly, with no attached check, so on
            // hosts without a boot tab the selection that updateInformation made is written back.
            change.setChanged(true);
        }
        tmpNVRAM.ext.acReserved[0] = (char)Integer.parseInt(getSelectedItem(primaryLUNListBox));
        // On EFI platforms without the alternate rows, acReserved[1] keeps the selective LUN value
        // written earlier; otherwise it takes the alternate 1 LUN selection.
        if( !isEFIsupportedPlatform() || alt1LUNListBox.isAttached() ) {
            tmpNVRAM.ext.acReserved[1] = (char)valAndSet( nvram.ext.acReserved[1] & 0xFF, Integer.parseInt(getSelectedItem(alt1LUNListBox)), change, alt1LUNListBox );
        }
        // The alternate 2 and 3 LUNs go through valAndSet, so detached boxes keep the stored
        // bytes.
        tmpNVRAM.ext.acReserved[2] = (char)valAndSet( nvram.ext.acReserved[2] & 0xFF, Integer.parseInt(getSelectedItem(alt2LUNListBox)), change, alt2LUNListBox );
        tmpNVRAM.ext.acReserved[3] = (char)valAndSet( nvram.ext.acReserved[3] & 0xFF, Integer.parseInt(getSelectedItem(alt3LUNListBox)), change, alt3LUNListBox );
        
    //
    // check for GUI changes for boot device
    //
        
    if( m_Host.isMacOSXPPCHost() ||
        m_Host.isLinuxPPCHost() ||
        m_Host.isSolarisSparcHost()
      )
    {
            // Port name of the current primary boot device.
            String currentPrimaryBootDeviceWWPN = Device.getBootDevicePrimaryPortName( ((FibreAdapter)m_Adapter).getNVRAM() );
            
            // Looks for the device whose port name matches the stored primary boot name to learn
            // the stored boot target ID. With no match, the stored ID is taken as 0.
            Device[] devices = m_Adapter.getDeviceList();
            // Default to the Boot ID
            int iBoot = 0;
            
            //
            // scan each device to find the boot device
            //
            if( devices != null ) {
                for( int i=0; i<devices.length; i++ ) {
                    Device device = devices[i];

                    if( device.getPortName().equalsIgnoreCase(currentPrimaryBootDeviceWWPN) ) {
                        MainEntryPoint.getService().traceAt(400,"Found Target WWPN for Boot Device Selection:  " + device.getPortName()+ ".",callBackTrace );
                        iBoot = device.getBootDeviceTargetID();
                    }
                }
            }
            
            MainEntryPoint.getService().warn("The current boot target ID is:  " + iBoot+  ".", callBackTrace);
            
            // Choosing a different target ID counts as a change even when nothing else differs.
            if( Integer.parseInt(getSelectedItem(targetIDjCombo)) != iBoot ) {
                change.setChanged(true);
            }
            
            int iNewBoot = Integer.parseInt( getSelectedItem(targetIDjCombo) );
            // Splits the target ID into two bytes, low byte first: 300 (0x12C) is stored as 0x2C
            // in acReserved[0] and 0x01 in acReserved[1]. IDs above 65535 lose their upper bits.
            tmpNVRAM.risc.acReserved[0] = (char)(((iNewBoot & 0xFF) & 0xFF));
            tmpNVRAM.risc.acReserved[1] = (char)((((iNewBoot & 0xFF00) >> 8) & 0xFF));
            
            MainEntryPoint.getService().warn("The new boot target ID is:  " + iNewBoot+  ".", callBackTrace);
            
            MainEntryPoint.getService().warn("The new boot target ID MSB is:  0x" + Integer.toHexString((int)tmpNVRAM.risc.acReserved[1])+  ".", callBackTrace);
            MainEntryPoint.getService().warn("The new boot target ID LSB is:  0x" + Integer.toHexString((int)tmpNVRAM.risc.acReserved[0])+  ".", callBackTrace);
        }
        

        //
        // process all the boot devices properly since there are many different
        // methods for storing the boot devices in the EEPROM on different
        // platforms.
        //
        if( primaryBootDeviceListBox.isAttached() ) {
            // A different primary boot device counts as a change only when the box is attached.
            if( getSelectedItem(primaryBootDeviceListBox).equalsIgnoreCase( Device.getBootDevicePrimaryPortName(((FibreAdapter)m_Adapter).getNVRAM()) ) ) {
                // no change
            } else {
               change.setChanged( true );
            }
        }

        String primaryBootDeviceSelectedString = getSelectedItem(primaryBootDeviceListBox);
        // Packs the selected text as the port name. This parse has no try block, so a selection
        // that is not eight dash-separated hex bytes stops Save with an exception.
        char [] acPrimaryBootDeviceSelected = getBootDevicePackedWWN( primaryBootDeviceSelectedString );

        Device selectedBootDevice = null;
        char [] acPrimaryBootDeviceWWNSelected = null;
        
            // Get devices from adapter.
            Device[] devices = m_Adapter.getDeviceList();
        
            //
            // scan each device to find the boot device
            //
            if( devices != null ) {
                // The first discovered device whose port name matches the selection supplies the
                // node name.
                for( int i=0; i<devices.length; i++ ) {
                    if( devices[i].getPortName().equalsIgnoreCase(primaryBootDeviceSelectedString) ) {
                        selectedBootDevice = devices[i];
                        break;
                    }
                }
            }
            
            
            // The node WWN is taken from a discovered device whose port name matches the
            // selection; otherwise the constant string is packed the same way, so it must hold
            // eight dash-separated hex bytes.
            if( selectedBootDevice != null ) {
                acPrimaryBootDeviceWWNSelected = getBootDevicePackedWWN( selectedBootDevice.getNodeName() );
            } else {
                // the device hasn't been discovered, use "00-00-00-00-00-00-00-00"
                String tempString = HBAConstants.getString("undefined_wwn_metric");
                if (tempString == null){
                    tempString = "00-00-00-00-00-00-00-00";
                }
                acPrimaryBootDeviceWWNSelected = getBootDevicePackedWWN( tempString );
        }
        
        char [] acAlt1BootDeviceSelected = null;
        char [] acAlt2BootDeviceSelected = null;
        char [] acAlt3BootDeviceSelected = null;

        //
        // check for alternate boot devices
        //
        try {
            // Both branches pack the selected alternate name. The only difference is that an
            // attached box whose selection differs from the stored name flags a change.
            if( alt1BootDeviceListBox.isAttached() && !getSelectedItem(alt1BootDeviceListBox).equalsIgnoreCase( Device.getBootDeviceAltxPortName(1,((FibreAdapter)m_Adapter).getNVRAM()) ) ) {
            change.setChanged(true);
            String alt1BootDeviceSelectedString = getSelectedItem(alt1BootDeviceListBox);
            acAlt1BootDeviceSelected = getBootDevicePackedWWN( alt1BootDeviceSelectedString );
                } else {
                    String alt1BootDeviceSelectedString = getSelectedItem(alt1BootDeviceListBox);
                    acAlt1BootDeviceSelected = getBootDevicePackedWWN( alt1BootDeviceSelectedString );
                }
        } catch( Exception ex ) {
            MainEntryPoint.getService().warn("Could not parse alternate 1 boot device" + nvram.ext.acReserved[1] + ".", callBackTrace);
            // A selection that does not parse, including the "0" that getSelectedItem returns for
            // an empty box, is stored as eight zero chars.
            acAlt1BootDeviceSelected = new char[8];
        }
            
        try {
            if( alt2BootDeviceListBox.isAttached() && !getSelectedItem(alt2BootDeviceListBox).equalsIgnoreCase( Device.getBootDeviceAltxPortName(2,((FibreAdapter)m_Adapter).getNVRAM()) ) ) {
            change.setChanged(true);
            String alt2BootDeviceSelectedString = getSelectedItem(alt2BootDeviceListBox);
            acAlt2BootDeviceSelected = getBootDevicePackedWWN( alt2BootDeviceSelectedString );
                } else {
                    String alt2BootDeviceSelectedString = getSelectedItem(alt2BootDeviceListBox);
                    acAlt2BootDeviceSelected = getBootDevicePackedWWN( alt2BootDeviceSelectedString );
                }
        } catch( Exception ex ) {
            MainEntryPoint.getService().warn("Could not parse alternate 2 boot device" + nvram.ext.acReserved[1] + ".",  callBackTrace);
            acAlt2BootDeviceSelected = new char[8];
        }

        try {
            if( alt3BootDeviceListBox.isAttached() && !getSelectedItem(alt3BootDeviceListBox).equalsIgnoreCase( Device.getBootDeviceAltxPortName(3,((FibreAdapter)m_Adapter).getNVRAM()) ) ) {
            change.setChanged(true);
            String alt3BootDeviceSelectedString = getSelectedItem(alt3BootDeviceListBox);
            acAlt3BootDeviceSelected = getBootDevicePackedWWN( alt3BootDeviceSelectedString );
                } else {
                    String alt3BootDeviceSelectedString = getSelectedItem(alt3BootDeviceListBox);
                    acAlt3BootDeviceSelected = getBootDevicePackedWWN( alt3BootDeviceSelectedString );
                }
        } catch( Exception ex ) {
            MainEntryPoint.getService().warn("Could not parse alternate 3 boot device" + nvram.ext.acReserved[1] + ".",  callBackTrace);
            acAlt3BootDeviceSelected = new char[8];
        }

        //
        // Save the values to the EEPROM.
        //
        tmpNVRAM.host.acReserved[0] = acPrimaryBootDeviceSelected[0];
        tmpNVRAM.host.acReserved[1] = acPrimaryBootDeviceSelected[1];
        tmpNVRAM.host.acReserved[2] = acPrimaryBootDeviceSelected[2];
        tmpNVRAM.host.acReserved[3] = acPrimaryBootDeviceSelected[3];
        tmpNVRAM.host.acReserved[4] = acPrimaryBootDeviceSelected[4];
        tmpNVRAM.host.acReserved[5] = acPrimaryBootDeviceSelected[5];
        tmpNVRAM.host.acReserved[6] = acPrimaryBootDeviceSelected[6];
        tmpNVRAM.host.acReserved[7] = acPrimaryBootDeviceSelected[7];

        //
        // node WWNs
        //
        tmpNVRAM.host.acReserved[8] = acPrimaryBootDeviceWWNSelected[0];
        tmpNVRAM.host.acReserved[9] = acPrimaryBootDeviceWWNSelected[1];
        tmpNVRAM.host.acReserved[10] = acPrimaryBootDeviceWWNSelected[2];
        tmpNVRAM.host.acReserved[11] = acPrimaryBootDeviceWWNSelected[3];
        tmpNVRAM.host.acReserved[12] = acPrimaryBootDeviceWWNSelected[4];
        tmpNVRAM.host.acReserved[13] = acPrimaryBootDeviceWWNSelected[5];
        tmpNVRAM.host.acReserved[14] = acPrimaryBootDeviceWWNSelected[6];
        tmpNVRAM.host.acReserved[15] = acPrimaryBootDeviceWWNSelected[7];

        // The primary port name fills bytes 0 to 7 and its node name bytes 8 to 15. The alternate
        // 1, 2 and 3 port names fill bytes 16 to 23, 24 to 31 and 32 to 39, and every byte is
        // written on each Save whether or not it changed.
        tmpNVRAM.host.acReserved[16] = acAlt1BootDeviceSelected[0];
        tmpNVRAM.host.acReserved[17] = acAlt1BootDeviceSelected[1];
        tmpNVRAM.host.acReserved[18] = acAlt1BootDeviceSelected[2];
        tmpNVRAM.host.acReserved[19] = acAlt1BootDeviceSelected[3];
        tmpNVRAM.host.acReserved[20] = acAlt1BootDeviceSelected[4];
        tmpNVRAM.host.acReserved[21] = acAlt1BootDeviceSelected[5];
        tmpNVRAM.host.acReserved[22] = acAlt1BootDeviceSelected[6];
        tmpNVRAM.host.acReserved[23] = acAlt1BootDeviceSelected[7];

        tmpNVRAM.host.acReserved[24] = acAlt2BootDeviceSelected[0];
        tmpNVRAM.host.acReserved[25] = acAlt2BootDeviceSelected[1];
        tmpNVRAM.host.acReserved[26] = acAlt2BootDeviceSelected[2];
        tmpNVRAM.host.acReserved[27] = acAlt2BootDeviceSelected[3];
        tmpNVRAM.host.acReserved[28] = acAlt2BootDeviceSelected[4];
        tmpNVRAM.host.acReserved[29] = acAlt2BootDeviceSelected[5];
        tmpNVRAM.host.acReserved[30] = acAlt2BootDeviceSelected[6];
        tmpNVRAM.host.acReserved[31] = acAlt2BootDeviceSelected[7];

        tmpNVRAM.host.acReserved[32] = acAlt3BootDeviceSelected[0];
        tmpNVRAM.host.acReserved[33] = acAlt3BootDeviceSelected[1];
        tmpNVRAM.host.acReserved[34] = acAlt3BootDeviceSelected[2];
        tmpNVRAM.host.acReserved[35] = acAlt3BootDeviceSelected[3];
        tmpNVRAM.host.acReserved[36] = acAlt3BootDeviceSelected[4];
        tmpNVRAM.host.acReserved[37] = acAlt3BootDeviceSelected[5];
        tmpNVRAM.host.acReserved[38] = acAlt3BootDeviceSelected[6];
        tmpNVRAM.host.acReserved[39] = acAlt3BootDeviceSelected[7];

        //
        // update the setNVRAM
        //
        if( change.isChanged()) {

            // The adapter number and sequence number are copied from the current record.
            // callbackSetNVRAM refreshes the sequence number after each successful write, so the
            // next Save sends the newest one.
            nvram.iAdapterNumber = m_Adapter.getAdapterNumber();
            tmpNVRAM.iAdapterNumber = m_Adapter.getAdapterNumber();
            tmpNVRAM.iSequenceNumber = nvram.iSequenceNumber;
            
            // Special processor for Selectable Reset function
            boolean bBootDevice = m_Host.hasBootDevice( m_Adapter );
            // With a boot device present and selectable reset supported, iReserved 1 marks the
            // request, and callbackSetNVRAM then shows the message for a save without reset.
            if( bBootDevice && m_Host.supportsSelectableReset( m_Adapter ) )
            {
                tmpNVRAM.iReserved = 1;
            }
            
            // Kept for callbackSetNVRAM, which reads its iReserved flag.
            m_InputNVRAM = tmpNVRAM;
            
            FibreNVRAMIssueRequest ir = new FibreNVRAMIssueRequest( tmpNVRAM, callbackSetNVRAM );
            
            // With no security context, the request goes to a PasswordDialog together with the
            // record's security field. Otherwise the host's context is attached and the request is
            // sent at once.
            if( m_Host.getSecurityContext() == null ) {
                PasswordDialog dlg = new PasswordDialog( ir,m_Host,HBAConstants.getString("secure_check_title"),
                                                         true, tmpNVRAM.security, false );
                dlg.setGlassEnabled(true);
                dlg.center();
            } else {
                tmpNVRAM.security = m_Host.getSecurityContext();
                ir.issueRequest();
            }
            // The panel stays disabled until callbackSetNVRAM runs.
            enablePanel( false );
        } else {
            // Nothing differs from the stored record, so nothing is sent.
            Window.alert(HBAConstants.getString("No_Setting_s_to"));
    }
}

	/**
	 * Works like FibreNVRAMIssueRequest but sends a raw NVRAM image with SetRawNVRAM.
	 * updateNVRAMButtonEx uses it for restored defaults.
	 */
	private class RawFibreNVRAMIssueRequest implements IssueRequest, RestorePanel
	{
		RawFibreNVRAMEx m_Nvram = null;
		AsyncCallback m_Async = null;

		RawFibreNVRAMIssueRequest(RawFibreNVRAMEx nvram, AsyncCallback async)
		{
			m_Nvram = nvram;
			m_Async = async;
		}

		public void issueRequest()
		{
			MainEntryPoint.getService().SetRawNVRAM(m_Host.getHostName(), m_Nvram, m_Async);
		}

		public void cleanUp()
		{
			enablePanel(true);
		}
	}



	/**
	 * Handles replies to both structured and raw NVRAM writes, and re-enables the panel first.
	 * Status 0 stores the returned sequence number and shows a completion message. Status -3
	 * clears the host's security context, so the next save asks for a password again. Anything
	 * else, including a null reply, reports failure.
	 */
	final AsyncCallback callbackSetNVRAM = new AsyncCallback()
	{
		public void onSuccess(Object result) {
			enablePanel(true);
			NVRAMSequence nvSequence = (NVRAMSequence) result;

			if (nvSequence != null)
			{
				if (nvSequence.status.iStatus == 0)
				{
					FibreNVRAM nvram = ((FibreAdapter)m_Adapter).getNVRAM();
					// Keeps the adapter's cached record in step with the reply, so the next Save
					// sends the newest sequence number.
					nvram.iSequenceNumber = nvSequence.iSequenceNumber;
					String message = HBAConstants.getString("fibre_nvrame_save_complete");
					// If either kind of request was flagged as a save without reset, the message
					// switches to that one. Both fields are checked because either may hold the
					// last request.
					if (m_InputNVRAM != null && m_InputNVRAM.iReserved == 1)
					{
						message = HBAConstants.getString("fibre_nvrame_no_reset_save_complete");
					}
					if (m_InputRawNVRAMEx != null && m_InputRawNVRAMEx.acReserved[0] == 1)
					{
						message = HBAConstants.getString("fibre_nvrame_no_reset_save_complete");
					}
					// On Solaris the message depends on the driver and the reply. A non-QLC
					// driver, a reply iReserved of 0 and no no-reset flag on either request give
					// the dynamic message; anything else gives the not-dynamic one.
					if (m_Host.isSolarisHost())
					{
						if (!SupportedVersions.isQLCDriverVersion(true, m_Adapter.getDeviceDriverVersion()) &&
							nvSequence.status.iReserved == 0 &&
							(m_InputNVRAM == null || m_InputNVRAM.iReserved != 1) &&
							(m_InputRawNVRAMEx == null || m_InputRawNVRAMEx.acReserved[0] != 1))
						{
							message = HBAConstants.getString("fibre_nvram_dynamic_save_complete");
						}
						else
						{
							message = HBAConstants.getString("fibre_nvrame_save_complete_not_dynamic");
						}
					}
					Window.alert(message);
				}
				else if (nvSequence.status.iStatus == -3)
				{
					m_Host.setSecurityContext(null);
					Window.alert(HBAConstants.getString("nvram_update_fail_invalid_pwd"));
				}
				else
				{
					Window.alert(HBAConstants.getString("Unable_to_update_NVRAM_"));
				}
			}
			else
			{
				Window.alert(HBAConstants.getString("Unable_to_update_NVRAM_"));
			}
		}

		public void onFailure(Throwable caught) {
			enablePanel(true);
			Window.alert(HBAConstants.getString("Unable_to_update_NVRAM_"));
		}
	};

	/**
	 * Handles the option ROM reply. It joins the returned chunks into one buffer, looks for a
	 * six-byte marker and passes the 512 bytes found there to updateNVRAMButtonEx as defaults. A
	 * non-zero status or a failed call only re-enables the panel.
	 */
	final AsyncCallback callbackGetOptionROMEx = new AsyncCallback() {
		public void onSuccess(Object result) {
			OptionROMResponse response = (OptionROMResponse) result;
			if (response != null && response.status != null &&
				response.status.iStatus == 0)
			{
				// This buffer is the same 256 KiB as DEFAULT_OPTION_ROM_SIZE, and all the chunks
				// must fit in it together.
				byte[] bootCode = new byte[262144];
				byte[] nvramDefaults = new byte[512];
				OptionROMData data = response.OptionROMData;
				if (data != null)
				{
					int iOffset = 0;
					// Appends four chunks in list order, each data.iSize bytes long, by following
					// data.next.
					for (int i = 0; i < 4; i += 1)
					{
						GeneralUtils.ArrayCopy(data.data, 0, bootCode, iOffset, data.iSize);
						iOffset += data.iSize;
						data = data.next;
					}
				}
				int offsetOri = 0;
				boolean bFound = false;
				// Search the boot code for the "MEISP " marker that precedes the NVRAM defaults.
				for (int i = 0; i < 262138; i += 1)
				{
					// The loop stops at 262138, which is 262144 minus 6, so bootCode[i + 5] stays
					// inside the buffer.
					if ( bootCode[i] == 0x4D && bootCode[i + 1] == 0x45 && bootCode[i + 2] == 0x49 &&
						bootCode[i + 3] == 0x53 && bootCode[i + 4] == 0x50 && bootCode[i + 5] == 0x20 )
					{
						// The defaults start two bytes into the match, not after it.
						offsetOri = i + 2;
						bFound = true;
						break;
					}
				}
				if (bFound)
				{
					// Copies 512 bytes, the size that updateNVRAMButtonEx sends as iSize.
					for (int i = 0; i < 512; i += 1)
					{
						nvramDefaults[i] = bootCode[offsetOri + i];
					}
					// Passing true marks the raw request as defaults through iReserved.
					updateNVRAMButtonEx(nvramDefaults, true);
				}
				else
				{
					// No marker was found, so the panel is re-enabled and the user is told.
					enablePanel(true);
					Window.alert(HBAConstants.getString("nvram_update_fail_unable_to_find_defaults"));
				}
			}
			else
			{
				// A null reply or a non-zero status re-enables the panel without a message.
				enablePanel(true);
			}
		}

		public void onFailure(Throwable caught) {
			enablePanel(true);
		}
	};

	void initialButton_actionPerformed()
	{
		NVRAMRequest request = new NVRAMRequest();
		request.iAdapterNumber = m_Adapter.getAdapterNumber();
		request.iMode = 0;
		
		enablePanel(false);
	}

	void currentButton_actionPerformed()
	{
		NVRAMRequest request = new NVRAMRequest();
		request.iAdapterNumber = m_Adapter.getAdapterNumber();
		request.iMode = 1;
		
		enablePanel(false);
	}

	/**
	 * Checks a 512-byte NVRAM image with NVRAMByteToFile, then sends it as a RawFibreNVRAMEx with
	 * the current sequence number. A failed conversion or subsystem check alerts the user and
	 * re-enables the panel; an exception is logged and also re-enables it.
	 */
	void updateNVRAMButtonEx(byte[] nvramDefaults, boolean bDefaults)
	{
		try
		{
			NVRAMFileToByte nVRAMFileToByte = new NVRAMFileToByte(m_Adapter);
			RawFibreNVRAMEx rawNVRAMEx = new RawFibreNVRAMEx();

			byte[] dataByteBuffer = nvramDefaults;
			NVRAMByteToFile tNVRAMByteToFile = new NVRAMByteToFile();
			tNVRAMByteToFile.setBuffer(nvramDefaults);
			tNVRAMByteToFile.setDefFileAttributes(m_Adapter);
			// Both checks run even when the first fails. Either failure clears dataByteBuffer and
			// sets the message shown below.
			int convertReply = tNVRAMByteToFile.convertnowrite();
			if (convertReply != 0)
			{
				dataByteBuffer = null; 
				nVRAMFileToByte.setErrMsg("Invalid NVRAM defaults.");
			}

			int validateReply = tNVRAMByteToFile.validateAdapterToVectorStrings();
			if (validateReply != 0)
			{
				dataByteBuffer = null;
				nVRAMFileToByte.setErrMsg("Invalid SSDID/SSVID for current HBA.");
			}
			
			if (dataByteBuffer == null)
			{
				Window.alert(nVRAMFileToByte.getErrMsg());
				enablePanel(true);
			}
			else
			{
				// The whole image is copied into the raw record's data and dumped through
				// NVRAMFileToByte before it is sent.
				GeneralUtils.ArrayCopy(dataByteBuffer, 0, rawNVRAMEx.data, 0, dataByteBuffer.length);
				nVRAMFileToByte.dumpByteBuffer(rawNVRAMEx.data, 512);

				rawNVRAMEx.iAdapterNumber = m_Adapter.getAdapterNumber();
				// Uses the sequence number of the adapter's current record, the same value Save
				// copies.
				rawNVRAMEx.iSequenceNumber = ((FibreAdapter)m_Adapter).getNVRAM().iSequenceNumber;
				rawNVRAMEx.iSize = 512;
				if (bDefaults)
				{
					// Defaults.
					rawNVRAMEx.iReserved = 1;
				}

				// If this adapter has a boot device and selectable reset is supported,
				// set the corresponding flag.
				boolean bBootDevice = m_Host.hasBootDevice(m_Adapter);
				if (bBootDevice)
				{
					if (m_Host.supportsSelectableReset(m_Adapter))
					{
						// acReserved[0] set to 1 asks for a save without reset; callbackSetNVRAM
						// reads this flag from m_InputRawNVRAMEx.
						rawNVRAMEx.acReserved[0] = 1;
					}
				}

				m_InputRawNVRAMEx = rawNVRAMEx;

				RawFibreNVRAMIssueRequest ir = new RawFibreNVRAMIssueRequest(rawNVRAMEx, callbackSetNVRAM);
				
				// Check that we have a security context.
				if (m_Host.getSecurityContext() == null)
				{
					PasswordDialog dlg = new PasswordDialog(ir, m_Host, HBAConstants.getString("secure_check_title"), true, rawNVRAMEx.security, false);
					dlg.setGlassEnabled(true);
					dlg.center();
				}
				else
				{
					rawNVRAMEx.security = m_Host.getSecurityContext();
					ir.issueRequest();
				}
				// The panel stays disabled until callbackSetNVRAM runs.
				enablePanel(false);
			}
		}
		catch (Exception ex)
		{
			MainEntryPoint.getService().warn("Got Exception " + ex.toString() + ".", callBackTrace);
			enablePanel(true);
		}
	}

	/**
	 * Called to update the class with new data.
	 *
	 * @param nvram
	 *            FibreNVRAM
	 */
	public void update(final FibreNVRAM nvram)
	{
		// Refreshes every control from a newer record without adding list entries, so it depends
		// on the lists that updateInformation built. It also rebuilds the boot device, target ID
		// and LUN boxes and ends by enabling the panel. nvram must not be null, because it is
		// dereferenced at once.
		m_NVRAM = nvram;

		hardLoopSpinner.getTextBox().setText(Integer.toString(m_NVRAM.risc.iAdapterHardLoopID));
		hardLoopSpinner.getSpinner().setValue(m_NVRAM.risc.iAdapterHardLoopID, true);

		// setFrameSizeListBox maps the stored length to a fixed position instead of matching text.
		setFrameSizeListBox(m_NVRAM.risc.iMaxFrameLength);

		setSelectedItem(lunListBox, Integer.toString(m_NVRAM.host.iMaxLunsPerTarget));

		loopResetSpinner.getTextBox().setText(Integer.toString(m_NVRAM.host.iResetDelay));
		loopResetSpinner.getSpinner().setValue(m_NVRAM.host.iResetDelay, true);

		valAndSetCheckBox(m_NVRAM.risc.iEnableHardLoopID, 1, enableHardLoopCheckBox);

		// disable BIOS mean not disable = true
		valAndSetCheckBox(m_NVRAM.host.iDisableBios, 1, false, enableAdapterBIOSCheckBox);

		throttleSpinner.getTextBox().setText(Integer.toString(m_NVRAM.risc.iExecutionThrottle));
		throttleSpinner.getSpinner().setValue(m_NVRAM.risc.iExecutionThrottle, true);

		loginSpinner.getTextBox().setText(Integer.toString(m_NVRAM.risc.iRetryCount));
		loginSpinner.getSpinner().setValue(m_NVRAM.risc.iRetryCount, true);

		iocbSpinner.getTextBox().setText(Integer.toString(m_NVRAM.risc.iMaxIocbAllocation));
		iocbSpinner.getSpinner().setValue(m_NVRAM.risc.iMaxIocbAllocation, true);

		portSpinner.getTextBox().setText(Integer.toString(m_NVRAM.host.iPortDownRetryCount));
		portSpinner.getSpinner().setValue(m_NVRAM.host.iPortDownRetryCount, true);

		linkDownSpinner.getTextBox().setText(Integer.toString(m_NVRAM.ext.iReserved));
		linkDownSpinner.getSpinner().setValue(m_NVRAM.ext.iReserved, true);

		valAndSetCheckBox(m_NVRAM.host.iEnable64BitAddressing, 1, addressingCheckBox);
		valAndSetCheckBox(m_NVRAM.host.iEnableExtendedLogging, 1, extendedCheckBox);
		valAndSetCheckBox(m_NVRAM.host.iEnableDatabaseUpdates, 1, databaseCheckBox);
		valAndSetCheckBox(m_NVRAM.host.iDisableDatabaseLoad, 0, false, databaseLoadCheckBox);
		valAndSetCheckBox(m_NVRAM.risc.iEnableFastPosting, 1, fastCheckBox);
		valAndSetCheckBox(m_NVRAM.host.iEnableLipFullLogin, 1, lipFullCheckBox);

		valAndSetCheckBox(m_NVRAM.host.iDisableRiscCodeLoad, 1, false, driversCheckBox);

		valAndSetCheckBox(m_NVRAM.host.iEnableTargetReset, 1, targetCheckBox);
		valAndSetCheckBox(m_NVRAM.host.iEnableLipReset, 1, lipCheckBox);

		// The connection and data rate positions are set from the record without rebuilding those
		// lists.
		setRioOperationMode(m_NVRAM.ext.iTimerOperationMode);

		// connection options
		setConnectionOptions(m_NVRAM.ext.iP2P);

		// data rate selection
		dataRateListBox.setSelectedIndex(DataRateMapper.getValueLocation(m_Adapter, m_NVRAM.ext.iDataRate));


		// The byte data fetched from storage has the signed bit set.
		// So values above 127 are now interpreted as negative values.
		// We remove the signed bits to display values that were actually saved.
		int timerValue = 0x000000FF & m_NVRAM.ext.cRespAccumulationTimer;

		responseTimerSpinner.getTextBox().setText(Integer.toString(timerValue));
		responseTimerSpinner.getSpinner().setValue(timerValue, true);

		int delayValue = 0x000000FF & m_NVRAM.ext.cIntrDelayTimer;

		interruptDelaySpinner.getTextBox().setText(Integer.toString(delayValue));
		interruptDelaySpinner.getSpinner().setValue(delayValue, true);

		valAndSetCheckBox(m_NVRAM.risc.iExpandedIFWCB, 1, extendedControlCheckBox);
		valAndSetCheckBox(m_NVRAM.ext.iLIHAFailGoNonPart, 1, nonParticipatingCheckBox);
		valAndSetCheckBox(m_NVRAM.ext.iEnableClass2, 1, class2ServiceCheckBox);
		valAndSetCheckBox(m_NVRAM.ext.iEnableACK0, 1, ack0CheckBox);
		valAndSetCheckBox(m_NVRAM.ext.iEnableFCTape, 1, tapeSupportCheckBox);
		valAndSetCheckBox(m_NVRAM.ext.iEnableFCConfirm, 1, confirmCheckBox);
		valAndSetCheckBox(m_NVRAM.ext.iEnableCRN, 1, commandReferenceCheckBox);
		valAndSetCheckBox(m_NVRAM.ext.iEnableReadXferRdy, 1, readTransferCheckBox);
		valAndSetCheckBox(m_NVRAM.ext.iNoLogoOnLinkDwn, 1, outOfOrderFrameCheckBox);
		valAndSetCheckBox(m_NVRAM.risc.iEnableFairness, 1, enableLRCheckBox);

		if (isEFIsupportedPlatform()) {

			// hide selectableBootCheckBox and display selectableLoginCheckBox for EFI based supported platform
			valAndSetCheckBox(m_NVRAM.host.iEnableSelectableBoot, 1, selectableLoginCheckBox);
			valAndSetCheckBox(m_NVRAM.ext.acReserved[1] & 0xFF , 1, selectiveLUNCheckBox);

		} else {
			valAndSetCheckBox(m_NVRAM.host.iEnableSelectableBoot, 1, selectableBootCheckBox);
		}

		// Now populate the boot targets!
		boolean bDeviceFound = false;
		boolean bAlt1DeviceFound = false;
		boolean bAlt2DeviceFound = false;
		boolean bAlt3DeviceFound = false;

		// The stored boot names come from the adapter's cached NVRAM, while the LUNs come from the
		// record passed in.
		String currentPrimaryBootDeviceWWPN = Device.getBootDevicePrimaryPortName(((FibreAdapter)m_Adapter).getNVRAM());
		int iCurrentPrimaryLUN = m_NVRAM.ext.acReserved[0] & 0xFF;

		String currentAlt1BootDeviceWWPN = Device.getBootDeviceAltxPortName(1, ((FibreAdapter)m_Adapter).getNVRAM());
		int iCurrentAlt1LUN = m_NVRAM.ext.acReserved[1] & 0xFF;

		String currentAlt2BootDeviceWWPN = Device.getBootDeviceAltxPortName(2, ((FibreAdapter)m_Adapter).getNVRAM());
		int iCurrentAlt2LUN = m_NVRAM.ext.acReserved[2] & 0xFF;

		String currentAlt3BootDeviceWWPN = Device.getBootDeviceAltxPortName(3, ((FibreAdapter)m_Adapter).getNVRAM());
		int iCurrentAlt3LUN = m_NVRAM.ext.acReserved[3] & 0xFF;

		Device selectedDevice = null;
		Device selectedAlt1Device = null;
		Device selectedAlt2Device = null;
		Device selectedAlt3Device = null;

		Device[] devices = m_Adapter.getDeviceList();
		targetIDjCombo.setSelectedIndex(0);

		if(devices != null)
		{
			// Unlike updateInformation, an else-if chain here lets each device fill at most one
			// role. Every device is still added to all four boot boxes.
			for (int i = 0; i < devices.length; i++)
			{
				Device device = devices[i];

				MainEntryPoint.getService().warn("****Looking at device WWPN:  "+device.getPortName()+".",callBackTrace);

				// Try to find the device...
				if (device.getPortName().equalsIgnoreCase(currentPrimaryBootDeviceWWPN)) {
					MainEntryPoint.getService().traceAt(400,"Found Target WWPN for Boot Device Selection:  "+ device.getPortName()+".",callBackTrace);
					bDeviceFound = true;
					selectedDevice = device;

					int targetID = device.getBootDeviceTargetID();
					if (targetID < 0) {
						targetID = device.getTargetID();
					}

					removeAllItems(targetIDjCombo);

					// Special case for Solaris - we need to allow 2048 target IDs...
					int iTarget = 256;

					if (m_Host.isSolarisHost()) {
						iTarget = 2048;
					}

					addUnboundDevice(iTarget, device, targetID);
					setSelectedItem(targetIDjCombo, Integer.toString(targetID));

					checkAndAddItemListBox(primaryBootDeviceListBox, device.getPortName());
	 				checkAndAddItemListBox(alt1BootDeviceListBox, device.getPortName());
	 				checkAndAddItemListBox(alt2BootDeviceListBox, device.getPortName());
	 				checkAndAddItemListBox(alt3BootDeviceListBox, device.getPortName());

	 			} else if (device.getPortName().equalsIgnoreCase(currentAlt1BootDeviceWWPN)) {
	 				MainEntryPoint.getService().traceAt(400,"Found Target WWPN for Alt1 Boot Device Selection:  "+ device.getPortName()+".",callBackTrace);
	 				bAlt1DeviceFound = true;
	 				selectedAlt1Device = device;

					checkAndAddItemListBox(primaryBootDeviceListBox, device.getPortName());
	 				checkAndAddItemListBox(alt1BootDeviceListBox, device.getPortName());
	 				checkAndAddItemListBox(alt2BootDeviceListBox, device.getPortName());
	 				checkAndAddItemListBox(alt3BootDeviceListBox, device.getPortName());

	 			} else if (device.getPortName().equalsIgnoreCase(currentAlt2BootDeviceWWPN)) {
	 				MainEntryPoint.getService().traceAt(400,"Found Target WWPN for Alt2 Boot Device Selection:  "+ device.getPortName()+".",callBackTrace);
	 				bAlt2DeviceFound = true;
	 				selectedAlt2Device = device;

					checkAndAddItemListBox(primaryBootDeviceListBox, device.getPortName());
	 				checkAndAddItemListBox(alt1BootDeviceListBox, device.getPortName());
	 				checkAndAddItemListBox(alt2BootDeviceListBox, device.getPortName());
	 				checkAndAddItemListBox(alt3BootDeviceListBox, device.getPortName());

	 			} else if (device.getPortName().equalsIgnoreCase(currentAlt3BootDeviceWWPN)) {
	 				MainEntryPoint.getService().traceAt(400,"Found Target WWPN for Alt3 Boot Device Selection:  "+ device.getPortName()+".",callBackTrace);
	 				bAlt3DeviceFound = true;
	 				selectedAlt3Device = device;

					checkAndAddItemListBox(primaryBootDeviceListBox, device.getPortName());
	 				checkAndAddItemListBox(alt1BootDeviceListBox, device.getPortName());
	 				checkAndAddItemListBox(alt2BootDeviceListBox, device.getPortName());
	 				checkAndAddItemListBox(alt3BootDeviceListBox, device.getPortName());
	 			} else {
				    //
				    // Invisible devices are not listed if Multipath failover is enabled
	 				//
				    // Determine if Multipath Failover is enabled
			        boolean bFailoverEnabled = false;
	                if (bFailoverEnabled) {
	                    // Other Faileover disabled here
	                    bFailoverEnabled = false;
	                }
	 				if (!bFailoverEnabled || (bFailoverEnabled && device.isVisible()))
	 				{
	 					checkAndAddItemListBox(primaryBootDeviceListBox, device.getPortName());
	 					checkAndAddItemListBox(alt1BootDeviceListBox, device.getPortName());
	 					checkAndAddItemListBox(alt2BootDeviceListBox, device.getPortName());
	 					checkAndAddItemListBox(alt3BootDeviceListBox, device.getPortName());
	 				}
				}




			}
		}


		// Uses the same fallback as updateInformation: the stored primary name and a non-zero LUN
		// stay selectable, and the EFI checkboxes are cleared.
		if (!bDeviceFound) {
			valAndAddItemListBox(currentPrimaryBootDeviceWWPN, "00-00-00-00-00-00-00-00", false, primaryBootDeviceListBox);
			if (iCurrentPrimaryLUN != 0) {
				String lunString = new Integer(iCurrentPrimaryLUN).toString();
				checkAndAddItemListBox(primaryLUNListBox, lunString);
			}
			if (isEFIsupportedPlatform()) {
				selectableLoginCheckBox.setEnabled(false);
				selectiveLUNCheckBox.setEnabled(false);
				selectableLoginCheckBox.setChecked(false);
				selectiveLUNCheckBox.setChecked(false);
			}
		} else {
			Object[] luns = selectedDevice.getLUNList();
			buildLUNListBox(luns, primaryLUNListBox, iCurrentPrimaryLUN);
			if ((luns.length > 0) && isEFIsupportedPlatform()) {
				selectableLoginCheckBox.setEnabled(true);
				selectiveLUNCheckBox.setEnabled(true);
			}
		}

		buildBootDeviceLunSelectionBoxes(bAlt1DeviceFound, selectedAlt1Device, currentAlt1BootDeviceWWPN, iCurrentAlt1LUN);
		buildBootDeviceLunSelectionBoxes(bAlt2DeviceFound, selectedAlt2Device, currentAlt2BootDeviceWWPN, iCurrentAlt2LUN);
		buildBootDeviceLunSelectionBoxes(bAlt3DeviceFound, selectedAlt3Device, currentAlt3BootDeviceWWPN, iCurrentAlt3LUN);

		setSelectedItem(primaryBootDeviceListBox, currentPrimaryBootDeviceWWPN);
		setSelectedItem(primaryLUNListBox, new Integer(iCurrentPrimaryLUN).toString());

		setSelectedItem(alt1BootDeviceListBox, currentAlt1BootDeviceWWPN);
		setSelectedItem(alt1LUNListBox, new Integer(iCurrentAlt1LUN).toString());

		setSelectedItem(alt2BootDeviceListBox, currentAlt2BootDeviceWWPN);
		setSelectedItem(alt2LUNListBox, new Integer(iCurrentAlt2LUN).toString());

		setSelectedItem(alt3BootDeviceListBox, currentAlt3BootDeviceWWPN);
		setSelectedItem(alt3LUNListBox, new Integer(iCurrentAlt3LUN).toString());


		// Re-applies the enable rules against the newly loaded values.
		enablePanel(true);
	}



	/**
	 * Deregisters from a live adapter and releases the references.
	 *
	 * @throws Throwable
	 */
	protected void finalize() throws Throwable
	{
		// Undoes the register call in jbInit and drops the references to the adapter, host and
		// record.
		if (isLiveHost)
			((FibreAdapter) m_Adapter).deregister(this);

		m_Adapter = null;
		m_Host = null;
		m_NVRAM = null;

		super.finalize();
	}

	/**
	 * Enables the interrupt delay spinner unless the first RIO operation mode is selected.
	 */
	void rioOperationListBox_itemStateChanged()
	{
		// if operation index == 0, reset and disable the delay spinner
		if (rioOperationListBox.getSelectedIndex() == 0)
		{
			// Position 0 is the no-multiplier mode, where the delay is reset to the stored value
			// and locked.
			int delayValue = 0x000000FF & m_NVRAM.ext.cIntrDelayTimer;

			interruptDelaySpinner.getTextBox().setText(Integer.toString(delayValue));
			interruptDelaySpinner.getSpinner().setValue(delayValue, true);
			interruptDelaySpinner.setEnabled(false);
		}
		else
			interruptDelaySpinner.setEnabled(true);
	}
	/**
	 * Runs when the primary boot device changes. It refills the primary LUN box and, for a
	 * discovered device, the target ID box. A name that is not among the devices resets the choice
	 * to the placeholder at index 0, with LUN 0 and target ID 0.
	 */
	void primaryBootDeviceListBox_itemStateChanged()
	{
		// Get the selected WWPN.
		String wwpnString = primaryBootDeviceListBox.getItemText(primaryBootDeviceListBox.getSelectedIndex());
		// Set up default values for the LUN list box.
		Device device = null;
		boolean bFound = false, bCurrentlySelected = false;
		
		// The LUN box is cleared first, so LUNs from the previous device never remain.
		removeAllItems(primaryLUNListBox);
		// Check if the WWPN is zeros.
		if (wwpnString.equalsIgnoreCase("00-00-00-00-00-00-00-00"))
		{
			// Add LUN 0.
			primaryLUNListBox.addItem("0");
			// Select LUN 0.
			primaryLUNListBox.setSelectedIndex(0);
			return;
		}

		// Marks that the user picked the stored boot device again, so its stored LUN is kept below
		// even if the device does not report it.
		if (wwpnString.equalsIgnoreCase(Device.getBootDevicePrimaryPortName(((FibreAdapter) m_Adapter).getNVRAM())))
		{
			bCurrentlySelected = true;
		}
		
		// Try to find the selected WWPN in the list of devices found in this
		// Adapter.
		Device[] devices = m_Adapter.getDeviceList();
		MainEntryPoint.getService().warn("The selected WWPN is:  " + wwpnString + ".", callBackTrace);
		if (devices != null)
		{
			for (int i = 0; i < devices.length; i++)
			{
				device = devices[i];
				MainEntryPoint.getService().warn("The comparing selected WWPN is:  " + wwpnString + " with device WWPN:  " + device.getPortName() + ".", callBackTrace);
				if (device.getPortName().equalsIgnoreCase(wwpnString))
				{
					bFound = true;
					int targetID = device.getBootDeviceTargetID();
					if (targetID < 0)
						targetID = device.getTargetID();
					removeAllItems(targetIDjCombo);
					int iTarget = 256;

					if (m_Host.isSolarisHost())
					{
						iTarget = 0x800;
					}

					// Here the target ID is selected by the index that addUnboundDevice returns,
					// which is 0 when the ID is not listed.
					int iSelectedIndex = this.addUnboundDevice(iTarget, device, targetID);
					targetIDjCombo.setSelectedIndex(iSelectedIndex);

					// break out of for loop.
					break;
				}
			}
		}

		if (!bFound)
		{
			// Index 0 is the undefined WWN placeholder.
			if (primaryBootDeviceListBox.getSelectedIndex() != 0)
			{
				primaryBootDeviceListBox.setSelectedIndex(0);
			}
			// Add LUN 0 to the LUN list box.
			String lunString = new Integer(0).toString();
			if(!checkExists(primaryLUNListBox, lunString)) 
			{
				primaryLUNListBox.addItem(lunString);
			}
			// Set LUN to 0.
			primaryLUNListBox.setSelectedIndex(0);
			{
				// Without a device, the only target ID offered is 0.
				removeAllItems(targetIDjCombo);
				targetIDjCombo.addItem("0");
				targetIDjCombo.setSelectedIndex(0);
			}
			// Disable EFI only checkboxes.
			if(this.isEFIsupportedPlatform()) 
			{
				selectableLoginCheckBox.setEnabled(false);
				selectiveLUNCheckBox.setEnabled(false);
				selectableLoginCheckBox.setChecked(false);
				selectiveLUNCheckBox.setChecked(false);
			}
		}
		else
		{
			// The stored primary LUN is the low byte of ext.acReserved[0]. Each reported LUN is
			// added once, in the order the device lists them.
			Object[] luns = device.getLUNList();
			boolean bFoundLUN = false;
			int iCurrentPrimaryLUN = (m_NVRAM.ext.acReserved[0] & 0xFF);
			// Loop through and add all of the LUNs reported by the selected
			// device.
			for (int j = 0; j < luns.length; j++)
			{
				LUN lun = (LUN) luns[j];
				if (iCurrentPrimaryLUN == lun.getLun())
				{
					bFoundLUN = true;
				}
				String lunString = new Integer(lun.getLun()).toString();
				if(!checkExists(primaryLUNListBox, lunString)) 
				{
					primaryLUNListBox.addItem(lunString);
				}
			}
			// Enable EFI only checkboxes.
			if(this.isEFIsupportedPlatform()) 
			{
				selectableLoginCheckBox.setEnabled(true);
				selectiveLUNCheckBox.setEnabled(true);
			}
			if (!bFoundLUN && bCurrentlySelected)
			{
				// Create a LUN as selected in NVRAM.
				// This will allow the user to re-apply without changing the
				// value in the LUN list box.
				String lunString = new Integer(iCurrentPrimaryLUN).toString();
				if(!checkExists(primaryLUNListBox, lunString)) 
				{
					primaryLUNListBox.addItem(lunString);
				}
			}
		}
	}
	
	/**
	 * Fills targetIDjCombo with every ID from 0 to iTarget - 1 that no other device holds, where
	 * only a device that is not a boot device counts as holding an ID. It returns the position of
	 * targetID, or 0 if that ID was not listed. For example, with another non-boot device at ID 1
	 * the list is 0, 2, 3 and so on, and targetID 3 is returned as position 2. The caller empties
	 * the combo first.
	 */
	private int addUnboundDevice(int iTarget, Device device, int targetID) 
	{
		int iSelectedIndex = 0;
		for (int j = 0; j < iTarget; j++)
		{
			// The device list is fetched again for each candidate ID, so the work grows with
			// iTarget times the number of devices, which means 2048 rounds on Solaris.
			Device[] checkDevices = m_Adapter.getDeviceList();
			boolean bBound = false;
			if (checkDevices != null)
			{
				for (int k = 0; k < checkDevices.length; k++)
				{
					Device checkDevice = checkDevices[k];
					// The device being placed never blocks its own ID.
					if (!device.getPortName().equalsIgnoreCase(checkDevice.getPortName()))
					{
						if (checkDevice.getTargetID() == j)
						{
							if (checkDevice.isBootDevice(true) == false)
							{
								bBound = true;
								break;
							}
						}
					}
				}
			}
			if (bBound == false)
			{
				targetIDjCombo.addItem(Integer.toString(j));
				if (j == targetID)
				{
					// Records the position of the entry just added, counted from the current end
					// of the combo.
					iSelectedIndex = targetIDjCombo.getItemCount() - 1;
				}
			}
		}
		return iSelectedIndex;
	}

	/**
	 * Handles a change of the alternate 1 boot device. It refills its LUN box from the chosen
	 * device as the primary handler does, but it has no target ID box and leaves the EFI
	 * checkboxes alone.
	 */
	void alt1BootDeviceListBox_itemStateChanged()
	{
		// Get the selected WWPN.
		String wwpnString = alt1BootDeviceListBox.getItemText(alt1BootDeviceListBox.getSelectedIndex());
		// Set up default values for the LUN list box.
		Device device = null;
		boolean bFound = false, bCurrentlySelected = false;
		
		removeAllItems(alt1LUNListBox);
		// Check if the WWPN is zeros.
		if (wwpnString.equalsIgnoreCase("00-00-00-00-00-00-00-00"))
		{
			// Add LUN 0.
			alt1LUNListBox.addItem("0");
			// Select LUN 0.
			alt1LUNListBox.setSelectedIndex(0);
			return;
		}

		if (wwpnString.equalsIgnoreCase(Device.getBootDeviceAltxPortName(1,((FibreAdapter) m_Adapter).getNVRAM())))
		{
			bCurrentlySelected = true;
		}

		// Try to find the selected WWPN in the list of devices found in this
		// Adapter.
		Device[] devices = m_Adapter.getDeviceList();
		MainEntryPoint.getService().warn("The selected WWPN is:  " + wwpnString + ".", callBackTrace);
		if (devices != null)
		{
			for (int i = 0; i < devices.length; i++)
			{
				device = devices[i];
				MainEntryPoint.getService().warn("The comparing selected WWPN is:  " + wwpnString + " with device WWPN:  " + device.getPortName() + ".", callBackTrace);
				if (device.getPortName().equalsIgnoreCase(wwpnString))
				{
					bFound = true;
					// break out of for loop.
					break;
				}
			}
		}

		if (!bFound)
		{
			if (alt1BootDeviceListBox.getSelectedIndex() != 0)
			{
				alt1BootDeviceListBox.setSelectedIndex(0);
			}
			// Add LUN 0 to the LUN list box.
			String lunString = new Integer(0).toString();
			if(!checkExists(alt1LUNListBox, lunString)) 
			{
				alt1LUNListBox.addItem(lunString);
			}
			// Set LUN to 0.
			alt1LUNListBox.setSelectedIndex(0);
		}
		else
		{
			Object[] luns = device.getLUNList();
			boolean bFoundLUN = false;
			// The stored alternate 1 LUN is the low byte of ext.acReserved[1].
			int iCurrentLUN = (m_NVRAM.ext.acReserved[1] & 0xFF);
			// Loop through and add all of the LUNs reported by the selected
			// device.
			for (int j = 0; j < luns.length; j++)
			{
				LUN lun = (LUN) luns[j];
				if (iCurrentLUN == lun.getLun())
				{
					bFoundLUN = true;
				}
				String lunString = new Integer(lun.getLun()).toString();
				if(!checkExists(alt1LUNListBox, lunString)) 
				{
					alt1LUNListBox.addItem(lunString);
				}
			}
			if (!bFoundLUN && bCurrentlySelected)
			{
				// Create a LUN as selected in NVRAM.
				// This will allow the user to re-apply without changing the
				// value in the LUN list box.
				String lunString = new Integer(iCurrentLUN).toString();
				if(!checkExists(alt1LUNListBox, lunString)) 
				{
					alt1LUNListBox.addItem(lunString);
				}
			}
		}
	}
	
	/**
	 * Works like the alternate 1 handler, using ext.acReserved[2] and the alternate 2 boxes.
	 */
	void alt2BootDeviceListBox_itemStateChanged()
	{
		// Get the selected WWPN.
		String wwpnString = alt2BootDeviceListBox.getItemText(alt2BootDeviceListBox.getSelectedIndex());
		// Set up default values for the LUN list box.
		Device device = null;
		boolean bFound = false, bCurrentlySelected = false;
		
		removeAllItems(alt2LUNListBox);
		// Check if the WWPN is zeros.
		if (wwpnString.equalsIgnoreCase("00-00-00-00-00-00-00-00"))
		{
			// Add LUN 0.
			alt2LUNListBox.addItem("0");
			// Select LUN 0.
			alt2LUNListBox.setSelectedIndex(0);
			return;
		}

		if (wwpnString.equalsIgnoreCase(Device.getBootDeviceAltxPortName(2, ((FibreAdapter) m_Adapter).getNVRAM())))
		{
			bCurrentlySelected = true;
		}

		// Try to find the selected WWPN in the list of devices found in this
		// Adapter.
		Device[] devices = m_Adapter.getDeviceList();
		MainEntryPoint.getService().warn("The selected WWPN is:  " + wwpnString + ".", callBackTrace);
		if (devices != null)
		{
			for (int i = 0; i < devices.length; i++)
			{
				device = devices[i];
				MainEntryPoint.getService().warn("The comparing selected WWPN is:  " + wwpnString + " with device WWPN:  " + device.getPortName() + ".", callBackTrace);
				if (device.getPortName().equalsIgnoreCase(wwpnString))
				{
					bFound = true;
					// break out of for loop.
					break;
				}
			}
		}

		if (!bFound)
		{
			if (alt2BootDeviceListBox.getSelectedIndex() != 0)
			{
				alt2BootDeviceListBox.setSelectedIndex(0);
			}
			// Add LUN 0 to the LUN list box.
			String lunString = new Integer(0).toString();
			if(!checkExists(alt2LUNListBox, lunString)) 
			{
				alt2LUNListBox.addItem(lunString);
			}
			// Set LUN to 0.
			alt2LUNListBox.setSelectedIndex(0);
		}
		else
		{
			Object[] luns = device.getLUNList();
			boolean bFoundLUN = false;
			int iCurrentLUN = (m_NVRAM.ext.acReserved[2] & 0xFF);
			// Loop through and add all of the LUNs reported by the selected
			// device.
			for (int j = 0; j < luns.length; j++)
			{
				LUN lun = (LUN) luns[j];
				if (iCurrentLUN == lun.getLun())
				{
					bFoundLUN = true;
				}
				String lunString = new Integer(lun.getLun()).toString();
				if(!checkExists(alt2LUNListBox, lunString)) 
				{
					alt2LUNListBox.addItem(lunString);
				}
			}
			if (!bFoundLUN && bCurrentlySelected)
			{
				// Create a LUN as selected in NVRAM.
				// This will allow the user to re-apply without changing the
				// value in the LUN list box.
				String lunString = new Integer(iCurrentLUN).toString();
				if(!checkExists(alt2LUNListBox, lunString)) 
				{
					alt2LUNListBox.addItem(lunString);
				}
			}
		}
	}

	/**
	 * Works like the alternate 1 handler, using ext.acReserved[3] and the alternate 3 boxes.
	 */
	void alt3BootDeviceListBox_itemStateChanged()
	{
		// Get the selected WWPN.
		String wwpnString = alt3BootDeviceListBox.getItemText(alt3BootDeviceListBox.getSelectedIndex());
		// Set up default values for the LUN list box.
		Device device = null;
		boolean bFound = false, bCurrentlySelected = false;
		
		removeAllItems(alt3LUNListBox);
		// Check if the WWPN is zeros.
		if (wwpnString.equalsIgnoreCase("00-00-00-00-00-00-00-00"))
		{
			// Add LUN 0.
			alt3LUNListBox.addItem("0");
			// Select LUN 0.
			alt3LUNListBox.setSelectedIndex(0);
			return;
		}

		if (wwpnString.equalsIgnoreCase(Device.getBootDeviceAltxPortName(3,((FibreAdapter) m_Adapter).getNVRAM())))
		{
			bCurrentlySelected = true;
		}

		// Try to find the selected WWPN in the list of devices found in this
		// Adapter.
		Device[] devices = m_Adapter.getDeviceList();
		MainEntryPoint.getService().warn("The selected WWPN is:  " + wwpnString + ".", callBackTrace);
		if (devices != null)
		{
			for (int i = 0; i < devices.length; i++)
			{
				device = devices[i];
				MainEntryPoint.getService().warn("The comparing selected WWPN is:  " + wwpnString + " with device WWPN:  " + device.getPortName() + ".", callBackTrace);
				if (device.getPortName().equalsIgnoreCase(wwpnString))
				{
					bFound = true;
					// break out of for loop.
					break;
				}
			}
		}

		if (!bFound)
		{
			if (alt3BootDeviceListBox.getSelectedIndex() != 0)
			{
				alt3BootDeviceListBox.setSelectedIndex(0);
			}
			// Add LUN 0 to the LUN list box.
			String lunString = new Integer(0).toString();
			if(!checkExists(alt3LUNListBox, lunString)) 
			{
				alt3LUNListBox.addItem(lunString);
			}
			// Set LUN to 0.
			alt3LUNListBox.setSelectedIndex(0);
		}
		else
		{
			Object[] luns = device.getLUNList();
			boolean bFoundLUN = false;
			int iCurrentLUN = (m_NVRAM.ext.acReserved[3] & 0xFF);
			// Loop through and add all of the LUNs reported by the selected
			// device.
			for (int j = 0; j < luns.length; j++)
			{
				LUN lun = (LUN) luns[j];
				if (iCurrentLUN == lun.getLun())
				{
					bFoundLUN = true;
				}
				String lunString = new Integer(lun.getLun()).toString();
				if(!checkExists(alt3LUNListBox, lunString)) 
				{
					alt3LUNListBox.addItem(lunString);
				}
			}
			if (!bFoundLUN && bCurrentlySelected)
			{
				// Create a LUN as selected in NVRAM.
				// This will allow the user to re-apply without changing the
				// value in the LUN list box.
				String lunString = new Integer(iCurrentLUN).toString();
				if(!checkExists(alt3LUNListBox, lunString)) 
				{
					alt3LUNListBox.addItem(lunString);
				}
			}
		}

	}
	
	/**
	 * Sets the enable rules for the extended settings. Each control requires bEnabled and most
	 * also require a non-Fibre Lite adapter; the extra conditions follow the adapter family.
	 */
	private void setExtendedEnabled(boolean bEnabled)
	{
		// Check if P3P FCoE Interface
		rioOperationListBox.setEnabled(bEnabled && !m_bFibreLite && !m_bP3PFCoE);

		// Connection options are locked on Fibre Lite and Typhoon adapters, and on FCoE adapters
		// other than FCoE P2P.
		connectionOptionsListBox.setEnabled(bEnabled && !m_bFibreLite && !isTyphoonAdapter(m_Adapter) && (!m_bFCoE || m_bFCoEP2P));

		// Response Timer Value
		responseTimerSpinner.setEnabled(bEnabled && !m_bFibreLite);

		// The interrupt delay can be edited only when a RIO mode other than position 0 is
		// selected.
		if (rioOperationListBox.getSelectedIndex() != 0)
		{
			// InterruptDelayTimer Value.
			// interruptDelaySpinner is disabled on P3P FCoE interface
			interruptDelaySpinner.setEnabled(bEnabled && !m_bFibreLite && !m_bP3PFCoE);
		}	
		else
		{
			interruptDelaySpinner.setEnabled(false);
		}
		
		// Non-Participating LoopID
		nonParticipatingCheckBox.setEnabled(bEnabled && !m_bFibreLite);

		class2ServiceCheckBox.setEnabled(bEnabled && !m_bFibreLite);
		ack0CheckBox.setEnabled(bEnabled && !m_bFibreLite);
		tapeSupportCheckBox.setEnabled(bEnabled && !m_bFibreLite);
		confirmCheckBox.setEnabled(bEnabled && !m_bFibreLite);

		commandReferenceCheckBox.setEnabled(bEnabled && !m_bFibreLite);
		readTransferCheckBox.setEnabled(bEnabled && !m_bFibreLite);
		outOfOrderFrameCheckBox.setEnabled(bEnabled && !m_bFibreLite);
		enableLRCheckBox.setEnabled(bEnabled && !m_bFibreLite);
		// Data rate stays selectable on Fibre Lite adapters that allow it.
		dataRateListBox.setEnabled(bEnabled && ((!m_bFibreLite && !m_bFCoE) || AdapterSubSystemIDUtils.isFibreLiteSelectableDataRateAdapter(m_Adapter)));
	}


	/**
	 * Selects the first entry whose text matches, ignoring case. With no match the current
	 * selection is left as it was.
	 */
	private void setSelectedItem(ListBox combo, String item)
	{

		for (int i = 0; i < combo.getItemCount(); i++)
		{

			if (combo.getItemText(i).equalsIgnoreCase(item))
			{
				combo.setSelectedIndex(i);
				break;
			}
		}
	}
	
	/**
	 * Returns the selected text, or "0" for a null box or one with no selection. Callers parse the
	 * result as an integer or a WWN, and in the integer case "0" reads as zero.
	 */
	private String getSelectedItem(ListBox combo)
	{
		if (combo == null)
		{
			return "0";
		}
		else
		{
			int iIndex = combo.getSelectedIndex();
			if (iIndex >= 0)
			{
				return combo.getItemText(combo.getSelectedIndex());
			}
		}
		return "0";

	}
	
	/**
	 * Removes index 0 as many times as the box had items, reading the count first because it
	 * shrinks during removal.
	 */
	private void removeAllItems(ListBox combo) 
	{
		int iCount = combo.getItemCount(); 
		for (int i = 0; i < iCount; i++)
		{
			combo.removeItem(0);
		}
	}
	
	/**
	 * When the adapter's configuration changes, rebuilds the target ID list around the stored
	 * primary boot device, using the same unbound-ID rule as addUnboundDevice written out inline.
	 * If the device is not found, the selection is only reset to position 0.
	 */
	public void configurationChanged()
	{
		String currentPrimaryBootDeviceWWPN = Device.getBootDevicePrimaryPortName(((FibreAdapter) m_Adapter).getNVRAM());
		Device[] devices = m_Adapter.getDeviceList();
		int iSelectedIndex = 0;
		targetIDjCombo.setSelectedIndex(iSelectedIndex);
		if (devices != null)
		{
			for (int i = 0; i < devices.length; i++)
			{
				Device device = devices[i];
				if (device.getPortName().equalsIgnoreCase(currentPrimaryBootDeviceWWPN))
				{
					MainEntryPoint.getService().traceAt(400, "Found Target WWPN for Boot Device Selection:  " + device.getPortName() + ".", callBackTrace);
					int targetID = device.getBootDeviceTargetID();
					if (targetID < 0)
						targetID = device.getTargetID();
					removeAllItems(targetIDjCombo);
					int iTarget = 256;

					if (m_Host.isSolarisHost())
					{
						iTarget = 0x800;
					}

					for (int j = 0; j < iTarget; j++)
					{
						Device[] checkDevices = m_Adapter.getDeviceList();
						boolean bBound = false;
						if (checkDevices != null)
						{
							for (int k = 0; k < checkDevices.length; k++)
							{
								Device checkDevice = checkDevices[k];
								if (!device.getPortName().equalsIgnoreCase(checkDevice.getPortName()))
								{
									if (checkDevice.getTargetID() == j)
									{
										if (checkDevice.isBootDevice(true) == false)
										{
											bBound = true;
											break;
										}
									}
								}
							}
						}
						if (bBound == false)
						{
							targetIDjCombo.addItem(Integer.toString(j));
							if (j == targetID)
							{
								iSelectedIndex = targetIDjCombo.getItemCount() - 1;
							}
						}
					}
					// Selects the position where the device's own target ID was added, or 0.
					targetIDjCombo.setSelectedIndex(iSelectedIndex);
				}
			}
		}

	}

	/**
	 * Unchecking restores the stored hard loop ID in the spinner before the spinner is disabled,
	 * so a value typed while it was enabled is dropped.
	 */
	void enableHardLoopCheckBox_actionPerformed()
	{
		if (!enableHardLoopCheckBox.isChecked())
		{
			hardLoopSpinner.getTextBox().setText(Integer.toString(m_NVRAM.risc.iAdapterHardLoopID));
			hardLoopSpinner.getSpinner().setValue(m_NVRAM.risc.iAdapterHardLoopID, true);
		}
		hardLoopSpinner.setEnabled(!m_bFibreLite && enableHardLoopCheckBox.isChecked());
	}
        
        
        /**
         * When automation is enabled, registers widgets under fixed names with the automation
         * driver. Each spinner contributes its text box and both arrow buttons as separate
         * entries.
         */
        private void attachIds(){
    		// attach ids for automation
    		if(testDriver.isAutomationEnabled()){
    			Map<String,Widget> widgetmap = new HashMap<String,Widget>();
    			widgetmap.put("selectableBootCheckBox", selectableBootCheckBox);
		        widgetmap.put("selectableLoginCheckBox",selectableLoginCheckBox);
		        widgetmap.put("selectiveLUNCheckBox",selectiveLUNCheckBox);
		        widgetmap.put("frameSizeListBox", frameSizeListBox);
		        widgetmap.put("addressingCheckBox", addressingCheckBox);
		        widgetmap.put("extendedCheckBox",extendedCheckBox);
		        widgetmap.put("enableHardLoopCheckBox",enableHardLoopCheckBox);
		        widgetmap.put("enableAdapterBIOSCheckBox",enableAdapterBIOSCheckBox);
		        widgetmap.put("databaseCheckBox",databaseCheckBox);
		        widgetmap.put("databaseLoadCheckBox", databaseLoadCheckBox);
		        widgetmap.put("fastCheckBox", fastCheckBox);
		        widgetmap.put("lipFullCheckBox", lipFullCheckBox);
		        widgetmap.put("lipCheckBox", lipCheckBox);
		        widgetmap.put("driversCheckBox", driversCheckBox);
		        widgetmap.put("targetCheckBox", targetCheckBox);
		        widgetmap.put("lunListBox", lunListBox);
		        widgetmap.put("rioOperationListBox", rioOperationListBox);
		        widgetmap.put("connectionOptionsListBox",connectionOptionsListBox);
		        widgetmap.put("dataRateListBox",dataRateListBox);
		        widgetmap.put("extendedControlCheckBox",extendedControlCheckBox);
		        widgetmap.put("lipCheckBox",lipCheckBox);
		        widgetmap.put("driversCheckBox",driversCheckBox);
		        widgetmap.put("tapeSupportCheckBox",tapeSupportCheckBox);
		        widgetmap.put("nonParticipatingCheckBox",nonParticipatingCheckBox);
		        widgetmap.put("confirmCheckBox",confirmCheckBox);
		        widgetmap.put("class2ServiceCheckBox",class2ServiceCheckBox);
		        widgetmap.put("commandReferenceCheckBox",commandReferenceCheckBox);
		        widgetmap.put("ack0CheckBox",ack0CheckBox);
		        widgetmap.put("readTransferCheckBox",readTransferCheckBox);
		        widgetmap.put("outOfOrderFrameCheckBox",outOfOrderFrameCheckBox);
		        widgetmap.put("enableLRCheckBox",enableLRCheckBox);
		        widgetmap.put("primaryBootDeviceListBox", primaryBootDeviceListBox);
		        widgetmap.put("alt1BootDeviceListBox", alt1BootDeviceListBox);
		        widgetmap.put("alt2BootDeviceListBox", alt2BootDeviceListBox);
		        widgetmap.put("alt3BootDeviceListBox", alt3BootDeviceListBox);
		        widgetmap.put("primaryLUNListBox", primaryLUNListBox);
		        widgetmap.put("alt1LUNListBox",alt1LUNListBox);
		        widgetmap.put("alt2LUNListBox", alt2LUNListBox);
		        widgetmap.put("alt3LUNListBox", alt3LUNListBox);
		        widgetmap.put("targetIDjCombo", targetIDjCombo);
		        
		        widgetmap.put("responseTimerSpinner",responseTimerSpinner.getTextBox());
		        widgetmap.put("responseTimerSpinner_increment",responseTimerSpinner.getSpinner().getIncrementArrow());
		        widgetmap.put("responseTimerSpinner_decrement",responseTimerSpinner.getSpinner().getDecrementArrow());
		        
		        widgetmap.put("interruptDelaySpinner",interruptDelaySpinner.getTextBox());
		        widgetmap.put("interruptDelaySpinner_increment",interruptDelaySpinner.getSpinner().getIncrementArrow());
		        widgetmap.put("interruptDelaySpinner_decrement",interruptDelaySpinner.getSpinner().getDecrementArrow());
		        
		        widgetmap.put("hardLoopSpinner",hardLoopSpinner.getTextBox());
		        widgetmap.put("hardLoopSpinner_increment",hardLoopSpinner.getSpinner().getIncrementArrow());
		        widgetmap.put("hardLoopSpinner_decrement",hardLoopSpinner.getSpinner().getDecrementArrow());
		        
		        widgetmap.put("loopResetSpinner",loopResetSpinner.getTextBox());
		        widgetmap.put("loopResetSpinner_increment",loopResetSpinner.getSpinner().getIncrementArrow());
		        widgetmap.put("loopResetSpinner_decrement",loopResetSpinner.getSpinner().getDecrementArrow());
		        
		        widgetmap.put("linkDownSpinner",linkDownSpinner.getTextBox());
		        widgetmap.put("linkDownSpinner_increment",linkDownSpinner.getSpinner().getIncrementArrow());
		        widgetmap.put("linkDownSpinner_decrement",linkDownSpinner.getSpinner().getDecrementArrow());
		        
		        widgetmap.put("throttleSpinner",throttleSpinner.getTextBox());
		        widgetmap.put("throttleSpinner_increment",throttleSpinner.getSpinner().getIncrementArrow());
		        widgetmap.put("throttleSpinner_decrement",throttleSpinner.getSpinner().getDecrementArrow());
		        
		        widgetmap.put("loginSpinner",loginSpinner.getTextBox());
		        widgetmap.put("loginSpinner_increment",loginSpinner.getSpinner().getIncrementArrow());
		        widgetmap.put("loginSpinner_decrement",loginSpinner.getSpinner().getDecrementArrow());
		        
		        widgetmap.put("iocbSpinner",iocbSpinner.getTextBox());
		        widgetmap.put("iocbSpinner_increment",iocbSpinner.getSpinner().getIncrementArrow());
		        widgetmap.put("iocbSpinner_decrement",iocbSpinner.getSpinner().getDecrementArrow());
		        
		        widgetmap.put("portSpinner",portSpinner.getTextBox());
		        widgetmap.put("portSpinner_increment",portSpinner.getSpinner().getIncrementArrow());
		        widgetmap.put("portSpinner_decrement",portSpinner.getSpinner().getDecrementArrow());
		        
		        widgetmap.put("save", saveButton);
		        widgetmap.put("restoreDefaults", restoreDefaultsButton);
		        testDriver.attachIdForFCParams(widgetmap);
    		}
    	}
        
    	/**
    	 * Checks the box exactly when the stored value equals checkIf.
    	 */
    	public void valAndSetCheckBox(int val, int checkIf,
    			SansurferCheckBox checkBox) {
    		checkBox.setValue((val == checkIf) ? true : false);
    	}

    	/**
    	 * eval chooses the meaning: true behaves like the three-argument form, and false checks
    	 * the box whenever the value differs from checkIf.
    	 */
    	public void valAndSetCheckBox(int val, int checkIf, boolean eval,
    			SansurferCheckBox checkBox) {
    		checkBox.setValue((val == checkIf) ? eval : !eval);
    	}
        
                /**
                 * Adds the data rates the adapter family supports in a fixed order, then selects
                 * the stored rate or a fixed position. A 16G adapter that fails the 8G, Baker,
                 * 16G-only Baker, Helga, N4 and FCoE tests gets the list 2, 3, 4, 6. A Baker
                 * adapter that fails the 8G, 16G, 16G-only Baker and Helga tests gets 2, 4, 6, 7.
                 */
                public void buildDataRateSelectionBox(FibreNVRAM nvram) {
                	dataRateListBox.addItem(HBAConstants.getString("fibre_nvram_2_data_rate"));
                	if (!AdapterSubSystemIDUtils.is8GAdapter(m_Adapter) 
                    && !AdapterSubSystemIDUtils.is16GAdapter(m_Adapter)
                    && !AdapterSubSystemIDUtils.isBakerFCAdapter(m_Adapter)
                    && !AdapterSubSystemIDUtils.isHelgaCNAAdapter(m_Adapter)) {		
                		dataRateListBox.addItem(HBAConstants.getString("fibre_nvram_0_data_rate"));
                	}
                	if (!AdapterSubSystemIDUtils.is16GAdapter(m_Adapter) 
                    	&& !AdapterSubSystemIDUtils.isBakerFCAdapter(m_Adapter)) {		
                		dataRateListBox.addItem(HBAConstants.getString("fibre_nvram_1_data_rate"));
                	}
                	if (AdapterSubSystemIDUtils.is4GAdapter(m_Adapter) 
                    && !AdapterSubSystemIDUtils.isDellQEM4GNonSelecableDataRateAdapter(m_Adapter) 
                    && !AdapterSubSystemIDUtils.isBakerFCAdapter(m_Adapter)) {		
                		dataRateListBox.addItem(HBAConstants.getString("fibre_nvram_3_data_rate"));
                	}
                	if (AdapterSubSystemIDUtils.is8GAdapter(m_Adapter)
                        || AdapterSubSystemIDUtils.isHelgaCNAAdapter(m_Adapter)) {		
                		dataRateListBox.addItem(HBAConstants.getString("fibre_nvram_3_data_rate"));
                		dataRateListBox.addItem(HBAConstants.getString("fibre_nvram_4_data_rate"));
                		if (m_bFCoE && isSchultzFCoEAdapter(m_Adapter)) {		
                			dataRateListBox.addItem(HBAConstants.getString("fibre_nvram_5_data_rate"));
                		}
                	}
                	if (!AdapterSubSystemIDUtils.is16GAdapter(m_Adapter) 
                       && !AdapterSubSystemIDUtils.is16GOnlyBakerFCAdapter(m_Adapter)) {		
                		if (AdapterSubSystemIDUtils.isBakerFCAdapter(m_Adapter)) {		
                        	dataRateListBox.addItem(HBAConstants.getString("fibre_nvram_4_data_rate"));
                        	dataRateListBox.addItem(HBAConstants.getString("fibre_nvram_6_data_rate"));
                        	dataRateListBox.addItem(HBAConstants.getString("fibre_nvram_7_data_rate"));
                		}
                	} else {																
                		if (!AdapterSubSystemIDUtils.is16GN4FCOnlyHBA(m_Adapter)) {		
                    		dataRateListBox.addItem(HBAConstants.getString("fibre_nvram_3_data_rate"));
                		}
                		dataRateListBox.addItem(HBAConstants.getString("fibre_nvram_4_data_rate"));
                		if (m_bFCoE) { 
                			dataRateListBox.addItem(HBAConstants.getString("fibre_nvram_5_data_rate"));
                		} else {
                			dataRateListBox.addItem(HBAConstants.getString("fibre_nvram_6_data_rate"));
                		}
                	} 

                	// Fibre Lite adapters without a selectable rate, and all FCoE adapters, get a
                	// fixed position instead of the stored rate. The position is 4 for Schultz
                	// FCoE, 3 for other FCoE, 0 for 4G or 8G Fibre Lite and 2 otherwise, and
                	// valDataRateListBox treats the same positions as unchanged.
                	if ((m_bFibreLite && !AdapterSubSystemIDUtils.isFibreLiteSelectableDataRateAdapter(m_Adapter))||
                         m_bFCoE) {
                        if (m_bFCoE && isSchultzFCoEAdapter(m_Adapter))
                        	dataRateListBox.setSelectedIndex(4);                        
                        else if (m_bFCoE)
                        	dataRateListBox.setSelectedIndex(3);
                        else if (m_bFibreLite && (AdapterSubSystemIDUtils.is4GAdapter(m_Adapter)
                            || AdapterSubSystemIDUtils.is8GAdapter(m_Adapter)))
                        	dataRateListBox.setSelectedIndex(0);
                        else
                        	dataRateListBox.setSelectedIndex(2);
                    } else {
                    	dataRateListBox.setSelectedIndex(
                		DataRateMapper.getValueLocation(m_Adapter, nvram.ext.iDataRate));
                    }
                }

                /**
                 * Adds the connection modes the adapter offers and selects the stored ext.iP2P
                 * position, with fixed positions for Fibre Lite and non-P2P FCoE adapters. A
                 * non-Typhoon 8G adapter that is neither Fibre Lite nor FCoE P2P gets three
                 * entries, so a stored 3 falls back to position 0.
                 */
                public void buildConnectionOptionsSelectionBox(FibreNVRAM nvram) {
                	if (m_bFCoEP2P)
                		connectionOptionsListBox.addItem(HBAConstants
                				.getString("fibre_nvram_0_fabric"));
                	else
                		connectionOptionsListBox.addItem(HBAConstants
                				.getString("fibre_nvram_0_loop"));
                	if (!isTyphoonAdapter(m_Adapter)) {
                		connectionOptionsListBox.addItem(HBAConstants
                				.getString("fibre_nvram_1_point"));
                        if (!m_bFCoEP2P)
                        	connectionOptionsListBox.addItem(HBAConstants
                        			.getString("fibre_nvram_2_loop"));
                	}
                    // A fourth entry is offered only on adapters outside the 23xx, 4G, 8G, 16G and
                    // Baker families, or on Fibre Lite. It is never offered on Typhoon or FCoE P2P
                    // adapters.
                    if ((m_Adapter
                        .getAdapterNameString().indexOf(
                            HBAConstants
                                .getString("Adapter_Hardware_Type_23xx")) == -1
                        && !AdapterSubSystemIDUtils.is4GAdapter(m_Adapter)
                        && !AdapterSubSystemIDUtils.is8GAdapter(m_Adapter)
                        && !AdapterSubSystemIDUtils.is16GAdapter(m_Adapter) 
                        && !AdapterSubSystemIDUtils.isBakerFCAdapter(m_Adapter)) 
                        || m_bFibreLite) {											
                        if (!isTyphoonAdapter(m_Adapter)
                            && !m_bFCoEP2P)
                        	connectionOptionsListBox.addItem(HBAConstants
                        			.getString("fibre_nvram_3_point"));
                    }
                    // A stored value at or above the number of offered options falls back to the
                    // first entry instead of selecting a position the list does not have.
                    if ((nvram.ext.iP2P >= connectionOptionsListBox
                            .getItemCount())) {
                    	connectionOptionsListBox.setSelectedIndex(0);
                    } else if ((m_bFibreLite || m_bFCoE) && !m_bFCoEP2P) {
                        // Fibre Lite is pinned to position 2 and other FCoE adapters to position
                        // 1; setConnectionOptions and valConnectionOptions use the same positions.
                        if (m_bFibreLite)
                        	connectionOptionsListBox.setSelectedIndex(2);
                        else if (m_bFCoE)
                        	connectionOptionsListBox.setSelectedIndex(1);
                    } else
                        connectionOptionsListBox.setSelectedIndex(nvram.ext.iP2P);
                }
                
                /**
                 * Adds the item only if no entry already has that text, ignoring case.
                 */
                public void checkAndAddItemListBox(ListBox listBox, String item) {
        			if (!checkExists(listBox, item))
        				listBox.addItem(item);
        		}
                
                /**
                 * Adds the device's non-zero LUNs and the selected LUN, skipping duplicates; LUN 0
                 * comes from the placeholder the box may already hold. The selected LUN is added
                 * on any pass where it has not yet been matched. For example, with LUNs 0, 2, 5
                 * and selectedLUN 5 the box gains 5 and then 2. An empty LUN list adds nothing.
                 */
                public void buildLUNListBox(Object[] luns, ListBox listBox, int selectedLUN) {
        			boolean bFoundLUN = false;
        			LUN lun;
        			for (int j = 0; j < luns.length; j++) {
        				lun = (LUN) luns[j];
        				if (selectedLUN == lun.getLun())
        					bFoundLUN = true;
        				if (lun.getLun() != 0) {
        					String lunString = Integer.valueOf(lun.getLun()).toString();
        					checkAndAddItemListBox(listBox, lunString);
        				}
        				if (!bFoundLUN) {
        					String lunString = Integer.valueOf(selectedLUN).toString();
        					checkAndAddItemListBox(listBox, lunString);
        				}
        			}
        		}
        		
                /**
                 * Adds val when it is non-null and whether it matches expr, ignoring case, equals
                 * eval. With eval false this lists any stored name other than expr.
                 */
                public void valAndAddItemListBox(String val, String expr, boolean eval, ListBox listBox) {
        			if (val != null && (val.equalsIgnoreCase(expr) == eval))
        				checkAndAddItemListBox(listBox, val);
        		}

        		/**
        		 * When the boot device was not found, only the stored WWPN and a non-zero LUN are
        		 * listed, in all three alternate boxes. When it was found, its LUN list fills all
        		 * three alternate LUN boxes.
        		 */
        		public void buildBootDeviceLunSelectionBoxes(boolean deviceFound,
        				Device device, String deviceWWPN, int lun) {
        			if (!deviceFound) {
        				valAndAddItemListBox(deviceWWPN, "00-00-00-00-00-00-00-00", false,
        						alt1BootDeviceListBox);	
        				valAndAddItemListBox(deviceWWPN, "00-00-00-00-00-00-00-00", false,
        						alt2BootDeviceListBox);
        				valAndAddItemListBox(deviceWWPN, "00-00-00-00-00-00-00-00", false,
        						alt3BootDeviceListBox);
        				if (lun != 0) {
        					String lunString = Integer.valueOf(lun).toString();
        					checkAndAddItemListBox(alt1LUNListBox, lunString);
        					checkAndAddItemListBox(alt2LUNListBox, lunString);
        					checkAndAddItemListBox(alt3LUNListBox, lunString);
        				}
        			} else {	
        				Object[] luns = device.getLUNList();
        				buildLUNListBox(luns, alt1LUNListBox, lun);
        				buildLUNListBox(luns, alt2LUNListBox, lun);
        				buildLUNListBox(luns, alt3LUNListBox, lun);
        			}
        		}
        		
        		/**
        		 * Returns the stored value when the widget is not attached, so controls left out
        		 * of the layout cannot change NVRAM. Otherwise a different new value is returned
        		 * and flags the change. For example, old 3 and new 5 give 5 and a change, while
        		 * old 5 and new 5 give 5 and no change.
        		 */
        		public int valAndSet(int oldVal, int newVal, ChangeMonitor change, Widget src) {
        			if (!src.isAttached()) return oldVal;
        			if (oldVal != newVal) {
        				change.setChanged(true);
        				return newVal;
        			} else
        				return oldVal;
        		}

        		/**
        		 * Maps a checkbox to one of two stored values. A detached widget, or a stored
        		 * value that is neither evalTrue nor evalFalse, keeps the stored value with no
        		 * change. Otherwise the mapped value is returned, and a change is flagged only
        		 * when it differs. With evalTrue 1 and evalFalse 0, a stored 0 with the box
        		 * checked gives 1 and a change, while a stored 2 stays 2.
        		 */
        		public int valAndSet(int oldVal, boolean newVal, int evalTrue, int evalFalse, 
        				ChangeMonitor change, Widget src) {
        			if (!src.isAttached()) return oldVal;
        			if (oldVal != evalTrue && oldVal != evalFalse) return oldVal;
        			if (newVal) {
        				if (oldVal != evalTrue) {
        					change.setChanged(true);
        					return evalTrue;
        				}
        			} else if (oldVal != evalFalse) {
        				change.setChanged(true);
        				return evalFalse;
        			}
        			return oldVal;
        		}

	/**
	 * Updates the header panel
	 * 
	 * @param m_HeaderPanel
	 *            - The header panel
	 */
	private void updateHeader(AdapterInfoTopPanel m_HeaderPanel) {
		// Fills the header with the host and port identity; FCoE-style adapters also show the FCoE
		// MAC.
		m_HeaderPanel.setHostName(m_Host.getHostName());
		if (m_Adapter.isFibreAdapter()) {
			m_HeaderPanel.setPort(m_Adapter.getRealPortNumber() + "",
					((FibreAdapter) m_Adapter).isVirtualAdapter());
			m_HeaderPanel.setAdapterName(m_Adapter.getHardwareType());
			m_HeaderPanel.setPortName(((FibreAdapter) m_Adapter).getPortName());
			m_HeaderPanel.setNodeName(((FibreAdapter) m_Adapter).getNodeName());
			m_HeaderPanel.setPortID(((FibreAdapter) m_Adapter).getPortID());

			if (((FibreAdapter) m_Adapter).isSchultzFCoEAdapter()
					|| ((FibreAdapter) m_Adapter).isP3PFCoEAdapter()
					|| ((FibreAdapter) m_Adapter).isHildaFCoEAdapter()) {
				m_HeaderPanel.setMAC(((FibreAdapter) m_Adapter).getFCoEMAC());
			}
		}
	}

	/**
	 * Selects the RIO position for a stored mode: 5 gives position 1, 6 gives 2 and anything else
	 * gives 0.
	 */
	private void setRioOperationMode(int iTimerOperationMode) {
		if (iTimerOperationMode > 6) {
			rioOperationListBox.setSelectedIndex(0);
		} else {
			int iIndex = m_NVRAM.ext.iTimerOperationMode;
			if (iIndex == 5) {
				rioOperationListBox.setSelectedIndex(1);
			} else if (iIndex == 6) {
				rioOperationListBox.setSelectedIndex(2);
			} else {
				rioOperationListBox.setSelectedIndex(0);
			}
		}
	}

	/**
	 * iP2P is used directly as the list index. A value at or past getItemCount() selects index 0.
	 */
	private void setConnectionOptions(int iP2P) {
		if (iP2P >= connectionOptionsListBox.getItemCount()) {
			connectionOptionsListBox.setSelectedIndex(0);
			return;
		}

		// Fibre Lite and non-P2P FCoE adapters are pinned to positions 2 and 1 whatever is stored,
		// as in buildConnectionOptionsSelectionBox.
		if (m_bFibreLite || m_bFCoE) {
			if (!m_bFCoEP2P) {
				if (m_bFibreLite)
					connectionOptionsListBox.setSelectedIndex(2);
				else if (m_bFCoE)
					connectionOptionsListBox.setSelectedIndex(1);
				return;
			}
		}

		connectionOptionsListBox.setSelectedIndex(iP2P);

	}

	/**
	 * Sets the value for Max Frame Size
	 * 
	 * @param iMaxFrameLength
	 *            The value given to us from the Native
	 */
	private void setFrameSizeListBox(int iMaxFrameLength) {
		// Maps 512, 1024 and 2048 to positions 0, 1 and 2, and any other length shows as position
		// 0. Fibre Lite always shows position 2.
		if (!m_bFibreLite) {
			// Not Fibre Lite
			int iIndex = 0; // The default
			if (iMaxFrameLength == 512) {
				iIndex = 0;
			} else if (iMaxFrameLength == 1024) {
				iIndex = 1;
			} else if (iMaxFrameLength == 2048) {
				iIndex = 2;
			}
			frameSizeListBox.setSelectedIndex(iIndex);
		} else {
			frameSizeListBox.setSelectedIndex(2);
		}
	}

	/**
	 * Populates all the boot devices and all the associated LUN listboxes.
	 */
	private void populateBootDeviceAndLUNListBoxes() {
		// Gives each boot box the undefined WWN entry and each LUN box "0" as its first item,
		// without duplicates. The alternate boxes get these only on the hosts where jbInit shows
		// alternate rows.
		if (!checkExists(primaryBootDeviceListBox, HBAConstants
				.getString("undefined_wwn_metric")))
			primaryBootDeviceListBox.addItem(HBAConstants
					.getString("undefined_wwn_metric"));

		String lun = new Integer(0).toString();
		if (!checkExists(primaryLUNListBox, lun))
			primaryLUNListBox.addItem(lun);

		if (m_Host.isSolarisHost() && !m_Host.isSolarisSparcHost()
				|| (m_Host.isLinuxHost() && !m_Host.isLinuxPPCHost())
				|| (m_Host.isWindowsHost() && !m_Host.isIA64Host())) {
			if (!checkExists(alt1BootDeviceListBox, HBAConstants
					.getString("undefined_wwn_metric")))
				alt1BootDeviceListBox.addItem(HBAConstants
						.getString("undefined_wwn_metric"));

			lun = new Integer(0).toString();
			if (!checkExists(alt1LUNListBox, lun))
				alt1LUNListBox.addItem(lun);

			if (!checkExists(alt2BootDeviceListBox, HBAConstants
					.getString("undefined_wwn_metric")))
				alt2BootDeviceListBox.addItem(HBAConstants
						.getString("undefined_wwn_metric"));

			lun = new Integer(0).toString();
			if (!checkExists(alt2LUNListBox, lun))
				alt2LUNListBox.addItem(lun);

			if (!checkExists(alt3BootDeviceListBox, HBAConstants
					.getString("undefined_wwn_metric")))
				alt3BootDeviceListBox.addItem(HBAConstants
						.getString("undefined_wwn_metric"));

			lun = new Integer(0).toString();
			if (!checkExists(alt3LUNListBox, lun))
				alt3LUNListBox.addItem(lun);
		}
	}

	/**
	 * Adds the Header Panel to the Top
	 * 
	 * @param vp
	 *            - The Vertical Panel in which the heaer panel is to be added to
	 */
	private void addHeaderPanel(VerticalPanel vp) {
		// Builds a separate header for each tab and fills it through updateHeader.
		AdapterInfoTopPanel m_HeaderPanel = new AdapterInfoTopPanel(
				m_Adapter.isiSCSIAdapter(), true,
				((FibreAdapter) m_Adapter).isVirtualAdapter(),
				(((FibreAdapter) m_Adapter).isSchultzFCoEAdapter()
						|| ((FibreAdapter) m_Adapter).isP3PFCoEAdapter() || ((FibreAdapter) m_Adapter)
						.isHildaFCoEAdapter()));
		m_HeaderPanel.setSize("99%", "100%");
		updateHeader(m_HeaderPanel);
		vp.add(m_HeaderPanel);
	}

	/**
	 * Returns the connection mode to store. A stored mode outside the list, which is shown at
	 * position 0, is kept unless the user picks another position. On Fibre Lite and non-P2P FCoE
	 * adapters, the pinned position 2 or 1 counts as unchanged and keeps the stored mode, and any
	 * other position is stored as is. For all other adapters the position is the mode.
	 */
	private int valConnectionOptions(int iP2P, int newVal, ChangeMonitor change) {
		if (iP2P >= connectionOptionsListBox.getItemCount()) {
			if (newVal == 0) {
				return iP2P;
			} else {
				change.setChanged(true);
				return newVal;
			}
		}

		if (m_bFibreLite || m_bFCoE) {
			if (!m_bFCoEP2P) {
				if (m_bFibreLite) {
					if (newVal != 2) {
						change.setChanged(true);
						return newVal;
					} else {
						return iP2P;
					}
				} else if (m_bFCoE) {
					if (newVal != 1) {
						change.setChanged(true);
						return newVal;
					} else {
						return iP2P;
					}
				}
			}
		}

		if (newVal != iP2P) {
			change.setChanged(true);
			return newVal;
		} else {
			return iP2P;
		}
	}

	/**
	 * Returns the data rate to store. For adapters with a fixed position, that position keeps the
	 * stored rate and any other position is returned as is. Otherwise the position is compared
	 * with the stored rate's position and, if different, is mapped back to a rate with
	 * DataRateMapper.getLocationValue.
	 */
	private int valDataRateListBox(int oldVal, int newVal, ChangeMonitor change) {
		if (m_bFibreLite
				&& !AdapterSubSystemIDUtils
						.isFibreLiteSelectableDataRateAdapter(m_Adapter)
				|| m_bFCoE) {
			if (m_bFCoE && isSchultzFCoEAdapter(m_Adapter)) {
				if (newVal != 4) {
					change.setChanged(true);
					return newVal;
				} else {
					return oldVal;
				}
			}
			if (m_bFCoE) {
				if (newVal != 3) {
					change.setChanged(true);
					return newVal;
				} else {
					return oldVal;
				}
			}

			if (m_bFibreLite
					&& (AdapterSubSystemIDUtils.is4GAdapter(m_Adapter) || AdapterSubSystemIDUtils
							.is8GAdapter(m_Adapter))) {
				if (newVal != 0) {
					change.setChanged(true);
					return newVal;
				} else {
					return oldVal;
				}
			}

			if (newVal != 2) {
				change.setChanged(true);
				return newVal;
			} else {
				return oldVal;
			}
		}

		// For example, if the stored rate maps to position 2 and position 2 is still selected, the
		// stored rate is returned untouched and no change is flagged.
		if (newVal != DataRateMapper.getValueLocation(m_Adapter, oldVal)) {
			change.setChanged(true);
			return DataRateMapper.getLocationValue(m_Adapter, newVal);
		} else {
			return oldVal;
		}
	}
}
