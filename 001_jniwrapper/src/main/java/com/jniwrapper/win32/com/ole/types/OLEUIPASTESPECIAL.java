/*
 * Mirrors the native structure of a paste-special dialog as twelve members registered in
 * declaration order at alignment 4: the shared header, a source data-object interface member, a
 * series of Int32 values around a VariantBool, and finally a Size. The paste-entry and link-type
 * members are plain Int32 values, not Java arrays or OLEUIPASTEENTRY objects, so callers supply
 * those numbers themselves. Scalar accessors convert to and from Java ints and booleans. The
 * header, data object and Size are returned as live members.
 */
package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.win32.Size;
import com.jniwrapper.win32.com.ole.IDataObject;
import com.jniwrapper.win32.com.ole.impl.IDataObjectImpl;
import com.jniwrapper.win32.com.types.VariantBool;

public class OLEUIPASTESPECIAL extends Structure {
    private OLEUIHDR hdr;
    private IDataObject lpSrcDataObj;
    /**
     * arrPasteEntries and arrLinkTypes are plain 32-bit integers; nothing here ties them to
     * cPasteEntries or cLinkTypes, so keeping those values consistent is left to the caller.
     */
    private Int32 arrPasteEntries;
    private Int32 cPasteEntries;
    private Int32 arrLinkTypes;
    private Int32 cLinkTypes;
    private Int32 cClsidExclude;
    private Int32 lpClsidExclude;
    private Int32 nSelectedIndex;
    private VariantBool fLink;
    private Int32 hMetaPict;
    private Size sizel;

    public OLEUIPASTESPECIAL() {
        hdr = new OLEUIHDR();
        // The data-object member starts as an IDataObjectImpl so that init always receives an
        // object in that slot.
        lpSrcDataObj = new IDataObjectImpl();
        arrPasteEntries = new Int32();
        cPasteEntries = new Int32();
        arrLinkTypes = new Int32();
        cLinkTypes = new Int32();
        cClsidExclude = new Int32();
        lpClsidExclude = new Int32();
        nSelectedIndex = new Int32();
        fLink = new VariantBool();
        hMetaPict = new Int32();
        sizel = new Size();
        initFields();
    }

    public OLEUIPASTESPECIAL(OLEUIPASTESPECIAL parameter) {
        hdr = (OLEUIHDR) parameter.hdr.clone();
        // The interface member is cast to Parameter to reach clone, and the result is cast back to
        // IDataObject.
        lpSrcDataObj = (IDataObject) ((Parameter) parameter.lpSrcDataObj).clone();
        arrPasteEntries = (Int32) parameter.arrPasteEntries.clone();
        cPasteEntries = (Int32) parameter.cPasteEntries.clone();
        arrLinkTypes = (Int32) parameter.arrLinkTypes.clone();
        cLinkTypes = (Int32) parameter.cLinkTypes.clone();
        cClsidExclude = (Int32) parameter.cClsidExclude.clone();
        lpClsidExclude = (Int32) parameter.lpClsidExclude.clone();
        nSelectedIndex = (Int32) parameter.nSelectedIndex.clone();
        fLink = (VariantBool) parameter.fLink.clone();
        hMetaPict = (Int32) parameter.hMetaPict.clone();
        sizel = (Size) parameter.sizel.clone();

        initFields();
    }

    private void initFields() {
        // The order here fixes the native offsets; sizel comes last, after hMetaPict.
        init(
                new Parameter[]{
                        hdr,
                        (Parameter) lpSrcDataObj,
                        arrPasteEntries,
                        cPasteEntries,
                        arrLinkTypes,
                        cLinkTypes,
                        cClsidExclude,
                        lpClsidExclude,
                        nSelectedIndex,
                        fLink,
                        hMetaPict,
                        sizel,
                },
                (short) 4
        );
    }

    public OLEUIHDR getHdr() {
        return hdr;
    }

    /**
     * Returns the data-object member registered with init, not a copy.
     */
    public IDataObject getLpSrcDataObj() {
        return lpSrcDataObj;
    }

    public int getArrPasteEntries() {
        return (int) arrPasteEntries.getValue();
    }

    public void setArrPasteEntries(int val) {
        arrPasteEntries.setValue(val);
    }

    public int getCPasteEntries() {
        return (int) cPasteEntries.getValue();
    }

    public void setCPasteEntries(int val) {
        cPasteEntries.setValue(val);
    }

    public int getArrLinkTypes() {
        return (int) arrLinkTypes.getValue();
    }

    public void setArrLinkTypes(int val) {
        arrLinkTypes.setValue(val);
    }

    public int getCLinkTypes() {
        return (int) cLinkTypes.getValue();
    }

    public void setCLinkTypes(int val) {
        cLinkTypes.setValue(val);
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

    public int getNSelectedIndex() {
        return (int) nSelectedIndex.getValue();
    }

    public void setNSelectedIndex(int val) {
        nSelectedIndex.setValue(val);
    }

    /**
     * The VariantBool is read through getBooleanValue, so callers see a Java boolean rather than
     * the stored representation.
     */
    public boolean getFLink() {
        return fLink.getBooleanValue();
    }

    public void setFLink(boolean val) {
        fLink.setBooleanValue(val);
    }

    public int getHMetaPict() {
        return (int) hMetaPict.getValue();
    }

    public void setHMetaPict(int val) {
        hMetaPict.setValue(val);
    }

    /**
     * Returns the Size member itself; changes to it change this structure.
     */
    public Size getSizel() {
        return sizel;
    }

    /**
     * Returns a new instance built by the copy constructor, each member cloned.
     */
    public Object clone() {
        return new OLEUIPASTESPECIAL(this);
    }
}
