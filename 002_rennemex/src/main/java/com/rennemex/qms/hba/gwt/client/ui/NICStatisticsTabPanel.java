/*
 * Shows a table of 33 ethernet adapter counters fetched from the host over RPC, in one of three
 * modes: absolute, per-second rate, or difference from a baseline. A repeating timer, started and
 * stopped by buttons, calls issueStatsRequest. Its callback writes the raw counters into the
 * model's current map through updateStatsMap, then rebuilds the table with updateStatsTable. The
 * inner model keeps snapshot copies of that map: the previous poll for rate mode, and a frozen
 * copy for baseline mode. It computes each displayed value from the current map and the snapshot.
 * In rate mode a side panel can chart the history of one chosen statistic, and counters equal to
 * the invalid marker get no table row.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HTMLTable;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.google.gwt.widgetideas.client.SpinnerListener;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.ConnectionListener;
import com.rennemex.qms.hba.gwt.client.ConnectionManager;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SkinConstants;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PReturnNICStats;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.STATEntryNICPort;
import com.rennemex.qms.hba.gwt.client.rpc.ethernet.StatisticsRequest;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Registers as a connection listener so that polling stops when the host behind this panel
 * disconnects.
 */
public class NICStatisticsTabPanel extends VerticalPanel implements ConnectionListener 
{
/*inner class timer for Polling*/
	
	private class StatsTimer extends Timer 
	{		
		public void run() 
		{
			issueStatsRequest();
		}
		
	}
	
	/**
	 * Row count for updateStatsTable, which looks statistics up by the keys 1 through this value.
	 */
	private  int nicParamsTotal = 33; // total number of ethernet statistics
	
	/**
	 * Poll interval in milliseconds. This value divided by 1000 becomes the seconds divisor the
	 * model uses for rates.
	 */
	private static final int DEFAULT_DELAY = 5000;
	
	private Host m_Host = null;
	private Adapter m_Adapter = null;
		
	/**
	 * Table with name, value and graph-image columns. Row 0 holds the headers and data rows start
	 * at 1.
	 */
	final QSortableTableV2 m_StatsTable = new QSortableTableV2();
	
	/**
	 * Groups the start, stop and total time labels that the rate and baseline modes fill in.
	 */
	VerticalPanel vp1 = new VerticalPanel();	
		HorizontalPanel hp11 = new HorizontalPanel();
			SANsurferStaticLabel startTimeLabel = new SANsurferStaticLabel("Start Time:");
			SANsurferValueLabel startTime = new SANsurferValueLabel();
		HorizontalPanel hp12 = new HorizontalPanel();
			SANsurferStaticLabel stopTimeLabel = new SANsurferStaticLabel("Stop Time:");
			SANsurferValueLabel stopTime = new SANsurferValueLabel();
		HorizontalPanel hp13 = new HorizontalPanel();
			SANsurferStaticLabel totalTimeLabel = new SANsurferStaticLabel("Total Time:");
			SANsurferValueLabel totalTime = new SANsurferValueLabel();
	
	VerticalPanel vp2 = new VerticalPanel();
		HorizontalPanel hp21 = new HorizontalPanel();
			/**
			 * Mode selector. Its index is passed straight to the model as statsType: 0 absolute, 1
			 * rate, 2 baseline.
			 */
			ListBox list = new ListBox();							
			SANsurferButton m_ClearBaseLineButton = new SANsurferButton("Clear Baseline");
	
	HorizontalPanel m_ButtonPanel = new HorizontalPanel();
		SANsurferButton m_StartButton = new SANsurferButton("Start");
		SANsurferButton m_StopButton = new SANsurferButton("Stop");
		SANsurferButton m_SetRateButton = new SANsurferButton("Set Rate");
		
		
	/**
	 * Set when an RPC is sent and cleared in both callback branches, so at most one request is
	 * outstanding at a time.
	 */
	boolean m_RequestPending = false;
	/**
	 * Rate window shown in the labels. Start is the send time of the latest request and stop is
	 * start plus m_Delay.
	 */
	Date m_RateStartDate = null;
	Date m_RateStopDate = null;
	/**
	 * The baseline start stays fixed until the baseline is cleared, while the stop date is
	 * recomputed at each request.
	 */
	Date m_BaseStartDate = null;
	Date m_BaseStopDate = null;
	
	StatsTimer m_Timer = new StatsTimer();
	
	int m_Delay = DEFAULT_DELAY;
	
	/**
	 * Poll interval in seconds as chosen in the Set Rate dialog. After a valid change, m_Delay
	 * holds 1000 times this value.
	 */
	int rate = 5;
	
	NICStatisticModel statsModel = null;	
	int actualRowCounter = 1;  //next free table row; statistics reported as INVALID get no row
	
	/**
	 * decorateStatsTable runs once after the first reply and again on every mode change. Timer
	 * refreshes alone never restyle rows.
	 */
	boolean firstRequest = true;
	
	private ConnectionManager m_Connection = ConnectionManager.instance();
	
	QAreaChart qAreaChart = null;
	
	/**
	 * Key of the statistic shown in the graph panel, or -1 while none has been chosen.
	 */
	int currentStatOnGraph = -1;
	
	/**
	 * Places the scrolling table and the graph panel side by side.
	 */
	HorizontalPanel scrollAndGraphPanel = new HorizontalPanel();
	//graph area
	GraphPanel graphPanel = null; 
	//we will need this to push the image
	Image dummyStatsImage = new Image("com.rennemex.qms.hba.gwt.Main/dummyStats.PNG");

	
	/**
	 * The model map is built before init, because init ends by sending the first request, and its
	 * callback writes into that map.
	 */
	public NICStatisticsTabPanel(EthernetAdapter adapter) {
		m_Adapter = adapter;
		m_Host = adapter.getHost();
		statsModel = new NICStatisticModel();
		// A time of 0 means no interval is known yet, and any rate computed against it comes out
		// as 0.
		statsModel.setStatsMap(0, generateMap());
		m_Connection.addConnectionListener(this);
		// A single chart series, sized to fit inside the graph panel.
		qAreaChart = new QAreaChart(1, "450px", "220px", false);
		
		init();
	}
	
