/*
 * Shared base for paged listing screens. onCreate binds the layout and the back button. A subclass
 * then calls initList before feeding the adapter, and initRefresh to route pull-to-refresh and
 * load-more to its presenter. Requests built by subclasses use PageCallback, which passes
 * successful answers to onLoaded, shows failures, and stops both spinners when the request ends. A
 * tapped row opens the detail screen by id unless a subclass overrides onRoomClick.
 */
package thwy.cust.android.ui.Lease;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import app.databinding.LayoutLeaseHouseSendHistoryBinding;
import http.RequestCallback;
import thwy.cust.android.R;
import thwy.cust.android.bean.Lease.QualityRoomsBean;
import thwy.cust.android.ui.Base.BaseActivity;

/**
 * 分页房源列表的公共部分(我的发布、推荐/精品房源): 标题栏, 下拉刷新和加载更多, 空视图, 点击打开详情
 */
public abstract class LeaseRoomsActivity extends BaseActivity implements LeaseRoomAdapter.OnRoomClickListener {
    protected LayoutLeaseHouseSendHistoryBinding binding;
    protected LeaseRoomAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        binding = DataBindingUtil.setContentView(this, R.layout.layout_lease_house_send_history);
        binding.titleBar.btnBack.setOnClickListener(v -> finish());
    }

    /**
     * Must run before any setList or addList call on adapter, which stays null until then.
     */
    protected void initList() {
        adapter = new LeaseRoomAdapter(this, this);
        binding.rvHistory.setLayoutManager(new LinearLayoutManager(this));
        binding.rvHistory.setAdapter(adapter);
    }

    /**
     * The runnables run from the refresh layout's callbacks; subclasses pass the presenter's own
     * refresh and load-more methods.
     */
    protected void initRefresh(Runnable refresh, Runnable loadMore) {
        binding.refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refresh.run();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                loadMore.run();
            }
        });
    }

    public void setCanLoadMore(boolean canLoadMore) {
        // Passing false stops the layout from offering load-more, for example once the last page
        // has arrived.
        binding.refreshLayout.setLoadMore(canLoadMore);
    }

    @Override
    public void onRoomClick(QualityRoomsBean room) {
        startActivity(LeaseHouseDetailActivity.intent(this, room.getId()));
    }

    /** A page of listings: the answer goes to onLoaded, a failure is shown. */
    protected abstract class PageCallback extends RequestCallback {
        protected abstract void onLoaded(String result);

        @Override
        protected void onResult(boolean successful, String result) {
            if (successful) {
                onLoaded(result);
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
            // Both indicators are ended because the callback cannot tell whether the request came
            // from a refresh or from a load-more.
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishRefreshLoadMore();
        }
    }
}
