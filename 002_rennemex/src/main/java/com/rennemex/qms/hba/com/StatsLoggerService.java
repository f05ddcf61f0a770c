/*
 * Runs background statistics collection for a set of logging requests. addRequest queues a request
 * and maps its ID to either a file-log response or a graph response. start launches a worker that,
 * every 2 seconds, takes one queued request, spawns a short-lived thread for each of its FC, NIC
 * and iSCSI stats not already being fetched, then moves the request to the back of the queue. Each
 * polling thread calls the server, feeds the result into the mapped response and clears its
 * transport's busy flag. Callers read results with pollDataPoints while polling runs, or with
 * stopRequest at the end.
 */
package com.rennemex.qms.hba.com;

import com.rennemex.qms.hba.gwt.client.rpc.ethernet.PReturnNICStats;
import com.rennemex.qms.hba.gwt.client.rpc.fc.STATEntry;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.PSTATEntryExtendedV3;
import com.rennemex.qms.hba.gwt.client.rpc.iscsi.StatisticsRequest;
import com.rennemex.qms.hba.gwt.server.GWTTestServiceImpl;
import com.rennemex.qms.hba.gwt.server.statistics.GraphStatisticsResponse;
import com.rennemex.qms.hba.gwt.server.statistics.LogStatisticsResponse;
import com.rennemex.qms.hba.gwt.server.statistics.StatisticsRequestQueue;
import com.rennemex.qms.hba.gwt.server.statistics.StatisticsResponse;
import com.rennemex.qms.hba.gwt.shared.BWUtilizationDataPoints;
import com.rennemex.qms.hba.gwt.shared.LogStatisticsRequest;
import com.rennemex.qms.hba.gwt.shared.LogStatsMetadata;
import com.rennemex.util.Trace;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

	/*
	 * StatsLoggerService polls stats from GWTTestServiceImpl in the background at 2 second intervals.
	 * It supports multithreaded polling for multiple log requests.
	 */
public class StatsLoggerService {

	/**
	 * Performs the remote FC, NIC and iSCSI stats calls that the polling threads make; the no-arg
	 * constructor leaves it null.
	 */
	GWTTestServiceImpl serverInstance = null;
	StatisticsRequestQueue requestQueue = new StatisticsRequestQueue();
	/**
	 * Keyed by the request ID from the request metadata; adding a second request with the same ID
	 * replaces the earlier response.
	 */
	Map<Integer, StatisticsResponse> requestToResponseMapping = new HashMap<Integer, StatisticsResponse> ();
	
	/**
	 * Counter behind getRequestID, guarded by that method's monitor on this instance rather than
	 * by lock or requestLock.
	 */
	private Integer requestID = new Integer(0);
	
	
	/**
	 * One flag per transport, shared by every request, so at most one poll per transport is in
	 * flight at a time; the worker sets it and each polling thread clears it in its finally block.
	 */
	AtomicBoolean isFCBusy = new AtomicBoolean();
	AtomicBoolean isNICBusy = new AtomicBoolean();
	AtomicBoolean isISCSIBusy = new AtomicBoolean();
	
	/**
	 * lock pairs each busy-flag write with the request's own progress flag; requestLock guards
	 * requestQueue and requestToResponseMapping.
	 */
	Object lock = new Object();
	Object requestLock = new Object();
	
	
	
	

	public StatsLoggerService() {};
	
	public StatsLoggerService(GWTTestServiceImpl serverInstance) {
		this.serverInstance = serverInstance;
	}
	
	
	

	//Add a request to the queue
	public void addRequest(LogStatisticsRequest addRequest) {
		
		// The queue add and the map put happen under one lock, so the worker can never read this
		// request from the queue before its response is mapped.
		synchronized(requestLock) {
		
			requestQueue.add(addRequest);
			
			//Generate the right kind of response, based on request 
			StatisticsResponse response;
			// FILE usage gets a LogStatisticsResponse and any other usage gets a graph response; a
			// null usage throws NullPointerException here, after the request has already been
			// added to the queue.
			if(addRequest.getUsage().equals(LogStatisticsRequest.FILE)) {
				response = new LogStatisticsResponse(addRequest); 
			} else {
				response = new GraphStatisticsResponse(addRequest);
			}
			
			//Map it
			requestToResponseMapping.put(addRequest.getMetadata().getRequestID(), response);
		}
	}
	
	
	
	
	//Removes the request from the queue and returns the data collected for it
	public byte[] stopRequest(LogStatisticsRequest stopRequest) {
		synchronized(requestLock) {
			
			// Data is returned only for a request that was still queued; the response stays in the
			// map, so pollDataPoints keeps answering for this ID.
			boolean removeSuccess = requestQueue.remove(stopRequest);
			if(removeSuccess) {
				
				StatisticsResponse response = requestToResponseMapping.get(stopRequest.getMetadata().getRequestID());
				if(response != null) {
					return response.getData();
				} else {
					return null;
				}
			} else {
				//Remove failed
				System.out.println("Could not find response for request " + stopRequest.getMetadata().getRequestID());
				return null;
			}
		}
		
	}
	
	
	/**
	 * Reads new data points from the response mapped to the request ID, or returns null when none
	 * is mapped; it does not check whether the request is still queued.
	 */
	public List<BWUtilizationDataPoints> pollDataPoints(LogStatisticsRequest request) {
		//Get the response
		
		synchronized(requestLock) {
			StatisticsResponse response = requestToResponseMapping.get(request.getMetadata().getRequestID());
			if(response != null) {
				return response.pollDataPoints();
			} else{
				return null;
			}
		
		}
	}
	
	
	
