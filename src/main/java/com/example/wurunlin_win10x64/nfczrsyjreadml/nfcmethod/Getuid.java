/*
 * Turns NFC tag identifiers into text: getUid reads the intent's raw ID bytes as uppercase hex,
 * which the other static helpers reorder byte-wise or render as padded decimal, while getdetails
 * lists the tag's technologies.
 */
package com.example.wurunlin_win10x64.nfczrsyjreadml.nfcmethod;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;

public class Getuid {
    /**
     * Indexed by a nibble value 0–15 to get its uppercase hex digit.
     */
    private static final byte[] HEX_CHAR_TABLE = {
            '0', '1', '2', '3',
            '4', '5', '6', '7',
            '8', '9', 'A', 'B',
            'C', 'D', 'E', 'F'
    };
    public static String uiddeczhengma(String hexstring){
        // Parses as unsigned hex and pads 4-byte IDs to 10 digits and 7-byte IDs to 17, e.g.
        // "000000FF" → 255 → "0000000255"; non-hex input throws NumberFormatException.
        String mystr= Long.toString(Long.parseLong(hexstring,16));
        if(hexstring.length()==8){
            while (mystr.length()<10){
                mystr="0"+mystr;
            }

        }else if(hexstring.length()==14){
            while (mystr.length()<17){
                mystr="0"+mystr;
            }

        }


        return mystr;
    }
    public static String uidhexfanma(String hexstring){
        String mystr="";
        int temint=hexstring.length();
        // Takes two characters from the end each pass, reversing byte order: "A1B2C3D4" →
        // "D4C3B2A1"; an odd-length string drops its first character.
        while(temint>=2){
            mystr=mystr+hexstring.substring(temint-2,temint);
            temint=temint-2;
        }
        return mystr;
    }
    public static String uiddecfanma(String hexstring){
        String temstr=uidhexfanma(hexstring);
        String mystr=uiddeczhengma(temstr);
        if(hexstring.length()==8){
            while (mystr.length()<10){
                mystr="0"+mystr;
            }

        }else if(hexstring.length()==14){
            while (mystr.length()<17){
                mystr="0"+mystr;
            }

        }
        return mystr;
    }
    public static String getHexString(byte[] raw){
        final byte[] hex = new byte[2 * raw.length];
        int index = 0;

        for (byte b : raw) {
            // Masking gives 0–255, so byte 0xA5 (-91) yields v=165, nibbles 10 and 5, text "A5".
            int v = b & 0xFF;

            hex[index++] = HEX_CHAR_TABLE[v >>> 4];
            hex[index++] = HEX_CHAR_TABLE[v & 0xF];
        }

        return new String(hex);
    }
    public static String getUid(Intent intent) {

        // Null when the intent has no EXTRA_ID, which makes getHexString throw
        // NullPointerException.
        byte[] myNFCID = intent.getByteArrayExtra(NfcAdapter.EXTRA_ID);
        return getHexString(myNFCID);
    }
    public static String getdetails(Intent intent){
        String details="";
        Tag tagFromIntent = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tagFromIntent == null) {
            return null;
        }
        String[] alltechlist = tagFromIntent.getTechList();
        // Result is "techlist:\n" followed by one technology class name per line.
        details=details+"techlist:\n";
        for(String techlist : alltechlist) {
            details=details+techlist+"\n";
        }
        return details;
    }
}
