/*
 * Groups devices and LUNs that several hosts or adapters see, by indexing them under identity keys
 * built from their addressing. addHost walks each host's adapters, devices and enabled LUNs and
 * fills four maps: device key to hosts, device key to device instances, LUN key to devices, and
 * LUN key to LUN instances. The query methods then copy the matching Vector into an array and
 * return an empty array for an unknown key. All hosts should be added before querying, since
 * results reflect only what has been added so far and the maps are never cleared.
 */
package com.rennemex.qms.hba.gwt.client;

import java.util.HashMap;
import java.util.Vector;

public class ShareMap {
   private HashMap m_DeviceHostMap = new HashMap();
   private HashMap m_DeviceInstanceMap = new HashMap();
   private HashMap m_LunInstanceMap = new HashMap();
   private HashMap m_LunDeviceMap = new HashMap();

   public void addHost(Host host) {
      Adapter[] adapters = host.getAdapterList();
      for (int i = 0; i < adapters.length; i++) {
         Device[] devices = adapters[i].getDeviceList();
         // An adapter with no device list is skipped; the adapter array itself is not
         // null-checked.
         if (devices == null) {
            continue;
         }
         for (int j = 0; j < devices.length; j++) {
            Device device = (Device) devices[j];
            // ignore unconfigured devices
            if (device.isUnconfigured()) {
               continue;
            }
            String key = getDeviceKey(device);
            // LUNs are indexed before the device's own entries, for every configured device, even
            // if an earlier host already added it.
            addDevice(device);
            Vector hosts = (Vector) m_DeviceHostMap.get(key);
            Vector vecDevices = (Vector) m_DeviceInstanceMap.get(key);
            if (hosts == null) {
               hosts = new Vector();
            }
            // Vector.contains uses equals, so adding the same host twice leaves a single entry.
            if (!hosts.contains(host)) {
               hosts.addElement(host);
               m_DeviceHostMap.put(key, hosts);
            }
            if (vecDevices == null) {
               vecDevices = new Vector();
            }
            if (!vecDevices.contains(device)) {
               vecDevices.addElement(device);
               m_DeviceInstanceMap.put(key, vecDevices);
            }
         }
      }
   }

   private void addDevice(Device dev) {
      // Unlike the device list, the LUN list is not null-checked, so a device without one throws
      // here.
      Object[] luns = dev.getLUNList();
      for (int i = 0; i < luns.length; i++) {
         LUN lun = (LUN) luns[i];
         // Ignore disabled LUNs (for this or other adapters)
         if (!lun.isEnabled()) {
            continue;
         }
         // The key comes from the LUN's own getDevice(), not from dev, so both must describe the
         // same device for the entries to line up.
         String key = getLunKey(lun);
         Vector vecDevices = (Vector) m_LunDeviceMap.get(key);
         Vector vecLuns = (Vector) m_LunInstanceMap.get(key);
         if (vecDevices == null) {
            vecDevices = new Vector();
         }
         if (!vecDevices.contains(dev)) {
            vecDevices.addElement(dev);
            m_LunDeviceMap.put(key, vecDevices);
         }
         if (vecLuns == null) {
            vecLuns = new Vector();
         }
         if (!vecLuns.contains(lun)) {
            vecLuns.addElement(lun);
            m_LunInstanceMap.put(key, vecLuns);
         }
      }
   }

   // Returns array of hosts connected to a device
   public Host[] getHostsForDevice(Device device) {
      Host[] hosts;
      String key = getDeviceKey(device);
      Vector vechosts = (Vector) m_DeviceHostMap.get(key);
      if (vechosts == null) {
         hosts = new Host[0];
      } else {
         hosts = new Host[vechosts.size()];
         vechosts.copyInto(hosts);
      }
      return hosts;
   }

   // Returns array of hosts connected to a LUN on a shared devices
   public Host[] getHostsForLun(LUN lun) {
      // Unions the hosts of every device instance carrying this LUN key, dropping duplicates and
      // keeping first-seen order.
      Device[] devices = getDevicesForLUN(lun);
      Vector vecHosts = new Vector();
      for (int i = 0; i < devices.length; i++) {
         Host[] hosts = getHostsForDevice(devices[i]);
         for (int j = 0; j < hosts.length; j++) {
            if (!vecHosts.contains(hosts[j])) {
               vecHosts.addElement(hosts[j]);
            }
         }
      }
      Host[] retHosts = new Host[vecHosts.size()];
      vecHosts.copyInto(retHosts);
      return retHosts;
   }

   /**
    * Returns each distinct device (by equals) under which a LUN with this key was added, or an
    * empty array.
    */
   public Device[] getDevicesForLUN(LUN lun) {
      Device[] devices;
      String key = getLunKey(lun);
      Vector vecDevices = (Vector) m_LunDeviceMap.get(key);
      if (vecDevices == null) {
         devices = new Device[0];
      } else {
         devices = new Device[vecDevices.size()];
         vecDevices.copyInto(devices);
      }
      return devices;
   }

   /**
    * Returns the configured device objects, possibly from different hosts, that share this
    * device's key.
    */
   public Device[] getInstancesForDevice(Device device) {
      Device[] devices;
      String key = getDeviceKey(device);
      Vector vecDevices = (Vector) m_DeviceInstanceMap.get(key);
      if (vecDevices == null) {
         devices = new Device[0];
      } else {
         devices = new Device[vecDevices.size()];
         vecDevices.copyInto(devices);
      }
      return devices;
   }

   public LUN[] getInstancesForLun(LUN lun) {
      LUN[] luns;
      String key = getLunKey(lun);
      Vector vecLuns = (Vector) m_LunInstanceMap.get(key);
      if (vecLuns == null) {
         luns = new LUN[0];
      } else {
         luns = new LUN[vecLuns.size()];
         vecLuns.copyInto(luns);
      }
      return luns;
   }

   /**
    * True as soon as any configured device with this key has been added, whatever the number of
    * hosts behind it.
    */
   public boolean isDeviceShared(Device dev) {
      return (m_DeviceHostMap.containsKey(getDeviceKey(dev)));
   }

   /**
    * True once any enabled LUN with this key has been added.
    */
   public boolean isLunShared(LUN lun) {
      return (m_LunDeviceMap.containsKey(getLunKey(lun)));
   }

   /**
    * The LUN number is appended to the device key with no separator; for example, an iSCSI device
    * with bus 0, target 3 and lun 1 gives key "0,3,1", and LUN 5 on it gives "0,3,15".
    */
   private String getLunKey(LUN lun) {
      Device device = lun.getDevice();
      return getDeviceKey(device) + lun.getLun();
   }

   private String getDeviceKey(Device device) {
      String key;
      // iSCSI devices are keyed by bus, target and lun joined with commas; every other device is
      // keyed by its node name followed directly by its port name.
      if (device.getAdapter().isiSCSIAdapter()) {
         key = device.getBus() + "," + device.getTarget() + "," + device.getLun();
      } else {
         key = device.getNodeName() + device.getPortName();
      }
      return key;
   }
}
