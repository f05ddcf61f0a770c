package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.Host;
import java.util.StringTokenizer;

public class FibreNVRAMTabPanel extends VerticalPanel implements UpdateFibreNVRAM
{

  /**
   * Sends each click to the handler for its source widget; a click from any other widget is
   * ignored.
   */
  private class ControlListener implements ClickListener
  {
    public void onClick(Widget sender)
    {
      Object src = sender;
      // Sources are matched by equals against the fields, so the fields must already hold the
      // widgets that were wired to this listener.
      if (src.equals(enableHardLoopCheckBox))
      {
        enableHardLoopCheckBox_actionPerformed();
      }
      else if (src.equals(restoreDefaultsButton))
      {
        restoreDefaultsButton_actionPerformed();
      }
      else if (src.equals(initialButton))
      {
        initialButton_actionPerformed();
      }
      else if (src.equals(rioOperationListBox))
      {
        rioOperationListBox_itemStateChanged();
      }
      else if (src.equals(connectionOptionsListBox))
      {
        connectionOptionsListBox_actionPerformed();
      }
      else if (src.equals(dataRateListBox))
      {
        dataRateListBox_actionPerformed();
      }
      else if (src.equals(currentButton))
      {
        currentButton_actionPerformed();
      }
      else if (src.equals(primaryBootDeviceListBox))
      {
        primaryBootDeviceListBox_itemStateChanged();
      }
      else if (src.equals(alt1BootDeviceListBox))
      {
        alt1BootDeviceListBox_itemStateChanged();
      }
      else if (src.equals(alt2BootDeviceListBox))
      {
        alt2BootDeviceListBox_itemStateChanged();
      }
      else if (src.equals(alt3BootDeviceListBox))
      {
        alt3BootDeviceListBox_itemStateChanged();
      }
    }
  }

  private void enablePanel(boolean enable)
  {
    // Fibre Lite adapters keep only the BIOS, extended, save, reload and boot selection controls
    // editable; every setting gated on m_bFibreLite stays read-only whatever enable is.
    restoreDefaultsButton
        .setEnabled(enable && !m_bFibreLite);
    // The hard loop ID spinner follows the enable hard loop check box, so after toggling that box
    // this method must run again for the spinner's state to match.
    hardLoopSpinner
        .setEnabled(enable && !m_bFibreLite && !m_bFCoE && enableHardLoopCheckBox.isChecked());
    frameSizeListBox.setEnabled(enable && !m_bFibreLite);
    loopResetSpinner.setEnabled(enable && !m_bFibreLite);
    linkDownSpinner.setEnabled(enable && !m_bFibreLite);
    enableHardLoopCheckBox.setEnabled(enable && !m_bFibreLite && !m_bFCoE);
    enableAdapterBIOSCheckBox.setEnabled(enable);
    // Throttle is editable on a P3P FCoE adapter only when the host runs Solaris; Fibre Lite
    // adapters never get it.
    throttleSpinner.setEnabled(enable && !m_bFibreLite && (!m_bP3PFCoE || m_Host.isSolarisHost()));
    loginSpinner.setEnabled(enable && !m_bFibreLite);
    iocbSpinner.setEnabled(enable && !m_bFibreLite);
    portSpinner.setEnabled(enable && !m_bFibreLite);
    addressingCheckBox.setEnabled(enable && !m_bFibreLite);
    extendedCheckBox.setEnabled(enable);
    databaseCheckBox.setEnabled(enable && !m_bFibreLite);
    databaseLoadCheckBox.setEnabled(enable && !m_bFibreLite);
    fastCheckBox.setEnabled(enable && !m_bFibreLite);
    lipFullCheckBox.setEnabled(enable && !m_bFibreLite);
    lipCheckBox.setEnabled(enable && !m_bFibreLite);
    driversCheckBox.setEnabled(enable && !m_bFibreLite);
    targetCheckBox.setEnabled(enable && !m_bFibreLite);
    lunListBox.setEnabled(enable && !m_bFibreLite);
    saveButton.setEnabled(enable);
    initialButton.setEnabled(enable);
    currentButton.setEnabled(enable);
    extendedControlCheckBox.setEnabled(enable);
    selectableBootCheckBox.setEnabled(enable);
    // Boot login and LUN selection stay disabled while the primary boot device list is on its
    // first entry, even when the panel itself is enabled.
    selectableLoginCheckBox.setEnabled(enable  && primaryBootDeviceListBox.getSelectedIndex() != 0);
    selectiveLUNCheckBox.setEnabled(enable && primaryBootDeviceListBox.getSelectedIndex() != 0);
    primaryBootDeviceListBox.setEnabled(enable);
    alt1BootDeviceListBox.setEnabled(enable);
    alt2BootDeviceListBox.setEnabled(enable);
    alt3BootDeviceListBox.setEnabled(enable);
    primaryLUNListBox.setEnabled(enable);
    alt1LUNListBox.setEnabled(enable);
    alt2LUNListBox.setEnabled(enable);
    alt3LUNListBox.setEnabled(enable);
    targetIDjCombo.setEnabled(enable);
    // The extended controls are switched last, after the check boxes they read are set.
    setExtendedEnabled(enable);
  }

