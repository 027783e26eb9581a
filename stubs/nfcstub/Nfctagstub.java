package nfcstub;

import android.nfc.ErrorCodes;
import android.nfc.INfcTag;
import android.nfc.NdefMessage;
import android.nfc.Tag;
import android.nfc.TransceiveResult;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

/**
 * Stand-in for the NFC tag, a device that can't be had here: it makes android.nfc.Tag objects
 * backed by this INfcTag, which holds the tag's NDEF message, capacity, writability and
 * formatability, and answers READ (0x30, page) with 16 bytes of its memory (4-byte pages).
 * NfcA answers SAK 0x08, a MIFARE Classic 1K. Robolectric's connect() only sets a flag, so the
 * tag comes marked connected to its first tech.
 */
public class Nfctagstub extends INfcTag.Default {
    public NdefMessage message;
    public int capacity = 256;
    public boolean writable = true;
    public boolean formatable = true;
    public boolean isndef = true;
    public byte[] memory = new byte[64];

    public Tag tag(byte[] id, int... techs) {
        Bundle[] extras = new Bundle[techs.length];
        for (int i = 0; i < techs.length; i++) {
            extras[i] = new Bundle();
            switch (techs[i]) {
                case TagTechnology.NFC_A:
                    extras[i].putShort("sak", (short) 0x08);
                    extras[i].putByteArray("atqa", new byte[]{0x44, 0});
                    break;
                case TagTechnology.NDEF:
                    extras[i].putParcelable("ndefmsg", message);
                    extras[i].putInt("ndefmaxlength", capacity);
                    extras[i].putInt("ndefcardstate", writable ? 2 : 1);
                    break;
            }
        }
        Tag tag = new Tag(id, techs, extras, 1, 0, this);
        tag.setConnectedTechnology(techs[0]);
        return tag;
    }

    @Override
    public boolean isTagUpToDate(long cookie) {
        return true;
    }

    @Override
    public boolean isNdef(int handle) {
        return isndef;
    }

    @Override
    public NdefMessage ndefRead(int handle) {
        return message;
    }

    @Override
    public int ndefWrite(int handle, NdefMessage msg) {
        if (!writable || msg.toByteArray().length > capacity) {
            return ErrorCodes.ERROR_IO;
        }
        message = msg;
        return ErrorCodes.SUCCESS;
    }

    @Override
    public int formatNdef(int handle, byte[] key) {
        if (!formatable) {
            return ErrorCodes.ERROR_IO;
        }
        isndef = true;
        return ErrorCodes.SUCCESS;
    }

    @Override
    public TransceiveResult transceive(int handle, byte[] data, boolean raw) {
        if (data.length < 2 || data[0] != 0x30 || (data[1] & 0xFF) * 4 >= memory.length) {
            return new TransceiveResult(TransceiveResult.RESULT_FAILURE, null);
        }
        int start = (data[1] & 0xFF) * 4;
        byte[] page = new byte[16];
        for (int i = 0; i < 16; i++) {
            page[i] = memory[(start + i) % memory.length];
        }
        return new TransceiveResult(TransceiveResult.RESULT_SUCCESS, page);
    }
}
