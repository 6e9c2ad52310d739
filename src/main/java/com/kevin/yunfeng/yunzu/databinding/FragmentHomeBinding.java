/*
 * Gives the home layout's four views that carry ids typed final fields under a RelativeLayout
 * root, found in one mapBindings pass. bind checks the tag and then constructs. The constructor
 * calls refreshAll, and the next pass clears that single flag but writes nothing, since there are
 * no variables.
 */
package com.kevin.yunfeng.yunzu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kevin.yunfeng.yunzu.R;

/**
 * Binding for fragment_home: the scrolling list (its header added by HomeFragment) under the top
 * bar that fades in as it scrolls.
 */
public class FragmentHomeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included binding layouts, so mapBindings gets null.
        sIncludes = null;

        // Slots 1 to 4 must stay below the count of 5 passed to mapBindings. A new id needs the
        // next slot and a larger count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nested_scroll_view, 1);
        sViewsWithIds.put(R.id.xr_home, 2);
        sViewsWithIds.put(R.id.rl_home, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
    }

    public final NestedScrollView nestedScrollView;
    public final RelativeLayout rlHome;
    public final TextView tvTitle;
    public final XRecyclerView xrHome;
    private final RelativeLayout mRootView;

    private long mDirtyFlags = -1;

    public FragmentHomeBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // There are five slots: the root RelativeLayout at 0 and the ids at 1 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mRootView = (RelativeLayout) bindings[0];
        // Cleared once bind has checked the layout tag; setRootTag then attaches this binding to
        // the root.
        this.mRootView.setTag(null);
        this.nestedScrollView = (NestedScrollView) bindings[1];
        this.xrHome = (XRecyclerView) bindings[2];
        this.rlHome = (RelativeLayout) bindings[3];
        this.tvTitle = (TextView) bindings[4];
        setRootTag(root);
        refreshAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and zeroed under the same lock that hasPendingBindings and refreshAll take.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void refreshAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public static FragmentHomeBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing tag fails the literal's equals check and throws a RuntimeException, not a
        // NullPointerException.
        if (!"layout/fragment_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new FragmentHomeBinding(bindingComponent, view);
    }
}
