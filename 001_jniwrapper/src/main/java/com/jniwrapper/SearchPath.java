/*
 * Keeps an ordered list of directories and resolves file names against them. Directories are added
 * as absolute File objects with duplicates skipped, and find tries them in insertion order,
 * returning the first existing match. The list stays null until the first add or a list
 * constructor, and find treats null as an empty list.
 */
package com.jniwrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

class SearchPath
{
    private List files = null;

    public SearchPath()
    {
    }

    public SearchPath(List files)
    {
        // Copies the given list as it is; unlike add, the entries are not made absolute or
        // de-duplicated here.
        this.files = new ArrayList(files);
    }

    public SearchPath(String pathList)
    {
        this(parsePath(pathList));
    }

    public void add(File file)
    {
        file = file.getAbsoluteFile();
        if (files != null)
        {
            for (Iterator it = files.iterator(); it.hasNext();)
            {
                File file_ = (File)it.next();
                if (file.equals(file_))
                {
                    return;
                }
            }
            files.add(file);
        } else
        {
            files = new ArrayList();
            files.add(file);
        }
    }

    public void add(List files)
    {
        for (Iterator it = files.iterator(); it.hasNext();)
        {
            add((File)it.next());
        }
    }

    public void add(String pathList)
    {
        add(parsePath(pathList));
    }

    public File find(String filename)
    {
        File file = new File(filename);
        if (file.isAbsolute())
        {
            // Absolute names bypass the search list entirely and are returned only if they exist.
            return file.exists() ? file : null;
        }

        if (files != null)
        {
            Iterator it = files.iterator();
            while (it.hasNext())
            {
                File base = (File)it.next();
                File found = new File(base, filename);
                if (found.exists())
                {
                    return found;
                }
            }
        }

        return null;
    }

    protected static List parsePath(String path)
    {
        List paths = new ArrayList();
        if (path != null)
        {
            // Splits on the platform separator, and StringTokenizer drops empty tokens, so "a::b"
            // on Unix yields two entries; a null path gives an empty list.
            StringTokenizer st = new StringTokenizer(path, File.pathSeparator);
            while (st.hasMoreTokens())
            {
                String element = st.nextToken();
                paths.add(new File(element));
            }
            return paths;
        }
        return paths;
    }
}