  // Parses a dash-separated WWN of eight hex bytes into one char per byte.
  public static char[] getBootDevicePackedWWN(String WWNString)
  {
    char[] packedWWN = new char[8];
    
    String delims = "-";
    
    // Exactly eight tokens are read; fewer than eight throws NoSuchElementException and a token
    // that is not hex throws NumberFormatException, while tokens past the eighth are ignored.
    StringTokenizer st = new StringTokenizer(WWNString, delims);
    for (int i = 0; i < 8; i++)
    {
      String digit = st.nextToken(delims);
      // Each byte is kept as a char, so "20-00-00-e0-8b-01-02-03" packs to eight chars from 0x20
      // down to 0x03, each in the range 0 to 255.
      packedWWN[i] = (char)Integer.parseInt(digit, 16);
    }
    return packedWWN;
  }

  public boolean isFibreLiteAdapter(Adapter adapter)
  {
    boolean bFibreLite = false;    
    // An adapter whose subsystem device and vendor IDs match no known entry is reported as not
    // Fibre Lite; the other is...Adapter tests below default to false the same way.
    AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs
        .findAdapterSubSystemID(adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());
    if (adapterSubSystemID != null)
    {
      if (adapterSubSystemID.isFibreLiteAdapter())
      {
        bFibreLite = true;
      }
    }
    return bFibreLite;
  }

  public boolean isTyphoonAdapter(Adapter adapter)
  {
    boolean bTyphoon = false;    
    AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs
        .findAdapterSubSystemID(adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());
    if (adapterSubSystemID != null)
    {
      if (adapterSubSystemID.isTyphoonAdapter())
      {
        bTyphoon = true;
      }
    }
    return bTyphoon;
  }

  public boolean isSchultzFCoEAdapter(Adapter adapter)
  {
    boolean bSchultzFCoE = false;    
    AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs
        .findAdapterSubSystemID(adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());
    if (adapterSubSystemID != null)
    {
      // A P3P FCoE adapter also counts as Schultz FCoE here, so both tests are true for it.
      if (adapterSubSystemID.isSchultzFcOEHBA() || adapterSubSystemID.isP3PFcOEHBA())
      {
        bSchultzFCoE = true;
      }
    }
    return bSchultzFCoE;
  }

  public boolean isP3PFCoEAdapter(Adapter adapter)
  {
    boolean bP3PFCoE = false;    
    AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs
        .findAdapterSubSystemID(adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());
    if (adapterSubSystemID != null)
    {
      if (adapterSubSystemID.isP3PFcOEHBA())
      {
        bP3PFCoE = true;
      }
    }
    return bP3PFCoE;
  }

  public boolean isFCoEAdapter(Adapter adapter)
  {
    boolean bFCoE = false;    
    AdapterSubSystemID adapterSubSystemID = m_AdapterSubSystemIDs
        .findAdapterSubSystemID(adapter.getSubSystemDeviceID(), adapter.getSubSystemVendorID());
    if (adapterSubSystemID != null)
    {
      // Any of the four FCoE subsystem kinds counts, so this is true whenever isSchultzFCoEAdapter
      // is true.
      if (adapterSubSystemID.isFcOEHBA() 
          || adapterSubSystemID.isSchultzFcOEHBA()
          || adapterSubSystemID.isP3PFcOEHBA()
          || adapterSubSystemID.is16GCNAOnlyHBA())
      {
        bFCoE = true;
      }
    }
    return bFCoE;
  }

  private void enablePanelControls(boolean enable)
  {


  }
  /**
   * Reports whether any entry in the list equals WWPNString, ignoring case; an empty list gives
   * false.
   */
  private boolean checkExists(ListBox bootDeviceListBox, String WWPNString)
  {
    int iCount = bootDeviceListBox.getItemCount();
    
    String existingWWPNString = "";
    boolean bExists = false;
    // The scan stops at the first match, so duplicate entries do not change the result.
    for (int i=0;i<iCount;i++)
    {
      existingWWPNString = bootDeviceListBox.getItemText(i);
      if (existingWWPNString.equalsIgnoreCase(WWPNString))
      {
        bExists = true;
        break;
      }
    }
    return bExists;
  }

  private Host m_Host;
  SansurferCheckBox selectableBootCheckBox = new SansurferCheckBox();  
  SansurferCheckBox selectableLoginCheckBox = new SansurferCheckBox();
  SansurferCheckBox selectiveLUNCheckBox = new SansurferCheckBox();
  /**
   * The spinner limits bound what a user can enter: hard loop ID 0 to 125, link down 0 to 240,
   * throttle and IOCB count start at 1.
   */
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
  SANsurferButton initialButton = new SANsurferButton();
  SANsurferButton currentButton = new SANsurferButton();
  SANsurferButton restoreDefaultsButton = new SANsurferButton();
  ListBox rioOperationListBox = new ListBox();
  ListBox connectionOptionsListBox = new ListBox();
  ListBox dataRateListBox = new ListBox();
  SansurferCheckBox extendedControlCheckBox = new SansurferCheckBox();
  /**
   * These adapter kind flags must be set before enablePanel runs, because every gated control
   * reads them there.
   */
  boolean m_bFibreLite = false;
  boolean m_bFCoE = false;
  boolean m_bP3PFCoE = false;
  ListBox primaryBootDeviceListBox = new ListBox();
  ListBox alt1BootDeviceListBox = new ListBox();
  ListBox alt2BootDeviceListBox = new ListBox();
  ListBox alt3BootDeviceListBox = new ListBox();
  ListBox primaryLUNListBox = new ListBox();
  ListBox alt1LUNListBox = new ListBox();
  ListBox alt2LUNListBox = new ListBox();
  ListBox alt3LUNListBox = new ListBox();
  ListBox targetIDjCombo = new ListBox();
  private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();
 
}