	public void init() {
		
		setSize("100%", "98%");
		VerticalPanel mainPanel = new VerticalPanel();	
			mainPanel.setSize("100%", "98%");
			
		ScrollPanel sp = new ScrollPanel();
		getElement().getStyle().setProperty("position", "relative");
		
			list.addItem("Absolute");
			list.addItem("Rate (per second)");
			list.addItem("Baseline");
			list.addChangeHandler(listChangeHandler);
			list.setSelectedIndex(0);

			hp21.add(list);
			hp21.add(m_ClearBaseLineButton);
			// Stays disabled here. The mode handler enables it only for the baseline index, 2.
			m_ClearBaseLineButton.setEnabled(false);

			hp21.setCellWidth(list, "15%");
			hp21.setCellWidth(m_ClearBaseLineButton, "15%");
					
			
			hp11.add(startTimeLabel);
			hp11.add(startTime);
			
			hp12.add(stopTimeLabel);
			hp12.add(stopTime);
			
			hp13.add(totalTimeLabel);
			hp13.add(totalTime);
						
			vp1.add(hp11);
			vp1.add(hp12);
			vp1.add(hp13);

			hp21.add(vp1);
			hp21.setSpacing(8);				
			mainPanel.add(hp21);

			m_StatsTable.setStyleName("sortableTable");
			m_StatsTable.setBorderWidth(1);
			m_StatsTable.setCellPadding(4);
			m_StatsTable.setCellSpacing(1);               

			m_StatsTable.addColumnHeader("Name", 0);
			m_StatsTable.addColumnHeader("Value", 1);
			// Column 2 holds graph images, so sorting on it is blocked.
			m_StatsTable.blockSort(2); //graph column won't do anything.
			
			ScrollPanel scrollPanel = new ScrollPanel();
			scrollPanel.add(m_StatsTable);
			scrollPanel.setHeight("250px");		
			graphPanel = new GraphPanel(this);
			// Stays hidden until a statistic is picked for graphing or a rate-mode refresh shows
			// it.
			graphPanel.setVisible(false);
			scrollAndGraphPanel.add(scrollPanel);
			scrollAndGraphPanel.add(graphPanel); 
			scrollAndGraphPanel.setSpacing(8);
			mainPanel.add(scrollAndGraphPanel);
			
			m_ButtonPanel.add(m_StartButton);
			m_ButtonPanel.add(m_StopButton);			
			m_ButtonPanel.add(m_SetRateButton);
			m_StartButton.addClickHandler(startButtonHandler);
			m_StopButton.addClickHandler(stopButtonHandler);
			m_SetRateButton.addClickHandler(setRateButtonHandler);
			m_ClearBaseLineButton.addClickHandler(this.clearBaselineButtonHandler);
			
			
		
			
			m_StartButton.setEnabled(true);
			// Repeated polling begins only on Start. Until then, only the single request sent at
			// the end of init has gone out.
			m_StopButton.setEnabled(false);
			
			m_ButtonPanel.setCellHorizontalAlignment(m_StartButton, HorizontalPanel.ALIGN_CENTER);
			m_ButtonPanel.setCellHorizontalAlignment(m_StopButton, HorizontalPanel.ALIGN_CENTER);
			m_ButtonPanel.setCellHorizontalAlignment(m_SetRateButton, HorizontalPanel.ALIGN_CENTER);
			
			m_ButtonPanel.setCellVerticalAlignment(m_StartButton, VerticalPanel.ALIGN_MIDDLE);
			m_ButtonPanel.setCellVerticalAlignment(m_StopButton, VerticalPanel.ALIGN_MIDDLE);
			m_ButtonPanel.setCellVerticalAlignment(m_SetRateButton, VerticalPanel.ALIGN_MIDDLE);
			
			m_ButtonPanel.setWidth("100%");	
			m_ButtonPanel.setSpacing(8);
			
			mainPanel.add(m_ButtonPanel);			
			mainPanel.setCellHorizontalAlignment(m_ButtonPanel, HorizontalPanel.ALIGN_CENTER);
			mainPanel.setCellVerticalAlignment(m_ButtonPanel, HorizontalPanel.ALIGN_MIDDLE);
			
			mainPanel.setSpacing(8);	
		
			
			
			/*
			 * Add main panel to scrollable panel
			 */
			sp.add(mainPanel); 			
			/*
			 * Add scrollable panel to Vertical panel
			 */
			add(sp);
			
			/*
			 * Issue Initial Stats Request
			 */
			issueStatsRequest();

	}
	
	/**
	 * Sends one statistics request unless one is already pending, and updates the time labels for
	 * the current mode. The reply, not this method, updates the model and the table.
	 */
	public void issueStatsRequest() {
				
		AsyncCallback<PReturnNICStats> callback = new AsyncCallback<PReturnNICStats>() {
      // A failed call only clears the pending flag. The table keeps its last values and the next
      // tick tries again.
      public void onFailure(Throwable caught) { 
      	
      	m_RequestPending = false; 
      }


			public void onSuccess(PReturnNICStats result) {

				m_RequestPending = false;
				
				if(result != null)
				{
					// Status 0 is success. Any other status, or a null result, drops the baseline
					// snapshot, so the next successful reply in baseline mode takes a fresh one.
					if(result.value.status.iStatus == 0)
					{
						// The map must hold the new counters before the table reads them, so this
						// order is required.
						updateStatsMap(result.value.NICStats);
						updateStatsTable();
					}
					else
					{
						// on failure, clear the baseline and refresh the table
						m_BaseStartDate = null;
						statsModel.clearBaseLine();
						updateStatsTable();
					}
				}
				else
				{
					// on failure, clear the baseline and refresh the table
					m_BaseStartDate = null;
					statsModel.clearBaseLine();
					updateStatsTable();
				}
				// Styling needs the rows that the first updateStatsTable call created, so it runs
				// afterwards.
				if(firstRequest ) {
					decorateStatsTable();
					firstRequest = false;
					
				}
			}
		};
		

		// While a reply is outstanding the whole send is skipped, including the label updates
		// below.
		if (!m_RequestPending)
		{
			
			StatisticsRequest request = new StatisticsRequest();
			request.iTypeStatsRequested = 1;
			request.acGuid = ((EthernetAdapter) m_Adapter).getPortParameters().acIFName;
			request.iAdapterNumber = m_Adapter.getAdapterNumber();
			request.iReserved = ((EthernetAdapter) m_Adapter).getFlashSequenceNumber();
			
			MainEntryPoint.getService().GetStatData(m_Host.getHostName(), request, callback);						
			
			m_RequestPending = true;
			// Rate labels describe the coming interval. With m_Delay 5000 and a send at 10:00:00,
			// stop shows 10:00:05 and total shows "5 seconds".
			if(list.getSelectedIndex()==1){ //Rate (per second)
				m_RateStartDate = new Date();
				m_RateStopDate = (Date) m_RateStartDate.clone();
				long iTime = m_RateStopDate.getTime();
				iTime += m_Delay; //points to the the stop date
				m_RateStopDate.setTime(iTime);
				
				startTime.setText(m_RateStartDate.toString());
				stopTime.setText(m_RateStopDate.toString());
				
				// Uses integer division. The dialog only allows 5000 to 30000 ms, so the result is
				// 5 to 30.
				totalTime.setText((m_Delay/1000) + " seconds");
			}else if(list.getSelectedIndex()==2){ //Baseline
				// The start is taken at the first request after entering baseline mode or after a
				// clear, and kept from then on.
				if(m_BaseStartDate==null){
					m_BaseStartDate = new Date();
				}					
				m_BaseStopDate = new Date();				
				long iTime = m_BaseStopDate.getTime();
				iTime += m_Delay; //points to the the stop date
				m_BaseStopDate.setTime(iTime);
				
				startTime.setText(m_BaseStartDate.toString());
				stopTime.setText(m_BaseStopDate.toString());
				
				//Compute the difference of time in seconds
				long iStop = m_BaseStopDate.getTime();
				long iStart = m_BaseStartDate.getTime();
				// Total is stop minus the fixed start, so it grows with each poll. With a 5000 ms
				// delay, a start at 0 s and a third request at 10 s give a stop of 15 s and a
				// total of 15 seconds.
				long iSeconds = (iStop - iStart) / 1000;						
				totalTime.setText(iSeconds + " seconds");		
				
			}
		}
	}
	
