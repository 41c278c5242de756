/*
 * Two-pane category browser driven by ClassifyGoodsPresenter. getShopClassify fetches the
 * first-level categories for presenter.showClassifies, and tapping one marks it selected in the
 * left list and passes it to presenter.selectClassify. getSecondCategoriesGoodsList loads a
 * category's second categories with their goods for presenter.showCategoryGoods, and the right
 * list shows them as sections. Both requests use a ListCallback given the bean class and the
 * presenter method to call. A goods tap opens its detail page, and a section's more link reaches
 * MoreGoodsActivity through presenter.openMoreGoods and toMoreGoodsActivity.
 */
package thwy.cust.android.ui.business;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import app.shop.presenter.ClassifyGoodsPresenter;
import contract.ClassifyGoodsContract;
import shop.ui.CategorySectionAdapter;
import shop.ui.ClassifyAdapter;
import shop.ui.ListCallback;
import thwy.cust.android.R;
import thwy.cust.android.bean.shop.ClassifyBean;
import thwy.cust.android.bean.shop.SecondCategoriesGoodsBean;
import thwy.cust.android.bean.shop.ShopGoodsBean;
import thwy.cust.android.service.ApiService;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.utils.EmptyUtils;

/**
 * Goods by category: the first-level categories on the left, the selected one's image and second
 * categories with their goods on the right.
 */
public class GoodsListActivity extends BaseActivity implements ClassifyGoodsContract.View,
        ClassifyAdapter.OnClassifyClickListener, CategorySectionAdapter.CategoryListener {
    private ClassifyGoodsContract.Presenter presenter;
    private ClassifyAdapter classifyAdapter;
    private CategorySectionAdapter sectionAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        setContentView(R.layout.activity_goods_list);
        presenter = new ClassifyGoodsPresenter(this);
        // The View callbacks find rv_classify, rv_sections and the title bar by id, so the content
        // must be set before the presenter may call them.
        presenter.init();
    }

    @Override
    public void initTitleBar() {
        ((TextView) findViewById(R.id.tv_title)).setText("商品分类");
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
    }

    @Override
    public void initRecyclerView() {
        // This activity is both context and listener for each adapter: ClassifyAdapter reports to
        // onClick, CategorySectionAdapter to onGoodsClick and onMoreClick.
        classifyAdapter = new ClassifyAdapter(this, this);
        RecyclerView rvClassify = findViewById(R.id.rv_classify);
        rvClassify.setLayoutManager(new LinearLayoutManager(this));
        rvClassify.setAdapter(classifyAdapter);
        sectionAdapter = new CategorySectionAdapter(this, this);
        RecyclerView rvSections = findViewById(R.id.rv_sections);
        rvSections.setLayoutManager(new LinearLayoutManager(this));
        rvSections.setAdapter(sectionAdapter);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void getShopClassify(String communityId) {
        addRequest(ApiService.getShopClassify(communityId), new ListCallback<>(this, ClassifyBean.class, presenter::showClassifies));
    }

    @Override
    public void setClassifyList(List<ClassifyBean> list) {
        classifyAdapter.setClassifies(list);
    }

    @Override
    public void getSecondCategoriesGoodsList(String communityId, String typeId) {
        addRequest(ApiService.getSecondCategoriesGoods(communityId, typeId),
                new ListCallback<>(this, SecondCategoriesGoodsBean.class, presenter::showCategoryGoods));
    }

    @Override
    public void setTypeImage(String imageUrl) {
        ImageView ivType = findViewById(R.id.iv_type);
        // An empty URL shows the default image at once; otherwise that same image is the
        // placeholder while Picasso loads.
        if (EmptyUtils.isEmpty(imageUrl)) {
            ivType.setImageResource(R.mipmap.ic_default_adimage);
        } else {
            Picasso.with(this).load(imageUrl).placeholder(R.mipmap.ic_default_adimage).into(ivType);
        }
    }

    @Override
    public void setSecondCategoriesGoodsList(List<SecondCategoriesGoodsBean> list) {
        sectionAdapter.setSections(list);
    }

    @Override
    public void toMoreGoodsActivity(String typeId, String secondTypeId, String secondTypeName) {
        Intent intent = new Intent(this, MoreGoodsActivity.class);
        intent.putExtra(MoreGoodsActivity.TYPE_ID, typeId);
        intent.putExtra(MoreGoodsActivity.SECOND_TYPE_ID, secondTypeId);
        intent.putExtra(MoreGoodsActivity.SECOND_TYPE_NAME, secondTypeName);
        startActivity(intent);
    }

    @Override
    public void onClick(ClassifyBean bean, int position) {
        // The highlight moves before the presenter is told, so the tapped row shows as selected at
        // once, whatever the presenter then fetches.
        classifyAdapter.setSelectedPosition(position);
        presenter.selectClassify(bean);
    }

    @Override
    public void onGoodsClick(ShopGoodsBean good) {
        // The static helper is reached through PagedListActivity because this screen is not one of
        // its subclasses.
        PagedListActivity.openGoodsDetail(this, good.getResourcesID());
    }

    @Override
    public void onMoreClick(SecondCategoriesGoodsBean category) {
        presenter.openMoreGoods(category);
    }
}
