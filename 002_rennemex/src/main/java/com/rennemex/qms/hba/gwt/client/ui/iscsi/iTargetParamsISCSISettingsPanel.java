/*
 * Shows one device entry's iSCSI options word as eight checkboxes plus an error recovery level
 * text box, and writes the edits back into that same word. setData decodes bits of entries[0] into
 * the widgets, and getData re-encodes the widgets into entries[0]. getData also compares the
 * result with a snapshot taken when data was loaded and marks the entry modified if they differ.
 * getData keeps only the low two bits of the level, so hasValidData is the step that rejects
 * values outside 0..3 before saving.
 */
package com.rennemex.qms.hba.gwt.client.ui.iscsi;

import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevDBEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.iscsi.util.MsgFormatter;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferStaticLabel;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferTextBox;
import com.rennemex.qms.hba.gwt.client.ui.SansurferBoxPanel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferCheckBox;

public class iTargetParamsISCSISettingsPanel extends VerticalPanel
{
    private HBA				m_HBA      = null;
    private DevDBEntry[]	m_DevDBEntries = null;
    /**
     * Snapshot of entries[0] taken via DevDBEntry.copy at load time; getData compares the edited
     * entry with it to decide whether to set the modified change bit.
     */
    private DevDBEntry		m_OldEntry     = null;
    private SansurferCheckBox m_ForceNegotiateMainISCSIKeys = null;
    private SansurferCheckBox m_HeaderDigest = null;
    private SansurferCheckBox m_DataDigest = null;
    private SansurferCheckBox m_ImmediateData = null;
    private SansurferCheckBox m_InitialR2T = null;
    private SansurferCheckBox m_Snack = null;
    private SansurferCheckBox m_LogoutOnDiscoverySession = null;
    private SansurferCheckBox m_StrictISCSILogin = null;
    /**
     * Text form of options bits 0x0003, the error recovery level, valid range 0..3.
     */
    private SANsurferTextBox m_ErrorRecoveryLevel = null;
    
    
    private static final String LABEL_PANEL_TITLE = iSCSIConstants.getExtString( "iscsi.targetparams.iscsisettings.title", "iSCSI Settings" );
    private static final String LABEL_FORCE_NEGOTIATE_KEYS = iSCSIConstants.getExtString( "iscsi.targetparams.iscsisettings.force.negotiate.main.iscsi.keys", "Force Negotiate Main iSCSI Keys" );
    private static final String LABEL_HEADER_DIGEST = iSCSIConstants.getExtString( "iscsi.targetparams.iscsisettings.header.digest", "Header Digest" );
    private static final String LABEL_DATA_DIGEST = iSCSIConstants.getExtString( "iscsi.targetparams.iscsisettings.data.digest", "Data Digest" );
    private static final String LABEL_IMMEDIATE_DATA = iSCSIConstants.getExtString( "iscsi.targetparams.iscsisettings.immediate.data", "Immediate Data" );
    private static final String LABEL_INITIAL_R2T = iSCSIConstants.getExtString( "iscsi.targetparams.iscsisettings.initial.r2t", "Initial R2T" );
    private static final String LABEL_SNACK = iSCSIConstants.getExtString( "iscsi.targetparams.iscsisettings.snack", "Snack" );
    private static final String LABEL_DISCOVERY_LOGOUT= iSCSIConstants.getExtString( "iscsi.targetparams.iscsisettings.discovery.logout", "Logout On Discovery Session" );
    private static final String LABEL_STRICT_ISCSI_LOGIN = iSCSIConstants.getExtString( "iscsi.targetparams.iscsisettings.strict.iscsi.login", "Strict iSCSI Login" );
    private static final String LABEL_ERROR_RECOVERY_LEVEL = iSCSIConstants.getExtString( "iscsi.targetparams.iscsisettings.error.recovery.level", "Error Recovery Level" );
    
    /**
     * Filled by MsgFormatter with the panel title, the field label and, for the range message, the
     * bounds 0 and 3.
     */
    private static final String MSG_FORMAT_INT_OUT_OF_RANGE = iSCSIConstants.getExtString( "iscsi.errormsg.format.integer.out.of.range", "%s - %s is out of range [%s .. %s]"); 
    private static final String MSG_FORMAT_VALUE_IS_NOT_DECIMAL = iSCSIConstants.getExtString( "iscsi.errormsg.format.value.is.not.int", "%s - %s must be a decimal value"); 
    
