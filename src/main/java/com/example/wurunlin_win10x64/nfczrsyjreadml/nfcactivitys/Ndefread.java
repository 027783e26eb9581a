/*
 * Activity that, when started or re-delivered an intent carrying an NFC tag id, stores itself in
 * Mynfcsevice's static mcontext field and binds that service. The connection callbacks never use a
 * binder; only the null-binding case acts, by unbinding.
 */
package com.example.wurunlin_win10x64.nfczrsyjreadml.nfcactivitys;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.IBinder;

import com.example.wurunlin_win10x64.nfczrsyjreadml.R;

//主页面：扫到的标签交给Mynfcsevice显示uid
public class Ndefread extends Activity {

    private final ServiceConnection mconnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        //onBind返回null，解绑以便下一个标签重新绑定
        @Override
        public void onNullBinding(ComponentName name) {
            unbindService(this);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ndefread);
        bindnfcsevice();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so bindnfcsevice reads the new tag's id instead of the one
        // the activity was first started with.
        setIntent(intent);
        bindnfcsevice();
    }

    private void bindnfcsevice() {
        // Intents without EXTRA_ID, such as a plain launcher start, bind nothing.
        if (getIntent().getByteArrayExtra(NfcAdapter.EXTRA_ID) != null) {
            Mynfcsevice.mcontext = this;
            bindService(new Intent(this, Mynfcsevice.class), mconnection, Context.BIND_AUTO_CREATE);
        }
    }
}
