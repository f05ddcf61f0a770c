/*
 * Static helpers that keep two property files, local and fca, in a base directory and layer them
 * onto the JVM system properties. The class also launches processes, builds zip archives, copies
 * and deletes files, searches byte arrays, converts path delimiters and rounds decimals. A getter
 * asks System.getProperty first; on a miss it reloads the matching file, but only when the file's
 * last-modified stamp differs from the one cached in a static field, and then asks again. Each
 * reload builds a Properties whose defaults are the current system properties, loads the file into
 * it and installs it with System.setProperties, so the file loaded last sits on top and the other
 * stays reachable through the defaults chain. Setters change the cached set, rewrite the whole
 * file and sort its lines; work on each file is serialized by locking on that file's name
 * constant.
 */
package com.rennemex.util;

import java.applet.Applet;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * All state is static, so every caller in the JVM shares one view of both property files and one
 * applet setting.
 */
public class Utilities {

    /**
     * Returned by run when the command could not be started; a started process whose exit code
     * cannot be read yields 0 instead.
     */
    public static final int INVALID_EXIT_CODE = -1;

    /**
     * File and class-path resource name of the local set; the same constant is the monitor that
     * serializes every read, write and update of that set.
     */
    public static final String LOCAL_PROPERTIES = "local.properties";
    /**
     * File and resource name of the FCA set, and the monitor for all FCA reads, writes and
     * updates.
     */
    public static final String FCA_PROPERTIES = "fca.properties";

    /**
     * Stamp seen at the previous change check of the local file; starting at -1 means the first
     * check reports a change, even for a missing file whose stamp reads as 0.
     */
    private static long lLocalModified = -1;
    /**
     * Stamp of the FCA file, kept the same way as the local one.
     */
    private static long lFCAModified = -1;

    /**
     * Cached local set; once loaded it is installed as the system properties, or sits in the
     * defaults chain of a set installed after it, so its entries answer System.getProperty.
     */
    private static Properties localProperties = null;
    private static Properties fcaProperties = null;

    /**
     * Set displaced by the most recent reload of the local file.
     */
    private static Properties oldLocalProperties = null;
    private static Properties oldFCAProperties = null;

    /**
     * The base directory and the file name are joined as plain strings, so the base directory
     * value must already end with a separator for the file to sit inside it.
     */
    private static File localFile = new File(com.rennemex.qms.hba.gwt.client.MainEntryPoint.baseDir + LOCAL_PROPERTIES);
    private static File fcaFile = new File(com.rennemex.qms.hba.gwt.client.MainEntryPoint.baseDir + FCA_PROPERTIES);

    /**
     * Non-null only after setApplet; while set and the file is absent, reads come from the applet
     * class loader's resource instead of disk.
     */
    private static Applet applet = null;
    /**
     * Loader obtained from ClassLoaderUtilities in the fallback path of either read method.
     */
    private static ClassLoader loader = null;

    // get a property
    public static String getProperty(String keyString, String defaultValue) {
        // A system property that is already set wins without touching disk; only on a miss is the
        // local file reloaded (if its stamp changed), and the default is applied through the
        // two-argument System.getProperty, so it is never stored.
        Trace.traceAt(Trace.LEVEL_LOW, "In Utilities.getProperty (key, default).");
        String valueString = System.getProperty(keyString);

        if (valueString == null) {
            readPropertiesFile();
            valueString = System.getProperty(keyString, defaultValue);
        }

        Trace.traceAt(Trace.LEVEL_LOW, "Out Utilities.getProperty (key, default).  Return:  " + valueString + ".");
        return valueString;
    }

    /**
     * Same lookup without a default: returns null when neither the system properties nor a fresh
     * read of the local file supplies the key; since both files feed the system properties, a key
     * from the FCA file can also be returned here.
     */
    public static String getProperty(String keyString) {
        Trace.traceAt(Trace.LEVEL_LOW, "In Utilities.getProperty.");

        String valueString = System.getProperty(keyString);

        if (valueString == null) {
            readPropertiesFile();
            valueString = System.getProperty(keyString);

            if (valueString == null)
                Trace.traceAt(Trace.LEVEL_LOW, "Unable to Read Properties File for Key: " + keyString);
        }

        Trace.traceAt(Trace.LEVEL_LOW, "Out Utilities.getProperty.  Return:  " + valueString + ".");
        return valueString;
    }

    // setLocalProperty writes a key/value to the local property file
    public static void setProperty(String keyString, String valueString) {
        // Both branches hold the local lock; readPropertiesFile and writePropertiesFile lock it
        // again, which Java monitors allow for the same thread.
        Trace.traceAt(Trace.LEVEL_LOW, "In Utilities.setLocalProperty.");

        synchronized (Utilities.LOCAL_PROPERTIES) {

            try {
                if (localProperties != null) {
                    // just add the property to the local properties file
                    localProperties.put(keyString, valueString);
                    // Mirrors the pair into the live system table so the next getProperty sees it
                    // at once, without a reload.
                    System.getProperties().put(keyString, valueString);
                    writePropertiesFile();
                } else {
                    // The file is loaded before the put so that the rewrite below keeps the
                    // existing entries instead of saving only this key.
                    readPropertiesFile();

                    localProperties.put(keyString, valueString);

                    writePropertiesFile();
                }
            } catch (Exception exception) {
                // Failures are only logged; the caller gets no signal that the value was not
                // saved.
                Trace.warn("Unable to update Local Properties File ");
                Trace.warn("Exception:  " + exception.toString());
            }
        }
        Trace.traceAt(Trace.LEVEL_LOW, "Out Utilities.setLocalProperty.");
    }

