package com.rennemex.qms.hba.gwt.client.ui.wizard;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemID;
import com.rennemex.qms.hba.gwt.client.AdapterSubSystemIDs;
import com.rennemex.qms.hba.gwt.client.EthernetAdapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.OptionROMRequest;
import com.rennemex.qms.hba.gwt.client.ui.ComTrackerEthernetHildaFlashUpdate;
import com.rennemex.qms.hba.gwt.client.ui.ComTrackerEthernetP3PFlashUpdate;
import com.rennemex.qms.hba.gwt.client.ui.ComTrackerHildaFlashUpdate;
import com.rennemex.qms.hba.gwt.client.ui.ComTrackerP3PFlashUpdate;
import com.rennemex.qms.hba.gwt.client.ui.ComTrackerSchultzFlashUpdate;
import com.rennemex.qms.hba.gwt.client.ui.EthernetPasswordDialog;
import com.rennemex.qms.hba.gwt.client.ui.IssueRequest;
import com.rennemex.qms.hba.gwt.client.ui.OptionROMFile;
import com.rennemex.qms.hba.gwt.client.ui.PasswordDialog;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

// The inner panel issues option ROM update requests for FC, NIC and iSCSI adapters
// and tracks their status.
public class SANOptionROMWizardDialog
    extends WizardBaseVPanel
{
    
    private AdapterSubSystemIDs m_AdapterSubSystemIDs = AdapterSubSystemIDs.instance();

    public List<Object> m_bufferList = new ArrayList<Object>();
    public class ConfigWizardStatusPanel 
        extends WizardStatusBasePanel
    {

        Map<String, IssueRequest> requestMap = new HashMap<String, IssueRequest>();

        public synchronized void issueSecondaryRequest() {
            FlashWizardAdapter flashWizardAdapter;
            for (Iterator<FlashWizardAdapter> itr = m_AdapterListSecondary.iterator();itr.hasNext();) {
                flashWizardAdapter = itr.next();
                Adapter adapter = flashWizardAdapter.getAdapter();
                Host host = adapter.getHost();
                String proto = flashWizardAdapter.getProtocol(); 
                // Only hosts present in the in-progress map with no request running are served, so
                // each pass issues at most one request per host; an absent host keeps its adapters
                // queued.
                if( m_HostRequestInProgList.containsKey(host) && 
                    m_HostRequestInProgList.get( host ).booleanValue() == false  ) {

                    String hostname = host.getHostName();
                    // A password cached under host name plus protocol wins over any security
                    // context held on the host, so FC and NIC passwords for one host are kept
                    // apart.
                    if (SANOptionROMWizardDialog.this.m_HostPasswordHashmap.containsKey(hostname+proto)) {
                        issueRequest(flashWizardAdapter,
                                (String) SANOptionROMWizardDialog.this.m_HostPasswordHashmap.get(hostname+proto));
                    }
                    else {
                        if (flashWizardAdapter.isFCRequest()) {
                            if( host.getSecurityContext() != null ) {
                                issueRequest( flashWizardAdapter, new String(host.getSecurityContext().acPassword) );
                            }
                            else {
                                issueRequest(flashWizardAdapter, null);
                            }
                        }
                        else if (flashWizardAdapter.isNICRequest()) {
                            if( host.getEthernetSecurityContext() != null ) {
                                issueRequest( flashWizardAdapter, new String(host.getEthernetSecurityContext().acPassword) );
                            }
                            else {
                                issueRequest(flashWizardAdapter, null);
                            }
                        }
                        else {
                            if( host.getSecurityContext() != null ) {
                                issueRequest( flashWizardAdapter, new String(host.getSecurityContext().acPassword) );
                            }
                            else {
                                issueRequest(flashWizardAdapter, null);
                            }
                        }
                    }
                    
                    // Marking the host busy before removing the entry keeps later adapters on the
                    // same host queued until that flag is cleared again.
                    m_HostRequestInProgList.put( host, true );
                    // Removal goes through the iterator so the secondary list can shrink during
                    // the loop without a concurrent modification error.
                    itr.remove();
                }
            }
            
            // Called on every pass, even when nothing was issued, so the wizard can finish once
            // the queue drains.
            checkComplete();
        }

       public void issueRequest ( FlashWizardAdapter flashWizardAdapter, String password ) {
  
            if( flashWizardAdapter != null ) {
                Adapter adapter = flashWizardAdapter.getAdapter();
                if( adapter == null ) {
                    MainEntryPoint.instance().updateApplicationEvents( HBAConstants.getString("FATAL_WIZARD_ERROR_RETRY"),
                            3 );
                    return;
                }
                final Host host = adapter.getHost();
                // The host is registered as a pause-alarm client and remembered in the dialog list
                // before any request goes out.
                host.registerPauseAlarmClient(this);
                SANOptionROMWizardDialog.this.m_PauseAlarmClients.add( host );

                String uniqueID = flashWizardAdapter.getUniqueID();
               if(flashWizardAdapter.isFCRequest()) {
                    issueRequestFC( flashWizardAdapter, password );
                }
                else if (flashWizardAdapter.isNICRequest()) {
                    issueRequestNIC( flashWizardAdapter, password );
                }
                else {
                    issueRequestIscsi( flashWizardAdapter, password );
                }

                // Status is keyed by the adapter's unique ID, while the FC and NIC paths also
                // write under the port name or MAC address.
                updateStatusInTable(uniqueID, "Issuing Update on Host:  " +
                        adapter.getHost().getHostName() + "; HBA ID:  " +
                        adapter.getAdapterNumber() + ".\n" );
                updateStatusImageInTable( uniqueID, 1 );
            }
        }

        public void issueRequestFC(FlashWizardAdapter flashWizardAdapter, String password) {

            if( flashWizardAdapter == null ) {
                return;
            }

            Adapter adapter = flashWizardAdapter.getAdapter();
            if( adapter == null ) {
                MainEntryPoint.instance().updateApplicationEvents( HBAConstants.getString("FATAL_WIZARD_ERROR_RETRY"),
                        3 );
                return;
            }

            Host host = adapter.getHost();
            if (host == null) {
                MainEntryPoint.instance().updateApplicationEvents( HBAConstants.getString("FATAL_WIZARD_ERROR_RETRY"),
                        3 );
                return;
            }

            IssueRequest thisIR = null;

            OptionROMFile optionRomEthernet = flashWizardAdapter.getRequestMapper().getEthernetOptionROMFile();
            OptionROMFile optionRom = flashWizardAdapter.getRequestMapper().getFCOptionROMFile();
            OptionROMRequest optionROM = (OptionROMRequest)flashWizardAdapter.getRequestMapper().getRequest();

            boolean bSchultz = false;
            boolean bP3P = false;
            boolean bHilda = false;
            boolean is8G = false;
            AdapterSubSystemID adapterSubSystemID = SANOptionROMWizardDialog.this.m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.getSubSystemDeviceID(),adapter.getSubSystemVendorID());
            // An adapter may match more than one family flag; the branch order below gives Schultz
            // precedence over P3P, then Hilda.
            if( (adapterSubSystemID != null) && adapterSubSystemID.isSchultzFcOEHBA() ) {
                bSchultz = true;
            }

            if( (adapterSubSystemID != null) && adapterSubSystemID.isP3PFcOEHBA() ) {
                bP3P = true;
            }

            if( (adapterSubSystemID != null) && adapterSubSystemID.isHildaFcOEHBA() ) {
                bHilda = true;
            }

            if( (adapterSubSystemID != null) && adapterSubSystemID.is8GHBA() ) {
                is8G = true;
            }

            MainEntryPoint.getService().warn("getting password.",CallBackUtil.callBackTrace);
            optionROM.iAdapter = adapter.getAdapterNumber();

            ComTrackerSchultzFlashUpdate comTracker = null;
            ComTrackerP3PFlashUpdate p3pComTracker = null;
            ComTrackerHildaFlashUpdate hildaComTracker = null;

            ((FibreAdapter)adapter).setResetDisabled( flashWizardAdapter.isAdapterResetSet() );

            if( bSchultz ) {
                // Build the compound macro command
                comTracker = new ComTrackerSchultzFlashUpdate(host, adapter, optionRomEthernet, optionRom, optionROM.security);
                SANOptionROMWizardDialog.this.m_bufferList.add(comTracker);
                SetOptionROMExIssueRequestWizard ir;
                thisIR = ir = new SetOptionROMExIssueRequestWizard(host, adapter, optionROM, comTracker, callbackSetOptionROMEx );
                ir.setParent(SANOptionROMWizardDialog.this);
                // Requests are keyed by host name, protocol tag and adapter number, so a second
                // request for the same adapter replaces the first in the map.
                requestMap.put( host.getHostName() + "fc" + adapter.getAdapterNumber(), ir );
                comTracker.setFinalRequest( ir );
                // The sequence number is the adapter's flash sequence plus the number of
                // sub-requests the tracker will issue; with sequence 10 and 3 tracked requests it
                // becomes 13.
                optionROM.iSequenceNumber = ((FibreAdapter)adapter).getFlashSequenceNumber()+comTracker.computeRequests();
            } else if( bP3P ) {
                // Build the compound macro command
                p3pComTracker = new ComTrackerP3PFlashUpdate(host, adapter, optionRomEthernet, optionROM.security);
                SANOptionROMWizardDialog.this.m_bufferList.add(p3pComTracker);
                SetP3POptionROMExIssueRequestWizard p3pIr;
                thisIR = p3pIr = new SetP3POptionROMExIssueRequestWizard(host, adapter, optionROM, p3pComTracker, callbackSetOptionROMEx );
                p3pIr.setParent(SANOptionROMWizardDialog.this);
                requestMap.put( host.getHostName() + "fc" + adapter.getAdapterNumber(), p3pIr );
                p3pComTracker.setFinalRequest( p3pIr );
                optionROM.iSequenceNumber = ((FibreAdapter)adapter).getFlashSequenceNumber()+p3pComTracker.computeRequests();
            }  else if( bHilda ) {
                // Build the compound macro command
                hildaComTracker = new ComTrackerHildaFlashUpdate(host, adapter, optionRomEthernet, optionROM.security);
                SANOptionROMWizardDialog.this.m_bufferList.add(hildaComTracker);
                SetHildaOptionROMExIssueRequestWizard hildaIr;
                thisIR = hildaIr = new SetHildaOptionROMExIssueRequestWizard(host, adapter, optionROM, hildaComTracker, callbackSetOptionROMEx );
                hildaIr.setParent(SANOptionROMWizardDialog.this);
                requestMap.put( host.getHostName() + "fc" + adapter.getAdapterNumber(), hildaIr );
                hildaComTracker.setFinalRequest( hildaIr );
                optionROM.iSequenceNumber = ((FibreAdapter)adapter).getFlashSequenceNumber()+hildaComTracker.computeRequests();
            } else {
                SetOptionROMExIssueRequestWizard ir;
                thisIR = ir = new SetOptionROMExIssueRequestWizard(host, adapter, optionROM, null, callbackSetOptionROMEx );
                ir.setParent(SANOptionROMWizardDialog.this);
                requestMap.put( host.getHostName() + "fc" + adapter.getAdapterNumber(), ir );
                // Plain adapters have no tracker, so the sequence number is the adapter's own
                // value unchanged.
                optionROM.iSequenceNumber = ((FibreAdapter)adapter).getFlashSequenceNumber();
            }

            // With neither a host context nor a password, the password dialog takes over the
            // request and nothing is issued here.
            if( (host.getSecurityContext() == null)  && (password == null ) ){
             PasswordDialog passDlg = new PasswordDialog( thisIR,
                        host, HBAConstants.getString("FCOE_CONNECT") + " "
                        + HBAConstants.getString("secure_check_title"), true, optionROM.security, false ,m_ParentPanel);
                passDlg.setGlassEnabled(true);
                passDlg.center();
            } else if( (host.getSecurityContext() == null) && (password != null ) ){

                GeneralUtils.ArrayCopy( password.toCharArray(), 0, optionROM.security.acPassword, 0, password.toCharArray().length);
                // make sure it is null terminated
                optionROM.security.acPassword[password.toCharArray().length-1] = '\0';
                if( comTracker != null ) {
                    comTracker.setSecurity( optionROM.security );
                }

                if( p3pComTracker != null ) {
                    p3pComTracker.setSecurity( optionROM.security );
                }

                 if( hildaComTracker != null ) {
                    hildaComTracker.setSecurity( optionROM.security );
                }

                updateStatusIssuesRequest (adapter, thisIR, bP3P, bHilda, bSchultz, is8G );
            }
            else {
                // The host's context replaces the request's security object, and each tracker gets
                // the same one so all sub-requests share it.
                optionROM.security = host.getSecurityContext();
                if( comTracker != null )
                    comTracker.setSecurity( host.getSecurityContext() );
                if( p3pComTracker != null )
                    p3pComTracker.setSecurity( host.getSecurityContext() );
                if( hildaComTracker != null )
                    hildaComTracker.setSecurity( host.getSecurityContext() );

                updateStatusIssuesRequest (adapter, thisIR, bP3P, bHilda, bSchultz, is8G );
               
            }
        }

        /**
         * Does nothing when no request was built; the label picks the first true flag in the order
         * P3P, Hilda, Schultz, 8G and otherwise says 4G.
         */
        private void updateStatusIssuesRequest (Adapter adapter, IssueRequest ir, boolean isP3P, boolean isHilda, boolean isSchultz, boolean is8G) {
            final StringBuffer sBuffer = new StringBuffer("Issuing ");

            if( ir != null ) {
                if( isP3P ) {
                    sBuffer.append("p3p request...");
                } else if( isHilda ) {
                    sBuffer.append("hilda request...");
                } else if( isSchultz ) {
                    sBuffer.append("Schultz request...");
                } else if( is8G ) {
                    sBuffer.append("8G request...");
                } else {
                    sBuffer.append("4G request...");
                }

                MainEntryPoint.getService().warn(sBuffer.toString(),CallBackUtil.callBackTrace);
                updateStatusInTable(((FibreAdapter)adapter).getPortName(), sBuffer.toString());
                ir.issueRequest();
            }
        }

        public void issueRequestNIC(FlashWizardAdapter flashWizardAdapter, String password)
        {
            // No null checks here: a missing adapter or host throws instead of posting the fatal
            // wizard event used on the FC path.
            Host host = flashWizardAdapter.getAdapter().getHost();
            Adapter adapter = flashWizardAdapter.getAdapter();
            OptionROMFile optionRomEthernet = flashWizardAdapter.getRequestMapper().getEthernetOptionROMFile();
            com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMRequest optionROM = (com.rennemex.qms.hba.gwt.client.rpc.ethernet.OptionROMRequest)flashWizardAdapter.getRequestMapper().getRequest();
            boolean bP3P = false;
            boolean bHilda = false;
            AdapterSubSystemID adapterSubSystemID = SANOptionROMWizardDialog.this.m_AdapterSubSystemIDs.findAdapterSubSystemID(adapter.getSubSystemDeviceID(),adapter.getSubSystemVendorID());
            if( (adapterSubSystemID != null) && adapterSubSystemID.isP3PFcOEHBA() )
            {
                bP3P = true;
            }

            if( (adapterSubSystemID != null) && adapterSubSystemID.isHildaFcOEHBA() ) {
                bHilda = true;
            }

            optionROM.iAdapter = adapter.getAdapterNumber();
            optionROM.acGuid = ((EthernetAdapter)adapter).getPortParameters().acIFName;

            ComTrackerEthernetP3PFlashUpdate p3pComTracker = null;
            ComTrackerEthernetHildaFlashUpdate hildaComTracker = null;
            Object thisTracker = null;
            IssueRequest thisIR = null;
            StringBuffer sBuffer = new StringBuffer();
            int resetBits;

            // adapter number shifted left, lowest bit set when the adapter is to be reset
            if(flashWizardAdapter.isAdapterResetSet())
                resetBits = ((((EthernetAdapter)adapter).getPortParameters().iAdapterNumber) <<1 )|1;
            else
                resetBits = ((((EthernetAdapter)adapter).getPortParameters().iAdapterNumber) <<1 );

            if (bP3P) {
                p3pComTracker = new ComTrackerEthernetP3PFlashUpdate(host, adapter, optionRomEthernet, optionROM.security);
                thisTracker = p3pComTracker;
                SANOptionROMWizardDialog.this.m_bufferList.add(p3pComTracker);
                SetP3POptionROMExIREthernetWizard p3pIr;
                thisIR = p3pIr = new SetP3POptionROMExIREthernetWizard(host, resetBits, optionROM, p3pComTracker, callbackSetEthernetOptionROMEx);
                p3pIr.setParent(SANOptionROMWizardDialog.this);
                requestMap.put( host.getHostName() + "nic" + adapter.getAdapterNumber(), p3pIr );
                p3pComTracker.setFinalRequest( p3pIr );
                optionROM.iSequenceNumber = ((EthernetAdapter)adapter).getFlashSequenceNumber()+p3pComTracker.computeRequests();
            } else if (bHilda) {
                hildaComTracker = new ComTrackerEthernetHildaFlashUpdate(host, adapter,optionRomEthernet, optionROM.security);
                thisTracker = hildaComTracker;
                SANOptionROMWizardDialog.this.m_bufferList.add(hildaComTracker);
                SetHildaOptionROMExIREthernetWizard hildaIr;
                thisIR = hildaIr = new SetHildaOptionROMExIREthernetWizard(host, resetBits, optionROM, hildaComTracker, callbackSetEthernetOptionROMEx);
                hildaIr.setParent(SANOptionROMWizardDialog.this);
                requestMap.put( host.getHostName() + "nic" + adapter.getAdapterNumber(), hildaIr );
                hildaComTracker.setFinalRequest( hildaIr );
                optionROM.iSequenceNumber = ((EthernetAdapter)adapter).getFlashSequenceNumber()+hildaComTracker.computeRequests();
            }
            // Stays true unless the password dialog is shown, since that dialog issues the request
            // itself.
            boolean issueHere = true;
            // Adapters that are neither P3P nor Hilda build no request, so thisIR stays null and
            // the password dialog gets a null request.
            if( (host.getEthernetSecurityContext() == null)  && (password == null ) ){
                EthernetPasswordDialog passDlg = new EthernetPasswordDialog( thisIR,
                        host, HBAConstants.getString("EITHERNET_CONNECT") + " "
                        + HBAConstants.getString("secure_check_title"), true, optionROM.security, false , m_ParentPanel);
                passDlg.setGlassEnabled(true);
                passDlg.center();
                issueHere = false;
            }
            else if( (host.getEthernetSecurityContext() == null) && (password != null ) ){
                GeneralUtils.ArrayCopy( password.toCharArray(), 0, optionROM.security.acPassword, 0, password.toCharArray().length);
                // make sure it is null terminated
                optionROM.security.acPassword[password.toCharArray().length-1] = '\0';
                if (thisTracker != null) {
                    if (thisTracker instanceof ComTrackerEthernetHildaFlashUpdate && hildaComTracker != null) {
                        hildaComTracker.setSecurity( optionROM.security );
                        sBuffer.append("Issuing Hilda request...");
                    } else if (thisTracker instanceof ComTrackerEthernetP3PFlashUpdate && p3pComTracker != null) {
                        p3pComTracker.setSecurity( optionROM.security );
                        sBuffer.append("Issuing P3P request...");
                    }
                } 
            }
            else{
                optionROM.security = host.getEthernetSecurityContext();
                if (thisTracker != null) {
                    if (thisTracker instanceof ComTrackerEthernetHildaFlashUpdate && hildaComTracker != null) {
                        hildaComTracker.setSecurity( host.getEthernetSecurityContext() );
                        sBuffer.append("Issuing Hilda request...");
                    } else if (thisTracker instanceof ComTrackerEthernetP3PFlashUpdate && p3pComTracker != null) {
                        p3pComTracker.setSecurity( host.getEthernetSecurityContext() );
                        sBuffer.append("Issuing P3P request...");
                    }
                } 
                
            }

            // The status text stays empty when no tracker exists or the password dialog was
            // opened.
            updateStatusInTable(((EthernetAdapter)adapter).getMACAddress(), sBuffer.toString());
            // Nothing is sent for unsupported adapter types or while waiting on the password
            // dialog.
            if (thisIR != null && issueHere) {
                thisIR.issueRequest();
            }
        }
    }
}
