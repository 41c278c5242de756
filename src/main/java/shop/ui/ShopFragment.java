/*
 * Builds the shop screen and serves as the view for ShopPresenter, which it creates once the
 * activity exists. Each load method queues a request whose ListCallback parses the answer and
 * passes the list to a presenter callback. The show methods then fill the adapters and views. Tab
 * selection, pull-to-refresh and every onResume all go back to the presenter. Clicks from the
 * adapters either go to the presenter or open an activity directly, always through open so the
 * single-top flag is set.
 */
package shop.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import app.databinding.FragmentShopBinding;
import contract.ShopContract;
import presenter2.ShopPresenter;
import thwy.cust.android.R;
import thwy.cust.android.bean.shop.ClassifyBean;
import thwy.cust.android.bean.shop.SecondCategoriesGoodsBean;
import thwy.cust.android.bean.shop.ShopBannerBean;
import thwy.cust.android.bean.shop.ShopChannelBean;
import thwy.cust.android.bean.shop.ShopGoodsBean;
import thwy.cust.android.service.ApiService;
import thwy.cust.android.ui.Base.BaseFragment;
import thwy.cust.android.ui.business.ChannelGoodsActivity;
import thwy.cust.android.ui.business.GoodsListActivity;
import thwy.cust.android.ui.business.GoodsSearchActivity;
import thwy.cust.android.ui.business.MoreGoodsActivity;
import thwy.cust.android.ui.business.PagedListActivity;
import thwy.cust.android.ui.business.ShopCartActivity;
import thwy.cust.android.utils.BannerImageLoader;
import thwy.cust.android.utils.EmptyUtils;

/**
 * The shop tab: category tabs ("首页" first), and on the home tab banners, channels, hot sale and
 * best sellers; another tab shows its second categories with their goods.
 */
