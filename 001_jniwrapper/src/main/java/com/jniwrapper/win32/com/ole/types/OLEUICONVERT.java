/*
 * Mirrors the native structure of an OLE convert dialog as a JNIWrapper Structure. Each field is a
 * native-typed member, and initFields passes them to init in declaration order with alignment 4,
 * which fixes the memory layout the native side reads. Scalar members get getters and setters that
 * convert between Java primitives and the wrappers. The two string members go through Pointers to
 * 260-character ANSI buffers, while the nested header, CLSIDs and aspect are returned as the live
 * member objects so callers edit them in place.
 */
package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int16;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.Structure;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.VariantBool;

public class OLEUICONVERT extends Structure {
    private OLEUIHDR hdr;
    private CLSID clsid;
    private CLSID clsidConvertDefault;
    private CLSID clsidActivateDefault;
    private CLSID clsidNew;
    private DVASPECT dvAspect;
    private Int16 wFormat;
    private VariantBool fIsLinkedObject;
    /**
     * Handle and address members such as this one and lpClsidExclude are plain Int32 values, so
     * callers store and read raw 32-bit numbers; nothing in this class dereferences them.
     */
    private Int32 hMetaPict;
    private Pointer lpszUserType;
    private VariantBool fObjectsIconChanged;
    private Pointer lpszDefLabel;
    private Int32 cClsidExclude;
    private Int32 lpClsidExclude;

    public OLEUICONVERT() {
        hdr = new OLEUIHDR();
        clsid = new CLSID();
        clsidConvertDefault = new CLSID();
        clsidActivateDefault = new CLSID();
        clsidNew = new CLSID();
        dvAspect = new DVASPECT();
        wFormat = new Int16();
        fIsLinkedObject = new VariantBool();
        hMetaPict = new Int32();
        // Each string member is a Pointer to its own 260-character AnsiString buffer, created once
        // here. The setters write into this same buffer instead of replacing it, and a null value
        // only toggles the Pointer's null flag.
        lpszUserType = new Pointer(new AnsiString(260));
        fObjectsIconChanged = new VariantBool();
        lpszDefLabel = new Pointer(new AnsiString(260));
        cClsidExclude = new Int32();
        lpClsidExclude = new Int32();
        // init receives the member objects themselves, so it can only run once every field above
        // is assigned; calling it earlier would put nulls into the member array.
        initFields();
    }

    /**
     * Gives the copy its own member objects by cloning each member of parameter, then registers
     * those clones, so the copy's layout matches the source's.
     */
    public OLEUICONVERT(OLEUICONVERT parameter) {
        hdr = (OLEUIHDR) parameter.hdr.clone();
        clsid = (CLSID) parameter.clsid.clone();
        clsidConvertDefault = (CLSID) parameter.clsidConvertDefault.clone();
        clsidActivateDefault = (CLSID) parameter.clsidActivateDefault.clone();
        clsidNew = (CLSID) parameter.clsidNew.clone();
        dvAspect = (DVASPECT) parameter.dvAspect.clone();
        wFormat = (Int16) parameter.wFormat.clone();
        fIsLinkedObject = (VariantBool) parameter.fIsLinkedObject.clone();
        hMetaPict = (Int32) parameter.hMetaPict.clone();
        lpszUserType = (Pointer) parameter.lpszUserType.clone();
        fObjectsIconChanged = (VariantBool) parameter.fObjectsIconChanged.clone();
        lpszDefLabel = (Pointer) parameter.lpszDefLabel.clone();
        cClsidExclude = (Int32) parameter.cClsidExclude.clone();
        lpClsidExclude = (Int32) parameter.lpClsidExclude.clone();

        initFields();
    }

    private void initFields() {
        // The order of this array is the member order in native memory and must match the native
        // declaration; moving an entry shifts the offset of every member after it. The second
        // argument is the alignment, 4.
        init(
                new Parameter[]{
                        hdr,
                        clsid,
                        clsidConvertDefault,
                        clsidActivateDefault,
                        clsidNew,
                        dvAspect,
                        wFormat,
                        fIsLinkedObject,
                        hMetaPict,
                        lpszUserType,
                        fObjectsIconChanged,
                        lpszDefLabel,
                        cClsidExclude,
                        lpClsidExclude,},
                (short) 4
        );
    }

