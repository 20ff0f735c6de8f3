/*
 * Returns the command-line argument at a position, or the given default when the array is too
 * short.
 */
package com.torvelia.mcafee.snowcap.client;

/**
 * Utility class for extracting command-line arguments.
 */
public class CmdLineUtil {

    public static final String getArg(String[] args, int idx, String defValue) {
        if (args.length <= idx) {
            return defValue;
        } else {
            return args[idx];
        }
    }

    public static final int getArg(String[] args, int idx, int defValue) {
        if (args.length <= idx) {
            return defValue;
        } else {
            // A present but non-numeric argument throws NumberFormatException rather than falling
            // back to the default.
            return Integer.parseInt(args[idx]);
        }
    }
}
