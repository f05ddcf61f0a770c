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

public class TemperatureMonitoringPanel extends VerticalPanel implements ClientWindowListener, ConnectionListener ,UpdateProtocolAdded,UpdateProtocolRemoved {
	
	//============================================================//
	// Constants
	//============================================================//
	public static final Integer MAX_POINTS_TO_PLOT =20;
	
	//===========================================================//
	// Members
	//===========================================================//
	private VerticalPanel m_HeaderPanel			= null;
	private SANsurferValueLabel header = new SANsurferValueLabel("Monitor Temperature");
	HorizontalPanel graphHP = new HorizontalPanel();
	SANsurferButton startButton = new SANsurferButton("Start");
	SANsurferButton stopButton = new SANsurferButton("Stop");
	SANsurferButton settingsButton = new SANsurferButton("Settings");
	Chart chart;
	private List<AdapterSettings> adapters = new ArrayList<AdapterSettings>();
	private Adapter adapter;
	private Host host;
	DateTimeFormat hourFormat = DateTimeFormat.getFormat("HH:mm:ss");
	ClientWindowManager windowManager = ClientWindowManager.get();
	ConnectionManager connectionManager =ConnectionManager.instance();

	//======================================================================
	// Nested class to store adapter data model
	//======================================================================
	public class AdapterSettings {
		
		Adapter adapter;
		Map<String,TemperatureModel> pointsToPlot = new HashMap<String,TemperatureModel>();	//data points to plot for an adapter
		boolean isFirstRequest = true;
		boolean isSelected=true;		//is the adapter selected for monitoring
		EnvRequest request = new EnvRequest();
		AreaChart lineGraph=new AreaChart();
		/**
		 * getNextLineColour reads lineColours, so every AdapterSettings must be created after
		 * initColours has run. Both constructors call initColours first for this reason.
		 */
		String colour =getNextLineColour();
		String timeStampCurrentPoll;	//current time stamp
		SansurferCheckBox selectAdapterCheckBox  = new SansurferCheckBox();
		
		
		//===============================================================================
		// Ctor
		//===============================================================================
		/**
		 * Ctor
		 * @param adapter: the adapter object
		 */
		public AdapterSettings(Adapter adapter) {
			
			this.adapter=adapter;
			request.iAdapter =adapter.getAdapterNumber();
			selectAdapterCheckBox.addClickHandler(checkboxClickHandler);
			selectAdapterCheckBox.setValue(isSelected);
			
		}
		
		//====================================================================
		// This function adds a data point for plotting
		//====================================================================
		/**
		 * This function adds a data point for plotting
		 * @param timeStamp: the timeStamp of the data point
		 * @param model: the data point model
		 */
		public void addPointToPlot(String timeStamp,TemperatureModel model)
		{
			pointsToPlot.put(timeStamp, model);
		}
		
		//===================================================================
		// This function returns the data point to be plotted by providing
		// the time stamp of the data point
		//===================================================================
		/**
		 * This function returns the data point to be plotted by providing
		 * the time stamp of the data point
		 * @param timeStamp: timeStamp of the data point we want to get
		 * @return TemperatureModel
		 */
		public TemperatureModel getPointToPlot(String timeStamp)
		{
			return pointsToPlot.get(timeStamp);
		}
		
		//===========================================================================
		// This function returns whether the adapter has been selected for graphing
		//===========================================================================
		/**
		 * This function returns whether the adapter has been selected for graphing
		 * @return true if selected, else false
		 */
		public boolean isSelected() {
			return isSelected;
		}
		
		//==========================================================
		// This function sets whether the adapter for graphing
		//===========================================================
		/**
		 * This function sets whether the adapter for graphing
		 * @param isSelected
		 */
		public void setSelected(boolean isSelected) {
			this.isSelected = isSelected;
		}
		
		//=================================================================
		// This function returns the adapter object
		//=================================================================
		/**
		 * This function returns the adapter object
		 * @return Adapter
		 */
		public Adapter getAdapter() {
			return adapter;
		}
		
		//================================================================
		// This function set the adapter
		//================================================================
		/**
		 * This function set the adapter
		 * @param adapter
		 */
		public void setAdapter(Adapter adapter) {
			this.adapter = adapter;
		}
		
		//===============================================================
		// This function returns points to be plotted
		//===============================================================
		/**
		 * This function returns points to be plotted
		 * @return
		 */
		public Map<String,TemperatureModel> getPointsToPlot() {
			return pointsToPlot;
		}
		
		//==============================================================
		// This function returns whether this the first request
		//==============================================================
		/**
		 * This function returns whether this the first request
		 * @return true if its the first request, else false
		 */
		public boolean isFirstRequest() {
			return isFirstRequest;
		}
		
		//==============================================================
		// This function sets whether this is the first request
		//==============================================================
		/**
		 * This function sets whether this is the first request
		 * @param isFirstRequest
		 */
		public void setFirstRequest(boolean isFirstRequest) {
			this.isFirstRequest = isFirstRequest;
		}
		
