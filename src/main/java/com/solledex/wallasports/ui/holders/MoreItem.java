/*
 * A RecyclerView row made of a title and an arrow, colored by one of three type constants and
 * bound either to a mundial menu entry or to a sub-vertical summary. The constructor binds the
 * views through ButterKnife and sets the colors once. Each bind call then sets the title and
 * installs a click listener that opens a sub-fragment through FragmentUtils or, for some summary
 * ids, runs a fixed action instead.
 */
package com.solledex.wallasports.ui.holders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solledex.wallasports.R;
import com.solledex.wallasports.WallaSportsApplication;
import com.solledex.wallasports.app_settings.settings.Settings;
import com.solledex.wallasports.app_settings.settings.SettingsManager;
import com.solledex.wallasports.objects.SubVerticalSummary;
import com.solledex.wallasports.objects.mundial.MundialMoreData;
import com.solledex.wallasports.ui.listeners.FragmentUtils;
import com.solledex.wallasports.utils.Consts;
import com.solledex.wallasports.utils.Fonts;
import com.solledex.wallasports.utils.Helpers;
import com.solledex.wallasports.utils.Navigator;

public class MoreItem extends RecyclerView.ViewHolder {


    /**
     * Row styles passed to the constructor; any other value leaves the colors from the layout.
     */
    public static final int TYPE_MAIN_WHITE = 0;
    public static final int TYPE_MAIN_GRAY = 1;
    public static final int TYPE_MUNDIAL = 2;
    private FragmentUtils mFragmentUtils;
    @BindView(R.id.more_item_title) TextView mTitle;
    @BindView(R.id.more_item_arrow) ImageView mArrowIcon;

    private Context mContext;
    private View mView;

    public MoreItem(View view, int type, FragmentUtils fragmentUtils) {
        super(view);
        ButterKnife.bind(this, view);
        mView = view;
        mContext = view.getContext();
        mFragmentUtils = fragmentUtils;
        mTitle.setTypeface(Fonts.getInstance(view.getContext()).mAlmoniRegular);

        switch (type){
            case TYPE_MAIN_WHITE:
                mView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
                mTitle.setTextColor(ContextCompat.getColor(mContext,R.color.black));
                // mutate gives this row's arrow its own drawable state, so the tint does not
                // spread to other drawables loaded from the same resource.
                Drawable mainWhite = mArrowIcon.getDrawable().mutate();
                DrawableCompat.setTint(mainWhite,ContextCompat.getColor(mContext,R.color.WallaSportColor));
                break;

            case TYPE_MAIN_GRAY:
                mView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.bg_light_gray));
                mTitle.setTextColor(ContextCompat.getColor(mContext,R.color.black));
                Drawable mainGray = mArrowIcon.getDrawable().mutate();
                DrawableCompat.setTint(mainGray,ContextCompat.getColor(mContext,R.color.black));
                break;
            case TYPE_MUNDIAL:
                mView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.mundial_blue));
                mTitle.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                Drawable wrappedDrawableReg = mArrowIcon.getDrawable().mutate();
                DrawableCompat.setTint(wrappedDrawableReg,ContextCompat.getColor(mContext,R.color.white));
                break;
        }


    }

    /**
     * A null argument returns before anything is set, so a recycled holder keeps the title and
     * listener of the row it showed before.
     */
    public void bind(final MundialMoreData mundialMoreData){

        if(mundialMoreData == null){
            return;
        }
        mTitle.setText(mundialMoreData.getText());
        mView.setOnClickListener(v -> {
            // Without FragmentUtils the click does nothing.
            if(mFragmentUtils != null) {
                mFragmentUtils.openSubFragment(
                        mundialMoreData.getId(),
                        mundialMoreData.getText(),
                        mundialMoreData.getEname(),
                        mundialMoreData.getAdUnitPrefix()
                );
            }
        });

    }

    public void bind(final SubVerticalSummary summary){

        if(summary == null){
            return;
        }
        mTitle.setText(summary.Name);
        mView.setOnClickListener(v -> {
            // This check runs before the switch, so without FragmentUtils even the cases that
            // never use it do nothing.
            if(mFragmentUtils == null) {
                return;
            }

            Settings settings = SettingsManager.getInstance().getSettings();
            // Fixed ids get their own actions: -4 opens the terms URL and -5 the privacy URL, each
            // logging a page view; -1 opens a mail to the support address; -2 calls
            // getApplicationWallaInstalled. Any other id logs a click labeled with the id and
            // opens that category as a sub-fragment.
            switch (summary.ID){
                case "-4":
                    String termsUrl = settings.getWallaDisclaimerUrl();
                    Navigator.openExternalUrl(mContext, termsUrl);
                    WallaSportsApplication.getInstance().sendGoogleAnalyticsPageView("terms");
                    break;
                case "-5":
                    String privacyUrl = settings.getWallaPrivacyUrl();
                    Navigator.openExternalUrl(mContext, privacyUrl);
                    WallaSportsApplication.getInstance().sendGoogleAnalyticsPageView("privacy");
                    break;
                case "-1":
                    String mail = settings.getMailSupport();
                    Helpers.onWriteUsVerticalMail(mContext,mail);
                    break;
                case "-2":
                    Helpers.getApplicationWallaInstalled(mContext);
                    break;
                default:
                    WallaSportsApplication.getInstance().sendGoogleAnalyticsEvent(Consts.ANALYTICS_UI_ACTION, Consts.ANALYTICS_UI_ACTION_CLICK,
                            String.format(Consts.ANALYTICS_UI_MORE_IN_CATEGORY, summary.ID), 0);
                    mFragmentUtils.openSubFragment(summary.ID, summary.Name, summary.NewMedia, summary.AdUnitPrefix);
                    break;
            }
        });

    }

}
