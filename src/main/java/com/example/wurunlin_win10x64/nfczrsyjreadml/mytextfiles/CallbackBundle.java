/*
 * Single-method callback through which a result Bundle is handed back to the caller.
 */
package com.example.wurunlin_win10x64.nfczrsyjreadml.mytextfiles;

import android.os.Bundle;

public interface CallbackBundle {
    public abstract void callback(Bundle bundle);
}
