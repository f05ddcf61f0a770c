/*
 * Fills the viewer's payload split panel: the left side gets a tree built from an XML description
 * of the decoded payload, and addHexData gives the right side a table of raw entries. Elements
 * carrying adr, psn and len attributes are mapped to Pairs in HiliteNodes. Selecting such an item
 * restyles the matching table cells through setHilite, so addHexData must run before any
 * selection. The inner TreeExpander supplies Expand and Collapse menus and records the chosen
 * expansion in the shared Fce object. The constructor reads that record back to open the next tree
 * the same way.
 */
package com.rennemex.qms.hba.gwt.client.fce.client.payload;

import com.extjs.gxt.ui.client.Style;
import com.extjs.gxt.ui.client.widget.ContentPanel;
import com.extjs.gxt.ui.client.widget.layout.RowLayout;
import com.google.gwt.user.client.Command;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HorizontalSplitPanel;
import com.google.gwt.user.client.ui.MenuBar;
import com.google.gwt.user.client.ui.MenuItem;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.Tree;
import com.google.gwt.user.client.ui.TreeItem;
import com.google.gwt.user.client.ui.TreeListener;
import com.google.gwt.xml.client.Document;
import com.google.gwt.xml.client.Element;
import com.google.gwt.xml.client.NamedNodeMap;
import com.google.gwt.xml.client.Node;
import com.google.gwt.xml.client.NodeList;
import com.google.gwt.xml.client.XMLParser;
import com.rennemex.qms.hba.gwt.client.fce.client.ClientUtils;
import com.rennemex.qms.hba.gwt.client.fce.client.Fce;

import java.util.ArrayList;
import java.util.HashMap;

public class FcPayloadDialog extends DialogBox{
    Tree t;
    public static int DISPLAY_TYPE_TREE=1;
    public static int DISPLAY_TYPE_HEX=2;
    public static int DISPLAY_TYPE_POPUP=3;
    String HexDataHeader;
    /**
     * A raw map from each TreeItem to the Pairs parsed from its element's attributes. Only items
     * found here react to selection.
     */
    HashMap HiliteNodes;
    /**
     * The range currently highlighted, or null. It is kept so that range can be restored to normal
     * style before another is highlighted.
     */
    Pairs CurrentHilite=null;
    /**
     * The table built by addHexData. It is null until then, and setHilite dereferences it.
     */
    FlexTable f;
    Fce fc;
    /**
     * The location of an element's data in the table. adr is the index of its first entry and len
     * the number of consecutive entries, both read by setHilite. psn is stored alongside them.
     */
    class Pairs {
        public int adr;
        public int psn;
        public int len;
        public Pairs(int PayloadAddress, int PayloadWordPosition, int NumBits){
            adr=PayloadAddress;
            psn=PayloadWordPosition;
            len=NumBits;
        }
    }


