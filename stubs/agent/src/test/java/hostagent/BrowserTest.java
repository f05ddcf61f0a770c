package hostagent;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.Keys;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeDriverService;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

import com.rennemex.qms.hba.gwt.server.WebAppLauncher;
import com.rennemex.util.Utilities;

/**
 * End to end: the console's web app (GWT compile of 002_rennemex's package, its servlets from the
 * class path) in Jetty on loopback as WebAppLauncher starts it, driven by Debian's headless Chromium
 * (chromium-driver) against the stand-in agent's host: the host tree, an alarm, a wizard, the options,
 * a report and a saved host configuration.
 */
public class BrowserTest {
    private static final File WEBAPP = new File("../../../../002_rennemex/src/main/webapp");
    private static final File WAR = new File("../../../../002_rennemex/target/rennemex-1.0");
    private static final File DOWNLOADS = new File("target", "downloads").getAbsoluteFile();
    /** The Options dialog's event log size. */
    private static final String OPTIONS_LOG_SIZE = "(//div[contains(@class,'gwt-DialogBox')]//input[@type='text'])[1]";
    private static Server server;
    private static ServerConnector agentSide;
    private static WebDriver browser;

    @BeforeClass
    public static void start() throws Exception {
        assertTrue("GWT compile output missing (002_rennemex package): " + WAR.getCanonicalPath(),
                new File(WAR, "com.rennemex.qms.hba.gwt.Main/com.rennemex.qms.hba.gwt.Main.nocache.js").isFile());
        String host = TestAgent.address().getHostAddress();
        // as ServiceConsole: the agent serves on a loopback address of its own
        Utilities.setProperty("node.config.localhost.only", "false");
        Utilities.setProperty("jrpc.broadcast.address", host);
        Utilities.setProperty("jrpc.server.address", host);
        // the servlet polls the agents, and the page the servlet, for alarms every second
        Utilities.setProperty("node.alarml.polling.interval.server", "1");
        Utilities.setProperty("node.alarml.polling.interval.client", "1");

        // the web root, the war directory and the application directory (here the working directory)
        server = WebAppLauncher.start(0, WEBAPP.getPath(), WAR.getPath());

        ChromeOptions options = new ChromeOptions();
        options.setBinary("/usr/bin/chromium");
        options.addArguments("--headless", "--no-sandbox", "--disable-gpu", "--disable-quic", "--no-first-run",
                "--disable-background-networking", "--disable-component-update", "--disable-sync",
                "--window-size=1400,1000",
                "--user-data-dir=" + Files.createTempDirectory("chromium").toAbsolutePath());
        options.setExperimentalOption("prefs", java.util.Collections.singletonMap("download.default_directory", DOWNLOADS.getPath()));
        browser = new ChromeDriver(new ChromeDriverService.Builder()
                .usingDriverExecutable(new File("/usr/bin/chromedriver")).build(), options);
    }

    @AfterClass
    public static void stop() throws Exception {
        try {
            if (browser != null) {
                // the page as it was at the end (target/test-run/browser-page.*), to see what a failure met
                Files.write(new File("browser-page.html").toPath(), browser.getPageSource().getBytes("UTF-8"));
                Files.write(new File("browser-page.png").toPath(),
                        ((TakesScreenshot) browser).getScreenshotAs(OutputType.BYTES));
            }
        } finally {
            if (browser != null)
                browser.quit();
            if (server != null)
                server.stop();
        }
    }

    @Test
    public void connectHostAndOpenAdapterTab() throws Exception {
        WebDriverWait wait = new WebDriverWait(browser, Duration.ofSeconds(60));
        // the host's FC adapter (by its model) and the host (by its address) in the tree
        connect(wait);
        WebElement hostNode = wait.until(ExpectedConditions.presenceOfElementLocated(
                By.xpath(label(TestAgent.address().getHostAddress()))));
        // the host node opens once its adapters are drawn; a closed one is opened as a user does
        if (!browser.findElement(By.xpath(label("FC2-8G"))).isDisplayed()) {
            hostNode.click();
            new org.openqa.selenium.interactions.Actions(browser).sendKeys(Keys.ARROW_RIGHT).perform();
        }
        wait.until(ExpectedConditions.elementToBeClickable(By.xpath(label("FC2-8G")))).click();
        // the adapter's tabs with its serial number
        wait.until(ExpectedConditions.visibilityOfElementLocated(
                By.xpath("//div[contains(@class,'tabArea')]//*[contains(text(),'SIM0001')]")));
    }

    @Test
    public void fcPortFlashProgressCentredInItsCell() throws Exception {
        WebDriverWait wait = new WebDriverWait(browser, Duration.ofSeconds(60));
        connect(wait);
        fcPortTab(wait, "Utilities");
        // the cell of the Utilities tab's flash progress panel (hidden till a flash update runs)
        WebElement cell = wait.until(ExpectedConditions.presenceOfElementLocated(By.xpath(
                "//*[text()='Operation in progress, please wait...']/ancestor::table[1]/parent::td")));
        assertEquals("center", cell.getAttribute("align"));
    }

    @Test
    public void agentChangeShowsAsAlarmInStatusBarAndEventLog() throws Exception {
        WebDriverWait wait = new WebDriverWait(browser, Duration.ofSeconds(60));
        connect(wait);
        // an HBA parameters (NVRAM) change on the agent's first FC port
        SimHost agent = TestAgent.host();
        synchronized (agent) {
            agent.raiseFc(SimHost.ALARM_PARAMETERS, 0, "NVRAM");
        }
        String text = "HBA Parameters Change";
        wait.until(ExpectedConditions.visibilityOfElementLocated(
                By.xpath("//*[contains(@class,'statusBar')]//*[contains(text(),'" + text + "')]")));
        menu(wait, "Tools", "Event Log...");
        wait.until(ExpectedConditions.visibilityOfElementLocated(
                By.xpath("//div[contains(@class,'gwt-DialogBox')]//*[contains(text(),'" + text + "')]")));
    }

