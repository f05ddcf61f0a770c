/*
 * Shows an animated loading image centred horizontally: the image sits in a full-width
 * HorizontalPanel whose cell is centre-aligned, inside this VerticalPanel.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.VerticalPanel;

/*********************************************************************************************************
 * This Widget is for displaying a centered loading image.
 *
 *********************************************************************************************************/
public class LoadingImagePanel extends VerticalPanel {
	private HorizontalPanel loadingImagePanel;
	private Image loadingImage;
	
	public LoadingImagePanel() {
		loadingImagePanel = new HorizontalPanel();
		loadingImage = new Image("com.rennemex.qms.hba.gwt.Main/bloading.gif");
		loadingImagePanel.setWidth("100%");
		loadingImagePanel.add(loadingImage);
		loadingImagePanel.setCellHorizontalAlignment(loadingImage,HasHorizontalAlignment.ALIGN_CENTER);
		add(loadingImagePanel);
		// Filling 100% both ways lets the panel take the whole area it is placed in, so the image
		// centres across that full width.
		this.setSize("100%", "100%");
	}
}