    public FcPayloadDialog(Fce fce, String data) {
        // build the tree panel for the fc payload display, with a menu bar
        // for expanding and collapsing the tree.

        fc=fce;
        // The split panel belongs to Fce and is reused for each packet, so clearing it drops the
        // previous packet's tree and table.
        HorizontalSplitPanel hsp = fc.getFcePayloadPanel();
        hsp.clear();
        ContentPanel TreeContainer=new ContentPanel();
        TreeContainer.setHeadingText("Fce Packet");
        TreeContainer.setCollapsible(false);
        TreeContainer.setScrollMode(Style.Scroll.NONE);
        TreeContainer.setLayout(new RowLayout(Style.Orientation.VERTICAL));

        t=new Tree();
        // Must follow the Tree creation, because the expander hands t to each of its menu commands
        // when it is built.
        TreeExpander te=new TreeExpander();
        TreeContainer.add(te.getExpanderBar());
        ScrollPanel TreePanel=new ScrollPanel();
        TreePanel.setStyleName("payload-left-panel");

        HiliteNodes=new HashMap();

        t.addTreeListener(new TreeListener() {
            public void onTreeItemSelected(TreeItem t) {
                // Only mapped items change the highlight. Selecting any other item leaves the
                // current highlight in place.
                if (HiliteNodes.containsKey(t)){
                    if (CurrentHilite!=null)
                        setHilite(CurrentHilite, "payloadCellNormal");
                    CurrentHilite = (Pairs) HiliteNodes.get(t);
                    setHilite(CurrentHilite, "payloadCellHilite");
                }
            }
            public void onTreeItemStateChanged(TreeItem t){
                // Opening an item changes nothing; only collapsing is handled here.
                if (t.getState())
                    return;
                if (HiliteNodes.containsKey(t)){
                    Pairs p=(Pairs) HiliteNodes.get(t);
                    // An identity comparison, since Pairs does not override equals. It matches
                    // only when the collapsed item owns the range currently highlighted.
                    if (p.equals(CurrentHilite)){
                        setHilite(p, "payloadCellNormal");
                        CurrentHilite=null;
                    }
                }
            }
        });


        Document doc =XMLParser.parse(data);
        Element Root=doc.getDocumentElement();
        // With no document element, the constructor returns with the split panel already cleared,
        // so nothing is shown for this packet.
        if (Root==null)
            return;
        TreeItem rootNode=new TreeItem();
        rootNode.setText(Root.getNodeName());
        // If the root element is tagged root and has text, buildTree replaces the node name set
        // above with that text.
        buildTree(rootNode, Root);
        t.addItem(rootNode);
        TreePanel.add(t);
        TreeContainer.add(TreePanel);
        hsp.setLeftWidget(TreeContainer);
        // Replays the expansion last chosen, as held in Fce. Both flags give EXPAND_ALL (1),
        // header only gives EXPAND_HEADER (2), and payload only gives EXPAND_PAYLOAD (3). Neither
        // flag leaves the tree collapsed.
        if (fc.getExpandHeader() && fc.getExpandPayload())
            te.simulateMenuClick(1);
        else if (fc.getExpandHeader())
            te.simulateMenuClick(2);
        else if (fc.getExpandPayload())
            te.simulateMenuClick(3);

    }

    /**
     * Adds element e under parent t, recursing into child elements with the new item as their
     * parent. An element with no child nodes is skipped entirely. The new item joins the tree only
     * when a text child is met, and takes that text as its label. Example: <f adr="4" psn="0"
     * len="2">D_ID<value>0A0B</value></f> adds an item D_ID mapped to Pairs(4,0,2). The nested
     * value element then appends its text, so the label reads "D_ID - 0A0B".
     */
    void buildTree(TreeItem t, Element e) {
        if (!e.hasChildNodes())
            return;

        // Build a mapping between the tree item and the numeric address and length attributes for
        // later highlighting capability.
        TreeItem NewItem=new TreeItem();
        // Having any attribute at all means adr, psn and len must all be present as decimal
        // integers; otherwise the parsing here ends in an exception.
        if (e.hasAttributes()) {
            NamedNodeMap nnm= e.getAttributes();
            int adr=Integer.parseInt(nnm.getNamedItem("adr").getNodeValue());
            int psn=Integer.parseInt(nnm.getNamedItem("psn").getNodeValue());
            int len=Integer.parseInt(nnm.getNamedItem("len").getNodeValue());
            Pairs p=new Pairs(adr,psn,len);
            HiliteNodes.put(NewItem,p);
        }

        NodeList Children=e.getChildNodes();
        for (int i = 0; i < Children.getLength(); i++) {
            Node curNode = Children.item(i);
            switch (curNode.getNodeType()) {
                case Node.ELEMENT_NODE:
                    buildTree(NewItem, (Element) curNode);
                    break;
                case Node.TEXT_NODE:
                    //        	Don't use child elements for values on the same line.
                    if (e.getTagName().equals("value")) {
                        // A value element gets no item of its own. Its text is appended to the
                        // parent's label, and NewItem is redirected to the parent, so any later
                        // children of value attach there.
                        String s=t.getText();
                        String ss=s + " - " + curNode.getNodeValue();
                        t.setText(ss);
                        NewItem = t;
                        break;
                    } else if (e.getTagName().equals("root")){
                        t.setText(curNode.getNodeValue());
                        NewItem=t;
                        break;
                    } else {
                        // Ordinary elements are labelled by their text, not by their tag name.
                        NewItem.setText(curNode.getNodeValue());
                        t.addItem(NewItem);
                    }
                    break;
            }
        }
    }

