// Stand-in for the data binding library's ViewDataBinding: maps a layout's views into slots, runs the
// generated bindings when they are pending (at once on executePendingBindings, else posted to the main thread).
package android.b;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class k extends a_2 {
    private static final Map<View, k> BINDINGS = new WeakHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final View root;
    private final a_2[] observed;
    private k containingBinding;
    private boolean rebindPending;
    private final Runnable rebind = () -> {
        rebindPending = false;
        executePendingBindings();
    };

    protected k(d_2 bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.observed = new a_2[localFieldCount];
    }

    /** The binding that was set on this root by a(View), or null. */
    public static k getBinding(View view) {
        return BINDINGS.get(view);
    }

    public View getRoot() {
        return root;
    }

    public void executePendingBindings() {
        if (c()) {
            b();
        }
    }

    /** onFieldChange */
    protected abstract boolean a(int localFieldId, Object object, int fieldId);

    /** executeBindings */
    protected abstract void b();

    /** hasPendingBindings */
    public abstract boolean c();

    /** setRootTag: remembers this binding for DataBindingUtil.getBinding(root). */
    protected void a(View root) {
        BINDINGS.put(root, this);
    }

    /** updateRegistration: remembers the observable behind a local field; true when it changed. */
    protected boolean a(int localFieldId, a_2 observable) {
        boolean changed = observed[localFieldId] != observable;
        observed[localFieldId] = observable;
        return changed;
    }

    /** setContainedBinding */
    protected void b(k child) {
        if (child != null) {
            child.containingBinding = this;
        }
    }

    /** executeBindingsOn */
    protected static void a(k child) {
        if (child != null) {
            child.executePendingBindings();
        }
    }

    /** requestRebind: the outermost binding runs its bindings on the main thread's next turn. */
    protected void e() {
        if (containingBinding != null) {
            containingBinding.e();
        } else if (!rebindPending) {
            rebindPending = true;
            MAIN.post(rebind);
        }
    }

    /** mapBindings: walks root into count slots by layout/binding tags, the id map and the includes. */
    protected static Object[] a(d_2 component, View root, int count, b_2 includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[count];
        map(component, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void map(d_2 component, View view, Object[] bindings, b_2 includes,
                            SparseIntArray viewsWithIds, boolean isRoot) {
        Object tagObject = view.getTag();
        String tag = tagObject instanceof String ? (String) tagObject : null;
        int indexInIncludes = -1;
        // "layout/<name>_<slot>" on the root, "binding_<slot>" anywhere: the slot follows the last '_'.
        if (tag != null && (isRoot && tag.startsWith("layout") || tag.startsWith("binding_"))) {
            indexInIncludes = Integer.parseInt(tag.substring(tag.lastIndexOf('_') + 1));
            if (bindings[indexInIncludes] == null) {
                bindings[indexInIncludes] = view;
            }
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int include = includes == null || indexInIncludes < 0 ? -1 : includes.find(indexInIncludes, child.getTag());
            if (include >= 0) {
                bindings[includes.indexes[indexInIncludes][include]] = android.databinding.DataBindingUtil
                        .bind(component, child, includes.layoutIds[indexInIncludes][include]);
            } else {
                map(component, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    /** IncludedLayouts: per bound view, the layouts included directly under it and their slots. */
    public static class b_2 {
        final String[][] layouts;
        final int[][] indexes;
        final int[][] layoutIds;

        public b_2(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void a(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }

        int find(int index, Object childTag) {
            if (layouts[index] == null || !(childTag instanceof String)) {
                return -1;
            }
            for (int i = 0; i < layouts[index].length; i++) {
                if (("layout/" + layouts[index][i] + "_0").equals(childTag)) {
                    return i;
                }
            }
            return -1;
        }
    }
}