    @Test
    public void nicParametersWizardOnOneAdapterSavesItsMtu() throws Exception {
        WebDriverWait wait = new WebDriverWait(browser, Duration.ofSeconds(60));
        connect(wait);
        menu(wait, "Wizards", "NIC Parameters");
        // the connected host, then the first port of its converged adapter
        button(wait, "Add All >>");
        button(wait, "Next");
        wait.until(ExpectedConditions.elementToBeClickable(
                By.xpath("//div[contains(@class,'wizardDialog')]//option[contains(text(),' - 0-')]"))).click();
        button(wait, "Add >");
        button(wait, "Next");
        // the first parameter the port offers, the MTU: two digits typed after the shown minimum
        WebElement mtu = wait.until(ExpectedConditions.elementToBeClickable(
                By.xpath("//div[contains(@class,'wizardDialog')]//*[contains(@class,'gwt-ValueSpinner')]//input")));
        mtu.click();
        mtu.sendKeys(Keys.END, "00", Keys.TAB);
        String typed = mtu.getAttribute("value");
        button(wait, "Next");
        // the confirmation names the port and the new value, then the agent's password is asked
        wait.until(d -> {
            for (WebElement area : d.findElements(By.xpath("//div[contains(@class,'wizardDialog')]//textarea")))
                if (area.isDisplayed() && area.getAttribute("value").contains("0-CNA2-10G")
                        && area.getAttribute("value").contains("--- " + typed))
                    return true;
            return false;
        });
        button(wait, "Next");
        wait.until(ExpectedConditions.elementToBeClickable(
                By.xpath("//div[contains(@class,'gwt-DialogBox')]//input[@type='password']"))).sendKeys("config");
        browser.findElement(By.xpath("//div[contains(@class,'gwt-DialogBox')]//button[.='OK']")).click();
        wait.until(ExpectedConditions.visibilityOfElementLocated(
                By.xpath("//div[contains(@class,'wizardDialog')]//*[contains(text(),'Parameters saved successfully')]")));
        button(wait, "Next");
        button(wait, "Finish");
        SimHost agent = TestAgent.host();
        synchronized (agent) {
            assertEquals(Integer.parseInt(typed), agent.nicFunction(0).mtu);
        }
    }

    @Test
    public void optionsSavedAndReadBack() throws Exception {
        WebDriverWait wait = new WebDriverWait(browser, Duration.ofSeconds(60));
        connect(wait);
        menu(wait, "Tools", "Options...");
        WebElement logSize = wait.until(ExpectedConditions.elementToBeClickable(By.xpath(OPTIONS_LOG_SIZE)));
        logSize.clear();
        logSize.sendKeys("150", Keys.TAB);
        dialogButton(wait, "OK");
        // a new page reads the options from the server
        connect(wait);
        menu(wait, "Tools", "Options...");
        wait.until(ExpectedConditions.attributeToBe(By.xpath(OPTIONS_LOG_SIZE), "value", "150"));
        dialogButton(wait, "Cancel");
    }

    @Test
    public void optionsShowTheWarningDisplayChoice() throws Exception {
        WebDriverWait wait = new WebDriverWait(browser, Duration.ofSeconds(60));
        connect(wait);
        menu(wait, "Tools", "Options...");
        wait.until(ExpectedConditions.visibilityOfElementLocated(By.xpath(
                "//div[contains(@class,'gwt-DialogBox')]//label[contains(text(),'Enable Warning Display')]")));
        dialogButton(wait, "Cancel");
    }

    @Test
    public void reportFromTheHostMenu() throws Exception {
        WebDriverWait wait = new WebDriverWait(browser, Duration.ofSeconds(60));
        File report = new File("san_device_centric_real.pdf");
        report.delete();
        connect(wait);
        browser.findElement(By.xpath(label(TestAgent.address().getHostAddress()))).click();
        menu(wait, "Host", "Report...");
        dialogButton(wait, "Generate");
        wait.until(d -> report.length() > 0);
    }

    @Test
    public void hostConfigurationSavedAndLoaded() throws Exception {
        WebDriverWait wait = new WebDriverWait(browser, Duration.ofSeconds(60));
        String host = TestAgent.address().getHostAddress();
        File saved = new File(DOWNLOADS, host + ".qlc");
        saved.delete();
        connect(wait);
        browser.findElement(By.xpath(label(host))).click();
        menu(wait, "File", "Save Host Configuration");
        wait.until(d -> saved.length() > 0);
        // the host disconnected, its adapters come back from the file
        browser.findElement(By.xpath(label(host))).click();
        menu(wait, "Host", "Disconnect");
        wait.until(ExpectedConditions.numberOfElementsToBe(By.xpath(label("FC2-8G")), 0));
        menu(wait, "File", "Load Host Configuration...");
        wait.until(ExpectedConditions.presenceOfElementLocated(
                By.xpath("//div[contains(@class,'gwt-DialogBox')]//input[@type='file']"))).sendKeys(saved.getAbsolutePath());
        dialogButton(wait, "Send");
        wait.until(ExpectedConditions.presenceOfElementLocated(By.xpath(label("FC2-8G"))));
    }

    @Test
    public void logoutFromTheFileMenu() throws Exception {
        WebDriverWait wait = new WebDriverWait(browser, Duration.ofSeconds(60));
        connect(wait);
        menu(wait, "File", "Logout");
        wait.until(ExpectedConditions.visibilityOfElementLocated(By.xpath("//p[text()='You have logged out']")));
    }

    @Test
    public void savedGroupShownThoughAnotherCannotBeRead() throws Exception {
        WebDriverWait wait = new WebDriverWait(browser, Duration.ofSeconds(60));
        // a saved group beside an entry of the groups folder that the server reads no bytes from
        File unread = new File("hosts", "unread");
        File group = new File("hosts", "savedGroup");
        unread.mkdirs();
        Files.write(group.toPath(), (TestAgent.address().getHostAddress() + "\n").getBytes("US-ASCII"));
        try {
            browser.switchTo().window(browser.getWindowHandle());
            browser.get("http://127.0.0.1:" + port() + "/");
            click(wait, "//*[contains(@class,'hostQuickLaunchBottomPanel')]//*[text()='Groups']");
            wait.until(ExpectedConditions.visibilityOfElementLocated(By.xpath("//*[text()='savedGroup']")));
        } finally {
            group.delete();
            unread.delete();
        }
    }

