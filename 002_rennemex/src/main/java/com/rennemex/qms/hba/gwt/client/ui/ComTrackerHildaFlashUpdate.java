package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.FlashUpdateOwner;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.FlashSequence;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMData;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMRequest;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMResponse;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Security;
import com.rennemex.qms.hba.gwt.client.ui.events.AuditLogUtilities;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.util.HashMap;

/**
 * One instance holds the state of a single adapter update between asynchronous calls. The issue
 * methods fill the request fields and raise the counters, and the two callbacks read them back
 * when the host answers.
 */
public class ComTrackerHildaFlashUpdate {
    /**
     * Region codes. Each is written as OptionROMData.iType on the request nodes and compared
     * against the stored request in callbackIssueOptEx2Update to tell which region a response
     * belongs to; any other iType is treated as a VPD write.
     */
    public static final int ETHERNET_FLASH_BOOT_CODE_REGION = 0x78; // 120
    public static final int ETHERNET_FLASH_FC_BOOT_CODE_REGION = 7;    // 7 = Fibre Channel boot code region
    public static final int ETHERNET_FLASH_ISCSI_BOOT_CODE_REGION = 0x4f;    // 79 = iSCSI boot code region
    public static final int ETHERNET_FLASH_FCOE_BOOT_CODE_REGION = 0xa2;    // 162 = FCoE boot code region
    public static final int ETHERNET_FLASH_NIC_BOOT_CODE_REGION = 0x2e;    // 46 = NIC boot code region
    public static final int ETHERNET_FLASH_CRBINIT_REGION  = 0x70;     // 112
    public static final int ETHERNET_FLASH_BOOTLOADER_REGION = 0x72;   // 114
    public static final int ETHERNET_FLASH_PEGTUNE_REGION   = 0x73;    // 115
    public static final int ETHERNET_FLASH_FC_PEGTUNE_REGION = 0xa3;   // 163
    public static final int ETHERNET_FLASH_FCOE_FW_REGION = 0xa4;   // 164
    public static final int ETHERNET_FLASH_FC_FW_REGION = 0x001;   // 1
    public static final int ETHERNET_FLASH_SIGNATURE_REGION = 0x9e; // 158

    /**
     * VPD region that is read and written last in the VPD chain unless the adapter is a 32G
     * FC-only HBA. It is also the default region callbackIssueGetVPD assumes when it finds no
     * stored request.
     */
    public static final int P3P_FLASH_VPD_REGION            = 0x81;    // 129

    /**
     * Status bits. The failure paths OR them into m_Status, and success is the value with no bit
     * set, which processGoodStatus restores.
     */
    public static final int ETHERNET_FLASH_UPDATE_SUCCESS = (0);
    public static final int ETHERNET_FLASH_UPDATE__ERROR = (0x1);
    public static final int ETHERNET_BOOT_CODE_UPDATE_ERROR = (0x2);
    public static final int ETHERNET_CRBINIT_UPDATE_ERROR = (0x4);
    public static final int ETHERNET_BOOTLOADER_UPDATE_ERROR = (0x8);
    public static final int ETHERNET_PEGTUNE_UPDATE_ERROR = (0x10);
    /**
     * Same value as ETHERNET_FLASH_UPDATE_UNKNOWN_ERROR, so the bit in m_Status cannot tell an FC
     * firmware failure from an unknown one; only the error text can.
     */
    public static final int ETHERNET_FC_FW_UPDATE_ERROR = (0x40);
    public static final int ETHERNET_FCOE_FW_UPDATE_ERROR = (0x80);
    /**
     * 0x11 covers bits 0x1 and 0x10, and getStatus reports -3 whenever both of those bits are set
     * in m_Status.
     */
    public static final int ETHERNET_FLASH_UPDATE_INVALID_PASSWORD_ERROR = (0x11);
    public static final int ETHERNET_FLASH_UPDATE_VPD_ERROR = (0x20);
    public static final int ETHERNET_FLASH_UPDATE_UNKNOWN_ERROR = (0x40);


    /**
     * Bit set built from the error codes above. processGoodStatus resets it to success on each
     * good response, while processErrorStatus and the bad-password path only add bits.
     */
    private int m_Status = ComTrackerHildaFlashUpdate.ETHERNET_FLASH_UPDATE_SUCCESS;
    /**
     * Returned by getStatusString while m_Status is zero.
     */
    private String m_StatusStringSuccess = "Ethernet Flash Update Succeeded.\n";
    /**
     * Grows with each failure message and is never reset by this class; getStatusString returns it
     * whenever m_Status is above zero.
     */
    private String m_StatusStringError   = "";

    /**
     * The host name addresses every service call. The adapter supplies the adapter number, and,
     * once cast to FibreAdapter, the flash sequence number and the reset-disabled flag.
     */
    private Host m_Host = null;
    private Adapter m_Adapter = null;
    private HildaEthernetOptionROMFile m_EthernetOptionROMFile = null;
    /**
     * Sends the closing request of the update. No constructor sets it, so setFinalRequest has to
     * run before any response can reach issueFinalRequest.
     */
    private IssueFinalRequest m_FinalRequest = null;
    private Security m_Security = null;

    /**
     * Region images are fetched from the option ROM file just before their request is built, and
     * most are set to null after a good response, so a region's bytes stay referenced only from
     * its issue until its answer.
     */
    private byte[] m_BootCodeData = null;
    private byte[] m_FCBootCodeData = null;
    private byte[] m_iSCSIBootCodeData = null;
    private byte[] m_FCoEBootCodeData = null;
    private byte[] m_NicBootCodeData = null;
    private byte[] m_CRBInitData = null;
    private byte[] m_BootLoaderData = null;
    private byte[] m_PEGTuneData = null;
    private byte[] m_FCoEFWData = null;
    private byte[] m_FCFWData = null;
    private byte[] m_SignatureData = null;

    /**
     * Last request built for each region; the five boot code variants all share
     * optionROMRequestBootCode. clearBuffers drops these references.
     */
    private OptionROMRequest optionROMRequestSignature = null;
    private OptionROMRequest optionROMRequestBootCode = null;
    private OptionROMRequest optionROMRequestCRBInit = null;
    private OptionROMRequest optionROMRequestBootloader = null;
    private OptionROMRequest optionROMRequestPEGTune = null;
    private OptionROMRequest optionROMRequestFCoEFW = null;
    private OptionROMRequest optionROMRequestFCFW = null;

    /**
     * When true, computeRequests counts only boot code regions, and the NIC paths end with the
     * final request instead of moving on to CRBInit.
     */
    private boolean m_bOnlyBoot = false;

    // The following 3 ints track the requests.
    private int m_iFlashRequests = 0;   // requests issued to flash
    /**
     * issueOptionROMUpdate resets this to 0 and issueLastRequest sets it to 1. The flash counter
     * above is raised by each region issue method except the VPD ones and lowered at the top of
     * every callbackIssueOptEx2Update success.
     */
    private int m_iInitialRequests = 0; // set to 1 once the final request is issued
    /**
     * Raised by issueVPDUpdate and lowered when a response's stored iType matches none of the
     * flash region codes.
     */
    private int m_iVPDRequests = 0;     // num VPD issued

    /**
     * Optional UI owner. When it is null, progress updates and the stop-monitor handling on
     * failure are skipped.
     */
    FlashUpdateOwner flashUpdateOwner = null;

    /**
     * At most one of these flags is true after callbackIssueOptEx2Update has classified a
     * response; processGoodStatus and processErrorStatus branch on them to pick the follow-up
     * work.
     */
    boolean m_bSignatureUpdate = false;
    boolean m_bFCBootCodeUpdate = false;
    boolean m_bFCoEBootCodeUpdate = false;
    boolean m_biSCSIBootCodeUpdate = false;
    boolean m_bNicBootCodeUpdate = false;
    boolean m_bCRBInitUpdate = false;
    boolean m_bBootloaderUpdate = false;
    boolean m_bPEGTuneUpdate = false;
    boolean m_bFCFWUpdate = false;
    boolean m_bFCoEFWUpdate = false;
    boolean m_bVPDUpdate = false;

    /**
     * Maps each callback object to the request it is serving. Every issue method stores its
     * request under its own callback as the key, so the map never holds more than two entries, and
     * a new request replaces the old one. Only the latest request can be matched to a response,
     * which is why the chain waits for each answer before issuing the next request.
     */
    HashMap issueRequestMap = new HashMap();

    public ComTrackerHildaFlashUpdate(Host host, Adapter adapter,
                                      OptionROMFile ethernetOptionROMFile, Security security, FlashUpdateOwner owner) {
        m_Host = host;
        m_Adapter = adapter;
        // The cast needs the file to be a HildaEthernetOptionROMFile; any other OptionROMFile
        // throws ClassCastException here. This form leaves m_bOnlyBoot false.
        m_EthernetOptionROMFile = (HildaEthernetOptionROMFile)ethernetOptionROMFile;
        m_Security = security;
        flashUpdateOwner = owner;
    }

