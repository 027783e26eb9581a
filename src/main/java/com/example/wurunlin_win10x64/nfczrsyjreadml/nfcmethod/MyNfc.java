/*
 * Shows a text in an alert dialog on the given activity; its single button has no listener, so
 * tapping it only closes the dialog.
 */
package com.example.wurunlin_win10x64.nfczrsyjreadml.nfcmethod;

import android.app.Activity;
import android.app.AlertDialog;

public class MyNfc {
    //在activity上弹框显示信息
    public static void showmymessage(String text, Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(text)
                .setPositiveButton("确定", null)
                .show();
    }
}
