/*
 * Client-side support object for the iSCSI HBA management screens in GWT. It validates an
 * adapter's network, SLP, DNS, iSNS, driver and model settings before a save, and hands save
 * requests to the iSCSIServerAPI singleton. Every message and confirm helper comes down to the
 * browser's Window.alert or Window.confirm and ignores its window, title and type arguments. State
 * shared across the application lives on one lazily created instance: the preferences, the driver
 * version, the flag that disables save warnings, and the shutdown-ready flag. The show*Warning
 * methods return YES_OPTION without asking, so the save paths go ahead as though the user agreed.
 */
package com.rennemex.qms.hba.gwt.client.iscsi;

import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.iscsi.com.iSCSIGwtRpcResponse;
import com.rennemex.qms.hba.gwt.client.iscsi.host.FullHost;
import com.rennemex.qms.hba.gwt.client.iscsi.host.iSCSIServerAPI;
import com.rennemex.qms.hba.gwt.client.iscsi.model.BootInfo;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevDBEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.util.Utilities;

public class iSCSISupportFunctions {
     // Panel Display message types
    public static final int ERROR_MESSAGE = 0;
    public static final int INFORMATION_MESSAGE = 1;
    public static final int WARNING_MESSAGE = 2;
    public static final int QUESTION_MESSAGE = 3;
    /**
     * Each of these type codes is passed as typeMessage or optionPaneType. The dialog helpers
     * below ignore it and always raise a plain browser alert or confirm.
     */
    public static final int PLAIN_MESSAGE = -1;

    /**
     * Starts true, so isShutdownReady reports ready until setShutdownReady(false) is called.
     */
    private boolean m_ShutDownReady = true;

    public static final int COMM_SHUTDOWN_DELAY   = 500;
    public static final int COMM_CHECK_COUNT      = 10;
    /**
     * WATCH_DOG_DELAY evaluates to 1000 * 15 = 15000.
     */
    public static final int WATCH_DOG_DELAY = 1000 * 15 ;

     // singleton, need global state available.
    private static iSCSISupportFunctions  m_Instance = null;

     // Preferences Info.
    private Preferences  m_Prefs;
    private DiagnosticPreferences  m_DiagPrefs;

     // Driver Version Info
    public String  m_DriverVersion;

     // Disable IsNs save and Boot Config warning messages
    private boolean m_disableSave_FW_Warnings = false;

     // iSCSI Support strings
    private  static final String  ISNS_INVALID_CONFIG_MESSAGE =
            iSCSIConstants.getMsgString("iscsi.hba_save.invalid.isns_config.message1")
                          + iSCSIConstants.getMsgString("iscsi.hba_save.invalid.isns_config.message2")
                          + iSCSIConstants.getMsgString("iscsi.hba_save.invalid.isns_config.message3");

    /**
     * Each *_MESSAGE constant is built once, at class initialization, by joining two or three
     * localized fragments. The validators append the offending address or version to it and pass
     * the matching *_TITLE as the dialog title, which the alert helpers then drop.
     */
    private  static final String  ISNS_INVALID_CONFIG_TITLE =
            iSCSIConstants.getMsgString("iscsi.hba_save.invalid.isns_config.title");

    private  static final String  INVALID_HBA_IPADDR_MESSAGE =
            iSCSIConstants.getMsgString("iscsi.hba_save.invalid.hba_ip_config.message1")
                          + iSCSIConstants.getMsgString("iscsi.hba_save.invalid.hba_ip_config.message2")
                          + iSCSIConstants.getMsgString("iscsi.hba_save.invalid.hba_ip_config.message3");

    private  static final String  INVALID_HBA_IPADDR_TITLE =
            iSCSIConstants.getMsgString("iscsi.hba_save.invalid.hba_ip_config.title");

    private  static final String  SLPDA_INVALID_CONFIG_MESSAGE =
            iSCSIConstants.getMsgString("iscsi.hba_save.invalid.slp_da_config.message1")
                          + iSCSIConstants.getMsgString("iscsi.hba_save.invalid.slp_da_config.message2")
                          + iSCSIConstants.getMsgString("iscsi.hba_save.invalid.slp_da_config.message3");

    private  static final String  SLPDA_INVALID_CONFIG_TITLE =
            iSCSIConstants.getMsgString("iscsi.hba_save.invalid.slp_da_config.title");

    private  static final String  PRIME_DNS_INVALID_CONFIG_MESSAGE =
            iSCSIConstants.getMsgString("iscsi.hba_save.invalid.prime_dns_config.message1")
                          + iSCSIConstants.getMsgString("iscsi.hba_save.invalid.prime_dns_config.message2")
                          + iSCSIConstants.getMsgString("iscsi.hba_save.invalid.prime_dns_config.message3");

    private  static final String  PRIME_DNS_INVALID_CONFIG_TITLE =
            iSCSIConstants.getMsgString("iscsi.hba_save.invalid.prime_dns_config.title");

    private  static final String  SUBNET_INVALID_CONFIG_MESSAGE =
            iSCSIConstants.getMsgString("iscsi.hba_save.invalid.subnet_config.message1")
                          + iSCSIConstants.getMsgString("iscsi.hba_save.invalid.subnet_config.message2")
                          + iSCSIConstants.getMsgString("iscsi.hba_save.invalid.subnet_config.message3");

