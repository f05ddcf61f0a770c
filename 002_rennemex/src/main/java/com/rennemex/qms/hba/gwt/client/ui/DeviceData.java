/*
 * Drives a table of fibre channel devices and their persistent bindings: each row holds a device's
 * column values, and the instance built with a parent panel turns checkbox and combo box edits
 * into changes to each Device's bound flag and target ID. On construction with a parent it fetches
 * two failover settings from the service through chained callbacks, and setAdapter must then
 * supply the adapter, its host and the host's adapter list, because most methods read them without
 * null checks. The render methods compute editability and choices per device, while the edit path
 * goes setValueAt, then setDefaultBindID or setDefaultUnBindID, then validateBindConfiguration.
 * That last step forces failover devices bound, resets multipath control, separates duplicate
 * target IDs and, on Windows, packs IDs to run from 0 upward. The bind-all checkbox on the parent
 * is kept in step after every bind change.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.extjs.gxt.ui.client.data.BaseModelData;
import com.extjs.gxt.ui.client.widget.form.SimpleComboBox;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Label;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.Device;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.LUN;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SupportedPlatforms;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Each instance plays two roles: a row model whose column values are stored under string keys by
 * the setters below, and, when built with a parent panel, the controller that holds the adapter
 * and failover settings used by the render and edit calls.
 */
public class DeviceData extends BaseModelData {

	/**
	 * Host, adapter and adapter list are set together by setAdapter; most methods dereference them
	 * directly, so setAdapter must run before any of them.
	 */
	public Host m_Host = null;
	public Adapter m_Adapter = null;
	/**
	 * Every real adapter of the host; the bind helpers walk it to update hidden paths that share a
	 * node name with the selected device.
	 */
	private Vector m_AdapterList = null;
	
	/**
	 * Device last looked up by buildItems or getTableCellEditorComponent; it is null when the port
	 * name matched nothing.
	 */
	public Device m_Device = null;
	
	/**
	 * Panel whose bindAllCheckBox is read and kept in step after bulk or single bind changes; it
	 * stays null for rows built by the no-arg or six-argument constructors.
	 */
	AdapterTargetPersistentBindingTabPanel2 m_Parent = null;

	/**
	 * Choices for the target ID combo box, replaced wholesale by each buildItems call; null until
	 * the first build.
	 */
	String[] Items = null;
	
	/**
	 * Both failover settings start as the string false and are replaced by the service replies;
	 * until a reply arrives, every failover check uses these defaults.
	 */
	String node_config_failover_config_enable = "false";
	String node_config_failover_config_enable_current = "false";
	
    /**
     * Used for the plain row objects created by getDeviceData; no adapter, parent or properties
     * are loaded.
     */
    public DeviceData() {
    	
    }

    /**
     * Starts the asynchronous property fetch at once; setAdapter still has to be called
     * separately.
     */
    public DeviceData(AdapterTargetPersistentBindingTabPanel2 parent) {
        m_Parent = parent;
        getLocalProperties();
    }

    /**
     * Fills all six column values from strings; like the no-arg constructor it leaves the
     * controller fields null.
     */
    public DeviceData(String bind, String type, String targetinfo, String portname, String portid, String targetid) {
        setBind(bind);
        setType(type);
        setTargetInfo(targetinfo);
        setPortName(portname);
        setPortID(portid);
        setTargetID(targetid);
    }

    /**
     * Takes the host from the adapter and the adapter list from that host, so one call replaces
     * all three fields.
     */
    public void setAdapter(FibreAdapter adapter) {
    	m_Adapter = adapter;
    	m_Host = m_Adapter.getHost();
    	m_AdapterList = m_Host.getRealAdapterList();
    }
    
    /**
     * Stores the reply for the enable setting as a String; a failure only prints the trace, and
     * the default stays.
     */
    final AsyncCallback callBackGetProperty_node_config_failover_config_enable = new AsyncCallback() {
    	public void onSuccess(Object result) {
    		node_config_failover_config_enable = (String) result;
    	}
    	
    	public void onFailure(Throwable caught) {
    		caught.printStackTrace();
    	}
    };
    
    /**
     * Second stage of the chain: the request for the enable setting is sent only after the current
     * value has been stored, so if this first request fails, the second is never sent and both
     * settings keep their defaults.
     */
    final AsyncCallback callBackGetProperty_node_config_failover_config_enable_current = new AsyncCallback() {
    	public void onSuccess(Object result) {
    		node_config_failover_config_enable_current = (String) result;
    		
    	    MainEntryPoint.getService().getProperty(HBAConstants.getString("node_config_failover_config_enable"),
    	    		HBAConstants.getString("false"), callBackGetProperty_node_config_failover_config_enable);

    	}
    	
    	public void onFailure(Throwable caught) {
    		caught.printStackTrace();
    	}
    	
    	
    };
    
    /**
     * Starts the chain by asking for the current failover setting, with the translated string for
     * false as the default; the reply handler then requests the enable setting.
     */
    public void getLocalProperties() {
    	
	    MainEntryPoint.getService().getProperty(HBAConstants.getString("node_config_failover_config_enable_current"),
	    		HBAConstants.getString("false"), callBackGetProperty_node_config_failover_config_enable_current);
    }
    