    /**
     * Reloads the local set only when its stamp changed, from the file on disk or, in applet mode
     * with no file, from the applet jar. Any exception, including a missing file outside applet
     * mode, switches to the class-path copy from ClassLoaderUtilities, which is installed and
     * written to disk so later reads find the file.
     */
    private static void readPropertiesFile() {

        synchronized (Utilities.LOCAL_PROPERTIES) {

            Trace.traceAt(Trace.LEVEL_LOW, "In Utilities.readLocalPropertiesFile.");

            try {
                if (hasPropertiesFileChanged()) {

                    oldLocalProperties = localProperties;

                    // Each reload wraps the current system table as its defaults, so keys missing
                    // from the file still resolve, and repeated reloads build a growing chain of
                    // layers instead of replacing them.
                    localProperties = new Properties(System.getProperties());

                    InputStream in = null;
                    BufferedInputStream bis = null;

                    if (isApplet() && !localFile.exists()) {
                        // load properties from the applet's jar
                        in = applet.getClass().getClassLoader().getResourceAsStream(LOCAL_PROPERTIES);
                        bis = new BufferedInputStream(in);
                    } else {
                        in = new FileInputStream(localFile);
                        bis = new BufferedInputStream(in);
                    }

                    try {
                        localProperties.load(bis);

                    } finally {
                        if (in != null)
                            in.close();
                    }

                    // Installing the set makes its entries visible to every System.getProperty
                    // call in the JVM, which is how getProperty finds them after the reload.
                    System.setProperties(localProperties);
                }
            } catch (Exception exception) {
                // could not read the local properties file -- fall back to the class loader resource
                InputStream in = null;
                try {

                    // A fresh set replaces whatever the failed attempt had half-loaded.
                    localProperties = new Properties(System.getProperties());
                    loader = com.rennemex.ClassLoaderUtilities.instance().getLoader();
                    in = loader.getResourceAsStream(LOCAL_PROPERTIES);
                    // A missing resource gives a null stream, which makes load throw, so control
                    // ends in the warning below.
                    localProperties.load(in);
                    System.setProperties(localProperties);
                    // save the data to disk, so that we don't have to do this entire process again
                    writePropertiesFile();
                    System.out.println("Loaded new " + LOCAL_PROPERTIES + " from the ClassLoader Stream.");
                } catch (Exception exc) {
                    Trace.warn("Failed to Read Local Properties File.");
                    Trace.warn("Exception:  " + exception.toString());
                } finally {
                    try {
                        if (in != null)
                            in.close();
                    } catch (Exception ex) {
                        Trace.warn("Unable to clean streams");
                    }
                }
            }

            Trace.traceAt(Trace.LEVEL_LOW, "Out Utilities.readLocalPropertiesFile.");
        }
    }

    /**
     * Rewrites the local file from the cached set and then sorts it; the header and timestamp
     * comment lines that store writes end up ahead of the pairs, since '#' orders before digits
     * and letters.
     */
    private static void writePropertiesFile() {
        synchronized (Utilities.LOCAL_PROPERTIES) {

            Trace.traceAt(Trace.LEVEL_LOW, "In Utilities.writeLocalPropertiesFile.");

            try {
                // writes out the whole properties set
                FileOutputStream fout = new FileOutputStream(localFile);

                try {
                    // store writes only the set's own entries, not those reached through its
                    // defaults, so inherited system properties never land in the file; each pair
                    // goes on one line, which the line sort relies on.
                    localProperties.store(fout, "Properties File");
                } finally {
                    fout.close();
                }
                sortPropertyFile(LOCAL_PROPERTIES);
            } catch (Exception exception) {
                Trace.warn("Failed to write Local Properties File.");
                Trace.warn("Exception:  " + exception.toString());
            }

            Trace.traceAt(Trace.LEVEL_LOW, "Out Utilities.writeLocalPropertiesFile.");
        }
    }

    // this method sorts the lines of the local property file alphabetically
    public static void sortPropertyFile(String propFileName) {
        // Reads localFile into memory, sorts the lines in case-sensitive String order (uppercase
        // before lowercase) and writes them back; a missing or empty file is left as it is.
        try {
            if (localFile.exists()) {
                BufferedReader tmpIn = new BufferedReader(new FileReader(localFile));
                ArrayList propArray = new ArrayList();
                String inputLine;
                int index = 0;

                try {
                    while ((inputLine = tmpIn.readLine()) != null) {
                        propArray.add(index++, inputLine);
                    }
                } finally {
                    tmpIn.close();
                }
                if (propArray.size() > 0) {
                    // Arrays.asList gives a fixed-size view of the array, which Collections.sort
                    // can still reorder in place.
                    List list = Arrays.asList(propArray.toArray());
                    Collections.sort(list);
                    Object[] sortedPropList = list.toArray();
                    // FileWriter truncates the file here, so until the loop finishes the lines
                    // exist only in memory.
                    PrintWriter out = new PrintWriter(new BufferedWriter(
                            new FileWriter(localFile)));
                    for (int ii = 0; ii < sortedPropList.length; ii++) {
                        out.println(sortedPropList[ii]);
                    }
                    out.flush();
                    out.close();
                }

            }
        } catch (Exception e) {
            Trace.warn("Failed to sort file " + localFile + "\n" +
                    "  Error:  " + e.getMessage());
            e.printStackTrace();
        }
    }

