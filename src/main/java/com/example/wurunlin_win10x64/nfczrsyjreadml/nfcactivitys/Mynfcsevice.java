/*
 * Bound service that acts on an activity held in the static mcontext. When a client binds, it
 * builds a pending intent, turns on NFC foreground dispatch for that activity, and reads the tag
 * UID from the activity's current intent. It then shows the UID and three Getuid conversions of it
 * through MyNfc.showmymessage. mcontext must be assigned before binding, and onBind returns no
 * binder.
 */
package com.example.wurunlin_win10x64.nfczrsyjreadml.nfcactivitys;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.IBinder;

import com.example.wurunlin_win10x64.nfczrsyjreadml.nfcmethod.Getuid;
import com.example.wurunlin_win10x64.nfczrsyjreadml.nfcmethod.MyNfc;

public class Mynfcsevice extends Service {

    /**
     * Must be set before onBind runs, because every NFC and UI call here goes through it.
     */
    static Activity mcontext;
    NfcAdapter mnfcadapter;
    private PendingIntent mnfcpendingintent;

    public Mynfcsevice() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        //创建pendingIntent
        mnfcpendingintent = PendingIntent.getService(mcontext, 0, new Intent("mynfcsevice"), 0);
        // getDefaultAdapter returns null on devices without NFC, which the enable and disable
        // helpers check for.
        NfcManager nfcManager = (NfcManager) getSystemService(Context.NFC_SERVICE);//获取到nfc管理者
        mnfcadapter = nfcManager.getDefaultAdapter();
        // Needs the pending intent built first. With null filters and tech lists, every tag found
        // while the activity is in the foreground is sent to that intent.
        enableforegrounddispatch();

        //获取uid
        String mhextag = Getuid.getUid(mcontext.getIntent());
        // The message has five lines: a label, the UID as read, then three conversions of it.
        String tag = "ndef_discovered\n";
        tag += mhextag + "\n";
        tag += Getuid.uiddeczhengma(mhextag) + "\n";
        tag += Getuid.uidhexfanma(mhextag) + "\n";
        tag += Getuid.uiddecfanma(mhextag);
        MyNfc.showmymessage(tag,mcontext);

        // Returning null means bound clients get no interface to call.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    //关闭前台调度
    private void disableforegrounddispatch(){
        // Skipped when no adapter was obtained, so devices without NFC do not fail here.
        if (mnfcadapter != null){
            mnfcadapter.disableForegroundDispatch(mcontext);
        }
    }

    //开启前台调度
    private void enableforegrounddispatch(){
        if (mnfcadapter != null){
            mnfcadapter.enableForegroundDispatch(mcontext,mnfcpendingintent,null,null);
        }
    }
}
