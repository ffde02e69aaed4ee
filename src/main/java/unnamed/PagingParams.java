/*
 * Holds a page index, a page size and a RequestOwner listener that are used to build a
 * PushReceiver. Page size has no setter, so applyDefaults is the only way to set it, and a page
 * index already set to a nonzero value survives applyDefaults.
 */
package unnamed;

public final class PagingParams {

    private int pageIndex;
    private int pageSize;
    private RequestOwner listener;

    /**
     * 返回监听器
     * @return
     */
    public final RequestOwner getListener() {
        return listener;
    }

    /**
     * 设置监听器
     * @param listener
     */
    public final void setListener(RequestOwner listener) {
        this.listener = listener;
    }

    /**
     * 返回当前页码值
     * @return
     */
    public final int getPageIndex() {
        return pageIndex;
    }

    /**
     * 设置当前页码值
     * @param pageIndex
     */
    public final void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * 返回每页要显示的记录数
     * @return
     */
    public final int getPageSize() {
        return pageSize;
    }

    /**
     * 每页记录数设为1000；页码为0时也设为1000。参数未使用。
     */
    public final void applyDefaults(int defaultPageIndex ){
        pageSize =1000;
        if (this.pageIndex==0) this.pageIndex = 1000;

    }

}
