package com.rennemex.qms.hba.gwt.client.iscsi.model;

import com.google.gwt.widgetideas.graphics.client.Color;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.iscsi.StatusElement;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.io.Serializable;

@SuppressWarnings("serial")
public class HBA extends Adapter implements StatusElement, Serializable {

  private BootInfo m_BootInfo;
  
  // status strings
  private transient volatile int m_State;
  private transient volatile String m_StateStr = "";
  private transient String m_PingMessage = "";
  
 
  // Function supported flags
  private boolean m_WriteNVRAMSupported = false;

  // Bootcode supported on this HBA?
  private transient boolean m_BootSupported = false;
  
  // operation strings
  private transient volatile String m_OperationStateStr = "";
  private transient volatile int m_RpcState = 0;
  private transient volatile int m_OperationState = 0;
  private transient volatile Color m_StateColor = Color.BLUE;
  private transient int m_iStatus = 2;
  private transient boolean m_TargetSettingsChanged = false;
  private transient boolean m_BootDevicesChanged = false;
  
 protected transient boolean m_rpcUpdateNeeded = true;
  
  private transient volatile iHost m_Host = null;
  
  // static strings
  public final static String STR_HBA_STATE_READY;
  public final static String STR_HBA_STATE_NOTREADY;
  public final static String STR_HBA_STATE_LINKUP;
  public final static String STR_HBA_STATE_BUSY;
  public final static String STR_HBA_STATE_COMMITNEEDED;
  public final static String STR_HBA_STATE_REBOOTNEEDED;
  public final static String STR_HBA_PORT_MODIFIED;
  public final static String STR_HBA_TARGETS_MODIFIED;
  public final static String STR_HBA_STATE_DIAGSMODE;
  public final static String STR_HBA_STATE_RESETTING;
  
 
  public final static String STR_HBA_STATE_LOGIN_WAIT;
  public final static String STR_HBA_OPERATION_SAVE;
  public final static String STR_HBA_OPERATION_LOGOUT_RECONNECT;
  public final static String STR_HBA_OPERATION_REFRESH;
  public final static String STR_HBA_OPERATION_DRIVERUPDATE;
  public final static String STR_HBA_OPERATION_FWUPDATE;
  public final static String STR_HBA_OPERATION_BIOSUPDATE;
  public final static String STR_HBA_OPERATION_FCODEUPDATE;
  public final static String STR_HBA_OPERATION_PING;
  public final static String STR_HBA_OPERATION_RW_BUFFER;
  public final static String STR_HBA_OPERATION_LOOPBACK;
  public final static String STR_HBA_OPERATION_GET_FW_DIAG;
  public final static String STR_HBA_OPERATION_RESTORE_FACTORY;
  
  public final static String STR_HBA_STATE_LINK_DOWN;
  public final static String STR_HBA_STATE_DOWN;
  public final static String STR_HBA_STATE_FW_ERROR;
  public final static String STR_HBA_STATE_NOT_CONFIGURED;
  public final static String STR_HBA_STATE_OFFLINE;

  public void setTargetSettingsOnlyChanged(boolean settingsChanged)
  {
    // The indexOf check stops the targets modified text from being appended twice to the current
    // state string.
    if(settingsChanged && (m_StateStr.indexOf(STR_HBA_TARGETS_MODIFIED) == -1)) {
      setPendingChanges(STR_HBA_TARGETS_MODIFIED);
    }
    
    m_TargetSettingsChanged = settingsChanged;
  }
  
  public boolean getTargetSettingsOnlyChanged()
  {
    return m_TargetSettingsChanged;
  }

  /**
   * Adds a pending change label to the current state string and marks status 1. Red (error) and
   * light blue (busy or not ready) are kept as they are, so a pending edit never hides them; in
   * any other case the colour becomes yellow.
   */
  private void setPendingChanges(String pendingChangeType)
  {
    Color lightBlue = new Color(170, 170, 255);
    m_iStatus = 1;
    if (!isColorEqual(m_StateColor, Color.RED)
        && !isColorEqual(m_StateColor, lightBlue)) {
      m_StateColor = Color.YELLOW;
    }
    
    StringBuffer stateStringBuff = new StringBuffer(getStateString());
    appendStateStringBuff(pendingChangeType, stateStringBuff);
    m_StateStr = stateStringBuff.toString();
  }

