/*
 * Menu command that opens an About dialog with version, feature, notice, contact and credit text.
 * execute builds a fresh HelpAboutDialog, stores it in hd and only then shows it. The Ok button's
 * handler reaches the dialog through hd, so the field is always set by the time the button can be
 * clicked.
 */
package com.rennemex.qms.hba.gwt.client.fce.client.help;

import com.google.gwt.user.client.Command;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.TextArea;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;

public class HelpAbout implements Command {
    /**
     * Overwritten by every execute call, so it refers to the most recently opened About dialog.
     */
    HelpAboutDialog hd;

    public void execute() {
        hd = new HelpAboutDialog();
        hd.show();
    }
    class HelpAboutDialog extends DialogBox {
        public HelpAboutDialog() {
            // Passing true makes the popup auto-hide, so a click outside the dialog closes it as
            // well as the Ok button.
            super(true);
            setText(" About FceViewer");
            TextArea Copyright = new TextArea();
            // The heights of the four text areas add up to 300 + 100 + 90 + 30 = 520 px, leaving
            // 30 px of the 550 px panel for the Ok button.
            Copyright.setSize( "600px", "300px" );
            Copyright.setStyleName("help-copyright-text");
            Copyright.setText( "\t                   NOTICE\t\t\t\t\t\n" +
                    "\t\tCOPYRIGHT 2007-2012 EXAMPLECO CORPORATION\n" +
                    "\t\t\tALL RIGHTS RESERVED\n " +
                    "This computer program is CONFIDENTIAL and  a TRADE SECRET of Exampleco\n " +
                    "Corporation.  The  receipt  or possession of  this program does not\n " +
                    "convey any  rights to reproduce, modify, distribute or disclose its\n " +
                    "contents, or  to  manufacture, use, or sell  anything  that it  may\n "+
                    "describe, in whole or in part, without the specific written consent\n " +
                    "of  Exampleco Corporation.  Any  use,  modification,  distribution  or\n "+
                    "reproduction of this program without the express written consent of\n " +
                    "Exampleco  Corporation is  a violation of the  copyright laws and  may\n " +
                    "subject you to criminal prosecution and civil liability.\n");
            TextArea HelpAboutText = new TextArea();
            HelpAboutText.setSize( "600px", "100px" );
            HelpAboutText.setStyleName("help-about-text");
            HelpAboutText.setText(
                    "Exampleco Fce Viewer 3.0_X1\n\n" +
                    " Features: \n" +
                    "   Fce Version 1.0 \n"+
                    "   Xml Payload encoding\n" +
                    "   ELS Payload decoding\n" +
                    "   BLS Payload decoding\n" +
                    "   FCoE and FIP decoding\n"+
                    "   Improved download speed\n" +
                    "   Strict address field size checking relaxed\n"+
                    "   Header word 2 reserved field check disabled\n"
                               );
            TextArea Credits = new TextArea();
            Credits.setSize( "600px", "90px" );
            Credits.setStyleName("help-credits-text");
            Credits.setText(
                    "Credits: \n" +
                    "  Design:  Alex Sample\n"+
                    "  Code:    Alex Sample\n"
                     );
            TextArea Contacts = new TextArea();
            Contacts.setSize( "600px", "30px" );
            Contacts.setStyleName("help-contacts-text");
            Contacts.setText(
                    "Contact: www.exampleco.example \n"
                     );
            SANsurferButton okButton = new SANsurferButton("Ok", new ClickListener(){
                public void onClick(Widget sender) {
                    // Goes through the outer hd field because this inside the anonymous listener
                    // is the listener, not the dialog.
                    hd.hide();
                }
            });
            // The add calls fix the display order from top to bottom: version and features,
            // notice, contact, credits, then the button. This order differs from the order in
            // which the areas are built.
            VerticalPanel p = new VerticalPanel();
            p.setSize("600px", "550px");
            p.add(HelpAboutText);
            p.add(Copyright);
            p.add(Contacts);
            p.add(Credits);
            p.add(okButton);
            setWidget(p);
            // A fixed pixel offset from the top left of the browser's client area, rather than a
            // centred position.
            setPopupPosition(200, 200);
        }
    }

}
