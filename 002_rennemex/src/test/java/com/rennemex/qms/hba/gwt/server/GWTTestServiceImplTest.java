package com.rennemex.qms.hba.gwt.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.util.Date;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.rennemex.qms.hba.gwt.client.ui.events.Event_HBAEntry;

/**
 * The console service's methods that need no agent, called on the servlet class. The tests run
 * in target/test-run (surefire's working directory), which is the application directory.
 */
public class GWTTestServiceImplTest {

    private static GWTTestServiceImpl service;

    @BeforeClass
    public static void startService() {
        System.setProperty("jrpc.broadcast.timeout", "300");
        service = new GWTTestServiceImpl();
    }

    @AfterClass
    public static void stopService() {
        service.destroy();
    }

    @Test
    public void setPropertyIsReadBackAndSavedInLocalProperties() throws Exception {
        service.setProperty("node.test.setting", "on");
        assertEquals("on", service.getProperty("node.test.setting", "off"));
        assertEquals("off", service.getProperty("node.test.missing", "off"));

        Properties saved = new Properties();
        try (FileInputStream in = new FileInputStream("local.properties")) {
            saved.load(in);
        }
        assertEquals("on", saved.getProperty("node.test.setting"));
        // the defaults shipped on the class path were written out with it
        assertEquals("127.0.0.1", saved.getProperty("node.option.email.server"));
    }

    @Test
    public void fcaPropertySetEmptyIsGoneAfterALocalReload() throws Exception {
        service.setFCAProperty("adapter.test.name", "first");
        Thread.sleep(20);
        service.setProperty("node.test.reload", "on");
        // a missed key reloads the changed local set, which is installed over the FCA set
        service.getProperty("node.test.missing.reload", "");
        service.setFCAProperty("adapter.test.name", "alias");
        service.setFCAProperty("adapter.test.name", "");
        assertNull(service.getFCAProperty("adapter.test.name"));
    }

    @Test
    public void encryptedPasswordFitsTheAgentFieldAndDecrypts() {
        String cipher = service.Encrypt("s3cret password");
        assertFalse(cipher.contains("s3cret"));
        assertTrue(cipher.length() < 128);
        assertEquals("s3cret password", service.Decrypt(cipher));
        assertNull(service.Decrypt("not cipher text"));
    }

    @Test
    public void encryptionKeyIsTakenFromItsSetting() {
        String cipher = service.Encrypt("s3cret password");
        System.setProperty("node.config.encryption.key", "Site-Chosen-Key!");
        try {
            assertFalse("s3cret password".equals(service.Decrypt(cipher)));
            assertEquals("s3cret password", service.Decrypt(service.Encrypt("s3cret password")));
        } finally {
            System.clearProperty("node.config.encryption.key");
        }
        assertEquals("s3cret password", service.Decrypt(cipher));
    }

    @Test
    public void adapterTableOfTheLauncherDecryptsToTheShippedTable() throws Exception {
        WebAppLauncher.writeAdapterTable(new File("."));
        service.decryptFile("adapters.properties", "adapters_dec.properties");
        byte[] shipped;
        try (java.io.InputStream in = getClass().getResourceAsStream("/adapters.txt")) {
            shipped = org.apache.commons.io.IOUtils.toByteArray(in);
        }
        assertArrayEquals(shipped, java.nio.file.Files.readAllBytes(new File("adapters_dec.properties").toPath()));
    }

    @Test
    public void hostFileIsKeptAndNotOverwrittenInCreateMode() {
        byte[] config = "host config".getBytes();
        assertEquals(0, service.setAppFileBytes("", "test-host.cfg", 0, config, 1));
        assertEquals(-103, service.setAppFileBytes("", "test-host.cfg", 0, "other".getBytes(), 0));

        assertArrayEquals(config, service.getAppFileBytes("", "test-host.cfg", 0));
        assertTrue(new File("hosts", "test-host.cfg").isFile());
        assertTrue(service.getAppFileList("", 0).contains("test-host.cfg"));
    }

    @Test
    public void destroyStopsTheThreadsTheConstructorStarted() throws Exception {
        GWTTestServiceImpl other = new GWTTestServiceImpl();
        Thread[] threads = { other.serverThread, other.ethAlarmServerThread, other.m_Broadcast };
        for (Thread t : threads)
            assertTrue(t.isAlive());
        other.destroy();
        for (Thread t : threads) {
            t.join(20000);
            assertFalse(t.getClass().getName(), t.isAlive());
        }
    }

    @Test
    public void eventLogListsOnlyTheAskedHostsEntries() {
        service.addEventLogEntry(new Event_HBAEntry(new Date(), "hostA", "A1", "FC", 1, "link down", 1, 11L));
        service.addEventLogEntry(new Event_HBAEntry(new Date(), "hostB", "B1", "FC", 1, "link up", 1, 12L));

        int found = 0;
        for (Event_HBAEntry entry : service.getEventLogEntries(new String[] { "HOSTA" })) {
            if (entry != null) {
                assertEquals("hostA", entry.getHostName());
                found++;
            }
        }
        assertEquals(1, found);
    }
}