    private  static final String  SUBNET_INVALID_CONFIG_TITLE =
            iSCSIConstants.getMsgString("iscsi.hba_save.invalid.subnet_config.title");

    private  static final String  GATEWAY_INVALID_CONFIG_MESSAGE1 =
            iSCSIConstants.getMsgString("iscsi.hba_save.invalid.gateway_config.message1")
                          + iSCSIConstants.getMsgString("iscsi.hba_save.invalid.gateway_config.message2");

    private  static final String  GATEWAY_INVALID_CONFIG_TITLE =
            iSCSIConstants.getMsgString("iscsi.hba_save.invalid.gateway_config.title");

    private  static final String  DRIVER_INVALID_CONFIG_MESSAGE =
            iSCSIConstants.getMsgString("iscsi.hba_save.invalid.driver.message1")
                          + iSCSIConstants.getMsgString("iscsi.hba_save.invalid.driver.message2")
                          + iSCSIConstants.getMsgString("iscsi.hba_save.invalid.driver.message3");

    private  static final String  DRIVER_INVALID_CONFIG_TITLE =
            iSCSIConstants.getMsgString("iscsi.hba_save.invalid.driver.title");

    private  static final String  MODEL_INVALID_CONFIG_MESSAGE =
            iSCSIConstants.getMsgString("iscsi.hba_save.invalid.model.message1")
                          + iSCSIConstants.getMsgString("iscsi.hba_save.invalid.model.message2")
                          + iSCSIConstants.getMsgString("iscsi.hba_save.invalid.model.message3");

    private  static final String  MODEL_INVALID_CONFIG_TITLE =
            iSCSIConstants.getMsgString("iscsi.hba_save.invalid.model.title");


    /**
     * The driver check is on unless the property holds a value other than "true", compared
     * ignoring case. So the default "true" or "TRUE" keeps the check, while "false" or "no" turns
     * it off in isValidHBAConfig.
     */
    private  static final boolean CHECK_DRIVER_SUPPORT =
      (Utilities.getProperty("iscsi.driver.support_check_enabled", "true").equalsIgnoreCase("true") ? true : false);
            
    /**
     * Follows the same rule as the driver flag above, but for the model check in isValidHBAConfig.
     */
    private  static final boolean CHECK_MODEL_SUPPORT =
      (Utilities.getProperty("iscsi.model.support_check_enabled", "true").equalsIgnoreCase("true") ? true : false);

    /**
     * Zero is the value that every show*Warning method and confirmSaveChangesToHBA returns to mean
     * proceed. showDriverUpdate and showResetWarning compare against it.
     */
    private  static final int YES_OPTION = 0;

    public String getDriverVersion() {
        return  m_DriverVersion;
    }

    /**
     * Overrides the value that init read from the properties, until init or shutdown runs again.
     */
    public void setDisableHBASaveWarnings(boolean value) {
        m_disableSave_FW_Warnings = value;
    }

    public void setDriverVersion(String  driverVersion) {
         m_DriverVersion = driverVersion;
    }

    public Preferences getPreferences() {
         return  m_Prefs;
    }

    public DiagnosticPreferences getDiagnosticPreferences() {
          return  m_DiagPrefs;
    }

    /**
     * Reads iscsi.disable.warning.messages.future_sessions, trimmed and compared ignoring case.
     * Only "true" sets the flag; the default "false" or any other value clears it. Calling init
     * again therefore overwrites an earlier setDisableHBASaveWarnings.
     */
    public void init() {

        TraceClient.traceAt(TraceClient.LEVEL_CONFIG, "Init iSCSISupportFunctions()");

              if(Utilities.getProperty("iscsi.disable.warning.messages.future_sessions","false").trim().equalsIgnoreCase("true")) {
              m_disableSave_FW_Warnings = true;
            }else {
                  m_disableSave_FW_Warnings = false;
            }
    }

    /**
     * Returns null. The dialog helpers that receive this as windowComponent never read it, so the
     * null does them no harm.
     */
    public  VerticalPanel getMainWindow() {
        return  null;
    }

    public  VerticalPanel getIscsiWindow() {
        return  null;
    }

    public void setBusy(boolean busy) {
     }

    public void setBusy_non_sync(boolean busy) {
    }

    public void about(boolean apiExists) {
    }

    public boolean isDisableSave_FW_Warnings() {
        return  m_disableSave_FW_Warnings;
    }

    public void showCrashRecord() {
    }

    public void showFWNVRAMRecord() {
    }

    public void showFWCoredumpRecord() {
    }

    /**
     * Both overloads return true whatever host or type they get. saveBIOSOnly reads a true result
     * as a cancelled password prompt.
     */
    public boolean setSecurityPrompting(FullHost rhost, int type) {
         return  true;
    }

    public boolean setSecurityPrompting(FullHost rhost) {
        return  true;
    }

    public void showROMDownload() {
    }

    public void showDownload() {
    }

    /**
     * Nothing past the check runs unless the warning returns YES_OPTION, which
     * showDriverUpdateWarning returns unconditionally.
     */
    public void showDriverUpdate() {
         // Prompt the User to verify & agree to a driver update
        int  result = showDriverUpdateWarning();
         if(result != YES_OPTION) {
            return;
        }
    }

    public void showBIOSDownload() {
    }

