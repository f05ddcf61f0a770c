/*
 * Java-side layout of a type descriptor: a union of a type pointer, an array pointer and a
 * reference handle, followed by a variant type code. initFields wraps the three alternatives in a
 * new Union and registers it together with vt. Each pointer getter selects its union member and
 * returns a newly built structure linked to that pointer.
 */
package com.jniwrapper.win32.com.types;

import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.Structure;

public class TypeDesc extends Structure {

    public TypeDesc() {
        initFields();
    }

    public TypeDesc(TypeDesc source) {
        this.lptdesc = (com.jniwrapper.Pointer.Void) source.lptdesc.clone();
        this.lpadesc = (com.jniwrapper.Pointer.Void) source.lpadesc.clone();
        this.hreftype = (com.jniwrapper.win32.com.types.HRefType) source.hreftype.clone();
        this.vt = (com.jniwrapper.win32.com.types.VarType) source.vt.clone();

        initFields();
        // initFields builds a new Union over this object's members instead of cloning the
        // source's, so the source union's contents are copied in as raw bytes.
        union.read(Parameter.toByteArray(source.union), 0);
    }

    private com.jniwrapper.Pointer.Void lptdesc = new com.jniwrapper.Pointer.Void();
    private com.jniwrapper.Pointer.Void lpadesc = new com.jniwrapper.Pointer.Void();
    private com.jniwrapper.win32.com.types.HRefType hreftype = new com.jniwrapper.win32.com.types.HRefType();
    private com.jniwrapper.Union union;
    private com.jniwrapper.win32.com.types.VarType vt = new com.jniwrapper.win32.com.types.VarType();

    private void initFields() {
        union = new com.jniwrapper.Union(new Parameter[]{lptdesc, lpadesc, hreftype});

        init(new Parameter[]{union, vt},
            (short) 8);
    }

    /**
     * Makes the type pointer the active union member, then links it to a new TypeDesc through
     * asTypedPointer; each call builds another TypeDesc object.
     */
    public TypeDesc getLptdesc() {
        union.setActiveMember(lptdesc, true);
        TypeDesc typeDesc = new TypeDesc();
        lptdesc.asTypedPointer(new Pointer(typeDesc));
        return typeDesc;
    }

    public ArrayDesc getLpadesc() {
        union.setActiveMember(lpadesc, true);
        ArrayDesc arrayDesc = new ArrayDesc();
        lpadesc.asTypedPointer(new Pointer(arrayDesc));
        return arrayDesc;
    }

    /**
     * Unlike the two pointer getters, this calls setActiveMember without the second argument.
     */
    public HRefType getHreftype() {
        union.setActiveMember(hreftype);
        return hreftype;
    }

    public VarType getVt() {
        return vt;
    }

    public Object clone() {
        return new TypeDesc(this);
    }
}
