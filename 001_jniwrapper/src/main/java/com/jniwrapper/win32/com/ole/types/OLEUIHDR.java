/*
 * Models the common header that OLEUICONVERT, OLEUIEDITLINKS, OLEUIINSERTOBJECT and
 * OLEUIPASTESPECIAL each place as their first member. Seven members are Int32 values exposed as
 * Java ints, and the caption and template are BStr members whose null state stands for a null
 * string. Members are registered with init in declaration order at alignment 4, and clone goes
 * through a copy constructor that clones every member.
 */
package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.win32.com.types.BStr;

public class OLEUIHDR extends Structure {
    private Int32 cbStruct;
    private Int32 dwFlags;
    /**
     * Window, hook, instance and resource handles are stored as plain 32-bit integers; their
     * accessors pass the numbers through unchanged.
     */
    private Int32 hWndOwner;
    private BStr lpszCaption;
    private Int32 lpfnHook;
    private Int32 lCustData;
    private Int32 hInstance;
    private BStr lpszTemplate;
    private Int32 hResource;

    public OLEUIHDR() {
        cbStruct = new Int32();
        dwFlags = new Int32();
        hWndOwner = new Int32();
        // The two string members are BStr, not the Pointer-to-AnsiString form used by the dialog
        // structures, so null is expressed by calling setNull() on the BStr itself.
        lpszCaption = new BStr();
        lpfnHook = new Int32();
        lCustData = new Int32();
        hInstance = new Int32();
        lpszTemplate = new BStr();
        hResource = new Int32();

        initFields();
    }

    public OLEUIHDR(OLEUIHDR parameter) {
        cbStruct = (Int32) parameter.cbStruct.clone();
        dwFlags = (Int32) parameter.dwFlags.clone();
        hWndOwner = (Int32) parameter.hWndOwner.clone();
        lpszCaption = (BStr) parameter.lpszCaption.clone();
        lpfnHook = (Int32) parameter.lpfnHook.clone();
        lCustData = (Int32) parameter.lCustData.clone();
        hInstance = (Int32) parameter.hInstance.clone();
        lpszTemplate = (BStr) parameter.lpszTemplate.clone();
        hResource = (Int32) parameter.hResource.clone();

        initFields();
    }

    private void initFields() {
        // Member order here defines the header's native layout and, because the enclosing
        // structures embed it first, also the start of their layouts.
        init(
                new Parameter[]{
                        cbStruct,
                        dwFlags,
                        hWndOwner,
                        lpszCaption,
                        lpfnHook,
                        lCustData,
                        hInstance,
                        lpszTemplate,
                        hResource,
                },
                (short) 4
        );
    }

    public int getCbStruct() {
        return (int) cbStruct.getValue();
    }

    public void setCbStruct(int val) {
        cbStruct.setValue(val);
    }

    public int getDwFlags() {
        return (int) dwFlags.getValue();
    }

    public void setDwFlags(int val) {
        dwFlags.setValue(val);
    }

    public int getHWndOwner() {
        return (int) hWndOwner.getValue();
    }

    public void setHWndOwner(int val) {
        hWndOwner.setValue(val);
    }

    /**
     * Maps a null BStr to a Java null, so a caption cleared with setLpszCaption(null) reads back
     * as null rather than as text.
     */
    public String getLpszCaption() {
        if (lpszCaption.isNull()) {
            return null;
        }
        else {
            return lpszCaption.getValue();
        }

    }

    /**
     * A null value goes through setNull() instead of being stored as a value, which keeps the
     * round trip with getLpszCaption consistent.
     */
    public void setLpszCaption(String val) {
        if (val == null) {
            lpszCaption.setNull();
        }
        else {
            lpszCaption.setValue(val);
        }
    }


    public int getLpfnHook() {
        return (int) lpfnHook.getValue();
    }

    public void setLpfnHook(int val) {
        lpfnHook.setValue(val);
    }

    public int getLCustData() {
        return (int) lCustData.getValue();
    }

    public void setLCustData(int val) {
        lCustData.setValue(val);
    }

    public int getHInstance() {
        return (int) hInstance.getValue();
    }

    public void setHInstance(int val) {
        hInstance.setValue(val);
    }

    /**
     * The template accessors follow the same null mapping as the caption accessors.
     */
    public String getLpszTemplate() {
        if (lpszTemplate.isNull()) {
            return null;
        }
        else {
            return lpszTemplate.getValue();
        }
    }

    public void setLpszTemplate(String val) {
        if (val == null) {
            lpszTemplate.setNull();
        }
        else {
            lpszTemplate.setValue(val);
        }
    }

    public int getHResource() {
        return (int) hResource.getValue();
    }

    public void setHResource(int val) {
        hResource.setValue(val);
    }

    /**
     * Returns a new header built by the copy constructor, each member cloned.
     */
    public Object clone() {
        return new OLEUIHDR(this);
    }
}
