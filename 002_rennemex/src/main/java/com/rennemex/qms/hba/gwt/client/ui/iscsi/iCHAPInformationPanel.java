/*
 * Builds the CHAP authentication editor for one HBA as a GWT panel with three editable grids. The
 * grids are a device-database table that maps entries to CHAP indexes, an initiator CHAP table,
 * and a target table, plus ASCII/hex radio buttons that set how secrets are shown. The
 * device-database model is built from the initiator model and linked back to it, so edits to
 * initiator names are pushed into matching device-database rows through tableChanged. setData
 * loads all three models from caller data, and getData merges them back into one CHAP list for the
 * caller. The add buttons open an iChapInputDialog, and its answer returns through
 * ChapInputPressedOk; an empty name or secret there removes the new row.
 */
package com.rennemex.qms.hba.gwt.client.ui.iscsi;

import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.MouseEvent;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.HasAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.MouseListener;
import com.google.gwt.user.client.ui.MouseListenerAdapter;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.rennemex.qms.hba.gwt.client.iscsi.TraceClient;
import com.rennemex.qms.hba.gwt.client.iscsi.host.FullHost;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSIConstants;
import com.rennemex.qms.hba.gwt.client.iscsi.iSCSISupportFunctions;
import com.rennemex.qms.hba.gwt.client.iscsi.model.CHAPTableEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.DevDBEntry;
import com.rennemex.qms.hba.gwt.client.iscsi.model.HBA;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferButton;
import com.rennemex.qms.hba.gwt.client.ui.SANsurferStaticLabel;
import com.rennemex.qms.hba.gwt.client.ui.SansurferRadioButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import org.gwt.advanced.client.datamodel.Editable;
import org.gwt.advanced.client.datamodel.EditableModelEvent;
import org.gwt.advanced.client.datamodel.EditableModelListener;
import org.gwt.advanced.client.datamodel.GridRow;
import org.gwt.advanced.client.ui.EditCellListener;
import org.gwt.advanced.client.ui.widget.EditableGrid;
import org.gwt.advanced.client.ui.widget.GridPanel;
import org.gwt.advanced.client.ui.widget.cell.BooleanCell;
import org.gwt.advanced.client.ui.widget.cell.GridCell;

public class iCHAPInformationPanel extends VerticalPanel implements ClickHandler, EditCellListener, ChangeHandler, EditableModelListener, iChapInputInterface
{
    /**
     * Pixel widths for the device-database grid columns, applied in setColumnSizes to columns 0, 1
     * and 2 in the order enable, index, bidi.
     */
    public int CHAP_INDEX_COLUMN_WIDTH          = 240;
    public int ENABLE_ON_TARGET_COLUMN_WIDTH    = 210;
    public int BIDI_COLUMN_WIDTH                = 40;

    private String DDB_CHAP_TABLE_WIDTH        = "500px";
    private String DDB_CHAP_TABLE_HEIGHT       = "175px";
    private String DDB_CHAP_TABLE_SCRL_WIDTH   = "520px";
    private String DDB_CHAP_TABLE_SCRL_HEIGHT  = "195px";

    /**
     * Pixel widths that setColumnSizes applies to initiator CHAP grid columns 0, 1 and 2.
     */
    public int CHAP_NUMBER_COLUMN_WIDTH         = 40;
    public int INITIATOR_NAME_COLUMN_WIDTH      = 220;
    public int INITIATOR_SECRET_COLUMN_WIDTH    = 220;

    private String CHAP_ENTRY_TABLE_WIDTH       = "480px";
    private String CHAP_ENTRY_TABLE_HEIGHT      = "175px";
    private String CHAP_ENTRY_TABLE_SCRL_WIDTH  = "500px";
    private String CHAP_ENTRY_TABLE_SCRL_HEIGHT = "195px";

    /**
     * Pixel widths that setColumnSizes applies to target grid columns 0, 1 and 2.
     */
    public int TARGET_NAME_COLUMN_WIDTH         = 435;
    public int TARGET_SECRET_COLUMN_WIDTH       = 435;
    public int TARGET_DEFAULT_COLUMN_WIDTH      = 110;

    private String TARGET_TABLE_WIDTH           = "980px";
    private String TARGET_TABLE_HEIGHT          = "155px";
    private String TARGET_TABLE_SCRL_WIDTH      = "1000px";
    private String TARGET_TABLE_SCRL_HEIGHT     = "195px";

    private String TARGET_CHAP_PANEL_WIDTH      = "1020px";
    private String TARGET_CHAP_PANEL_HEIGHT     = "195px";

    public String SECRETS_PANEL_WIDTH           = "980px";
    public String SECRETS_PANEL_HEIGHT          = "80px";

    /**
     * Ids passed to iChapInputDialog and handed back to ChapInputPressedOk, which uses them to
     * tell which grid and model the dialog result belongs to.
     */
    private static final int INITIATOR_CHAP_TABLE_ID        = 1;
    private static final int TARGET_CHAP_TABLE_ID           = 2;
    private static final String ASCII_BUTTON_LABEL          = iSCSIConstants.getExtString("iscsi.chapinfopanel.ascii.button.label");
    private static final String HEX_BUTTON_LABEL            = iSCSIConstants.getExtString("iscsi.chapinfopanel.hex.button.label");
    private static final String CHAP_SECRET_FORMAT_TITLE    = iSCSIConstants.getExtString("iscsi.chapinfopanel.chap_secret_format.title");
    private static final String TARGET_TABLE_TITLE          = iSCSIConstants.getExtString("iscsi.chapinfopanel.target_table.title");
    private static final String TARGET_ENTRY_TABLE_TITLE    = iSCSIConstants.getExtString("iscsi.chapinfopanel.ddb_entry_table.title");
    private static final String CHAP_ENTRY_TABLE_TITLE      = iSCSIConstants.getExtString("iscsi.chapinfopanel.chap_entry_table.title");
    private static final String HEX_FORMAT_CHAP             = "HEX";
    private static final String ASCII_FORMAT_CHAP           = "ASCII";

    private iChapInputDialog m_ChapInputPopUp;
    
    private SansurferRadioButton m_HexSecretsRadioButton;
    private SansurferRadioButton m_ASCIISecretsRadioButton;
    
    /**
     * Mirrors the selected radio button; setSecretsFormat compares against it so that the models
     * and preferences are only switched on a real change of format.
     */
    private boolean m_SecretsFormatIsASCII;

    private SANsurferButton     m_AddButton;
    private SANsurferButton     m_RemoveButton;

