/*
 * Enumerates eight NFC tag technology kinds, one plain constant per kind.
 */
package com.example.wurunlin_win10x64.nfczrsyjreadml.nfcmethod;

public enum Mycardtype{
    ultralight,
    nfcA,
    ndef,
    mifareClassic,
    nfcB,
    nfcV,
    nfcF,
    isoDep
}
