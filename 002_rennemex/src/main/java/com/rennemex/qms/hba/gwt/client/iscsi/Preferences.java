package com.rennemex.qms.hba.gwt.client.iscsi;

import com.rennemex.qms.hba.gwt.client.util.Utilities;

/**
 * Description: Provide access to the local property file maintaining preferences for the iSCSI GUI.
 *
 * Class: Preferences
 */
public class Preferences
{
    // Property file
    public static final String PROPERTY_FILE = "local.properties";

    // Keys used in property file
    public static final String WINDOW_WIDTH_KEY = "iscsi.window.width";
    public static final String WINDOW_HEIGHT_KEY = "iscsi.window.height";
    public static final String LOOK_AND_FEEL_KEY = "iscsi.window.lnf";
    public static final String FW_DOWNLOAD_DIR_KEY = "iscsi.fwdownload.dir";
    public static final String ROM_DOWNLOAD_DIR_KEY = "iscsi.romdownload.dir";
    public static final String BIOS_DOWNLOAD_DIR_KEY = "iscsi.biosdownload.dir";
    public static final String DRIVER_DOWNLOAD_DIR_KEY = "iscsi.driverdownload.dir";
    public static final String AUTO_BIND_DISCOVERED_KEY = "iscsi.auto.bind.discovered.enable";
    public static final String AUTO_DISCOVERY_KEY = "iscsi.auto.discovery.enable";
    public static final String REFRESH_PROMPTING_KEY = "iscsi.refresh.prompting_enable";
    public static final String UPDATE_WITH_HOST_ALARMS_KEY = "iscsi.alarms.update_with_host_alarms";
    public static final String UPDATE_WITH_TARGET_ALARMS_KEY = "iscsi.alarms.update_with_target_alarms";
    public static final String CHAP_FORMAT_IS_ASCII_KEY = "iscsi.chap.secret_format.is_ascii";
    public static final String AEN_SUPPORT_ENABLE_KEY = "iscsi.aen.support.enable";
    public static final String SW_INITIATOR_SUPPORT_ENABLE_KEY = "iscsi.swinitiator.display.enabled";
    public static final String JNI_LOGGING_LEVEL_KEY = "iscsi.jni.logging.level";
    public static final String JNI_LOG_FILE_MAXSIZE_KEY = "iscsi.jni.logging.maxfilesizekb";
    public static final String JNI_LOGGING_ENABLE_KEY = "iscsi.jni.logging.enable";
    public static final String JNI_LOGGING_TO_FILE_ENABLE_KEY = "iscsi.jni.logging.tofile.enable";
    public static final String JNI_LOGGING_SPECIFIC_LEVEL_ENABLE_KEY = "iscsi.jni.logging.specific.level.enable";
    public static final String JNI_LOGGING_DATETIME_ENABLE_KEY = "iscsi.jni.logging.datetime.enable";
    public static final String JNI_LOGGING_BUFFERING_ENABLE_KEY = "iscsi.jni.logging.buffering.enable";
    public static final String JNI_LOG_FILENAME_KEY = "iscsi.jni.logging.filename";
    private static boolean m_AENsupportInitialized = false;
    private static boolean m_AENsEnabled = false;

    private static boolean m_SWInitiatorsupportInitialized = false;
    private static boolean m_SWInitiatorEnabled = false;


    public static final int MIN_WIDTH = 800;
    public static final int MIN_HEIGHT = 575;

    /**
     * Resolved once, when the class loads. getTreeNamingPref falls back to this when the stored
     * value is missing or empty.
     */
    public static final String ISCSI_PREFERENCE_TREE_NAME_DEFAULT = iSCSIConstants.getExtString("iscsi.preference.tree_naming.default");


    /**
     * Sort the property file specified; currently does nothing.
     *
     * @param propFileName file name to sort
     */
    public static synchronized void sortPropertyFile(String propFileName)
    {
        return;
    }