    /**
     * Same as above but without an owner, so flashUpdateOwner stays null and no progress is
     * reported.
     */
    public ComTrackerHildaFlashUpdate(Host host, Adapter adapter,
                                     OptionROMFile ethernetOptionROMFile, Security security) {
        m_Host = host;
        m_Adapter = adapter;
        m_EthernetOptionROMFile = (HildaEthernetOptionROMFile)ethernetOptionROMFile;
        m_Security = security;
    }

    /**
     * Owner form with the only-boot choice.
     */
    public ComTrackerHildaFlashUpdate(Host host, Adapter adapter,
                                      OptionROMFile ethernetOptionROMFile,
                                      Security security, boolean bOnlyBoot, FlashUpdateOwner owner) {
        m_Host = host;
        m_Adapter = adapter;
        m_EthernetOptionROMFile = (HildaEthernetOptionROMFile)ethernetOptionROMFile;
        m_Security = security;
        m_bOnlyBoot = bOnlyBoot;
        flashUpdateOwner = owner;
    }

    /**
     * Only-boot form with no owner.
     */
    public ComTrackerHildaFlashUpdate(Host host, Adapter adapter,
                                     OptionROMFile ethernetOptionROMFile,
                                     Security security, boolean bOnlyBoot) {
        m_Host = host;
        m_Adapter = adapter;
        m_EthernetOptionROMFile = (HildaEthernetOptionROMFile)ethernetOptionROMFile;
        m_Security = security;
        m_bOnlyBoot = bOnlyBoot;
    }

    /**
     * clearBuffers() I do not free the data here but release the reference for gc.
     */
    public void clearBuffers() {
        // Only the option ROM file's buffers and the stored request fields are released. The
        // m_*Data arrays and the issueRequestMap entries keep their references.
        m_EthernetOptionROMFile.clearBuffers();

        optionROMRequestBootCode = null;
        optionROMRequestCRBInit = null;
        optionROMRequestBootloader = null;
        optionROMRequestPEGTune = null;
        optionROMRequestFCoEFW = null;
        optionROMRequestFCFW = null;
        optionROMRequestSignature = null;
    }

    /**
     * setSecurity
     *
     * @param security Security
     */
    public void setSecurity(Security security) {
        // Takes effect for requests built afterwards, since each issue method copies m_Security
        // into its request when it builds it.
        m_Security = security;
    }

    /**
     * setFinalRequest
     *
     * @param ifr IssueFinalRequest
     */
    public void setFinalRequest(IssueFinalRequest ifr) {
        // Must be set before a run starts, because the good, bad-password and only-boot paths call
        // it from the response callbacks.
        m_FinalRequest = ifr;
    }

    // This starts the flashing of an adapter
    public void issueOptionROMUpdate() {
        // Reset so that issueLastRequest can test for the end of this run. m_iFlashRequests is
        // left at whatever value an earlier run produced.
        m_iInitialRequests = 0;

        // The signature region goes first when it is present. FC boot code then waits for the
        // signature's good response, and processGoodStatus repeats the choice below.
        m_SignatureData = m_EthernetOptionROMFile.getRealSignatureData();
        if (m_SignatureData != null) {
            issueSignatureUpdate();
         }
        else {

        //  Go to the first Request of the sequence
        m_FCBootCodeData = m_EthernetOptionROMFile.getRealFCBootCodeData();
        // Without FC boot code the run starts at CRBInit, so the iSCSI, FCoE and NIC boot code
        // regions are not reached on this path.
        if (m_FCBootCodeData != null) {
            issueFCBootCodeUpdate();
         }
        else {
            m_CRBInitData = m_EthernetOptionROMFile.getRealCRBInitData();
            issueCRBInitUpdate();
        }

      }

    }

    /**
     * Counts the regions a run would flash: the four boot code images always, and boot loader,
     * CRBInit, PEG tune, FCoE firmware and FC firmware unless only boot code is flashed. The
     * signature region is not counted. Example: with FC boot code, CRBInit and FC firmware
     * present, m_bOnlyBoot false gives 3 and m_bOnlyBoot true gives 1.
     */
    public int computeRequests() {
        int iRequests = 0;

        if (m_EthernetOptionROMFile.getRealFCBootCodeData() != null) {
            iRequests++;
        }
        if (m_EthernetOptionROMFile.getRealiSCSIBootCodeData() != null) {
            iRequests++;
        }
        if (m_EthernetOptionROMFile.getRealFCoEBootCodeData() != null) {
            iRequests++;
        }
        if (m_EthernetOptionROMFile.getRealNicBootCodeData() != null) {
            iRequests++;
        }

        if (! m_bOnlyBoot) {
           if (m_EthernetOptionROMFile.getRealBootLoaderData() != null) {
               iRequests++;
           }
           if (m_EthernetOptionROMFile.getRealCRBInitData() != null) {
               iRequests++;
           }
           if (m_EthernetOptionROMFile.getRealPEGTuneData() != null) {
               iRequests++;
           }

           if (m_EthernetOptionROMFile.getRealFCoEFWData() != null) {
               iRequests++;
           }
           if (m_EthernetOptionROMFile.getRealFCFWData() != null) {
               iRequests++;
           }
       }

       return iRequests;
   }

   // Do final request and last status update of this adapter.
   private void issueLastRequest() {
       // Reached from three places: a good FC firmware response, a good NIC boot code response in
       // only-boot mode, and issueFromNicBootCode in only-boot mode when there is no NIC image.
       // m_FinalRequest must be set by then.
       m_FinalRequest.issueFinalRequest();

       // At this point the count of requests should be zero,
       // m_Status == 0 and one initial request.
       m_iInitialRequests = 1;
       // With serial requests the counter is already back at 0, because the response that led here
       // lowered it. For example, three regions issued and answered leave 3 - 3 = 0, which turns
       // into -1 here. Any error bit in m_Status leaves the counter unchanged.
       if (m_iFlashRequests == 0 &&
           this.getStatus() == ComTrackerHildaFlashUpdate.ETHERNET_FLASH_UPDATE_SUCCESS &&
           this.m_iInitialRequests == 1) {
           m_iFlashRequests = -1;
       }
   }

   // Issues the first present region after FCoE boot code: NIC boot code, then, unless only boot
   // code is updated, CRBInit and FC FW.
   private void issueFromNicBootCode() {
       // FC firmware is used only when CRBInit is absent, so boot loader, PEG tune and FCoE
       // firmware are skipped on that branch. If NIC, CRBInit and FC firmware are all absent and
       // only-boot is off, no further request and no final request is issued.
       m_NicBootCodeData = m_EthernetOptionROMFile.getRealNicBootCodeData();
       if (m_NicBootCodeData != null) {
           issueNicBootCodeUpdate();
       }
       else if (m_bOnlyBoot) {
           issueLastRequest();
       }
       else {
           m_CRBInitData = m_EthernetOptionROMFile.getRealCRBInitData();
           if (m_CRBInitData != null) {
               issueCRBInitUpdate();
           }
           else {
               m_FCFWData = m_EthernetOptionROMFile.getRealFCFWData();
               if (m_FCFWData != null) {
                   issueFCFWUpdate();
               }
           }
       }
   }

   /**
    * Runs after a good FC boot code response. It logs the completion, drops the FC image and
    * writes the audit entry, then issues the first region that has data, in the order iSCSI, FCoE
    * and NIC boot code, CRBInit, FC firmware. Unlike issueFromNicBootCode it does not check
    * m_bOnlyBoot.
    */
   private void issueBootCodeFCRegionRequest() {
       MainEntryPoint.getService().warn("FC Boot Code update completed.",
                                            CallBackUtil.callBackTrace);
       m_FCBootCodeData = null;
       AuditLogUtilities.createEntry(m_Host, m_Adapter, "Updated Adapter flash FC Boot Code.");

       m_iSCSIBootCodeData = m_EthernetOptionROMFile.getRealiSCSIBootCodeData();
       if (m_iSCSIBootCodeData != null) {
           issueiSCSIBootCodeUpdate();
       }
       else {
           m_FCoEBootCodeData = m_EthernetOptionROMFile.getRealFCoEBootCodeData();
           if (m_FCoEBootCodeData != null) {
              issueFCoEBootCodeUpdate();
           }
           else {
               m_NicBootCodeData = m_EthernetOptionROMFile.getRealNicBootCodeData();
               if (m_NicBootCodeData != null) {
                   issueNicBootCodeUpdate();
               }
               else {
                   m_CRBInitData = m_EthernetOptionROMFile.getRealCRBInitData();
                   if (m_CRBInitData != null) {
                       issueCRBInitUpdate();
                   }
                   else {
                       m_FCFWData = m_EthernetOptionROMFile.getRealFCFWData();
                       if (m_FCFWData != null) {
                           issueFCFWUpdate();
                       }

                   }

               }

          }
       }

   }

