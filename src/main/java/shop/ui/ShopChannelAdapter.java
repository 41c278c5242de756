/*
 * Shows shop channels as data-bound cards in a RecyclerView. setChannels swaps the list and
 * refreshes; onCreateViewHolder inflates the card and stores its binding on a BaseViewHolder;
 * onBindViewHolder sizes the card and its square cover from the screen width, using a smaller size
 * when there are more than three channels. It then sets the name and description, loads the cover
 * through Picasso with a centered square crop, and forwards clicks on the card to the listener.
 */
package shop.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

import app.databinding.StoreTypeBinding;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.bean.shop.ShopChannelBean;
import thwy.cust.android.utils.EmptyUtils;
import thwy.cust.android.utils.ScreenUtils;

public class ShopChannelAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ShopChannelBean> channels;
    private OnChannelClickListener listener;

    public ShopChannelAdapter(Context context, OnChannelClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.channels = new ArrayList<>();
    }

    public void setChannels(List<ShopChannelBean> list) {
        // Null, or any list EmptyUtils treats as empty, is replaced by a new empty list; otherwise
        // the given list is stored as is.
        this.channels = EmptyUtils.isEmpty(list) ? new ArrayList<ShopChannelBean>() : list;
        this.notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StoreTypeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_store_type, parent, false);
        BaseViewHolder viewHolder = new BaseViewHolder(binding.getRoot());
        // onBindViewHolder reads the binding back with getBinding, so it has to be set here.
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder vh = (BaseViewHolder) holder;
        StoreTypeBinding binding = (StoreTypeBinding) vh.getBinding();
        final ShopChannelBean channel = channels.get(position);
        if (channel != null) {
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Margins are raw pixels, 10 on each side.
            frameParams.setMargins(10, 10, 10, 10);
            // With more than three channels a card is 3/11 of the screen wide and 5/3 of that
            // high: on a 1080-pixel screen 1080*3/11 = 294 (integer division) and 294*5/3 = 490.
            // Otherwise it is a third wide and 3/2 of that high, 360 by 540.
            if (channels.size() > 3) {
                frameParams.width = ScreenUtils.getScreenWidth(context) * 3 / 11;
                frameParams.height = ScreenUtils.getScreenWidth(context) * 3 / 11 * 5 / 3;
            } else {
                frameParams.width = ScreenUtils.getScreenWidth(context) / 3;
                frameParams.height = ScreenUtils.getScreenWidth(context) / 3 * 3 / 2;
            }
            binding.itemLayout.setLayoutParams(frameParams);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The cover is a square as wide as the card, 294 or 360 pixels on that same screen.
            if (channels.size() > 3) {
                params.width = ScreenUtils.getScreenWidth(context) * 3 / 11;
                params.height = ScreenUtils.getScreenWidth(context) * 3 / 11;
            } else {
                params.width = ScreenUtils.getScreenWidth(context) / 3;
                params.height = ScreenUtils.getScreenWidth(context) / 3;
            }
            binding.ivCover.setLayoutParams(params);
            // Empty text is written explicitly so a recycled card does not keep the previous
            // channel's name or description.
            binding.tvName.setText(EmptyUtils.isEmpty(channel.getName()) ? "" : channel.getName());
            binding.tvDescribe.setText(EmptyUtils.isEmpty(channel.getDescribe()) ? "" : channel.getDescribe());
            // Leaves the bitmap alone when it has zero width or is narrower than the cover view,
            // else crops a centered square of side min(width, height); an 800x600 source gives a
            // 600x600 crop starting at x=100. The source is recycled only when a new bitmap was
            // made.
            Transformation transformation = new Transformation() {
                @Override
                public Bitmap transform(Bitmap source) {
                    if (source.getWidth() == 0) {
                        return source;
                    }
                    //如果图片小于设置的宽度，则返回原图
                    if (source.getWidth() < binding.ivCover.getWidth()) {
                        return source;
                    } else {
                        int min = Math.min(source.getWidth(), source.getHeight());
                        Bitmap squaredBitmap = Bitmap.createBitmap(source, (source.getWidth() - min) / 2, (source.getHeight() - min) / 2, min, min);
                        if (squaredBitmap != source) {
                            source.recycle();
                        }
                        return squaredBitmap;
                    }
                }

                @Override
                public String key() {
                    // Picasso uses this key to tell cached transformation results apart.
                    return "transformation desiredWidth";
                }
            };
            // An empty cover URL shows the default image, so a recycled holder drops its previous
            // cover.
            if (!EmptyUtils.isEmpty(channel.getCoverUrl())) {
                // The placeholder is shown while the cover loads.
                Picasso.with(context).load(channel.getCoverUrl()).placeholder(R.mipmap.ic_default_adimage).transform(transformation).into(binding.ivCover);
            } else {
                Picasso.with(context).cancelRequest(binding.ivCover);
                binding.ivCover.setImageResource(R.mipmap.ic_default_adimage);
            }
            // Captures this channel, so the click reports the channel currently bound.
            binding.itemLayout.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onChannelClick(channel);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    public interface OnChannelClickListener {
        void onChannelClick(ShopChannelBean channel);
    }
}
