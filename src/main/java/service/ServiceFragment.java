/*
 * Hosts the service screen: a banner carousel with a hand-built indicator row, a horizontal list
 * of classify pages and a two-column grid of recommended goods. The presenter is created in
 * onActivityCreated, and its start call has this fragment set up the widgets. Each onResume and
 * each pull-to-refresh calls loadData, which fires the classify, goods and banner requests. Each
 * request callback parses the JSON with Gson and passes the list to the presenter, which answers
 * with the matching show call. Clicks on goods, classifies and the more icon open other activities
 * with SINGLE_TOP.
 */
package service;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.youth.banner.Transformer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.databinding.FragmentServiceBinding;

import shop.ui.ClassifyPagesAdapter;
import shop.ui.HotSaleAdapter;

import http.RequestCallback;

import com.google.gson.reflect.TypeToken;

import thwy.cust.android.R;
import thwy.cust.android.bean.shop.ClassifyBean;
import thwy.cust.android.bean.shop.ShopBannerBean;
import thwy.cust.android.bean.shop.ShopGoodsBean;
import thwy.cust.android.service.ApiService;
import thwy.cust.android.ui.Base.BaseFragment;
import thwy.cust.android.ui.business.GoodsDetailActivity;
import thwy.cust.android.ui.business.GoodsListActivity;
import thwy.cust.android.ui.business.MoreGoodsActivity;
import thwy.cust.android.utils.BannerImageLoader;

