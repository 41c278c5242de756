/*
 * Lists a user's shop orders in a ListView, one row per order with its goods, total, time, status
 * and two action buttons. getView reuses the row view through an OrderViewHolder kept in the view
 * tag, rebuilds the goods rows from the order's details, recomputes the total and coupon discount
 * and writes them back into the ShopOrderBean. It then picks the status text and button setup from
 * the payment, delivery, receipt and evaluation fields. Button clicks go to the
 * OnOrderActionListener according to the status chosen at bind time, and setOrders replaces the
 * data while appendOrders adds a further page.
 */
package shop.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

import inject.ViewInjector;
import bind.BindView;

import thwy.cust.android.R;
import thwy.cust.android.bean.shop.PropertyDetailBean;
import thwy.cust.android.bean.shop.ShopOrderBean;
import thwy.cust.android.bean.shop.ShopOrderItemBean;
import thwy.cust.android.utils.DateUtils;
import thwy.cust.android.utils.EmptyUtils;
import thwy.cust.android.utils.ExpressUtils;
import thwy.cust.android.utils.ScreenUtils;
import thwy.cust.android.view.font.CustomNormalTextView;

public class ShopOrderAdapter extends BaseAdapter {
    private Context context;
    private List<ShopOrderBean> orders;
    /**
     * Null until setListener is called; every click handler checks it, so clicks before then do
     * nothing.
     */
    private OnOrderActionListener listener;

    public ShopOrderAdapter(Context context) {
        this.context = context;
        this.orders = new ArrayList<>();
    }

    public ShopOrderAdapter(Context context, List<ShopOrderBean> list) {
        this.context = context;
        // Null becomes an empty list; a non-null list is kept by reference, and appendOrders later
        // adds into that same list.
        this.orders = list == null ? new ArrayList<ShopOrderBean>() : list;
    }

    public void setListener(OnOrderActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Guards against a null list, though the constructors and setOrders replace null with an
        // empty list.
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        return getOrder(position);
    }