    /**
     * Builds one row model per device in the adapter's device list, or returns an empty list when
     * that list is null. Bind and TargetID both receive the port name, which is the key that
     * findDevice and the render methods later use to find the device again; TargetInfo joins
     * vendor and product with a space.
     */
    public List<DeviceData> getDeviceData() {
        List<DeviceData> deviceDataList = new ArrayList<DeviceData>();
        
    	Device[] devices = m_Adapter.getDeviceList();
    	
    	if (devices != null) {

	        for (int j = 0; j < devices.length; j++) {
	        	Device device = devices[j];
	
	        	DeviceData deviceData = new DeviceData();
	        	
	        	deviceData.setBind(device.getPortName());
	 	       	deviceData.setType(device.getTypeString());
	 	       	deviceData.setTargetInfo(device.getVendorId() + " " + device.getProductId());
	 	       	deviceData.setPortName(device.getPortName());
	 	       	deviceData.setPortID(device.getPortID());
	 	       	deviceData.setTargetID(device.getPortName());
	 	       
	 	       deviceDataList.add(deviceData);
	        }
	        
    	}
    	
    	return deviceDataList;
    }

    /**
     * Each getter casts the stored value to String, so a value of another type stored under the
     * same key would fail the cast.
     */
    public String getBind() {
        return (String) get("Bind");
    }

    public void setBind(String bind) {
        set("Bind", bind);
    }

    public String getType() {
        return (String) get("Type");
    }

    public void setType(String type) {
        set("Type", type);
    }

    public String getTargetInfo() {
        return (String) get("TargetInfo");
    }

    public void setTargetInfo(String targetinfo) {
        set("TargetInfo", targetinfo);
    }

    public String getPortName() {
        return (String) get("PortName");
    }

    public void setPortName(String portname) {
        set("PortName", portname);
    }

    public String getPortID() {
        return (String) get("PortID");
    }

    public void setPortID(String portid) {
        set("PortID", portid);
    }

    public String getTargetID() {
        return (String) get("TargetID");
    }

    public void setTargetID(String targetid) {
        set("TargetID", targetid);
    }
    
    /**
     * Searches the adapter's device array in order by port name, ignoring case, and returns the
     * first match, or null when the array is null or nothing matches.
     */
    public Device findDevice(String portname) {
    	
    	boolean bFound = false;
		Device[] devices = m_Adapter.getDeviceList();
		Device device = null;
		
		if (devices != null) {

			for (int i=0; i < devices.length; i++) {
				device = devices[i];
				
				if (device.getPortName().equalsIgnoreCase(portname)) {
					bFound = true;
					break;
				}

			}
		}
    	
		// The flag keeps the method from returning the last device examined when the loop ended
		// without a match.
		if (bFound) {
			return device;
		}
		return null;
    }

    /**
     * Column 0 toggles the binding and column 5 assigns a new target ID from the value; other
     * columns and unknown port names are ignored.
     */
    public void setValueAt(Object value, String portname, int col) {
    	
		Device device = findDevice(portname);
		if (device != null) {
			switch (col) {
			    case 0: setValueAt(device);
			        break;
			    case 5: setValueAt(device, value);
			    	break;
			    default: break;
			}
		}
    }
    
    /**
     * Sets the bind checkbox's value and editability from the device state, and also writes to the
     * device: Solaris boot devices are forced bound at their boot target ID, and under failover
     * config the device is bound or unbound to match the box.
     */
    public void getTableCellRendererComponentCheckBox(CheckBoxExtGWT checkbox, String portname) {
    	
    	Device device = findDevice(portname);
    	if (device != null) {
    		Adapter adapter = device.getAdapter();
    		// Stays true for adapters that are not FibreAdapter, which sends those devices into
    		// the failover branches below.
    		boolean bFailoverConfigEnabled = true;
			if ((adapter != null) && (adapter instanceof FibreAdapter)) {
				FibreAdapter fAdapter = (FibreAdapter) adapter;

				// On Solaris a boot device is always bound with its boot target ID, and this runs
				// before any of the checks below.
				if (fAdapter.getHost().isSolarisHost() &&
				    device.isBootDevice(true)) {
					
					if (device.getBootDeviceTargetID() != device.getTargetID()) {
						device.setTargetID(device.getBootDeviceTargetID());
					}
						
					if (!device.isBound()) {
						device.setBound(true);
					}
				}
				
				// Failover config counts as enabled when checkPlatform accepts the enable setting
				// for this OS type, unless the current setting is false and the OS string lacks
				// Novell. Example: accepted platform with current false gives false on a Linux
				// host but stays true on a Novell one.
				bFailoverConfigEnabled =
					SupportedPlatforms.checkPlatform(
						node_config_failover_config_enable,
						fAdapter.getHost().getOSType());
			
				if ((bFailoverConfigEnabled) &&
					(node_config_failover_config_enable_current.equalsIgnoreCase("false")) &&
					(fAdapter.getHost().getOSType().indexOf("Novell") == -1)) {
					bFailoverConfigEnabled = false;
				}
			}
			
			// Visible devices without failover config show their own bound flag and stay editable.
			if (device.isVisible() && !bFailoverConfigEnabled) {

				if (device.isBound()) {
					checkbox.setValue(true);
				} else {
					checkbox.setValue(false);
				}
				
            	checkbox.setReadOnly(false);

			} else {
				// With failover config, a configured device is forced bound and locked, while an
				// unconfigured one is forced unbound and left editable.
				if (device.isEnableFailoverConfig() && bFailoverConfigEnabled) {
					
					if (!device.isUnconfigured()) {
						device.setBound(true);
						checkbox.setValue(true);
						checkbox.setReadOnly(true);
						
				    } else {
				    	device.setBound(false);
				    	checkbox.setValue(false);
				    	checkbox.setReadOnly(false);
				    }

				} else {

					// Otherwise the box mirrors the bound flag for configured devices, and
					// unconfigured devices always show unchecked.
					if (!device.isUnconfigured()) {

						if (device.isBound()) {
							checkbox.setValue(true);
						} else {
							checkbox.setValue(false);
						}
						
						checkbox.setReadOnly(false);
									
					} else {
						System.out.println("Special unconfigured case.");
						checkbox.setValue(false);
						checkbox.setReadOnly(false);
					}
				}
			}
    	}
    }
   
