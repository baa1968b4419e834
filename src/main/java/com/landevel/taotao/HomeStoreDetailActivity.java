/*
 * Shows the details of one store passed as the Parcelable "store" extra: its picture, name,
 * address, phone number and three time ranges. The picture URL is RestClient.picHost, then
 * "smallMouthManage/", then the store's picPath, and a SimpleDraweeView loads it. Taps on the
 * phone number go to PhoneClickListener.
 */
package com.landevel.taotao;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.landevel.bean.NearByStore;
import com.facebook.drawee.view.SimpleDraweeView;
import com.landevel.network.RestClient;

public class HomeStoreDetailActivity extends BaseActivity {
    private NearByStore store;

    private SimpleDraweeView icon;

    private TextView nameView;
    private TextView addressView;
    TextView phoneView;
    private TextView openTimeView;
    private TextView deliveryTimeView;
    private TextView bookTimeView;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_store_detail);

        // initView reads this store without a null check, so callers must always supply the
        // "store" extra.
        store = getIntent().getParcelableExtra("store");

        initView();
    }

    private void initView() {
        messageView = (TextView) findViewById(R.id.titleName);
        messageView.setText("商家信息");

        icon = (SimpleDraweeView) findViewById(R.id.icon);
        nameView = (TextView) findViewById(R.id.name);
        addressView = (TextView) findViewById(R.id.address);
        phoneView = (TextView) findViewById(R.id.phone);
        openTimeView = (TextView) findViewById(R.id.openTime);
        deliveryTimeView = (TextView) findViewById(R.id.deliveryTime);
        bookTimeView = (TextView) findViewById(R.id.bookTime);

        // If picPath is "a.png", the URI is picHost followed by "smallMouthManage/a.png".
        Uri uri = Uri.parse(RestClient.picHost + "smallMouthManage/" + store.getPicPath());
        icon.setImageURI(uri);
        nameView.setText(store.getShopName());
        addressView.setText(store.getAddress());
        phoneView.setText(store.getTelephone());
        // A null time becomes "" so the split below still runs; an empty value then shows only the
        // label.
        String openTime = store.getOpenTime() == null ? "" : store.getOpenTime();
        // Each time value holds two comma-separated parts shown as start——end, e.g. "8:00,22:00"
        // shows as 营业时间：8:00——22:00. A value with no comma shows as it is, a missing one as
        // empty.
        String[] parts = openTime.split(",", -1);
        openTimeView.setText("营业时间：" + (parts.length > 1 ? parts[0] + "——" + parts[1] : openTime));
        // Delivery time uses the same null handling and two-part format as the opening time.
        String deliveryTime = store.getDeliveryTime() == null ? "" : store.getDeliveryTime();
        parts = deliveryTime.split(",", -1);
        deliveryTimeView.setText("送货时间：" + (parts.length > 1 ? parts[0] + "——" + parts[1] : deliveryTime));
        // Appointment time follows the same rule, using the field's own spelling.
        String apointmentTime = store.getApointmentTime() == null ? "" : store.getApointmentTime();
        parts = apointmentTime.split(",", -1);
        bookTimeView.setText("预约送货时间：" + (parts.length > 1 ? parts[0] + "——" + parts[1] : apointmentTime));

        phoneView.setOnClickListener(new PhoneClickListener(this));
    }
}
