/*
 * Builds one row of a QoS panel: a left cell and a right cell. For a virtual adapter the left cell
 * holds an enable checkbox and a lock icon; for a physical adapter it holds a fixed-width filler.
 * The adapter name follows in either case. The right cell holds a QSlider above a row of scale
 * labels. updateSlider switches between three views (low/medium/high, percentage and speed) and
 * records the choice in currentView, which formatValue and handleChange read. The checkbox and
 * lock icon turn the slider's interaction on and off, and while either blocks it, handleChange
 * pulls the slider back to the adapter's stored QoS.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;

/**
 * Passed to QSlider as its handler, so the slider calls back into handleChange.
 */
public class PortQosSlider extends HorizontalPanel implements SliderHandler{
	private HorizontalPanel	sliderPanel				= new HorizontalPanel(); 
	private CheckBox 		enableSlider 			= new CheckBox();
	private Image 			lockSliderImg			= new Image();
	private SANsurferStaticLabel 	adapterLabel   			= new SANsurferStaticLabel();
	private QSlider 			slider		 			= null;
	private HorizontalPanel labelPanel				= new HorizontalPanel();
	private FibreAdapter 	adapter				 	= null;
	private boolean 		isVirtual 				= false;
	private boolean			isLocked				= false;
	/**
	 * View last built by updateSlider: 0 low/medium/high, 1 percentage, 2 speed.
	 */
	private int				currentView				= 0;
	private QoSCalc			calc					= null;
	private PortQosTabPanel parent					= null;
	
	public PortQosSlider(FibreAdapter adapter, PortQosTabPanel parent) {

		this.isVirtual 		= adapter.isVirtualAdapter(); 
		this.adapter		= adapter;
		this.parent			= parent;
		this.calc			= new QoSCalc(adapter);
		
		// The slider receives this row as its handler. Physical adapters get a slider that cannot
		// be dragged and no checkbox or lock to change that.
		this.slider			= new QSlider(this);
		if(!isVirtual)
			slider.setDraggable(false);
		slider.setClickToChange(false);
		this.init(); 
	}
	
	private void init(){
		lockSliderImg.setUrl("com.rennemex.qms.hba.gwt.Main/unlock.png");
		lockSliderImg.addClickHandler(imgClickHandler);
		enableSlider.addClickHandler(chckBoxClickHandler);
		if(isVirtual){
			sliderPanel.add(enableSlider);
			sliderPanel.add(lockSliderImg);
		}
		else{
			Label filler = new Label("");
			filler.setWidth("30px");
			sliderPanel.add(filler);
		}
		adapterLabel.setWidth("120px");
		sliderPanel.add(adapterLabel);
		
		this.add(sliderPanel);
		
		VerticalPanel sliderAndLabelVP = new VerticalPanel();
		slider.setWidth(650);
		sliderAndLabelVP.add(slider);
		labelPanel.setWidth("650px");
		sliderAndLabelVP.add(labelPanel);
		this.add(sliderAndLabelVP);
		sliderPanel.setSpacing(4);
		
		// The row starts in the low/medium/high view, and updateInformation then disables the
		// slider until the checkbox is ticked.
		this.updateSlider(0);
		this.updateInformation();
	}
	
	private void updateInformation(){
		if(!isVirtual)
			adapterLabel.setText( "Phy " +adapter.getHardwareType() + " " + adapter.getAdapterNumber() + ":  ");
		else{
			adapterLabel.setText( "Virt " +adapter.getHardwareType() + " " + adapter.getRealPortNumber() + ":  ");
		}
		slider.setEnabled(false);
	}
	
