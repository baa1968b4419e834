/*
 * Baidu map screen with two modes chosen by the "isFromNew" extra. In both modes, LocationClient
 * gets a position fix, and the first non-null fix sets the my-location layer, stores lon and lat,
 * and stops the client. The map is re-centred on that fix unless a "pos" came in with "stores". In
 * isFromNew mode, the given city and street are geocoded to a marker, map clicks go to
 * MapClickListener, and reverse-geocode results fill cityName and streetName. Leaving the screen
 * returns lon, lat, city and street to the caller. MarkerHandler gets an empty message 0 when the
 * screen is created, and marker clicks go to MarkerClickListener.
 */
package com.landevel.taotao;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.landevel.bean.NearByStore;
import com.landevel.util.CommonUtils;
import com.landevel.view.map.ShopInfoPopup;

import java.util.ArrayList;

public class MapActivity extends BaseActivity implements OnGetGeoCoderResultListener {

    ArrayList<NearByStore> stores;

    private ArrayList<Marker> markers;

    MapView mapView = null;
    BaiduMap baiduMap;

    private LocationClient locationClient;
    private BDLocationListener locationListener;
    private LayoutInflater inflater;

    Double longitude;
    Double latitude;

    Marker marker;

    private BDLocation location;
    /**
     * selectedPosition starts at -1 here.
     */
    private int selectedPosition = -1;
    ShopInfoPopup infoWindow;
    ProgressDialog progressDialog;

    private Boolean isFromNew = false;
    private String city = "";
    private String street = "";

    GeoCoder geoCoder = null;
    /**
     * These stay 0.0 until the first location fix arrives; onBackPressed and back return whatever
     * is stored at the time.
     */
    Double lon = 0.0;
    Double lat = 0.0;
    private String cityName = "";
    private String streetName = "";

    /**
     * This stays -1 when no "stores" extra is given, and then the first fix re-centres the map.
     */
    int position =-1;

    private Handler handler = new MarkerHandler(this);

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        stores = getIntent().getParcelableArrayListExtra("stores");
        // A missing list becomes empty, and "pos" is read only when a list was supplied.
        if(stores == null){
            stores = new ArrayList<>();
        }else{
            position = getIntent().getIntExtra("pos", -1);
        }
        markers = new ArrayList<>();

        isFromNew = getIntent().getBooleanExtra("isFromNew", false);
        initViews();
        initLocation();
        handler.sendEmptyMessage(0);

        if(isFromNew){
            // Both extras are dereferenced at the check below, so callers of isFromNew mode must
            // pass "city" and "street". Geocoding runs only when neither is empty.
            city = getIntent().getStringExtra("city");
            street = getIntent().getStringExtra("street");

            geoCoder = GeoCoder.newInstance();
            geoCoder.setOnGetGeoCodeResultListener(this);
            if(!city.equals("")&&!street.equals("")){
                geoCoder.geocode(new GeoCodeOption().city(city).address(street));
            }

            // The map-click listener is attached only in isFromNew mode, so ordinary map viewing
            // ignores taps on the map.
            baiduMap.setOnMapClickListener(new MapClickListener(this));
        }
    }


    private void initViews() {
        messageView = (TextView) findViewById(R.id.titleName);
        if (isFromNew) {
            messageView.setText("点击选择地址");
        } else {
            messageView.setText("地图");
        }

        mapView = (MapView) findViewById(R.id.mapView);
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        mapView.removeViewAt(1);
    }

    private void initLocation() {
        locationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
        option.setCoorType("bd09ll");//返回的定位结果是百度经纬度
        option.setScanSpan(1000);//设置发起定位请求的间隔时间为1000ms
        option.setIsNeedAddress(true);//返回的定位结果包含地址信息
        locationClient.setLocOption(option);
        locationListener =new MapLocationListener();
        locationClient.registerLocationListener(locationListener);//注册监听函数
        locationClient.start();//开始定位
        setMarkerListener();
    }

    public class MapLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null) {
                // The first non-null fix fills location, longitude and latitude and updates the
                // blue-dot data.
                location = bdLocation;
                longitude = location.getLongitude();
                latitude = location.getLatitude();
                MyLocationData data = new MyLocationData.Builder()//定位数据建造器
                        .accuracy(location.getRadius())//设置定位数据的精度信息，单位：米
                        .direction(location.getDirection())//此处设置开发者获取到的方向信息，顺时针0-360
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude())
                        .build();
                baiduMap.setMyLocationData(data);//设置定位数据

                LatLng cenpt = new LatLng(location.getLatitude(),location.getLongitude());
                // When a store position was given (position >= 0), the camera is left where it is
                // instead of jumping to the user.
                if(position<0){
                    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(cenpt);
                    baiduMap.animateMapStatus(mapStatusUpdate);
                }
                // Stopping here means that, despite the 1000 ms scan span, only the first fix
                // after start is used.
                locationClient.stop();
                lon = cenpt.longitude;
                lat = cenpt.latitude;
            }
        }

    }

    private void setMarkerListener() {
        baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // The map is cleared before the single geocoded marker is added, so every earlier overlay
        // is removed. setMapStatus moves the camera without animation.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            CommonUtils.showSnackbar(this, messageView,"抱歉，未能定位到地址");
        } else{
            // 在解析得到的经纬度处显示一个Marker
            baiduMap.clear();
            baiduMap.addOverlay(  new MarkerOptions().position(result.getLocation())
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.mipmap.icon_marka)));
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // progressDialog is dismissed before the result is checked. A failed lookup leaves the
        // previous cityName and streetName unchanged.
        progressDialog.dismiss();
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            CommonUtils.showSnackbar(this, messageView,"抱歉，未能定位到地址");
        } else{
            ReverseGeoCodeResult.AddressComponent place = result.getAddressDetail();
            cityName = place.city;
            // The parts are joined with no separator: district "A", street "B" and number "5" give
            // "AB5".
            streetName = place.district+place.street+place.streetNumber;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is unregistered before the client stops. geoCoder exists only in isFromNew
        // mode, which is why it has a null check.
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.stop();
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        mapView.onDestroy();
    }

    /**
     * In isFromNew mode the extras are always attached, but the result code is RESULT_CANCELED, so
     * callers must read lon, lat, city and street whatever the code is.
     */
    @Override
    public void onBackPressed() {
        if(isFromNew){
            Intent intent = new Intent();
            intent.putExtra("lon", lon);
            intent.putExtra("lat", lat);
            intent.putExtra("city", cityName);
            intent.putExtra("street", streetName);
            setResult(Activity.RESULT_CANCELED, intent);
            finish();
        } else{
            finish();
        }
        super.onBackPressed();
    }

    /**
     * Returns the same result as onBackPressed, for the back action taken from a View.
     */
    @Override
    public void back(View view) {
        if(isFromNew){
            Intent intent = new Intent();
            intent.putExtra("lon", lon);
            intent.putExtra("lat", lat);
            intent.putExtra("city", cityName);
            intent.putExtra("street", streetName);
            setResult(Activity.RESULT_CANCELED, intent);
            finish();
        } else{
            finish();
        }
        super.back(view);
    }
}
