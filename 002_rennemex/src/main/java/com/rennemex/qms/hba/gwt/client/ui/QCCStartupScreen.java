/*
 * Builds the web client's start screen as a lazily created singleton panel. It first shows a
 * loading image, then either a logo and version page or a grid of quick-launch cards for saved
 * hosts and saved host groups. Data arrives through a chain of asynchronous service calls: the
 * host map callback sorts hosts by counter and requests the list of saved group files, whose
 * callback queues each group name and fetches the files one at a time, parsing each file's bytes
 * into host lines. The shared maps, the isLock flag and currentHostGroup tie these callbacks
 * together, so only one group file request is outstanding and its reply is filed under the right
 * name. When the queue drains, the groups toggle is enabled and the grid is redrawn; deleting a
 * card calls updateScreen, which restarts the whole chain.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.MouseDownEvent;
import com.google.gwt.event.dom.client.MouseDownHandler;
import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.event.dom.client.MouseUpEvent;
import com.google.gwt.event.dom.client.MouseUpHandler;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.rennemex.qms.hba.gwt.client.ClientWindowListener;
import com.rennemex.qms.hba.gwt.client.ClientWindowManager;
import com.rennemex.qms.hba.gwt.client.DesignUtility;
import com.rennemex.qms.hba.gwt.client.HBAConstants;
import com.rennemex.qms.hba.gwt.client.MainEntryPoint;
import com.rennemex.qms.hba.gwt.client.util.GeneralUtils;
import com.rennemex.qms.hba.gwt.shared.HostShortModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Also receives window events from ClientWindowManager; a resize rebuilds the card grid so the
 * number of cards per row follows the new width.
 */