    @Test
    public void driverUpdateWizardRunsToItsEnd() throws Exception {
        WebDriverWait wait = new WebDriverWait(browser, Duration.ofSeconds(60));
        // a driver install kit by the name the wizard accepts (its version is in the name)
        File kit = new File("qlafc-linux-8.07.00-install.tgz");
        Files.write(kit.toPath(), new byte[] { 0x1f, (byte) 0x8b });
        connect(wait);
        menu(wait, "Wizards", "Driver Update");
        button(wait, "Add All >>");
        button(wait, "Next");
        // the first FC port's row is selected: a local driver file for it
        button(wait, "Select Driver File");
        dialogButton(wait, "Continue");
        wait.until(ExpectedConditions.presenceOfElementLocated(By.xpath("//input[@type='file']")))
                .sendKeys(kit.getAbsolutePath());
        wait.until(ExpectedConditions.elementToBeClickable(By.xpath("//button[.='Send']"))).click();
        dialogButton(wait, "Yes");
        button(wait, "Next");
        // the confirmation, then the update with the agent's password
        button(wait, "Next");
        wait.until(ExpectedConditions.elementToBeClickable(
                By.xpath("//div[contains(@class,'gwt-DialogBox')]//input[@type='password']"))).sendKeys("config");
        dialogButton(wait, "OK");
        wait.until(d -> {
            for (WebElement area : d.findElements(By.xpath("//div[contains(@class,'wizardDialog')]//textarea")))
                if (area.isDisplayed() && area.getAttribute("value").contains("The driver update operation completed"))
                    return true;
            return false;
        });
        button(wait, "Next");
        button(wait, "Finish");
    }

    @Test
    public void hostInformationCountsThePhysicalPorts() throws Exception {
        WebDriverWait wait = new WebDriverWait(browser, Duration.ofSeconds(60));
        connect(wait);
        browser.findElement(By.xpath(label(TestAgent.address().getHostAddress()))).click();
        // two each: the 8G FC HBA, the four converged adapters (their NIC and FCoE functions, the
        // Schultz one's FCoE functions) and the iSCSI HBA; one the 16G FC HBA
        wait.until(d -> d.findElement(By.className("tabArea")).getText()
                .matches("(?s).*Number of physical ports:\\s*13\\b.*"));
    }

    @Test
    public void hostDisconnectedWhileConnectingStaysGone() throws Exception {
        WebDriverWait wait = new WebDriverWait(browser, Duration.ofSeconds(60));
        String host = TestAgent.address().getHostAddress();
        SimHost agent = TestAgent.host();
        browser.get("http://127.0.0.1:" + port() + "/");
        WebElement address = wait.until(ExpectedConditions.elementToBeClickable(
                By.xpath("//*[contains(@class,'hostConnectionPanel')]//input[contains(@class,'sansurferTextBox')]")));
        address.click();
        synchronized (agent) {
            // the FC and Ethernet programs wait: the host comes with its iSCSI HBA alone and is
            // disconnected before they answer
            address.sendKeys(host, Keys.ENTER);
            wait.until(ExpectedConditions.presenceOfElementLocated(By.xpath(label("IS4022"))));
            browser.findElement(By.xpath(label(host))).click();
            menu(wait, "Host", "Disconnect");
            wait.until(ExpectedConditions.numberOfElementsToBe(By.xpath(label(host)), 0));
        }
        // their late answers make no host
        Thread.sleep(5000);
        assertEquals(0, browser.findElements(By.xpath(label(host))).size());
    }

    @Test
    public void nicFunctionDcbxSavedAndReadBack() throws Exception {
        WebDriverWait wait = new WebDriverWait(browser, Duration.ofSeconds(60));
        connect(wait);
        nicFunctionTab(wait, "Data Center Bridging");
        // the FCoE priority (CoS) of the port's DCBX table: 3 when the adapter is new
        WebElement cos = wait.until(d -> displayed(d, "//*[contains(@class,'gwt-ValueSpinner')]//input"));
        wait.until(d -> cos.getAttribute("value").equals("3"));
        cos.sendKeys(Keys.END, Keys.BACK_SPACE, "5", Keys.TAB);
        // clicked in the page: while the tab still slides in, a mouse click may miss the button
        click(wait.until(d -> displayed(d, "//div[contains(@class,'tabArea')]//button[.='Save']")));
        wait.until(ExpectedConditions.elementToBeClickable(
                By.xpath("//div[contains(@class,'gwt-DialogBox')]//input[@type='text' or @type='password']")))
                .sendKeys(TestAgent.PASSWORD);
        dialogButton(wait, "OK");
        assertTrue(wait.until(ExpectedConditions.alertIsPresent()).getText().startsWith("DCBX settings saved successfully"));
        browser.switchTo().alert().accept();
        // a new page reads the table from the agent
        connect(wait);
        nicFunctionTab(wait, "Data Center Bridging");
        WebElement saved = wait.until(d -> displayed(d, "//*[contains(@class,'gwt-ValueSpinner')]//input"));
        wait.until(d -> saved.getAttribute("value").equals("5"));
    }

    @Test
    public void nicPortAliasLoggedUnderEthernetWithItsMac() throws Exception {
        WebDriverWait wait = new WebDriverWait(browser, Duration.ofSeconds(60));
        connect(wait);
        // the NIC function's node (the port's node shows whichever function the tree drew first)
        nicFunctionTab(wait, "Information");
        WebElement alias = wait.until(d -> displayed(d, "//div[contains(@class,'tabArea')]//div[text()='Port Alias:']/following::input[1]"));
        alias.click();
        alias.clear();
        alias.sendKeys("lab-nic", Keys.ENTER);
        // the alarm's adapter number is the NIC function's, which the iSCSI HBA's first port has too
        wait.until(ExpectedConditions.presenceOfElementLocated(By.xpath("//tr[td/div[contains(.,'Port Alias change') and "
                + "contains(.,'lab-nic')]][td/div[.='02-00-00-5E-00-00']][td/div[.='Ethernet']]")));
    }

