/*
 * Carries the outcome of a read/write buffer test against one target: a status code, identifiers,
 * error and traffic counters, and the last data pattern. A result can be copied from another
 * instance or added into this one. Adding sums the counters and keeps the latest name and status.
 * Status codes become display text through a static switch and an instance switch, which differ
 * slightly in wording and coverage. One static flag is shared by every instance and is set and
 * read through three static methods.
 */
package com.rennemex.qms.hba.gwt.client.iscsi.model;

public class RWBTestResults
{
   /**
    * Both message methods report this code as "No Session".
    */
   public static final int SDMGT_NO_SESSION_ACTIVE = 0x03;

   public static final int FAILED                    = -1;
   public static final int STATUS_GOOD               = 0;
   public static final int STATUS_GOOD_JNI           = 100;
   /**
    * Has the same value as STATUS_GOOD_JNI. Both message switches name only STATUS_GOOD_JNI, so
    * they treat this code as a good status.
    */
   public static final int HARD_FAILURE              = 100;
   public static final int STATS_READ_FAILED         = 101;
   public static final int LOOPBACK_TEST_FAILED      = 102;
   public static final int TARGET_NOT_FOUND          = 103;
   public static final int SOFT_FAILURE              = 200;
   public static final int WRITE_BUFFER_FAILED       = 201;
   public static final int READ_BUFFER_FAILED        = 202;
   public static final int DATA_MISCOMPARE           = 203;
   public static final int RWBUFFERTEST_NOT_SUPPORTED= 204;
   public static final int NOT_TESTED                = 205;
   public static final int LOOPBACK_FAILURE          = 206;
   public static final int MAX_ERROR_CODE            = 300;
   
   /**
    * Static, so one flag serves all instances. setNotifyUpdate stores false and clearNotifyUpdate
    * stores true.
    */
   private static boolean m_NotifyUpdateDone = false;
   String m_TargetName;
   int    m_ReadWriteBufferTestStatus;
   int    m_LoopID;
   int    m_TargetID;
   int    m_DataMiscompare;
   long   m_HBAPortErrorCount;
   long   m_DevicePortErrorCount;
   long   m_IoCount;
   long   m_MBytesCount;
   long   m_InterruptCount;
   long   m_LinkFailureCount;
   long   m_InvalidCrcCount;
   /**
    * Null until setLastPattern, or copy with a non-null pattern, assigns it; both store a private
    * copy.
    */
   short  m_LastPattern[];
   int    m_GlobalRWBufferTestResult;

   public RWBTestResults()
   {
   }

   public RWBTestResults(String targetName)
   {
      this.setTargetName(targetName);
   }

   
   /**
    * Overwrites the name, status, target ID and all counters from the source. m_LoopID and
    * m_GlobalRWBufferTestResult keep their values. The pattern is replaced only when the source
    * has one.
    */
   public void copy(RWBTestResults testResult)
   {
      this.m_TargetName = testResult.getTargetName();
      this.m_ReadWriteBufferTestStatus = testResult.getReadWriteBufferTestStatus();
      this.m_TargetID = testResult.getTargetID();
      this.m_DataMiscompare = testResult.getDataMiscompare();
      this.m_HBAPortErrorCount =  testResult.getHBAPortErrorCount();

      this.m_DevicePortErrorCount =  testResult.getDevicePortErrorCount();

      this.m_IoCount = testResult.getIoCount();
      this.m_MBytesCount = testResult.getMBytesCount();
      this.m_InterruptCount = testResult.getInterruptCount();
      this.m_LinkFailureCount = testResult.getLinkFailureCount();
      this.m_InvalidCrcCount = testResult.getInvalidCrcCount();
      short[] patternArray = testResult.getLastPatternArray();
      if (patternArray != null)
      {
         // A fresh array, so later changes to the source pattern do not show here.
         this.m_LastPattern = new short[patternArray.length];
         System.arraycopy(patternArray, 0, this.m_LastPattern, 0, patternArray.length);
      }
   }

   /**
    * Merges another result into a running total. The name and status take the source's values, and
    * the counters add, so an IoCount of 10 plus 5 becomes 15. The IDs and the pattern stay
    * unchanged.
    */
   public void addInResults(RWBTestResults testResult)
   {
      setTargetName(testResult.getTargetName());
      setReadWriteBufferTestStatus(testResult.getReadWriteBufferTestStatus());
      
      this.m_DataMiscompare += testResult.getDataMiscompare();
      this.m_HBAPortErrorCount +=  testResult.getHBAPortErrorCount();

      this.m_DevicePortErrorCount +=  testResult.getDevicePortErrorCount();

      this.m_IoCount += testResult.getIoCount();
      this.m_MBytesCount += testResult.getMBytesCount();
      this.m_InterruptCount += testResult.getInterruptCount();
      this.m_LinkFailureCount += testResult.getLinkFailureCount();
      this.m_InvalidCrcCount += testResult.getInvalidCrcCount();
   }

   public static void setNotifyUpdate()
   {
      m_NotifyUpdateDone = false;
   }

   public static void clearNotifyUpdate()
   {
      m_NotifyUpdateDone = true;
   }

   public static boolean getNotifyUpdate()
   {
      return m_NotifyUpdateDone;
   }

   public void  setTargetName(String targetName)
   {
      this.m_TargetName=targetName;
   }

   public String getTargetName()
   {
      return m_TargetName;
   }

   public void  setReadWriteBufferTestStatus(int value)
   {
      this.m_ReadWriteBufferTestStatus=value;
   }

