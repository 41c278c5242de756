/*
 * Loads recommended or quality rooms for the stored community, page by page: the intent chooses
 * which kind, loadRooms asks the view for a page, and onRoomsLoaded parses the JSON reply into a
 * list and replaces or appends it.
 */
package presenter;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import contract.RecommendRoomsContract;
import com.google.gson.reflect.TypeToken;
import thwy.cust.android.bean.Lease.QualityRoomsBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;

public class RecommendRoomsPresenter implements RecommendRoomsContract.Presenter{

    private RecommendRoomsContract.View view;
    private UserModel userModel;
    private boolean loadingMore;
    private UserBean currentUser;
    private CommunityBean community;

    private int pageNo;
    private int pageSize;
    private boolean isRecommend;

    public RecommendRoomsPresenter(RecommendRoomsContract.View view) {
        this.view = view;
        userModel = new UserModel();
        currentUser = userModel.loadUserBean();
        community = userModel.loadCommunity();

        pageNo = 1;
        pageSize = 10;
        isRecommend = false;
        loadingMore = false;
    }

    @Override
    public void initFromIntent(Intent intent) {
        isRecommend = intent.getBooleanExtra("IS_RECOMMEND", false);
        view.initActionBar(isRecommend ? "推荐房源" : "精品房源");
        view.initMaterialRefresh();
        view.initRecyclerView();
    }

    @Override
    public void loadRooms() {
        // The page is derived from the flag here, so loadMore only sets the flag; a plain call
        // restarts at page 1, while a paging call moves, for example, from page 2 to 3.
        if (loadingMore) {
            pageNo += 1;
        } else {
            pageNo = 1;
        }
        // Without a stored community nothing is requested, and the page number has already been
        // updated above.
        if (community == null) {
            view.showMsg("请先在首页选择小区");
            return;
        }
        if (isRecommend) {
            view.getRecommendRooms(community.getId(), 0,pageNo, pageSize);
        }else {
            view.getQualityRooms(community.getId(), 0,pageNo, pageSize);
        }
    }

    @Override
    public void loadMore() {
        loadingMore = true;
        loadRooms();
    }

    @Override
    public void onRoomsLoaded(String response) {
        List<QualityRoomsBean> leaseList = new Gson().fromJson(response, new TypeToken<List<QualityRoomsBean>>(){}.getType());
        if (leaseList == null) {
            leaseList = new ArrayList<>();
        }
        // Load more stays on only when a full page of pageSize, 10, came back.
        view.setCanLoadMore(leaseList.size() >= pageSize);
        // Clearing the flag after appending makes the next plain loadRooms start from page 1
        // again.
        if (loadingMore){
            loadingMore=false;
            view.addLeaseList(leaseList);
        }else {
            view.setLeaseList(leaseList);
            view.setNoContentVisible(leaseList.size()==0? View.VISIBLE:View.GONE);
        }
    }
}
