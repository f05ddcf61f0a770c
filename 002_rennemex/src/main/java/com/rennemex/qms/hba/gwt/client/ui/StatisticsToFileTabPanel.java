/*
 * Builds a GWT tab for one host that lists its adapter ports in a paged cell table. From it the
 * user starts and stops server-side statistics logging per port and per protocol, then downloads
 * or cleans up the resulting CSV files. Discovery turns the host's adapters into row models keyed
 * by serial number plus physical port, with extra child rows for NIC partition functions and FC
 * virtual ports. The same row list feeds the table, the statistics manager and the button
 * handlers. Start and stop requests are queued and sent one at a time, each callback updating the
 * current row and sending the next. A per-row dialog edits a map of excluded statistic names,
 * which becomes the request's filter when logging starts.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.cell.client.AbstractSafeHtmlCell;
import com.google.gwt.cell.client.CheckboxCell;
import com.google.gwt.cell.client.FieldUpdater;
import com.google.gwt.cell.client.ValueUpdater;
import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.NativeEvent;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.safehtml.client.SafeHtmlTemplates;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.google.gwt.text.shared.SimpleSafeHtmlRenderer;
import com.google.gwt.user.cellview.client.CellTable;
import com.google.gwt.user.cellview.client.Column;
import com.google.gwt.user.cellview.client.SimplePager;
import com.google.gwt.user.cellview.client.TextColumn;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.StackLayoutPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.view.client.ListDataProvider;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.FCAAdapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.IsCellTableImage;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.QCellTableResource;
import com.rennemex.qms.hba.gwt.client.SupportedVersions;
import com.rennemex.qms.hba.gwt.client.iSCSIAdapter;
import com.rennemex.qms.hba.gwt.client.ui.wizard.WizardCellTableHeader;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;
import com.rennemex.qms.hba.gwt.shared.LogStatisticsRequest;
import com.rennemex.qms.hba.gwt.shared.LogStatisticsResponse;
import com.rennemex.qms.hba.gwt.shared.LogStatsFilter;
import com.rennemex.qms.hba.gwt.shared.LogStatsMetadata;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class StatisticsToFileTabPanel extends VerticalPanel
    implements UpdateProtocolAdded, UpdateProtocolRemoved {

  /**
   * Page size handed to the cell table, so the pager steps through the rows ten at a time.
   */
  private static final Integer ITEMS_PER_PAGE = 10;

  SimplePager.Resources pagerResources = GWT.create(SimplePager.Resources.class);

  /**
   * Reused by convert, which clears and refills it on each call. The same instance is handed to
   * every checkbox cell, so they all see the current set of rows.
   */
  Collection<IsCheckBoxCell> dataAsCheckBoxes = new ArrayList<IsCheckBoxCell>();

  ScrollPanel outerSP = new ScrollPanel();
  ScrollPanel tableSP = new ScrollPanel();
  VerticalPanel mainPanel = new VerticalPanel();
  VerticalPanel cellTablePanel = new VerticalPanel();

  private Host host;

  /**
   * Rows queued for a start request; issueRequest takes them from the front one at a time. The
   * start button skips rows already queued here, so a second click before the replies arrive does
   * not queue a row twice.
   */
  private List<StatisticsToFileAdapterModel> startAdapterModelList =
      new ArrayList<StatisticsToFileAdapterModel>();
  /**
   * Rows queued for a stop request. issueStopRequest and its callback drain it from the front, one
   * outstanding call at a time.
   */
  private List<StatisticsToFileAdapterModel> stopAdapterModelList =
      new ArrayList<StatisticsToFileAdapterModel>();


  /**
   * Rows whose log has been stopped and whose file can still be downloaded. Clear sends a cleanup
   * for each of them and empties the list; downloading a file removes only that row.
   */
  private List<StatisticsToFileAdapterModel> clearDownloadFilesList =
      new ArrayList<StatisticsToFileAdapterModel>();

  /**
   * Row whose start request is in flight. The start callback reads this field, so it must not
   * change before the reply arrives; startLock ensures issueRequest does not overwrite it in the
   * meantime.
   */
  private StatisticsToFileAdapterModel currentStartAdapter;

  private StatisticsToFileAdapterModel currentStopAdapter;

  /**
   * Each lock is set while a request of its kind is outstanding and cleared in that request's
   * callback. This keeps at most one start call and one stop call in flight at any time.
   */
  private boolean startLock = false;
  private boolean stopLock = false;

  StatisticsToFileManager statisticsFileManager = StatisticsToFileManager.get();

  HorizontalPanel buttonPanel = new HorizontalPanel();
  SANsurferButton startButton = new SANsurferButton("Start");
  SANsurferButton stopButton = new SANsurferButton("Stop");
  SANsurferButton clearAllButton = new SANsurferButton("Clear");

  private SimplePager pager = null;
  CellTable<StatisticsToFileAdapterModel> cellTable =
      new CellTable<StatisticsToFileAdapterModel>(ITEMS_PER_PAGE,
          (CellTable.Resources) GWT.create(QCellTableResource.class));
  ListDataProvider<StatisticsToFileAdapterModel> listDataProvider;

  /**
   * All row models in discovery order, child NPAR and virtual port rows included. init registers
   * this list with the statistics manager, and it is copied into the provider list whenever the
   * table is refilled.
   */
  List<StatisticsToFileAdapterModel> data = new ArrayList<StatisticsToFileAdapterModel>();

  SelectAllCheckBoxCell selectAllCell = new SelectAllCheckBoxCell();
  CellTableCheckboxHeader selectAllHeader = new CellTableCheckboxHeader(selectAllCell);
  QCheckboxCellV2 selectAdapterCell;
  /**
   * Maps the serial number concatenated with the port number to the row for that physical port, so
   * adapters of different protocols on one port share a row. For serial S1 and port 2 the key is
   * "S12". Entries are never removed, so rediscovery reuses existing rows and their state.
   */
  Map<String, StatisticsToFileAdapterModel> uniqueAdapters =
      new HashMap<String, StatisticsToFileAdapterModel>();

  public String getHostName() {
    return host.getHostName();
  }

  /**
   * Registers for protocol-added and protocol-disconnect callbacks before init runs, so this panel
   * receives updateProtocol and onProtocolDisconnect for this host.
   */
  public StatisticsToFileTabPanel(Host host) {
    this.host = host;
    this.host.registerAdapterProtoUpdate(this);
    this.host.registerProtoDisconnectListeners(this);
    init();
  }

  /**
   * Merges adapters into data without removing anything. Each qualifying adapter either creates
   * the row for its serial and port or adds its protocol to the existing row. Partition functions
   * and virtual ports add child rows, deduplicated by function number or virtual adapter ID, so a
   * second call with the same adapters adds no rows.
   */
  public void discoverAdapters(Vector<Adapter> adapterVector) {
    Iterator<Adapter> adapterItr = adapterVector.iterator();
    while (adapterItr.hasNext()) {
      Adapter tempAdapter = adapterItr.next();
      int portNo = tempAdapter.getRealPortNumber();
      // Skips any adapter whose protocol the host itself reports as absent, for example a fibre
      // adapter on a host where hasFC is false.
      if ((tempAdapter.isFibreAdapter() && tempAdapter.getHost().hasFC() == false)
          || (tempAdapter.isEthernetAdapter() && tempAdapter.getHost().hasNIC() == false)
          || (tempAdapter.isiSCSIAdapter() && tempAdapter.getHost().hasiSCSI() == false)) {
        continue;
      }

      // Only ports numbered above zero are kept, and a fibre adapter also needs VPD data. A fibre
      // adapter on port 1 with null VPD data is therefore ignored, while an Ethernet adapter on
      // port 1 passes.
      if (portNo > 0 && !(tempAdapter.isFibreAdapter() && ((FibreAdapter) tempAdapter).getVPDData() == null)) {
        String serialNo = tempAdapter.getSerialNumber();
        MainEntryPoint.getService().warn("SerialNo= " + serialNo + " Port= " + portNo,
            CallBackUtil.callBackTrace);
        StatisticsToFileAdapterModel statisticsAdapter;
        if (!uniqueAdapters.containsKey(serialNo + portNo)) {
          // A new row starts with no protocol flags; the branches below set them from the adapter
          // type. Row selection defaults to true, so a non-partition NIC, a physical FC port or an
          // iSCSI adapter that arrives on a new row gets its protocol checkbox selected and
          // enabled.
          statisticsAdapter = new StatisticsToFileAdapterModel(tempAdapter, false, false, false, false);
          statisticsAdapter.getRequest().getMetadata().setSerialNumber(serialNo);
          statisticsAdapter.getRequest().getMetadata().setPhysicalPort(String.valueOf(portNo));
          statisticsAdapter.getRequest().getMetadata()
              .setAdapterModel(tempAdapter.getHardwareType());
          uniqueAdapters.put(serialNo + portNo, statisticsAdapter);
          data.add(statisticsAdapter);
        } else {
          statisticsAdapter = uniqueAdapters.get(serialNo + portNo);
        }

        statisticsLogs("Found New Adapter " + tempAdapter.getAdapterNameString() + "      Serial No    "
            + serialNo + "   Port No " + portNo);

        if (tempAdapter.isEthernetAdapter()) {
          statisticsLogs("NIC");
          if (((EthernetAdapter) tempAdapter).isNICPartition()) {
            statisticsLogs("NPAR Function found " + tempAdapter.getAdapterNameString());
            statisticsAdapter.setNPAR(true);
            // The partition function becomes its own child row unless a child with the same
            // function number already exists. The parent row itself is only marked as having NIC;
            // its NIC checkbox is not selected here.
            if (!statisticsAdapter.hasNPAR(((EthernetAdapter) tempAdapter).getPortParameters().DeviceInfo.iFunctionNo)) {
              data.add(statisticsAdapter.addNPARFunctionToList(tempAdapter));
            }
          } else {
            statisticsAdapter.setHasNIC(true);
            statisticsAdapter.setNICAttributesToMetadata((EthernetAdapter) tempAdapter);
            // The protocol checkbox is selected automatically only while the row is selected and
            // nothing on it is logging. Rediscovery during a running log therefore leaves the
            // current selections alone.
            if (statisticsAdapter.isAdapterSelected() && !statisticsAdapter.isProcessing()) {
              statisticsAdapter.setNicSelected(true);
              statisticsAdapter.isNICEnabled = true;
            }
          }
        } else if (tempAdapter.isFibreAdapter()) {
          statisticsLogs("FC");
          if (((FibreAdapter) tempAdapter).isVirtualAdapter()) {
            statisticsLogs("Virtual Function found " + tempAdapter.getAdapterNameString());
            statisticsAdapter.setHasVirtualPort(true);
            // A virtual port becomes a child row unless one with the same virtual adapter ID
            // exists. The parent row only records that it has virtual ports.
            if (!statisticsAdapter.hasVPort(((FibreAdapter) tempAdapter).getVirtualAdapterID())) {
              data.add(statisticsAdapter.addVirtualAdapterToList(tempAdapter));
            }
          } else {
            statisticsAdapter.setHasFC(true);
            statisticsAdapter.setFCAttributesToMetadata((FibreAdapter) tempAdapter);
            if (statisticsAdapter.isAdapterSelected() && !statisticsAdapter.isProcessing()) {
              statisticsAdapter.setFcSelected(true);
              statisticsAdapter.isFCEnabled = true;
            }
          }
        } else if (tempAdapter.isiSCSIAdapter()) {
          statisticsLogs("iSCSI");
          statisticsAdapter.setHasISCSI(true);
          if (statisticsAdapter.isAdapterSelected() && !statisticsAdapter.isProcessing()) {
            statisticsAdapter.setIscsiSelected(true);
            statisticsAdapter.isISCSIEnabled = true;
          }
          statisticsAdapter.setIscsiAttributesToMetadata((iSCSIAdapter) tempAdapter);
        } else if (tempAdapter.isFCAAdapter()) {
          // An FCA adapter marks the row as having FCA but locks it. Row selection is disabled and
          // cleared, and the FCA checkbox stays unselected and disabled; isDisabled also reports
          // the row select box as disabled for any FCA row.
          statisticsAdapter.setHasFCA(true);
          statisticsAdapter.isAdapterSelectEnabled = false;
          statisticsAdapter.isAdapterSelected = false;
          statisticsAdapter.setFCASelected(false);
          statisticsAdapter.isFCAEnabled = false;
        }
      }
    }
    statisticsLogs("After refresh size= " + data.size());
  }

  /**
   * Discovery must run before buildTable, which copies data into the table's provider, and before
   * the manager registration, so the manager receives the filled list. Clear starts disabled
   * because no log file exists yet. The button handlers and the layout are wired last.
   */
  private void init() {

    selectAllHeader.setHeaderStyleNames("cellTableHeaders");
    this.setSize("95%", "98%");

    outerSP.setSize("100%", "100%");
    mainPanel.setSize("100%", "100%");

    discoverAdapters(host.getRealAdapterList());
    statisticsLogs("Before refresh size= " + data.size());
    clearAllButton.setEnabled(false);
    statisticsFileManager.addAdapterModelTohostManager(host.getHostName(), data);
    VerticalPanel vp = TabHeader.getHostTabHeader(host);
    mainPanel.add(vp);

    buildTable(data);

    clearAllButton.addClickHandler(new ClickHandler() {
      public void onClick(ClickEvent event) {
        MainEntryPoint.getService().warn("Clearing all download Files ", CallBackUtil.callBackTrace);
        // Each listed row gets a CLEANUP request with the manager's abort callback, then is set
        // back to INIT and redrawn with an empty file name. Removing through the iterator empties
        // the list as it goes, which is why Clear can be disabled unconditionally afterwards.
        Iterator<StatisticsToFileAdapterModel> listItr = clearDownloadFilesList.iterator();
        while (listItr.hasNext()) {
          StatisticsToFileAdapterModel tempAdapter = listItr.next();

          LogStatisticsRequest request = tempAdapter.getRequest();
          request.setType(LogStatisticsRequest.CLEANUP);
          MainEntryPoint.getService().logStatistics(request,
              statisticsFileManager.callbackAbort);

          request.setType(LogStatisticsRequest.INIT);
          tempAdapter.updatePanel();
          listItr.remove();
        }
        clearAllButton.setEnabled(false);
      }
    });

    buttonPanel.setWidth("100%");
    startButton.setTitle("Start Logging for selected adapter ports");
    stopButton.setTitle("Stop Logging for selected adapter ports");
    clearAllButton.setTitle("Clear download");
    buttonPanel.add(startButton);
    buttonPanel.add(stopButton);
    buttonPanel.add(clearAllButton);
    buttonPanel.setCellHorizontalAlignment(startButton,
        HasHorizontalAlignment.ALIGN_CENTER);
    buttonPanel.setCellHorizontalAlignment(stopButton,
        HasHorizontalAlignment.ALIGN_CENTER);
    buttonPanel.setCellHorizontalAlignment(clearAllButton,
        HasHorizontalAlignment.ALIGN_CENTER);

    startButton.addClickHandler(new ClickHandler() {
      public void onClick(ClickEvent event) {

        // Queues rows that are selected, in INIT and not already queued. Rows already logging have
        // requests in START and are skipped. If nothing qualifies, an alert is shown and no
        // request is sent.
        Iterator<StatisticsToFileAdapterModel> adapterModelMapItr = data.iterator();
        boolean hasSelected = false;
        while (adapterModelMapItr.hasNext()) {
          StatisticsToFileAdapterModel tempAdapter = adapterModelMapItr.next();
          Integer type = tempAdapter.getRequest().getType();
          if (tempAdapter.isAdapterSelected() && type == LogStatisticsRequest.INIT
              && !startAdapterModelList.contains(tempAdapter)) {
            hasSelected = true;
            startAdapterModelList.add(tempAdapter);
          }
        }
        if (!hasSelected) {
          Window.alert("Please select at least one adapter-port. \r\n "
              + "Make sure that the selected port does not have logging already in progress.");
        } else {
          // issueRequest sends only the first queued row; the start callback sends the remaining
          // ones in turn.
          issueRequest();
        }
      }
    });

    stopButton.addClickHandler(new ClickHandler() {
      public void onClick(ClickEvent event) {
        boolean hasSelected = false;
        // Only selected rows with an enabled select box and a request in START are queued. The
        // file name is fixed here: the port label passed through trimRequestParameter, a dash, the
        // request ID the server returned, and ".csv". For a trimmed label L and request ID 7 the
        // name is "L-7.csv".
        Iterator<StatisticsToFileAdapterModel> adapterModelMapItr = data.iterator();
        while (adapterModelMapItr.hasNext()) {
          StatisticsToFileAdapterModel tempAdapter = adapterModelMapItr.next();
          if (tempAdapter.isAdapterSelected() && tempAdapter.isAdapterSelectEnabled() == true) {
            LogStatisticsRequest request = tempAdapter.getRequest();
            Integer requestId = request.getMetadata().getRequestID();

            if (request.getType() == LogStatisticsRequest.START) {
              request.getFileDescriptor().setFileName(
                  GeneralUtils.trimRequestParameter(tempAdapter.getAdapterPortLabel()) + "-"
                      + requestId + ".csv");
              stopAdapterModelList.add(tempAdapter);
              statisticsLogs("Added to Stop Request list");
              hasSelected = true;
            } else {
              statisticsLogs("No processing found for "
                  + tempAdapter.getAdapterPortLabel());
            }
          }
        }
        if (!hasSelected) {
          Window.alert("No requests in progress to stop.");
        } else {
          issueStopRequest();
        }
      }
    });

    // The header, table and buttons take 10, 70 and 20 percent of the main panel's height.
    mainPanel.add(tableSP);
    mainPanel.add(buttonPanel);
    mainPanel.setCellHeight(vp, "10%");
    mainPanel.setCellHeight(tableSP, "70%");
    mainPanel.setCellHeight(buttonPanel, "20%");
    mainPanel.setCellHorizontalAlignment(tableSP,
        HasHorizontalAlignment.ALIGN_CENTER);
    outerSP.add(mainPanel);
    this.add(outerSP);
  }

  /**
   * Rows with a disabled select box keep their current state; these include FCA rows and rows
   * whose log has been stopped.
   */
  public void onClickSelectAllAdapters(boolean select) {
    Iterator<StatisticsToFileAdapterModel> mapItr = data.iterator();
    while (mapItr.hasNext()) {
      StatisticsToFileAdapterModel tempAdapter = mapItr.next();
      if (tempAdapter.isAdapterSelectEnabled() == true) {
        tempAdapter.isAdapterSelected = select;
        tempAdapter.onAdapterSelect(select);
      }
    }
  }

  /**
   * Sends a STOP for the first queued row unless a stop is already in flight, and removes that row
   * from the queue when it is sent. The type is set on the row's request before the call, so the
   * request sent carries STOP.
   */
  public void issueStopRequest() {
    if (stopLock == false && stopAdapterModelList.size() > 0) {
      stopLock = true;
      currentStopAdapter = stopAdapterModelList.get(0);
      LogStatisticsRequest request = currentStopAdapter.getRequest();
      request.setType(LogStatisticsRequest.STOP);
      MainEntryPoint.getService().logStatistics(request, callBackStopResponse);
      stopAdapterModelList.remove(0);
    }
  }

  final AsyncCallback<LogStatisticsResponse> callBackStopResponse =
      new AsyncCallback<LogStatisticsResponse>() {
        // Clears processing only for the protocols named in the stopped request's metadata. It
        // shows the file name with the size from getSize and switches the row to its download
        // state. disablePanel then deselects the row if no protocol box is still selected. Finally
        // the next queued stop is sent or, once the queue is empty, the clear list and the Clear
        // button are rebuilt.
        public void onSuccess(LogStatisticsResponse response) {
          LogStatisticsRequest request = currentStopAdapter.getRequest();
          if (request.getMetadata().hasFC()) {
            currentStopAdapter.setFcProcessing(false);
          }
          if (request.getMetadata().hasNIC()) {
            currentStopAdapter.setNicProcessing(false);
          }
          if (request.getMetadata().hasISCSI()) {
            currentStopAdapter.setIscsiProcessing(false);
          }
          if (request.getMetadata().hasFCA()) {
            currentStopAdapter.setFCAProcessing(false);
          }

          currentStopAdapter.setDownloadFileText(currentStopAdapter.getRequest()
              .getFileDescriptor().getFileName() + "      " + currentStopAdapter
              .getSize(response.getSizeInBytes()));

          currentStopAdapter.updatePanel();
          currentStopAdapter.disablePanel();
          currentStopAdapter.isDownloadVisible = true;
          stopLock = false;
          if (stopAdapterModelList.isEmpty() == false) {
            issueStopRequest();
          } else {
            hasFilesToDownload();
          }
        }

        // A failed stop leaves the row's flags as they were; the lock is still released so the
        // rest of the queue drains.
        public void onFailure(Throwable caught) {
          stopLock = false;
          if (stopAdapterModelList.isEmpty() == false) {
            issueStopRequest();
          }
        }
      };

  /**
   * Collects every STOP row into the clear list and turns on Clear only when there is at least one
   * file. A row already in the list is not added again.
   */
  public void hasFilesToDownload() {
    Iterator<StatisticsToFileAdapterModel> listItr = data.iterator();
    clearAllButton.setEnabled(false);
    while (listItr.hasNext()) {
      StatisticsToFileAdapterModel tempAdapter = listItr.next();
      if (tempAdapter.getRequest().getType() == LogStatisticsRequest.STOP
          && !clearDownloadFilesList.contains(tempAdapter)) {
        clearDownloadFilesList.add(tempAdapter);
      }
    }
    if (clearDownloadFilesList.size() > 0) {
      clearAllButton.setEnabled(true);
    }
    // Rows moved to STOP were deselected by updatePanel, so the select-all header is recomputed.
    allAdapterSelected();
  }

  /**
   * The request comes from getRequestObject, which marks the selected protocols as processing and
   * sets the type to START before the call.
   */
  public void issueRequest() {
    if (startLock == false && startAdapterModelList.size() > 0) {
      startLock = true;
      currentStartAdapter = startAdapterModelList.get(0);
      LogStatisticsRequest request = currentStartAdapter.getRequestObject();
      MainEntryPoint.getService().logStatistics(request, callBackStartResponse);
      startAdapterModelList.remove(0);
    }
  }

  final AsyncCallback<LogStatisticsResponse> callBackStartResponse =
      new AsyncCallback<LogStatisticsResponse>() {
        // A STATUS_BAD reply, like a failed call, puts the row back to INIT so it can be started
        // again.
        public void onSuccess(LogStatisticsResponse response) {
          // The lock is released first so that the chained issueRequest below can send. A good
          // reply stores the server's request ID, which the stop handler later puts into the file
          // name. A reply with neither status leaves the row in START.
          startLock = false;
          if (response.getStatus() == LogStatisticsResponse.STATUS_GOOD) {
            Integer requestId = response.getRequestID();
            LogStatisticsRequest request = currentStartAdapter.getRequest();
            MainEntryPoint.getService().warn("Start Response received.  RequestID= " + requestId,
                CallBackUtil.callBackTrace);
            request.getMetadata().setRequestID(requestId);
            currentStartAdapter.updatePanel();
          } else if (response.getStatus() == LogStatisticsResponse.STATUS_BAD) {
            MainEntryPoint.getService().warn("Response received  Bad Status ", CallBackUtil.callBackTrace);
            currentStartAdapter.getRequest().setType(LogStatisticsRequest.INIT);
            currentStartAdapter.updatePanel();
          }
          if (startAdapterModelList.isEmpty() == false) {
            issueRequest();
          }
        }

        public void onFailure(Throwable caught) {
          startLock = false;
          // A failed call resets the row to INIT; updatePanel then clears its processing flags,
          // selections and enable flags.
          currentStartAdapter.getRequest().setType(LogStatisticsRequest.INIT);
          currentStartAdapter.updatePanel();
          if (startAdapterModelList.isEmpty() == false) {
            issueRequest();
          }
        }
      };

  /**
   * Row model for one adapter port or child function. It records which protocols the port has and
   * which are selected, enabled and logging, together with the single request sent to the server
   * and the row's statistic exclusions. isChecked and isDisabled expose this state to the checkbox
   * cells by column number.
   */
  class StatisticsToFileAdapterModel implements IsCheckBoxCell {

    private Adapter adapter;
    private String portLabel;

    /**
     * Protocol presence flags; setCheckBoxStatus and updateMetaData touch a protocol's selection
     * and enable flags only when it is present.
     */
    private boolean hasNIC = false;
    private boolean hasFC = false;
    private boolean hasISCSI = false;
    private boolean hasFCA = false;

    private boolean isNPAR = false;
    private boolean hasVirtualPort = false;

    /**
     * Set by getRequestObject when a start is built, and cleared by a stop reply, a failed start
     * or an INIT reset. Any one of them being set makes isProcessing true and shows the progress
     * image.
     */
    private boolean nicProcessing = false;
    private boolean fcProcessing = false;
    private boolean iscsiProcessing = false;
    private boolean fcaProcessing = false;

    private boolean isNICEnabled = false;
    private boolean nicSelected = false;

    private boolean isFCEnabled = false;
    private boolean fcSelected = false;

    private boolean isISCSIEnabled = false;
    private boolean iscsiSelected = false;

    private boolean isFCAEnabled = false;
    private boolean fcaSelected = false;

    private boolean isAdapterSelectEnabled = true;
    /**
     * New rows start selected, which discoverAdapters relies on to select the first protocol it
     * finds for the row.
     */
    private boolean isAdapterSelected = true;
    private boolean isDownloadVisible = false;
    private boolean isFilterVisible = true;
    private LogStatisticsRequest request = new LogStatisticsRequest();

    private String downloadFileText = "";

    /**
     * Child rows already created for partition functions and virtual ports; hasNPAR and hasVPort
     * search these lists to avoid duplicates.
     */
    List<StatisticsToFileAdapterModel> nparFunctionList =
        new ArrayList<StatisticsToFileAdapterModel>();
    List<StatisticsToFileAdapterModel> virtualAdapterList =
        new ArrayList<StatisticsToFileAdapterModel>();
    /**
     * Statistic names excluded from logging, each stored with its own name as the value. The
     * filter dialog edits this map directly, and addFilterToRequest skips its keys.
     */
    Map<String, String> filter = new HashMap<String, String>();
    StatisticsToFileAdapterModel instance;

    public boolean isProcessing() {
      return nicProcessing || fcProcessing || iscsiProcessing || fcaProcessing;
    }

    public String getDownloadFileText() {
      return downloadFileText;
    }

    public void setDownloadFileText(String downloadFileText) {
      this.downloadFileText = downloadFileText;
    }

    public StatisticsToFileAdapterModel(Adapter adapter, boolean isNIC, boolean isFC,
        boolean isIscsi, boolean isFCA) {
      hasNIC = isNIC;
      hasISCSI = isIscsi;
      hasFC = isFC;
      hasFCA = isFCA;
      this.adapter = adapter;
      instance = this;
    }

    /**
     * Child row for a NIC partition function: NIC only, selected and enabled. Its label is its own
     * default label plus the partition string built from the parent's adapter and the function
     * number. Serial number, physical port and model are copied from the parent's metadata, so the
     * parent must have them set first, as discoverAdapters does.
     */
    public StatisticsToFileAdapterModel addNPARFunctionToList(Adapter adapter) {
      StatisticsToFileAdapterModel nparAdapter = new StatisticsToFileAdapterModel(adapter, true, false, false, false);
      nparAdapter.isNICEnabled = true;
      nparAdapter.setNicSelected(true);
      statisticsLogs("NPAR Function added to List " + adapter.getAdapterNameString());
      nparAdapter.setNICAttributesToMetadata((EthernetAdapter) adapter);
      nparFunctionList.add(nparAdapter);
      nparAdapter.setAdapterPortLabel(nparAdapter.getAdapterPortLabel()
          + " " + MainEntryPoint.getNPARString(getAdapter(), "NPAR")
          + ((EthernetAdapter) adapter).getPortParameters().DeviceInfo.iFunctionNo);

      nparAdapter.getRequest().getMetadata()
          .setSerialNumber(getRequest().getMetadata().getSerialNumber());
      nparAdapter.getRequest().getMetadata()
          .setPhysicalPort(getRequest().getMetadata().getPhysicalPort());
      nparAdapter.getRequest().getMetadata()
          .setAdapterModel(getRequest().getMetadata().getAdapterModel());
      return nparAdapter;
    }

    public boolean hasNPAR(Integer iFunctionNo) {
      Iterator<StatisticsToFileAdapterModel> itr = nparFunctionList.iterator();
      while (itr.hasNext()) {
        StatisticsToFileAdapterModel npar = itr.next();
        // Matches by function number against each child. Every child here was built from an
        // EthernetAdapter in addNPARFunctionToList, so the cast holds.
        if (((EthernetAdapter) npar.getAdapter()).getPortParameters().DeviceInfo.iFunctionNo == iFunctionNo.intValue()) {
          return true;
        }
      }
      return false;
    }

    public boolean hasVPort(Integer vportID) {
      Iterator<StatisticsToFileAdapterModel> itr = virtualAdapterList.iterator();
      while (itr.hasNext()) {
        StatisticsToFileAdapterModel vport = itr.next();
        if (((FibreAdapter) vport.getAdapter()).getVirtualAdapterID() == vportID.intValue()) {
          return true;
        }
      }
      return false;
    }

    /**
     * Prepares the row's one reusable request for a start. The request ID is reset to -1 until the
     * server returns one, the server base directory is set, and metadata is synced from the
     * selections. Selected protocols are marked as processing, the filter is rebuilt and, for FC,
     * the BPS multiplier is set. Each call changes and returns the same object.
     */
    public LogStatisticsRequest getRequestObject() {
      request.getMetadata().setRequestID(-1);
      request.getFileDescriptor().setServerBaseDir(MainEntryPoint.baseDir);
      updateMetaData(request.getMetadata());
      if (hasNIC && nicSelected && !nicProcessing) {
        nicProcessing = true;
      }
      if (hasFC && fcSelected && !fcProcessing) {
        fcProcessing = true;
      }
      if (hasISCSI && iscsiSelected && !iscsiProcessing) {
        iscsiProcessing = true;
      }
      if (hasFCA && fcaSelected && !fcaProcessing) {
        fcaProcessing = true;
      }
      addFilterToRequest();

      FibreAdapter fcAdapter = null;
      // A row whose own adapter is not fibre but whose metadata has FC looks up the FC adapter
      // with the same serial. If none is found, no multiplier is set.
      if (this.adapter.isFibreAdapter()) {
        fcAdapter = (FibreAdapter) this.adapter;
      } else if (request.getMetadata().hasFC()) {
        fcAdapter = (FibreAdapter) MainEntryPoint.findFCWithAdapterSerial(this.adapter);
      }

      if (fcAdapter != null) {
        addBPSConverter(request.getMetadata(), fcAdapter);
      }

      request.setType(LogStatisticsRequest.START);
      return request;
    }

    /**
     * Builds a new filter sized to the full count of each statistics map, then fills indexes with
     * the names that are not excluded, in map key order, packed without gaps. With five FC
     * statistics and one excluded, indexes 0 to 3 get names and index 4 gets none. The iSCSI map
     * is chosen by model flags: 4032 or pSeries first, then 4052, otherwise the default map.
     */
    public void addFilterToRequest() {
      int iscsiCount;
      if (request.getMetadata().isIs4032() || request.getMetadata().isPSeries()) {
        iscsiCount = StatisticsToFileManager.iscsiStats_4032.size();
      } else if (request.getMetadata().isIs4052()) {
        iscsiCount = StatisticsToFileManager.iscsiStats_4052.size();
      } else {
        iscsiCount = StatisticsToFileManager.iscsiStats.size();
      }

      // The iSCSI count comes from the same map choice used below, so its size matches the names
      // that can be added.
      LogStatsFilter statsFilter = new LogStatsFilter(StatisticsToFileManager.nicStats.size(), StatisticsToFileManager.fcStats.size(), iscsiCount);
      request.setStatsFilter(statsFilter);

      if (request.getMetadata().hasFC()) {
        Iterator<String> itr = StatisticsToFileManager.fcStats.keySet().iterator();
        int index = 0;
        while (itr.hasNext()) {
          String statistic = itr.next();
          if (!filter.containsKey(statistic)) {
            statsFilter.addFCStatName(index, statistic);
            statsFilter.addFCFilter(index, StatisticsToFileManager.fcStats.get(statistic));
            index++;
          }
        }
      }

      if (request.getMetadata().hasNIC()) {
        Iterator<String> itr = StatisticsToFileManager.nicStats.keySet().iterator();
        int index = 0;
        while (itr.hasNext()) {
          String statistic = itr.next();
          if (!filter.containsKey(statistic)) {
            statsFilter.addNicStatName(index, statistic);
            statsFilter.addNicFilter(index, StatisticsToFileManager.nicStats.get(statistic));
            index++;
          }
        }
      }

      if (request.getMetadata().hasISCSI()) {
        Map<String, String> map;
        if (request.getMetadata().isIs4032() || request.getMetadata().isPSeries()) {
          map = StatisticsToFileManager.iscsiStats_4032;
        } else if (request.getMetadata().isIs4052()) {
          map = StatisticsToFileManager.iscsiStats_4052;
        } else {
          map = StatisticsToFileManager.iscsiStats;
        }

        Iterator<String> itr = map.keySet().iterator();
        int index = 0;
        while (itr.hasNext()) {
          String statistic = itr.next();
          if (!filter.containsKey(statistic)) {
            statsFilter.addIscsiStatName(index, statistic);
            statsFilter.addIscsiFilter(index, map.get(statistic));
            index++;
          }
        }
      }
    }

    /**
     * Child row for an FC virtual port: FC only, selected and enabled, and labelled with " VPort "
     * and the virtual adapter ID. As with partitions, serial, port and model come from the
     * parent's metadata.
     */
    public StatisticsToFileAdapterModel addVirtualAdapterToList(Adapter adapter) {
      StatisticsToFileAdapterModel virtualAdapter =
          new StatisticsToFileAdapterModel(adapter, false, true, false, false);
      virtualAdapter.isFCEnabled = true;
      virtualAdapter.setFcSelected(true);
      statisticsLogs("Virtual Function added to List " + adapter.getAdapterNameString());
      virtualAdapterList.add(virtualAdapter);
      virtualAdapter.setFCAttributesToMetadata((FibreAdapter) adapter);
      virtualAdapter.setAdapterPortLabel(
          virtualAdapter.getAdapterPortLabel() + " VPort " + ((FibreAdapter) adapter).getVirtualAdapterID());
      virtualAdapter.getRequest().getMetadata()
          .setSerialNumber(getRequest().getMetadata().getSerialNumber());
      virtualAdapter.getRequest().getMetadata()
          .setPhysicalPort(getRequest().getMetadata().getPhysicalPort());
      virtualAdapter.getRequest().getMetadata()
          .setAdapterModel(getRequest().getMetadata().getAdapterModel());
      return virtualAdapter;

    }

    public boolean isAdapterSelected() {
      return isAdapterSelected;
    }

    public boolean isAdapterSelectEnabled() {
      return isAdapterSelectEnabled;
    }

    public LogStatisticsRequest getRequest() {
      return request;
    }

    public void setRequest(LogStatisticsRequest request) {
      this.request = request;
    }

    public List<StatisticsToFileAdapterModel> getNparFunctionList() {
      return nparFunctionList;
    }

    public List<StatisticsToFileAdapterModel> getVirtualAdapterList() {
      return virtualAdapterList;
    }

    public boolean isNicSelected() {
      return nicSelected;
    }

    public void setNicSelected(boolean nicSelected) {
      this.nicSelected = nicSelected;
    }

    public boolean isFcSelected() {
      return fcSelected;
    }

    public void setFcSelected(boolean fcSelected) {
      this.fcSelected = fcSelected;
    }

    public boolean isIscsiSelected() {
      return iscsiSelected;
    }

    public void setIscsiSelected(boolean iscsiSelected) {
      this.iscsiSelected = iscsiSelected;
    }

    public boolean isFCASelected() {
      return fcaSelected;
    }

    public void setFCASelected(boolean fcaSelected) {
      this.fcaSelected = fcaSelected;
    }

    /**
     * Passing true changes only the row selection; passing false also clears and disables the
     * protocol boxes that are not logging.
     */
    public void enableSelectAdapterCheckBox(boolean enableCheck) {

      isAdapterSelected = enableCheck;
      if (enableCheck == false) {
        setCheckBoxStatus(enableCheck);
      }
    }

    public boolean getNicProcessing() {
      return nicProcessing;
    }

    public void setNicProcessing(boolean nicProcessing) {
      this.nicProcessing = nicProcessing;
    }

    public boolean getFcProcessing() {
      return fcProcessing;
    }

    public void setFcProcessing(boolean fcProcessing) {
      this.fcProcessing = fcProcessing;
    }

    public boolean getIscsiProcessing() {
      return iscsiProcessing;
    }

    public void setIscsiProcessing(boolean iscsiProcessing) {
      this.iscsiProcessing = iscsiProcessing;
    }

    public boolean getFCAProcessing() {
      return fcaProcessing;
    }

    public void setFCAProcessing(boolean fcaProcessing) {
      this.fcaProcessing = fcaProcessing;
    }

    public Adapter getAdapter() {
      return adapter;
    }

    /**
     * Without an explicit label, the text is rebuilt from the adapter on each call: hardware type,
     * underscore, serial number, then "Port" and the real port number. Type T, serial S and port 2
     * give "T_S Port 2".
     */
    public String getAdapterPortLabel() {
      if (portLabel == null) {
        return adapter.getHardwareType() + "_" + adapter.getSerialNumber() + " " + "Port "
            + adapter.getRealPortNumber();
      }
      return portLabel;
    }

    public void setAdapterPortLabel(String portLabel) {
      this.portLabel = portLabel;
    }

    public void setAdapter(Adapter adapter) {
      this.adapter = adapter;
    }

    public boolean isHasNIC() {
      return hasNIC;
    }

    public boolean isNPAR() {
      return isNPAR;
    }

    /**
     * Marking a row as NPAR also marks it as having NIC.
     */
    public void setNPAR(boolean isNPAR) {
      setHasNIC(true);
      this.isNPAR = isNPAR;
    }

    public boolean isHasVirtualPort() {
      return hasVirtualPort;
    }

    public void setHasVirtualPort(boolean hasVirtualPort) {
      this.hasVirtualPort = hasVirtualPort;
    }

    public void setHasNIC(boolean hasNIC) {
      this.hasNIC = hasNIC;
    }

    public void setNICAttributesToMetadata(EthernetAdapter adapter) {
      request.getMetadata().setNicAdapterID(adapter.getAdapterNumber());
      request.getMetadata().setGuid(adapter.getPortParameters().acIFName);
      request.getMetadata().setNicSequenceNumber(adapter.getFlashSequenceNumber());
      request.getMetadata().setNicConnectionName(adapter.getConnectionName());
    }

    public void setIscsiAttributesToMetadata(iSCSIAdapter adapter) {
      request.getMetadata().setIscsiAdapterID(adapter.getAdapterNumber());
      request.getMetadata().setIs4032(adapter.getHBA().is4032());
      request.getMetadata().setIs4052(adapter.getHBA().is4052());
      request.getMetadata().setIqn(adapter.getHBA().getNodeInfo().getiSCSIName());
    }

    public void setFCAttributesToMetadata(FibreAdapter adapter) {
      request.getMetadata().setFcAdapterID(adapter.getAdapterNumber());
      request.getMetadata().setWwpn(adapter.getNodeName());
      if (adapter.isVirtualAdapter()) {
        // The metadata stores the virtual adapter ID plus one, so ID 0 is stored as 1, and the
        // port is flagged as virtual.
        request.getMetadata().setVirtualAdapterID(adapter.getVirtualAdapterID() + 1);
        request.getMetadata().setVirtualPort(true);
      }
    }

    public void setFCAAttributesToMetadata(FCAAdapter adapter) {
      request.getMetadata().setFcaAdapterID(adapter.getAdapterNumber());
      request.getMetadata().setWwpn(adapter.getPortName());
    }

    public boolean isHasFC() {
      return hasFC;
    }

    public boolean isHasFCA() {
      return hasFCA;
    }

    public void setHasFCA(boolean hasFCA) {
      this.hasFCA = hasFCA;
    }

    /**
     * Deselects the row and resets its idle protocol boxes once none of NIC, FC or iSCSI is
     * selected; the FCA selection plays no part in this test.
     */
    public void disablePanel() {
      if (!nicSelected && !fcSelected && !iscsiSelected) {
        isAdapterSelected = false;
        setCheckBoxStatus(false);
      }
    }

    /**
     * Applies the status to the enable and selection flags of each present protocol that is not
     * logging, so a logging protocol keeps its current state. For a row with FC logging and NIC
     * idle, status false clears only the NIC flags. The filter icon is shown or hidden to match
     * the status.
     */
    public void setCheckBoxStatus(boolean status) {
      isFilterVisible = status;
      if (hasNIC && !nicProcessing) {
        isNICEnabled = status;
        nicSelected = status;
      }
      if (hasFC && !fcProcessing) {
        isFCEnabled = status;
        fcSelected = status;
      }
      if (hasISCSI && !iscsiProcessing) {
        isISCSIEnabled = status;
        iscsiSelected = status;
      }
      if (hasFCA && !fcaProcessing) {
        isFCAEnabled = status;
        fcaSelected = status;
      }
    }

    /**
     * Copies the selection into metadata only for protocols present on the row. An absent protocol
     * leaves its metadata flag as it was, while the host name is always written.
     */
    public void updateMetaData(LogStatsMetadata metaData) {
      if (hasFC) {
        metaData.setHasFC(fcSelected);
      }
      if (hasISCSI) {
        metaData.setHasISCSI(iscsiSelected);
      }
      if (hasNIC) {
        metaData.setHasNIC(nicSelected);
      }
      if (hasFCA) {
        metaData.setHasFCA(fcaSelected);
      }
      metaData.setHostName(adapter.getHost().getHostName());
    }

    public void setHasFC(boolean hasFC) {
      this.hasFC = hasFC;
    }

    public boolean isHasISCSI() {
      return hasISCSI;
    }

    public void setHasISCSI(boolean hasISCSI) {
      this.hasISCSI = hasISCSI;
    }

    /**
     * Sets the row's view state from its request type and then redraws the table. START disables
     * all protocol boxes once something is logging. INIT resets selection, processing, enable
     * flags, file name and download state. STOP shows the download icon and locks row selection.
     * The filter icon is hidden in every case.
     */
    public void updatePanel() {
      int status = request.getType();
      isFilterVisible = false;
      statisticsLogs("Updating panel    " + status);
      if (status == LogStatisticsRequest.START) {
        if (hasNIC || hasFC || hasISCSI) {
          if (nicProcessing || fcProcessing || iscsiProcessing) {
            isNICEnabled = false;
            isFCEnabled = false;
            isISCSIEnabled = false;
            isFCAEnabled = false;
          }
        }

      } else if (status == LogStatisticsRequest.INIT) {

        isAdapterSelectEnabled = true;
        isAdapterSelected = false;

        nicProcessing = false;
        fcProcessing = false;
        iscsiProcessing = false;
        fcaProcessing = false;

        setNicSelected(false);
        setFcSelected(false);
        setIscsiSelected(false);
        setFCASelected(false);

        isNICEnabled = false;
        isFCEnabled = false;
        isISCSIEnabled = false;
        isFCAEnabled = false;
        request.getFileDescriptor().setFileName("");
        setDownloadFileText("");
        isDownloadVisible = false;
      } else if (status == LogStatisticsRequest.STOP) {
        statisticsLogs("Updating panel   - Download image  ");
        isDownloadVisible = true;
        isAdapterSelectEnabled = false;
        isAdapterSelected = false;
      }
      refreshTable();
    }

    public void onAdapterSelect(boolean select) {
      isAdapterSelected = select;
      setCheckBoxStatus(select);
      isFilterVisible = select;
    }

    /**
     * Converts a byte count to a bracketed label using integer division. Anything under 1024 reads
     * "(1 KB)", 2048 gives "(2 KB)", 5242880 gives "(5 MB)", and 1073741824 or more gives "(> 1
     * GB)". The size is unboxed, so it must not be null.
     */
    public String getSize(Integer size) {
      return size < 1024 ? "(1 KB)"
          : (size < 1048576 ? "(" + String.valueOf(size / 1024) + " KB)"
              : (size < 1073741824 ? "(" + String.valueOf(size / 1048576) + " MB)" : "(> 1 GB)"));
    }

    @Override
    public boolean isChecked(int whichCheckBox) {
      // Column numbers match those given to the checkbox cells in buildTable: 1 is row select, 2
      // FC, 3 NIC, 4 iSCSI and 5 FCA. Any other number reads as unchecked.
      switch (whichCheckBox) {
        case 1:
          return isAdapterSelected();
        case 2:
          return isFcSelected();
        case 3:
          return isNicSelected();
        case 4:
          return isIscsiSelected();
        case 5:
          return isFCASelected();
        default:
          return false;
      }
    }

    @Override
    public boolean isDisabled(int whichCheckBox) {
      // Row select is always disabled on FCA rows. The protocol boxes follow their enable flags,
      // which start false, so a box stays disabled until discovery, a child-row builder or
      // setCheckBoxStatus enables it.
      switch (whichCheckBox) {
        case 1:
          if (isHasFCA()) {
            return true;
          } else {
            return !isAdapterSelectEnabled();
          }
        case 2:
          return !isFCEnabled;
        case 3:
          return !isNICEnabled;
        case 4:
          return !isISCSIEnabled;
        case 5:
          return !isFCAEnabled;
        default:
          return false;
      }
    }
  };

  /**
   * Checks the select-all header only when every row is selected, stopping at the first row that
   * is not. An empty row list leaves the header checked.
   */
  public void allAdapterSelected() {
    Iterator<StatisticsToFileAdapterModel> mapItr = data.iterator();
    while (mapItr.hasNext()) {
      StatisticsToFileAdapterModel tempAdapter = mapItr.next();
      if (!tempAdapter.isAdapterSelected()) {
        selectAllHeader.setValue(false);
        return;
      }
    }
    selectAllHeader.setValue(true);
  }

  /**
   * A label row with a leading checkbox that starts checked; it keeps no link to any exclusion
   * map.
   */
  class StatisticFilterRowTypeModel extends HorizontalPanel {
    private String statisticName;
    private SansurferCheckBox selectStatistic;

    public StatisticFilterRowTypeModel(String name) {
      statisticName = name;
      SANsurferStaticLabel label = new SANsurferStaticLabel(statisticName);
      selectStatistic = new SansurferCheckBox();
      selectStatistic.setValue(true);
      add(selectStatistic);
      add(label);
      setCellWidth(selectStatistic, "1%");
    }
  }

  /**
   * Per-row dialog for choosing which statistics to log, with one stack section for each of FC,
   * NIC and iSCSI selected on the row when it opens. Checkbox clicks write straight into the row's
   * exclusion map. Save deselects any protocol left with no statistic checked, and Cancel restores
   * the snapshot taken at opening.
   */
  class FilterStatisticsDialogBox extends DialogBox {

    StackLayoutPanel stackPanel = new StackLayoutPanel(Style.Unit.PX);
    VerticalPanel outerPanel = new VerticalPanel();

    ScrollPanel fcScrollPanel = new ScrollPanel();
    ScrollPanel nicScrollPanel = new ScrollPanel();
    ScrollPanel iscsiScrollPanel = new ScrollPanel();
    ScrollPanel fcaScrollPanel = new ScrollPanel();

    HorizontalPanel fcHeader = new HorizontalPanel();
    SansurferCheckBox fcSelectAll = new SansurferCheckBox("FC/FCoE");
    HorizontalPanel nicHeader = new HorizontalPanel();
    SansurferCheckBox nicSelectAll = new SansurferCheckBox("NIC");
    HorizontalPanel iscsiHeader = new HorizontalPanel();
    SansurferCheckBox iscsiSelectAll = new SansurferCheckBox("iSCSI");
    HorizontalPanel fcaHeader = new HorizontalPanel();
    SansurferCheckBox fcaSelectAll = new SansurferCheckBox();

    VerticalPanel fcStatsPanel = new VerticalPanel();
    VerticalPanel nicStatsPanel = new VerticalPanel();
    VerticalPanel iscsiStatsPanel = new VerticalPanel();

    SANsurferButton saveButton = new SANsurferButton("Save");
    SANsurferButton cancelButton = new SANsurferButton("Cancel");

    Map<String, String> statsUnselectedMap;
    Map<String, String> savedUnselectedMap;
    boolean hasFC;
    boolean hasNIC;
    boolean hasISCSI;
    boolean hasFCA;
    LogStatisticsRequest request;
    StatisticsToFileAdapterModel parent;

    List<StatisticFilterRowTypeModel> fcStats =
        new ArrayList<StatisticFilterRowTypeModel>();

    List<StatisticFilterRowTypeModel> nicStats =
        new ArrayList<StatisticFilterRowTypeModel>();

    List<StatisticFilterRowTypeModel> iscsiStats =
        new ArrayList<StatisticFilterRowTypeModel>();

    public FilterStatisticsDialogBox(StatisticsToFileAdapterModel parent) {
      // This is the row's own map, not a copy; Cancel puts back the exclusions it held when the
      // dialog was opened.
      statsUnselectedMap = parent.filter;
      savedUnselectedMap = new HashMap<String, String>(parent.filter);
      // Which sections appear depends on whether each protocol is selected, not merely present, at
      // the time the dialog opens.
      hasFC = parent.isFcSelected();
      hasNIC = parent.isNicSelected();
      hasISCSI = parent.isIscsiSelected();
      request = parent.getRequest();
      this.parent = parent;
      init();
    }

    public Map<String, String> getStatsUnselectedMap() {
      return statsUnselectedMap;
    }

    private void init() {
      this.setText("Filter statistics:");
      this.setSize("620px", "520px");
      outerPanel.setSize("600px", "500px");
      stackPanel.setSize("600px", "450px");
      if (hasFC) {
        fcHeader.setWidth("100%");
        fcSelectAll.setValue(true);
        fcSelectAll.setStyleName("sansurferWhiteCheckBox");
        fcHeader.add(fcSelectAll);
        fcHeader.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());
        fcHeader.setCellWidth(fcSelectAll, "5%");
        // The section header checkbox applies its value to every row in the section and updates
        // the exclusion map name by name before re-evaluating Save.
        fcSelectAll.addClickHandler(new ClickHandler() {

          @Override
          public void onClick(ClickEvent event) {
            Iterator<StatisticFilterRowTypeModel> listItr = fcStats.iterator();
            while (listItr.hasNext()) {
              StatisticFilterRowTypeModel row = listItr.next();
              removeUnselected(fcSelectAll.getValue(), row.getStatisticName());
              row.getCheckBox().setValue(fcSelectAll.getValue());
            }
            showSaveButton();
          }
        });

        // One row per statistic, in the manager map's key order. A row whose name is already
        // excluded starts unchecked and clears the section header.
        Iterator<String> itr = StatisticsToFileManager.fcStats.keySet().iterator();
        while (itr.hasNext()) {
          String statistic = itr.next();
          StatisticFilterRowTypeModel fcStat =
              new StatisticFilterRowTypeModel(statistic, true, false, false, false, this);
          if (fcStat.updateCheckBox() == false) {
            fcSelectAll.setValue(false);
          }
          fcStats.add(fcStat);
          fcStatsPanel.add(fcStat);
        }
        fcStatsPanel.setWidth("100%");
        stackPanel.add(fcStatsPanel, fcHeader, 40);
      }

      if (hasNIC) {
        nicHeader.setWidth("100%");
        nicHeader.add(nicSelectAll);
        nicSelectAll.setValue(true);
        nicSelectAll.setStyleName("sansurferWhiteCheckBox");
        nicHeader.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());
        nicHeader.setCellWidth(nicSelectAll, "5%");

        nicSelectAll.addClickHandler(new ClickHandler() {

          @Override
          public void onClick(ClickEvent event) {
            Iterator<StatisticFilterRowTypeModel> listItr = nicStats.iterator();
            while (listItr.hasNext()) {
              StatisticFilterRowTypeModel row = listItr.next();
              removeUnselected(nicSelectAll.getValue(), row.getStatisticName());
              row.getCheckBox().setValue(nicSelectAll.getValue());
            }
            showSaveButton();
          }
        });

        Iterator<String> itr = StatisticsToFileManager.nicStats.keySet().iterator();
        while (itr.hasNext()) {
          String statistic = itr.next();
          StatisticFilterRowTypeModel nicStat =
              new StatisticFilterRowTypeModel(statistic, false, true, false, false, this);
          if (nicStat.updateCheckBox() == false) {
            nicSelectAll.setValue(false);
          }
          nicStats.add(nicStat);
          nicStatsPanel.add(nicStat);
        }
        nicStatsPanel.setWidth("100%");
        nicScrollPanel.setSize("100%", "100%");
        nicScrollPanel.add(nicStatsPanel);
        stackPanel.add(nicScrollPanel, nicHeader, 40);
      }

      if (hasISCSI) {
        iscsiHeader.setWidth("100%");
        iscsiHeader.add(iscsiSelectAll);

        iscsiSelectAll.setValue(true);
        iscsiSelectAll.setStyleName("sansurferWhiteCheckBox");
        iscsiHeader.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());
        iscsiHeader.setCellWidth(iscsiSelectAll, "5%");
        iscsiSelectAll.addClickHandler(new ClickHandler() {

          @Override
          public void onClick(ClickEvent event) {
            Iterator<StatisticFilterRowTypeModel> listItr = iscsiStats.iterator();
            while (listItr.hasNext()) {
              StatisticFilterRowTypeModel row = listItr.next();
              removeUnselected(iscsiSelectAll.getValue(), row.getStatisticName());
              row.getCheckBox().setValue(iscsiSelectAll.getValue());
            }
            showSaveButton();
          }
        });

        Iterator<String> itr;
        // Same iSCSI map choice as addFilterToRequest, so the dialog lists the same names the
        // filter will use.
        if (request.getMetadata().isIs4032() || request.getMetadata().isPSeries()) {
          itr = StatisticsToFileManager.iscsiStats_4032.keySet().iterator();
        } else if (request.getMetadata().isIs4052()) {
          itr = StatisticsToFileManager.iscsiStats_4052.keySet().iterator();
        } else {
          itr = StatisticsToFileManager.iscsiStats.keySet().iterator();
        }
        while (itr.hasNext()) {
          String statistic = itr.next();
          StatisticFilterRowTypeModel iscsiStat =
              new StatisticFilterRowTypeModel(statistic, false, false, true, false, this);
          if (iscsiStat.updateCheckBox() == false) {
            iscsiSelectAll.setValue(false);
          }
          iscsiStats.add(iscsiStat);
          iscsiStatsPanel.add(iscsiStat);
        }
        iscsiScrollPanel.setSize("100%", "100%");
        iscsiStatsPanel.setWidth("100%");
        iscsiScrollPanel.add(iscsiStatsPanel);
        stackPanel.add(iscsiScrollPanel, iscsiHeader, 40);
      }

      // Opens the first section added.
      stackPanel.showWidget(0);

      HorizontalPanel buttonPanel = new HorizontalPanel();
      buttonPanel.setWidth("100%");
      buttonPanel.add(saveButton);
      buttonPanel.add(cancelButton);
      buttonPanel.setCellHorizontalAlignment(saveButton, HasHorizontalAlignment.ALIGN_CENTER);
      buttonPanel.setCellHorizontalAlignment(cancelButton, HasHorizontalAlignment.ALIGN_CENTER);

      saveButton.addClickHandler(new ClickHandler() {
        @Override
        public void onClick(ClickEvent event) {
          // The exclusions are already in the row's map. Save only deselects a protocol, on the
          // row and in its request metadata, when every statistic in its section is unchecked,
          // then closes and redraws the table.
          if (hasNIC && !atLeastOneSelected(nicStats.iterator())) {
            parent.setNicSelected(false);
            request.getMetadata().setHasNIC(false);
          }
          if (hasFC && !atLeastOneSelected(fcStats.iterator())) {
            parent.setFcSelected(false);
            request.getMetadata().setHasFC(false);
          }
          if (hasISCSI && !atLeastOneSelected(iscsiStats.iterator())) {
            parent.setIscsiSelected(false);
            request.getMetadata().setHasISCSI(false);
          }
          hide();
          refreshTable();
        }
      });

      cancelButton.addClickHandler(new ClickHandler() {
        @Override
        public void onClick(ClickEvent event) {
          // Clearing and refilling keeps the same map object that the row holds, so restoring it
          // here also restores the row's exclusions.
          statsUnselectedMap.clear();
          statsUnselectedMap.putAll(savedUnselectedMap);
          hide();
        }
      });

      outerPanel.add(stackPanel);
      outerPanel.add(buttonPanel);
      this.add(outerPanel);

      showSaveButton();

    }

    public void showSaveButton() {
      // Save is disabled when the exclusion map holds as many names as the dialog has rows. With
      // 10 FC and 8 NIC statistics shown, 18 exclusions disable it and 17 enable it.
      if ((fcStats.size() + nicStats.size() + iscsiStats.size()) == statsUnselectedMap.size()) {
        saveButton.setEnabled(false);
      } else {
        saveButton.setEnabled(true);
      }
    }

    /**
     * Runs after a NIC row is clicked. If the header was checked, every row had been checked and
     * the click unchecked one, so the header is cleared. Otherwise the header is checked only when
     * every row is now checked.
     */
    public void allNICStatsSelected() {
      if (nicSelectAll.getValue() == true) {
        nicSelectAll.setValue(false);
      } else {
        Iterator<StatisticFilterRowTypeModel> listItr = nicStats.iterator();
        while (listItr.hasNext()) {
          StatisticFilterRowTypeModel row = listItr.next();
          if (row.getCheckBox().getValue() == false) {
            return;
          }
        }
        nicSelectAll.setValue(true);
      }
    }

    public void allISCSIStatsSelected() {

      if (iscsiSelectAll.getValue() == true) {
        iscsiSelectAll.setValue(false);
      } else {
        Iterator<StatisticFilterRowTypeModel> listItr = iscsiStats.iterator();
        while (listItr.hasNext()) {
          StatisticFilterRowTypeModel row = listItr.next();
          if (row.getCheckBox().getValue() == false) {
            return;
          }
        }
        iscsiSelectAll.setValue(true);
      }
    }

    public void allFCStatsSelected() {
      if (fcSelectAll.getValue() == true) {
        fcSelectAll.setValue(false);
      } else {
        Iterator<StatisticFilterRowTypeModel> listItr = fcStats.iterator();
        while (listItr.hasNext()) {
          StatisticFilterRowTypeModel row = listItr.next();
          if (row.getCheckBox().getValue() == false) {
            return;
          }
        }
        fcSelectAll.setValue(true);
      }
    }

    /**
     * No section is built with FCA rows, so no click ever reaches this.
     */
    public void allFCAStatsSelected() {

    }

    public boolean atLeastOneSelected(Iterator<StatisticFilterRowTypeModel> listItr) {
      while (listItr.hasNext()) {
        StatisticFilterRowTypeModel row = listItr.next();
        if (row.getCheckBox().getValue() == true) {
          return true;
        }
      }
      return false;
    }

    /**
     * A checked name is removed from the map and an unchecked one is added with its name as both
     * key and value; adding a name that is already present changes nothing.
     */
    public void removeUnselected(boolean select, String statisticName) {
      if (select) {
        if (getStatsUnselectedMap().containsKey(statisticName)) {
          getStatsUnselectedMap().remove(statisticName);
        }
      } else {
        getStatsUnselectedMap().put(statisticName, statisticName);
      }
    }

    /**
     * A dialog row, tagged with one protocol so that a click can update the matching section
     * header.
     */
    class StatisticFilterRowTypeModel extends HorizontalPanel {
      private String statisticName;
      private SansurferCheckBox selectStatistic;
      final FilterStatisticsDialogBox parent;
      boolean isFCs;
      boolean isNICs;
      boolean isISCSIs;
      boolean isFCAs;

      public StatisticFilterRowTypeModel(String name,
          boolean isFC, boolean isNIC, boolean isISCSI, boolean isFCA, FilterStatisticsDialogBox parentClass) {
        this.isFCs = isFC;
        this.isNICs = isNIC;
        this.isISCSIs = isISCSI;
        this.isFCAs = isFCA;
        parent = parentClass;
        statisticName = name;
        SANsurferValueLabel label = new SANsurferValueLabel(statisticName);
        selectStatistic = new SansurferCheckBox();
        add(selectStatistic);
        add(label);
        setCellWidth(selectStatistic, "1%");

        selectStatistic.addClickHandler(new ClickHandler() {

          @Override
          public void onClick(ClickEvent event) {
            // The exclusion map is updated before the header check, so the following
            // showSaveButton counts the new value.
            if (selectStatistic.getValue()) {
              if (parent.getStatsUnselectedMap().containsKey(statisticName)) {
                parent.getStatsUnselectedMap().remove(statisticName);
              }
            }
            else {
              parent.getStatsUnselectedMap().put(statisticName, statisticName);
            }
            if (isFCs) {
              allFCStatsSelected();

            } else if (isNICs) {
              allNICStatsSelected();
            }
            else if (isISCSIs) {
              allISCSIStatsSelected();
            }
            else if (isFCAs) {
              allFCAStatsSelected();
            }
            showSaveButton();
          }
        });

      }

      public String getStatisticName() {
        return statisticName;
      }

      public SansurferCheckBox getCheckBox() {
        return selectStatistic;
      }

      /**
       * Sets the box from the exclusion map and returns the result, so the caller can clear the
       * section header when it is false.
       */
      public boolean updateCheckBox() {
        if (parent.getStatsUnselectedMap().containsKey(getStatisticName())) {
          selectStatistic.setValue(false);
        }
        else {
          selectStatistic.setValue(true);
        }
        return selectStatistic.getValue();
      }

    }
  }

  public void statisticsLogs(String message) {
  }

  /**
   * Creates the pager, the columns and the data provider, in that order. Columns appear in the
   * order they are added: select, name, FC, NIC, iSCSI, filter, file name, download and progress.
   * The provider's list receives the rows of data at this point, so later additions to data need
   * the list refilled, as updateProtocol does.
   */
  public void buildTable(Collection<StatisticsToFileAdapterModel> data) {
    tableSP.setHeight("400px");
    cellTable.setWidth("100%");

    // Pager text is centred, with no fast-forward button, zero fast-forward rows and a last-page
    // button.
    pager = new SimplePager(SimplePager.TextLocation.CENTER, pagerResources,
        false, 0, true);
    pager.setDisplay(cellTable);
    pager.setStyleName("normalTextLabel");

    Collection<IsCheckBoxCell> dataAsCheckBoxCell = convert(data);
    // The header state is set before any column exists, from the selections made during discovery.
    allAdapterSelected();

    // Selecting or clearing all affects only rows whose select box is enabled, then redraws the
    // table.
    selectAllHeader.setChangeValue(new CellTableCheckboxHeader.ChangeValue() {
      @Override
      public void changedValue(int columnIndex, Boolean value) {
        onClickSelectAllAdapters(value);
        refreshTable();
      }
    });

    // Each checkbox cell gets the shared row collection and the column number that isChecked and
    // isDisabled switch on.
    selectAdapterCell = new QCheckboxCellV2(dataAsCheckBoxCell, 1);

    Column<StatisticsToFileAdapterModel, Boolean> selectAdapterColumn =
        new Column<StatisticsToFileAdapterModel, Boolean>(selectAdapterCell) {
          @Override
          public Boolean getValue(StatisticsToFileAdapterModel model) {
            return model.isAdapterSelected();
          }
        };
    selectAdapterColumn.setFieldUpdater(new FieldUpdater<StatisticsToFileAdapterModel, Boolean>() {
      @Override
      public void update(int index, StatisticsToFileAdapterModel model, Boolean value) {
        model.onAdapterSelect(value);
        // If the header was checked, any change here can only be a deselection, so the header is
        // cleared without scanning; otherwise all rows are scanned.
        if (selectAllHeader.getValue()) {
          selectAllHeader.setValue(false);
        } else {
          allAdapterSelected();
        }
        refreshTable();
      }
    });

    TextColumn<StatisticsToFileAdapterModel> adapterPortNameColumn =
        new TextColumn<StatisticsToFileAdapterModel>() {
          @Override
          public String getValue(StatisticsToFileAdapterModel model) {
            return model.getAdapterPortLabel();
          }
        };

    QCheckboxCellV2 selectFCCell = new QCheckboxCellV2(dataAsCheckBoxCell, 2);
    Column<StatisticsToFileAdapterModel, Boolean> selectFCColumn =
        new Column<StatisticsToFileAdapterModel, Boolean>(selectFCCell) {
          @Override
          public Boolean getValue(StatisticsToFileAdapterModel model) {
            return model.isFcSelected();
          }
        };
    selectFCColumn.setFieldUpdater(new FieldUpdater<StatisticsToFileAdapterModel, Boolean>() {
      @Override
      public void update(int index, StatisticsToFileAdapterModel model, Boolean value) {
        // Clearing the last selected protocol through disablePanel also deselects the whole row.
        model.setFcSelected(value);
        if (value == false) {
          model.disablePanel();
        }
        allAdapterSelected();
        refreshTable();
      }
    });

    QCheckboxCellV2 selectNICCell = new QCheckboxCellV2(dataAsCheckBoxCell, 3);
    Column<StatisticsToFileAdapterModel, Boolean> selectNICColumn =
        new Column<StatisticsToFileAdapterModel, Boolean>(selectNICCell) {
          @Override
          public Boolean getValue(StatisticsToFileAdapterModel model) {
            return model.isNicSelected();
          }
        };
    selectNICColumn.setFieldUpdater(new FieldUpdater<StatisticsToFileAdapterModel, Boolean>() {
      @Override
      public void update(int index, StatisticsToFileAdapterModel model, Boolean value) {
        model.setNicSelected(value);
        if (value == false) {
          model.disablePanel();
        }
        allAdapterSelected();
        refreshTable();
      }
    });

    QCheckboxCellV2 selectISCSICell = new QCheckboxCellV2(dataAsCheckBoxCell, 4);
    Column<StatisticsToFileAdapterModel, Boolean> selectISCSIColumn =
        new Column<StatisticsToFileAdapterModel, Boolean>(selectISCSICell) {
          @Override
          public Boolean getValue(StatisticsToFileAdapterModel model) {
            return model.isIscsiSelected();
          }
        };
    selectISCSIColumn.setFieldUpdater(new FieldUpdater<StatisticsToFileAdapterModel, Boolean>() {
      @Override
      public void update(int index, StatisticsToFileAdapterModel model, Boolean value) {
        model.setIscsiSelected(value);
        if (value == false) {
          model.disablePanel();
        }
        allAdapterSelected();
        refreshTable();
      }
    });

    QCheckboxCellV2 selectFCACell = new QCheckboxCellV2(dataAsCheckBoxCell, 5);

    Column<StatisticsToFileAdapterModel, Boolean> selectFCAColumn =
        new Column<StatisticsToFileAdapterModel, Boolean>(selectFCACell) {
          @Override
          public Boolean getValue(StatisticsToFileAdapterModel model) {
            return model.isFCASelected();
          }
        };
    selectFCAColumn.setFieldUpdater(new FieldUpdater<StatisticsToFileAdapterModel, Boolean>() {
      @Override
      public void update(int index, StatisticsToFileAdapterModel model, Boolean value) {
        model.setFCASelected(value);
        if (value == false) {
          model.disablePanel();
        }
        allAdapterSelected();
        refreshTable();
      }
    });


    FilterImageClickableCell filterImageCell = new FilterImageClickableCell(new IsCellTableImage() {

      @Override
      public void onClick(int row) {
        // Requires at least one of FC, NIC or iSCSI to be selected, since the dialog builds
        // sections only for those.
        StatisticsToFileAdapterModel model = getSelectedRowObj(row);
        if (!model.isFilterVisible
            || !(model.isFcSelected() || model.isNicSelected() || model.isIscsiSelected())) {
          return;
        }
        FilterStatisticsDialogBox dialog = new FilterStatisticsDialogBox(model);
        dialog.center();
      }

      @Override
      public boolean isVisible(int row) {
        StatisticsToFileAdapterModel model = getSelectedRowObj(row);
        return model.isFilterVisible;
      }
    });

    Column<StatisticsToFileAdapterModel, String> filterImageColumn =
        new Column<StatisticsToFileAdapterModel, String>(filterImageCell) {
          @Override
          public String getValue(StatisticsToFileAdapterModel adapterModel) {
            return "";
          }
        };

    DownloadImageClickableCell downloadImageCell = new DownloadImageClickableCell(new IsCellTableImage() {

      @Override
      public void onClick(int row) {
        StatisticsToFileAdapterModel model = getSelectedRowObj(row);
        // Requests the file from the folder made by appending "statistics" to the base directory
        // with no separator added, so a base directory of /d/ gives /d/statistics. The row then
        // returns to INIT and leaves the clear list, and Clear is disabled once that list is
        // empty.
        if (model.isDownloadVisible) {
          String fileName = model.getRequest().getFileDescriptor().getFileName();
          if (fileName != null) {
            QFileDownloader downloader = new QFileDownloader();
            downloader.addRequestParameter("file", fileName);
            downloader.addRequestParameter("folder", model.getRequest().getFileDescriptor()
                .getServerBaseDir() + "statistics");
            downloader.download();
            model.getRequest().setType(LogStatisticsRequest.INIT);
            clearDownloadFilesList.remove(model);
            if (clearDownloadFilesList.size() == 0) {
              clearAllButton.setEnabled(false);
            }
            model.updatePanel();
          }
          refreshTable();
        }
      }

      @Override
      public boolean isVisible(int row) {
        StatisticsToFileAdapterModel model = getSelectedRowObj(row);
        return model.isDownloadVisible;
      }
    });

    Column<StatisticsToFileAdapterModel, String> downloadImageColumn =
        new Column<StatisticsToFileAdapterModel, String>(downloadImageCell) {
          @Override
          public String getValue(StatisticsToFileAdapterModel adapterModel) {
            return "";
          }
        };

    TextColumn<StatisticsToFileAdapterModel> downloadFileNameColumn =
        new TextColumn<StatisticsToFileAdapterModel>() {
          @Override
          public String getValue(StatisticsToFileAdapterModel model) {
            return model.getDownloadFileText();
          }
        };

    ProcessingImageClickableCell processingImageClickableCell = new ProcessingImageClickableCell(new IsCellTableImage() {

      @Override
      public void onClick(int row) {

      }

      @Override
      public boolean isVisible(int row) {
        StatisticsToFileAdapterModel model = getSelectedRowObj(row);
        // The spinner shows while any protocol on the row is logging.
        return model.isProcessing();
      }
    });

    Column<StatisticsToFileAdapterModel, String> processingImageColumn =
        new Column<StatisticsToFileAdapterModel, String>(processingImageClickableCell) {
          @Override
          public String getValue(StatisticsToFileAdapterModel adapterModel) {
            return "";
          }
        };

    WizardCellTableHeader adapterPortNameHeader = new WizardCellTableHeader("Adapter-Port");
    WizardCellTableHeader selectFCHeader = new WizardCellTableHeader("FC/FCoE");
    WizardCellTableHeader selectNICHeader = new WizardCellTableHeader("NIC");
    WizardCellTableHeader selectISCSIHeader = new WizardCellTableHeader("iSCSI");
    WizardCellTableHeader filterHeader = new WizardCellTableHeader("Filter");
    WizardCellTableHeader downloadImageHeader = new WizardCellTableHeader("Download");
    WizardCellTableHeader fileNameHeader = new WizardCellTableHeader("Log File");
    WizardCellTableHeader processingImgHeader = new WizardCellTableHeader("Progress");

    // The percentage widths of the nine columns add up to 99.
    cellTable.addColumn(selectAdapterColumn, selectAllHeader);
    cellTable.setColumnWidth(selectAdapterColumn, 6, Style.Unit.PCT);

    cellTable.addColumn(adapterPortNameColumn, adapterPortNameHeader);
    cellTable.setColumnWidth(adapterPortNameColumn, 30, Style.Unit.PCT);

    cellTable.addColumn(selectFCColumn, selectFCHeader);
    cellTable.setColumnWidth(selectFCColumn, 6, Style.Unit.PCT);

    cellTable.addColumn(selectNICColumn, selectNICHeader);
    cellTable.setColumnWidth(selectNICColumn, 6, Style.Unit.PCT);

    cellTable.addColumn(selectISCSIColumn, selectISCSIHeader);
    cellTable.setColumnWidth(selectISCSIColumn, 6, Style.Unit.PCT);

    cellTable.addColumn(filterImageColumn, filterHeader);
    cellTable.setColumnWidth(filterImageColumn, 6, Style.Unit.PCT);

    cellTable.addColumn(downloadFileNameColumn, fileNameHeader);
    cellTable.setColumnWidth(downloadFileNameColumn, 27, Style.Unit.PCT);

    cellTable.addColumn(downloadImageColumn, downloadImageHeader);
    cellTable.setColumnWidth(downloadImageColumn, 6, Style.Unit.PCT);

    cellTable.addColumn(processingImageColumn, processingImgHeader);
    cellTable.setColumnWidth(processingImageColumn, 6, Style.Unit.PCT);

    cellTable.setStyleName("sansurfer-Table-new");

    // getSelectedRowObj reads this provider list, so a cell click indexes into it rather than into
    // data.
    listDataProvider = new ListDataProvider<StatisticsToFileAdapterModel>();
    listDataProvider.addDataDisplay(cellTable);
    List<StatisticsToFileAdapterModel> list = listDataProvider.getList();
    list.addAll(data);

    cellTablePanel.setWidth("95%");
    cellTablePanel.add(cellTable);
    cellTablePanel.add(pager);
    cellTablePanel.setCellHorizontalAlignment(pager,
        HasHorizontalAlignment.ALIGN_CENTER);
    cellTablePanel.setCellHorizontalAlignment(cellTable,
        HasHorizontalAlignment.ALIGN_CENTER);
    tableSP.add(cellTablePanel);
  }

  /**
   * Renders the progress image either visible or with display none. It consumes mouseup but adds
   * no click handling of its own.
   */
  public class ProcessingImageClickableCell extends AbstractSafeHtmlCell<String> {

    ImageTemplate imageTemplate = GWT.create(ImageTemplate.class);
    InvisibleImageTemplate invisibleImageTemplate = GWT.create(InvisibleImageTemplate.class);
    IsCellTableImage handler;

    public ProcessingImageClickableCell(IsCellTableImage parent) {
      super(SimpleSafeHtmlRenderer.getInstance(), "mouseup");
      this.handler = parent;
    }

    @Override
    protected void render(com.google.gwt.cell.client.Cell.Context context, com.google.gwt.safehtml.shared.SafeHtml data,
        SafeHtmlBuilder sb) {
      // The column value is an empty string, which renders to non-null HTML, so the image markup
      // is always emitted and only its visibility changes.
      if (data != null) {
        int row = context.getIndex();
        if (handler.isVisible(row)) {
          sb.append(imageTemplate.cell("com.rennemex.qms.hba.gwt.Main/bloading.gif"));
        } else {
          sb.append(invisibleImageTemplate.cell("com.rennemex.qms.hba.gwt.Main/bloading.gif"));
        }
      }
    }
  }

  public class FilterImageClickableCell extends AbstractSafeHtmlCell<String> {

    IsCellTableImage handler;
    ImageTemplate imageTemplate = GWT.create(ImageTemplate.class);
    InvisibleImageTemplate invisibleImageTemplate = GWT.create(InvisibleImageTemplate.class);

    public FilterImageClickableCell(IsCellTableImage parent) {
      super(SimpleSafeHtmlRenderer.getInstance(), "mouseup");
      this.handler = parent;
    }

    @Override
    protected void render(com.google.gwt.cell.client.Cell.Context context, com.google.gwt.safehtml.shared.SafeHtml data,
        SafeHtmlBuilder sb) {
      if (data != null) {
        int row = context.getIndex();
        if (handler.isVisible(row)) {
          sb.append(imageTemplate.cell("com.rennemex.qms.hba.gwt.Main/icon_search_filter.gif"));
        } else {
          sb.append(invisibleImageTemplate.cell("com.rennemex.qms.hba.gwt.Main/icon_search_filter.gif"));
        }
      }
    }

    @Override
    public void onBrowserEvent(Context context, Element parent, String value,
        NativeEvent event,
        ValueUpdater<String> valueUpdater) {
      super.onBrowserEvent(context, parent, value, event, valueUpdater);
      // Fires on every mouseup even when the icon is hidden; the filter handler ignores clicks
      // while isFilterVisible is false.
      handler.onClick(context.getIndex());
    }
  }

  /**
   * Every mouseup on the cell reaches the handler, which acts only while the row's download icon
   * is visible.
   */
  public class DownloadImageClickableCell extends AbstractSafeHtmlCell<String> {

    IsCellTableImage handler;
    ImageTemplate imageTemplate = GWT.create(ImageTemplate.class);
    InvisibleImageTemplate invisibleImageTemplate = GWT.create(InvisibleImageTemplate.class);

    public DownloadImageClickableCell(IsCellTableImage parent) {
      super(SimpleSafeHtmlRenderer.getInstance(), "mouseup");
      this.handler = parent;
    }

    @Override
    protected void render(com.google.gwt.cell.client.Cell.Context context, com.google.gwt.safehtml.shared.SafeHtml data,
        SafeHtmlBuilder sb) {
      if (data != null) {
        int row = context.getIndex();
        if (handler.isVisible(row)) {
          sb.append(imageTemplate.cell("com.rennemex.qms.hba.gwt.Main/download.gif"));
        } else {
          sb.append(invisibleImageTemplate.cell("com.rennemex.qms.hba.gwt.Main//download.gif"));
        }
      }
    }

    @Override
    public void onBrowserEvent(Context context, Element parent, String value,
        NativeEvent event,
        ValueUpdater<String> valueUpdater) {
      super.onBrowserEvent(context, parent, value, event, valueUpdater);
      handler.onClick(context.getIndex());
    }
  }

  public class SelectAllCheckBoxCell extends CheckboxCell {


  }

  /**
   * The row comes from the provider list at the index the cell context reports.
   */
  private StatisticsToFileAdapterModel getSelectedRowObj(int row) {
    return listDataProvider.getList().get(row);
  }

  public Collection<IsCheckBoxCell> convert(Collection<StatisticsToFileAdapterModel> list) {
    dataAsCheckBoxes.clear();
    Iterator<StatisticsToFileAdapterModel> itr = list.iterator();
    while (itr.hasNext()) {
      // Each row model implements IsCheckBoxCell, so the cast always holds.
      dataAsCheckBoxes.add((IsCheckBoxCell) itr.next());
    }
    return dataAsCheckBoxes;
  }

  /**
   * Redraws rows and headers so that both the cells and the select-all header reflect model
   * changes.
   */
  public void refreshTable() {
    cellTable.redraw();
    cellTable.redrawHeaders();
  }

  /**
   * Both templates produce a 16 by 16 image with a pointer cursor; the invisible one adds display
   * none, so the cell keeps its markup while hidden.
   */
  interface ImageTemplate extends SafeHtmlTemplates {
    @Template("<img src=\"{0}\" style=\"cursor:pointer;width:16px;height:16px\">")
    SafeHtml cell(String imageUrl);
  }

  interface InvisibleImageTemplate extends SafeHtmlTemplates {
    @Template("<img src=\"{0}\" style=\"cursor:pointer;width:16px;height:16px;display:none\">")
    SafeHtml cell(String imageUrl);
  }


  /**
   * Runs when a protocol is added, with the host's adapter array. Null slots are dropped, and the
   * provider list and visible rows are cleared. Discovery then merges the adapters into data,
   * keeping existing rows, after which the provider, the select cell and the table are refilled
   * and redrawn.
   */
  @Override
  public void updateProtocol(Adapter[] adapters) {
    Vector<Adapter> tmpVector = new Vector<Adapter>();
    for (int i = 0; i < adapters.length; i++) {
      if (adapters[i] != null) {
        tmpVector.add(adapters[i]);
      }
    }

    listDataProvider.getList().clear();
    cellTable.setVisibleRangeAndClearData(cellTable.getVisibleRange(), true);
    discoverAdapters(tmpVector);
    listDataProvider.getList().addAll(data);
    selectAdapterCell.update(convert(data));
    listDataProvider.refresh();
    refreshTable();
  }

  /**
   * Sets a multiplier of 1024*1024 = 1048576 in four cases: Solaris with a driver that
   * isStatFixedSolarisVersion rejects, Linux, Mac OS X, and Windows when both driver version
   * checks pass. Any other host leaves the metadata multiplier untouched.
   */
  public void addBPSConverter(LogStatsMetadata metadata, Adapter m_Adapter) {
    Host m_Host = m_Adapter.getHost();
    if(m_Host.isSolarisHost() && (!SupportedVersions.isStatFixedSolarisVersion(m_Adapter.getDeviceDriverVersion())))
      metadata.setBPSMultiplier(1024*1024);
    else if (m_Host.isLinuxHost())
      metadata.setBPSMultiplier(1024*1024);
    else if (m_Host.isMacOSXHost())
      metadata.setBPSMultiplier(1024*1024);
    else if (m_Host.isWindowsHost() &&
             SupportedVersions.isStorPortDriverVersion(m_Host, m_Adapter) &&
             SupportedVersions.isWindowsNewerDriverVersionBPSFixForStats(m_Host, m_Adapter)) {
      metadata.setBPSMultiplier(1024*1024);
    }
  }

  /**
   * Clears presence, selection and enable flags for the disconnected protocol on every row; the
   * rows themselves remain and processing flags are untouched. An unlisted protocol number changes
   * no row, but the provider is still refilled and the table redrawn.
   */
  @Override
  public void onProtocolDisconnect(Host host, int proto) {
    MainEntryPoint.getService().warn(
        "Received signal to disconnect host protocol. Host=" + host.getHostName() + " Proto=" + proto,
        CallBackUtil.callBackTrace);
    Iterator<StatisticsToFileAdapterModel> itr = data.iterator();
    while (itr.hasNext()) {
      StatisticsToFileAdapterModel model = itr.next();
      // protocol ids: 5 = FC, 4 = NIC, 6 = iSCSI, 31 = FCA
      if(proto == 5) {
        model.hasFC = false;
        model.fcSelected = false;
        model.isFCEnabled = false;
      }
      else if(proto == 4) {
        model.hasNIC = false;
        model.nicSelected = false;
        model.isNICEnabled = false;
      }
      else if(proto == 6) {
        model.hasISCSI = false;
        model.iscsiSelected = false;
        model.isISCSIEnabled = false;
      }
      else if(proto == 31) {
        model.hasFCA = false;
        model.fcaSelected = false;
        model.isFCAEnabled = false;
      }
    }
    listDataProvider.getList().clear();
    listDataProvider.getList().addAll(data);
    listDataProvider.refresh();
    refreshTable();
  }
}
