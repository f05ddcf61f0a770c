/*
 * Java-side layout of a variable descriptor: member id, schema string, a union of an instance
 * offset and a value pointer, an element descriptor, a flag word and the variable kind. Field
 * initializers create the members. initFields wraps the two union alternatives in a new Union and
 * registers six members in order. The union accessors make their alternative active before reading
 * or writing it.
 */
package com.jniwrapper.win32.com.types;

import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.Structure;
import com.jniwrapper.Union;

public class VarDesc extends Structure {

    public VarDesc() {
        initFields();
    }

    /**
     * Copies every field, and the union's bytes into the new union.
     */
    public VarDesc(VarDesc source) {
        this.memid = (MemberID) source.memid.clone();
        this.lpstrSchema = (BStr) source.lpstrSchema.clone();
        this.elemdescVar = (ElemDesc) source.elemdescVar.clone();
        this.wVarFlags = (com.jniwrapper.UInt16) source.wVarFlags.clone();
        this.varKind = (VarKind) source.varKind.clone();

        // initFields runs after the clones are assigned, so the registered members are the copies.
        // It also builds a fresh Union over this object's own oInst and lpvarValue, which is why
        // the union's data is then read in from the source's bytes.
        initFields();
        union.read(Parameter.toByteArray(source.union), 0);
    }

    private MemberID memid = new MemberID();
    private BStr lpstrSchema = new BStr();

    public MemberID getMemid() {
        return memid;
    }

    public String getLpstrSchema() {
        if (lpstrSchema.isNull()) {
            return null;
        }
        return lpstrSchema.getValue();
    }

    public void setLpstrSchema(String lpstrSchema) {
        if (lpstrSchema == null) {
            this.lpstrSchema.setNull();
        } else {
            this.lpstrSchema.setValue(lpstrSchema);
        }
    }

    /**
     * These two members are reached only through the union built in initFields, and each accessor
     * makes its member active before using it.
     */
    private com.jniwrapper.UInt32 oInst = new com.jniwrapper.UInt32();
    private com.jniwrapper.Pointer.Void lpvarValue = new com.jniwrapper.Pointer.Void();
    private Union union;
    private ElemDesc elemdescVar = new ElemDesc();
    private com.jniwrapper.UInt16 wVarFlags = new com.jniwrapper.UInt16();
    private VarKind varKind = new VarKind();

    private void initFields() {
        union = new com.jniwrapper.Union(new Parameter[]{oInst, lpvarValue});

        init(new Parameter[]{memid, lpstrSchema, union, elemdescVar, wVarFlags, varKind},
            (short) 8);
    }

    public long getOInst() {
        union.setActiveMember(oInst, true);
        return oInst.getValue();
    }

    /**
     * The union is switched to the offset member before the value is written, so the write lands
     * in that member; setOInst(16) followed by getOInst() returns 16.
     */
    public void setOInst(long oInst) {
        union.setActiveMember(this.oInst, true);
        this.oInst.setValue(oInst);
    }

    /**
     * Makes the pointer member active and links it to a new Variant through asTypedPointer; each
     * call builds another Variant.
     */
    public Variant getLpvarValue() {
        union.setActiveMember(lpvarValue, true);
        Variant variant = new Variant();
        lpvarValue.asTypedPointer(new Pointer(variant));
        return variant;
    }

    public ElemDesc getElemdescVar() {
        return elemdescVar;
    }

    public int getWVarFlags() {
        return (int) wVarFlags.getValue();
    }

    public void setWVarFlags(int wVarFlags) {
        this.wVarFlags.setValue(wVarFlags);
    }

    public VarKind getVarKind() {
        return varKind;
    }

    public Object clone() {
        return new VarDesc(this);
    }
}