    /**
     * Gets the name of how the user wants the HBA and Port to show in the tree
     *
     * @return Gets the indication of how the user wants the HBA and Port to show in the tree
     */
    public static String getTreeNamingPref()
    {
        // A failed read is only logged. The value stays null, so the default path below handles
        // it.
        String targetTreeName = null;

        try
        {
            targetTreeName = Utilities.
                    getProperty("iscsi.preference.tree_naming");
        }
        catch(Exception e) {
           
            TraceClient.warn("Unable to get property, iscsi.preference.tree_naming");
        }

        // A missing or empty preference is replaced by the default, and the default is written
        // back. Later reads then find a stored value.
        if(targetTreeName == null || targetTreeName.length() == 0)
        {

                targetTreeName = ISCSI_PREFERENCE_TREE_NAME_DEFAULT;
                setTreeNamingPref(targetTreeName);
        }

        return targetTreeName;
    }

    /**
     * Sets the indication of the how the user wants to see naming of the HBA and Port in the trees
     *
     * @param treeNamePref the preference of how to name elements of the tree
     */
    public static void setTreeNamingPref(String treeNamePref)
    {
        try
        {
             Utilities.
                    setProperty("iscsi.preference.tree_naming", treeNamePref);
        }
        catch(Exception e) {
            
            TraceClient.warn("Unable to set property, iscsi.preference.tree_naming");
        }

    }

    /**
     * Get the look and feel name associated with property in property file
     *
     * @return name of property from property file or null if property not found
     */
    public String getLookAndFeelName()
    {
        String name = null;

        // Returns null when the key is absent. Callers must handle that themselves.
        name = Utilities.
                getProperty(LOOK_AND_FEEL_KEY);

        return name;
    }

    /**
     * Set whether preferences specify updating iSCSI alarms with Host alarms, and vice versa
     *
     * @param updateWithAlarms if true, update iSCSI alarms with Host alarms, and vice versa
     */
    public void setEnableUpdateWithHostAlarms(boolean updateWithAlarms)
    {
        Utilities.setProperty(UPDATE_WITH_HOST_ALARMS_KEY,
                Boolean.toString(updateWithAlarms));
    }

    /**
     * Get whether preferences specify updating iSCSI alarms with Host alarms, and vice versa
     *
     * @return true value of PROPERTY_FILE iSCSI preference for updateWithAlarms setting; if
     * the preference is not set in PROPERTY_FILE, it defaults to true
     */
    public boolean getEnableUpdateWithHostAlarms()
    {
        // The default is true. Only a stored value other than "true" (trimmed, any case) turns
        // this off, so an absent key keeps it on.
        boolean bUpdateWithAlarms = true;
        String updateWithAlarms = Utilities.
                getProperty(UPDATE_WITH_HOST_ALARMS_KEY);

        if ((updateWithAlarms != null) &&
                !(updateWithAlarms.trim().equalsIgnoreCase("true")))
        {
            bUpdateWithAlarms = false;
        }

        return bUpdateWithAlarms;
    }

    /**
     * Set AENsupport of iSCSI application
     *
     * @param AENsSupported if true, then iSCSI AEN support enabled, and vice versa
     */
    public void setAENSupportEnable(boolean AENsSupported)
    {
        Utilities.setProperty(AEN_SUPPORT_ENABLE_KEY,
                Boolean.toString(AENsSupported));
    }