   /**
    * Handles a zero status for the region the callback flagged. It clears the error state, stores
    * the response's sequence number on the adapter, then issues the next region, so that request
    * is built with the number the adapter just returned.
    */
   private void processGoodStatus(FlashSequence fSequence, OptionROMRequest optionROM) {
       String messageString = null;
       String eventString = "";
       boolean sendEvent = true;

       // Each good response overwrites m_Status, so bits set by an earlier failure in this
       // instance are cleared here.
       m_Status = ComTrackerHildaFlashUpdate.ETHERNET_FLASH_UPDATE_SUCCESS;

       // Get Flash Sequence number to use for next setOptionROM event.
       ((FibreAdapter)m_Adapter).setFlashSequenceNumber(fSequence.iSequenceNumber);

       //  Go to the next Request of the sequence
       if (m_bSignatureUpdate) {
               // Same choice as issueOptionROMUpdate makes when there is no signature.
               m_FCBootCodeData = m_EthernetOptionROMFile.getRealFCBootCodeData();
               if (m_FCBootCodeData != null) {
                   issueFCBootCodeUpdate();
               }
               else {
                   m_CRBInitData = m_EthernetOptionROMFile.getRealCRBInitData();
                   issueCRBInitUpdate();
               }

       }
       else if (m_bFCBootCodeUpdate) {
           // The signature and FC boot code branches leave messageString null and eventString
           // empty. The FC branch logs inside issueBootCodeFCRegionRequest, and sendEvent stays
           // true, so an audit entry with empty text is still created below for both branches.
           issueBootCodeFCRegionRequest();
       }
       else if (m_biSCSIBootCodeUpdate) {
           // cleariSCSIBuffers and clearFCoEBuffers also release the image held by the option ROM
           // file, not only the local reference.
           messageString = "iSCSI Boot Code update completed.";
           eventString = "Updated Adapter flash iSCSI Boot Code.";

           m_iSCSIBootCodeData = null;
           m_EthernetOptionROMFile.cleariSCSIBuffers();

           m_FCoEBootCodeData = m_EthernetOptionROMFile.getRealFCoEBootCodeData();
           if (m_FCoEBootCodeData != null) {
              issueFCoEBootCodeUpdate();
           }
           else {
               issueFromNicBootCode();
           }
       }
       else if (m_bFCoEBootCodeUpdate) {
           messageString = "FCoE Boot Code update completed.";
           eventString = "Updated Adapter flash FCoE Boot Code.";

           m_FCoEBootCodeData = null;
           m_EthernetOptionROMFile.clearFCoEBuffers();
           issueFromNicBootCode();
       }
       else if (m_bNicBootCodeUpdate) {
           // In only-boot mode the NIC region is the last one and the run closes. Otherwise it
           // continues with whichever of CRBInit, boot loader or PEG tune comes first.
           messageString = "NIC Boot Code update completed.";
           eventString = "NIC Boot Code update completed.";

           m_NicBootCodeData = null;
           if (! m_bOnlyBoot) {
               m_CRBInitData = m_EthernetOptionROMFile.getRealCRBInitData();
               if (m_CRBInitData != null) {
                   issueCRBInitUpdate();
               }
               else {
                   m_BootLoaderData = m_EthernetOptionROMFile.getRealBootLoaderData();
                   if (m_BootLoaderData != null) {
                       issueBootLoaderUpdate();
                   }
                   else {
                       m_PEGTuneData = m_EthernetOptionROMFile.getRealPEGTuneData();
                       issuePEGTuneUpdate();
                   }

               }
           }
           else {
               issueLastRequest();
           }

      }
      else if (m_bCRBInitUpdate ) {
          // After CRBInit, the first present region among boot loader, PEG tune, FCoE firmware and
          // FC firmware follows. If none is present the chain stops without a final request.
          messageString = "CRBInit update completed.";
          eventString = "Updated Adapter flash CRBInit.";

          // Free memory from last request
          m_CRBInitData = null;

          m_BootLoaderData = m_EthernetOptionROMFile.getRealBootLoaderData();
          if (m_BootLoaderData != null) {
                issueBootLoaderUpdate();
          }
          else {
              m_PEGTuneData = m_EthernetOptionROMFile.getRealPEGTuneData();
              if (m_PEGTuneData != null) {
                  issuePEGTuneUpdate();
              }
              else {
                  m_FCoEFWData = m_EthernetOptionROMFile.getRealFCoEFWData();
                  if (m_FCoEFWData != null) {
                      issueFCoEFWUpdate();
                  }
                  else {
                      m_FCFWData = m_EthernetOptionROMFile.getRealFCFWData();
                      if (m_FCFWData != null) {
                          issueFCFWUpdate();
                      }

                  }

              }

          }

      }
      else if (m_bBootloaderUpdate ) {
         // Same tail as the CRBInit branch, starting at PEG tune.
         messageString = "BootLoader Update completed.";
         eventString = "Updated Adapter flash BootLoader.";

         // Free memory from last request
         m_BootLoaderData = null;

         m_PEGTuneData = m_EthernetOptionROMFile.getRealPEGTuneData();
         if (m_PEGTuneData != null) {
               issuePEGTuneUpdate();
         }
         else {
             m_FCoEFWData = m_EthernetOptionROMFile.getRealFCoEFWData();
             if (m_FCoEFWData != null) {
                 issueFCoEFWUpdate();
             }
             else {
                 m_FCFWData = m_EthernetOptionROMFile.getRealFCFWData();
                 if (m_FCFWData != null) {
                     issueFCFWUpdate();
                 }
             }
         }

      }
      else if (m_bPEGTuneUpdate ) {
          // Continues with FCoE firmware, or with FC firmware when FCoE firmware is absent.
          messageString = "PEGTune Update completed.";
          eventString = "Updated Adapter FCoE Fimrware.";

          // Free memory from last request
          m_PEGTuneData = null;

          m_FCoEFWData = m_EthernetOptionROMFile.getRealFCoEFWData();
          if (m_FCoEFWData != null) {
             issueFCoEFWUpdate();
          }
          else {
              m_FCFWData = m_EthernetOptionROMFile.getRealFCFWData();
              if (m_FCFWData != null) {
                  issueFCFWUpdate();
              }

          }

      }
      else if (m_bFCoEFWUpdate ) {
          // FC firmware is the only region that can follow; when it is absent, nothing more is
          // issued.
          messageString = "FCoE FW Update completed.";
          eventString = "Updated Adapter FCoE Firmware.";

          // Free memory from last request
          m_FCoEFWData = null;

          m_FCFWData = m_EthernetOptionROMFile.getRealFCFWData();
          if (m_FCFWData != null) {
              issueFCFWUpdate();
         }

      }
      else if (m_bFCFWUpdate ) {
          // FC firmware is the last region of a full run, so its good response closes the update.
          messageString = "FC FW Update completed.";
          eventString = "Updated Adapter flash FC Firmware.";

          // Free memory from last request
          m_FCFWData = null;

          issueLastRequest();

      }
      else if (m_bVPDUpdate) {
         // A VPD write response. The iType of the written region decides which region is read
         // next: 20 then 22, then 212 and 214 for a 32G FC-only HBA, or 129 otherwise. Regions 214
         // and 129 end the chain; every other read leads through callbackIssueGetVPD to another
         // write that lands here again.
         messageString = "VPD Update completed.";
         eventString = "Updated Adapter flash VPD.";

          // Chain the VPD regions: 20 -> 22 -> (212 -> 214) or 129
          if (optionROM.OptionROMData.iType == 20) {
              issueGetVPD(m_Adapter, 22);
          }
          else if (optionROM.OptionROMData.iType == 22) {
            // The sub-system device and vendor IDs identify the adapter model. An unknown model
            // (null) takes the 129 path.
            AdapterSubSystemID adapterSubSystemID =
                        AdapterSubSystemIDs.instance().
                        findAdapterSubSystemID(m_Adapter.getSubSystemDeviceID(),
                                               m_Adapter.getSubSystemVendorID());
            if (adapterSubSystemID != null &&
                adapterSubSystemID.is32GFCOnlyHBA()) {
                issueGetVPD(m_Adapter, 212);
            }
            else {
                issueGetVPD(m_Adapter, P3P_FLASH_VPD_REGION); // 129
            }

          }
          else if (optionROM.OptionROMData.iType == 212) {
            issueGetVPD(m_Adapter, 214);
          }

      }
      else {
          // Reached when no flag was set, which happens when the callback found no stored request
          // for the response.
          messageString = "Unknown iType in response method!";
          sendEvent = false;    // we do not have an eventString translated string with current messageString text
      }

      // Branches that leave messageString null log nothing here.
      if ((messageString != null) && (! messageString.isEmpty())) {
          MainEntryPoint.getService().warn(messageString, CallBackUtil.callBackTrace);
      }

      // Only the unknown branch turns the audit entry off. Every other branch writes eventString,
      // even when it is empty.
      if (sendEvent) {
          AuditLogUtilities.createEntry(m_Host, m_Adapter, eventString);
      }

   }