  /**
   * Compares colours by their string form, so two separate instances with the same value still
   * count as equal.
   */
  private boolean isColorEqual(Color firstColor, Color secondColor) 
  {
    boolean isEqual = false;
    String firsRGB = firstColor.toString();
    String secondRGB = secondColor.toString();

    if (firsRGB.equals(secondRGB)) {
      isEqual = true;
    }
    
    return isEqual;
  }
  
  /**
   * Also sets the boot devices flag, so getTargetSettingsChanged reports this change.
   * setTargetSettingsOnlyChanged sets only the targets flag.
   */
  public void setTargetSettingsChanged(boolean settingsChanged)
  {
    if(settingsChanged && (m_StateStr.indexOf(STR_HBA_TARGETS_MODIFIED) == -1)) {
      setPendingChanges(STR_HBA_TARGETS_MODIFIED);
    }

    m_BootDevicesChanged = settingsChanged;
    m_TargetSettingsChanged = settingsChanged;
  }
  
  public boolean getTargetSettingsChanged()
  {
    return m_TargetSettingsChanged || m_BootDevicesChanged;
  }  

  public void setBIOSBootDevicesChanged(boolean settingsChanged)
  {
    // The BootInfo change flag is cleared no matter what value is passed, and m_BootInfo must not
    // be null here.
    m_BootDevicesChanged = settingsChanged;
    m_BootInfo.setHasChanged(false);
  }
  
  public boolean getBootDevicesChanged()
  {
    return m_BootDevicesChanged;
  }
  
  /**
   * Entries are joined with commas, with no leading comma when the buffer is empty.
   */
  private void appendStateStringBuff(String newValue, StringBuffer buffer) {
    if(buffer.length() > 0) {
      buffer.append("," + newValue);
    } else {
      buffer.append(newValue);
    }
  }
  
  /**
   * Sets bits without clearing any others, then rebuilds the display text from the stored RPC
   * state. m_Host must be set before this is called. Any interface other than 0 counts as remote
   * mode.
   */
  public void setOperationState(int opStateValue)
  {
    TraceClient.traceAt(400,
        "setOperationState - " +
        "\n  Input opStateValue: " + opStateValue +
        "\n  Initial m_OperationState: " + m_OperationState);

    m_OperationState |= opStateValue;
    if(m_Host.getFullHost().getActiveInterface() == 0) {
      setRPCState(m_RpcState, false);
    } else {
      setRPCState(m_RpcState, true);
    }

    TraceClient.traceAt(400,
        "setOperationState - " +
        "\n  Final m_OperationState: " + m_OperationState);
  }

  public int getOperationState()
  {
    return m_OperationState;
  }

  /**
   * The update flag is not read; the display is always rebuilt.
   */
  public void clearOperationState(int opStateValue, boolean update)
  {
    TraceClient.traceAt(400,
        "clearOperationState - " +
        "\n  Input opStateValue: " + opStateValue +
        "\n  Initial m_OperationState: " + m_OperationState);
    
    // XOR with 0xffff flips only the low 16 bits, so this mask clears the given bits and keeps the
    // rest of those 16; any bit of m_OperationState above 0xffff is cleared as well. Example:
    // opStateValue 0x0004 gives 0xfffb, which clears bit 4 only.
    int tmp1 = opStateValue ^ 0xffff; // take the 1's compliment so we get all the other stats bits so we don't clear them
    m_OperationState = tmp1 & m_OperationState;
    if(m_Host.getFullHost().getActiveInterface() == 0) {
      setRPCState(m_RpcState, false);
    } else {
      setRPCState(m_RpcState, true);
    }
    
    TraceClient.traceAt(400,
        "clearOperationState - " +
        "\n  Final m_OperationState: " + m_OperationState);
  }
  
  public void clearOperationState(int opStateValue)
  {
    clearOperationState(opStateValue, true);    
  }

