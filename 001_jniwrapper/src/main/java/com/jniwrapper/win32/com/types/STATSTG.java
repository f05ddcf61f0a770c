package com.jniwrapper.win32.com.types;

import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.win32.io.FileTime;

/**
 * Structure of eleven fields laid out in declaration order with 8-byte alignment; the order in
 * initFields defines the native layout.
 */
public class STATSTG extends Structure {

    private BStr pwcsName;
    private com.jniwrapper.UInt32 type;
    private com.jniwrapper.Int64 cbSize;
    private com.jniwrapper.win32.io.FileTime mtime;
    private com.jniwrapper.win32.io.FileTime ctime;
    private com.jniwrapper.win32.io.FileTime atime;
    private com.jniwrapper.UInt32 grfMode;
    private com.jniwrapper.UInt32 grfLocksSupported;
    private com.jniwrapper.win32.com.types.CLSID clsid;
    private com.jniwrapper.UInt32 grfStateBits;
    private com.jniwrapper.UInt32 reserved;

    private void initFields() {
        // Changing the order or number of parameters here changes the native memory layout.
        init(new Parameter[]{pwcsName, type, cbSize, mtime, ctime, atime, grfMode, grfLocksSupported, clsid, grfStateBits, reserved}, (short) 8);
    }

    public STATSTG() {
        pwcsName = new BStr();
        type = new com.jniwrapper.UInt32();
        cbSize = new com.jniwrapper.Int64();
        mtime = new com.jniwrapper.win32.io.FileTime();
        ctime = new com.jniwrapper.win32.io.FileTime();
        atime = new com.jniwrapper.win32.io.FileTime();
        grfMode = new com.jniwrapper.UInt32();
        grfLocksSupported = new com.jniwrapper.UInt32();
        clsid = new com.jniwrapper.win32.com.types.CLSID();
        grfStateBits = new com.jniwrapper.UInt32();
        reserved = new com.jniwrapper.UInt32();
        // Every field must be created before initFields, or init would receive null parameters.
        initFields();
    }

    /**
     * Deep copy: each field is cloned and then registered with init, so later changes to the
     * source do not affect this copy.
     */
    public STATSTG(STATSTG source) {
        pwcsName = (BStr) source.pwcsName.clone();
        type = (com.jniwrapper.UInt32) source.type.clone();
        cbSize = (com.jniwrapper.Int64) source.cbSize.clone();
        mtime = (com.jniwrapper.win32.io.FileTime) source.mtime.clone();
        ctime = (com.jniwrapper.win32.io.FileTime) source.ctime.clone();
        atime = (com.jniwrapper.win32.io.FileTime) source.atime.clone();
        grfMode = (com.jniwrapper.UInt32) source.grfMode.clone();
        grfLocksSupported = (com.jniwrapper.UInt32) source.grfLocksSupported.clone();
        clsid = (com.jniwrapper.win32.com.types.CLSID) source.clsid.clone();
        grfStateBits = (com.jniwrapper.UInt32) source.grfStateBits.clone();
        reserved = (com.jniwrapper.UInt32) source.reserved.clone();
        initFields();
    }

    /**
     * @return name of the stream/storage element from the <code>pwcsName</code> field
     */
    public String getPwcsName() {
        if (pwcsName.isNull()) {
            return null;
        }

        return pwcsName.getValue();
    }

    /**
     * @param pwcsName name of the stream/storage element to set to the <code>pwcsName</code> field
     */
    public void setPwcsName(String pwcsName) {
        if (pwcsName == null) {
            this.pwcsName.setNull();
        } else {
            this.pwcsName.setValue(pwcsName);
        }
    }

    /**
     * @return type of the element from the <code>type</code> field
     */
    public long getType() {
        return type.getValue();
    }

    /**
     * @param type type of the element to set the type field to
     */
    public void setType(long type) {
        this.type.setValue(type);
    }

    /**
     * @return size of the element from the <code>cbSize</code> field
     */
    public long getCbSize() {
        return cbSize.getValue();
    }

    /**
     * @param cbSize size of the element to set to the <code>cbSize</code> field
     */
    public void setCbSize(long cbSize) {
        this.cbSize.setValue(cbSize);
    }

    /**
     * @return modification time of the element from the <code>mtime</code> field
     */
    public FileTime getMtime() {
        return mtime;
    }

    /**
     * @return creation time of the element from the <code>ctime</code> field
     */
    public FileTime getCtime() {
        return ctime;
    }

    /**
     * @return time of the last access from the <code>atime</code> field
     */
    public FileTime getAtime() {
        return atime;
    }

    /**
     * @return permissions from the <code>grfMode</code> field
     */
    public long getGrfMode() {
        return grfMode.getValue();
    }

    /**
     * @param grfMode permissions to set to the <code>grfMode</code> field
     */
    public void setGrfMode(long grfMode) {
        this.grfMode.setValue(grfMode);
    }

    /**
     * @return supported locks from the <code>grfLocksSupported</code> field.
     */
    public long getGrfLocksSupported() {
        return grfLocksSupported.getValue();
    }

    /**
     * @param grfLocksSupported locks to set to the <code>grfLocksSupported</code> field.
     */
    public void setGrfLocksSupported(long grfLocksSupported) {
        this.grfLocksSupported.setValue(grfLocksSupported);
    }

    /**
     * @return class identifier from the <code>clsid</code> field.
     */
    public com.jniwrapper.win32.com.types.CLSID getClsid() {
        return clsid;
    }

    public long getGrfStateBits() {
        return grfStateBits.getValue();
    }

    /**
     * Sets a state for the element to the  <code>grfStateBits</code> field
     *
     * @param grfStateBits new state of the element
     */
    public void setGrfStateBits(long grfStateBits) {
        this.grfStateBits.setValue(grfStateBits);
    }

    /**
     * Returns this field as an unsigned number.
     *
     * @return the <code>reserved</code> field.
     */
    public long getReserved() {
        return reserved.getValue();
    }

    /**
     * Sets the <code>reserved</code> field.
     *
     * @param reserved a value to set to the field
     */
    public void setReserved(long reserved) {
        this.reserved.setValue(reserved);
    }

    public Object clone() {
        return new STATSTG(this);
    }
}