    public ShopOrderBean getOrder(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0..getCount()-1, as List.get
        // does.
        return orders == null ? null : orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {
        final OrderViewHolder holder;
        // The first use of a row inflates it and binds the holder's fields once; later calls reuse
        // the holder stored in the view's tag.
        if (view == null) {
            holder = new OrderViewHolder();
            // Inflating with a null parent means the layout root's layout_ attributes are not
            // applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_shop_order, null);
            ViewInjector.getInstance().inject(holder, view);
            view.setTag(holder);
        } else {
            holder = (OrderViewHolder) view.getTag();
        }
        // A null order returns the row with whatever the recycled view last showed.
        final ShopOrderBean order = orders.get(position);
        if (order != null) {
            holder.storeName.setText(order.getBussName());
            List<ShopOrderItemBean> items = order.getDetails();
            // Missing details are treated as an order with no goods, giving a total of 0.
            if (items == null) items = new ArrayList<>();
            // The container still holds the goods rows of the order this recycled view showed
            // before, so it is emptied first.
            holder.goodsContainer.removeAllViews();
            double discount = 0.0D;
            double total = 0.0D;
            boolean isEvalable = true;
            // Each pass subtracts this item's own offsets from its line amount and adds them to
            // discount, the order's sum. Worked example: first item offsets 2 + 1, group price 20
            // and quantity 3, so total gains 20*3 - 3 = 57. If a second item has offset 1, its
            // line amount is reduced by 1 and discount becomes 4.
            for (ShopOrderItemBean item : items) {
                double itemDiscount = item.getOffsetMoney() + item.getOffsetMoney2();
                discount += itemDiscount;
            	//商品总价 = （价格*数量）-折扣
                if (item.getGroupPrice()>0) {
                    // A positive group price wins over all other prices: price times quantity
                    // minus this item's offsets.
                    total += item.getGroupPrice() * item.getQuantity() - itemDiscount;
                }else if (!EmptyUtils.isEmpty(item.getProperty())){
                	// With properties, the unit price is the sum of property prices minus the
                	// discount price, floored at 0; properties 10 and 5 with discount price 3 and
                	// quantity 2 give 12 * 2 = 24, less the offsets.
                	double resourcesSalePrice = 0;
                    for (PropertyDetailBean tpBean: item.getProperty()) {
                    	resourcesSalePrice += tpBean.getPrice();
        			}
                	total += (resourcesSalePrice-item.getResourcesDisCountPrice()<0?0:resourcesSalePrice-item.getResourcesDisCountPrice())*item.getQuantity() - itemDiscount;
                }else{
                    // Otherwise the unit price is sale price minus discount price, not floored,
                    // times quantity, less the offsets.
                    total += (item.getResourcesSalePrice() - item.getResourcesDisCountPrice()) * item.getQuantity() - itemDiscount;
                }
                Log.e("查看商品原價sss",total+""); 
                if (isEvalable && order.getIsEevaluate() == 1) {
                    isEvalable = false;
                }
                // Each item adds two children, its row and a divider, so n items give 2n children.
                holder.goodsContainer.addView(createItemView(item));
                holder.goodsContainer.addView(createDividerView());
            }
            holder.orderNo.setText("订单号："+order.getReceiptSign());
            Log.e("查看商品原價",total+""); 
            // The bean's amount is overwritten with the total computed here on every bind, so it
            // reflects this formula only once the row has been shown.
            order.setAmount(total);
            holder.totalPrice.setText(String.format(context.getString(R.string.shop_my_order_item_price), total));
            String time = "";
            if (!EmptyUtils.isEmpty(order.getReceiptDate())) {
                // A slash-separated date is reformatted by DateUtils from the slash pattern to the
                // dash pattern with the same field order; any other non-empty date is shown
                // unchanged, and a missing one as empty text.
                if (order.getReceiptDate().contains("/")) {
                    time = DateUtils.reformat(order.getReceiptDate(), "yyyy/dd/MM HH:mm:ss", "yyyy-dd-MM HH:mm:ss");
                } else {
                    time = order.getReceiptDate();
                }
            }
            holder.time.setText(time);
            // couponSum is set only when the discount is positive, so a zero discount leaves
            // whatever value the bean already had.
            if (discount > 0) {
                order.setCouponSum(discount);
                holder.coupon.setVisibility(View.VISIBLE);
                // String.valueOf on a double prints e.g. 4.0 for a discount of 4.
                holder.coupon.setText("优惠券已抵扣 ￥"+String.valueOf(discount));
            } else {
                holder.coupon.setVisibility(View.GONE);
            }

            // action is final so the click listeners below can capture it; every branch sets it to
            // the same text as state.
            final String action;
            String state;
            // The checks run in order: unpaid first; then, if delivery is set and not the
            // not-delivered marker, receipt and then evaluation decide; anything else counts as
            // awaiting shipment.
            if ("未付款".equals(order.getIsPay())) {
                state = "待付款";
                action = "待付款";
                // In every branch the courier layout is hidden.
                holder.courierLayout.setVisibility(View.GONE);
                holder.leftButton.setBackgroundResource(R.drawable.bg_light_order);
                holder.leftButton.setTextColor(ContextCompat.getColor(context, R.color.text_color_9a));
                holder.leftButton.setText("取消订单");
                holder.leftButton.setVisibility(View.VISIBLE);
                holder.rightButton.setBackgroundResource(R.drawable.bg_dark_order);
                holder.rightButton.setTextColor(ContextCompat.getColor(context, R.color.text_color_btn));
                holder.rightButton.setText("立即付款");
                holder.rightButton.setVisibility(View.VISIBLE);
            } else if (!EmptyUtils.isEmpty(order.getIsDeliver()) && !"未发货".equals(order.getIsDeliver())) {
                if (!EmptyUtils.isEmpty(order.getIsReceive()) && !"未收货".equals(order.getIsReceive())) {
                    // Evaluation here is read as the string "1" from getIsEvaluated, not from the
                    // integer getIsEevaluate used in the goods loop.
                    if (!EmptyUtils.isEmpty(order.getIsEvaluated()) && order.getIsEvaluated().equals("1")) {
                        state = "交易完成";
                        action = "交易完成";
                        holder.courierLayout.setVisibility(View.GONE);
                        holder.courierName.setText(order.getExpress());
                        holder.courierNum.setText(order.getExpressNum());
                        // INVISIBLE keeps the left button's space in the layout, unlike GONE.
                        holder.leftButton.setVisibility(View.INVISIBLE);
                        holder.rightButton.setBackgroundResource(R.drawable.bg_dark_order);
                        holder.rightButton.setTextColor(ContextCompat.getColor(context, R.color.text_color_btn));
                        holder.rightButton.setText("删除订单");
                        holder.rightButton.setVisibility(View.VISIBLE);
                    } else {
                        state = "待评价";
                        action = "待评价";
                        holder.courierLayout.setVisibility(View.GONE);
                        holder.courierName.setText(order.getExpress());
                        holder.courierNum.setText(order.getExpressNum());
                        holder.leftButton.setVisibility(View.INVISIBLE);
                        holder.rightButton.setBackgroundResource(R.drawable.bg_dark_order);
                        holder.rightButton.setTextColor(ContextCompat.getColor(context, R.color.text_color_btn));
                        holder.rightButton.setText("评价");
                        holder.rightButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    state = "待收货";
                    action = "待收货";
                    holder.courierLayout.setVisibility(View.GONE);
                    holder.courierName.setText(EmptyUtils.isEmpty(order.getExpress()) ? "暂无物流信息" : order.getExpress());
                    holder.courierNum.setText(EmptyUtils.isEmpty(order.getExpressNum()) ? "" : order.getExpressNum());
                    // The left button is styled for tracking but left invisible; its click handler
                    // maps this state to onOrderDetailClick.
                    holder.leftButton.setVisibility(View.INVISIBLE);
                    holder.leftButton.setBackgroundResource(R.drawable.bg_light_order);
                    holder.leftButton.setTextColor(ContextCompat.getColor(context, R.color.text_color_9a));
                    holder.leftButton.setText("查看物流");
                    holder.rightButton.setBackgroundResource(R.drawable.bg_dark_order);
                    holder.rightButton.setTextColor(ContextCompat.getColor(context, R.color.text_color_btn));
                    holder.rightButton.setText("确认收货");
                    holder.rightButton.setVisibility(View.VISIBLE);
                }
            } else {
                // Awaiting shipment: both buttons end up invisible, though their text and style
                // are still set.
                action = "待发货";
                state = "待发货";
                holder.courierLayout.setVisibility(View.GONE);
                holder.courierName.setText(EmptyUtils.isEmpty(order.getExpress()) ? "暂无物流信息" : order.getExpress());
                holder.courierNum.setText(EmptyUtils.isEmpty(order.getExpressNum()) ? "" : order.getExpressNum());
                holder.leftButton.setVisibility(View.INVISIBLE);
                holder.leftButton.setBackgroundResource(R.drawable.bg_light_order);
                holder.leftButton.setTextColor(ContextCompat.getColor(context, R.color.text_color_9a));
                holder.leftButton.setText("查看物流");
                holder.rightButton.setBackgroundResource(R.drawable.bg_dark_order);
                holder.rightButton.setTextColor(ContextCompat.getColor(context, R.color.text_color_btn));
                holder.rightButton.setText("确认收货");
                holder.rightButton.setVisibility(View.INVISIBLE);
            }
            holder.orderState.setText(state);
            // Only the pending-payment state (cancel, with the order's corpId) and the
            // pending-receipt state (order detail) act on the left button; other states ignore it.
            holder.leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("待付款".equals(action)) {
                        if (listener != null) {
                            listener.onDelOrderClick(order, order.getCorpId());
                        }
                    } else if ("待收货".equals(action)) {
                        if (listener != null) {
                            listener.onOrderDetailClick(order);
                        }
                    }
                }
            });
            // The right button pays in pending payment, confirms receipt in pending receipt,
            // starts evaluation in pending evaluation and deletes the order once complete;
            // awaiting shipment matches no case.
            holder.rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("待付款".equals(action)) {
                        if (listener != null) {
                            listener.onContinuePayOrderClick(order);
                        }
                    } else if ("待收货".equals(action)) {
                        if (listener != null) {
                            listener.onConfirmGoodsClick(order);
                        }
                    } else if ("待评价".equals(action)) {
                        if (listener != null) {
                            listener.onEvalClick(order);
                        }
                    } else if ("交易完成".equals(action)) {
                        if (listener != null) {
                            listener.onDelOrderClick(order, order.getCorpId());
                        }
                    }
                }
            });
            holder.courierLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The courier name is passed through ExpressUtils.convert before reaching
                        // the listener, with the tracking number unchanged.
                        listener.onCourierClick(v, ExpressUtils.convert(order.getExpress()), order.getExpressNum());
                    }
                }
            });
        }
        return view;
    }

    /**
     * Spacer placed after every goods row: match-parent width, 4dp high, white.
     */
    private View createDividerView() {
        View view = new View(context);
        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, (int) ScreenUtils.dipToPx(context, 4.0F));
        view.setLayoutParams(params);
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.white_ff));
        return view;
    }

    /**
     * Builds a fresh, non-recycled row for one goods item each time getView runs: cover image from
     * the first comma-separated path, price and struck-through original price, title, quantity and
     * an empty description.
     */
    private View createItemView(ShopOrderItemBean bean) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_order_item, null);
        final ImageView image = (ImageView) view.findViewById(R.id.iv_img);
        String[] imgArr;
        if (EmptyUtils.isEmpty(bean.getImg())) {
            imgArr = new String[]{""};
        } else {
            imgArr = bean.getImg().split(",", -1);
        }
        if (EmptyUtils.isEmpty(imgArr[0])) {
            Picasso.with(context).load(R.mipmap.ic_default_adimage).into(image);
        } else {
            Transformation transformation = new Transformation() {
                @Override
                public Bitmap transform(Bitmap source) {
                    // Zero-width sources are returned unchanged, and so are sources narrower than
                    // the image view; that view was just inflated and its getWidth() is 0 until
                    // laid out, in which case the crop applies.
                    if (source.getWidth() == 0) {
                        return source;
                    }
                    //如果图片小于设置的宽度，则返回原图
                    if (source.getWidth() < image.getWidth()) {
                        return source;
                    } else {
                        int min = Math.min(source.getWidth(), source.getHeight());
                        // The crop is centered: a 600x800 source gives a 600x600 square starting
                        // at y=100.
                        Bitmap squaredBitmap = Bitmap.createBitmap(source, (source.getWidth() - min) / 2, (source.getHeight() - min) / 2, min, min);
                        if (squaredBitmap != source) {
                            source.recycle();
                        }
                        return squaredBitmap;
                    }
                }

                @Override
                public String key() {
                    return "transformation desiredWidth";
                }
            };
            Picasso.with(context).load(imgArr[0]).transform(transformation).placeholder(R.mipmap.ic_default_adimage).into(image);
        }
        CustomNormalTextView tv_price = (CustomNormalTextView) view.findViewById(R.id.tv_price);
        CustomNormalTextView tv_cost = (CustomNormalTextView) view.findViewById(R.id.tv_cost);
        // The cost label shows the original price struck through.
        tv_cost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        if (bean.getGroupPrice()>0) {
            // Group price: the price label shows group price times quantity as raw double text,
            // e.g. 20 * 3 gives ￥60.0; the cost label is neither set nor hidden here.
            tv_price.setText("￥"+bean.getGroupPrice()*bean.getQuantity());
        } else if (!EmptyUtils.isEmpty(bean.getProperty())){
            // With properties the cost label shows the sale price and the price label the property
            // sum minus the discount price, floored at 0; the cost label is hidden when that
            // difference exceeds the sale price, e.g. properties 30, discount 5 and sale 20 give
            // 25 > 20.
            tv_cost.setText(String.format(context.getString(R.string.shop_cart_amount), bean.getResourcesSalePrice()));
        	double resourcesSalePrice = 0;
            for (PropertyDetailBean tpBean: bean.getProperty()) {
            	resourcesSalePrice += tpBean.getPrice();
			}
            tv_price.setText(String.format(context.getString(R.string.shop_cart_amount),resourcesSalePrice-bean.getResourcesDisCountPrice()<0?0:resourcesSalePrice-bean.getResourcesDisCountPrice()));
            if (resourcesSalePrice-bean.getResourcesDisCountPrice() > bean.getResourcesSalePrice()) {
                tv_cost.setVisibility(View.GONE);
            } else {
                tv_cost.setVisibility(View.VISIBLE);
            }
        } else if (bean.getResourcesDisCountPrice() > 0) {
        	// With a discount the price is sale minus discount and the cost label shows the full
        	// sale price.
        	tv_cost.setVisibility(View.VISIBLE);
            tv_price.setText(String.format(context.getString(R.string.shop_cart_amount), bean.getResourcesSalePrice() - bean.getResourcesDisCountPrice()));
            tv_cost.setText(String.format(context.getString(R.string.shop_cart_amount), bean.getResourcesSalePrice()));
        } else {
            // No discount: only the sale price is shown.
            tv_price.setText(String.format(context.getString(R.string.shop_cart_amount), bean.getResourcesSalePrice()));
            tv_cost.setVisibility(View.GONE);
        }
        CustomNormalTextView tv_title = (CustomNormalTextView) view.findViewById(com.xys.libzxing.R.id.tv_title);
        tv_title.setText(bean.getResourcesName());
        CustomNormalTextView tv_buy_count = (CustomNormalTextView) view.findViewById(R.id.tv_buy_count);
        tv_buy_count.setText("x" + bean.getQuantity());
        CustomNormalTextView tv_describe = (CustomNormalTextView) view.findViewById(R.id.tv_describe);
        tv_describe.setText("");
        return view;
    }
    /**
     * Null becomes an empty list; otherwise the list is stored by reference, and later
     * appendOrders calls add into it.
     */
    public void setOrders(List<ShopOrderBean> list) {
        List<ShopOrderBean> temp = list == null ? new ArrayList<ShopOrderBean>() : list;
        Log.e("xxxxxxxx", "1");
        this.orders = temp;
        this.notifyDataSetChanged();
    }

    public void appendOrders(List<ShopOrderBean> list) {
        List<ShopOrderBean> temp = list == null ? new ArrayList<ShopOrderBean>() : list;
        // Adds to whatever list is held, which is the caller's own list when one was passed to
        // setOrders or the constructor.
        this.orders.addAll(temp);
        this.notifyDataSetChanged();
    }

    static final class OrderViewHolder {
        @BindView(R.id.tv_order)
        CustomNormalTextView orderNo;
        @BindView(R.id.tv_store_name)
        CustomNormalTextView storeName;
        @BindView(R.id.tv_order_state)
        CustomNormalTextView orderState;
        @BindView(R.id.ll_goods)
        LinearLayoutCompat goodsContainer;
        @BindView(R.id.rl_courier)
        RelativeLayout courierLayout;
        @BindView(R.id.tv_courier_num)
        CustomNormalTextView courierNum;
        @BindView(R.id.tv_courier)
        CustomNormalTextView courierName;
        @BindView(R.id.tv_statis)
        CustomNormalTextView totalPrice;
        @BindView(R.id.tv_time)
        CustomNormalTextView time;
        @BindView(R.id.btn_mix_l)
        AppCompatButton leftButton;
        @BindView(R.id.btn_mix_r)
        AppCompatButton rightButton;
        @BindView(R.id.tv_coupon)
        CustomNormalTextView coupon;
    }

    /**
     * Row actions raised by getView; which method fires depends on the order state chosen at bind
     * time.
     */
    public interface OnOrderActionListener {
        void onDelOrderClick(ShopOrderBean order, int corpId);           //删除/取消订单
        void onContinuePayOrderClick(ShopOrderBean order);               //继续支付商品部分
        void onConfirmGoodsClick(ShopOrderBean order);                   //确认收货
        void onEvalClick(ShopOrderBean order);                           //评价
        void onCourierClick(View v, String logisticsName, String logisticsSn);   //物流信息
        void onOrderDetailClick(ShopOrderBean order);                             //物流信息
    }
}
