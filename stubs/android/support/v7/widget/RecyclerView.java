// Stand-in for the support library's RecyclerView: a small vertical list (a LinearLayout) that shows one
// row per adapter item. Rows are brought up to date on setAdapter and on the adapter's
// notifyDataSetChanged; holders are kept and bound again, new ones made only for extra rows.
package android.support.v7.widget;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends LinearLayout {

    private final List<ViewHolder> holders = new ArrayList<>();
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            showRows();
        }
    };
    private Adapter<ViewHolder> adapter;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter<?> newAdapter) {
        if (adapter != null) {
            adapter.observable.unregisterObserver(adapterObserver);
        }
        for (ViewHolder holder : holders) {
            removeView(holder.itemView);
        }
        holders.clear();
        adapter = (Adapter<ViewHolder>) newAdapter;
        if (adapter != null) {
            adapter.observable.registerObserver(adapterObserver);
        }
        showRows();
    }

    /** The rows always stack vertically, whatever the layout manager. */
    public void setLayoutManager(LayoutManager layoutManager) {
    }

    /** Rows change without animation. */
    public void setItemAnimator(ItemAnimator itemAnimator) {
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    // Rows go after any views a subclass adds itself (a header, say), which stay where they are.
    private void showRows() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (ViewHolder holder : holders) {
            removeView(holder.itemView);
        }
        while (holders.size() > count) {
            holders.remove(holders.size() - 1);
        }
        while (holders.size() < count) {
            holders.add(adapter.onCreateViewHolder(this, 0));
        }
        for (int position = 0; position < count; position++) {
            ViewHolder holder = holders.get(position);
            addView(holder.itemView);
            adapter.onBindViewHolder(holder, position);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final DataSetObservable observable = new DataSetObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract int getItemCount();

        public abstract void onBindViewHolder(VH holder, int position);

        public final void notifyDataSetChanged() {
            observable.notifyChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }

    public abstract static class ItemAnimator {
    }
}