    private SANsurferButton     m_AddChapButton;
    private SANsurferButton     m_RemoveChapButton;

    ScrollPanel  m_TargetScrollPane;
    ScrollPanel  m_DDBScrollPane;
    ScrollPanel  m_ChapScrollPane;

    private iChapTableConfigModel m_ChapModel;
    private iDDBChapModel m_DDBChapModel;
    private GridPanel m_ChapTableEGPanel;
    private EditableGrid m_ChapTable;

    private GridPanel m_DDBTableEGPanel;
    private EditableGrid m_DDBTable;

    private GridPanel m_TargetTableEGPanel;
    private EditableGrid m_TargetTable;

    private iTargetAuthenticationConfigModel m_TargetModel;
    private HBA      m_HBA = null;
    /**
     * When true, the add and remove buttons are created but never placed in the layout, and the
     * flag is also passed to each model.
     */
    private boolean m_CompareDialog;

    public iChapTableConfigModel getChapModel()
    {
        return m_ChapModel;
    }

    public iDDBChapModel getDDBModel()
    {
        return m_DDBChapModel;
    }

    public iTargetAuthenticationConfigModel getTargetModel()
    {
        return m_TargetModel;
    }

    public DevDBEntry[] getDevDBArray()
    {
        return m_DDBChapModel.getDDBEntryArray();
    }

    /***************************************************************************************************************************************
    this constructor is used to display a Chap Information Panel with the host/HBA passed in.  The last parameter, compareDialog, if the HBA is
    within a CompareDlg, the args are truly arrays of configurations, so it is used to disable editing.
    ***************************************************************************************************************************************/
    public iCHAPInformationPanel(HBA hba, boolean compareDialog)
    {
        m_HBA = hba;

        m_CompareDialog = compareDialog;
        
        // The initiator and target models must exist before createSecretFormatPanel runs, because
        // that method sets their hex display mode from the stored preference.
        m_ChapModel = new iChapTableConfigModel(compareDialog, this, (Object[][]) null);

        m_TargetModel = new iTargetAuthenticationConfigModel(compareDialog, this);

        m_ChapTableEGPanel = new GridPanel();
        m_DDBTableEGPanel = new GridPanel();
        m_TargetTableEGPanel = new GridPanel();

        // Built before createCustomPanel even though it is placed below it, since it only touches
        // the initiator and target models; the device-database model is created later inside
        // createCustomPanel.
        VerticalPanel secretPanel = createSecretFormatPanel();

        VerticalPanel panel = new VerticalPanel();
        panel.add(createCustomPanel());
        panel.add(secretPanel);

        HorizontalPanel subTgtPanel = createTargetPanel();
        panel.add(subTgtPanel);

        panel.setHorizontalAlignment(HasAlignment.ALIGN_CENTER);
        panel.setVerticalAlignment(HasAlignment.ALIGN_TOP);
        panel.setCellHorizontalAlignment(subTgtPanel, HasAlignment.ALIGN_CENTER);
        panel.setCellVerticalAlignment(subTgtPanel, HasAlignment.ALIGN_TOP);
        add(panel);
     }


    /**
     * Builds the label, the two radio buttons and the default-secret label, then sets the starting
     * format from the stored preference so the radio button, m_SecretsFormatIsASCII and both
     * models agree from the start.
     */
    private VerticalPanel createSecretFormatPanel()
    {
        VerticalPanel outerPanel = new VerticalPanel();
        VerticalPanel panel = new VerticalPanel();

        SANsurferStaticLabel label = new SANsurferStaticLabel(CHAP_SECRET_FORMAT_TITLE);
        panel.add(label);

        HorizontalPanel RadioPanel = new HorizontalPanel();

        // Both buttons share the group name "CHAPSecretsFormatGroup"; their clicks reach onClick,
        // which calls setSecretsFormat.
        m_ASCIISecretsRadioButton = new SansurferRadioButton("CHAPSecretsFormatGroup", ASCII_BUTTON_LABEL);
        RadioPanel.add(m_ASCIISecretsRadioButton);

        m_HexSecretsRadioButton = new SansurferRadioButton("CHAPSecretsFormatGroup", HEX_BUTTON_LABEL);
        RadioPanel.add(m_HexSecretsRadioButton);

        panel.add(RadioPanel);

        SANsurferStaticLabel defaultSecretLabel = new SANsurferStaticLabel(iSCSIConstants.getExtString("iscsi.chap.defaultsecret.label"));
        panel.add(defaultSecretLabel);

        panel.setVerticalAlignment(HasAlignment.ALIGN_MIDDLE);
        panel.setHorizontalAlignment(HasAlignment.ALIGN_LEFT);
        panel.setSpacing(3);

        outerPanel.add(panel);

        m_HexSecretsRadioButton.addClickHandler(this);
        m_ASCIISecretsRadioButton.addClickHandler(this);
        
        // Always enabled
        m_HexSecretsRadioButton.setEnabled(true);
        m_ASCIISecretsRadioButton.setEnabled(true);

        // A preference value of false selects hex: the hex button is checked and both models are
        // told to show secrets in hex.
        if (iSCSISupportFunctions.instance().getPreferences().getCHAPSecretFormatIsAscii() == true)
        {
            m_ASCIISecretsRadioButton.setValue(Boolean.valueOf(true));
            m_SecretsFormatIsASCII = true;
            m_ChapModel.setHexFormatSecretDisplay(false);
            m_TargetModel.setHexFormatSecretDisplay(false);
        }
        else
        {
            m_HexSecretsRadioButton.setValue(Boolean.valueOf(true));
            m_SecretsFormatIsASCII = false;
            m_ChapModel.setHexFormatSecretDisplay(true);
            m_TargetModel.setHexFormatSecretDisplay(true);
        }

        outerPanel.setSize(SECRETS_PANEL_WIDTH, SECRETS_PANEL_HEIGHT);

        return outerPanel;
    }


    /**
     * Returns true if any of the three models reports a change. It reads m_DDBChapModel, which
     * only exists after createCustomPanel has run in the constructor.
     */
    public boolean haveSettingsChanged()
    {
        if(   (m_ChapModel.hasChanged())
           || (m_TargetModel.hasChanged())
           || (m_DDBChapModel.hasChanged()) )
        {
          return true;
        }
        return false;
    }

    /**
     * Same check as haveSettingsChanged, but it leaves out the device-database model, so only
     * initiator and target CHAP edits count.
     */
    public boolean haveChapSettingsChanged()
    {
        if(   (m_ChapModel.hasChanged())
           || (m_TargetModel.hasChanged()))
        {
          return true;
        }
        
        return false;
    }
    
