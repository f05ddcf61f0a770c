package com.rennemex.qms.hba.gwt.client.iscsi.model;

import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.iscsi.StatusElement;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.iUtils;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Vector;

public class HBA extends Adapter implements StatusElement, Serializable
{
  // key member in the class
  private volatile Vector<DevDBEntry> m_DeviceDataBaseEntries;
  private volatile Vector<DevDBEntry> m_FlashDeviceDataBaseEntries;
  private volatile Vector<DevDBEntry> m_CardFlashDeviceDataBaseEntries;
  /**
   * Transient fields are not serialized and come back as default values after deserialization.
   */
  private transient volatile ArrayList<iSNSTarget> m_iSNSTargetEntries;

  private BootInfo    m_BootInfo;
  private InitFW      m_InitFW;
  private transient int m_NumberDiskTargets;
  private transient int m_InstanceNumber;
  private IPAddr      m_SlpDA; // static info for this HBA
  private String      m_SerialNumberStr    = "";
  private String      m_HBA_Level_Alias    = "";
  private int         m_HBA_Level_TCPMaxWindowSize = 0;
  private transient volatile int m_State; // changing info
  private int         m_Type;              // static info
  private transient int m_DhcpState;           // changing info
  private String      m_MediaType = "";    // static info
  private transient String      m_DhcpStateStr = "";    // changing info 
  private transient String      m_LinkStatusStr = "";    // changing info
  private NodeInfo    m_NodeInfo;

  private String      m_DeviceName       = "";
  private String      m_DriverVersion    = "";   // static info
  private String      m_FirmwareVersion  = "";   // static info 
  private String      m_Manufacturer     = "";   // static info
  private String      m_ChipModel        = "";   // static info
  private String      m_OptRomVersion    = "";   // static info
  private int         m_ChipVersion;             // static info
  private String      m_BoardModel = "";         // static info
  private transient int         m_FirmwareAttribute;       // static info
  private transient int         m_DriverAttribute;         // static info

  // active and configured link settings
  private boolean     m_FlowControl;
  private int         m_Duplex;
  private int         m_LinkSpeedValue;
  private int         m_CfgLinkSpeedValue; 
  private boolean     m_CfgFlowControl; 
  private int         m_CfgDuplex;
  private boolean     m_CfgAutoNegotiateEnabled;

  private transient int         m_PortalCount;           // static info

  private ArrayList<Target>       m_TargetList;

  private transient iSCSIStats m_Stats;
  private transient iSCSIStats m_Stats_reset_state;
  private transient ConnectErrorLog m_ConnectErrorLog = null;
  private transient boolean m_ConnectErrorLogActive = false; 
  private transient ARPLog m_ARPLog = null;
  private transient boolean m_ARPLogActive = false;
  private transient DestinationCache m_DestinationCache = null;
  private transient NeighborCache m_NeighborCache = null;
  private transient RouterList    m_RouterList = null;
  private transient PrefixList    m_PrefixList = null;
  private transient int         m_AdapterNumber;

