/*
 * Java-side layout of a native type-attributes structure. It holds identity and locale,
 * constructor and destructor member ids, and a schema string. It also holds instance size, type
 * kind, and counts of functions, variables and implemented types. Then come vtable size,
 * alignment, flags, version numbers and two nested descriptors. Field initializers create every
 * member, and both constructors finish with initFields, which registers all eighteen members with
 * the Structure base in a fixed order. The copy constructor first replaces every member except
 * reserved with a clone of the source's. Scalar accessors convert through the wrapper objects;
 * compound members are returned as the registered objects.
 */
package com.jniwrapper.win32.com.types;

import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

public class TypeAttr extends Structure {

    private GUID guid = new GUID();
    private LCID lcid = new LCID();
    /**
     * There is no accessor for this member, but it is still registered in initFields; removing it
     * would shift the position of every later member.
     */
    private com.jniwrapper.UInt32 reserved = new com.jniwrapper.UInt32();
    private com.jniwrapper.win32.com.types.MemberID memidConstructor = new com.jniwrapper.win32.com.types.MemberID();
    private com.jniwrapper.win32.com.types.MemberID memidDestructor = new com.jniwrapper.win32.com.types.MemberID();
    private BStr lpstrSchema = new BStr();
    private com.jniwrapper.ULongInt cbSizeInstance = new com.jniwrapper.ULongInt();
    private com.jniwrapper.win32.com.types.TypeKind typekind = new com.jniwrapper.win32.com.types.TypeKind();
    private com.jniwrapper.UInt16 cFuncs = new com.jniwrapper.UInt16();
    private com.jniwrapper.UInt16 cVars = new com.jniwrapper.UInt16();
    private com.jniwrapper.UInt16 cImplTypes = new com.jniwrapper.UInt16();
    private com.jniwrapper.UInt16 cbSizeVft = new com.jniwrapper.UInt16();
    private com.jniwrapper.UInt16 cbAlignment = new com.jniwrapper.UInt16();
    private com.jniwrapper.UInt16 wTypeFlags = new com.jniwrapper.UInt16();
    private com.jniwrapper.UInt16 wMajorVerNum = new com.jniwrapper.UInt16();
    private com.jniwrapper.UInt16 wMinorVerNum = new com.jniwrapper.UInt16();
    private com.jniwrapper.win32.com.types.TypeDesc tdescAlias = new com.jniwrapper.win32.com.types.TypeDesc();
    private com.jniwrapper.win32.com.types.IDLDesc idldescType = new com.jniwrapper.win32.com.types.IDLDesc();


    /**
     * The array order is the native member order; reordering or dropping an entry changes the
     * layout read from and written to native memory. The 8 passed with it is the structure's
     * alignment.
     */
    private void initFields() {
        init(new Parameter[]{guid, lcid,
                             reserved, memidConstructor,
                             memidDestructor, lpstrSchema,
                             cbSizeInstance, typekind,
                             cFuncs, cVars,
                             cImplTypes, cbSizeVft,
                             cbAlignment, wTypeFlags,
                             wMajorVerNum, wMinorVerNum,
                             tdescAlias, idldescType},
            (short) 8);
    }

    /**
     * The field initializers have already created all eighteen members, so registration can happen
     * immediately.
     */
    public TypeAttr() {
        initFields();
    }

