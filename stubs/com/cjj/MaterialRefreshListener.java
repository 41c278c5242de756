// Stand-in for com.cjj.MaterialRefreshListener of the material refresh library: told when the
// user pulls a MaterialRefreshLayout to refresh or to load more.
package com.cjj;

public abstract class MaterialRefreshListener {
    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