	/**
	 * Clears the old scale labels first, so calling this again to change view does not stack a
	 * second set of labels.
	 */
	public void updateSlider(int type){
		labelPanel.clear();
		
		SANsurferStaticLabel label1 = null;
		SANsurferStaticLabel label2 = null;
		SANsurferStaticLabel label3 = null;
		SANsurferStaticLabel label4 = null;
		SANsurferStaticLabel label5 = null;
		SANsurferStaticLabel label6 = null;
		
		// 0 = low/medium/high, 1 = percentage, 2 = speed
		switch(type){
		case 0:
			slider.setMaxValue(5);
			slider.setMinValue(1);
			slider.setIncrement(3);
			
			label1 = new SANsurferStaticLabel("low");
			label2 = new SANsurferStaticLabel("medium");
			label3 = new SANsurferStaticLabel("high");
			labelPanel.add(label1);
			labelPanel.add(label2);
			labelPanel.add(label3);
			// Maps the stored QoS onto the three notches: up to 1 gives 1, 2 or 3 gives 3, and
			// anything higher gives 5, so QoS 4 shows as high.
			int value = (adapter.getQoS() <=1)? 1 : ((adapter.getQoS() <=3)? 3 : 5); 
			slider.setValue(value);
			break;
		case 1:
			slider.setMaxValue(100);
			slider.setMinValue(0);
			slider.setIncrement(1);
			// Scale labels sit at every 20 percent from 0 to 100, each passed through QoSCalc for
			// display.
			label1 = new SANsurferStaticLabel(String.valueOf(calc.convertPercentageToPercentage(0)));
			label2 = new SANsurferStaticLabel(String.valueOf(calc.convertPercentageToPercentage(20)));
			label3 = new SANsurferStaticLabel(String.valueOf(calc.convertPercentageToPercentage(40)));
			label4 = new SANsurferStaticLabel(String.valueOf(calc.convertPercentageToPercentage(60)));
			label5 = new SANsurferStaticLabel(String.valueOf(calc.convertPercentageToPercentage(80)));
			label6 = new SANsurferStaticLabel(String.valueOf(calc.convertPercentageToPercentage(100)));
			
			labelPanel.add(label1);
			labelPanel.add(label2);
			labelPanel.add(label3);
			labelPanel.add(label4);
			labelPanel.add(label5);
			labelPanel.add(label6);
			slider.setValue(calc.convertPercentageToPercentage(adapter.getQoS()));
			
			break;
		case 2:
			slider.setMaxValue(100);
			slider.setMinValue(0);
			slider.setIncrement(1);

			label1 = new SANsurferStaticLabel(calc.getSpeedString(calc.convertPercentageToSpeed(0)));
			label2 = new SANsurferStaticLabel(calc.getSpeedString(calc.convertPercentageToSpeed(20)));
			label3 = new SANsurferStaticLabel(calc.getSpeedString(calc.convertPercentageToSpeed(40)));
			label4 = new SANsurferStaticLabel(calc.getSpeedString(calc.convertPercentageToSpeed(60)));
			label5 = new SANsurferStaticLabel(calc.getSpeedString(calc.convertPercentageToSpeed(80)));
			label6 = new SANsurferStaticLabel(calc.getSpeedString(calc.convertPercentageToSpeed(100)));
			
			labelPanel.add(label1);
			labelPanel.add(label2);
			labelPanel.add(label3);
			labelPanel.add(label4);
			labelPanel.add(label5);
			labelPanel.add(label6);
			
			// In the speed view the slider position is still the percentage; only the scale labels
			// are shown as speeds.
			slider.setValue(calc.convertPercentageToPercentage(adapter.getQoS()));
			break;
		}
		// Percentage and speed views spread six labels over cells of 65, 110, 112, 120, 100 and 70
		// px (577 px in a 650 px panel). The three-label view gives medium and high 325 px each,
		// right-aligned, so they line up with the middle and end of the slider.
		if(type == 1 ||
		   type == 2){
			labelPanel.setCellWidth(label1, "65px");
			labelPanel.setCellWidth(label2, "110px");
			labelPanel.setCellWidth(label3, "112px");
			labelPanel.setCellWidth(label4, "120px");
			labelPanel.setCellWidth(label5, "100px");
			labelPanel.setCellWidth(label6, "70px");
			
			labelPanel.setCellHorizontalAlignment(label2, HorizontalPanel.ALIGN_CENTER);
			labelPanel.setCellHorizontalAlignment(label3, HorizontalPanel.ALIGN_CENTER);
			labelPanel.setCellHorizontalAlignment(label4, HorizontalPanel.ALIGN_CENTER);
			labelPanel.setCellHorizontalAlignment(label5, HorizontalPanel.ALIGN_CENTER);
			labelPanel.setCellHorizontalAlignment(label6, HorizontalPanel.ALIGN_RIGHT);
		}
		else{
			labelPanel.setCellWidth(label2, "325px");
			labelPanel.setCellWidth(label3, "325px");
			
			labelPanel.setCellHorizontalAlignment(label2, HorizontalPanel.ALIGN_RIGHT);
			labelPanel.setCellHorizontalAlignment(label3, HorizontalPanel.ALIGN_RIGHT);
			
		}
		// Recorded only after the labels are built; formatValue and handleChange use it to pick
		// the scale.
		currentView = type;
		
	}
	
		
	/**
	 * Toggles the lock. Unlocking restores dragging and clicking only if the checkbox is ticked.
	 * Locking just disables the slider and leaves its drag and click flags as they were.
	 */
	ClickHandler imgClickHandler = new ClickHandler() {

		public void onClick(ClickEvent event) {
			if(isLocked){
				isLocked = false;
				lockSliderImg.setUrl("com.rennemex.qms.hba.gwt.Main/unlock.png");
				if(enableSlider.getValue()){
					slider.setEnabled(true);
					slider.setDraggable(true);
					slider.setClickToChange(true);
				}
				else{
					slider.setEnabled(false);
					slider.setDraggable(false);
					slider.setClickToChange(false);	
				}
			}
			else{
				lockSliderImg.setUrl("com.rennemex.qms.hba.gwt.Main/lock.png");
				isLocked = true;
				slider.setEnabled(false);
				
			}
			
		}
	};
	
