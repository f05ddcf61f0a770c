package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

/**
 * Native message structure. Every field is an Int32, and the point is split into pt_x and pt_y.
 */
public class MSG extends Structure {
    private Int32 hwnd;
    private Int32 message;
    private Int32 wParam;
    private Int32 lParam;
    private Int32 time;
    private Int32 pt_x;
    private Int32 pt_y;

    public MSG() {
        this.hwnd = new Int32();
        this.message = new Int32();
        this.wParam = new Int32();
        this.lParam = new Int32();
        this.time = new Int32();
        this.pt_x = new Int32();
        this.pt_y = new Int32();
        initParameters();
    }

    /**
     * Copy constructor; all seven fields are cloned.
     */
    public MSG(MSG value) {
        this.hwnd = (Int32)value.hwnd.clone();
        this.message = (Int32)value.message.clone();
        this.wParam = (Int32)value.wParam.clone();
        this.lParam = (Int32)value.lParam.clone();
        this.time = (Int32)value.time.clone();
        this.pt_x = (Int32)value.pt_x.clone();
        this.pt_y = (Int32)value.pt_y.clone();
        initParameters();
    }

    /**
     * Order sets the layout. pt_x must directly precede pt_y so they form the point pair.
     */
    private void initParameters() {
        init(new Parameter[] {
            this.hwnd,
            this.message,
            this.wParam,
            this.lParam,
            this.time,
            this.pt_x,
            this.pt_y,
            },
            (short)4);
    }

    /**@jl4j
     * window handle receiving message

     */
    public int getHwnd() {
        // The window handle is limited to 32 bits by the Int32 field.
        return (int)hwnd.getValue();
    }

    /**@jl4j
     * window handle receiving message

     */
    public void setHwnd(int value) {
        hwnd.setValue(value);
    }

    /**@jl4j
     * message identifier

     */
    public int getMessage() {
        return (int)message.getValue();
    }

    /**@jl4j
     * message identifier

     */
    public void setMessage(int value) {
        message.setValue(value);
    }

    /**@jl4j
     * first message parameter

     */
    public int getWParam() {
        // wParam and lParam are held in 32 bits, so wider values do not fit.
        return (int)wParam.getValue();
    }

    /**@jl4j
     * first message parameter

     */
    public void setWParam(int value) {
        wParam.setValue(value);
    }

    /**@jl4j
     * second message parameter

     */
    public int getLParam() {
        return (int)lParam.getValue();
    }

    /**@jl4j
     * second message parameter

     */
    public void setLParam(int value) {
        lParam.setValue(value);
    }

    /**@jl4j
     * time at which the message was posted

     */
    public int getTime() {
        // Values above 0x7FFFFFFF come back negative after the cast.
        return (int)time.getValue();
    }

    /**@jl4j
     * time at which the message was posted

     */
    public void setTime(int value) {
        time.setValue(value);
    }

    /**@jl4j
     * X coordinate of cursor

     */
    public int getPt_x() {
        // Coordinates are signed, so negative positions round-trip unchanged.
        return (int)pt_x.getValue();
    }

    /**@jl4j
     * X coordinate of cursor

     */
    public void setPt_x(int value) {
        pt_x.setValue(value);
    }

    /**@jl4j
     * Y coordinate of cursor

     */
    public int getPt_y() {
        return (int)pt_y.getValue();
    }

    /**@jl4j
     * Y coordinate of cursor

     */
    public void setPt_y(int value) {
        pt_y.setValue(value);
    }

    /**
     * Returns a new MSG with all fields cloned.
     */
    public Object clone() {
        return new MSG(this);
    }
}
