/*
 * Holds a router table as rows of display strings. A table is built either from an already
 * formatted Object table through iUtils.clone2DObjectArray, or by decoding a flat long array in
 * groups of 20 values into update time, address, lifetime and flag. The getters return the stored
 * table or a clone made by the same helper, and clear resets the table to null.
 */
package com.rennemex.qms.hba.gwt.client.iscsi.model;

import com.rennemex.qms.hba.gwt.client.iscsi.iUtils;

import java.text.DateFormat;
import java.util.Date;

public class RouterList
{
   private Object[][] m_RouterListEntries = null;

   public Object[][] getRouterListEntries()
   {
      return m_RouterListEntries;
   }

   public Object[][] getRouterListEntriesClone()
   {
      return iUtils.clone2DObjectArray(m_RouterListEntries);
   }

   public void setRouterListEntries(Object[][] sourceArray)
   {
      m_RouterListEntries = iUtils.clone2DObjectArray(sourceArray);
   }

   public void clear()
   {
      m_RouterListEntries = null;
   }

   public void setRouterListEntries(long[] sourceArray)
   {
      this.setRouterListEntries(sourceArray.length, sourceArray);
   }

   public void setRouterListEntries(int numEntries, long[] sourceArray)
   {
      // Each row consumes 16 address words, 2 time words, a lifetime in seconds and a flag, 20
      // values in all. Integer division drops a partial trailing group.
      int numInputDataColumns = 20; // UpdateTime, Address, Lifetime, Flag
      int numTableEntries = numEntries / numInputDataColumns;

      short[] tempIPinput = new short[16];
      
      m_RouterListEntries = new Object[numTableEntries][];
      for(int ii = 0; ii < numTableEntries; ii++)
      {
         // Only the first four of the 20 slots are filled; the rest stay null.
         m_RouterListEntries[ii] = new Object[numInputDataColumns];
         int baseIndex = ii * numInputDataColumns;
         int outIndex = 0;     
         int inIndex = baseIndex;
         for (int jj=0; jj < 16; jj++)
         {
            tempIPinput[jj] =(short) sourceArray[inIndex++];
         }

         IPAddr tempIP = new IPAddr();
         tempIP.setType(1);
         tempIP.setAddress(tempIPinput);

         // The high word comes first, then the low word, and they are joined into epoch
         // milliseconds as in PrefixList.
         long timeMilli = sourceArray[inIndex++];
         timeMilli = (timeMilli << 32);
         timeMilli += sourceArray[inIndex++];
         Date updateDate = new Date(timeMilli);

         DateFormat thisDate = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);

         String timeDateOutput = thisDate.format(updateDate);

         m_RouterListEntries[ii][outIndex++] = timeDateOutput;
         m_RouterListEntries[ii][outIndex++] = tempIP.toString();
         
         // Shown as minutes:seconds, with no hour part and no padding: 125 gives 2:5 and 7200
         // gives 120:0.
         int secondsTotal = (int) sourceArray[inIndex++];
         int minutes = (secondsTotal /60);
         int seconds = secondsTotal - (minutes*60);
         String outString = Integer.toString(minutes)+":"+ Integer.toString(seconds);
         m_RouterListEntries[ii][outIndex++] = outString;
         // The final value of the group, in lowercase hex.
         m_RouterListEntries[ii][outIndex] = "0x" + Integer.toHexString((int) sourceArray[inIndex]);
      }
   }

}
