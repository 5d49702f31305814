/*
 * Shows one entry's title and HTML body in a WebView. initView inflates the layout and configures
 * the WebView. initData then reads the DataEntity passed under the "Data" extra, wraps its desc
 * through HtmlUtils.getHtml and loads the resulting page.
 */
package com.yc.lovetest.ui;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.yc.basis.base.BasisBaseActivity;
import com.yc.lovetest.R;
import com.yc.lovetest.entity.DataEntity;
import com.yc.lovetest.utils.HtmlUtils;

public class EmotionDetailsOldActivity extends BasisBaseActivity {
    WebView webView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_emotion_details);
        webView = findViewById(R.id.webView);
        setView();
    }

    private void setView() {
        WebSettings webSetting = webView.getSettings();
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setDefaultTextEncodingName("UTF-8");
        webSetting.setJavaScriptEnabled(true);
        // Sets the user agent to its own current value, so it stays unchanged.
        webSetting.setUserAgentString(webSetting.getUserAgentString());
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        //关闭内置缩放
        webSetting.setBuiltInZoomControls(false);
        //隐藏缩放按钮
        webSetting.setDisplayZoomControls( false );

        //提高渲染的优先级
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setSupportZoom(false);
    }

    @Override
    protected void initData() {
        // Assumes the caller put a DataEntity under "Data". A missing extra leaves data null, and
        // the next line then throws.
        DataEntity data = (DataEntity) getIntent().getSerializableExtra("Data");
        String html = HtmlUtils.getHtml(data.desc);
        // With a null base URL, relative paths inside the HTML have no site to resolve against.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        title.setText(data.name);
    }

    @Override
    public void baseClick(View view) {

    }
}