  private transient int         m_LastTimeChanged = 0;
  private iSNSDiscoveryConfig m_iSNSDiscoveryConfig = null;
  private boolean m_ISNS_ENABLED = false;
  /*****************************************************************************
  * This method traces the differences between this HBA and another HBA
  ****************************************************************************/
   public void traceUnEqualValues(HBA otherHBA)
   {
   TraceClient.warn("******************************************");
   TraceClient.warn("    Un-Equal Objects At HBA Level, HBA Instance - " + m_InstanceNumber + " : ");
   
   traceUnEqualValue("Adapter #",m_AdapterNumber == otherHBA.getAdapterNumber());
   traceUnEqualValue("# Disks",m_NumberDiskTargets == otherHBA.getNumberDiskTargets());
   traceUnEqualValue("Instance !",m_InstanceNumber == otherHBA.getInstanceNumber());
   traceUnEqualValue("State",m_State == otherHBA.getState());
   traceUnEqualValue("Link Status",m_LinkStatusStr.equals(otherHBA.getLinkStatusString())); 

   traceUnEqualValue("DHCP State",m_DhcpState == otherHBA.getDhcpState());

   traceUnEqualValue("Active Link Speed",m_LinkSpeedValue == otherHBA.getLinkSpeedValue());
   traceUnEqualValue("Active Flow Control", m_FlowControl == otherHBA.getFlowControlValue());
   traceUnEqualValue("Active Duplex", m_Duplex == otherHBA.getDuplexValue());

   traceUnEqualValue("Cfg Link Speed",   m_CfgLinkSpeedValue   == otherHBA.getCfgLinkSpeedValue());
   traceUnEqualValue("Cfg Flow Control", m_CfgFlowControl == otherHBA.getCfgFlowControlValue());
   traceUnEqualValue("Cfg AutoNegotiate",  m_CfgAutoNegotiateEnabled == otherHBA.isAutoNegotiateEnabled());
   traceUnEqualValue("Cfg Duplex"  ,     m_CfgDuplex    == otherHBA.getCfgDuplexValue());


   traceUnEqualValue("Type",m_Type == otherHBA.getType());
   traceUnEqualValue("Media Type",m_MediaType.equals(otherHBA.getMediaType()));
   traceUnEqualValue("HBA Level Alias",m_HBA_Level_Alias.equals(otherHBA.getHBA_Level_Alias()));
   traceUnEqualValue("HBA Level TCP Max Window Size",m_HBA_Level_TCPMaxWindowSize == otherHBA.getHBA_Level_TCPMaxWindowSize());

   traceUnEqualValue("Link Status String",m_LinkStatusStr.equals(otherHBA.getLinkStatusString()));
   traceUnEqualValue("DHCP State String",m_DhcpStateStr.equals(otherHBA.getDhcpStateString()));
   traceUnEqualValue("Device Name", m_DeviceName.equals(otherHBA.getDeviceName()));
   traceUnEqualValue("Driver Version", m_DriverVersion.equals(otherHBA.getDriverVersion()));
   traceUnEqualValue("Firmware Version",m_FirmwareVersion.equals(otherHBA.getFirmwareVersion()));
   traceUnEqualValue("Manufacture",m_Manufacturer.equals(otherHBA.getManufacturer()));
   traceUnEqualValue("Chip Model",m_ChipModel.equals(otherHBA.getChipModel()));
   traceUnEqualValue("OptRom Version",m_OptRomVersion.equals(otherHBA.getOptRomVersion()));
   traceUnEqualValue("Chip Version",m_ChipVersion == otherHBA.getChipVersion());
   traceUnEqualValue("FW Attrib",m_FirmwareAttribute == otherHBA.getFirmwareAttribute());
   traceUnEqualValue("Driver Attrib",m_DriverAttribute == otherHBA.getDriverAttribute());
   traceUnEqualValue("Portal Count",m_PortalCount == otherHBA.getPortalCount());
   traceUnEqualValue("Board Model",m_BoardModel.equals(otherHBA.getBoardModel()));
   traceUnEqualValue("Board OEM Model String",m_BoardModel.equals(otherHBA.getBoardModelOEMString()));
   traceUnEqualValue("BIOS Info",m_BootInfo.equals(otherHBA.getBootInfo()));
   m_NodeInfo.traceUnEqualNetworkValues(otherHBA.getNodeInfo());
   traceUnEqualValue("SLP DA",m_SlpDA.equals(otherHBA.getSlpDa()));
   traceUnEqualValue("init FW",m_InitFW.equals(otherHBA.getInitFW()));
   traceUnEqualValue("S/N String",m_SerialNumberStr.equals(otherHBA.getSerialNumberStr()));
   traceUnEqualValue("Node Info",m_NodeInfo.equals(otherHBA.getNodeInfo()));
   traceUnEqualValue("iSNSDiscovery Config", m_iSNSDiscoveryConfig.equals(otherHBA.getiSNSDiscoveryConfig()));
   traceUnEqualValue("iSNSTarget List",iUtils.objectArrayEquals(getiSNSTargetList(),otherHBA.getiSNSTargetList()));
   traceUnEqualValue("DDB List",iUtils.objectArrayEquals(getDeviceDataBaseEntries(),otherHBA.getDeviceDataBaseEntries()));
   traceUnEqualValue("Flash DDB List",iUtils.objectArrayEquals(getFlashDeviceDataBaseEntries(),otherHBA.getFlashDeviceDataBaseEntries()));
   traceUnEqualValue("Target List",iUtils.objectArrayEquals(getTargetList(),otherHBA.getTargetList()));

   traceUnEqualValue("CHAP List",iUtils.objectArrayEquals(getCHAPEntries(),otherHBA.getCHAPEntries()));
   
   TraceClient.warn("******************************************");
   TraceClient.warn("\n ");
   }

