/*
 * Loads the city list from a bundled text file and keeps the file's order. Each line is split at
 * commas and kept only when it has exactly two parts: "B,Beijing" gives letter "B" and name
 * "Beijing", while blank lines and names containing commas are dropped.
 */
package com.landevel.util;

import android.content.Context;

import com.landevel.bean.city.City;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Reads the cities shipped with the app (assets/cities.txt, one "first letter,name" a line).
 */
public class CityDao {

    public static ArrayList<City> getAllCities(Context context) {
        ArrayList<City> cities = new ArrayList<>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getAssets().open("cities.txt"), "UTF-8"));
            for (String line; (line = reader.readLine()) != null; ) {
                String[] parts = line.split(",");
                if (parts.length == 2) {
                    City city = new City();
                    city.setFirstLetter(parts[0]);
                    city.setName(parts[1]);
                    cities.add(city);
                }
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cities;
    }
}