public class ShopFragment extends BaseFragment implements ShopContract.View,
        ShopChannelAdapter.OnChannelClickListener, HotSaleAdapter.OnGoodsClickListener,
        GoodsAdapter.OnGoodsClickListener, CategorySectionAdapter.CategoryListener {
    /**
     * Set in onCreateView; every other method reaches the views through it, so none of them may
     * run before the layout is inflated.
     */
    private FragmentShopBinding binding;
    /**
     * Assigned in onActivityCreated; the refresh listener, tab listener, resume reload and request
     * callbacks all read this field.
     */
    private ShopContract.Presenter presenter;
    private ShopChannelAdapter channelAdapter;
    private HotSaleAdapter hotSaleAdapter;
    private GoodsAdapter baoPinAdapter;
    private CategorySectionAdapter sectionAdapter;
    /**
     * One dot per banner image, rebuilt by showBanners and shared with the IndicatorPageListener
     * that swaps their images as pages change.
     */
    private final ArrayList<ImageView> indicatorViews = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shop, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The field must be assigned before init, because the listeners and callbacks in this
        // class read it.
        presenter = new ShopPresenter(this);
        presenter.init();
    }

    @Override
    public void initRefresh() {
        binding.mlFresh.setSunStyle(true);
        binding.mlFresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull reloads everything; the spinner is stopped in onFinish of the banner and
                // second-category requests, not here.
                presenter.loadData();
            }
        });
    }

    @Override
    public void initBanner() {
        binding.banner.setBannerStyle(0);
        binding.banner.setImageLoader(new BannerImageLoader());
        binding.banner.setBannerAnimation(Transformer.Default);
        // Pages advance every 3000 ms, that is every three seconds, while auto play runs between
        // onStart and onStop.
        binding.banner.setDelayTime(3000);
        binding.banner.isAutoPlay(true);
        binding.banner.setIndicatorGravity(6);
        // Starts with no images yet; showBanners supplies the urls later through update.
        binding.banner.start();
    }

    @Override
    public void initLists() {
        channelAdapter = new ShopChannelAdapter(getContext(), this);
        // Channels form one horizontal strip, and initIndex scrolls this strip to a position.
        binding.storeType.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.storeType.setAdapter(channelAdapter);

        hotSaleAdapter = new HotSaleAdapter(getContext(), this);
        binding.hotSale.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.hotSale.setAdapter(hotSaleAdapter);

        baoPinAdapter = new GoodsAdapter(getContext(), this);
        binding.baopinSale.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off so the list moves with the page around it rather than scrolling
        // by itself; the same holds for the category list below.
        binding.baopinSale.setNestedScrollingEnabled(false);
        binding.baopinSale.setAdapter(baoPinAdapter);

        // the small layout: only its header has the "更多" button
        sectionAdapter = new CategorySectionAdapter(getContext(), this);
        binding.classfyGoodsList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.classfyGoodsList.setNestedScrollingEnabled(false);
        binding.classfyGoodsList.setAdapter(sectionAdapter);
    }

    @Override
    public void bindListeners() {
        // The search field is not focusable, so a tap opens the search screen instead of raising a
        // keyboard here.
        binding.etSearch.setFocusable(false);
        binding.etSearch.setOnClickListener(v -> open(new Intent(getActivity(), GoodsSearchActivity.class)));
        binding.icShopCart.setOnClickListener(v -> open(new Intent(getActivity(), ShopCartActivity.class)));
        binding.tvSetting.setOnClickListener(v -> open(new Intent(getActivity(), GoodsListActivity.class)));
        binding.ivRecommendMore.setOnClickListener(v -> open(new Intent(getActivity(), MoreGoodsActivity.class)
                .putExtra(MoreGoodsActivity.IS_Recommend, true).putExtra(MoreGoodsActivity.mShopState, 3)));
        // MoreGoodsPresenter needs a type id here: "0" is the root of all categories
        binding.ivBaopinMore.setOnClickListener(v -> open(new Intent(getActivity(), MoreGoodsActivity.class)
                .putExtra(MoreGoodsActivity.IS_BaoPin, true).putExtra(MoreGoodsActivity.TYPE_ID, "0")));
    }

    private void open(Intent intent) {
        // FLAG_ACTIVITY_SINGLE_TOP keeps a second quick tap from stacking another copy of a screen
        // already on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void initCategories() {
        // Scrollable mode, since the number of category tabs comes from the server and can exceed
        // the width.
        binding.myTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        binding.myTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position is the tab index, which matches the order in which addCategory
                // added the tabs.
                presenter.selectCategory(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void loadClassifies(String communityId) {
        addRequest(ApiService.getShopClassify(communityId), new ListCallback<>(this, ClassifyBean.class, list -> {
            // the tabs are drawn again from the new list
            binding.myTab.removeAllTabs();
            presenter.onClassifiesLoaded(list);
        }));
    }

    @Override
    public void loadGoods(String communityId, int pageIndex, int pageSize) {
        // The constant 1 is passed to getMoreRecommendGoods as is; the paged answer goes to
        // onGoodsLoaded.
        addRequest(ApiService.getMoreRecommendGoods(communityId, 1, pageIndex, pageSize),
                new ListCallback<>(this, ShopGoodsBean.class, presenter::onGoodsLoaded));
    }

    @Override
    public void loadBanners(String communityId) {
        // The anonymous subclass names its type argument, since diamond inference is not allowed
        // on anonymous classes before Java 9.
        addRequest(ApiService.getShopBanner(communityId), new ListCallback<ShopBannerBean>(this, ShopBannerBean.class, presenter::onBannersLoaded) {
            @Override
            protected void onFinish() {
                // Ends the pull-to-refresh spinner when this request finishes.
                binding.mlFresh.finishRefresh();
            }
        });
    }

    @Override
    public void loadChannels(String userId) {
        addRequest(ApiService.getShopChannels(userId), new ListCallback<>(this, ShopChannelBean.class, presenter::onChannelsLoaded));
    }

    @Override
    public void loadIndex(String userId) {
        // This answer is handed to the presenter as raw text, not parsed into a list, and a
        // refused answer is dropped without a message.
        addRequest(ApiService.getShopIndex(userId), new http.RequestCallback() {
            @Override
            protected void onResult(boolean successful, String result) {
                if (successful) {
                    presenter.onIndexReceived(result);
                }
            }
        });
    }

    @Override
    public void loadMoreGoods(String communityId, int pageIndex, int pageSize) {
        // Best-seller goods, paged by pageIndex and pageSize, go to onMoreGoodsLoaded.
        addRequest(ApiService.getBaoPinGoods(communityId, pageIndex, pageSize),
                new ListCallback<>(this, ShopGoodsBean.class, presenter::onMoreGoodsLoaded));
    }

    @Override
    public void loadSecondCategories(String communityId, String typeId) {
        addRequest(ApiService.getSecondCategoriesGoods(communityId, typeId),
                new ListCallback<SecondCategoriesGoodsBean>(this, SecondCategoriesGoodsBean.class, presenter::onSecondCategoriesLoaded) {
                    @Override
                    protected void onFinish() {
                        // Category tabs end the refresh spinner here, just as the banner request
                        // does for the home content.
                        binding.mlFresh.finishRefresh();
                    }
                });
    }

    @Override
    public void hideGoods(boolean hide) {
        // true makes the channel, hot sale and best-seller rows visible and hides the category
        // sections; false does the reverse.
        int home = hide ? View.VISIBLE : View.GONE;
        binding.storeType.setVisibility(home);
        binding.llHotSale.setVisibility(home);
        binding.llBaopinSale.setVisibility(home);
        binding.llClassfyGoods.setVisibility(hide ? View.GONE : View.VISIBLE);
        // The empty-state view is hidden on every switch; only showSecondCategories turns it back
        // on.
        binding.rlNoContent.setVisibility(View.GONE);
    }

    @Override
    public void showGoods(List<ShopGoodsBean> list) {
        hotSaleAdapter.setGoods(list);
    }

    @Override
    public void showMoreGoods(List<ShopGoodsBean> list) {
        baoPinAdapter.setData(list);
    }

    @Override
    public void showBanners(List<String> urls) {
        binding.banner.update(urls);
        // Old dots are cleared from both the list and the layout, so a refresh does not add a
        // second set.
        indicatorViews.clear();
        binding.indicatorList.removeAllViews();
        for (int i = 0; i < urls.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 0, 10, 0);
            dot.setLayoutParams(params);
            // The first dot starts selected to match page 0; for three urls this gives three dots
            // with only the first selected.
            dot.setImageResource(i == 0 ? R.mipmap.selected_banner : R.mipmap.unselect_banner);
            indicatorViews.add(dot);
            binding.indicatorList.addView(dot);
        }
        // The listener gets the dot list and the two images in the order unselected, selected.
        binding.banner.setOnPageChangeListener(new IndicatorPageListener(indicatorViews, new int[]{R.mipmap.unselect_banner, R.mipmap.selected_banner}));
    }

    @Override
    public void showChannels(List<ShopChannelBean> list) {
        channelAdapter.setChannels(list);
    }

    @Override
    public void openChannelGoods(String channelId, String channelName) {
        open(new Intent(getActivity(), ChannelGoodsActivity.class)
                .putExtra(ChannelGoodsActivity.CHANNEL_ID, channelId)
                .putExtra(ChannelGoodsActivity.CHANNEL_NAME, channelName));
    }

    /** The index is a position in the channel list, scrolled into view. */
    @Override
    public void initIndex(int index) {
        binding.storeType.scrollToPosition(index);
    }

    @Override
    public void addCategory(String name) {
        binding.myTab.addTab(binding.myTab.newTab().setText(name));
    }

    @Override
    public void setTabPadding(int padding) {
        // The TabLayout's first child is the strip holding one view per tab, so only tabs already
        // added get this padding.
        ViewGroup tabs = (ViewGroup) binding.myTab.getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setPadding(padding, 0, padding, 0);
        }
    }

    @Override
    public void openSecondCategoriesGoods(String typeId, String secondTypeId, String secondTypeName) {
        open(new Intent(getActivity(), MoreGoodsActivity.class)
                .putExtra(MoreGoodsActivity.TYPE_ID, typeId)
                .putExtra(MoreGoodsActivity.SECOND_TYPE_ID, secondTypeId)
                .putExtra(MoreGoodsActivity.SECOND_TYPE_NAME, secondTypeName));
    }

    @Override
    public void showSecondCategories(List<SecondCategoriesGoodsBean> list) {
        sectionAdapter.setSections(list);
        // An empty or missing list shows the no-content view over the category area.
        binding.rlNoContent.setVisibility(EmptyUtils.isEmpty(list) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onChannelClick(ShopChannelBean channel) {
        presenter.onChannelClicked(channel);
    }

    @Override
    public void onClick(ShopGoodsBean goods) {
        // Both goods-click callbacks end here and open the detail page by the item's resource id.
        PagedListActivity.openGoodsDetail(getActivity(), goods.getResourcesID());
    }

    @Override
    public void onGoodsClick(ShopGoodsBean good) {
        onClick(good);
    }

    @Override
    public void onMoreClick(SecondCategoriesGoodsBean category) {
        presenter.onSecondCategoryClicked(category);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Auto play runs only while the fragment is started; onStop pauses it.
        binding.banner.startAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data reloads on every resume, so coming back from any screen opened here refreshes the
        // shop.
        presenter.loadData();
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.banner.stopAutoPlay();
    }
}