	/**
	 * Snapshots are taken before the raw values are overwritten. In rate mode, rateMap becomes a
	 * fresh copy of the previous poll's values each time, so differences cover one interval. In
	 * baseline mode, baseMap is copied only while it is null and is then frozen.
	 */
	public void updateStatsMap(STATEntryNICPort nicStats) {		
		
		if(statsModel.statsType == 1) //Rate
		{
			statsModel.rateMap = copyMap(statsModel.statsMap);
		}
		else if(statsModel.statsType == 2) //Baseline
		{
			if(statsModel.baseMap == null)
			{
				statsModel.baseMap = copyMap(statsModel.statsMap);
			}
		}
		
		// The same statistic objects are updated in place, so the copies above are the only record
		// of earlier values. Every key written below comes from generateMap. A missing key would
		// make get(...).setRawValue throw.
		Map<Integer, NICStatistics> statsMap = statsModel.getStatsMap();
		
		// Transmit Statistics
		// Transmit unicast frames
		statsMap.get(NICStatistics.TX_FRAMES_UCAST).setRawValue(nicStats.txs.txFramesUcast);
				
		// Transmit unicast multicast frames
		statsMap.get(NICStatistics.TX_FRAMES_MCAST).setRawValue(nicStats.txs.txFramesMcast);													

		// Transmit broadcast frames
		statsMap.get(NICStatistics.TX_FRAMES_BCAST).setRawValue(nicStats.txs.txFramesBcast);													
		
		// Transmit bytes unicast
		statsMap.get(NICStatistics.TX_BYTES_UCAST).setRawValue(nicStats.txs.txBytesUcast);
						
		// Transmit bytes multicast
		statsMap.get(NICStatistics.TX_BYTES_MCAST).setRawValue(nicStats.txs.txBytesMcast);

		// Transmit bytes broadcast
		statsMap.get(NICStatistics.TX_BYTES_BCAST).setRawValue(nicStats.txs.txBytesBcast);
		
		// Transmit ok
		statsMap.get(NICStatistics.TX_OK).setRawValue(nicStats.txs.txOk);
		
		// Transmit avg buffer filled
		statsMap.get(NICStatistics.TX_AVG_BF).setRawValue(nicStats.txs.AvgTxBF);
		
		// Transmit called
		statsMap.get(NICStatistics.TX_CALLED).setRawValue(nicStats.txs.txCalled);
		
		// Transmit bytes
		statsMap.get(NICStatistics.TX_BYTES).setRawValue(nicStats.txs.txBytes);											
		
		// Transmit DMA Mapping error
		statsMap.get(NICStatistics.TX_DMAMAP_ERROR).setRawValue(nicStats.txs.txDmaMapError);
		
		// Transmit on
		statsMap.get(NICStatistics.TX_ON).setRawValue(nicStats.txs.xmitOn);
				
		// Transmit off
		statsMap.get(NICStatistics.TX_OFF).setRawValue(nicStats.txs.xmitOff);
				
		// Receive statistics
		// Receive unicast frames
		statsMap.get(NICStatistics.RX_FRAMES_UCAST).setRawValue(nicStats.rxs.rxFramesUcast);
								
		// Receive unicast multicast frames
		statsMap.get(NICStatistics.RX_FRAMES_MCAST).setRawValue(nicStats.rxs.rxFramesMcast);																	

		// Receive broadcast frames
		statsMap.get(NICStatistics.RX_FRAMES_BCAST).setRawValue(nicStats.rxs.rxFramesBcast);																	
		
		// Receive bytes unicast
		statsMap.get(NICStatistics.RX_BYTES_UCAST).setRawValue(nicStats.rxs.rxBytesUcast);
						
		// Receive bytes multicast
		statsMap.get(NICStatistics.RX_BYTES_MCAST).setRawValue(nicStats.rxs.rxBytesMcast);
						
		// Receive bytes broadcast
		statsMap.get(NICStatistics.RX_BYTES_BCAST).setRawValue(nicStats.rxs.rxBytesBcast);
								
		// Receive ok
		statsMap.get(NICStatistics.RX_OK).setRawValue(nicStats.rxs.rxOk);
		
		// Receive avg buffer filled
		statsMap.get(NICStatistics.RX_AVG_BF).setRawValue(nicStats.rxs.AvgRxBF);
		
		// Receive null buffer
		statsMap.get(NICStatistics.RX_NULL_BF).setRawValue(nicStats.rxs.nullRxBuf);
		
		// Receive bytes
		statsMap.get(NICStatistics.RX_BYTES).setRawValue(nicStats.rxs.rxBytes);
												
		// Receive DMA mapping error	
		statsMap.get(NICStatistics.RX_DMAMAP_ERROR).setRawValue(nicStats.rxs.rxDmaMapError);
		
		// Receive error count
		statsMap.get(NICStatistics.RX_ERROR_COUNT).setRawValue(nicStats.rxs.rxErrorCnt);
						
		// Receive error resource
		statsMap.get(NICStatistics.RX_ERROR_RESOURCE).setRawValue(nicStats.rxs.rxErrorResource);
		
		// Receive LRO bytes
		statsMap.get(NICStatistics.RX_LRO_BYTES).setRawValue(nicStats.rxs.rxLroBytes);
						
		// Receive LRO frames
		statsMap.get(NICStatistics.RX_LRO_FRAMES).setRawValue(nicStats.rxs.rxLroFrames);
							
		// Receive average LRO buffer filled
		statsMap.get(NICStatistics.RX_AVG_LRO_BF).setRawValue(nicStats.rxs.AvgLroBF);
		
		//LSO Tx Ok
		statsMap.get(NICStatistics.CNT_LSO_TX_OK).setRawValue(nicStats.ctrs.lsoTxOk);
		
		//LRO Sessions
		statsMap.get(NICStatistics.CNT_LRO_SESSIONS).setRawValue(nicStats.ctrs.lroSessions);
		
		//SKB Alloc Failures
		statsMap.get(NICStatistics.CNT_SKB_ALLOC_FAILURE).setRawValue(nicStats.ctrs.skbAllocFailure);
		
		//CSummed
		statsMap.get(NICStatistics.CNT_CSUMMED).setRawValue(nicStats.ctrs.csummed);
		// Records the interval in whole seconds as the rate divisor: m_Delay 5000 gives 5. It is
		// read at reply time, so a rate change applies from the next reply.
		statsModel.setStatsMap(m_Delay/1000, statsMap);
	
	}
	
