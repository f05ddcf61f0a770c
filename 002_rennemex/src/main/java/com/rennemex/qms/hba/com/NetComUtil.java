/*
 * Decides whether a remote status counts as success and logs the status code with its trimmed
 * message text. Example: iStatus 3 logs a warning and returns true, and iStatus -1 logs a failure
 * and returns false.
 */
package com.rennemex.qms.hba.com;

import com.rennemex.qms.hba.rpc.ethernet.Status;
import com.rennemex.util.Trace;

public class NetComUtil
{

	public static final int DEFAULT_POST_AND_WAIT_TIME = 5000;
	public static final int DEFAULT_POST_AND_WAIT_DIAG_TIME = 60000;

	public static boolean isGoodStatus(Status status)
	{
		boolean bGood = false;

		if (status.iStatus >= 0)
		{
			if (status.iStatus > 0)
			{					
				Trace.warn("Warning Com with status error code:  "+status.iStatus+" message:  "+new String(status.acStatus).trim()+".");
			}

			// If success or success with warning it's good.
			bGood = true;
		}
		else
		{
			// Failure.
			Trace.warn("Failed Com with status error code:  "+status.iStatus+" message:  "+new String(status.acStatus).trim()+".");
		}

		return bGood;
	}
	
	
	
}
