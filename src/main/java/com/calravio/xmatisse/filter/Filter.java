package com.calravio.xmatisse.filter;

import android.content.Context;

import com.calravio.xmatisse.MimeType;
import com.calravio.xmatisse.internal.entity.IncapableCause;
import com.calravio.xmatisse.internal.entity.Item;

import java.util.Set;

/**
 * Filter for choosing a {@link Item}. You can add multiple Filters through
 * {@link com.calravio.xmatisse.SelectionCreator#addFilter(Filter)}.
 */
public abstract class Filter {

    /**
     * Against what mime types this filter applies.
     */
    protected abstract Set<MimeType> constraintTypes();

    /**
     * Invoked for filtering each item.
     *
     * @return null if selectable, {@link IncapableCause} if not selectable.
     */
    public abstract IncapableCause filter(Context context, Item item);
}
