/*
 * Activity whose button opens a file-picker dialog through showDialog, after which the framework
 * calls onCreateDialog with the same id to build it. The picker comes from
 * OpenFileDialog.createDialog, which gets a title, a map from entry kinds or extensions to icon
 * resources, and a semicolon-separated extension filter. When a file is chosen, the callback reads
 * its path from the returned Bundle and shows it as the window title.
 */
package com.example.wurunlin_win10x64.nfczrsyjreadml.mytextfiles;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.example.wurunlin_win10x64.nfczrsyjreadml.R;

import java.util.HashMap;
import java.util.Map;

public class OpenFileDemo extends Activity {
    /**
     * Shared by the click handler and onCreateDialog, and the two must agree for the picker to be
     * built.
     */
    private static int openfileDialogId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_file_demo);
        this.findViewById(R.id.button_openfile).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showDialog(openfileDialogId);
            }//onClick
        });//setOnClickListener
    }


    /**
     * The framework calls this the first time an id is shown and reuses the dialog afterwards. Any
     * id other than openfileDialogId returns null.
     */
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        if (id == openfileDialogId) {
            Map<String, Integer> images = new HashMap<String, Integer>();
// 下面几句设置各文件类型的图标， 需要你先把图标添加到资源文件夹
            images.put("/", R.drawable.filedialog_root);    // 根目录图标
            images.put("..", R.drawable.filedialog_folder_up);    //返回上一层的图标
            images.put(".", R.drawable.filedialog_folder);    //文件夹图标
            images.put("wav", R.drawable.filedialog_wavfile);    //wav文件图标
            images.put("", R.drawable.filedialog_root);
            dialog = OpenFileDialog.createDialog(id, this, "打开文件", new CallbackBundle() {
                @Override
                public void callback(Bundle bundle) {
                    // The picker reports the chosen file under the "path" key.
                    String filepath = bundle.getString("path");
                    setTitle(filepath); // 把文件路径显示在标题上
                }
            },
                    ".txt;.wav;",    // 这里设置以 ; 隔开的可选文件的过滤器
                    images);
        }
        return dialog;
    }
}
