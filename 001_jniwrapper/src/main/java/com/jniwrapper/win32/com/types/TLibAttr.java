/*
 * Java-side layout of a native library-attributes structure: identifier, locale, system kind,
 * major and minor version numbers and a flag word. The constructor registers the six members with
 * the Structure base in that order. The getters hand out either converted numbers or the
 * registered member objects themselves.
 */
package com.jniwrapper.win32.com.types;

import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

public class TLibAttr extends Structure {

    /**
     * Although this constructor is written above the fields, the field initializers run before its
     * body, so initFields sees all six members already created.
     */
    public TLibAttr() {
        initFields();
    }

    private GUID guid = new GUID();
    private LCID lcid = new LCID();
    private com.jniwrapper.win32.com.types.SysKind syskind = new com.jniwrapper.win32.com.types.SysKind();
    private com.jniwrapper.UInt16 wMajorVerNum = new com.jniwrapper.UInt16();
    private com.jniwrapper.UInt16 wMinorVerNum = new com.jniwrapper.UInt16();
    private com.jniwrapper.UInt16 wLibFlags = new com.jniwrapper.UInt16();

    private void initFields() {
        init(new Parameter[]{guid, lcid, syskind,
                             wMajorVerNum, wMinorVerNum,
                             wLibFlags},
            (short) 8);
    }

    /**
     * Returns the registered member object itself, not a copy, so changes made through it are seen
     * by this structure.
     */
    public GUID getGuid() {
        return guid;
    }

    public LCID getLcid() {
        return lcid;
    }

    public com.jniwrapper.win32.com.types.SysKind getSyskind() {
        return syskind;
    }

    /**
     * The UInt16 range of 0 to 65535 fits in an int, so the cast keeps every value.
     */
    public int getWMajorVerNum() {
        return (int) wMajorVerNum.getValue();
    }

    public void setWMajorVerNum(int wMajorVerNum) {
        this.wMajorVerNum.setValue(wMajorVerNum);
    }

    public int getWMinorVerNum() {
        return (int) wMinorVerNum.getValue();
    }

    public void setWMinorVerNum(int wMinorVerNum) {
        this.wMinorVerNum.setValue(wMinorVerNum);
    }

    public int getWLibFlags() {
        return (int) wLibFlags.getValue();
    }

    public void setWLibFlags(int wLibFlags) {
        this.wLibFlags.setValue(wLibFlags);
    }
}
