/*
 * Extends the list adapter to show up to 32 kinds of row, each numbered and handled by its own
 * bindTypeN and onClickTypeN method. getItemViewType asks the subclass for a class per item and
 * turns it into a type number, taken from an ItemViewType annotation or from the digits that end
 * the class's simple name. It caches each class and type pair in the slot arrays. It also stores
 * the class in typeClasses under its number, and onCreateViewHolder later hands that class to
 * ViewHolderFactory as the holder class. bindItem and handleItemClick recompute the type for a
 * position and switch to the matching numbered method.
 */
package app.recycler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import app.util.view.ViewHolderFactory;

import com.taldatec.mars24.base2.recycleview.BaseRCViewHolder;

public abstract class MultiTypeAdapter extends BaseListAdapter<BaseRCViewHolder> {

    /**
     * Indexed by type minus one: typeClasses[t - 1] holds the class that resolved to type t, which
     * onCreateViewHolder instantiates for viewType t. Its length of 32 matches the highest case in
     * the bind and click switches.
     */
    public Class[] typeClasses = new Class[32];

    /**
     * Parallel lookup cache: slotClasses[i] resolved to slotTypes[i] for each i below slotCount.
     * Classes are compared by identity, and a class is added only the first time it yields a
     * nonzero type.
     */
    public Class[] slotClasses = new Class[32];
    public int[] slotTypes = new int[32];
    /**
     * Count of filled slots; it only grows, and clear and setItems do not touch it.
     */
    public int slotCount = 0;

