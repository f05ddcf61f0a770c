/*
 * Orders adapters by physical port number on a 1-based scale, with null adapters last. Each
 * adapter's port defaults to 1 and is replaced only when its type, and for Fibre and iSCSI the
 * host's agent version, give a known port. Fibre uses its real port number as it is, while
 * Ethernet and iSCSI add 1 to a 0-based physical port.
 */
package com.rennemex.qms.hba.gwt.client;

import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;

import java.util.Comparator;

public class AdapterInstanceComparator implements Comparator {

    public int compare(Object obj1, Object obj2) {
        Adapter dev1 = (Adapter) obj1;
        Adapter dev2 = (Adapter) obj2;
        
        if (dev1 == null) {
            return 1;
        } else if (dev2 == null) {
            return -1;
        }

        int iDeviPort1 = 1;
        // If the host fails the PCI version check, the Fibre adapter keeps port 1 whatever it
        // reports.
        if (dev1 instanceof FibreAdapter && SupportedAgentVersions.checkPCIVersion(dev1.getHost())) {
           if (dev1.getRealPortNumber() != -1)
              iDeviPort1 = dev1.getRealPortNumber();
        }
        else if (dev1 instanceof EthernetAdapter) {
           // A PhyPort of -1 keeps the default of 1, so Ethernet PhyPort 0 (shown as 1) and an
           // Ethernet port of unknown number compare as equal.
           if (((EthernetAdapter)dev1).getPortParameters().PhyPort != -1)
              iDeviPort1 = ((EthernetAdapter)dev1).getPortParameters().PhyPort + 1; // Starts from 1 on GUI.
        }
        else if (dev1 instanceof iSCSIAdapter && SupportedAgentVersions.checkBasiciSCSIInfoVersion(dev1.getHost())) {
           HBA iSCSIHBA = ((iSCSIAdapter)dev1).getHBA();
           if (iSCSIHBA != null)
              iDeviPort1 = iSCSIHBA.getDev_PhysicalPortNum() + 1;
        }
        
        int iDeviPort2 = 1;
        if (dev2 instanceof FibreAdapter && SupportedAgentVersions.checkPCIVersion(dev2.getHost())) {
           if (dev2.getRealPortNumber() != -1)
              iDeviPort2 = dev2.getRealPortNumber();
        }
        else if (dev2 instanceof EthernetAdapter) {
           if (((EthernetAdapter)dev2).getPortParameters().PhyPort != -1)
              iDeviPort2 = ((EthernetAdapter)dev2).getPortParameters().PhyPort + 1; // Starts from 1 on GUI.
        }
        else if (dev2 instanceof iSCSIAdapter && SupportedAgentVersions.checkBasiciSCSIInfoVersion(dev2.getHost())) {
           HBA iSCSIHBA = ((iSCSIAdapter)dev2).getHBA();
           if (iSCSIHBA != null)
              iDeviPort2 = iSCSIHBA.getDev_PhysicalPortNum() + 1;
        }

        // The result is only ever -1, 0 or 1. For example, Fibre real port 2 against Ethernet
        // PhyPort 0 compares 2 with 1 and gives 1.
        int iValue = 0;
        if (iDeviPort1 < iDeviPort2)
           iValue = -1;
        else if (iDeviPort1 > iDeviPort2)
           iValue = 1;
        
        return iValue;
    }  
 }