   public int getReadWriteBufferTestStatus()
   {
      return m_ReadWriteBufferTestStatus;
   }

   /**
    * Static lookup for any code. Good codes read "Complete" here rather than "Good". Codes without
    * a case, including DATA_MISCOMPARE and FAILED, give "Unknown".
    */
   public static String getReadWriteBufferTestMessage(int testStatus)
   {
      String value;
      switch (testStatus)
      {
      case STATUS_GOOD:
      case STATUS_GOOD_JNI:
         value = "Complete";
         break;
         case SDMGT_NO_SESSION_ACTIVE:
            value = "No Session";
         break;
      case STATS_READ_FAILED:
         value = "Stats Read Failed";
         break;
      case TARGET_NOT_FOUND:
         value = "Target Not Found";
         break;
      case WRITE_BUFFER_FAILED:
         value = "Write Buffer Failed";
         break;
      case READ_BUFFER_FAILED:
         value = "Read Buffer Failed";
         break;
      case RWBUFFERTEST_NOT_SUPPORTED:
         value = "Test Not Supported By Target";
         break;
      case NOT_TESTED:
         value = "Not Tested";
         break;
      default:
         value = "Unknown";
         break;
      }

      return value;
   }

   /**
    * Describes this object's stored status. Unlike the static form, it names DATA_MISCOMPARE and
    * reports good codes as "Good".
    */
   public String getReadWriteBufferTestMessage()
   {
      String value;
      switch (m_ReadWriteBufferTestStatus)
      {
      case STATUS_GOOD:
      case STATUS_GOOD_JNI:
         value = "Good";
         break;
      case SDMGT_NO_SESSION_ACTIVE:
         value = "No Session";
         break;
      case STATS_READ_FAILED:
         value = "Stats Read Failed";
         break;
      case TARGET_NOT_FOUND:
         value = "Target Not Found";
         break;
      case WRITE_BUFFER_FAILED:
         value = "Write Buffer Failed";
         break;
      case READ_BUFFER_FAILED:
         value = "Read Buffer Failed";
         break;
      case DATA_MISCOMPARE:
         value = "Data Miscompare";
         break;
      case RWBUFFERTEST_NOT_SUPPORTED:
         value = "Test Not Supported By Target";
         break;
      case NOT_TESTED:
         value = "Not Tested";
         break;
      default:
         value = "Unknown";
         break;
      }

      return value;
   }

   public void setTargetID(int value)
   {
      m_TargetID = value;
   }

   public int getTargetID()
   {
      return m_TargetID;
   }

   public void setDataMiscompare(int value)
   {
      m_DataMiscompare = value;
   }

   public int getDataMiscompare()
   {
      return m_DataMiscompare;
   }

   public void setHBAPortErrorCount(long value)
   {
      m_HBAPortErrorCount = value;
   }

   public long getHBAPortErrorCount()
   {
      return m_HBAPortErrorCount;
   }

   public void setDevicePortErrorCount(long value)
   {
      m_DevicePortErrorCount = value;
   }

   public long getDevicePortErrorCount()
   {
      return m_DevicePortErrorCount;
   }

   public void setIoCount(long value)
   {
      m_IoCount = value;
   }

   public long getIoCount()
   {
      return m_IoCount;
   }

   public void setMBytesCount(long value)
   {
      m_MBytesCount = value;
   }

   public long getMBytesCount()
   {
      return m_MBytesCount;
   }

   public void setInterruptCount(long value)
   {
      m_InterruptCount = value;
   }

   public long getInterruptCount()
   {
      return m_InterruptCount;
   }

   public void setLinkFailureCount(long value)
   {
      m_LinkFailureCount = value;
   }

   public long getLinkFailureCount()
   {
      return m_LinkFailureCount;
   }

   public void setInvalidCRCCount(long value)
   {
      m_InvalidCrcCount = value;
   }

   public long getInvalidCrcCount()
   {
      return m_InvalidCrcCount;
   }

   public void setLastPattern(short[] lastPattern)
   {
      // Copies the caller's array, so later edits to that array do not change the stored pattern.
      m_LastPattern = new short[lastPattern.length];
      System.arraycopy(lastPattern, 0, m_LastPattern, 0, lastPattern.length);
   }

   /**
    * Joins every element in hex with no padding, so {0x0A, 0x05} gives 0xa5. A negative short
    * prints as eight hex digits because toHexString receives the sign-extended int. A stored
    * pattern must exist first, since the field is null until one is set.
    */
   public String getLastPattern()
   {
      StringBuffer pattern = new StringBuffer("0x");
      for (int i = 0; i < m_LastPattern.length; i++)
      {
         pattern.append(Integer.toHexString(m_LastPattern[i]));
      }
      return pattern.toString();
   }

   /**
    * Shows only the low byte of each of the first length elements, with no padding: 0x1A3 becomes
    * a3 and 0x05 becomes 5. length must not exceed the length of the stored array.
    */
   public String getLastPattern(int length)
   {
      StringBuffer pattern = new StringBuffer("0x");

      for (int i = 0; i < length; i++)
      {
         int tempInt = m_LastPattern[i] & 0x00FF;
         pattern.append(Integer.toHexString(tempInt));
      }
      return pattern.toString();

   }
   
   /**
    * Returns the stored array itself, not a copy.
    */
   public short[] getLastPatternArray()
   {
      return m_LastPattern;
   }

   public void setLoopID(int value)
   {
      m_LoopID = value;
   }

   public int getLoopID()
   {
      return m_LoopID;
   }

}