		//====================================================================
		// This function sets the list of points to be plotted
		//====================================================================
		/**
		 * This function sets the list of points to be plotted
		 * @param pointsToPlot
		 */
		public void setPointsToPlot(Map<String,TemperatureModel> pointsToPlot) {
			this.pointsToPlot = pointsToPlot;
		}
		
		//==================================================================
		// This function returns the line graph for this adapter
		//==================================================================
		/**
		 * This function returns the line graph for this adapter
		 * @return AreaChart
		 */
		public AreaChart getLineGraph() {
			return lineGraph;
		}
		
		//=====================================================================
		// This function plots a line graph
		//=====================================================================
		/**
		 * This function plots a line graph
		 * @param points:Time stamps of all the points
		 */
		public void plotLine(List<String> points)
		{
			// A new series is built on every draw, so the list of values always matches the
			// current window of time stamps instead of growing with each redraw.
			lineGraph=new AreaChart();
			lineGraph.setWidth(1);
			lineGraph.setFillAlpha(0.0f);
			lineGraph.setText(adapter.getHardwareType()+":"+adapter.getSerialNumber());
			lineGraph.setColour(colour);
			// The x axis positions come from the shared time stamp list. A poll with no stored
			// point for this adapter becomes a null value, not a skipped one, so the later points
			// stay aligned with their time labels.
			for(int i=0;i<points.size();i++)	{
				TemperatureModel model=getPointToPlot(points.get(i));
				if(model==null) {
					lineGraph.addNullValue();
					continue;
				}
				lineGraph.addValues(model.getValue());
			}
		}
		
		//================================================================
		// This function returns the last data point plotted for this adapter
		//================================================================
		/**
		 * This function returns the last data point plotted for this adapter
		 * @return integer to be plotted
		 */
		public int getLastDataPoint()
		{
			// The map is keyed by time stamp strings, so the poll stamps are walked from the
			// newest back and the first stored reading is returned; 0 if none is found.
			for(int i=timeStampsPoll.size()-1;i>=0;i--) {
				TemperatureModel model=getPointToPlot(timeStampsPoll.get(i));
				if(model!=null) {
					return model.getValue();
				}
			}
			return 0;
		}
		
		//===================================================================
		// This function returns the check box used for selecting the adapter
		//for monitoring
		//===================================================================
		/**
		 * This function returns the check box used for selecting the adapter
		 * @return SansurferCheckBox
		 */
		public SansurferCheckBox getSelectAdapterCheckBox() {
			return selectAdapterCheckBox;
		}

		/**click handler for selecting adapter
		 * 
		 */
		
		ClickHandler checkboxClickHandler= new ClickHandler() {
			
			@Override
			public void onClick(ClickEvent event) {
				
				isSelected=getSelectAdapterCheckBox().getValue();
			}
		};
		
		//=========================================================================
		// This function returns the time stamp of the current poll
		//=========================================================================
		/**
		 * This function returns the time stamp of the current poll
		 * @return timestamp
		 */
		public String getTimeStampCurrentPoll() {
			return timeStampCurrentPoll;
		}
		
		//==========================================================================
		// This function sets the time stamp of the current poll
		//==========================================================================
		/**This function sets the time stamp of the current poll
		 * 
		 * @param timeStampCurrentPoll
		 */
		public void setTimeStampCurrentPoll(String timeStampCurrentPoll) {
			this.timeStampCurrentPoll = timeStampCurrentPoll;
		}
		
		//==========================================================================
		//This function initializes this adapter for temperature monitoring
		//==========================================================================
		/**This function initializes this adapter for temperature monitoring
		 * @param timeStamp
		 */
		public void init(String timeStamp)
		{
			// A zero placeholder is stored under the first time stamp so the first draw has a
			// value for it. The first reply, if it arrives under the same time stamp, replaces it.
			TemperatureModel model= new TemperatureModel();
			model.setTimeStamp(timeStamp);
			model.setValue(0);
			addPointToPlot(timeStamp, model);
			setTimeStampCurrentPoll(timeStamp);
			issueRequest();
		}
		