    /**
     * Rebuilds the target ID combo for one device. It clears the box, adds the current ID when the
     * device is bound, and sets read-only for hidden failover or unconfigured devices and for
     * Solaris boot devices or Linux listed products; it then repopulates the choices through
     * getTableCellEditorComponent.
     */
    public void getTableCellRendererComponentComboBox(SimpleComboBox<String> comboBox, String portname) {

    	Device device = findDevice(portname);
    	if (device != null) {

	        Adapter adapter = device.getAdapter();
	        boolean bFailoverConfigEnabled = true;
	        // instanceof is false for a null adapter as well, which leaves failover treated as
	        // enabled.
	        if (adapter instanceof FibreAdapter) {
	        	FibreAdapter fAdapter = (FibreAdapter) adapter;
				// Same failover test as the checkbox renderer, so both cells agree about a device.
				bFailoverConfigEnabled =
					SupportedPlatforms.checkPlatform(
						node_config_failover_config_enable,
						fAdapter.getHost().getOSType());
				
				if ((bFailoverConfigEnabled) &&
					(node_config_failover_config_enable_current.equalsIgnoreCase("false")) &&
					(fAdapter.getHost().getOSType().indexOf("Novell") == -1)) {
					
					bFailoverConfigEnabled = false;
				}
	        }
	        
	        // Both the field value and the list are emptied, so no choice from an earlier row
	        // survives.
	        comboBox.clear();
	        comboBox.removeAll();
	        // Hidden devices under failover config and unconfigured devices get a locked box.
	        if ((!device.isVisible() && bFailoverConfigEnabled) || (device.isUnconfigured())) {
	            comboBox.setReadOnly(true);
	        } else {
	    		if (device.isBound()) {
    		        // The int target ID is rendered as its decimal string, matching the form of
    		        // the Items entries.
    		        String valueString = new Integer(device.getTargetID()).toString();
    		        comboBox.add(valueString);
    		        comboBox.setSimpleValue(valueString);
    		    }
		        
		        // Solaris boot devices show a Boot: entry with the boot target ID; the Label
		        // widget is used only to form the text.
		        if (m_Host.isSolarisHost() && device.isBootDevice(true)) {
					   Label bootJLabel =
			               new Label("Boot:  " + device.getBootDeviceTargetID());
					   
					   comboBox.add(bootJLabel.getText());
					   comboBox.setReadOnly(true);
					   
				} else if (m_Host.getOSType().indexOf("Linux") != -1 &&
					 SupportedPlatforms.checkUnsupportedProduct(device.getProductId())) {
					   // On Linux, a device whose product is listed by checkUnsupportedProduct
					   // shows a fixed ID: entry and cannot be changed.
					   Label bootJLabel =
			               new Label("ID:"+device.getTargetID());
					   
					   comboBox.add(bootJLabel.getText());
					   comboBox.setReadOnly(true);

				} else {
	    			comboBox.setReadOnly(false);
				}
	        }
	        
	        // This runs after the branches above, so its removeAll discards the entries added here
	        // and the final choices come from Items, while the read-only state set above is kept.
	        getTableCellEditorComponent(comboBox, portname); // Populate the items
    	}
    }
    
    /**
     * Builds Items for the device at the port name and moves the device's current target ID to
     * index 0 by swapping it with the old first entry. It then refills the combo box from Items
     * and selects the first entry. Example: Items 0,1,2,3 with target ID 2 becomes 2,1,0,3.
     */
    public void getTableCellEditorComponent(SimpleComboBox<String> comboBox, String portname) {

    	Device device = findDevice(portname);
    	m_Device = device;

		synchronized (Items) {

			buildItems(portname);
			// Nothing is reordered when Items is empty, which is what buildItems produces for
			// unbound or hidden devices.
			if ((Items.length > 0) && (m_Device != null)) {

				String Current = Items[0];
				String Select = new Integer(m_Device.getTargetID()).toString();

				// Move the device's current target ID to the front of the list
				for (int i=0; i < Items.length; i++) {

					// Null entries, which the Solaris and other-OS builders leave for boot IDs,
					// are skipped.
					if ((Items[i] != null) && (Items[i].equalsIgnoreCase(Select))) {

						String New = Items[i];
						Items[i] = Current;
						Items[0] = New;
						break;
					}
				}

				for  (int i=0; i < Items.length; i++) {
				}

			}
		}

		comboBox.removeAll();
		comboBox.getStore().removeAll();
		
    	for (int i=0; i < Items.length; i++) {
    	    comboBox.add(Items[i]);
    	}

    	// Selecting index 0 picks the current target ID whenever the swap above found it in Items.
    	int iCount = comboBox.getStore().getCount();
    	if (iCount > 0) {
    	   comboBox.select(0);
    	}

    }

	/**
	 * Rows are counted over the real device list, the Vector form, not the array that findDevice
	 * searches.
	 */
	public int getRowCount() {
	    return m_Adapter.getRealDeviceList().size();
	}
	
	public Device getDevice(int iRow) {
	    return (Device) m_Adapter.getRealDeviceList().elementAt(iRow);
	}
	
    /**
     * True when every non-null device in the real list is bound, and also for an empty list; the
     * bind-all checkbox is set from this value.
     */
    public boolean areAllEnabled() {
    	boolean bALLEnabled = true;
    	
        int rowCount = getRowCount();

        for (int i=0; i < rowCount; i++) {

            Device checkDevice = getDevice(i);
            if ((checkDevice != null) && (!checkDevice.isBound())) {
                bALLEnabled = false;
            }
        }
        
        return bALLEnabled;
    }