    /***************************************************************************************************************************************
    Target panel is the horizontal panel containing 2 columns.  The left-hand column is the table with the Target-related data, and the
    Right hand column contains the add/delete entry buttons.
    ***************************************************************************************************************************************/
    private HorizontalPanel createTargetPanel()
    {
        HorizontalPanel tablePanel = new HorizontalPanel();
        VerticalPanel vButtonPanel = new VerticalPanel();

        // The grid is bound to m_TargetModel; cell edits report to this panel through onStartEdit
        // and onFinishEdit.
        m_TargetTable = m_TargetTableEGPanel.createEditableGrid(iTargetAuthenticationConfigModel.COLUMN_NAMES, 
        		iTargetAuthenticationConfigModel.COLUMN_CLASSES, m_TargetModel, true);
        
        m_TargetTable.addEditCellListener(this);
        m_TargetTableEGPanel.setArrowsVisible(false);
        m_TargetTableEGPanel.setBottomPagerVisible(false);
        m_TargetTableEGPanel.setBottomToolbarVisible(false);
        m_TargetTableEGPanel.setTopPagerVisible(false);
        m_TargetTableEGPanel.setTopToolbarVisible(false);
        m_TargetTableEGPanel.setBorderWidth(3);
        m_TargetTableEGPanel.setPageNumberBoxDisplayed(false);

        m_TargetTableEGPanel.setSize(TARGET_TABLE_WIDTH, TARGET_TABLE_HEIGHT);
        m_TargetTable.setBorderWidth(1);
        m_TargetTable.setSize(TARGET_TABLE_WIDTH, TARGET_TABLE_HEIGHT);
        m_TargetTableEGPanel.setMultiRowModeEnabled(false);

        // Every column is made unsortable. Row indexes read back from the grid
        // (getCurrentGridRows, setCurrentCell) are used directly as model row indexes in this
        // class.
        for (int mm=0; mm < iTargetAuthenticationConfigModel.COLUMN_NAMES.length; mm++)
            m_TargetTableEGPanel.setSortableColumn(mm, false);
        
        m_TargetTableEGPanel.setVisible(true);
        m_TargetTable.setVisible(true);
        m_TargetTableEGPanel.display();

        // The scroll pane wraps the grid itself, not its GridPanel, and getTargetScrollPane
        // returns this pane.
        m_TargetScrollPane = new ScrollPanel(m_TargetTable);
        m_TargetScrollPane.setAlwaysShowScrollBars(true);
        m_TargetScrollPane.setSize(TARGET_TABLE_SCRL_WIDTH, TARGET_TABLE_SCRL_HEIGHT);

        // The buttons are always created and always get click handlers, so onClick can compare
        // against them even in compare mode, where they are never added to the layout.
        m_AddButton = new SANsurferButton("+");
        m_RemoveButton = new SANsurferButton("-");
        
        m_AddButton.setSize("30px", "30px");
        m_RemoveButton.setSize("30px", "30px");

        if (m_CompareDialog==false)
        {
	        vButtonPanel.add(m_AddButton);
	        vButtonPanel.add(m_RemoveButton);
	        vButtonPanel.setSpacing(3);
	        vButtonPanel.setHeight(SECRETS_PANEL_HEIGHT);
	        vButtonPanel.setVerticalAlignment(HasAlignment.ALIGN_MIDDLE);
	        vButtonPanel.setHorizontalAlignment(HasAlignment.ALIGN_CENTER);
	        vButtonPanel.setCellVerticalAlignment(m_AddButton, HasAlignment.ALIGN_MIDDLE);
	        vButtonPanel.setCellVerticalAlignment(m_RemoveButton, HasAlignment.ALIGN_MIDDLE);
        }

        SANsurferStaticLabel label = new SANsurferStaticLabel(TARGET_TABLE_TITLE);

        VerticalPanel vpanel2 = new VerticalPanel();
        vpanel2.add(label);
        vpanel2.add(m_TargetScrollPane);
        
        tablePanel.add(vpanel2);
        tablePanel.add(vButtonPanel);
        tablePanel.setSpacing(3);
        
        tablePanel.setCellVerticalAlignment(vpanel2, HasAlignment.ALIGN_TOP);
        tablePanel.setCellVerticalAlignment(vButtonPanel, HasAlignment.ALIGN_MIDDLE);
        
        m_AddButton.addClickHandler(this);
        m_RemoveButton.addClickHandler(this);

        // The target table is set enabled in every mode; compare mode only hides the buttons.
        m_TargetModel.setTableEnabled(true);

        tablePanel.setSize(TARGET_CHAP_PANEL_WIDTH, TARGET_CHAP_PANEL_HEIGHT);

        tablePanel.setStyleName("sansurfer-HorizontialSplitPanel");

        return tablePanel;
    }


