/*
 * Turns the holder's own view into a horizontal, self-scrolling ticker of flashes. getFlashesData
 * fetches JSON from the settings URL through the Volley queue, and initFlashesList parses it with
 * Gson. On the first filled response it attaches an adapter, starts auto scrolling and adds a
 * touch listener. Pressing pauses scrolling; releasing resumes it and opens the article whose id
 * is in the touched child's tag, sending an analytics event. A request error or an empty item list
 * hides the ticker.
 */
package com.solledex.wallasports.ui.holders;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.solledex.wallasports.WallaSportsApplication;
import com.solledex.wallasports.app_settings.settings.SettingsManager;
import com.solledex.wallasports.objects.FlashesObject;
import com.solledex.wallasports.ui.adapters.FlashesAdapter;
import com.solledex.wallasports.utils.Consts;
import com.solledex.wallasports.utils.SpeedyManager;
import com.solledex.wallasports.utils.WallaUrlScheme;

import org.json.JSONObject;

public class SportsFlashesVH extends RecyclerView.ViewHolder {

    private RecyclerView mRecView;
    /**
     * Set only after the adapter and touch listener are installed. Both getFlashesData and
     * initFlashesList check it, so rebinding does not fetch again or stack a second listener.
     */
    public boolean isCreated = false;
    private SpeedyManager mLayoutManager;
    private static final String ARTICLE_SCHEME_FORMAT = "wallasports://article?itemId=%s&verticalId=3";
    private static final String ANALYTICS_FORMAT = "Ticker_OpenArticle_%s";
    private static final int ANIMATION_DELAY = 300;

    public SportsFlashesVH(View itemView) {
        super(itemView);
        // The item view itself must be a RecyclerView, or this cast throws.
        mRecView = (RecyclerView) itemView;
        mLayoutManager = new SpeedyManager(itemView.getContext(), RecyclerView.HORIZONTAL, true);
        mRecView.setLayoutManager(mLayoutManager);
        mRecView.setHasFixedSize(false);
    }

    public void getFlashesData() {
        String url = SettingsManager.getInstance().getSettings().getSportsFlashesUrl();
        // An empty URL skips the request, and once the list is built no further requests are sent.
        if (!url.isEmpty() && !isCreated) {
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                    url, null,
                    response -> initFlashesList(response),
                    error -> mRecView.setVisibility(View.GONE)
            );
            WallaSportsApplication.getInstance().addToRequestQueue(request);
        }
    }

    private void initFlashesList(JSONObject response) {
        FlashesObject flashesData = new Gson().fromJson(response.toString(), FlashesObject.class);

        // A parsed response with no items hides the ticker; any other response shows it.
        if (flashesData != null && flashesData.getItems().isEmpty()) {
            mRecView.setVisibility(View.GONE);
        } else {
            mRecView.setVisibility(View.VISIBLE);
            FlashesAdapter adapter = new FlashesAdapter();
            // A later response only re-shows the view, so the adapter, the animation and the
            // listener are set up once.
            if (!isCreated) {
                adapter.setFlashesList(flashesData.getItems());
                mRecView.setAdapter(adapter);
                startScrollingAnimation();
                mRecView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                    @Override
                    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                        if (e.getAction() == MotionEvent.ACTION_DOWN) {
                            // Freezes horizontal scrolling while the finger is down, so the row
                            // stays put under the touch.
                            mLayoutManager.setCanScrollHorizontal(false);
                        }
                        if (e.getAction() == MotionEvent.ACTION_UP) {
                            // On release, scrolling is re-enabled and the animation is restarted
                            // before the tapped child is looked up.
                            mLayoutManager.setCanScrollHorizontal(true);
                            startScrollingAnimation();
                            View child = mRecView.findChildViewUnder(e.getX(), e.getY());
                            if (child != null) {
                                String id = (String) child.getTag();
                                if (id != null && !id.isEmpty()) {
                                    String schemeStr = String.format(ARTICLE_SCHEME_FORMAT, id);
                                    WallaUrlScheme.getInstance().schemeParse(schemeStr, mRecView.getContext(), false);
                                    WallaSportsApplication.getInstance().sendGoogleAnalyticsEvent(Consts.ANALYTICS_UI_ACTION, Consts.ANALYTICS_UI_ACTION_CLICK, String.format(ANALYTICS_FORMAT, id), 0L);
                                }
                            }
                        }
                        // Returning false never takes over the gesture, so touches still reach the
                        // children and normal list handling.
                        return false;
                    }

                    @Override
                    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                    }

                    @Override
                    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                    }
                });
                isCreated = true;
            }
        }
    }

    /**
     * Waits 300 ms, then smooth-scrolls toward Integer.MAX_VALUE, a target beyond any real index,
     * which keeps the ticker moving toward the list's end. Each touch release calls this again.
     */
    public void startScrollingAnimation() {
        mRecView.postDelayed(() -> {
            mRecView.smoothScrollToPosition(Integer.MAX_VALUE);
        }, ANIMATION_DELAY);
    }

}
