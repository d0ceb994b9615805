/*
 * Shows a block of Outbrain recommendations: a header, one large recommendation, and smaller rows
 * for the rest. bind first checks the feature flag. It then either reuses results cached on the
 * OutbrainMiddleItems model, or builds an OBRequest from the page type and fetches asynchronously,
 * writing results and the loaded flag back onto the model. boundItems remembers which model the
 * holder currently shows. A late callback for a model the recycled holder has moved past only
 * updates that model and leaves the views alone. The holder hides itself with GONE plus a
 * zero-size layout, and shows itself again with match-parent width and wrap-content height.
 */
package com.solledex.wallasports.ui.holders.outbrain;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.outbrain.OBSDK.Entities.OBRecommendation;
import com.outbrain.OBSDK.Entities.OBRecommendationsResponse;
import com.outbrain.OBSDK.FetchRecommendations.OBRequest;
import com.outbrain.OBSDK.FetchRecommendations.RecommendationsListener;
import com.outbrain.OBSDK.Outbrain;
import com.outbrain.OBSDK.Viewability.OBTextView;
import com.solledex.wallasports.R;
import com.solledex.wallasports.app_settings.settings.SettingsManager;
import com.solledex.wallasports.objects.OutbrainMiddleItems;
import com.solledex.wallasports.utils.Fonts;
import com.solledex.wallasports.utils.Navigator;
import com.solledex.wallasports.utils.OutbrainHelper;
import com.solledex.wallasports.utils.WallaUrlScheme;

import java.util.ArrayList;

public class OutbrainSingleLargeItemViewHolder extends RecyclerView.ViewHolder {
    private static String TAG = "OutbrainSingleLargeItemViewHolder";
    private final ConstraintLayout outbrainFullHeaderLayout;
    private final OBTextView headerObTextView;
    private final ImageView headerLogoImaveView;

    private final TextView largeItemTextView;
    private final ImageView largeItemImageView;
    private final ImageView indicator;
    private final TextView marketingContentTextView;

    private final LinearLayout smallItemsContainer;

    /**
     * Read by the fetch callbacks to detect that the holder was rebound to another model while the
     * request was in flight.
     */
    private OutbrainMiddleItems boundItems;

    public OutbrainSingleLargeItemViewHolder(View itemView) {
        super(itemView);

        outbrainFullHeaderLayout = itemView.findViewById(R.id.outbrain_full_header_layout);
        headerObTextView = itemView.findViewById(R.id.outbrain_large_item_header_text);
        headerLogoImaveView = itemView.findViewById(R.id.outbrain_large_item_header_logo);
        largeItemTextView = itemView.findViewById(R.id.outbrain_large_item_title);
        marketingContentTextView = itemView.findViewById(R.id.outbrain_large_item_marketing_content);
        largeItemImageView = itemView.findViewById(R.id.outbrain_large_item_image);
        indicator = itemView.findViewById(R.id.outbrain_large_item_indicator);

        smallItemsContainer = itemView.findViewById(R.id.outbrain_large_item_small_items_container);
    }

    public void bind(OutbrainMiddleItems outbrainMiddleItems) {
        boundItems = outbrainMiddleItems;

        // Assigned before this check, so binding a null model also makes any pending callback for
        // the old model stale.
        if (outbrainMiddleItems == null || !SettingsManager.getInstance().getSettings().getFeatureFlagOutbrain()) {
            hideViewHolder();
            return;
        }

        // Called on every bind that gets past the flag check, before any fetch or view
        // registration.
        OutbrainHelper.validateRegistration(itemView.getContext().getApplicationContext());

        Log.d(TAG, "bind -> OutbrainMiddleItems = " + outbrainMiddleItems);
        // Needs a stored request as well as the loaded flag, because setRecommendations registers
        // the header against that request. After a failed fetch, loaded is true and the request is
        // set but the list is empty, so a rebind goes straight to setRecommendations and hides the
        // holder without fetching again.
        if (outbrainMiddleItems.isLoaded() && outbrainMiddleItems.getObRequest() != null) {
            setRecommendations(outbrainMiddleItems);
        } else {
            String widgetId;
            // Only HOME_PAGE and SECTION_FRONT map to a widget id. Any other page type hides the
            // holder and sends no request.
            switch (outbrainMiddleItems.getPageType()) {
                case HOME_PAGE: {
                    widgetId = "SDK_12";
                    break;
                }
                case SECTION_FRONT: {
                    widgetId = "SDK_10";
                    break;
                }
                default:
                    hideViewHolder();
                    return;
            }

            OBRequest obRequest = new OBRequest(outbrainMiddleItems.getVerticalDomain(), widgetId);
            // Stored on the model before fetching, so the success path and later binds of the same
            // model can register views against the same request.
            outbrainMiddleItems.setObRequest(obRequest);
            obRequest.setWidgetIndex(1);

            OutbrainHelper.fetchRecommendations(itemView.getContext().getApplicationContext(), obRequest, new RecommendationsListener() {
                @Override
                public void onOutbrainRecommendationsSuccess(OBRecommendationsResponse obRecommendationsResponse) {
                    // The model is updated even when the holder has been rebound, so the next bind
                    // of this model uses the cached list instead of fetching.
                    ArrayList<OBRecommendation> recommendations = obRecommendationsResponse.getAll();
                    outbrainMiddleItems.setRecommendations(recommendations);
                    outbrainMiddleItems.setLoaded(true);
                    if (boundItems != outbrainMiddleItems) {
                        return;
                    }
                    setRecommendations(outbrainMiddleItems);
                }

                @Override
                public void onOutbrainRecommendationsFailure(Exception e) {
                    // Marks the model loaded on failure too, which stops repeated fetches for it
                    // on later binds.
                    outbrainMiddleItems.setLoaded(true);
                    if (boundItems != outbrainMiddleItems) {
                        return;
                    }
                    hideViewHolder();
                }
            });
        }
    }


