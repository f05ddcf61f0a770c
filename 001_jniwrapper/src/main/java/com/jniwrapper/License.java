/*
 * Holds licence fields filled from a string array, checks them against a signature, against the
 * expiry and against the running platform. load must run first, because computeHash,
 * verifySignature and isPlatformValid dereference the fields it sets. computeHash packs a SHA
 * digest of the fields plus a condensed key string into one non-negative BigInteger.
 * verifySignature checks r and s against that hash with modular exponentiation over fixed
 * constants. isPlatformValid runs only after the signature passes.
 */
package com.jniwrapper;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;

class License {

    /**
     * Twenty bytes of SHA-1 digest come first, leaving thirty bytes for the condensed key string.
     */
    public static final int HASH_BUFFER_SIZE = 50;
    /**
     * Used for every getBytes in computeHash, so the hash depends on this exact encoding.
     */
    public static final String CHARSET = "Cp1252";

    /**
     * Base 36 for the signature parts: "z" is 35 and "10" is 36.
     */
    public static final int RADIX = 36;
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd-MM-yyyy");
    /**
     * This exact value skips date parsing and never expires.
     */
    public static final String NEVER_EXPIRES = "NEVER";

    private static final BigInteger MODULUS =
            new BigInteger("34051811835788252902797885733156696286414897221750775263783399829125079614056933876807669964513495918712211128108375406963673");
    private static final BigInteger TARGET =
            new BigInteger("33851717214292305582010417393402727812830176472733550790920844148355988054130010499992971193003524512509240474673101724848384");
    private static final BigInteger GENERATOR =
            new BigInteger("25667112684517379948185296389386925307782598673250742557116530456931377273936147127185145251019629808481495879454212767959902");

    private static BigInteger ONE = new BigInteger("1");
    private static BigInteger ZERO = new BigInteger("0");

    private String email = null;
    private String user = null;
    private String company = null;
    private String expires = null;
    private String serial = null;
    private String type = null;
    private String platform = null;

    private BigInteger signatureR = null;
    private BigInteger signatureS = null;