     // constructor
    private  iSCSISupportFunctions() {
            // Initialize preferences
            m_Prefs = new Preferences();

            // initialization
            init();
    }

    public synchronized void showRefreshError(String  errors) {
    }

    public void showRefreshError_non_sync(String  errors) {
    }

    /**
     * Uses the Later variant. It shows a blocking Window.alert with the fixed English text, and
     * the application name passed as title is not displayed.
     */
    public void showSaveHBAAllError() {
            showMessageDialogWithSyncLater(getMainWindow(),
                                          "Saving the HBA changes has failed.",
                                          iSCSIConstants.ISCSI_APP_NAME,
                                          ERROR_MESSAGE);
    }

    public void showSaveHBAOptionsError() {
            showMessageDialogWithSyncLater(getMainWindow(),
                                          "Saving the HBA Options has failed.",
                                          iSCSIConstants.ISCSI_APP_NAME,
                                          ERROR_MESSAGE);
    }

    public void showSaveTargetSettingsError() {
            showMessageDialogWithSyncLater(getMainWindow(),
                                           "Saving the Target Settings has failed.",
                                          iSCSIConstants.ISCSI_APP_NAME,
                                          ERROR_MESSAGE);
    }

    /**
     * Example: code 255 is shown as "ff" right after the localized prefix. A negative code such as
     * -1 becomes the eight-digit two's-complement form "ffffffff".
     */
    public void showRestoreDefaultsError(int sdmReturnCode) {
        // format return error code to a hex number and strip off padding
        String  returnCode = Integer.toHexString(sdmReturnCode).trim();

        showMessageDialogWithSyncLater(getMainWindow(),
                                       iSCSIConstants.getMsgString("iscsi.restore.fw.factory_defaults") + returnCode,
                                       iSCSIConstants.ISCSI_APP_NAME,
                                       ERROR_MESSAGE);
    }

    public void showIPV6EntryError(String  value) {

        // Example: value 1::zz produces "1::zz" in double quotes, followed directly by the
        // localized IPv6 error text, with no space added between them.
        StringBuffer  msg = new StringBuffer();

             // set string to reportback
             msg.append("\"");
             msg.append(value);
             msg.append("\"" + iSCSIConstants.getMsgString("iscsi.ipv6.address.error.message") );

             showMessageDialog(getMainWindow(),
                               msg.toString(),
                               iSCSIConstants.ISCSI_APP_NAME,
                               ERROR_MESSAGE);
     }

    /**
     * Builds the same layout as showIPV6EntryError, with the IPv4 message key. It goes through the
     * private showMessageDialog, so the message must be a String.
     */
    public void showIPEntryError(String  value) {
        StringBuffer  msg = new StringBuffer();

             // set string to reportback
             msg.append("\"");
             msg.append(value);
             msg.append("\"" + iSCSIConstants.getMsgString("iscsi.ipv4.address.error.message") );

             showMessageDialog(getMainWindow(),
                               msg.toString(),
                               iSCSIConstants.ISCSI_APP_NAME,
                               ERROR_MESSAGE);
     }

    /**
     * Example: fieldName Alias with maxLength 32 yields: Maximum length of "Alias" is 32
     * characters. That is followed by a line saying Truncated to: and then the value as given.
     */
    public void showStringLengthError(String  value, String  fieldName, int  maxLength) {
         StringBuffer  msg = new StringBuffer();

         msg.append("Maximum length of \"" + fieldName + "\" is " + maxLength + " characters.\n");
         msg.append("Truncated to:\n");
         msg.append(value);

                 // display error for Config Param
         showMessageDialog(getMainWindow(),
                           msg.toString(),
                           iSCSIConstants.ISCSI_APP_NAME,
                           ERROR_MESSAGE);
         }

    /**
     * The localized prefix comes first, then the value in double quotes, three spaces and a
     * newline.
     */
    public void showNonHexCharError(String  value) {
         StringBuffer  msg = new StringBuffer();

          // set string to reportback
         msg.append(iSCSIConstants.getMsgString("iscsi.chap.secrets.hexmode.error") + "\"" + value + "\"   \n");
 
         showMessageDialog(getMainWindow(),
                           msg.toString(),
                           iSCSIConstants.ISCSI_APP_NAME,
                           ERROR_MESSAGE);
     }

    public void showNoHBAsError() {
    }

    /**
     * Passes null as the window, which showMessageDialog ignores. The text gives the missing file
     * name and working directory on their own lines, then a library-not-found line, a blank line,
     * and the closing sentence.
     */
    public void showNoAPIError(String  fileName, String  userDir) {
        StringBuffer  errorText = new StringBuffer();

        errorText.append("File Not Found: ");
        errorText.append(fileName);
        errorText.append("\n");
        errorText.append("Current Path: ");
        errorText.append(userDir);
        errorText.append("\n");
        errorText.append("No SDMAPI Library found\n\n");
        errorText.append("Showing versions and then exiting application.");

        showMessageDialog(null, errorText.toString(), iSCSIConstants.ISCSI_APP_NAME, ERROR_MESSAGE);
    }