	public iTargetParamsISCSISettingsPanel( HBA hba, final DevDBEntry[] entries )
	{
		m_HBA = hba;
		m_DevDBEntries = entries;
    	// A null or empty array leaves m_OldEntry null, so no snapshot exists for later
    	// comparison.
    	if ( entries != null && entries.length > 0 )
    	{
    		m_OldEntry = new DevDBEntry();
    		m_OldEntry.copy( entries[0] );
    	}
    	try 
		{
			// Builds the widgets and, when both hba and entries are non-null, fills them; a
			// failure is only printed, leaving a partly built panel.
			jbInit();
		}
		catch (Exception e) 
		{
	  		e.printStackTrace();
		}
	}
	
	
	  /**
	   * Lays out a title, the eight option checkboxes, then a row split 30/30/40 percent between
	   * the level label, its text box and a filler.
	   */
	  private void jbInit()
	  {
		  try 
		  {
			  SansurferBoxPanel vOuterPanel = new SansurferBoxPanel(); 
			  vOuterPanel.setHeight( "98%" );
			  setWidth("600px");
			  add( vOuterPanel );
			  this.setCellHorizontalAlignment( vOuterPanel, HasHorizontalAlignment.ALIGN_LEFT );
			  this.setCellVerticalAlignment( vOuterPanel, HasVerticalAlignment.ALIGN_TOP );
			  
			  Label lTitle = new Label( " " + LABEL_PANEL_TITLE );
			  vOuterPanel.add( lTitle );
			  lTitle.setStyleName( MainEntryPoint.instance().getTableViewBrowserHeadersStyle() );
			 
			  VerticalPanel vPanel = new VerticalPanel();
			  vOuterPanel.add( vPanel );
			  vPanel.setSize( "100%", "100%" );
			  vPanel.setSpacing( 6 );
			  m_ForceNegotiateMainISCSIKeys = new SansurferCheckBox( LABEL_FORCE_NEGOTIATE_KEYS );
			  vPanel.add( m_ForceNegotiateMainISCSIKeys );
			  
			  m_HeaderDigest = new SansurferCheckBox( LABEL_HEADER_DIGEST );
			  vPanel.add( m_HeaderDigest );

			  m_DataDigest = new SansurferCheckBox( LABEL_DATA_DIGEST );
			  vPanel.add( m_DataDigest );

			  m_ImmediateData = new SansurferCheckBox( LABEL_IMMEDIATE_DATA );
			  vPanel.add( m_ImmediateData );
			  
			  m_InitialR2T = new SansurferCheckBox( LABEL_INITIAL_R2T );
			  vPanel.add( m_InitialR2T );
			  
			  m_Snack = new SansurferCheckBox( LABEL_SNACK );
			  vPanel.add( m_Snack );
			  
			  m_LogoutOnDiscoverySession = new SansurferCheckBox( LABEL_DISCOVERY_LOGOUT );
			  vPanel.add( m_LogoutOnDiscoverySession );

			  m_StrictISCSILogin = new SansurferCheckBox( LABEL_STRICT_ISCSI_LOGIN );
			  vPanel.add( m_StrictISCSILogin );

			  SANsurferStaticLabel lblFiller = new SANsurferStaticLabel( " " );
			  lblFiller.setWidth( "100%" );
			  vPanel.add( lblFiller );
			  
			  HorizontalPanel hPanel = new HorizontalPanel();
			  vPanel.add( hPanel );
			  hPanel.setWidth( "100%" );
			  SANsurferStaticLabel lblField = new SANsurferStaticLabel( LABEL_ERROR_RECOVERY_LEVEL + ":" );
			  hPanel.add( lblField );
			  lblField.setWidth( "100%" );
			  
			  m_ErrorRecoveryLevel = new SANsurferTextBox();
			  hPanel.add( m_ErrorRecoveryLevel );
			  m_ErrorRecoveryLevel.setWidth( "100%" );
			  
			  lblFiller = new SANsurferStaticLabel( " " );
			  lblFiller.setWidth( "100%" );
			  hPanel.add( lblFiller );
			 
			  hPanel.setCellWidth( lblField, "30%" );
			  hPanel.setCellWidth( m_ErrorRecoveryLevel, "30%" );
			  hPanel.setCellWidth( lblFiller, "40%" );

			  lblFiller = new SANsurferStaticLabel( " " );
			  lblFiller.setWidth( "100%" );
			  vPanel.add( lblFiller );
			  
			  // Must stay after all widgets are created, because setData writes straight into
			  // them.
			  if (m_HBA != null && m_DevDBEntries != null)
			  {
			    setData( m_HBA, m_DevDBEntries );
			  }
		  } 
		  catch( Exception ex ) 
		  {
		    TraceClient.traceAt( TraceClient.LEVEL_WARN, "iTargetParamsISCSISettingsPanel.jbinit() Error:" + ex.getMessage() );
		  }
	}
	 	  
