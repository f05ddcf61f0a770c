package com.rennemex.qms.hba.gwt.client.ui;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.Device;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FibreNVRAM;

/**
 * The fibre NVRAM settings tab panel.
 * Reads the panel's controls back into a new NVRAM record and sends it to the
 * host when something has changed.
 */
public class FibreNVRAMTabPanel extends VerticalPanel implements UpdateFibreNVRAM {

    private Adapter     m_Adapter;
    private Host        m_Host;

    SansurferCheckBox selectableBootCheckBox = new SansurferCheckBox();
    SansurferCheckBox selectableLoginCheckBox = new SansurferCheckBox();
    SansurferCheckBox selectiveLUNCheckBox = new SansurferCheckBox();

    QValueSpinner hardLoopSpinner = new QValueSpinner(0L,0,125);

    ListBox frameSizeListBox = new ListBox();

    QValueSpinner loopResetSpinner = new QValueSpinner(0L,0,255);

    QValueSpinner linkDownSpinner = new QValueSpinner(0L,0,240);

    SansurferCheckBox enableHardLoopCheckBox = new SansurferCheckBox();
    SansurferCheckBox enableAdapterBIOSCheckBox = new SansurferCheckBox();

    QValueSpinner throttleSpinner = new QValueSpinner(1L,1,65535);

    QValueSpinner loginSpinner = new QValueSpinner(0L,0,255);

    QValueSpinner iocbSpinner = new QValueSpinner(1L,1,512);

    QValueSpinner portSpinner = new QValueSpinner(0L,0,255);

    SansurferCheckBox addressingCheckBox = new SansurferCheckBox();
    SansurferCheckBox extendedCheckBox = new SansurferCheckBox();
    SansurferCheckBox databaseCheckBox = new SansurferCheckBox();
    SansurferCheckBox databaseLoadCheckBox = new SansurferCheckBox();
    SansurferCheckBox fastCheckBox = new SansurferCheckBox();
    SansurferCheckBox lipFullCheckBox = new SansurferCheckBox();
    SansurferCheckBox lipCheckBox = new SansurferCheckBox();
    SansurferCheckBox driversCheckBox = new SansurferCheckBox();
    SansurferCheckBox targetCheckBox = new SansurferCheckBox();

    ListBox lunListBox = new ListBox();

    ListBox rioOperationListBox = new ListBox();

    ListBox connectionOptionsListBox = new ListBox();

    QValueSpinner responseTimerSpinner = new QValueSpinner(0L,0,255);

    QValueSpinner interruptDelaySpinner = new QValueSpinner(0L,0,255);

    ListBox dataRateListBox = new ListBox();

    SansurferCheckBox extendedControlCheckBox = new SansurferCheckBox();
    SansurferCheckBox tapeSupportCheckBox = new SansurferCheckBox();
    SansurferCheckBox nonParticipatingCheckBox = new SansurferCheckBox();
    SansurferCheckBox class2ServiceCheckBox = new SansurferCheckBox();
    SansurferCheckBox commandReferenceCheckBox = new SansurferCheckBox();
    SansurferCheckBox ack0CheckBox = new SansurferCheckBox();
    SansurferCheckBox readTransferCheckBox = new SansurferCheckBox();
    SansurferCheckBox outOfOrderFrameCheckBox = new SansurferCheckBox();
    SansurferCheckBox enableLRCheckBox = new SansurferCheckBox();

    ListBox primaryBootDeviceListBox = new ListBox();
    ListBox alt1BootDeviceListBox = new ListBox();
    ListBox alt2BootDeviceListBox = new ListBox();
    ListBox alt3BootDeviceListBox = new ListBox();

    ListBox primaryLUNListBox = new ListBox();
    ListBox alt1LUNListBox = new ListBox();
    ListBox alt2LUNListBox = new ListBox();
    ListBox alt3LUNListBox = new ListBox();

    ListBox targetIDjCombo = new ListBox();