public class QCCStartupScreen extends VerticalPanel implements
        ClientWindowListener {

    /**
     * The two toggle images swap between the hosts and groups switches; the blue one marks the
     * view currently shown (see setPanelStyle).
     */
    final String BLUE_TOGGLE_IMG = "blue-toggle.png";
    final String GRAY_TOGGLE_IMG = "gray-toggle.png";

    /**
     * Holds the spinner shown until loading finishes; it is removed when the group queue drains,
     * or dropped by clear() when another screen is drawn.
     */
    HorizontalPanel loadingPanel = new HorizontalPanel();

    final SansurferImage mostConnectedHostImage = new SansurferImage(
            BLUE_TOGGLE_IMG);
    final SansurferImage groupImage = new SansurferImage(GRAY_TOGGLE_IMG);

    /**
     * Style 4 goes with the selected view and 6 with the other one, matching setPanelStyle; hosts
     * start selected.
     */
    final SansurferLabel mostConnectedHostsLabel = new SansurferLabel(
            "Most connected hosts", 4);
    final SansurferLabel groupsLabel = new SansurferLabel("Groups",
            6);

    /**
     * Clickable switches in the bottom bar; addTopPanel places them in the bar and groupFound
     * gives them their click handlers.
     */
    VerticalPanel mostConnectedHostsPanel = new VerticalPanel();
    VerticalPanel groupsPanel = new VerticalPanel();

    /**
     * Logo page content, built once in the constructor and attached by showQCCLogoScreen;
     * showHosts and showGroups declare a local basePanel that hides this field.
     */
    VerticalPanel basePanel = new VerticalPanel();

    private static QCCStartupScreen instance = null;
    private SansurferImage quickLaunchImgIcon = new SansurferImage(
            "swap.png");
    private SansurferImage logoutImgIcon = new SansurferImage("logout.png");

    /**
     * Read cursor into the group file bytes being parsed; readLine moves it past each line and the
     * group callback resets it to 0 for each file.
     */
    private int iOffset = 0;

    /**
     * Latest host map from the service; stays null until the first reply, which onWindowResize
     * checks before redrawing.
     */
    Map<String, HostShortModel> hostModelMap = null;
    /**
     * Queue of group names still to fetch; a null value means the group's file has not been
     * requested, and each entry is removed when its reply or failure arrives.
     */
    Map<String, List<String>> tempHostGroupMap = new HashMap<String, List<String>>();
    /**
     * Group name to the host lines parsed from its file; showGroups iterates this map, so group
     * cards follow HashMap key order.
     */
    Map<String, List<String>> hostGroupMap = new HashMap<String, List<String>>();
    /**
     * Raw file bytes per group, kept so a click on a group card can pass them to connectHostGroup
     * without another request.
     */
    Map<String, byte[]> hostGroupByteMap = new HashMap<String, byte[]>();

    /**
     * Hosts from hostModelMap sorted by descending counter, the order in which showHosts lays out
     * cards.
     */
    List<HostShortModel> hostCounterList = new ArrayList<HostShortModel>();
    /**
     * True while a getAppFileBytes request is outstanding; it stops fetchHostsListFromGroup from
     * sending a second one before currentHostGroup has been answered.
     */
    boolean isLock = false;

    boolean isFcaEnabled = false;
    /**
     * Starts true so that, if neither hosts nor group files are found, the file list callback
     * falls back to the logo page.
     */
    boolean isLogoScreenDisplaying = true;
    /**
     * Selects which card set showQuickLaunchScreen draws: hosts when true, groups when false.
     */
    boolean isHostDisplaying = true;
    boolean isGroupFound = false;

    /**
     * Name of the group whose file request is in flight; the reply callback uses it as the key
     * because the byte array alone does not carry the name.
     */
    String currentHostGroup;

    /**
     * Creates the screen on first call; since the constructor fires the first host map request,
     * loading starts the first time any caller asks for the instance.
     */
    public static QCCStartupScreen get() {
        if (instance == null) {
            instance = new QCCStartupScreen();
        }

        return instance;
    }

    public SansurferImage getQuickLaunchImgIcon() {
        return this.quickLaunchImgIcon;
    }

    public SansurferImage getLogoutImgIcon() {
        return this.logoutImgIcon;
    }

    int clientWidth;

    SansurferImage qccImg = new SansurferImage("qccLogoBlue.png");

    String des = "QConvergeConsole Adapter Web Management Interface";
    String version = "Version:\t" + HBAConstants.getString("version_number");
    String fcaVersion = "FabricCache Version:\t"
            + HBAConstants.getString("mt_rainier_version_number");
    String copyright = "(c) Copyright 2014 Sample Vendor Inc. All rights reserved worldwide";

    /**
     * Registers for window events, shows the loading image and starts the host map request, then
     * builds the logo page without attaching it; only showQCCLogoScreen adds basePanel, so during
     * loading only the spinner is visible.
     */
    private QCCStartupScreen() {
        setWidth("98%");
        ClientWindowManager.get().registerWindowListener(this);

        // Loading panel
        SansurferImage loadingImage = new SansurferImage("bloading.gif");
        loadingPanel.setWidth("100%");
        loadingPanel.add(loadingImage);
        loadingPanel.setCellHorizontalAlignment(loadingImage,
                HasHorizontalAlignment.ALIGN_CENTER);
        add(loadingPanel);
        setCellHorizontalAlignment(loadingPanel,
                HasHorizontalAlignment.ALIGN_CENTER);
        setCellVerticalAlignment(loadingPanel,
                HasVerticalAlignment.ALIGN_MIDDLE);

        // Start the first call
        MainEntryPoint.getService().getQuickLaunchHostModelMap(
                callbackHostMap);

        // Logo Panel
        qccImg.setStyleName("logoImgStyle");

        quickLaunchImgIcon.setTitle("Show favorites");
        quickLaunchImgIcon.getElement().getStyle()
                .setMarginLeft(5, Style.Unit.PX);
        // Switches between this start screen and the tree view by passing the opposite of the
        // current state to swapScreens.
        quickLaunchImgIcon.addClickHandler(new ClickHandler() {
            @Override
            public void onClick(ClickEvent event) {
                MainEntryPoint.instance().swapScreens(
                        !MainEntryPoint.instance()
                        .isDisplayingTree());
            }
        });

        logoutImgIcon.setTitle("Logout");
        logoutImgIcon.getElement().getStyle()
                .setMarginLeft(5, Style.Unit.PX);
        logoutImgIcon.addClickHandler(new ClickHandler() {
            @Override
            public void onClick(ClickEvent event) {
                // Uses replace, so the signed-in page is not kept as a history entry to go back
                // to.
                Window.Location.replace(GWT.getHostPageBaseURL()
                        + "protected/logout.jsp?message="
                        + "You have logged out");
            }
        });

        VerticalPanel mainPanel = new VerticalPanel();
        VerticalPanel labelPanel = new VerticalPanel();
        HorizontalPanel dataPanel = new HorizontalPanel();

        SansurferLabel desLabel = new SansurferLabel(des,
                5);
        SansurferLabel verLabel = new SansurferLabel(version,
                5);
        SansurferLabel fcaVerLabel = new SansurferLabel(fcaVersion,
                5);
        SansurferLabel copyrightLabel = new SansurferLabel(copyright,
                5);

        SansurferImage logoImage = new SansurferImage();

        labelPanel.setWidth("100%");

        labelPanel.add(desLabel);
        labelPanel.add(verLabel);
        // The extra version line is added only when MainEntryPoint reports the feature enabled;
        // the flag is read once, at construction.
        isFcaEnabled = MainEntryPoint.isFCAEnabled();
        if (isFcaEnabled)
            labelPanel.add(fcaVerLabel);
        labelPanel.add(copyrightLabel);

        logoImage.setUrl("rennemex_wizard_logo.jpg");
        dataPanel.setWidth("100%");
        dataPanel.add(logoImage);
        dataPanel.setSpacing(10);
        dataPanel.add(labelPanel);
        dataPanel.setCellVerticalAlignment(logoImage,
                HasVerticalAlignment.ALIGN_MIDDLE);

        mainPanel.add(dataPanel);

        basePanel.add(qccImg);
        basePanel.add(mainPanel);

        basePanel.setCellHorizontalAlignment(qccImg,
                HasHorizontalAlignment.ALIGN_CENTER);
        basePanel.setCellHorizontalAlignment(mainPanel,
                HasHorizontalAlignment.ALIGN_CENTER);

        basePanel.setStyleName("startupBasePanel");

        basePanel.setWidth("98%");
        setCellHorizontalAlignment(basePanel,
                HasHorizontalAlignment.ALIGN_CENTER);

        // style for the logo screen
        setStyleName("startUpPanel");
        // With the primary style just set, this adds the startUpPanel-ie dependent style name.
        if (DesignUtility.isInternetExplorer()) {
            addStyleDependentName("ie");
        }
    }

    /**
     * Swaps the whole content for the logo page; clear() also drops the loading panel and any card
     * rows.
     */
    private void showQCCLogoScreen() {
        clear();
        add(basePanel);
        setCellHorizontalAlignment(basePanel,
                HasHorizontalAlignment.ALIGN_CENTER);

        // style for the logo screen
        setStyleName("startUpPanel");
        if (DesignUtility.isInternetExplorer()) {
            addStyleDependentName("ie");
        }
    }

    /**
     * Rebuilds the quick-launch view from scratch: the toggle bar first, then rows of host or
     * group cards, then drops the logo style. Repeated calls are expected, since clear() removes
     * the previous rows.
     */
    private void showQuickLaunchScreen() {
        clear();
        addTopPanel();

        if (isHostDisplaying)
            showHosts();
        else
            showGroups();

        // indexOf on the full style string is a substring check, so startUpPanel is removed
        // whenever it appears in the class list.
        if (getStyleName().indexOf("startUpPanel") != -1) {
            removeStyleName("startUpPanel");
        }

    }

    /**
     * Lays host cards in rows sized to the window: totalBlocks is the client width divided by 250
     * px, and a new row starts once counter passes it. With a 1100 px window totalBlocks is 4, so
     * seven hosts give rows of 4 and 3. Below 250 px totalBlocks is 0 and every card opens its own
     * new row, leaving the first row empty.
     */
    private void showHosts() {
        HorizontalPanel basePanel = new HorizontalPanel();
        basePanel.setSpacing(8);

        clientWidth = ClientWindowManager.get().getClientWidth();
        int totalBlocks = clientWidth / 250;
        int counter = 1;

        add(basePanel);
        setCellVerticalAlignment(this, HasVerticalAlignment.ALIGN_TOP);

        for (int i = 0; i < hostCounterList.size(); i++) {

            // counter is the number of cards already in the current row plus one, so the check
            // fires on the card after the row's totalBlocks cards.
            if (counter > totalBlocks) {
                basePanel = new HorizontalPanel();
                basePanel.setSpacing(8);

                add(basePanel);

                setCellVerticalAlignment(basePanel,
                        HasVerticalAlignment.ALIGN_TOP);

                counter = 1;
            }

            HostShortModel model = hostCounterList.get(i);
            HostQuickInfoPanel quickInfoPanel = new HostQuickInfoPanel(model);
            basePanel.add(quickInfoPanel);
            basePanel.setCellHorizontalAlignment(quickInfoPanel,
                    HasHorizontalAlignment.ALIGN_LEFT);
            ++counter;
        }
    }

    /**
     * Same row layout as showHosts, one card per entry of hostGroupMap; a group whose file came
     * back null has no entry there and so gets no card.
     */
    private void showGroups() {
        HorizontalPanel basePanel = new HorizontalPanel();
        basePanel.setSpacing(8);

        clientWidth = ClientWindowManager.get().getClientWidth();

        int totalBlocks = clientWidth / 250;
        int counter = 1;

        add(basePanel);
        setCellVerticalAlignment(this, HasVerticalAlignment.ALIGN_TOP);
        Iterator<String> itr = hostGroupMap.keySet().iterator();

        while (itr.hasNext()) {
            String key = itr.next();
            List<String> hostList = hostGroupMap.get(key);

            if (counter > totalBlocks) {
                basePanel = new HorizontalPanel();
                basePanel.setSpacing(8);

                add(basePanel);

                setCellVerticalAlignment(basePanel,
                        HasVerticalAlignment.ALIGN_TOP);

                counter = 1;
            }

            HostQuickInfoPanel quickInfoPanel = new HostQuickInfoPanel(
                    key, hostList);
            basePanel.add(quickInfoPanel);
            basePanel.setCellHorizontalAlignment(quickInfoPanel,
                    HasHorizontalAlignment.ALIGN_LEFT);
            ++counter;
        }
    }

    /**
     * Shows or hides the groups switch and the host toggle image. With groups, both switches get
     * click handlers that flip isHostDisplaying, restyle the toggles and redraw, doing nothing if
     * the clicked view is already shown. Without groups, the host switch gets an empty handler,
     * the host view is forced and the screen redrawn; the file list callback may then replace it
     * with the logo page.
     */
    public void groupFound(boolean found) {
        groupsPanel.setVisible(found);
        mostConnectedHostImage.setVisible(found);

        if (found) {
            mostConnectedHostsPanel.addDomHandler(new ClickHandler() {
                @Override
                public void onClick(ClickEvent event) {
                    if (!isHostDisplaying) {
                        isHostDisplaying = true;
                        setPanelStyle(isHostDisplaying);
                        showQuickLaunchScreen();
                    }
                }
            }, ClickEvent.getType());

            groupsPanel.addDomHandler(new ClickHandler() {
                @Override
                public void onClick(ClickEvent event) {
                    if (isHostDisplaying) {
                        isHostDisplaying = false;
                        setPanelStyle(isHostDisplaying);
                        showQuickLaunchScreen();
                    }
                }
            }, ClickEvent.getType());
        } else {
            mostConnectedHostsPanel.addDomHandler(new ClickHandler() {
                @Override
                public void onClick(ClickEvent event) {
                }
            }, ClickEvent.getType());

            isHostDisplaying = true;
            setPanelStyle(isHostDisplaying);
            showQuickLaunchScreen();
        }
    }

    /**
     * Marks the selected view: its toggle gets the blue image and label style 4, the other the
     * gray image and style 6. Passing false gives groups blue and 4, hosts gray and 6.
     */
    private void setPanelStyle(boolean isHostDisplaying) {
        if (isHostDisplaying) {
            mostConnectedHostImage.setUrl(BLUE_TOGGLE_IMG);
            groupImage.setUrl(GRAY_TOGGLE_IMG);

            mostConnectedHostsLabel.setStyle(4);
            groupsLabel.setStyle(6);
        } else {
            mostConnectedHostImage.setUrl(GRAY_TOGGLE_IMG);
            groupImage.setUrl(BLUE_TOGGLE_IMG);

            mostConnectedHostsLabel.setStyle(6);
            groupsLabel.setStyle(4);
        }
    }

    /**
     * Adds the bottom bar with the two switches. The switch panels and their children are fields,
     * so each call re-adds the same widgets into a new bar, which GWT handles by detaching them
     * from their previous parent first.
     */
    private void addTopPanel() {
        mostConnectedHostImage.setSize("21px", "5px");
        groupImage.setSize("21px", "5px");

        mostConnectedHostsLabel.getElement().getStyle()
                .setFontSize(10, Style.Unit.PX);
        groupsLabel.getElement().getStyle()
                .setFontSize(10, Style.Unit.PX);

        mostConnectedHostsPanel.add(mostConnectedHostImage);
        mostConnectedHostsPanel.add(mostConnectedHostsLabel);
        mostConnectedHostsPanel.setCellHorizontalAlignment(
                mostConnectedHostImage, HasHorizontalAlignment.ALIGN_LEFT);
        mostConnectedHostsPanel.setCellHorizontalAlignment(
                mostConnectedHostsLabel, HasHorizontalAlignment.ALIGN_LEFT);

        mostConnectedHostsPanel.getElement().getStyle()
                .setMargin(5, Style.Unit.PX);
        groupsPanel.getElement().getStyle().setMargin(5, Style.Unit.PX);

        groupsPanel.setCellHorizontalAlignment(groupImage,
                HasHorizontalAlignment.ALIGN_RIGHT);
        groupsPanel.setCellHorizontalAlignment(groupsLabel,
                HasHorizontalAlignment.ALIGN_RIGHT);
        groupsPanel.add(groupImage);
        groupsPanel.add(groupsLabel);

        HorizontalPanel bottomPanel = new HorizontalPanel();
        bottomPanel.setStyleName("sansurfer-hostQuickLaunchBottomPanel");
        add(bottomPanel);

        setCellVerticalAlignment(bottomPanel,
                HasVerticalAlignment.ALIGN_BOTTOM);
        setCellHorizontalAlignment(bottomPanel,
                HasHorizontalAlignment.ALIGN_CENTER);

        // The groups switch is added before the hosts switch, so it appears on the left.
        bottomPanel.add(groupsPanel);
        bottomPanel.add(mostConnectedHostsPanel);

        bottomPanel.setCellHorizontalAlignment(mostConnectedHostsPanel,
                HasHorizontalAlignment.ALIGN_CENTER);
        bottomPanel.setCellHorizontalAlignment(groupsPanel,
                HasHorizontalAlignment.ALIGN_CENTER);
        bottomPanel.setCellVerticalAlignment(mostConnectedHostsPanel,
                HasVerticalAlignment.ALIGN_MIDDLE);
        bottomPanel.setCellVerticalAlignment(groupsPanel,
                HasVerticalAlignment.ALIGN_MIDDLE);
    }

    /**
     * Nothing is released when the window closes.
     */
    @Override
    public void onWindowClose() {
    }

    /**
     * Redraws only when at least one host exists; with an empty or not yet loaded host map the
     * screen is left as is.
     */
    @Override
    public void onWindowResize() {
        if (hostModelMap != null && hostModelMap.size() > 0)
            showQuickLaunchScreen();
    }

    /**
     * Restarts the full load chain: host map, then group file list, then each group file. Card
     * delete callbacks call it to refresh the screen.
     */
    public void updateScreen() {
        MainEntryPoint.getService().getQuickLaunchHostModelMap(
                callbackHostMap);
    }

    /**
     * First step of the chain. A failure is ignored, so the spinner stays and no group list is
     * requested.
     */
    AsyncCallback<Map<String, HostShortModel>> callbackHostMap = new AsyncCallback<Map<String, HostShortModel>>() {
        @Override
        public void onFailure(Throwable caught) {
        }

        @Override
        public void onSuccess(Map<String, HostShortModel> result) {
            isGroupFound = false;
            hostModelMap = result;

            // Copies the map values into hostCounterList; the list is cleared first so repeated
            // updates do not pile up hosts.
            Iterator<String> itr = hostModelMap.keySet().iterator();
            hostCounterList.clear();

            while (itr.hasNext()) {
                String key = itr.next();
                HostShortModel model = hostModelMap.get(key);
                hostCounterList.add(model);
            }

            // Sorts by counter, highest first: counters 3, 7 and 5 end up as 7, 5, 3.
            Collections.sort(hostCounterList,
                    new Comparator<HostShortModel>() {
                        @Override
                        public int compare(HostShortModel o1,
                                HostShortModel o2) {
                            return o2.getCounter() - o1.getCounter();
                        }
                    });

            // With hosts, the quick-launch view is shown at once and groups join when their files
            // arrive. Without hosts, the groups view is selected, the host switch hidden and
            // isLogoScreenDisplaying set true so the file list callback can fall back to the logo
            // page. Both branches request the group file list.
            if (hostModelMap.size() > 0) {
                showQuickLaunchScreen();
                isLogoScreenDisplaying = false;
                mostConnectedHostsPanel.setVisible(true);
                MainEntryPoint.getService().getAppFileList(MainEntryPoint.baseDir, 0, callbackAppFileList);
                MainEntryPoint.instance().setScreenAlignment();
            } else {
                isHostDisplaying = false;
                isLogoScreenDisplaying = true;
                mostConnectedHostsPanel.setVisible(false);
                setPanelStyle(isHostDisplaying);
                MainEntryPoint.getService().getAppFileList(MainEntryPoint.baseDir, 0, callbackAppFileList);
            }
        }
    };

    /**
     * True while the logo page is, or may become, the content; false once hosts or group files
     * have been found.
     */
    public boolean isLogoDisplaying() {
        return isLogoScreenDisplaying;
    }

    /**
     * Second step. Clears all group state so a refresh starts fresh, then splits the comma list
     * into file names and queues each with a null host list. A null or empty list means no groups:
     * groupFound(false) redraws the host view, and if there are no hosts either, the logo page
     * replaces it.
     */
    final AsyncCallback<String> callbackAppFileList = new AsyncCallback<String>() {
        @Override
        public void onFailure(Throwable caught) {
            Window.alert("Unable to get saved groups");
        }

        @Override
        public void onSuccess(String fileList) {
            tempHostGroupMap.clear();
            hostGroupMap.clear();
            hostGroupByteMap.clear();

            if (fileList != null && !fileList.equalsIgnoreCase("")) {
                String delims = ",";
                // StringTokenizer skips empty tokens, so a,,b queues two names, and a list of
                // commas alone queues none, letting fetchHostsListFromGroup finish at once.
                StringTokenizer tokenizer = new StringTokenizer(fileList, delims);

                while (tokenizer.hasMoreTokens()) {
                    String token = tokenizer.nextToken();
                    tempHostGroupMap.put(token, null);
                }

                isLogoScreenDisplaying = false;
                fetchHostsListFromGroup();
            } else {
                groupFound(false);
                if (isLogoScreenDisplaying) {
                    showQCCLogoScreen();
                    MainEntryPoint.instance().setScreenAlignment();
                }
            }
        }
    };

    /**
     * Sends the request for the next queued group whose hosts are still null; isLock then stops
     * the loop. The reply callback removes that group and calls back here, so the queue is walked
     * one request at a time. Once the queue is empty, the spinner is removed, groups are enabled
     * and the view is redrawn.
     */
    public void fetchHostsListFromGroup() {
        Iterator<String> itr = tempHostGroupMap.keySet().iterator();

        while (!isLock && itr.hasNext()) {
            String key = itr.next();
            List<String> hostList = tempHostGroupMap.get(key);

            if (hostList == null) {
                isLock = true;
                currentHostGroup = key;
                MainEntryPoint.getService().getAppFileBytes(MainEntryPoint.baseDir, currentHostGroup, 0, callbackHostOpenGroup);
            }
        }

        // The queue only empties after the last reply, because both callbacks remove the entry
        // they answer.
        if (tempHostGroupMap.size() == 0) {
            remove(loadingPanel);
            isGroupFound = true;
            groupFound(isGroupFound);
            showQuickLaunchScreen();
        }
    }

    /**
     * Third step, one reply per group file.
     */
    final AsyncCallback<byte[]> callbackHostOpenGroup = new AsyncCallback<byte[]>() {
        @Override
        public void onFailure(Throwable caught) {
            // A failed group is dropped from the queue without an entry in either group map, so it
            // gets no card, and the walk continues.
            if (tempHostGroupMap.containsKey(currentHostGroup)) {
                tempHostGroupMap.remove(currentHostGroup);
            }

            isLock = false;
            fetchHostsListFromGroup();
        }

        @Override
        public void onSuccess(byte[] result) {
            String inLine;

            // Parsing starts at the file's first byte; readLine advances iOffset line by line.
            iOffset = 0;

            if (tempHostGroupMap.containsKey(currentHostGroup)) {
                tempHostGroupMap.remove(currentHostGroup);
            }

            // Stored before the null check, so a null reply still leaves a null entry under the
            // group name, but no card is drawn for it since hostGroupMap gets nothing.
            hostGroupByteMap.put(currentHostGroup, result);

            if (result != null) {
                List<String> hostList = new ArrayList<String>();

                // Reads until readLine returns null at the end of the data or an empty line; the
                // first empty line ends the list, so host lines after it are ignored.
                while ((inLine = readLine(result, iOffset)) != null && inLine.length() != 0) {
                    hostList.add(inLine);
                }

                hostGroupMap.put(currentHostGroup, hostList);
                hostGroupByteMap.put(currentHostGroup, result);
            }
            // Releases the lock before recursing so the next queued group can be requested.
            isLock = false;

            fetchHostsListFromGroup();
        }
    };

    final int MAX_CLIENTS = 12;

    /**
     * One clickable card on the start screen, for either a host or a saved group depending on the
     * constructor. The upper panel holds the details and connects on click; the lower row shows
     * the name and a delete label whose x appears only while the pointer is over the card.
     */
    public class HostQuickInfoPanel extends VerticalPanel {
        SansurferLabel figureInfo = new SansurferLabel(5);
        SansurferHtml info = new SansurferHtml();
        HorizontalPanel panel = new HorizontalPanel();
        /**
         * Card body width in pixels; showHosts and showGroups budget 250 px per card when counting
         * cards per row.
         */
        static final int FIXED_WIDTH = 200;
        static final int EXTRA_WIDTH = 50;
        int panelWidth = FIXED_WIDTH;

        SansurferLabel deleteLbl = new SansurferLabel("x");

        /**
         * Host card showing escaped host name, OS type and OS version; String.valueOf turns a null
         * field into the text null rather than failing.
         */
        public HostQuickInfoPanel(HostShortModel model) {
            panel.setStyleName("sansurfer-hostQuickLaunchInfo");
            panel.setWidth(panelWidth + "px");
            figureInfo.setText(model.getHostName());

            panel.setSpacing(10);
            StringBuffer infoBuffer = new StringBuffer();

            infoBuffer.append("<b>Host:</b> " + SafeHtmlUtils.htmlEscape(String.valueOf(model.getHostName())) + "<br>");
            infoBuffer.append("<b>OS Type:</b> " + SafeHtmlUtils.htmlEscape(String.valueOf(model.getOsType())) + "<br>");
            infoBuffer.append("<b>OS Version:</b> " + SafeHtmlUtils.htmlEscape(String.valueOf(model.getOsVersion())) + "<br>");

            info.setHTML(infoBuffer.toString());
            panel.add(info);
            add(panel);

            HorizontalPanel bottomPanel = new HorizontalPanel();

            bottomPanel.setWidth("100%");

            bottomPanel.add(figureInfo);
            bottomPanel.add(deleteLbl);

            bottomPanel.setCellWidth(figureInfo, "80%");
            bottomPanel.setCellWidth(deleteLbl, "20%");

            bottomPanel.setCellHorizontalAlignment(figureInfo,
                    HasHorizontalAlignment.ALIGN_CENTER);
            bottomPanel.setCellVerticalAlignment(deleteLbl,
                    HasVerticalAlignment.ALIGN_MIDDLE);

            add(bottomPanel);

            // Starts blank; the card's mouse over and out handlers set and clear the x.
            deleteLbl.setText("");
            deleteLbl.setStyleName("deleteLblOnStartUp");

            setCellHorizontalAlignment(panel,
                    HasHorizontalAlignment.ALIGN_CENTER);
            setCellHorizontalAlignment(bottomPanel,
                    HasHorizontalAlignment.ALIGN_CENTER);
            setCellVerticalAlignment(panel, HasVerticalAlignment.ALIGN_MIDDLE);
            setCellVerticalAlignment(bottomPanel,
                    HasVerticalAlignment.ALIGN_TOP);
            panel.setTitle("Connect to " + model.getHostName());

            // A click anywhere in the body connects to the host by name.
            panel.addDomHandler(new ClickHandler() {
                @Override
                public void onClick(ClickEvent event) {
                    MainEntryPoint.instance().connectHost(model.getHostName());
                }
            }, ClickEvent.getType());

            // The onClick style is present only while the button is held down on the body.
            panel.addDomHandler(new MouseDownHandler() {
                @Override
                public void onMouseDown(MouseDownEvent event) {
                    panel.addStyleDependentName("onClick");
                }
            }, MouseDownEvent.getType());

            panel.addDomHandler(new MouseUpHandler() {
                @Override
                public void onMouseUp(MouseUpEvent event) {
                    panel.removeStyleDependentName("onClick");
                }
            }, MouseUpEvent.getType());

            addStyleName("sansurfer-hostQuickLaunchPanel");

            addDomHandler(new MouseOutHandler() {
                @Override
                public void onMouseOut(MouseOutEvent event) {
                    HostQuickInfoPanel.this.removeStyleDependentName("onHover");
                    deleteLbl.setText("");
                }
            }, MouseOutEvent.getType());

            addDomHandler(new MouseOverHandler() {
                @Override
                public void onMouseOver(MouseOverEvent event) {
                    HostQuickInfoPanel.this.addStyleDependentName("onHover");
                    deleteLbl.setText("x");
                }
            }, MouseOverEvent.getType());

            deleteLbl.addMouseOverHandler(new MouseOverHandler() {
                @Override
                public void onMouseOver(MouseOverEvent event) {
                    deleteLbl.addStyleDependentName("mouseOver");
                }
            });

            deleteLbl.addMouseOutHandler(new MouseOutHandler() {
                @Override
                public void onMouseOut(MouseOutEvent event) {
                    deleteLbl.removeStyleDependentName("mouseOver");
                }
            });

            // The delete request waits 500 ms so the scaleDecrease animation class can play first;
            // its reply reloads the screen through updateScreen whether it succeeds or fails.
            final Timer deleteCallTimer = new Timer() {
                @Override
                public void run() {
                    MainEntryPoint.getService().deleteHostModel(model, MainEntryPoint.baseDir, callbackDeleteHostModel);
                }
            };

            deleteLbl.addClickHandler(new ClickHandler() {
                @Override
                public void onClick(ClickEvent event) {
                    HostQuickInfoPanel.this.addStyleName("animated scaleDecrease");
                    deleteCallTimer.schedule(500);
                }
            });

            deleteLbl.setTitle("Remove host from this page");

        }

        /**
         * Group card listing up to 103 hosts and then a single "and other hosts" line, so 150
         * hosts show 103 lines plus that note. The list sits in a scroll panel 100 px high.
         */
        public HostQuickInfoPanel(final String groupName, List<String> hostList) {
            figureInfo.setText(groupName);
            panel.setStyleName("sansurfer-hostQuickLaunchInfo");
            panel.setWidth(panelWidth + "px");

            panel.setSpacing(10);

            StringBuffer infoBuffer = new StringBuffer();
            StringBuffer allHostsBuffer = new StringBuffer();

            for (int i = 0; i < hostList.size(); ++i) {
                // Index 103 is the 104th host, so it becomes the note, and later indices add
                // nothing to the visible list.
                if (i < 103)
                    infoBuffer.append("<b>Host:</b> " + SafeHtmlUtils.htmlEscape(String.valueOf(hostList.get(i))) + "<br>");
                else if (i == 103)
                    infoBuffer.append("and other hosts<br>");

                allHostsBuffer.append("<b>Host:</b> " + hostList.get(i) + "<br>");
            }

            info.setHTML(infoBuffer.toString());

            ScrollPanel scrollPanel = new ScrollPanel();
            scrollPanel.setHeight("100px");
            scrollPanel.add(info);

            panel.add(scrollPanel);
            add(panel);

            HorizontalPanel bottomPanel = new HorizontalPanel();

            bottomPanel.setWidth("100%");

            bottomPanel.add(figureInfo);
            bottomPanel.add(deleteLbl);

            bottomPanel.setCellWidth(figureInfo, "80%");
            bottomPanel.setCellWidth(deleteLbl, "20%");

            bottomPanel.setCellHorizontalAlignment(figureInfo,
                    HasHorizontalAlignment.ALIGN_CENTER);
            bottomPanel.setCellVerticalAlignment(deleteLbl,
                    HasVerticalAlignment.ALIGN_MIDDLE);

            add(bottomPanel);

            deleteLbl.setText("");
            deleteLbl.setStyleName("deleteLblOnStartUp");

            setCellHorizontalAlignment(panel,
                    HasHorizontalAlignment.ALIGN_CENTER);
            setCellHorizontalAlignment(bottomPanel,
                    HasHorizontalAlignment.ALIGN_CENTER);
            setCellVerticalAlignment(panel, HasVerticalAlignment.ALIGN_MIDDLE);
            setCellVerticalAlignment(bottomPanel,
                    HasVerticalAlignment.ALIGN_TOP);
            panel.setTitle("Connect to " + groupName);

            panel.addDomHandler(new ClickHandler() {
                @Override
                public void onClick(ClickEvent event) {
                    // Connects with the bytes stored when the group file was fetched; a null
                    // answer from isHostGroupConnected is taken as not yet connected, otherwise
                    // the user is told it already is.
                    byte[] result = hostGroupByteMap.get(groupName);

                    if (result != null) {
                        if (MainEntryPoint.instance().isHostGroupConnected(
                                groupName) == null) {

                            // The group name is handed to MainEntryPoint first, since
                            // connectHostGroup receives only the bytes.
                            MainEntryPoint.instance().setLastOpenedGroupName(
                                    groupName);
                            MainEntryPoint.instance()
                                    .connectHostGroup(result);
                        } else {
                            Window.alert("Host group:" + groupName
                                    + " is already connected.");
                        }
                    } else {
                        Window.alert("Can not connect");
                    }
                }
            }, ClickEvent.getType());

            panel.addDomHandler(new MouseDownHandler() {
                @Override
                public void onMouseDown(MouseDownEvent event) {
                    panel.addStyleDependentName("onClick");
                }
            }, MouseDownEvent.getType());

            panel.addDomHandler(new MouseUpHandler() {
                @Override
                public void onMouseUp(MouseUpEvent event) {
                    panel.removeStyleDependentName("onClick");
                }
            }, MouseUpEvent.getType());

            addStyleName("sansurfer-hostQuickLaunchPanel");

            addDomHandler(new MouseOutHandler() {
                @Override
                public void onMouseOut(MouseOutEvent event) {
                    HostQuickInfoPanel.this
                            .removeStyleDependentName("onHover");
                    deleteLbl.setText("");
                }
            }, MouseOutEvent.getType());

            addDomHandler(new MouseOverHandler() {
                @Override
                public void onMouseOver(MouseOverEvent event) {
                    HostQuickInfoPanel.this.addStyleDependentName("onHover");
                    deleteLbl.setText("x");
                }
            }, MouseOverEvent.getType());

            deleteLbl.addMouseOverHandler(new MouseOverHandler() {
                @Override
                public void onMouseOver(MouseOverEvent event) {
                    deleteLbl.addStyleDependentName("mouseOver");
                }
            });

            deleteLbl.addMouseOutHandler(new MouseOutHandler() {
                @Override
                public void onMouseOut(MouseOutEvent event) {
                    deleteLbl.removeStyleDependentName("mouseOver");
                }
            });

            // Deletes the saved group file after the same 500 ms animation delay.
            final Timer deleteCallTimer = new Timer() {
                @Override
                public void run() {
                    MainEntryPoint.getService().deleteAppFile(MainEntryPoint.baseDir, groupName, 0,
                            callbackAppFileDelete);
                }
            };

            deleteLbl.addClickHandler(new ClickHandler() {
                @Override
                public void onClick(ClickEvent event) {
                    HostQuickInfoPanel.this
                            .addStyleName("animated scaleDecrease");
                    deleteCallTimer.schedule(500);
                }
            });
        }

        /**
         * A status of 0 means the group was removed; any other value, or null, gets an alert. The
         * screen is reloaded in every case, so the card list is redrawn from the service's data.
         */
        final AsyncCallback callbackAppFileDelete = new AsyncCallback() {
            @Override
            public void onFailure(Throwable caught) {
                Window.alert("Unable to delete selected file.");
                updateScreen();
            }

            @Override
            public void onSuccess(Object result) {
                Integer statusInteger = (Integer) result;

                if (statusInteger == null || statusInteger.intValue() != 0) {
                    Window.alert("Unable to remove Group");
                }
                updateScreen();
            }
        };

        /**
         * Host deletion reports nothing to the user; both outcomes just reload the screen.
         */
        AsyncCallback callbackDeleteHostModel = new AsyncCallback() {
            @Override
            public void onFailure(Throwable caught) {
                updateScreen();
            }

            @Override
            public void onSuccess(Object result) {
                updateScreen();
            }
        };

    }

    /**
     * Copies bytes from iOffset, each cast straight to char, until a newline that is not the first
     * byte scanned, then moves the iOffset field just past that newline; the parameter shadows the
     * field, and the update sets the field to iCurByte. For bytes a, b, newline, c at offset 0, it
     * passes ab to stripChars and sets the field to 3; the next call takes c and sets it to 4; a
     * third call copies nothing and passes null.
     */
    private String readLine(byte fileData[], int iOffset) {
        int iCurByte, iSize = 0;
        char pszTmp[];

        pszTmp = new char[512];

        for (iCurByte = iOffset; iCurByte < fileData.length; ++iCurByte) {
            // A newline at the scan's start position is copied into the line instead of ending it.
            if (((char) fileData[iCurByte] == '\n') && (iCurByte != iOffset)) {
                ++iCurByte;
                break;
            } else
                pszTmp[iSize] = ((char) fileData[iCurByte]);

            ++iSize;
        }

        this.iOffset += iCurByte - this.iOffset;

        // No copied bytes means the end of the data, reported as null.
        String inline = (iSize == 0) ? null : new String(pszTmp, 0, iSize);
        inline = GeneralUtils.stripChars(inline);

        return inline;
    }
}