		/**
		 * Async callback for RPC
		 */
		AsyncCallback<EnvResponse> callbackEnvironmentInfo = new AsyncCallback<EnvResponse>() {

			@Override
			public void onSuccess(EnvResponse result) {

				TemperatureModel dataPoint= new TemperatureModel();
				dataPoint.setTimeStamp(timeStampCurrentPoll);
				// The threshold is copied into each point when the reply arrives, so a point keeps
				// the threshold that applied at that moment even if the setting changes later.
				dataPoint.setThreshold(settings.getThreshold());
				// Both a non-zero status and a missing status fall back to the last known value,
				// so the line keeps going through a failed read instead of showing a gap.
				if(result!=null && result.status !=null)	{
				if(result.status.iStatus ==0) {
					dataPoint.setValue(result.iTemp);
				}
				else {
					//no temperature obtained. Plot last known data point
					dataPoint.setValue(getLastDataPoint());
					MainEntryPoint.getService().warn("callbackEnvironmentInfo failed. status="+result.status.iStatus, CallBackUtil.callBackTrace);
					}
				}
				else {
					//no temperature obtained. Plot last known data point
					dataPoint.setValue(getLastDataPoint());
					MainEntryPoint.getService().warn("callbackEnvironmentInfo failed status=null", CallBackUtil.callBackTrace);
				}
				if(isFirstRequest()){
					// Removing the Integer key 0 from a map keyed by time stamp strings does
					// nothing, so the zero placeholder added by init stays in the map. That
					// placeholder is harmless only because a real reply in the same poll
					// overwrites the same time stamp key.
					pointsToPlot.remove(0);
					setFirstRequest(false);
				}
				addPointToPlot(timeStampCurrentPoll,dataPoint);
				hasExceededThreshold(dataPoint, adapter);
			}

			@Override
			public void onFailure(Throwable caught) {

				// The map is keyed by time stamp, so removing the Integer key 0 does nothing here.
				// The number of points kept is actually limited by drawChart, which plots only the
				// last MAX_POINTS_TO_PLOT time stamps.
				if(pointsToPlot.size()==MAX_POINTS_TO_PLOT)
				{
					//remove the first graph point
					pointsToPlot.remove(0);
				}

				TemperatureModel dataPoint= new TemperatureModel();
				dataPoint.setTimeStamp(timeStampCurrentPoll);
				dataPoint.setThreshold(settings.getThreshold());
				dataPoint.setValue(getLastDataPoint());
				addPointToPlot(timeStampCurrentPoll,dataPoint);
				hasExceededThreshold(dataPoint, adapter);
				MainEntryPoint.getService().warn("callbackEnvironmentInfo failed !", CallBackUtil.callBackTrace);
			}
		};

		public void issueRequest() {
			//If FCA adapter
			if(host.hasFCA() && adapter.isFCAAdapter()){
				MainEntryPoint.getService().getFCAAdapterEnvInfo(host.getM_connectionClientIP(), adapter.getM_ideviceInstanceForAccess(),adapter.getAdapterId(),0,callbackEnvironmentInfo);
			}
			if(host.hasFC() && adapter.isFibreAdapter()) {
				MainEntryPoint.getService().getAdapterEnvInfo(host.getHostName(), request, callbackEnvironmentInfo);
			}
		}
	}
	
	//===================================================================
	// Nested Class to store settings
	//===================================================================
	public class Settings {
		
		private boolean isThresholdSelected;
		private int threshold =	80;
		private	boolean isNotificationSelected;
		private boolean isEventLogSelected;
		private	boolean isEmailSelected;
		private boolean isLogToFileSelected;
		private boolean isExtensionTxt=true;	//default
		private AreaChart upperThreshold = new AreaChart();		//Threshold as a separate line in graph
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
		
		//======================================================
		// Ctor
		//======================================================
		/**
		 * Ctor
		 */
		public Settings() {	
		
			upperThreshold .setFillAlpha(0.0f);
			upperThreshold.setColour("#000000");
			upperThreshold.setWidth(1);
			upperThreshold.setText("Threshold");
		}
		
