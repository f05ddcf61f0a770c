/*
 * Horizontal widget that shows a LUN icon followed by a label built from lun.getLun(), such as
 * "LUN (3)" for a value of 3, and keeps the LUN object. Event handling and remove only delegate to
 * HorizontalPanel, and iterator walks the child widgets, image first.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.LUN;

import java.util.Iterator;

public class LUNImage extends HorizontalPanel
{
    Label descr = new Label();
    LUN m_LUN = null;

    public LUNImage(LUN lun)
    {
        Image image = new Image();
        image.setUrl("com.rennemex.qms.hba.gwt.Main/lun.gif");
        descr.setText("LUN (" + lun.getLun() + ")");
        this.add(image);
        this.add(descr);
        m_LUN = lun;
    }
    
    @Override
    public void onBrowserEvent(Event event) {
        super.onBrowserEvent(event);
    }

    @Override
  public boolean remove(Widget widget) {
        return super.remove(widget);
    }

    public Iterator iterator()
    {
        return this.getChildren().iterator();
    }

}
