/*
 * Turns a layout resource id into the binding object for a view inflated from that layout, through
 * a switch over every layout that has one. Each case calls the static bind of its binding class,
 * which checks the root view's layout tag and throws on a mismatch, so a view from another layout
 * never binds silently. Layouts not listed return null. Some class names don't follow their layout
 * names, so each new layout needs its own case matching the right class.
 */
package android.databinding;

import android.view.View;

import app.databinding.ActivityLoginBinding;
import app.databinding.ActivityModifyImageBinding;
import app.databinding.ActivitySelectCityBinding;
import app.databinding.BillInfoBinding;
import app.databinding.ChannelGoodsBinding;
import app.databinding.FragmentPresenterUserBinding;
import app.databinding.FragmentRegisterBinding;
import app.databinding.FragmentRemoveUserBinding;
import app.databinding.FragmentServiceBinding;
import app.databinding.FragmentShopBinding;
import app.databinding.GoodsDetailBinding;
import app.databinding.GoodsListItemBinding;
import app.databinding.GoodsTitleBinding;
import app.databinding.IncludeTitlebarNewBinding;
import app.databinding.IndexFragmentBinding;
import app.databinding.ItemEvaluationBinding;
import app.databinding.ItemGoodsBinding;
import app.databinding.ItemHotSaleBinding;
import app.databinding.ItemMoreGoodsTypeBinding;
import app.databinding.LayoutKeeperEvaluateBinding;
import app.databinding.LayoutLeaseHouseDetailBinding;
import app.databinding.LayoutLeaseHouseSendBinding;
import app.databinding.LayoutLeaseHouseSendHistoryBinding;
import app.databinding.LeaseFragmentBinding;
import app.databinding.PaymentHistoryFragmentBinding;
import app.databinding.PaymentNewFragmentBinding;
import app.databinding.PopSelectPhoneBinding;
import app.databinding.ReplyDetailBinding;
import app.databinding.StoreTypeBinding;

import thwy.cust.android.R;

/**
 * Maps each layout that has a binding to its binding class, as the data-binding compiler would
 * generate it. DataBindingUtil makes every binding through here.
 */
public class DataBinderMapper {

    /** The binding of the layout over its root view, or null for a layout without a binding. */
    public static ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Adding a layout that has a binding class means adding a case here. Otherwise its binding
        // comes back null and the typed fields are never set up.
        switch (layoutId) {
            case R.layout.activity_bill_info:
                return BillInfoBinding.bind(view, component);
            case R.layout.activity_login:
                return ActivityLoginBinding.bind(view, component);
            case R.layout.activity_modify_image:
                return ActivityModifyImageBinding.bind(view, component);
            case R.layout.activity_select_city:
                return ActivitySelectCityBinding.bind(view, component);
            case R.layout.fragment_index:
                return IndexFragmentBinding.bind(view, component);
            case R.layout.fragment_lease:
                return LeaseFragmentBinding.bind(view, component);
            case R.layout.fragment_payment_history:
                return PaymentHistoryFragmentBinding.bind(view, component);
            case R.layout.fragment_payment_new:
                return PaymentNewFragmentBinding.bind(view, component);
            case R.layout.fragment_presenter_user:
                return FragmentPresenterUserBinding.bind(view, component);
            case R.layout.fragment_register:
                return FragmentRegisterBinding.bind(view, component);
            case R.layout.fragment_remove_user:
                return FragmentRemoveUserBinding.bind(view, component);
            case R.layout.fragment_service:
                return FragmentServiceBinding.bind(view, component);
            case R.layout.fragment_shop:
                return FragmentShopBinding.bind(view, component);
            // The title bar include has its own entry because the activity_modify_image and
            // activity_select_city bindings hold an IncludeTitlebarNewBinding for their included
            // title bar.
            case R.layout.include_titlebar_new:
                return IncludeTitlebarNewBinding.bind(view, component);
            // This layout's binding class is ItemGoodsBinding, not a class named after
            // item_bao_pin_sale.
            case R.layout.item_bao_pin_sale:
                return ItemGoodsBinding.bind(view, component);
            case R.layout.item_channel_goods:
                return ChannelGoodsBinding.bind(view, component);
            case R.layout.item_goods_list:
                return GoodsListItemBinding.bind(view, component);
            case R.layout.item_goods_list_title:
                return GoodsTitleBinding.bind(view, component);
            case R.layout.item_hot_sale:
                return ItemHotSaleBinding.bind(view, component);
            case R.layout.item_more_goods_type:
                return ItemMoreGoodsTypeBinding.bind(view, component);
            case R.layout.item_shop_evaluation:
                return ItemEvaluationBinding.bind(view, component);
            case R.layout.item_store_type:
                return StoreTypeBinding.bind(view, component);
            // layout_aika_reply_detail likewise binds through ReplyDetailBinding.
            case R.layout.layout_aika_reply_detail:
                return ReplyDetailBinding.bind(view, component);
            case R.layout.layout_goods_detail:
                return GoodsDetailBinding.bind(view, component);
            case R.layout.layout_keeper_evaluate:
                return LayoutKeeperEvaluateBinding.bind(view, component);
            case R.layout.layout_lease_house_detail:
                return LayoutLeaseHouseDetailBinding.bind(view, component);
            case R.layout.layout_lease_house_send:
                return LayoutLeaseHouseSendBinding.bind(view, component);
            case R.layout.layout_lease_house_send_history:
                return LayoutLeaseHouseSendHistoryBinding.bind(view, component);
            case R.layout.pop_select_phone:
                return PopSelectPhoneBinding.bind(view, component);
        }
        // Callers must check for null, which covers any layout without a case, such as a plain
        // list row.
        return null;
    }
}