	  public void setData( final HBA hba, final DevDBEntry[] entries )
	  {
		  m_HBA = hba;
		  m_DevDBEntries = entries;
		  
		  // The new references are stored even when this early return leaves the widgets showing
		  // the previous data.
		  if (m_HBA == null || entries == null) return; 
		  // With an empty array no snapshot is taken, and entries[0] below throws; the catch then
		  // resets every widget to off and level 0.
		  if ( m_DevDBEntries.length > 0 )
		  {
			  m_OldEntry = new DevDBEntry();
			  m_OldEntry.copy( entries[0] );
		  }
		  
		  try
		  {
		    DevDBEntry entry = m_DevDBEntries[0]; 
		    int opts = entry.getDeviceEntry().getiSCSIOptions();
		    
		    // The 0x8000 bit is only shown when the adapter reports ACB support; otherwise the box
		    // is forced off and disabled, so getData will clear that bit.
		    if( m_HBA.isACBSupported() )
		    {
		      boolean bValue = ((opts & 0x8000) == 0x8000);
		      m_ForceNegotiateMainISCSIKeys.setValue( bValue );
		      m_ForceNegotiateMainISCSIKeys.setEnabled( true );
		    }
		    else
		    {
		      m_ForceNegotiateMainISCSIKeys.setValue( false );
		      m_ForceNegotiateMainISCSIKeys.setEnabled( false );
		    }
		    
		    // Example: options 0x3405 turn on Header Digest (0x2000), Data Digest (0x1000),
		    // Initial R2T (0x0400) and Strict Login (0x0004), and give level 1.
		    boolean bValue = ((opts & 0x2000) == 0x2000);
		    m_HeaderDigest.setValue( bValue );
		    bValue = ((opts & 0x1000) == 0x1000);
		    m_DataDigest.setValue( bValue );

		    bValue = ((opts & 0x0800) == 0x0800);
		    m_ImmediateData.setValue( bValue );

		    bValue = ((opts & 0x0400) == 0x0400);
		    m_InitialR2T.setValue( bValue );
		    
		    bValue = ((opts & 0x0040) == 0x0040);
		    m_Snack.setValue( bValue );
		    
		    bValue = ((opts & 0x0020) == 0x0020);
		    m_LogoutOnDiscoverySession.setValue( bValue );

		    bValue = ((opts & 0x0004) ==  0x0004);
		    m_StrictISCSILogin.setValue( bValue );
		    
		    // the two lowest option bits hold the error recovery level
		    Integer iValue = new Integer( opts & 0x0003 );
		    
		    m_ErrorRecoveryLevel.setValue( iValue.toString() );
		  }
		  catch( Exception e )
	      {
			// Any failure while decoding resets every widget to off and the level to 0.
			e.printStackTrace();
		    m_ForceNegotiateMainISCSIKeys.setValue( false );
		    m_HeaderDigest.setValue( false );
		    m_DataDigest.setValue( false );
		    m_ImmediateData.setValue( false );
		    m_InitialR2T.setValue( false );
		    m_Snack.setValue( false );
		    m_LogoutOnDiscoverySession.setValue( false );
		    m_StrictISCSILogin.setValue( false );
		    m_ErrorRecoveryLevel.setValue( Integer.toString(0) );
	      }
	  }
	  
