/*
 * Lists the user's favourites page by page, with a StoreupPresenter built on this view and started
 * by init. The StoreupViewApi methods here are the presenter's callbacks: the init methods set up
 * the list, the title and the refresh layout, and initgetStoreup fetches a page. The fetched list
 * goes back through onStoreupLoaded, and setList or addlist fill the adapter. A row's swipe action
 * opens the goods url in AgreementActivity, while its item click asks before deleting and
 * remembers the row position.
 */
package thwy.cust.android.ui.business;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.shop.contract.StoreupPresenterApi;
import app.shop.contract.StoreupViewApi;
import app.shop.presenter.StoreupPresenter;
import shop.ui.StoreupAdapter;
import thwy.cust.android.R;
import thwy.cust.android.bean.shop.MyStoreupBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.service.ApiService;
import thwy.cust.android.ui.About.AgreementActivity;
import thwy.cust.android.ui.Base.BaseActivity;

/**
 * The user's favourites: pages with load more, a tap opens the goods page, delete after asking.
 */
public class StoreupActivity extends BaseActivity implements StoreupViewApi, StoreupAdapter.OnStoreupClickListener {
    // 收藏每页条数, StoreupPresenter 以不足5条为最后一页
    private static final int PAGE_SIZE = 5;
    private StoreupPresenterApi presenter;
    private StoreupAdapter adapter;
    private MaterialRefreshLayout refresh;
    /**
     * Set in onItemClick and used only when the server confirms a delete, to remove that row from
     * the adapter.
     */
    private int deletePosition;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        setContentView(R.layout.activity_storeup);
        presenter = new StoreupPresenter(this);
        presenter.init();
    }

    @Override
    public void initRecycleview() {
        ListView lvStoreup = findViewById(R.id.lv_storeup);
        lvStoreup.setEmptyView(findViewById(R.id.tv_empty));
        adapter = new StoreupAdapter(this);
        adapter.setOnItemClickListener(this);
        lvStoreup.setAdapter(adapter);
    }

    @Override
    public void initTitleBar() {
        ((TextView) findViewById(R.id.tv_title)).setText("我的收藏");
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
    }

    @Override
    public void initFrish() {
        refresh = findViewById(R.id.refresh);
        // Load more is enabled from the start; whether a page follows is decided on each pull by
        // presenter.hasMore.
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                presenter.refresh();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // With no further page the spinner is stopped at once, since no request will run
                // to stop it in onFinish.
                if (presenter.hasMore()) {
                    presenter.loadMore();
                } else {
                    refresh.finishRefreshLoadMore();
                }
            }
        });
    }

    @Override
    public void initgetStoreup(String userId, int pageIndex) {
        // The page index comes from the presenter, and pages hold PAGE_SIZE entries.
        addRequest(ApiService.getStoreupList(userId, pageIndex, PAGE_SIZE), new ShopCallback(this) {
            @Override
            protected void onSuccess(String data) {
                // The JSON array is decoded into MyStoreupBean objects and handed to the
                // presenter, which decides whether they replace or extend the list.
                presenter.onStoreupLoaded(new Gson().fromJson(data, new TypeToken<List<MyStoreupBean>>() {}.getType()));
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // Both spinners are stopped, because either gesture may have started this request.
                refresh.finishRefresh();
                refresh.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void setList(List<MyStoreupBean> list) {
        adapter.setStoreups(list);
    }

    @Override
    public void addlist(List<MyStoreupBean> list) {
        adapter.addStoreups(list);
    }

    @Override
    public void getMyWebView(String url) {
        // The goods page is shown as a web page in AgreementActivity under a fixed title.
        Intent intent = new Intent(this, AgreementActivity.class);
        intent.putExtra("title", "商品详情");
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @Override
    public void getDeletAsk(String id) {
        // Only the positive button deletes; the negative one just closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage("确定删除该收藏吗?")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> delete(id))
                .show();
    }

    private void delete(String id) {
        UserBean user = new UserModel().loadUserBean();
        // An empty user id is sent when no user is stored.
        addRequest(ApiService.delStoreup(user == null ? "" : user.getId(), id), new ShopCallback(this) {
            @Override
            protected void onSuccess(String data) {
                showMsg(data);
                // The row is removed locally by its remembered position, without reloading the
                // page.
                adapter.removeItem(deletePosition);
            }
        });
    }

    @Override
    public void onSwipeClick(MyStoreupBean bean, int position) {
        // The swipe action opens the goods page through the presenter, passing the bean's url.
        presenter.onStoreupClick(bean.getUrl());
    }

    @Override
    public void onItemClick(MyStoreupBean bean, int position) {
        // Recorded before asking, because the dialog callback carries only the id.
        deletePosition = position;
        presenter.onDeleteClick(bean.getId());
    }
}
