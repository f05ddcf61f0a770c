package example;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Int64;
import com.jniwrapper.Library;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * The library's example: loads the C library, calls abs with a by-value integer, then strlen with
 * a string, which needs native memory and so passes the licence check first.
 */
public class LibcExample {
    public static void main(String[] args) throws IOException {
        Library libc = new Library(libcPath());

        Int32 absolute = new Int32();
        libc.getFunction("abs").invoke(absolute, new Int32(-42));
        System.out.println("abs(-42) = " + absolute.getValue());

        Int64 length = new Int64();
        libc.getFunction("strlen").invoke(length, new AnsiString("native"));
        System.out.println("strlen(\"native\") = " + length.getValue());
    }

    /** The C library this process runs on, as the kernel lists its mappings. */
    public static String libcPath() throws IOException {
        BufferedReader maps = new BufferedReader(new FileReader("/proc/self/maps"));
        try {
            for (String line; (line = maps.readLine()) != null; ) {
                if (line.endsWith("/libc.so.6")) {
                    return line.substring(line.indexOf('/'));
                }
            }
        } finally {
            maps.close();
        }
        throw new IOException("libc.so.6 is not mapped");
    }
}
