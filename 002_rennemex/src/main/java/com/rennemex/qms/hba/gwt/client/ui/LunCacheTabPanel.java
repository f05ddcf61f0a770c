/*
 * Builds a GWT panel that shows one LUN's cache state and statistics and lets the user enable,
 * change, flush, invalidate or purge its cache, or clear its persistent reservation, through the
 * remote service. Construction scans every host's adapters for LUNs with the same world-wide
 * unique LUN name, collects those adapters in m_adapterList, then lays out widgets and fills them
 * through updateInformation. Action handlers look up the adapter id, device instance and path name
 * from m_adapterList and m_lp, disable the action buttons and call the service. The matching
 * AsyncCallback then updates the display and re-enables buttons. cacheLun and purgeLun store
 * cacheTypeVal and maxCacheVal (cacheLun also defaultsReset), which callbackCacheLun and the
 * set*Cache methods read later.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.ChangeListener;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.google.gwt.widgetideas.client.SliderBar;
import com.rennemex.qms.hba.gwt.client.Adapter;
import com.rennemex.qms.hba.gwt.client.ConnectionManager;
import com.rennemex.qms.hba.gwt.client.Device;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.Host;
import com.rennemex.qms.hba.gwt.client.LUN;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.fca.FcaReturnStatusToText;
import com.rennemex.qms.hba.gwt.client.rpc.fca.LunEntry;
import com.rennemex.qms.hba.gwt.client.rpc.fca.LunPath;
import com.rennemex.qms.hba.gwt.client.rpc.fca.Status;
import com.rennemex.qms.hba.gwt.client.ui.wizard.GuiUtils;
import com.rennemex.qms.hba.gwt.client.util.CallBackUtil;

import java.math.BigInteger;
import com.google.gwt.i18n.client.NumberFormat;
import java.util.Vector;

/**
 * LunCacheTabPanel is the GUI part of the LUN cache dialog box.
 */
public class LunCacheTabPanel extends VerticalPanel {
	/**
	 * Adapters from all hosts that expose a LUN whose world-wide unique LUN name matches this
	 * LUN's. jbInit fills the list once. getCachingAdapterId, getDeviceInstanceForAccess and the
	 * two adapter list boxes search it by FCA id. An adapter is added once for each matching LUN
	 * it holds, so it can appear more than once; the list-box fillers skip repeats.
	 */
	Vector<Adapter> m_adapterList = new Vector<Adapter>();
	/**
	 * FCA id text last read from adapterList. The flush and invalidate handlers, cacheLun,
	 * purgeLun, clearPersistance and the set*Cache methods overwrite it just before they use it
	 * for their lookups.
	 */
	String cachingAdapter = null;

	/**
	 * FCA id picked in mirrorAdapterList. cacheLun sets it only when an index above 0 is selected,
	 * index 0 being "No Mirror". setWriteBackCache always refreshes it from the current selection
	 * and stores it on the LUN.
	 */
	String mirrorAdapter = null;

	/**
	 * LUN the panel reads and writes. jbInit may replace the constructor's LUN with another LUN
	 * object of the same name whose cache state is write-back or write-through, so all later state
	 * changes land on that cached copy.
	 */
	private LUN m_lun = null;

	/**
	 * Head of a singly linked path list (through next) that getCachingLunWwuln walks. It is
	 * assigned only after jbInit returns, so it is first used by the button handlers.
	 */
	private LunPath m_lp = null;

	/**
	 * When true, jbInit and updateInformation disable the controls that change the cache after the
	 * normal state has been applied.
	 */
	private boolean m_readOnly = false;


	/**
	 * Supplies the connection client IP for service calls, and the host name for getLunCacheStats.
	 */
	private Host m_Host = null;
	/**
	 * Adapter whose device instance is passed by the refresh, flush and invalidate calls. Its
	 * write-through and write-back flags decide which cache types setCacheType offers and which
	 * buttons jbInit adds.
	 */
	private Adapter m_Adapter = null;
	private Device m_device = null;

	VerticalPanel infojPanel = new VerticalPanel();

	VerticalPanel cacheInfoPanel = new VerticalPanel();

	SANsurferStaticLabel m_cacheTypeLabel = null;

	SANsurferStaticLabel m_mirrorAdapterLabel = null;

	SANsurferStaticLabel m_maxCacheLabel = null;

	SANsurferStaticLabel m_unlimitedCacheLabel = null;

	SANsurferStaticLabel m_CacheMinReadLabel = null;

	SANsurferStaticLabel m_CacheMaxReadLabel = null;

	SANsurferStaticLabel m_CacheMinWriteLabel = null;

	SANsurferStaticLabel m_CacheMaxWriteLabel = null;

	SANsurferStaticLabel m_CacheMinReadDefaultLabel = null;

	SANsurferStaticLabel m_CacheMaxReadDefaultLabel = null;

	SANsurferStaticLabel m_CacheMinWriteDefaultLabel = null;

	SANsurferStaticLabel m_CacheMaxWriteDefaultLabel = null;

	SANsurferStaticLabel m_cacheLabel = null;

	SANsurferStaticLabel m_cacheSizeLabel = null;

	SANsurferStaticLabel m_cacheAlgorithmLabel = null;

	SANsurferStaticLabel m_cacheTotalHitsLabel = null;

	SANsurferStaticLabel m_cacheHitsFromReadLoadLabel = null;

	SANsurferStaticLabel m_cacheHitsFromWriteLoadLabel = null;

	SANsurferStaticLabel m_readIoLabel = null;

	SANsurferStaticLabel m_popupLockedCacheEntriesLabel = null;

	Label m_cacheTextField = null;

	Label m_cacheSizeTextField = null;

	Label m_cacheAlgorithmTextField = null;

	Label m_totalCacheHitsTextField = null;

	Label m_cacheHitsFromReadLoadTextField = null;

	Label m_cacheHitsFromWriteLoadTextField = null;

	Label m_readIoTextField = null;

	Label m_popupLockedCacheEntriesTextField = null;

	/**
	 * Cache attribute table. Row 0 holds the headers, and column 1 of rows 1 to 3 holds the cache
	 * state, size and profile. setNotCached, setWriteThroughCache, setWriteBackCache and
	 * setPurgeInProgress overwrite those cells with setHTML.
	 */
	sansurferFlexTable rows = null;

	sansurferFlexTable rows2 = null;

	sansurferFlexTable cache = null;

	/**
	 * Statistics table. Column 1 of rows 1 to 4 holds total hits, hits from read load, hits from
	 * write load and read data. The refresh callback rewrites these cells.
	 */
	sansurferFlexTable stats = null;

	ListBox cacheType = null;

	ListBox adapterList = null;

	ListBox mirrorAdapterList = null;

	TextBox maxCacheGB = null;

	SANsurferButton cacheSubmitBtn = new SANsurferButton("Submit");

	SANsurferButton flushCacheBtn = new SANsurferButton("Flush Cache");

	SANsurferButton invalidateCacheBtn = new SANsurferButton("Invalidate Cache");

	SANsurferButton refreshCacheStatsButton = new SANsurferButton("Refresh");

	SANsurferButton resetDefaultIoSize = new SANsurferButton("Reset Defaults");

	SANsurferButton purgeCacheBtn = new SANsurferButton("Purge Cache");

	SANsurferButton clearPersistanceBtn = new SANsurferButton("Clear Persistance");

	SliderBar SB = new SliderBar(0, 100);

	/**
	 * Each of the four IO size boxes gets 12 entries in jbInit: 0, then powers of two from 1 to
	 * 1024 KB. Because the entries are in ascending order, comparing selected indexes compares
	 * sizes, and getBlockSizeFromIndex turns an index back into a size.
	 */
	ListBox m_CacheMinReadListBox = new ListBox();

	ListBox m_CacheMaxReadListBox = new ListBox();

	ListBox m_CacheMinWriteListBox = new ListBox();

	ListBox m_CacheMaxWriteListBox = new ListBox();

	CheckBox unlimitedCacheChkBox = new CheckBox(
			" No Limit Cache");

	/**
	 * Operation code from the last cacheLun or purgeLun: 0 disabled, 1 write-through, 2
	 * write-back, 5 purge. callbackCacheLun switches on it after the server answers. The initial
	 * -1 matches no case.
	 */
	int cacheTypeVal = -1;

	VerticalPanel dataPanel = null;

	SansurferBoxPanel vPanel = null;

	SansurferBoxPanel vPanel2 = null;

	HorizontalPanel btnPanel = null;

	HorizontalPanel hPanel1 = null;

	HorizontalPanel hPanel2 = null;
	
	HorizontalPanel hPanel3 = null;

	SansurferBoxPanel vPanel3 = null;

	VerticalPanel vPanelCacheType = null;

	VerticalPanel vPanelCacheAdapter = null;

	VerticalPanel vPanelMirrorAdapter = null;

	VerticalPanel vPanelMaxCache = null;

	VerticalPanel vPanelMinIOSizes = null;

	VerticalPanel vPanelMaxIOSizes = null;

	Label tLbl = null;

	/**
	 * Cache limit in GB from the last cacheLun, where 0 means no limit. setWriteThroughCache and
	 * setWriteBackCache store it on the LUN multiplied by 1024.
	 */
	int maxCacheVal = -1;

	private ConnectionManager manager = ConnectionManager.instance();

	/**
	 * True when the last cacheLun asked the server for default IO sizes. The set*Cache methods
	 * then fetch the resulting sizes with getLunCacheStats instead of copying the list box
	 * selections into the LUN.
	 */
	boolean defaultsReset = false;

	/**
	 * Constructor
	 * 
	 * @param lun
	 * @param readOnly
	 */
	public LunCacheTabPanel(LUN lun, boolean readOnly) {
		// jbInit reads m_lun and m_Adapter, so both are set before it runs. m_device, m_lp and
		// m_Host are taken from m_lun afterwards, so they come from the cached copy jbInit may
		// have chosen.
		this.m_lun = lun;
		this.m_readOnly = readOnly;
		try {
			m_Adapter = m_lun.getDevice().getAdapter();
			jbInit();
			this.m_device = m_lun.getDevice();
			this.m_lp = m_lun.getM_LunPath();
			m_Host = m_lun.getDevice().getAdapter().getHost();
			// m_Adapter is reset to the adapter of the (possibly replaced) LUN's device,
			// overriding the cluster cache adapter match that jbInit used while building the cache
			// type list and buttons.
			m_Adapter = m_lun.getDevice().getAdapter();
		} catch (Exception e) {
			// Any exception is only printed, so the panel can be left partly built with some
			// fields still null.
			e.printStackTrace();
		}

	}

	/**
	 * finalize
	 */
	protected void finalize() throws Throwable {
		// Nulls the panel, label, text field and cache type, size and adapter list references
		// before super.finalize. The buttons and the four IO size list boxes are not cleared.
		this.infojPanel = null;
		this.cacheInfoPanel = null;
		this.m_cacheTypeLabel = null;
		this.m_mirrorAdapterLabel = null;
		this.m_maxCacheLabel = null;
		this.m_unlimitedCacheLabel = null;
		this.m_CacheMinReadLabel = null;
		this.m_CacheMaxReadLabel = null;
		this.m_CacheMinWriteLabel = null;
		this.m_CacheMaxWriteLabel = null;
		m_CacheMinReadDefaultLabel = null;
		m_CacheMaxReadDefaultLabel = null;
		m_CacheMinWriteDefaultLabel = null;
		m_CacheMaxWriteDefaultLabel = null;
		this.m_cacheLabel = null;
		this.m_cacheSizeLabel = null;
		this.m_cacheAlgorithmLabel = null;
		this.m_cacheHitsFromWriteLoadLabel = null;
		this.m_cacheTotalHitsLabel = null;
		this.m_cacheHitsFromReadLoadLabel = null;
		this.m_readIoLabel = null;
		this.m_popupLockedCacheEntriesLabel = null;
		this.m_cacheTextField = null;
		this.m_cacheSizeTextField = null;
		this.m_cacheAlgorithmTextField = null;
		this.m_cacheHitsFromWriteLoadTextField = null;
		this.m_totalCacheHitsTextField = null;
		this.m_cacheHitsFromReadLoadTextField = null;
		this.m_readIoTextField = null;
		this.m_popupLockedCacheEntriesTextField = null;
		this.cacheType = null;
		this.maxCacheGB = null;
		this.adapterList = null;
		this.mirrorAdapterList = null;
		super.finalize();
	}