    /**
     * Builds the right-hand table: a heading row, then one row per eight entries. Each row has the
     * index of its first entry in column 0, the entries in columns 2 to 9, and their ASCII
     * rendering in column 11. With 20 entries it fills rows 1 to 3, labelled 0, 8 and 10 (hex for
     * 16), and the last row uses only columns 2 to 5. An empty list returns before anything is
     * built, leaving f unchanged.
     */
    void addHexData(ArrayList data) {
        if (data.size() == 0)
            return;
        HorizontalSplitPanel hsp = fc.getFcePayloadPanel();
        ContentPanel RawDataContainer=new ContentPanel();
        RawDataContainer.setHeadingText("Raw Frame Data");
        RawDataContainer.setCollapsible(false);
        RawDataContainer.setScrollMode(Style.Scroll.NONE);
        RawDataContainer.setStyleName("payload-right-panel");
        RawDataContainer.getHeader().setStyleAttribute("borderBottom", "none");
        ScrollPanel RawDataPanel=new ScrollPanel();
        RawDataPanel.setStyleName("payload-right-panel");

        f=new FlexTable();
        f.setStyleName("payload-right-panel-FlexTable");
        f.insertRow(0);
        int f_row=0;
        int f_cell=0;
        // The heading row gets indexes 0 to 10. Column 11 of each data row appears when setText
        // addresses it, since FlexTable creates missing cells.
        int NumCols=11;
        for (;f_cell<NumCols;f_cell++)
            f.addCell(0);
        f.setText(0, 0, "Word" );
        FlexTable.FlexCellFormatter fr = f.getFlexCellFormatter();
        // The data heading spans the eight entry columns. Later indexes in row 0 still count the
        // spanned cell as one, so index 4 falls to the right of the span rather than over data
        // column 4.
        fr.setColSpan(0,2,8);
        f.setText(0, 2, "Raw FCE Payload Data" );
        f.setText(0, 4, "ASCII Equivalent" );
        f.getRowFormatter().setStyleName(0, "data_heading");
        int length=data.size();
        int i=0;
        while (i < length) {
            String ascii=" ";
            f_cell=2;
            f_row++;
            f.insertRow(f_row);
            // The label is the index of the row's first entry, (f_row - 1) * 8, in hex. This
            // matches setHilite's row = adr / 8 + 1.
            f.setText(f_row, 0, ClientUtils.hexZeros16(Integer.toHexString((f_row-1)*8)));
            f.getCellFormatter().setStyleName(f_row, 0, "payloadCellNormal");
            f.setText(f_row, 1, "   ");
            // i carries over from row to row. Each pass takes at most eight entries, stopping at
            // column 10 or at the end of the list.
            for (;i<length && f_cell<10;i++) {
                f.setText(f_row, f_cell, ((String)data.get(i)).toUpperCase());
                f.getCellFormatter().setStyleName(f_row, f_cell++, "payloadCellNormal");
                // The ASCII text starts as a single space for every row and is extended entry by
                // entry through ClientUtils.hexToAscii.
                ascii=ClientUtils.hexToAscii(ascii, (String)data.get(i));
            }
            f.setText(f_row, 10, "   ");
            fr.setStyleName(f_row, 11, "datatable-ascii");
            f.setText(f_row, 11, ascii);
            // Stops once the last entry has been placed in the current row.
            if (i==length)
                break;
        }
        RawDataPanel.add(f);
        RawDataContainer.add(RawDataPanel);
        hsp.setRightWidget(RawDataContainer);
    }
    /**
     * Styles len consecutive entry cells starting at entry adr, wrapping to the next row after
     * every eight. For example, adr 6 with len 4 styles row 1 columns 8 and 9, then row 2 columns
     * 2 and 3. A len of 0 or less styles nothing.
     */
    void setHilite(Pairs p, String hilite) {
        int adr=p.adr;
        int len=p.len;
        while (len > 0){
            int row= (adr / 8) + 1;
            int col= (adr % 8) + 2;
            f.getCellFormatter().setStyleName(row, col, hilite);
            len--;
            adr++;
        }

    }