public class ServiceFragment extends BaseFragment
        implements HotSaleAdapter.OnGoodsClickListener, ClassifyPagesAdapter.OnClassifyClickListener,
        ServiceContract.View {
    /**
     * Set in onCreateView; the other methods use it, so they depend on the view having been
     * inflated first.
     */
    private FragmentServiceBinding binding;
    private ServiceContract.Presenter presenter;

    private HotSaleAdapter goodsAdapter;
    private ClassifyPagesAdapter classifyAdapter;

    /**
     * Indicator views in banner order, so an item's index matches the page position given to
     * onPageSelected.
     */
    private List<ImageView> indicatorViews = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_service, container, false);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The presenter is created once the view exists because start configures binding views;
        // onResume follows, so the first load comes after setup.
        presenter = new ServicePresenter(this);
        presenter.start();
    }

    /**
     * Banner images are loaded through BannerImageLoader and advance every 3000 ms while autoplay
     * runs; onStart and onStop resume and pause it.
     */
    @Override
    public void initBanner() {
        // 初始化轮播
        binding.banner.setBannerStyle(0);
        // 设置自定义加载器
        binding.banner.setImageLoader(new BannerImageLoader());
        // 设置动画效果
        binding.banner.setBannerAnimation(Transformer.Default);
        // 设置轮播时间
        binding.banner.setDelayTime(3000);
        // 设置自动轮播
        binding.banner.isAutoPlay(true);
        // 设置指示器位置
        binding.banner.setIndicatorGravity(6);
        // 开始轮播
        binding.banner.start();
    }

    @Override
    public void initLists() {
        // 初始化主推商品列表
        goodsAdapter = new HotSaleAdapter(getContext(), this);
        // Recommended goods fill a two-column grid with nested scrolling turned off.
        binding.rvRecommendService.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.rvRecommendService.setHasFixedSize(true);
        binding.rvRecommendService.setNestedScrollingEnabled(false);
        binding.rvRecommendService.setAdapter(goodsAdapter);

        // 初始化分类列表
        classifyAdapter = new ClassifyPagesAdapter(getContext(), this);
        // Classify pages sit side by side horizontally, one adapter item per page list from
        // showClassifies.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.serviceType.setLayoutManager(linearLayoutManager);
        binding.serviceType.setHasFixedSize(true);
        binding.serviceType.setAdapter(classifyAdapter);
    }

    @Override
    public void bindListeners() {
        binding.ivRecommendMore.setOnClickListener(v -> openMoreGoods());
    }

    @Override
    public void initRefresh() {
        binding.mlFresh.setSunStyle(true);
        // The refresh spinner is stopped in onFinish of the banner and goods requests; the
        // classify request does not stop it.
        binding.mlFresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                presenter.loadData();
            }
        });
    }

    @Override
    public void openGoodsList() {
        // 跳转商品列表界面
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), GoodsListActivity.class);
        startActivity(intent);
    }

    // 跳转更多商品列表
    public void openMoreGoods() {
        // Opened from the more icon wired in bindListeners.
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), MoreGoodsActivity.class);
        intent.putExtra(MoreGoodsActivity.mShopState, 5);
        intent.putExtra(MoreGoodsActivity.IS_Recommend, true); // 展示推荐商品
        startActivity(intent);
    }

    @Override
    public void loadClassifies(String communityId) {
        addRequest(ApiService.getShopClassify(communityId), new RequestCallback() {
            @Override
            protected void onResult(boolean result, String message) {
                super.onResult(result, message);
                // Success passes the parsed list to the presenter. A failure only shows the
                // message, and onError does nothing, so the previous classify pages stay.
                if (result) {
                    Type type = new TypeToken<List<ClassifyBean>>() {}.getType();
                    List<ClassifyBean> classifyBeanList = new Gson().fromJson(message, type);
                    presenter.onClassifiesLoaded(classifyBeanList);
                } else {
                    showMsg(message);
                }
            }

            @Override
            protected void onStart() {}

            @Override
            protected void onFinish() {}

            @Override
            protected void onError(Throwable ex, boolean isOnCallback, String message) {}
        });
    }

    @Override
    public void loadBanners(String communityId) {
        // 加载轮播
        addRequest(ApiService.getShopBanner(communityId), new RequestCallback() {
            @Override
            protected void onResult(boolean result, String message) {
                super.onResult(result, message);
                // Unlike the other requests, both failure and error call onBannersLoaded(null), so
                // the default banner image is shown.
                if (result) {
                    Type bannerType = new TypeToken<List<ShopBannerBean>>() {}.getType();
                    List<ShopBannerBean> bannerBeanList = new Gson().fromJson(message, bannerType);
                    presenter.onBannersLoaded(bannerBeanList);
                } else {
                    showMsg(message);
                    presenter.onBannersLoaded(null);
                }
            }

            @Override
            protected void onError(Throwable ex, boolean isOnCallback, String message) {
                presenter.onBannersLoaded(null);
            }

            // The banner and goods requests each show the progress on start and hide it on finish,
            // so the first to finish hides it while the other may still run.
            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
                // Both the refresh and the load-more states are ended, whichever the user
                // triggered.
                binding.mlFresh.finishRefresh();
                binding.mlFresh.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void showBanners(List<String> imageUrls) {
        // 填充轮播控件
        binding.banner.update(imageUrls);

        // 轮播指示器
        indicatorViews.clear();
        // Old indicators are removed first so that the row holds exactly one view per image URL.
        binding.indicatorList.removeAllViews();

        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView indicatorView = new ImageView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
                    , LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels, giving 10 on each side of every indicator.
            layoutParams.setMargins(10, 0, 10, 0);
            indicatorView.setLayoutParams(layoutParams);
            // Only the first indicator starts as selected.
            if (i == 0) {
                indicatorView.setBackgroundResource(R.mipmap.selected_banner);
            } else {
                indicatorView.setBackgroundResource(R.mipmap.unselect_banner);
            }
            indicatorViews.add(indicatorView);
            binding.indicatorList.addView(indicatorView);
        }
        binding.banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // On each page change, the view at position gets the selected image and every
                // other view the unselected one; with 3 pages and position 1, index 1 is selected
                // and 0 and 2 are not.
                for (int i = 0; i < indicatorViews.size(); i++) {
                    indicatorViews.get(position).setBackgroundResource(R.mipmap.selected_banner);
                    if (position != i) {
                        indicatorViews.get(i).setBackgroundResource(R.mipmap.unselect_banner);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    @Override
    public void showClassifies(List<List<ClassifyBean>> pagesData) {
        // An empty classify result reaches here as null, because groupIntoPages returns null for
        // an empty list.
        classifyAdapter.setData(pagesData);
    }

    @Override
    public void loadGoods(String communityId, int pageIndex, int pageSize) {
        // Page index and size are passed through unchanged. Success parses a goods list for the
        // presenter, a failure shows the message, and errors are ignored.
        addRequest(ApiService.getRecommendGoods(communityId, pageIndex, pageSize)
                , new RequestCallback() {
                    @Override
                    protected void onResult(boolean result, String message) {
                        super.onResult(result, message);
                        if (result) {
                            Type productType = new TypeToken<List<ShopGoodsBean>>() {}.getType();
                            List<ShopGoodsBean> goodsBeanList = new Gson().fromJson(message, productType);
                            presenter.onGoodsLoaded(goodsBeanList);
                        } else {
                            showMsg(message);
                        }
                    }

                    @Override
                    protected void onStart() {
                        setProgressVisible(true);
                    }

                    @Override
                    protected void onFinish() {
                        setProgressVisible(false);
                        binding.mlFresh.finishRefresh();
                        binding.mlFresh.finishRefreshLoadMore();
                    }

                    @Override
                    protected void onError(Throwable ex, boolean isOnCallback, String message) {}
                });
    }

    @Override
    public void showGoods(List<ShopGoodsBean> data) {
        goodsAdapter.setGoods(data);
    }

    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        binding.banner.startAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data reloads on every resume, so a community chosen on another screen is picked up on
        // return.
        presenter.loadData();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        binding.banner.stopAutoPlay();
    }

    @Override
    public void onClick(ShopGoodsBean bean) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), GoodsDetailActivity.class);
        // The detail screen gets the goods resource id under the key "TYPE_ID".
        intent.putExtra("TYPE_ID", bean.getResourcesID());
        startActivity(intent);
    }

    @Override
    public void openClassifyGoods(ClassifyBean classifyBean) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), MoreGoodsActivity.class);
        // MoreGoodsActivity receives both levels, parent and own classify id, plus the display
        // name.
        intent.putExtra(MoreGoodsActivity.TYPE_ID, classifyBean.getParentID()); // 父级分类id
        intent.putExtra(MoreGoodsActivity.SECOND_TYPE_ID, classifyBean.getResourcesTypeID()); // 当前分类id
        intent.putExtra(MoreGoodsActivity.SECOND_TYPE_NAME, classifyBean.getResourcesTypeName());
        startActivity(intent);
    }
}
