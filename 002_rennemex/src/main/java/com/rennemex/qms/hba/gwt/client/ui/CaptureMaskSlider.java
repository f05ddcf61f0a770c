/*
 * Lays out a horizontal row with a dump-level caption, a min label, a slider and a max label, and
 * exposes the slider to callers. The key-up and mouse-up handlers on the slider share the
 * isValueChange flag and the value field. When the flag is set, a release schedules a 500 ms timer
 * that writes value into the slider and clears the flag. setEnable switches all four widgets on or
 * off together.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.event.dom.client.MouseUpEvent;
import com.google.gwt.event.dom.client.MouseUpHandler;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.widgetideas.client.SliderBar;
import com.rennemex.qms.hba.gwt.client.HBAConstants;

public class CaptureMaskSlider extends HorizontalPanel {

	private SANsurferStaticLabel m_CaptureMaskLabel = new SANsurferStaticLabel(HBAConstants.getString("DUMP_LEVEL_"));
	private SANsurferStaticLabel m_MinLabel = new SANsurferStaticLabel(HBAConstants.getString("MIN")); //$NON-NLS-1$
	private SANsurferStaticLabel m_MaxLabel = new SANsurferStaticLabel(HBAConstants.getString("MAX"));//$NON-NLS-1$
	private SliderBar m_SliderBar;

	/**
	 * min and max become the slider range; with the step size of 1 set in init, a range of 0 to 5
	 * gives six whole positions, matching the six ticks and labels.
	 */
	public CaptureMaskSlider(double min, double max) {
		m_SliderBar = new SliderBar(min, max);
		init();
	}

	private void init() {
		this.setWidth("100%"); //$NON-NLS-1$

		m_CaptureMaskLabel.setWidth("95%"); //$NON-NLS-1$
		m_CaptureMaskLabel.setWordWrap(false);
		this.add(m_CaptureMaskLabel);

		m_MinLabel.setWidth("95%"); //$NON-NLS-1$
		this.add(m_MinLabel);
		m_SliderBar.setWidth("95%"); //$NON-NLS-1$
		this.add(m_SliderBar);
		m_MaxLabel.setWidth("95%"); //$NON-NLS-1$
		this.add(m_MaxLabel);

		// The min and max labels each get 10% and the slider 90%; the caption cell gets no
		// explicit width.
		this.setCellWidth(m_MinLabel, "10%"); //$NON-NLS-1$
		this.setCellWidth(m_SliderBar, "90%"); //$NON-NLS-1$
		this.setCellWidth(m_MaxLabel, "10%"); //$NON-NLS-1$
		this.setSpacing(8);

		this.setCellHorizontalAlignment(m_CaptureMaskLabel,
				HorizontalPanel.ALIGN_CENTER);
		this.setCellVerticalAlignment(m_CaptureMaskLabel,
				HorizontalPanel.ALIGN_MIDDLE);
		
		this.setCellHorizontalAlignment(m_MinLabel,
				HorizontalPanel.ALIGN_CENTER);
		this.setCellVerticalAlignment(m_MinLabel,
				HorizontalPanel.ALIGN_MIDDLE);
		this.setCellHorizontalAlignment(m_SliderBar,
				HorizontalPanel.ALIGN_CENTER);
		this.setCellVerticalAlignment(m_SliderBar, HorizontalPanel.ALIGN_MIDDLE);
		this.setCellHorizontalAlignment(m_MaxLabel,
				HorizontalPanel.ALIGN_CENTER);
		this.setCellVerticalAlignment(m_MaxLabel, HorizontalPanel.ALIGN_MIDDLE);

		m_SliderBar.setStepSize(1);
		m_SliderBar.setNumTicks(6);
		m_SliderBar.setNumLabels(6);

		m_SliderBar.addKeyUpHandler(new KeyUpHandler() {
			
			@Override
			public void onKeyUp(KeyUpEvent event) {
				// The slider is set to value 500 ms after the release, not during the event. The
				// flag is cleared only when the timer fires, so a second release before then
				// schedules another timer.
				if(isValueChange) {
				Timer timer = new Timer() {
					
					@Override
					public void run() {
						m_SliderBar.setCurrentValue(value);
						isValueChange = false;
					}
				};
				timer.schedule(500);
				}
			}
		});
		
		m_SliderBar.addMouseUpHandler(new MouseUpHandler() {
			
			@Override
			public void onMouseUp(MouseUpEvent event) {
				if(isValueChange) {
					Timer timer = new Timer() {
						
						@Override
						public void run() {
							m_SliderBar.setCurrentValue(value);
							isValueChange = false;
						}
					};
					timer.schedule(500);
					}
			}
		});
	}

	/**
	 * Both release handlers share these; value starts at -1 until it is assigned.
	 */
	private boolean isValueChange = false;
	private double value = -1;
	public void handleChange() {
	}

	public void setEnable(boolean enableFlag) {
		m_CaptureMaskLabel.setEnabled(enableFlag);
		m_MinLabel.setEnabled(enableFlag);
		m_MaxLabel.setEnabled(enableFlag);
		m_SliderBar.setEnabled(enableFlag);
	}
	
	public SliderBar getSlider() {
		return m_SliderBar;
	}
}
