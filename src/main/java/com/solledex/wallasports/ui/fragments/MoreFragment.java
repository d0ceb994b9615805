/*
 * Shows a list of more entries whose source depends on the host context passed in the arguments:
 * context 1 fetches the list from the network for a sub-vertical URL, context 2 reads an already
 * loaded vertical summary, and any other value leaves the list unfilled. Taps go through the
 * FragmentUtils callback to the hosting activity, which onAttach requires to implement
 * IOnMoreItemClick and onDetach releases. onCreateView inflates, binds and loads only once per
 * fragment instance.
 */
package com.solledex.wallasports.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solledex.wallasports.R;
import com.solledex.wallasports.WallaSportsApplication;
import com.solledex.wallasports.objects.SubVerticalSummary;
import com.solledex.wallasports.objects.VerticalSummary;
import com.solledex.wallasports.ui.adapters.MainMoreAdapter;
import com.solledex.wallasports.ui.adapters.MundialMoreAdapter;
import com.solledex.wallasports.ui.base.fragment.BaseWallaFragment;
import com.solledex.wallasports.ui.decoration.ItemDividerDecoration;
import com.solledex.wallasports.ui.listeners.FragmentUtils;
import com.solledex.wallasports.ui.listeners.IOnMoreItemClick;
import com.solledex.wallasports.utils.Dialogs;
import com.solledex.wallasports.utils.Helpers;

import il.co.solledex.wcl.utils.RxUtils;

import java.util.ArrayList;

public class MoreFragment extends BaseWallaFragment {

    /**
     * Argument keys; createInstance fills the host context and URL keys, and setExtraParams reads
     * all three.
     */
    public static final String EXTRA_KEY_HOST_CONTEXT = "host_context";
    public static final String EXTRA_KEY_TITLE = "title";
    public static final String EXTRA_KEY_URL = "url";

    private IOnMoreItemClick mItemClickListener;

    @BindView(R.id.more_items)
    RecyclerView mRecyclerView;

    @BindView(R.id.progress_container)
    RelativeLayout mProgressContainer;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    /**
     * The host context chooses the branch in init, for example 1 for the fetched list and 2 for
     * the local summary.
     */
    public static MoreFragment createInstance(int hostContext) {
        MoreFragment moreFragment = new MoreFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_KEY_HOST_CONTEXT, hostContext);
        moreFragment.setArguments(args);
        return moreFragment;
    }

    public static MoreFragment createInstance(int hostContext, String subVerticalUrl) {
        MoreFragment moreFragment = createInstance(hostContext);
        // getArguments is non-null here because the one-argument factory always sets a Bundle.
        moreFragment.getArguments().putString(EXTRA_KEY_URL, subVerticalUrl);
        return moreFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initFragmentUtils();
        // The root view is cached, so later recreations of the view reuse it without reloading
        // data.
        if (mRootView == null) {
            mRootView = (RelativeLayout) inflater.inflate(R.layout.more_fragment, container, false);
            ButterKnife.bind(this, mRootView);
            setExtraParams();
            init();
        }

        return mRootView;
    }

    private void initFragmentUtils() {
        mFragmentUtils = new FragmentUtils() {
            @Override
            public void openSubFragment(String id, String title, String newMedia, String adUnit) {
                // Clicks that arrive while no activity listener is attached are ignored.
                if (mItemClickListener != null) {
                    mItemClickListener.onMoreItemClick(id, title, newMedia, adUnit);
                }
            }

            @Override
            public void onError() {
                Dialogs dialogs = new Dialogs();
                dialogs.getGeneralErrorDialog(getContext(), buttonClicked -> {
                    // Only Retry acts here, restarting the fragment; any other button has no
                    // effect.
                    switch (buttonClicked) {
                        case Retry:
                            restartFragment();
                            break;
                    }
                }).show();
            }
        };
    }

    private void setExtraParams() {
        Bundle args = this.getArguments();
        // Without arguments the title, host context and URL fields are left as they were.
        if (args == null) {
            return;
        }
        mTitle = args.getString(EXTRA_KEY_TITLE);
        // A missing key yields 0, which matches no case in init.
        mHostContext = args.getInt(EXTRA_KEY_HOST_CONTEXT);
        mUrl = args.getString(EXTRA_KEY_URL);
    }

    private void init() {
        mDialogs = new Dialogs();
        Helpers.setLoaderColor(mProgressBar, R.color.WallaSportColor);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        // Case 1 loads asynchronously; case 2 fills the list right away. Any other value leaves
        // the list without an adapter and the progress container as the layout set it.
        switch (mHostContext) {
            case 1:
                fetchMundialMoreData();
                break;
            case 2:
                VerticalSummary mGloryVertical = WallaSportsApplication.getInstance().getWallaApi().getVerticalSummary(3L);
                // If the summary is not available, the list and progress views are left untouched.
                if (mGloryVertical != null) {
                    ArrayList<SubVerticalSummary> mGloryItems = mGloryVertical.SubVerticals;
                    mRecyclerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                    mRecyclerView.addItemDecoration(new ItemDividerDecoration(getContext(), layoutManager.getOrientation(), R.drawable.divider_gray));
                    mRecyclerView.setAdapter(new MainMoreAdapter(mGloryItems, mFragmentUtils));
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mProgressContainer.setVisibility(View.GONE);
                }
                return;
        }
    }

    private void fetchMundialMoreData() {
        // The subscription is added to mCompositeDisposable so it can be disposed together with
        // the fragment's other work.
        mCompositeDisposable.add(WallaSportsApplication.getInstance().mNetworkCore
                .getApiService()
                .getMundialMoreData(mUrl)
                .compose(RxUtils.applySingleIOSchedulers())
                .subscribe(
                        result -> {
                            // White dividers on a blue background here, against gray dividers on
                            // white in the local branch.
                            mRecyclerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.mundial_blue));
                            mRecyclerView.addItemDecoration(new ItemDividerDecoration(getContext(),
                                    ((LinearLayoutManager) mRecyclerView.getLayoutManager()).getOrientation(),
                                    R.drawable.divider_white));
                            mRecyclerView.setAdapter(new MundialMoreAdapter(result.getMoreDataList(), mFragmentUtils));
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mProgressContainer.setVisibility(View.GONE);
                        }, throwable -> {
                            // Retry repeats the same request; Close finishes the activity when one
                            // is attached and otherwise does nothing.
                            mDialogs.getGeneralErrorDialog(getContext(), buttonClicked -> {
                                switch (buttonClicked) {
                                    case Retry:
                                        fetchMundialMoreData();
                                        break;
                                    case Close:
                                        if (getActivity() != null) {
                                            getActivity().finish();
                                        }
                                        break;
                                }
                            }).show();
                        })
        );
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is checked; with any other context the listener stays null and
        // taps are ignored.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            try {
                this.mItemClickListener = (IOnMoreItemClick) activity;
            } catch (final ClassCastException e) {
                // Rethrown with a message naming the host, so attaching to an activity without
                // IOnMoreItemClick fails immediately.
                throw new ClassCastException(activity.toString() + " must implement IOnMoreItemClick");
            }
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the fragment from calling into a detached activity.
        this.mItemClickListener = null;
    }
}