    @Test
    public void oneConfigurationChangeOneConfirm() throws Exception {
        WebDriverWait wait = new WebDriverWait(browser, Duration.ofSeconds(60));
        Utilities.setProperty("node.option.config.change", "confirm");
        connect(wait);
        // one change that tells each FC port of the 8G HBA (as a binding option changed on all)
        SimHost agent = TestAgent.host();
        synchronized (agent) {
            agent.raiseFc(SimHost.ALARM_CONFIGURATION, 0, "Persistent binding removed");
            agent.raiseFc(SimHost.ALARM_CONFIGURATION, 1, "Persistent binding removed");
        }
        assertTrue(wait.until(ExpectedConditions.alertIsPresent()).getText().contains("has changed"));
        browser.switchTo().alert().dismiss();
        Thread.sleep(3000);
        assertNull(ExpectedConditions.alertIsPresent().apply(browser));
    }

    @Test
    public void qosSliderDraggedWithTheMouseAndSaved() throws Exception {
        WebDriverWait wait = new WebDriverWait(browser, Duration.ofSeconds(60));
        connect(wait);
        // an NPIV port on the first FC port, made on its Virtual tab: its QoS slider moves (the
        // physical port's does not), Low when new
        fcPortTab(wait, "Virtual");
        click(wait.until(d -> displayed(d, "//div[contains(@class,'tabArea')]//button[.='Create']")));
        wait.until(ExpectedConditions.elementToBeClickable(By.xpath(
                "//div[contains(@class,'gwt-DialogBox')]//input[@type='text' or @type='password']"))).sendKeys(TestAgent.PASSWORD);
        dialogButton(wait, "OK");
        wait.until(ExpectedConditions.alertIsPresent()).accept();
        click(wait.until(ExpectedConditions.presenceOfElementLocated(By.xpath(
                "//div[contains(@class,'tabArea')]//div[@role='tab']/div[text()='QoS']"))));
        String slider = "(//div[contains(@class,'tabArea')]//div[contains(@class,'gwt-SliderBar-shell')])[2]";
        // the knob dragged to the middle of its track: Medium
        new org.openqa.selenium.interactions.Actions(browser).clickAndHold(wait.until(d -> displayed(d, slider + "/img")))
                .moveToElement(browser.findElement(By.xpath(slider + "/div[contains(@class,'gwt-SliderBar-line')]"))).release().perform();
        click(wait.until(d -> displayed(d, "//div[contains(@class,'tabArea')]//button[.='Save']")));
        assertTrue(wait.until(ExpectedConditions.alertIsPresent()).getText().contains("completed with good status"));
        browser.switchTo().alert().accept();
        SimHost agent = TestAgent.host();
        synchronized (agent) {
            SimHost.VirtualPort v = agent.fcPort(0).vports.get(0);
            assertEquals(3, v.qosValue);
            // an alarm a record of the save, its param as AlarmManager.handleQoSChange reads it:
            // adapter, type, type value (the NPIV port's number, -1 the physical port), QoS, QoS type
            java.util.List<java.util.List<Integer>> rows = new java.util.ArrayList<>();
            for (SimHost.Alarm a : agent.fcAlarms)
                if (a.type == SimHost.ALARM_QOS) {
                    rows.add(new java.util.ArrayList<>());
                    for (java.util.StringTokenizer t = new java.util.StringTokenizer(a.param.trim(), ",\n\r\t\0"); t.hasMoreTokens();)
                        rows.get(rows.size() - 1).add(Integer.parseInt(t.nextToken()));
                }
            assertTrue(rows.toString(), rows.contains(java.util.Arrays.asList(0, 0, v.number, 3, v.qosType)));
        }
    }

    @Test
    public void nicStatisticsShowTheReceiveOctetsApartFromTheOkOctets() throws Exception {
        WebDriverWait wait = new WebDriverWait(browser, Duration.ofSeconds(60));
        connect(wait);
        nicFunctionTab(wait, "Statistics");
        // the agent counts the octets of the frames received in error in the receive octets alone
        String value = "//tr[td[normalize-space(.)='%s']]/td[2]";
        wait.until(d -> {
            WebElement all = displayed(d, String.format(value, "Receive Octets"));
            WebElement ok = displayed(d, String.format(value, "Receive Octets Ok"));
            try {
                return new java.math.BigDecimal(all.getText()).compareTo(new java.math.BigDecimal(ok.getText())) > 0;
            } catch (RuntimeException e) {
                return false;
            }
        });
    }

    @Test
    public void fcoeFunctionDcbxResetShowsTheSanShareOnce() throws Exception {
        WebDriverWait wait = new WebDriverWait(browser, Duration.ofSeconds(60));
        connect(wait);
        cnaFunction(wait, "(" + label("CNA2-10G") + "/following::div[@role='treeitem']//div[starts-with(text(),'FCoE')])[1]");
        click(wait.until(ExpectedConditions.presenceOfElementLocated(By.xpath(
                "//div[contains(@class,'tabArea')]//div[@role='tab']/div[text()='Data Center Bridging']"))));
        // the SAN share of the port's table (group 1: 0x32) beside its slider, the same when read again
        String share = "//div[contains(@class,'tabArea')]//div[contains(@class,'gwt-SliderBar-shell')]/ancestor::td[1]/following-sibling::td[1]/div";
        wait.until(d -> displayed(d, share) != null && displayed(d, share).getText().equals("50%"));
        click(wait.until(d -> displayed(d, "//div[contains(@class,'tabArea')]//button[.='Reset']")));
        Thread.sleep(3000);
        assertEquals("50%", displayed(browser, share).getText());
    }