	/**
	 * jbInit
	 */
	private void jbInit() {
		// tempL keeps the constructor's LUN, so the cluster cache adapter comparison below keeps
		// using it even after m_lun is replaced inside the loop. wwuln is the name every candidate
		// LUN is matched against.
		LUN tempL = m_lun;
		String wwuln = this.m_lun.getWorldWideUniqueLUNName();
		String wwuln2 = null;
		Host[] hosts = manager.getHostList();
		Host host;
		Adapter[] tempAdapters;
		Adapter adapter;
		Device[] tempDevices;
		Device device;
		LUN[] tempLUNs;
		LUN lun;
		for (int i = 0; i < hosts.length; i++) {
			host = hosts[i];
			tempAdapters = host.getAdapterList();
			for (int j = 0; j < tempAdapters.length; j++) {
				adapter = tempAdapters[j];
				// An adapter whose FCA id equals the LUN's cluster cache adapter becomes
				// m_Adapter, which setCacheType and the button layout read. If several adapters
				// match, the last one scanned wins.
				if (tempL.getM_ClusterCacheAdapter().equalsIgnoreCase(adapter.getFcaId()))
					m_Adapter = adapter;
	
				tempDevices = adapter.getDeviceList();
		
				// Adapters without a device list, and devices without a LUN list, are skipped
				// instead of being iterated.
				if (tempDevices != null) {
				for (int k = 0; k < tempDevices.length; k++) {
	
					device = tempDevices[k];
					tempLUNs = device.getFCALUNList();
					if (tempLUNs != null)
					for (int m = 0; m < tempLUNs.length; m++) {
						lun = tempLUNs[m];
						wwuln2 = lun.getWorldWideUniqueLUNName();
						// Names are compared case-insensitively, and a null on either side never
						// matches. Each hit adds the adapter. A hit whose cache state is
						// write-back or write-through also becomes m_lun, so the last cached copy
						// found is the one the panel edits.
						if ((wwuln2 != null) && (wwuln != null) && wwuln.equalsIgnoreCase(wwuln2)) {
							m_adapterList.add(adapter);
							if (lun.getM_CacheState().equalsIgnoreCase("Write-back cache")
								|| lun.getM_CacheState().equalsIgnoreCase("Write-through cache"))
								m_lun = lun;
	
						}
					}
				}
				}
			}
		}

		// Refresh uses the id of the LUN's cluster cache adapter and the lunPathWwuln of the LUN's
		// own path object, not the adapter selected in the list. It disables all seven action
		// buttons so no other request overlaps, and callbackRefreshCacheStatistics re-enables
		// them.
		refreshCacheStatsButton.addClickListener(new ClickListener() {
			public void onClick(Widget sender) {
					BigInteger isaHbaId = getCachingAdapterId(m_lun.getM_ClusterCacheAdapter());
					char[] wwuln = m_lun.getM_LunPath().lunPathWwuln;
					String clientIP = m_Host.getM_connectionClientIP();

					cacheSubmitBtn.setEnabled(false);
					flushCacheBtn.setEnabled(false);
					invalidateCacheBtn.setEnabled(false);
					refreshCacheStatsButton.setEnabled(false);
					resetDefaultIoSize.setEnabled(false);
					purgeCacheBtn.setEnabled(false);
					clearPersistanceBtn.setEnabled(false);

					MainEntryPoint.getService().refreshCacheStatistics(clientIP,
							m_Adapter.getM_ideviceInstanceForAccess(), isaHbaId, wwuln,
							callbackRefreshCacheStatistics);
			}
		});

		purgeCacheBtn.addClickListener(new ClickListener() {
			public void onClick(Widget sender) {
				boolean commit = Window
						.confirm("This is intended for use in clearing cache for LUNs that are gone forever."
								+ "  Cached write data for this LUN will be purged from the cache, which means that "
								+ "if the LUN comes back the cached data will be lost and the volume may be corrupted."
									+ "  Are you sure you want to purge cached write data for this LUN");
				// purgeLun runs only after the user confirms the warning. Cancelling does nothing.
				if (commit) {
					purgeLun();
				}
			}
		});

		clearPersistanceBtn.addClickListener(new ClickListener() {
			public void onClick(Widget sender) {
				boolean commit = Window
						.confirm("Clearing reservation persistance can cause possible data corruption."
								+ "  Are you sure you want to clear persistance for this LUN");
				// Clearing the reservation runs only after confirmation. It goes through
				// clearPersistance, which does its own adapter and path lookups.
				if (commit) {
					clearPersistance();
				}
			}
		});
	
		ScrollPanel sp = new ScrollPanel();
		sp.setSize("100%", "100%");
		
		SB.setCurrentValue(1);
		SB.setNumLabels(20);
		SB.setStepSize(1);
		SB.setWidth("100%");

		m_cacheTypeLabel = new SANsurferStaticLabel();
		m_mirrorAdapterLabel = new SANsurferStaticLabel();
		m_maxCacheLabel = new SANsurferStaticLabel();
		m_unlimitedCacheLabel = new SANsurferStaticLabel();
		m_CacheMinReadLabel = new SANsurferStaticLabel();
		m_CacheMaxReadLabel = new SANsurferStaticLabel();
		m_CacheMinWriteLabel = new SANsurferStaticLabel();
		m_CacheMaxWriteLabel = new SANsurferStaticLabel();
		m_CacheMinReadDefaultLabel = new SANsurferStaticLabel();
		m_CacheMaxReadDefaultLabel = new SANsurferStaticLabel();
		m_CacheMinWriteDefaultLabel = new SANsurferStaticLabel();
		m_CacheMaxWriteDefaultLabel = new SANsurferStaticLabel();
		m_cacheLabel = new SANsurferStaticLabel();
		m_cacheSizeLabel = new SANsurferStaticLabel();
		m_cacheAlgorithmLabel = new SANsurferStaticLabel();
		m_cacheHitsFromWriteLoadLabel = new SANsurferStaticLabel();
		m_cacheTotalHitsLabel = new SANsurferStaticLabel();
		m_cacheHitsFromReadLoadLabel = new SANsurferStaticLabel();
		m_readIoLabel = new SANsurferStaticLabel();
		m_popupLockedCacheEntriesLabel = new SANsurferStaticLabel();

		m_cacheTypeLabel.setText("Cache Type:");
		m_mirrorAdapterLabel.setText("Mirror Adapter:");
		m_maxCacheLabel.setText("Max Cache(GB):");
		m_unlimitedCacheLabel.setText("Caching Adapter:");
		m_CacheMinReadLabel.setText("Minimum Read(KB):");
		m_CacheMaxReadLabel.setText("Maximum Read(KB):");
		m_CacheMinWriteLabel.setText("Minimum Write(KB):");
		m_CacheMaxWriteLabel.setText("Maximum Write(KB):");
		// These default captions are fixed strings. The change listeners below reset the boxes to
		// the LUN's own default sizes, which are read separately.
		m_CacheMinReadDefaultLabel.setText("Default: 0");
		m_CacheMaxReadDefaultLabel.setText("Default: 64");
		m_CacheMinWriteDefaultLabel.setText("Default: 0");
		m_CacheMaxWriteDefaultLabel.setText("Default: 32");
		m_cacheLabel.setText("Cache:");
		m_cacheSizeLabel.setText("Cache Size:");
		m_cacheAlgorithmLabel.setText("Cache Profile:");
		m_cacheHitsFromWriteLoadLabel.setText("Cache Hits from Write Load (% of read I/O):");
		m_cacheTotalHitsLabel.setText("Total Cache Hits (% of read I/O):");
		m_cacheHitsFromReadLoadLabel.setText("Cache Hits from Read Load (% of read I/O):");
		m_readIoLabel.setText("Read Data:");
		m_popupLockedCacheEntriesLabel.setText("Locked Cache Entries:");

		m_cacheTextField = new Label();
		m_cacheSizeTextField = new Label();
		m_cacheAlgorithmTextField = new Label();
		m_cacheHitsFromWriteLoadTextField = new Label();
		m_totalCacheHitsTextField = new Label();
		m_cacheHitsFromReadLoadTextField = new Label();
		m_readIoTextField = new Label();
		m_popupLockedCacheEntriesTextField = new Label();

		// value doubles through 1, 2, 4 … 1024, which is eleven values, and a 0 is inserted before
		// the first. That gives indexes 0 to 11; for example index 3 holds 4 and index 7 holds 64,
		// matching getIndexFromBlockSize.
		for (int value = 1; value < 1025; value = value + value) {
			if (value == 1) {
				m_CacheMinReadListBox.addItem("0");
				m_CacheMaxReadListBox.addItem("0");
				m_CacheMinWriteListBox.addItem("0");
				m_CacheMaxWriteListBox.addItem("0");
			}
			m_CacheMinReadListBox.addItem(Integer.toString(value));
			m_CacheMaxReadListBox.addItem(Integer.toString(value));
			m_CacheMinWriteListBox.addItem(Integer.toString(value));
			m_CacheMaxWriteListBox.addItem(Integer.toString(value));
		}

		// On a conflict both read boxes return to the LUN's default sizes rather than to their
		// previous selection. For example, picking a minimum of 128 (index 8) while the maximum is
		// 64 (index 7) alerts the user and resets both.
		m_CacheMinReadListBox.addChangeListener(new ChangeListener() {
			public void onChange(Widget sender) {

				if (m_CacheMinReadListBox.getSelectedIndex() > m_CacheMaxReadListBox.getSelectedIndex()) {
					Window.alert("Minimum read size cannot be greater than maximum read size.");
					m_CacheMinReadListBox.setSelectedIndex(getIndexFromBlockSize((int) m_lun
							.getM_defaultMinReadSizeToBeCached()));
					m_CacheMaxReadListBox.setSelectedIndex(getIndexFromBlockSize((int) m_lun
							.getM_defaultMaxReadSizeToBeCached()));
				}
			}
		});

		// Mirror of the minimum check, run when the maximum box changes. Equal indexes are
		// allowed, and a violation resets both read boxes to the LUN defaults.
		m_CacheMaxReadListBox.addChangeListener(new ChangeListener() {
			public void onChange(Widget sender) {

				if (m_CacheMaxReadListBox.getSelectedIndex() < m_CacheMinReadListBox.getSelectedIndex()) {
					Window.alert("Maximum read size cannot be less than minimum read size.");
					m_CacheMinReadListBox.setSelectedIndex(getIndexFromBlockSize((int) m_lun
							.getM_defaultMinReadSizeToBeCached()));
					m_CacheMaxReadListBox.setSelectedIndex(getIndexFromBlockSize((int) m_lun
							.getM_defaultMaxReadSizeToBeCached()));
				}
			}
		});

		// Same index comparison for write sizes. A conflict resets both write boxes to the LUN's
		// default write sizes.
		m_CacheMinWriteListBox.addChangeListener(new ChangeListener() {
			public void onChange(Widget sender) {

				if (m_CacheMinWriteListBox.getSelectedIndex() > m_CacheMaxWriteListBox.getSelectedIndex()) {
					Window.alert("Minimum write size cannot be greater than maximum write size.");
					m_CacheMinWriteListBox.setSelectedIndex(getIndexFromBlockSize((int) m_lun
							.getM_defaultMinWriteSizeToBeCached()));
					m_CacheMaxWriteListBox.setSelectedIndex(getIndexFromBlockSize((int) m_lun
							.getM_defaultMaxWriteSizeToBeCached()));
				}
			}
		});

		// A maximum write below the minimum alerts the user and resets both write boxes to their
		// defaults.
		m_CacheMaxWriteListBox.addChangeListener(new ChangeListener() {
			public void onChange(Widget sender) {

				if (m_CacheMaxWriteListBox.getSelectedIndex() < m_CacheMinWriteListBox.getSelectedIndex()) {
					Window.alert("Maximum write size cannot be less than minimum write size.");
					m_CacheMinWriteListBox.setSelectedIndex(getIndexFromBlockSize((int) m_lun
							.getM_defaultMinWriteSizeToBeCached()));
					m_CacheMaxWriteListBox.setSelectedIndex(getIndexFromBlockSize((int) m_lun
							.getM_defaultMaxWriteSizeToBeCached()));
				}
			}
		});

		// These widgets must exist before updateInformation below, because it adds their items and
		// enables or disables them.
		cacheType = new ListBox();
		adapterList = new ListBox();
		maxCacheGB = new TextBox();
		mirrorAdapterList = new ListBox();
		// The limit box starts at "0", which cacheLun parses as a whole number of GB.
		maxCacheGB.setValue("0");

		unlimitedCacheChkBox.setStyleName("sansurfer-Label");
		
		dataPanel = new VerticalPanel();
		sp.add(dataPanel);
		dataPanel.setWidth(" 98%");
		// updateInformation runs before the tables are built. It fills the label widgets that the
		// tables below then place into their cells.
		updateInformation();

		vPanel = new SansurferBoxPanel();
		vPanel2 = new SansurferBoxPanel();
		vPanel3 = new SansurferBoxPanel();
		btnPanel = new HorizontalPanel();

		dataPanel.add(vPanel);
		dataPanel.add(vPanel2);
		dataPanel.add(vPanel3);
		dataPanel.add(btnPanel);

		vPanel.setWidth("99%");
		vPanel2.setWidth("99%");
		vPanel3.setWidth("99%");

		// sansurferFlexTable receives the headers followed by alternating label and value widgets.
		// row counts the header plus one per attribute, so this table is 4 rows by 2 columns.
		Vector<Object> dataV = new Vector<Object>();
		dataV.add("Cache Attribute Name");
		dataV.add("Cache Attribute Value");
		int row = 1;

		dataV.add(m_cacheLabel);
		dataV.add(m_cacheTextField);
		row++;
		dataV.add(m_cacheSizeLabel);
		dataV.add(m_cacheSizeTextField);
		row++;
		dataV.add(m_cacheAlgorithmLabel);
		dataV.add(m_cacheAlgorithmTextField);
		row++;
		rows = new sansurferFlexTable(row, 2, dataV);
		vPanel.add(rows);

		Vector<Object> dataV2 = new Vector<Object>();
		dataV2.add("Cache LUN");

		cache = new sansurferFlexTable(1, 1, dataV2);

		vPanel2.add(cache);

		Vector<Object> dataV3 = new Vector<Object>();
		dataV3.add("Cache Statistics Name");
		dataV3.add("Cache Statistics Value");
		// Header plus four statistics gives a 5 by 2 table. Rows 1 to 4 match the cells the
		// refresh callback writes.
		int CacheRow = 1;

		dataV3.add(m_cacheTotalHitsLabel);
		dataV3.add(m_totalCacheHitsTextField);
		CacheRow++;
		dataV3.add(m_cacheHitsFromReadLoadLabel);
		dataV3.add(m_cacheHitsFromReadLoadTextField);
		CacheRow++;
		dataV3.add(m_cacheHitsFromWriteLoadLabel);
		dataV3.add(m_cacheHitsFromWriteLoadTextField);
		CacheRow++;
		dataV3.add(m_readIoLabel);
		dataV3.add(m_readIoTextField);
		CacheRow++;
		stats = new sansurferFlexTable(CacheRow, 2, dataV3);
		vPanel3.add(stats);
		vPanel3.add(GuiUtils.getFillerLabel(null, "10px"));
		vPanel3.add(refreshCacheStatsButton);

		// Invalidate is always shown. Flush, purge and clear persistence are added only when
		// m_Adapter allows write-back caching.
		btnPanel.add(invalidateCacheBtn);
		if (m_Adapter.isM_enableWriteBackCache())
		{
			btnPanel.add(flushCacheBtn);
			btnPanel.add(purgeCacheBtn);
			btnPanel.add(clearPersistanceBtn);
		}
		
		// m_cacheTextField was filled from the LUN's cache state in updateInformation. An uncached
		// LUN starts with the cache operations disabled, and a cached LUN keeps its caching
		// adapter fixed.
		if (m_cacheTextField.getText().equalsIgnoreCase("(Not Cached)") )
		{
			flushCacheBtn.setEnabled(false);
			invalidateCacheBtn.setEnabled(false);
			refreshCacheStatsButton.setEnabled(false);
			purgeCacheBtn.setEnabled(false);
		}
		else
			adapterList.setEnabled(false);

		// Read-only is applied after the cached/uncached choice, so it wins where both touch the
		// same button.
		if (m_readOnly) {
			flushCacheBtn.setEnabled(false);
			invalidateCacheBtn.setEnabled(false);
			refreshCacheStatsButton.setEnabled(false);
			adapterList.setEnabled(false);
			purgeCacheBtn.setEnabled(false);
			mirrorAdapterList.setEnabled(false);
			clearPersistanceBtn.setEnabled(false);
		}

		flushCacheBtn.setWidth("150px");
		invalidateCacheBtn.setWidth("150px");
		purgeCacheBtn.setWidth("150px");
		clearPersistanceBtn.setWidth("150px");

		hPanel1 = new HorizontalPanel();
		hPanel2 = new HorizontalPanel();
		hPanel3 = new HorizontalPanel();
		vPanelCacheType = new VerticalPanel();
		vPanelCacheAdapter = new VerticalPanel();
		vPanelMirrorAdapter = new VerticalPanel();
		vPanelMaxCache = new VerticalPanel();
		vPanelMinIOSizes = new VerticalPanel();
		vPanelMaxIOSizes = new VerticalPanel();

		hPanel1.add(vPanelCacheType);
		hPanel1.add(vPanelCacheAdapter);
		hPanel1.add(vPanelMirrorAdapter);

		vPanelCacheType.add(m_cacheTypeLabel);
		vPanelCacheType.setCellWidth(m_cacheTypeLabel, "150px");
		vPanelCacheType.add(cacheType);
		vPanelCacheType.setCellWidth(cacheType, "150px");
		vPanelCacheAdapter.add(m_unlimitedCacheLabel);
		vPanelCacheAdapter.setCellWidth(m_unlimitedCacheLabel, "120px");
		vPanelCacheAdapter.add(adapterList);
		vPanelMirrorAdapter.add(m_mirrorAdapterLabel);
		vPanelMirrorAdapter.add(mirrorAdapterList);

		hPanel2.add(vPanelMaxCache);
		
		vPanelMaxCache.add(m_maxCacheLabel);
		vPanelMaxCache.add(maxCacheGB);
		vPanelMaxCache.add(unlimitedCacheChkBox);

		hPanel3.add(vPanelMinIOSizes);
		hPanel3.add(vPanelMaxIOSizes);

		vPanelMinIOSizes.add(m_CacheMinReadLabel);
		vPanelMinIOSizes.setCellWidth(m_CacheMinReadLabel, "150px");
		vPanelMinIOSizes.add(m_CacheMinReadListBox);
		vPanelMinIOSizes.add(m_CacheMinWriteLabel);
		vPanelMinIOSizes.add(m_CacheMinWriteListBox);

		vPanelMaxIOSizes.add(m_CacheMaxReadLabel);
		vPanelMaxIOSizes.add(m_CacheMaxReadListBox);
		vPanelMaxIOSizes.add(m_CacheMaxWriteLabel);
		vPanelMaxIOSizes.add(m_CacheMaxWriteListBox);

		tLbl = new Label();

		vPanel2.add(hPanel1);
		vPanel2.add(hPanel2);
		vPanel2.add(hPanel3);
		vPanel2.add(resetDefaultIoSize);
		vPanel2.add(cacheSubmitBtn);
		
		vPanel2.add(tLbl);
		vPanel2.add(GuiUtils.getFillerLabel(null, "10px"));
		
		add(sp);

		// Both branches reset the limit to 0. Unticking re-enables the text box only when a cache
		// type other than Disabled (index 0) is selected.
		unlimitedCacheChkBox.addClickListener(new ClickListener() {
			public void onClick(Widget sender) {
				if (unlimitedCacheChkBox.isChecked()) {
					maxCacheGB.setText("0");
					maxCacheGB.setEnabled(false);
				} else {
					maxCacheGB.setText("0");
					if (cacheType.getSelectedIndex() > 0)
						maxCacheGB.setEnabled(true);
				}

			}

		});

		// Flush takes the path name for the adapter selected in adapterList through
		// getCachingLunWwuln, while the adapter id still comes from the cluster cache adapter. The
		// LUN's cache state string is passed to the service with them. All seven buttons stay
		// disabled until callbackFlushCache runs.
		flushCacheBtn.addClickListener(new ClickListener() {
			public void onClick(Widget sender) {
				boolean flush = Window.confirm("Are you sure you want to flush this LUN's cache?");
				if (flush) {
					BigInteger isaHbaId = getCachingAdapterId(m_lun.getM_ClusterCacheAdapter());
					cachingAdapter = adapterList.getItemText(adapterList.getSelectedIndex());
					char[] wwuln = getCachingLunWwuln(cachingAdapter);
					String clientIP = m_Host.getM_connectionClientIP();
					String eCacheState = m_lun.getM_CacheState();

					cacheSubmitBtn.setEnabled(false);
					flushCacheBtn.setEnabled(false);
					invalidateCacheBtn.setEnabled(false);
					refreshCacheStatsButton.setEnabled(false);
					resetDefaultIoSize.setEnabled(false);
					purgeCacheBtn.setEnabled(false);
					clearPersistanceBtn.setEnabled(false);

					MainEntryPoint.getService().flushCache(clientIP,
							m_Adapter.getM_ideviceInstanceForAccess(), isaHbaId, wwuln, eCacheState,
							callbackFlushCache);
				}
			}
		});

		// Invalidate uses the same lookups as flush, without the cache state, and
		// callbackInvalidateCache restores the buttons.
		invalidateCacheBtn.addClickListener(new ClickListener() {
			public void onClick(Widget sender) {
				boolean flush = Window.confirm("Are you sure you want to invalidate this LUN's cache?");
				if (flush) {
					BigInteger isaHbaId = getCachingAdapterId(m_lun.getM_ClusterCacheAdapter());
					cachingAdapter = adapterList.getItemText(adapterList.getSelectedIndex());
					char[] wwuln = getCachingLunWwuln(cachingAdapter);
					String clientIP = m_Host.getM_connectionClientIP();

					cacheSubmitBtn.setEnabled(false);
					flushCacheBtn.setEnabled(false);
					invalidateCacheBtn.setEnabled(false);
					refreshCacheStatsButton.setEnabled(false);
					resetDefaultIoSize.setEnabled(false);
					purgeCacheBtn.setEnabled(false);
					clearPersistanceBtn.setEnabled(false);

					MainEntryPoint.getService().invalidateCache(clientIP,
							m_Adapter.getM_ideviceInstanceForAccess(), isaHbaId, wwuln,
							callbackInvalidateCache);
				}

			}
		});

		cacheSubmitBtn.addClickHandler( new ClickHandler() {
			public void onClick(ClickEvent event) {
				// Submit keeps the IO sizes selected in the boxes; the reset-defaults button uses
				// the same path with true.
				cacheLun(false);
			}
		});

		cacheType.addChangeListener(new ChangeListener() {
			public void onChange(Widget sender) {
					// Any real cache type enables the size controls. Index 2 also enables the
					// mirror list when it holds more than "No Mirror"; any other choice forces "No
					// Mirror".
					if (cacheType.getSelectedIndex() > 0) 
					{

						if ((cacheType.getSelectedIndex() == 2)
								&& (mirrorAdapterList.getItemCount() > 1)) 
							mirrorAdapterList.setEnabled(true);
						else
						{
							mirrorAdapterList.setEnabled(false);
							mirrorAdapterList.setSelectedIndex(0);
						}
						
						m_CacheMinReadListBox.setEnabled(true);
						m_CacheMaxReadListBox.setEnabled(true);
						m_CacheMinWriteListBox.setEnabled(true);
						m_CacheMaxWriteListBox.setEnabled(true);
						if (!unlimitedCacheChkBox.getValue())
							maxCacheGB.setEnabled(true);

						// A LUN that is already cached shows its current IO sizes. Otherwise the
						// boxes show the LUN's defaults.
						if (m_lun.isM_isLunCached()) 
						{
							m_CacheMinReadListBox.setSelectedIndex(getIndexFromBlockSize((int) m_lun
									.getM_MinReadSizeToBeCached()));
							m_CacheMaxReadListBox.setSelectedIndex(getIndexFromBlockSize((int) m_lun
									.getM_MaxReadSizeToBeCached()));
							m_CacheMinWriteListBox.setSelectedIndex(getIndexFromBlockSize((int) m_lun
									.getM_MinWriteSizeToBeCached()));
							m_CacheMaxWriteListBox.setSelectedIndex(getIndexFromBlockSize((int) m_lun
									.getM_MaxWriteSizeToBeCached()));
						} 
						else 
						{
							m_CacheMinReadListBox.setSelectedIndex(getIndexFromBlockSize((int) m_lun
									.getM_defaultMinReadSizeToBeCached()));
							m_CacheMaxReadListBox.setSelectedIndex(getIndexFromBlockSize((int) m_lun
									.getM_defaultMaxReadSizeToBeCached()));
							m_CacheMinWriteListBox.setSelectedIndex(getIndexFromBlockSize((int) m_lun
									.getM_defaultMinWriteSizeToBeCached()));
							m_CacheMaxWriteListBox.setSelectedIndex(getIndexFromBlockSize((int) m_lun
									.getM_defaultMaxWriteSizeToBeCached()));
						}
						
						unlimitedCacheChkBox.setEnabled(true);
						resetDefaultIoSize.setEnabled(true);
						adapterList.setEnabled(true);
					}
					else if (cacheType.getSelectedIndex() == 0) 
					{
						m_CacheMinReadListBox.setEnabled(false);
						m_CacheMaxReadListBox.setEnabled(false);
						m_CacheMinWriteListBox.setEnabled(false);
						m_CacheMaxWriteListBox.setEnabled(false);
						maxCacheGB.setEnabled(false);
						m_CacheMinReadListBox.setSelectedIndex(getIndexFromBlockSize((int) m_lun
								.getM_defaultMinReadSizeToBeCached()));
						m_CacheMaxReadListBox.setSelectedIndex(getIndexFromBlockSize((int) m_lun
								.getM_defaultMaxReadSizeToBeCached()));
						m_CacheMinWriteListBox.setSelectedIndex(getIndexFromBlockSize((int) m_lun
								.getM_defaultMinWriteSizeToBeCached()));
						m_CacheMaxWriteListBox.setSelectedIndex(getIndexFromBlockSize((int) m_lun
								.getM_defaultMaxWriteSizeToBeCached()));
						maxCacheGB.setValue("0");
						unlimitedCacheChkBox.setEnabled(false);
						resetDefaultIoSize.setEnabled(false);
						adapterList.setEnabled(false);
						mirrorAdapterList.setEnabled(false);
						mirrorAdapterList.setSelectedIndex(0);		
					}
			}
		});

		resetDefaultIoSize.addClickListener(new ClickListener() {
			public void onClick(Widget sender) {
				boolean reset = Window.confirm("Are you sure you want to reset to default IO sizes?");
				if (reset) {
					// Confirmed resets call cacheLun(true), which sets defaultsReset so that the
					// success path reloads the sizes the server picked.
					cacheLun(true);
				}
			}
		});
	}

