/*
 * Runs one connect, timeout, transceive and close cycle through Mtags for each Mycardtype, on a
 * stub tag whose techs come from TECHS by the enum value's ordinal.
 */
package com.example.wurunlin_win10x64.nfczrsyjreadml.nfcactivitys.apdusendercontactless;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.nfc.tech.TagTechnology;

import com.example.wurunlin_win10x64.nfczrsyjreadml.nfcmethod.Mycardtype;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowIsoDep;

import java.util.Arrays;

import nfcstub.Nfctagstub;

@RunWith(RobolectricTestRunner.class)
public class MtagsTest {
    //与Mycardtype的顺序对应
    static final int[][] TECHS = {
            {TagTechnology.MIFARE_ULTRALIGHT, TagTechnology.NFC_A}, {TagTechnology.NFC_A}, {TagTechnology.NDEF},
            {TagTechnology.MIFARE_CLASSIC, TagTechnology.NFC_A}, {TagTechnology.NFC_B}, {TagTechnology.NFC_V},
            {TagTechnology.NFC_F}, {TagTechnology.ISO_DEP}};

    @Test
    public void eachCardTypeConnectsTransceivesAndCloses() {
        Nfctagstub stub = new Nfctagstub();
        // Memory bytes hold their own indexes, so the expected page is easy to derive.
        for (int i = 0; i < stub.memory.length; i++) {
            stub.memory[i] = (byte) i;
        }
        // A READ of page 1: the stub starts at byte 1*4 = 4 and returns 16 bytes, so page is
        // memory[4..19], the values 4 to 19.
        byte[] read = {0x30, 1};
        byte[] page = Arrays.copyOfRange(stub.memory, 4, 20);
        for (Mycardtype type : Mycardtype.values()) {
            Mtags mtags = new Mtags(type, stub.tag(new byte[]{4, 1, 2, 3}, TECHS[type.ordinal()]));
            mtags.connect();
            assertTrue(type.name(), mtags.isConnected());
            mtags.setTimeout(500);
            // IsoDep goes through Robolectric's IsoDep shadow rather than the stub's transceive,
            // so its answer is set on the shadow.
            if (type == Mycardtype.isoDep) {
                ((ShadowIsoDep) Shadow.extract(mtags.getMyisodeptag())).setTransceiveResponse(page);
            }
            // The ndef type is expected to return an empty array, every other type the 16-byte
            // page.
            assertArrayEquals(type.name(), type == Mycardtype.ndef ? new byte[0] : page, mtags.transceive(read));
            mtags.close();
            assertFalse(type.name(), mtags.isConnected());
        }
    }
}