    public MultiTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // getItem gives null for an out-of-range position, so getItemClass may receive null.
        Object item = getItem(position);
        Class<?> cls = getItemClass(item, position);
        int type = 0;
        if (null != cls) {
            int index = 0;
            // A linear scan of the cache; a hit returns without any reflection.
            while (index < slotCount) {
                if (slotClasses[index] == cls) {
                    return slotTypes[index];
                }
                index++;
            }
            type = resolveViewType(cls);
            // Type 0 means the class has no annotation and no trailing digits. It is not cached,
            // so such a class is resolved again on every call, and 0 matches no case in bindItem
            // or handleItemClick.
            if (0 != type) {
                typeClasses[type - 1] = cls;
                slotClasses[slotCount] = cls;
                slotTypes[slotCount] = type;
                slotCount++;
            }
        }
        return type;
    }

    /**
     * The returned class is the cache key and is also what onCreateViewHolder passes to
     * ViewHolderFactory.create, so it is expected to be a BaseRCViewHolder subclass. Returning
     * null yields type 0.
     */
    public abstract Class getItemClass(Object item, int position);

    /**
     * 优先取注解的值，否则取类名末尾的数字
     */
    public int resolveViewType(Class<?> cls) {
        ItemViewType annotation = cls.getAnnotation(ItemViewType.class);
        if (null != annotation) {
            return annotation.value();
        }
        int type = 0;
        String simpleName = cls.getSimpleName();
        int len = simpleName.length();
        // Reads digits right to left, multiplying the place value n by ten each step. For
        // "Holder12", '2' adds 2, then '1' adds 10, then 'r' ends the loop, giving 12. A name
        // ending in a non-digit gives 0.
        for (int i = len - 1, n = 1; i >= 0; i--, n *= 10) {
            int ch = simpleName.charAt(i);
            if ((ch < '0') || (ch > '9')) {
                break;
            }
            type += (ch - '0') * n;
        }
        return type;
    }

    @Override
    public void bindItem(BaseRCViewHolder vh, int position) {
        // Recomputes the type for the position, normally from the cache. Types outside 1 to 32,
        // including 0, match no case, so nothing is bound.
        switch (getItemViewType(position)) {
            case 1:
                bindType1(vh, position);
                break;
            case 2:
                bindType2(vh, position);
                break;
            case 3:
                bindType3(vh, position);
                break;
            case 4:
                bindType4(vh, position);
                break;
            case 5:
                bindType5(vh, position);
                break;
            case 6:
                bindType6(vh, position);
                break;
            case 7:
                bindType7(vh, position);
                break;
            case 8:
                bindType8(vh, position);
                break;
            case 9:
                bindType9(vh, position);
                break;
            case 10:
                bindType10(vh, position);
                break;
            case 11:
                bindType11(vh, position);
                break;
            case 12:
                bindType12(vh, position);
                break;
            case 13:
                bindType13(vh, position);
                break;
            case 14:
                bindType14(vh, position);
                break;
            case 15:
                bindType15(vh, position);
                break;
            case 16:
                bindType16(vh, position);
                break;
            case 17:
                bindType17(vh, position);
                break;
            case 18:
                bindType18(vh, position);
                break;
            case 19:
                bindType19(vh, position);
                break;
            case 20:
                bindType20(vh, position);
                break;
            case 21:
                bindType21(vh, position);
                break;
            case 22:
                bindType22(vh, position);
                break;
            case 23:
                bindType23(vh, position);
                break;
            case 24:
                bindType24(vh, position);
                break;
            case 25:
                bindType25(vh, position);
                break;
            case 26:
                bindType26(vh, position);
                break;
            case 27:
                bindType27(vh, position);
                break;
            case 28:
                bindType28(vh, position);
                break;
            case 29:
                bindType29(vh, position);
                break;
            case 30:
                bindType30(vh, position);
                break;
            case 31:
                bindType31(vh, position);
                break;
            case 32:
                bindType32(vh, position);
                break;
        }
    }

    @Override
    public void handleItemClick(BaseRCViewHolder vh, int position, View view) {
        // Same dispatch as bindItem, keyed by the type of the clicked position, which
        // BaseListAdapter.onClick has already shifted past any wrapper headers.
        switch (getItemViewType(position)) {
            case 1:
                onClickType1(vh, position, view);
                break;
            case 2:
                onClickType2(vh, position, view);
                break;
            case 3:
                onClickType3(vh, position, view);
                break;
            case 4:
                onClickType4(vh, position, view);
                break;
            case 5:
                onClickType5(vh, position, view);
                break;
            case 6:
                onClickType6(vh, position, view);
                break;
            case 7:
                onClickType7(vh, position, view);
                break;
            case 8:
                onClickType8(vh, position, view);
                break;
            case 9:
                onClickType9(vh, position, view);
                break;
            case 10:
                onClickType10(vh, position, view);
                break;
            case 11:
                onClickType11(vh, position, view);
                break;
            case 12:
                onClickType12(vh, position, view);
                break;
            case 13:
                onClickType13(vh, position, view);
                break;
            case 14:
                onClickType14(vh, position, view);
                break;
            case 15:
                onClickType15(vh, position, view);
                break;
            case 16:
                onClickType16(vh, position, view);
                break;
            case 17:
                onClickType17(vh, position, view);
                break;
            case 18:
                onClickType18(vh, position, view);
                break;
            case 19:
                onClickType19(vh, position, view);
                break;
            case 20:
                onClickType20(vh, position, view);
                break;
            case 21:
                onClickType21(vh, position, view);
                break;
            case 22:
                onClickType22(vh, position, view);
                break;
            case 23:
                onClickType23(vh, position, view);
                break;
            case 24:
                onClickType24(vh, position, view);
                break;
            case 25:
                onClickType25(vh, position, view);
                break;
            case 26:
                onClickType26(vh, position, view);
                break;
            case 27:
                onClickType27(vh, position, view);
                break;
            case 28:
                onClickType28(vh, position, view);
                break;
            case 29:
                onClickType29(vh, position, view);
                break;
            case 30:
                onClickType30(vh, position, view);
                break;
            case 31:
                onClickType31(vh, position, view);
                break;
            case 32:
                onClickType32(vh, position, view);
                break;
        }
    }

    /**
     * This class overrides onCreateViewHolder and takes holder classes from typeClasses, so the
     * base-class path that reads this method is not taken.
     */
    @Override
    public Class<BaseRCViewHolder> getViewHolderClass() {
        return null;
    }

    @Override
    public BaseRCViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Unlike the base class, this keeps the first parent and does not overwrite it on later
        // calls.
        if (null == recyclerView) {
            recyclerView = (RecyclerView) parent;
        }
        // viewType comes from getItemViewType, so the slot at viewType - 1 is filled whenever that
        // type was cached. viewType 0, or a type that was never cached, finds no class, and null
        // is returned.
        if ((viewType > 0) && (viewType <= typeClasses.length)) {
            Class<? extends BaseRCViewHolder> cls = typeClasses[viewType - 1];
            if (null != cls) {
                return (BaseRCViewHolder) ViewHolderFactory.create(context, cls, parent);
            }
        }
        return null;
    }

    /**
     * Types 3 to 32 have empty default bodies, so a subclass overrides only the types its items
     * resolve to; a type left alone leaves its holder as created.
     */
    public void bindType3(BaseRCViewHolder vh, int position) {
    }

    public void bindType4(BaseRCViewHolder vh, int position) {
    }

    public void bindType5(BaseRCViewHolder vh, int position) {
    }

    public void bindType6(BaseRCViewHolder vh, int position) {
    }

    public void bindType7(BaseRCViewHolder vh, int position) {
    }

    public void bindType8(BaseRCViewHolder vh, int position) {
    }

    public void bindType9(BaseRCViewHolder vh, int position) {
    }

    public void bindType10(BaseRCViewHolder vh, int position) {
    }

    public void bindType11(BaseRCViewHolder vh, int position) {
    }

    public void bindType12(BaseRCViewHolder vh, int position) {
    }

    public void bindType13(BaseRCViewHolder vh, int position) {
    }

    public void bindType14(BaseRCViewHolder vh, int position) {
    }

    public void bindType15(BaseRCViewHolder vh, int position) {
    }

    public void bindType16(BaseRCViewHolder vh, int position) {
    }

    public void bindType17(BaseRCViewHolder vh, int position) {
    }

    public void bindType18(BaseRCViewHolder vh, int position) {
    }

    public void bindType19(BaseRCViewHolder vh, int position) {
    }

    public void bindType20(BaseRCViewHolder vh, int position) {
    }

    public void bindType21(BaseRCViewHolder vh, int position) {
    }

    public void bindType22(BaseRCViewHolder vh, int position) {
    }

    public void bindType23(BaseRCViewHolder vh, int position) {
    }

    public void bindType24(BaseRCViewHolder vh, int position) {
    }

    public void bindType25(BaseRCViewHolder vh, int position) {
    }

    public void bindType26(BaseRCViewHolder vh, int position) {
    }

    public void bindType27(BaseRCViewHolder vh, int position) {
    }

    public void bindType28(BaseRCViewHolder vh, int position) {
    }

    public void bindType29(BaseRCViewHolder vh, int position) {
    }

    public void bindType30(BaseRCViewHolder vh, int position) {
    }

    public void bindType31(BaseRCViewHolder vh, int position) {
    }

    public void bindType32(BaseRCViewHolder vh, int position) {
    }

    /**
     * onClickType1 defaults to doing nothing, whereas onClickType2 is abstract, so every subclass
     * must handle clicks on type 2 rows.
     */
    public void onClickType1(BaseRCViewHolder vh, int position, View view) {
    }

    public abstract void onClickType2(BaseRCViewHolder vh, int position, View view);

    /**
     * bindType1 and bindType2 are abstract, so every subclass must implement both, even if its
     * items never resolve to those types.
     */
    public abstract void bindType1(BaseRCViewHolder vh, int position);

    public abstract void bindType2(BaseRCViewHolder vh, int position);

    /**
     * Click handlers for types 3 to 32 default to empty, so clicks on those rows are ignored
     * unless a subclass overrides them.
     */
    public void onClickType3(BaseRCViewHolder vh, int position, View view) {
    }

    public void onClickType4(BaseRCViewHolder vh, int position, View view) {
    }

    public void onClickType5(BaseRCViewHolder vh, int position, View view) {
    }

    public void onClickType6(BaseRCViewHolder vh, int position, View view) {
    }

    public void onClickType7(BaseRCViewHolder vh, int position, View view) {
    }

    public void onClickType8(BaseRCViewHolder vh, int position, View view) {
    }

    public void onClickType9(BaseRCViewHolder vh, int position, View view) {
    }

    public void onClickType10(BaseRCViewHolder vh, int position, View view) {
    }

    public void onClickType11(BaseRCViewHolder vh, int position, View view) {
    }

    public void onClickType12(BaseRCViewHolder vh, int position, View view) {
    }

    public void onClickType13(BaseRCViewHolder vh, int position, View view) {
    }

    public void onClickType14(BaseRCViewHolder vh, int position, View view) {
    }

    public void onClickType15(BaseRCViewHolder vh, int position, View view) {
    }

    public void onClickType16(BaseRCViewHolder vh, int position, View view) {
    }

    public void onClickType17(BaseRCViewHolder vh, int position, View view) {
    }

    public void onClickType18(BaseRCViewHolder vh, int position, View view) {
    }

    public void onClickType19(BaseRCViewHolder vh, int position, View view) {
    }

    public void onClickType20(BaseRCViewHolder vh, int position, View view) {
    }

    public void onClickType21(BaseRCViewHolder vh, int position, View view) {
    }

    public void onClickType22(BaseRCViewHolder vh, int position, View view) {
    }

    public void onClickType23(BaseRCViewHolder vh, int position, View view) {
    }

    public void onClickType24(BaseRCViewHolder vh, int position, View view) {
    }

    public void onClickType25(BaseRCViewHolder vh, int position, View view) {
    }

    public void onClickType26(BaseRCViewHolder vh, int position, View view) {
    }

    public void onClickType27(BaseRCViewHolder vh, int position, View view) {
    }

    public void onClickType28(BaseRCViewHolder vh, int position, View view) {
    }

    public void onClickType29(BaseRCViewHolder vh, int position, View view) {
    }

    public void onClickType30(BaseRCViewHolder vh, int position, View view) {
    }

    public void onClickType31(BaseRCViewHolder vh, int position, View view) {
    }

    public void onClickType32(BaseRCViewHolder vh, int position, View view) {
    }
}
