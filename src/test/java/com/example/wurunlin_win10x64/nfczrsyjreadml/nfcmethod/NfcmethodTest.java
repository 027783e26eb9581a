/*
 * Tests the nfcmethod helpers on stub tags under Robolectric: Writetask writing, formatting and
 * refusing tags, Getuid id conversions and tag details, JsonTools conversions with Gson and
 * Fastjson, and Myseekbarthumb's drawn label and thumb colour as it is pressed and released.
 */
package com.example.wurunlin_win10x64.nfczrsyjreadml.nfcmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.tech.TagTechnology;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import nfcstub.Nfctagstub;

@RunWith(RobolectricTestRunner.class)
public class NfcmethodTest {
    static final byte[] UID = {0x04, (byte) 0xA1, (byte) 0xB2, (byte) 0xC3};
    static final NdefMessage MSG = new NdefMessage(NdefRecord.createTextRecord("en", "hello nfc"));

    /**
     * Returns the message of the dialog the task leaves, or null when it shows none; reset clears
     * dialogs from earlier calls so a stale one is never read.
     */
    private static String write(Nfctagstub stub, int tech) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowAlertDialog.reset();
        // get() waits for the background work; idling the main looper then runs what the task
        // posted back, such as its dialog.
        new Writetask(host, MSG, stub.tag(UID, tech)).execute().get();
        ShadowLooper.idleMainLooper();
        if (ShadowAlertDialog.getLatestAlertDialog() == null) {
            return null;
        }
        return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void writetaskWritesNdefTag() throws Exception {
        Nfctagstub stub = new Nfctagstub();
        assertEquals("message is written tag,message=" + MSG, write(stub, TagTechnology.NDEF));
        assertEquals(MSG, stub.message);
    }

    @Test
    public void writetaskFormatsFormatableTag() throws Exception {
        Nfctagstub stub = new Nfctagstub();
        // A tag that is not yet NDEF but offers NDEF_FORMATABLE: the task is expected to format
        // it, so isndef turns true, write the message, and show no dialog.
        stub.isndef = false;
        assertNull(write(stub, TagTechnology.NDEF_FORMATABLE));
        assertTrue(stub.isndef);
        assertEquals(MSG, stub.message);
    }

    @Test
    public void writetaskRefusesReadonlySmallAndNonNdefTags() throws Exception {
        Nfctagstub stub = new Nfctagstub();
        stub.writable = false;
        assertEquals("tag is readonly!", write(stub, TagTechnology.NDEF));
        stub.writable = true;
        // Capacity 10 is below the message's byte length, so the task refuses and its message
        // reports both sizes.
        stub.capacity = 10;
        assertEquals("the data annot written to tag,message is too big for tag,tag capacity is 10 bytes,message is "
                + MSG.toByteArray().length + " bytes.", write(stub, TagTechnology.NDEF));
        // With only NfcA the tag offers neither Ndef nor formatting.
        assertEquals("NDEF is not supported in this tag", write(stub, TagTechnology.NFC_A));
        // None of the three refusals may write to the stub.
        assertNull(stub.message);
    }

    @Test
    public void getuidConvertsUids() {
        // For 04A1B2C3 the expected values are its decimal 77705923 padded to ten digits, the
        // byte-reversed hex C3B2A104, and that hex's decimal; the 7-byte id pads its decimals to
        // seventeen digits.
        assertEquals("0077705923", Getuid.uiddeczhengma("04A1B2C3"));
        assertEquals("C3B2A104", Getuid.uidhexfanma("04A1B2C3"));
        assertEquals("3283263748", Getuid.uiddecfanma("04A1B2C3"));
        assertEquals("01303689068602870", Getuid.uiddeczhengma("04A1B2C3D4E5F6"));
        assertEquals("F6E5D4C3B2A104", Getuid.uidhexfanma("04A1B2C3D4E5F6"));
        assertEquals("69495546249912580", Getuid.uiddecfanma("04A1B2C3D4E5F6"));
    }