	/**
	 * setNotCached
	 * Sets text fields when LUN is not cached
	 */
	private void setNotCached() {
		// Called from callbackCacheLun after a successful disable. It updates both the table and
		// the LUN, so later handlers and updateInformation see the uncached state, and it frees
		// both adapter lists for the next selection.
		rows.setHTML(1, 1, "(Not Cached)");
		rows.setHTML(2, 1, "0 GB");
		rows.setHTML(3, 1, "****");

		m_lun.setM_CacheState("(Not Cached)");
		m_lun.setM_MaxCache( 0 );
		m_lun.setM_CacheProfileType( "****" );
		m_lun.setM_isLunCached(false);
		
		flushCacheBtn.setEnabled(false);
		invalidateCacheBtn.setEnabled(false);
		refreshCacheStatsButton.setEnabled(false);
		adapterList.setEnabled(true);
		purgeCacheBtn.setEnabled(false);
		mirrorAdapterList.setEnabled(true);
		clearPersistanceBtn.setEnabled(false);
	}

	/**
	 * setWriteThroughCache
	 * Sets text fields when Write-Through cache is enabled
	 */
	private void setWriteThroughCache() {
		// Applied after a successful write-through request. maxCacheVal 0 shows "No Limit" and
		// ticks the checkbox. Otherwise, for example, maxCacheVal 5 shows "5.0" plus the
		// LUN_Graphic_GB text and stores 5120 on the LUN.
		rows.setHTML(1, 1, "Write-Through cache");
		m_lun.setM_CacheState("Write-Through cache");
		if (maxCacheVal == 0) {
			rows.setHTML(2, 1, "No Limit");
			m_lun.setM_MaxCache( 0 );
			unlimitedCacheChkBox.setValue(Boolean.valueOf(true));
		} else {
			NumberFormat twoDForm = NumberFormat.getFormat("#.##");
			rows.setHTML(2, 1, Double.valueOf(twoDForm.format(maxCacheVal)).toString()
					+ HBAConstants.getString( "LUN_Graphic_GB" ));
			m_lun.setM_MaxCache( maxCacheVal * 1024 );
			
			
		}

		rows.setHTML(3, 1, "Default");
		m_lun.setM_CacheProfileType("Default");
		m_lun.setM_isLunCached(true);
		
		flushCacheBtn.setEnabled(false);
		invalidateCacheBtn.setEnabled(true);
		refreshCacheStatsButton.setEnabled(true);
		adapterList.setEnabled(false);
		// The caching adapter is locked, and its text is recorded for the lookups below.
		cachingAdapter = adapterList.getItemText(adapterList.getSelectedIndex());
		resetDefaultIoSize.setEnabled(true);
		purgeCacheBtn.setEnabled(false);
		mirrorAdapterList.setEnabled(false);
		clearPersistanceBtn.setEnabled(false);
		
		// After a defaults reset the server's chosen sizes are fetched, and callbackLunCacheStats
		// copies them into the LUN and boxes. Each lookup that fails alerts the user and returns
		// without a request.
		if (defaultsReset) 
		{
			BigInteger hbaID = getCachingAdapterId(cachingAdapter);
			if (hbaID == null) {
				Window.alert("Could not cache on this adapter, could not find adapter");
				return;
			}
			int deviceInstanceForAccess = getDeviceInstanceForAccess(cachingAdapter);
			if (deviceInstanceForAccess < 0) {
				Window.alert("Could not cache on this adapter, could not find device instance for access");
				return;
			}
			char[] targetWwuln = getCachingLunWwuln(cachingAdapter);
			if (targetWwuln == null) {
				Window.alert("Could not cache on this adapter, could not find wwuln");
				return;
			}

			MainEntryPoint.getService().getLunCacheStats(m_Host.getHostName(), deviceInstanceForAccess,
					hbaID, targetWwuln, m_device, m_lun.getLun(), callbackLunCacheStats);
		} else {
			// Without a reset, the selected indexes are stored on the LUN as KB sizes. For
			// example, index 7 stores 64 and index 0 stores 0.
			m_lun.setM_MinReadSizeToBeCached(getBlockSizeFromIndex(m_CacheMinReadListBox
					.getSelectedIndex()));

			m_lun.setM_MaxReadSizeToBeCached(getBlockSizeFromIndex(m_CacheMaxReadListBox
					.getSelectedIndex()));
			m_lun.setM_MinWriteSizeToBeCached(getBlockSizeFromIndex(m_CacheMinWriteListBox
					.getSelectedIndex()));
			m_lun.setM_MaxWriteSizeToBeCached(getBlockSizeFromIndex(m_CacheMaxWriteListBox
					.getSelectedIndex()));
				
		}
	}

