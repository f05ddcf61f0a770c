/*
 * Part of the stand-in host agent (stubs/agent): helpers for the console's XDR types on the
 * agent's side of the wire.
 */
package hostagent;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.InetAddress;

import org.acplt.oncrpc.XdrDecodingStream;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/** Blank XDR values and fixed char-array strings. */
final class Xdr {
    private Xdr() {
    }

    /**
     * A value of type with every fixed array and nested struct in place and all numbers zero,
     * every optional pointer and list link absent: it is decoded from a stream of zeros, so the
     * type's own xdr_decode gives each array its wire length.
     */
    static <T extends XDRType> T blank(Class<T> type) {
        try {
            T value = type.getDeclaredConstructor().newInstance();
            value.xdr_decode(ZEROS);
            return value;
        } catch (ReflectiveOperationException | RPCError e) {
            throw new IllegalStateException("cannot make a blank " + type.getName(), e);
        }
    }

    /** Copies text into the fixed array a (NUL-filled, cut to fit) and returns a. */
    static char[] put(char[] a, String text) {
        java.util.Arrays.fill(a, '\0');
        for (int i = 0; i < text.length() && i < a.length; i++)
            a[i] = text.charAt(i);
        return a;
    }

    /** The text in a fixed array, up to the first NUL, without trailing blanks. */
    static String str(char[] a) {
        if (a == null)
            return "";
        int n = 0;
        while (n < a.length && a[n] != '\0')
            n++;
        return new String(a, 0, n).trim();
    }

    /** The bytes a char array holds (one per char), as bytes() puts them. */
    static byte[] toBytes(char[] a) {
        byte[] b = new byte[a.length];
        for (int i = 0; i < a.length; i++)
            b[i] = (byte) a[i];
        return b;
    }

    /** Bytes in a char array (one byte per char, as the structs keep WWNs and MACs). */
    static char[] bytes(char[] a, byte[] b) {
        for (int i = 0; i < a.length && i < b.length; i++)
            a[i] = (char) (b[i] & 0xff);
        return a;
    }

    /**
     * The struct at path (public fields joined by dots) below root. Absent structs on the way, such
     * as optional pointers, are put in as blanks. Reflection reaches the structs whose classes the
     * console keeps package-private.
     */
    static Object at(Object root, String path) {
        Object o = root;
        if (path.isEmpty())
            return o;
        for (String name : path.split("\\.")) {
            try {
                Field f = o.getClass().getField(name);
                f.setAccessible(true);
                Object next = f.get(o);
                if (next == null) {
                    next = blank(f.getType().asSubclass(XDRType.class));
                    f.set(o, next);
                }
                o = next;
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(path, e);
            }
        }
        return o;
    }

    /** Copies values into the start of the fixed array at path below root (see at). */
    static void fill(Object root, String path, Object values) {
        Object array = at(root, path);
        System.arraycopy(values, 0, array, 0, Math.min(Array.getLength(values), Array.getLength(array)));
    }

    /** Sets the field at path below root (see at) to value. */
    static void set(Object root, String path, Object value) {
        int dot = path.lastIndexOf('.');
        Object owner = at(root, dot < 0 ? "" : path.substring(0, dot));
        try {
            Field f = owner.getClass().getField(path.substring(dot + 1));
            f.setAccessible(true);
            f.set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(path, e);
        }
    }

    /** An 8-byte counter as the Ethernet statistics carry it: unsigned, little-endian. */
    static byte[] counter(long value) {
        byte[] b = new byte[8];
        for (int i = 0; i < 8; i++)
            b[i] = (byte) (value >>> (8 * i));
        return b;
    }

    private static final XDRStream ZEROS = zeroStream();

    private static XDRStream zeroStream() {
        XdrDecodingStream zeros = new XdrDecodingStream() {
            public InetAddress getSenderAddress() {
                return null;
            }

            public int getSenderPort() {
                return 0;
            }

            public void beginDecoding() {
            }

            public void endDecoding() {
            }

            public void close() {
            }

            public int xdrDecodeInt() {
                return 0;
            }

            public byte[] xdrDecodeOpaque(int length) {
                return new byte[length];
            }

            public void xdrDecodeOpaque(byte[] opaque, int offset, int length) {
                java.util.Arrays.fill(opaque, offset, offset + length, (byte) 0);
            }
        };
        try {
            // The runtime keeps its stream constructor to itself; the agent needs one over zeros.
            Constructor<XDRStream> c = XDRStream.class.getDeclaredConstructor(XdrDecodingStream.class);
            c.setAccessible(true);
            return c.newInstance(zeros);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

}
