/*
 * Shows a non-auto-hiding progress dialog while a loopback or read/write buffer diagnostic runs on
 * one adapter of a host, and drives that test in batches from a repeating timer. Each DiagTimer
 * tick calls actionPerformed, which, when no reply is pending, sends the next batch through the
 * RPC service. That reply's callback then requests the diagnostics parameter, and the second
 * callback checks for errors, accumulates error counters and passes results to the
 * AdapterDiagnosticsPanel. m_ReadyToTest is the shared flag that holds back further batches until
 * the reply chain ends or a skip limit forces a retry. close stops the timer, sends a final
 * request with iStart and iNumberOfTest zeroed, hides the dialog, clears the adapter's running
 * flag and flushes paused alarms.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AlarmHandler;
import com.rennemex.qms.hba.gwt.client.Device;
import com.rennemex.qms.hba.gwt.client.DiagnosticUtil;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.DiagnosticsParameter;
import com.rennemex.qms.hba.gwt.client.rpc.fc.LoopbackTestResult;
import com.rennemex.qms.hba.gwt.client.rpc.fc.LoopbackTestResultList;
import com.rennemex.qms.hba.gwt.client.rpc.fc.ReadWriteBufferTestResult;
import com.rennemex.qms.hba.gwt.client.rpc.fc.ReadWriteBufferTestResultList;
import com.rennemex.qms.hba.gwt.client.ui.test.AutomationTestDriver;

import java.util.HashMap;
import java.util.Map;

/**
 * Building the dialog also starts the test, because jbInit schedules the timer; the dialog stays
 * active until close runs.
 */
public class DiagnosticsInProgressDialog extends DialogBox 
{
	/**
	 * Timer period in milliseconds, and also the divisor that turns a time budget in seconds into
	 * a tick limit, e.g. 60 s * 1000 / 200 = 300 ticks.
	 */
	private static final int DEFAULT_DELAY = 200;
	/**
	 * showText runs once m_FlashRate exceeds this, so on every 11th tick, about every 2.2 seconds
	 * at 200 ms.
	 */
	private static final int FLASH_MULTIPLY = 10;
	/**
	 * Parameter object handed in by the caller; it is changed before every request (iStart,
	 * iNumberOfTest, iSeconds, acHost, acTestPattern) and sent as the request itself.
	 */
	private DiagnosticsParameter m_LocalDiagParameter = null;
	/**
	 * Parameter returned by the service after each batch; the display timers send it to the panel
	 * together with the latest result.
	 */
	private DiagnosticsParameter m_LocalDiagParameter2 = null;
	/**
	 * True when no request is outstanding; actionPerformed clears it before sending and every
	 * callback path sets it back.
	 */
	private boolean m_ReadyToTest = true;
	/**
	 * Toggled by showText so the status label alternates between blank and the pass text.
	 */
	private boolean m_TextShown = true;
	private int m_FlashRate = 0;
	/**
	 * Consecutive ticks skipped while a reply is pending; reset whenever a batch is sent.
	 */
	private int m_SkipCount = 0;
	/**
	 * Set to 1 on every send and raised when the skip limit is hit; since the reset comes before
	 * iSeconds is computed, the product there uses 1.
	 */
	private int m_RetryCount = 1;
	/**
	 * Tick limit derived from iSeconds; exceeding it forces m_ReadyToTest back to true.
	 */
	private int m_MaxSkipCount = 0;

	/**
	 * Selects the loopback path (true) or the read/write buffer path (false) for every request and
	 * callback.
	 */
	private boolean m_LoopbackTest;
	AdapterDiagnosticsPanel m_DiagnosticsPanel = null;
	Host m_Host = null;
	Adapter m_SelectedAdapter = null;
	
	/**
	 * Head of the latest loopback result list; its error counters are overwritten with running
	 * totals.
	 */
	LoopbackTestResult m_LoopbackTestResult;
	/**
	 * Head of the latest read/write buffer result chain, linked through next with one entry per
	 * loop ID.
	 */
	ReadWriteBufferTestResult m_ReadWriteBufferTestResult;

	VerticalPanel m_DialogPanel = new VerticalPanel();
	VerticalPanel m_TextjPanel = new VerticalPanel();
	HorizontalPanel m_ButtonjPanel = new HorizontalPanel();
	SANsurferButton  m_StopjButton = new SANsurferButton();
	SansurferLabel m_TextjLabel = new SansurferLabel(3);
	SansurferLabel m_HexLabel = new SansurferLabel(3);

	/**
	 * Batches sent, not counting repeats after an error; shown in the flashing pass text.
	 */
	int m_iNumberPasses = 0;
	/**
	 * Tests still to run; jbInit sets it from iNumberOfTest and each counted batch subtracts the
	 * test increment, stopping at 0.
	 */
	int m_iNumberPassesLeft = 0;

	int m_iTotalTestsCompleted = 0;

	/**
	 * Running loopback error totals, added to each new result so the panel shows cumulative
	 * counts.
	 */
	int m_iLastCRCError = 0;
	int m_iLastDisparityError = 0;
	int m_iLastFrameLengthError = 0;

	/**
	 * Selects iStart 1 for the first request; later requests use 2 and the final batch uses 0.
	 */
	boolean m_bFirstRequest = true;

	boolean m_IsRandom = false;
	
	/**
	 * When set, a batch that reports errors is repeated instead of closing the dialog.
	 */
	private boolean m_LoopOnError = false;
	/**
	 * Set by the second-step callbacks when loop-on-error sees an error; while set, pass counting
	 * and pattern regeneration are skipped so the same batch is sent again.
	 */
	private boolean bErrorDetected = false;

	/**
	 * Full loopback response; the second-step callback reads its value and status.
	 */
	private LoopbackTestResultList m_lbList;
	/**
	 * Full read/write buffer response, read the same way as m_lbList.
	 */
	private ReadWriteBufferTestResultList m_rwList;