    /**
     * Get AENsupportEnabled of iSCSI application
     *
     * @return true value if property aen.support.enable is specified true
     */
    public boolean getAENSupportEnable()
    {
        // Read from the property file only on the first call in the class's lifetime. The result
        // is kept in static fields shared by all instances, so setAENSupportEnable has no effect
        // on this value until the class is loaded again.
        if (!m_AENsupportInitialized)
        {
            m_AENsupportInitialized = true;

            String AENsEnabled = Utilities.getProperty(AEN_SUPPORT_ENABLE_KEY, "false");
            // Any stored text other than "false" (trimmed, any case) counts as enabled. For
            // example, "yes" or "1" enables it.
            if ((AENsEnabled != null) &&
                    !(AENsEnabled.trim().equalsIgnoreCase("false")))
            {
                m_AENsEnabled = true;
            } else {
                m_AENsEnabled = false;
            }
        }
        return m_AENsEnabled;
    } 

    
    /**
     * Set Software Initiator Support enable
     *
     * @param swInitSupportEnabled if true, then iSCSI swInitSupport support enabled, and vice versa
     */
    public void setSWInitiatorSupportEnable(boolean swInitSupportEnabled)
	{
        Utilities.setProperty(SW_INITIATOR_SUPPORT_ENABLE_KEY,
                Boolean.toString(swInitSupportEnabled));
    }
    

    /**
     * Get Software Initiator support of iSCSI application
     *
     * @return true value if property swinitiator.display.enabled is specified true
     */
    public boolean getSWInitiatorSupportEnable()
    {
        // Read from the property file only on the first call. It is cached statically, like the
        // AEN flag, so later calls to setSWInitiatorSupportEnable are not seen here.
        if (!m_SWInitiatorsupportInitialized)
        {
            m_SWInitiatorsupportInitialized = true;

            String AENsEnabled = Utilities.getProperty(SW_INITIATOR_SUPPORT_ENABLE_KEY, "false");
            // Any value other than "false" (trimmed, any case) enables the display.
            if ((AENsEnabled != null) &&
                    !(AENsEnabled.trim().equalsIgnoreCase("false")))
            {
                m_SWInitiatorEnabled = true;
            } else {
                m_SWInitiatorEnabled = false;
            }
        }

        return m_SWInitiatorEnabled;

    } 
    
    
    /**
     * Set RefreshPrompting preferences; for going into Modify View, whether or not
     * to prompt user to refresh information if page was recently drawn
     *
     * @param refreshPrompting if true, prompt user for refresh on Modify view, if not, then don't
     */
    public void setRefreshPromptingEnable(boolean refreshPrompting)
    {
        Utilities.setProperty(REFRESH_PROMPTING_KEY,
                Boolean.toString(refreshPrompting));
    }

    /**
     * Get RefreshPrompting preferences; for going into Modify View, whether or not
     * to prompt user to refresh information if page was recently drawn
     *
     * @return true value if refresh prompting turned set from property file, if
     * not, default in code is true
     */
    public boolean getRefreshPromptingEnable()
    {
        boolean brefreshPrompting = true;
        // Only a stored value other than "true" disables prompting. A missing key falls back to
        // "true".
        String refreshPrompting = Utilities.getProperty(REFRESH_PROMPTING_KEY, "true");

        if ((refreshPrompting != null) &&
                !(refreshPrompting.trim().equalsIgnoreCase("true")))
        {
            brefreshPrompting = false;
        }

        return brefreshPrompting;
    } 

    
    /**
     * Set whether preferences specify updating iSCSI alarms with Target alarms, and vice versa
     *
     * @param updateWithAlarms if true, update iSCSI alarms with Target alarms, and vice versa
     */
    public void setEnableUpdateWithTargetAlarms(boolean updateWithAlarms)
    {
        Utilities.setProperty(UPDATE_WITH_TARGET_ALARMS_KEY,
                Boolean.toString(updateWithAlarms));
    }

    /**
     * Get whether preferences specify updating iSCSI alarms with Target alarms, and vice versa
     *
     * @return true value if property update_with_target_alarms turned on from property file, if
     * not, default in code is true
     */
    public boolean getEnableUpdateWithTargetAlarms()
    {
        boolean bUpdateWithAlarms = true;
        String updateWithAlarms = Utilities.
                getProperty(UPDATE_WITH_TARGET_ALARMS_KEY);

        // Same rule as the host-alarm flag: absent or "true" means enabled, and any other text
        // means disabled.
        if ((updateWithAlarms != null) &&
                !(updateWithAlarms.trim().equalsIgnoreCase("true")))
        {
            bUpdateWithAlarms = false;
        }

        return bUpdateWithAlarms;
    } 

