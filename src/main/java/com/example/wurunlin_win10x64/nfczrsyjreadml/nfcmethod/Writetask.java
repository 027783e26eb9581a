/*
 * Writes an NdefMessage to an NFC tag on a background thread and reports the outcome on the UI
 * thread. doInBackground takes one of two paths. If the tag already exposes NDEF, it connects,
 * checks that the tag is writable and large enough, then writes. Otherwise it tries to format the
 * tag with the message in one step. Each branch records its outcome only in the text field, which
 * onPostExecute passes with the host activity to MyNfc.showmymessage; the Boolean result is null
 * on every path.
 */
package com.example.wurunlin_win10x64.nfczrsyjreadml.nfcmethod;

import android.app.Activity;
import android.nfc.NdefMessage;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.os.AsyncTask;

//在后台线程中把NdefMessage写入标签，结果信息在uithread中显示
public class Writetask extends AsyncTask<Void,Void,Boolean> {
    Activity host=null;
    NdefMessage msg=null;
    Tag tag=null;
    /**
     * Set on the worker thread and read in onPostExecute; when it stays null, no message is shown.
     */
    String text=null;

    public Writetask(Activity host, NdefMessage msg, Tag tag){
        this.host=host;
        this.msg=msg;
        this.tag=tag;

    }
    @Override
    protected Boolean doInBackground(Void... params) {
        // The serialized length is compared with the tag capacity; for a 200-byte message and a
        // 137-byte tag, nothing is written and text reports both sizes.
        int size=msg.toByteArray().length;
        try{
            Ndef ndefortag=Ndef.get(tag);
            if(ndefortag==null){
                //标签还不是NDEF格式，尝试格式化并同时写入
                NdefFormatable ndeformatabletag=NdefFormatable.get(tag);
                if(ndeformatabletag!=null){
                    try{
                        ndeformatabletag.connect();
                        try{
                            // On success, text is left null, so a freshly formatted tag produces
                            // no message.
                            ndeformatabletag.format(msg);
                        }catch (Exception e){
                            text="Failed to format tag,tag refuesd to format";
                            return null;
                        }

                    }catch(Exception e){
                        text="Failed to connect tag,tag refused to connect";
                        return null;
                    }finally {
                        // Runs even after a catch returns; if close itself throws, the outermost
                        // catch replaces text with the general failure message.
                        ndeformatabletag.close();
                    }
                }
                else{
                    text="NDEF is not supported in this tag";
                    return null;
                }
            }else{
                try{
                    ndefortag.connect();
                    if(!ndefortag.isWritable()){
                        text="tag is readonly!";
                        return null;
                    }
                    else{
                        int maxsize=ndefortag.getMaxSize();
                        if(maxsize<size){
                            text="the data annot written to tag,message is too big for tag,tag capacity is "+ndefortag.getMaxSize()+" bytes,message is "+size+" bytes.";
                            return null;
                        }
                        else{
                            ndefortag.writeNdefMessage(msg);
                            text="message is written tag,message="+msg;
                        }
                    }
                }catch (Exception e){
                    // This also catches failures from isWritable, getMaxSize and writeNdefMessage,
                    // which are all reported as a refused connection.
                    text="tag refuesd to connect";
                    return null;
                }finally {
                    ndefortag.close();
                }
            }
        }catch (Exception e){
            text="write opreatation is failed,general exception: "+e.getMessage();
            return null;
        }

        return null;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        if(text!=null){
            MyNfc.showmymessage(text,host);
        }
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }
}
