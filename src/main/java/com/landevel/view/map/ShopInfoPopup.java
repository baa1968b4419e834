/*
 * Popup that shows a nearby store's name, address and phone, with a button that starts navigation
 * from the user's position to the store. The constructor fills the views and, when external
 * storage is mounted and the app folder can be ensured, initializes the navigation engine with a
 * NaviInitAdapter and a PopupHandler. The adapter calls applyNaviSettings back as init progresses.
 * Pressing navigation plans a route only once the engine is initialized, and the route callback
 * opens BNDemoGuideActivity unless one is found in the static activities list.
 */
package com.landevel.view.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BNRoutePlanNode.CoordinateType;
import com.baidu.navisdk.adapter.BNaviSettingManager;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.landevel.bean.NearByStore;
import com.landevel.taotao.BNDemoGuideActivity;
import com.landevel.taotao.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ShopInfoPopup extends PopupWindow implements OnClickListener {
	/**
	 * Bundle key under which the start node is passed to the guide activity.
	 */
	public static final String ROUTE_PLAN_NODE = "routePlanNode";
	private ImageView iconView;
	private LinearLayout homeButton;
	private TextView nameView;
	private TextView phoneView;
	private TextView addressView;
	private LinearLayout navigationButton;
	private static final String PACKAGE_NAME = "com.landevel.taotao";
	private Activity activity;
	private NearByStore shop;
	private Double myLongitude;
	private Double myLatitude;

	public ShopInfoPopup(Activity activity, NearByStore shop, double longitude,
			double latitude) {
		super(activity);
		this.activity = activity;
		this.shop = shop;
		myLongitude = longitude;
		myLatitude = latitude;

		LayoutInflater layoutInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = layoutInflater.inflate(R.layout.map_popup, null);
		iconView = (ImageView) contentView.findViewById(R.id.icon);
		homeButton = (LinearLayout) contentView.findViewById(R.id.goHome);

		nameView = (TextView) contentView.findViewById(R.id.name);
		phoneView = (TextView) contentView.findViewById(R.id.phone);
		addressView = (TextView) contentView.findViewById(R.id.address);

		navigationButton = (LinearLayout) contentView
				.findViewById(R.id.navigation);

		nameView.setText(shop.getShopName());
		addressView.setText(shop.getAddress());
		// With no telephone, the phone view keeps whatever text the layout gives it.
		if (shop.getTelephone() != null) {
			phoneView.setText("联系电话：" + shop.getTelephone());
		}
		// All three clickable views route to onClick, which switches on the view id.
		iconView.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		navigationButton.setOnClickListener(this);
		setContentView(contentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setAnimationStyle(R.style.AnimBottom);
		// Background is black with alpha 0xb0, about 69 percent opaque.
		setBackgroundDrawable(new ColorDrawable(0xb0000000));

		// Navigation init runs only when storage is ready; otherwise this popup never initializes
		// the engine.
		if (ensureStorageDir()) {
			initNavi();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.icon:
			dismiss();
			break;
		case R.id.goHome:
			dismiss();
			break;
		// Icon and home only dismiss; navigation dismisses first, then tries to plan the route.
		case R.id.navigation:
			dismiss();
			startNavigation();
			break;
		}
	}

	/**
	 * Set by ensureStorageDir and handed to the navigation engine as its storage root.
	 */
	private String storagePath = null;
	String statusText = null;
	private Handler handler = new PopupHandler(this);

	/**
	 * Does nothing at all until the engine reports that it is initialized.
	 */
	private void startNavigation() {
		if (BaiduNaviManager.isNaviInited()) {
			launchRoutePlan(CoordinateType.BD09LL);
		}
	}

	private void launchRoutePlan(CoordinateType coType) {
		// Start is the user's position and end is the store; both use the same coordinate type,
		// BD09LL when called from startNavigation.
		BNRoutePlanNode sNode = new BNRoutePlanNode(myLongitude, myLatitude,
				"我的位置", null, coType);
		BNRoutePlanNode eNode = new BNRoutePlanNode(shop.getLon(),
				shop.getLat(), shop.getShopName(), null, coType);
		if (sNode != null && eNode != null) {
			List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
			list.add(sNode);
			list.add(eNode);

			// Launches with the two-node list; the callback keeps the start node for the guide
			// activity.
			BaiduNaviManager.getInstance().launchNavigator(this.activity, list,
					1, true, new RoutePlanCallback(sNode));
		}
	}

	/**
	 * Inner class so it can reach the outer activity: when the engine is ready to navigate it
	 * opens the guide screen with the start node, and on failure it shows a toast.
	 */
	public class RoutePlanCallback implements
			BaiduNaviManager.RoutePlanListener {

		private BNRoutePlanNode routeNode = null;

		public RoutePlanCallback(BNRoutePlanNode node) {
			routeNode = node;
		}

		public void onJumpToNavigator() {
			// Skip if a guide activity is already open
			boolean isOk = false;
			for (Activity ac : activities) {

				// Matches by class-name suffix; with an empty activities list nothing matches, so
				// the guide activity is started.
				if (ac.getClass().getName()
						.endsWith("BNDemoGuideActivity")) {

					isOk = true;
				}
			}
			if (!isOk) {
				Intent intent = new Intent(activity,
						BNDemoGuideActivity.class);
				Bundle bundle = new Bundle();
				// The start node travels as a Serializable extra under ROUTE_PLAN_NODE.
				bundle.putSerializable(ROUTE_PLAN_NODE, routeNode);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}

		}

		public void onRoutePlanFailed() {
			Toast.makeText(activity, "算路失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Returns false when storage is not mounted or mkdir throws; otherwise true, after calling
	 * mkdir if the package-named folder is missing.
	 */
	private boolean ensureStorageDir() {
		boolean isOk = false;
		storagePath = getStoragePath();
		if (storagePath != null) {
			File f = new File(storagePath, PACKAGE_NAME);
			if (!f.exists()) {
				try {
					f.mkdir();
				} catch (Exception e) {
					e.printStackTrace();
					return isOk;
				}
			}
			isOk = true;
		}
		return isOk;
	}

	private String getStoragePath() {
		// The comparison ignores case; any other storage state gives null.
		if (Environment.getExternalStorageState().equalsIgnoreCase(
				Environment.MEDIA_MOUNTED)) {
			return Environment.getExternalStorageDirectory().toString();
		}
		return null;
	}

	/**
	 * Static and shared by every popup; onJumpToNavigator reads it to detect an open guide
	 * activity.
	 */
	public static List<Activity> activities = new LinkedList<Activity>();

	private void initNavi() {
		// Passes the storage root, the package name as folder name and the handler; the listener
		// calls applyNaviSettings back.
		BaiduNaviManager.getInstance().init(this.activity, storagePath,
				PACKAGE_NAME, new NaviInitAdapter(this),
				null, handler, null);
	}

	/**
	 * Package-private so NaviInitAdapter can call it; it may run once per init callback, and each
	 * run sets the same values again.
	 */
	void applyNaviSettings() {
		BNaviSettingManager.setDayNightMode(2);
		BNaviSettingManager.setShowTotalRoadConditionBar(1);
		BNaviSettingManager
				.setVoiceMode(1);
		BNaviSettingManager
				.setPowerSaveMode(2);
		BNaviSettingManager.setRealRoadCondition(1);
	}

}
