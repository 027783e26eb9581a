/*
 * Login screen that loads a saved signature from the private "mydata.xml" preferences into a text
 * field. Tapping login stores the trimmed text back under SigNature and replaces this screen with
 * Ndefread. The settings button asks for a numeric password that must equal today's date written
 * as yyyyMMdd. On a match, a second dialog edits user name, password, IP, port and TelID in the
 * same preferences file. The TelID is then copied into the signature field through the static
 * SetText, so all three flows share one preferences file and one field.
 */
package com.example.wurunlin_win10x64.nfczrsyjreadml.nfcactivitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.wurunlin_win10x64.nfczrsyjreadml.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Login extends Activity {

    /**
     * Static so the nested settings listener can reach it through SetText. It holds the view of
     * whichever Login instance ran onCreate last.
     */
    private static TextView eT_signature;
    private String SigNature = "";
    private String userName="wu";
    private String passWord = "123456";
    private String IP = "123456";
    private String Port = "123456";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        eT_signature = findViewById(R.id.eT_signature);
        SharedPreferences sh = getSharedPreferences("mydata.xml", Context.MODE_PRIVATE);
        // Defaults to an empty string when nothing has been saved yet, so the field starts blank.
        SigNature = sh.getString("SigNature","");

        eT_signature.setText(SigNature);

    }

    /**
     * Requires onCreate to have run first, otherwise eT_signature is still null.
     */
    public static void SetText(String SigNature){
        eT_signature.setText(SigNature);
    }

    /**
     * 跳转到主页面
     * @param v
     */
    public void login(View v){
        SharedPreferences sh = getSharedPreferences("mydata.xml", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sh.edit();
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // Ndefread can already read the new value.
        editor.putString("SigNature",eT_signature.getText().toString().trim());
        editor.apply();

        Intent intent = new Intent();
        intent.setClass(this,Ndefread.class);
        startActivity(intent);
        // Finishing removes the login screen from the back stack, so Back from Ndefread does not
        // return here.
        finish();
    }


    /**
     * 弹出设置框
     * @param v
     */
    public void setting(View v){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.login);
        builder.setTitle("设置");
        final EditText input = new EditText(this);
        // Number-only input matches the password, which is always eight digits.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setHint("在此输入密码!");
        builder.setView(input);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String value = input.getText().toString();
                if(TextUtils.isEmpty(value)){
                    Toast.makeText(Login.this,"请先输入密码!",Toast.LENGTH_LONG).show();
                }else {
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
                    // Formatting today's date as yyyy-MM-dd and dropping the hyphens gives the
                    // eight-digit yyyyMMdd string, which is the only accepted password. The date
                    // uses the device's default time zone.
                    String pwd = df.format(new Date()).replace("-","");
                    if(value.equals(pwd)){
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(Login.this);
                        builder1.setIcon(R.drawable.login);
                        builder1.setTitle("设置");
                        View v = View.inflate(Login.this,R.layout.layoutsetting,null);
                        final EditText et_username = v.findViewById(R.id.eT_userName);
                        final EditText et_password = v.findViewById(R.id.eT_passWord);
                        final EditText et_IP = v.findViewById(R.id.eT_IP);
                        final EditText et_Port = v.findViewById(R.id.eT_Port);
                        final EditText et_TelId = v.findViewById(R.id.eT_TelId);

                        // The same file as onCreate and login, so these settings sit next to
                        // SigNature.
                        final SharedPreferences sh = getSharedPreferences("mydata.xml", Context.MODE_PRIVATE);

                        builder1.setView(v);

                        builder1.setPositiveButton("保存",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SharedPreferences.Editor edit = sh.edit();
                                edit.putString("userName",et_username.getText().toString().trim());
                                edit.putString("passWord",et_password.getText().toString().trim());
                                edit.putString("IP",et_IP.getText().toString().trim());
                                edit.putString("Port",et_Port.getText().toString().trim());
                                edit.putString("TelID",et_TelId.getText().toString().trim());
                                edit.apply();
                                Toast.makeText(Login.this, "保存成功!",Toast.LENGTH_LONG).show();
                                // The TelID becomes the visible signature. It is only stored under
                                // SigNature when login is tapped later.
                                Login.SetText(et_TelId.getText().toString().trim());
                            }
                        });
                        builder1.show();
                    }else {
                        Toast.makeText(Login.this,"密码错误!",Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        builder.show();
    }

}
