package com.welvitix.tianming.module.base;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.welvitix.tianming.R;

/**
 * Shows an article: extra "title" in the title bar and extra "desc" (HTML) in a WebView.
 */
public class BaseWebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web_view);
        ((TextView) findViewById(R.id.txt_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.txt_back).setOnClickListener(v -> finish());
        // Relative image paths in the article resolve against the server.
        ((WebView) findViewById(R.id.web_view)).loadDataWithBaseURL(getString(R.string.api_base_url),
                getIntent().getStringExtra("desc"), "text/html", "UTF-8", null);
    }
}