    /**
     * Set the look and feel name associated with property in property file
     *
     * @param name of property preference to write to property file
     */
    public void setLookAndFeelName(String name)
    {
        Utilities.setProperty(LOOK_AND_FEEL_KEY, name);
    }

    /**
     * Get the firmware download directory associated with property in property file
     *
     * @return firmware download directory, saved from previous firmware download
     */
    public String getFwDownloadDir()
    {
        String dir = null;

        dir = Utilities.getProperty(FW_DOWNLOAD_DIR_KEY);

        return dir;
    }

    /**
     * Set firmware download directory associated with property in property file
     *
     * @param dir Directory of property preference to write to property file
     */
    public void setFwDownloadDir(String dir)
    {
        Utilities.setProperty(FW_DOWNLOAD_DIR_KEY, dir);
    }

    /**
     * Get the ROM download directory associated with property in property file
     *
     * @return String with ROM download directory, saved from previous ROM download
     */
    public String getRomDownloadDir()
    {
        String dir = null;

        dir = Utilities.getProperty(ROM_DOWNLOAD_DIR_KEY);

        return dir;
    }

    /**
     * Set ROM download directory associated with property in property file
     *
     * @param dir - String with iSCSI preference for ROM download directory
     */
    public void setRomDownloadDir(String dir)
    {
        Utilities.setProperty(ROM_DOWNLOAD_DIR_KEY, dir);
    }

    /**
     * Set Bios download directory associated with property in property file
     *
     * @param dir of property preference to write to property file
     */
    public void setBiosDownloadDir(String dir)
    {
        Utilities.setProperty(BIOS_DOWNLOAD_DIR_KEY, dir);
    }

    
    
    /**
     * Get the Bios download directory associated with property in property file
     *
     * @return String with Bios download directory, saved from previous
     * Bios download
     */
    public String getBiosDownloadDir()
    {
        String dir = null;
        dir = Utilities.getProperty(BIOS_DOWNLOAD_DIR_KEY);

        return dir;
    }
    
    
    /**
     * Set the Driver download directory associated with property in property file
     *
     * @param dir of property preference to write to property file
     */
    public void setDriverDownloadDir(String dir)
    {
        Utilities.setProperty(DRIVER_DOWNLOAD_DIR_KEY, dir);
    }

    /**
     * Get the Driver download directory associated with property in property file
     *
     * @return String with Driver download directory, saved from previous
     * Driver download
     */
    public String getDriverDownloadDir()
    {
        String dir = null;
        dir = Utilities.getProperty(DRIVER_DOWNLOAD_DIR_KEY);

        return dir;
    }
    

    /**
     * Set the autobind discovered target associated with property in property file
     *
     * @param ab autobind value of property preference to write to property file
     */
    public void setAutoBindDiscovered(String ab)
    {
        Utilities.setProperty(AUTO_BIND_DISCOVERED_KEY, ab);
    }

    /**
     * Get  autobind discovered targets associated with property in property file
     *
     * @return String with autobind discovered target preferences
     */
    public String getAutoBindDiscovered()
    {
        String ab = null;

        ab = Utilities.getProperty(AUTO_BIND_DISCOVERED_KEY);

        return ab;
    }

    /**
     * Set the auto discovery enable/disable associated with property in property file
     *
     * @param ab autodiscovery value of property preference to write to property file
     */
    public void setAutoDiscovery(String ab)
    {
        Utilities.setProperty(AUTO_DISCOVERY_KEY, ab);
    }

    /**
     * Get the auto discovery enable/disable  associated with property in property file
     *
     * @return String with auto discovery enable/disabled value
     */
    public String getAutoDiscovery()
    {
        String ab = null;

        ab = Utilities.getProperty(AUTO_DISCOVERY_KEY);

        return ab;
    }

