/*
 * Builds empty spacer labels for GWT layouts, applying a width or height only when that argument
 * is non-null.
 */
package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.google.gwt.user.client.ui.Label;

public class GuiUtils {

	public static Label getFillerLabel(String width , String height) {
        Label filler = new Label();

        if (width != null) filler.setWidth(width);
        if (height != null) filler.setHeight(height);

        return filler;
	}

}
