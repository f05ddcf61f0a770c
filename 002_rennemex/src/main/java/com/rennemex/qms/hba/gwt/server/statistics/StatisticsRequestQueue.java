/*
 * Keeps a FIFO of pending log requests, with add, remove and peek done while holding the queue's
 * own lock. get returns the head without removing it. remove drops the first entry whose request
 * ID equals the given one.
 */
package com.rennemex.qms.hba.gwt.server.statistics;

import com.rennemex.qms.hba.gwt.shared.LogStatisticsRequest;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

public class StatisticsRequestQueue {

	Queue<LogStatisticsRequest> requestQueue = new LinkedList<LogStatisticsRequest>() ;
	
	public void add (LogStatisticsRequest addRequest){
		synchronized (requestQueue) {
			requestQueue.add(addRequest) ;
		}
	}
	
	public boolean remove (LogStatisticsRequest request){
		synchronized (requestQueue) {
			
			
				for( Iterator<LogStatisticsRequest> itr = requestQueue.iterator() ; itr.hasNext() ;){
					LogStatisticsRequest requestItem = itr.next() ;
					// Requests are matched by the request ID in their metadata, not by identity.
					// Only the first match is removed, and true is returned.
					if(requestItem.getMetadata().getRequestID().equals(request.getMetadata().getRequestID())){
						itr.remove() ;
						return true ;
					}
					
				}
			return false ;
		}
	}
	
	public LogStatisticsRequest get(){
		LogStatisticsRequest request = null ;
		synchronized (requestQueue) {
			// Peek leaves the request queued, and returns null when the queue is empty.
			request = requestQueue.peek() ;
		}
		
		return request ;
	}
	
	public int size(){
		return requestQueue.size() ;
	}
}