    /**
     * Every assignment below must come before initFields, since initFields captures the field
     * references current at that moment. A member assigned afterwards would not be part of the
     * registered layout.
     */
    public TypeAttr(TypeAttr source) {
        // Reserved is not reassigned, so the copy keeps the UInt32 made by its own field
        // initializer and holds that object's starting value, not the source's.
        this.guid = (GUID) source.guid.clone();
        this.lcid = (LCID) source.lcid.clone();
        // Don't clone reserved field
        this.memidConstructor = (com.jniwrapper.win32.com.types.MemberID) source.memidConstructor.clone();
        this.memidDestructor = (com.jniwrapper.win32.com.types.MemberID) source.memidDestructor.clone();
        this.lpstrSchema = (BStr) source.lpstrSchema.clone();
        this.cbSizeInstance = (com.jniwrapper.ULongInt) source.cbSizeInstance.clone();
        this.typekind = (com.jniwrapper.win32.com.types.TypeKind) source.typekind.clone();
        this.cFuncs = (com.jniwrapper.UInt16) source.cFuncs.clone();
        this.cVars = (com.jniwrapper.UInt16) source.cVars.clone();
        this.cImplTypes = (com.jniwrapper.UInt16) source.cImplTypes.clone();
        this.cbSizeVft = (com.jniwrapper.UInt16) source.cbSizeVft.clone();
        this.cbAlignment = (com.jniwrapper.UInt16) source.cbAlignment.clone();
        this.wTypeFlags = (com.jniwrapper.UInt16) source.wTypeFlags.clone();
        this.wMajorVerNum = (com.jniwrapper.UInt16) source.wMajorVerNum.clone();
        this.wMinorVerNum = (com.jniwrapper.UInt16) source.wMinorVerNum.clone();
        this.tdescAlias = (com.jniwrapper.win32.com.types.TypeDesc) source.tdescAlias.clone();
        this.idldescType = (com.jniwrapper.win32.com.types.IDLDesc) source.idldescType.clone();

        // Only from this call on are the cloned objects the members of the copy.
        initFields();
    }

    public GUID getGuid() {
        return guid;
    }

    public LCID getLcid() {
        return lcid;
    }

    public com.jniwrapper.win32.com.types.MemberID getMemidConstructor() {
        return memidConstructor;
    }

    public com.jniwrapper.win32.com.types.MemberID getMemidDestructor() {
        return memidDestructor;
    }

    /**
     * A null native string comes back as Java null, so callers can tell it apart from an empty
     * string; getValue is reached only when isNull is false.
     */
    public String getLpstrSchema() {
        if (lpstrSchema.isNull()) {
            return null;
        }

        return lpstrSchema.getValue();
    }

    /**
     * Java null is stored through setNull instead of being passed to setValue, so getLpstrSchema
     * returns null again for it.
     */
    public void setLpstrSchema(String lpstrSchema) {
        if (lpstrSchema == null) {
            this.lpstrSchema.setNull();
        } else {
            this.lpstrSchema.setValue(lpstrSchema);
        }
    }

    public long getCbSizeInstance() {
        return cbSizeInstance.getValue();
    }

    public void setCbSizeInstance(long cbSizeInstance) {
        this.cbSizeInstance.setValue(cbSizeInstance);
    }

    /**
     * Returns the registered member object rather than a copy, so changes made through it are seen
     * by later reads from this structure.
     */
    public com.jniwrapper.win32.com.types.TypeKind getTypekind() {
        return typekind;
    }

    /**
     * The cast to int keeps every 16-bit unsigned value; a stored 0xFFFF returns 65535, not -1.
     */
    public int getCFuncs() {
        return (int) cFuncs.getValue();
    }

    public void setCFuncs(int cFuncs) {
        this.cFuncs.setValue(cFuncs);
    }

    public int getCVars() {
        return (int) cVars.getValue();
    }

    public void setCVars(int cVars) {
        this.cVars.setValue(cVars);
    }

    public int getCImplTypes() {
        return (int) cImplTypes.getValue();
    }

    public void setCImplTypes(int cImplTypes) {
        this.cImplTypes.setValue(cImplTypes);
    }

    public int getCbSizeVft() {
        return (int) cbSizeVft.getValue();
    }

    public void setCbSizeVft(int cbSizeVft) {
        this.cbSizeVft.setValue(cbSizeVft);
    }

    public int getCbAlignment() {
        return (int) cbAlignment.getValue();
    }

    public void setCbAlignment(int cbAlignment) {
        this.cbAlignment.setValue(cbAlignment);
    }

    public int getWTypeFlags() {
        return (int) wTypeFlags.getValue();
    }

    public void setWTypeFlags(int wTypeFlags) {
        this.wTypeFlags.setValue(wTypeFlags);
    }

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

    /**
     * The nested descriptors have no setters; they are changed through the registered objects
     * these getters return.
     */
    public com.jniwrapper.win32.com.types.TypeDesc getTdescAlias() {
        return tdescAlias;
    }

    public com.jniwrapper.win32.com.types.IDLDesc getIdldescType() {
        return idldescType;
    }

}
