/*
 * Shows one of two personalization settings screens, chosen by the integer "type" intent extra,
 * and ties a switch to a boolean kept in SecurePreferences. initView fills the title bar and the
 * explanatory texts for the chosen mode, reads the stored flag, sets the switch from it, and then
 * installs a listener so each later toggle writes straight back to the same key.
 */
package com.ixterex.gyong.activities;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.ixterex.gyong.R;
import com.ixterex.gyong.activities.base.BaseActivity;
import com.ixterex.gyong.utils.SecurePreferences;

import unnamed.PrefKeys;

public class PersonalizedPushActivity extends BaseActivity {

    public TextView tvTitle;
    public TextView tvSubtitle;
    public Switch swPush;
    public TextView tvName;

    /**
     * The value 1 selects content personalization and its key; any other value selects the ad
     * screen and the ad key.
     */
    public int pushType;
    /**
     * True means personalization is turned off. It is read once in initView and is not updated
     * when the switch changes.
     */
    public Boolean pushOff;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personalized_push;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view){
        if (view.getId() == R.id.iv_back){
            finish();
        }
    }

    @Override
    public void initView() {
        // A missing extra falls back to 1, which gives the content screen.
        pushType = getIntent().getIntExtra("type",1);
        if (pushType == 1){
            setupTitleBar(false,0,R.string.title_personalized_content,0,0);
            tvName.setText("个性化内容");
            tvTitle.setText("开启个性化推送后，我们将根据您的喜好推荐内容。\n\n若你选择关闭，你看到的内容数量不会减少，但本产品将不再向你展示个性化内容，你看到的内容将可能与你的偏好相关度降低。");
            tvSubtitle.setText("关于个性化内容\n\n为向您展示相关性更高的信息，提供更便捷和个性化的服务，我们会基于您提供的个人信息，通过计算机算法向您推荐您可能感兴趣的内容。\n\n为此，我们可能使用的个人信息主要有：设备信息、地理位置信息、您的浏览记录（您的关注、浏览）和点击操作记录 (兴趣、点击、搜索、点赞、收藏、分享、评论、发布记录及有关行为）。我们会使用计算机算法对上述信息进行自动计算和分析，以此来提取您的个性化特征，并向您推荐您可能感兴趣的内容。\n\n当你对具体信息内容不感兴趣，你可以在页面上点击更多按钮，选择「不感兴趣」，我们会基于你的反馈调整策略。\n\n我们严格遵守法律、法规的相关规定，尊重并保护用户隐私。");
        } else {
            setupTitleBar(false, 0, R.string.title_personalized_ad, 0, 0);
            tvName.setText("个性化广告展示");
            tvTitle.setText("开启个性化广告推送后，我们将根据您的喜好推荐广告。\n\n若你选择关闭，你看到的广告数量不会减少，但本产品将不再向你展示个性化广告，你看到的广告将可能与你的偏好相关度降低。");
            tvSubtitle.setText("关于个性化广告\n\n个性化广告推荐技术是一种常见、通行、安全的广告兴趣度适度匹配技术。\n\n为了您获取对您更有价值的广告信息、节约您的成本，向您提供个性化的广告服务，可以供您在应用中收到您可能更感兴趣的广告内容。\n\n我们应用上的广告主，会选择投放个性化广告，以提供对您更有价值更契合您需求的的信息。在向您展示广告的过程中，我们努力运用先进技术妥善保护您的隐私。\n\n我们严格遵守法律、法规的相关规定，尊重并保护用户隐私。");
        }

        if (pushType == 1){
            // Defaults to false when nothing is stored, so the switch starts checked on a first
            // visit.
            pushOff = SecurePreferences.getInstance().getBoolean(PrefKeys.personalizedPushKey,false);
        } else {
            pushOff = SecurePreferences.getInstance().getBoolean(PrefKeys.personalizedTypeKey,false);
        }

        // The stored flag is the inverse of the switch state
        swPush.setChecked(!pushOff);

        // The listener is installed after setChecked, so setting the initial state does not write
        // anything back. For example, if the user turns the switch off, b is false and true is
        // stored as the off flag.
        swPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (pushType == 1){
                    SecurePreferences.getInstance().edit().putBoolean(PrefKeys.personalizedPushKey,!b).apply();
                } else {
                    SecurePreferences.getInstance().edit().putBoolean(PrefKeys.personalizedTypeKey,!b).apply();
                }
            }
        });
    }
}
