/*
 * Shows the picture at the file path passed under "path". On publish it reads the whole file into
 * memory and posts it as the body of /dynamic/add, with the typed text URL-encoded in the query.
 * The screen closes when the backend returns a post, and a toast shows when it returns nothing. A
 * read error shows a different toast, and no request is sent.
 */
package com.mc.papapa.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.mc.papapa.R;
import com.mc.papapa.http.HttpApi;
import com.mc.papapa.model.DynamicModel;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLEncoder;

/**
 * Publishes a text with the picture under the key "path".
 */
public class PostPicTextActivity extends BaseActivity implements View.OnClickListener {

    private String path;
    private EditText contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_pic_text);
        path = getIntent().getStringExtra("path");
        ((ImageView) findViewById(R.id.img_pic)).setImageBitmap(BitmapFactory.decodeFile(path));
        contentView = (EditText) findViewById(R.id.et_content);
        findViewById(R.id.btn_publish).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        File file = new File(path);
        // The buffer is sized from the file length. readFully fills it completely or throws, and
        // the exception lands in the catch below.
        byte[] picture = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(picture);
            // Encoding keeps spaces, '&' and non-ASCII text from breaking the query. For example,
            // "a b" becomes "a+b".
            String content = URLEncoder.encode(contentView.getText().toString(), "UTF-8");
            HttpApi.post("/dynamic/add?content=" + content, picture, DynamicModel.class, new HttpApi.Callback<DynamicModel>() {
                @Override
                public void onResult(DynamicModel dynamic) {
                    // HttpApi hands back null for any failed call, so null means the post did not
                    // go through.
                    if (dynamic != null) {
                        finish();
                    } else {
                        Toast.makeText(PostPicTextActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (IOException e) {
            Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_SHORT).show();
        }
    }
}
