/*
 * Drives OpenFileDemo through its file dialog on a temporary folder tree. It opens the dialog,
 * walks from root down to the test folder, checks row order, filtering and icons, goes up and back
 * down, then picks a text file and checks the path reached the demo.
 */
package com.example.wurunlin_win10x64.nfczrsyjreadml.mytextfiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;

import com.example.wurunlin_win10x64.nfczrsyjreadml.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OpenFileDemoTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each adapter item is the row map built by the dialog, so its "name" entry is the
            // label shown.
            names.add((String) ((Map<?, ?>) list.getAdapter().getItem(i)).get("name"));
        }
        return names;
    }

    private static void tap(ListView list, String name) {
        // Clicks by label; the view is passed as null because the dialog's listener uses only the
        // position.
        list.performItemClick(null, names(list).indexOf(name), 0);
    }

    @Test
    public void walksIntoFolderAndPicksTextFile() throws Exception {
        File made = folder.newFolder("made");
        new File(made, "sub").mkdir();
        File txt = new File(made, "a.txt");
        txt.createNewFile();
        new File(made, "b.wav").createNewFile();
        new File(made, "c.jpg").createNewFile();

        OpenFileDemo demo = Robolectric.buildActivity(OpenFileDemo.class).setup().get();
        demo.findViewById(R.id.button_openfile).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = (ListView) shadowOf(dialog).getView();
        assertEquals(Arrays.asList("/", ".."), names(list).subList(0, 2));
        // The absolute path minus its leading slash, split into folder names, is tapped one name
        // at a time, starting from the root listing the dialog opens on.
        for (String step : made.getPath().substring(1).split("/")) {
            tap(list, step);
        }
        List<String> names = names(list);
        assertEquals(Arrays.asList("/", "..", "sub"), names.subList(0, 3));
        // Five rows: root, parent, sub, a.txt and b.wav; c.jpg must be filtered out by the
        // suffixes the demo passes.
        assertEquals(5, names.size());
        Map<?, ?> wav = (Map<?, ?>) list.getAdapter().getItem(names.indexOf("b.wav"));
        assertEquals(R.drawable.filedialog_wavfile, wav.get("img"));

        // Going up must list the folder just left, proving ".." points at the real parent.
        tap(list, "..");
        assertTrue(names(list).contains("made"));
        tap(list, "made");
        tap(list, "a.txt");
        // The demo is expected to put the picked path in its title, and the file tap to dismiss
        // the dialog.
        assertEquals(txt.getPath(), demo.getTitle().toString());
        assertFalse(dialog.isShowing());
    }
}