  /**
   * Rebuilds the state text, operation text, colour, m_iStatus and m_State from scratch out of the
   * RPC and operation bits. Checks run in a fixed order and each one that matches overwrites
   * colour and status, so the last match wins: hardware errors (16, 1024) come last so red always
   * beats yellow or light blue. Returns true only when the RPC value differs from the stored one.
   */
  public boolean setRPCState(int rpcStateValue, boolean isRemoteMode)
  {
    Color lightBlue = new Color(170, 170, 255);
    m_StateColor = lightBlue;
    boolean newValueSet = false;
    if (rpcStateValue != m_RpcState) 
      newValueSet = true;
    m_RpcState = rpcStateValue;
    m_iStatus = 3;
    StringBuffer stateStringBuff = new StringBuffer("");
    StringBuffer operationStateStringBuff = new StringBuffer("");
    m_State = 1;

    // Offline sets light blue first, so any later ready or link up check replaces it.
    if (isRPCStatusTrue(4096)) {
      m_iStatus = 3;
      m_State = 16;
      m_StateColor = lightBlue;
      appendStateStringBuff(STR_HBA_STATE_OFFLINE, stateStringBuff);
    }

    // check if we're ready
    if (isRPCStatusTrue(1)) {
      m_iStatus = 2;
      m_State = 0;
      m_StateColor = Color.GREEN;
      appendStateStringBuff(STR_HBA_STATE_READY, stateStringBuff);
    }
    // check if the link is up
    if (isRPCStatusTrue(2)
        && !isRPCStatusTrue(4)) {
      if(isRemoteMode) {
        setLinkStatus(32785);
      }
      m_iStatus = 2;
      m_StateColor = Color.GREEN;
      appendStateStringBuff(STR_HBA_STATE_LINKUP, stateStringBuff);
    }

    // Check is GUI Settings changed
    if (getGuiSettingsChanged() && !getTargetSettingsOnlyChanged()) {
      m_iStatus = 1;
      m_StateColor = Color.YELLOW;
      appendStateStringBuff(STR_HBA_PORT_MODIFIED, stateStringBuff);
    }
    
    if(getTargetSettingsChanged()) {
      m_iStatus = 1;
      m_StateColor = Color.YELLOW;
      appendStateStringBuff(STR_HBA_TARGETS_MODIFIED, stateStringBuff);
    }

    // check is the firmware is busy
    if (isRPCStatusTrue(8)) {
      m_iStatus = 1;
      m_StateColor = Color.YELLOW;
      appendStateStringBuff(STR_HBA_STATE_BUSY, stateStringBuff);
    }
    // is commit needed
    if (isRPCStatusTrue(32)) {
      m_iStatus = 1;
      m_StateColor = Color.YELLOW;
      appendStateStringBuff(STR_HBA_STATE_COMMITNEEDED, stateStringBuff);
    }
    if (isRPCStatusTrue(64)) {
      m_iStatus = 1;
      m_StateColor = Color.YELLOW;
      appendStateStringBuff(STR_HBA_STATE_REBOOTNEEDED, stateStringBuff);
    }
    if (isRPCStatusTrue(128)) {
      m_iStatus = 1;
      m_StateColor = Color.YELLOW;
      appendStateStringBuff(STR_HBA_STATE_DIAGSMODE, stateStringBuff);
    }
    // check if we're not ready
    if (!isRPCStatusTrue(1)) {
      m_iStatus = 3;
      m_StateColor = lightBlue;
      appendStateStringBuff(STR_HBA_STATE_NOTREADY, stateStringBuff);
    }

    // Check to see if we're resetting (resetting is a special case)
    if (isRPCStatusTrue(256)) {
      // The clear runs before any operation branch; the firmware update, driver update and
      // operation reset branches below call the same clear.
      clearStatsResetState();
      m_iStatus = 3;
      m_StateColor = lightBlue;
      appendStateStringBuff(STR_HBA_STATE_RESETTING, stateStringBuff);
      appendStateStringBuff(STR_HBA_STATE_RESETTING, operationStateStringBuff);
      // 65530 is 0xfffa, so this clears operation bits 2 and 4 (the refresh and firmware update
      // flags) and also every bit above the low 16; bit 1 (save) is kept.
      int tmp1 = 65530;// mask that clears operation bits 1 and 4 and keeps the others
      m_OperationState = tmp1 & m_OperationState;
    }
    // Check to see if we're performing a DHCP
    if (isRPCStatusTrue(2048)) {
      m_iStatus = 3;
      m_StateColor = lightBlue;
      m_State = 8;
      // This label is a literal rather than one of the static strings.
      appendStateStringBuff("DHCP in progress", stateStringBuff);
      
    }
    // Check if waiting for targets to load
    if (isRPCStatusTrue(512)) {
      m_iStatus = 3;
      m_State = 2;
      m_StateColor = lightBlue;
      appendStateStringBuff(STR_HBA_STATE_LOGIN_WAIT, stateStringBuff);
     
    }
    // check for pending operations for this card.
    if (isOPStatusTrue(1)) {
      m_iStatus = 3;
      m_State = 0;
      m_StateColor = lightBlue;
      appendStateStringBuff(STR_HBA_OPERATION_SAVE, operationStateStringBuff);
      appendStateStringBuff(STR_HBA_OPERATION_SAVE, stateStringBuff);
    }
    if (isOPStatusTrue(256)) {
      m_iStatus = 3;
      m_State = 0;
      m_StateColor = lightBlue;
      appendStateStringBuff(STR_HBA_OPERATION_LOGOUT_RECONNECT, operationStateStringBuff);
      appendStateStringBuff(STR_HBA_OPERATION_LOGOUT_RECONNECT, stateStringBuff);
    }
    if (isOPStatusTrue(2)) {
      m_iStatus = 3;
      m_State = 0;
      m_StateColor = lightBlue;
      appendStateStringBuff(STR_HBA_OPERATION_REFRESH, operationStateStringBuff);
      appendStateStringBuff(STR_HBA_OPERATION_REFRESH, stateStringBuff);
    }
    // Check to see if we're resetting (resetting is a special case)
    if (isOPStatusTrue(8192) && !isRPCStatusTrue(256)) {
      clearStatsResetState();
      m_iStatus = 3;
      m_StateColor = lightBlue;
      appendStateStringBuff(STR_HBA_STATE_RESETTING, stateStringBuff);
      appendStateStringBuff(STR_HBA_STATE_RESETTING, operationStateStringBuff);
      // Same 0xfffa mask as the RPC reset case; this branch runs only when RPC bit 256 is not set,
      // so the reset is never handled twice in one pass.
      int tmp1 = 65530;// mask that clears operation bits 1 and 4 and keeps the others
      m_OperationState = tmp1 & m_OperationState;
    }
    if (isOPStatusTrue(128)) {
      clearStatsResetState();
      m_iStatus = 3;
      m_State = 0;
      m_StateColor = lightBlue;
      appendStateStringBuff(STR_HBA_OPERATION_DRIVERUPDATE, operationStateStringBuff);
      appendStateStringBuff(STR_HBA_OPERATION_DRIVERUPDATE, stateStringBuff);
    }
    if (isOPStatusTrue(512)) {
      m_iStatus = 3;
      m_State = 0;
      m_StateColor = lightBlue;
      // append either BIOS or Fcode based on whether we have fcode or not
      if(getBootInfo() != null && getBootInfo().isFCode()) {
        appendStateStringBuff(STR_HBA_OPERATION_FCODEUPDATE, operationStateStringBuff);
        appendStateStringBuff(STR_HBA_OPERATION_FCODEUPDATE, stateStringBuff);
      } else {
        appendStateStringBuff(STR_HBA_OPERATION_BIOSUPDATE, operationStateStringBuff);
        appendStateStringBuff(STR_HBA_OPERATION_BIOSUPDATE, stateStringBuff);
      }
    }
    if (isOPStatusTrue(4)) {
      clearStatsResetState();
      m_iStatus = 3;
      m_State = 0;
      m_StateColor = lightBlue;
      appendStateStringBuff(STR_HBA_OPERATION_FWUPDATE, operationStateStringBuff);
      appendStateStringBuff(STR_HBA_OPERATION_FWUPDATE, stateStringBuff);
    }
    if (isOPStatusTrue(16)) {
      m_iStatus = 3;
      m_State = 0;
      m_StateColor = lightBlue;
      appendStateStringBuff(STR_HBA_OPERATION_PING, operationStateStringBuff);
      appendStateStringBuff(STR_HBA_OPERATION_PING, stateStringBuff);
    }
    if (isOPStatusTrue(1024)) {
      m_iStatus = 3;
      m_State = 0;
      m_StateColor = lightBlue;
      appendStateStringBuff(STR_HBA_OPERATION_RW_BUFFER, operationStateStringBuff);
      appendStateStringBuff(STR_HBA_OPERATION_RW_BUFFER, stateStringBuff);
    }
    if (isOPStatusTrue(2048)) {
      m_iStatus = 3;
      m_State = 0;
      m_StateColor = lightBlue;
      appendStateStringBuff(STR_HBA_OPERATION_LOOPBACK, operationStateStringBuff);
      appendStateStringBuff(STR_HBA_OPERATION_LOOPBACK, stateStringBuff);
    }
    if (isOPStatusTrue(32)) {
      m_iStatus = 3;
      m_State = 0;
      m_StateColor = lightBlue;
      appendStateStringBuff(STR_HBA_OPERATION_GET_FW_DIAG, operationStateStringBuff);
      appendStateStringBuff(STR_HBA_OPERATION_GET_FW_DIAG, stateStringBuff);
    }
    if (isOPStatusTrue(64)) {
      m_iStatus = 3;
      m_State = 0;
      m_StateColor = lightBlue;
      appendStateStringBuff(STR_HBA_OPERATION_RESTORE_FACTORY, operationStateStringBuff);
      appendStateStringBuff(STR_HBA_OPERATION_RESTORE_FACTORY, stateStringBuff);
    }
    
    // Are we in a link down state.. Meaning our links configured but no
    // physical link
    if (isRPCStatusTrue(4)) {
      if(isRemoteMode) {
        setLinkStatus(32786);
      }
      m_iStatus = 1;
      m_StateColor = Color.YELLOW;
      appendStateStringBuff(STR_HBA_STATE_LINK_DOWN, stateStringBuff);
    }

    // Now check for the hard hardware errors
    if (isRPCStatusTrue(16)) {
      m_iStatus = 0;
      m_State = 4;
      m_StateColor = Color.RED;
      appendStateStringBuff(STR_HBA_STATE_DOWN, stateStringBuff);
    }

    if (isRPCStatusTrue(1024)) {
      m_iStatus = 0;
      m_State = 4;
      m_StateColor = Color.RED;
      appendStateStringBuff(STR_HBA_STATE_FW_ERROR, stateStringBuff);
    }
    // When no bit matched, the state string is never empty; it falls back to the not configured
    // text.
    if (stateStringBuff.length() == 0) {
      stateStringBuff.append(STR_HBA_STATE_NOT_CONFIGURED);
    }
    m_OperationStateStr = operationStateStringBuff.toString();
    m_StateStr = stateStringBuff.toString();
    return newValueSet;
  }

