/*
 * Test screen that reads a video path from a text field and opens VideoActivity. The path is sent
 * as a one-element array, with a fixed name and a start position of 3000. Font scaling is pinned
 * to 1 as in the other activities.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.galravel.learningapp.R;
import com.galravel.player.ui.VideoActivity;

public class PlayDemoActivity extends Activity {

    EditText editText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play_main);
        editText=(EditText)findViewById(R.id.edittext);
        findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "video_path" extra is a String array, here holding the single typed path.
                String [] data=new String[]{editText.getText().toString()};
                Intent intent=new Intent(PlayDemoActivity.this,VideoActivity.class);
                intent.putExtra("video_path",data);
                intent.putExtra("video_name","测试视频");
                // Sent as an int extra named "startpos".
                intent.putExtra("startpos",3000);
                startActivity(intent);
            }
        });
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		overrideFontScale(newBase);
	}

	/**
	 * 处理字体改变问题 统一设置为系统默认大小
	 * @param context
	 */
	private void overrideFontScale(Context context) {
		if(context==null){
			return;
		}
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.fontScale=1;
		applyOverrideConfiguration(configuration);
	}

}
