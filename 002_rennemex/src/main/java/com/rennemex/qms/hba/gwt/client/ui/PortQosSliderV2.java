/*
 * Builds the same QoS row as PortQosSlider, but on QSliderV2, which wraps a SliderBar and draws
 * its own labels through QosSliderLabelFormatter. The first view comes from the adapter's QoS
 * type. An isEditable flag controls whether the checkbox, lock icon and slider can be used. When
 * init finishes, and after each accepted change, the row hands itself to parent.updateSliders. A
 * rejected change snaps the slider back to the stored QoS.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.widgetideas.client.SliderBar;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;

public class PortQosSliderV2 extends HorizontalPanel implements QSliderV2.SliderHandler {

	private HorizontalPanel	sliderPanel				= new HorizontalPanel(); 
	private CheckBox 		enableSlider 			= new CheckBox();
	private Image 			lockSliderImg			= new Image();
	private SANsurferStaticLabel 	adapterLabel   			= new SANsurferStaticLabel();
	private QSliderV2 			slider		 			= null;
	private FibreAdapter 	adapter				 	= null;
	private boolean 		isVirtual 				= false;
	private boolean			isLocked				= false;
	/**
	 * When false, the checkbox is disabled, the slider stays off and lock clicks are ignored.
	 */
	private boolean			isEditable				= false;
	private QoSCalc			calc					= null;
	private PortQosTabPanel parent					= null;
	
	public PortQosSliderV2(FibreAdapter adapter, boolean isEditable, PortQosTabPanel parent) {

		this.isVirtual 		= adapter.isVirtualAdapter(); 
		this.adapter		= adapter;
		this.parent			= parent;
		this.isEditable		= isEditable;
		this.calc			= new QoSCalc(adapter);
		
		// The range passed here is replaced when init calls updateSlider with the adapter's QoS
		// type.
		this.slider			= new QSliderV2(0,0, true, "%", this);
		this.init(); 
	}
	
	private void init(){
		this.setWidth("95%");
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
		sliderAndLabelVP.setWidth("100%");
		sliderAndLabelVP.add(slider);
		this.add(sliderAndLabelVP);
		this.setCellWidth(sliderPanel, "20%");
		this.setCellWidth(sliderAndLabelVP, "80%");
		sliderPanel.setSpacing(4);
		
		this.updateSlider(adapter.getQoSType());
		this.updateInformation();
		// Runs last, so the parent receives this row with its range, value and enabled state
		// already set.
		parent.updateSliders(this);
	}
	
	private void updateInformation(){
		if(!isVirtual)
			adapterLabel.setText( "Phy " +adapter.getHardwareType() + " " + adapter.getAdapterNumber() + ":  ");
		else{
			adapterLabel.setText( "Virt " +adapter.getHardwareType() + " " + adapter.getVirtualAdapterID() + ":  ");
			// Virtual rows start with the checkbox ticked; the slider is enabled only if the row
			// is also editable.
			enableSlider.setValue(true);
		}
		getSlider().enableSlider(isVirtual && isEditable);
		enableSlider.setEnabled(isEditable);
	}
	
	/**
	 * View 0 uses range 1..5 with step 2, giving notches at 1, 3 and 5. Views 1 and 2 use 0..100
	 * in steps of 1 with five labels. Each view ends with a redraw so the new range and labels
	 * appear.
	 */
	public void updateSlider(int type){
		// 0 = low/medium/high, 1 = percentage, 2 = speed
		switch(type){
		case 0:
			slider.getSlider().setMaxValue(5);
			slider.getSlider().setMinValue(1);
			slider.getSlider().setNumLabels(2);
			slider.getSlider().setNumTicks(2);
			slider.getSlider().setStepSize(2);
			
			slider.getSlider().setLabelFormatter(new QosSliderLabelFormatter(type));
			
			int value = (adapter.getQoS() <=1)? 1 : ((adapter.getQoS() <=3)? 3 : 5); 
			slider.setCurrentValue(value);
			break;
		case 1:
			slider.getSlider().setMaxValue(100);
			slider.getSlider().setMinValue(0);
			slider.getSlider().setNumLabels(5);
			slider.getSlider().setNumTicks(5);
			slider.getSlider().setStepSize(1);
			
			// The percentage view uses no custom formatter; only views 0 and 2 install
			// QosSliderLabelFormatter.
			slider.getSlider().setLabelFormatter(null);
			slider.setCurrentValue(calc.convertPercentageToPercentage(adapter.getQoS()));
			break;
		case 2:
			slider.getSlider().setMaxValue(100);
			slider.getSlider().setMinValue(0);
			slider.getSlider().setNumLabels(5);
			slider.getSlider().setNumTicks(5);
			slider.getSlider().setStepSize(1);
			
			slider.getSlider().setLabelFormatter(new QosSliderLabelFormatter(type));

			slider.setCurrentValue(calc.convertPercentageToPercentage(adapter.getQoS()));
			break;
		}
		slider.redraw();		
	}
	
		
	/**
	 * A non-editable row ignores lock clicks entirely, so isLocked never changes there.
	 */
	ClickHandler imgClickHandler = new ClickHandler() {

		public void onClick(ClickEvent event) {
			if(isEditable){
				if(isLocked){
					isLocked = false;
					lockSliderImg.setUrl("com.rennemex.qms.hba.gwt.Main/unlock.png");
					if(enableSlider.getValue())
						slider.enableSlider(true);
					else
						slider.enableSlider(false);	
				}
				else{
					lockSliderImg.setUrl("com.rennemex.qms.hba.gwt.Main/lock.png");
					isLocked = true;
					slider.enableSlider(false);	
				}
			}
			
		}
	};
	
	ClickHandler chckBoxClickHandler = new ClickHandler() {
		
		public void onClick(ClickEvent event) {
			// Turning the slider on calls handleChange, which in this state passes the row to the
			// parent.
			if(enableSlider.getValue() && !isLocked){
				slider.enableSlider(true);
				handleChange(slider);
			}
			else
				slider.enableSlider(false);
		}
	};
	
	public FibreAdapter getAdapter() {
		return adapter;
	}

	public QSliderV2 getSlider() {
		return slider;
	}

	public boolean isLocked() {
		return isLocked;
	}

	public boolean isEnabled(){
		return enableSlider.getValue();
	}
	public int getSliderValue(){
		return (int)this.getSlider().getCurrentValue();
	}
	
	public void setSliderValue(int value){
		this.getSlider().setCurrentValue(value);
	}

	/**
	 * The scale comes from adapter.getQoSType(), not from the last view built. A blocked change is
	 * reset to notch 1, 3 or 5 in type 0, or to the converted percentage otherwise. An accepted
	 * change is reported to the parent.
	 */
	public void handleChange(QSliderV2 sliderV2) {
		if(!isEnabled() || isLocked()){
			setSliderValue(adapter.getQoSType() == 0 ? ((adapter.getQoS() <=1)? 1 : ((adapter.getQoS() <=3)? 3 : 5)) : calc.convertPercentageToPercentage(adapter.getQoS()));
		}else
			parent.updateSliders(this);		
	}
	
	/**
	 * Formats SliderBar labels for the view type fixed at construction; an unknown type yields
	 * "x".
	 */
	public class QosSliderLabelFormatter implements SliderBar.LabelFormatter{

		int type = -1;
		public QosSliderLabelFormatter(int type){
			this.type = type;
		}
		
		/**
		 * View 0 uses thresholds, so 2.0 shows Medium and 4.0 shows High; the other views truncate
		 * the value to int first, so 59.7 is formatted as 59.
		 */
		public String formatLabel(SliderBar sliderBar, double value) {
			switch(type){
			case 0:
				if(value <= 1)
					return "Low";
				else if (value <= 3)
					return "Medium";
				else
					return "High";
			case 1:
				return String.valueOf(calc.convertPercentageToPercentage((int)value));
			case 2:
				return calc.getSpeedString(calc.convertPercentageToSpeed((int)value));
			default:
				return "x";
			}
		}
		
	}

}