	/**
	 * setWriteBackCache
	 * Sets text fields when Write-Back cache is enabled
	 */
	private void setWriteBackCache() {

		// Same as the write-through case, except that flush, purge, clear persistence and the
		// mirror list are enabled, and the selected mirror text (possibly "No Mirror") is saved on
		// the LUN.
		rows.setHTML(1, 1, "Write-Back cache");
		m_lun.setM_CacheState("Write-Back cache");
		if (maxCacheVal == 0) {
			rows.setHTML(2, 1, "No Limit");
			m_lun.setM_MaxCache( 0 );
			unlimitedCacheChkBox.setValue(Boolean.valueOf(true));
		} else {
			NumberFormat twoDForm = NumberFormat.getFormat("#.##");
			rows.setHTML(2, 1, Double.valueOf(twoDForm.format(maxCacheVal)).toString()
					+ HBAConstants.getString( "LUN_Graphic_GB" ));
			m_lun.setM_MaxCache( maxCacheVal * 1024 );
		}

		rows.setHTML(3, 1, "Default");
		m_lun.setM_CacheProfileType("Default");
		m_lun.setM_isLunCached(true);
		
		flushCacheBtn.setEnabled(true);
		invalidateCacheBtn.setEnabled(true);
		refreshCacheStatsButton.setEnabled(true);
		adapterList.setEnabled(false);
		cachingAdapter = adapterList.getItemText(adapterList.getSelectedIndex());
		mirrorAdapter = mirrorAdapterList.getItemText(mirrorAdapterList.getSelectedIndex());
		m_lun.setM_mirrorCacheAdapter(mirrorAdapter);
		
		resetDefaultIoSize.setEnabled(true);
		purgeCacheBtn.setEnabled(true);
		mirrorAdapterList.setEnabled(true);
		clearPersistanceBtn.setEnabled(true);

		// A defaults reset fetches the sizes from the server, and any failed lookup alerts the
		// user and stops. Otherwise the box selections are written to the LUN.
		if (defaultsReset) 
		{
			BigInteger hbaID = getCachingAdapterId(cachingAdapter);
			if (hbaID == null) {
				Window.alert("Could not cache on this adapter, could not find adapter");
				return;
			}
			int deviceInstanceForAccess = getDeviceInstanceForAccess(cachingAdapter);
			if (deviceInstanceForAccess < 0) {
				Window.alert("Could not cache on this adapter, could not find device instance for access");
				return;
			}
			char[] targetWwuln = getCachingLunWwuln(cachingAdapter);
			if (targetWwuln == null) {
				Window.alert("Could not cache on this adapter, could not find wwuln");
				return;
			}
			MainEntryPoint.getService().getLunCacheStats(m_Host.getHostName(), deviceInstanceForAccess,
					hbaID, targetWwuln, m_device, m_lun.getLun(), callbackLunCacheStats);
		} else {
			m_lun.setM_MinReadSizeToBeCached(getBlockSizeFromIndex(m_CacheMinReadListBox
					.getSelectedIndex()));
			m_lun.setM_MaxReadSizeToBeCached(getBlockSizeFromIndex(m_CacheMaxReadListBox
					.getSelectedIndex()));
			m_lun.setM_MinWriteSizeToBeCached(getBlockSizeFromIndex(m_CacheMinWriteListBox
					.getSelectedIndex()));
			m_lun.setM_MaxWriteSizeToBeCached(getBlockSizeFromIndex(m_CacheMaxWriteListBox
					.getSelectedIndex()));
		}
	}

	/**
	 * setPurgeInProgress
	 * Sets text fields when a cache purge is in progress
	 */
	private void setPurgeInProgress() {
		// Case 5 in callbackCacheLun, reached after purgeLun. The table and LUN show an uncached
		// purge state, and the adapter lists are freed.
		rows.setHTML(1, 1, "Purge In Progress");
		rows.setHTML(2, 1, "0 GB");
		rows.setHTML(3, 1, "****");
		m_lun.setM_CacheState("Purge In Progress");
		m_lun.setM_MaxCache( 0 );
		m_lun.setM_CacheProfileType( "****" );
		m_lun.setM_isLunCached(false);
		
		flushCacheBtn.setEnabled(false);
		invalidateCacheBtn.setEnabled(false);
		refreshCacheStatsButton.setEnabled(false);
		adapterList.setEnabled(true);
		purgeCacheBtn.setEnabled(false);
		clearPersistanceBtn.setEnabled(false);
		mirrorAdapterList.setEnabled(true);
	}