   /**
    * This will get called with the update returns.
    */
    final AsyncCallback<FlashSequence> callbackIssueOptEx2Update = new AsyncCallback<FlashSequence>() {
        // Every response to a SetOptionROMEx2 write lands here, region writes and VPD writes
        // alike. The region is recovered from the stored request, not from the response.
        public void onSuccess(FlashSequence fSequence) {
            String    messageString;

            // Counted down before any check, so a null or malformed response still lowers the
            // counter.
            m_iFlashRequests--;

            // A response without a status stops the chain: no flag is cleared, no next region is
            // issued and the final request is not sent.
            if (fSequence == null || fSequence.status == null) {
                MainEntryPoint.instance().updateApplicationEvents("Error while updating Ethernet flash image.",
                                                                  3);
                return;
            }

            // Cleared before each classification so that only the region of this response is
            // flagged.
            m_bSignatureUpdate = false;
            m_bFCBootCodeUpdate = false;
            m_bFCoEBootCodeUpdate = false;
            m_biSCSIBootCodeUpdate = false;
            m_bNicBootCodeUpdate = false;
            m_bCRBInitUpdate = false;
            m_bBootloaderUpdate = false;
            m_bPEGTuneUpdate = false;
            m_bFCFWUpdate = false;
            m_bFCoEFWUpdate = false;
            m_bVPDUpdate = false;

            // Here this is the anonymous callback object, the same key the issue methods used, so
            // the lookup returns the most recent request sent with this callback.
            OptionROMRequest optionROM = (OptionROMRequest) issueRequestMap.get(this);

            if ( optionROM != null ) {

               if (optionROM.OptionROMData.iType == ETHERNET_FLASH_FC_BOOT_CODE_REGION) {
                   m_bFCBootCodeUpdate = true;
               }
               else if (optionROM.OptionROMData.iType == ETHERNET_FLASH_ISCSI_BOOT_CODE_REGION) {
                   m_biSCSIBootCodeUpdate = true;
               }
               else if (optionROM.OptionROMData.iType == ETHERNET_FLASH_FCOE_BOOT_CODE_REGION) {
                   m_bFCoEBootCodeUpdate = true;
               }
               else if (optionROM.OptionROMData.iType == ETHERNET_FLASH_NIC_BOOT_CODE_REGION) { //  0x2e == NICBootCode region
                   m_bNicBootCodeUpdate = true;
               }
               else if (optionROM.OptionROMData.iType == ETHERNET_FLASH_CRBINIT_REGION) {
                   m_bCRBInitUpdate = true;
               }
               else if (optionROM.OptionROMData.iType == ETHERNET_FLASH_BOOTLOADER_REGION) {
                   m_bBootloaderUpdate = true;
               }
               else if (optionROM.OptionROMData.iType == ETHERNET_FLASH_PEGTUNE_REGION) {
                   m_bPEGTuneUpdate = true;
               }
               else if (optionROM.OptionROMData.iType == ETHERNET_FLASH_FCOE_FW_REGION) {
                    m_bFCoEFWUpdate = true;
               }
               else if (optionROM.OptionROMData.iType == ETHERNET_FLASH_FC_FW_REGION) {
                   m_bFCFWUpdate = true;
               }
               else if (optionROM.OptionROMData.iType == ETHERNET_FLASH_SIGNATURE_REGION) {
                   m_bSignatureUpdate = true;
               }
               else {
                   // Any iType outside the flash region codes is treated as a VPD region, for
                   // example 20, 22, 129, 212 or 214.
                   m_bVPDUpdate = true;
                   m_iVPDRequests--;
               }
            }

            // Status 0 continues the chain; -3 and every other non-zero status stop it.
            if (fSequence.status.iStatus == 0) {
               processGoodStatus(fSequence, optionROM);
            }
            else if (fSequence.status.iStatus == -3) {  // bad password
                // The host's stored security context is cleared and both password bits are set, so
                // getStatus then reports -3.
                m_Host.setSecurityContext(null);
                m_Status |= ComTrackerHildaFlashUpdate.ETHERNET_FLASH_UPDATE_INVALID_PASSWORD_ERROR;
                m_StatusStringError += "Ethernet Flash Update Failed. Invalid Password.  ";

                // Update the log that we tried to update the
                // adapter:
                messageString = "Invalid Passwrd:  " + m_StatusStringError + ".";
                MainEntryPoint.getService().warn(messageString,
                                                    CallBackUtil.callBackTrace);

                AuditLogUtilities.createEntry(m_Host, m_Adapter, "Update of Adapter flash Failed Invalid Password.");

                // A VPD write that fails on the password does not send the final request; a flash
                // region write that fails does.
                if (! m_bVPDUpdate) {
                   m_FinalRequest.issueFinalRequest();
                }
            }
            else {
                // Records the failure bits and text for the flagged region before the sequence
                // number is refreshed.
                processErrorStatus();

                if (fSequence.status.iStatus == -2) {     // bad sequence number
                    // A -2 status asks the host for the current flash sequence number. The answer
                    // goes to the adapter's own callback, and no region is retried here.
                    MainEntryPoint.getService().GetFlashSequence(m_Host.getHostName(),
                                           new Integer(m_Adapter.getAdapterNumber()),
                                           ((FibreAdapter)m_Adapter).callbackGetFlashSequence);
                }

                if (fSequence.status.iStatus == 0) {
                     if (! m_bVPDUpdate) {
                        m_FinalRequest.issueFinalRequest();
                     }
                }
                else {
                    // Non-zero statuses end here with an alert that shows the accumulated error
                    // text. The owner's monitor is then stopped, and the FC handler's panel is
                    // re-enabled, its finish event fired and its held alarms flushed.
                    Window.alert(HBAConstants.getString("Unable_to_update") +
                                 m_StatusStringError);
                    com.rennemex.qms.hba.gwt.client.ui.FCFlashUpdateHandler fcHandler = null;
                    if (flashUpdateOwner != null) {
                        flashUpdateOwner.stopMonitor();
                        fcHandler = flashUpdateOwner.getFCHandler();
                    }
                    if (fcHandler != null) {
                        fcHandler.enablePanel(true);
                        fcHandler.flashUpdatePanel.m_Host.fireFlashUpdateFinish(
                                                     fcHandler.flashUpdatePanel.m_Adapter.getSerialNumber());

                        // send out paused alerts
                        fcHandler.flushPausedAlarms();
                    }
                }

            }

            return;

        }

        // A transport failure only prints and alerts: the counter is not lowered and the chain
        // does not continue.
        public void onFailure(Throwable caught) {
            caught.printStackTrace();
            Window.alert(HBAConstants.getString("Unable_to_update"));
        }
    };


