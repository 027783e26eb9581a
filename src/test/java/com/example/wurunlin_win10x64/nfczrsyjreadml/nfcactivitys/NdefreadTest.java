package com.example.wurunlin_win10x64.nfczrsyjreadml.nfcactivitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NdefreadTest {

    @Test
    public void scannedTagShowsItsUid() {
        Intent tag = new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_ID, new byte[]{0x04, (byte) 0xA1, (byte) 0xB2, (byte) 0xC3});
        Ndefread ndefread = Robolectric.buildActivity(Ndefread.class, tag).setup().get();
        Intent bound = shadowOf(ndefread).getNextStartedService();
        assertEquals(Mynfcsevice.class.getName(), bound.getComponent().getClassName());

        Robolectric.buildService(Mynfcsevice.class, bound).create().bind();
        ShadowLooper.idleMainLooper();
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        assertEquals("ndef_discovered\n04A1B2C3\n0077705923\nC3B2A104\n3283263748", message.getText().toString());
    }
}
