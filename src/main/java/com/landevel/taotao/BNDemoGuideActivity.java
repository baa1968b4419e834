/*
 * Hosts Baidu turn-by-turn guidance in a full-screen view. onCreate registers the activity in
 * ShopInfoPopup.activities, creates the message handler, obtains the guidance view from either the
 * common navigation module or the older BNRouteGuideManager depending on useNaviModule, and reads
 * an optional route node from the launching intent. Every lifecycle, back and configuration
 * callback is forwarded to whichever of the two interfaces was chosen. Because of that, the flag
 * must keep one value for the activity's lifetime, or calls would reach an interface that was
 * never created. Each resume posts a delayed refresh to the handler, and showCustomizedLayerItems
 * places a marker at the route node when one is present.
 */
package com.landevel.taotao;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.baidu.navisdk.adapter.BNRouteGuideManager;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviCommonModule;
import com.baidu.navisdk.adapter.NaviModuleFactory;
import com.landevel.view.map.ShopInfoPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航
 * 可以接受传入的路线节点信息，
 * 通过useNaviModule判断使用哪套接口
 */
public class BNDemoGuideActivity extends Activity {

    final String TAG = BNDemoGuideActivity.class.getName();

    /**
     * Message codes for guideHandler; of these, only MSG_REFRESH is sent in this class, from
     * onResume.
     */
    static final int MSG_REFRESH = 1;
    static final int MSG_HIDE = 2;
    static final int MSG_RESET_NODE = 3;

    private BNRoutePlanNode routePlanNode = null;
    private BaiduNaviCommonModule naviCommonModule = null;

    /**
     * Nothing in this class changes the flag, so with true every callback goes to
     * naviCommonModule.
     */
    private boolean useNaviModule = true;
    private Handler guideHandler = null;

    private BNRouteGuideManager.OnNavigationListener navigationListener = new NaviGuideListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added here and removed in onDestroy, so the shared list holds this activity only while
        // it exists.
        ShopInfoPopup.activities.add(this);
        initHandler();
        View view = null;
        //使用BaiduNaviCommonModule接口
        if (useNaviModule) {
            naviCommonModule = NaviModuleFactory.getNaviModuleManager()
                    .getNaviCommonModule(0, this, 5, navigationListener);
            // If the factory returns null, no content view is set and every later callback skips
            // the module.
            if (naviCommonModule != null) {
                naviCommonModule.onCreate();
                view = naviCommonModule.getView();
            }
        } else {
            //原接口
            view = BNRouteGuideManager.getInstance().onCreate(this, navigationListener);
        }
        if (view != null) {
            setContentView(view);
        }

        // routePlanNode stays null when the extras lack "routePlanNode". showCustomizedLayerItems then
        // adds no item.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                routePlanNode =
                        (BNRoutePlanNode) bundle.getSerializable("routePlanNode");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (useNaviModule) {
            if (naviCommonModule != null) {
                naviCommonModule.onResume();
            }
        } else {
            BNRouteGuideManager.getInstance().onResume();
        }
        // initHandler has already run in onCreate, so this check passes; each resume queues a
        // refresh 2000 ms later.
        if (guideHandler != null) {
            guideHandler.sendEmptyMessageDelayed(MSG_REFRESH, 2000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (useNaviModule) {
            if (naviCommonModule != null) {
                naviCommonModule.onPause();
            }
        } else {
            BNRouteGuideManager.getInstance().onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShopInfoPopup.activities.remove(this);

        if (useNaviModule) {
            if (naviCommonModule != null) {
                naviCommonModule.onDestroy();
            }
        } else {
            BNRouteGuideManager.getInstance().onDestroy();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (useNaviModule) {
            if (naviCommonModule != null) {
                naviCommonModule.onStop();
            }
        } else {
            BNRouteGuideManager.getInstance().onStop();
        }
    }

    @Override
    public void onBackPressed() {
        if (useNaviModule) {
            if (naviCommonModule != null) {
                // Without a module there is nothing to hand the back press to, so the activity
                // just finishes.
                naviCommonModule.onBackPressed(false);
            } else {
                finish();
            }
        } else {
            BNRouteGuideManager.getInstance().onBackPressed(false);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (useNaviModule) {
            if (naviCommonModule != null) {
                naviCommonModule.onConfigurationChanged(newConfig);
            }
        } else {
            BNRouteGuideManager.getInstance().onConfigurationChanged(newConfig);
        }
    }

    //显示自定义图层
    final void showCustomizedLayerItems() {
        // With no route node the list stays empty and is never passed on, yet the layer is still
        // switched on below.
        List<BNRouteGuideManager.CustomizedLayerItem> items = new ArrayList<>();

        if (routePlanNode != null) {
            BNRouteGuideManager.CustomizedLayerItem item1 = new BNRouteGuideManager.CustomizedLayerItem(routePlanNode.getLongitude(),
                    routePlanNode.getLatitude(), routePlanNode.getCoordinateType(), getResources()
                    .getDrawable(R.mipmap.ic_launcher), 1);
            items.add(item1);
            BNRouteGuideManager.getInstance().setCustomizedLayerItems(items);
        }

        BNRouteGuideManager.getInstance().showCustomizedLayer(true);

    }


    /**
     * The handler is created once and bound to the main looper, so its messages run on the UI
     * thread.
     */
    private void initHandler() {
        if (guideHandler == null) {
            guideHandler = new BNDemoGuideHandler(this, getMainLooper());
        }
    }

}