    /**
     * An empty or missing list hides the holder. Otherwise index 0 fills the large views and the
     * rest go to setSmallItems.
     */
    private void setRecommendations(OutbrainMiddleItems outbrainMiddleItems) {
        ArrayList<OBRecommendation> recommendations = outbrainMiddleItems.getRecommendations();
        if (recommendations == null || recommendations.size() == 0) {
            hideViewHolder();
            return;
        }

        showViewHolder();

        // Registers the header text view with the SDK against the model's request.
        Outbrain.registerOBTextView(headerObTextView, outbrainMiddleItems.getObRequest());
        setAlmoniFont(headerObTextView);

        outbrainFullHeaderLayout.setVisibility(View.VISIBLE);
        // Builds the accessibility label from two string resources joined by a single space.
        String contentDescription = itemView.getResources().getString(R.string.cd_title) + " " + itemView.getResources().getString(R.string.feed_outbrain_header_title);
        headerObTextView.setContentDescription(contentDescription);
        outbrainFullHeaderLayout.setOnClickListener((v) -> onOutbrainHeaderClick());

        OBRecommendation recommendation = recommendations.get(0);
        setAlmoniDemiBoldFont(largeItemTextView);
        setRecommendationData(recommendation, largeItemTextView, largeItemImageView, indicator, marketingContentTextView);
        setSmallItems(recommendations);
    }