      /**
       * Builds the device-database grid on the left and the initiator CHAP grid with its add and
       * remove buttons on the right. This is also where the device-database model is created and
       * linked to the initiator model.
       */
      private HorizontalPanel createCustomPanel()
    {
        HorizontalPanel panel = new HorizontalPanel();

        HorizontalPanel chapPanel = new HorizontalPanel();
        VerticalPanel ddbPanel = new VerticalPanel();
        VerticalPanel vButtonPanel = new VerticalPanel();
        
        SANsurferStaticLabel chapLabel = new SANsurferStaticLabel(CHAP_ENTRY_TABLE_TITLE);
        SANsurferStaticLabel ddbLabel = new SANsurferStaticLabel(TARGET_ENTRY_TABLE_TITLE);

            // Two-way link: the device-database model holds the initiator model, the initiator
            // model is given the device-database model back, and it starts with the current CHAP
            // list. The initiator model also reports its events to onModelEvent.
            m_DDBChapModel = new iDDBChapModel(m_ChapModel, m_CompareDialog);
            m_ChapModel.setiDDBChapModel(m_DDBChapModel);
            m_DDBChapModel.setChapListArray(m_ChapModel.getCHAPList());
            m_ChapModel.addListener(this);

            m_ChapTable = m_ChapTableEGPanel.createEditableGrid(iChapTableConfigModel.COLUMN_NAMES, 
            		iChapTableConfigModel.COLUMN_CLASSES, m_ChapModel, true);
            
            m_ChapTable.setModel(m_ChapModel);
            m_ChapTable.addEditCellListener(this);
            m_ChapTableEGPanel.setArrowsVisible(false);
            m_ChapTableEGPanel.setBottomPagerVisible(false);
            m_ChapTableEGPanel.setBottomToolbarVisible(false);
            m_ChapTableEGPanel.setTopPagerVisible(false);
            m_ChapTableEGPanel.setTopToolbarVisible(false);
            m_ChapTableEGPanel.setBorderWidth(3);
            m_ChapTableEGPanel.setPageNumberBoxDisplayed(false);
            
            m_ChapTableEGPanel.setSize(CHAP_ENTRY_TABLE_WIDTH, CHAP_ENTRY_TABLE_HEIGHT);
            m_ChapTable.setBorderWidth(1);
            // Column 0 of the initiator grid is set read-only.
            m_ChapTable.setReadOnly(0, true);
            m_ChapTable.setSize(CHAP_ENTRY_TABLE_WIDTH, CHAP_ENTRY_TABLE_HEIGHT);
            m_ChapTableEGPanel.setMultiRowModeEnabled(false);
            
            for (int mm=0; mm < iChapTableConfigModel.COLUMN_NAMES.length; mm++)
                m_ChapTableEGPanel.setSortableColumn(mm, false);
            
            m_ChapTableEGPanel.setVisible(true);
            m_ChapTable.setVisible(true);
            m_ChapTableEGPanel.display();

            // Built the same way as the initiator grid, but bound to m_DDBChapModel; its edits are
            // written back in onFinishEdit for columns 1 and 2.
            m_DDBTable = m_DDBTableEGPanel.createEditableGrid(iDDBChapModel.COLUMN_NAMES, 
            		iDDBChapModel.COLUMN_CLASSES, m_DDBChapModel, true);
            
            m_DDBTable.addEditCellListener(this);
            m_DDBTableEGPanel.setArrowsVisible(false);
            m_DDBTableEGPanel.setBottomPagerVisible(false);
            m_DDBTableEGPanel.setBottomToolbarVisible(false);
            m_DDBTableEGPanel.setTopPagerVisible(false);
            m_DDBTableEGPanel.setTopToolbarVisible(false);
            m_DDBTableEGPanel.setBorderWidth(3);
            m_DDBTableEGPanel.setPageNumberBoxDisplayed(false);
            m_DDBTableEGPanel.setReadonlyColumn(ENABLE_ON_TARGET_COLUMN_WIDTH, true);
            m_DDBTableEGPanel.setSize(DDB_CHAP_TABLE_WIDTH, DDB_CHAP_TABLE_HEIGHT);
            m_DDBTable.setBorderWidth(1);
            m_DDBTable.setReadOnly(ENABLE_ON_TARGET_COLUMN_WIDTH, true);
            m_DDBTable.setSize(DDB_CHAP_TABLE_WIDTH, DDB_CHAP_TABLE_HEIGHT);
            m_DDBTableEGPanel.setMultiRowModeEnabled(false);

            for (int mm=0; mm < iDDBChapModel.COLUMN_NAMES.length; mm++)
                m_DDBTableEGPanel.setSortableColumn(mm, false);

            m_DDBTableEGPanel.setVisible(true);
            m_DDBTable.setVisible(true);
            m_DDBTableEGPanel.display();

            // The initiator pane always shows scroll bars, while the device-database pane below
            // shows them only when needed.
            m_ChapScrollPane = new ScrollPanel(m_ChapTable);
            m_ChapScrollPane.setAlwaysShowScrollBars(true);
            m_ChapScrollPane.setSize(CHAP_ENTRY_TABLE_SCRL_WIDTH, CHAP_ENTRY_TABLE_SCRL_HEIGHT);
            
            m_DDBScrollPane = new ScrollPanel(m_DDBTable);
            m_DDBScrollPane.setAlwaysShowScrollBars(false);
            m_DDBScrollPane.setSize(DDB_CHAP_TABLE_SCRL_WIDTH, DDB_CHAP_TABLE_SCRL_HEIGHT);
         
        m_AddChapButton = new SANsurferButton("+");
        m_RemoveChapButton = new SANsurferButton("-");
        
        m_AddChapButton.setSize("30px", "30px");
        m_RemoveChapButton.setSize("30px", "30px");
        
        m_AddChapButton.addClickHandler(this);
        m_RemoveChapButton.addClickHandler(this);
        
        // As in createTargetPanel, the buttons are placed only outside compare mode, but their
        // click handlers were added above in every mode.
        if (m_CompareDialog==false)
        {
	        vButtonPanel.add(m_AddChapButton);
	        vButtonPanel.add(m_RemoveChapButton);
	        vButtonPanel.setSpacing(3);
	        vButtonPanel.setHeight(SECRETS_PANEL_HEIGHT);
	        vButtonPanel.setVerticalAlignment(HasAlignment.ALIGN_MIDDLE);
	        vButtonPanel.setHorizontalAlignment(HasAlignment.ALIGN_CENTER);
	        vButtonPanel.setCellVerticalAlignment(m_AddChapButton, HasAlignment.ALIGN_MIDDLE);
	        vButtonPanel.setCellVerticalAlignment(m_RemoveChapButton, HasAlignment.ALIGN_MIDDLE);
        }
         
        VerticalPanel vpanel = new VerticalPanel();
        vpanel.add(chapLabel);
        vpanel.add(m_ChapScrollPane);
        vpanel.setVerticalAlignment(HasAlignment.ALIGN_TOP);
        vpanel.setHorizontalAlignment(HasAlignment.ALIGN_LEFT);
        vpanel.setSpacing(3);
        
        chapPanel.add(vpanel);
        chapPanel.add(vButtonPanel);
        chapPanel.setSpacing(3);
        
        chapPanel.setCellVerticalAlignment(vpanel, HasAlignment.ALIGN_TOP);
        chapPanel.setCellVerticalAlignment(vButtonPanel, HasAlignment.ALIGN_MIDDLE);
        
        ddbPanel.add(ddbLabel);
        ddbPanel.add(m_DDBScrollPane);
        ddbPanel.setVerticalAlignment(HasAlignment.ALIGN_TOP);
        ddbPanel.setHorizontalAlignment(HasAlignment.ALIGN_LEFT);
        ddbPanel.setSpacing(3);
        
        // The device-database column is added first, so it sits to the left of the initiator CHAP
        // column.
        panel.add(ddbPanel);
        panel.add(chapPanel);
        panel.setVerticalAlignment(HasAlignment.ALIGN_TOP);
        panel.setHorizontalAlignment(HasAlignment.ALIGN_CENTER);
        panel.setSpacing(3);
        panel.setSize(SECRETS_PANEL_WIDTH, SECRETS_PANEL_HEIGHT);

        chapPanel.setStyleName("sansurfer-HorizontialSplitPanel");
        ddbPanel.setStyleName("sansurfer-HorizontialSplitPanel");

        return panel;
      }

