/*
 * Reads and writes logging preferences as string properties through Utilities, falling back to
 * defaults when a value is missing or not a number. The maximum log size is stored in units of
 * 1000, and the getter and setter convert it to and from kilobytes. The set-level-only flag and
 * the log filename are fixed values, and their setters do nothing.
 */
package com.rennemex.qms.hba.gwt.client.iscsi;

import com.rennemex.qms.hba.gwt.client.util.Utilities;

/**
 * <p>Title: DiagnosticPreferences</p>
 */
public class DiagnosticPreferences {
   // GUI-Specific preferences.
   public static final String PROPERTY_FILE = "local.properties";
   public static final String GUI_LOG_LEVEL_KEY = "node.TraceClient.level";
   public static final String GUI_LOG_MAXSIZE_KEY = "node.TraceClient.output.file.maxsize";
   public static final String GUI_LOG_FILENAME_KEY = "node.TraceClient.output.file.filename";

   public static final String GUI_SET_LEVEL_ONLY_KEY =
            "node.TraceClient.output.setlevelonly";
   public static final String GUI_ENABLE_LOGFILE_KEY = "node.TraceClient.output.file";

   /**
    * Default log size in kilobytes; it is multiplied by 1000 when no valid stored value exists.
    */
   private long DEFAULT_MAX_GUI_SIZE_KB = 10;
   private int DEFAULT_GUI_LOG_LEVEL = 100;

   //----------------------------------------------------------
   public static synchronized void sortPropertyFile( String propFileName ) {
   }

   //----------------------------------------------------------
   public int getGUILogLevel() {
      String strLevel = Utilities.getProperty( GUI_LOG_LEVEL_KEY );
      int logLevel;
      try {
         // A missing (null) or non-numeric property makes parseInt throw NumberFormatException, so
         // the default level of 100 is used.
         logLevel = Integer.parseInt( strLevel );
      } catch( NumberFormatException nfe ) {
         logLevel = DEFAULT_GUI_LOG_LEVEL;
      }
      return logLevel;
   }

   public void setGUILogLevel( int logLevel ) {
      String strLevel = Integer.toString( logLevel );
      Utilities.setProperty( GUI_LOG_LEVEL_KEY, strLevel );
   }

   //----------------------------------------------------------
   public int getGUILogMaxSizeKB() {
      String size = Utilities.getProperty( GUI_LOG_MAXSIZE_KEY );
      long maxSize;
      try {
         // A missing or non-numeric value falls back to 10 * 1000 = 10000, which converts to 10
         // below.
         maxSize = Long.parseLong( size );
      } catch( NumberFormatException nfe ) {
         // Use the default maximum.
         maxSize = DEFAULT_MAX_GUI_SIZE_KB * 1000L;
      }
      // Convert to kilobytes.
      int returnSize = 1;
      // Integer division truncates: 2500 gives 2, any value from 1 to 1000 gives the initial 1,
      // and zero or negatives give 0.
      if( maxSize > 1000 ) {
         returnSize = (int) ( maxSize / 1000 );
      } else if( maxSize <= 0 ) {
         returnSize = 0;
      }
      return returnSize;
   }

   public void setGUILogMaxSizeKB( int sizeInKB ) {
      // Multiplying by the long 1000L makes the product long, so 3000000 KB becomes 3000000000
      // without int overflow.
      long maxSize = sizeInKB * 1000L;
      String strLogMaxSizeB = Long.toString( maxSize );
      Utilities.setProperty( GUI_LOG_MAXSIZE_KEY, strLogMaxSizeB );
   }

   //----------------------------------------------------------
   public boolean getGuiSetLogToFileEnable() {
      // When the key is absent the default "true" applies; any value other than "true" (ignoring
      // case and surrounding spaces) counts as disabled.
      String strSetLogLevel = Utilities.getProperty( GUI_ENABLE_LOGFILE_KEY, "true" );

      boolean setLogLevel;
      if( ( strSetLogLevel != null ) && strSetLogLevel.trim().equalsIgnoreCase( "true" ) ) {

         setLogLevel = true;

      }

      else {

         setLogLevel = false;
      }

      return setLogLevel;
   }

   public void setGuiLogToFileEnable( boolean setLoggingToFileEnabled ) {
      String strSetLogLevelOnly = Boolean.toString( setLoggingToFileEnabled );
      Utilities.setProperty( GUI_ENABLE_LOGFILE_KEY, strSetLogLevelOnly );
   }

   //----------------------------------------------------------
   public boolean getGuiLogSetLevelOnlyEnable() {
      // The value is fixed at "true", so this method always returns true whatever is stored.
      String strSetLogLevel = "true";

      boolean setLogLevel;
      if( ( strSetLogLevel != null ) && !strSetLogLevel.trim().equalsIgnoreCase( "true" ) ) {

         setLogLevel = false;

      }

      else {

         setLogLevel = true;
      }

      return setLogLevel;
   }

   public void setGuiLogSetLevelOnlyEnable( boolean setLogLevelOnlyEnabled ) {
   }

   //----------------------------------------------------------
   public String getGuiLogFilename() {
      String filename = "SANsurfer.log";
      return filename;
   }

   public void setGuiLogFilename( String dir ) {
   }
}
