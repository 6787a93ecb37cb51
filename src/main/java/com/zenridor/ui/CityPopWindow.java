/*
 * A popup with three linked NumberPickers for province, city and district, filled from
 * assets/city.txt when it is built. Changing the province refills the city picker, which then
 * refills the district picker, and each restarts at its first entry. OK writes the three choices,
 * separated by spaces, into the view passed in and dismisses the popup. The Activity is dimmed to
 * 0.3 alpha as soon as the constructor runs, not when the popup is shown.
 */
package com.zenridor.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenridor.activity.R;
import com.zenridor.listener.PopWindowDismissListener;
import com.zenridor.util.tool.PopWindowSetting;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 省市区选择的PopWindow，确定后把"省 市 区"写进传入的控件
 */
public class CityPopWindow extends PopupWindow {

    /**
     * Used for inflating the layout, opening the asset and dimming the window.
     */
    private Activity context;
    /**
     * The target for the result; it must be a TextView, because OK casts it to one.
     */
    private View view;
    private NumberPicker provincePicker, cityPicker, districtPicker;

    // 省 -> 市 -> 区，来自assets/city.txt，每行"省 市 区 区 ..."
    private Map<String, Map<String, String[]>> areas;

    public CityPopWindow(Activity context, View view) {
        super(context);
        this.context = context;
        this.view = view;
        // Areas must be loaded before initView, which fills the pickers from them straight away.
        areas = readAreas();
        initView();
    }

    private void initView() {
        View popView = LayoutInflater.from(context).inflate(R.layout.city_select_pop, null);
        this.setContentView(popView);
        PopWindowSetting.setPopWindowStyle(this);
        PopWindowSetting.setParentBackGround(context, 0.3f);
        // The dismiss listener receives the Activity, so it has the window that was dimmed above.
        this.setOnDismissListener(new PopWindowDismissListener(context));
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);

        provincePicker = (NumberPicker) popView.findViewById(R.id.id_province);
        cityPicker = (NumberPicker) popView.findViewById(R.id.id_city);
        districtPicker = (NumberPicker) popView.findViewById(R.id.id_district);

        // Provinces come out in file order because readAreas uses LinkedHashMap, so the first
        // province in city.txt is selected at the start.
        setValues(provincePicker, areas.keySet().toArray(new String[0]));
        // Fills city and district for that first province, so all three pickers start with values.
        showCities();
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // showCities reads the province back from the picker instead of using newVal.
                showCities();
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showDistricts();
            }
        });

        Button cancelBtn = (Button) popView.findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(new ClickDimsPopWindowListener(this));
        Button okBtn = (Button) popView.findViewById(R.id.ok_btn);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TextView) view).setText(selected(provincePicker) + " " + selected(cityPicker) + " "
                        + selected(districtPicker));
                dismiss();
            }
        });
    }

    private void showCities() {
        // Example: lines "A X d1 d2" and "A Y d3" give province A the cities X and Y, with X
        // selected first and districts d1 and d2 shown.
        setValues(cityPicker, areas.get(selected(provincePicker)).keySet().toArray(new String[0]));
        showDistricts();
    }

    private void showDistricts() {
        setValues(districtPicker, areas.get(selected(provincePicker)).get(selected(cityPicker)));
    }

    private static String selected(NumberPicker picker) {
        // Each picker's value is an index from 0 to n-1, and the names are its displayed values,
        // so this maps the index back to the name.
        return picker.getDisplayedValues()[picker.getValue()];
    }

    private static void setValues(NumberPicker picker, String[] values) {
        // 先清掉旧的显示值，新的比旧的多时setMaxValue才不会越界
        picker.setDisplayedValues(null);
        // The range is reset to 0 to length-1 for the new list.
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        // Every refill starts on the first entry, which is why a province change also resets city
        // and district.
        picker.setValue(0);
    }

    private Map<String, Map<String, String[]>> readAreas() {
        Map<String, Map<String, String[]>> result = new LinkedHashMap<>();
        try {
            // Decoded as UTF-8, whatever the platform's default charset is.
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getAssets().open("city.txt"), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Split on single spaces: the first token is the province, the second the city,
                // and the rest are districts. Two spaces in a row give an empty district name.
                String[] parts = line.split(" ");
                Map<String, String[]> cities = result.get(parts[0]);
                if (cities == null) {
                    cities = new LinkedHashMap<>();
                    result.put(parts[0], cities);
                }
                // A later line with the same province and city replaces the earlier districts; it
                // does not merge with them.
                cities.put(parts[1], Arrays.copyOfRange(parts, 2, parts.length));
            }
            reader.close();
        } catch (IOException e) {
            // A missing or unreadable file stops construction with an unchecked exception.
            throw new RuntimeException(e);
        }
        return result;
    }
}