    // This checks the local properties file to see if the last modified value has changed
    private static boolean hasPropertiesFileChanged() {

        // Compares the local file's stamp with the cached one and stores the new stamp as a side
        // effect, so a second call without a change to the file returns false.
        Trace.traceAt(Trace.LEVEL_LOW, "In Utilities.hasLocalPropertiesFileChanged.");

        long lLocalCheckModified;
        if (isApplet() && !localFile.exists())
            lLocalCheckModified = System.currentTimeMillis();
        else
            lLocalCheckModified = localFile.lastModified();

        boolean bHasLocalPropertiesFileChanged = (lLocalModified != lLocalCheckModified);

        lLocalModified = lLocalCheckModified;

        Trace.traceAt(Trace.LEVEL_LOW, "Out Utilities.hasLocalPropertiesFileChanged.  Return:  " + bHasLocalPropertiesFileChanged + ".");
        return bHasLocalPropertiesFileChanged;
    }


    /**
     * Parses the looked-up value as a decimal int; a non-numeric value, or one keeping trailing
     * spaces, throws NumberFormatException to the caller, and only a missing key yields the
     * default.
     */
    public static int getExtInt(String key, int defaultValue) {
        int externalInt = defaultValue;
        String valueString;

        valueString = getProperty(key);
        if (valueString != null)
            externalInt = Integer.parseInt(valueString);

        return externalInt;
    }

    /**
     * Same as the two-argument form with 0 as the default.
     */
    public static int getExtInt(String key) {
        int externalInt;
        String valueString;

        externalInt = 0;
        valueString = getProperty(key);
        if (valueString != null)
            externalInt = Integer.parseInt(valueString);
        return externalInt;
    }

    /**
     * Does not wait, so the result is usually 0 while the child is still running, or its exit code
     * if it has already finished.
     */
    public static int run(String commandLineString) {
        // set default of false for bWaitForProcessExit
        return run(commandLineString, false);
    }

    /**
     * A null working directory makes exec use the JVM's current directory.
     */
    public static int run(String commandLineString, boolean bWaitForProcessExit) {
        // run without a working directory
        return run(commandLineString, null, bWaitForProcessExit);
    }

// Test driver
    public static void main(String[] args) {
        // Launches notepad twice from c:\; the first call returns at once, the second blocks until
        // the editor is closed.
        Utilities.run("notepad.exe", "c:\\", false);
        Utilities.run("notepad.exe", "c:\\", true);
        System.out.print("Should never make it here.");
    }

    /**
     * Runtime.exec splits the string on whitespace, so quoting does not group arguments, and the
     * null environment makes the child inherit this process's variables. Result: the real exit
     * code when waiting, the code if the child already ended, 0 when it is still running or the
     * code cannot be read, INVALID_EXIT_CODE when exec itself fails.
     */
    public static int run(String commandLineString, String workingDirectory, boolean bWaitForProcessExit) {
        Runtime rt = Runtime.getRuntime();
        int iExit = INVALID_EXIT_CODE;

        Trace.traceAt(Trace.LEVEL_LOW, "In Utilities.run.");
        try {

            Process process;
            File folder = null;

            if (workingDirectory != null)
                folder = new File(workingDirectory);
            Trace.traceAt(Trace.LEVEL_LOW, "Starting Command Line:  " + commandLineString + ".");
            process = rt.exec(commandLineString, null, folder);

            // Check to see if the process exited
            try {
                if (bWaitForProcessExit) {
                    // Both output pipes are drained on background threads before waiting; a child
                    // that fills a pipe nobody reads would block, and waitFor would never return.
                    drainStream(process.getInputStream());
                    drainStream(process.getErrorStream());
                    iExit = process.waitFor();
                } else {
                    // exitValue does not wait: it throws IllegalThreadStateException while the
                    // child runs, which the catch below turns into 0.
                    iExit = process.exitValue();
                }
            } catch (Exception exc) {
                Trace.traceAt(Trace.LEVEL_LOW, "Unable to get exit code from running proces, Exception:  " + exc.toString() + ".");
                iExit = 0;
            }
        } catch (Exception e) {
            Trace.warn("Unable to execute command line:  " + commandLineString + "," +
                    " Exeception:  " + e.toString() + ".");
            e.printStackTrace();
        }
        Trace.traceAt(Trace.LEVEL_LOW, "Out Utilities.run.");
        return iExit;
    }

