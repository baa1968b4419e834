/*
 * Shows the account tab: a header with login state, avatar, nickname and masked phone, plus
 * entries that open order, profile, address, coupon, collect, score, account and settings screens.
 * Most entries check the login state first and, when no user is logged in, start LoginActivity
 * with request code 0 instead. onActivityResult then switches the header to the logged-in look.
 * refreshUserInfo fills the header from the current user, and logout clears it; logout runs from
 * the login button or from a "logout" broadcast. The customer-service phone and hours start from
 * defaults and are overwritten when the service-info request returns a body.
 */
package com.landevel.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landevel.bean.UserBean;
import com.landevel.network.RestClient;
import com.landevel.taotao.LoginActivity;
import com.landevel.taotao.MyAccountActivity;
import com.landevel.taotao.MyAddressActivity;
import com.landevel.taotao.MyCollectActivity;
import com.landevel.taotao.MyCouponActivity;
import com.landevel.taotao.MyDataActivity;
import com.landevel.taotao.MyOrderActivity;
import com.landevel.taotao.MyScoreActivity;
import com.landevel.taotao.R;
import com.landevel.taotao.SettingActivity;
import com.landevel.util.CommonUtils;
import com.landevel.util.MyApplication;
import com.landevel.view.dialog.ChooseDialog;
import com.facebook.drawee.view.SimpleDraweeView;

public class AccountFragment extends Fragment implements View.OnClickListener {

    /**
     * Inflated once and kept. onCreateView returns the same view on later calls, so the views, the
     * receiver registration and the service request are set up only once per fragment instance.
     */
    private View rootView;

    /**
     * Cached login state, read in initViews and updated by logout and onActivityResult. Only the
     * button and avatar cases read this field; the other entries call CommonUtils.isLoggedIn()
     * again on each click.
     */
    private Boolean isLoggedIn = false;

    private ImageView settingButton;
    private RelativeLayout orderAllLayout;
    private TextView unPayText, unShipText, shippedText, finishedText, myDataText;
    private TextView myAddressText, myCouponText, myCollectText, myScoreText,   myServiceText, myAccountText, loginButton;

    private SimpleDraweeView avatarView;
    private TextView nickNameText, phoneText;
    private LogoutReceiver logoutReceiver;
    /**
     * Package-visible so ServiceInfoCallback can overwrite it and CallServiceListener can dial it.
     * The dialog text built in onClick reads whatever value is current at click time.
     */
    String servicePhone = "4000000000";
    String workTime = "08:00-20:00";

