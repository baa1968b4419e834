/*
 * Shows every city from CityDao in a ListView with an alphabet side bar. loadCities builds a
 * CityListAdapter over the cities, takes the keys of its letter index, sorts them and hands them
 * to the bar. CityLetterListener receives bar changes and CityItemClickListener receives row taps.
 */
package com.landevel.taotao;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.landevel.adapter.city.CityListAdapter;
import com.landevel.bean.city.City;
import com.landevel.util.CityDao;
import com.landevel.view.city.BoreLetterBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

public class CityListActivity extends BaseActivity
{
    private TextView titleText;

    TextView overlayText;

    ArrayList<City> cities;
    ListView listView;
    private BoreLetterBar letterBar;
    CityListAdapter cityAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_city_list);

        initView();

        // Must run after initView, since it fills listView and letterBar.
        loadCities();
    }

    private void initView()
    {
        titleText = (TextView)findViewById(R.id.titleName);
        titleText.setText("城市");

        listView = (ListView)findViewById(R.id.listview);
        letterBar = (BoreLetterBar)findViewById(R.id.bar);
        overlayText = (TextView)findViewById(R.id.overlay);

        letterBar.setOnLetterChangedListener(new CityLetterListener(this));

        listView.setOnItemClickListener(new CityItemClickListener(this));
    }

    private void loadCities()
    {
        cities = CityDao.getAllCities(getApplicationContext());

        cityAdapter = new CityListAdapter(this, cities, "");
        listView.setAdapter(cityAdapter);
        // The key set's order depends on the map behind it, so the letters are copied to an array
        // and sorted; for example {"S", "B", "A"} becomes A, B, S in natural String order.
        Set<String> letters = cityAdapter.getLetterIndex().keySet();
        String[] stringArray = new String[letters.size()];
        letters.toArray(stringArray);
        Arrays.sort(stringArray);
        letterBar.setItems(stringArray);
        letterBar.setItemsLayoutType(1);
    }
}