	/**
	 * Each call creates and starts a new worker; wt tracks only the latest one, and that is the
	 * one stop interrupts.
	 */
	public void start() {
		wt = new WorkerThread();
		wt.start();
	}

	WorkerThread wt = null;
	/**
	 * Volatile so the worker thread sees a stop() call between rounds without taking a lock.
	 */
	volatile boolean stopped = false;

	/** Ends the worker started last, after its current round. */
	public void stop() {
		// The flag is set before the interrupt, so a worker woken from its sleep finds stopped
		// already true when it re-checks the loop.
		stopped = true;
		if (wt != null)
			wt.interrupt();
	}
	

	
	//This thread continuously polls, in increments of 2seconds for requests.
	public   class WorkerThread extends Thread {


		/**
		 * Each round serves at most one request. Because the request then goes to the tail, three
		 * queued requests are cycled in about three rounds (6 seconds), provided get takes the
		 * head.
		 */
		public void run() {
			
			System.out.println("[Stats logging thread] Started." + "[" + requestQueue.size() + "] requests in Queue");
			
			// Runs until stop() is called.
			while(!stopped) {
				
				//We add a synchronization block to access the request queue. 
				//This should also prevent adding or deleting of requests in the interim.
				
				synchronized(requestLock) {
				
					int size = requestQueue.size();
					
					
					// With an empty queue the round does nothing and the worker just sleeps
					// another 2 seconds.
					if(size > 0) {
						
						//Get a request from queue
						LogStatisticsRequest request = requestQueue.get();
						
						
						//Poll if not busy
						if(!isFCBusy.get() && request.getMetadata().hasFC()) {
							
							
							
							// Only this worker sets the flag to true, so nothing else can claim
							// the FC slot between the check above and this set; the spawned thread
							// clears the flag when its call returns or throws.
							synchronized(lock) {
								setFCBusy(true);
							}
							
							
							
							// The FC server call runs off the worker thread, so a slow FC query
							// holds back only later FC polls, not NIC or iSCSI ones.
							FCStatsPollingThread fcThread = new FCStatsPollingThread(request);
							Thread fcT = new Thread(fcThread);
							fcT.start();
						}
						
						
						
						
						// A request without NIC stats is skipped for NIC. If NIC is busy, this
						// request's NIC sample for the round is dropped rather than retried, until
						// its next turn.
						if(!isNICBusy.get() && request.getMetadata().hasNIC()) {
							
							
							synchronized(lock) {
								setNICBusy(true);
							}
							
							
							NICStatsPollingThread nicThread = new NICStatsPollingThread(request);
							Thread nicT = new Thread(nicThread);
							nicT.start();
						}
						
						
						
						
						if(!isISCSIBusy.get() && request.getMetadata().hasISCSI()) {
						
							
							synchronized(lock) {
								setISCSIBusy(true);
							}
							
							
							ISCSIStatsPollingThread iscsiThread = new ISCSIStatsPollingThread(request);
							Thread iscsiT = new Thread(iscsiThread);
							iscsiT.start();
						}
						
						
						
						
						//Bring the request to the tail of the queue
						boolean removeSuccess = requestQueue.remove(request);
						// The request is re-added only after a successful remove, which keeps it
						// from being queued twice.
						if(removeSuccess) {
							requestQueue.add(request);
						}
						

						
					}
					
				}
				
				
				
				
				
				

			

				//Sleep for the adequate amount of time for polling
				try {
					// The sleep runs outside requestLock, so addRequest, stopRequest and
					// pollDataPoints are not blocked while the worker waits.
					Thread.sleep(2000);
				} catch (Exception ex) {
					// An interrupt is only logged; the loop goes on unless stopped.
					Trace.warn("Sleep is interrupted, ex:  " + ex.toString() + ".");
				}
			}
			
		}
		
		
	
	}
	
	
	

	
	
	/**
	 * Fetches one NIC stats sample for a request and hands it to the NIC parser of the mapped
	 * response.
	 */
	class NICStatsPollingThread implements Runnable{
		   LogStatisticsRequest request;
		
		   public NICStatsPollingThread(LogStatisticsRequest request) {
			  this.request = request;
		   }
		
		
		   public void run() {
			   try {
			   PReturnNICStats response = serverInstance.GetStatData(request.getMetadata().getHostName(), buildNICStatsRequest(request));
			   
			 //Map it
			   StatisticsResponse mappedResponse = requestToResponseMapping.get(request.getMetadata().getRequestID()); 
			   if(mappedResponse != null) {
				   mappedResponse.parseNICResponse(response);
			   }
			   
			   
			   } finally {
			   // This sits in finally so a failed server call still frees the NIC slot; otherwise
			   // NIC polling would stop for every request.
			   synchronized(lock) {
				   request.getStatsProgress().setNICBusy(false);
				   setNICBusy(false);
			   }
			   }
			   
		   }
		   
		   
		   