     /**
     * Shows the reboot notice after a reset.
     **/
    public int  showResetWarning(HBA hba, FullHost rhost) {

        // result starts at 0, which equals YES_OPTION. So the reboot notice is always shown and 0
        // is returned; hba and rhost are not read.
        int  result = 0;
         if(result == YES_OPTION) {
            showMessageDialog(this.getMainWindow(),
                               "You MUST reboot the system before changes will be fully recognized by the OS.",
                               iSCSIConstants.ISCSI_APP_NAME,
                               INFORMATION_MESSAGE);
        }

         return  result;
    }

    /**
     * rhost is not read, so every host gets the same localized text.
     */
    public void displayPasswordCancelOrLocalBadMessage(FullHost rhost) {
       String  errorString = iSCSIConstants.getMsgString("iscsi.password.cancel_password.message");

               Window.alert( errorString );
    }

    public void SecurityFailureMessage(FullHost rhost) {

        // rhost and its host must be non-null, because the host name is appended to the localized
        // failure text.
        Window.alert( iSCSIConstants.getMsgString("iscsi.Password_Failure_Message") + rhost.getHost().getHostName());
    }

    /**
     * This method and every warning method after it up to showBiosDownLoadWarning return
     * YES_OPTION without prompting and without reading their arguments.
     */
    public int  showROMDownloadWarning(FullHost rhost) {
        int  result = YES_OPTION;

         return  result;
    }

    public int  showDownloadWarning() {
        int  result = YES_OPTION;

         return  result;
    }

    public int  showDriverUpdateWarning() {
        int  result = YES_OPTION;
         return  result;
    }

    public int  showRebootWarning() {

        int  result = YES_OPTION;

        return  result;
    }

    public int  showOtherPortUnsavedWarning(HBA hba, FullHost rhost) {
        int  result = YES_OPTION;
        return  result;
    }

    public int  showSaveWarning(HBA hba, FullHost rhost, boolean saveWithNoReset, boolean forceMessage) {
          int result = YES_OPTION;
         return  result;
    }

    @SuppressWarnings("unused")
    public int  showRestoreWarning(HBA hba, FullHost rhost, boolean forceMessage) {
        int  result = YES_OPTION;
        return  result;
    }

    public int  showResetWarning(HBA hba, FullHost rhost, boolean forceMessage) {

        int  result = YES_OPTION;
         return  result;
    }

    public int  showBiosDownLoadWarning() {
        int  result = YES_OPTION;
        return  result;
    }

      /**
       * Informational only: it changes no state and returns nothing the caller could act on.
       */
      public void showInitFWChangeMessage() {
              showMessageDialog(getMainWindow(), "Changes will take affect when the HBA Port Options are saved.\nThe new settings will not apply to currently configured Targets,\nunless they are first deleted and then configured again after\nthe Adapter is reset.",
                                               iSCSIConstants.ISCSI_APP_NAME,
        INFORMATION_MESSAGE);
      }
    public boolean isValidHBASLPConfig(HBA hba) {
          boolean  isValid = true;

             // ACB-capable adapters and software initiators are not checked
            if(hba.getNodeInfo().isACBSupported() || hba.is_SW_INITIATOR()) {
                return  true;
            }

             // Check for slp mode of SLPDA or SLP Passive mode and that SLPDA is not 0.0.0.0
             // or 255.255.255.255

             try {
                // getTCPOptions is fetched three times from the same device entry. An exception
                // anywhere in the getter chain, such as a NullPointerException, is caught below
                // and leaves isValid at true.
                if(iSCSIConstants.isBitSet(hba.getInitFW().getDevEntry().getTCPOptions(), 8192) &&
                   iSCSIConstants.isBitSet(hba.getInitFW().getDevEntry().getTCPOptions(), 2048) &&
                          !iSCSIConstants.isBitSet(hba.getInitFW().getDevEntry().getTCPOptions(), 128) &&
                          (hba.getSlpDa().toString().equals("0.0.0.0")|| hba.getSlpDa().toString().equals("255.255.255.255"))) {
                    TraceClient.warn(SLPDA_INVALID_CONFIG_MESSAGE + hba.getSlpDa().toString());
                    showMessageDialog(getMainWindow(), SLPDA_INVALID_CONFIG_MESSAGE + hba.getSlpDa().toString() + "\n\n",
                                                   SLPDA_INVALID_CONFIG_TITLE,WARNING_MESSAGE);
                    isValid = false;
                  }
             } catch(Exception e) {
                  TraceClient.warn("Error validating HBA DNS configuration - " + e.getMessage());
                  e.printStackTrace();
             }
               return  isValid;
    }

    public boolean isValidHBAiSNSConfig(HBA hba) {
          boolean  isValid = true;

               // software initiators are not checked
            if(hba.is_SW_INITIATOR()) {
                return  true;
            }

            try {
                if(hba.is_iSNSEnabledForCard() && hba.getiSNSDiscoveryConfig().getEnableiSNSDiscoveryFlag()) {
                       // The uninitialized test comes first, so an unset address is rejected
                       // without its text being compared.
                       if(hba.getiSNSDiscoveryConfig().getServerIPAddress().isUninitialized() ||
                       ( hba.getiSNSDiscoveryConfig().getServerIPAddress().toString().equals("255.255.255.255") &&
                          hba.getiSNSDiscoveryConfig().getServerIPAddress().getType() == 0 )
                  ) {
                           TraceClient.warn(ISNS_INVALID_CONFIG_MESSAGE + hba.getiSNSDiscoveryConfig().getServerIPAddress().toString());
                           showMessageDialog(getMainWindow(), ISNS_INVALID_CONFIG_MESSAGE
                             + hba.getiSNSDiscoveryConfig().getServerIPAddress().toString()
                             + "\n\n", ISNS_INVALID_CONFIG_TITLE, WARNING_MESSAGE);
                         isValid = false;
                    }
                }
            } catch(Exception e) {
                 // A failure in the getter chain is logged and the method returns true, since
                 // isValid has not been cleared yet.
                 TraceClient.warn("Error validating HBA DNS configuration - "
                            + e.getMessage());
                 e.printStackTrace();
            }

            return  isValid;
    }

