/*
 * Checks the Login screen against the "mydata.xml" shared preferences. On start the saved
 * "SigNature" value is shown; logging in stores the trimmed signature, opens Ndefread and finishes
 * Login. The settings dialog opens only after a password equal to today's date as yyyyMMdd, and
 * its fields are saved trimmed.
 */
package com.example.wurunlin_win10x64.nfczrsyjreadml.nfcactivitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.wurunlin_win10x64.nfczrsyjreadml.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("mydata.xml", Context.MODE_PRIVATE);
    }

    private static Login start() {
        return Robolectric.buildActivity(Login.class).setup().get();
    }

    private static Button button(Login login, String text) {
        // Buttons are found by their text among the siblings of the signature field; an absent
        // label fails with that text as the message.
        ViewGroup root = (ViewGroup) login.findViewById(R.id.eT_signature).getParent();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof Button && text.equals(((Button) root.getChildAt(i)).getText().toString())) {
                return (Button) root.getChildAt(i);
            }
        }
        throw new AssertionError(text);
    }

    private static void press(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work posted by the click, such as the next dialog or a
        // toast, before the test asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsSavedSignature() {
        prefs().edit().putString("SigNature", "0571").commit();
        assertEquals("0571", ((TextView) start().findViewById(R.id.eT_signature)).getText().toString());
    }

    @Test
    public void loginSavesTrimmedSignatureAndOpensMainPage() {
        Login login = start();
        ((TextView) login.findViewById(R.id.eT_signature)).setText("  0572 ");
        // The field holds "  0572 " with spaces, so the stored "0572" proves the signature is
        // trimmed before saving.
        button(login, "登录").performClick();
        assertEquals("0572", prefs().getString("SigNature", null));
        assertEquals(Ndefread.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    private static AlertDialog askpassword(Login login, String password) {
        button(login, "设置").performClick();
        // The password prompt's content view is the EditText itself, so it can be filled directly.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(password);
        press(dialog);
        // After an accepted password the latest dialog is the settings dialog, which the caller
        // fills in and confirms.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void settingsNeedTodaysPasswordThenSaveFields() {
        Login login = start();
        // An empty password and a wrong date each must raise their own toast text.
        askpassword(login, "");
        assertEquals("请先输入密码!", ShadowToast.getTextOfLatestToast());
        askpassword(login, "19990101");
        assertEquals("密码错误!", ShadowToast.getTextOfLatestToast());

        // Today's date formatted as yyyyMMdd is the accepted password, so the test computes it at
        // run time.
        AlertDialog settings = askpassword(login, new SimpleDateFormat("yyyyMMdd").format(new Date()));
        int[] ids = {R.id.eT_userName, R.id.eT_passWord, R.id.eT_IP, R.id.eT_Port, R.id.eT_TelId};
        String[] keys = {"userName", "passWord", "IP", "Port", "TelID"};
        // Values are padded with spaces so the stored strings prove trimming: " v0 " must be saved
        // as "v0", and so on for each key.
        for (int i = 0; i < ids.length; i++) {
            ((EditText) settings.findViewById(ids[i])).setText(" v" + i + " ");
        }
        press(settings);
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < keys.length; i++) {
            assertEquals("v" + i, prefs().getString(keys[i], null));
        }
        // After saving, the signature field must show the saved TelID value, "v4".
        assertEquals("v4", ((TextView) login.findViewById(R.id.eT_signature)).getText().toString());
    }
}
