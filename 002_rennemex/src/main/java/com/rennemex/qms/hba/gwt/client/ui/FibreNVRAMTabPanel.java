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
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FibreNVRAM;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RawFibreNVRAMEx;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;

public class FibreNVRAMTabPanel
     extends VerticalPanel
     implements UpdateFibreNVRAM
{
    /**
     * RIO mode values and their positions in rioOperationListBox; the index constants must follow
     * the order in which the list items are added.
     */
    private static final int RIO_MODE_5 = 5;
    private static final int RIO_MODE_6 = 6;
    private static final int RIO_MODE_5_INDEX = 1;
    private static final int RIO_MODE_6_INDEX = 2;

    /**
     * OPTION_ROM_SIZE_LIMIT and DEFAULT_OPTION_ROM_SIZE are instance constants; 262144 bytes
     * equals 256 KiB.
     */
    final int OPTION_ROM_SIZE_LIMIT  = 6;
    final int DEFAULT_OPTION_ROM_SIZE  = 262144;


	final byte NVRAM_DEFAULTS_OFFSET_VALUE_1 = (byte)(77);
	final byte NVRAM_DEFAULTS_OFFSET_VALUE_2 = (byte)(69);
	final byte NVRAM_DEFAULTS_OFFSET_VALUE_3 = (byte)(73);
	final byte NVRAM_DEFAULTS_OFFSET_VALUE_4 = (byte)(83);
	final byte NVRAM_DEFAULTS_OFFSET_VALUE_5 = (byte)(80);
	final byte NVRAM_DEFAULTS_OFFSET_VALUE_6 = (byte)(32);

    /**
     * Masks a signed byte to its unsigned value, for example (byte)-1 & 0xff gives 255.
     */
    private static final int CHAR_TO_INT_MASK = 0xff;

    private Adapter m_Adapter;
    private Host m_Host;

    SansurferBoxPanel hostHorizontalPanel = new SansurferBoxPanel();
    SansurferBoxPanel riscHorizontalPanel = new SansurferBoxPanel();
    SansurferBoxPanel bootHorizontalPanel = new SansurferBoxPanel();

    SansurferCheckBox selectableBootCheckBox = new SansurferCheckBox();
    SansurferCheckBox selectableLoginCheckBox = new SansurferCheckBox();
    SansurferCheckBox selectiveLUNCheckBox = new SansurferCheckBox();

    SANsurferStaticLabel hardLoopLabel = new SANsurferStaticLabel();
    /**
     * Spinner bounds set the allowed NVRAM range, for example hard loop ID 0 to 125 and throttle 1
     * to 65535.
     */
    QValueSpinner hardLoopSpinner = new QValueSpinner( 0L, 0, 125 );

    SANsurferStaticLabel frameSizeLabel = new SANsurferStaticLabel();
    ListBox frameSizeListBox = new ListBox();

    SANsurferStaticLabel loopResetLabel = new SANsurferStaticLabel();
    QValueSpinner loopResetSpinner = new QValueSpinner( 0L, 0, 255 );

    SANsurferStaticLabel linkDownLabel = new SANsurferStaticLabel();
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
    ListBox lunListBox = new ListBox();

    HorizontalPanel buttonHorizontalPanel = new HorizontalPanel();
    SANsurferButton saveButton = new SANsurferButton();
    SANsurferButton initialButton = new SANsurferButton();
    SANsurferButton currentButton= new SANsurferButton();
    FibreNVRAM m_NVRAM = null;
    HorizontalPanel selectionHorizontalPanel = new HorizontalPanel();
    DecoratedTabPanel m_Tp = new DecoratedTabPanel();
    SANsurferButton restoreDefaultsButton= new SANsurferButton();
    SANsurferStaticLabel selectLabel = new SANsurferStaticLabel();

    HorizontalPanel  extendedHorizontalPanel = new HorizontalPanel();
    ListBox rioOperationListBox = new ListBox();
    SANsurferStaticLabel rioOperationLabel = new SANsurferStaticLabel();
    SANsurferStaticLabel connectionOptionsLabel = new SANsurferStaticLabel();
    ListBox connectionOptionsListBox = new ListBox();
    SANsurferStaticLabel responseTimerLabel = new SANsurferStaticLabel();
    QValueSpinner responseTimerSpinner = new QValueSpinner( 0L, 0, 255 );
    SANsurferStaticLabel interruptDelayLabel = new SANsurferStaticLabel();
    QValueSpinner interruptDelaySpinner = new QValueSpinner( 0L, 0, 255 );
    SANsurferStaticLabel dataRateLabel = new SANsurferStaticLabel();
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
    boolean isLiveHost = false;
    boolean m_bFibreLite = false ;
    boolean m_bFCoE = false ;
    boolean m_bP3PFCoE = false ;
    boolean m_bFCoEP2P = false ;
	SANsurferStaticLabel primaryBootDeviceStaticLabel = new SANsurferStaticLabel();
	SANsurferStaticLabel alt1BootDeviceStaticLabel = new SANsurferStaticLabel();
	SANsurferStaticLabel alt2BootDeviceStaticLabel = new SANsurferStaticLabel();
	SANsurferStaticLabel alt3BootDeviceStaticLabel = new SANsurferStaticLabel();
	SANsurferStaticLabel primaryLUNStaticLabel = new SANsurferStaticLabel();
	SANsurferStaticLabel alt1LUNStaticLabel = new SANsurferStaticLabel();
	SANsurferStaticLabel alt2LUNStaticLabel = new SANsurferStaticLabel();
	SANsurferStaticLabel alt3LUNStaticLabel = new SANsurferStaticLabel();
	ListBox primaryBootDeviceListBox = new ListBox();
	ListBox alt1BootDeviceListBox = new ListBox();
	ListBox alt2BootDeviceListBox = new ListBox();
	ListBox alt3BootDeviceListBox = new ListBox();
	ListBox primaryLUNListBox = new ListBox();
	ListBox alt1LUNListBox = new ListBox();
	ListBox alt2LUNListBox = new ListBox();
	ListBox alt3LUNListBox = new ListBox();

	/**
	 * Track whether these widgets are already attached, so layout code can avoid adding them
	 * twice.
	 */
	boolean brioOperationListBox_added = false ;
	boolean bhostHorizontalPanel_added = false ;
	SANsurferStaticLabel targetIDStaticLabel = new SANsurferStaticLabel();
	ListBox targetIDjCombo = new ListBox();
	private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();

	AutomationTestDriver testDriver = AutomationTestDriver.get();
	private boolean isEditable = true ;
	FibreNVRAM m_InputNVRAM = null;
	RawFibreNVRAMEx m_InputRawNVRAMEx = null;

    /**
     * The adapter must not be null, since getHost and the type checks are called on it before any
     * other setup. Errors thrown by jbInit are only printed, so a failed layout still leaves a
     * constructed, partly built panel.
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
        // The P2P FCoE flag is set only by this constructor; the two-argument constructor leaves
        // m_bFCoEP2P false.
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
     * Builds the panel with a chosen editable state; isEditable is stored before jbInit runs so
     * that the layout can read it.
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
    * Handles a change of connection option. Index 0 is treated as loop mode in the checks below,
    * and the data rate may be changed here as a side effect.
    */
   void connectionOptionsListBox_actionPerformed()
   {
	   // The P2P-only check runs first, so such adapters never reach the loop and data-rate checks
	   // below even if they also match one of those adapter families.
	   if( AdapterSubSystemIDUtils.is16GP2POnlyHBA(m_Adapter))
	   {
		   // P2P-only adapters: do not allow any change
		   // in the connection option selection
		   if( connectionOptionsListBox != null && ( connectionOptionsListBox.getSelectedIndex() != 1 ) )
		   {
			   // Index 1 is the only connection option kept for these adapters; any other pick is
			   // reverted before the alert, so the alert fires only when the selection actually
			   // had to change.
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
                    // Scans only indices 2 down to 0 for the lower data rate; if the list has
                    // fewer than three items, getItemText can be asked for an index that does not
                    // exist, so keep this bound in step with how the list is filled.
                    for( int index = 2; index >= 0; index-- )
	                {
	                    // Every index whose text matches is selected in turn, so when several
	                    // entries match, the lowest matching index wins because it is visited
	                    // last.
	                    if( dataRateListBox.getItemText(index).equalsIgnoreCase(HBAConstants.getString("fibre_nvram_4_data_rate")))
	                    {
                            dataRateListBox.setSelectedIndex(index);
	                    }
	                }
                // The alert comes after the selection has already been changed, so the user sees
                // the corrected value behind the message.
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

	        	// Same downward scan as the 16G case; a selection at either of the two highest
	        	// rates is replaced by the lower rate found in the first three entries.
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
    * Handles a change of data rate with the same loop and data-rate rules as
    * connectionOptionsListBox_actionPerformed; unlike that method, it has no P2P-only branch, so
    * both handlers must be edited together to keep the rules aligned.
    */
   void dataRateListBox_actionPerformed(){

       // Loop mode is not allowed together with the highest data rate:
       // alert the user and fall back to the lower data rate
       if(AdapterSubSystemIDUtils.isHildaFCAdapter(m_Adapter) || AdapterSubSystemIDUtils.is16GOnlyBakerFCAdapter(m_Adapter))
       {
            // Compares display text rather than indices, so the check depends on the list items
            // using exactly the strings from HBAConstants; a changed resource string silently
            // disables the rule.
            if((connectionOptionsListBox != null) && (connectionOptionsListBox.getSelectedIndex() == 0)
                && (dataRateListBox != null)
                && (dataRateListBox.getItemText(dataRateListBox.getSelectedIndex())
                    .equalsIgnoreCase(HBAConstants.getString("fibre_nvram_6_data_rate"))))
            {
               // Index range 2..0 assumes the lower rate sits among the first three entries of the
               // list.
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
 * EFI is reported only for Mac OS X on Intel, and for Windows or Linux on IA-64; every other host
 * gives false.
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
}