      /**
       * Sets fixed widths on the three grids and their columns. It is called after each model
       * refresh (updateModel) in this class, and after setData, so that the widths are applied
       * again each time.
       */
      public void setColumnSizes()
      {
          // DDB Table
          m_DDBTableEGPanel.setWidth(DDB_CHAP_TABLE_WIDTH);
          m_DDBTable.setColumnWidth(0, ENABLE_ON_TARGET_COLUMN_WIDTH);
          m_DDBTable.setColumnWidth(1, CHAP_INDEX_COLUMN_WIDTH);
          m_DDBTable.setColumnWidth(2, BIDI_COLUMN_WIDTH);
          m_DDBTable.setWidth(DDB_CHAP_TABLE_WIDTH);

          // Chap Table
          m_ChapTableEGPanel.setWidth(CHAP_ENTRY_TABLE_WIDTH);
          m_ChapTable.setColumnWidth(0, CHAP_NUMBER_COLUMN_WIDTH);
          m_ChapTable.setColumnWidth(1, INITIATOR_NAME_COLUMN_WIDTH);
          m_ChapTable.setColumnWidth(2, INITIATOR_SECRET_COLUMN_WIDTH);
          m_ChapTable.setWidth(CHAP_ENTRY_TABLE_WIDTH);

          // Target Table
          m_TargetTable.setColumnWidth(0, TARGET_NAME_COLUMN_WIDTH);
          m_TargetTable.setColumnWidth(1, TARGET_SECRET_COLUMN_WIDTH);
          m_TargetTable.setColumnWidth(2, TARGET_DEFAULT_COLUMN_WIDTH);
          m_TargetTable.setWidth(TARGET_TABLE_WIDTH);
      }

    /**
     * Implements every MouseListener callback with an empty body, so any event it receives is
     * ignored.
     */
    private class ChapListListener implements MouseListener
    {
        public void onMouseDown(Widget sender, int x, int y)
        {
        }


        public void onMouseEnter(Widget sender)
        {
        }


        public void onMouseLeave(Widget sender)
        {
        }


        public void onMouseMove(Widget sender, int x, int y)
        {
        }


        public void onMouseUp(Widget sender, int x, int y)
        {
        }

        public void mouseEntered(MouseEvent event)
        {
        }

        public void mouseExited(MouseEvent event)
        {
        }

        public void mousePressed(MouseEvent event)
        {
        }
    }


    /**
     * Runs stopEditing first, then sends the click on by comparing the source with each button.
     * The remove buttons pass null, which means the rows currently selected in the grid are
     * removed.
     */
    public void onClick(ClickEvent e)
    {
        Object src = e.getSource();
        stopEditing();

        if (src.equals(m_AddButton))
            addEntry();
        else if (src.equals(m_RemoveButton))
            removeEntry(null);
        else if (src.equals(m_AddChapButton))
            addChapEntry();
        else if (src.equals(m_RemoveChapButton))
            removeChapEntry(null,true);
        else if (src.equals(m_HexSecretsRadioButton))
            setSecretsFormat(HEX_FORMAT_CHAP);
        else if (src.equals(m_ASCIISecretsRadioButton))
            setSecretsFormat(ASCII_FORMAT_CHAP);
    
    }

    /**
     * Only a real change of format flips m_SecretsFormatIsASCII, the display mode of both models
     * and the stored preference. Both grids are refreshed and resized in every case, even when the
     * format clicked is already active. For example, clicking Hex while hex is shown changes
     * nothing but still redraws.
     */
    private void setSecretsFormat(String newSecretFormat)
    {
        if (newSecretFormat.equalsIgnoreCase(HEX_FORMAT_CHAP) && m_SecretsFormatIsASCII)
        {
            m_SecretsFormatIsASCII = false;
            m_ChapModel.setHexFormatSecretDisplay(true);
            m_TargetModel.setHexFormatSecretDisplay(true);
            iSCSISupportFunctions.instance().getPreferences().setCHAPSecretFormatIsAscii(false);
        }
        else if (newSecretFormat.equalsIgnoreCase(ASCII_FORMAT_CHAP) && !m_SecretsFormatIsASCII)
        {
            m_SecretsFormatIsASCII = true;
            m_ChapModel.setHexFormatSecretDisplay(false);
            m_TargetModel.setHexFormatSecretDisplay(false);
            iSCSISupportFunctions.instance().getPreferences().setCHAPSecretFormatIsAscii(true);
        }
        m_ChapModel.updateModel();
        m_DDBChapModel.updateModel();
        setColumnSizes();                   
    }
    
     /**
      * Merges every model into the caller's lists: initiator entries first, then target entries,
      * then the first and second bootable entries from the device-database model, then the default
      * entry. chapEntries and removedChaps are outputs, and both are cleared before they are
      * filled.
      */
     public void getData(DevDBEntry[] entries, Vector<CHAPTableEntry> chapEntries, ArrayList<CHAPTableEntry> removedChaps)
    {
        
        // Two slots that m_DDBChapModel.getData fills; a slot left null adds nothing to the list.
        CHAPTableEntry[] bootableChaps = new CHAPTableEntry[2];
        // Filled by m_TargetModel.getData as an output argument. It is appended only if its secret
        // ends up non-empty.
        CHAPTableEntry defaultChap = new CHAPTableEntry();
        CHAPTableEntry[] targetChapEntries = m_TargetModel.getData(defaultChap);
        Vector<CHAPTableEntry> chapList = m_ChapModel.getDataChapEntries();

        removedChaps.clear();
        removedChaps.addAll(m_ChapModel.getRemovedList());
        removedChaps.addAll(m_TargetModel.getRemovedList());
        
        for (int i = 0; i < targetChapEntries.length; i++)
        {
            // A target entry with flash index -1 that differs from both BIDI marker constants gets
            // an index from setFlashIndexNext, which is given the list built so far. It is then
            // appended.
            if ((targetChapEntries[i].getFlashIndex() == -1) &&
                (targetChapEntries[i].getFlashIndex() != DevDBEntry.BIDI_PRIMARY) &&
                (targetChapEntries[i].getFlashIndex() != DevDBEntry.BIDI_SECONDARY))
            {
                targetChapEntries[i].setFlashIndexNext(chapList, null);
            }
            chapList.add(targetChapEntries[i]);
        }
        
        m_DDBChapModel.getData(entries, bootableChaps);
        
        if (bootableChaps[0] != null)
        {
            chapList.add(bootableChaps[0]);
        }
        if (bootableChaps[1] != null)
        {
            chapList.add(bootableChaps[1]);
        }
        
        if (defaultChap.getChapSecretStr().length() != 0)
        {
            chapList.add(defaultChap);
        }
        
        // The caller's vector is replaced only at the end, so the caller's list is not read by the
        // steps above.
        chapEntries.clear();
        chapEntries.addAll(chapList);
    }