  public String getOperationStateStr()
  {
    return m_OperationStateStr;
  }
  
  public Color getStateColor()
  {
    return m_StateColor;
  }

  public int getRpcState()
  {
    return m_RpcState;
  }

  public boolean isResetting()
  {
    boolean returnVal = false;
    
    if(isRPCStatusTrue(256)) {
      returnVal = true;
    }
    
    return returnVal;
  }
  
  /**
   * True only when every bit in the mask is set, so a mask with several bits needs all of them,
   * and a mask of 0 is always true.
   */
  public boolean isRPCStatusTrue(int rpcStatusCheckValue)
  {
    boolean returnValue = false;

    if ((m_RpcState & rpcStatusCheckValue) == rpcStatusCheckValue) {
      returnValue = true;
    }
    return returnValue;
  }

  public boolean isOperationStateTrue(int operationCheckValue)
  {
    boolean returnValue = false;

    if ((m_OperationState & operationCheckValue) == operationCheckValue) {
      returnValue = true;
    }
    return returnValue;
  }
  

  public boolean isRpcUpdateNeeded() {
    return m_rpcUpdateNeeded;
  }

  public void setRpcUpdateNeeded(boolean updateNeeded) {
    this.m_rpcUpdateNeeded = updateNeeded;
  }
  