	/**
	 * Creates one NICStatistics per counter, keyed by its constant and bound to this panel. The
	 * names given here are what column 0 of the table shows.
	 */
	public Map<Integer, NICStatistics> generateMap() {
		Map<Integer, NICStatistics> statsMap = new HashMap<Integer, NICStatistics>();
		
		NICStatistics stat1 = new NICStatistics("Transmit Unicast Frames", NICStatistics.TX_FRAMES_UCAST, this);

		NICStatistics stat2 = new NICStatistics("Transmit Multicast Frames", NICStatistics.TX_FRAMES_MCAST, this);
		
		NICStatistics stat3 = new NICStatistics("Transmit Broadcast Frames", NICStatistics.TX_FRAMES_BCAST, this);

		NICStatistics stat4 = new NICStatistics("Transmit Unicast Bytes", NICStatistics.TX_BYTES_UCAST, this);
	
		NICStatistics stat5 = new NICStatistics("Transmit Multicast Bytes", NICStatistics.TX_BYTES_MCAST, this);
		
		NICStatistics stat6 = new NICStatistics("Transmit Broadcast Bytes", NICStatistics.TX_BYTES_BCAST, this);
	
		NICStatistics stat7 = new NICStatistics("Transmit Ok", NICStatistics.TX_OK, this);
		
		NICStatistics stat8 = new NICStatistics("Transmit Avg Buffer", NICStatistics.TX_AVG_BF, this);

		NICStatistics stat9 = new NICStatistics("Transmit Called", NICStatistics.TX_CALLED, this);
				
		NICStatistics stat10= new NICStatistics("Transmit Bytes", NICStatistics.TX_BYTES, this);

		NICStatistics stat11= new NICStatistics("Transmit DMA map error", NICStatistics.TX_DMAMAP_ERROR, this);

		NICStatistics stat12= new NICStatistics("Transmit On", NICStatistics.TX_ON, this);

		NICStatistics stat13= new NICStatistics("Transmit Off", NICStatistics.TX_OFF, this);

		NICStatistics stat14= new NICStatistics("Receive Unicast Frames", NICStatistics.RX_FRAMES_UCAST, this);

		NICStatistics stat15= new NICStatistics("Receive Multicast Frames", NICStatistics.RX_FRAMES_MCAST, this);

		NICStatistics stat16= new NICStatistics("Receive Broadcast Frames", NICStatistics.RX_FRAMES_BCAST, this);

		NICStatistics stat17= new NICStatistics("Receive Unicast Bytes", NICStatistics.RX_BYTES_UCAST, this);

		NICStatistics stat18= new NICStatistics("Receive Multicast Bytes", NICStatistics.RX_BYTES_MCAST, this);

		NICStatistics stat19= new NICStatistics("Receive Broadcast Bytes", NICStatistics.RX_BYTES_BCAST, this);

		NICStatistics stat20= new NICStatistics("Receive Ok", NICStatistics.RX_OK, this);
		
		NICStatistics stat21= new NICStatistics("Receive Avg Buffer", NICStatistics.RX_AVG_BF, this);

		NICStatistics stat22= new NICStatistics("Receive Null Buffer", NICStatistics.RX_NULL_BF, this);

		NICStatistics stat23= new NICStatistics("Receive Bytes", NICStatistics.RX_BYTES, this);

		NICStatistics stat24= new NICStatistics("Receive DMA Map Error", NICStatistics.RX_DMAMAP_ERROR, this);
	
		NICStatistics stat25= new NICStatistics("Receive Error Count", NICStatistics.RX_ERROR_COUNT, this);

		NICStatistics stat26= new NICStatistics("Receive Error Resource", NICStatistics.RX_ERROR_RESOURCE, this);

		NICStatistics stat27= new NICStatistics("Receive LRO Bytes", NICStatistics.RX_LRO_BYTES, this);
			
		NICStatistics stat28= new NICStatistics("Receive LRO Frames", NICStatistics.RX_LRO_FRAMES, this);
			
		NICStatistics stat29= new NICStatistics("Receive Avg LRO Buffer", NICStatistics.RX_AVG_LRO_BF, this);
					
		NICStatistics stat30= new NICStatistics("LSO Tx Ok", NICStatistics.CNT_LSO_TX_OK, this);
				
		NICStatistics stat31= new NICStatistics("LRO Sessions", NICStatistics.CNT_LRO_SESSIONS, this);
						
		NICStatistics stat32= new NICStatistics("SKB Alloc Failure", NICStatistics.CNT_SKB_ALLOC_FAILURE, this);										
							
		NICStatistics stat33= new NICStatistics("CSummed", NICStatistics.CNT_CSUMMED, this);
								
		// These keys match the ones updateStatsMap writes. If two constants were equal, the later
		// put would replace the earlier entry and the table would have fewer rows.
		statsMap.put(NICStatistics.TX_FRAMES_UCAST, stat1);
		statsMap.put(NICStatistics.TX_FRAMES_MCAST, stat2);
		statsMap.put(NICStatistics.TX_FRAMES_BCAST, stat3);
		statsMap.put(NICStatistics.TX_BYTES_UCAST, stat4);
		statsMap.put(NICStatistics.TX_BYTES_MCAST, stat5);
		statsMap.put(NICStatistics.TX_BYTES_BCAST, stat6);
		statsMap.put(NICStatistics.TX_OK, stat7);
		statsMap.put(NICStatistics.TX_AVG_BF, stat8);
		statsMap.put(NICStatistics.TX_CALLED, stat9);
		statsMap.put(NICStatistics.TX_BYTES, stat10);
		statsMap.put(NICStatistics.TX_DMAMAP_ERROR, stat11);
		statsMap.put(NICStatistics.TX_ON, stat12);
		statsMap.put(NICStatistics.TX_OFF, stat13);
		statsMap.put(NICStatistics.RX_FRAMES_UCAST, stat14);
		statsMap.put(NICStatistics.RX_FRAMES_MCAST, stat15);
		statsMap.put(NICStatistics.RX_FRAMES_BCAST, stat16);
		statsMap.put(NICStatistics.RX_BYTES_UCAST, stat17);
		statsMap.put(NICStatistics.RX_BYTES_MCAST, stat18);
		statsMap.put(NICStatistics.RX_BYTES_BCAST, stat19);
		statsMap.put(NICStatistics.RX_OK, stat20);
		statsMap.put(NICStatistics.RX_AVG_BF, stat21);
		statsMap.put(NICStatistics.RX_NULL_BF, stat22);
		statsMap.put(NICStatistics.RX_BYTES, stat23);
		statsMap.put(NICStatistics.RX_DMAMAP_ERROR, stat24);
		statsMap.put(NICStatistics.RX_ERROR_COUNT, stat25);
		statsMap.put(NICStatistics.RX_ERROR_RESOURCE, stat26);
		statsMap.put(NICStatistics.RX_LRO_BYTES, stat27);
		statsMap.put(NICStatistics.RX_LRO_FRAMES, stat28);
		statsMap.put(NICStatistics.RX_AVG_LRO_BF, stat29);
		statsMap.put(NICStatistics.CNT_LSO_TX_OK, stat30);
		statsMap.put(NICStatistics.CNT_LRO_SESSIONS, stat31);
		statsMap.put(NICStatistics.CNT_SKB_ALLOC_FAILURE, stat32);
		statsMap.put(NICStatistics.CNT_CSUMMED, stat33);
			
		return statsMap;
	}
	
