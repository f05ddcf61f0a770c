/*
 * A dialog that lists vPort description strings in a multi-select list and deletes the selected
 * ones through one DeletevPort RPC per entry. The Delete handler first copies the selected texts
 * into m_Strings. If the host already holds a security context, it issues the requests at once. If
 * not, it hands a SecurityContextIssueRequest to a PasswordDialog together with m_Security. For
 * each request the shared callbackDeletevPort counts down m_iRequests. Status 0 removes the vPort
 * from the VirtualTopology, and the dialog hides when no replies remain.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.ChangeListener;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.RemoteHBAVSANVPort;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Security;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Status;
import com.rennemex.qms.hba.gwt.client.rpc.fc.WWNEntry;
import com.rennemex.qms.hba.gwt.client.vsan.VirtualTopology;
import com.rennemex.qms.hba.gwt.client.vsan.vPort;
import com.rennemex.qms.hba.gwt.client.vsan.vPortSetWWNDialog;

import java.util.StringTokenizer;
import java.util.Vector;

public class vPortDeleteConfigurationEditorDialog extends DialogBox {
    VerticalPanel m_MainjPanel = new VerticalPanel();
    HorizontalPanel m_ListjPanel = new HorizontalPanel();
    HorizontalPanel m_ButtonjPanel= new HorizontalPanel();
    SANsurferButton m_DeletejButton = new SANsurferButton();
    SANsurferButton m_CanceljButton= new SANsurferButton();

    ListBox m_jList= new ListBox();
    Host m_Host = null;
    Adapter m_Adapter = null;
    /**
     * Each element must be a String; jbInit casts every element before adding it to the list.
     */
    Vector m_WWNListVector = new Vector();

    static boolean m_bShown = false;

    VirtualTopology m_VirtualTopology = null;

    /**
     * Number of delete requests whose responses are still pending
     */
    int m_iRequests = 0;

    /**
     * One increment every time a vPort delete request is issued
     */
    int m_iTotalRequests = 0;

    /**
     * Collects the vPort requests
     */
    vPort[] m_RequestsArray =
        new vPort[vPortSetWWNDialog.MAX_VPORT_SLOTS];

    /**
     * The vPort whose delete reply is being handled
     */
    vPort m_ReplyvPort = null;

    /**
     * The texts of the items selected at the last Delete click, read later by
     * SecurityContextIssueRequest.
     */
    Object[] m_Strings = null;
    /**
     * Attached to every request; it is replaced by the host's cached context when one exists, and
     * is otherwise handed to the PasswordDialog.
     */
    Security m_Security = new Security();

    /**
     * Construct a DialogBox from a set of start items
     */
    public vPortDeleteConfigurationEditorDialog(String title, boolean modal,
        VirtualTopology topology, Host host, Adapter adapter,
        Vector WWNListVector) {

        setText(title);

        m_VirtualTopology = topology;

        m_Host = host;

        m_Adapter = adapter;

        m_WWNListVector = WWNListVector;

        // Any exception during layout is only printed, so the dialog is still constructed,
        // possibly with a partly built panel.
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() {
        for (int i=0; i < m_WWNListVector.size(); i++) {
            m_jList.addItem((String)m_WWNListVector.elementAt(i));
        }

        m_jList.setMultipleSelect ( true );
        m_jList.addChangeListener ( new ChangeListener () {
            public void onChange( Widget source ) {
                m_jList_valueChanged();
            }
        } );

        // With an empty list Delete starts disabled; m_jList_valueChanged enables it once
        // something is selected.
        if ( m_jList.getItemCount () == 0 )
            m_DeletejButton.setEnabled ( false );

        String m_TooltipString = null;

        m_TooltipString = HBAConstants.getString ("Select_vport_s_to");

        m_jList.setTitle ( m_TooltipString );

        m_DeletejButton.setText( HBAConstants.getString("Delete") );

        m_DeletejButton.addClickHandler( new ClickHandler () {
            public void onClick(ClickEvent event) {
                m_DeletejButton_actionPerformed();
            }
        } );


        m_CanceljButton.setText( HBAConstants.getString("Cancel") );

        m_CanceljButton.addClickHandler( new ClickHandler () {
            public void onClick(ClickEvent event) {
                m_CanceljButton_actionPerformed();
            }
        } );


        m_jList.setVisibleItemCount ( 20 );
        m_ListjPanel.add ( m_jList );


        m_MainjPanel.add(m_ListjPanel);
        m_MainjPanel.add(m_ButtonjPanel);


        m_ButtonjPanel.add(m_DeletejButton);
        m_ButtonjPanel.add(m_CanceljButton);


        setWidget(m_MainjPanel);
    }


	/**
	 * Called with false while deletes are in flight; cleanUp or a failed RPC turns it back on.
	 */
	public void enablePanel(boolean bEnable) {
		 m_DeletejButton.setEnabled(bEnable);
		 m_CanceljButton.setEnabled(bEnable);
		 m_jList.setEnabled(bEnable);
	}

    /**
     * Holds one port description and its callback, so a single DeletevPort call for the dialog's
     * host can be issued later.
     */
    private class vPortDeleteIssueRequest implements IssueRequest {
        RemoteHBAVSANVPort m_RemotePort = null;
        AsyncCallback m_Async = null;
        vPortDeleteIssueRequest(RemoteHBAVSANVPort remotePort,
            AsyncCallback async) {
            m_RemotePort = remotePort;
            m_Async = async;
        }

        public void issueRequest() {
            MainEntryPoint.getService().DeletevPort(m_Host.getHostName(),
                m_RemotePort, m_Async);
        }
    }

     /**
      * Runs directly when the host has a cached security context, or is passed to PasswordDialog
      * as both the request to run and the panel to restore.
      */
     private class SecurityContextIssueRequest implements IssueRequest,
        RestorePanel {
        public void issueRequest() {
            for (int i=0; i < m_Strings.length; i++) {

                // Tokens are split on spaces and colons. The first token must parse as an int (the
                // vPort number), and the second is read as the WWN.
                String delims = " :";

                StringTokenizer tokenizer =
                    new StringTokenizer ( (String)m_Strings[i], delims );

                try {
                    String adapterNumberString = tokenizer.nextToken(delims);

                    // A non-numeric first token throws here. The catch below shows an alert for
                    // that entry only, and the loop goes on with the rest.
                    int adapterNumber = Integer.parseInt(adapterNumberString);

                    String adapterWWNString = tokenizer.nextToken(delims);

                    char[] packedWWN =
                        FibreAdapter.getPackedWWN(adapterWWNString);

                    WWNEntry entry = new WWNEntry();

                    entry.iNumber = adapterNumber;

                    RemoteHBAVSANVPort remotePort = new RemoteHBAVSANVPort();

                    // The physical adapter number comes from the dialog's adapter; the virtual
                    // port number comes from the parsed text.
                    remotePort.iAdapterNumber = m_Adapter.getAdapterNumber();

                    remotePort.iVirtualPort = adapterNumber;

                    remotePort.security = m_Security;

                    // Final so the anonymous callback can capture it; the same packed WWN is
                    // passed for both WWN arguments.
                    final vPort vport =
                        new vPort(m_Adapter, packedWWN, packedWWN,
                            adapterNumber, 0, 0, 0);

                    vPortDeleteIssueRequest ir =
                        new vPortDeleteIssueRequest(remotePort,
                            new AsyncCallback() {
                                public void onSuccess(Object result) {
                                    // Records which vPort this reply belongs to before the shared
                                    // callback reads m_ReplyvPort.
                                    m_ReplyvPort = vport;
                                    callbackDeletevPort.onSuccess(result);
                                }
                                public void onFailure(Throwable caught) {
                                    callbackDeletevPort.onFailure(caught);
                                }
                            });

                    ir.issueRequest();

                    // m_iRequests is both the stack top and the count of outstanding replies;
                    // each response carries the vPort of the request that produced it.
                    m_RequestsArray[m_iRequests++] = vport;

                    // Counts only requests issued without an exception; it is shown in the final
                    // success alert.
                    m_iTotalRequests++;
                } catch (Exception ex) {
                    Window.alert(HBAConstants.getString("delete_vport_fail") );
                }
            }
        }

        public void cleanUp() {
        	enablePanel(true);
        }
    }

    /**
     * Shared by all delete replies. For example, with 3 selected entries m_iRequests goes 3, 2, 1,
     * 0. On the last reply the dialog hides, and if that reply has status 0 it alerts with the
     * total of 3.
     */
    final AsyncCallback callbackDeletevPort = new AsyncCallback() {
        public void onSuccess (Object result){
            // Ignores replies that arrive while no requests are counted as outstanding.
            if (m_iRequests <= 0)
                return;

            Status vportStatus = (Status)result;

            --m_iRequests;
            vPort vportReq = m_ReplyvPort;

            // Hides on the last reply before its status is examined, so the dialog closes whether
            // or not that delete succeeded.
            if (m_iRequests <= 0)
                hide();

            if (vportStatus != null) {
                if (vportStatus.iStatus == 0) {
                    m_VirtualTopology.deletevPort(vportReq);

                    if (m_iRequests <= 0)
                        Window.alert(m_iTotalRequests + " " +
                             HBAConstants.getString("all_delete_vPort") );
                } else {
                    // -3: security check failed, drop the cached context
                    if (vportStatus.iStatus == -3)
                         m_Host.setSecurityContext(null);

                    // The -3 alert is shown only when it is the last outstanding reply; other
                    // nonzero codes alert for every reply.
                    if (vportStatus.iStatus == -3) {
                        if (m_iRequests <= 0)
                       	    Window.alert(HBAConstants.getString("vport_delete_unable_to_save"));
                    }
                    else
                    Window.alert("Unable to Delete vPort:  " +
                        vportReq.getVirtualPort() + ".\n" +
                        "Error:  " + vportStatus.iStatus + ".");
                }
            } else {
                // A null status is reported with the port number but no error code.
                Window.alert("Unable to Delete vPort:  " +
                    vportReq.getVirtualPort() + ".\n");
            }
        }

        // Hides at once and re-enables the panel; m_iRequests is not decremented here.
        public void onFailure (Throwable caught){
                hide();
		enablePanel(true);
        }
  };


    /**
     * Collects the selected items, disables the panel and starts the deletes, possibly after a
     * password prompt.
     */
    void m_DeletejButton_actionPerformed ( ) {
        // Delete the selected vPorts
        m_iRequests = 0;

        // Both counters restart on each click, so the success total covers this click only.
        m_iTotalRequests = 0;

        // Did the user select items to modify?
        if ( m_jList.getSelectedIndex () != -1 ) {

			enablePanel(false);

            // Two passes over the list: the first counts the selected items so that the array is
            // sized exactly, and the second fills it in list order.
            int iSelectedCount = 0;

            for ( int i=0; i < m_jList.getItemCount (); i++ ) {
                if ( m_jList.isItemSelected( i ) )
                    iSelectedCount ++;
            }

            Object strings[] = new Object[iSelectedCount];

            int j=0;

            for ( int i=0; i < m_jList.getItemCount (); i++ ) {
                if ( m_jList.isItemSelected( i ) ) {
                    strings[j] = m_jList.getItemText( i );
                    j++;
                }
            }

            m_Strings = strings;

            SecurityContextIssueRequest ir = new SecurityContextIssueRequest();

            // With no cached context the PasswordDialog is given the request object to run;
            // otherwise the cached context replaces m_Security and the requests go out at once.
            if ( m_Host.getSecurityContext() == null ) {
                PasswordDialog dlg = new PasswordDialog(ir, m_Host,
                    HBAConstants.getString ("secure_check_title"),
                    true, m_Security, false);
                dlg.setGlassEnabled(true);
                dlg.center();
            } else {
                m_Security = m_Host.getSecurityContext();
                ir.issueRequest();
            }
        }
    }

    void m_CanceljButton_actionPerformed () {
        // Dismiss the dialog
        hide();
    }

    public void configurationChanged () {
        hide();
    }

    /**
     * Keeps Delete enabled exactly when at least one item is selected.
     */
    void m_jList_valueChanged() {
        // The selected item in the list changed
      if ( m_jList.getSelectedIndex () != -1 )
        m_DeletejButton.setEnabled ( true );
      else
        m_DeletejButton.setEnabled ( false );
    }

}