   /**
    * Nothing is written when the values are equal.
    */
   public void traceUnEqualValue(String message, boolean equal)
   {
   if (equal == false)
      TraceClient.warn("    " + message + " Are Not Equal");
   
   }

   /**
    * Entries already in the output list are updated in place, so references held elsewhere see the
    * new values. New entries are created only for positions past the current size.
    */
   public void copyiSNSTargetList(ArrayList<iSNSTarget> outputArrayList, iSNSTarget[] iSNSTargetList)
   {
     if (iSNSTargetList != null)
     {
       if (outputArrayList == null)
         outputArrayList = new ArrayList<iSNSTarget>();

       Object[] outputArray = outputArrayList.toArray();
       // Trailing entries past the source length are removed first. This keeps the output the same
       // length as the source.
       if  (outputArray.length > iSNSTargetList.length)
       {
         //output list too big, remove extra
         for (int ii = iSNSTargetList.length; ii < outputArray.length; ii++)
           outputArrayList.remove(outputArray[ii]);
       }

       // The array is taken again after trimming so its indices match the list being filled.
       outputArray = outputArrayList.toArray();
       for (int ii = 0; ii < iSNSTargetList.length; ii++)
       {
         if (ii < outputArray.length)
           ((iSNSTarget)outputArray[ii]).copy(iSNSTargetList[ii]);
         else
         {
           iSNSTarget entry = new iSNSTarget();
           entry.copy(iSNSTargetList[ii]);
           outputArrayList.add(entry);
         }
       }
     }
     else // iSNSTargetList null
     {
       // A null source means "no entries", so the existing list is emptied rather than left stale.
       if (outputArrayList != null)
         outputArrayList.clear();
     }
   }


	 /**
	  * Follows the same in-place rule as copyiSNSTargetList: existing Target objects are reused,
	  * extras are dropped and missing ones are appended.
	  */
	 public void copyTargetList(ArrayList<Target> outputArrayList, Target[] targetList)
   {
     if (targetList != null)
     {
       if (outputArrayList == null)
       {
         outputArrayList = new ArrayList<Target>();
       }

       Object[] outputArray = outputArrayList.toArray();
       if  (outputArray.length > targetList.length)
       {
         //output list too big, remove extra
         for (int ii = targetList.length; ii < outputArray.length; ii++)
           outputArrayList.remove(outputArray[ii]);
       }

       outputArray = outputArrayList.toArray();
       for (int ii = 0; ii < targetList.length; ii++)
       {
         if (ii < outputArray.length)
         {
           ((Target)outputArray[ii]).copy(targetList[ii]);
         }
         else
         {
           // A new Target is built with its position in the source as its index before the source
           // values are copied over it.
           Target entry = new Target(ii);
           entry.copy(targetList[ii]);
           outputArrayList.add(entry);
         }
       }
     }
     else // targetList null
     {
       // A null source empties the output list.
       if (outputArrayList != null)
         outputArrayList.clear();
     }
   }


