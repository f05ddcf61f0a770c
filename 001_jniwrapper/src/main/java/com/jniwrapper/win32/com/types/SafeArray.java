/*
 * Java-side layout of a native array descriptor: dimension count, feature bits, element size, lock
 * count, a data pointer and an array of per-dimension bounds. The instance initializer builds
 * fresh members. Each constructor then calls initFields, the copy constructor first swapping in
 * clones of the source's members, and initFields registers them with the Structure base in a fixed
 * order. The data pointer starts typed as a one-element UInt8 array, and the bounds array holds
 * one SafeArrayBound.
 */
package com.jniwrapper.win32.com.types;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.ExternalArrayPointer;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

public class SafeArray extends Structure {
    private com.jniwrapper.UInt16 cDims;
    private com.jniwrapper.UInt16 fFeatures;
    private com.jniwrapper.UInt32 cbElements;
    private com.jniwrapper.UInt32 cLocks;
    private com.jniwrapper.ExternalArrayPointer pvData;
    private com.jniwrapper.ComplexArray rgsabound;

    private void initFields() {
        init(new Parameter[]{cDims, fFeatures, cbElements,
                             cLocks, pvData, rgsabound},
            (short) 8);
    }

    {
        // Instance initializers run before either constructor body, so the copy constructor first
        // gets these defaults and then overwrites every one with a clone.
        cDims = new com.jniwrapper.UInt16();
        fFeatures = new com.jniwrapper.UInt16();
        cbElements = new com.jniwrapper.UInt32();
        cLocks = new com.jniwrapper.UInt32();
        // On first use the UInt8 class is looked up by name and stored in uint8Class; later
        // instances reuse the stored Class instead of calling loadClass again.
        pvData = new com.jniwrapper.ExternalArrayPointer(new com.jniwrapper.PrimitiveArray(uint8Class == null ? (uint8Class = loadClass("com.jniwrapper.UInt8")) : uint8Class, 1));
        rgsabound = new com.jniwrapper.ComplexArray(new com.jniwrapper.win32.com.types.SafeArrayBound(), 1);
    }

    public SafeArray() {
        initFields();
    }

    /**
     * Each initializer-built member is replaced by a clone of the source's before initFields, so
     * the registered members are the clones; clone depends on this order.
     */
    public SafeArray(SafeArray source) {
        this.cDims = (com.jniwrapper.UInt16) source.cDims.clone();
        this.fFeatures = (com.jniwrapper.UInt16) source.fFeatures.clone();
        this.cbElements = (com.jniwrapper.UInt32) source.cbElements.clone();
        this.cLocks = (com.jniwrapper.UInt32) source.cLocks.clone();
        this.pvData = (com.jniwrapper.ExternalArrayPointer) source.pvData.clone();
        this.rgsabound = (com.jniwrapper.ComplexArray) source.rgsabound.clone();
        initFields();
    }

    public int getCDims() {
        return (int) cDims.getValue();
    }

    public void setCDims(int cDims) {
        this.cDims.setValue(cDims);
    }

    public int getFFeatures() {
        return (int) fFeatures.getValue();
    }

    public void setFFeatures(int fFeatures) {
        this.fFeatures.setValue(fFeatures);
    }

    public long getCbElements() {
        return cbElements.getValue();
    }

    public void setCbElements(long cbElements) {
        this.cbElements.setValue(cbElements);
    }

    public long getCLocks() {
        return cLocks.getValue();
    }

    public void setCLocks(long cLocks) {
        this.cLocks.setValue(cLocks);
    }

    public ExternalArrayPointer getPvData() {
        return pvData;
    }

    public ComplexArray getRgsabound() {
        return rgsabound;
    }

    public Object clone() {
        return new SafeArray(this);
    }

    /**
     * Filled lazily by the instance initializer; it has no initial value, so it stays null until
     * the first SafeArray is built.
     */
    static Class uint8Class;

    /**
     * Converts ClassNotFoundException into NoClassDefFoundError, an unchecked Error carrying the
     * original message, so the instance initializer can call this without declaring a checked
     * exception.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
