/*
 * RecyclerView adapter over one list and one item layout. Every holder is inflated from layoutId,
 * subclasses fill it in convert, and item clicks report the holder's current position with its
 * data. Changes made through the methods below are each followed by the matching notify call.
 */
package com.brarefen.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 通用适配器：子类在 convert 中填充每一项
 */
public abstract class BaseRecylerAdapter<T> extends RecyclerView.Adapter<MyRecylerViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    protected int layoutId;
    private OnItemClickLitener<T> mOnItemClickLitener;

    public interface OnItemClickLitener<T> {
        void onItemClick(View view, int position, T data);
    }

    public interface OnButtonClickListener<T> {
        void onButtonClick(View view, int position, T data);
    }

    public BaseRecylerAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        // A non-null list is kept as given, not copied; null becomes an empty list.
        this.mDatas = datas == null ? new ArrayList<>() : datas;
        this.layoutId = layoutId;
    }

    public abstract void convert(MyRecylerViewHolder holder, int position);

    @NonNull
    @Override
    public MyRecylerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyRecylerViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyRecylerViewHolder holder, int position) {
        convert(holder, position);
        holder.itemView.setOnClickListener(v -> {
            // Read at click time rather than captured at bind, so the index stays right after
            // removals; NO_POSITION means the holder is being removed, and the click is dropped.
            int pos = holder.getAdapterPosition();
            if (mOnItemClickLitener != null && pos != RecyclerView.NO_POSITION) {
                mOnItemClickLitener.onItemClick(v, pos, mDatas.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickLitener(OnItemClickLitener<T> listener) {
        this.mOnItemClickLitener = listener;
    }

    /** 用新数据替换全部数据 */
    public void addAllAndClear(List<T> datas) {
        // Copied first so that passing mDatas itself still works: otherwise clear would empty the
        // source before addAll.
        List<T> items = datas == null ? new ArrayList<>() : new ArrayList<>(datas);
        mDatas.clear();
        mDatas.addAll(items);
        notifyDataSetChanged();
    }

    public void deleteItem(int position) {
        // An index outside 0..size-1 throws from the list.
        mDatas.remove(position);
        notifyItemRemoved(position);
    }

    public void updateItem(int position, T data) {
        mDatas.set(position, data);
        notifyItemChanged(position);
    }
}
