/*
 * Shared base for list screens built on activity_shop_list. Subclasses call setListContent first
 * to bind the shared views, then initRefresh to wire the pull gestures, then loadList for each
 * request. loadList shows progress while a request runs, and its onFinish stops both the refresh
 * and the load-more spinners. setIsCanLoadMore and setNoContentViewVisible let a subclass switch
 * paging and the empty view once an answer arrives, and openGoodsDetail is a common way to open a
 * goods page.
 */
package thwy.cust.android.ui.business;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import shop.ui.ListCallback;
import thwy.cust.android.R;
import thwy.cust.android.service.ApiService;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.Base.BaseView;

/**
 * Base of the shop's list screens: back button, title, a list under pull to refresh and load more,
 * and the empty view (the ids of activity_shop_list).
 */
public abstract class PagedListActivity extends BaseActivity implements BaseView {
    protected TextView tvTitle;
    protected MaterialRefreshLayout mlFresh;
    protected RecyclerView rvList;
    private View rlNoContent;

    /**
     * Must run before initRefresh, loadList or the setters, since they all use the views bound
     * here; layoutId must contain tv_title, ml_fresh, rv_list, rl_no_content and btn_back.
     */
    protected void setListContent(int layoutId) {
        initStatusBar(true);
        setContentView(layoutId);
        tvTitle = findViewById(R.id.tv_title);
        mlFresh = findViewById(R.id.ml_fresh);
        rvList = findViewById(R.id.rv_list);
        rlNoContent = findViewById(R.id.rl_no_content);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
    }

    /** Pulling down runs refresh; pulling up at the end, when more may be loaded, runs loadMore. */
    protected void initRefresh(Runnable refresh, Runnable loadMore) {
        mlFresh.setSunStyle(true);
        mlFresh.setMaterialRefreshListener(new MaterialRefreshListener() {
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

    /** Runs a request for a list; the spinners stop when it is answered. */
    protected <T> void loadList(ApiService.Request request, Class<T> itemClass, ListCallback.OnList<T> onList) {
        addRequest(request, new ListCallback<T>(this, itemClass, onList) {
            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
                // Both spinners are stopped because the callback cannot tell whether a refresh or
                // a load more started this request.
                mlFresh.finishRefresh();
                mlFresh.finishRefreshLoadMore();
            }
        });
    }

    public void exit() {
        finish();
    }

    /**
     * Passing false makes pull-up stop triggering the loadMore runnable given to initRefresh.
     */
    public void setIsCanLoadMore(boolean canLoadMore) {
        mlFresh.setLoadMore(canLoadMore);
    }

    /**
     * visible is a View visibility constant such as View.VISIBLE or View.GONE, applied as is.
     */
    public void setNoContentViewVisible(int visible) {
        rlNoContent.setVisibility(visible);
    }

    public static void openGoodsDetail(Context context, String goodsId) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        // SINGLE_TOP keeps a goods page that is already on top from being stacked again; the goods
        // id travels as TYPE_ID.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("TYPE_ID", goodsId);
        context.startActivity(intent);
    }
}