	/**
	 * Enables the slider only when the box is ticked and the row is unlocked; handleChange then
	 * runs but, with the slider enabled and unlocked, leaves the value alone.
	 */
	ClickHandler chckBoxClickHandler = new ClickHandler() {
		
		public void onClick(ClickEvent event) {
			if(enableSlider.getValue() && !isLocked){
				slider.setClickToChange(true);
				slider.setDraggable(true);
				slider.setEnabled(true);
				handleChange(slider);
			
			}
			else{
				slider.setEnabled(false);
				slider.setClickToChange(false);
				slider.setDraggable(false);
			}		 
		}
	};

	/**
	 * Reverts any change made while the checkbox is off or the row is locked. The stored QoS is
	 * re-mapped to the current view: notches 1/3/5 in view 0, and the converted percentage in
	 * views 1 and 2. An enabled, unlocked slider keeps its new value.
	 */
	public void handleChange(QSlider sliderV2) {
		if(!isEnabled() || isLocked()){
			if(currentView == 0)
				setSliderValue((adapter.getQoS() <=1)? 1 : ((adapter.getQoS() <=3)? 3 : 5));
			else
				setSliderValue(calc.convertPercentageToPercentage(adapter.getQoS()));
		}
	}
	
	public FibreAdapter getAdapter() {
		return adapter;
	}

	public QSlider getSlider() {
		return slider;
	}

	public boolean isLocked() {
		return isLocked;
	}

	public boolean isEnabled(){
		return enableSlider.getValue();
	}
	public int getSliderValue(){
		return this.getSlider().getValue();
	}
	
	public void setSliderValue(int value){
		this.getSlider().setValue(value);
	}
	
	/**
	 * Callback that prints the stack trace of a failed call and does nothing on success.
	 */
	final AsyncCallback callBackTrace = new AsyncCallback() {
		public void onSuccess(Object result) {		
		}
		
		public void onFailure(Throwable caught) {	
		     caught.printStackTrace();

		}
	};

	/**
	 * Builds the text from the slider's current value for the current view. In view 0, 1 reads
	 * Low, 3 reads Medium and any other value reads High. View 1 gives a percentage with "%", view
	 * 2 gives a speed string, and an unknown view gives the raw number.
	 */
	public String formatValue(int value) {
		
		switch(currentView){
		case 0:
			return String.valueOf((slider.getValue() == 1)? "Low" : ((slider.getValue() == 3)? "Medium" : "High"));
		case 1:
			return String.valueOf(calc.convertPercentageToPercentage(slider.getValue()))+"%";
		case 2:
			return String.valueOf(calc.getSpeedString(calc.convertPercentageToSpeed(slider.getValue())));
		default:
			return String.valueOf(slider.getValue());
		}
	}
}