    public License() {
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getExpires() {
        return expires;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public boolean isExpired() {
        if (NEVER_EXPIRES.equals(getExpires())) {
            return false;
        }
        try {
            // The parsed instant is the start of that day in the default time zone, so the licence
            // counts as expired from then on. Unparseable text counts as expired.
            return DATE_FORMAT.parse(getExpires()).getTime() < System.currentTimeMillis();
        } catch (ParseException e) {
            return true;
        }
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public BigInteger getSignatureR() {
        return signatureR;
    }

    public BigInteger getSignatureS() {
        return signatureS;
    }

    private void setSignatureR(BigInteger signatureR) {
        this.signatureR = signatureR;
    }

    private void setSignatureS(BigInteger signatureS) {
        this.signatureS = signatureS;
    }

    /**
     * The result is alphanumeric expires + user + company + the first char of type + serial. User
     * "A. B" adds "AB", and an empty type throws StringIndexOutOfBoundsException.
     */
    private String buildKeyString() {
        return new StringBuffer()
                .append(stripNonAlnum(getExpires()))
                .append(stripNonAlnum(getUser()))
                .append(stripNonAlnum(getCompany()))
                .append(getType().charAt(0))
                .append(stripNonAlnum(getSerial()))
                .toString();
    }

    public String toString() {
        return new StringBuffer()
                .append("License[")
                .append("user: ").append(getUser())
                .append("; company: ").append(getCompany())
                .append("; expires: ").append(getExpires())
                .append("; os/arch: ").append(getPlatform())
                .append("]")
                .toString();
    }

    /**
     * Expects at least nine elements in the order email, user, company, expires, type, serial,
     * platform, R, S. Fewer elements throw ArrayIndexOutOfBoundsException, and non-base-36 R or S
     * throws NumberFormatException.
     */
    public void load(String[] key) {
        int index = 0;
        setEmail(key[index++]);
        setUser(key[index++]);
        setCompany(key[index++]);
        setExpires(key[index++]);
        setType(key[index++]);
        setSerial(key[index++]);
        setPlatform(key[index++]);

        setSignatureR(new BigInteger(key[index++], RADIX));
        setSignatureS(new BigInteger(key[index++], RADIX));
    }

    private String stripNonAlnum(String original) {
        // Null input throws. isLetterOrDigit also keeps non-ASCII letters and digits.
        char[] chars = original.toCharArray();
        StringBuffer copy = new StringBuffer(chars.length);
        for (int i = 0; i < chars.length; i++) {
            char aChar = chars[i];
            if (Character.isLetterOrDigit(aChar)) {
                copy.append(aChar);
            }
        }
        return copy.toString();
    }

    public BigInteger computeHash() {
        try {
            // The update order is part of the hash. Email and platform enter only the digest, not
            // the key string.
            MessageDigest md = MessageDigest.getInstance("SHA");

            md.update(getUser().getBytes(CHARSET));
            md.update(getCompany().getBytes(CHARSET));
            md.update(getEmail().getBytes(CHARSET));
            md.update(getType().getBytes(CHARSET));
            md.update(getSerial().getBytes(CHARSET));
            md.update(getPlatform().getBytes(CHARSET));

            // The expiry bytes are fed last through digest(), which also finishes the hash.
            byte[] shahash = md.digest(getExpires().getBytes(CHARSET));
            byte[] stringStrip = buildKeyString().getBytes(CHARSET);

            byte[] hash = new byte[HASH_BUFFER_SIZE];

            System.arraycopy(shahash, 0, hash, 0, shahash.length);
            // If the key string is 12 bytes, it fills bytes 20..31 and bytes 32..49 stay zero;
            // longer strings are cut at byte 49.
            System.arraycopy(stringStrip, 0, hash, shahash.length, Math.min(hash.length - shahash.length, stringStrip.length));
            // Signum 1 makes the value non-negative even when the first digest byte has its high
            // bit set.
            return new BigInteger(1, hash);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as an unknown charset or algorithm, becomes an unchecked
            // exception.
            throw new RuntimeException(e.toString());
        }
    }

    public boolean isPlatformValid() {
        if (verifySignature()) {
            String os = System.getProperty("os.name");
            String platformName; // win32 or linux
            // Any OS other than Windows or Linux throws rather than returning false.
            if (os.startsWith("Windows")) {
                platformName = "win32";
            } else if (os.equals("Linux")) {
                platformName = "linux";
            } else {
                throw new UnsupportedOperationException("Unknown os.name: " + os);
            }


            String arch = System.getProperty("os.arch");
            // An arch such as "i386" or "x86" becomes "x86", while "amd64" is kept as is.
            if (arch.endsWith("86")) {
                arch = "x86";
            }
            String requestedLicensePlatform = platformName + "/" + arch;

            // This is a substring match, so a platform field such as "win32/x86,linux/x86" accepts
            // "linux/x86".
            return getPlatform().indexOf(requestedLicensePlatform) != -1;
        }
        return false;
    }

    boolean verifySignature() {
        boolean result;
        BigInteger modulus = MODULUS;
        BigInteger target = TARGET;
        BigInteger generator = GENERATOR;
        BigInteger r = getSignatureR();
        BigInteger s = getSignatureS();
        BigInteger hash = computeHash();

        // hash, r and s must each lie in [0, modulus - 2]. Outside that range the result is false
        // without any exponentiation.
        if ((hash.compareTo(ZERO) >= 0) && (hash.compareTo(modulus.subtract(ONE)) < 0) && (r.compareTo(ZERO) >= 0) && (r.compareTo(modulus.subtract(ONE)) < 0) && (s.compareTo(ZERO) >= 0) && (s.compareTo(modulus.subtract(ONE)) < 0)) {
            // The check passes when generator^r · r^s ≡ target^hash (mod modulus). A null r or s,
            // left by skipping load, throws.
            BigInteger signat = generator.modPow(r, modulus).multiply(r.modPow(s, modulus)).mod(modulus);
            BigInteger trans = target.modPow(hash, modulus);
            result = signat.equals(trans);
        } else {
            result = false;
        }
        return result;
    }
}