	/**
	 * Handles answers to both cacheLun and purgeLun. Status 0 clears the three attribute cells and
	 * applies the state that cacheTypeVal selects. Any other status resets the form to Disabled
	 * and, if the LUN was cached, restores its type and limit from the LUN. Only the submit button
	 * is re-enabled here; the set* methods decide the other buttons.
	 */
	final AsyncCallback callbackCacheLun = new AsyncCallback() {
		/**
		 * onSuccess
		 */
		public void onSuccess(Object result) {
			Status response = (Status) result;
			MainEntryPoint.getService().warn(
					FcaReturnStatusToText.getStatus(response.iStatus),CallBackUtil.callBackTrace);
			tLbl.setText("\n Cache Status: " + FcaReturnStatusToText.getStatus(response.iStatus));
			if (response.iStatus == 0) {
				rows.clearCell(1, 1);
				rows.clearCell(2, 1);
				rows.clearCell(3, 1);

				// cacheTypeVal values other than 0, 1, 2 and 5 leave the cleared cells empty.
				switch (cacheTypeVal) {
				case 0:
					setNotCached();
					break;
				case 1:
					setWriteThroughCache();
					break;
				case 2:
					setWriteBackCache();
					break;
				case 5:
					setPurgeInProgress();
					break;
				}
			} else {
				// Index 0 is selected first, so a cache state that matches neither write mode
				// below stays at Disabled.
				cacheType.setSelectedIndex(0);
				maxCacheGB.setValue("0");
				maxCacheGB.setEnabled(false);
				adapterList.setEnabled(true);
				mirrorAdapterList.setEnabled(true);
				if (m_lun.isM_isLunCached()) {
					if (m_lun.getM_CacheState().equalsIgnoreCase("Write-Through cache")) {
						cacheType.setSelectedIndex(1);
					} else if (m_lun.getM_CacheState().equalsIgnoreCase("Write-Back cache")) {
						cacheType.setSelectedIndex(2);
					}
					// The stored limit is GB times 1024. convertSizeWithUnits without units
					// therefore gives back the GB count; for example 5120 becomes 5 KB, shown as
					// "5".
					long lVal = m_lun.getM_MaxCache();

					if (lVal > 0) {
						maxCacheGB.setValue(convertSizeWithUnits(lVal, false));
					} else {
						maxCacheGB.setValue("0");
						maxCacheGB.setEnabled(false);
						unlimitedCacheChkBox.setValue(Boolean.valueOf(true));
					}
					adapterList.setEnabled(false);
					mirrorAdapterList.setEnabled(true);
				}
			}
			// Runs on both status paths, so the user can always submit again once the server has
			// answered.
			cacheSubmitBtn.setEnabled(true);
		}

		public void onFailure(Throwable caught) {
			// A transport failure changes no state and only re-enables submit, so the other
			// buttons stay as cacheLun or purgeLun left them.
			caught.printStackTrace();
			cacheSubmitBtn.setEnabled(true);
		}
	};

	/**
	 * Answer to the refresh button. Status 0 rewrites statistics rows 1 to 4 and the matching
	 * values on the LUN. Each hit row reads like "1.5 GB (42.5%)", built with
	 * convertFromBytesWithUnits and a two-decimal percent. A non-zero status opens a dialog with
	 * the status text instead.
	 */
	final AsyncCallback callbackRefreshCacheStatistics = new AsyncCallback() {
		public void onSuccess(Object result) {
			LunEntry response = (LunEntry) result;
			MessageDisplayDialog box;
			if (response.iStatus == 0) {
				NumberFormat twoDForm = NumberFormat.getFormat("#.##");
				StringBuffer tempStr = new StringBuffer("");
				stats.clearCell(1, 1);
				
				BigInteger sizeInB = response.getM_totalCacheHits();
				double percent = response.getM_pctTotalCacheHits();
				m_lun.setM_totalCacheHits( sizeInB );
				m_lun.setM_pctTotalCacheHits( percent );
				// The buffer is reused for each row, so it is emptied before every new string is
				// built.
				tempStr.delete(0, tempStr.length());
				tempStr.append(convertFromBytesWithUnits(sizeInB));
				tempStr.append(" (");
				tempStr.append(twoDForm.format(percent));
				tempStr.append("%)");
				stats.setHTML(1, 1, new String(tempStr));
				
				stats.clearCell(2, 1);
				sizeInB = response.getM_cacheHitFromReadLoad();
				percent = response.getM_pctCacheHitFromReadLoad();
				m_lun.setM_cacheHitFromReadLoad( sizeInB );
				m_lun.setM_pctCacheHitFromReadLoad( percent );
				tempStr.delete(0, tempStr.length());
				tempStr.append(convertFromBytesWithUnits(sizeInB));
				tempStr.append(" (");
				tempStr.append(twoDForm.format(percent));
				tempStr.append("%)");
				stats.setHTML(2, 1, new String(tempStr));	
				
				stats.clearCell(3, 1);
				sizeInB = response.getM_cacheHitFromWriteLoad();
				percent = response.getM_pctCacheHitFromWriteLoad();
				m_lun.setM_cacheHitFromWriteLoad( sizeInB );
				m_lun.setM_pctCacheHitFromWriteLoad( percent );
				tempStr.delete(0, tempStr.length());
				tempStr.append(convertFromBytesWithUnits(sizeInB));
				tempStr.append(" (");
				tempStr.append(twoDForm.format(percent));
				tempStr.append("%)");
				stats.setHTML(3, 1, new String(tempStr));
				
				stats.clearCell(4, 1);
				sizeInB = response.getM_cacheReadIo();
				m_lun.setM_cacheReadIo( sizeInB );
				// Read data has no percentage, so only the converted size is written.
				stats.setHTML(4, 1, convertFromBytesWithUnits(sizeInB));
			} else {
				box = new MessageDisplayDialog("Could Not Refresh Stats", FcaReturnStatusToText
						.getStatus(response.iStatus));
				box.center();
				box.show();
			}
			// All seven action buttons are re-enabled on both status paths, undoing the disabling
			// done by the refresh handler.
			cacheSubmitBtn.setEnabled(true);
			flushCacheBtn.setEnabled(true);
			invalidateCacheBtn.setEnabled(true);
			refreshCacheStatsButton.setEnabled(true);
			resetDefaultIoSize.setEnabled(true);
			purgeCacheBtn.setEnabled(true);
			clearPersistanceBtn.setEnabled(true);
		}

		// A transport failure only prints the error and restores the buttons, leaving the table
		// unchanged.
		public void onFailure(Throwable caught) {
			caught.printStackTrace();
			cacheSubmitBtn.setEnabled(true);
			flushCacheBtn.setEnabled(true);
			invalidateCacheBtn.setEnabled(true);
			refreshCacheStatsButton.setEnabled(true);
			resetDefaultIoSize.setEnabled(true);
			purgeCacheBtn.setEnabled(true);
			clearPersistanceBtn.setEnabled(true);
		}
	};

	/**
	 * Answer to flush. The status text goes to the server log and to tLbl, and a dialog reports
	 * the outcome. The failure text appends the Status object's string form rather than the
	 * translated code.
	 */
	final AsyncCallback callbackFlushCache = new AsyncCallback() {
		public void onSuccess(Object result) {
			Status response = (Status) result;
			MainEntryPoint.getService().warn(
					FcaReturnStatusToText.getStatus(response.iStatus),CallBackUtil.callBackTrace);
			tLbl.setText("\n Flush Cache Status: " + FcaReturnStatusToText.getStatus(response.iStatus));
			if (response.iStatus == 0) {
				MessageDisplayDialog box = new MessageDisplayDialog("Cache Flush Status",
						"Cache was flushed successfully.");
				box.center();
				box.show();
			} else {
				MessageDisplayDialog box = new MessageDisplayDialog("Cache Flush Status",
						"Cache could not be flushed: " + response);
				box.center();
				box.show();
			}
			// Buttons come back on either status so the user can retry.
			cacheSubmitBtn.setEnabled(true);
			flushCacheBtn.setEnabled(true);
			invalidateCacheBtn.setEnabled(true);
			refreshCacheStatsButton.setEnabled(true);
			resetDefaultIoSize.setEnabled(true);
			purgeCacheBtn.setEnabled(true);
			clearPersistanceBtn.setEnabled(true);
		}

		public void onFailure(Throwable caught) {
			caught.printStackTrace();
			cacheSubmitBtn.setEnabled(true);
			flushCacheBtn.setEnabled(true);
			invalidateCacheBtn.setEnabled(true);
			refreshCacheStatsButton.setEnabled(true);
			resetDefaultIoSize.setEnabled(true);
			purgeCacheBtn.setEnabled(true);
			clearPersistanceBtn.setEnabled(true);
		}
	};

	/**
	 * Answer to invalidate. It logs the status, shows it in tLbl and reports success or the
	 * translated failure code in a dialog.
	 */
	final AsyncCallback callbackInvalidateCache = new AsyncCallback() {
		public void onSuccess(Object result) {
			Status cbResponse = (Status) result;
			MainEntryPoint.getService().warn(
					FcaReturnStatusToText.getStatus(cbResponse.iStatus),CallBackUtil.callBackTrace);
			tLbl.setText("\n Invalidate Cache Status: "
					+ FcaReturnStatusToText.getStatus(cbResponse.iStatus));
			if (cbResponse.iStatus == 0) {
				MessageDisplayDialog box = new MessageDisplayDialog("Invalidate Flush Status",
						"Cache was invalidated successfully.");
				box.center();
				box.show();
			} else {
				MessageDisplayDialog box = new MessageDisplayDialog("Invalidate Flush Status",
						"Cache could not be invalidated: "
								+ FcaReturnStatusToText.getStatus(cbResponse.iStatus));
				box.center();
				box.show();
			}
			// All seven buttons are re-enabled after either outcome.
			cacheSubmitBtn.setEnabled(true);
			flushCacheBtn.setEnabled(true);
			invalidateCacheBtn.setEnabled(true);
			refreshCacheStatsButton.setEnabled(true);
			resetDefaultIoSize.setEnabled(true);
			purgeCacheBtn.setEnabled(true);
			clearPersistanceBtn.setEnabled(true);
		}

		public void onFailure(Throwable caught) {
			caught.printStackTrace();
			cacheSubmitBtn.setEnabled(true);
			flushCacheBtn.setEnabled(true);
			invalidateCacheBtn.setEnabled(true);
			refreshCacheStatsButton.setEnabled(true);
			resetDefaultIoSize.setEnabled(true);
			purgeCacheBtn.setEnabled(true);
			clearPersistanceBtn.setEnabled(true);
		}
	};

	/**
	 * Answer to the getLunCacheStats request made after a defaults reset. Status 0 copies the four
	 * server sizes into the LUN and selects them in the boxes; a size not in the list maps to
	 * index 11. Any other status marks the LUN uncached and resets the form to Disabled.
	 */
	final AsyncCallback callbackLunCacheStats = new AsyncCallback() {
		public void onSuccess(Object result) {
			LunEntry response = (LunEntry) result;
			tLbl.setText("\n Cache Status: " + FcaReturnStatusToText.getStatus(response.iStatus));
			if (response.iStatus == 0) {
				m_lun.setM_MinReadSizeToBeCached((int) response.getM_minReadSizeToBeCached());
				m_CacheMinReadListBox.setSelectedIndex(getIndexFromBlockSize((int) response
						.getM_minReadSizeToBeCached()));
				m_lun.setM_MaxReadSizeToBeCached((int) response.getM_maxReadSizeToBeCached());
				m_CacheMaxReadListBox.setSelectedIndex(getIndexFromBlockSize((int) response
						.getM_maxReadSizeToBeCached()));
				m_lun.setM_MinWriteSizeToBeCached((int) response.getM_minWriteSizeToBeCached());
				m_CacheMinWriteListBox.setSelectedIndex(getIndexFromBlockSize((int) response
						.getM_minWriteSizeToBeCached()));
				m_lun.setM_MaxWriteSizeToBeCached((int) response.getM_maxWriteSizeToBeCached());
				m_CacheMaxWriteListBox.setSelectedIndex(getIndexFromBlockSize((int) response
						.getM_maxWriteSizeToBeCached()));
			} else {
				cacheType.setSelectedIndex(0);
				maxCacheGB.setValue("0");
				maxCacheGB.setEnabled(false);
				adapterList.setEnabled(true);
				m_lun.setM_isLunCached(false);
				mirrorAdapterList.setEnabled(true);
			}
			// Submit was left disabled by cacheLun through both callbacks, and it is restored
			// here.
			cacheSubmitBtn.setEnabled(true);
		}

		public void onFailure(Throwable caught) {
			caught.printStackTrace();
			cacheSubmitBtn.setEnabled(true);
		}
	};

