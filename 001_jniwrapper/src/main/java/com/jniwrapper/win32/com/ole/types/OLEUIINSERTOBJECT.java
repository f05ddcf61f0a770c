/*
 * Describes the native structure of an insert-object dialog as a JNIWrapper Structure with
 * fourteen members, registered in declaration order at alignment 4. Besides the shared header and
 * identifier members, it holds three COM interface members (client site, storage and ppvObj), each
 * created as its Impl class and passed to init through a Parameter cast. The file path is a
 * Pointer to a 260-character ANSI buffer, with null mapped to the Pointer's null flag. Counts,
 * addresses, handles and sc are Int32 members exposed as ints.
 */
package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.Structure;
import com.jniwrapper.win32.com.IStorage;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.impl.IStorageImpl;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.ole.IOleClientSite;
import com.jniwrapper.win32.com.ole.impl.IOleClientSiteImpl;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.IID;

public class OLEUIINSERTOBJECT extends Structure {
    private OLEUIHDR hdr;
    private CLSID clsid;
    private Pointer lpszFile;
    private Int32 cchFile;
    private Int32 cClsidExclude;
    private Int32 lpClsidExclude;
    private IID iid;
    private OLERENDER oleRender;
    private Int32 lpFormatEtc;
    private IOleClientSite lpIOleClientSite;
    private IStorage lpIStorage;
    private IUnknown ppvObj;
    private Int32 sc;
    private Int32 hMetaPict;

    public OLEUIINSERTOBJECT() {
        hdr = new OLEUIHDR();
        clsid = new CLSID();
        // The path buffer holds 260 characters; cchFile is a separate member that nothing here
        // derives from this buffer, so callers set it themselves.
        lpszFile = new Pointer(new AnsiString(260));
        cchFile = new Int32();
        cClsidExclude = new Int32();
        lpClsidExclude = new Int32();
        iid = new IID();
        oleRender = new OLERENDER();
        lpFormatEtc = new Int32();
        // Interface members start as fresh Impl objects so that init always receives an object in
        // each of these slots.
        lpIOleClientSite = new IOleClientSiteImpl();
        lpIStorage = new IStorageImpl();
        ppvObj = new IUnknownImpl();
        sc = new Int32();
        hMetaPict = new Int32();

        initFields();
    }

    public OLEUIINSERTOBJECT(OLEUIINSERTOBJECT parameter) {
        hdr = (OLEUIHDR) parameter.hdr.clone();
        clsid = (CLSID) parameter.clsid.clone();
        lpszFile = (Pointer) parameter.lpszFile.clone();
        cchFile = (Int32) parameter.cchFile.clone();
        cClsidExclude = (Int32) parameter.cClsidExclude.clone();
        lpClsidExclude = (Int32) parameter.lpClsidExclude.clone();
        iid = (IID) parameter.iid.clone();
        oleRender = (OLERENDER) parameter.oleRender.clone();
        lpFormatEtc = (Int32) parameter.lpFormatEtc.clone();
        // Interface members are cast to Parameter to reach clone, and the result is cast back to
        // the interface type.
        lpIOleClientSite = (IOleClientSite) ((Parameter) parameter.lpIOleClientSite).clone();
        lpIStorage = (IStorage) ((Parameter) parameter.lpIStorage).clone();
        ppvObj = (IUnknown) ((Parameter) parameter.ppvObj).clone();
        sc = (Int32) parameter.sc.clone();
        hMetaPict = (Int32) parameter.hMetaPict.clone();

        initFields();
    }

    private void initFields() {
        // The interface members are cast to Parameter so they can sit in this array; their
        // position after lpFormatEtc fixes their native offsets.
        init(
                new Parameter[]{
                        hdr,
                        clsid,
                        lpszFile,
                        cchFile,
                        cClsidExclude,
                        lpClsidExclude,
                        iid,
                        oleRender,
                        lpFormatEtc,
                        (Parameter) lpIOleClientSite,
                        (Parameter) lpIStorage,
                        (Parameter) ppvObj,
                        sc,
                        hMetaPict,
                },
                (short) 4
        );
    }

    public OLEUIHDR getHdr() {
        return hdr;
    }

    public CLSID getClsid() {
        return clsid;
    }

    /**
     * Returns null when the Pointer's null flag is set; otherwise returns the text in the
     * 260-character buffer.
     */
    public String getLpszFile() {
        if (lpszFile.isNull()) {
            return null;
        }
        else {
            AnsiString str = (AnsiString) lpszFile.getReferencedObject();
            return str.getValue();
        }
    }

    /**
     * Clears the null flag before writing, so a path set after setLpszFile(null) becomes visible
     * again through getLpszFile.
     */
    public void setLpszFile(String val) {
        if (val == null) {
            lpszFile.setNull(true);
        }
        else {
            lpszFile.setNull(false);
            AnsiString str = (AnsiString) lpszFile.getReferencedObject();
            str.setValue(val);
        }
    }

    public int getCchFile() {
        return (int) cchFile.getValue();
    }

    public void setCchFile(int val) {
        cchFile.setValue(val);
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
     * The IID and OLERENDER members are returned as the live objects; change them in place to
     * alter the structure.
     */
    public IID getIid() {
        return iid;
    }

    public OLERENDER getOLERENDER() {
        return oleRender;
    }

    public int getLpFormatEtc() {
        return (int) lpFormatEtc.getValue();
    }

    public void setLpFormatEtc(int val) {
        lpFormatEtc.setValue(val);
    }

    public IOleClientSite getLpIOleClientSite() {
        return lpIOleClientSite;
    }

    public IStorage getLpIStorage() {
        return lpIStorage;
    }

    /**
     * Returns the member object registered with init, not a copy.
     */
    public IUnknown getPpvObj() {
        return ppvObj;
    }

    public int getSc() {
        return (int) sc.getValue();
    }

    public void setSc(int val) {
        sc.setValue(val);
    }

    public int getHMetaPict() {
        return (int) hMetaPict.getValue();
    }

    public void setHMetaPict(int val) {
        hMetaPict.setValue(val);
    }

    /**
     * Returns a new instance built by the copy constructor, each member cloned.
     */
    public Object clone() {
        return new OLEUIINSERTOBJECT(this);
    }
}
