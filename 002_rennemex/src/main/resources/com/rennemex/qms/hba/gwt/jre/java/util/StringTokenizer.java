/*
 * GWT emulation (super-source of the module com.rennemex.qms.hba.gwt.Main) of
 * java.util.StringTokenizer, which GWT's JRE emulation lacks; the client splits agent strings,
 * versions, names and addresses with it. Same behaviour as the JRE class for the members the
 * client uses. Only the GWT compiler reads this file.
 */
package java.util;

public class StringTokenizer implements Enumeration<Object> {

    private final String str;
    private String delimiters;
    private final boolean returnDelims;
    private int position;

    public StringTokenizer(String str) {
        this(str, " \t\n\r\f", false);
    }

    public StringTokenizer(String str, String delim) {
        this(str, delim, false);
    }

    public StringTokenizer(String str, String delim, boolean returnDelims) {
        if (str == null) {
            throw new NullPointerException();
        }
        this.str = str;
        this.delimiters = delim;
        this.returnDelims = returnDelims;
        this.position = 0;
    }

    private boolean isDelimiter(char c) {
        // Null delimiters match nothing, so the rest of the string becomes one token.
        return delimiters != null && delimiters.indexOf(c) >= 0;
    }

    /**
     * With returnDelims set, nothing is skipped here; scanToken then returns each delimiter as a
     * token of its own.
     */
    private int skipDelimiters(int pos) {
        if (!returnDelims) {
            while (pos < str.length() && isDelimiter(str.charAt(pos))) {
                pos++;
            }
        }
        return pos;
    }

    private int scanToken(int pos) {
        int start = pos;
        while (pos < str.length() && !isDelimiter(str.charAt(pos))) {
            pos++;
        }
        // At a delimiter the loop above does not advance. Stepping one char makes the delimiter
        // itself the token: "a,b" with "," gives a, "," and b.
        if (returnDelims && start == pos && pos < str.length()) {
            pos++;
        }
        return pos;
    }

    public boolean hasMoreTokens() {
        return skipDelimiters(position) < str.length();
    }

    public String nextToken() {
        position = skipDelimiters(position);
        if (position >= str.length()) {
            throw new NoSuchElementException();
        }
        int start = position;
        position = scanToken(position);
        return str.substring(start, position);
    }

    public String nextToken(String delim) {
        // The new delimiters stay in effect for all later calls, not just this one.
        delimiters = delim;
        return nextToken();
    }

    public boolean hasMoreElements() {
        return hasMoreTokens();
    }

    public Object nextElement() {
        return nextToken();
    }

    /**
     * Works on a local copy of position, so counting consumes no tokens.
     */
    public int countTokens() {
        int count = 0;
        int pos = position;
        while (true) {
            pos = skipDelimiters(pos);
            if (pos >= str.length()) {
                break;
            }
            pos = scanToken(pos);
            count++;
        }
        return count;
    }
}
