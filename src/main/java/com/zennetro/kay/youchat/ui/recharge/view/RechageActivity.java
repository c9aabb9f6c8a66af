/*
 * Reads the stored UserInfo to show the diamond balance, and builds one list row per package from
 * two parallel integer arrays. A tap starts an IAppPay payment with this activity as its callback.
 * onPayResult only shows a toast, and closes the screen on success; it changes no balance here.
 */
package com.zennetro.kay.youchat.ui.recharge.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.iapppay.interfaces.callback.IPayResultCallback;
import com.iapppay.sdk.main.IAppPay;
import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.login.UserInfo;
import com.zennetro.kay.youchat.ui.BaseActivity;
import com.zennetro.kay.youchat.util.ToastUtils;

/**
 * Opened wherever diamonds run short: shows the balance and the diamond packages; a chosen package
 * is paid through iapppay. Diamonds are credited by the server once iapppay has told it.
 */
public class RechageActivity extends BaseActivity implements IPayResultCallback {

    @Override
    public int initContentView() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initInjector() {
    }

    @Override
    public void initUIAndListener() {
        // user is final because the click listener reads its uid.
        final UserInfo user = getAppComponent().dataRepository().findFirst(UserInfo.class);
        ((TextView) findViewById(R.id.tv_balance)).setText(getString(R.string.recharge_balance, user.getDiamond()));
        // recharge_diamonds and recharge_prices are matched by index, so prices needs at least as
        // many entries as diamonds. Row i reads diamonds[i] and prices[i].
        final int[] diamonds = getResources().getIntArray(R.array.recharge_diamonds);
        final int[] prices = getResources().getIntArray(R.array.recharge_prices);
        String[] rows = new String[diamonds.length];
        for (int i = 0; i < rows.length; i++) {
            // For example, diamonds[0] = 60 and prices[0] = 6 give the recharge_package string
            // formatted with 60 and 6.
            rows[i] = getString(R.string.recharge_package, diamonds[i], prices[i]);
        }
        ListView packages = (ListView) findViewById(R.id.lv_packages);
        // The list position equals the array index, which the click handler relies on.
        packages.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        packages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The payment string joins the uid, the diamonds and the price of the tapped
                // position as key=value pairs separated by &.
                IAppPay.startPay(RechageActivity.this, "appuserid=" + user.getUid() + "&diamond=" + diamonds[position]
                        + "&price=" + prices[position], RechageActivity.this);
            }
        });
    }

    @Override
    public void onPayResult(int resultCode, String signValue, String resultInfo) {
        // Only PAY_SUCCESS closes the screen; any other code leaves it open so the user can choose
        // again.
        if (resultCode == IAppPay.PAY_SUCCESS) {
            ToastUtils.show(this, getString(R.string.recharge_success));
            finish();
        } else {
            ToastUtils.show(this, getString(R.string.recharge_failed));
        }
    }
}