    /**
     * Receives a VPD region read by issueGetVPD, writes the image version into it, recomputes the
     * checksum and writes the region back with issueVPDUpdate.
     */
    AsyncCallback<OptionROMResponse> callbackIssueGetVPD = new AsyncCallback<OptionROMResponse>() {
        public void onSuccess(OptionROMResponse response) {
            Adapter adapter;

            // The stored request carries the region number in iReserved, set by issueGetVPD.
            OptionROMRequest request = (OptionROMRequest)issueRequestMap.get(this);

            int regionCode;
            if (request != null) {
                regionCode = request.iReserved;
            }
            else {
                regionCode = 129; // default VPD region when no request is known
            }

            // A failed read alerts and stops the VPD chain, and nothing is written.
            if(response == null || response.status == null || response.status.iStatus != 0) {
                Window.alert(HBAConstants.getString("vpd_update_fail_unable_to_find_data"));
                return;
            }

            // Get VPD Data from GetOptionROMEx call; regions 20, 22, 212 and 214 hold 512 bytes
            byte[] VPD1 = new byte[1024];
            // Regions 20, 22, 212 and 214 use a 512-byte image and every other region 1024 bytes;
            // the same test picks the copy length below. If no data came back, the VPD parser gets
            // a zero-filled buffer of that size.
            if ((regionCode == 20) ||
                (regionCode == 22) ||
                (regionCode == 212) ||
                (regionCode == 214)) {
                VPD1 = new byte[512];
            }

            OptionROMData data = response.OptionROMData;
            if(data != null) {
              if ((regionCode != 20) &&
                  (regionCode != 22) &&
                  (regionCode != 212) &&
                  (regionCode != 214)) {
                 GeneralUtils.ArrayCopy(data.data, 0, VPD1, 0, 1024);
              }
              else {
                 GeneralUtils.ArrayCopy(data.data, 0, VPD1, 0, 512);
              }
            }

            VPD vpd = new VPD(VPD1);

            // The option ROM file's image version is what gets written into the VPD.
            byte[] imageVersion =  m_EthernetOptionROMFile.getImageVersion();

            // The parsed text is logged twice, once with the region number and once without.
            StringBuffer sb = vpd.PrintVpd();
            if (sb != null) {
                MainEntryPoint.getService().warn("Got VPD Region:  " + regionCode + ":  " + "'" +
                                                                       sb.toString() + "'" + ".",
                                                     CallBackUtil.callBackTrace);
            }

            if (sb != null) {
                MainEntryPoint.getService().warn("Got VPD:  " + "'" +
                                                                sb.toString() + "'" + ".",
                                                     CallBackUtil.callBackTrace);
            }

            adapter = m_Adapter;

            // A bad checksum on the current data only logs a warning, and the update continues.
            if (vpd.VerifyVpdChecksum() != 0) {
                MainEntryPoint.getService().warn("The current VPD checksum is incorrect, region:  " + regionCode + ".",
                                                     CallBackUtil.callBackTrace);
            }

            // Get new version to write
            String versionString = vpd.UpdateVpdFlashVersionNumber(imageVersion);
            // A null version means the field could not be found or set, and the region is skipped
            // without a write.
            if (versionString != null) {
                // A failed recalculation blocks the write. A failed verify after a successful
                // recalculation only logs a warning, and the write still goes out.
                if (vpd.CalculateVpdChecksum() != 0) {
                    MainEntryPoint.getService().warn("The current VPD checksum can't be changed, region:  " + regionCode + ".",
                                                         CallBackUtil.callBackTrace);
                }
                else {
                    if (vpd.VerifyVpdChecksum() != 0) {
                        MainEntryPoint.getService().warn("The new VPD checksum is incorrect, region:  " + regionCode + ".",
                                                             CallBackUtil.callBackTrace);
                    }

                    // Added to the adapter's sequence number by issueVPDUpdate; 0 keeps the number
                    // stored from the last good response.
                    int iSequence = 0;

                    // Region 129 is written only when the stored request exists; when 129 was
                    // chosen as the default for a missing request, nothing is sent.
                    if (regionCode == P3P_FLASH_VPD_REGION) {
                        if (request != null) {
                            issueVPDUpdate(adapter, vpd, request.iReserved, iSequence, "00000000", "00000000");
                        }
                    }
                    else if (regionCode == 20) {

                        // Update the date flashed from the image header.
                        ILTImage iltImage = m_EthernetOptionROMFile.getImage();
                        // Region 20 also carries the image's version and flash date; without the
                        // image header nothing is written for it.
                        if (iltImage != null) {
                            String monthString = new Integer(iltImage.header.getMonth()).toString();
                            if (monthString.length() == 1) {
                                monthString = "0" + monthString;
                            }

                            String dayString = new Integer(iltImage.header.getDay()).toString();
                            if (dayString.length() == 1) {
                                dayString = "0" + dayString;
                            }

                            // Only a one-digit year is padded, to four digits: 5 becomes 0005,
                            // while a two-digit year stays as it is.
                            String yearString = new Integer(iltImage.header.getYear()).toString();
                            if (yearString.length() == 1) {
                                yearString = "000" + yearString;
                            }
                            // Month and day are padded to two digits, so month 3 and day 7 start
                            // the string with 0307, followed by the year.
                            String dateString = monthString + dayString + yearString;

                            // The version needs at least six characters, because substring(4,6)
                            // throws otherwise; 010203 becomes 01.02.03.
                            String versionString2 = versionString.substring(0,2)+"."+versionString.substring(2,4)+"."+versionString.substring(4,6);
                            issueVPDUpdate(adapter, vpd, regionCode, iSequence, versionString2, dateString);
                        }

                    }
                    else if (regionCode == 22) {
                        // Regions 22, 212 and 214 are written with zero version and date strings.
                        issueVPDUpdate(adapter, vpd, regionCode, iSequence, "00000000", "00000000");
                    }
                    else if (regionCode == 212) {
                        issueVPDUpdate(adapter, vpd, regionCode, iSequence, "00000000", "00000000");
                    }
                    else if (regionCode == 214) {
                        issueVPDUpdate(adapter, vpd, regionCode, iSequence, "00000000", "00000000");
                    }

                }

            }
            else {
                MainEntryPoint.getService().warn(
                      "Unable to find or update image version, skipping VPD udpate, region:  " + regionCode + ".",
                      CallBackUtil.callBackTrace);
            }

        }

        // A failed read alerts, and the VPD chain does not continue.
        public void onFailure(Throwable caught) {
            caught.printStackTrace();
            Window.alert(HBAConstants.getString("vpd_update_fail_unable_to_find_data"));
        }
    };


   /**
    * Maps the bit flags to a caller status: -3 when every bit of INVALID_PASSWORD_ERROR is set, -1
    * for any other non-zero status, and 0 on success.
    */
   public int getStatus() {
       // The bits are tested one by one, so an m_Status of 0x11 or 0x31 maps to -3, while 0x10
       // alone maps to -1.
       int iStatus = 0;

       if ((m_Status & ComTrackerHildaFlashUpdate.ETHERNET_FLASH_UPDATE_INVALID_PASSWORD_ERROR) ==
           ComTrackerHildaFlashUpdate.ETHERNET_FLASH_UPDATE_INVALID_PASSWORD_ERROR) {
           iStatus = -3;
       }
       else if ( m_Status != ComTrackerHildaFlashUpdate.ETHERNET_FLASH_UPDATE_SUCCESS ) {
           iStatus = -1;
       }

       return iStatus;
   }

   public String getStatusString() {
       String statusString;

       // m_Status only gains positive bits or is reset to 0, so a value above 0 means at least one
       // failure was recorded.
       if (m_Status > 0) {
           statusString = m_StatusStringError;
       }
       else {
           statusString = m_StatusStringSuccess;
       }

       return statusString;
   }

   /**
    * Picks the failure from the flag the callback set, adds its bit to m_Status and appends its
    * text to m_StatusStringError. It then logs the whole accumulated string, so later failures
    * repeat the earlier text in the log.
    */
   private void processErrorStatus() {
       String messageString;
       String eventString = "";

       // The FC boot code branch has no event text, so the status string gets "FC Bootcode Update
       // Failed: FC Bootcode Update Failed." and no audit entry is written. A failed signature
       // write has no branch of its own and falls to the unknown case.
       if (m_bFCBootCodeUpdate) {
           m_Status |= ComTrackerHildaFlashUpdate.ETHERNET_BOOT_CODE_UPDATE_ERROR;
           messageString = "FC Bootcode Update Failed";
       }
       else if (m_biSCSIBootCodeUpdate) {
           m_Status |= ComTrackerHildaFlashUpdate.ETHERNET_BOOT_CODE_UPDATE_ERROR;
           messageString = "iSCSI Bootcode Update Failed";
           eventString = "Update of Adapter flash iSCSI Boot Code Failed.";
       }
       else if (m_bFCoEBootCodeUpdate) {
           m_Status |= ComTrackerHildaFlashUpdate.ETHERNET_BOOT_CODE_UPDATE_ERROR;
           messageString = "FCoE Bootcode Update Failed";
           eventString = "Update of Adapter flash FCoE Boot Code Failed.";
       }
       else if (m_bNicBootCodeUpdate) {
           m_Status |= ComTrackerHildaFlashUpdate.ETHERNET_BOOT_CODE_UPDATE_ERROR;
           messageString = "NIC Bootcode Update Failed";
           eventString = "Update of Adapter flash NIC Boot Code Failed.";
       }
       else if (m_bCRBInitUpdate) {
           m_Status |= ComTrackerHildaFlashUpdate.ETHERNET_CRBINIT_UPDATE_ERROR;
           messageString = "Ethernet CRBInit Firmware Update Failed";
           eventString = "Update of Adapter flash CRBInit Failed.";
       }
       else if (m_bBootloaderUpdate) {
           m_Status |= ComTrackerHildaFlashUpdate.ETHERNET_BOOTLOADER_UPDATE_ERROR;
           messageString = "Ethernet BootLoader Firmware Update Failed";
           eventString = "Update of Adapter flash Boot Loader Failed.";
       }
       else if (m_bPEGTuneUpdate) {
           m_Status |= ComTrackerHildaFlashUpdate.ETHERNET_PEGTUNE_UPDATE_ERROR;
           messageString = "Ethernet PEG Tune Firmware Update Failed";
           eventString = "Update of Adapter flash PEG Tune Failed.";
       }
       else if (m_bFCoEFWUpdate) {
           m_Status |= ComTrackerHildaFlashUpdate.ETHERNET_FCOE_FW_UPDATE_ERROR;
           messageString = "FCoE Firmware Update Failed";
           eventString = "Update of Adapter flash FCoE Firmware Failed.";
       }
       else if (m_bFCFWUpdate) {
           m_Status |= ComTrackerHildaFlashUpdate.ETHERNET_FC_FW_UPDATE_ERROR;
           messageString = "FC Firmware Update Failed";
           eventString = "Update of Adapter flash FC Firmware Failed.";
       }
       else if (m_bVPDUpdate) {
           m_Status |= ComTrackerHildaFlashUpdate.ETHERNET_FLASH_UPDATE_VPD_ERROR;
           messageString = "FC/Ethernet VPD Update Failed";
           eventString = "Update of Adapter flash VPD Failed.";
       }
       else {
           m_Status |= ComTrackerHildaFlashUpdate.ETHERNET_FLASH_UPDATE_UNKNOWN_ERROR;
           messageString = "Ethernet Flash Update: Unknown Error";
           eventString = "Update of Adapter flash Failed.";
       }


       // When event text is present, it both completes the status string and becomes the audit
       // entry.
       if (! eventString.isEmpty()) {
           m_StatusStringError += messageString + ": " + eventString;
           AuditLogUtilities.createEntry(m_Host, m_Adapter, eventString);
       }
       else {
           m_StatusStringError += messageString + ": " + messageString + ".";
       }

       MainEntryPoint.getService().warn(this.m_StatusStringError, CallBackUtil.callBackTrace);
   }


