package com.jniwrapper;

/**
 * Library named "null" that reports zero.
 */
class NullLibrary extends Library {

    /**
     * Always reports 0 from a(), whatever the name "null" resolves to.
     */
    public NullLibrary() {
        super("null");
    }

    int a() {
        return 0;
    }

}
