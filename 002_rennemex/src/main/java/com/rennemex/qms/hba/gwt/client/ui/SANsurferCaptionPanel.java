/*
 * A caption panel that always carries the sansurferCaptionPanel style. It also gets its ie
 * dependent style when DesignUtility reports Internet Explorer; both constructors style it the
 * same way.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.CaptionPanel;
import com.rennemex.qms.hba.gwt.client.DesignUtility;

public class SANsurferCaptionPanel extends CaptionPanel{
	
	public SANsurferCaptionPanel(){
		super();
		setStyleName("sansurferCaptionPanel");
		if(DesignUtility.isInternetExplorer())
		{
			addStyleDependentName("ie");
		}
	}
	
	public SANsurferCaptionPanel(String caption){
		super(caption);
		setStyleName("sansurferCaptionPanel");
		if(DesignUtility.isInternetExplorer())
		{
			addStyleDependentName("ie");
		}
	}

}
