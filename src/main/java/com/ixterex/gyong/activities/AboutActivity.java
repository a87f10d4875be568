/*
 * Shows the About screen: a title bar, a version label and three rows. Each row opens
 * ProtocolActivity and passes a different AgreementType value under the "protocolType" extra. The
 * four view fields are filled by ButterKnife.bind in onCreate through AboutActivity_ViewBinding,
 * so they stay null until that call has run.
 */
package com.ixterex.gyong.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixterex.gyong.R;
import com.ixterex.gyong.activities.base.BaseActivity;
import com.ixterex.gyong.utils.ToolUtils;

import unnamed.AgreementType;

public class AboutActivity extends BaseActivity {

    public RelativeLayout rlAboutService;
    public RelativeLayout rlAboutPrivate;
    public RelativeLayout rlAboutVersion;
    public TextView tvAboutVersion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setupTitleBar(false, 0, R.string.title_about, 0, View.GONE);
        // The label is a fixed text prefix followed by the version name, whose format ToolUtils
        // decides.
        tvAboutVersion.setText("版本号" + ToolUtils.getVersionName(false));
    }

    @Override
    public void initData() {
        // The activity itself is the click listener for all three rows, so every tap on them goes
        // through onClick below.
        rlAboutService.setOnClickListener(this);
        rlAboutPrivate.setOnClickListener(this);
        rlAboutVersion.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // iv_back is not registered in initData, so this case only fires if some other code
            // makes this activity the listener of that view.
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_about_service:
                startActivity(new Intent(AboutActivity.this, ProtocolActivity.class).putExtra("protocolType", AgreementType.Service.getType()));
                break;
            case R.id.rl_about_private:
                startActivity(new Intent(AboutActivity.this, ProtocolActivity.class).putExtra("protocolType", AgreementType.Privacy.getType()));
                break;
            case R.id.rl_about_version:
                startActivity(new Intent(AboutActivity.this, ProtocolActivity.class).putExtra("protocolType", AgreementType.Version.getType()));
                break;
            default:
                break;
        }
    }
}