    /**
     * Returning true never cancels a previewed event.
     */
    @Override
    public boolean onEventPreview(Event event){
        return true;
    }

//inner class to handle expansion and collapsing of the Fce tree structure
    class TreeExpander  {
        private MenuBar ExpanderBar=new MenuBar();
        /**
         * Kept as fields so simulateMenuClick runs the same command objects that the Headers and
         * Payload menu items use.
         */
        private ExpandHeader exh;
        private ExpandPayload exp;
        /**
         * Codes accepted by simulateMenuClick; the outer constructor picks one from the flags
         * stored in Fce.
         */
        public static final int EXPAND_ALL=1;
        public static final int EXPAND_HEADER=2;
        public static final int EXPAND_PAYLOAD=3;
        int TreeState;

        /**
         * Builds Expand and Collapse drop-down menus, each with All, Headers and Payload entries.
         * All the commands share tree t.
         */
        TreeExpander() {
            MenuBar ExpandMenu=new MenuBar(true);
            exh=new ExpandHeader(t);
            ExpandMenu.addItem("All", true, new ExpandAll(t));
            exh=new ExpandHeader(t);
            ExpandMenu.addItem("Headers", true, exh);
            exp=new ExpandPayload(t);
            ExpandMenu.addItem("Payload", true, exp);
            MenuBar CollapseMenu=new MenuBar(true);
            CollapseMenu.addItem("All", true, new CollapseAll(t));
            CollapseMenu.addItem("Headers", true, new CollapseHeader(t));
            CollapseMenu.addItem("Payload", true, new CollapsePayload(t));
            ExpanderBar.addItem(new MenuItem("Expand", ExpandMenu)).setStyleName("gwt-HeaderMenu");
            ExpanderBar.addItem(new MenuItem("Collapse", CollapseMenu)).setStyleName("gwt-HeaderMenu");
        }
        MenuBar getExpanderBar(){ return ExpanderBar;}

        /**
         * EXPAND_ALL runs the header command and then the payload command, so with fewer than two
         * top-level children it opens nothing, unlike the All menu item. Unknown codes do nothing.
         */
        void simulateMenuClick(int b) {
            switch (b) {
                case TreeExpander.EXPAND_ALL:
                    exh.execute();
                    exp.execute();
                    break;
                case TreeExpander.EXPAND_HEADER:
                    exh.execute();
                    break;
                case TreeExpander.EXPAND_PAYLOAD:
                    exp.execute();
                    break;
            }
        }

        /**
         * Sets both Fce flags and opens every item from the root down, each child before its
         * parent.
         */
        class ExpandAll implements Command {
            Tree pt;
            public ExpandAll(Tree t){
                pt=t;
            }
            public void execute() {
                fc.setExpandHeader(true);
                fc.setExpandPayload(true);

                TreeItem root=pt.getItem(0);
                enableTree(root);
            }
            void enableTree(TreeItem ti) {
                int count=ti.getChildCount();
                if (count > 0 ) {
                    for (int i=0; i < count; i++) {
                        TreeItem it=ti.getChild(i);
                        enableTree(it);
                    }
                }
                ti.setState(true);
            }
        }

