/*
 * Shows recommended or quality listings of a community, loaded in pages. RecommendRoomsPresenter
 * reads the intent, sets the title, and chooses which of getRecommendRooms or getQualityRooms to
 * call. Both requests share RoomsCallback, which passes the raw answer back to the presenter. The
 * presenter parses it, decides between replacing and appending, and sets whether the empty view
 * shows.
 */
package thwy.cust.android.ui.Lease;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import java.util.List;

import contract.RecommendRoomsContract;
import presenter.RecommendRoomsPresenter;
import thwy.cust.android.R;
import thwy.cust.android.bean.Lease.QualityRoomsBean;
import thwy.cust.android.service.ApiService;

/**
 * 当前小区的推荐房源或精品房源, 分页加载
 */
public class RecommendRoomsActivity extends LeaseRoomsActivity implements RecommendRoomsContract.View {
    /**
     * Intent extra key offered to callers; this class only declares it.
     */
    public static final String IS_RECOMMEND = "IS_RECOMMEND";
    private RecommendRoomsContract.Presenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_empty)).setText("暂无房源");
        presenter = new RecommendRoomsPresenter(this);
        presenter.initFromIntent(getIntent());
        // The first page loads straight away, using the same method that pull-down refresh uses.
        presenter.loadRooms();
    }

    @Override
    public void initActionBar(String title) {
        binding.titleBar.tvTitle.setText(title);
    }

    @Override
    public void initMaterialRefresh() {
        initRefresh(presenter::loadRooms, presenter::loadMore);
    }

    @Override
    public void initRecyclerView() {
        initList();
    }

    @Override
    public void getRecommendRooms(String communityId, int type, int pageIndex, int pageSize) {
        // Each request gets a fresh callback, so a refresh and a load-more in flight do not share
        // one.
        addRequest(ApiService.getRecommendRooms(communityId, type, pageIndex, pageSize), new RoomsCallback());
    }

    @Override
    public void getQualityRooms(String communityId, int type, int pageIndex, int pageSize) {
        addRequest(ApiService.getQualityRooms(communityId, type, pageIndex, pageSize), new RoomsCallback());
    }

    private class RoomsCallback extends PageCallback {
        @Override
        protected void onLoaded(String result) {
            // Unlike PublishHistoryActivity, this class does not parse the answer text; it passes
            // it on unchanged.
            presenter.onRoomsLoaded(result);
        }
    }

    @Override
    public void setLeaseList(List<QualityRoomsBean> list) {
        adapter.setList(list);
    }

    @Override
    public void addLeaseList(List<QualityRoomsBean> list) {
        adapter.addList(list);
    }

    @Override
    public void setNoContentVisible(int visible) {
        binding.rlNoContent.setVisibility(visible);
    }
}