    /**
     * Clears all three models, then loads the initiator model, the target model and the
     * device-database model in that order. The device-database model is given the same chapEntries
     * and then rebuilds its CHAP list. The change flags of the initiator and device-database
     * models are reset after loading.
     */
    public void setData(DevDBEntry[] entries, Vector<CHAPTableEntry> chapEntries, ArrayList<CHAPTableEntry> removedChaps)
    {
        m_ChapModel.clear();
        m_DDBChapModel.clear();
        m_TargetModel.clear();
        
        m_ChapModel.setData(chapEntries, removedChaps, false);
        m_ChapModel.updateModel();
        
        m_TargetModel.setData(m_HBA, chapEntries);
        m_TargetModel.updateModel();
        
        m_DDBChapModel.setData(entries, chapEntries);
        m_DDBChapModel.updateModel();
        m_DDBChapModel.setChapList();
        
        m_ChapModel.clearHasChanged();
        m_DDBChapModel.clearHasChanged();
        
        // The buttons and radio buttons are all enabled when the HBA's host has a non-null full
        // host. When it is null, they keep whatever state they had before.
        FullHost fhost = m_HBA.getHost().getFullHost();
        if (fhost != null)
        {
            boolean liveHost = true;
            m_AddButton.setEnabled(liveHost);
            m_AddChapButton.setEnabled(liveHost);
            m_RemoveButton.setEnabled(liveHost);
            m_RemoveChapButton.setEnabled(liveHost);
            
            // Always enabled
            m_ASCIISecretsRadioButton.setEnabled(liveHost);
            m_HexSecretsRadioButton.setEnabled(liveHost);
        }
        
        setColumnSizes();
    }


   /**
    * Adds an empty target row while the target and initiator tables together hold fewer than 123
    * rows. For example, 100 target rows plus 22 initiator rows is 122, so a row is added, and the
    * next try is refused with an alert. It then opens a modal dialog to fill in the row.
    */
   private void addEntry()
   {
       int addedBiDiRow = m_TargetModel.getRowCount();
       int addedPrimaryRow = m_ChapModel.getRowCount();
       
       if ((addedBiDiRow + addedPrimaryRow) < 123)
       {
           CHAPTableEntry entry = new CHAPTableEntry();
           entry.setChapName("");
           entry.setChapSecretStr("");
           
           // addEntry returns the new row index, which is passed to the dialog. ChapInputPressedOk
           // uses that index to fill in or remove the row.
           int newRow = m_TargetModel.addEntry(entry);
           m_TargetModel.updateModel();
           setColumnSizes();
           m_TargetTableEGPanel.setGridFocus(true);
           m_TargetTableEGPanel.unlock();
           m_TargetTable.setVisible(true);
           m_TargetTableEGPanel.setVisible(true);
           // Column 1 is passed to the dialog and handed back. For the target table,
           // ChapInputPressedOk writes the name to column 0 and the secret to column 3, whatever
           // column it receives.
           int col = 1;
           m_TargetTable.setCurrentCell(newRow, col);
           boolean modal = true;
           // The dialog opens in the format currently selected by the radio buttons.
           boolean hexMode = m_HexSecretsRadioButton.getValue();
           m_ChapInputPopUp = new iChapInputDialog(this, newRow, col, modal, hexMode, TARGET_CHAP_TABLE_ID);
           m_ChapInputPopUp.setGlassEnabled(true);
           m_ChapInputPopUp.center();
       }
       else
       {
           Window.alert(iSCSIConstants.getMsgString("iscsi.hba.chap.maxchaps")+123 +
                   iSCSIConstants.getMsgString("iscsi.hba.chap.maxchaps1"));
       }
   }


   /**
    * Removes target rows: the rows selected in the grid when pinrows is null, otherwise the given
    * indexes. Rows are sorted and removed from the highest index down, so each removal leaves the
    * indexes still to remove unchanged. For example, {5, 2} becomes {2, 5}, and 5 is removed
    * before 2.
    */
   private void removeEntry(int[] pinrows)
   {
       int[] rows;
       GridRow[] grows = m_TargetTable.getCurrentGridRows();

       if (pinrows == null)
       {
           rows = new int[grows.length];
            
           for (int jj = 0; jj < grows.length; jj++)
               rows[jj] = grows[jj].getIndex();
       }
       else
           rows = pinrows;

       // Arrays.sort sorts the array in place, so a pinrows array passed by the caller comes back
       // sorted.
       Arrays.sort(rows);
       for (int i = (rows.length-1); i >= 0 ; i--)
       {
           m_TargetModel.removeEntry(rows[i]);
       }
       
       m_TargetModel.updateModel();
   }


   /**
    * Same 123-row combined limit and dialog flow as addEntry, but for the initiator table, with
    * INITIATOR_CHAP_TABLE_ID so the result goes back to m_ChapModel. Any exception is printed and
    * not rethrown.
    */
   private void addChapEntry()
   {
       try
       {
           int addedBiDiRow = m_TargetModel.getRowCount();
           int addedPrimaryRow = m_ChapModel.getRowCount();
           
           if ((addedBiDiRow + addedPrimaryRow) < 123)
           {
               CHAPTableEntry entry = new CHAPTableEntry();
               entry.setChapName("");
               entry.setChapSecretStr("");
    
               int newRow = m_ChapModel.addEntry(entry);
               m_ChapModel.updateModel();
               setColumnSizes();
               
    
               m_ChapTableEGPanel.setGridFocus(true);
               m_ChapTableEGPanel.unlock();
               m_ChapTable.setVisible(true);
               m_ChapTableEGPanel.setVisible(true);
               int col = 1;
               m_ChapTable.setCurrentCell(newRow, col);
               boolean modal = true;
               boolean hexMode = m_HexSecretsRadioButton.getValue();
               m_ChapInputPopUp = new iChapInputDialog(this, newRow, col, modal, hexMode, INITIATOR_CHAP_TABLE_ID);
               m_ChapInputPopUp.setGlassEnabled(true);
               m_ChapInputPopUp.center();
           }
           else
           {
               Window.alert(iSCSIConstants.getMsgString("iscsi.hba.chap.maxchaps")+
                       123 +
                       iSCSIConstants.getMsgString("iscsi.hba.chap.maxchaps1"));
           }
       }
       catch (Exception e1)
       {
           e1.printStackTrace();
       }
   }