        class ExpandHeader implements Command {
            Tree pt;
            public ExpandHeader(Tree t){
                pt=t;
            }
            /**
             * Treats every child of the root except the last as a header, and opens the root and
             * each header subtree. With four children, indexes 0, 1 and 2 are opened and 3 is left
             * as it is. With fewer than two children, only the flag is recorded.
             */
            public void execute() {
                fc.setExpandHeader(true);
                TreeItem root=pt.getItem(0);
                int ChildCount=root.getChildCount();
                if (ChildCount < 2)
                    return;
                root.setState(true);
                for (int i = 0; i < (ChildCount - 1); i++) {
                    TreeItem header= root.getChild(i);
                    enableTree(header);
                }
            }
            void enableTree(TreeItem ti) {
                int count=ti.getChildCount();
                if (count > 0 ) {
                    for (int i=0; i < count; i++) {
                        TreeItem it=ti.getChild(i);
                        enableTree(it);
                    }
                }
                ti.setState(true);
            }
        }

        class ExpandPayload implements Command {
            Tree pt;
            public ExpandPayload(Tree t){
                pt=t;
            }

            /**
             * Opens the root and the whole subtree of its last child. It needs at least two
             * children, but records the flag either way.
             */
            public void execute() {
                fc.setExpandPayload(true);
                TreeItem root=pt.getItem(0);
                int ChildCount=root.getChildCount();
                if (ChildCount < 2)
                    return;
                root.setState(true);
                TreeItem header= root.getChild(ChildCount - 1);
                enableTree(header);
            }
            void enableTree(TreeItem ti) {
                int count=ti.getChildCount();
                if (count > 0 ) {
                    for (int i=0; i < count; i++) {
                        TreeItem it=ti.getChild(i);
                        enableTree(it);
                    }
                }
                ti.setState(true);
            }
        }

        class CollapseAll implements Command {
            Tree pt;
            public CollapseAll(Tree t){
                pt=t;
            }

            /**
             * Clears both flags and closes every item, including the root.
             */
            public void execute() {
                fc.setExpandHeader(false);
                fc.setExpandPayload(false);
                TreeItem root=pt.getItem(0);
                disableTree(root);
            }
            void disableTree(TreeItem ti) {
                int count=ti.getChildCount();
                if (count > 0 ) {
                    for (int i=0; i < count; i++) {
                        TreeItem it=ti.getChild(i);
                        disableTree(it);
                    }
                }
                ti.setState(false);
            }
        }

        class CollapseHeader implements Command {
            Tree pt;
            public CollapseHeader(Tree t){
                pt=t;
            }
            /**
             * Closes each child subtree except the last, leaving the root's state and the last
             * child unchanged.
             */
            public void execute() {
                fc.setExpandHeader(false);
                TreeItem root=pt.getItem(0);
                int ChildCount=root.getChildCount();
                if (ChildCount < 2)
                    return;
                for (int i = 0; i < (ChildCount - 1); i++) {
                    TreeItem payload= root.getChild(i);
                    disableTree(payload);
                }
            }
            void disableTree(TreeItem ti) {
                int count=ti.getChildCount();
                if (count > 0 ) {
                    for (int i=0; i < count; i++) {
                        TreeItem it=ti.getChild(i);
                        disableTree(it);
                    }
                }
                ti.setState(false);
            }
        }

        class CollapsePayload implements Command {
            Tree pt;
            public CollapsePayload(Tree t){
                pt=t;
            }
            /**
             * Closes only the last child's subtree; the root's state is not touched.
             */
            public void execute() {
                fc.setExpandPayload(false);
                TreeItem root=pt.getItem(0);
                int ChildCount=root.getChildCount();
                if (ChildCount < 2)
                    return;
                TreeItem payload= root.getChild(ChildCount - 1);
                disableTree(payload);
            }
            void disableTree(TreeItem ti) {
                int count=ti.getChildCount();
                if (count > 0 ) {
                    for (int i=0; i < count; i++) {
                        TreeItem it=ti.getChild(i);
                        disableTree(it);
                    }
                }
                ti.setState(false);
            }
        }
    }
}
