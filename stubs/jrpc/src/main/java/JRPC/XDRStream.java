/*
 * Stand-in for the JRPC runtime (class XDRStream), written from its callers in 002_rennemex; the
 * ONC-RPC work is handed on to remotetea (org.acplt.oncrpc).
 */
package JRPC;

import java.io.IOException;
import java.math.BigInteger;

import org.acplt.oncrpc.OncRpcException;
import org.acplt.oncrpc.XdrDecodingStream;
import org.acplt.oncrpc.XdrEncodingStream;

/**
 * One direction of XDR data, as the generated types see it. Every item takes a multiple of four
 * bytes (RFC 4506): int, short, char and boolean are 4-byte ints, a BigInteger is an unsigned
 * 8-byte hyper, and fixed opaque data is padded to four bytes.
 */
public class XDRStream {
    private static final BigInteger TWO_64 = BigInteger.ONE.shiftLeft(64);

    private final XdrEncodingStream out;
    private final XdrDecodingStream in;

    XDRStream(XdrEncodingStream out) {
        this.out = out;
        this.in = null;
    }

    XDRStream(XdrDecodingStream in) {
        this.out = null;
        this.in = in;
    }

    /**
     * Carries a failure of the encoder out of the encode methods, which declare no exception;
     * the call that started the encoding unwraps it.
     */
    static final class EncodeFailure extends RuntimeException {
        private static final long serialVersionUID = 1L;

        EncodeFailure(Exception cause) {
            super(cause);
        }
    }

    private static RPCError decodeError(Exception e) {
        return new RPCError("XDR decode failed: " + e.getMessage(), e);
    }

    public void xdr_encode_int(int value) {
        try {
            out.xdrEncodeInt(value);
        } catch (OncRpcException | IOException e) {
            throw new EncodeFailure(e);
        }
    }

    public int xdr_decode_int() throws RPCError {
        try {
            return in.xdrDecodeInt();
        } catch (OncRpcException | IOException e) {
            throw decodeError(e);
        }
    }

    public void xdr_encode_short(short value) {
        xdr_encode_int(value);
    }

    public short xdr_decode_short() throws RPCError {
        return (short) xdr_decode_int();
    }

    public void xdr_encode_char(char value) {
        xdr_encode_int(value);
    }

    public char xdr_decode_char() throws RPCError {
        return (char) xdr_decode_int();
    }

    public void xdr_encode_boolean(boolean value) {
        xdr_encode_int(value ? 1 : 0);
    }

    public boolean xdr_decode_boolean() throws RPCError {
        return xdr_decode_int() != 0;
    }

    /** Writes the first len bytes of data, padded to a multiple of four. */
    public void xdr_encode_opaque(byte[] data, int len) {
        try {
            out.xdrEncodeOpaque(data, 0, len);
        } catch (OncRpcException | IOException e) {
            throw new EncodeFailure(e);
        }
    }

    public byte[] xdr_decode_opaque(int len) throws RPCError {
        try {
            return in.xdrDecodeOpaque(len);
        } catch (OncRpcException | IOException e) {
            throw decodeError(e);
        }
    }

    /**
     * Writes an unsigned 64-bit value. The structs leave reserved BigInteger slots unset, so null
     * goes out as 0.
     */
    public void xdr_encode_BigInteger(BigInteger value) {
        long bits = value == null ? 0L : value.longValue();
        try {
            out.xdrEncodeLong(bits);
        } catch (OncRpcException | IOException e) {
            throw new EncodeFailure(e);
        }
    }

    public BigInteger xdr_decode_BigInteger() throws RPCError {
        long bits;
        try {
            bits = in.xdrDecodeLong();
        } catch (OncRpcException | IOException e) {
            throw decodeError(e);
        }
        BigInteger value = BigInteger.valueOf(bits);
        return bits < 0 ? value.add(TWO_64) : value;
    }
}
