/*
 * Holds one video ad's data and reports its views and clicks. countAdView and countAdClick each
 * pass every non-empty URL in their list to ServiceManager.fetchDataAsync with empty callbacks, so
 * responses and failures are ignored. Both do nothing unless the app passed in is a
 * BaseMintApplication.
 */
package com.lorlemex.fusionads;

import android.app.Application;

import com.lorlemex.helpers.retrofit_services.ServiceManager;
import com.lorlemex.logger.Logger;
import com.lorlemex.shared.BaseMintApplication;

import java.util.ArrayList;

public class VideoFusionAd
{
    public String AdSpace;
    public String Affiliate;
    public String MediaZone;
    public String AdKey;
    public FusionAdType AdType;
    public String AdID;
    public String VideoText;
    public String VideoUrl;
    public String AdViewUrl;
    public String AdClickUrl;
    public String LandingPageUrl;
    public String WebViewHtml;
    public String WebViewUrl;
    public boolean IsWebView = false;
    public boolean IsTransparent;
    public FusionAdWebViewType WebViewType;

	public ArrayList<String> ImpressionUrlList = new ArrayList<>();
	public ArrayList<String> ClickReportUrlList = new ArrayList<>();

    public VideoFusionAd ()
	{
	}

    /**
     * Each call sends every impression URL again; nothing records that a view was already counted.
     */
    public void countAdView(final Application app)
    {
        Logger.l("countAdView started");

        if(ImpressionUrlList.size() == 0)
        {
            Logger.l("no view url. exit contAdView.");
            return;
        }

        if (app instanceof BaseMintApplication)
        {
            for (int i = 0; i < ImpressionUrlList.size(); i++)
            {
                String viewUrl = ImpressionUrlList.get(i);
                if (viewUrl == null || viewUrl.length() == 0)
                    continue;

                ServiceManager serviceManager = new ServiceManager();

                serviceManager.fetchDataAsync(viewUrl, new ServiceManager.CallBack() {
                    @Override
                    public void onSuccess(String result) {

                    }

                    @Override
                    public void onFail() {

                    }
                });
            }
        }
    }

    /**
     * Before sending, the [AD_ID] token in each URL is replaced with this ad's AdID, and URLs
     * without the token are sent unchanged. Each call reports the click again.
     */
    public void countAdClick(final Application app)
	{
        Logger.l("countAdClick started");

        if(ClickReportUrlList.size() == 0)
        {
            Logger.l("no AdClickUrl. exit countAdClick.");
            return;
        }

        if (app instanceof BaseMintApplication)
        {
            for (int i = 0; i < ClickReportUrlList.size(); i++)
            {
                String clickUrl = ClickReportUrlList.get(i);
                if (clickUrl == null || clickUrl.length() == 0)
                    continue;

                // AdID is the replacement argument here, so it needs to be set before a click is
                // counted.
                clickUrl = clickUrl.replace("[AD_ID]", this.AdID);

                ServiceManager serviceManager = new ServiceManager();

                serviceManager.fetchDataAsync(clickUrl, new ServiceManager.CallBack() {
                    @Override
                    public void onSuccess(String result) {

                    }

                    @Override
                    public void onFail() {

                    }
                });
            }
        }
	}
}
