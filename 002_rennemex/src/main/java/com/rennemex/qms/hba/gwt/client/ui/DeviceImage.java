/*
 * Shows one device as a horizontal row: an icon, then a label naming its port. The constructor
 * adds both widgets and starts with the plain disk icon. renderDeviceStatus then reads the stored
 * Device's active, selected and beacon flags and its type code, and swaps the icon URL. The Device
 * is held by reference, so calling renderDeviceStatus again after its flags change refreshes the
 * icon; nothing in this class makes that call itself.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Device;

import java.util.Iterator;

public class DeviceImage extends HorizontalPanel {

    /**
     * Text is set once in the constructor from the port name and is not changed by the render
     * methods.
     */
    Label descr = new Label();
    /**
     * Set in the constructor; every render method dereferences it.
     */
    Device m_Device = null;
    Image m_Image = null;
    
    /**
     * Icon URLs relative to the page. In the names, BEACON marks a flashing beacon, INACTIVE a
     * device that is not active, and DISABLE a device that is not selected, as the render methods
     * map them.
     */
    public static final String DISK_DEVICE_IMAGE 	= "com.rennemex.qms.hba.gwt.Main/disk_device.gif";
    public static final String DISK_BEACON_DEVICE_IMAGE 	 = "com.rennemex.qms.hba.gwt.Main/disk_beacon_device.gif";
    public static final String DISK_DEVICE_INACTIVE_IMAGE = "com.rennemex.qms.hba.gwt.Main/disk_device_inactive.gif";
    public static final String DISK_BEACON_DEVICE_INACTIVE_IMAGE	 = "com.rennemex.qms.hba.gwt.Main/disk_beacon_device_inactive.gif";
    public static final String DISK_DEVICE_DISABLE_IMAGE	= "com.rennemex.qms.hba.gwt.Main/disk_device_disable.gif";
    public static final String DISK_BEACON_DEVICE_DISABLE_IMAGE	= "com.rennemex.qms.hba.gwt.Main/disk_beacon_device_disable.gif";
    public static final String DISK_DEVICE_INACTIVE_DISABLE_IMAGE	= "com.rennemex.qms.hba.gwt.Main/disk_device_inactive_disable.gif";
    public static final String DISK_BEACON_DEVICE_INACTIVE_DISABLE_IMAGE = "com.rennemex.qms.hba.gwt.Main/disk_beacon_device_inactive_disable.gif";
    public static final String DISK_DEVICE_UNK_IMAGE	= "com.rennemex.qms.hba.gwt.Main/disk_device_unknown.gif";
    
    public static final String DRIVE_INFO_IMAGE    = "com.rennemex.qms.hba.gwt.Main/driveinfo.gif";
    public static final String TAPE_INFO_IMAGE     = "com.rennemex.qms.hba.gwt.Main/tapeinfo.gif";
    
    public static final String TAPE_DEVICE_IMAGE 	= "com.rennemex.qms.hba.gwt.Main/tape_device.gif";
    public static final String TAPE_BEACON_DEVICE_IMAGE 	 = "com.rennemex.qms.hba.gwt.Main/tape_beacon_device.gif";
    public static final String TAPE_DEVICE_INACTIVE_IMAGE = "com.rennemex.qms.hba.gwt.Main/tape_device_inactive.gif";
    public static final String TAPE_BEACON_DEVICE_INACTIVE_IMAGE	 = "com.rennemex.qms.hba.gwt.Main/tape_beacon_device_inactive.gif";
    public static final String TAPE_DEVICE_DISABLE_IMAGE	= "com.rennemex.qms.hba.gwt.Main/tape_device_disable.gif";
    public static final String TAPE_BEACON_DEVICE_DISABLE_IMAGE	= "com.rennemex.qms.hba.gwt.Main/tape_beacon_device_disable.gif";
    public static final String TAPE_DEVICE_INACTIVE_DISABLE_IMAGE	= "com.rennemex.qms.hba.gwt.Main/tape_device_inactive_disabled.gif";
    public static final String TAPE_BEACON_DEVICE_INACTIVE_DISABLE_IMAGE = "com.rennemex.qms.hba.gwt.Main/tape_beacon_device_inactive_disabled.gif";
    public static final String TAPE_DEVICE_UNK_IMAGE	= "com.rennemex.qms.hba.gwt.Main/tape_device_unknown.gif";
    
    
    /**
     * SAF-TE has only plain and beacon variants, since its render branches ignore selection and
     * activity.
     */
    public static final String SAFTE_DEVICE_IMAGE 	= "com.rennemex.qms.hba.gwt.Main/safte_device.gif";
    public static final String SAFTE_BEACON_DEVICE_IMAGE 	 = "com.rennemex.qms.hba.gwt.Main/safte_beacon_device.gif";
    public static final String SAFTE_DEVICE_UNK_IMAGE	= "com.rennemex.qms.hba.gwt.Main/safte_device_unknown.gif";


 /**
  * dev must be non-null because getPortName is called on it. The icon shows a disk whatever the
  * device type until renderDeviceStatus runs.
  */
 public DeviceImage(Device dev){
     
        m_Image = new Image();

        m_Image.setUrl(DeviceImage.DISK_DEVICE_IMAGE);
        // For example, a port name of p0 gives the label "Device (p0)".
        descr.setText("Device ("+dev.getPortName()+")");


        add(m_Image);
        add(descr);
        
        m_Device = dev;

    }
    
    
    /**
     * Picks the active or inactive icon set; both paths then branch on type, selection and beacon
     * state.
     */
    public void renderDeviceStatus(){
     
     if(m_Device.isActive())
         renderActiveDeviceStatus();
     else
         renderInactiveDeviceStatus();
    }
    
    
    private void renderActiveDeviceStatus(){
     // Type codes handled are 0, 1 and 13. Any other code matches no case and leaves the current
     // URL unchanged.
     switch(m_Device.getType()){ 
     
     case 0: // disk
         // Selected devices get the normal icon and unselected ones the DISABLE variant; beacon
         // flashing adds BEACON within each. For example, an active, unselected disk with a
         // flashing beacon shows DISK_BEACON_DEVICE_DISABLE_IMAGE.
         if(m_Device.isSelected()){
             if(m_Device.isBeaconFlashing()) {
              m_Image.setUrl(DISK_BEACON_DEVICE_IMAGE);
             }
             else{
              m_Image.setUrl(DISK_DEVICE_IMAGE);                 
             }
         }else{
             if(m_Device.isBeaconFlashing()) {
              m_Image.setUrl(DISK_BEACON_DEVICE_DISABLE_IMAGE);
             }
             else{
              m_Image.setUrl(DISK_DEVICE_DISABLE_IMAGE);                 
             }
        } 
        break;
    
     case 1: // tape
         // Same four-way choice as the disk branch, using the tape icons.
         if(m_Device.isSelected()){
             if(m_Device.isBeaconFlashing()) {
              m_Image.setUrl(TAPE_BEACON_DEVICE_IMAGE);
             }
             else{
              m_Image.setUrl(TAPE_DEVICE_IMAGE);                 
             }
         }else{
             if(m_Device.isBeaconFlashing()) {
              m_Image.setUrl(TAPE_BEACON_DEVICE_DISABLE_IMAGE);
             }
             else{
              m_Image.setUrl(TAPE_DEVICE_DISABLE_IMAGE);                 
             }
        } 
        break;
     
     // Selection is not checked here, so only the beacon flag changes the enclosure icon.
     case 13: // SAF-TE enclosure
              if(m_Device.isBeaconFlashing()) {
               m_Image.setUrl(SAFTE_BEACON_DEVICE_IMAGE);
              }else{
               m_Image.setUrl(SAFTE_DEVICE_IMAGE);                 
              }
           break;
     }
    }
    
    
    /**
     * Mirrors renderActiveDeviceStatus with the INACTIVE icon variants. For example, an inactive,
     * selected tape whose beacon is not flashing shows TAPE_DEVICE_INACTIVE_IMAGE.
     */
    private void renderInactiveDeviceStatus(){
     switch(m_Device.getType()){ 
     
     case 0: // disk
         // Unselected devices take the INACTIVE_DISABLE variants, again split by beacon state.
         if(m_Device.isSelected()){  
             if(m_Device.isBeaconFlashing()) {
              m_Image.setUrl(DeviceImage.DISK_BEACON_DEVICE_INACTIVE_IMAGE);
             }
             else{
              m_Image.setUrl(DeviceImage.DISK_DEVICE_INACTIVE_IMAGE);                 
             }
         }else{
             if(m_Device.isBeaconFlashing()) {
              m_Image.setUrl(DISK_BEACON_DEVICE_INACTIVE_DISABLE_IMAGE);
             }
             else{
              m_Image.setUrl(DISK_DEVICE_INACTIVE_DISABLE_IMAGE);                 
             }
         } 
        break;
    
     case 1: // tape
         if(m_Device.isSelected()){  
             if(m_Device.isBeaconFlashing()) {
              m_Image.setUrl(TAPE_BEACON_DEVICE_INACTIVE_IMAGE);
             }
             else{
              m_Image.setUrl(TAPE_DEVICE_INACTIVE_IMAGE);                 
             }
         }else{
             if(m_Device.isBeaconFlashing()) {
              m_Image.setUrl(TAPE_BEACON_DEVICE_INACTIVE_DISABLE_IMAGE);
             }
             else{
              m_Image.setUrl(TAPE_DEVICE_INACTIVE_DISABLE_IMAGE);                 
             }
         } 
        break;

     // Uses the same two icons as the active path, so an enclosure looks the same whether or not
     // it is active.
     case 13: // SAF-TE enclosure
              if(m_Device.isBeaconFlashing()) {
               m_Image.setUrl(SAFTE_BEACON_DEVICE_IMAGE);
              }else{
               m_Image.setUrl(SAFTE_DEVICE_IMAGE);                 
              }
           break;
     } 
     
    }


    /**
     * Passes events straight to HorizontalPanel without extra handling.
     */
    public void onBrowserEvent(Event event) {
        super.onBrowserEvent(event);
    }

    public boolean remove(Widget w) {
        return super.remove(w);
    }

    /**
     * Iterates over the panel's children, which the constructor added in the order image, then
     * label.
     */
    public Iterator iterator() {
        return getChildren().iterator();
    }
	
}
