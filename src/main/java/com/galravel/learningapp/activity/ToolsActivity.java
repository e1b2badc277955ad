/*
 * Shows a menu of nine tool tiles (length, area, volume, mass, pressure, capacity, energy, speed,
 * memory) and opens ToolsContActivity with a tool_name extra for the chosen tile. The font scale
 * is pinned to 1 in attachBaseContext, so text size ignores the system font setting. The back icon
 * has its own listener and just closes the screen.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galravel.learningapp.R;

public class ToolsActivity extends Activity implements View.OnClickListener {
	private ImageView goback;
	private LinearLayout tool_length,tool_area,tool_volume,tool_mass,tool_pressure,tool_capacity,tool_energy,tool_speed,tool_memory;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tool_index);
		initView();
	}
	private void initView() {
		goback = (ImageView) findViewById(R.id.goback);
		// The back icon gets its own listener, so onClick only ever handles the nine tiles.
		goback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tool_length = (LinearLayout) findViewById(R.id.tool_length);
		tool_length.setOnClickListener(this);
		tool_area = (LinearLayout) findViewById(R.id.tool_area);
		tool_area.setOnClickListener(this);
		tool_volume = (LinearLayout) findViewById(R.id.tool_volume);
		tool_volume.setOnClickListener(this);
		tool_mass = (LinearLayout) findViewById(R.id.tool_mass);
		tool_mass.setOnClickListener(this);
		tool_pressure = (LinearLayout) findViewById(R.id.tool_pressure);
		tool_pressure.setOnClickListener(this);
		tool_capacity = (LinearLayout) findViewById(R.id.tool_capacity);
		tool_capacity.setOnClickListener(this);
		tool_energy = (LinearLayout) findViewById(R.id.tool_energy);
		tool_energy.setOnClickListener(this);
		tool_speed = (LinearLayout) findViewById(R.id.tool_speed);
		tool_speed.setOnClickListener(this);
		tool_memory = (LinearLayout) findViewById(R.id.tool_memory);
		tool_memory.setOnClickListener(this);
	}
	@Override
	protected void attachBaseContext(Context newBase) {
		// The override is applied here because applyOverrideConfiguration must be called before
		// the activity first uses its resources.
		super.attachBaseContext(newBase);
		overrideFontScale(newBase);
	}

	private void overrideFontScale(Context context) {
		if(context == null) {
			return;
		}

		// Copies the current configuration so only fontScale changes and the base context's own
		// configuration is left as it was.
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.fontScale = (float) 1; // 1 表示标准字体，1.1f or 1.5f 表示大字体模式
		applyOverrideConfiguration(configuration);
	}

	@Override
	public void onClick(View v) {
		// Each of the nine registered tiles matches one case, so every launch carries a tool_name
		// value.
		Intent intent = new Intent(ToolsActivity.this, ToolsContActivity.class);
		switch (v.getId()){
			case R.id.tool_length:
				intent.putExtra("tool_name", "tLength");
				break;
			case R.id.tool_area:
				intent.putExtra("tool_name", "tArea");
				break;
			case R.id.tool_volume:
				intent.putExtra("tool_name", "tVolume");
				break;
			case R.id.tool_mass:
				intent.putExtra("tool_name", "tMass");
				break;
			case R.id.tool_pressure:
				intent.putExtra("tool_name", "tPressure");
				break;
			case R.id.tool_capacity:
				intent.putExtra("tool_name", "tCapacity");
				break;
			case R.id.tool_energy:
				intent.putExtra("tool_name", "tEnergy");
				break;
			case R.id.tool_speed:
				intent.putExtra("tool_name", "tSpeed");
				break;
			case R.id.tool_memory:
				intent.putExtra("tool_name", "tMemory");
				break;
		}
		startActivity(intent);
	}
}
