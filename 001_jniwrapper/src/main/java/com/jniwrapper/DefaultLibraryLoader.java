package com.jniwrapper;

import java.io.File;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.List;

/**
 * Singleton class that provides an interface for searching dynamic libraries
 * (DLLs in Windows and .so files in Unix). The search directory list includes
 * the directories of the <i>java.library.path</i> system property and the
 * directories added with the <tt>addPath</tt> methods.
 *
 * <p>
 * Call the <tt>findLibrary</tt> method to find the specified library file and
 * obtain its location or <tt>null</tt> if the library is not found.
 *
 * <p>
 * A library name that is not an absolute path is mapped to the platform-specific
 * file name, for example, "mylib" becomes "libmylib.so" in Linux. A name that already
 * ends with the platform library extension remains unchanged.
 *
 * <p>
 * You can use the single <tt>DefaultLibraryLoader</tt> class instance to load
 * libraries with different names.
 *
 * @see LibraryLoader#loadLibrary
 *
 */
public class DefaultLibraryLoader implements LibraryLoader
{
    private static final String LIBRARY_PATH = "java.library.path";

    private static DefaultLibraryLoader instance = null;

    /**
     * The java.library.path value is read in a privileged block and passed to the search list.
     * addPath calls then extend that same list.
     */
    private SearchPath paths = (SearchPath) AccessController.doPrivileged(
        new PrivilegedAction()
        {
            public Object run()
            {
                String libpath = System.getProperty(LIBRARY_PATH);
                return new SearchPath(libpath);
            }
        }
    );

    private static String libraryExtension = null;

    private DefaultLibraryLoader()
    {

    }

    /**
     * Created on the first call, and the same instance is returned afterwards.
     */
    public static DefaultLibraryLoader getInstance()
    {
        if (instance == null)
        {
            instance = new DefaultLibraryLoader();
        }
        return instance;
    }

    public void addPath(File location)
    {
        paths.add(location);
    }

    public void addPath(List directoryList)
    {
        paths.add(directoryList);
    }

    public void addPath(final String directory)
    {
        paths.add(directory);
    }

    /**
     * Searches the specified dynamic library and returns the library file found
     * or <tt>null</tt> if the library file is not found.
     *
     * <p>
     * If the specified name is not an absolute path, it is first mapped to the
     * platform-specific library file name (see <tt>mapLibraryName</tt>) and then
     * searched in the directories of the <code>java.library.path</code> system
     * property and the directories added with the <code>addPath</code> methods.
     *
     * @param libraryFileName a partial or absolute path of the library
     *
     * @return the library file or <tt>null</tt> if the library cannot be found
     */
    public File findLibrary(String libraryFileName)
    {
        String fileName = libraryFileName;
        File file = new File(libraryFileName);
        // Absolute paths are searched as given. Relative names are first mapped to the platform
        // file name.
        if (!file.isAbsolute())
        {
            fileName = mapLibraryName(libraryFileName);
        }

        final String finalName = fileName;
        // The search runs privileged so the file checks work under a security manager.
        File location = (File) AccessController.doPrivileged(
            new PrivilegedAction()
            {
                private final String fileName;
                private final DefaultLibraryLoader loader;

                {
                    loader = DefaultLibraryLoader.this;
                    fileName = finalName;
                }

                public Object run()
                {
                    SearchPath list = getPaths(loader);
                    return list.find(fileName);
                }
            }
        );

        return location;
    }

    /**
     * Searches the specified library and loads it. If the library file is not found,
     * <tt>System.loadLibrary</tt> is used with the given name.
     *
     * @param libraryName the name of the library; either the user name, for example,
     *        "mylib", or the system DLL name, for example,
     *        "libmylib.so" or "mylib.dll"; depends on the platform
     *
     * @throws <tt>UnsatisfiedLinkError</tt> if the library cannot be loaded
     */
    public void loadLibrary(String libraryName)
    {
        final String name = libraryName;
        File location = findLibrary(libraryName);
        // If the file is not found, falls back to System.loadLibrary with the original unmapped
        // name, which throws UnsatisfiedLinkError if it also fails.
        if (location == null)
        {
            AccessController.doPrivileged(
                new PrivilegedAction()
                {
                    private final String libraryName;

                    {
                        libraryName = name;
                    }

                    public Object run()
                    {
                        System.loadLibrary(libraryName);
                        return null;
                    }
                }
            );
        }
        else
        {
            // The found file is loaded by its absolute path, and this call is not wrapped in
            // doPrivileged.
            System.load(location.getAbsolutePath());
        }
    }

    /**
     * Returns the name of the provided library by adding platform-specific prefix and extension.
     * For example, in Unix "foo" will be converted to "libfoo.so" and in Windows
     * to "foo.dll". Names already ending with the library extension remain unchanged.
     *
     * @param libraryName the library name, for example "foo"
     * @return system library name, for example "libfoo.so"
     */
    public static String mapLibraryName(String libraryName)
    {
        String extension = getLibraryExtension();
        // Names already ending in the extension are returned unchanged, so "mylib.dll" does not
        // become "mylib.dll.dll".
        if (libraryName.endsWith(extension))
        {
            return libraryName;
        }
        return System.mapLibraryName(libraryName);
    }

    /**
     * Returns library extension, for example ".so" for Unix or ".dll" for Windows.
     *
     * @return library extension, for example ".so" for Unix or ".dll" for Windows
     */
    public static String getLibraryExtension()
    {
        // Computed once and cached. Any repeated computation gives the same string.
        if (libraryExtension == null)
        {
            // Derives the extension by mapping a probe name. For example, "libFooLibraryName.so"
            // gives ".so" and "FooLibraryName.dll" gives ".dll".
            String testLibraryName = "FooLibraryName";
            String mappedLibraryName = System.mapLibraryName(testLibraryName);
            // evaluate position of test library name in mapped library name
            int pos = mappedLibraryName.indexOf(testLibraryName);
            if (pos == -1)
            {
                // unknown system requirements
                libraryExtension = "";
            }
            else
            {
                // extract extension
                libraryExtension = mappedLibraryName.substring(pos + testLibraryName.length());
            }
        }
        return libraryExtension;
    }

    /**
     * Lets the privileged action in findLibrary reach the search list.
     */
    static SearchPath getPaths(DefaultLibraryLoader loader)
    {
        return loader.paths;
    }

}
