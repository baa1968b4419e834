/*
 * Builds the home screen: it finds the device location, fetches nearby stores, banners and home
 * messages, and loads commodities for the current store. onCreateView inflates and wires the views
 * only once and returns the stored rootView afterwards. The location listener stops the client on
 * a non-null fix and calls loadNearStores. Choosing a store in onActivityResult clears the
 * commodities and requests page 1 for that store. The storeChosen flag decides whether the
 * locating and store texts are shown, whether banners load, and which page is requested.
 */
package com.landevel.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.landevel.adapter.CommodityAdapter;
import com.landevel.bean.Banner;
import com.landevel.bean.CommodityBean;
import com.landevel.bean.HomeMsg;
import com.landevel.bean.NearByStore;
import com.landevel.network.RestClient;
import com.landevel.taotao.CommodityListActivity;
import com.landevel.taotao.CouponListActivity;
import com.landevel.taotao.ExpressActivity;
import com.landevel.taotao.FullDescActivity;
import com.landevel.taotao.HomeStoreActivity;
import com.landevel.taotao.MyScoreActivity;
import com.landevel.taotao.NearStoreActivity;
import com.landevel.taotao.R;
import com.landevel.taotao.SecondKillActivity;
import com.landevel.taotao.TimeLimitActivity;
import com.landevel.util.CommonUtils;
import com.landevel.util.MyApplication;
import com.landevel.view.scrollview.ScrollViewExt;
import com.landevel.view.viewpager.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HomeFragment extends Fragment implements View.OnClickListener{

    private View rootView;
    LayoutInflater inflater;
    private AutoScrollViewPager bannerPager;
    private LinearLayout bannerIndicatorGroup;
    private ImageView indicatorView;
    /**
     * Holds one dot per banner, built only when there is more than one banner.
     */
    ImageView[] indicatorViews;
    private TextView checkinView;
    private TextView couponView;
    private TextView expressView;
    private TextView marketView;

    com.landevel.view.loading.LoadMoreHelper loadingView;
    private ScrollViewExt scrollView;

    private LocationClient locationClient;
    private BDLocationListener locationListener;
    TextView addressView;
    /**
     * These boxed values are null until the first non-null location fix sets them.
     */
    private Double longitude,latitude;
    private String cityName;
    ArrayList<NearByStore> nearStores;
    ArrayList<Banner> banners;
    ArrayList<HomeMsg> homeMsgs;
    String pageTitle;
    RecyclerView commodityRecycler;
    CommodityAdapter commodityAdapter;
    ArrayList<CommodityBean> commodities;
    Boolean locationReady =false;//是否获取位置信息成功，可能失败
    /**
     * loadCommodities sends this page unless a store was chosen; in that case it always sends page
     * 1.
     */
    int page=1;
    Boolean commodityRequested=false;//是否已请求过商品
    Boolean storeChosen=false;//是否已经手动选择了门店
    Boolean loaded=false;

    /**
     * The store id sent with each commodity request; onActivityResult sets it from the picked
     * store.
     */
    int shopId;
    String shopName;
    TextView msgTitle0,msgTitle1,msgContent0,msgContent1;
    LinearLayout scrollContent;
    private RelativeLayout searchLayout;
    private ImageView secondKillView,amountDescView,timeLimitView;
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On later calls the stored view is returned and no location or network work starts again.
        if (rootView == null) {
            this.inflater=inflater;
            rootView = inflater.inflate(R.layout.fragment0, container,false);
            nearStores=new ArrayList<>();
            banners=new ArrayList<>();
            homeMsgs=new ArrayList<>();
            // Must run before initViews, because initViews calls startLocating, which starts
            // locationClient.
            initLocation();
            initViews(rootView);

        }
        return rootView;
    }

    private void initViews(View v){
        scrollView=(ScrollViewExt)v.findViewById(R.id.scrollView);
        scrollContent=(LinearLayout)v.findViewById(R.id.scrollViewChild);

        loadingView=new com.landevel.view.loading.LoadMoreHelper(getActivity(),scrollView);
        loadingView.setRetryListener(new HomeRetryListener(this));

        addressView=(TextView)v.findViewById(R.id.address);
        addressView.setOnClickListener(this);

        // Runs once loadingView and addressView exist, because startLocating writes to both of
        // them.
        startLocating();
        bannerPager=(AutoScrollViewPager)v.findViewById(R.id.viewpager);
        bannerIndicatorGroup=(LinearLayout)v.findViewById(R.id.viewGroup);

        checkinView=(TextView)v.findViewById(R.id.home_checkin);
        couponView=(TextView)v.findViewById(R.id.home_coupon);
        expressView=(TextView)v.findViewById(R.id.home_express);
        marketView=(TextView)v.findViewById(R.id.home_market);
        checkinView.setOnClickListener(this);
        couponView.setOnClickListener(this);
        expressView.setOnClickListener(this);
        marketView.setOnClickListener(this);

        commodityRecycler=(RecyclerView)v.findViewById(R.id.recyclerView);
        commodities=new ArrayList<>();
        commodityAdapter=new CommodityAdapter(commodities,new ProductClickListener(this));
        commodityRecycler.setAdapter(commodityAdapter);
        // Three columns; the spacing decoration below also takes 3 as its span count, so the two
        // values must change together.
        GridLayoutManager layoutManager=new GridLayoutManager(getActivity(),3);
        commodityRecycler.setLayoutManager(layoutManager);
        commodityRecycler.addItemDecoration(new com.landevel.view.recyclerview.GridSpacingDecoration(
                3, 2, false));
        scrollView.setScrollViewListener(new LoadMoreListener(this));
        msgTitle0=(TextView)v.findViewById(R.id.homeMsgTitle0);
        msgTitle1=(TextView)v.findViewById(R.id.homeMsgTitle1);
        msgContent0=(TextView)v.findViewById(R.id.homeMsgContent0);
        msgContent1=(TextView)v.findViewById(R.id.homeMsgContent1);
        secondKillView=(ImageView)v.findViewById(R.id.secondKill);
        // Each of the three promo images gets a square one third of the screen wide. For example,
        // a 1080-pixel screen gives 360x360.
        int screenWidth=((WindowManager)getContext().getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        int width=screenWidth/3;

        secondKillView.setLayoutParams(new LinearLayout.LayoutParams(width,width));
        secondKillView.setOnClickListener(this);
        timeLimitView=(ImageView)v.findViewById(R.id.timeLimit);
        timeLimitView.setOnClickListener(this);
        amountDescView=(ImageView)v.findViewById(R.id.amountDesc);
        amountDescView.setOnClickListener(this);
        timeLimitView.setLayoutParams(new LinearLayout.LayoutParams(width,width));
        amountDescView.setLayoutParams(new LinearLayout.LayoutParams(width,width));

        searchLayout=(RelativeLayout)v.findViewById(R.id.goSearch);
        searchLayout.setOnClickListener(this);
    }

    /**
     * Once a store has been chosen, the address text and loading overlay are left as they are and
     * only the location client restarts.
     */
    final void startLocating(){
        if(!storeChosen){
            loadingView.showLoading();
            loadingView.setLoadingText("定位中...");
            addressView.setText("定位中...");
        }

        locationClient.start();
    }

    private void loadNearStores(){
        // Banners and the store-fetch texts run only while no store has been chosen. Home messages
        // and the nearby-store request always run.
        if(!storeChosen){
            loadBanners();
            addressView.setText("未知门店");
            loadingView.setLoadingText("正在获取门店...");
        }
        loadHomeMessages();
        Map<String, String> params = new HashMap<String, String>();
        // City, longitude and latitude come from the last location fix, with the doubles sent as
        // decimal strings.
        params.put("city",cityName);
        params.put("lon",""+longitude);
        params.put("lat",""+latitude);

        RestClient.api().getNearStore(params).enqueue(new NearStoreCallback(this));
    }

    private void loadBanners(){
        Map<String,String> params=new HashMap<String,String>();
        params.put("type","BANNER");
        RestClient.api().getBanner(params).enqueue(new BannerCallback(this));
    }

    private void loadHomeMessages(){
        Map<String,String> params=new HashMap<>();
        params.put("type","frontpage");
        RestClient.api().getHomeMsg(params).enqueue(new HomeMsgCallback(this));
    }

    /**
     * The flag is set before the request is queued, so it is true even if the request later fails.
     */
    final void loadCommodities(){
        commodityRequested=true;
        Map<String,String> map=new HashMap<>();
        map.put("shopId",""+shopId);
        if(storeChosen){
            map.put("page","1");
        }
        else{
            map.put("page",""+page);
        }
        RestClient.api().getHomeCommodity(map).enqueue(new HomeCommodityCallback(this));
    }

    private void initLocation(){
        locationClient=new LocationClient(getActivity());
        LocationClientOption option=new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationListener=new HomeLocationListener();
        locationClient.registerLocationListener(locationListener);
    }

    @Override
    public void onClick(View v){
        Intent intent;
        switch (v.getId()){
            // The store picker opens only once nearby stores are loaded. Its result comes back
            // with request code 0.
            case R.id.address:
                if(nearStores.size()>0){
                    intent=new Intent(getActivity(), NearStoreActivity.class);
                    intent.putParcelableArrayListExtra("stores",nearStores);
                    startActivityForResult(intent,0);
                }
            break;
            case R.id.goSearch:
                intent=new Intent(getActivity(), CommodityListActivity.class);
                intent.putExtra("keyword","");
                startActivity(intent);
            break;
            case R.id.home_checkin:
                // Check-in and coupons need a login; without one, a snackbar anchored on
                // addressView asks the user to log in.
                if(CommonUtils.isLoggedIn()){
                    startActivity(new Intent(getActivity(),MyScoreActivity.class));
                }
                else{
                    CommonUtils.showSnackbar(getActivity(),addressView,"请登录");
                }
            break;
            case R.id.home_coupon:
                if(CommonUtils.isLoggedIn()){
                    startActivity(new Intent(getActivity(), CouponListActivity.class));
                }
                else{
                    CommonUtils.showSnackbar(getActivity(),addressView,"请登录");
                }
            break;
            case R.id.home_express:
                startActivity(new Intent(getActivity(), ExpressActivity.class));
            break;
            // This screen also uses request code 0, so its result goes through the same
            // store-selection handling.
            case R.id.home_market:
                if(nearStores.size()>0){
                    intent=new Intent(getActivity(), HomeStoreActivity.class);
                    intent.putParcelableArrayListExtra("stores",nearStores);
                    startActivityForResult(intent,0);
                }
            break;
            // These three promotion screens open only once nearby stores are loaded, and they take
            // no extras.
            case R.id.amountDesc:
                if(nearStores.size()>0){
                    startActivity(new Intent(getActivity(), FullDescActivity.class));
                }
            break;
            case R.id.secondKill:
                if(nearStores.size()>0){
                    startActivity(new Intent(getActivity(), SecondKillActivity.class));
                }
                break;
            case R.id.timeLimit:
                if(nearStores.size()>0){
                    startActivity(new Intent(getActivity(), TimeLimitActivity.class));
                }
                break;
        }
    }


    /**
     * Sets auto-scroll to a 2000 ms interval with scroll factor 5.0, keeps four off-screen pages,
     * and adds click and page-change listeners.
     */
    final void initBannerPager(){
        bannerPager.setAdapter(new BannerPagerAdapter(this));
        bannerPager.setScrollFactgor(5.0);
        bannerPager.setOffscreenPageLimit(4);
        bannerPager.setInterval(2000);//设置轮询时间
        bannerPager.setOnPageClickListener(new BannerAutoScrollListener(this));
        bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
    }

    final void initBannerIndicators(){
        // With zero or one banner, no indicator dots are built.
        if(banners.size()>1) {
            indicatorViews = new ImageView[banners.size()];
            LinearLayout.LayoutParams params;
            // Each dot is 25x25 pixels with 10-pixel side margins and 3-pixel top and bottom
            // margins; dot 0 starts as the selected one.
            params = new LinearLayout.LayoutParams(25, 25);//设置小圆点imageView的参数
            params.setMargins(10, 3, 10, 3);
            bannerIndicatorGroup.removeAllViews();
            //动态创建小圆点，第一个为选中状态
            for (int i = 0; i < banners.size(); i++) {
                indicatorView = new ImageView(getActivity());
                indicatorView.setLayoutParams(params);//小圆点的参数
                indicatorViews[i] = indicatorView;
                indicatorViews[i].setTag(i);
                if (i == 0) {
                    indicatorViews[i].setBackgroundResource(R.mipmap.ic_banner_selected);
                } else {
                    indicatorViews[i].setBackgroundResource(R.mipmap.ic_banner_unselect);
                }
                bannerIndicatorGroup.addView(indicatorViews[i]);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        // Only request code 0 is handled, and a result with no data intent is ignored.
        if(requestCode==0&&data!=null){
            // If the extra is missing, pos defaults to 0, the first store.
            int selectedPos=data.getIntExtra("pos",0);
            shopId=nearStores.get(selectedPos).getId();
            shopName=nearStores.get(selectedPos).getShopName();
            addressView.setText(shopName);
            MyApplication.getInstance().setCutBean(nearStores.get(selectedPos).getCutBean());
            MyApplication.getInstance().setShopId(shopId);
            MyApplication.getInstance().setShopName(shopName);
            MyApplication.getInstance().setLon(nearStores.get(selectedPos).getLon()+"");
            MyApplication.getInstance().setLat(nearStores.get(selectedPos).getLat()+"");
            MyApplication.getInstance().setOpenTime(nearStores.get(selectedPos).getOpenTime());
            MyApplication.getInstance().setDeliveryTime(nearStores.get(selectedPos).getDeliveryTime());
            MyApplication.getInstance().setAppointmentTime(nearStores.get(selectedPos).getApointmentTime());
            NearByStore store=nearStores.get(selectedPos);
            // The chosen store is moved to index 0. For example, picking index 2 of [A, B, C]
            // gives [C, A, B].
            nearStores.remove(selectedPos);
            nearStores.add(0,store);
            // The old store's commodities are cleared and the adapter is notified before
            // storeChosen is set and page 1 is requested.
            commodities.clear();
            commodityAdapter.notifyDataSetChanged();
            storeChosen=true;
            loadCommodities();
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        // Auto-scroll runs only while the fragment is resumed, and onResume starts it again.
        bannerPager.stopAutoScroll();
    }

    @Override
    public void onResume(){
        super.onResume();
        bannerPager.startAutoScroll();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.stop();
    }

    /**
     * Handles location fixes. A non-null fix stops the client, stores the coordinates and city,
     * and requests nearby stores if the network is available. A null fix hides the loading view
     * and leaves locationReady false.
     */
    public class HomeLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location){
            if (location != null)
            {
                // Stopping on the first non-null fix ends the repeated scanning set up in
                // initLocation.
                locationClient.stop();
                if(!storeChosen)
                    addressView.setText("未知门店");
                locationReady=true;
                longitude=location.getLongitude();
                latitude=location.getLatitude();

                cityName=location.getCity();
                if(CommonUtils.isNetworkAvailable(getActivity())){
                    loadNearStores();
                }
                else{
                    // With no network, the no-network view shows and nearby stores are not requested.
                    loadingView.showNetworkError();
                }
            }
            else{
                // The unknown-store text is set here even when a store was chosen, unlike in the
                // non-null branch.
                addressView.setText("未知门店");
                loadingView.hideLoading();
                locationReady=false;
            }
        }
    }

}