    /**
     * Determine whether CHAP secret is ASCII or Hex
     *
     * @return true if CHAP secret is ASCII format, false if hex format
     */
    public boolean getCHAPSecretFormatIsAscii()
    {
        boolean b_isAsciiFormat = true;
        // Any stored value other than "true" (trimmed, any case) selects hex format. A missing key
        // means ASCII.
        String refreshPrompting = Utilities.
                getProperty(CHAP_FORMAT_IS_ASCII_KEY, "true");

        if ((refreshPrompting != null) &&
                !(refreshPrompting.trim().equalsIgnoreCase("true")))
        {
            b_isAsciiFormat = false;
        }

        return b_isAsciiFormat;
    }

    /**
     * Write to property file whether CHAP secret is in ASCII format or Hex
     * format
     *
     * @param b_isAsciiFormat true if CHAP secret is in ASCII format, false if secret is in Hex
     * format
     */
    public void setCHAPSecretFormatIsAscii(boolean b_isAsciiFormat)
    {
        Utilities.setProperty(CHAP_FORMAT_IS_ASCII_KEY, Boolean.toString(b_isAsciiFormat));
    }

    public boolean getJniLogToFileEnabled()
    {
        // not enabled by default
        boolean defaultValue = false;
        // Values are interpreted by getBooleanProperty: only "true" (trimmed, any case) is true.
        return getBooleanProperty(JNI_LOGGING_TO_FILE_ENABLE_KEY, defaultValue);
    }

    public void setJniLogToFileEnabled(boolean value)
    {
        Utilities.setProperty(JNI_LOGGING_TO_FILE_ENABLE_KEY,
                Boolean.toString(value));
    }

    public boolean getJniLogSpecificLevelEnabled()
    {
        // not enabled by default
        boolean defaultValue = false;
        return getBooleanProperty(JNI_LOGGING_SPECIFIC_LEVEL_ENABLE_KEY,
                defaultValue);
    }

    public void setJniLogSpecificLevelEnabled(boolean value)
    {
        Utilities.setProperty(JNI_LOGGING_SPECIFIC_LEVEL_ENABLE_KEY,
                Boolean.toString(value));
    }

    public boolean getJniLogDateTimeEnabled()
    {
        // enabled by default
        boolean defaultValue = true;
        // The default is true, so this stays on unless the file holds a value other than "true".
        return getBooleanProperty(JNI_LOGGING_DATETIME_ENABLE_KEY, defaultValue);
    }

    public void setJniLogDateTimeEnabled(boolean value)
    {
        Utilities.setProperty(JNI_LOGGING_DATETIME_ENABLE_KEY,
                Boolean.toString(value));
    }

    public boolean getJniLogBufferingEnabled()
    {
        // enabled by default
        boolean defaultValue = true;
        // The default is true, so this stays on unless the file holds a value other than "true".
        return getBooleanProperty(JNI_LOGGING_BUFFERING_ENABLE_KEY, defaultValue);
    }

    public void setJniLogBufferingEnabled(boolean value)
    {
        Utilities.setProperty(JNI_LOGGING_BUFFERING_ENABLE_KEY,
                Boolean.toString(value));
    }

    public boolean getJniLoggingEnabled()
    {
        // not enabled by default
        boolean defaultValue = false;
        return getBooleanProperty(JNI_LOGGING_ENABLE_KEY, defaultValue);
    }

    public void setJniLoggingEnabled(boolean value)
    {
        Utilities.setProperty(JNI_LOGGING_ENABLE_KEY, Boolean.toString(value));
    }

    public int getJniLogLevel()
    {
        // levels: 0-None, 100-Warn, 200-Event, 300-Spawn, 400-Trace, 500-Com,
        // 600-Mem, 700-Config, and 900-Debug
        int defaultValue = 100;
        // A missing or non-numeric stored value falls back to 100. The number is not clamped to
        // the listed levels.
        return getIntProperty(JNI_LOGGING_LEVEL_KEY, defaultValue);
    }

