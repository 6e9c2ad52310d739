/*
 * Shows a paged list of rental houses with a top header and a filter header inside the list, plus
 * a floating filter bar that appears once the inline filter scrolls under the title bar.
 * Top-header picks, filter picks and sticky keyword events each store a query field, reset
 * pageIndex to 1 and call loadHouseList. That method either replaces the adapter data for page 1
 * or appends it for later pages. Scroll callbacks measure header positions in dp, switch the
 * floating bar on or off, and drive updateTitleBar. onActivityCreated builds the views and
 * listeners before it sets isViewReady, and it registers with EventBus last.
 */
package com.kevin.yunfeng.yunzu.ui.Main.child.RentHouse;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.kevin.yunfeng.yunzu.R;
import com.kevin.yunfeng.yunzu.adapter.PerHouseListAdapter;
import com.kevin.yunfeng.yunzu.api.ApiService;
import com.kevin.yunfeng.yunzu.base.BaseFragment;
import com.kevin.yunfeng.yunzu.databinding.FragmentRentHouseBinding;
import com.kevin.yunfeng.yunzu.model.HouseListResponse;
import com.kevin.yunfeng.yunzu.ui.Main.child.RentHouse.HeaderView.HeaderFilterView;
import com.kevin.yunfeng.yunzu.ui.Main.child.RentHouse.HeaderView.HeaderTopView;
import com.kevin.yunfeng.yunzu.util.ColorUtil;
import com.kevin.yunfeng.yunzu.util.DensityUtil;
import com.kevin.yunfeng.yunzu.util.SafeClickListener;
import com.kevin.yunfeng.yunzu.view.FilterView;
import com.kevin.yunfeng.yunzu.view.SmoothListView.SmoothListView;
import com.kevin.yunfeng.yunzu.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RentHouseFragment extends BaseFragment<FragmentRentHouseBinding> implements SmoothListView.OnLoadMoreListener {

    /**
     * Holds every loaded row; page 1 replaces its data, later pages append to it.
     */
    private PerHouseListAdapter adapter;
    /**
     * Set only after views and listeners exist, so lazyLoad never starts a request before the
     * bindings are wired.
     */
    private boolean isViewReady = false;
    /**
     * Next page to request. Every query change resets it to 1, and only onCompleted advances it,
     * so a failed request leaves it on the same page.
     */
    private int pageIndex = 1;
    //调用筛选列表的路径
    private String apiPath = "RentalHousingList?";
    /**
     * Both are filled by the top header callback, from selectedId and position respectively.
     */
    private String areaId = "";
    private String subAreaId = "";
    //最小面积
    private String minArea = "";
    //最大面积
    private String maxArea = "";
    //区域
    private String areaFilter = "";
    //关键字
    private String searchKeyword = "";
    //房屋户型
    private String houseType = "";
    private HeaderFilterView headerFilterView;
    private HeaderTopView headerTopView;
    private boolean isScrollIdle = true;
    /**
     * Dimensions are in dp. stickyPosition is the list position that scrolls bring to filterOffset
     * dp below the top. headerHeight keeps its 162 default until the first measurement in
     * onScroll.
     */
    private int firstItemTop,headerHeight = 162,stickyPosition = 2,filterOffset = 55,filterSelectedIndex = 0;
    /**
     * Captured on the first scroll that finds them; later scrolls read positions from these same
     * View objects.
     */
    private View firstItemView,stickyItemView;
    private int stickyItemTop;
    /**
     * True while the floating filter bar is shown, and it selects the dark title scheme in
     * updateTitleBar.
     */
    private boolean isTitleBarDark = false;
    /**
     * Set when an inline filter tab is tapped; onScroll opens that tab on the floating bar once
     * the bar becomes visible.
     */
    private boolean pendingScrollToFilter = false;
    /**
     * The list request last started.
     */
    private rx.Subscription houseListRequest;

    /**
     * A top header pick stores selectedId as areaId and position as subAreaId, then reloads from
     * page 1 with the progress view shown.
     */
    private void setupTopHeaderCallbacks(){
        headerTopView.setListener(new HeaderTopView.PriceChangeListener() {
            @Override
            public void onPriceChanged(int position,int selectedId) {
                pageIndex = 1;
                areaId = selectedId+"";
                subAreaId = position+"";
                binding.cpProgress.setVisibility(View.VISIBLE);
                loadHouseList();
            }
        });
    }

    /**
     * The inline bar only records the tab and scrolls the list, while the floating bar opens the
     * dropdown directly. Selection listeners live on the floating bar only, and each copies the
     * chosen title back to the inline header.
     */
    private void setupFilterListeners() {
        binding.flView.setData(getActivity(), true);
        headerFilterView.getFlView().setOnFilterClickListener(new FilterView.FilterClickListener(){
            @Override
            public void onFilterTabSelected(int position) {
                filterSelectedIndex = position;
                pendingScrollToFilter = true;
                // After this scroll, stickyItemTop falls to filterOffset or below, so onScroll
                // shows the floating bar and opens the recorded tab.
                binding.listView. smoothScrollToPositionFromTop(stickyPosition, DensityUtil.dp2px(filterOffset));
            }
        });
        binding.flView.setOnFilterClickListener(new FilterView.FilterClickListener(){
            @Override
            public void onFilterTabSelected(int position) {
                filterSelectedIndex = position;
                binding.flView.toggleFilter(position);
            }
        });
        // 区域布局Listener
        binding.flView
                .setOnItemAreaClickListener(new FilterView.AreaSelectListener() {
                    @Override
                    public void onAreaSelected(String name,String id) {
                        headerFilterView.getFlView().setTvAreaTitle(name);
                        areaFilter = id;
                        pageIndex = 1;
                        loadHouseList();
                    }
                });
        // 户型布局Listener
        binding.flView
                .setOnItemHouseTypeClickListener(new FilterView.HouseTypeSelectListener() {
                    @Override
                    public void onHouseTypeSelected(String houseTypeTxt) {
                        // Picking "不限" restores the default title "户型" and sends an empty
                        // houseType, which means no filter; "两室一厅" is sent as "二室一厅".
                        headerFilterView.getFlView().setTvHouseTypeTitle(houseTypeTxt.equals("不限") ? "户型" : houseTypeTxt);
                        houseType = houseTypeTxt.replace("两室一厅", "二室一厅").replace("不限","");
                        pageIndex = 1;
                        loadHouseList();
                    }
                });
        // 面积布局Listener
        binding.flView.setOnItemMjClickListener(new FilterView.AreaSizeSelectListener() {
            @Override
            public void onAreaSizeSelected(String mj,String mjRealValue) { // 点击面积布局的响应
                headerFilterView.getFlView().setTvMjTitle(mj);
                // The value is read as "min,max", for example "50,90" gives minArea "50" and
                // maxArea "90". A value without a comma clears both bounds.
                if (!TextUtils.isEmpty(mjRealValue) && mjRealValue.contains(",")) {
                    maxArea = mjRealValue.split(",")[1];
                    minArea = mjRealValue.split(",")[0];
                }else {
                    maxArea = "";
                    minArea = "";
                }
                pageIndex = 1;
                loadHouseList();
            }
        });
    }

    private View emptyFooterView;
    /**
     * Must run before setupFilterListeners, which reads headerFilterView created here.
     */
    private void initViews() {
        // Inflated against the list's parent, then given fixed 900 dp AbsListView params so it can
        // serve as a list footer spacer.
        emptyFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.master_fill_view, (ViewGroup) binding.listView.getParent(), false);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(900));
        emptyFooterView.setLayoutParams(layoutParams);

        headerTopView = new HeaderTopView(getActivity());
        List<String> listHouseType = new ArrayList<>();
        // Both headers receive "[]", the string form of the empty list, and attach themselves to
        // the list.
        headerTopView.bindData(listHouseType + "", binding.listView);

        headerFilterView = new HeaderFilterView(getActivity());
        headerFilterView.bindData(listHouseType + "", binding.listView);
        // Pull-to-refresh is off; paging comes through onLoadMore, registered via
        // setSmoothListViewListener.
        binding.listView.setRefreshEnable(false);
        binding.listView.setLoadMoreEnable(true);
        adapter = new PerHouseListAdapter(getActivity(), new ArrayList<>());
        binding.listView.setAdapter(adapter);
        binding.listView.setSmoothListViewListener(this);

        binding.listView.setOnScrollListener(new SmoothListView.OnScrollListener() {
            @Override
            public void onViewScroll(View view) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // While idle with the first item already above the top, nothing is recomputed.
                if (isScrollIdle && firstItemTop < 0) {
                    return;
                }
                if (firstItemView == null) {
                    firstItemView = binding.listView.getChildAt(1);
                }
                if (firstItemView != null) {
                    // Converted to dp so it compares directly with filterOffset here and with the
                    // 60 dp fade range in updateTitleBar.
                    firstItemTop = DensityUtil.px2dp(firstItemView.getTop());
                    headerHeight = DensityUtil.px2dp(firstItemView.getHeight());
                }

                if (stickyItemView == null){
                    // Maps the list position to a visible child index, for example
                    // firstVisibleItem 0 gives child 2. getChildAt returns null when that row is
                    // off screen, so the lookup repeats on later scrolls.
                    stickyItemView = binding.listView.getChildAt(stickyPosition - firstVisibleItem);
                }
                if (stickyItemView != null){
                    stickyItemTop = DensityUtil.px2dp(stickyItemView.getTop());
                }

                // 筛选头部滚到标题栏下方后显示悬浮的筛选栏
                if (stickyItemTop > filterOffset && firstVisibleItem <= stickyPosition){
                    isTitleBarDark = false;
                    binding.flView.setVisibility(View.GONE);
                }else {
                    isTitleBarDark = true;
                    binding.flView.setVisibility(View.VISIBLE);
                }

                // The tab opens only after the floating bar is visible, so the dropdown appears on
                // the bar the user now sees.
                if (pendingScrollToFilter && isTitleBarDark) {
                    pendingScrollToFilter = false;
                    binding.flView.toggleFilter(filterSelectedIndex);
                }

                updateTitleBar();
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Feeds the idle check at the start of onScroll.
                isScrollIdle = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE ? true : false;
            }
        });

        binding.rrlCommunitySearch.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                Intent intent = new Intent(getActivity(), PropertySearchActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        binding.ivScrollTop.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Position 1 at offset 0 brings the top header back to the top of the list.
                binding.listView.smoothScrollToPositionFromTop(1, 0);
            }
        });
    }


    /**
     * When firstItemTop is positive, the search bar fades out linearly over 60 dp, so a top of 30
     * gives alpha 0.5 and 60 or more gives 0. Otherwise the bar is opaque and alpha is the
     * scrolled distance over headerHeight minus filterOffset, clamped to 0..1. For example,
     * headerHeight 162 and top -53 give 53/107, about 0.5.
     */
    private void updateTitleBar() {
        float alpha;
        if (firstItemTop > 0) {
            alpha = 1 - firstItemTop * 1.0f / 60;
            if (alpha < 0) {
                alpha = 0f;
            }
            binding.llCommunitySearch.setAlpha(alpha);
        } else {
            alpha = (float) Math.abs(firstItemTop) * 1f / (float) (headerHeight - filterOffset);
            if (alpha < 0) {
                alpha = 0f;
            }
            if (alpha > 1) {
                alpha = 1f;
            }
            binding.llCommunitySearch.setAlpha(1f);
            // Setting the flag here lasts only until the next onScroll, which sets it again from
            // the floating bar state before calling this method.
            if (alpha >= 1f || isTitleBarDark) {
                isTitleBarDark = true;
                binding.ivSearchIcon.setImageResource(R.drawable.search_icon);
                binding.ivMessage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.message_black));
                binding.rrlCommunitySearch.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_radius_gray));
                binding.llCommunitySearch.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                LoadingDialog.setStatusBarColor(getActivity(),getActivity().getResources().getColor(R.color.black));
                binding.tvCommunity.setTextColor(getActivity().getResources().getColor(R.color.house_search_black));
                binding.tvMapSearch.setTextColor(getActivity().getResources().getColor(R.color.house_search_black));
                binding.ivScrollTop.setVisibility(View.VISIBLE);
            } else {
                binding.ivSearchIcon.setImageResource(R.drawable.search_light_icon);
                // Blends the title background between transparent white and white by alpha, so it
                // darkens gradually while the header scrolls away.
                binding.llCommunitySearch.setBackgroundColor(ColorUtil.blendColor(getActivity(), alpha, R.color.transparent_white, R.color.white));
                binding.rrlCommunitySearch.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_radius_transparent));
                binding.ivMessage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.message_white));
                binding.tvCommunity.setTextColor(getActivity().getResources().getColor(R.color.white));
                binding.tvMapSearch.setTextColor(getActivity().getResources().getColor(R.color.white));
                LoadingDialog.setStatusBarColor(getActivity(),getActivity().getResources().getColor(R.color.colorSapphireBlue));
                binding.ivScrollTop.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Builds the query from every filter field and keeps the subscription in houseListRequest, so
     * the next page-1 call can cancel it.
     */
    private void loadHouseList() {
        if (pageIndex == 1) {
            binding.cpProgress.setVisibility(View.VISIBLE);
            // A new query drops the request still running, so its reply can't mix into this one.
            if (houseListRequest != null) {
                houseListRequest.unsubscribe();
                // Ends any load-more footer state left by the dropped request.
                binding.listView.stopLoadMore();
            }
        }
        addSubscription(houseListRequest = ApiService.ApiServiceFactory.create().searchHouses(apiPath, "YOUR_API_KEY", "", areaId, subAreaId, areaFilter, maxArea, minArea, pageIndex, houseType, searchKeyword)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<HouseListResponse>() {
                    @Override
                    public void onCompleted() {
                        // The first successful load stays at the top. Later page-1 loads, which
                        // come from filter or keyword changes, scroll the filter header to
                        // filterOffset dp below the top.
                        if (pageIndex == 1) {
                            binding.listView.stopRefresh();
                            if (isFirstLoad){
                                isFirstLoad = false;
                            }else {
                                binding.listView.smoothScrollToPositionFromTop(2, DensityUtil.dp2px(filterOffset));
                            }
                        }else {
                            binding.listView.stopLoadMore();
                        }
                        // For example, after page 1 completes, the next onLoadMore requests page
                        // 2.
                        pageIndex++;
                        binding.cpProgress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // pageIndex is left unchanged here, so the next load-more asks for the
                        // same page again.
                        if (pageIndex == 1) {
                            binding.listView.stopRefresh();
                        }else {
                            binding.listView.stopLoadMore();
                        }
                        stopLoading();
                    }

                    @Override
                    public void onNext(HouseListResponse response) {
                        // A null response or list changes nothing here, though onCompleted still
                        // advances the page.
                        if (response != null && response.getContentList() != null) {
                            if (pageIndex == 1) {
                                adapter.setData(response.getContentList());
                                // Fewer than 10 rows counts as the last page. Under 4 rows the
                                // spacer is added, 0 rows also shows the no-results text, 4 to 9
                                // rows remove the spacer, and 10 or more show "查看更多".
                                if (adapter.getCount() < 10) {
                                    binding.listView.setFooterText("已经全部加载完毕");
                                    // The empty footer goes in only for very short lists, once, and
                                    // the list jumps to the top header so the spacer sits below
                                    // the rows.
                                    if (adapter.getCount() < 4) {
                                        // Removing first keeps repeated short results from adding
                                        // the spacer twice.
                                        binding.listView.removeFooterView(emptyFooterView);
                                        binding.listView.addFooterView(emptyFooterView);
                                        binding.listView.smoothScrollToPositionFromTop(1,0);
                                        if (adapter.getCount() == 0){
                                            binding.listView.setFooterText("没有找到符合条件的房源");
                                        }
                                    } else {
                                        binding.listView.removeFooterView(emptyFooterView);
                                    }
                                } else {
                                    binding.listView.setFooterText("查看更多");
                                    binding.listView.removeFooterView(emptyFooterView);
                                }
                            }else {  // 加载更多
                                adapter.addAll(response.getContentList());
                                adapter.notifyDataSetChanged();
                                // A later page under 10 rows is the last one; the spacer is left
                                // as it was.
                                if (response.getContentList().size() < 10){
                                    binding.listView.setFooterText("已经全部加载完毕");
                                }else {
                                    binding.listView.setFooterText("查看更多");
                                    binding.listView.removeFooterView(emptyFooterView);
                                }
                            }
                        }
                    }
                }));
    }

    @Override
    protected void lazyLoad() {
        // Loads only when the fragment is both visible and has its views ready; onActivityCreated
        // calls it once the second condition holds.
        if (userVisible && isViewReady) {
            loadHouseList();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rent_house;
    }


    @Override
    public void onRetry() {
        // A retry always restarts from page 1 with the current filters.
        pageIndex = 1;
        loadHouseList();
    }

    @Override
    public void onLoadMore() {
        // Uses pageIndex as already advanced by the last completed request.
        loadHouseList();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        setupFilterListeners();
        setupTopHeaderCallbacks();
        isViewReady = true;
        hideLoading();
        lazyLoad();
        EventBus.getDefault().register(this);
    }

    /**
     * Cleared by the first completed page-1 load, which is therefore the only one that skips the
     * scroll to the filter.
     */
    private boolean isFirstLoad = true;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration at the end of onActivityCreated.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Applies the search keyword and reloads the list.
     *
     * @param txt keyword, empty for none
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventDataSynEvent(String txt) {
        // Being sticky, the last posted keyword arrives on registration; an empty keyword restores
        // the placeholder "区域 地铁 小区 公司地点".
        searchKeyword = txt;
        pageIndex = 1;
        binding.tvCommunity.setText(TextUtils.isEmpty(txt) ? "区域 地铁 小区 公司地点" : txt);
        loadHouseList();
    }

}