    @Test
    public void fcoeFunctionDcbxSanShareMovedAndSaved() throws Exception {
        WebDriverWait wait = new WebDriverWait(browser, Duration.ofSeconds(60));
        SimHost agent = TestAgent.host();
        byte[] table;
        synchronized (agent) {
            table = agent.fcPort(2).fcoe.cna.regions.get(SimHost.DCBX_REGION_PORT0);
        }
        byte[] before = table.clone();
        try {
            connect(wait);
            cnaFunction(wait, "(" + label("CNA2-10G") + "/following::div[@role='treeitem']//div[starts-with(text(),'FCoE')])[1]");
            click(wait.until(ExpectedConditions.presenceOfElementLocated(By.xpath(
                    "//div[contains(@class,'tabArea')]//div[@role='tab']/div[text()='Data Center Bridging']"))));
            // the SAN share (group 1, 50%) ten steps up in bandwidth mode, the groups the agent
            // never named: the SAN share is group 1's, the LAN share group 0's
            String slider = "//div[contains(@class,'tabArea')]//div[contains(@class,'gwt-SliderBar-shell')]";
            String share = slider + "/ancestor::td[1]/following-sibling::td[1]/div";
            wait.until(d -> displayed(d, share) != null && displayed(d, share).getText().equals("50%"));
            for (int i = 0; i < 10; i++)
                displayed(browser, slider).sendKeys(Keys.ARROW_RIGHT);
            wait.until(d -> displayed(d, share).getText().equals("60%"));
            click(wait, "//div[contains(@class,'tabArea')]//button[.='Save']");
            String password = "//div[contains(@class,'gwt-DialogBox')]//input[@type='text' or @type='password']";
            wait.until(ExpectedConditions.elementToBeClickable(By.xpath(password))).sendKeys(TestAgent.PASSWORD);
            dialogButton(wait, "OK");
            assertTrue(wait.until(ExpectedConditions.alertIsPresent()).getText().startsWith("DCBX settings saved successfully"));
            browser.switchTo().alert().accept();
            // BW % DCBX Group 0 and 1 after the version, checksum, three flags, eight priorities and strict mode
            synchronized (agent) {
                assertEquals(40, table[20]);
                assertEquals(60, table[21]);
            }
            // back to 50%: the saved 60% is the baseline now, so this is a change too
            for (int i = 0; i < 10; i++)
                displayed(browser, slider).sendKeys(Keys.ARROW_LEFT);
            wait.until(d -> displayed(d, share).getText().equals("50%"));
            click(wait, "//div[contains(@class,'tabArea')]//button[.='Save']");
            if (wait.until(d -> ExpectedConditions.alertIsPresent().apply(d) != null ? "alert"
                    : displayed(d, password) != null ? "prompt" : null).equals("prompt")) {
                displayed(browser, password).sendKeys(TestAgent.PASSWORD);
                dialogButton(wait, "OK");
            }
            assertTrue(wait.until(ExpectedConditions.alertIsPresent()).getText().startsWith("DCBX settings saved successfully"));
            browser.switchTo().alert().accept();
            synchronized (agent) {
                assertEquals(50, table[20]);
                assertEquals(50, table[21]);
            }
        } finally {
            synchronized (agent) {
                System.arraycopy(before, 0, table, 0, before.length);
            }
        }
    }

    /** Opens a tab of the converged adapter's first NIC function, unfolding the tree to it. */
    private static void nicFunctionTab(WebDriverWait wait, String tab) {
        cnaFunction(wait, label("Ethernet 02-00-00-5E-00-00"));
        click(wait, "//*[contains(@class,'gwt-TabBarItem')]//div[text()='" + tab + "']");
    }

    /** Selects the node of a function of the converged adapter (its xpath), unfolding the tree to it. */
    private static void cnaFunction(WebDriverWait wait, String node) {
        wait.until(ExpectedConditions.elementToBeClickable(By.xpath(label("CNA2-10G")))).click();
        for (int i = 0; i < 4 && displayed(browser, node) == null; i++)
            new org.openqa.selenium.interactions.Actions(browser).sendKeys(Keys.ARROW_RIGHT).perform();
        wait.until(ExpectedConditions.elementToBeClickable(By.xpath(node))).click();
    }

    /** Clicks the first displayed element of the xpath once it takes the click (panels slide in). */
    private static void click(WebDriverWait wait, String xpath) {
        wait.until(d -> {
            try {
                displayed(d, xpath).click();
                return true;
            } catch (RuntimeException e) {
                return false;
            }
        });
    }

    /** The first displayed element of the xpath, or null. */
    private static WebElement displayed(WebDriver d, String xpath) {
        for (WebElement e : d.findElements(By.xpath(xpath)))
            if (e.isDisplayed())
                return e;
        return null;
    }

    @Test
    public void cacheAdapterCachePoolSavedAndReadBack() throws Exception {
        WebDriverWait wait = new WebDriverWait(browser, Duration.ofSeconds(60));
        String page = cachePage();
        connect(wait, page);
        By poolBox = By.xpath("//*[starts-with(text(),'Set Cache Pool')]/following::input[1]");
        cacheAdapterTab(wait, "Storage");
        // more than the adapter's SSDs (400 GB) gets the console's answer, not a request
        wait.until(ExpectedConditions.elementToBeClickable(poolBox)).sendKeys("500");
        browser.findElement(By.xpath("//*[starts-with(text(),'Set Cache Pool')]/following::button[1]")).click();
        assertTrue(wait.until(ExpectedConditions.alertIsPresent()).getText().contains("less than or equal to 400 GB"));
        browser.switchTo().alert().accept();
        browser.findElement(poolBox).clear();
        browser.findElement(poolBox).sendKeys("280");
        browser.findElement(By.xpath("//*[starts-with(text(),'Set Cache Pool')]/following::button[1]")).click();
        // the status line below the box (the host's status pop-up after the panel reads "Success" too)
        wait.until(ExpectedConditions.textToBe(
                By.xpath("//*[starts-with(text(),'Set Cache Pool')]/ancestor::table[1]/following::div[1]"), "Success"));
        // a new page reads the pool from the agent
        connect(wait, page);
        cacheAdapterTab(wait, "Storage");
        wait.until(ExpectedConditions.textToBe(By.xpath(
                "//td[text()='SSD Storage Configured For Cache Pool:']/following-sibling::td[1]"), "280 GB"));
    }