    /**
     * The icon is shown only when the recommendation is paid, the SDK says to display a disclosure
     * icon, and the icon URL is non-empty. When the context is a destroyed Activity, the image
     * load is skipped but the indicator still becomes visible. A tap opens the disclosure click
     * URL only if one was given.
     */
    public void setDisclosureIcon(OBRecommendation recommendation, ImageView indicator) {
        String iconUrl = recommendation.getDisclosure().getIconUrl();
        String clickUrl = recommendation.getDisclosure().getClickUrl();
        boolean shouldDisplayDisclosureIcon = recommendation.shouldDisplayDisclosureIcon();

        if (recommendation.isPaid() && shouldDisplayDisclosureIcon && iconUrl != null && !iconUrl.isEmpty()) {
            indicator.setVisibility(View.VISIBLE);
            Context context = itemView.getContext();
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (!activity.isDestroyed()) {
                    Glide.with(context)
                            .load(iconUrl)
                            .into(indicator);
                }
            } else {
                Glide.with(context)
                        .load(iconUrl)
                        .into(indicator);
            }
            if (clickUrl != null) {
                indicator.setOnClickListener(v -> onDisclosureIconClickUrl(clickUrl));
            }
        } else {
            indicator.setVisibility(View.GONE);
        }
    }

    /**
     * Same index scheme as the large item: entry 0 was used above, so a list of 5 recommendations
     * yields 4 small rows.
     */
    public void setSmallItems(ArrayList<OBRecommendation> recommendations) {
        smallItemsContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        for (int i = 1; i < recommendations.size(); i++) {
            RelativeLayout smallView = (RelativeLayout) inflater
                    .inflate(R.layout.view_holder_feed_ad_outbrain_single_small_item, null, false);
            setSmallView(smallView, recommendations.get(i));
        }
    }

    /**
     * Shared by the large item and every small row, with the views passed in by the caller. Both
     * title and image open the recommendation on tap.
     */
    private void setRecommendationData(OBRecommendation recommendation, TextView largeItemTextView, ImageView largeItemImageView, ImageView indicator, TextView marketingContentTextView) {
        String recommendationTitle = recommendation.getContent();
        String recommendationImageUrl = recommendation.getThumbnail().getUrl();
        boolean isPaid = recommendation.isPaid();
        String recommendationSource = recommendation.getSourceName();

        // An empty title hides the text view rather than showing a blank line.
        if (recommendationTitle != null && !recommendationTitle.isEmpty()) {
            largeItemTextView.setText(recommendationTitle);
            largeItemTextView.setVisibility(View.VISIBLE);
        } else {
            largeItemTextView.setVisibility(View.GONE);
        }
        largeItemTextView.setOnClickListener((v) -> onRecommendationClick(recommendation));

        // Glide rejects a destroyed Activity, so loading is skipped in that case. Any other
        // context loads directly.
        if (recommendationImageUrl != null && !recommendationImageUrl.isEmpty() && largeItemImageView.getContext() != null) {
            Context context = largeItemImageView.getContext();
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (!activity.isDestroyed()) {
                    Glide.with(context)
                            .load(recommendationImageUrl)
                            .into(largeItemImageView);
                }
            } else {
                Glide.with(context)
                        .load(recommendationImageUrl)
                        .into(largeItemImageView);
            }
        } else {
            // Clears the image when there is no URL, so a reused view does not keep a previous
            // thumbnail.
            largeItemImageView.setImageDrawable(null);
        }
        largeItemImageView.setOnClickListener((v) -> onRecommendationClick(recommendation));

        setDisclosureIcon(recommendation, indicator);

        // Paid items show the source name, " | ", and the paid label, for example source "News"
        // gives "News | " plus the feed_outbrain_paid string. Unpaid items show the fixed
        // feed_outbrain_walla string.
        String marketingContent = isPaid ? recommendationSource + " | " + itemView.getResources().getString(R.string.feed_outbrain_paid) : itemView.getResources().getString(R.string.feed_outbrain_walla);
        marketingContentTextView.setText(marketingContent);
    }

    /**
     * Fills a freshly inflated small row through the shared setRecommendationData. The whole row
     * is also made tappable, and the row is added only when both the view and the recommendation
     * are non-null.
     */
    private void setSmallView(RelativeLayout smallView, OBRecommendation obRecommendation) {
        if (smallView != null && obRecommendation != null) {
            ImageView largeItemImageView = smallView.findViewById(R.id.outbrain_small_item_image);
            TextView largeItemTextView = smallView.findViewById(R.id.outbrain_small_item_title);
            TextView marketingContentTextView = smallView.findViewById(R.id.outbrain_small_item_marketing_content);
            ImageView indicator = smallView.findViewById(R.id.outbrain_small_item_indicator);

            setAlmoniMediumFont(largeItemTextView);
            setRecommendationData(obRecommendation, largeItemTextView, largeItemImageView, indicator, marketingContentTextView);
            smallView.setOnClickListener((v) -> onRecommendationClick(obRecommendation));
            smallItemsContainer.addView(smallView);
        }
    }

    private void onOutbrainHeaderClick() {
        String url = OutbrainHelper.getOutbrainAboutURL(itemView.getContext().getApplicationContext());
        navigateToExternalUrl(url);
    }

    private void onDisclosureIconClickUrl(String disclosureIconClickUrl) {
        navigateToExternalUrl(disclosureIconClickUrl);
    }

    /**
     * Paid recommendations open as an external URL. Unpaid ones go through schemeParse with the
     * holder's context. A null or empty URL does nothing.
     */
    private void onRecommendationClick(OBRecommendation recommendation) {
        if (recommendation == null) {
            return;
        }
        String url = OutbrainHelper.getUrl(itemView.getContext().getApplicationContext(), recommendation);
        if (url != null && !url.isEmpty()) {
            if (recommendation.isPaid()) {
                navigateToExternalUrl(url);
            } else {
                WallaUrlScheme.getInstance().schemeParse(url, itemView.getContext(), false);
            }
        }
    }

    /**
     * The three font helpers ignore a null view and take their typefaces from the Fonts instance
     * for this view's context.
     */
    protected void setAlmoniDemiBoldFont(TextView textView) {
        if (textView != null) {
            textView.setTypeface(Fonts.getInstance(itemView.getContext()).mAlmonDemiBold);
        }
    }

    protected void setAlmoniFont(TextView textView) {
        if (textView != null) {
            textView.setTypeface(Fonts.getInstance(itemView.getContext()).mAlmoniRegular);
        }
    }

    protected void setAlmoniMediumFont(TextView textView) {
        if (textView != null) {
            textView.setTypeface(Fonts.getInstance(itemView.getContext()).mAlmoniMedium);
        }
    }

    /**
     * Ignores null or empty URLs, so the header, disclosure and recommendation clicks never open
     * an empty link.
     */
    private void navigateToExternalUrl(String url) {
        if (url != null && !url.isEmpty()) {
            Navigator.openExternalUrl(itemView.getContext(), url);
        }
    }

    private void showViewHolder() {
        itemView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        itemView.setLayoutParams(layoutParams);
    }

    /**
     * Sets zero width and height together with GONE. The holder keeps this size until
     * showViewHolder restores match-parent width and wrap-content height.
     */
    private void hideViewHolder() {
        itemView.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.width = 0;
        layoutParams.height = 0;
        itemView.setLayoutParams(layoutParams);
    }
}
