/*
 * Menu command that opens a help dialog explaining the viewer's packets table, packet tree and raw
 * payload panels. execute builds a new HelpViewerDialog, stores it in hd and shows it. The dialog
 * is one large text area above an Ok button whose handler hides whatever dialog hd holds. Because
 * execute assigns hd before show, hd is set before the button can be clicked.
 */
package com.rennemex.qms.hba.gwt.client.fce.client.help;

import com.google.gwt.user.client.Command;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.TextArea;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;

public class HelpFceViewer implements Command {
    /**
     * Written by each execute call and read by the Ok handler, so it tracks the latest help dialog
     * opened.
     */
    HelpViewerDialog hd;

    public void execute() {
        hd = new HelpViewerDialog();
        hd.show();
    }
    class HelpViewerDialog extends DialogBox {
        public HelpViewerDialog() {
            // An auto-hide popup, so clicking anywhere outside it dismisses it without using the
            // Ok button.
            super(true);
            setText(" FceViewer Help");
            TextArea TableHelp = new TextArea();
            // A 500 px text area inside the 700 x 550 panel leaves 50 px for the button row.
            TableHelp.setSize( "700px", "500px" );
            TableHelp.setStyleName("help-viewer-text");
            // One concatenated string. Pieces without a trailing newline continue on the same
            // line, leaving wrapping to the text area's width.
            TableHelp.setText(
                    "   FCE Packets Panel\n" +
                    "The Fce Packets panel displays all of the FCE packets processed by the viewer in tabular form.  The rows of \n" +
                    "table are arranged in order of received FCE packets.  The left four columns of the table provide FCE packet" +
                    "information consisting of the FCE packet time stamp, FCE Packet Type, and FCE Packet Length. The right 9 columns"+
                    " of the table provide information about the FC header contained in the FCE Packet payload.  The FC header colmns are: \n" +
                    "  D_ID     - FC Header destination ID field\n"+
                    "  S_ID     - FC Header source ID field\n"+
                    "  OX_ID    - FC Header OX_ID field\n"+
                    "  SEQ_CNT  - FC Header sequence count field\n"+
                    "  PARAM    - FC Header parameters field\n"+
                    "  F_CTL    - FC Header f_ctl field\n"+
                    "  DF_CTL   - FC Header df_ctl field\n"+
                    "  RX_ID    - FC Header rx_id field\n\n" +
                    "   FCE Packet Panel\n" +
                    "The Fce Packet Panel is divided into two sub panels.  The left panel" +
                    "Displays the FCE payload in tree form.  The right panel displays the raw FCE payload" +
                    "data in tabular form.\n\n" +
                    "   Fce Tree Subpanel\n" +
                    "The left panel of the Fce Packet Panel displays FCE payload in tree form. the panel consists of a menu bar and a tree.  The menu bar has two menu items: \n" +
                    "  Expand   - pull down menu provides options to allow the user to expand the whole tree,\n"+
                    "             the first sub tree, or the second sub tree.\n"+
                    "  Collapse - pull down menu provides options to allow the user to collapse the whole tree,\n"+
                    "             the first sub tree, or the second sub tree.\n" +
                    "The tree displays the decoded FCE Packet.  Click the + or - next to a tree item to expand"+
                    " of collapse a subtree.  Clicking on a tree entry hilites the corresponding raw FCE payload data in the right panel."+
                    "   Fce Raw Payload Subpanel \n" +
                    "The right panel of the Fce Packet Panel displays the FCE payload data " +
                    "as a familiar hexadecimal dump consisting of a 32 bit word address, 8 words of data, and an ASCII interpretation of the data.\n"
                         );
            // Hides through the outer hd field, since this inside an anonymous listener is the
            // listener itself.
            SANsurferButton okButton = new SANsurferButton("Ok", new ClickListener(){
                public void onClick(Widget sender) {
                    hd.hide();
                }
            });
            VerticalPanel p = new VerticalPanel();
            p.setSize("700px", "550px");
            p.add(TableHelp);
            p.add(okButton);
            setWidget(p);
            // Uses the same fixed 200, 200 position as the About dialog, so the two overlap if
            // both are open.
            setPopupPosition(200, 200);
        }
    }
}