	String m_Title = null;

	/**
	 * Drives actionPerformed every DEFAULT_DELAY ms until close cancels it.
	 */
	private DiagTimer m_Timer = new DiagTimer();
	AutomationTestDriver testDriver = AutomationTestDriver.get();
	
	/**
	 * The two update timers are never scheduled here; their run methods are called directly, so
	 * panel updates happen at once.
	 */
	private UpdateLoopbackTableTimer m_UpdateLoopbackTimer = 
		new UpdateLoopbackTableTimer();
	
	private UpdateRWBufferTableTimer m_UpdateRWBufferTimer = 
		new UpdateRWBufferTableTimer();
	
	/**
	 * Pause clients are registered in jbInit and paused alarms flushed in close, bracketing the
	 * test.
	 */
	AlarmHandler pauseAlarmHandler = new AlarmHandler();

	/**
	 * Stores the arguments and builds the UI, which starts the test. super(false) turns off
	 * auto-hide, so clicking outside does not close the dialog.
	 */
	public DiagnosticsInProgressDialog(
			AdapterDiagnosticsPanel adapterDiagnosticsPanel, String title,
			boolean modal, Host host, Adapter adapter,
			DiagnosticsParameter diagParameter, boolean loopbackTest, boolean isRandom,
			boolean loopOnError) 
	{
		super(false);

		m_Host = host;
		m_SelectedAdapter = adapter;
		m_LocalDiagParameter = diagParameter;
		m_DiagnosticsPanel = adapterDiagnosticsPanel;

		m_LoopbackTest = loopbackTest;
		m_IsRandom = isRandom;
		m_LoopOnError = loopOnError;
		m_Title = title;
		// Any exception from jbInit is printed and swallowed, which can leave the dialog partly
		// built and the timer not started.
		try 
		{
			jbInit();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	/**
	 * Same setup as the other constructor, with an extra leading dialog argument.
	 */
	public DiagnosticsInProgressDialog( DialogBox parent, 
			AdapterDiagnosticsPanel adapterDiagnosticsPanel, String title,
			boolean modal, Host host, Adapter adapter,
			DiagnosticsParameter diagParameter, boolean loopbackTest, boolean isRandom,
			boolean loopOnError) 
	{
		super(false);

		m_Host = host;
		m_SelectedAdapter = adapter;
		m_LocalDiagParameter = diagParameter;
		m_DiagnosticsPanel = adapterDiagnosticsPanel;

		m_LoopbackTest = loopbackTest;
		m_IsRandom = isRandom;
		
		m_LoopOnError = loopOnError;

		try 
		{
			jbInit();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	/**
	 * Requires the adapter to be a FibreAdapter (cast) and the parameter to be non-null. Marks the
	 * adapter as running, builds the layout, sets the pass counter, shows and centres the dialog,
	 * then starts the timer.
	 */
	private void jbInit() 
	{
		((FibreAdapter) m_SelectedAdapter).setDiagRunning(true);

		// Registration of Alarm clients
		pauseAlarmHandler.registerPauseAlarmClients();

		m_StopjButton.setText(HBAConstants.getString("Stop"));

		m_StopjButton.addClickListener(new ClickListener() 
		{
			public void onClick(Widget sender) 
			{
				m_StopjButton_actionPerformed(sender);
			}
		});

		m_ButtonjPanel.setSize("100%", "100%");
		m_ButtonjPanel.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
		m_ButtonjPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
		m_ButtonjPanel.add(m_StopjButton);

		VerticalPanel bitmapPanel = new VerticalPanel();
		bitmapPanel.setWidth("100%");
		bitmapPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
		bitmapPanel.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
		bitmapPanel.setSpacing(4);

		Image Image1 = new Image();
		Image1.setUrl("com.rennemex.qms.hba.gwt.Main/bloading.gif");
		bitmapPanel.add(Image1);

		HorizontalPanel hPanel1 = new HorizontalPanel();
		hPanel1.setWidth("100%");

		SANsurferStaticLabel statusLbl = new SANsurferStaticLabel("         ");
		hPanel1.add(statusLbl);

		m_TextjLabel.setWidth("100%");
		m_TextjLabel.setText(HBAConstants.getString("Diagnostics_In_Progress"));

		hPanel1.add(m_TextjLabel);

		bitmapPanel.add(hPanel1);

		// The pattern row is added only when iReserved is nonzero; showText fills m_HexLabel
		// according to the same field.
		if (m_LocalDiagParameter.iReserved != 0) 
		{
			HorizontalPanel hPanel2 = new HorizontalPanel();
			hPanel2.setWidth("100%");

			SANsurferStaticLabel patternLbl = new SANsurferStaticLabel("Pattern: ");
			hPanel2.add(patternLbl);
			
			m_HexLabel.setWidth("100%");
			m_HexLabel.setText(" ");
			hPanel2.add(m_HexLabel);

			bitmapPanel.add(hPanel2);
		}

		m_DialogPanel.add(bitmapPanel);
		m_DialogPanel.add(new HTML("<hr/>"));

		m_DialogPanel.add(m_ButtonjPanel);
		
		m_DialogPanel.setPixelSize(400, 150);
		
		setWidget(m_DialogPanel);
		// Must be set before the timer starts, because the first tick reads it to size the first
		// batch.
		m_iNumberPassesLeft = m_LocalDiagParameter.iNumberOfTest;
		setText(m_Title);

		setVisible(true);

		center();
		
		// The first request therefore goes out about 200 ms after construction.
		m_Timer.scheduleRepeating(DEFAULT_DELAY);
		// Runs after all widgets exist so the automation map holds live widgets.
		attachIds();
	}
	
	/**
	 * With automation enabled, registers the Stop button and both labels with the test driver
	 * under fixed keys.
	 */
	private void attachIds() {
		if (testDriver.isAutomationEnabled()) {
			Map<String, Widget> widgetmap = new HashMap<String, Widget>();
			widgetmap.put("stopButton", m_StopjButton);
			widgetmap.put("textLabel", m_TextjLabel);
			widgetmap.put("hexLabel", m_HexLabel);
			testDriver.attachIdForFCParams(widgetmap);
		}
		
	}

	/**
	 * Shared callback for warn calls; success is ignored and a failure only prints its stack
	 * trace.
	 */
	final AsyncCallback callBackTrace = new AsyncCallback()
	{
		public void onSuccess(Object result) {
			return;
		}

		public void onFailure(Throwable caught) 
		{
			caught.printStackTrace();
		}
	};

	/**
	 * Fires every DEFAULT_DELAY ms. It calls actionPerformed(), which sends a batch when no
	 * request is outstanding and otherwise counts a skipped tick.
	 */
	private class DiagTimer extends Timer 
	{
		public void run() 
		{
			actionPerformed();
		}
	}

	/**
	 * Sends the latest loopback result, with the parameter returned by the service, to the panel
	 * table.
	 */
	private class UpdateLoopbackTableTimer extends Timer
	{
		public void run() 
		{
			m_DiagnosticsPanel.displayLoopbackTestResult(m_LocalDiagParameter2, 
					m_LoopbackTestResult);
		}
	}

	/**
	 * Read/write buffer counterpart of UpdateLoopbackTableTimer.
	 */
	private class UpdateRWBufferTableTimer extends Timer
	{
		public void run() 
		{
			m_DiagnosticsPanel.displayReadWriteBufferTestResult( 
					m_LocalDiagParameter2, m_ReadWriteBufferTestResult);
		}
	}

	/**
	 * Calls run directly, so the update is synchronous.
	 */
	public void displayLoopbackTestResult()
	{
		m_UpdateLoopbackTimer.run();
	}

	public void displayReadWriteBufferTestResult()
	{
		m_UpdateRWBufferTimer.run();
	}

	public void hostConnected(Host host)
	{
		// Don't care
	}

	/**
	 * Matches hosts by name; a disconnect of any other host is ignored.
	 */
	public void hostDisconnected(Host host)
	{
		if (host.getHostName().equals(m_Host.getHostName()))
		{
			closeNow();
		}
	}

	/**
	 * Any configuration change ends the test through closeNow.
	 */
	public void configurationChanged()
	{
		closeNow();
	}
	
	/**
	 * Runs each tick. It builds the four callbacks of the reply chain, then either sends the next
	 * batch or counts a skipped tick, and finally advances the flash counter.
	 */
	public void actionPerformed() 
	{	
		// Second step of the loopback chain; it relies on m_lbList and m_LoopbackTestResult stored
		// by the first step.
		AsyncCallback callbackGetDiagParameterLoopbackTest = new AsyncCallback()
		{
			public void onSuccess(Object result) 
			{
				DiagnosticsParameter diagParameterLocal = 
					(DiagnosticsParameter)result;

				m_LocalDiagParameter2 = diagParameterLocal;

				if (m_lbList.value != null) 
				{
					if (m_lbList.value.status.iStatus == 0) 
					{
						// Checked before accumulation, so it sees this batch's own counts. Any of
						// the three message strings or any nonzero counter counts as an error;
						// loop-on-error then marks the batch for repeat, otherwise close ends the
						// test.
						if (m_LocalDiagParameter.iStopOnError == 1 || m_LoopOnError)
						{
							String s1 = new String(m_LoopbackTestResult.acLoopbackTestMessage);

							if (s1.trim().indexOf(DiagnosticUtil.ERROR_STR)!= -1 ||
									s1.trim().indexOf(DiagnosticUtil.FAILED_STR)!= -1 ||
									s1.trim().indexOf(DiagnosticUtil.LOOP_DOWN_STR)!= -1 ||
									m_LoopbackTestResult.lCRCError != 0 ||
									m_LoopbackTestResult.lDisparityError != 0 ||
									m_LoopbackTestResult.lFrameLengthError != 0)
							{
								displayLoopbackTestResult();

								if (m_LoopOnError)
									bErrorDetected = true; 
								else
									close(); 
							}
							else
							{
								bErrorDetected = false; 
							}
						}

						// gather the status and errors
						if (m_LoopbackTestResult != null) 
						{
							// Example: earlier total CRC 3 and this batch 2 gives 5 shown, and
							// m_iLastCRCError becomes 5 for the next batch.
							m_LoopbackTestResult.lCRCError        += m_iLastCRCError;
							m_LoopbackTestResult.lDisparityError  += m_iLastDisparityError;
							m_LoopbackTestResult.lFrameLengthError+= m_iLastFrameLengthError;

							m_iLastCRCError        = m_LoopbackTestResult.lCRCError;
							m_iLastDisparityError  = m_LoopbackTestResult.lDisparityError;
							m_iLastFrameLengthError= m_LoopbackTestResult.lFrameLengthError;

							// The panel is updated only while the returned parameter shows a
							// running test (iStart nonzero) or tests still counted.
							if (diagParameterLocal.iStart != 0 || diagParameterLocal.iNumberOfTest > 0) 
							{
								displayLoopbackTestResult();
							}
						} 
						else 
						{
							MainEntryPoint.getService().warn("Loopback Test not supported (from DiagnosticsDialog)", 
									callBackTrace);
						}
					} 
					else 
					{
						MainEntryPoint.getService().warn("Com request to retrieve diagnostics parameter failed (from DiagnosticsDialog); status returned: " 
								+ m_lbList.value.status.iStatus, callBackTrace);
					}
				} 
				else 
				{
					MainEntryPoint.getService().warn(
							"Com request to retrieve diagnostics parameter failed with no data returned (from DiagnosticsDialog). ", 
							callBackTrace);
				}

				m_ReadyToTest = true;
			}

			public void onFailure(Throwable caught) 
			{
				MainEntryPoint.getService().warn(
						"Com request for Loopback test failed (onFailure called (2), from DiagnosticsDialog)!", 
						callBackTrace);

				m_ReadyToTest = true;
			}
		};

		// First step of the loopback chain: it keeps the response and asks for the parameter, so
		// m_ReadyToTest stays false until the second step finishes.
		final AsyncCallback callbackDiagnosticsLoopbackTest = new AsyncCallback()
		{
			public void onSuccess(Object result)
			{
				m_lbList = (LoopbackTestResultList)result;
				m_LoopbackTestResult = m_lbList.value ;
				MainEntryPoint.getService().GetDiagParameterLoopbackTest(callbackGetDiagParameterLoopbackTest);
			}

			public void onFailure(Throwable caught) 
			{
				MainEntryPoint.getService().warn(
						"Com request for Loopback test failed (onFailure called (1), from DiagnosticsDialog)!", 
						callBackTrace);

				m_ReadyToTest = true;
			}
		};

		// Second step of the read/write buffer chain; same structure as the loopback one, with a
		// per-device counter merge.
		final AsyncCallback callbackGetDiagParameterReadWriteBufferTest = new AsyncCallback() 
		{
			public void onSuccess(Object result) 
			{
				DiagnosticsParameter diagParameterLocal = 
					(DiagnosticsParameter)result;

				m_LocalDiagParameter2 = diagParameterLocal;

				if (m_rwList.value != null) 
				{
					if (m_rwList.value.status.iStatus == 0) 
					{
						if (m_LocalDiagParameter.iStopOnError == 1 || m_LoopOnError)
						{
							// Walks the result chain; entries whose message contains
							// UNSUPPORTED_STR are skipped, and the first entry with an error or
							// failed string or any nonzero counter ends the walk as a failure.
							ReadWriteBufferTestResult l_ReadWriteBufferTestResult = m_ReadWriteBufferTestResult;

							boolean bURCfoundIt = false;

							while (l_ReadWriteBufferTestResult != null) 
							{
								String s1 = new String(l_ReadWriteBufferTestResult.acReadWriteBufferTestMessage);

								if (s1.trim().indexOf(DiagnosticUtil.UNSUPPORTED_STR)== -1 &&
										(s1.trim().indexOf(DiagnosticUtil.ERROR_STR)!= -1 ||
												s1.trim().indexOf(DiagnosticUtil.FAILED_STR)!= -1 ||
												l_ReadWriteBufferTestResult.lDataMiscompare != 0 ||
												l_ReadWriteBufferTestResult.lInvalidCRC != 0 ||
												l_ReadWriteBufferTestResult.lLinkFailure != 0 ||
												l_ReadWriteBufferTestResult.lSignalLoss != 0 ||
												l_ReadWriteBufferTestResult.lSyncLoss != 0))
								{
									bURCfoundIt = true;
									break;
								}

								l_ReadWriteBufferTestResult = l_ReadWriteBufferTestResult.next;
							}               

							if (bURCfoundIt) 
							{
								displayReadWriteBufferTestResult();

								if (m_LoopOnError)
									bErrorDetected = true; 
								else
									close(); 
							} 
							else 
							{
								bErrorDetected = false; 
							}
						}

						// For each device, finds its result entry, adds the device's stored totals
						// to it and writes the new totals back, so each device keeps totals across
						// batches.
						Device l_Device = null;
						Device[] ListOfDevices = m_SelectedAdapter.getDeviceList();

						if (ListOfDevices != null) 
						{
							for (int i=0; i<ListOfDevices.length; i++) 
							{
								l_Device = ListOfDevices[i];
								ReadWriteBufferTestResult l_ReadWriteBufferTestResult = m_ReadWriteBufferTestResult;

								while (l_ReadWriteBufferTestResult != null) 
								{
									char[] rawPortID = l_Device.getRawPortID();

									// Equal loop IDs fall through to the direct-match block below;
									// otherwise the 24-bit port ID is compared, and only when the
									// raw port ID has at least three entries.
									if (l_Device.getLoopId() != l_ReadWriteBufferTestResult.iLoopID) 
									{
										if (rawPortID != null && rawPortID.length >= 3) 
										{
											// loop ID holds the 24-bit port ID, one byte per raw port ID entry
											int id0 = (l_ReadWriteBufferTestResult.iLoopID & 0x00FF0000) >> 16;
											int id1 = (l_ReadWriteBufferTestResult.iLoopID & 0x0000FF00) >> 8; 
											int id2 = l_ReadWriteBufferTestResult.iLoopID & 0x000000FF;

											// Example: iLoopID 0x010203 gives id0 1, id1 2, id2 3;
											// each raw port ID entry is masked to its low byte
											// before comparing.
											if (((rawPortID[0]&0x0FF) == id0) && ((rawPortID[1]&0x0FF) == id1) && ((rawPortID[2]&0x0FF) ==  id2))
											{
												// found it
												l_ReadWriteBufferTestResult.lDataMiscompare += l_Device.getLastDataMiscompare();
												l_ReadWriteBufferTestResult.lLinkFailure += l_Device.getLastLinkFailure();
												l_ReadWriteBufferTestResult.lSignalLoss += l_Device.getLastSyncLoss();
												l_ReadWriteBufferTestResult.lInvalidCRC += l_Device.getLastInvalidCRC();

												// break stops the walk at the first matching entry,
												// so each device updates at most one entry per
												// batch.
												l_Device.setLastDataMiscompare(l_ReadWriteBufferTestResult.lDataMiscompare);
												l_Device.setLastLinkFailure(l_ReadWriteBufferTestResult.lLinkFailure);
												l_Device.setLastSyncLoss(l_ReadWriteBufferTestResult.lSignalLoss);
												l_Device.setLastInvalidCRC(l_ReadWriteBufferTestResult.lInvalidCRC);

												break; 
											}
										}

										// No match on this entry: move on, and continue skips the
										// direct-match block.
										l_ReadWriteBufferTestResult = l_ReadWriteBufferTestResult.next;

										continue; 
									}

									// found it
									l_ReadWriteBufferTestResult.lDataMiscompare += l_Device.getLastDataMiscompare();
									l_ReadWriteBufferTestResult.lLinkFailure += l_Device.getLastLinkFailure();
									l_ReadWriteBufferTestResult.lSignalLoss += l_Device.getLastSyncLoss();
									l_ReadWriteBufferTestResult.lInvalidCRC += l_Device.getLastInvalidCRC();

									l_Device.setLastDataMiscompare(l_ReadWriteBufferTestResult.lDataMiscompare);
									l_Device.setLastLinkFailure(l_ReadWriteBufferTestResult.lLinkFailure);
									l_Device.setLastSyncLoss(l_ReadWriteBufferTestResult.lSignalLoss);
									l_Device.setLastInvalidCRC(l_ReadWriteBufferTestResult.lInvalidCRC);

									break; 
								}
							}
						}

						if (m_ReadWriteBufferTestResult != null) 
						{
							if (diagParameterLocal.iStart != 0 || diagParameterLocal.iNumberOfTest > 0) 
							{
								displayReadWriteBufferTestResult();
							}
						} 
						else 
						{
							Window.alert("Read/Write Buffer Test not supported for Host:  " + m_Host.getHostName() + ".");
						}
					} 
					else 
					{
						MainEntryPoint.getService().warn("Com request for Read/Write Buffer test failed.", callBackTrace);
					}
				} 
				else 
				{
					MainEntryPoint.getService().warn("Com request for Read/Write Buffer test failed (no data returned.", callBackTrace);
				}

				m_ReadyToTest = true;
			}

			public void onFailure(Throwable caught) 
			{
				MainEntryPoint.getService().warn("Com request for Read/Write Buffer test failed (onFailure called)!", callBackTrace);
				m_ReadyToTest = true;
			}
		};

		// First step of the read/write buffer chain: it keeps the response and asks for the
		// parameter.
		final AsyncCallback callbackDiagnosticsReadWriteBufferTest = new AsyncCallback() 
		{
			public void onSuccess(Object result) 
			{
				m_rwList = (ReadWriteBufferTestResultList)result;
				m_ReadWriteBufferTestResult = m_rwList.value ;
				MainEntryPoint.getService().GetDiagParameterReadWriteBufferTest(callbackGetDiagParameterReadWriteBufferTest);
			}

			public void onFailure(Throwable caught) 
			{
				MainEntryPoint.getService().warn("Com request for Read/Write Buffer test failed (onFailure called)!", callBackTrace);
				m_ReadyToTest = true;
			}
		};

		int iFactor;

		// Sends only when the previous reply chain has ended or the skip limit forced a retry.
		if (m_ReadyToTest) 
		{
			// Clearing m_ReadyToTest before sending makes the following ticks skip until a
			// callback re-arms it.
			m_SkipCount = 0;
			m_RetryCount = 1;
			m_ReadyToTest = false;

			if (m_bFirstRequest) 
			{
				m_LocalDiagParameter.iStart = 1;

				// If getHostName throws, the literal fallback is copied into acHost instead.
				String localhostIP = "default";
				try 
				{
					localhostIP = m_Host.getHostName();
				} 
				catch (Exception ex) 
				{
					ex.printStackTrace();
				}
				// acHost must be at least as long as the host name, or arraycopy throws
				// IndexOutOfBoundsException.
				System.arraycopy(localhostIP.toCharArray(), 0, m_LocalDiagParameter.acHost, 0, localhostIP.length());

				if (m_LoopbackTest) 
				{
					m_LocalDiagParameter.iSeconds = 300;                                       // 60 * 5 = 5 minutes
					// 6000 ticks at 200 ms gives the loopback test 1200 s before a retry is
					// forced.
					m_MaxSkipCount = 6000;
				} 
				else 
				{
					// Uses iNumberOfTest as it stands before this batch's size is set below.
					// Example: 500 tests and 2 devices give iFactor 4, iSeconds 60*4*1*2 = 480 and
					// a tick limit of 2400; with no devices both are 0, so the first skipped tick
					// forces a retry.
					if (m_LocalDiagParameter.iNumberOfTest > 125)
						iFactor = m_LocalDiagParameter.iNumberOfTest / 125;
					else 
						iFactor = 1;

					m_LocalDiagParameter.iSeconds = 60*iFactor * m_RetryCount * m_SelectedAdapter.getDeviceCount(); 
					//(1 min per 125 patterns new + at least 1 retry per device attached);
					m_MaxSkipCount = m_LocalDiagParameter.iSeconds * 1000 / DEFAULT_DELAY;
				}

				m_bFirstRequest = false;
			} 
			else 
			{
				// Follow-up requests use iStart 2, unless the last-batch branch below sets it to
				// 0.
				m_LocalDiagParameter.iStart = 2;

				if (m_LoopbackTest) 
				{
					m_LocalDiagParameter.iSeconds = 300;                                       // 60 * 5 = 5 minutes
					m_MaxSkipCount = 6000;
				} 
				else 
				{
					if (m_LocalDiagParameter.iNumberOfTest > 125)
						iFactor = m_LocalDiagParameter.iNumberOfTest / 125;
					else 
						iFactor = 1;

					m_LocalDiagParameter.iSeconds = 60*iFactor * m_RetryCount * m_SelectedAdapter.getDeviceCount(); 
					//(1 min per 125 patterns new + at least 1 retry per device attached);
					m_MaxSkipCount = m_LocalDiagParameter.iSeconds * 1000 / DEFAULT_DELAY;
				}
			}

			// Sends unless no passes are left in non-continuous mode; with iTestContinuous 1 the
			// test runs until stopped.
			if (!(m_iNumberPassesLeft <= 0 && m_LocalDiagParameter.iTestContinuous != 1)) 
			{
				if (m_LocalDiagParameter.iTestContinuous != 1) 
				{
					// Example: 250 left with an increment of 100 sends 100, 100, then 50 with
					// iStart 0; the next tick finds 0 left and closes.
					if (m_iNumberPassesLeft > m_DiagnosticsPanel.getTestIncrement()) 
					{
						m_LocalDiagParameter.iNumberOfTest = m_DiagnosticsPanel.getTestIncrement();
					} 
					else 
					{
						m_LocalDiagParameter.iNumberOfTest = m_iNumberPassesLeft;
						m_LocalDiagParameter.iStart = 0;
					}
				} 
				else 
				{
					m_LocalDiagParameter.iNumberOfTest = m_DiagnosticsPanel.getTestIncrement();
				}

				// A new pattern is made for each batch, but not when an errored batch is being
				// repeated.
				if (m_IsRandom) // if URC error, this is not processed
				{
					if (! (m_LoopOnError && bErrorDetected)) 
					{
						doRandom();
					}
				}

				// Keeps the count sent to the service from going negative.
				if (m_LocalDiagParameter.iNumberOfTest < 0)
					m_LocalDiagParameter.iNumberOfTest = 0;

				if (m_LoopbackTest) 
				{
					MainEntryPoint.getService().LoopbackTest(m_Host.getHostName(),
							m_LocalDiagParameter, 
							callbackDiagnosticsLoopbackTest);
				} 
				else 
				{
					MainEntryPoint.getService().ReadWriteBufferTest(m_Host.getHostName(),
							m_LocalDiagParameter, 
							callbackDiagnosticsReadWriteBufferTest);
				}

				// Repeated batches leave the pass counters unchanged, so the same batch size is
				// sent again.
				if (! (m_LoopOnError && bErrorDetected)) 
				{
					m_iNumberPasses++;

					if (m_DiagnosticsPanel.getTestIncrement() >= m_iNumberPassesLeft) 
					{
						m_iNumberPassesLeft = 0;
					} 
					else 
					{
						m_iNumberPassesLeft -= m_DiagnosticsPanel.getTestIncrement();
					}
				}
			} 
			else 
			{
				// Nothing left to run, so close sends the final stop request.
				if (m_iNumberPassesLeft > m_DiagnosticsPanel.getTestIncrement()) 
				{
					m_LocalDiagParameter.iNumberOfTest = m_DiagnosticsPanel.getTestIncrement();
				} 
				else 
				{
					m_LocalDiagParameter.iNumberOfTest = m_iNumberPassesLeft;
				}

				close();
			}
		} 
		else 
		{
			// get here if we haven't completed the last request. If timer skipped 
			// because of command still executing, just keep doing it until we're through

			m_SkipCount++;

			// Once the limit is passed, the next tick sends again even though the earlier reply
			// has not arrived, and m_RetryCount records it.
			if (m_SkipCount > m_MaxSkipCount) 
			{
				m_ReadyToTest = true;
				m_SkipCount = 0;
				m_RetryCount++;
			}
		}

		// Counts ticks, whether sent or skipped, towards the next showText.
		m_FlashRate++;

		if (m_FlashRate > FLASH_MULTIPLY) 
		{
			showText();
		}
	}

	/**
	 * Sets the pattern label from iReserved: positive shows acTestPattern in hex, -1, -2 and -3
	 * show the named pattern strings, and -50 mirrors the panel's list selection when it names one
	 * of them, otherwise hex. Other values leave the label alone. Then it toggles the status text.
	 */
	private void showText() 
	{
		m_FlashRate = 0;

		if (m_LocalDiagParameter.iReserved > 0)
		{
			m_HexLabel.setText(DiagnosticUtil.getHexString(m_LocalDiagParameter.acTestPattern));
		}
		else if (m_LocalDiagParameter.iReserved == -1)
		{
			m_HexLabel.setText(HBAConstants.getString("CRPAT"));            
		}
		else if (m_LocalDiagParameter.iReserved == -2)
		{
			m_HexLabel.setText(HBAConstants.getString("CJTPAT"));           
		}
		else if (m_LocalDiagParameter.iReserved == -3)
		{
			m_HexLabel.setText(HBAConstants.getString("CSPAT"));            
		}
		else if (m_LocalDiagParameter.iReserved == -50)
		{
			if ((m_DiagnosticsPanel != null) && (m_DiagnosticsPanel.m_DataPatternListBox != null))
			{
				if (m_DiagnosticsPanel.m_DataPatternListBox.getSelectedItem().equalsIgnoreCase(HBAConstants.getString("CRPAT")))
				{
					m_HexLabel.setText(HBAConstants.getString("CRPAT"));            
				}
				else if (m_DiagnosticsPanel.m_DataPatternListBox.getSelectedItem().equalsIgnoreCase(HBAConstants.getString("CJTPAT")))
				{
					m_HexLabel.setText(HBAConstants.getString("CJTPAT"));           
				}
				else if (m_DiagnosticsPanel.m_DataPatternListBox.getSelectedItem().equalsIgnoreCase(HBAConstants.getString("CSPAT")))
				{
					m_HexLabel.setText(HBAConstants.getString("CSPAT"));            
				}
				else
				{
					m_HexLabel.setText(DiagnosticUtil.getHexString(m_LocalDiagParameter.acTestPattern));			
				}
			}
			else
			{
				m_HexLabel.setText(DiagnosticUtil.getHexString(m_LocalDiagParameter.acTestPattern));			
			}
		}

		if (m_TextShown)
		{
			m_TextjLabel.setText(" ");
			m_TextShown = false;
		} 
		else 
		{
			// Shows the count of batches sent, which creates the flashing effect with the blank
			// phase.
			m_TextjLabel.setText(HBAConstants.getString("Diagnostics_In_Progress_Pass_2") + Math.abs(m_iNumberPasses) + HBAConstants.getString("period") + HBAConstants.getString("Space"));
			m_TextShown = true;
		}
	}

	
	/**
	 * Replaces acTestPattern with a newly built pattern of 8 values, converted to chars.
	 */
	private void doRandom() 
	{
		short[] test = DiagnosticUtil.createHexArray(8);
		m_LocalDiagParameter.acTestPattern = DiagnosticUtil.shortToChar(test);
	}

	/**
	 * The Stop button ends the test the same way as a normal finish.
	 */
	void m_StopjButton_actionPerformed(Widget sender) 
	{
		close();
	}

	/**
	 * Builds its own reply chain that mirrors actionPerformed's but updates the panel directly and
	 * mostly prints messages. It then stops the timer, sends the final request, hides the dialog,
	 * clears the adapter's running flag and flushes alarms. The replies can arrive after the
	 * dialog is hidden.
	 */
	public void close() 
	{
		final AsyncCallback callbackGetDiagParameterLoopbackTest = new AsyncCallback()
		{
			public void onSuccess(Object result) 
			{
				DiagnosticsParameter diagParameterLocal =
					(DiagnosticsParameter)result;

				if (m_lbList.value != null) 
				{
					if (m_lbList.value.status.iStatus == 0) 
					{
						if (m_LocalDiagParameter.iStopOnError == 1 || m_LoopOnError)
						{
							String s1 = new String(m_LoopbackTestResult.acLoopbackTestMessage);

							if (s1.trim().indexOf(DiagnosticUtil.ERROR_STR)!= -1 ||
									s1.trim().indexOf(DiagnosticUtil.FAILED_STR)!= -1 ||
									s1.trim().indexOf(DiagnosticUtil.LOOP_DOWN_STR)!= -1 ||
									m_LoopbackTestResult.lCRCError != 0 ||
									m_LoopbackTestResult.lDisparityError != 0 ||
									m_LoopbackTestResult.lFrameLengthError != 0)
							{
								m_DiagnosticsPanel.displayLoopbackTestResult(
										diagParameterLocal, m_LoopbackTestResult);

								if (m_LoopOnError)
									bErrorDetected = true; 
								else
									hide(); 
							}
						}

						// gather the status and errors
						if (m_LoopbackTestResult != null) 
						{
							m_LoopbackTestResult.lCRCError        += m_iLastCRCError;
							m_LoopbackTestResult.lDisparityError  += m_iLastDisparityError;
							m_LoopbackTestResult.lFrameLengthError+= m_iLastFrameLengthError;

							m_iLastCRCError        = m_LoopbackTestResult.lCRCError;
							m_iLastDisparityError  = m_LoopbackTestResult.lDisparityError;
							m_iLastFrameLengthError= m_LoopbackTestResult.lFrameLengthError;

							if (diagParameterLocal.iStart != 0 || diagParameterLocal.iNumberOfTest > 0) 
							{
								m_DiagnosticsPanel.displayLoopbackTestResult(
										diagParameterLocal, m_LoopbackTestResult);
							}
						} 
						else 
						{
							System.out.println("Loopback Test not supported.");
						}
					} 
					else 
					{
						System.out.println("Com request for Loopback test failed");
					}
				} 
				else 
				{
					System.out.println("Com request for Loopback test failed with no data returned");
				}

				m_ReadyToTest = true;
			}

			public void onFailure(Throwable caught) 
			{
				System.out.println("Com request for Loopback test failed (onFailure called)!");
				m_ReadyToTest = true;
			}
		};

		final AsyncCallback callbackDiagnosticsLoopbackTest = new AsyncCallback()
		{
			public void onSuccess(Object result) 
			{
				m_lbList = (LoopbackTestResultList)result;
				m_LoopbackTestResult = m_lbList.value ;
				MainEntryPoint.getService().GetDiagParameterLoopbackTest(callbackGetDiagParameterLoopbackTest);

			}

			public void onFailure(Throwable caught) 
			{
				System.out.println("Com request for Loopback test failed (onFailure called)!");
				m_ReadyToTest = true;
			}
		};

		final AsyncCallback callbackGetDiagParameterReadWriteBufferTest = new AsyncCallback() 
		{
			public void onSuccess(Object result) 
			{
				DiagnosticsParameter diagParameterLocal =
					(DiagnosticsParameter)result;

				if (m_rwList.value != null) 
				{
					if (m_rwList.value.status.iStatus == 0) 
					{
						if (m_LocalDiagParameter.iStopOnError == 1 || m_LoopOnError)
						{
							ReadWriteBufferTestResult l_ReadWriteBufferTestResult = m_ReadWriteBufferTestResult;

							boolean bURCfoundIt = false;

							while (l_ReadWriteBufferTestResult != null) 
							{
								String s1 = new String(l_ReadWriteBufferTestResult.acReadWriteBufferTestMessage);

								if (s1.trim().indexOf(DiagnosticUtil.UNSUPPORTED_STR)== -1 &&
										(s1.trim().indexOf(DiagnosticUtil.ERROR_STR)!= -1 ||
												s1.trim().indexOf(DiagnosticUtil.FAILED_STR)!= -1 ||
												l_ReadWriteBufferTestResult.lDataMiscompare != 0 ||
												l_ReadWriteBufferTestResult.lInvalidCRC != 0 ||
												l_ReadWriteBufferTestResult.lLinkFailure != 0 ||
												l_ReadWriteBufferTestResult.lSignalLoss != 0 ||
												l_ReadWriteBufferTestResult.lSyncLoss != 0))
								{
									bURCfoundIt = true;
									break;
								}

								l_ReadWriteBufferTestResult = l_ReadWriteBufferTestResult.next;
							}               

							if (bURCfoundIt) 
							{
								m_DiagnosticsPanel.displayReadWriteBufferTestResult(diagParameterLocal, 
										m_ReadWriteBufferTestResult);

								if (m_LoopOnError)
									bErrorDetected = true; 
								else
									hide(); 
							} 
						}

						// After the device loop, l_Device is the last device in the list and
						// bFound records whether any device's loop ID appeared; the merge below
						// applies to the head result and that device.
						boolean bFound = false;
						Device l_Device = null;
						Device[] ListOfDevices = m_SelectedAdapter.getDeviceList();

						if (ListOfDevices != null) 
						{
							for (int i=0; i<ListOfDevices.length; i++) 
							{
								l_Device = ListOfDevices[i];

								ReadWriteBufferTestResult l_ReadWriteBufferTestResult = m_ReadWriteBufferTestResult;

								while (l_ReadWriteBufferTestResult != null) 
								{
									if (l_ReadWriteBufferTestResult.iLoopID != l_Device.getLoopId()) 
									{
										l_ReadWriteBufferTestResult = l_ReadWriteBufferTestResult.next;
										continue; 
									}

									// found it
									bFound = true;
									break; 
								}
							}
						}

						if (m_ReadWriteBufferTestResult != null) 
						{
							if (l_Device != null) 
							{
								if (bFound) 
								{
									m_ReadWriteBufferTestResult.lDataMiscompare += l_Device.getLastDataMiscompare();
									m_ReadWriteBufferTestResult.lLinkFailure += l_Device.getLastLinkFailure();
									m_ReadWriteBufferTestResult.lSignalLoss += l_Device.getLastSyncLoss();
									m_ReadWriteBufferTestResult.lInvalidCRC += l_Device.getLastInvalidCRC();

									l_Device.setLastDataMiscompare(m_ReadWriteBufferTestResult.lDataMiscompare);
									l_Device.setLastLinkFailure(m_ReadWriteBufferTestResult.lLinkFailure);
									l_Device.setLastSyncLoss(m_ReadWriteBufferTestResult.lSignalLoss);
									l_Device.setLastInvalidCRC(m_ReadWriteBufferTestResult.lInvalidCRC);
								} 
								else 
								{
									System.out.println("Could not find Device with Loop ID:  " + l_Device.getLoopId() + "To save Last Counters.");
								}
							}

							if (diagParameterLocal.iStart != 0 || diagParameterLocal.iNumberOfTest > 0) 
							{
								m_DiagnosticsPanel.displayReadWriteBufferTestResult( 
										diagParameterLocal, m_ReadWriteBufferTestResult);
							}
						} 
						else 
						{
							Window.alert("Read/Write Buffer Test not supported for Host:  " + m_Host.getHostName() + ".");
						}
					} 
					else 
					{
						MainEntryPoint.getService().warn("Com request for Read/Write Buffer test failed.", callBackTrace);
					}
				} 
				else 
				{
					MainEntryPoint.getService().warn("Com request for Read/Write Buffer test failed (no data returned.", callBackTrace);
				}

				m_ReadyToTest = true;
			}

			public void onFailure(Throwable caught) 
			{
				MainEntryPoint.getService().warn("Com request for Read/Write Buffer test failed (onFailure called)!", callBackTrace);
				m_ReadyToTest = true;
			}
		};

		final AsyncCallback callbackDiagnosticsReadWriteBufferTest = new AsyncCallback() 
		{
			public void onSuccess(Object result) 
			{
				m_rwList = (ReadWriteBufferTestResultList)result;
				m_ReadWriteBufferTestResult = m_rwList.value ;
				MainEntryPoint.getService().GetDiagParameterLoopbackTest(callbackGetDiagParameterReadWriteBufferTest);
			}

			public void onFailure(Throwable caught) 
			{
				MainEntryPoint.getService().warn("Com request for Read/Write Buffer test failed (onFailure called)!", callBackTrace);
				m_ReadyToTest = true;
			}
		};

		// The timer is cancelled before the final request goes out, so no tick can send another
		// batch after it.
		m_ReadyToTest = false;
		m_Timer.cancel();
		// iStart 0 and a count of 0 mark the final request.
		m_LocalDiagParameter.iStart = 0;
		m_LocalDiagParameter.iNumberOfTest = 0;

		if (m_IsRandom) // if URC error, this is not processed
		{
			if (! (m_LoopOnError && bErrorDetected)) 
			{
				doRandom();
			}
		}

		if (m_LoopbackTest) 
		{
			MainEntryPoint.getService().LoopbackTest(m_Host.getHostName(),
					m_LocalDiagParameter, 
					callbackDiagnosticsLoopbackTest);
		} 
		else 
		{
			MainEntryPoint.getService().ReadWriteBufferTest(m_Host.getHostName(),
					m_LocalDiagParameter, 
					callbackDiagnosticsReadWriteBufferTest);
		}

		// Hides without waiting for the final reply.
		hide();

		((FibreAdapter) m_SelectedAdapter).setDiagRunning(false);

		// flush paused alarms
		pauseAlarmHandler.flushPausedAlarms();
	}

	/**
	 * Used by the host and configuration handlers; setVisible(false) follows close's own hide.
	 */
	public void closeNow()
	{
		close();
		setVisible(false);
	}

	/**
	 * Drops references to the parameter, panel, host, adapter, results, timer and widgets before
	 * the superclass finalizer.
	 */
	protected void finalize() throws Throwable 
	{
		m_LocalDiagParameter = null;
		m_DiagnosticsPanel = null;
		m_Host = null;
		m_SelectedAdapter = null;
		m_LoopbackTestResult = null;
        m_ReadWriteBufferTestResult = null;
		m_Timer = null;
        m_DialogPanel = null;
        m_TextjPanel = null;
        m_ButtonjPanel = null;
        m_StopjButton = null;
        m_TextjLabel = null;

		super.finalize();
	}
}