    /**
     * Returns standard output as lines: slots from 0 hold the lines and later slots stay null, so
     * callers stop at the first null. It returns null when the command prints nothing, when
     * reading fails or when exec fails; standard error is drained in the background so the child
     * cannot stall on it.
     */
    public static String[] runOutput(String commandLineString) {
        Runtime rt = Runtime.getRuntime();
        InputStream in = null;
        BufferedReader pOut;
        String s;
        // Capacity is 512 lines; longer output raises ArrayIndexOutOfBoundsException, which passes
        // the inner IOException catch and becomes a null result in the outer catch.
        String[] output = new String[512];

        Trace.warn("Executing command line:  " + commandLineString + ".");
        try {
            Process process = rt.exec(commandLineString);
            drainStream(process.getErrorStream());

            in = process.getInputStream();
            pOut = new BufferedReader(new InputStreamReader(in));
            try {
                int i = 0;
                for (s = pOut.readLine(); s != null; i++, s = pOut.readLine()) {
                    output[i] = s;
                    // Each line is echoed to the console as well as stored.
                    System.out.println(s);
                }
                if (i == 0) {
                    output = null;
                }
            } catch (IOException e) {
                Trace.warn("Got Exception:  " + e + ".");
                output = null;
            } finally {
                if (in != null)
                    in.close();
                if (pOut != null)
                    pOut.close();
            }
        } catch (Exception e) {
            Trace.warn(e.toString());
            output = null;
        }

        return output;
    }

    /**
     * Reads and discards the stream on its own thread until end of stream or an I/O error, then
     * closes it; as a daemon the thread cannot keep the JVM alive if the child never closes its
     * output.
     */
    private static void drainStream(final InputStream in) {
        Thread t = new Thread() {
            public void run() {
                try {
                    byte[] buf = new byte[4096];
                    while (in.read(buf) >= 0) {
                    }
                } catch (IOException e) {
                } finally {
                    try {
                        in.close();
                    } catch (IOException e) {
                    }
                }
            }
        };
        t.setDaemon(true);
        t.start();
    }

    // replace each backslash path separator with the delimiter '?': 'abc\xyz' -> abc?xyz
    public static String removePathSeperator(String pathString) {
        // StringTokenizer skips empty tokens, so runs of backslashes collapse into one '?' and
        // leading or trailing backslashes vanish: "\a\\b\" becomes "a?b". A '?' is appended only
        // while tokens remain.
        Trace.traceAt(Trace.LEVEL_LOW, "In Utilities.removePathSeperator.");

        StringBuffer buffer = new StringBuffer("");

        // In Java source this literal is two backslash characters, and the tokenizer treats each
        // character as a delimiter, so the split is on single backslashes.
        String delims = "\\\\";
        StringTokenizer tokenizer = new StringTokenizer(pathString, delims);

        while (tokenizer.hasMoreTokens()) {
            buffer.append(tokenizer.nextToken());
            if (tokenizer.countTokens() >= 1)
                buffer.append("?");
        }
        Trace.traceAt(Trace.LEVEL_LOW, "Out Utilities.removePathSeperator.  Returns:  " + buffer.toString() + ".");
        return buffer.toString();
    }

    // convert the delimiter '?' back to a backslash path separator
    // will not work on extended formats (pathString.contains ( "?\?" ) )
    public static String addPathSeperator(String pathString) {
        // Inverse of removePathSeperator for simple paths, so "abc?xyz" becomes "abc\xyz"; empty
        // tokens are skipped here too, so a path that began with "\\" comes back without its
        // leading backslashes.
        Trace.traceAt(Trace.LEVEL_LOW, "In Utilities.addPathSeperator.");
        StringBuffer buffer = new StringBuffer("");

        String delims = "?";
        StringTokenizer tokenizer = new StringTokenizer(pathString, delims);

        while (tokenizer.hasMoreTokens()) {
            buffer.append(tokenizer.nextToken());
            if (tokenizer.countTokens() >= 1)
                buffer.append("\\");
        }
        Trace.traceAt(Trace.LEVEL_LOW, "Out Utilities.addPathSeperator.  Returns:  " + buffer.toString() + ".");
        return buffer.toString();
    }

    /**
     * Clears the local cache and stamp under the local lock so the next read reloads from the
     * source that now applies; the FCA cache and stamp are left as they are.
     */
    public static void setApplet(Applet applet) {
        Utilities.applet = applet;
        synchronized (Utilities.LOCAL_PROPERTIES) {
            Utilities.localProperties = null;
            Utilities.lLocalModified = -1;
        }
    }

    public static boolean isApplet() {
        return Utilities.applet != null;
    }

    public static Applet getApplet() {
        return Utilities.applet;
    }

    // returns the index of subset in data, searching from startHere, or -1;
    // a match must lie wholly within data
    public static int indexof(byte[] data, byte[] subset, int startHere) {
        // Naive scan that tries every start position from startHere; a candidate running past the
        // end of data fails. Example: data {1,2,3,2,3}, subset {2,3}, startHere 2: position 2
        // fails on 3 vs 2, position 3 matches, so 3 is returned. An empty subset matches at
        // startHere when that is below data.length; startHere must not be negative, as it is used
        // directly as an index.
        int retVal = startHere;

        if (data == null || subset == null)
            return -1;

        while (retVal < data.length) {
            boolean bFound = true;
            int tmpIdx = 0;

            while ((tmpIdx < subset.length) && ((retVal + tmpIdx) < data.length)) {
                if (data[retVal + tmpIdx] != subset[tmpIdx]) {
                    bFound = false;
                    break;
                }
                tmpIdx++;
            }
            // Reached when the inner loop hit the end of data before the whole subset was
            // compared, which is a partial match at the tail.
            if (tmpIdx < subset.length)
                bFound = false;

            if (bFound)
                return retVal;

            retVal++;
        }

        return -1;
    }

