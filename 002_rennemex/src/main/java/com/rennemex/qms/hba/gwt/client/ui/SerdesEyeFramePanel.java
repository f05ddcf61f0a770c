/*
 * Draws a SERDES eye-frame scan for one adapter port. The user enters phase-offset (x) and
 * voltage-offset (y) bounds, and the panel requests bitmap slices of that window and plots each
 * marked entry as a small circle on a vector drawing area. getEyeFrame reads and clamps the
 * bounds, draws the axes, then starts one of two scan orders chosen by the inherited m_IsHelga
 * flag. The non-Helga order walks column strips across the full y range. The Helga order walks
 * one-row bands split into left and right halves, first upward from the y midpoint and then
 * downward. Each slice goes through the shared m_SerdesRequest, and the next one is sent only from
 * callbackGetSerdesEyeFrame after the previous slice is plotted, so slices arrive one after
 * another while the inputs stay disabled.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.extjs.gxt.charts.client.model.charts.Shape;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.KeyPressEvent;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.FibreAdapter;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.rpc.fc.SerdesHWResponse;
import com.rennemex.qms.hba.gwt.client.rpc.fc.Status;
import com.rennemex.qms.hba.gwt.client.ui.wizard.GuiUtils;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;

import org.vaadin.gwtgraphics.client.DrawingArea;
import org.vaadin.gwtgraphics.client.Line;
import org.vaadin.gwtgraphics.client.shape.Circle;
import org.vaadin.gwtgraphics.client.shape.Text;

/**
 * A panel that draws the SERDES eye frame
 * 
 */
public class SerdesEyeFramePanel extends SerdesTXBaseTabPanel {

	/**
	 * A slice wider or taller than this is only traced at level 400 by the callback; it is still
	 * plotted.
	 */
	public static final int MAX_COOR_DELTA = 256;
	
	/**
	 * Adjacent coordinates are drawn this many pixels apart, so the 254 steps from -127 to 127
	 * span 1016 pixels.
	 */
	public static final int PIXELS_PER_DOT_X = 4;		
	public static final int PIXELS_PER_DOT_Y = 4;	
	
	/**
	 * Clamp limits that validateRanges applies to the values typed in the four boxes.
	 */
	public static final int X_MIN = -127;
	public static final int X_MAX = 127;
	public static final int Y_MIN = -127;
	public static final int Y_MAX = 127;
	
	/**
	 * Window used when a box is empty or a bound pair is reversed; setDefaultRange swaps in the
	 * Helga values below when m_IsHelga is set.
	 */
	public static final int XL_DEFAULT = -24;
	public static final int XH_DEFAULT = 24;
	public static final int YL_DEFAULT = -127;
	public static final int YH_DEFAULT = 127;
	
	public static final int XL_HELGA_DEFAULT = -15;
	public static final int XH_HELGA_DEFAULT = 16;
	public static final int YL_HELGA_DEFAULT = -31;
	public static final int YH_HELGA_DEFAULT = 32;
	
	public static final int DEFAULT_INT = -999;
	public static final int BAD_INT = -1000;
	

	/**
	 * Added to a coordinate before scaling so that -127 maps to pixel 0, e.g. x = 24 plots at (24
	 * + 127) * 4 = 604.
	 */
	public static final int X_COOR_OFFSET = 127;
	public static final int Y_COOR_OFFSET = 127;
	
	public static final String URL = "ext-gwt/chart/open-flash-chart.swf"; 
	public static final String URL_IE = "ext-gwt/chart/open-flash-chart.swf";
	
	public static final String LINE_COLOR_ABOVE_THRESHOLD = "#FF0000";
	public static final String LINE_COLOR_BELOW_THRESHOLD = "#04B404";
	public static final String LINE_COLOR_DEFAULT= "#000000";
	public static final String BG_COLOR_DEFAULT = "#FFFFFF";
    public static final int PIXIES_PER_DOT = 4;
	
	
	SANsurferCaptionPanel	m_CoordinatePanel = new SANsurferCaptionPanel(HBAConstants.getString("EYE_FRAME_X_Y_COORDINATES"));
	
	
	int m_DrawXL = 0;
	int m_DrawXH = X_MAX*2;
	int m_DrawYL = 0;
	int m_DrawYH = Y_MAX*2;

	
	
	/**
	 * Left column of the strip most recently requested in the non-Helga scan; startHildaDrawing
	 * resets it to m_XMin.
	 */
	int m_CurrentXCoor=-1;
	int m_CurrentYCoor=0;
	/**
	 * Current scan window, filled from the boxes by getEyeFrame and read by every request,
	 * plotting and percentage routine.
	 */
	int m_XMin=XL_DEFAULT;
	int m_XMax=XH_DEFAULT;
	int m_YMin=YL_DEFAULT;
	int m_YMax=YH_DEFAULT;
	/**
	 * Step size for both scans: a non-Helga request covers columns x to x + m_Increment and the
	 * next starts m_Increment + 1 further on, while a Helga band spans rows y to y + m_Increment.
	 */
	int m_Increment=1;
	
	
	
	/**
	 * The range in each label is the one validateRanges enforces.
	 */
	Label 	m_XLCoorLabel 		= new Label ("Phase offset:L (-127 ~ 127):");
	Label 	m_XHCoorLabel 		= new Label ("Phase offset:H (-127 ~ 127):");	
	Label 	m_YLCoorLabel 		= new Label ("ESVO (mV offset):L (-127 ~ 127):");
	Label 	m_YHCoorLabel 		= new Label ("ESVO (mV offset):H (-127 ~ 127):");	
	SANsurferTextBox  	m_XLCoorTextArea	= new SANsurferTextBox();
	SANsurferTextBox 	m_XHCoorTextArea 	= new SANsurferTextBox();
	SANsurferTextBox 	m_YLCoorTextArea	= new SANsurferTextBox();
	SANsurferTextBox 	m_YHCoorTextArea 	= new SANsurferTextBox();