    @Test
    public void cacheAdapterLogExportServed() throws Exception {
        WebDriverWait wait = new WebDriverWait(browser, Duration.ofSeconds(60));
        connect(wait, cachePage());
        cacheAdapterTab(wait, "Utilities");
        click(wait, "//button[text()='Show Logs']");
        dialogButton(wait, "Export");
        // the download link answers with the adapter's log as the service saved it
        String url = wait.until(ExpectedConditions.visibilityOfElementLocated(
                By.xpath("//div[contains(@class,'gwt-DialogBox')]//a[contains(@href,'logs/log_')]"))).getAttribute("href");
        java.net.HttpURLConnection log = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        assertEquals(200, log.getResponseCode());
        assertTrue(new String(log.getInputStream().readAllBytes(), "ISO-8859-1").contains("port 0 link up"));
    }

    @Test
    public void cacheAdapterFirmwareUpdateReachesTheAgent() throws Exception {
        WebDriverWait wait = new WebDriverWait(browser, Duration.ofSeconds(60));
        // an image from outside the application directory, its first line the version the agent installs
        File image = Files.createTempDirectory("firmware").resolve("fca-fw.bin").toFile();
        Files.write(image.toPath(), "1.2.9.9\nimage\n".getBytes("US-ASCII"));
        String page = cachePage();
        connect(wait, page);
        cacheAdapterTab(wait, "Utilities");
        // a file name of 64 or more characters is refused: the wait ends in a failure that closes
        File tooLong = image.toPath().resolveSibling("f".repeat(60) + ".bin").toFile();
        Files.write(tooLong.toPath(), "1.2.9.8\nimage\n".getBytes("US-ASCII"));
        sendFirmware(wait, tooLong);
        By failed = By.xpath("//div[contains(@class,'gwt-DialogBox')]//*[text()='Firmware Update Failed']");
        wait.until(ExpectedConditions.visibilityOfElementLocated(failed));
        dialogButton(wait, "Close");
        wait.until(ExpectedConditions.invisibilityOfElementLocated(failed));
        sendFirmware(wait, image);
        // the agent unpacked it and asks for a restart; a new page reads the version from the agent
        assertTrue(wait.until(ExpectedConditions.alertIsPresent()).getText().contains("restart"));
        browser.switchTo().alert().dismiss();
        connect(wait, page);
        cacheAdapterTab(wait, "HBA Info");
        wait.until(ExpectedConditions.textToBe(By.xpath(
                "//td[text()='Firmware Version:']/following-sibling::td[1]"), "1.2.9.9"));
    }

    /** Sends the file through the cache adapter's Utilities tab's Update. */
    private static void sendFirmware(WebDriverWait wait, File file) {
        click(wait, "//button[text()='Update']");
        wait.until(ExpectedConditions.presenceOfElementLocated(By.xpath("//input[@type='file']")))
                .sendKeys(file.getAbsolutePath());
        wait.until(ExpectedConditions.elementToBeClickable(By.xpath("//button[.='Send']"))).click();
    }

    /**
     * The console's page from the agent's address: the console offers FabricCache
     * when the host it is served from has a cache adapter (a second connector of the server, stopped
     * with it).
     */
    private static synchronized String cachePage() throws Exception {
        if (agentSide == null) {
            agentSide = new ServerConnector(server);
            agentSide.setHost(TestAgent.address().getHostAddress());
            server.addConnector(agentSide);
            agentSide.start();
        }
        return TestAgent.address().getHostAddress() + ":" + agentSide.getLocalPort();
    }

    /** Opens the tab of that title of the agent's first cache adapter. */
    private static void cacheAdapterTab(WebDriverWait wait, String title) {
        wait.until(ExpectedConditions.elementToBeClickable(By.xpath(label("FabricCache Adapter:fca-0")))).click();
        wait.until(ExpectedConditions.elementToBeClickable(By.xpath("//div[@role='tab']/div[text()='" + title + "']"))).click();
    }

    @Test
    public void iscsiPortSettingSavedAndRefreshed() throws Exception {
        WebDriverWait wait = new WebDriverWait(browser, Duration.ofSeconds(60));
        connect(wait);
        String name = iscsiPort(wait);
        wait.until(ExpectedConditions.elementToBeClickable(
                By.xpath("//div[contains(@class,'tabArea')]//div[@role='tab']//div[text()='Port Options']"))).click();
        WebElement alias = wait.until(ExpectedConditions.elementToBeClickable(By.xpath(
                "//div[contains(@class,'tabArea')]//*[text()='Port iSCSI Alias:']/ancestor::td[1]/following-sibling::td[1]//input")));
        alias.clear();
        alias.sendKeys("lab-port");
        // the Port Options tab's buttons come first (the Firmware tab has buttons of these names too)
        By save = By.xpath("//div[contains(@class,'tabArea')]//button[text()='Save Port Settings']");
        By refresh = By.xpath("//div[contains(@class,'tabArea')]//button[text()='Refresh Port Settings']");
        wait.until(ExpectedConditions.elementToBeClickable(save)).click();
        wait.until(ExpectedConditions.elementToBeClickable(
                By.xpath("//div[contains(@class,'gwt-DialogBox')]//input[@type='password']"))).sendKeys(TestAgent.PASSWORD);
        dialogButton(wait, "OK");
        // the save ends with a refresh from the agent: the port's node shows the new alias, the panel unlocks
        wait.until(ExpectedConditions.presenceOfElementLocated(By.xpath(label(name + ":lab-port"))));
        wait.until(ExpectedConditions.elementToBeClickable(refresh)).click();
        wait.until(ExpectedConditions.elementToBeClickable(refresh));
        assertEquals("lab-port", alias.getAttribute("value"));
    }

