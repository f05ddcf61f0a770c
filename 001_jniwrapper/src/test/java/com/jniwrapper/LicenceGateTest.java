package com.jniwrapper;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Without a licence file beside jniwrap, native memory is refused.
 */
public class LicenceGateTest {
    @Test
    public void memoryManagerRefusesWithoutLicence() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            MemoryManager.alloc(4);
            fail("native memory was given without a licence");
        } catch (ExceptionInInitializerError e) {
            assertTrue(e.getCause() instanceof FunctionExecutionException);
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("Your license is not valid."));
    }
}
