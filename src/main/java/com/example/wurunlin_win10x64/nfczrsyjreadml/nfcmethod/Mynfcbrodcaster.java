/*
 * Declares a BroadcastReceiver whose onReceive does nothing, so any broadcast delivered to it is
 * ignored.
 */
package com.example.wurunlin_win10x64.nfczrsyjreadml.nfcmethod;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Mynfcbrodcaster extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