	private ClickHandler startButtonHandler = new ClickHandler() 
	{
		public void onClick(ClickEvent event) 
		{
			// scheduleRepeating waits one full m_Delay before the first tick. Until then, values
			// come from the request sent at init or on the last tick.
			m_Timer.scheduleRepeating(m_Delay);
			
			m_StartButton.setEnabled(false);
			m_StopButton.setEnabled(true);
		}
	};
	
	
	
	private ClickHandler stopButtonHandler = new ClickHandler() 
	{
		public void onClick(ClickEvent event) 
		{
			// Cancelling does not abort a request already in flight. Its reply still updates the
			// table.
			m_Timer.cancel();
			
			m_StartButton.setEnabled(true);
			m_StopButton.setEnabled(false);
		}
	};
	
	
	private ClickHandler setRateButtonHandler = new ClickHandler(){
		public void onClick(ClickEvent event) {
			displayPollSettings();
		}		
	};
	
	private ClickHandler clearBaselineButtonHandler = new ClickHandler() 
	{
		public void onClick(ClickEvent event) 
		{
			// Clearing the start date makes the next baseline-mode request pick a new start time.
			// The null baseMap makes the next reply take a new snapshot, and until then baseline
			// values show 0.
			m_BaseStartDate = null;
			statsModel.clearBaseLine();			
			updateStatsTable();
		}
	};
	
	/**
	 * Opens a modal dialog whose spinner starts at the current rate. Only a whole number from 5 to
	 * 30 is applied.
	 */
	private void displayPollSettings()
	{		
		final DialogBox theDialog = new DialogBox(false);
		final Label warningLabel = new Label("Value out of Range");
		warningLabel.setStyleName("sansurfer-Label-Red");
		warningLabel.setVisible(false);
		theDialog.setText("Set Rate ( 5-30 )");	
		
		VerticalPanel thePanel = new VerticalPanel();
		
		final QValueSpinner valSpinner = new QValueSpinner(rate);
		
		//ok button event handling. Tests the current value and closes modal dialog box.
		SANsurferButton okButton = new SANsurferButton("Ok");
		okButton.addClickHandler(new ClickHandler() {
     public void onClick(ClickEvent event) {
     		
      // A parse failure leaves tempRate at 0, which also fails the range check below, so the
      // warning shows and the dialog stays open.
      int tempRate = 0;
      try{
      		tempRate = Integer.parseInt(valSpinner.getTextBox().getText());
        }catch(Exception e){
        		warningLabel.setVisible(true);
        }
      
      // For example, 12 is applied as a 12000 ms repeating schedule that replaces the previous
      // one. An entry of 4 or 31 only shows the warning.
      if(tempRate > 30 || tempRate < 5){
        warningLabel.setVisible(true);
      }else{
        	rate = tempRate;
        	
        	m_Timer.scheduleRepeating(1000*rate);
        	
        	// Updating m_Delay makes later requests show the new interval in the labels and makes
        	// the model divide rates by the new number of seconds.
        	m_Delay = 1000*rate;
        	theDialog.hide();
      }
      
        	
      }                                    
    });
		
		//listener to restore label
		valSpinner.getSpinner().addSpinnerListener(new SpinnerListener(){
			// Any spin hides the warning, so the warning only reflects the most recent Ok attempt.
			public void onSpinning(long value) {
						warningLabel.setVisible(false);
			}
		});

		
	     SANsurferButton cancelButton = new SANsurferButton("Cancel");
	     cancelButton.addClickHandler(new ClickHandler() {
         public void onClick(ClickEvent event) {
         		theDialog.hide();
          }
        });

	     HorizontalPanel buttonPanel = new HorizontalPanel();
	     buttonPanel.add(okButton);
	     buttonPanel.add(cancelButton);
	     buttonPanel.setStyleName("demo-DialogBox-footer");
	     buttonPanel.setSpacing(4);

	      thePanel.add(warningLabel);
	      thePanel.add(valSpinner);
	      thePanel.add(buttonPanel);
	      
	      thePanel.setCellHorizontalAlignment(buttonPanel, thePanel.ALIGN_CENTER);

	      theDialog.setWidget(thePanel);
	      
	      theDialog.setGlassEnabled(true);

	      theDialog.center();		
	}
		
	/**
	 * Switching modes clears the time labels and passes the new type to the model. It then redraws
	 * and restyles the table at once from the values already held, without sending a new request.
	 */
	private ChangeHandler listChangeHandler = new ChangeHandler() {
		public void onChange(ChangeEvent event) {

			int iIndex = list.getSelectedIndex();
			startTime.setText(" ");
			stopTime.setText(" ");
			totalTime.setText(" ");
			statsModel.setType(iIndex);
			// Absolute mode hides the time labels and the graph, since updateStatsTable only draws
			// graphs in rate mode.
			if(iIndex == 0){
				m_ClearBaseLineButton.setEnabled(false);
				startTime.setVisible(false);
				stopTime.setVisible(false);
				totalTime.setVisible(false);
				clearGraph();
			}else if(iIndex==1){
				m_ClearBaseLineButton.setEnabled(false);
				startTime.setVisible(true);
				stopTime.setVisible(true);
				totalTime.setVisible(true);
				// Both labels show the switch time until the next request writes the real window.
				startTime.setText(new Date().toString());
				stopTime.setText(new Date().toString());
			}else if(iIndex==2){
				// When a baseline is already held, the start label stays blank until the next
				// request writes m_BaseStartDate into it.
				if(!statsModel.isBaseLineActive())
					startTime.setText(new Date().toString());//If baseline is not set the start time changes when user changes type to baseline				
				m_ClearBaseLineButton.setEnabled(true);
				startTime.setVisible(true);
				stopTime.setVisible(true);
				totalTime.setVisible(true);
				clearGraph();
			}
			// If rate mode has never been used, rateMap is still null, so rates show 0 until a
			// reply arrives in rate mode.
			updateStatsTable();
			decorateStatsTable();
		}
	};
	