    @Test
    public void iscsiNetworkSettingStillSavedAfterThePasswordIsCancelled() throws Exception {
        WebDriverWait wait = new WebDriverWait(browser, Duration.ofSeconds(60));
        connect(wait);
        iscsiPort(wait);
        click(wait, "//div[contains(@class,'tabArea')]//div[@role='tab']//div[text()='Port Options']");
        click(wait, "//div[contains(@class,'tabArea')]//div[@role='tab']//div[text()='Network Settings']");
        // octets of 100 and up, which the HBA's addresses show as the panel does (no leading zeros)
        String[] labels = { "IPv4 Address:", "Subnet Mask:", "Gateway:" };
        String[] addresses = { "192.168.100.120", "255.255.255.128", "192.168.100.100" };
        for (int a = 0; a < labels.length; a++) {
            String[] octets = addresses[a].split("\\.");
            for (int i = 0; i < 4; i++) {
                WebElement part = wait.until(ExpectedConditions.elementToBeClickable(By.xpath("(//*[text()='"
                        + labels[a] + "']/ancestor::td[1]/following-sibling::td[1]//input)[" + (i + 1) + "]")));
                part.clear();
                part.sendKeys(octets[i]);
            }
        }
        // a save whose password is cancelled leaves the edit unsaved: the next Save asks again
        By password = By.xpath("//div[contains(@class,'gwt-DialogBox')]//input[@type='password']");
        for (int i = 0; i < 2; i++) {
            click(browser.findElement(By.xpath("//*[text()='Gateway:']/following::button[text()='Save Port Settings'][1]")));
            wait.until(ExpectedConditions.elementToBeClickable(password));
            dialogButton(wait, "Cancel");
            wait.until(ExpectedConditions.invisibilityOfElementLocated(password));
        }
    }

    @Test
    public void iscsiTargetAddedSavedAndRefreshed() throws Exception {
        WebDriverWait wait = new WebDriverWait(browser, Duration.ofSeconds(60));
        connect(wait);
        // two targets added and saved; then, on the node opened anew after the host's Refresh, a third
        targetsSavedAndRefreshed(wait, 1, 2);
        targetsSavedAndRefreshed(wait, 3, 3);
    }

    /** Adds the targets first to last on the iSCSI port's Target Settings, saves them, then refreshes the host. */
    private static void targetsSavedAndRefreshed(WebDriverWait wait, int first, int last) {
        iscsiPort(wait);
        click(wait, "//div[contains(@class,'tabArea')]//div[@role='tab']//div[text()='Target Options']");
        click(wait, "//div[contains(@class,'tabArea')]//div[@role='tab']//div[text()='Target Settings']");
        // once the table is read (an Add before it, on the host drawn anew, opens no address dialog)
        wait.until(ExpectedConditions.visibilityOfElementLocated(By.xpath("//tr[td[5]/div[text()='192.168.10.200']]")));
        // the panel's own Add (the Target Discovery Config tab has one too); a row whose address is
        // cancelled is dropped, with no deletion sent (it would take the next row's target ID)
        By add = By.xpath("//button[.='Save Target Settings']/preceding::button[normalize-space()='Add'][1]");
        click(wait.until(ExpectedConditions.presenceOfElementLocated(add)));
        dialogButton(wait, "Cancel");
        // each target added with its address typed, then its iSCSI name typed into the row's
        // name cell; a new row is bound
        for (int t = first; t <= last; t++) {
            click(wait.until(ExpectedConditions.presenceOfElementLocated(add)));
            String[] address = { "192", "168", "10", "24" + t };
            for (int i = 0; i < 4; i++) {
                WebElement part = wait.until(ExpectedConditions.elementToBeClickable(
                        By.xpath("(//div[contains(@class,'gwt-DialogBox')]//input[@type='text'])[" + (i + 1) + "]")));
                part.clear();
                part.sendKeys(address[i]);
            }
            dialogButton(wait, "OK");
            String row = "//tr[td[5]/div[text()='192.168.10.24" + t + "']]";
            click(wait, row + "/td[6]/div");
            wait.until(ExpectedConditions.elementToBeClickable(By.xpath(row + "/td[6]//input")))
                    .sendKeys("iqn.2001-04.com.example:added" + t, Keys.ENTER);
            assertTrue(browser.findElement(By.xpath(row + "/td[2]//input")).isSelected());
        }
        click(browser.findElement(By.xpath("//button[.='Save Target Settings']")));
        wait.until(ExpectedConditions.elementToBeClickable(
                By.xpath("//div[contains(@class,'gwt-DialogBox')]//input[@type='password']"))).sendKeys(TestAgent.PASSWORD);
        dialogButton(wait, "OK");
        // the save ends with a refresh from the agent (buttons locked till then); a Refresh reads the
        // table anew: the targets are there, saved under their names
        By refresh = By.xpath("//button[.='Save Target Settings']/following::button[.='Refresh'][1]");
        wait.until(ExpectedConditions.elementToBeClickable(refresh)).click();
        wait.until(ExpectedConditions.elementToBeClickable(refresh));
        for (int t = first; t <= last; t++)
            wait.until(ExpectedConditions.visibilityOfElementLocated(By.xpath("//tr[td[5]/div[text()='192.168.10.24" + t
                    + "']][td[6]/div[text()='iqn.2001-04.com.example:added" + t + "']][not(.//div[text()='Not Saved'])]")));
        // the host's Refresh takes the open tabs away with the host's old nodes and draws it anew:
        // each added target (no WWNs, no LUNs, no inquiry data) has a node of its own, by its name
        menu(wait, "Host", "Refresh");
        wait.until(ExpectedConditions.invisibilityOfElementLocated(By.xpath("//button[.='Save Target Settings']")));
        for (int t = 1; t <= last; t++)
            wait.until(ExpectedConditions.presenceOfElementLocated(
                    By.xpath("//div[@role='treeitem']//div[contains(text(),'com.example:added" + t + "')]")));
    }