    /**
     * Builds one write request for the boot code region and sends it. The other region issue
     * methods repeat this pattern with their own data field, region code, status text and request
     * field. The image is split into a linked list of OptionROMData nodes of 65536 bytes each; the
     * node count is the length divided by 65536, rounded down, so 196608 bytes make three nodes.
     * Every node carries the region code in iType, and the request's iSize holds the full length.
     */
    public void issueBootCodeUpdate() {
        optionROMRequestBootCode = new OptionROMRequest();

        int iOffset = 0;
        OptionROMData data = new OptionROMData();
        optionROMRequestBootCode.OptionROMData = data;
        byte[] fullBuffer = m_BootCodeData;
        int iBuffers = fullBuffer.length / 65536;
        optionROMRequestBootCode.OptionROMData.iType = ETHERNET_FLASH_BOOT_CODE_REGION; // 0x78
        optionROMRequestBootCode.iSize = fullBuffer.length;
        for (int i = 0; i < iBuffers; i++) {
            data.iSize = 65536;
            GeneralUtils.ArrayCopy(fullBuffer, iOffset, data.data, 0, 65536);
            iOffset += 65536;
            if ((i + 1) != iBuffers) {
                data.next = new OptionROMData();
                data.next.iType = ETHERNET_FLASH_BOOT_CODE_REGION; // 0x78
                data = data.next;
            }
        }
        // The adapter number, current flash sequence number, security and reset-disabled flag are
        // read when the request is built, so the sequence number must already hold the value from
        // the previous good response.
        optionROMRequestBootCode.iAdapter = m_Adapter.getAdapterNumber();
        optionROMRequestBootCode.iSequenceNumber = ((FibreAdapter)m_Adapter).getFlashSequenceNumber();
        optionROMRequestBootCode.security = m_Security;
        optionROMRequestBootCode.iReserved = ((FibreAdapter)m_Adapter).isResetDisabled();

        // Stored before the call so the callback can find this request; it replaces whatever
        // request this callback served before.
        issueRequestMap.put(callbackIssueOptEx2Update, optionROMRequestBootCode);

        MainEntryPoint.getService().
                       SetOptionROMEx2(m_Host.getHostName(), optionROMRequestBootCode, callbackIssueOptEx2Update);

        // Progress is shown only when there is an owner.
        if (flashUpdateOwner != null)
            flashUpdateOwner.updateStatus("Flashing boot code region", ETHERNET_FLASH_BOOT_CODE_REGION);

       AuditLogUtilities.createEntry(m_Host, m_Adapter, "Updating Adapter flash Boot Code.");

       // Counted after the call is sent. The response is asynchronous on the browser's single
       // thread, so it cannot arrive before this line runs.
       m_iFlashRequests++;
   }

   /**
    * Same pattern as issueBootCodeUpdate, for the FC boot code region; its good response leads to
    * issueBootCodeFCRegionRequest. All the boot code methods reuse optionROMRequestBootCode, so
    * only the latest boot code request stays referenced there.
    */
   public void issueFCBootCodeUpdate() {
       optionROMRequestBootCode = new OptionROMRequest();

       int iOffset = 0;
       OptionROMData data = new OptionROMData();
       optionROMRequestBootCode.OptionROMData = data;
       byte[] fullBuffer = m_FCBootCodeData;
       int iBuffers = fullBuffer.length / 65536;
       optionROMRequestBootCode.OptionROMData.iType = ETHERNET_FLASH_FC_BOOT_CODE_REGION; // 0x07
       optionROMRequestBootCode.iSize = fullBuffer.length;
       for (int i = 0; i < iBuffers; i++) {
           data.iSize = 65536;
           GeneralUtils.ArrayCopy(fullBuffer, iOffset, data.data, 0, 65536);
           iOffset += 65536;
           if ((i + 1) != iBuffers) {
               data.next = new OptionROMData();
               data.next.iType = ETHERNET_FLASH_FC_BOOT_CODE_REGION; // 0x07
               data = data.next;
           }
       }
       optionROMRequestBootCode.iAdapter = m_Adapter.getAdapterNumber();
       optionROMRequestBootCode.iSequenceNumber = ((FibreAdapter)m_Adapter).getFlashSequenceNumber();
       optionROMRequestBootCode.security = m_Security;
       optionROMRequestBootCode.iReserved = ((FibreAdapter)m_Adapter).isResetDisabled();

       issueRequestMap.put(callbackIssueOptEx2Update, optionROMRequestBootCode);

       MainEntryPoint.getService().
                      SetOptionROMEx2(m_Host.getHostName(), optionROMRequestBootCode, callbackIssueOptEx2Update);

       if (flashUpdateOwner != null)
           flashUpdateOwner.updateStatus("Flashing FC boot code region", ETHERNET_FLASH_FC_BOOT_CODE_REGION);

      AuditLogUtilities.createEntry(m_Host, m_Adapter, "Updating Adapter flash FC Boot Code.");

      m_iFlashRequests++;
  }

  /**
   * iSCSI variant. It reads m_iSCSIBootCodeData, which every caller fetches from the option ROM
   * file just before calling; a null field would fail at its length.
   */
  public void issueiSCSIBootCodeUpdate() {
      optionROMRequestBootCode = new OptionROMRequest();

      int iOffset = 0;
      OptionROMData data = new OptionROMData();
      optionROMRequestBootCode.OptionROMData = data;
      byte[] fullBuffer = m_iSCSIBootCodeData;
      int iBuffers = fullBuffer.length / 65536;
      optionROMRequestBootCode.OptionROMData.iType = ETHERNET_FLASH_ISCSI_BOOT_CODE_REGION; // 0x4f
      optionROMRequestBootCode.iSize = fullBuffer.length;
      for (int i = 0; i < iBuffers; i++) {
          data.iSize = 65536;
          GeneralUtils.ArrayCopy(fullBuffer, iOffset, data.data, 0, 65536);
          iOffset += 65536;
          if ((i + 1) != iBuffers) {
              data.next = new OptionROMData();
              data.next.iType =  ETHERNET_FLASH_ISCSI_BOOT_CODE_REGION; // 0x4f
              data = data.next;
          }
      }
      optionROMRequestBootCode.iAdapter = m_Adapter.getAdapterNumber();
      optionROMRequestBootCode.iSequenceNumber = ((FibreAdapter)m_Adapter).getFlashSequenceNumber();
      optionROMRequestBootCode.security = m_Security;
      optionROMRequestBootCode.iReserved = ((FibreAdapter)m_Adapter).isResetDisabled();

      issueRequestMap.put(callbackIssueOptEx2Update, optionROMRequestBootCode);

      MainEntryPoint.getService().
                     SetOptionROMEx2(m_Host.getHostName(), optionROMRequestBootCode, callbackIssueOptEx2Update);

      if (flashUpdateOwner != null)
          flashUpdateOwner.updateStatus("Flashing iSCSI boot code region", ETHERNET_FLASH_ISCSI_BOOT_CODE_REGION);

      AuditLogUtilities.createEntry(m_Host, m_Adapter, "Updating Adapter flash iSCSI Boot Code.");

      m_iFlashRequests++;
  }

