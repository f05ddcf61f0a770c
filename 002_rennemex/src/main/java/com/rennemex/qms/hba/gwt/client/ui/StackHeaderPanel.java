/*
 * Builds a collapsible section: a header row with HTML title text and an arrow image, stacked
 * above a content widget that the arrow shows or hides. The two-argument constructor does the
 * wiring. It places the header inside lockPanel, puts lockPanel and then the content into
 * mainPanel, starts open, and attaches a click toggle plus hover handlers. isOpen, the arrow image
 * and the content's visibility are kept in step by setOpen, the click handler and the hover
 * handlers. The no-argument constructor only creates an empty styled column that addWidget fills.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;

import java.util.ArrayList;
import java.util.List;

public class StackHeaderPanel extends HorizontalPanel {
	private HorizontalPanel lockPanel = new HorizontalPanel();
	private VerticalPanel mainPanel = new VerticalPanel();
	/**
	 * Header row built by createHeaderWidget; it stays null after the no-argument constructor, so
	 * addHeaderWidget needs the two-argument constructor.
	 */
	private HorizontalPanel headerPanel= null;
	/**
	 * Content that setOpen and the toggle handlers show or hide; it is assigned only by the
	 * two-argument constructor, so setOpen needs that constructor too.
	 */
	private Widget widget = null;
	private List<Widget> widgetList = new ArrayList<Widget>();
	boolean isOpen = false;
	/**
	 * Gates both hover handlers: while true, moving the mouse into or out of mainPanel changes
	 * nothing. It starts true, and no method of this class clears it.
	 */
	boolean isLock = true;
	final String UP_ARROW_IMG = "upArrow.png";
	final String DOWN_ARROW_IMG = "downArrow.png";
	final SansurferImage toggleImg = new SansurferImage(UP_ARROW_IMG,"smallImage");	 
		
	public StackHeaderPanel(){
		mainPanel.setWidth("100%");
		mainPanel.setStyleName("stackHeaderPanel");
		this.add(mainPanel);
	}
	public boolean isOpen() {
		return isOpen;
	}

	public void setOpen(boolean isOpen) {
		this.isOpen = isOpen;
		widget.setVisible(isOpen);
		if(isOpen) {
			toggleImg.setUrl(UP_ARROW_IMG);
		} else {
			toggleImg.setUrl(DOWN_ARROW_IMG);
		}
			
	}
	public SansurferImage getToggleImg() {
		return toggleImg;
	}
	public void addWidget(Widget widget){
		widgetList.add(widget);
		mainPanel.add(widget);
	}
	
	public void addClickHandlerForToggleImg(ClickHandler handler){
		toggleImg.addClickHandler(handler);
	}
	
	public void setToggleImgToolTip(String toolTip){
		toggleImg.setTitle(toolTip);
	}

	public void showQccLogo() {
	        final SansurferImage logoImg = new SansurferImage("qccLogoWhite.png");
		lockPanel.add(logoImg);
		logoImg.setStyleName("logoImgStyle");
		lockPanel.setCellHorizontalAlignment(logoImg,
				HorizontalPanel.ALIGN_LEFT);
	}
	
	public void addHeaderWidget(Widget widget, boolean onFront){
		if(onFront) {
			// Index 0 puts the widget before the text-and-arrow group made by createHeaderWidget,
			// and add puts it after; either way its cell is fixed at 11px below.
			headerPanel.insert(widget, 0);
		} else {
			headerPanel.add(widget);
		}
		headerPanel.setCellWidth(widget, "11px");
	}
	public StackHeaderPanel(String text, Widget widget) {
		headerPanel = createHeaderWidget(text,toggleImg);
		lockPanel.setWidth("100%");
		headerPanel.setWidth("100%");
		lockPanel.add(headerPanel);
		lockPanel.setStyleName("stackHeaderPanel");
		lockPanel.setCellWidth(headerPanel, "40%");
		lockPanel.setCellVerticalAlignment(headerPanel,
				VerticalPanel.ALIGN_BOTTOM);
		
		// Starts expanded, which matches the toggle image already initialised to the up arrow.
		isOpen = true;
		this.widget = widget;
		mainPanel.add(lockPanel);
		mainPanel.add(this.widget);
		this.widget.setVisible(isOpen);
		mainPanel.setWidth("100%");
		this.add(mainPanel);

		// Add a click handler to toggle the panel.

		toggleImg.addClickHandler(new ClickHandler() {
			
			// Flips isOpen and picks the matching arrow: open shows the up arrow and closed the
			// down arrow, the same pairing setOpen uses. Here widget is the constructor argument,
			// the same object stored in this.widget.
			public void onClick(ClickEvent event) {
				
					if (isOpen) {
						toggleImg.setUrl(DOWN_ARROW_IMG);
						isOpen = false;
					} else {
						toggleImg.setUrl(UP_ARROW_IMG);
						isOpen = true;
					}

					widget.setVisible(isOpen);
			}
		});

		mainPanel.addDomHandler(new MouseOutHandler() 
		{
			 // mainPanel holds the header as well as the content, so the section collapses only
			 // when the pointer leaves the whole section, not just the content.
			 public void onMouseOut(MouseOutEvent event) 
			 {
				 if(!isLock)
				 {
					toggleImg.setUrl(DOWN_ARROW_IMG);
					isOpen = false;

					widget.setVisible(isOpen);		 
				}
			}
		}, MouseOutEvent.getType());

		mainPanel.addDomHandler(new MouseOverHandler() 
		{
			 public void onMouseOver(MouseOverEvent event) 
			 {
				 if(!isLock)
				 {
						toggleImg.setUrl(UP_ARROW_IMG);
						isOpen = true;

						widget.setVisible(isOpen);	
				}
			}
		}, MouseOverEvent.getType());		
	}
	/**
	 * Returns a full-width outer row, bottom-aligned, that wraps an inner row holding the text and
	 * the given widget, both centred vertically; the text goes into an HTML widget, so markup in
	 * it is rendered rather than shown literally.
	 */
	public HorizontalPanel createHeaderWidget(String text,Widget widget) {

		final HorizontalPanel simpleHZPanel = new HorizontalPanel();
		simpleHZPanel.setHeight("89%");
		simpleHZPanel.setWidth("100%");
		simpleHZPanel.setSpacing(0);
		simpleHZPanel.setVerticalAlignment(VerticalPanel.ALIGN_BOTTOM);
		final HorizontalPanel hPanel = new HorizontalPanel();
		HTML headerText = new HTML(text);
		headerText.setStyleName("cw-StackPanelHeader");
		hPanel.add(headerText);
		hPanel.add(widget);
		hPanel.setCellVerticalAlignment(widget,
				VerticalPanel.ALIGN_MIDDLE);
		hPanel.setVerticalAlignment(VerticalPanel.ALIGN_MIDDLE);
		simpleHZPanel.add(hPanel);
		return simpleHZPanel;
	}
}