    public static AccountFragment newInstance() {
        Bundle args = new Bundle();
        AccountFragment fragment = new AccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the fragment's view is rebuilt, the cached root is returned. registerReceiver
        // therefore runs at most once per instance, matching the single unregisterReceiver in
        // onDestroy.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment3, container, false);
            logoutReceiver = new LogoutReceiver();
            IntentFilter intentFilter = new IntentFilter();
            // Only intents with the action "logout" reach LogoutReceiver. It resets the header and
            // asks the user to log in again.
            intentFilter.addAction("logout");
            getActivity().registerReceiver(logoutReceiver, intentFilter);
            initViews(rootView);
            // The result is not awaited. ServiceInfoCallback replaces servicePhone and workTime
            // when a body arrives; until then, or on failure, the defaults above stay.
            loadServiceInfo();
        }
        return rootView;
    }

    private void loadServiceInfo() {
        RestClient
                .api()
                .getService()
                .enqueue(new ServiceInfoCallback(this));
    }

    /**
     * Looks up each view and routes all of their clicks to onClick. When a user is already logged
     * in, it also switches the button label, shows the phone and fills the header via
     * refreshUserInfo; when logged out, the layout's own texts stay.
     */
    private void initViews(View rootView) {
        isLoggedIn = CommonUtils.isLoggedIn();

        settingButton = (ImageView) rootView.findViewById(R.id.setting);
        settingButton.setOnClickListener(this);

        orderAllLayout = (RelativeLayout) rootView.findViewById(R.id.all);
        orderAllLayout.setOnClickListener(this);

        unPayText = (TextView) rootView.findViewById(R.id.unPay);
        unPayText.setOnClickListener(this);

        unShipText = (TextView) rootView.findViewById(R.id.unShip);
        unShipText.setOnClickListener(this);

        shippedText = (TextView) rootView.findViewById(R.id.shiped);
        shippedText.setOnClickListener(this);

        finishedText = (TextView) rootView.findViewById(R.id.finished);
        finishedText.setOnClickListener(this);

        myDataText = (TextView) rootView.findViewById(R.id.my_data);
        myDataText.setOnClickListener(this);

        myAddressText = (TextView) rootView.findViewById(R.id.my_address);
        myAddressText.setOnClickListener(this);

        myCouponText = (TextView) rootView.findViewById(R.id.my_coupon);
        myCouponText.setOnClickListener(this);

        myCollectText = (TextView) rootView.findViewById(R.id.my_collect);
        myCollectText.setOnClickListener(this);

        myScoreText = (TextView) rootView.findViewById(R.id.my_score);
        myScoreText.setOnClickListener(this);

        myServiceText = (TextView) rootView.findViewById(R.id.my_service);
        myServiceText.setOnClickListener(this);

        myAccountText = (TextView) rootView.findViewById(R.id.my_account);
        myAccountText.setOnClickListener(this);

        loginButton = (TextView) rootView.findViewById(R.id.button);
        loginButton.setOnClickListener(this);

        avatarView = (SimpleDraweeView) rootView.findViewById(R.id.avatar);
        avatarView.setOnClickListener(this);

        nickNameText = (TextView) rootView.findViewById(R.id.nickName);

        phoneText = (TextView) rootView.findViewById(R.id.phone);

        if (isLoggedIn){
            loginButton.setText("退出登录");
            phoneText.setVisibility(View.VISIBLE);
            refreshUserInfo();
        }
    }

    /**
     * Dispatches by view id. Request code 0 is used for every login launch, so onActivityResult
     * can treat any returned data as a completed login. Request code 1 marks the profile screen,
     * so the header is reloaded when it returns.
     */
    @Override
    public void onClick(View v) {
        Intent intent;

        switch (v.getId()) {
            // The same button logs out when isLoggedIn is true and opens the login screen
            // otherwise.
            case R.id.button:
                if (isLoggedIn)
                    logout();
                else{
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 0);
                }
                break;
            case R.id.avatar:
                if(!isLoggedIn){
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class),
                            0);
                }
                break;
            case R.id.setting:
                intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            // The all-orders entry and the four status entries open the same MyOrderActivity and
            // differ only in the "position" extra: 0 for all, 1 for unPay, 2 for unShip, 3 for
            // shiped, 4 for finished.
            case R.id.all:
                if (!CommonUtils.isLoggedIn()){
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class),
                            0);
                } else{
                    intent = new Intent(getActivity(), MyOrderActivity.class);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }

                break;
            case R.id.unPay:
                if (!CommonUtils.isLoggedIn()){
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class),
                            0);
                } else{
                    intent = new Intent(getActivity(), MyOrderActivity.class);
                    intent.putExtra("position", 1);
                    startActivity(intent);
                }

                break;
            case R.id.unShip:
                if (!CommonUtils.isLoggedIn()){
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class),
                            0);
                } else{
                    intent = new Intent(getActivity(), MyOrderActivity.class);
                    intent.putExtra("position", 2);
                    startActivity(intent);
                }

                break;
            case R.id.shiped:
                if (!CommonUtils.isLoggedIn()){
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class),
                            0);
                } else{
                    intent = new Intent(getActivity(), MyOrderActivity.class);
                    intent.putExtra("position", 3);
                    startActivity(intent);
                }
                break;
            case R.id.finished:
                if (!CommonUtils.isLoggedIn()){
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class),
                            0);
                } else{
                    intent = new Intent(getActivity(), MyOrderActivity.class);
                    intent.putExtra("position", 4);
                    startActivity(intent);
                }
                break;
            case R.id.my_data:
                if (!CommonUtils.isLoggedIn()){
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class),
                            0);
                } else{
                    // Started for a result with code 1, so onActivityResult refreshes the header
                    // after MyDataActivity closes, whatever result it returns.
                    startActivityForResult(new Intent(getActivity(), MyDataActivity.class), 1);
                }

                break;
            case R.id.my_address:
                if (!CommonUtils.isLoggedIn()){
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class),
                            0);
                } else{
                    intent = new Intent(getActivity(), MyAddressActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.my_coupon:
                if (!CommonUtils.isLoggedIn()){
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class),
                            0);
                } else{
                    intent = new Intent(getActivity(), MyCouponActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.my_collect:
                if (!CommonUtils.isLoggedIn()){
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class),
                            0);
                } else{
                    intent = new Intent(getActivity(), MyCollectActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.my_score:
                if (!CommonUtils.isLoggedIn()){
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class),
                            0);
                } else{
                    startActivity(new Intent(getActivity(), MyScoreActivity.class));
                }
                break;
            // Needs no login. Shows a two-button dialog with the current phone and hours; only the
            // right button, handled by CallServiceListener, places the call.
            case R.id.my_service:
                ChooseDialog chooseDialog = new ChooseDialog("拨打" + servicePhone + "电话。客服工作时间为 " + workTime, "取消", "确定",
                        getActivity(), new CallServiceListener(this));
                chooseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                chooseDialog.show();
                break;
            case R.id.my_account:
                if (!CommonUtils.isLoggedIn()){
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class),
                            0);
                } else{
                    startActivity(new Intent(getActivity(), MyAccountActivity.class));
                }
                break;
            default:
                break;

        }

    }

    /**
     * Resets the header to the logged-out look: the avatar URI becomes the image host's directory
     * with no file name, and the phone is hidden. It then clears the stored user info and
     * broadcasts "refreshCart" so receivers of that action can update.
     */
    private void logout() {
        isLoggedIn = false;
        loginButton.setText("登录");
        avatarView.setImageURI(Uri.parse(RestClient.picHost + "smallMouthManage/"));
        nickNameText.setText("请登录");
        phoneText.setVisibility(View.GONE);

        MyApplication.getInstance().clearUserInfo();
        getActivity().sendBroadcast(new Intent("refreshCart"));
    }

    /**
     * Request code 0 with non-null data counts as a completed login; the result code is not
     * checked. Request code 1 reloads the header whether or not any data came back.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0
                && data != null){
            isLoggedIn = true;
            loginButton.setText("退出登录");
            refreshUserInfo();
            getActivity().sendBroadcast(new Intent("refreshCart"));
        } else if (requestCode == 1){
            refreshUserInfo();
        }
    }

    /**
     * Reads the current user and fills the header. If the login name passes isValidPhone, the
     * phone is shown with the characters at indices 3 to 6 masked (e.g. "12345678901" becomes
     * "123****8901"), and the avatar path is appended to the image host. Otherwise userImg is used
     * as the full avatar URI, and the phone text is left as it was.
     */
    private void refreshUserInfo() {
        UserBean user = CommonUtils.getCurrentUser();
        if (CommonUtils.isValidPhone(user.getLoginName())){
            phoneText.setVisibility(View.VISIBLE);
            // 隐藏手机号中间几位
            phoneText.setText(user.getLoginName().substring(0,3) + "****" + user.getLoginName().substring(7, 11));
            avatarView.setImageURI(Uri.parse(RestClient.picHost + "smallMouthManage/" + user.getUserImg()));
            nickNameText.setText(user.getNickName());
        } else {
            avatarView.setImageURI(Uri.parse(user.getUserImg()));
            nickNameText.setText(user.getNickName());
        }
    }

    /**
     * Receives the "logout" action registered in onCreateView. It runs the same logout as the
     * button, then shows a snackbar asking the user to log in again.
     */
    class LogoutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            logout();
            CommonUtils.showSnackbar(getActivity(), loginButton, "修改成功，请重新登录");
        }
    }

    /**
     * Removes the receiver registered once in onCreateView; the cached root view ensures there is
     * exactly one registration to undo.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(logoutReceiver);
    }

}
