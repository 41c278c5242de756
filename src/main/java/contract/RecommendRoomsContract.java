/*
 * Contract for the recommended and quality listing screens, which share one View. The presenter
 * starts from an Intent and calls one of the two fetch methods page by page. It gets each response
 * back as a raw String, unlike the list-typed callbacks of the other contracts, and drives the
 * lists, load-more state and empty view from it.
 */
package contract;

import android.content.Intent;

import java.util.List;

import thwy.cust.android.bean.Lease.QualityRoomsBean;
import thwy.cust.android.ui.Base.BaseView;

/**
 * 推荐房源/精品房源的契约
 */
public interface RecommendRoomsContract {
    interface View extends BaseView {
        void initActionBar(String title);

        void initMaterialRefresh();

        void initRecyclerView();

        /** 推荐房源, type 目前总是 0 */
        void getRecommendRooms(String communityId, int type, int pageIndex, int pageSize);

        /** 精品房源 */
        void getQualityRooms(String communityId, int type, int pageIndex, int pageSize);

        void setCanLoadMore(boolean canLoadMore);

        void setLeaseList(List<QualityRoomsBean> list);

        void addLeaseList(List<QualityRoomsBean> list);

        void setNoContentVisible(int visible);
    }

    interface Presenter {
        void initFromIntent(Intent intent);

        void loadRooms();

        void loadMore();

        /** response 为房源列表的json */
        void onRoomsLoaded(String response);
    }
}