	SANsurferButton	m_EyeFrameButton	= new SANsurferButton(HBAConstants.getString("EYE_FRAME"));
	/**
	 * Created in the constructor at 1416 by 1416 pixels; cleared at the start of each scan, then
	 * receives the axes, labels, progress text and every plotted point.
	 */
	DrawingArea		m_DrawingArea;
	
	/**
	 * Progress text shared by both scans. getEyeFrame nulls it after clearing the drawing area, so
	 * the next display call creates and adds a fresh one instead of updating a removed one.
	 */
	Text			m_PercentageText =	null;
	
	
	Text  x1y1;
	Text  x2y3;
	Text  x3y3;
	Text  x1y2;
	
	////HELGA ONLY//////////////
	int m_YHelgaMidPoint=0;
	/**
	 * State carried between Helga requests: the midpoints split the window, m_XStart/m_XEnd and
	 * m_YStart/m_YEnd hold the next band, and m_DrawLeft tells whether the band just requested was
	 * its left half.
	 */
	int m_XHelgaMidPoint=0;
	int m_XStart=0;
	int m_XEnd=0;
	int m_YStart=0;
	int m_YEnd=0;
	boolean m_DrawLeft = true;
	
	/**
	 * Pixel height forced on the drawing area only for IE and Opera in init.
	 */
	int m_Height;
	
	/**
	 * Pixels subtracted from every y so the window's lowest row lands near the top of the drawing
	 * area: (m_YMin + 127) * 4, e.g. 0 for m_YMin -127 and 384 for -31.
	 */
	int m_YAdjustment = 0;
	
	/**
	 * include adapter name, serial number, port speed, port status, etc
	 * 
	 * @param portAdapter
	 */
	public SerdesEyeFramePanel(Adapter portAdapter) {
		
		m_Height = 1024;
		m_DrawingArea =new DrawingArea(1416, 1416);	

		this.m_PortAdapter = portAdapter;
			
		// figure out what should I display or I even support this type of HBA
		if (portAdapter == null) {
			// Returning here skips init, so no widgets are added to the panel.
			MainEntryPoint.getService().warn("SerdesEyeFramePanel/constructor got null input from fiberAdapter. Exiting...", CallBackUtil.callBackTrace);
			return;
		}
		
		m_Host = this.m_PortAdapter.getHost();
		// init runs only for an adapter that isSupportedAdapter accepts; init also checks the flag
		// again itself.
		m_IsSupported = isSupportedAdapter();
		if ( m_IsSupported )
			init();
	}

	/**
	 * Undoes the add of m_LoadingImagePanel made at the start of init, once the layout is built.
	 */
	private void removeLoadingImagePane() {
		// remove the loading GIFF
		remove(m_LoadingImagePanel);
	}
	