	/**
	 * Same display handling as callbackRefreshCacheStatistics. Status 0 rewrites the four
	 * statistics rows and the LUN's stored values; otherwise a dialog shows the status text. All
	 * seven buttons are re-enabled afterwards.
	 */
	final AsyncCallback callbackPurgeCache = new AsyncCallback() {
		public void onSuccess(Object result) {
			LunEntry response = (LunEntry) result;
			MessageDisplayDialog box;
			if (response.iStatus == 0) {
				NumberFormat twoDForm = NumberFormat.getFormat("#.##");
				StringBuffer tempStr = new StringBuffer("");
				stats.clearCell(1, 1);
				
				BigInteger sizeInB = response.getM_totalCacheHits();
				double percent = response.getM_pctTotalCacheHits();
				m_lun.setM_totalCacheHits( sizeInB );
				m_lun.setM_pctTotalCacheHits( percent );
				tempStr.delete(0, tempStr.length());
				tempStr.append(convertFromBytesWithUnits(sizeInB));
				tempStr.append(" (");
				tempStr.append(twoDForm.format(percent));
				tempStr.append("%)");
				stats.setHTML(1, 1, new String(tempStr));
				
				stats.clearCell(2, 1);
				sizeInB = response.getM_cacheHitFromReadLoad();
				percent = response.getM_pctCacheHitFromReadLoad();
				m_lun.setM_cacheHitFromReadLoad( sizeInB );
				m_lun.setM_pctCacheHitFromReadLoad( percent );
				tempStr.delete(0, tempStr.length());
				tempStr.append(convertFromBytesWithUnits(sizeInB));
				tempStr.append(" (");
				tempStr.append(twoDForm.format(percent));
				tempStr.append("%)");
				stats.setHTML(2, 1, new String(tempStr));	
				
				stats.clearCell(3, 1);
				sizeInB = response.getM_cacheHitFromWriteLoad();
				percent = response.getM_pctCacheHitFromWriteLoad();
				m_lun.setM_cacheHitFromWriteLoad( sizeInB );
				m_lun.setM_pctCacheHitFromWriteLoad( percent );
				tempStr.delete(0, tempStr.length());
				tempStr.append(convertFromBytesWithUnits(sizeInB));
				tempStr.append(" (");
				tempStr.append(twoDForm.format(percent));
				tempStr.append("%)");
				stats.setHTML(3, 1, new String(tempStr));
				
				stats.clearCell(4, 1);
				sizeInB = response.getM_cacheReadIo();
				m_lun.setM_cacheReadIo( sizeInB );
				stats.setHTML(4, 1, convertFromBytesWithUnits(sizeInB));
			} else {
				box = new MessageDisplayDialog("Could Not Refresh Stats", FcaReturnStatusToText
						.getStatus(response.iStatus));
				box.center();
				box.show();
			}
			// Re-enables every action button whatever the status.
			cacheSubmitBtn.setEnabled(true);
			flushCacheBtn.setEnabled(true);
			invalidateCacheBtn.setEnabled(true);
			refreshCacheStatsButton.setEnabled(true);
			resetDefaultIoSize.setEnabled(true);
			purgeCacheBtn.setEnabled(true);
			clearPersistanceBtn.setEnabled(true);
		}

		public void onFailure(Throwable caught) {
			caught.printStackTrace();
			cacheSubmitBtn.setEnabled(true);
			flushCacheBtn.setEnabled(true);
			invalidateCacheBtn.setEnabled(true);
			refreshCacheStatsButton.setEnabled(true);
			resetDefaultIoSize.setEnabled(true);
			purgeCacheBtn.setEnabled(true);
			clearPersistanceBtn.setEnabled(true);
		}
	};
	
	/**
	 * setLunNotCached
	 * Sets the GUI components when the LUN is not cached
	 */
	private void setLunNotCached()
	{
		// Initial state chosen by updateInformation for an uncached LUN. The size boxes show the
		// LUN defaults, and every cache setting control is locked until a cache type is picked.
		m_lun.setM_isLunCached(false);

		m_CacheMinReadListBox.setEnabled(false);
		m_CacheMaxReadListBox.setEnabled(false);
		m_CacheMinWriteListBox.setEnabled(false);
		m_CacheMaxWriteListBox.setEnabled(false);
		maxCacheGB.setEnabled(false);
		
		m_CacheMinReadListBox.setSelectedIndex(getIndexFromBlockSize((int) m_lun.getM_defaultMinReadSizeToBeCached()));
		m_CacheMaxReadListBox.setSelectedIndex(getIndexFromBlockSize((int) m_lun.getM_defaultMaxReadSizeToBeCached()));
		m_CacheMinWriteListBox.setSelectedIndex(getIndexFromBlockSize((int) m_lun.getM_defaultMinWriteSizeToBeCached()));
		m_CacheMaxWriteListBox.setSelectedIndex(getIndexFromBlockSize((int) m_lun.getM_defaultMaxWriteSizeToBeCached()));
		
		unlimitedCacheChkBox.setEnabled(false);
		resetDefaultIoSize.setEnabled(false);
		adapterList.setEnabled(false);
		mirrorAdapterList.setEnabled(false);
		
	}
	
	/**
	 * setLunWriteCached
	 * Sets the GUI components when the LUN is cached
	 */
	private void setLunWriteCached()
	{
		// Initial state for any cached state string. Index 0 is selected first, so a state
		// matching neither write mode, for example "LUN is cached on a peer adapter", leaves the
		// type at Disabled.
		m_lun.setM_isLunCached(true);

		cacheType.setSelectedIndex(0);
		if (m_lun.getM_CacheState().equalsIgnoreCase("Write-Through cache")) {
			cacheType.setSelectedIndex(1);
		} else if (m_lun.getM_CacheState().equalsIgnoreCase("Write-Back cache")) {
			cacheType.setSelectedIndex(2);
		}

		// A zero limit means no limit: the text box shows 0 and is locked, and the checkbox is
		// ticked. A negative limit takes the same path in the branch below.
		if (m_lun.getM_MaxCache() == 0) {
			maxCacheGB.setValue("0");
			maxCacheGB.setEnabled(false);
			unlimitedCacheChkBox.setValue(Boolean.valueOf(true));
		} else {
			long lVal = m_lun.getM_MaxCache();

			if (lVal > 0) {
				maxCacheGB.setValue(convertSizeWithUnits(lVal, false));
			} else {
				maxCacheGB.setValue("0");
				maxCacheGB.setEnabled(false);
				unlimitedCacheChkBox.setValue(Boolean.valueOf(true));
			}
		}

		// Cached LUNs show their current sizes. getIndexFromBlockSize maps any size outside the
		// list to the 1024 entry.
		m_CacheMinReadListBox
				.setSelectedIndex(getIndexFromBlockSize((int) m_lun.getM_MinReadSizeToBeCached()));
		m_CacheMaxReadListBox
				.setSelectedIndex(getIndexFromBlockSize((int) m_lun.getM_MaxReadSizeToBeCached()));
		m_CacheMinWriteListBox
				.setSelectedIndex(getIndexFromBlockSize((int) m_lun.getM_MinWriteSizeToBeCached()));
		m_CacheMaxWriteListBox
				.setSelectedIndex(getIndexFromBlockSize((int) m_lun.getM_MaxWriteSizeToBeCached()));

		unlimitedCacheChkBox.setEnabled(true);
		resetDefaultIoSize.setEnabled(true);
		adapterList.setEnabled(true);
		mirrorAdapterList.setEnabled(true);
	}
	
	/** 
	 * setReadOnly
	 */
	private void setReadOnly() {
		// Locks the controls that change the cache. It runs after the cached or uncached setup, so
		// its settings take precedence.
		maxCacheGB.setEnabled(false);
		unlimitedCacheChkBox.setEnabled(false);
		cacheSubmitBtn.setEnabled(false);
		cacheType.setEnabled(false);
		adapterList.setEnabled(false);
		resetDefaultIoSize.setEnabled(false);
		purgeCacheBtn.setEnabled(false);
		mirrorAdapterList.setEnabled(true);
		clearPersistanceBtn.setEnabled(false);
	}

	/**
	 * setCacheSizeTextField
	 */
	private void setCacheSizeTextField() {
		// A zero limit shows "No Limit" only for the two write states and the peer-adapter state.
		// For any other state, zero goes through convertSizeWithUnits and shows "0 Bytes".
		long maxCache = m_lun.getM_MaxCache();
		if (    (maxCache == 0)
			&&  (  (m_lun.getM_CacheState().equalsIgnoreCase("Write-Through cache")) ||
					(m_lun.getM_CacheState().equalsIgnoreCase("LUN is cached on a peer adapter"))  ||
					(m_lun.getM_CacheState().equalsIgnoreCase("Write-Back cache"))
			     )
		   ) {
			m_cacheSizeTextField.setText("No Limit");
		} else {
			long lVal = m_lun.getM_MaxCache();
			m_cacheSizeTextField.setText(convertSizeWithUnits(lVal, true));
		}
	}

	/**
	 * setTotalCacheHitTextField
	 */
	private void setTotalCacheHitTextField()
	  {
	   // Formats the LUN's stored total hits, such as 1610612736 bytes at 42.5%, as "1.5 GB
	   // (42.5%)".
	   NumberFormat twoDForm = NumberFormat.getFormat("#.##");
	   StringBuffer tempStr = new StringBuffer("");
	   BigInteger sizeInB = m_lun.getM_totalCacheHits();
	   double percent = m_lun.getM_pctTotalCacheHits();
	   
	   tempStr.delete(0, tempStr.length());
	   tempStr.append(convertFromBytesWithUnits(sizeInB));
	   tempStr.append(" (");
	   tempStr.append(twoDForm.format(percent));
	   tempStr.append("%)");
	   m_totalCacheHitsTextField.setText(new String(tempStr));
	  }
	
	/**
	 * setCacheHitFromReadLoad
	 */
	private void setCacheHitFromReadLoad()
	  {
	   // Fills both the read-load and the write-load fields, reusing one buffer that is emptied
	   // before each string.
	   StringBuffer tempStr = new StringBuffer("");
	   NumberFormat twoDForm = NumberFormat.getFormat("#.##");

	   BigInteger sizeInB = m_lun.getM_cacheHitFromReadLoad();
	   double percent = m_lun.getM_pctCacheHitFromReadLoad();
	   tempStr.delete(0, tempStr.length());
	   tempStr.append(convertFromBytesWithUnits(sizeInB));
	   tempStr.append(" (");
	   tempStr.append(twoDForm.format(percent));
	   tempStr.append("%)");
	   m_cacheHitsFromReadLoadTextField.setText(new String(tempStr));
	   
	   sizeInB = m_lun.getM_cacheHitFromWriteLoad();
	   percent = m_lun.getM_pctCacheHitFromWriteLoad();
	   tempStr.delete(0, tempStr.length());
	   tempStr.append(convertFromBytesWithUnits(sizeInB));
	   tempStr.append(" (");
	   tempStr.append(twoDForm.format(percent));
	   tempStr.append("%)");
	   m_cacheHitsFromWriteLoadTextField.setText(new String(tempStr));
	   
	  }

	/**
	 * setCacheType
	 * Method adds the supported cache types to the cacheType
	 * drop down box.
	 */
	private void setCacheType()
	{
		// Disabled is always index 0. Write-through and write-back are added only if the adapter
		// allows them, so write-back sits at index 1 or 2, and cacheLun maps it to 2 by its text.
		cacheType.addItem("Disabled");
		if (m_Adapter.isM_enableWriteThroughCache()) 
		{
			cacheType.addItem("Write-Through Cache");
		}
		if (m_Adapter.isM_enableWriteBackCache()) 
		{
			cacheType.addItem("Write-Back Cache");
		}
	}
	
