/*
 * Holds shared constants: per-level logging flags, result codes SUCCESS=1 and ERROR=0, and a log
 * tag.
 */
package com.example.wurunlin_win10x64.nfczrsyjreadml.nfcmethod;

public class Myconstant {
    public static final boolean isError = true, isInformation = true,
    isWarning = true, isVerbose =false, isdebug=true;
    public static final int SUCCESS = 1,ERROR = 0;
    /**
     * Tag used on log messages.
     */
    public static final String Tag = "skyseraph/nfc";
}
