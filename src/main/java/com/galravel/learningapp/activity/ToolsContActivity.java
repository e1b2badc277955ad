/*
 * Shows a unit-conversion screen for one category of units, picked by the "tool_name" intent
 * extra. initView looks the category up in Constant.tUnit to set the title and loads that
 * category's unit map into tMap. initSpinner then fills both unit spinners from tMap, so it must
 * run after initView. Tapping the calculate control parses the typed number and passes it, with
 * both spinner positions, to calc. calc builds the matching unit converter and writes the input
 * line, the result and the output unit label.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.view.CustomerSpinner;
import com.galravel.tools.unit.AreaUnit;
import com.galravel.tools.unit.CapacityUnit;
import com.galravel.tools.unit.EnergyUnit;
import com.galravel.tools.unit.LengthUnit;
import com.galravel.tools.unit.MassUnit;
import com.galravel.tools.unit.MemoryUnit;
import com.galravel.tools.unit.PressureUnit;
import com.galravel.tools.unit.SpeedUnit;
import com.galravel.tools.unit.VolumeUnit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ToolsContActivity extends Activity implements View.OnClickListener {

	private ImageView goback;
	private TextView tool_calc ;
	private TextView data_after ;
	private TextView data_after_unit ;
	private TextView data_before ;
	private EditText data_input;
	private String toolname ;
	private CustomerSpinner unit_input ;
	private CustomerSpinner unit_output ;
	private TextView toolTextView ;
	/**
	 * Unit map for the chosen category; its insertion order fixes each unit's spinner position,
	 * which is also the unit index passed to the converters.
	 */
	private LinkedHashMap<String, String> tMap ;
	/**
	 * Static, so every instance shares it, and each call to initSpinner replaces it with a new
	 * list.
	 */
	public static  ArrayList<String> list ;
	private List<String> toolItemStrings ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because window features cannot be requested after the
		// content view has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.tool_cont);
		// initView has to come first, because initSpinner reads the tMap that initView fills in.
		initView();
		initSpinner();

	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		// This is done here because applyOverrideConfiguration only works before the activity's
		// resources are first created.
		overrideFontScale(newBase);
	}

	private void overrideFontScale(Context context) {
		if (context == null) {
			return;
		}
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		// Pins text scaling at 1.0, so the system font-size setting does not enlarge this screen's
		// layout.
		configuration.fontScale = 1.0f;
		applyOverrideConfiguration(configuration);
	}

	
	private void initView() {
		goback = (ImageView) findViewById(R.id.goback);
		goback.setOnClickListener(this);
		data_input = (EditText) findViewById(R.id.data_input);
		// Lets the keyboard enter digits, a decimal point and a leading minus sign.
		data_input.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_NUMBER_FLAG_SIGNED);
		tool_calc = (TextView) findViewById(R.id.tool_calc);
		tool_calc.setOnClickListener(this);
		data_before = (TextView) findViewById(R.id.data_before);
		data_after = (TextView) findViewById(R.id.data_after);
		data_after_unit = (TextView) findViewById(R.id.data_after_unit);
		Intent mIntent = getIntent();
		toolname = mIntent.getStringExtra("tool_name");
		// Scans every tool entry for the one whose key equals toolname. A match sets the title
		// text and loads that tool's unit map; with no match, both stay unset.
		for (Map.Entry<String, String> entity : Constant.tUnit.entrySet()) {
			if (toolname.equals(entity.getKey())) {
				String toolTitile = entity.getValue();
				tMap = Constant.getToolMap(toolname);
				toolTextView = (TextView) findViewById(R.id.tool_name);
				toolTextView.setText(toolTitile);
			}
		}
		unit_input = (CustomerSpinner) findViewById(R.id.unit_input);
		unit_output = (CustomerSpinner) findViewById(R.id.unit_output);

	}

	private void initSpinner() {
		list = new ArrayList<String>();
		LinkedHashMap<String, String> inMap = tMap;
		toolItemStrings = new ArrayList<String>();
		// Values are read in LinkedHashMap order, so position 0 in the spinners is the map's first
		// inserted unit.
		for (String unitName : inMap.values()) {
			this.toolItemStrings.add(unitName);
			list.add(unitName);
		}
		unit_input.setList(list);
		unit_output.setList(list);
		// A single adapter backs both spinners, so the input and output choices always list the
		// same units in the same order.
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, list);
		unit_input.setAdapter(spinnerAdapter);
		unit_output.setAdapter(spinnerAdapter);
		
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.goback:
			finish();
			break;
		case R.id.tool_calc:
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hides the soft keyboard before showing the result, so it does not cover the output
			// views.
			imm.hideSoftInputFromWindow(tool_calc.getWindowToken(), 0);
			double d = NumberHelper.stringToDouble(data_input.getText().toString());
			// ArrayAdapter reports an item's position as its id, so choosing the third unit gives
			// index 2.
			int unit_input_size = (int) unit_input.getSelectedItemId();
			int unit_output_Size = (int) unit_output.getSelectedItemId();
			calc(d, unit_input_size, unit_output_Size, toolname);
			break;
		default:
			break;
		}
	}

	@Override
	public String toString() {
		return super.toString();
	}

	/**
	 * Each case follows the same pattern: build a converter from the value and input index, then
	 * show "formatted value, input label, =" on one line, with the converted result and output
	 * label below. For example, an input of 2.5 in a unit labelled X yields "<formatData(2.5)> X
	 * =". An unknown toolName leaves all three views unchanged.
	 */
	private void calc(double mData, int inputUnit, int outputUnit, String toolName) {
		// The labels come from the spinners' current selections, while the numeric indices arrive
		// as parameters; both come from the same selection made in onClick.
		String inputUnitStr = unit_input.getSelectedItem().toString();
		String outputUnitStr = unit_output.getSelectedItem().toString();
		switch (toolName) {
		case "tLength":
			LengthUnit lenUnit = new LengthUnit(mData, inputUnit);
			data_before.setText(lenUnit.formatData(mData) + " " + inputUnitStr + " =");
			// The trailing space separates the number from the unit label, which goes into its own
			// view.
			data_after.setText(lenUnit.getResult(outputUnit) + " ");
			data_after_unit.setText(outputUnitStr);
			break;
		case "tArea":
			AreaUnit areaUnit = new AreaUnit(mData, inputUnit);
			data_before.setText(areaUnit.formatData(mData) + " " + inputUnitStr + " =");
			data_after.setText(areaUnit.getResult(outputUnit) + " ");
			data_after_unit.setText(outputUnitStr);
			break;
		case "tVolume":
			VolumeUnit volumeUnit = new VolumeUnit(mData, inputUnit);
			data_before.setText(volumeUnit.formatData(mData) + " " + inputUnitStr + " =");
			data_after.setText(volumeUnit.getResult(outputUnit) + " ");
			data_after_unit.setText(outputUnitStr);
			break;
		case "tCapacity":
			CapacityUnit capacityUnit = new CapacityUnit(mData, inputUnit);
			data_before.setText(capacityUnit.formatData(mData) + " " + inputUnitStr + " =");
			data_after.setText(capacityUnit.getResult(outputUnit) + " ");
			data_after_unit.setText(outputUnitStr);
			break;
		case "tMass":
			MassUnit massUnit = new MassUnit(mData, inputUnit);
			data_before.setText(massUnit.formatData(mData) + " " + inputUnitStr + " =");
			data_after.setText(massUnit.getResult(outputUnit) + " ");
			data_after_unit.setText(outputUnitStr);
			break;
		case "tSpeed":
			SpeedUnit speedUnit = new SpeedUnit(mData, inputUnit);
			data_before.setText(speedUnit.formatData(mData) + " " + inputUnitStr + " =");
			data_after.setText(speedUnit.getResult(outputUnit) + " ");
			data_after_unit.setText(outputUnitStr);
			break;
		case "tPressure":
			PressureUnit pressureUnit = new PressureUnit(mData, inputUnit);
			data_before.setText(pressureUnit.formatData(mData) + " " + inputUnitStr + " =");
			data_after.setText(pressureUnit.getResult(outputUnit) + " ");
			data_after_unit.setText(outputUnitStr);
			break;
		case "tEnergy":
			EnergyUnit energyUnit = new EnergyUnit(mData, inputUnit);
			data_before.setText(energyUnit.formatData(mData) + " " + inputUnitStr + " =");
			data_after.setText(energyUnit.getResult(outputUnit) + " ");
			data_after_unit.setText(outputUnitStr);
			break;
		case "tMemory":
			MemoryUnit memoryUnit = new MemoryUnit(mData, inputUnit);
			data_before.setText(memoryUnit.formatData(mData) + " " + inputUnitStr + " =");
			data_after.setText(memoryUnit.getResult(outputUnit) + " ");
			data_after_unit.setText(outputUnitStr);
			break;
		default:
			break;
		}
	}

}
