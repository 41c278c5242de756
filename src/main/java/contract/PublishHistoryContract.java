/*
 * Contract for the user's own published listings: the presenter asks the View for one page at a
 * time by user, page index and size, and answers with lists to set or append and whether more can
 * load.
 */
package contract;

import java.util.List;

import thwy.cust.android.bean.Lease.QualityRoomsBean;
import thwy.cust.android.ui.Base.BaseView;

/**
 * 我的发布记录的契约
 */
public interface PublishHistoryContract {
    interface View extends BaseView {
        void initRecycleView();

        void initFresh();

        void initListener();

        void getPublishHistory(String userId, int pageIndex, int pageSize);

        void setCanLoadMore(boolean canLoadMore);

        void setList(List<QualityRoomsBean> list);

        void addList(List<QualityRoomsBean> list);
    }

    interface Presenter {
        void init();

        void refresh();

        void loadMore();

        void loadHistory();

        void onHistoryLoaded(List<QualityRoomsBean> response);
    }
}
