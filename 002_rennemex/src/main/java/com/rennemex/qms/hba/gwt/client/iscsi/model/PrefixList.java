/*
 * Holds a table of prefix rows for display, where each row is an array of display strings. A table
 * is built in one of two ways: from an already formatted Object table, stored through
 * iUtils.clone2DObjectArray, or by decoding a flat long array. In the long array each group of 14
 * values becomes one row: update time, address, prefix length, two lifetimes and a flag. The
 * getters return the stored table directly or through the same clone helper. clear empties the
 * table, so later reads return null.
 */
package com.rennemex.qms.hba.gwt.client.iscsi.model;

import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.iUtils;

import java.text.DateFormat;
import java.util.Date;

public class PrefixList
{

   /**
    * Null until one of the setters runs, and null again after clear.
    */
   private Object[][] m_PrefixListEntries = null;

   /**
    * Returns the stored table itself, so any change the caller makes reaches this object; callers
    * that must not alter it use the clone getter.
    */
   public Object[][] getPrefixListEntries()
   {
      return m_PrefixListEntries;
   }

   public Object[][] getPrefixListEntriesClone()
   {
      return iUtils.clone2DObjectArray(m_PrefixListEntries);

   }

   public void setPrefixListEntries(Object[][] sourceArray)
   {
      m_PrefixListEntries = iUtils.clone2DObjectArray(sourceArray);
   }

   public void clear()
   {
      m_PrefixListEntries = null;
   }

   /**
    * Treats the whole array as input; the two-argument form describes the layout.
    */
   public void setPrefixListEntries(long[] sourceArray)
   {
      this.setPrefixListEntries(sourceArray.length, sourceArray);
   }

   public void setPrefixListEntries(int numEntries, long[] sourceArray)
   {
      // Each row consumes 14 values: 8 address words, 2 time words, the prefix length, the
      // preferred and valid lifetimes in seconds, and a flag. Integer division drops a partial
      // group, so 30 values give 2 rows and the last 2 values are ignored.
      int numInputDataColumns = 14; // UpdateTime, Prefix, PrefixLength,
      // PreferredLiftime, ValidLifetime, Flag
      int numTableEntries = numEntries / numInputDataColumns;

      // This array is reused for every row and zeroed first, so the 8 address slots past
      // PREFIX_LENGTH are always zero.
      short[] tempIPinput = new short[16];

      int PREFIX_LENGTH = 8;

      m_PrefixListEntries = new Object[numTableEntries][];
      for (int ii = 0; ii < numTableEntries; ii++)
      {

         for (int jj = 0; jj < numInputDataColumns; jj++)
         {
            // Logs the 14 raw values of this row at low trace level before any decoding.
            TraceClient.traceAt(TraceClient.LEVEL_LOW, "Prefix[" + Integer.toString(jj) + "] = " + Long.toString(sourceArray[ii * numInputDataColumns + jj]));
         }

         // Sized to 14 like the input group, but only the first six slots are filled below; the
         // rest stay null.
         m_PrefixListEntries[ii] = new Object[numInputDataColumns];
         int baseIndex = ii * numInputDataColumns;
         int outIndex = 0;
         int inIndex = baseIndex;
         IPAddr tempIP = new IPAddr(1);
         for (int jj = 0; jj < 16; jj++)
         {
            tempIPinput[jj] = 0;
         }

         for (int jj = 0; jj < PREFIX_LENGTH; jj++)
         {
            tempIPinput[jj] = (short) sourceArray[inIndex++];
         }

         tempIP.setType(1);
         tempIP.setAddress(tempIPinput);

         // The update time arrives as two words, high then low, which are joined into milliseconds
         // since the epoch: high 1 and low 5 give 4294967301.
         long timeMilli = sourceArray[inIndex++];
         timeMilli = (timeMilli << 32);
         timeMilli += sourceArray[inIndex++];
         Date updateDate = new Date(timeMilli);

         // Uses the default locale and time zone, so the text depends on the client.
         DateFormat thisDate = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
         String timeDateOutput = thisDate.format(updateDate);
         m_PrefixListEntries[ii][outIndex++] = timeDateOutput;
         m_PrefixListEntries[ii][outIndex++] =  tempIP.toString();
         m_PrefixListEntries[ii][outIndex++] =  Long.toString(sourceArray[inIndex++]);   // PrefixLength

         // Splits the seconds into hours, minutes and seconds with no zero padding: 3725 gives 1,
         // 2 and 5, shown as 1:2:5.
         int secondsTotal = (int) sourceArray[inIndex++];
         int hours = secondsTotal/3600;
         int minutes = (secondsTotal - (hours * 3600))/60;
         int seconds = secondsTotal - (minutes*60) - (hours*3600);

         String outString = Integer.toString(hours)+":"+ Integer.toString(minutes)+":"+Integer.toString(seconds);
         m_PrefixListEntries[ii][outIndex++] = outString;  // Preferred LifeTime

         secondsTotal = (int) sourceArray[inIndex++];
         hours = secondsTotal/3600;
         minutes = (secondsTotal - (hours * 3600))/60;
         seconds = secondsTotal - (minutes*60) - (hours*3600);

         outString = Integer.toString(hours)+":"+ Integer.toString(minutes)+":"+Integer.toString(seconds);
         m_PrefixListEntries[ii][outIndex++] = outString;  // Valid LifeTime

         // The last value of the group, shown in lowercase hex with no padding: 64 becomes 0x40.
         m_PrefixListEntries[ii][outIndex] = "0x" + Integer.toHexString((int) sourceArray[inIndex]);   // Flag
      }
   }
}