	/**
	 * Acts on the checkbox state after the user's click: checked binds all devices, unchecked
	 * unbinds all.
	 */
	public void enableAllPressed() {
	
		if (m_Parent.bindAllCheckBox.getValue().booleanValue()) {
			enableAll();
		} else {
			disableAll();
		}
	}

	/**
	 * Binds visible devices without failover data, and unconfigured devices after clearing their
	 * multipath control. Each bind goes through setDefaultBindID, so IDs are assigned and the
	 * whole configuration is revalidated once per device. The bind-all box is then resynced,
	 * because some devices may not have been bound.
	 */
	private void enableAll() {
		Device[] devices = m_Adapter.getDeviceList();

		if (devices!= null) {
		    for (int i=0; i < devices.length; i++) {
			    if (devices[i] != null) {
			        if (devices[i].isVisible() && !hasFailoverData(devices[i])) {
					    devices[i].setBound(true);
					    setDefaultBindID(devices[i].getAdapter(), devices[i]);

					} else
					if (devices[i].isUnconfigured()) {
					    devices[i].setNewMultiPathControl((char)0);
						devices[i].setBound(true);
						setDefaultBindID(devices[i].getAdapter(), devices[i]);
					}
				}
	        } // for
         }

		if (areAllEnabled()) {
			m_Parent.bindAllCheckBox.setValue(true);
		} else {
			m_Parent.bindAllCheckBox.setValue(false);
		}
	}

	/**
	 * Unbinds every non-null device, each through setDefaultUnBindID with its own revalidation.
	 * Revalidation re-binds devices that have failover data, so the resynced bind-all box can end
	 * up checked again.
	 */
	private void disableAll() {
		
		Device[] devices = m_Adapter.getDeviceList();

		if (devices!= null) {
		    for (int i=0; i < devices.length; i++) {
			    if (devices[i] != null) {
					   devices[i].setBound(false);
					   setDefaultUnBindID(devices[i].getAdapter(), devices[i]);
		        }
		    } // for
		}

		if (areAllEnabled()) {
			m_Parent.bindAllCheckBox.setValue(true);
		} else {
			m_Parent.bindAllCheckBox.setValue(false);
		}
	}
	
	/**
	 * True when failover config applies to the host and some path on any adapter that basicEquals
	 * the device is hidden or unconfigured. The platform gate mirrors the renderers but uses
	 * isNovellHost instead of the OS string. Example: on a non-Novell host with current set to
	 * false it returns false at once without scanning.
	 */
	public boolean hasFailoverData(Device checkDevice) {

		Vector adapterList = m_Host.getRealAdapterList();

		boolean bFailoverData = 
			SupportedPlatforms.checkPlatform(
				node_config_failover_config_enable,
				m_Host.getOSType());
		if (bFailoverData && (node_config_failover_config_enable_current.equalsIgnoreCase(
				 "false"))) {
			if (m_Host.isNovellHost()) {
				bFailoverData = true;
			} else {
				bFailoverData = false;
			}
		}
		
	    if (!bFailoverData) {
	    	return bFailoverData;
	    }

		// Reset before the scan, so from here on the result reflects only matching paths.
		bFailoverData = false;
		for (int i=0; i < adapterList.size(); i++) {
			Vector deviceList =
				((Adapter) adapterList.elementAt(i)).getRealDeviceList();

			for (int j=0; j < deviceList.size(); j++) {
				Device device =
					(Device) deviceList.elementAt(j);
				if (device.basicEquals(checkDevice)) {
					if (device.isHidden() ||
						device.isUnconfigured()) {

						bFailoverData = true;
						break;
					}
				}
			}

			// Stops the outer loop once a match has been found.
			if (bFailoverData) break;
		}

		return bFailoverData;
	}

	/**
	 * True when some device in the real list has a new bind and no failover data, or has a working
	 * target ID that differs from its stored target; it stops at the first such device. A device
	 * that has failover data and a new bind still goes through the ID comparison.
	 */
	public boolean isChanged() {
		boolean bPersistentNeedUpdate = false;
		
		for (int i=0; i < m_Adapter.getRealDeviceList().size(); i++) {
			Device checkDevice = (Device) m_Adapter.getRealDeviceList().elementAt(i);
			if (checkDevice.hasNewBind() &&
				!hasFailoverData(checkDevice)) {
				
			    bPersistentNeedUpdate = true;
			    break;

			} else if (checkDevice.getTargetID() != checkDevice.getTarget()) {
				bPersistentNeedUpdate = true;
				break;
			}
		}
		return bPersistentNeedUpdate;
	}
	