	/**
	 * addFcaIdsToAdapterList
	 * Adds the fca ids to the adapter select box.
	 * Does not add duplicates.
	 */
	private void addFcaIdsToAdapterList()
	{
		// updateInformation has already put the cluster cache adapter at index 0, and this loop
		// skips it. Repeats are detected by substring containment, so an id contained in an
		// existing entry is not added again. itemFound is reset after each adapter.
		String fcaId;
		boolean itemFound = false;
		for( int i = 0; i < m_adapterList.size(); ++i)
		{ 

			fcaId = m_adapterList.get(i).getFcaId();
			if (!fcaId.equalsIgnoreCase(m_lun.getM_ClusterCacheAdapter()))
			{
				/* Check for duplicates */
				for( int j = 0; j < adapterList.getItemCount(); ++j)
				{
					if( adapterList.getItemText(j).contains(fcaId))
					{
						itemFound = true;
						break;
					}
				}
				if (!itemFound)
					adapterList.addItem(fcaId);
				
				itemFound = false;
			}
	    }
		
	}

	/**
	 * addFcaIdsToMirrorAdapterList
	 * Adds the fca ids to the mirror adapter select box.
	 * Does not add duplicates.
	 */
	private void addFcaIdsToMirrorAdapterList()
	{
		// Appends the other adapters after "No Mirror" and the cluster adapter, using the same
		// skip and containment rules. The entry matching the LUN's stored mirror adapter becomes
		// selected as it is added.
		String fcaId;
		boolean itemFound = false;
		for( int i = 0; i < m_adapterList.size(); ++i)
		{ 
			fcaId = m_adapterList.get(i).getFcaId();
			if (!fcaId.equalsIgnoreCase(m_lun.getM_ClusterCacheAdapter()))
			{
				for( int j = 0; j < mirrorAdapterList.getItemCount(); ++j)
				{
					if( mirrorAdapterList.getItemText(j).contains(fcaId))
					{
						itemFound = true;
						break;
					}
				}
				if (!itemFound)
				{
					mirrorAdapterList.addItem(fcaId);
					if ( (m_lun.getM_mirrorCacheAdapter() != null) && fcaId.equalsIgnoreCase(m_lun.getM_mirrorCacheAdapter()))
					{
						mirrorAdapterList.setSelectedIndex(mirrorAdapterList.getItemCount()-1);
					}	
				}
				itemFound = false;
			}
		}
	}
	
	/**
	 * updateInformation
	 */
	public void updateInformation() {
		// Reads every displayed value from m_lun and is called once from jbInit. It appends list
		// items and adds change handlers, so calling it again would add them a second time.
		m_cacheTextField.setText(m_lun.getM_CacheState());
		MainEntryPoint.getService().warn(m_lun.getM_CacheState(),CallBackUtil.callBackTrace);
		setCacheSizeTextField();

		m_cacheAlgorithmTextField.setText(m_lun.getM_CacheProfileType());
		
		setTotalCacheHitTextField();
		
		setCacheHitFromReadLoad();
		
		BigInteger sizeInB = m_lun.getM_cacheReadIo();
		m_readIoTextField.setText(convertFromBytesWithUnits(sizeInB));
		
		
		// The cache type items are added before any selection is made; setLunWriteCached later
		// selects by index.
		setCacheType();
		
		// The cluster cache adapter goes first, so index 0 is the adapter the LUN already uses.
		adapterList.addItem(m_lun.getM_ClusterCacheAdapter());
		addFcaIdsToAdapterList();
		
		// If the chosen caching adapter equals the mirror, both lists fall back to index 0: the
		// cluster adapter and "No Mirror".
		adapterList.addChangeHandler(new ChangeHandler() 
		{
			public void onChange(ChangeEvent event) 
			{
				String cacheAdapter = adapterList.getItemText(adapterList.getSelectedIndex());
				String mirrorAdapter = mirrorAdapterList.getItemText(mirrorAdapterList.getSelectedIndex());
				
				if (cacheAdapter.equalsIgnoreCase(mirrorAdapter))
				{
					MessageDisplayDialog box = new MessageDisplayDialog(
							"Invalid Adapter", "Caching adapter cannot be the same as the mirror adapter.");
					box.center();
					box.show();
					
					adapterList.setSelectedIndex(0);
					mirrorAdapterList.setSelectedIndex(0);
				}
			}
        });
	
		
		// "No Mirror" must stay at index 0, because cacheLun treats index 0 as no mirror and sends
		// id 0.
		mirrorAdapterList.addItem("No Mirror");
		mirrorAdapterList.addItem(m_lun.getM_ClusterCacheAdapter());
		addFcaIdsToMirrorAdapterList();
		if (mirrorAdapterList.getItemCount() < 2)
			mirrorAdapterList.setEnabled(false);
		
		// A mirror equal to the caching adapter is rejected and the mirror list returns to "No
		// Mirror"; the caching adapter is kept.
		mirrorAdapterList.addChangeHandler(new ChangeHandler() 
		{
			public void onChange(ChangeEvent event) 
			{
				String cacheAdapter = adapterList.getItemText(adapterList.getSelectedIndex());
				String mirrorAdapter = mirrorAdapterList.getItemText(mirrorAdapterList.getSelectedIndex());
				
				if (cacheAdapter.equalsIgnoreCase(mirrorAdapter))
				{
					MessageDisplayDialog box = new MessageDisplayDialog(
							"Invalid Adapter", "Mirror adapter cannot be the same as the caching adapter.");
					box.center();
					box.show();
					
					mirrorAdapterList.setSelectedIndex(0);
				}
			}
        });
		
		m_CacheMinReadListBox.setVisible(true);
		m_CacheMinReadLabel.setVisible(true);

		m_CacheMaxReadListBox.setVisible(true);
		m_CacheMaxReadLabel.setVisible(true);

		m_CacheMinWriteListBox.setVisible(true);
		m_CacheMinWriteLabel.setVisible(true);

		m_CacheMaxWriteListBox.setVisible(true);
		m_CacheMaxWriteLabel.setVisible(true);

		// The exact text "(Not Cached)" selects the uncached setup. Every other state, including
		// purge or peer states, goes through setLunWriteCached.
		if (m_lun.getM_CacheState().equalsIgnoreCase("(Not Cached)"))
		{
			setLunNotCached();
		}
		else // It is cached
		{
			setLunWriteCached();
		}

		// Read-only restrictions are applied last so they override the enabling done just above.
		if (m_readOnly)
			setReadOnly();
	}


	/**
	 * remove
	 * @see com.google.gwt.user.client.ui.Panel#remove(com.google.gwt.user.client.ui.Widget)
	 */
	@Override
	public boolean remove(Widget widget) {
		return super.remove(widget);
	}

	/**
	 * getCachingAdapterId
	 * 
	 * @param hbaId
	 * @return adapterId
	 */
	public BigInteger getCachingAdapterId(String hbaId) {

		// Linear, case-insensitive search by FCA id. The first match wins, and null is returned
		// when nothing matches, which callers report as an adapter that could not be found.
		for (int i = 0; i < m_adapterList.size(); i++) {
			if (m_adapterList.get(i).getFcaId().equalsIgnoreCase(hbaId)) {
				return (m_adapterList.get(i).getAdapterId());
			}
		}

		return null;
	}

	/**
	 * getIndexFromBlockSize
	 * Maps an IO size in KB to its index in the IO size list boxes.
	 * @param value
	 * @return int
	 */
	public int getIndexFromBlockSize(int value) {
		// Inverse of the list box layout: 0 gives 0, and each power of two 2^n up to 512 gives
		// n+1, so 64 gives 7. Any other value, including 1024 and sizes not in the list, gives 11,
		// the 1024 entry.
		if (value == 0)
			return 0;
		if (value == 1)
			return 1;
		if (value == 2)
			return 2;
		if (value == 4)
			return 3;
		if (value == 8)
			return 4;
		if (value == 16)
			return 5;
		if (value == 32)
			return 6;
		if (value == 64)
			return 7;
		if (value == 128)
			return 8;
		if (value == 256)
			return 9;
		if (value == 512)
			return 10;

		return 11;

	}

	/**
	 * getBlockSizeFromIndex
	 * Maps an index in the IO size list boxes to its IO size in KB.
	 * @param value
	 * @return int
	 */
	public int getBlockSizeFromIndex(int value) {
		// Index 0 gives 0, and an index n from 1 to 10 gives 2^(n-1) KB, so index 8 gives 128. Any
		// other index, such as 11 or -1 when nothing is selected, gives 1024.
		if (value == 0)
			return 0;
		if (value == 1)
			return 1;
		if (value == 2)
			return 2;
		if (value == 3)
			return 4;
		if (value == 4)
			return 8;
		if (value == 5)
			return 16;
		if (value == 6)
			return 32;
		if (value == 7)
			return 64;
		if (value == 8)
			return 128;
		if (value == 9)
			return 256;
		if (value == 10)
			return 512;

		return 1024;

	}

	/**
	 * cacheLun
	 */
	public void cacheLun(boolean isUseDefaultValues) {
		// The list box index becomes the cache type value that is sent to the server. Write-back
		// is always sent as 2, even when it is the only cache type offered.
		cacheTypeVal = cacheType.getSelectedIndex();
		if (cacheType.getItemText(cacheTypeVal).equals("Write-Back Cache"))
			cacheTypeVal = 2;
		// The status line is cleared before a new request, so old results are not shown beside the
		// new ones.
		tLbl.setText("");
		try {
			// A ticked No Limit sends 0. Otherwise the text must parse as an int; anything else
			// throws NumberFormatException into the catch below, which resets the box and sends
			// nothing.
			if (unlimitedCacheChkBox.getValue()) {
				maxCacheVal = 0;
			} else {
				maxCacheVal = Integer.parseInt(maxCacheGB.getValue());
			}

			// Selected indexes are converted to KB sizes, for example index 6 to 32.
			int cacheMinReadTypeVal = getBlockSizeFromIndex(m_CacheMinReadListBox.getSelectedIndex());
			int cacheMaxReadTypeVal = getBlockSizeFromIndex(m_CacheMaxReadListBox.getSelectedIndex());
			int cacheMinWriteTypeVal = getBlockSizeFromIndex(m_CacheMinWriteListBox.getSelectedIndex());
			int cacheMaxWriteTypeVal = getBlockSizeFromIndex(m_CacheMaxWriteListBox.getSelectedIndex());

			System.out.println("cacheTypeVal: " + cacheTypeVal);
			System.out.println("cacheEnabled: " + m_lun.isM_isLunCached());

			cachingAdapter = adapterList.getItemText(adapterList.getSelectedIndex());
			// Choosing Disabled for a LUN that is not cached sends no request.
			if ((cacheTypeVal == 0) && (!m_lun.isM_isLunCached())) {
				Window.alert("This LUN is not cached.");
			} else if ((cacheTypeVal == 0)
					&& (!cachingAdapter.equalsIgnoreCase(adapterList.getItemText(adapterList
							.getSelectedIndex())))) {
				Window.alert("This LUN is not cached on the selected adapter");
			} else {
				// The adapter id, device instance and path name must all be found for the selected
				// adapter. Each failure alerts the user and returns before any button is disabled.
				BigInteger hbaID = getCachingAdapterId(cachingAdapter);
				if (hbaID == null) {
					Window.alert("Could not cache on this adapter, could not find adapter");
					return;
				}
				int deviceInstanceForAccess = getDeviceInstanceForAccess(cachingAdapter);
				if (deviceInstanceForAccess < 0) {
					Window
							.alert("Could not cache on this adapter, could not find device instance for access");
					return;
				}
				char[] targetWwuln = getCachingLunWwuln(cachingAdapter);
				if (targetWwuln == null) {
					Window.alert("Could not cache on this adapter, could not find wwuln");
					return;
				}

				// Mirror id 0 means no mirror. A real mirror's id is looked up by its FCA id in
				// m_adapterList.
				BigInteger mirrorID = new BigInteger("0");
				if (mirrorAdapterList.getSelectedIndex() > 0)
				{
					mirrorAdapter = mirrorAdapterList.getItemText(mirrorAdapterList.getSelectedIndex());
					mirrorID = getCachingAdapterId(mirrorAdapter);
				}
					
				// The LUN size is treated as MB for the message. Above 999 it is shown in GB with
				// up to two decimals, so 1536 becomes "1.5" plus the GB text; otherwise it is
				// shown in MB.
				int iVal = m_lun.getSize();
				String valueString ;
				if (iVal > 999) {
					double dvalue = iVal / 1024.0;
					NumberFormat twoDForm = NumberFormat.getFormat("#.##");
					valueString = Double.valueOf(twoDForm.format(dvalue)).toString()
							+ HBAConstants.getString( "LUN_Graphic_GB" );
				} else {
					valueString = Integer.toString(iVal) + HBAConstants.getString( "LUN_Graphic_MB" );
				}

				// The GB limit is converted to MB for the comparison. For example, 2 GB gives
				// 2048, which is rejected for a 1536 MB LUN, while 0 (no limit) always passes.
				if ((maxCacheVal * 1024) > m_lun.getSize()) {
					MessageDisplayDialog box = new MessageDisplayDialog("Invalid Size",
							"The size entered is greater than the LUN size of " + valueString
									+ ".  Select No Limit to use the entire LUN.");
					box.center();
					box.show();
				} else {
					// All seven buttons stay disabled until callbackCacheLun answers, so a second
					// request cannot start meanwhile.
					cacheSubmitBtn.setEnabled(false);
					flushCacheBtn.setEnabled(false);
					invalidateCacheBtn.setEnabled(false);
					refreshCacheStatsButton.setEnabled(false);
					resetDefaultIoSize.setEnabled(false);
					purgeCacheBtn.setEnabled(false);
					clearPersistanceBtn.setEnabled(false);

					// defaultsReset is stored just before the call, so the set*Cache method
					// reached from callbackCacheLun knows whether to fetch the server's sizes.
					defaultsReset = isUseDefaultValues;
					MainEntryPoint.getService().cacheLun(m_Host.getM_connectionClientIP(),deviceInstanceForAccess, hbaID,
							mirrorID, targetWwuln, cacheTypeVal, maxCacheVal, cacheMinReadTypeVal, cacheMaxReadTypeVal,
							cacheMinWriteTypeVal, cacheMaxWriteTypeVal, isUseDefaultValues, m_lun,
							callbackCacheLun);

				}
			}
		}

		catch (NumberFormatException e) {
			// Only the limit box is reset. Nothing is sent and no buttons were disabled, because
			// the parse failed before that point.
			MessageDisplayDialog box = new MessageDisplayDialog("Invalid Input",
					"Please enter a whole number less than " + m_lun.getSize()
							+ " GB or select No Limit to use the entire LUN.");
			box.center();
			box.show();
			maxCacheGB.setValue("0");
		}

	}