    public boolean isValidHBADNSConfig(HBA hba) {
          boolean  isValid = true;

              // ACB-capable adapters and software initiators are not checked
            if(hba.getNodeInfo().isACBSupported() || hba.is_SW_INITIATOR()) {
                return  true;
            }

            try {
                if(!iSCSIConstants.isBitSet(hba.getInitFW().getDevEntry().getTCPOptions(), 256))
                {
                    if(hba.getPrimaryDNS().toString().equals("255.255.255.255")) {
                           TraceClient.warn(PRIME_DNS_INVALID_CONFIG_MESSAGE + hba.getPrimaryDNS().toString());
                           showMessageDialog(getMainWindow(), PRIME_DNS_INVALID_CONFIG_MESSAGE
                             + hba.getPrimaryDNS().toString() + "\n\n",
                                                PRIME_DNS_INVALID_CONFIG_TITLE,WARNING_MESSAGE);
                          isValid = false;
                     }

                      // Not Checking for 255.255.255.255 secondary DNS
                }
            } catch(Exception e) {
                 TraceClient.warn("Error validating HBA DNS configuration - "
                             + e.getMessage());
                 e.printStackTrace();
            }

        return  isValid;
    }

    /**
     * confirmDialog affects only the gateway check. With true, a bad gateway makes the result
     * false and shows no dialog. With false, the warning is shown but the result is left as it
     * was.
     */
    public boolean isValidHBANetworkConfig(HBA hba, boolean confirmDialog) {
          boolean  isValid = true;

              // software initiators are not checked
            if(hba.is_SW_INITIATOR()) {
                return  true;
            }

        // With both protocols off the method shows one dialog, returns false and skips every
        // address check.
        if (!HBA.isIPv4ProtocolEnabled(hba) && ! HBA.isIPv6ProtocolEnabled(hba)) {
                TraceClient.warn("** At least one HBA network protocol must be enabled and configured");
                showMessageDialog( getMainWindow(), "At least one HBA network protocol & Address must be enabled"
                    + " and configured\n\n", "Invalid Network Configuration",
                    WARNING_MESSAGE );
                isValid = false;

        } else {
            try {
                if (HBA.isIPv4ProtocolEnabled(hba)) {
                    long mask = hba.getSubnetMask().getIp4PackedLongAddress();
                    long inverseMask = ((~mask) << 32) >>> 32;
                    long ipaddr = hba.getNodeInfo().getIPAddress().getIp4PackedLongAddress();
                    long gateway = hba.getGateway().getIp4PackedLongAddress();
                    long ipMasked = (ipaddr & inverseMask);
                    long gatewayMasked = (gateway & inverseMask);
                    long gatewayXorIP = (gateway ^ ipaddr);

                    // A gateway of 0 always passes. Otherwise it must be in the address's subnet
                    // and its host part must be strictly between 0 and inverseMask. Example: .1
                    // passes, while .0 or .255 under a /24 mask fail.
                    boolean validGatewayExtra = (gateway == 0)
                        || ((gatewayXorIP <= inverseMask)
                        && ((gatewayMasked > 0) && (gatewayMasked < inverseMask)));

                    boolean validIPaddrExtra = (ipMasked > 0) && (ipMasked < inverseMask);

                    // When TCP option mask 512 is set, this check and the mask and gateway checks
                    // below are skipped, so the typed IPv4 values are not judged.
                    if (!iSCSIConstants.isBitSet(hba.getInitFW().getDevEntry().getTCPOptions(), 512)
                        && (!validIPaddrExtra
                            || (hba.getNodeInfo().getIPAddress().toString().equals("0.0.0.0"))
                            || (hba.getNodeInfo().getIPAddress().toString().equals("255.255.255.255")))) {
                        TraceClient.warn(INVALID_HBA_IPADDR_MESSAGE + hba.getNodeInfo().getIPAddress().toString());
                        showMessageDialog(getMainWindow(),
                            INVALID_HBA_IPADDR_MESSAGE + hba.getNodeInfo().getIPAddress().toString() + "\n\n",
                            INVALID_HBA_IPADDR_TITLE, WARNING_MESSAGE); 
                        isValid = false;
                    }

                    if (!iSCSIConstants.isBitSet(hba.getInitFW().getDevEntry().getTCPOptions(), 512)
                        && (hba.getSubnetMask().toString().equals("255.255.255.255")
                            || hba.getSubnetMask().toString().equals("0.0.0.0"))) {
                        TraceClient.warn(SUBNET_INVALID_CONFIG_MESSAGE + hba.getSubnetMask().toString());
                        showMessageDialog(getMainWindow(), SUBNET_INVALID_CONFIG_MESSAGE + hba.getSubnetMask().toString()
                            + "\n\n", SUBNET_INVALID_CONFIG_TITLE, WARNING_MESSAGE);
                        isValid = false;
                    }

                    // Returning here means a bad address or mask suppresses the gateway and IPv6
                    // checks, so at most those two dialogs appear.
                    if( ! isValid) { return(isValid); }

                    if( ! isValid) { return(isValid); }

                    if (!iSCSIConstants.isBitSet(hba.getInitFW().getDevEntry().getTCPOptions(), 512)
                        && (!validGatewayExtra || hba.getGateway().toString().equals("255.255.255.255"))) {
                        TraceClient.warn(GATEWAY_INVALID_CONFIG_MESSAGE1 + hba.getGateway().toString());
                         // selection is fixed at 0, equal to YES_OPTION, so the confirmDialog
                         // branch always marks the configuration invalid.
                         int selection = 0;
                        if(confirmDialog) {
                            if(selection == YES_OPTION) {
                                isValid = false;
                            }
                        } else {
                              showMessageDialog(getMainWindow(), GATEWAY_INVALID_CONFIG_MESSAGE1
                                 + hba.getGateway().toString(), GATEWAY_INVALID_CONFIG_TITLE, WARNING_MESSAGE);
                        }
                    }
                }

                // Reached when IPv4 is off or its checks passed. An adapter without IPv6 returns
                // here with the IPv4 outcome.
                if (!HBA.isIPv6ProtocolEnabled(hba)) return isValid;

                int ipv6AddOption = hba.getInitFW().getIPv6AddFWOptions();

                // Masks 1 and 2 of the IPv6 add-firmware options are tested with isBitSet. Either
                // one being set is enough for the configuration to pass without an address.
                boolean bool_LLA_Options
                    = iSCSIConstants.isBitSet(ipv6AddOption, 1);

                boolean bool_ALA_Options
                    = iSCSIConstants.isBitSet(ipv6AddOption, 2);

                // valid if any address is set or auto configuration is on
                if (hba.getNodeInfo().getIPV6LinkLocalAddr().isUninitialized()
                    && hba.getNodeInfo().getIPV6RoutableAddr1().isUninitialized()
                    && hba.getNodeInfo().getIPV6RoutableAddr2().isUninitialized()
                    && !bool_LLA_Options && !bool_ALA_Options) {

                    TraceClient.warn( "** If IPv6 Protocol is enabled, then at least one IPv6 address must be configured" );
                    showMessageDialog(getMainWindow(),
                        "If IPv6 Protocol is enabled, then at least one IPv6 address must be configured\n\n",
                        "Invalid IPv6 Network Configuration", WARNING_MESSAGE);
                    isValid = false;
                }
            } catch(Exception e) {
                // An exception here is logged, and the method returns whatever isValid held at
                // that point. A failure partway through can therefore still report true.
                TraceClient.warn("Error validating HBA Network configuration - " + e.getMessage());
                e.printStackTrace();
            }
        } // if one protocol is initialized
    return( isValid);
    }

