/*
 * Wraps one NFC Tag together with the android.nfc.tech object that a Mycardtype value selects. The
 * two-argument constructor, or setMysletedtag, calls that tech's static get and stores the result
 * in the matching field. connect, isConnected, setTimeout, transceive and close then switch on the
 * same type and forward to that one object, so calls should run connect, then transceive, then
 * close. IOExceptions are printed and swallowed, so failures show up only as isConnected being
 * false or transceive returning an empty array. The no-argument constructor leaves the type null,
 * and switching on a null enum throws NullPointerException, so setMysletedtag must be called
 * before any other method.
 */
package com.example.wurunlin_win10x64.nfczrsyjreadml.nfcactivitys.apdusendercontactless;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.MifareUltralight;
import android.nfc.tech.Ndef;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;

import com.example.wurunlin_win10x64.nfczrsyjreadml.nfcmethod.Mycardtype;

import java.io.IOException;

public class Mtags {
    /**
     * setMysletedtag fills only the field for the chosen type. Fields filled by an earlier call
     * are not cleared.
     */
    private IsoDep myisodeptag = null;
    private NfcA mynfcAtag = null;
    private NfcB mynfcBtag = null;
    private MifareUltralight myULTtag = null;
    private MifareClassic myMFCtag = null;
    private NfcV myNFCVtag = null;
    private NfcF myNFCFtag = null;
    private Ndef myNdeftag = null;
    private Tag mytag = null;

    /**
     * Chooses which tech object every operation below uses.
     */
    private Mycardtype mysletedtag =null;

    //construction
    public Mtags(){
        mysletedtag=null;
        mytag=null;
    }

    /**
     * Stores the tag and then builds the tech object for the given type right away.
     */
    public Mtags(Mycardtype mselectedtag, Tag t) {
        super();
        mysletedtag=mselectedtag;
        mytag=t;
        setMysletedtag(mselectedtag,t);
    }

    //Get
    public IsoDep getMyisodeptag() {
        return myisodeptag;
    }

    public NfcA getMynfcAtag() {
        return mynfcAtag;
    }

    public NfcB getMynfcBtag() {
        return mynfcBtag;
    }

    public MifareUltralight getMyULTtag() {
        return myULTtag;
    }

    public MifareClassic getMyMFCtag() {
        return myMFCtag;
    }

    public NfcV getMyNFCVtag() {
        return myNFCVtag;
    }

    public NfcF getMyNFCFtag() {
        return myNFCFtag;
    }

    public Ndef getMyNdeftag() {
        return myNdeftag;
    }

    public Mycardtype getMysletedtag() {
        return mysletedtag;
    }

    //Set 初始化tag
    public void setMysletedtag(Mycardtype mysletedtag,Tag t) {
        this.mysletedtag = mysletedtag;
        // A tech's get returns null when the tag does not support that technology. The field then
        // stays null, and later operations for this type throw NullPointerException.
        switch (mysletedtag){
            case ndef:
                myNdeftag=Ndef.get(t);
                break;
            case ultralight:
                myULTtag=MifareUltralight.get(t);
                break;
            case isoDep:
                myisodeptag = IsoDep.get(t);
                break;
            case nfcA:
                mynfcAtag = NfcA.get(t);
                break;
            case nfcB:
                mynfcBtag = NfcB.get(t);
                break;
            case mifareClassic:
                myMFCtag=MifareClassic.get(t);
                break;
            case nfcV:
                myNFCVtag=NfcV.get(t);
                break;
            case nfcF:
                myNFCFtag=NfcF.get(t);
                break;
            // Any other type leaves every tech field unchanged, so the operations below do nothing
            // for it.
            default:
                break;
        }
    }

    //Get
    public Tag getMytag() {
        return mytag;
    }
    //Set
    public void setMytag(Tag mytag) {
        this.mytag = mytag;
    }

    //功能方法
   // 是否已连接
    public boolean isConnected(){
        boolean flag=false;
        // Types without a case report false.
        switch (mysletedtag){
            case mifareClassic:
                flag = myMFCtag.isConnected();
                break;
            case isoDep:
                flag = myisodeptag.isConnected();
                break;
            case nfcA:
                flag = mynfcAtag.isConnected();
                break;
            case nfcB:
                flag = mynfcBtag.isConnected();
                break;
            case nfcF:
                flag = myNFCFtag.isConnected();
                break;
            case nfcV:
                flag = myNFCVtag.isConnected();
                break;
            case ultralight:
                flag = myULTtag.isConnected();
                break;
            case ndef:
                flag = myNdeftag.isConnected();
                break;
            default:
                break;
        }
        return flag;
    }

    //关闭
    public void close(){
        // A failed close is only printed, so the caller cannot tell it apart from success.
        try {
            switch (mysletedtag){
                case mifareClassic:
                    myMFCtag.close();
                    break;
                case isoDep:
                    myisodeptag.close();
                    break;
                case nfcA:
                    mynfcAtag.close();
                    break;
                case nfcB:
                    mynfcBtag.close();
                    break;
                case nfcF:
                    myNFCFtag.close();
                    break;
                case nfcV:
                    myNFCVtag.close();
                    break;
                case ultralight:
                    myULTtag.close();
                    break;
                case ndef:
                    myNdeftag.close();
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //连接
    public void connect(){
        // A failed connect is only printed. Call isConnected afterwards to learn whether it
        // worked.
        try {
            switch (mysletedtag){
                case mifareClassic:
                    myMFCtag.connect();
                    break;
                case isoDep:
                    myisodeptag.connect();
                    break;
                case nfcA:
                    mynfcAtag.connect();
                    break;
                case nfcB:
                    mynfcBtag.connect();
                    break;
                case nfcF:
                    myNFCFtag.connect();
                    break;
                case nfcV:
                    myNFCVtag.connect();
                    break;
                case ultralight:
                    myULTtag.connect();
                    break;
                case ndef:
                    myNdeftag.connect();
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //设置超时
    public void setTimeout(int timeout){
        // The timeout is in milliseconds. NfcB, NfcV and Ndef have no case here, so their default
        // timeouts stay in force.
        switch (mysletedtag){
            case mifareClassic:
                myMFCtag.setTimeout(timeout);
                break;
            case isoDep:
                myisodeptag.setTimeout(timeout);
                break;
            case nfcA:
                mynfcAtag.setTimeout(timeout);
                break;
            case nfcF:
                myNFCFtag.setTimeout(timeout);
                break;
            case ultralight:
                myULTtag.setTimeout(timeout);
                break;
            default:
                break;
        }
    }

    //发送指令
    public byte[] transceive(byte[] bytes){
        // Starts as an empty array rather than null. It stays empty for Ndef, for unmatched types
        // and when the exchange throws, so a length of 0 means no reply.
        byte[] rbuf=new byte[0];
        try {
            switch (mysletedtag){
                case ultralight:
                    rbuf= myULTtag.transceive(bytes);
                    break;
                case mifareClassic:
                    rbuf= myMFCtag.transceive(bytes);
                    break;
                case nfcA:
                    rbuf=  mynfcAtag.transceive(bytes);
                    break;
                case isoDep:
                    rbuf= myisodeptag.transceive(bytes);
                    break;
                case nfcB:
                    rbuf= mynfcBtag.transceive(bytes);
                    break;
                case nfcF:
                    rbuf= myNFCFtag.transceive(bytes);
                    break;
                case nfcV:
                    rbuf= myNFCVtag.transceive(bytes);
                    break;
                case ndef://Ndef不能发送原始指令
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rbuf;
    }
}
