/*
 * Lets the user pick an installed app, then writes that app's package name onto NFC tags scanned
 * while this screen is in front. The button opens Programlist for a result, and onActivityResult
 * keeps the returned name in mpackagename. Foreground dispatch runs between onResume and onPause
 * and sends scanned tags to onNewIntent, which waits until a package is chosen and then calls
 * writenfctag.
 */
package com.example.wurunlin_win10x64.nfczrsyjreadml.nfcrunprogram;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.example.wurunlin_win10x64.nfczrsyjreadml.R;

public class NfcrunprogramActivity extends Activity {
	
	private Button bt_loaddata;
	
    private NfcAdapter mnfcadapter;
    
    /**
     * Null until Programlist returns a choice; it is never cleared, so several tags can be written
     * with one package.
     */
    private String mpackagename;
    
    private PendingIntent mpendingintent;
    
    
    
	
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        bt_loaddata=findViewById(R.id.bt_loaddata);
        mnfcadapter=NfcAdapter.getDefaultAdapter(this);
        // Tags found while this activity is in front come back to it through this intent.
        mpendingintent=PendingIntent.getActivity(this, 0, new Intent(this,getClass()), 0);
        
        bt_loaddata.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(NfcrunprogramActivity.this,Programlist.class);
				startActivityForResult(intent, 0);
			}
		});
        
        
    }
    
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// The result code is not checked; any returned intent is read, and a missing extra sets
    	// the name back to null.
    	if(data!=null){
    		mpackagename=data.getStringExtra("packagename");
    	}
    }
    
    protected void onResume() {
    	super.onResume();
    	if(mnfcadapter!=null){
    		// Null filters and tech lists ask for every discovered tag, not only NDEF ones.
    		mnfcadapter.enableForegroundDispatch(this, mpendingintent, null, null);
    	}
    }
    
    
    protected void onPause() {
    	super.onPause();
    	if(mnfcadapter!=null){
    		mnfcadapter.disableForegroundDispatch(this);
    	}
    }
    protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
    	if(mpackagename==null){
    		Toast.makeText(this,"package null",Toast.LENGTH_LONG).show();
    		return;
    	}
    	Tag tagdetect=intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
    	writenfctag(tagdetect);
    }

	private void writenfctag(Tag tagdetect) {
		if(tagdetect==null){
			Toast.makeText(this, "tag null", Toast.LENGTH_LONG).show();
			return;
		}
		// Android Application Record holding only the package name.
		NdefRecord packagerecord=NdefRecord.createApplicationRecord(mpackagename);
		NdefMessage ndefmessage= new NdefMessage(new NdefRecord[] {packagerecord});
		// Serialized size in bytes, checked against the tag's capacity before writing.
		int size=ndefmessage.toByteArray().length;
		// Tags without NDEF support give null and are skipped without a message; the Ndef object
		// is closed either way.
		try (Ndef ndef=Ndef.get(tagdetect)) {
			if(ndef!=null){
				ndef.connect();
				if(!ndef.isWritable()){
					Toast.makeText(this, "iswrite", Toast.LENGTH_LONG).show();
					return;
				}
				if(ndef.getMaxSize()<size){
					Toast.makeText(this, "small", Toast.LENGTH_LONG).show();
					return;
				}
				ndef.writeNdefMessage(ndefmessage);
				Toast.makeText(this,"ok",Toast.LENGTH_SHORT).show();

			}
		} catch (Exception e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
			}
		
	}
}