	/**
	 * On Windows, bound devices with IDs above the freed one move down by one, and unbound devices
	 * are then numbered from the bound count upward. On every host, hidden paths with the same
	 * node name as the selected device are unbound, and the configuration is revalidated.
	 */
	private void setDefaultUnBindID(Adapter adapter, Device selectedDevice) {
		
		if (m_Host.isWindowsHost()) {
	  	  // The unbound device's ID is the gap that the bound devices above it close.
	  	  int iAvailID = selectedDevice.getTargetID();
	  	  Vector devices = adapter.getRealDeviceList();
	  	  // Bound devices are counted in the same pass, so unbound devices later get IDs after all
	  	  // bound ones. Example: three bound and two unbound devices give the unbound ones 3 and
	  	  // 4.
	  	  int iBoundCount = 0;
	  	  for (int j=0; j < devices.size(); j++) {
	  		boolean bFound = false;
	  		  
	  	    Device device = (Device) devices.elementAt(j);
	  		  
	  	    if (device.isBound()) {
	  	    	iBoundCount++;
	  	    }
	  		  
	  	    // A bound device above the gap moves down by one, and a different bound device found
	  	    // holding that lower ID takes the higher ID in exchange.
	  	    if (device.isBound() && (device.getTargetID() > iAvailID)) {
	  	  	
	  	        int iSwap = device.getTargetID()-1;
	  	  	    Device swapDevice = null;
	  		
	  	  	    for (int k=0; k < devices.size(); k++) {
	  	  		
	  	  	        swapDevice = (Device) devices.elementAt(j);
	  	  	    	if (swapDevice.isBound() && swapDevice.getTargetID()==iSwap) {
	  	  		        bFound = true;
	  	  			    break;
	  	  	    	}
	  	  	    }
	  		
	  	  	    if (bFound && !swapDevice.basicEquals(device)) {
	  	  		    swapDevice.setTargetID(device.getTargetID());
	  	  	    }
	  		
	  	  	    device.setTargetID(device.getTargetID()-1);
	  	    }
	      }
	  	  
	  	  for (int j=0; j < devices.size(); j++) {
	  		  
	  		Device device = (Device) devices.elementAt(j);
		  		  
		  	if (!device.isBound()) {
		  		device.setTargetID(iBoundCount++);
		  	}
	  	  }

	    }
		
		
        // Hidden paths are matched by node name across all of the host's adapters, not only the
        // selected device's adapter.
        for (int i=0; i < m_AdapterList.size(); i++) {
    	    adapter = (Adapter) m_AdapterList.elementAt(i);
    	    Vector devices = adapter.getRealDeviceList();
            for (int j=0; j < devices.size(); j++) {
        	   Device device = (Device) devices.elementAt(j);
        	   if (device.isHidden() &&
        		   selectedDevice.getNodeName().equals(device.getNodeName())) {
        	       device.setBound(false);
        	   }
            }

	
        }
        
		validateBindConfiguration();
	}
	
	/**
	 * On Windows the selected device gets the lowest free ID among the bound visible devices on
	 * its adapter, with the Linux listed-product shortcut bypassed; on other hosts it keeps its
	 * current ID. Hidden paths with the same node name on any adapter are then bound too, and the
	 * configuration is revalidated.
	 */
	private void setDefaultBindID(Adapter adapter, Device selectedDevice) {
		Device[] deviceList = adapter.getDeviceList();
		if (m_Host.isWindowsHost() && deviceList != null) {
		    selectedDevice.setTargetID(getNextAvailID(deviceList, selectedDevice, true));
		}

	    // Bind the hidden paths to the same device as well
	    for (int i=0; i < m_AdapterList.size(); i++) {
		    adapter = (Adapter) m_AdapterList.elementAt(i);
		    Vector devices = adapter.getRealDeviceList();
		    for (int j=0; j < devices.size(); j++) {
			    Device device = (Device) devices.elementAt(j);
				if (device.isHidden() &&
				    selectedDevice.getNodeName()
				    	.equals(device.getNodeName())) {
					device.setBound(true);
				}
		    }
	    }
		validateBindConfiguration();
	}

	/**
	 * Walks every device of every adapter. Configured devices without failover data get multipath
	 * control cleared, devices with failover data are forced bound, and the LUNs of devices
	 * without failover data get multipath control '@'.
	 */
	private void validateBindConfiguration() {
		
		for (int i=0; i < m_AdapterList.size(); i++) {
		    Adapter adapter = (Adapter) m_AdapterList.elementAt(i);
		    Vector devices = adapter.getRealDeviceList();
		    for (int j=0; j < devices.size(); j++) {
	        	Device device = (Device) devices.elementAt(j);
				boolean bFailover = hasFailoverData(device);
		
				if (!bFailover && !device.isUnconfigured()) {
					device.setNewMultiPathControl((char) 0);
				}
		
				if (bFailover) {
					device.setBound(true);
				}
		
				Object[] luns = device.getLUNList();
				for (int k=0; k < luns.length; k++) {
					LUN lun = (LUN) luns[k];
					if (!bFailover) {
						lun.setNewMultiPathControl('@', true);
					}
				}
		    }
		}
		
		// Solaris then reassigns unconfigured or out-of-range IDs before the duplicate check, so
		// the check sees the new IDs.
		if (m_Host.isSolarisHost()) {
	        setUnconfiguredEntries(m_AdapterList);
	    }
		
		/*
         * Validate the target IDs: bound visible devices sharing a target ID
         * get the next available one.
         */

        /* Get all devices .. this will be per HBA adapter */
        Device[] devices = m_Adapter.getDeviceList();

        if (devices != null) {

            // Counted before duplicates are moved, this is the number of IDs that Windows
            // compaction fills, from 0 to the count minus 1.
            int iVisibleCount = 0;
            for (int i=0; i < devices.length; i++) {
                Device visibleDevice = devices[i];
                if (visibleDevice != null &&
                    visibleDevice.isVisible() &&
                    visibleDevice.isBound()) {
	
                	iVisibleCount++;
                }
            }
        	
            // Every ordered pair of bound visible devices is compared, so of two devices sharing
            // an ID the one later in the array is moved, to the lowest ID that no bound visible
            // device holds. IDs of -1 are never compared, and on Linux a listed product keeps its
            // ID because getNextAvailID returns it unchanged.
            for (int i=0; i < devices.length; i++) {
            	Device visibleDevice = devices[i];
            	for (int j=0; j < devices.length; j++) {
            		Device compareDevice = devices[j];
                    if (visibleDevice != null && 
        		        compareDevice != null &&
                        visibleDevice.isVisible() && 		
                        compareDevice.isVisible() && 		
				        visibleDevice.isBound() &&
                        compareDevice.isBound()) {
                    	
                    	if (!visibleDevice.basicEquals(compareDevice)) {
                   		    if (visibleDevice.getTargetID() != -1 &&   			
                   	            compareDevice.getTargetID() != -1 &&   		
                   	            visibleDevice.getTargetID() == compareDevice.getTargetID() &&
                                /* Boot devices can overlap incorrectly ... but it's valid. */
                                !(m_Host.isSolarisHost() && compareDevice.isBootDevice(true))) {
		
			                int iAvailID = getNextAvailID(devices, compareDevice, false);
		
                	        compareDevice.setTargetID(iAvailID);
                	    }
                	}
                }
            }
            }

	    	/*
	    	 * Windows needs contiguous target IDs 0 to N; fill in any missing ones.
	    	 */
            if (m_Host.isWindowsHost()) {
              validateTargetIDs(devices, iVisibleCount);
            }
        }

	}
	