  /**
   * FCoE boot code variant of the same pattern; after it comes NIC boot code or the later regions,
   * through issueFromNicBootCode.
   */
  public void issueFCoEBootCodeUpdate() {
     optionROMRequestBootCode = new OptionROMRequest();

     int iOffset = 0;
     OptionROMData data = new OptionROMData();
     optionROMRequestBootCode.OptionROMData = data;
     byte[] fullBuffer = m_FCoEBootCodeData;
     int iBuffers = fullBuffer.length / 65536;
     optionROMRequestBootCode.OptionROMData.iType = ETHERNET_FLASH_FCOE_BOOT_CODE_REGION; // 0xa2
     optionROMRequestBootCode.iSize = fullBuffer.length;
     for (int i = 0; i < iBuffers; i++) {
         data.iSize = 65536;
         GeneralUtils.ArrayCopy(fullBuffer, iOffset, data.data, 0, 65536);
         iOffset += 65536;
         if ((i + 1) != iBuffers) {
             data.next = new OptionROMData();
             data.next.iType = ETHERNET_FLASH_FCOE_BOOT_CODE_REGION; // 0xa2
             data = data.next;
         }
     }
     optionROMRequestBootCode.iAdapter = m_Adapter.getAdapterNumber();
     optionROMRequestBootCode.iSequenceNumber = ((FibreAdapter)m_Adapter).getFlashSequenceNumber();
     optionROMRequestBootCode.security = m_Security;
     optionROMRequestBootCode.iReserved = ((FibreAdapter)m_Adapter).isResetDisabled();

     issueRequestMap.put(callbackIssueOptEx2Update, optionROMRequestBootCode);

     MainEntryPoint.getService().
                    SetOptionROMEx2(m_Host.getHostName(), optionROMRequestBootCode, callbackIssueOptEx2Update);

     if (flashUpdateOwner != null)
         flashUpdateOwner.updateStatus("Flashing FCoE boot code region", ETHERNET_FLASH_FCOE_BOOT_CODE_REGION);

    AuditLogUtilities.createEntry(m_Host, m_Adapter, "Updating Adapter flash FCoE Boot Code.");

    m_iFlashRequests++;
}

/**
 * NIC boot code variant. Its good response either closes an only-boot run or continues with
 * CRBInit.
 */
public void issueNicBootCodeUpdate() {
    optionROMRequestBootCode = new OptionROMRequest();

    int iOffset = 0;
    OptionROMData data = new OptionROMData();
    optionROMRequestBootCode.OptionROMData = data;
    byte[] fullBuffer = m_NicBootCodeData;
    int iBuffers = fullBuffer.length / 65536;
    optionROMRequestBootCode.OptionROMData.iType = ETHERNET_FLASH_NIC_BOOT_CODE_REGION; // 0x2e
    optionROMRequestBootCode.iSize = fullBuffer.length;
    for (int i = 0; i < iBuffers; i++) {
        data.iSize = 65536;
        GeneralUtils.ArrayCopy(fullBuffer, iOffset, data.data, 0, 65536);
        iOffset += 65536;
        if ((i + 1) != iBuffers) {
            data.next = new OptionROMData();
            data.next.iType = ETHERNET_FLASH_NIC_BOOT_CODE_REGION; // 0x2e
            data = data.next;
        }
    }
    optionROMRequestBootCode.iAdapter = m_Adapter.getAdapterNumber();
    optionROMRequestBootCode.iSequenceNumber = ((FibreAdapter)m_Adapter).getFlashSequenceNumber();
    optionROMRequestBootCode.security = m_Security;
    optionROMRequestBootCode.iReserved = ((FibreAdapter)m_Adapter).isResetDisabled();

    issueRequestMap.put(callbackIssueOptEx2Update, optionROMRequestBootCode);

    MainEntryPoint.getService().
                   SetOptionROMEx2(m_Host.getHostName(), optionROMRequestBootCode, callbackIssueOptEx2Update);

    if (flashUpdateOwner != null)
        flashUpdateOwner.updateStatus("Flashing NIC boot code region", ETHERNET_FLASH_NIC_BOOT_CODE_REGION);

   AuditLogUtilities.createEntry(m_Host, m_Adapter, "Updating Adapter flash NIC Boot Code.");

   m_iFlashRequests++;
}


   /**
    * CRBInit differs from the other regions: at least one node is built, and each node copies the
    * whole image instead of 65536 bytes. For example, a 4096-byte image gives one node with iSize
    * 4096.
    */
   public void issueCRBInitUpdate() {
       optionROMRequestCRBInit = new OptionROMRequest();

       int iOffset = 0;
       OptionROMData data = new OptionROMData();
       optionROMRequestCRBInit.OptionROMData = data;
       byte[] fullBuffer = m_CRBInitData;
       int iBuffers = fullBuffer.length / 65536;
       if (iBuffers == 0) {
           iBuffers++;
       }
       optionROMRequestCRBInit.OptionROMData.iType = ETHERNET_FLASH_CRBINIT_REGION; // 0x70=112
       optionROMRequestCRBInit.iSize = fullBuffer.length;
       for (int i = 0; i < iBuffers; i++) {
           data.iSize = fullBuffer.length;
           GeneralUtils.ArrayCopy(fullBuffer, iOffset, data.data, 0, fullBuffer.length);
           iOffset += fullBuffer.length;

           if ((i + 1) != iBuffers) {
               data.next = new OptionROMData();
               data.next.iType = ETHERNET_FLASH_CRBINIT_REGION;
               data = data.next;
           }
       }
       optionROMRequestCRBInit.iAdapter = m_Adapter.getAdapterNumber();
       optionROMRequestCRBInit.iSequenceNumber = ((FibreAdapter)m_Adapter).getFlashSequenceNumber();
       optionROMRequestCRBInit.security = m_Security;
       optionROMRequestCRBInit.iReserved = ((FibreAdapter)m_Adapter).isResetDisabled();

       issueRequestMap.put(callbackIssueOptEx2Update, optionROMRequestCRBInit);

       MainEntryPoint.getService().
                      SetOptionROMEx2(m_Host.getHostName(), optionROMRequestCRBInit, callbackIssueOptEx2Update);

       if (flashUpdateOwner != null)
           flashUpdateOwner.updateStatus("Flashing CRB init region", ETHERNET_FLASH_CRBINIT_REGION);

       AuditLogUtilities.createEntry(m_Host, m_Adapter, "Updating Adapter flash CBRInit.");

       m_iFlashRequests++;
   }

   /**
    * Reads a VPD region instead of writing one. No data nodes are built, the region number travels
    * in iReserved, and the response goes to callbackIssueGetVPD. Neither request counter changes
    * here.
    */
   public void issueGetVPD(Adapter adapter, int iRegion) {
       OptionROMRequest optionROMRequestVPD = new OptionROMRequest();

       optionROMRequestVPD.iAdapter = adapter.getAdapterNumber();
       optionROMRequestVPD.iSequenceNumber = ((FibreAdapter)adapter).getFlashSequenceNumber();
       optionROMRequestVPD.iReserved = iRegion;
       optionROMRequestVPD.security = m_Security;

       // Replaces the previous read request, so only one VPD read can be outstanding at a time.
       issueRequestMap.put(callbackIssueGetVPD, optionROMRequestVPD);

       MainEntryPoint.getService().GetOptionROMEx(m_Host.getHostName(), optionROMRequestVPD, callbackIssueGetVPD);

       if (flashUpdateOwner != null)
           flashUpdateOwner.updateStatus("Get VPD");

       AuditLogUtilities.createEntry(m_Host, m_Adapter, "Updating Adapter flash NIC VPD.");
   }

   /**
    * Boot loader variant, reached after CRBInit, or after NIC boot code when CRBInit is absent.
    */
   public void issueBootLoaderUpdate() {
       optionROMRequestBootloader = new OptionROMRequest();

       int iOffset = 0;
       OptionROMData data = new OptionROMData();
       optionROMRequestBootloader.OptionROMData = data;
       byte[] fullBuffer = m_BootLoaderData;
       int iBuffers = fullBuffer.length / 65536;
       optionROMRequestBootloader.OptionROMData.iType = ETHERNET_FLASH_BOOTLOADER_REGION; // 0x0072
       optionROMRequestBootloader.iSize = fullBuffer.length;
       for (int i = 0; i < iBuffers; i++) {
           data.iSize = 65536;
           GeneralUtils.ArrayCopy(fullBuffer, iOffset, data.data, 0, 65536);
           iOffset += 65536;
           if ((i + 1) !=iBuffers) {
               data.next = new OptionROMData();
               data.next.iType = ETHERNET_FLASH_BOOTLOADER_REGION; // 0x0072
               data = data.next;
           }
       }
       optionROMRequestBootloader.iAdapter = m_Adapter.getAdapterNumber();
       optionROMRequestBootloader.iSequenceNumber = ((FibreAdapter)m_Adapter).getFlashSequenceNumber();
       optionROMRequestBootloader.security = m_Security;
       optionROMRequestBootloader.iReserved = ((FibreAdapter)m_Adapter).isResetDisabled();

       issueRequestMap.put(callbackIssueOptEx2Update, optionROMRequestBootloader);

       MainEntryPoint.getService().
                      SetOptionROMEx2(m_Host.getHostName(), optionROMRequestBootloader, callbackIssueOptEx2Update);

       if (flashUpdateOwner != null)
           flashUpdateOwner.updateStatus("Flashing boot loader region", ETHERNET_FLASH_BOOTLOADER_REGION);

      AuditLogUtilities.createEntry(m_Host, m_Adapter, "Updating Adapter flash BootLoader.");

      m_iFlashRequests++;
  }

  /**
   * PEG tune variant, reached after CRBInit, the boot loader or NIC boot code.
   */
  public void issuePEGTuneUpdate() {
      optionROMRequestPEGTune = new OptionROMRequest();

      int iOffset = 0;
      OptionROMData data = new OptionROMData();
      optionROMRequestPEGTune.OptionROMData = data;
      byte[] fullBuffer = m_PEGTuneData;
      int iBuffers = fullBuffer.length / 65536;
      optionROMRequestPEGTune.OptionROMData.iType = ETHERNET_FLASH_PEGTUNE_REGION; // 0x0073
      optionROMRequestPEGTune.iSize = fullBuffer.length;
      for (int i = 0; i < iBuffers; i++) {
          data.iSize = 65536;
          GeneralUtils.ArrayCopy(fullBuffer, iOffset, data.data, 0, 65536);
          iOffset += 65536;
          if ((i + 1) != iBuffers) {
              data.next = new OptionROMData();
              data.next.iType = ETHERNET_FLASH_PEGTUNE_REGION; // 0x0073
              data = data.next;
          }
      }
      optionROMRequestPEGTune.iAdapter = m_Adapter.getAdapterNumber();
      optionROMRequestPEGTune.iSequenceNumber = ((FibreAdapter)m_Adapter).getFlashSequenceNumber();
      optionROMRequestPEGTune.security = m_Security;
      optionROMRequestPEGTune.iReserved = ((FibreAdapter)m_Adapter).isResetDisabled();

      issueRequestMap.put(callbackIssueOptEx2Update, optionROMRequestPEGTune);

      MainEntryPoint.getService().
                     SetOptionROMEx2(m_Host.getHostName(), optionROMRequestPEGTune, callbackIssueOptEx2Update);

      if (flashUpdateOwner != null)
          flashUpdateOwner.updateStatus("Flashing PEG Tune region", ETHERNET_FLASH_PEGTUNE_REGION);

     AuditLogUtilities.createEntry(m_Host, m_Adapter, "Updating Adapter flash PEGTune.");

     m_iFlashRequests++;
 }

