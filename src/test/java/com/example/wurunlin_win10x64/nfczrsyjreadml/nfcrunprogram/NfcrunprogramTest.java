/*
 * Tests choosing a package in Programlist and writing it to a tag from NfcrunprogramActivity. The
 * list hands back the tapped package, a chosen package is written as an Android application
 * record, and a missing package, a missing tag, a read-only tag or too small a tag each raise
 * their own toast with nothing written.
 */
package com.example.wurunlin_win10x64.nfczrsyjreadml.nfcrunprogram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.tech.TagTechnology;
import android.widget.ListAdapter;

import com.example.wurunlin_win10x64.nfczrsyjreadml.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import nfcstub.Nfctagstub;

@RunWith(RobolectricTestRunner.class)
public class NfcrunprogramTest {
    static final String APP = "com.example.wurunlin_win10x64.nfczrsyjreadml";

    //点选列表中的本应用，返回它的结果
    private static Intent pick(Intent start) {
        // Entries read "label\npackage"; the test finds this app by its label and package name
        // together.
        Programlist list = Robolectric.buildActivity(Programlist.class, start).setup().get();
        ListAdapter adapter = list.getListAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).equals("NFC读卡\n" + APP)) {
                shadowOf(list.getListView()).performItemClick(i);
                // The list returns its pick under RESULT_CANCELED, and chosen() passes that same
                // code on to the activity.
                assertEquals(Activity.RESULT_CANCELED, shadowOf(list).getResultCode());
                return shadowOf(list).getResultIntent();
            }
        }
        throw new AssertionError("not listed");
    }

    @Test
    public void programlistHandsBackTappedPackage() {
        assertEquals(APP, pick(new Intent()).getStringExtra("packagename"));
    }

    private static ActivityController<NfcrunprogramActivity> chosen() {
        ActivityController<NfcrunprogramActivity> controller = Robolectric.buildActivity(NfcrunprogramActivity.class).setup();
        NfcrunprogramActivity activity = controller.get();
        // The load button starts Programlist; the test answers that started intent with the pick
        // as if the list had finished.
        activity.findViewById(R.id.bt_loaddata).performClick();
        Intent start = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(start, Activity.RESULT_CANCELED, pick(start));
        return controller;
    }

    private static Intent tagintent(Nfctagstub stub) {
        // An NDEF_DISCOVERED intent whose stub tag carries only the Ndef tech.
        return new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, stub.tag(new byte[]{4, 1, 2, 3}, TagTechnology.NDEF));
    }

    @Test
    public void writesApplicationRecordOfChosenPackage() {
        Nfctagstub stub = new Nfctagstub();
        chosen().newIntent(tagintent(stub));
        assertEquals("ok", ShadowToast.getTextOfLatestToast());
        assertEquals(new NdefMessage(NdefRecord.createApplicationRecord(APP)), stub.message);
    }

    @Test
    public void refusesWithoutPackageTagWritabilityOrRoom() {
        Nfctagstub stub = new Nfctagstub();
        // A fresh activity with no chosen package must answer "package null" even for a valid tag.
        Robolectric.buildActivity(NfcrunprogramActivity.class).setup().newIntent(tagintent(stub));
        assertEquals("package null", ShadowToast.getTextOfLatestToast());

        ActivityController<NfcrunprogramActivity> controller = chosen();
        // A tag intent without EXTRA_TAG gives "tag null".
        controller.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED));
        assertEquals("tag null", ShadowToast.getTextOfLatestToast());

        stub.writable = false;
        controller.newIntent(tagintent(stub));
        assertEquals("iswrite", ShadowToast.getTextOfLatestToast());

        stub.writable = true;
        // Capacity 10 is below the size of the application record, so "small" is expected.
        stub.capacity = 10;
        controller.newIntent(tagintent(stub));
        assertEquals("small", ShadowToast.getTextOfLatestToast());
        // No refusal may leave a message on the stub.
        assertNull(stub.message);
    }
}
