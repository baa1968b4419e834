package com.landevel.taotao;

import static com.landevel.taotao.OrderSteps.address;
import static com.landevel.taotao.OrderSteps.openOrder;
import static com.landevel.taotao.OrderSteps.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.landevel.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ChooseAddressActivityTest {

    @Test
    public void chosenAddressGoesOnTheOrder() {
        address("张三", 1);
        address("李四", 0);
        CreateOrderActivity order = openOrder(1, 1);
        order.findViewById(R.id.addressLayout).performClick();
        ShadowActivity.IntentForResult request = shadowOf(order).getNextStartedActivityForResult();
        ChooseAddressActivity choose = OrderSteps.start(ChooseAddressActivity.class, request.intent);
        TestServer.waitFor(() -> choose.addressList.getAdapter().getItemCount() == 2);
        assertEquals("李四", ((TextView) OrderSteps.row(choose.addressList, 1).findViewById(R.id.name)).getText().toString());

        OrderSteps.row(choose.addressList, 1).performClick();
        assertEquals(true, choose.isFinishing());
        shadowOf(order).receiveResult(request.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("李四", text(order, R.id.name));
        assertEquals("李四的家", text(order, R.id.address));
        Intent pay = OrderSteps.submit(order);
        assertEquals("李四的家", OrderSteps.order(pay).get("receiveAddr").getAsString());
    }
}
