/*
 * Shows a folder browser inside an AlertDialog and reports the chosen file's path. createDialog
 * wraps a FileSelectView, which builds a list of row maps for the current path and binds them
 * through a SimpleAdapter. A tap on a folder row changes path and rebuilds the list. A tap on a
 * file dismisses the dialog by its id on the hosting Activity, then passes a Bundle holding the
 * file under key "path" to the callback. The list field is shared by refreshing and clicking, so a
 * click position always indexes the rows last shown.
 */
package com.example.wurunlin_win10x64.nfczrsyjreadml.mytextfiles;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.example.wurunlin_win10x64.nfczrsyjreadml.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//选择文件的对话框：列出一个文件夹，点文件夹进入，点文件把路径交给callback
public class OpenFileDialog {
    static final String sRoot = "/";
    static final String sParent = "..";
    static final String sFolder = ".";
    static final String sEmpty = "";

    /**
     * The id must be the one the Activity used to show this dialog, because a file tap dismisses
     * it by that id rather than through the Dialog object.
     */
    public static Dialog createDialog(int id, Context context, String title, CallbackBundle callback, String suffix, Map<String, Integer> images) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(new FileSelectView(context, id, callback, suffix, images));
        Dialog dialog = builder.create();
        dialog.setTitle(title);
        return dialog;
    }

    static class FileSelectView extends ListView implements AdapterView.OnItemClickListener {
        private final int dialogid;
        private final CallbackBundle callback;
        private final String[] suffixes;
        private final Map<String, Integer> images;
        private String path = sRoot;
        private List<Map<String, Object>> list;

        FileSelectView(Context context, int dialogid, CallbackBundle callback, String suffix, Map<String, Integer> images) {
            super(context);
            this.dialogid = dialogid;
            this.callback = callback;
            // Lowercased and split on ';', so "TXT;wav" gives {"txt","wav"}, and matching by name
            // ending is case-insensitive. An empty suffix gives {""}, which every file name ends
            // with, so every file is accepted.
            this.suffixes = suffix.toLowerCase().split(";");
            this.images = images;
            setOnItemClickListener(this);
            refreshfilelist();
        }

        private void refreshfilelist() {
            list = new ArrayList<>();
            // Rows 0 and 1 are the fixed root and parent entries; at "/" getParent is null, so
            // ".." then points at root as well.
            String parent = new File(path).getParent();
            additem(list, sRoot, sRoot, images.get(sRoot));
            additem(list, sParent, parent == null ? sRoot : parent, images.get(sParent));
            List<Map<String, Object>> filelist = new ArrayList<>();
            // listFiles returns null for an unreadable folder or a path that is not a folder; then
            // only the two fixed rows are shown.
            File[] files = new File(path).listFiles();
            if (files != null) {
                for (File file : files) {
                    String name = file.getName();
                    if (file.isDirectory()) {
                        // Folders go straight into list while accepted files collect in filelist
                        // and are appended after the loop, so all folders come before all files,
                        // each group in listFiles order.
                        additem(list, name, file.getPath(), images.get(sFolder));
                    } else if (accepted(name.toLowerCase())) {
                        // Text after the last dot, or the whole name when there is none
                        // (lastIndexOf gives -1, so substring(0)). For "b.wav" it is "wav", whose
                        // icon is used if images has that key; otherwise the icon under the empty
                        // key is used.
                        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
                        additem(filelist, name, file.getPath(), images.get(images.containsKey(ext) ? ext : sEmpty));
                    }
                }
            }
            list.addAll(filelist);
            setAdapter(new SimpleAdapter(getContext(), list, R.layout.filedialogitem,
                    new String[]{"img", "name"}, new int[]{R.id.filedialogitem_img, R.id.filedialogitem_name}));
        }

        private boolean accepted(String name) {
            for (String s : suffixes) {
                if (name.endsWith(s)) {
                    return true;
                }
            }
            return false;
        }

        private static void additem(List<Map<String, Object>> items, String name, String path, Integer img) {
            Map<String, Object> item = new HashMap<>();
            item.put("name", name);
            item.put("path", path);
            item.put("img", img);
            items.add(item);
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            // The position matches a list index because the adapter was built on this same list
            // object.
            String pt = (String) list.get(position).get("path");
            if (new File(pt).isDirectory()) {
                path = pt;
                refreshfilelist();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("path", pt);
                ((Activity) getContext()).dismissDialog(dialogid);
                callback.callback(bundle);
            }
        }
    }
}