	/*Holds the current statistics together with the rate and baseline snapshots
	 * and computes the value shown for the selected statistics type*/
	private class NICStatisticModel {
		/**
		 * Display mode, matching the list index: 0 absolute, 1 rate, 2 baseline.
		 */
		int statsType = 0;
		/**
		 * Seconds between polls, used as the rate divisor. It is set together with each new map.
		 */
		int iTime = 0;
		public Map<Integer, NICStatistics> statsMap = null;
		
		public Map<Integer, NICStatistics> getStatsMap() {
			return statsMap;
		}

		/**
		 * Copy of the values from the poll before the latest one, taken in rate mode. Its entries
		 * also carry the value and history that back the graph images.
		 */
		public Map<Integer, NICStatistics> rateMap = null;
		/**
		 * Copy taken at the first baseline-mode reply after a clear, holding the values already
		 * present at that moment. A null value means no baseline exists.
		 */
		public Map<Integer, NICStatistics> baseMap = null;

		public NICStatisticModel() {
			statsMap = new HashMap<Integer, NICStatistics>();
		}
		
		public void setStatsMap(int time, Map<Integer, NICStatistics> map) {
			this.iTime = time;
			this.statsMap = map;
		}
				
		public String getStatName(Integer stat) {
			NICStatistics statistic = statsMap.get(stat);
			if (statistic != null)
				return statistic.getName();
			else
				return "";
		}
		/**
		 * Only a statistic present in rateMap gets its own image. Otherwise a placeholder is
		 * returned, and clicking it picks that statistic for the graph.
		 */
		public ComparableImage getImage(Integer stat) {			
			if (rateMap != null) {
				NICStatistics statistic = rateMap.get(stat);
				if (statistic != null)
					return statistic.getImage();
				else
					return new DummyImageWrapper(stat);
			} else {
				return new DummyImageWrapper(stat);
			}
		}
		/**
		 * Rate is (current − previous) / seconds, using long division. For example, a previous
		 * value of 1000, a current value of 6000 and iTime 5 give 1000. A drop, no change, or
		 * iTime 0 gives 0. An invalid current value is passed through so the caller can skip the
		 * row.
		 */
		private BigDecimal getValueBigIntegerStatsTypeOne(Integer stat, int col) {
			BigDecimal valueBigInteger = BigDecimal.valueOf(0);
			NICStatistics rate = null;
			NICStatistics statistic = statsMap.get(stat);
			
			if(rateMap != null)
				rate = rateMap.get(stat);
			
			if(rate != null && statistic != null)
			{					
				BigDecimal baseValueLong  = NICStatistics.getByteDataBigInteger(rate.getRawValue());
				BigDecimal currentValueLong = NICStatistics.getByteDataBigInteger(statistic.getRawValue());						
				if(currentValueLong.compareTo(NICStatistics.INVALID)==0) {
					
					valueBigInteger = BigDecimal.valueOf(currentValueLong.longValue());										
				} else {												
					
					long newValue = (currentValueLong.subtract(baseValueLong)).longValue();
					if (newValue > 0 && iTime > 0)
						newValue = newValue / iTime;
					else
						newValue = 0;
					valueBigInteger = BigDecimal.valueOf(newValue);
					
					// Only the column-0 call records history, so each refresh adds one point per
					// statistic even though updateStatsTable asks three times. The point goes into
					// statsMap too, because rateMap is replaced by a copy of statsMap at the next
					// poll and the history must carry over.
					if(col == 0)
					{
						rate.setValue(String.valueOf(valueBigInteger));								
						rate.addToHistory(String.valueOf(valueBigInteger));
						statistic.addToHistory(String.valueOf(valueBigInteger));
					}
				}						
			}
			else
			{
				// Without a previous snapshot the rate is 0, unless the counter is invalid, in
				// which case the marker is returned.
				NICStatistics tempStatistic = statsMap.get(stat);
				if(tempStatistic != null)
				{
					BigDecimal currentValueLong = NICStatistics.getByteDataBigInteger(tempStatistic.getRawValue());
					if(currentValueLong.compareTo(NICStatistics.INVALID)==0)
					{
						valueBigInteger = BigDecimal.valueOf(currentValueLong.longValue());						
					}
				}
			}
			return valueBigInteger;
		}
		/**
		 * The baseline value is the current value minus the snapshot. It is 0 when no baseline
		 * exists or when the statistic is missing from either map.
		 */
		private BigDecimal getValueBigIntergerStatsTypeTwo(int stat, int col) {
			BigDecimal valueBigInteger = BigDecimal.valueOf(0);
			if(baseMap != null)
			{
				NICStatistics baseStatistic = baseMap.get(stat);
				NICStatistics tempStatistic = statsMap.get(stat);
				
				BigDecimal currentValueLong = null, baseValueLong = null;
				
				if(baseStatistic != null && tempStatistic != null)
				{
					baseValueLong  = NICStatistics.getByteDataBigInteger(baseStatistic.getRawValue());
					currentValueLong = NICStatistics.getByteDataBigInteger(tempStatistic.getRawValue());
				}
				
				// An invalid current value is returned unchanged so that the row gets skipped.
				if(currentValueLong != null && currentValueLong.compareTo(NICStatistics.INVALID)==0)
				{
					valueBigInteger = BigDecimal.valueOf(currentValueLong.longValue());					
				}
				else
				{			

					long newValue;
					// A snapshot larger than the current value is treated as the counter having
					// wrapped at 2^64. For example, with a base of 2^64 − 10 and a current value
					// of 5, base becomes 10 and the result is 15.
					if(baseValueLong != null && currentValueLong != null && baseValueLong.longValue() > currentValueLong.longValue())
					{
						
						BigDecimal 
							maxBigInteger = new BigDecimal("18446744073709551616");
											
						long base =  (maxBigInteger.subtract(baseValueLong)).longValue();
						
						BigDecimal baseBigInteger = BigDecimal.valueOf(base);
						
						newValue =  (currentValueLong.add(baseBigInteger)).longValue();
					}
					else if (currentValueLong != null)
					{
						// This branch only runs when both values are set, because currentValueLong
						// is assigned only together with baseValueLong.
						newValue = (currentValueLong.subtract(baseValueLong)).longValue();						
					} else {
						newValue = 0;
					}
					valueBigInteger = BigDecimal.valueOf(newValue);
				}
			}
			else
			{
				NICStatistics tempStatistic = statsMap.get(stat);
				if(tempStatistic != null)
				{
					BigDecimal currentValueLong = NICStatistics.getByteDataBigInteger(tempStatistic.getRawValue());
					if(currentValueLong.compareTo(NICStatistics.INVALID)==0)
					{
						valueBigInteger = BigDecimal.valueOf(currentValueLong.longValue());
						
					}
				}
			}
			return valueBigInteger;
		}