	/**
	 * convertFromBytesWithUnits
	 * 
	 * @param sizeInB
	 * @return
	 */
	public String convertFromBytesWithUnits(BigInteger sizeInB) {
		// Values strictly above 1073741824 bytes are reported in GB, and anything else in MB. Both
		// are rounded to two decimals and then reparsed as Double, so whole numbers gain ".0". For
		// example, 1610612736 gives "1.5 GB" and exactly 1073741824 gives "1024.0 MB".
		NumberFormat twoDForm = NumberFormat.getFormat("#.##");

		if (sizeInB.compareTo(BigInteger.valueOf(1073741824)) == 1)
		{
			double lVal = (sizeInB.doubleValue())/(1073741824.00);
			return (Double.valueOf(twoDForm.format(lVal)).toString() +" GB");
		}
		else
		{
			double lVal = (sizeInB.doubleValue())/(1048576.00);
			return (Double.valueOf(twoDForm.format(lVal)).toString() +" MB");
		}
	}

	/**
	 * getDeviceInstanceForAccess
	 * 
	 * @return int
	 */
	protected int getDeviceInstanceForAccess(String hbaId) {
		// Same case-insensitive FCA id search as getCachingAdapterId. It returns -1 when no
		// adapter matches, which callers treat as failure.
		for (int i = 0; i < m_adapterList.size(); i++) {
			if (m_adapterList.get(i).getFcaId().equalsIgnoreCase(hbaId)) {
				return (m_adapterList.get(i).getM_ideviceInstanceForAccess());
			}
		}
		return -1;
	}

	/**
	 * getCachingLunWwuln
	 * 
	 * @param hbaId
	 * @return char[]
	 */
	public char[] getCachingLunWwuln(String hbaId) {
		// Walks the path list from m_lp and stops at the end or at a node with no lunPathWwpn. It
		// returns the lunPathWwuln of the first path on the given HBA id whose status is not
		// "Offline", or null if there is none.
		LunPath tempLp = m_lp;
		while ((tempLp != null) && (tempLp.lunPathWwpn != null)) {
			if (tempLp.lunPathHbaId.equalsIgnoreCase(hbaId)
					&& (!(tempLp.lunPathStatus.equalsIgnoreCase("Offline")))) {
				return (tempLp.lunPathWwuln);
			}
			tempLp = tempLp.next;
		}
		return null;
	}

	/**
	 * purgeLun
	 */
	public void purgeLun() {
		// Purge reuses the cacheLun service call with type 5, no limit, zero IO sizes, no mirror
		// and defaults off. callbackCacheLun then applies setPurgeInProgress through case 5.
		// defaultsReset is left as it was.
		cacheTypeVal = 5;
		tLbl.setText("");
		
		maxCacheVal = 0;

		int cacheMinReadTypeVal = 0;
		int cacheMaxReadTypeVal = 0;
		int cacheMinWriteTypeVal = 0;
		int cacheMaxWriteTypeVal = 0;

		// The adapter is taken from the current adapterList selection, and all three lookups must
		// succeed before anything is sent.
		cachingAdapter = adapterList.getItemText(adapterList.getSelectedIndex());
		BigInteger hbaID = getCachingAdapterId(cachingAdapter);
		if (hbaID == null) {
			Window.alert("Could not purge this LUN, could not find adapter");
			return;
		}
		int deviceInstanceForAccess = getDeviceInstanceForAccess(cachingAdapter);
		if (deviceInstanceForAccess < 0) {
			Window
					.alert("Could not purge this LUN, could not find device instance for access");
			return;
		}
		char[] targetWwuln = getCachingLunWwuln(cachingAdapter);
		if (targetWwuln == null) {
			Window.alert("Could not purge this LUN, could not find wwuln");
			return;
		}

		// The buttons stay disabled until callbackCacheLun handles the answer.
		cacheSubmitBtn.setEnabled(false);
		flushCacheBtn.setEnabled(false);
		invalidateCacheBtn.setEnabled(false);
		refreshCacheStatsButton.setEnabled(false);
		resetDefaultIoSize.setEnabled(false);
		purgeCacheBtn.setEnabled(false);
		clearPersistanceBtn.setEnabled(false);

		MainEntryPoint.getService().cacheLun(m_Host.getM_connectionClientIP(), deviceInstanceForAccess,
				hbaID, new BigInteger("0"), targetWwuln, cacheTypeVal, maxCacheVal,
				cacheMinReadTypeVal, cacheMaxReadTypeVal, cacheMinWriteTypeVal,
				cacheMaxWriteTypeVal, false, m_lun, callbackCacheLun);

	}

	/**
	 * convertSizeWithUnits
	 * 
	 * @param value
	 * @param includeUnits
	 * @return
	 */
	public String convertSizeWithUnits(long value, boolean includeUnits) {
		// Divides by 1024 step by step and stops at the first unit where the value is below 1024:
		// bytes, KB, MB, GB, otherwise TB. For example, 5368709120 gives 5242880 KB, then 5120 MB,
		// then 5 GB, so the result is "5 GB". With includeUnits false only the number is returned,
		// which is how the max-cache box is filled.
		NumberFormat twoDForm = NumberFormat.getFormat("#.##");

		double dBytes = (double) value;
		double dKBytes = dBytes / 1024.0;
		if (dKBytes < 1.0) {
			if (includeUnits)
				return (twoDForm.format(dBytes) + " Bytes");
			else 
				return (twoDForm.format(dBytes));
		}
		else {
			double dMBytes = dKBytes / 1024.0;
			if (dMBytes < 1.0) {
				if (includeUnits)
					return (twoDForm.format(dKBytes) + " KB");
				else
					return (twoDForm.format(dKBytes));
				
			}
			else {
				double dGBytes = dMBytes / 1024.0;
				if (dGBytes < 1.0) {
					if (includeUnits)
						return (twoDForm.format(dMBytes) + " MB");
					else
						return (twoDForm.format(dMBytes));
				}
					
				else {
					double dTBytes = dGBytes / 1024.0;
					if (dTBytes < 1.0) {
						if (includeUnits)
							return (twoDForm.format(dGBytes) + " GB");
						else
							return (twoDForm.format(dGBytes));
					}
					if (includeUnits)
						return (twoDForm.format(dTBytes) + " TB");
					else
						return (twoDForm.format(dTBytes));
				}
			}
		}
	}

	/**
	 * clearPersistance
	 * Method clears any persistent reservations on this LUN.
	 * Note, this does not purge cache, use purgeLun() for that.
	 */
	public void clearPersistance() {
		// Uses the adapter selected in adapterList and the same three lookups as cacheLun. A
		// failed lookup alerts the user and returns before any button is disabled.
		tLbl.setText("");

		cachingAdapter = adapterList.getItemText(adapterList.getSelectedIndex());
		BigInteger hbaID = getCachingAdapterId(cachingAdapter);
		
		if (hbaID == null) {
			Window.alert("Could not clear persistance this LUN, could not find adapter");
			return;
		}
		int deviceInstanceForAccess = getDeviceInstanceForAccess(cachingAdapter);
		if (deviceInstanceForAccess < 0) {
			Window.alert("Could not clear persistance this LUN, could not find device instance for access");
			return;
		}
		char[] targetWwuln = getCachingLunWwuln(cachingAdapter);
		if (targetWwuln == null) {
			Window.alert("Could not clear persistance this LUN, could not find wwuln");
			return;
		}
		
		// All seven buttons stay disabled until callbackClearPersistance runs.
		cacheSubmitBtn.setEnabled(false);
		flushCacheBtn.setEnabled(false);
		invalidateCacheBtn.setEnabled(false);
		refreshCacheStatsButton.setEnabled(false);
		resetDefaultIoSize.setEnabled(false);
		purgeCacheBtn.setEnabled(false);
		clearPersistanceBtn.setEnabled(false);

		MainEntryPoint.getService().clearPersistentLunReservation(
	            m_Host.getM_connectionClientIP(),
	            deviceInstanceForAccess, hbaID, targetWwuln,
	            callbackClearPersistance);

	}
	
	/**
	 * Shows the translated status in a dialog whatever its value. When the cache field reads "(Not
	 * Cached)", only submit and clear persistence are re-enabled; otherwise all seven buttons are.
	 */
	final AsyncCallback callbackClearPersistance = new AsyncCallback() {
		public void onSuccess(Object result) {
			Status response = (Status) result;
			MainEntryPoint.getService().warn(FcaReturnStatusToText.getStatus(response.iStatus),CallBackUtil.callBackTrace);
			MessageDisplayDialog box = new MessageDisplayDialog("Clear Persistent Reservation Status: " ,
					FcaReturnStatusToText.getStatus(response.iStatus));
			box.center();
			box.show();
			
			if ( m_cacheTextField.getText().equalsIgnoreCase("(Not Cached)") )
			{
				cacheSubmitBtn.setEnabled(true);
				clearPersistanceBtn.setEnabled(true);
			}
			else
			{
				cacheSubmitBtn.setEnabled(true);
				flushCacheBtn.setEnabled(true);
				invalidateCacheBtn.setEnabled(true);
				refreshCacheStatsButton.setEnabled(true);
				resetDefaultIoSize.setEnabled(true);
				purgeCacheBtn.setEnabled(true);
				clearPersistanceBtn.setEnabled(true);
			}
		}

		// A transport failure re-enables the same set of buttons as a completed request, depending
		// on whether the cache field reads "(Not Cached)".
		public void onFailure(Throwable caught) {
			caught.printStackTrace();
			if ( m_cacheTextField.getText().equalsIgnoreCase("(Not Cached)") )
			{
				cacheSubmitBtn.setEnabled(true);
				clearPersistanceBtn.setEnabled(true);
			}
			else
			{
				cacheSubmitBtn.setEnabled(true);
				flushCacheBtn.setEnabled(true);
				invalidateCacheBtn.setEnabled(true);
				refreshCacheStatsButton.setEnabled(true);
				resetDefaultIoSize.setEnabled(true);
				purgeCacheBtn.setEnabled(true);
				clearPersistanceBtn.setEnabled(true);
			}
		}
	};


}