	private void init() {
		// decide what we should do with this HBA type
		if (!m_IsSupported ) {
	    	MainEntryPoint.getService().warn("SerdesEyeFramePanel/init not a supported adapter type. Exiting...", CallBackUtil.callBackTrace);
			return;
		}

		// show GIFF when we are loading data
		add(m_LoadingImagePanel);

		
		// *** the HBA-wide information
		if (m_PortAdapter.isFibreAdapter() ) {
			// The adapter header is built only for fibre adapters; m_PortHeaderPanel is passed to
			// add again later in init.
			m_PortHeaderPanel = new AdapterInfoTopPanel((FibreAdapter) m_PortAdapter);
			if ( m_PortHeaderPanel != null) {
				// update the widgets
				m_PortHeaderPanel.updateAdapterInfo();
				m_PortHeaderPanel.setSize("98%", "20%");
				
				// attach the adapter info panel to DOM 
				add(m_PortHeaderPanel);
	        }
		}		
	
	
		// Grid layout: row 0 is a filler spanning all four columns, row 1 holds the phase low/high
		// label and box pairs, row 2 the voltage-offset pairs, and row 3 the scan button.
		FlexTable flexibleTable = new FlexTable();
		flexibleTable.setCellPadding(1);

		flexibleTable.setWidget(0, 0, GuiUtils.getFillerLabel(null,"10px"));	
		flexibleTable.getFlexCellFormatter().setColSpan(0,0,4);	
		
		flexibleTable.setWidget(1, 0, m_XLCoorLabel);
		m_XLCoorLabel.setWidth("280px");
		m_XLCoorTextArea.setSize("80px","20px");	
		flexibleTable.setWidget(1, 1, m_XLCoorTextArea);	
		flexibleTable.getFlexCellFormatter().setAlignment(1,1, HasHorizontalAlignment.ALIGN_LEFT, HasVerticalAlignment.ALIGN_MIDDLE);
		flexibleTable.getFlexCellFormatter().setWidth(1,1,"100px");
		
		
		flexibleTable.setWidget(1, 2, m_XHCoorLabel);
		m_XHCoorLabel.setWidth("280px");
		flexibleTable.getFlexCellFormatter().setAlignment(1,2, HasHorizontalAlignment.ALIGN_LEFT, HasVerticalAlignment.ALIGN_MIDDLE);
		flexibleTable.getFlexCellFormatter().setWidth(1,2,"300px");
		
		m_XHCoorTextArea.setSize("80px","20px");
		// Filters keys as they are typed. The returned value is kept in m_XMax, though getEyeFrame
		// parses all four boxes again before each scan.
		m_XHCoorTextArea.addKeyPressHandler(new KeyPressHandler() {

			@Override
			public void onKeyPress(KeyPressEvent event) {
				m_XMax = validate(event, m_XMax);
			}

		});
		flexibleTable.setWidget(1, 3, m_XHCoorTextArea);	
		flexibleTable.getFlexCellFormatter().setAlignment(1,3, HasHorizontalAlignment.ALIGN_LEFT, HasVerticalAlignment.ALIGN_MIDDLE);
	
		
		m_YLCoorLabel.setWordWrap(false);
		m_YLCoorLabel.setWidth("280px");
		flexibleTable.setWidget(2, 0, m_YLCoorLabel);
		flexibleTable.getFlexCellFormatter().setWidth(2,0,"300px");
		m_YLCoorTextArea.setSize("80px","20px");
		m_YLCoorTextArea.addKeyPressHandler(new KeyPressHandler() {

			@Override
			public void onKeyPress(KeyPressEvent event) {
				m_YMin = validate(event, m_YMin);
			}
		});
		
		flexibleTable.getFlexCellFormatter().setAlignment(2,1, HasHorizontalAlignment.ALIGN_LEFT, HasVerticalAlignment.ALIGN_MIDDLE);
		flexibleTable.getFlexCellFormatter().setWidth(2,1,"100px");
		flexibleTable.setWidget(2, 1, m_YLCoorTextArea);
		
		flexibleTable.setWidget(2, 2, m_YHCoorLabel);
		m_YHCoorLabel.setWidth("280px");
		m_YHCoorLabel.setWordWrap(false);
		flexibleTable.getFlexCellFormatter().setWidth(2,2,"300px");
		flexibleTable.getFlexCellFormatter().setAlignment(2,2, HasHorizontalAlignment.ALIGN_LEFT, HasVerticalAlignment.ALIGN_MIDDLE);
		m_YHCoorTextArea.setSize("80px","20px");
		
		flexibleTable.getFlexCellFormatter().setAlignment(2,3, HasHorizontalAlignment.ALIGN_LEFT, HasVerticalAlignment.ALIGN_MIDDLE);
		flexibleTable.getFlexCellFormatter().setWidth(2,3,"300px");
		flexibleTable.setWidget(2, 3, m_YHCoorTextArea);	
		
		
	
		// Starts a scan; getEyeFrame disables the inputs until the scan ends.
		m_EyeFrameButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				getEyeFrame();				
			}
		});		
	
		flexibleTable.setWidget(3, 0, m_EyeFrameButton);
		
		SANsurferCaptionPanel eyeFrameCoorPanel = new SANsurferCaptionPanel(HBAConstants.getString("EYE_FRAME_X_Y_COORDINATES"));
		flexibleTable.setSize("100%", "100%");
		eyeFrameCoorPanel.add(flexibleTable);
		eyeFrameCoorPanel.setSize("100%", "100%");
		// Browser-specific heights for IE and Opera; other browsers keep the 100% size set just
		// above.
		if(GeneralUtils.isUserAgentIE()){
			eyeFrameCoorPanel.setHeight("30%");
		}
		if(GeneralUtils.getUserAgent().toLowerCase().contains("opera") ){
			eyeFrameCoorPanel.setHeight("70%");
		}
		
		SANsurferCaptionPanel eyeFrameCaptionPanel = new SANsurferCaptionPanel(HBAConstants.getString("EYE_FRAME"));
		if(GeneralUtils.isUserAgentIE()){
			eyeFrameCaptionPanel.setHeight("80%");
		}
		ScrollPanel eyeFrameScollPanel = new ScrollPanel();
		eyeFrameScollPanel.setSize("100%","100%");
		if(GeneralUtils.isUserAgentIE() ||  GeneralUtils.getUserAgent().toLowerCase().contains("opera")){
				m_DrawingArea.setHeight(""+m_Height+"px");
		}
		eyeFrameScollPanel.add(m_DrawingArea);
		eyeFrameCaptionPanel.add(eyeFrameScollPanel);
		

		m_MainPanel.setSize("98%", "100%");
		
		add(m_PortHeaderPanel);
		m_MainPanel.add(eyeFrameCoorPanel);
		m_MainPanel.add(eyeFrameCaptionPanel);
		m_MainPanel.setCellHeight(eyeFrameCoorPanel, "30%");
		m_MainPanel.setCellHeight(eyeFrameCaptionPanel, "70%");
		m_MainPanel.setCellWidth(eyeFrameCoorPanel, "100%");

		// add main panel to DOM first 
		add(m_MainPanel);

		if(GeneralUtils.isUserAgentIE() || GeneralUtils.getUserAgent().toLowerCase().contains("opera")){
			setHeight("90%");
		}
		setSize("98%", "98%");
		// Chooses the Helga or non-Helga window by m_IsHelga and writes it into the four boxes.
		setDefaultRange();
		
		// and remove the loading image
		removeLoadingImagePane();
	}
	
	/**
	 * Non-digit keys are cancelled except '-' and a zero char code. A '-' is also cancelled when
	 * the current text already holds a '-' after its first character, e.g. "12-" (index 2) but not
	 * "-5" (index 0). For a digit, the value is parsed from the box text as it stands when the key
	 * event fires, falling back to inValue.
	 */
	private int validate(KeyPressEvent event, int inValue){
		int value = inValue;
		if(event != null){
			char charCode = event.getCharCode();
			SANsurferTextBox textArea = (SANsurferTextBox)event.getSource();
			
			if (!Character.isDigit(charCode)) {
				if( charCode == '-' || charCode == 0x0 ) { 				        				  
					//only one time used
					if(charCode == '-' && textArea != null){
						String valueString = textArea.getText();
						  if(valueString != null  &&  valueString.lastIndexOf("-") > 0){
							  textArea.cancelKey();
						  }
					} 
				 }else{
					 textArea.cancelKey();				 
				 }
			}else{
				value = parseInteger(textArea.getText(), value);
			}
		}
		return value;		
	}
	
	/**
	 * Returns inValue for null, empty or non-numeric text and logs the parse failure at trace
	 * level 400, so a bad box keeps the bound it had.
	 */
	private int parseInteger(String valueString, int inValue){		
		int value = inValue;		
		if(valueString != null && !valueString.isEmpty()){			
			try{
			     value=Integer.parseInt(valueString);
			}catch(NumberFormatException nfe){
				nfe.printStackTrace();
			    MainEntryPoint.getService().traceAt(400, "SerdesEyeFramePanel/parseInteger throws NumberFormatException: " + nfe.getMessage() + ", caused by: " + nfe.getCause(), CallBackUtil.callBackTrace);
			}			
		}
		return value;
	}	
	
	/**
	 * When both pairs are in order, only the low bounds are raised and the high bounds lowered to
	 * -127..127, and any clamped value is written back to its box, e.g. an XH of 200 becomes 127.
	 * If either pair is reversed, the whole window falls back to the defaults.
	 */
	private void validateRanges(){
		if(m_XMin<=m_XMax && m_YMin<=m_YMax){
			if(m_XMin<X_MIN){
				m_XMin = X_MIN;
			 	m_XLCoorTextArea.setText(""+m_XMin);
			}
			if(m_XMax>X_MAX){
				m_XMax = X_MAX;
	            m_XHCoorTextArea.setText(""+m_XMax);
			}
			if(m_YMin<Y_MIN){
				m_YMin = Y_MIN;
		       	m_YLCoorTextArea.setText(""+m_YMin);
			}
			if(m_YMax>Y_MAX){
				m_YMax = Y_MAX;	
		           m_YHCoorTextArea.setText(""+m_YMax);
			}
		}else{
			setDefaultRange();
		}		
	}
	
	/**
	 * The Helga values replace the general ones when m_IsHelga is set; the chosen window is
	 * written into the boxes so the user sees what will be scanned.
	 */
	private void setDefaultRange(){
		m_XMin=XL_DEFAULT;
		m_XMax=XH_DEFAULT;
		m_YMin=YL_DEFAULT;
		m_YMax=YH_DEFAULT;
		if(m_IsHelga){
			m_XMin= XL_HELGA_DEFAULT;
			m_XMax= XH_HELGA_DEFAULT;
			m_YMin= YL_HELGA_DEFAULT;
			m_YMax= YH_HELGA_DEFAULT;
		}
		m_XLCoorTextArea.setText(new Integer(m_XMin).toString());
		m_XHCoorTextArea.setText(new Integer(m_XMax).toString());
		m_YLCoorTextArea.setText(new Integer(m_YMin).toString());
		m_YHCoorTextArea.setText(new Integer(m_YMax).toString());
	}
	
	/**
	 * get eyeFrame image
	 */
	private void getEyeFrame() {		
		// The inputs stay disabled until nextEyeFrameRequest or nextHelgaEyeFrameRequest finishes,
		// or until reportError re-enables them.
		enablePanel(false);
		//validate input first
		if(!m_XLCoorTextArea.getText().isEmpty() && !m_XHCoorTextArea.getText().isEmpty() &&
			!m_YLCoorTextArea.getText().isEmpty() && !m_YHCoorTextArea.getText().isEmpty()){			
			
			// Each parse falls back to the field's current bound if its box is not a number.
			m_XMin = parseInteger(m_XLCoorTextArea.getText(), m_XMin);
			m_XMax = parseInteger(m_XHCoorTextArea.getText(), m_XMax);
			m_YMin = parseInteger(m_YLCoorTextArea.getText(), m_YMin);
			m_YMax = parseInteger(m_YHCoorTextArea.getText(), m_YMax);		
			validateRanges();
		}else{
			//use all default values
			setDefaultRange();
		}
		
		// Must be set before the axes and points are placed, since every y drawn subtracts it.
		m_YAdjustment = (m_YMin + Y_COOR_OFFSET)*PIXELS_PER_DOT_Y;
		//clean drawing area before calling
		m_DrawingArea.clear();
		m_PercentageText = null;		
		// Creates the progress text showing 0%; with bDisplay true, x2 is shown as the percentage
		// directly.
		displayPercentageComplete(0,0,true);
		
		// left end of the axes
		int x0 = 0;
		// x0 is one dot left of the pixel of m_XMin, or of x = 0 when m_XMin is not negative. For
		// example, m_XMin -24 gives 103 * 4 - 4 = 408, and with m_XMax 24, xRight = 408 + 48 * 4 =
		// 600, so the axis drawn to xRight + 4 ends at 604, the pixel of x = 24.
		if(m_XMin<0){
			x0 = x0+((m_XMin + X_COOR_OFFSET)*PIXELS_PER_DOT_X);
		}else{
			x0 = x0+((0 + X_COOR_OFFSET)*PIXELS_PER_DOT_X);
		}		
		x0 = x0-PIXELS_PER_DOT_X;
		// right end of the x axis
		int xRight = x0+(Math.abs(m_XMin)+Math.abs(m_XMax))*PIXELS_PER_DOT_X;
		
		// start of the axes on the y side
		int y0 = 60;
		if(m_YMin<0){
			y0 = y0+((m_YMin + Y_COOR_OFFSET)*PIXELS_PER_DOT_Y);
		}else{
			y0 = y0+((0 + Y_COOR_OFFSET)*PIXELS_PER_DOT_Y);
		}
		if(!m_IsHelga){
		   y0 = y0-PIXELS_PER_DOT_Y;
		}
		// end of the y axis
		int yEnd = y0+(Math.abs(m_YMin)+Math.abs(m_YMax))*PIXELS_PER_DOT_Y;
		
		// Horizontal axis along the top of the window and vertical axis down its left edge, both
		// shifted up by m_YAdjustment.
		Line lineA = new Line(x0,y0-m_YAdjustment,xRight+PIXELS_PER_DOT_X,y0-m_YAdjustment);
		
		Line lineB = new Line(x0,y0-m_YAdjustment,x0,yEnd-m_YAdjustment);
		
		m_DrawingArea.add(lineA);
		m_DrawingArea.add(lineB);
			
		// Labels: m_YMin just above the origin, m_XMin left of it, m_XMax past the right end of
		// the x axis and m_YMax below the end of the y axis. These locals shadow the fields of the
		// same names.
		Text x1y1 = new Text(4+x0, y0-15-m_YAdjustment, ""+m_YMin);
	    Text x2y3 = new Text(x0-40, y0-m_YAdjustment, ""+m_XMin);
		Text x3y3 = new Text(xRight+24, y0-m_YAdjustment, ""+m_XMax);
	    Text x1y2 = new Text(x0+4, yEnd+15-m_YAdjustment+8, ""+m_YMax);
	    
	    
	    x1y1.setFontSize(12);
	    x2y3.setFontSize(12);
	    x3y3.setFontSize(12);
	    x1y2.setFontSize(12);
	    
		m_DrawingArea.add(x1y1);
		m_DrawingArea.add(x2y3);
		m_DrawingArea.add(x3y3);
		m_DrawingArea.add(x1y2);
		
		if(!m_IsHelga){
			//Hilda					
			startHildaDrawing();
		}else{
			//Helga
			
			startHelgaDrawing();
		}		
	}

	/**
	 * Sends the first non-Helga strip: columns m_XMin to m_XMin + m_Increment, capped at m_XMax,
	 * over the full y range. The new request object replaces m_SerdesRequest and is reused by
	 * nextEyeFrameRequest.
	 */
	private void startHildaDrawing(){
		m_CurrentXCoor = m_XMin;
		int xLimit =  m_CurrentXCoor + m_Increment;
		if(xLimit > m_XMax)
			xLimit = m_XMax;	
		m_SerdesRequest= new SerdesTXToolRequest(this, m_PortAdapter, callbackGetSerdesEyeFrame);
		if (m_SerdesRequest != null) {
			m_SerdesRequest.setupOperation(1,
									 m_CurrentXCoor, xLimit, m_YMin, m_YMax);			
			m_SerdesRequest.issueRequest();			
 		}
	}	
	
	/**
	 * Sends the first Helga band: the left half (m_XMin to the x midpoint) over the rows from the
	 * y midpoint to one above it, capped at m_YMax. With the Helga defaults -15..16 and -31..32,
	 * both midpoints are 0, so the first band is x -15..0, y 0..1.
	 */
	private void startHelgaDrawing(){	
		m_XHelgaMidPoint=m_XMin+(m_XMax-m_XMin)/2;
		m_CurrentYCoor = m_YHelgaMidPoint=m_YMin+(m_YMax-m_YMin)/2;		
		m_XStart = m_XMin;
		m_XEnd = m_XHelgaMidPoint;
		m_YStart = m_YHelgaMidPoint;
		m_YEnd = m_CurrentYCoor + m_Increment;
		if(m_YEnd > m_YMax)
			m_YEnd = m_YMax;
		//start draw from left
		m_DrawLeft = true;
		m_SerdesRequest= new SerdesTXToolRequest(this, m_PortAdapter, callbackGetSerdesEyeFrame);
		if (m_SerdesRequest != null) {
			m_SerdesRequest.setupOperation(1,
									m_XStart , m_XEnd, m_YStart, m_YEnd);			
			m_SerdesRequest.issueRequest();			
 		}
	}
	
	/**
	 * Creates m_PercentageText on first use, at y 264 when bDisplay is set (as getEyeFrame does)
	 * or at 132 otherwise, and afterwards updates its text in place. With bDisplay false the
	 * figure comes from calPercentage on x2.
	 */
	private void displayPercentageComplete(int x1, int x2, boolean bDisplay){
		if(m_PercentageText==null){
			if(bDisplay){
				m_PercentageText = new Text(10, 264, "Percentage Complete:  "+new Integer(x2).toString()+"%");
			}else{
			   m_PercentageText = new Text(10, 132, "Percentage Complete:  "+calPercentage(x1, x2)+"%");
			}
			m_PercentageText.setFontSize(12);		   
			m_DrawingArea.add(m_PercentageText);
		}else{	
			if(bDisplay){
				m_PercentageText.setText("Percentage Complete:  "+new Integer(x2).toString()+"%");
			}else{
			  m_PercentageText.setText("Percentage Complete:  "+calPercentage(x1, x2)+"%");
			}
	   	}
	}
	
	/**
	 * Helga counterpart of displayPercentageComplete, computing its figure with calHelgaPercentage
	 * on the band's rows.
	 */
	private void displayHelgaPercentageComplete(int y1, int y2, boolean bDisplay){
		if(m_PercentageText==null){
			if(bDisplay){
				m_PercentageText = new Text(10, 264, "Percentage Complete:  "+new Integer(y2).toString()+"%");
			}else{
			   m_PercentageText = new Text(10, 132, "Percentage Complete:  "+calHelgaPercentage(y1, y2)+"%");
			}
			m_PercentageText.setFontSize(12);		   
			m_DrawingArea.add(m_PercentageText);
		}else{	
			if(bDisplay){
				m_PercentageText.setText("Percentage Complete:  "+new Integer(y2).toString()+"%");
			}else{
			  m_PercentageText.setText("Percentage Complete:  "+calHelgaPercentage(y1, y2)+"%");
			}
	   	}
	}
	
	
	/**
	 * Handler for the get serdes eye frame requests
	 */
	final AsyncCallback<SerdesHWResponse> callbackGetSerdesEyeFrame = new AsyncCallback <SerdesHWResponse> () {

		/**
		 * plot the returned bitmap and request the next part
	     */
		public void onSuccess(SerdesHWResponse responese) {
			// Every failure path sets errorMessage, which is reported once at the end. Only the
			// success path issues the next request, so any error ends the scan.
			String errorMessage = null;
			if (responese != null) {
				Status rStatus = responese.getStatus();
				// A status of 0 is the only one treated as success; a null status is reported as
				// such.
				if (rStatus != null && rStatus.iStatus == 0)  {
				
					byte[] bitMap = responese.getBitMap();

					// make sure we have a bitmap
					if (bitMap != null) {
						
						int width = responese.getBitmapWidth();
			        	String info = "";
						// Oversized slices are only traced; plotting goes ahead regardless.
						if(width > MAX_COOR_DELTA){
							info = "callbackGetSerdesEyeFrame width > MAX_COOR_DELTA ("+MAX_COOR_DELTA+"):  "+width;
	 					    MainEntryPoint.getService().traceAt(400, info, CallBackUtil.callBackTrace);
						}
						int height = responese.getBitmapHeight();
						if(height > MAX_COOR_DELTA){
							info = "callbackGetSerdesEyeFrame height > MAX_COOR_DELTA ("+MAX_COOR_DELTA+"):  "+height;
	 					    MainEntryPoint.getService().traceAt(400, info, CallBackUtil.callBackTrace);
						}
			        	// The slice is plotted before the next request is issued, so one slice is
			        	// handled at a time and the chain advances only on success.
			        	if(!m_IsHelga){
							plotEyeFrameImage(responese.getXL(), responese.getXH(), responese.getYL(), responese.getYH(),responese.getBitMap());
							//continue to get next graph
							nextEyeFrameRequest();
			        	}else{
			        		//Helga							
							plotHelgaEyeFrameImage(responese.getXL(), responese.getXH(), responese.getYL(), responese.getYH(),responese.getBitMap());
							//continue to get next graph
							nextHelgaEyeFrameRequest();					
			        	}
	
				   } else {				   		
				   		MainEntryPoint.getService().traceAt(400, "callbackGetSerdesEyeFrame bitmap is null:", CallBackUtil.callBackTrace);
				   		errorMessage = "Error returning get sedes eye frame: bitmap is null";
				   }
				}else {
					String rStatusString = (rStatus == null ? "status is null." : ""+rStatus.iStatus);
		            errorMessage = "Error returning from get sedes eye frame: " + rStatusString; 
					MainEntryPoint.getService().traceAt(400, "callbackGetSerdesEyeFrame: " + errorMessage, CallBackUtil.callBackTrace);
					
				}
			} else {
				MainEntryPoint.getService().traceAt(400, "callbackGetSerdesEyeFrame responese is null:", CallBackUtil.callBackTrace);
				errorMessage = "Error returning from get sedes eye frame: response is null.";
			}
			
			if (errorMessage != null) {
				reportError(errorMessage);
			}
		}
		
		/**
	     * something went wrong with the RPC call. 
	     */
		public void onFailure(Throwable caught) {
			// An RPC failure ends the scan the same way: no further request is sent and the inputs
			// are re-enabled.
			reportError("SerdesTxToolTabPanel/callbackGetSerdesEyeFrame/onFailure got error: " + caught.getMessage()
	                + " caused by " + caught.getCause());
		}
	};

	/**
	 * Re-enables the inputs before the blocking alert, leaving on the drawing area whatever slices
	 * were already plotted.
	 */
	private void reportError(String message) {
		enablePanel(true);
		Window.alert(message);
	}


	/**
	 * Send next request
	 */
	private void nextEyeFrameRequest() {

		// Advancing by m_Increment + 1 keeps strips from overlapping. With m_XMin -24, m_XMax 24
		// and m_Increment 1, the strips are -24..-23, -22..-21, up to 22..23, then 24..24 after
		// capping. On the next call, 24 + 2 <= 24 fails, ending the scan after 25 requests.
		if(m_CurrentXCoor + 1 + m_Increment <= m_XMax){		
			m_CurrentXCoor += (m_Increment+1);
			int xLimit =  m_CurrentXCoor + m_Increment;
			if(xLimit > m_XMax)
				xLimit = m_XMax;
			
			// A null m_SerdesRequest, as cleanup leaves it, stops the chain without showing 100%
			// or re-enabling the inputs.
			if (m_SerdesRequest != null) {
				m_SerdesRequest.setupOperation(1,
										 m_CurrentXCoor, xLimit, m_YMin, m_YMax);			
				m_SerdesRequest.issueRequest();			
			}
		}else{
			displayPercentageComplete(0, 100, true);
			enablePanel(true);
		}	
	}	
	
	/**
	 * Alternates the x halves of a band: after a left half it selects the midpoint to m_XMax;
	 * after a right half it returns to m_XMin through the midpoint and sets m_DrawLeft, so the
	 * caller moves to the next band. The midpoint column belongs to both halves.
	 */
	private void setXCordRange(){
		if(m_DrawLeft){
			m_DrawLeft = false;
			m_XStart = m_XHelgaMidPoint;
			m_XEnd = m_XMax;
		}else{
			//next y range
			m_DrawLeft = true;
			m_XStart = m_XMin;			
			m_XEnd = m_XHelgaMidPoint;
		}
	}
	
	/**
	 * At or above the midpoint, bands climb one m_Increment at a time while the next start stays
	 * below m_YMax. Below it, each call makes the previous start the new m_YEnd and steps the
	 * start down. With the Helga defaults, the bands run 0..1 up to 31..32, then -1..0, -2..-1,
	 * down to -31..-30, after which the start -32 is below m_YMin.
	 */
	private void setYCordRange(){
		if(m_CurrentYCoor < m_YHelgaMidPoint){			
			if(m_CurrentYCoor>=m_YMin){
				m_YEnd=m_CurrentYCoor;
				m_CurrentYCoor = m_YStart = m_CurrentYCoor - m_Increment;
			}
		}else{
			if(m_CurrentYCoor + m_Increment < m_YMax){
				m_CurrentYCoor += m_Increment;
				m_YStart = m_CurrentYCoor;
				m_YEnd = m_CurrentYCoor + m_Increment;
			}else{
				//signal reach the end
				m_CurrentYCoor = -1;
				m_YEnd=0;
			}
		}
	}	
	
	/**
	 * Send next request
	 */
	private void nextHelgaEyeFrameRequest() {

		// Each band is requested twice, left half then right half, and the rows change only after
		// the right half.
		setXCordRange();
		
		if(m_DrawLeft){
		    //either x increment or y increment
			setYCordRange();
		}

		// setYCordRange sets m_CurrentYCoor to -1 when the upper half ends, which goes on to the
		// lower half only while m_YMin is -1 or below. The lower half ends once the row drops
		// below m_YMin.
		if(m_CurrentYCoor >= m_YMin){							
			// The start row is taken from m_CurrentYCoor, the only start value updated when the
			// scan jumps to the -1..0 band.
			if (m_SerdesRequest != null) {
				m_SerdesRequest.setupOperation(1,
						m_XStart , m_XEnd, m_CurrentYCoor, m_YEnd);			
				m_SerdesRequest.issueRequest();			
			}
		}else{
			displayPercentageComplete(0, 100, true);
			enablePanel(true);
		}	
	}	
	
	/**
	 * Returns round(|m_XMin - x2| / |m_XMin - m_XMax| * 100) as text from Double.toString. For
	 * example, m_XMin -24, m_XMax 24 and x2 -23 give round(1/48 * 100) = 2, shown as "2.0"; a
	 * zero-width window leaves 0.0.
	 */
	private String calPercentage(int x1, int x2){
		double dCurrentPercentage = 0.0;
		double dWidth = Math.abs(m_XMin-x2);
		double dXRange = Math.abs(m_XMin-m_XMax);
		if(dXRange>0 || dXRange<0)
		   dCurrentPercentage = Math.round(Math.abs((dXRange-dWidth)/dXRange*100-100));
		return new Double(dCurrentPercentage).toString();
	}
	
	/**
	 * Marks that the first lower-half response with y2 of 0 has already been counted as 50%; any
	 * response with y2 above 0 clears it.
	 */
	boolean setHalf = false;
	/**
	 * Upper-half responses (y2 > 0) report round(|m_YMin - y2| / range * 100) - 50, lower ones 100
	 * minus that figure, and the first y2 of 0 after the upper half reports exactly 50. With range
	 * 63 (-31..32): y2 1 gives 51 - 50 = 1, y2 32 gives 50, the first y2 0 gives 50, the next 100
	 * - 49 = 51, and y2 -30 gives 100 - 2 = 98.
	 */
	private String calHelgaPercentage(int y1, int y2){
		double dCurrentPercentage = 0.0;
		double dWidth = Math.abs(m_YMin-y2);
		double dYRange = Math.abs(m_YMin-m_YMax);
		if(dYRange>0 || dYRange<0){		
		   dCurrentPercentage = Math.round(Math.abs((dYRange-dWidth)/dYRange*100-100));
		   if(y2 > 0){
			   dCurrentPercentage = dCurrentPercentage - 50; 
			   setHalf = false;
		   }else{
			   if(!setHalf && y2 ==0){
				   dCurrentPercentage = 50.0;
				   setHalf = true;
			   }else{
				  dCurrentPercentage = 100- dCurrentPercentage;
			      setHalf = true;
			   }
		   }
		}
		return new Double(dCurrentPercentage).toString();
	}
	
	
	/**
	 * Updates progress from x2, then draws every non-zero byte as a blue circle at ((x + 127) * 4,
	 * (y + 127 + 15) * 4 - m_YAdjustment); x1 -24 and y1 -127 put the first entry at (412, 60).
	 * data must hold width * height bytes, both counts including their end coordinates.
	 */
	private void plotEyeFrameImage(int x1, int x2, int y1, int y2,byte []data){
		if(m_DrawingArea==null)
			return;
		displayPercentageComplete(x1, x2, false);
	   
		// The bitmap is indexed as data[i*height+j] with i over columns and j over rows, so each
		// column occupies height consecutive entries.
		int width = Math.abs(x1-x2)+1;
		int height = Math.abs(y1-y2)+1;

		for ( int i=0; i<width; i++){
			for ( int j=0; j<height; j++){ 
				if(data[i*height+j]!=0){					
					int x = (x1+i+X_COOR_OFFSET)*PIXELS_PER_DOT_X ;
					int y = (y1+j+Y_COOR_OFFSET+15)*PIXELS_PER_DOT_Y;
										 
					Circle point = new Circle(x, y-m_YAdjustment, 2);
					point.setFillOpacity(0.5);
					point.setFillColor("#6495ED");
					point.setStrokeColor("#6495ED");
					point.setStrokeWidth(3);				
					
					m_DrawingArea.add(point); 
				}				
			}
		}	
	}
	
	/**
	 * Here width counts |y1 - y2| rows, excluding the end row, and height counts columns x1..x2
	 * inclusive; entry j of row i is read at data[i * width + j]. Only entries of 1 or more are
	 * drawn, so bytes above 127, which Java reads as negative, are skipped; the value picks the
	 * color in drawOnePoint.
	 */
	private void plotHelgaEyeFrameImage(int x1, int x2, int y1, int y2,byte []data){
		if(m_DrawingArea==null)
			return;	    
		
		displayHelgaPercentageComplete(y1, y2, false);
	   
		int width = Math.abs(y1-y2);
		int height = Math.abs(x1-x2)+1;
		int k=0;
		byte value = 0;

		for ( int i=0; i<width; i++){	
			// For a left half (x1 negative), columns are walked from last to first and the k-th
			// point drawn in the row goes at x1 + k; a right half maps column j straight to x1 +
			// j.
			if(x1 <0) { //reverse data order if x1 <0
				k=0;
				for ( int j=height-1; j>=0; j--){
					value = data[i*width+j];
					if(value>=1){//upper left
						int y = (y1+i+Y_COOR_OFFSET+15)*PIXELS_PER_DOT_Y;
						int x = (x1+k+X_COOR_OFFSET)*PIXELS_PER_DOT_X ; 
						k++;
						drawOnePoint(x, y, value);						
					}
				}
			}else{
				for ( int j=0; j<height; j++){
					value = data[i*width+j];
					if(value>=1){//upper right
						int y = (y1+i+Y_COOR_OFFSET+15)*PIXELS_PER_DOT_Y;
						int x = (x1+j+X_COOR_OFFSET)*PIXELS_PER_DOT_X ; 					
						drawOnePoint(x, y, value);
					}
				}
			}
		}
	}
	
	/**
	 * Colors a Helga point by its value: 2 yellow, 3 and 4 green, 5 blue, 6 and anything above
	 * purple, 1 or anything else red. The switch default paints values above 6 red before the
	 * check below repaints them purple.
	 */
	private void drawOnePoint(int x, int y, byte value){
		Circle point = new Circle(x, y-m_YAdjustment, 2);
		point.setFillOpacity(0.5);	
		
		String fillColorString = "#CF2103"; //red				
		switch(value){
		case 2:
			fillColorString = "#FFD100"; //yellow
			break;
		case 3:
			fillColorString = "#BCFF00"; //green
			break;
		case 4:
			fillColorString = "#00FF1A"; //green
			break;
		case 5:
			fillColorString = "#00EEFF"; //blue
			break;
		case 6:
			fillColorString = "#250383"; //purple
			break;
		default:
			fillColorString = "#CF2103"; //red
			break;
		}
		if(value>6)
			fillColorString = "#250383";
		
		point.setFillColor(fillColorString);
		point.setStrokeColor(fillColorString);
		point.setStrokeWidth(3);
		
		m_DrawingArea.add(point);		
	}
	
	  /**
	   * Enable/disable panel to indicate the server is communicating with us
	   */
	  public void enablePanel(boolean enable) {
		  // Called with false when a scan starts and with true when it completes or fails; the
		  // four boxes and the button always change together.
		  m_XLCoorTextArea.setEnabled(enable);
		  m_XHCoorTextArea.setEnabled(enable);
		  m_YLCoorTextArea.setEnabled(enable);
		  m_YHCoorTextArea.setEnabled(enable);
		  m_EyeFrameButton.setEnabled(enable);
	  }
		
	public void onWindowClose() {
		cleanup();
	}

	/**
	 * Returns the flag the constructor sets from isSupportedAdapter; the constructor leaves it
	 * unset when the adapter is null.
	 */
	public boolean supportedAapter() {		
		return m_IsSupported;
	}
	/**
	 *  clean up
	 */
	private void cleanup() {
		// Lets the request object release its own resources before the reference is dropped; the
		// next scan creates a new one in startHildaDrawing or startHelgaDrawing.
		if (m_SerdesRequest != null) {			
			m_SerdesRequest.cleanup();
			m_SerdesRequest = null;
		}
		
	}
	
	
	 /**
	  * Integer x/y pair built on the GXT charts Shape model, exposing only its coordinates through
	  * two getters.
	  */
	 public class Point extends Shape {
	        int x;
	        int y;

	        public Point(int x, int y) {
	            this.x = x;
	            this.y = y;
	        }
	        
	        public int getX() {
	            return x;
	        }
	        
	        public int getY() {
	            return y;
	        }
	 } 
}