		/**
		 * Chooses the calculation by statsType, and treats any type other than 1 or 2 as absolute.
		 * Returns "INVALID" when the value equals the invalid marker, or otherwise its decimal
		 * text, which updateStatsTable parses back into a BigDecimal for column 1.
		 */
		public String getStatValue(Integer stat, int col) {
			NICStatistics statistic = statsMap.get(stat);
			BigDecimal valueBigInteger = BigDecimal.valueOf(0);
			if(statsType == 1) //Rate
			{					
				valueBigInteger = getValueBigIntegerStatsTypeOne(stat, col);											
			}
			else if (statsType == 2) //Baseline
			{					
				valueBigInteger = getValueBigIntergerStatsTypeTwo(stat, col);
			}
			else //Absolute
			{
				// Absolute mode shows the raw counter unchanged. When the counter is invalid, it
				// also sets the statistic's own value text to INVALID.
				NICStatistics tempStatistic = statsMap.get(stat);
				if(tempStatistic != null)
				{
					BigDecimal currentValueLong = NICStatistics.getByteDataBigInteger(tempStatistic.getRawValue());
					 valueBigInteger = currentValueLong;
					if(valueBigInteger.compareTo(NICStatistics.INVALID)==0 && statistic != null)
					{
						statistic.setValue("INVALID");
					}
				}
			}
			
			if(valueBigInteger.compareTo(NICStatistics.INVALID) == 0) {
				return String.valueOf("INVALID");
			} else {
				return String.valueOf(valueBigInteger);
			}
		}

		public void clearBaseLine() {
			this.baseMap = null;						
		}
		
		/**
		 * A baseline exists once a snapshot has been taken, which only happens at a reply received
		 * in baseline mode.
		 */
		public boolean isBaseLineActive() {
			return (baseMap != null)?true:false;
		}
		
		public void setType(int type) {
			statsType = type;
		}	
		
	}
	
	/**
	 * Styles the header row, then styles data rows 1 up to actualRowCounter − 1, so it must run
	 * after updateStatsTable has set that counter. Names align left, values right and images
	 * centered.
	 */
	private void decorateStatsTable() {
		HTMLTable.RowFormatter rowFormatter = m_StatsTable.getRowFormatter();
		
		rowFormatter.setStyleName(0, MainEntryPoint.instance().getTableHeaderStyle());
		int colSize = 3;
		HTMLTable.CellFormatter cellFormatter = m_StatsTable.getCellFormatter();		
		for (int colIndex = 0; colIndex < colSize; colIndex++) {
			cellFormatter.setStyleName(0, colIndex, "headerStyle");
			cellFormatter.setAlignment(0, colIndex,
					HasHorizontalAlignment.ALIGN_CENTER,
					HasVerticalAlignment.ALIGN_MIDDLE);
		}

		for (int rowIndex = 1; rowIndex < actualRowCounter; rowIndex++) {
			// Row styles alternate: row 1 gets tableRow, row 2 gets customRowStyle, and so on.
			if (rowIndex % 2 == 0)
				rowFormatter.setStyleName(rowIndex, "customRowStyle");
			else
				rowFormatter.setStyleName(rowIndex, "tableRow");
			
			for (int colIndex = 0; colIndex < colSize; colIndex++) {
				cellFormatter.setStyleName(rowIndex, colIndex, "customFont");
									
				if (colIndex == 1) {
					cellFormatter.setAlignment(rowIndex, colIndex,
							HasHorizontalAlignment.ALIGN_RIGHT,
							HasVerticalAlignment.ALIGN_MIDDLE);
					
				} else if(colIndex == 0){
					cellFormatter.setAlignment(rowIndex, colIndex,
							HasHorizontalAlignment.ALIGN_LEFT,
							HasVerticalAlignment.ALIGN_MIDDLE);
				} else if(colIndex == 2){
					cellFormatter.setAlignment(rowIndex, colIndex,
							HasHorizontalAlignment.ALIGN_CENTER,
							HasVerticalAlignment.ALIGN_MIDDLE);
				}
			}
		}
	}
	
	/*
	 * The following function populates the table with stats data,
	 * each column is populated from a different stats title, value
	 * and image.
	 * */
	
	private void updateStatsTable()
	{		
		// Rows keep the order of their keys, but only valid statistics take a table row. For
		// example, if key 3 is INVALID, key 4 is written to row 3.
		int numRows = nicParamsTotal; //to poll the stats vector (the stats vector total)
		int numCols = 3; //to poll the stats vector elements for each row of the vector
			
		actualRowCounter = 1;//counts the table rows filled; statistics reported as INVALID are skipped
		
		for (int row = 1; row <= numRows; row++)
		{
			
			for (int col = 0; col < numCols; col++) {
				
				// The same value is asked for once per column, so an invalid statistic is skipped
				// in all three cells.
				String value = statsModel.getStatValue(row, col);					
				
				if (!value.equalsIgnoreCase("INVALID")) {				
					
					if (col == 0) {
						m_StatsTable.setValue(actualRowCounter, col, statsModel.getStatName(row));
					} else if (col == 1) {
						m_StatsTable.setValue(actualRowCounter, col, new BigDecimal(value));
					} else if (col == 2) {											
							if (statsModel.statsType == 1)
							{								
								ComparableImage image = statsModel.getImage(row);
								m_StatsTable.setValue(actualRowCounter, col, (Widget) image);							
							}
							else
							{
								m_StatsTable.setValue(actualRowCounter, col, "");
							}								
							// The row counter advances only after column 2, so all three cells of
							// a statistic land in the same row.
							actualRowCounter++;
					}
				}
			}
		}																			
		
		m_StatsTable.sortAfterPoll();
		//do the rate graph
		if(statsModel.statsType == 1) {			
			if (statsModel.rateMap != null && currentStatOnGraph != -1) {
				NICStatistics statistic = statsModel.rateMap.get(currentStatOnGraph);
				if (statistic != null) {					
					if(graphPanel.isGraphAttached()) {	
						graphPanel.setVisible(true);
						statistic.refreshGraph();
						} else {
							drawGraph(statistic.getHistoryList(), statistic.getName(), statistic.getStatistic());
						}
					}
				}
			else {
				// With no rate snapshot or no chosen statistic, the graph panel shows the
				// placeholder image instead.
				graphPanel.setVisible(true);
				graphPanel.getGraphArea().add(dummyStatsImage);
			}
		}					
	}

	
	public void hostConnected(Host host) 
	{
		
	}
	/**
	 * Host objects are compared by name. Only the host this panel was created for stops the
	 * polling.
	 */
	public void hostDisconnected(Host host) 
	{
		if(host.getHostName().equals(m_Host.getHostName())) 
		{
			if (m_Timer != null) 
			{
				m_Timer.cancel();
			}
		}
		
	}
	