 /**
  * FCoE firmware variant; after it, only FC firmware can follow.
  */
 public void issueFCoEFWUpdate() {
     optionROMRequestFCoEFW = new OptionROMRequest();

     int iOffset = 0;
     OptionROMData data = new OptionROMData();
     optionROMRequestFCoEFW.OptionROMData = data;
     byte[] fullBuffer = m_FCoEFWData;
     int iBuffers = fullBuffer.length / 65536;
     optionROMRequestFCoEFW.OptionROMData.iType = ETHERNET_FLASH_FCOE_FW_REGION; // 0x00a4
     optionROMRequestFCoEFW.iSize = fullBuffer.length;
     for (int i = 0; i < iBuffers; i++) {
         data.iSize = 65536;
         GeneralUtils.ArrayCopy(fullBuffer, iOffset, data.data, 0, 65536);
         iOffset += 65536;
         if ((i + 1) != iBuffers) {
             data.next = new OptionROMData();
             data.next.iType = ETHERNET_FLASH_FCOE_FW_REGION; // 0x00a4
             data = data.next;
         }
     }
     optionROMRequestFCoEFW.iAdapter = m_Adapter.getAdapterNumber();
     optionROMRequestFCoEFW.iSequenceNumber = ((FibreAdapter)m_Adapter).getFlashSequenceNumber();
     optionROMRequestFCoEFW.security = m_Security;
     optionROMRequestFCoEFW.iReserved = ((FibreAdapter)m_Adapter).isResetDisabled();

     issueRequestMap.put(callbackIssueOptEx2Update, optionROMRequestFCoEFW);

     MainEntryPoint.getService().
                    SetOptionROMEx2(m_Host.getHostName(), optionROMRequestFCoEFW, callbackIssueOptEx2Update);

     if (flashUpdateOwner != null)
         flashUpdateOwner.updateStatus("Flashing FCoE FW region", ETHERNET_FLASH_FCOE_FW_REGION);

    AuditLogUtilities.createEntry(m_Host, m_Adapter, "Updating Adapter flash FCoE FW.");

    m_iFlashRequests++;
}

 /**
  * FC firmware variant; its good response leads to issueLastRequest.
  */
 public void issueFCFWUpdate() {
     optionROMRequestFCFW = new OptionROMRequest();

     int iOffset = 0;
     OptionROMData data = new OptionROMData();
     optionROMRequestFCFW.OptionROMData = data;
     byte[] fullBuffer = m_FCFWData;
     int iBuffers = fullBuffer.length / 65536;
     optionROMRequestFCFW.OptionROMData.iType = ETHERNET_FLASH_FC_FW_REGION; // 0x0001
     optionROMRequestFCFW.iSize = fullBuffer.length;
     for (int i = 0; i < iBuffers; i++) {
         data.iSize = 65536;
         GeneralUtils.ArrayCopy(fullBuffer, iOffset, data.data, 0, 65536);
         iOffset += 65536;
         if ((i + 1) != iBuffers) {
             data.next = new OptionROMData();
             data.next.iType = ETHERNET_FLASH_FC_FW_REGION; // 0x0001
             data = data.next;
         }
     }
     optionROMRequestFCFW.iAdapter = m_Adapter.getAdapterNumber();
     optionROMRequestFCFW.iSequenceNumber = ((FibreAdapter)m_Adapter).getFlashSequenceNumber();
     optionROMRequestFCFW.security = m_Security;
     optionROMRequestFCFW.iReserved = ((FibreAdapter)m_Adapter).isResetDisabled();

     issueRequestMap.put(callbackIssueOptEx2Update, optionROMRequestFCFW);

     MainEntryPoint.getService().
                    SetOptionROMEx2(m_Host.getHostName(), optionROMRequestFCFW, callbackIssueOptEx2Update);

     if (flashUpdateOwner != null)
         flashUpdateOwner.updateStatus("Flashing FC FW region", ETHERNET_FLASH_FC_FW_REGION);

    AuditLogUtilities.createEntry(m_Host, m_Adapter, "Updating Adapter flash FC FW.");

    m_iFlashRequests++;
}

/**
 * Signature variant; when present, it is the first request of a run.
 */
public void issueSignatureUpdate() {
    optionROMRequestSignature = new OptionROMRequest();

    int iOffset = 0;
    OptionROMData data = new OptionROMData();
    optionROMRequestSignature.OptionROMData = data;
    byte[] fullBuffer = m_SignatureData;
    int iBuffers = fullBuffer.length / 65536;
    optionROMRequestSignature.OptionROMData.iType = ETHERNET_FLASH_SIGNATURE_REGION; // 0x009e
    optionROMRequestSignature.iSize = fullBuffer.length;
    for (int i = 0; i < iBuffers; i++) {
        data.iSize = 65536;
        GeneralUtils.ArrayCopy(fullBuffer, iOffset, data.data, 0, 65536);
        iOffset += 65536;
        if ((i + 1) != iBuffers) {
            data.next = new OptionROMData();
            data.next.iType = ETHERNET_FLASH_SIGNATURE_REGION; // 0x009e
            data = data.next;
        }
    }
    optionROMRequestSignature.iAdapter = m_Adapter.getAdapterNumber();
    optionROMRequestSignature.iSequenceNumber = ((FibreAdapter)m_Adapter).getFlashSequenceNumber();
    optionROMRequestSignature.security = m_Security;
    optionROMRequestSignature.iReserved = ((FibreAdapter)m_Adapter).isResetDisabled();

    issueRequestMap.put(callbackIssueOptEx2Update, optionROMRequestSignature);

    MainEntryPoint.getService().
                   SetOptionROMEx2(m_Host.getHostName(), optionROMRequestSignature, callbackIssueOptEx2Update);

    if (flashUpdateOwner != null)
        flashUpdateOwner.updateStatus("Flashing Signature region", ETHERNET_FLASH_SIGNATURE_REGION);

   AuditLogUtilities.createEntry(m_Host, m_Adapter, "Updating Adapter flash Signature.");

   m_iFlashRequests++;
}


   /**
    * Writes a prepared VPD image as a single node of its full length, through the same callback as
    * the flash regions. The region number goes in iType, which is how that callback routes the
    * response back into the VPD chain.
    */
   public void issueVPDUpdate(Adapter adapter, VPD vpd, int iUpdateRegion, int iSequence,
                              String versionString, String dateString) {
       OptionROMRequest optionROMRequestVPD = new OptionROMRequest();

       int iOffset = 0;
       OptionROMData data = new OptionROMData();
       optionROMRequestVPD.OptionROMData = data;
       byte[] fullBuffer = vpd.getRealData();  // Real data to send
       int iBuffers = 1;                       //this will work for either vpd type
       optionROMRequestVPD.OptionROMData.iType = iUpdateRegion;
       optionROMRequestVPD.iSize = fullBuffer.length;
       for (int i = 0; i < iBuffers; i++) {
           data.iSize = fullBuffer.length;
           GeneralUtils.ArrayCopy(fullBuffer, iOffset, data.data, 0, fullBuffer.length);
           iOffset += fullBuffer.length;
           if ((i + 1) != iBuffers) {
               data.next = new OptionROMData();
               data.next.iType = iUpdateRegion;
               data = data.next;
           }
       }
       optionROMRequestVPD.iAdapter = adapter.getAdapterNumber();
       // iSequence shifts the sequence number; every caller in this class passes 0.
       optionROMRequestVPD.iSequenceNumber = ((FibreAdapter)adapter).getFlashSequenceNumber() + iSequence;
       optionROMRequestVPD.security = m_Security;
       optionROMRequestVPD.iReserved = ((FibreAdapter)m_Adapter).isResetDisabled();
       optionROMRequestVPD.acReserved[0] = '\0';

       issueRequestMap.put(callbackIssueOptEx2Update, optionROMRequestVPD);

       MainEntryPoint.getService().
               SetOptionROMEx2(m_Host.getHostName(), optionROMRequestVPD, callbackIssueOptEx2Update);

       // Progress is reported with region 129 whichever VPD region is written.
       if (flashUpdateOwner != null)
           flashUpdateOwner.updateStatus("Flashing VPD Region", P3P_FLASH_VPD_REGION);

       AuditLogUtilities.createEntry(m_Host, m_Adapter, "Updating Adapter flash VPD.");

       // Only the VPD counter rises here, yet the response still lowers m_iFlashRequests in
       // callbackIssueOptEx2Update.
       m_iVPDRequests++;
   }




}