  public boolean isOPStatusTrue(int opStatusCheckValue)
  {
    boolean returnValue = false;

    if ((m_OperationState & opStatusCheckValue) == opStatusCheckValue) {
      returnValue = true;
    }
    return returnValue;
  }

  /**
   * Builds the list from the flash device database entries that carry any change bits, skipping
   * entries that are equivalent to one already taken. Entries that are not deleted have their
   * other target ID reset to -1; this changes the shared entry objects themselves.
   */
  public DevDBEntry[] getDDBsChangeList()
  {
    DevDBEntryList changedList = new DevDBEntryList();

    changedList.clear();
    // Get changes from flash DDBs.
    DevDBEntry[] entries = getFlashDeviceDataBaseEntries();
    for (int i = 0; i < entries.length; i++) {
      if (entries[i].getChangeBitMap() != DevDBEntry.DDB_CHANGE_NONE) {
        if ((entries[i].getChangeBitMap() & DevDBEntry.DDB_CHANGE_BIT_DELETED) == 0){
          entries[i].setOtherTargetID(-1);
        }
        
        if(changedList.containsEqivalent(entries[i])) {
          TraceClient.traceAt(500, "Already contains:" + entries[i]);
        } else {
          changedList.add(entries[i]);
        }
      }
    }
    
    DevDBEntry[] changedEntries = changedList.getDDBaseEntryArray();

    TraceClient.traceAt(400,"TEMP:GetChangedList.entriesNum=" + entries.length + "changedEntriesNum="
          + changedEntries.length);
    return changedEntries;
  }