		//=====================================================
		//This function returns the graph to plot for threshold line
		//=====================================================
		/**This function returns the graph to plot for threshold line
		 * @return AreaChart
		 */
		public AreaChart getUpperThresholdGraph()
		{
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
			return isNotificationSelected;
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
	
	Settings settings=new Settings();
	boolean isHostLevel=false;
	List<String> timeStampsPoll=new ArrayList<String>();	//time stamp of each poll request
	int colourIndex=0;
	List<String> lineColours = new ArrayList<String>();
	List<String> duplicateUpdateAdapters = new ArrayList<String>();
	HorizontalPanel errorPanel= new HorizontalPanel();
	boolean isInit=false;
	
	//==========================================================================
	// This function initiates the lines colour for different adapters graph
	//==========================================================================
	/**This function initiates the lines colour for different adapters graph
	 */
	private void initColours()
	{
		lineColours.add("#2A03F1");			//Blue
		lineColours.add("#0B3B17");			//Green
		lineColours.add("#FF8000");			//Orange
		lineColours.add("#3B0B2E");			//Purple
		lineColours.add("#000000"); 		//Black
		lineColours.add("#3B170B");			//Brown
		lineColours.add("#FFFF00");			//Yellow
		lineColours.add("#0BB5F3"); 		//Sky blue
	}
	
	//=================================================================
	// Ctor
	//=================================================================
	/** Ctor
	 * @param adapter
	 */
	public TemperatureMonitoringPanel(Adapter adapter) {
		
		this.adapter=adapter;
		this.host=adapter.getHost();
		initColours();
		adapters.add(new AdapterSettings(adapter));
		// The serial number is recorded so that later protocol updates do not add this adapter a
		// second time.
		duplicateUpdateAdapters.add(adapter.getSerialNumber());	
		host.registerProtoDisconnectListeners(this);
		init(false);
	}
	
	public TemperatureMonitoringPanel(Host host,List<Adapter> supportedAdapters) {
	
		this.host =host;
		isHostLevel=true;
		initColours();
		Iterator<Adapter> itr = supportedAdapters.iterator();
		while(itr.hasNext()) {
			Adapter sAdapter=itr.next();
			adapters.add(new AdapterSettings(sAdapter));
			duplicateUpdateAdapters.add(sAdapter.getSerialNumber());
		}
		host.registerProtoDisconnectListeners(this);
		host.registerAdapterProtoUpdate(this);
		if(adapters.isEmpty()) {
			showEmptyAdaptersPanel();
		}
		else	{
			init(true);
		}
		
	}
	
	//=================================================================
	// This function initiates
	//=================================================================
	/**This function initiates the user interface of this temperature monitoring
	 * panel.It lays out all the widgets
	 * @param isHostLevel:is this a host level panel or adapter level
	 */
	public void init(boolean isHostLevel) {
		
		windowManager.registerWindowListener(this);
		connectionManager.addConnectionListener(this);
		
		setSize("100%", "100%");
		addHeader(isHostLevel);
		HorizontalPanel graphHeaderPanel= new HorizontalPanel();
		graphHeaderPanel.setSize("98%", "10%");
		header.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());
		graphHeaderPanel.add(header);
		ScrollPanel mainSP=new ScrollPanel();
		mainSP.setWidth("100%");
		VerticalPanel mainVP=new VerticalPanel();
		mainVP.setWidth("100%");
		graphHP.setWidth("95%");
		VerticalPanel graphPanel = new VerticalPanel();
		graphPanel.setWidth("100%");
		SANsurferStaticLabel label=new SANsurferStaticLabel();
		label.setText("(C)");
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
		
		startButton.addClickHandler(new ClickHandler() {

			@Override
			public void onClick(ClickEvent event) {
				startButtonClickHandler();
			}
			
		});
		
		stopButton.setEnabled(false);
		stopButton.addClickHandler(new ClickHandler() {

			@Override
			public void onClick(ClickEvent event) {
				stopButtonClickHandler();
			}
			
		});
		
		settingsButton.addClickHandler(new ClickHandler() {

			@Override
			public void onClick(ClickEvent event) {
				settingsButtonClickHandler();
			}
			
		});	
		isInit=true;
	}
	
	//======================================================================
	// This function adds the header over the tab panel
	//======================================================================
	/**This function adds the header over the tab panel
	 * @param isHostLevel:whether this is a host level panel or adapter level
	 */
	public void addHeader(boolean isHostLevel)
	{
		if (! isHostLevel ) {
			m_HeaderPanel = TabHeader.getAdapterTabHeader(host, adapter);
		}else
		{
			m_HeaderPanel = TabHeader.getHostTabHeader(host);
		}
		add(m_HeaderPanel);
		setCellHeight(m_HeaderPanel,"10%");
		setCellHorizontalAlignment(m_HeaderPanel,HasHorizontalAlignment.ALIGN_CENTER);
		setCellVerticalAlignment(m_HeaderPanel,HasVerticalAlignment.ALIGN_MIDDLE);
	}
	
	//===================================================================
	// This function handles the start button
	//===================================================================
	/**This function handles the start button
	 */
	private void startButtonClickHandler() {
		
		startButton.setEnabled(false);
		stopButton.setEnabled(true);
		settingsButton.setEnabled(false);
		// Calling run() directly starts the first poll at once instead of after a delay. Settings
		// stays disabled while polling, so the selection and threshold cannot change mid-run.
		tempSensingPollTimer.run();
	}
	
	//====================================================================
	// This function handles the stop button
	//====================================================================
	/**This function handles the stop button
	 */
	private void stopButtonClickHandler() {
		
		stopButton.setEnabled(false);
		// When logging to a file, onStop runs only from the save callback, on success or failure.
		// Start stays disabled until the file request finishes.
		if(settings.isLogToFileSelected())	{
			logToFile();
		}
		else	{
			onStop();
		}
	}
	
	//====================================================================
	// This function makes the necessary changes after stopping
	//====================================================================
	/**This function makes the necessary changes after stopping
	 */
	private void onStop()
	{
		startButton.setEnabled(true);
		settingsButton.setEnabled(true);
		tempSensingPollTimer.cancel();
		drawChartTimer.cancel();
		
	}
	
