// Stand-in for xxmd's SingleSelectAdapter (io.github.xxmd, not served): a RecyclerView adapter in which one
// item at a time is selected, by a tap when editable or by selectByIndex; it tells its listener.
package io.github.xxmd;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class SingleSelectAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public interface SelectedItemChangeListener<T> {
        void onSelectedItemChange(T selectedItem);
    }

    protected final List<T> itemList;
    private int selectedIndex = -1;
    private boolean editable;
    private SelectedItemChangeListener<T> listener;

    public SingleSelectAdapter(List<T> itemList) {
        this.itemList = itemList;
    }

    public abstract void onItemSelected(List<T> itemList, int position, T selectedItem, @NonNull VH holder);

    public abstract void onItemUnSelected(List<T> itemList, int position, T selectedItem, @NonNull VH holder);

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (position == selectedIndex) {
            onItemSelected(itemList, position, itemList.get(position), holder);
        } else {
            onItemUnSelected(itemList, position, itemList.get(position), holder);
        }
        holder.itemView.setOnClickListener(v -> {
            if (editable) {
                selectByIndex(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setSelectedItemChangeListener(SelectedItemChangeListener<T> listener) {
        this.listener = listener;
    }

    public T getSelectedItem() {
        return selectedIndex < 0 ? null : itemList.get(selectedIndex);
    }

    public void selectByIndex(int index) {
        int previous = selectedIndex;
        selectedIndex = index;
        if (previous >= 0) {
            notifyItemChanged(previous);
        }
        notifyItemChanged(index);
        if (listener != null) {
            listener.onSelectedItemChange(getSelectedItem());
        }
    }
}