    /**
     * Returns the live nested header, not a copy, so setting its fields changes this structure
     * directly.
     */
    public com.jniwrapper.win32.com.ole.types.OLEUIHDR getHdr() {
        return hdr;
    }

    /**
     * The CLSID getters and getDVASPECT likewise return the member objects themselves; to write a
     * class ID, modify the returned object.
     */
    public com.jniwrapper.win32.com.types.CLSID getClsid() {
        return clsid;
    }

    public com.jniwrapper.win32.com.types.CLSID getClsidConvertDefault() {
        return clsidConvertDefault;
    }

    public com.jniwrapper.win32.com.types.CLSID getClsidActivateDefault() {
        return clsidActivateDefault;
    }

    public com.jniwrapper.win32.com.types.CLSID getClsidNew() {
        return clsidNew;
    }

    public DVASPECT getDVASPECT() {
        return dvAspect;
    }

    /**
     * Int16.getValue yields a wider value that is cast back to short, so a value stored by
     * setWFormat reads back unchanged.
     */
    public short getWFormat() {
        return (short) wFormat.getValue();
    }

    public void setWFormat(short val) {
        wFormat.setValue(val);
    }

    public boolean getFIsLinkedObject() {
        return fIsLinkedObject.getBooleanValue();
    }

    public void setFIsLinkedObject(boolean val) {
        fIsLinkedObject.setBooleanValue(val);
    }

    public int getHMetaPict() {
        return (int) hMetaPict.getValue();
    }

    public void setHMetaPict(int val) {
        hMetaPict.setValue(val);
    }

    /**
     * Returns null when the Pointer is flagged null, which is how setLpszUserType(null) leaves it;
     * otherwise reads the text from the referenced AnsiString buffer.
     */
    public String getLpszUserType() {
        if (lpszUserType.isNull()) {
            return null;
        }
        else {
            AnsiString str = (AnsiString) lpszUserType.getReferencedObject();
            return str.getValue();
        }
    }

    /**
     * A null userType only sets the Pointer's null flag and leaves the buffer untouched; a
     * non-null value first clears the flag, then writes into the existing buffer, so
     * getLpszUserType sees it again.
     */
    public void setLpszUserType(String userType) {
        if (userType == null) {
            lpszUserType.setNull(true);
        }
        else {
            lpszUserType.setNull(false);
            AnsiString str = (AnsiString) lpszUserType.getReferencedObject();
            str.setValue(userType);
        }
    }

    public boolean getFObjectsIconChanged() {
        return fObjectsIconChanged.getBooleanValue();
    }

    public void setFObjectsIconChanged(boolean val) {
        fObjectsIconChanged.setBooleanValue(val);
    }

    /**
     * Uses the same null-flag mapping as the user-type accessors, applied to the default-label
     * buffer.
     */
    public String getLpszDefLabel() {
        if (lpszDefLabel.isNull()) {
            return null;
        }
        else {
            AnsiString str = (AnsiString) lpszDefLabel.getReferencedObject();
            return str.getValue();
        }
    }

    public void setLpszDefLabel(String defLabel) {
        if (defLabel == null) {
            lpszDefLabel.setNull(true);
        }
        else {
            lpszDefLabel.setNull(false);
            AnsiString str = (AnsiString) lpszDefLabel.getReferencedObject();
            str.setValue(defLabel);
        }
    }

    public int getCClsidExclude() {
        return (int) cClsidExclude.getValue();
    }

    public void setCClsidExclude(int val) {
        cClsidExclude.setValue(val);
    }

    public int getLpClsidExclude() {
        return (int) lpClsidExclude.getValue();
    }

    public void setLpClsidExclude(int val) {
        lpClsidExclude.setValue(val);
    }

    /**
     * Returns a new OLEUICONVERT built by the copy constructor, so the clone holds its own member
     * objects.
     */
    public Object clone() {
        return new OLEUICONVERT(this);
    }
}