	/**
	 * Deep-copies the map: each entry becomes a new NICStatistics with the same name, key, raw
	 * value and history, so later setRawValue calls on the original leave the copy unchanged.
	 * History entries are cast to NICStatistics.History, so the lists must hold only that type.
	 */
	public  Map<Integer, NICStatistics> copyMap(Map<Integer, NICStatistics> map) {
		Map<Integer, NICStatistics> copyMap = new HashMap<Integer, NICStatistics>();
		Iterator<Integer> keySet = map.keySet().iterator();
		while(keySet.hasNext()) {
			Integer key = keySet.next();
			NICStatistics value = map.get(key);
			NICStatistics stat = new NICStatistics(value.getName(), value.getStatistic(), this);
			stat.setRawValue(value.getRawValue());
			Iterator<AbstractDataElement> iHistory = value.getHistoryList().iterator();
			while (iHistory.hasNext()){
				NICStatistics.History history = (NICStatistics.History)iHistory.next();
				stat.getHistoryList().add(stat.new History(history.getTimeStamp(), history.getValue().longValue()));								
			}
			copyMap.put(key, stat);
		}
		return copyMap;
	}
	
	/**
	 * Makes the given statistic the graphed one and removes the first widget of the graph area,
	 * whether placeholder or older chart. It then adds a new chart and draws the statistic's
	 * history into it.
	 */
	public void drawGraph(List<AbstractDataElement> elements, String yLabel, int statistic) {
		currentStatOnGraph = statistic;
		graphPanel.removeGraph();
		graphPanel.setLabel(yLabel);
		graphPanel.setVisible(true);		
		qAreaChart.addCharts(graphPanel.getGraphArea(), 1);
		refreshGraph(elements, yLabel);
	}
	
	public void refreshGraph(List<AbstractDataElement> elements, String yLabel) {		
			qAreaChart.draw(elements, 1, yLabel);
	}
	
	/**
	 * Side panel with a title label, a close button that hides it through clearGraph, and an area
	 * holding either the placeholder image or a chart.
	 */
	public class GraphPanel extends VerticalPanel {
		private HorizontalPanel labelAndImagePanel = new HorizontalPanel();
		private SANsurferStaticLabel label = new SANsurferStaticLabel();
		private PushButton closeButton = null;
		private HorizontalPanel graphPanel = new HorizontalPanel();
		private NICStatisticsTabPanel parent = null;
		
		public GraphPanel(NICStatisticsTabPanel parent) {
			this.parent = parent; 
			setSize("460px", "250px");
			
			Image hidePanelImage = new Image("com.rennemex.qms.hba.gwt.Main/close_monitor.png");
			
			closeButton = new PushButton(hidePanelImage);
			closeButton.addClickHandler(imageClickHandler);
			
			labelAndImagePanel.setWidth("100%");
			labelAndImagePanel.add(label);
			labelAndImagePanel.add(closeButton);
			labelAndImagePanel.setCellWidth(label, "80%");

			labelAndImagePanel.setCellWidth(closeButton, "20%");
			labelAndImagePanel.setCellHorizontalAlignment(label, labelAndImagePanel.ALIGN_CENTER);
			labelAndImagePanel.setCellHorizontalAlignment(closeButton, labelAndImagePanel.ALIGN_RIGHT);
			
			add(labelAndImagePanel);

			graphPanel.setWidth("100%");
			add(graphPanel);
			setStyleName("sansurfer-GraphPanel-Blue");
		}			
		
		public HorizontalPanel getGraphArea() {
			return graphPanel;
		}
		
		ClickHandler imageClickHandler = new ClickHandler() {
			public void onClick(ClickEvent event) {
				parent.clearGraph();
			}
		};
		
		public void setLabel(String text) {
			label.setText(text);
		}
		
		public void removeGraph() { //clears the label and removes the first widget of the graph area
			label.setText("");
			try {
			graphPanel.remove(0);
			} catch (IndexOutOfBoundsException e) {
				// Removing from an empty area is logged instead of thrown, so the first drawGraph
				// call works while nothing is shown yet.
				MainEntryPoint.getService().warn("Unable to remove component from graph panel.", CallBackUtil.callBackTrace);
			}
		}
		
		/**
		 * A chart counts as attached only when the first widget is not an Image, so the
		 * placeholder reads as no chart.
		 */
		public boolean isGraphAttached() {
			//always check for dummy statistics image
			return (graphPanel.getWidget(0) != null && !(graphPanel.getWidget(0) instanceof Image)) ? true : false;
		}
	}
	

	/**
	 * Only hides the panel. The graph contents and currentStatOnGraph are kept.
	 */
	public void clearGraph() {
		try { 
			graphPanel.setVisible(false);
			} catch (IndexOutOfBoundsException e) {
				MainEntryPoint.getService().warn("Unable to set graph panel visible.", CallBackUtil.callBackTrace);
			}
	}
	
	
	/**
	 * Placeholder image for statistics without rate data. Clicking it picks the statistic for
	 * graphing and shows the placeholder in the graph area. The next rate-mode refresh swaps that
	 * for a chart once rateMap holds the statistic.
	 */
	public class DummyImageWrapper extends ComparableImage {
		int statistic = -1;
			public DummyImageWrapper (int index) {
				super();
				setUrl(SkinConstants.STATS_IMAGE.getUrl());
				this.statistic = index;
				addClickHandler(new ClickHandler() {
					public void onClick(ClickEvent event) {
						currentStatOnGraph = statistic;
						graphPanel.setLabel(statsModel.getStatName(statistic));
						graphPanel.getGraphArea().add(dummyStatsImage);
						graphPanel.setVisible(true);
					}
				});		
			}
	}

}