	//===========================================================================
	// This function handles the event of saving graph data to a log file
	//===========================================================================
	/**This function handles the event of saving graph data to a log file
	 */
	public void logToFile()
	{
		TemperatureStatsFileModel request = new TemperatureStatsFileModel();
		request.setHostName(host.getHostName());
		request.setExtension(".csv");
		Iterator<AdapterSettings> itr= adapters.iterator();
		while(itr.hasNext())
		{
			AdapterSettings adapterSettings=itr.next();
			if(adapterSettings.isSelected())	{
				// Adapter names and point maps are added in the same order, so index i in one list
				// belongs to index i in the other.
				request.getAdapterNames().add(adapterSettings.getAdapter().getHardwareType()+":"+adapterSettings.getAdapter().getSerialNumber());
				request.getDataPointList().add(adapterSettings.getPointsToPlot());
			}
		}
		request.setTimeStampList(timeStampsPoll);
		MainEntryPoint.getService().saveTemperatureStats(MainEntryPoint.baseDir, request, callbackSaveFile);
	}
	//======================================================================
	//Async callback for RPC to save statistics log file
	//======================================================================
	/**Async callback for RPC to save statistics log file
	 */
	AsyncCallback<String> callbackSaveFile= new AsyncCallback<String>() {

		@Override
		public void onSuccess(String fileName) {
			if(fileName != null) {
				MainEntryPoint.getService().warn("Downloading file= "+ fileName, CallBackUtil.callBackTrace);
				QFileDownloader downloader = new QFileDownloader();
				downloader.addRequestParameter("file", fileName);
				downloader.addRequestParameter("folder",MainEntryPoint.baseDir + "statistics");
				downloader.download();
			}
			onStop();
		}

		@Override
		public void onFailure(Throwable caught) {
			onStop();
		}
	};
	
	//========================================================================
	// This function handles the event of settings button
	//========================================================================
	/**This function handles the event of settings button
	 */
	private void settingsButtonClickHandler ()
	{
		TemperatureGraphSettings settings = new TemperatureGraphSettings();
		settings.setGlassEnabled(true);
		settings.center();
	}
	
	
	//===========================================================================
	// This function builds the graph panel
	//===========================================================================
	/**This function builds the graph panel
	 * @return Chart object
	 */
	private Chart buildGraphPanel() {
		
		int widthInPX =780;							//default width in pixel
		int heightInPx = 380;						//default height in pixel
	
	    chart = new Chart("ext-gwt/chart/open-flash-chart.swf");
		chart.setSize(widthInPX, heightInPx);
		// Clearing the history before init makes the rebuilt chart start with exactly one time
		// stamp. That is the one every adapter has just been given a placeholder for.
		timeStampsPoll.clear();
		
		String timeStamp=hourFormat.format(new Date());
		Iterator<AdapterSettings> itr=adapters.iterator();
		while(itr.hasNext()) {
			itr.next().init(timeStamp);
		}
		timeStampsPoll.add(timeStamp);
		drawChart();
		return chart;
	}
	
	//=======================================================================
	// This function draws the temperature graph
	//=======================================================================
	/**This function draws the temperature graph
	 */
	private void drawChart() {
		
		ChartModel cm = new ChartModel();
			 cm.setBackgroundColour("#F0F8FF");
		AreaChart upperThreshold = new AreaChart();
		upperThreshold.setWidth(1);
		upperThreshold.setFillAlpha(0.0f);
		upperThreshold.setText("Threshold");
		upperThreshold.setColour("#FF0000");
		XAxis xa = new XAxis(); 
		List<String> xLabels = new ArrayList<String>();
		List<String> points;
		// Only the newest MAX_POINTS_TO_PLOT time stamps are drawn. For example, with 25 polls the
		// chart shows entries 5 to 24. timeStampsPoll itself keeps growing, and the full list is
		// what logToFile sends.
		if(timeStampsPoll.size()>MAX_POINTS_TO_PLOT)	{
			points=timeStampsPoll.subList(timeStampsPoll.size()-MAX_POINTS_TO_PLOT, timeStampsPoll.size());
		}
		else	{
			points = timeStampsPoll;
		}
		for(int i=0;i<points.size();i++)	{
			// Every odd label is blanked to keep the axis readable; with 20 points, 10 labels are
			// shown. With exactly two points both labels are kept, so the second poll is not shown
			// as an empty label.
			if(i%2!=0 && points.size()!=2){
				xLabels.add("");
			}	else	{
				xLabels.add(points.get(i));
			}
			// The threshold series gets one value per plotted time stamp so that it spans the same
			// x range as the adapter lines.
			upperThreshold.addValues(settings.getThreshold());	
		}
		Iterator<AdapterSettings> itr= adapters.iterator();
		while(itr.hasNext())	{
			AdapterSettings adapterSettings=itr.next();
			if(adapterSettings.isSelected())	{
				adapterSettings.plotLine(points);
				AreaChart areaChart= adapterSettings.getLineGraph();
				cm.addChartConfig(areaChart);	
			}
		}
		if(settings.isThresholdSelected())
		cm.addChartConfig(upperThreshold);
		YAxis ya = new YAxis();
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
		if(chart!= null)
			chart.setChartModel(cm);
	}
	
	//================================================================
	// Nested class for settings dialog box
	//================================================================
	public class TemperatureGraphSettings extends DialogBox {
		
