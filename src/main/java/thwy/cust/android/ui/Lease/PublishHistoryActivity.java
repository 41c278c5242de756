/*
 * Lists the user's own listings page by page on the shared list screen. PublishHistoryPresenter
 * drives setup through the init callbacks and asks getPublishHistory for each page. The parsed
 * beans come back through setList for a replace and addList for an append. A tapped listing opens
 * its detail marked as the user's own, together with its audit state.
 */
package thwy.cust.android.ui.Lease;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import java.util.List;

import contract.PublishHistoryContract;
import presenter.PublishHistoryPresenter;
import thwy.cust.android.bean.Lease.QualityRoomsBean;
import thwy.cust.android.service.ApiService;
import thwy.cust.android.utils.EmptyUtils;

/**
 * 我的发布: 分页列出自己发布的房源, 点击以自己的房源打开详情
 */
public class PublishHistoryActivity extends LeaseRoomsActivity implements PublishHistoryContract.View {
    private PublishHistoryContract.Presenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.titleBar.tvTitle.setText("我的发布");
        presenter = new PublishHistoryPresenter(this);
        presenter.init();
    }

    @Override
    public void initRecycleView() {
        initList();
    }

    @Override
    public void initFresh() {
        // Pull-down refreshes and pull-up loads the next page, both through the presenter.
        initRefresh(presenter::refresh, presenter::loadMore);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void getPublishHistory(String userId, int pageIndex, int pageSize) {
        addRequest(ApiService.getMyLeaseList(userId, pageIndex, pageSize), new PageCallback() {
            @Override
            protected void onLoaded(String result) {
                presenter.onHistoryLoaded(LeaseRoomAdapter.parse(result));
            }
        });
    }

    @Override
    public void setList(List<QualityRoomsBean> list) {
        adapter.setList(list);
        // Only a replace decides the empty view; addList leaves it as it is.
        binding.rlNoContent.setVisibility(EmptyUtils.isEmpty(list) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void addList(List<QualityRoomsBean> list) {
        adapter.addList(list);
    }

    @Override
    public void onRoomClick(QualityRoomsBean room) {
        // Unlike the base class, this tells the detail screen that the listing is the user's own
        // and whether it passed audit.
        startActivity(LeaseHouseDetailActivity.intent(this, room.getId())
                .putExtra(LeaseHouseDetailActivity.IS_MY_LEASE, true)
                .putExtra(LeaseHouseDetailActivity.IS_AUDIT, room.getIsAudit()));
    }
}
