package com.rennemex.qms.hba.gwt.client.iscsi.util;

/**
 * This class takes a format string and arguments and replaces the %s with arguments.
 */
public class MsgFormatter
{
    public static String format(String format)
    {
        return format;
    }

    public static String format(String format, String arg1)
    {
        String rsp = "";
        // split drops trailing empty parts, so "a%s" gives one part, and the endsWith branch
        // handles that case.
        String[] breakdown = format.split("%s");

        // An empty format returns "".
        if (format.length() > 0)
        {
            if (breakdown.length ==2) // %s between two parts
            {
                rsp = breakdown[0] + arg1 + breakdown[1];
            }
            else if (breakdown.length == 1) // only one string,  
            {
                // With one part and no %s at either end, the format is returned as is.
                if (format.startsWith("%s")) // replace %s on left
                    rsp = arg1 + breakdown[0];
                else if (format.endsWith("%s"))  // replace on right
                    rsp = breakdown[0] + arg1; 
                else
                    rsp = breakdown[0];
            }
            else if (breakdown.length == 0) // format is only %s
                rsp = arg1;
        }
        return rsp;
    }

    /**
     * Needs exactly two %s; "%s-%s" splits into the parts "" and "-", which gives the startsWith
     * branch.
     */
    public static String format(String format, String arg1, String arg2)
    {
        String rsp = "";
        String[] breakdown = format.split("%s");

        if (format.length() > 0)
        {
            if (breakdown.length ==3) // two entities to add substitute
            {
                rsp = breakdown[0] + arg1 + breakdown[1] + 
                        arg2 + breakdown[2];
            }
            else if (breakdown.length == 2) // left or right must root
            {
                if (format.startsWith("%s")) // replace %s on left
                    rsp = arg1 + breakdown[1] + arg2;
                else if (format.endsWith("%s"))  // replace on right
                    rsp = breakdown[0] + arg1 + breakdown[1] + arg2;
            }
            else if (breakdown.length ==1 && format.startsWith("%s") && format.endsWith("%s"))
                rsp = arg1 + breakdown[0] + arg2;
        }
        return rsp;
    }

    /**
     * Needs exactly three %s; the parts around them may be empty.
     */
    public static String format(String format, String arg1, String arg2, String arg3)
    {
        String rsp = "";
        String[] breakdown = format.split("%s", -1);

        if (breakdown.length ==4) // three entities to substitute
        {
                rsp = breakdown[0] + arg1 + breakdown[1] + 
                        arg2 + breakdown[2]+ arg3 + breakdown[3];
        }

        return rsp;
    }

    /**
     * Same rule as above, with five parts.
     */
    public static String format(String format, String arg1, String arg2, 
                                String arg3, String arg4)
    {
        String rsp = "";
        String[] breakdown = format.split("%s", -1);

        if (breakdown.length ==5) // four entities to substitute
        {
                rsp = breakdown[0] + arg1 + breakdown[1] + 
                        arg2 + breakdown[2]+ arg3 + breakdown[3]+ arg4 + breakdown[4];
        }

        return rsp;
    }
}
