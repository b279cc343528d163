/*
 * Holds what a result count line needs. keyword, total and label are fixed in the constructor.
 * topMargin and spacing are the only mutable fields: they start at 0 and are set after
 * construction by the code that lays the line out.
 */
package com.torbelor.psmaster.doutu;

/**
 * 搜索结果的数量：关键词、总数和结果种类（“模板”、“帖子”）
 */
public class SearchNumber {
    private final String keyword;
    private final int total;
    private final String label;
    private int topMargin;
    private int spacing;

    public SearchNumber(String keyword, int total, String label) {
        this.keyword = keyword;
        this.total = total;
        this.label = label;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getTotal() {
        return total;
    }

    /**
     * 结果个数，和总数相同
     */
    public int getCount() {
        return total;
    }

    public String getLabel() {
        return label;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    public int getSpacing() {
        return spacing;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }
}