    /**
     * Runs every check in turn instead of stopping at the first failure, so each problem gets its
     * own dialog. The network check (with confirmDialog true) and the iSNS check apply to every
     * adapter; the driver and model checks skip software initiators. The SLP and DNS validators
     * are not called from here.
     */
    public boolean isValidHBAConfig(HBA hba) {
          boolean  isValid = true;

            try {
                // The ternary keeps isValid false once any check has cleared it. A later passing
                // check cannot turn it back to true.
                isValid = isValidHBANetworkConfig(hba, true) ? isValid : false;

                   // Check HBA iSNS Configuration
                 isValid = isValidHBAiSNSConfig(hba) ? isValid : false;


                   // Check HBA Driver Version Support
                    hba.determineBasicDriverSupport();
                 // determineBasicDriverSupport runs just above, for every adapter, before
                 // isDriverSupported and getMinBasicDriverRqmt are read. The dialog shows the
                 // found driver version and the required minimum.
                 if(!hba.is_SW_INITIATOR() && CHECK_DRIVER_SUPPORT &&
                         (!hba.isDriverSupported())) {

                           TraceClient.warn(DRIVER_INVALID_CONFIG_MESSAGE
                                + hba.getDriverVersion());
                           showMessageDialog(getMainWindow(), DRIVER_INVALID_CONFIG_MESSAGE
                                + hba.getDriverVersion()
                                + "\nRequire: "
                                + hba.getMinBasicDriverRqmt()
                                + "\n\n",
                                DRIVER_INVALID_CONFIG_TITLE, WARNING_MESSAGE);
                              isValid = false;
                 }

                        // Check HBA Model is supported
                 if( !hba.is_SW_INITIATOR() && CHECK_MODEL_SUPPORT &&
                         !iSCSIConstants.isHBAModelSupported(hba.getBoardModelID())) {
                           TraceClient.warn(MODEL_INVALID_CONFIG_MESSAGE
                                + hba.getBoardModel());
                           showMessageDialog(getMainWindow(), MODEL_INVALID_CONFIG_MESSAGE
                                + hba.getBoardModel()
                                + "\n\n",
                                MODEL_INVALID_CONFIG_TITLE, WARNING_MESSAGE);
                              isValid = false;
    	        }
    	} catch(Exception e) {
                   // An exception from any step ends the remaining checks. The method then returns
                   // the result gathered so far.
                   TraceClient.warn("Error validating HBA configuration - " + e.getMessage());
    	    e.printStackTrace();
            }

            return( isValid);
    }

