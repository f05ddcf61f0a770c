/*
 * Renders a packet's header words and four mailbox registers, supplied as a map of named string
 * values, as a two-branch tree placed into a caller's scroll panel. The constructor does all the
 * work: it builds a header branch from the hw keys and a mailbox branch from mb0 to mb3, then puts
 * the tree in the panel. It keeps a reference to the tree in t.
 */
package com.rennemex.qms.hba.gwt.client.fce.client.payload;

import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.Tree;
import com.google.gwt.user.client.ui.TreeItem;

import java.util.HashMap;

public class FcLinkEventDialog {
    Tree t;

    public FcLinkEventDialog(ScrollPanel sp, HashMap data) {
        TreeItem header = new TreeItem();
        header.setText("FCE Packet Header");

        TreeItem hw = new TreeItem();
        // Keys are not checked. HashMap.get returns null for an absent key, and string
        // concatenation prints it as "null".
        hw.setText("Word 0:  " + data.get("hw0"));
        TreeItem t1w = new TreeItem();
        t1w.setText("type - " + data.get("hw0-type"));
        hw.addItem(t1w);
        TreeItem t2w = new TreeItem();
        t2w.setText("flags - " + data.get("hw0-flags"));
        hw.addItem(t2w);
        TreeItem t3w = new TreeItem();
        t3w.setText("length - " + data.get("hw0-plen"));
        hw.addItem(t3w);
        header.addItem(hw);

        hw = new TreeItem();
        hw.setText("Word 1:  " + data.get("hw1"));
        TreeItem t4w = new TreeItem();
        t4w.setText(" timestamp - " + data.get("hw1-ts"));
        hw.addItem(t4w);
        header.addItem(hw);

        // Word 2 is optional and has no sub-fields. It appears only when the map contains an hw2
        // key, even if that key maps to null.
        if (data.containsKey("hw2")) {
            TreeItem t5w = new TreeItem();
            t5w.setText("Word 2:  " + data.get("hw2"));
            header.addItem(t5w);
        }

        TreeItem payload = new TreeItem();
        payload.setText("Mailbox Registers");
        TreeItem t1 = new TreeItem();
        t1.setText("Mailbox 0:  " + data.get("mb0"));
        payload.addItem(t1);
        TreeItem t2 = new TreeItem();
        t2.setText("Mailbox 1:  " + data.get("mb1"));
        payload.addItem(t2);
        TreeItem t3 = new TreeItem();
        t3.setText("Mailbox 2:  " + data.get("mb2"));
        payload.addItem(t3);
        TreeItem t4 = new TreeItem();
        t4.setText("Mailbox 3:  " + data.get("mb3"));
        payload.addItem(t4);


        t = new Tree();
        t.addItem(header);
        t.addItem(payload);
        // Clearing first keeps the panel to a single tree when a new instance is built on the same
        // panel.
        sp.clear();
        sp.add(t);

    }
    /**
     * Always returns true. The class extends nothing, so this is a plain method, not an override.
     */
    public boolean onEventPreview(Event event){
        return true;
    }
}