    FibreNVRAM m_InputNVRAM = null;

    /**
     * Callback for trace and warning calls; results are ignored and failures only print a stack
     * trace.
     */
    final AsyncCallback callBackTrace = new AsyncCallback() {
        public void onSuccess(Object result) {
            // do nothing
        }

        public void onFailure(Throwable caught) {
            caught.printStackTrace();
        }
    };

	/**
	 * Holds the record and callback for one SetNVRAM call so it can be sent now or later by the
	 * password dialog; cleanUp enables the panel again.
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
	 * Mutable flag shared by the comparison helpers; once any field differs it is set to true, and
	 * nothing here sets it back to false.
	 */
	public class ChangeMonitor {
		// Members
		private boolean         isChanged = false;
		public boolean isChanged() { return isChanged; }
		public void setChanged( boolean isChanged ) { this.isChanged = isChanged; }
	}

    /**
     * Builds a new NVRAM record from the controls, comparing each field with the adapter's current
     * NVRAM. It sends the record only if some field differs, otherwise it shows an alert.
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
        // Integer.parseInt throws NumberFormatException if the selected item or spinner text is
        // not a plain integer, which stops the save before anything is sent.
        tmpNVRAM.risc.iMaxFrameLength       = valAndSet(nvram.risc.iMaxFrameLength,     Integer.parseInt(getSelectedItem(frameSizeListBox)),    change, frameSizeListBox);
        tmpNVRAM.host.iMaxLunsPerTarget     = valAndSet(nvram.host.iMaxLunsPerTarget,   Integer.parseInt(getSelectedItem(lunListBox)),         change, lunListBox);
        tmpNVRAM.host.iResetDelay           = valAndSet(nvram.host.iResetDelay,     Integer.parseInt(loopResetSpinner.getTextBox().getText()),  change, loopResetSpinner);
        // The two ints after the box state are the values stored for checked and unchecked; here
        // checked stores 1 and unchecked 0.
        tmpNVRAM.risc.iEnableHardLoopID		= valAndSet( nvram.risc.iEnableHardLoopID,	enableHardLoopCheckBox.getValue(),	1, 0, change, enableHardLoopCheckBox );
        // The order is reversed because the field disables the BIOS: a checked box stores 0.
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
        
        int iIndex = rioOperationListBox.getSelectedIndex();
        // List index 1 is stored as mode 5 and index 2 as mode 6; index 0 and any other index,
        // including -1 for no selection, store 0.
        if( iIndex ==  1 ) {
            // convert [ 1 --> 5 ]
            iIndex = 5;
        } else if( iIndex == 2 ) {
            iIndex = 6;
        } else {
            iIndex = 0;
        }
        
        tmpNVRAM.ext.iTimerOperationMode = valAndSet( nvram.ext.iTimerOperationMode, iIndex, change, rioOperationListBox );
        
        tmpNVRAM.ext.iP2P					= valConnectionOptions( nvram.ext.iP2P,	connectionOptionsListBox.getSelectedIndex(), change );
        tmpNVRAM.ext.iDataRate				= valDataRateListBox( nvram.ext.iDataRate, dataRateListBox.getSelectedIndex(), change );
        tmpNVRAM.ext.cRespAccumulationTimer	= (char)valAndSet( nvram.ext.cRespAccumulationTimer, Integer.parseInt(responseTimerSpinner.getTextBox().getText()), change, responseTimerSpinner );
        // The current delay char is masked to its low byte before comparison, so a stored char
        // with high bits set compares against the spinner value 0 to 255 and is not reported as
        // changed for those bits alone.
        int delayValue = (0xff & nvram.ext.cIntrDelayTimer);
        tmpNVRAM.ext.cIntrDelayTimer		= (char)valAndSet( delayValue, Integer.parseInt(interruptDelaySpinner.getTextBox().getText()), change, interruptDelaySpinner );
        tmpNVRAM.ext.iReserved				= (char)valAndSet( nvram.ext.iReserved, Integer.parseInt(linkDownSpinner.getTextBox().getText()), change, linkDownSpinner );
        tmpNVRAM.risc.iExpandedIFWCB		= valAndSet( nvram.risc.iExpandedIFWCB,	extendedControlCheckBox.getValue(),			1, 0, change, extendedControlCheckBox );
        
        tmpNVRAM.ext.iLIHAFailGoNonPart		= valAndSet( nvram.ext.iLIHAFailGoNonPart, nonParticipatingCheckBox.getValue(), 1, 0, change, nonParticipatingCheckBox );
        tmpNVRAM.ext.iEnableClass2			= valAndSet( nvram.ext.iEnableClass2, class2ServiceCheckBox.getValue(), 1, 0, change, class2ServiceCheckBox );
        tmpNVRAM.ext.iEnableACK0				= valAndSet( nvram.ext.iEnableACK0, ack0CheckBox.getValue(), 1, 0, change, ack0CheckBox );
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
        // The confirm flag is seeded from the current tape flag and then forced to follow the tape
        // check box, so it always ends equal to the box's state; a confirm-only difference never
        // marks the record changed.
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
        
        // On EFI platforms the selectable login box drives the selectable boot field and the
        // selective LUN box drives ext.acReserved[1].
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
            change.setChanged(true);
        }
        // Byte 0 is assigned directly after an explicit comparison instead of going through
        // valAndSet; the current value is masked with 0xFF so a char above 0xFF is compared by its
        // low byte only.
        tmpNVRAM.ext.acReserved[0] = (char)Integer.parseInt(getSelectedItem(primaryLUNListBox));
        // This overwrites acReserved[1], so on EFI platforms the selective LUN value written
        // earlier is replaced by the alternate 1 LUN selection and only the alt 1 comparison is
        // kept in the change result.
        tmpNVRAM.ext.acReserved[1] = (char)valAndSet( nvram.ext.acReserved[1] & 0xFF, Integer.parseInt(getSelectedItem(alt1LUNListBox)), change, alt1LUNListBox );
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
            
            // The target ID combo is compared with the boot target ID found for the current
            // primary boot port name; if no device matches, iBoot stays 0 and any nonzero
            // selection counts as a change.
            if( Integer.parseInt(getSelectedItem(targetIDjCombo)) != iBoot ) {
                change.setChanged(true);
            }
            
            int iNewBoot = Integer.parseInt( getSelectedItem(targetIDjCombo) );
            // The new boot target ID is split into two bytes, low byte first. Example: ID 300
            // (0x12C) stores 0x2C in acReserved[0] and 0x01 in acReserved[1]; bits above 16 are
            // dropped.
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
            // Only an attached list box can mark a change, but the selected item is read below for
            // packing whether the box is attached or not.
            if( getSelectedItem(primaryBootDeviceListBox).equalsIgnoreCase( Device.getBootDevicePrimaryPortName(((FibreAdapter)m_Adapter).getNVRAM()) ) ) {
                // no change
            } else {
               change.setChanged( true );
            }
        }

        String primaryBootDeviceSelectedString = getSelectedItem(primaryBootDeviceListBox);
        char [] acPrimaryBootDeviceSelected = getBootDevicePackedWWN( primaryBootDeviceSelectedString );

        Device selectedBootDevice = null;
        char [] acPrimaryBootDeviceWWNSelected = null;
        
            // Get devices from adapter.
            Device[] devices = m_Adapter.getDeviceList();
        
            //
            // scan each device to find the boot device
            //
            if( devices != null ) {
                for( int i=0; i<devices.length; i++ ) {
                    if( devices[i].getPortName().equalsIgnoreCase(primaryBootDeviceSelectedString) ) {
                        selectedBootDevice = devices[i];
                        break;
                    }
                }
            }
            
            
            // The node WWN is taken from a discovered device whose port name matches the
            // selection; otherwise the constant string is used, and it must hold at least 8 chars
            // or the copy into host.acReserved[8..15] throws.
            if( selectedBootDevice != null ) {
                acPrimaryBootDeviceWWNSelected = getBootDevicePackedWWN( selectedBootDevice.getNodeName() );
            } else {
                // the device hasn't been discovered, use "00-00-00-00-00-00-00-00"
                String tempString = HBAConstants.getString("undefined_wwn_metric");
                if (tempString == null){
                    tempString = "00-00-00-00-00-00-00-00";
                }
                acPrimaryBootDeviceWWNSelected = tempString.toCharArray();
        }
        
        char [] acAlt1BootDeviceSelected = null;
        char [] acAlt2BootDeviceSelected = null;
        char [] acAlt3BootDeviceSelected = null;

        //
        // check for alternate boot devices
        //
        try {
            // Both branches pack the selected item the same way; the condition only decides
            // whether the record is marked changed. Any exception, including one from parsing the
            // selection, yields 8 zero chars instead.
            if( alt1BootDeviceListBox.isAttached() && !getSelectedItem(alt1BootDeviceListBox).equalsIgnoreCase( Device.getBootDeviceAltxPortName(1,((FibreAdapter)m_Adapter).getNVRAM()) ) ) {
            change.setChanged(true);
            String alt1BootDeviceSelectedString = getSelectedItem(alt1BootDeviceListBox);
            acAlt1BootDeviceSelected = getBootDevicePackedWWN( alt1BootDeviceSelectedString );
                } else {
                    String alt1BootDeviceSelectedString = getSelectedItem(alt1BootDeviceListBox);
                    acAlt1BootDeviceSelected = getBootDevicePackedWWN( alt1BootDeviceSelectedString );
                }
        } catch( Exception ex ) {
            // The message appends ext.acReserved[1] rather than anything from the boot device
            // list.
            MainEntryPoint.getService().warn("Could not parse alternate 1 boot device" + nvram.ext.acReserved[1] + ".", callBackTrace);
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

            // The adapter number is set on the current record as well as the new one, and the
            // sequence number is copied so the new record matches the one read from the adapter.
            nvram.iAdapterNumber = m_Adapter.getAdapterNumber();
            tmpNVRAM.iAdapterNumber = m_Adapter.getAdapterNumber();
            tmpNVRAM.iSequenceNumber = nvram.iSequenceNumber;
            
            // Special processor for Selectable Reset function
            boolean bBootDevice = m_Host.hasBootDevice( m_Adapter );
            // The reserved flag is only ever set to 1 here, when the adapter has a boot device and
            // supports selectable reset; otherwise it keeps the value of a freshly built record.
            if( bBootDevice && m_Host.supportsSelectableReset( m_Adapter ) )
            {
                tmpNVRAM.iReserved = 1;
            }
            
            // The record being sent is kept so later code can refer to the values the panel
            // submitted.
            m_InputNVRAM = tmpNVRAM;
            
            FibreNVRAMIssueRequest ir = new FibreNVRAMIssueRequest( tmpNVRAM, callbackSetNVRAM );
            
            // With no security context, the password dialog receives the request and decides when
            // to issue it; otherwise the host context is put on the record and the request is sent
            // straight away.
            if( m_Host.getSecurityContext() == null ) {
                PasswordDialog dlg = new PasswordDialog( ir,m_Host,HBAConstants.getString("secure_check_title"),
                                                         true, tmpNVRAM.security, false );
                dlg.setGlassEnabled(true);
                dlg.center();
            } else {
                tmpNVRAM.security = m_Host.getSecurityContext();
                ir.issueRequest();
            }
            // The panel is disabled in both paths and is enabled again only through the request's
            // cleanUp.
            enablePanel( false );
        } else {
            Window.alert(HBAConstants.getString("No_Setting_s_to"));
    }
}
}
