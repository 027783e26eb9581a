/*
 * Feeds Ndefread tag intents and plays the host's part in the bind it requests, reading the dialog
 * the service shows. Two tag ids are checked, the second arriving through onNewIntent to prove
 * each new tag binds again.
 */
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NdefreadTest {

    private static Intent tag(byte[] id) {
        return new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_ID, id);
    }

    //宿主的角色：绑定Ndefread请求的服务，返回弹框内容
    private static String bindrequested(Ndefread ndefread) {
        // Robolectric records the bindService call as a next started service intent; the test
        // reads it, checks the target class, then creates and binds the service itself.
        Intent bound = shadowOf(ndefread).getNextStartedService();
        assertEquals(Mynfcsevice.class.getName(), bound.getComponent().getClassName());
        Robolectric.buildService(Mynfcsevice.class, bound).create().bind();
        ShadowLooper.idleMainLooper();
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    @Test
    public void scannedTagShowsItsUid() {
        ActivityController<Ndefread> controller = Robolectric.buildActivity(Ndefread.class, tag(new byte[]{0x04, (byte) 0xA1, (byte) 0xB2, (byte) 0xC3})).setup();
        // Expected lines: a fixed header, the hex id, its value 77705923 as ten decimal digits,
        // the bytes reversed as C3B2A104, and that reversed value 3283263748 in decimal.
        assertEquals("ndef_discovered\n04A1B2C3\n0077705923\nC3B2A104\n3283263748", bindrequested(controller.get()));

        // The second id 01020304 gives 16909060 and reversed 04030201 gives 67305985, checked the
        // same way.
        controller.newIntent(tag(new byte[]{1, 2, 3, 4}));
        assertEquals("ndef_discovered\n01020304\n0016909060\n04030201\n0067305985", bindrequested(controller.get()));
    }
}
