package com.solledex.wallasports.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.solledex.wallasports.R;
import com.solledex.wallasports.ui.base.activity.BaseWallaActivity;
import com.solledex.wallasports.ui.base.fragment.BaseWallaFragment;
import com.solledex.wallasports.ui.fragments.VerticalFragment;
import com.solledex.wallasports.ui.listeners.IActionBarStatus;
import com.solledex.wallasports.utils.Fonts;

/**
 * Shows the feed of one section picked in the "more" tab: a sub vertical VerticalFragment built
 * from the extras MainScreen.onMoreItemClick puts. Group titles inside the feed open their
 * sections on top of it, in the same container, and back pops them before closing the screen.
 */
public class FeedActivity extends BaseWallaActivity implements IActionBarStatus {

    public static final String EXTRA_ID = "extra_id";
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_SCREEN_NAME = "extra_screen_name";
    public static final String EXTRA_NEW_MEDIA = "extra_new_media";
    public static final String EXTRA_AD_UNIT = "extra_ad_unit";

    private TextView mToolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_activity);
        initActionBar();
        // After a re-creation the fragment manager restores the feed and its sub sections itself.
        if (savedInstanceState == null) {
            initFeed(getIntent());
        }
    }

    private void initActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        mToolbarTitle = findViewById(R.id.actionbar_title);
        mToolbarTitle.setTypeface(Fonts.getInstance(this).mAlmoniRegular);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.mipmap.ic_arrow_back_white_24dp);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toggleToolbarBackButton(true);
    }

    /**
     * The feed URL is the settings "api_subvertical" filled with the section id, which the
     * fragment builds itself for the sub vertical type.
     */
    private void initFeed(Intent intent) {
        Bundle args = new Bundle();
        args.putInt(VerticalFragment.EXTRA_KEY_HOST_CONTEXT, BaseWallaFragment.HOST_CONTEXT_TYPE_MORE);
        args.putInt(VerticalFragment.EXTRA_KEY_TYPE, VerticalFragment.TYPE_SUB_VERTICAL);
        args.putString(VerticalFragment.EXTRA_KEY_CATEGORY_ID, intent.getStringExtra(EXTRA_ID));
        args.putString(VerticalFragment.EXTRA_KEY_TITLE, intent.getStringExtra(EXTRA_TITLE));
        args.putString(VerticalFragment.EXTRA_KEY_SCREEN_NAME, intent.getStringExtra(EXTRA_SCREEN_NAME));
        args.putString(VerticalFragment.EXTRA_KEY_NEW_MEDIA, intent.getStringExtra(EXTRA_NEW_MEDIA));
        args.putString(VerticalFragment.EXTRA_KEY_AD_UNIT, intent.getStringExtra(EXTRA_AD_UNIT));

        VerticalFragment fragment = new VerticalFragment();
        fragment.setArguments(args);
        // VerticalFragment.replaceFragment puts sub sections into this same container id.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragmentPlaceHolder, fragment)
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Pops an open sub section first; with none open the screen closes.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onShowBackButton(boolean isShow) {
        // The back arrow is always shown here.
    }

    @Override
    public void onShowInterstitialLoader(boolean isShow) {
        if (isShow) {
            showInterstitialLoading();
        } else {
            hideInterstitialLoading();
        }
    }

    /**
     * Every feed calls this from onStart, so the title follows the feed shown last, also when a
     * sub section is popped.
     */
    @Override
    public void onFragmentAttach(String title, VerticalFragment fragment) {
        if (title != null) {
            mToolbarTitle.setText(title);
        }
    }

    @Override
    public void onFragmentDetach(String title) {
    }
}