  /**
   * Builds one flag word per entry, in the same order as the input. A changed entry gets 2; a kept
   * entry gets 1, a deleted one gets 8, so a changed kept entry gives 3 and a changed deleted
   * entry gives 10 (0xA). Null or empty input returns an empty array, never null.
   */
  public int[] getDDBsConnectionOptions(DevDBEntry[] changedEntries)
  {
    int[] connectionOptions;
    if (changedEntries != null && changedEntries.length > 0) {
      System.out.println("\n\n** TargetSettings ChangedList, number = "
          + changedEntries.length);

      connectionOptions = new int[changedEntries.length];

      for (int i = 0; i < changedEntries.length; i++) {
        connectionOptions[i] = 0;
        // These are the flags to tell the initiator how to update and active
        // persistent entry.
        if (changedEntries[i].getChangeBitMap() != DevDBEntry.DDB_CHANGE_NONE) {
          connectionOptions[i] |= 2;
        }
        if ((changedEntries[i].getChangeBitMap() & DevDBEntry.DDB_CHANGE_BIT_DELETED) == 0) {
          connectionOptions[i] |= 1;
        } else {
          connectionOptions[i] |= 8;
        }
          
        TraceClient.traceAt(500,"DDB TIG=" + changedEntries[i].getTargetID() + 
              ", Options=0x" + Integer.toHexString(changedEntries[i].getOptions()) + 
              ", ChangeBitMap=0x" + Integer.toHexString(changedEntries[i].getChangeBitMap()) +
              ", connectionOptions=0x" + Integer.toHexString(connectionOptions[i]));
      }
    } else {
      connectionOptions = new int[0];
    }
    return connectionOptions;
  }
  
  
    public String getPingMessage() {
    return m_PingMessage;
  }

  public void setPingMessage(String message) {
    m_PingMessage = GeneralUtils.stripChars(message);
  }

  public BootInfo getBootInfo() {
    return this.m_BootInfo;
  }

  public void setBootInfo(BootInfo bi) {
    this.m_BootInfo = bi;
  }

  /**
   * The OS and firmware checks still run, but their result is always replaced by true.
   */
  public boolean isBootcodeSupported()
  {
    if(checkOSBootSupport() && checkFWBootSupport()) {
      m_BootSupported = true;
    } else {
      m_BootSupported = false;
    }
    
    m_BootSupported = true;// always reported as supported, regardless of the checks above
    return m_BootSupported;
  }

  public void setBootcodeSupported(boolean bootcodeSupported)
  {
    m_BootSupported = bootcodeSupported;
  }

  /**
   * Always returns true and stores that value.
   */
  public boolean isWriteNVRAMSupported()
  {
    m_WriteNVRAMSupported = true;
    return m_WriteNVRAMSupported;
  }

}