		SansurferCheckBox isThresholdSelected  = new SansurferCheckBox("Show threshold");
		SANsurferStaticLabel thresholdLabel = new SANsurferStaticLabel("Threshold (C)");
		TextBox thresholdInput =new TextBox();
		SANsurferValueLabel thresholdRangeLabel = new SANsurferValueLabel("(1-100)");
		SansurferCheckBox isNotificationSelected = new SansurferCheckBox("Alert when temperature exceeds threshold (Event log)");
		SANsurferStaticLabel eventLogLabel = new SANsurferStaticLabel("Event log");
		SansurferCheckBox logToFileCheckBox  = new SansurferCheckBox("Log to file");
		SANsurferStaticLabel extenstionLabel = new SANsurferStaticLabel("Save file as (.csv)");
		SANsurferButton saveButton = new SANsurferButton("Save");
		SANsurferButton cancelButton = new SANsurferButton("Cancel");
		
		//===================================================================
		// Ctor
		//===================================================================
		/** Ctor
		 */
		public TemperatureGraphSettings()
		{
			setSize("400px", "300px");
			setText("Settings: Temperature monitoring");
			VerticalPanel mainVP=new VerticalPanel();
			mainVP.setSize("400px", "300px");
			SANsurferStaticLabel selectAdapterHeader=new SANsurferStaticLabel("Select Adapters");
			selectAdapterHeader.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());
			if(isHostLevel)	{
				mainVP.setSize("400px", "400px");
				VerticalPanel vp1 =new VerticalPanel();
				vp1.setWidth("100%");
				for(int i=0;i<adapters.size();i++){
					HorizontalPanel hp= new HorizontalPanel();
					hp.setWidth("100%");
					AdapterSettings setting=adapters.get(i);
					setting.getSelectAdapterCheckBox().setText(setting.getAdapter().getHardwareType()+":"+setting.getAdapter().getSerialNumber());
					hp.add(setting.getSelectAdapterCheckBox());
					vp1.add(hp);
				}
				mainVP.add(selectAdapterHeader);
				mainVP.add(vp1);
			}
			SANsurferStaticLabel thresholdHeader=new SANsurferStaticLabel("Threshold settings");
			thresholdHeader.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());
			
			HorizontalPanel hp1 = new HorizontalPanel();
			hp1.setWidth("100%");
			hp1.add(isThresholdSelected);
			
			HorizontalPanel hp2 = new HorizontalPanel();
			hp2.setWidth("100%");
			hp2.add(thresholdLabel);
			hp2.add(thresholdInput);
			hp2.add(thresholdRangeLabel);
			
			HorizontalPanel hp3= new HorizontalPanel();
			hp3.setWidth("100%");
			hp3.add(isNotificationSelected);
			
			SANsurferStaticLabel logtoFileHeader=new SANsurferStaticLabel("Log to file settings");
			logtoFileHeader.setStyleName(MainEntryPoint.instance().getTableViewBrowserHeadersStyle());
			
			HorizontalPanel logToFileHP=new HorizontalPanel();
			logToFileHP.add(logToFileCheckBox);
			
			HorizontalPanel hp7= new HorizontalPanel();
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
			
			isThresholdSelected.setValue(settings.isThresholdSelected());
			thresholdInput.setText(String.valueOf(settings.getThreshold()));
			isNotificationSelected.setValue(settings.isNotificationSelected());
			logToFileCheckBox.setValue(settings.isLogToFileSelected());
			
			saveButton.addClickHandler(new ClickHandler() {

				@Override
				public void onClick(ClickEvent event) {
					if(saveButtonClickHandler())	{
						hide();
					}
				}
			});
			
			cancelButton.addClickHandler(new ClickHandler() {

				@Override
				public void onClick(ClickEvent event) {
					hide();
				}
			});
						
			isThresholdSelected.addClickHandler(new ClickHandler() {

				@Override
				public void onClick(ClickEvent event) {

					showThresholdSettings(isThresholdSelected.getValue());
					
				}
			});
			
			isNotificationSelected.addClickHandler(new ClickHandler() {

				@Override
				public void onClick(ClickEvent event) {
					showAlertSettings(isNotificationSelected.getValue());
				}
			});
			
			showThresholdSettings(settings.isThresholdSelected());
			show();

		}
		
		
		//==================================================================
		// This function shows/ hides the threshold settings fields
		//==================================================================
		/**This function shows/ hides the threshold settings fields
		 * @param show
		 */
		public void showThresholdSettings(boolean show) {
			thresholdInput.setEnabled(show);
			isNotificationSelected.setEnabled(show);
			showAlertSettings(show&&isNotificationSelected.getValue());
		}
		
		
		//===========================================================
		// This function shows/hides the alert setting fields
		//===========================================================
		/**This function shows/hides the alert setting fields
		 * @param show
		 */
		public void showAlertSettings(boolean show) {
		}
		
