/*
 * Abstract async-HTTP text response handler adding success(JSONObject) and faile() callbacks that
 * each subclass must implement alongside the inherited response methods.
 */
package com.example.wurunlin_win10x64.nfczrsyjreadml.nfcmethod;

import android.app.Activity;

import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONObject;

public abstract class MyHttpClientRespenseHandler extends TextHttpResponseHandler {
    private String TAG = "respensehandler";
    private Activity context;
    public MyHttpClientRespenseHandler() {
    }
    public abstract void success(JSONObject object);
    public abstract void faile();
}
