package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/** The restore default request. */
public class RestoreDefaultRequest implements IsSerializable {
    /** The Host adapter Index */
    public int iAdapterNumber;
    /** The sequence number. */
    public int iSequenceNumber;
    /** The security data structure. */
    public Security security = new Security();
    /**
     * The restore scope indicator.
     * <p>
     * The field may contain one of the following values:
     * <ul>
     * <li>0 = Restore all categories
     * <li>1 = Restore specific category
     * </ul>
     */
    public int iRestoreScope;
    /**
     * The specific records to be restored.
     * <p>
     * Used when the Scope field is set to 1.
     */
    public int iRestoreDetail;
    /**
     * The commit value.
     * <p>
     * This field may contain one of the following values:
     * <ul>
     * <li>0 = Restore only--do not commit
     * <li>1 = Restore and commit
     * </ul>
     */
    public int iCommitValue;
    /**
     * The restore scope details indicator.
     * <p>
     * This field is only required when the Scope value is 1.
     */
    public int iRestoreDetail2;
    /** Reserved for future use. */
    public int iReserved2;
    /** Reserved for future use. */
    public short wReserved;
    /** The version. */
    public char acVersion;
    /** Reserved for future use. */
    public char acReserved[] = new char[63];
}
