/*
 * Image whose URLs are resolved under the module directory, with four shared mouse handlers that
 * toggle the "img_mouse_over" and "img_mouse_down" styles for hover and press feedback. The
 * handlers cast the event source to SansurferImage, so they must only be added to instances of
 * this class.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.MouseDownEvent;
import com.google.gwt.event.dom.client.MouseDownHandler;
import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.event.dom.client.MouseUpEvent;
import com.google.gwt.event.dom.client.MouseUpHandler;
import com.google.gwt.user.client.ui.Image;

public class SansurferImage extends Image {

    public static final String SMALL_IMG = "smallImage";
    
    /**
     * Leaves both URL and style unset.
     */
    public SansurferImage()
    {
    }
    
    public SansurferImage(String url)
    {
        setUrl(url);
        setStyleName(SMALL_IMG);
    }
    
    public SansurferImage(String url, String styleName)
    {
        setUrl(url);
        setStyleName(styleName);
    }
    
    /**
     * Every URL, including those given to the constructors, is prefixed with the module directory,
     * e.g. "icons/a.png" becomes "com.rennemex.qms.hba.gwt.Main/icons/a.png", so callers pass
     * paths relative to it.
     */
    public void setUrl(String url)
    {
        super.setUrl("com.rennemex.qms.hba.gwt.Main/" + url);
    }
    /**
     * Sansurfer Standard Mouse Down Handler for Images
     */
    public static MouseDownHandler MOUSE_DOWN_HANDLER = new MouseDownHandler() {
        // Pressing drops the hover style so that only the pressed style shows.
        public void onMouseDown(MouseDownEvent event) {
            ((SansurferImage)event.getSource()).addStyleName("img_mouse_down");
            ((SansurferImage)event.getSource()).removeStyleName("img_mouse_over");
        }
    };
    
    /**
     * Sansurfer Standard Mouse Up Handler for Images
     */
    public static MouseUpHandler MOUSE_UP_HANDLER = new MouseUpHandler() {
        public void onMouseUp(MouseUpEvent event) {
            ((SansurferImage)event.getSource()).removeStyleName("img_mouse_down");
            ((SansurferImage)event.getSource()).addStyleName("img_mouse_over");
        }
    };
    
    /**
     * Sansurfer Standard Mouse Over Handler for Images
     */
    public static MouseOverHandler MOUSE_OVER_HANDLER = new MouseOverHandler() {
        public void onMouseOver(MouseOverEvent event) {
            ((SansurferImage)event.getSource()).addStyleName("img_mouse_over");
        }
    };
    
    /**
     * Sansurfer Standard Mouse Out Handler for Images
     */
    public static MouseOutHandler MOUSE_OUT_HANDLER = new MouseOutHandler() {
        // Leaving removes only the hover style; a pressed style added by mouse down stays until a
        // mouse up on the image.
        public void onMouseOut(MouseOutEvent event) {
            ((SansurferImage)event.getSource()).removeStyleName("img_mouse_over");
        }
    };
}