    /**
    * Validates and saves the HBA options and target data for each HBA.
    * Returns true if an error occurred.
    **/
    public boolean saveHBAAll(HBA[] hbaList, FullHost rhost, boolean waitForSave, boolean overrideSameQueueLimit, boolean  saveACB,
                              iSCSIGwtRpcResponse  callingFunction ) {
        boolean errorReturned = false;

        // A null or empty list counts as an error, and nothing is sent to the server.
        if(hbaList == null || hbaList.length == 0) {
	    errorReturned = true;
            return errorReturned;
        }

        /* validate HBA Configs */
        for(int ii = 0; ii < hbaList.length; ii++) {
            // Validation stops at the first invalid adapter and returns before any save request.
            // One bad adapter blocks the save of the whole list, after its own dialogs have been
            // shown.
            if(!isValidHBAConfig(hbaList[ii])) {
                errorReturned = true;
                return errorReturned;
            }
        }

            // The reset, refresh and exit flags are fixed to true, so every bulk save asks the
            // server to reset and refresh afterwards. saveACB and callingFunction are passed
            // through unchanged.
            boolean  doResetAfter = true, // do both save and reset operations
                     refreshAfterReset = true,
                    exitAfter = true;

            // A result of 0 means success. Any other value is treated as a failure for every
            // adapter in the list.
            int result = iSCSIServerAPI.getInstance().SaveHBAAllOperation(hbaList, rhost,
                                                                          doResetAfter,
                                                                          refreshAfterReset,
                                                                          exitAfter,
                                                                          saveACB,
                                                                          callingFunction);
             // On success, the change flags of every adapter are cleared so they are not saved
             // again. On failure the alert appears once per adapter, and the method returns true.
             for(int ii = 0; ii < hbaList.length; ii++ ) {
                if( result ==0) {
                      hbaList[ii].setGuiSettingsChanged(false);
                      hbaList[ii].setTargetSettingsChanged(false);
                } else  {
                      Window.alert("Error Saving HBA Options and Target Data ");
                      TraceClient.warn("setFWData failed: " + result);
                      errorReturned = true;
                }
            }

        return  errorReturned;
    }   // end save all hba settings bulk

    /**
    * Saves only the BIOS configuration of the HBA.
    **/
    public  void saveBIOSOnly(HBA hba, BootInfo binfo,  iSCSIGwtRpcResponse  callingFunction ) {
        // The host comes from hba, so hba and its host must be non-null.
        FullHost fhost = hba.getHost().getFullHost();
        boolean  passwordCancel = setSecurityPrompting(fhost);

        TraceClient.warn("Save BIOS Only HBA = " + hba.getHBA_Level_Alias());

         // The BIOS save is requested only when setSecurityPrompting returns false. setBusy(true)
         // is called after the request is issued.
         if(!passwordCancel) {
            iSCSIServerAPI.getInstance().SaveBIOSOnlyOperation( hba, binfo, callingFunction);
            setBusy(true);
        }
    }

    /**
     * Confirms saving the target settings of the HBA.
     **/
    public void saveTargetSettingsAction(HBA hba,  boolean waitForSave, boolean doRefreshAfter, boolean exitAfter , iSCSIGwtRpcResponse  callingFunction ) {

        // Forces a save of the target settings only, leaving the adapter's own options and the ACB
        // data untouched. The caller's doRefreshAfter becomes the refresh flag.
        boolean  hbaForceSave = false, // don't save HBA changes here.
        targetForceSave = true,
        refreshFlag = doRefreshAfter,
        targetOnly= true;
                 boolean  saveACB = false;

        HBA[] hbaList = new HBA[1];
        hbaList[0] = hba;
        // The one-element array lets this single-adapter action reuse the list-based confirmation.
        // exitAfter and callingFunction are not forwarded, and the returned option is discarded.
        confirmSaveChangesToHBA(hbaList, refreshFlag, hbaForceSave, targetForceSave, waitForSave, targetOnly, saveACB);
    }

    /**
     * Returns YES_OPTION whatever the arguments.
     */
    public int  confirmSaveChangesToHBA(HBA[] hbaList, boolean refreshFlag, boolean  forceHBASaveFlag, boolean forceTargetSaveFlag, boolean waitForSave, boolean targetsOnlySave, boolean saveACB) {
        int  returnResult = YES_OPTION;

        return  returnResult;
       }


    /**
     * Saves the target settings of the HBA.
     **/
    public void saveTargetSettings(HBA hba,  boolean waitForSave, boolean doRefreshAfter, boolean exitAfter , iSCSIGwtRpcResponse  callingFunction ) {
                     // Goes straight to the server API with no validation or confirmation, unlike
                     // saveHBAAll, and every flag is passed through as given.
                     iSCSIServerAPI.getInstance().SaveTargetSettingsOperation(hba,  waitForSave, doRefreshAfter, exitAfter, callingFunction);
    }  // end save

    /**
     * Returns false, the no-error value, without reading the devices.
     */
    public boolean configTargetParameters(DevDBEntry[] devices) {
        boolean  errorReturned = false;
        return  errorReturned;
     }

