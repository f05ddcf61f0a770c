/*
 * Carries a system login and password plus old, new and verify passwords for an RPC credential
 * change; the constructor sizes each at 128 chars and the reserved buffer at 64, and holds them
 * without comparing them.
 */
package com.rennemex.qms.hba.gwt.client.rpc.fca;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 *	RPC Security Update structure
 */
public class SecurityUpdate implements IsSerializable {
    public char[] acSysLogin;
    public char[] acSysPassword;
    public char[] acOldPassword;
    public char[] acNewPassword;
    public char[] acVerifyPassword;
    public char[] acReserved;
    public int iReserved;
    
    /**
     * Default Constructor
     */
    public SecurityUpdate() {
        acSysLogin = new char[128];
        acSysPassword = new char[128];
        acOldPassword = new char[128];
        acNewPassword = new char[128];
        acVerifyPassword = new char[128];
        acReserved = new char[64];
    }
}
