/*
 * Shows cities sorted by first letter and places a letter header only above the first city of each
 * letter. The constructor sorts the given list in place and records each letter's first position
 * in letterIndex. getView compares a row's position with that index to show or hide the header,
 * and getPositionForLetter finds the start of a letter's section. The index is built only in the
 * constructor, so it reflects the list as it was sorted then.
 */
package com.landevel.adapter.city;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landevel.bean.city.City;
import com.landevel.taotao.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CityListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<City> cities;
    /**
     * Maps each first letter to the position of its first city. For example, sorted letters A, A,
     * B give {A=0, B=2}.
     */
    private Map<String,Integer> letterIndex;
    private String currentCity;

    @Override
    public Object getItem(int position) {
        return getCity(position);
    }

    public Map<String,Integer> getLetterIndex() {
        return this.letterIndex;
    }

    public CityListAdapter(Context context, ArrayList<City> cities, String currentCity) {
        this.context = context;
        this.cities = cities;
        this.currentCity = currentCity;
        buildLetterIndex();
    }

    // 记录每个首字母第一次出现的位置
    private void buildLetterIndex() {
        // Sorting first puts each letter's cities next to each other, so the first occurrence
        // found below is where that section starts.
        Collections.sort(cities, new CityComparator(this));
        letterIndex = new HashMap<>();

        for (int i = 0; i < cities.size(); i++) {
            String firstLetter = cities.get(i).getFirstLetter();
            // Only the first occurrence is stored, so later cities with the same letter don't
            // overwrite the section start.
            if (!letterIndex.containsKey(firstLetter)) {
                letterIndex.put(firstLetter, i);
            }
        }
    }

    public int getPositionForLetter(String letter) {
        Integer pos = letterIndex.get(letter);
        // Returns -1 for a letter with no cities.
        return pos==null?-1:letterIndex.get(letter);
    }

    @Override
    public int getCount() {
        return this.cities.size();
    }

    public City getCity(int position) {
        return this.cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class CityViewHolder {
        public TextView letterText;
        public TextView nameText;
        public RelativeLayout itemLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityListAdapter.CityViewHolder holder;
        if (convertView == null) {
            holder = new CityViewHolder();
            convertView = View.inflate(context, R.layout.letter_list_item, null);
            holder.letterText = (TextView)convertView.findViewById(R.id.tv_firstletter);
            holder.nameText = (TextView)convertView.findViewById(R.id.tv_name);
            holder.itemLayout = (RelativeLayout)convertView.findViewById(R.id.item);
            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder)convertView.getTag();
        }

        City city = this.getCity(position);
        String firstLetter = city.getFirstLetter();
        // With {A=0, B=2}, position 2 shows header B and position 1 hides its header. The else
        // branch is needed because a recycled view may still have a visible header from another
        // row.
        if (letterIndex.get(firstLetter) == position) {
            holder.letterText.setVisibility(View.VISIBLE);
            holder.letterText.setText(firstLetter);
        } else {
            holder.letterText.setVisibility(View.GONE);
        }

        holder.nameText.setText(city.getName());
        holder.itemLayout.setBackgroundResource(R.drawable.list_selector);

        return convertView;
    }

    public void setCurrentCity(String city_name) {
        this.currentCity = city_name;
        notifyDataSetChanged();
    }
}