   /**
    * Removes initiator rows from the highest index down, as removeEntry does. A row is skipped if
    * a boot-enabled device-database entry points to that CHAP index. Otherwise its references are
    * first removed from the device-database model, then the row is removed from the initiator
    * model along with the primary and secondary CHAP.
    */
   private void removeChapEntry(int[] pinrows, boolean removeFromMultiTarget)
   {
       int[] rows;
       GridRow[] grows = m_ChapTable.getCurrentGridRows();

       if (pinrows == null)
       {
           rows = new int[grows.length];
           for (int jj = 0; jj < grows.length; jj++)
           {
               rows[jj] = grows[jj].getIndex();
           }
       }
       else
       {
           rows = pinrows;
       }

       Arrays.sort(rows);

       for (int i = (rows.length-1); i >= 0 ; i--)
       {
           boolean bootableChapEntry = false;
           
           // The entry list is fetched again for each row, so it reflects the device-database
           // removals made for higher rows earlier in this loop.
           Vector<DevDBEntry> ddbList = m_DDBChapModel.getDDBEntries();
           for (int j = 0; j < ddbList.size(); j++)
           {
               DevDBEntry thisEntry = ddbList.elementAt(j);
               // An entry counts as bootable when getEditable(NOT_EDITABLE_BOOT_ENABLED) is true
               // and its CHAP table index equals the row being removed. One match is enough to
               // keep the row.
               if ((thisEntry.getEditable(DevDBEntry.NOT_EDITABLE_BOOT_ENABLED)) &&
                   (thisEntry.getChapTableIndex() == rows[i]))
               {
                   bootableChapEntry = true;
                   break;
               }
           }
           if (bootableChapEntry == false)
           {
               m_DDBChapModel.removeChapTableIndexWithIndex(rows[i]);
               m_ChapModel.removeEntry(rows[i],m_DDBChapModel.getPrimaryChap(), m_DDBChapModel.getSecondaryChap());
           }
      }
       
       m_ChapModel.updateModel();
       m_DDBChapModel.updateModel();
       setColumnSizes();
       // Nothing is refreshed when no rows were selected. Otherwise it refreshes the device
       // database names starting from the lowest removed row.
       if (rows.length > 0)
           tableChanged(rows[0],1);
   }

   public void stopEditing()
   {
   }


   public void onChange(ChangeEvent event)
   {
   }
   
   /**
    * Removes rows whose names are empty. Rows are walked from the highest index down, so each
    * removal leaves the lower rows still to be checked at their original indexes.
    */
   public void disableEmptyChapNames()
   {
       // Both arrays are read once before the loops. Walking down from the last row keeps the
       // lower indexes in these arrays in line with the model as rows are removed.
       CHAPTableEntry[] chapEntries = m_ChapModel.getCHAPEntries();
       CHAPTableEntry[] targetChapEntries = m_TargetModel.getCHAPEntries();
       
       for (int i = m_ChapModel.getRowCount() - 1; i >= 0; i--)
       {
           if(chapEntries[i].getChapName().length() == 0)
           {
               // Initiator rows are removed with no primary or secondary CHAP, unlike
               // removeChapEntry, which passes them from the device-database model.
               m_ChapModel.removeEntry(i, null, null);
           }
       }
       
       for (int i = m_TargetModel.getRowCount() - 1; i >= 0; i--)
       {
           if(targetChapEntries[i].getChapName().length() == 0)
           {
               m_TargetModel.removeEntry(i);
           }
       }       
   }
   
   /**
    * Returns false at the first initiator or target entry with an empty name, and true otherwise,
    * including when both tables are empty. The initiator loop is bounded by the model's row count,
    * the target loop by the array length.
    */
   public boolean checkChapNames()
   {
       CHAPTableEntry[] chapEntries = m_ChapModel.getCHAPEntries();
       CHAPTableEntry[] targetChapEntries = m_TargetModel.getCHAPEntries();
       
       for (int i=0; i < m_ChapModel.getRowCount(); i++)
       {
           if(chapEntries[i].getChapName().length() == 0)
           {
               return false;
           }
       }
       
       for (int i=0; i < targetChapEntries.length; i++)
       {
           if(targetChapEntries[i].getChapName().length() == 0)
           {
               return false;
           }
       }   
       
       return true;
   }

    public ScrollPanel getChapScrollPane()
    {
        return m_ChapScrollPane;
    }


    public ScrollPanel getDDBScrollPane()
    {
        return m_DDBScrollPane;
    }
    
    public ScrollPanel getTargetScrollPane()
    {
        return m_TargetScrollPane;
    }


    /**
     * First rebuilds the device-database model's CHAP list. Then, when the initiator cell at row
     * and column is non-null and both indexes are non-negative, it writes that entry's
     * getNameSecret(row) into column 1 of each device-database entry whose CHAP table index equals
     * row. For example, renaming initiator row 3 updates column 1 of every device-database entry
     * with index 3.
     */
    public void tableChanged(int row, int column)
    {
        if (m_DDBChapModel != null)
            m_DDBChapModel.setChapList();
        
        // change name in dev db
         {
             Object chapValue = m_ChapModel.getValueAt(row, column);
             if (chapValue != null)
             {
                 if ((row >= 0) && (column >= 0))
                 {
                     CHAPTableEntry[] currentChapEntries = m_ChapModel.getCHAPEntries();
                     Object newValue = currentChapEntries[row].getNameSecret(row);
                     if (m_DDBChapModel != null)
                     {
                         Vector ddbEntries = m_DDBChapModel.getDDBEntries();
                         for (int index = 0; index < ddbEntries.size(); index++)
                         {
                             DevDBEntry thisEntry = (DevDBEntry) ddbEntries.get(index);
                             if (row == thisEntry.getChapTableIndex())
                                 m_DDBChapModel.setValueAt(newValue,index,1);
                         }
                     }
                 }
             }
         }
    }

