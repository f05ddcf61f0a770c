/*
 * Popup panel styled as a quick-launch box. It records the given tree node's size and absolute
 * position once, at construction time.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.PopupPanel;

public class TreeQuickLaunchPanel extends PopupPanel
{
	/**
	 * These four values are snapshots taken in the constructor; they are not refreshed if the node
	 * moves later.
	 */
	int height;
	int width;
	int left;
	int top;
	
	public TreeQuickLaunchPanel(QMSTreeNode node)
	{
            super();
            height = node.getOffsetHeight();
            width = node.getOffsetWidth();
            left = node.getAbsoluteLeft();
    	    	top = node.getAbsoluteTop();
	    	this.setStyleName("quickLauchPopup");
	}

}