		//=================================================================
		// This function handles the save button of the settings dialog box
		//=================================================================
		public boolean saveButtonClickHandler() {
				
			if(isHostLevel)	{
				boolean bSelected=false;
				for(int i=0;i<adapters.size();i++)	{
					AdapterSettings setting = adapters.get(i);
					// The check reads the flag directly. That flag is updated on every click of an
					// adapter checkbox, so it reflects any changes made in this dialog before Save
					// is pressed.
					if(setting.isSelected){
						bSelected=true;
						break;
					}
				}
				if(!bSelected)	{
					Window.alert("At least one adapter must be selected");
					return false;
				}
			}
			settings.setThresholdSelected(isThresholdSelected.getValue());
			// The typed threshold is parsed only while the threshold checkbox is ticked. Otherwise
			// the previous threshold value is kept.
			if(isThresholdSelected.getValue())	{
				try {
					int temp= Integer.parseInt(thresholdInput.getText());
					// The accepted range is 0 to 100, one wider than the 1 to 100 range shown to
					// the user. This matches the fixed 0 to 100 range of the y axis.
					if(temp<0 || temp>100)	{
						Window.alert("Threshold must be in the range (1-100)");
						return false;
					}else	{
						settings.setThreshold(temp);
					}
				}
				catch(NumberFormatException e) {
					Window.alert("Invalid value.Threshold must be in the range (1-100)");
					return false;
				}
			}
			settings.setNotificationSelected(isNotificationSelected.getValue());
			settings.setLogToFileSelected(logToFileCheckBox.getValue());
			return true;
		}
	}
	//======================================================================
	// Timer to do the temperature sensing polling
	//======================================================================
	Timer tempSensingPollTimer =new Timer() {

		@Override
		public void run() {
			// Time stamps are HH:mm:ss with no date, so two polls a day apart produce the
			// same key. The later point then replaces the earlier one in each adapter's map.
			String timeStamp=hourFormat.format(new Date());
			Iterator<AdapterSettings> itr= adapters.iterator();
			// The time stamp is added to the shared list before any request is sent. The chart
			// reads points by position in this list, so every adapter's reply must be stored under
			// this same string.
			timeStampsPoll.add(timeStamp);
			while(itr.hasNext()) {
				AdapterSettings adapterSettings=itr.next();
				if(adapterSettings.isSelected()){
					adapterSettings.setTimeStampCurrentPoll(timeStamp);
					adapterSettings.issueRequest();
					}
			}
			// The 10 second delay gives the asynchronous replies time to arrive before the chart
			// is redrawn. Replies that come later still land in the map under their own time
			// stamp, so they appear on the next draw.
			drawChartTimer.schedule(10000);
		}
		
	};
	//========================================================================
	// This timer draws a graph for every poll.It is scheduled 10 seconds after the poll scheduling
	//========================================================================
	Timer drawChartTimer = new Timer() {

		@Override
		public void run() {
			drawChart();
			// Polling is driven by this pair of one-shot timers rather than a repeating timer:
			// each poll schedules a redraw 10 seconds later, and the redraw starts the next poll,
			// so cancelling both timers stops the cycle.
			tempSensingPollTimer.run();				// issue the next poll
		}
		
	};
	
	//======================================================================
	// This function checks whether the threshold has been exceeded
	//======================================================================
	/**This function checks whether the threshold has been exceeded
	 * @param dataPoint
	 */
	public void hasExceededThreshold(TemperatureModel dataPoint)
	{
		hasExceededThreshold(dataPoint, adapter);
	}

	private void hasExceededThreshold(TemperatureModel dataPoint, Adapter adapter)
	{
		if(settings.isNotificationSelected() && dataPoint.isAboveThreshold())
		{
			String alertText ="The temperature of adapter: "+adapter.getHardwareType() +" serial number: " +adapter.getSerialNumber()+" has exceeded the configured threshold. Temperature= "+dataPoint.getValue()+" (C) "+" Threshold= "+dataPoint.getThreshold()+" (C)";
			// The alert uses the adapter passed in, which is the adapter the data point was read
			// from.
			Event_HBALogManager.instance().addEntry(host.getHostName(), adapter.getUniqueID(), "FC", alertText, 1, 1, (long)0);
		}
	}
	
	//========================================================================
	// This function provides a list of adapters on host that support temperature sensing
	//========================================================================
	public static List<Adapter> isTemperatureSensingSupported(Host host)
	{
		List<Adapter> supportedAdapters= new ArrayList<Adapter>();
		List<String> duplicateAdapters = new ArrayList<String>();
		Adapter[] adapters=host.getAdapterList();
		if (host.hasFC() ) {
			for(int i=0;i<adapters.length;i++)
			{
				Adapter adapter= adapters[i];
				// An adapter is listed once per serial number, so several ports of the same card
				// show up as one line. Virtual adapters are left out. For Fibre adapters, the VPD
				// data must be present before environment support is checked.
				if(adapter!=null && adapter.isFibreAdapter() && !((FibreAdapter)adapter).isVirtualAdapter() && !duplicateAdapters.contains(adapter.getSerialNumber())){
					if(((FibreAdapter) adapter).getVPDData()!= null && AdapterSubSystemIDUtils.isEnvironmentInfoSupported(adapter))	{
						supportedAdapters.add(adapter);
						duplicateAdapters.add(adapter.getSerialNumber());
					}
				}
			}
		}
		if(host.hasFCA()){
			for(int i=0;i<adapters.length;i++){
				Adapter adapter= adapters[i];
				// FCA adapters are accepted with no environment support check. They are still
				// filtered by serial number against the Fibre adapters already chosen.
				if(adapter!=null && adapter.isFCAAdapter() && !duplicateAdapters.contains(adapter.getSerialNumber())){
					supportedAdapters.add(adapter);
					duplicateAdapters.add(adapter.getSerialNumber());
				}
			}
		}
		return supportedAdapters;
	}
	
	//=========================================================================
	// This function returns the next colour to be plotted for the lines
	//=========================================================================
	/**This function returns the next colour to be plotted for the lines
	 * @return next colour
	 */
	public String getNextLineColour()
	{
		// The modulo keeps the index inside the eight colours set up in initColours. A ninth
		// adapter reuses the first colour.
		return lineColours.get(colourIndex++%8);
	}
	
	//=========================================================================
	// This function saves the graph data to a log file
	//=========================================================================
	/**This function saves the graph data to a log file
	 */
	public void saveAndClear()
	{
		logToFile();
	}
	
	/**This function changes status on Protocol disconnect
	 * 
	 */
	@Override
	public void onProtocolDisconnect(Host mhost, int proto) {
		if(mhost.getHostName().equalsIgnoreCase(host.getHostName()))
			{
			    // Only protocol value 5 stops monitoring, and it disables all three buttons with
			    // no way to enable them again from this panel.
			    if(proto==5)
			    	{
			    	tempSensingPollTimer.cancel();
			    	drawChartTimer.cancel();
			    	startButton.setEnabled(false);
			    	stopButton.setEnabled(false);
			    	settingsButton.setEnabled(false);
			    	}
			}
	}
	
	/**Adds newly reported FC adapters that support temperature monitoring and rebuilds the graph
	 * @param adaptersUpdate updated adapter array
	 */
	@Override
	public void updateProtocol(Adapter[] adaptersUpdate) 
	{
		List<Adapter> supportedAdapters= new ArrayList<Adapter>();
		for(int i=0;i<adaptersUpdate.length;i++)
		{
			Adapter adapter= adaptersUpdate[i];
			// New adapters are filtered by serial number against every adapter already shown, so
			// an update that reports the same adapters again adds nothing.
			if(adapter!=null && adapter.isFibreAdapter() 
				&& !((FibreAdapter)adapter).isVirtualAdapter() && !duplicateUpdateAdapters.contains(adapter.getSerialNumber())){				
					if(AdapterSubSystemIDUtils.isEnvironmentInfoSupported(adapter))	{
						supportedAdapters.add(adapter);
						duplicateUpdateAdapters.add(adapter.getSerialNumber());
				}
			}
		}
		Iterator<Adapter> itr= supportedAdapters.iterator();
		while(itr.hasNext()) {
			adapters.add(new AdapterSettings(itr.next()));
		}
		if(!supportedAdapters.isEmpty())	{
			// A host panel that started with no adapters only showed the error panel and never ran
			// init. The first update that brings adapters replaces that panel with the full
			// layout.
			if(!isInit){
				remove(errorPanel);
				init(true);
			}
			else	{
				// Index 1 is the chart panel; index 0 is the "(C)" label that init adds first. The
				// chart is rebuilt, which gives every adapter a fresh first time stamp and clears
				// the shared time stamp history.
				graphHP.remove(1);
				graphHP.add(buildGraphPanel());
			}
		}
	}
	//=================================================================
	// This function shows the error message if no adapters support temperature monitoring
	//=================================================================
	/**This function shows the error message if no adapters support temperature monitoring
	 */
	public void showEmptyAdaptersPanel()
	{
		SANsurferValueLabel message= new SANsurferValueLabel("The connected host does not have any FC/FCoE adapters that support temperature monitoring");
		errorPanel.setWidth("100%");
		errorPanel.add(message);
		add(errorPanel);
	}
	
	
	/* (non-Javadoc)
	 * @see com.rennemex.qms.hba.gwt.client.ClientWindowListener#onWindowResize()
	 */
	@Override
	public void onWindowResize() {
		
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.rennemex.qms.hba.gwt.client.ClientWindowListener#onWindowClose()
	 */
	@Override
	public void onWindowClose() {
		tempSensingPollTimer.cancel();
		drawChartTimer.cancel();
	}
	
	/* (non-Javadoc)
	 * @see com.rennemex.qms.hba.gwt.client.ConnectionListener#hostConnected(com.rennemex.qms.hba.gwt.client.Host)
	 */
	@Override
	public void hostConnected(Host host) {
		
	}
	
	/* (non-Javadoc)
	 * @see com.rennemex.qms.hba.gwt.client.ConnectionListener#hostDisconnected(com.rennemex.qms.hba.gwt.client.Host)
	 */
	@Override
	public void hostDisconnected(Host mhost) {

		if(mhost.getHostName().equalsIgnoreCase(host.getHostName()))
		{
			tempSensingPollTimer.cancel();
			drawChartTimer.cancel();
		}
	}
}