  /**
   * Unlike the other copy methods, this one creates the vector before checking the source. It also
   * clears the vector when the source is null.
   */
  public void copyChapEntryList(Vector<CHAPTableEntry> outputVector, CHAPTableEntry[] ChapEntryList)
  {
     if (outputVector == null)
       outputVector = new Vector<CHAPTableEntry>(); 

     if (ChapEntryList != null)
     {
       // Existing CHAP entries are overwritten in place. Entries past the source length are
       // removed.
       Object[] outputArray = outputVector.toArray();
       if  (outputArray.length > ChapEntryList.length)
       {
         //output list too big, remove extra - extra entries are delete
         for (int ii = ChapEntryList.length; ii < outputArray.length; ii++)
           outputVector.remove(outputArray[ii]);
       }

       // The array is refreshed after trimming so positions line up with the remaining entries.
       outputArray = outputVector.toArray();
       for (int ii = 0; ii < ChapEntryList.length; ii++)
       {
         if (ii < outputArray.length)
           ((CHAPTableEntry)outputArray[ii]).copy(ChapEntryList[ii]);
         else
         {
           CHAPTableEntry entry = new CHAPTableEntry();
           entry.copy(ChapEntryList[ii]);
           outputVector.add(entry);
         }
       }
     }
     else // ChapEntryList null
     {
        outputVector.clear();
     }
  }



  /**
   * Same in-place copy scheme as copyiSNSTargetList, applied to device database entries.
   */
  public void copyDevDBList(Vector<DevDBEntry> outputVector, DevDBEntry[] devDBList)
  {
     if (devDBList != null)
     {
       if (outputVector == null)
         outputVector = new Vector<DevDBEntry>(); 

       Object[] outputArray = outputVector.toArray();
       if  (outputArray.length > devDBList.length)
       {
         //output list too big, remove extra
         for (int ii = devDBList.length; ii < outputArray.length; ii++)
           outputVector.remove(outputArray[ii]);
       }

       // The array is taken again after removals so the index check below sees the trimmed size.
       outputArray = outputVector.toArray();
       for (int ii = 0; ii < devDBList.length; ii++)
       {
         if (ii < outputArray.length)
           ((DevDBEntry)outputArray[ii]).copy(devDBList[ii]);
         else
         {
           DevDBEntry entry = new DevDBEntry();
           entry.copy(devDBList[ii]);
           outputVector.add(entry);
         }
       }
     }
     else // devDBList null
     {
       // A null source clears the existing entries.
       if (outputVector != null)
         outputVector.clear();
     }
  }


 public  int getLastTimeChanged() { return m_LastTimeChanged; }
 /**
  * The new value is traced at level 900 in hexadecimal.
  */
 public  void setLastTimeChanged(int lasttimechanged)
         {
           m_LastTimeChanged = lasttimechanged;
           TraceClient.traceAt(900, "HBA.setLastTimeChanged() " +  getAdapterNumber() + " - TimeOfLastChange: 0x" + Integer.toHexString(lasttimechanged));
         }

 public  void addTarget(Target target){ m_TargetList.add(target); }
 public  void removeTarget(Target target){ m_TargetList.remove(target); }
 /**
  * The method returns null for an index outside the list rather than throwing.
  */
 public  Target getTarget(int index)
 {
   Target target = null;
   if (index >= 0 && index < m_TargetList.size())
   {
     target = (Target)(m_TargetList.get(index));
   }
   return target;
 }

 /**
  * The array is new but holds the same Target objects as m_TargetList.
  */
 public  Target[] getTargetList()
 {
   Target [] targets = new Target[m_TargetList.size()];
   for (int i = 0; i < targets.length; i++)
   {
     targets[i] = (Target)m_TargetList.get(i); 
   }
   return targets;
 }
 public  void clearTargetList()
 {
   m_TargetList.clear();
 }

  /**
   * The same InitFW object is returned. setInitFW copies into it instead of replacing it.
   */
  public InitFW getInitFW() {
    return m_InitFW;
  }
  /**
   * The values are copied into the existing object so references obtained earlier stay current.
   * m_InitFW must already exist.
   */
  public void setInitFW(InitFW init) {
    m_InitFW.copy(init);
  }

