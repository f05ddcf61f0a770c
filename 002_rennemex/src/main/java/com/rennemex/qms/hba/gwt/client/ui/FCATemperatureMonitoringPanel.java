/*
 * Polls an adapter's front, rear and CPU temperatures through an async service and plots them as
 * lines on a flash chart, with a table of the latest readings above it. The constructor creates
 * one AdapterSettings per temperature location and builds the layout; building the chart seeds
 * each location with a zero reading and sends a first request. Start runs the poll timer, which
 * stamps the time, sends a request for each selected location and schedules the draw timer ten
 * seconds later. The draw timer redraws and polls again, so the two timers alternate until Stop,
 * window close or a host disconnect cancels them. Each location's callback stores its reading
 * under the current poll stamp. The settings dialog edits a shared Settings object that drives the
 * threshold line, event-log alerts and the CSV export Stop can run.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.extjs.gxt.charts.client.Chart;
import com.extjs.gxt.charts.client.model.ChartModel;
import com.extjs.gxt.charts.client.model.axis.XAxis;
import com.extjs.gxt.charts.client.model.axis.YAxis;
import com.extjs.gxt.charts.client.model.charts.AreaChart;
import com.extjs.gxt.charts.client.model.charts.ChartConfig;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDUtils;
import com.rennemex.qms.hba.gwt.client.ClientWindowListener;
import com.rennemex.qms.hba.gwt.client.ClientWindowManager;
import com.rennemex.qms.hba.gwt.client.ConnectionListener;
import com.rennemex.qms.hba.gwt.client.ConnectionManager;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.EnvRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.EnvResponse;
import com.rennemex.qms.hba.gwt.client.ui.events.Event_HBALogManager;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.shared.TemperatureModel;
import com.rennemex.qms.hba.gwt.shared.TemperatureStatsFileModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class FCATemperatureMonitoringPanel extends VerticalPanel implements ClientWindowListener, ConnectionListener,
        UpdateProtocolAdded, UpdateProtocolRemoved {

    /**
     * Size of the sliding window drawChart shows: only the newest 20 poll stamps become x-axis
     * points.
     */
    public static final Integer	MAX_POINTS_TO_PLOT = 20;
    /**
     * Location codes 0, 1 and 2 are sent to the service as the location to read. They also pick
     * the column that plotLine writes into row 1 of the readings table, so they must match the
     * order of the value labels in init.
     */
    public static final Integer	FRONT_TEMPERATURE = 0;
    public static final Integer	REAR_TEMPERATURE = 1;
    public static final Integer	CPU_TEMPERATURE = 2;
    
    private VerticalPanel m_HeaderPanel = null;
    private SANsurferValueLabel header = new SANsurferValueLabel("Monitor Temperature");
    
    HorizontalPanel graphHP = new HorizontalPanel();
    SANsurferButton startButton = new SANsurferButton("Start");
    SANsurferButton stopButton = new SANsurferButton("Stop");
    SANsurferButton settingsButton = new SANsurferButton("Settings");
    
    Chart chart;
    /**
     * One entry per (adapter, location) pair. The constructor adds three for the panel's adapter,
     * and updateProtocol appends more.
     */
    private List<AdapterSettings> adapters = new ArrayList<AdapterSettings>();
    
    private Adapter adapter;
    private Host host;
    
    // Format the time stamp
    DateTimeFormat hourFormat = DateTimeFormat.getFormat("HH:mm:ss");
    /**
     * Both registrations happen in init; they route onWindowClose and hostDisconnected back to
     * this panel so polling stops.
     */
    ClientWindowManager windowManager = ClientWindowManager.get();
    ConnectionManager connectionManager = ConnectionManager.instance();
    /**
     * Shared by drawChart, the callbacks and the dialog. Its threshold, notification and
     * log-to-file flags are read live on every draw and every reading.
     */
    Settings settings = new Settings();
    /**
     * Switches the settings dialog into listing one checkbox per AdapterSettings and requiring at
     * least one of them to be selected.
     */
    boolean isHostLevel = false;
    
    // Maintain a up-to-date list of time stamps when each request was initiated
    List<String> timeStampsPoll = new ArrayList<String>();
    /**
     * Next position in lineColours; getNextLineColour advances it each time an AdapterSettings is
     * created.
     */
    int colourIndex = 0;
    
    // line colours for each adapter
    List<String> lineColours = new ArrayList<String>();
    
    HorizontalPanel errorPanel = new HorizontalPanel();
    /**
     * Set at the end of init. updateProtocol uses it to decide between building the whole panel
     * and just rebuilding the chart.
     */
    boolean isInit = false;
    
    SANsurferStaticLabel    m_frontTempLabel			=	null;
    SANsurferValueLabel     m_frontTempLabel2			= 	null;
    
    SANsurferStaticLabel    m_rearTempLabel				=	null;
    SANsurferValueLabel                  m_rearTempLabel2			=	null;
    
    SANsurferStaticLabel    m_cpuTempLabel				=	null;
    SANsurferValueLabel                  m_cpuTempLabel2				=	null;
    
    sansurferFlexTable                  tempRows					=	null;
    
    /**
     * Order matters. The colours must exist before the AdapterSettings constructors ask for one,
     * and the three settings must exist before init, because init builds the chart by iterating
     * them.
     */
    public FCATemperatureMonitoringPanel(Adapter adapter) {
    	
        this.adapter = adapter;
        this.host = adapter.getHost();
       
        initColours();
        //Create an AdapterSettings object for each temperature location. Temperature location 0 = Front Position, 1 = Rear position, 2 = CPU
        adapters.add(new AdapterSettings(adapter, FRONT_TEMPERATURE));
        adapters.add(new AdapterSettings(adapter, REAR_TEMPERATURE));
        adapters.add(new AdapterSettings(adapter, CPU_TEMPERATURE));
        // Lets this panel receive onProtocolDisconnect for this host.
        host.registerProtoDisconnectListeners( this );
        
        init();
       
    }
    /**
     * Eight colours, handed out in turn by getNextLineColour; its divisor of 8 assumes exactly
     * this many entries.
     */
    private void initColours() {
        lineColours.add("#2A03F1");
        lineColours.add("#0B3B17");
        lineColours.add("#FF8000");
        lineColours.add("#3B0B2E");
        lineColours.add("#000000");
        lineColours.add("#3B170B");
        lineColours.add("#FFFF00");
        lineColours.add("#0BB5F3");
    }
    
    /**
     * Builds the whole panel. It is called once from the constructor and again by updateProtocol
     * if the panel was not yet initialised. Building the chart here already issues the first
     * request for each location.
     */
    public void init() {

    	m_frontTempLabel		=	new SANsurferStaticLabel();
		m_frontTempLabel2		=	new SANsurferValueLabel();
		
		m_rearTempLabel			=	new SANsurferStaticLabel();
		m_rearTempLabel2		=	new SANsurferValueLabel();
		
		m_cpuTempLabel			=	new SANsurferStaticLabel();
		m_cpuTempLabel2			=	new SANsurferValueLabel();
		
		m_frontTempLabel.setText(HBAConstants.getString("FRONT_TEMP"));
		m_rearTempLabel.setText(HBAConstants.getString("REAR_TEMP"));
		m_cpuTempLabel.setText(HBAConstants.getString("CPU_TEMP"));
		
        windowManager.registerWindowListener(this);
        connectionManager.addConnectionListener(this);
        setSize("100%", "100%");
        addHeader();
        HorizontalPanel graphHeaderPanel = new HorizontalPanel();
        graphHeaderPanel.setSize("98%", "10%");
        header.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());
        graphHeaderPanel.add(header);

        SansurferBoxPanel tempPanel = new SansurferBoxPanel();
       
        // Fills the value labels from the adapter's cached temperatures. It must run after the
        // labels are created above.
        updateInformation();
        
        // The three headings go in first and the three value labels after them, each in front,
        // rear, CPU order. With 2 rows and 3 columns, the values sit in row 1 at columns 0 to 2,
        // which is where plotLine later writes live readings.
        Vector<Object> tempTableData = new Vector<Object>();
        tempTableData.add(m_frontTempLabel);
        tempTableData.add(m_rearTempLabel);
        tempTableData.add(m_cpuTempLabel);
        
        int row = 1;
        
        tempTableData.add(m_frontTempLabel2);
        tempTableData.add(m_rearTempLabel2);
        tempTableData.add(m_cpuTempLabel2);
        
        // Leaves row at 2: a heading row and a value row.
        row = row +1;
        
        tempRows = new sansurferFlexTable(row, 3, tempTableData);
        tempPanel.add(tempRows);
        
        ScrollPanel mainSP = new ScrollPanel();
        mainSP.setWidth("100%");
        
        VerticalPanel mainVP = new VerticalPanel();
        mainVP.setWidth("100%");

        graphHP.setWidth("95%");

        VerticalPanel graphPanel = new VerticalPanel();
        graphPanel.setWidth("100%");
        SANsurferStaticLabel label = new SANsurferStaticLabel();
        label.setText("(C)");
        // Index 0 of graphHP is this "(C)" unit label, so the chart container is index 1.
        // updateProtocol relies on that when it replaces the chart.
        graphHP.add(label);
        graphPanel.add(buildGraphPanel());
        graphHP.add(graphPanel);
        graphHP.setStyleName("sansurfer-GraphPanel-Blue");

        graphHP.setCellVerticalAlignment(label, HasVerticalAlignment.ALIGN_MIDDLE);
        graphHP.setCellWidth(label, "5%");
        graphHP.setCellWidth(graphPanel, "95%");

        HorizontalPanel buttonHP = new HorizontalPanel();
        buttonHP.setWidth("100%");

        buttonHP.add(startButton);
        buttonHP.add(stopButton);
        buttonHP.add(settingsButton);

        mainVP.add(graphHeaderPanel);
        mainVP.add(tempPanel);
        mainVP.add(graphHP);
        mainVP.add(buttonHP);

        buttonHP.setCellHorizontalAlignment(startButton, HasHorizontalAlignment.ALIGN_CENTER);
        buttonHP.setCellHorizontalAlignment(stopButton, HasHorizontalAlignment.ALIGN_CENTER);
        buttonHP.setCellHorizontalAlignment(settingsButton, HasHorizontalAlignment.ALIGN_CENTER);

        mainVP.setSpacing(8);

        mainVP.setCellHorizontalAlignment(graphHeaderPanel, HasHorizontalAlignment.ALIGN_CENTER);

        mainVP.setCellHorizontalAlignment(graphHP, HasHorizontalAlignment.ALIGN_CENTER);
        mainVP.setCellHorizontalAlignment(buttonHP, HasHorizontalAlignment.ALIGN_CENTER);

        mainSP.add(mainVP);
        add(mainSP);

        // Event handlers
        // Start button
        startButton.addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent event) {
                startButtonClickHandler();
            }
        });

        // Stop starts disabled, so it can only be pressed after Start has launched polling.
        stopButton.setEnabled(false);
        // Stop button
        stopButton.addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent event) {
                stopButtonClickHandler();
            }
        });

        // Settings button
        settingsButton.addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent event) {
                settingsButtonClickHandler();
            }
        });
        
        isInit = true;

    }

    /**
     * Adds the adapter tab header directly to this panel ahead of the scroll panel, so it stays
     * above the scrolling content.
     */
    public void addHeader() {
        m_HeaderPanel = TabHeader.getAdapterTabHeader(host, adapter);
        add(m_HeaderPanel);
        setCellHeight(m_HeaderPanel, "10%");
		setCellHorizontalAlignment(m_HeaderPanel, HasHorizontalAlignment.ALIGN_CENTER);
		setCellVerticalAlignment(m_HeaderPanel, HasVerticalAlignment.ALIGN_MIDDLE);
    }

    /**
     * Settings is locked while polling so the threshold and flags do not change mid-run. Calling
     * run() directly makes the first poll immediate instead of waiting for a timer delay.
     */
    private void startButtonClickHandler() {
        startButton.setEnabled(false);
        stopButton.setEnabled(true);
        settingsButton.setEnabled(false);
        tempSensingPollTimer.run();
    }

    /**
     * With logging selected, the buttons are only re-enabled and the timers only cancelled once
     * the save callback returns. Until then, polling keeps running.
     */
    private void stopButtonClickHandler() {
        stopButton.setEnabled(false);
        if (settings.isLogToFileSelected()) {
            logToFile();
        } else {
            onStop();
        }

    }
    
    /**
     * Cancelling drawChartTimer breaks the poll/draw cycle, because the poll timer is only ever
     * re-run from it.
     */
    private void onStop() {
        startButton.setEnabled(true);
        settingsButton.setEnabled(true);
        tempSensingPollTimer.cancel();
        drawChartTimer.cancel();
    }

    /**
     * Sends the collected data to the server as CSV. Each selected location contributes a name of
     * the form "hardwareType:serial:label" and its map of readings keyed by poll stamp. The shared
     * stamp list is sent as the row keys.
     */
    public void logToFile() {
        TemperatureStatsFileModel request = new TemperatureStatsFileModel();
        request.setHostName(host.getHostName());
        request.setExtension(".csv");

        Iterator<AdapterSettings> itr = this.adapters.iterator();
        while (itr.hasNext()) {
            AdapterSettings adapterSettings = itr.next();
            if (adapterSettings.isSelected) {
                String sTemp;
                switch (adapterSettings.temperatureLoc) {
                case 0:
                    sTemp = "Front Temperature";
                    break;
                case 1:
                    sTemp = "Rear Temperature";
                    break;
                case 2:
                    sTemp = "CPU Temperature";
                    break;
                default:
                    sTemp = "";
                    break;
                }
                request.getAdapterNames().add(
                        adapterSettings.getAdapter().getHardwareType() + ":"
                                + adapterSettings.getAdapter().getSerialNumber() + ":" + sTemp);
                request.getDataPointList().add(adapterSettings.getPointsToPlot());
            }

        }
        // The live stamp list is handed over rather than a copy, and it keeps growing while
        // polling continues until the save returns.
        request.setTimeStampList(timeStampsPoll);

        MainEntryPoint.getService().saveTemperatureStats(MainEntryPoint.baseDir, request, this.callbackSaveFile);

    }

    /**
     * A non-null file name is downloaded from the "statistics" folder under baseDir. Success, null
     * or failure all end in onStop, so the buttons are re-enabled either way.
     */
    AsyncCallback<String> callbackSaveFile = new AsyncCallback<String>() {
        public void onSuccess(String fileName) {
            if (fileName != null) {
                MainEntryPoint.getService().warn("Downloading file= " + fileName, CallBackUtil.callBackTrace);
                QFileDownloader downloader = new QFileDownloader();
                downloader.addRequestParameter("file", fileName);
                downloader.addRequestParameter("folder", MainEntryPoint.baseDir + "statistics");
                downloader.download();
            }
            onStop();
        }

        public void onFailure(Throwable caught) {
            onStop();
        }

    };

 
  
    /**
     * The dialog shows itself in its own constructor; center() then positions it. The glass blocks
     * the panel while it is open.
     */
    private void settingsButtonClickHandler() {
        TemperatureGraphSettings settings = new TemperatureGraphSettings();
        settings.setGlassEnabled(true);
        settings.center();
    }

    /**
     * Restarts the series. It clears the stamp list, gives every location a zero reading at the
     * current stamp, and issues one request each before drawing. This gives the chart a first
     * point to show before any response arrives.
     */
    private Chart buildGraphPanel() {
        int widthInPX = 780;
        int heightInPx = 380;

        // Create a chart object
        chart = new Chart("ext-gwt/chart/open-flash-chart.swf");

        chart.setSize(widthInPX, heightInPx);
        timeStampsPoll.clear();

        String timeStamp = hourFormat.format(new Date());
        Iterator<AdapterSettings> itr = adapters.iterator();
        while (itr.hasNext()) {
            AdapterSettings adapterSettings = itr.next();
            adapterSettings.init(timeStamp);
        }
        timeStampsPoll.add(timeStamp);
        drawChart();
        return chart;
    }

    
    /**
     * Rebuilds the whole chart model from stored data on every call. No series is kept between
     * draws except the one rebuilt inside each AdapterSettings.
     */
    private void drawChart() {
        ChartModel cm = new ChartModel();
        cm.setBackgroundColour("#F0F8FF");

        AreaChart upperThreshold = new AreaChart();
        upperThreshold.setWidth(1);
        upperThreshold.setFillAlpha(0.0f);
        upperThreshold.setText("Threshold");
        upperThreshold.setColour("#FF0000");
        // Create the XAxis object

        XAxis xa = new XAxis();
        List<String> xLabels = new ArrayList<String>();
        List<String> points;
        // Keeps only the newest stamps. For example, with 25 stamps, subList(5, 25) plots stamps 5
        // to 24.
        if (timeStampsPoll.size() > MAX_POINTS_TO_PLOT) {
            points = timeStampsPoll.subList(timeStampsPoll.size() - MAX_POINTS_TO_PLOT, timeStampsPoll.size());
        } else {
            points = timeStampsPoll;
        }

        // Every other x label is shown to reduce crowding. With 5 points the labels are stamp, "",
        // stamp, "", stamp. With exactly 2 points both are labelled. The threshold series gets one
        // value per point so its line spans the full x range.
        for (int i = 0; i < points.size(); i++) {
            if (i % 2 == 0 || points.size() == 2) {
                xLabels.add(points.get(i));
            } else {
                xLabels.add("");
            }
            upperThreshold.addValues(settings.getThreshold());
        }

        Iterator<AdapterSettings> itr = adapters.iterator();
        while (itr.hasNext()) {
            AdapterSettings adapterSettings = itr.next();
            // A location unticked in the dialog is left off the chart, but its stored readings are
            // kept.
            if (adapterSettings.isSelected()) {
                adapterSettings.plotLine(points);
                AreaChart areaChart = adapterSettings.getLineGraph();
                cm.addChartConfig(areaChart);
            }
        }

        if (settings.isThresholdSelected()) {
            cm.addChartConfig(upperThreshold);
        }
       
        
        YAxis ya = new YAxis();
        // The y axis is fixed at 0 to 100 °C in steps of 20, matching the 1 to 100 range the
        // dialog enforces for the threshold.
        ya.setRange(0, 100);
        ya.setSteps(20);
        ya.setTickLength(20);
        ya.setGridColour("#F2F2F2");
        ya.setColour("#989898");

        xa.setLabels(xLabels);
        xa.setGridColour("#F2F2F2");
        xa.setColour("#989898");
        cm.setXAxis(xa);
        cm.setYAxis(ya);

        if (chart != null)
            chart.setChartModel(cm);
    }

    public void hostConnected(Host host) {
    }

    /**
     * Host names are compared case-insensitively. Only the timers are stopped here; the buttons
     * keep their state, unlike onProtocolDisconnect.
     */
    public void hostDisconnected(Host mhost) {
        if (mhost.getHostName().equalsIgnoreCase(host.getHostName())) {
            tempSensingPollTimer.cancel();
            drawChartTimer.cancel();
        }

    }

    public void onWindowClose() {
        tempSensingPollTimer.cancel();
        drawChartTimer.cancel();

    }

    /**
     * One poll: record a stamp, point each selected location at it and send its request, then
     * schedule the draw ten seconds later. Responses arriving within that window land under this
     * stamp before the chart is redrawn.
     */
    Timer tempSensingPollTimer = new Timer() {
        public void run() {
            // Record the timestamp of each poll
            String timeStamp = hourFormat.format(new Date());
            Iterator<AdapterSettings> itr = adapters.iterator();
            timeStampsPoll.add(timeStamp);

            while (itr.hasNext()) {
                AdapterSettings adapterSettings = itr.next();
                if (adapterSettings.isSelected) {
                    adapterSettings.setTimeStampCurrentPoll(timeStamp);
                    adapterSettings.issueRequest(adapterSettings.temperatureLoc);
                }
            }
            drawChartTimer.schedule(10000);
        }

    };

    /**
     * Draws and immediately polls again, so one cycle takes about ten seconds plus drawing time.
     * Cancelling this timer is what stops the loop.
     */
    Timer drawChartTimer = new Timer() {
        public void run() {
            drawChart();
            tempSensingPollTimer.run();
        }

    };

    /**
     * Contains all the settings for each adapters temperature information e.g. location, line colour
     */
    public class AdapterSettings {

        Adapter adapter;
        int temperatureLoc;
        Map<String, TemperatureModel> pointsToPlot = new HashMap<String, TemperatureModel>();
        /**
         * Cleared after the first successful response has been stored.
         */
        boolean isFirstRequest = true;
        boolean isSelected = true;
        EnvRequest request = new EnvRequest();
        AreaChart lineGraph = new AreaChart();
        String colour;
        String timeStampCurrentPoll;
        SansurferCheckBox selectAdapterCheckBox = new SansurferCheckBox();

        /**
         * Takes the next colour from the outer panel, so creation order decides the colour. The
         * click handler field is already initialised here, because field initialisers run before
         * the constructor body.
         */
        public AdapterSettings(Adapter adapter, int temperatureLoc) {
            this.adapter = adapter;
            this.colour = FCATemperatureMonitoringPanel.this.getNextLineColour();
            this.temperatureLoc = temperatureLoc;
            request.iAdapter = adapter.getAdapterNumber();

            selectAdapterCheckBox.addClickHandler(checkboxClickHandler);
            selectAdapterCheckBox.setValue(isSelected);
        }

        public void addPointToPlot(String timeStamp, TemperatureModel model) {
            pointsToPlot.put(timeStamp, model);

        }

        public TemperatureModel getPointToPlot(String timeStamp) {
            return pointsToPlot.get(timeStamp);
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        public Adapter getAdapter() {
            return adapter;
        }

        public void setAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        public Map<String, TemperatureModel> getPointsToPlot() {
            return pointsToPlot;
        }

        public boolean isFirstRequest() {
            return isFirstRequest;
        }

        public void setFirstRequest(boolean isFirstRequest) {
            this.isFirstRequest = isFirstRequest;
        }

        public void setPointsToPlot(Map<String, TemperatureModel> pointsToPlot) {
            this.pointsToPlot = pointsToPlot;
        }

        public AreaChart getLineGraph() {
            return lineGraph;
        }

        /**
         * Rebuilds the series from scratch for the given stamps. A stamp with no reading yet
         * becomes a gap. Because the stamps run oldest to newest, the table cell for this location
         * ends up showing the newest reading among the plotted stamps.
         */
        public void plotLine(List<String> points) {
            String sTemp;
            switch (temperatureLoc) {
            case 0:
                sTemp = "Front Temperature";
                break;
            case 1:
                sTemp = "Rear Temperature";
                break;
            case 2:
                sTemp = "CPU Temperature";
                break;
            default:
                sTemp = "";
                break;
            }
            lineGraph = new AreaChart();
            lineGraph.setWidth(1);
            // Make the area below the line graph totally transparent
            lineGraph.setFillAlpha(0.0f);
            lineGraph.setText(sTemp);
            lineGraph.setColour(colour);

            for (int i = 0; i < points.size(); i++) {
                TemperatureModel model = getPointToPlot(points.get(i));
                if (model == null) {
                    lineGraph.addNullValue();
                } else {
                    lineGraph.addValues(model.getValue());
                    
                    //Update temperature data
                    tempRows.clearCell(1, temperatureLoc);
                    tempRows.setHTML(1, temperatureLoc, Integer.toString(model.getValue()));
                }
            }
        }

        public int getLastDataPoint() {
            // pointsToPlot is keyed by time stamp strings, so the poll stamps are walked from the
            // newest back and the first stored reading is returned; 0 if none is found.
            for (int i = timeStampsPoll.size() - 1; i >= 0; i--) {
                TemperatureModel model = getPointToPlot(timeStampsPoll.get(i));
                if (model != null) {
                    return model.getValue();
                }
            }
            return 0;

        }

        public SansurferCheckBox getSelectAdapterCheckBox() {
            return selectAdapterCheckBox;
        }

        /**
         * Keeps isSelected in step with the checkbox as soon as it is clicked, even if the dialog
         * showing it is later cancelled.
         */
        ClickHandler checkboxClickHandler = new ClickHandler() {
            public void onClick(ClickEvent event) {
                isSelected = getSelectAdapterCheckBox().getValue();
            }
        };

        public String getTimeStampCurrentPoll() {
            return timeStampCurrentPoll;
        }

        public void setTimeStampCurrentPoll(String timeStampCurrentPoll) {
            this.timeStampCurrentPoll = timeStampCurrentPoll;
        }

        /**
         * Seeds a zero reading at the given stamp and sends the first request. buildGraphPanel
         * calls this for each location after clearing the stamp list.
         */
        public void init(String timeStamp) {
            TemperatureModel model = new TemperatureModel();
            model.setTimeStamp(timeStamp);
            model.setValue(0);
            this.addPointToPlot(timeStamp, model);
            setTimeStampCurrentPoll(timeStamp);
            issueRequest(this.temperatureLoc);
        }

        /**
         * The reading is filed under whatever stamp is current when the response arrives, which is
         * the latest poll's stamp at that moment.
         */
        AsyncCallback<EnvResponse> callbackEnvironmentInfo = new AsyncCallback<EnvResponse>() {

            public void onSuccess(EnvResponse result) {
                TemperatureModel dataPoint = new TemperatureModel();
                dataPoint.setTimeStamp(timeStampCurrentPoll);
                dataPoint.setThreshold(settings.getThreshold());
                if (result != null && result.status != null) {
                    // Status 0 is treated as success. The reported location picks the field:
                    // front, rear, or the general temperature for CPU and any other value.
                    if (result.status.iStatus == 0) {
                        switch (result.iTempLoc) {
                        case 0:
                            dataPoint.setValue(result.iFrontTemp);
                            break;
                        case 1:
                            dataPoint.setValue(result.iRearTemp);
                            break;
                        case 2:
                            dataPoint.setValue(result.iTemp);
                            break;
                        default:
                            dataPoint.setValue(result.iTemp);
                            break;
                        }
                    } else {
                        // On a bad status the previous reading is repeated, so the line stays flat
                        // instead of showing a gap, and a warning is logged on the server.
                        dataPoint.setValue(getLastDataPoint());
                        MainEntryPoint.getService().warn(
                                "callbackEnvironmentInfo failed. status=" + result.status.iStatus,
                                CallBackUtil.callBackTrace);
                    }
                } else {

                    dataPoint.setValue(getLastDataPoint());
                    MainEntryPoint.getService().warn("callbackEnvironmentInfo failed status=null",
                            CallBackUtil.callBackTrace);
                }
                if (isFirstRequest()) {
                    pointsToPlot.remove(0);
                    setFirstRequest(false);
                }
                // Each stored reading is also checked against the threshold, so alerts follow the
                // poll rate.
                addPointToPlot(timeStampCurrentPoll, dataPoint);
                hasExceededThreshold(dataPoint);

            }

            // A failed call is handled like a bad status: the last known value is carried forward
            // under the current stamp and checked against the threshold.
            public void onFailure(Throwable caught) {
                if (pointsToPlot.size() == FCATemperatureMonitoringPanel.MAX_POINTS_TO_PLOT) {
                    pointsToPlot.remove(0);
                }
                TemperatureModel dataPoint = new TemperatureModel();
                dataPoint.setTimeStamp(timeStampCurrentPoll);
                dataPoint.setThreshold(settings.getThreshold());
                dataPoint.setValue(getLastDataPoint());
                addPointToPlot(timeStampCurrentPoll, dataPoint);
                hasExceededThreshold(dataPoint);
                MainEntryPoint.getService().warn("callbackEnvironmentInfo failed !", CallBackUtil.callBackTrace);
            }
        };

        /**
         * Sends the host's connection IP, the adapter's device instance and ID, and the location
         * to read. The result comes back to callbackEnvironmentInfo.
         */
        public void issueRequest(int tempLoc) {
        	
            MainEntryPoint.getService().getFCAAdapterEnvInfo(FCATemperatureMonitoringPanel.this.host.getM_connectionClientIP(),
                    adapter.getM_ideviceInstanceForAccess(), adapter.getAdapterId(), tempLoc,
                    callbackEnvironmentInfo);
        }

    }

    /*
     * Class that stores all the graph settings for the temperature monitoring panel e.g. is threshold enabled, email etc
     */
    public class Settings {
        private boolean isThresholdSelected;
        /**
         * Default threshold of 80 °C; the dialog only accepts 1 to 100.
         */
        private int threshold = 80;
        private boolean isNotificationSelected;
        private boolean isEventLogSelected;
        private boolean isEmailSelected;
        private boolean isLogToFileSelected;
        private boolean isExtensionTxt = true;
        // Represents threshold line on the graph
        private AreaChart upperThreshold = new AreaChart();
        // Flag that is true if the temperature exceeds threshold limit
        private boolean isThresholdExceeded;

        public boolean isThresholdExceeded() {
            return isThresholdExceeded;
        }

        public boolean isLogToFileSelected() {
            return isLogToFileSelected;
        }

        public void setLogToFileSelected(boolean isLogToFileSelected) {
            this.isLogToFileSelected = isLogToFileSelected;
        }

        public void setThresholdExceeded(boolean isThresholdExceeded) {
            this.isThresholdExceeded = isThresholdExceeded;
        }

        public Settings() {
            this.upperThreshold.setFillAlpha(0.0f);
            this.upperThreshold.setColour("#000000");
            this.upperThreshold.setWidth(1);
            this.upperThreshold.setText("Threshold");
        }

        public AreaChart getUpperThresholdGraph() {
            return upperThreshold;
        }

        public boolean isThresholdSelected() {
            return isThresholdSelected;
        }

        public void setThresholdSelected(boolean isThresholdSelected) {
            this.isThresholdSelected = isThresholdSelected;

        }

        public int getThreshold() {
            return threshold;
        }

        public void setThreshold(int threshold) {
            this.threshold = threshold;
        }

        public boolean isNotificationSelected() {
            return this.isNotificationSelected;
        }

        public void setNotificationSelected(boolean isNotificationSelected) {
            this.isNotificationSelected = isNotificationSelected;
        }

        public boolean isEventLogSelected() {
            return isEventLogSelected;
        }

        public void setEventLogSelected(boolean isEventLogSelected) {
            this.isEventLogSelected = isEventLogSelected;
        }

        public boolean isEmailSelected() {
            return isEmailSelected;
        }

        public void setEmailSelected(boolean isEmailSelected) {
            this.isEmailSelected = isEmailSelected;
        }

        public boolean isExtensionTxt() {
            return isExtensionTxt;
        }

        public void setExtensionTxt(boolean isExtensionTxt) {
            this.isExtensionTxt = isExtensionTxt;
        }

    }

    /**
     * Logs an event for this panel's adapter only when notifications are on and the reading
     * reports being above its own threshold. That threshold was copied onto the reading from
     * Settings when it was created.
     */
    public void hasExceededThreshold(TemperatureModel dataPoint) {
        if (settings.isNotificationSelected()) {
            if (dataPoint.isAboveThreshold()) {
                String alertText = "The temperature of adapter: " + adapter.getHardwareType()
                        + " serial number: " + adapter.getSerialNumber()
                        + " has exceeded the configured threshold. Temperature= " + dataPoint.getValue() + " (C) " + " Threshold= "
                        + dataPoint.getThreshold() + " (C)";
                
                Event_HBALogManager.instance().addEntry(host.getHostName(), adapter.getUniqueID(), "FC", alertText, 1, 1, 0L);
            }
        }
    }

    /**
     * Modal settings editor. The constructor loads the current Settings into the widgets and shows
     * the dialog. Save validates and writes back, closing only on success, while Cancel closes
     * without writing.
     */
    public class TemperatureGraphSettings extends DialogBox {
        SansurferCheckBox isThresholdSelected = new SansurferCheckBox("Show threshold");
        SANsurferStaticLabel thresholdLabel = new SANsurferStaticLabel("Threshold (C)");
        TextBox thresholdInput = new TextBox();
        SANsurferValueLabel thresholdRangeLabel = new SANsurferValueLabel("(1-100)");
        SansurferCheckBox isNotificationSelected = new SansurferCheckBox(
                "Alert when temperature exceeds threshold (Event log)");
        SANsurferStaticLabel eventLogLabel = new SANsurferStaticLabel("Event log");
        SansurferCheckBox logToFileCheckBox = new SansurferCheckBox("Log to file");
        SANsurferStaticLabel extenstionLabel = new SANsurferStaticLabel("Save file as (.csv)");
        SANsurferButton saveButton = new SANsurferButton("Save");
        SANsurferButton cancelButton = new SANsurferButton("Cancel");

        public TemperatureGraphSettings() {
            setSize("400px", "300px");
            setText("Settings: Temperature monitoring");
            VerticalPanel mainVP = new VerticalPanel();
            mainVP.setSize("400px", "300px");

            SANsurferStaticLabel selectAdapterHeader = new SANsurferStaticLabel("Select Adapters");
            selectAdapterHeader.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());
            // In host-level mode this reuses each AdapterSettings' own checkbox, labelled with
            // hardware type and serial, so ticking it changes selection directly.
            if (FCATemperatureMonitoringPanel.this.isHostLevel) {
                mainVP.setSize("400px", "400px");
                VerticalPanel vp1 = new VerticalPanel();
                vp1.setWidth("100%");
                for (int i = 0; i < FCATemperatureMonitoringPanel.this.adapters.size(); i++) {
                    HorizontalPanel hp = new HorizontalPanel();
                    hp.setWidth("100%");
                    AdapterSettings setting = FCATemperatureMonitoringPanel.this.adapters.get(i);
                    setting.getSelectAdapterCheckBox().setText(
                            setting.getAdapter().getHardwareType() + ":"
                                    + setting.getAdapter().getSerialNumber());
                    hp.add(setting.getSelectAdapterCheckBox());
                    vp1.add(hp);

                }
                mainVP.add(selectAdapterHeader);
                mainVP.add(vp1);
            }
            SANsurferStaticLabel thresholdHeader = new SANsurferStaticLabel("Threshold settings");
            thresholdHeader.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());
            HorizontalPanel hp1 = new HorizontalPanel();
            hp1.setWidth("100%");
            hp1.add(isThresholdSelected);
            HorizontalPanel hp2 = new HorizontalPanel();
            hp2.setWidth("100%");
            hp2.add(thresholdLabel);
            hp2.add(thresholdInput);
            hp2.add(thresholdRangeLabel);

            HorizontalPanel hp3 = new HorizontalPanel();
            hp3.setWidth("100%");
            hp3.add(isNotificationSelected);

            SANsurferStaticLabel logtoFileHeader = new SANsurferStaticLabel("Log to file settings");
            logtoFileHeader.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());

            HorizontalPanel logToFileHP = new HorizontalPanel();
            logToFileHP.add(logToFileCheckBox);

            HorizontalPanel hp7 = new HorizontalPanel();
            hp7.setWidth("100%");
            hp7.add(saveButton);
            hp7.add(cancelButton);

            hp7.setCellHorizontalAlignment(saveButton, HasHorizontalAlignment.ALIGN_CENTER);
            hp7.setCellHorizontalAlignment(cancelButton, HasHorizontalAlignment.ALIGN_CENTER);
            hp7.setCellVerticalAlignment(saveButton, HasVerticalAlignment.ALIGN_MIDDLE);
            hp7.setCellVerticalAlignment(cancelButton, HasVerticalAlignment.ALIGN_MIDDLE);

            mainVP.add(thresholdHeader);
            mainVP.add(hp1);
            mainVP.add(hp2);
            mainVP.add(hp3);

            mainVP.add(logtoFileHeader);
            mainVP.add(logToFileHP);
            mainVP.add(hp7);

            mainVP.setCellHeight(thresholdHeader, "10%");
            mainVP.setCellHeight(hp1, "5%");
            mainVP.setCellHeight(hp2, "5%");
            mainVP.setCellHeight(hp3, "5%");

            mainVP.setCellHeight(logtoFileHeader, "10%");
            mainVP.setCellHeight(logToFileHP, "5%");
            mainVP.setCellHeight(hp7, "20%");

            add(mainVP);

            // Load the current settings
            isThresholdSelected.setValue(FCATemperatureMonitoringPanel.this.settings.isThresholdSelected());
            thresholdInput.setText(String.valueOf(FCATemperatureMonitoringPanel.this.settings.getThreshold()));
            isNotificationSelected.setValue(FCATemperatureMonitoringPanel.this.settings.isNotificationSelected());

            logToFileCheckBox.setValue(FCATemperatureMonitoringPanel.this.settings.isLogToFileSelected());

            // Save button
            saveButton.addClickHandler(new ClickHandler() {
                public void onClick(ClickEvent event) {
                    if (saveButtonClickHandler()) {
                        hide();
                    }
                }
            });

            // Cancel button
            cancelButton.addClickHandler(new ClickHandler() {
                public void onClick(ClickEvent event) {
                    hide();
                }
            });

            // isThresholdSelected Checkbox
            isThresholdSelected.addClickHandler(new ClickHandler() {
                public void onClick(ClickEvent event) {
                    showThresholdSettings(isThresholdSelected.getValue());
                }
            });

            // isNotificationSelected Checkbox
            isNotificationSelected.addClickHandler(new ClickHandler() {
                public void onClick(ClickEvent event) {
                    showAlertSettings(isNotificationSelected.getValue());
                }
            });

            // Applies the enabled state of the threshold widgets for the loaded settings before
            // showing the dialog.
            showThresholdSettings(FCATemperatureMonitoringPanel.this.settings.isThresholdSelected());
            show();

        }

        /**
         * The threshold input and alert checkbox are only editable while the threshold checkbox is
         * ticked.
         */
        public void showThresholdSettings(boolean show) {
            thresholdInput.setEnabled(show);
            isNotificationSelected.setEnabled(show);
            showAlertSettings(show && isNotificationSelected.getValue());

        }

        public void showAlertSettings(boolean show) {
        }

        /**
         * Returns false to keep the dialog open after an alert. Examples: "0" or "150" fail the
         * range check, "abc" fails parsing, and "85" is stored.
         */
        public boolean saveButtonClickHandler() {
            // At least one adapter must be selected
            if (FCATemperatureMonitoringPanel.this.isHostLevel) {
                boolean bSelected = false;
                for (int i = 0; i < FCATemperatureMonitoringPanel.this.adapters.size(); i++) {
                    AdapterSettings setting = FCATemperatureMonitoringPanel.this.adapters.get(i);
                    if (setting.isSelected) {
                        bSelected = true;
                        break;
                    }

                }
                if (!bSelected) {
                    Window.alert("At least one adapter must be selected");
                    return false;
                }
            }

            // The show-threshold flag is written before the value is validated, so it takes effect
            // even when a bad value keeps the dialog open.
            FCATemperatureMonitoringPanel.this.settings.setThresholdSelected(isThresholdSelected.getValue());
            // With the threshold unticked, the text box is ignored and the previous threshold
            // value is kept.
            if (isThresholdSelected.getValue()) {
                try {
                    int temp = Integer.parseInt(thresholdInput.getText());
                    if ((temp < 1) || (temp > 100)) {
                        Window.alert("Threshold must be in the range (1-100)");
                        return false;
                    }
                    FCATemperatureMonitoringPanel.this.settings.setThreshold(temp);
                } catch (NumberFormatException e) {
                    Window.alert("Invalid value.Threshold must be in the range (1-100)");
                    return false;
                }

            }
            FCATemperatureMonitoringPanel.this.settings.setNotificationSelected(isNotificationSelected.getValue());

            FCATemperatureMonitoringPanel.this.settings.setLogToFileSelected(logToFileCheckBox.getValue());
            return true;

        }
    };

    /**
     * Static helper that selects which of a host's adapters can report temperatures. The FC pass
     * keeps non-virtual fibre adapters that have VPD data and environment-info support; the FCA
     * pass keeps FCA adapters. Serial numbers are shared across both passes, so an adapter whose
     * serial is already listed is skipped. For example, two ports with one serial yield one entry.
     * Null entries are skipped, and the result is empty if the host has neither kind.
     */
    public static List<Adapter> isTemperatureSensingSupported(Host host) {
        List<Adapter> supportedAdapters = new ArrayList<Adapter>();
        List<String> duplicateAdapters = new ArrayList<String>();
        
        Adapter[] adapters = host.getAdapterList();
        if (host.hasFC()) {
            for (int i = 0; i < adapters.length; i++) {
                Adapter adapter = adapters[i];
                if (adapter != null && adapter.isFibreAdapter()) {
                    if(!((FibreAdapter)adapter).isVirtualAdapter() && !duplicateAdapters.contains(adapter.getSerialNumber())) {
                        if (((FibreAdapter)adapter).getVPDData() != null
                        		&& AdapterSubSystemIDUtils.isEnvironmentInfoSupported(adapter)) {
                            supportedAdapters.add(adapter);
                            duplicateAdapters.add(adapter.getSerialNumber());
                        }
                    }
                }
            }
        }
        if (host.hasFCA()) {
            for (int i = 0; i < adapters.length; i++) {
                Adapter adapter = adapters[i];
                if (adapter != null && adapter.isFCAAdapter()) {
                    if(!duplicateAdapters.contains(adapter.getSerialNumber())) {
                        supportedAdapters.add(adapter);
                        duplicateAdapters.add(adapter.getSerialNumber());
                    }
                }
            }
        }
        return supportedAdapters;
    }

    /**
     * Example: the ninth AdapterSettings created sees colourIndex 8, and 8 % 8 = 0 gives the first
     * colour again.
     */
    public String getNextLineColour() {
        // after eight colours the index wraps around
        return lineColours.get((colourIndex++) % 8);
    }

    /**
     * Window resizes need no action, since the layout uses percentage sizes.
     */
    public void onWindowResize() {
    }

    /**
     * Save the collected data to a file.
     */
    public void saveAndClear() {
        logToFile();
    }

    /**
     * Only protocol code 5 on this host counts. Besides cancelling the timers, all three buttons
     * are disabled so polling cannot be restarted.
     */
    public void onProtocolDisconnect(Host mhost, int proto) {

        if (mhost.getHostName().equalsIgnoreCase(host.getHostName()) && proto == 5) {
            tempSensingPollTimer.cancel();
            drawChartTimer.cancel();
            
            startButton.setEnabled(false);
            stopButton.setEnabled(false);
            settingsButton.setEnabled(false);
        }

    }

	/**
	 * Adds each FCA adapter that supports environment info as a new front-temperature line. If the
	 * panel was never built, the error message is removed and init runs. Otherwise the chart at
	 * index 1 of graphHP is replaced with a fresh one, which clears the stamp history and reseeds
	 * every location.
	 */
	public void updateProtocol(Adapter[] adapters) {
		List<Adapter> supportedAdapters = new ArrayList<Adapter>();
		for(int i = 0; i < adapters.length; i++) {
			Adapter adapter = adapters[i];
        	if (adapter != null && (adapter.isFCAAdapter()) 
        			&& AdapterSubSystemIDUtils.isEnvironmentInfoSupported(adapter)) {
        		supportedAdapters.add(adapter);
        	}
        }
		
        Iterator<Adapter> itr = supportedAdapters.iterator();
        while(itr.hasNext()) {
        	this.adapters.add(new AdapterSettings(itr.next(), 0));
        }
        if (!this.adapters.isEmpty()) {
			if (!isInit) {
				remove(errorPanel);
				init();
			} else {
				graphHP.remove(1);
				graphHP.add(buildGraphPanel());
			}
		}
	}
	
	/**
	 * Shown in place of the monitor. updateProtocol removes this errorPanel before building the
	 * panel when supported adapters appear.
	 */
	public void showEmptyAdaptersPanel() {
		SANsurferValueLabel message = new SANsurferValueLabel("The connected host does not "
                    + "have any FC/FCoE adapters that support temperature monitoring");
		errorPanel.setWidth("100%");
		errorPanel.add(message);
		add(errorPanel);
	}
    
	/**
	 * Shows the temperatures cached on the adapter object. plotLine later overwrites these cells
	 * with live readings.
	 */
	public void updateInformation() {

		m_frontTempLabel2.setText(Integer.toString(adapter.getM_frontTemp()));
		m_rearTempLabel2.setText(Integer.toString(adapter.getM_rearTemp()));
		m_cpuTempLabel2.setText(Integer.toString(adapter.getM_cpuTemp()));
	}
}
