/*
 * Shows a fixed screen for the web platform with a "BETA" superscript in the title and a button
 * that opens the device's email client with a feedback address and preset subject and body.
 */
package com.dramevio.propertyleasemanager.activities;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.Utils;

public class WebPlatformUnderConstructionActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_platform_under_construction);

        TypefaceUtil.set(this);

        final TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(Html.fromHtml(String.format("<b>Web Platform</b><small><small><sup>%s</sup></small></small>", "BETA")));

        // The same text is passed for the subject and for the message body.
        findViewById(R.id.fabSendFeedback).setOnClickListener(v ->
                Utils.initiateEmailClient(this, "feedback@support.example",
                        "Web-Platform Suggestions", "Web-Platform Suggestions"));
    }
}