    /**
     * propertyNames also walks the defaults chain, so the names cover every layered local, FCA and
     * original system property.
     */
    public static java.util.Enumeration getKeys() {
        return System.getProperties().propertyNames();
    }

    /**
     * compress the file to the output zipfile
     *
     * @param outfile           the path to the final zip file
     * @param inputFiles        the file to compress, can be folder or file
     * @param recurseSubfolders true if you want to recurse the folder, ignored if it is a file
     */
    public static boolean compress_files(String outfile, String inputFiles, boolean recurseSubfolders) {
        // A missing input gives false; an absent output is created empty first, which the File
        // overload accepts because it is then a plain file.
        try {
            File out = new File(outfile);
            File in = new File(inputFiles);
            if (!in.exists())
                return false;
            if (!out.exists())
                out.createNewFile();

            return compress_files(out, in, recurseSubfolders);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * compress files into zip
     *
     * @param outfile           the final zip file
     * @param inputFiles        the file to compress, can be folder or file
     * @param recurseSubfolders true if you want to recurse the folder, ignored if it is a file
     */
    public static boolean compress_files(File outfile, File inputFiles, boolean recurseSubfolders) {
        // Refuses an output that is a directory or has the same path as the input (File.equals
        // compares abstract paths, not canonical ones), then streams the input into a new zip.
        // When any entry fails, the archive is closed and deleted.
        try {
            if (outfile.exists() && (!outfile.isFile())) {
                return false;
            }
            if (outfile.exists() && outfile.equals(inputFiles)) {
                return false;
            }
            if (!inputFiles.exists()) {
                return false;
            }

            FileOutputStream fos = new FileOutputStream(outfile);
            ZipOutputStream zos = new ZipOutputStream(fos);

            boolean b = Utilities.recurseCompression(outfile, zos, inputFiles, "", recurseSubfolders);

            // Closing the ZipOutputStream finishes the archive and also closes fos, so the
            // following close has no further effect.
            zos.close();
            fos.close();

            if (!b)
                outfile.delete();
            return b;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * compresses a folder and its files into the zip file
     *
     * @param zipFile         the destination of the final zip file
     * @param zos             the zip output stream to write to
     * @param folderToRecurse the current folder to recurse
     * @param pathPrefix      the current path to the entries
     * @param recurse         true if you want to recurse inner folders, false otherwise
     */
    private static boolean recurseCompression(File zipFile, ZipOutputStream zos, File folderToRecurse, String pathPrefix, boolean recurse) {
        // The top-level call passes an empty prefix, so a directory's own name is not part of the
        // entry names: a folder holding a.txt and sub/b.txt yields entries a.txt and
        // sub<separator>b.txt. The method returns false as soon as one file fails.
        try {
            if (pathPrefix.length() != 0) {
                // Entry names use the platform separator, so archives built on Windows carry
                // backslash-separated names.
                if (!pathPrefix.endsWith(File.separator)) {
                    pathPrefix += File.separator;
                }
            }

            if (folderToRecurse.isDirectory()) {
                boolean b;
                File[] files = folderToRecurse.listFiles();
                // An empty directory, or one listFiles cannot read (null), adds nothing and counts
                // as success; no directory entries are ever written.
                if (files == null || files.length == 0)
                    return true;
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isDirectory()) {
                        if (recurse) {
                            b = recurseCompression(zipFile, zos, files[i], pathPrefix + files[i].getName(), true);
                            if (!b)
                                return false;
                        } else {
                            // Without recursion, subdirectories are skipped entirely and leave no
                            // trace in the archive.
                            continue;
                        }
                    } else {
                        b = addFileToZipArchive(zipFile, zos, files[i], pathPrefix + files[i].getName());
                        if (!b)
                            return false;
                    }
                }
                return true;
            } else {
                boolean b = addFileToZipArchive(zipFile, zos, folderToRecurse, pathPrefix + folderToRecurse.getName());
                if (b)
                    return true;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * compresses a file into the zip file
     *
     * @param zipFile  the destination of the final zip file
     * @param zos      the zip output stream to write to
     * @param addFile  the file to compress
     * @param fileName the current path to the file
     */
    private static boolean addFileToZipArchive(File zipFile, ZipOutputStream zos, File addFile, String fileName) {
        try {
            // When the archive is written inside the folder being compressed, the listing includes
            // the archive itself; skipping it as a success keeps it from reading its own growing
            // output.
            if (zipFile.equals(addFile))
                return true;

            ZipEntry ze = new ZipEntry(fileName);
            // Each entry carries the source file's modification time.
            ze.setTime(addFile.lastModified());
            zos.putNextEntry(ze);
            byte[] buf = new byte[4096];
            int readBytes = 0;
            FileInputStream is = new FileInputStream(addFile);
            try {
                while ((readBytes = is.read(buf, 0, buf.length)) > 0) {
                    zos.write(buf, 0, readBytes);
                }
            } finally {
                is.close();
                // closeEntry runs even after a read failure; the exception still reaches the catch
                // below and yields false.
                zos.closeEntry();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * copy the source file to the destination file
     *
     * @param src the source file
     * @param dst the destination file
     */
    public static boolean copyFile(File src, File dst) {
        // Copies in 4 KB blocks and overwrites any existing dst; a missing or unreadable source
        // gives false.
        try {
            if (!src.exists() || !src.canRead())
                return false;
            // Opening dst truncates it, so copying a path onto itself would empty the source
            // before any byte is read.
            if (src.equals(dst))
                return false;
            byte[] buf = new byte[4096];
            int readbytes = 0;
            FileInputStream fis = null;
            FileOutputStream fos = null;
            try {
                fis = new FileInputStream(src);
                fos = new FileOutputStream(dst);
                while ((readbytes = fis.read(buf)) > 0) {
                    fos.write(buf, 0, readbytes);
                }
            } finally {
                try {
                    if (fis != null)
                        fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (fos != null)
                        fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    // Remove the local property
    public static void removeProperty(String keyString) {

        // Loads the set if it is not cached yet, removes the key from it and from the live system
        // table, then rewrites and sorts the file; failures are only logged.
        synchronized (Utilities.LOCAL_PROPERTIES) {

            Trace.traceAt(Trace.LEVEL_LOW, "In Utilities.removeProperty.");

            try {
                if (localProperties == null)
                    readPropertiesFile();
                localProperties.remove(keyString);
                System.getProperties().remove(keyString);
                writePropertiesFile();
            } catch (Exception exception) {
                Trace.warn("Unable to update Local Properties File ");
                Trace.warn("Exception:  " + exception.toString());
            }
        }
    }

    // Delete a folder on the local file system including child folders and the files in them.
    public static boolean deleteFolder(File fdlt) {
        // Deletes a file, or a directory tree depth-first, and reports whether fdlt is gone
        // afterwards; a null argument counts as success, and a child that fails shows up only as
        // its parent still existing.
        boolean flag = false;
        Trace.traceAt(Trace.LEVEL_LOW, "In Utilities.deleteFolder.");

        if (fdlt == null) {
            Trace.traceAt(Trace.LEVEL_LOW, "In Utilities.deleteFolder.  Folder is null.  exiting...");
            return true;
        }

        try {
            // if exists and is a directory
            if (fdlt.isDirectory() && fdlt.list() != null) {
                String files[] = fdlt.list();

                if (files != null) {
                    if (files.length == 0) {
                        fdlt.delete();
                        System.out.println("Directory is deleted : " + fdlt.getAbsolutePath());
                    } else {
                        for (int i = 0; i < files.length; i++) //empty all child folder first
                        {
                            File fileDelete = new File(fdlt, files[i]);
                            deleteFolder(fileDelete); // recursively delete
                        }

                        String remaining[] = fdlt.list();
                        if (remaining != null && remaining.length == 0) {
                            // The parent is removed only when the second listing is empty, so any
                            // child that could not be deleted keeps the directory in place.
                            flag = fdlt.delete(); // delete parent folder
                            System.out.println("Directory is deleted : " + fdlt.getAbsolutePath());
                        }
                    }
                }
            } else { //not a directory
                // This branch also handles paths that do not exist; delete then just returns false
                // and the exists check below decides the result.
                fdlt.delete();	 // delete file
                System.out.println("File is deleted : " + fdlt.getAbsolutePath());
            }
        } catch (Exception exception) {
            Trace.warn("Unable to delete a folder: " + fdlt);
            Trace.warn("Exception:  " + exception.toString());
        }
        // The result depends only on whether the path is gone, not on what the individual delete
        // calls returned.
        if ((fdlt.exists() == false))
            flag = true;
        return flag;
    }

    /**
     * Every backslash becomes '/' on platforms whose separator is '/', otherwise every '/' becomes
     * a backslash. file.separator stays readable after the property sets are swapped because each
     * loaded set keeps the earlier table as its defaults.
     */
    public static String replaceFileSeparator(String name) {
        String originalName = name;
        if (System.getProperty("file.separator").equalsIgnoreCase("/"))
            originalName = originalName.replace('\\', '/');
        else originalName = originalName.replace('/', '\\');
        return originalName;
    }


    public static String roundingToString(double d, int place) {
        // With place 0 or less the value is rounded to a whole number, half away from zero: 2.5 +
        // 0.5 truncates to 3, and -2.5 - 0.5 truncates to -3.
        if (place <= 0)
            return "" + (int) (d + (d > 0 ? 0.5 : -0.5));

        String s = "";
        // The sign is emitted once and the rest works on the magnitude, so -1.5 with place 1
        // becomes "-" followed by the result for 1.5, giving "-1.5".
        if (d < 0)    // handle negative
        {
            s += "-";
            d = -d;
        }

        // Adding half a unit of the last kept digit turns the later truncation into rounding:
        // 3.14159 with place 2 becomes 3.14659.
        d += 0.5 * Math.pow(10, -place);

        if (d >= 1.0)    // any non zero digits before decimal?
        {
            // The whole part is emitted and subtracted, leaving only the fraction: 3.14659 gives
            // "3" and 0.14659, and a value below 1 gives "0".
            int i = (int) d;  // digits before decimal
            s += i;
            d -= i;  // leave mantisa
        } else s += "0";

        if (d > 0.0)    // more than zero after decimal?
        {
            d += 1.0;    // leading 1 keeps the leading zeros of the fraction
            // For 2.049 and place 2: 2.054 leaves 0.054, 1.054 times 100 truncates to 105, and
            // dropping the 1 gives "05", so the result is "2.05"; 3.14159 ends as 114, giving
            // "3.14".
            String f = "" + (int) (d * Math.pow(10, place));
            s += "." + f.substring(1); // strip of leading 1.
        }

        return s;        // return string
    }

    /**
     * setFCAProperty The method will write to the key to a file. If the key
     * already exists, then it's value will updated.
     *
     * @param keyString   A String that holds the key
     * @param valueString A String that holds the new value of key
     */
    public static com.rennemex.qms.hba.gwt.client.rpc.fca.Status setFCAProperty(String keyString, String valueString) {

        // Reports the outcome in a Status: iStatus 0 on success, -1 when an exception reaches the
        // catch, which a null value does in either branch. Write failures are handled inside
        // writeFCAPropertiesFile and still return 0.
        Trace.traceAt(Trace.LEVEL_LOW, "In Utilities.setFCAProperty.");
        com.rennemex.qms.hba.gwt.client.rpc.fca.Status status;

        synchronized (Utilities.FCA_PROPERTIES) {

            status = new com.rennemex.qms.hba.gwt.client.rpc.fca.Status();
            status.iStatus = 0;

            try {
                if (fcaProperties != null) {
                    // an empty value removes the property, otherwise add it
                    if (valueString.length() == 0) {
                        fcaProperties.remove(keyString);
                        // The put below also went into the system properties, for a local set installed later.
                        System.getProperties().remove(keyString);
                    } else {
                        fcaProperties.put(keyString, valueString);
                        System.getProperties().put(keyString, valueString);
                    }
                    writeFCAPropertiesFile();

                } else {
                    // On the first update the set is loaded first so the rewrite keeps existing
                    // entries; in this branch an empty value is stored as an empty entry instead
                    // of removing the key.
                    readFCAPropertiesFile();

                    // just add the new property to the FCA properties file
                    fcaProperties.put(keyString, valueString);

                    writeFCAPropertiesFile();
                }
            } catch (Exception exception) {
                Trace.warn("Unable to update FCA Properties File ");
                Trace.warn("Exception:  " + exception.toString());
                status.iStatus = -1;
            }
            Trace.traceAt(Trace.LEVEL_LOW, "Out Utilities.setFCAProperty.");
        }
        return status;
    }

    /**
     * @param keyString    A String that holds the key
     * @param defaultValue A String that holds the new default value of key
     * @return valueString A String that holds the new value of key if exist else the new
     * default value
     */
    public static String getFCAProperty(String keyString, String defaultValue) {
        // Same lookup as getProperty with a default, but a miss reloads the FCA file; a key from
        // either file, or any system property, can supply the value.
        Trace.traceAt(Trace.LEVEL_LOW, "In Utilities.getFCAProperty (key, default).");
        String valueString = System.getProperty(keyString);

        if (valueString == null) {
            readFCAPropertiesFile();
            valueString = System.getProperty(keyString, defaultValue);
        }

        Trace.traceAt(Trace.LEVEL_LOW, "Out Utilities.getFCAProperty (key, default).  Return:  " + valueString + ".");
        return valueString;

    }

    /**
     * @param keyString A String that holds the key
     * @return valueString A String that holds the new the value of key or null if a key
     * doesn't exist
     */
    public static String getFCAProperty(String keyString) {
        // Returns the value or null; the FCA file is created empty when absent so that the read
        // below opens a file.
        Trace.traceAt(Trace.LEVEL_LOW, "In Utilities.getFCAProperty.");

        // Before we attempt to read the fca.properties file, make sure
        // it exists. If not, create it.
        if (!fcaFile.exists()) {
            try {
                fcaFile.createNewFile();
            } catch (Exception exception) {
                Trace.warn("Could not create fca.properties file");
            }
        }

        String valueString = System.getProperty(keyString);

        if (valueString == null) {
            readFCAPropertiesFile();
            valueString = System.getProperty(keyString);

            if (valueString == null)
                Trace.traceAt(Trace.LEVEL_LOW, "Unable to Read Properties File for Key: " + keyString);
        }

        Trace.traceAt(Trace.LEVEL_LOW, "Out Utilities.getFCAProperty.  Return:  " + valueString + ".");
        return valueString;
    }

    /**
     * Writes only the FCA set's own entries, not its defaults, then sorts the lines as is done for
     * the local file.
     */
    private static void writeFCAPropertiesFile() {
        synchronized (Utilities.FCA_PROPERTIES) {

            Trace.traceAt(Trace.LEVEL_LOW, "In Utilities.writeFCAPropertiesFile.");

            try {
                // writes out the whole properties set
                FileOutputStream fout = new FileOutputStream(fcaFile);

                try {
                    fcaProperties.store(fout, "Properties File");
                } finally {
                    fout.close();
                }
                sortFCAPropertyFile(FCA_PROPERTIES);
            } catch (Exception exception) {
                Trace.warn("Failed to write FCA Properties File.");
                Trace.warn("Exception:  " + exception.toString());
            }

            Trace.traceAt(Trace.LEVEL_LOW, "Out Utilities.writeFCAPropertiesFile.");
        }
    }

    /**
     * Works like readPropertiesFile for the FCA file: it reloads on a changed stamp from disk or
     * the applet jar, and when that fails it installs and saves the class-path resource. The new
     * set wraps the current system table, which may already be the local set, so FCA values shadow
     * local ones for equal keys until the local file is reloaded.
     */
    private static void readFCAPropertiesFile() {

        synchronized (Utilities.FCA_PROPERTIES) {

            Trace.traceAt(Trace.LEVEL_LOW, "In Utilities.readFCAPropertiesFile.");

            try {
                if (hasFCAPropertiesFileChanged()) {

                    oldFCAProperties = fcaProperties;

                    fcaProperties = new Properties(System.getProperties());

                    InputStream in = null;
                    BufferedInputStream bis = null;

                    if (isApplet() && !fcaFile.exists()) {
                        // load properties from the applet's jar
                        in = applet.getClass().getClassLoader().getResourceAsStream(FCA_PROPERTIES);
                        bis = new BufferedInputStream(in);
                    } else {
                        in = new FileInputStream(fcaFile);
                        bis = new BufferedInputStream(in);
                    }

                    try {
                        fcaProperties.load(bis);

                    } finally {
                        if (in != null)
                            in.close();
                    }

                    System.setProperties(fcaProperties);
                }
            } catch (Exception exception) {
                // could not read the FCA properties file -- fall back to the class loader resource
                InputStream in = null;
                try {

                    fcaProperties = new Properties(System.getProperties());
                    loader = com.rennemex.ClassLoaderUtilities.instance().getLoader();
                    in = loader.getResourceAsStream(FCA_PROPERTIES);
                    fcaProperties.load(in);
                    System.setProperties(fcaProperties);
                    // save the data to disk, so that we don't have to do this entire process again
                    writeFCAPropertiesFile();
                    System.out.println("Loaded new " + FCA_PROPERTIES + " from the ClassLoader Stream.");
                } catch (Exception exc) {
                    Trace.warn("Failed to Read FCA Properties File.");
                    Trace.warn("Exception:  " + exception.toString());
                } finally {
                    try {
                        if (in != null)
                            in.close();
                    } catch (Exception ex) {
                        Trace.warn("Unable to clean streams");
                    }
                }
            }

            Trace.traceAt(Trace.LEVEL_LOW, "Out Utilities.readFCAPropertiesFile.");
        }
    }

    // This checks the FCA properties file to see if the last modified value has changed
    private static boolean hasFCAPropertiesFileChanged() {
        // Same stamp check as for the local file, against fcaFile and lFCAModified; each call
        // stores the new stamp.
        Trace.traceAt(Trace.LEVEL_LOW, "In Utilities.hasFCAPropertiesFileChanged.");

        long lLocalCheckModified;
        if (isApplet() && !fcaFile.exists())
            lLocalCheckModified = System.currentTimeMillis();
        else
            lLocalCheckModified = fcaFile.lastModified();

        boolean bHasLocalPropertiesFileChanged = (lFCAModified != lLocalCheckModified);

        lFCAModified = lLocalCheckModified;

        Trace.traceAt(Trace.LEVEL_LOW, "Out Utilities.hasFCAPropertiesFileChanged.  Return:  " + bHasLocalPropertiesFileChanged + ".");
        return bHasLocalPropertiesFileChanged;
    }

    // this method sorts the lines of the FCA property file alphabetically
    public static void sortFCAPropertyFile(String propFileName) {
        // Same in-memory line sort as sortPropertyFile, applied to fcaFile.
        try {
            if (fcaFile.exists()) {
                BufferedReader tmpIn = new BufferedReader(new FileReader(
                        fcaFile));
                ArrayList propArray = new ArrayList();
                String inputLine;
                int index = 0;

                try {
                    while ((inputLine = tmpIn.readLine()) != null) {
                        propArray.add(index++, inputLine);
                    }
                } finally {
                    tmpIn.close();
                }
                if (propArray.size() > 0) {
                    List list = Arrays.asList(propArray.toArray());
                    Collections.sort(list);
                    Object[] sortedPropList = list.toArray();
                    PrintWriter out = new PrintWriter(new BufferedWriter(
                            new FileWriter(fcaFile)));
                    for (int ii = 0; ii < sortedPropList.length; ii++) {
                        out.println(sortedPropList[ii]);
                    }
                    out.flush();
                    out.close();
                }

            }
        } catch (Exception e) {
            Trace.warn("Failed to sort file " + fcaFile + "\n" +
                    "  Error:  " + e.getMessage());
            e.printStackTrace();
        }
    }


}
