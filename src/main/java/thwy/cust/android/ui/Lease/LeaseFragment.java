/*
 * Home lease tab. onActivityCreated builds a LeaseMenuPresenter around this view and calls its
 * initListener; the view's initListener wires the three entry buttons, the owner menu, the banner,
 * both room lists and pull-to-refresh. loadRooms runs on every onResume and on each pull, asking
 * for the quality and recommended rooms of the saved community, and each answer fills its own
 * adapter through a RoomsCallback. Owner-menu choices go to the presenter, and the toLease methods
 * open LeaseSubmitActivity with a type and a parking flag.
 */
package thwy.cust.android.ui.Lease;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.Collections;

import app.databinding.LeaseFragmentBinding;
import contract.LeaseMenuContract;
import http.RequestCallback;
import presenter.LeaseMenuPresenter;
import thwy.cust.android.R;
import thwy.cust.android.bean.Lease.QualityRoomsBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.service.ApiService;
import thwy.cust.android.ui.Base.BaseFragment;
import thwy.cust.android.utils.BannerImageLoader;
import thwy.cust.android.utils.ImageUtils;

/**
 * 租售标签: 整租/合租/出售入口, 业主委托菜单, 当前小区的精品和推荐房源
 */
public class LeaseFragment extends BaseFragment implements LeaseMenuContract.View, LeaseRoomAdapter.OnRoomClickListener {
    private LeaseFragmentBinding binding;
    private LeaseMenuContract.Presenter presenter;
    /**
     * Backs the horizontal quality list, while recommendAdapter backs the vertical recommended
     * list. Both must be set before loadRooms runs, because its callbacks write into them.
     */
    private LeaseRoomAdapter fineAdapter;
    private LeaseRoomAdapter recommendAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = LeaseFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new LeaseMenuPresenter(this);
        presenter.initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both lists are requested again each time the tab becomes visible.
        loadRooms();
    }

    @Override
    public void initListener() {
        // 作为首页标签时不需要返回
        binding.backImage.setVisibility(View.GONE);
        binding.wholeRentLayout.setOnClickListener(v -> toLeaseList("房屋整租"));
        binding.shareRentLayout.setOnClickListener(v -> toLeaseList("房屋合租"));
        binding.sellLayout.setOnClickListener(v -> toLeaseList("房屋出售"));
        binding.ownerLayout.setOnClickListener(v -> new AlertDialog.Builder(getContext())
                .setItems(new String[]{"我要出租", "我要出售", "发布车位", "我的发布"}, (dialog, which) -> {
                    // The index follows the item array: 0 is rent, 1 is sell, 2 is the parking
                    // space, and any other index (3) opens the publish history.
                    if (which == 0) presenter.toRentActivity();
                    else if (which == 1) presenter.toSellActivity();
                    else if (which == 2) presenter.toParkingLotActivity();
                    else presenter.toSendHistoryActivity();
                }).show());
        // Both "more" buttons open RecommendRoomsActivity; only the IS_RECOMMEND extra differs.
        binding.fineMoreImage.setOnClickListener(v -> toRooms(false));
        binding.recommendMoreImage.setOnClickListener(v -> toRooms(true));

        binding.banner.setImageLoader(new BannerImageLoader());
        // The banner gets a single entry: the bundled default image, decoded and turned into a
        // string by ImageUtils for BannerImageLoader.
        binding.banner.update(Collections.singletonList(ImageUtils.bitmapToString(
                BitmapFactory.decodeResource(getResources(), R.mipmap.banner_default_changcheng))));

        fineAdapter = new LeaseRoomAdapter(getContext(), this);
        // Quality rooms scroll sideways in a horizontal LinearLayoutManager.
        binding.fineList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.fineList.setAdapter(fineAdapter);
        recommendAdapter = new LeaseRoomAdapter(getContext(), this);
        binding.nominateList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off so the recommended list moves with the surrounding scroll
        // instead of scrolling on its own.
        binding.nominateList.setNestedScrollingEnabled(false);
        binding.nominateList.setAdapter(recommendAdapter);
        binding.freshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                loadRooms();
            }
        });
    }

    /** 当前小区的第一页精品和推荐房源 */
    private void loadRooms() {
        CommunityBean community = new UserModel().loadCommunity();
        // With no saved community nothing is requested, but the refresh spinner is still stopped
        // so a pull does not hang.
        if (community == null) {
            binding.freshLayout.finishRefresh();
            return;
        }
        // Two independent requests with the same paging arguments; their answers may arrive in
        // either order.
        addRequest(ApiService.getQualityRooms(community.getId(), 0, 1, 10), new RoomsCallback(fineAdapter));
        addRequest(ApiService.getRecommendRooms(community.getId(), 0, 1, 10), new RoomsCallback(recommendAdapter));
    }

    /**
     * One callback class serves both lists; the adapter it was built with decides which list an
     * answer fills.
     */
    private class RoomsCallback extends RequestCallback {
        private final LeaseRoomAdapter adapter;

        RoomsCallback(LeaseRoomAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        protected void onResult(boolean successful, String result) {
            if (successful) {
                // A success replaces the adapter's list with what LeaseRoomAdapter.parse returns;
                // on failure, result holds the text that is shown instead.
                adapter.setList(LeaseRoomAdapter.parse(result));
            } else {
                showMsg(result);
            }
        }

        @Override
        protected void onError(Throwable throwable, boolean isOnCallback, String message) {
            showMsg(message);
        }

        @Override
        protected void onFinish() {
            // Both callbacks call this, so whichever request finishes first ends the refresh
            // animation.
            binding.freshLayout.finishRefresh();
        }
    }

    private void toLeaseList(String type) {
        Intent intent = new Intent(getContext(), LeaseListActivity.class);
        intent.putExtra(LeaseListActivity.LEASE_TYPE, type);
        startActivity(intent);
    }

    private void toRooms(boolean recommend) {
        Intent intent = new Intent(getContext(), RecommendRoomsActivity.class);
        intent.putExtra(RecommendRoomsActivity.IS_RECOMMEND, recommend);
        startActivity(intent);
    }

    /**
     * Shared by the three publish entries: rent and sell pass their own type with parking false,
     * while the parking space passes the rent type with parking true.
     */
    private void toSubmit(String type, boolean parking) {
        Intent intent = new Intent(getContext(), LeaseSubmitActivity.class);
        intent.putExtra(LeaseSubmitActivity.LEASE_TYPE, type);
        intent.putExtra(LeaseSubmitActivity.IS_PARKING, parking);
        startActivity(intent);
    }

    @Override
    public void toLeaseRentActivity() {
        toSubmit("出租", false);
    }

    @Override
    public void toLeaseSellActivity() {
        toSubmit("出售", false);
    }

    @Override
    public void toLeaseParkingLotActivity() {
        toSubmit("出租", true);
    }

    @Override
    public void toLeaseHouseSendHistoryActivity() {
        startActivity(new Intent(getContext(), PublishHistoryActivity.class));
    }

    @Override
    public void onRoomClick(QualityRoomsBean room) {
        // Goes through LeaseHouseDetailActivity.intent, so only the room id is passed along.
        startActivity(LeaseHouseDetailActivity.intent(getContext(), room.getId()));
    }
}
