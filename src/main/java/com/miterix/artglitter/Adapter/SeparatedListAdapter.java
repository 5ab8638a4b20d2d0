/*
 * Merges several section adapters into one list, in which each section gives one header row
 * followed by its own rows. getItem, getItemViewType and getView all walk the sections the same
 * way. Each subtracts a section's size (its rows + 1) from the position until the position falls
 * inside one section; 0 there is the header, and anything else is the section's row at position -
 * 1. Header views come from the headers adapter, asked for by the section's index.
 */
package com.miterix.artglitter.Adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 分组列表：每组先是一行组头（取自 headers 的第 i 行），再是该组适配器的各行
 */
public class SeparatedListAdapter extends BaseAdapter {

    private static final int TYPE_SECTION_HEADER = 0;

    /**
     * Sections keep the order in which they were added. Adding a name again replaces its adapter
     * but keeps its first place.
     */
    private final Map<String, Adapter> sections = new LinkedHashMap<String, Adapter>();
    private final BaseAdapter headers;

    public SeparatedListAdapter(BaseAdapter headers) {
        this.headers = headers;
    }

    public void addSection(String section, Adapter adapter) {
        sections.put(section, adapter);
    }

    @Override
    public int getCount() {
        int total = 0;
        for (Adapter adapter : sections.values()) {
            // For example, sections with 2 rows and 0 rows give (2 + 1) + (0 + 1) = 4 rows.
            total += adapter.getCount() + 1;
        }
        return total;
    }

    @Override
    public Object getItem(int position) {
        for (Map.Entry<String, Adapter> entry : sections.entrySet()) {
            int size = entry.getValue().getCount() + 1;
            if (position == 0) {
                return entry.getKey();
            }
            if (position < size) {
                return entry.getValue().getItem(position - 1);
            }
            position -= size;
        }
        return null;
    }

    /**
     * The id is the row's position in this adapter.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is kept for headers, and each section then gets its own block of type numbers
        // after it, so sections never share recycled views.
        int total = 1;
        for (Adapter adapter : sections.values()) {
            total += adapter.getViewTypeCount();
        }
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        int type = 1;
        for (Adapter adapter : sections.values()) {
            int size = adapter.getCount() + 1;
            if (position == 0) {
                return TYPE_SECTION_HEADER;
            }
            if (position < size) {
                // For example, if the first section has 2 view types, its types 0 and 1 become 1
                // and 2, and the next section's types start at 3.
                return type + adapter.getItemViewType(position - 1);
            }
            position -= size;
            type += adapter.getViewTypeCount();
        }
        return -1;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows cannot be clicked or selected.
        return getItemViewType(position) != TYPE_SECTION_HEADER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int sectionIndex = 0;
        for (Adapter adapter : sections.values()) {
            int size = adapter.getCount() + 1;
            // For example, with sections of 2 rows and 1 row, position 3 is not inside the first
            // section (size 3). It becomes 0 in the second section, which is that section's
            // header, asked for with index 1.
            if (position == 0) {
                return headers.getView(sectionIndex, convertView, parent);
            }
            if (position < size) {
                return adapter.getView(position - 1, convertView, parent);
            }
            position -= size;
            sectionIndex++;
        }
        return null;
    }
}