  public ConnectErrorLog getConnectErrorLog() { return m_ConnectErrorLog; }
  public ARPLog getARPLog() { return m_ARPLog; }

  public void setARPLogActive(boolean active) { m_ARPLogActive = active; }
  public void setConnectErrorLogActive(boolean active) { m_ConnectErrorLogActive = active; }
  public boolean isARPLogActive() { return m_ARPLogActive; }
  public boolean isConnectErrorLogActive() { return m_ConnectErrorLogActive; }

  public iSNSDiscoveryConfig getiSNSDiscoveryConfig()
        { return m_iSNSDiscoveryConfig; }

  /**
   * Each entry is copied into a new iSNSTarget, so changes to the result do not affect this HBA.
   * m_iSNSTargetEntries must already be non-null.
   */
  public iSNSTarget[] getiSNSTargetListCopy()
  {
      Object[] thisList = m_iSNSTargetEntries.toArray();
      iSNSTarget[] outputList = new iSNSTarget[ thisList.length ];
      for ( int i = 0; i < thisList.length; i ++)
      {
        outputList[i] = new iSNSTarget();
        outputList[i].copy( (iSNSTarget)thisList[i] );
      }
      return outputList;
  }

  /**
   * The transient list is null after deserialization, so it is created here on first use. The
   * returned array shares the same iSNSTarget objects as the list.
   */
  public iSNSTarget[] getiSNSTargetList()
  {
    if (m_iSNSTargetEntries == null)
      m_iSNSTargetEntries = new ArrayList<iSNSTarget>();
    Object[] thisList = m_iSNSTargetEntries.toArray();
    iSNSTarget[] outputList = new iSNSTarget[ thisList.length ];
    for ( int i = 0; i < thisList.length; i ++)
      outputList[i] = (iSNSTarget)thisList[i];
    return outputList;
  }

  /**
   * A target counts as new only when no flash, live or previously removed DDB entry has the same
   * iSCSI name, IP address and port.
   */
  public iSNSTarget[] getNewiSNSTargets()
  {
    //<!---------------------------------------------------------
    //                 getNew_iSNS_Targets
    //                 
    //DESCRIPTION: This function is called to get a list of
    //             all the new iSNSTargets - that is iSNSTargets
    //             which are not in any DDB list that we
    //             already have.           
    // PARAMETERS: none                                             
    //OUTPUT: iSNSTarget array or null if none.        
    //---------------------------------------------------------->


    ArrayList<iSNSTarget> new_iSNSTargetArrayList = new ArrayList<iSNSTarget>();
    iSNSTarget[]        new_iSNSTargetList = null;

    Object[] entries;
    // m_iSNSTargetEntries is transient and is used here without the lazy creation done in
    // getiSNSTargetList.
    Object[] iSNSEntry = m_iSNSTargetEntries.toArray();
    if (iSNSEntry != null)
    {
      for(int ii = 0; ii < iSNSEntry.length; ii++)
      {
        if ( (! is_iSNSTargetInDDBList((iSNSTarget)iSNSEntry[ii], getFlashDeviceDataBaseEntries()) ) &&
             (! is_iSNSTargetInDDBList((iSNSTarget)iSNSEntry[ii], getDeviceDataBaseEntries()) ) &&
             (! is_iSNSTargetInDDBList((iSNSTarget)iSNSEntry[ii], getPriorRemovedDataBaseEntries()) ))
        {
          new_iSNSTargetArrayList.add((iSNSTarget)iSNSEntry[ii]);
        }
      }
    }
    // The method returns null, not an empty array, when there are no new targets. Callers must
    // check for null.
    if (new_iSNSTargetArrayList.size() > 0)
    {
      entries = new_iSNSTargetArrayList.toArray();
      new_iSNSTargetList = new iSNSTarget[entries.length];
      for(int ii = 0; ii < entries.length; ii++)
      {
        new_iSNSTargetList[ii] = (iSNSTarget)entries[ii];
      }
    }
    return new_iSNSTargetList;
  }

