package com.rennemex.qms.hba.com;

import com.rennemex.qms.hba.rpc.fc.Status;
import com.rennemex.qms.hba.rpc.fca.qisa_register_client_status_t;
import com.rennemex.util.Trace;

/**
 * This class is a collection of methods that makes it easier to process common messages from the remote server
 */
public class ComUtil
{
	// public static finals
	/**
	 * This is the default timeout for post and wait calls not the asychronous calls
	 */
	public static final int DEFAULT_POST_AND_WAIT_TIME = 5000;
	
	/**
	 * This is the default diagnostics timeout for post and wait calls not the asychronous calls
	 */
	public static final int DEFAULT_POST_AND_WAIT_DIAG_TIME = 60000;
	
	/**
	 * This is a generic way to determine if a status is good or bad
	 * 
	 * @param Status status structure returned from an rpc call
	 * @return true if the status was good, otherwise false
	 */
	public static boolean isGoodStatus(Status Status)
	{
		boolean bGoodStatus = false;
		
		// Only a status of 0 counts as good. It is still logged through Trace.warn.
		if(Status.iStatus == 0)
		{
			Trace.warn("Warning Com with status error code:  " + Status.iStatus +
					" message:  " + new String(Status.acStatus).trim() + ".");
			bGoodStatus = true;
		}
		else
		{
			Trace.warn("Failed Com with status error code:  " + Status.iStatus +
					" message:  " + new String(Status.acStatus).trim() + ".");
		}
	
		return bGoodStatus;
	}

	/**
	 * This is a generic way to determine if a reserved status is good or bad
	 * 
	 * @param Status status structure returned from an rpc call
	 * @return true if the status was good, otherwise false
	 */
	public static boolean isReservedGoodStatus(Status Status)
	{
		boolean bGoodStatus = false;
		
		// Zero and positive reserved values both count as good. Positive values are only logged,
		// and negative values fail.
		if(Status.iReserved >= 0)
		{
			if(Status.iReserved > 0)
				Trace.warn("***Warning Com reserve with status error code:  " + Status.iStatus +
						" message:  " + new String(Status.acReserved).trim() + ".");
			bGoodStatus = true;
		}
		else
		{
			Trace.warn("Failed Com with reserve status error code:  " + Status.iStatus +
					" message:  " + new String(Status.acReserved).trim() + ".");
		}
	
		return bGoodStatus;
	}
	
	/**
	 * This is a generic way to determine if a status is good or bad
	 * 
	 * @param Status status structure returned from an rpc call
	 * @return true if the status was good, otherwise false
	 */
	public static boolean isGoodStatus(qisa_register_client_status_t Status)
	{
		boolean bGoodStatus = false;
		
		// This check reads the nested status enum value; 0 is the only good value.
		if(Status.status.eStatus.value == 0)
		{
			Trace.warn("Warning Com with status error code:  " + Status.status.eStatus.value + 
					" message:  " + new String(Status.status.acReserved).trim() + ".");
			bGoodStatus = true;
		}
		else
		{
			Trace.warn("Failed Com with status error code:  " + Status.status.eStatus.value +
					" message:  " + new String(Status.status.acReserved).trim() + ".");
		}
	
		return bGoodStatus;
	}
}
