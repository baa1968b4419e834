/*
 * Shows the goods of one timed sale, passed in as a parcelable bean, together with a countdown.
 * initViews parses the bean's begin and end times as hour:minute values and asks CommonUtils for
 * the sale state. From that state it sets the status text, the countdown and the adapter's kill
 * state. While the sale is running or not yet started, the countdown gets a listener built from
 * this fragment and the parsed times.
 */
package com.landevel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landevel.adapter.SecondKillAdapter;
import com.landevel.bean.SecondKillBean;
import com.landevel.taotao.R;
import com.landevel.util.CommonUtils;
import com.landevel.view.recyclerview.DividerItemDecoration;
import com.landevel.view.timer.CountDownTimerView;

import java.util.List;

public class SecondKillFragment extends Fragment {

    private View rootView;
    RecyclerView recyclerView;
    List<SecondKillBean.DiscountGoodsEntity> discountGoods;
    private SecondKillBean bean;
    SecondKillAdapter goodsAdapter;
    CountDownTimerView countDownView;
    TextView statusText;

    public static SecondKillFragment newInstance(SecondKillBean bean) {
        Bundle args = new Bundle();
        args.putParcelable("secondKillBean", bean);
        SecondKillFragment fragment = new SecondKillFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built once per instance, and the bean is read from the arguments at that
        // point.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_second_kill, container, false);
            bean = getArguments().getParcelable("secondKillBean");
            initViews(rootView);
        }
        return rootView;
    }

    /**
     * The bean's begin and end times must contain a colon after the hour, or split(":")[1] throws.
     */
    private void initViews(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

        discountGoods = bean.getDiscountGoods();
        goodsAdapter = new SecondKillAdapter(discountGoods, new SecKillBuyListener(this));
        recyclerView.setAdapter(goodsAdapter);

        LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayout);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                getActivity(), LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);

        countDownView = (CountDownTimerView) rootView.findViewById(R.id.time);
        statusText = (TextView) rootView.findViewById(R.id.timeText);

        String beginTime = bean.getBeginTime();
        String endTime = bean.getEndTime();

        // 去掉时、分的前导零
        String firstHourText = beginTime.split(":")[0];
        String firstMinuteText = beginTime.split(":")[1];
        if (firstHourText.startsWith("0"))
            firstHourText = firstHourText.substring(1);
        if (firstMinuteText.startsWith("0"))
            firstMinuteText = firstMinuteText.substring(1);

        String lastHourText = endTime.split(":")[0];
        String lastMinuteText = endTime.split(":")[1];
        if (lastHourText.startsWith("0"))
            lastHourText = lastHourText.substring(1);
        if (lastMinuteText.startsWith("0"))
            lastMinuteText = lastMinuteText.substring(1);


        // Only one leading zero is stripped, e.g. "08:05" gives hour 8 and minute 5, and "00"
        // becomes "0", which parses to 0.
        int firstHour = Integer.valueOf(firstHourText);
        int firstMinute = Integer.valueOf(firstMinuteText);
        int lastHour = Integer.valueOf(lastHourText);
        int lastMinute = Integer.valueOf(lastMinuteText);

        // "0": 已结束, "1": 进行中, 其他: 未开始
        String state = CommonUtils.getTimeStatus(firstHour, firstMinute, lastHour, lastMinute);
        // Ended: no timer is started, and the countdown view just shows the end time string.
        if (state.equals("0")){
            statusText.setText("秒杀活动已结束");
            countDownView.setText(endTime);

            goodsAdapter.setKillState(state);
        } else if (state.equals("1")){
            statusText.setText("距秒杀结束");
            countDownView.setTime(CommonUtils.getMillisUntilEnd(firstHour, firstMinute, lastHour, lastMinute));
            countDownView.setOnTimerListener(new SecKillEndListener(this, endTime));
            countDownView.start();

            goodsAdapter.setKillState(state);
        } else{
            statusText.setText("距秒杀开始");
            countDownView.setTime(CommonUtils.getMillisUntilStart(firstHour, firstMinute, lastHour, lastMinute));
            countDownView.setOnTimerListener(new SecKillCountdownListener(this, endTime, firstHour, firstMinute, lastHour, lastMinute));
            countDownView.start();

            goodsAdapter.setKillState(state);
        }
    }
}
