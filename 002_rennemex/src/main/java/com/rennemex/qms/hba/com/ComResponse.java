package com.rennemex.qms.hba.com;

/**
 * This interface defines the callback interface that is used by the
 * infrastructure to notify the application that the message has been completed
 */
public interface ComResponse
{	
	/**
	 * This is the callback interface that is used to notify the caller that the
	 * message has been processed
	 * 
	 * @param c message that was processed and has the response filled in
	 */
	void response(Com c);
}
