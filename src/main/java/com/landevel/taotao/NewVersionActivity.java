/*
 * Shows a loading state over the content, asks the server for version info with type "version",
 * and leaves the outcome to VersionCheckCallback. That callback either shows the newer version or
 * calls showLatestVersion. Download taps go to ApkDownloadClickListener.
 */
package com.landevel.taotao;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.landevel.network.RestClient;
import com.landevel.view.loading.LoadMoreHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server for the latest version; a newer one can be downloaded.
 */
public class NewVersionActivity extends BaseActivity {

    LoadMoreHelper statusLayout;
    /**
     * The build's version name, fixed for the life of the screen and shown by showLatestVersion.
     */
    String currentVersion = BuildConfig.VERSION_NAME;
    TextView descText;
    String versionName;

    private TextView downloadButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_version);

        messageView = (TextView) findViewById(R.id.titleName);
        messageView.setText("版本更新");

        descText = (TextView) findViewById(R.id.desc);
        downloadButton = (TextView) findViewById(R.id.download);
        downloadButton.setOnClickListener(new ApkDownloadClickListener(this));

        // Wraps the content view and stays in the loading state until other code changes it.
        statusLayout = new LoadMoreHelper(this, findViewById(R.id.content));
        statusLayout.showLoading();

        Map<String, String> params = new HashMap<>();
        params.put("type", "version");
        RestClient.api().getVeresion(params).enqueue(new VersionCheckCallback(this));
    }

    /**
     * Reports the running version as the newest and hides the download button.
     */
    void showLatestVersion() {
        descText.setText("当前已是最新版本V" + currentVersion);
        downloadButton.setVisibility(View.GONE);
    }
}