    public void setJniLogLevel(int level)
    {
        Utilities.setProperty(JNI_LOGGING_LEVEL_KEY, Integer.toString(level));
    }

    public int getJniLogMaxSizeKB()
    {
        int defaultValue = 2000;
        // The size is in kilobytes, so the default of 2000 is about 2 MB. Non-numeric text yields
        // the default.
        return getIntProperty(JNI_LOG_FILE_MAXSIZE_KEY, defaultValue);
    }

    public void setJniLogMaxSizeKB(int size)
    {
        Utilities.setProperty(JNI_LOG_FILE_MAXSIZE_KEY, Integer.toString(size));
    }

    public String getJniLogFilename()
    {
        String filename = Utilities.getProperty(
                JNI_LOG_FILENAME_KEY, "iSCSI_JNI.log");
        return filename;
    }

    public void setJniLogFilename(String filename)
    {
        Utilities.setProperty(JNI_LOG_FILENAME_KEY, filename);
    }

    /**
     * Returns defaultValue when the key is absent or not a decimal int. A null value makes
     * Integer.parseInt throw NumberFormatException, which lands in the first catch.
     */
    public int getIntProperty(String key, int defaultValue)
    {
        int intValue;

        try
        {
            String propertyValue = Utilities.getProperty(key);
            // Leading or trailing spaces make this parse fail, and the default is used. For
            // example, " 200" yields defaultValue.
            intValue = Integer.parseInt(propertyValue);
        }
        catch(NumberFormatException nfe)
        {
            intValue = defaultValue;
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            intValue = defaultValue;
        }

        return intValue;
    }

    /**
     * Only "true" (trimmed, any case) maps to true. Any other present text maps to false, even
     * when defaultValue is true.
     */
    public boolean getBooleanProperty(String key, boolean defaultValue)
    {
        boolean boolValue;

        try
        {
            // The default is passed as text, so a missing key reads as the default. The null check
            // below covers a getProperty that still returns null.
            String propertyValue = Utilities.getProperty(key, Boolean.toString(defaultValue));

            if (propertyValue == null)
            {
                boolValue = defaultValue;
            } else if (propertyValue.trim().equalsIgnoreCase("true")) {
                boolValue = true;
            } else {
                boolValue = false;
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            boolValue = defaultValue;
        }

        return boolValue;
    }

    public String getIsdmapiLogFilename()
    {
        String filename = Utilities.getProperty(
                "iscsi.jni.sdmdebug.filename", "isdmapi_debug.log");
        return filename;
    }

    public void setIsdmapiLogFilename(String filename)
    {
        Utilities.setProperty("iscsi.jni.sdmdebug.filename", filename);
    }

    public int getIsdmapiLogMaxSizeKB()
    {
        // The size is in kilobytes, so the default of 4000 is about 4 MB.
        int defaultValue = 4000;
        int intValue = getIntProperty(
                "iscsi.jni.sdmdebug.maxfilesizekb", defaultValue);
        return intValue;
    }

    public void setIsdmapiLogMaxSizeKB(int size)
    {
        Utilities.setProperty("iscsi.jni.sdmdebug.maxfilesizekb",
                Integer.toString(size));
    }

    public int getIsdmapiTraceFlags()
    {
        // This is a bit mask. It is stored and parsed as a decimal int, so this default is saved
        // as its decimal form.
        int defaultValue = 0x02000100;
        int intValue = getIntProperty("iscsi.jni.sdmdebug.traceflags",
                defaultValue);
        return intValue;
    }

    public void setIsdmapiLogTraceFlags(int size)
    {
        // The value is written in decimal, which getIntProperty can parse back.
        Utilities.setProperty("iscsi.jni.sdmdebug.traceflags",
                Integer.toString(size));
    }
}
