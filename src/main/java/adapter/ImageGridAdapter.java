/*
 * Shows image paths in a grid and loads each with Picasso, either from a web address or from a
 * local file. When not read-only, the count is one more than the images, and the extra last
 * position becomes the add cell. Clicks on an image, its delete mark or the add cell go to the
 * optional listener, with the image's path where there is one. The list is never changed here, so
 * the caller updates it and calls setImages again.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;

/**
 * 图片网格. 可编辑时每张图可删除, 末尾有一个添加格; 只读时只显示图片.
 * 图片为网址或本地文件路径.
 */
public class ImageGridAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    private List<String> images;
    private boolean readOnly;
    private OnImageActionListener listener;

    public ImageGridAdapter(Context context) {
        this.context = context;
        this.images = new ArrayList<>();
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        notifyDataSetChanged();
    }

    public void setOnImageActionListener(OnImageActionListener listener) {
        this.listener = listener;
    }

    public void setImages(List<String> images) {
        // The caller's list is kept by reference, so its later changes show after the next notify.
        // Null becomes an empty list, so getItemCount and binding never see null.
        this.images = images == null ? new ArrayList<String>() : images;
        notifyDataSetChanged();
    }

    public void setData(List<String> images) {
        setImages(images);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ImageView ivImage = (ImageView) holder.itemView.findViewById(R.id.iv_image);
        View tvAdd = holder.itemView.findViewById(R.id.tv_add);
        View ivDelete = holder.itemView.findViewById(R.id.iv_delete);
        // 添加格
        if (position >= images.size()) {
            ivImage.setVisibility(View.GONE);
            ivDelete.setVisibility(View.GONE);
            tvAdd.setVisibility(View.VISIBLE);
            tvAdd.setOnClickListener(v -> {
                if (listener != null) listener.onAddImageClick();
            });
            return;
        }
        final String path = images.get(position);
        tvAdd.setVisibility(View.GONE);
        ivImage.setVisibility(View.VISIBLE);
        ivDelete.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        // Paths starting with "http" (https included) load as URLs; anything else is taken as a
        // file path.
        RequestCreator request = path.startsWith("http") ? Picasso.with(context).load(path) : Picasso.with(context).load(new File(path));
        // fit waits until the view has a size and scales to it, centerCrop fills the cell, and the
        // placeholder shows until the picture arrives.
        request.placeholder(R.mipmap.sync_no_imgae).fit().centerCrop().into(ivImage);
        ivImage.setOnClickListener(v -> {
            if (listener != null) listener.onImageClick(path);
        });
        ivDelete.setOnClickListener(v -> {
            if (listener != null) listener.onImageDelClick(path);
        });
    }

    @Override
    public int getItemCount() {
        // Read-only mode drops the add cell. For example, 3 images give a count of 3 when
        // read-only and 4 when editable.
        return readOnly ? images.size() : images.size() + 1;
    }

    public interface OnImageActionListener {
        void onImageClick(String filePath);

        void onImageDelClick(String filePath);

        void onAddImageClick();
    }
}