	/**
	 * For each adapter, gives every device that is unconfigured, or whose working or stored ID is
	 * 2048 or more, the lowest ID from 0 to 2047 not held by a visible or unconfigured device, and
	 * writes both the working and stored IDs. Later searches see earlier assignments, so example:
	 * visible devices at 0 and 1 give the first such device 2 and the next one 3.
	 */
	private void setUnconfiguredEntries(Vector m_AdapterList) {


		for (int h=0; h < m_AdapterList.size(); h++) {
			Adapter adapter = (Adapter) m_AdapterList.elementAt(h);
			Vector devices = adapter.getRealDeviceList();
			// If no ID in range is free, the value from the previous assignment on this adapter is
			// reused, starting from 2047.
			int iAvailID = 2047;
		
			for (int i=0; i < devices.size(); i++) {
				boolean bFound = false;
				Device device = (Device) devices.elementAt(i);
				if (device.isUnconfigured() ||
				    device.getTargetID() >= 2048 ||
				    device.getTarget() >= 2048) {
				    // search for a new available
					
				    for (int j=0; j < 2048; j++) {
					    bFound = false;
					    for (int k=0; k < devices.size(); k++) {
						    Device availDevice = (Device) devices.elementAt(k);
						    if ((availDevice.isVisible() || availDevice.isUnconfigured()) &&
				                availDevice.getTargetID() == j) {
				        	    bFound = true;
						        break;
					        }
				        }

					    if (!bFound) {
						    iAvailID = j;
						    break;
					    }
				    }

				    device.setTargetID(iAvailID);
				    device.setTarget(iAvailID);

				}
			}
		}
	}
	
	/**
	 * For each ID from 0 to iVisibleCount minus 1 that no bound visible device holds, moves the
	 * bound visible device with the highest ID seen so far onto it, setting both working and
	 * stored IDs. The candidate is kept across IDs. Example: bound IDs 0, 1 and 4 with a count of
	 * 3 leave 2 missing, so the device at 4 becomes 2.
	 */
	private void validateTargetIDs(Device[] devices, int iVisibleCount) {

        Device nextDevice = null;
        for (int i=0; i < iVisibleCount; i++) {
            boolean bFound = false;
            for (int j=0; j < devices.length; j++) {
            	Device visibleDevice = devices[j];
            	if (visibleDevice != null && 
            		visibleDevice.isBound() && 		
            		visibleDevice.isVisible() &&
            		visibleDevice.getTargetID() != -1 && 
            		visibleDevice.getTargetID() == i) {
            		bFound = true;
            		break;
            	}
            	
            	//Track the bound visible device with the highest target ID
            	//seen so far; it fills in a missing ID.
            	if (visibleDevice != null && 
                		visibleDevice.isVisible() && 		
                		visibleDevice.isBound()) {
                	if (nextDevice == null) {
                		nextDevice = visibleDevice;
                	} else {
                		if (nextDevice.getTargetID() < visibleDevice.getTargetID()) {
                	        nextDevice = visibleDevice;
                		}
                	}
                }
            }

            if (!bFound && (nextDevice != null)) {
            	nextDevice.setTargetID(i);
                nextDevice.setTarget(i);
            }
        }
	}
		
	/**
	 * Returns the lowest ID below 255, or below 2048 on Solaris, that is not held by a bound
	 * visible device and, on Linux, not held by any device with a listed product; it returns 0 if
	 * every ID is taken. With bIgnoreUnsupported false, a Linux device with a listed product gets
	 * its own ID back unchanged.
	 */
	int getNextAvailID(Device[] devices, Device device, boolean bIgnoreUnsupported) {
		
	    int iAvailID = 0;
	    // Search for an available target Id
	    if (!bIgnoreUnsupported && 
	        m_Host.isLinuxHost() &&
	        (device != null) &&
	        SupportedPlatforms.checkUnsupportedProduct(device.getProductId())) {
	        
	    	return device.getTargetID();
	    }

	    int iPossibleID = 255;
	    if (m_Host.isSolarisHost()) {
	        iPossibleID = 2048;
	    }
	    for (int i=0; i < iPossibleID; i++) {
		    boolean bFound = false;
		    for (int j=0; j < devices.length; j++) {
		        Device visibleDevice = devices[j];
			    if (visibleDevice != null &&
			        visibleDevice.isVisible() &&
	                visibleDevice.isBound() &&
			        visibleDevice.getTargetID() != -1 &&
	                visibleDevice.getTargetID() == i) {
	        	    bFound = true;
	        	    break;
	            }
		    }

		    int iTargetID = -1;

		    if (m_Host.isLinuxHost()) {
	            for (int l=0; l < devices.length; l++) {
	            	Device visibleDevice = devices[l];
	            	if (SupportedPlatforms.checkUnsupportedProduct(visibleDevice.getProductId())) {
	            		if (visibleDevice.getTargetID() == i) {
	            	        iTargetID = i;
	            		}
	            	}
	            }
		    }
		            
	        if (!bFound  && 
	            (iTargetID == -1)) {
				iAvailID = i;
				break;
	        }
	    }

	    return iAvailID;
	}
	
