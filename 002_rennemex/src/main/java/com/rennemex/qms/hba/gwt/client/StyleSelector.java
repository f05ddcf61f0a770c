/*
 * Hands out one shared StyleSelector plus CSS class-name constants and static helpers that apply
 * them to GWT widgets. The first call to get() builds the instance, whose constructor sends an
 * asynchronous property request for the design flag; the callback stores the reply, so
 * isNewDesignEnabled() answers false until that reply arrives, and stays false on failure or a
 * null reply. The static helpers need no instance: they set or add style names and add an Internet
 * Explorer variant only when DesignUtility reports that browser.
 */
package com.rennemex.qms.hba.gwt.client;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Widget;

public class StyleSelector {

	/**
	 * Property key sent to the service; the request passes "false" as the default value for it.
	 */
	private final String DESIGN_ENABLED = "qcc.css.style";

	/**
	 * Written only by callBackParamRead, so it reads false until the asynchronous reply has been
	 * handled.
	 */
	private boolean isNewDesignEnabled = false;

	public static StyleSelector instance = null;

	public static final String IE = "ie";

	// Branding
	public static final String SANSURFER_TREE = "sansurfer-ProjectTree";
	public static final String SANSURFER_TREE_OTHER = "sansurfer-ProjectTree-other";
	public static final String TREE_DECORATED_TAB_PANEL = "treeDecoratedPanel";
	public static final String SHADOW = "shadow";

	// animation
	public static final String ANIMATED = "sanAnimation";
	public static final String FADE_IN = "sanFadeIn";
	public static final String FADE_OUT = "sanFadeOut";
	public static final String FADE_IN_LEFT = "sanFadeInLeft";
	public static final String FADE_IN_RIGHT = "sanFadeInRight";
	public static final String FADE_OUT_LEFT = "sanFadeOutLeft";
	public static final String FADE_OUT_RIGHT = "sanFadeOutRight";
	public static final String FADE_IN_UP = "sanFadeInUp";
	public static final String FADE_IN_DOWN = "sanFadeInDown";
	public static final String FADE_OUT_UP = "sanFadeOutUp";
	public static final String FADE_OUT_DOWN = "sanFadeOutDown";
	public static final String GRADIENT_FILTER_ONLY = "GradientFilterOnly";

	public static final String SLIDE_IN_LEFT = "sanSlideInLeft";
	public static final String SLIDE_IN_RIGHT = "sanSlideInRight";
	public static final String SLIDE_OUT_LEFT = "sanSlideOutLeft";
	public static final String SLIDE_OUT_RIGHT = "sanSlideOutRight";

	public static final String START_UP_PANEL = "startUpPanel";
	public static final String HEADER_MENU = "headerMenu";
	public static final String IMAGE_MOUSE_OVER = "img_mouse_over";
	public static final String IMAGE_MOUSE_DOWN = "img_mouse_down";
	public static final String EVENT_HISTORY_HZ_PANEL = "event_history_hz_panel";
	public static final String EVENT_HISTORY_PANEL = "event_history_panel";
	public static final String APPLICATION_EVENT_HEADER_VP = "ApplicationEventHeaderVp";
	public static final String APPLICATION_EVENT_BODY_VP = "ApplicationEventBodyVp";
	public static final String APPLICATION_EVENT_HISTORY_HEADER_VP = "ApplicationEventHistoryHeaderVp";
	public static final String HOST_FEATURES_PANEL = "hostFeaturesPanel";
	public static final String HOST_FEATURES_PANEL_FCA_ENABLED = "hostFeaturesPanelFCAEnabled";
	public static final String SANSURFER_STDTEXT_PANEL = "sansurfer-StdTextPanel";
	public static final String SANSURFER_QUICK_LAUNCH_HOST_INFO = "sansurfer-hostQuickLaunchInfo";
	public static final String SANSURFER_QUICK_LAUNCH_PANEL = "sansurfer-hostQuickLaunchPanel";
	public static final String SANSURFER_QUICK_LAUNCH_BOTTOM_PANEL = "sansurfer-hostQuickLaunchBottomPanel";
	public static final String DELETE_LABEL = "deleteLblOnStartUp";
	public static final String SANSURFER_TITLE_PANEL = "sansurfer-titlePanel";
	public static final String TABLE_HEADER = "tableHeader";

	public static final String TABLE_STYLE = "tableViewBrowse";

	public static final String TABLE_ROW_EVEN = "tableViewBrowseRowEven";

	public static final String TABLE_ROW = "tableViewBrowseRow";
	public static final String COLUMN_LABEL = "columnLabel";

	/**
	 * Start: glass panel for dialog box
	 */
	public static final String GLASS_STYLE = "dlg-glassStyle";
	/**
	 * End: glass panel for dialog box
	 */

	public static final String TOPOLOGY_TAB_VZ_PANEL = "topologyTabVzPanel";
	public static final String WHITE_SPACE = "whiteSpace";

	public static final String SORTABLE_TABLE = "sortableTable";

	/**
	 * The first call constructs the instance and so starts the property request; later calls
	 * return the stored object and send no new request while the field is left as it is.
	 */
	public static StyleSelector get() {
		if (instance == null) {
			instance = new StyleSelector();
		}
		return instance;
	}

	public boolean isNewDesignEnabled() {
		return isNewDesignEnabled;
	}

	private StyleSelector() {

		DesignUtility.print("Checking for new design ");

		MainEntryPoint.getService().getProperty(DESIGN_ENABLED, String.valueOf(false), callBackParamRead);
	}

	AsyncCallback<String> callBackParamRead = new AsyncCallback<String>() {
		public void onSuccess(String result) {
			if (result != null) {
				// Boolean.parseBoolean gives true only for "true" in any letter case; a reply such
				// as "yes" or "1" sets the flag to false.
				isNewDesignEnabled = Boolean.parseBoolean(result);
			}
		}

		public void onFailure(Throwable caught) {
			// On failure the flag keeps its initial false value, so the default design stays in
			// use.
			DesignUtility.print("Unable to get user configured value, Switch to default mode ");
		}
	};

	public static void setStyle(Widget widget, String style,
			boolean addIEStyleDependent) {
		// setStyleName replaces every existing style name, so call this before any addStyle
		// helpers. The dependent name is built from the primary name: with TABLE_HEADER in
		// Internet Explorer the widget also gets "tableHeader-ie".
		widget.setStyleName(style);
		if (addIEStyleDependent) {
			if (DesignUtility.isInternetExplorer()) {
				widget.addStyleDependentName(IE);
			}
		}
	}

	public static void addStyleForIE(Widget widget, String style) {
		if (DesignUtility.isInternetExplorer()) {
			widget.addStyleName(style);
		}
	}

	/**
	 * The dependent name is appended to the widget's current primary style name, so the widget
	 * needs its primary style set first for the result to match the CSS.
	 */
	public static void addStyleDependentForIE(Widget widget,
			String styleDependent) {
		if (DesignUtility.isInternetExplorer()) {
			widget.addStyleDependentName(styleDependent);
		}
	}

	public static void addStyle(Widget widget, String style,
			boolean addIEStyleDependent) {
		// Unlike setStyle, existing style names are kept and the IE variant is a plain style name
		// built from the given style, not from the primary one: addStyle(w, SHADOW, true) in
		// Internet Explorer adds "shadow" and "shadow-ie".
		widget.addStyleName(style);
		if (addIEStyleDependent) {
			if (DesignUtility.isInternetExplorer()) {
				widget.addStyleName(style + "-" + IE);
			}
		}
	}
}
