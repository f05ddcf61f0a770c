/*
 * Lays out a SliderBar and an optional text label side by side in a horizontal row and reports
 * user changes to an optional callback. Mouse-up and key-up on the bar refresh the label and
 * notify the handler. Values pushed from code go through setCurrentValue or updateValue, which
 * also refresh the label. After updateValue the value is pinned: the next user interaction is
 * followed half a second later by the bar snapping back to it, while setCurrentValue removes the
 * pin.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.event.dom.client.MouseUpEvent;
import com.google.gwt.event.dom.client.MouseUpHandler;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.widgetideas.client.SliderBar;

public class QSliderV2 extends HorizontalPanel{

	private QSliderBar sliderBar = null;
	private SliderHandler handler = null;
	private SANsurferStaticLabel valueLabel = null;
	private boolean withValueLabel = false;
	private String unit = null;
	/**
	 * Last value pushed from code, and the value the delayed timers restore; it stays -1 until
	 * setCurrentValue or updateValue is called.
	 */
	private double value = -1;
	/**
	 * True only from an updateValue call until a timer restores the value or setCurrentValue runs.
	 */
	private boolean isValueChange = false;
	
	
	public QSliderV2(double minValue, double maxValue, boolean withValueLabel, String unit, SliderHandler handler){
		sliderBar = new QSliderBar(minValue, maxValue);
		this.valueLabel = new SANsurferStaticLabel();
		this.handler = handler;
		this.withValueLabel = withValueLabel;
		this.unit = unit;
		init();
	}
	
	/**
	 * Leaves handler null, so user changes only refresh the label.
	 */
	public QSliderV2(double minValue, double maxValue, String unit, boolean withValueLabel){
		sliderBar = new QSliderBar(minValue, maxValue);	
		this.valueLabel = new SANsurferStaticLabel();
		this.withValueLabel = withValueLabel;
		this.unit = unit;
		init();
	}

	public QSliderV2(double minValue, double maxValue, boolean withValueLabel, String unit, SliderBar.LabelFormatter labelFormatter, SliderHandler handler){
		sliderBar = new QSliderBar(minValue, maxValue, labelFormatter);
		this.valueLabel = new SANsurferStaticLabel();
		this.handler = handler;
		this.withValueLabel = withValueLabel;
		this.unit = unit;
		init();
	}
	
	public QSliderV2(double minValue, double maxValue, String unit, SliderBar.LabelFormatter labelFormatter, boolean withValueLabel){
		sliderBar = new QSliderBar(minValue, maxValue, labelFormatter);
		this.valueLabel = new SANsurferStaticLabel();
		this.withValueLabel = withValueLabel;
		this.unit = unit;
		init();
	}
	
	/**
	 * The slider's cell takes 90% of the row when the label is shown (label cell 10%, spacing 8)
	 * and 100% otherwise.
	 */
	private void init(){
		setWidth("100%");
		
		sliderBar.setWidth("95%");
		add(sliderBar);
		
		if(withValueLabel) {
            this.valueLabel.setWidth("95%");
			add(valueLabel);
			setCellWidth(valueLabel, "10%");
			setSpacing(8);
			setCellHorizontalAlignment(valueLabel, HasHorizontalAlignment.ALIGN_CENTER);
			setCellVerticalAlignment(valueLabel, HasVerticalAlignment.ALIGN_MIDDLE);
		}
        setCellWidth(sliderBar,withValueLabel ? "90%" : "100%");
		
		// Steps of 1 with 10 ticks and 5 bar labels are applied to every instance, whatever its
		// range.
		sliderBar.setStepSize(1);
        sliderBar.setNumTicks(10);
        sliderBar.setNumLabels(5);
		sliderBar.addKeyUpHandler(new KeyUpHandler(){

			public void onKeyUp(KeyUpEvent event) {
				handleChange();				
				
				if(isValueChange){
					// restore the programmatically set value after the key interaction
					Timer timer = new Timer(){

						@Override
						public void run() {
							sliderBar.setCurrentValue(value);
							isValueChange = false;
						}};
	
					// The restore runs 500 ms after the key is released, after handleChange has
					// already reported the user's position.
					timer.schedule(500);
				}
			}			
		});

		// Mirrors the key handler, so mouse and keyboard changes behave alike.
		sliderBar.addMouseUpHandler(new MouseUpHandler(){

			public void onMouseUp(MouseUpEvent event) {
				handleChange();
				
				if(isValueChange){
					Timer timer = new Timer(){
	
						@Override
						public void run() {
							sliderBar.setCurrentValue(value);  
							isValueChange = false;
						}};
	
					timer.schedule(500);
				}
			}			
		});
	}
	
	/**
	 * Public, so code can force a label refresh and callback without any user event.
	 */
	public void handleChange(){
		if(withValueLabel){
			valueLabel.setText(getValueForLabel());
		}
		
		if(handler != null){
			handler.handleChange(this);
		}		
	}
	
	public void setCurrentValue(double curValue){
		sliderBar.setCurrentValue(curValue);	
		isValueChange = false;
		value = curValue;
		if(withValueLabel){
			valueLabel.setText(getValueForLabel());
		}	
	}
	
	/**
	 * Unlike setCurrentValue, this arms the snap-back, so the value survives the next drag or key
	 * press.
	 */
	public void updateValue(double curValue){
		isValueChange = true;
		this.value = curValue;
		sliderBar.setCurrentValue(curValue);
		if(withValueLabel){
			valueLabel.setText(getValueForLabel());
		}
	}
	
	/**
	 * Reads the bar, not the stored value, so during the 500 ms window it returns the user's
	 * position.
	 */
	public double getCurrentValue(){
		return sliderBar.getCurrentValue();
	}
	
	public void redraw(){		
		sliderBar.redraw();
		if(withValueLabel){
			valueLabel.setText(getValueForLabel());
		}
	}
	
	public void enableSlider(boolean enabled){
		sliderBar.setEnabled(enabled);
	}
	
	public SliderBar getSlider(){
		return this.sliderBar;
	}
	
	public static interface SliderHandler{
		void handleChange(QSliderV2 slider);
	}
	
	/**
	 * Passes its arguments to SliderBar and adds no behaviour of its own.
	 */
	public class QSliderBar extends SliderBar{

		public QSliderBar(double minValue, double maxValue,	LabelFormatter labelFormatter) {
			super(minValue, maxValue, labelFormatter);
		}

		public QSliderBar(double minValue, double maxValue) {
			super(minValue, maxValue);
		}
	}
	
	/*
	 * Formats the current value for the value label, using the label
	 * formatter when one is set and the unit otherwise.
	 */
	public String getValueForLabel(){
		String returnStr = "";
		
		if(sliderBar.getLabelFormatter() != null){
			returnStr = sliderBar.getLabelFormatter().formatLabel(sliderBar,  sliderBar.getCurrentValue());
		}
		else{
			// With a current value of 40 and unit "%" this gives "40.0%", because String.valueOf
			// renders a double with a decimal part.
			returnStr = String.valueOf(sliderBar.getCurrentValue()) + unit ;
		
		}
		
		return returnStr;
	}
	
	
}
