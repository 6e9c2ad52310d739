/*
 * Runs the community search screen. Every edit of the search box cancels the previous request;
 * non-blank text then queries communities and fills the result list, while blank text replaces the
 * list with recent-history chips. Cancel and a history chip both post a sticky EventBus string,
 * empty for cancel and the chosen name for a chip, then close with a fade. The history store must
 * be created in onCreate before initViews reads it.
 */
package com.kevin.yunfeng.yunzu.ui.Main.child.RentHouse;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.kevin.yunfeng.yunzu.R;
import com.kevin.yunfeng.yunzu.adapter.PropertyRecordAdapter;
import com.kevin.yunfeng.yunzu.api.ApiService;
import com.kevin.yunfeng.yunzu.base.BaseActivity;
import com.kevin.yunfeng.yunzu.databinding.ActivityPropertySearchBinding;
import com.kevin.yunfeng.yunzu.db.SearchHistoryDao;
import com.kevin.yunfeng.yunzu.model.PropertyListResponse;
import com.kevin.yunfeng.yunzu.util.SafeClickListener;
import com.kevin.yunfeng.yunzu.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 小区搜索
 */
public class PropertySearchActivity extends BaseActivity<ActivityPropertySearchBinding> {

    /**
     * Cleared and refilled on each reply whose returnCode is "1".
     */
    private PropertyRecordAdapter searchAdapter;
    /**
     * Created in onCreate; loadHistory is called again at each use rather than cached.
     */
    private SearchHistoryDao historyStore;
    /**
     * The search last started, dropped by the next edit so a late reply can't show a stale query.
     */
    private rx.Subscription searchRequest;

    /**
     * If stored history exists, the screen opens showing history chips instead of the result list.
     */
    private void initViews() {
        showKeyboard(binding.etPropertySearch);
        if (historyStore.loadHistory().size() > 0) {
            binding.recyclerView.setVisibility(View.GONE);
            showHistory();
        }
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new PropertyRecordAdapter(this);
        binding.recyclerView.setAdapter(searchAdapter);

        binding.etPropertySearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every change, including deletions, runs a search.
                searchProperty();
            }
        });

        binding.tvCancelBtn.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Posts an empty sticky string, unlike a history chip, which posts the chosen
                // name.
                EventBus.getDefault().postSticky("");
                hideKeyboard();
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
    }

    /**
     * Text is trimmed, so input of only spaces counts as blank.
     */
    private void searchProperty() {
        showKeyboard(binding.etPropertySearch);
        if (searchRequest != null) {
            // Drops the previous request, whether or not it finished, so only the latest text can
            // fill the list.
            searchRequest.unsubscribe();
        }
        if (!TextUtils.isEmpty(binding.etPropertySearch.getText().toString().trim())) {
            addSubscription(searchRequest = ApiService.ApiServiceFactory.create().queryCommunity("SearchProperty?", "YOUR_APP_KEY", binding.etPropertySearch.getText().toString().trim())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.Observer<PropertyListResponse>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            ToastUtil.makeToast(PropertySearchActivity.this, "小区搜索失败，请重试").show();
                        }

                        @Override
                        public void onNext(PropertyListResponse propertyListResponse) {
                            binding.recyclerView.setVisibility(View.VISIBLE);
                            // Only a returnCode of "1" replaces the rows; any other code leaves
                            // the previous rows in the adapter.
                            if (propertyListResponse.returnCode.equals("1")) {
                                searchAdapter.clearData();
                                searchAdapter.addData(propertyListResponse.contentList);
                                searchAdapter.notifyDataSetChanged();
                                // An empty result hides the list again.
                                if (propertyListResponse.contentList.size() == 0) {
                                    binding.recyclerView.setVisibility(View.GONE);
                                }
                            }


                        }
                    }));
        } else {
            // With blank text the result list is hidden; an empty history hides that section too,
            // otherwise the chips are rebuilt.
            binding.recyclerView.setVisibility(View.GONE);
            if (historyStore.loadHistory().size() == 0) {
                binding.llRecentlyLook.setVisibility(View.GONE);
            } else {
                showHistory();
            }

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyboard();
        finish();
        // Applies the fade after the superclass has already finished the screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_property_search);
        historyStore = new SearchHistoryDao();
        initViews();

        // Hides the loading view as soon as the screen is built.
        hideLoading();
    }

    public void showHistory() {
        // Clears the old chips first so that repeated calls do not add duplicates.
        binding.flRecentlyLook.removeAllViews();
        binding.llRecentlyLook.setVisibility(View.VISIBLE);
        // Walks from the last stored entry to the first, so the last entry shows first; entries
        // with empty names are skipped.
        for (int i = historyStore.loadHistory().size() - 1; i >= 0; i--) {
            if (!TextUtils.isEmpty(historyStore.loadHistory().get(i).propertyName)) {
                TextView textView = (TextView) getLayoutInflater().inflate(R.layout.item_community_recently_look, null);
                textView.setText(historyStore.loadHistory().get(i).propertyName);
                textView.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        // Posts the chip's name as a sticky event before closing.
                        EventBus.getDefault().postSticky(textView.getText().toString());
                        hideKeyboard();
                        finish();
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                });
                binding.flRecentlyLook.addView(textView);

            }
        }
    }
}
