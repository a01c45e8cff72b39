package com.scwang.smartrefresh.layout.util;

import java.util.List;

/**
 * One page of a paged list: the rows of this page and the number of pages, so a list knows
 * whether more can be loaded.
 */
public class BaseListBean<T> {

    /**
     * May be null; RefreshHelper reads null as an empty page.
     */
    private List<T> list;
    /**
     * Total number of pages. Load more ends once the last loaded page reaches it.
     */
    private int pages;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }
}