    /**
     * Selects the iSCSI function of the iSCSI HBA's first port, opened by the open/close image of its
     * "Port 1" node, and returns its label.
     */
    private static String iscsiPort(WebDriverWait wait) {
        String name = "iSCSI iqn.2000-04.com.rennemex:is4022.isc0812a00";
        wait.until(ExpectedConditions.elementToBeClickable(By.xpath("//table[following-sibling::div[." + label(name)
                + "]][.//div[text()='Port 1']]/tbody/tr/td[1]/img"))).click();
        wait.until(ExpectedConditions.elementToBeClickable(By.xpath(label(name)))).click();
        return name;
    }

    @Test
    public void fceViewerShowsAnUploadedTrace() throws Exception {
        WebDriverWait wait = new WebDriverWait(browser, Duration.ofSeconds(60));
        File trace = new File("fce-trace.txt");
        Files.write(trace.toPath(), ("FCE Trace Buffer (16 bytes)\nBase = 00101000\n"
                + "00101000: 25000002 00000010 80110000 00000005\nEnd\n").getBytes("US-ASCII"));
        connect(wait);
        fcPortTab(wait, "FCE");
        click(wait.until(ExpectedConditions.elementToBeClickable(By.xpath("//button[.='Upload']"))));
        wait.until(ExpectedConditions.presenceOfElementLocated(By.xpath("//input[@type='file']")))
                .sendKeys(trace.getAbsolutePath());
        wait.until(ExpectedConditions.elementToBeClickable(By.xpath("//button[.='Send']"))).click();
        // the parsed record in the viewer's table
        wait.until(ExpectedConditions.visibilityOfElementLocated(
                By.xpath("//div[contains(@class,'tabArea')]//*[text()='LINK EVENT']")));
    }

    @Test
    public void transceiverDetailsOfAnFcPort() throws Exception {
        WebDriverWait wait = new WebDriverWait(browser, Duration.ofSeconds(60));
        connect(wait);
        fcPortTab(wait, "Transceiver Details");
        // the vendor of the agent's SFP
        wait.until(ExpectedConditions.visibilityOfElementLocated(
                By.xpath("//div[contains(@class,'tabArea')]//*[text()='SIMOPTICS']")));
    }

    /** Selects the first port of the FC HBA (opening the host node if it is drawn closed) and opens its tab of that title. */
    private static void fcPortTab(WebDriverWait wait, String title) throws Exception {
        if (!browser.findElement(By.xpath(label("FC2-8G"))).isDisplayed()) {
            browser.findElement(By.xpath(label(TestAgent.address().getHostAddress()))).click();
            new org.openqa.selenium.interactions.Actions(browser).sendKeys(Keys.ARROW_RIGHT).perform();
        }
        wait.until(ExpectedConditions.elementToBeClickable(By.xpath(
                "(" + label("FC2-8G") + "/following::div[@role='treeitem']//div[starts-with(text(),'Port 1')])[1]"))).click();
        // a port has more tabs than the window is wide, and the tab shown slides out over the next:
        // the tab and its buttons are clicked where they are, not at a point of the window
        click(wait.until(ExpectedConditions.presenceOfElementLocated(By.xpath(
                "//div[contains(@class,'tabArea')]//div[@role='tab']/div[text()='" + title + "']"))));
    }

    private static void click(WebElement element) {
        ((org.openqa.selenium.JavascriptExecutor) browser).executeScript("arguments[0].click()", element);
    }

    /** Clicks the button of that text in the dialog shown. */
    private static void dialogButton(WebDriverWait wait, String text) {
        wait.until(ExpectedConditions.elementToBeClickable(
                By.xpath("//div[contains(@class,'gwt-DialogBox')]//button[.='" + text + "']"))).click();
    }

    /** Clicks the wizard's button of that text on the page shown (the hidden pages have theirs too). */
    private static void button(WebDriverWait wait, String text) {
        By by = By.xpath("//div[contains(@class,'wizardDialog')]//button[contains(.,'" + text + "')]");
        wait.until(d -> {
            for (WebElement b : d.findElements(by)) {
                if (b.isDisplayed() && b.isEnabled()) {
                    b.click();
                    return true;
                }
            }
            return false;
        });
    }

    /** Connects the agent's host (if it is not yet) and waits for it in the tree. */
    private static void connect(WebDriverWait wait) throws Exception {
        connect(wait, "127.0.0.1:" + port());
    }

    /** The same from the console's page at that address and port. */
    private static void connect(WebDriverWait wait, String page) throws Exception {
        // the page's tab in front (a window another test opened stops its animations in the back)
        browser.switchTo().window(browser.getWindowHandle());
        browser.get("http://" + page + "/");
        WebElement address = wait.until(ExpectedConditions.elementToBeClickable(
                By.xpath("//*[contains(@class,'hostConnectionPanel')]//input[contains(@class,'sansurferTextBox')]")));
        address.click();
        address.clear();
        String host = TestAgent.address().getHostAddress();
        address.sendKeys(host, Keys.ENTER);
        wait.until(ExpectedConditions.presenceOfElementLocated(By.xpath(label("FC2-8G"))));
    }

    /** Opens an item of a menu of the main menu bar. */
    private static void menu(WebDriverWait wait, String menu, String item) {
        By top = By.xpath("//td[contains(@class,'gwt-MenuItem') and text()='" + menu + "']");
        String entry = "//td[contains(@class,'gwt-MenuItem') and text()='" + item + "']";
        // while the host's adapters are still being drawn the page may close the menu again (or
        // redraw the bar): it is opened till its item shows
        wait.until(d -> {
            try {
                WebElement shown = displayed(d, entry);
                if (shown != null) {
                    shown.click();
                    return true;
                }
                d.findElement(top).click();
            } catch (org.openqa.selenium.StaleElementReferenceException e) {
                // the bar was drawn anew: looked up again
            }
            return false;
        });
    }

    private static String label(String text) {
        return "//div[@role='treeitem']//div[starts-with(text(),'" + text + "')]";
    }

    private static int port() {
        return WebAppLauncher.port(server);
    }
}
