/*
 * Builds the wizard's final page, which is a header label above a 10px filler and a scrollable,
 * read-only text area. The text area starts with the no-change message.
 */
package com.rennemex.qms.hba.gwt.client.ui.wizard;

import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.ui.SansurferLabel;
import com.rennemex.qms.hba.gwt.client.ui.TextAreaGWT;

public class ConfigWizardFinishPanel extends VerticalPanel {
    SansurferLabel m_PanelHeaderLabel = new SansurferLabel(1);
    private TextAreaGWT m_Area = null;

    public ConfigWizardFinishPanel() {
        this.setHeight("450px");
        this.m_PanelHeaderLabel.setText(HBAConstants
                .getString("ConfigWizardHBAFinishPanelHeader"));

        // Note: The text area has a fixed size; overflowing text is shown
        // inside a scroll panel.
        m_Area = new TextAreaGWT();
        // Read-only, so the summary text can be shown but not edited.
        m_Area.setReadOnly(true);
        m_Area.setWidth("500px");
        m_Area.setHeight("300px");

        m_Area.setText(HBAConstants.getString("ConfigWizardFinishPanelTextNoChange"));
        // Wrapping the fixed 500x300px area lets longer text scroll instead of stretching the
        // page.
        ScrollPanel scrollPanel = new ScrollPanel(m_Area);

        HorizontalPanel outerHorizPanel = new HorizontalPanel();
        VerticalPanel innerVerticalPanel = new VerticalPanel();
        innerVerticalPanel.add(m_PanelHeaderLabel);
        innerVerticalPanel.add(GuiUtils.getFillerLabel(null, "10px"));
        innerVerticalPanel.add(scrollPanel);
        outerHorizPanel.add(innerVerticalPanel);
        // The outer row is 98% wide and 430px high, which fits inside this panel's 450px height.
        outerHorizPanel.setSize("98%", "430px");
        this.add(outerHorizPanel);
    }

}
