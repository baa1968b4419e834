/*
 * Orders cities by the natural String order of their first-letter values. CityListAdapter sorts
 * its list with it before building the letter index.
 */
package com.landevel.adapter.city;

import com.landevel.bean.city.City;

import java.util.Comparator;

class CityComparator implements Comparator<City> {
    final CityListAdapter adapter;
    CityComparator(CityListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(City lhs, City rhs) {
        return this.compareByLetter(lhs, rhs);
    }

    public int compareByLetter(City lhs, City rhs) {
        return lhs.getFirstLetter().compareTo(rhs.getFirstLetter());
    }
}