	/**
	 * Each buildItems overload records the chosen device in m_Device and then delegates to the
	 * Device form.
	 */
	public void buildItems(String portname) {
		m_Device = findDevice(portname);
		buildItems(m_Device);
	}
	
	public void buildItems(int iIndex) {
	    m_Device = (Device) m_Adapter.getRealDeviceList().elementAt(iIndex);
	    buildItems(m_Device);
	}
	
	public void buildItems() {
		m_Device = (Device) m_Adapter.getRealDeviceList().elementAt(0);
		buildItems(m_Device);
	}

	/**
	 * Rolls back pending device configuration, bind and LUN mask on every device of every adapter,
	 * then restores the working target ID from the stored target; the bind-all checkbox is not
	 * touched.
	 */
	public void cancelConfiguration() {
        Vector adapterList = m_Host.getRealAdapterList();

        for (int j=0; j < adapterList.size(); j++) {
	        Adapter adapter = (Adapter) adapterList.elementAt(j);
	        Vector deviceList = adapter.getRealDeviceList();
	        for (int k=0; k < deviceList.size(); k++) {
		        Device device = (Device) deviceList.elementAt(k);
		        device.cancelDeviceConfiguration();
                device.cancelBind();
                device.cancelLUNMask();
                device.setTargetID(device.getTarget());
	        }
        }
	}

	/**
	 * Revalidates after a change made elsewhere, then resyncs the bind-all checkbox.
	 */
	public void configurationChanged() {   
        validateBindConfiguration();
        if (areAllEnabled()) {
            m_Parent.bindAllCheckBox.setValue(true);
        } else {
            m_Parent.bindAllCheckBox.setValue(false);
        }
	}

    /**
     * Empty callback for the warn calls below; neither outcome is acted on.
     */
    AsyncCallback<Integer> callbackTrace = new AsyncCallback<Integer>() {
        public void onSuccess(Integer result) {
        }
        
        public void onFailure(Throwable caught) {
        }

    };  	
	
	/**
	 * Only a bound visible device gets choices, built according to host type; anything else,
	 * including null, gets an empty array. The parameter shadows the field, so this method does
	 * not set m_Device, and the builders read m_Adapter and m_Host rather than the device's own
	 * adapter.
	 */
	public void buildItems(Device m_Device) {
	
		if (m_Device !=null && m_Device.isBound()) {
	    }

		if ((m_Device != null) && m_Device.isBound() && m_Device.isVisible()) {
			if (m_Host.isWindowsHost()) {
		      buildItemsWindows(m_Adapter);
			} else if (m_Host.isLinuxHost()) {
		      buildItemsLinux(m_Adapter, m_Host);
			} else if (m_Host.isSolarisHost()) {
              buildItemsSolaris(m_Adapter);		
            } else {
              buildItemsOtherOS(m_Adapter);		
            }
			return;
	    } else {
            Items = new String[0]; 

	    }
	}

	/**
	 * Windows offers IDs 0 to the bound visible count minus 1, the same contiguous range
	 * validateTargetIDs keeps. Example: three bound visible devices give 0, 1 and 2.
	 */
	private void buildItemsWindows(Adapter m_Adapter) {

		// One item per bound visible device
	    int iBound = 0;
	    for (int i=0; i < m_Adapter.getRealDeviceList().size(); i++) {
	        Device device = (Device) m_Adapter.getRealDeviceList().elementAt(i);
	        if (device.isVisible() && device.isBound()) {
	            iBound++;
	        }
	    }

	    Items = new String[iBound];

        for (int i=0; i < iBound; i++ ) {
		    Items[i] = new Integer(i).toString();
	    }
	}

	/**
	 * Offers 255 slots for IDs 0 to 254; a slot whose ID is held by a device with a listed product
	 * becomes an empty string instead of its number.
	 */
	private void buildItemsLinux(Adapter m_Adapter, Host m_Host) {

	    int iTargetCount = 255;
	    Items = new String[iTargetCount];
        for (int i=0; i < iTargetCount; i++) {
        	int iTargetID = -1;
            Device[] devices = m_Adapter.getDeviceList();
		    if (m_Host.isLinuxHost() && devices != null) {
		        for (int l=0; l < devices.length; l++) {
		        	Device device = devices[l];
		        	if (SupportedPlatforms.checkUnsupportedProduct(device.getProductId())) {
		        		if (device.getTargetID() == i) {
		        			iTargetID = i;
		        		}
		        	}
		        }
		    }
		    
            if ((iTargetID != -1) && (i == iTargetID)) {
		       Items[i] = "";
		    } else {
		        Items[i] = new Integer(i).toString();
            }
		}
	}

	/**
	 * Offers 2048 slots; a slot matching the boot target ID of a boot device stays null.
	 */
	private void buildItemsSolaris(Adapter m_Adapter) {
	    Items = new String[2048];
        for (int i=0; i < 2048; i++) {
		    Device[] checkDevices = m_Adapter.getDeviceList();
            boolean bBoot = false;
            if (checkDevices != null) {
	            for (int k=0; k < checkDevices.length; k++) {
	                Device checkDevice = checkDevices[k];
	                if (checkDevice.getBootDeviceTargetID() == i && checkDevice.isBootDevice(true)) {
		                bBoot = true;
	                }
	            }
            }
		
		    if (!bBoot) {
		        Items[i] = new Integer(i).toString();
		    }
	    }
	}

