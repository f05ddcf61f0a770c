/*
 * Builds a scrollable LUN tab with three forms (lock, unlock and invalidate the LUN's cache), each
 * with a starting LBA block box, a size box and a Submit button. The constructor stores the LUN,
 * host and adapter, then calls jbInit, which lays out the widgets and attaches one click listener
 * per button. Each listener validates both boxes through parseBlockValue and, only if both pass,
 * sends cacheLunLocking through MainEntryPoint.getService() with its own command number. All three
 * requests share callbackCacheLunLocking, which prints the returned status text.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.google.gwt.widgetideas.client.SliderBar;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.fca.FcaReturnStatusToText;
import com.rennemex.qms.hba.gwt.client.rpc.fca.LunEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fca.Status;

import java.math.BigInteger;
import java.util.Vector;

public class LunAdvancedTabPanel
extends VerticalPanel{
	  /**
	   * Set once by the constructor and read only when a button is clicked, to get the WWULN,
	   * adapter id, device instance and client IP for the request.
	   */
	  private LunEntry            m_lun    = null;
	  private Host             m_Host   = null;
	  private Adapter             m_Adapter = null;
	  VerticalPanel infojPanel = new VerticalPanel();
	  VerticalPanel cacheInfoPanel    = new VerticalPanel();
	  SANsurferStaticLabel m_lockStartingLbaBlockLabel = null;
	  SANsurferStaticLabel m_unlockStartingLbaBlockLabel = null;
	  SANsurferStaticLabel m_invalidateStartingLbaBlockLabel = null;
	  SANsurferStaticLabel m_lockLunSizeLabel = null;
	  SANsurferStaticLabel m_unlockLunSizeLabel = null;
	  SANsurferStaticLabel m_invalidateLunSizeLabel = null;
	  SANsurferStaticLabel m_cacheLabel          = null;
	  SANsurferStaticLabel m_cacheSizeLabel      = null;
	  SANsurferStaticLabel m_cacheAlgorithmLabel = null;
	  SANsurferStaticLabel m_mtRainierCachedOnLabel = null;
	  SANsurferStaticLabel m_popupCacheEntriesLabel = null;
	  SANsurferStaticLabel m_popupCacheReadHitsLabel = null;
	  SANsurferStaticLabel m_popupCacheCountLabel    = null;
	  SANsurferStaticLabel m_popupLockedCacheEntriesLabel = null;
	  Label  m_cacheTextField      = null;
	  Label  m_cacheSizeTextField  = null;
	  Label  m_cacheAlgorithmTextField = null;
	  Label  m_mtRainierCachedOnTextField = null;
	  Label  m_popupCacheEntriesTextField = null;
	  Label  m_popupCacheReadHitsTextField = null;
	  Label  m_popupCacheCountTextField = null;
	  Label  m_popupLockedCacheEntriesTextField = null;
	  
	  sansurferFlexTable rows = null;
	  sansurferFlexTable rows2 = null;
	  sansurferFlexTable rows3 = null;
	  sansurferFlexTable stats = null;
	  
	  ListBox            cacheType = null; 
	  /**
	   * Built in jbInit, as are cacheType and the labels above.
	   */
	  SANsurferValueSpinner maxCache  = null;
	  
	  //submit buttons
	  SANsurferButton lockCacheBtn = new SANsurferButton("Submit");
	  SANsurferButton unlockCacheBtn = new SANsurferButton("Submit");
	  SANsurferButton invalidateCacheBtn = new SANsurferButton("Submit");
	  
	  /**
	   * Configured in jbInit: range 0 to 100, start value 1, step 1 and 20 labels.
	   */
	  SliderBar SB = new SliderBar(0.0, 100.0);
	  
	  //the various boxes used to take in the input for the LBA blocks
	  TextBox m_lockStartingLbaBlockTxtBox = new TextBox();
	  TextBox m_unlockStartingLbaBlockTxtBox = new TextBox();
	  TextBox m_invalidateStartingLbaBlockTxtBox = new TextBox();
	  
	  //the various boxes used to take in the input for the LUN sizes
	  TextBox m_lockLunSizeTxtBox = new TextBox();
	  TextBox m_unlockLunSizeTxtBox = new TextBox();
	  TextBox m_invalidateLunSizeTxtBox = new TextBox();

	  public LunAdvancedTabPanel(LunEntry lunEntry,
	                       Host                         host,
	                       Adapter                  adapt)
	  {
	    // The three references are assigned before jbInit runs, but jbInit only reads them inside
	    // the click listeners, so they must be non-null by the time a button is pressed.
	    super();

	    m_lun                                   = lunEntry;
	    m_Host                               = host;
	    m_Adapter                            = adapt;
	    try
	    {
	      // Any exception from layout is printed and swallowed, so the tab can be left partly
	      // built rather than failing the caller.
	      jbInit();
	    }
	    catch(Exception e)
	    {
	      e.printStackTrace();
	    }
	  }

	  /**
	   * Clears the widget references, then chains to the superclass finalizer.
	   */
	  protected void finalize() throws Throwable
	  {
	    infojPanel    = null;
	    cacheInfoPanel    = null;

	    m_lockStartingLbaBlockLabel = null;
	    m_unlockStartingLbaBlockLabel = null;
	    m_invalidateStartingLbaBlockLabel = null;
	    m_lockLunSizeLabel = null;
	    m_unlockLunSizeLabel = null;
	    m_invalidateLunSizeLabel = null;

	    m_cacheLabel                 = null;
	    m_cacheSizeLabel             = null;
	    m_cacheAlgorithmLabel        = null;
	    m_mtRainierCachedOnLabel     = null;
	    m_popupCacheEntriesLabel     = null;
	    m_popupCacheReadHitsLabel    = null;
	    m_popupCacheCountLabel       = null;
	    m_popupLockedCacheEntriesLabel = null;

	    m_cacheTextField                 = null;
	    m_cacheSizeTextField             = null;
	    m_cacheAlgorithmTextField        = null;
	    m_mtRainierCachedOnTextField     = null;
	    m_popupCacheEntriesTextField     = null;
	    m_popupCacheReadHitsTextField    = null;
	    m_popupCacheCountTextField       = null;
	    m_popupLockedCacheEntriesTextField = null;
	    
	    cacheType = null;
	    maxCache = null;
	    
	    super.finalize();
	  }
	  
	   
	  private void jbInit(){
		  ScrollPanel sp = new ScrollPanel();
		  // The scroll panel fills the tab, and dataPanel inside it holds the three forms, so long
		  // content scrolls instead of stretching the tab.
		  sp.setSize("100%", "100%"); 
		  SB.setCurrentValue(1);
		  SB.setNumLabels(20);
		  SB.setStepSize(1);
		  SB.setWidth("100%");
			
		  //input labels for the different cache's
		  m_lockStartingLbaBlockLabel = new SANsurferStaticLabel();
		  m_unlockStartingLbaBlockLabel = new SANsurferStaticLabel();
		  m_invalidateStartingLbaBlockLabel = new SANsurferStaticLabel();
		  m_lockLunSizeLabel = new SANsurferStaticLabel();
		  m_unlockLunSizeLabel = new SANsurferStaticLabel();
		  m_invalidateLunSizeLabel = new SANsurferStaticLabel();
			
		  m_cacheLabel                 = new SANsurferStaticLabel();
		  m_cacheSizeLabel             = new SANsurferStaticLabel();
		  m_cacheAlgorithmLabel        = new SANsurferStaticLabel();
		  m_mtRainierCachedOnLabel     = new SANsurferStaticLabel();
		  m_popupCacheEntriesLabel     = new SANsurferStaticLabel();
		  m_popupCacheReadHitsLabel    = new SANsurferStaticLabel();		
		  m_popupCacheCountLabel       = new SANsurferStaticLabel();
		  m_popupLockedCacheEntriesLabel = new SANsurferStaticLabel(); 
		  
		  m_lockStartingLbaBlockLabel.setText("Lock Starting LBA Block:");
		  m_unlockStartingLbaBlockLabel.setText("Unlock Starting LBA Block:");
		  m_invalidateStartingLbaBlockLabel.setText("Invalidate Starting LBA Block:");
		  m_lockLunSizeLabel.setText("Lock LUN Cache Size:");
		  m_unlockLunSizeLabel.setText("Unlock LUN Cache Size:");
		  m_invalidateLunSizeLabel.setText("Invalidate LUN Cache Size:");
		 
		  m_cacheLabel.setText("Cache:");
		  m_cacheSizeLabel.setText("Cache Size:");
		  m_cacheAlgorithmLabel.setText("Cache Profile");
		  m_mtRainierCachedOnLabel.setText("Caching Adapter");
		  m_popupCacheEntriesLabel.setText("Cache Entries [Clean/Dirty]:");
		  m_popupCacheReadHitsLabel.setText("Cache Read Hits [Read Cache/Write Cache]:");
		  m_popupCacheCountLabel.setText("Count [Read/Write]:");
		  m_popupLockedCacheEntriesLabel.setText("Locked Cache Entries:");


		  m_cacheTextField                 = new Label();
		  m_cacheSizeTextField             = new Label();
		  m_cacheAlgorithmTextField        = new Label();
		  m_mtRainierCachedOnTextField     = new Label();
		  m_popupCacheEntriesTextField     = new Label();
		  m_popupCacheReadHitsTextField    = new Label();
		  m_popupCacheCountTextField       = new Label();
		  m_popupLockedCacheEntriesTextField = new Label();
		  
		  cacheType = new ListBox();
		  maxCache = new SANsurferValueSpinner(0L, 0, 100);

		  VerticalPanel dataPanel = new VerticalPanel();
		  sp.add(dataPanel);
		  dataPanel.setWidth(" 98%");

		  // Its body only returns, so nothing is filled in here yet.
		  updateInformation();

		  //the panel for the initial cache lock information submission
		  SansurferBoxPanel vPanel  = new SansurferBoxPanel();
		  dataPanel.add(vPanel);		 
		  vPanel.setWidth(" 99%");
		  
		  Vector data = new Vector();
		  data.add("Lock LUN Cache");
		  data.add("");
		  int row = 1;
		  // The vector holds two entries (the title and an empty string), matching the one row by
		  // two columns requested, which gives each form a titled header.
		  rows =  new sansurferFlexTable(row, 2, data);
		  vPanel.add(rows);
		  vPanel.add(m_lockStartingLbaBlockLabel);
		  vPanel.add(m_lockStartingLbaBlockTxtBox);
		  vPanel.add(m_lockLunSizeLabel);
		  vPanel.add(m_lockLunSizeTxtBox);
		  vPanel.add(lockCacheBtn);
		  
		  //the panel for the second cache lock information submission
		  SansurferBoxPanel vPanel2  = new SansurferBoxPanel();
		  dataPanel.add(vPanel2);		 
		  vPanel2.setWidth(" 99%");
		  
		  Vector data2 = new Vector();
		  data2.add("Unlock LUN Cache");
		  data2.add("");
		  int row2 = 1;
		  rows2 =  new sansurferFlexTable(row2, 2, data2);
		  vPanel2.add(rows2);
		  vPanel2.add(m_unlockStartingLbaBlockLabel);
		  vPanel2.add(m_unlockStartingLbaBlockTxtBox);
		  vPanel2.add(m_unlockLunSizeLabel);
		  vPanel2.add(m_unlockLunSizeTxtBox);
		  vPanel2.add(unlockCacheBtn);
		  
		  //the panel for the third and final lock information submission
		  SansurferBoxPanel vPanel3  = new SansurferBoxPanel();
		  dataPanel.add(vPanel3);		 
		  vPanel3.setWidth(" 99%");
		  
		  Vector data3 = new Vector();
		  data3.add("Invalidate LUN Cache");
		  data3.add("");
		  int row3 = 1;
		  rows3 =  new sansurferFlexTable(row3, 2, data3);
		  vPanel3.add(rows3);
		  vPanel3.add(m_invalidateStartingLbaBlockLabel);
		  vPanel3.add(m_invalidateStartingLbaBlockTxtBox);
		  vPanel3.add(m_invalidateLunSizeLabel);
		  vPanel3.add(m_invalidateLunSizeTxtBox);
		  vPanel3.add(invalidateCacheBtn);
		  
		  // Only the scroll panel is added to this panel; every form reaches the page through it.
		  add(sp);
		  
		  lockCacheBtn.addClickListener(new ClickListener() {
		  public void onClick(Widget sender) {
			  	
		  		// An empty, non-numeric or negative box is reported to the user and no request is
		  		// sent.
		  		BigInteger lockStartingLbaBlock = parseBlockValue(m_lockStartingLbaBlockTxtBox);
		  		BigInteger lockLunSize = parseBlockValue(m_lockLunSizeTxtBox);
		  		// Both boxes are parsed before the check, so each bad box raises its own alert.
		  		// For example, start "abc" and size "-3" give two alerts, while start "abc" and
		  		// size "10" give one; in every case nothing is sent.
		  		if (lockStartingLbaBlock == null || lockLunSize == null) return;
		  		// Read at click time, so the request uses the LUN, adapter and host state current
		  		// at that moment.
		  		String wwuln = m_lun.getM_acWwuln();
		  		BigInteger hbaID = m_Adapter.getAdapterId();
		  		String clientIP  = m_Host.getM_connectionClientIP();
		  		// Command 0 means lock. The three listeners differ only in which boxes they read
		  		// and this value (0, 1 or 2).
		  		int cacheCommand = 0;
		  		//use the service to call the function and pass it the data required to lock the luns cache
		  		MainEntryPoint.getService().cacheLunLocking(clientIP, m_Adapter.getM_ideviceInstanceForAccess(),
		  				hbaID, wwuln, lockStartingLbaBlock, lockLunSize,
		  				cacheCommand, callbackCacheLunLocking);
		  	
		  }
		});
		// Same flow as the lock button, but reads the unlock boxes.
		unlockCacheBtn.addClickListener(new ClickListener() {
		  public void onClick(Widget sender) {
		  	
			  	  	
		  		BigInteger unlockStartingLbaBlock= parseBlockValue(m_unlockStartingLbaBlockTxtBox);
		  		BigInteger unlockLunSize = parseBlockValue(m_unlockLunSizeTxtBox);
		  		if (unlockStartingLbaBlock == null || unlockLunSize == null) return;
		  		String wwuln = m_lun.getM_acWwuln();
		  		BigInteger hbaID = m_Adapter.getAdapterId();
		  		String clientIP  = m_Host.getM_connectionClientIP();
		  		// Command 1 means unlock.
		  		int cacheCommand = 1;
		  		//use the service to call the function and pass it the data required to unlock the luns cache
		  		MainEntryPoint.getService().cacheLunLocking(clientIP, m_Adapter.getM_ideviceInstanceForAccess(),
		  				hbaID, wwuln, unlockStartingLbaBlock, unlockLunSize,
		  				cacheCommand, callbackCacheLunLocking);
		  }
		});
		// Same flow again, for the invalidate boxes.
		invalidateCacheBtn.addClickListener(new ClickListener() {
		  public void onClick(Widget sender) {
		  	
			  	
		  		BigInteger invalidateStartingLbaBlock = parseBlockValue(m_invalidateStartingLbaBlockTxtBox);
		  		BigInteger invalidateLunSize = parseBlockValue(m_invalidateLunSizeTxtBox);
		  		if (invalidateStartingLbaBlock == null || invalidateLunSize == null) return;
		  		String wwuln = m_lun.getM_acWwuln();
		  		BigInteger hbaID = m_Adapter.getAdapterId();
		  		String clientIP  = m_Host.getM_connectionClientIP();
		  		// Command 2 means invalidate.
		  		int cacheCommand = 2;
		  		//use the service to call the function and pass it the data required to invalidate the luns cache
		  		MainEntryPoint.getService().cacheLunLocking(clientIP, m_Adapter.getM_ideviceInstanceForAccess(),
		  				hbaID, wwuln, invalidateStartingLbaBlock,  invalidateLunSize,
		  				cacheCommand, callbackCacheLunLocking);
		  }
		});
	  }
	  
	  /**
	   * Delegates directly, so removal behaves exactly as in VerticalPanel.
	   */
	  @Override
	  public boolean remove(Widget arg0) {
		  return super.remove(arg0);
	  }
	
	  /**
	   * A single instance is shared by all three buttons, so a response carries nothing that shows
	   * which button sent it. The field is final and initialised with the object, so it exists
	   * before any click can use it.
	   */
	  final AsyncCallback callbackCacheLunLocking = new AsyncCallback()
	  {

	    public void onSuccess(Object result)
	    {
	      // The cast assumes the service returns a Status. Any other result type throws
	      // ClassCastException inside the callback.
	      Status response = (Status)result;

	      // The numeric status is turned into text only for console output; the user is not shown
	      // the outcome.
	      System.out.println(FcaReturnStatusToText
	          .getStatus(response.iStatus));
	      if (response.iStatus == 0)
	      {

	      }
	    }

	    // RPC failures are only printed as a stack trace.
	    public void onFailure(Throwable caught)
	    {
	      caught.printStackTrace();
	    }

	  };
	  
	  /**
	   * Returns at once, so calling it has no effect on the display.
	   */
	  public void updateInformation()
	  {
	    return;
	  }

	  /**
	   * Parses the box as a decimal BigInteger, so there is no size limit and no overflow. It
	   * returns the value when it is zero or more; otherwise it alerts and returns null. For
	   * example, "0" gives 0 and "4096" gives 4096. "-5" parses, but its signum is -1, so it falls
	   * through to the alert. An empty box, " 12" (BigInteger rejects whitespace) and "12a" all
	   * throw NumberFormatException and reach the same alert.
	   */
	  private BigInteger parseBlockValue(TextBox box)
	  {
	    try
	    {
	      BigInteger value = new BigInteger(box.getValue());
	      if (value.signum() >= 0) return value;
	    }
	    catch (NumberFormatException e)
	    {
	    }
	    Window.alert("Please enter a non-negative whole number.");
	    return null;
	  }
	  
}
