/*
 * Shows a loading image beside a wait message in a horizontal row, sized either in pixels or by
 * CSS strings. Each constructor sets the size, then calls init to add the image and the label
 * top-aligned with 8 pixel spacing. removeProgressPanel empties and hides the panel, and
 * addToPanel top-aligns it inside a parent cell panel.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.CellPanel;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.widgetideas.client.ProgressBar;
import com.rennemex.qms.hba.gwt.client.HBAConstants;

public class ProgressPanel extends HorizontalPanel 
{
	Image progressImage = new Image("com.rennemex.qms.hba.gwt.Main/bloading.gif");
	SANsurferStaticLabel progressLabel = new SANsurferStaticLabel(HBAConstants.getString("IN_PROGRESS_PLEASE_WAIT"));
	ProgressBar progressBar = new ProgressBar(0.0, 100.0);
	
	int m_Width = 300;
    int m_Height = 40;
    
    public ProgressPanel() 
    {
        super();
        this.setSize(m_Width+"px", m_Height+"px");
        
        init();
    }
    
    /**
     * A non-empty message goes before the default wait text, so "Saving " yields "Saving "
     * followed by that text; null or empty keeps the default alone.
     */
    public ProgressPanel(String message) {
       super();
       if(message != null && message.length() != 0) {
          String orginal_text = progressLabel.getText();
          progressLabel.setText(message+orginal_text);
       }
       this.setSize(m_Width+"px", m_Height+"px");
       init();
    }


    public ProgressPanel(int width, int height)
    {
    	super();
    	m_Width = width;
        m_Height = height;
        this.setSize(m_Width+"px", m_Height+"px");
                
        init();
    }

    /**
     * The CSS sizes go straight to setSize, so m_Width and m_Height keep their 300 and 40
     * defaults.
     */
    public ProgressPanel(String width, String height) {
       super();
       this.setSize(width, height);

       init();
    }

    private void init()
    {
       this.setSpacing(8);
       this.add(progressImage);
	   this.add(progressLabel);
	   
	   this.setCellVerticalAlignment(progressImage, HasVerticalAlignment.ALIGN_TOP);
	   this.setCellVerticalAlignment(progressLabel, HasVerticalAlignment.ALIGN_TOP);
    }
    
    /**
     * Removes the image and label and hides the panel; init is not rerun, so the panel shows
     * nothing if it is made visible again.
     */
    public void removeProgressPanel() {
       this.clear();
       this.setVisible(false);
    }

    public void addToPanel(CellPanel parentPanel)
    {
       // A null parent is ignored.
       if(parentPanel != null) {
          parentPanel.add(this);
          parentPanel.setCellVerticalAlignment(this, HasVerticalAlignment.ALIGN_TOP);
          parentPanel.setCellVerticalAlignment(this, HasVerticalAlignment.ALIGN_TOP);
       }
    }
}