    /**
     * Pressing and releasing both go to checkForTriggerEvent, whose body is empty, so neither
     * event has any effect.
     */
    private class ChapSetDefaultListener extends MouseListenerAdapter
    {
        public void mousePressed(MouseEvent event)
        {
            checkForTriggerEvent(event);
        }
    
    
        public void mouseReleased(MouseEvent event)
        {
            checkForTriggerEvent(event);
        }
    
    
        private void checkForTriggerEvent(MouseEvent event)
        {
        }
    }


    /**
     * Writes a finished edit back to the model behind the grid. Initiator edits also go through
     * tableChanged so device-database names follow. Device-database edits are handled only for
     * columns 1 and 2, and target grid edits are not written here. It always returns true, and
     * exceptions are logged as warnings.
     */
    public boolean onFinishEdit(GridCell cell, Object newValue)
    {
        try
        {
            int col = cell.getColumn();
            int row = cell.getRow();
            // The initiator grid's current cell is moved to column 2 of the edited row, whichever
            // grid the edit came from.
            m_ChapTable.setCurrentCell(row,2);
    
            if(cell.getGrid().equals(m_ChapTable))
            {
                m_ChapModel.setValueAt(newValue, row, col);
                tableChanged(row, col);
            }
            else if(cell.getGrid().equals(m_DDBTable))
            {
                if (col == 1)
                {
                    Object newObj = cell.getNewValue();
                    // The column 1 value is cast to ListBox before it is stored.
                    m_DDBChapModel.setValueAt((ListBox)newObj, row, col);
                }
                else if (col == 2)
                {
                    Object newObj = cell.getNewValue();
                    m_DDBChapModel.setValueAt(newObj, row, col);
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            TraceClient.warn("Error In iCHAPInformationPanel: " + ex.getMessage());
        }
        return true;
    }


    /**
     * Returns whether the cell may be edited by asking the model behind its grid. A cell from any
     * other grid counts as editable, a null cell does not, and any exception makes the cell
     * editable.
     */
    public boolean onStartEdit(GridCell cell)
    {
        boolean editable;
        try
        {
            if(cell != null)
            {
                int col = cell.getColumn();
                int row = cell.getRow();
                Object obj = cell.getClass();
                String objstr = obj.toString();
    
                if(cell.getGrid().equals(m_ChapTable))
                {
                    TraceClient.warn("Editing Chap table cell");
                    // Editing the initiator grid first scrolls its pane to the bottom.
                    m_ChapScrollPane.scrollToBottom();
                    editable = m_ChapModel.isCellEditable(row, col);
                }
                else if(cell.getGrid().equals(m_DDBTable))
                {
                    editable = m_DDBChapModel.isCellEditable(row, col);
                }
                else if(cell.getGrid().equals(m_TargetTable))
                {
                    editable = m_TargetModel.isCellEditable(row, col);
                }
                else
                {
                    editable = true;
                }
                
               // A non-editable checkbox cell in the device-database or target grid has its
               // current value written back to its model, and the grid is refreshed from the model
               // and resized.
               if (!editable && cell.getClass() == BooleanCell.class)
               {
                  Object oldobj = cell.getValue();
                  
                  if(cell.getGrid().equals(m_DDBTable))
                  {
                      m_DDBChapModel.setValueAt(oldobj,row,col);
                      m_DDBChapModel.updateModel();
                      setColumnSizes();                   
                  }
                  else if(cell.getGrid().equals(m_TargetTable))
                  {
                      m_TargetModel.setValueAt(oldobj,row,col);
                      m_TargetModel.updateModel();
                      setColumnSizes();
                  }
              }
            }
            else
            {
                editable = false;
            }
        }
        catch (Exception ex)
        {
            editable = true;
            ex.printStackTrace();
            TraceClient.warn("Error In iCHAPInformationPanel: " + ex.getMessage());
        }
        return editable;
    }

    /**
     * Only writes a trace message naming the model, row and column. In this class, only the
     * initiator model registers this listener.
     */
    public void onModelEvent(EditableModelEvent event)
    {
         Editable src = event.getSource();
         int row = event.getRow();
         int col = event.getColumn();
         
         if(src.equals(m_ChapModel))
         {
             TraceClient.traceAt(TraceClient.LEVEL_COM, "ChapModel Event" + row + "  " + col);
         }
         else if(src.equals(m_DDBChapModel))
         {
             TraceClient.traceAt(TraceClient.LEVEL_COM, "DDBChapModel Event" + row + "  " + col);
         }
         else if(src.equals(m_TargetModel))
         {
             TraceClient.traceAt(TraceClient.LEVEL_COM, "TargetModel Event" + row + "  " + col);
         }
     }

    /**
     * Callback from iChapInputDialog. chapTableID selects the initiator or target model, and a
     * negative row is ignored. If the name or secret is empty after trimming, the row is removed:
     * for example, a secret of only spaces removes the row just added. Otherwise the name and the
     * secret are stored, with the secret always in column 3. Any exception is logged, and the
     * grids are resized at the end when no exception occurs.
     */
    @Override
    public void ChapInputPressedOk(int row, int col, String chapName, String chapSecret, boolean hexMode, int chapTableID)
    {
        try
        {
            if(chapTableID == INITIATOR_CHAP_TABLE_ID && row >= 0)
            {
                if ((chapName.trim().length() == 0) ||
                    (chapSecret.trim().length() == 0))
                {
                    int[] removedRows = new int[1];
                    removedRows[0] = row;
                    // removeChapEntry refreshes both models and runs tableChanged itself; it does
                    // not remove a row that a boot-enabled device-database entry points to.
                    removeChapEntry(removedRows, true);
                }
                else
                {
                    // The initiator name goes to the column handed back by the dialog, which is 1
                    // for rows added through addChapEntry.
                    m_ChapModel.setValueAt(chapName, row, col);
                    m_ChapModel.setValueAt(chapSecret, row, 3);
                }
                m_ChapModel.updateModel(); 
                // Runs after both the store and the removal paths, so device-database names are
                // brought up to date either way.
                tableChanged(row, col);
            }
            else if(chapTableID == TARGET_CHAP_TABLE_ID && row >= 0)
            {
                if ((chapName.trim().length() == 0) ||
                    (chapSecret.trim().length() == 0))
                {
                    int[] removedRows = new int[1];
                    removedRows[0] = row;
                    removeEntry(removedRows);
                }
                else
                {
                    m_TargetModel.setValueAt(chapName, row, 0);
                    m_TargetModel.setValueAt(chapSecret, row, 3);
                }
                m_TargetModel.updateModel();
           }
            setColumnSizes();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            TraceClient.warn("Error In iCHAPInformationPanel: " + ex.getMessage());
        }
    }

}
