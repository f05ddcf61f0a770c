/*
 * Supplies the rows and editing rules for an adapter's fibre-channel device table: it lists the
 * devices, applies edits to the bind column and the target-ID column, and keeps target IDs
 * consistent across every adapter of the host. One lazily created instance holds two failover
 * flags that the constructor loads through chained RPC callbacks. Until those callbacks succeed,
 * hasFailoverData and findBoundTargetIDs see both flags as false. Binding and unbinding go through
 * setDefaultBindID and setDefaultUnBindID, which both end in validateBindConfiguration.
 * getTargetIDList builds per-OS target-ID choices, and cancelConfiguration reverts pending edits.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.rpc.AsyncCallback;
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

public class DeviceDataProvider {
  public static final Integer ITEMS_PER_PAGE = 8;
  /**
   * Created on the first get() call; construction immediately starts the property requests.
   */
  private static DeviceDataProvider INSTANCE = null;
  /**
   * Failover setting for the currently managed path; it stays false until the first callback
   * succeeds, and stays false if that callback fails.
   */
  private boolean node_config_failover_config_enable_current = false;
  /**
   * Persistent failover setting; it is requested only from the first callback's onSuccess, so it
   * stays false whenever the first request fails.
   */
  private boolean node_config_failover_config_enable = false;

  public static DeviceDataProvider get() {
    if (INSTANCE == null) {
      INSTANCE = new DeviceDataProvider();
    }
    return INSTANCE;
  }

  private DeviceDataProvider() {
    getLocalProperties();
  }

  /**
   * Copies the adapter's device array into a new list in the same order; a null array gives an
   * empty list, and null elements are kept.
   */
  public List<Device> getDataStore(FibreAdapter adapter) {
    List<Device> devices = new ArrayList<Device>();
    Device[] deviceList = adapter.getDeviceList();
    Device device;

    if (deviceList != null) {
      for (int j = 0; j < deviceList.length; j++) {
        device = deviceList[j];
        devices.add(device);
      }
    }

    return devices;
  }
  
  /**
   * Requests the failover configuration properties from the server.
   */
  public void getLocalProperties() {
    // Starts a two-step chain: the second property is requested from this request's success
    // handler, so the two values arrive in a fixed order.
    MainEntryPoint.getService().getProperty(HBAConstants.getString("node_config_failover_config_enable_current"), HBAConstants.getString("false"), callBackGetProperty_node_config_failover_config_enable_current);
  }
  
  /**
   * Stores the current failover setting and then requests the persistent one.
   */
  final AsyncCallback<String> callBackGetProperty_node_config_failover_config_enable_current = new AsyncCallback<String>()
  {
      public void onSuccess(String result)
      {
        // Boolean.parseBoolean yields true only for "true", ignoring case; null or any other text
        // gives false.
        node_config_failover_config_enable_current = Boolean.parseBoolean(result);
        MainEntryPoint.getService().getProperty(HBAConstants.getString("node_config_failover_config_enable"), HBAConstants.getString("false"), callBackGetProperty_node_config_failover_config_enable);
      }

      public void onFailure(Throwable caught)
      {          
          // A failure only prints the trace, so the persistent request is never made and both
          // flags keep their previous values.
          caught.printStackTrace();
      }
  }; 
  
  final AsyncCallback<String> callBackGetProperty_node_config_failover_config_enable = new AsyncCallback<String>()
  {
      public void onSuccess(String result)
      {
        node_config_failover_config_enable = Boolean.parseBoolean(result);
      }

      public void onFailure(Throwable caught)
      {          
          caught.printStackTrace();
      }
  }; 

  /**
   * Column 0 toggles binding and column 5 applies the typed target ID; other columns and a null
   * device are ignored.
   */
  public void onChange(int col, String value, FibreAdapter adapter, Device device) {
    if (device == null)
      return;

    switch (col) {
      case 0:
        onChangeBind(adapter, device);
        break;
      case 5:
        onChangeTargetID(adapter, device, value);
        break;
      default:
        return;
    }

  }

  
  /**
   * Binding toggles only for a visible device without failover data; otherwise an unconfigured
   * device is always bound, never unbound. Order matters: on bind, the ID is chosen while the
   * device is still unbound, so its old ID does not block itself. On unbind, the flag is cleared
   * first, so the Windows renumbering treats the device as unbound.
   */
  private void onChangeBind(Adapter adapter, Device device) {
    if((device.isVisible() && !hasFailoverData(adapter, device))){
      if(!device.isBound()){        
        // Uses the device's own adapter, not the adapter passed in, for ID selection and
        // validation.
        setDefaultBindID(device.getAdapter(), device);
        device.setBound(true);
      } else  {
        device.setBound(false);
        setDefaultUnBindID(device.getAdapter(), device);
        
      }
    } else if(device.isUnconfigured()) {
      device.setNewMultiPathControl('\0');
      device.setBound(true);
      setDefaultBindID(device.getAdapter(), device);
    }
  }

  /**
   * Swaps target IDs: the first device on this adapter that already holds the requested ID takes
   * over the edited device's old ID. On Linux and Solaris, non-visible paths with the same node
   * name on any adapter follow each move. For example, if device A at 3 is set to 5, the device at
   * 5 moves to 3 and A moves to 5.
   */
  private void onChangeTargetID(Adapter adapter, Device device, String value) {
    //Map LUN changes based on the device passed in with the node name
    Host m_Host = adapter.getHost();
    
    // The value must be a decimal integer, or the Integer constructor throws
    // NumberFormatException.
    int iID    = (new Integer(value)).intValue();   
    int i;
    int iCurrentID = device.getTargetID();    
    Adapter tempAdapter;
    Device compareDevice;
    Device checkDevice;
    Vector adapters;
    Vector compareDevices;

    for(i = 0; i < adapter.getRealDeviceList().size(); i++){
        checkDevice = (Device)adapter.getRealDeviceList().elementAt(i);
        // If the requested ID equals the current one, the edited device matches itself and is set
        // back to the same value.
        if(checkDevice.getTargetID() == iID){
            checkDevice.setTargetID(iCurrentID);
            //Device found, Map LUN        
            if (m_Host.isLinuxHost() || m_Host.isSolarisHost()){
                //Cycle all adapters to check for similar LUN
                String deviceNodeName = checkDevice.getNodeName();
                adapters =  m_Host.getRealAdapterList();
                for (int j = 0; j < adapters.size(); j++) {
                    tempAdapter = (Adapter) adapters.elementAt(j);
                    compareDevices =  tempAdapter.getRealDeviceList();
                    for(int k = 0; k < compareDevices.size(); k++){
                        compareDevice = (Device) compareDevices.elementAt(k);
                        if(compareDevice.getNodeName().equalsIgnoreCase(deviceNodeName) && !compareDevice.isVisible()){
                            // A separated hidden path follows only when its port name matches; a
                            // non-separated one follows on the node-name match alone.
                            if(compareDevice.isSeparated() && checkDevice.getPortName().equalsIgnoreCase(compareDevice.getPortName())){
                                //Map LUN
                                compareDevice.setTargetID(iCurrentID);
                            } else if(!compareDevice.isSeparated()){
                                //Map LUN
                                compareDevice.setTargetID(iCurrentID);
                            }
                        }
                    }                   
                }
            }

            // Only the first holder of the requested ID is moved.
            break;
        }
    }
    // Set after the swap loop, so that loop compares against the edited device's old ID rather
    // than its new one.
    device.setTargetID(iID);
    
    //Check for hidden (Mapped) Devs, and change them accordingly.
    if (m_Host.isLinuxHost() || m_Host.isSolarisHost()){        
        //Cycle all adapters to check for similar LUN
        String deviceNodeName = device.getNodeName();
        adapters =  m_Host.getRealAdapterList();
        for (int j = 0; j < adapters.size(); j++) {
            tempAdapter = (Adapter) adapters.elementAt(j);
            compareDevices =  tempAdapter.getRealDeviceList();
            for(int k = 0; k < compareDevices.size(); k++){
                compareDevice = (Device) compareDevices.elementAt(k);
                if(compareDevice.getNodeName().equalsIgnoreCase(deviceNodeName) && !compareDevice.isVisible()){
                    if(compareDevice.isSeparated() && device.getPortName().equalsIgnoreCase(compareDevice.getPortName())){
                        //Map LUN
                        compareDevice.setTargetID(iID);
                    } else if(!compareDevice.isSeparated()){
                        //Map LUN
                        compareDevice.setTargetID(iID);
                    }
                }
            }                   
        }
    }
  }

  /**
   * First applies a platform gate on the persistent flag and the OS type. If the current flag is
   * off, only Novell hosts pass. After the gate, the result is true only if some device on any of
   * the host's adapters is basicEquals to checkDevice and is hidden or unconfigured.
   */
  public boolean hasFailoverData(Adapter adapter, Device checkDevice) {
    Vector adapterList = adapter.getHost().getRealAdapterList();
    Vector deviceList;
    Device device;
    boolean bFailoverData = SupportedPlatforms.checkPlatform(String.valueOf(this.node_config_failover_config_enable), adapter.getHost().getOSType() );

    //Check to see if current managed path is same as persistent path. If not, there will be no failover data.
    if(bFailoverData && !node_config_failover_config_enable_current){
      if(adapter.getHost().isNovellHost()){
        bFailoverData = true;
      } else {
        bFailoverData = false;
      }
    }

    if(!bFailoverData){
      return bFailoverData;
    }

    // Reset so that passing the gate alone does not count as having failover data.
    bFailoverData = false;

    // Look for a hidden or unconfigured path of the same device on any adapter
    for (int i = 0; i < adapterList.size(); i++) {
      deviceList = ((Adapter) adapterList.elementAt(i)).getRealDeviceList();
      for (int j = 0; j < deviceList.size(); j++) {
        device = (Device) deviceList.elementAt(j);
        if (checkDevice.basicEquals(device) && (device.isHidden() || device.isUnconfigured())) {
          bFailoverData = true;
          // Leaves only the inner loop; the outer loop keeps scanning, but the result is already
          // true.
          break;
        }
      }
    }
    return bFailoverData;
  }

  /**
   * On Windows, gives the selected device the lowest ID not used by a bound visible device on the
   * adapter. For example, bound IDs 0, 1 and 3 give 2. It then binds every hidden path with the
   * same node name on all adapters and revalidates.
   */
  private void setDefaultBindID(Adapter adapter, Device selectedDevice) {
    Host m_Host = adapter.getHost();
    Vector m_AdapterList = m_Host.getRealAdapterList();
    int i, j;
    if (m_Host.isWindowsHost()) {
      // Find the Next available Target ID and set this as the currently chosen selection
      Device[] allDeviceSet = null;
      Device[] devices = null;
      allDeviceSet = adapter.getDeviceList();
      if (allDeviceSet != null) {
        // A null device array leaves the selected device's ID unchanged.
        devices = allDeviceSet;
        selectedDevice.setTargetID(getNextAvailID(m_Host, devices, selectedDevice, true));
      }
    }

    // Map associated LUNs to the driver automatically on all nodes
    for (i = 0; i < m_AdapterList.size(); i++) {
      Vector devices = ((Adapter) m_AdapterList.elementAt(i)).getRealDeviceList();
      for (j = 0; j < devices.size(); j++) {
        Device device = (Device) devices.elementAt(j);
        if (device.isHidden()) {
          // The node-name match is case-sensitive here, while onChangeTargetID uses
          // equalsIgnoreCase.
          if (selectedDevice.getNodeName().equals(device.getNodeName())) {
            device.setBound(true);
          }
        }
      }
    }
    // ID conflicts are checked on the caller's adapter.
    validateBindConfiguration(adapter);
  }

  /**
   * Runs in three passes. Across all host adapters, devices without failover data lose their new
   * multipath settings, and devices with failover data are forced bound. On Solaris, out-of-range
   * or unconfigured IDs are reassigned. Finally, clashing IDs among bound visible devices on this
   * adapter are moved, and on Windows the IDs are compacted.
   */
  public void validateBindConfiguration(Adapter m_Adapter) {
    Adapter adapter;
    Vector m_AdapterList;
    Device visibleDevice, compareDevice;
    int iAvailID;
    boolean bFailover;
    Host m_Host = m_Adapter.getHost();
    m_AdapterList = m_Host.getRealAdapterList();
    // Disable any unfailed over devices
    for (int i = 0; i < m_AdapterList.size(); i++) {
      adapter = (Adapter) m_AdapterList.elementAt(i);
      Vector devices = adapter.getRealDeviceList();
      for (int j = 0; j < devices.size(); j++) {
        Device device = (Device) devices.elementAt(j);

        // Each call scans every adapter, so this pass costs roughly the square of the device
        // count.
        bFailover = hasFailoverData(adapter, device);
        if (!bFailover && !device.isUnconfigured()) {
          // Turn off NEW multipath control
          device.setNewMultiPathControl('\0');
        }
        if (bFailover) {
          // Because of this, devices with failover data end up bound even right after an unbind or
          // disableAll.
          device.setBound(true);
        }
        for (Object o : device.getLUNList()) {
          LUN lun = (LUN) o;
          if (!bFailover) {
            // Turn off NEW Failover
            lun.setNewMultiPathControl('@', true);
          }
        }
      }
    }

    if (m_Host.isSolarisHost()) {
      setUnconfiguredEntries(m_AdapterList);
    }

    // Adjust so that if the bindings have changed,
    // that the TargetIDs dont conflict
    Device[] visibleDeviceSet = null;
    Device[] devices = null;
    // Counts bound visible devices before conflicts are resolved; this count is the range that
    // Windows compaction fills.
    int iVisibleCount = 0;
    int i, j;

    visibleDeviceSet = m_Adapter.getDeviceList();
    if (visibleDeviceSet != null) {
      devices = visibleDeviceSet;

      for (i = 0; i < devices.length; i++) {
        visibleDevice = devices[i];
        if (visibleDevice != null && visibleDevice.isVisible() && visibleDevice.isBound()) {
          iVisibleCount++;
        }
      }

      for (i = 0; i < devices.length; i++) {
        visibleDevice = devices[i];
        for (j = 0; j < devices.length; j++) {
          compareDevice = devices[j];
          // Each clashing pair is seen in both orders. Once compareDevice moves, the IDs differ,
          // so only one device of the pair changes. For example, with A and B both at 4 and IDs 0
          // to 3 taken, B moves to 5 and A keeps 4.
          if (visibleDevice != null && compareDevice != null &&
            visibleDevice.isVisible() && compareDevice.isVisible() &&
            visibleDevice.isBound() && compareDevice.isBound() &&
            !visibleDevice.basicEquals(compareDevice) &&
            (visibleDevice.getTargetID() != -1 && 
            compareDevice.getTargetID() != -1) &&
            visibleDevice.getTargetID() == compareDevice.getTargetID()) {
            // A Solaris boot device keeps its clashing ID, because this branch is empty.
            if (m_Host.isSolarisHost() && compareDevice.isBootDevice(true)){ 
            } else {
                // Passing false lets a Linux unsupported product keep its current ID instead of
                // receiving a new one.
                iAvailID = getNextAvailID(m_Host, devices, compareDevice, false);
                compareDevice.setTargetID(iAvailID);
            }
          }
        }
      }
    }

    if (devices != null && m_Host.isWindowsHost()) {
      validateTargetIDs(devices, iVisibleCount);
    }
  }

  /**
   * Per adapter, each device that is unconfigured or has an ID or target of 2048 or more gets the
   * lowest ID in 0..2047 not held by a visible or unconfigured device on that adapter. The device
   * counts against itself: a lone unconfigured device at 0 moves to 1. If no ID is free, 2047 is
   * used.
   */
  private void setUnconfiguredEntries(Vector m_AdapterList) {
    for (int h = 0; h < m_AdapterList.size(); h++) {
      Adapter adapterEntry = (Adapter) m_AdapterList.elementAt(h);
      Vector devices = adapterEntry.getRealDeviceList();
      int iAvailID = 2047;
      for (int i = 0; i < devices.size(); i++) {
        Device d = (Device) devices.elementAt(i);
        
        if(d.isUnconfigured() || d.getTargetID() >= 2048 || d.getTarget() >= 2048){
          // find the next available ID in a device list on the host
          for(int j = 0; j < 2048; j++){
            boolean bFound = false;
            for(int k = 0; k < devices.size(); k++){
              Device availDevice = (Device)devices.elementAt(k);
            
              // Skip IDs already taken by visible or unconfigured devices
              if((availDevice.isVisible() || availDevice.isUnconfigured()) && availDevice.getTargetID() == j){
                bFound = true;
                break;
              }              
            }
            
            if(!bFound){
              iAvailID = j;
              break;
            }
            
          }
          
          d.setTargetID(iAvailID);
          // Target is updated as well, so cancelConfiguration later restores this new value rather
          // than the old one.
          d.setTarget(iAvailID);
        }
      }
    }

  }

  /**
   * Fills gaps in the target IDs 0..iVisibleCount-1 of the bound visible devices.
   */
  private void validateTargetIDs(Device[] devices, int iVisibleCount){
    // For each slot below the count with no bound visible device, the bound visible device with
    // the highest ID seen so far is moved there. This candidate persists across slots and is
    // gathered only from devices scanned before a match. For example, devices listed at 0, 1 and 5
    // with a count of 3 leave slot 2 empty, so the device at 5 moves to 2.
    Device nextDevice = null;
    boolean bFound;
    Device visibleDevice;
    int j, i;
    for (i = 0; i < iVisibleCount; i++) {
      bFound = false;
      for (j = 0; j < devices.length; j++) {
        visibleDevice = devices[j];
        if (visibleDevice != null && visibleDevice.isBound() && visibleDevice.isVisible()
          && visibleDevice.getTargetID() != -1 && visibleDevice.getTargetID() == i) {
          bFound = true;
          break;
        }
        if (visibleDevice != null && visibleDevice.isVisible() && visibleDevice.isBound() &&
          (nextDevice == null || nextDevice.getTargetID() < visibleDevice.getTargetID())) {
          nextDevice = visibleDevice;
        }
      }
      if (bFound == false) {
        if (nextDevice != null) {
          nextDevice.setTargetID(i);
          nextDevice.setTarget(i);
        }
      }
    }
  }

  /**
   * Returns the lowest target ID not used by a bound visible device
   * (nor, on Linux, by an unsupported product).
   */
  int getNextAvailID(Host m_Host, Device[]  devices, Device device, boolean bIgnoreUnsupported) {
    int iAvailID = 0;
    // With the flag false, a Linux unsupported product returns its own ID without searching.
    if (!bIgnoreUnsupported) {
      if ((m_Host.isLinuxHost()) && device != null && SupportedPlatforms.checkUnsupportedProduct(device.getProductId())) {
        return device.getTargetID();
      }
    }

    // Candidates run from 0 to 254, or from 0 to 2047 on Solaris.
    int iPossibleID = 255;
    if (m_Host.isSolarisHost()) {
      iPossibleID = 2048;
    }

    int i, j;
    Device visibleDevice;

    for (i = 0; i < iPossibleID; i++) {
      boolean bFound = false;
      for (j = 0; j < devices.length; j++) {
        visibleDevice = devices[j];
        if (visibleDevice != null && visibleDevice.isVisible() && visibleDevice.isBound() &&
          visibleDevice.getTargetID() != -1 && visibleDevice.getTargetID() == i) {
          bFound = true;
          break;
        }
      }
      int iTargetID = -1;
      if (m_Host.isLinuxHost()) {
        for (int l = 0; l < devices.length; l++) {
          visibleDevice = devices[l];
          // Every device in the array with an unsupported product blocks its ID here, bound or
          // not, visible or not.
          if (SupportedPlatforms.checkUnsupportedProduct(visibleDevice.getProductId())) {
            if (visibleDevice.getTargetID() == i) {
              iTargetID = i;
            }
          }
        }
      }
      if (bFound == false) {
        if (iTargetID == -1) {
          iAvailID = i;
          break;
        }
      }
    }

    // If every candidate is taken, the result stays 0. For example, on Linux with bound IDs 0 and
    // 1 and an unsupported product at 2, the result is 3.
    return iAvailID;
  }

  /**
   * Collects the IDs in use on the adapter as strings: bound, configured devices, limited to
   * visible ones when failover is enabled. It adds "Boot:  " entries for Solaris boot devices and
   * "ID:" entries for Linux unsupported products, so one device can contribute two entries.
   */
  public List<String> findBoundTargetIDs(FibreAdapter adapter){
    Host m_Host = adapter.getHost();
    List<String> targetIDs = new ArrayList<String>();
    Device[] devices = adapter.getDeviceList();
    
    boolean bFailoverConfigEnabled = SupportedPlatforms.checkPlatform(String.valueOf(this.node_config_failover_config_enable), 
        adapter.getHost().getOSType() );
    if(bFailoverConfigEnabled && !this.node_config_failover_config_enable_current){
      // Mirrors the gate in hasFailoverData but detects Novell by searching the OS type string.
      bFailoverConfigEnabled = adapter.getHost().getOSType().indexOf("Novell") > -1;
    }      

    if (devices != null) {
      for (int i = 0; i < devices.length; ++i) {
        Device device = devices[i];
        // Keep the target ID separated from nonvisible
        if ((device.isVisible() || !bFailoverConfigEnabled) && !device.isUnconfigured()
          && device.isBound()) {
          String valueString = String.valueOf(device.getTargetID());
          targetIDs.add(valueString);
        }

        // Solaris boot device, add it with a boot prefix
        if(m_Host.isSolarisHost() && device.isBootDevice(true)) {
          targetIDs.add("Boot:  " + device.getBootDeviceTargetID());
        } else if (m_Host.getOSType().indexOf("Linux") != -1 && SupportedPlatforms.checkUnsupportedProduct(device.getProductId())) {
          targetIDs.add("ID:" + device.getTargetID());
        }
      }
    }
    return targetIDs;
  }

  /**
   * On Windows, closes the gap left by the unbound device. Each bound device above the freed ID
   * drops by one, swapping with any bound device already one below it. Unbound devices are then
   * numbered from the bound count upward. For example, unbinding ID 1 among devices listed 0, 1,
   * 2, 3 gives 0, 1, 2, with the unbound device at 3.
   */
  private void setDefaultUnBindID(Adapter adapter, Device selectedDevice){
    Host m_Host = adapter.getHost();
    Vector m_AdapterList = m_Host.getRealAdapterList();
    int iAvailID, iSwap;
    int i,j;
    Device swapDevice, device;
    
    if (m_Host.isWindowsHost()) {
      Vector devices;
      // The selected device must already be unbound, so it is neither counted nor found as a swap
      // partner.
      iAvailID = selectedDevice.getTargetID();
      int iBoundCount = 0;
      boolean bFound;

      devices = adapter.getRealDeviceList();
      for (j = 0; j < devices.size(); j++) {
        bFound = false;
        device = (Device) devices.elementAt(j);
        if (device.isBound()) {
          iBoundCount++;
        }
        if (device.isBound()) {
          if (device.getTargetID() > iAvailID) {
            iSwap = device.getTargetID() - 1;
            swapDevice = null;
            for (int k = 0; k < devices.size(); k++) {
              swapDevice = (Device) devices.elementAt(k);
              if (swapDevice.isBound() && swapDevice.getTargetID() == iSwap) {
                bFound = true;
                break;
              }
            }
            // When nothing matched, swapDevice still holds the last device examined, so bFound
            // guards the swap.
            if (bFound && !swapDevice.basicEquals(device)) {
              swapDevice.setTargetID(device.getTargetID());
            }
            device.setTargetID(device.getTargetID() - 1);
          }
        }
      }

      for (j = 0; j < devices.size(); j++) {
        device = (Device) devices.elementAt(j);
        if (!device.isBound()) {
          // Unbound devices are numbered in list order, continuing after the bound count.
          device.setTargetID(iBoundCount++);
        }
      }
    }

    // unmap associated LUNs to the driver automatically on all nodes
    for (i = 0; i < m_AdapterList.size(); i++) {
      Vector devices = ((Adapter) m_AdapterList.elementAt(i)).getRealDeviceList();
      for (j = 0; j < devices.size(); j++) {
        device = (Device) devices.elementAt(j);
        if (device.isHidden()) {
          // Only hidden paths with a case-sensitive node-name match are unbound.
          if (selectedDevice.getNodeName().equals(device.getNodeName())) {
            device.setBound(false);
          }
        }        
      }
    }

    // Disable any unfailed over devices
    validateBindConfiguration(adapter);
  }

  /**
   * Serializes buildItems calls made through getTargetIDList on the shared instance.
   */
  private Object lock = new Object();
  
  /**
   * Clears and refills the caller's list and returns that same list. It is left empty unless some
   * device is both bound and visible, and the first such device is passed to buildItems.
   */
  public List<String> getTargetIDList(List<String> comboBox, Adapter adapter){
    // Return an empty list unless some device is both bound and visible
    Device m_Device = null;

    boolean isBound = false;
    for(int i = 0; i < adapter.getRealDeviceList().size(); i++){
      m_Device = (Device) adapter.getRealDeviceList().elementAt(i);
      if(m_Device != null && m_Device.isBound() && m_Device.isVisible()){
        isBound = true;
        break;
      }
    }
    
    if(!isBound){
      comboBox.clear();
      return comboBox;
    }
    
    String[] items = new String[0];        
    
    synchronized(lock) {
      items = buildItems(adapter, m_Device, items);
    }
  
    comboBox.clear();
    for(int i = 0; i < items.length; i++){
      comboBox.add(items[i]);
    }    
    return comboBox;
  }
  
  /**
   * Picks the choice list by host OS; a device that is null, unbound or not visible yields an
   * empty array.
   */
  public String[] buildItems(Adapter m_Adapter, Device m_Device, String[] items){
    
    Host m_Host = m_Adapter.getHost();
    if(m_Device != null && m_Device.isBound() && m_Device.isVisible()){
      
      if(m_Host.isWindowsHost()) {
        items = buildItemsWindows(m_Adapter);
      } else if (m_Host.isLinuxHost()) {
        items = buildItemsLinux(m_Adapter, m_Host);
      } else if (m_Host.isSolarisHost()) {
        items = buildItemsSolaris(m_Adapter);
      } else {
        items = buildItemsOtherOS(m_Adapter);
      }      
    } else {
      items = new String[0];
    }
    
    return items;
  }
  
  /**
   * Offers "0" to "n-1", where n is the number of bound visible devices, matching the compact
   * range that validateTargetIDs fills.
   */
  private String[] buildItemsWindows(Adapter m_Adapter) {
    
    int iPossibleID = 0;
    for(int i = 0; i < m_Adapter.getRealDeviceList().size(); i++){
      Device device = (Device) m_Adapter.getRealDeviceList().elementAt(i);
      if(device.isVisible() && device.isBound()){
        iPossibleID++;
      }        
    }

    String[] items = new String[iPossibleID];
    for(int i = 0; i < iPossibleID; i ++){
      items[i] = new Integer(i).toString();
    }    
    return items;
  }
  
  /**
   * Builds 255 entries for 0..254; IDs held by unsupported products become empty strings, so each
   * entry's position still equals its ID.
   */
  private String[] buildItemsLinux(Adapter m_Adapter, Host m_Host){
    int iTargetID = -1;
    int iTargetCount = 255;

    String[] items = new String[iTargetCount];
    for(int i = 0; i < iTargetCount; i++){
      iTargetID = -1;
      Device[] devices = m_Adapter.getDeviceList();
      if (m_Host.isLinuxHost()) {
        if (devices != null) {          
          for (int l = 0; l < devices.length; l++) {
            Device device = devices[l];
            if (SupportedPlatforms.checkUnsupportedProduct(device.getProductId())) {
              if (device.getTargetID() == i) {
                iTargetID = i;
              }
            }              
          }
        }
      }
      if (iTargetID != -1 && i == iTargetID) {
        items[i] = "";
      } else {
        items[i] = new Integer(i).toString(); 
      }
    }
    
    return items;
  }
  
  /**
   * Builds 2048 entries; an index equal to a boot device's boot target ID is left null.
   */
  private String[] buildItemsSolaris(Adapter m_Adapter){
    
    Device[] checkDevices;
    boolean bBoot;
    int iTargetCount = 2048;
    String[] items = new String[iTargetCount];
    
    for (int i = 0; i < iTargetCount; i++) {
      checkDevices = m_Adapter.getDeviceList();
      bBoot = false;
      if (checkDevices != null) {
        for (int k = 0; k < checkDevices.length; k++) {
          Device checkDevice = checkDevices[k];
          if (checkDevice.getBootDeviceTargetID() == i) {
            if (checkDevice.isBootDevice(true)) {
              bBoot = true;
            }
          }
        }
      }
      if (bBoot == false) {
        items[i] = new Integer(i).toString(); 
      }
    }    
    return items;
  }
  
  /**
   * Builds 256 entries; an index equal to a boot device's target ID is left null, and every entry
   * stays null when the device list is null.
   */
  private String[] buildItemsOtherOS(Adapter m_Adapter){
    String[] items = null;
    Device[] checkDevices;
    int iTargetCount = 256;
    items = new String[iTargetCount];
    
    for (int i = 0; i < iTargetCount; i++) {
      checkDevices = m_Adapter.getDeviceList();
      boolean bBoot = false;
      if (checkDevices != null) {
        for (int k = 0; k < checkDevices.length; k++) {
          Device checkDevice = checkDevices[k];
          if (checkDevice.getTargetID() == i) {
            if (checkDevice.isBootDevice(true)) {
              bBoot = true;
            }
          }
        }
        if (bBoot == false) {
          items[i] = new Integer(i).toString(); 
        }          
      } 
    }    
    return items;
  }
  
  /**
   * Reverts pending bind, LUN-mask and configuration edits on every device of every adapter of the
   * host, and resets each TargetID to its stored Target.
   */
  public void cancelConfiguration(Host m_Host){
    Vector adapterList = m_Host.getRealAdapterList();
    for (int j = 0; j < adapterList.size(); j++) {
      Adapter adapter = (Adapter) adapterList.elementAt(j);
      Vector deviceList = adapter.getRealDeviceList();
      Device device;
      for (int k = 0; k < deviceList.size(); k++) {
        device = (Device) deviceList.elementAt(k);

        device.cancelDeviceConfiguration();
        device.cancelBind();
        device.cancelLUNMask();
        device.setTargetID(device.getTarget());// we want to cancel any
                                               // temp device ID swap
      }
    }
  }
  
  /**
   * This method enables/disables all devices in the adapter List of devices
   * @param m_Adapter
   * @param bindAll
   */
  public void bindAll(Adapter m_Adapter, boolean bindAll){
    if(bindAll){
      enableAll(m_Adapter);
    } else{
      disableAll(m_Adapter);
    }
  }
  
  /**
   * Binds each unbound device by the same rules as a column-0 edit; already bound or null devices
   * are skipped.
   */
  private void enableAll(Adapter m_Adapter){
    Device[] devices = m_Adapter.getDeviceList();
    if (devices != null) {
      for (int i = 0; i < devices.length; i++) {
        if (devices[i] != null && !devices[i].isBound()) {
          if (devices[i].isVisible() && !hasFailoverData(m_Adapter, devices[i])) {
            setDefaultBindID(devices[i].getAdapter(), devices[i]);
            devices[i].setBound(true);
          } else if(devices[i].isUnconfigured()){
            devices[i].setNewMultiPathControl('\0');
            setDefaultBindID(devices[i].getAdapter(), devices[i]);
            devices[i].setBound(true);
          }
        }
      }
    }    
  }
  
  /**
   * Unbinds devices one at a time, so on Windows each call renumbers IDs and reruns validation
   * before the next device is handled.
   */
  private void disableAll(Adapter m_Adapter){
    Device[] devices = m_Adapter.getDeviceList();
    if (devices != null) {
      for (int i = 0; i < devices.length; i++) {
        if (devices[i] != null && devices[i].isBound()) {
          devices[i].setBound(false);
          setDefaultUnBindID(devices[i].getAdapter(), devices[i]);          
        }
      }
    }
    
  }
  
  /**
   * This method checks all devices in the adapter to see if the bound flag
   * is currently set for all devices
   * @param m_Adapter
   * @return
   */
  public boolean areAllEnabled(Adapter m_Adapter){
    
    // An empty device list counts as all enabled, and null entries are skipped.
    boolean bALLEnabled = true;
    int rowCount = m_Adapter.getRealDeviceList().size();
    
    Vector<Device> devices = m_Adapter.getRealDeviceList();
    Device checkDevice;
    
    for (int i = 0; i < rowCount; i ++) {
      checkDevice = devices.elementAt(i);
      if (checkDevice != null && !checkDevice.isBound()) {
        bALLEnabled = false;
        break;
      }
    }
    
    return bALLEnabled;
  }
  
  /**
   * Reports a change when any device has a new bind without failover data, or when its edited
   * TargetID differs from its stored Target.
   */
  public boolean hasConfigurationChanged(Adapter m_Adapter) {
    Device checkDevice;
    boolean bPersistentNeedUpdate = false;
    for (int i = 0; i < m_Adapter.getRealDeviceList().size(); i++) {
      checkDevice = (Device) m_Adapter.getRealDeviceList().elementAt(i);

      if (checkDevice.hasNewBind() && !hasFailoverData(m_Adapter, checkDevice)) {
        bPersistentNeedUpdate = true;
        break;
      }
      
      if (checkDevice.getTargetID() != checkDevice.getTarget()) {
        bPersistentNeedUpdate = true;
        break;
      }
      
    }
    return bPersistentNeedUpdate;
  }

  
  /**
   * Ignores both the result and any failure.
   */
  AsyncCallback<Integer> callbackTrace = new AsyncCallback<Integer>() {
    public void onSuccess(Integer resp) {
    }
    public void onFailure(Throwable caught) {
    }
  };  
  
  public boolean getFailoverConfig(){
    // False until the second property callback succeeds.
    return this.node_config_failover_config_enable;
  }
  
  public boolean getFailoverConfigCurrent(){
    // False until the first property callback succeeds.
    return this.node_config_failover_config_enable_current;
  }

}