	/**
	 * Offers 256 slots; IDs held by a boot device stay null, and because the fill sits inside the
	 * null check, every slot stays null when getDeviceList returns null.
	 */
	private void buildItemsOtherOS(Adapter m_Adapter) {

        // Generate items .. but exclude boot
        Items = new String[256];

        for (int i=0; i < 256; i++) {
		    Device[] checkDevices = m_Adapter.getDeviceList();
            boolean bBoot = false;
            if (checkDevices != null) {
                for (int k=0; k < checkDevices.length; k++) {
                    Device checkDevice = checkDevices[k];
                    if (checkDevice.getTargetID() == i && checkDevice.isBootDevice(true)) {
            	        bBoot = true;
                    }
                }
                if (!bBoot) {
		           Items[i] = new Integer(i).toString();
        	    }
            }
        }
	}

	/**
	 * Toggles the bind of a visible device without failover data and resyncs the bind-all box. An
	 * unconfigured device is instead always bound after its multipath control is cleared, and any
	 * other device is left unchanged.
	 */
	private void setValueAt(Device device) {
		
		if (device.isVisible() &&
			!hasFailoverData(device)) {

	    	if (!device.isBound()) {
	    		device.setBound(true);
			    setDefaultBindID(device.getAdapter(), device);
			} else {
			    device.setBound(false);
	    	    setDefaultUnBindID(device.getAdapter(), device);
			}

	    	if (areAllEnabled()) {
	    		m_Parent.bindAllCheckBox.setValue(true);
	    	} else {
	    		m_Parent.bindAllCheckBox.setValue(false);
	    	}

	    } else
	    if (device.isUnconfigured()) {
	    	
	    	device.setNewMultiPathControl((char)0);
			device.setBound(true);
			setDefaultBindID(device.getAdapter(), device);
	    }
	}
	
	/**
	 * Swaps target IDs: a device on this adapter already holding the chosen ID takes the device's
	 * current ID, then the device takes the chosen ID. On Linux and Solaris each change is copied
	 * to hidden paths with the same node name, limited to the matching port name when a path is
	 * separated. Example: the device at 3 picks 5, held by another device, so that one becomes 3
	 * and the device becomes 5.
	 */
	private void setValueAt(Device device, Object value) {
		
		if ((value instanceof String)) {

			try {

	    		// A non-numeric string throws before anything is changed, and the catch below
	    		// leaves every ID as it was.
	    		int iID = new Integer((String) value);
                int iCurrentID = device.getTargetID();

	    		// First see if ID is available or needs to be reassigned
	    		for (int i=0; i < m_Adapter.getRealDeviceList().size(); i++) {
	    		    Device checkDevice = (Device)
	    			    m_Adapter.getRealDeviceList().elementAt(i);

	    		    // Only the first holder of the chosen ID is swapped, because the break below
	    		    // ends the search.
	    		    if (checkDevice.getTargetID() == iID) {
	    			    checkDevice.setTargetID(iCurrentID);

	    			    // On Linux and Solaris keep the other paths to the same device in step
						if (m_Host.isLinuxHost() ||
						    m_Host.isSolarisHost()) {

				            String deviceNodeName = checkDevice.getNodeName();
                            Vector adapters = m_Host.getRealAdapterList();
                            for (int j=0; j < adapters.size(); j++) {
                                Adapter tempAdapter = (Adapter) adapters.elementAt(j);
                                Vector compareDevices = tempAdapter.getRealDeviceList();
                                for (int k=0; k < compareDevices.size(); k++) {
                                    Device compareDevice = (Device) compareDevices.elementAt(k);
                                    if (compareDevice.getNodeName().equalsIgnoreCase(deviceNodeName) &&
                                        !compareDevice.isVisible()) {

									    if (compareDevice.isSeparated()) {
                                            // On separated adapters only update the path with the same port name
                                            if (checkDevice.getPortName().equalsIgnoreCase(compareDevice.getPortName())) {
                                                compareDevice.setTargetID(iCurrentID);
                                            }
                                        } else {
                                            // Set target ID of logical unit on other paths
                                            compareDevice.setTargetID(iCurrentID);
                                        }
								    }
	                            }
                            }
	    			    }
	    			    break;
	    		    }
	    		}

	    		// Set persistent bind target ID on the adapter
	    		device.setTargetID(iID);

				// On Linux and Solaris keep the other paths to the same device in step
				if (m_Host.isLinuxHost() ||
					m_Host.isSolarisHost()) {

		            String deviceNodeName = device.getNodeName();
                    Vector adapters = m_Host.getRealAdapterList();
                    for (int j=0; j < adapters.size(); j++) {
                        Adapter tempAdapter = (Adapter) adapters.elementAt(j);
                        Vector compareDevices = tempAdapter.getRealDeviceList();
                        for (int k=0; k < compareDevices.size(); k++) {
                            Device compareDevice = (Device) compareDevices.elementAt(k);
                            if (compareDevice.getNodeName().equalsIgnoreCase(deviceNodeName) &&
                                !compareDevice.isVisible()) {

							    if (compareDevice.isSeparated()) {
                                    // On separated adapters only update the path with the same port name
                                    if (device.getPortName().equalsIgnoreCase(compareDevice.getPortName())) {
                                        compareDevice.setTargetID(iID);
                                    }
                                } else {
                                    // Set target ID of logical unit on other paths
                                    compareDevice.setTargetID(iID);
                                }
						    }
                        }
                    }
				}

			} catch(Exception ex) {
				// Keep the current ID and report the invalid selection
				MainEntryPoint.getService().warn("Selected Unsupported ID, sticking with the current ID", callbackTrace);	
		 	}
		} else {
			// A value that is not a String is only reported to the service; nothing is changed.
			MainEntryPoint.getService().warn("Got value:  " + value + ".", callbackTrace);	
		}
	}
}