    @Test
    public void getuidReadsTagIntent() {
        Intent intent = new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_ID, UID);
        assertEquals("04A1B2C3", Getuid.getUid(intent));
        // Without EXTRA_TAG there are no details, so null is expected.
        assertNull(Getuid.getdetails(intent));
        intent.putExtra(NfcAdapter.EXTRA_TAG, new Nfctagstub().tag(UID, TagTechnology.NFC_A, TagTechnology.NDEF));
        // Details list each tech class name on its own line, in the order the stub was given.
        assertEquals("techlist:\nandroid.nfc.tech.NfcA\nandroid.nfc.tech.Ndef\n", Getuid.getdetails(intent));
    }

    /**
     * Public fields let both JSON libraries map name and id without accessors.
     */
    public static class Card {
        public String name;
        public int id;
    }

    @Test
    public void jsontoolsConvertsObjects() throws Exception {
        Card card = new Card();
        card.name = "bus";
        card.id = 7;
        assertEquals("{\"name\":\"bus\",\"id\":7}", JsonTools.toString(card));
        assertEquals("bus", JsonTools.stringToObject("{\"name\":\"bus\",\"id\":7}", Card.class).name);
        // Fastjson's string form must read back to an equal id.
        Card back = JsonTools.getJsonObject_Fastjson(JsonTools.getJsonString_Fastjson(card), Card.class);
        assertEquals(7, back.id);
        JsonObject object = JsonTools.stringToJosnObject("{\"a\":1}");
        assertEquals("{\"a\":1}", JsonTools.jsonObjectToJsonString(object));
        assertEquals("{\"k\":1}", JsonTools.getJsonString("k", 1));
        assertEquals("v", JsonTools.getJsonObject("k", "v").getString("k"));
    }

    @Test
    public void jsontoolsConvertsLists() {
        String cards = "[{\"name\":\"bus\",\"id\":7},{\"name\":\"door\",\"id\":8}]";
        List<Card> gson = JsonTools.getJsonObjects_Gson(cards, Card.class);
        assertEquals(8, gson.get(1).id);
        assertEquals("door", JsonTools.getJsonObjects_Fastjson(cards, Card.class).get(1).name);
        assertEquals(Arrays.asList("a", "b"), JsonTools.getJsonStringlist_Gson("[\"a\",\"b\"]"));
        List<Map<String, Object>> maps = JsonTools.getJsonmpalist_Gson(cards);
        // Gson parses untyped numbers into Double, hence 7.0, while Fastjson keeps 7 as an
        // Integer.
        assertEquals(7.0, maps.get(0).get("id"));
        assertEquals(7, JsonTools.getJsonmpalist_Fastjson(cards).get(0).get("id"));
    }

    private static String drawn;

    /**
     * Renders the view into a 300 by 172 bitmap, records the last string passed to drawText in
     * drawn, and samples the pixel at (50,120), the same point touch() presses.
     */
    private static int thumbcolor(View view) {
        Bitmap bitmap = Bitmap.createBitmap(300, 172, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn = text;
            }
        });
        return bitmap.getPixel(50, 120);
    }

    private static void touch(View view, int action) {
        // Down time 0 and no meta state; only the action and the point at (50,120) matter here.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 50, 120, 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void seekbarthumbDrawsLabelAndSwapsThumbOnPress() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Myseekbarthumb thumb = new Myseekbarthumb(activity, Robolectric.buildAttributeSet().build());
        // Width is fixed at 300 and height left unspecified, so the asserted 172 is the height the
        // view chooses itself.
        thumb.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(172, thumb.getMeasuredHeight());
        thumb.layout(0, 0, 300, 172);

        // 3.996 and 3.994 straddle the point where the drawn label changes from "3" to "4".
        thumb.setXpostion(3.996);
        int normal = thumbcolor(thumb);
        assertEquals("4", drawn);
        thumb.setXpostion(3.994);
        thumbcolor(thumb);
        assertEquals("3", drawn);

        // Pressing must swap the thumb to a different fixed colour, and releasing must restore the
        // normal one.
        touch(thumb, MotionEvent.ACTION_DOWN);
        assertEquals(0xFF1E64E6, thumbcolor(thumb));
        touch(thumb, MotionEvent.ACTION_UP);
        assertEquals(normal, thumbcolor(thumb));
        assertEquals(0xFF4E8795, normal);

        // The code-only constructor must draw the same normal thumb as the attribute-set one.
        Myseekbarthumb incode = new Myseekbarthumb(activity);
        incode.layout(0, 0, 300, 172);
        assertEquals(normal, thumbcolor(incode));
    }
}
