package com.rennemex.qms.hba.gwt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The GWT compile (gwt-dev 2.8.2) of the console's module com.rennemex.qms.hba.gwt.Main, in a
 * JVM of its own: it must end without error and write the module's loader script. The output
 * goes to target/gwt-war/com.rennemex.qms.hba.gwt.Main/, a web directory to serve beside
 * src/main/webapp.
 * Skipped while the entry point is still on the left-out list (it then has no class file).
 */
public class MainModuleGwtCompileTest {

    @Test
    public void moduleCompiles() throws Exception {
        assumeTrue("MainEntryPoint is left out of the build",
                new File("target/classes/com/rennemex/qms/hba/gwt/client/MainEntryPoint.class").isFile());

        File war = new File("target/gwt-war");
        List<String> cmd = new ArrayList<String>();
        cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        cmd.add("-Xmx3g");
        cmd.add("-Xss16m");
        cmd.add("-cp");
        // gwt-dev first: it carries its own Eclipse compiler, which another one on the class path
        // (jasperreports' ecj) would hide
        String gwtDev = new File(Class.forName("com.google.gwt.dev.Compiler").getProtectionDomain()
                .getCodeSource().getLocation().toURI()).getPath();
        cmd.add(gwtDev + File.pathSeparator + "src/main/java" + File.pathSeparator
                + System.getProperty("java.class.path"));
        cmd.add("com.google.gwt.dev.Compiler");
        cmd.add("-war");
        cmd.add(war.getPath());
        cmd.add("-draftCompile");
        cmd.add("-optimize");
        cmd.add("0");
        cmd.add("-localWorkers");
        cmd.add("2");
        cmd.add("com.rennemex.qms.hba.gwt.Main");
        File log = new File("target/gwt-compile.log");
        Process compiler = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log).start();

        assertEquals("GWT compile failed, see " + log, 0, compiler.waitFor());
        assertTrue(new File(war, "com.rennemex.qms.hba.gwt.Main/com.rennemex.qms.hba.gwt.Main.nocache.js").isFile());
    }
}