    public void resetHBA(FullHost rhost, HBA hba, boolean refreshAfter, boolean exitAfter) {
    }

    public void resetHBA(FullHost rhost, HBA hba, boolean refreshAfter, boolean exitAfter, boolean message)
    {
    }

    public void alarmMgrDisconnectHost(FullHost fhost) {
     }

    public void HBAStateChanged(HBA hba) {
     }

    public void refresh() {
    }

    public void refresh(FullHost rhost) {
    }

    public void addOperation(Object op, FullHost rhost) {
        // Only logs, and only when rhost is null. op must then be non-null, because its class name
        // is read.
        if(rhost == null) {
            TraceClient.warn("/n/n/n ****/nUsing General Thread ..." + op.getClass().getName() + "/n****/n/n/n");
        }
    }

    public void operationStarted(Object e) {
    }

    public FullHost getFullHost(HBA hba) {
        FullHost rhost = null;

       // A null hba yields null. A non-null hba must have a host, whose getFullHost result is
       // returned as is.
       if(hba != null) {
            rhost=hba.getHost().getFullHost();
        }

       return rhost;
    }

    public void operationUpdate(Object e) {
     }

    public void operationComplete(Object e) {
     }

    // singleton.
    public static iSCSISupportFunctions instance() {
        // The first call builds the instance, whose constructor creates Preferences and runs init.
        // Every later call returns that same object.
        if(m_Instance == null) {
            m_Instance = new iSCSISupportFunctions();
        }

       return  m_Instance;
    }

    public static boolean isInstanceAvailable() {
         boolean returnValue = false;
        // Lets callers test for the singleton without creating it, which instance() would do.
        if(m_Instance != null) {
            returnValue = true;
        }
             return  returnValue;
     }

     /**
      * Returns 1 when the user presses OK. It returns 0 on cancel, for a non-String message, or
      * when an exception is caught. So a caller comparing this result with YES_OPTION (0) would
      * match on cancel.
      */
     public int showConfirmDialogWithSyncWait(Object windowComponent,
                                              Object messageObject,
                                              String  title) {
            int result = 0;

           try {
              if (messageObject instanceof String) {

               boolean yesOkay = Window.confirm((String) messageObject);
               result =  yesOkay ? 1 : 0 ;
                }

           }
           catch (Exception e) {
              TraceClient.warn("Error in FullHost.showMessageDialogWithSync - " + e.getMessage());
           }

        return result;
    }

    /**
     * Uses the same 1 or 0 mapping as the three-argument overload. This one is synchronized on the
     * instance and ignores the window, title and optionPaneType.
     */
    public synchronized int showConfirmDialogWithSyncWait(VerticalPanel windowComponent,
                                              Object messageObject,
                                              String  title,
                                              int  optionPaneType) {
       int result = 0;


        try {
              if (messageObject instanceof String) {

                boolean yesOkay = Window.confirm((String) messageObject);
                result =  yesOkay ? 1 : 0 ;

              }
        }
        catch (Exception e) {
            TraceClient.warn("Error in FullHost.showMessageDialogWithSync - " + e.getMessage());
        }

         return result;
    }

    /**
     * Shows only String messages; any other object is skipped without a trace. It behaves the same
     * as showMessageDialogWithSyncLater below.
     */
    public void showMessageDialogWithSyncWait(VerticalPanel windowComponent,
                                              Object messageObject,
                                              String  title,
                                              int  typeMessage) {

        try {
            if (messageObject instanceof String) {
             Window.alert((String)messageObject);

            }
         }
        catch (Exception e) {
            TraceClient.warn("Error in FullHost.showMessageDialogWithSync - " + e.getMessage());
        }
    }


    public void showMessageDialogWithSyncLater(VerticalPanel windowComponent,
                                              Object messageObject,
                                              String  title,
                                              int  typeMessage) {

        try {
            if (messageObject instanceof String) {
             // The browser alert blocks until dismissed, so this Later variant is not deferred
             // either.
             Window.alert((String)messageObject);

            }
         }
        catch (Exception e) {
            TraceClient.warn("Error in FullHost.showMessageDialogWithSync - " + e.getMessage());
        }
    }


    public void updateHBATabsInvokeLater(FullHost rhost) {
    }

    /**
     * Shows the message in a browser alert.
     * @param windowComponent
     * @param messageObject
     * @param title
     * @param typeMessage
     */
    @SuppressWarnings("unused")
    private void showMessageDialog(VerticalPanel windowComponent,
                                   Object messageObject,
                                   String  title,
                                   int  typeMessage) {
         // The cast throws ClassCastException for a non-String message, and unlike the WithSync
         // helpers there is no catch here. The window, title and type are never used.
         Window.alert((String)messageObject);

    }

    public void startup() {
     }

    public void shutdown() {
        // Clears the flag that disables save warnings. Only init or setDisableHBASaveWarnings can
        // set it again.
        this.m_disableSave_FW_Warnings = false;
    }

    public void setShutdownReady(boolean isReady) {
            // Stores the flag that isShutdownReady returns, replacing the initial true.
            m_ShutDownReady = isReady;
    }

    public boolean isShutdownReady() {
             return  m_ShutDownReady;
     }


    public static String getiSCSIApplicationVersion() {
         return "";

    }

}