	  /**
	   * Read-modify-write on entries[0] only: bits the panel does not own, such as 0x4000, 0x0200,
	   * 0x0100, 0x0080, 0x0010, 0x0008 and the upper 16 bits, keep their current values. Other
	   * entries in the array are untouched.
	   */
	  public void getData( final HBA hba, final DevDBEntry[] entries )
	  {
		  m_HBA = hba;
		  m_DevDBEntries = entries;
		  try
		  {
		    DevDBEntry entry = m_DevDBEntries[0];
		    int opts = entry.getDeviceEntry().getiSCSIOptions();
		    if( m_ForceNegotiateMainISCSIKeys.getValue() )
		      opts  |= 0x8000;
		    else
		      opts  &= ~0x8000;
		    
		    if( m_HeaderDigest.getValue() )
		      opts |= 0x2000;
		    else
		      opts &= ~0x2000;
		    
		    if( m_DataDigest.getValue() )
		      opts |= 0x1000;
		    else
		      opts  &= ~0x1000;
		    
		    if( m_ImmediateData.getValue() )
		      opts |= 0x0800;
		    else
		      opts &= ~0x0800;
		    
		    if( m_InitialR2T.getValue() )
		      opts |= 0x0400;
		    else
		      opts  &= ~0x0400;
		    
		    if( m_Snack.getValue() )
		      opts |= 0x0040;
		    else
		      opts  &= ~0x0040;

		    if( m_LogoutOnDiscoverySession.getValue() )
		      opts |= 0x0020;
		    else
		      opts  &= ~0x0020;
		    
		    if( m_StrictISCSILogin.getValue() )
		      opts |= 0x0004;
		    else
		    	opts  &= ~0x0004;
		    
		    // Non-numeric text throws NumberFormatException, which the catch below logs, so the
		    // options word is not written back.
		    int nValue = TextBoxToInt( m_ErrorRecoveryLevel );
		    // Masking truncates rather than rejects: an entered 5 is stored as 1, so hasValidData
		    // should pass first.
		    nValue &= 0x0003;
		    // The old level bits are cleared before the OR; otherwise an old level 2 combined with
		    // a new level 1 would give 3.
		    opts &= ~0x0003;
		    opts |= nValue;
		    
		    entry.getDeviceEntry().setiSCSIOptions( opts );
		    
		    // The modified flag is ORed into the existing bitmap without disturbing other bits,
		    // and it is never cleared here even if the values are later restored.
		    if (!entry.compareEquals( m_OldEntry))
		    {
		    	entry.setChangeBitMap( entry.getChangeBitMap() | DevDBEntry.DDB_CHANGE_BIT_MODIFIED);
		    }
		  }
		  catch( Exception e )
		  {
			  // Exceptions are only logged, so the caller is not told that the entry may not have
			  // been updated.
			  TraceClient.warn("Error in iTargetParamsISCSISettingsPanel.getData() - " + e.getMessage());
			  e.printStackTrace();
		  }
	  }
	 
	/**
	 * Integer.decode also accepts a sign, a hex prefix and a leading zero as octal, so "0x3" gives
	 * 3 and "010" gives 8. The failure is traced and then rethrown to the caller.
	 */
	private int TextBoxToInt( SANsurferTextBox tb ) throws NumberFormatException
	{
		try {
			int rval = Integer.decode(tb.getValue()).intValue();
			return (rval);
		}
		catch (NumberFormatException e) {
			TraceClient.traceAt( TraceClient.LEVEL_TRACE, "Error converting object [" + tb.getName() + "] string [" + tb.getValue() + "] to int");
			throw e;
		}
	}
	
	/**
	 * Returns false and shows one alert for either non-numeric text or a level outside 0..3.
	 * Examples: "4" gets the range message, "abc" gets the decimal message, and "0x2" is accepted
	 * as 2.
	 */
	public boolean hasValidData()
	{		
		try
		{
    		int iVal = TextBoxToInt( m_ErrorRecoveryLevel );
    		if ( iVal < 0 || iVal > 3 )
    		{
    			String msg = MsgFormatter.format( MSG_FORMAT_INT_OUT_OF_RANGE, LABEL_PANEL_TITLE, 
    					LABEL_ERROR_RECOVERY_LEVEL, Integer.toString( 0 ), Integer.toString( 3 ) ); 
    			Window.alert( msg );
    			return false;
    		}
		}
		catch (NumberFormatException e)
		{
			String msg = MsgFormatter.format( MSG_FORMAT_VALUE_IS_NOT_DECIMAL, LABEL_PANEL_TITLE, LABEL_ERROR_RECOVERY_LEVEL ); 
			Window.alert( msg );
			return false;
		}
	  return true;
	}
	  
	  
}