  /**
   * All three of iSCSI name, IP address and port must match. The loop scans every entry, so the
   * last match is the one counted. Each entry's NodeInfo must be non-null.
   */
  public boolean is_iSNSTargetInDDBList(iSNSTarget isnsTarget,DevDBEntry[] devDBEntries)
  {
    //<!---------------------------------------------------------
    //            is_iSNS_TargetInDDBList
    //                 
    //DESCRIPTION: This function is called to compare a iSNS_Target
    //             with a list of DevDBs to see if it is
    //             a new target or one we already know about.           
    // PARAMETERS: iSNSTarget, DevDBEntry list                                             
    //OUTPUT: boolean true - if you know about it false if not.        
    //---------------------------------------------------------->
    boolean returnValue = false;
    // A null list is treated as containing nothing, so the target is reported as unknown.
    if (devDBEntries != null)
    {
      for(int ii = 0; ii < devDBEntries.length; ii++)
      {
        NodeInfo nodeInfo = devDBEntries[ii].getNodeInfo();
        if (nodeInfo.getiSCSIName().equals(isnsTarget.getiSCSIName()) &&
            nodeInfo.getIPAddress().equals(isnsTarget.getIPAddress()) &&
            devDBEntries[ii].getDeviceEntry().getPortNumber() == isnsTarget.getPort() )
        {
          returnValue = true;
        }
      }
    }
    return returnValue;
  }

  public void addiSNSTarget(iSNSTarget target)
  {
  if (! (target.getIPAddress().toString().equals("0.0.0.0")) && 
       (m_iSNSDiscoveryConfig.getEnableiSNSDiscoveryFlag() == true) )

    m_iSNSTargetEntries.add(target);
  else
    TraceClient.warn("Attempt to add non-valid iSNS Target of address 0.0.0.0, ignored");
  }

  public void cleariSNSTargetList()
  {
    m_iSNSTargetEntries.clear();
  }
  public void removeiSNSTarget(iSNSTarget target){ m_iSNSTargetEntries.remove(target); }
  public iSNSTarget getiSNSTarget(int index){
 
   iSNSTarget outputiSNSTarget= null;
    if (index >= 0 && index < m_iSNSTargetEntries.size())
    {
      outputiSNSTarget = (iSNSTarget)(m_iSNSTargetEntries.get(index));
    }
   return outputiSNSTarget;
  }

  /**
   * m_ISNS_ENABLED is overwritten by the platform check and then again here. The card result is
   * the value left stored.
   */
  public boolean is_iSNSEnabledForCard() 
  {
      // need two conditions true to return true for this boolean
      // 1) iSNS capability at platform level  2) card is licensed for iSNS.
      m_ISNS_ENABLED = is_iSNSEnabledForPlatform() && getiSNSDiscoveryConfig().iSNS_IS_Supported();
      return m_ISNS_ENABLED; 
  }

  public boolean is_iSNSEnabledForPlatform()
  {
      m_ISNS_ENABLED = determineIsnsSupport(); 
      return m_ISNS_ENABLED;
  }

  /**
   * These setters pass the raw entries to their log or cache object, which must have been created
   * first.
   */
  public void setConnectErrorLogEntries(long [] sourceArray) { m_ConnectErrorLog.setConnectErrorLogEntries(sourceArray); }
  public void setARPLogEntries(long [] sourceArray) { m_ARPLog.setARPLogEntries(sourceArray); }
  public void setDestinationCacheEntries(long [] sourceArray) { m_DestinationCache.setDestinationCacheEntries(sourceArray); }
  public void setNeighborCacheEntries(long [] sourceArray) { m_NeighborCache.setNeighborCacheEntries(sourceArray); }
  public void setRouterListEntries(long [] sourceArray) { m_RouterList.setRouterListEntries(sourceArray); }
  public void setPrefixListEntries(long [] sourceArray) { m_PrefixList.setPrefixListEntries(sourceArray); }

