/*
 * A slider that reports user changes to an optional SliderHandler on key-up, mouse-up and drag
 * end, and asks that handler to format the displayed value.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.extjs.gxt.ui.client.event.DragEvent;
import com.extjs.gxt.ui.client.event.Events;
import com.extjs.gxt.ui.client.event.Listener;
import com.extjs.gxt.ui.client.event.SliderEvent;
import com.extjs.gxt.ui.client.widget.Slider;

public class QSlider extends Slider {
	
	private SliderHandler handler	=	null;
	/**
	 * Holds this slider so the anonymous listeners can pass it to the handler.
	 */
	private QSlider	thisInstance;

	public QSlider(SliderHandler handler){
		super();
		this.handler	=	handler;		
		this.thisInstance	=	this;
		init();
	}
	
	public QSlider(){
		super();
		this.thisInstance	=	this;
		init();
	}
	
	public void init(){		
		// Listeners are registered only when a handler is given at construction, so the
		// no-argument constructor never adds them.
		if(handler != null){
			addListener(Events.OnKeyUp, new Listener<SliderEvent>() {
			      public void handleEvent(SliderEvent be) {
				        if(handler != null){
				        	handler.handleChange(thisInstance);
				        }
			      }
			});
			addListener(Events.OnMouseUp, new Listener<SliderEvent>() {
			      public void handleEvent(SliderEvent be) {
			        if(handler != null){
			        	handler.handleChange(thisInstance);
			        }
			      }
			});
		}
	}
	

	
	@Override
	protected void onDragEnd(DragEvent de) {
		// The superclass runs first, so the handler sees the slider's final position.
		super.onDragEnd(de);

		if(handler != null){
			handler.handleChange(thisInstance);
		}
	}
	
	protected String onFormatValue(int value) {        
        // Without a handler, this returns null instead of a formatted string.
        if(handler != null){
        	return handler.formatValue(value);
        }			        	
       
		return null;
	 }
	
	protected void onValueChange(int value) {

		
	}
}
