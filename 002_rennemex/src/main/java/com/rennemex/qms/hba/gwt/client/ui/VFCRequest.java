/*
 * Polls the server for a Hyper-V virtual FC report about one fibre adapter and hands the result to
 * the waiting handlers. The constructor builds the request and queues its parent handler:
 * operation 1 goes to this instance's own list, and operation 0 goes to a static list that every
 * instance shares. sendRequest fires the RPC at once unless a poll of the same kind is already
 * running. The callback keeps rescheduling through postRequest while the status says the VFC is
 * still coming up. Otherwise it stops and passes the response or the failure to every queued
 * handler, then empties the list. stopRequest must reset the in-progress flag before a later
 * sendRequest can start a new poll.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.DesignUtility;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.SupportedAgentVersions;
import com.rennemex.qms.hba.gwt.client.rpc.fc.HyperVFCReportRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.HyperVFCReportResponse;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.Utilities;

import java.util.Vector;

public class VFCRequest {

	/**
	 * Handlers for operation 1; the constructor adds only this instance's parent here.
	 */
	private Vector<VFCRequestHandler> vfcRequestsVector = new Vector<VFCRequestHandler>();

	private boolean isRequestInProgress = false;

	/**
	 * Shared by all operation-0 instances, so one poll's response reaches every parent queued by
	 * any of them.
	 */
	private static Vector<VFCRequestHandler> vfcStaticRequestsVector = new Vector<VFCRequestHandler>();

	/**
	 * Static guard: while it is true, sendRequest on any operation-0 instance starts no new RPC,
	 * and its parent waits for the running poll's result.
	 */
	private static boolean isStaticRequestInProgress = false;

	VFCRequestHandler parent;

	FibreAdapter adapter;

	HyperVFCReportRequest request;

	/**
	 * Delay in milliseconds between polls; a non-numeric property value makes Integer.parseInt
	 * throw NumberFormatException in the constructor.
	 */
	private int timeOut;

	/**
	 * Property for fetching VFC request posting interval, in millis seconds
	 * e.g. qcc.vfc.request.interval=5000 means 5 seconds
	 */
	private static final String VFC_REQUEST_INTERVAL = "qcc.vfc.request.interval";

	Timer requestTimer;

	/**
	 * Values compared against response.status.iStatus; 0 means the report is complete.
	 */
	public final int STATUS_VFC_STARTING = 1;
	public final int STATUS_VFC_NOT_STARTED_YET = 2;
	public final int STATUS_VFC_NOT_YET_AVAILABLE = 3;

	public VFCRequest(VFCRequestHandler parent, FibreAdapter adapter) {
		this.parent = parent;
		this.adapter = adapter;

		request = new HyperVFCReportRequest();
		// Hosts that support the new VFC design are polled with operation 1; all others use
		// operation 0, which also selects the list and flag used everywhere below.
		if (SupportedAgentVersions.checkVFCNewDesignSupport(adapter.getHost())) {
			request.iOperation = 1;
		} else {
			request.iOperation = 0;
		}
		request.iAdapter = adapter.getAdapterNumber();
		request.acPhysicalWWNN = adapter.getRawNodeName();
		request.acPhysicalWWPN = adapter.getRawPortName();
		DesignUtility.print("WWPN of adapter " + adapter.getPortName());

		// initialize with VFC Request interval, in millis seconds
		timeOut = Integer.parseInt(Utilities.getProperty(VFC_REQUEST_INTERVAL));

		// run() issues the RPC. sendRequest calls it directly for an immediate first call, while
		// postRequest schedules it after timeOut.
		requestTimer = new Timer() {
			@Override
			public void run() {
				MainEntryPoint.getService().getHyperVFCReport(adapter.getHost().getHostName(), request,
						callbackHyperVFCReport);
			}
		};

		if(request.iOperation == 1)
		vfcRequestsVector.add(parent);
		else
			vfcStaticRequestsVector.add(parent);
		

	}

	/**
	 * With no VFC adapter present, the parent gets onFailure synchronously and no RPC is sent.
	 */
	public void sendRequest() {

		if (adapter.hasVFCAdapter()) {

			if (request.iOperation == 1) {

				if (!isRequestInProgress) {
					isRequestInProgress = true;
					// Calling run() directly, not schedule, sends the first poll without waiting
					// timeOut.
					requestTimer.run();

				}

			} else {
				if (!isStaticRequestInProgress) {
					isStaticRequestInProgress = true;
					requestTimer.run();
				}
			}

		} else {
			DesignUtility.print("NO VFC Adapters found on adapter :" + adapter.getPortName());
			// Handlers are only told of failure here; the queued parent is removed from the vector.
			if (request.iOperation == 1)
				vfcRequestsVector.remove(parent);
			else
				vfcStaticRequestsVector.remove(parent);
			parent.onFailure();
		}
	}

	/**
	 * GWT's Timer.schedule cancels any pending run first, so at most one follow-up poll is
	 * pending.
	 */
	public void postRequest() {
		requestTimer.schedule(timeOut);
	}

	/**
	 * Cancels only a scheduled poll; an RPC already in flight still reaches the callback.
	 */
	public void stopRequest() {

		if (request.iOperation == 1) {
			isRequestInProgress = false;
		} else {
			isStaticRequestInProgress = false;
		}
		requestTimer.cancel();
	}

	AsyncCallback<HyperVFCReportResponse> callbackHyperVFCReport = new AsyncCallback<HyperVFCReportResponse>() {

		@Override
		public void onFailure(Throwable caught) {
			// Clearing the flag before notifying lets a later sendRequest start a fresh poll.
			stopRequest();
			oncallbackHyperVFCReportFailure();
			MainEntryPoint.getService().warn("callbackHyperVFCReport: " + "Failed",
					CallBackUtil.callBackTrace);
		}

		@Override
		public void onSuccess(HyperVFCReportResponse response) {

			if (response != null && response.status != null) {

				// Status 0 ends polling with a complete report.
				if (response.status.iStatus == 0) {
					stopRequest();
					sendResponse(response);

				} else if (response.status.iStatus == STATUS_VFC_STARTING) {
					// Send more request to server for VFC IO info
					request.iReserved = response.iControl;
					// The server's iControl is echoed back in iReserved on the next poll.
					postRequest();

				} 

				else if (response.status.iStatus == STATUS_VFC_NOT_YET_AVAILABLE) {
					// Send more request to server for VFC IO info
					if (response.iControl != 0) {
						// A zero iControl keeps the previously stored iReserved value.
						request.iReserved = response.iControl;
					}
					postRequest();
				} else if (response.status.iStatus == STATUS_VFC_NOT_STARTED_YET) {
					// Send more request to server for VFC IO info
					postRequest();
				} else {
					// Any unrecognised status ends polling; handlers still get the response, and a
					// warning is logged.
					stopRequest();
					sendResponse(response);
					MainEntryPoint.getService().warn(
							"callbackHyperVFCReport: " + "Failed. status=" + response.status.iStatus,
							CallBackUtil.callBackTrace);
				}

			} else {
				// A null response or null status also ends polling, and the handlers receive that
				// response as is.
				stopRequest();
				sendResponse(response);
				MainEntryPoint.getService()
						.warn("callbackHyperVFCReport: " + "Failed. response=null", CallBackUtil.callBackTrace);
			}
		};
	};

	/**
	 * Each queued handler gets exactly one onFailure, and the list is then cleared so later polls
	 * don't notify it again.
	 */
	private void oncallbackHyperVFCReportFailure() {


		if (request.iOperation == 1) {
			for (int i = 0; i < vfcRequestsVector.size(); i++) {
				vfcRequestsVector.get(i).onFailure();
			}
			vfcRequestsVector.clear();
		} else {
			for (int i = 0; i < vfcStaticRequestsVector.size(); i++) {
				vfcStaticRequestsVector.get(i).onFailure();
			}
			vfcStaticRequestsVector.clear();
		}

	}

	/**
	 * Delivers the same response object to every queued handler of this operation kind, then
	 * clears the list.
	 */
	private void sendResponse(HyperVFCReportResponse response) {

		if (request.iOperation == 1) {
			for (int i = 0; i < vfcRequestsVector.size(); i++) {
				vfcRequestsVector.get(i).setResponse(response);
			}
			vfcRequestsVector.clear();
		} else {
			for (int i = 0; i < vfcStaticRequestsVector.size(); i++) {
				vfcStaticRequestsVector.get(i).setResponse(response);
			}
			vfcStaticRequestsVector.clear();
		}

	}

}
