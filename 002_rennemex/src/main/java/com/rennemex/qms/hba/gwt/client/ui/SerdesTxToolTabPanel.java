/*
 * Shows the serdes TX settings of one adapter port as three spinners and lets the user write them
 * back. The constructor picks the parameter limits and data rate, then issues a read request. Its
 * callback masks the returned values and calls init the first time and update later. Save disables
 * the controls and sends a set request; that callback re-enables them, records the flash sequence
 * number and, when keep-settings is ticked, starts a flash update with the chosen rate. Spinner
 * listeners and callbacks share m_Swing, m_TWPST1 and m_TWPRE, which save and the getters read.
 * Window close and host disconnect drop any pending request.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;
import com.google.gwt.widgetideas.client.SpinnerListener;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.ClientWindowListener;
import com.rennemex.qms.hba.gwt.client.ConnectionListener;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Security;
import com.rennemex.qms.hba.gwt.client.ui.wizard.GuiUtils;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

public class SerdesTxToolTabPanel extends SerdesTXBaseTabPanel implements UpdateProtocolAdded,
                                                                          ClientWindowListener,
                                                                          ConnectionListener {

  /**
   * Indices into SELECTION_STRINGS, so they match list box item positions: 0 is "4G", 1 is "8G", 2
   * is "16G".
   */
  public static final int SELECT_4G  = 0;
  public static final int SELECT_8G  = 1;
  public static final int SELECT_16G = 2;
  
  static final int PARAMETER_SWING = 0;
  static final int PARAMETER_TWPST1 = 1;
  static final int PARAMETER_TWPRE = 2;
  
  
  static final String[] SELECTION_STRINGS = { "4G", "8G", "16G" };
  
  /**
   * These limits are static and not final. They are the defaults for an ordinary adapter, and a
   * Helga-type panel uses its own per-instance limits instead.
   */
  static int SWING_MAX = 15;
  static int TWPST1_MAX = 31;
  static int TWPRE_MAX = 15;
  
  /**
   * Limits for a Helga panel, copied into the per-instance limits by the constructor; each is one
   * less than a power of two.
   */
  static final int HELGA_SWING_MAX = 31;
  static final int HELGA_TWPST1_MAX = 15;
  static final int HELGA_TWPRE_MAX = 7;
  
  static final int SWING_UPPER_BYTE_MASK = 0xF0;
  static final int TWPST1_UPPER_BYTE_MASK = 0xE0;
  static final int TWPRE_UPPER_BYTE_MASK = 0xF0;
  public static final int MAX_COOR_DELTA = 256;
  
  SANsurferCaptionPanel m_TXParametersPanel = new SANsurferCaptionPanel(HBAConstants.getString("TX_PARAMETERS"));
  
  /**
   * List index of the chosen data rate, sent with the flash update; set by getDataRate and by the
   * list box.
   */
  int m_Selection = SELECT_16G;
  
  /**
   * Current parameter values, filled from the read reply and the spinner listeners, and sent by
   * save.
   */
  int m_Swing = 0;
  int m_TWPST1 = 0;
  int m_TWPRE = 0;
  
  /**
   * Per-instance limits used for masking the read reply, for spinner ranges and for clamping
   * spinner input.
   */
  int m_SwingMax = SWING_MAX;
  int m_TWPST1Max = TWPST1_MAX;
  int m_TWPREMax = TWPRE_MAX;
  
  int m_XL = -1;
  int m_XH = -1;
  int m_YL = -1;
  int m_YH = -1;
  
  int m_CurrentXCoor = -1;
  
  int m_XMin = -127;
  int m_XMax = 127;
  int m_YMin = -127;
  int m_YMax = 127;
  int m_Increment = 4;
  
  /**
   * Mirrors the keep-settings check box; when true, a successful set is followed by a flash
   * update.
   */
  boolean m_PersistSettings = false;
  
  Label m_SelectionLabel = new Label(HBAConstants.getString("PLEASE_SELECT"));
  Label m_SwingLabel = new Label(HBAConstants.getString("SWING"));
  Label m_TWPST1Label = new Label(HBAConstants.getString("TWPST1"));
  Label m_TWPRELabel = new Label(HBAConstants.getString("TWPRE"));
  
  ListBoxGWT m_SelectionListBox = new ListBoxGWT();
  QValueSpinner m_SwingSpinner = null;
  QValueSpinner m_TWPST1Spinner = null;
  QValueSpinner m_TWPRESpinner = null;
  
  SANsurferButton m_SaveButton = new SANsurferButton(HBAConstants.getString("Save"));
  
  SansurferCheckBox m_KeepCheckBox = new SansurferCheckBox(HBAConstants.getString("SERDES_TOOL_KEEP_SETTINGS"));
    
  int m_PortNumber;
  
  /**
   * The read callbacks check this to choose between building the widgets and refreshing them.
   */
  boolean m_HasInit = false; // init once
  
  /**
   * With a null adapter the constructor stops right after the warning, so no host, limits or
   * request are set up.
   */
  public SerdesTxToolTabPanel(Adapter portAdapter) {
    super();
    m_PortAdapter = portAdapter;
    if (m_PortAdapter == null) {
      MainEntryPoint.getService().warn("SerdesTxToolTabPanel/constructor got null input from fiberAdapter. Exiting...", CallBackUtil.callBackTrace);
      return;
    }
    m_Host = m_PortAdapter.getHost();
    m_IsSupported = isSupportedAdapter();
    // The limits must be switched before any spinner is created and before the read reply masks
    // the values. Both of those use m_SwingMax, m_TWPST1Max and m_TWPREMax.
    if (m_IsHelga) {
      m_SwingMax = HELGA_SWING_MAX;
      m_TWPST1Max = HELGA_TWPST1_MAX;
      m_TWPREMax = HELGA_TWPRE_MAX;
    }
    // Keeps the parity of the adapter number, for example adapter 3 gives 1 and adapter 4 gives 0.
    m_PortNumber = portAdapter.getAdapterNumber() % 2;
    
    // A non-fibre adapter yields -1 here; otherwise 0, 1 or 2.
    m_Selection = getDataRate();
    
    // Unsupported adapters get no loading image and no read request, so init never runs for them.
    if (m_IsSupported) {
      add(m_LoadingImagePanel);
      m_SerdesRequest = new SerdesTXToolRequest(this, m_PortAdapter, callbackGetSerdesTXToolParameters);
      if (m_SerdesRequest != null) {
        // Operation code 4 is the read used here; save uses 3 with the callback that handles the
        // set.
        m_SerdesRequest.setupOperation(4);
        m_SerdesRequest.issueRequest();
      }
    }
  }
  
  private void removeLoadingImagePane() {
    remove(m_LoadingImagePanel);
  }
  
  /**
   * Handles the read reply: element 0 is the status and elements 1 to 3 are swing, TWPST1 and
   * TWPRE.
   */
  final AsyncCallback<int[]> callbackGetSerdesTXToolParameters = new AsyncCallback<int[]>() {
    public void onSuccess(int[] results) {
      removeLoadingImagePane();
      // Any reply that is not exactly five elements long stops here, and the widgets are not
      // built.
      if (results == null || !(results.length == 5)) {
        Window.alert("callbackGetSerdesTXToolParameters/onSuccess got null results.");
        return;
      } 
      // On a nonzero status the fields keep their previous values, but the panel is still built or
      // refreshed below.
      if (results[0] == 0) {
        // Because each limit is 2^n - 1, the AND keeps only the low n bits: a raw 0x1A (26) with
        // limit 15 gives 10; with a Helga limit of 31 it stays 26.
        m_Swing = results[1] & m_SwingMax;
        m_TWPST1 = results[2] & m_TWPST1Max;
        m_TWPRE = results[3] & m_TWPREMax;
      } else {
        Window.alert("callbackGetSerdesTXToolParameters/onSuccess got error status: "+results[0]);
      }
      if (!m_HasInit) {
        init();
      } else {
        update();
      }
    }
    
    // A failed read still builds or refreshes the panel, so the user sees it with the current
    // field values.
    public void onFailure(Throwable caught) {
      removeLoadingImagePane();
      Window.alert("callbackGetSerdesTXToolParameters/onFailure got error: "+caught.getMessage() + " caused by " + caught.getCause());
      if (!m_HasInit) {
        init();
      } else {
        update();
      }
    }
  };
  
  /**
   * Writes the parameters for the selected data rate to flash; no request is sent when the new
   * request has no host.
   */
  private void saveSerdesParametersToFlash() {
    SerdesTXParameterFlashUpdateRequest serdesFlashUpdateRequest = new SerdesTXParameterFlashUpdateRequest(this, m_PortAdapter, m_Selection);
    if (serdesFlashUpdateRequest.m_Host != null) {
      serdesFlashUpdateRequest.generateRequest();
    }
  }
  
  /**
   * Handles the set reply: element 0 is the status and element 1 a flash sequence number, where -1
   * means none.
   */
  final AsyncCallback<int[]> callbackSetSerdesTXToolParameters = new AsyncCallback<int[]>() {
    public void onSuccess(int[] results) {
      // Re-enables the controls that save disabled, whatever the result.
      enablePanel(true);
      if (results == null) {
        Window.alert("SerdesTxToolTabPanel/callbackSetSerdesTXToolParameters/onSuccess got null results.");
        return;
      } 
      
      int status = results[0];
      int sequenceNumber = results[1];
      if (sequenceNumber != -1) {
        ((FibreAdapter)m_PortAdapter).setFlashSequenceNumber(sequenceNumber);
      }
      if (status == 0) {
        MainEntryPoint.getService().traceAt(400, "SerdesTxToolTabPanel/callbackSetSerdesTXToolParameters succeeded. m_PersistSettings: " + m_PersistSettings, CallBackUtil.callBackTrace);
        if (m_PersistSettings) {
          saveSerdesParametersToFlash();
        }
      } else if (status == -3) { // invalid password
        savePassword(null);
        Window.alert("Invalid password. Try it again.");
      } else {
        Window.alert("Set Serdes TX Parameters got error status: "+status);
      }
    }
    
    public void onFailure(Throwable caught) {
      enablePanel(true);
      Window.alert("SerdesTxToolTabPanel/callbackSetSerdesTXToolParameters/onFailure got error: "+caught.getMessage() + " caused by " + caught.getCause());
    }
  };
  
  @Override
  public void onWindowResize() {
  }
  
  /**
   * Pushes the fields into the widgets; the spinners must already exist, so this is only called
   * after init has built them.
   */
  private void update() {
    m_SelectionListBox.setSelectedIndex(m_Selection);
    m_SwingSpinner.getSpinner().setValue(m_Swing, true);
    m_TWPST1Spinner.getSpinner().setValue(m_TWPST1, true);
    m_TWPRESpinner.getSpinner().setValue(m_TWPRE, true);
  }
  
  /**
   * Builds the widgets once, using the limits and values that are set by now, then syncs them via
   * update and sets m_HasInit.
   */
  private void init() {

    if (!m_IsSupported) {
      MainEntryPoint.getService().warn("SerdesTxToolTabPanel/init not a supported adapter type. Exiting...", CallBackUtil.callBackTrace);
      return;
    }

    // The header panel takes a FibreAdapter, so the cast relies on the adapter being fibre or
    // Helga.
    if (m_PortAdapter.isFibreAdapter() || m_IsHelga) {
      m_PortHeaderPanel = new AdapterInfoTopPanel((FibreAdapter)m_PortAdapter);
      if (m_PortHeaderPanel != null) {
        m_PortHeaderPanel.updateAdapterInfo();
        m_PortHeaderPanel.setSize("98%", "20%");
        add(m_PortHeaderPanel);
      }
    }

    // TX parameter table: data rate selection and parameter spinners
    FlexTable flexibleTable = new FlexTable();
    flexibleTable.setSize("50%", "100%");
    flexibleTable.setCellPadding(2);
    flexibleTable.setCellSpacing(2);
    
    flexibleTable.setWidget(0, 0, GuiUtils.getFillerLabel(null, "10px"));
    flexibleTable.getFlexCellFormatter().setColSpan(0, 0, 2);
    
    // Helga panels get no data rate list or its filler row, leaving rows 1 and 2 empty.
    if (!m_IsHelga) {
      m_SelectionListBox.setSize("96px", "20px");
      for (int i=0; i < SELECTION_STRINGS.length; i++) {
        m_SelectionListBox.addItem(SELECTION_STRINGS[i]);
      }
      m_SelectionListBox.setSelectedIndex(SELECT_16G);
      m_SelectionListBox.addChangeHandler(new ChangeHandler() {
        public void onChange(ChangeEvent event) {
          m_Selection = m_SelectionListBox.getSelectedIndex();
        }
      });
      
      flexibleTable.setWidget(1, 0, m_SelectionLabel);
      flexibleTable.setWidget(1, 1, m_SelectionListBox);
      
      flexibleTable.setWidget(2, 0, GuiUtils.getFillerLabel(null, "10px"));
      flexibleTable.getFlexCellFormatter().setColSpan(2, 0, 2);
    }
    
    // These locals, not the fields of the same names, are the labels placed in the table and the
    // ones the Helga branch relabels.
    Label m_SwingLabel = new Label(HBAConstants.getString("SWING"));
    Label m_TWPST1Label = new Label(HBAConstants.getString("TWPST1"));
    Label m_TWPRELabel = new Label(HBAConstants.getString("TWPRE"));

    // The ranges shown in the Helga labels match HELGA_SWING_MAX, HELGA_TWPST1_MAX and
    // HELGA_TWPRE_MAX.
    if (m_IsHelga) {
      m_SwingLabel.setText("Main Cursor(0~31)");
      m_TWPST1Label.setText("Post Cursor(0~15)");
      m_TWPRELabel.setText("Pre Cursor(0~7)");
    }
   
    flexibleTable.setWidget(3, 0, m_SwingLabel);
    // Starts at the value from the read reply and allows 0 to the per-instance maximum.
    m_SwingSpinner = new QValueSpinner(m_Swing, 0, m_SwingMax);
    m_SwingSpinner.setSize("80px", "20px");
    m_SwingSpinner.getTextBox().setWidth("80px");
    (m_SwingSpinner.getSpinner()).addSpinnerListener(new SpinnerListener() {
      public void onSpinning(long value) {
        // The clamp keeps the field inside 0..m_SwingMax even if the spinner reports a value
        // outside its own range.
        m_Swing = (int) value;
        if (m_Swing < 0) {
          m_Swing = 0;
        } else if (m_Swing > m_SwingMax) {
          m_Swing = m_SwingMax;
        }
      }
    });
    flexibleTable.setWidget(3, 1, m_SwingSpinner);
    
    flexibleTable.setWidget(4, 0, m_TWPST1Label);
    m_TWPST1Spinner = new QValueSpinner(m_TWPST1, 0, m_TWPST1Max);
    m_TWPST1Spinner.setSize("80px", "20px");
    m_TWPST1Spinner.getTextBox().setWidth("80px");
    (m_TWPST1Spinner.getSpinner()).addSpinnerListener(new SpinnerListener() {
      public void onSpinning(long value) {
        // Same clamp as for swing, with m_TWPST1Max as the upper bound.
        m_TWPST1 = (int)value;
        if (m_TWPST1 < 0) {
          m_TWPST1 = 0;
        } else if (m_TWPST1 > m_TWPST1Max) {
          m_TWPST1 = m_TWPST1Max;
        }
      }
    });
    flexibleTable.setWidget(4, 1, m_TWPST1Spinner);
    
    flexibleTable.setWidget(5, 0, m_TWPRELabel);
    m_TWPRESpinner = new QValueSpinner(m_TWPRE, 0, m_TWPREMax);
    m_TWPRESpinner.setSize("80px", "20px");
    m_TWPRESpinner.getTextBox().setWidth("80px");
    (m_TWPRESpinner.getSpinner()).addSpinnerListener(new SpinnerListener() {
      public void onSpinning(long value) {
        // Same clamp, with m_TWPREMax as the upper bound.
        m_TWPRE = (int)value;
        if (m_TWPRE < 0) {
          m_TWPRE = 0;
        } else if (m_TWPRE > m_TWPREMax) {
          m_TWPRE = m_TWPREMax;
        }
      }
    });
    flexibleTable.setWidget(5, 1, m_TWPRESpinner);
    
    flexibleTable.setWidget(6, 0, GuiUtils.getFillerLabel(null, "10px"));
    flexibleTable.getFlexCellFormatter().setColSpan(6, 0, 2);
    
    m_TXParametersPanel.add(flexibleTable);
    
    // save button:
    m_SaveButton.addClickListener(new ClickListener() {
      public void onClick(Widget w) {
        save();
      }
    });
    HorizontalPanel saveHP = new HorizontalPanel();
    saveHP.add(m_SaveButton);
    
    // keep-settings check box
    if (!m_IsHelga) {
      m_KeepCheckBox.addClickHandler(new ClickHandler() {
        public void onClick(ClickEvent event) {
          m_PersistSettings = m_KeepCheckBox.getValue(); 
        }
      });
      saveHP.add(GuiUtils.getFillerLabel("10px",null));
      saveHP.add(m_KeepCheckBox);
    }
    
    // main panel
    m_MainPanel.add(m_TXParametersPanel);
    m_MainPanel.add(GuiUtils.getFillerLabel(null, "5px"));
    m_MainPanel.add(saveHP);
    m_MainPanel.setWidth("98%");
    
    
    // Applies the current rate and values to the new widgets before the panel is added.
    update();
    
    add(m_MainPanel);
    setSize("98%", "50%");
    
    m_HasInit = true;
  }
  
  /**
   * Sends whatever the fields hold now; controls stay disabled until the set callback runs.
   */
  private void save() {
    enablePanel(false);
    m_SerdesRequest = new SerdesTXToolRequest(this, m_PortAdapter, callbackSetSerdesTXToolParameters);
    if (m_SerdesRequest != null) {
      // Operation code 3 with the three current values, answered through
      // callbackSetSerdesTXToolParameters.
      m_SerdesRequest.setupOperationAndSendRequest(3, m_Swing, m_TWPST1, m_TWPRE);
    }
  }
  
  /**
   * Stores the given security context on the adapter's host; null clears it, as the set callback
   * does after status -3.
   */
  public void savePassword(Security security) {
    if (m_PortAdapter != null) {
      Host host = m_PortAdapter.getHost();
      if (host != null) {
        host.setSecurityContext(security);
      }
    }
  }
  
  /**
   * Uses the spinners, so it relies on init having built them.
   */
  public void enablePanel(boolean enable) {
    m_SaveButton.setEnabled(enable);
    m_SelectionListBox.setEnabled(enable);
    m_SwingSpinner.setEnabled(enable);
    m_TWPST1Spinner.setEnabled(enable);
    m_TWPRESpinner.setEnabled(enable);
  }
  
  public void restorePanel() {
    enablePanel(true);
  }
  
  @Override
  public void hostConnected(Host host) {
  }
  
  @Override
  public void hostDisconnected(Host host) {
    cleanup();
  }
  
  
  public void updateProtocol(Adapter[] adapterList) {
  }
  
  @Override
  public void onWindowClose() {
    cleanup();
  }
  
  public boolean supportedAapter() {
    return m_IsSupported;
  }
  
  /**
   * Releases the pending request and clears the reference so a second call does nothing.
   */
  private void cleanup() {
    if (m_SerdesRequest != null) {
      m_SerdesRequest.cleanup();
      m_SerdesRequest = null;
    }
  }
  
  /**
   * Maps the port's true speed to a list index by looking up a localized rate string and searching
   * it for "4G" or "8G"; anything else, including an empty or missing string, stays SELECT_16G.
   * Non-fibre adapters return -1.
   */
  private int getDataRate() {
    int rate = SELECT_16G;
    if (!m_PortAdapter.isFibreAdapter())
      return -1;
    // Speed codes index this table: 5 to 15 share one string, 16 to 21 another, 22 to 49 another,
    // and 50 to 129 the last.
    String[] dataRateStrings = new String[130];
    dataRateStrings[0] = HBAConstants.getString("Unknown");
    dataRateStrings[1] = HBAConstants.getString("fibre_nvram_0_data_rate");
    dataRateStrings[2] = HBAConstants.getString("fibre_nvram_1_data_rate");
    dataRateStrings[3] = HBAConstants.getString("fibre_nvram_3_data_rate");
    dataRateStrings[4] = HBAConstants.getString("fibre_nvram_3_data_rate");
    for (int i = 5; i < 16;i++) {
      dataRateStrings[i] = HBAConstants.getString("fibre_nvram_4_data_rate");
    }
    for (int i = 16; i < 22;i++) {
      dataRateStrings[i] = HBAConstants.getString("fibre_nvram_5_data_rate");
    }
    for (int i = 22; i < 50;i++) {
      dataRateStrings[i] = HBAConstants.getString("fibre_nvram_6_data_rate");
    }
    for (int i = 50; i < dataRateStrings.length; i++) {
      dataRateStrings[i] = HBAConstants.getString("fibre_nvram_7_data_rate");
    }
    int speed = ((FibreAdapter)m_PortAdapter).getTruePortSpeed();
    String dataRateString;
    // Speeds of 130 or more fall back to the "Unknown" string, which then usually keeps the 16G
    // default.
    if (speed < dataRateStrings.length) {
      dataRateString = dataRateStrings[speed];
    } else {
      dataRateString = dataRateStrings[0];
    }
    // For example, speed 20 picks fibre_nvram_5_data_rate; if its upper-cased text contains "8G",
    // the result is SELECT_8G.
    if (!(dataRateString == null || dataRateString.isEmpty())) {
      dataRateString = dataRateString.toUpperCase();
      if (dataRateString.contains("4G")) {
        rate = SELECT_4G;
      } else if (dataRateString.contains("8G")) {
        rate = SELECT_8G;
      }
    }
    return rate;
  }

  /**
   * Last value from the read reply or the spinner, already masked or clamped to the current limit.
   */
  public int getSwing() {
    return m_Swing;
  }
  
  public int getTWPST1() {
    return m_TWPST1;
  }
  
  public int getTWPRE() {
    return m_TWPRE;
  }
}
