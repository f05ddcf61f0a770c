/*
 * Checks the status of an iSCSI call. A negative code is a failure, zero is a silent success, and
 * a positive code still counts as success but logs a warning with the trimmed status message.
 */
package com.rennemex.qms.hba.com;

import com.rennemex.qms.hba.rpc.iscsi.Status;
import com.rennemex.util.Trace;

public class iComUtil {
   public static final int DEFAULT_POST_AND_WAIT_TIME = 5000;
   public static final int DEFAULT_POST_AND_WAIT_DIAG_TIME = 60000;
   
   public static boolean isGoodStatus(Status status) {
      boolean bGood = false;
      if (status.iStatus >= 0) {
         if (status.iStatus > 0) {
            Trace.warn("Warning Com with status error code:  " + 
                  status.iStatus + " message:  " + new String(status.acStatus).trim() + ".");
         }
         bGood = true;
      } else {
         Trace.warn("Failed Com with status error code:  " + 
               status.iStatus + " message:  " + new String(status.acStatus).trim() + ".");
      }
      
      return bGood;
   }
}