  public iSCSIStats getStats(){ return m_Stats; }
  public iSCSIStats getStatsResetState(){ return m_Stats_reset_state; }
  /**
   * The board model of the previous reset state is kept. When there is none, a fixed default model
   * is used.
   */
  public void clearStatsResetState() {
    String saveModel = "QLA4010";
    if (m_Stats_reset_state != null)
      saveModel = m_Stats_reset_state.getBoardModel();
    m_Stats_reset_state = new iSCSIStats(); m_Stats_reset_state.setBoardModel(saveModel);
  }
  public  String  getDeviceName(){ return m_DeviceName; }
  public  void setDeviceName(String deviceName) { 
        // The name is stored after GeneralUtils.stripChars, so getDeviceName may differ from the
        // value passed in.
        m_DeviceName = GeneralUtils.stripChars(deviceName);
  }
  public NodeInfo getNodeInfo(){ return m_NodeInfo; }
  /**
   * The values are copied into the existing NodeInfo rather than replacing the reference.
   */
  public  void setNodeInfo(NodeInfo tempNodeInfo) { m_NodeInfo.copy(tempNodeInfo); }
  /**
   * Each of these three getters returns null for an out-of-range index.
   */
  public  DevDBEntry getDeviceDataBaseEntry(int index){ 
    DevDBEntry entry = null;
    if (index >= 0 && index < m_DeviceDataBaseEntries.size())
    {
      entry = (DevDBEntry)(m_DeviceDataBaseEntries.get(index));
    }
    return entry;
  }
  public  DevDBEntry getFlashDeviceDataBaseEntry(int index){ 
    DevDBEntry entry = null;
    if (index >= 0 && index < m_FlashDeviceDataBaseEntries.size())
    {
      entry = (DevDBEntry)(m_FlashDeviceDataBaseEntries.get(index));
    }
    return entry;
  }
  public  DevDBEntry getCardFlashDeviceDataBaseEntry(int index){
    DevDBEntry entry = null;
    if (index >= 0 && index < m_CardFlashDeviceDataBaseEntries.size())
    {
      entry = (DevDBEntry)(m_CardFlashDeviceDataBaseEntries.get(index));
    }
    return entry;
  }

  /**
   * The first Target whose instance equals the argument is returned. The method returns null when
   * none matches or the list is empty.
   */
  public Target findTargetEntry(int instanceIndex)
  {
    Target entry = null;
    if (m_TargetList != null && m_TargetList.size() > 0)
    {
      Object[] theDDBArray = m_TargetList.toArray();
      for (int ii = 0; ii < theDDBArray.length; ii++)
      {
        if (instanceIndex == ((Target)theDDBArray[ii]).getInstance())
        {
          entry = (Target)theDDBArray[ii];
          break;
        }
      }
    }
    return entry;
  }

  /**
   * The match is on the entry's index; the first match wins.
   */
  public DevDBEntry findDeviceDataBaseEntry(int instanceIndex)
  {
    DevDBEntry entry = null;
    if (m_DeviceDataBaseEntries != null && m_DeviceDataBaseEntries.size() > 0)
    {
      Object[] theDDBArray = m_DeviceDataBaseEntries.toArray();
      for(int ii = 0; ii < theDDBArray.length; ii++)
      {
        if (instanceIndex == ((DevDBEntry)theDDBArray[ii]).getIndex())
        {
          entry = (DevDBEntry)theDDBArray[ii];
          break;
        }
      }
    }
    return entry;
  }
  /**
   * The match is on the target ID; the first match wins, and null is returned if none matches.
   */
  public DevDBEntry findDeviceDataBaseEntryByTargetID(int targetID)
  {
    DevDBEntry entry = null;
    if (m_DeviceDataBaseEntries != null && m_DeviceDataBaseEntries.size() > 0)
    {
      Object[] theDDBArray = m_DeviceDataBaseEntries.toArray();
      for(int ii = 0; ii < theDDBArray.length; ii++)
      {
        if (targetID == ((DevDBEntry)theDDBArray[ii]).getTargetID())
        {
          entry = (DevDBEntry)theDDBArray[ii];
          break;
        }
      }
    }
    return entry;
  }
}