		   /**
		    * The ethernet request asks for the NIC stats type for the adapter's GUID and NIC
		    * adapter ID, and carries the NIC sequence number in iReserved.
		    */
		   public com.rennemex.qms.hba.gwt.client.rpc.ethernet.StatisticsRequest buildNICStatsRequest(LogStatisticsRequest request) {
			  com.rennemex.qms.hba.gwt.client.rpc.ethernet.StatisticsRequest statisticsRequest = new com.rennemex.qms.hba.gwt.client.rpc.ethernet.StatisticsRequest();
			  statisticsRequest.iTypeStatsRequested = LogStatsMetadata.NIC_STATS_TYPE;
			  statisticsRequest.acGuid = request.getMetadata().getGuid();
			  
			  statisticsRequest.iAdapterNumber = request.getMetadata().getNicAdapterID();
			  statisticsRequest.iReserved = request.getMetadata().getNicSequenceNumber();
			  return statisticsRequest;
		   } 
	}

	
	
	
	
	class FCStatsPollingThread implements Runnable{
	   LogStatisticsRequest request;
	
	   public FCStatsPollingThread(LogStatisticsRequest request) {
		  this.request = request;
	   }
	
	
	   public void run() {
		   try {
		   STATEntry response = serverInstance.GetStatsParameters(request.getMetadata().getHostName(), buildFCStatsRequest(request));
		   
		   StatisticsResponse mappedResponse = requestToResponseMapping.get(request.getMetadata().getRequestID()); 
		   if(mappedResponse != null) {
			   mappedResponse.parseFCResponse(response);
		   }
		   
		   
		   } finally {
		   // As in the NIC thread, the FC busy flags clear whether or not the server call
		   // succeeded.
		   synchronized(lock) {
			   request.getStatsProgress().setFCBusy(false);
			   setFCBusy(false);
		   }
		   }
		   
	   }
	   
	   
	   
	   public com.rennemex.qms.hba.gwt.client.rpc.fc.StatisticsRequest buildFCStatsRequest(LogStatisticsRequest request) {
		  com.rennemex.qms.hba.gwt.client.rpc.fc.StatisticsRequest statisticsRequest = new com.rennemex.qms.hba.gwt.client.rpc.fc.StatisticsRequest();
		
		  statisticsRequest.iAdapterNumber = request.getMetadata().getFcAdapterID();
		  
		  // iReserved carries the virtual adapter ID only for virtual ports; physical ports leave
		  // it at its default.
		  if(request.getMetadata().isVirtualPort()) {
			  statisticsRequest.iReserved = request.getMetadata().getVirtualAdapterID();
		  }
		  return statisticsRequest;
	   } 
	}
	
	
	
	
	
	

	class ISCSIStatsPollingThread implements Runnable {
	   LogStatisticsRequest request;
	
	   public ISCSIStatsPollingThread(LogStatisticsRequest request) {
		  this.request = request;
	   }
	
	
	   public void run() {
		   try {
	      PSTATEntryExtendedV3 response = serverInstance.getiSCSIStats(request.getMetadata().getHostName(), buildIscsiStatsRequest(request));
		   
		   StatisticsResponse mappedResponse = requestToResponseMapping.get(request.getMetadata().getRequestID()); 
		   if(mappedResponse != null) {
			   mappedResponse.parseISCSIResponse(response);
		   }
		   
		   
		   } finally {
		   synchronized(lock) {
			   request.getStatsProgress().setISCSIBusy(false);
			   setISCSIBusy(false);
		   }
		   }
		   
	   }
	   
	   
	   
	   public StatisticsRequest buildIscsiStatsRequest(LogStatisticsRequest request) {
	   
		  StatisticsRequest statisticsRequest = new StatisticsRequest();
		  
		  statisticsRequest.iAdapterNumber = request.getMetadata().getIscsiAdapterID();
		  // Every iSCSI stats request is sent with target ID 0 for the chosen adapter.
		  statisticsRequest.wTargetID = 0;
		  
		  return statisticsRequest;
	   } 
	}

	
	
	/**
	 * Callers in this class hold lock around these setters; the flags are atomic, so the worker
	 * reads them without a lock.
	 */
	public void setFCBusy(boolean busy) {
		isFCBusy.set(busy);
	}
	
	public void setISCSIBusy(boolean busy) {
		isISCSIBusy.set(busy);
	}
	
	public void setNICBusy(boolean busy) {
		isNICBusy.set(busy);
	}


	/**
	 * The counter is incremented before the value is returned, so IDs start at 1: the first call
	 * returns 1 and the second returns 2. Synchronizing on the instance gives concurrent callers
	 * distinct IDs.
	 */
	public synchronized Integer getRequestID() {
		Integer requestID = this.requestID;
		this.requestID = this.requestID+1;
		return this.requestID;
	}
	
	
	
}
