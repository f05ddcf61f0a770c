package com.rennemex.qms.hba.gwt.client.ui;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDUtils;
import com.rennemex.qms.hba.gwt.client.DataRateMapper;
import com.rennemex.qms.hba.gwt.client.Device;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.LUN;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FibreNVRAM;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;

import java.util.HashMap;
import java.util.Map;

public class FibreNVRAMTabPanel extends VerticalPanel implements
                UpdateFibreNVRAM {

        private Adapter m_Adapter ;
        SansurferCheckBox selectableBootCheckBox = new SansurferCheckBox();
        SansurferCheckBox selectableLoginCheckBox = new SansurferCheckBox();
        SansurferCheckBox selectiveLUNCheckBox = new SansurferCheckBox();
        QValueSpinner hardLoopSpinner = new QValueSpinner(0L, 0, 125);
        ListBox frameSizeListBox = new ListBox();
        QValueSpinner loopResetSpinner = new QValueSpinner(0L, 0, 255);
        QValueSpinner linkDownSpinner = new QValueSpinner(0L, 0, 240);
        SansurferCheckBox enableHardLoopCheckBox = new SansurferCheckBox();
        SansurferCheckBox enableAdapterBIOSCheckBox = new SansurferCheckBox();
        QValueSpinner throttleSpinner = new QValueSpinner(1L, 1, 65535);
        QValueSpinner loginSpinner = new QValueSpinner(0L, 0, 255);
        QValueSpinner iocbSpinner = new QValueSpinner(1L, 1, 512);
        QValueSpinner portSpinner = new QValueSpinner(0L, 0, 255);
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
        SANsurferButton saveButton = new SANsurferButton();
        SANsurferButton restoreDefaultsButton = new SANsurferButton();
        ListBox rioOperationListBox = new ListBox();
        ListBox connectionOptionsListBox = new ListBox();
        QValueSpinner responseTimerSpinner = new QValueSpinner(0L, 0, 255);
        QValueSpinner interruptDelaySpinner = new QValueSpinner(0L, 0, 255);
        ListBox dataRateListBox = new ListBox();
        SansurferCheckBox extendedControlCheckBox = new SansurferCheckBox();
        SansurferCheckBox tapeSupportCheckBox = new SansurferCheckBox();
        SansurferCheckBox nonParticipatingCheckBox = new SansurferCheckBox();
        SansurferCheckBox confirmCheckBox = new SansurferCheckBox();
        SansurferCheckBox class2ServiceCheckBox = new SansurferCheckBox();
        SansurferCheckBox commandReferenceCheckBox = new SansurferCheckBox();
        SansurferCheckBox ack0CheckBox = new SansurferCheckBox();
        SansurferCheckBox readTransferCheckBox = new SansurferCheckBox();
        SansurferCheckBox outOfOrderFrameCheckBox = new SansurferCheckBox();
        SansurferCheckBox enableLRCheckBox = new SansurferCheckBox();
        
        boolean m_bFibreLite = false;
        boolean m_bFCoE = false;
        boolean m_bFCoEP2P = false;
        ListBox primaryBootDeviceListBox = new ListBox();
        ListBox alt1BootDeviceListBox = new ListBox();
        ListBox alt2BootDeviceListBox = new ListBox();
        ListBox alt3BootDeviceListBox = new ListBox();
        
        ListBox primaryLUNListBox = new ListBox();
        ListBox alt1LUNListBox = new ListBox();
        ListBox alt2LUNListBox = new ListBox();
        ListBox alt3LUNListBox = new ListBox();
        ListBox targetIDjCombo= new ListBox();
        AutomationTestDriver testDriver = AutomationTestDriver.get();
        
        
        /**
         * Registers widgets with the automation driver only when automation is enabled, so normal
         * runs never build this map. Keys are the lookup names the driver uses, so renaming a key
         * changes how tests find the widget.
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
		        
		        // A spinner is registered as three entries: its text box under the plain name, and
		        // its arrows under the "_increment" and "_decrement" suffixes, so a test can
		        // either type a value or step it.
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
    	 * Checks the box only when val equals checkIf; any other value, including unexpected
    	 * codes, leaves it unchecked.
    	 */
    	public void valAndSetCheckBox(int val, int checkIf,
    			SansurferCheckBox checkBox) {
    		checkBox.setValue((val == checkIf) ? true : false);
    	}

    	/**
    	 * Same comparison, but eval picks the sense: with eval false the box is checked when val
    	 * differs from checkIf, which suits settings stored inverted.
    	 */
    	public void valAndSetCheckBox(int val, int checkIf, boolean eval,
    			SansurferCheckBox checkBox) {
    		checkBox.setValue((val == checkIf) ? eval : !eval);
    	}
        
                /**
                 * Fills the data-rate list in a fixed order that depends on the adapter family,
                 * then selects by position. The hard-coded indexes below rely on that order, so
                 * adding or reordering an addItem call shifts what they select.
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
                	// For an 8G adapter that is a Schultz FCoE adapter in FCoE mode, the list
                	// becomes 2, 1, 3, 4, 5. Entry 0 is skipped for 8G, and the Baker and 16G
                	// branches add nothing, so index 4 is the "5" entry chosen further down.
                	if (AdapterSubSystemIDUtils.is8GAdapter(m_Adapter)
                        || AdapterSubSystemIDUtils.isHelgaCNAAdapter(m_Adapter)) {		
                		dataRateListBox.addItem(HBAConstants.getString("fibre_nvram_3_data_rate"));
                		dataRateListBox.addItem(HBAConstants.getString("fibre_nvram_4_data_rate"));
                		if (m_bFCoE && isSchultzFCoEAdapter(m_Adapter)) {		
                			dataRateListBox.addItem(HBAConstants.getString("fibre_nvram_5_data_rate"));
                		}
                	}
                	// 16G and 16G-only Baker adapters take the else branch. There the last entry
                	// is "5" for FCoE and "6" otherwise, so the list always ends with one of the
                	// two.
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

                	// FibreLite adapters without a selectable rate, and all FCoE adapters, get a
                	// fixed default position instead of the value stored in NVRAM.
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
                    	// Otherwise the stored NVRAM rate code is turned into a list position for
                    	// this adapter, since the position of a rate differs between adapter
                    	// families.
                    	dataRateListBox.setSelectedIndex(
                		DataRateMapper.getValueLocation(m_Adapter, nvram.ext.iDataRate));
                    }
                }

                /**
                 * Builds the connection-option list, whose item count varies with the adapter type
                 * and the FCoE point-to-point flag. The stored iP2P value is then used directly as
                 * a list index.
                 */
                public void buildConnectionOptionsSelectionBox(FibreNVRAM nvram) {
                	// In FCoE point-to-point mode the first entry reads "fabric" instead of
                	// "loop", and the loop-preferred entry is left out.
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
                    // The fourth option is offered only for adapters that are not 23xx-named, 4G,
                    // 8G, 16G or Baker, or for any FibreLite adapter, and never for Typhoon or
                    // FCoE point-to-point.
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
                    // A stored value above the number of offered options falls back to the first
                    // entry instead of selecting a position the list does not have.
                    if ((nvram.ext.iP2P > connectionOptionsListBox
                            .getItemCount())) {
                    	connectionOptionsListBox.setSelectedIndex(0);
                    } else if ((m_bFibreLite || m_bFCoE) && !m_bFCoEP2P) {
                        if (m_bFibreLite)
                        	connectionOptionsListBox.setSelectedIndex(2);
                        else if (m_bFCoE)
                        	connectionOptionsListBox.setSelectedIndex(1);
                    } else
                        connectionOptionsListBox.setSelectedIndex(nvram.ext.iP2P);
                }
                
                /**
                 * Adds an item only if it is not already present, so repeated builds do not
                 * duplicate entries.
                 */
                public void checkAndAddItemListBox(ListBox listBox, String item) {
        			if (!checkExists(listBox, item))
        				listBox.addItem(item);
        		}
                
                /**
                 * Adds each non-zero LUN number from the device to the list. LUN 0 is never added
                 * from the device list. The selected LUN is also added, as text, while it has not
                 * yet been seen in the loop. Duplicates are dropped by checkAndAddItemListBox.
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
                 * Adds val when its case-insensitive match with expr equals eval. With eval false,
                 * this adds val only when it differs from expr. A null val is never added.
                 */
                public void valAndAddItemListBox(String val, String expr, boolean eval, ListBox listBox) {
        			if (val != null && (val.equalsIgnoreCase(expr) == eval))
        				checkAndAddItemListBox(listBox, val);
        		}

        		/**
        		 * When the boot device was not found, only the stored WWPN and a non-zero LUN are
        		 * listed, in the first alternate boxes. When it was found, its LUN list fills all
        		 * three alternate LUN boxes.
        		 */
        		public void buildBootDeviceLunSelectionBoxes(boolean deviceFound,
        				Device device, String deviceWWPN, int lun) {
        			if (!deviceFound) {
        				// The "00-00-00-00-00-00-00-00" literal is not added as a device entry.
        				valAndAddItemListBox(deviceWWPN, "00-00-00-00-00-00-00-00", false,
        						alt1BootDeviceListBox);	
        				if (lun != 0) {
        					String lunString = Integer.valueOf(lun).toString();
        					checkAndAddItemListBox(alt1LUNListBox, lunString);
        				}
        			} else {	
        				Object[] luns = device.getLUNList();
        				buildLUNListBox(luns, alt1LUNListBox, lun);
        				buildLUNListBox(luns, alt2LUNListBox, lun);
        				buildLUNListBox(luns, alt3LUNListBox, lun);
        			}
        		}
        		
        		/**
        		 * Returns the value to write back. A widget not attached to the page returns
        		 * oldVal unchanged, so hidden controls never alter the setting. A change marks the
        		 * monitor.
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
        		 * Maps a checkbox state to one of two stored codes. If oldVal is neither code, it
        		 * is kept, so an unrecognised setting survives a save. For example, with evalTrue
        		 * 1 and evalFalse 0, an oldVal of 2 returns 2 and marks no change.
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
        		 * Collects whether any valAndSet call altered a value. The calls here only ever
        		 * set it to true, so the caller decides when to reset it.
        		 */
        		public class ChangeMonitor {
        			private boolean isChanged = false;

        			public boolean isChanged() {
        				return isChanged;
        			}

        			public void setChanged(boolean isChanged) {
        				this.isChanged = isChanged;
        			}
        		}
        }
