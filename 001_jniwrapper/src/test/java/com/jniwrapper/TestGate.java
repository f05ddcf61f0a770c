package com.jniwrapper;

/**
 * Opens the licence gate for tests outside this package (LicenseChecker is package-private); only
 * tests may do this.
 */
public final class TestGate
{
    private TestGate()
    {
    }

    public static void open()
    {
        LicenseChecker.checked = true;
    }
}
