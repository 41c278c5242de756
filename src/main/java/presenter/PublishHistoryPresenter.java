/*
 * Loads the current user's publish history page by page: refresh and loadMore set the page and the
 * loadingMore flag, loadHistory asks the view for that page, and onHistoryLoaded replaces or
 * appends the results.
 */
package presenter;

import java.util.ArrayList;
import java.util.List;

import contract.PublishHistoryContract;
import thwy.cust.android.bean.Lease.QualityRoomsBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.EmptyUtils;

public class PublishHistoryPresenter implements PublishHistoryContract.Presenter{

    private PublishHistoryContract.View view;
    private UserModel userModel;

    private boolean loadingMore;
    private int pageNo;
    private int pageSize;

    public PublishHistoryPresenter(PublishHistoryContract.View view) {
        this.view = view;
        this.userModel = new UserModel();

        loadingMore = false;
        pageNo = 1;
        pageSize = 10;
    }

    @Override
    public void init() {
        view.initRecycleView();
        view.initFresh();
        view.initListener();
        loadHistory();
    }

    @Override
    public void refresh() {
        loadingMore = false;
        pageNo = 1;
        loadHistory();
    }

    @Override
    public void loadMore() {
        loadingMore = true;
        pageNo += 1;
        loadHistory();
    }

    @Override
    public void loadHistory() {
        UserBean userBean = userModel.loadUserBean();
        // With no stored user nothing is requested, and the list stays as it is.
        if (userBean == null) {
            return;
        }
        view.getPublishHistory(userBean.getId(),pageNo,pageSize);
    }

    @Override
    public void onHistoryLoaded(List<QualityRoomsBean> response) {
        List<QualityRoomsBean> historyList = response;
        if (EmptyUtils.isEmpty(historyList)) {
            historyList  = new ArrayList<>();
        }
        // A full page of 10 means more may follow; a shorter or empty one turns load more off.
        view.setCanLoadMore(historyList.size() >= pageSize);

        // loadingMore is not reset here, so it stays as set by the last refresh or loadMore call.
        if (!loadingMore){
            view.setList(historyList);
        }else {
            view.addList(historyList);
        }

    }
}
